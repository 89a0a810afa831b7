package cz.talretro.vo.dok;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.ucto.Mena;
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
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adresář forem úhrad
 *
 * <DL>
 * <DT>Tabulka:</DT>
 * <DD>dFormaUhradyCis</DD>
 * </DL>
 */
@Entity
@Table(name = "dFormaUhradyCis")
@SequenceGenerator(name = "SEQ_DFORMAUHRADYCIS", sequenceName = "seq_dFormaUhradyCis", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class FormaUhradyCis extends RokCiselnik implements Klicable {

    /**
     * Instances are read through the second-level cache with NONSTRICT_READ_WRITE, so another
     * session may briefly see the previous state after an update. Proxies of this type are
     * initialized in batches of up to 30.
     */
    private static final Logger LOG = LoggerFactory.getLogger(FormaUhradyCis.class);

    /** TABULKA je CACHEABLE */
    public static final boolean CACHEABLE = true;

    /** Atribut formaUhrK */
    public static final String FORMA_UHR_K = "formaUhrK";
    /** Atribut kurz */
    public static final String KURZ = "kurz";
    /** Atribut kurzMnozstvi */
    public static final String KURZ_MNOZSTVI = "kurzMnozstvi";
    /** Atribut limitVratky */
    public static final String LIMIT_VRATKY = "limitVratky";
    /** Atribut vsbFak */
    public static final String VSB_FAK = "vsbFak";
    /** Atribut vsbPok */
    public static final String VSB_POK = "vsbPok";
    /** Atribut vsbKasa */
    public static final String VSB_KASA = "vsbKasa";
    /** Atribut metodaZaokrDoklK */
    public static final String METODA_ZAOKR_DOKL_K = "metodaZaokrDoklK";
    /** Atribut zaokrNaSumK */
    public static final String ZAOKR_NA_SUM_K = "zaokrNaSumK";
    /** Atribut stitky */
    public static final String STITKY = "stitky";

    // EN ALIASES
    /** Alias atributu formaUhrK */
    public static final String FORMA_UHR_K_EN = "settledMethodK";
    /** Alias atributu kurz */
    public static final String KURZ_EN = "rate";
    /** Alias atributu kurzMnozstvi */
    public static final String KURZ_MNOZSTVI_EN = "exchangeRateAmount";
    /** Alias atributu limitVratky */
    public static final String LIMIT_VRATKY_EN = "payBackLimit";
    /** Alias atributu vsbFak */
    public static final String VSB_FAK_EN = "visibleInvoice";
    /** Alias atributu vsbPok */
    public static final String VSB_POK_EN = "visibleCash";
    /** Alias atributu vsbKasa */
    public static final String VSB_KASA_EN = "visibleCashDesk";
    /** Alias atributu metodaZaokrDoklK */
    public static final String METODA_ZAOKR_DOKL_K_EN = "docRoundMethodK";
    /** Alias atributu zaokrNaSumK */
    public static final String ZAOKR_NA_SUM_K_EN = "roundDegreeK";
    /** Alias atributu stitky */
    public static final String STITKY_EN = "tags";

    /** Atribut navázaného objektu mena */
    public static final String MENA = "mena";
    /** Alias navázaného objektu mena */
    public static final String MENA_EN = "currency";

    /** Atribut navázané kolekce zauctovani */
    public static final String ZAUCTOVANI_SET = "zauctovani";
    /** Alias atributu navázané kolekce zauctovani */
    public static final String ZAUCTOVANI_SET_EN = "bookkeeping";
    /** Atribut navázané kolekce vybKlice */
    public static final String VYB_KLICE_SET = "vybKlice";
    /** Alias navázané kolekce vybKlice */
    public static final String VYB_KLICE_SET_EN = "selectiveTags";

    /** Forma úhrady. */
    private String formaUhrK;
    /** Aktuální kurz měny. */
    private double kurz;
    /** Počet měn ovlivňující kurz. */
    private double kurzMnozstvi;
    /** Limit pro vrácení přeplatku. */
    private double limitVratky;
    /** Zda se má forma úhrady zobrazovat na faktuře. */
    private boolean vsbFak;
    /** Zda se má forma úhrady zobrazovat na pokladně. */
    private boolean vsbPok;
    /** Zda se má forma úhrady zobrazovat na pokladnách pro pokladní operaci. */
    private boolean vsbKasa;
    /** Metoda zaokrouhlení dokladu pro tuto formu úhrady. */
    private String metodaZaokrDoklK;
    /** Stupeň zaokrouhlení dokladu pro tuto formu úhrady. */
    private String zaokrNaSumK;
    /** Štítky */
    private String stitky;

    /** Měna pro tuto formu úhrady. */
    private Mena mena;
    /** Kolekce formZauc navázaná na tuto formu úhrady. */
    private Set<FormaUhradyZauc> zauctovani = new LinkedHashSet<>();
    /** Kolekce štítků */
    private Set<VybKlic> vybKlice = new LinkedHashSet<>();

    /**
     * Defaults mirror the column definitions (0.0 and false), so a new, unsaved instance matches
     * what the database would fill in. The superclass defaults are set first.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        this.kurz = 0;
        this.kurzMnozstvi = 0;
        this.limitVratky = 0;
        this.vsbFak = false;
        this.vsbPok = false;
        this.vsbKasa = false;
    }

    /**
     * Získej surrogátový primární klíč úhrady.
     *
     * @return surrogátový primární klíč úhrady
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DFORMAUHRADYCIS")
    @Column(name = "IdFormaUhradyCis")
    public int getId() {
        // Ids come from seq_dFormaUhradyCis, one value per insert (allocationSize 1).
        return super.getId();
    }

    /** Forma úhrady. */
    @Column(name = "FormaUhrK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getFormaUhrK() {
        return this.formaUhrK;
    }

    public void setFormaUhrK(String value) {
        final String oldValue = this.formaUhrK;
        this.formaUhrK = value;
        // The field is assigned before the event fires, so listeners that read the getter see the
        // new value. The same order holds in every setter here.
        firePropertyChange(FORMA_UHR_K, oldValue, value);
    }

    /** Aktuální kurz měny. */
    @Column(name = "Kurz", nullable = false, unique = false, columnDefinition = "numeric (10,6) not null Default 0.0")
    public double getKurz() {
        // The column is numeric(10,6): at most four digits before the decimal point and six after.
        // So 9999.999999 is the largest value that fits, and the database rejects 12345.0.
        return this.kurz;
    }

    public void setKurz(double value) {
        final double oldValue = this.kurz;
        this.kurz = value;
        firePropertyChange(KURZ, oldValue, value);
    }

    /** Počet měn ovlivňující kurz. */
    @Column(name = "KurzMnozstvi", nullable = false, unique = false,
            columnDefinition = "numeric (10,6) not null Default 0.0")
    public double getKurzMnozstvi() {
        return this.kurzMnozstvi;
    }

    public void setKurzMnozstvi(double value) {
        final double oldValue = this.kurzMnozstvi;
        this.kurzMnozstvi = value;
        firePropertyChange(KURZ_MNOZSTVI, oldValue, value);
    }

    /** Limit pro vrácení přeplatku. */
    @Column(name = "LimitVratky", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getLimitVratky() {
        // numeric(15,2) keeps two decimal places, so a value such as 100.125 does not come back
        // unchanged after saving.
        return this.limitVratky;
    }

    public void setLimitVratky(double value) {
        final double oldValue = this.limitVratky;
        this.limitVratky = value;
        firePropertyChange(LIMIT_VRATKY, oldValue, value);
    }

    /** Zda se má forma úhrady zobrazovat na faktuře. */
    @Column(name = "VsbFak", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isVsbFak() {
        return this.vsbFak;
    }

    public void setVsbFak(boolean value) {
        final boolean oldValue = this.vsbFak;
        this.vsbFak = value;
        firePropertyChange(VSB_FAK, oldValue, value);
    }

    /** Zda se má forma úhrady zobrazovat na pokladně. */
    @Column(name = "VsbPok", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isVsbPok() {
        return this.vsbPok;
    }

    public void setVsbPok(boolean value) {
        final boolean oldValue = this.vsbPok;
        this.vsbPok = value;
        firePropertyChange(VSB_POK, oldValue, value);
    }

    /** Zda se má forma úhrady zobrazovat na pokladnách pro pokladní operaci. */
    @Column(name = "VsbKasa", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isVsbKasa() {
        return this.vsbKasa;
    }

    public void setVsbKasa(boolean value) {
        final boolean oldValue = this.vsbKasa;
        this.vsbKasa = value;
        firePropertyChange(VSB_KASA, oldValue, value);
    }

    /** Metoda zaokrouhlení dokladu pro tuto formu úhrady. */
    @Column(name = "MetodaZaokrDoklK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getMetodaZaokrDoklK() {
        return this.metodaZaokrDoklK;
    }

    public void setMetodaZaokrDoklK(String value) {
        final String oldValue = this.metodaZaokrDoklK;
        this.metodaZaokrDoklK = value;
        firePropertyChange(METODA_ZAOKR_DOKL_K, oldValue, value);
    }

    /** Stupeň zaokrouhlení dokladu pro tuto formu úhrady. */
    @Column(name = "ZaokrNaSumK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getZaokrNaSumK() {
        return this.zaokrNaSumK;
    }

    public void setZaokrNaSumK(String value) {
        final String oldValue = this.zaokrNaSumK;
        this.zaokrNaSumK = value;
        firePropertyChange(ZAOKR_NA_SUM_K, oldValue, value);
    }

    /** Štítky */
    @Override
    @Transient
    public String getStitky() {
        // Stitky is not stored; it is built from vybKlice the first time it is read. After that
        // the cached string is returned as is, so later changes to vybKlice do not show here while
        // the init flag stays cleared.
        if (isNeedInitVirtualProperty(STITKY)) {
            // Going through getVybKlice reports the collection access and may load the lazy join
            // table before formatting.
            setStitky(WSFormatUtil.formatToString(getVybKlice()));
        }
        return this.stitky;
    }

    public void setStitky(String value) {
        final String oldValue = this.stitky;
        this.stitky = value;
        // Clearing the flag makes an explicitly set value win: the getter will no longer overwrite
        // it with one derived from vybKlice.
        setNeedInitVirtualProperty(STITKY, false);
        firePropertyChange(STITKY, oldValue, value);
    }

    /**
     * Měna pro tuto formu úhrady.
     *
     * @return měna pro úhradu
     */
    @ManyToOne
    @JoinColumn(name = "IdMeny")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Mena getMena() {
            // IdMeny is nullable, so a form of payment may have no currency. When set, the value
            // is a lazy proxy loaded on first use.
            return this.mena;
    }

    public void setMena(Mena value) {
        final Mena oldValue = this.mena;
        this.mena = value;
        firePropertyChange(MENA, oldValue, value);
    }

    /**
     * Kolekce formuláře.
     *
     * @return kolekce formÚhradyZauc
     */
    @OneToMany(mappedBy = "formaUhradyCis", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    public Set<FormaUhradyZauc> getZauctovani() {
        // Cascade ALL with orphanRemoval: saving or deleting this entity does the same to its
        // FormaUhradyZauc rows, and removing an element from this set deletes that row on flush.
        // The link column is written from FormaUhradyZauc.formaUhradyCis, so a new element also
        // needs that field set.
        firePropertyAccess(ZAUCTOVANI_SET, this.zauctovani);
        return this.zauctovani;
    }

    public void setZauctovani(Set<FormaUhradyZauc> value) {
        // The set is swapped without a change event. With orphanRemoval on, Hibernate tracks the
        // collection instance it loaded, and a managed entity whose loaded set is replaced by
        // another instance fails on flush. Changing the returned set in place avoids that.
        this.zauctovani = value;
    }

    /**
     * Kolekce štítků
     *
     * @return kolekce štítků
     */
    @Override
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_DFORMAUHRADYCIS",
            joinColumns = @JoinColumn(name = "IdFormaUhradyCis"),
            inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
    public Set<VybKlic> getVybKlice() {
        firePropertyAccess(VYB_KLICE_SET, this.vybKlice);
        // Only join rows in WKLI_DFORMAUHRADYCIS are written for this set. No cascade is set, so
        // every VybKlic added must already be persistent.
        return this.vybKlice;
    }

    @Override
    public void setVybKlice(Set<VybKlic> value) {
        // Replacing the set fires no change event and does not refresh stitky.
        this.vybKlice = value;
    }

}
