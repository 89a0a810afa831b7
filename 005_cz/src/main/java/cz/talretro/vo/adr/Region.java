/*
 * Maps rows of table aRegion as a RokCiselnik that adds four optional print codes and a required
 * link to a Stat. Each setter stores the new value and then calls firePropertyChange with the
 * property name, the old value and the new value. The four code getters implement KodTiskable, and
 * getKodyProTisk bundles their results into one array.
 */
package cz.talretro.vo.adr;

import cz.talretro.vo.KodTiskable;
import cz.talretro.vo.RokCiselnik;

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
 * With allocationSize 1, each insert draws its id directly from seq_aRegion and no block of ids is
 * held in advance. BatchSize lets Hibernate load up to 30 pending Region proxies in one query. The
 * nonstrict read-write cache may serve a slightly stale row just after an update.
 */
@Entity
@Table(name = "aRegion")
@SequenceGenerator(name = "SEQ_AREGION"
	, sequenceName = "seq_aRegion"
	, allocationSize = 1
	)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Region extends RokCiselnik implements KodTiskable {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(Region.class);

	public static final boolean CACHEABLE = true;
	
	/**
	 * These are the names under which the setters report changes, and they match the bean property
	 * names of the getters.
	 */
	public static final String KOD_TISK = "kodTisk";

	public static final String KOD_TISK_A = "kodTiskA";

	public static final String KOD_TISK_B = "kodTiskB";

	public static final String KOD_TISK_C = "kodTiskC";

	public static final String KOD_TISK_EN = "printCode";

	public static final String KOD_TISK_A_EN = "printCodeA";

	public static final String KOD_TISK_B_EN = "printCodeB";

	public static final String KOD_TISK_C_EN = "printCodeC";

	public static final String STAT = "stat";

	public static final String STAT_EN = "state";

	private String kodTisk;

	private String kodTiskA;

	private String kodTiskB;

	private String kodTiskC;

	private Stat stat;

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	/**
	 * Transient keeps this derived array out of the mapping. It always has four entries, in the
	 * order base, A, B, C, and any entry may be null. For example, a region with only KodTisk set
	 * yields {kodTisk, null, null, null}.
	 */
	@Transient
	public String[] getKodyProTisk() {
		return new String[] {
			getKodTisk(), getKodTiskA(), getKodTiskB(), getKodTiskC()
		};
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AREGION")
	@Column(name="IdRegion")
	public int getId() {
		return super.getId();
	}

	@Column(name="KodTisk", nullable=true, unique=false, columnDefinition="varchar (20)")
	@Override
	public String getKodTisk() {
		return this.kodTisk;
	}

	public void setKodTisk(String kodTisk) {
		String newValue = kodTisk;
		// The old value is read before the field is overwritten. Reading it afterwards would pass
		// the new value twice, and the event would show no change.
		String oldValue = this.kodTisk;
		this.kodTisk = newValue;
		this.firePropertyChange(KOD_TISK
			, oldValue
			, newValue
			);
	}

	@Column(name="KodTiskA", nullable=true, unique=false, columnDefinition="varchar (20)")
	@Override
	public String getKodTiskA() {
		return this.kodTiskA;
	}

	public void setKodTiskA(String kodTiskA) {
		String newValue = kodTiskA;
		String oldValue = this.kodTiskA;
		this.kodTiskA = newValue;
		this.firePropertyChange(KOD_TISK_A
			, oldValue
			, newValue
			);
	}

	@Column(name="KodTiskB", nullable=true, unique=false, columnDefinition="varchar (20)")
	@Override
	public String getKodTiskB() {
		return this.kodTiskB;
	}

	public void setKodTiskB(String kodTiskB) {
		String newValue = kodTiskB;
		String oldValue = this.kodTiskB;
		this.kodTiskB = newValue;
		this.firePropertyChange(KOD_TISK_B
			, oldValue
			, newValue
			);
	}

	@Column(name="KodTiskC", nullable=true, unique=false, columnDefinition="varchar (20)")
	@Override
	public String getKodTiskC() {
		return this.kodTiskC;
	}

	public void setKodTiskC(String kodTiskC) {
		String newValue = kodTiskC;
		String oldValue = this.kodTiskC;
		this.kodTiskC = newValue;
		this.firePropertyChange(KOD_TISK_C
			, oldValue
			, newValue
			);
	}

	/**
	 * optional=false makes the state mandatory. IdStatu is also the id column that Stat maps, so
	 * this column holds the state's id. The PROXY option returns an uninitialised Stat that runs
	 * its own select on first use.
	 */
	@ManyToOne(optional=false)
	@JoinColumn(name="IdStatu")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStat() {
		return this.stat;
	}

	public void setStat(Stat stat) {
		Stat newValue = stat;
		Stat oldValue = this.stat;
		this.stat = newValue;
		this.firePropertyChange(STAT
			, oldValue
			, newValue
			);
	}

}
