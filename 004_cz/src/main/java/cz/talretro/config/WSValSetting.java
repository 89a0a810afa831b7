/*
 * Describes the validation rules of one property: a type resolved by matching its name against the
 * TYPES list, plus optional constraints held as nullable wrappers. toXML writes the setting as a
 * <prop> element and skips every constraint that is null or false. compareTo and WSVSComparator
 * order settings by kind and then by name. getPropertyType translates the type id into a
 * PropertyDescriptor.PropertyType. Equality and hashing use the name alone, so the name must be
 * non-null for equals, hashCode and compareTo.
 */
package cz.talretro.config;

import cz.talretro.api.PropertyDescriptor;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.util.WSValidationUtil;

import java.util.Comparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSValSetting implements Comparable<WSValSetting>, WSValSettingConstants {
	private static final Logger LOG = LoggerFactory.getLogger(WSValSetting.class);

	//parametr:
	private String  name       = null;
	/**
	 * Index into TYPES, or -1 when no type was recognized.
	 */
	private int      typeId     = -1;
	private String  typeName   = null;
	/**
	 * For these constraints, null means "not specified"; the primitive getters further down turn
	 * null into false or -1.
	 */
	protected Boolean mandatory  = null;
	protected Integer minLength  = null;
	protected Integer maxLength  = null;
	protected String  picture    = null;
	protected Integer digits     = null;
	protected Integer decimal    = null;
	protected Double  minValue   = null;
	protected Double  maxValue   = null;
	protected String  mask       = null;
	protected Boolean highlight  = null;
	protected Boolean enumRange  = null;
	protected String  link       = null;
	protected String itemTypeName;
	/**
	 * Element type of an array property, resolved the same way as typeId; -1 when none was given.
	 */
	protected int itemTypeId = -1;


	/**
	 * Only the name is set, so typeId stays -1 and such a setting sorts after all typed ones.
	 */
	public WSValSetting(String name) {
		this.name = name;
	}

	public WSValSetting(String aName, String aTypeName, Boolean aMandatory, Integer aMinLength, Integer aMaxLength, String aPicture, Integer aDigits, Integer aDecimal, Double aMinValue, Double aMaxValue, String aMask, String aLink) {
		// Same as the full constructor with highlight and itemTypeName left null.
		this(aName, aTypeName, aMandatory, aMinLength, aMaxLength, aPicture, aDigits, aDecimal, aMinValue, aMaxValue, aMask, null, aLink, null);
	}

	public WSValSetting(String aName, String aTypeName, Boolean aMandatory, Integer aMinLength, Integer aMaxLength, String aPicture, Integer aDigits, Integer aDecimal, Double aMinValue, Double aMaxValue, String aMask) {
		this(aName, aTypeName, aMandatory, aMinLength, aMaxLength, aPicture, aDigits, aDecimal, aMinValue, aMaxValue, aMask, null, null, null);
	}

	public WSValSetting(String aName, String aTypeName, Boolean aMandatory, Integer aMinLength, Integer aMaxLength, String aPicture, Integer aDigits, Integer aDecimal, Double aMinValue, Double aMaxValue, String aMask, Boolean aHighlight, String aLink, String itemTypeName) {
		this.name = aName;
		this.typeId   = -1;
		this.typeName = null;
		// Type and item type are resolved in the same pass over TYPES; the loop does not stop at a
		// match, so the last matching entry decides each value.
		for (int i = 0; i < TYPES.size(); i++) {
			String type = TYPES.get(i);
			if (WSValidationUtil.compareToIgnoreCase(aTypeName, type)) {
				this.typeId = i;
				this.typeName = type;
			}
			if(WSValidationUtil.compareToIgnoreCase(itemTypeName, type)) {
				this.itemTypeId = i;
				this.itemTypeName = type;
			}
		}
		// An unknown type, or an array without an item type, is only logged; the object is still
		// built, with typeId or itemTypeId left at -1.
		if (this.typeId == -1) {
			LOG.error("Vlastnost '{}' musí mít specifikován typ.", name);
		} else if (this.typeId == TYPE_ID_ARRAY && this.itemTypeId == -1) {
			LOG.error("Vlastnost '{}' typu 'array' musí mít specifikován typ položek.", name);
		}

		// No constructor sets enumRange; it stays null until setEnumRange is called.
		this.mandatory = aMandatory;
		this.minLength = aMinLength;
		this.maxLength = aMaxLength;
		this.picture   = aPicture;
		this.digits    = aDigits;
		this.decimal   = aDecimal;
		this.minValue  = aMinValue;
		this.maxValue  = aMaxValue;
		this.mask      = aMask;
		this.highlight = aHighlight;
		this.link      = aLink;
	}

	// Serializes this setting as a <prop> XML element.
	public String toXML() {
		StringBuffer sb = new StringBuffer();
		sb.append("        <prop name=\"" + this.name + "\">\n"
				+ "            <type>" + typeName + "</type>\n");
		generateXMLElement(sb, "mandatory", this.mandatory);
		generateXMLElement(sb, "minLen",    this.minLength);
		generateXMLElement(sb, "maxLen",    this.maxLength);
		generateXMLElement(sb, "picture",   this.picture);
		generateXMLElement(sb, "digits",    this.digits);
		generateXMLElement(sb, "decimal",   this.decimal);
		// For integer properties the bounds are written as Long, so 5.0 becomes "5" and 2.7 is
		// truncated to "2".
		if (typeId == TYPE_ID_INTEGER) {
			Long minValueLong = (minValue != null)?(minValue.longValue()):(null);
			Long maxValueLong = (maxValue != null)?(maxValue.longValue()):(null);
			generateXMLElement(sb, "minVal",    minValueLong);
			generateXMLElement(sb, "maxVal",    maxValueLong);
		} else {
			generateXMLElement(sb, "minVal",    this.minValue);
			generateXMLElement(sb, "maxVal",    this.maxValue);
		}
		generateXMLElement(sb, "mask",      this.mask);
		// A link is written only when it is not blank, whereas other strings are written whenever
		// they are non-null, even when empty.
		if (!WSValidationUtil.isBlank(this.link)) {
			generateXMLElement(sb, "link",      this.link);
		}
		generateXMLElement(sb, "highlight", this.highlight);
		generateXMLElement(sb, "enumRange", this.enumRange);
		sb.append("        </prop>\n");

		return sb.toString();
	}

	/**
	 * Only string content is escaped, because numbers and booleans cannot contain markup
	 * characters.
	 */
	private void generateXMLElement(StringBuffer sb, String tag, String content) {
		if (content == null || sb == null || tag == null) return;
		content = replaceSystemChars(content);
		sb.append("            <" + tag + ">" + content +"</" + tag + ">\n");
	}

	private void generateXMLElement(StringBuffer sb, String tag, Integer content) {
		if (content == null || sb == null || tag == null) return;
		sb.append("            <" + tag + ">" + content +"</" + tag + ">\n");
	}

	private void generateXMLElement(StringBuffer sb, String tag, Long content) {
		if (content == null || sb == null || tag == null) return;
		sb.append("            <" + tag + ">" + content +"</" + tag + ">\n");
	}

	private void generateXMLElement(StringBuffer sb, String tag, Double content) {
		if (content == null || sb == null || tag == null) return;
		sb.append("            <" + tag + ">" + content +"</" + tag + ">\n");
	}

	private void generateXMLElement(StringBuffer sb, String tag, Boolean content) {
		if (content == null || sb == null || tag == null) return;
		// False is treated like null, so flags appear in the XML only when true and
		// "<mandatory>false</mandatory>" is never produced.
		if (!content.booleanValue()) return;
		sb.append("            <" + tag + ">" + content +"</" + tag + ">\n");
	}

	private String replaceSystemChars(String input) {
		String output = input;
		LOG.debug("TEXT INPUT: '{}'",output);
		// "&" must be replaced first, otherwise the entities produced by the later replacements
		// would be escaped again. For example, "a<b&c" becomes "a&lt;b&amp;c".
		output = output.replace("&", "&amp;");
		output = output.replace("<", "&lt;");
		output = output.replace(">", "&gt;");
		// The two arrows become numeric character references, so they do not have to be stored as
		// raw non-ASCII text in the output.
		output = output.replace("→", "&#8594;");
		output = output.replace("←", "&#8592;");
		LOG.debug("TEXT OUTPUT: '{}'",output);
		return output;
	}

	public static boolean isRequestedType(WSValSetting setting, int requestedTypeId) {
		// Null-safe: a missing setting never counts as the requested type.
		return setting != null && setting.getTypeId() == requestedTypeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String newValue) {
		String oldValue = this.name;
		this.name = newValue;
	}

	public int getTypeId() {
		return typeId;
	}

	/**
	 * Only the id changes; typeName keeps its previous value.
	 */
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * The first matching entry wins; when nothing matches, the current id and name stay as they
	 * were, instead of being reset to -1 as in the constructor.
	 */
	public void setTypeName(String newValue) {
		for (int i = 0; i < TYPES.size(); i++) {
			String type = TYPES.get(i);
			if (WSValidationUtil.compareToIgnoreCase(newValue, type)) {
				this.typeId   = i;
				this.typeName = type;
				break;
			}
		}
	}
	public Boolean getMandatory() { return mandatory; }
	public Integer getMinLengthObj() { return minLength; }
	public Integer getMaxLengthObj() { return maxLength; }
	public String getPicture() { return picture; }
	public Integer getDigitsObj() { return digits; }
	public Integer getDecimalObj() { return decimal; }
	public Double getMinValueObj() { return minValue; }
	public Double getMaxValueObj() { return maxValue; }

	public String getItemTypeName() {
		return itemTypeName;
	}

	public int getItemTypeId() {
		return itemTypeId;
	}

	// settings without a type sort last, relations just before them, the rest by name
	public int compareTo(WSValSetting vs) {
		// Trace: two settings with the same type id, or two ordinary types, compare by lowercase
		// name. A typeless setting returns 1 against any other kind, an object returns -1 against
		// a typeless one and 1 against an ordinary one, and the two branches on vs mirror these.
		// The result is the order: ordinary types, then objects, then typeless.
		if (this.typeId == vs.getTypeId() || ((this.typeId != -1 && this.typeId != TYPE_ID_OBJECT) && (vs.getTypeId() != -1 && vs.getTypeId() != TYPE_ID_OBJECT))) {
			return this.name.toLowerCase().compareTo(vs.getName().toLowerCase());
		} else if (this.typeId == -1) {
			return 1;
		} else if (this.typeId == TYPE_ID_OBJECT) {
			return vs.getTypeId() == -1 ? -1 : 1;
		} else if (vs.getTypeId() == -1) {
			return -1;
		} else if (vs.getTypeId() == TYPE_ID_OBJECT) {
			return vs.getTypeId() == -1 ? 1 : -1;
		} else {
			throw new UnsupportedOperationException("Neošetřená situace!");
		}
	}

	@Override
	public boolean equals(Object vs) {
		// Two settings with the same name but different types are equal here, and hashCode
		// likewise depends only on the name.
		if (vs instanceof WSValSetting) {
			return this.name.equals(((WSValSetting)vs).getName());
		} else {
			return super.equals(vs);
		}
	}

	@Override
	public int hashCode() {
		return this.name.hashCode();
	}

	/**
	 * Delegates to the natural order of compareTo, for APIs that need an explicit Comparator.
	 */
	protected static class WSVSComparator implements Comparator<WSValSetting> {
		public int compare(WSValSetting vs1, WSValSetting vs2) {
			return vs1.compareTo(vs2);
		}
	}

	public boolean isMandatory() { return this.mandatory != null ? mandatory.booleanValue() : false; }
	public boolean isEnumRange() { return this.enumRange != null ? enumRange.booleanValue() : false; }
	public void setEnumRange(Boolean enumRange) { this.enumRange = enumRange; }
	/**
	 * -1 stands for "not set". For getMinValue and getMaxValue this cannot be told apart from a
	 * real bound of -1.0; use the ...Obj getters to see null.
	 */
	public int  getMinLength() { return this.minLength != null ? this.minLength.intValue() : -1; }
	public int  getMaxLength() { return this.maxLength != null ? this.maxLength.intValue() : -1; }
	public void setMaxLength(Integer maxLength) {
		this.maxLength = maxLength;
	}
	public int  getDigits() { return this.digits != null ? digits.intValue() : -1; }
	public int  getDecimal() { return this.decimal != null ? decimal.intValue() : -1; }
	public double getMinValue() { return this.minValue != null ? this.minValue.doubleValue() : -1; }
	public double getMaxValue() { return this.maxValue != null ? this.maxValue.doubleValue() : -1; }
	public String getMask() { return mask; }
	/**
	 * Reads the last character of the name, so the name must be non-empty.
	 */
	public boolean isLokCiselnik() { return name.charAt(name.length() - 1) == 'K'; }
	public boolean isUpperCase() { return WSValidationUtil.compareToIgnoreCase(this.picture, "@!"); }
	/**
	 * Writes the same "@!" code that isUpperCase tests, replacing any other picture.
	 */
	public void    setUpperCase() { picture = "@!"; }
	public boolean isLowerCase() { return WSValidationUtil.compareToIgnoreCase(this.picture, "@."); }
	public boolean isConst() { return WSValidationUtil.compareToIgnoreCase(this.picture, "@c"); }
	public String getLink() { return link; }

	@Override
	public String toString() {
		return "WSValSetting{" +
				"name='" + name + '\'' +
				", typeId=" + typeId +
				", typeName='" + typeName + '\'' +
				", mandatory=" + mandatory +
				", minLength=" + minLength +
				", maxLength=" + maxLength +
				", picture='" + picture + '\'' +
				", digits=" + digits +
				", decimal=" + decimal +
				", minValue=" + minValue +
				", maxValue=" + maxValue +
				", mask='" + mask + '\'' +
				", highlight=" + highlight +
				", link='" + link + '\'' +
				'}';
	}

	public PropertyDescriptor.PropertyType getItemPropertyType() {
		// Item types use the same mapping; for a name ending in 'K', any item type other than
		// array becomes select.
		return getPropertyType(itemTypeId, isLokCiselnik());
	}

	public PropertyDescriptor.PropertyType getPropertyType() {
		return getPropertyType(typeId, isLokCiselnik());
	}

	public PropertyDescriptor.PropertyType getPropertyType(int typeId, boolean isLokCiselnik) {
		// A name ending in 'K' overrides every type except array. For example, a string property
		// "xK" maps to select, while an array property "xK" stays array.
		if (isLokCiselnik && TYPE_ID_ARRAY != typeId) {
			return PropertyDescriptor.PropertyType.select;
		}
		switch (typeId) {
			case TYPE_ID_STRING:
				return PropertyDescriptor.PropertyType.string;
			case TYPE_ID_INTEGER:
				return PropertyDescriptor.PropertyType.integer;
			case TYPE_ID_NUMERIC:
				return PropertyDescriptor.PropertyType.numeric;
			case TYPE_ID_DATE:
				return PropertyDescriptor.PropertyType.date;
			case TYPE_ID_LOGIC:
				return PropertyDescriptor.PropertyType.logic;
			case TYPE_ID_OBJECT:
				return PropertyDescriptor.PropertyType.relation;
			case TYPE_ID_DATETIME:
				return PropertyDescriptor.PropertyType.datetime;
			case TYPE_ID_BLOB:
				return PropertyDescriptor.PropertyType.blob;
			case TYPE_ID_COLLECTION:
				return PropertyDescriptor.PropertyType.collection;
			case TYPE_ID_ARRAY:
				return PropertyDescriptor.PropertyType.array;
			case TYPE_ID_BYTE:
				return PropertyDescriptor.PropertyType.byteType;
			case TYPE_ID_YEAR_MONTH:
				return PropertyDescriptor.PropertyType.yearMonth;
			// Unrecognized ids, including -1 for a missing type, map to other.
			default:
				return PropertyDescriptor.PropertyType.other;
		}
	}

}
