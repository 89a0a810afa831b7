/*
 * Abstract mapped base that adds a postal address, phone, mobile, fax, e-mail and web fields, and
 * links to a country and a region, on top of RokCiselnik; every entity extending it gets these
 * columns in its own table. Each setter stores the new value and then calls the inherited
 * firePropertyChange with the old and new value under a lowercase property name. Stat and Region
 * are lazy many-to-one references, loaded by a separate select on first use instead of being
 * joined with the owning row.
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
public abstract class AdrCiselnik extends RokCiselnik implements
        Adresable, Kontaktable, Regionable {

    private static final Logger LOG = LoggerFactory.getLogger(AdrCiselnik.class);
    /**
     * These are the property names that the setters pass to firePropertyChange. The address names
     * repeat the values of the same-named constants in Adresable, and these declarations hide
     * those constants inside this class.
     */
    public static final String ULICE = "ulice";
    public static final String MESTO = "mesto";
    public static final String PSC = "psc";
    public static final String TEL = "tel";
    public static final String MOBIL = "mobil";
    public static final String FAX = "fax";
    public static final String EMAIL = "email";
    public static final String WWW = "www";
    // Field property
    public static final String ULICE_EN = "street";
    public static final String MESTO_EN = "city";
    public static final String PSC_EN = "postCode";
    public static final String TEL_EN = "phone";
    public static final String MOBIL_EN = "mobile";
    public static final String FAX_EN = "fax";
    public static final String EMAIL_EN = "email";
    public static final String WWW_EN = "www";
    /**
     * STAT and REGION are the names fired by setStat and setRegion. STAT_EN and REGION_EN are
     * their English counterparts, and the region name is the same in both.
     */
    public static final String STAT = "stat";
    public static final String REGION = "region";
    public static final String STAT_EN = "country";
    public static final String REGION_EN = "region";
    
    private String ulice;
    private String mesto;
    private String psc;
    private String tel;
    private String mobil;
    private String fax;
    private String email;
    private String www;
    private Stat stat;
    private Region region;

    /**
     * Adds no defaults of its own, so every address and contact field starts as null; the call
     * only keeps the parent's initialisation.
     */
    protected void initDefaults() {
        super.initDefaults();
    }

    /**
     * Every address and contact column is an optional varchar(255); nothing here trims, validates
     * format or limits length before the value reaches the database.
     */
    @Column(name = "Ulice", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getUlice() {
        return ulice;
    }

    public void setUlice(String value) {
        // The old value is read before assignment so the change event carries both states; the
        // field is written before firing, so anything notified that reads getUlice sees the new
        // value.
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

    @Column(name = "Tel", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getTel() {
        return tel;
    }

    public void setTel(String value) {
        final String oldValue = this.tel;
        this.tel = value;
        firePropertyChange(TEL, oldValue, value);
    }

    @Column(name = "Mobil", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getMobil() {
        return mobil;
    }

    public void setMobil(String value) {
        final String oldValue = this.mobil;
        this.mobil = value;
        firePropertyChange(MOBIL, oldValue, value);
    }

    @Column(name = "Fax", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getFax() {
        return fax;
    }

    public void setFax(String value) {
        final String oldValue = this.fax;
        this.fax = value;
        firePropertyChange(FAX, oldValue, value);
    }

    @Column(name = "Email", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getEmail() {
        return email;
    }

    public void setEmail(String value) {
        final String oldValue = this.email;
        this.email = value;
        firePropertyChange(EMAIL, oldValue, value);
    }

    @Column(name = "Www", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getWww() {
        return www;
    }

    public void setWww(String value) {
        final String oldValue = this.www;
        this.www = value;
        firePropertyChange(WWW, oldValue, value);
    }

    /**
     * Country reference through the IdStatu foreign key. PROXY laziness with SELECT fetching
     * returns a placeholder, and the Stat row is read by its own query on first access, which
     * needs an open persistence session.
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

    /**
     * Same lazy pattern as getStat, joined on Idregion; region is held independently of stat, and
     * nothing here checks that the region belongs to the chosen country.
     */
    @ManyToOne
    @JoinColumn(name = "Idregion")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Region getRegion() {
        return region;
    }

    /**
     * Null is passed through unchanged, so clearing the region fires a change from the old Region
     * to null.
     */
    public void setRegion(Region value) {
        final Region oldValue = this.region;
        this.region = value;
        firePropertyChange(REGION, oldValue, value);
    }
}
