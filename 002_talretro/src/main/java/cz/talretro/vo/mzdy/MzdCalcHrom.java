/*
 * Persists one row of pMzdCalcHrom, which links a required MzdCalcHlav to an input and an output
 * CisMzdSloz and carries a number cisRad, two required field names poleIn and poleOut, and two
 * optional codes. The mappings sit on the getters, so the JPA provider reads and writes the entity
 * through its accessors. Each setter stores the new value and then passes old and new to
 * firePropertyChange under the matching name constant. Rows go into the second-level cache, and
 * all three references load lazily.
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
 * allocationSize 1 makes the provider call seq_pMzdCalcHrom once for every inserted row instead of
 * reserving blocks of ids. BatchSize lets up to 100 uninitialized instances load in one query.
 * NONSTRICT_READ_WRITE caching takes no locks, so another session can briefly read a stale entry
 * after an update.
 */
@Entity
@Table(name = "pMzdCalcHrom")
@SequenceGenerator(name = "SEQ_PMZDCALCHROM", sequenceName = "seq_pMzdCalcHrom", allocationSize = 1)
@BatchSize(size = 100)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class MzdCalcHrom extends Ciselnik implements WSOrderable{
    
    private static final Logger LOG = LoggerFactory.getLogger(MzdCalcHrom.class);
    public static final boolean CACHEABLE = true;
    /**
     * Each constant equals its bean property name and is the event name that the matching setter
     * fires, so a renamed property needs its constant renamed too.
     */
    public static final String CIS_RAD = "cisRad";
    public static final String ZAOKR_JAK_K = "zaokrJakK";
    public static final String ZAOKR_NA_K = "zaokrNaK";
    public static final String POLE_IN = "poleIn";
    public static final String POLE_OUT = "poleOut";
    public static final String MZD_CALC_HLAV = "mzdCalcHlav";
    public static final String MZD_SLOZ_IN = "mzdSlozIn";
    public static final String MZD_SLOZ_OUT = "mzdSlozOut";
    // Atributy
    private int cisRad; 
    private String zaokrJakK; 
    private String zaokrNaK; 
    private String poleIn; 
    private String poleOut; 
    // lookup
    private MzdCalcHlav mzdCalcHlav;
    private CisMzdSloz mzdSlozIn;
    private CisMzdSloz mzdSlozOut;
   
    // --------------- lifecycle methods ---------------
    
    @Override
    protected void initDefaults(){
        super.initDefaults(); 
        // cisRad is set after the parent defaults to 0, the same value as the column default.
        this.cisRad = 0;
    }

    // --------------- property methods ---------------
    
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PMZDCALCHROM")
    @Column(name = "IdMzdCalchrom") 
    public int getId() {
        // Overridden only to carry the id mapping. Because @Id sits on a getter, the whole entity
        // uses property access, which is why every other mapping is on a getter as well.
        return super.getId();
    }

    /**
     * The column is not null with default 0, and the primitive int cannot hold null, so an
     * instance whose cisRad was never set stores 0.
     */
    @Column(name = "CisRad", nullable = false, unique = false, columnDefinition = "integer not null Default 0") 
    public int getCisRad() {
        return cisRad;
    } 
    public void setCisRad(int cisRad) {
        int oldCisRad = this.cisRad;
        this.cisRad = cisRad;
        // The event fires after the field is assigned, so a listener that calls the getter during
        // the event already sees the new value.
        firePropertyChange(CIS_RAD, oldCisRad, cisRad);
    }

    /**
     * zaokrJakK and zaokrNaK are optional text of up to 50 characters and may stay null.
     */
    @Column(name = "ZaokrJakK", nullable = true, unique = false, columnDefinition = "varchar (50)") 
    public String getZaokrJakK() {
        return zaokrJakK;
    } 
    public void setZaokrJakK(String zaokrJakK) {
        String oldZaokrJakK = this.zaokrJakK;
        this.zaokrJakK = zaokrJakK;
        firePropertyChange(ZAOKR_JAK_K, oldZaokrJakK, zaokrJakK);
    }

    @Column(name = "ZaokrNaK", nullable = true, unique = false, columnDefinition = "varchar (50)") 
    public String getZaokrNaK() {
        return zaokrNaK;
    } 
    public void setZaokrNaK(String zaokrNaK) {
        String oldZaokrNaK = this.zaokrNaK;
        this.zaokrNaK = zaokrNaK;
        firePropertyChange(ZAOKR_NA_K, oldZaokrNaK, zaokrNaK);
    }

    /**
     * poleIn and poleOut are declared not null, so both must be set before the entity is flushed,
     * even though the setters accept null.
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

    /**
     * All three references are required (optional = false). Each getter returns a lazy proxy that
     * a separate SELECT loads on first access, so touching it after the session has closed can
     * fail with a lazy initialization error.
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
     * mzdSlozIn and mzdSlozOut both point at CisMzdSloz but through separate join columns,
     * IdMzdSlozIn and IdMzdSlozOut, so nothing here stops the same component from sitting on both
     * sides.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdMzdSlozIn")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public CisMzdSloz getMzdSlozIn() {
        return mzdSlozIn;
    }

    public void setMzdSlozIn(CisMzdSloz mzdSlozIn) {
        CisMzdSloz oldMzdSlozIn = this.mzdSlozIn;
        this.mzdSlozIn = mzdSlozIn;
        firePropertyChange(MZD_SLOZ_IN, oldMzdSlozIn, mzdSlozIn);
    }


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
