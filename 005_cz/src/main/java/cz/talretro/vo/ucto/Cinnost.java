/*
 * Persists one activity row of a year-bound code list in table uCinnost, taking each new id from
 * sequence seq_uCinnost one value per insert. Besides its own type code, an activity links to
 * external ids and to selection keys. It also exposes a transient label text that is derived from
 * the selection keys on first read. Setters report old and new values through firePropertyChange,
 * and both collection getters report reads through firePropertyAccess, so the RokCiselnik base
 * sees every change and access.
 */
package cz.talretro.vo.ucto;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* 
* Øádky èinností
*
*/
@Entity
@Table(name ="uCinnost")
@SequenceGenerator(name = "SEQ_UCINNOST", sequenceName = "seq_uCinnost", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage=CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)

public class Cinnost extends RokCiselnik implements Klicable, ExtIdsHaving{

	/** Logger */
	private static final Logger LOG = LoggerFactory.getLogger(Cinnost.class);
	public static final boolean CACHEABLE = true;

	// columns
	public static final String TYP_CINNOSTI_K = "typCinnostiK";


	/**
	 * STITKY is used twice in getStitky and setStitky: as the key for the virtual-property flag
	 * and as the reported property name. The two set names below are passed to firePropertyAccess
	 * by the collection getters.
	 */
	public static final String STITKY = "stitky";
	public static final String EXT_IDS_SET = "extIds";
	public static final String VYB_KLICE_SET = "vybKlice";

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}
	
	/**
	 * Overridden only to attach this table's id mapping (sequence SEQ_UCINNOST, column IdCinnost);
	 * the value itself is held by the superclass.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_UCINNOST")
	@Column(name = "IdCinnost")

	public int getId() {
		return super.getId();
	}
	
	/*##################################################*/
	/*                 Other attributes                  */
	/*##################################################*/

	/**
	 * Typ èinnosti, ciselnik
	 */
	private String typCinnostiK;
	/**
	 * Typ èinnosti, ciselnik
	 */
	@Column(name ="TypCinnostiK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypCinnostiK() {
		return this.typCinnostiK;
	}
	public void setTypCinnostiK(String typCinnostiK) {
		String oldValue = this.typCinnostiK;
		this.typCinnostiK = typCinnostiK;
		firePropertyChange("typCinnostiK", oldValue, typCinnostiK);
	}

	private String stitky;

    /**
     * Stítky navázaných výbìrových klíèù, odvozené z výbìrových klíèù
     */
	@Override
	@Transient
	public String getStitky() {
		// The label is rebuilt from getVybKlice only while the base reports STITKY as needing
		// init, so reading it can load the lazy key set. setStitky then clears that flag, and
		// later reads return the stored text until the flag is raised again.
		if(isNeedInitVirtualProperty(STITKY)){
			setStitky(WSFormatUtil.formatToString(getVybKlice()));
		}
		return stitky;
	}
	
	/**
	 * Setter for stitky
	 */
	public void setStitky(String stitky){
        String oldValue = this.stitky;
        this.stitky = stitky;
        // Because the flag is cleared here, an explicit value, including null, is returned by
        // getStitky instead of a derived one.
        setNeedInitVirtualProperty(STITKY, false);
        //notify persistence
        firePropertyChange(STITKY, oldValue, stitky);
	}
	
	/**
	 * External ids are mapped by their cinnost field and loaded lazily, ordered by id. Only rows
	 * with a non-null idCinnost are loaded. All operations cascade to them, and elements removed
	 * from the set are deleted as orphans.
	 */
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
	/**
	 * @return ext id collection
	 */
	@OneToMany(mappedBy="cinnost", orphanRemoval=true)
	@Cascade(value={CascadeType.ALL})
	@Override
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause="idCinnost is not null")
	public Set<UctoExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}

	/**
	 * Linked through join table WKLI_UCINNOST (IdCinnost to IdVybKlic). No cascade is declared, so
	 * saving an activity writes only the link rows, not the keys themselves.
	 */
	private Set<VybKlic> vybKlice = new LinkedHashSet<>();
	/**
	 * @return vyb klice collection
	 */
	@ManyToMany(targetEntity=VybKlic.class)
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name="WKLI_UCINNOST",
		joinColumns = @JoinColumn(name = "IdCinnost"),
		inverseJoinColumns = @JoinColumn(name = "IdVybKlic")
	)
	@Override
	public Set<VybKlic> getVybKlice() {
		firePropertyAccess(VYB_KLICE_SET, vybKlice);
		return vybKlice;
	}
	@Override
	public void setVybKlice(Set<VybKlic> vybKlice) {
		this.vybKlice=vybKlice;
	}
}
