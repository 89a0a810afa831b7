/*
 * Maps one stock card row of table sKarty, holding quantity and value balances with suffixes MJ,
 * Tuz and Men, prices, texts, optional storage location links and external ids for one combination
 * of price list item, warehouse and accounting period. Every setter stores the new value and then
 * calls the base class's firePropertyChange with the matching name constant, so listeners get both
 * old and new value. getMena and getMj1 read through the sklad and cenik links and have no column.
 * getDostupMj is computed lazily in Java, and its SQL form is given for queries. initDefaults
 * zeroes the numeric and boolean fields.
 */
package cz.talretro.vo.skl;

import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.VirtualFieldSqlExpression;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Mena;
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
import jakarta.persistence.Transient;
import jakarta.persistence.UniqueConstraint;

import java.util.Calendar;
import java.util.LinkedHashSet;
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
 * The unique constraint allows at most one card per idcenik, idskladu and iducetobdobi triple, so
 * inserting a second card for the same triple fails in the database. allocationSize 1 makes each
 * new id take exactly one value from seq_sKarty.
 */
@Entity
@Table(name = "sKarty", uniqueConstraints = {
		@UniqueConstraint(columnNames = {"idcenik", "idskladu", "iducetobdobi"})
})
@SequenceGenerator(name = "SEQ_SKARTY", sequenceName = "seq_sKarty", allocationSize = 1)
public class SkladKarta extends WSVersionedValueObject implements ExtIdsHaving {
	private static final Logger LOG = LoggerFactory.getLogger(SkladKarta.class);

	public SkladKarta() {
		super();
	}

	public static final boolean CACHEABLE = false;

	
	// Constants for property names

	public static final String // double
   PRUM_CENA_TUZ = "prumCenaTuz",
   PRUM_CENA_MEN = "prumCenaMen",
   STAV_M_J = "stavMJ",
   STAV_TUZ = "stavTuz",
   STAV_MEN = "stavMen",
   DAT_POSL = "datPosl",
   POCAT_M_J = "pocatMJ",
   POCAT_TUZ = "pocatTuz",
   POCAT_MEN = "pocatMen",
   MIN_M_J = "minMJ",
   MAX_M_J = "maxMJ",
   REZERV_M_J = "rezervMJ",
   DAT_STAV_M_J = "datStavMJ",
   DAT_STAV_TUZ = "datStavTuz",
   DAT_STAV_MEN = "datStavMen",
   POSL_CENA_TUZ = "poslCenaTuz",
   POSL_CENA_MEN = "poslCenaMen",

	// boolean
   VYD_EXPIR = "vydExpir",
	// popis
   POPIS = "popis",
   POPIS_A = "popisA",
   POPIS_B = "popisB",
   POPIS_C = "popisC",
   POZNAM_VELKA = "poznamVelka",
   NAZEV = "nazev",
   NAZEV_A = "nazevA",
   NAZEV_B = "nazevB",
   NAZEV_C = "nazevC",
   CEN_POPIS = "cenPopis",
   CEN_POPIS_A = "cenPopisA",
   CEN_POPIS_B = "cenPopisB",
   CEN_POPIS_C = "cenPopisC",
   CEN_POZNAM = "cenPoznam",

	// stavy s pozadavky
   POZADAVKY_MJ = "pozadavkyMj",
   STAV_MJ_S_POZADAVKY = "stavMjSPozadavky",
   DOSTUP_MJ = "dostupMj",

	// objektove tridy
   UCET_OBDOBI = "ucetObdobi",
   CENIK = "cenik",
   SKLAD = "sklad",
   MISTNOST = "mistnost",
   REGAL = "regal",
   POLICE = "police",
	//collection
   EXT_IDS_SET="extIds";



	// Properties declaration
	private double prumCenaTuz;//null not allowed
	private double prumCenaMen;//null not allowed
	// Quantity balance that toString prints next to the warehouse name.
	private double stavMJ;//null not allowed
	private double stavTuz;//null not allowed
	private double stavMen;//null not allowed
	private Calendar datPosl;//null allowed
	private double pocatMJ;//null not allowed
	private double pocatTuz;//null not allowed
	private double pocatMen;//null not allowed
	private double minMJ;//null not allowed
	private double maxMJ;//null not allowed
	private double rezervMJ;//null not allowed
	private double datStavMJ;//null not allowed
	private double datStavTuz;//null not allowed
	private double datStavMen;//null not allowed
	private double poslCenaTuz;//null not allowed
	private double poslCenaMen;//null not allowed
	private boolean vydExpir;//null not allowed
	private String popis;//null allowed
	private String popisA;//null allowed
	private String popisB;//null allowed
	private String popisC;//null allowed
	private String poznamVelka;//null allowed
	private String nazev;//null allowed
	private String nazevA;//null allowed
	private String nazevB;//null allowed
	private String nazevC;//null allowed
	private String cenPopis;//null allowed
	private String cenPopisA;//null allowed
	private String cenPopisB;//null allowed
	private String cenPopisC;//null allowed
	private String cenPoznam;//null allowed
	// Together with stavMjSPozadavky and rezervMJ, these fields feed the derived dostupMj below.
	private double pozadavkyMj;//null not allowed
	private double stavMjSPozadavky;//null not allowed
	// Holds the cached result of getDostupMj and has no column, since the getter is marked
	// transient; it is zero until first computed or set.
	private double dostupMj;
	// The three required links ucetObdobi, cenik and sklad form the unique key declared on the
	// table.
	private UcetniObdobi ucetObdobi;//null not allowed
	private Cenik cenik;//null not allowed
	private Bsp sklad;//null not allowed
	// The three location links share the type UmisteniSkl and are all optional, each with its own
	// join column.
	private UmisteniSkl mistnost;//null allowed
	private UmisteniSkl regal;//null allowed
	private UmisteniSkl police;//null allowed

	// Starts as an empty LinkedHashSet, so a new card returns an empty set rather than null until
	// setExtIds replaces the reference.
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

	// Transient property names
	public static final String MENA = "mena";
	// MENA and MJ_1 name the read-only derived values of getMena and getMj1; those have no
	// setters, so no change event is ever fired under these names.
	public static final String MJ_1 = "mj1";

	
	// The base defaults are applied first, then every numeric and boolean field is reset. String,
	// Calendar and entity fields are not touched here and stay null.
	@Override
  protected void initDefaults() {
		super.initDefaults();

		prumCenaTuz = 0.0;
		prumCenaMen = 0.0;
		stavMJ = 0.0;
		stavTuz = 0.0;
		stavMen = 0.0;
		pocatMJ = 0.0;
		pocatTuz = 0.0;
		pocatMen = 0.0;
		minMJ = 0.0;
		maxMJ = 0.0;
		rezervMJ = 0.0;
		datStavMJ = 0.0;
		datStavTuz = 0.0;
		datStavMen = 0.0;
		poslCenaTuz = 0.0;
		poslCenaMen = 0.0;
		vydExpir = false;
		pozadavkyMj = 0.0;
		stavMjSPozadavky = 0.0;
		dostupMj = 0.0;
	}

	@Override
	public String toString() {
		// Returns an empty string instead of dereferencing a missing cenik or sklad. Both links
		// are lazy proxies, so building the text may load them with extra selects.
		if (getCenik() == null || getSklad() == null) {
			return "";
		}

		String result = "";
		// String concatenation turns a null warehouse name into the text null rather than
		// throwing.
		result += getSklad().getNazev();

		// The balance is formatted by WSFormatUtil.format. For warehouse Main, balance 12.5 and
		// unit code ks, the result is Main, a space, then the formatted 12.5 and ks in
		// parentheses.
		result += " (" +  WSFormatUtil.format(getStavMJ());
		// The unit code is appended only when the price list item has an mj1. Without one, the
		// parentheses hold just the formatted balance.
		if (getCenik().getMj1() != null) {
			result += " " + getCenik().getMj1().getKod();
		}
		result +=")";

		return result;
	}

	
	/**
	 * Vraci menu zaznamu. Menu cerpa z vlastnosti <code>sklad</code>.
	 */
	@Transient
	public Mena getMena() {
		// Yields null when no warehouse is set. Being transient, the value is never stored and
		// always reflects the current sklad.
		return (getSklad() != null) ? getSklad().getMena() : null;
	}

	@Transient
	public MerJed getMj1() {
		// Same pattern as getMena, reading the unit through cenik and yielding null when cenik is
		// missing.
		return (getCenik() != null) ? getCenik().getMj1() : null;
	}

	
	// Properties getters

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SKARTY")
	@Column(name = "IdKarty")
	public int getId() {
		// Because @Id sits on a getter, JPA uses property access for this entity, so column
		// annotations belong on getters and the persistence provider reads and writes state
		// through these accessors.
		return super.getId();
	}

	// Each numeric (19,6) column keeps six decimal places, so a double with more fraction digits
	// is rounded by the database when written.
	@Column(name = "PrumCenaTuz", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getPrumCenaTuz() {
		return this.prumCenaTuz;
	}

	// The old value is captured before assignment so the event carries both values. The event
	// fires after assignment so a listener calling the getter already sees the new value.
	public void setPrumCenaTuz(double prumCenaTuz) {
		double newValue = prumCenaTuz;
		double oldValue = this.prumCenaTuz;
		this.prumCenaTuz = newValue;
		firePropertyChange(SkladKarta.PRUM_CENA_TUZ, oldValue, newValue);
	}

	@Column(name = "PrumCenaMen", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getPrumCenaMen() {
		return this.prumCenaMen;
	}

	public void setPrumCenaMen(double prumCenaMen) {
		double newValue = prumCenaMen;
		double oldValue = this.prumCenaMen;
		this.prumCenaMen = newValue;
		firePropertyChange(SkladKarta.PRUM_CENA_MEN, oldValue, newValue);
	}

	@Column(name = "StavMJ", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getStavMJ() {
		return this.stavMJ;
	}

	public void setStavMJ(double stavMJ) {
		double newValue = stavMJ;
		double oldValue = this.stavMJ;
		this.stavMJ = newValue;
		firePropertyChange(SkladKarta.STAV_M_J, oldValue, newValue);
	}

	@Column(name = "StavTuz", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getStavTuz() {
		return this.stavTuz;
	}

	public void setStavTuz(double stavTuz) {
		double newValue = stavTuz;
		double oldValue = this.stavTuz;
		this.stavTuz = newValue;
		firePropertyChange(SkladKarta.STAV_TUZ, oldValue, newValue);
	}

	@Column(name = "StavMen", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getStavMen() {
		return this.stavMen;
	}

	public void setStavMen(double stavMen) {
		double newValue = stavMen;
		double oldValue = this.stavMen;
		this.stavMen = newValue;
		firePropertyChange(SkladKarta.STAV_MEN, oldValue, newValue);
	}

	// DatPosl is nullable and has no default. The date column type keeps only the calendar day, so
	// any time of day in the Calendar is not stored.
	@Column(name = "DatPosl", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatPosl() {
		return this.datPosl;
	}

	public void setDatPosl(Calendar datPosl) {
		Calendar newValue = datPosl;
		Calendar oldValue = this.datPosl;
		this.datPosl = newValue;
		firePropertyChange(SkladKarta.DAT_POSL, oldValue, newValue);
	}

	@Column(name = "PocatMJ", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getPocatMJ() {
		return this.pocatMJ;
	}

	public void setPocatMJ(double pocatMJ) {
		double newValue = pocatMJ;
		double oldValue = this.pocatMJ;
		this.pocatMJ = newValue;
		firePropertyChange(SkladKarta.POCAT_M_J, oldValue, newValue);
	}

	@Column(name = "PocatTuz", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getPocatTuz() {
		return this.pocatTuz;
	}

	public void setPocatTuz(double pocatTuz) {
		double newValue = pocatTuz;
		double oldValue = this.pocatTuz;
		this.pocatTuz = newValue;
		firePropertyChange(SkladKarta.POCAT_TUZ, oldValue, newValue);
	}

	@Column(name = "PocatMen", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getPocatMen() {
		return this.pocatMen;
	}

	public void setPocatMen(double pocatMen) {
		double newValue = pocatMen;
		double oldValue = this.pocatMen;
		this.pocatMen = newValue;
		firePropertyChange(SkladKarta.POCAT_MEN, oldValue, newValue);
	}

	@Column(name = "MinMJ", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getMinMJ() {
		return this.minMJ;
	}

	public void setMinMJ(double minMJ) {
		double newValue = minMJ;
		double oldValue = this.minMJ;
		this.minMJ = newValue;
		firePropertyChange(SkladKarta.MIN_M_J, oldValue, newValue);
	}

	@Column(name = "MaxMJ", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getMaxMJ() {
		return this.maxMJ;
	}

	public void setMaxMJ(double maxMJ) {
		double newValue = maxMJ;
		double oldValue = this.maxMJ;
		this.maxMJ = newValue;
		firePropertyChange(SkladKarta.MAX_M_J, oldValue, newValue);
	}

	@Column(name = "RezervMJ", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getRezervMJ() {
		return this.rezervMJ;
	}

	public void setRezervMJ(double rezervMJ) {
		double newValue = rezervMJ;
		double oldValue = this.rezervMJ;
		this.rezervMJ = newValue;
		firePropertyChange(SkladKarta.REZERV_M_J, oldValue, newValue);
	}

	@Column(name = "DatStavMJ", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getDatStavMJ() {
		return this.datStavMJ;
	}

	public void setDatStavMJ(double datStavMJ) {
		double newValue = datStavMJ;
		double oldValue = this.datStavMJ;
		this.datStavMJ = newValue;
		firePropertyChange(SkladKarta.DAT_STAV_M_J, oldValue, newValue);
	}

	@Column(name = "DatStavTuz", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getDatStavTuz() {
		return this.datStavTuz;
	}

	public void setDatStavTuz(double datStavTuz) {
		double newValue = datStavTuz;
		double oldValue = this.datStavTuz;
		this.datStavTuz = newValue;
		firePropertyChange(SkladKarta.DAT_STAV_TUZ, oldValue, newValue);
	}

	@Column(name = "DatStavMen", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getDatStavMen() {
		return this.datStavMen;
	}

	public void setDatStavMen(double datStavMen) {
		double newValue = datStavMen;
		double oldValue = this.datStavMen;
		this.datStavMen = newValue;
		firePropertyChange(SkladKarta.DAT_STAV_MEN, oldValue, newValue);
	}

	@Column(name = "PoslCenaTuz", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getPoslCenaTuz() {
		return this.poslCenaTuz;
	}

	public void setPoslCenaTuz(double poslCenaTuz) {
		double newValue = poslCenaTuz;
		double oldValue = this.poslCenaTuz;
		this.poslCenaTuz = newValue;
		firePropertyChange(SkladKarta.POSL_CENA_TUZ, oldValue, newValue);
	}

	@Column(name = "PoslCenaMen", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getPoslCenaMen() {
		return this.poslCenaMen;
	}

	public void setPoslCenaMen(double poslCenaMen) {
		double newValue = poslCenaMen;
		double oldValue = this.poslCenaMen;
		this.poslCenaMen = newValue;
		firePropertyChange(SkladKarta.POSL_CENA_MEN, oldValue, newValue);
	}

	// Stored as a not-null boolean that defaults to false, matching the value set in initDefaults.
	@Column(name = "VydExpir", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isVydExpir() {
		return this.vydExpir;
	}

	public void setVydExpir(boolean vydExpir) {
		boolean newValue = vydExpir;
		boolean oldValue = this.vydExpir;
		this.vydExpir = newValue;
		firePropertyChange(SkladKarta.VYD_EXPIR, oldValue, newValue);
	}

	// The Popis, PoznamVelka and their A to C variants are nullable text columns that are both
	// inserted and updated normally.
	@Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")
	public String getPopis() {
		return this.popis;
	}

	public void setPopis(String popis) {
		String newValue = popis;
		String oldValue = this.popis;
		this.popis = newValue;
		firePropertyChange(SkladKarta.POPIS, oldValue, newValue);
	}

	@Column(name = "PopisA", nullable = true, unique = false, columnDefinition = "text")
	public String getPopisA() {
		return this.popisA;
	}

	public void setPopisA(String popisA) {
		String newValue = popisA;
		String oldValue = this.popisA;
		this.popisA = newValue;
		firePropertyChange(SkladKarta.POPIS_A, oldValue, newValue);
	}

	@Column(name = "PopisB", nullable = true, unique = false, columnDefinition = "text")
	public String getPopisB() {
		return this.popisB;
	}

	public void setPopisB(String popisB) {
		String newValue = popisB;
		String oldValue = this.popisB;
		this.popisB = newValue;
		firePropertyChange(SkladKarta.POPIS_B, oldValue, newValue);
	}

	@Column(name = "PopisC", nullable = true, unique = false, columnDefinition = "text")
	public String getPopisC() {
		return this.popisC;
	}

	public void setPopisC(String popisC) {
		String newValue = popisC;
		String oldValue = this.popisC;
		this.popisC = newValue;
		firePropertyChange(SkladKarta.POPIS_C, oldValue, newValue);
	}

	@Column(name = "PoznamVelka", nullable = true, unique = false, columnDefinition = "text")
	public String getPoznamVelka() {
		return this.poznamVelka;
	}

	public void setPoznamVelka(String poznamVelka) {
		String newValue = poznamVelka;
		String oldValue = this.poznamVelka;
		this.poznamVelka = newValue;
		firePropertyChange(SkladKarta.POZNAM_VELKA, oldValue, newValue);
	}

	// With updatable false, the column is written only on insert. A later setNazev changes the
	// object and fires the event, but the update statement leaves the stored value unchanged.
	@Column(name = "Nazev", nullable = true, unique = false, columnDefinition = "varchar (255)", updatable = false)
	public String getNazev() {
		return this.nazev;
	}

	public void setNazev(String nazev) {
		String newValue = nazev;
		String oldValue = this.nazev;
		this.nazev = newValue;
		firePropertyChange(SkladKarta.NAZEV, oldValue, newValue);
	}

	@Column(name = "NazevA", nullable = true, unique = false, columnDefinition = "varchar (255)", updatable = false)
	public String getNazevA() {
		return this.nazevA;
	}

	public void setNazevA(String nazevA) {
		String newValue = nazevA;
		String oldValue = this.nazevA;
		this.nazevA = newValue;
		firePropertyChange(SkladKarta.NAZEV_A, oldValue, newValue);
	}

	@Column(name = "NazevB", nullable = true, unique = false, columnDefinition = "varchar (255)", updatable = false)
	public String getNazevB() {
		return this.nazevB;
	}

	public void setNazevB(String nazevB) {
		String newValue = nazevB;
		String oldValue = this.nazevB;
		this.nazevB = newValue;
		firePropertyChange(SkladKarta.NAZEV_B, oldValue, newValue);
	}

	@Column(name = "NazevC", nullable = true, unique = false, columnDefinition = "varchar (255)", updatable = false)
	public String getNazevC() {
		return this.nazevC;
	}

	public void setNazevC(String nazevC) {
		String newValue = nazevC;
		String oldValue = this.nazevC;
		this.nazevC = newValue;
		firePropertyChange(SkladKarta.NAZEV_C, oldValue, newValue);
	}

	// The CenPopis and CenPoznam columns are also insert-only, like Nazev, so later edits through
	// these setters reach listeners but not the database row.
	@Column(name = "CenPopis", nullable = true, unique = false, columnDefinition = "text", updatable = false)
	public String getCenPopis() {
		return this.cenPopis;
	}

	public void setCenPopis(String cenPopis) {
		String newValue = cenPopis;
		String oldValue = this.cenPopis;
		this.cenPopis = newValue;
		firePropertyChange(SkladKarta.CEN_POPIS, oldValue, newValue);
	}

	@Column(name = "CenPopisA", nullable = true, unique = false, columnDefinition = "text", updatable = false)
	public String getCenPopisA() {
		return this.cenPopisA;
	}

	public void setCenPopisA(String cenPopisA) {
		String newValue = cenPopisA;
		String oldValue = this.cenPopisA;
		this.cenPopisA = newValue;
		firePropertyChange(SkladKarta.CEN_POPIS_A, oldValue, newValue);
	}

	@Column(name = "CenPopisB", nullable = true, unique = false, columnDefinition = "text", updatable = false)
	public String getCenPopisB() {
		return this.cenPopisB;
	}

	public void setCenPopisB(String cenPopisB) {
		String newValue = cenPopisB;
		String oldValue = this.cenPopisB;
		this.cenPopisB = newValue;
		firePropertyChange(SkladKarta.CEN_POPIS_B, oldValue, newValue);
	}

	@Column(name = "CenPopisC", nullable = true, unique = false, columnDefinition = "text", updatable = false)
	public String getCenPopisC() {
		return this.cenPopisC;
	}

	public void setCenPopisC(String cenPopisC) {
		String newValue = cenPopisC;
		String oldValue = this.cenPopisC;
		this.cenPopisC = newValue;
		firePropertyChange(SkladKarta.CEN_POPIS_C, oldValue, newValue);
	}

	@Column(name = "CenPoznam", nullable = true, unique = false, columnDefinition = "text", updatable = false)
	public String getCenPoznam() {
		return this.cenPoznam;
	}

	public void setCenPoznam(String cenPoznam) {
		String newValue = cenPoznam;
		String oldValue = this.cenPoznam;
		this.cenPoznam = newValue;
		firePropertyChange(SkladKarta.CEN_POZNAM, oldValue, newValue);
	}

	@Column(name = "PozadavkyMj", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getPozadavkyMj() {
		return this.pozadavkyMj;
	}

	public void setPozadavkyMj(double pozadavkyMj) {
		double newValue = pozadavkyMj;
		double oldValue = this.pozadavkyMj;
		this.pozadavkyMj = newValue;
		firePropertyChange(SkladKarta.POZADAVKY_MJ, oldValue, newValue);
	}

	// stavMjSPozadavky is the base from which getDostupMj subtracts rezervMJ.
	@Column(name = "StavMjSPozadavky", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getStavMjSPozadavky() {
		return this.stavMjSPozadavky;
	}

	public void setStavMjSPozadavky(double stavMjSPozadavky) {
		double newValue = stavMjSPozadavky;
		double oldValue = this.stavMjSPozadavky;
		this.stavMjSPozadavky = newValue;
		firePropertyChange(SkladKarta.STAV_MJ_S_POZADAVKY, oldValue, newValue);
	}

	// Not a column. The annotation gives the same difference as SQL, with {a} standing for the
	// table alias, so queries can compute it in the database while Java computes it on first
	// access.
	@Transient
	@VirtualFieldSqlExpression("{a}.stavMjSPozadavky - {a}.rezervMJ")
	public double getDostupMj() {
		// Recomputes only while the base class flags DOSTUP_MJ as needing initialisation. In this
		// class only setDostupMj clears that flag, so setStavMjSPozadavky and setRezervMJ leave
		// any already stored result as it is.
		if (isNeedInitVirtualProperty(DOSTUP_MJ)) {
			// With stavMjSPozadavky 10 and rezervMJ 3, the value stored is
			// MathBL.roundFraction(7). With rezervMJ 0, the rounding is skipped and
			// stavMjSPozadavky is taken unchanged.
			setDostupMj((getRezervMJ() != 0) ? MathBL.roundFraction(getStavMjSPozadavky() - getRezervMJ()) : getStavMjSPozadavky());
		}
		return this.dostupMj;
	}

	public void setDostupMj(double dostupMj) {
		double newValue = dostupMj;
		double oldValue = this.dostupMj;
		this.dostupMj = newValue;
		// The flag is cleared before the event fires, so a listener that calls getDostupMj
		// receives the stored value instead of starting another computation.
		setNeedInitVirtualProperty(DOSTUP_MJ, false);
		firePropertyChange(SkladKarta.DOSTUP_MJ, oldValue, newValue);
	}

	// optional false makes the period required. It is loaded as a lazy proxy and fetched by a
	// separate select on first use. The cenik and sklad links below use the same fetch setup.
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdUcetObdobi")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public UcetniObdobi getUcetObdobi() {
		return this.ucetObdobi;
	}

	// Changing the period, price list item or warehouse changes the row's unique key, so the new
	// triple must not already belong to another card.
	public void setUcetObdobi(UcetniObdobi ucetObdobi) {
		UcetniObdobi newValue = ucetObdobi;
		UcetniObdobi oldValue = this.ucetObdobi;
		this.ucetObdobi = newValue;
		firePropertyChange(SkladKarta.UCET_OBDOBI, oldValue, newValue);
	}

	@ManyToOne(optional = false)
	@JoinColumn(name = "IdCenik")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Cenik getCenik() {
		return this.cenik;
	}

	public void setCenik(Cenik cenik) {
		Cenik newValue = cenik;
		Cenik oldValue = this.cenik;
		this.cenik = newValue;
		firePropertyChange(SkladKarta.CENIK, oldValue, newValue);
	}

	@ManyToOne(optional = false)
	@JoinColumn(name = "IdSkladu")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Bsp getSklad() {
		return this.sklad;
	}

	public void setSklad(Bsp sklad) {
		Bsp newValue = sklad;
		Bsp oldValue = this.sklad;
		this.sklad = newValue;
		firePropertyChange(SkladKarta.SKLAD, oldValue, newValue);
	}

	// Optional location link without optional false, so a null here is stored as a null
	// IdMistnost. The regal and police links work the same way.
	@ManyToOne
	@JoinColumn(name = "IdMistnost")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public UmisteniSkl getMistnost() {
		return this.mistnost;
	}

	public void setMistnost(UmisteniSkl mistnost) {
		UmisteniSkl newValue = mistnost;
		UmisteniSkl oldValue = this.mistnost;
		this.mistnost = newValue;
		firePropertyChange(SkladKarta.MISTNOST, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdRegal")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public UmisteniSkl getRegal() {
		return this.regal;
	}

	public void setRegal(UmisteniSkl regal) {
		UmisteniSkl newValue = regal;
		UmisteniSkl oldValue = this.regal;
		this.regal = newValue;
		firePropertyChange(SkladKarta.REGAL, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdPolice")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public UmisteniSkl getPolice() {
		return this.police;
	}

	public void setPolice(UmisteniSkl police) {
		UmisteniSkl newValue = police;
		UmisteniSkl oldValue = this.police;
		this.police = newValue;
		firePropertyChange(SkladKarta.POLICE, oldValue, newValue);
	}

	// UctoExtId owns the relation through its skladKarta field. Cascade ALL with orphan removal
	// persists added elements and deletes removed ones. Elements load lazily in id order, and rows
	// with a null idskladkarty are filtered out.
	@Override
	@OneToMany(mappedBy = "skladKarta", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(value = LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idskladkarty is not null")
	public Set<UctoExtId> getExtIds() {
		// reports access to the collection before returning it
		firePropertyAccess(EXT_IDS_SET, this.extIds);
		return extIds;
	}
	
	// Replaces the collection reference directly and, unlike every other setter in this class,
	// fires no change event. The persistence provider also uses it to install its own collection
	// when loading.
	public void setExtIds(Set<UctoExtId> extIds){
		this.extIds =  extIds;
	}

	
  


}
