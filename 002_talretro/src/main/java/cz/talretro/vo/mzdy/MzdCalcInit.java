/*
 * Persists one row of pMzdCalcInit, which links a required MzdCalcHlav and a required output
 * CisMzdSloz and may be narrowed to a TypPracPom. It also carries input and output field names and
 * three optional codes: zdrojK, platnostK and zpracDatumK. Unlike MzdCalcHrom it has no input
 * component reference. Otherwise it follows the same pattern: mappings on getters, setters that
 * assign and then call firePropertyChange with the matching constant, lazy references and a
 * second-level cache.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.WSOrderable;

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
 * allocationSize 1 means one sequence call per inserted row. BatchSize groups up to 100 proxy
 * loads into one query. The NONSTRICT_READ_WRITE cache does not lock entries, so a concurrent
 * update may be read stale for a short time.
 */
@Entity
@Table(name = "pMzdCalcInit")
@SequenceGenerator(name = "SEQ_PMZDCALCINIT", sequenceName = "seq_pMzdCalcInit", allocationSize = 1)
@BatchSize(size = 100)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class MzdCalcInit extends Ciselnik implements WSOrderable{
    
    private static final Logger LOG = LoggerFactory.getLogger(MzdCalcInit.class);
    public static final boolean CACHEABLE = true;
    public static final String CIS_RAD = "cisRad";
    /**
     * Like the other constants, these strings must match the property names, because the setters
     * publish their changes under them.
     */
    public static final String ZDROJ_K = "zdrojK"; 
    public static final String POLE_IN = "poleIn";
    public static final String POLE_OUT = "poleOut";
    public static final String PLATNOST_K = "platnostK"; 
    public static final String ZPRAC_DATUM_K = "zpracDatumK"; 
    public static final String MZD_CALC_HLAV = "mzdCalcHlav";
    public static final String TYP_PRAC_POM = "typPracPom"; 
    public static final String MZD_SLOZ_OUT = "mzdSlozOut"; 
    
    // Atributy
    private int cisRad; 
    private String zdrojK; 
    private String poleIn; 
    private String poleOut; 
    private String platnostK; 
    private String zpracDatumK; 
    // lookup
    private MzdCalcHlav mzdCalcHlav;
    private TypPracPom typPracPom; 
    private CisMzdSloz mzdSlozOut;
   
    // --------------- lifecycle methods ---------------
    
    @Override
    protected void initDefaults(){
        super.initDefaults(); 
        // cisRad defaults to 0 after the parent defaults are applied, matching the column's
        // Default 0.
        this.cisRad = 0;
    }

    // --------------- property methods ---------------
    
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PMZDCALCINIT")
    @Column(name = "IdMzdCalcInit") 
    public int getId() {
        // This override only holds the id mapping for IdMzdCalcInit. Putting @Id on a getter is
        // what makes the entity use property access.
        return super.getId();
    }

    @Column(name = "CisRad", nullable = false, unique = false, columnDefinition = "integer not null Default 0") 
    public int getCisRad() {
        return cisRad;
    } 
    public void setCisRad(int cisRad) {
        int oldCisRad = this.cisRad;
        this.cisRad = cisRad;
        firePropertyChange(CIS_RAD, oldCisRad, cisRad);
    }

    /**
     * zdrojK, platnostK and zpracDatumK are nullable varchar(50) codes, and nothing in this class
     * checks their content.
     */
    @Column(name = "ZdrojK", nullable = true, unique = false, columnDefinition = "varchar (50)") 
    public String getZdrojK() {
        return zdrojK;
    } 
    public void setZdrojK(String zdrojK) {
        String oldZdrojK = this.zdrojK;
        this.zdrojK = zdrojK;
        firePropertyChange(ZDROJ_K, oldZdrojK, zdrojK);
    }

    
    /**
     * poleIn and poleOut are not null in the table, so both must be filled before flush even
     * though the setters accept null.
     */
    @Column(name = "PoleIn", nullable = false, unique = false, columnDefinition = "varchar (255) not null") 
    public String getPoleIn() {
        return poleIn;
    } 
    public void setPoleIn(String poleIn) {
        String oldPoleIn = this.poleIn;
        this.poleIn = poleIn;
        firePropertyChange(POLE_IN, oldPoleIn, poleIn);
    }

    @Column(name = "PoleOut", nullable = false, unique = false, columnDefinition = "varchar (255) not null") 
    public String getPoleOut() {
        return poleOut;
    } 
    public void setPoleOut(String poleOut) {
        String oldPoleOut = this.poleOut;
        this.poleOut = poleOut;
        firePropertyChange(POLE_OUT, oldPoleOut, poleOut);
    }

    @Column(name = "PlatnostK", nullable = true, unique = false, columnDefinition = "varchar (50)") 
    public String getPlatnostK() {
        return platnostK;
    } 
    public void setPlatnostK(String platnostK) {
        String oldPlatnostK = this.platnostK;
        this.platnostK = platnostK;
        firePropertyChange(PLATNOST_K, oldPlatnostK, platnostK);
    }

    @Column(name = "ZpracDatumK", nullable = true, unique = false, columnDefinition = "varchar (50)") 
    public String getZpracDatumK() {
        return zpracDatumK;
    } 
    public void setZpracDatumK(String zpracDatumK) {
        String oldZpracDatumK = this.zpracDatumK;
        this.zpracDatumK = zpracDatumK;
        firePropertyChange(ZPRAC_DATUM_K, oldZpracDatumK, zpracDatumK);
    }

    
    /**
     * This link is required: optional = false lets the provider assume the IdMzdCalcHlav foreign
     * key is always present.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdMzdCalcHlav")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MzdCalcHlav getMzdCalcHlav() {
        return mzdCalcHlav;
    }

    public void setMzdCalcHlav(MzdCalcHlav mzdCalcHlav) {
        MzdCalcHlav oldMzdCalcHlav = this.mzdCalcHlav;
        this.mzdCalcHlav = mzdCalcHlav;
        firePropertyChange(MZD_CALC_HLAV, oldMzdCalcHlav, mzdCalcHlav);
    }
    
    
    /**
     * This is the only optional reference here. Without optional = false, a null TypPracPom is
     * allowed and is stored as a null IdTypPracPom.
     */
    @ManyToOne
    @JoinColumn(name = "IdTypPracPom")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypPracPom getTypPracPom() { 
        return typPracPom;
    }
    
    public void setTypPracPom(TypPracPom typPracPom) {
        TypPracPom oldTypPracPom = this.typPracPom;
        this.typPracPom = typPracPom;
        // As in every setter, the event carries the previous reference, which may be null or a
        // proxy that has not been loaded yet.
        firePropertyChange(TYP_PRAC_POM, oldTypPracPom, typPracPom);
    }

    /**
     * The output component is required and is loaded lazily through a proxy by a separate SELECT
     * on first access.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdMzdSlozOut")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public CisMzdSloz getMzdSlozOut() {
        return mzdSlozOut;
    }

    public void setMzdSlozOut(CisMzdSloz mzdSlozOut) {
        CisMzdSloz oldMzdSlozOut = this.mzdSlozOut;
        this.mzdSlozOut = mzdSlozOut;
        firePropertyChange(MZD_SLOZ_OUT, oldMzdSlozOut, mzdSlozOut);
    }

}
