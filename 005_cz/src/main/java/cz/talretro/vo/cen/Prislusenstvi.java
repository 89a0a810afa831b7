/*
 * Maps table cPrislusenstvi as a JPA entity with a note and two required, lazily proxied links to
 * Cenik, with ids drawn one at a time from seq_cPrislusenstvi. The mapping sits on the getters, so
 * Hibernate goes through these accessors. Every setter captures the old value, assigns the new
 * one, then calls firePropertyChange with the matching name constant.
 */
package cz.talretro.vo.cen;

import cz.talretro.vo.WSVersionedValueObject;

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
 * Prislusenstvi polozek cenikovych.
 */
@Entity
@Table(name="cPrislusenstvi")                
@SequenceGenerator(name="SEQ_CPRISLUSENSTVI", sequenceName="seq_cPrislusenstvi", allocationSize=1)
public class Prislusenstvi extends WSVersionedValueObject{        
            
   @SuppressWarnings("unused")	
   private static final Logger LOG = LoggerFactory.getLogger(Prislusenstvi.class);
   
   @SuppressWarnings("unused")   
   public static final boolean CACHEABLE = false;
           
   
  
    /**    
     * Poznamka k prislusenstvi.          
     */		
	public static final String POZNAM = "poznam";
	
    /**    
     * Cenik, ve kterem je vedene cislo tohoto prislusenstvi.          
     */		
	public static final String CENIK_OTEC = "cenikOtec";
	
    /**    
     * Cenik, jenz je zastupcem (definici) tohoto prislusenstvi.          
     */		
	public static final String CENIK = "cenik";
		   
    
    private String poznam;
    private Cenik cenikOtec;
    private Cenik cenik;
    

	@Override
	protected void initDefaults(){
        // Only delegates: no field of this class gets a default, so poznam, cenikOtec and cenik
        // stay null on a new instance until they are set.
        super.initDefaults();
	}
    
	/** Identifikator prislusenstvi
     */ 
    @Override
    @Id
    @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_CPRISLUSENSTVI")
    @Column(name="IdPrislusenstvi")
    public int getId() {
        // The override carries the @Id and the sequence generator. allocationSize=1 means each
        // insert fetches exactly one new value from seq_cPrislusenstvi.
        return super.getId();
    }                
        
    /**
     * Poznamka k prislusenstvi.
     * 
     * @return Poznam
     */
    @Column(name="Poznam", nullable=true, unique=false, columnDefinition = "text")
    public String getPoznam() { return this.poznam; }
    
	public void setPoznam(String poznam) {       
	        
		// Reading the old value first lets the event report both values. A null note is accepted
		// because Poznam is a nullable text column.
		String oldPoznam = this.poznam;                 		

        this.poznam = poznam;
			        
		firePropertyChange(POZNAM, oldPoznam, poznam);        
		        
	}    
        
    /**
     * Cenik, ve kterem je vedene cislo tohoto prislusenstvi.
     * 
     * @return IdCenikOtec
     */
    @ManyToOne(optional = false)
    @JoinColumn(name="IdCenikOtec")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenikOtec() { return this.cenikOtec; }
    
	public void setCenikOtec(Cenik cenikOtec) {       
	        
		// cenikOtec and cenik are separate required links and may point at different Cenik rows.
		// The getter may return an uninitialised proxy that is fetched by its own select on first
		// use.
		Cenik oldCenikOtec = this.cenikOtec;                 		

        this.cenikOtec = cenikOtec;
			        
		firePropertyChange(CENIK_OTEC, oldCenikOtec, cenikOtec);        
		        
	}    
        
    /**
     * Cenik, jenz je zastupcem (definici) tohoto prislusenstvi.
     * 
     * @return IdCenik
     */
    @ManyToOne(optional = false)
    @JoinColumn(name="IdCenik")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() { return this.cenik; }
    
	public void setCenik(Cenik cenik) {       
	        
		// Same pattern as setCenikOtec, but the event uses the CENIK name so listeners can tell
		// the two links apart.
		Cenik oldCenik = this.cenik;                 		

        this.cenik = cenik;
			        
		firePropertyChange(CENIK, oldCenik, cenik);        
		        
	}                                        
    
}
