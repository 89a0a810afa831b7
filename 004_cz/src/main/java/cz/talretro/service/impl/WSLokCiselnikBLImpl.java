/*
 * Serves the items of localized code lists from a static cache that all instances share and that
 * is built once, on first use. readCiselnikItems calls initCiselnikCache when the cache is
 * missing. That method reads every record sorted by list name and then by "poradi", groups the
 * records per list, and records which lists have an item with a validity other than 0–9999.
 * getCachedCiselnik then filters the cached items against the current project and returns them in
 * a list separate from the cache. removeLokCisPrefix is a standalone helper for item codes.
 */
package cz.talretro.service.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.WSLokCiselnikBL;
import cz.talretro.vo.WSLokCiselnik;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BL objekt pro přístup k lokalizovaným číselníkům
 */
public class WSLokCiselnikBLImpl extends WSValueObjectBLImpl<WSLokCiselnik> implements WSLokCiselnikBL {

	private static final Logger LOG = LoggerFactory.getLogger(WSLokCiselnikBLImpl.class);
	
	private static final Class<WSLokCiselnik> VO_CLAZZ = WSLokCiselnik.class;

	public WSLokCiselnikBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
	public List<WSLokCiselnik> readCiselnikItems(String ciselnik) throws WSDaoException {
		// The volatile read skips the synchronized initializer once the cache exists, so later
		// calls take no lock.
		if (lcCache == null) {
			initCiselnikCache(this);
		}
		List<WSLokCiselnik> items = getCachedCiselnik(ciselnik);
		if (items != null) {
			return items;
		}
		else if (lcCache == null) {
			throw new IllegalStateException("Cache lokalizovaných číselníků nefunguje!");
		}
		else {
			// An unknown list name gives an immutable empty list, not null.
			return Collections.emptyList();
		}
	}

	/**
	 * Maps a list name to its items, in "poradi" order within each list.
	 */
	private static volatile Map<String, List<WSLokCiselnik>> lcCache = null;
	private static volatile Set<String> lcWithModifiedValidity = null; // nastavuje se před lcCache, aby s ní byla konzistentní

	/**
	 * Being static synchronized, it locks on the class, so only one thread builds the cache across
	 * all instances.
	 */
	private static synchronized void initCiselnikCache(WSLokCiselnikBLImpl lcBL) throws WSDaoException {
		// synchronizujeme, aby cache neinicializovalo více vláken najednou
		// použijeme objekt lcBL, dočasně měníme jeho order, ale pak jej zase správně nastavíme
		if (lcCache != null) {
			return; // vlákno čekající na synchronized zjistí, že je už hotovo
		}

		// The caller's order is saved so the finally block can restore it even if readAll throws.
		IOrder[] puvOrder = lcBL.getOrder();
		try {
			Map<String, List<WSLokCiselnik>> cache = new HashMap<>();
			Set<String> cacheModifiedValidity = new HashSet<>();
			lcBL.setOrder(WSOrder.asc("ciselnik"), WSOrder.asc("poradi"));
			for (WSLokCiselnik item : lcBL.readAll()) {
				String ciselnik = item.getCiselnik();
				cache.computeIfAbsent(ciselnik, s -> new ArrayList<>()).add(item);
				if (item.getPlatiOd() != 0 || item.getPlatiDo() != 9999) {
					cacheModifiedValidity.add(item.getCiselnik());
				}
			}
			// Both collections are filled locally and published only at the end, so a failed read
			// leaves lcCache null and the next call tries again.
			lcWithModifiedValidity = cacheModifiedValidity;
			lcCache = cache;
		}
		finally {
			lcBL.setOrder(puvOrder);
		}
	}

	/**
	 * Návratovou hodnotou je buď {@code null}, nebo kopie seznamu v cache, pokud nemá upravenou platnost, nebo seznam různě zfiltrovaný podle projektu.
	 */
	private List<WSLokCiselnik> getCachedCiselnik(String ciselnik) {
		List<WSLokCiselnik> cachedCiselnik = lcCache.get(ciselnik);
		if (cachedCiselnik != null) {
			// Lists with changed validity return from this branch, so the project-specific filters
			// below never apply to them.
			if (lcWithModifiedValidity.contains(ciselnik)) {
				// ponecháme jen položky platné v účetním období projektu
				int obdobiRokOd = getProject().getUcetniObdobiPlatiOd().get(Calendar.YEAR);
				int obdobiRokDo = getProject().getUcetniObdobiPlatiDo().get(Calendar.YEAR);

				List<WSLokCiselnik> res = new ArrayList<>();
				for (WSLokCiselnik c : cachedCiselnik) {
					if (c.getPlatiDo() >= obdobiRokOd && c.getPlatiOd() <= obdobiRokDo) {
						res.add(c);
					}
				}
				return res;
			}

			// Skonto and opening-balance document types are removed unless the project supports
			// them.
			if ("typDokladuInt".equals(ciselnik)) {
				if (!getProject().isSkontoSupported()) {
					cachedCiselnik = cachedCiselnik.stream().filter(this::isNotSkonto).collect(Collectors.toList());
				}
				if (!getProject().isDachLegislativa()) {
					cachedCiselnik = cachedCiselnik.stream().filter(c -> !"typDokladu.pocatecniStavUctu".equals(c.getKod())).collect(Collectors.toList());
				}
				return new ArrayList<>(cachedCiselnik); // vrátíme kopii
			}
			else if ("denniKurz".equals(ciselnik) && !"CZK".equals(getProject().getKodZaklMeny())) {
				cachedCiselnik = cachedCiselnik.stream().filter(c -> !"denniKurz.aktualniDenPrubezne".equals(c.getKod())).collect(Collectors.toList());
				return cachedCiselnik;
			}

			return new ArrayList<>(cachedCiselnik); // vrátíme kopii
		}
		return null;
	}

	private boolean isNotSkonto(WSLokCiselnik ciselnik) {
		return !"typDokladu.skontoZisk".equals(ciselnik.getKod()) && !"typDokladu.skontoZtrata".equals(ciselnik.getKod());
	}
		
	/**
	 * Keeps the text after the first dot of each code, e.g. "typDokladu.skontoZisk" becomes
	 * "skontoZisk"; a null entry stays null.
	 */
	public static String[] removeLokCisPrefix(String... items) {
		String[] result = new String[items.length];
		int i = 0;
		for (String item : items) {
			result[i++] = StringUtils.substringAfter(item, ".");
		}
		return result;
	}

}
