/*
 * Maps an entity with no @Table, so it reads the table named after the entity, keyed by IdSmlouvy
 * with no id generator. The same IdSmlouvy column joins back to the owning Smlouva and to
 * PolSmlouvy rows, all with insertable and updatable false, so those links always follow the
 * stored id. The other fields are typDoklFakSplatDny, poslDatSplat, firma_nazev and three lazily
 * proxied references. Each setter stores the new value and then calls firePropertyChange with its
 * name constant, old and new value.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Stredisko;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Transient;

import java.util.Calendar;
import java.util.Set;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Filter;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
public class SmlouvaView extends SmlouvaAbstract {

    private static final Logger LOG = LoggerFactory.getLogger(Smlouva.class);

    /**
     * Priznak cachovani resp. zapisu do cache.
     */
    public static final boolean CACHEABLE = false;
    /**
     * id property
     */
    public static final String TYP_DOKL_FAK_SPLAT_DNY = "typDoklFakSplatDny";
    /**
     * id property
     */
    public static final String POSL_DAT_SPLAT = "poslDatSplat";
    /**
     * id property
     */
    public static final String FIRMA_NAZEV = "firma_nazev";
    /**
     * id property
     */
    public static final String SMLOUVA = "smlouva";
    /**
     * id property
     */
    public static final String TYP_DOKL_FAK_STREDISKO = "typDoklFakStredisko";
    /**
     * id property
     */
    public static final String TYP_DOKL_FAK_CINNOST = "typDoklFakCinnost";
    /**
     * id property
     */
    public static final String TYP_DOKL_FAK_BSP_BAN = "typDoklFakBspBan";
    /**
     * Typovy splatnostni den - jen u celkove smlouvy
     */
    private Integer typDoklFakSplatDny;
    /**
     * Posledni datum splatnosti
     */
    private Calendar poslDatSplat;
    /**
     * Nazev firmy smlouvy
     */
    private String firma_nazev;
    /**
     * Celkova smlouva.
     */
    private Smlouva smlouva;
    /**
     * The three typDoklFak references are optional many-to-one links; each is a proxy filled by
     * its own SELECT on first access.
     */
    private Stredisko typDoklFakStredisko;
    private Cinnost typDoklFakCinnost;
    private Bsp typDoklFakBspBan;

    /**
     * Vrati master.
     *
     */
    @Transient
    public Smlouva getMaster() {
        // Same object as getSmlouva; @Transient keeps Hibernate from mapping it as a second
        // property.
        return getSmlouva();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
    }

    /**
     * @inheritDoc
     */
    @Override
    @Id
    @Column(name = "IdSmlouvy")
    public int getId() {
        // No @GeneratedValue: the id is taken as stored in IdSmlouvy, which also serves as the
        // join column to Smlouva and the item rows.
        return super.getId();
    }

    /**
     * Typovy splatnostni den - jen u celkove smlouvy
     *
     *
     */
    @Column(name = "TypDoklFakSplatDny")
    public Integer getTypDoklFakSplatDny() {
        // Boxed Integer, so a NULL column stays null instead of turning into 0.
        return typDoklFakSplatDny;
    }

    /**
     * @param typDoklFakSplatDny the typDoklFakSplatDny to set
     */
    public void setTypDoklFakSplatDny(Integer typDoklFakSplatDny) {

        // The old value is captured before assignment so the event reports the transition; the
        // field is written before firing, so a listener reading the getter sees the new value.
        Integer oldValue = this.typDoklFakSplatDny;
        Integer newValue = typDoklFakSplatDny;
        this.typDoklFakSplatDny = newValue;
        firePropertyChange(TYP_DOKL_FAK_SPLAT_DNY, oldValue, newValue);
    }

    /**
     * @return the poslDatSplat
     */
    @Column(name = "PoslDatSplat")
    public Calendar getPoslDatSplat() {
        // Returns the stored Calendar itself, so changing it in place skips firePropertyChange.
        return poslDatSplat;
    }

    /**
     * @param poslDatSplat the poslDatSplat to set
     */
    public void setPoslDatSplat(Calendar poslDatSplat) {

        Calendar oldValue = this.poslDatSplat;
        Calendar newValue = poslDatSplat;
        this.poslDatSplat = newValue;
        firePropertyChange(POSL_DAT_SPLAT, oldValue, newValue);
    }

    /**
     * firma smlouvy
     *
     * @return nazev firmy
     */
    @Column(name = "Firma_nazev")
    public String getFirma_nazev() {
        return firma_nazev;
    }

    /**
     * @param firma_nazev
     */
    public void setFirma_nazev(String firma_nazev) {
        String oldValue = this.firma_nazev;
        String newValue = firma_nazev;
        this.firma_nazev = newValue;
        firePropertyChange(FIRMA_NAZEV, oldValue, newValue);
    }

    /**
     * Vrati celkovou smlouvu.
     *
     * @return smlouva
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdSmlouvy", insertable = false, updatable = false)
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Smlouva getSmlouva() {
        // A mandatory link over the entity's own id column, fetched lazily as a proxy with a
        // separate SELECT when first touched.
        return smlouva;
    }

    /**
     * Nastavi celkovou smlouvu
     *
     * @param smlouva
     */
    public void setSmlouva(Smlouva smlouva) {
        Smlouva oldValue = this.smlouva;
        Smlouva newValue = smlouva;
        this.smlouva = newValue;
        // The join column is neither insertable nor updatable, so assigning another Smlouva
        // changes only this object and fires the event; the stored link still follows IdSmlouvy.
        firePropertyChange(SMLOUVA, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdStredTypDoklFak")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stredisko getTypDoklFakStredisko() {
        return typDoklFakStredisko;
    }

    public void setTypDoklFakStredisko(Stredisko typDoklFakStredisko) {
        Stredisko oldValue = this.typDoklFakStredisko;
        Stredisko newValue = typDoklFakStredisko;
        this.typDoklFakStredisko = newValue;
        firePropertyChange(TYP_DOKL_FAK_STREDISKO, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdCinnostTypDoklFak")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cinnost getTypDoklFakCinnost() {
        return typDoklFakCinnost;
    }

    public void setTypDoklFakCinnost(Cinnost typDoklFakCinnost) {
        Cinnost oldValue = this.typDoklFakCinnost;
        Cinnost newValue = typDoklFakCinnost;
        this.typDoklFakCinnost = newValue;
        firePropertyChange(TYP_DOKL_FAK_CINNOST, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdBspBanTypDoklFak")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Bsp getTypDoklFakBspBan() {
        return typDoklFakBspBan;
    }

    /**
     * @param typDoklFakBspBan
     */
    public void setTypDoklFakBspBan(Bsp typDoklFakBspBan) {
        Bsp oldValue = this.typDoklFakBspBan;
        Bsp newValue = typDoklFakBspBan;
        this.typDoklFakBspBan = newValue;
        // Same store-then-notify order as the other setters, with TYP_DOKL_FAK_BSP_BAN as the
        // property name.
        firePropertyChange(TYP_DOKL_FAK_BSP_BAN, oldValue, newValue);
    }

    /**
     * @inheritDoc
     */
    @Override
    @OneToMany
    @JoinColumn(name = "IdSmlouvy", insertable = false, updatable = false)
    @LazyCollection(LazyCollectionOption.TRUE)
    @Filter(name = "fixedCollectionFilter", condition = "extGener='false'")
    public Set<PolSmlouvy> getPolozkySmlouvy() {
        // Unlike Smlouva, this is a join-column mapping without mappedBy, cascade or @OrderBy, so
        // item order is whatever the database returns; with fixedCollectionFilter off both sets
        // hold the same rows.
        return super.getPolozkySmlouvy();
    }

    /**
     * @inheritDoc
     */
    @Override
    @OneToMany
    @JoinColumn(name = "IdSmlouvy", insertable = false, updatable = false)
    @LazyCollection(LazyCollectionOption.TRUE)
    @Filter(name = "fixedCollectionFilter", condition = "extGener='true'")
    public Set<PolSmlouvy> getPolozkySmlouvyExt() {
        // Counterpart of getPolozkySmlouvy that keeps extGener 'true' items while the filter is
        // enabled.
        return super.getPolozkySmlouvyExt();
    }

}
