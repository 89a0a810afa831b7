package cz.talretro.dao.query;

import cz.talretro.dao.query.WSFilters.AbstractPropertyFilter;
import cz.talretro.dao.query.WSFilters.LogicalFilter;
import cz.talretro.dao.query.WSFilters.NotFilter;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSProjections.WSProjection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * WSStatus is class for holding current status
 *  - path for graph,
 *  - current projection, corresponding to current path
 *  - secondary filters (are to be joined to other filters
 *  by logical and)
 * 
 * 
 */
public class WSStatus {
	private static final Logger LOG= LoggerFactory.getLogger(WSStatus.class);
	
	// required relative path or other
	private String path;
	// required relative projection or other
	private WSProjection projection;
	// filters are combined by "and" operator
	private List<WSFilter> secondaryFilters= new ArrayList<WSFilter>();
	
	
	// methods
	
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	
	public WSProjection getProjection() {
		return projection;
	}
	public void setProjection(WSProjection projection) {
		this.projection = projection;
	}
	
	
	
	
	// secondaryFilters
	public void resetSecondaryFilters() {
		secondaryFilters.clear();
	}
	/**
	 * Returns the live list; changes made through it affect this status.
	 */
	public List<WSFilter> getSecondaryFiltersList() {
		return secondaryFilters;
	}
	public void setSecondaryFilters(WSFilter[] filters) {
		// Resets first, so a null or empty array leaves no secondary filters.
		resetSecondaryFilters();
		if (filters== null || filters.length== 0) {
			return;
		}
		for (WSFilter filter: filters) {
			putSecondaryFilter(filter);
		}
	}
	public void setSecondaryFilters(Collection<WSFilter> filters) {
		// A null collection throws NullPointerException.
		WSFilter[] ar= new WSFilter[filters.size()];
		setSecondaryFilters(filters.toArray(ar));
	}
	
	public void putSecondaryFilter(WSFilter filter) {
		if (filter== null) {
			return;
		}
		// clone original filter
		WSFilter filterClone= filter.clone();
		// convert column alias to property name on all levels
		convertColumnAliasToPropertyName(filterClone);
		
		secondaryFilters.add(filterClone);
	}
	
	private void convertColumnAliasToPropertyName(WSFilter filter) {
		// Without a path, property names stay as the given column aliases.
		if (path== null) {
			return;
		}
		
		// process filter recursively
		if (filter instanceof LogicalFilter) {
			for (WSFilter f: ((LogicalFilter)filter).getFilters()) {
				convertColumnAliasToPropertyName(f);
			}
		} else if (filter instanceof NotFilter) {
			WSFilter f= ((NotFilter)filter).getFilter();
			convertColumnAliasToPropertyName(f);
		} else if (filter instanceof AbstractPropertyFilter) {
			// replace final property
			AbstractPropertyFilter pfilter= (AbstractPropertyFilter)filter;
			String columnAlias= pfilter.getPropertyName();
			
			String propertyName= WSStatusSupport.convertColumnAliasToPropertyName(columnAlias, path);
			pfilter.setPropertyName(propertyName);
		} else {
			// Any other filter type throws, even if it holds no property names.
			throw new UnsupportedOperationException(
					"Unsupported method for filter (class=" + filter.getClass() +")");
		}
	}
	
	public void removeSecondaryFilter(WSFilter filter) {
		if (filter!= null) {
			// Matching relies on WSFilter equality, because the list holds clones, not the filters
			// that were passed in.
			secondaryFilters.remove(filter);
		}
	}
	/**
	 * Returns null when empty. Otherwise all filters are combined into one AND filter.
	 */
	public WSFilter getSecondaryFilters() {
		WSFilter filter= null;
		if (secondaryFilters.size()> 0) {
			WSFilter[] filtersAr= new WSFilter[secondaryFilters.size()];
			filtersAr= secondaryFilters.toArray(filtersAr);
			filter= WSFilters.and(filtersAr);
		}
		return filter;
	}
}
