/*
 * Business logic for query parameters. New and cloned parameters are numbered after the highest
 * cisRad in their owning query, and codes must be unique within one query. A parameter of object
 * type requires a source bean key. Changing the parameter type clears the bean key and resets the
 * default value to suit the type. formatParam turns a parameter value into text, with dates
 * formatted as short SQL dates.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.CiselnikBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.w.DotazParam;

import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DotazParamBLImpl extends CiselnikBLImpl<DotazParam> {

    private static final Logger LOG = LoggerFactory
            .getLogger(DotazParamBLImpl.class);

    private static final Class<DotazParam> VO_CLAZZ = DotazParam.class;

    public DotazParamBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void initNewVoDefaults(DotazParam dotazParam)
            throws WSDaoLocalizedException {
        super.initNewVoDefaults(dotazParam);
        fillPoradi(dotazParam);
    }

    @Override
    public DotazParam cloneVo(DotazParam sourceDp) throws WSBusinessException {
        DotazParam destDp = super.cloneVo(sourceDp);
        fillPoradi(destDp);
        return destDp;
    }

    /**
     * Computes the highest cisRad among the owning query's parameters plus one. For example,
     * numbers 1, 2 and 5 give 6, and an empty set gives 1. The parameter must already have its
     * query set.
     */
    private void fillPoradi(DotazParam dotazParam) {
        int maxCisRad = 0;
        Set<DotazParam> params = dotazParam.getDotaz().getParams();
        for (DotazParam p : params) {
            if (p.getCisRad() > maxCisRad)
                maxCisRad = p.getCisRad();
        }
        dotazParam.setCisRad(maxCisRad + 1);
    }

    public static String formatParam(Object value) {
        if (value instanceof Calendar) {
            // Null becomes an empty string, and any other non-Calendar value uses its toString.
            return WSFormatUtil.formatToShortSqlDate((Calendar) value);
        } else {
            return value != null ? value.toString() : "";
        }
    }

    @Override
    public String checkDuplicituKodu(DotazParam dparam, String kod)
            throws WSDaoException {
        // The duplicate search is limited to parameters of the same query, so the same code may be
        // used in different queries.
        WSFilters.WSFilter f = WSFilters.and(WSFilters.eq("dotaz", dparam.getDotaz()), WSFilters.eq(
                "kod", kod));
        List<DotazParam> list = readTO(f);
        for (DotazParam dparamDb : list) {
            // Skips the record being validated, matched with equalsIgnoreVersion so that a
            // different version of the same record does not count. The first other match produces
            // the message, and null means the code is free.
            if (dparamDb == null || dparamDb.equalsIgnoreVersion(dparam))
                continue;
            return getMessage("ciselnikDuplicitniZkratka",
                    "Zkratku '%p' již používá jiný záznam.", kod);
        }
        return null;
    }

    @Override
    public void validate(DotazParam dotazParam) throws WSValidationException,
            WSDaoException {
        super.validate(dotazParam);
        // The constant is placed on the left so that a null type does not throw and simply skips
        // the check.
        if ("datazTypParam.object".equals(dotazParam.getTypParamK())
                && WSValidationUtil.isBlank(dotazParam.getBeanKey())) {
            String msg = getMessage("dotazParam.PovinnyBeanKey",
                    "Pro objekt je třeba zvolit zdrojovou tabulku.");
            throw new WSValidationException(
                    "beanKey", msg);
        }

    }

    public void postValTypParamK(DotazParam dotazParam,
            WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "typParamK";
        String newTypParamK = newPropState.stringValue();

        // Any type change drops the chosen bean key. The default becomes "0" for integer, numeric
        // and actId, "false" for logic, and null for every other type. The check always ends with
        // an OK result.
        dotazParam.setBeanKey(null);
        if ("datazTypParam.integer".equals(newTypParamK)
                || "datazTypParam.numeric".equals(newTypParamK)
                || "datazTypParam.actId".equals(newTypParamK)) {
            dotazParam.setVychozi("0");
        } else if ("datazTypParam.logic".equals(newTypParamK)) {
            dotazParam.setVychozi("false");
        } else {
            dotazParam.setVychozi(null);
        }

        fireOkPostValidationResult(propName);
    }
}
