package cz.talretro.uiswing.table;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSFilterObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FilterObject extends WSFilterObject<Object> {
	private static final Logger LOG = LoggerFactory.getLogger(FilterObject.class);

	/**
	 * Značka hotového filtru
	 * 
	 * @param key Klíč filtru
	 * @param title Title filtru
	 * @param filterType Filtr
	 */
	public FilterObject(String key, String title, WSFilters.WSFilter filterType) {
		super(key, title, filterType);
	}

	/**
	 * Same as calling the constructor with these arguments.
	 */
	public final static FilterObject createFilterObject(String key, String title, WSFilters.WSFilter filterType) {
		return new FilterObject(key, title, filterType);
	}
}
