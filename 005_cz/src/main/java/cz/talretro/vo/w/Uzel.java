package cz.talretro.vo.w;

import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.NazevAbcable;
import cz.talretro.vo.Uzelable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSVersionedValueObject;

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
import java.util.Locale;
import java.util.Set;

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
 * With allocationSize 1, each insert takes the next sequence value directly, so ids match the
 * sequence with no preallocated blocks.
 */
@Entity
@Table(name = "wUzel")
@SequenceGenerator(name = "SEQ_WUZEL", sequenceName = "seq_wUzel", allocationSize = 1)
public class Uzel extends WSVersionedValueObject implements WSKodable, NazevAbcable, Uzelable<Uzel>, ExtIdsHaving {

	private static final Logger LOG = LoggerFactory.getLogger(Uzel.class);

	public static final boolean CACHEABLE = false;

	//
	// Property names
	//

	/** Constant for the <code>kod</code> property. */
	public static final String KOD = "kod";

	/** Constant for the <code>nazev</code> property. */
	public static final String NAZEV = "nazev";

	/** Constant for the <code>nazevA</code> property. */
	public static final String NAZEV_A = "nazevA";

	/** Constant for the <code>nazevB</code> property. */
	public static final String NAZEV_B = "nazevB";

	/** Constant for the <code>nazevC</code> property. */
	public static final String NAZEV_C = "nazevC";

	/** Constant for the <code>strobr</code> property. */
	public static final String STROBR = "strobr";

	/** Constant for the <code>hladina</code> property. */
	public static final String HLADINA = "hladina";

	/** Constant for the <code>poradi</code> property. */
	public static final String PORADI = "poradi";

	/** Constant for the <code>cesta</code> property. */
	public static final String CESTA = "cesta";

	/** Constant for the <code>kratkyPopis</code> property. */
	public static final String KRATKY_POPIS = "kratkyPopis";

	/** Constant for the <code>klicSlova</code> property. */
	public static final String KLIC_SLOVA = "klicSlova";

	/** Constant for the <code>popis</code> property. */
	public static final String POPIS = "popis";

	/** Constant for the <code>txtNad</code> property. */
	public static final String TXT_NAD = "txtNad";

	/** Constant for the <code>txtPod</code> property. */
	public static final String TXT_POD = "txtPod";

	/** Constant for the <code>pocetPriloh</code> property. */
	public static final String POCET_PRILOH = "pocetPriloh";

	/** Constant for the <code>strom</code> property. */
	public static final String STROM = "strom";

	/** Constant for the <code>otec</code> property. */
	public static final String OTEC = "otec";

	/** Constant for the <code>extIds</code> property. */
	public static final String EXT_IDS_SET = "extIds";

	//
	// Property values
	//

	/** Holds value of property <code>kod</code>. */
	private String kod;

	/** Holds value of property <code>nazev</code>. */
	private String nazev;

	/** Holds value of property <code>nazevA</code>. */
	private String nazevA;

	/** Holds value of property <code>nazevB</code>. */
	private String nazevB;

	/** Holds value of property <code>nazevC</code>. */
	private String nazevC;

	/** Holds value of property <code>strobr</code>. */
	private String strobr;

	/** Holds value of property <code>hladina</code>. */
	private int hladina;

	/** Holds value of property <code>poradi</code>. */
	private int poradi;

	/** Holds value of property <code>cesta</code>. */
	private String cesta;

	/** Holds value of property <code>kratkyPopis</code>. */
	private String kratkyPopis;

	/** Holds value of property <code>klicSlova</code>. */
	private String klicSlova;

	/** Holds value of property <code>popis</code>. */
	private String popis;

	/** Holds value of property <code>txtNad</code>. */
	private String txtNad;

	/** Holds value of property <code>txtPod</code>. */
	private String txtPod;

	/** Holds value of property <code>pocetPriloh</code>. */
	private int pocetPriloh;

	/** Holds value of property <code>strom</code>. */
	private Strom strom;

	/** Holds value of property <code>otec</code>. */
	private Uzel otec;
	
	/** ExtIds of the object. */
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

	//
	// Property behavior methods
	//

	/**
	 * This method is called when new instance of this class (and its sub-classes) is created.
	 * Initializes fields to default values.
	 */
	@Override
	protected void initDefaults() {
		// Superclass defaults are set first, so the fields below are applied on top of them.
		super.initDefaults();

		// Initialize fields to default values.
		hladina = 0;
		// These zeros match the column defaults of Default 0, so new objects hold the same values
		// the database would give an unset column.
		poradi = 0;
		pocetPriloh = 0;
	}

	@Override
	public String toDescription() {
		// This picks one of the four name variants using the default language codes and the JVM
		// default locale, so the result can differ between machines with different locales.
		return CiselnikFormatUtil.chooseText(new String[]{nazev, nazevA, nazevB, nazevC},
				CiselnikFormatUtil.getDefaultLangCodes(), Locale.getDefault());
	}

	@Override
	public String toString() {
		// This returns the same chosen name as toDescription, not the id, so log output shows the
		// localized name.
		return CiselnikFormatUtil.chooseText(new String[]{nazev, nazevA, nazevB, nazevC},
				CiselnikFormatUtil.getDefaultLangCodes(), Locale.getDefault());
	}

	/**
	 * The mapping annotations sit on getters, so Hibernate uses property access: it reads through
	 * the getters and calls the setters when loading rows, which means the change events also fire
	 * during hydration.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WUZEL")
	@Column(name = "IdUzel")
	public int getId() {
		// This override exists only to carry the id mapping and sequence generator; the value
		// itself is stored by the superclass.
		return super.getId();
	}

	/**
	 * Getter of property <code>kod</code>.
	 */
	@Override
	@Column(name = "Kod", nullable = true, unique = false)
	public String getKod() {
		// The code column is nullable and not unique, so several nodes may share a code or have
		// none.
		return kod;
	}

	/**
	 * Setter of property <code>kod</code>.
	 */
	public void setKod(final String kod) {
		final String newValue = kod;
		final String oldValue = this.kod;
		// The field is assigned before the event is fired, so listeners that read the bean back
		// see the new value.
		this.kod = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(KOD, oldValue, newValue);
	}

	/**
	 * Getter of property <code>nazev</code>.
	 */
	@Override
	@Column(name = "Nazev", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
	public String getNazev() {
		// The column is not null, so a node must have nazev set before flush; the A, B and C
		// variants may stay null.
		return nazev;
	}

	/**
	 * Setter of property <code>nazev</code>.
	 */
	@Override
	public void setNazev(final String nazev) {
		final String newValue = nazev;
		final String oldValue = this.nazev;
		this.nazev = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(NAZEV, oldValue, newValue);
	}

	/**
	 * Getter of property <code>nazevA</code>.
	 */
	@Override
	@Column(name = "NazevA", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazevA() {
		return nazevA;
	}

	/**
	 * Setter of property <code>nazevA</code>.
	 */
	@Override
	public void setNazevA(final String nazevA) {
		final String newValue = nazevA;
		final String oldValue = this.nazevA;
		this.nazevA = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(NAZEV_A, oldValue, newValue);
	}

	/**
	 * Getter of property <code>nazevB</code>.
	 */
	@Override
	@Column(name = "NazevB", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazevB() {
		return nazevB;
	}

	/**
	 * Setter of property <code>nazevB</code>.
	 */
	@Override
	public void setNazevB(final String nazevB) {
		final String newValue = nazevB;
		final String oldValue = this.nazevB;
		this.nazevB = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(NAZEV_B, oldValue, newValue);
	}

	/**
	 * Getter of property <code>nazevC</code>.
	 */
	@Override
	@Column(name = "NazevC", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazevC() {
		return nazevC;
	}

	/**
	 * Setter of property <code>nazevC</code>.
	 */
	@Override
	public void setNazevC(final String nazevC) {
		final String newValue = nazevC;
		final String oldValue = this.nazevC;
		this.nazevC = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(NAZEV_C, oldValue, newValue);
	}

	/**
	 * Getter of property <code>strobr</code>.
	 */
	@Column(name = "Strobr", nullable = true, unique = false, columnDefinition = "text")
	public String getStrobr() {
		return strobr;
	}

	/**
	 * Setter of property <code>strobr</code>.
	 */
	public void setStrobr(final String strobr) {
		final String newValue = strobr;
		final String oldValue = this.strobr;
		this.strobr = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(STROBR, oldValue, newValue);
	}

	/**
	 * Getter of property <code>hladina</code>.
	 */
	@Override
	@Column(name = "Hladina", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getHladina() {
		// The level is a primitive int that is never null, and the column defaults to 0 to match
		// initDefaults.
		return hladina;
	}

	/**
	 * Setter of property <code>hladina</code>.
	 */
	@Override
	public void setHladina(final int hladina) {
		final int newValue = hladina;
		final int oldValue = this.hladina;
		this.hladina = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(HLADINA, oldValue, newValue);
	}

	/**
	 * Getter of property <code>poradi</code>.
	 */
	@Override
	@Column(name = "Poradi", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getPoradi() {
		return poradi;
	}

	/**
	 * Setter of property <code>poradi</code>.
	 */
	@Override
	public void setPoradi(final int poradi) {
		final int newValue = poradi;
		final int oldValue = this.poradi;
		this.poradi = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(PORADI, oldValue, newValue);
	}

	/**
	 * Getter of property <code>cesta</code>.
	 */
	@Override
	@Column(name = "Cesta", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
	public String getCesta() {
		// The column is not null, so every node must have a path set before it is saved.
		return cesta;
	}

	/**
	 * Setter of property <code>cesta</code>.
	 */
	@Override
	public void setCesta(final String cesta) {
		final String newValue = cesta;
		final String oldValue = this.cesta;
		this.cesta = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(CESTA, oldValue, newValue);
	}

	/**
	 * Getter of property <code>kratkyPopis</code>.
	 */
	@Column(name = "KratkyPopis", nullable = true, unique = false, columnDefinition = "text")
	public String getKratkyPopis() {
		return kratkyPopis;
	}

	/**
	 * Setter of property <code>kratkyPopis</code>.
	 */
	public void setKratkyPopis(final String kratkyPopis) {
		final String newValue = kratkyPopis;
		final String oldValue = this.kratkyPopis;
		this.kratkyPopis = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(KRATKY_POPIS, oldValue, newValue);
	}

	/**
	 * Getter of property <code>klicSlova</code>.
	 */
	@Column(name = "KlicSlova", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getKlicSlova() {
		return klicSlova;
	}

	/**
	 * Setter of property <code>klicSlova</code>.
	 */
	public void setKlicSlova(final String klicSlova) {
		final String newValue = klicSlova;
		final String oldValue = this.klicSlova;
		this.klicSlova = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(KLIC_SLOVA, oldValue, newValue);
	}

	/**
	 * Getter of property <code>popis</code>.
	 */
	@Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")
	public String getPopis() {
		return popis;
	}

	/**
	 * Setter of property <code>popis</code>.
	 */
	public void setPopis(final String popis) {
		final String newValue = popis;
		final String oldValue = this.popis;
		this.popis = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(POPIS, oldValue, newValue);
	}

	/**
	 * Getter of property <code>txtNad</code>.
	 */
	@Column(name = "TxtNad", nullable = true, unique = false, columnDefinition = "text")
	public String getTxtNad() {
		return txtNad;
	}

	/**
	 * Setter of property <code>txtNad</code>.
	 */
	public void setTxtNad(final String txtNad) {
		final String newValue = txtNad;
		final String oldValue = this.txtNad;
		this.txtNad = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(TXT_NAD, oldValue, newValue);
	}

	/**
	 * Getter of property <code>txtPod</code>.
	 */
	@Column(name = "TxtPod", nullable = true, unique = false, columnDefinition = "text")
	public String getTxtPod() {
		return txtPod;
	}

	/**
	 * Setter of property <code>txtPod</code>.
	 */
	public void setTxtPod(final String txtPod) {
		final String newValue = txtPod;
		final String oldValue = this.txtPod;
		this.txtPod = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(TXT_POD, oldValue, newValue);
	}

	/**
	 * Getter of property <code>pocetPriloh</code>.
	 */
	@Column(name = "PocetPriloh", nullable = true, unique = false, columnDefinition = "integer Default 0", insertable = false, updatable = false)
	public int getPocetPriloh() {
		// The column is mapped with insertable and updatable off, so Hibernate never writes this
		// value; it is filled only from the database, where it defaults to 0. Setting it changes
		// the in-memory value and fires an event, but nothing is persisted.
		return pocetPriloh;
	}

	/**
	 * Setter of property <code>pocetPriloh</code>.
	 */
	public void setPocetPriloh(final int pocetPriloh) {
		final int newValue = pocetPriloh;
		final int oldValue = this.pocetPriloh;
		this.pocetPriloh = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(POCET_PRILOH, oldValue, newValue);
	}

	/**
	 * Getter of property <code>strom</code>.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "Idstrom")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Strom getStrom() {
		// The tree is required (optional is false), so a node cannot be saved without one. The
		// association is loaded lazily through a proxy with its own select on first access;
		// touching it after the session is closed fails with a lazy initialization error.
		return strom;
	}

	/**
	 * Setter of property <code>strom</code>.
	 */
	public void setStrom(final Strom strom) {
		final Strom newValue = strom;
		final Strom oldValue = this.strom;
		this.strom = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(STROM, oldValue, newValue);
	}

	/**
	 * Getter of property <code>otec</code>.
	 */
	@Override
	@ManyToOne
	@JoinColumn(name = "Idotec")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzel getOtec() {
		// The parent column is nullable, so the mapping allows a node with no parent. It loads
		// lazily through a proxy, the same way as strom.
		return otec;
	}

	/**
	 * Setter of property <code>otec</code>.
	 */
	@Override
	public void setOtec(final Uzel otec) {
		final Uzel newValue = otec;
		final Uzel oldValue = this.otec;
		this.otec = newValue;
		// Fire PropertyChangeEvent.
		firePropertyChange(OTEC, oldValue, newValue);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@OneToMany(mappedBy = "uzel", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idUzel is not null")
	public Set<UctoExtId> getExtIds() {
		// The access event is fired on every read, including reads Hibernate makes while flushing
		// or cascading, before the set is handed out.
		firePropertyAccess(Uzel.EXT_IDS_SET, extIds);

		return extIds;
	}

	/**
	 * Setter of property <code>extIds</code>.
	 */
	public void setExtIds(Set<UctoExtId> extIds) {
		// With orphanRemoval on this mapping, a persistent node should keep the same set instance
		// and have its contents changed; Hibernate rejects an orphan-removing collection whose
		// instance is swapped on a managed entity. Unlike the other setters, this one fires no
		// change event.
		this.extIds = extIds;
	}	
}
