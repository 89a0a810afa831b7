/*
 * Constants for the validator XML configuration: element and attribute names, numeric type ids
 * with a matching list of type names, and picture strings. Each TYPE_ID value is the index of its
 * name in TYPES, so TYPES.get(TYPE_ID_DATE) gives "date" and TYPES.indexOf("date") gives 3; a new
 * type needs a new id and a name at that same position.
 */
package cz.talretro.config.val;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Konstanty nastaveni validatoru
 *
 */
public interface WSValSettingConstants {

	// elementy
	final static String TAG_ROOT		= "validator";

	/**
	 * Element names for a bean and its properties.
	 */
	final static String TAG_BEAN		= "bean";
	final static String TAG_PROP		= "prop";

	final static String TAG_TYPE		= "type";
	final static String TAG_MANDATORY	= "mandatory";
	final static String TAG_MIN_LENGTH	= "minLen";
	final static String TAG_MAX_LENGTH	= "maxLen";
	final static String TAG_PICTURE		= "picture";
	final static String TAG_LINK		= "link";
	final static String TAG_ITEM_TYPE   = "itemType";

	/**
	 * Number-related element names, written in camel case where they have two words, such as
	 * "minVal".
	 */
	final static String TAG_DIGITS		= "digits";
	final static String TAG_DECIMAL		= "decimal";
	final static String TAG_MIN_VALUE	= "minVal";
	final static String TAG_MAX_VALUE	= "maxVal";
	final static String TAG_MASK		= "mask";

	final static String TAG_HIGHLIGHT	= "highlight";

	final static String TAG_ENUM_RANGE = "enumRange";

	// atributy
	final static String ATR_NAME		= "name";

	/**
	 * Same text as the language constant NAME_GLOBAL.
	 */
	final static String NAME_GLOBAL		= "global";

	// konstanty typu
	final static int TYPE_ID_STRING				= 0;
	final static int TYPE_ID_INTEGER			= 1;
	final static int TYPE_ID_NUMERIC			= 2;
	final static int TYPE_ID_DATE				= 3;
	final static int TYPE_ID_LOGIC				= 4;
	final static int TYPE_ID_OBJECT				= 5;
	final static int TYPE_ID_DATETIME			= 6;
	final static int TYPE_ID_BLOB				= 7;
	final static int TYPE_ID_COLLECTION			= 8;
	final static int TYPE_ID_ARRAY				= 9;
	final static int TYPE_ID_BYTE				= 10;
	final static int TYPE_ID_YEAR_MONTH			= 11;

	/**
	 * Twelve names at indices 0 to 11, one per TYPE_ID constant; the list is unmodifiable, so add
	 * or set throws UnsupportedOperationException.
	 */
	final static List<String> TYPES	= Collections.unmodifiableList( Arrays.asList(
		"string",
		"integer",
		"numeric",
		"date",
		"logic",
		"object",
		"datetime",
		"blob",
		"collection",
		"array",
		"byte",
		"yearMonth"
	) );

	// konstanty picture
	final static String PICTURE_NONE			= null;
	final static String PICTURE_UCASE			= "@!";
	final static String PICTURE_LCASE			= "@.";
	final static String PICTURE_CONST			= "@c";

	/**
	 * Index 0 holds null (PICTURE_NONE), so code comparing an input with the elements through
	 * equals must handle the null first element.
	 */
	final static String[] PICTURES	= {
		PICTURE_NONE,
		PICTURE_UCASE,
		PICTURE_LCASE,
		PICTURE_CONST
	};

}
