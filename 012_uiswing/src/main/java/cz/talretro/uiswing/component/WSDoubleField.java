/*
 * Number input field whose document holds a Double and limits its integer and fraction digits,
 * which validation settings can narrow. bind builds a WSDoubleFormat from the document's pattern
 * and limits and hands document and format to the bind manager. The digit settings therefore need
 * to be applied before bind. preValidate parses the text, turning an empty value into zero when
 * the field is not nullable, and returns a new property state. BigDecimal access is a conversion
 * through Double.
 */
package cz.talretro.uiswing.component;

import cz.talretro.config.WSValSetting;
import cz.talretro.service.WSPropertyState;
import cz.talretro.uiswing.text.WSDoubleFormat;
import cz.talretro.uiswing.text.WSNumberDocument;
import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;

import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Komponenta WSDoubleField pro zadání double či BigDecimal.
 */
public class WSDoubleField extends WSTextField {
	private final static Logger LOG = LoggerFactory.getLogger(WSDoubleField.class);

	/**
	 * Upper limits set on the document when it is created; init also copies them into the defaults
	 * below.
	 */
	private static final int MAX_INTEGER_DIGITS = 50;
	private static final int MAX_FRACTION_DIGITS = 20;

	/**
	 * Values that setMaximumIntegerDigits and setMaximumFractionDigits use when given a negative
	 * count. useValidationSettings overwrites them.
	 */
	private int defaultFractionDigits;
	private int defaultIntegerDigits;

	protected WSNumberDocument numberDocument;
	protected WSDoubleFormat format;

	/**
	 * Null means nullability is derived in isNullable; a set value overrides that.
	 */
	private Boolean bNullable;

	public WSDoubleField() {
		super();
		init();
	}

	public WSDoubleField(int columns) {
		super(columns);
		init();
	}

	private void init() {
		setSelectAllEnabled(true);
		
		defaultFractionDigits = MAX_FRACTION_DIGITS;
		defaultIntegerDigits = MAX_INTEGER_DIGITS;
	}

	@Override
	protected Document createDefaultModel() {
		// Positive and negative subpatterns separated by a semicolon; bind builds the format from
		// this pattern.
		numberDocument = new WSNumberDocument(this, "####.##;-####.##");
		numberDocument.setMaximumIntegerDigits(MAX_INTEGER_DIGITS);
		numberDocument.setMaximumFractionDigits(MAX_FRACTION_DIGITS);
		return numberDocument;
	}

	@Override
	protected void useValidationSettings(WSValSetting vs) {
		if (vs == null) {
			LOG.error("Chybějící validační nastavení pro '" + getBeanPropertyName() + "'");
			return;
		}
		
		Document doc = getDocument();
		if ((doc != null) && (doc instanceof WSNumberDocument)) {
			WSNumberDocument ndoc = (WSNumberDocument) doc;

			// validace počtu číslic
			if (vs.getDigits() != -1) {
				// -1 means the setting is not given. With digits 10 and decimal 2, the limits
				// become 2 fraction and 8 integer digits. With digits 10 and no decimal, they
				// become 0 and 10.
				defaultFractionDigits = (vs.getDecimal() != -1) ? vs.getDecimal() : 0;
				defaultIntegerDigits = vs.getDigits() - ((defaultFractionDigits > 0) ? defaultFractionDigits : 0);
				ndoc.setMaximumIntegerDigits(defaultIntegerDigits);
				ndoc.setMaximumFractionDigits(defaultFractionDigits);
			}

			// validace počtu desetinných číslic
			if (vs.getDecimal() != -1) {
				// With a decimal count but no total digits, only the fraction limit changes and
				// the integer limit stays at its current value.
				ndoc.setMaximumFractionDigits(
					(vs.getDecimal() != -1) ? vs.getDecimal() : 0);
			}
		} else {
			LOG.error("WSNumberDocument nebyl vytvoren.");
		}

		// validace povinnosti prvku
		if (vs.isMandatory()) {
			compSupport.setMandatory(true);
			updateBackgroundAndBorder();
		}

		if (WSUIUtil.testMarkUnbind) {
			setBackground(WSUIUtil.BACKGROUND_UNBIND);
		}
	}

	@Override
	public void bind(WSBindManager b) {
		if (LOG.isDebugEnabled()) {
			LOG.debug(getClass().getSimpleName() + ".bind() pro '" + getBeanPropertyName() + "'");
		}
		format = new WSDoubleFormat(numberDocument.getPattern());
		
		// The format copies the document's limits at bind time. Limits changed later through the
		// setters do not reach this format.
		NumberFormat decimalFormat = format.getDecimalFormat();
		decimalFormat.setMaximumIntegerDigits(numberDocument.getMaximumIntegerDigits());
		decimalFormat.setMaximumFractionDigits(numberDocument.getMaximumFractionDigits());

		b.bind(this, getPropertyName(), getDocument(), format);
		commit();
		compSupport.setBindManager(b);
		
		// Set after the bind manager is stored. Unless setNullable was called, a bound field is
		// therefore not nullable.
		format.setNullable(isNullable());
		
		if (WSUIUtil.testMarkUnbind) {
			updateBackgroundAndBorder();
		}
	}

	/**
	 * Nastaví maximální povolený počet číslic
	 * @param newValue
	 */
	public void setMaximumIntegerDigits(int newValue) {
		// A negative count falls back to the default, which reflects the last validation settings.
		if (newValue < 0) {
			newValue = defaultIntegerDigits;
		}
		numberDocument.setMaximumIntegerDigits(newValue);
	}

	/**
	 * Nastaví maximální povolený počet desetinných číslic
	 * @param newValue
	 */
	public void setMaximumFractionDigits(int newValue) {
		if (newValue < 0) {
			newValue = defaultFractionDigits;
		}
		numberDocument.setMaximumFractionDigits(newValue);
	}

	public double getDoubleValue() {
		Double value = numberDocument.getDouble();
		// An empty field reads as 0.0 here, while getDouble returns null.
		return (value != null) ? value.doubleValue() : 0.0d;
	}

	public Double getDouble() {
		return numberDocument.getDouble();
	}

	public void setDouble(Double value) {
		if (LOG.isDebugEnabled()) {
			LOG.debug(getName() + ".setDouble() -> " + value);
		}

		Double oldValue = numberDocument.getDouble();
		// An equal value returns early. Unlike WSDateField.setDate, no caret position is saved or
		// restored.
		if (WSValidationUtil.equals(oldValue, value)) {
			return;
		}

		compSupport.setAutoPropStateCommitEnabled(false);
		numberDocument.setDouble(value);
		compSupport.setAutoPropStateCommitEnabled(true);

		if (!hasFocus()) {
			// When the field has no focus, it is verified at once and takes the focus if
			// verification fails.
			if (!verify()) {
				requestFocus();
			}
		}
	}

	public BigDecimal getBigDecimal() {
		Double value = getDouble();
		// BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 gives 0.1.
		// setBigDecimal converts through doubleValue, so precision beyond a double is lost.
		return (value != null) ? BigDecimal.valueOf(value) : null;
	}

	public void setBigDecimal(BigDecimal value) {
		setDouble((value != null) ? value.doubleValue() : null);
	}

	public void setValue(BigDecimal value) {
		setBigDecimal(value);
	}

	public void setValue(Double value) {
		setDouble(value);
	}

	@Override
	public String getText() {
		return numberDocument.getText();
	}

	@Override
	public Object getValue() {
		return numberDocument.getDouble();
	}

	public boolean isNullable() {
		if (bNullable != null) {
			return bNullable;
		}
		// Without an explicit setting, the field is nullable only while it has no component
		// support or no bind manager.
		return ((compSupport == null) || (compSupport.getBindManager() == null));
	}

	public void setNullable(boolean bNullable) {
		this.bNullable = bNullable;
		if (format != null) {
			format.setNullable(isNullable());
		}
	}

	@Override
	protected WSPropertyState preValidate() {
		LOG.debug("preValidate()");

		// vyvolání interní validace
		if (numberDocument == null) {
			String message = "U pole '" + getName() + "' nebyl vytvořen WSNumberDocument.";
			LOG.error("preValidate() - " + message);
			throw new NullPointerException(message);
		}

		Double d = numberDocument.validateDouble();
		// A non-nullable empty field is set to zero and validated again, so d is never null in
		// that case.
		if ((d == null) && !isNullable()) {
			numberDocument.setDouble(Double.valueOf(0));
			d = numberDocument.validateDouble();
			// When fraction digits are required, the formatted zero is written now and again after
			// the pending events on the event dispatch thread have run.
			if (numberDocument.getMinimumFractionDigits() > 0) {
				setText(numberDocument.getFormat().format(d));
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						setText(numberDocument.getFormat().format(Double.valueOf(0.0)));
					}
				});
			}
		}

		String text = numberDocument.getText();
		// A new property state is built from the name, the document text and the parsed value.
		// Unlike WSDateField, nothing is written to a value model here.
		return new WSPropertyState(getName(), text, d);
	}

	public static void main(String[] args) {
		WSUISwingUtil.testComponents();
	}
}
