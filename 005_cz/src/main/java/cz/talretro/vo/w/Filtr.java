/*
 * Persists a saved filter in wFiltry: its code, name, bean key, filter content text, the private,
 * designer and save-columns flags, last usage time and usage count, plus the user it belongs to.
 * Every setter stores the value and then fires a property change with the old and new value. The
 * entity sits in the second-level cache and can be loaded in batches, and initDefaults mirrors the
 * database column defaults.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.Uzivatelable;
import cz.talretro.vo.WSVersionedValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.Calendar;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wFiltry")
@SequenceGenerator(name = "SEQ_WFILTRY", sequenceName = "seq_wFiltry", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Filtr extends WSVersionedValueObject implements Uzivatelable {

    private static final Logger LOG = LoggerFactory.getLogger(Filtr.class);

    /**
     * These values match the column defaults (false for the three flags, 0 for usageCnt), so a new
     * instance and a row inserted without these columns agree; keep both sides in step when
     * changing either.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        this.privatni = false;
        this.navrhar = false;
        this.saveColumns = false;
        this.usageCnt = 0;
    }

    // Cacheability infrastructure
    public static final boolean CACHEABLE = true;

    // Property constants
    public static final String KOD = "kod";
    public static final String NAZEV = "nazev";
    public static final String BEAN_KEY = "beanKey";
    public static final String OBSAH_FILTRU = "obsahFiltru";
    public static final String PRIVATNI = "privatni";
    public static final String NAVRHAR = "navrhar";
    public static final String SAVE_COLUMNS = "saveColumns";
    public static final String LAST_USAGE = "lastUsage";
    public static final String USAGE_CNT = "usageCnt";

    public static final String UZIVATEL = "uzivatel";

    // Fields    
    private String kod;
    private String nazev;
    private String beanKey;
    private String obsahFiltru;
    private boolean privatni;
    private boolean navrhar;
    private boolean saveColumns;
    private Calendar lastUsage;
    private int usageCnt;

    private Uzivatel uzivatel;

    // Constructors

    /**
     * default constructor
     */
    public Filtr() {
    }

    /**
     * Overridden only to attach this entity's sequence generator and its IdFiltru column to the
     * inherited identifier.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WFILTRY")
    @Column(name = "IdFiltru")
    public int getId() {
        return super.getId();
    }

    /**
     * No columnDefinition is given, so the column type and the default JPA length of 255 come from
     * the provider.
     */
    @Column(name = "Kod", nullable = true, unique = false)
    public String getKod() {
        return this.kod;
    }

    public void setKod(final String kod) {
        final String oldValue = this.kod;
        this.kod = kod;
        firePropertyChange(Filtr.KOD, oldValue, kod);
    }

    @Column(name = "Nazev", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
    public String getNazev() {
        return this.nazev;
    }

    public void setNazev(final String nazev) {
        final String oldValue = this.nazev;
        this.nazev = nazev;
        firePropertyChange(Filtr.NAZEV, oldValue, nazev);
    }

    /**
     * Mapped as not null with at most 50 characters; null or longer values are rejected by the
     * database.
     */
    @Column(name = "BeanKey", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getBeanKey() {
        return this.beanKey;
    }

    public void setBeanKey(final String beanKey) {
        final String oldValue = this.beanKey;
        this.beanKey = beanKey;
        firePropertyChange(Filtr.BEAN_KEY, oldValue, beanKey);
    }

    /**
     * Stored as unbounded text, unlike the length-limited name and bean key.
     */
    @Column(name = "ObsahFiltru", nullable = true, unique = false, columnDefinition = "text")
    public String getObsahFiltru() {
        return this.obsahFiltru;
    }

    public void setObsahFiltru(final String obsahFiltru) {
        final String oldValue = this.obsahFiltru;
        this.obsahFiltru = obsahFiltru;
        firePropertyChange(Filtr.OBSAH_FILTRU, oldValue, obsahFiltru);
    }

    @Column(name = "Privatni", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isPrivatni() {
        return this.privatni;
    }

    public void setPrivatni(final boolean privatni) {
        final boolean oldValue = this.privatni;
        this.privatni = privatni;
        firePropertyChange(Filtr.PRIVATNI, oldValue, privatni);
    }

    @Column(name = "Navrhar", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isNavrhar() {
        return this.navrhar;
    }

    public void setNavrhar(final boolean navrhar) {
        final boolean oldValue = this.navrhar;
        this.navrhar = navrhar;
        firePropertyChange(Filtr.NAVRHAR, oldValue, navrhar);
    }

    @Column(name = "SaveColumns", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isSaveColumns() {
        return this.saveColumns;
    }

    public void setSaveColumns(final boolean saveColumns) {
        final boolean oldValue = this.saveColumns;
        this.saveColumns = saveColumns;
        firePropertyChange(Filtr.SAVE_COLUMNS, oldValue, saveColumns);
    }

    @Column(name = "LastUsage", nullable = true, unique = false, columnDefinition = "timestamp")
    public Calendar getLastUsage() {
        return this.lastUsage;
    }

    public void setLastUsage(final Calendar lastUsage) {
        final Calendar oldValue = this.lastUsage;
        this.lastUsage = lastUsage;
        firePropertyChange(Filtr.LAST_USAGE, oldValue, lastUsage);
    }

    /**
     * The setter replaces the count and does not increment it; a caller counting one more use
     * passes getUsageCnt() + 1, for example 4 becomes 5.
     */
    @Column(name = "UsageCnt", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getUsageCnt() {
        return this.usageCnt;
    }

    public void setUsageCnt(final int usageCnt) {
        final int oldValue = this.usageCnt;
        this.usageCnt = usageCnt;
        firePropertyChange(Filtr.USAGE_CNT, oldValue, usageCnt);
    }

    /**
     * optional = false makes the owning user mandatory, so a filter cannot be persisted without
     * one. The user is loaded with a separate select.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdUzivatel")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getUzivatel() {
        return this.uzivatel;
    }

    public void setUzivatel(final Uzivatel uzivatel) {
        final Uzivatel oldValue = this.uzivatel;
        this.uzivatel = uzivatel;
        firePropertyChange(Filtr.UZIVATEL, oldValue, uzivatel);
    }

}
