package cz.talretro.vo.w;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;

import java.sql.Timestamp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * At most one row may exist per (idzaznamu, beanKey, typ), and a second insert with the same
 * triple fails in the database. idZaznamu and beanKey may be null, and standard SQL treats nulls
 * as distinct in a unique constraint. Rows with a null in either column are therefore not held to
 * this rule.
 */
@Entity
@Table(name = "wLocks", uniqueConstraints = { @UniqueConstraint(columnNames = {
		"idzaznamu", "beanKey", "typ" }) })
@SequenceGenerator(name = "SEQ_WLOCKS", sequenceName = "seq_wLocks", allocationSize = 1)
public class Lock extends WSValueObject {
        private static final Logger LOG = LoggerFactory.getLogger(Lock.class);
        public static final boolean CACHEABLE = false;
        
	public static final String ID_ZAZNAMU = "idZaznamu";
	public static final String BEAN_KEY = "beanKey";
	public static final String TYP = "typ";
	public static final String DOBA = "doba";
	public static final String PLATI_DO = "platiDo";
	
	private Integer idZaznamu;
	private String beanKey;
	private String typ;
	private int doba;
	private Timestamp platiDo;

	@Override
	protected void initDefaults() {
		super.initDefaults();
		// Matches the column default of 0, so an entity saved without setDoba stores the same
		// value the database would.
		this.doba = 0;
	}

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WLOCKS")
    @Column(name = "IdLock")
    public int getId() {
        return super.getId();
    }
    /**
	 * 
	 * @return the value of the property idZaznamu 
	 */
	@Column(name = "IdZaznamu", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getIdZaznamu() {
		return this.idZaznamu;
	}
	
	/**
	 * Set the value related to the column: ID_ZAZNAMU
	 * @param idZaznamu the ID_ZAZNAMU value you wish to set
	 */
	public void setIdZaznamu(final Integer idZaznamu) {
		final Integer old = this.idZaznamu;
		this.idZaznamu = idZaznamu;
		firePropertyChange(ID_ZAZNAMU, old, idZaznamu);
	}
	
	/**
	 * 
	 * @return the value of the property beanKey 
	 */
	@Column(name = "BeanKey", nullable = true, unique = false, columnDefinition = "varchar (100)")
	public String getBeanKey() {
		return this.beanKey;
	}
	
	/**
	 * Set the value related to the column: BEAN_KEY
	 * @param beanKey the BEAN_KEY value you wish to set
	 */
	public void setBeanKey(final String beanKey) {
		final String old = this.beanKey;
		this.beanKey = beanKey;
		firePropertyChange(BEAN_KEY, old, beanKey);
	}
	
	/**
	 * 
	 * @return the value of the property typ 
	 */
	@Column(name = "Typ", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
	public String getTyp() {
		return this.typ;
	}
	
	/**
	 * Set the value related to the column: TYP
	 * @param typ the TYP value you wish to set
	 */
	public void setTyp(final String typ) {
		final String old = this.typ;
		this.typ = typ;
		firePropertyChange(TYP, old, typ);
	}
	
	/**
	 * 
	 * @return the value of the property doba 
	 */
	@Column(name = "Doba", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getDoba() {
		return this.doba;
	}
	
	/**
	 * Set the value related to the column: DOBA
	 * @param doba the DOBA value you wish to set
	 */
	public void setDoba(final int doba) {
		final int old = this.doba;
		this.doba = doba;
		firePropertyChange(DOBA, old, doba);
	}
	
	/**
	 * 
	 * @return the value of the property platiDo 
	 */
	@Column(name = "PlatiDo", nullable = false, unique = false, columnDefinition = "timestamp not null", insertable = false, updatable = false)
	public Timestamp getPlatiDo() {
		return this.platiDo;
	}
	
	/**
	 * Set the value related to the column: PLATI_DO
	 * @param platiDo the PLATI_DO value you wish to set
	 */
	public void setPlatiDo(final Timestamp platiDo) {
		final Timestamp old = this.platiDo;
		this.platiDo = platiDo;
		firePropertyChange(PLATI_DO, old, platiDo);
	}
	


	
}
