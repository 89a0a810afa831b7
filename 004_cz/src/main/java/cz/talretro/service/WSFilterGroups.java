package cz.talretro.service;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Kolekce filtrovych skupin (WSFilterGroup) pouzivanych pro filtrovani v browserech.
 * Je to takova vrstva nad WSFilterGroup, ktera pri loadovani plni jen skupiny
 * s povolenym automatickym loadovanim.
 */
public class WSFilterGroups {

    /**
     * Used only for debug output of each selected filter in generateFilter.
     */
    private static final Logger LOG = LoggerFactory.getLogger(WSFilterGroups.class);

    /**
     * Servisni trida vazana na browser (pro dohledani typovych fk, propojeni s wsbl atd)
     */
    private WSBaseService service;

    /**
     * filter group map [string -> WSFilterGroup]
     */
    private Map<String, WSFilterGroup<?>> fgMap = new LinkedHashMap<String, WSFilterGroup<?>>();

    /**
     * Konstruktor
     *
     * @param service servisni trida
     */
    public WSFilterGroups(WSBaseService service) {
        this.service = service;
    }

    /**
     * @return true pokud neni obsazena zadna WSFilterGroup
     */
    public boolean isEmpty() {
        return fgMap.isEmpty();
    }

    /**
     * @return pocet obsazenych WSFilterGroup
     */
    public int size() {
        return fgMap.size();
    }

    /**
     * Vraci true pokud je obsazena WSFilterGroup s danym nazvem.
     * 
     * @param name nazev filtroveho sloupce
     * @return boolean
     */
    public boolean contains(String name) {
        return fgMap.containsKey(name);
    }

    /**
     * Vraci vsechny dostupne WSFilterGroup.
     * 
     * @return all items
     */
    public List<WSFilterGroup<?>> getAll() {
        // Returns a new list in insertion order, so changing the list leaves the map alone; the
        // groups in it are the same instances the map holds.
        return new ArrayList<WSFilterGroup<?>>(fgMap.values());
    }

    /**
     * Vraci WSFilterGroup s danym nazvem nebo pokud neexistuje tak null.
     * 
     * @param name nazev filtroveho sloupce
     * @return WSFilterGroup
     */
    public WSFilterGroup get(String name) {
        return fgMap.get(name);
    }

    /**
     * Odebere z filtrove mapy filtr s danym nazvem a vrati jej (pokud existoval).
     * 
     * @param name nazev filtroveho sloupce
     * @return WSFilterGroup
     */
    public WSFilterGroup<?> remove(String name) {
        return fgMap.remove(name);
    }

    /**
     * Prida novou WSFilterGroup v dane podobe do mapy.
     * 
     * @param fg WSFilterGroup
     * @return WSFilterGroup
     */
    public <T> WSFilterGroup<T> add(WSFilterGroup<T> fg) {
        // Groups are keyed by their own name. Adding a second group with the same name replaces
        // the first but keeps the original position in iteration order.
        fgMap.put(fg.getName(), fg);
        return fg;
    }

    /**
     * Prida vybrane hodnotu pro dany nazev (dereferencniho) sloupce
     * 
     * @param name nazev filtroveho sloupce
     */
    public WSFilterGroup<Object> add(String name) {
        // With both keys null, initFilterGroup sets neither a tooltip nor an unlimited item.
        return add(name, null, null);
    }

    /**
     * Prida vybrane hodnotu pro dany nazev (dereferencniho) sloupce
     * @param name nazev filtroveho sloupce
     * @param toolTipKey nazev klice pro tooltip
     * @param neomezenoKey nazev klice pro neomezeno
     */
    public WSFilterGroup<Object> add(String name, String toolTipKey, String neomezenoKey) {
        // The group gets an fk property name only when the master BL knows a VO class for this
        // name; otherwise it is created with null.
        String fkPropertyName = service.getMasterVoBL().getFkPropertyVoClazz(name) != null ? name : null;
        return add(name, toolTipKey, neomezenoKey, fkPropertyName);
    }

    /**
     * Prida novou WSFilterGroup v DEREFERENCNI podobe do mapy
     * @param name nazev dereferencniho sloupce
     * @param toolTipKey nazev klice pro tooltip
     * @param neomezenoKey nazev klice pro neomezeno
     * @param fkPropertyName nazev property fk
     * @return WSFilterGroup
     */
    public WSFilterGroup<Object> add(String name, String toolTipKey, String neomezenoKey, String fkPropertyName) {
        WSFilterGroup<Object> fg = new WSFilterGroup<Object>(name, service, fkPropertyName);
        initFilterGroup(fg, toolTipKey, neomezenoKey);
        return add(fg);
    }

    /**
     * Prida novou WSFilterGroup v BODOVE podobe do mapy
     * @param name nazev dereferencniho sloupce
     * @param toolTipKey nazev klice pro tooltip
     * @param neomezenoKey nazev klice pro neomezeno
     * @param fkPropertyName nazev property fk
     * @param formId form id
     * @return WSFilterGroup
     */
    public <T> WSFilterGroup<T> add(String name, String toolTipKey, String neomezenoKey, String fkPropertyName, int formId) {
        WSFilterGroup<T> fg = new WSFilterGroup<T>(name, service, fkPropertyName, formId);
        initFilterGroup(fg, toolTipKey, neomezenoKey);
        return add(fg);
    }

    /**
     * Inicializuje bodovou nebo dereferencni filter group
     * @param fg filter group
     * @param toolTipKey nazev klice pro tooltip
     * @param neomezenoKey nazev klice pro neomezeno
     */
    private void initFilterGroup(WSFilterGroup<?> fg, String toolTipKey, String neomezenoKey) {
        if (toolTipKey != null) {
            fg.setToolTipKey(toolTipKey);
        }
        if (neomezenoKey != null) {
            fg.addNeomezenoItem(neomezenoKey);
        }
    }

    /**
     * Nastavuje vybranou WSFilterObject do odpovidajici WSFilterGroup.
     * 
     * @param name nazev filtroveho sloupce
     * @param filterObject vybrany filtr objekt
     * @return true pokud je odpovidajici WSFilterGroup v dostupna v mape
     */
    public <T>boolean setSelectedItem(String name, WSFilterObject<T> filterObject) {
        // Unchecked cast: the caller must pass a filter object whose type matches the group
        // registered under this name.
        @SuppressWarnings("unchecked")
        WSFilterGroup<T> fgroup = (WSFilterGroup<T>) get(name);
        // With no group of that name nothing is changed and false is returned.
        if (fgroup != null) {
            fgroup.setSelectedItem(filterObject);
            return true;
        }
        return false;
    }

    /**
     * Vraci vybranou WSFilterObject v odpovidajici WSFilterGroup.
     *
     * @param name nazev filtroveho sloupce
     * @return WSFilterObject
     */
    public WSFilterObject<?> getSelectedItem(String name) {
        WSFilterGroup<?> fgroup = get(name);
        return fgroup != null ? fgroup.getSelectedItem() : null;
    }

    /**
     * Vraci klic z vybranou WSFilterObject v odpovidajici WSFilterGroup.
     * 
     * @param name nazev filtroveho sloupce
     * @return key
     */
    public String getSelectedKey(String name) {
        WSFilterGroup<?> fgroup = get(name);
        return fgroup != null ? fgroup.getSelectedKey() : null;
    }

    /**
     * Vraci filtr z vybranou WSFilterObject v odpovidajici WSFilterGroup.
     * 
     * @param name nazev filtroveho sloupce
     * @return filter
     */
    public WSFilters.WSFilter getSelectedFilter(String name) {
        WSFilterGroup<?> fgroup = get(name);
        return fgroup != null ? fgroup.getSelectedFilter() : null;
    }

    /**
     * Vraci hodnotu z wsfilterobject v odpovidajici wsfiltergroup.
     * 
     * @param name nazev filtroveho sloupce
     * @return selectedValue
     */
    public Object getSelectedValue(String name) {
        WSFilterGroup<?> fgroup = get(name);
        return fgroup != null ? fgroup.getSelectedValue() : null;
    }

    /**
     * Naloaduje filter groupy.
     *
     * @throws WSDaoLocalizedException wsdaolocalizedex 
     */
    public void loadItems() throws WSDaoLocalizedException {
        // Groups load in insertion order and only when auto-loading is enabled; the first
        // exception stops the remaining groups from loading.
        for (WSFilterGroup<?> fg : fgMap.values()) {
            if (fg.isAutoLoadingEnabled()) {
                fg.loadItems();
            }
        }
    }

    /**
     * Vytvori filter.
     * 
     * @return filtr
     */
    public WSFilters.WSFilter generateFilter() {
        List<WSFilters.WSFilter> filters = new ArrayList<WSFilters.WSFilter>();
        for (WSFilterGroup<?> fg : fgMap.values()) {
            // Groups with no selected filter add nothing to the result.
            WSFilters.WSFilter f = fg.getSelectedFilter();
            if (f != null) {
                // The check avoids building the log string when debug is off.
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Filter: " + f);
                }
                filters.add(f);
            }
        }
        // spolecne filtry spojeny AND filterem
        WSFilters.WSFilter filter = null;
        // No selected filters gives null, one is returned as it is, and several are combined with
        // AND, e.g. three groups with filters give and(f1, f2, f3).
        if (filters.size() > 1) {
            filter = WSFilters.and(filters);
        } else if (filters.size() == 1) {
            filter = filters.get(0);
        }
        return filter;
    }
}
