/*
 * Translates between entity properties and database columns, and looks up set mappings and
 * associated entity classes. It works from three per-class maps that subclasses supply through the
 * abstract getClassMapping, getClassSetMapping and getAssociatedEntities. Each final Class
 * overload only passes entityClass.getName(), so the maps are keyed by fully qualified class name
 * and subclasses override just the String forms. Misses are handled differently: getMappedColumn
 * and getAssociatedEntityName return null, while convertToColumn, convertToProperty and
 * getMappedSet throw IllegalArgumentException.
 */
package cz.talretro.dao;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class WSAbstractMapping implements WSMapping {
	/** Logovani pres {@link org.slf4j.Logger} inicializovane pro tuto tridu. */
	private static final Logger	LOG	= LoggerFactory.getLogger(WSAbstractMapping.class);
	
	// VLASTNOSTI
	public abstract Map<String, String> getClassMapping(String className);
	
	public final Map<String, String> getClassMapping(Class entityClass) {
		return getClassMapping(entityClass.getName());
	}

	@Override
	public String getMappedColumn(String className, String propertyName) {
		final Map<String, String> voMapping = getClassMapping(className);
		// Yields null both when the class has no map and when the property is absent, and callers
		// cannot tell these apart.
		final String columnName = (voMapping != null) ? voMapping.get(propertyName) : null;
		return columnName;
	}
	
	@Override
	public final String getMappedColumn(Class entityClass, String propertyName) {
		return getMappedColumn(entityClass.getName(), propertyName);
	}

	@Override
	public boolean existsColumn(String className, String propertyName) {
		// vlastnost "entity" se nepovazuje za sloupec
		if ("entity".equals(propertyName)) return false;
		final String columnName = getMappedColumn(className, propertyName);
		// A property whose map value is null counts as having no column.
		return (columnName != null);
	}
	
	@Override
	public final boolean existsColumn(Class entityClass, String propertyName) {
		return existsColumn(entityClass.getName(), propertyName);
	}

  @Override
  public String convertToColumn(String className, String propertyName) {
    LOG.debug("convertToColumn(entityName={}, propertyName={})", className, propertyName);
		// Both kinds of miss from getMappedColumn end in the same exception, which names the
		// property even when the whole class is unmapped.
		final String columnName = getMappedColumn(className, propertyName);
		if (columnName != null) {
	    return columnName;
		}
		throw new IllegalArgumentException("Chybejici mapovani pro vlastnost '" 
				+ propertyName + "' entity '" + className + "'");
  }

	@Override
	public final String convertToColumn(Class entityClass, String propertyName) {
		return convertToColumn(entityClass.getName(), propertyName);
	}

	@Override
	public String convertToProperty(String className, String columnName) {
		final Map<String, String> classMapping = getClassMapping(className);
		if (classMapping != null) {
			// Scans every property linearly. If two properties map to the same column, which one
			// is returned depends on the map's iteration order.
			for (String propertyName : classMapping.keySet()) {
				// vlastnosti "entity" a "pk" se preskakuji
				if ("entity".equals(propertyName) || "pk".equals(propertyName)) continue;
				String tmpColumnName = classMapping.get(propertyName);
				if (tmpColumnName != null) {
					// The match ignores case, so the column "ID" finds a property mapped to "id".
					// A null columnName never matches and falls through to the exception below.
					if (tmpColumnName.equalsIgnoreCase(columnName)) {
						return propertyName;
					}
				}
			}
		} else {
			// An unmapped class and an unmapped column raise different messages, so the message
			// shows which lookup failed.
			throw new IllegalArgumentException("Chybejici mapovani pro entitu '" + className + "'");
		}
		throw new IllegalArgumentException("Chybejici mapovani pro DB sloupec '" 
				+ columnName + "' entity '" + className + "'");
	}

	@Override
	public final String convertToProperty(Class entityClass, String columnName) {
		return convertToProperty(entityClass.getName(), columnName);
	}

	public abstract Map<String, WSHibernateSetInfo> getClassSetMapping(String className);

	public final Map<String, WSHibernateSetInfo> getClassSetMapping(Class entityClass) {
		return getClassSetMapping(entityClass.getName());
	}
	
	@Override
	public WSHibernateSetInfo getMappedSet(String className, String propertyName) {
		final Map<String, WSHibernateSetInfo> classMapping = getClassSetMapping(className);
		// Unlike column lookups, a set lookup never returns null: a missing class map or a missing
		// property both throw.
		if (classMapping == null) {
			throw new IllegalArgumentException("Chybejici mapovani mnozin pro entitu '" + className + "'");
		}
		final WSHibernateSetInfo setInfo = classMapping.get(propertyName);
		if (setInfo == null) {
			throw new IllegalArgumentException("Chybejici mapovani mnozin pro vlastnost '" 
					+ propertyName + "' entity '" + className + "'");
		}
		return setInfo;
	}
	
	@Override
	public final WSHibernateSetInfo getMappedSet(Class entityClass, String propertyName) {
		return getMappedSet(entityClass.getName(), propertyName);
	}

	// ASOCIACE
	public abstract Map<String, String> getAssociatedEntities(String className);

	public final Map<String, String> getAssociatedEntities(Class entityClass) {
		return getAssociatedEntities(entityClass.getName());
	}
	
	@Override
	public String getAssociatedEntityName(String className, String propertyName) {
		Map<String, String> assocEntities = getAssociatedEntities(className);
		String assocEntityName = (assocEntities != null) ? assocEntities.get(propertyName) : null;
		return assocEntityName;
	}
	
	@Override
	public final String getAssociatedEntityName(Class entityClass, String propertyName) {
		return getAssociatedEntityName(entityClass.getName(), propertyName);
	}

	@Override
	public Class getAssociatedEntityClass(String className, String propertyName) {
		String assocEntityName = getAssociatedEntityName(className, propertyName);
		try {
			Class voClass = null;
			// An unmapped property yields a null Class, not an error.
			if (assocEntityName != null) {
				voClass = Class.forName(assocEntityName);
			}
			return voClass;
		} catch (ClassNotFoundException e) {
			// A name that is mapped but cannot be loaded becomes NoClassDefFoundError, an Error,
			// so a caller catching Exception will not catch it.
			throw new NoClassDefFoundError("Class " + assocEntityName + " not found");
		}
	}
	
	@Override
	public final Class getAssociatedEntityClass(Class entityClass, String propertyName) {
		return getAssociatedEntityClass(entityClass.getName(), propertyName);
	}
}
