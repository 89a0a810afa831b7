/*
 * Holds the result of pairing items of original documents with items of a new document, in a mode
 * chosen by the constructor used. In simple mode there is one original document, original item ids
 * map to lists of new items, and there are optional set links and per-set serial-number
 * selections. In multi mode there is a set of original documents, each new item maps to the
 * original items it came from, and their reserved and ordered quantities are kept. A further mode
 * carries only invoice items to deduct. Most methods are getters; a few derive re-keyed or
 * flattened views of the stored links.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.skl.VyrobniCislo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParovaniInfo {
	private static final Logger LOG = LoggerFactory.getLogger(ParovaniInfo.class);
	/**
	 * flag rozlisujici rezim parovani, zda-li je jednoducha 1:1 vazba, nebo ne
	 */
	private boolean isSimpleParovani;
	/**
	 * puvodni objednavka/doklad, pokud je vybrana pouze jedna
	 */
	private Doklad puvodniDoklad;
	/**
	 * Status of the original document, passed in by the single-document constructors and
	 * changeable through setStavPuvDokladu. isPrevodka compares it with a fixed status key, and
	 * the multi-document constructor sets it to null.
	 */
	private String stavPuvDokladu;
	/**
	 * vazby puvodnich na nove polozky
	 */
	private final Map<Integer, List<PolDokl>> simpleVazbyPol;

	/**
	 * vazby puvodnich na nove sady
	 */
	private final Map<Integer, PolDokl> sadyVazbyPol;

	/**
	 * mnozstvi puvodnich polozek
	 */
	private Map<Integer, Double> objMnozstvi;
	/**
	 * vice ku mnoha -> stav puvodnich polozek
	 */
	private String stavObjPuvPol;
	/**
	 * vice ku mnoha -> seznam puvodnich dokladu
	 */
	private Set<DoklObch> multipleVazbyDokl;
	/**
	 * vice ku mnoha -> vazby puvodních polozek (vice na novou polozku)
	 */
	private Map<PolObch, Set<PolObch>> multipleVazbyPol;
	/**
	 * vice ku mnoha -> mapa puvodních polozek a jejich rezervovane mnozstvi
	 */
	private Map<PolObch, Double> rezerMjPuvPol;
	/**
	 * vice ku mnoha -> mapa puvodních polozek a jejich objednane mnozstvi
	 */
	private Map<PolObch, Double> objMjPuvPol;

	/**
	 * typ odpocty (faktury) polozky,ktere se ma odecist -> {doklad odpoctu, seznam jeho polozek pro odeteni }
	 */
	private Map<DoklFak, List<PolFak>> odpocty;

	/**
	 * mapa vyrob. cisel u jednotlivych vybranych sad
	 */
	private Map<PolDokl, Map<Sada, CenikCisla>> vyrobniCislaSad;

	/**
	 * odpocet zalohove nebo standardni faktury => vazba mezi doklad zaloh. faktury a odpoctenymi hodnotami z
	 * doklad
	 */
	private Map<DoklFak, PolozkaOdpoctu[]> odpocetZaloh = null;

	/** konstruktor pro simplePolozkyVazba: 1:1 vazby, pouze aby byly nastaveny nutne hodnoty promennych */
	public ParovaniInfo(Doklad doklad, Map<Integer, PolDokl> vazbyPol, String stavPuvDokladu) {
		this.puvodniDoklad = doklad;
		// prevedeni mapy na puvod_id => list(PolDokl)
		this.simpleVazbyPol = prevedMapuNaMapu(vazbyPol);
		this.stavPuvDokladu = stavPuvDokladu;
		this.stavObjPuvPol = null;
		this.multipleVazbyDokl = null;
		this.multipleVazbyPol = null;
		this.isSimpleParovani = true;
		// Empty rather than null, so getSadyVazbyPol can be iterated without a null check; only
		// the DoklSklad constructor supplies real set links.
		this.sadyVazbyPol = Collections.emptyMap();
	}

	/**
	 * konstruktor pro vyrobnici cisla u simplePolozkyVazby: 1:1 vazby, pouze aby byly nastaveny nutne hodnoty
	 * promennych
	 */
	public ParovaniInfo(Doklad doklad, Map<Integer, PolDokl> vazbyPol, Map<PolDokl, Map<Sada, CenikCisla>> vyrobniCislaSad, String stavPuvDokladu) {
		this(doklad, vazbyPol, stavPuvDokladu);
		// Assigned after delegating, so the serial-number map replaces the null that the
		// three-argument constructor leaves.
		this.vyrobniCislaSad =	vyrobniCislaSad;
	}

	public ParovaniInfo(Doklad doklad, Map<Integer, List<PolDokl>> vazbyPol, String stavPuvDokladu, Map<Integer, Double> objMnozstvi, Map<PolDokl, Map<Sada, CenikCisla>> vyrobniCislaSad) {
		this.puvodniDoklad = doklad;
		// Taken as given, without prevedMapuNaMapu, so one original item may already map to
		// several new items. objMnozstvi is filled only here or through setObjMnozstvi.
		this.simpleVazbyPol = vazbyPol;
		this.sadyVazbyPol = Collections.emptyMap();

		this.objMnozstvi = objMnozstvi;
		this.stavPuvDokladu = stavPuvDokladu;
		this.vyrobniCislaSad = vyrobniCislaSad;
		this.stavObjPuvPol = null;
		this.multipleVazbyDokl = null;
		this.multipleVazbyPol = null;
		this.isSimpleParovani = true;
	}

	public ParovaniInfo(Set<DoklObch> doklady, Map<PolObch, Set<PolObch>> vazbyPol, String stavObjPuvPol,
			Map<PolObch, Double> rezerMjPuvPol, Map<PolObch, Double> objMjPuvPol) {
		this.multipleVazbyDokl = doklady;
		this.multipleVazbyPol = vazbyPol;
		this.stavObjPuvPol = stavObjPuvPol;
		this.rezerMjPuvPol = rezerMjPuvPol;
		this.objMjPuvPol = objMjPuvPol;
		this.puvodniDoklad = null;
		this.stavPuvDokladu = null;
		// Empty maps instead of null keep getSimpleVazbyPolozek and getSadyVazbyPol non-null in
		// multi mode, where only the multi fields carry data.
		this.simpleVazbyPol = Collections.emptyMap();
		this.sadyVazbyPol = Collections.emptyMap();
		this.isSimpleParovani = false;
	}

	/**
	 * konstruktor pro navrzeni odpoctu zaloh.faktury na fakturu
	 */
	public ParovaniInfo(Map<DoklFak, List<PolFak>> odpocty) {
		// Only the deduction map and the two final maps are set; every other field keeps its Java
		// default, so isSimpleParovani is false and the original document and multipleVazbyPol are
		// null.
		this.odpocty = odpocty;
		this.sadyVazbyPol = Collections.emptyMap();
		this.simpleVazbyPol = Collections.emptyMap();
	}

	/**
	 * konstruktor pro DoklSklad s vazbami zakladnich polozek a sad.
	 */
	public ParovaniInfo(DoklSklad fromDokl, Map<Integer, PolDokl> vazbyNesady, Map<Integer, PolDokl> vazbySady, String stavSkladVyfakt) {
		this.puvodniDoklad = fromDokl;
		// prevedeni mapy na puvod_id => list(PolDokl)
		this.simpleVazbyPol = prevedMapuNaMapu(vazbyNesady);
		this.stavPuvDokladu = stavSkladVyfakt;
		this.stavObjPuvPol = null;
		this.multipleVazbyDokl = null;
		this.multipleVazbyPol = null;
		this.isSimpleParovani = true;
		// Set links are stored one-to-one as given, unlike the non-set links, which are wrapped
		// into lists by prevedMapuNaMapu.
		this.sadyVazbyPol = vazbySady;
	}

	public Doklad getPuvodniDoklad() {
		return puvodniDoklad;
	}

	public String getStavPuvDokl() {
		return stavPuvDokladu;
	}

	public void setStavPuvDokladu(String stavPuvDokladu) {
		this.stavPuvDokladu = stavPuvDokladu;
	}

	public Map<Integer, List<PolDokl>> getSimpleVazbyPolozek() {
		return simpleVazbyPol;
	}

	public Map<Integer, PolDokl> getSadyVazbyPol() {
		return sadyVazbyPol;
	}

	public String getStavObjPuvPol() {
		return stavObjPuvPol;
	}

	public Set<DoklObch> getMultipleVazbyDokl() {
		return multipleVazbyDokl;
	}

	public Map<PolObch, Set<PolObch>> getMultipleVazbyPol() {
		return multipleVazbyPol;
	}

	public Map<PolObch, Double> getRezerMjPuvPol() {
		return rezerMjPuvPol;
	}

	public Map<PolObch, Double> getObjMjPuvPol() {
		return objMjPuvPol;
	}

	public String getPuvodniModul() {
		// Falls back to the first multi-mode document, so a module is reported in both modes;
		// returns null when neither source exists, as after the deduction constructor.
		Doklad puvodniDoklad = this.getPuvodniDokladOrPrvniDokladZMutliVazby();
		return puvodniDoklad != null ? puvodniDoklad.getModul() : null;
	}

	/**
	 * Returns the single original document if present, otherwise the first element in the
	 * iteration order of the multi-mode set, otherwise null.
	 */
	Doklad getPuvodniDokladOrPrvniDokladZMutliVazby() {
		if (puvodniDoklad != null) {
			return puvodniDoklad;
		} else if (multipleVazbyDokl != null && !multipleVazbyDokl.isEmpty()) {
			return multipleVazbyDokl.iterator().next();
		}
		return null;
	}

	public boolean isSimpleParovani() {
		return isSimpleParovani;
	}

	public boolean isPrevodka() {
		// With the literal on the left, a null status yields false instead of throwing.
		return "stavSklad.prevodka".equals(this.stavPuvDokladu);
	}

	public Set<Integer> getMultiplePuvPolIds() {
		// In multi mode, collects the id of every original item across all new items. The set
		// drops duplicates when one original item feeds several new ones. Simple mode returns
		// null.
		if (!isSimpleParovani) {
			Set<Integer> ids = new HashSet<Integer>();
			for (Set<PolObch> polo : multipleVazbyPol.values()) {
				for (PolObch pol : polo) {
					ids.add(pol.getId());
				}
			}
			return ids;
		}
		return null;
	}

	/**
	 * Flattens the multi links into {original, new} pairs, one for each original item of each new
	 * item; e.g. new item N linked to {A, B} gives [A, N] and [B, N]. The result is an empty list
	 * when there are no multi links.
	 */
	public List<PolDokl[]> getMultiplePolVazby() {
		List<PolDokl[]> vazbyPol = new ArrayList<>();
		if (multipleVazbyPol != null) {
			for (PolDokl newPol : multipleVazbyPol.keySet()) {
				for (PolDokl oldPol : multipleVazbyPol.get(newPol)) {
					vazbyPol.add(new PolDokl[] { oldPol, newPol });
				}
			}
		}
		return vazbyPol;
	}

	public Map<DoklFak, List<PolFak>> getOdpocty() {
		return odpocty;
	}

	/**
	 * Wraps each linked new item in a one-element list under the same original item id, keeping
	 * input order through LinkedHashMap; e.g. {5 → X} becomes {5 → [X]}. Null input returns null,
	 * which then becomes simpleVazbyPol.
	 */
	public Map<Integer, List<PolDokl>> prevedMapuNaMapu(Map<Integer, PolDokl> vazbyPol) {
		if (vazbyPol == null) {
			return null;
		}

		Map<Integer, List<PolDokl>> result = new LinkedHashMap<>();

		for (Integer idPolDokl : vazbyPol.keySet()) {
			List<PolDokl> list = new ArrayList<>();
			list.add(vazbyPol.get(idPolDokl));
			result.put(idPolDokl, list);
		}

		return result;
	}

	public Map<Integer, Double> getObjMnozstvi() {
		return objMnozstvi;
	}

	public void setObjMnozstvi(Map<Integer, Double> objMnozstvi) {
		this.objMnozstvi = objMnozstvi;
	}

	public Map<PolDokl, Map<Sada, CenikCisla>> getVyrobniCislaSad() {
		return vyrobniCislaSad;
	}

	/**
	 * Re-keys the serial-number selections from original items to their new items by looking up
	 * each original item's id in simpleVazbyPol. It expects vyrobniCislaSad to be non-null, and it
	 * drops original items with no link.
	 */
	public Map<PolDokl, Map<Sada, CenikCisla>> getVyrobniCislaSadVazPol() {
		Map<PolDokl, Map<Sada, CenikCisla>> vyrobniCislaSadNew = new HashMap<>();
		for (PolDokl polDokl : this.vyrobniCislaSad.keySet()) {
			List<PolDokl> polDokls = this.simpleVazbyPol.get(polDokl.getId());
			if (polDokls != null && !polDokls.isEmpty()) {
				// Only the first linked new item receives the selection; e.g. original id 7 linked
				// to [A, B] stores the map under A, and B gets none.
				vyrobniCislaSadNew.put(polDokls.get(0), this.vyrobniCislaSad.get(polDokl));
			}
		}
		return vyrobniCislaSadNew;
	}

	/**
	 * Serial-number selection for one price-list item within a set: warehouse, quantity in units,
	 * chosen and excluded serial numbers, and flags for receipt and for credit note or return.
	 */
	public static class CenikCisla {
		private Cenik cenik;
		private Bsp sklad;
		private double mnozMj;
		private Set<VyrobniCislo> vybrana;
		private Set<VyrobniCislo> vyloucena;
		private boolean prijemVyrCis;
		private boolean dobropisOrVratka;

		public CenikCisla(Cenik cenik, Bsp sklad, boolean prijemVyrCis, boolean dobropisOrVratka) {
			this.cenik = cenik;
			this.sklad = sklad;
			this.prijemVyrCis = prijemVyrCis;
			this.dobropisOrVratka = dobropisOrVratka;
			// vybrana starts as an empty set, vyloucena stays null until setVyloucena, and mnozMj
			// stays 0 until setMnozMj.
			vybrana = new HashSet<>();
		}

		public void setMnozMj(double mnozMj) {
			this.mnozMj = mnozMj;
		}

		public double getMnozMj() {
			return mnozMj;
		}

		public Set<VyrobniCislo> getVyrobniCisla() {
			return vybrana;
		}

		public void setVyrobniCisla(Set<VyrobniCislo> vybrana) {
			this.vybrana = vybrana;
		}

		public Cenik getCenik() {
			return cenik;
		}

		public Bsp getSklad() {
			return sklad;
		}

		public boolean isPrijemVyrCis() {
			return prijemVyrCis;
		}

		public boolean isDobropisOrVratka() {
			return dobropisOrVratka;
		}

		public Set<VyrobniCislo> getVyloucena() {
			return vyloucena;
		}

		public void setVyloucena(Set<VyrobniCislo> vyloucena) {
			this.vyloucena = vyloucena;
		}
	}

	public Map<DoklFak, PolozkaOdpoctu[]> getOdpocetZaloh() {
		return odpocetZaloh;
	}

	/**
	 * No constructor fills this map, so it is null until this setter is called after construction.
	 */
	public void setOdpocetZaloh(Map<DoklFak, PolozkaOdpoctu[]> odpocetZaloh) {
		this.odpocetZaloh = odpocetZaloh;
	}
}
