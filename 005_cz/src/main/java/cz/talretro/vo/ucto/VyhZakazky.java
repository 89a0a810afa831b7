/*
 * Maps rows of table uVyhZakazky as an entity over RokCiselnik, adding only its own id mapping.
 * Unlike Ucet, it has no second-level cache annotation and declares CACHEABLE false.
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "uVyhZakazky")
@SequenceGenerator(name = "SEQ_UVYHZAKAZKY", sequenceName = "seq_uVyhZakazky", allocationSize = 1)
@BatchSize(size = 30)
public class VyhZakazky extends RokCiselnik {
	private static final Logger LOG = LoggerFactory.getLogger(VyhZakazky.class);

	public static final boolean CACHEABLE = false;

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_UVYHZAKAZKY")
	@Column(name = "IdVyhZakazky")
	public int getId() {
		return super.getId();
	}

}
