package cz.talretro.vo.eban;

import cz.talretro.util.WSBeanModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bean reprezentující výpis z banky
 */
public class Vypis extends WSBeanModel {

	private static final Logger LOG = LoggerFactory.getLogger(Vypis.class);

	/** Výsledek zpracování výpisu - obecná chyba */
	public static final int VYSLEDEK_CHYBA = -1;
	/** Výsledek zpracování výpisu - OK */
	public static final int VYSLEDEK_OK = 0;
	/** Výsledek zpracování výpisu - chyba při načítání výpisu */
	public static final int VYSLEDEK_CHYBA_NACITANI = 1;
	/** Výsledek zpracování výpisu - chyba v XML výpisu */
	public static final int VYSLEDEK_CHYBA_XML = 2;
	/** Výsledek zpracování výpisu - nenalezen číslo účtu */
	public static final int VYSLEDEK_NENALEZEN_UCET = 10;
	/** Výsledek zpracování výpisu - účet nemá nastaveno řady, nelze převzít*/
	public static final int VYSLEDEK_UCET_NEMA_RADY = 11;
	/** Výsledek zpracování výpisu - přejmenování souboru výpisu neproběhlo korektně */
	public static final int VYSLEDEK_NEPREJMENOVANO = 20;
	/** Výsledek zpracování výpisu - nalezeno více možných účtů */
	public static final int VYSLEDEK_CHYBA_VICE_MOZNYCH_UCTU = 30;


	/**
	 * These strings are the property names in change events fired by the setters, and they match
	 * the field names. Renaming a field or constant alone splits the pair and breaks listeners
	 * that filter by name.
	 */
	public static final String VYSLEDEK = "vysledek";
	public static final String VYJIMKA = "vyjimka";
	public static final String CISLO_UCTU = "cisloUctu";
	public static final String PREDCISLO_UCTU = "predcisloUctu";
	public static final String CISLO_UCTU_KONV = "cisloUctuKonv";
	public static final String PREDCISLO_UCTU_KONV = "predcisloUctuKonv";
	
	public static final String CISLO_UCTU_CELE = "cisloUctuCele";
	public static final String NAZEV_KLIENTA = "nazevKlienta";
	public static final String DAT_VYTVOR = "datVytvor";
	public static final String DAT_STARY_ZUST = "datStaryZust";
	
	public static final String STARY_ZUST = "staryZust";
	public static final String STARY_ZUST_ZNAM = "staryZustZnam";
	public static final String NOVY_ZUST = "novyZust";
	public static final String NOVY_ZUST_ZNAM = "novyZustZnam";
	
	public static final String OBRAT_DEBET = "obratDebet";
	public static final String OBRAT_DEBET_ZNAM = "obratDebetZnam";
	public static final String OBRAT_KREDIT = "obratKredit";
	public static final String OBRAT_KREDIT_ZNAM = "obratKreditZnam";
	
	public static final String KOD_MENY = "kodMeny";
	public static final String CISLO_VYPISU = "cisloVypisu";
	public static final String JMENO_SOUB = "jmenoSoub";
	public static final String KONVERZE = "konverze";
	public static final String SWIFT = "swift";

	public static final String POLOZKY_SET = "polozky";
	
	/**
	 * Starts at 0, which equals VYSLEDEK_OK, so a new statement reports success until a result is
	 * set.
	 */
	private int vysledek;
	private String vyjimka;
	private String cisloUctu;
	private String predcisloUctu;
	private String cisloUctuKonv;
	private String predcisloUctuKonv;
	
	private String cisloUctuCele;
	private String nazevKlienta;
	private Calendar datVytvor;
	private Calendar datStaryZust;
	private double staryZust;

	/**
	 * Each *Znam field holds the sign that goes with its amount field. It is stored as a double,
	 * apart from the amount.
	 */
	private double staryZustZnam;
	private double novyZust;
	private double novyZustZnam;
	private double obratDebet;
	private double obratDebetZnam;
	private double obratKredit;
	private double obratKreditZnam;
	private String kodMeny;
	private int cisloVypisu;
	private String jmenoSoub;
	private boolean konverze;
	private String swift;
	private List<PolozkaVypisu> polozky = new ArrayList<PolozkaVypisu>();
	/**
	 * Null means the statement gave no item count. Both item-count getters rely on that to choose
	 * between this value and the list.
	 */
	private Integer pocetPolozek;

	// ---------------------------------------------------------
	
    /** 
     * Vytvoří prázdný výpis bez popisu chyby.
     * 
     */	
	public Vypis() {
		// Fields already start as null, 0 and false, so apart from this line a new statement is
		// all defaults.
		this.vyjimka = null;
	}

	/**
	 * @return výsledek zpracování výpisu
	 */
	public int getVysledek() {
		return this.vysledek;
	}

	/**
	 * @param vysledek výsledek zpracování výpisu
	 */
	public void setVysledek(int vysledek) {
        // The field is assigned before the event fires, so a listener that calls the getter
        // already sees the new value.
        int oldValue = this.vysledek;
        int newValue = vysledek;
        this.vysledek = newValue;
        firePropertyChange(VYSLEDEK, oldValue, newValue);
    }

	/**
	 * @return vrací textový popis chyby v případě nezdaru uložení výpisu
	 */
	public String getVyjimka() {
		return this.vyjimka;
	}
	
	/**
	 * @param vyjimka textový popis chyby v případě nezdaru uložení výpisu
	 */
	public void setVyjimka(String vyjimka) {
        String oldValue = this.vyjimka;
        String newValue = vyjimka;
        this.vyjimka = newValue;
        firePropertyChange(VYJIMKA, oldValue, newValue);
    }
	
	/**
	 * @return číslo účtu reportovaného klienta
	 */
	public String getCisloUctu() {
		return this.cisloUctu;
	}

	/**
	 * @param cisloUctu číslo účtu reportovaného klienta
	 */
	public void setCisloUctu(String cisloUctu) {
        String oldValue = this.cisloUctu;
        String newValue = cisloUctu;
        this.cisloUctu = newValue;
        firePropertyChange(CISLO_UCTU, oldValue, newValue);
    }
	
	/**
	 * @return předčíslí účtu reportovaného klienta
	 */
	public String getPredcisloUctu() {
		return this.predcisloUctu;
	}

	/**
	 * @param predcisloUctu předčíslí účtu reportovaného klienta
	 */
	public void setPredcisloUctu(String predcisloUctu) {
        String oldValue = this.predcisloUctu;
        String newValue = predcisloUctu;
        this.predcisloUctu = newValue;
        firePropertyChange(PREDCISLO_UCTU, oldValue, newValue);
    }
	
	/**
	 * @return číslo účtu reportovaného klienta konverzní, pokud existuje. Jinak null.
	 */
	public String getCisloUctuKonv() {
		return this.cisloUctuKonv;
	}

	/**
	 * @param cisloUctuKonv číslo účtu reportovaného klienta konverzní, pokud existuje. Jinak vložit null.
	 */
	public void setCisloUctuKonv(String cisloUctuKonv) {
        String oldValue = this.cisloUctuKonv;
        String newValue = cisloUctuKonv;
        this.cisloUctuKonv = newValue;
        firePropertyChange(CISLO_UCTU_KONV, oldValue, newValue);
    }
	
	/**
	 * @return předčíslí účtu reportovaného klienta konverzní, pokud existuje. Jinak null.
	 */
	public String getPredcisloUctuKonv() {
		return this.predcisloUctuKonv;
	}

	/**
	 * @param predcisloUctuKonv předčíslo účtu reportovaného klienta konverzní, pokud existuje. Jinak vložit null.
	 */
	public void setPredcisloUctuKonv(String predcisloUctuKonv) {
        String oldValue = this.predcisloUctuKonv;
        String newValue = predcisloUctuKonv;
        this.predcisloUctuKonv = newValue;
        firePropertyChange(PREDCISLO_UCTU_KONV, oldValue, newValue);
    }
	
	/**
	 * @return číslo účtu pokud je uloženo v jednom atributu (např. IBAN)
	 */
	public String getCisloUctuCele() {
		return this.cisloUctuCele;
	}

	/**
	 * @param cisloUctuCele číslo účtu pokud je uloženo v jednom atributu (např. IBAN)
	 */
	public void setCisloUctuCele(String cisloUctuCele) {
        String oldValue = this.cisloUctuCele;
        String newValue = cisloUctuCele;
        this.cisloUctuCele = newValue;
        firePropertyChange(CISLO_UCTU_CELE, oldValue, newValue);
    }
	
	/**
	 * @return jméno klienta, pro kterého je výpis
	 */
	public String getNazevKlienta() {
		return this.nazevKlienta;
	}

	/**
	 * @param nazevKlienta jméno klienta, pro kterého je výpis
	 */
	public void setNazevKlienta(String nazevKlienta) {
        String oldValue = this.nazevKlienta;
        String newValue = nazevKlienta;
        this.nazevKlienta = newValue;
        firePropertyChange(NAZEV_KLIENTA, oldValue, newValue);
    }
	
	/**
	 * @return datum vytvoření výpisu
	 */
	public Calendar getDatVytvor() {
		return this.datVytvor;
	}

	/**
	 * @param datVytvor datum vytvoření výpisu
	 */
	public void setDatVytvor(Calendar datVytvor) {
        // The Calendar is stored by reference. Later changes the caller makes to the same object
        // show through here without any event.
        Calendar oldValue = this.datVytvor;
        Calendar newValue = datVytvor;
        this.datVytvor = newValue;
        firePropertyChange(DAT_VYTVOR, oldValue, newValue);
    }
	
	/**
	 * @return datum starého zůstatku účtu
	 */
	public Calendar getDatStaryZust() {
		return this.datStaryZust;
	}

	/**
	 * @param datStaryZust datum starého zůstatku účtu
	 */
	public void setDatStaryZust(Calendar datStaryZust) {
        Calendar oldValue = this.datStaryZust;
        Calendar newValue = datStaryZust;
        this.datStaryZust = newValue;
        firePropertyChange(DAT_STARY_ZUST, oldValue, newValue);
    }
	
	/**
	 * @return hodnota starého zůstatku účtu
	 */
	public double getStaryZust() {
		return this.staryZust;
	}

	/**
	 * @param staryZust hodnota starého zůstatku účtu
	 */
	public void setStaryZust(double staryZust) {
        double oldValue = this.staryZust;
        double newValue = staryZust;
        this.staryZust = newValue;
        firePropertyChange(STARY_ZUST, oldValue, newValue);
    }
	
	/**
	 * @return znaménko hodnoty starého zůstatku účtu
	 */
	public double getStaryZustZnam() {
		return this.staryZustZnam;
	}

	/**
	 * @param staryZustZnam hodnota znaménka starého zůstatku účtu
	 */
	public void setStaryZustZnam(double staryZustZnam) {
        double oldValue = this.staryZustZnam;
        double newValue = staryZustZnam;
        this.staryZustZnam = newValue;
        firePropertyChange(STARY_ZUST_ZNAM, oldValue, newValue);
    }
	
	/**
	 * @return hodnota nového zůstatku účtu
	 */
	public double getNovyZust() {
		return this.novyZust;
	}

	/**
	 * @param novyZust hodnota nového zůstatku účtu
	 */
	public void setNovyZust(double novyZust) {
        double oldValue = this.novyZust;
        double newValue = novyZust;
        this.novyZust = newValue;
        firePropertyChange(NOVY_ZUST, oldValue, newValue);
    }
	
	/**
	 * @return znaménko hodnoty nového zůstatku účtu
	 */
	public double getNovyZustZnam() {
		return this.novyZustZnam;
	}

	/**
	 * @param novyZustZnam hodnota znaménka nového zůstatku účtu
	 */
	public void setNovyZustZnam(double novyZustZnam) {
        double oldValue = this.novyZustZnam;
        double newValue = novyZustZnam;
        this.novyZustZnam = newValue;
        firePropertyChange(NOVY_ZUST_ZNAM, oldValue, newValue);
    }
	
	/**
     * @return hodnota obratu debetu vypisovaného účtu
     */
	public double getObratDebet() {
		return this.obratDebet;
	}

	/**
	 * @param obratDebet hodnota obratu debetu vypisovaného účtu
	 */
	public void setObratDebet(double obratDebet) {
        double oldValue = this.obratDebet;
        double newValue = obratDebet;
        this.obratDebet = newValue;
        firePropertyChange(OBRAT_DEBET, oldValue, newValue);
    }
	
	/**
     * @return aktuální znaménko debetu vypisovaného účtu
     */
	public double getObratDebetZnam() {
		return this.obratDebetZnam;
	}

	/**
	 * @param obratDebetZnam aktuální znaménko obratu debetu vypisovaného účtu
	 */
	public void setObratDebetZnam(double obratDebetZnam) {
        double oldValue = this.obratDebetZnam;
        double newValue = obratDebetZnam;
        this.obratDebetZnam = newValue;
        firePropertyChange(OBRAT_DEBET_ZNAM, oldValue, newValue);
    }
	
	/**
     * @return hodnota obratu kreditu vypisovaného účtu
     */
	public double getObratKredit() {
		return this.obratKredit;
	}

	/**
	 * @param obratKredit hodnota obratu kreditu vypisovaného účtu
	 */
	public void setObratKredit(double obratKredit) {
        double oldValue = this.obratKredit;
        double newValue = obratKredit;
        this.obratKredit = newValue;
        firePropertyChange(OBRAT_KREDIT, oldValue, newValue);
    }
	
	/**
     * @return aktuální znaménko kreditu vypisovaného účtu
     */
	public double getObratKreditZnam() {
		return this.obratKreditZnam;
	}

	/**
	 * @param obratKreditZnam aktuální znaménko obratu kreditu vypisovaného účtu
	 */
	public void setObratKreditZnam(double obratKreditZnam) {
        double oldValue = this.obratKreditZnam;
        double newValue = obratKreditZnam;
        this.obratKreditZnam = newValue;
        firePropertyChange(OBRAT_KREDIT_ZNAM, oldValue, newValue);
    }
	
	/**
     * @return kód měny vypisovaného účtu
     */
	public String getKodMeny() {
		return this.kodMeny;
	}

	/**
	 * @param kodMeny kód měny vypisovaného účtu
	 */
	public void setKodMeny(String kodMeny) {
        String oldValue = this.kodMeny;
        String newValue = kodMeny;
        this.kodMeny = newValue;
        firePropertyChange(KOD_MENY, oldValue, newValue);
    }
	
	/**
     * @return označení výpis (číslo výpisu)
     */
	public int getCisloVypisu() {
		return this.cisloVypisu;
	}

	/**
	 * @param cisloVypisu označení výpis (číslo výpisu)
	 */
	public void setCisloVypisu(int cisloVypisu) {
        int oldValue = this.cisloVypisu;
        int newValue = cisloVypisu;
        this.cisloVypisu = newValue;
        firePropertyChange(CISLO_VYPISU, oldValue, newValue);
    }
	
	/**
     * @return název souboru výpis na vstupu
     */
	public String getJmenoSoub() {
		return this.jmenoSoub;
	}

	/**
	 * @param jmenoSoub název souboru výpis na vstupu 
	 */
	public void setJmenoSoub(String jmenoSoub) {
        String oldValue = this.jmenoSoub;
        String newValue = jmenoSoub;
        this.jmenoSoub = newValue;
        firePropertyChange(JMENO_SOUB, oldValue, newValue);
    }
	
	/**
	 * @return indikuje jestli má být použit konverzní účet nebo ne
	 */
	public boolean isKonverze() {
		return this.konverze;
	}

	/**
	 * @param konverze true - konverze se provede, false neprovede se
	 */
	public void setKonverze(boolean konverze) {
        boolean oldValue = this.konverze;
        boolean newValue = konverze;
        this.konverze = newValue;
        firePropertyChange(KONVERZE, oldValue, newValue);
    }
	
	/**
	 * @return hodnota SWIFT
	 */
	public String getSwift() {
		return this.swift;
	}

	/**
	 * @param swift hodnota SWIFT (nevyvolává událost změny vlastnosti)
	 */
	public void setSwift(String swift) {
        // Fires no property change event, so listeners never see SWIFT changes.
        this.swift = swift;
    }
	
	/**
	 * 
	 * @return Pokud je nastaven element pocPolozek, pak vrací jeho hodnotu
	 * jinak se pocet položek spočítá z velikosti seznamu polozek
	 */
	public Integer getPocetPolozek() {
		// An explicitly set count wins even if the item list holds a different number. Only an
		// unset (null) count falls back to the list size, and that path needs polozky to be
		// non-null.
		if(pocetPolozek == null)
			return polozky.size();
		return pocetPolozek;
	}
	
	/**
	 * 
	 * @return Pokud seznam položek není prázdný, vrací počet položek s výsledkem OK.
	 * Jinak vrací nastavený počet položek, případně 0.
	 */
	public int getPocetOKPolozek() {
		if(polozky!=null && !polozky.isEmpty()) {
			// When items exist, only those with VYSLEDEK_OK are counted and pocetPolozek is
			// ignored. For example, with 3 items of which 2 are OK, the result is 2 even if
			// pocetPolozek is 5.
			return (int) polozky.stream().filter(p->p.getVysledek()==VYSLEDEK_OK).count();
		} else {
			// With no items (empty or null list), the declared count is returned as is, so it
			// counts all declared items and not only OK ones. For example, pocetPolozek 5 with an
			// empty list gives 5; an unset count gives 0.
			return this.pocetPolozek!=null?this.pocetPolozek:0;
		}
		 
	}

	/**
	 * @param pocetPolozek počet položek uvedený ve výpisu
	 */
	public void setPocetPolozek(Integer pocetPolozek) {
		// Unlike most setters, this fires no property change event, so listeners are not told
		// about a new count.
		this.pocetPolozek = pocetPolozek;
	}

	/**
	 * 
	 * @return List s polozkami
	 */
	public List<PolozkaVypisu> getPolozky() {
		// Returns the live list. Items added or removed through it change both counts but fire no
		// property change event.
		return polozky;
	}

	/**
	 * @param polozky seznam položek výpisu
	 */
	public void setPolozky(List<PolozkaVypisu> polozky) {
		// Replaces the list reference without firing an event. Passing null makes
		// getPocetOKPolozek fall back to pocetPolozek.
		this.polozky = polozky;
	}
	
	/**
	 * Pomocná metoda - vytvoří výpis s chybovým výsledkem
	 */
	public static Vypis error(String err, String accNo) {
		Vypis vypis = new Vypis();
		// Marks the statement with the general error code -1 and keeps the account number, so the
		// failure can be tied to an account.
		vypis.setVysledek(Vypis.VYSLEDEK_CHYBA);
		vypis.setVyjimka(err);
		vypis.setCisloUctu(accNo);
		return vypis;
	}
	
	/**
	 * 
	 * @return textový řetězec vnitřního stavu polí
	 */
	public String getPoleAsString() {
		// Prints the raw pocetPolozek, which can be null, not the derived getPocetPolozek. It
		// leaves out cisloUctuCele and the items.
		return "Vypis ["
				+ "vysledek=" + vysledek
				+ ", vyjimka=" + vyjimka
				+ ", cisloUctu=" + cisloUctu
				+ ", predcisloUctu=" + predcisloUctu
				+ ", cisloUctuKonv=" + cisloUctuKonv
				+ ", predcisloUctuKonv=" + predcisloUctuKonv
				+ ", nazevKlienta=" + nazevKlienta
				+ ", datVytvor=" + datVytvor
				+ ", datStaryZust=" + datStaryZust
				
				+ ", staryZust=" + staryZust
				+ ", staryZustZnam=" + staryZustZnam
				+ ", novyZust=" + novyZust
				+ ", novyZustZnam=" + novyZustZnam
				
				+ ", obratDebet=" + obratDebet
				+ ", obratDebetZnam=" + obratDebetZnam
				+ ", obratKredit=" + obratKredit
				+ ", obratKreditZnam=" + obratKreditZnam
				
				+ ", kodMeny=" + kodMeny
				+ ", cisloVypisu=" + cisloVypisu
				+ ", jmenoSoub=" + jmenoSoub
				+ ", konverze=" + konverze
				+ ", swift=" + swift
				+ ", pocetPolozek="+ pocetPolozek
				+ "]";
	}
	
	
}
