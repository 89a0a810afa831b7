/*
 * Constant names for the global language XML configuration: the root, section and entry element
 * names, special name values, placeholder tokens and fixed title strings. The interface holds only
 * constants, so any class that implements it can use them without qualification.
 */
package cz.talretro.config.lang;

/**
 * Konstanty jazykových nastavení.
 *
 */
public interface WSLangSettingConstants {

	// konstanty dat. struktury globalniho XML
	final static String TAG_ROOT		= "config";

	/**
	 * Section element names, compared exactly and case-sensitively as written; interface fields
	 * are implicitly public, static and final, so the explicit modifiers change nothing.
	 */
	final static String TAG_GSPECIF		= "specif";
	final static String TAG_GACTIONS	= "actions";
	final static String TAG_GBUTTONS	= "buttons";
	final static String TAG_GDIALOGS	= "dialogs";
	final static String TAG_GMESSAGES	= "messages";
	final static String TAG_GFORMS_INFO	= "formsInfo";


	final static String TAG_GLABELS		= "labels";
	final static String TAG_GDIALS		= "dials";
	final static String TAG_GBEANS		= "beans";
	final static String TAG_GREPORTS	= "reports";

	/**
	 * Four entry element names, each spelled as a four-letter tag; the XML must use exactly these
	 * strings.
	 */
	final static String TAG_TITL		= "titl";
	final static String TAG_FULL		= "full";
	final static String TAG_DESC		= "desc";
	final static String TAG_ICON		= "icon";

	final static String TAG_MNEM		= "mnem";
	final static String TAG_ACCK		= "acck";
	final static String TAG_ACCM		= "accm";

	/**
	 * NAME_GLOBAL has the same text as the validator constant of that name; the other three values
	 * begin with an underscore.
	 */
	final static String NAME_GLOBAL		= "global";
	final static String NAME_TITLE		= "_title";
	final static String ATTACHMENT		= "_attachment";
	final static String NAME_DESCRIPTION = "_description";

	// spec.parametry
	final static String CURRENCY_CODE_PARAM			= "%currency-code";
	/**
	 * Every placeholder token starts with a percent sign followed by a hyphenated lowercase name.
	 */
	final static String CURRENCY_SYMBOL_PARAM		= "%currency-symbol";
	final static String LANGUAGE_A_PARAM			= "%language-a";
	final static String LANGUAGE_B_PARAM			= "%language-b";
	final static String LANGUAGE_C_PARAM			= "%language-c";
	final static String PRODUCT_NAME_PARAM			= "%product-name";
	final static String MANUFACTURER_NAME_PARAM		= "%manufacturer-name";
	final static String SALES_PHONE_NUMBER_PARAM	= "%sales-phone-number";
	final static String SALES_EMAIL_PARAM			= "%sales-email";

	// konst. titulku
	final static String CURRENCY_TITLE	= "XXX";
	/**
	 * Language titles are the single capital letters A, B and C, matching the suffixes of the
	 * three language placeholders.
	 */
	final static String LANGUAGE_A_TITLE	= "A";
	final static String LANGUAGE_B_TITLE	= "B";
	final static String LANGUAGE_C_TITLE	= "C";


}
