/*
 * Maps one row of table cPoplatky as a JPA entity holding a quantity, a note, a type code, a flag,
 * two required links to Cenik and a set of UctoExtId rows. The mapping annotations sit on the
 * getters, so Hibernate reads and writes state through these accessors. Each scalar or link setter
 * saves the old value, assigns the new one, then calls firePropertyChange with the matching name
 * constant. The extIds getter calls firePropertyAccess before handing out the live set. The values
 * set in initDefaults match the defaults declared in the column DDL strings.
 */
package cz.talretro.vo.cen;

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
 * Evidovane poplatky u polozek katalogu.
 */
@Entity
@Table(name="cPoplatky")                
@SequenceGenerator(name="SEQ_CPOPLATKY", sequenceName="seq_cPoplatky", allocationSize=1)
public class Poplatek extends WSVersionedValueObject implements ExtIdsHaving{        
            
   @SuppressWarnings("unused")	
   private static final Logger LOG = LoggerFactory.getLogger(Poplatek.class);
   
   @SuppressWarnings("unused")   
   public static final boolean CACHEABLE = false;
           
   
    /**    
     * Mnozstvi v mernych jednotkach.          
     */		
	public static final String MNOZ_MJ = "mnozMj";
	
    /**    
     * Poznamka k poplatku.          
     */		
	public static final String POZNAM = "poznam";
	
    /**    
     * Typ poplatku.          
     */		
	public static final String TYP_POPLATKU_K = "typPoplatkuK";
	
    /**    
     * Prebirat typ sazby DPH z nadrazene polozky.          
     */		
	public static final String PARENT_TYP_SZB_DPH = "parentTypSzbDph";
	
    /**    
     * Cenik, ve kterem je vedene cislo tohoto poplatku.          
     */		
	public static final String CENIK_OTEC = "cenikOtec";
	
    /**    
     * Cenik, jenz je zastupcem (definici) tohoto poplatku.          
     */		
	public static final String CENIK = "cenik";
		   
	    /**    
     * Externi identifikatory ucetnich systemu          
     */		
	public static final String EXT_IDS_SET = "extIds";	    

           
    /**
     * mnozMj and parentTypSzbDph are primitives, so they can never be null. They read as 0 and
     * false until initDefaults or a setter runs.
     */
    private double mnozMj;
    private String poznam;
    private String typPoplatkuK;
    private boolean parentTypSzbDph;
    private Cenik cenikOtec;
    private Cenik cenik;
    /**
     * Starts as an empty LinkedHashSet, so a new instance returns a non-null, insertion-ordered
     * set from getExtIds. When a row is loaded, Hibernate replaces it through setExtIds.
     */
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
    

	@Override
	protected void initDefaults(){
        // The base class sets its defaults first, then this class sets its two fields to 0.0 and
        // false, the same values the MnozMj and ParentTypSzbDph columns default to.
        super.initDefaults();

        this.mnozMj = 0d;
        this.parentTypSzbDph = false;

	}
    
	/** Identifikator poplatku
     */ 
    @Override
    @Id
    @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_CPOPLATKY")
    @Column(name="IdPoplatek")
    public int getId() {
        // The override only delegates, but it lets this class carry the @Id and sequence mapping.
        // allocationSize=1 makes each insert take one new value from seq_cPoplatky.
        return super.getId();
    }                
        
    /**
     * Mnozstvi v mernych jednotkach.
     * 
     * @return MnozMj
     */
    @Column(name="MnozMj", nullable=false, unique=false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getMnozMj() { return this.mnozMj; }
    
	public void setMnozMj(double mnozMj) {       
	        
		// The old value is read before the assignment so the change event can carry both values.
		// MnozMj is stored as numeric(19,6), so digits past six decimal places are not kept in the
		// database.
		double oldMnozMj = this.mnozMj;                 		

        this.mnozMj = mnozMj;
			        
		firePropertyChange(MNOZ_MJ, oldMnozMj, mnozMj);        
		        
	}    
        
    /**
     * Poznamka k poplatku.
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
        
    /**
     * Typ poplatku.
     * 
     * @return TypPoplatkuK
     */
    @Column(name="TypPoplatkuK", nullable=true, unique=false, columnDefinition = "varchar (50)")
    public String getTypPoplatkuK() { return this.typPoplatkuK; }
    
	public void setTypPoplatkuK(String typPoplatkuK) {       
	        
		String oldTypPoplatkuK = this.typPoplatkuK;                 		

        this.typPoplatkuK = typPoplatkuK;
			        
		firePropertyChange(TYP_POPLATKU_K, oldTypPoplatkuK, typPoplatkuK);        
		        
	}    
        
    /**
     * Prebirat typ sazby DPH z nadrazene polozky.
     * 
     * @return ParentTypSzbDph
     */
    @Column(name="ParentTypSzbDph", nullable=false, unique=false, columnDefinition = "boolean not null Default false")
    public boolean isParentTypSzbDph() { return this.parentTypSzbDph; }
    
	public void setParentTypSzbDph(boolean parentTypSzbDph) {       
	        
		boolean oldParentTypSzbDph = this.parentTypSzbDph;                 		

        this.parentTypSzbDph = parentTypSzbDph;
			        
		firePropertyChange(PARENT_TYP_SZB_DPH, oldParentTypSzbDph, parentTypSzbDph);        
		        
	}    
        
    /**
     * Cenik, ve kterem je vedene cislo tohoto poplatku.
     * 
     * @return IdCenikOtec
     */
    @ManyToOne(optional = false)
    @JoinColumn(name="IdCenikOtec")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenikOtec() { return this.cenikOtec; }
    
	public void setCenikOtec(Cenik cenikOtec) {       
	        
		// cenikOtec and cenik are separate required links (optional=false) and may point at
		// different Cenik rows. Their getters can return an uninitialised proxy that is loaded by
		// its own select on first use.
		Cenik oldCenikOtec = this.cenikOtec;                 		

        this.cenikOtec = cenikOtec;
			        
		firePropertyChange(CENIK_OTEC, oldCenikOtec, cenikOtec);        
		        
	}    
        
    /**
     * Cenik, jenz je zastupcem (definici) tohoto poplatku.
     * 
     * @return IdCenik
     */
    @ManyToOne(optional = false)
    @JoinColumn(name="IdCenik")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() { return this.cenik; }
    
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
    @OneToMany( mappedBy = "poplatek", orphanRemoval=true)
		@Cascade(CascadeType.ALL)
		@LazyCollection(LazyCollectionOption.TRUE)
		@OrderBy("id")
		@Where(clause = "idPoplatek is not null")  
    public Set<UctoExtId> getExtIds() { 
    	
    	// The foreign key lives on UctoExtId.poplatek (mappedBy), so an element is linked only
    	// when that side is set. Cascade ALL with orphanRemoval deletes any element removed from
    	// this set at flush. The @Where clause loads only rows whose idPoplatek is not null.
    	firePropertyAccess(EXT_IDS_SET, this.extIds);
    	    
    	// Returns the live collection rather than a copy, so callers edit the persistent set
    	// directly.
    	return this.extIds; 
    }

	public void setExtIds(Set<UctoExtId> extIds) {
		// Replaces the reference without firing a change event; Hibernate calls this with its own
		// collection on load.
		this.extIds = extIds;
	}  
    
}
