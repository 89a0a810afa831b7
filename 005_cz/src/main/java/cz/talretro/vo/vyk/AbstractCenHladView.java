/*
 * Maps the price-level columns shared by three view entities: a code, several name variants, a
 * base price, four further prices, four limit values, two tax-type codes and lazy links to Cenik
 * and CenHlad records. Mapping uses property access, so the persistence provider reads and writes
 * state only through these getters and setters. Each subclass adds its own key and extra columns
 * and inherits the rest.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;

import jakarta.persistence.Column;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;

import java.io.Serializable;

/**
 * tato trida obsahuje zalezitosti spolecne pro nasledujici tridy:
 * <br/>	- {@link cz.talretro.vo.vyk.CenyView}
 * <br/>	- {@link cz.talretro.vo.vyk.CenHladView}
 * <br/>	- {@link cz.talretro.vo.vyk.AllCenyView}
 */
@MappedSuperclass
public abstract class AbstractCenHladView extends AbstractVykaz implements Serializable{

    /**************************************************************************
     * MEMBERS
     **************************************************************************/
    public static final String KOD = "kod";
    /**
     * Each constant here and above holds the exact property name of one getter below. Code that
     * names properties by string must change together with any renamed getter.
     */
    public static final String NAZEV = "nazev";
    public static final String NAZEV_A = "nazevA";
    public static final String NAZEV_B = "nazevB";
    public static final String NAZEV_C = "nazevC";
    public static final String CENA_ZAKL = "cenaZakl";
    public static final String CENA_2 = "cena2";
    public static final String CENA_3 = "cena3";
    public static final String CENA_4 = "cena4";
    public static final String CENA_5 = "cena5";
    public static final String LIM_MNOZ_2 = "limMnoz2";
    public static final String LIM_MNOZ_3 = "limMnoz3";
    public static final String LIM_MNOZ_4 = "limMnoz4";
    public static final String LIM_MNOZ_5 = "limMnoz5";
    public static final String TYP_CENY_DPH_K = "typCenyDphK";
    public static final String TYP_SZB_DPH_K = "typSzbDphK";
    public static final String CENIK = "cenik";
    public static final String CEN_HLAD = "cenHlad";

    private String kod;
    private String nazev;
    private String nazevA;
    private String nazevB;
    private String nazevC;
    /**
     * cenaZakl is a wrapper and can hold a NULL column value. cena2 to cena5 and the limMnoz
     * fields are primitives, so a new instance starts them at 0.0 and they cannot carry NULL.
     */
    private Double cenaZakl;
    private double cena2;
    private double cena3;
    private double cena4;
    private double cena5;
    private double limMnoz2;
    private double limMnoz3;
    private double limMnoz4;
    private double limMnoz5;
    private String typCenyDphK;
    private String typSzbDphK;
    private Cenik cenik;
    private CenHlad cenHlad;

    /**************************************************************************
     * PROPERTIES
     **************************************************************************/
    @Column(name="kod")
    public String getKod() {
        return kod;
	}
	public void setKod(String kod) {
		this.kod = kod;
	}
    @Column(name="nazev")
    public String getNazev() {
        return nazev;
	}
	public void setNazev(String nazev) {
		this.nazev = nazev;
	}
    @Column(name="nazevA")
    public String getNazevA() {
        return nazevA;
	}
	public void setNazevA(String nazevA) {
		this.nazevA = nazevA;
	}
    @Column(name="nazevB")
    public String getNazevB() {
        return nazevB;
	}
	public void setNazevB(String nazevB) {
		this.nazevB = nazevB;
	}
    @Column(name="nazevC")
    public String getNazevC() {
        return nazevC;
	}
	public void setNazevC(String nazevC) {
		this.nazevC = nazevC;
	}
    @Column(name="cenaZakl")
    public Double getCenaZakl() {
        return cenaZakl;
	}
	public void setCenaZakl(Double cenaZakl) {
		this.cenaZakl = cenaZakl;
	}
    @Column(name="cena2")
    public double getCena2() {
        return cena2;
	}
	public void setCena2(double cena2) {
		this.cena2 = cena2;
	}
    @Column(name="cena3")
    public double getCena3() {
        return cena3;
	}
	public void setCena3(double cena3) {
		this.cena3 = cena3;
	}
    @Column(name="cena4")
	public double getCena4() {
		return cena4;
	}
	public void setCena4(double cena4) {
		this.cena4 = cena4;
	}
    @Column(name="cena5")
	public double getCena5() {
		return cena5;
	}
	public void setCena5(double cena5) {
		this.cena5 = cena5;
	}
    @Column(name="limMnoz2")
	public double getLimMnoz2() {
		return limMnoz2;
	}
	public void setLimMnoz2(double limMnoz2) {
		this.limMnoz2 = limMnoz2;
	}
    @Column(name="limMnoz3")
	public double getLimMnoz3() {
		return limMnoz3;
	}
	public void setLimMnoz3(double limMnoz3) {
		this.limMnoz3 = limMnoz3;
	}
    @Column(name="limMnoz4")
	public double getLimMnoz4() {
		return limMnoz4;
	}
	public void setLimMnoz4(double limMnoz4) {
		this.limMnoz4 = limMnoz4;
	}
    @Column(name="limMnoz5")
	public double getLimMnoz5() {
		return limMnoz5;
	}
	public void setLimMnoz5(double limMnoz5) {
		this.limMnoz5 = limMnoz5;
	}
    /**
     * Both tax-type values are kept as raw code strings, not as linked entities, so no lookup
     * against other records happens in this mapping.
     */
    @Column(name="typCenyDphK")
	public String getTypCenyDphK() {
		return typCenyDphK;
	}
	public void setTypCenyDphK(String typCenyDphK) {
		this.typCenyDphK = typCenyDphK;
	}
    @Column(name="typSzbDphK")
	public String getTypSzbDphK() {
		return typSzbDphK;
	}
	public void setTypSzbDphK(String typSzbDphK) {
		this.typSzbDphK = typSzbDphK;
	}
	/**
	 * The getter may return an uninitialised proxy whose data is fetched on first access, which
	 * needs an open persistence context. With insertable and updatable set to false, idCenik is
	 * read-only through this mapping, so setCenik changes only the in-memory object and never the
	 * stored key.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="idCenik", insertable = false, updatable = false)
	public Cenik getCenik() {
		return cenik;
	}
	public void setCenik(Cenik cenik) {
		this.cenik = cenik;
	}
	/**
	 * Same lazy, read-only mapping as cenik, over idCenHlad. Replacing the CenHlad here is not
	 * written back on flush.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
    @JoinColumn(name="idCenHlad", insertable = false, updatable = false)
	public CenHlad getCenHlad() {
		return cenHlad;
	}
	public void setCenHlad(CenHlad cenHlad) {
		this.cenHlad = cenHlad;
	}

}
