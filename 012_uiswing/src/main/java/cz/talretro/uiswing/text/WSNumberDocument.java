package cz.talretro.uiswing.text;

import cz.talretro.uiswing.util.WSUISwingUtil;

import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.ParseException;
import java.util.UnknownFormatConversionException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 *	NumberDocument
 */
@SuppressWarnings("serial")
public class WSNumberDocument extends PlainDocument {
	/**
	 * Document that filters typed or pasted text so it stays a number within the configured
	 * integer and fraction digit limits.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(WSNumberDocument.class);

	private JTextComponent textComponent;
	private String pattern;
	private DecimalFormat decimalFormat;
	private int maxFractionDigits;
	private int maxIntegerDigits;
	private boolean bAcceptMinus;
	private char decimalSeparator;
	private char groupSeparator;
	private char minus;

	private double value = 0;

	public WSNumberDocument(JTextComponent tc, String pattern) {
		super();
		this.textComponent = tc;
		this.pattern = pattern;
		init(pattern);
	}

	private void init(String pattern) {
		decimalFormat = new DecimalFormat(pattern);
		final DecimalFormatSymbols dfs = decimalFormat.getDecimalFormatSymbols();

		decimalSeparator = dfs.getDecimalSeparator();
		groupSeparator = dfs.getGroupingSeparator();
		// The pattern must give a non-empty negative prefix; its first character is the only minus
		// sign accepted.
		minus = decimalFormat.getNegativePrefix().charAt(0);

		if (LOG.isDebugEnabled()) {
			LOG.debug("DecimalSeparator='" + decimalSeparator + "'");
			LOG.debug("GroupingSeparator='" + groupSeparator + "'");
		}

		//	default
		setMaximumIntegerDigits(5);
		// These defaults run after the pattern is parsed, so they override any digit limits the
		// pattern itself set.
		setMaximumFractionDigits(2);
		setNegativeEnabled(true); // default is true

	}

	private int getActualFractionDigits(String str) {
		int result = 0;
		int dotIndex = str.indexOf(String.valueOf(decimalSeparator));
		if (dotIndex == -1) {
			return 0;
		}
		for (int i = dotIndex + 1; i < str.length(); i++) {
			if (Character.isDigit(str.charAt(i)))
				result++;
		}
		return result;
	}

	private int getActualIntegerDigits(String str) {
		int result = 0;
		int dotIndex = str.indexOf(String.valueOf(decimalSeparator));
		if (dotIndex == -1) {
			dotIndex = str.length();
		}
		for (int i = 0; i < dotIndex; i++) {
			if (Character.isDigit(str.charAt(i)))
				result++;
		}
		return result;
	}

	private int getActualAllDigits(String str) {
		int result = 0;
		for (int i = 0; i < str.length(); i++) {
			if (Character.isDigit(str.charAt(i)))
				result++;
		}
		return result;
	}

	/**
	 * getter max number of fraction digits
	 * 
	 * @return maximum number of fraction digits
	 * @see setMaximumFractionDigits(int newValue)
	 */
	public int getMaximumFractionDigits() {
		return maxFractionDigits;
	}

	/**
	 * getter max number of integer digits
	 * 
	 * @return maximum number of integer digits
	 * @see setMaximumIntegerDigits(int newValue)
	 */
	public int getMaximumIntegerDigits() {
		return maxIntegerDigits;
	}

	/**
	 * getter minimum number of fraction digits
	 * 
	 * @return minimum number of fraction digits
	 * @see setMinimumFractionDigits(int newValue)
	 */
	public int getMinimumFractionDigits() {
		return decimalFormat.getMinimumFractionDigits();
	}

	/**
	 * getter minimum number of integer digits
	 * 
	 * @return minimum number of integer digits
	 * @see setMinimumIntegerDigits(int newValue)
	 */
	public int getMinimumIntegerDigits() {
		return decimalFormat.getMinimumIntegerDigits();
	}

	/**
	 * getter whether negative numbers are accepted
	 * 
	 * @return true if a minus sign may be entered
	 * @see setNegativeEnabled(boolean)
	 */
	public boolean isNegativeEnabled() {
		return bAcceptMinus;
	}

	/**
	 * The offset is on the integer side when it is at or before the separator. With a separator
	 * present, every digit added there counts as integer, because a second separator would be
	 * dropped. For example, with max 5: current "123" plus added "4567" gives 7, which is
	 * rejected.
	 */
	private boolean isPossibleInsert(String curStr, int offset, String addStr) throws BadLocationException {
		// Look for a decimal separator in the current text
		int dotIndex = curStr.indexOf(String.valueOf(decimalSeparator));

		boolean hasDot = (dotIndex != -1);

		// No decimal separator was found.
		if (dotIndex == -1) {
			dotIndex = curStr.length();
		}
		boolean result = false;

		if (offset <= dotIndex) {
			int curValIntDigits = getActualIntegerDigits(curStr);
			if (!hasDot) {
				if (curValIntDigits + getActualIntegerDigits(addStr) <= maxIntegerDigits)
					result = true;
			} else {
				if (curValIntDigits + getActualAllDigits(addStr) <= maxIntegerDigits)
					result = true;
			}
		} else {
			// After the separator, separators in addStr are not counted; only digits are.
			if (getActualFractionDigits(curStr) + getActualAllDigits(addStr) <= maxFractionDigits)
				result = true;
		}
		return result;

	}

	/**
	 * Builds the largest accepted prefix of addStr and stops at the first digit that no longer
	 * fits. Without an existing separator, digits that overflow the integer part spill into the
	 * fraction behind an added separator. With max 5/2, current "1234" plus added "5678" gives "5"
	 * + separator + "67".
	 */
	private String getPossibleInsertString(String curStr, int offset, String addStr) throws BadLocationException {
		StringBuilder result = new StringBuilder();
		char[] buffer = addStr.toCharArray();

		// Look for a decimal separator in the current text
		int dotIndex = curStr.indexOf(String.valueOf(decimalSeparator));

		boolean hasDot = (dotIndex != -1);

		// No decimal separator was found.
		if (dotIndex == -1) {
			dotIndex = curStr.length();
		}
		int actIntDigits = getActualIntegerDigits(curStr);
		int actFraDigits = getActualFractionDigits(curStr);

		if (offset <= dotIndex) {
			if (!hasDot) {
				for (int i = 0; i < buffer.length; i++) {
					if (Character.isDigit(buffer[i])) {
						if (actIntDigits < maxIntegerDigits) {
							result.append(buffer[i]);
							actIntDigits++;
						} else {
							if (actFraDigits < maxFractionDigits) {
								// This is true only after a separator was added earlier in this
								// loop.
								if (!hasDot) {
									result.append(decimalSeparator);
									hasDot = true;
								}
								result.append(buffer[i]);
								actFraDigits++;
							} else
								break;
						}
					} else if (offset == 0 && buffer[i] == minus && result.length() == 0 && this.isNegativeEnabled()
							&& !curStr.startsWith(String.valueOf(minus))) {
						result.append(minus);
					} else if (buffer[i] == decimalSeparator && !hasDot && this.maxFractionDigits > 0) {
						result.append(decimalSeparator);
						hasDot = true;
					}
				}
			} else {
				for (int i = 0; i < buffer.length; i++) {
					if (Character.isDigit(buffer[i])) {
						if (actIntDigits < maxIntegerDigits) {
							result.append(buffer[i]);
							actIntDigits++;
						} else
							break;
					} else if (offset == 0 && buffer[i] == minus && result.length() == 0 && this.isNegativeEnabled()
							&& !curStr.startsWith(String.valueOf(minus))) {
						result.append(minus);
						if (LOG.isDebugEnabled()) {
							LOG.debug("result.append(minus); curVal='" + curStr + "'");
						}
					}
				}
			}
		} else {
			for (int i = 0; i < buffer.length; i++) {
				if (Character.isDigit(buffer[i])) {
					if (actFraDigits < maxFractionDigits) {
						result.append(buffer[i]);
						actFraDigits++;
					} else
						break;
				}
			}
		}
		return result.toString();

	}

	/**
	 * setter max number of fraction digits
	 * 
	 * @param newValue
	 *            maximum number of fraction digits
	 * @see getMaximumFractionDigits()
	 */
	public void setMaximumFractionDigits(int newValue) {
		this.decimalFormat.setMaximumFractionDigits(newValue);
		this.maxFractionDigits = newValue > 0 ? newValue : 0;
	}

	/**
	 * setter max number of integer digits
	 * 
	 * @param newValue
	 *            maximum number of integer digits
	 * @see getMaximumIntegerDigits()
	 */
	public void setMaximumIntegerDigits(int newValue) {
		this.decimalFormat.setMaximumIntegerDigits(newValue);
		this.maxIntegerDigits = newValue > 0 ? newValue : 0;
	}

	/**
	 * setter min number of fraction digits
	 * 
	 * @param newValue
	 *            minimum number of fraction digits
	 * @see getMinimumFractionDigits()
	 */
	public void setMinimumFractionDigits(int newValue) {
		this.decimalFormat.setMinimumFractionDigits(newValue);
	}

	/**
	 * setter min number of integer digits
	 * 
	 * @param newValue
	 *            minimum number of integer digits
	 * @see getMinimumIntegerDigits()
	 */
	public void setMinimumIntegerDigits(int newValue) {
		this.decimalFormat.setMinimumIntegerDigits(newValue);
	}

	public void setNegativeEnabled(boolean bEnabled) {
		this.bAcceptMinus = bEnabled;
	}

	/**
	 * Overrides the default insertString, here is where all the validation of
	 * the document takes place. Each potential insertion or replacement must
	 * pass validation or string is cut to maximum available parts. When the
	 * input was cut, the whole text is replaced by the reformatted value. If
	 * string cannot be parsed, insertion is not allowed.
	 * 
	 */
	@Override
	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {

		if (str == null || str.trim().length() == 0) {
			return; // no data
		}

		// A typed period is mapped to the locale separator, so it works under a comma locale too.
		// In longer text it is kept when the pattern groups digits with the period.
		if (str.equals(".") || (str.contains(".") && !(decimalFormat.isGroupingUsed() && this.groupSeparator == '.'))) {
			str = str.replace('.', this.decimalSeparator);
		}
		final int length = this.getLength();
		final String curVal = getText(0, length);

		// This is taken before filtering, so it reflects only the text already in the document.
		boolean hasDot = (curVal.indexOf(String.valueOf(decimalSeparator)) != -1);

		if (!isPossibleInsert(curVal, offset, str)) {
			if (LOG.isDebugEnabled())
				LOG.debug("Too long data in input: '" + str + "'");
			str = getPossibleInsertString(curVal, offset, str);
			if (LOG.isDebugEnabled())
				LOG.debug("Cutted on: '" + str + "'");
		}
		if (LOG.isDebugEnabled()) {
			LOG.debug("[NumberFormat] insertString");
			LOG.debug("[NumberFormat] insertString - offsetFromBegin : " + offset);
			LOG.debug("[NumberFormat] insertString - offsetFromEnd : " + (length - offset));
			LOG.debug("[NumberFormat] insertString - length : " + length);
			LOG.debug("[NumberFormat] insertString - start : " + getText(0, offset));
			LOG.debug("[NumberFormat] insertString - str : " + str);
			LOG.debug("[NumberFormat] insertString - end : " + getText(offset, (length - offset)));
		}

		// This check runs after truncation, so an overlong insert at 0 in front of a minus is
		// dropped here too.
		if (offset == 0 && curVal.startsWith(String.valueOf(minus))) {
			// nothing may be inserted in front of the minus sign
			return;
		}

		//	keep only digits, a leading minus and one decimal separator

		char[] buffer = str.toCharArray();
		char[] digits = new char[buffer.length];
		int j = 0;

		for (int i = 0; i < buffer.length; i++) {
			if (Character.isDigit(buffer[i])) {
				digits[j++] = buffer[i];
			} else if (offset == 0 && buffer[i] == minus && j == 0 && this.isNegativeEnabled()
					&& !curVal.startsWith(String.valueOf(minus))) {
				digits[j++] = minus;
			} else if (buffer[i] == decimalSeparator && !hasDot && this.maxFractionDigits > 0) {
				digits[j++] = decimalSeparator;
				hasDot = true;
			}
		}
		String added = new String(digits, 0, j);

		try {
			StringBuffer val = new StringBuffer(curVal);
			val.insert(offset, added);

			String decSepStr = String.valueOf(decimalSeparator);
			String minusStr = String.valueOf(minus);

			// "-", the separator alone, or both together would fail to parse, so they are inserted
			// as typed. The comparison uses str as cut, not the filtered text.
			if (str.compareToIgnoreCase(decSepStr) == 0 || str.compareToIgnoreCase(minusStr) == 0
					|| str.compareToIgnoreCase(minusStr + decSepStr) == 0) {
				//	a lone separator or minus is inserted without parsing
				super.insertString(offset, added, attr);
				return;
			}

			boolean bCut = false;

			// Both cuts always run: the integer cut first moves a separator, then the fraction cut
			// trims behind it.
			if (cutIntegerDigits(val))
				bCut = true;
			if (cutFractionDigits(val))
				bCut = true;

			// A ParseException is caught by the generic handler below: it beeps and inserts
			// nothing.
			Number d = decimalFormat.parse(val.toString());
			value = d.doubleValue();

			// After a cut, or when inserting into a field without focus (as setDouble does), the
			// whole text is replaced by the formatted value instead of inserting the fragment.
			if (bCut || !textComponent.hasFocus()) {
				String newVal = decimalFormat.format(d);
				super.remove(0, length);
				super.insertString(0, newVal, attr);
			} else {
				super.insertString(offset, added, attr);
			}
			// The caret is clamped because reformatting can leave the text shorter than offset
			// plus the inserted length.
			int caret = ((offset + added.length()) < getLength()) ? (offset + added.length()) : getLength();
			textComponent.setCaretPosition(caret);
		} catch (NumberFormatException e) {
			LOG.info("Component=" + this.textComponent.getClass().getSimpleName() + "("
					+ this.textComponent.getName() + ") value='" + str + "': NumberFormatException: " + e);
			Toolkit.getDefaultToolkit().beep();
			return;
		} catch (Exception e) {
			LOG.info("Component=" + this.textComponent.getClass().getSimpleName() + "("
					+ this.textComponent.getName() + ") value='" + str + "': NumberDocument error in insert parse: "
					+ e);
			Toolkit.getDefaultToolkit().beep();
			return;
		} finally {
			if (LOG.isDebugEnabled())
				LOG.debug("[NumberFormat] insertString END");
		}
	}

	private boolean cutIntegerDigits(StringBuffer sb) {
		boolean bChanged = false;
		if (sb == null || sb.length() == 0)
			return bChanged;

		// Grouping separators are not integer places; the text is parsed without them.
		for (int i = sb.length() - 1; i >= 0; i--) {
			if (sb.charAt(i) == groupSeparator)
				sb.deleteCharAt(i);
		}

		int lastIndex = sb.length() - 1;
		int curDotIndex = sb.indexOf(String.valueOf(decimalSeparator));
		// A leading minus shifts the allowed separator position by one.
		int maxDotIndex = sb.charAt(0) == minus ? (maxIntegerDigits + 1) : maxIntegerDigits;

		if (curDotIndex == -1) {
			if (lastIndex >= maxDotIndex) {
				sb.delete(maxDotIndex, sb.length());
				bChanged = true;
			}
		} else {
			// Extra integer digits are not dropped but moved into the fraction. With max 5,
			// "1234567" + separator + "8" becomes "12345" + separator + "678". The fraction cut
			// then trims it.
			if (curDotIndex > maxDotIndex) {
				sb.deleteCharAt(curDotIndex);
				sb.insert(maxDotIndex, decimalSeparator);
				bChanged = true;
			}
		}
		return bChanged;
	}

	private boolean cutFractionDigits(StringBuffer sb) {
		boolean bChanged = false;

		if (sb == null || sb.length() == 0)
			return bChanged;

		int dotIndex = sb.indexOf(String.valueOf(decimalSeparator));
		// A separator at index 0 is left alone.
		if (dotIndex > 0) {
			if (this.maxFractionDigits == 0) {
				sb.delete(dotIndex, sb.length());
				bChanged = true;
			} else {
				int lastIndex = sb.length() - 1;
				// With max 2, "1" + separator + "2345" has 4 digits after the separator and is cut
				// to "1" + separator + "23".
				if ((lastIndex - dotIndex) > maxFractionDigits) {
					sb.delete((dotIndex + this.maxFractionDigits + 1), sb.length());
					bChanged = true;
				}
			}
		}
		return bChanged;
	}

	public Format getFormat() {
		return this.decimalFormat;
	}

	public String getPattern() {
		return this.pattern;
	}

	/**
	 * Returns the whole text of this document.
	 * 
	 * @return text
	 */
	public String getText() {
		String text = null;
		try {
			text = this.getText(0, this.getLength());
			return text;
		} catch (BadLocationException ex) {
			// The range 0..getLength() is always valid, so reaching this is treated as an internal
			// error.
			throw new Error();
		}
	}

	/**
	 * Returns null for empty text or unparseable text; parse errors are only logged.
	 */
	public Object getValue() {
		String text = getText();
		if (StringUtils.isEmpty(text)) {
			return null;
		}

		Object obj = null;
		try {
			obj = decimalFormat.parseObject(text);
		} catch (ParseException e) {
			LOG.error("Component=" + this.textComponent.getClass().getSimpleName() + "(" + this.textComponent.getName()
					+ ") value='" + text + "'" + e.getMessage());
		}

		return obj;
	}

	public Double getDouble() {
		Number number = (Number) getValue();
		if (number == null)
			return null;
		return new Double(number.doubleValue());
	}

	public Integer getInteger() {
		Number number = (Number) getValue();
		if (number == null)
			return null;
		// There is no range or fraction check here; intValue() narrows silently, unlike
		// validateInteger().
		return new Integer(number.intValue());

	}

	public Long getLong() {
		Number number = (Number) getValue();
		if (number == null)
			return null;
		return new Long(number.longValue());

	}

	/**
	 * Null clears the text. Otherwise the formatted value passes through insertString and its
	 * digit limits again.
	 */
	public void setDouble(Double d) {
		if (d == null) {
			try {
				this.remove(0, this.getLength());
			} catch (BadLocationException ex) {
				throw new Error();
			}
			return;
		}

		value = d;
		try {
			this.remove(0, this.getLength());
			this.insertString(0, decimalFormat.format(d), null);

		} catch (BadLocationException ex) {
			throw new Error();
		}
	}

	public void setInteger(Integer i) {
		if (i == null) {
			try {
				this.remove(0, this.getLength());
			} catch (BadLocationException ex) {
				throw new Error();
			}
			return;
		}

		value = i.intValue();
		try {
			this.remove(0, this.getLength());
			// Formats the Integer with the same decimal pattern, fraction digits included.
			this.insertString(0, decimalFormat.format(i), null);
		} catch (BadLocationException ex) {
			throw new Error();
		}
	}

	/**
	 * Parse text from this document, if text contains different format than
	 * decimal format, is reformatted.
	 * 
	 * @return number or null
	 */
	public Number validateNumber() {
		String text = null;
		try {
			text = this.getText(0, this.getLength());
		} catch (BadLocationException ex) {
			throw new Error();
		}
		if (text == null || text.length() == 0)
			return null;

		Number number = null;
		try {
			number = decimalFormat.parse(text);
		} catch (ParseException ex) {
			// Parse failure is rethrown unchecked, so callers are not forced to catch it.
			throw new UnknownFormatConversionException("Retezec '" + text + "' nelze zkonvertovat na cislo.");
		}
		String numStr = decimalFormat.format(number);
		// Only text that differs from the canonical format is rewritten, so an already formatted
		// field is not touched.
		if (numStr.compareTo(text) != 0) {
			//	reformat to the decimal format
			try {
				this.remove(0, this.getLength());
				this.insertString(0, numStr, null);

			} catch (BadLocationException ex) {
				throw new Error();
			}
		}
		return number;
	}

	/**
	 * Parse text from this document to double, if text contains different
	 * format than decimal format, is reformatted.
	 * 
	 * @return double or null
	 */
	public Double validateDouble() {
		Number number = validateNumber();
		if (number == null)
			return null;
		return new Double(number.doubleValue());
	}

	/**
	 * Parse text from this document to integer, if text contains different
	 * format than decimal format, is reformatted.
	 * 
	 * @return integer or null
	 */
	public Integer validateInteger() {
		Number number = validateNumber();
		if (number == null)
			return null;

		double d = number.doubleValue();
		if (d < Integer.MIN_VALUE || d > Integer.MAX_VALUE) {
			throw new UnknownFormatConversionException("Cislo '" + d + "' je mimo rozsah integeru.");
		}
		int i = number.intValue();
		// Fractions up to 0.01 are truncated; larger ones throw.
		if (Math.abs(d - i) > 0.01) {
			throw new UnknownFormatConversionException("Cislo '" + d + "' musi byt cele cislo.");
		}
		return new Integer(i);
	}

	/**
	 * Parse text from this document to long, if text contains different
	 * format than decimal format, is reformatted.
	 * 
	 * @return long or null
	 */
	public Long validateLong() {
		Number number = validateNumber();
		if (number == null)
			return null;

		double d = number.doubleValue();
		if (d < Long.MIN_VALUE || d > Long.MAX_VALUE) {
			throw new UnknownFormatConversionException("Cislo '" + d + "' je mimo rozsah longu.");
		}
		long h = number.longValue();
		// As in validateInteger(), a fraction up to 0.01 is truncated and a larger one throws.
		if (Math.abs(d - h) > 0.01) {
			throw new UnknownFormatConversionException("Cislo '" + d + "' musi byt cele cislo.");
		}
		return new Long(h);
	}

	/**
	 * Self test method
	 */
	public static void main(String[] args) {
		WSUISwingUtil.testComponents();
	}

}
