/*
 * Maps one row of table cMerJed to a Hibernate entity with six nullable string columns and a
 * lazily loaded set of UctoExtId rows linked back through their merJed property. Each setter keeps
 * the old value, stores the new one and passes both to firePropertyChange under a name constant.
 * The ext-id getter reports access through firePropertyAccess. The mapping sits on the getters, so
 * Hibernate reads and writes state through these accessors. Instances use the second-level cache
 * and load in batches of up to 30.
 */
package cz.talretro.vo.cen;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.KodTiskable;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.w.UctoExtId;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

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
 * Merne jednotky
 */
@Entity
@Table(name="cMerJed")
@SequenceGenerator(name="SEQ_CMERJED", sequenceName="seq_cMerJed", allocationSize=1)
@BatchSize(size=30)
@Cache(usage=CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class MerJed extends RokCiselnik implements ExtIdsHaving, KodTiskable
{

	private static final Logger LOG = LoggerFactory.getLogger(MerJed.class);

	public static final boolean CACHEABLE = true;



	/**
	 * Each constant equals the property name its setter fires; for example, setTypMjK fires
	 * TYP_MJ_K, whose value is typMjK.
	 */
	public static final String TYP_MJ_K = "typMjK";
	public static final String NORMAL_MJ_K = "normalMjK";
	public static final String KOD_TISK = "kodTisk";
	public static final String KOD_TISK_A = "kodTiskA";
	public static final String KOD_TISK_B = "kodTiskB";
	public static final String KOD_TISK_C = "kodTiskC";
	/**
	 * The _EN constants name the same six properties a second way; the setters here fire only the
	 * constants without the suffix.
	 */
	public static final String TYP_MJ_K_EN = "unitTypeK";
	public static final String NORMAL_MJ_K_EN = "standardUnitK";
	public static final String KOD_TISK_EN = "printCode";
	public static final String KOD_TISK_A_EN = "printCodeA";
	public static final String KOD_TISK_B_EN = "printCodeB";
	public static final String KOD_TISK_C_EN = "printCodeC";

	public static final String EXT_IDS_SET = "extIds";
	public static final String EXT_IDS_SET_EN = "extIds";


	/**
	 * TypMjK and NormalMjK are varchar(50) and the four KodTisk columns are varchar(20), all
	 * nullable.
	 */
	private String typMjK;
	private String normalMjK;
	private String kodTisk;
	private String kodTiskA;
	private String kodTiskB;
	private String kodTiskC;

	// kolekce relaci
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();


	/**
	 * Adds nothing to the superclass defaults, so every string field starts as null.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	/**
	 * Overridden only to carry the id mapping; because allocationSize is 1, each insert takes one
	 * value from seq_cMerJed.
	 */
	@Override
	@Id @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_CMERJED")
	@Column(name="IdMj")
	public int getId() {
		return super.getId();
	}
	@Column(name="TypMjK", nullable=true, unique=false, columnDefinition="varchar (50)")
	public String getTypMjK() {
		return typMjK;
	}
	public void setTypMjK(String typMjK) {
		// The old value must be read before the field is overwritten; otherwise firePropertyChange
		// would receive the new value twice.
		String oldValue = this.typMjK;
		this.typMjK = typMjK;
		firePropertyChange(TYP_MJ_K, oldValue, typMjK);
	}
	@Column(name="NormalMjK", nullable=true, unique=false, columnDefinition="varchar (50)")
	public String getNormalMjK() {
		return normalMjK;
	}
	public void setNormalMjK(String normalMjK) {
		String oldValue = this.normalMjK;
		this.normalMjK = normalMjK;
		firePropertyChange(NORMAL_MJ_K, oldValue, normalMjK);
	}
	/**
	 * The four KodTisk getters implement KodTiskable.
	 */
	@Override
	@Column(name="KodTisk", nullable=true, unique=false, columnDefinition="varchar (20)")
	public String getKodTisk() {
		return kodTisk;
	}
	public void setKodTisk(String kodTisk) {
		String oldValue = this.kodTisk;
		this.kodTisk = kodTisk;
		firePropertyChange(KOD_TISK, oldValue, kodTisk);
	}
	@Override
	@Column(name="KodTiskA", nullable=true, unique=false, columnDefinition="varchar (20)")
	public String getKodTiskA() {
		return kodTiskA;
	}
	public void setKodTiskA(String kodTiskA) {
		String oldValue = this.kodTiskA;
		this.kodTiskA = kodTiskA;
		firePropertyChange(KOD_TISK_A, oldValue, kodTiskA);
	}
	@Override
	@Column(name="KodTiskB", nullable=true, unique=false, columnDefinition="varchar (20)")
	public String getKodTiskB() {
		return kodTiskB;
	}
	public void setKodTiskB(String kodTiskB) {
		String oldValue = this.kodTiskB;
		this.kodTiskB = kodTiskB;
		firePropertyChange(KOD_TISK_B, oldValue, kodTiskB);
	}
	@Override
	@Column(name="KodTiskC", nullable=true, unique=false, columnDefinition="varchar (20)")
	public String getKodTiskC() {
		return kodTiskC;
	}
	public void setKodTiskC(String kodTiskC) {
		String oldValue = this.kodTiskC;
		this.kodTiskC = kodTiskC;
		firePropertyChange(KOD_TISK_C, oldValue, kodTiskC);
	}

	/**
	 * mappedBy puts the link on UctoExtId, so adding to this set alone writes no foreign key and
	 * the element's merJed must also be set. Cascade ALL passes saves and deletes on to the
	 * elements. orphanRemoval deletes an element that is removed from the set.
	 */
	@Override
	@OneToMany(mappedBy="merJed", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
	@Where(clause="idMerJed is not null")
	public Set<UctoExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET, this.extIds);
		return extIds;
	}

	/**
	 * Replaces the set reference without firing a change; Hibernate also calls it to install its
	 * own collection on load.
	 */
	public void setExtIds(Set<UctoExtId> list) {
		this.extIds = list;
	}

}
