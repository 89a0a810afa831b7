package cz.talretro.vo.w;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Rows of waddonobject, with ids taken one at a time from seq_waddonobject.
 */
@Entity
@Table(name = "waddonobject")
@SequenceGenerator(name = "SEQ_WADDONOBJECT", sequenceName = "seq_waddonobject", allocationSize = 1)
public class ObjektDoplnku extends WSValueObject {
        private static final Logger LOG = LoggerFactory.getLogger(ObjektDoplnku.class);
        public static final boolean CACHEABLE = false;
        
	public static final String OBJEKT_ID = "objektId";
	public static final String BEAN_RESOURCE_KEY = "beanResourceKey";
	public static final String IS_OWNER = "isOwner";
	public static final String DOPLNEK = "doplnek";
	public static final String DOPLNEK_EN = "addon";
	
	/**
	 * objektId is a plain integer, not a mapped reference, so Hibernate neither loads nor checks
	 * the row it points to.
	 */
	private Integer objektId;
	private String beanResourceKey;
	private boolean isOwner;
	private Doplnek doplnek;

	@Override
	protected void initDefaults() {
		super.initDefaults();
		// Matches the column default of false.
		this.isOwner = false;
	}

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WADDONOBJECT")
    @Column(name = "Idaddonobject")
    public int getId() {
        return super.getId();
    }
    /**
	 * 
	 * @return the value of the property objektId 
	 */
	@Column(name = "Objektid", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getObjektId() {
		return this.objektId;
	}
	
	/**
	 * Set the value related to the column: OBJEKT_ID
	 * @param objektId the OBJEKT_ID value you wish to set
	 */
	public void setObjektId(final Integer objektId) {
		final Integer old = this.objektId;
		this.objektId = objektId;
		firePropertyChange(OBJEKT_ID, old, objektId);
	}
	
	/**
	 * 
	 * @return the value of the property beanResourceKey 
	 */
	@Column(name = "Beanresourcekey", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getBeanResourceKey() {
		return this.beanResourceKey;
	}
	
	/**
	 * Set the value related to the column: BEAN_RESOURCE_KEY
	 * @param beanResourceKey the BEAN_RESOURCE_KEY value you wish to set
	 */
	public void setBeanResourceKey(final String beanResourceKey) {
		final String old = this.beanResourceKey;
		this.beanResourceKey = beanResourceKey;
		firePropertyChange(BEAN_RESOURCE_KEY, old, beanResourceKey);
	}
	
	/**
	 * 
	 * @return the value of the property isOwner 
	 */
	@Column(name = "Isowner", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isIsOwner() {
		return this.isOwner;
	}
	
	/**
	 * Set the value related to the column: IS_OWNER
	 * @param isOwner the IS_OWNER value you wish to set
	 */
	public void setIsOwner(final boolean isOwner) {
		final boolean old = this.isOwner;
		this.isOwner = isOwner;
		firePropertyChange(IS_OWNER, old, isOwner);
	}
	
	/**
	 * 
	 * @return the value of the reference to Doplnek
	 */
	@ManyToOne
	@JoinColumn(name = "Idaddon")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Doplnek getDoplnek() {
		return this.doplnek;
	}
	
	/**
	 * 
	 * @param doplnek the value of doplnek you wish to set
	 */
	public void setDoplnek(final Doplnek doplnek) {
		final Doplnek old = this.doplnek;
		this.doplnek = doplnek;
		firePropertyChange(DOPLNEK, old, doplnek);
	}


	
}
