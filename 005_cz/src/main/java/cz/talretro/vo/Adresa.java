/*
 * Abstract mapped base for address-only records on WSVersionedValueObject: street, city, postal
 * code and lazy links to a country and a region, without the contact fields of AdrCiselnik.
 * Setters read the old value, write the new one and fire a property change with both. toString
 * turns street and city into a one-line label.
 */
package cz.talretro.vo;

import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.Stat;

import jakarta.persistence.Column;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MappedSuperclass
public abstract class Adresa extends WSVersionedValueObject implements Adresable, Regionable {

    private static final Logger LOG = LoggerFactory.getLogger(Adresa.class);
    public static final String ULICE = "ulice";
    public static final String MESTO = "mesto";
    public static final String PSC = "psc";
    // Field property
    public static final String ULICE_EN = "street";
    public static final String MESTO_EN = "city";
    public static final String PSC_EN = "postCode";
    public static final String STAT = "stat";
    public static final String REGION = "region";
    public static final String STAT_EN = "country";
    public static final String REGION_EN = "region";
    private String ulice;
    private String mesto;
    private String psc;
    private Stat stat;
    private Region region;


    protected void initDefaults() {
        super.initDefaults();
    }

    /**
     * Joins street and city with a comma when both are set, and otherwise returns whichever one is
     * set; psc, stat and region are ignored. For example, ulice "A" with mesto "B" gives "A, B",
     * and ulice "A" with mesto null gives "A". When both are null it returns null rather than an
     * empty string, so callers that display or concatenate the result must handle null.
     */
    public String toString() {
        String adresa = null;
        if (getUlice() != null && getMesto() != null) {
            adresa = getUlice() + ", " + getMesto();
        } else if (getUlice() != null) {
            adresa = getUlice();
        } else if (getMesto() != null) {
            adresa = getMesto();
        }
        return adresa;
    }

    /**
     * This is an optional varchar(255) column. AdrCiselnik uses the same Ulice, Mesto and Psc
     * column names, so both bases store addresses in the same shape.
     */
    @Column(name = "Ulice", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getUlice() {
        return ulice;
    }

    public void setUlice(String value) {
        final String oldValue = this.ulice;
        this.ulice = value;
        firePropertyChange(ULICE, oldValue, value);
    }

    @Column(name = "Mesto", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getMesto() {
        return mesto;
    }

    public void setMesto(String value) {
        final String oldValue = this.mesto;
        this.mesto = value;
        firePropertyChange(MESTO, oldValue, value);
    }

    @Column(name = "Psc", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getPsc() {
        return psc;
    }

    public void setPsc(String value) {
        final String oldValue = this.psc;
        this.psc = value;
        firePropertyChange(PSC, oldValue, value);
    }

    /**
     * Lazy country proxy, read by a separate select through IdStatu; the region below is not
     * checked against it.
     */
    @ManyToOne
    @JoinColumn(name = "IdStatu")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getStat() {
        return stat;
    }

    public void setStat(Stat value) {
        final Stat oldValue = this.stat;
        this.stat = value;
        firePropertyChange(STAT, oldValue, value);
    }

    @ManyToOne
    @JoinColumn(name = "Idregion")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Region getRegion() {
        return region;
    }

    public void setRegion(Region value) {
        final Region oldValue = this.region;
        this.region = value;
        firePropertyChange(REGION, oldValue, value);
    }

}
