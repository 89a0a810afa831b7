/*
 * Holds the columns that PracPomView and PracPomPodanoView share, plus lazy many-to-one links to
 * OsobaHlav, PracPom and TypPracPom. The @Id on getIdPracPomView gives property access, so the
 * provider fills the object through the setters, which only assign and fire no change events. Each
 * subclass is an entity of its own that maps these same properties, and the int getId required by
 * the supertype is derived from the long view id.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.WSReportable;
import cz.talretro.vo.vyk.AbstractVykaz;

import jakarta.persistence.Column;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Transient;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A mapped superclass has no table of its own, and queries cannot target it; only its entity
 * subclasses can be loaded.
 */
@MappedSuperclass
public abstract class PracPomViewAbstract extends AbstractVykaz implements Serializable, WSReportable {
	
	// Base view info
	public static final boolean CACHEABLE = false;
	
	// Property constants
	public static final String ID_PRAC_POM_VIEW = "idPracPomView";
	public static final String OSB_CIS = "osbCis";
	public static final String JMENO = "jmeno";
	public static final String PRIJMENI = "prijmeni";
	public static final String ZACATEK = "zacatek";
	public static final String NASTUP = "nastup";
	public static final String KONEC_POMERU = "konecPomeru";
	public static final String KOD = "kod";
	public static final String NAZEV = "nazev";
	public static final String PLATI_OD = "platiOd";
	public static final String PLATI_DO = "platiDo";
	public static final String AKTIVNI_OD = "aktivniOd";
	public static final String AKTIVNI_DO = "aktivniDo";
	public static final String HLAVNI = "hlavni";
	public static final String ZAM_NENASTOUPIL = "zamNenastoupil";
	public static final String PRAC_ROZVRH_K = "pracRozvrhK";
	public static final String UVAZ_HOD_TYDNE = "uvazHodTydne";
	public static final String UVAZ_DNU_TYDNE = "uvazDnuTydne";
	public static final String UVAZ_HOD_DENNE = "uvazHodDenne";
	public static final String SLEVA_S_P_FIRMA = "slevaSPFirma";
	public static final String DUVOD_SLEVA_S_P_FIRMA_K = "duvodSlevaSPFirmaK";
	public static final String SLEVA_SP_FIRMA_OD = "slevaSpFirmaOd";
	public static final String SLEVA_SP_FIRMA_DO = "slevaSpFirmaDo";
	public static final String KOD_CSSZ_P_P = "kodCsszPP";
	public static final String SKUTECNY_NASTUP = "skutecnyNastup";
	public static final String ID_PPV = "idPpv";
	public static final String PLATI_OD_OSOBA = "platiOdOsoba";
	public static final String PLATI_DO_OSOBA = "platiDoOsoba";
	public static final String ID_OSOBA = "idOsoba";
	public static final String PLATNOST_ODE_DNE = "platnostOdeDne";
	public static final String OSOBA_HLAV = "osobaHlav";
	public static final String PRAC_POM = "pracPom";
	public static final String TYP_PRAC_POM = "typPracPom";
	
	// Fields
	private long idPracPomView;
	private String osbCis;
	private String jmeno;
	private String prijmeni;
	private Calendar zacatek;
	private Calendar nastup;
	private Calendar konecPomeru;
	private String kod;
	private String nazev;
	private Calendar platiOd;
	private Calendar platiDo;
	private Calendar aktivniOd;
	private Calendar aktivniDo;
	private boolean hlavni;
	private boolean zamNenastoupil;
	private String pracRozvrhK;
	private double uvazHodTydne;
	private Integer uvazDnuTydne;
	private double uvazHodDenne;
	private String kodCsszPP;
	private Calendar skutecnyNastup;
	private String idPpv;
	private Calendar platiOdOsoba;
	private Calendar platiDoOsoba;
	private int idOsoba;
	private Calendar platnostOdeDne;
	private boolean slevaSPFirma;
	private String duvodSlevaSPFirmaK;
	private Calendar slevaSpFirmaOd;
	private Calendar slevaSpFirmaDo;
	private OsobaHlav osobaHlav;
	private PracPom pracPom;
	private TypPracPom typPracPom;

	/**
	 * Public no-argument constructor, needed because the provider creates the subclass entities
	 * reflectively and their implicit constructors call this one.
	 */
	public PracPomViewAbstract() {}


	@Override
	@Transient
	public int getId() {
		return (int)getIdPracPomView();
	}

	/**
	 * The sole identifier of the view rows; there is no generator, so the value is read from the
	 * source exactly as stored.
	 */
	@Id
	@Column(name = ID_PRAC_POM_VIEW)
	public long getIdPracPomView() { return idPracPomView; }

	public void setIdPracPomView(long idPracPomView) { this.idPracPomView = idPracPomView; }

	@Column(name = OSB_CIS)
	public String getOsbCis() { return osbCis; }

	public void setOsbCis(String osbCis) { this.osbCis = osbCis; }

	@Column(name = JMENO)
	public String getJmeno() { return jmeno; }

	public void setJmeno(String jmeno) { this.jmeno = jmeno; }
	
	@Column(name = PRIJMENI)
	public String getPrijmeni() { return prijmeni; }

	public void setPrijmeni(String prijmeni) { this.prijmeni = prijmeni; }

	@Column(name = ZACATEK)
	public Calendar getZacatek() { return zacatek; }

	public void setZacatek(Calendar zacatek) { this.zacatek = zacatek; }

	@Column(name = NASTUP)
	public Calendar getNastup() { return nastup; }

	public void setNastup(Calendar nastup) { this.nastup = nastup; }

	@Column(name = KONEC_POMERU)
	public Calendar getKonecPomeru() { return konecPomeru; }

	public void setKonecPomeru(Calendar konecPomeru) { this.konecPomeru = konecPomeru; }

	@Column(name = KOD)
	public String getKod() { return kod; }

	public void setKod(String kod) { this.kod = kod; }

	@Column(name = NAZEV)
	public String getNazev() { return nazev; }

	public void setNazev(String nazev) { this.nazev = nazev; }

	@Column(name = PLATI_OD)
	public Calendar getPlatiOd() { return platiOd; }

	public void setPlatiOd(Calendar platiOd) { this.platiOd = platiOd; }

	@Column(name = PLATI_DO)
	public Calendar getPlatiDo() { return platiDo; }

	public void setPlatiDo(Calendar platiDo) { this.platiDo = platiDo; }

	@Column(name = AKTIVNI_OD)
	public Calendar getAktivniOd() { return aktivniOd; }

	public void setAktivniOd(Calendar aktivniOd) { this.aktivniOd = aktivniOd; }

	@Column(name = AKTIVNI_DO)
	public Calendar getAktivniDo() { return aktivniDo; }

	public void setAktivniDo(Calendar aktivniDo) { this.aktivniDo = aktivniDo; }

	/**
	 * For is-prefixed boolean getters, property access derives the property names hlavni and
	 * zamNenastoupil, which match the constants.
	 */
	@Column(name = HLAVNI)
	public boolean isHlavni() { return hlavni; }

	public void setHlavni(boolean hlavni) { this.hlavni = hlavni; }

	@Column(name = ZAM_NENASTOUPIL)
	public boolean isZamNenastoupil() { return zamNenastoupil; }

	public void setZamNenastoupil(boolean zamNenastoupil) { this.zamNenastoupil = zamNenastoupil; }

	@Column(name = PRAC_ROZVRH_K)
	public String getPracRozvrhK() { return pracRozvrhK; }

	public void setPracRozvrhK(String pracRozvrhK) { this.pracRozvrhK = pracRozvrhK; }

	@Column(name = UVAZ_HOD_TYDNE)
	public double getUvazHodTydne() { return uvazHodTydne; }

	public void setUvazHodTydne(double uvazHodTydne) { this.uvazHodTydne = uvazHodTydne; }

	/**
	 * An Integer, unlike the neighbouring double columns, so a missing value reads as null instead
	 * of requiring a number.
	 */
	@Column(name = UVAZ_DNU_TYDNE)
	public Integer getUvazDnuTydne() { return uvazDnuTydne; }

	public void setUvazDnuTydne(Integer uvazDnuTydne) { this.uvazDnuTydne = uvazDnuTydne; }

	@Column(name = UVAZ_HOD_DENNE)
	public double getUvazHodDenne() { return uvazHodDenne; }

	public void setUvazHodDenne(double uvazHodDenne) { this.uvazHodDenne = uvazHodDenne; }

	/**
	 * JavaBeans naming turns isSlevaSPFirma into property slevaSPFirma, matching SLEVA_S_P_FIRMA,
	 * while the related dates use the spelling slevaSpFirmaOd and slevaSpFirmaDo.
	 */
	@Column(name = SLEVA_S_P_FIRMA)
	public boolean isSlevaSPFirma() { return slevaSPFirma; }

	public void setSlevaSPFirma(boolean slevaSPFirma) { this.slevaSPFirma = slevaSPFirma; }

	@Column(name = DUVOD_SLEVA_S_P_FIRMA_K)
	public String getDuvodSlevaSPFirmaK() { return duvodSlevaSPFirmaK; }

	public void setDuvodSlevaSPFirmaK(String duvodSlevaSPFirmaK) { this.duvodSlevaSPFirmaK = duvodSlevaSPFirmaK; }

	@Column(name = SLEVA_SP_FIRMA_OD)
	public Calendar getSlevaSpFirmaOd() { return slevaSpFirmaOd; }

	public void setSlevaSpFirmaOd(Calendar slevaSpFirmaOd) { this.slevaSpFirmaOd = slevaSpFirmaOd; }

	@Column(name = SLEVA_SP_FIRMA_DO)
	public Calendar getSlevaSpFirmaDo() { return slevaSpFirmaDo; }

	public void setSlevaSpFirmaDo(Calendar slevaSpFirmaDo) { this.slevaSpFirmaDo = slevaSpFirmaDo; }

	@Column(name = KOD_CSSZ_P_P)
	public String getKodCsszPP() { return kodCsszPP; }

	public void setKodCsszPP(String kodCsszPP) { this.kodCsszPP = kodCsszPP; }

	@Column(name = SKUTECNY_NASTUP)
	public Calendar getSkutecnyNastup() { return skutecnyNastup; }

	public void setSkutecnyNastup(Calendar skutecnyNastup) { this.skutecnyNastup = skutecnyNastup; }
	
	@Column(name = ID_PPV)
	public String getIdPpv() { return idPpv; }

	public void setIdPpv(String idPpv) { this.idPpv = idPpv; }

	/**
	 * platiOdOsoba and platiDoOsoba are columns of their own, separate from platiOd and platiDo.
	 */
	@Column(name = PLATI_OD_OSOBA)
	public Calendar getPlatiOdOsoba() { return platiOdOsoba; }

	public void setPlatiOdOsoba(Calendar platiOdOsoba) { this.platiOdOsoba = platiOdOsoba; }

	@Column(name = PLATI_DO_OSOBA)
	public Calendar getPlatiDoOsoba() { return platiDoOsoba; }

	public void setPlatiDoOsoba(Calendar platiDoOsoba) { this.platiDoOsoba = platiDoOsoba; }

	/**
	 * A plain int column, mapped separately from the osobaHlav link, which joins through
	 * idOsobaHlav.
	 */
	@Column(name = ID_OSOBA)
	public int getIdOsoba() { return idOsoba; }

	public void setIdOsoba(int idOsoba) { this.idOsoba = idOsoba; }

	@Column(name = PLATNOST_ODE_DNE)
	public Calendar getPlatnostOdeDne() { return platnostOdeDne; }

	public void setPlatnostOdeDne(Calendar platnostOdeDne) { this.platnostOdeDne = platnostOdeDne; }

	/**
	 * Fetched lazily: the provider returns a proxy and queries OsobaHlav on first use, which needs
	 * an open session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idOsobaHlav")
	public OsobaHlav getOsobaHlav() { return osobaHlav; }

	public void setOsobaHlav(OsobaHlav osobaHlav) { this.osobaHlav = osobaHlav; }

	/**
	 * Lazy like osobaHlav, joined through column idPracPom.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idPracPom")
	public PracPom getPracPom() { return pracPom; }

	public void setPracPom(PracPom pracPom) { this.pracPom = pracPom; }

	/**
	 * Also lazy, joined through column idTypPracPom.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idTypPracPom")
	public TypPracPom getTypPracPom() { return typPracPom; }

	public void setTypPracPom(TypPracPom typPracPom) { this.typPracPom = typPracPom; }
}
