package cz.talretro.vo.nast;
import cz.talretro.vo.Adresable;
import cz.talretro.vo.Regionable;
import cz.talretro.vo.TypOrganizaceable;
import cz.talretro.vo.VersionForCachingable;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.uses.TypOrganizace;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.Calendar;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;

/**
 * Mapped to table nNastav. With allocationSize = 1, each new row takes its id from seq_nNastav one
 * value at a time rather than from a block held in memory. The second-level cache uses
 * NONSTRICT_READ_WRITE: cached entries are invalidated after commit, not locked, so another
 * session may briefly read the previous values.
 */
@Entity
@Table(name = "nNastav")
@SequenceGenerator(name = "SEQ_NNASTAV", sequenceName = "seq_nNastav", allocationSize = 1)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Nastaveni extends WSVersionedValueObject
        implements WSNastaveni , NastaveniReadOnly
                , TypOrganizaceable , VersionForCachingable , Adresable , Regionable {

    private String nastaveniFlexiApp;
    private boolean zpracovaniGdpr;
	private boolean polozkyCenikObrazky;
	private Calendar datZacNovelyZdph19;
	private int skontoExtraDays;
	private String mzdTypKolSmlouvaK;
	private String mzdFormaKontrolyK;
	private boolean mzdChranTrhPrace;
	/**
	 * The first three references (statLegislativa, typOrganizace, mena) are required through
	 * optional = false on their getters. Every TypDokl reference below them is optional.
	 */
	private Stat statLegislativa;
	private TypOrganizace typOrganizace;
	private Mena mena;
	private TypDokl tdObchodFav;
	private TypDokl tdObchodFavZal;
	private TypDokl tdObchodFap;
	private TypDokl tdObchodSklPri;
	private TypDokl tdObchodSklVyd;
	private TypDokl tdObchodNav;
	private TypDokl tdObchodObp;
	private TypDokl tdObchodObpEdi;
	private TypDokl tdObchodPpv;
	private TypDokl tdObchodNap;
	private TypDokl tdObchodObv;
	private TypDokl tdFavZalohovyDanDokl;
	private TypDokl tdFapZalohovyDanDokl;
	private TypDokl tdFapEdi;
	private TypDokl tdSklEdi;

	/**
	 * These fields are also optional many-to-one links to TypDokl. They differ from the group
	 * above only in field name and join column.
	 */
	private TypDokl tdKurzovyRozdilNaklad;
	private TypDokl tdKurzovyRozdilVynos;
	private TypDokl tdZbytekNaklad;
	private TypDokl tdZbytekVynos;
	private TypDokl tdPreplatekPhl;

	private TypDokl tdPreplatekZav;
	private TypDokl tdEpGeneracePokladnichDokl;
	private TypDokl tdEpGeneraceVydejekZeSkladu;

    /**
     * Sets attribute value.
     *
     * @param nastaveniFlexiApp attribute value
     */
    public void setNastaveniFlexiApp(final java.lang.String nastaveniFlexiApp) {
        // The old value has to be read before the field is assigned. If these lines were swapped,
        // listeners would receive the new value as both old and new.
        final java.lang.String oldValue = this.nastaveniFlexiApp;
        this.nastaveniFlexiApp = nastaveniFlexiApp;
        firePropertyChange("nastaveniFlexiApp", oldValue, nastaveniFlexiApp);
    }


    /**
     * Mapping annotations are read from the getters in this class, so a new property needs its
     * annotations on the getter as well. A primitive boolean cannot hold null, which matches
     * nullable = false. The Default false in columnDefinition only takes effect when Hibernate
     * generates the DDL; it gives existing rows a value when the column is added.
     */
    @Column(name = "ZpracovaniGdpr", unique = false, nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isZpracovaniGdpr() {
        return zpracovaniGdpr;
    }

    /**
     * Sets attribute value.
     *
     * @param zpracovaniGdpr attribute value
     */
    public void setZpracovaniGdpr(final boolean zpracovaniGdpr) {
        final boolean oldValue = this.zpracovaniGdpr;
        this.zpracovaniGdpr = zpracovaniGdpr;
        firePropertyChange("zpracovaniGdpr", oldValue, zpracovaniGdpr);
    }

	/**
	 * Same non-null boolean mapping with a false default as zpracovaniGdpr.
	 */
	@Column(name = "PolozkyCenikObrazky", unique = false, nullable = false, columnDefinition = "boolean not null Default false")
	public boolean isPolozkyCenikObrazky() {
		return polozkyCenikObrazky;
	}

	/**
	 * Sets attribute value.
	 *
	 * @param polozkyCenikObrazky attribute value
	 */
	public void setPolozkyCenikObrazky(final boolean polozkyCenikObrazky) {
		final boolean oldValue = this.polozkyCenikObrazky;
		this.polozkyCenikObrazky = polozkyCenikObrazky;
		firePropertyChange("polozkyCenikObrazky", oldValue, polozkyCenikObrazky);
	}

    /**
     * The column is date not null and has no default, but the Calendar field starts out null. A
     * new instance must have this set before it is flushed, or the insert fails at the database.
     */
    @Column(name = "DatZacNovelyZdph19", unique = false, nullable = false, columnDefinition = "date not null")
    public Calendar getDatZacNovelyZdph19() {
        return datZacNovelyZdph19;
    }

    /**
     * Sets attribute value.
     *
     * @param datZacNovelyZdph19 attribute value
     */
    public void setDatZacNovelyZdph19(final Calendar datZacNovelyZdph19) {
        final Calendar oldValue = this.datZacNovelyZdph19;
        this.datZacNovelyZdph19 = datZacNovelyZdph19;
        firePropertyChange("datZacNovelyZdph19", oldValue, datZacNovelyZdph19);
    }

    /**
     * Neither the setter nor the column limits the range, so negative day counts are stored as
     * given. The database default is 0.
     */
    @Column(name = "SkontoExtraDays", unique = false, nullable = false, columnDefinition = "integer not null Default 0")
    public int getSkontoExtraDays() {
        return skontoExtraDays;
    }

    /**
     * Sets attribute value.
     *
     * @param skontoExtraDays attribute value
     */
    public void setSkontoExtraDays(final int skontoExtraDays) {
        // A primitive int is never null, so the non-null column always receives a value. Here 0
        // and "unset" cannot be told apart.
        final int oldValue = this.skontoExtraDays;
        this.skontoExtraDays = skontoExtraDays;
        firePropertyChange("skontoExtraDays", oldValue, skontoExtraDays);
    }

    /**
     * The setter does not check length, so a string longer than 50 characters is passed to the
     * database, which decides what happens to it. null is allowed and stored as NULL.
     */
    @Column(name = "MzdTypKolSmlouvaK", unique = false, nullable = true, columnDefinition = "varchar (50)")
    public String getMzdTypKolSmlouvaK() {
        return mzdTypKolSmlouvaK;
    }

    /**
     * Sets attribute value.
     *
     * @param mzdTypKolSmlouvaK attribute value
     */
    public void setMzdTypKolSmlouvaK(final String mzdTypKolSmlouvaK) {
        final String oldValue = this.mzdTypKolSmlouvaK;
        this.mzdTypKolSmlouvaK = mzdTypKolSmlouvaK;
        firePropertyChange("mzdTypKolSmlouvaK", oldValue, mzdTypKolSmlouvaK);
    }

    /**
     * Same nullable varchar (50) rule as mzdTypKolSmlouvaK: no length check here, and null is
     * stored as NULL.
     */
    @Column(name = "MzdFormaKontrolyK", unique = false, nullable = true, columnDefinition = "varchar (50)")
    public String getMzdFormaKontrolyK() {
        return mzdFormaKontrolyK;
    }

    /**
     * Sets attribute value.
     *
     * @param mzdFormaKontrolyK attribute value
     */
    public void setMzdFormaKontrolyK(final String mzdFormaKontrolyK) {
        final String oldValue = this.mzdFormaKontrolyK;
        this.mzdFormaKontrolyK = mzdFormaKontrolyK;
        firePropertyChange("mzdFormaKontrolyK", oldValue, mzdFormaKontrolyK);
    }

    /**
     * Same non-null boolean mapping with a false default as zpracovaniGdpr.
     */
    @Column(name = "MzdChranTrhPrace", unique = false, nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isMzdChranTrhPrace() {
        return mzdChranTrhPrace;
    }

    /**
     * Sets attribute value.
     *
     * @param mzdChranTrhPrace attribute value
     */
    public void setMzdChranTrhPrace(final boolean mzdChranTrhPrace) {
        final boolean oldValue = this.mzdChranTrhPrace;
        this.mzdChranTrhPrace = mzdChranTrhPrace;
        firePropertyChange("mzdChranTrhPrace", oldValue, mzdChranTrhPrace);
    }

    @Override
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdStatuLeg")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Stat getStatLegislativa() {
        return statLegislativa;
    }

    /**
     * Sets attribute value.
     *
     * @param statLegislativa attribute value
     */
    public void setStatLegislativa(final Stat statLegislativa) {
        // The setter itself accepts null. The optional = false check on the getter applies only
        // when the entity is flushed.
        final Stat oldValue = this.statLegislativa;
        this.statLegislativa = statLegislativa;
        firePropertyChange("statLegislativa", oldValue, statLegislativa);
    }

    /**
     * Like statLegislativa, this reference is required, loaded by a separate select, and declared
     * in an implemented interface.
     */
    @Override
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdTypOrg")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypOrganizace getTypOrganizace() {
        return typOrganizace;
    }

    /**
     * Sets attribute value.
     *
     * @param typOrganizace attribute value
     */
    public void setTypOrganizace(final TypOrganizace typOrganizace) {
        final TypOrganizace oldValue = this.typOrganizace;
        this.typOrganizace = typOrganizace;
        firePropertyChange("typOrganizace", oldValue, typOrganizace);
    }

    /**
     * The currency is required. A null mena is rejected at flush, as with the other optional =
     * false references.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdMeny")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Mena getMena() {
        return mena;
    }

    /**
     * Sets attribute value.
     *
     * @param mena attribute value
     */
    public void setMena(final Mena mena) {
        final Mena oldValue = this.mena;
        this.mena = mena;
        firePropertyChange("mena", oldValue, mena);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObFav")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodFav() {
        return tdObchodFav;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodFav attribute value
     */
    public void setTdObchodFav(final TypDokl tdObchodFav) {
        final TypDokl oldValue = this.tdObchodFav;
        this.tdObchodFav = tdObchodFav;
        firePropertyChange("tdObchodFav", oldValue, tdObchodFav);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObFavZal")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodFavZal() {
        return tdObchodFavZal;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodFavZal attribute value
     */
    public void setTdObchodFavZal(final TypDokl tdObchodFavZal) {
        final TypDokl oldValue = this.tdObchodFavZal;
        this.tdObchodFavZal = tdObchodFavZal;
        firePropertyChange("tdObchodFavZal", oldValue, tdObchodFavZal);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObFap")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodFap() {
        return tdObchodFap;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodFap attribute value
     */
    public void setTdObchodFap(final TypDokl tdObchodFap) {
        final TypDokl oldValue = this.tdObchodFap;
        this.tdObchodFap = tdObchodFap;
        firePropertyChange("tdObchodFap", oldValue, tdObchodFap);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObSklPri")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodSklPri() {
        return tdObchodSklPri;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodSklPri attribute value
     */
    public void setTdObchodSklPri(final TypDokl tdObchodSklPri) {
        final TypDokl oldValue = this.tdObchodSklPri;
        this.tdObchodSklPri = tdObchodSklPri;
        firePropertyChange("tdObchodSklPri", oldValue, tdObchodSklPri);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObSklVyd")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodSklVyd() {
        return tdObchodSklVyd;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodSklVyd attribute value
     */
    public void setTdObchodSklVyd(final TypDokl tdObchodSklVyd) {
        final TypDokl oldValue = this.tdObchodSklVyd;
        this.tdObchodSklVyd = tdObchodSklVyd;
        firePropertyChange("tdObchodSklVyd", oldValue, tdObchodSklVyd);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObNav")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodNav() {
        return tdObchodNav;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodNav attribute value
     */
    public void setTdObchodNav(final TypDokl tdObchodNav) {
        final TypDokl oldValue = this.tdObchodNav;
        this.tdObchodNav = tdObchodNav;
        firePropertyChange("tdObchodNav", oldValue, tdObchodNav);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObObp")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodObp() {
        return tdObchodObp;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodObp attribute value
     */
    public void setTdObchodObp(final TypDokl tdObchodObp) {
        final TypDokl oldValue = this.tdObchodObp;
        this.tdObchodObp = tdObchodObp;
        firePropertyChange("tdObchodObp", oldValue, tdObchodObp);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObObpEdi")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodObpEdi() {
        return tdObchodObpEdi;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodObpEdi attribute value
     */
    public void setTdObchodObpEdi(final TypDokl tdObchodObpEdi) {
        final TypDokl oldValue = this.tdObchodObpEdi;
        this.tdObchodObpEdi = tdObchodObpEdi;
        firePropertyChange("tdObchodObpEdi", oldValue, tdObchodObpEdi);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObPpv")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodPpv() {
        return tdObchodPpv;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodPpv attribute value
     */
    public void setTdObchodPpv(final TypDokl tdObchodPpv) {
        final TypDokl oldValue = this.tdObchodPpv;
        this.tdObchodPpv = tdObchodPpv;
        firePropertyChange("tdObchodPpv", oldValue, tdObchodPpv);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObNap")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodNap() {
        return tdObchodNap;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodNap attribute value
     */
    public void setTdObchodNap(final TypDokl tdObchodNap) {
        final TypDokl oldValue = this.tdObchodNap;
        this.tdObchodNap = tdObchodNap;
        firePropertyChange("tdObchodNap", oldValue, tdObchodNap);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdObObv")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdObchodObv() {
        return tdObchodObv;
    }

    /**
     * Sets attribute value.
     *
     * @param tdObchodObv attribute value
     */
    public void setTdObchodObv(final TypDokl tdObchodObv) {
        final TypDokl oldValue = this.tdObchodObv;
        this.tdObchodObv = tdObchodObv;
        firePropertyChange("tdObchodObv", oldValue, tdObchodObv);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdFavZdd")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdFavZalohovyDanDokl() {
        return tdFavZalohovyDanDokl;
    }

    /**
     * Sets attribute value.
     *
     * @param tdFavZalohovyDanDokl attribute value
     */
    public void setTdFavZalohovyDanDokl(final TypDokl tdFavZalohovyDanDokl) {
        final TypDokl oldValue = this.tdFavZalohovyDanDokl;
        this.tdFavZalohovyDanDokl = tdFavZalohovyDanDokl;
        firePropertyChange("tdFavZalohovyDanDokl", oldValue, tdFavZalohovyDanDokl);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdFapZdd")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdFapZalohovyDanDokl() {
        return tdFapZalohovyDanDokl;
    }

    /**
     * Sets attribute value.
     *
     * @param tdFapZalohovyDanDokl attribute value
     */
    public void setTdFapZalohovyDanDokl(final TypDokl tdFapZalohovyDanDokl) {
        final TypDokl oldValue = this.tdFapZalohovyDanDokl;
        this.tdFapZalohovyDanDokl = tdFapZalohovyDanDokl;
        firePropertyChange("tdFapZalohovyDanDokl", oldValue, tdFapZalohovyDanDokl);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdFapEdi")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdFapEdi() {
        return tdFapEdi;
    }

    /**
     * Sets attribute value.
     *
     * @param tdFapEdi attribute value
     */
    public void setTdFapEdi(final TypDokl tdFapEdi) {
        final TypDokl oldValue = this.tdFapEdi;
        this.tdFapEdi = tdFapEdi;
        firePropertyChange("tdFapEdi", oldValue, tdFapEdi);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdSklEdi")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdSklEdi() {
        return tdSklEdi;
    }

    /**
     * Sets attribute value.
     *
     * @param tdSklEdi attribute value
     */
    public void setTdSklEdi(final TypDokl tdSklEdi) {
        final TypDokl oldValue = this.tdSklEdi;
        this.tdSklEdi = tdSklEdi;
        firePropertyChange("tdSklEdi", oldValue, tdSklEdi);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdKurzRozNaklad")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
	public TypDokl getTdKurzovyRozdilNaklad() {
		return tdKurzovyRozdilNaklad;
	}

    /**
     * Sets attribute value.
     *
     * @param tdKurzovyRozdilNaklad attribute value
     */
	public void setTdKurzovyRozdilNaklad(final TypDokl tdKurzovyRozdilNaklad) {
		final TypDokl oldValue = this.tdKurzovyRozdilNaklad;
		this.tdKurzovyRozdilNaklad = tdKurzovyRozdilNaklad;
		firePropertyChange("tdKurzovyRozdilNaklad", oldValue, tdKurzovyRozdilNaklad);
	}

    @ManyToOne()
    @JoinColumn(name = "IdTdKurzRozVynos")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdKurzovyRozdilVynos() {
        return tdKurzovyRozdilVynos;
    }

    /**
     * Sets attribute value.
     *
     * @param tdKurzovyRozdilVynos attribute value
     */
    public void setTdKurzovyRozdilVynos(final TypDokl tdKurzovyRozdilVynos) {
        final TypDokl oldValue = this.tdKurzovyRozdilVynos;
        this.tdKurzovyRozdilVynos = tdKurzovyRozdilVynos;
        firePropertyChange("tdKurzovyRozdilVynos", oldValue, tdKurzovyRozdilVynos);
	}

    @ManyToOne()
    @JoinColumn(name = "IdTdZbytekNaklad")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdZbytekNaklad() {
        return tdZbytekNaklad;
    }

    /**
     * Sets attribute value.
     *
     * @param tdZbytekNaklad attribute value
     */
    public void setTdZbytekNaklad(final TypDokl tdZbytekNaklad) {
        final TypDokl oldValue = this.tdZbytekNaklad;
        this.tdZbytekNaklad = tdZbytekNaklad;
        firePropertyChange("tdZbytekNaklad", oldValue,tdZbytekNaklad);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdZbytekVynos")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdZbytekVynos() {
        return tdZbytekVynos;
    }

    /**
     * Sets attribute value.
     *
     * @param tdZbytekVynos attribute value
     */
    public void setTdZbytekVynos(final TypDokl tdZbytekVynos) {
        final TypDokl oldValue = this.tdZbytekVynos;
        this.tdZbytekVynos = tdZbytekVynos;
        firePropertyChange("tdZbytekVynos", oldValue,tdZbytekVynos);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdPreplPhl")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdPreplatekPhl() {
        return tdPreplatekPhl;
    }

    /**
     * Sets attribute value.
     *
     * @param tdPreplatekPhl attribute value
     */
    public void setTdPreplatekPhl(final TypDokl tdPreplatekPhl) {
        final TypDokl oldValue = this.tdPreplatekPhl;
        this.tdPreplatekPhl = tdPreplatekPhl;
        firePropertyChange("tdPreplatekPhl", oldValue, tdPreplatekPhl);
    }

    @ManyToOne()
    @JoinColumn(name = "IdTdPreplZav")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypDokl getTdPreplatekZav() {
        return tdPreplatekZav;
    }

    /**
     * Sets attribute value.
     *
     * @param tdPreplatekZav attribute value
     */
    public void setTdPreplatekZav(final TypDokl tdPreplatekZav) {
        final TypDokl oldValue = this.tdPreplatekZav;
        this.tdPreplatekZav = tdPreplatekZav;
        firePropertyChange("tdPreplatekZav",oldValue,tdPreplatekZav);
    }

	@ManyToOne()
	@JoinColumn(name = "IdTdEpPok")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(value = LazyToOneOption.PROXY)
	public TypDokl getTdEpGeneracePokladnichDokl() {
		return tdEpGeneracePokladnichDokl;
	}

	/**
	 * Sets attribute value.
	 *
	 * @param tdEpGeneracePokladnichDokl attribute value
	 */
	public void setTdEpGeneracePokladnichDokl(final TypDokl tdEpGeneracePokladnichDokl) {
		final TypDokl oldValue = this.tdEpGeneracePokladnichDokl;
		this.tdEpGeneracePokladnichDokl = tdEpGeneracePokladnichDokl;
		firePropertyChange("tdEpGeneracePokladnichDokl", oldValue, tdEpGeneracePokladnichDokl);
	}


	@ManyToOne()
	@JoinColumn(name = "IdTdEpSkl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(value = LazyToOneOption.PROXY)
	public TypDokl getTdEpGeneraceVydejekZeSkladu() {
		return tdEpGeneraceVydejekZeSkladu;
	}
}
