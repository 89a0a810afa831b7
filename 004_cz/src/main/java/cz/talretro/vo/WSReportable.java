/*
 * An empty marker interface: implementing it adds a type but no methods.
 */
package cz.talretro.vo;

public interface WSReportable {

}
