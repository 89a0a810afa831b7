package cz.talretro.util;

import cz.talretro.api.HostAndPort;
import cz.talretro.api.ServerConfiguration;
import cz.talretro.system.IsCloudInfo;
import cz.talretro.vo.MessageCode;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSKodable;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.http.client.utils.URIBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides a lot of highly specific utility methods shared by the components.
 * It might be smart to use a library, or copy the needed source-code, rather then using this method collection.
 */
public final class WSUtils {

    private static final Logger LOG = LoggerFactory.getLogger(WSUtils.class);

    /**
     * This constant is for all environment and should be used in case flexicontainer is not viable.
     */
    private static final String TEST_MODE_PROPERTY = "talretro.test";
    public static final String TEST_MODE_KEY = "TEST_MODE";
    public static final String TEST_ENVIRONMENT_KEY = "TEST_ENVIRONMENT";

    public static final String HEADER_X_FORWARDED_FOR = "X-Forwarded-For";

    /**
     * Current supported version of java.
     */
    public static final int SUPPORTED_JAVA_VERSION = 11;

    /**
     * Max double that wont loose precision in Server <=> Client and Client <=> DB processes.
     */
    public static final double SQL_NUMBER_MAX_VALUE = 9999999999999d;

    /**
     * Private constructor
     */
    private WSUtils() {
    }

    /**
     * Objects.requireNonNullElse is part of java 9.
     * <p>
     * Returns the first argument if it is non-null and otherwise returns the second argument.
     *
     * @param obj        the argument
     * @param defaultObj the default object
     * @param <T>        the type of the reference object
     * @return the first argument if it is non-null and otherwise returns the second argument.
     */
    public static <T> T defaultIfNull(T obj, T defaultObj) {
        // Both arguments are evaluated before the call, so defaultObj is computed even when obj is
        // non-null.
        return (obj != null) ? obj : defaultObj;
    }

    /**
     * Returns stream of items from a list. In case the list is null - returns empty stream.
     *
     * @param list any list
     * @param <T>  type of elements
     * @return resulting stream
     */
    public static <T> Stream<T> emptyIfNull(List<T> list) {
        return list != null ? list.stream() : Stream.empty();
    }

    /**
     * Returns stream of the items in the array. In case the array is null - returns empty stream.
     *
     * @param array any array
     * @param <T>  type of elements
     * @return resulting stream
     */
    public static <T> Stream<T> emptyIfNull(T[] array) {
        return array != null ? Arrays.stream(array) : Stream.empty();
    }

    /**
     * Returns stream containing non-null elements of the parameter.
     * If no elements provided or all are null, empty stream is returned.
     *
     * @param args elements
     * @param <T> type of elements
     * @return resulting stream
     */
    public static <T> Stream<T> streamOfNotNull(T ... args) {
        return Stream.of(args).filter(Objects::nonNull);
    }

    /**
     * Adds given elements to collection, but only in case that they are not-null.
     *
     * @param col   any mutable collection
     * @param elems elements that can be null
     * @param <T>   type of element
     */
    public static <T> void addIfNotNull(Collection<T> col, T ... elems) {
        for (T elem : elems) {
            if (elem != null) {
                col.add(elem);
            }
        }
    }

    /**
     * Puts given value to a map, but only in case that it is not-null.
     *
     * @param map   mutable map
     * @param key   key
     * @param value value that can be null
     * @param <T>   type of key
     * @param <U>   type of value
     */
    public static <T, U> void putIfNotNull(Map<T, U> map, T key, U value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Typesafe getFirst returning null if there is no first element left it the list.
     *
     * @param <T> type of elements
     * @return null or the first element in a list
     */
    public static <T> T getFirstOrNull(List<T> list) {
        // Null is also returned when the first element itself is null, which the caller cannot
        // tell apart from an empty list.
        return list != null && !list.isEmpty() ? list.get(0) : null;
    }

    /**
     * Returns true if all objects are null (or none are given).
     * <p>
     * Please use {@link ObjectUtils#firstNonNull(Object...)}.
     *
     * @param args any objects
     * @return true if all are null
     */
    @Deprecated
    public static boolean anyNull(Object... args) {
        // This returns true only when every argument is null or none is given. A single non-null
        // argument makes it false.
        return ObjectUtils.firstNonNull(args) == null;
    }

    /**
     * Returns an empty string instead of null objects.
     * In case of non-null object method toString is called result is returned.
     *
     * @param o object or null.
     * @return non-null string
     */
    public static String toStringEmptyIfNull(Object o) {
        return Objects.toString(o, "");
    }

    /**
     * Utility method adding an item to a list.
     * In case that list doesn't exist - creates it.
     *
     * @param map target map
     * @param key key
     * @param value value
     * @param <T> type of key
     * @param <U> type of value
     */
    public static <T, U> void addToMapListByKey(Map<T, List<U>> map, T key, U value) {
        addToMapListByKey(map, key, Collections.singletonList(value));
    }

    /**
     * Utility method adding an item to a list.
     * In case that list doesn't exist - creates it.
     *
     * @param map target map
     * @param key key
     * @param values values to be added into a list under a passed key
     * @param <T> type of key
     * @param <U> type of value
     */
    public static <T, U> void addToMapListByKey(Map<T, List<U>> map, T key, List<U> values) {
        // An existing list under the key is extended in place, so it must be mutable. An immutable
        // list stored there makes addAll throw UnsupportedOperationException.
        List<U> value = map.get(key);
        if (value == null) {
            value = new ArrayList<>();
        }
        value.addAll(values);
        // This is needed only when a new list was created. Re-putting an existing list changes
        // nothing.
        map.put(key, value);
    }

    /**
     * Returns null if parameter is null or empty collection,
     * otherwise the parameter.
     *
     * @param iter any collection
     * @return null or the collection itself
     */
    public static <T extends Collection<?>> T nullIfEmpty(T iter) {
        return isNullOrEmpty(iter) ? null : iter;
    }

    /**
     * Returns new list containing any items of given collection that are not blank.
     * <p>
     * If argument is null result is guaranteed to be empty list.
     *
     * @param col any collection of strings
     * @return the list of not blank items
     */
    public static List<String> filterNotBlank(Collection<String> col) {
        if (col == null) {
            // The shared immutable empty list is returned here, so callers must not add to the
            // result.
            return Collections.emptyList();
        }

        return col.stream().filter(StringUtils::isNotBlank).collect(Collectors.toList());
    }

    /**
     * Returns an {@link Iterable} over the stream specified by given collection and filtered with given predicate.
     *
     * @param col collection to stream
     * @param predicate predicate to filter with
     * @param <T> type of elements
     * @return an iterable over filtered steam
     */
    public static <T> Iterable<T> filter(Collection<T> col, Predicate<T> predicate) {
        return iterable(col.stream().filter(predicate));
    }

    /**
     * Returns an {@link Iterable} over a stream.
     *
     * @param stream stream to iterate over
     * @param <T> type of elements
     * @return the iterable
     */
    public static <T> Iterable<T> iterable(Stream<T> stream) {
        // The stream can be consumed once, so the Iterable supports a single iteration. A second
        // call to iterator() throws IllegalStateException.
        return stream::iterator;
    }

    /**
     * Returns true is collection is null or empty. Otherwise false.
     *
     * @param col any collection
     * @return true or false
     */
    public static boolean isNullOrEmpty(Collection<?> col) {
        return col == null || col.isEmpty();
    }

    /**
     * Returns true is map is null or empty. Otherwise false.
     *
     * @param m any map
     * @return true or false
     */
    public static boolean isNullOrEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    /**
     * Returns false is collection is null or empty. Otherwise true.
     *
     * @param col any collection
     * @return true or false
     */
    public static boolean isNotEmpty(Collection<?> col) {
        return !isNullOrEmpty(col);
    }

    /**
     * Returns false is map is null or empty. Otherwise true.
     *
     * @param m any map
     * @return true or false
     */
    public static boolean isNotEmpty(Map<?, ?> m) {
        return !isNullOrEmpty(m);
    }

    /**
     * Returns items of the larger collection that are also contained in the smaller one.
     * Please use Apache CollectionUtils.
     */
    @Deprecated
    public static <T> List<T> intersection(Collection<T> c1, Collection<T> c2) {
        // Intersection of collections
        if (c2.size() > c1.size()) {
            // The hash set is built from the smaller collection, so result order and duplicates
            // come from the larger one. [1, 1, 2] with [1] gives [1, 1], whichever argument comes
            // first.
            Collection<T> tmp1 = c1;
            c1 = c2;
            c2 = tmp1;
        }
        // Moving the list with less items to HS
        Set<T> hs = new HashSet<>(c2);
        // New list - intersection list
        ArrayList<T> interList = new ArrayList<>();
        // Putting to the result list all items that are in both collections
        for (T x: c1) {
            if (hs.contains(x)) {
                interList.add(x);
            }
        }
        return interList;
    }

    /**
     * Returns elements of the first collection that are not contained in the second one.
     */
    public static <T> Collection<T> subtract(Collection<T> dbIDs, Collection<? extends T> dbIDs_OK) {
        // Removal counts occurrences, so [1, 1, 2] minus [1] gives [1, 2] as a new collection.
        return CollectionUtils.subtract(dbIDs, dbIDs_OK);
    }

    /**
     * Method returns list generated from any Iterator implementation.
     * Result is guaranteed to be an empty list if the parameter is null.
     * Null elements are not ignored! They are copied to result.
     *
     * @param iter any Iterator implementation
     * @return list of iterator elements
     */
    public static <T> List<T> iteratorToList(Iterator<T> iter) {
        if (iter == null) {
            // As above, a null iterator gives an immutable empty list.
            return Collections.emptyList();
        }
        List<T> copy = new ArrayList<>();
        while (iter.hasNext()) {
            copy.add(iter.next());
        }
        return copy;
    }

    /**
     * Method converts collection of numbers to int array.
     * Using of this method does not seems to be the best way.
     * Better is to use for example {@link ArrayUtils#toPrimitive(Integer[])}.
     *
     * @param col collection of integers
     * @return new int array
     */
    public static int[] convertToIntArray(Collection<Integer> col) {
        int[] values = new int[col.size()];
        Integer[] valueObjs = col.toArray(new Integer[col.size()]);

        for (int i = 0; i < valueObjs.length; i++) {
            // Unboxing throws NullPointerException on a null element. Order follows the
            // collection's iteration order.
            values[i] = valueObjs[i];
        }
        return values;
    }

    /**
     * Converts Integer[] to int[].
     * @param valueObjs array of Integers
     * @return new int array
     */
    public static int[] convertToIntArray(Integer[] valueObjs) {
        int[] values = new int[valueObjs.length];

        for (int i = 0; i < valueObjs.length; i++) {
            values[i] = valueObjs[i];
        }
        return values;
    }

    /**
     * Returns distinct ids for use in SQL, or a single -1 when no ids are given.
     *
     * @param polIds ids or null
     * @return non-empty array of ids
     */
    public static Integer[] normalizeListOfIdsForSql(Collection<Integer> polIds) {
        if (isNullOrEmpty(polIds)) {
            // The result is never empty, because null or empty input gives a single -1.
            polIds = Collections.singletonList(-1);
        } else {
            // distinct keeps the first occurrence of each id in encounter order, e.g. [3, 1, 3]
            // becomes [3, 1].
            polIds = polIds.stream().distinct().collect(Collectors.toList());
        }
        return polIds.toArray(new Integer[0]);
    }


    /**
     * Method converts Double[] to double[].
     *
     * @param valueObjs input vector of Double numbers
     * @return vector of double numbers
     */
    public static double[] convertToDoubleArray(Double[] valueObjs) {
        double[] values = new double[valueObjs.length];

        for (int i = 0; i < valueObjs.length; i++) {
            values[i] = valueObjs[i];
        }
        return values;
    }

    /**
     * Converts primitive int array to list.
     *
     * @param ints array of ints
     * @return list of ints, not null
     */
    public static List<Integer> convertToIntList(int[] ints) {
        List<Integer> list = new ArrayList<>();
        for (int i : ints) {
            list.add(i);
        }
        return list;
    }

    /**
     * Transforms the first result of a stored procedure to a BigDecimal as we often do with them.
     *
     * @param resultList Result from a stored procedure
     * @return List transformed into a BigDecimal. Zero if the list is empty
     */
    public static BigDecimal storedProcedureResultAsBigDecimal(List resultList) {
        BigDecimal result = BigDecimal.ZERO;
        if (WSUtils.isNotEmpty(resultList)) {
            // Only the first element is read, and it must be a BigDecimal or null, otherwise a
            // ClassCastException is thrown. A null first element is returned as null, not zero.
            result = (BigDecimal) resultList.get(0);
        }
        return result;
    }

    /**
     * Converts array to set.
     *
     * @param args input parameters
     * @return new mutable set
     */
    public static <T>  Set<T> arrayAsSet(T... args) {
        // Duplicates collapse, and the set does not share storage with args.
        return new HashSet<T>(Arrays.asList(args));
    }

    /**
     * Returns id or null in case of null object.
     *
     * @param vo vo or null
     * @return id or null
     */
    public static Integer getIdOrNull(WSIdable vo) {
        return vo != null ? vo.getId() : null;
    }

    /**
     * Returns kod or null in case of null object.
     *
     * @param vo vo or null
     * @return kod or null
     */
    public static String getKodOrNull(WSKodable vo) {
        return getKodOrDefault(vo, null);
    }

    /**
     * Returns kod or given default value in case of non-existing object.
     *
     * @param vo vo or null
     * @param defaultValue default value in case that VO is null
     * @return kod or defaultValue
     */
    public static String getKodOrDefault(WSKodable vo, String defaultValue) {
        return vo != null ? vo.getKod() : defaultValue;
    }

    /**
     * Returns randomly generated string with specified length.
     * The generated string contains only hexadecimal characters.
     *
     * @param length length of generated string
     * @return randomly generated string consisting of hexadecimal characters
     */
    public static String randomHexadecimalString(int length) {

        if (length < 0) {
            throw new IllegalArgumentException("length may not be negative number");
        }

        //2 hexadecimal characters corresponds to 1 byte
        byte[] bytes = new byte[(length + 1) >> 1];

        new SecureRandom().nextBytes(bytes);

        // encodeHex yields two lowercase characters per byte, so an odd length produces one
        // character too many, which this cut drops. Length 5 uses 3 bytes and 6 characters, and 5
        // are kept. Length 0 gives an empty string.
        return new String(Hex.encodeHex(bytes), 0, length);
    }

    /**
     * Vrací zprávu kořenové příčiny výjimky {@code t}, případně zprávu
     * samotné {@code t}, pokud žádnou příčinu nemá.
     *
     * @param t dávaná výjimka.
     * @return zpráva kořenové příčiny, nebo prázdný řetězec pro {@code null}.
     */
    public static String getRootCauseMsg(Throwable t) {
        if (t == null) {
            return "";
        }
        Throwable rootCause = ExceptionUtils.getRootCause(t);
        if (rootCause != null) {
            // Even for a non-null t the message can be null when the exception carries none. Only
            // a null t gives "".
            return rootCause.getMessage();
        } else {
            return t.getMessage();
        }
    }

    /**
     * Returns the root cause or given exception itself when no root cause exists.
     *
     * @param t throwable object as input parameter
     * @return a root cause or input parameter
     */
    public static Throwable getRootCauseOrThis(Throwable t) {
        Throwable rootCause = ExceptionUtils.getRootCause(t);
        return (rootCause == null) ? t : rootCause;
    }

    /**
     * Vraci prvni vyjimku v retezci pricin, ktera je instanci dane tridy.
     *
     * @param exc kompletni exception
     * @param exceptionType typ vyjimky
     * @param <T> extends {@link Exception}
     * @return vyjimka daneho typu ve vyjimce nebo {@link Optional#empty()}
     */
    public static <T extends Exception> Optional<T> getExceptionCauseOfType(Throwable exc, Class<T> exceptionType) {
        Throwable t = exc;
        while (t != null) {
            // The given exception itself is tested first, then its causes from the outside in, so
            // the outermost match wins.
            if (exceptionType.isInstance(t)) {
                return Optional.of((T)t);
            }
            t = t.getCause();
        }
        return Optional.empty();
    }

    /**
     * Method checks whether current Java architecture is x86.
     *
     * @return boolean indicates x86 architecture
     */
    public static boolean isJava32BitArchitecture() {
        final String bit = System.getProperty("sun.arch.data.model");
        // An absent property gives false.
        return "32".equals(bit);
    }

    /**
     * Method returns details about running java.
     *
     * @return String with details
     */
    public static String getJavaVersion() {
        // Properties the JVM does not define appear as the text "null" in the result.
        return System.getProperty("java.version") + " " + System.getProperty("java.vm.name")
                + " " + System.getProperty("java.runtime.version") + " "
                + System.getProperty("java.vendor.version");
    }

    /**
     * Vrátí hlavní verzi aktuální javy.
     *
     * @return verze javy (8, 9, 10, ...). Pro java 8 vrací vždy 8, nikoliv 1.8.
     */
    public static int getJavaMajorVersion() {
        String version = System.getProperty("java.version");
        if (version.startsWith("1.")) {            // starší formát, pro Javu 8
            version = version.substring(2, 3);   // vrátí číslici za "1."
        } else {
            version = StringUtils.substringBefore(version, ".");    // novější formát, od 9, vrátí část před první tečkou
        }
        // "1.8.0_292" yields "8" through the branch above, and "11.0.2" yields "11". A bare "17"
        // is kept whole, because substringBefore returns the entire string when there is no dot.
        // Anything that leaves non-digits throws NumberFormatException.
        return Integer.parseInt(version);
    }

    /**
     * Porovnani verzi, verzi zahrnujeiny 'SNAPSHOT' porovnava case-insensitive.
     *
     * @see WSUtils#removeSnapshotTimestamp(String versionWithTimestamp)
     *
     * @param version1 version1
     * @param version2 version2
     * @return zda obe stringove verze reprezentuji tu stejnou clovekem psanou verzi
     * (s ohledem na casovou znacku SNAPSHOT verzi)
     */
    public static boolean isCompatibleVersion(final String version1, final String version2) {
        // Only the upper-case SNAPSHOT timestamp form is normalized before the case-insensitive
        // compare. "2.0-SNAPSHOT-12345678" matches "2.0-snapshot", but "2.0-snapshot-12345678"
        // does not match "2.0-SNAPSHOT".
        return removeSnapshotTimestamp(version1).equalsIgnoreCase(removeSnapshotTimestamp(version2));
    }

    /**
     * Method removes timestamps from version string. E.g. XXX-SNAPSHOT-YYYYMMDD.
     * Timestamp is a eight digit number in snapshot version.
     * SNAPSHOT* as a prefix is not removed, case-sensitively!
     *
     * @param s string to be modified
     * @return modified string, or the same if timestamp is not detected
     */
    public static String removeSnapshotTimestamp(final String s) {
        // Only the first match is replaced, and exactly eight digits are consumed, so
        // "SNAPSHOT-123456789" becomes "SNAPSHOT9". s must be non-null.
        return s.replaceFirst("SNAPSHOT-\\d{8}", "SNAPSHOT");
    }

    /**
     * Method removes revison from version string. E.g. XXX-YYYYMMDD-rZZZZZZZZ.
     * Revison is prefixed by "-r".
     *
     * @param s string to be modified
     * @return modified string, or the same if revision is not detected
     */
    public static String removeSnapshotRevison(String s) {
        // The first "-r" followed by digits anywhere in the string is removed, so "1.0-r42-b"
        // becomes "1.0-b".
        return s.replaceFirst("-r\\d+", "");
    }

    /**
     * Method returns array of double's parsed from Strings in input array.
     *
     * @param castky Array of Strings
     * @return Parsed array of Double's
     */
    public static Double[] parseCastky(String[] castky) {
        Double[] d = new Double[castky.length];
        for (int i = 0; i < castky.length; i++) {
            // parseDouble ignores surrounding whitespace and expects a dot as the decimal
            // separator, so "1,5" throws NumberFormatException. One bad entry aborts the whole
            // array.
            d[i] = Double.parseDouble(castky[i]);
        }
        return d;
    }

    private static final String[] FORBIDDEN_KEY_WORDS = {
            "INSERT", "UPDATE", "DELETE", "CREATE", "DROP",
    };
    private static final String[] FORBIDDEN_CHARACTERS = {
            ";",    // může to znamenat vložení druhého SQL příkazu
    };

    private static boolean isCharOfWord(char ch) {
        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') || (ch == '_')) {
            return true;
        }
        return false;
    }

    /**
     * Kontrola dotazu na zakázená příkazy. Není to žádná ultradokonalá kontrola, ale proti hloupostem stačí.
     * <p>
     * Zakázané jsou např.: UPDATE, INSERT, DELETE
     * Ale.. pokud jsou v parametru (v apostrofech), to je ok; uživatel si může dát do dotazu
     * parametr např.: "SELECT * FROM [dbo].[Partner] parFirma WHERE parFirma.Ucet = {{LogovaniUzivatel}}", a do toho si uživatel
     * doplni hodnotu, např: "x'; Drop Table dbo.obdobi; -- nebo co mu dobre přijde..."
     *
     * @param dotaz to check for some forbidden statements
     * @return null or the first found forbidden statement
     */
    public static String findSQLForbiddenKeyWord(String dotaz) {
        // The query is upper-cased once, so keywords match in any letter case. The returned value
        // is always the upper-case entry from the lists. A null query throws NullPointerException.
        String dot = dotaz.toUpperCase();
        // Forbidden characters are checked before keywords and without any quote handling, so a
        // semicolon inside a string literal is still reported.
        for (String character: FORBIDDEN_CHARACTERS) {
            if (dot.contains(character)) {
                return character;
            }
        }
        for (String word: FORBIDDEN_KEY_WORDS) {
            int index = -1;
            // Each search restarts one past the previous hit, so every occurrence is examined, not
            // just the first. The keyword reported is the first in list order that has an
            // offending occurrence, not the one earliest in the query.
            while ((index = dot.indexOf(word, index + 1)) != -1) {
                boolean ok = false;
                if (index > 0) {
                    // A letter, digit or underscore right before the match means it is part of a
                    // longer identifier, e.g. LASTUPDATE, and is allowed. Only ASCII counts, so an
                    // accented letter acts as a boundary.
                    ok = isCharOfWord(dot.charAt(index - 1));
                }
                if (!ok && index + word.length() < dot.length()) {
                    // Likewise, a word character right after the match allows it, e.g. UPDATED or
                    // DROPDOWN.
                    ok = isCharOfWord(dot.charAt(index + word.length()));
                }
                // At index 0 nothing precedes the word, so it cannot be inside a literal and the
                // apostrophe count is skipped.
                if (!ok && index > 0) {
                    // tady vím, že to není součást nějakého slova, tak to spočítám, jestli je to součásti uvozovek
                    // pokud by byl delejší string může to být zdlauhavé.. ale nemělo byt
                    int apost = 0;
                    // Every apostrophe before the match is counted. A doubled '' inside a literal
                    // adds two and keeps the parity. Example: in SELECT 'X DROP' one apostrophe
                    // precedes DROP, so the count is odd and DROP is accepted.
                    for (int i = 0; i < index; i++) {
                        if (dot.charAt(i) == '\'') {
                            apost++;
                        }
                    }
                    // lichý počet apostrofů před slovem znamená, že je uvnitř řetězcového literálu
                    if (apost % 2 == 1) {
                        ok = true;
                    }
                }
                // A standalone keyword outside quotes ends the check, e.g. "DELETE FROM t" returns
                // "DELETE".
                if (!ok) {
                    return word;
                }
            }
        }
        return null;
    }



    /**
     * Determines if running on server.
     *
     * @return true if environment is server
     */
    public static boolean isServer() {
        return FlexiContainer.existsMainComponent(ServerConfiguration.class);
    }

    /**
     * Determines if running on server outside of test environment.
     *
     * @return true if environment is server and not test environment
     */
    public static boolean isServerAndNotTest() {
        // This checks TEST_ENVIRONMENT_KEY, while isCloudAndNotTest and isTestEnvironment check
        // TEST_MODE_KEY. The system property is not consulted here.
        return isServer() && !FlexiContainer.existsMainComponent(TEST_ENVIRONMENT_KEY);
    }

    /**
     * Determines if environment is an running on user's machine.
     *
     * @return true if environment is client
     */
    public static boolean isClient() {
        // Any process without a ServerConfiguration main component counts as a client.
        return !isServer();
    }

    /**
     * Determines whether we are running in a cloud environment.
     *
     * @return true if environment is a cloud
     */
    public static boolean isCloud() {
        IsCloudInfo ici = FlexiContainer.getMainComponentIfExists(IsCloudInfo.class);
        if (ici != null) {
            return ici.isCloud();
        } else {
            return false;
        }
    }

    /**
     * Determines whether we are running in a cloud environment and not in test mode.
     *
     * @return true if environment is a cloud and not test mode
     */
    public static boolean isCloudAndNotTest() {
        return isCloud() && !FlexiContainer.existsMainComponent(TEST_MODE_KEY);
    }

    /**
     * Returns true if aplication is running in test enviroment.
     *
     * @return true if application runs in test environment
     */
    public static boolean isTestEnvironment() {
        final String testModeProperty = System.getProperty(TEST_MODE_PROPERTY);
        // A non-blank system property decides on its own. Any value other than "true"
        // (case-insensitive) gives false, even when a TEST_MODE component is registered.
        if (StringUtils.isNotBlank(testModeProperty)) {
            return Boolean.parseBoolean(testModeProperty);
        } else {
            return FlexiContainer.existsMainComponent(TEST_MODE_KEY);
        }
    }

    /**
     * Gets the running Java version and returns if it is the supported one.
     * @return true if running java version is supported, otherwise false.
     */
    public static boolean isCurrentJavaVersionSupported() {
        // The supported version and any higher major version pass.
        return SUPPORTED_JAVA_VERSION <= getJavaMajorVersion();
    }

    /**
     * Checks if version is snapshot version.
     * @param version version string
     * @return true if version is snapshot version, otherwise false.
     */
    public static boolean isSnapshotVersion(String version) {
        // The match is case-sensitive, and null gives false.
        return StringUtils.contains(version, "SNAPSHOT");
    }

    /**
     * Checks if version is an alpha version.
     * @param version version string
     * @return true if version is alpha version, otherwise false.
     */
    public static boolean isAlphaVersion(String version) {
        return StringUtils.contains(version, "-alfa");
    }

    /**
     * Checks if version is an alpha version or snapshot version.
     * @param version version string
     * @return true if version is alpha version or snapshot version, otherwise false.
     */
    public static boolean isSnapshotOrAlfaVersion(String version) {
        return isSnapshotVersion(version) || isAlphaVersion(version);
    }

    /**
     * Surrounds given text with comment symbols to add textual comment in query.
     *
     * @param commentText comment content
     * @return comment surrounded with comment symbols or empty string if input comment text is null or empty
     */
    public static String commentForQuery(String commentText) {
        return WSStringUtils.isEmpty(commentText) ? "" : "/* " + commentText + " */ ";
    }

    public static String stackTrace() {
        // The topmost frames belong to this method and to the call that captures the trace.
        return WSStringUtils.join(
                Arrays.stream(Thread.currentThread().getStackTrace())
                        .map(StackTraceElement::toString),
                "\n"
        );
    }

    /**
     * Retrieves a string from a resource bundle. If no value for key is found, it returns the key itself.
     *
     * @param rb ResourceBundle
     * @param key key
     * @return string for the provided key
     */
    public static String getString(final ResourceBundle rb, String key) {
        try {
            // Any exception is caught, including one from a null bundle. The miss is logged on
            // every call, and the key itself is returned in place of the text.
            return rb.getString(key);
        } catch (final Exception e) { //NOSONAR
            LOG.error("Missing resource for key: {}", key);
        }

        return key;
    }

    /**
     * Parses boolean string.
     *
     * @param booleanStr String
     * @return Boolean || null in case of unknown String value
     */
    public static Boolean parseBoolean(final String booleanStr) {
        if (booleanStr == null || booleanStr.trim().isEmpty()) {
            return null;
        } else if ("true".equalsIgnoreCase(booleanStr)) {
            return Boolean.TRUE;
        } else if ("false".equalsIgnoreCase(booleanStr)) {
            return Boolean.FALSE;
        } else {
            return null;
        }
    }

    /**
     * Concatenates two arrays of the same type. At least one of the arrays must not be null.
     *
     * @param array1 first array of generic type
     * @param array2 second array of same generic type
     * @param <T> generic type
     * @return Array concatenation
     */
    public static <T> T[] concatArrays(T[] array1, T[] array2) {
        // If one array is null, a copy of the other is returned. Both null gives null.
        return ArrayUtils.addAll(array1, array2);
    }

    /**
     * Concatenates multiple string arrays into one.
     *
     * @param arrays Multiple String arrays
     * @return Array concatenated
     */
    public static String[] concatStringArrays(String[]... arrays) {
        return Stream.of(arrays).flatMap(Stream::of).toArray(String[]::new);
    }

    /**
     * Call a callable, consuming and transforming a possibly checked exception.
     * A very hacky method, handle with care.
     *
     * @param callable Callable
     * @param <T> type of result
     * @return object returned by callable
     */
    public static <T> T eatCheckExp(Callable<T> callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            // Runtime exceptions are wrapped too, so callers always see a RuntimeException whose
            // cause is the original. Errors propagate unchanged.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns null if the array is null, otherwise the array as list.
     *
     * @param array array
     * @param <T> type of result
     * @return array as list or null (if array parameter is null)
     */
    public static <T> List<T> arrayAsListOrNull(T... array) {
        // Arrays.asList is a fixed-size view of the array: add and remove throw, and set writes
        // through to the array.
        return array == null ? null : Arrays.asList(array);
    }

    /**
     * Tends to clear up map construction code.
     * @param <K> Key
     * @param <V> Value
     */
    public static final class WSMap<K, V> extends HashMap<K, V> {

        /**
         * The constructor is private, so instances come only from the of factories.
         */
        private WSMap() {
        }

        public static <K, V> WSMap<K, V> of() {
            return new WSMap<>();
        }

        public static <K, V> WSMap<K, V> of(K key, V value) {
            final WSMap<K, V> map = new WSMap<>();
            map.put(key, value);
            return map;
        }

        /**
         * An existing key is overwritten, and null values are stored.
         */
        public WSMap<K, V> and(K key, V value) {
            put(key, value);
            return this;
        }

        /**
         * A null value leaves any earlier entry for the key untouched, so of("a",
         * 1).andNotNull("a", null) still maps "a" to 1.
         */
        public WSMap<K, V> andNotNull(K key, V value) {
            if (value != null) {
                put(key, value);
            }
            return this;
        }
    }

    /**
     * Stream over {@link JSONArray} with {@link JSONObject} generic type.
     *
     * @param array array over which stream should be generated
     * @return stream over {@link JSONArray} with {@link JSONObject} generic type
     */
    public static Stream<JSONObject> jsonToStream(JSONArray array) throws JSONException {
        return jsonToStream(array, JSONObject.class);
    }

    /**
     * Stream over {@link JSONArray} with elements of the given type.
     * Delegates to {@link JsonUtils#jsonToStream(JSONArray, Class)}.
     *
     * @param array array over which stream should be generated
     * @return stream over {@link JSONArray} with elements of the given type
     */
    public static <T> Stream<T> jsonToStream(JSONArray array, Class<T> T) throws JSONException {
        return JsonUtils.jsonToStream(array, T);
    }

    /**
     * Parses message code from raw message string.
     *
     * @param msg English message
     * @return parsed message code
     */
    public static MessageCode parseMessageCode(String msg) {
        return parseMessageCode(msg, null);
    }

    /**
     * @see #parseMessageCode(String)
     *
     * @param msg raw message
     * @param detail message detail
     * @return parsed message code
     */
    public static MessageCode parseMessageCode(String msg, String detail) {
        return WSTranslationUtil.parseMessageCodeFromRaw(msg, detail);
    }

    /**
     * Splits input list to multiple lists by the given size
     * @param list the list to be split
     * @param size size of each partition list
     * @param <T> type of elements
     *
     * @return list of list
     */
    public static <T> List<List<T>> partition(final List<T> list, final int size) {
        final List<List<T>> partitions = new ArrayList<>();
        // size must be positive, because with zero the index never advances. Example: five
        // elements with size 2 give the ranges [0,2), [2,4) and [4,5). An empty list gives an
        // empty result.
        for (int i = 0; i < list.size(); i += size) {
            // subList returns views backed by the list, so structurally changing the list
            // afterwards makes the partitions unusable.
            partitions.add(list.subList(i, Math.min(i + size, list.size())));
        }
        return partitions;
    }

    /**
     * Converts buffers to string.
     *
     * @param buffers buffers
     * @return string with bytes of each buffer
     */
    public static String bufferToString(ByteBuffer ... buffers) {
        return Arrays
                .stream(buffers)
                .map(b -> singleBufferToString(b, false))
                .collect(Collectors.joining("; "));
    }

    /**
     * Converts buffers to unicode string.
     *
     * @param buffers buffers
     * @return string
     */
    public static String bufferToUnicodeString(ByteBuffer ... buffers) {
        return Arrays
                .stream(buffers)
                .map(b -> singleBufferToString(b, true))
                .collect(Collectors.joining("; "));
    }

    private static String singleBufferToString(ByteBuffer buffer, boolean convertToUnicode) {
        byte [] bytes = new byte[buffer.remaining()];
        // mark and reset restore the position after the copy, so the caller's buffer is not
        // consumed, but any mark the caller had set is replaced. Only the bytes between position
        // and limit are shown.
        buffer.mark();
        buffer.get(bytes);
        buffer.reset();
        if (convertToUnicode) {
            String result = new String(bytes, StandardCharsets.UTF_8);
            return WSStringUtils.escapeNonprintableAsUnicode(result);
        } else {
            return ArrayUtils.toString(bytes);
        }
    }

    /**
     * Checks, if the collection contains only values given in parameters, and at least one of them.
     *
     * @param collection collection of values
     * @param values allowed values
     * @param <T> type of values
     * @return Boolean true if collection contains only values from given parameters
     */
    public static <T> boolean containsOnlyAnyOf(Collection<T> collection, T ... values) {
        if (collection == null || values == null || values.length == 0) {
            return false;
        }

        final Set<T> allowed = new HashSet<>(Arrays.asList(values));
        final Set<T> actual = new HashSet<>(collection);

        // containsAll accepts an empty collection, so the disjoint check is what makes an empty
        // one return false. With values A and B, [A, A] gives true, while [A, C] and [] give
        // false.
        return allowed.containsAll(actual) && !Collections.disjoint(collection, allowed);
    }

    /**
     * Simple URL builder utility.
     */
    public static final class UrlBuilder {

        private String protocol = "https";
        private String host;
        private int port = -1;
        private final List<String> pathSegments = new ArrayList<>();
        private final List<Pair<String, String>> params = new ArrayList<>();

        public static UrlBuilder builder() {
            return new UrlBuilder();
        }

        /**
         * Build the URL.
         *
         * @return URL
         */
        public String build() {
            final String url;
            try {
                // The default port of -1 leaves the port out of the URL.
                url = new URIBuilder()
                        .setScheme(protocol)
                        .setHost(host)
                        .setPort(port)
                        .setPathSegments(pathSegments)
                        .build()
                        .toString();
            } catch (URISyntaxException e) {
                throw new IllegalArgumentException(e);
            }

            if (params.isEmpty()) {
                return url;
            }
            // Parameters are encoded here with URLEncoder in form style, so a space becomes '+'.
            // Keys and values must be non-null. They appear in insertion order, and duplicates are
            // kept.
            return url + "?" +  params.stream()
                    .map(p -> encodeUrlParam(p.getLeft()) + "=" + encodeUrlParam(p.getRight()))
                    .collect(Collectors.joining("&"));
        }

        private static String encodeUrlParam(String value) {
            return URLEncoder.encode(value, StandardCharsets.UTF_8);
        }

        private UrlBuilder() {
        }

        /**
         * Sets protocol.
         *
         * @param protocol Protocol, e.g. https
         * @return UrlBuilder
         */
        public UrlBuilder setProtocol(String protocol) {
            this.protocol = StringUtils.stripEnd(protocol, "/:");
            return this;
        }

        /**
         * Sets host.
         *
         * @param host Host name
         * @return UrlBuilder
         */
        public UrlBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        /**
         * Sets port.
         *
         * @param port Port
         * @return UrlBuilder
         */
        public UrlBuilder setPort(int port) {
            this.port = port;
            return this;
        }

        /**
         * Sets host and port via string in given format hostname:port.
         *
         * @param hostAndPort string in format hostname:port
         * @return UrlBuilder
         */
        public UrlBuilder setHostAndPort(String hostAndPort) {
            return setHostAndPort(HostAndPort.uncheckedFrom(hostAndPort));
        }

        /**
         * Sets host and port.
         *
         * @param hostAndPort {@link HostAndPort}
         * @return UrlBuilder
         */
        public UrlBuilder setHostAndPort(HostAndPort hostAndPort) {
            this.setHost(hostAndPort.getHost());
            this.setPort(hostAndPort.getPort());
            return this;
        }

        /**
         * Adds path segment.
         *
         * @param pathSegments Segments
         * @return UrlBuilder
         */
        public UrlBuilder addPathSegment(String ... pathSegments) {
            if (pathSegments != null) {
                for (String pathSegment : pathSegments) {
                    // Leading and trailing slashes are removed from each segment, e.g. "/api/"
                    // becomes "api", because the builder inserts the separators itself.
                    this.pathSegments.add(StringUtils.strip(pathSegment, "/"));
                }
            }
            return this;
        }

        /**
         * Adds url parameters.
         *
         * @param params Map of parameters, single value each
         * @return UrlBuilder
         */
        public UrlBuilder addParams(Map<String, String> params) {
            // Parameters are added in the map's iteration order.
            params.forEach(this::addParam);
            return this;
        }

        /**
         * Adds url parameters.
         *
         * @param key Key, e.g. 'limit'
         * @param value Value, e.g. '200'
         * @return UrlBuilder
         */
        public UrlBuilder addParam(String key, String value) {
            params.add(Pair.of(key, value));
            return this;
        }

        /**
         * Overwrites url parameters with given key.
         *
         * @param key Key, e.g. 'limit'
         * @param value Value, e.g. '200'
         * @return UrlBuilder
         */
        public UrlBuilder setParam(String key, String value) {
            // Every earlier pair with this key is removed and the new one is appended, so the
            // parameter moves to the end of the query.
            params.removeIf(p -> p.getLeft().equals(key));
            params.add(Pair.of(key, value));
            return this;
        }

    }

}
