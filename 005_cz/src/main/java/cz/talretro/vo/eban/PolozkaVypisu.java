package cz.talretro.vo.eban;

import cz.talretro.util.WSBeanModel;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Value object - polozka vypisu z uctu.
 */
public class PolozkaVypisu extends WSBeanModel {

	/**
	 * Every field except iban, bic and refCislo reports a change through firePropertyChange, using
	 * the matching name constant below.
	 */
	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(PolozkaVypisu.class);
	// Vracene vysledky pri zpracovani polozky vypisu
	/** Polozka vypisu dosud nebyla zpracovana. */
	public static final int NEZPRACOVANA_POLOZKA_VYPISU = -1;
	/** V poradku. */
	public static final int VYSLEDEK_OK = 0;
	/** Doklad jiz existuje. */
	public static final int VYSLEDEK_JIZ_EXISTUJE = 10;

	/** Zpracovavany vypis jiz existuje v systemu. */
	public static final int VYSLEDEK_VYPIS_JIZ_EXISTUJE = 15;

	/** Chyba pri vytvareni dokladu v systemu */
	public static final int VYSLEDEK_CHYBA_DOKLAD = 11;
	/** Duplicita */
	public static final int VYSLEDEK_CHYBA_DUPLICITA = 12;
	/** Chybne obdobi dokladu */
	public static final int VYSLEDEK_CHYBA_OBDOBI = 13;
	/** Chybny typ dokladu */
	public static final int VYSLEDEK_CHYBA_TYP_DOKL = 14;

	/**
	 * Each name equals its field name and is the property name carried by the event. Renaming a
	 * field without its constant, or the reverse, changes the key that listeners match on.
	 */
	public static final String VYSLEDEK = "vysledek";
	public static final String CISLO_POLOZKY = "cisloPolozky";
	public static final String CISLO_UCTU = "cisloUctu";
	public static final String PREDCISLO_UCTU = "predcisloUctu";
	public static final String CISLO_UCTU_KONV = "cisloUctuKonv";
	public static final String PREDCISLO_UCTU_KONV = "predcisloUctuKonv";
	public static final String KOD_BANKY = "kodBanky";
	public static final String CISLO_DOKLADU = "cisloDokladu";
	public static final String IS_STORNO = "isStorno";
	public static final String CASTKA = "castka";
	public static final String CASTKA_ZNAM = "castkaZnam";
	public static final String CASTKA_MENA = "castkaMena";
	public static final String VAR_SYMBOL = "varSymbol";
	public static final String SPEC_SYMBOL = "specSymbol";
	public static final String KONST_SYMBOL = "konstSymbol";
	public static final String DATUM = "datum";
	public static final String POPIS = "popis";
	public static final String POZNAMKA = "poznamka";
	public static final String KOD_MENY = "kodMeny";
	public static final String KURS = "kurs";
	public static final String JMENO = "jmeno";
	public static final String CISLO_PROTIUCTU = "cisloProtiuctu";
	public static final String PREDCISLO_PROTIUCTU = "predcisloProtiuctu";
	public static final String IBAN = "iban";
	public static final String BIC = "bic";
	public static final String REF_CISLO = "refCislo";
	public static final String VYPIS = "vypis";

	/** Vysledek zpracovani polozky vypisu. */
	private int vysledek = -1;

	/**
	 * Unset fields keep Java defaults: strings are null, the amounts and kurs are 0.0, and
	 * isStorno is false. An amount that was never set reads the same as a real 0.0.
	 */
	private String cisloPolozky;
	private String cisloUctu;
	private String predcisloUctu;
	private String cisloUctuKonv;
	private String predcisloUctuKonv;
	private String kodBanky;
	private String cisloDokladu;
	private boolean isStorno;
	private double castka;
	private double castkaZnam;
	private double castkaMena;
	private String varSymbol;
	private String specSymbol;
	private String konstSymbol;
	private Calendar datum;
	private String popis;
	private String poznamka;
	private String kodMeny;
	private double kurs;
	private String jmeno;
	private String cisloProtiuctu;
	private String predcisloProtiuctu;
	private String iban;
	private String bic;
	private String refCislo;
	private Vypis vypis;

	/**
	 * Vraci vysledek zpracovani polozky vypisu.
	 * 
	 * @return {@link #vysledek}
	 */
	public int getVysledek() {
		// Returns NEZPRACOVANA_POLOZKA_VYPISU (-1) until a result is set. 0 means success and 10
		// to 15 are the failure codes, so a new code must avoid all of these values.
		return this.vysledek;
	}

	/**
	 * Nastavuje vysledek zpracovani polozky vypisu.
	 * 
	 * @see #getVysledek()
	 * @param vysledek
	 *            vysledek zpracovani polozky vypisu
	 */
	public void setVysledek(final int vysledek) {
		// The old value is read before the field is overwritten. If it were read afterwards, the
		// event would carry the new value as both old and new.
		final int oldValue = this.vysledek;
		final int newValue = vysledek;
		this.vysledek = newValue;
		firePropertyChange(VYSLEDEK, oldValue, newValue);
	}

	/**
	 * Vraci cislo polozky vypisu.
	 * 
	 * @return cislo polozky vypisu
	 */
	public String getCisloPolozky() {
		return this.cisloPolozky;
	}

	/**
	 * Nastavuje cislo polozky vypisu.
	 * 
	 * @param cisloPolozky
	 *            cislo polozky vypisu
	 * @see #getCisloPolozky()
	 */
	public void setCisloPolozky(final String cisloPolozky) {
		final String oldValue = this.cisloPolozky;
		final String newValue = cisloPolozky;
		this.cisloPolozky = newValue;
		firePropertyChange(CISLO_POLOZKY, oldValue, newValue);
	}

	/**
	 * Vraci cislo uctu, k nemuz se vztahuje polozka vypisu.
	 * 
	 * @return cislo uctu
	 */
	public String getCisloUctu() {
		return this.cisloUctu;
	}

	/**
	 * Nastavuje cislo uctu, k nemuz se vztahuje polozka vypisu.
	 * 
	 * @param cisloUctu
	 *            cislo uctu
	 * @see #getCisloUctu()
	 */
	public void setCisloUctu(final String cisloUctu) {
		final String oldValue = this.cisloUctu;
		final String newValue = cisloUctu;
		this.cisloUctu = newValue;
		firePropertyChange(CISLO_UCTU, oldValue, newValue);
	}

	/**
	 * Vraci predcisli uctu, k nemuz se vztahuje polozka vypisu.
	 * 
	 * @return predcisli uctu
	 */
	public String getPredcisloUctu() {
		return this.predcisloUctu;
	}

	/**
	 * Nastavuje predcisli uctu, k nemuz se vztahuje polozka vypisu.
	 * 
	 * @param predcisloUctu
	 *            predcisli uctu
	 * @see #getPredcisloUctu()
	 */
	public void setPredcisloUctu(final String predcisloUctu) {
		final String oldValue = this.predcisloUctu;
		final String newValue = predcisloUctu;
		this.predcisloUctu = newValue;
		firePropertyChange(PREDCISLO_UCTU, oldValue, newValue);
	}

	/**
	 * Vraci konvertovane cislo uctu, k nemuz se vztahuje polozka vypisu.
	 * 
	 * @return konvertovane cislo uctu
	 */
	public String getCisloUctuKonv() {
		return this.cisloUctuKonv;
	}

	/**
	 * Nastavuje konvertovane cislo uctu, k nemuz se vztahuje polozka vypisu.
	 * 
	 * @param cisloUctuKonv
	 *            konvertovane cislo uctu
	 * @see #getCisloUctuKonv()
	 */
	public void setCisloUctuKonv(final String cisloUctuKonv) {
		final String oldValue = this.cisloUctuKonv;
		final String newValue = cisloUctuKonv;
		this.cisloUctuKonv = newValue;
		firePropertyChange(CISLO_UCTU_KONV, oldValue, newValue);
	}

	/**
	 * Vraci konvertovane predcisli uctu, k nemuz se vztahuje polozka vypisu.
	 * 
	 * @return konvertovane predcisli uctu
	 */
	public String getPredcisloUctuKonv() {
		return this.predcisloUctuKonv;
	}

	/**
	 * Nastavuje konvertovane predcisli uctu, k nemuz se vztahuje polozka vypisu.
	 * 
	 * @param predcisloUctuKonv
	 *            konvertovane predcisli uctu
	 * @see #getPredcisloUctuKonv()
	 */
	public void setPredcisloUctuKonv(final String predcisloUctuKonv) {
		final String oldValue = this.predcisloUctuKonv;
		final String newValue = predcisloUctuKonv;
		this.predcisloUctuKonv = newValue;
		firePropertyChange(PREDCISLO_UCTU_KONV, oldValue, newValue);
	}

	/**
	 * Vraci kod banky polozky vypisu.
	 * 
	 * @return kod banky
	 */
	public String getKodBanky() {
		return this.kodBanky;
	}

	/**
	 * Nastavuje kod banky polozky vypisu.
	 * 
	 * @param kodBanky	kod banky
	 * @see #getKodBanky()
	 */
	public void setKodBanky(final String kodBanky) {
		final String oldValue = this.kodBanky;
		final String newValue = kodBanky;
		this.kodBanky = newValue;
		firePropertyChange(KOD_BANKY, oldValue, newValue);
	}

	/**
	 * Vraci cislo dokladu polozky vypisu.
	 * 
	 * @return cislo dokladu
	 */
	public String getCisloDokladu() {
		return this.cisloDokladu;
	}

	/**
	 * Nastavuje cislo dokladu polozky vypisu.
	 * 
	 * @param cisloDokladu cislo dokladu
	 * @see #getCisloDokladu()
	 */
	public void setCisloDokladu(final String cisloDokladu) {
		final String oldValue = this.cisloDokladu;
		final String newValue = cisloDokladu;
		this.cisloDokladu = newValue;
		firePropertyChange(CISLO_DOKLADU, oldValue, newValue);
	}
	/**
	 * Nastavuje priznak storna.
	 * 
	 * @param isStorno priznak storna
	 */
	public void setIsStorno(final boolean isStorno) {
		// The event name is IS_STORNO ("isStorno") while the getter is isStorno(). Listeners must
		// match on "isStorno" for this flag.
		final boolean oldValue = this.isStorno;
		final boolean newValue = isStorno;
		this.isStorno = newValue;
		firePropertyChange(IS_STORNO, oldValue, newValue);
	}
	/**
	 * Vraci priznak storna.
	 * 
	 * @return priznak storna
	 */
	public boolean isStorno() {
		return isStorno;
	}
	/**
	 * Vraci castku provedene transakce.
	 * 
	 * @return castku provedene transakce
	 */
	public double getCastka() {
		return this.castka;
	}

	/**
	 * Nastavuje castku provedene transakce.
	 * 
	 * @param castka
	 *            castka
	 * @see #getCastka()
	 */
	public void setCastka(final double castka) {
		// Amounts are doubles, so decimal fractions are not exact: 0.1 + 0.2 gives
		// 0.30000000000000004. Compare with a tolerance, not with ==.
		final double oldValue = this.castka;
		final double newValue = castka;
		this.castka = newValue;
		firePropertyChange(CASTKA, oldValue, newValue);
	}

	/**
	 * Vraci castku provedene transakce v konvertovane znamkove hodnote.
	 * 
	 * @return castka
	 */
	public double getCastkaZnam() {
		return this.castkaZnam;
	}

	/**
	 * Nastavuje castku provedene transakce v konvertovane znamkove hodnote.
	 * 
	 * @param castkaZnam
	 *            castka
	 * @see #getCastkaZnam()
	 */
	public void setCastkaZnam(final double castkaZnam) {
		final double oldValue = this.castkaZnam;
		final double newValue = castkaZnam;
		this.castkaZnam = newValue;
		firePropertyChange(CASTKA_ZNAM, oldValue, newValue);
	}

	/**
	 * Vraci castku provedene transakce v cizi mene.
	 * 
	 * @return castka v cizi mene
	 */
	public double getCastkaMena() {
		return this.castkaMena;
	}

	/**
	 * Nastavuje castku provedene transakce v cizi mene.
	 * 
	 * @param castkaMena
	 *            castka
	 * @see #getCastkaMena()
	 */
	public void setCastkaMena(final double castkaMena) {
		final double oldValue = this.castkaMena;
		final double newValue = castkaMena;
		this.castkaMena = newValue;
		firePropertyChange(CASTKA_MENA, oldValue, newValue);
	}

	/**
	 * Vraci variabilni symbol provedene transakce.
	 * 
	 * @return variabilni symbol
	 */
	public String getVarSymbol() {
		return this.varSymbol;
	}

	/**
	 * Nastavuje variabilni symbol provedene transakce.
	 * 
	 * @param varSymbol
	 *            variabilni symbol provedene transakce
	 * @see #getVarSymbol()
	 */
	public void setVarSymbol(final String varSymbol) {
		final String oldValue = this.varSymbol;
		final String newValue = varSymbol;
		this.varSymbol = newValue;
		firePropertyChange(VAR_SYMBOL, oldValue, newValue);
	}

	/**
	 * Vraci specificky symbol provedene transakce.
	 * 
	 * @return specificky symbol
	 */
	public String getSpecSymbol() {
		return this.specSymbol;
	}

	/**
	 * Nastavuje specificky symbol provedene transakce.
	 * 
	 * @param specSymbol
	 *            specificky symbol provedene transakce
	 * @see #getSpecSymbol()
	 */
	public void setSpecSymbol(final String specSymbol) {
		final String oldValue = this.specSymbol;
		final String newValue = specSymbol;
		this.specSymbol = newValue;
		firePropertyChange(SPEC_SYMBOL, oldValue, newValue);
	}

	/**
	 * Vraci konstantni symbol provedene transakce.
	 * 
	 * @return konstantni symbol
	 */
	public String getKonstSymbol() {
		return this.konstSymbol;
	}

	/**
	 * Nastavuje konstantni symbol provedene transakce.
	 * 
	 * @param konstSymbol
	 *            konstantni symbol provedene transakce
	 * @see #getKonstSymbol()
	 */
	public void setKonstSymbol(final String konstSymbol) {
		final String oldValue = this.konstSymbol;
		final String newValue = konstSymbol;
		this.konstSymbol = newValue;
		firePropertyChange(KONST_SYMBOL, oldValue, newValue);
	}

	/**
	 * Vraci datum provedene transakce.
	 * 
	 * @return datum
	 */
	public Calendar getDatum() {
		// Returns the stored Calendar itself. Changing it through this handle bypasses setDatum
		// and its event.
		return this.datum;
	}

	/**
	 * Nastavuje datum provedene transakce.
	 * 
	 * @param datum
	 *            datum provedene transakce
	 * @see #getDatum()
	 */
	public void setDatum(final Calendar datum) {
		// The Calendar is kept by reference, not copied. If the caller changes it later, this item
		// changes too and no event fires.
		final Calendar oldValue = this.datum;
		final Calendar newValue = datum;
		this.datum = newValue;
		firePropertyChange(DATUM, oldValue, newValue);
	}

	/**
	 * Vraci popis provedene transakce.
	 * 
	 * @return popis
	 */
	public String getPopis() {
		return this.popis;
	}

	/**
	 * Nastavuje popis provedene transakce.
	 * 
	 * @param popis
	 *            popis provedene transakce
	 * @see #getPopis()
	 */
	public void setPopis(final String popis) {
		final String oldValue = this.popis;
		final String newValue = popis;
		this.popis = newValue;
		firePropertyChange(POPIS, oldValue, newValue);
	}

	/**
	 * Vraci poznamku provedene transakce.
	 * 
	 * @return poznamka
	 */
	public String getPoznamka() {
		return this.poznamka;
	}

	/**
	 * Nastavuje poznamku provedene transakce.
	 * 
	 * @param poznamka
	 *            poznamka provedene transakce
	 * @see #getPoznamka()
	 */
	public void setPoznamka(final String poznamka) {
		final String oldValue = this.poznamka;
		final String newValue = poznamka;
		this.poznamka = newValue;
		firePropertyChange(POZNAMKA, oldValue, newValue);
	}

	/**
	 * Vraci menu uctu, k nemuz se vztahuje polozka vypisu.
	 * 
	 * @return mena
	 */
	public String getKodMeny() {
		return this.kodMeny;
	}

	/**
	 * Nastavuje menu uctu, k nemuz se vztahuje polozka vypisu.
	 * 
	 * @param kodMeny
	 *            kod meny
	 * @see #getKodMeny()
	 */
	public void setKodMeny(final String kodMeny) {
		final String oldValue = this.kodMeny;
		final String newValue = kodMeny;
		this.kodMeny = newValue;
		firePropertyChange(KOD_MENY, oldValue, newValue);
	}

	/**
	 * Vraci kurz.
	 * 
	 * @return kurz
	 */
	public double getKurs() {
		return this.kurs;
	}

	/**
	 * Nastavuje kurz.
	 * 
	 * @param kurs
	 *            kurz
	 * @see #getKurs()
	 */
	public void setKurs(final double kurs) {
		// Nothing here ties kurs to castka, castkaZnam or castkaMena. Each is set on its own, and
		// none is recomputed when another changes.
		final double oldValue = this.kurs;
		final double newValue = kurs;
		this.kurs = newValue;
		firePropertyChange(KURS, oldValue, newValue);
	}

	/**
	 * Vraci jmeno protiuctu.
	 * 
	 * @return jmeno
	 */
	public String getJmeno() {
		return this.jmeno;
	}

	/**
	 * Nastavuje jmeno protiuctu.
	 * 
	 * @param jmeno
	 *            jmeno
	 * @see #getJmeno()
	 */
	public void setJmeno(final String jmeno) {
		final String oldValue = this.jmeno;
		final String newValue = jmeno;
		this.jmeno = newValue;
		firePropertyChange(JMENO, oldValue, newValue);
	}

	/**
	 * Vraci cislo protiuctu, na nemz je provedena transakce.
	 * 
	 * @return cislo protiuctu
	 */
	public String getCisloProtiuctu() {
		return this.cisloProtiuctu;
	}

	/**
	 * Nastavuje cislo protiuctu, na nemz je provedena transakce.
	 * 
	 * @param cisloProtiuctu
	 *            cislo protiuctu
	 * @see #getCisloProtiuctu()
	 */
	public void setCisloProtiuctu(final String cisloProtiuctu) {
		final String oldValue = this.cisloProtiuctu;
		final String newValue = cisloProtiuctu;
		this.cisloProtiuctu = newValue;
		firePropertyChange(CISLO_PROTIUCTU, oldValue, newValue);
	}

	/**
	 * Vraci predcisli protiuctu.
	 * 
	 * @return predcisli protiuctu
	 */
	public String getPredcisloProtiuctu() {
		return this.predcisloProtiuctu;
	}

	/**
	 * Nastavuje predcisli protiuctu.
	 * 
	 * @param predcisloProtiuctu
	 *            predcisli protiuctu
	 * @see #getPredcisloProtiuctu()
	 */
	public void setPredcisloProtiuctu(final String predcisloProtiuctu) {
		final String oldValue = this.predcisloProtiuctu;
		final String newValue = predcisloProtiuctu;
		this.predcisloProtiuctu = newValue;
		firePropertyChange(PREDCISLO_PROTIUCTU, oldValue, newValue);
	}

	/**
	 * Get the iban property.
	 * 
	 * @return the iban.
	 */
	public String getIban() {
		return this.iban;
	}

	/**
	 * Set the iban property. Note that PropertyChangeEvent is not
	 * fired.
	 * 
	 * @param iban the iban to set
	 */
	public void setIban(final String iban) {
		// Together with bic and refCislo, this field's changes reach no listener. The IBAN, BIC
		// and REF_CISLO names are never passed to firePropertyChange in this class, so code that
		// reacts to events must read these three directly.
		this.iban = iban;
	}

	/**
	 * Get the bic property.
	 * 
	 * @return the bic.
	 */
	public String getBic() {
		return this.bic;
	}

	/**
	 * Set the bic property. Note that PropertyChangeEvent is not
	 * fired.
	 * 
	 * @param bic the bic to set
	 */
	public void setBic(final String bic) {
		this.bic = bic;
	}
	
	/**
	 * Get the refCislo property.
	 * 
	 * @return the refCislo.
	 */
	public String getRefCislo() {
		return this.refCislo;
	}

	/**
	 * Set the refCislo property. Note that PropertyChangeEvent is not
	 * fired.
	 * 
	 * @param refCislo the refCislo to set
	 */
	public void setRefCislo(final String refCislo) {
		this.refCislo = refCislo;
	}

	/**
	 * Vraci vypis, k nemuz patri PolozkaVypisu.
	 * 
	 * @return vypis
	 */
	public Vypis getVypis() {
		return this.vypis;
	}

	/**
	 * Nastavuje vypis, k nemuz patri PolozkaVypisu.
	 * 
	 * @param vypis
	 *            vypis
	 * @see #getVypis()
	 */
	public void setVypis(final Vypis vypis) {
		// Only this side of the link is set; nothing here adds the item to the given Vypis.
		// Passing null clears the link and fires an event like any other value.
		final Vypis oldValue = this.vypis;
		final Vypis newValue = vypis;
		this.vypis = newValue;
		firePropertyChange(VYPIS, oldValue, newValue);
	}
}
