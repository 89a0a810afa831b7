/*
 * Builds one filter relation handler and one projection relation handler over the same join map,
 * which is stored as the inherited joinsMap, so joins that either handler registers can be seen by
 * the other. handle runs the filter handler before the projection handler.
 */
package cz.talretro.dao.query;

import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSProjections.JoinClause;
import cz.talretro.dao.query.WSProjections.WSProjection;
import cz.talretro.service.impl.WSValueObjectBLImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * Handler for filter and projection relations
 * 
 * 
 */
public class WSRelationHandler extends WSAbstractRelationHandler {

	private WSFiltersRelationHandler filterHandler;

	private WSProjectionsRelationHandler projectionHandler;

	private Map<JoinClause, String> filterJoinsMap;

	public WSRelationHandler(WSProjection projection, WSFilter filter, WSValueObjectBLImpl<?> bl) {
		// Starts from an empty join map, so this handler's join aliases are not shared with any
		// other handler.
		this(projection, filter, bl, new HashMap<JoinClause, String>() );
	}

	public WSRelationHandler(WSProjection projection, WSFilter filter, WSValueObjectBLImpl<?> bl,
			Map<JoinClause, String> joinsMap) {
		super(bl);
		this.joinsMap = joinsMap;
		filterHandler = new WSFiltersRelationHandler(filter, bl, bl.getDao().getVoAlias(), joinsMap);
		projectionHandler = new WSProjectionsRelationHandler(projection, bl, bl.getDao()
				.getVoAlias(), joinsMap);
	}

	/**
	 * Creates neither sub-handler, so handle and the filter-join getters need one of the other
	 * constructors.
	 */
	public WSRelationHandler(WSValueObjectBLImpl<?> bl) {
		super(bl);
		joinsMap = new HashMap<JoinClause, String>();
	}

	@Override
	public void handle() {
		filterHandler.handle();
		projectionHandler.handle();
	}

	public WSProjection getFiltersJoinProjections() {
		// An empty join list is turned into null, so callers test for null rather than for an
		// empty list.
		if (filterHandler.getJoinProjection().getJoinClause().isEmpty()){
			return null;
		}
		return filterHandler.getJoinProjection();
	}
	
	public Map<JoinClause, String> getFilterJoinsMap() {
		// A new map is built on each call, mapping each filter join clause to its own alias; it is
		// empty when the filters produced no joins.
		Map<JoinClause, String> filterJoinsMap = new HashMap<JoinClause, String>();
		WSProjection proj = getFiltersJoinProjections();
		
		if (proj != null) {
			for(JoinClause jc: proj.getJoinClause()){
				filterJoinsMap.put( jc, jc.getJoinAlias()); 
			}	
		}
		return filterJoinsMap;
	}
}
