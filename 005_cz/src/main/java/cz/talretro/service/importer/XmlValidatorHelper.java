/*
 * Checks that values on an imported value object agree with those written in the XML. A Builder
 * reads chosen string, integer and double properties from the XML element into maps, but only
 * those in the imported-properties list. get() wraps the maps, and validate() returns a Processor
 * whose chained calls compare each stored XML value with the object's current value. A mismatch
 * throws WSPropertyImportException with an "inputDiffComputed" message. A property missing from
 * the maps, or one the importer does not treat as importable, passes unchecked.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.WSPropertyImportException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSMath;
import cz.talretro.vo.WSValueObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

final class XmlValidatorHelper {

	/**
	 * Property name to value read from the XML; a missing key means the value was not read, so
	 * that property is never compared.
	 */
	private final Map<String, String> stringValues;
	private final Map<String, Integer> integerValues;
	private final Map<String, Double> doubleValues;

	private XmlValidatorHelper(final Map<String, String> stringValues, final Map<String, Integer> integerValues,
			final Map<String, Double> doubleValues) {
		this.stringValues = stringValues;
		this.integerValues = integerValues;
		this.doubleValues = doubleValues;
	}

	/**
	 * Entry point: build with forElement, add properties, call get(), then validate() and chain
	 * the check methods.
	 */
	static Builder forElement(final Element voElem, final Class<? extends WSValueObject> voClass, final List<String> importedProperties) {
		return new Builder(voElem, voClass, importedProperties);
	}

	Processor validate(final WSValueObject vo, final WSValueObjectBL voBl, XmlImporter importer) {
		return new Processor(this, vo, voBl, importer);
	}

	static final class Processor {

		private final XmlValidatorHelper validator;
		private final WSValueObject vo;
		private final WSValueObjectBL voBl;
		private final XmlImporter importer;

		Processor(final XmlValidatorHelper validator, final WSValueObject vo, WSValueObjectBL voBl, XmlImporter importer) {
			this.validator = validator;
			this.vo = vo;
			this.voBl = voBl;
			this.importer = importer;
		}

		Processor doubleValue(final String propName) throws WSPropertyImportException {
			Double oldValueOrNull = validator.doubleValues.get(propName);
			double value = vo.getDouble(propName);

			if (!importer.isImportableProperty(propName)) {
				return this;
			}

			// With a validation setting whose decimal count is positive, both values go through
			// WSMath.round with that count first, so differences that vanish under that rounding
			// are accepted. Otherwise the doubles must match exactly.
			WSValSetting valSetting = voBl.getValidationSetting(propName);
			if (valSetting != null) {
				int precision = valSetting.getDecimal();
				if (precision > 0 && oldValueOrNull != null) {
					oldValueOrNull = WSMath.round(oldValueOrNull, precision);
					value = WSMath.round(value, precision);
				}
			}

			// Comparing the primitive with the Double unboxes it, so this is a numeric comparison,
			// not a reference comparison.
			if (oldValueOrNull != null && value != oldValueOrNull) {
				throw new WSPropertyImportException(propName, String.valueOf(oldValueOrNull), voBl.getMessage("inputDiffComputed", "Zadaná hodnota [%p] vlastnosti [%p] se liší od vypočtené hodnoty [%p]", oldValueOrNull, propName, value));
			}
			return this;
		}

		Processor doubleValueWithin(final String propName, BigDecimal maxOdchylka) throws WSPropertyImportException {
			Double oldValueOrNull = validator.doubleValues.get(propName);
			double value = vo.getDouble(propName);

			if (!importer.isImportableProperty(propName)) {
				return this;
			}

			// The absolute difference is compared as BigDecimal, and a difference equal to
			// maxOdchylka still passes. For example, with XML 10.00 and a limit of 0.05, a
			// computed 10.03 passes, while 10.06 gives 0.06 > 0.05 and throws.
			if (oldValueOrNull != null && WSMath.bd(oldValueOrNull).subtract(WSMath.bd(value)).abs().compareTo(maxOdchylka) > 0) {
				throw new WSPropertyImportException(propName, String.valueOf(oldValueOrNull), voBl.getMessage("inputDiffComputed", "Zadaná hodnota [%p] vlastnosti [%p] se liší od vypočtené hodnoty [%p]", oldValueOrNull, propName, value));
			}
			return this;
		}

		Processor integerValue(final String propName) throws WSPropertyImportException {
			Integer oldValueOrNull = validator.integerValues.get(propName);
			int value = vo.getInt(propName);

			if (!importer.isImportableProperty(propName)) {
				return this;
			}

			// Unboxes the Integer, so equal numbers outside the cached range still compare equal.
			if (oldValueOrNull != null && value != oldValueOrNull) {
				throw new WSPropertyImportException(propName, String.valueOf(oldValueOrNull), voBl.getMessage("inputDiffComputed", "Zadaná hodnota [%p] vlastnosti [%p] se liší od vypočtené hodnoty [%p]", oldValueOrNull, propName, value));
			}
			return this;
		}

		Processor stringValue(final String propName) throws WSPropertyImportException {
			final String oldValueOrNull = validator.stringValues.get(propName);
			final String value = vo.getString(propName);

			if (!importer.isImportableProperty(propName)) {
				return this;
			}

			// A null value on the object counts as a mismatch whenever the XML supplied a string.
			if (oldValueOrNull != null && !oldValueOrNull.equals(value)) {
				throw new WSPropertyImportException(propName, oldValueOrNull, voBl.getMessage("inputDiffComputed", "Zadaná hodnota [%p] vlastnosti [%p] se liší od vypočtené hodnoty [%p]", oldValueOrNull, propName, value));
			}
			return this;
		}

	}

	static final class Builder {
		private final Element xmlElement;
		private final Class<? extends WSValueObject> voClass;
		private final Map<String, String> stringValues = new HashMap<>();
		private final Map<String, Integer> integerValues = new HashMap<>();
		private final Map<String, Double> doubleValues = new HashMap<>();
		private final Set<String> importedProperties;

		private Builder(final Element xmlElement, final Class<? extends WSValueObject> voClass, final List<String> importedProperties) {
			this.xmlElement = xmlElement;
			this.voClass = voClass;
			// Copied into a set for fast lookups in the add methods.
			this.importedProperties = new HashSet<>(importedProperties);
		}

		Builder addString(final String propName) {
			if (importedProperties.contains(propName)) {
				stringValues.put(propName, XmlReadValue.stringElem(xmlElement, voClass, propName));
			}
			return this;
		}

		Builder addInteger(final String propName) throws WSPropertyImportException {
			if (importedProperties.contains(propName)) {
				integerValues.put(propName, XmlReadValue.integerElem(xmlElement, voClass, propName));
			}
			return this;
		}

		Builder addDouble(final String propName) throws WSPropertyImportException {
			if (importedProperties.contains(propName)) {
				doubleValues.put(propName, XmlReadValue.doubleElem(xmlElement, voClass, propName));
			}
			return this;
		}

		/**
		 * Stores a value only when the child element exists. A present child that yields no number
		 * is stored as emptyValue; an absent child stores nothing and so is not checked.
		 */
		Builder addDouble(final String propName, double emptyValue) throws WSPropertyImportException {
			if (importedProperties.contains(propName)) {
				if (XmlReadValue.childOf(xmlElement, voClass, propName) != null) {
					Double value = XmlReadValue.doubleElem(xmlElement, voClass, propName);
					doubleValues.put(propName, value != null ? value : emptyValue);
				}
			}
			return this;
		}

		/**
		 * The builder's maps are handed over without copying, so adds made after get() also show
		 * in the helper.
		 */
		XmlValidatorHelper get() {
			return new XmlValidatorHelper(stringValues, integerValues, doubleValues);
		}
	}

	/**
	 * Returns the XML value read for key, or null when it was not read.
	 */
	public String getString(final String key) {
		return this.stringValues.get(key);
	}

	public Double getDouble(final String key) {
		return this.doubleValues.get(key);
	}

}
