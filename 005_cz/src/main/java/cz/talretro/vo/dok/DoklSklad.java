/*
 * Maps a stock-document header onto table dDoklSklad, where kod and modul must be unique together,
 * on top of the shared Doklad fields. Each scalar and many-to-one setter saves the old value,
 * assigns the new one and then fires a property-change event under the matching name constant.
 * Each collection getter fires a property-access event with the current set before returning it,
 * while collection setters only swap the reference. Items, attributes, purposes and external ids
 * are one-to-many children owned through their doklSklad property with orphan removal, and
 * selective keys are linked many-to-many through a join table.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.skl.Inventura;
import cz.talretro.vo.w.UcelUcto;
import cz.talretro.vo.w.UctoExtId;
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
import jakarta.persistence.UniqueConstraint;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Filter;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 	Hlavička skladového dokladu 
 */
@Entity
@Table(name="dDoklSklad", 
		uniqueConstraints={
		@UniqueConstraint(columnNames={"kod","modul"})}
)
@SequenceGenerator(name="SEQ_DDOKLSKLAD", sequenceName="seq_dDoklSklad", allocationSize=1)
public class DoklSklad extends Doklad implements ExtIdsHaving, WSUcelable{
    @SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(DoklSklad.class);

    public static final boolean CACHEABLE=false;
    // Property names equal to the field names; the setters and collection getters pass them as the
    // event name.
    public static final String HROM_FAKT = "hromFakt";
    public static final String ID_JOURNAL = "idJournal";
    public static final String ZDROJ_PRO_FAK = "zdrojProFak";
    public static final String STAV_SKLAD_K = "stavSkladK";
    public static final String TYP_POHYBU_SKLAD_K = "typPohybuSkladK";
    
    // English aliases of the names above. ID_JOURNAL_EN and EXT_IDS_SET_EN are spelled the same as
    // their Czech counterparts.
    public static final String HROM_FAKT_EN = "multipleInvoice";
    public static final String ID_JOURNAL_EN = "idJournal";
    public static final String ZDROJ_PRO_FAK_EN = "invoiceSource";
    public static final String STAV_SKLAD_K_EN = "stockStatusK";
    public static final String TYP_POHYBU_SKLAD_K_EN = "stockMoveTypeK";
    
    public static final String SKLAD_CIL = "skladCil";
    public static final String INVENTURA = "inventura";
    public static final String SKLAD_CIL_EN = "stockTarget";
    public static final String INVENTURA_EN = "stockTaking";
    // Names of the collection properties. SKLADOVE_POLOZKY_SET also serves as the lookup key in
    // getPolozkyDokladu.
    public static final String SKLADOVE_POLOZKY_SET="skladovePolozky";
    public static final String ATRIBUTY_SET = "atributy";
	public static final String UCELY_SET = "ucely";
	public static final String EXT_IDS_SET = "extIds";
	
	public static final String SKLADOVE_POLOZKY_SET_EN = "stockItems";
	public static final String ATRIBUTY_SET_EN = "attributes";
	public static final String UCELY_SET_EN = "purposes";
	public static final String EXT_IDS_SET_EN = "extIds";
	public static final String VYB_KLICE_SET = "vybKlice";
	public static final String VYB_KLICE_SET_EN = "selectiveTags";

    
    // Starts as false in initDefaults, matching the column default, so a new object and a row
    // inserted without the column agree.
    private boolean hromFakt;
    private Integer idJournal;
    
    
    /** Zdroj pro fakturaci */
    private boolean zdrojProFak;
    /** Stav skladu K */
    private String stavSkladK;
    /** Typ pohybu skladu K */
    private String typPohybuSkladK;
    /** Cílový sklad */
    private Bsp skladCil;
    /** Inventura */
    private Inventura inventura;

    // A LinkedHashSet keeps insertion order for new items, and items loaded from the database
    // arrive sorted by cisRad ascending.
    private Set<PolSklad> skladovePolozky =
        new LinkedHashSet<PolSklad>();
    
    private Set<Atribut> atributy = new LinkedHashSet<Atribut>();

    // Only rows with a non-null iddoklsklad are loaded, and the byDefiniceUcelu filter narrows
    // them further whenever the session has it enabled.
    private Set<UcelUcto> ucely = new LinkedHashSet<UcelUcto>();
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
    
    // Join rows live in WKLI_DOKLSKLAD, and no cascade is declared, so adding or removing a key
    // changes only the join rows, never the VybKlic rows.
    private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();

    /** {@inheritDoc} */
    @Override
    protected void initDefaults() {
        // The parent defaults run first, so the two assignments below win over anything the parent
        // sets for these fields.
        super.initDefaults();
        this.hromFakt = false;
        // zdrojProFak defaults to true, which matches its column default.
        this.zdrojProFak = true;
    }

    
    /** {@inheritDoc} */
    @Override
    @Transient
    public Set<PolDokl> getPolozkyDokladu() {
        // Reads the value stored under the items property name. The raw cast is needed because
        // Set<PolSklad> cannot be returned directly as Set<PolDokl>, and @Transient keeps this
        // view from being mapped a second time.
        return (Set) this.getValue(SKLADOVE_POLOZKY_SET);
    }
    
    /**
     * Identifikátor
     * @return Identifikátor
     */
    @Override
    @Id
    @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_DDOKLSKLAD")
    @Column(name="IdDoklSklad")
    public int getId() {
        // Overridden only to carry the mapping. With allocationSize 1, each insert draws exactly
        // one value from seq_dDoklSklad.
        return super.getId();
    }
    /**
     * Hromadná fakturace
     * @return true kdyz je Hromadná fakturace
     */
    @Column(
        name="HromFakt",
        nullable=false,
        unique=false,
        columnDefinition="boolean not null Default false")
    public boolean isHromFakt() {
        return this.hromFakt;
    }
    /**
     * Hromadná fakturace
     * @param hromFakt Hromadná fakturace
     */
    public void setHromFakt(final boolean hromFakt) {
        // The old value is read before the assignment so the event carries both states; for
        // example, changing false to true fires hromFakt with false and true.
        final boolean oldValue = this.hromFakt;
        this.hromFakt = hromFakt;
        this.firePropertyChange(HROM_FAKT, oldValue, hromFakt);
    }
    
    /**
     * Číslo knihy
     * @return Číslo knihy
     */
    @Column(
        name="IdJournal",
        nullable=true,
        unique=false,
        columnDefinition="integer",
        insertable=false,
        updatable=false)
    public Integer getIdJournal() {
        // The column is neither insertable nor updatable, so Hibernate never writes this value.
        // Calling setIdJournal changes only the in-memory copy and fires the event, and the stored
        // value comes back on the next load.
        return this.idJournal;
    }
    /**
     * Číslo knihy
     * @param idJournal Číslo knihy
     */
    public void setIdJournal(final Integer idJournal) {
        final Integer oldValue = this.idJournal;
        this.idJournal = idJournal;
        this.firePropertyChange(ID_JOURNAL, oldValue, idJournal);
    }
    /**
     * Zdroj pro fakturaci
     * @return Zdroj pro fakturaci
     */
    @Column(
        name="ZdrojProFak",
        nullable=false,
        unique=false,
        columnDefinition="boolean not null Default true")
    public boolean isZdrojProFak() {
        return this.zdrojProFak;
    }
    /**
     * Zdroj pro fakturaci
     * @param zdrojProFak Zdroj pro fakturaci
     */
    public void setZdrojProFak(final boolean zdrojProFak) {
        final boolean oldValue = this.zdrojProFak;
        this.zdrojProFak = zdrojProFak;
        this.firePropertyChange(ZDROJ_PRO_FAK, oldValue, zdrojProFak);
    }
    /**
     * Stav skladu K
     * @return Stav skladu K
     */
    @Column(
        name="StavSkladK",
        nullable=true,
        unique=false,
        columnDefinition="varchar (50)")
    public String getStavSkladK() {
        // Nullable text of at most 50 characters, as declared in the column definition.
        return this.stavSkladK;
    }
    /**
     * Stav skladu K
     * @param stavSkladK Stav skladu K
     */
    public void setStavSkladK(final String stavSkladK) {
        final String oldValue = this.stavSkladK;
        this.stavSkladK = stavSkladK;
        this.firePropertyChange(STAV_SKLAD_K, oldValue, stavSkladK);
    }
    /**
     * Typ pohybu skladu K
     * @return Typ pohybu skladu K
     */
    @Column(
        name="TypPohybuSkladK",
        nullable=true,
        unique=false,
        columnDefinition="varchar (50)")
    public String getTypPohybuSkladK() {
        // Nullable text of at most 50 characters, stored like stavSkladK.
        return this.typPohybuSkladK;
    }
    /**
     * Typ pohybu skladu K
     * @param typPohybuSkladK Typ pohybu skladu K
     */
    public void setTypPohybuSkladK(final String typPohybuSkladK) {
        final String oldValue = this.typPohybuSkladK;
        this.typPohybuSkladK = typPohybuSkladK;
        this.firePropertyChange(TYP_POHYBU_SKLAD_K, oldValue, typPohybuSkladK);
    }
    /**
     * Cílový sklad
     * @return Cílový sklad
     */
    @ManyToOne
    @JoinColumn(name="IdSkladCil")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
	public Bsp getSkladCil() {
        // This is a lazy proxy loaded by a separate select on first use, so reading its fields
        // needs the entity's session to still be open.
        return this.skladCil;
	}
    /**
     * Cílový sklad
     * @param value Cílový sklad
     */
	public void setSkladCil(final Bsp value){
        final Bsp oldValue = this.skladCil;
        this.skladCil = value;
        this.firePropertyChange(SKLAD_CIL, oldValue, value);
    }

    /**
     * Inventura
     * @return Inventura
     */
    @ManyToOne
    @JoinColumn(name="IdInventura")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Inventura getInventura() {
        // This is loaded lazily the same way as skladCil, through column IdInventura.
        return this.inventura;
    }
    /**
     * Inventura
     * @param inventura Inventura
     */
    public void setInventura(final Inventura inventura) {
        final Inventura oldValue = this.inventura;
        this.inventura = inventura;
        this.firePropertyChange(INVENTURA, oldValue, inventura);
    }
    /**
     * Sklad polozky
     * @return Sklad polozky
     */
    @OneToMany(mappedBy = "doklSklad" , orphanRemoval = true)

    @Cascade(value = {CascadeType.PERSIST, CascadeType.MERGE, CascadeType.DELETE, CascadeType.REMOVE, CascadeType.SAVE_UPDATE, CascadeType.DETACH, CascadeType.REPLICATE, CascadeType.LOCK})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy(value="cisRad ASC")
    public Set<PolSklad> getSkladovePolozky() {
    	// The event fires on every call, before the caller can change the set. Saving the document
    	// cascades to its items, and removing an item from this set deletes it because of orphan
    	// removal.
    	this.firePropertyAccess(SKLADOVE_POLOZKY_SET, this.skladovePolozky);
        return this.skladovePolozky;
    }
    /**
     * Sklad polozky
     * @param skladovePolozky Sklad polozky
     */
    public void setSkladovePolozky(final Set<PolSklad> skladovePolozky) {
        // The reference is swapped with no event. On a managed entity, Hibernate refuses an
        // orphan-removal collection that is replaced rather than changed in place, so change the
        // contents through the getter instead.
        this.skladovePolozky = skladovePolozky;
    }
    /**
     * Atributy
     * @return Atributy
     */
    @OneToMany(mappedBy = "doklSklad" , orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    public Set<Atribut> getAtributy() {
    	// Attributes load in id order, and every operation cascades to them, so deleting the
    	// document also deletes its attributes.
    	this.firePropertyAccess(ATRIBUTY_SET, this.atributy);
		return this.atributy;
    }
    /**
     * Atributy
     * @param atributy Atributy
     */
    public void setAtributy(final Set<Atribut> atributy) {
		this.atributy = atributy;
    }
    /**
     * Ucely
     * @return Ucely
     */
    @Override
    @OneToMany(
    		mappedBy = "doklSklad" ,
    		orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @Where(clause="iddoklsklad is not null")
    @Filter(name="byDefiniceUcelu")
	public Set<UcelUcto> getUcely() {
    	// Purposes receive every cascade and are removed as orphans when taken out of this set.
    	this.firePropertyAccess(UCELY_SET, this.ucely);
		return this.ucely;
	}
    /**
     * Ucely
     * @param ucely Ucely
     */
    public void setUcely(final Set<UcelUcto> ucely) {
		this.ucely = ucely;
	}
    /**
     * @return Externí identifikátory záznamu
     */
	@Override
	@OneToMany(
			mappedBy="doklSklad",
			orphanRemoval=true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
    @Where(clause="iddoklsklad is not null")
	public Set<UctoExtId> getExtIds() {
    	// External ids load in id order, restricted to rows with a non-null iddoklsklad, and every
    	// operation cascades to them.
    	this.firePropertyAccess(EXT_IDS_SET, this.extIds);
		return this.extIds;
	}
	/**
	 * Nastaví kolekci externích identifikátorů
	 */
	public void setExtIds(final Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	@ManyToMany(targetEntity = VybKlic.class)
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(
		name = "WKLI_DOKLSKLAD",
		joinColumns = @JoinColumn(name = "IdDoklSklad"),
		inverseJoinColumns = @JoinColumn(name = "IdVybKlic")
    )
	public Set<VybKlic> getVybKlice() {
		// Like the other collection getters, this fires the access event before returning the live
		// set.
		firePropertyAccess(VYB_KLICE_SET, this.vybKlice);
		return this.vybKlice;
	}
	/** {@inheritDoc} */
	@Override
	public void setVybKlice(final Set<VybKlic> vybKlice) {
		// Replaces the whole key set with no event, so the join rows are rewritten from the new
		// set on flush.
		this.vybKlice = vybKlice;
	}
}
