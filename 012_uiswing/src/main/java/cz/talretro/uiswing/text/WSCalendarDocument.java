/*
 * Edits a date in a fixed ten-place dd.MM.yyyy layout: day at places 0-1, dots at 2 and 5, month
 * at 3-4, year at 6-9. The text starts as a placeholder of blanks and dots. Typed digits overwrite
 * single places, pasted strings are spread part by part, and deletions turn places into blanks
 * while keeping the dots. validate turns the text into a Calendar, fills a blank month or year
 * from today and rewrites the text in the pattern. The last validated or set Calendar supplies the
 * time of day that getCalendar and validate attach.
 */
package cz.talretro.uiswing.text;

import cz.talretro.uiswing.util.WSUISwingUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.UnknownFormatConversionException;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSCalendarDocument extends WSAbstractCalendarDocument {
	private static final Logger LOG = LoggerFactory.getLogger(WSCalendarDocument.class);

	/**
	 * Character indexes within the ten-place text; T1 and T2 are the two separator places.
	 */
	private static final int D1_POS = 0;
	private static final int D2_POS = 1;
	private static final int T1_POS = 2;
	private static final int M1_POS = 3;
	private static final int M2_POS = 4;
	private static final int T2_POS = 5;
	private static final int Y1_POS = 6;
	private static final int Y2_POS = 7;
	private static final int Y3_POS = 8;
	private static final int Y4_POS = 9;
	private static final int MAX_POS = Y4_POS;
	private static final int MAX_LEN = MAX_POS + 1;

	/**
	 * Start and width of each date part, used by the parsing and the paste logic.
	 */
	private static final int DD_POS = D1_POS;
	private static final int MM_POS = M1_POS;
	private static final int YYYY_POS = Y1_POS;
	private static final int DD_LEN = 2;
	private static final int MM_LEN = 2;
	private static final int YYYY_LEN = 4;

	private static final char SEPARATOR_CHAR = '.';
	private static final char EMPTY_CHAR = ' ';
	private static final String SEPARATOR_STRING = Character.toString(SEPARATOR_CHAR);
	private static final String EMPTY_STRING = Character.toString(EMPTY_CHAR);

	public final static String DATE_FORMAT = "dd" + SEPARATOR_STRING + "MM" + SEPARATOR_STRING + "yyyy";
	/**
	 * Two blanks, dot, two blanks, dot, four blanks: ten places, the same as MAX_LEN, so every
	 * edit keeps that length.
	 */
	private final static String INIT_STRING = EMPTY_STRING + EMPTY_STRING + SEPARATOR_CHAR
			+ EMPTY_STRING + EMPTY_STRING + SEPARATOR_CHAR + EMPTY_STRING + EMPTY_STRING + EMPTY_STRING
			+ EMPTY_STRING;

	/**
	 * Pivot for two-digit years: "49" becomes 1949, which is below 1950, so it moves to 2049,
	 * while "50" stays 1950.
	 */
	private final static int EPOCHA = 1950;
	/**
	 * Years written with three or more digits must fall in this range, or validateTextToDate
	 * rejects the text.
	 */
	private final static int MIN_YEAR = 1900;
	private final static int MAX_YEAR = 2099;

	private int epocha = EPOCHA;
	private int minYear = MIN_YEAR;
	private int maxYear = MAX_YEAR;

	/**
	 * When true, each typed digit goes through validateInsertCharValue; otherwise only its
	 * position is checked.
	 */
	private boolean bRealTimeRepair = false;

	/**
	 * Set by setCalendar and validate; its hour, minute and second are carried into the Calendars
	 * this class returns.
	 */
	private Calendar lastValidCal;

	public WSCalendarDocument(JTextComponent textComponent, String pattern) {
		super(textComponent, pattern, INIT_STRING);
		this.epocha = EPOCHA;
		this.minYear = MIN_YEAR;
		this.maxYear = MAX_YEAR;
		this.bRealTimeRepair = false;

		try {
			// PlainDocument's own methods put the placeholder in without passing through this
			// class's insert filter.
			super.remove(0, getLength());
			super.insertString(0, initString, null);
			return;
		} catch (Exception ex) {
			throw new Error();
		}
	}

	private boolean atSeparator(int position) {
		return (position == T1_POS || position == T2_POS);
	}

	private int getDaysInMonth(int month, int year) {
		switch (month) {
		case 2:
			// A year divisible by 4 gets 29 days; e.g. (2, 2024) gives 29 and (2, 2023) gives 28.
			return (year % 4 == 0) ? 29 : 28;
		case 4:
		case 6:
		case 9:
		case 11:
			return 30;
		default:
			return 31;
		}
	}

	/**
	 * Returns true only when it rewrote the day; e.g. day 31 with month 4 writes "30" over places
	 * 0-1. The maximum always has two digits, so the width stays the same.
	 */
	private boolean resetDateByMonth(int day, int month, int year, AttributeSet attr) throws BadLocationException {
		int maxVal = getDaysInMonth(month, year);

		if (day > maxVal) {
			super.remove(0, 2);
			super.insertString(0, Integer.toString(maxVal), attr);
			return true;
		}
		return false;
	}

	private boolean resetDateByYear(int day, int month, int year, AttributeSet attr) throws BadLocationException {
		// Turns 29 February into 28 by rewriting the second day place when the year is not
		// divisible by 4.
		if (month == 2 && (year % 4) != 0 && day == 29) {
			super.remove(1, 1);
			super.insertString(1, "8", attr);
			return true;
		}
		return false;
	}

	@Override
	public void insertString(int offset, String text, AttributeSet attr) throws BadLocationException {
		LOG.debug("Insert string = '" + text + "'");

		if (text == null || text.length() == 0) {
			return;
		}

		// Text longer than one character, as from a paste or setText, is spread by
		// insertStringValue; a single typed character goes to insertCharValue.
		if (text.length() > 1) {
			insertStringValue(offset, text, attr);
		} else {
			insertCharValue(offset, text, attr);
		}
	}

	@Override
	public void remove(int offset, int length) throws BadLocationException {
		LOG.debug("remove(" + offset + ", " + length + ")");

		String curVal = getText(0, getLength());

		// One place means the Delete key. The deletion moves forward to the next digit, so
		// pressing it before a separator or blank still clears a digit; with no digit left nothing
		// changes. For Backspace (caret after the place) it moves back to the previous digit.
		if (length == 1) {// Delete
			if (textComponent.getCaretPosition() > offset) {// Backspace
				offset = findLastDigitPosition(curVal, offset);
			} else {
				offset = findFirstDigitPosition(curVal, offset, curVal.length());
			}
			if (offset == -1) {
				return;
			}
		}

		char letters[] = new char[length];

		// Removed places become blanks, separators stay
		for (int i = 0; i < length; i++) {
			letters[i] = atSeparator(offset + i) ? SEPARATOR_CHAR : EMPTY_CHAR;
		}

		StringBuffer val = new StringBuffer(curVal);

		// The span is swapped for blanks and dots of the same size, so the text keeps ten places;
		// e.g. remove(0, 3) on "12.05.2024" gives "  .05.2024".
		val.delete(offset, offset + length);

		val.insert(offset, letters, 0, length);

		// Year digits then close up over blanks; e.g. removing place 7 of "12.05.2024" gives
		// "12.05.2 24" and then "12.05.224 ".
		translateEmptyPlaces(val);

		// The whole text is rewritten through PlainDocument so this class's insert filter does not
		// run on it again.
		super.remove(0, getLength());

		super.insertString(0, val.toString(), null);

		textComponent.setCaretPosition(offset);
	}

	/**
	 * Splits the pasted text at dots, keeps only the digits of each token and writes them from
	 * offset onward, stepping over separator places. Example at offset 0 with "1.5.2024": "1"
	 * starts the day part and is shorter than it, so it is padded to " 1"; "5" becomes " 5" after
	 * the dot; "2024" fills the year, giving " 1. 5.2024".
	 */
	private void insertStringValue(int offset, String text, AttributeSet attr) throws BadLocationException {
		// The init string is only inserted as a whole at offset zero
		if (offset == 0 && text.equals(initString)) {
			super.remove(0, getLength());
			super.insertString(0, text, attr);

			textComponent.setCaretPosition(0);
			return;
		}
		
		int par1Pos = DD_POS, par2Pos = MM_POS, par3Pos = YYYY_POS;
		int par1Len = DD_LEN, par2Len = MM_LEN, par3Len = YYYY_LEN;
		
		int partPos[] = {DD_POS, MM_POS, YYYY_POS};		
		int partLen[] = {DD_LEN, MM_LEN, YYYY_LEN};
		
		int tmpPartLen[] = {par1Len, par2Len, par3Len};
		
		int  tmpPar1Len=par1Len, tmpPar2Len=par2Len, tmpPar3Len=par3Len;

		if (offset > par1Pos && offset < par1Pos + par1Len) {
			tmpPar1Len = par1Len - offset;
			tmpPartLen[0] = par1Len - offset;
		} else if (offset > par2Pos && offset < par2Pos + par2Len) {
			tmpPar2Len = par2Len - offset;
			tmpPartLen[1] = par2Len - offset;
		} else if (offset > par3Pos && offset < par3Pos + par3Len) {
			tmpPar3Len = par3Len - offset;
			tmpPartLen[2] = par3Len - offset;
		}
		char newValues[] = new char[MAX_LEN];

		int tmpPos = offset;
		StringTokenizer st = new StringTokenizer(text, SEPARATOR_STRING);

		// Writing stops once the year part is full; further tokens are ignored.
		while (st.hasMoreTokens() && tmpPos < par3Pos + par3Len) {
			String valueStr = st.nextToken();
			char buffer[] = valueStr.toCharArray();
			char digit[] = new char[buffer.length];

			int digLen = 0;

			// Shlukni numery
			for (int i = 0; i < buffer.length; i++) {
				if (Character.isDigit(buffer[i]))
					digit[digLen++] = buffer[i];
			}

			// Prazdne stringy nezajimaji
			if (digLen == 0)
				continue;

			if (atSeparator(tmpPos)) { // separator
				newValues[tmpPos] = SEPARATOR_CHAR;
				tmpPos++;
			}
			
			for (int i = 0; i < partPos.length; i++) {
				if(tmpPos >= partPos[i] && tmpPos < partPos[i]+partLen[i] && digLen < tmpPartLen[i]){
					
					// Only the day and month parts are padded, and only when the token starts
					// exactly at the part; a short year token such as "24" is written from place 6
					// as it is.
					if(tmpPos == partPos[i] && (i != partPos.length-1)){
						char tmpDigit[] = new char[tmpPartLen[i]];
	
						// Positiones leading
						int k = 0; 
						for (int j = 0; j < tmpPartLen[i]-digLen; j++) {
							tmpDigit[k++] = EMPTY_CHAR;
						}
	
						for (int j = 0; j < digLen; j++) {
							tmpDigit[k++] = digit[j];
						}
						digit = tmpDigit;
						digLen = tmpPartLen[i];
					}				
					break;
				}				
			}

			for (int i = 0; i < digLen; i++) {
				if (atSeparator(tmpPos)) { // separator
					newValues[tmpPos] = SEPARATOR_CHAR;
					tmpPos++;
				}

				if (tmpPos >= par1Pos && tmpPos < par1Pos + par1Len) {
					newValues[tmpPos] = digit[i];
				} else if (tmpPos >= par2Pos && tmpPos < par2Pos + par2Len) {
					newValues[tmpPos] = digit[i];
				} else if (tmpPos >= par3Pos && tmpPos < par3Pos + par3Len) {
					newValues[tmpPos] = digit[i];
				} else {
					// Digits that do not fit before the end of the year part are dropped.
					break;
				}
				tmpPos++;
			}
		}

		String newVal = new String(newValues, offset, tmpPos - offset);

		// Removes as many places as it writes, so the text keeps its length.
		super.remove(offset, newVal.length());
		super.insertString(offset, newVal, attr);

		// The leading quote keeps leading blanks from being trimmed, so only the trailing
		// characters that trim strips are dropped before the caret is placed after the last
		// written digit.
		String rtrimStr = '\'' + newVal;
		rtrimStr = rtrimStr.trim().substring(1);

		textComponent.setCaretPosition(offset + rtrimStr.length());
	}

	private void insertCharValue(int offset, String text, AttributeSet attr) throws BadLocationException {
		// A typed dot is handled first; a digit typed on a separator place lands on the next place
		// instead.
		if (tryInsertCharSeparator(offset, text))
			return;

		if (atSeparator(offset)) {
			offset++;
			textComponent.setCaretPosition(offset);
		}

		int value = 0;
		try {
			// Any non-digit fails to parse and is ignored.
			value = Integer.parseInt(text);
		} catch (NumberFormatException ex) {
			return;
		}

		if (this.bRealTimeRepair) {
			if (!validateInsertCharValue(offset, text, attr, value)) {
				return;
			}
		} else {
			if (offset > MAX_POS) {
				return;
			}
		}

		// Removing the place before inserting makes typing overwrite rather than shift the later
		// places.
		if (offset < getLength()) {
			super.remove(offset, 1);
		}

		super.insertString(offset, text, attr);
	}

	private boolean tryInsertCharSeparator(int offset, String text) throws BadLocationException {
		if (text.charAt(0) != SEPARATOR_CHAR)
			return false;

		// On a separator the dot only moves the caret past it. Before the second separator it
		// blanks everything up to the next separator, keeping the dot; e.g. at offset 1 in "1
		// .05.2024", place 1 becomes blank and the caret goes to 3. In the year part the dot is
		// swallowed.
		if (atSeparator(offset)) {
			textComponent.setCaretPosition(offset + 1);

		} else if (offset < T2_POS) {
			int tPos = (offset < T1_POS) ? T1_POS : T2_POS;
			remove(offset, tPos - offset + 1);

			textComponent.setCaretPosition(tPos + 1);
		}
		return true;
	}

	/**
	 * Returns true when the caller should still write the digit at offset, and false when this
	 * method has already written a value or the digit is dropped. Values that do not parse because
	 * places are blank raise exceptions that are swallowed, so the digit is then written
	 * unchecked.
	 */
	private boolean validateInsertCharValue(int offset, String text, AttributeSet attr, int value)
			throws BadLocationException {
		int yearVal = 0;
		try {
			// The year stays 0 while any year place is blank, and getDaysInMonth counts 0 as a
			// leap year.
			yearVal = Integer.parseInt(getText(YYYY_POS, YYYY_LEN));
		} catch (Exception e) {
		}

		switch (offset) {
		case D1_POS:
			try {
				// A first day digit above 3 becomes a leading zero, and the digit is inserted
				// again at place 1, e.g. '5' gives "05"; that nested call runs the checks for the
				// second place.
				if (value > 3) {
					super.remove(0, 1);
					super.insertString(0, "0", attr);
					insertString(1, text, attr);
					return false;
				}
				int mm = Integer.parseInt(getText(MM_POS, MM_LEN));
				int d2 = Integer.parseInt(getText(D2_POS, 1));
				// A day too large for the month is cut to its last day, e.g. typing 3 before 1
				// with month 04 gives "30".
				if (resetDateByMonth(value * 10 + d2, mm, yearVal, attr)) {
					textComponent.setCaretPosition(1);
					return false;
				}
			} catch (Exception ex) {
			}
			break;
		case D2_POS:
			try {
				int d1 = Integer.parseInt(getText(D1_POS, 1));
				// After 3 the second day digit is capped at 1, so typing 5 gives "31".
				if (d1 == 3 && value > 1) {
					text = "1";
					value = 1;
				}
				int mm = Integer.parseInt(getText(MM_POS, MM_LEN));
				if (resetDateByMonth(d1 * 10 + value, mm, yearVal, attr)) {
					textComponent.setCaretPosition(T1_POS);
					return false;
				}
			} catch (Exception ex) {
			}
			break;

		case T1_POS:
			if (text.charAt(0) != SEPARATOR_CHAR)
				return false;
			break;

		case M1_POS:
			try {
				// A first month digit above 1 becomes "0" followed by the digit, so '7' gives
				// "07".
				if (value > 1) {
					super.remove(M1_POS, 1);
					super.insertString(M1_POS, "0", attr);
					insertString(M2_POS, text, attr);
					return false;
				}
				int m2 = Integer.parseInt(getText(M2_POS, 1));
				if (value == 1 && m2 > 2) {
					super.remove(1, 1);
					super.insertString(1, "0", attr);
					m2 = 0;
				}
				int dd = Integer.parseInt(getText(DD_POS, DD_LEN));
				resetDateByMonth(dd, value * 10 + m2, yearVal, attr);
			} catch (Exception ex) {
			}
			break;
		case M2_POS:
			try {
				int m1 = Integer.parseInt(getText(M1_POS, 1));
				// After 1 the second month digit is capped at 2, so typing 5 gives "12".
				if (m1 == 1 && value > 2) {
					text = "2";
					value = 2;
				}
				int dd = Integer.parseInt(getText(DD_POS, DD_LEN));
				resetDateByMonth(dd, m1 * 10 + value, yearVal, attr);
			} catch (Exception ex) {
			}
			break;
		case T2_POS:
			if (text.charAt(0) != SEPARATOR_CHAR)
				return false;
			break;
		case Y1_POS:
			try {
				// The century digit must be 1 or 2, and the second year digit is forced to 9 or 0
				// to match, so only 19xx and 20xx can be typed.
				if (value < 1 || value > 2)
					return false;

				int y2 = Integer.parseInt(getText(Y2_POS, 1));

				if (value == 2 && y2 > 0) {
					super.remove(Y2_POS, 1);
					super.insertString(Y2_POS, "0", attr);
					textComponent.setCaretPosition(Y2_POS + 1);
				} else if (value == 1 && y2 < 9) {
					super.remove(Y2_POS, 1);
					super.insertString(Y2_POS, "9", attr);
					textComponent.setCaretPosition(Y2_POS + 1);
				}
				int mm = Integer.parseInt(getText(MM_POS, MM_LEN));
				int dd = Integer.parseInt(getText(DD_POS, DD_LEN));
				// Reads the three places from Y2 to the end of the year.
				int yh = Integer.parseInt(getText(Y2_POS, DD_LEN + 1));
				resetDateByYear(dd, mm, value * 1000 + yh, attr);
			} catch (Exception ex) {
			}
			break;
		case Y2_POS:
			try {
				int y1 = Integer.parseInt(getText(Y1_POS, 1));

				if (y1 == 1 && value < 9) {
					// The digit that gets written is forced, but the leap check below uses the
					// typed value.
					text = "9";
				} else if (y1 == 2 && value > 0) {
					text = "0";
				}
				int mm = Integer.parseInt(getText(MM_POS, MM_LEN));
				int dd = Integer.parseInt(getText(DD_POS, DD_LEN));
				int yh = Integer.parseInt(getText(Y3_POS, MM_LEN));
				resetDateByYear(dd, mm, y1 * 1000 + value * 100 + yh, attr);
			} catch (Exception ex) {
			}
			break;
		case Y3_POS:
		case Y4_POS:
			try {
				// The first two year places give the century; the typed digit stands in for the
				// place being edited.
				int yh = Integer.parseInt(getText(Y1_POS, DD_LEN));
				int mm = Integer.parseInt(getText(MM_POS, MM_LEN));
				int dd = Integer.parseInt(getText(DD_POS, DD_LEN));
				int y3, y4;

				if (offset == Y3_POS) {
					y3 = value;
					y4 = Integer.parseInt(getText(Y4_POS, 1));
				} else {
					y3 = Integer.parseInt(getText(Y3_POS, 1));
					y4 = value;
				}
				resetDateByYear(dd, mm, yh * 100 + y3 * 10 + y4, attr);
			} catch (Exception ex) {
			}
			break;
		default:
			// Places past the year reject the digit.
			return false;
		}
		return true;
	}

	// Shifts the year digits left over blank places
	private void translateEmptyPlaces(StringBuffer sb) {
		sb.toString().toCharArray();
		int i = Y1_POS;

		// Each blank place from the year start pulls in the next digit to its right. The scan
		// stops at the first blank with no digit left after it.
		while (i < sb.length()) {
			if (!Character.isDigit(sb.charAt(i))) {
				if (!translateFirstDigit(sb, i, i + 1, sb.length())) {
					break;
				}
			}
			i++;
		}
	}

	private boolean translateFirstDigit(StringBuffer sb, int destIndex, int startIndex, int endIndex) {
		// Moves the first digit found in the range to destIndex and blanks its old place; false
		// means no digit remains.
		for (int i = startIndex; i < endIndex; i++) {
			if (Character.isDigit(sb.charAt(i))) {
				sb.setCharAt(destIndex, sb.charAt(i));
				sb.setCharAt(i, EMPTY_CHAR);
				return true;
			}
		}
		return false;
	}
	
	@Override
	public Calendar getCalendar() {
		// The parsed date gets the time of day from lastValidCal; empty or unparseable text gives
		// null.
		Calendar dateCal = super.getCalendar();
		return mergeDateToTime(dateCal, this.lastValidCal);
	}

	@Override
	public void setCalendar(Calendar cal) {
		super.setCalendar(cal);
		// Stores the given object itself, so a later validate replaces it.
		this.lastValidCal = cal;	
	}

	private Calendar mergeDateToTime(Calendar date, Calendar time) {
		if (date == null)
			return null;

		int year = date.get(Calendar.YEAR);
		int month = date.get(Calendar.MONTH);
		int dayOfMonth = date.get(Calendar.DAY_OF_MONTH);

		return mergeDateToTime(year, month, dayOfMonth, time);
	}

	private Calendar mergeDateToTime(int year, int month, int dayOfMonth, Calendar time) {
		int hourOfDay;
		int minute;
		int second;

		if (time != null) {
			hourOfDay = time.get(Calendar.HOUR_OF_DAY);
			minute = time.get(Calendar.MINUTE);
			second = time.get(Calendar.SECOND);
		} else {
			hourOfDay = 0;
			minute = 0;
			second = 0;
		}

		// month is zero-based here; a null time gives midnight.
		return new GregorianCalendar(year, month, dayOfMonth, hourOfDay, minute, second);
	}
	
	@Override
	public Calendar validate() throws UnknownFormatConversionException {
		return validate(this.lastValidCal);
	}

	/**
	 * Empty or placeholder text gives null and also clears lastValidCal. Text that cannot be
	 * converted throws and leaves lastValidCal unchanged.
	 */
	public Calendar validate(Calendar time) throws UnknownFormatConversionException {
		Calendar cal = null;

		String text = getText();
		if (text != null) {
			cal = validateTextToDate(text, time);

			if (cal == null) {
				throw new UnknownFormatConversionException("Retezec '" + text + "' nelze zkonvertovat na datum.");
			}
		}

		this.lastValidCal = cal;
		
		return cal;
	}

	private Calendar validateTextToDate(String textIn, Calendar time) {
		LOG.debug("Validate Text");

		Calendar actCal = new GregorianCalendar();
		// Expects the ten-place text; each part is trimmed, so " 5" reads as 5.
		String dayStr = textIn.substring(DD_POS, DD_POS + DD_LEN).trim();
		String monthStr = textIn.substring(MM_POS, MM_POS + MM_LEN).trim();
		String yearStr = textIn.substring(YYYY_POS, YYYY_POS + YYYY_LEN).trim();

		LOG.debug("Day: '" + dayStr + "', Month: '" + monthStr + "', Year: '" + yearStr + "'");

		int day;
		int month;
		int year;

		if (monthStr.length() > 0) {
			try {
				month = Integer.parseInt(monthStr);
				if (month < 1 || month > 12) {
					return null;
				}
			} catch (NumberFormatException ex) {
				LOG.debug("NumberFormatException: " + ex.getMessage());
				return null;
			}
		} else {
			month = actCal.get(Calendar.MONTH) + 1;
		}

		if (yearStr.length() > 0) {
			try {
				year = Integer.parseInt(yearStr);
				// Two-digit years go through the pivot, e.g. "24" gives 1924, which is below 1950,
				// so it becomes 2024. Three- or four-digit years such as "999" fail the range
				// check.
				if (year < 100) {
					year += 1900;
					if (year < epocha) {
						year += 100;
					}
				} else if (year < minYear || year > maxYear) {
					return null;
				}
			} catch (NumberFormatException ex) {
				LOG.debug("NumberFormatException: " + ex.getMessage());
				return null;
			}
		} else {
			year = actCal.get(Calendar.YEAR);
		}

		try {
			day = Integer.parseInt(dayStr);
			if (day < 1 || day > 31) {

				return null;
			}
			int lastDay = getDaysInMonth(month, year);

			// The day is required and is shortened to the month's length, e.g. 31 in month 4
			// becomes 30.
			if (day > lastDay) {
				day = lastDay;
			}
		} catch (NumberFormatException ex) {
			LOG.debug("NumberFormatException: " + ex.getMessage());
			return null;
		}

		LOG.debug("Validation successful: Day=" + day + " Month=" + month + " Year=" + year);

		Calendar retCal = mergeDateToTime(year, month - 1, day, time);

		try {
			SimpleDateFormat s = new SimpleDateFormat(this.pattern);
			String textOut = s.format(retCal.getTime());

			// If the formatted value does not end with the input, the text is replaced; e.g.
			// "31.04.2024" becomes "30.04.2024", and " 5.  .    " gets today's month and year.
			boolean b = textOut.endsWith(textIn);
			if (!b) {
				super.remove(0, getLength());
				super.insertString(0, textOut, null);
			}
		} catch (BadLocationException ex) {
			LOG.error("BadLocationException: " + ex.getMessage());
			return null;
		}

		return retCal;
	}

	public static void main(String[] args) {
		// Only delegates to WSUISwingUtil.testComponents.
		WSUISwingUtil.testComponents();
	}
}
