/*
 * Static checks for entered values: emptiness and equality tests that accept null, pattern matches
 * for e-mail, telephone, calling code, user name, ID number and VAT ID, length limits, calendar
 * day shifts and interval tests, and a full Czech birth number check. The patterns are compiled
 * once into static fields and reused by every call. The birth number check runs in stages: format,
 * century from the suffix length, modulo 11 on ten-digit numbers, month offsets, then the day
 * against the real length of that month.
 */
package cz.talretro.util;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.apache.commons.math3.util.Pair;

/**
 * Null-safe comparisons and format checks of entered values.
 */
public final class WSValidationUtil {

    /**
     * Letters of any script (\p{L}) are allowed in the local part and the domain; dots may not
     * lead, trail or repeat in the local part, each domain label starts and ends with a letter or
     * digit, and the last label needs at least two letters.
     */
    private static final Pattern EMAIL = Pattern.compile(
            "^[\\p{L}0-9!#$%&'*+/=?^_`{|}~-]+(\\.[\\p{L}0-9!#$%&'*+/=?^_`{|}~-]+)*@([\\p{L}0-9]([\\p{L}0-9-]*[\\p{L}0-9])?\\.)+[\\p{L}]{2,}$");
    /**
     * An optional leading plus, then at least three characters from digits, spaces, parentheses,
     * slashes and hyphens; no upper limit on length.
     */
    private static final Pattern TELEPHONE = Pattern.compile("^\\+?[0-9 ()/-]{3,}$");
    private static final Pattern COUNTRY_CALLING_CODE = Pattern.compile("^\\+[0-9]{1,4}$");
    private static final Pattern USER_NAME = Pattern.compile("^[A-Za-z0-9._@-]+$");
    private static final Pattern ID_NR = Pattern.compile("^[0-9]{1,12}$");
    /**
     * Two uppercase letters, then 2 to 13 of digits, uppercase letters, plus, star or dot, so 4 to
     * 15 characters; the value is not trimmed or upper-cased first, so lowercase fails.
     */
    private static final Pattern VAT_ID = Pattern.compile("^[A-Z]{2}[0-9A-Z+*.]{2,13}$");
    /**
     * Groups: 1 year, 2 month, 3 day, 4 the three- or four-digit suffix; the slash is optional.
     */
    private static final Pattern RODNE_CISLO = Pattern.compile("^(\\d{2})(\\d{2})(\\d{2})/?(\\d{3,4})$");

    private WSValidationUtil() {
    }

    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        // Whitespace is judged by Character.isWhitespace, so spaces, tabs and line breaks count as
        // blank but a no-break space (U+00A0) does not.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> coll) {
        return coll == null || coll.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean equals(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }

    /**
     * Whether the two values are the same: strings compare with null and "" alike, comparable
     * values of one class by compareTo (so 1.0 and 1.00 match), others by equals.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static boolean compareTo(Object o1, Object o2) {
        // Both casts are safe because each value is null or a String here; e.g. compareTo(null,
        // "") is true.
        if ((o1 == null || o1 instanceof String) && (o2 == null || o2 instanceof String)) {
            if (isEmpty((String) o1) && isEmpty((String) o2)) {
                return true;
            }
        }
        if (o1 == null || o2 == null) {
            return o1 == o2;
        }
        // The same-class test lets BigDecimal 1.0 and 1.00 match through compareTo, while Integer
        // 1 and Long 1 fall to equals and do not match.
        if (o1 instanceof Comparable && o1.getClass() == o2.getClass()) {
            return ((Comparable) o1).compareTo(o2) == 0;
        }
        return o1.equals(o2);
    }

    /**
     * Whether the two strings are equal apart from letter case; two nulls are equal.
     */
    public static boolean compareToIgnoreCase(String s1, String s2) {
        if (s1 == null || s2 == null) {
            return s1 == s2;
        }
        return s1.equalsIgnoreCase(s2);
    }

    public static boolean isValidEmail(String email) {
        // The address is trimmed before matching; the user name check below does not trim, so a
        // leading space fails it.
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isValidTelephone(String telephone) {
        return telephone != null && TELEPHONE.matcher(telephone.trim()).matches();
    }

    /**
     * International calling code: "+" and 1 to 4 digits.
     */
    public static boolean isValidCountryCallingCode(String code) {
        return code != null && COUNTRY_CALLING_CODE.matcher(code.trim()).matches();
    }

    public static boolean isValidUserName(String userName) {
        return userName != null && USER_NAME.matcher(userName).matches();
    }

    /**
     * Non-empty and digits only.
     */
    public static boolean isDigit(String str) {
        // Character.isDigit accepts any Unicode decimal digit, unlike the ASCII-only [0-9] of
        // ID_NR.
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNullOrZero(Number number) {
        // Compared as double, so 0.0 and -0.0 both count as zero.
        return number == null || number.doubleValue() == 0;
    }

    public static boolean isValidIdNrOrEmpty(String idNr) {
        return isEmpty(idNr) || ID_NR.matcher(idNr).matches();
    }

    public static boolean isValidVatId(String vatId) {
        return vatId != null && VAT_ID.matcher(vatId).matches();
    }

    public static boolean isValidVatIdOrEmpty(String vatId) {
        return isEmpty(vatId) || isValidVatId(vatId);
    }

    public static boolean hasMinimumLength(String value, int minLength) {
        // Never trims here, so "  " has length 2; null has length 0 and fails any positive
        // minimum.
        return calcLength(value, false) >= minLength;
    }

    public static boolean hasMaximumLength(String value, int maxLength, boolean trim) {
        return calcLength(value, trim) <= maxLength;
    }

    /**
     * Length of the value (0 for null), after trimming when trim is set.
     */
    public static int calcLength(String value, boolean trim) {
        if (value == null) {
            return 0;
        }
        return trim ? value.trim().length() : value.length();
    }

    /**
     * Copy of the calendar moved by the given number of days; null stays null.
     */
    public static Calendar getRelativeCalendar(Calendar cal, int days) {
        if (cal == null) {
            return null;
        }
        // Works on a clone so the caller's calendar stays unchanged; add carries over months, e.g.
        // 31 January plus 1 day gives 1 February.
        Calendar result = (Calendar) cal.clone();
        result.add(Calendar.DAY_OF_MONTH, days);
        return result;
    }

    /**
     * Whether the day lies between the bounds, inclusive; a null bound is open.
     */
    public static boolean isCalendarInInterval(Calendar cal, Calendar from, Calendar to) {
        if (cal == null) {
            return false;
        }
        // before and after compare full instants, so a value equal to a bound passes.
        return (from == null || !cal.before(from)) && (to == null || !cal.after(to));
    }

    /**
     * For logging: the calendar as local date-time, null for null.
     */
    public static LocalDateTime toLocalDateTime(Calendar cal) {
        if (cal == null) {
            return null;
        }
        // Falls back to the system zone when the calendar has none.
        ZoneId zone = cal.getTimeZone() != null ? cal.getTimeZone().toZoneId() : ZoneId.systemDefault();
        return LocalDateTime.ofInstant(cal.toInstant(), zone);
    }

    public static LocalDateTime toLocalDateTime(Date date) {
        return date == null ? null : LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
    }

    /**
     * Checks a Czech birth number (with or without slash). Returns null when valid, else the
     * message key and default text of the fault.
     */
    public static Pair<String, String> isValidRodneCislo(String rodneCislo) {
        // A blank value counts as valid, so an unfilled field passes.
        if (isBlank(rodneCislo)) {
            return null;
        }
        java.util.regex.Matcher m = RODNE_CISLO.matcher(rodneCislo.trim());
        if (!m.matches()) {
            return new Pair<>("rodCisSpatnyFormat", "Rodné číslo není ve správném formátu.");
        }
        int yy = Integer.parseInt(m.group(1));
        int mm = Integer.parseInt(m.group(2));
        int dd = Integer.parseInt(m.group(3));
        String suffix = m.group(4);
        int year;
        // A nine-digit number always means the 1900s, e.g. "531231/123" gives 1953; yy above 53 is
        // rejected.
        if (suffix.length() == 3) {
            // nine-digit numbers were issued until 1953
            if (yy > 53) {
                return new Pair<>("rodCisSpatnyFormat", "Rodné číslo není ve správném formátu.");
            }
            year = 1900 + yy;
        } else {
            // Ten digits: yy 00 to 53 means the 2000s and 54 to 99 the 1900s, e.g. 05 gives 2005
            // and 85 gives 1985.
            year = (yy < 54 ? 2000 : 1900) + yy;
            String digits = m.group(1) + m.group(2) + m.group(3) + suffix;
            // The first nine digits taken as a number, modulo 11, must equal the tenth; e.g.
            // 850101/1233: 850101123 mod 11 is 3, matching the last digit 3.
            long first9 = Long.parseLong(digits.substring(0, 9));
            int check = digits.charAt(9) - '0';
            int mod = (int) (first9 % 11);
            // A remainder of 10 is expected as check digit 0.
            if (mod == 10) {
                mod = 0;
            }
            if (mod != check) {
                return new Pair<>("rodCisSpatnyModulo", "Rodné číslo neprošlo kontrolou modulo 11.");
            }
        }
        // Order matters: +70 is tried first and only after 2003, then +50, then +20 only after
        // 2003; e.g. 56 gives June, 72 in 2010 gives February, but 72 in 1990 becomes 22 and is
        // rejected.
        if (mm > 70 && year > 2003) {
            mm -= 70;
        } else if (mm > 50) {
            mm -= 50;
        } else if (mm > 20 && year > 2003) {
            mm -= 20;
        }
        if (mm < 1 || mm > 12) {
            return new Pair<>("rodCisSpatnyMesic", "Rodné číslo obsahuje neplatný měsíc.");
        }
        // The month length comes from the calendar of that year, so day 29 in February passes only
        // in leap years, e.g. it fails for 1900.
        Calendar cal = new GregorianCalendar(year, mm - 1, 1);
        if (dd < 1 || dd > cal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return new Pair<>("rodCisSpatnyDen", "Rodné číslo obsahuje neplatný den.");
        }
        return null;
    }
}
