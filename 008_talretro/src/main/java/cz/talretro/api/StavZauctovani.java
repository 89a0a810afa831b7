/*
 * Maps a posting state to a nullable Boolean, turns it into an SQL condition on the zuctovano
 * column, and parses the state from text, ignoring case.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

public enum StavZauctovani {
    POSTED, UNPOSTED, ALL;

    public Boolean toBoolean() {
        switch (this) {
            case POSTED:
                return Boolean.TRUE;
            case UNPOSTED:
                return Boolean.FALSE;
        }
        // ALL falls through to here, and null means no posting filter at all.
        return null;
    }

    /**
     * A null state defaults to posted only under DACH legislation and to no filter otherwise: null
     * with true gives " AND zuctovano = true", while ALL gives "".
     */
    public static String getSqlFilter(StavZauctovani stavZauctovani, boolean isDachLegislativa) {
        Boolean effective;
        if (stavZauctovani == null) {
            effective = isDachLegislativa ? Boolean.TRUE : null;
        } else {
            effective = stavZauctovani.toBoolean();
        }
        return effective != null ? " AND zuctovano = " + effective : "";
    }

    public static StavZauctovani parse(final String value, final BundleAccessor bundleAccessor) throws WSBusinessException {
        for (StavZauctovani stav : values()) {
            if (stav.name().equalsIgnoreCase(value)) {
                return stav;
            }
        }
        // A null value or any unknown name reaches this point, because equalsIgnoreCase never
        // matches null.
        throw new WSBusinessException(bundleAccessor.getMessage(
                "stavZauctovaniNeplatnaHodnota",
                "Neplatn\u00e1 hodnota parametru postingState: '%p'. Povolen\u00e9 hodnoty: posted, unposted, all.",
                value));
    }

}
