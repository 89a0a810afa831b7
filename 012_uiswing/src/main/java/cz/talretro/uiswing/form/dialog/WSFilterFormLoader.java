/*
 * Breaks a WSFilter tree into a map from property name to that property's filters for filter
 * forms, then turns such a map into WSFilterPaneSetting lists. parse starts the recursive parse0
 * at level 0. parse0 files simple, empty, in-elements and subselect filters, and optionally whole
 * safety-null groups, under their property through addFilter. It rejects tree shapes a form cannot
 * show with IllegalArgumentException. An AND group over one property is marked by putting an
 * AndList under that property before its children are added. convertToFilterPaneSetting reads the
 * map parse returns; the class keeps no state between calls.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.query.WSFilterPaneSetting;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.AbstractPropertyFilter;
import cz.talretro.dao.query.WSFilters.CollectionEmptyFilter;
import cz.talretro.dao.query.WSFilters.EmptyFilter;
import cz.talretro.dao.query.WSFilters.InElementsFilter;
import cz.talretro.dao.query.WSFilters.InFilter;
import cz.talretro.dao.query.WSFilters.LogicalFilter;
import cz.talretro.dao.query.WSFilters.LogicalOperator;
import cz.talretro.dao.query.WSFilters.NotFilter;
import cz.talretro.dao.query.WSFilters.SimpleFilter;
import cz.talretro.dao.query.WSFilters.SubselectFilter;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSQueryConstants;
import cz.talretro.dao.query.WSQueryConstants.FilterType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Slouzi k rozparsovani predaneho filtru do mapy pro formulare.
 */
public class WSFilterFormLoader {

	/** logger */
	private static final Logger LOG = LoggerFactory.getLogger(WSFilterFormLoader.class);

	/**
	 * Do mapy ulozi nalezene filtry.
	 * @param filter WSFilter
	 * @param bConsumeSafetyNullParts Pokud je zapnuto pak v nalezenych safety nully
	 * se pouze zpracuje filtr napr.: <code>(alfa_b = null or (alfa_b = 0 and date_sd >= 1970-01-01 ...)) ...</code>
	 * se vygeneruje <code>alfa_b: alfa_b = 0 and date_sd >= 1970-01-01 ...</code>
	 * tedy dana cast <code>(alfa_b = null or ...)</code> se nezpracuje a vynecha.
	 * @return Map of PropertyName, Conjuction Filters
	 */
	public Map<String, List<WSFilter>> parse(WSFilter filter, boolean bConsumeSafetyNullParts) {
		// LinkedHashMap keeps properties in the order parse0 first meets them, and
		// convertToFilterPaneSetting keeps that order too.
		Map<String, List<WSFilter>> filters = new LinkedHashMap<String, List<WSFilter>>();
		// Level 0 is the root; only levels 0 and 1 may hold logical groups that are not
		// safety-null.
		parse0(filter, filters, bConsumeSafetyNullParts, 0);
		return filters;
	}

	/**
	 * Do mapy ulozi nalezene filtry.
	 * @param filter WSFilter
	 * @param filtersMap Map of PropertyName, Conjuction Filters
	 * @param level Zanoreni filtru
	 */
	public void parse0(WSFilter filter, Map<String, List<WSFilter>> filtersMap, boolean bConsumeSafetyNullParts, int level) {
		// A null child or root adds nothing.
		if (filter == null)
			return;
		// Not, In and collection-empty filters are refused at any depth, and a plain logical group
		// is refused from level 2 down. For example, AND(a=1, OR(b=1, AND(b=2, c=3))) reaches the
		// inner AND at level 2 and throws.
		if (filter instanceof NotFilter || filter instanceof InFilter ||
				filter instanceof CollectionEmptyFilter ||
				(filter instanceof LogicalFilter &&
						level != 0 && level != 1 && !((LogicalFilter)filter).isSafetyNull())) { //Podporujeme logicke operace tesne pod rootFilter, aby splnovaly predpoklad safetyNull a mohly se zpracovat
			throw new IllegalArgumentException(filter.getClass().getSimpleName() + " is not supported here (level=" + level + " hql=" + filter + ")");
		}

		// Empty and simple filters are leaves: the filter itself is appended to its property's
		// list and recursion stops.
		if (filter instanceof EmptyFilter) {
			EmptyFilter emptyFilter = (EmptyFilter)filter;
			addFilter(filter, emptyFilter.getPropertyName(), filtersMap);
		} else if(filter instanceof SimpleFilter) {
			SimpleFilter simpleFilter = (SimpleFilter)filter;
			addFilter(filter, simpleFilter.getPropertyName(), filtersMap);
		} else if (isInElementsFilter(filter)) {
			// Either a single InElementsFilter or a logical group made only of InElementsFilters
			// on one property; the whole group is stored as one entry so its operator is kept.
			String propertyName = getInElementsPropertyName(filter);
			addFilter(filter, propertyName, filtersMap);
		} else {
			// A subselect is stored under its own property; a SubselectFilter that is also a
			// LogicalFilter would go on to the branch below as well.
			if (filter instanceof SubselectFilter) {
				SubselectFilter subselectFilter = (SubselectFilter)filter;
				addFilter(filter, subselectFilter.getPropertyName(), filtersMap);
			}

			if (filter instanceof LogicalFilter) {
				LogicalFilter logicalFilter = (LogicalFilter)filter;
				WSFilter[] filters = logicalFilter.getFilters();
				// A safety-null group has exactly two parts, a NULL or NOT_NULL test on the
				// property and the real condition, as in (a = null or (a = 0 and ...)).
				if (logicalFilter.isSafetyNull()) {
					for (int i=0; i<filters.length; i++) {
						if (i == 0) {
							WSQueryConstants.FilterType filterType = null;
							if (filters[i] instanceof SimpleFilter)
								filterType = ((SimpleFilter)filters[i]).getFilterType();
							// A first child that is not a SimpleFilter leaves filterType null,
							// which also fails this check.
							if (filterType != FilterType.NULL && filterType != FilterType.NOT_NULL)
								throw new IllegalArgumentException(filter.getClass().getSimpleName() + " is not supported here (level=" + level + " hql=" + filter + ")");
							// Without consuming, the whole group is kept as one entry under the
							// property of its null test, and its second part is not parsed.
							if (!bConsumeSafetyNullParts) {
								String propertyName = getFirstProperty(filters[i]);
								addFilter(logicalFilter, propertyName, filtersMap);
								return; //nezpracovavame obsah
							}
						} else if (i == 1) {
							// The real condition is parsed at the same level, so a safety-null
							// wrapper does not use up nesting depth.
							parse0(filters[i], filtersMap, bConsumeSafetyNullParts, level);
						} else {
							// A third or later child does not fit the two-part shape.
							throw new IllegalArgumentException(filter.getClass().getSimpleName() + " is not supported here (level=" + level + " hql=" + filter + ")");
						}
					}
				} else {
					if (level > 1) { //zanoreni vic nez 2 je moc
						throw new IllegalArgumentException(filter.getClass().getSimpleName() + " is not supported here (level=" + level + " hql=" + filter + ")");
					}
					String propertyName1 = null;
					for (int i=0; i<filters.length; i++) {
						// Children must share one property when the group is an OR, an AND
						// directly below the root, or an AND whose children all name one property.
						// Only the root AND over different properties takes the other branch.
						if (logicalFilter.getOperator() == LogicalOperator.OR || (logicalFilter.getOperator() == LogicalOperator.AND && (level == 1 || isPropertyMultiFilter(logicalFilter)))) {
							// Within such a group, a child may be a leaf or a safety-null group,
							// but not another plain logical group.
							if (!(filters[i] instanceof LogicalFilter) || ((LogicalFilter)filters[i]).isSafetyNull()) {
								if (i == 0) {
									propertyName1 = getFirstProperty(filters[i]);
								} else {
									String propertyName2 = getFirstProperty(filters[i]);
									// Example: OR(a=1, b=2) gives propertyName1 a and
									// propertyName2 b and throws.
									if (!propertyName1.equals(propertyName2))
										throw new IllegalArgumentException("Illegal filter between different properties (propertyName1=" + propertyName1 + " propertyName2=" + propertyName2 + ")");
								}
								// The AndList is put in before recursion, so addFilter appends the
								// children to it instead of creating a plain ArrayList. OR groups
								// get a plain list.
								if (logicalFilter.getOperator() == LogicalOperator.AND && !filtersMap.containsKey(propertyName1)) {
									filtersMap.put(propertyName1, new AndList<WSFilter>()); //specialni signalizace AND filtru stejne property
								}
							} else {
								throw new IllegalArgumentException(filter.getClass().getSimpleName() + " is not supported here (level=" + level + " hql=" + filter + ")");
							}
						} else if (logicalFilter.getOperator() == LogicalOperator.AND) {
							// At the root AND each branch must bring a new property. AND(a=1, a=2,
							// b=3) passes isPropertyMultiFilter as false, then the second a=1...
							// child finds a already mapped and throws.
							String propertyName = getFirstProperty(filters[i]);
							if (filtersMap.containsKey(propertyName)) {
								throw new IllegalArgumentException("More AND filters for same property (propertyName=" + propertyName + ")");
							}
						}

						//Rekurze - hledani dalsich
						parse0(filters[i], filtersMap, bConsumeSafetyNullParts, level+1);
					}
				}
			}
		}

	}

	/**
	 * Prida filtr do seznamu filtru dane property v mape.
	 * @param filter WSFilter
	 * @param propertyName String
	 * @param filtersMap Výstupni mapa typu String, List of WSFilters.WSFilters
	 */
	public void addFilter(WSFilter filter, String propertyName, Map<String, List<WSFilter>> filtersMap) {
		// Creates the list on first use, so a property's filters stay in the order they were met,
		// and an existing AndList is kept.
		List<WSFilter> list = filtersMap.get(propertyName);
		if (list == null) {
			list = new ArrayList<WSFilter>();
			filtersMap.put(propertyName, list);
		}
		list.add(filter);
	}

	/**
	 * Returns the property of a property filter, or searches a logical group depth-first and
	 * returns the first property found. A group with no children throws, and any other filter type
	 * throws.
	 */
	public String getFirstProperty(WSFilter filter) {
		if (filter instanceof AbstractPropertyFilter) {
			return ((AbstractPropertyFilter)filter).getPropertyName();
		} else if (filter instanceof LogicalFilter) {
			LogicalFilter logicalFilter = (LogicalFilter)filter;
			for (WSFilter f : logicalFilter.getFilters()) {
				String property = getFirstProperty(f);
				if (property != null) {
					return property;
				}
			}
			// The recursive call above either returns a property or throws, so this line is
			// reached only for a group with no children.
			throw new IllegalArgumentException("No property filter in logical filter");
		} else
			throw new IllegalArgumentException(filter.getClass().getSimpleName() + " is not supported here (hql=" + filter + ")");
	}

	/**
	 * Urci zda se bude jednat o filter typu MultiFilter, ktery udava vic filtru pro stejnou hodnotu.
	 * @param logicalFilter logicky filtr
	 * @return true pokud vsechny podfiltry patri stejne property
	 */
	public boolean isPropertyMultiFilter(LogicalFilter logicalFilter) {
		// Decides whether an AND at level 0 should be treated like a group on one property, e.g.
		// AND(a>1, a<5) gives true and AND(a>1, b<5) gives false.
		String propertyName1 = null;
		WSFilter[] filters = logicalFilter.getFilters();
		for (int i=0; i<filters.length; i++) {
			// A nested plain logical child makes the group count as mixed at once, before its
			// properties are compared.
			if (filters[i] instanceof LogicalFilter && !((LogicalFilter)filters[i]).isSafetyNull()) {
				return false;
			}
			if (i == 0) {
				propertyName1 = getFirstProperty(filters[i]);
			} else {
				String propertyName2 = getFirstProperty(filters[i]);
				if (!propertyName1.equals(propertyName2)) {
					return false;
				}
			}
		}
		// A group with no children also gives true.
		return true;
	}

	/**
	 * Specialni List pro oznaceni konjunkcnich (AND) filtru stejne property.
	 */
	public static class AndList<E> extends ArrayList<E> { }


	/**
	 * True exactly when getInElementsPropertyName finds a single property.
	 */
	private boolean isInElementsFilter(WSFilter filter) {
		return getInElementsPropertyName(filter) != null;
	}


	//null, pokud nejde o InElements filtry jedne property
	private String getInElementsPropertyName(WSFilter filter) {
		// For a logical group, every child must be an InElementsFilter on the same property. A
		// group with no children returns null, because propertyName1 is never set.
		if (filter instanceof InElementsFilter) {
			InElementsFilter inElementsFilter = (InElementsFilter)filter;
			return inElementsFilter.getPropertyName();
		} else if (filter instanceof LogicalFilter) { //TODO neni riesene pokud bude filter zanoren
			LogicalFilter logicalFilter = (LogicalFilter)filter;
			WSFilter[] filters = logicalFilter.getFilters();
			String propertyName1 = null;
			for (int i=0; i<filters.length; i++) {
				if (filters[i] instanceof InElementsFilter) {
					InElementsFilter inElementsFilter = (InElementsFilter)filters[i];
					if (i == 0) {
						propertyName1 = inElementsFilter.getPropertyName();
					} else {
						String propertyName2 = inElementsFilter.getPropertyName();
						if (!propertyName1.equals(propertyName2))
							return null;
					}
				} else {
					// One child of another kind makes the whole group not an in-elements group.
					return null;
				}
			}
			return propertyName1;
		} else
			return null;
	}

	/**
	 * A single filter counts as IN_ELEMENTS. A group takes its first child's type and throws if
	 * any later child's type differs, since one pane setting holds only one type.
	 */
	private WSQueryConstants.FilterType getInElementsFilterType(WSFilter filter) {
		if (filter instanceof InElementsFilter) {
			return WSQueryConstants.FilterType.IN_ELEMENTS;
		} else if (filter instanceof LogicalFilter) { //TODO neni riesene pokud bude filter zanoren
			LogicalFilter logicalFilter = (LogicalFilter)filter;
			WSFilter[] filters = logicalFilter.getFilters();
			WSQueryConstants.FilterType filterType1 = null;
			for (int i=0; i<filters.length; i++) {
				if (filters[i] instanceof InElementsFilter) {
					InElementsFilter inElementsFilter = (InElementsFilter)filters[i];
					if (i == 0) {
						filterType1 = inElementsFilter.getFilterType();
					} else {
						WSQueryConstants.FilterType filterType2 = inElementsFilter.getFilterType();
						if (filterType1 != filterType2)
							throw new IllegalArgumentException("Illegal logical filter between different filter types (filterType1=" + filterType1 + " filterType2=" + filterType2 + ")");
					}
				} else {
					throw new IllegalArgumentException("Expected InElementsFilters but found filter=" + filters[i]);
				}
			}
			return filterType1;
		}
		return null;
	}

	/**
	 * A single InElementsFilter is reported as AND, which matches a group with that operator.
	 */
	private LogicalOperator getInElementsLogicalOperator(WSFilter filter) {
		if (filter instanceof InElementsFilter) {
			return LogicalOperator.AND;
		} else if (filter instanceof LogicalFilter) {
			LogicalFilter logicalFilter = (LogicalFilter)filter;
			return logicalFilter.getOperator();
		} else {
			throw new IllegalArgumentException("Expected InElementsFilter or LogicalFilter");
		}
	}

	/**
	 * Collects one value per InElementsFilter, from the filter itself or from each direct child of
	 * a group, in child order. Children of other kinds are skipped.
	 */
	private Object[] getInElementsValues(WSFilter filter) {
		List<Object> values = new ArrayList<Object>();
		if (filter instanceof InElementsFilter) {
			InElementsFilter inElementsFilter = (InElementsFilter)filter;
			values.add(inElementsFilter.getValue());
		}
		if (filter instanceof LogicalFilter) { //TODO neni riesene pokud bude filter zanoren
			LogicalFilter logicalFilter = (LogicalFilter)filter;
			WSFilter[] filters = logicalFilter.getFilters();
			for (int i=0; i<filters.length; i++) {
				if (filters[i] instanceof InElementsFilter) {
					InElementsFilter inElementsFilter = (InElementsFilter)filters[i];
					values.add(inElementsFilter.getValue());
				}
			}
		}
		// Returns an Object[], which is stored as value1 of the pane setting.
		return values.toArray();
	}



	/**
	 * Builds one WSFilterPaneSetting per stored filter, with the property name and the filter type
	 * and values taken from the filter. The output lists are plain ArrayLists, so the AndList
	 * marker is not kept here.
	 */
	public Map<String, List<WSFilterPaneSetting>> convertToFilterPaneSetting(Map<String, List<WSFilter>> filters) {
		Map<String, List<WSFilterPaneSetting>> fpsMap = new LinkedHashMap<String, List<WSFilterPaneSetting>>();
		for (String property : filters.keySet()) {
			List<WSFilter> propFilters = filters.get(property);
			List<WSFilterPaneSetting> fpsList = new ArrayList<WSFilterPaneSetting>();
			for (WSFilter filter : propFilters) {
				WSFilterPaneSetting fps = new WSFilterPaneSetting();
				fps.setPropertyName(property);
				// Only the four listed empty types can be shown; getValue picks EMPTY when true
				// and NOT_EMPTY when false. Any other empty type throws
				// UnsupportedOperationException.
				if (filter instanceof EmptyFilter) {
					EmptyFilter emptyFilter = (EmptyFilter)filter;
					if (emptyFilter.getEmptyType() == WSFilters.EmptyType.NULL || emptyFilter.getEmptyType() == WSFilters.EmptyType.BLANK_TEXT_OR_NULL ||
							emptyFilter.getEmptyType() == WSFilters.EmptyType.ZERO_VALUE_OR_NULL || emptyFilter.getEmptyType() == WSFilters.EmptyType.LOGIC_FALSE_ONLY) {
						FilterType filterType = emptyFilter.getValue() ? WSQueryConstants.FilterType.EMPTY : WSQueryConstants.FilterType.NOT_EMPTY;
						fps.setFilterType(filterType);
					} else {
						throw new UnsupportedOperationException("Unsupported form emptyType=" + emptyFilter.getEmptyType());
					}
				} else if (filter instanceof SimpleFilter) {
					SimpleFilter simpleFilter = (SimpleFilter)filter;
					fps.setFilterType(simpleFilter.getFilterType());
					fps.setValue1(simpleFilter.getValue1());
					fps.setValue2(simpleFilter.getValue2());
				} else if (isInElementsFilter(filter)) {
					// For in-elements, value1 holds the collected values and value2 the logical
					// operator, not a second operand.
					fps.setFilterType(getInElementsFilterType(filter));
					fps.setValue1(getInElementsValues(filter));
					fps.setValue2(getInElementsLogicalOperator(filter));
				} else {
					// A subselect is shown through its inner filter, which must be simple or empty
					// and is converted with the same rules as above.
					if (filter instanceof SubselectFilter) {
						SubselectFilter subselectFilter = (SubselectFilter)filter;
						if (subselectFilter.getFilter() instanceof SimpleFilter) {
							SimpleFilter sfilter = (SimpleFilter)subselectFilter.getFilter();
							fps.setFilterType(sfilter.getFilterType());
							fps.setValue1(sfilter.getValue1());
							fps.setValue2(sfilter.getValue2());
						} else if (subselectFilter.getFilter() instanceof EmptyFilter) {
							EmptyFilter emptyFilter = (EmptyFilter)subselectFilter.getFilter();
							if (emptyFilter.getEmptyType() == WSFilters.EmptyType.NULL || emptyFilter.getEmptyType() == WSFilters.EmptyType.BLANK_TEXT_OR_NULL ||
									emptyFilter.getEmptyType() == WSFilters.EmptyType.ZERO_VALUE_OR_NULL || emptyFilter.getEmptyType() == WSFilters.EmptyType.LOGIC_FALSE_ONLY) {
								FilterType filterType = emptyFilter.getValue() ? WSQueryConstants.FilterType.EMPTY : WSQueryConstants.FilterType.NOT_EMPTY;
								fps.setFilterType(filterType);
							} else {
								throw new UnsupportedOperationException("Unsupported form emptyType=" + emptyFilter.getEmptyType());
							}
						} else {
							throw new IllegalArgumentException(filter.getClass().getSimpleName() + " is not supported here (hql=" + filter + ")");
						}
					} else {
						// Any other entry, such as a safety-null group stored whole by parse, ends
						// here with IllegalArgumentException.
						throw new IllegalArgumentException(filter.getClass().getSimpleName() + " is not supported here (hql=" + filter + ")");
					}
				}
				// Filters convert one to one, so each property's output list matches its input
				// list in length and order.
				fpsList.add(fps);
			}
			fpsMap.put(property, fpsList);
		}
		return fpsMap;
	}

}
