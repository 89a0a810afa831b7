/*
 * Decides which document items take part in a deduction, based on their SkupPlneni value.
 * Instances come only from the four static factories. These fix the mode and, for SELECTED, the
 * chosen group. includeForOdpocet then tests one PolDokl at a time against that mode. The nested
 * ComboSkupPlneni pairs an instance with a WSBundle so its toString yields a display label, and
 * its equality and hash delegate to the wrapped instance.
 */
package cz.talretro.service.dok.impl.parovani;

import cz.talretro.config.WSBundle;
import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.SkupPlneni;

import java.util.Objects;

public final class OdpoctovaSkupPlneni {

    public enum Type {
        /**
         * Do odpočtů zahrne jakékoliv doklady (stejně jako standardní odpočet bez skupin).
         */
        ALL,
        /**
         * Do odpočtů zahrne pouze doklady s prázdnou hodnotou ve skupině plnění.
         */
        EMPTY,
        /**
         * Do odpočtů zahrne doklady s jinou než nastavenou skupinou plnění.
         * Záleží ve které faktuře máme zvolenou skupinu plnění a podle toho uzpůsobíme toto odpočty.
         */
        OTHER,
        /**
         * Do odpočtů zahrne doklady s předanou vybranou skupinou plnění.
         */
        SELECTED;
    }

    private final Type type;
    /**
     * Non-null only in SELECTED mode, because the other three factories pass null.
     */
    private final SkupPlneni selectedSkupina;

    /**
     * Private, so the factories are the only way to build an instance and the type always matches
     * whether a group is present.
     */
    private OdpoctovaSkupPlneni(Type type, SkupPlneni selectedSkupina) {
        this.selectedSkupina = selectedSkupina;
        this.type = type;
    }

    public static OdpoctovaSkupPlneni all() {
        return new OdpoctovaSkupPlneni(Type.ALL, null);
    }

    public static OdpoctovaSkupPlneni empty() {
        return new OdpoctovaSkupPlneni(Type.EMPTY, null);
    }

    public static OdpoctovaSkupPlneni other() {
        return new OdpoctovaSkupPlneni(Type.OTHER, null);
    }

    public static OdpoctovaSkupPlneni selected(SkupPlneni selectedSkupina) {
        // Guarantees a group in SELECTED mode, which ComboSkupPlneni.toString dereferences when
        // building its label.
        Objects.requireNonNull(selectedSkupina);
        return new OdpoctovaSkupPlneni(Type.SELECTED, selectedSkupina);
    }

    /**
     * Returns true when the item belongs in the deduction. ALL and OTHER accept every item, EMPTY
     * accepts only items with no group, and SELECTED accepts only items whose group equals the
     * chosen one.
     */
    public boolean includeForOdpocet(PolDokl polDokl) {
        switch (type) {
            case ALL:
            case OTHER:
                // TODO implementovat pro hodnotu určenou jako "jiná skupina plnění".
                return true;
            case EMPTY:
                return polDokl.getSkupPlneni() == null;
            case SELECTED:
                // The null check runs first, so an item without a group yields false instead of
                // failing on the equals call.
                return polDokl.getSkupPlneni() != null &&
                        polDokl.getSkupPlneni().equals(selectedSkupina);
            default:
                // Reached only if Type gains a constant that has no case here.
                throw new IllegalStateException("Unknown type: " + type);
        }
    }

    public boolean isTypeAll() {
        return Type.ALL.equals(type);
    }

    public boolean isTypeOther() {
        return Type.OTHER.equals(type);
    }

    public SkupPlneni getSelectedSkupPlneni() {
        return selectedSkupina;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OdpoctovaSkupPlneni that = (OdpoctovaSkupPlneni) o;

        // Groups are compared through SkupPlneni.equalsIgnoreVersion rather than equals, and the
        // type must also match.
        if (!SkupPlneni.equalsIgnoreVersion(selectedSkupina, that.selectedSkupina)) return false;
        return type == that.type;
    }

    @Override
    public int hashCode() {
        // Combines the group hash and the type hash with the usual multiplier 31, and a null field
        // contributes 0.
        int result = selectedSkupina != null ? selectedSkupina.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OdpoctovaSkupPlneni{" +
                "type=" + type +
                ", selectedSkupina=" + selectedSkupina +
                '}';
    }

    /**
     * Display wrapper that pairs a filter with a WSBundle, so toString gives the text shown for
     * that choice.
     */
    public static class ComboSkupPlneni {
        final OdpoctovaSkupPlneni skupPlneni;
        final WSBundle bundle;

        public ComboSkupPlneni(OdpoctovaSkupPlneni skupPlneni, WSBundle bundle) {
            this.skupPlneni = skupPlneni;
            this.bundle = bundle;
        }

        public OdpoctovaSkupPlneni getSkupPlneni() {
            return skupPlneni;
        }

        @Override
        public String toString() {
            // ALL, OTHER and EMPTY take their label from the bundle under a fixed key, with a
            // Czech default text. SELECTED shows the group code and its localized name, e.g. code
            // 01 gives "01: " followed by the name.
            switch (skupPlneni.type) {
                case ALL:
                    return bundle.getLabelTitle("vsechnySkupPlneni", "Všechny skupiny");
                case OTHER:
                    return bundle.getLabelTitle("jinaSkupPlneni", "Jiná skupina");
                case EMPTY:
                    return bundle.getLabelTitle("bezSkupPlneni", "Bez skupiny");
                case SELECTED:
                    return skupPlneni.selectedSkupina.getKod() + ": " +
                            CiselnikFormatUtil.getLocalizedNazev(skupPlneni.selectedSkupina);
                default:
                    throw new IllegalStateException("Unknown type: " + skupPlneni.type);
            }
        }

        @Override
        public int hashCode() {
            return skupPlneni.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            // Delegates to the wrapped filter, consistent with hashCode above.
            return skupPlneni.equals(((ComboSkupPlneni) obj).skupPlneni);

        }
    }
}
