/*
 * Holds an integer in a text field whose document, a WSNumberDocument created by
 * createDefaultModel, does the parsing and formatting. Validation settings narrow its digit
 * limits. bind builds a WSIntegerFormat from the document's pattern and registers it with the bind
 * manager. Nullability is an explicit flag when one has been set and otherwise follows whether the
 * field is bound; it decides whether preValidate turns an empty field into 0. setInteger writes
 * the document directly and verifies the field when it lacks focus.
 */
package cz.talretro.uiswing.component;

import cz.talretro.config.WSValSetting;
import cz.talretro.service.WSPropertyState;
import cz.talretro.uiswing.text.WSIntegerFormat;
import cz.talretro.uiswing.text.WSNumberDocument;
import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.Document;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * WSTextField pro integer.
 * 
 */
public class WSIntegerField extends WSTextField {

	private static final Logger LOG = LoggerFactory.getLogger(WSIntegerField.class);

	// Maximalni pocet celych cislic.
	private static final int MAX_INTEGER_DIGITS = 9;

	// Maximalni pocet desetinnych cislic.
	private static final int MAX_FRACTION_DIGITS = 0;

	/**
	 * The WSNumberDocument used with the WSIntegerField.
	 */
	private WSNumberDocument numberDocument;

	/**
	 * Created in bind and null until then, so setNullable only reaches it once the field is bound.
	 */
	protected WSIntegerFormat format;

	/**
	 * Null means no explicit choice was made, and isNullable then falls back to whether a bind
	 * manager exists.
	 */
	private Boolean bNullable;

	//----- CONSTRUCTORS -------------------------------------------------------
	/**
	 * Constructs a WSIntegerField object.
	 */
	public WSIntegerField() {
		super();
		init();
	}

	/**
	 * Constructs a WSIntegerField object using the specified number of columns.
	 */
	public WSIntegerField(int columns) {
		super(columns);
		init();
	}

	//Inicializace komponenty.
	private void init() {
		setSelectAllEnabled(true);
	}

	//---- METHODS -----------------------------------------------------------
	/**
	 * Creates the default model using the given pattern.
	 */
	protected Document createDefaultModel() {
		// If a superclass constructor calls this method, numberDocument is assigned during
		// super(); the field has no initializer, so that value is kept. The defaults allow 9
		// integer digits and no fraction digits.
		numberDocument = new WSNumberDocument(this, "####.##;-####.##");
		numberDocument.setMaximumIntegerDigits(MAX_INTEGER_DIGITS);
		numberDocument.setMaximumFractionDigits(MAX_FRACTION_DIGITS);
		return numberDocument;
	}

	/**
	 * Metoda pro akceptovani validacniho nastaveni.
	 */
	protected void useValidationSettings(WSValSetting valSetting) {
		if (valSetting == null) {
			LOG.error("Chyb\u011bj\u00edc\u00ed valida\u010dn\u00ed nastaven\u00ed pro '" + getBeanPropertyName() + "'");
			return;
		}

		Document doc = getDocument();
		if ((doc != null) && (doc instanceof WSNumberDocument)) {
			WSNumberDocument ndoc = (WSNumberDocument) doc;
			// Nasetovani mensi celkove delky cisla.
			if (valSetting.getDigits() != -1) {
				// A value of -1 marks an unset limit. Integer digits are the total minus the
				// fraction digits: digits 8 with decimal 2 give 6 integer and 2 fraction digits,
				// and digits 5 with no decimal give 5 integer digits.
				int fraDigits = (valSetting.getDecimal() != -1 ? valSetting.getDecimal() : 0);
				int intDigits = valSetting.getDigits() - (fraDigits > 0 ? fraDigits : 0);
				ndoc.setMaximumIntegerDigits(intDigits);
			}
			// Nasetovani mensi desetinne casti.
			if (valSetting.getDecimal() != -1) {
				// Without a decimal setting, the fraction limit keeps its earlier value, which is
				// 0 from createDefaultModel.
				ndoc.setMaximumFractionDigits(valSetting.getDecimal() != -1 ? valSetting.getDecimal() : 0);
			}
		} else {
			LOG.error("WSNumberDocument nebyl vytvoren.");
		}

		//Mandatory
		if (valSetting.isMandatory()) {
			// This only switches mandatory on; a setting without it leaves any earlier mandatory
			// flag as it was.
			compSupport.setMandatory(true);
			updateBackgroundAndBorder();
		}

		// Set not bind color.
		if (WSUIUtil.testMarkUnbind) {
			// Marks the field as unbound in test mode; bind later restores the normal background
			// and border.
			setBackground(WSUIUtil.BACKGROUND_UNBIND);
		}
	}

	/**
	 * Metoda pro vytvoreni a zarazeni formatru. Obdoba sety pro datovy
	 * model.
	 */
	public void bind(WSBindManager bindManager) {
		if (LOG.isDebugEnabled()) {
			LOG.debug(getClass().getSimpleName() + ".bind() pro '" + getBeanPropertyName() + "'");
		}
		// Vytvoreni formatteru.
		format = new WSIntegerFormat(numberDocument.getPattern());
		bindManager.bind(this, getPropertyName(), getDocument(), format);
		commit();
		compSupport.setBindManager(bindManager);
		// Must come after setBindManager. A field with no explicit choice is nullable only while
		// unbound, so applied here it comes out false unless setNullable chose otherwise.
		format.setNullable(isNullable());

		// Reset not bind color to default color.
		if (WSUIUtil.testMarkUnbind) {
			updateBackgroundAndBorder();
		}
	}

	/**
	 * Metoda pro vrazeni integeru do komponenty.
	 * 
	 * @param value
	 *            hodnota k zobrazeni
	 */
	public void setInteger(Integer value) {
		if (LOG.isDebugEnabled()) {
			LOG.debug(getName() + ".setInteger() -> " + value);
		}

		Integer oldValue = numberDocument.getInteger();
		// An equal value leaves the document untouched and skips verification.
		if (WSValidationUtil.equals(oldValue, value)) {
			return;
		}
		// Auto commit of the property state is off only while the document is written.
		compSupport.setAutoPropStateCommitEnabled(false);
		numberDocument.setInteger(value);
		compSupport.setAutoPropStateCommitEnabled(true);

		// When focus is elsewhere, a value that fails verification pulls focus back to this field.
		if (!hasFocus()) {
			if (!verify()) {
				requestFocus();
			}
		}
	}

	public int getIntValue() {
		Integer value = numberDocument.getInteger();
		// An empty field reads as 0 here, whereas getInteger returns null.
		return (value != null ? value.intValue() : 0);
	}

	/**
	 * Metoda pro vyzvednuti integeru z komponenty.
	 * 
	 * @return Object vystupni hodnota
	 */
	public Integer getInteger() {
		return numberDocument.getInteger();
	}

	public String getText() {
		return numberDocument.getText();
	}

	public Object getValue() {
		return numberDocument.getInteger();
	}

	public boolean isNullable() {
		if (bNullable != null) {
			return bNullable.booleanValue();
		}
		// compSupport can be null if this runs before construction has finished; an unbound field
		// counts as nullable.
		return (compSupport == null || compSupport.getBindManager() == null);
	}

	public void setNullable(boolean b) {
		bNullable = Boolean.valueOf(b);
		if (format != null) {
			format.setNullable(isNullable());
		}
	}

	//--------

	/**
	 * Override the preValidate method. Returns validation state WSPropertyState
	 * object.
	 */
	protected WSPropertyState preValidate() {
		LOG.debug("preValidate()");

		// Fails with a message that names the field, rather than with a bare NullPointerException
		// later on.
		if (numberDocument == null) {
			String message = "U pole '" + getName() + "' nebyl vytvo\u0159en WSNumberDocument.";
			LOG.error("preValidate() - " + message);
			throw new NullPointerException(message);
		}

		Integer i = numberDocument.validateInteger();

		// For a non-nullable field, an empty value is replaced by 0 in the document itself, so the
		// text changes too and the state carries 0 instead of null.
		if ((i == null) && !isNullable()) {
			//Pro nenulovatelne pole prevede prazdnou hodnotu na integer 0
			numberDocument.setInteger(0);
			i = numberDocument.validateInteger();
		}

		String text = numberDocument.getText();
		// The state pairs the visible text with the parsed value, which is null for an empty
		// nullable field.
		return new WSPropertyState(getName(), text, i);
	}

	//--- TEST ---------------------------------------------------------------------- 

	/**
	 * Testing.
	 */
	public static void main(String[] args) {
		try {
			// Tries decimal forms against Double and the locale's NumberFormat: Double rejects the
			// comma form and prints its message, while the NumberFormat results depend on the
			// default locale.
			new Double("3").doubleValue();
		} catch (NumberFormatException nfe) {
			System.out.println("Hodnota11 pole nen\u00ed re\u00e1ln\u00e9 \u010d\u00edslo.");
		}

		try {
			new Double("3,5").doubleValue();
		} catch (NumberFormatException nfe) {
			System.out.println("Hodnota12 pole nen\u00ed re\u00e1ln\u00e9 \u010d\u00edslo.");
		}

		try {
			new Double("3.5").doubleValue();
		} catch (NumberFormatException nfe) {
			System.out.println("Hodnota13 pole nen\u00ed re\u00e1ln\u00e9 \u010d\u00edslo.");
		}

		NumberFormat numberFormat = NumberFormat.getNumberInstance();

		try {
			Number number = numberFormat.parse("3");
			System.out.println("Hodnota21 = " + number.doubleValue());
		} catch (ParseException pe) {
			System.out.println("Hodnota21 pole nen\u00ed re\u00e1ln\u00e9 \u010d\u00edslo. - " + pe.getMessage());
		}

		try {
			Number number = numberFormat.parse("3,5");
			System.out.println("Hodnota22 = " + number.doubleValue());
		} catch (ParseException pe) {
			System.out.println("Hodnota22 pole nen\u00ed re\u00e1ln\u00e9 \u010d\u00edslo. - " + pe.getMessage());
		}

		try {
			Number number = numberFormat.parse("3.5");
			System.out.println("Hodnota23 = " + number.doubleValue());
		} catch (ParseException pe) {
			System.out.println("Hodnota23 pole nen\u00ed re\u00e1ln\u00e9 \u010d\u00edslo. - " + pe.getMessage());
		}

		String valueObj = null;
		// null is never an instance of String, so this message always prints.
		if (!(valueObj instanceof String)) {
			System.out.println("Hodnota mus\u00ed b\u00fdt String");
		}

		String mask = "####.##;-####.##";
		// With exactly two fraction digits and at least one integer digit, 5.5 prints as 5.50,
		// using the default locale's decimal separator.
		DecimalFormat df = new DecimalFormat(mask);
		// 2 desetinne cislice
		df.setMinimumFractionDigits(2);
		df.setMaximumFractionDigits(2);
		// Alespon 1 cela cislice
		df.setMinimumIntegerDigits(1);
		df.setMaximumIntegerDigits(10);

		System.out.println("Castka1:" + df.format(0L));
		System.out.println("Castka1:" + df.format(5L));
		System.out.println("Castka2:" + df.format(5.5));
		System.out.println("Castka3:" + df.format(5.55));
		System.out.println("Castka4:" + df.format(5.555));
	}

}
