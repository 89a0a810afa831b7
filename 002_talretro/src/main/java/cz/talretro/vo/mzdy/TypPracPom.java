/*
 * Maps table pTypPracPom as a code-list entity. Its fields and most of its behaviour come from
 * DatumCiselnik, while this class adds the sequence-based ID mapping, batch loading and
 * second-level caching.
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

@Entity
@Table(name = "pTypPracPom")
@SequenceGenerator(name = "SEQ_PTYPPRACPOM", sequenceName = "seq_pTypPracPom", allocationSize = 1)
@BatchSize(size = 100)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class TypPracPom extends DatumCiselnik {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(TypPracPom.class);

	public static final boolean CACHEABLE = true;

	@Override
	protected void initDefaults() {
		// No defaults are added here beyond those of DatumCiselnik.
		super.initDefaults();
	}

	@Override
	public String toString() {
		// For example, kod "A" and nazev "B" give "A: B". A missing part prints as "null".
		return getKod() + ": " + getNazev();
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PTYPPRACPOM")
	@Column(name = "IdTypPracPom")
	public int getId() {
		return super.getId();
	}
}
