package cz.talretro.service.w.impl;

import cz.talretro.dao.query.WSQueryUtil;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.DotazParam;

public final class DotazViewHelper {

    private DotazViewHelper() {
    }

    /**
     * Doplni hodnotu jednoho atributu do dotazu.
     * 
     * @param dotaz
     *            dotaz, kam se ma pridat
     * @param dparam
     *            info ke konkretnimu atributu
     * @param value
     *            hodnota atributu
     */
    public static void fillParam(Dotaz dotaz, DotazParam dparam, Object value) {
        value = WSQueryUtil.convertToNormalizedValue(value);
        String valueStr = (value != null) ? String.valueOf(value) : "";
        fillParam0(dotaz, dparam, valueStr);
    }

    /**
     * Doplni hodnotu jednoho atributu do dotazu.
     * 
     * @param dotaz
     *            dotaz, kam se ma pridat
     * @param dparam
     *            info ke konkretnimu atributu
     * @param values
     *            hodnoty atributu intervaloveho typu
     */
    public static void fillParam(Dotaz dotaz, DotazParam dparam,
            Object[] values) {
        String valueStr = (values != null && values.length > 0) ? WSQueryUtil
                .convertForInterval(values) : "null";
        fillParam0(dotaz, dparam, valueStr);
    }

    private static void fillParam0(Dotaz dotaz, DotazParam dparam,
            String normalizedValue) {
        String query = dotaz.getDotaz();
        String kodParam = dparam.getKod().trim();
        query = query.replace("<<" + kodParam + ">>", normalizedValue);
        if (!query.equals(dotaz.getDotaz())) {
            dotaz.setDotaz(query);
        }
    }

}
