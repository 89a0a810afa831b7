/*
 * Maps table cSkupCen as a RokCiselnik subclass that links to many CenHlad rows through join table
 * cskc_chl (IdSkupCen, IdCenHlad). The link set loads lazily and is reported through
 * firePropertyAccess on every read. This side owns the link, so edits to the set change the join
 * table at flush.
 */
package cz.talretro.vo.cen;

import cz.talretro.vo.RokCiselnik;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ciselnik skupin cen s vazbou na cenove hladiny.
 */
@Entity
@Table(name="cSkupCen")                
@SequenceGenerator(name="SEQ_CSKUPCEN", sequenceName="seq_cSkupCen", allocationSize=1)
public class SkupCen extends RokCiselnik{        
            
   @SuppressWarnings("unused")	
   private static final Logger LOG = LoggerFactory.getLogger(SkupCen.class);
   
   @SuppressWarnings("unused")   
   public static final boolean CACHEABLE = false;
              
	    /**    
     * Cenove hladiny grupy          
     */		
	public static final String CEN_HLADINY_SET = "cenHladiny";	    

           
    /**
     * Starts empty and insertion-ordered, so a new group returns a non-null set. Hibernate swaps
     * in its own collection through setCenHladiny on load.
     */
    private Set<CenHlad> cenHladiny = new LinkedHashSet<CenHlad>();
    

	@Override
	protected void initDefaults(){
        super.initDefaults();
	}
    
	/** Identifikator skupiny cen
     */ 
    @Override
    @Id
    @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_CSKUPCEN")
    @Column(name="IdSkupCen")
    public int getId() {
        // allocationSize=1 takes one value of seq_cSkupCen per insert.
        return super.getId();
    }                
                                        
	  /**
     * Cenove hladiny grupy	          
     * 	      
     */	     
    @ManyToMany(targetEntity=cz.talretro.vo.cen.CenHlad.class)
		@Cascade({CascadeType.DETACH, CascadeType.MERGE, CascadeType.PERSIST, CascadeType.SAVE_UPDATE})
		@LazyCollection(LazyCollectionOption.TRUE)
		@JoinTable(name="cskc_chl", 
			joinColumns = { @JoinColumn( name="IdSkupCen") },
			inverseJoinColumns = { @JoinColumn( name="IdCenHlad") }) 	
    public Set<CenHlad> getCenHladiny() { 
    	
    	// The cascades cover detach, merge, persist and save-update but not delete. Deleting a
    	// group therefore leaves the linked CenHlad rows in place, while a new CenHlad added to
    	// this set is persisted together with the group.
    	firePropertyAccess(CEN_HLADINY_SET, this.cenHladiny);
    	    
    	return this.cenHladiny; 
    }

	public void setCenHladiny(Set<CenHlad> cenHladiny) {
		// Replaces the reference without firing a change event.
		this.cenHladiny = cenHladiny;
	}  
    
}
