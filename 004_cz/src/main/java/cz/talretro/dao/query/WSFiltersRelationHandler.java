/*
 * Rewrites the column paths of a filter tree so each property filter points at an aliased SQL
 * column, gathering the joins that dotted paths need. handle() starts a fresh JoinProjection,
 * recurses through logical filters and passes each property filter to
 * handleAbstractPropertyFilter, which uses the inherited createJoinClauses and the shared join
 * map. Callers read the collected joins from getJoinProjection after handle().
 */
package cz.talretro.dao.query;

import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSBeanUtils;
import cz.talretro.vo.WSValueObject;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSFiltersRelationHandler extends WSAbstractRelationHandler {

	private static final Logger LOG = LoggerFactory.getLogger(WSFiltersRelationHandler.class);
	private final WSFilters.WSFilter filter;
	private WSProjections.WSProjection joinProjection;

	/**
	 * 
	 * @param filter
	 * @param bl
	 * @param tableAlias
	 *            vnitřní join, kde předmatný alias může být i např. alias
	 *            subquery při subselectu implicitní alias pro join je alias
	 *            table
	 */
	public WSFiltersRelationHandler(WSFilters.WSFilter filter, WSValueObjectBLImpl<?> bl, String tableAlias,
			Map<WSProjections.JoinClause, String> joinMap) {
		super(bl, tableAlias, joinMap);
		this.filter = filter;
	}

	public WSFiltersRelationHandler(WSFilters.WSFilter filter, WSValueObjectBLImpl<?> bl,
			Map<WSProjections.JoinClause, String> joinMap) {
		// Joins start from the DAO's own value-object alias.
		this(filter, bl, bl.getDao().getVoAlias(), joinMap);
	}

	@Override
	public void handle() {
		this.joinProjection = new WSProjections.JoinProjection();
		// Filters of any other kind are left untouched and the projection stays empty.
		if (filter instanceof WSFilters.LogicalFilter) {
			traverseLogicalFilter((WSFilters.LogicalFilter) filter, this.joinProjection);
		} else if (filter instanceof WSFilters.AbstractPropertyFilter) {
			handleAbstractPropertyFilter((WSFilters.AbstractPropertyFilter) filter, this.joinProjection);
		}
	}

	public WSProjections.WSProjection getJoinProjection() {
		return joinProjection;
	}

	private void traverseLogicalFilter(WSFilters.LogicalFilter logical, WSProjections.WSProjection joinProjection) {
		for (WSFilters.WSFilter f : logical.getFilters()) {
			if (f instanceof WSFilters.LogicalFilter) {
				traverseLogicalFilter((WSFilters.LogicalFilter) f, joinProjection);
			} else if (f instanceof WSFilters.AbstractPropertyFilter) {
				this.handleAbstractPropertyFilter((WSFilters.AbstractPropertyFilter) f, joinProjection);
			}
		}
	}

	private void handleAbstractPropertyFilter(WSFilters.AbstractPropertyFilter abstractFilter, WSProjections.WSProjection joinProjection) {
		try {
			WSValueObject mainVo = WSBeanUtils.getVoFromClass(this.mainVoClazz);
			String propertyName = this.getVirtualFieldWithSqlExpression(abstractFilter.getPropertyName(), mainVo);
			// Example: an expression "upper({a}.name)" with tableAlias "t" becomes the column path
			// "upper(t.name)"; names with neither "{a}" nor a dot get no column path here.
			if (propertyName.contains("{a}")) {
				abstractFilter.setColumnPath(propertyName.replace("{a}", tableAlias));
			} else if (propertyName.contains(".")) {

				// here we create aliases for joins
				JoinTraverse join = createJoinClauses(propertyName, tableAlias, this.mainVoClazz);
				// Only clauses new to the shared map come back, so a join already added for an
				// earlier filter is not added twice.
				for (WSProjections.JoinClause j : join.getJoins()) {
					joinProjection.addJoinClause(j);
				}
				WSValueObject voProperty = join.getVoProperty();
				String voAlias = join.getVoAlias();
				Class<?> propClass = join.getPropClass();

				String property = propertyName.substring(propertyName.lastIndexOf(".") + 1);

				final String column;
				// kdyz se jedna o Vo, pak musi byt join pres jeho id
				if (voProperty != null && WSValueObject.class.isAssignableFrom(voProperty.getPropertyType(property))) {
					column = bl.getMapping().convertToColumn(propClass, "id");
				} else {
					column = bl.getMapping().convertToColumn(propClass, property);
				}
				abstractFilter.setColumnPath((voAlias != null) ? (voAlias + "." + column) : column);
			}

		} catch (InstantiationException e) {
			// Reflection failures are only logged at warn level, and the filter keeps the column
			// path it had.
			LOG.warn(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			LOG.warn(e.getMessage(), e);
		}
	}
}
