/*
 * Plain in-memory holder for work waiting to be applied: item links to create, document links and
 * items to delete, linked documents to update, and a map from each document to its DokladBLImpl.
 * Each getter creates an empty list or map on first use, so callers can add to the result
 * directly; a setter given null just makes the next get start empty again.
 */
package cz.talretro.vo.dok;

import cz.talretro.service.dok.impl.DokladBLImpl;

import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * třída shromažďující vazby, položky a doklady čekající na zpracování.
 */
public class VazbyDokladuCache {

	/**
	 * vazby k vytvoreni
	 */
	
	private List<VazbaPolozek> vazbyKVytvoreni;


	/**
	 * vazby ke smazani
	 */
	
	private List<VazbaDokl> vazbyKeSmazani;


	/**
	 * seznam položek ke smazání
	 */
	
	private List<PolDokl> polozkyKeSmazani;

	/**
	 * navázané doklady k update
	 */
	
	private List<DokladGen> navazaneDokladyKUpdate;

	/**
	 * mapa dokladů na jejich business logiku
	 */
	
	private Map<Doklad, DokladBLImpl> voBlDokladMap;

	/**
	 * vazba mezi dvěma položkami dokladů
	 */
	public static class VazbaPolozek {
		/**
		 * Cannot change once built: the three fields are set only in the constructor and have no
		 * setters.
		 */
		private PolDokl polTabA;
		private PolDokl polTabB;
		private String nazevVazby;

		public VazbaPolozek(PolDokl polTabA, PolDokl polTabB, String nazevVazby) {
			this.polTabA = polTabA;
			this.polTabB = polTabB;
			this.nazevVazby = nazevVazby;
		}

		public PolDokl getPolTabA() {
			return polTabA;
		}

		public PolDokl getPolTabB() {
			return polTabB;
		}

		public String getNazevVazby() {
			return nazevVazby;
		}
	}

	@Transient
	public List<VazbaPolozek> getVazbyKVytvoreni() {
		if (vazbyKVytvoreni == null) {
			vazbyKVytvoreni = new ArrayList<>();
		}

		return vazbyKVytvoreni;
	}

	public void setVazbyKVytvoreni(List<VazbaPolozek> vazbyKVytvoreni) {
		this.vazbyKVytvoreni = vazbyKVytvoreni;
	}

	@Transient
	public List<VazbaDokl> getVazbyKeSmazani() {
		if (vazbyKeSmazani == null) {
			vazbyKeSmazani = new ArrayList<>();
		}

		return vazbyKeSmazani;
	}

	public void setVazbyKeSmazani(List<VazbaDokl> vazbyKeSmazani) {
		this.vazbyKeSmazani = vazbyKeSmazani;
	}

	@Transient
	public List<PolDokl> getPolozkyKeSmazani() {
		if (polozkyKeSmazani == null) {
			polozkyKeSmazani = new ArrayList<>();
		}

		return polozkyKeSmazani;
	}

	public void setPolozkyKeSmazani(List<PolDokl> polozkyKeSmazani) {
		this.polozkyKeSmazani = polozkyKeSmazani;
	}

	@Transient
	public List<DokladGen> getNavazaneDokladyKUpdate() {
		if (navazaneDokladyKUpdate == null) {
			navazaneDokladyKUpdate = new ArrayList<>();
		}

		return navazaneDokladyKUpdate;
	}

	public void setNavazaneDokladyKUpdate(List<DokladGen> navazaneDokladyKUpdate) {
		this.navazaneDokladyKUpdate = navazaneDokladyKUpdate;
	}

	/**
	 * Adds the document only if the list does not already contain it by equals, which is a linear
	 * scan, so calling this twice with the same document keeps one entry.
	 */
	public void addNavazanyDokladKUpdate(DokladGen d) {
		if (!this.getNavazaneDokladyKUpdate().contains(d)) {
			this.getNavazaneDokladyKUpdate().add(d);
		}
	}

	@Transient
	public Map<Doklad, DokladBLImpl> getVoBlDokladMap() {
		// HashMap keyed by Doklad, so lookups depend on Doklad's equals and hashCode staying
		// stable while it is a key.
		if (voBlDokladMap == null) {
			voBlDokladMap = new HashMap<>();
		}

		return voBlDokladMap;
	}

	public void setVoBlDokladMap(Map<Doklad, DokladBLImpl> voBlDokladMap) {
		this.voBlDokladMap = voBlDokladMap;
	}
}
