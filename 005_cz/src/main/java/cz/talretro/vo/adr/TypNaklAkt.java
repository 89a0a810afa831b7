/*
 * Maps a row of table aTypNaklAkt to a JPA entity built on Ciselnik. It holds a flag that says
 * whether costs are billed, a required default Cenik and a set of external ids. Setters store the
 * value and pass the property name, old value and new value to firePropertyChange. getExtIds
 * reports the read through firePropertyAccess before it returns the set. initDefaults turns
 * billing on, which matches the column default.
 */
package cz.talretro.vo.adr;

import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.cen.Cenik;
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
 * Ids come from seq_aTypNaklAkt one per insert. Lazy proxies of this entity are loaded in batches
 * of up to 30.
 */
@Entity
@Table(name = "aTypNaklAkt")
@SequenceGenerator(name = "SEQ_ATYPNAKLAKT", sequenceName = "seq_aTypNaklAkt", allocationSize = 1)
@BatchSize(size = 30)
@SuppressWarnings("PMD.AbstractClassWithoutAnyMethod") // POJO
public class TypNaklAkt extends Ciselnik implements ExtIdsHaving {

	private static final Logger LOG = LoggerFactory.getLogger(TypNaklAkt.class);
	
	public static final boolean CACHEABLE = false;	
	
	/** Vlastnost objektu {@link #isFakturovat fakturovat} */
	public static final String FAKTUROVAT = "fakturovat";
	
	/** Vlastnost objektu {@link #getCenik cenik} */
	public static final String CENIK = "cenik";
	
	/** Vlastnost objektu {@link #getExtIds() ExtIds} */
	public static final String EXT_IDS_SET = "extIds";

	
	private boolean fakturovat;
	private Cenik cenik;
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

	/**
	 * fakturovat is set to true so that a new object agrees with the column's default of true. The
	 * field is a primitive boolean and so can never be null, which fits the not-null column.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		// Inicializujte nastavitelne atributy vzorovymi hodnotami definovanymi v konstatntach (CAPITAL_CASE)
		fakturovat = true;
	}
	
	public TypNaklAkt() { // NOPMD
	}
	
	
	/**
	 * The id mapping on this getter makes Hibernate use property access, so loading a row goes
	 * through the setters and fires their notifications.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_ATYPNAKLAKT")
	@Column(name = "IdTypNaklAkt")
	public int getId() {
		return super.getId();
	}

	/**
	* Maji se v prideleni teto aktivite vyuctovat naklady?
	*/
	@Column(name = "Fakturovat", nullable = false, unique = false, columnDefinition="boolean not null Default true")
	public boolean isFakturovat() {
		return fakturovat;
	}        

	/**
	* Maji se v prideleni teto aktivite vyuctovat naklady?
	*/
	public void setFakturovat(boolean fakturovat) {
		String baseName = FAKTUROVAT;
		boolean newValue = fakturovat;
		boolean oldValue = this.fakturovat;
		this.fakturovat = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	}        

	/**
	* Vychozi cenik pro ucely vyuctovavani nakladu aktivity
	*/
	@ManyToOne(cascade = {}, optional = false)
	@JoinColumn(name = "IdCenik")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Cenik getCenik() {
		return cenik;
	}  
	
	/**
	* Vychozi cenik pro ucely vyuctovavani nakladu aktivity
	*/
	public void setCenik(Cenik cenik) {
		// optional = false makes cenik required, so a Cenik must be set before the entity is
		// saved. The relation does not cascade, so that Cenik must already be persisted.
		String baseName = CENIK;
		Cenik newValue = cenik;
		Cenik oldValue = this.cenik;
		this.cenik = newValue;
		firePropertyChange(
			baseName,
			oldValue,
			newValue
		);
	}    	
	
	/**
	 * UctoExtId owns the foreign key (mappedBy typNaklAkt). All operations cascade to it, and an
	 * id removed from this set is deleted as an orphan. Only rows with a non-null idTypNaklAkt are
	 * loaded, ordered by id.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@OneToMany(mappedBy = "typNaklAkt", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idTypNaklAkt is not null")
	public Set<UctoExtId> getExtIds() {
		// aktivace autoFireNotEmpty
		firePropertyAccess(TypNaklAkt.EXT_IDS_SET, extIds);
		return extIds;
	}

	/**
	 * Swaps the reference without firing any notification. Deletions are tracked on the contents
	 * of the loaded set.
	 */
	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}

}
