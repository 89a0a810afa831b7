/*
 * Persists one row of pMzdVazbaZav, which ties a year, a month and a vyznamK code to an OsobaHlav
 * and to any of DoklFak, PolFak and DoklInt. Every reference is optional and lazily proxied, so a
 * row can carry any subset of them. The class extends WSVersionedValueObject rather than Ciselnik
 * and declares neither a second-level cache nor a batch size. Its setters follow the
 * assign-then-firePropertyChange pattern used across these entities.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.PolFak;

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
 * Tabulky pro mzdy zavodu
 */
@Entity
@Table(name = "pMzdVazbaZav")
@SequenceGenerator(name = "SEQ_PMZDVAZBAZAV", sequenceName = "seq_pMzdVazbaZav", allocationSize = 1)
public class MzdVazbaZav extends WSVersionedValueObject {

    private static final Logger LOG = LoggerFactory.getLogger(MzdVazbaZav.class);
    public static final boolean CACHEABLE = false;
    /**
     * These property-name constants serve as the event names fired by the setters and must match
     * the bean properties.
     */
    public static final String ROK = "rok";
    public static final String MESIC = "mesic";
    public static final String VYZNAM_K = "vyznamK";
    public static final String OSOBA = "osoba";
    public static final String DOKL_FAK = "doklFak";
    public static final String POL_FAK = "polFak";
    public static final String DOKL_INT = "doklInt";
    // Atributy
    private Integer rok;
    private int mesic;
    private String vyznamK;
    // lookup
    private cz.talretro.vo.mzdy.OsobaHlav osoba;
    private cz.talretro.vo.dok.DoklFak doklFak;
    private cz.talretro.vo.dok.PolFak polFak;
    private cz.talretro.vo.dok.DoklInt doklInt;

    //   ---------- methods ----------- 
    
    @Override
    protected void initDefaults() {
        // Only mesic gets a default, 0, which matches its column default; rok is left null.
        super.initDefaults(); this.mesic = 0;
    }
    
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PMZDVAZBAZAV")
    @Column(name = "IdMzdVazbaZav")
    public int getId() {
        // The id comes from seq_pMzdVazbaZav, one value per insert. The annotation on this getter
        // puts the entity into property access.
        return super.getId();
    }
    
    /**
     * rok is an Integer, so a missing year stays null and is stored as null in the nullable
     * column.
     */
    @Column(name = "Rok", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getRok() {
        return rok;
    }
    public void setRok(Integer rok) {
        Integer oldRok = this.rok;
        this.rok = rok;
        firePropertyChange(ROK, oldRok, rok);
    }
    
    /**
     * mesic is a primitive int mapped to a nullable smallint column, so an unset value is written
     * as 0 rather than null.
     */
    @Column(name = "Mesic", nullable = true, unique = false, columnDefinition = "smallint Default 0")
    public int getMesic() {
        return mesic;
    }
    public void setMesic(int mesic) {
        int oldMesic = this.mesic;
        this.mesic = mesic;
        firePropertyChange(MESIC, oldMesic, mesic);
    }
    
    @Column(name = "VyznamK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getVyznamK() {
        return vyznamK;
    }
    public void setVyznamK(String vyznamK) {
        String oldVyznamK = this.vyznamK;
        this.vyznamK = vyznamK;
        firePropertyChange(VYZNAM_K, oldVyznamK, vyznamK);
    }

    /**
     * None of the four links sets optional = false, so any of them may be null. Each getter
     * returns a proxy that a separate SELECT loads when it is first used.
     */
    @ManyToOne
    @JoinColumn(name = "IdOsoba")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public OsobaHlav getOsoba() {
        return osoba;
    }
    /**
     * Here and in the other reference setters, the old reference is kept in oldValue before
     * assignment, so listeners receive both the previous and the new value.
     */
    public void setOsoba(OsobaHlav osoba) {
        OsobaHlav oldValue = this.osoba;
        this.osoba = osoba;
        firePropertyChange(OSOBA, oldValue, osoba);
    }

    @ManyToOne
    @JoinColumn(name = "IdDoklFak")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklFak getDoklFak() {
        return doklFak;
    }
    public void setDoklFak(DoklFak doklFak) {
        DoklFak oldValue = this.doklFak;
        this.doklFak = doklFak;
        firePropertyChange(DOKL_FAK, oldValue, doklFak);
    }

    @ManyToOne
    @JoinColumn(name = "IdPolFak")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PolFak getPolFak() {
        return polFak;
    }
    public void setPolFak(PolFak polFak) {
        PolFak oldValue = this.polFak;
        this.polFak = polFak;
        firePropertyChange(POL_FAK, oldValue, polFak);
    }

    @ManyToOne
    @JoinColumn(name = "IdDoklInt")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklInt getDoklInt() {
        return doklInt;
    }
    public void setDoklInt(DoklInt doklInt) {
        DoklInt oldValue = this.doklInt;
        this.doklInt = doklInt;
        firePropertyChange(DOKL_INT, oldValue, doklInt);
    }
}
