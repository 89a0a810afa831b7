package cz.talretro.uiswing.text;

import java.awt.Toolkit;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dokument pro textová pole provádějící převod vkládaného řetězce na
 * velká či malá písmena a omezující délku textu v dokumentu.<BR>
 * Délkou se rozumí buď běžná délka řetězce (v případě příznaku <I>
 * bCalcLengthInBytes</I> nastaveného na <I>false</I>), tedy počet znaků řetězce,
 * nebo (pro znakovou sadu UTF-8) délka, kde se každý znak s kódem větším
 * než 0xFF počítá jako dva.
 */
public class WSTextDocument extends PlainDocument {
	//~ Static Fields -------------------------------------------------------------------------------------------------------------------
	
	private static final Logger LOG = LoggerFactory.getLogger(WSTextDocument.class);
	
	/**
	 * Název znakové sady UTF-8.
	 */
	public static final String UTF_8 = "UTF-8";
	
	/**
	 * Výchozí hodnota určující, zda se při omezení maximální délky
	 * řetězce započítává vícebajtové kódování znaků.
	 */
	public static final boolean DEFAULT_CALC_LENGTH_IN_BYTES = false;
	
	/**
	 * Převod prováděný na vkládaném textu před ověřením maximální délky
	 * a uložením do dokumentu.
	 */
	public static enum TEXT_CONVERSION { NONE, UPPER_CASE, LOWER_CASE };

	//~ Instance Fields -------------------------------------------------------------------------------------------------------------

	/**
	 * Indikuje, zda se při omezení maximální délky dokumentu započítává
	 * (<I>true</I>) nebo nezapočítává (<I>false</I>) délka kódování znaků.
	 */
	private boolean bCalcLengthInBytes;

	/**
	 * Znakové kódování (jméno znakové sady) používané při výpočtu délky řetězce
	 * v případě příznaku <I>bCalcLengthInBytes</I>.&nbsp;Výchozí nastavení
	 * je UTF-8.
	 */
	private String charsetName;

	/**
	 * Maximální povolená délka řetězce v dokumentu.
	 */
	private int maxLength;

	/**
	 * Převody prováděné na vkládaném textu před ověřením maximální délky
	 * a uložením do dokumentu.
	 */
	private Set<TEXT_CONVERSION> conversions;	

	//~ Methods -----------------------------------------------------------------------------------------------------------

	/**
	 * Konstruktor. Nastaví neomezenou maximální povolenou délku,
	 * bez převodu velikosti písmen, <I>calcLengthInBytes</I> je
	 * nastaven na <I>false</I> a znaková sada je UTF-8.
	 */
	public WSTextDocument() {
		// A negative limit means no length limit. NONE is ignored by the conversion loop in
		// insertString, so this set requests no case change.
		this(-1, new HashSet<TEXT_CONVERSION>(Arrays.asList(TEXT_CONVERSION.NONE)));
	} // konstruktor

	/**
	 * Konstruktor. Nastaví daný limit maximální povolené délky textu
	 * v dokumentu, bez převodu velikosti písmen, <I>calcLengthInBytes</I>
	 * je nastaven na <I>false</I> a znaková sada je UTF-8.
	 *
	 * @param  maxLen  maximální délka řetězce v dokumentu,
	 * pozn: hodnota menší než 0 znamená, že délka řetězce v dokumentu
	 * není omezena.
	 */
	public WSTextDocument(final int maxLen) {
		this(maxLen, new HashSet<TEXT_CONVERSION>(Arrays.asList(TEXT_CONVERSION.NONE)));
	} // konstruktor

	/**
	 * Konstruktor. Nastaví daný limit maximální povolené délky textu a převody
	 * prováděné na vkládaném textu, <I>calcLengthInBytes</I> je nastaven
	 * na <I>false</I> a znaková sada je UTF-8.
	 *
	 * @param  maxLen  Limit maximální povolené délky textu.
	 * @param  conv Převody prováděné na vkládaném textu.
	 */
	public WSTextDocument(final int maxLen, final HashSet<TEXT_CONVERSION> conv) {
		super();
		this.maxLength = maxLen;
		// The caller's set is stored as is, so setUpperCase and setLowerCase later change that
		// same set object.
		this.conversions = conv;
		this.charsetName = UTF_8;
		this.bCalcLengthInBytes = DEFAULT_CALC_LENGTH_IN_BYTES;
	} // konstruktor

	/**
	 * Konstruktor. Nastaví daný limit maximální povolené délky textu a převody
	 * prováděné na vkládaném textu, <I>calcLengthInBytes</I> je nastaven
	 * na <I>false</I> a znaková sada je UTF-8.
	 *
	 * @param  maxLen  Limit maximální povolené délky textu.
	 * @param  conv Převody prováděné na vkládaném textu.
	 */
	public WSTextDocument(final int maxLen, final TEXT_CONVERSION... conv) {
		// With no arguments the set is empty, which behaves like NONE.
		this(maxLen, new HashSet<TEXT_CONVERSION>(Arrays.asList(conv)));
	} // konstruktor

	/**
	 * Vrací <I>true</I>, pokud se při výpočtu délky řetězce pro omezení
	 * maximální povolené délky dokumentu započítává také kódování znaků.
	 *
	 * @return  hodnota příznaku <I>calcLengthInBytes</I>
	 *
	 * @see  WSTextDocument#setCalcLengthInBytes
	 */
	public boolean isCalcLengthInBytes() {
		return bCalcLengthInBytes;
	} // metoda

	/**
	 * Zapíná / vypíná započítání kódování znaků při výpočtu délky řetězce
	 * pro omezení maximální povolené délky dokumentu.
	 *
	 * @param  bEnc <I>true</I> pro započítání kódování znaků
	 *
	 * @see  WSTextDocument#isCalcLengthInBytes
	 */
	public void setCalcLengthInBytes(final boolean bEnc) {
		bCalcLengthInBytes = bEnc;
	} // metoda

	/**
	 * Vrací znakové kódování (jméno znakové sady) používané pro výpočet délky
	 * řetězce.
	 *
	 * @return  jméno znakové sady
	 *
	 * @see  #setCharset(String)
	 */
	public String getCharset() {
		return charsetName;
	} // metoda

	/**
	 * Nastavuje znakové kódování (jméno znakové sady) používané pro výpočet délky
	 * řetězce. Znaková sada musí být podporována JVM.
	 *
	 * @param  charsetName jméno znakové sady
	 *
	 * @throws  java.nio.charset.UnsupportedCharsetException  JVM nepodporuje
	 *          dané znakové kódování.
	 * @see  #getCharset()
	 */
	public void setCharset(final String charsetName) {
		// The returned Charset is discarded. The call only makes an unknown or unsupported name
		// throw before the field is changed, so the old charset stays on failure.
		Charset.forName(charsetName);
		this.charsetName = charsetName;
	} // metoda
        
	/**
	 * Vrací limit maximální povolené délky textu v dokumentu.
	 *
	 * @return maximální délka řetězce v dokumentu,
	 * pozn: hodnota menší než 0 znamená, že délka řetězce v dokumentu
	 * není omezena.
	 */
	public int getMaximumLength() {
		return maxLength;
	} 
        
	/**
	 * Nastavuje limit maximální povolené délky textu v dokumentu.
	 *
	 * @param maxLength maximální délka řetězce v dokumentu,
	 * pozn: hodnota menší než 0 znamená, že délka řetězce v dokumentu
	 * není omezena.
	 *
	 * @see  WSTextDocument#getMaximumLength
	 */
	public void setMaximumLength(final int maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * Zapíná / vypíná převod vkládaného textu na velká písmena.
	 *
	 * @param userUpperCase <I>true</I> pro zapnutí převodu
	 */
	public void setUpperCase(final boolean userUpperCase) {
		if (userUpperCase) {
			conversions.add(TEXT_CONVERSION.UPPER_CASE);
		} else {
			conversions.remove(TEXT_CONVERSION.UPPER_CASE);
		}
	} // metoda

	/**
	 * Zapíná / vypíná převod vkládaného textu na malá písmena.
	 *
	 * @param lowerCase <I>true</I> pro zapnutí převodu
	 */
	public void setLowerCase(final boolean lowerCase) {
		if (lowerCase) {
			conversions.add(TEXT_CONVERSION.LOWER_CASE);
		} else {
			conversions.remove(TEXT_CONVERSION.LOWER_CASE);
		}
	} // metoda

	/**
	 * Vypočítá délku zadaného řetězce podle hodnot příznaků a vlastností.
	 *
	 * @param  str vstupní řetězec
	 *
	 * @return  délka <I>str</I> odpovídající hodnotám příznaků a vlastností.
	 */
	private int calcLength(final String str) {

		LOG.info("Str='" + str + "'");

		int length = str.length();
		
		// Extra units are counted only when the name is exactly "UTF-8"; any other charset falls
		// back to the plain char count. For example "ab€" gives 3 chars, and '€' (0x20AC) adds
		// one, so the length is 4.
		if (bCalcLengthInBytes && UTF_8.equals(charsetName)) {
			for (char ch : str.toCharArray() ) {
				if (ch > 0xFF) {	// znaky mimo jeden bajt se počítají jako dva
					length++;
				}
			}
		} 

		LOG.info("StrLen='" + length + "'");

		return length;		
	} // metoda

	/**
	 * Vrací začátek vstupního řetězce, jehož délka (počítaná stejně
	 * jako v <I>calcLength</I>) nepřesahuje <I>roundedLen</I>.
	 *
	 * @param  origStr původní vstupní řetězec.
	 * @param  roundedLen povolená délka výsledku.
	 * @return  začátek vstupního řetězce, při nekladné délce prázdný řetězec.
	 */
	private String makeSubString(final String origStr,
			int roundedLen) {

		String retStr = "";
		
		// A zero or negative budget yields an empty string, which insertString turns into a beep.
		if (roundedLen > 0) {
			
			if (bCalcLengthInBytes) {			

				if (UTF_8.equals(charsetName)) {
					
					StringBuilder sb = new StringBuilder();
					
					for (char ch : origStr.toCharArray() ) {
						// The costs mirror calcLength: 1 below 0x100, otherwise 2. Copying stops
						// at the first char that does not fit. For example, "a€b" with budget 2
						// keeps "a", because '€' needs 2 and only 1 is left.
						if (ch < 0x100) {
							if (roundedLen < 1) {
								break;
							}
							sb.append(ch);
							roundedLen--;
						} else {
							if (roundedLen < 2) {
								break;
							}
							sb.append(ch);
							roundedLen -= 2;
						}
					}
					retStr = sb.toString();
				} else {
					// Without UTF-8 byte counting, calcLength equals str.length(), so roundedLen
					// is below the string length here and substring stays in range.
					retStr = origStr.substring(0, roundedLen);
				}
				
			} else {
				retStr = origStr.substring(0, roundedLen);
			}
		}
	
		return retStr;
	} // metoda

	/**
	 * Vloží řetězec <I>str</I> po převodu velikosti písmen do dokumentu
	 * na zadanou pozici. Překročila-li by se maximální délka, vloží se jen
	 * začátek řetězce; nezbude-li nic, ozve se pípnutí.
	 *
	 * @param  offset pozice v dokumentu, kam bude řetězec vložen
	 * @param  str vkládaný řetězec
	 * @param  attr atributy vkládaného textu
	 *
	 * @throws BadLocationException neplatná pozice v dokumentu
	 *
	 * @see javax.swing.text.Document#insertString(int, String,
	 * javax.swing.text.AttributeSet)
	 */
	@Override
	public void insertString(final int offset, String str, final AttributeSet attr)
			throws BadLocationException {
		
		LOG.debug("Insert string = '" + str + "'");
		
		// Null or empty input leaves the document unchanged, with no beep.
		if ( (str != null) && (str.length() != 0) ) {
			
			// Conversions are applied in HashSet iteration order. If both UPPER_CASE and
			// LOWER_CASE are set, whichever comes last decides the result.
			for (TEXT_CONVERSION conv : conversions) {
			switch (conv) {
				case UPPER_CASE:
					str = str.toUpperCase();
					break;
				case LOWER_CASE:
					str = str.toLowerCase();
					break;
				}
			} // for
			
			if (maxLength >= 0) {
				
				// The whole current text is measured regardless of offset, because inserted text
				// is added to it and replaces nothing.
				String curText = this.getText(0, getLength());
				int curLength = calcLength(curText);
				int insStrLength = calcLength(str);
				
				// For example, with maxLength 10, current length 8 and inserted "abcd" (4), the
				// budget is 2 and "ab" is inserted.
				if ( (curLength + insStrLength) >  maxLength) {
					str = makeSubString(str, maxLength - curLength);
					if (LOG.isDebugEnabled()) {
						LOG.debug(" - Moc velk\u00fd! Zkr\u00e1ceno na '" + str + "'");
					}
					// Nothing fitted, so the insert is refused rather than passing an empty string
					// on.
					if (str.length() == 0) {
						Toolkit.getDefaultToolkit().beep();
						return;
					}
				}
			} 
			
			super.insertString(offset, str, attr);
		}
				
	} // metoda

} // konec třídy WSTextDocument
