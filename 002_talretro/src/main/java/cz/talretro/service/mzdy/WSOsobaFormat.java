/*
 * Formats an Osoba or OsobaHlav as "osbCis: rest" and parses such text back to the osbCis alone,
 * so the two directions must stay compatible.
 */
package cz.talretro.service.mzdy;

import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValueObjectFormat;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;

import java.text.FieldPosition;
import java.text.ParsePosition;

public class WSOsobaFormat extends WSValueObjectFormat {

    public WSOsobaFormat(String viewPropertyName, WSValueObjectBL voBL) {
        super(viewPropertyName, voBL);
    }

    @Override
    public StringBuffer format(Object vo, StringBuffer toAppendTo, FieldPosition pos) {
        if (vo == null) {
            return toAppendTo;
        }
        // Any non-null value that is not an OsobaHlav is cast to Osoba, so any other type throws
        // ClassCastException.
        String osbCis = vo instanceof OsobaHlav ? ((OsobaHlav) vo).getOsbCis() : ((Osoba) vo).getOsbCis();
        // Drops osbCis and the following ": " from toString, then turns each remaining ": " into
        // "-", so "7: A: B" becomes "7: A-B".
        String strJmeno = WSStringUtils.removeStart(WSStringUtils.removeStart(vo.toString(), osbCis), ": ").replace(": ", "-");
        return toAppendTo.append(osbCis + ": " + strJmeno);
    }

    @Override
    public Object getViewPropertyVal(String source, ParsePosition pos) {
        return extractOsbCis(source);
    }

    /**
     * Cuts at the last ": ", which after format is the separator, so "7: A-B" gives "7". Null
     * gives null, and text without ": " is returned whole.
     */
    public static String extractOsbCis(String source) {
        int i = source == null ? -1 : source.lastIndexOf(": ");
        return i == -1 ? source : source.substring(0, i);
    }

}
