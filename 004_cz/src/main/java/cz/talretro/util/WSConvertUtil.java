/*
 * Spells amounts in words in Czech, English, Slovak or German, optionally followed by currency
 * names, and also derives a date from the first six digits of a string and normalizes phone
 * numbers. A public formatDoubleToWords overload picks a language table from JAZYKY_RETEZCE by
 * locale code and currency word forms from MENY_RETEZCE by currency code. It then passes them to
 * the private overload, which splits the amount into a whole part and a fraction rounded to a
 * number of places. Each part goes through prevedCast, which cuts it into groups of three digits,
 * and prevedTrojici, which spells one group and attaches its group name. getPositionFromArray
 * serves every table lookup, falling back to the nearest lower filled slot. Words are joined
 * without separators, the first letter is upper-cased, and the static tables are only read.
 */
package cz.talretro.util;

import java.time.Year;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Pomocne metody na formatovani a konverze
 *
 */
public final class WSConvertUtil {

    /**
     * Language tables, searched in this order by locale code ignoring case; the first match wins,
     * and an unknown code falls back to the entry whose code is "EN".
     */
    private static final Retezce[] JAZYKY_RETEZCE = {new CS_Retezce(), new EN_Retezce(), new SK_Retezce(), new DE_Retezce()};

    /**
     * Currency tables; the first whose code list contains the requested currency supplies the
     * decimal places and the currency word forms.
     */
    private static final MenyRetezce[] MENY_RETEZCE = {new CZK_MenyRetezce(), new EUR_MenyRetezce()};

    /**
     * Marks an international number: a leading "00" is rewritten to it, and numbers lacking it get
     * the dial code prepended.
     */
    private static final String DIAL_PREFIX = "+";

    /**
     * Konstruktor
     */
    private WSConvertUtil() {
    }

    /**
     * Returns the entry at pozice, or, if that slot is null, the nearest non-null entry below it;
     * a position past the end is clamped to the last index. Returns null for a null or empty
     * array, a negative position, or when every slot from the start down to 0 is null. Example:
     * for {"a", "b", null, null, "c"}, position 3 walks back to "b", and position 9 is clamped to
     * 4 and gives "c". The tables rely on this so that null slots reuse the form for a smaller
     * count.
     */
    private static String getPositionFromArray(String[] pole, int pozice) {
        if (pole == null) { return null; }

        int poz = pozice;
        String vysledek = null;
        if (pole.length < poz + 1) {
            poz = pole.length - 1;
        }
        while (vysledek == null && poz >= 0) {
            vysledek = pole[poz];
            poz--;
        }
        return vysledek;
    }

    /**
     * Spells a digit 1..9 through a table indexed by digit minus one; if the chosen entry contains
     * the %p marker, the marker is replaced by the digit's word from cisla. Example with the Czech
     * hundreds table: digit 7 is clamped to the last slot "%pset" and yields "sedmset". Returns
     * null when the lookup finds nothing, which happens for digit 1 in a tens table whose first
     * slot is null.
     */
    private static String prevedCifru(final int cislo, final String[] cisla, final String[] pole) {
        int cis = cislo - 1;
        String vysledek = getPositionFromArray(pole, cis);
        if (vysledek != null && vysledek.contains(Retezce.MNOZNE_CISLO)) {
            String cifra = cisla[cis];
            vysledek = vysledek.replace(Retezce.MNOZNE_CISLO, cifra); // mnozne cislo
        }
        return vysledek;
    }

    /**
     * Spells one group of three digits (0..999); trojice is the group's position counted from the
     * units group and selects the row of getNazvy. A zero group yields an empty string, so no
     * group name is written for it.
     */
    private static String prevedTrojici(int cislo, final int trojice, final Retezce retezce) {
        if (cislo == 0) { return ""; }

        // The group name is chosen by the group's value minus one with fallback, so each row lists
        // forms for 1, 2, 3 and so on, and null slots reuse the nearest lower form. Row 0 holds
        // only null, so the units group never gets a name.
        String mnozstvi = getPositionFromArray(retezce.getNazvy()[trojice], cislo - 1);
        // A name without %p stands for the whole group: English "thousand" for a group value of 1,
        // so 1102 in English becomes "thousand" followed by "onehundredtwo".
        if (mnozstvi != null && !mnozstvi.contains(Retezce.MNOZNE_CISLO)) {
            return mnozstvi; // special
        }

        String vysledek = "";
        int stovek = cislo / 100;
        cislo = cislo % 100;
        int desitek = cislo / 10;
        cislo = cislo % 10;

        if (stovek > 0) {
            vysledek += prevedCifru(stovek, retezce.getCisla(), retezce.getSta());
        }
        String desitky = "";
        String jednotky = "";
        if (desitek > 0) {
            // A null result means the tens table has no word for this digit; slot 0 is null in
            // every table here.
            desitky = prevedCifru(desitek, retezce.getCisla(), retezce.getDesitky());
            if (desitky == null) {
                // The tens are folded back into the units so that 10..19 come from cisla, whose 19
                // entries cover 1..19; 13 becomes cislo 13 and reads cisla[12].
                cislo += desitek * 10;
                desitky = "";
            }
        }
        if (cislo > 0) {
            jednotky = retezce.getCisla()[cislo - 1];
        }

        // With the swap flag the units come first and the separator joins them to the tens, e.g.
        // German 21 gives "ein" + "und" + "zwanzig"; the separator is used only when both parts
        // are present.
        if (retezce.isProhodDesAJed()) {
            if (WSValidationUtil.isEmpty(desitky)) {
                vysledek += jednotky;
            } else if (WSValidationUtil.isEmpty(jednotky)) {
                vysledek += desitky;
            } else { // oba udaje
                vysledek += jednotky + retezce.getOddelovacDesAJed() + desitky;
            }
        } else {
            vysledek += desitky + jednotky;
        }

        // Without a group name the spelled number is returned as is; otherwise it replaces %p,
        // e.g. English 142 in the thousands group gives "onehundredfortytwo" + "thousand".
        if (mnozstvi == null) { return vysledek; }
        mnozstvi = mnozstvi.replace(Retezce.MNOZNE_CISLO, vysledek);
        return mnozstvi;
    }

    /**
     * Spells a non-negative whole number; 0 yields an empty string. An exact match in the special
     * table is returned directly and skips the standard path, so a special entry for 2 applies to
     * 2 itself but not to 2002. Special keys must be Long objects because of the cast below.
     */
    private static String prevedCast(long cislo, final Retezce retezce, final Object[][] special) {
        // special
        if (special != null) {
            for (int i = 0; i < special.length; i++) {
                long spec = (Long) special[i][0];
                if (spec == cislo) { return (String) special[i][1]; }
            }
        }

        // standard
        int trojice = 0;
        String vysledek = "";
        int cast;
        // Groups are taken from the low end and each is prepended, so 4096 is handled as 96 in
        // group 0 and then 4 in group 1, and the result reads from the high group down.
        while (cislo > 0) {
            cast = (int) (cislo % 1000);
            cislo = cislo / 1000;

            vysledek = prevedTrojici(cast, trojice, retezce) + vysledek;

            trojice++;
        }
        return vysledek;
    }

    /**
     * Upper-cases only the first character, using the casing rules of the given language; null or
     * empty text is returned unchanged. localeCode must not be null because the Locale constructor
     * rejects null.
     */
    public static String firstCharToUpperCase(String retezec, String localeCode) {
        if (retezec == null || retezec.isEmpty()) {
            return retezec;
        }
        
        String prvniZnak = retezec.substring(0, 1);

        Locale locale = new Locale(localeCode);
        
        return prvniZnak.toUpperCase(locale) + retezec.substring(1);
    }

    /**
     * Zero gets the zero word plus currency form 0. Otherwise the sign is stripped, and the whole
     * part and the fraction scaled to desetinych places are spelled separately, each followed by
     * its currency word; the minus word is put in front last. Currency arrays are indexed by
     * count, with slot 0 for zero and slot 1 for one, while higher counts clamp or fall back to
     * lower slots. A null array omits the currency word.
     */
    private static String formatDoubleToWords(double d, int desetinych, final Retezce retezce, final String[] meny,
            final String[] menyDes, final String localeCode) {
        String vysledek = "";
        boolean minus = false;
        if (d == 0) {
            String mena = getPositionFromArray(meny, 0);
            vysledek = mena == null ? retezce.getNula() : retezce.getNula() + mena;
            return firstCharToUpperCase(vysledek, localeCode);
        } else if (d < 0) {
            minus = true;
            d = -d;
        }

        // cele is the whole part from WSMath.roundDown; the remainder is multiplied by 10 once per
        // decimal place while rad tracks the same power of ten.
        long cele = (long) WSMath.roundDown(d);
        double deset = d - cele;
        double rad = 1.0;
        for (int i = 0; i < desetinych; i++) {
            deset *= 10.0;
            rad *= 10.0;
        }
        long desetiny = (int) WSMath.round(deset);
        // A rounded fraction equal to rad carries into the whole part: with two places, a fraction
        // that rounds to 100 becomes one more unit and 0 hundredths. With zero places rad is 1, so
        // the fraction only serves to round the whole part.
        if (desetiny >= rad) {
            cele++;
            desetiny -= (long) rad;
        }
        String mena;
        if (cele > 0) {
            // The currency form is chosen by the whole count; with the Czech crown forms, 1 gives
            // "koruna", 2 to 4 give "koruny" through fallback, and 5 or more are clamped to
            // "korun".
            mena = getPositionFromArray(meny, (int) cele);
            vysledek = prevedCast(cele, retezce, retezce.getSpecialCela());
            if (mena != null) {
                vysledek += mena;
            }
        }
        // When the whole part is 0, only the fraction is written. The special table is not passed
        // here, so the fraction never uses the whole-number special forms.
        if (desetiny > 0) {
            mena = getPositionFromArray(menyDes, (int) desetiny);
            String halire = prevedCast(desetiny, retezce, null);
            if (mena != null) {
                halire += mena;
            }
            vysledek += halire;
        }
        if (minus) {
            vysledek = retezce.getMinus() + vysledek;
        }
        return firstCharToUpperCase(vysledek, localeCode);
    }

    /**
     * Finds the language table for localeCode ignoring case; an unknown or null code falls back to
     * English by calling itself with "EN", which always matches, so the recursion stops after one
     * step. The fallback also capitalizes with the English locale.
     */
    public static String formatDoubleToWords(final double d, final int desetinych, final String localeCode,
            final String[] meny, final String[] menyDes) {
        for (Retezce retez : JAZYKY_RETEZCE) {
            if (retez.getLocaleCode().equalsIgnoreCase(localeCode)) {
                return formatDoubleToWords(d, desetinych, retez, meny, menyDes, localeCode);
            }
        }
        return formatDoubleToWords(d, desetinych, "EN", meny, menyDes);
    }

    /**
     * Looks up the currency group whose codes include menaCode (CZK and SKK share one group, EUR
     * has its own) and takes its decimal places and word forms for the language. If the language
     * has no row in the currency tables, the forms are null and no currency words are written. An
     * unknown or null currency gives two decimal places and no currency words.
     */
    public static String formatDoubleToWords(final double d, final String localeCode, final String menaCode) {
        if (menaCode != null) {
            for (MenyRetezce menaRet : MENY_RETEZCE) {
                if (menaRet.isUsableForMena(menaCode)) {
                    return formatDoubleToWords(d, menaRet.getDesetinnych(), localeCode, menaRet.getMeny(localeCode),
                            menaRet.getMenyDes(localeCode));
                }
            }
        }
        return formatDoubleToWords(d, 2, localeCode, null, null);
    }

    /**
     * Spells the amount rounded to a whole number, with no currency words.
     */
    public static String formatDoubleToWords(final double d, final String localeCode) {
        return formatDoubleToWords(d, 0, localeCode, null, null);
    }

    /**
     * Interface pro text v danem jazyce a dane zemi
     */
    private interface Retezce {

        /** Multiplikacni konstanta */
        public static final String MNOZNE_CISLO = "%p";

        /** Vrati localeCode (ISO) pro dany jazyk (napr. "CS", nebo "EN") */
        public String getLocaleCode();

        /** Vraci text pro: 0 */
        public String getNula();

        /** Vraci text pro: minus */
        public String getMinus();

        /** Vraci: 1,2,3,...,19 */
        public String[] getCisla();

        /** Vraci: 10,20,30,...,90 (null = pouzije se getCisla) */
        public String[] getDesitky();

        /** Vraci: 100,200,300,...,900 */
        public String[] getSta();

        /** Vraci nazvy radu: jednotky, tisice, miliony, miliardy, ... */
        public String[][] getNazvy();

        /**
         * Vraci seznam cisel, ktere jsou rozliseny, napr. v cestine "dva" je jiny, nez "dve". <br/>
         * [0]:long: Jake cislo chceme prevest, <br/>
         * [1]:String: Jak se ma prevest
         */
        public Object[][] getSpecialCela();

        /** Jestli prehodit desitky a jednotky */
        public boolean isProhodDesAJed();

        /** Oddelovac mezi jednotkami a desitkami */
        public String getOddelovacDesAJed();

    }

    /**
     * Cestina
     *
     */
    private static class CS_Retezce implements Retezce {
        private static final String NULA = "nula";
        private static final String MINUS = "m\u00ednus";
        /**
         * Words for 1 through 19, indexed by value minus one; they also replace %p in the other
         * tables.
         */
        private static final String[] CISLA = new String[] {"jedna", "dva", "t\u0159i", "\u010dty\u0159i", "p\u011bt", "\u0161est",
            "sedm", "osm", "dev\u011bt", "deset", "jeden\u00e1ct", "dvan\u00e1ct", "t\u0159in\u00e1ct", "\u010dtrn\u00e1ct", "patn\u00e1ct",
            "\u0161estn\u00e1ct", "sedmn\u00e1ct", "osmn\u00e1ct", "devaten\u00e1ct" };
        /**
         * Tens words indexed by tens digit minus one; slot 0 is null so that 10..19 are spelled
         * from CISLA.
         */
        private static final String[] DESITKY = new String[] { null, "dvacet", "t\u0159icet", "\u010dty\u0159icet", "pades\u00e1t",
            "\u0161edes\u00e1t", "sedmdes\u00e1t", "osmdes\u00e1t", "devades\u00e1t" };
        /**
         * Hundreds forms by digit minus one: the null slot for 4 falls back to the %psta form, and
         * digits 6 to 9 are clamped to the last %pset form.
         */
        private static final String[] STA = new String[] { "jednosto", "dv\u011bst\u011b", Retezce.MNOZNE_CISLO + "sta", null,
            Retezce.MNOZNE_CISLO + "set" };
        /**
         * One row per group of three digits, units first, each indexed by the group's value minus
         * one; entries without %p replace the whole group, and entries with %p wrap the spelled
         * value. Here 1 has a plain form, 2 to 4 share a %p form (the milliard row adds a plain
         * form for 2), and 5 and up take the last form.
         */
        private static final String[][] NAZVY = new String[][] { { null },
            { "jedentis\u00edc", Retezce.MNOZNE_CISLO + "tis\u00edce", null, null, Retezce.MNOZNE_CISLO + "tis\u00edc" },
            { "jedenmili\u00f3n", Retezce.MNOZNE_CISLO + "mili\u00f3ny", null, null,
                Retezce.MNOZNE_CISLO + "mili\u00f3n\u016f" },
            { "jednamiliarda", "dv\u011bmiliardy", Retezce.MNOZNE_CISLO + "miliardy", null, Retezce.MNOZNE_CISLO + "miliard" },
            { "jedenbilion", Retezce.MNOZNE_CISLO + "biliony", null, null, Retezce.MNOZNE_CISLO + "bilion\u016f" } };
        /**
         * Whole amounts exactly equal to 2 use this form instead of the standard spelling.
         */
        private static final Object[][] SPECIAL_CELA = new Object[][] { { 2L, "dv\u011b" }, };

        @Override
        public String getLocaleCode() {
            return "CS";
        }

        @Override
        public String getNula() {
            return NULA;
        }

        @Override
        public String getMinus() {
            return MINUS;
        }

        @Override
        public String[] getCisla() {
            return CISLA;
        }

        @Override
        public String[] getDesitky() {
            return DESITKY;
        }

        @Override
        public String[] getSta() {
            return STA;
        }

        @Override
        public String[][] getNazvy() {
            return NAZVY;
        }

        @Override
        public Object[][] getSpecialCela() {
            return SPECIAL_CELA;
        }

        @Override
        public boolean isProhodDesAJed() {
            // Czech keeps tens before units, so the separator below is never used.
            return false;
        }

        @Override
        public String getOddelovacDesAJed() {
            return "";
        }

    }

    /**
     * Anglictina
     *
     */
    private static class EN_Retezce implements Retezce {
        private static final String NULA = "zero";
        private static final String MINUS = "minus";

        private static final String[] CISLA = new String[] { "one", "two", "three", "four", "five", "six", "seven", "eight", "nine",
            "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen" };

        private static final String[] DESITKY = new String[] { null, "twenty", "thirty", "forty", "fifty", "sixty", "seventy",
            "eighty", "ninety" };

        /**
         * A single hundreds form, so every digit 1..9 is clamped to it: 3 gives "threehundred".
         */
        private static final String[] STA = new String[] { Retezce.MNOZNE_CISLO + "hundred" };

        /**
         * Each row has a plain form for a group value of 1 and a %p form that all larger values
         * clamp to.
         */
        private static final String[][] NAZVY = new String[][] { { null }, { "thousand", Retezce.MNOZNE_CISLO + "thousand" },
            { "million", Retezce.MNOZNE_CISLO + "millions" }, { "billion", Retezce.MNOZNE_CISLO + "billions" },
            { "trillion", Retezce.MNOZNE_CISLO + "trillions" } };

        /**
         * No special whole numbers; prevedCast skips the lookup when this is null.
         */
        private static final Object[][] SPECIAL_CELA = null;

        @Override
        public String getLocaleCode() {
            return "EN";
        }

        @Override
        public String getNula() {
            return NULA;
        }

        @Override
        public String getMinus() {
            return MINUS;
        }

        @Override
        public String[] getCisla() {
            return CISLA;
        }

        @Override
        public String[] getDesitky() {
            return DESITKY;
        }

        @Override
        public String[] getSta() {
            return STA;
        }

        @Override
        public String[][] getNazvy() {
            return NAZVY;
        }

        @Override
        public Object[][] getSpecialCela() {
            return SPECIAL_CELA;
        }

        @Override
        public boolean isProhodDesAJed() {
            return false;
        }

        @Override
        public String getOddelovacDesAJed() {
            return "";
        }

    }

    /**
     * Slovenstina
     *
     */
    private static class SK_Retezce implements Retezce {
        private static final String NULA = "nula";
        private static final String MINUS = "m\u00ednus";
        private static final String[] CISLA = new String[] { "jedna", "dva", "tri", "\u0161tyri", "p\u00e4\u0165", "\u0161es\u0165",
            "sedem", "osem", "dev\u00e4\u0165", "desa\u0165", "jeden\u00e1s\u0165", "dvan\u00e1s\u0165", "trin\u00e1s\u0165",
            "\u0161trn\u00e1s\u0165", "p\u00e4tn\u00e1s\u0165", "\u0161esn\u00e1s\u0165", "sedemn\u00e1s\u0165", "osemn\u00e1s\u0165",
            "dev\u00e4tn\u00e1s\u0165" };
        private static final String[] DESITKY = new String[] { null, "dvadsa\u0165", "tridsa\u0165", "\u0161tyridsa\u0165",
            "p\u00e4\u0165desiat", "\u0161es\u0165desiat", "sedemdesiat", "osemdesiat", "dev\u00e4\u0165desiat" };
        /**
         * Slot 0 serves a hundreds digit of 1, and every higher digit is clamped to slot 1.
         */
        private static final String[] STA = new String[] { "sto", Retezce.MNOZNE_CISLO + "sto" };
        /**
         * The thousands row has a plain form for 1 and one %p form for higher values; the larger
         * rows have plain forms for 1 and 2, a %p form for 3 and 4 through the null fallback, and
         * one for 5 and up.
         */
        private static final String[][] NAZVY = new String[][] { { null },
            { "jedentis\u00edc", Retezce.MNOZNE_CISLO + "tis\u00edc" },
            { "jedenmili\u00f3n", "dvamili\u00f3ny", Retezce.MNOZNE_CISLO + "mili\u00f3ny", null,
                Retezce.MNOZNE_CISLO + "mili\u00f3nov" },
            { "jednamiliarda", "dvemiliardy", Retezce.MNOZNE_CISLO + "miliardy", null, Retezce.MNOZNE_CISLO + "mili\u00e1rd" },
            { "jedenbili\u00f3n", "dvabili\u00f3ny", Retezce.MNOZNE_CISLO + "bili\u00f3ny", null,
                Retezce.MNOZNE_CISLO + "bili\u00f3nov" } };
        /**
         * Whole amounts exactly equal to 2 take this form.
         */
        private static final Object[][] SPECIAL_CELA = new Object[][] { { 2L, "dve" }, };

        @Override
        public String getLocaleCode() {
            return "SK";
        }

        @Override
        public String getNula() {
            return NULA;
        }

        @Override
        public String getMinus() {
            return MINUS;
        }

        @Override
        public String[] getCisla() {
            return CISLA;
        }

        @Override
        public String[] getDesitky() {
            return DESITKY;
        }

        @Override
        public String[] getSta() {
            return STA;
        }

        @Override
        public String[][] getNazvy() {
            return NAZVY;
        }

        @Override
        public Object[][] getSpecialCela() {
            return SPECIAL_CELA;
        }

        @Override
        public boolean isProhodDesAJed() {
            return false;
        }

        @Override
        public String getOddelovacDesAJed() {
            return "";
        }

    }

    /**
     * Nemcina (jednotky pred desitkami, spojene "und")
     *
     */
    private static class DE_Retezce implements Retezce {
        private static final String NULA = "null";
        private static final String MINUS = "Minus";
        private static final String[] CISLA = new String[] { "ein", "zwei", "drei", "vier", "f\u00fcnf", "sechs", "sieben", "acht",
            "neun", "zehn", "elf", "zw\u00f6lf", "dreizehn", "vierzehn", "f\u00fcnfzehn", "sechzehn", "siebzehn", "achtzehn",
            "neunzehn" };
        private static final String[] DESITKY = new String[] { null, "zwanzig", "drei\u00dfig", "vierzig", "f\u00fcnfzig", "sechzig",
            "siebzig", "achtzig", "neunzig" };
        /**
         * A single hundreds form that every digit is clamped to.
         */
        private static final String[] STA = new String[] { Retezce.MNOZNE_CISLO + "hundert" };
        private static final String[][] NAZVY = new String[][] { { null }, { "tausend", Retezce.MNOZNE_CISLO + "tausend" },
            { "million", Retezce.MNOZNE_CISLO + "millionen" }, { "milliarde", Retezce.MNOZNE_CISLO + "milliarden" },
            { "trillion", Retezce.MNOZNE_CISLO + "trillionen" } };
        /**
         * No special whole numbers for this language.
         */
        private static final Object[][] SPECIAL_CELA = null;

        @Override
        public String getLocaleCode() {
            return "DE";
        }

        @Override
        public String getNula() {
            return NULA;
        }

        @Override
        public String getMinus() {
            return MINUS;
        }

        @Override
        public String[] getCisla() {
            return CISLA;
        }

        @Override
        public String[] getDesitky() {
            return DESITKY;
        }

        @Override
        public String[] getSta() {
            return STA;
        }

        @Override
        public String[][] getNazvy() {
            return NAZVY;
        }

        @Override
        public Object[][] getSpecialCela() {
            return SPECIAL_CELA;
        }

        @Override
        public boolean isProhodDesAJed() {
            // Units are written before tens and joined by getOddelovacDesAJed.
            return true;
        }

        @Override
        public String getOddelovacDesAJed() {
            return "und";
        }

    }

    /**
     * Interface pro text meny dane meny a dany jazyk
     */
    private abstract static class MenyRetezce {

        /**
         * Currency codes this group handles; isUsableForMena matches them ignoring case.
         */
        protected abstract String[] getMenyCode();

        /**
         * Number of decimal places the fraction is rounded to before spelling.
         */
        public abstract int getDesetinnych();

        /**
         * Word forms for the main unit in the given language, with the language code removed, or
         * null if the language has no row.
         */
        public abstract String[] getMeny(String localecode);

        public abstract String[] getMenyDes(String localecode);

        /**
         * Finds the row whose first entry equals the language code ignoring case and returns a
         * copy of the rest, so index 0 of the result is the form for a zero count. Returns null
         * when no row matches; every row needs at least the language code.
         */
        protected static String[] getRetezceByLocale(final String localecode, final String[][] odkud) {
            for (int i = 0; i < odkud.length; i++) {
                String[] pracujem = odkud[i];
                if (pracujem[0].equalsIgnoreCase(localecode)) { return Arrays.copyOfRange(pracujem, 1, pracujem.length); }
            }
            return null;
        }

        public boolean isUsableForMena(final String menaCode) {
            for (String code : getMenyCode()) {
                if (code.equalsIgnoreCase(menaCode)) { return true; }
            }
            return false;
        }

    }

    /**
     * Retezce pro koruny a halire
     */
    private static class CZK_MenyRetezce extends MenyRetezce {

        /**
         * Each row starts with a language code, and the following entries are indexed by count
         * with fallback: the Czech row gives "korun" for 0, "koruna" for 1, "koruny" for 2 to 4
         * and "korun" for 5 and up. The English row ends at index 2, so any count above 2 gets
         * "crowns".
         */
        public static final String[][] KORUNY = new String[][] { { "CS", "korun", "koruna", "koruny", null, null, "korun" },
            { "EN", "crowns", "crown", "crowns" }, { "SK", "kor\u00fan", "koruna", "koruny", null, null, "kor\u00fan" }, { "DE", "kronen", "krone", "kronen" }, };

        /**
         * Same layout for hundredths; the German row has one form, used for every count.
         */
        public static final String[][] KORUNY_DES = new String[][] { { "CS", "hal\u00e9\u0159\u016f", "hal\u00e9\u0159", "hal\u00e9\u0159e", null, null,
            "hal\u00e9\u0159\u016f" }, { "EN", "hellers", "heller", "hellers" },
            { "SK", "halierov", "halier", "haliere", null, null, "halierov" }, { "DE", "heller" } };

        @Override
        protected String[] getMenyCode() {
            // CZK and SKK share these word forms.
            return new String[] { "CZK", "SKK" };
        }

        @Override
        public int getDesetinnych() {
            return 2;
        }

        @Override
        public String[] getMeny(final String localecode) {
            return getRetezceByLocale(localecode, KORUNY);
        }

        @Override
        public String[] getMenyDes(final String localecode) {
            return getRetezceByLocale(localecode, KORUNY_DES);
        }

    }

    /**
     * Retezce pro eura a centy
     */
    private static class EUR_MenyRetezce extends MenyRetezce {

        /**
         * Same layout as the crown table; the English and German rows hold one form, so "euro" is
         * used for every count.
         */
        public static final String[][] KORUNY = new String[][] { { "CS", "eur", "euro", "eura", null, null, "euro" },
            { "EN", "euro" }, { "SK", "eur", "euro", "eur\u00e1", null, null, "eur" }, { "DE", "euro" }, };

        /**
         * Hundredth forms, in the same layout.
         */
        public static final String[][] KORUNY_DES = new String[][] { { "CS", "cent\u016f", "cent", "centy", null, null, "cent\u016f" },
            { "EN", "cent" }, { "SK", "centov", "cent", "centy", null, null, "centov" }, { "DE", "cent" } };

        @Override
        protected String[] getMenyCode() {
            return new String[] { "EUR" };
        }

        @Override
        public int getDesetinnych() {
            return 2;
        }

        @Override
        public String[] getMeny(final String localecode) {
            return getRetezceByLocale(localecode, KORUNY);
        }

        @Override
        public String[] getMenyDes(final String localecode) {
            return getRetezceByLocale(localecode, KORUNY_DES);
        }

    }

    /**
     * Reads the first six characters as a two-digit year, month and day; returns null for null or
     * shorter input, non-numeric parts, or a month or day out of range. The year is placed in the
     * current century and moved back 100 years if that would put it after the current year.
     */
    public static Calendar convertRcToDatNar(String rc) {
        if (rc == null || rc.length() < 6) { return null; }

        String rokS = rc.substring(0, 2);
        String mesicS = rc.substring(2, 4);
        String denS = rc.substring(4, 6);

        try {
            int aktualniRok = Year.now().getValue();
            int zacatekStoleti = aktualniRok - (aktualniRok % 100);

            int rok = zacatekStoleti + Integer.parseInt(rokS);
            int mesic = Integer.parseInt(mesicS);
            int den = Integer.parseInt(denS);

            // Months above 12 are reduced by 50, so 51..62 map to 1..12; other values above 12
            // fall out of range and give null below.
            if (mesic > 12) {
                mesic = mesic - 50; // zensko
            }
            // If the current year ends in 30, a year part of "45" would lie 15 years ahead, so it
            // is moved to the previous century.
            if (rok > aktualniRok) {
                rok = rok - 100; // minuly vek
            }

            if (mesic < 1 || mesic > 12) { return null; }
            if (den < 1 || den > 31) { return null; }

            // GregorianCalendar months are zero-based, hence the minus one.
            return new GregorianCalendar(rok, mesic - 1, den);

        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Returns null if either argument is null. Example: tel "001234" becomes "+1234", and "1234"
     * with dialCode "+9" becomes "+91234". The dial code is prepended as given, so it must carry
     * its own plus sign for the strict check to pass.
     */
    public static String normalizeTelNumber(final String dialCode, final String tel) {
        if (dialCode == null || tel == null) { return null; }

        String s = tel;
        s = WSStringUtils.deleteWhitespace(s);
        // The ^ anchor limits the rewrite to a leading "00".
        s = s.replaceFirst("^00", DIAL_PREFIX); // nahrazeny prefix
        if (!s.startsWith(DIAL_PREFIX)) {
            s = dialCode + s; // pripsat prefix
        }
        return s;
    }

    /**
     * After normalizing, accepts only a plus sign followed by 3 to 14 digits; anything else throws
     * IllegalArgumentException with an empty message. Null input returns null rather than
     * throwing.
     */
    public static String normalizeTelNumberStrict(final String dialCode, final String tel) throws IllegalArgumentException {
        String s = normalizeTelNumber(dialCode, tel);
        if (s == null) { return null; }
        if (!s.matches("\\+[0-9]{3,14}")) { throw new IllegalArgumentException(""); }
        return s;
    }

    /**
     * Prints sample Czech crown conversions covering zero, a fraction only, the special 2, the
     * teens, the hundreds fallback, several thousands forms and a value in the fourth group.
     */
    public static void main(String[] args) {

        System.out.println("\n===============================================\n");

        System.out.println("0  = " + formatDoubleToWords(0, "CS", "CZK"));
        System.out.println("0.25  = " + formatDoubleToWords(0.25, "CS", "CZK"));
        System.out.println("1  = " + formatDoubleToWords(1, "CS", "CZK"));
        System.out.println("2  = " + formatDoubleToWords(2, "CS", "CZK"));
        System.out.println("5  = " + formatDoubleToWords(5, "CS", "CZK"));
        System.out.println("10.50 = " + formatDoubleToWords(10.5, "CS", "CZK"));
        System.out.println("13 = " + formatDoubleToWords(13, "CS", "CZK"));
        System.out.println("19 = " + formatDoubleToWords(19, "CS", "CZK"));
        System.out.println("20 = " + formatDoubleToWords(20, "CS", "CZK"));
        System.out.println("25.03 = " + formatDoubleToWords(25.03, "CS", "CZK"));
        System.out.println("68 = " + formatDoubleToWords(68, "CS", "CZK"));
        System.out.println("99 = " + formatDoubleToWords(99, "CS", "CZK"));
        System.out.println("100 = " + formatDoubleToWords(100, "CS", "CZK"));
        System.out.println("142 = " + formatDoubleToWords(142, "CS", "CZK"));
        System.out.println("876 = " + formatDoubleToWords(876, "CS", "CZK"));
        System.out.println("999 = " + formatDoubleToWords(999, "CS", "CZK"));
        System.out.println("1000 = " + formatDoubleToWords(1000, "CS", "CZK"));
        System.out.println("1480 = " + formatDoubleToWords(1480, "CS", "CZK"));
        System.out.println("1102 = " + formatDoubleToWords(1102, "CS", "CZK"));
        System.out.println("4096 = " + formatDoubleToWords(4096, "CS", "CZK"));
        System.out.println("9999 = " + formatDoubleToWords(9999, "CS", "CZK"));
        System.out.println("10000 = " + formatDoubleToWords(10000, "CS", "CZK"));
        // The long is widened to double; 5000000000 splits into groups 0, 0, 0 and 5, so only the
        // fourth row of the Czech group names is used.
        System.out.println("5000000000 = " + formatDoubleToWords(5000000000L, "CS", "CZK"));
    }

}
