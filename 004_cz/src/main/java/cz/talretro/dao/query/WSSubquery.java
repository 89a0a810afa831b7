/*
 * Declares a subquery that sits under a parent query and is built by chained calls, with each
 * setter returning a WSSubquery.
 */
package cz.talretro.dao.query;

import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSProjections.WSProjection;

public interface WSSubquery extends IQuery {
	
	public WSQuery getRootParent();
	public IQuery getParent();
	
	public WSSubquery setProjection(WSProjection projection);
	public WSSubquery add(WSFilter filter);
	public WSSubquery addOrder(IOrder order);
	public WSSubquery createAlias(String associationPath, String alias);
	/**
	 * Same as the two-argument overload, but the join type is given explicitly.
	 */
	public WSSubquery createAlias(String associationPath, String alias, WSQueryConstants.Join joinType);
	public WSSubquery setComment(String comment);
	
}
