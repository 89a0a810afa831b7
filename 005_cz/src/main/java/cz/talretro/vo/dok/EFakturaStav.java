package cz.talretro.vo.dok;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;

import java.util.Calendar;

/**
 * 	Stav elektronické faktury
 */
@Entity 
public class EFakturaStav extends WSValueObject {

    /**
     * Electronic invoice status: four Calendar dates plus the error fields. Setters assign
     * directly and notify no listeners.
     */
    public static final boolean CACHEABLE=false;
    /** Číselník: Stav e-fakturace */
    public static final String STAV_E_FAKTURACE_K = "stavEFakturaceK";
    /** Číselník: Jak opravit */
    public static final String JAK_OPRAVIT_K = "jakOpravitK";
    /** Reference na dokument */
    public static final String DOCUMENT_REF = "documentRef";
    /** Datum převzetí */
    public static final String DATUM_PREVZETI = "datumPrevzeti";
    /** Datum odeslání */
    public static final String DATUM_ODESLANI = "datumOdeslani";
    /** Datum doručení příjemci */
    public static final String DATUM_DORUCENI_PRIJEMCI = "datumDoruceniPrijemci";
    /** Datum doručení finanční správě */
    public static final String DATUM_DORUCENI_FINANCI_SPRAVE = "datumDoruceniFinanciSprave";
    /** Podpora */
    public static final String PODPORA = "podpora";
    /** Číselník: Typ chyby */
    public static final String TYP_CHYBA_K = "typChybaK";
    /** Druh chyby */
    public static final String KIND_CHYBA = "kindChyba";
    /** Kód chyby */
    public static final String KOD_CHYBA = "kodChyba";
    /** Popis chyby */
    public static final String POPIS_CHYBA = "popisChyba";
    /** ID chyby */
    public static final String ID_CHYBA = "idChyba";
    /** Výpis detailů chyby */
    public static final String DETAILY_CHYBA = "detailyChyba";
    /** Detail chyby */
    public static final String DETAIL = "detail";
    
    /** Číselník: Stav e-fakturace */
    private String stavEFakturaceK;
    /** Číselník: Jak opravit */
    private String jakOpravitK;
    /** Reference na dokument */
    private String documentRef;
    /** Datum převzetí */
    private Calendar datumPrevzeti;
    /** Datum odeslání */
    private Calendar datumOdeslani;
    /** Datum doručení příjemci */
    private Calendar datumDoruceniPrijemci;
    /** Datum doručení finanční správě */
    private Calendar datumDoruceniFinanciSprave;
    /** Podpora */
    private String podpora;
    /** Číselník: Typ chyby */
    private String typChybaK;
    /** Druh chyby */
    private String kindChyba;
    /** Kód chyby */
    private String kodChyba;
    /** Popis chyby */
    private String popisChyba;
    /** ID chyby */
    private String idChyba;
    /** Pole pro detaily chyby */
    private String[] detailyChyba;
    
	/**
     * Identifikátor
     * @return Identifikátor
     */
    @Override
    @Id
    public int getId() {
        // No generator is declared, so the id must be assigned before the status is persisted.
        return super.getId();
    }
	/**
	 * Číselník: Stav e-fakturace
	 * @return Číselník: Stav e-fakturace
	 */
	public String getStavEFakturaceK() {
		return stavEFakturaceK;
	}
	/**
	 * Číselník: Stav e-fakturace
	 * @param stavEFakturaceK Číselník: Stav e-fakturace
	 */
	public void setStavEFakturaceK(final String stavEFakturaceK) {
		this.stavEFakturaceK = stavEFakturaceK;
	}
	/**
	 * Číselník: Jak opravit
	 * @return Číselník: Jak opravit
	 */
	public String getJakOpravitK() {
		return jakOpravitK;
	}
	/**
	 * Číselník: Jak opravit
	 * @param jakOpravitK Číselník: Jak opravit
	 */
	public void setJakOpravitK(final String jakOpravitK) {
		this.jakOpravitK = jakOpravitK;
	}
	/**
	 * Reference na dokument
	 * @return Reference na dokument
	 */
	public String getDocumentRef() {
		return documentRef;
	}
	/**
	 * Reference na dokument
	 * @param documentRef Reference na dokument
	 */
	public void setDocumentRef(final String documentRef) {
		this.documentRef = documentRef;
	}
	/**
	 * Datum převzetí
	 * @return Datum převzetí
	 */
	public Calendar getDatumPrevzeti() {
		// Returns the stored Calendar itself, so changing it changes this entity's date. The other
		// date getters behave the same way, and the date setters keep the caller's instance.
		return datumPrevzeti;
	}
	/**
	 * Datum převzetí
	 * @param calendar Datum převzetí
	 */
	public void setDatumPrevzeti(final Calendar calendar) {
		this.datumPrevzeti = calendar;
	}
	/**
	 * Datum odeslání
	 * @return Datum odeslání
	 */
	public Calendar getDatumOdeslani() {
		return datumOdeslani;
	}
	/**
	 * Datum odeslání
	 * @param callendar Datum odeslání
	 */
	public void setDatumOdeslani(final Calendar callendar) {
		this.datumOdeslani = callendar;
	}
	/**
	 * Datum doručení příjemci
	 * @return Datum doručení příjemci
	 */
	public Calendar getDatumDoruceniPrijemci() {
		return datumDoruceniPrijemci;
	}
	/**
	 * Datum doručení příjemci
	 * @param callendar Datum doručení příjemci
	 */
	public void setDatumDoruceniPrijemci(final Calendar callendar) {
		this.datumDoruceniPrijemci = callendar;
	}
	/**
	 * Datum doručení finanční správě
	 * @return Datum doručení finanční správě
	 */
	public Calendar getDatumDoruceniFinanciSprave() {
		return datumDoruceniFinanciSprave;
	}
	/**
	 * Datum doručení finanční správě
	 * @param callendar Datum doručení finanční správě
	 */
	public void setDatumDoruceniFinanciSprave(final Calendar callendar) {
		this.datumDoruceniFinanciSprave = callendar;
	}
	/**
	 * Podpora
	 * @return Podpora
	 */
	public String getPodpora() {
		return podpora;
	}
	/**
	 * Podpora
	 * @param value Podpora
	 */
	public void setPodpora(final String value) {
		this.podpora = value;
	}
	/**
	 * Číselník: Typ chyby
	 * @return Číselník: Typ chyby
	 */
	public String getTypChybaK() {
		return typChybaK;
	}
	/**
	 * Číselník: Typ chyby
	 * @param typChybaK Číselník: Typ chyby
	 */
	public void setTypChybaK(final String typChybaK) {
		this.typChybaK = typChybaK;
	}
	/**
	 * Druh chyby
	 * @return Druh chyby
	 */
	public String getKindChyba() {
		return kindChyba;
	}
	/**
	 * Druh chyby
	 * @param kindChyba Druh chyby
	 */
	public void setKindChyba(final String kindChyba) {
		this.kindChyba = kindChyba;
	}
	/**
	 * Kód chyby
	 * @return Kód chyby
	 */
	public String getKodChyba() {
		return kodChyba;
	}
	/**
	 * Kód chyby
	 * @param kodChyba Kód chyby
	 */
	public void setKodChyba(final String kodChyba) {
		this.kodChyba = kodChyba;
	}
	/**
	 * Popis chyby
	 * @return Popis chyby
	 */
	public String getPopisChyba() {
		return popisChyba;
	}
	/**
	 * Popis chyby
	 * @param popisChyba Popis chyby
	 */
	public void setPopisChyba(final String popisChyba) {
		this.popisChyba = popisChyba;
	}
	/**
	 * ID chyby
	 * @return ID chyby
	 */
	public String getIdChyba() {
		return idChyba;
	}
	/**
	 * ID chyby
	 * @param idChyba ID chyby
	 */
	public void setIdChyba(final String idChyba) {
		this.idChyba = idChyba;
	}
	/**
	 * Výpis detailů chyby
	 * @return Výpis detailů chyby
	 */
	public String[] getDetailyChyba() {
		// Returns the stored array, not a copy, so writing into it alters the entity.
		// setDetailyChyba likewise keeps the caller's array.
		return detailyChyba;
	}
	/**
	 * Výpis detailů chyby
	 * @param detailyChyba Výpis detailů chyby
	 */
	public void setDetailyChyba(final String[] detailyChyba) {
		this.detailyChyba = detailyChyba;
	}
}
