/*
 * Defines the join kinds and filter operators shared by the query classes. Each filter operator
 * carries a code string and a resource key whose localized label is looked up through WSConfig,
 * and it reports whether its value should be entered as an Integer.
 */
package cz.talretro.dao.query;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;

public interface WSQueryConstants
{
	/**
	 * The interpreter renders INNER_JOIN as " INNER JOIN " in both HQL and SQL, and LEFT_JOIN as "
	 * LEFT JOIN " in HQL and " LEFT OUTER JOIN " in SQL.
	 */
	public static enum Join
	{
		INNER_JOIN, LEFT_JOIN
	}

	/**
	 * Several constants share a resource key (NULL and EMPTY, EQUALS and LIKE_EQUALS, CONTAINS and
	 * LIKE_SIMILAR, and others), so their toString labels can be identical while their codes
	 * differ. Compare operators by the constant or by toCode, never by label.
	 */
	public static enum FilterType
	{
		NULL("filterNull", "filter.prazdny"),
		NOT_NULL("filterNotNull", "filter.neprazdny"),
		EMPTY("filterEmpty", "filter.prazdny"),
		NOT_EMPTY("filterNotEmpty", "filter.neprazdny"),
		EQUALS("filterEquals", "filter.rovno"),
		NOT_EQUALS("filterNotEquals", "filter.nerovno"),
		LESSER("filterLesser", "filter.mensiNez"),
		LESSER_OR_EQUALS("filterLesserEquals", "filter.mensiNeboRovnoNez"),
		GREATER("filterGreater", "filter.vetsiNez"),
		GREATER_OR_EQUALS("filterGreaterEquals", "filter.vetsiNeboRovnoNez"),
		BETWEEN("filterBetween", "filter.odDo"),
		CONTAINS("filterContains", "filter.obsahuje"),
		NOT_CONTAINS("filterNotContains", "filter.neobsahuje"),
		BEGINS("filterBegins", "filter.zacinaS"),
		ENDS("filterEnds", "filter.konci"),
		BEGINS_SIMILAR("filterBeginsSimilar", "filter.zacinaS"),
		LIKE_EQUALS("filterLikeEquals", "filter.rovno"),
		LIKE_SIMILAR("filterContainsSimilar", "filter.obsahuje"),
		NOT_LIKE_SIMILAR("filterNotContainsSimilar", "filter.neobsahuje"),
		TRUE("filterTrue", "filter.ano"),
		FALSE("filterFalse", "filter.ne"),
		IN("filterIn", "filter.interval"),
		NOT_IN("filterNotIn", "filter.neinterval"),
		IN_ELEMENTS("filterInElements", "filter.inelements"),
		NOT_IN_ELEMENTS("filterNotInElements", "filter.notinelements");
		
		private final String filterType;
		private final String resourceKey;
		
		FilterType(String filterType, String resourceKey)
		{
			this.filterType = filterType;
			this.resourceKey = resourceKey;
		}
		
		/**
		 * Returns the same string as getCode.
		 */
		public String toCode()
		{
			return filterType;
		}
		
		@Override
		public String toString()
		{
            // The result depends on the user's locale, so it is suitable for display only and not
            // for matching or persistence.
            return WSConfig.getTitle(WSBundleConstants.GID_LABELS, resourceKey, true);
		}
		
		/**
		 * Vrátí kód kolekce filtru.
		 */
		public String getCode()
		{
			return filterType;
		}
		
		/**
		 * Vrac√≠ resource key pro z√≠sk√°n√≠ titulkov√©ho popisu v lokalizaci u≈æivatele.
		 */
		public String getResourceKey()
		{
			return resourceKey;
		}
		
		/**
          * <pre>
          * Indikuje zda se voli ve filtru Integer hodnota.
          * 
		    * WSFilterLesser -> true
		    * ...
          * WSFilterTextBegins -> false
          * ...
          * </pre>
          */
		public boolean useIntegerAsValue()
		{
			// Only the five range operators answer true; every other constant, including EQUALS
			// and IN, answers false.
			return (this == LESSER
		             || this == LESSER_OR_EQUALS
		             || this == GREATER
		             || this == GREATER_OR_EQUALS
					 || this == BETWEEN);
		}
	}
}
