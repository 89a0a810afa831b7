/*
 * Maps table wTiskSes as a RokCiselnik with no fields of its own, only an id drawn from sequence
 * seq_wTiskSes and stored in IdTiskSes; all other state and defaults come from the base class.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.RokCiselnik;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

@Entity
@Table(name="wTiskSes")
@SequenceGenerator(name = "SEQ_WTISKSES", sequenceName = "seq_wTiskSes")
public class TiskSes extends RokCiselnik {

	private static final org.apache.log4j.Logger LOG = org.apache.log4j.Logger
	.getLogger(TiskSes.class);

	public static final boolean CACHEABLE = false;



	@Override
	protected void initDefaults(){
		super.initDefaults();
	}

	@Override
    @Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator="SEQ_WTISKSES")
	@Column(name="IdTiskSes")
	public int getId() {
		return super.getId();
	}


}
