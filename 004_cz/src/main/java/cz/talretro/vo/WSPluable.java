/*
 * Exposes a readable and writable kodPlu string, with KOD_PLU naming that property.
 */
package cz.talretro.vo;

public interface WSPluable {

	String KOD_PLU = "kodPlu";

	String getKodPlu();
	void   setKodPlu(String kodPlu);
}
