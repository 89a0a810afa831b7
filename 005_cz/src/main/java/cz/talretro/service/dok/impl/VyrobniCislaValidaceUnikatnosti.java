/*
 * Checks whether the serial numbers entered for a price-list item would leave any code recorded
 * more than once. The public method returns an empty string when no check applies or nothing is
 * duplicated, and otherwise returns a message. najdiVyslednaDuplicitniVyrobniCisla loads the
 * stored unissued numbers and keys their codes by id. It overlays the user's edits onto that map,
 * adds the new entries, finds the codes that occur twice and keeps only the codes the user
 * entered.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.skl.VyrobniCislo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VyrobniCislaValidaceUnikatnosti {
	
    private static final Logger LOG = LoggerFactory.getLogger(VyrobniCislaValidaceUnikatnosti.class);

    private VyrobniCisloBLImpl vyrobniCisloBL;

	public VyrobniCislaValidaceUnikatnosti(VyrobniCisloBLImpl vyrobniCisloBL) {
		this.vyrobniCisloBL = vyrobniCisloBL;
	}

	public String validujUnikatnostVyrobnichCisel(Cenik cenik, Collection<VyrobniCislo> zadanaVyrCisla) {
		if (cenik == null) {
			return "";
		}
		// Only price-list items flagged for unique serial numbers are checked. For all others
		// every entry is accepted.
		if (!cenik.isUnikVyrCis()) {
			return "";
		}
		Collection<String> uzExistujiciKody = najdiVyslednaDuplicitniVyrobniCisla(cenik, zadanaVyrCisla);

		// One duplicate gives the singular message with that code. Several duplicates give the
		// plural message with the codes joined by ", ".
		if (uzExistujiciKody.size() == 1) {
			return WSConfig.getMessageTitle("vyrobniCisloJizEvidovane", "Výrobní číslo %p by bylo evidované vícekrát.", new Object[]{uzExistujiciKody.iterator().next()});
		} else if (uzExistujiciKody.size() > 1) {
			String seznamCisel = StringUtils.join(uzExistujiciKody, ", ");
			return WSConfig.getMessageTitle("vyrobniCislaJizEvidovane", "Výrobní čísla %p by byla evidovaná vícekrát.", new Object[]{seznamCisel});
		}
		return "";
	}

	protected Collection<String> najdiVyslednaDuplicitniVyrobniCisla(Cenik cenik, Collection<VyrobniCislo> zadanaVyrCisla) {
		try {
			List<VyrobniCislo> existujici = vyrobniCisloBL.findNevydaneVyrobniCisla(cenik, null);
			// Stored codes are upper-cased and keyed by id, so a later edit with the same id
			// replaces the stored code instead of adding to it.
			Map<Integer, String> rozdelenaPodleId = rozdelPodleId(existujici);

			List<VyrobniCislo> noveVytvarena = new ArrayList<>();
			// Entries with id > 0 overwrite their stored code in the map. All other entries are
			// collected as new ones.
			provedZmenyPodleUzivatelemZadanych(rozdelenaPodleId, zadanaVyrCisla, noveVytvarena);

			Collection<String> kodyZadanych = VyrobniCislaHelper.prevedNaKody(zadanaVyrCisla);
			Collection<String> kodyNoveVytvorenych = VyrobniCislaHelper.prevedNaKody(noveVytvarena);
			Collection<String> kodyExistujicichZmenenych = rozdelenaPodleId.values();

			// Example: stored {1:"A", 2:"B"}, the user changes id 2 to "A" and adds a new "C". The
			// map becomes {1:"A", 2:"A"} and the new list is ["C"], so the duplicates are {"A"}.
			Collection<String> vicenasobneZadana = urciDuplicitni(kodyExistujicichZmenenych, kodyNoveVytvorenych);
			odstranUzivatelemNezadana(kodyZadanych, vicenasobneZadana);
			return vicenasobneZadana;
		} catch (WSDaoException e) {
			LOG.error(e.getMessage(), e);

			return new HashSet<String>();
		}
	}

	private void odstranUzivatelemNezadana(Collection<String> kodyZadanych, Collection<String> vicenasobneZadana) {
		// Už evidované výrobní číslo mohlo z uživatelského hlediska být zadáno pouze jednou
		Iterator<String> i = vicenasobneZadana.iterator();
		while (i.hasNext()) {
			String kodDuplicitniho = i.next();
			// A duplicate that exists only among stored numbers the user did not enter is dropped
			// here and not reported.
			if (!kodyZadanych.contains(kodDuplicitniho)) {
				i.remove();
			}
		}
	}

	private Collection<String> urciDuplicitni(Collection<String> kodyExistujicichZmenenych, Collection<String> kodyNoveVytvorenych) {
		List<String> vyslednaVyrCisla = new ArrayList<>();
		vyslednaVyrCisla.addAll(kodyExistujicichZmenenych);
		vyslednaVyrCisla.addAll(kodyNoveVytvorenych);

		// Do konečně podoby zjistím, kde došlo k duplikacím
		Collection<String> vicenasobneZadana = najdiVicenasobneZadane(vyslednaVyrCisla);
		return vicenasobneZadana;
	}

	private void provedZmenyPodleUzivatelemZadanych(Map<Integer, String> rozdelenaPodleId, Collection<VyrobniCislo> zadanaVyrCisla, List<VyrobniCislo> novaVyrCisla) {
		for (VyrobniCislo v : zadanaVyrCisla) {
			if (v.getId() > 0) {
				// Stávající výrobní číslo dodám uživatelem zadanou verzi
				rozdelenaPodleId.put(v.getId(), StringUtils.upperCase(v.getKod()));
			} else {
				// Do nového výrobního čísla přidám novou hodnotu
				novaVyrCisla.add(v);
			}
		}
	}

	private Map<Integer, String> rozdelPodleId(List<VyrobniCislo> vyrCisla) {
		Map<Integer, String> podleId = new HashMap<Integer, String>();
		for (VyrobniCislo v : vyrCisla) {
			// If the list holds the same id twice, the later code wins.
			podleId.put(v.getId(), StringUtils.upperCase(v.getKod()));
		}
		return podleId;
	}

	/**
	 * Each repeated code is reported once, however many times it occurs.
	 */
	private Collection<String> najdiVicenasobneZadane(Collection<String> zadane) {
		Set<String> unikatni = new HashSet<>();
		Set<String> vicenasobne = new HashSet<>();
		for (String z : zadane) {
			// The first occurrence goes into unikatni and every later one marks the code as
			// repeated. ["A","B","A","A"] gives {"A"}.
			if (unikatni.contains(z)) {
				vicenasobne.add(z);
			} else {
				unikatni.add(z);
			}
		}
		return vicenasobne;
	}

}
