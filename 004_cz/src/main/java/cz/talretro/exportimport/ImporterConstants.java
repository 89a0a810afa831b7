/*
 * Holds shared import string constants: the two supported root tag names, a current-year
 * placeholder, an XSLT format name, and the list of six root tag names of the eneschopenka
 * messages. The private constructor keeps the class from being instantiated. Both lists come from
 * Arrays.asList, so they are fixed-size: set replaces an element, while add and remove throw
 * UnsupportedOperationException.
 */
package cz.talretro.exportimport;

import java.util.Arrays;
import java.util.List;

public final class ImporterConstants {

    private ImporterConstants() {
    }

    public static final String TALRETRO = "talretro";
    public static final String FLEXIBEE = "flexibee";
    public static final String CURRENT_YEAR_PLACEHOLDER = "${currentYear}";

    private static final String ENESCHOPENKA_DZDPNODPOVED = "DZDPNOdpoved";
    private static final String ENESCHOPENKA_VZNIKDPNINFO = "VznikDpnInfo";
    private static final String ENESCHOPENKA_TRVANIDPNINFO = "TrvaniDpnInfo";
    private static final String ENESCHOPENKA_UKONCENIDPNINFO = "UkonceniDpnInfo";
    private static final String ENESCHOPENKA_ZMENADPNINFO = "ZmenaDpnInfo";
    private static final String ENESCHOPENKA_STORNODPNINFO = "StornoDpnInfo";

    public static final String ENESCHOPENKA_XSLT_FORMAT = "eneschopenka";

    public static final List<String> FLEXIBEE_SUPPORTED_START_TAGS = Arrays.asList(FLEXIBEE, TALRETRO);
    public static final List<String> CSSZ_START_TAGS = Arrays.asList(ENESCHOPENKA_DZDPNODPOVED,
            ENESCHOPENKA_VZNIKDPNINFO, ENESCHOPENKA_TRVANIDPNINFO, ENESCHOPENKA_UKONCENIDPNINFO,
            ENESCHOPENKA_ZMENADPNINFO, ENESCHOPENKA_STORNODPNINFO);

}
