/*
 * Persists a cislo string in table dCisloBal, together with a required FormaDopravy and up to
 * three optional links to a DoklFak, DoklSklad or DoklObch. Each setter stores its value and then
 * fires a property change with the old and new values. getDoklad picks one linked document from
 * the three links. It is @Transient, so it is worked out on each call and never stored.
 */
package cz.talretro.vo.dok;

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
import jakarta.persistence.Transient;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Cisla balmed
 */
@Entity
@Table(name = "dCisloBal")
@SequenceGenerator(name = "SEQ_DCISLOBAL", sequenceName = "seq_dCisloBal", allocationSize = 1)
public class CisloBal extends WSVersionedValueObject {

    private static final Logger LOG = LoggerFactory.getLogger(CisloBal.class);

    // Cache settings
    public static final boolean CACHEABLE = false;

    // Konstanty
    public static final String CISLO = "cislo";
    /**
     * Property names the setters pass when they fire changes.
     */
    public static final String FORMA_DOPRAVY = "formaDopravy";
    public static final String DOKL_FAK = "doklFak";
    public static final String DOKL_SKLAD = "doklSklad";
    public static final String DOKL_OBCH = "doklObch";

    // Promenne
    private String cislo;
    private FormaDopravy formaDopravy;
    private DoklFak doklFak;
    private DoklSklad doklSklad;
    private DoklObch doklObch;

    /**
     * Constructor
     */
    public CisloBal() {
    }

    /**
     * Sets nothing beyond the superclass defaults, so cislo and every link start as null.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    @Transient
    public Doklad getDoklad() {
        // Checks in a fixed order: DoklFak, then DoklSklad, then DoklObch. When more than one link
        // is set, the earliest in that order is returned and the others are ignored.
        if (getDoklFak() != null) {
            return getDoklFak();
        }
        if (getDoklSklad() != null) {
            return getDoklSklad();
        }
        if (getDoklObch() != null) {
            return getDoklObch();
        }
        // With no link set the caller receives null and must handle it.
        return null;
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DCISLOBAL")
    @Column(name = "IdCisloBal")
    public int getId() {
        return super.getId();
    }

    /**
     * Nullable and up to 100 characters long, so an entry can exist without a number.
     */
    @Column(name = "Cislo", nullable = true, unique = false, columnDefinition = "varchar (100)")
    public String getCislo() {
        return cislo;
    }

    public void setCislo(String cislo) {
        String oldValue = this.cislo;
        this.cislo = cislo;
        firePropertyChange(CISLO, oldValue, cislo);
    }

    /**
     * optional = false makes this the only required association; the three document links accept
     * null.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdFormaDopravy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public FormaDopravy getFormaDopravy() {
        return formaDopravy;
    }

    public void setFormaDopravy(FormaDopravy formaDopravy) {
        FormaDopravy oldValue = this.formaDopravy;
        this.formaDopravy = formaDopravy;
        firePropertyChange(FORMA_DOPRAVY, oldValue, formaDopravy);
    }

    /**
     * Each document link has its own foreign key column and is loaded through a proxy by a
     * separate select on first access.
     */
    @ManyToOne
    @JoinColumn(name = "IdDoklFak")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklFak getDoklFak() {
        return doklFak;
    }

    /**
     * Setting one link leaves the other two unchanged, and getDoklad then decides which link
     * counts.
     */
    public void setDoklFak(DoklFak doklFak) {
        DoklFak oldValue = this.doklFak;
        this.doklFak = doklFak;
        firePropertyChange(DOKL_FAK, oldValue, doklFak);
    }

    @ManyToOne
    @JoinColumn(name = "IdDoklSklad")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklSklad getDoklSklad() {
        return doklSklad;
    }

    public void setDoklSklad(DoklSklad doklSklad) {
        DoklSklad oldValue = this.doklSklad;
        this.doklSklad = doklSklad;
        firePropertyChange(DOKL_SKLAD, oldValue, doklSklad);
    }

    @ManyToOne
    @JoinColumn(name = "IdDoklObch")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklObch getDoklObch() {
        return doklObch;
    }

    public void setDoklObch(DoklObch doklObch) {
        DoklObch oldValue = this.doklObch;
        this.doklObch = doklObch;
        firePropertyChange(DOKL_OBCH, oldValue, doklObch);
    }
}
