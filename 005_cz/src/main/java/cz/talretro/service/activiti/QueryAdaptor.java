/*
 * Offers expressions a fluent view of one BL plus an optional filter, running reads, counts and
 * aggregates through the BL with that filter. The filter is never changed after construction, but
 * ordering is stored on the BL itself.
 */
package cz.talretro.service.activiti;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;
import cz.talretro.wql.Wql;
import cz.talretro.wql.WqlParsingException;
import cz.talretro.wql.env.WqlEnvironment;

import java.util.List;

public class QueryAdaptor {
	private WSValueObjectBL voBL;
	private WSFilters.WSFilter filter;
	
	public QueryAdaptor(WSValueObjectBL voBL, WSFilters.WSFilter filter) {
		this.voBL = voBL;
		this.filter = filter;
	}
	
	public WSValueObject one() throws WSDaoException {
		return voBL.findFirstTO(filter);
	}
	
	/**
	 * Ordering replaces any earlier order on the BL, so asc then desc keeps only the desc, and it
	 * also affects every other adaptor built on the same BL.
	 */
	public QueryAdaptor asc(String propertyName) throws WSDaoException {
		voBL.setOrder(new IOrder[]{WSOrder.asc(propertyName)});		
		return this;
	}
	
	public QueryAdaptor desc(String propertyName) throws WSDaoException {
		voBL.setOrder(new IOrder[]{WSOrder.desc(propertyName)});		
		return this;
	}	
	
	public double sum(String propertyName) throws WSDaoException {
		return voBL.readSum(propertyName, filter, false);
	}	
	
	public double max(String propertyName) throws WSDaoException {
		return voBL.readMax(propertyName, filter, false);
	}		
	
	public double min(String propertyName) throws WSDaoException {
		return voBL.readMin(propertyName, filter, false);
	}	

	public double avg(String propertyName) throws WSDaoException {
		return voBL.readAvg(propertyName, filter, false);
	}	
	
	public int count() throws WSDaoException {
		return voBL.readRowCount(filter, false);
	}
	
	public List list() throws WSDaoException {
		return voBL.readTO(filter, false);
	}
	
	/**
	 * @deprecated use firstQuery
	 */
	@Deprecated
	public OneAdaptor first() throws WSDaoException {
		return firstQuery();
	}
	
	/**
	 * Takes the first record under the current filter and order and wraps it even when it is null.
	 */
	public OneAdaptor firstQuery() throws WSDaoException {
		WSValueObject o = one();
		return new OneAdaptor(voBL, o);		
	}
	
	/**
	 * Returns a new adaptor whose filter replaces this one's rather than adding to it; this
	 * adaptor is left unchanged.
	 */
	public QueryAdaptor filter(String query) throws WqlParsingException, WSBusinessException {
		return new QueryAdaptor(voBL, Wql.toFilter(query, WqlEnvironment.from(voBL)));
	}
}
