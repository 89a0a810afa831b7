/*
 * Maps a RokCiselnik entry to cTypAtribut, holding a typAtributK code, free text in beanKeysA, a
 * not-null standard flag, a uuid string and an optional link to a MerJed. The getters carry the
 * mapping, so Hibernate uses property access. Each setter reads the old value, assigns the new
 * one, then reports both under the property's name. Ids come from seq_cTypAtribut one value per
 * insert, since allocationSize is 1.
 */
package cz.talretro.vo.cen;

import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.Standardable;
import cz.talretro.vo.WSUuidable;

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
 * Ciselnik typu atributu s volitelnou merne jednotkou.
 */
@Entity
@Table(name="cTypAtribut")
@SequenceGenerator(name = "SEQ_CTYPATRIBUT",
	sequenceName = "seq_cTypAtribut", allocationSize = 1)
public class TypAtributu  extends RokCiselnik implements WSUuidable, Standardable {


    /**
     * For logging purposes.
     */
    private static final Logger LOG = LoggerFactory.getLogger(TypAtributu.class);
    public static final boolean CACHEABLE = false;

    /**
     * Property names for change events. The setters in this class pass matching string literals
     * rather than these constants, so a rename must change both.
     */
    public static final String TYP_ATRIBUT_K = "typAtributK";
    public static final String BEAN_KEYS_A = "beanKeysA";
    public static final String STANDARD = "standard";
    public static final String UUID = "uuid";
    public static final String MJ = "mj";
    
    private String typAtributK;
    private String beanKeysA;
    private boolean standard;
    private String uuid;
    private MerJed mj;

    public TypAtributu() {  
    }
   
    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Agrees with the column default of false for entities built in code.
        standard = false;
    }

    /**
     * Overridden only to attach the id mapping and this entity's sequence generator. The value
     * itself is held by the base class.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_CTYPATRIBUT")
    @Column(name = "IdTypAtribut")
    public int getId() {
	return super.getId();
    }

    /**
     * @return the typAtributK, VARCHAR(50)
     */
    @Column(name = "TypAtributK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypAtributK() {
        return typAtributK;
    }

    /**
     * @param typAtributK the typAtributK to set
     */
    public void setTypAtributK(String typAtributK) {
	// The old value is read before the assignment so the notification carries both values. Each
	// setter in this class follows the same order.
	String newValue = typAtributK;
	String oldValue = this.typAtributK;
	this.typAtributK = newValue;
	firePropertyChange("typAtributK", oldValue, newValue);
    }



    /**
     * @return the beanKeysA, TEXT.
     */
    @Column(name = "BeanKeysA", nullable = true, unique = false, columnDefinition = "text")
    public String getBeanKeysA() {
        return beanKeysA;
    }

    /**
     * @param beanKeysA the beanKeysA to set
     */
    public void setBeanKeysA(String beanKeysA) {
	String newValue = beanKeysA;
	String oldValue = this.beanKeysA;
	this.beanKeysA = newValue;
	firePropertyChange("beanKeysA", oldValue, newValue);
    }

   
    
    /**
     * @return the standard, BOOLEAN DEFAULT false
     */
    @Column(name = "Standard", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isStandard() {
	return standard;
    }

    /**
     * @param standard the standard to set
     */
    public void setStandard(boolean standard) {
	boolean newValue = standard;
	boolean oldValue = this.standard;
	this.standard = newValue;
	firePropertyChange("standard", oldValue, newValue);
    }

    /**
     * @return the uuid, VARCHAR(50)
     */
    @Column(name = "Uuid", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getUuid() {
	// Stored as plain varchar(50) with unique=false, so the schema does not reject duplicate
	// uuids.
	return uuid;
    }

    /**
     * @param uuid the uuid to set
     */
    public void setUuid(String uuid) {
	String newValue = uuid;
	String oldValue = this.uuid;
	this.uuid = newValue;
	firePropertyChange("uuid", oldValue, newValue);
    }



    /**
     * @return the mj, muze byt null
     */
    @ManyToOne
    @JoinColumn(name = "IdMj")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MerJed getMj() {
        // Nullable link. With SELECT fetching and proxy laziness, the MerJed is loaded by its own
        // query when first used, so touching it outside an open session may fail.
        return mj;
    }

    /**
     * @param mj the mj to set
     */
    public void setMj(MerJed mj) {
	MerJed newValue = mj;
	MerJed oldValue = this.mj;
	this.mj = newValue;
	firePropertyChange("mj", oldValue, newValue);
    }

    
}
