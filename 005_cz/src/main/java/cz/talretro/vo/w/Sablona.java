/*
 * Persistent record mapped to table wSablona that holds twenty-eight optional string slots, plus
 * the required typSablonyK. The slots come in seven groups (datum, hlavicka, odberatel, uvod,
 * textNad, textPod, zapati), each in a plain, a, b and c form. Mapping annotations sit on the
 * getters, so the persistence provider reads and writes state through the accessors. Each setter,
 * whether called by application code or during loading, passes the old and new value to the
 * inherited firePropertyChange. The id itself is kept by the superclass and filled from the
 * seq_wSablona sequence on insert.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.WSVersionedValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * With allocationSize = 1 no block of ids is reserved in memory; each insert takes exactly one new
 * value from seq_wSablona.
 */
@Entity
@Table(name = "wSablona")
@SequenceGenerator(name = "SEQ_WSABLONA", sequenceName = "seq_wSablona", allocationSize = 1)
public class Sablona extends WSVersionedValueObject {
	private static final Logger LOG = LoggerFactory.getLogger(Sablona.class);
	public static final boolean CACHEABLE = false;
	/**
	 * Property-name constants: each value equals the field name, the accessor property name and
	 * the literal its setter passes to firePropertyChange, so renaming one means renaming all of
	 * them together.
	 */
	public static final String DATUM = "datum";
	public static final String DATUMA = "datuma";
	public static final String DATUMB = "datumb";
	public static final String DATUMC = "datumc";
	public static final String HLAVICKA = "hlavicka";
	/**
	 * The a, b and c constants follow their base name with a one-letter suffix, matching fields
	 * and columns built the same way, e.g. HLAVICKAB is field hlavickab in column Hlavickab.
	 */
	public static final String HLAVICKAA = "hlavickaa";
	public static final String HLAVICKAB = "hlavickab";
	public static final String HLAVICKAC = "hlavickac";
	public static final String ODBERATEL = "odberatel";
	public static final String ODBERATELA = "odberatela";
	public static final String ODBERATELB = "odberatelb";
	public static final String ODBERATELC = "odberatelc";
	public static final String UVOD = "uvod";
	public static final String UVODA = "uvoda";
	public static final String UVODB = "uvodb";
	public static final String UVODC = "uvodc";
	public static final String TEXT_NAD = "textNad";
	public static final String TEXT_NADA = "textNada";
	public static final String TEXT_NADB = "textNadb";
	public static final String TEXT_NADC = "textNadc";
	public static final String TEXT_POD = "textPod";
	public static final String TEXT_PODA = "textPoda";
	public static final String TEXT_PODB = "textPodb";
	public static final String TEXT_PODC = "textPodc";
	public static final String ZAPATI = "zapati";
	public static final String ZAPATIA = "zapatia";
	public static final String ZAPATIB = "zapatib";
	public static final String ZAPATIC = "zapatic";
	/**
	 * The only constant whose property the mapping requires to be non-null.
	 */
	public static final String TYP_SABLONY_K = "typSablonyK";
	/**
	 * Fields start null and initDefaults assigns none of them, so an untouched slot is stored as
	 * SQL NULL; every column except TypSablonyK accepts that.
	 */
	private String datum;
	private String datuma;
	private String datumb;
	private String datumc;
	private String hlavicka;
	private String hlavickaa;
	private String hlavickab;
	private String hlavickac;
	private String odberatel;
	private String odberatela;
	private String odberatelb;
	private String odberatelc;
	private String uvod;
	private String uvoda;
	private String uvodb;
	private String uvodc;
	private String textNad;
	private String textNada;
	private String textNadb;
	private String textNadc;
	private String textPod;
	private String textPoda;
	private String textPodb;
	private String textPodc;
	private String zapati;
	private String zapatia;
	private String zapatib;
	private String zapatic;
	/**
	 * Must be non-null before the entity is flushed: its column is declared not null, so an insert
	 * with it unset is rejected.
	 */
	private String typSablonyK;

	@Override
	protected void initDefaults() {
		// Adds no defaults of its own; the super call keeps whatever the base class initialises,
		// and removing it would drop those.
		super.initDefaults();
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WSABLONA")
	@Column(name = "IdSablony")
	public int getId() {
		// The value is stored by the superclass; this override only attaches column IdSablony and
		// the SEQ_WSABLONA generator.
		return super.getId();
	}

	/**
	 * Datum and its a, b, c variants, like the odberatel group, are varchar(255); a 300-character
	 * value is refused by these columns but fits the text columns of the other groups.
	 */
	@Column(name = "Datum", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getDatum() {
		return datum;
	}

	public void setDatum(String datum) {
		// The old value is read before the assignment; reading it afterwards would report the new
		// value twice. Example: setDatum("x") on a fresh entity fires ("datum", null, "x").
		final String newValue = datum;
		final String oldValue = this.datum;
		this.datum = newValue;
		// This literal must stay equal to DATUM, or code comparing event names against the
		// constant will not recognise the change; the other setters follow the same rule.
		firePropertyChange("datum", oldValue, newValue);
	}

	@Column(name = "Datuma", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getDatuma() {
		return datuma;
	}

	/**
	 * Same capture, assign, fire sequence as setDatum; none of the setters checks whether the
	 * value actually changed before firing.
	 */
	public void setDatuma(String datuma) {
		final String newValue = datuma;
		final String oldValue = this.datuma;
		this.datuma = newValue;
		firePropertyChange("datuma", oldValue, newValue);
	}

	@Column(name = "Datumb", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getDatumb() {
		return datumb;
	}

	public void setDatumb(String datumb) {
		final String newValue = datumb;
		final String oldValue = this.datumb;
		this.datumb = newValue;
		firePropertyChange("datumb", oldValue, newValue);
	}

	@Column(name = "Datumc", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getDatumc() {
		return datumc;
	}

	public void setDatumc(String datumc) {
		final String newValue = datumc;
		final String oldValue = this.datumc;
		this.datumc = newValue;
		firePropertyChange("datumc", oldValue, newValue);
	}

	/**
	 * The hlavicka group switches to the unbounded text type, so its length is not limited by the
	 * column definition.
	 */
	@Column(name = "Hlavicka", nullable = true, unique = false, columnDefinition = "text")
	public String getHlavicka() {
		return hlavicka;
	}

	public void setHlavicka(String hlavicka) {
		final String newValue = hlavicka;
		final String oldValue = this.hlavicka;
		this.hlavicka = newValue;
		firePropertyChange("hlavicka", oldValue, newValue);
	}

	@Column(name = "Hlavickaa", nullable = true, unique = false, columnDefinition = "text")
	public String getHlavickaa() {
		return hlavickaa;
	}

	public void setHlavickaa(String hlavickaa) {
		final String newValue = hlavickaa;
		final String oldValue = this.hlavickaa;
		this.hlavickaa = newValue;
		firePropertyChange("hlavickaa", oldValue, newValue);
	}

	@Column(name = "Hlavickab", nullable = true, unique = false, columnDefinition = "text")
	public String getHlavickab() {
		return hlavickab;
	}

	public void setHlavickab(String hlavickab) {
		final String newValue = hlavickab;
		final String oldValue = this.hlavickab;
		this.hlavickab = newValue;
		firePropertyChange("hlavickab", oldValue, newValue);
	}

	@Column(name = "Hlavickac", nullable = true, unique = false, columnDefinition = "text")
	public String getHlavickac() {
		return hlavickac;
	}

	public void setHlavickac(String hlavickac) {
		final String newValue = hlavickac;
		final String oldValue = this.hlavickac;
		this.hlavickac = newValue;
		firePropertyChange("hlavickac", oldValue, newValue);
	}

	/**
	 * Odberatel and its variants return to varchar(255), the same limit as the datum group.
	 */
	@Column(name = "Odberatel", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getOdberatel() {
		return odberatel;
	}

	public void setOdberatel(String odberatel) {
		final String newValue = odberatel;
		final String oldValue = this.odberatel;
		this.odberatel = newValue;
		firePropertyChange("odberatel", oldValue, newValue);
	}

	@Column(name = "Odberatela", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getOdberatela() {
		return odberatela;
	}

	public void setOdberatela(String odberatela) {
		final String newValue = odberatela;
		final String oldValue = this.odberatela;
		this.odberatela = newValue;
		firePropertyChange("odberatela", oldValue, newValue);
	}

	@Column(name = "Odberatelb", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getOdberatelb() {
		return odberatelb;
	}

	public void setOdberatelb(String odberatelb) {
		final String newValue = odberatelb;
		final String oldValue = this.odberatelb;
		this.odberatelb = newValue;
		firePropertyChange("odberatelb", oldValue, newValue);
	}

	@Column(name = "Odberatelc", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getOdberatelc() {
		return odberatelc;
	}

	public void setOdberatelc(String odberatelc) {
		final String newValue = odberatelc;
		final String oldValue = this.odberatelc;
		this.odberatelc = newValue;
		firePropertyChange("odberatelc", oldValue, newValue);
	}

	/**
	 * The uvod, textNad, textPod and zapati groups that follow all use text and allow null, mapped
	 * exactly like hlavicka.
	 */
	@Column(name = "Uvod", nullable = true, unique = false, columnDefinition = "text")
	public String getUvod() {
		return uvod;
	}

	/**
	 * No setter trims or validates; the string is stored exactly as passed, empty strings
	 * included.
	 */
	public void setUvod(String uvod) {
		final String newValue = uvod;
		final String oldValue = this.uvod;
		this.uvod = newValue;
		firePropertyChange("uvod", oldValue, newValue);
	}

	@Column(name = "Uvoda", nullable = true, unique = false, columnDefinition = "text")
	public String getUvoda() {
		return uvoda;
	}

	public void setUvoda(String uvoda) {
		final String newValue = uvoda;
		final String oldValue = this.uvoda;
		this.uvoda = newValue;
		firePropertyChange("uvoda", oldValue, newValue);
	}

	@Column(name = "Uvodb", nullable = true, unique = false, columnDefinition = "text")
	public String getUvodb() {
		return uvodb;
	}

	public void setUvodb(String uvodb) {
		final String newValue = uvodb;
		final String oldValue = this.uvodb;
		this.uvodb = newValue;
		firePropertyChange("uvodb", oldValue, newValue);
	}

	@Column(name = "Uvodc", nullable = true, unique = false, columnDefinition = "text")
	public String getUvodc() {
		return uvodc;
	}

	public void setUvodc(String uvodc) {
		final String newValue = uvodc;
		final String oldValue = this.uvodc;
		this.uvodc = newValue;
		firePropertyChange("uvodc", oldValue, newValue);
	}

	@Column(name = "TextNad", nullable = true, unique = false, columnDefinition = "text")
	public String getTextNad() {
		return textNad;
	}

	public void setTextNad(String textNad) {
		final String newValue = textNad;
		final String oldValue = this.textNad;
		this.textNad = newValue;
		firePropertyChange("textNad", oldValue, newValue);
	}

	@Column(name = "TextNada", nullable = true, unique = false, columnDefinition = "text")
	public String getTextNada() {
		return textNada;
	}

	public void setTextNada(String textNada) {
		final String newValue = textNada;
		final String oldValue = this.textNada;
		this.textNada = newValue;
		firePropertyChange("textNada", oldValue, newValue);
	}

	@Column(name = "TextNadb", nullable = true, unique = false, columnDefinition = "text")
	public String getTextNadb() {
		return textNadb;
	}

	public void setTextNadb(String textNadb) {
		final String newValue = textNadb;
		final String oldValue = this.textNadb;
		this.textNadb = newValue;
		firePropertyChange("textNadb", oldValue, newValue);
	}

	@Column(name = "TextNadc", nullable = true, unique = false, columnDefinition = "text")
	public String getTextNadc() {
		return textNadc;
	}

	public void setTextNadc(String textNadc) {
		final String newValue = textNadc;
		final String oldValue = this.textNadc;
		this.textNadc = newValue;
		firePropertyChange("textNadc", oldValue, newValue);
	}

	/**
	 * The textPod group mirrors the textNad group one for one; only field, constant and column
	 * names differ.
	 */
	@Column(name = "TextPod", nullable = true, unique = false, columnDefinition = "text")
	public String getTextPod() {
		return textPod;
	}

	public void setTextPod(String textPod) {
		final String newValue = textPod;
		final String oldValue = this.textPod;
		this.textPod = newValue;
		firePropertyChange("textPod", oldValue, newValue);
	}

	@Column(name = "TextPoda", nullable = true, unique = false, columnDefinition = "text")
	public String getTextPoda() {
		return textPoda;
	}

	public void setTextPoda(String textPoda) {
		final String newValue = textPoda;
		final String oldValue = this.textPoda;
		this.textPoda = newValue;
		firePropertyChange("textPoda", oldValue, newValue);
	}

	@Column(name = "TextPodb", nullable = true, unique = false, columnDefinition = "text")
	public String getTextPodb() {
		return textPodb;
	}

	public void setTextPodb(String textPodb) {
		final String newValue = textPodb;
		final String oldValue = this.textPodb;
		this.textPodb = newValue;
		firePropertyChange("textPodb", oldValue, newValue);
	}

	@Column(name = "TextPodc", nullable = true, unique = false, columnDefinition = "text")
	public String getTextPodc() {
		return textPodc;
	}

	public void setTextPodc(String textPodc) {
		final String newValue = textPodc;
		final String oldValue = this.textPodc;
		this.textPodc = newValue;
		firePropertyChange("textPodc", oldValue, newValue);
	}

	@Column(name = "Zapati", nullable = true, unique = false, columnDefinition = "text")
	public String getZapati() {
		return zapati;
	}

	public void setZapati(String zapati) {
		final String newValue = zapati;
		final String oldValue = this.zapati;
		this.zapati = newValue;
		firePropertyChange("zapati", oldValue, newValue);
	}

	@Column(name = "Zapatia", nullable = true, unique = false, columnDefinition = "text")
	public String getZapatia() {
		return zapatia;
	}

	public void setZapatia(String zapatia) {
		final String newValue = zapatia;
		final String oldValue = this.zapatia;
		this.zapatia = newValue;
		firePropertyChange("zapatia", oldValue, newValue);
	}

	@Column(name = "Zapatib", nullable = true, unique = false, columnDefinition = "text")
	public String getZapatib() {
		return zapatib;
	}

	public void setZapatib(String zapatib) {
		final String newValue = zapatib;
		final String oldValue = this.zapatib;
		this.zapatib = newValue;
		firePropertyChange("zapatib", oldValue, newValue);
	}

	/**
	 * Zapatic is the last of the twenty-eight optional slots; only the required type field
	 * follows.
	 */
	@Column(name = "Zapatic", nullable = true, unique = false, columnDefinition = "text")
	public String getZapatic() {
		return zapatic;
	}

	public void setZapatic(String zapatic) {
		final String newValue = zapatic;
		final String oldValue = this.zapatic;
		this.zapatic = newValue;
		firePropertyChange("zapatic", oldValue, newValue);
	}

	/**
	 * Unlike the text slots this column is limited to 50 characters and is declared not null in
	 * both the nullable flag and the column definition, so a null or longer value fails at flush.
	 */
	@Column(name = "TypSablonyK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
	public String getTypSablonyK() {
		return typSablonyK;
	}

	public void setTypSablonyK(String typSablonyK) {
		final String newValue = typSablonyK;
		final String oldValue = this.typSablonyK;
		this.typSablonyK = newValue;
		// Fires with the literal "typSablonyK", which must equal TYP_SABLONY_K.
		firePropertyChange("typSablonyK", oldValue, newValue);
	}

}
