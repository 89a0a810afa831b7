/*
 * Maps an entity built on RokCiselnik to table dSkupPlneni. Besides the inherited fields it holds
 * only a lazily loaded set of UctoExtId rows, which point back through their skupPlneni property.
 * Instances may be kept in the Hibernate second-level cache with nonstrict read-write and are
 * batch-loaded 30 at a time.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.w.UctoExtId;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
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
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "dSkupPlneni")
@SequenceGenerator(name = "SEQ_DSKUPPLNENI", sequenceName = "seq_dSkupPlneni", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class SkupPlneni extends RokCiselnik implements ExtIdsHaving {

    private static final Logger LOG = LoggerFactory.getLogger(SkupPlneni.class);

    /**
     * Priznak cachovani resp. zapisu do cache.
     */
    public static final boolean CACHEABLE = true;

    /**
     * Nazev mnoziny objektu typu UctoExtId
     */
    public static final String EXT_IDS_SET = "extIds";
    /**
     * Nazev property extIds v anglictine
     */
    public static final String EXT_IDS_SET_EN = "extIds";

    /**
     * id v externim systemu ucta
     */
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

    /**
     * Vstupni inicializace polozek.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    /**
     * @inheritDoc
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DSKUPPLNENI")
    @Column(name = "IdSkupPlneni")
    public int getId() {
        // The id is drawn from seq_dSkupPlneni with allocationSize 1, so each insert takes exactly
        // one value from the sequence and no ids are preallocated in memory.
        return super.getId();
    }

    /**
     * Vrati id v externim systemu ucta
     *
     * @return idExt
     */
    @Override
    @OneToMany(mappedBy = "skupPlneni", orphanRemoval = true)
    @Cascade(value = {CascadeType.ALL})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idSkupPlneni is not null")
    public Set<UctoExtId> getExtIds() {
        // The mapping cascades ALL with orphanRemoval, so removing an element from this set
        // deletes that UctoExtId row on flush, and the @Where clause hides rows whose idSkupPlneni
        // is null; firePropertyAccess gets the same set instance that is then returned.
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    /**
     * @param extIds new set of ext ids
     */
    public void setExtIds(Set<UctoExtId> extIds) {
        // Only assigns the reference and fires no change event; Hibernate expects an orphanRemoval
        // collection of a managed entity to keep its instance, so edits go through the set
        // returned by getExtIds.
        this.extIds = extIds;
    }

}
