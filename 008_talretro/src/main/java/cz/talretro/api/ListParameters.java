package cz.talretro.api;

import java.io.InputStream;
import java.util.Map;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@SuppressWarnings("unused")
public class ListParameters implements Parameters {
    private String filterRules;
    private String fullTextQuery;
    private Map<String, String> quickFilter;
    private Order[] order;
    private boolean noOrder;
    private Agregation agregation;
    private String namedFilter;
    private InputStream preselectedIdsXml;

    private Boolean filtrovatPlatnost;

    @SuppressWarnings("unused")
    public static class Order {
        String propertyName;
        /**
         * The only constructor overwrites this default, so a null orderType passed in stays null.
         */
        OrderType orderType = OrderType.ascending;

        public Order(String propertyName, OrderType orderType) {
            this.propertyName = propertyName;
            this.orderType = orderType;
        }

        @SuppressWarnings("unused")
        public enum OrderType {
            ascending, descending
        }

        public String getPropertyName() {
            return propertyName;
        }

        public void setPropertyName(String propertyName) {
            this.propertyName = propertyName;
        }

        public OrderType getOrderType() {
            return orderType;
        }
    }

    public Order[] getOrder() {
        return order;
    }

    public void setOrder(Order[] order) {
        this.order = order;
    }

    public boolean isNoOrder() {
        return noOrder;
    }

    public void setNoOrder(boolean noOrder) {
        this.noOrder = noOrder;
    }

    public Agregation getAgregation() {
        return agregation;
    }

    public void setAgregation(Agregation agregation) {
        this.agregation = agregation;
    }

    public Map<String, String> getQuickFilter() {
        return quickFilter;
    }

    public void setQuickFilter(Map<String, String> quickFilter) {
        this.quickFilter = quickFilter;
    }

    public String getFilterRules() {
        return filterRules;
    }

    public void setFilterRules(String filterRules) {
        this.filterRules = filterRules;
    }

    public String getFullTextQuery() {
        return fullTextQuery;
    }

    public void setFullTextQuery(String fullTextQuery) {
        this.fullTextQuery = fullTextQuery;
    }

    public String getNamedFilter() {
        return namedFilter;
    }

    public void setNamedFilter(String namedFilter) {
        this.namedFilter = namedFilter;
    }


    /**
     * Pokud je nastaven, pak obsahuje InputStream XML s ID, které mají být vybrány z databáze.
     * Potenciálně null.
     */
    public InputStream getPreselectedIdsXml() {
        return preselectedIdsXml;
    }

    public void setPreselectedIdsXml(InputStream preselectedIdsXml) {
        this.preselectedIdsXml = preselectedIdsXml;
        // A non-null stream clears ordering, aggregation and all filters, so anything set before
        // this call is lost. A null stream leaves the current values untouched.
        if (preselectedIdsXml != null) {
            // Pokud je definovaný XML, ruší se řazení, agregace i všechny filtry.
            this.order = null;
            // This resets the flag as well, so neither an explicit order nor an explicit "no
            // order" request survives.
            this.noOrder = false;
            this.agregation = null;
            this.filterRules = null;
            this.fullTextQuery = null;
            this.quickFilter = null;
            this.namedFilter = null;
        }
    }


    public enum Agregation {
        sum,
        count
    }


    public enum Info {
        /**
         * Pouze id
         */
        id,
        /**
         * Minimální údaje
         */
        summary,
        /**
         * Kompletní údaje
         */
        full,
        /**
         * uživatelské nastavení podle evidence
         */
        custom,
        /**
         * pole definovaná v evidenci jako důležitá
         */
        important,
        /**
         * všechno včetně položek
         */
        all
    }

    public enum AddonInfo {
        /***
         * Vytažení přidružených položek.
         */
        items,
        /**
         * Doplnění informace o eshopu.
         */
        storeNumber,
        /**
         * Přidání odkazu na externí systém.
         */
        externalIds,
        /**
         * Externí id jako jediná vlastnost.
         */
        externalIdsOnly,
        /**
         * Kód záznamu je jeho ID
         */
        codeAsId,
        /**
         * Všechny doplňující informace
         */
        all
    }

    public enum InfoMode {

        /**
         * Import i export XML
         */
        xml_import_export,
        /**
         * export XML z webu
         */
        xml_web,
        /**
         * Komunikace z ruby
         */
        ruby,
        /**
         * Našeptávání hodnot do polí
         */
        suggest,
        /**
         * zkušební běh bez skutečného provedení
         */
        dry_run,
        /**
         * odlehčená komunikace se serverem pro konkrétní případy
         */
        simple,
        /**
         * Jednotkové testování
         */
        junit;

        /**
         * junit counts as simple, so unit tests take the same lightweight path as simple mode.
         */
        public boolean isSimple() {
            return this == simple || this == junit;
        }
    }

    //disables session filters (platnosti od do, ...).
    public Boolean getFiltrovatPlatnost() {
        return filtrovatPlatnost;
    }

    public void setFiltrovatPlatnost(Boolean filtrovatPlatnost) {
        this.filtrovatPlatnost = filtrovatPlatnost;
    }

    @Override
    public String toString() {
        // The reflective output lists every field. The stream field is printed by its own toString
        // and is never read.
        return ReflectionToStringBuilder.toString(this);
    }
}
