/*
 * Caches string settings read through a setting BL object and writes changes back through it,
 * converting typed values to and from strings. A read checks the cache, then the loaded groups,
 * and only then the database; a BL object is created for each database operation and closed in a
 * finally block. Whole key groups can be preloaded by prefix, after which a cache miss under that
 * prefix means no stored value exists. Integer lists stored under a prefix have their own cache of
 * unmodifiable copies. All cache state is guarded by the instance lock and is emptied when the
 * logged user id changes.
 */
package cz.talretro.config;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.impl.WSSettingBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSSetting;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocna trida pro nacteni a zpristupneni ulozenych nastaveni. Tato trida
 * funguje jako cache hodnot ulozenych v databazi.
 */
public class WSDbSettingHelper {

	/** log */
	private static final Logger LOG = LoggerFactory.getLogger(WSDbSettingHelper.class);

	/** projekt, ktery pouziva tuhle instanci DbSetting */
	private WSProject project;

	/** cache values */
	private Map<String, String> valuesCache = new HashMap<>();

	/** cache int seznamu */
	private Map<String, List<Integer>> valuesIntListCache = new HashMap<>();

	/** id prave prihlaseneho uzivatele */
	private int loggedUserId = -1;

	/** urcuje jestli tato instance nastaveni pracuje jen se sdilenymi values */
	private final boolean onlySharedSettings;

	/**
	 * vytvori novou pomocnou instanci dbsetting helperu.
	 */
	public WSDbSettingHelper(WSProject aProject) {
		this(aProject, false);
	}

	/**
	 * vytvori novou pomocnou instanci dbsetting helperu, pokud je
	 * onlySharedSettings true, pak tato instance pracuje jen se sdilenymi values.
	 */
	public WSDbSettingHelper(WSProject aProject, boolean onlySharedSettings) {
		project = aProject;
		this.onlySharedSettings = onlySharedSettings;
	}

	public synchronized int getLoggedUserId() {
		return loggedUserId;
	}

	/**
	 * Only a real change of id empties the value cache, the int-list cache and the loaded-group
	 * marks, so later reads go to the database again; setting the same id keeps the caches.
	 */
	public synchronized void setLoggedUserId(int loggedUserId) {
		if (this.loggedUserId != loggedUserId) {
			this.loggedUserId = loggedUserId;
			clearCaches();
		}
	}

	public synchronized void clearCaches() {
		valuesCache.clear();
		valuesIntListCache.clear();
		loadedGroups.clear();
	}

	/**
	 * skupiny values, ktere byly jiz nahrany do cache
	 */
	private Set<String> loadedGroups = new HashSet<>();

	protected synchronized String getCachedValue(String key) {
		return valuesCache.get(key);
	}

	protected synchronized void putCachedValue(String key, String value) {
		valuesCache.put(key, value);
	}

	/**
	 * containsKey tells a cached null, meaning the database holds no value, apart from a key never
	 * looked up.
	 */
	protected synchronized boolean containsCachedValue(String key) {
		return valuesCache.containsKey(key);
	}

	protected synchronized List<Integer> getCachedIntList(String prefix) {
		// Each call hands out a fresh mutable ArrayList, so callers can change the result without
		// touching the cached unmodifiable list.
		return copyIntList(valuesIntListCache.get(prefix));
	}

	protected synchronized void putCachedIntList(String prefix, List<Integer> list) {
		valuesIntListCache.put(prefix, cacheIntList(list));
	}

	protected synchronized boolean containsCachedIntList(String prefix) {
		return valuesIntListCache.containsKey(prefix);
	}

	private static List<Integer> copyIntList(List<Integer> list) {
		if (list == null)
			return null;
		return new ArrayList<>(list);
	}

	private static List<Integer> cacheIntList(List<Integer> list) {
		if (list == null)
			return null;
		return Collections.unmodifiableList(new ArrayList<>(list));
	}

	protected synchronized void addLoadedGroup(String group) {
		loadedGroups.add(group);
	}

	protected synchronized boolean containsLoadedGroup(String group) {
		return loadedGroups.contains(group);
	}

	/**
	 * nahraje skupinu values do cache
	 */
	public synchronized void loadGroupIfNeeded(String itemsKeyPrefix) {
		// A failed load never marks the group, so the next call tries the database again.
		if (containsLoadedGroup(itemsKeyPrefix))
			return;
		WSSettingBLImpl settingBL = getSettingBLImpl();
		try {
			List<WSSetting> settings = settingBL.findValueStringsWithPrefix(itemsKeyPrefix);
			// Values already in the cache are kept, so a value written through putValueString is
			// not replaced by the group load.
			for (WSSetting setting : settings)
				if (!containsCachedValue(setting.getKlic()))
					putCachedValue(setting.getKlic(), setting.getHodnota());
			addLoadedGroup(itemsKeyPrefix);
		} catch (WSDaoLocalizedException ex) {
			LOG.error("Could not load group with the prefix: " + itemsKeyPrefix, ex);
		} finally {
			settingBL.close();
		}
	}

	/**
	 * Vrati instanci setting BL implementace
	 */
	private WSSettingBLImpl getSettingBLImpl() {
		// The onlySharedSettings flag picks which BL kind the factory builds, so every read and
		// write of this instance goes through that one kind.
		return (WSSettingBLImpl) WSBLFactory.createBL(onlySharedSettings ? 106 : 104, null,
				project);
	}

	/**
	 * vraci true kdyz klic patri do skupiny nahrane v cache, tzn. ze lze s
	 * jistotou rict, jestli existuje ulozena hodnota
	 */
	public synchronized boolean isElementInLoadedGroup(String itemKey) {
		// Prefix match: with group "ui." loaded, the key "ui.width" counts as inside it, so a miss
		// on that key returns null without a database query.
		for (String groupKey : loadedGroups) {
			if (itemKey.startsWith(groupKey)) {
				return true;
			}
		}
		return false;
	}

	public boolean putValue(String key, Object value) {
		String valueStr;
		// Converts the value to its stored text, for example Integer 5 becomes "5" and Boolean
		// true becomes "true"; a Calendar goes through WSFormatUtil, and any other type throws
		// UnsupportedOperationException.
		if (value == null) {
			valueStr = null;
		} else if (value instanceof String) {
			valueStr = (String) value;
		} else if (value instanceof Integer) {
			valueStr = ((Integer) value).toString();
		} else if (value instanceof Double) {
			valueStr = ((Double) value).toString();
		} else if (value instanceof Boolean) {
			valueStr = ((Boolean) value).toString();
		} else if (value instanceof Calendar) {
			valueStr = WSFormatUtil.formatToSqlDateTimeInMilis((Calendar) value);
		} else {
			String valueInfo = "value=" + value + ", class=" + value.getClass();
			throw new UnsupportedOperationException("Nepodporovana hodnota pro ulozeni (" + valueInfo + ").");
		}
		return putValueString(key, valueStr);
	}

	protected synchronized boolean putValueString(String key, String value) {
		// Reads the current value first, which may query the database, so that an unchanged value
		// is not written again.
		String lastValue = getValueString(key);
		if (WSValidationUtil.compareTo(value, lastValue))
			return true;

		WSSettingBLImpl settingBL = getSettingBLImpl();
		try {
			// The cache is updated only after saveValue succeeds; on a DAO error the cache keeps
			// the old value and false is returned.
			settingBL.saveValue(key, value);
			putCachedValue(key, value);
			return true;
		} catch (WSDaoLocalizedException ex) {
			LOG.error("Could not save value for the key: " + key, ex);
			return false;
		} finally {
			settingBL.close();
		}
	}

	public synchronized String getValueString(String key) {
		if (containsCachedValue(key)) {
			return getCachedValue(key);
		}
		// Inside a loaded group a cache miss means no stored value, so null is returned without a
		// query.
		if (isElementInLoadedGroup(key)) {
			return null;
		}

		WSSettingBLImpl settingBL = getSettingBLImpl();
		try {
			String value = settingBL.findValueString(key);
			// A null result is cached too, so a missing key reaches the database only once; after
			// an error nothing is cached and the next read retries.
			putCachedValue(key, value);
			return value;
		} catch (WSDaoLocalizedException ex) {
			LOG.error("Could not get value for the key: " + key, ex);
			return null;
		} finally {
			settingBL.close();
		}
	}

	public Integer getValueInteger(String key) {
		String value = getValueString(key);
		if (value == null) {
			return null;
		} else {
			// Text that is not an integer makes this throw NumberFormatException instead of
			// returning null.
			return new Integer(value);
		}
	}

	public Integer getValueInteger(String key, Integer defaultValue) {
		String value = getValueString(key);
		if (value == null) {
			return defaultValue;
		} else {
			return new Integer(value);
		}
	}

	public int getValueInt(String key) {
		Integer value = getValueInteger(key);
		// A missing value reads as 0, the same result as a stored "0".
		return value != null ? value : 0;
	}

	public Double getValueDoubleObj(String key) {
		String value = getValueString(key);
		if (value == null) {
			return null;
		} else {
			return new Double(value);
		}
	}

	public double getValueDouble(String key) {
		Double value = getValueDoubleObj(key);
		return value != null ? value : 0.0;
	}

	public Boolean getValueBooleanObj(String key) {
		String value = getValueString(key);
		if (value == null) {
			return null;
		} else {
			// Boolean.valueOf gives true only for "true" in any letter case; any other text reads
			// as false.
			return Boolean.valueOf(value);
		}
	}

	public boolean getValueBoolean(String key) {
		Boolean value = getValueBooleanObj(key);
		return value != null ? value : false;
	}

	public Calendar getValueCalendar(String key) {
		String value = getValueString(key);
		if (value == null || value.isEmpty())
			return null;
		Date date = null;
		try {
			// The pattern expects milliseconds; text in another form is logged as a warning and
			// null is returned.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			date = sdf.parse(value);
		} catch (ParseException ex) {
			LOG.warn(ex.getMessage());
		}
		if (date == null)
			return null;

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}
	
	/**
	 * Vrati seznam cisel z nastaveni, ktere mají ulozeny klice stejneho prefixu.
	 * @param prefix predpona klicu, ktere maji byt vybrany
	 * @return seznam cisel z nastaveni, null pri chybe. Je prazdny, pokud nastaveni neexistuje.
	 */
	public synchronized List<Integer> getValueIntList(String prefix) {
		if (containsCachedIntList(prefix)) {
			return getCachedIntList(prefix);
		}

		List<Integer> list = new ArrayList<>();
		WSSettingBLImpl settingBL = getSettingBLImpl();
		try {
			// The integers of the prefix's own keys (prefix, prefix.2, ...) are joined in the order the database
			// returns them.
			List<WSSetting> intSettings = settingBL.findValueStringsWithPrefix(prefix);
			for (WSSetting set : intSettings) {
				// Keys found by the prefix query that isPartKey rejects for this prefix are
				// skipped, and their values are not added to the list.
				if (!WSSettingBLImpl.isPartKey(set.getKlic(), prefix)) {
					continue;
				}
				List<Integer> ints = WSFormatUtil.parseIntList(set.getHodnota());
				list.addAll(ints);
			}
			// An empty list is cached as well, so a prefix without settings is not queried again;
			// after an error nothing is cached and null is returned.
			putCachedIntList(prefix, list);
			return getCachedIntList(prefix);
		} catch (NumberFormatException | WSDaoLocalizedException exc) {
			LOG.error("Could not get int list, returning null. Prefix: " + prefix, exc);
			return null;
		} finally {
			settingBL.close();
		}
	}

	/**
	 * metoda pro ulozeni seznamu Integer objektu.
	 *
	 * @param prefix 	prefix klice do DB ridici tabulky
	 * @param ints  
	 *			seznam cisel
	 */
	public synchronized void putValueIntList(String prefix, List<Integer> ints) {
		// The caller's list is copied so that later changes to it cannot affect what is compared,
		// saved and cached.
		List<Integer> intsSnapshot = copyIntList(ints);

		WSSettingBLImpl settingBL = getSettingBLImpl();
		try {
			List<Integer> dbIds = getValueIntList(prefix);
			// A failed read gives null, and then nothing is saved.
			if (dbIds == null) {
				return;
			}
			// Order is ignored: [1, 2] against stored [2, 1] has the same size and every element
			// is found, so nothing is written.
			boolean change = intsSnapshot == null || intsSnapshot.size() != dbIds.size();
			if (!change)
				for (Integer i : intsSnapshot)
					if (!dbIds.contains(i)) {
						change = true;
						break;
					}

			if (change) {
				settingBL.saveValues(prefix, intsSnapshot);
				// The cache is updated only after saveValues succeeds.
				putCachedIntList(prefix, intsSnapshot);
			}
		} catch (WSDaoException exc) {
			LOG.error("Could not save int values for the prefix: " + prefix, exc);
		} finally {
			settingBL.close();
		}
	}
}
