/*
 * Exposes a readable and writable modul string, with MODUL naming that property.
 */
package cz.talretro.vo;

public interface WSModulable {

	String MODUL = "modul";

	String getModul();
	void   setModul(String modul);
}
