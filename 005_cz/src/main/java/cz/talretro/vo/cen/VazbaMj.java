/*
 * Maps a row of table cVazbyMj that links two MerJed units with a numeric ratio, versioned through
 * WSVersionedValueObject. Both units are required, and each setter passes the old and new value to
 * firePropertyChange under its name constant.
 */
package cz.talretro.vo.cen;

import cz.talretro.vo.WSVersionedValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;

@Entity
@Table(name="cVazbyMj")
@SequenceGenerator(name = "SEQ_CVAZBYMJ", sequenceName = "seq_cVazbyMj")
public class VazbaMj extends WSVersionedValueObject {

	private static final org.apache.log4j.Logger LOG = org.apache.log4j.Logger
	.getLogger(VazbaMj.class);

	public static final boolean CACHEABLE = false;

	public static final String VZTAH_MJ = "vztahMj";
	public static final String MJ_1 = "mj1";
	public static final String MJ_2 = "mj2";

	private double vztahMj;
	private MerJed mj1;
	private MerJed mj2;

	@Override
	protected void initDefaults(){
		super.initDefaults();
		// Starts the ratio at 0.0 after the base defaults, the same value as the column's not null
		// Default 0.0.
		vztahMj = 0.0d;
	}

	@Override
    @Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator="SEQ_CVAZBYMJ")
	@Column(name="IdVazbyMj")
	public int getId() {
		return super.getId();
	}

	/**
	 * The column is not null, and a primitive double can never be null, so every written row
	 * carries a ratio.
	 */
	@Column(name="VztahMj", nullable=false, unique=false, columnDefinition="numeric (19,6) not null Default 0.0")
	public double getVztahMj() {
		return vztahMj;
	}

	public void setVztahMj(double vztahMj) {
		double old = this.vztahMj;
		this.vztahMj = vztahMj;
		this.firePropertyChange(VZTAH_MJ, old, vztahMj);
	}

	/**
	 * optional = false marks IdMj1 as required, so a saved link must name a first unit; the unit
	 * is loaded lazily through a proxy by its own select.
	 */
	@Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	@ManyToOne(optional = false)
	@JoinColumn(name="IdMj1")
	public MerJed getMj1() {
		return mj1;
	}

	public void setMj1(MerJed mj1) {
		MerJed old = this.mj1;
		this.mj1 = mj1;
		this.firePropertyChange(MJ_1, old, mj1);
	}

	/**
	 * Same rule as the first unit, applied to IdMj2.
	 */
	@Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	@ManyToOne(optional = false)
	@JoinColumn(name="IdMj2")
	public MerJed getMj2() {
		return mj2;
	}

	public void setMj2(MerJed mj2) {
		MerJed old = this.mj2;
		this.mj2 = mj2;
		this.firePropertyChange(MJ_2, old, mj2);
	}

}
