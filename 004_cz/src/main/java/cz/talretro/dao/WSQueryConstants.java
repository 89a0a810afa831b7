/*
 * FilterType pairs each filter kind with a stable code string and a resource key, and its toString
 * returns the label looked up through WSConfig in the GID_LABELS bundle rather than the constant's
 * name.
 */
package cz.talretro.dao;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;

public interface WSQueryConstants {
    
    /**
     * Typy filtrů
     *
     */
    public enum FilterType {
        /**
         * Several kinds share a resource key (NULL and EMPTY, NOT_NULL and NOT_EMPTY, LESSER and
         * LESSER_OR_EQUALS, GREATER and GREATER_OR_EQUALS), so their labels match and only the
         * code tells them apart.
         */
        NULL        ("filterNull"       , "filter.prazdny"),
        NOT_NULL    ("filterNotNull"    , "filter.neprazdny"),                 
        EMPTY       ( "filterEmpty"     , "filter.prazdny"),
        NOT_EMPTY   ( "filterNotEmpty"  , "filter.neprazdny"),
        EQUALS      ( "filterEquals"    , "filter.rovno"),
        NOT_EQUALS  ( "filterNotEquals" , "filter.nerovno"),
        LESSER      ( "filterLesser"    , "filter.mensiNez"),
        LESSER_OR_EQUALS            ("filterLesserEquals"   , "filter.mensiNez"),
        GREATER     ( "filterGreater"   , "filter.vetsiNez"),
        GREATER_OR_EQUALS           ("filterGreaterEquals"  , "filter.vetsiNez"),
        BETWEEN     ( "filterBetween"   , "filter.odDo"),
        CONTAINS    ( "filterContains"  , "filter.obsahuje"),
        NOT_CONTAINS( "filterNotContains" , "filter.neobsahuje"),
        BEGINS      ( "filterBegins"    , "filter.zacinaS"),					
        ENDS        ( "filterEnds"      , "filter.konci"),					
        TRUE        ( "filterTrue"      , "filter.ano"),					
        FALSE       ( "filterFalse"     , "filter.ne"),					
        IN          ( "filterIn"        , "filter.interval"),
        NOT_IN      ( "filterNotIn"     , "filter.neinterval"),		
        IN_ELEMENTS ( "filterInElements", "filter.inelements"),		
        NOT_IN_ELEMENTS                 ("filterNotInElements", "filter.notinelements");		

        
        
        private final String filterType;
        private final String resourceKey;
        
        private FilterType(String filterType, String resourceKey) {
            this.filterType = filterType;
            this.resourceKey = resourceKey;
        }

        public String toCode() {
            return filterType;
        }
        

        /**
         * Because this returns a looked-up label, Enum.valueOf(toString()) does not recover the
         * constant; store or compare toCode() or name() instead.
         */
        public String toString( ) {
            return WSConfig.getTitle(WSBundleConstants.GID_LABELS, resourceKey, true);

        }
        
        /**
         * Returns the same value as toCode.
         */
        public String getCode() {
            return filterType;
        }
        
        public String getResourceKey() {
            return resourceKey;
        }
    }    


}
