/*
 * JPA entity for table wColumn holding per-column settings keyed by bean key, property name and
 * user id, a combination the unique constraint keeps distinct. Ids come from sequence seq_wColumn
 * with allocation size 1. Every setter reads the old value, stores the new one and only then fires
 * a property-change event with the literal property name, so listeners see the field already
 * updated. The system flag is transient and never stored, while every other property maps to a
 * column whose database default matches the value set in initDefaults.
 */
package cz.talretro.vo;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.persistence.UniqueConstraint;

import org.hibernate.annotations.BatchSize;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wColumn", uniqueConstraints = @UniqueConstraint(columnNames = {"beanKey", "propname", "iduzivatel"}))
@SequenceGenerator(name = "SEQ_WCOLUMN", sequenceName = "seq_wColumn", allocationSize = 1)
@BatchSize(size = 30)
public class WSColumn extends WSValueObject {

	private static final Logger LOG = LoggerFactory.getLogger(WSColumn.class);
	public static final boolean CACHEABLE = false;

	// These values equal the names the setters pass to firePropertyChange and the bean property
	// names derived from the getters.
	public static final String BEAN_KEY = "beanKey";

	public static final String PROP_NAME = "propName";
	public static final String PORADI = "poradi";
	public static final String SIRKA = "sirka";
	public static final String VISIBLE = "visible";
	public static final String UZIVATEL_ID = "uzivatelId";
	public static final String ORDER_INDEX = "orderIndex";
	public static final String ORDER_DESC = "orderDesc";
	public static final String SYSTEM = "system";
	public static final String FILTR_ID = "filtrId";
	

	public WSColumn() {
		
	}

	// Calls the base defaults first, then sets the same values the column definitions use as
	// database defaults, for example orderIndex -1 and visible false.
	protected void initDefaults() {
		super.initDefaults();
		this.poradi = 0;
		this.sirka = 0;
		this.visible = false;
		this.uzivatelId = 0;
		this.orderIndex = -1;
		this.orderDesc = false;
		this.system = false;
		this.filtrId = 0;
	}

	// Assigns fields directly, so no change events fire; width goes to sirka and index to poradi,
	// and the other fields are left untouched.
	public WSColumn(String propertyName, String beanKey, int width, boolean visible, int index) {
		this.propName = propertyName;
		this.beanKey = beanKey;
		this.sirka = width;
		this.visible = visible;
		this.poradi = index;
	}

    private String beanKey;
    private String propName;
    private int poradi;
    private int sirka;
    private boolean visible;
    private int uzivatelId;
    private int orderIndex;
    private boolean orderDesc;
    private boolean system;
    private int filtrId;
    
    // Mapping annotations on getters give this entity property access, so Hibernate reads and
    // writes values through these getters and setters, and loading a row runs the setters.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WCOLUMN")
	@Column(name = "IdColumn")
	public int getId() {
		return super.getId();
	}
    
	@Column(name = "BeanKey", nullable = false, unique = false, columnDefinition = "varchar (100) not null")
    public String getBeanKey() {
        return beanKey;
    }
    
    // The old value is captured before the assignment so the event carries both values; every
    // setter in this class follows the same pattern.
    public void setBeanKey (String beanKey) {
        String newValue = beanKey;
        String oldValue = this.beanKey;
        this.beanKey = newValue;
        firePropertyChange("beanKey", oldValue, newValue);
    }
    
	@Column(name = "PropName", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getPropName() {
        return propName;
    }
    
    public void setPropName (String propName) {
        String newValue = propName;
        String oldValue = this.propName;
        this.propName = newValue;
        firePropertyChange("propName", oldValue, newValue);
    }
    
	@Column(name = "Poradi", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getPoradi() {
        return poradi;
    }
    
    public void setPoradi (int poradi) {
        int newValue = poradi;
        int oldValue = this.poradi;
        this.poradi = newValue;
        firePropertyChange("poradi", oldValue, newValue);
    }
    
	@Column(name = "Sirka", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getSirka() {
        return sirka;
    }
    
    public void setSirka (int sirka) {
        int newValue = sirka;
        int oldValue = this.sirka;
        this.sirka = newValue;
        firePropertyChange("sirka", oldValue, newValue);
    }
    
    @Column(name = "Visible", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isVisible() {
        return visible;
    }
    
    public void setVisible (boolean visible) {
        boolean newValue = visible;
        boolean oldValue = this.visible;
        this.visible = newValue;
        firePropertyChange("visible", oldValue, newValue);
    }    
    
	@Column(name = "IdUzivatel", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getUzivatelId() {
        return uzivatelId;
    }
    
    public void setUzivatelId (int uzivatelId) {
        int newValue = uzivatelId;
        int oldValue = this.uzivatelId;
        this.uzivatelId = newValue;
        firePropertyChange("uzivatelId", oldValue, newValue);
    }    
    
    @Column(name = "OrderIndex", nullable = false, unique = false, columnDefinition = "integer not null Default -1")
    public int getOrderIndex() {
        return orderIndex;
    }
    
    public void setOrderIndex (int orderIndex) {
        int newValue = orderIndex;
        int oldValue = this.orderIndex;
        this.orderIndex = newValue;
        firePropertyChange("orderIndex", oldValue, newValue);
    }    
    
    @Column(name = "OrderDesc", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isOrderDesc() {
        return orderDesc;
    }
    
    public void setOrderDesc (boolean orderDesc) {
        boolean newValue = orderDesc;
        boolean oldValue = this.orderDesc;
        this.orderDesc = newValue;
        firePropertyChange("orderDesc", oldValue, newValue);
    }

    // @Transient keeps system out of the table, so a loaded instance carries only its Java-side
    // value.
    @Transient
    public boolean isSystem() {
        return system;
    }

    public void setSystem(final boolean system) {
        boolean newValue = system;
        boolean oldValue = this.system;
        this.system = newValue;
        firePropertyChange("system", oldValue, newValue);
    }

    // Unlike the other columns this one is declared nullable, with a database default of 0
    // matching initDefaults.
    @Column(name = "Idfiltr", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getFiltrId() {
        return filtrId;
    }

    public void setFiltrId (int filtrId) {
        int newValue = filtrId;
        int oldValue = this.filtrId;
        this.filtrId = newValue;
        firePropertyChange("filtrId", oldValue, newValue);
    }
    
    public static final int PREFERRED_WIDTH = 50;

}
