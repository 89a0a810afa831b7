package cz.talretro.wql;

import static org.junit.Assert.assertEquals;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.wql.env.WqlEnvironment;

import org.junit.Test;

/**
 * A filter saved as WQL text reads back as the same filter.
 */
public class WqlTest {

    /** A text value with double quotes and a backslash survives the trip through WQL. */
    @Test
    public void textValueWithQuotesReadsBack() throws Exception {
        String value = "Firma \"ABC\" C:\\data";
        String wql = Wql.fromFilter(WSFilters.eq("nazev", value));
        WSFilters.SimpleFilter filter = (WSFilters.SimpleFilter) Wql.toFilter(wql, new WqlEnvironment(null, false, "1"));
        assertEquals(value, filter.getValue1());
    }
}
