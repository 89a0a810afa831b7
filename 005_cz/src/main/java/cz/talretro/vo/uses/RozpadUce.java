/*
 * JPA entity for table uSesRozpadUce, holding six two-decimal amounts for one required Radek and
 * one required Ucet. It is the child side of Radek's rozpadRadku set, and its radek property
 * writes the IdSesRadky foreign key. Setters capture the old value, assign and fire a change.
 * nazevUctu is not stored: it is filled from the account name when read while the base class flags
 * it as needing initialisation, and afterwards returns what was last set.
 */
package cz.talretro.vo.uses;

import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.ucto.Ucet;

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

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * As in Radek, allocationSize 1 draws one sequence value per inserted row.
 */
@Entity
@Table(name = "uSesRozpadUce")
@SequenceGenerator(name = "SEQ_USESROZPADUCE", sequenceName = "seq_uSesRozpadUce", allocationSize = 1)
public class RozpadUce extends WSVersionedValueObject {
	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(RozpadUce.class);
	public static final boolean CACHEABLE = false;

	public static final String HOD_1 = "hod1";
	public static final String HOD_2 = "hod2";
	public static final String HOD_3 = "hod3";
	public static final String HOD_4 = "hod4";
	public static final String HOD_5 = "hod5";
	public static final String HOD_6 = "hod6";
	public static final String NAZEV_UCTU = "nazevUctu";
	public static final String RADEK = "radek";
	public static final String UCET = "ucet";

	private double hod1;
	private double hod2;
	private double hod3;
	private double hod4;
	private double hod5;
	private double hod6;
	private String nazevUctu;
	private Radek radek;
	private Ucet ucet;

	/**
	 * Zeros the six amounts after the base defaults, matching their not null Default 0.0 columns.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		hod1 = 0.0;
		hod2 = 0.0;
		hod3 = 0.0;
		hod4 = 0.0;
		hod5 = 0.0;
		hod6 = 0.0;
	}

	/**
	 * Carries the id mapping to IdSesRozpadUce, generated from seq_uSesRozpadUce.
	 */
	@Id
	@Override
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_USESROZPADUCE")
	@Column(name = "IdSesRozpadUce")
	public int getId() {
		return super.getId();
	}

	@Column(name = "Hod1", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getHod1() {
		return hod1;
	}

	public void setHod1(final double hod1) {
		final double oldValue = this.hod1;
		this.hod1 = hod1;
		firePropertyChange("hod1", oldValue, hod1);
	}

	@Column(name = "Hod2", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getHod2() {
		return hod2;
	}

	public void setHod2(final double hod2) {
		final double oldValue = this.hod2;
		this.hod2 = hod2;
		firePropertyChange("hod2", oldValue, hod2);
	}

	@Column(name = "Hod3", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getHod3() {
		return hod3;
	}

	public void setHod3(final double hod3) {
		final double oldValue = this.hod3;
		this.hod3 = hod3;
		firePropertyChange("hod3", oldValue, hod3);
	}

	@Column(name = "Hod4", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getHod4() {
		return hod4;
	}

	public void setHod4(final double hod4) {
		final double oldValue = this.hod4;
		this.hod4 = hod4;
		firePropertyChange("hod4", oldValue, hod4);
	}

	@Column(name = "Hod5", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getHod5() {
		return hod5;
	}

	public void setHod5(final double hod5) {
		final double oldValue = this.hod5;
		this.hod5 = hod5;
		firePropertyChange("hod5", oldValue, hod5);
	}

	@Column(name = "Hod6", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getHod6() {
		return hod6;
	}

	public void setHod6(final double hod6) {
		final double oldValue = this.hod6;
		this.hod6 = hod6;
		firePropertyChange("hod6", oldValue, hod6);
	}

	/**
	 * On first need, reads the name from ucet, or uses null if ucet is null, and stores it through
	 * setNazevUctu, so a plain read can fire a change. Example: flag set and ucet named "X" gives
	 * "X". Later reads return "X" without consulting ucet, even after setUcet, because setUcet
	 * does not reset the flag.
	 */
	@Transient
	public String getNazevUctu() {
		if (isNeedInitVirtualProperty("nazevUctu")) {
			setNazevUctu((ucet != null ? ucet.getNazev() : null));
		}
		return nazevUctu;
	}

	public void setNazevUctu(final String nazevUctu) {
		final String oldValue = this.nazevUctu;
		this.nazevUctu = nazevUctu;
		// Clearing the flag here means any explicit call, even with null, stops the lookup from
		// ucet.
		setNeedInitVirtualProperty("nazevUctu", false);
		firePropertyChange("nazevUctu", oldValue, nazevUctu);
	}

	/**
	 * Required parent and owner of IdSesRadky, so a child added to Radek's rozpadRadku set also
	 * needs setRadek to be linked. Loaded lazily as a proxy.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdSesRadky")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Radek getRadek() {
		return radek;
	}

	public void setRadek(final Radek radek) {
		final Radek oldValue = this.radek;
		this.radek = radek;
		firePropertyChange("radek", oldValue, radek);
	}

	/**
	 * Required account through IdUcet, lazily proxied. getNazevUctu reads its name, which can
	 * trigger the proxy's select.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcet() {
		return ucet;
	}

	public void setUcet(final Ucet ucet) {
		final Ucet oldValue = this.ucet;
		this.ucet = ucet;
		firePropertyChange("ucet", oldValue, ucet);
	}

}
