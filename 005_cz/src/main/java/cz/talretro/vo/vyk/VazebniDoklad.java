package cz.talretro.vo.vyk;

import cz.talretro.service.util.MathBL;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.w.Uzivatel;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Hodnota objektu identifikuje vazební doklad.
 * 
 */
@Entity
public class VazebniDoklad extends AbstractDoklVykazAPI implements Serializable {
	
	/**
     * cachovatelnost prislusneho objektu
     */
    public final static boolean CACHEABLE = false;
    
    
    /**
     * Each string equals the name of a property of this class. ZBYVA_UHRADIT and ZBYVA_UHRADIT_MEN
     * name the transient derived values, which have no column. Renaming a property without its
     * constant leaves the two out of step.
     */
    public final static String ID_VAZEBNI_DOKLAD = "idVazebniDoklad";
    
    public final static String ID_VAZBY = "idVazby";
    
    public final static String TYP_VAZBY_K = "typVazbyK";
    
    public final static String STORNO = "storno";
    
    public final static String MODUL_K = "modulK";
    
    public final static String KOD = "kod";
    
    public final static String VAR_SYM = "varSym";
    
    public final static String DAT_VYST = "datVyst";
    
    public final static String DAT_UCTO = "datUcto";
    
    public final static String SUM_CELKEM = "sumCelkem";
    
    public final static String SUM_CELKEM_MEN = "sumCelkemMen";
    
    public final static String POPIS = "popis";
    
    public final static String POZNAM = "poznam";
    
    public final static String UROVEN = "uroven";
    
    public final static String STAV_K = "stavK";
    
    public final static String NAZ_FIRMY = "nazFirmy";
    
    public final static String MESTO = "mesto";
    
    public final static String JUH_SUM = "juhSum";
    
    public final static String JUH_SUM_MEN = "juhSumMen";
    
    public final static String ZBYVA_UHRADIT = "zbyvaUhradit";
    
    public final static String ZBYVA_UHRADIT_MEN = "zbyvaUhraditMen";
    
    public final static String TYP_DOKL = "typDokl";
    
    public final static String MENA = "mena";

	public final static String UZIVATEL = "uzivatel";
    
    
    /** Identifikátor objektu*/
    private long idVazebniDoklad;
    
    /** Identifikátor vazby*/
    private long idVazby;
    
    /** Typ vazby*/
    private String typVazbyK;
    
    /** Příznak storna*/
    private boolean storno;
    
    /** Modul, do kterého doklad patří*/
    private String modulK;
    
    /** Kód dokladu*/
    private String kod;
    
    /** Variabilní symbol*/
    private String varSym;
    
    /** Datum vystavení dokladu*/
    private Calendar datVyst;
    
    /** Datum účtování dokladu*/
    private Calendar datUcto;
    
    /** Celková částka dokladu*/
    private double sumCelkem;
    
    /** Celková částka dokladu v cizí měně*/
    private double sumCelkemMen;
    
    /** Popis dokladu*/
    private String popis;
    
    /** Poznámka dokladu*/
    private String poznam;
    
    /** Úroveň*/
    private int uroven;
    
    /** Stav dokladu*/
    private String stavK;
    
    /** Název firmy*/
    private String nazFirmy;
    
    /** Město*/
    private String mesto;
    
    /** Částka uhrazená dokladu*/
    private Double juhSum;
    
    /** Částka uhrazená dokladu v cizí měně*/
    private Double juhSumMen;
    
    /** Typ dokladu*/
    private TypDokl typDokl;
    
    /** Číselník měny*/
    private Mena mena;

	/**
	 * Odpovedna osoba z dokladu.
	 */
	private Uzivatel uzivatel;
    
    
	/**
	 * @return the idVazebniDoklad
	 */
	@Id
    @Column(name="idVazebniDoklad")
	public long getIdVazebniDoklad() {
		// The mapping annotations sit on the getters, so the provider reads and writes state
		// through these accessors. Every getter not marked @Transient is persisted, and a new
		// getter/setter pair would become a mapped column too.
		return idVazebniDoklad;
	}
	
	/**
	 * @param idVazebniDoklad the idVazebniDoklad to set
	 */
	public void setIdVazebniDoklad(long idVazebniDoklad) {
		// With property access the provider also calls the setters when it loads a row, so any
		// logic added to a setter runs on every load.
		this.idVazebniDoklad = idVazebniDoklad;
	}
	
	/**
	 * @return the idVazby
	 */
    @Column(name="idVazby")
	public long getIdVazby() {
		return idVazby;
	}
	
	/**
	 * @param idVazby the idVazby to set
	 */
	public void setIdVazby(long idVazby) {
		this.idVazby = idVazby;
	}
	
	/**
	 * @return the typVazbyK
	 */
    @Column(name="TypVazbyK")
	public String getTypVazbyK() {
		// Column names here are literals starting with a capital letter, while the constants above
		// are lower case. The constants do not feed the mappings, so editing one does not move a
		// column.
		return typVazbyK;
	}
	
	/**
	 * @param typVazbyK the typVazbyK to set
	 */
	public void setTypVazbyK(String typVazbyK) {
		this.typVazbyK = typVazbyK;
	}
	
	/**
	 * @return the storno
	 */
    @Column(name="Storno")
	public boolean isStorno() {
		return storno;
	}
	
	/**
	 * @param storno the storno to set
	 */
	public void setStorno(boolean storno) {
		this.storno = storno;
	}
	
	/**
	 * @return the modulK
	 */
    @Column(name="ModulK")
	public String getModulK() {
		return modulK;
	}
	
	/**
	 * @param modulK the modulK to set
	 */
	public void setModulK(String modulK) {
		this.modulK = modulK;
	}
	
	/**
	 * @return the kod
	 */
    @Column(name="Kod")
	public String getKod() {
		return kod;
	}
	
	/**
	 * @param kod the kod to set
	 */
	public void setKod(String kod) {
		this.kod = kod;
	}
	
	/**
	 * @return the varSym
	 */
    @Column(name="VarSym")
	public String getVarSym() {
		return varSym;
	}
	
	/**
	 * @param varSym the varSym to set
	 */
	public void setVarSym(String varSym) {
		this.varSym = varSym;
	}
	
	/**
	 * @return the datVyst
	 */
    @Column(name="DatVyst")
	public Calendar getDatVyst() {
		return datVyst;
	}
	
	/**
	 * @param datVyst the datVyst to set
	 */
	public void setDatVyst(Calendar datVyst) {
		this.datVyst = datVyst;
	}
	
	/**
	 * @return the datUcto
	 */
    @Column(name="DatUcto")
	public Calendar getDatUcto() {
		return datUcto;
	}
	
	/**
	 * @param datUcto the datUcto to set
	 */
	public void setDatUcto(Calendar datUcto) {
		this.datUcto = datUcto;
	}
	
	/**
	 * @return the sumCelkem
	 */
    @Column(name="SumCelkem")
	public double getSumCelkem() {
		// The field is primitive, so it is 0 on a new instance and cannot hold null. Unlike
		// juhSum, it has no way to say "no value".
		return sumCelkem;
	}
	
	/**
	 * @param sumCelkem the sumCelkem to set
	 */
	public void setSumCelkem(double sumCelkem) {
		this.sumCelkem = sumCelkem;
	}
	
	/**
	 * @return the sumCelkemMen
	 */
    @Column(name="SumCelkemMen")
	public double getSumCelkemMen() {
		return sumCelkemMen;
	}
	
	/**
	 * @param sumCelkemMen the sumCelkemMen to set
	 */
	public void setSumCelkemMen(double sumCelkemMen) {
		this.sumCelkemMen = sumCelkemMen;
	}
	
	/**
	 * @return the popis
	 */
    @Column(name="Popis")
	public String getPopis() {
		return popis;
	}
	
	/**
	 * @param popis the popis to set
	 */
	public void setPopis(String popis) {
		this.popis = popis;
	}
	
	/**
	 * @return the poznam
	 */
    @Column(name="Poznam")
	public String getPoznam() {
		return poznam;
	}
	
	/**
	 * @param poznam the poznam to set
	 */
	public void setPoznam(String poznam) {
		this.poznam = poznam;
	}
	
	/**
	 * @return the uroven
	 */
    @Column(name="Uroven")
	public int getUroven() {
		return uroven;
	}
	
	/**
	 * @param uroven the uroven to set
	 */
	public void setUroven(int uroven) {
		this.uroven = uroven;
	}
	
	
	/**
	 * @return the stavK
	 */
    @Column(name="StavK")
	public String getStavK() {
		return stavK;
	}
	
	/**
	 * @param stavK the stavK to set
	 */
	public void setStavK(String stavK) {
		this.stavK = stavK;
	}
	
	/**
	 * @return the nazFirmy
	 */
    @Column(name="NazFirmy")
	public String getNazFirmy() {
		return nazFirmy;
	}
	
	/**
	 * @param nazFirmy the nazFirmy to set
	 */
	public void setNazFirmy(String nazFirmy) {
		this.nazFirmy = nazFirmy;
	}
	
	/**
	 * @return the mesto
	 */
    @Column(name="Mesto")
	public String getMesto() {
		return mesto;
	}
	
	/**
	 * @param mesto the mesto to set
	 */
	public void setMesto(String mesto) {
		this.mesto = mesto;
	}
	
	/**
	 * @return the juhSum
	 */
    @Column(name="JuhSum")
	public Double getJuhSum() {
		// Nullable. Null means there is no payment figure, and it makes getZbyvaUhradit return
		// null instead of the full sumCelkem.
		return juhSum;
	}
	
	/**
	 * @param juhSum the juhSum to set
	 */
	public void setJuhSum(Double juhSum) {
		this.juhSum = juhSum;
	}
	
	/**
	 * @return the juhSumMen
	 */
    @Column(name="JuhSumMen")
	public Double getJuhSumMen() {
		return juhSumMen;
	}
	
	/**
	 * @param juhSumMen the juhSumMen to set
	 */
	public void setJuhSumMen(Double juhSumMen) {
		this.juhSumMen = juhSumMen;
	}
	
	/**
	 * @return částka zbývající k úhradě, nebo null bez údaje o úhradě
	 */
    @Transient
	public Double getZbyvaUhradit() {
		// This is not persisted and is recomputed on every call from sumCelkem minus juhSum, then
		// passed through MathBL.roundFraction. For example, sumCelkem 1210.00 with juhSum 1000.00
		// gives 210.00 before rounding. An overpayment such as 100 minus 150 gives -50 before
		// rounding. A null juhSum gives null, not 1210.
		return this.getJuhSum() != null ? Double.valueOf(MathBL.roundFraction(getSumCelkem() - this.getJuhSum().doubleValue())) : null ;
	}
	
	/**
	 * @return částka zbývající k úhradě v cizí měně, nebo null bez údaje o úhradě
	 */
    @Transient
	public Double getZbyvaUhraditMen() {
		// Same rule in the foreign currency, pairing sumCelkemMen only with juhSumMen. A null
		// juhSumMen gives null even when juhSum is set, so the two remaining amounts can differ in
		// presence.
		return this.getJuhSumMen() != null ? Double.valueOf(MathBL.roundFraction(getSumCelkemMen() - this.getJuhSumMen().doubleValue())) : null ;
	}
	
	/**
	 * @return the typDokl
	 */
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="idTypDokl")
	public TypDokl getTypDokl() {
		// The mapping is lazy, so this may return a proxy that is loaded on first access. That
		// access needs the persistence context still open.
		return typDokl;
	}
	
	/**
	 * @param typDokl the typDokl to set
	 */
	public void setTypDokl(TypDokl typDokl) {
		this.typDokl = typDokl;
	}
	
	/**
	 * @return the mena
	 */
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="idMeny")
	public Mena getMena() {
		return mena;
	}
	
	/**
	 * @param mena the mena to set
	 */
	public void setMena(Mena mena) {
		this.mena = mena;
	}

	/**
	 * @return Odpovedna osoba z dokladu.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idUziv")
	public Uzivatel getUzivatel() {
		return uzivatel;
	}

	/**
	 * @param uzivatel uzivatel
	 */
	public void setUzivatel(Uzivatel uzivatel) {
		this.uzivatel = uzivatel;
	}
	
}
