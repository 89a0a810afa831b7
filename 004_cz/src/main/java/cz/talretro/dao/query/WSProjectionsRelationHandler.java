/*
 * Fills in the HQL property path and the SQL column path of a projection and of every projection
 * nested in it, using the table alias, mapping and main VO class the superclass holds. handle()
 * unpacks a projection list and, for each projection, runs initPropertyPath before initColumnPath
 * down the nested chain. Both prefer a virtual field expression whose {a} placeholder is replaced
 * by the alias. Otherwise they prefix the alias or, for VO-typed properties, select id plus kod
 * and nazev where available. Results are written back into the projections, so handle() runs once
 * the alias is known.
 */
package cz.talretro.dao.query;

import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSBeanUtils;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Propoji property projekce s jejim aliasem.
 * <br><b>WARNING:</b> 
 * <br>values volatile, potreba volat handler.handle() v okamziku, kdy zname jmeno alias tabulky.
 *
 */
public class WSProjectionsRelationHandler extends WSAbstractRelationHandler {

	private static final Logger LOG = LoggerFactory.getLogger(WSProjectionsRelationHandler.class);
	
	/**
	 * Projection whose paths are filled in; it may be a list, and each element may carry nested
	 * projections.
	 */
	private final WSProjections.WSProjection projection;

	/** ROZNE ALIASY na REPLIKU TE same PRIMARNI TABULKY */
	public WSProjectionsRelationHandler(WSProjections.WSProjection projection, WSValueObjectBLImpl<?> bl, String tableAlias, Map<WSProjections.JoinClause, String> joinMap) {
		super(bl, tableAlias, joinMap);

		this.projection = projection;
	}

	/** PRIMARNI TABULKA - TZN. PRIMARNI ALIAS */
	public WSProjectionsRelationHandler(WSProjections.WSProjection projection, WSValueObjectBLImpl<?> bl, Map<WSProjections.JoinClause, String> joinMap) {
		// Uses the DAO's VO alias as the table alias, so paths get the primary table's alias.
		this(projection, bl, bl.getDao().getVoAlias(), joinMap);
	}

	public void handle() {
		List<WSProjections.WSProjection> projections = new ArrayList<>();

		// A list is replaced by its own inner list rather than copied; a plain projection is
		// wrapped in a one-element list so both cases share the loop.
		if (projection instanceof WSProjections.WSProjectionList) {
			projections = ((WSProjections.WSProjectionList) projection).getProjectionList();

		} else {
			projections.add(projection);
		}

		for (WSProjections.WSProjection p: projections) {
			handleProjection(p);
		}
	}

	private void handleProjection(WSProjections.WSProjection p) {
		// Property path comes first because, for group-by projections, prepareSelectedProperties
		// replaces the selected-properties list; running it after initColumnPath would discard the
		// id, kod and nazev entries that method adds.
		initPropertyPath(p);
		initColumnPath(p);

		WSProjections.WSProjection pAkt = p;
		// Follows the nested chain until getNestedProjection returns null, so every level gets its
		// own paths.
		while (pAkt.getNestedProjection() != null) {
			initPropertyPath(pAkt.getNestedProjection());
			initColumnPath(pAkt.getNestedProjection());
			pAkt = pAkt.getNestedProjection();
		}	
	}

	/**
	 * Udela ALIAS.(VFE placeholder) v $propertyPath.
	 * <br>Pouze pokud ma VFE i placeholder (pro aktualni ALIAS tabulky).
	 * <br>(volatile: v okamziku tvorby projekce nemame udelanou joinTemplate, a tudiz placeholder pro alias tabulky, jen v okamziku provedeni dotazu)
	 */
	private void initPropertyPath(WSProjections.WSProjection proj) {
		try {
			if (proj instanceof WSProjections.JoinProjection) {  // JoinProjection nevytvori property 
				return;
			}
			
			// Only simple projections may name their own class; otherwise the handler's main VO
			// class is used to look up the virtual field expression.
			Class<?> propertyClass = ((proj instanceof WSProjections.WSAbstractSimpleProjection)) ? proj.getPropertyClass() : null;
			WSValueObject mainVo = WSBeanUtils.getVoFromClass( propertyClass == null ? mainVoClazz : propertyClass);
			String propertyPath = getVirtualFieldWithSqlExpression(proj.getPropertyName(), mainVo);
			
			/* VFE existuje
			 * Pouze pokud ma VFE i placeholder {a}. Potreba znat jmeno alias tabulky.
			 */
			if (tableAlias != null && propertyPath.contains("{a}")) {  
				// Example: expression "{a}.col + 1" with alias "t" gives "t.col + 1"; every
				// occurrence is replaced and nothing further is done.
				proj.setPropertyPath(propertyPath.replace("{a}", tableAlias));
				return;
			}
				
			/*
			 * Pro group by se vybira id, pripadne kod a nazev odkazovane entity.
			 */                      
			Class<?> groupByClazz = (propertyClass == null) ? mainVoClazz : propertyClass;
			// Group-by applies only when the class is a WSValueObject, because the referenced type
			// is read from a VO instance created by reflection.
			if (proj.isGroupBy() && groupByClazz != null && WSValueObject.class.isAssignableFrom(groupByClazz)) {
				String property = proj.getPropertyName();
				WSValueObject vo = (WSValueObject) groupByClazz.newInstance();
				
				// pruchod cestou atributu az k poslednimu objektu
				if (property.contains(".")) {
					String[] properties = property.split("\\.");
					WSValueObject propVo = vo;
					
					// Example: for "a.b.c" only "a" and "b" are walked; each VO-typed step moves
					// propVo to a fresh instance of that type, a non-VO step leaves it at the
					// previous object, and property becomes "c".
					for (int i = 0; i < properties.length - 1; i++) {
						String prop = properties[i];
						Class<?> propertyType = (propVo == null) ? null : propVo.getPropertyType(prop);
						if ((propertyType != null) && (WSValueObject.class.isAssignableFrom(propertyType))) {
							propVo = (WSValueObject) propertyType.newInstance();
						}
					}
					
					vo = propVo;
					property = property.substring(property.lastIndexOf(".") + 1);
				}
				
				// The full dotted name is still used for the path; only the type lookup uses the
				// last segment.
				prepareSelectedProperties(vo, property, proj);
				return;
			}
		} catch (WSBeanUtils.WSPropertyNotFoundException e) {  // nekdy se nenasla property tzn. nelze prevest na entitu
			LOG.info(e.getMessage(), e);
		} catch (ReflectiveOperationException e) {
			LOG.warn(e.getMessage(), e);
		}
		
		// pokud by nebylo placeholder definovano.
		String propName = proj.getPropertyName();
		// Reached when neither a placeholder expression nor group-by applied, or after a caught
		// exception. Example: alias "t" and name "x" give "t.x"; a name containing {a} has it
		// replaced instead; with no alias the name is used as is.
		if (tableAlias != null && propName.contains("{a}")) {
			propName = propName.replace("{a}", tableAlias);
			proj.setPropertyPath(propName);
		} else {
			proj.setPropertyPath(tableAlias != null ? tableAlias + "." + propName : propName);
		}
	}
	
	private void prepareSelectedProperties(WSValueObject vo, String property, WSProjections.WSProjection proj) throws ReflectiveOperationException {

		List<String> selectedProperties = new ArrayList<>();
		// Keeps the whole dotted property name prefixed by the table alias, e.g. "t.a.b.c".
		String path = (tableAlias == null) ? proj.getPropertyName() : tableAlias + "." + proj.getPropertyName();
		Class<?> propertyType = (vo == null) ? null : vo.getPropertyType(property);

		// A reference to another VO selects its id, plus kod when the type is WSKodable and nazev
		// when a new instance has that property. Example: alias "t", property "x", column alias
		// "p", type with both gives "t.x.id AS p_id, t.x.kod AS p_kod, t.x.nazev AS p_nazev" and
		// selected [id, kod, nazev].
		if ((propertyType != null) && (WSValueObject.class.isAssignableFrom(propertyType))) {
			String propPath = path + ".id" + createAlias(proj, "id");
			selectedProperties.add("id");

			if (WSKodable.class.isAssignableFrom(propertyType)) {
				propPath = propPath + ", " + path + ".kod" + createAlias(proj, "kod");
				selectedProperties.add("kod");
			}

			WSValueObject voProp = (WSValueObject) propertyType.newInstance();

			if ((voProp != null) && (voProp.containsProperty("nazev"))) {
				propPath = propPath + ", " + path + ".nazev" + createAlias(proj, "nazev");
				selectedProperties.add("nazev");
			}

			proj.setPropertyPath(propPath);
			proj.setSelectedProperties(selectedProperties);
			return;
		}

		// Non-reference properties keep the plain path and an empty selected-properties list.
		proj.setPropertyPath(path);
		proj.setSelectedProperties(selectedProperties);
	}

	private String createAlias(WSProjections.WSProjection proj, String column) {
		// Only simple projections carry a column alias; any other projection, or an empty alias,
		// yields no AS clause.
		String projectionColumnAlias = (proj instanceof WSProjections.WSAbstractSimpleProjection) ? ((WSProjections.WSAbstractSimpleProjection) proj).getColumnAlias() : null;

		if (StringUtils.isEmpty(projectionColumnAlias)) {
			return "";
		}
		// Suffixes the alias with the column, e.g. alias "p" and "id" give " AS p_id", so the
		// several selected columns stay distinct.
		return " AS " + projectionColumnAlias + "_" + column;
	}

	private void initColumnPath(WSProjections.WSProjection proj) {	
		if (proj instanceof WSProjections.JoinProjection) { // JoinProjection nevytvori property 
			return;
		}

		/*
		 * Nastavi columnPath projekce ($alias.sloupec, pripadne VFE s aliasem tabulky),
		 * pro group by navic kod a nazev odkazovane entity.
		 */						
		Class<?> propertyClass = ((proj instanceof WSProjections.WSAbstractSimpleProjection)) ? proj.getPropertyClass() : null;
		WSValueObject mainVo = WSBeanUtils.getVoFromClass( propertyClass == null ? mainVoClazz : propertyClass);
		String propertyName = getVirtualFieldWithSqlExpression(proj.getPropertyName(), mainVo);

		String columnPathWithAlias = "";
		String columnPath = "";
		String property = proj.getPropertyName();
		// The projection's own table alias, when set, overrides the handler's alias; likewise its
		// own class overrides the main VO class.
		String voAlias  = tableAlias;
		Class<?> propClass = mainVoClazz;
		String propertyTableAlias = (proj instanceof WSProjections.WSAbstractSimpleProjection) ? proj.getPropertyTableAlias() : null;
		
		if (propertyTableAlias != null) {
			voAlias = propertyTableAlias;
		}
		
		if (propertyClass != null) {
			propClass = propertyClass;
		}

		// VFE s placeholderem aliasu tabulky
		if ((voAlias != null) && (propertyName.contains("{a}"))) {
			// A placeholder expression on the full property name wins over the column mapping.
			proj.setColumnPath(propertyName.replace("{a}", voAlias));
			return;
		}


		try {
			if ((propClass != null) && (WSValueObject.class.isAssignableFrom(propClass))) {				
				if (property.contains(".")) {
					// Only the last segment is looked up on the final VO reached by the join
					// traversal.
					property = property.substring(property.lastIndexOf(".") + 1);
				}
				
				// createJoinClauses walks the dotted path from voAlias and the class; its join
				// clauses are added to the projection, and its final VO, alias and class replace
				// the current ones.
				JoinTraverse join = createJoinClauses(proj.getPropertyName(), voAlias, propClass);

				for (WSProjections.JoinClause j: join.getJoins()) {
					proj.addJoinClause(j);
				}

				WSValueObject voProperty = join.getVoProperty();
				voAlias = join.getVoAlias();
				propClass = join.getPropClass();

				// For a reference, selects the mapped id column of the final class under the
				// reached alias, adding "id" to the selected properties only if absent so it is
				// not listed twice.
				if ((voProperty != null) && WSValueObject.class.isAssignableFrom(voProperty.getPropertyType(property))) {
					columnPath = voAlias + "." + bl.getMapping().convertToColumn(propClass, "id");
					columnPathWithAlias = columnPath + createAlias(proj, "id");

					if (!proj.getSelectedProperties().contains("id")) {
						proj.getSelectedProperties().add("id");
					}
					
					// kod a nazev se pridavaji jen pro group by
					if (proj.isGroupBy()) { 
						// Group-by adds the mapped kod and nazev columns under the same rules as
						// prepareSelectedProperties; columnPath holds the bare columns and
						// columnPathWithAlias the same list with AS suffixes.
						if ((voProperty != null) && (WSKodable.class.isAssignableFrom(voProperty.getPropertyType(property)))) {
							columnPath = columnPath + ", " + voAlias + "." + bl.getMapping().convertToColumn(propClass, "kod");
							columnPathWithAlias = columnPathWithAlias + ", " + voAlias + "." + bl.getMapping().convertToColumn(propClass, "kod") + createAlias(proj, "kod");

							if (!proj.getSelectedProperties().contains("kod")) {
								proj.getSelectedProperties().add("kod");
							}
						}

						WSValueObject voProp = (WSValueObject) voProperty.getPropertyType(property).newInstance();

						if ((voProp != null) && (voProp.containsProperty("nazev"))) {
							columnPath = columnPath + ", " + voAlias + "." + bl.getMapping().convertToColumn(propClass, "nazev");
							columnPathWithAlias = columnPathWithAlias + ", " + voAlias + "." + bl.getMapping().convertToColumn(propClass, "nazev") + createAlias(proj, "nazev");

							if (!proj.getSelectedProperties().contains("nazev")) {
								proj.getSelectedProperties().add("nazev");
							}
						}
					}
				}
			}
		} catch (WSBeanUtils.WSPropertyNotFoundException e) {
			LOG.info(e.getMessage(), e);
		} catch (InstantiationException e) {
			LOG.warn(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			LOG.warn(e.getMessage(), e);
		}

		// Empty only when no reference column was built, including after a caught exception.
		if (columnPathWithAlias.isEmpty()) {
			// VFE -> pokud existuje. Potreba vzit za alias tabulky placeholder
			WSValueObject propVo = WSBeanUtils.getVoFromClass(propClass);

			if (propVo != null) {
				// Retries the placeholder expression on the last segment against the final class,
				// using the alias reached by the joins.
				String propName = getVirtualFieldWithSqlExpression(property, propVo);
				if ((voAlias != null) && (propName.contains("{a}"))) {
					proj.setColumnPath(propName.replace("{a}", voAlias));
					return;
				}
			}

			if (columnPath.isEmpty()) {
				// Otherwise maps the property to its column on the final class; with alias "t2"
				// the result is "t2." followed by that column.
				String column = bl.getMapping().convertToColumn(propClass, property);
				columnPath = (voAlias != null) ? voAlias + "." + column : column;
			}
		}

		proj.setColumnPath(columnPath);

		// sloupce s aliasem se nastavuji jen PropertyProjection
		if (proj instanceof WSProjections.PropertyProjection) {  
			// Only a PropertyProjection receives the aliased list, and only when one was built.
			if (!columnPathWithAlias.isEmpty()) {
				((WSProjections.PropertyProjection) proj).setColumnPathWithAlias(columnPathWithAlias);
			}
		}
	}
}
