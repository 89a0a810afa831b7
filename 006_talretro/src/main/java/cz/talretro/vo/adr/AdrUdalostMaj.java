/*
 * Maps one row of the `aUdalosti` table as a JPA entity. Ids come from the `seq_aUdalosti`
 * sequence, one value per insert. Each row can point to one `Majetek` and owns a set of
 * `MajetekExtId` rows. Hibernate loads that set lazily and saves it in cascade with the entity.
 * The `Majetek` setter reports old and new values through `firePropertyChange`. The `extIds`
 * getter calls `firePropertyAccess` before it returns the set.
 */
package cz.talretro.vo.adr;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.maj.Majetek;
import cz.talretro.vo.w.MajetekExtId;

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
 * Value object for table {@code aUdalosti}.
 */
@Entity
@Table(name = "aUdalosti")
@SequenceGenerator(name = "SEQ_AUDALOSTI", sequenceName = "seq_aUdalosti", allocationSize = 1)
@BatchSize(size = 30)
public class AdrUdalostMaj extends AdrUdalostAbstract implements ExtIdsHaving  {

    private static final Logger LOG = LoggerFactory.getLogger(AdrUdalostMaj.class);

    /**
     * This cache parameter defines if VO of this class will be cached.
     */
    public static final boolean CACHEABLE = false;
    /**
     * These property-name constants are the keys passed to `firePropertyChange` and
     * `firePropertyAccess`.
     */
    public static final String MAJETEK = "majetek";
    public static final String EXT_IDS_SET = "extIds";

    private Majetek majetek;
    /**
     * The set starts as an empty `LinkedHashSet` so that `getExtIds` does not return null on a
     * new, unsaved entity.
     */
    private Set<MajetekExtId> extIds = new LinkedHashSet<MajetekExtId>();

    /**
     * The override only delegates to the superclass and adds no defaults of its own.
     */
    @Override
	protected void initDefaults() {
		super.initDefaults();
	}

    /**
     * The override exists to carry the id and sequence mapping annotations. The value itself comes
     * from the superclass.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AUDALOSTI")
    @Column(name = "IdUdalost")
    public int getId() {
    	return super.getId();
    }


    /**
     * The join column is not marked optional, so `majetek` may be null. When it is set, it loads
     * as a lazy proxy through a separate select.
     */
    @ManyToOne
    @JoinColumn(name = "IdMajetek")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Majetek getMajetek() {
        return majetek;
    }

    public void setMajetek(Majetek majetek) {
    	// The old value is read before the assignment so that the change event can report both
    	// values.
    	Majetek oldValue = this.majetek;
    	Majetek newValue = majetek;
		this.majetek = newValue;
		firePropertyChange(MAJETEK, oldValue, newValue);
    }


    /**
     * With cascade ALL and orphan removal, saving the entity saves its ext ids, and an ext id
     * removed from the set is deleted. Only rows whose `idAdrUdalost` is not null are loaded, in
     * order of id.
     */
    @OneToMany(mappedBy = "adrUdalost", orphanRemoval=true )
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idAdrUdalost is not null")
    public Set<MajetekExtId> getExtIds() {
        firePropertyAccess(
            EXT_IDS_SET, extIds
        );
        return extIds;
    }

    /**
     * Unlike the other setter, this one fires no property-change event.
     */
    public void setExtIds(Set<MajetekExtId> extIds) {
        this.extIds = extIds;
    }

}
