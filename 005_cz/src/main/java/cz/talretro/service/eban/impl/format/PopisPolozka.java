package cz.talretro.service.eban.impl.format;

import cz.talretro.config.WSConfig;
import cz.talretro.util.WSXMLUncorrectException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Polozky pro prikazy nebo vypisy.
 *
 */
public class PopisPolozka {								
	// nazvy objektu a ich atributu
	/**
	 * tohle je objekt pro vypis detailu
	 */
	public final static String OBJEKT_HLAVICKA_VYPIS = "vypis";
	/**
	 * tohle je objekt pro vypis hlavicky
	 */
	public final static String OBJEKT_HLAVICKA_VYPIS_AKT = "vypisAkt";
	/**
	 * tohle je objekt pro return hodnoty
	 */
	public final static String OBJEKT_HLAVICKA_PRIKAZ = "prikaz";
	/**
	 * tohle je objekt pro detaily o polozkach
	 */
	public final static String OBJEKT_POLOZKA = "polozka";
	
	public final static String PARAM_NAME = "name";
	/**
	 * urcuje typ polozky
	 */
	public final static String PARAM_TYP = "typ";
	/**
	 * a, n (alphanumeric, numeric): pocet znaku
	 */
	public final static String PARAM_ZNAKU = "znaku";
	/**
	 * t (text): oddelovac (pokud je oddelovac mensi jak jeden znak, znamena to, ze se nepouzije oddelovac a pouzije se na pevno dane mnozstvi znaku)
	 */
	public final static String PARAM_ODDELOVAC = "oddelovac";
	/**
	 * A (alphabetical): povolene znaky (kazdy znak je samostatny parametr)
	 */
	public final static String PARAM_POVOLENE_ZNAKY = "povoleneZnaky";
	/**
	 * T (text): zakazane znaky (kazdy znak je samostatny parametr)
	 */
	public final static String PARAM_ZAKAZANE_ZNAKY = "zakazaneZnaky";
	/**
	 * +/v dalsiRadka: pokud obsahuje seznam oddelen pomoci carky textu, pak jednotlive texty oddeluje novym radkem; PRO PRIKAZ: posila se text nastring vypisu jako novy radek
	 */
	public final static String PARAM_DALSI_RADKA = "dalsiRadka";
	/**
	 * +/v dalsiRadka: ze ktere promenne se nacita
	 */
	public final static String PARAM_NACTI_PROMENNOU = "nactiPromennou";
	/**
	 * +/v dalsiRadka: seznam znaku, pri kterem se to ukonci
	 */
	public final static String PARAM_NACTI_TEXT = "nactiText";
	
	/**
	 * Pokud neni v tomto atributu nic, neudela se zadna kontrola, jinak se bude kontrolovat: 'nactiPromennou' a 'nactiText' (mohu nacitat z jineho vypisu).
	 */
	public final static String PARAM_KONTROLA = "kontrola";
	/**
	 * Pokud se najde tenhle text, tak se nacitani ukonci
	 */
	public final static String PARAM_UKONCI = "ukonci";
	
	public final static String PARAM_CISLO_DEL = "del";
	public final static String PARAM_CISLO_DESETINNY_ODDELOVAC = "desetinnyOddelovac";

	public final static String PARAM_ZNAMINKO_PLUS = "plus";
	public final static String PARAM_ZNAMINKO_MINUS = "minus";
	public final static String PARAM_ZNAMINKO_STORNO = "storno";
	
	/**
	 * Same key as PARAM_RETEZEC_KONVERZE. Likewise PARAM_PREPINAC_HODNOTA and
	 * PARAM_PODMINKA_HODNOTA share "hodnota", so both meanings read the same entry.
	 */
	public final static String PARAM_UCET_KONVERZE = "konverze";
	public final static String PARAM_UCET_CAST = "cast";
	public final static String PARAM_UCET_ODDELOVAC = "oddelovacCisla";
	public final static String PARAM_UCET_ZNAKU_CISLA = "znakuCisla";
	
	public final static String PARAM_DATUM_FORMAT = "format";
	
	public final static String PARAM_RETURN_PAMET = "pamet";
	/**
	 * vraci celou zpravu.hlavicka.operace
	 */
	public final static String PARAM_RETURN_OPERACE = "operace";

	public final static String PARAM_PREFIX = "prefix";
	public final static String PARAM_POSTFIX = "postfix";
	public final static String PARAM_PREFIX_NN = "prefixNN";
	public final static String PARAM_POSTFIX_NN = "postfixNN";
	
	public final static String PARAM_RETEZEC_ZACATEK = "zacatek";
	public final static String PARAM_RETEZEC_MIN_DELKA = "minDelka";
	public final static String PARAM_RETEZEC_MAX_DELKA = "maxDelka";
	public final static String PARAM_RETEZEC_DOPLN_ZNAK = "doplnZnak";
	public final static String PARAM_RETEZEC_DOPLN_KAM = "doplnKam";
	public final static String PARAM_RETEZEC_UBER_KDE = "uberKde";
	public final static String PARAM_RETEZEC_VYLOUCENE = "vylouceneZnaky";
	public final static String PARAM_RETEZEC_KONVERZE = "konverze";

	public final static String PARAM_CISLO_DESETINNYCH = "desetinnych";
	public final static String PARAM_CISLO_NASOB = "nasob";

	public final static String PARAM_PREPINAC_SKOK = "skok";
	public final static String PARAM_PREPINAC_HODNOTA = "hodnota";

	public final static String PARAM_PODMINKA_HODNOTA = "hodnota";
	public final static String PARAM_PODMINKA_TYP = "podminka";	

	public final static String PARAM_SEKVENCE = "seq";
	
	
	
	
	/**
	 * jak se jmenuje element
	 */
	private String elementName = null;
	/**
	 * hodnota elementu
	 */
	private String hodnota = "";
	
	private String objekt = null;
	private String promenna = null;
	
	/** urcuje typ polozky */
	private char typ = 0;
	/** [anp] pocet znaku */
	private int znaku = 0;	
	/**
	 * atributy elementu: K: nazev atributu; V: hodnota atributu
	 */
	private HashMap<String, String> parametry = null;
	/**
	 * hodnoty podelementu (k pri konverzi do stringu se to vyuzije) - normalne se to spojuje
	 */
	private ArrayList<PopisPolozka> subPolozky = null;
	/**
	 * hodnoty podelementu (k pri konverzi do stringu se to vyuzije) - "nebo"
	 */
	private ArrayList<PopisPolozka> subPolozkyOr = null;
	
	/**
	 * Konstruktor
	 * 
	 * @param elementName jmeno elementu
	 */
	public PopisPolozka(String elementName) {
		this.elementName = elementName;
		parametry = new HashMap<>();
		subPolozky = new ArrayList<>();
		subPolozkyOr = new ArrayList<>();
	}	
	
	/**
	 * Vlozi parametr polozky
	 * 
	 * @param nazevParametru jmeno parametru 
	 * @param hodnotaParametru hodnota parametru 
	 * @throws WSXMLUncorrectException 
	 */
	public void vlozParametr(String nazevParametru, String hodnotaParametru) throws WSXMLUncorrectException {
        // A parameter set twice keeps its first value.
        if (!this.parametry.containsKey(nazevParametru)) this.parametry.put(nazevParametru, hodnotaParametru);
        
        // znaku and typ are recognised regardless of case. They are still stored under the name as
        // given, and getParametr looks names up case-sensitively.
        if (PopisPolozka.PARAM_ZNAKU.equalsIgnoreCase(nazevParametru)) {
        	try {
        		// Must be a plain integer, such as "12". Anything else, including surrounding
        		// spaces, raises WSXMLUncorrectException naming the element.
        		znaku = Integer.parseInt(hodnotaParametru);
        	} catch (NumberFormatException ex) {
    			String errMsg = WSConfig.getMessageTitle("ebanXMLCisloProblem", "U položky %p není atribut %p celé číslo.", new Object[]{this.elementName, PopisPolozka.PARAM_ZNAKU});
    			throw new WSXMLUncorrectException(errMsg);        		
        	}
        }
        if (PopisPolozka.PARAM_TYP.equalsIgnoreCase(nazevParametru)) {
        	// Only the first letter counts, lower-cased: "Text" gives 't'. An empty value makes
        	// charAt(0) throw.
        	typ = hodnotaParametru.toLowerCase().charAt(0);
        	// Re-evaluates the value already stored, since whether it counts as an object
        	// reference depends on typ.
        	setHodnota(hodnota);
        }
	}

	/**
	 * Vraci hodnotu daneho parametru
	 * 
	 * @param nazevParametru jmeno parametru
	 * @return hodnota parametru; null, pokud neexistuje
	 */
	public String getParametr(String nazevParametru) { return parametry.getOrDefault(nazevParametru, null); }

	/**
	 * Vraci seznam podpolozek ("then")
	 */
	public ArrayList<PopisPolozka> getSubPolozky() { return subPolozky; }

	/**
	 * Vraci seznam podpolozek ("or")
	 */
	public ArrayList<PopisPolozka> getSubPolozkyOr() { return subPolozkyOr; }
	
	/**
	 * Vraci jmeno polozky (parametr "name", jinak jmeno elementu)
	 */
	public String getNazev() {
		String name = null;
		// A name attribute takes precedence over the element name.
		if ((name = getParametr(PopisPolozka.PARAM_NAME)) != null) return name;
		return elementName;
	}

	/**
	 * Vraci jmeno elementu
	 */
	public String getElementName() { return elementName; }

	/**
	 * Vraci hodnotu polozky
	 */
	public String getHodnota() { return hodnota; }
	
	/**
	 * Nastavuje hodnotu polozky
	 */
	public void setHodnota(String hodnota) {
		this.hodnota = hodnota;
		
        // hodnota typu "objekt.promenna" je odkaz na promennou objektu (mimo textove polozky)
        if ((typ != 0) && (typ != 't')) {
        	String hodnotaTrim = hodnota.trim();
        	if (hodnotaTrim.length() > 0) {
	    		// Splits at the first dot only: "polozka.castka.x" gives objekt "polozka" and
	    		// promenna "castka.x".
	    		String[] rozdel = hodnotaTrim.split("[.]", 2);
	    		if (rozdel.length > 1) {
	    			// Only these three prefixes count, matched regardless of case. Any other value
	    			// leaves objekt and promenna as they were.
	    			if ( PopisPolozka.OBJEKT_HLAVICKA_PRIKAZ.equalsIgnoreCase(rozdel[0]) ||
	    				 PopisPolozka.OBJEKT_HLAVICKA_VYPIS.equalsIgnoreCase(rozdel[0]) ||
	    				 PopisPolozka.OBJEKT_POLOZKA.equalsIgnoreCase(rozdel[0]) 
	    			   ) {
	    				// The prefix is kept with its original case.
	    				objekt = rozdel[0];
	    				promenna = rozdel[1];
	    			}
	    		}        	
        	}
        }
	}
	
	/**
	 * Vraci jmeno objektu (pokud je odkaz na objekt)
	 */
	public String getObjekt() { return objekt; }

	/**
	 * Vraci jmeno promenne (pokud je odkaz na objekt)
	 */
	public String getPromenna() { return promenna; }
	
	/**
	 * Vraci typ polozky
	 */
	public char getTyp() { return typ; }
	
	/**
	 * [anp] Vraci pocet znaku
	 */
	public int getZnaku() { return znaku; }
	
	/**
	 * Vypise hodnotu polozek
	 * 
	 * @param odsazeni [tab]
	 */
	public void vypis(String odsazeni) {
	    System.out.println(odsazeni + elementName + "     hodnota: " + hodnota);        	
	    // Only the normal subitems are printed, not the nebo list.
	    for(PopisPolozka elem: subPolozky) {
	    	elem.vypis(odsazeni + "  ");
	    }
	}
}
