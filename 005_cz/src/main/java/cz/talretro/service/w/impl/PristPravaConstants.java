/*
 * Holds string keys naming access-right groups, such as settings, default store, dashboard panel
 * and the query groups.
 */
package cz.talretro.service.w.impl;

import java.util.List;

public final class PristPravaConstants
{
	public static final String UCETNI_OBDOBI_KEY = "nUcetObdobi";
	public static final String NASTAVENI_KEY = "nNastav";
	public static final String SETTING_KEY = "wSetting";
	public static final String DEF_STORE_KEY = "defstore";
	public static final String DASHBOARD_PAN_KEY = "wdashboardpanel";
	/**
	 * Holds the same three values as DOTAZ_KEY, DOTAZ_PARAM_KEY and DOTAZ_PROP_KEY, so a change to
	 * either must be made to both.
	 */
	public static final List<String> DOTAZY_KEYS = List.of("wDotazy", "wDotazyParam", "wDotazyProp");
	public static final String DOTAZ_KEY = "wDotazy";
	public static final String DOTAZ_PARAM_KEY = "wDotazyParam";
	public static final String DOTAZ_PROP_KEY = "wDotazyProp";
	public static final String E_INVOICING_KEY = "weinvoicing";

	private PristPravaConstants()
	{
	}
}
