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

/**
 * Dokument pro vkládání a validaci času ve tvaru <I>HH:mm</I>.
 */
public class WSTimeDocument extends WSAbstractCalendarDocument {

	private static final Logger LOG = LoggerFactory.getLogger(WSTimeDocument.class);

	/**
	 * The mask is "HH:mm": hours at 0–1, separator at 2, minutes at 3–4, total length 5. MAX_POS
	 * is the last index.
	 */
	private static final int SEP1_POS = 2;
	private static final int M1_POS = 3;
	private static final int MAX_POS = 4;
	private static final int MAX_LEN = 5;
	private static final int HH_POS = 0;
	private static final int MM_POS = 3;
	private static final int HH_LEN = 2;
	private static final int MM_LEN = 2;
	private static final char SEPARATOR_CHAR = ':';
	private static final char EMPTY_CHAR = ' ';
	private static final String SEPARATOR_STRING = String.valueOf(SEPARATOR_CHAR);

	/**
	 * Zobrazení času ve formátu <I>HH:mm</I>.
	 */
	public static final String TIME_IN_MINUTES = "HH:mm";

	/**
	 * Počáteční obsah dokumentu; musí mít stejnou délku jako maska.
	 */
	private static final String INIT_STRING = "  :  ";

	/** Prázdný znak masky jako řetězec. */
	private static final String EMPTY_STRING = String.valueOf(EMPTY_CHAR);

	//~ Instance Fields -------------------------------------------------------------------------------------------------------------

	/**
	 * Příznak průběžné validace vkládaných cifer.
	 */
	private boolean realTimeRepair = false;
	
	/**
	 * Poslední platný kalendář; z něj se doplňuje datum k zadanému času.
	 */
	private Calendar lastValidCal;

	//~ Methods -----------------------------------------------------------------------------------------------------------

	/**
	 * Konstruktor. Nastaví prázdnou masku času.
	 *
	 * @param tc textová komponenta, která dokument používá.
	 * @param vzor vzor pro formátování času.
	 *
	 * @see java.text.SimpleDateFormat
	 */
	public WSTimeDocument(final JTextComponent tc,
			final String vzor){
		super(tc, vzor, INIT_STRING);
		
		try {
			// This goes through this class's insertString. A multi-char string equal to initString
			// at offset 0 takes the whole-text replace path in insertStringValue.
			insertString(0, initString, null);
		} catch (Exception ex) {
			// Any failure to fill the mask aborts construction, so no document is returned without
			// it.
			throw new Error();
		}
	} // konstruktor

	/**
	 * Vloží textový řetězec do dokumentu na zadanou pozici. Jednotlivý znak
	 * se vkládá jako cifra nebo oddělovač, delší řetězec se rozdělí podle
	 * oddělovače do skupin hodin a minut.
	 *
	 * @param  offset pozice v dokumentu.
	 * @param  vstr vkládaný řetězec.
	 * @param  attr atributy vkládaného textu.
	 *
	 * @throws BadLocationException neplatná pozice v dokumentu.
	 *
	 * @see javax.swing.text.Document#insertString(int, String,
	 * javax.swing.text.AttributeSet)
	 */
	@Override
	public void insertString(final int offset, 
			final String vstr,
			final AttributeSet attr)
			throws BadLocationException {
		
		if (LOG.isDebugEnabled()) {
			LOG.debug("Insert string = '" + vstr + "'");
		}
		
		if ((vstr != null) && (vstr.length() != 0)) {
			
			// Several chars at once (paste, setText) are parsed as groups. A single typed char
			// overwrites one position.
			if (vstr.length() > 1) {
				insertStringValue(offset, vstr, attr);
			} else {
				insertCharValue(offset, vstr, attr);
			}
		}
	} // metoda

	@Override
	public void remove(int offset, int lenght) throws BadLocationException {   
		
		if (LOG.isDebugEnabled()) {
			LOG.debug("remove(" + offset + ", " + lenght + ")");
		}
		
		String curVal = getText(0, getLength());
		
		// A one-char delete is moved to the position given by findFirstDigitPosition, or for
		// Backspace (caret after the place) by findLastDigitPosition. -1 means there is nothing to
		// delete and the text is left as is.
		if (lenght == 1) {
			// mazání jednoho znaku
			if (textComponent.getCaretPosition() > offset) {// Backspace
				offset = findLastDigitPosition(curVal, offset);
			} else {
				offset = findFirstDigitPosition(curVal, offset, curVal.length());
			}
			if (offset == -1) {
				return;
			}
		}
		
		// mazané znaky se nahradí mezerami, oddělovač zůstává
		char letters[] = new char[lenght];
		
		for (int i = 0; i < lenght; i++) {
			// Deleted chars become spaces and position 2 stays ':', so the text keeps length 5.
			// For example, remove(1, 3) on "12:34" gives "1 : 4".
			letters[i] = atSeparator(offset + i) ? SEPARATOR_CHAR : EMPTY_CHAR;
		}
		
		StringBuilder val = new StringBuilder(curVal);
		val.delete(offset, offset + lenght);
		val.insert(offset, letters, 0, lenght);
		
		// The whole text is replaced through super, which bypasses this class's insert and remove
		// logic.
		super.remove(0, getLength());
		super.insertString(0, val.toString(), null);
		textComponent.setCaretPosition(offset);
	}


	/**
	 * Vloží zadaný řetězec od dané pozice. Cifry z jednotlivých skupin
	 * (oddělených oddělovačem) se zapisují do skupin hodin a minut.
	 *
	 * @param offset pozice v dokumentu.
	 * @param str vkládaný řetězec.
	 * @param attr atributy vkládaného textu.
	 *
	 * @throws BadLocationException neplatná pozice v dokumentu.
	 */
	private void insertStringValue(final int offset, String str, final AttributeSet attr)
			throws BadLocationException {
		
		// Only the exact mask string at offset 0 resets the whole text; anything else is merged
		// into the groups.
		boolean allStr = (offset == 0) && str.equals(initString);
		
		if (allStr) {						// přepsání celého textu od začátku
			super.remove(0, getLength());
			super.insertString(0, str, attr);
			textComponent.setCaretPosition(0);
			return;
		}
		
		final int hourPos = HH_POS;
		final int hourLen = HH_LEN;
		final int minutePos = MM_POS;
		final int minuteLen = MM_LEN;
		
		int pos[] =  { hourPos, minutePos };
		int len[] =  { hourLen, minuteLen };
		int tmpLen[] = { len[0] , len[1] };
		
		int tmpLen0 = len[0];
		int tmpLen1 = len[1];
		
		if( (offset > pos[0]) && (offset < pos[0] + len[0]) ) {
			tmpLen0 = len[0] - offset;
			tmpLen[0] = len[0] - offset;
		} else
			if( (offset > pos[1]) && (offset < pos[1] + len[1]) ) {
				tmpLen1 = len[1] - offset;
				tmpLen[1] = len[1] - offset;
			}
		
		char newValues[] = new char[MAX_LEN];
		
		int tmpOffset = offset;
		// The text is split on ':'. Non-digits inside a token are dropped, and tokens without any
		// digit are skipped.
		StringTokenizer st = new StringTokenizer(str, SEPARATOR_STRING);
		
		// Parsing stops once the end of the minute group (index 5) is reached; the remaining
		// tokens are ignored.
		while (st.hasMoreTokens() && (tmpOffset < (pos[1] + len[1])) ) {
			
			String value = st.nextToken();
			char buffer[] = value.toCharArray();
			
			char digit[] = new char[buffer.length];
			int counter = 0;
			for (int i = 0; i < buffer.length; i++) {
				if (Character.isDigit(buffer[i])) {
					digit[counter++] = buffer[i];
				}
			}
			
			if (counter == 0) {
				continue;
			}
			
			int digLen = counter;
			
			if (atSeparator(tmpOffset)) {
				newValues[tmpOffset] = SEPARATOR_CHAR;
				tmpOffset++;
			}
			
			for (int i = 0; i < pos.length; i++) {
				if( (tmpOffset >= pos[i]) && (tmpOffset < (pos[i] + len[i])) &&
						(digLen < tmpLen[i]) ) {
					
					// A short hour group starting at its first position is left-padded with
					// spaces. For example, "9:30" at offset 0 gives " 9:30". The last group is not
					// padded.
					if ((tmpOffset == pos[i]) && (i != (pos.length - 1))) {
						// neúplná skupina (kromě poslední) se zleva doplní mezerami
						char tmpDigit[] = new char[tmpLen[i]];
						int k = 0;
						for (int n = 0; n < tmpLen[i] - digLen; n++) {
							tmpDigit[k++] = EMPTY_CHAR;
						}
						for (int n = 0; n < digLen; n++) {
							tmpDigit[k++] = digit[n];
						}
						digit = tmpDigit;
						digLen = tmpLen[i];
					}
					break;
					
				}
			}
			
			
			// When digits cross index 2 the separator is written automatically, so "1234" at 0
			// gives "12:34". Digits beyond index 4 are dropped.
			for (int i = 0; i < digLen; i++) {
				
				if (atSeparator(tmpOffset)) {
					newValues[tmpOffset] = SEPARATOR_CHAR;
					tmpOffset++;
				}
				
				if ((tmpOffset >= pos[0]) && (tmpOffset < (pos[0] + len[0]))) {
					newValues[tmpOffset] = digit[i];
				} else if ((tmpOffset >= pos[1]) && (tmpOffset < (pos[1] + len[1]))) {
					newValues[tmpOffset] = digit[i];
				} else {
					break;
				}
				
				tmpOffset++;
			}
			
		}
		
		// Only the span from offset up to tmpOffset is replaced; the chars after it are kept.
		String newVal = new String(newValues, offset, tmpOffset - offset);
		
		super.remove(offset, newVal.length());
		super.insertString(offset, newVal, attr);
		
		// kurzor za poslední nemezerový znak vloženého textu
		String rtrimStr = "'" + newVal;
		rtrimStr = rtrimStr.trim().substring(1);
		textComponent.setCaretPosition(offset + rtrimStr.length());
	}


	/**
	 * Vloží jeden znak (cifru nebo oddělovač) na zadanou pozici; cifra
	 * přepíše znak na této pozici.
	 *
	 * @param  offset pozice v dokumentu.
	 * @param  vstr vkládaný znak.
	 * @param  attr atributy vkládaného textu.
	 *
	 * @throws BadLocationException neplatná pozice v dokumentu.
	 */
	private void insertCharValue(final int offset, final String vstr,
			final AttributeSet attr) throws BadLocationException {
		
		if (tryInsertCharSeparator(offset, vstr)) {
			return;
		}
		
		int vloz = offset;
		
		// A digit typed onto the separator goes to index 3, and the caret follows it.
		if (atSeparator(vloz)) {	// na pozici oddělovače se vkládá až za něj
			vloz++;
			textComponent.setCaretPosition(vloz);
		}
		
		int hodnota;
		try {
			// parseInt on one char accepts only a digit, so letters, spaces and a lone sign are
			// ignored.
			hodnota = Integer.parseInt(vstr);
		} catch (NumberFormatException ex) {
			return;
		}
		
		if (realTimeRepair) {
			
			if (!validateInsertCharValue(vloz, vstr, attr, hodnota)) {
				return;
			}
		} else {
			// Without realTimeRepair, a digit past the last mask index is dropped.
			if (vloz > MAX_POS) {
				return; // nemůže nic vložit
			}
		}
		
		// přidej cifru
		if (vloz < getLength()) {
			// Removing before inserting overwrites the position, so the length stays 5.
			super.remove(vloz, 1);
		}
		super.insertString(vloz, vstr, attr);
	}


	/**
	 * Zpracuje vložení oddělovače: přesune kurzor za oddělovač, případně
	 * vymaže zbytek skupiny hodin.
	 *
	 * @return <I>true</I>, byl-li vkládaný znak oddělovač.
	 */
	private boolean tryInsertCharSeparator(int offset,
                final String insstr)
			throws BadLocationException {
		
		if (insstr.charAt(0) != SEPARATOR_CHAR) {
			return false;
		}

		// A ':' typed at the separator only skips over it.
		if (atSeparator(offset)) {
			textComponent.setCaretPosition(offset + 1);
		} else if (offset < SEP1_POS) {
			final int tPos = SEP1_POS;
			remove(offset, tPos - offset + 1);
			textComponent.setCaretPosition(tPos + 1);
		}
		// A ':' typed elsewhere is swallowed; a second separator is never inserted.
		return true;
	}
	
	private boolean validateInsertCharValue(int offset,
			final String vstr,
			final AttributeSet attr,
			int value)
			throws BadLocationException {
		throw new UnsupportedOperationException();
	}

	
	private boolean atSeparator(final int offset) {
		// The separator index is fixed and equals SEP1_POS.
		return (offset == 2);
	} // metoda

	/**
	 * Vrací pozici hodin v textu.
	 *
	 * @return pozice hodin.
	 */
	public int getHourPosition() {
		return HH_POS;
	} // metoda

	/**
	 * Vrací délku skupiny hodin.
	 *
	 * @return délka skupiny hodin.
	 */
	public int getHourLength() {
		return HH_LEN;
	} // metoda

	/**
	 * Vrací pozici minut v textu.
	 *
	 * @return pozice minut.
	 */
	public int getMinutePosition() {
		return MM_POS;
	} // metoda

	/**
	 * Vrací délku skupiny minut.
	 *
	 * @return délka skupiny minut.
	 */
	public int getMinuteLength() {
		return MM_LEN;
	} // metoda

	/**
	 * Vrací zadaný čas spojený s datem posledního platného kalendáře.
	 *
	 * @return kalendář s datem a časem, nebo <I>null</I>, není-li čas zadán.
	 */
	@Override
	public Calendar getCalendar() {
		
		Calendar timeCal = super.getCalendar();
		// Returns null when no time is set. The date comes from lastValidCal, or from the current
		// day when that is null.
		return mergeTimeToDate(lastValidCal, timeCal);
	} // metoda
	
	/**
	 * Nastaví kalendář a zapamatuje si ho jako poslední platný.
	 *
	 * @param cal nastavovaný kalendář.
	 */
	@Override
	public void setCalendar(Calendar cal) {
		super.setCalendar(cal);
		// The reference is kept as passed, and its date is used for later merges.
		lastValidCal = cal;
	} // metoda

	private Calendar mergeTimeToDate(Calendar date,	Calendar time) {
		
		if (time == null) {
			return null;
		}
		
		final int hourOfDay = time.get(Calendar.HOUR_OF_DAY);
		final int minute = time.get(Calendar.MINUTE);
		final int second = time.get(Calendar.SECOND);
		return mergeTimeToDate(date, hourOfDay, minute, second);
	} // metoda

	private Calendar mergeTimeToDate(Calendar date, int hourOfDay,
			int minute, int second) {
		
		if (date == null) {
			// With no date, the current date in the default time zone is used.
			date = new GregorianCalendar();
		}
		
		final int year = date.get(Calendar.YEAR);
		final int month = date.get(Calendar.MONTH);
		final int dayOfMonth = date.get(Calendar.DAY_OF_MONTH);
		
		// Milliseconds are zero, and seconds are whatever the caller passes.
		Calendar cal = new GregorianCalendar(year, month, dayOfMonth,
			hourOfDay, minute, second);
		return cal;
	} // metoda

	/**
	 * Validuje text vůči datu posledního platného kalendáře.
	 *
	 * @return validní kalendář.
	 *
	 * @throws UnknownFormatConversionException text nelze převést na čas.
	 */
	@Override
	public Calendar validate() throws UnknownFormatConversionException {
		return validate(lastValidCal);
	}

	/**
	 * Validuje text a spojí zadaný čas s daným datem.
	 *
	 * @param date datum, ke kterému se čas připojí.
	 *
	 * @return validní kalendář.
	 *
	 * @throws UnknownFormatConversionException text nelze převést na čas.
	 */
	public Calendar validate(Calendar date)	throws UnknownFormatConversionException {
		Calendar cal = null;
		final String text = getText();
		if (text != null) {
			cal = validateTextToTime(text, date);
			if (cal == null) {
				throw new UnknownFormatConversionException("Retezec '" + text
					+ "' nelze zkonvertovat na \u010das.");
			}
		}
		// A null text clears lastValidCal as well as returning null.
		lastValidCal = cal;
		return cal;
	}
	
	/**
	 * Převede text na čas v daném dni. Liší-li se naformátovaný výsledek
	 * od textu, přepíše se jím obsah dokumentu.
	 *
	 * @param textIn validovaný text.
	 * @param date datum, ke kterému se čas připojí.
	 *
	 * @return kalendář s časem, nebo <I>null</I> při neplatném textu.
	 */
	private Calendar validateTextToTime(final String textIn, final Calendar date) {
		
		if (LOG.isDebugEnabled()) {
			LOG.debug("Validate Text");
		}
		
		// These substrings rely on the text having the 5-char mask length.
		final String hourStr = textIn.substring(HH_POS, HH_POS + HH_LEN).trim();
		final String minuteStr = textIn.substring(MM_POS, MM_POS + MM_LEN).trim();
		
		if (LOG.isDebugEnabled()) {
			LOG.debug("Hour: '" + hourStr + "', Month: '" + minuteStr + "'");
		}
		
		int hour;
		try {
			hour = Integer.parseInt(hourStr);
			// "24" is accepted as midnight.
			if (hour == 24) {
				hour = 0;
			}
			if ((hour < 0) || (hour > 23)) {
				return null;
			}
		} catch (NumberFormatException e) {
			LOG.debug("NumberFormatException: " + e.getMessage() );
			return null;
		}
		
		int minute;
		try {
			minute = Integer.parseInt(minuteStr);
			if ((minute < 0) || (minute > 59)) {
				return null;
			}
		} catch (NumberFormatException e) {
			LOG.debug("NumberFormatException: " + e.getMessage() );
			return null;
		}
		
		LOG.debug("Validation successful: Hour=" + hour + " Minute=" + minute);
		
		final Calendar retCal = mergeTimeToDate(date, hour, minute, 0);
		
		try {
			SimpleDateFormat s = new SimpleDateFormat(pattern);
			final String textOut = s.format(retCal.getTime());
			// The document is rewritten when the formatted time does not end with the input, e.g.
			// " 9:05" becomes "09:05" and "24:00" becomes "00:00".
			if (! textOut.endsWith(textIn)) {
				super.remove(0, getLength());
				super.insertString(0, textOut, null);
			}
			return retCal;
		} catch (BadLocationException e) {
			LOG.error("BadLocationException: " + e.getMessage() );
			return null;
		}
	}

	/**
	 * Spustí test komponent.
	 *
	 * @param args parametry příkazové řádky.
	 */
	public static void main(String[] args) {
		WSUISwingUtil.testComponents();
	}

} // konec class WSTimeDocument
