/*
 * Concrete persisted purpose record stored in table wUcel. It inherits every column, the
 * byDefiniceUcelu filter and the cascading ucelLog link from Ucel, and adds only a lazy link to an
 * AdrUdalost through IdAdrUdalost. Its id comes from sequence seq_wUcel, one value per insert.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.adr.AdrUdalost;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Účel object
 */
@Entity
@Table(name = "wUcel")
@SequenceGenerator(name = "SEQ_WUCEL", sequenceName = "seq_wUcel", allocationSize =  1)
public class UcelUcto extends Ucel {

    /** Logger */
    private static final Logger LOG = LoggerFactory.getLogger(UcelUcto.class);

    // Constants -------------------------------------------------------------

    /** POJO mapped entity cacheable for second level cache */
    public static final boolean CACHEABLE = false;
    /** Vlastnost <em>Událost</em> */
    public static final String ADR_UDALOST = "adrUdalost";

    // Attributes ------------------------------------------------------------

    /** Událost */
    private AdrUdalost adrUdalost;

    // Public required methods -----------------------------------------------

    @Override
    protected void initDefaults() {
        // Delegating keeps the base defaults, so pozastaveno and vyreseno are false on a new
        // instance.
        super.initDefaults();
    }

    // Getters/Setters ------------------------------------------------

    /**
     * ID účelu
     *
     * @return the id
     */
    @Override
    @Id
    @GeneratedValue(generator = "SEQ_WUCEL", strategy = GenerationType.SEQUENCE)
    @Column(name = "Iducel")
    public int getId() {
        // Only binds the inherited id to column Iducel. The value itself stays in the base class.
        return super.getId();
    }

    /**
     * Událost
     *
     */
    @ManyToOne()
    @JoinColumn(name = "IdAdrUdalost")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public AdrUdalost getAdrUdalost() {
        // Optional link that is null when no event is attached. Otherwise it may be a lazily
        // loaded proxy.
        return this.adrUdalost;
    }

    /**
     * Nastaví hodnotu <em>Událost</em>
     *
     * @param adrUdalost
     *            the adrUdalost to set
     */
    public void setAdrUdalost(final AdrUdalost adrUdalost) {
        // Save
        final AdrUdalost newValue = adrUdalost;
        // Captured before the assignment so the event reports the replaced value, which is null if
        // none was set.
        final AdrUdalost oldValue = this.adrUdalost;
        this.adrUdalost = newValue;
        // Fired under ADR_UDALOST so listeners can tell this change apart from the inherited
        // properties.
        firePropertyChange(ADR_UDALOST, oldValue, newValue);
    }

}
