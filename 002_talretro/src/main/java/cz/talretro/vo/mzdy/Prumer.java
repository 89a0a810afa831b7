/*
 * Maps the pPrumer table as a JPA entity that holds three decimal amounts for a year (rok) and a
 * mesicCtvrtleti value, tied to one required PracPomHlav. Each setter first keeps the old value,
 * then stores the new one, then calls firePropertyChange with both values under the matching
 * public name constant. Ids come from the seq_pPrumer sequence.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.PracPomable;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name="pPrumer")
@SequenceGenerator(name="SEQ_PPRUMER", sequenceName="seq_pPrumer")
public class Prumer extends WSVersionedValueObject implements PracPomable
{
	private static final Logger LOG = LoggerFactory.getLogger(Prumer.class);
	public static final boolean CACHEABLE = false;

	/**
	 * Names passed to firePropertyChange by the setters; each string equals the field name it
	 * reports.
	 */
	public static final String	ROK				= "rok";
	public static final String	MESIC_CTVRTLETI	= "mesicCtvrtleti";
	public static final String HRUBA_HOD_MZDA = "hrubaHodMzda";
	public static final String PRAC_PRAV_PRUM = "pracPravPrum";
	public static final String NEMOC_DEN_PRUM = "nemocDenPrum";
	public static final String PRAC_POM = "pracPom";

	/**
	 * Only rok is a boxed Integer and can be null; the other numbers are primitives that
	 * initDefaults sets to zero.
	 */
	private Integer rok;
	private int mesicCtvrtleti;
	private double hrubaHodMzda;
	private double pracPravPrum;
	private double nemocDenPrum;
	private PracPomHlav pracPom;

	@Override
	protected void initDefaults()
	{
	    // Base defaults are set first, and then this class sets its own fields.
	    super.initDefaults();
		mesicCtvrtleti = 0;
		hrubaHodMzda = 0.0;
		pracPravPrum = 0.0;
		nemocDenPrum = 0.0;
	}

	/**
	 * Overridden only so the id mapping can sit on this entity; with no allocationSize given, the
	 * JPA default of 50 ids per sequence fetch applies.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator="SEQ_PPRUMER")
	@Column(name = "IdPrumer")
	@Override
    public int getId()
	{
		return super.getId();
	}

	/**
	 * Rok
	 */
	@Column(nullable = true, unique = false, name = "Rok", columnDefinition = "integer")
	public Integer getRok()
	{
		return rok;
	}

	public void setRok(Integer rok)
	{
		// The old value is kept before the assignment so the event can carry both the old and the
		// new value.
		Integer or = this.rok;
		this.rok = rok;
		firePropertyChange(ROK, or, rok);
	}

	/**
	 * Mesic
	 */
	@Column(nullable = true, unique = false, name = "MesicCtvrtleti", columnDefinition = "smallint Default 0")
	public int getMesicCtvrtleti()
	{
		return mesicCtvrtleti;
	}

	public void setMesicCtvrtleti(int mesicCtvrtleti)
	{
		int or = this.mesicCtvrtleti;
		this.mesicCtvrtleti = mesicCtvrtleti;
		firePropertyChange(MESIC_CTVRTLETI, or, mesicCtvrtleti);
	}

	/**
	 * numeric(10,6) leaves four digits before the point and six after, so the largest value is
	 * 9999.999999 and extra decimals of the double are lost on save; the next two columns follow
	 * the same rule.
	 */
	@Column(nullable = true, unique = false, name = "HrubaHodMzda", columnDefinition = "numeric (10,6) Default 0.0")
	public double getHrubaHodMzda()
	{
		return hrubaHodMzda;
	}

	public void setHrubaHodMzda(double hrubaHodMzda)
	{
		double or = this.hrubaHodMzda;
		this.hrubaHodMzda = hrubaHodMzda;
		firePropertyChange(HRUBA_HOD_MZDA, or, hrubaHodMzda);
	}

	@Column(nullable = true, unique = false, name = "PracPravPrum", columnDefinition = "numeric (10,6) Default 0.0")
	public double getPracPravPrum()
	{
		return pracPravPrum;
	}

	public void setPracPravPrum(double pracPravPrum)
	{
		double or = this.pracPravPrum;
		this.pracPravPrum = pracPravPrum;
		firePropertyChange(PRAC_PRAV_PRUM, or, pracPravPrum);
	}

	@Column(nullable = true, unique = false, name = "NemocDenPrum", columnDefinition = "numeric (10,6) Default 0.0")
	public double getNemocDenPrum()
	{
		return nemocDenPrum;
	}

	public void setNemocDenPrum(double nemocDenPrum)
	{
		double or = this.nemocDenPrum;
		this.nemocDenPrum = nemocDenPrum;
		firePropertyChange(NEMOC_DEN_PRUM, or, nemocDenPrum);
	}

	/**
	 * optional=false makes the link required; the target is a lazy proxy that is filled by a
	 * separate select when first used.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdPracPom")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public PracPomHlav getPracPom() {
        return this.pracPom;
    }

	/**
	 * Implements the PracPomable setter and fires PRAC_POM like the other setters.
	 */
	@Override
    public void setPracPom(PracPomHlav pomHlav) {
        PracPomHlav or = this.pracPom;
        this.pracPom = pomHlav;
        firePropertyChange(PRAC_POM, or, pomHlav);
	}
}
