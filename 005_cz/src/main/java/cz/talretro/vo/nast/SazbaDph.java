/*
 * Maps the table uSazbyDph as a JPA entity describing one rate: a type key, a numeric rate, a
 * validity interval with a required start and an optional end, public and internal texts, a UUID,
 * a required Stat and a set of UctoExtId external identifiers. The scalar and Stat setters share
 * one pattern: keep the old value, store the new one, then pass both with the property name to
 * firePropertyChange. Rows are second-level cached with nonstrict read-write and loaded in batches
 * of 30. Stat is fetched lazily through a proxy, and the external ids through a lazy collection.
 */
package cz.talretro.vo.nast;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSUuidable;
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
 * @table
 * "uSazbyDph"
 * <pre>
 *	id:int {PK, AI, NotNull}
 *	typSzbDphK:varchar (50) {NULL}
 *	szbDph:numeric (6,2) {NotNull, Default: 0.0}
 *	platiOdData:date {NotNull}
 *	platiDoData:date {NULL}
 *	popis:text {NULL}
 *	poznam:text {NULL}
 *	uuid:varchar (50) {NULL}
 *	stat:ManyToOne {NotNull}
 *
 * </pre>
 */
@Entity
@Table(name = "uSazbyDph")
@SequenceGenerator(name = "SEQ_USAZBYDPH", sequenceName = "seq_uSazbyDph", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class SazbaDph extends WSVersionedValueObject implements ExtIdsHaving, WSUuidable {

    private static final Logger LOG = LoggerFactory.getLogger(SazbaDph.class);
    public static final boolean CACHEABLE = true;
    /**
     * Each property has a Czech name, used in change events, and an English alias with the _EN
     * suffix; for uuid and extIds both names are the same string.
     */
    public static final String TYP_SZB_DPH_K = "typSzbDphK";
    public static final String SZB_DPH = "szbDph";
    public static final String PLATI_OD_DATA = "platiOdData";
    public static final String PLATI_DO_DATA = "platiDoData";
    public static final String POPIS = "popis";
    public static final String POZNAM = "poznam";
    public static final String UUID = "uuid";
    public static final String TYP_SZB_DPH_K_EN = "vatRateTypeK";
    public static final String SZB_DPH_EN = "vatRateAmount";
    public static final String PLATI_OD_DATA_EN = "validFromDate";
    public static final String PLATI_DO_DATA_EN = "validTillDate";
    public static final String POPIS_EN = "description";
    public static final String POZNAM_EN = "note";
    public static final String UUID_EN = "uuid";
    public static final String STAT = "stat";
    public static final String STAT_EN = "country";
    public static final String EXT_IDS_SET = "extIds";
    public static final String EXT_IDS_SET_EN = "extIds";
    private String typSzbDphK;
    private double szbDph;
    private Calendar platiOdData;
    private Calendar platiDoData;
    private String popis;
    private String poznam;
    private String uuid;
    private Stat stat;
    /**
     * Starts as an empty insertion-ordered set so identifiers can be added to a new rate before it
     * is saved; when loading, Hibernate installs its own collection through setExtIds.
     */
    private Set<UctoExtId> extIds = new LinkedHashSet<>();

    /**
     * Vyvola se po vytvoreni objektu
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Matches the column default of 0.0, so a rate created in Java starts with the same value
        // the database would supply.
        this.szbDph = 0.0;
    }

    // PROPERTIES : ************************************************************
    public SazbaDph() {
    }

    @Override
    public String toString() {
        // The branch is chosen by the type key but the text shows the rate: with no key the
        // inherited toString is used, and with any key the rate is formatted by WSFormatUtil and
        // followed by a space and a percent sign.
        if (getTypSzbDphK() == null) {
            return super.toString();
        } else {
            String szbDphFormattedTitle = WSFormatUtil.format(getSzbDph());
            return szbDphFormattedTitle + " %";
        }
    }

    // ATTRIBUTE : *************************************************************
    /**
     * Id
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_USAZBYDPH")
    @Column(name = "IdSazbyDph")
    public int getId() {
        return super.getId();
    }

    /**
     * Klíè typ sazby DPH
     */
    @Column(name = "TypSzbDphK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypSzbDphK() {
        return this.typSzbDphK;
    }

    public void setTypSzbDphK(String newVal) {
        String oldVal = this.typSzbDphK;
        this.typSzbDphK = newVal;
        firePropertyChange(TYP_SZB_DPH_K, oldVal, newVal);
    }

    /**
     * Sazba DPH
     */
    @Column(name = "SzbDph", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
    public double getSzbDph() {
        // Stored in numeric(6,2), which holds up to six digits with two after the decimal point,
        // so the largest value the column accepts is 9999.99.
        return this.szbDph;
    }

    public void setSzbDph(double newVal) {
        double oldVal = this.szbDph;
        this.szbDph = newVal;
        firePropertyChange(SZB_DPH, oldVal, newVal);
    }

    /**
     * Poèáteèní datum platnosti
     */
    @Column(name = "PlatiOdData", nullable = false, unique = false, columnDefinition = "date not null")
    public Calendar getPlatiOdData() {
        // Required start of validity; the column is not null, so inserting a rate without this
        // date fails.
        return this.platiOdData;
    }

    public void setPlatiOdData(Calendar newVal) {
        Calendar oldVal = this.platiOdData;
        this.platiOdData = newVal;
        firePropertyChange(PLATI_OD_DATA, oldVal, newVal);
    }

    /**
     * Koncové datum platnosti
     */
    @Column(name = "PlatiDoData", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getPlatiDoData() {
        // End of validity, which is nullable, unlike the start date.
        return this.platiDoData;
    }

    public void setPlatiDoData(Calendar newVal) {
        Calendar oldVal = this.platiDoData;
        this.platiDoData = newVal;
        firePropertyChange(PLATI_DO_DATA, oldVal, newVal);
    }

    /**
     * Popis (pro veøejnost)
     */
    @Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")
    public String getPopis() {
        return this.popis;
    }

    public void setPopis(String newVal) {
        String oldVal = this.popis;
        this.popis = newVal;
        firePropertyChange(POPIS, oldVal, newVal);
    }

    /**
     * Pozná mka (pro interní úèely)
     */
    @Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
    public String getPoznam() {
        return this.poznam;
    }

    public void setPoznam(String newVal) {
        String oldVal = this.poznam;
        this.poznam = newVal;
        firePropertyChange(POZNAM, oldVal, newVal);
    }

    /**
     * uuid
     */
    @Column(name = "Uuid", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String newVal) {
        String oldVal = this.uuid;
        this.uuid = newVal;
        firePropertyChange(UUID, oldVal, newVal);
    }

    // OBJECTS : ***************************************************************
    /**
     * Stat
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdStatu")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getStat() {
        // With optional = false, Hibernate requires a Stat when saving; the Stat is loaded by a
        // separate select and handed out as a lazy proxy until it is first used.
        return this.stat;
    }

    public void setStat(Stat newVal) {
        Stat oldVal = this.stat;
        this.stat = newVal;
        firePropertyChange(STAT, oldVal, newVal);
    }

    /**
     * Externí identifikátory
     */
    @Override
    @OneToMany(mappedBy = "sazbaDph", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idSazbaDph is not null")
    public Set<UctoExtId> getExtIds() {
        // Reports the read to firePropertyAccess and returns the live set, so callers change the
        // mapped collection directly. The UctoExtId side owns the link through its sazbaDph
        // property. Every operation cascades to the identifiers, those removed from the set are
        // deleted as orphans, and only rows with idSazbaDph set are loaded, ordered by id.
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    public void setExtIds(Set<UctoExtId> newVal) {
        // Replaces the set reference without calling firePropertyChange, unlike the other setters;
        // Hibernate also uses this setter to install its own collection on load.
        this.extIds = newVal;
    }
}
