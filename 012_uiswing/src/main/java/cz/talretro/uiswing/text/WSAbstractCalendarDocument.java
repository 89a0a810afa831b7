/*
 * Keeps a date as plain text in a Swing document and converts it to and from Calendar with the
 * pattern given at construction. getText reports empty or placeholder content as null. getCalendar
 * parses what remains through WSCalendarFormat, and setCalendar formats with SimpleDateFormat and
 * replaces the whole content. Subclasses add the editing rules and validate.
 */
package cz.talretro.uiswing.text;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UnknownFormatConversionException;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class WSAbstractCalendarDocument extends PlainDocument {
	private static final Logger LOG = LoggerFactory.getLogger(WSAbstractCalendarDocument.class);

	protected JTextComponent textComponent;
	protected String pattern;
	/**
	 * Placeholder content that getText reports as null, the same as an empty document.
	 */
	protected String initString;
	protected WSCalendarFormat format;

	public WSAbstractCalendarDocument(JTextComponent textComponent, String pattern, String initString) {
		this.textComponent = textComponent;

		this.pattern = pattern;
		this.initString = initString;
		format = new WSCalendarFormat(pattern);
	}

	public Format getFormat() {
		return format;
	}

	public String getText() {
		String text;

		try {
			// The range is the whole content, so BadLocationException is not expected here.
			text = getText(0, getLength());
		} catch (BadLocationException ex) {
			throw new Error();
		}

		if ((text != null) && (("".equals(text)) || (text.equals(initString)))) {
			text = null;
		}

		return text;
	}

	public Object getValue() {
		return getCalendar();
	}

	public Calendar getCalendar() {
		String strVal = getText();

		if (strVal == null) {
			return null;
		}

		Calendar cal = null;

		try {
			// A ParseException is only logged, so unparseable text gives null, the same as empty
			// text.
			cal = (Calendar) format.parseObject(strVal);
		} catch (ParseException e) {
			LOG.error(e.getMessage());
		}

		return cal;
	}

	public void setCalendar(Calendar cal) {
		if (cal == null) {
			try {
				// The null case clears through this.remove, which a subclass may override.
				this.remove(0, getLength());
				return;
			} catch (BadLocationException ex) {
				throw new Error();
			}
		}

		try {
			SimpleDateFormat s = new SimpleDateFormat(pattern);
			String text = s.format(cal.getTime());

			if (LOG.isDebugEnabled())
				LOG.debug("setCalendar=" + text);

			// These calls go straight to PlainDocument, so a subclass's remove and insertString
			// overrides do not filter the formatted text.
			super.remove(0, getLength());
			super.insertString(0, text, null);
			return;
		} catch (BadLocationException ex) {
			throw new Error();
		}
	}

	/**
	 * Scans the half-open range from startIndex to endIndex; e.g. "1 .05" searched from 1 to 5
	 * gives 3.
	 */
	protected int findFirstDigitPosition(String text, int startIndex, int endIndex) {
		for (int i = startIndex; i < endIndex; i++) {
			if (Character.isDigit(text.charAt(i))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Searches from fromIndex back to 0 and returns -1 when no digit is there.
	 */
	protected int findLastDigitPosition(String text, int fromIndex) {
		for (int i = fromIndex; i >= 0; i--) {
			if (Character.isDigit(text.charAt(i))) {
				return i;
			}
		}
		return -1;
	}

	public abstract Calendar validate() throws UnknownFormatConversionException;
}
