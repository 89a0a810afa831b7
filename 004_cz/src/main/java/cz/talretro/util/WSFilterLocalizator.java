/*
 * Renders query filters as readable, localized text, using label and title lookups from a resource
 * bundle. Both optimizeAndLocalizeFilter entry points first pass the filter tree through
 * optimizeFilter, which flattens nested AND/OR filters that have no name and drops duplicates.
 * They then pass it to localizeFilter, which picks a renderer by filter type and recurses through
 * logical filters. The query variant groups filters by the alias of their owning query and renders
 * the main alias first, then the other aliases with a property-path prefix. The nested
 * ViewFilterLocalizator separately builds newline-separated label lines in a mutable string.
 */
package cz.talretro.util;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.query.IQuery;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.CollectionEmptyFilter;
import cz.talretro.dao.query.WSFilters.EmptyFilter;
import cz.talretro.dao.query.WSFilters.InElementsFilter;
import cz.talretro.dao.query.WSFilters.InFilter;
import cz.talretro.dao.query.WSFilters.LogicalFilter;
import cz.talretro.dao.query.WSFilters.LogicalOperator;
import cz.talretro.dao.query.WSFilters.NotExistsFilter;
import cz.talretro.dao.query.WSFilters.SimpleFilter;
import cz.talretro.dao.query.WSFilters.SubselectFilter;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.dao.query.WSQueryConstants.FilterType;
import cz.talretro.dao.query.WSQueryImpl;
import cz.talretro.dao.query.WSQueryImpl.WSFilterEntry;
import cz.talretro.vo.WSKodable;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tato třída umožňuje optimalizovat a vzít HumanReadable podobu dotazu.
 */
public class WSFilterLocalizator {

	private static final Logger LOG = LoggerFactory.getLogger(WSFilterLocalizator.class);

    /**
     * Splits a filter name into a resource key followed by message parameters; for example
     * "filter.x;10;20" becomes key filter.x with parameters "10" and "20".
     */
    public static final String FILTER_NAME_SEPARATOR = ";";
    /**
     * Filters carrying this name, or FILTER_NAME_MODUL, render as empty text, so a logical parent
     * skips them as blank.
     */
    public static final String FILTER_NAME_NELOKALIZOVAT = "dontLocalize";
    public static final String FILTER_NAME_MODUL = "filterModul";
    /**
     * The part of a name after this prefix is used literally as the rendered text, with no bundle
     * lookup.
     */
    public static final String FILTER_NAME_L10N_PREFIX = "l10n:";
    
    /**
     * Bundle keys for the empty and non-empty collection suffixes; each key also serves as its own
     * fallback text.
     */
    private static final String KEY_PRAZDNA_KOLEKCE = "filter.prazdnaKolekce";
    private static final String KEY_NEPRAZDNA_KOLEKCE = "filter.neprazdnaKolekce";
    
    private WSBundle bundle;
    /**
     * Bean name used by localizeProperty to look up property titles in the beans group.
     */
    private String beanName;
    
    /**
     * Vytvoří instanci objektu pro lokalizaci filtrů nastavených nad konkrétním VO objektem.
     * 
     * @param bundle - načtený resource bundle odpovídající aktuálnímu jazyku
     * @param beanName - jméno VO objektu, nad kterým byly filtry nastaveny
     * 
     */
    public WSFilterLocalizator(WSBundle bundle, String beanName) {
        this.beanName = beanName;
        this.bundle = bundle;  
    }
    
   
    /**
     * Optimalizuje a lokalizuje filtr.
     * @param filter - Filtr beze jmen.
     * @return Vrátí optimalizovaný a lokalizovaný filtr.
     */
    public String optimizeAndLocalizeFilter(WSFilter filter) {
    	
    	// Optimization runs first so localization sees a flattened, deduplicated tree.
    	WSFilter optimizedFilter = optimizeFilter(filter);
    	// A null path means property names are looked up without any prefix.
    	return localizeFilter(optimizedFilter, null);
    }
    
    
    
    /**
     *  Metoda pro řetězení propertyBeanName ... je potřeba při vnořeném pojmenování vlastností
     */
    private String localizeFilter(WSFilter filter, String propertyPath) {
        // A null filter yields an empty string, which localizeLogicalFilter treats as blank and
        // skips.
        String exp = "";
        if (filter != null) {
            String filterName = filter.getName();
            if (filterName != null) {
                // A named filter is rendered from its name alone; its type and subfilters are
                // ignored.
                if (filterName.startsWith(FILTER_NAME_L10N_PREFIX)) {
                    exp = filterName.substring(FILTER_NAME_L10N_PREFIX.length());
                } else if (FILTER_NAME_NELOKALIZOVAT.equals(filterName) || FILTER_NAME_MODUL.equals(filterName)) {
                    // takto pojmenované filtry se nelokalizují
                } else {
	            // A name made only of separators splits into zero elements, and then exp stays
	            // empty.
	            String[] splittedName = filterName.split(FILTER_NAME_SEPARATOR);
	            if (splittedName.length == 1) {
	                // The key doubles as the default text when the bundle has no label for it.
	                exp = bundle.getLabelTitle(splittedName[0], splittedName[0]).trim();
	            } else if (splittedName.length > 1) {
	                String[] params = Arrays.copyOfRange(splittedName, 1, splittedName.length);
	                // The cast to Object[] passes the parameters as the varargs array rather than
	                // as one argument.
	                exp = bundle.getLabelTitle(splittedName[0], splittedName[0], (Object []) params).trim();
	            }
                }
            } else if (filter instanceof LogicalFilter) {
                exp = localizeLogicalFilter((LogicalFilter) filter, propertyPath);
            } else if (filter instanceof InElementsFilter) {
            	
            	InElementsFilter inElemFilter = (InElementsFilter) filter;
            	
            	String localizedPropName = localizeProperty(inElemFilter.getPropertyName(), propertyPath);
            	// The filter type's resource key serves as both the lookup key and the fallback
            	// text.
            	String locFilterType = bundle.getLabelTitle(inElemFilter.getFilterType().getResourceKey(), inElemFilter.getFilterType().getResourceKey());
            	
            	// The value is inserted as is, not passed through localizeParameter.
            	exp = MessageFormat.format("{0} {1} {2}", localizedPropName, locFilterType, inElemFilter.getValue()).trim();
            	            	
            } else if (filter instanceof SimpleFilter) {
                exp = localizeSimpleFilter((SimpleFilter) filter, propertyPath);
            } else if (filter instanceof EmptyFilter) {
                exp = localizeEmptyFilter((EmptyFilter) filter, propertyPath);
            } else if (filter instanceof CollectionEmptyFilter) {
                exp = localizeCollectionEmptyFilter((CollectionEmptyFilter) filter, propertyPath);
            } else if (filter instanceof SubselectFilter) {
                SubselectFilter subselectFilter = (SubselectFilter) filter;
                // Only simple, empty and collection-empty inner filters are rendered; any other
                // inner filter leaves exp empty.
                if (subselectFilter.getFilter() instanceof SimpleFilter) {
                    exp = localizeProperty(subselectFilter.getPropertyName(), propertyPath);
                    exp += localizeSimpleFilterPostfix((SimpleFilter) subselectFilter.getFilter());
                } else if (subselectFilter.getFilter() instanceof EmptyFilter) {
                    exp = localizeProperty(subselectFilter.getPropertyName(), propertyPath);
                    exp += localizeEmptyFilterPostfix((EmptyFilter) subselectFilter.getFilter());
                } else if (subselectFilter.getFilter() instanceof CollectionEmptyFilter) {
                    exp = localizeProperty(subselectFilter.getPropertyName(), propertyPath);
                    exp += localizeCollectionEmptyFilterPostfix((CollectionEmptyFilter) subselectFilter.getFilter());
                }
            } else if (filter instanceof NotExistsFilter) {
                NotExistsFilter notExistsFilter = (NotExistsFilter) filter;
                if (notExistsFilter.getFilter() instanceof InFilter) {
                    InFilter inFilter = (InFilter) notExistsFilter.getFilter();
                    // A separate localizator bound to the subtable class name makes the property
                    // title resolve against that bean instead of beanName.
                    String voClassName = notExistsFilter.getPersistentClassSubtable().getName();
                    WSFilterLocalizator localizator = new WSFilterLocalizator(bundle, voClassName);
                    String localizedPropName = localizator.localizeProperty(inFilter.getPropertyName(), propertyPath);
                    // The NOT_IN label is looked up, with the inner filter's own type key as the
                    // fallback text.
                    String locFilterType = bundle.getLabelTitle(FilterType.NOT_IN.getResourceKey(), inFilter.getFilterType().getResourceKey());
                    
                    // Each value is formatted by localizeParameter using the property name, and
                    // the results are joined with ", ".
                    String collect = WSStringUtils.join(Stream.of(inFilter.getValues()).map(v -> {return localizeParameter(inFilter.getPropertyName(), v);}), ", ");

                    exp = MessageFormat.format("{0} {1} {2}", localizedPropName, locFilterType, collect);
                }
            } else if (filter instanceof InFilter) {
                InFilter inFilter = (InFilter) filter;
                String localizedPropName = localizeProperty(inFilter.getPropertyName(), propertyPath);
                String locFilterType = bundle.getLabelTitle(inFilter.getFilterType().getResourceKey(), inFilter.getFilterType().getResourceKey());
                
                String collect = WSStringUtils.join(Stream.of(inFilter.getValues()).map(v -> {return localizeParameter(inFilter.getPropertyName(), v);}), ", ");
            
                exp = MessageFormat.format("{0} {1} {2}", localizedPropName, locFilterType, collect).trim();
            } else {
                // Unrecognized filter types fall back to their own string form.
                exp = String.valueOf(filter);
            }
        }
        
        return exp;
    }

    private String localizeSimpleFilter(SimpleFilter simpleFilter, String propertyPath) {
        // Produces "property operator value", because the postfix begins with a space.
        String exp = localizeProperty(simpleFilter.getPropertyName(), propertyPath);
        exp += localizeSimpleFilterPostfix(simpleFilter);
        return exp;
    }

    private String localizeSimpleFilterPostfix(SimpleFilter simpleFilter) {
        FilterType filterType = simpleFilter.getFilterType();
        String exp;
        if (FilterType.BETWEEN.equals(filterType)) {
            // BETWEEN renders as two bounds, for example "Cena od 10 do 20", with labels from
            // filter.od and filter.do.
            exp = " " + bundle.getLabelTitle("filter.od", "od").trim() + " " + localizeParameter(simpleFilter.getPropertyName(), simpleFilter.getValue1());
            exp += " " + bundle.getLabelTitle("filter.do", "do").trim() + " " + localizeParameter(simpleFilter.getPropertyName(), simpleFilter.getValue2());
        } else if (filterType.getResourceKey() != null) {
            exp = " " + bundle.getLabelTitle(filterType.getResourceKey(), filterType.getResourceKey()).trim() + " " + localizeParameter(simpleFilter.getPropertyName(), simpleFilter.getValue1());
        } else {
            // If a type has no resource key, the raw filter text is shown in braces.
            exp = " {" + simpleFilter + "}";
        }
        return exp;
    }

    private String localizeEmptyFilter(EmptyFilter filter, String propertyPath) {
        String exp = localizeProperty(filter.getPropertyName(), propertyPath);
        exp += localizeEmptyFilterPostfix(filter);
        return exp;
    }

    private String localizeCollectionEmptyFilter(CollectionEmptyFilter filter, String propertyPath) {
        return localizeProperty(filter.getPropertyName(), propertyPath) + localizeCollectionEmptyFilterPostfix(filter);
    }

    private String localizeCollectionEmptyFilterPostfix(CollectionEmptyFilter filter) {
        // isEmptyFilter chooses between the empty and non-empty collection labels.
        String key = filter.isEmptyFilter() ? KEY_PRAZDNA_KOLEKCE : KEY_NEPRAZDNA_KOLEKCE;
        return " " + bundle.getLabelTitle(key, key).trim();
    }

    private String localizeEmptyFilterPostfix(EmptyFilter filter) {
        // A true value means the property must be empty, so it selects EMPTY; false selects
        // NOT_EMPTY.
        FilterType filterType = filter.getValue() ? FilterType.EMPTY : FilterType.NOT_EMPTY;
        String exp;
        if (filterType.getResourceKey() != null) {
            exp = " " + bundle.getLabelTitle(filterType.getResourceKey(), filterType.getResourceKey()).trim();
        } else {
            exp = " {" + filter + "}";
        }
        return exp;
    }
    
    private String localizeProperty(String propertyName, String propertyPath) {
        // The path is prepended without a separator, so callers end it with "_"; for example
        // "adresa_" plus "mesto" gives "adresa_mesto".
        String complexPropertyName = propertyPath != null ? propertyPath + propertyName : propertyName;
        String text = bundle.getFullTitle(WSBundleConstants.GID_BEANS, beanName, complexPropertyName);
        if (text == null) {
        	// If the bean group has no title, the composite property name itself is shown.
        	text = complexPropertyName;
        }
        return text;
    }

    /**
     * Slouží pro lokalizaci AND/OR filtrů
     */
    private String localizeLogicalFilter(LogicalFilter logicalFilter, String propertyPath) {
        String exp = "";
        
        LogicalOperator operator = logicalFilter.getOperator();
        String opString = "";
        if (LogicalOperator.AND.equals(operator)) {
            // AND parts are joined by a comma; OR parts by the localized "nebo"; any other
            // operator leaves the separator empty.
            opString = ", ";
        } else if (LogicalOperator.OR.equals(operator)) {
            opString = " " + bundle.getLabelTitle("filter.or", "nebo") + " ";
        }
        
        // Potřebujeme to kvůli tomu, aby se spojovací operátor nepřidával před POPRVÉ
        boolean prvni = true;
        
        for (int i = 0; i < logicalFilter.getFilters().length; i++) {
            WSFilter subFilter = logicalFilter.getFilters()[i];
            
            if (subFilter != null) {
                String localizedFilter = localizeFilter(subFilter, propertyPath);
                
                // Blank parts are skipped, and prvni tracks the first appended part rather than
                // index 0, so no leading or doubled separator appears.
                if (StringUtils.isNotBlank(localizedFilter)) {
                    if (!prvni) {
                        exp += opString;
                    } else {
                        prvni = false;
                    }
                    
                    exp += localizedFilter;
                }
            }
        }
        return exp;
    }
    
    private String localizeParameter(String propertyName, Object param) {
        if (param == null) {
            return "";
        }
        
        // The property name must not be empty, since its last character is read; a name ending in
        // 'K' marks a code value that is looked up in the dials group.
        if (propertyName.charAt(propertyName.length() - 1) == 'K') {
            if (bundle.containsLangSetting(WSBundleConstants.GID_DIALS, param.toString())) {
            	String paramText = bundle.getFullTitle(WSBundleConstants.GID_DIALS, param.toString());
            	if (paramText != null) {
            		// If the dials lookup fails or returns null, control falls through to the
            		// plain toString at the end.
            		return paramText;
            	}
            }
                      
        } else {
        	
        	// For other properties, dates use the short date format, codable objects show their
        	// trimmed code, and numbers use the shared number format.
        	if (param instanceof Calendar) {
        		// formátuj datum
        		return WSFormatUtil.formatToShortDate((Calendar) param);
        		
        	} else if (param instanceof WSKodable) {
                // kód bez okolních bílých znaků
                return ((WSKodable) param).getKod().trim();
             
            } else if (param instanceof Number) {
            	NumberFormat formatter = WSFormatUtil.getNumberFormat();
                
            	return formatter.format(param);
            }
            // nic jsem nezměnil
        }
        
        // Any other parameter is shown as its trimmed string form.
        return param.toString().trim();
    }
    
    /**
     * Optimalizace filtrů beze jmen.
     */
    private WSFilter optimizeFilter(WSFilter filter) {
        if (filter == null) {
            return null;
        }
        
        // Pokud má filtr jméno, nemá smysl řešit jeho podfiltry.
        if (filter.getName() != null && !filter.getName().isEmpty()) {
            // A named filter is rendered from its name, so optimizing its subfilters would change
            // nothing.
            return filter;
        }
        
        if (filter instanceof LogicalFilter) {
            LogicalFilter logicalFilter = (LogicalFilter) filter;
            
            // With safety null, simple subfilters of type NULL or NOT_NULL are dropped; other
            // simple subfilters are kept without recursion.
            boolean bSafetyNull = logicalFilter.isSafetyNull();
            
            List<WSFilter> subFilters = Arrays.asList(logicalFilter.getFilters());
            Set<WSFilter> optimizedSubFilters = new LinkedHashSet<>();
            for (WSFilter subFilter : subFilters) {
                if (bSafetyNull && subFilter instanceof SimpleFilter) {
                    // Při bezpečném null se filtry IS NULL a IS NOT NULL vynechávají.
                    SimpleFilter sf = (SimpleFilter) subFilter;
                    if (!sf.getFilterType().equals(FilterType.NULL) && !sf.getFilterType().equals(FilterType.NOT_NULL)) {
                        zaradFiltr(subFilter, optimizedSubFilters);
                    }
                } else {
                
                    // Each subfilter is optimized before the code decides how to merge it.
                    WSFilter optimizedSubFilter = optimizeFilter(subFilter);

                    // A named subfilter is kept whole, even if it is a logical filter.
                    if (subFilter.getName() != null) {
                        zaradFiltr(subFilter, optimizedSubFilters);
                    } else if (optimizedSubFilter instanceof LogicalFilter) {
                        
                        // Nesting with the same operator is flattened, for example AND(a, AND(b,
                        // c)) becomes AND(a, b, c); a different operator stays nested as one part.
                        if (((LogicalFilter) optimizedSubFilter).getOperator().equals(logicalFilter.getOperator())) {
                            for (WSFilter pomoc : ((LogicalFilter) optimizedSubFilter).getFilters()) {
                                zaradFiltr(pomoc, optimizedSubFilters);
                            }
                        } else {
                            zaradFiltr(optimizedSubFilter, optimizedSubFilters);
                        }
                    } else {
                        zaradFiltr(optimizedSubFilter, optimizedSubFilters);
                    }
                }
            }
            // The filter is rebuilt through WSFilters.and or or; any operator other than AND
            // produces an OR.
            if (logicalFilter.getOperator().equals(LogicalOperator.AND)) {
                return WSFilters.and(optimizedSubFilters.toArray(new WSFilter[0]));
            } else {
                return WSFilters.or(optimizedSubFilters.toArray(new WSFilter[0]));
            } 
        } else {
            return filter;
        }
    }
    
    /**
     * Adds a filter only if no existing entry matches by filterEquals, which is looser than the
     * set's own equality; LinkedHashSet keeps insertion order.
     */
    private void zaradFiltr(WSFilter filter, Set<WSFilter> seznam) {
        boolean isVSeznamu = false;
        for (WSFilter filterVSeznamu : seznam) {
            isVSeznamu = filterEquals(filter, filterVSeznamu);
            if (isVSeznamu) {
                break;
            }
        }
        
        if (!isVSeznamu) {
            seznam.add(filter);
        }
    }

    public String optimizeAndLocalizeFilter(WSQuery query) {
        if (!(query instanceof WSQueryImpl)) {
            // Queries other than WSQueryImpl cannot be iterated by alias, so a fixed placeholder
            // text is returned.
            return " unknown filter";
        }
        
        String text = "";
        Map<String, List<WSFilter>> allFiltersMap = categorizeFilters((WSQueryImpl) query);
        
        // Removing the main alias leaves only joined aliases in the map; if the main alias has no
        // filters, convertToFilter returns null and the text starts empty.
        List<WSFilter> filters = allFiltersMap.remove(query.getAlias());
        WSFilter filter = convertToFilter(filters);
        WSFilter optimizedFilter = optimizeFilter(filter);
        
        text += localizeFilter(optimizedFilter, null);
        
        if (allFiltersMap.size() > 0) {
            String aliasPrefix = query.getAlias() + "_";        
            for (String alias : allFiltersMap.keySet()) {
                List<WSFilter> subfilters = allFiltersMap.get(alias);
                WSFilter subfilter = convertToFilter(subfilters);
                WSFilter optimizedSubfilter = optimizeFilter(subfilter);
                if (optimizedSubfilter != null) {
                    // Each joined alias must start with the main alias plus "_"; for example, main
                    // alias "o" and alias "o_adresa" give path "adresa_".
                    String propertyPath = alias.substring(aliasPrefix.length()) + "_";

                    if (!text.isEmpty()) {
                        // Alias groups are separated by a bare comma, with no space after it.
                        text += ",";
                    }

                    text += localizeFilter(optimizedSubfilter, propertyPath);
                }
            }
        }
        
        return text;
    }
    
    private Map<String, List<WSFilter>> categorizeFilters(WSQueryImpl query) {
        // LinkedHashMap keeps aliases in the order they are first seen, so the output follows the
        // order of the filter entries.
        Map<String, List<WSFilter>> filtersMap = new LinkedHashMap<>();
        
        for (Iterator<WSFilterEntry> filterIter = query.iterateFiltersEntries() ; filterIter.hasNext() ;) {
            WSFilterEntry filterEntry = filterIter.next();
            IQuery q = filterEntry.getQuery();
            WSFilter filter = filterEntry.getFilter();
            
            String alias = q.getAlias();
            
            List<WSFilter> filters = filtersMap.get(alias);
            if (filters == null) {
                filters = new ArrayList<>();
                filtersMap.put(alias, filters);
            }

            filters.add(filter);
        }
        
        return filtersMap;
    }
    
    private WSFilter convertToFilter(List<WSFilter> filters) {
        WSFilter filter = null;
        
        if (filters != null && filters.size() > 0) {
            
            // A single filter is used as is; several filters are combined with AND, matching how
            // one alias constrains the query.
            if (filters.size() == 1) {
                filter = filters.get(0);
            } else {
                filter = WSFilters.and(filters);
            }
        }
        
        return filter;
    }
    
    /**
     * Vrátí TRUE, pokud se hodnoty obou filtrů rovnají.
     */
    private boolean filterEquals(WSFilter filter1, WSFilter filter2) {
        // Filters match if they are equal, if their string forms are equal, or if both names are
        // non-null and WSValidationUtil.compareTo returns true for them.
        if (filter1.equals(filter2)) {
            return true;
        }
        
        String f1 = String.valueOf(filter1);
        String f2 = String.valueOf(filter2);
        
        if (StringUtils.equals(f1, f2)) {
            return true;
        }
        
        if (filter1.getName() != null && filter2.getName() != null) {
            if (WSValidationUtil.compareTo(filter1.getName(), filter2.getName())) {
                return true;
            }
        }
        
        return false;
    }
    
    
    
    /**
     * Each call returns a new accumulator starting with empty text.
     */
    public static final ViewFilterLocalizator getViewFilterLocalizatorInstance(WSBundle bundle) {
    	return new ViewFilterLocalizator(bundle);
    }
    
    
    /**
     * Builds a multi-line summary: each add call appends one labelled line, and getResult returns
     * the text collected so far.
     */
    public static class ViewFilterLocalizator {
    	
    	private WSBundle bundle;
        /**
         * The accumulated text; every add method puts a newline before its entry unless this is
         * still empty.
         */
        private String retezec;
    	
        
    	public ViewFilterLocalizator(WSBundle bundle) {
    		this.bundle = bundle;
    		this.retezec = "";
    	}
    	
    	public String getResult() {
    		return retezec;
    	}
    	
    	public void addArray(WSKodable[] pole, String localCode) {
    		
    		if (pole != null && pole.length != 0) {
    			
    			if (retezec != null && !retezec.isEmpty()) {
    				retezec += "\n";
    			}
    			
    			// The localized label is followed by a space, then the codes joined with ", " and
    			// no trailing separator.
    			retezec += bundle.getLabelTitle(localCode, localCode) + " ";
    			
    		
    			for (int i = 0; i < pole.length; i++) {
            		WSKodable kodable = pole[i];
            		retezec += kodable.getKod();
            		if (i < pole.length - 1) {
            			retezec += ", ";
            		}
            	}
    		}
    	}
    	
    	
    	public void addArray(String[] pole, String localCode) {
    		if (pole != null && pole.length != 0) {
    			
    			
    			if (retezec != null && !retezec.isEmpty()) {
    				retezec += "\n";
    			}
    			retezec += bundle.getLabelTitle(localCode, localCode) + " ";
    			
    			for (int i = 0; i < pole.length; i++) {
    				String item = pole[i];
    				// Each item is titled from the dials group and followed by ", ", so the line
    				// ends with a trailing separator.
    				retezec += bundle.getTitle(WSBundleConstants.GID_DIALS, item, true) + ", ";
    			}
    		}
    	}
    	
    	
    	public void addModules(String[] moduly) {
    		// Uses the fixed label key vybraneModuly.
    		addArray(moduly, "vybraneModuly");
    	}
    	
    	
    	public void addDatumOdDo(Calendar dateOd, Calendar dateDo, String localCode) {
    		
    		// Nothing is added when both dates are null; otherwise the line shows only the bounds
    		// that are present, with a space between them only when both are set.
    		if (dateOd != null || dateDo != null) {
    			
    			if (retezec != null && !retezec.isEmpty()) {
    				retezec += "\n";
    			}
    			
    			retezec += bundle.getLabelTitle(localCode, localCode) + " ";
    			
    			if (dateOd != null) {
    				retezec += bundle.getLabelTitle("od", "od") + " " + WSFormatUtil.formatToShortDate(dateOd);
    			}
    			
    			if (dateOd != null && dateDo != null) {
    				retezec += " ";
    			}
    			
    			if (dateDo != null) {
    				retezec += bundle.getLabelTitle("do", "do") + " " + WSFormatUtil.formatToShortDate(dateDo);
    			}
    		}
    	}
    	
    	public void addCastkyOdDo(double castkaOd, double castkaDo, String localCode) {
    		
    		// Zero counts as unset, so a bound of exactly 0.0 is never shown; values print in
    		// double form, for example 1500.0.
    		if (castkaOd != 0.0 || castkaDo != 0.0) {
    			
    			if (retezec != null && !retezec.isEmpty()) {
    				retezec += "\n";
    			}
    			
    			retezec += bundle.getLabelTitle(localCode, localCode) + " ";
    			
    			if (castkaOd != 0.0) {
    				retezec += bundle.getLabelTitle("od", "od") + " " + castkaOd;
    			}
    			
    			if (castkaOd != 0.0 && castkaDo != 0.0) {
    				retezec += " ";
    			}
    			
    			if (castkaDo != 0.0) {
    				retezec += bundle.getLabelTitle("do", "do") + " " + castkaDo;
    			}
    		}
    	}
    	
    	public void addString(String localizedText, String resourceKey) {
    		
    		if (localizedText != null && !localizedText.isEmpty()) {
    			
    			if (retezec != null && !retezec.isEmpty()) {
    				retezec += "\n";
    			}
    			
    			// The label is optional; without a key, only the text itself is appended.
    			if (resourceKey != null && !resourceKey.isEmpty()) {
    				retezec += bundle.getLabelTitle(resourceKey, resourceKey) + " ";
    			}
    			
    			retezec += localizedText;
    		}
    	}
    	
    	public void addString(String localizedText) {
    		addString(localizedText, null);
    	}
    }
    
}
