/*
 * Common contract of pairing options: a command string and a resource key.
 */
package cz.talretro.service.dok.impl.parovani;

public interface ParovaniParam {
	String getResourceKey();

	String getCommand();
}
