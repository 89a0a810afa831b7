package cz.talretro.vo.mzdy;

import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.vyk.AbstractVykaz;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Transient;

import java.io.Serializable;
import java.util.Calendar;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;

/**
 * Entitni trida uchovavajici data o prehledu pracovnich pomeru pro JMHZ.
 * 
 */
@Entity
public class PrehledPracPomJmhz extends AbstractVykaz implements Serializable {

	/** Priznak cachovani tridy, vychozi je false */
	public static final boolean CACHEABLE = false;

	
	//PROPERTY
	/** (Soukromy) klic tridy v ORM */
	public static final String ID_PREHLED_PRAC_POM_JMHZ = "idPrehledPracPomJmhz";
	/** Osobni cislo zamestnance */
	public static final String OSB_CIS = "osbCis";
	/** Jmeno osoby, pro kterou vykazujete pracovni pomer */
	public static final String JMENO = "jmeno";
	/** Datum zacatku pracovniho pomeru */
	public static final String ZACATEK = "zacatek";
	/** Datum ukonceni pracovniho pomeru */
	public static final String KONEC_POMERU = "konecPomeru";
	/** Priznak, ze zamestnanec nenastoupil */
	public static final String ZAM_NENASTOUPIL = "zamNenastoupil";
	/** Identifikator PPV */
	public static final String ID_PPV = "idPpv";
	/** Pracovni rezim */
	public static final String PRACOVNI_REZIM_K = "pracovniRezimK";
	/** Priznak, zda se jedna o nepretrzity provoz nebo ne */
	public static final String NEPRETRZITY_PROVOZ = "nepretrzityProvoz";
	/** Kde prace probiha */
	public static final String PRACE_PROBIHA_K = "praceProbihaK";
	/** Predpokladane misto vykonu prace */
	public static final String MISTO_VYK_PRACE_PREDPOKL = "mistoVykPracePredpokl";
	/** Misto vykonu prace dle pracovni smlouvy */
	public static final String MISTO_VYK_PRACE_PRAC_SMLOUVA = "mistoVykPracePracSmlouva";
	/** Obec mista vykonu prace dle pracovni smlouvy */
	public static final String MISTO_VYK_PRACE_PRAC_SMLOUVA_OBEC = "mistoVykPracePracSmlouvaObec";
	/** Kod obce mista vykonu prace dle pracovni smlouvy */
	public static final String MISTO_VYK_PRACE_OBEC_PRAC_SMLOUVA_KOD = "mistoVykPraceObecPracSmlouvaKod";
	/** Obec mista vykonu prace */
	public static final String MISTO_VYK_PRACE_OBEC = "mistoVykPraceObec";
	/** Kod obce mista vykonu prace */
	public static final String MISTO_VYK_PRACE_OBEC_KOD = "mistoVykPraceObecKod";
	/** Priznak prispevku APZ */
	public static final String PRISPEVEK_APZ = "prispevekApz";
	/** Nastroj APZ */
	public static final String NASTROJ_APZ_K = "nastrojApzK";
	/** Kod profese */
	public static final String PROFESE_KOD = "profeseKod";
	/** Nazev pozice */
	public static final String POZICE_NAZEV = "poziceNazev";
	/** Indikator, zda-li je pracovnik vedouci pozice */
	public static final String VEDOUCI_POZICE = "vedouciPozice";
	/** Blizsi urceni PPV */
	public static final String BLIZSI_URCENI_PPV_K = "blizsiUrceniPpvK";
	/** Minimalni vzdelani pro profesi */
	public static final String PROFESE_MIN_VZDELANI_K = "profeseMinVzdelaniK";
	/** Postaveni v zamestnani */
	public static final String POSTAVENI_V_ZAMESTNANI = "postaveniVZamestnani";
	/** Osoba */
	public static final String OSOBA = "osoba";
	/** Pracovni pomer, ke kteremu tento udaj patri */
	public static final String PRAC_POM = "pracPom";
	/** Pracovni pomer (hlavicka) */
	public static final String PRAC_POM_HLAV = "pracPomHlav";
	/** Typ pracovniho pomeru */
	public static final String TYP_PRAC_POM = "typPracPom";
	/** Kategorie osob */
	public static final String SKUP_OSOB = "skupOsob";
	/** Stredisko */
	public static final String STREDISKO = "stredisko";
	

	/** (Soukromy) klic tridy v ORM */
	private long idPrehledPracPomJmhz;
	/** Osobni cislo zamestnance */
	private String osbCis;
	/** Jmeno osoby, pro kterou vykazujete pracovni pomer */
	private String jmeno;
	/** Datum zacatku pracovniho pomeru */
	private Calendar zacatek;
	/** Datum ukonceni pracovniho pomeru */
	private Calendar konecPomeru;
	/** Priznak, ze zamestnanec nenastoupil */
	private boolean zamNenastoupil;
	/** Identifikator PPV */
	private String idPpv;
	/** Pracovni rezim */
	private String pracovniRezimK;
	/** Priznak, zda se jedna o nepretrzity provoz nebo ne */
	private boolean nepretrzityProvoz;
	/** Kde prace probiha */
	private String praceProbihaK;
	/** Predpokladane misto vykonu prace */
	private String mistoVykPracePredpokl;
	/** Misto vykonu prace dle pracovni smlouvy */
	private String mistoVykPracePracSmlouva;
	/** Obec mista vykonu prace dle pracovni smlouvy */
	private String mistoVykPracePracSmlouvaObec;
	/** Kod obce mista vykonu prace dle pracovni smlouvy */
	private String mistoVykPraceObecPracSmlouvaKod;
	/** Obec mista vykonu prace */
	private String mistoVykPraceObec;
	/** Kod obce mista vykonu prace */
	private String mistoVykPraceObecKod;
	/** Priznak prispevku APZ */
	private boolean prispevekApz;
	/** Nastroj APZ */
	private String nastrojApzK;
	/** Kod profese */
	private String profeseKod;
	/** Nazev pozice */
	private String poziceNazev;
	/** Indikator, zda-li je pracovnik vedouci pozice */
	private boolean vedouciPozice;
	/** Blizsi urceni PPV */
	private String blizsiUrceniPpvK;
	/** Minimalni vzdelani pro profesi */
	private String profeseMinVzdelaniK;
	/** Postaveni v zamestnani */
	private String postaveniVZamestnani;
	/** Osoba */
	private Osoba osoba;
	/** Pracovni pomer, ke kteremu tento udaj patri */
	private PracPom pracPom;
	/** Pracovni pomer (hlavicka) */
	private PracPomHlav pracPomHlav;
	/** Typ pracovniho pomeru */
	private TypPracPom typPracPom;
	/** Kategorie osob */
	private SkupOsob skupOsob;
	/** Stredisko */
	private Stredisko stredisko;
	
	
	/**
	 * Marked transient so that property access does not map this as a second column. It only
	 * exposes the long key through the int signature inherited from AbstractVykaz.
	 */
	@Override
	@Transient
	public int getId() {
		// Narrowing keeps only the low 32 bits of the long key. Ids up to 2147483647 come back
		// unchanged, but 2147483648 comes back as -2147483648.
		return (int)this.getIdPrehledPracPomJmhz();
	}
	
	//getter/setter
	@Id
	@Column(name=ID_PREHLED_PRAC_POM_JMHZ)
	public long getIdPrehledPracPomJmhz() {
		return idPrehledPracPomJmhz;
	}
	
	
	public void setIdPrehledPracPomJmhz(long idPrehledPracPomJmhz) {
		this.idPrehledPracPomJmhz = idPrehledPracPomJmhz;
	}

	
	/**
	 * Transient for the same reason as getId. It returns the same object as getPracPom, so a proxy
	 * there is also a proxy here.
	 */
	@Transient
	public PracPom getMaster() {
		return this.getPracPom();
	}
	
	/**
	 * The column name comes from the property constant. Renaming OSB_CIS renames the column and
	 * changes every query that refers to the constant.
	 */
	@Column(name=OSB_CIS)
	public String getOsbCis() {
		return this.osbCis;
	}

	
	public void setOsbCis(String osbCis) {
		this.osbCis = osbCis;
	}

	
	@Column(name=JMENO)
	public String getJmeno() {
		return this.jmeno;
	}

	
	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	
	/**
	 * Returns the stored Calendar itself. Changing it in place changes the entity without passing
	 * through the setter.
	 */
	@Column(name=ZACATEK)
	public Calendar getZacatek() {
		return this.zacatek;
	}

	
	public void setZacatek(Calendar zacatek) {
		this.zacatek = zacatek;
	}

	
	@Column(name=KONEC_POMERU)
	public Calendar getKonecPomeru() {
		return this.konecPomeru;
	}

	
	public void setKonecPomeru(Calendar konecPomeru) {
		this.konecPomeru = konecPomeru;
	}

	
	/**
	 * Primitive type, so a NULL in this column cannot be loaded into it. On a new instance the
	 * flag is false until it is set.
	 */
	@Column(name=ZAM_NENASTOUPIL)
	public boolean isZamNenastoupil() {
		return this.zamNenastoupil;
	}

	
	public void setZamNenastoupil(boolean zamNenastoupil) {
		this.zamNenastoupil = zamNenastoupil;
	}

	
	@Column(name=ID_PPV)
	public String getIdPpv() {
		return this.idPpv;
	}

	
	public void setIdPpv(String idPpv) {
		this.idPpv = idPpv;
	}

	
	@Column(name=PRACOVNI_REZIM_K)
	public String getPracovniRezimK() {
		return this.pracovniRezimK;
	}

	
	public void setPracovniRezimK(String pracovniRezimK) {
		this.pracovniRezimK = pracovniRezimK;
	}

	
	@Column(name=NEPRETRZITY_PROVOZ)
	public boolean isNepretrzityProvoz() {
		return this.nepretrzityProvoz;
	}

	
	public void setNepretrzityProvoz(boolean nepretrzityProvoz) {
		this.nepretrzityProvoz = nepretrzityProvoz;
	}

	
	@Column(name=PRACE_PROBIHA_K)
	public String getPraceProbihaK() {
		return this.praceProbihaK;
	}

	
	public void setPraceProbihaK(String praceProbihaK) {
		this.praceProbihaK = praceProbihaK;
	}

	
	@Column(name=MISTO_VYK_PRACE_PREDPOKL)
	public String getMistoVykPracePredpokl() {
		return this.mistoVykPracePredpokl;
	}

	
	public void setMistoVykPracePredpokl(String mistoVykPracePredpokl) {
		this.mistoVykPracePredpokl = mistoVykPracePredpokl;
	}
	
	
	@Column(name=MISTO_VYK_PRACE_PRAC_SMLOUVA)
	public String getMistoVykPracePracSmlouva() {
		return this.mistoVykPracePracSmlouva;
	}

	
	public void setMistoVykPracePracSmlouva(String mistoVykPracePracSmlouva) {
		this.mistoVykPracePracSmlouva = mistoVykPracePracSmlouva;
	}
	
	
	@Column(name=MISTO_VYK_PRACE_PRAC_SMLOUVA_OBEC)
	public String getMistoVykPracePracSmlouvaObec() {
		return this.mistoVykPracePracSmlouvaObec;
	}
	
	
	public void setMistoVykPracePracSmlouvaObec(String mistoVykPracePracSmlouvaObec) {
		this.mistoVykPracePracSmlouvaObec = mistoVykPracePracSmlouvaObec;
	}	

	
	@Column(name=MISTO_VYK_PRACE_OBEC_PRAC_SMLOUVA_KOD)
	public String getMistoVykPraceObecPracSmlouvaKod() {
		return this.mistoVykPraceObecPracSmlouvaKod;
	}

	
	public void setMistoVykPraceObecPracSmlouvaKod(String mistoVykPraceObecPracSmlouvaKod) {
		this.mistoVykPraceObecPracSmlouvaKod = mistoVykPraceObecPracSmlouvaKod;
	}

	
	@Column(name=MISTO_VYK_PRACE_OBEC)
	public String getMistoVykPraceObec() {
		return this.mistoVykPraceObec;
	}

	
	public void setMistoVykPraceObec(String mistoVykPraceObec) {
		this.mistoVykPraceObec = mistoVykPraceObec;
	}

	
	@Column(name=MISTO_VYK_PRACE_OBEC_KOD)
	public String getMistoVykPraceObecKod() {
		return this.mistoVykPraceObecKod;
	}

	
	public void setMistoVykPraceObecKod(String mistoVykPraceObecKod) {
		this.mistoVykPraceObecKod = mistoVykPraceObecKod;
	}

	
	@Column(name=PRISPEVEK_APZ)
	public boolean isPrispevekApz() {
		return this.prispevekApz;
	}

	
	public void setPrispevekApz(boolean prispevekApz) {
		this.prispevekApz = prispevekApz;
	}

	
	@Column(name=NASTROJ_APZ_K)
	public String getNastrojApzK() {
		return this.nastrojApzK;
	}

	
	public void setNastrojApzK(String nastrojApzK) {
		this.nastrojApzK = nastrojApzK;
	}

	
	@Column(name=PROFESE_KOD)
	public String getProfeseKod() {
		return this.profeseKod;
	}

	
	public void setProfeseKod(String profeseKod) {
		this.profeseKod = profeseKod;
	}

	
	@Column(name=POZICE_NAZEV)
	public String getPoziceNazev() {
		return this.poziceNazev;
	}

	
	public void setPoziceNazev(String poziceNazev) {
		this.poziceNazev = poziceNazev;
	}

	
	@Column(name=VEDOUCI_POZICE)
	public boolean isVedouciPozice() {
		return this.vedouciPozice;
	}

	
	public void setVedouciPozice(boolean vedouciPozice) {
		this.vedouciPozice = vedouciPozice;
	}

	
	@Column(name=BLIZSI_URCENI_PPV_K)
	public String getBlizsiUrceniPpvK() {
		return this.blizsiUrceniPpvK;
	}

	
	public void setBlizsiUrceniPpvK(String blizsiUrceniPpvK) {
		this.blizsiUrceniPpvK = blizsiUrceniPpvK;
	}

	
	@Column(name=PROFESE_MIN_VZDELANI_K)
	public String getProfeseMinVzdelaniK() {
		return this.profeseMinVzdelaniK;
	}

	
	public void setProfeseMinVzdelaniK(String profeseMinVzdelaniK) {
		this.profeseMinVzdelaniK = profeseMinVzdelaniK;
	}

	
	@Column(name=POSTAVENI_V_ZAMESTNANI)
	public String getPostaveniVZamestnani() {
		return this.postaveniVZamestnani;
	}
	
	
	public void setPostaveniVZamestnani(String postaveniVZamestnani) {
		this.postaveniVZamestnani = postaveniVZamestnani;
	}

	
	/**
	 * Lazy: reading it after the session has closed can end in LazyInitializationException. The
	 * join column name is written here as a literal rather than taken from a constant.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="idOsoba")
	public Osoba getOsoba() {
		return this.osoba;
	}

	
	public void setOsoba(Osoba osoba) {
		this.osoba = osoba;
	}

	
	/**
	 * Through this mapping the idPracPom column is read-only, because insertable and updatable are
	 * false. The association is required and is loaded as a proxy by a separate select on first
	 * access.
	 */
	@ManyToOne(optional=false)
	@LazyToOne(LazyToOneOption.PROXY)
	@Fetch(FetchMode.SELECT)
	@JoinColumn(name="idPracPom", insertable=false, updatable=false)
	public PracPom getPracPom() {
		return this.pracPom;
	}

	
	/**
	 * Changes only the object in memory; the stored foreign key stays as it was, because the
	 * mapping on getPracPom is neither insertable nor updatable.
	 */
	public void setPracPom(PracPom pracPom) {
		this.pracPom = pracPom;
	}

	
	/**
	 * Lazy like osoba. The association is optional by default, so idPracPomHlav may be null.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="idPracPomHlav")
	public PracPomHlav getPracPomHlav() {
		return this.pracPomHlav;
	}

	
	public void setPracPomHlav(PracPomHlav pracPomHlav) {
		this.pracPomHlav = pracPomHlav;
	}

	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="idTypPracPom")
	public TypPracPom getTypPracPom() {
		return this.typPracPom;
	}

	
	public void setTypPracPom(TypPracPom typPracPom) {
		this.typPracPom = typPracPom;
	}

	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="idSkupOsob")
	public SkupOsob getSkupOsob() {
		return this.skupOsob;
	}

	
	public void setSkupOsob(SkupOsob skupOsob) {
		this.skupOsob = skupOsob;
	}

	
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="idStredisko")
	public Stredisko getStredisko() {
		return this.stredisko;
	}

	
	public void setStredisko(Stredisko stredisko) {
		this.stredisko = stredisko;
	}
	
}
