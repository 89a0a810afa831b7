/*
 * Maps an internal-document item to table dPolInt as a JPA/Hibernate entity built on the generic
 * PolDokl item. Each scalar setter saves the old value, stores the new one and fires a change
 * event named by the matching constant. Each collection getter fires an access event and then
 * returns the live set. The generic PolDokl accessors for the owning document, the charge parent
 * and the charge set delegate to the typed DoklInt and PolInt accessors, casting on the way in.
 * Charges are PolInt rows that point at a parent PolInt, so parent and charges share one table.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.DanEvidablePolDokl;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSEetablePolDokl;
import cz.talretro.vo.WSOrderable;
import cz.talretro.vo.w.UctoExtId;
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
 * Položka interního dokladu
 */
@Entity
@Table(name = "dPolInt")
@SequenceGenerator(name = "SEQ_DPOLINT",
        sequenceName = "seq_dPolInt",
        allocationSize = 1)
public class PolInt extends PolDokl
        implements DanEvidablePolDokl, WSOrderable, WSEetablePolDokl, ExtIdsHaving {

    private static final Logger LOG = LoggerFactory.getLogger(PolInt.class);

    public static final boolean CACHEABLE = false;

    // Property names
    public static final String KOP_DAN_EVID = "kopDanEvid";
    public static final String DAN_EVID_K = "danEvidK";
    public static final String ZDROJ_PRO_SKL = "zdrojProSkl";
    public static final String ZAPOCET = "zapocet";
    public static final String EET_TYP_PLATBY_K = "eetTypPlatbyK";
    public static final String MNOZ_MJ_PLAN = "mnozMjPlan";
    public static final String MNOZ_MJ = "mnozMj";
    // EN
    public static final String KOP_DAN_EVID_EN = "copySingleEntry";
    public static final String DAN_EVID_K_EN = "taxK";
    public static final String ZDROJ_PRO_SKL_EN = "stockSource";
    public static final String ZAPOCET_EN = "#zapocet";
    public static final String EET_TYP_PLATBY_K_EN = "#eetTypPlatbyK";
    public static final String MNOZ_MJ_PLAN_EN = "quantityPlan";
    public static final String MNOZ_MJ_EN = "unitQuantity";

    // Foreign objects names
    public static final String DOKL_INT = "doklInt";
    /**
     * Also the mappedBy value of getPoplatkyPolInt, so it must stay equal to the Java property
     * name behind getPoplatekParentPolInt or Hibernate cannot resolve the inverse side.
     */
    public static final String POPLATEK_PARENT_POL_INT = "poplatekParentPolInt"; // Nadřazený doklad k dokladu poplatek
    // EN
    public static final String DOKL_INT_EN = "internalDoc";
    public static final String POPLATEK_PARENT_POL_INT_EN = "chargeParentInt"; // Nadřazený doklad k dokladu poplatek

    // Set names
    public static final String POPLATKY_POL_INT_SET = "poplatkyPolInt"; // Poplatky na položky int. dokladu
    /**
     * Event name passed to firePropertyAccess by getExtIds; the English alias below has the
     * identical value.
     */
    public static final String EXT_IDS_SET = "extIds"; // zdroje externích id
    // EN
    public static final String POPLATKY_POL_INT_SET_EN = "chargesInt"; // Poplatky na položky int. dokladu
    public static final String EXT_IDS_SET_EN = "extIds"; // zdroje externích id

    /**
     * Event name passed to firePropertyAccess by getVybKlice.
     */
    public static final String VYB_KLICE_SET = "vybKlice";
    // EN
    public static final String VYB_KLICE_SET_EN = "selectiveTags";

    /**
     * Backing fields only: the mapping annotations sit on the getters, so JPA uses property access
     * and reads and writes state through the getters and setters.
     */
    private boolean kopDanEvid;
    private String danEvidK;
    private boolean zdrojProSkl;
    private boolean zapocet;
    private String eetTypPlatbyK;
    private double mnozMjPlan;
    private double mnozMj;
    private DoklInt doklInt;
    private PolInt poplatekParentPolInt;
    /**
     * Collections start as empty LinkedHashSets, so a new item can be filled before it is first
     * saved and iterates in insertion order until Hibernate hands its own collections to the
     * setters on load.
     */
    private Set<PolInt> poplatkyPolInt = new LinkedHashSet<>();
    private Set<UctoExtId> extIds = new LinkedHashSet<>();
    private Set<VybKlic> vybKlice = new LinkedHashSet<>();

    @Override
    protected void initDefaults() {
        super.initDefaults();
        this.kopDanEvid = true;
        this.zdrojProSkl = true;
        this.zapocet = false;
        this.mnozMjPlan = 0;
        this.mnozMj = 0;
    }

    @Override
    @Transient
    public Doklad getDoklad() {
        return getDoklInt();
    }

    @Override
    public void setDoklad(Doklad d) {
        // A cast, so any Doklad that is not a DoklInt throws ClassCastException; null passes the
        // cast and clears the owner.
        setDoklInt((DoklInt) d);
    }

    @Override
    @Transient
    public PolDokl getPoplatekParentPolDokl() {
        return getPoplatekParentPolInt();
    }

    @Override
    public void setPoplatekParentPolDokl(PolDokl poplatekParentPolInt) {
        // Same cast rule: only a PolInt or null is accepted as charge parent.
        setPoplatekParentPolInt((PolInt) poplatekParentPolInt);
    }

    /**
     * Reads the set through getValue keyed by POPLATKY_POL_INT_SET, not through the field. The
     * unchecked cast changes only the static type, so elements are not checked at runtime.
     */
    @Override
    @SuppressWarnings("unchecked")
    @Transient
    public Set<PolDokl> getPoplatkyPolDokl() {
        return (Set<PolDokl>) getValue(POPLATKY_POL_INT_SET);
    }

    /* -- PK -- */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DPOLINT")
    @Column(name = "IdPolInt")
    @Override
    public int getId() {
        // Overridden only to carry the key mapping: column IdPolInt filled from seq_dPolInt, whose
        // allocationSize 1 costs one sequence call per new item.
        return super.getId();
    }

    /* -- getters/setters -- */

    /**
     * Kopírovat v daňové evidenci
     */
    @Column(name = "KopDanEvid", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    @Override
    public boolean isKopDanEvid() {
        return kopDanEvid;
    }

    @Override
    public void setKopDanEvid(boolean kopDanEvid) {
        boolean newValue = kopDanEvid;
        // The old value is read before the field is overwritten so the event carries both;
        // swapping these steps would report the new value twice.
        boolean oldValue = this.kopDanEvid;
        this.kopDanEvid = newValue;
        firePropertyChange(KOP_DAN_EVID, oldValue, newValue);
    }

    /**
     * Daňové klasifikace
     */
    @Column(name = "DanEvidK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    @Override
    public String getDanEvidK() {
        return danEvidK;
    }

    @Override
    public void setDanEvidK(String danEvidK) {
        // Null is allowed, matching the nullable varchar(50) column; length is not checked here.
        String newValue = danEvidK;
        String oldValue = this.danEvidK;
        this.danEvidK = newValue;
        firePropertyChange(DAN_EVID_K, oldValue, newValue);
    }

    /**
     * Zdroj pro skladový pohyb
     */
    @Column(name = "ZdrojProSkl", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isZdrojProSkl() {
        return zdrojProSkl;
    }

    /**
     * Same capture-assign-fire order as the other setters; the column default is true, as set in
     * initDefaults.
     */
    public void setZdrojProSkl(boolean zdrojProSkl) {
        boolean newValue = zdrojProSkl;
        boolean oldValue = this.zdrojProSkl;
        this.zdrojProSkl = newValue;
        firePropertyChange(ZDROJ_PRO_SKL, oldValue, newValue);
    }

    /**
     * Zápočet
     */
    @Column(name = "Zapocet", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isZapocet() {
        return zapocet;
    }

    /**
     * A false to true change fires ZAPOCET with old false and new true.
     */
    public void setZapocet(boolean zapocet) {
        boolean newValue = zapocet;
        boolean oldValue = this.zapocet;
        this.zapocet = newValue;
        firePropertyChange(ZAPOCET, oldValue, newValue);
    }

    /**
     * Typ platby pro EET
     */
    @Column(name = "EetTypPlatbyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    @Override
    public String getEetTypPlatbyK() {
        return eetTypPlatbyK;
    }

    @Override
    public void setEetTypPlatbyK(String eetTypPlatbyK) {
        // Nullable like danEvidK; the string is stored as given.
        String newValue = eetTypPlatbyK;
        String oldValue = this.eetTypPlatbyK;
        this.eetTypPlatbyK = newValue;
        firePropertyChange(EET_TYP_PLATBY_K, oldValue, newValue);
    }

    /**
     * Množství plánované
     */
    @Column(name = "MnozMjPlan", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    @Override
    public double getMnozMjPlan() {
        return mnozMjPlan;
    }

    @Override
    public void setMnozMjPlan(double mnozMjPlan) {
        // Kept as a double although the column is numeric(19,6), so a value such as 0.1 is held as
        // the nearest binary fraction, not exactly.
        double newValue = mnozMjPlan;
        double oldValue = this.mnozMjPlan;
        this.mnozMjPlan = newValue;
        firePropertyChange(MNOZ_MJ_PLAN, oldValue, newValue);
    }

    /**
     * Množství (ve skladových jednotkách)
     */
    @Column(name = "MnozMj", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    @Override
    public double getMnozMj() {
        return mnozMj;
    }

    @Override
    public void setMnozMj(double mnozMj) {
        // Fires MNOZ_MJ even when the new value equals the old one; the shown code does not
        // compare before firing.
        double newValue = mnozMj;
        double oldValue = this.mnozMj;
        this.mnozMj = newValue;
        firePropertyChange(MNOZ_MJ, oldValue, newValue);
    }

    /**
     * Vlastnik
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdDoklInt")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklInt getDoklInt() {
        // optional = false means every item must have an owning document when saved. The owner is
        // loaded lazily through a proxy with its own SELECT when first used.
        return doklInt;
    }

    public void setDoklInt(DoklInt doklInt) {
        DoklInt newValue = doklInt;
        DoklInt oldValue = this.doklInt;
        this.doklInt = newValue;
        firePropertyChange(DOKL_INT, oldValue, newValue);
    }

    /**
     * Nadřazený doklad k dokladu poplatek
     */
    @ManyToOne
    @JoinColumn(name = "IdPolIntPoplatek")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PolInt getPoplatekParentPolInt() {
        return poplatekParentPolInt;
    }

    public void setPoplatekParentPolInt(PolInt poplatekParentPolInt) {
        PolInt newValue = poplatekParentPolInt;
        // Null clears the link and makes this item a top-level item rather than a charge.
        PolInt oldValue = this.poplatekParentPolInt;
        this.poplatekParentPolInt = newValue;
        firePropertyChange(POPLATEK_PARENT_POL_INT, oldValue, newValue);
    }

    /**
     * Poplatky na položky int. dokladu
     */
    @OneToMany(mappedBy = POPLATEK_PARENT_POL_INT, orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @OrderBy(value = "cisRad")
    @Where(clause = "idPolIntPoplatek is not null")
    public Set<PolInt> getPoplatkyPolInt() {
        // Hands out the live mapped set, so callers edit the collection itself. Cascade ALL with
        // orphanRemoval means removing a charge from it deletes that charge row on flush. The
        // @Where clause loads only rows with idPolIntPoplatek set, ordered by cisRad.
        firePropertyAccess(POPLATKY_POL_INT_SET, poplatkyPolInt);
        return poplatkyPolInt;
    }

    public void setPoplatkyPolInt(Set<PolInt> poplatkyPolInt) {
        // Swaps the reference without a change event. Hibernate refuses, at flush, a loaded
        // orphan-removal collection that has been replaced by another instance, so edit the
        // returned set instead.
        this.poplatkyPolInt = poplatkyPolInt;
    }

    /**
     * zdroje externích id
     */
    @Override
    @OneToMany(mappedBy = "polInt", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @OrderBy(value = "id")
    @Where(clause = "idpolint is not null")
    public Set<UctoExtId> getExtIds() {
        // Its mappedBy literal "polInt" must match the owning property on UctoExtId. Rows are
        // filtered to idpolint not null and ordered by id, and removing one from the set deletes
        // it through orphanRemoval.
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    /**
     * No change event here, and the orphan-removal rule above applies to replacing this set too.
     */
    public void setExtIds(Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }

    /**
     * Položka-specifické výběrové klíče
     */
    @Override
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_POLINT", joinColumns = @JoinColumn(name = "IdPolInt"), inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
    public Set<VybKlic> getVybKlice() {
        // Links go through join table WKLI_POLINT with no cascade, so only link rows are written
        // or removed. The VybKlic entities themselves must be saved on their own.
        firePropertyAccess(VYB_KLICE_SET, vybKlice);
        return vybKlice;
    }

    @Override
    public void setVybKlice(Set<VybKlic> vybKlice) {
        // Replaces the set without firing a change event.
        this.vybKlice = vybKlice;
    }
}
