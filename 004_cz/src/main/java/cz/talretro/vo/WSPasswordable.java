/*
 * Exposes a password string for reading only, with no setter.
 */
package cz.talretro.vo;

public interface WSPasswordable {

	String getPassword();

}
