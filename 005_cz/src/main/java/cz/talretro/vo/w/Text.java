/*
 * Maps one row of the wTexty table as a Hibernate entity: a required name, an optional long
 * description, twenty-three boolean flags and a set of UctoExtId rows. The mapping annotations sit
 * on the getters, so Hibernate reads and writes the state through the getters and setters rather
 * than the fields. Each setter saves the old value, assigns the new one and then calls the
 * inherited firePropertyChange with the matching name constant, so listeners get both values.
 * getExtIds likewise calls firePropertyAccess on every read before handing out the collection.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSVersionedValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * allocationSize 1 makes every insert take exactly one value from seq_wTexty. BatchSize 30 lets
 * Hibernate initialise up to 30 lazy Text references in one query. The nonstrict read-write
 * second-level cache can serve a slightly stale copy for a short time after another transaction
 * updates a row.
 */
@Entity
@Table(name = "wTexty")
@SequenceGenerator(name = "SEQ_WTEXTY", sequenceName="seq_wTexty", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Text extends WSVersionedValueObject implements ExtIdsHaving {

    private final static Logger LOG = LoggerFactory.getLogger(Text.class);

	public final static boolean CACHEABLE = true;
	
	/**
	 * Each constant equals the Java property name it labels, and the setters and getExtIds pass
	 * these strings to the change and access hooks, so a renamed property needs its constant
	 * changed to match, or listeners keyed on the old string stop firing.
	 */
	public static final String POPIS = "popis";
    public static final String NAZEV = "nazev";
    public static final String VSB_FAV = "vsbFav";
    public static final String VSB_PHL = "vsbPhl";
    public static final String VSB_FAP = "vsbFap";
    public static final String VSB_ZAV = "vsbZav";
    public static final String VSB_TXP = "vsbTxp";
    public static final String VSB_TXZ = "vsbTxz";
    public static final String VSB_SKL = "vsbSkl";
    public static final String VSB_BAN = "vsbBan";
    public static final String VSB_POK = "vsbPok";
    public static final String VSB_INT = "vsbInt";
    public static final String VSB_OBP = "vsbObp";
    public static final String VSB_NAV = "vsbNav";
    public static final String VSB_PPP = "vsbPpp";
    public static final String VSB_OBV = "vsbObv";
    public static final String VSB_NAP = "vsbNap";
    public static final String VSB_PPV = "vsbPpv";
    public static final String VSB_POPIS = "vsbPopis";
    public static final String VSB_POZNAMKA = "vsbPoznamka";
    public static final String VSB_DOPRAVA = "vsbDoprava";
    public static final String VSB_UVOD = "vsbUvod";
    public static final String VSB_ZAVER = "vsbZaver";
    public static final String VSB_NAZEV_POL = "vsbNazevPol";
    public static final String VSB_POZNAM_POL = "vsbPoznamPol";
    public static final String EXT_IDS_SET = "extIds";

	/**
	 * Holds free text for the Popis column and may stay null.
	 */
	private String popis;
    /**
     * The display name; it is null on a new object until setNazev is called, yet the mapped column
     * rejects null.
     */
    private String nazev;
    /**
     * Flags are primitives, so a fresh object starts with every flag false even before
     * initDefaults runs.
     */
    private boolean vsbFav;
    private boolean vsbPhl;
    private boolean vsbFap;
    private boolean vsbZav;
    private boolean vsbTxp;
    private boolean vsbTxz;
    private boolean vsbSkl;
    private boolean vsbBan;
    private boolean vsbPok;
    private boolean vsbInt;
    private boolean vsbObp;
    private boolean vsbNav;
    private boolean vsbPpp;
    private boolean vsbObv;
    private boolean vsbNap;
    private boolean vsbPpv;
    private boolean vsbPopis;
    private boolean vsbPoznamka;
    private boolean vsbDoprava;
    private boolean vsbUvod;
    private boolean vsbZaver;
    private boolean vsbNazevPol;
    private boolean vsbPoznamPol;
    /**
     * Starts as an empty LinkedHashSet, so a new, unsaved Text never returns null from getExtIds
     * and iterates in insertion order; once loaded, Hibernate replaces it through setExtIds with
     * its own collection ordered by id.
     */
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();


    /**
     * super.initDefaults runs first so the inherited defaults are in place before the flags are
     * reset. The flags are assigned directly to the fields, not through the setters, so no
     * property change events fire here.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        vsbFav = false;
        vsbPhl = false;
        vsbFap = false;
        vsbZav = false;
        vsbTxp = false;
        vsbTxz = false;
        vsbSkl = false;
        vsbBan = false;
        vsbPok = false;
        vsbInt = false;
        vsbObp = false;
        vsbNav = false;
        vsbPpp = false;
        vsbObv = false;
        vsbNap = false;
        vsbPpv = false;
        vsbPopis = false;
        vsbPoznamka = false;
        vsbDoprava = false;
        vsbUvod = false;
        vsbZaver = false;
        vsbNazevPol = false;
        vsbPoznamPol = false;
    }


    /**
     * Returns the name alone, which is null while nazev is unset, so code that uses this as a
     * label must allow for null.
     */
    @Override
    public String toString() {
        return getNazev();
    }

    /**
     * Overrides only to attach the id mapping; the value itself is kept by the superclass, filled
     * from the SEQ_WTEXTY generator on insert and stored in column IdText.
     */
    @Override
    @Id @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_WTEXTY")
    @Column(name="IdText")
    public int getId() {
        return super.getId();
    }

    /**
     * Mapped to the database type text, so the mapping sets no length limit on the description,
     * unlike Nazev.
     */
    @Column(name = "Popis", nullable = true, unique=false, columnDefinition = "text")
    public String getPopis() {
        return this.popis;
    }

    /**
     * The old value is read before the assignment; without that the event would carry the new
     * value twice and listeners could not tell what changed.
     */
    public void setPopis(String popis) {
        String oldValue = this.popis;
        this.popis = popis;
        firePropertyChange(POPIS, oldValue, this.popis);
    }

    /**
     * Declared not null at both the JPA and the column level, so flushing a Text whose name is
     * still null fails; the column is limited to 255 characters.
     */
    @Column(name = "Nazev", nullable = false, unique=false, columnDefinition = "varchar (255) not null")
    public String getNazev() {
        return this.nazev;
    }

    /**
     * Same pattern as setPopis: capture, assign, then notify under NAZEV.
     */
    public void setNazev(String nazev) {
        String oldValue = this.nazev;
        this.nazev = nazev;
        firePropertyChange(NAZEV, oldValue, this.nazev);
    }

    /**
     * The column allows NULL, but the Java type is a primitive boolean, so a loaded row must hold
     * a value for it; the column default of false fills it for inserts that leave it out. The
     * remaining flag columns below use the same definition.
     */
    @Column(name = "VsbFav", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbFav() {
        return this.vsbFav;
    }

    /**
     * Every flag setter follows this shape, differing only in the field and the constant passed to
     * firePropertyChange; a new flag needs a field, a constant, a line in initDefaults, a mapped
     * getter and a setter like this one.
     */
    public void setVsbFav(boolean vsbFav) {
        boolean oldValue = this.vsbFav;
        this.vsbFav = vsbFav;
        firePropertyChange(VSB_FAV, oldValue, this.vsbFav);
    }

    @Column(name = "VsbPhl", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbPhl() {
        return this.vsbPhl;
    }

    public void setVsbPhl(boolean vsbPhl) {
        boolean oldValue = this.vsbPhl;
        this.vsbPhl = vsbPhl;
        firePropertyChange(VSB_PHL, oldValue, this.vsbPhl);
    }

    @Column(name = "VsbFap", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbFap() {
        return this.vsbFap;
    }

    public void setVsbFap(boolean vsbFap) {
        boolean oldValue = this.vsbFap;
        this.vsbFap = vsbFap;
        firePropertyChange(VSB_FAP, oldValue, this.vsbFap);
    }

    @Column(name = "VsbZav", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbZav() {
        return this.vsbZav;
    }

    public void setVsbZav(boolean vsbZav) {
        boolean oldValue = this.vsbZav;
        this.vsbZav = vsbZav;
        firePropertyChange(VSB_ZAV, oldValue, this.vsbZav);
    }

    @Column(name = "VsbTxp", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbTxp() {
        return this.vsbTxp;
    }

    public void setVsbTxp(boolean vsbTxp) {
        boolean oldValue = this.vsbTxp;
        this.vsbTxp = vsbTxp;
        firePropertyChange(VSB_TXP, oldValue, this.vsbTxp);
    }

    @Column(name = "VsbTxz", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbTxz() {
        return this.vsbTxz;
    }

    public void setVsbTxz(boolean vsbTxz) {
        boolean oldValue = this.vsbTxz;
        this.vsbTxz = vsbTxz;
        firePropertyChange(VSB_TXZ, oldValue, this.vsbTxz);
    }

    @Column(name = "VsbSkl", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbSkl() {
        return this.vsbSkl;
    }

    public void setVsbSkl(boolean vsbSkl) {
        boolean oldValue = this.vsbSkl;
        this.vsbSkl = vsbSkl;
        firePropertyChange(VSB_SKL, oldValue, this.vsbSkl);
    }

    @Column(name = "VsbBan", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbBan() {
        return this.vsbBan;
    }

    public void setVsbBan(boolean vsbBan) {
        boolean oldValue = this.vsbBan;
        this.vsbBan = vsbBan;
        firePropertyChange(VSB_BAN, oldValue, this.vsbBan);
    }

    @Column(name = "VsbPok", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbPok() {
        return this.vsbPok;
    }

    public void setVsbPok(boolean vsbPok) {
        boolean oldValue = this.vsbPok;
        this.vsbPok = vsbPok;
        firePropertyChange(VSB_POK, oldValue, this.vsbPok);
    }

    @Column(name = "VsbInt", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbInt() {
        return this.vsbInt;
    }

    public void setVsbInt(boolean vsbInt) {
        boolean oldValue = this.vsbInt;
        this.vsbInt = vsbInt;
        firePropertyChange(VSB_INT, oldValue, this.vsbInt);
    }

    @Column(name = "VsbObp", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbObp() {
        return this.vsbObp;
    }

    public void setVsbObp(boolean vsbObp) {
        boolean oldValue = this.vsbObp;
        this.vsbObp = vsbObp;
        firePropertyChange(VSB_OBP, oldValue, this.vsbObp);
    }

    @Column(name = "VsbNav", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbNav() {
        return this.vsbNav;
    }

    public void setVsbNav(boolean vsbNav) {
        boolean oldValue = this.vsbNav;
        this.vsbNav = vsbNav;
        firePropertyChange(VSB_NAV, oldValue, this.vsbNav);
    }

    @Column(name = "VsbPpp", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbPpp() {
        return this.vsbPpp;
    }

    public void setVsbPpp(boolean vsbPpp) {
        boolean oldValue = this.vsbPpp;
        this.vsbPpp = vsbPpp;
        firePropertyChange(VSB_PPP, oldValue, this.vsbPpp);
    }

    @Column(name = "VsbObv", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbObv() {
        return this.vsbObv;
    }

    public void setVsbObv(boolean vsbObv) {
        boolean oldValue = this.vsbObv;
        this.vsbObv = vsbObv;
        firePropertyChange(VSB_OBV, oldValue, this.vsbObv);
    }

    @Column(name = "VsbNap", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbNap() {
        return this.vsbNap;
    }

    public void setVsbNap(boolean vsbNap) {
        boolean oldValue = this.vsbNap;
        this.vsbNap = vsbNap;
        firePropertyChange(VSB_NAP, oldValue, this.vsbNap);
    }

    @Column(name = "VsbPpv", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbPpv() {
        return this.vsbPpv;
    }

    public void setVsbPpv(boolean vsbPpv) {
        boolean oldValue = this.vsbPpv;
        this.vsbPpv = vsbPpv;
        firePropertyChange(VSB_PPV, oldValue, this.vsbPpv);
    }

    /**
     * This flag and those after it are separate from the popis and nazev strings; they use their
     * own constants, such as VSB_POPIS, not POPIS.
     */
    @Column(name = "VsbPopis", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbPopis() {
        return this.vsbPopis;
    }

    public void setVsbPopis(boolean vsbPopis) {
        boolean oldValue = this.vsbPopis;
        this.vsbPopis = vsbPopis;
        firePropertyChange(VSB_POPIS, oldValue, this.vsbPopis);
    }

    @Column(name = "VsbPoznamka", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbPoznamka() {
        return this.vsbPoznamka;
    }

    public void setVsbPoznamka(boolean vsbPoznamka) {
        boolean oldValue = this.vsbPoznamka;
        this.vsbPoznamka = vsbPoznamka;
        firePropertyChange(VSB_POZNAMKA, oldValue, this.vsbPoznamka);
    }

    @Column(name = "VsbDoprava", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbDoprava() {
        return this.vsbDoprava;
    }

    public void setVsbDoprava(boolean vsbDoprava) {
        boolean oldValue = this.vsbDoprava;
        this.vsbDoprava = vsbDoprava;
        firePropertyChange(VSB_DOPRAVA, oldValue, this.vsbDoprava);
    }

    @Column(name = "VsbUvod", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbUvod() {
        return this.vsbUvod;
    }

    public void setVsbUvod(boolean vsbUvod) {
        boolean oldValue = this.vsbUvod;
        this.vsbUvod = vsbUvod;
        firePropertyChange(VSB_UVOD, oldValue, this.vsbUvod);
    }

    @Column(name = "VsbZaver", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbZaver() {
        return this.vsbZaver;
    }

    public void setVsbZaver(boolean vsbZaver) {
        boolean oldValue = this.vsbZaver;
        this.vsbZaver = vsbZaver;
        firePropertyChange(VSB_ZAVER, oldValue, this.vsbZaver);
    }

    @Column(name = "VsbNazevPol", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbNazevPol() {
        return this.vsbNazevPol;
    }

    public void setVsbNazevPol(boolean vsbNazevPol) {
        boolean oldValue = this.vsbNazevPol;
        this.vsbNazevPol = vsbNazevPol;
        firePropertyChange(VSB_NAZEV_POL, oldValue, this.vsbNazevPol);
    }

    /**
     * Last flag; it is also the last one initDefaults resets.
     */
    @Column(name = "VsbPoznamPol", nullable = true, unique=false, columnDefinition = "boolean Default false")
    public boolean isVsbPoznamPol() {
        return this.vsbPoznamPol;
    }

    public void setVsbPoznamPol(boolean vsbPoznamPol) {
        boolean oldValue = this.vsbPoznamPol;
        this.vsbPoznamPol = vsbPoznamPol;
        firePropertyChange(VSB_POZNAM_POL, oldValue, this.vsbPoznamPol);
    }

    /**
     * The set is the inverse side of the relation owned by UctoExtId.texty, so adding an element
     * here does not write the foreign key unless that element's texty is also set. CascadeType.ALL
     * carries save and delete from Text to its ext ids, and orphanRemoval deletes any ext id taken
     * out of the set. The collection loads lazily on first access, sorted by id, with the SQL
     * restriction idText is not null appended.
     */
    @Override
    @OneToMany(mappedBy = "texty", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idText is not null")
    public Set<UctoExtId> getExtIds() {
        // Fires on every read, including reads Hibernate makes through this getter when it flushes
        // or cascades, not only reads from application code.
        firePropertyAccess(EXT_IDS_SET, extIds);

        return this.extIds;
    }

    /**
     * Stores the given set as is and fires no event. Because orphanRemoval is on, replacing the
     * collection of a managed Text with a new set makes Hibernate reject the flush; change the
     * contents of the set returned by getExtIds instead.
     */
    public void setExtIds(Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }


}
