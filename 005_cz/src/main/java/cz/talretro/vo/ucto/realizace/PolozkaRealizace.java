/*
 * JPA entity for one item line: a row number, three Double quantities, a serial-number string,
 * batch and expiry values, an include flag, references to a Cenik and a PolObch, and a set of
 * VyrobniCislo objects. State changes only through the accessors; nothing is computed here.
 */
package cz.talretro.vo.ucto.realizace;

import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.skl.VyrobniCislo;

import jakarta.persistence.Entity;
import jakarta.persistence.ManyToOne;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

@Entity
public class PolozkaRealizace extends WSValueObject  {
		
	public static final String CIS_RAD = "cisRad";
	public static final String VYROBNI_CISLO = "vyrobniCislo";
	public static final String MNOZ_MJ_K_REALIZACI = "mnozMjKRealizaci";
	public static final String SARZE = "sarze";
	public static final String EXPIRACE = "expirace";
	public static final String ZBYVA_REALIZOVAT = "zbyvaRealizovat";
	public static final String NA_SKLADE = "naSklade";
	public static final String ZAHRNOUT = "zahrnout";
	public static final String CENIK = "cenik";
	public static final String POL_OBCH= "polObch";

	/**
	 * VYR_CISLA names the set field, while VYROBNI_CISLO names the single String field; the two
	 * hold separate values.
	 */
	public static final String VYR_CISLA = "vyrobniCisla";

	private Integer cisRad;
	private String vyrobniCislo;
	/**
	 * Wrapper Doubles, so null means not set and differs from 0.0; nothing here ties
	 * mnozMjKRealizaci to zbyvaRealizovat or naSklade.
	 */
	private Double mnozMjKRealizaci;
	private String sarze;
	private Calendar expirace;
	private Double zbyvaRealizovat;
	private Double naSklade;

	/**
	 * Starts as true for a new object, but the setter accepts null, so readers must not assume a
	 * non-null value.
	 */
	private Boolean zahrnout = true;

	@ManyToOne
	private Cenik cenik;
	@ManyToOne
	private PolObch polObch;
	/**
	 * Starts as an empty HashSet; membership follows VyrobniCislo equals and hashCode, so two
	 * equal entries count once.
	 */
	private Set<VyrobniCislo> vyrobniCisla = new HashSet<VyrobniCislo>();

	public Integer getCisRad()
	{
		return cisRad;
	}
	public void setCisRad(Integer cisRad)
	{
		this.cisRad = cisRad;
	}
	public String getVyrobniCislo() {
		return vyrobniCislo;
	}
	public void setVyrobniCislo(String vyrobniCislo) {
		this.vyrobniCislo = vyrobniCislo;
	}
	public Double getMnozMjKRealizaci() {
		return mnozMjKRealizaci;
	}
	public void setMnozMjKRealizaci(Double mnozMjKRealizaci) {
		this.mnozMjKRealizaci = mnozMjKRealizaci;
	}
	public Set<VyrobniCislo> getVyrobniCisla() {
		return vyrobniCisla;
	}
	/**
	 * Replaces the set with the caller's own instance, which may be null, instead of copying into
	 * the existing one.
	 */
	public void setVyrobniCisla(Set<VyrobniCislo> vyrobniCisla) {
		this.vyrobniCisla = vyrobniCisla;
	}
	public String getSarze() {
		return sarze;
	}
	public void setSarze(String sarze) {
		this.sarze = sarze;
	}
	public Calendar getExpirace() {
		return expirace;
	}
	public void setExpirace(Calendar expirace) {
		this.expirace = expirace;
	}
	public Double getZbyvaRealizovat() {
		return zbyvaRealizovat;
	}
	public void setZbyvaRealizovat(Double zbyvaRealizovat) {
		this.zbyvaRealizovat = zbyvaRealizovat;
	}
	public Cenik getCenik() {
		return cenik;
	}
	public void setCenik(Cenik cenik) {
		this.cenik = cenik;
	}
	public PolObch getPolObch() {
		return polObch;
	}
	public void setPolObch(PolObch polObch) {
		this.polObch = polObch;
	}
	public Double getNaSklade() {
		return naSklade;
	}
	public void setNaSklade(Double naSklade) {
		this.naSklade = naSklade;
	}
	public Boolean getZahrnout() {
		return zahrnout;
	}
	public void setZahrnout(Boolean zahrnout) {
		this.zahrnout = zahrnout;
	}
	
}
