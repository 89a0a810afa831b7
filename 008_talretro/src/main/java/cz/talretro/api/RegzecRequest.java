/*
 * An immutable request built through its nested Builder: builder() returns a fresh Builder, its
 * fluent setters collect values, and build() copies them into a RegzecRequest. The constructor
 * upper-cases akce and copies pracPom into an unmodifiable list, so later changes to the caller's
 * list do not reach the request. a4Datum is a mutable Calendar and is stored as the same
 * reference. isOprava and isPrezec classify the request by comparing akce with the AKCE_
 * constants.
 */
package cz.talretro.api;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public final class RegzecRequest {

    public static final String AKCE_ZAHAJENI = "A1";
    public static final String AKCE_SKONCENI = "A2";
    public static final String AKCE_ZMENA = "A3";
    public static final String AKCE_OPRAVA = "A4";
    public static final String AKCE_ZRUSENI = "A8";
    /** Předregistrace */
    public static final String AKCE_PREZEC_PREDREGISTRACE = "P1";
    /** Nenastoupení */
    public static final String AKCE_PREZEC_NENASTOUPENI = "P2";

    private final int rok;
    private final int mesic;
    private final String akce;
    private final List<Integer> pracPom;
    private final boolean doregistrace;
    private final Calendar a4Datum;
    private final boolean skipValidations;
    private final boolean skipXsd;

    @SuppressWarnings("MagicNumber")
    private RegzecRequest(Builder builder) {
        this.rok = builder.rok;
        this.mesic = builder.mesic;
        // Upper-casing lets a lower-case code such as "a4" match AKCE_OPRAVA in isOprava.
        // toUpperCase without an argument follows the default locale's case rules.
        this.akce = (builder.akce == null) ? null : builder.akce.toUpperCase();
        this.pracPom = unmod(builder.pracPom);
        this.doregistrace = builder.doregistrace;
        this.a4Datum = builder.a4Datum;
        this.skipValidations = builder.skipValidations;
        this.skipXsd = builder.skipXsd;
    }

    /**
     * A null list becomes an empty list, so getPracPom never returns null. Otherwise the elements
     * are copied before wrapping: [3, 7] stays [3, 7] even if the caller later clears its own
     * list.
     */
    private static List<Integer> unmod(List<Integer> in) {
        return (in == null) ? Collections.<Integer>emptyList() : Collections.unmodifiableList(new ArrayList<>(in));
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getRok() {
        return rok;
    }

    public int getMesic() {
        return mesic;
    }

    public String getAkce() {
        return akce;
    }

    public List<Integer> getPracPom() {
        return pracPom;
    }

    public boolean isDoregistrace() {
        return doregistrace;
    }

    public Calendar getA4Datum() {
        return a4Datum;
    }

    public boolean isSkipValidations() {
        return skipValidations;
    }

    public boolean isSkipXsd() {
        return skipXsd;
    }

    public boolean isOprava() {
        return AKCE_OPRAVA.equals(akce);
    }

    /**
     * True for P1 and P2 only; a null akce gives false here and in isOprava.
     */
    public boolean isPrezec() {
        return AKCE_PREZEC_PREDREGISTRACE.equals(akce) || AKCE_PREZEC_NENASTOUPENI.equals(akce);
    }

    public static final class Builder {
        /**
         * rok and mesic default to 0 and are not range-checked anywhere in this class.
         */
        private int rok;
        private int mesic;
        /**
         * Without a call to akce(...) the request gets "A1". Passing null explicitly leaves akce
         * null.
         */
        private String akce = AKCE_ZAHAJENI;
        private List<Integer> pracPom;
        private boolean doregistrace;
        private Calendar a4Datum;
        private boolean skipValidations;
        private boolean skipXsd;

        public Builder rok(int value) {
            this.rok = value;
            return this;
        }

        public Builder mesic(int value) {
            this.mesic = value;
            return this;
        }

        public Builder akce(String value) {
            this.akce = value;
            return this;
        }

        public Builder pracPom(List<Integer> value) {
            this.pracPom = value;
            return this;
        }

        public Builder doregistrace(boolean value) {
            this.doregistrace = value;
            return this;
        }

        public Builder a4Datum(Calendar value) {
            this.a4Datum = value;
            return this;
        }

        public Builder skipValidations(boolean value) {
            this.skipValidations = value;
            return this;
        }

        public Builder skipXsd(boolean value) {
            this.skipXsd = value;
            return this;
        }

        /**
         * Each call creates a new request with its own copy of pracPom, so one Builder can produce
         * several independent requests.
         */
        public RegzecRequest build() {
            return new RegzecRequest(this);
        }
    }
}
