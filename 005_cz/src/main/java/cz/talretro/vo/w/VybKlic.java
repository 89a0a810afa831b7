/*
 * Maps one row of table wVybKlice as a Hibernate entity that extends RokCiselnik, carrying
 * twenty-one independent boolean flags, an optional link to a SkupVybKlic group and an owned set
 * of UctoExtId rows. The mapping annotations sit on the getters, so JPA uses property access:
 * Hibernate reads and writes state through these accessors, not the fields. Every setter stores
 * the new value and then calls firePropertyChange with the matching name constant and the old and
 * new values. getExtIds reports each read through firePropertyAccess, so both changes and
 * collection reads reach whatever the inherited base does with them.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.RokCiselnik;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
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
 * Výběr klíčů.
 *
 */
@Entity
@Table(name = "wVybKlice")
@SequenceGenerator(name="SEQ_WVYBKLICE", sequenceName="seq_wVybKlice", allocationSize=1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class VybKlic extends RokCiselnik
    implements ExtIdsHaving

{

    private static final Logger LOG = LoggerFactory.getLogger(VybKlic.class);
 
    public static final boolean CACHEABLE = true;

    /**
     * Property names passed to firePropertyChange; each equals the Java property name of its
     * accessor pair, so code that listens for a property by string can use these constants instead
     * of literals.
     */
    public static final String VSB_ADR = "vsbAdr";

    public static final String VSB_KATALOG = "vsbKatalog";

    public static final String VSB_SKL = "vsbSkl";

    public static final String VSB_FAV = "vsbFav";

    public static final String VSB_PHL = "vsbPhl";

    public static final String VSB_FAP = "vsbFap";

    public static final String VSB_ZAV = "vsbZav";

    public static final String VSB_TXP = "vsbTxp";

    public static final String VSB_TXZ = "vsbTxz";

    public static final String VSB_BAN = "vsbBan";

    public static final String VSB_POK = "vsbPok";

    public static final String VSB_INT = "vsbInt";

    public static final String VSB_MAJ = "vsbMaj";

    public static final String VSB_OBP = "vsbObp";

    public static final String VSB_NAV = "vsbNav";

    public static final String VSB_PPP = "vsbPpp";

    public static final String VSB_OBV = "vsbObv";

    public static final String VSB_NAP = "vsbNap";

    public static final String VSB_PPV = "vsbPpv";

    public static final String VSB_MZD = "vsbMzd";

    public static final String VSB_CIS = "vsbCis";

    /**
     * Names the group association in the change events fired by setSkupVybKlic.
     */
    public static final String SKUP_VYB_KLIC = "skupVybKlic";

    /**
     * Passed to firePropertyAccess on each getExtIds call; it never names a change event, because
     * setExtIds fires none.
     */
    public static final String EXT_IDS_SET = "extIds";

    private boolean vsbAdr;

    private boolean vsbKatalog;

    private boolean vsbSkl;

    private boolean vsbFav;

    private boolean vsbPhl;

    private boolean vsbFap;

    private boolean vsbZav;

    private boolean vsbTxp;

    private boolean vsbTxz;

    private boolean vsbBan;

    private boolean vsbPok;

    private boolean vsbInt;

    private boolean vsbMaj;

    private boolean vsbObp;

    private boolean vsbNav;

    private boolean vsbPpp;

    private boolean vsbObv;

    private boolean vsbNap;

    private boolean vsbPpv;

    private boolean vsbMzd;

    private boolean vsbCis;

    /**
     * Holds the many-to-one link to SkupVybKlic whose key is stored in IdSkupVybKlic; null when
     * the row has no group.
     */
    private SkupVybKlic skupVybKlic;

    /**
     * Starts as an empty LinkedHashSet so an unsaved entity can take UctoExtId elements at once;
     * after a load, Hibernate installs its own collection here through setExtIds.
     */
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

    /**
     * Runs the base defaults first and then clears all twenty-one flags, so the in-memory defaults
     * agree with each column's "boolean Default false" definition; a new flag needs a reset line
     * here as well as its own column mapping.
     */
    @Override
    protected void initDefaults()
    {
        super.initDefaults();
        this.vsbAdr = false;
        this.vsbKatalog = false;
        this.vsbSkl = false;
        this.vsbFav = false;
        this.vsbPhl = false;
        this.vsbFap = false;
        this.vsbZav = false;
        this.vsbTxp = false;
        this.vsbTxz = false;
        this.vsbBan = false;
        this.vsbPok = false;
        this.vsbInt = false;
        this.vsbMaj = false;
        this.vsbObp = false;
        this.vsbNav = false;
        this.vsbPpp = false;
        this.vsbObv = false;
        this.vsbNap = false;
        this.vsbPpv = false;
        this.vsbMzd = false;
        this.vsbCis = false;
    }

    /**
     *
     * @return id
     */
    @Override
    @Id
    @GeneratedValue(strategy=GenerationType.SEQUENCE,generator="SEQ_WVYBKLICE")
    @Column(name = "IdVybKlice")
    public int getId()
    {
        // Delegates to the base field; the override exists only to attach the id mapping, column
        // IdVybKlice filled from sequence seq_wVybKlice, where allocationSize=1 means one sequence
        // call per inserted row and no id range held in memory.
        return super.getId();
    }

    /**
     *
     * @return vsbAdr
     */
    @Column(name = "VsbAdr", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbAdr()
    {
        return this.vsbAdr;
    }

    /**
     *
     * @param vsbAdr vsbAdr
     */
    public void setVsbAdr(final boolean vsbAdr)
    {
        boolean newValue = vsbAdr;
        // The old value has to be read before the assignment below, or the event would report the
        // new value twice.
        boolean oldValue = this.vsbAdr;
        this.vsbAdr = newValue;
        // Fired after the field changes, so a listener that calls isVsbAdr during the event
        // already sees the new value; the call is made even when old and new are equal.
        this.firePropertyChange(VSB_ADR, oldValue, newValue);
    }

    /**
     *
     * @return vsbKatalog
     */
    @Column(name = "VsbKatalog", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbKatalog()
    {
        return this.vsbKatalog;
    }

    /**
     *
     * @param vsbKatalog vsbKatalog
     */
    public void setVsbKatalog(final boolean vsbKatalog)
    {
        boolean newValue = vsbKatalog;
        boolean oldValue = this.vsbKatalog;
        this.vsbKatalog = newValue;
        // Under property access Hibernate also calls this setter when it loads a row, so this
        // event fires during loading as well as on edits.
        this.firePropertyChange(VSB_KATALOG, oldValue, newValue);
    }

    /**
     *
     * @return vsbSkl
     */
    @Column(name = "VsbSkl", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbSkl()
    {
        return this.vsbSkl;
    }

    /**
     *
     * @param vsbSkl vsbSkl
     */
    public void setVsbSkl(final boolean vsbSkl)
    {
        boolean newValue = vsbSkl;
        boolean oldValue = this.vsbSkl;
        this.vsbSkl = newValue;
        this.firePropertyChange(VSB_SKL, oldValue, newValue);
    }

    /**
     *
     * @return vsbFav
     */
    @Column(name = "VsbFav", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbFav()
    {
        return this.vsbFav;
    }

    /**
     *
     * @param vsbFav vsbFav
     */
    public void setVsbFav(final boolean vsbFav)
    {
        boolean newValue = vsbFav;
        boolean oldValue = this.vsbFav;
        this.vsbFav = newValue;
        this.firePropertyChange(VSB_FAV, oldValue, newValue);
    }

    /**
     *
     * @return vsbPhl
     */
    @Column(name = "VsbPhl", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbPhl()
    {
        return this.vsbPhl;
    }

    /**
     *
     * @param vsbPhl vsbPhl
     */
    public void setVsbPhl(final boolean vsbPhl)
    {
        boolean newValue = vsbPhl;
        boolean oldValue = this.vsbPhl;
        this.vsbPhl = newValue;
        // Each flag has its own name constant, so a listener can tell the twenty-one flag events
        // apart by property name alone.
        this.firePropertyChange(VSB_PHL, oldValue, newValue);
    }

    /**
     *
     * @return vsbFap
     */
    @Column(name = "VsbFap", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbFap()
    {
        return this.vsbFap;
    }

    /**
     *
     * @param vsbFap vsbFap
     */
    public void setVsbFap(final boolean vsbFap)
    {
        boolean newValue = vsbFap;
        boolean oldValue = this.vsbFap;
        this.vsbFap = newValue;
        this.firePropertyChange(VSB_FAP, oldValue, newValue);
    }

    /**
     *
     * @return vsbZav
     */
    @Column(name = "VsbZav", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbZav()
    {
        return this.vsbZav;
    }

    /**
     *
     * @param vsbZav vsbZav
     */
    public void setVsbZav(final boolean vsbZav)
    {
        boolean newValue = vsbZav;
        boolean oldValue = this.vsbZav;
        this.vsbZav = newValue;
        this.firePropertyChange(VSB_ZAV, oldValue, newValue);
    }

    /**
     *
     * @return vsbTxp
     */
    @Column(name = "VsbTxp", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbTxp()
    {
        return this.vsbTxp;
    }

    /**
     *
     * @param vsbTxp vsbTxp
     */
    public void setVsbTxp(final boolean vsbTxp)
    {
        boolean newValue = vsbTxp;
        boolean oldValue = this.vsbTxp;
        this.vsbTxp = newValue;
        this.firePropertyChange(VSB_TXP, oldValue, newValue);
    }

    /**
     *
     * @return vsbTxz
     */
    @Column(name = "VsbTxz", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbTxz()
    {
        return this.vsbTxz;
    }

    /**
     *
     * @param vsbTxz vsbTxz
     */
    public void setVsbTxz(final boolean vsbTxz)
    {
        boolean newValue = vsbTxz;
        boolean oldValue = this.vsbTxz;
        this.vsbTxz = newValue;
        this.firePropertyChange(VSB_TXZ, oldValue, newValue);
    }

    /**
     *
     * @return vsbBan
     */
    @Column(name = "VsbBan", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbBan()
    {
        return this.vsbBan;
    }

    /**
     *
     * @param vsbBan vsbBan
     */
    public void setVsbBan(final boolean vsbBan)
    {
        boolean newValue = vsbBan;
        boolean oldValue = this.vsbBan;
        this.vsbBan = newValue;
        // Example: setVsbBan(true) on a record whose flag is still false fires "vsbBan" with old
        // value false and new value true.
        this.firePropertyChange(VSB_BAN, oldValue, newValue);
    }

    /**
     *
     * @return vsbPok
     */
    @Column(name = "VsbPok", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbPok()
    {
        return this.vsbPok;
    }

    /**
     *
     * @param vsbPok vsbPok
     */
    public void setVsbPok(final boolean vsbPok)
    {
        boolean newValue = vsbPok;
        boolean oldValue = this.vsbPok;
        this.vsbPok = newValue;
        this.firePropertyChange(VSB_POK, oldValue, newValue);
    }

    /**
     *
     * @return vsbInt
     */
    @Column(name = "VsbInt", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbInt()
    {
        return this.vsbInt;
    }

    /**
     *
     * @param vsbInt vsbInt
     */
    public void setVsbInt(final boolean vsbInt)
    {
        boolean newValue = vsbInt;
        boolean oldValue = this.vsbInt;
        this.vsbInt = newValue;
        this.firePropertyChange(VSB_INT, oldValue, newValue);
    }

    /**
     *
     * @return vsbMaj
     */
    @Column(name = "VsbMaj", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbMaj()
    {
        return this.vsbMaj;
    }

    /**
     *
     * @param vsbMaj vsbMaj
     */
    public void setVsbMaj(final boolean vsbMaj)
    {
        boolean newValue = vsbMaj;
        boolean oldValue = this.vsbMaj;
        this.vsbMaj = newValue;
        // Example: setVsbMaj(false) on a record already false still fires "vsbMaj" with false and
        // false, because no equality check precedes the call.
        this.firePropertyChange(VSB_MAJ, oldValue, newValue);
    }

    /**
     *
     * @return vsbObp
     */
    @Column(name = "VsbObp", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbObp()
    {
        return this.vsbObp;
    }

    /**
     *
     * @param vsbObp vsbObp
     */
    public void setVsbObp(final boolean vsbObp)
    {
        boolean newValue = vsbObp;
        boolean oldValue = this.vsbObp;
        this.vsbObp = newValue;
        this.firePropertyChange(VSB_OBP, oldValue, newValue);
    }

    /**
     *
     * @return vsbNav
     */
    @Column(name = "VsbNav", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbNav()
    {
        return this.vsbNav;
    }

    /**
     *
     * @param vsbNav vsbNav
     */
    public void setVsbNav(final boolean vsbNav)
    {
        boolean newValue = vsbNav;
        boolean oldValue = this.vsbNav;
        this.vsbNav = newValue;
        this.firePropertyChange(VSB_NAV, oldValue, newValue);
    }

    /**
     *
     * @return vsbPpp
     */
    @Column(name = "VsbPpp", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbPpp()
    {
        return this.vsbPpp;
    }

    /**
     *
     * @param vsbPpp vsbPpp
     */
    public void setVsbPpp(final boolean vsbPpp)
    {
        boolean newValue = vsbPpp;
        boolean oldValue = this.vsbPpp;
        this.vsbPpp = newValue;
        this.firePropertyChange(VSB_PPP, oldValue, newValue);
    }

    /**
     *
     * @return vsbObv
     */
    @Column(name = "VsbObv", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbObv()
    {
        return this.vsbObv;
    }

    /**
     *
     * @param vsbObv vsbObv
     */
    public void setVsbObv(final boolean vsbObv)
    {
        boolean newValue = vsbObv;
        boolean oldValue = this.vsbObv;
        this.vsbObv = newValue;
        this.firePropertyChange(VSB_OBV, oldValue, newValue);
    }

    /**
     *
     * @return vsbNap
     */
    @Column(name = "VsbNap", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbNap()
    {
        return this.vsbNap;
    }

    /**
     *
     * @param vsbNap vsbNap
     */
    public void setVsbNap(final boolean vsbNap)
    {
        boolean newValue = vsbNap;
        boolean oldValue = this.vsbNap;
        this.vsbNap = newValue;
        // Same store-then-notify order as the other flag setters; only the field and the VSB_NAP
        // name differ.
        this.firePropertyChange(VSB_NAP, oldValue, newValue);
    }

    /**
     *
     * @return vsbPpv
     */
    @Column(name = "VsbPpv", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbPpv()
    {
        return this.vsbPpv;
    }

    /**
     *
     * @param vsbPpv vsbPpv
     */
    public void setVsbPpv(final boolean vsbPpv)
    {
        boolean newValue = vsbPpv;
        boolean oldValue = this.vsbPpv;
        this.vsbPpv = newValue;
        this.firePropertyChange(VSB_PPV, oldValue, newValue);
    }

    /**
     *
     * @return vsbMzd
     */
    @Column(name = "VsbMzd", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbMzd()
    {
        return this.vsbMzd;
    }

    /**
     *
     * @param vsbMzd vsbMzd
     */
    public void setVsbMzd(final boolean vsbMzd)
    {
        boolean newValue = vsbMzd;
        boolean oldValue = this.vsbMzd;
        this.vsbMzd = newValue;
        this.firePropertyChange(VSB_MZD, oldValue, newValue);
    }

    /**
     *
     * @return vsbCis
     */
    @Column(name = "VsbCis", nullable = true, unique = false,
        columnDefinition = "boolean Default false")
    public boolean isVsbCis()
    {
        return this.vsbCis;
    }

    /**
     *
     * @param vsbCis vsbCis
     */
    public void setVsbCis(final boolean vsbCis)
    {
        boolean newValue = vsbCis;
        boolean oldValue = this.vsbCis;
        this.vsbCis = newValue;
        // The setters fire events but do not mark anything dirty themselves; Hibernate finds the
        // changed VsbCis column at flush by comparing property values.
        this.firePropertyChange(VSB_CIS, oldValue, newValue);
    }

    /**
     *
     * @return skupVybKlic
     */
    @ManyToOne
    @JoinColumn(name = "IdSkupVybKlic")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SkupVybKlic getSkupVybKlic()
    {
        // Returns null, a loaded SkupVybKlic or, with LazyToOne PROXY, an uninitialized proxy;
        // FetchMode.SELECT loads the group with a separate query rather than a join, and reading a
        // proxy's state after its session has closed typically raises Hibernate's
        // lazy-initialization error.
        return this.skupVybKlic;
    }

    /**
     *
     * @param skupVybKlic skupVybKlic
     */
    public void setSkupVybKlic(final SkupVybKlic skupVybKlic)
    {
        SkupVybKlic newValue = skupVybKlic;
        SkupVybKlic oldValue = this.skupVybKlic;
        this.skupVybKlic = newValue;
        // Only the Java reference changes here; the IdSkupVybKlic foreign key is written when
        // Hibernate flushes this entity.
        this.firePropertyChange(SKUP_VYB_KLIC, oldValue, newValue);
    }

    /**
     *
     * @return extIds
     */
    @Override
    @OneToMany(mappedBy = "vybKlic", orphanRemoval = true)
    @Cascade(value = CascadeType.ALL)
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @OrderBy(value = "id")
    @Where(clause = "idVybKlic is not null")
    public Set<UctoExtId> getExtIds()
    {
        // The mapping: UctoExtId.vybKlic owns the foreign key (mappedBy), all operations cascade,
        // elements removed from the set are deleted (orphanRemoval), loading waits until first
        // use, elements come ordered by id and only rows whose idVybKlic is not null are read.
        this.firePropertyAccess(EXT_IDS_SET, this.extIds);
        // Returns the live set, not a copy; adding an element and saving this entity persists it
        // through the ALL cascade, but the element's own vybKlic must also point here, since that
        // side holds the foreign key.
        return this.extIds;
    }

    /**
     *
     * @param extIds extIds
     */
    public void setExtIds(final Set<UctoExtId> extIds)
    {
        // Replaces the set reference and, unlike the other setters, fires no change event;
        // Hibernate calls it on load to install its persistent collection.
        this.extIds = extIds;
    }

}
