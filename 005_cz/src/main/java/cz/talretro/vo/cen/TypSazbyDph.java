/*
 * Maps rows of cTypSazbyDph as a versioned value object tied to one Cenik and one Stat, with
 * typSzbDphK and kodPlneniK codes and an optional platiOd/platiDo date range. UctoExtId elements
 * hang off it as an owned one-to-many collection that is cascaded, orphan-removed and loaded
 * lazily in id order. The getters carry the mapping. Every scalar and to-one setter reports the
 * old and new values under its constant name, while setExtIds reports nothing.
 */
package cz.talretro.vo.cen;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.w.UctoExtId;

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
 * Typ sazby DPH pro cenik a stat s obdobim platnosti.
 */
@Entity
@Table(name="cTypSazbyDph")
@SequenceGenerator(name = "SEQ_CTYPSAZBYDPH",
	sequenceName = "seq_cTypSazbyDph", allocationSize = 1)
public class TypSazbyDph  extends WSVersionedValueObject implements ExtIdsHaving {


    /**
     * For logging purposes.
     */
    private static final Logger LOG = LoggerFactory.getLogger(TypSazbyDph.class);
    public static final boolean CACHEABLE = false;

    /**
     * Property names used in change events. The _EN constants below give paired English names, for
     * example TYP_SZB_DPH_K with vatRateTypeK.
     */
    public static final String TYP_SZB_DPH_K = "typSzbDphK";
    public static final String KOD_PLNENI_K = "kodPlneniK";
    public static final String PLATI_OD = "platiOd";
    public static final String PLATI_DO = "platiDo";
    
    public static final String TYP_SZB_DPH_K_EN = "vatRateTypeK";
    public static final String KOD_PLNENI_K_EN = "fulfilmentCodeK";
    public static final String PLATI_OD_EN = "validFrom";
    public static final String PLATI_DO_EN = "validTill";

    public static final String CENIK = "cenik";
    public static final String STAT = "stat";

    public static final String CENIK_EN = "priceList";
    public static final String STAT_EN = "country";

    public static final String EXT_IDS_SET = "extIds";
    
    private String typSzbDphK;
    private String kodPlneniK;
    private Calendar platiOd;
    private Calendar platiDo;
    private Cenik cenik;
    private Stat stat;
    /**
     * Empty insertion-ordered set for new instances. For loaded rows, Hibernate installs its own
     * collection through setExtIds.
     */
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

    public TypSazbyDph() {  
    }
   
    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_CTYPSAZBYDPH")
    @Column(name = "IdTypSazbyDph")
    public int getId() {
	return super.getId();
    }


    /**
     * @return the typSzbDphK, VARCHAR(50)
     */
    @Column(name = "TypSzbDphK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypSzbDphK() {
        return typSzbDphK;
    }

    public void setTypSzbDphK(String typSzbDphK) {
	String newValue = typSzbDphK;
	String oldValue = this.typSzbDphK;
	this.typSzbDphK = newValue;
	firePropertyChange(TYP_SZB_DPH_K, oldValue, newValue);
    }



    /**
     * @return the kodPlneniK, VARCHAR(50)
     */
    @Column(name = "KodPlneniK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getKodPlneniK() {
        return kodPlneniK;
    }

    /**
     * @param kodPlneniK the kodPlneniK to set
     */
    public void setKodPlneniK(String kodPlneniK) {
	String newValue = kodPlneniK;
	String oldValue = this.kodPlneniK;
	this.kodPlneniK = newValue;
	firePropertyChange(KOD_PLNENI_K, oldValue, newValue);
    }



    /**
     * Declared as a date column. Either bound may be null.
     */
    @Column(name = "PlatiOd", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getPlatiOd() {
        return platiOd;
    }

    /**
     * @param platiOd the platiOd to set
     */
    public void setPlatiOd(Calendar platiOd) {
	// Keeps the caller's Calendar instance rather than a copy, so mutating that object later
	// changes this entity without a change event.
	Calendar newValue = platiOd;
	Calendar oldValue = this.platiOd;
	this.platiOd = newValue;
	firePropertyChange(PLATI_OD, oldValue, newValue);
    }

    @Column(name = "PlatiDo", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getPlatiDo() {
        return platiDo;
    }

    /**
     * @param platiDo the platiDo to set
     */
    public void setPlatiDo(Calendar platiDo) {
	Calendar newValue = platiDo;
	Calendar oldValue = this.platiDo;
	this.platiDo = newValue;
	firePropertyChange(PLATI_DO, oldValue, newValue);
    }



    /**
     * @return the cenik, NOT NULL
     */
    @ManyToOne(optional=false)
    @JoinColumn(name = "IdCenik")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() {
        // Marked non-optional, so a Cenik must be set before the entity is saved. It is fetched
        // lazily by a separate select through a proxy.
        return cenik;
    }

    /**
     * @see #cenik
     * @param cenik the cenik to set
     */
    public void setCenik(Cenik cenik) {
	Cenik newValue = cenik;
	Cenik oldValue = this.cenik;
	this.cenik = newValue;
	firePropertyChange(CENIK, oldValue, newValue);
    }



    /**
     * @return the stat, NOT NULL
     */
    @ManyToOne(optional=false)
    @JoinColumn(name = "IdStatu")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getStat() {
        // The same required, lazily proxied kind of link as cenik, joined through IdStatu.
        return stat;
    }

    /**
     * @param stat the stat to set
     */
    public void setStat(Stat stat) {
	Stat newValue = stat;
	Stat oldValue = this.stat;
	this.stat = newValue;
	firePropertyChange(STAT, oldValue, newValue);
    }


    /**
     * UctoExtId owns the link through its typSazbyDph property, so a new element must point back
     * here to get its foreign key. Removing an element from the set deletes it, and all operations
     * cascade to the elements. The Where clause limits loaded rows to those with a non-null
     * idTypSazbyDph.
     */
    @Override
    @OneToMany(mappedBy="typSazbyDph", orphanRemoval=true)
    @Cascade(value=CascadeType.ALL)
    @LazyCollection(value=LazyCollectionOption.TRUE)
    @OrderBy(value="id")
    @Where(clause="idTypSazbyDph is not null")
    public Set<UctoExtId> getExtIds() {
	// Reports the access and then returns the live set, which callers can change directly.
	this.firePropertyAccess(EXT_IDS_SET, this.extIds);
    	return extIds;
    }

    public void setExtIds(Set<UctoExtId> extIds) {

		// Replaces the reference as given, with no change event. With orphan removal on, Hibernate
		// rejects at flush a managed collection that has been swapped for another instance.
		this.extIds = extIds;
    }

    
}
