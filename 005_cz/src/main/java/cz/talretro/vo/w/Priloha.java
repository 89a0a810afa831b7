/*
 * Defines the shared persistent state of an attachment record as an abstract JPA mapped
 * superclass, so each concrete entity subclass inherits these columns and associations into its
 * own table. Scalar columns describe the file: its name, content type, preview bytes, size, hash,
 * picture dimensions and several flags. The content itself lives in a separate PrilohaData row,
 * reached through a lazy reference. Optional many-to-one links tie the attachment to records such
 * as DoklFak, Adresar, Zakazka or Smlouva, and a one-to-many set holds its UctoExtId entries.
 * Every setter follows the same order: remember the old value, assign the new one, then call
 * firePropertyChange with both values under the matching attribute-name constant.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Uzivatelable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Zakazka;

import jakarta.persistence.Column;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;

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
 * With no table of its own, this class gets its table and id mapping from a subclass such as
 * PrilohaUcto. Because the mapping annotations sit on getters, Hibernate reads and writes every
 * property through these getters and setters, so the setters also run while entities are loaded.
 */
@MappedSuperclass
public abstract class Priloha extends WSVersionedValueObject implements ExtIdsHaving, Uzivatelable {

	private static final Logger LOG = LoggerFactory.getLogger(Priloha.class);

	/* Nazvy atributu */
	public static final String NAZ_SOUB = "nazSoub";
	public static final String POZNAM = "poznam";
	public static final String CONTENT_TYPE = "contentType";
	public static final String PREVIEW = "preview";
	public static final String TYP_K = "typK";
	public static final String PRILOZIT = "prilozit";
	public static final String PICTURE_RATE = "pictureRate";
	public static final String DATA_SIZE = "dataSize";
	public static final String EXPORT_NA_ESHOP = "exportNaEshop";
	public static final String LINK = "link";
	public static final String LINK_PICTURE = "linkPicture";
	public static final String MAIN_ATTACHMENT = "mainAttachment";
	public static final String DATA_HASH = "dataHash";
	public static final String PICTURE_WIDTH = "pictureWidth";
	public static final String PICTURE_HEIGHT = "pictureHeight";
	public static final String UZIVATEL = "uzivatel";
	public static final String DATA = "data";
	public static final String DOKL_FAK = "doklFak";
	public static final String DOKL_INT = "doklInt";
	public static final String DOKL_OBCH = "doklObch";
	public static final String DOKL_SKLAD = "doklSklad";
	public static final String NASTAVENI = "nastaveni";
	public static final String CENIK = "cenik";
	public static final String ADRESAR = "adresar";
	public static final String KONTAKT = "kontakt";
	public static final String KONEKTOR = "konektor";
	public static final String REPORT = "report";
	public static final String ZAKAZKA = "zakazka";
	public static final String SMLOUVA = "smlouva";
	public static final String POL_SMLOUVY = "polSmlouvy";
	public static final String UZEL = "uzel";
	public static final String POZADAVEK = "pozadavek";
	public static final String EXT_IDS_SET = "extIds";

	@Override
	protected void initDefaults() {
		super.initDefaults();
		this.prilozit = false;
		this.pictureRate = 0.0;
		this.dataSize = 0;
		this.exportNaEshop = false;
		this.linkPicture = false;
		this.mainAttachment = false;
	}

	/**
	 * The file name serves as the display text, so this returns null when no name has been set.
	 */
	@Override
	public String toString() {
		return this.nazSoub;
	}

	private String nazSoub;

	@Column(name = "NazSoub", columnDefinition = "varchar (255) not null", nullable = false, unique = false)
	public String getNazSoub() {
		return this.nazSoub;
	}

	public void setNazSoub(String nazSoub) {
		String oldValue = this.nazSoub;
		this.nazSoub = nazSoub;
		firePropertyChange(NAZ_SOUB, oldValue, nazSoub);
	}

	private String poznam;

	@Column(name = "Poznam", columnDefinition = "text", nullable = true, unique = false)
	public String getPoznam() {
		return this.poznam;
	}

	public void setPoznam(String poznam) {
		String oldValue = this.poznam;
		this.poznam = poznam;
		firePropertyChange(POZNAM, oldValue, poznam);
	}

	private String contentType;

	@Column(name = "ContentType", columnDefinition = "varchar (127) not null", nullable = false, unique = false)
	public String getContentType() {
		return this.contentType;
	}

	public void setContentType(String contentType) {
		String oldValue = this.contentType;
		this.contentType = contentType;
		firePropertyChange(CONTENT_TYPE, oldValue, contentType);
	}

	private byte[] preview;

	@Column(name = "Preview", columnDefinition = "bytea", nullable = true, unique = false)
	public byte[] getPreview() {
		return this.preview;
	}

	/**
	 * The array is kept by reference, not copied, so later writes into the caller's array also
	 * change this preview without any property change being fired.
	 */
	public void setPreview(byte[] preview) {
		byte[] oldValue = this.preview;
		this.preview = preview;
		firePropertyChange(PREVIEW, oldValue, preview);
	}

	private String typK;

	@Column(name = "TypK", columnDefinition = "varchar (50) not null", nullable = false, unique = false)
	public String getTypK() {
		return this.typK;
	}

	public void setTypK(String typK) {
		String oldValue = this.typK;
		this.typK = typK;
		firePropertyChange(TYP_K, oldValue, typK);
	}

	private boolean prilozit;

	@Column(name = "Prilozit", columnDefinition = "boolean not null Default false", nullable = false, unique = false)
	public boolean isPrilozit() {
		return this.prilozit;
	}

	public void setPrilozit(boolean prilozit) {
		boolean oldValue = this.prilozit;
		this.prilozit = prilozit;
		firePropertyChange(PRILOZIT, oldValue, prilozit);
	}

	private double pictureRate;

	/**
	 * The numeric(6,2) column keeps two decimal places and at most four digits before the point.
	 * The Java double can carry more, so PostgreSQL stores 12.345 as 12.35.
	 */
	@Column(name = "PictureRate", columnDefinition = "numeric (6,2) Default 0.0", nullable = true, unique = false)
	public double getPictureRate() {
		return this.pictureRate;
	}

	public void setPictureRate(double pictureRate) {
		double oldValue = this.pictureRate;
		this.pictureRate = pictureRate;
		firePropertyChange(PICTURE_RATE, oldValue, pictureRate);
	}

	private long dataSize;

	/**
	 * A bigint column, so the long's full range fits. Nothing in this class derives the size from
	 * the PrilohaData content; it holds whatever the caller stores.
	 */
	@Column(name = "DataSize", columnDefinition = "bigint Default 0", nullable = true, unique = false)
	public long getDataSize() {
		return this.dataSize;
	}

	public void setDataSize(long dataSize) {
		long oldValue = this.dataSize;
		this.dataSize = dataSize;
		firePropertyChange(DATA_SIZE, oldValue, dataSize);
	}

	private boolean exportNaEshop;

	@Column(name = "ExportNaEshop", columnDefinition = "boolean not null Default false", nullable = false, unique = false)
	public boolean isExportNaEshop() {
		return this.exportNaEshop;
	}

	public void setExportNaEshop(boolean exportNaEshop) {
		boolean oldValue = this.exportNaEshop;
		this.exportNaEshop = exportNaEshop;
		firePropertyChange(EXPORT_NA_ESHOP, oldValue, exportNaEshop);
	}

	private String link;

	@Column(name = "Link", columnDefinition = "text", nullable = true, unique = false)
	public String getLink() {
		return this.link;
	}

	public void setLink(String link) {
		String oldValue = this.link;
		this.link = link;
		firePropertyChange(LINK, oldValue, link);
	}

	private boolean linkPicture;

	@Column(name = "LinkPicture", columnDefinition = "boolean not null Default false", nullable = false, unique = false)
	public boolean isLinkPicture() {
		return this.linkPicture;
	}

	public void setLinkPicture(boolean linkPicture) {
		boolean oldValue = this.linkPicture;
		this.linkPicture = linkPicture;
		firePropertyChange(LINK_PICTURE, oldValue, linkPicture);
	}

	private boolean mainAttachment;

	@Column(name = "MainAttachment", columnDefinition = "boolean not null Default false", nullable = false, unique = false)
	public boolean isMainAttachment() {
		return this.mainAttachment;
	}

	public void setMainAttachment(boolean mainAttachment) {
		boolean oldValue = this.mainAttachment;
		this.mainAttachment = mainAttachment;
		firePropertyChange(MAIN_ATTACHMENT, oldValue, mainAttachment);
	}

	private String dataHash;

	/**
	 * Holds at most 50 characters. This class neither computes the hash nor compares it with the
	 * stored content.
	 */
	@Column(name = "DataHash", columnDefinition = "varchar (50)", nullable = true, unique = false)
	public String getDataHash() {
		return this.dataHash;
	}

	public void setDataHash(String dataHash) {
		String oldValue = this.dataHash;
		this.dataHash = dataHash;
		firePropertyChange(DATA_HASH, oldValue, dataHash);
	}

	private Integer pictureWidth;

	/**
	 * Boxed so that null can stand for an unknown dimension. The smallint column accepts values
	 * from -32768 to 32767, so a width of 4000 fits.
	 */
	@Column(name = "PictureWidth", columnDefinition = "smallint", nullable = true, unique = false)
	public Integer getPictureWidth() {
		return this.pictureWidth;
	}

	public void setPictureWidth(Integer pictureWidth) {
		Integer oldValue = this.pictureWidth;
		this.pictureWidth = pictureWidth;
		firePropertyChange(PICTURE_WIDTH, oldValue, pictureWidth);
	}

	private Integer pictureHeight;

	@Column(name = "PictureHeight", columnDefinition = "smallint", nullable = true, unique = false)
	public Integer getPictureHeight() {
		return this.pictureHeight;
	}

	public void setPictureHeight(Integer pictureHeight) {
		Integer oldValue = this.pictureHeight;
		this.pictureHeight = pictureHeight;
		firePropertyChange(PICTURE_HEIGHT, oldValue, pictureHeight);
	}

	private Uzivatel uzivatel;

	/**
	 * Each to-one link in this class uses the same mapping: a nullable foreign key column, loaded
	 * as a lazy proxy by a separate select when first used. Reading an attachment therefore does
	 * not load the records it points to.
	 */
	@ManyToOne
	@JoinColumn(name = "IdUziv")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getUzivatel() {
		return this.uzivatel;
	}

	public void setUzivatel(Uzivatel uzivatel) {
		Uzivatel oldValue = this.uzivatel;
		this.uzivatel = uzivatel;
		firePropertyChange(UZIVATEL, oldValue, uzivatel);
	}

	private PrilohaData data;

	/**
	 * Because the bytes sit in a separate PrilohaData row behind a lazy proxy, listing attachments
	 * reads only these metadata columns. The content row is fetched when the proxy is first used,
	 * which needs an open session.
	 */
	@ManyToOne
	@JoinColumn(name = "IdData")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public PrilohaData getData() {
		return this.data;
	}

	public void setData(PrilohaData data) {
		PrilohaData oldValue = this.data;
		this.data = data;
		firePropertyChange(DATA, oldValue, data);
	}

	/**
	 * Several owner links exist side by side, and nothing in this class checks how many of them
	 * are set, so any combination, including none, can be stored.
	 */
	private DoklFak doklFak;

	@ManyToOne
	@JoinColumn(name = "IdDoklFak")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DoklFak getDoklFak() {
		return this.doklFak;
	}

	public void setDoklFak(DoklFak doklFak) {
		DoklFak oldValue = this.doklFak;
		this.doklFak = doklFak;
		firePropertyChange(DOKL_FAK, oldValue, doklFak);
	}

	private DoklInt doklInt;

	@ManyToOne
	@JoinColumn(name = "IdDoklInt")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DoklInt getDoklInt() {
		return this.doklInt;
	}

	public void setDoklInt(DoklInt doklInt) {
		DoklInt oldValue = this.doklInt;
		this.doklInt = doklInt;
		firePropertyChange(DOKL_INT, oldValue, doklInt);
	}

	private DoklObch doklObch;

	@ManyToOne
	@JoinColumn(name = "IdDoklObch")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DoklObch getDoklObch() {
		return this.doklObch;
	}

	public void setDoklObch(DoklObch doklObch) {
		DoklObch oldValue = this.doklObch;
		this.doklObch = doklObch;
		firePropertyChange(DOKL_OBCH, oldValue, doklObch);
	}

	private DoklSklad doklSklad;

	@ManyToOne
	@JoinColumn(name = "IdDoklSklad")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DoklSklad getDoklSklad() {
		return this.doklSklad;
	}

	public void setDoklSklad(DoklSklad doklSklad) {
		DoklSklad oldValue = this.doklSklad;
		this.doklSklad = doklSklad;
		firePropertyChange(DOKL_SKLAD, oldValue, doklSklad);
	}

	private Nastaveni nastaveni;

	@ManyToOne
	@JoinColumn(name = "IdNastav")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Nastaveni getNastaveni() {
		return this.nastaveni;
	}

	public void setNastaveni(Nastaveni nastaveni) {
		Nastaveni oldValue = this.nastaveni;
		this.nastaveni = nastaveni;
		firePropertyChange(NASTAVENI, oldValue, nastaveni);
	}

	private Cenik cenik;

	@ManyToOne
	@JoinColumn(name = "IdCenik")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Cenik getCenik() {
		return this.cenik;
	}

	public void setCenik(Cenik cenik) {
		Cenik oldValue = this.cenik;
		this.cenik = cenik;
		firePropertyChange(CENIK, oldValue, cenik);
	}

	private Adresar adresar;

	@ManyToOne
	@JoinColumn(name = "IdAdresar")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getAdresar() {
		return this.adresar;
	}

	public void setAdresar(Adresar adresar) {
		Adresar oldValue = this.adresar;
		this.adresar = adresar;
		firePropertyChange(ADRESAR, oldValue, adresar);
	}

	private Kontakt kontakt;

	@ManyToOne
	@JoinColumn(name = "IdKontakt")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Kontakt getKontakt() {
		return this.kontakt;
	}

	public void setKontakt(Kontakt kontakt) {
		Kontakt oldValue = this.kontakt;
		this.kontakt = kontakt;
		firePropertyChange(KONTAKT, oldValue, kontakt);
	}

	/**
	 * Same lazy, nullable mapping as the other owner links, stored in IdKonektor.
	 */
	private Konektor konektor;

	@ManyToOne
	@JoinColumn(name = "IdKonektor")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Konektor getKonektor() {
		return this.konektor;
	}

	public void setKonektor(Konektor konektor) {
		Konektor oldValue = this.konektor;
		this.konektor = konektor;
		firePropertyChange(KONEKTOR, oldValue, konektor);
	}

	private Report report;

	@ManyToOne
	@JoinColumn(name = "IdReport")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Report getReport() {
		return this.report;
	}

	public void setReport(Report report) {
		Report oldValue = this.report;
		this.report = report;
		firePropertyChange(REPORT, oldValue, report);
	}

	private Zakazka zakazka;

	@ManyToOne
	@JoinColumn(name = "IdZakazky")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Zakazka getZakazka() {
		return this.zakazka;
	}

	public void setZakazka(Zakazka zakazka) {
		Zakazka oldValue = this.zakazka;
		this.zakazka = zakazka;
		firePropertyChange(ZAKAZKA, oldValue, zakazka);
	}

	private Smlouva smlouva;

	@ManyToOne
	@JoinColumn(name = "IdSmlouvy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Smlouva getSmlouva() {
		return this.smlouva;
	}

	public void setSmlouva(Smlouva smlouva) {
		Smlouva oldValue = this.smlouva;
		this.smlouva = smlouva;
		firePropertyChange(SMLOUVA, oldValue, smlouva);
	}

	private PolSmlouvy polSmlouvy;

	@ManyToOne
	@JoinColumn(name = "IdPolSml")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public PolSmlouvy getPolSmlouvy() {
		return this.polSmlouvy;
	}

	public void setPolSmlouvy(PolSmlouvy polSmlouvy) {
		PolSmlouvy oldValue = this.polSmlouvy;
		this.polSmlouvy = polSmlouvy;
		firePropertyChange(POL_SMLOUVY, oldValue, polSmlouvy);
	}

	/**
	 * Same lazy, nullable mapping as the other owner links, stored in IdUzel.
	 */
	private Uzel uzel;

	@ManyToOne
	@JoinColumn(name = "IdUzel")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzel getUzel() {
		return this.uzel;
	}

	public void setUzel(Uzel uzel) {
		Uzel oldValue = this.uzel;
		this.uzel = uzel;
		firePropertyChange(UZEL, oldValue, uzel);
	}

	private Pozadavek pozadavek;

	@ManyToOne
	@JoinColumn(name = "IdPozadavek")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Pozadavek getPozadavek() {
		return this.pozadavek;
	}

	public void setPozadavek(Pozadavek pozadavek) {
		Pozadavek oldValue = this.pozadavek;
		this.pozadavek = pozadavek;
		firePropertyChange(POZADAVEK, oldValue, pozadavek);
	}

	/**
	 * Starts as an empty LinkedHashSet, so a new attachment can collect identifiers right away in
	 * insertion order. When an entity is loaded, Hibernate replaces it through setExtIds with its
	 * own collection.
	 */
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

	/**
	 * UctoExtId owns the relationship through its priloha property. With cascade ALL and orphan
	 * removal, saving or deleting the attachment carries over to its identifiers, and an
	 * identifier removed from this set is deleted. The set is loaded lazily in id order, and only
	 * rows whose idPriloha column is not null are read.
	 */
	@Override
	@OneToMany(mappedBy = "priloha", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idPriloha is not null")
	public Set<UctoExtId> getExtIds() {
		// Reports the access through firePropertyAccess and then returns the set itself rather
		// than a copy, so callers that add or remove entries change the mapped collection
		// directly.
		firePropertyAccess(EXT_IDS_SET, this.extIds);
		return this.extIds;
	}

	/**
	 * Unlike the other setters, this one only swaps the reference and fires no property change.
	 * Hibernate also calls it during loading, since the mapping uses property access.
	 */
	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}

}
