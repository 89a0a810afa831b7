/*
 * Persists one row of table uSesSumace that joins two Radek rows, radek and radekSum, with a
 * prevratZnam flag and a cascaded set of UctoExtId children. Setters store the value, then report
 * name, old and new value through firePropertyChange. Mappings sit on getters, so Hibernate uses
 * property access and loading also goes through these setters.
 */
package cz.talretro.vo.uses;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSVersionedValueObject;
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
 * Ids come from seq_uSesSumace, one per insert, since allocationSize is 1.
 */
@Entity
@Table(name = "uSesSumace")
@SequenceGenerator(name = "SEQ_USESSUMACE", sequenceName = "seq_uSesSumace", allocationSize = 1)
public class Sumace extends WSVersionedValueObject implements ExtIdsHaving {

    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(Sumace.class);

    /**
     * Cacheovani
     */
    public static final boolean CACHEABLE = false;

    public static final String PREVRAT_ZNAM = "prevratZnam";
    public static final String RADEK = "radek";
    public static final String RADEK_SUM = "radekSum";

    public static final String EXT_IDS_SET = "extIds";
    private boolean prevratZnam;
    private Radek radek;
    private Radek radekSum;

    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

    @Override
    protected void initDefaults() {
        super.initDefaults();

        // Kept equal to the column default false, so new objects and inserted rows agree.
        this.prevratZnam = false;
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_USESSUMACE")
    @Column(name = "IdSesSumace")
    public int getId() {
        return super.getId();
    }

    @Column(name = "PrevratZnam", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isPrevratZnam() {
        return this.prevratZnam;
    }

    public void setPrevratZnam(boolean prevratZnam) {
        boolean newValue = prevratZnam;
        boolean oldValue = this.prevratZnam;
        this.prevratZnam = newValue;
        this.firePropertyChange(PREVRAT_ZNAM, oldValue, newValue);
    }

    /**
     * Both references point at Radek but through separate columns, IdSesRadky here and
     * IdSesRadkySum below; each must be non-null at flush and is loaded as a lazy proxy by its own
     * select.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdSesRadky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Radek getRadek() {
        return this.radek;
    }

    public void setRadek(Radek radek) {
        Radek newValue = radek;
        Radek oldValue = this.radek;
        this.radek = newValue;
        this.firePropertyChange(RADEK, oldValue, newValue);
    }

    @ManyToOne(optional = false)
    @JoinColumn(name = "IdSesRadkySum")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Radek getRadekSum() {
        return this.radekSum;
    }

    public void setRadekSum(Radek radekSum) {
        Radek newValue = radekSum;
        Radek oldValue = this.radekSum;
        this.radekSum = newValue;
        this.firePropertyChange(RADEK_SUM, oldValue, newValue);
    }

    /**
     * Children own the key through their sumace property, so setting that property is what links
     * them. orphanRemoval deletes any child dropped from this set, and only rows with idsessumace
     * set are loaded, in id order.
     */
    @Override
    @OneToMany(mappedBy = "sumace", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idsessumace is not null")
    public Set<UctoExtId> getExtIds() {
        firePropertyAccess(EXT_IDS_SET, this.extIds);
        return this.extIds;
    }

    /**
     * Swaps the reference with no event; on a managed entity, edit the returned set instead, as
     * Hibernate refuses a dereferenced orphan-removing collection at flush.
     */
    public void setExtIds(Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }
}
