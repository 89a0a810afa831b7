/*
 * Maps a RokCiselnik entry to cTypZbozi, carrying free text in beanKeysA, a not-null standard
 * flag, a uuid string and two lazy many-to-many sets. VybKlic keys are joined through
 * WKLI_TYPZBOZI and TypAtributu entries through CTYPATRIBUT_TYPZBOZI. The stitky text is not
 * stored but rebuilt from the key set when the base class flags it, and cached until flagged
 * again. Saving or merging this entity carries over to its TypAtributu entries, but deleting it
 * does not delete them.
 */
package cz.talretro.vo.cen;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.Standardable;
import cz.talretro.vo.WSUuidable;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ciselnik typu zbozi se stitky a prirazenymi typy atributu.
 */
@Entity
@Table(name="cTypZbozi")
@SequenceGenerator(name = "SEQ_CTYPZBOZI",
	sequenceName = "seq_cTypZbozi", allocationSize = 1)
public class TypZbozi  extends RokCiselnik implements Klicable, WSUuidable, Standardable {


    /**
     * For logging purposes.
     */
    private static final Logger LOG = LoggerFactory.getLogger(TypZbozi.class);
    public static final boolean CACHEABLE = false;

    /**
     * Property names used in change and collection-access notifications.
     */
    public static final String STITKY = "stitky";
    public static final String BEAN_KEYS_A = "beanKeysA";
    public static final String STANDARD = "standard";
    public static final String UUID = "uuid";
    public static final String VYB_KLICE_SET = "vybKlice";
    public static final String TYPY_ATRIBUTU_SET = "typyAtributu";
    
    private String stitky;
    private String beanKeysA;
    private boolean standard;
    private String uuid;
    private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();
    /**
     * Both sets start empty and insertion-ordered for new instances. Loaded entities receive
     * Hibernate's collections through the setters.
     */
    private Set<TypAtributu> typyAtributu = new LinkedHashSet<TypAtributu>();

    public TypZbozi() {  
    }
   
    @Override
    protected void initDefaults() {
        super.initDefaults();
        // Matches the column default of false.
        standard = false;
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_CTYPZBOZI")
    @Column(name = "IdTypZbozi")
    public int getId() {
	return super.getId();
    }

    /**
     * @return the stitky
     */
    @Override
    @Transient
    public String getStitky() {
        // The text is derived from getVybKlice only while the STITKY flag is set, so the first
        // read may load the lazy key set. setStitky then clears the flag, and later reads return
        // the cached value.
        if (isNeedInitVirtualProperty(STITKY)) {
            setStitky(WSFormatUtil.formatToString(this.getVybKlice()));
        }
        return stitky;
    }

    /** 
     * @see #stitky
     */
    public void setStitky(String stitky) {
	String newValue = stitky;
	String oldValue = this.stitky;
	this.stitky = newValue;
	// Clearing the flag here means a text set by hand is kept instead of being regenerated on the
	// next read.
	setNeedInitVirtualProperty(STITKY, false);
	firePropertyChange(STITKY, oldValue, newValue);
    }



    /**
     * @return the beanKeysA, TEXT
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
	firePropertyChange(BEAN_KEYS_A, oldValue, newValue);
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
	firePropertyChange(STANDARD, oldValue, newValue);
    }

    /**
     * @return the uuid, VARCHAR(50)
     */
    @Column(name = "Uuid", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getUuid() {
	return uuid;
    }

    /**
     * @param uuid the uuid to set
     */
    public void setUuid(String uuid) {
	String newValue = uuid;
	String oldValue = this.uuid;
	this.uuid = newValue;
	firePropertyChange(UUID, oldValue, newValue);
    }

    
   
    /**
     * @see cz.talretro.vo.Klicable#getVybKlice()
     */
    @Override
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name="WKLI_TYPZBOZI", joinColumns = @JoinColumn(name="IdTypZbozi"), inverseJoinColumns=@JoinColumn(name="IdVybKlic"))
    public Set<VybKlic> getVybKlice()
    {
	// This side owns the join table, so adding or removing keys in the returned set changes rows
	// in WKLI_TYPZBOZI on flush.
	this.firePropertyAccess(VYB_KLICE_SET, this.vybKlice);
	return vybKlice;
    }

    /**
     * @see cz.talretro.vo.Klicable#setVybKlice(java.util.Set)
     */
    @Override
    public void setVybKlice(Set<VybKlic> vybKlice)
    {
	// Replaces the reference as given, without a change event and without resetting the cached
	// stitky text.
	this.vybKlice = vybKlice;
    }

    
	/**
	 * Typy atributu prirazene k tomuto typu zbozi.
	 */
	@ManyToMany(targetEntity = TypAtributu.class)
	@Cascade(value = { CascadeType.DETACH, CascadeType.MERGE, CascadeType.PERSIST, CascadeType.SAVE_UPDATE })
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name = "CTYPATRIBUT_TYPZBOZI", joinColumns = @JoinColumn(name = "IdTypZbozi"), inverseJoinColumns = @JoinColumn(name = "IdTypAtribut"))
	public Set<TypAtributu> getTypyAtributu() {
		// This side also owns the join table. The cascade covers persist, merge, save-update and
		// detach but not delete, so removing a TypAtributu from the set drops only its join row.
		this.firePropertyAccess(TYPY_ATRIBUTU_SET, this.typyAtributu);
		return typyAtributu;
	}
	
	public void setTypyAtributu(Set<TypAtributu> typyAtributu) {
		// Swaps the reference as given. No change event is fired.
		this.typyAtributu = typyAtributu;
	}
    
}
