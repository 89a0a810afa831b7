/*
 * Maps a row of table aTypAkt to a JPA entity built on RokCiselnik. It holds an optional
 * responsible user, a free text kind of event, a set of external ids and a many-to-many set of
 * VybKlic keys. Each setter stores the new value and then hands the property name, old value and
 * new value to firePropertyChange. Collection getters report each read through firePropertyAccess.
 * The transient stitky text is built from vybKlice the first time it is read, and that text is
 * kept while its need-init flag stays cleared.
 */
package cz.talretro.vo.adr;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.BatchSize;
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

/**
 * Ids are taken from seq_aTypAkt one per insert (allocationSize 1). Lazy proxies of this entity
 * are initialised in batches of up to 30.
 */
@Entity
@Table(name = "aTypAkt")
@SequenceGenerator(name = "SEQ_ATYPAKT", sequenceName = "seq_aTypAkt", allocationSize = 1)
@BatchSize(size = 30)
@SuppressWarnings("PMD.AbstractClassWithoutAnyMethod") // POJO
public class TypAkt extends RokCiselnik implements Klicable, ExtIdsHaving {

	private static final Logger LOG = LoggerFactory.getLogger(TypAkt.class);
	
	public static final boolean CACHEABLE = false;	
	
	/** Vlastnost objektu {@link #getDruhUdalK druhUdalK} */
	public static final String DRUH_UDAL_K = "druhUdalK";
	
	/** Vlastnost objektu {@link #getStitky stitky} */
	public static final String STITKY = "stitky";
	
	/** Vlastnost objektu {@link #getZodpPrac zodpPrac} */
	public static final String ZODP_PRAC = "zodpPrac";
	
	/** Vlastnost objektu {@link #getExtIds() ExtIds} */
	public static final String EXT_IDS_SET = "extIds";

	/** Nazev vlastnosti {@link #getVybKlice vybKlice} */
	public static final String VYB_KLICE_SET = "vybKlice";

	
	private String druhUdalK;
	private String stitky;
	private Uzivatel zodpPrac;
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
	private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}
	
	public TypAkt() { // NOPMD
	}
	
	
	/**
	 * The id mapping sits on this getter, so Hibernate uses property access for the whole entity.
	 * It reads and writes state through these getters and setters, so the setters' notifications
	 * also run while rows are loaded.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_ATYPAKT")
	@Column(name = "IdTypAkt")
	public int getId() {
		return super.getId();
	}

	/**
	* Druh udalosti
	*/
	@Column(name = "DruhUdalK", nullable = true, unique = false, columnDefinition="varchar (50)")
	public String getDruhUdalK() {
		return druhUdalK;
	}        

	/**
	* Druh udalosti
	*/
	public void setDruhUdalK(String druhUdalK) {
		// The old value is read before the assignment so that listeners get both values. The
		// column accepts null and its definition limits it to 50 characters.
		String baseName = DRUH_UDAL_K;
		String newValue = druhUdalK;
		String oldValue = this.druhUdalK;
		this.druhUdalK = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	}   
	
    /** Vraci stitky jako string. */
    @Override
	@Transient
    public String getStitky() {
        // On the first read, while the flag is still set, the keys in vybKlice are formatted by
        // WSFormatUtil into one string and stored through setStitky. Later reads skip this step
        // and return the stored text. The first read can also load the lazy vybKlice collection.
        if (isNeedInitVirtualProperty(TypAkt.STITKY)) {
            setStitky(WSFormatUtil.formatToString(this.getVybKlice()));
        }
        return stitky;
    }

	public void setStitky(String stitky) {
		String newValue = stitky;
		String oldValue = this.stitky;
		this.stitky = newValue;
		// The flag is cleared before listeners are notified, so a value set directly by a caller
		// also counts as initialised and is not replaced by formatted keys on the next read.
		setNeedInitVirtualProperty(TypAkt.STITKY, false); // je inicializovany
		firePropertyChange(
			TypAkt.STITKY,
			oldValue,
			newValue
		);
	} 

	/**
	* Zodpovedny pracovnik za plneni
	*/
	@ManyToOne(cascade = {})
	@JoinColumn(name = "IdUzivatel")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getZodpPrac() {
		return zodpPrac;
	}  
	
	/**
	* Zodpovedny pracovnik za plneni
	*/
	public void setZodpPrac(Uzivatel zodpPrac) {
		// A null user is allowed because the IdUzivatel join column is nullable. Nothing cascades,
		// so a user that is set must already be persisted.
		String baseName = ZODP_PRAC;
		Uzivatel newValue = zodpPrac;
		Uzivatel oldValue = this.zodpPrac;
		this.zodpPrac = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	}    	
	
	/**
	 * UctoExtId holds the foreign key (mappedBy typAkt). Every operation cascades to it, and
	 * orphanRemoval deletes an id row once it leaves this set. Only rows with a non-null idTypAkt
	 * are loaded, ordered by id.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@OneToMany(mappedBy = "typAkt", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idTypAkt is not null")
	public Set<UctoExtId> getExtIds() {
		// aktivace autoFireNotEmpty
		firePropertyAccess(TypAkt.EXT_IDS_SET, extIds);
		return extIds;
	}

	/**
	 * Replaces the collection reference with no notification. Because orphanRemoval is on,
	 * changing the contents of a loaded set is the change Hibernate tracks for deletions.
	 */
	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}


	/**
	 * TypAkt owns this association, so adding or removing a VybKlic writes or deletes rows in join
	 * table WKLI_ATYPAKT. Nothing cascades, so the keys must already exist.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@ManyToMany(targetEntity = VybKlic.class)
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name = "WKLI_ATYPAKT", 
			   joinColumns = @JoinColumn(name = "IdTypAkt"), 
			   inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
	public Set<VybKlic> getVybKlice() {
		// aktivace autoFireNotEmpty
		firePropertyAccess(TypAkt.VYB_KLICE_SET, vybKlice);
		return vybKlice;
	}

	@Override
	public void setVybKlice(Set<VybKlic> vybKlice) {
		this.vybKlice = vybKlice;
	}
	

}
