/*
 * Maps a business-document item to table dPolObch as a JPA/Hibernate entity extending PolDokl. It
 * adds stock quantities to reserve and order, a nullable due date and a flag to copy that date.
 * Scalar setters capture the old value, assign, and fire a change event named by the matching
 * constant; collection getters fire an access event before returning the live set. The generic
 * owner, charge-parent and charge-set accessors delegate to DoklObch and PolObch, casting incoming
 * values. A charge is a PolObch row pointing at a parent PolObch in the same table.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.ExtIdsHaving;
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
 * Položka obchodního dokladu
 */
@Entity
@Table(name = "dPolObch")
@SequenceGenerator(name = "SEQ_DPOLOBCH",
        sequenceName = "seq_dPolObch",
        allocationSize = 1)
public class PolObch extends PolDokl
        implements WSOrderable,
        ExtIdsHaving {

    private static final Logger LOG = LoggerFactory.getLogger(PolObch.class);

    public static final boolean CACHEABLE = false;

    // Property names
    public static final String REZERVOVAT_MJ = "rezervovatMj";
    public static final String OBJEDNANO_MJ = "objednanoMj";
    public static final String NESESKUPOVAT_OBJ = "neseskupovatObj";
    public static final String DAT_TERMIN = "datTermin";
    public static final String KOP_DAT_TERMIN = "kopDatTermin";
    public static final String MNOZ_MJ_PLAN = "mnozMjPlan";
    public static final String MNOZ_MJ = "mnozMj";
    // EN
    public static final String REZERVOVAT_MJ_EN = "reserveUnits";
    public static final String OBJEDNANO_MJ_EN = "orderedUnits";
    public static final String NESESKUPOVAT_OBJ_EN = "doNotGroupItems";
    public static final String DAT_TERMIN_EN = "deadline";
    public static final String KOP_DAT_TERMIN_EN = "copyDeadline";
    public static final String MNOZ_MJ_PLAN_EN = "quantityPlan";
    public static final String MNOZ_MJ_EN = "unitQuantity";

    // Foreign objects names
    public static final String DOKL_OBCH = "doklObch";
    /**
     * Used as mappedBy by getPoplatkyPolObch, so it must equal the property name behind
     * getPoplatekParentPolObch.
     */
    public static final String POPLATEK_PARENT_POL_OBCH = "poplatekParentPolObch"; // Nadřazený doklad k dokladu poplatek

    // Set names
    public static final String POPLATKY_POL_OBCH_SET = "poplatkyPolObch"; // Poplatky na položky obch. dokladu
    /**
     * Access event name fired by getExtIds; the English alias holds the same string.
     */
    public static final String EXT_IDS_SET = "extIds"; // zdroje externích id
    // EN
    public static final String POPLATKY_POL_OBCH_SET_EN = "chargesOrderItem"; // Poplatky na položky obch. dokladu
    public static final String EXT_IDS_SET_EN = "extIds"; // zdroje externích id

    /**
     * Access event name fired by getVybKlice.
     */
    public static final String VYB_KLICE_SET = "vybKlice";

    /**
     * Field state is read through the annotated getters and setters, since the mapping sits on the
     * getters.
     */
    private double rezervovatMj;
    private double objednanoMj;
    private boolean neseskupovatObj;
    /**
     * A mutable Calendar held by reference; changing the instance in place bypasses setDatTermin
     * and so fires no change event.
     */
    private Calendar datTermin;
    private boolean kopDatTermin;
    private double mnozMjPlan;
    private double mnozMj;
    private DoklObch doklObch;
    private PolObch poplatekParentPolObch;
    /**
     * Empty LinkedHashSets let a new item collect charges, external ids and keys before its first
     * save, in insertion order.
     */
    private Set<PolObch> poplatkyPolObch = new LinkedHashSet<>();
    private Set<UctoExtId> extIds = new LinkedHashSet<>();
    private Set<VybKlic> vybKlice = new LinkedHashSet<>();

    @Override
    protected void initDefaults() {
        super.initDefaults();
        this.rezervovatMj = 0;
        this.objednanoMj = 0;
        this.neseskupovatObj = false;
        this.kopDatTermin = true;
        this.mnozMjPlan = 0;
        this.mnozMj = 0;
    }

    @Override
    @Transient
    public Doklad getDoklad() {
        return getDoklObch();
    }

    @Override
    public void setDoklad(Doklad d) {
        // Only a DoklObch or null gets through the cast; another Doklad subtype throws
        // ClassCastException.
        setDoklObch((DoklObch) d);
    }

    @Override
    @Transient
    public PolDokl getPoplatekParentPolDokl() {
        return getPoplatekParentPolObch();
    }

    @Override
    public void setPoplatekParentPolDokl(PolDokl poplatekParentPolObch) {
        // Only a PolObch or null is accepted; null detaches this item from its parent.
        setPoplatekParentPolObch((PolObch) poplatekParentPolObch);
    }

    @SuppressWarnings({"unchecked"})
    @Override
    @Transient
    public Set<PolDokl> getPoplatkyPolDokl() {
        // Returned through getValue under POPLATKY_POL_OBCH_SET; the unchecked cast does not
        // verify element types.
        return (Set<PolDokl>) getValue(POPLATKY_POL_OBCH_SET);
    }

    /* -- PK -- */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DPOLOBCH")
    @Column(name = "IdPolObch")
    @Override
    public int getId() {
        // Exists to carry the key mapping: column IdPolObch, filled one value per call from
        // seq_dPolObch (allocationSize 1).
        return super.getId();
    }

    /* -- getters/setters -- */

    /**
     * Rezervovat (ve skladových jednotkách)
     */    
    @Column(name = "RezervovatMj", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getRezervovatMj() {
        return rezervovatMj;
    }

    public void setRezervovatMj(double rezervovatMj) {
        // A double against a numeric(19,6) column, so values are binary approximations, e.g. 0.1
        // is not exact.
        double newValue = rezervovatMj;
        double oldValue = this.rezervovatMj;
        this.rezervovatMj = newValue;
        firePropertyChange(REZERVOVAT_MJ, oldValue, newValue);
    }

    /**
     * Objednáno (ve skladových jednotkách)
     */    
    @Column(name = "ObjednanoMj", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getObjednanoMj() {
        return objednanoMj;
    }

    public void setObjednanoMj(double objednanoMj) {
        double newValue = objednanoMj;
        // Old value is kept before assignment so the event carries both values.
        double oldValue = this.objednanoMj;
        this.objednanoMj = newValue;
        firePropertyChange(OBJEDNANO_MJ, oldValue, newValue);
    }

    /**
     * Neseskupovat položky (objednávky)
     */    
    @Column(name = "NeseskupovatObj", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isNeseskupovatObj() {
        return neseskupovatObj;
    }

    public void setNeseskupovatObj(boolean neseskupovatObj) {
        // Default false, both in initDefaults and in the column definition.
        boolean newValue = neseskupovatObj;
        boolean oldValue = this.neseskupovatObj;
        this.neseskupovatObj = newValue;
        firePropertyChange(NESESKUPOVAT_OBJ, oldValue, newValue);
    }

    /**
     * Dodací termín
     */    
    @Column(name = "DatTermin", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatTermin() {
        return datTermin;
    }

    public void setDatTermin(Calendar datTermin) {
        // Null is allowed and clears the date; the column type is date, so any time of day in the
        // Calendar is not meant to be stored.
        Calendar newValue = datTermin;
        Calendar oldValue = this.datTermin;
        this.datTermin = newValue;
        firePropertyChange(DAT_TERMIN, oldValue, newValue);
    }

    /**
     * Kopírovat datum termínu
     */    
    @Column(name = "KopDatTermin", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isKopDatTermin() {
        return kopDatTermin;
    }

    public void setKopDatTermin(boolean kopDatTermin) {
        // Defaults to true here and in the column definition.
        boolean newValue = kopDatTermin;
        boolean oldValue = this.kopDatTermin;
        this.kopDatTermin = newValue;
        firePropertyChange(KOP_DAT_TERMIN, oldValue, newValue);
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
        // The event fires even when the value is unchanged; no equality check precedes it.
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
        // Same capture-assign-fire order as the other scalar setters.
        double newValue = mnozMj;
        double oldValue = this.mnozMj;
        this.mnozMj = newValue;
        firePropertyChange(MNOZ_MJ, oldValue, newValue);
    }

    /**
     * Vlastnik
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdDoklObch")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklObch getDoklObch() {
        // Required owner (optional = false), loaded lazily as a proxy with a separate SELECT on
        // first use.
        return doklObch;
    }

    public void setDoklObch(DoklObch doklObch) {
        DoklObch newValue = doklObch;
        DoklObch oldValue = this.doklObch;
        this.doklObch = newValue;
        firePropertyChange(DOKL_OBCH, oldValue, newValue);
    }

    /**
     * Nadřazený doklad k dokladu poplatek
     */
    @ManyToOne
    @JoinColumn(name = "IdPolObchPoplatek")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PolObch getPoplatekParentPolObch() {
        return poplatekParentPolObch;
    }

    public void setPoplatekParentPolObch(PolObch poplatekParentPolObch) {
        PolObch newValue = poplatekParentPolObch;
        // Setting this makes the item a charge of the given parent; the inverse set on the parent
        // is not updated here.
        PolObch oldValue = this.poplatekParentPolObch;
        this.poplatekParentPolObch = newValue;
        firePropertyChange(POPLATEK_PARENT_POL_OBCH, oldValue, newValue);
    }

    /**
     * Poplatky na položky obch. dokladu
     */
    @OneToMany(mappedBy = POPLATEK_PARENT_POL_OBCH, orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @OrderBy(value = "cisRad")
    @Where(clause = "idPolObchPoplatek is not null")
    public Set<PolObch> getPoplatkyPolObch() {
        // Callers get the live set. Cascade ALL and orphanRemoval persist charges added to it and
        // delete those removed on flush. Rows are limited to idPolObchPoplatek not null and sorted
        // by cisRad.
        firePropertyAccess(POPLATKY_POL_OBCH_SET, poplatkyPolObch);
        return poplatkyPolObch;
    }

    public void setPoplatkyPolObch(Set<PolObch> poplatkyPolObch) {
        // No change event. Hibernate rejects a loaded orphan-removal collection replaced by
        // another instance, so edit the returned set rather than swapping it.
        this.poplatkyPolObch = poplatkyPolObch;
    }

    /**
     * zdroje externích id
     */
    @Override
    @OneToMany(mappedBy = "polObch", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @OrderBy(value = "id")
    @Where(clause = "idpolobch is not null")
    public Set<UctoExtId> getExtIds() {
        // The literal "polObch" must match the owning property on UctoExtId. Loaded rows are
        // filtered by idpolobch not null and ordered by id.
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    public void setExtIds(Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }

    /**
     * Položka-specifické výběrové klíče
     */
    @Override
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_POLOBCH", joinColumns = @JoinColumn(name = "IdPolObch"), inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
    public Set<VybKlic> getVybKlice() {
        // Join table WKLI_POLOBCH without cascade: only link rows change with this set, and
        // VybKlic entities must already be saved.
        firePropertyAccess(VYB_KLICE_SET, vybKlice);
        return vybKlice;
    }

    @Override
    public void setVybKlice(Set<VybKlic> vybKlice) {
        // Swaps the set reference without firing a change event.
        this.vybKlice = vybKlice;
    }
}
