package cz.talretro.service.eban.impl.format;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Obsahuje podrobny popis jednotlivych casti vypisu.
 *
 */
public class Popisy {

	/**
	 * ze kterych tagu se co pouziva
	 */
	public final static String ELEMENT_PRESKOC = "preskoc";
	/**
	 * ze kterych tagu se co pouziva
	 */
	public final static String ELEMENT_HLAVICKA = "hlavicka";
	public final static String ELEMENT_PATICKA = "paticka";
	public final static String ELEMENT_TELO = "telo";
	/**
	 * obsahuje jmeno i priponu 
	 */
	public final static String ELEMENT_SOUBOR = "jmenoSouboru";
	
	public final static String ELEMENT_SOUBOR_PRIPONA = "jmenoSouboruSpriponou";
		
	
	
	/**
	 * Tohle jsou ulozene vsechny popisy.
	 * K: ze ktereho to je elementu
	 * V: seznam PopisPolozka z jednotlivyc elementu
	 */
	private HashMap<String, ArrayList<PopisPolozka>> popisy = null;
	
	
	/**
	 * Konstruktor
	 */
	public Popisy() {
		popisy = new HashMap<String, ArrayList<PopisPolozka>>();
	}
	
	
	/**
	 * Vlozi popis urciteho elementu
	 * 
	 * @param ceho jmeno elementu z kterho to je
	 * @param popis jeho detailni popis
	 */
	public void vlozPopis(String ceho, ArrayList<PopisPolozka> popis) {
		// The first description under a name wins. The list is stored as given, not copied, so
		// later changes to it show here.
		if (!popisy.containsKey(ceho)) popisy.put(ceho, popis);
	}
	
	
	/**
	 * Vraci popis daneho elementu
	 * 
	 * @param ceho jmeno elementu
	 * @return jeho popis
	 */
	public ArrayList <PopisPolozka> getPopis(String ceho) {
		return popisy.get(ceho);
	}
	
	
	/**
     * Vypise popisy
     */
    public void vypis() {
        System.out.println(Popisy.ELEMENT_HLAVICKA);
        // getPopis returns null for a missing name, so both hlavicka and telo must have been
        // loaded before calling this.
        for (PopisPolozka elem: this.getPopis(Popisy.ELEMENT_HLAVICKA)){
                elem.vypis("  ");
        }
        System.out.println(Popisy.ELEMENT_TELO);
        for (PopisPolozka elem: this.getPopis(Popisy.ELEMENT_TELO)){
                elem.vypis("  ");
        }
    }
}
