package cz.talretro.util;

import java.text.Collator;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.RuleBasedCollator;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.RegExUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utilitní metody pro práci s řetězci nad StringUtils.
 */
public final class WSStringUtils {

    private static final Logger LOG = LoggerFactory.getLogger(WSStringUtils.class);

    public static final String NEDELITELNA_MEZERA = "\u00A0";

    private static final Pattern PATTERN_URL_REGEX = Pattern
            .compile("(www\\.|https?://)([a-zA-Z0-9-._~!$&'()*+,;=:@]+\\.)+[a-zA-Z0-9-._~!$&'()*+,;=:@]{2,63}([/][a-zA-Z0-9-._~!$&'()*+,;=:@/]*)?([?][a-zA-Z0-9-._~!$&'()*+,;=:@/?]*)?([#][a-zA-Z0-9-._~!$&'()*+,;=:@/?]*)?(?<![.,();!])");

    /**
     * In these rules "<" starts a new primary letter, ";" adds an accent variant and "," a case
     * variant of the same letter. So Č, Ř, Š and Ž sort as letters of their own after C, R, S and
     * Z, while Á or Ě only break ties with A or E. "CH" is a contraction sorted between H and I.
     * Space comes first, then letters, then digits, then punctuation and symbols. Whitespace
     * outside quotes is ignored by the rule parser, so pieces joined without a space still parse.
     */
    private static final String RULES = "< \' \' " + "< A,a;Á,á;À,à;Â,â;Ä,ä;Ą,ą " + "< B,b " + "< C,c;Ç,ç " + "< Č,č " + "< D,d;Ď,ď " + "< E,e;É,é;È,è;Ê,ê;Ě,ě"
            + "< F,f " + "< G,g " + "< H,h " + "< CH,Ch,cH,ch " + "< I,i;Í,í " + "< J,j " + "< K,k " + "< L,l;Ľ,ľ;Ł,ł "
            + "< M,m " + "< N,n;Ň,ň" + "< O,o;Ó,ó;Ô,ô;Ö,ö " + "< P,p " + "< Q,q " + "< R,r;Ŕ,ŕ " + "< Ř,ř " + "< S,s " + "< Š,š "
            + "< T,t;Ť,ť" + "< U,u;Ú,ú;Ů,ů;Ü,ü " + "< V,v " + "< W,w " + "< X,x " + "< Y,y;Ý,ý " + "< Z,z;Ż,ż " + "< Ž,ž" + "< 0 "
            + "< 1 " + "< 2 " + "< 3 " + "< 4 " + "< 5 " + "< 6 " + "< 7 " + "< 8 " + "< 9" + "< '.' < ',' < ';' < '?' < '¿' < '!' < '¡' < ':' < '\"' < ''' < '«' < '»'"
            + "< '-' < '|' < '/' < '\\' < '(' < ')' < '[' < ']' < '<' < '>' < '{' < '}'"
            + "< '&' < '¢' < '£' < '¤' < '¥' < '§' < '©' < '®' < '%' < '‰' < '$'" + "< '=' < '+' < '×' < '*' < '÷' < '~'";

    /**
     * Vrátí hodnotu parametru {@code host} ze zadaného URI, nebo null, pokud v něm není.
     *
     * @param uri
     * @return
     */
    public static String parseHost(final String uri) {
        try {
            // Takes the text after the first "host=" up to the next "&". If "host=" is absent, or
            // ends the string so split drops the empty trailing part, index 1 does not exist and
            // null is returned. "x?host=&y=1" gives "". Only the index error is caught, so a null
            // uri throws NullPointerException.
            return uri.split("host=")[1].split("&")[0];
        } catch (IndexOutOfBoundsException ignored) {
            return null;
        }
    }

    // Pořadí: A–Ž ; 0–9 ; ostatní
    public static class CzechComparator implements Comparator<String> {

        private final RuleBasedCollator comparator;

        public CzechComparator() throws ParseException {
            // RULES are parsed on every construction, and a syntax error in them surfaces here as
            // ParseException.
            comparator = new RuleBasedCollator(RULES);
        }

        public int compare(String s1, String s2) {
            return comparator.compare(s1, s2);
        }
    }

    private WSStringUtils() {
        // do nothing
    }

    /**
     * Vrátí <i>Comparator<code>&lt;</code>String<code>&gt;</code></i>
     * pracující podle lokalizace aplikace.
     *
     * @return
     */
    public static Comparator<String> getComparator() {
        return getComparator(Locale.getDefault());
    }

    /**
     * Vrátí <i>Comparator<code>&lt;</code>String<code>&gt;</code></i> podle
     * zadané lokalizace.
     *
     * @param locale
     * @return
     */
    public static Comparator<String> getComparator(Locale locale) {
        // Only the language is checked, so every Czech locale, whatever its country, gets the
        // custom rules. If they fail to parse, the error is logged and the platform collator for
        // the locale is used. A null locale throws NullPointerException.
        if ("cs".equals(locale.getLanguage())) {
            try {
                return new CzechComparator();
            } catch (ParseException e) {
                LOG.error(e.getMessage(), e);
            }
        }
        final Collator coll = Collator.getInstance(locale);
        return new Comparator<String>() {
            public int compare(String s1, String s2) {
                return coll.compare(s1, s2);
            }
        };
    }

    /**
     * Vypusť všechny bílé znaky v řetězci včetně mezer. Implementováno nad
     * <code>StringUtils.deleteWhitespace</code>, ale navíc akceptujeme i
     * nedělitelnou mezeru (\u00A0). <p/>
     * 
     * {@code
       StringUtils.deleteWhitespace(null)         = null
       StringUtils.deleteWhitespace("")           = ""
       StringUtils.deleteWhitespace("foo bar")    = "foobar"
     * }
     *
     * @param s
     *            the String to delete whitespace from, may be null
     * @return the String without whitespaces, <code>null</code> if null String
     *         input
     */
    public static String deleteWhitespace(String s) {
        if (s == null) {
            return null;
        }
        // StringUtils.isBlank counts only Character.isWhitespace characters, which excludes the
        // non-breaking space. A string made only of non-breaking spaces passes this check and is
        // emptied by the next replacement.
        if (StringUtils.isBlank(s)) {
            return "";
        }
        // smaž i nedělitelné mezery
        s = s.replaceAll(NEDELITELNA_MEZERA, "");
        // nech zbytek odrobit StringUtils
        s = StringUtils.deleteWhitespace(s);
        return s;
    }

    /**
     * Vytvoří HTML ekvivalent v daném textu. Nejprve nahradí zlomy řádků ('\n')
     * pomocí tagů <code>&lt;br&gt;</code>.
     * 
     * @param s
     * @return
     */
    public static String transformToHtml(String s) {
        // The tags are added only when missing, so already wrapped text is not wrapped twice. The
        // check is case-sensitive. A null s throws NullPointerException in replaceNewLineWithHtml.
        s = replaceNewLineWithHtml(s);
        return StringUtils.appendIfMissing(StringUtils.prependIfMissing(s, "<html>"), "</html>");
    }

    public static String makeLinksHtmlHref(String s) {
        StringBuffer sb = new StringBuffer();
        Matcher matcher = PATTERN_URL_REGEX.matcher(s);
        while (matcher.find()) {
            String url = matcher.group(0);
            String href = makeHref(url, url);
            // appendReplacement treats "$" and backslash as group references and escapes. URLs may
            // contain "$", so the replacement is quoted.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(href));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Vrátí kopii řetězce s oříznutými bílými znaky a hodnotami \u00A0 z obou
     * konců. Prázdný řetězec transformuj na "", null vrací null.
     * 
     * @param s
     * @return
     */
    public static String trim(String s) {
        if (s == null) {
            return null;
        }

        if (StringUtils.isBlank(s)) {
            return "";
        }

        // nedělitelné mezery nahraď běžnou mezerou, aby se daly oříznout
        s = s.replaceAll(NEDELITELNA_MEZERA, " ");

        // nech nás, ať se zbavíme běžného tabu/whitespace
        s = StringUtils.trim(s);

        return s;
    }

    public static String trimToNull(final String str) {
        return StringUtils.trimToNull(str);
    }

    public static String trimToEmpty(final String str) {
        return StringUtils.trimToEmpty(str);
    }

    /**
     * Trims {@code str}. If there is in fact anything in {@code str} then it's returned, otherwise
     * {@code default_} is returned.
     *
     * @param str
     *            String to process
     * @return trimmed {@code str} or {@code default_}
     */
    public static String trimToDefault(final String str, final String default_) {
        return WSUtils.defaultIfNull(StringUtils.trimToNull(str), default_);
    }

    public static boolean isEmpty(final String str) {
        return StringUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(final String str) {
        return StringUtils.isNotEmpty(str);
    }

    public static boolean isBlank(final String str) {
        return StringUtils.isBlank(str);
    }

    public static boolean isNotBlank(final String str) {
        return StringUtils.isNotBlank(str);
    }

    public static String defaultIfBlank(final String str, final String defaultStr) {
        return WSStringUtils.isNotBlank(str) ? str : defaultStr;
    }

    /**
     * Ze všech zadaných řetězců vyhledá první (v pořadí jednak zadání, jednak jednotlivých
     * prvků v poli <code>stringArray</code>) neprázdný řetězec. Řetězec by měl nabývat nenulové délky a
     * neměl by být složen výhradně tvořen bílými znaky. Pokud se takový řetězec nenajde, vrací se
     * řetězec nulové délky <code>""</code> (nikoliv <code>null</code>!).
     *
     * @param stringArray
     * @see WSStringUtils#isNotBlank(String)
     * @return
     */
    public static String getFirstNotBlank(final String... stringArray) {
        // A null element is skipped like a blank one. If none qualifies the result is "", never
        // null.
        return Stream.of(stringArray).filter(WSStringUtils::isNotBlank).findFirst().orElse("");
    }

    /**
     * Split and trim - rozdělí řetězec podle separatoru a ořízne jednotlivé části.
     * 
     *
     * @param str
     * @param separator
     * @return pole splitů || null
     */
    public static String[] splitAndTrim(final String str, final String separator) {
        return splitAndTrim(str, separator, 0);
    }

    public static String[] splitAndTrimNoBlanks(final String str, final String separator) {
        return splitAndTrim(str, separator, 0, true);
    }

    public static List<String> split(final String str, final String separator) {
        // StringUtils.split treats separator as a set of characters and merges adjacent ones, so
        // no empty tokens appear. A null str gives an empty list. Arrays.asList returns a
        // fixed-size list.
        return Arrays.asList(StringUtils.split(WSUtils.defaultIfNull(str, ""), separator));
    }

    /**
     * 
     * Split and trim - rozdělí řetězec podle separatoru a ořízne jednotlivé části. Pokud počet částí neodpovídá
     * <code>expectedCount</code> (je-li kladné), vrací null.
     * 
     *
     * @param str
     * @param separator
     * @param expectedCount
     * @return pole splitů || null
     */
    public static String[] splitAndTrim(final String str, final String separator, final int expectedCount) {
        return splitAndTrim(str, separator, expectedCount, false);
    }

    /**
     * 
     * Split, trim and optionally skip blanks - rozdělí řetězec podle separatoru, ořízne jednotlivé části a případně
     * vynechá prázdné. Pokud počet výsledných částí neodpovídá <code>expectedCount</code> (je-li kladné), vrací null.
     *
     * @param str
     * @param separator
     * @param expectedCount
     * @param skipBlankTokens
     * @return pole splitů || null
     */
    private static String[] splitAndTrim(final String str, final String separator, final int expectedCount, final boolean skipBlankTokens) {
        if (str == null) {
            return null;
        }
        // String.split keeps everything after the last allowed separator in the final token, so
        // asking for one more token than expected makes any surplus visible. With expectedCount 3,
        // "a,b,c,d" yields four tokens and the count check returns null, while a limit of 3 would
        // hide the surplus inside "c,d". A limit of 0 drops trailing empty tokens, so "a,b," gives
        // two.
        final int limit = expectedCount <= 0 ? 0 : expectedCount + 1; // pokud bys chtěl 3 tokeny -> limit musí byt 4
        // The separator is a regular expression, so characters such as "." or "|" must be escaped.
        // Blank input trims to "" and splits into one empty token, which survives unless blank
        // tokens are skipped.
        final String[] tokens = WSStringUtils.trim(str).split(separator, limit);
        int results = 0; // ukazatel přidání nové položky výsledků; zároveň přesná velikost výsledků <= tokens.length
        for (int i = 0; i < tokens.length; i++) {
            final String trimmedVal = WSStringUtils.trim(tokens[i]);
            if (!skipBlankTokens || !trimmedVal.isEmpty()) {
                // Kept tokens are compacted to the front of the same array. results never exceeds
                // i, so no unread token is overwritten.
                tokens[results++] = trimmedVal;
            }
        }
        // With skipBlankTokens the count is checked after blanks are dropped, so "a,,b" with
        // expectedCount 2 passes.
        if (expectedCount > 0 && expectedCount != results) {
            return null; // nevyhovuje očekávanému počtu položek
        }
        // Copies only the filled prefix, because the tail of tokens still holds old values.
        return ArrayUtils.subarray(tokens, 0, results);
    }

    /**
     * Provede uložení kapitálky na každé slovo. Slova jsou identifikována podle mezer.
     * 
     * @param str
     * @return
     */
    public static String capitalize(final String str) {
        if (str == null) {
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        // Splits on single spaces and appends the words with no separator, so "hello world" gives
        // "HelloWorld". Repeated spaces produce empty parts, which are skipped.
        for (String s : str.split(" ")) {
            if (s.isEmpty()) {
                continue;
            }
            sb.append(Character.toUpperCase(s.charAt(0))).append(s.substring(1));
        }
        return sb.toString();
    }

    /**
     * Převede první znak řetězce na velké písmeno.
     * 
     * @param str
     * @return
     */
    public static String firstCapital(final String str) {
        // Blank input, null included, is returned unchanged.
        if (StringUtils.isBlank(str)) {
            return str;
        }
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    /**
     * Provede přidání tečky na konec věty <code>text</code>. Přidání se provede jen, není-li
     * platná koncovka typu . ? ! Pokud je text null, vrací null.
     * 
     * @param text
     * @return
     */
    public static String terminateSentenceIfNeeded(String text) {
        if (text == null) {
            return null;
        }
        // Adds a dot only when the trimmed text ends with something other than ".", "?" or "!".
        // "Hi" gives "Hi.", "Hi?" is unchanged, and blank text becomes "".
        return text.trim().replaceFirst("([^.?!])$", "$1.");
    }

    /**
     * Pokud je na konci textu <code>text</code> tečka / otazník / vykřičník, provede jejich vynechání.
     * 
     * @param text
     * @return
     */
    public static String removeLastPunctuationIfNeeded(String text) {
        if (text == null) {
            return null;
        }
        // Removes one mark only: "Hi?!" gives "Hi?". The text is trimmed either way.
        return text.trim().replaceFirst("((.)*)([.?!])$", "$1");
    }

    /**
     * Pole náhrad speciálních znaků za některé znaky z 7bit ASCII
     */
    private static final String[][] SPECIAL_CHARACTER_REPLACEMENTS = {
            {"ß",  "ss"},
            {"ẞ",  "SS"},

            {"œ",  "oe"},
            {"Œ",  "OE"},

            {"æ",  "ae"},
            {"Æ",  "AE"},

            {"ø",  "o"},
            {"Ø",  "O"},

            {"å",  "a"},
            {"Å",  "A"},

            {"ł",  "l"},
            {"Ł",  "L"},

            {"đ",  "d"},
            {"Đ",  "D"},

            {"ð",  "d"},
            {"Ð",  "D"},

            {"ı",  "i"}
    };

    /**
     * Nahradí speciální znaky v řetězci z {@link WSStringUtils#SPECIAL_CHARACTER_REPLACEMENTS}.
     *
     * @param text  Uvažovaný řetězec.
     * @return      Vstupní řetězec s náhradami.
     */
    public static String replaceSpecialCharacters(final String text) {
        if (text == null) {
            return null;
        }

        String normalizedText = text;
        for (final String[] sub : SPECIAL_CHARACTER_REPLACEMENTS) {
            normalizedText = normalizedText.replace(sub[0], sub[1]);
        }
        return normalizedText;
    }

    /**
     * Zařídí odstranění diakritiky a dalších speciálních znaků ze vstupního řetězce.
     * <p>
     * Transformuje řetězec do formy NFKD, což převede řetězec na touhle pěknou podobu:<br>
     * <code>é -> e&#94;''</code><br>
     * Poté je možné odstranit z řetězce všechny znaky typu {@link Character.UnicodeBlock#COMBINING_DIACRITICAL_MARKS}.
     *
     * @param text  Normalizovaný řetězec. V případě, že je vstup {@code null}, vrácen je také {@code null}.
     */
    public static String removeDiacritics(final String text) {
        if (text == null) {
            return null;
        }

        String normalizedText = text;

        // Hlavní normalizace
        normalizedText = Normalizer.normalize(normalizedText, Normalizer.Form.NFKD);
        normalizedText = normalizedText.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");

        // Substituce některých speciálních znaků
        normalizedText = replaceSpecialCharacters(normalizedText);

        return normalizedText;
    }

    /**
     * Odstraní z textu takové znaky, které nejsou povolené ve znakové sadě pro Swiss ISO 20022.
     * 
     * @param text vstupní text (může být null)
     * @return
     */
    public static String normalizeToSwissUtf(final String text) {
        if (text == null) {
            return null;
        }
        final StringBuilder sb =  new StringBuilder(text.length());
        // Iterating by code point keeps a surrogate pair together, so a character outside the
        // Basic Multilingual Plane is dropped whole.
        text.codePoints()
                .filter(WSStringUtils::isValidSwissIso20022)
                .forEach(codePoint -> sb.appendCodePoint(codePoint));

        return sb.toString();
    }

    private static boolean isValidSwissIso20022(int codePoint) {
        // Accepted ranges are printable ASCII 0x20–0x7E, 0xA0–0x17F, 0x218–0x21B and the single
        // code point 0x20AC. Tabs, line breaks and other control characters fall outside these
        // ranges and are removed, not replaced.
        return    (32 <= codePoint && codePoint <= 126) || (160 <= codePoint && codePoint <= 255) || (256 <= codePoint && codePoint <= 383)
                || (536 <= codePoint && codePoint <= 539) || 8364 == codePoint;
    }
    private static final Pattern SIMPLE_L2_TYPE_LINE_BREAKS_PATTERN = Pattern.compile("\\R");
    /**
     * Sanitizuje vstupní text pro položku typu {@code Simple (L2)}.
     *
     * @param line  Sanitizovaný vstup.
     * @return      Sanitizovaný vstup, pro který platí:
     *
     * <ul>
     *     <li>Žádné zlomy řádků.</li>
     *     <li>Bez leading / trailing whitespacu.</li>
     * </ul>
     */
    public static String sanitizeForSimpleL2Type(final String line) {
        if (line == null) {
            return null;
        }

        // \R matches "\r\n" as one break, so CRLF becomes a single space, but "a\n\nb" still
        // becomes "a  b". strip removes only Character.isWhitespace characters, so a leading or
        // trailing non-breaking space stays.
        return SIMPLE_L2_TYPE_LINE_BREAKS_PATTERN.matcher(line).replaceAll(" ").strip();
    }

    /**
     * Zkonvertuje text do tvaru, kde jsou povoleny jen ASCII znaky (0..127),
     * tedy znaky, které jsou dostupné na běžné klávesnici či systémech, který podporují jen ASCII.
     * 
     * @param text text pro konverzi, může být null
     * @return ASCII konverze vstupního textu, nebo null
     */
    public static String normalizeToAscii(final String text) {
        if (text == null) {
            return null;
        }
        
        String normalizedText = text;

        // Substituce některých speciálních znaků
        normalizedText = replaceSpecialCharacters(normalizedText);

        // Hlavní normalizace
        return Normalizer.normalize(normalizedText, Normalizer.Form.NFKD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .replaceAll("[^\\p{ASCII}]", " ")
                .replaceAll("\\s+", " ");
    }

    /**
     * Znaky nepovolené ve jméně souboru.
     */
    private static final Pattern FILENAME_INVALID_CHARS_PATTERN = Pattern.compile("[^\\p{IsLatin}0-9_-]+");
    private static final Pattern FILENAME_EDGE_CHARS_PATTERN = Pattern.compile("^[_-]+|[_-]+$");

    /**
     * Zařídí "očištění" vstupního textu aby mohl být použit jako jméno souboru.
     * <p>
     * Souvislé úseky znaků, které nejsou písmeny latinky, číslicemi, {@code _} ani {@code -}, budou nahrazeny
     * znakem {@code _}. Znaky {@code _} a {@code -} na začátku a na konci budou odstraněny.
     *
     * @param filename  Jméno souboru.
     * @return          Sanitizované jméno souboru.
     */
    public static String sanitizeForFilename(final String filename) {
        if (filename == null) {
            return null;
        }

        // \p{IsLatin} is the whole Latin script, so accented letters such as "á" are kept. "zpráva
        // (kopie).pdf" becomes "zpráva_kopie_pdf". Input with no allowed character, such as "***",
        // ends as "".
        String modifiedFilename = FILENAME_INVALID_CHARS_PATTERN.matcher(filename).replaceAll("_");
        modifiedFilename = FILENAME_EDGE_CHARS_PATTERN.matcher(modifiedFilename).replaceAll("");

        return modifiedFilename;
    }

    /**
     * Check if a CharSequence starts with any of the provided case-sensitive prefixes.
     *
     * <pre>
     * StringUtils.startsWithAny(null, null)      = false
     * StringUtils.startsWithAny(null, new String[] {"abc"})  = false
     * StringUtils.startsWithAny("abcxyz", null)     = false
     * StringUtils.startsWithAny("abcxyz", new String[] {""}) = true
     * StringUtils.startsWithAny("abcxyz", new String[] {"abc"}) = true
     * StringUtils.startsWithAny("abcxyz", new String[] {"ABCX"}) = false
     * StringUtils.startsWithAny("abcxyz", new String[] {"XYZ", "ABC"}) = false
     * </pre>
     * 
     * 
     * 
     * @param str
     *            the CharSequence to check, may be null
     * @param prefix
     *            the CharSequence to find, may be empty or null
     * @return <code>true</code> if the CharSequence starts with any of the the prefixes, case-sensitive
     */
    public static boolean startsWithAny(final CharSequence str, final CharSequence... prefix) {
        return StringUtils.startsWithAny(str, prefix);
    }

    /**
     * Performs the same job as {@link String#startsWith(String)} but for binary.
     *
     * @param data
     *            the array of binary data to be checked - one or more bytes.
     * @param prefixBytes
     *            the prefix binary - one or more bytes.
     * @return <code>true</code> if the prefix binary data starts with exactly the same sequence of bytes as they are
     *         in {@code data}.
     */
    public static boolean startsWith(final byte[] data, final byte[] prefixBytes) {
        // An empty prefix always matches. Null arrays throw NullPointerException.
        if (data.length < prefixBytes.length) {
            return false;
        }

        for (int i = 0; i < prefixBytes.length; i++) {
            if (data[i] != prefixBytes[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Odstraní z řetězce všechny zvolené podřetězce.
     * 
     * @param str
     * @param remove
     * @return
     */
    public static String remove(final String str, final String remove) {
        return StringUtils.remove(str, remove);
    }

    /**
     * Odstraní ze začátku řetězce podřetězec. Pokud řetězec nezačíná daným podřetězcem, nemění se.
     * 
     * @param str
     * @param remove
     * @return
     */
    public static String removeStart(final String str, final String remove) {
        return StringUtils.removeStart(str, remove);
    }

    /**
     * Odstraní z konce řetězce podřetězec. Pokud řetězec nekončí daným podřetězcem, nemění se.
     * 
     * @param str
     * @param remove
     * @return
     */
    public static String removeEnd(final String str, final String remove) {
        return StringUtils.removeEnd(str, remove);
    }

    public static boolean endsWith(final CharSequence str, final CharSequence suffix) {
        return StringUtils.endsWith(str, suffix);
    }

    /**
     * Vrátí část řetězce za prvním výskytem hraničního podřetězce.
     * 
     * @param str
     * @param separator
     * @return
     */
    public static String substringAfter(final String str, final String separator) {
        return StringUtils.substringAfter(str, separator);
    }

    /**
     * Vrátí část řetězce za posledním výskytem hraničního podřetězce.
     * 
     * @param str
     * @return
     */
    public static String substringAfterLast(final String str, final String separator) {
        return StringUtils.substringAfterLast(str, separator);
    }

    /**
     * Vrátí část řetězce před prvním výskytem hraničního podřetězce.
     * 
     * @param str
     * @param separator
     * @return
     */
    public static String substringBefore(final String str, final String separator) {
        return StringUtils.substringBefore(str, separator);
    }

    /**
     * Vrátí část řetězce před posledním výskytem hraničního podřetězce.
     * 
     * @param str
     * @return
     */
    public static String substringBeforeLast(final String str, final String separator) {
        return StringUtils.substringBeforeLast(str, separator);
    }

    /**
     * Nahradí HTML tagy pro nový řádek znakem '\n'.
     * 
     * @param s
     * @return
     */
    public static String replaceHtmlNewLine(final String s) {
        // Only lowercase <br> and <p> tags without attributes match. "<BR>" and "</p>" are left
        // for removeHtml to strip as ordinary tags, without a line break.
        return s != null ? s.replaceAll("\\<br\\s*/?>", "\n").replaceAll("\\<p\\s*/?>", "\n") : s;
    }

    /**
     * Nahradí text pro nový řádek '\n' pomocí HTML tagů &lt;br&gt;.
     * 
     * @param s
     * @return
     */
    public static String replaceTextNewLineForHtml(final String s) {
        return StringUtils.replace(s, "\n", "<br>");
    }

    /**
     * Nahradí zlomy řádků ('\n') pomocí tagu <code>&lt;br&gt;</code>.
     * 
     * @param s
     * @return
     */
    public static String replaceNewLineWithHtml(final String s) {
        // A null s throws NullPointerException, unlike replaceTextNewLineForHtml, which returns
        // null.
        return s.replace("\n", "<br>");
    }

    /**
     * Odstraní HTML tagy.
     * 
     * @param s
     * @return
     */
    public static String removeHtml(final String s) {
        // Line-break tags are turned into "\n" before stripping, so they leave a break instead of
        // vanishing. The reluctant ".*?" removes each tag separately. Because "." does not match a
        // line break, a tag spanning lines is kept. Null input returns null.
        return RegExUtils.replaceAll(replaceHtmlNewLine(s), "\\<.*?>", "");
    }

    /**
     * Odstraní HTML tagy a řádkování. Při odřádkování dává místo konce řádku mezeru.
     * 
     * @param s
     * @return
     */
    public static String removeHtmlAndLineBreaks(final String s) {
        // Runs of whitespace, including the spaces just added, collapse to one: "a<br><br>b" gives
        // "a b".
        return removeHtml(s).replace("\n", " ").replaceAll("\\s{2,}", " ");
    }

    /**
     * Vrátí HTML odkaz.
     * 
     * @param s
     * @param text
     * @return
     */
    public static String makeHref(final String s, final String text) {
        return "<a href=\"" + s + "\">" + text + "</a>";
    }

    /**
     * Nahradí znaky řetězce velkými písmeny.
     * 
     * @param str
     * @return
     */
    public static String toUpperCase(final String str) {
        return StringUtils.upperCase(str);
    }

    /**
     * Nahradí znaky řetězce malými písmeny.
     * 
     * @param str
     * @return
     */
    public static String toLowerCase(final String str) {
        return StringUtils.lowerCase(str);
    }

    public static String escapeCsv(final String text, final String separator, final Integer maxLen) {
        if (text == null) {
            return text;
        }
        String result = text;
        boolean uzavritDoUvozovek = false;
        if (text.contains("\"")) {
            result = result.replaceAll("\"", "\"\"");
            uzavritDoUvozovek = true;
        }
        if (text.contains(separator) || text.contains("\r") || text.contains("\n")) {
            uzavritDoUvozovek = true;
        }
        // The length limit is applied after quotes are doubled and before the enclosing quotes are
        // added, so a quoted result can be maxLen + 2 long. The need for quoting is decided on the
        // original text: a"b becomes "a""b".
        if (maxLen != null && result.length() > maxLen) {
            result = result.substring(0, maxLen);
            final int trailingQuotes = result.length() - StringUtils.stripEnd(result, "\"").length();
            if (trailingQuotes % 2 == 1) {
                result = result.substring(0, result.length() - 1);
            }
        }
        if (uzavritDoUvozovek) {
            result = "\"" + result + "\"";
        }
        return result;
    }

    /**
     * Vráti String kde všetky nevypísateľne znaky sú zamenené unicode znakom. Nevypísateľný znak je napríklad znak nového riadku, znak tabulátoru, atď
     * 
     * @param s
     * @return
     */
    public static String escapeNonprintableAsUnicode(final String s) {
        if (s == null) {
            return null;
        }

        // \p{C} covers control, format, private-use, unassigned and surrogate code units. Each
        // char is tested alone, so a supplementary character is written as two escapes. A tab
        // becomes a backslash followed by "u0009", and the hex digits are lowercase.
        Pattern nonPrintable = Pattern.compile("\\p{C}");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            CharSequence cs = s.subSequence(i, i + 1);
            Matcher m = nonPrintable.matcher(cs);
            if (m.matches()) {
                sb.append(String.format("\\u%04x", (int) cs.charAt(0)));
            } else {
                sb.append(cs);
            }
        }
        return sb.toString();
    }

    public static String escapeXml(final String text) {
        return StringEscapeUtils.escapeXml10(text);
    }

    /**
     * Provede escape textového řetězce pro HTML. Viz {@link org.apache.commons.text.StringEscapeUtils#escapeHtml4(String)}.
     * 
     * @param text
     * @return
     */
    public static String escapeHtml(final String text) {
        return org.apache.commons.text.StringEscapeUtils.escapeHtml4(text);
    }

    /**
     * Provede doplnění řetězce na danou délku zprava.
     * Pokud je řetězec delší než požadovaná délka, tak je ufiknut na požadovanou délku.
     * 
     * @param s
     * @param size
     * @param padStr
     * @return
     */
    public static String formatLeft(String s, final int size, final String padStr) {
        if (s == null) {
            s = "";
        }

        // Truncation keeps the leading characters. formatLeft("abcdef", 4, " ") gives "abcd" and
        // formatLeft("ab", 4, "*") gives "ab**". A null or empty padStr pads with spaces, as
        // StringUtils does.
        s = StringUtils.left(s, size);
        s = StringUtils.rightPad(s, size, padStr);

        return s;
    }

    /**
     * Provede doplnění řetězce na danou délku zleva.
     * Pokud je řetězec delší než požadovaná délka, tak je ufiknut na požadovanou délku.
     * 
     * @param s
     * @param size
     * @param padStr
     * @return
     */
    public static String formatRight(String s, final int size, final String padStr) {
        if (s == null) {
            s = "";
        }

        // Also truncates from the right: formatRight("12345", 3, "0") gives "123", not "345".
        // formatRight("7", 3, "0") gives "007".
        s = StringUtils.left(s, size);
        s = StringUtils.leftPad(s, size, padStr);

        return s;
    }

    /**
     * Z textu odstraní nebo nahradí nepovolené znaky pro název tagů v XML.
     * 
     * @param tagName
     * @return
     */
    public static String convertToXmlTagName(final String tagName) {
        if (tagName == null) {
            return tagName;
        }

        String result = tagName;
        // Spaces and slashes become dashes and runs of dashes shrink to one, then everything from
        // the first comma is cut. "Cena bez DPH, Kč" gives "Cena-bez-DPH", and a comma at the
        // start gives "".
        result = result.replace(" ", "-");
        result = result.replace("/", "-");
        result = result.replaceAll("(\\-+)", "-"); // více pomlček za sebou na jednu
        int pos = result.indexOf(',');
        if (pos != -1) {
            result = result.substring(0, pos);
        }

        return result;
    }

    /**
     * Vrátí řetězec, obsahující spojená data ze zadaných argumentů, oddělená
     * řetězcem <code>separator</code>.
     * 
     * @param elements
     * @param separator
     * @return
     */
    public static String join(final Collection<?> elements, final String separator) {
        return StringUtils.join(elements, separator);
    }

    public static String join(final Object[] array, final String separator) {
        return StringUtils.join(array, separator);
    }

    /**
     *
     * Joins the stream's elements into a <code>String</code> using the separator.
     * <p>Same as {@link StringUtils#join(Object[], String)} just works for Streams.</p>
     * 
     * 
     * @param stream
     *          the stream of objects to join together
     * @param separator
     *          the separator character to use, null treated as ""
     * @return the joined String
     *
     */
    public static String join(final Stream stream, final String separator) {
        return StringUtils.join(stream.toArray(), separator);
    }

    /**
     * 
     * Spojuje neprázdné elementy
     *
     * @param separator
     *          the separator character to use, <code>null</code> treated as <code>""</code>
     * @param elements
     *          joins non-empty elements, may be null
     * @return the joined String, empty string if elements are null
     *
     */
    public static String joinNotEmpty(final String separator, final String... elements) {
        if (elements == null) {
            return "";
        }
        // Only null and "" elements are dropped, so "  " is kept. A null array gives "".
        return join(Stream.of(elements).filter(StringUtils::isNotEmpty), separator);
    }

    /**
     * Vrátí řetězec ve tvaru použitelném jako <i>machine name</i>, t.j. řetězec ve tvaru
     * vhodném pro identifikátory, jména (ve smyslu XML), atd.
     * 
     * @param str
     * @return
     */
    public static String machineName(final String str) {
        if (str == null) {
            return null;
        }

        // NFD splits off accents, then every non-ASCII character is dropped entirely rather than
        // replaced. Lowercasing uses the default locale.
        final String strNorm = Normalizer.normalize(str.trim(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase();

        StringBuilder outputStr = new StringBuilder();
        // Each remaining character that is not a letter or digit becomes its own "_", so runs are
        // not merged: "Účet č. 1" gives "ucet_c__1".
        for (int i = 0; i < strNorm.length(); i++) {
            char znak = strNorm.charAt(i);
            if (Character.isLetterOrDigit(znak)) {
                outputStr.append(znak);
            } else {
                outputStr.append("_");
            }
        }
        return outputStr.toString();
    }

    /**
     * Ořízne řetězec na zadanou délku. V případě, že je vstupní délka kratší nebo rovna požadované, vrací řetězec
     * nezměněný.
     * 
     * @param str
     * @param count
     * @return
     */
    public static String cut(final String str, final int count) {
        // The text is trimmed both before and after cutting, so the result can be shorter than
        // count: cut("  abc def ", 4) gives "abc". StringUtils.substring counts a negative end
        // from the back, so a negative count removes characters from the end.
        return StringUtils.trim(StringUtils.substring(StringUtils.trim(str), 0, count));
    }

    /**
     * Ořízne <i>zleva</i> řetězec na zadanou délku: ořízne tedy prvních <code>length-count</code> znaků. Pokud délka
     * řetězce nepřesahuje zadanou délku, nic neořezává (analogie {@link #cut(String,int)} ).
     * 
     * @param str
     * @param count
     * @return
     */
    public static String cutLeft(final String str, final int count) {
        String result = StringUtils.trim(str);
        // Keeps the last count characters: cutLeft("123456", 4) gives "3456". A negative count
        // leaves the trimmed text as it is.
        if (count >= 0 && result != null && result.length() > count) {
            return StringUtils.trim(StringUtils.substring(result, result.length() - count, result.length()));
        }
        return result;
    }

    /**
     * Vrátí zadaný řetězec zopakovaný požadovaný počet <i>repeat</i>-krát.
     * 
     * @param str
     * @param repeat
     * @return
     */
    public static String repeat(final String str, final int repeat) {
        return StringUtils.repeat(str, repeat);
    }

    /**
     * Provede zkrácení řetězce <code>str</code> na maximální délku <code>maxWidth</code>. Pokud je to třeba, zkrátí
     * řetězec zprava a přidá na zkráceném textu suffix <code>...</code>.
     * 
     * @param str
     * @param maxWidth
     * @return
     */
    public static String abbreviate(final String str, final int maxWidth) {
        if (maxWidth < 0) {
            return str;
        }
        // StringUtils.abbreviate rejects widths below 4 with IllegalArgumentException, because the
        // "..." suffix uses three of them. Narrower widths are therefore cut without a suffix.
        // abbreviate("abcdefgh", 6) gives "abc...".
        if (maxWidth < 4) {
            return StringUtils.substring(str, 0, maxWidth);
        }
        return StringUtils.abbreviate(str, maxWidth);
    }

    public static String prependIfMissing(final String str, final CharSequence prefix, final CharSequence... prefixes) {
        return StringUtils.prependIfMissing(str, prefix, prefixes);
    }

    /**
     * Pripoj prefix na zacatek trimovaneho stringu.
     * @see #prependIfMissing(String str, CharSequence prefix, CharSequence...prefixes).
     *
     * @param str
     * @param prefix
     * @param prefixes
     * @return
     */
    public static String prependIfMissingTrimmed(final String str, final CharSequence prefix, final CharSequence... prefixes) {
        // A blank str becomes null here, and prependIfMissing returns null for null, so blank
        // input yields null rather than the prefix alone.
        return StringUtils.prependIfMissing(trimToNull(str), prefix, prefixes);
    }

    public static String appendIfMissing(final String str, final CharSequence suffix, final CharSequence... suffixes) {
        return StringUtils.appendIfMissing(str, suffix, suffixes);
    }

    public static String replacePattern(final String source, final String regex, final String replacement) {
        return StringUtils.replacePattern(source, regex, replacement);
    }

    public static String replace(final String text, final String searchString, final String replacement) {
        return StringUtils.replace(text, searchString, replacement);
    }

    public static String stripLeadingZeroes(final String str) {
        // Every leading zero is stripped: "0012" gives "12" and "000" gives "".
        return StringUtils.stripStart(str, "0");
    }

    public static String normalizeSpace(final String str) {
        return StringUtils.normalizeSpace(str);
    }

    public static boolean equals(final CharSequence cs1, final CharSequence cs2) {
        return StringUtils.equals(cs1, cs2);
    }

    public static boolean equalsIgnoreCase(final CharSequence cs1, final CharSequence cs2) {
        return StringUtils.equalsIgnoreCase(cs1, cs2);
    }

    public static String getObdobiString(final Integer rok, final Integer mesic, final Integer ctvrtleti) {
        // Months 1 to 9 are padded to two digits, and a month of 0 or null switches to quarter
        // form. For a year Y the results look like "Y03", "Y12", or "YQ2" for quarter 2. A null
        // year or quarter is printed as "null".
        return "" + rok + (mesic == null || mesic == 0 ? "Q" + ctvrtleti : mesic >= 10 ? mesic : "0" + mesic);
    }

    /**
     * Odstraní z řetězce kódy zpráv a značky.
     * 
     * @param input
     * @return
     */
    public static String removeMessageCodes(final String input) {
        return WSTranslationUtil.removeMessageCodesAndMarkers(input);
    }

    /**
     * Nahradí nový řádek tagem <code>&lt;br&gt;</code>.
     * 
     * @param input
     * @return
     */
    public static String replaceNewlinesWithBr(final String input) {
        if (input == null) {
            return null;
        }
        // "\r\n" is tried first, so a CRLF pair yields one <br>, while each lone "\r" or "\n"
        // yields its own.
        return input.replaceAll("(\r\n|\n|\r)", "<br>");
    }

    /**
     * Odstraní z řetězce všechny znaky, kromě písmen A-Z či a-z.
     * 
     * @param input
     * @return
     */
    public static String extractLetters(final String input) {
        if (input == null) {
            return null;
        }
        // Accented letters are removed too: "Čaj1" gives "aj".
        return input.replaceAll("[^A-Za-z]", "");
    }

    /**
     * Odstraní z řetězce všechny znaky, kromě číslic (0-9).
     * 
     * @param input
     * @return
     */
    public static String extractDigits(final String input) {
        if (input == null) {
            return null;
        }
        // Without flags, \D is everything except 0–9, so digits of other scripts are removed as
        // well.
        return input.replaceAll("\\D", "");
    }

    /**
     * Převede konce řádků CRLF a CR na LF.
     * 
     * @param value (may be null)
     * @return null v případě vstupu null, pouze LF v opačném případě
     */
    public static String normalizeLineEndings(final String value) {
        if (value == null) {
            return null;
        }
        // CRLF is handled before a lone CR. The other order would turn each CRLF into two line
        // feeds.
        return value.replace("\r\n", "\n").replace("\r", "\n");
    }
}
