/*
 * Turns dotted property paths of a value object into SQL join clauses and reports metadata for
 * each path segment. createJoinClauses walks a path one segment at a time, asks createJoin for a
 * clause at each segment whose type is itself a value object, and records the clause with its
 * alias in joinsMap so repeated paths reuse one join. createAlias keeps aliases unique within one
 * handler through aliasSet. getPropertyInfos walks a path against the business-logic layers to
 * collect localized titles and type names.
 */
package cz.talretro.dao.query;

import cz.talretro.config.WSLangSetting;
import cz.talretro.dao.WSMapping;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSBeanUtils;
import cz.talretro.vo.VirtualFieldSqlExpression;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public abstract class WSAbstractRelationHandler {

	protected WSValueObjectBLImpl<?> bl;
	protected String tableAlias;
	protected Class<?> mainVoClazz;
	/**
	 * kolekce sloužící na to, aby pokud se při joinu duplikuje alias a při
	 * kontrole v map joinsMap se součty propertyName + randomgenerátor
	 * rovnají, znovo je nas random vygeneruje
	 */
	private Set<String> aliasSet= new HashSet<>();
    /**
     * Stored, not copied, so joins added here show up in the caller's map and in any other handler
     * given the same map.
     */
    protected Map<WSProjections.JoinClause, String> joinsMap;
	public WSAbstractRelationHandler(WSValueObjectBLImpl<?> bl, String tableAlias, Map<WSProjections.JoinClause, String> joinSet) {
		this.bl = bl;
		this.tableAlias = tableAlias;
		this.mainVoClazz = bl.getVoClass();
		this.joinsMap = joinSet;
	}

	/**
	 * Leaves tableAlias and joinsMap unset, while createJoinClauses reads joinsMap, so join
	 * building needs the other constructor.
	 */
	public WSAbstractRelationHandler(WSValueObjectBLImpl<?> bl) {
		this.bl = bl;
		this.mainVoClazz = bl.getVoClass();
	}

	public abstract void handle();

	/**
	 * Example: for "customer.address.city", if customer and address are value-object properties,
	 * the first pass joins customer from alias, the second joins address from the customer join's
	 * alias, and city adds nothing; the result holds the address object, its class, the address
	 * join's alias and only the joins not yet in joinsMap.
	 */
	public JoinTraverse createJoinClauses(String property, String alias, Class<?> voClazz)
			throws InstantiationException, IllegalAccessException {
		String[] propertyArray;
		// here we create aliases for joins
		if (property.contains(".")) {
			propertyArray = property.split("\\.");
		} else {
			propertyArray = new String[] { property };
		}

		WSValueObject vo = (WSValueObject) voClazz.newInstance();
		WSValueObject voProperty = (WSValueObject)voClazz.newInstance();
		List<WSProjections.JoinClause> joinClauses = new ArrayList<WSProjections.JoinClause>();
		String voAlias = alias;
		Class<?> propClass = voClazz;
		for (String prop : propertyArray) {
		    // Taken before vo advances, so after the loop voProperty is the object that owns the
		    // last segment.
		    voProperty = vo;
			if (vo != null && WSValueObject.class.isAssignableFrom(vo.getPropertyType(prop))) {
				// The order number is one past the joins registered so far, counted across every
				// handler sharing the map.
				WSProjections.JoinClause join = createJoin(bl.getMapping(), propClass, prop, voAlias,
						joinsMap.keySet().size() + 1);
				voAlias = join.getJoinAlias();
				propClass = vo.getPropertyType(prop);
				vo = (WSValueObject) propClass.newInstance();
				if (!joinsMap.containsKey(join)) {
					joinClauses.add(join);
					joinsMap.put(join, join.getJoinAlias());
				} else {
					// An equal clause is already registered, so its stored alias replaces the
					// fresh one and later segments join from the existing join.
					voAlias = joinsMap.get(join);
				}
			}
		}
		return new JoinTraverse(voProperty, propClass, voAlias, joinClauses);
	}

	public class JoinTraverse {

		private WSValueObject voProperty;
		private Class<?> propClass;
		private String voAlias;
		private List<WSProjections.JoinClause> joins;

		public JoinTraverse(WSValueObject voProperty, Class<?> propClass, String voAlias, List<WSProjections.JoinClause> joins) {
			this.voProperty = voProperty;
			this.propClass = propClass;
			this.voAlias = voAlias;
			this.joins = joins;
		}

		public WSValueObject getVoProperty() {
			return voProperty;
		}

		public Class<?> getPropClass() {
			return propClass;
		}

		public String getVoAlias() {
			return voAlias;
		}

		public List<WSProjections.JoinClause> getJoins() {
			return joins;
		}
	}

	/**
	 * The ON condition equates the property on the source side with the associated table's key
	 * column under the new alias; table and key column come from the mapping lookups "entity" and
	 * "pk" on the associated entity class.
	 */
	private WSProjections.JoinClause createJoin(WSMapping mapping, Class<?> voClazz, String propertyName, String voAlias, int poradi) {
		Class<?> fkEntityClass = mapping.getAssociatedEntityClass(voClazz, propertyName);
		String fkTableName = mapping.convertToColumn(fkEntityClass, "entity");
		String fkTablePkColumn = mapping.convertToColumn(fkEntityClass, "pk");
		String joinAlias = createAlias(propertyName);
		WSFilters.WSFilter onFilter = WSFilters.eq(propertyName, new WSProjections.JoinValue(fkTablePkColumn, joinAlias));

		WSProjections.JoinClause join = new WSProjections.JoinClause(onFilter, voClazz, voAlias, joinAlias, fkTableName, poradi);
		return join;
	}

	private String createAlias(String property) {
		Random randomGenerator = new Random();
		String alias = null;
		// Up to 100 random suffixes from 0 to 99 are tried; if every draw is already taken, the
		// last candidate is returned without being added again.
		for (int i = 0; i < 100; i++) {
			alias = property +"_"+randomGenerator.nextInt(100);
			if (!aliasSet.contains(alias)) {
				aliasSet.add(alias);
				break;
			}
		}
		return alias;
	}

	/**
	 * Each segment yields one PropertyInfo with its name, the title from the current layer's
	 * language settings (empty when there are none) and the lower-cased simple type name; a
	 * value-object segment is flagged isVo and switches to the layer of the associated form for
	 * the next segment.
	 */
	public List<PropertyInfo> getPropertyInfos(String property) throws InstantiationException, IllegalAccessException {

		String[] properties = property.split("\\.");

		WSValueObject vo = (WSValueObject) mainVoClazz.newInstance();

		List<PropertyInfo> infos = new ArrayList<PropertyInfo>();
		WSValueObjectBL propBl = bl;
		for (String prop : properties) {
			WSLangSetting languageSettings = createLanguageSettings(propBl, prop);
			String localizedPropertyName = languageSettings != null ? languageSettings.getTitle() : "";
			if (vo != null) {
				Class<?> propertyClass = vo.getPropertyType(prop);
				PropertyInfo pi = new PropertyInfo(prop, localizedPropertyName,
						propertyClass.getSimpleName().toLowerCase());
				if (WSValueObject.class.isAssignableFrom(propertyClass)) {
					propBl = bl.getVoBL(propBl.getFkPropertyFormId(prop));
					vo = (WSValueObject) propertyClass.newInstance();
					pi.setIsVo(true);
				}
				infos.add(pi);
			}
		}
		return infos;
	}

	public class PropertyInfo {

		private final String propertyName;
		private final String localizedPropertyName;
		private final String propertyType;
		private boolean isVo;

		PropertyInfo(String propertyName, String localizedPropertyName, String propertyType) {
			this.propertyName = propertyName;
			this.localizedPropertyName = localizedPropertyName;
			this.propertyType = propertyType;
			this.isVo = false;
		}

		public String getPropertyName() {
			return propertyName;
		}

		public String getLocalizedPropertyName() {
			return localizedPropertyName;
		}

		public String getPropertyType() {
			return propertyType;
		}

		public boolean isVo() {
			return isVo;
		}

		public void setIsVo(boolean isVo) {
			this.isVo = isVo;
		}
	}

	private WSLangSetting createLanguageSettings(WSValueObjectBL bl, String propertyName) {
		return bl.getLanguageSettings(propertyName);
	}

	public Map<WSProjections.JoinClause, String> getJoinsMap() {
		return this.joinsMap;
	}

	public String getVirtualFieldWithSqlExpression(String propertyName, WSValueObject vo) {
		// Paths holding "{a}" or a dot count as already resolved; otherwise a
		// VirtualFieldSqlExpression annotation on the property supplies the expression, falling
		// back to the plain name.
		if (propertyName != null && (propertyName.contains("{a}") || propertyName.contains("."))) {
			return propertyName;
		}
		VirtualFieldSqlExpression annotation = WSBeanUtils.getPropertyAnnotation(propertyName,
				VirtualFieldSqlExpression.class, vo);
		String expression = annotation != null ? annotation.value() : null;
		return expression != null ? expression : propertyName;
	}
}
