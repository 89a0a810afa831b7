/*
 * Maps a reference row of the pvztah table that carries two optional code strings of up to 50
 * characters. Hibernate accesses it through the getters, and each setter reports its old and new
 * value to the inherited firePropertyChange under the matching name constant.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.DatumCiselnik;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ids come one at a time from the seq_pvztah sequence. Hibernate may load up to 100 instances in a
 * batch, and rows are kept in the second-level cache with nonstrict read-write, so a cached copy
 * may briefly differ from the database after a concurrent update.
 */
@Entity
@Table(name = "pvztah")
@SequenceGenerator(name = "SEQ_PVZTAH", sequenceName = "seq_pvztah", allocationSize = 1)
@BatchSize(size = 100)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Vztah extends DatumCiselnik {
	private static final Logger LOG = LoggerFactory.getLogger(Vztah.class);

	public static final boolean CACHEABLE = true;

	public static final String CSSZ_ROD_VZTAH_KOD_K = "csszRodVztahKodK";
	public static final String CSSZ_VZTAH_KOD_K = "csszVztahKodK";

	private String csszRodVztahKodK;
	private String csszVztahKodK;

	/**
	 * Adds no defaults of its own, so both codes start as null.
	 */
	protected void initDefaults() {
		super.initDefaults();

	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PVZTAH")
	@Column(name = "Idvztah")
	public int getId() {
		return super.getId();
	}

	@Column(name = "CsszRodVztahKodK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getCsszRodVztahKodK() {
		return csszRodVztahKodK;
	}

	public void setCsszRodVztahKodK(String csszRodVztahKodK) {
		// Reads the old value before assignment so listeners receive both the previous and the new
		// code.
		String oldValue = this.csszRodVztahKodK;
		this.csszRodVztahKodK = csszRodVztahKodK;
		firePropertyChange(CSSZ_ROD_VZTAH_KOD_K, oldValue, csszRodVztahKodK);
	}

	@Column(name = "CsszVztahKodK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getCsszVztahKodK() {
		return csszVztahKodK;
	}

	public void setCsszVztahKodK(String csszVztahKodK) {
		String oldValue = this.csszVztahKodK;
		this.csszVztahKodK = csszVztahKodK;
		firePropertyChange(CSSZ_VZTAH_KOD_K, oldValue, csszVztahKodK);
	}
}
