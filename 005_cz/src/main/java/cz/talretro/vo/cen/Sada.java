/*
 * Maps table cSady as a JPA entity holding a quantity mnozMj, a baleniId, a note, two required
 * Cenik links and a set of UctoExtId rows, and implements Baleniable so BaleniableBL can work on
 * it. It also exposes mnozBaleni, a transient value derived from mnozMj. setMnozMj raises a
 * recalculation flag, getMnozBaleni recomputes through BaleniableBL.getMnozBaleni while the flag
 * is up, and setMnozBaleni stores the result and lowers the flag. Every setter except setExtIds
 * fires a change event with the old and new values.
 */
package cz.talretro.vo.cen;

import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.vo.Baleniable;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.w.UctoExtId;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Polozka sady cenikovych polozek.
 */
@Entity
@Table(name="cSady")                
@SequenceGenerator(name="SEQ_CSADY", sequenceName="seq_cSady", allocationSize=1)
public class Sada extends WSVersionedValueObject implements ExtIdsHaving, Baleniable{        
            
   @SuppressWarnings("unused")	
   private static final Logger LOG = LoggerFactory.getLogger(Sada.class);
   
   @SuppressWarnings("unused")   
   public static final boolean CACHEABLE = false;
           
   
    /**    
     * Mnozstvi v mernych jednotkach.          
     */		
	public static final String MNOZ_MJ = "mnozMj";
	
    /**    
     * Poznamka k sade.          
     */		
	public static final String POZNAM = "poznam";
	/**    
     * Id baleni.          
     */		
	public static final String BALENI_ID = "baleniId";
	
	/**    
     * Mnozstvi baleni.          
     */		
	public static final String MNOZ_BALENI = "mnozBaleni";
	
    /**    
     * Cenik, ve kterem je vedene cislo teto sady.          
     */		
	public static final String CENIK_SADA = "cenikSada";
	
    /**    
     * Cenik, jenz je zastupcem (definici) teto sady.          
     */		
	public static final String CENIK = "cenik";
		   
	    /**    
     * Externi identifikatory ucetnich systemu          
     */		
	public static final String EXT_IDS_SET = "extIds";	    

           
    /**
     * mnozMj is the persisted quantity that mnozBaleni is derived from. mnozBaleni is never
     * written to the table.
     */
    private double mnozMj;
    private String poznam;
    private int baleniId;
    /**
     * Mnoz. baleni.
     */
    private double mnozBaleni;
    private Cenik cenikSada;
    private Cenik cenik;
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
    

	@Override
	protected void initDefaults(){
        super.initDefaults();

        // The zeros match the DDL defaults of MnozMj and BaleniId. The fields are assigned
        // directly, not through the setters, so the recalculation flag is left untouched here.
        this.mnozMj = 0d;        
        this.baleniId = 0;
        this.mnozBaleni = 0d;
	}
    
	/** Identifikator sady
     */ 
    @Override
    @Id
    @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_CSADY")
    @Column(name="IdSady")
    public int getId() {
        // allocationSize=1 means each insert takes exactly one value from seq_cSady.
        return super.getId();
    }                
        
    /**
     * Mnozstvi v mernych jednotkach.
     * 
     * @return MnozMj
     */
    @Override	
    @Column(name="MnozMj", nullable=false, unique=false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getMnozMj() { return this.mnozMj; }
    
    @Override
	public void setMnozMj(double mnozMj) {       
	        
		double oldMnozMj = this.mnozMj;                 		

        this.mnozMj = mnozMj;
        // The flag is raised before MNOZ_MJ is fired, so a listener that reads getMnozBaleni
        // during the event gets a value computed from the new mnozMj. Hibernate loads through this
        // setter, so a freshly loaded row also computes mnozBaleni on its first read. Example:
        // setMnozMj(12) raises the flag; the next getMnozBaleni calls
        // BaleniableBL.getMnozBaleni(this, 12.0), stores the result and clears the flag; later
        // reads return that stored value.
        setNeedInitVirtualProperty(MNOZ_BALENI, true);
			        
		firePropertyChange(MNOZ_MJ, oldMnozMj, mnozMj);        
		        
	}    
        
    /**
     * Poznamka k sade.
     * 
     * @return Poznam
     */
    @Column(name="Poznam", nullable=true, unique=false, columnDefinition = "text")
    public String getPoznam() { return this.poznam; }
    
	public void setPoznam(String poznam) {       
	        
		String oldPoznam = this.poznam;                 		

        this.poznam = poznam;
			        
		firePropertyChange(POZNAM, oldPoznam, poznam);        
		        
	}
	
	@Override
    @Column(name="BaleniId", nullable=false, unique=false, columnDefinition = "integer not null Default 0")
	public int getBaleniId() {
		return baleniId;
	}

	@Override
	public void setBaleniId(int baleniId) {
		// The old value goes into the event. setBaleniId does not mark mnozBaleni for
		// recalculation: postValBaleniId keeps the package count and recomputes mnozMj from it.
		int oldBaleniId = this.baleniId;
        this.baleniId = baleniId;			        
		firePropertyChange(BALENI_ID, oldBaleniId, baleniId);
	}

	@Transient
	@Override
	public double getMnozBaleni() {
		// mnozBaleni is computed from mnozMj on the first read while the flag is raised. setMnozMj
		// raises the flag again, so the stored value is recalculated; setBaleniId does not.
		if (this.isNeedInitVirtualProperty(MNOZ_BALENI)){
			// Going through setMnozBaleni instead of assigning the field clears the flag and fires
			// MNOZ_BALENI, so a computation triggered by a plain read is still announced to
			// listeners.
			this.setMnozBaleni(BaleniableBL.getMnozBaleni(this, getMnozMj()));
		} 
		// With the flag down, this returns the last stored value, whether it came from
		// setMnozBaleni or from an earlier computation.
		return this.mnozBaleni;
	}

	@Override
	public void setMnozBaleni(double mnozBaleni) {
		double oldMnozBaleni = this.mnozBaleni;                 		
        this.mnozBaleni = mnozBaleni;
        // The flag is lowered before the event, so a listener calling getMnozBaleni gets this
        // value instead of starting another computation. mnozMj is not changed here.
        setNeedInitVirtualProperty(MNOZ_BALENI, false);
		firePropertyChange(MNOZ_BALENI, oldMnozBaleni, mnozBaleni);
	}    
    
    /**
     * Cenik, ve kterem je vedene cislo teto sady.
     * 
     * @return IdCenikSada
     */
    @ManyToOne(optional = false)
    @JoinColumn(name="IdCenikSada")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenikSada() { return this.cenikSada; }
    
	/**
	 * cenikSada maps to IdCenikSada and cenik maps to IdCenik. Both are required and lazily
	 * proxied, so either may need its own select on first use.
	 */
	public void setCenikSada(Cenik cenikSada) {       
	        
		Cenik oldCenikSada = this.cenikSada;                 		

        this.cenikSada = cenikSada;
			        
		firePropertyChange(CENIK_SADA, oldCenikSada, cenikSada);        
		        
	}    
        
    /**
     * Cenik, jenz je zastupcem (definici) teto sady.
     * 
     * @return IdCenik
     */
    @Override
    @ManyToOne(optional = false)
    @JoinColumn(name="IdCenik")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() { return this.cenik; }
    
    @Override
	public void setCenik(Cenik cenik) {       
	        
		Cenik oldCenik = this.cenik;                 		

        this.cenik = cenik;
			        
		firePropertyChange(CENIK, oldCenik, cenik);        
		        
	}    
        
	  /**
     * Externi id	          
     * 	      
     */	     
    @Override
    @OneToMany( mappedBy = "sada", orphanRemoval=true)
		@Cascade(CascadeType.ALL)
		@LazyCollection(LazyCollectionOption.TRUE)
		@OrderBy("id")
		@Where(clause = "idSady is not null")  
    public Set<UctoExtId> getExtIds() { 
    	
    	// The foreign key lives on UctoExtId.sada (mappedBy). Cascade ALL with orphanRemoval
    	// deletes any element removed from this set at flush, and the @Where clause loads only
    	// rows whose idSady is not null.
    	firePropertyAccess(EXT_IDS_SET, this.extIds);
    	    
    	// Returns the live collection rather than a copy, so callers edit the persistent set
    	// directly.
    	return this.extIds; 
    }

	public void setExtIds(Set<UctoExtId> extIds) {
		// Replaces the reference without firing an event; Hibernate uses this to install its own
		// collection when loading.
		this.extIds = extIds;
	}  
    
}
