/*
 * Maps one row of table cSpecCen to an entity built on RokCiselnik, holding a code, a price, a
 * binding-type code and links to one Cenik row and one Adresar row. JPA reads and writes the
 * columns through the annotated getters, and every setter passes the old and new value to
 * firePropertyChange under the matching name constant, so listeners see each edit.
 */
package cz.talretro.vo.cen;

import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.adr.Adresar;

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
@Table(name="cSpecCen")
@SequenceGenerator(name = "SEQ_CSPECCEN", sequenceName = "seq_cSpecCen")
public class SpecCen extends RokCiselnik {

	private static final org.apache.log4j.Logger LOG = org.apache.log4j.Logger
	.getLogger(SpecCen.class);

	public static final boolean CACHEABLE = false;

	/**
	 * These names are what the setters report to firePropertyChange; each matches its getter's
	 * property name, so renaming a getter means changing its constant too.
	 */
	public static final String SPEC_KOD = "specKod";
	public static final String SPEC_CENA = "specCena";
	public static final String TYP_VAZBY_K = "typVazbyK";
	public static final String CENIK = "cenik";
	public static final String FIRMA = "firma";



	private String specKod;
	private double specCena;
	private String typVazbyK;
	private Cenik cenik;
	private Adresar firma;

	@Override
	protected void initDefaults(){
		super.initDefaults();
		// Sets the price to 0.0 after the base defaults, the same value as the column's Default
		// 0.0.
		specCena = 0.0d;
	}

	/**
	 * Ids come from the database sequence seq_cSpecCen through the SEQ_CSPECCEN generator and are
	 * stored in column IdSpecCen.
	 */
	@Override
    @Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator="SEQ_CSPECCEN")
	@Column(name="IdSpecCen")
	public int getId() {
		return super.getId();
	}

	@Column(name="SpecKod", nullable=true, unique=false, columnDefinition="varchar (255)")
	public String getSpecKod() {
		return specKod;
	}

	public void setSpecKod(String specKod) {
		String old = this.specKod;
		this.specKod = specKod;
		this.firePropertyChange(SPEC_KOD, old, specKod);
	}

	/**
	 * numeric(19,6) keeps six decimal places in the database, while the Java double may not hold
	 * every such decimal value exactly.
	 */
	@Column(name="SpecCena", nullable=true, unique=false, columnDefinition="numeric (19,6) Default 0.0")
	public double getSpecCena() {
		return specCena;
	}

	public void setSpecCena(double specCena) {
		double old = this.specCena;
		this.specCena = specCena;
		this.firePropertyChange(SPEC_CENA, old, specCena);
	}

	@Column(name="TypVazbyK", nullable=true, unique=false, columnDefinition="varchar (50)")
	public String getTypVazbyK() {
		return typVazbyK;
	}

	public void setTypVazbyK(String typVazbyK) {
		String old = this.typVazbyK;
		this.typVazbyK = typVazbyK;
		this.firePropertyChange(TYP_VAZBY_K, old, typVazbyK);
	}
	
	/**
	 * The price list is loaded through a proxy by its own select on first access; IdCenik may be
	 * null because the relation is not marked required.
	 */
	@ManyToOne
	@JoinColumn(name="IdCenik")
	@Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)	
	public Cenik getCenik() {
		return cenik;
	}

	public void setCenik(Cenik cenik) {
		Cenik old = this.cenik;
		this.cenik = cenik;
		this.firePropertyChange(CENIK, old, cenik);
	}

	@ManyToOne
	@JoinColumn(name="IdFirmy")
	@Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
	public Adresar getFirma() {
		return firma;
	}

	public void setFirma(Adresar firma) {
		Adresar old = this.firma;
		this.firma = firma;
		this.firePropertyChange(FIRMA, old, firma);
	}



}
