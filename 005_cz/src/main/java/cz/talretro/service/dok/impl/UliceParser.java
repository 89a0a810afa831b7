/*
 * Splits a free-text address line into a street and a house number. parseAddress collapses
 * whitespace, tries a number at the end first and then a number at the start, and wraps the result
 * in ParsedAddress with a success flag. Null input and blank input both count as success.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.util.WSStringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UliceParser {

    private UliceParser() {
    }

    public static class ParsedAddress {
        private final String street;
        private final String houseNumber;
        private final boolean parsedSuccessfully;

        public ParsedAddress(String street, String houseNumber, boolean parsedSuccessfully) {
            this.street = street;
            this.houseNumber = houseNumber;
            this.parsedSuccessfully = parsedSuccessfully;
        }

        public String getStreet() {
            return street;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getCisloPopisne() {
            // Keeps the part before the slash, so "12a/5" gives "12a".
            return WSStringUtils.substringBefore(houseNumber, "/");
        }

        public boolean isParsedSuccessfully() {
            return parsedSuccessfully;
        }

        @Override
        public String toString() {
            return "street='" + street + "', houseNumber='" + houseNumber + "', sucessfull=" + parsedSuccessfully;
        }
    }

    /**
     * The lazy street group takes everything up to the last space that is followed by a number.
     * "Hlavni 12/3b" gives street "Hlavni" and number "12/3b".
     */
    private static final Pattern NUMBER_AT_END = Pattern.compile("^(.*?)\\s+(\\d+[A-Za-z]?(?:/\\d+[A-Za-z]?)?)$");
    /**
     * Used only when the end pattern fails. "12 Main St" gives number "12" and street "Main St".
     */
    private static final Pattern NUMBER_AT_START = Pattern.compile("^(\\d+[A-Za-z]?(?:/\\d+[A-Za-z]?)?)\\s+(.*)$");

    public static ParsedAddress parseAddress(String input) {
        if (input == null) {
            return new ParsedAddress(null, null, true); // vyslovene nastaveno na null a nenastavovat
        }

        // Turns every whitespace run into a single space, so a tab or a double space before the
        // number still matches.
        String value = input.trim().replaceAll("\\s+", " ");
        if (value.isEmpty()) {
            return new ParsedAddress("", "", true);
        }

        Matcher endMatcher = NUMBER_AT_END.matcher(value);
        // The end pattern wins when both could match. "5 Kvetna 10" gives street "5 Kvetna" and
        // number "10".
        if (endMatcher.matches()) {
            return new ParsedAddress(endMatcher.group(1).trim(), endMatcher.group(2).trim(), true);
        }

        Matcher startMatcher = NUMBER_AT_START.matcher(value);
        if (startMatcher.matches()) {
            return new ParsedAddress(startMatcher.group(2).trim(), startMatcher.group(1).trim(), true);
        }

        // If no number is found, the whole line is kept as the street, with an empty number and
        // the flag set to false.
        return new ParsedAddress(value, "", false);
    }
}
