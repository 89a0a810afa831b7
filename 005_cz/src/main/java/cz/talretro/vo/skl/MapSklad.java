/*
 * JPA entity for table sMapSklad that ties a required Bsp (sklad) to optional Stredisko, SkupZboz
 * and Cenik references and owns a set of UctoExtId rows. Each reference setter stores the value
 * and then calls firePropertyChange with the old and new values. The extIds collection is reported
 * through firePropertyAccess when read, and its setter fires no change. The set is owned by the
 * mapSklad side of UctoExtId, and operations on this entity cascade to its elements.
 */
package cz.talretro.vo.skl;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.ucto.Stredisko;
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

@Entity
@Table(name = "sMapSklad")
@SequenceGenerator(name = "SEQ_SMAPSKLAD", sequenceName = "seq_sMapSklad", allocationSize = 1)
public class MapSklad extends WSVersionedValueObject implements ExtIdsHaving {

    private static final Logger LOG = LoggerFactory.getLogger(MapSklad.class);

    public static final boolean CACHEABLE = false;

    /**
     * These are the property names passed to the change and access notifications, and they match
     * the getter-derived names.
     */
    public static final String STREDISKO = "stredisko";
    public static final String SKUP_ZBOZ = "skupZboz";
    public static final String CENIK = "cenik";
    public static final String SKLAD = "sklad";
    public static final String EXT_IDS_SET = "extIds";

    private Stredisko stredisko;
    private SkupZboz skupZboz;
    private Cenik cenik;
    private Bsp sklad;
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

    @Override protected void initDefaults() {
        super.initDefaults();
    }

    /**
     * Overridden to carry the id mapping. Ids come one at a time from seq_sMapSklad because
     * allocationSize is 1.
     */
    @Override
    @Id @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SMAPSKLAD")
    @Column(name = "IdMapSklad")
    public int getId() {
        return super.getId();
    }

    @ManyToOne @JoinColumn(name = "IdStred")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stredisko getStredisko() {
        return this.stredisko;
    }

    public void setStredisko(Stredisko value) {
        final Stredisko newValue = value;
        final Stredisko oldValue = this.stredisko;
        this.stredisko = newValue;
        firePropertyChange(STREDISKO, oldValue, newValue);
    }

    @ManyToOne @JoinColumn(name = "IdSkupZboz")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SkupZboz getSkupZboz() {
        return skupZboz;
    }

    public void setSkupZboz(SkupZboz value) {
        final SkupZboz newValue = value;
        final SkupZboz oldValue = skupZboz;
        this.skupZboz = newValue;
        firePropertyChange(SKUP_ZBOZ, oldValue, newValue);
    }

    @ManyToOne @JoinColumn(name = "IdCenik")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY) 
    public Cenik getCenik() {
        return cenik;
    }

    public void setCenik(Cenik value) {
        final Cenik newValue = value;
        final Cenik oldValue = cenik;
        this.cenik = newValue;
        firePropertyChange(CENIK, oldValue, newValue);
    }

    /**
     * optional = false makes sklad required, unlike the three references above, so the row cannot
     * be saved without it.
     */
    @ManyToOne(optional = false) @JoinColumn(name = "IdSklad")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Bsp getSklad() {
        return sklad;
    }

    public void setSklad(Bsp value) {
        final Bsp newValue = value;
        final Bsp oldValue = sklad;
        this.sklad = newValue;
        firePropertyChange(SKLAD, oldValue, newValue);
    }

    /**
     * The foreign key lives on UctoExtId.mapSklad. Removing an element from this set deletes that
     * row through orphanRemoval, and every operation on this entity cascades to the elements. Only
     * rows whose idMapSklad is not null are loaded, in id order, and the set is fetched on first
     * access.
     */
    @Override
    @OneToMany(mappedBy = "mapSklad", orphanRemoval = true)
    @Cascade({CascadeType.ALL})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idMapSklad is not null")
    public Set<UctoExtId> getExtIds() {
        firePropertyAccess(EXT_IDS_SET, this.extIds);
        return extIds;
    }

    /**
     * Replaces the collection reference outright and, unlike the other setters, fires no change
     * event.
     */
    public void setExtIds(Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }
}
