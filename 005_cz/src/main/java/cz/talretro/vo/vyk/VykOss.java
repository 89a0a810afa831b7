package cz.talretro.vo.vyk;

import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.ucto.Mena;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.util.Calendar;

/**
 * Hodnoty objektu tvoří položky přehledů typu OSS.
 * 
 */
@Entity
public class VykOss extends AbstractDoklVykazAPI {
	
	
	/**
     * Cachovatelnost tridy
     */
    public final static boolean CACHEABLE = false;
	
	/** Identifikátor*/
	private long idVykOss;
	
	/** Vazba na doklad*/
	private String doklad;
	
	/** Číslo došlého dokladu*/
	private String cisDosle;
	
	/** Pořadové číslo položky*/
	private int cisRadPol;
	
	/** Kód modulu*/
	private String modulK;
	
	/** Název */
	private String nazev;
	
	/** Procentní sazba dph */
	private Double szbDph;
	
	/** Suma dph */
	private Double sumDph;
	
	/** Suma základ */
	private Double sumZkl;
	
	/** Suma daň v Eurech */
	private Double sumDphEur;
	
	/** Dopočtená daň */
	private Double sumDphVypocteno;
	
	/** Suma základ v Eurech */
	private Double sumZklEur;
	
	/** Suma daň v měně dokladu */
	private Double sumDphMen;
	
	/** Suma základ v měně dokladu */
	private Double sumZklMen;
	
	/** Číselník měny*/
	private Mena mena;
	
	/** Typ sazby dph */
	private String typSzbDphK;
	
	/**
	 * Stát provozovny
	 */
	private Stat statProvozovny;
	
	/**
	 * Stat spotřeby
	 */
	private Stat statSpotreby;
	
	/** 
	 * Duzp
	 */
	private Calendar duzpUcto;
	
	/**
	 * Datum vystavení
	 */
	private Calendar datVyst;
	
	/**
	 * Datum účtování
	 */
	private Calendar datUcto;
	
	/**
	 * Dič provozovny
	 */
	private String dicProvozovny;
	
	/**
	 * VAT ID provozovny
	 */
	private String vatIdProvozovny;
	
	/**
	 * Typ dodani
	 */
	private String typDodani;
	
	/**
	 * Kód plnění
	 */
	private String kodPlneniK;
	
	/** Alias pro ID_VYK_OSS*/
	public final static String ID_VYK_OSS = "idVykOss";
	
	/** Alias pro DOKLAD*/
	public final static String DOKLAD = "doklad";
	
	/** Alias pro CIS_DOSLE*/
	public final static String CIS_DOSLE = "cisDosle";
	
	/** Alias pro CIS_RAD_POL*/
	public final static String CIS_RAD_POL = "cisRadPol";
	
	/** Alias pro MODUL_K*/
	public final static String MODUL_K = "modulK";
	
	/** Alias pro NAZEV*/
	public final static String NAZEV = "nazev";
	
	/** Alias pro SZB_DPH*/
	public final static String SZB_DPH = "szbDph";
	
	/** Alias pro SUM_DPH*/
	public final static String SUM_DPH = "sumDph";
	
	/** Alias pro SUM_ZKL*/
	public final static String SUM_ZKL = "sumZkl";
	
	/** Alias pro SUM_DPH_EUR*/
	public final static String SUM_DPH_EUR = "sumDphEur";
	
	/** Alias pro SUM_DPH_VYPOCTENO*/
	public final static String SUM_DPH_VYPOCTENO = "sumDphVypocteno";
	
	/** Alias pro SUM_ZKL_EUR*/
	public final static String SUM_ZKL_EUR = "sumZklEur";
	
	/** Alias pro SUM_DPH_MEN*/
	public final static String SUM_DPH_MEN = "sumDphMen";
	
	/** Alias pro SUM_ZKL_MEN*/
	public final static String SUM_ZKL_MEN = "sumZklMen";
	
	/** Alias pro TYP_SZB_DPH_K*/
	public final static String TYP_SZB_DPH_K = "typSzbDphK";
	
	/** Alias pro MENA*/
	public final static String MENA = "mena";
	
	
	/** Alias pro STAT_PROVOZOVNY*/
	public final static String STAT_PROVOZOVNY = "statProvozovny";
	
	/** Alias pro STAT_SPOTREBY*/
	public final static String STAT_SPOTREBY = "statSpotreby";
	
	/** Alias pro DUZP_UCTO*/
	public final static String DUZP_UCTO = "duzpUcto";
	
	/** Alias pro DAT_VYST*/
	public final static String DAT_VYST = "datVyst";
	
	/** Alias pro DAT_UCTO*/
	public final static String DAT_UCTO = "datUcto";
	
	/** Alias pro DIC_PROVOZOVNY*/
	public final static String DIC_PROVOZOVNY = "dicProvozovny";
	
	/** Alias pro VAT_ID_PROVOZOVNY*/
	public final static String VAT_ID_PROVOZOVNY = "vatIdProvozovny";
	
	/** Alias pro TYP_DODANI*/
	public final static String TYP_DODANI = "typDodani";
	
	/** Alias pro KOD_PLNENI_K*/
	public final static String KOD_PLNENI_K = "kodPlneniK";
	
	
	
	/**
	 * @return the idVykOss
	 */
	@Id
    @Column(name=ID_VYK_OSS)
	public long getIdVykOss() {
		// Getter annotations select property access, and every column name comes from a constant
		// above. Editing a constant's string remaps that property to another column.
		return idVykOss;
	}

	/**
	 * @param idVykOss the idVykOss to set
	 */
	public void setIdVykOss(long idVykOss) {
		this.idVykOss = idVykOss;
	}

	/**
	 * @return the doklad
	 */
    @Column(name=DOKLAD)
	public String getDoklad() {
		return doklad;
	}

	/**
	 * @param doklad the doklad to set
	 */
	public void setDoklad(String doklad) {
		this.doklad = doklad;
	}

	/**
	 * @return the cisDosle
	 */
    @Column(name=CIS_DOSLE)
	public String getCisDosle() {
		return cisDosle;
	}

	/**
	 * @param cisDosle the cisDosle to set
	 */
	public void setCisDosle(String cisDosle) {
		this.cisDosle = cisDosle;
	}

	/**
	 * @return the cisRadPol
	 */
    @Column(name=CIS_RAD_POL)
	public int getCisRadPol() {
		// The field is primitive, so it defaults to 0 on a new instance and cannot represent a
		// missing order number.
		return cisRadPol;
	}

	/**
	 * @param cisRadPol the cisRadPol to set
	 */
	public void setCisRadPol(int cisRadPol) {
		this.cisRadPol = cisRadPol;
	}

	/**
	 * @return the modulK
	 */
    @Column(name=MODUL_K)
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
	 * @return the nazev
	 */
    @Column(name=NAZEV)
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
	 * @return the szbDph
	 */
    @Column(name=SZB_DPH)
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
	 * @return the sumDph
	 */
    @Column(name=SUM_DPH)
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
	 * @return sumZkl
	 */
    @Column(name=SUM_ZKL)
	public Double getSumZkl() {
		return sumZkl;
	}

	
	/**
	 * @param sumZkl sumZkl
	 */
	public void setSumZkl(Double sumZkl) {
		this.sumZkl = sumZkl;
	}

	/**
	 * @return the sumDphEur
	 */
    @Column(name=SUM_DPH_EUR)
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
	 * @return the sumDphVypocteno
	 */
    @Column(name=SUM_DPH_VYPOCTENO)
	public Double getSumDphVypocteno() {
		// Stored in its own column, independently of sumDph. Nothing in this class derives one
		// from the other or keeps them equal.
		return sumDphVypocteno;
	}
	
	/**
	 * @param sumDphVypoctenoEur the sumDphVypocteno to set
	 */
	public void setSumDphVypocteno(Double sumDphVypoctenoEur) {
		this.sumDphVypocteno = sumDphVypoctenoEur;
	}
	
	/**
	 * @return the sumZklEur
	 */
    @Column(name=SUM_ZKL_EUR)
	public Double getSumZklEur() {
		return sumZklEur;
	}

	/**
	 * @param sumZklEur the sumZklEur to set
	 */
	public void setSumZklEur(Double sumZklEur) {
		this.sumZklEur = sumZklEur;
	}
	
	/**
	 * @return sumDphMen
	 */
    @Column(name=SUM_DPH_MEN)
	public Double getSumDphMen() {
		return sumDphMen;
	}

	/**
	 * @param sumDphMen sumDphMen
	 */
	public void setSumDphMen(Double sumDphMen) {
		this.sumDphMen = sumDphMen;
	}
	
	/**
	 * @return sumZklMen
	 */
    @Column(name=SUM_ZKL_MEN)
	public Double getSumZklMen() {
		return sumZklMen;
	}

	/**
	 * @param sumZklMen sumZklMen
	 */
	public void setSumZklMen(Double sumZklMen) {
		this.sumZklMen = sumZklMen;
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
     * Lazy many-to-one, so this may be a proxy loaded on first access. statProvozovny and
     * statSpotreby have separate join columns and may reference the same Stat.
     */
    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="idStatProvozovny")
	public Stat getStatProvozovny() {
		return statProvozovny;
	}

	/**
	 * The provider calls this when loading a row, so logic added here runs on every load, not only
	 * on user edits.
	 */
	public void setStatProvozovny(Stat statProvozovny) {
		this.statProvozovny = statProvozovny;
	}

    @ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="idStatSpotreby")
	public Stat getStatSpotreby() {
		return statSpotreby;
	}

	public void setStatSpotreby(Stat statSpotreby) {
		this.statSpotreby = statSpotreby;
	}

    /**
     * duzpUcto, datVyst and datUcto are three separate columns. None is derived from another in
     * this class.
     */
    @Column(name=DUZP_UCTO)
	public Calendar getDuzpUcto() {
		return duzpUcto;
	}

	public void setDuzpUcto(Calendar duzpUcto) {
		this.duzpUcto = duzpUcto;
	}

    @Column(name=DAT_VYST)
	public Calendar getDatVyst() {
		return datVyst;
	}

	public void setDatVyst(Calendar datVyst) {
		this.datVyst = datVyst;
	}

    @Column(name=DAT_UCTO)
	public Calendar getDatUcto() {
		return datUcto;
	}

	public void setDatUcto(Calendar datUcto) {
		this.datUcto = datUcto;
	}

    @Column(name=DIC_PROVOZOVNY)
	public String getDicProvozovny() {
		return dicProvozovny;
	}

	public void setDicProvozovny(String dicProvozovny) {
		this.dicProvozovny = dicProvozovny;
	}

    @Column(name=VAT_ID_PROVOZOVNY)
	public String getVatIdProvozovny() {
		return vatIdProvozovny;
	}

	public void setVatIdProvozovny(String vatIdProvozovny) {
		this.vatIdProvozovny = vatIdProvozovny;
	}

    @Column(name=TYP_DODANI)
	public String getTypDodani() {
		return typDodani;
	}

	public void setTypDodani(String typDodani) {
		this.typDodani = typDodani;
	}
	
	/**
	 * @return kodPlneniK
	 */
	public String getKodPlneniK() {
		// This getter has no mapping annotation, yet under property access it is still persisted
		// under the default column name kodPlneniK. Only @Transient would exclude it.
		return kodPlneniK;
	}

	/**
	 * @param kodPlneniK kodPlneniK
	 */
	public void setKodPlneniK(String kodPlneniK) {
		this.kodPlneniK = kodPlneniK;
	}

}
