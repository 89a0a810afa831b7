package cz.talretro.vo.adr;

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

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Filter;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Value object AdrUdalost.
 * Event.
 */
@Entity
@Table(name = "aUdalosti")
@SequenceGenerator(name = "SEQ_AUDALOSTI", sequenceName = "seq_aUdalosti", allocationSize = 1)
@BatchSize(size = 30)
public class AdrUdalost extends AdrUdalostAbstract implements WSUcelable  {

	private static final Logger LOG = LoggerFactory.getLogger(AdrUdalost.class);
	
    public static final boolean CACHEABLE = false;

    /**
     * Must stay equal to the literal passed to firePropertyAccess in getExtIds.
     */
    public static final String EXT_IDS_SET = "extIds";
                
    public static final String UCELY_SET = "ucely";
                
    private java.util.Set<UctoExtId> extIds = new java.util.LinkedHashSet<UctoExtId>();
    private java.util.Set<UcelUcto> ucely = new java.util.LinkedHashSet<UcelUcto>();
    
    /**
     * Returns a new instance of {@link AdrUdalost}.
     */
    public AdrUdalost() {
        super();
    }
    
    /**
     * Sets default values.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    /**
     * Gets the value for attribute id. Database column name {IdUdalost}.
     * A synthetically created identifier for event.
     * 
     * @return id Attribute's value.
     */
    @Override
    @Id    
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AUDALOSTI")
    @Column(name = "IdUdalost")        
    public int getId() {
        return super.getId();
    }
                
    /**
     * Gets {@link cz.talretro.vo.w.UctoExtId} Set.
     * Set returned by getExtIds method is {@link java.util.LinkedHashSet}.
     * This set is sorted by id.
     * Property is initialized.
     * 
     * @return {@link java.util.Set}
     */
    @Override
    @OneToMany(orphanRemoval = true, mappedBy = "adrUdalost")
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idadrudalost is not null")     
    public java.util.Set<UctoExtId> getExtIds() {
        // Reports the read to listeners. The set returned is the field itself, not a copy, so
        // changes made through it reach the mapped collection.
        firePropertyAccess("extIds", extIds);
        return extIds;
    }

    public void setExtIds(final java.util.Set<UctoExtId> extIds) {
        // Replaces the whole set and fires no change event. With orphanRemoval, Hibernate expects
        // a loaded entity to keep its original collection instance, so on managed entities edit
        // the returned set rather than passing a new one.
        this.extIds = extIds;
    }
                        
    /**
     * Gets {@link UcelUcto} Set.
     * Set returned by getUcely method is {@link java.util.LinkedHashSet}.
     * Property is initialized.
     * 
     * @return {@link java.util.Set}
     */
    @Override
    @OneToMany(orphanRemoval = true, mappedBy = "adrUdalost")
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @Where(clause = "idadrudalost is not null")    
    @Filter(name = "byDefiniceUcelu")         
    public java.util.Set<UcelUcto> getUcely() {
        // The byDefiniceUcelu filter narrows this set only in sessions where that filter is
        // enabled.
        firePropertyAccess("ucely", ucely);
        return ucely;
    }
    public void setUcely(final java.util.Set<UcelUcto> ucely) {
        this.ucely = ucely;
    }
                            
}
