/*
 * Maps a RokCiselnik entry to the cStavCen table, with a not-null neprodejne flag and a lazy
 * many-to-many set of VybKlic keys joined through WKLI_STAVCEN. The mapping annotations sit on the
 * getters, so Hibernate reads and writes state through them. The stitky text is not stored. It is
 * built from the key set on first read and cached until the base class flags it for
 * re-initialisation again.
 */
package cz.talretro.vo.cen;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.w.VybKlic;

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
import jakarta.persistence.Transient;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ciselnik stavu cen; stav muze byt oznacen jako neprodejny a nese stitky.
 */
@Entity
@Table(name = "cStavCen")
@SequenceGenerator(name = "SEQ_CSTAVCEN",
		sequenceName = "seq_cStavCen", allocationSize = 1)

public class StavCen extends RokCiselnik implements Klicable {
    
    /**
     * For logging purposes.
     */
    private static final Logger LOG = LoggerFactory.getLogger(StavCen.class);
    public static final boolean CACHEABLE = false;
	
    /**
     * Names under which the setters report changes and getVybKlice reports collection access.
     */
    public static final String NEPRODEJNE = "neprodejne";
	public static final String STITKY = "stitky";
	public static final String VYB_KLICE_SET = "vybKlice";
	
	private boolean neprodejne;
	private String stitky;
	/**
	 * Starts as an empty insertion-ordered set for new instances. A loaded entity receives
	 * Hibernate's own collection through setVybKlice.
	 */
	private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();
	
	public StavCen() { 
	}
	
	@Override
	protected void initDefaults() {
		super.initDefaults();
		
		// Matches the column default, so a new entity has neprodejne false until it is set
		// otherwise.
		neprodejne = false;
	}
	

	@Override
	@Id
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator = "SEQ_CSTAVCEN")
	@Column(name="IdStavCen")
	public int getId() {
		return super.getId();
	}
	

	
	/**
	 * Pokud true, tak nejde prodat.
	 */
	@Column(name="Neprodejne", nullable=false, unique=false, columnDefinition="boolean not null Default false")
	public boolean isNeprodejne() {
		return neprodejne;
	}
	



	/**
	 * @see #neprodejne
	 * @param neprodejne
	 */
	public void setNeprodejne(boolean neprodejne) {
		boolean newValue = neprodejne;
		boolean oldValue = this.neprodejne;
		this.neprodejne = newValue;
		firePropertyChange(NEPRODEJNE, oldValue, newValue);
	}



	/** 
	 * @see cz.talretro.vo.Klicable#getStitky()
	 */
	@Transient
	@Override
	public String getStitky() {
		// The text is rebuilt only while the STITKY flag is set. setStitky clears that flag, so
		// later calls return the cached string. Calling getVybKlice here may load the lazy set.
		if (isNeedInitVirtualProperty(STITKY)) {
			setStitky(WSFormatUtil.formatToString(this.getVybKlice()));
		}
		return stitky;
	}
	/** 
	 * @see #stitky
	 */
	public void setStitky(String stitky) {
		String newValue = stitky;
		String oldValue = this.stitky;
		this.stitky = newValue;
		// Clearing the flag also keeps a text set by hand from being replaced by the derived one
		// on the next read.
		setNeedInitVirtualProperty(STITKY, false);
		firePropertyChange(STITKY, oldValue, newValue);
	}



	
	/**
	 * 
	 * @see cz.talretro.vo.Klicable#getVybKlice()
	 */
	@Override
	@ManyToMany(targetEntity=VybKlic.class)
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name="WKLI_STAVCEN", joinColumns=@JoinColumn(name="IdStavCen"), inverseJoinColumns=@JoinColumn(name="IdVybKlic"))
	public Set<VybKlic> getVybKlice() {
		this.firePropertyAccess(VYB_KLICE_SET, this.vybKlice);
		return vybKlice;
	}


	/**
	 * 
	 * @see cz.talretro.vo.Klicable#setVybKlice(java.util.Set)
	 */
	@Override
	public void setVybKlice(Set<VybKlic> vybKlice) {
		// Replaces the reference as given. No change event is fired and the cached stitky text is
		// left as it was.
		this.vybKlice = vybKlice;
	}

	
	
}
