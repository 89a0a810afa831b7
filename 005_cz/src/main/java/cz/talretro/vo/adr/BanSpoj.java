package cz.talretro.vo.adr;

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

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Value object BanSpoj.
 * Banking connection.
 */
@Entity
@Table(name = "aBanSpoj")
@SequenceGenerator(name = "SEQ_ABANSPOJ", sequenceName = "seq_aBanSpoj", allocationSize = 1)
public class BanSpoj extends BanSpojAbstract {

	private static final Logger LOG = LoggerFactory.getLogger(BanSpoj.class);
	
    public static final boolean CACHEABLE = false;

    /**
     * Property name sent with change events from setRegistered. Keep it in step with the property
     * name if the field is renamed.
     */
    public static final String REGISTERED = "registered";
                
    public static final String EXT_IDS_SET = "extIds";
                
    private boolean registered ;
    private java.util.Set<UctoExtId> extIds = new java.util.LinkedHashSet<UctoExtId>();
    
    /**
     * Returns a new instance of {@link BanSpoj}.
     */
    public BanSpoj() {
        super();
    }
    
    /**
     * Sets default values.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Matches the column default false, so a new unsaved object agrees with a row inserted
        // without this column.
        registered = false;
    }

    /**
     * Gets the value for attribute id. Database column name {IdBanSpoj}.
     * A synthetically created identifier for the banking connection.
     * 
     * @return id Attribute's value.
     */
    @Override
    @Id    
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_ABANSPOJ")
    @Column(name = "IdBanSpoj")        
    public int getId() {
        return super.getId();
    }
                
    /**
     * Gets the value for attribute registered. Database column name {Registered}.
     * An indicator that the account is registered.
     * 
     * @return registered Attribute's value.
     */
    @Column(name = "Registered", nullable = false, unique = false, columnDefinition = "boolean not null Default false")        
    public boolean isRegistered() {
        return registered;
    }
    
    public void setRegistered(final boolean registered) {
        // The old value is read before the assignment so the change event can report both the
        // previous and the new value.
        final boolean oldValue = this.registered;
        this.registered = registered;
        firePropertyChange(REGISTERED, oldValue, this.registered);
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
    @OneToMany(orphanRemoval = true, mappedBy = "banSpoj")
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idbanspoj is not null")     
    public java.util.Set<UctoExtId> getExtIds() {
        // Returns the live field, not a copy. Edits made through it are what cascade and
        // orphanRemoval act on.
        firePropertyAccess("extIds", extIds);
        return extIds;
    }

    public void setExtIds(final java.util.Set<UctoExtId> extIds) {
        // Fires no change event, unlike setRegistered. On a loaded entity, edit the returned set
        // instead, so Hibernate's orphanRemoval tracking stays on the original collection.
        this.extIds = extIds;
    }
                            
}
