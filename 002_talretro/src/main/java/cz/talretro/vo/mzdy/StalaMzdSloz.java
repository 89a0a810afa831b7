/*
 * Maps one row of table pStalaMzdSloz as a JPA entity. The mapping annotations sit on the getters,
 * so the persistence provider reads and writes state through them. Each setter stores the new
 * value and then reports the old and new values through firePropertyChange, under the matching
 * name constant. The two collection getters report each read through firePropertyAccess. stitky is
 * not stored in the table: it is built from vybKlice on its first read and kept until something
 * raises its init flag again.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.PracPomable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.MzdyExtId;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * IDs come from sequence seq_pStalaMzdSloz with allocationSize 1, so each new row fetches exactly
 * one sequence value and no block of IDs is reserved in memory.
 */
@Entity
@Table(name = "pStalaMzdSloz")
@SequenceGenerator(name = "SEQ_PSTALAMZDSLOZ", sequenceName = "seq_pStalaMzdSloz", allocationSize = 1)
public class StalaMzdSloz extends WSVersionedValueObject implements WSKodable, Klicable, PracPomable, ExtIdsHaving {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(StalaMzdSloz.class);

	public static final boolean CACHEABLE = false;

	/**
	 * Each constant equals the name of the Java property it labels, and the setters pass it to
	 * firePropertyChange as the event name. Renaming a field without changing its constant leaves
	 * listeners watching a name that no longer fires.
	 */
	public static final String KOD = "kod";
	public static final String NAZEV = "nazev";
	public static final String POZNAM = "poznam";
	public static final String TYP_SLOZKY_K = "typSlozkyK";
	public static final String SKUP_SLOZKY_K = "skupSlozkyK";
	public static final String DATUM_OD = "datumOd";
	public static final String DATUM_DO = "datumDo";
	public static final String CASTKA_HOD = "castkaHod";
	public static final String CASTKA_DEN = "castkaDen";
	public static final String PROC_MZD = "procMzd";
	public static final String ZAKL_MZD = "zaklMzd";
	public static final String CAST_MZD = "castMzd";
	public static final String DNY_KAL = "dnyKal";
	public static final String DNY_PRAC = "dnyPrac";
	public static final String DNY_SVATEK = "dnySvatek";
	public static final String HODINY = "hodiny";
	public static final String HODINY_SVATEK = "hodinySvatek";
	public static final String PRUM_NA_DEN_NEM = "prumNaDenNem";
	public static final String PRUM_NA_HOD_NEM = "prumNaHodNem";
	public static final String ZAKL_JE_KRACEN = "zaklJeKracen";
	public static final String POCET_MES = "pocetMes";
	public static final String PODIL = "podil";
	public static final String TYP_PODIL_K = "typPodilK";
	public static final String STITKY = "stitky";
	public static final String OSOBA = "osoba";
	public static final String PRAC_POM = "pracPom";
	public static final String CIS_MZD_SLOZ = "cisMzdSloz";
	public static final String STREDISKO = "stredisko";
	public static final String ZAKAZKA = "zakazka";
	public static final String BAN_SPOJ = "banSpoj";
	public static final String TYP_OST_ZAV = "typOstZav";
	public static final String TYP_INT_DOKL = "typIntDokl";
	/**
	 * The value is "extIds" and not "extIdsSet", because it must match the property behind
	 * getExtIds.
	 */
	public static final String EXT_IDS_SET = "extIds";
	public static final String VYB_KLICE_SET = "vybKlice";

	private String kod;
	private String nazev;
	private String poznam;
	private String typSlozkyK;
	private String skupSlozkyK;
	private Calendar datumOd;
	private Calendar datumDo;
	private double castkaHod;
	private double castkaDen;
	private double procMzd;
	private double zaklMzd;
	private double castMzd;
	private double dnyKal;
	private double dnyPrac;
	private double dnySvatek;
	private double hodiny;
	private double hodinySvatek;
	private double prumNaDenNem;
	private double prumNaHodNem;
	private boolean zaklJeKracen;
	/**
	 * This is a boxed Integer, unlike the double fields, so it can be null, and initDefaults
	 * leaves it that way.
	 */
	private Integer pocetMes;
	private double podil;
	private String typPodilK;
	/**
	 * Cache for the text derived from vybKlice. It has no column of its own and is filled lazily
	 * by getStitky.
	 */
	private String stitky;
	private OsobaHlav osoba;
	private PracPomHlav pracPom;
	private CisMzdSloz cisMzdSloz;
	private Stredisko stredisko;
	private Zakazka zakazka;
	private BanSpojMzdy banSpoj;
	private TypDokl typOstZav;
	private TypDokl typIntDokl;
	/**
	 * Both sets are created at construction, so a new instance returns an empty set rather than
	 * null. LinkedHashSet keeps elements in insertion order until the provider replaces the set
	 * with its own.
	 */
	private Set<MzdyExtId> extIds = new LinkedHashSet<MzdyExtId>();
	private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();

	@Override
	protected void initDefaults() {
		super.initDefaults();
		castkaHod = 0.0d;
		castkaDen = 0.0d;
		procMzd = 0.0d;
		zaklMzd = 0.0d;
		castMzd = 0.0d;
		dnyKal = 0.0d;
		dnyPrac = 0.0d;
		dnySvatek = 0.0d;
		hodiny = 0.0d;
		hodinySvatek = 0.0d;
		prumNaDenNem = 0.0d;
		prumNaHodNem = 0.0d;
		zaklJeKracen = false;
		podil = 0.0d;
	}

	@Override
	public String toString() {
		// This returns the bare kod. If kod has not been set yet, it returns null rather than a
		// string.
		return getKod();
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PSTALAMZDSLOZ")
	@Column(name = "IdStalaMzdSloz")
	public int getId() {
		return super.getId();
	}

	@Override
	@Column(name = "Kod", nullable = false, unique = false)
	public String getKod() {
		return kod;
	}

	public void setKod(final String kod) {
		// The old value is captured before the assignment. Reading it afterwards would make the
		// event report the new value twice.
		final String oldValue = this.kod;
		this.kod = kod;
		firePropertyChange(KOD, oldValue, kod);
	}

	@Column(name = "Nazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazev() {
		return nazev;
	}

	public void setNazev(final String nazev) {
		final String oldValue = this.nazev;
		this.nazev = nazev;
		firePropertyChange(NAZEV, oldValue, nazev);
	}

	@Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
	public String getPoznam() {
		return poznam;
	}

	public void setPoznam(final String poznam) {
		final String oldValue = this.poznam;
		this.poznam = poznam;
		firePropertyChange(POZNAM, oldValue, poznam);
	}

	@Column(name = "TypSlozkyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypSlozkyK() {
		return typSlozkyK;
	}

	public void setTypSlozkyK(final String typSlozkyK) {
		final String oldValue = this.typSlozkyK;
		this.typSlozkyK = typSlozkyK;
		firePropertyChange(TYP_SLOZKY_K, oldValue, typSlozkyK);
	}

	@Column(name = "SkupSlozkyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getSkupSlozkyK() {
		return skupSlozkyK;
	}

	public void setSkupSlozkyK(final String skupSlozkyK) {
		final String oldValue = this.skupSlozkyK;
		this.skupSlozkyK = skupSlozkyK;
		firePropertyChange(SKUP_SLOZKY_K, oldValue, skupSlozkyK);
	}

	@Column(name = "DatumOd", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatumOd() {
		return datumOd;
	}

	public void setDatumOd(final Calendar datumOd) {
		final Calendar oldValue = this.datumOd;
		this.datumOd = datumOd;
		firePropertyChange(DATUM_OD, oldValue, datumOd);
	}

	@Column(name = "DatumDo", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatumDo() {
		return datumDo;
	}

	public void setDatumDo(final Calendar datumDo) {
		final Calendar oldValue = this.datumDo;
		this.datumDo = datumDo;
		firePropertyChange(DATUM_DO, oldValue, datumDo);
	}

	/**
	 * numeric (15,2) stores two decimal places, so a double such as 12.345 is rounded by the
	 * database when saved. The in-memory value keeps full precision until the entity is reloaded.
	 */
	@Column(name = "CastkaHod", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getCastkaHod() {
		return castkaHod;
	}

	public void setCastkaHod(final double castkaHod) {
		final double oldValue = this.castkaHod;
		this.castkaHod = castkaHod;
		firePropertyChange(CASTKA_HOD, oldValue, castkaHod);
	}

	@Column(name = "CastkaDen", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getCastkaDen() {
		return castkaDen;
	}

	public void setCastkaDen(final double castkaDen) {
		final double oldValue = this.castkaDen;
		this.castkaDen = castkaDen;
		firePropertyChange(CASTKA_DEN, oldValue, castkaDen);
	}

	@Column(name = "ProcMzd", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getProcMzd() {
		return procMzd;
	}

	public void setProcMzd(final double procMzd) {
		final double oldValue = this.procMzd;
		this.procMzd = procMzd;
		firePropertyChange(PROC_MZD, oldValue, procMzd);
	}

	@Column(name = "ZaklMzd", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getZaklMzd() {
		return zaklMzd;
	}

	public void setZaklMzd(final double zaklMzd) {
		final double oldValue = this.zaklMzd;
		this.zaklMzd = zaklMzd;
		firePropertyChange(ZAKL_MZD, oldValue, zaklMzd);
	}

	@Column(name = "CastMzd", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getCastMzd() {
		return castMzd;
	}

	public void setCastMzd(final double castMzd) {
		final double oldValue = this.castMzd;
		this.castMzd = castMzd;
		firePropertyChange(CAST_MZD, oldValue, castMzd);
	}

	@Column(name = "DnyKal", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getDnyKal() {
		return dnyKal;
	}

	public void setDnyKal(final double dnyKal) {
		final double oldValue = this.dnyKal;
		this.dnyKal = dnyKal;
		firePropertyChange(DNY_KAL, oldValue, dnyKal);
	}

	@Column(name = "DnyPrac", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getDnyPrac() {
		return dnyPrac;
	}

	public void setDnyPrac(final double dnyPrac) {
		final double oldValue = this.dnyPrac;
		this.dnyPrac = dnyPrac;
		firePropertyChange(DNY_PRAC, oldValue, dnyPrac);
	}

	@Column(name = "DnySvatek", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getDnySvatek() {
		return dnySvatek;
	}

	public void setDnySvatek(final double dnySvatek) {
		final double oldValue = this.dnySvatek;
		this.dnySvatek = dnySvatek;
		firePropertyChange(DNY_SVATEK, oldValue, dnySvatek);
	}

	@Column(name = "Hodiny", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getHodiny() {
		return hodiny;
	}

	public void setHodiny(final double hodiny) {
		final double oldValue = this.hodiny;
		this.hodiny = hodiny;
		firePropertyChange(HODINY, oldValue, hodiny);
	}

	@Column(name = "HodinySvatek", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getHodinySvatek() {
		return hodinySvatek;
	}

	public void setHodinySvatek(final double hodinySvatek) {
		final double oldValue = this.hodinySvatek;
		this.hodinySvatek = hodinySvatek;
		firePropertyChange(HODINY_SVATEK, oldValue, hodinySvatek);
	}

	@Column(name = "PrumNaDenNem", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getPrumNaDenNem() {
		return prumNaDenNem;
	}

	public void setPrumNaDenNem(final double prumNaDenNem) {
		final double oldValue = this.prumNaDenNem;
		this.prumNaDenNem = prumNaDenNem;
		firePropertyChange(PRUM_NA_DEN_NEM, oldValue, prumNaDenNem);
	}

	@Column(name = "PrumNaHodNem", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getPrumNaHodNem() {
		return prumNaHodNem;
	}

	public void setPrumNaHodNem(final double prumNaHodNem) {
		final double oldValue = this.prumNaHodNem;
		this.prumNaHodNem = prumNaHodNem;
		firePropertyChange(PRUM_NA_HOD_NEM, oldValue, prumNaHodNem);
	}

	@Column(name = "ZaklJeKracen", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isZaklJeKracen() {
		return zaklJeKracen;
	}

	public void setZaklJeKracen(final boolean zaklJeKracen) {
		final boolean oldValue = this.zaklJeKracen;
		this.zaklJeKracen = zaklJeKracen;
		firePropertyChange(ZAKL_JE_KRACEN, oldValue, zaklJeKracen);
	}

	@Column(name = "PocetMes", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getPocetMes() {
		return pocetMes;
	}

	public void setPocetMes(final Integer pocetMes) {
		final Integer oldValue = this.pocetMes;
		this.pocetMes = pocetMes;
		firePropertyChange(POCET_MES, oldValue, pocetMes);
	}

	/**
	 * podil has a narrower column than the other amounts: numeric (6,2) holds at most 9999.99 in
	 * absolute value.
	 */
	@Column(name = "Podil", nullable = true, unique = false, columnDefinition = "numeric (6,2) Default 0.0")
	public double getPodil() {
		return podil;
	}

	public void setPodil(final double podil) {
		final double oldValue = this.podil;
		this.podil = podil;
		firePropertyChange(PODIL, oldValue, podil);
	}

	@Column(name = "TypPodilK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypPodilK() {
		return typPodilK;
	}

	public void setTypPodilK(final String typPodilK) {
		final String oldValue = this.typPodilK;
		this.typPodilK = typPodilK;
		firePropertyChange(TYP_PODIL_K, oldValue, typPodilK);
	}

	@Transient
	public String getStitky() {
		// On the first read the text is built from getVybKlice(), which may load the lazy
		// collection. The result is stored through setStitky, which also clears the flag. Later
		// reads return the cached string even if vybKlice changes, until the flag is raised again.
		if (isNeedInitVirtualProperty(STITKY)) {
			setStitky(WSFormatUtil.formatToString(getVybKlice()));
		}
		return stitky;
	}

	public void setStitky(final String newStitky) {
		final String oldValue = stitky;
		this.stitky = newStitky;
		// The flag is cleared before the event fires. A listener that calls getStitky then
		// receives newStitky directly instead of rebuilding it from vybKlice.
		setNeedInitVirtualProperty(STITKY, false);
		firePropertyChange(STITKY, oldValue, newStitky);
	}

	/**
	 * optional = false makes osoba required, in the same way as pracPom and cisMzdSloz. The
	 * reference is loaded as a lazy proxy by a separate SELECT on first use.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdOsoba")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public OsobaHlav getOsoba() {
		return osoba;
	}

	public void setOsoba(final OsobaHlav osoba) {
		final OsobaHlav oldValue = this.osoba;
		this.osoba = osoba;
		firePropertyChange(OSOBA, oldValue, osoba);
	}

	@ManyToOne(optional = false)
	@JoinColumn(name = "IdPracPom")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public PracPomHlav getPracPom() {
		return pracPom;
	}

	/**
	 * This is the setter required by PracPomable. It behaves like the other reference setters.
	 */
	@Override
	public void setPracPom(final PracPomHlav pracPom) {
		final PracPomHlav oldValue = this.pracPom;
		this.pracPom = pracPom;
		firePropertyChange(PRAC_POM, oldValue, pracPom);
	}

	@ManyToOne(optional = false)
	@JoinColumn(name = "IdCisMzdSloz")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public CisMzdSloz getCisMzdSloz() {
		return cisMzdSloz;
	}

	public void setCisMzdSloz(final CisMzdSloz cisMzdSloz) {
		final CisMzdSloz oldValue = this.cisMzdSloz;
		this.cisMzdSloz = cisMzdSloz;
		firePropertyChange(CIS_MZD_SLOZ, oldValue, cisMzdSloz);
	}

	/**
	 * stredisko has no optional = false, so it may be null. The same holds for zakazka, banSpoj,
	 * typOstZav and typIntDokl.
	 */
	@ManyToOne
	@JoinColumn(name = "IdStredisko")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stredisko getStredisko() {
		return stredisko;
	}

	public void setStredisko(final Stredisko stredisko) {
		final Stredisko oldValue = this.stredisko;
		this.stredisko = stredisko;
		firePropertyChange(STREDISKO, oldValue, stredisko);
	}

	@ManyToOne
	@JoinColumn(name = "IdZakazka")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Zakazka getZakazka() {
		return zakazka;
	}

	public void setZakazka(final Zakazka zakazka) {
		final Zakazka oldValue = this.zakazka;
		this.zakazka = zakazka;
		firePropertyChange(ZAKAZKA, oldValue, zakazka);
	}

	@ManyToOne
	@JoinColumn(name = "IdBanSpoj")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public BanSpojMzdy getBanSpoj() {
		return banSpoj;
	}

	public void setBanSpoj(final BanSpojMzdy banSpoj) {
		final BanSpojMzdy oldValue = this.banSpoj;
		this.banSpoj = banSpoj;
		firePropertyChange(BAN_SPOJ, oldValue, banSpoj);
	}

	/**
	 * typOstZav and typIntDokl both point to TypDokl and differ only in their join column:
	 * IdTypOstZav or IdTypIntDokl.
	 */
	@ManyToOne
	@JoinColumn(name = "IdTypOstZav")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTypOstZav() {
		return typOstZav;
	}

	public void setTypOstZav(final TypDokl typOstZav) {
		final TypDokl oldValue = this.typOstZav;
		this.typOstZav = typOstZav;
		firePropertyChange(TYP_OST_ZAV, oldValue, typOstZav);
	}

	@ManyToOne
	@JoinColumn(name = "IdTypIntDokl")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTypIntDokl() {
		return typIntDokl;
	}

	public void setTypIntDokl(final TypDokl typIntDokl) {
		final TypDokl oldValue = this.typIntDokl;
		this.typIntDokl = typIntDokl;
		firePropertyChange(TYP_INT_DOKL, oldValue, typIntDokl);
	}

	/**
	 * The collection is owned by the stalaMzdSloz field of MzdyExtId. Every operation cascades,
	 * and orphanRemoval deletes an MzdyExtId row once it is removed from this set. Elements load
	 * lazily, ordered by id. Only rows whose idStalaMzdSloz is not null are included.
	 */
	@OneToMany(mappedBy = "stalaMzdSloz", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy(value = "id")
	@Where(clause = "idStalaMzdSloz is not null")
	public Set<MzdyExtId> getExtIds() {
		// The access is reported on every read, before the set is returned. Callers that modify
		// the returned set change the managed collection directly.
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	public void setExtIds(final Set<MzdyExtId> extIds) {
		// The reference is replaced without a firePropertyChange event, unlike the scalar setters.
		this.extIds = extIds;
	}

	/**
	 * The links are stored in join table WKLI_PSTALAMZDSLOZ, which pairs IdStalaMzdSloz with
	 * IdVybKlic. No cascade is declared, so saving this entity writes only the link rows, and each
	 * VybKlic must already be persisted.
	 */
	@ManyToMany(targetEntity = VybKlic.class)
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name = "WKLI_PSTALAMZDSLOZ", joinColumns = {@JoinColumn(name = "IdStalaMzdSloz")}, inverseJoinColumns = {@JoinColumn(name = "IdVybKlic")})
	public Set<VybKlic> getVybKlice() {
		// Reading vybKlice reports the access just as getExtIds does. getStitky goes through this
		// getter as well, so building stitky also fires it.
		firePropertyAccess(VYB_KLICE_SET, vybKlice);
		return vybKlice;
	}

	public void setVybKlice(final Set<VybKlic> vybKlice) {
		this.vybKlice = vybKlice;
	}
}
