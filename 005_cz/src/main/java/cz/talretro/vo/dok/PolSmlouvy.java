/*
 * Maps one row of table dPolSml as a persistence entity. It holds scalar columns for names,
 * validity dates, invoicing settings and prices, many-to-one links to other entities, an
 * external-id collection and a set of labels. Every scalar and reference setter stores the new
 * value and then reports the old and new values through the inherited firePropertyChange. The two
 * collection getters report reads through firePropertyAccess. The transient stitky string is built
 * on demand from the label set, and an inherited per-property flag records whether it still needs
 * building.
 */
package cz.talretro.vo.dok;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Zakazka;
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

@Entity
@Table(name = "dPolSml")
@SequenceGenerator(name = "SEQ_DPOLSML", sequenceName = "seq_dPolSml",
		allocationSize = 1)
@SuppressWarnings("serial")
public class PolSmlouvy extends WSVersionedValueObject implements Klicable, Strediskable, ExtIdsHaving {

	private static final Logger LOG = LoggerFactory.getLogger(PolSmlouvy.class);

	/**
	 * The "hiding" suppression means this static field shadows a field of the same name further up
	 * the hierarchy. Static fields resolve by the static type, so code that reads CACHEABLE
	 * through a supertype reference sees that type's value, not false.
	 */
	@SuppressWarnings("hiding")
	public static final boolean CACHEABLE = false;
	/**
	 * Each constant equals a bean property name and is passed to firePropertyChange as the event's
	 * property name, so listeners can filter on it. If a property is renamed, its constant must
	 * change with it or listeners stop matching. STITKY is also the key of the virtual-property
	 * flag used by getStitky and setStitky.
	 */
	public static final String KOD = "kod";
	public static final String NAZEV = "nazev";
	public static final String NAZEV_A = "nazevA";
	public static final String NAZEV_B = "nazevB";
	public static final String NAZEV_C = "nazevC";
	public static final String POPIS = "popis";
	public static final String POZNAM = "poznam";
	public static final String CIS_RAD = "cisRad";
	public static final String PLATI_OD_DATA = "platiOdData";
	public static final String PLATI_DO_DATA = "platiDoData";
	public static final String FREK_FAKT = "frekFakt";
	public static final String DEN = "den";
	public static final String MESIC = "mesic";
	public static final String ZPUS_FAKT_K = "zpusFaktK";
	public static final String DNY_FAKT = "dnyFakt";
	public static final String VAR_SYM = "varSym";
	public static final String CENA_RUCNE = "cenaRucne";
	public static final String CENA_MJ = "cenaMj";
	public static final String MNOZ_MJ = "mnozMj";
	public static final String CENA_CELKEM = "cenaCelkem";
	public static final String DPH_RUCNE = "dphRucne";
	public static final String TYP_CENY_DPH_K = "typCenyDphK";
	public static final String TYP_SZB_DPH_K = "typSzbDphK";
	public static final String SLEVA = "sleva";
	public static final String EXT_GENER = "extGener";
	public static final String DAT_POSL_FAKT_OBD = "datPoslFaktObd";
	public static final String VYPOVEDNI_LHUTA = "vypovedniLhuta";
	public static final String AUTO_GEN = "autoGen";
	public static final String VALORIZOVAT = "valorizovat";
	public static final String VALORIZOVAT_MESIC = "valorizovatMesic";
	public static final String STITKY = "stitky";
	public static final String POCET_PRILOH = "pocetPriloh";
	public static final String CIS_DOSLE = "cisDosle";
	public static final String SMLOUVA = "smlouva";
	public static final String CENIK = "cenik";
	public static final String SKLAD = "sklad";
	public static final String MISTO = "misto";
	public static final String TYP_UC_OP = "typUcOp";
	public static final String TYP_DOKL_FAK = "typDoklFak";
	public static final String STREDISKO = "stredisko";
	public static final String CINNOST = "cinnost";
	public static final String ZAKAZKA = "zakazka";
	public static final String BAN_SPOJ = "banSpoj";
	public static final String FIRMA_FAKT = "firmaFakt";
	public static final String VALOR_POL_SML = "valorPolSml";
	/**
	 * These two keys name the collections passed to firePropertyAccess in getExtIds and
	 * getVybKlice, which report reads rather than changes.
	 */
	public static final String EXT_IDS_SET = "extIds";
	public static final String VYB_KLICE_SET = "vybKlice";

	/**
	 * kód
	 */
	private String kod;

	/**
	 * název
	 */
	private String nazev;

	/**
	 * název (A)
	 */
	private String nazevA;

	/**
	 * název (B)
	 */
	private String nazevB;

	/**
	 * název (C)
	 */
	private String nazevC;

	/**
	 * popis
	 */
	private String popis;

	/**
	 * poznámka
	 */
	private String poznam;

	/**
	 * pořadové číslo
	 */
	private int cisRad;

	/**
	 * platí od data
	 */
	private Calendar platiOdData;

	/**
	 * platí do data
	 */
	private Calendar platiDoData;

	/**
	 * Frekvence fakturace
	 */
	private Integer frekFakt;

	/**
	 * Den
	 */
	private Integer den;

	/**
	 * Měsíc
	 */
	private Integer mesic;

	/**
	 * způsob fakturace
	 */
	private String zpusFaktK;

	/**
	 * dny fakturace
	 */
	private Integer dnyFakt;

	/**
	 * variabilní symbol
	 */
	private String varSym;

	/**
	 * Cena ručně
	 */
	private boolean cenaRucne;

	/**
	 * Cena za MJ
	 */
	private double cenaMj;

	/**
	 * Množství za MJ
	 */
	private double mnozMj;

	/**
	 * Cena celkem
	 */
	private double cenaCelkem;

	/**
	 * DPH ručně
	 */
	private boolean dphRucne;

	/**
	 * typ ceny DPH
	 */
	private String typCenyDphK;

	/**
	 * typ sazby DPH
	 */
	private String typSzbDphK;

	/**
	 * sleva
	 */
	private double sleva;

	/**
	 * Maps to the non-null ExtGener column; initDefaults and the column default both start it at
	 * false.
	 */
	private boolean extGener;

	/**
	 * Datum poslední faktury za období
	 */
	private Calendar datPoslFaktObd;

	/**
	 * výpovědní lhůta
	 */
	private Integer vypovedniLhuta;

	/**
	 * automatické generování dokladů
	 */
	private boolean autoGen;

	/**
	 * Valorizovat
	 */
	private boolean valorizovat;

	/**
	 * Valorizovat v měsíci
	 */
	private Integer valorizovatMesic;

	/**
	 * Štítky
	 */
	private String stitky;

	/**
	 * Počet Příloh
	 */
	private int pocetPriloh;

	/**
	 * Číslo dosle
	 */
	private String cisDosle;

	/**
	 * smlouva
	 */
	private Smlouva smlouva;

	/**
	 * ceník
	 */
	private Cenik cenik;

	/**
	 * sklad
	 */
	private Bsp sklad;

	/**
	 * Místo
	 */
	private MistUrc misto;

	/**
	 * Typ účetní operace
	 */
	private TypUcOp typUcOp;

	/**
	 * Typ dokladu - faktura
	 */
	private TypDokl typDoklFak;

	/**
	 * středisko
	 */
	private Stredisko stredisko;

	/**
	 * činnost
	 */
	private Cinnost cinnost;

	/**
	 * zakázka
	 */
	private Zakazka zakazka;

	/**
	 * Bankovní spojení
	 */
	private BanSpoj banSpoj;

	/**
	 * Firma - Fakt.adresa
	 */
	private Adresar firmaFakt;

	/**
	 * položka smlouvy pro valorizaci
	 */
	private PolSmlouvy valorPolSml;

	/**
	 * List of external id
	 */
	private Set<UctoExtId> extIds = new LinkedHashSet<>();

	/**
	 * list of label
	 */
	private Set<VybKlic> vybKlice = new LinkedHashSet<>();

	/**
	 * Sets the primitive fields to the same values the column definitions use as database
	 * defaults, so a fresh object and a row inserted without them agree. Wrapper, String, Calendar
	 * and reference fields are left null, which their nullable columns allow.
	 */
	@Override
	protected void initDefaults() {
		// The superclass defaults are applied first, so the values below are set after whatever
		// the base class initialises.
		super.initDefaults();

		cisRad = 0;
		cenaRucne = false;
		cenaMj = 0;
		mnozMj = 0;
		cenaCelkem = 0;
		dphRucne = false;
		sleva = 0;
		extGener = false;
		// autoGen is the only flag that starts true, which matches "Default true" in its column
		// definition; the other booleans start false to match theirs.
		autoGen = true;
		valorizovat = false;
		pocetPriloh = 0;
	}

	/**
	 * Overridden only so the id mapping annotations can sit on a getter of this class; the value
	 * itself comes from the superclass. Because the mapping annotations are on getters, the
	 * provider uses property access. It therefore reads and writes through these getters and
	 * setters, so the setters also fire change events while a row is being loaded.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DPOLSML")
	@Column(name = "IdPolSml")
	public int getId() {
		return super.getId();
	}

	/**
	 * Not null in the database but not unique, so several rows may share one kod.
	 */
	@Column(name = "Kod", nullable = false, unique = false)
	public String getKod() {
		return kod;
	}

	/**
	 * Each setter in this class follows the same order: keep the old value, assign, then fire.
	 * Listeners therefore see the new value if they read the bean back during the event. Moving
	 * the assignment after the fire would show them stale state.
	 */
	public void setKod(String kod) {
		String newValue = kod;
		String oldValue = this.kod;
		this.kod = newValue;
		firePropertyChange(KOD, oldValue, newValue);
	}

	@Column(name = "Nazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		String newValue = nazev;
		String oldValue = this.nazev;
		this.nazev = newValue;
		firePropertyChange(NAZEV, oldValue, newValue);
	}

	@Column(name = "NazevA", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazevA() {
		return nazevA;
	}

	public void setNazevA(String nazevA) {
		String newValue = nazevA;
		String oldValue = this.nazevA;
		this.nazevA = newValue;
		firePropertyChange(NAZEV_A, oldValue, newValue);
	}

	@Column(name = "NazevB", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazevB() {
		return nazevB;
	}

	public void setNazevB(String nazevB) {
		String newValue = nazevB;
		String oldValue = this.nazevB;
		this.nazevB = newValue;
		firePropertyChange(NAZEV_B, oldValue, newValue);
	}

	@Column(name = "NazevC", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazevC() {
		return nazevC;
	}

	public void setNazevC(String nazevC) {
		String newValue = nazevC;
		String oldValue = this.nazevC;
		this.nazevC = newValue;
		firePropertyChange(NAZEV_C, oldValue, newValue);
	}

	@Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")
	public String getPopis() {
		return popis;
	}

	public void setPopis(String popis) {
		String newValue = popis;
		String oldValue = this.popis;
		this.popis = newValue;
		firePropertyChange(POPIS, oldValue, newValue);
	}

	@Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
	public String getPoznam() {
		return poznam;
	}

	public void setPoznam(String poznam) {
		String newValue = poznam;
		String oldValue = this.poznam;
		this.poznam = newValue;
		firePropertyChange(POZNAM, oldValue, newValue);
	}

	/**
	 * Ordering number; stored as a non-null integer with database default 0, matching
	 * initDefaults.
	 */
	@Column(name = "CisRad", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getCisRad() {
		return cisRad;
	}

	public void setCisRad(int cisRad) {
		int newValue = cisRad;
		int oldValue = this.cisRad;
		this.cisRad = newValue;
		firePropertyChange(CIS_RAD, oldValue, newValue);
	}

	/**
	 * The column is declared as date, so any time of day held in the Calendar is not kept by the
	 * database.
	 */
	@Column(name = "PlatiOdData", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getPlatiOdData() {
		return platiOdData;
	}

	/**
	 * Stores the caller's Calendar reference as is. Mutating that Calendar afterwards changes this
	 * entity without firing a change event.
	 */
	public void setPlatiOdData(Calendar platiOdData) {
		Calendar newValue = platiOdData;
		Calendar oldValue = this.platiOdData;
		this.platiOdData = newValue;
		firePropertyChange(PLATI_OD_DATA, oldValue, newValue);
	}

	@Column(name = "PlatiDoData", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getPlatiDoData() {
		return platiDoData;
	}

	public void setPlatiDoData(Calendar platiDoData) {
		Calendar newValue = platiDoData;
		Calendar oldValue = this.platiDoData;
		this.platiDoData = newValue;
		firePropertyChange(PLATI_DO_DATA, oldValue, newValue);
	}

	/**
	 * Nullable Integer, so null means "not set" and is distinct from 0. The same holds for den,
	 * mesic, dnyFakt, vypovedniLhuta and valorizovatMesic.
	 */
	@Column(name = "FrekFakt", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getFrekFakt() {
		return frekFakt;
	}

	public void setFrekFakt(Integer frekFakt) {
		Integer newValue = frekFakt;
		Integer oldValue = this.frekFakt;
		this.frekFakt = newValue;
		firePropertyChange(FREK_FAKT, oldValue, newValue);
	}

	@Column(name = "Den", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getDen() {
		return den;
	}

	public void setDen(Integer den) {
		Integer newValue = den;
		Integer oldValue = this.den;
		this.den = newValue;
		firePropertyChange(DEN, oldValue, newValue);
	}

	@Column(name = "Mesic", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getMesic() {
		return mesic;
	}

	public void setMesic(Integer mesic) {
		Integer newValue = mesic;
		Integer oldValue = this.mesic;
		this.mesic = newValue;
		firePropertyChange(MESIC, oldValue, newValue);
	}

	@Column(name = "ZpusFaktK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZpusFaktK() {
		return zpusFaktK;
	}

	public void setZpusFaktK(String zpusFaktK) {
		String newValue = zpusFaktK;
		String oldValue = this.zpusFaktK;
		this.zpusFaktK = newValue;
		firePropertyChange(ZPUS_FAKT_K, oldValue, newValue);
	}

	@Column(name = "DnyFakt", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getDnyFakt() {
		return dnyFakt;
	}

	public void setDnyFakt(Integer dnyFakt) {
		Integer newValue = dnyFakt;
		Integer oldValue = this.dnyFakt;
		this.dnyFakt = newValue;
		firePropertyChange(DNY_FAKT, oldValue, newValue);
	}

	@Column(name = "VarSym", nullable = true, unique = false, columnDefinition = "varchar (30)")
	public String getVarSym() {
		return varSym;
	}

	public void setVarSym(String varSym) {
		String newValue = varSym;
		String oldValue = this.varSym;
		this.varSym = newValue;
		firePropertyChange(VAR_SYM, oldValue, newValue);
	}

	/**
	 * Non-null boolean column; the primitive field can never hold null, so Java and the database
	 * agree on false as the default.
	 */
	@Column(name = "CenaRucne", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isCenaRucne() {
		return cenaRucne;
	}

	public void setCenaRucne(boolean cenaRucne) {
		boolean newValue = cenaRucne;
		boolean oldValue = this.cenaRucne;
		this.cenaRucne = newValue;
		firePropertyChange(CENA_RUCNE, oldValue, newValue);
	}

	/**
	 * Held as a double but stored as numeric(19,6), so the database keeps six decimal places. For
	 * example, 12.3456789 is saved at six decimals, and reading it back gives that rounded value
	 * rather than the original double.
	 */
	@Column(name = "CenaMj", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getCenaMj() {
		return cenaMj;
	}

	public void setCenaMj(double cenaMj) {
		double newValue = cenaMj;
		double oldValue = this.cenaMj;
		this.cenaMj = newValue;
		firePropertyChange(CENA_MJ, oldValue, newValue);
	}

	/**
	 * Same numeric(19,6) storage as cenaMj, so quantities are also kept to six decimal places.
	 */
	@Column(name = "MnozMj", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getMnozMj() {
		return mnozMj;
	}

	public void setMnozMj(double mnozMj) {
		double newValue = mnozMj;
		double oldValue = this.mnozMj;
		this.mnozMj = newValue;
		firePropertyChange(MNOZ_MJ, oldValue, newValue);
	}

	/**
	 * Stored to two decimals in numeric(15,2). This class never computes it from cenaMj and
	 * mnozMj; whatever the caller sets is what is saved.
	 */
	@Column(name = "CenaCelkem", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getCenaCelkem() {
		return cenaCelkem;
	}

	public void setCenaCelkem(double cenaCelkem) {
		double newValue = cenaCelkem;
		double oldValue = this.cenaCelkem;
		this.cenaCelkem = newValue;
		firePropertyChange(CENA_CELKEM, oldValue, newValue);
	}

	@Column(name = "DphRucne", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isDphRucne() {
		return dphRucne;
	}

	public void setDphRucne(boolean dphRucne) {
		boolean newValue = dphRucne;
		boolean oldValue = this.dphRucne;
		this.dphRucne = newValue;
		firePropertyChange(DPH_RUCNE, oldValue, newValue);
	}

	@Column(name = "TypCenyDphK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypCenyDphK() {
		return typCenyDphK;
	}

	public void setTypCenyDphK(String typCenyDphK) {
		String newValue = typCenyDphK;
		String oldValue = this.typCenyDphK;
		this.typCenyDphK = newValue;
		firePropertyChange(TYP_CENY_DPH_K, oldValue, newValue);
	}

	@Column(name = "TypSzbDphK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypSzbDphK() {
		return typSzbDphK;
	}

	public void setTypSzbDphK(String typSzbDphK) {
		String newValue = typSzbDphK;
		String oldValue = this.typSzbDphK;
		this.typSzbDphK = newValue;
		firePropertyChange(TYP_SZB_DPH_K, oldValue, newValue);
	}

	/**
	 * numeric(6,2) allows at most four digits before the decimal point, so the largest storable
	 * value is 9999.99.
	 */
	@Column(name = "Sleva", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getSleva() {
		return sleva;
	}

	public void setSleva(double sleva) {
		double newValue = sleva;
		double oldValue = this.sleva;
		this.sleva = newValue;
		firePropertyChange(SLEVA, oldValue, newValue);
	}

	@Column(name = "ExtGener", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isExtGener() {
		return extGener;
	}

	public void setExtGener(boolean extGener) {
		boolean newValue = extGener;
		boolean oldValue = this.extGener;
		this.extGener = newValue;
		firePropertyChange(EXT_GENER, oldValue, newValue);
	}

	@Column(name = "DatPoslFaktObd", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatPoslFaktObd() {
		return datPoslFaktObd;
	}

	public void setDatPoslFaktObd(Calendar datPoslFaktObd) {
		Calendar newValue = datPoslFaktObd;
		Calendar oldValue = this.datPoslFaktObd;
		this.datPoslFaktObd = newValue;
		firePropertyChange(DAT_POSL_FAKT_OBD, oldValue, newValue);
	}

	@Column(name = "VypovedniLhuta", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getVypovedniLhuta() {
		return vypovedniLhuta;
	}

	public void setVypovedniLhuta(Integer vypovedniLhuta) {
		Integer newValue = vypovedniLhuta;
		Integer oldValue = this.vypovedniLhuta;
		this.vypovedniLhuta = newValue;
		firePropertyChange(VYPOVEDNI_LHUTA, oldValue, newValue);
	}

	@Column(name = "AutoGen", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isAutoGen() {
		return autoGen;
	}

	public void setAutoGen(boolean autoGen) {
		boolean newValue = autoGen;
		boolean oldValue = this.autoGen;
		this.autoGen = newValue;
		firePropertyChange(AUTO_GEN, oldValue, newValue);
	}

	@Column(name = "Valorizovat", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isValorizovat() {
		return valorizovat;
	}

	public void setValorizovat(boolean valorizovat) {
		boolean newValue = valorizovat;
		boolean oldValue = this.valorizovat;
		this.valorizovat = newValue;
		firePropertyChange(VALORIZOVAT, oldValue, newValue);
	}

	@Column(name = "ValorizovatMesic", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getValorizovatMesic() {
		return valorizovatMesic;
	}

	public void setValorizovatMesic(Integer valorizovatMesic) {
		Integer newValue = valorizovatMesic;
		Integer oldValue = this.valorizovatMesic;
		this.valorizovatMesic = newValue;
		firePropertyChange(VALORIZOVAT_MESIC, oldValue, newValue);
	}

	/**
	 * Not a column: the value is computed the first time it is needed. While the STITKY flag says
	 * initialisation is needed, the label set is formatted by WSFormatUtil.formatToString and
	 * stored through setStitky, which clears the flag. Later calls return the cached string
	 * without touching the labels. Reading it can trigger loading of the lazy label collection and
	 * fires an access event for it.
	 */
	@Transient
	@Override
	public String getStitky() {
		if (isNeedInitVirtualProperty(STITKY)) {
			setStitky(WSFormatUtil.formatToString(getVybKlice()));
		}
		return stitky;
	}

	public void setStitky(String stitky) {
		String newValue = stitky;
		String oldValue = this.stitky;
		this.stitky = newValue;
		// The flag is cleared on every call, not only on the lazy path. An explicit setStitky
		// value therefore prevents the string from being rebuilt from the labels on the next
		// getStitky.
		setNeedInitVirtualProperty(STITKY, false);
		firePropertyChange(STITKY, oldValue, newValue);
	}

	/**
	 * insertable and updatable are false, so Hibernate never writes this column; the value is only
	 * read from the database. setPocetPriloh changes the in-memory value and fires an event, but
	 * that change is not saved.
	 */
	@Column(name = "PocetPriloh", nullable = true, unique = false, columnDefinition = "integer Default 0", insertable = false, updatable = false)
	public int getPocetPriloh() {
		return pocetPriloh;
	}

	public void setPocetPriloh(int pocetPriloh) {
		int newValue = pocetPriloh;
		int oldValue = this.pocetPriloh;
		this.pocetPriloh = newValue;
		firePropertyChange(POCET_PRILOH, oldValue, newValue);
	}

	@Column(name = "CisDosle", nullable = true, unique = false, columnDefinition = "varchar (30)")
	public String getCisDosle() {
		return cisDosle;
	}

	public void setCisDosle(String cisDosle) {
		String newValue = cisDosle;
		String oldValue = this.cisDosle;
		this.cisDosle = newValue;
		firePropertyChange(CIS_DOSLE, oldValue, newValue);
	}

	/**
	 * optional = false means every row must reference a Smlouva, and a null here is rejected
	 * before insert. The PROXY laziness with SELECT fetch defers loading the referenced row until
	 * it is first used, then loads it with a separate query.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdSmlouvy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Smlouva getSmlouva() {
		return smlouva;
	}

	public void setSmlouva(Smlouva smlouva) {
		Smlouva newValue = smlouva;
		Smlouva oldValue = this.smlouva;
		this.smlouva = newValue;
		firePropertyChange(SMLOUVA, oldValue, newValue);
	}

	/**
	 * Optional link loaded the same way as smlouva: a proxy that a separate select fills in on
	 * first use. The remaining many-to-one links in this class share this fetch setup.
	 */
	@ManyToOne
	@JoinColumn(name = "IdCenik")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Cenik getCenik() {
		return cenik;
	}

	public void setCenik(Cenik cenik) {
		Cenik newValue = cenik;
		Cenik oldValue = this.cenik;
		this.cenik = newValue;
		firePropertyChange(CENIK, oldValue, newValue);
	}

	/**
	 * The sklad property is stored in the IdBspSkl column.
	 */
	@ManyToOne
	@JoinColumn(name = "IdBspSkl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Bsp getSklad() {
		return sklad;
	}

	public void setSklad(Bsp sklad) {
		Bsp newValue = sklad;
		Bsp oldValue = this.sklad;
		this.sklad = newValue;
		firePropertyChange(SKLAD, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdMisto")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public MistUrc getMisto() {
		return misto;
	}

	public void setMisto(MistUrc misto) {
		MistUrc newValue = misto;
		MistUrc oldValue = this.misto;
		this.misto = newValue;
		firePropertyChange(MISTO, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdTypUcOp")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getTypUcOp() {
		return typUcOp;
	}

	public void setTypUcOp(TypUcOp typUcOp) {
		TypUcOp newValue = typUcOp;
		TypUcOp oldValue = this.typUcOp;
		this.typUcOp = newValue;
		firePropertyChange(TYP_UC_OP, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdTypDokl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTypDoklFak() {
		return typDoklFak;
	}

	public void setTypDoklFak(TypDokl typDoklFak) {
		TypDokl newValue = typDoklFak;
		TypDokl oldValue = this.typDoklFak;
		this.typDoklFak = newValue;
		firePropertyChange(TYP_DOKL_FAK, oldValue, newValue);
	}

	/**
	 * Implements the Strediskable contract, so code working through that interface reads and sets
	 * the same IdStred link that is persisted here.
	 */
	@Override
	@ManyToOne
	@JoinColumn(name = "IdStred")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stredisko getStredisko() {
		return stredisko;
	}

	@Override
	public void setStredisko(Stredisko stredisko) {
		Stredisko newValue = stredisko;
		Stredisko oldValue = this.stredisko;
		this.stredisko = newValue;
		firePropertyChange(STREDISKO, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdCinnost")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Cinnost getCinnost() {
		return cinnost;
	}

	public void setCinnost(Cinnost cinnost) {
		Cinnost newValue = cinnost;
		Cinnost oldValue = this.cinnost;
		this.cinnost = newValue;
		firePropertyChange(CINNOST, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdZakazky")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Zakazka getZakazka() {
		return zakazka;
	}

	public void setZakazka(Zakazka zakazka) {
		Zakazka newValue = zakazka;
		Zakazka oldValue = this.zakazka;
		this.zakazka = newValue;
		firePropertyChange(ZAKAZKA, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdBanSpoj")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public BanSpoj getBanSpoj() {
		return banSpoj;
	}

	public void setBanSpoj(BanSpoj banSpoj) {
		BanSpoj newValue = banSpoj;
		BanSpoj oldValue = this.banSpoj;
		this.banSpoj = newValue;
		firePropertyChange(BAN_SPOJ, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdFirmyFakt")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getFirmaFakt() {
		return firmaFakt;
	}

	public void setFirmaFakt(Adresar firmaFakt) {
		Adresar newValue = firmaFakt;
		Adresar oldValue = this.firmaFakt;
		this.firmaFakt = newValue;
		firePropertyChange(FIRMA_FAKT, oldValue, newValue);
	}

	/**
	 * Points to another row of this same table through IdValorPolSml. It is lazy like the other
	 * links, so following a chain of these references issues one select per step.
	 */
	@ManyToOne
	@JoinColumn(name = "IdValorPolSml")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public PolSmlouvy getValorPolSml() {
		return valorPolSml;
	}

	public void setValorPolSml(PolSmlouvy valorPolSml) {
		PolSmlouvy newValue = valorPolSml;
		PolSmlouvy oldValue = this.valorPolSml;
		this.valorPolSml = newValue;
		firePropertyChange(VALOR_POL_SML, oldValue, newValue);
	}

	@Override
	@OneToMany(mappedBy = "polSml", orphanRemoval = true)
	@Cascade(value = { CascadeType.ALL })
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idPolSml is not null")
	public Set<UctoExtId> getExtIds() {
		// The read is reported before the live set is returned, so listeners see every access,
		// including reads that go on to modify the set.
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	/**
	 * Replaces the set reference without firing an event. Hibernate calls it with its own
	 * collection instance on load. With orphanRemoval, Hibernate tracks that instance, so editing
	 * its elements keeps the tracking that deletes removed rows.
	 */
	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}

	/**
	 * This side owns the association because there is no mappedBy: adding or removing a VybKlic in
	 * the set inserts or deletes rows in join table WKLI_POLSML. No cascade is declared, so the
	 * VybKlic entities themselves must already be persisted.
	 */
	@Override
	@ManyToMany(targetEntity = VybKlic.class)
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name = "WKLI_POLSML", joinColumns = { @JoinColumn(name = "IdPolSml") }, inverseJoinColumns = { @JoinColumn(name = "IdVybKlic") })
	public Set<VybKlic> getVybKlice() {
		firePropertyAccess(VYB_KLICE_SET, vybKlice);
		return vybKlice;
	}

	/**
	 * Replaces the set without firing an event and without touching the STITKY flag. A stitky
	 * string that was already built is not rebuilt from the new set by this call.
	 */
	@Override
	public void setVybKlice(Set<VybKlic> vybKlice) {
		this.vybKlice = vybKlice;
	}
}
