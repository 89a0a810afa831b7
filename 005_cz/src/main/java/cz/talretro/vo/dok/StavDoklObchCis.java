/*
 * Maps an entity built on RokCiselnik to table dStavDoklObchCis. It adds a string stavUzivK, a
 * standard flag, an ordering number poradi and six independent boolean module flags. Every
 * property has a name constant, and each setter stores the value, then passes that constant with
 * the old and new value to firePropertyChange. initDefaults sets every property except stavUzivK.
 * Instances may be kept in the second-level cache with nonstrict read-write and are batch-loaded
 * 30 at a time.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.Standardable;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "dStavDoklObchCis")
@SequenceGenerator(name = "SEQ_DSTAVDOKLOBCHCIS", sequenceName = "seq_dStavDoklObchCis", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class StavDoklObchCis extends RokCiselnik implements Standardable {

    private static final Logger LOG = LoggerFactory.getLogger(StavDoklObchCis.class);

    /**
     * Priznak cachovani resp. zapisu do cache.
     */
    public static final boolean CACHEABLE = true;

    /**
     * Property names passed to firePropertyChange; each string equals the bean property name of
     * its getter, so listeners can match events against these constants.
     */
    public static final String STAV_UZIV_K = "stavUzivK"; // NOI18N
    /**
     * Id property.
     */
    public static final String STANDARD = "standard"; // NOI18N
    public static final String PORADI = "poradi"; // NOI18N
    public static final String MODUL_PPP = "modulPpp"; // NOI18N
    public static final String MODUL_PPV = "modulPpv"; // NOI18N
    public static final String MODUL_NAP = "modulNap"; // NOI18N
    public static final String MODUL_NAV = "modulNav"; // NOI18N
    public static final String MODUL_OBP = "modulObp"; // NOI18N
    public static final String MODUL_OBV = "modulObv"; // NOI18N

    /**
     * initDefaults gives stavUzivK no value, so it is null until set, while its column is declared
     * NOT NULL; it has to be set before the row is inserted.
     */
    private String stavUzivK;
    private boolean standard;

    /**
     * A primitive int, so it is 0 both by Java default and after initDefaults.
     */
    private int poradi;
    private boolean modulPpp;
    private boolean modulPpv;
    private boolean modulNap;
    private boolean modulNav;
    private boolean modulObp;
    private boolean modulObv;

    /**
     * Vstupni inicializace polozek.
     */
    @Override
    protected void initDefaults() {
        // The base class runs first so its fields are set before these; the values match the DDL
        // defaults (false and 0), so a new object and a row inserted without these columns agree.
        super.initDefaults();
        this.standard = false;
        this.poradi = 0;
        this.modulPpp = false;
        this.modulPpv = false;
        this.modulNap = false;
        this.modulNav = false;
        this.modulObp = false;
        this.modulObv = false;
    }

    /**
     * @inheritDoc
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DSTAVDOKLOBCHCIS")
    @Column(name = "IdStavDoklObchCis")
    public int getId() {
        // Ids come from seq_dStavDoklObchCis with allocationSize 1, one sequence call per insert.
        return super.getId();
    }

    /**
     * Vrati stavUzivK.
     *
     * @return stavUzivK
     */
    @Column(name = "StavUzivK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getStavUzivK() {
        // columnDefinition shapes only generated DDL as varchar(50) NOT NULL; the length is not
        // checked in Java.
        return stavUzivK;
    }

    /**
     * Nastavi stavUzivK.
     *
     * @param stavUzivK
     */
    public void setStavUzivK(String stavUzivK) {
        String oldValue = this.stavUzivK;
        String value = stavUzivK;

        this.stavUzivK = value;
        // Field first, then the event, so listeners see the new value through the getter.
        firePropertyChange(STAV_UZIV_K, oldValue, value);
    }

    /**
     * Vrati standard.
     *
     * @return standard
     */
    @Column(name = "Standard", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isStandard() {
        // Stored as boolean NOT NULL with default false, matching initDefaults.
        return standard;
    }

    /**
     * Nastavi standard.
     *
     * @param standard
     */
    public void setStandard(boolean standard) {
        boolean oldValue = this.standard;
        boolean value = standard;
        this.standard = value;
        firePropertyChange(STANDARD, oldValue, value);
    }

    /**
     * Vrati poradi.
     *
     * @return poradi
     */
    @Column(name = "Poradi", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getPoradi() {
        // Column default 0 in the DDL, the same value initDefaults sets.
        return poradi;
    }

    /**
     * Nastavi poradi.
     *
     * @param poradi
     */
    public void setPoradi(int poradi) {
        int oldValue = this.poradi;
        int value = poradi;
        this.poradi = value;
        firePropertyChange(PORADI, oldValue, value);
    }

    /**
     * Vrati modulPpp.
     *
     * @return modulPpp
     */
    @Column(name = "ModulPpp", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isModulPpp() {
        // Each Modul column is a nullable boolean defaulting to false; the six flags are
        // independent, so any combination of modules can be switched on for one state.
        return modulPpp;
    }

    /**
     * Nastavi modulPpp.
     *
     * @param modulPpp
     */
    public void setModulPpp(boolean modulPpp) {
        boolean oldValue = this.modulPpp;
        boolean value = modulPpp;
        this.modulPpp = value;
        // Reports MODUL_PPP; the other five module setters follow the same pattern with their own
        // constant.
        firePropertyChange(MODUL_PPP, oldValue, value);
    }

    /**
     * Vrati modulPpv.
     *
     * @return modulPpv
     */
    @Column(name = "ModulPpv", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isModulPpv() {
        return modulPpv;
    }

    /**
     * Nastavi modulPpv.
     *
     * @param modulPpv
     */
    public void setModulPpv(boolean modulPpv) {
        boolean oldValue = this.modulPpv;
        boolean value = modulPpv;
        this.modulPpv = value;
        firePropertyChange(MODUL_PPV, oldValue, value);
    }

    /**
     * Vrati modulNap.
     *
     * @return modulNap
     */
    @Column(name = "ModulNap", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isModulNap() {
        return modulNap;
    }

    /**
     * Nastavi modulNap.
     *
     * @param modulNap
     */
    public void setModulNap(boolean modulNap) {
        boolean oldValue = this.modulNap;
        boolean value = modulNap;
        this.modulNap = value;
        firePropertyChange(MODUL_NAP, oldValue, value);
    }

    /**
     * Vrati modulNav.
     *
     * @return modulNav
     */
    @Column(name = "ModulNav", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isModulNav() {
        return modulNav;
    }

    /**
     * Nastavi modulNav.
     *
     * @param modulNav
     */
    public void setModulNav(boolean modulNav) {
        boolean oldValue = this.modulNav;
        boolean value = modulNav;
        this.modulNav = value;
        firePropertyChange(MODUL_NAV, oldValue, value);
    }

    /**
     * Vrati modulObp.
     *
     * @return modulObp
     */
    @Column(name = "ModulObp", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isModulObp() {
        return modulObp;
    }

    /**
     * Nastavi modulObp.
     *
     * @param modulObp
     */
    public void setModulObp(boolean modulObp) {
        boolean oldValue = this.modulObp;
        boolean value = modulObp;
        this.modulObp = value;
        firePropertyChange(MODUL_OBP, oldValue, value);
    }

    /**
     * Vrati modulObv.
     *
     * @return modulObv
     */
    @Column(name = "ModulObv", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isModulObv() {
        return modulObv;
    }

    /**
     * Nastavi modulObv.
     *
     * @param modulObv
     */
    public void setModulObv(boolean modulObv) {
        boolean oldValue = this.modulObv;
        boolean value = modulObv;
        this.modulObv = value;
        // Same store-then-notify order as the other setters, using MODUL_OBV.
        firePropertyChange(MODUL_OBV, oldValue, value);
    }

}
