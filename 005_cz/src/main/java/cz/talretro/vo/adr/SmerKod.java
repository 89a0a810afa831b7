/*
 * Maps rows of table aSmerKod as a RokCiselnik that adds no fields of its own. It adds only its id
 * column IdSmerKod, which gets one value per insert from seq_aSmerKod, and a toString that shows
 * the code.
 */
package cz.talretro.vo.adr;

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
@Table(name = "aSmerKod")
@SequenceGenerator(name = "SEQ_ASMERKOD"
	, sequenceName = "seq_aSmerKod"
	, allocationSize = 1
	)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class SmerKod extends RokCiselnik {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(SmerKod.class);

	public static final boolean CACHEABLE = true;

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	/**
	 * Returns getKod() as it is, so when no code is set the result is null rather than an empty
	 * string.
	 */
	@Override
	public String toString() {
		return getKod();
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_ASMERKOD")
	@Column(name="IdSmerKod")
	public int getId() {
		return super.getId();
	}

}
