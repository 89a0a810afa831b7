package cz.talretro.vo.vyk;

import cz.talretro.vo.FillAdditionalValues;
import cz.talretro.vo.adr.Stat;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;

/**
 * Hodnota objektu identifikuje položku přehledu MOSS. 
 * 
 */
@Entity
@FillAdditionalValues
public class VykMoss extends AbstractDoklVykazAPI {
	
	/**
     * cachovatelnost prislusneho objektu
     */
    public final static boolean CACHEABLE = false;
	
	/** Identifikátor*/
	private long idVykMoss;
	
	/** Kód*/
	private String kod;
	
	/** Stát dokladu*/
	private Stat statDok;
	
	/** Stát struktury*/
	private Stat statStr;
	
	/** VAT ID MOSS státu struktury*/
	private String vatIdMossStatStr;
	
	/** Název*/
	private String nazev;
	
	/** Suma základ dph*/
	private Double sumZkl;
	
	/** Suma daň dph*/
	private Double sumDph;
	
	/** Daňová sazba*/
	private Double szbDph;
	
	/** Typ sazby dph*/
	private String typSzbDphK;
	
	/** VAT číslo*/
	private String vatNumber;
	
	/** VAT sazba typ - kód*/
	private String vatRateTypeCode;
	
	/** VOES číslo*/
	private String voesNumber;
	
	/** TIN číslo*/
	private String tin;
	
	/** Suma základu v Eurech*/
	private Double sumZklEur = 0D;
	/**
	 * Suma daně v Eurech
	 */
	private Double sumDphEur = 0D;
	
	/**
	 * Měna
	 */
	private String waers;
	
	
	/** Alias pro ID_VYK_MOSS*/
	public final static String ID_VYK_MOSS = "idVykMoss";
	
	/** Alias pro ID_DOKL*/
	public final static String ID_DOKL = "idDokl";
	
	/** Alias pro MODUL*/
	public final static String MODUL = "modul";
	
	/** Alias pro KOD*/
	public final static String KOD_DOKL = "kod";
	
	/** Alias pro STAT_DOK*/
	public final static String STAT_DOK = "statDok";
	
	/** Alias pro STAT_STR*/
	public final static String STAT_STR = "statStr";
	
	/** Alias pro VAT_ID_MOSS_STAT_STR*/
	public final static String VAT_ID_MOSS_STAT_STR = "vatIdMossStatStr";
	
	/** Alias pro NAZEV*/
	public final static String NAZEV_POL = "nazev";
	
	/** Alias pro HODNOTA ZÁKLAD */
	public final static String SUM_ZKL_POL = "sumZkl";
	
	/** Alias pro HODNOTA DPH */
	public final static String SUM_DPH_POL = "sumDph";
	
	/** Alias pro HODNOTA ZÁKLAD v Eurech */
	public final static String SUM_ZKL_POL_EUR = "sumZklEur";
	
	/** Alias pro HODNOTA DPH v Eurech */
	public final static String SUM_DPH_POL_EUR = "sumDphEur";
	
	/** Alias pro SAZBA DPH*/
	public final static String SZB_DPH_POL = "szbDph";
	
	/** Alias pro TYP SAZBY DPH*/
	public final static String TYP_SZB_DPH_K = "typSzbDphK";
	

	
	/**
	 * @return the idVykMoss
	 */
	@Id
    @Column(name=ID_VYK_MOSS)
	public long getIdVykMoss() {
		// Column names come from the alias constants, so changing a constant's string maps the
		// property to a different column. KOD_DOKL and NAZEV_POL resolve to the plain columns kod
		// and nazev.
		return idVykMoss;
	}

	/**
	 * @param idVykMoss the idVykMoss to set
	 */
	public void setIdVykMoss(long idVykMoss) {
		this.idVykMoss = idVykMoss;
	}

	/**
	 * @return the kod
	 */
    @Column(name=KOD_DOKL)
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
	 * @return the nazev
	 */
    @Column(name=NAZEV_POL)
	public String getNazev() {
		return nazev;
	}

	/**
	 * @param nazev the nazev to set
	 */
	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	/**
	 * @return the sumZkl
	 */
    @Column(name=SUM_ZKL_POL)
	public Double getSumZkl() {
		// Both amounts are nullable Doubles with no default, so a new instance reads null here.
		// The Euro counterparts start at 0 instead.
		return sumZkl;
	}

	/**
	 * @param sumZkl the sumZkl to set
	 */
	public void setSumZkl(Double sumZkl) {
		this.sumZkl = sumZkl;
	}

	/**
	 * @return the sumDph
	 */
    @Column(name=SUM_DPH_POL)
	public Double getSumDph() {
		return sumDph;
	}

	/**
	 * @param sumDph the sumDph to set
	 */
	public void setSumDph(Double sumDph) {
		this.sumDph = sumDph;
	}

	/**
	 * @return the szbDph
	 */
    @Column(name=SZB_DPH_POL)
	public Double getSzbDph() {
		return szbDph;
	}

	/**
	 * @param szbDph the szbDph to set
	 */
	public void setSzbDph(Double szbDph) {
		this.szbDph = szbDph;
	}

	/**
	 * @return the typSzbDphK
	 */
    @Column(name=TYP_SZB_DPH_K)
	public String getTypSzbDphK() {
		return typSzbDphK;
	}

	/**
	 * @param typSzbDphK the typSzbDphK to set
	 */
	public void setTypSzbDphK(String typSzbDphK) {
		this.typSzbDphK = typSzbDphK;
	}

	/**
	 * @return the statDok
	 */
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="idStatDok")
	public Stat getStatDok() {
		// Lazy many-to-one, so this may be a proxy loaded on first access. statDok and statStr use
		// separate join columns and can point to different Stat rows.
		return statDok;
	}

	/**
	 * @param statDok the statDok to set
	 */
	public void setStatDok(Stat statDok) {
		this.statDok = statDok;
	}

	/**
	 * @return the statStr
	 */
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="idStatStr")
	public Stat getStatStr() {
		return statStr;
	}

	/**
	 * @param statStr the statStr to set
	 */
	public void setStatStr(Stat statStr) {
		this.statStr = statStr;
	}

	/**
	 * @return the vatIdMossStatStr
	 */

	@Column(name = VAT_ID_MOSS_STAT_STR)
	public String getVatIdMossStatStr() {
		return vatIdMossStatStr;
	}

	/**
	 * @param vatIdMossStatStr the vatIdMossStatStr to set
	 */
	public void setVatIdMossStatStr(String vatIdMossStatStr) {
		this.vatIdMossStatStr = vatIdMossStatStr;
	}
	
	/**
	 * @return VOES
	 */
	@Transient
	public String getVoesNumber() {
		// @Transient applies to voesNumber, vatNumber, vatRateTypeCode, tin and waers. These are
		// never written to or read from the table. They hold only what was set on this instance
		// and are empty again after a reload.
		return voesNumber;
	}

	/**
	 * @param voesNumber VOES
	 */
	public void setVoesNumber(String voesNumber) {
		this.voesNumber = voesNumber;
	}

	/**
	 * @return VAT číslo
	 */
	@Transient
	public String getVatNumber() {
		return vatNumber;
	}

	/**
	 * @param vatNumber VAT číslo
	 */
	public void setVatNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}

	/**
	 * @return VAT sazba typ - kód
	 */
	@Transient
	public String getVatRateTypeCode() {
		return vatRateTypeCode;
	}

	/**
	 * @param vatRateTypeCode VAT sazba typ - kód
	 */
	public void setVatRateTypeCode(String vatRateTypeCode) {
		this.vatRateTypeCode = vatRateTypeCode;
	}

	/**
	 * @return TIN číslo
	 */
	@Transient
	public String getTin() {
		return tin;
	}

	/**
	 * @param tin TIN číslo
	 */
	public void setTin(String tin) {
		this.tin = tin;
	}

	/**
	 * @return the sumZklEur
	 */
    @Column(name=SUM_ZKL_POL_EUR)
	public Double getSumZklEur() {
		// sumZklEur and sumDphEur are initialised to 0, so they read 0 rather than null until set.
		// A loaded row's value replaces the default, and the setter still accepts null.
		return sumZklEur;
	}

	/**
	 * @param sumZklEur the sumZklEur to set
	 */
	public void setSumZklEur(Double sumZklEur) {
		this.sumZklEur = sumZklEur;
	}

	/**
	 * @return the sumDphEur
	 */
    @Column(name=SUM_DPH_POL_EUR)
	public Double getSumDphEur() {
		return sumDphEur;
	}

	/**
	 * @param sumDphEur the sumDphEur to set
	 */
	public void setSumDphEur(Double sumDphEur) {
		this.sumDphEur = sumDphEur;
	}

	/**
	 * @return the waers
	 */
    @Transient
	public String getWaers() {
		return waers;
	}

	/**
	 * @param waers the waers to set
	 */
	public void setWaers(String waers) {
		this.waers = waers;
	}
	
}
