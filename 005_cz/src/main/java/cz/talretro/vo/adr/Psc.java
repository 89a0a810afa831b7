package cz.talretro.vo.adr;

import cz.talretro.vo.RokCiselnik;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Poštovní směrovací číslo.
 */
@Entity
@Table(name = "aPsc")
@SequenceGenerator(name = "SEQ_APSC", sequenceName = "seq_aPsc", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Psc extends RokCiselnik {

    private static final Logger LOG = LoggerFactory.getLogger(Psc.class);
    /**
     * Kept true to match the NONSTRICT_READ_WRITE cache annotation. After an update, other
     * sessions may read the old cached values for a short time.
     */
    public static final boolean CACHEABLE = true;
    public static final String CAST_OBCE = "castObce";
    public static final String KOD_OKRESU = "kodOkresu";
    public static final String OKRES = "okres";
    public static final String OBEC = "obec";
    public static final String STAT = "stat";
    // attributes
    private String castObce;
    private String kodOkresu;
    private String okres;
    private String obec;
    // associations
    private Stat stat;

    @Override
    protected void initDefaults() {
        // Adds no defaults of its own, so all text columns and the state start as null.
        super.initDefaults();
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_APSC")
    @Column(name = "IdPsc")
    public int getId() {
        return super.getId();
    }

    /**
     * Vrátí část obce, kde je poštovní směrovací číslo platné.
     * @return Část obce, kde je poštovní směrovací číslo platné.
     */
    @Column(name = "CastObce", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getCastObce() {
        // All four text columns are varchar(50). A longer value is rejected when the database
        // writes it.
        return castObce;
    }

    /**
     * Nastaví část obce, kde je poštovní směrovací číslo platné.
     * @param castObce Část obce, kde je poštovní směrovací číslo platné.
     */
    public void setCastObce(String castObce) {
        String old = this.castObce;
        this.castObce = castObce;
        firePropertyChange(CAST_OBCE, old, this.castObce);
    }

    /**
     * Vrátí kód okresu.
     * @return Kód okresu.
     */
    @Column(name = "KodOkresu", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getKodOkresu() {
        return kodOkresu;
    }

    /**
     * Nastaví kód okresu.
     * @param kodOkresu Kód okresu.
     */
    public void setKodOkresu(String kodOkresu) {
        String old = this.kodOkresu;
        this.kodOkresu = kodOkresu;
        firePropertyChange(KOD_OKRESU, old, this.kodOkresu);
    }

    /**
     * Vrátí okres.
     * @return Okres.
     */
    @Column(name = "Okres", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getOkres() {
        return okres;
    }

    /**
     * Nastaví okres.
     * @param okres Okres.
     */
    public void setOkres(String okres) {
        String old = this.okres;
        this.okres = okres;
        firePropertyChange(OKRES, old, this.okres);
    }

    /**
     * Získá obec.
     * @return Obec.
     */
    @Column(name = "Obec", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getObec() {
        return obec;
    }

    /**
     * Nastaví obec.
     * @param obec Obec.
     */
    public void setObec(String obec) {
        String old = this.obec;
        this.obec = obec;
        firePropertyChange(OBEC, old, this.obec);
    }

    /**
     * Získá stát.
     * @return Stát.
     */
    @ManyToOne
    @JoinColumn(name = "IdStatu")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getStat() {
        // Optional link, so a postal code may have no state. It is loaded lazily through a proxy,
        // like the other associations.
        return stat;
    }

    /**
     * Nastaví stát.
     * @param stat Stát.
     */
    public void setStat(Stat stat) {
        Stat old = this.stat;
        this.stat = stat;
        firePropertyChange(STAT, old, this.stat);
    }
}
