/*
 * Maps one row of sVyrobniCislo: a required code and Cenik, an optional Bsp kept as sklad, an
 * optional VyrobniCisloHlav, and six optional links to item rows. The links come in pairs named
 * Prijem and Vydej for PolSklad, PolFak and PolInt. Every link is a lazy proxy loaded by its own
 * SELECT. Six transient getters step from an item link to the document that holds it, so reading
 * them may load the item row. Each setter assigns the value first and then fires a change event
 * with the old and new objects under the matching constant.
 */
package cz.talretro.vo.skl;

import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.PolSklad;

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

@Entity
@Table(name = "sVyrobniCislo")
@SequenceGenerator(name = "SEQ_SVYROBNICISLO", sequenceName = "seq_sVyrobniCislo", allocationSize = 1)
public class VyrobniCislo  extends WSValueObject{

    private static final Logger LOG = LoggerFactory.getLogger(VyrobniCislo.class);

    public static final boolean CACHEABLE = false;

    /**
     * Names of the persisted properties, which the setters use as event keys.
     */
    public final static String KOD = "kod";
    public final static String CENIK = "cenik";
    public final static String SKLAD = "sklad";    
    public final static String ID_POL_SKLAD_PRIJEM = "idPolSkladPrijem";    
    public final static String ID_POL_SKLAD_VYDEJ = "idPolSkladVydej";
    public final static String ID_POL_FAK_PRIJEM = "idPolFakPrijem";    
    public final static String ID_POL_FAK_VYDEJ = "idPolFakVydej";
    public final static String ID_POL_INT_PRIJEM = "idPolIntPrijem";    
    public final static String ID_POL_INT_VYDEJ = "idPolIntVydej";
    public final static String VYROBNI_CISLO_HLAV = "vyrobniCisloHlav";    

    /**
     * Although their names start with id, the six item fields hold whole entities, not numbers;
     * the id part lives only in the column names.
     */
    private String kod;
    private Cenik cenik;
    private Bsp sklad;
    private PolSklad idPolSkladPrijem;
    private PolSklad idPolSkladVydej;
    private PolFak idPolFakPrijem;
    private PolFak idPolFakVydej;
    private PolInt idPolIntPrijem;
    private PolInt idPolIntVydej;
    private VyrobniCisloHlav vyrobniCisloHlav;

    /**
     * Names of the six derived document properties, matching the transient getters below; no
     * setter in this class fires them.
     */
    public final static String DOKL_FAK_PRIJEM = "doklFakPrijem";
    public final static String DOKL_FAK_VYDEJ = "doklFakVydej";
    public final static String DOKL_INT_PRIJEM = "doklIntPrijem";
    public final static String DOKL_INT_VYDEJ = "doklIntVydej";
    public final static String DOKL_SKLAD_PRIJEM = "doklSkladPrijem";
    public final static String DOKL_SKLAD_VYDEJ = "doklSkladVydej";
    

    @Override
    protected void initDefaults() {
    	super.initDefaults();
    }
    
    /**
     * Returns the code unchanged, so an object whose code is not yet set gives null here.
     */
    @Override
    public String toString() {
      return getKod();
    }

    /**
     * Not mapped. Returns the DoklFak of the linked item, or null when no item is linked; for
     * example, a null idPolFakPrijem gives null with no database load. The other five getters
     * follow the same rule for their own link.
     */
    @Transient
    public DoklFak getDoklFakPrijem() {
      return (idPolFakPrijem != null ? idPolFakPrijem.getDoklFak() : null);  
    } 

    @Transient
    public DoklFak getDoklFakVydej() {
      return (idPolFakVydej != null ? idPolFakVydej.getDoklFak() : null);  
    } 


    @Transient
    public DoklInt getDoklIntPrijem() {
      return (idPolIntPrijem != null ? idPolIntPrijem.getDoklInt() : null);  
    } 

    @Transient
    public DoklInt getDoklIntVydej() {
      return (idPolIntVydej != null ? idPolIntVydej.getDoklInt() : null);  
    } 
    
    
    @Transient
    public DoklSklad getDoklSkladPrijem() {
      return (idPolSkladPrijem != null ? idPolSkladPrijem.getDoklSklad() : null);  
    }

   @Transient
    public DoklSklad getDoklSkladVydej() {
      return (idPolSkladVydej != null ? idPolSkladVydej.getDoklSklad() : null);  
    }
    
    /**
     * Maps the inherited id on column Idvyrobnicislo and draws new values from SEQ_SVYROBNICISLO.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SVYROBNICISLO")
    @Column(name="Idvyrobnicislo")    
    public int getId() {
    	return super.getId();
    }

    /**
     * The code is required but not unique, so two rows may share one code.
     */
    @Column(name="Kod", nullable=false, unique=false)
    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        String newValue = kod;
        String oldValue = this.kod;        
        this.kod = newValue;
        firePropertyChange(KOD, oldValue, newValue);
    }

    //getter/setter pro Cenik
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdCenik")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() {
        // The mapping marks this link optional = false, so a row without a cenik cannot be stored;
        // the other links here may be null.
        return cenik;
    }

    public void setCenik(Cenik cenik) {
        Cenik newValue = cenik;
        Cenik oldValue = this.cenik;        
        this.cenik = newValue;
        firePropertyChange(CENIK, oldValue, newValue);
    }
    
    //getter/setter pro Bsp
    @ManyToOne
    @JoinColumn(name = "IdSkladu")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Bsp getSklad() {
        // Optional link to a Bsp row through column IdSkladu; a null value leaves that column
        // empty.
        return sklad;
    }

    public void setSklad(Bsp sklad) {
        Bsp newValue = sklad;
        Bsp oldValue = this.sklad;        
        this.sklad = newValue;
        firePropertyChange(SKLAD, oldValue, newValue);
    }

    //getter/setter pro PolSklad
    @ManyToOne
    @JoinColumn(name = "IdPolSkladPrijem")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PolSklad getIdPolSkladPrijem() {
        // Any of the six item links can be null, and the matching transient getter then returns
        // null for that side.
        return idPolSkladPrijem;
    }

    public void setIdPolSkladPrijem(PolSklad polSklad) {
        PolSklad newValue = polSklad;
        PolSklad oldValue = this.idPolSkladPrijem;        
        this.idPolSkladPrijem = newValue;
        firePropertyChange(ID_POL_SKLAD_PRIJEM, oldValue, newValue);
    }
    
    
    @ManyToOne
    @JoinColumn(name = "IdPolSkladVydej")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PolSklad getIdPolSkladVydej() {
        return idPolSkladVydej;
    }

    public void setIdPolSkladVydej(PolSklad polSklad) {
        PolSklad newValue = polSklad;
        PolSklad oldValue = this.idPolSkladVydej;        
        this.idPolSkladVydej = newValue;
        firePropertyChange(ID_POL_SKLAD_VYDEJ, oldValue, newValue);
    }
    
    
    //getter/setter pro PolFak
    @ManyToOne
    @JoinColumn(name = "IdPolFakPrijem")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PolFak getIdPolFakPrijem() {
        return idPolFakPrijem;
    }

    public void setIdPolFakPrijem(PolFak polFak) {
        PolFak newValue = polFak;
        PolFak oldValue = this.idPolFakPrijem;        
        this.idPolFakPrijem = newValue;
        firePropertyChange(ID_POL_FAK_PRIJEM, oldValue, newValue);
    }
    
    
    @ManyToOne
    @JoinColumn(name = "IdPolFakVydej")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PolFak getIdPolFakVydej() {
        return idPolFakVydej;
    }

    public void setIdPolFakVydej(PolFak polFak) {
        PolFak newValue = polFak;
        PolFak oldValue = this.idPolFakVydej;        
        this.idPolFakVydej = newValue;
        firePropertyChange(ID_POL_FAK_VYDEJ, oldValue, newValue);
    }
    
    //getter/setter pro PolInt
    @ManyToOne
    @JoinColumn(name = "IdPolIntPrijem")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PolInt getIdPolIntPrijem() {
        return idPolIntPrijem;
    }

    public void setIdPolIntPrijem(PolInt polInt) {
        PolInt newValue = polInt;
        PolInt oldValue = this.idPolIntPrijem;        
        this.idPolIntPrijem = newValue;
        firePropertyChange(ID_POL_INT_PRIJEM, oldValue, newValue);
    }
    
    
    @ManyToOne
    @JoinColumn(name = "IdPolIntVydej")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PolInt getIdPolIntVydej() {
        return idPolIntVydej;
    }

    public void setIdPolIntVydej(PolInt polInt) {
        PolInt newValue = polInt;
        PolInt oldValue = this.idPolIntVydej;        
        this.idPolIntVydej = newValue;
        firePropertyChange(ID_POL_INT_VYDEJ, oldValue, newValue);
    }
    
    
    /**
     * Link to the header row on IdVyrobniCisloHlav; unlike cenik it is optional, so a row can
     * exist without a header.
     */
    @ManyToOne
    @JoinColumn(name = "IdVyrobniCisloHlav")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public VyrobniCisloHlav getVyrobniCisloHlav() {
        return vyrobniCisloHlav;
    }

    public void setVyrobniCisloHlav(VyrobniCisloHlav vyrobniCisloHlav) {
        VyrobniCisloHlav newValue = vyrobniCisloHlav;
        VyrobniCisloHlav oldValue = this.vyrobniCisloHlav;        
        this.vyrobniCisloHlav = newValue;
        firePropertyChange(VYROBNI_CISLO_HLAV, oldValue, newValue);
    }
    
    
    
}
