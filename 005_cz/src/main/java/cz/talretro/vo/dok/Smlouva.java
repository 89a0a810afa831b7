/*
 * Maps the contract entity to table dSmlouvy, adding persistence annotations to getters inherited
 * from SmlouvaAbstract and owning a set of UcelUcto. Contract items come from one PolSmlouvy
 * relation exposed twice and split on the extGener column by the fixedCollectionFilter declared
 * here. The two sets differ only while that filter is enabled on the session. External ids and
 * ucely cascade every operation, while items cascade only save and update, so deleting a contract
 * does not cascade to its items through Hibernate.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.w.UcelUcto;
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

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Filter;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "dSmlouvy")
@SequenceGenerator(name = "SEQ_DSMLOUVY", sequenceName = "seq_dSmlouvy", allocationSize = 1)
@FilterDef(name = "fixedCollectionFilter")
public class Smlouva extends SmlouvaAbstract implements WSUcelable {

    private static final Logger LOG = LoggerFactory.getLogger(Smlouva.class);

    /**
     * Priznak cachovani resp. zapisu do cache.
     */
    public static final boolean CACHEABLE = false;

    /**
     * Id property pro mnozinu ucelu.
     */
    public static final String UCELY_SET = "ucely"; //NOI18N

    /**
     * Empty ordered set until Hibernate injects the persistent collection through setUcely.
     */
    private Set<UcelUcto> ucely = new LinkedHashSet<UcelUcto>();

    /**
     * {@inheritDoc}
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
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DSMLOUVY")
    @Column(name = "IdSmlouvy")
    public int getId() {
        return super.getId();
    }

    /**
     * @inheritDoc
     */
    @Override
    @OneToMany(mappedBy = "smlouva", orphanRemoval = true)
    @Cascade(value = {CascadeType.SAVE_UPDATE})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("cisRad")
    @Filter(name = "fixedCollectionFilter", condition = "extGener='false'")
    public Set<PolSmlouvy> getPolozkySmlouvy() {
        // With fixedCollectionFilter enabled only items with extGener 'false' remain; with it off,
        // all items of the contract are returned, sorted by cisRad, and orphanRemoval deletes any
        // item removed from the set.
        return super.getPolozkySmlouvy();
    }

    /**
     * @inheritDoc
     */
    @Override
    @OneToMany(mappedBy = "smlouva", orphanRemoval = true)
    @Cascade(value = {CascadeType.SAVE_UPDATE})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("cisRad")
    @Filter(name = "fixedCollectionFilter", condition = "extGener='true'")
    public Set<PolSmlouvy> getPolozkySmlouvyExt() {
        // Reads the same rows as getPolozkySmlouvy, but the filter keeps extGener 'true' here, so
        // with the filter on an item with 'false' or 'true' shows up in only one of the two sets.
        return super.getPolozkySmlouvyExt();
    }

    /**
     * Vrati id v externim systemu ucta
     *
     * @return idExt
     */
    @Override
    @OneToMany(mappedBy = "smlouvy", orphanRemoval = true)
    @Cascade(value = {CascadeType.ALL})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idSmlouvy is not null")
    public Set<UctoExtId> getExtIds() {
        // Only the mapping is added here and the value comes from the superclass getter; rows with
        // a null idSmlouvy are left out by @Where, and removed elements are deleted on flush.
        return super.getExtIds();
    }

    /**
     * vrati definice/ucely
     *
     * @return ucely
     */
    @Override
    @OneToMany(mappedBy = "smlouva", orphanRemoval = true)
    @Cascade(value = {CascadeType.ALL})
    @LazyCollection(LazyCollectionOption.TRUE)
    @Where(clause = "idsmlouvy is not null")
    @Filter(name = "byDefiniceUcelu")
    public Set<UcelUcto> getUcely() {
        // The byDefiniceUcelu filter narrows the set only while a session enables it;
        // orphanRemoval deletes any UcelUcto removed from this set, and firePropertyAccess sees
        // the same instance that is returned.
        firePropertyAccess(UCELY_SET, ucely);
        return ucely;
    }

    /**
     * @param ucely ucely
     */
    public void setUcely(Set<UcelUcto> ucely) {
        // Assigns the reference without a change event; for a loaded contract, edit the set
        // Hibernate supplied rather than replacing it, as orphanRemoval needs the same instance.
        this.ucely = ucely;
    }
}
