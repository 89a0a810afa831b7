package cz.talretro.service.vyk;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface KonVykDphReportAdapter {
	/**
	 * Nacte nazev sestavy ke konstantnimu symbolu
	 * 
	 * @param symbol
	 *            konstantni symbol
	 * @return nazev sestavy
	 */
	String getNazev(String symbol);
}
