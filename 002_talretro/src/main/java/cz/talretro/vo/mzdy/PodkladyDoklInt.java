/*
 * Maps one summed row of the salary-component subselect. Its id, castka and the idTypDokl, idOsoba
 * and idStredisko join columns match the aliases that the query produces. Document type, person
 * and cost centre are loaded lazily through many-to-one links.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.vyk.AbstractVykaz;

import java.io.Serializable;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

/**
 * Podklad pro tvorbu internich dokladu z mzdovych slozek.
 */
@Entity
public class PodkladyDoklInt extends AbstractVykaz implements Serializable {

	/**
	 * The false value marks these computed rows as not cacheable.
	 */
	public static final boolean CACHEABLE = false;
	
	/**
	 * These constants spell the property names, so that callers can refer to the properties by
	 * constant.
	 */
	public static final String ID_PODKLADY_DOKL_INT = "idPodkladyDoklInt";
	public static final String CASTKA = "castka";
	
	public static final String TYP_DOKL = "typDokl";
	public static final String OSOBA = "osoba";
	public static final String STREDISKO = "stredisko";

	/**
	 * The value comes from bigid over the employment id and the mode number, not from a sequence.
	 */
	private Long idPodkladyDoklInt;
	/**
	 * The sum of castmzd over the group, so it is always above zero.
	 */
	private double castka;

	private TypDokl typDokl;
	private Osoba osoba;
	private Stredisko stredisko;
	
	/**
	 * @return unique id
	 */
	@Id
	@Column(name = "idPodkladyDoklInt")
	public Long getIdPodkladyDoklInt() {
		return idPodkladyDoklInt;
	}

	public void setIdPodkladyDoklInt(Long idPodkladyDoklInt) {
		this.idPodkladyDoklInt = idPodkladyDoklInt;
	}

	/**
	 * @return soucet castek mzdovych slozek
	 */
	@Column(name = "castka")
	public double getCastka() {
		return castka;
	}

	public void setCastka(double castka) {
		this.castka		= castka;
	}

	
	/**
	 * The value is taken from the column that the fallback chain chose. It may be null if none of
	 * the three sources had a value.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idTypDokl")
	public TypDokl getTypDokl() {
		return this.typDokl;
	}

	public void setTypDokl(TypDokl typDokl) {
		this.typDokl = typDokl;
	}

	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idOsoba")
	public Osoba getOsoba() {
		return this.osoba;
	}

	public void setOsoba(Osoba osoba) {
		this.osoba = osoba;
	}

	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idStredisko")
	public Stredisko getStredisko() {
		return this.stredisko;
	}

	public void setStredisko(Stredisko stredisko) {
		this.stredisko = stredisko;
	}
}
