/*
 * Maps table uDphPren as a RokCiselnik entity that adds one required text code and is kept in the
 * second-level cache with nonstrict read-write use, so after an update other sessions may briefly
 * read the old cached row.
 */
package cz.talretro.vo.ucto;

import cz.talretro.vo.RokCiselnik;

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

@Entity
@Table(name = "uDphPren")
@SequenceGenerator(name = "SEQ_UDPHPREN", sequenceName = "seq_uDphPren", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class DphPren extends RokCiselnik {

	private static final Logger LOG = LoggerFactory.getLogger(DphPren.class);

	public final static boolean CACHEABLE = true;

	public final static String OMEZ_PREN_DAN_POV_K = "omezPrenDanPovK"; // CZ field
	/**
	 * Alternative name for the same value; the setter reports changes only under
	 * OMEZ_PREN_DAN_POV_K.
	 */
	public final static String OMEZ_PREN_DAN_POV_K_EN = "vatTransferLimit"; // EN field

	private String omezPrenDanPovK;

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_UDPHPREN")
	@Column(name = "IdDphPren")
	public int getId() {
		return super.getId();
	}

	@Column(name = "OmezPrenDanPovK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
	public String getOmezPrenDanPovK() {
		return omezPrenDanPovK;
	}

	public void setOmezPrenDanPovK(String omezPrenDanPovK) {
		String oldValue = this.omezPrenDanPovK;
		this.omezPrenDanPovK = omezPrenDanPovK;
		firePropertyChange(OMEZ_PREN_DAN_POV_K, oldValue, omezPrenDanPovK);
	}

}
