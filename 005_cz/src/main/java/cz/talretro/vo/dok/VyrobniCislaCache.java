/*
 * Holds working sets of VyrobniCislo objects in six groups, split by Prijem or Vydej and the
 * action in each field name, plus a map from Sada to ParovaniInfo.CenikCisla. Each set getter
 * creates an empty LinkedHashSet on first use, so callers can add to a group without null checks
 * and iteration follows insertion order. Setters replace the set object itself. clear() empties
 * all six sets but leaves the map, which clearSady() drops separately by setting it to null.
 */
package cz.talretro.vo.dok;

import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.skl.VyrobniCislo;

import jakarta.persistence.Transient;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("serial")
public class VyrobniCislaCache {

	/**
	 * Stays null until its getter or setter runs, as do the other five sets below.
	 */
	private Set<VyrobniCislo>	tmpVyrobniCislaPrijemVytvorit;

	private Set<VyrobniCislo>	tmpVyrobniCislaPrijemPrivazat;

	private Set<VyrobniCislo>	tmpVyrobniCislaPrijemZmenit;

	private Set<VyrobniCislo>	tmpVyrobniCislaPrijemSmazat;

	private Set<VyrobniCislo>	tmpVyrobniCislaVydejOdvazat;

	private Set<VyrobniCislo>	tmpVyrobniCislaVydejPrivazat;

	/**
	 * Unlike the sets, this map is never created on demand: getTmpCislaSady returns null until
	 * setTmpCislaSady is called, and again after clearSady.
	 */
	private Map<Sada, ParovaniInfo.CenikCisla>		tmpCislaSady;

	@Transient
	public Set<VyrobniCislo> getTmpVyrobniCislaPrijemVytvorit() {
		// A null left by the setter is also replaced here, so passing null to the setter resets
		// the group to a new empty set on the next read.
		if (tmpVyrobniCislaPrijemVytvorit == null) {
			tmpVyrobniCislaPrijemVytvorit = new LinkedHashSet<VyrobniCislo>();
		}
		return tmpVyrobniCislaPrijemVytvorit;
	}

	public void setTmpVyrobniCislaPrijemVytvorit(Set<VyrobniCislo> tmpVyrobniCislaPrijemVytvorit) {
		// Stores the given set object itself, so later changes made through the getter act on the
		// caller's set.
		this.tmpVyrobniCislaPrijemVytvorit = tmpVyrobniCislaPrijemVytvorit;
	}

	@Transient
	public Set<VyrobniCislo> getTmpVyrobniCislaPrijemPrivazat() {
		if (tmpVyrobniCislaPrijemPrivazat == null) {
			tmpVyrobniCislaPrijemPrivazat = new LinkedHashSet<VyrobniCislo>();
		}
		return tmpVyrobniCislaPrijemPrivazat;
	}

	public void setTmpVyrobniCislaPrijemPrivazat(Set<VyrobniCislo> tmpVyrobniCislaPrijemPrivazat) {
		this.tmpVyrobniCislaPrijemPrivazat = tmpVyrobniCislaPrijemPrivazat;
	}

	@Transient
	public Set<VyrobniCislo> getTmpVyrobniCislaPrijemZmenit() {
		if (tmpVyrobniCislaPrijemZmenit == null) {
			tmpVyrobniCislaPrijemZmenit = new LinkedHashSet<VyrobniCislo>();
		}
		return tmpVyrobniCislaPrijemZmenit;
	}

	public void setTmpVyrobniCislaPrijemZmenit(Set<VyrobniCislo> tmpVyrobniCislaPrijemZmenit) {
		this.tmpVyrobniCislaPrijemZmenit = tmpVyrobniCislaPrijemZmenit;
	}

	@Transient
	public Set<VyrobniCislo> getTmpVyrobniCislaPrijemSmazat() {
		if (tmpVyrobniCislaPrijemSmazat == null) {
			tmpVyrobniCislaPrijemSmazat = new LinkedHashSet<VyrobniCislo>();
		}
		return tmpVyrobniCislaPrijemSmazat;
	}

	public void setTmpVyrobniCislaPrijemSmazat(Set<VyrobniCislo> tmpVyrobniCislaPrijemSmazat) {
		this.tmpVyrobniCislaPrijemSmazat = tmpVyrobniCislaPrijemSmazat;
	}

	@Transient
	public Set<VyrobniCislo> getTmpVyrobniCislaVydejOdvazat() {
		if (tmpVyrobniCislaVydejOdvazat == null) {
			tmpVyrobniCislaVydejOdvazat = new LinkedHashSet<VyrobniCislo>();
		}
		return tmpVyrobniCislaVydejOdvazat;
	}

	public void setTmpVyrobniCislaVydejOdvazat(Set<VyrobniCislo> tmpVyrobniCislaVydejOdvazat) {
		this.tmpVyrobniCislaVydejOdvazat = tmpVyrobniCislaVydejOdvazat;
	}

	@Transient
	public Set<VyrobniCislo> getTmpVyrobniCislaVydejPrivazat() {
		if (tmpVyrobniCislaVydejPrivazat == null) {
			tmpVyrobniCislaVydejPrivazat = new LinkedHashSet<VyrobniCislo>();
		}
		return tmpVyrobniCislaVydejPrivazat;
	}

	public void setTmpVyrobniCislaVydejPrivazat(Set<VyrobniCislo> tmpVyrobniCislaVydejPrivazat) {
		this.tmpVyrobniCislaVydejPrivazat = tmpVyrobniCislaVydejPrivazat;
	}

	/**
	 * Goes through the getters, so groups that are still null become empty sets instead of causing
	 * a NullPointerException.
	 */
	public void clear() {
		getTmpVyrobniCislaPrijemPrivazat().clear();
		getTmpVyrobniCislaPrijemSmazat().clear();
		getTmpVyrobniCislaPrijemVytvorit().clear();
		getTmpVyrobniCislaPrijemZmenit().clear();
		getTmpVyrobniCislaVydejOdvazat().clear();
		getTmpVyrobniCislaVydejPrivazat().clear();
	}

	public Map<Sada, ParovaniInfo.CenikCisla> getTmpCislaSady() {
		return tmpCislaSady;
	}

	public void setTmpCislaSady(Map<Sada, ParovaniInfo.CenikCisla> tmpCislaSady) {
		this.tmpCislaSady = tmpCislaSady;
	}

	public void clearSady() {
		// Sets the reference to null rather than emptying the map, so a map passed to
		// setTmpCislaSady is left unchanged.
		this.tmpCislaSady = null;
	}

}
