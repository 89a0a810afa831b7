/*
 * Business logic for the output columns (props) of a query. A new column gets width 50 and the
 * next cisRad in its query, and a cloned column is renumbered the same way. The column type can be
 * inferred from a sample result value. Column codes must be unique within one query. When either
 * the resource bean key or the resource property name changes, the column's display name is
 * rebuilt from the source form's full property name, with the form looked up through the query
 * service's bean-key map.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.CiselnikBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.DotazProp;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DotazPropBLImpl extends CiselnikBLImpl<DotazProp> {

    private static final Logger LOG = LoggerFactory
            .getLogger(DotazPropBLImpl.class);

    private static final Class<DotazProp> VO_CLAZZ = DotazProp.class;

    public DotazPropBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void initNewVoDefaults(DotazProp dotazProp)
            throws WSDaoLocalizedException {
        super.initNewVoDefaults(dotazProp);
        // New columns start with width 50 before numbering.
        dotazProp.setWidth(50);
        fillPoradi(dotazProp);
    }

    @Override
    public DotazProp cloneVo(DotazProp sourceDp) throws WSBusinessException {
        DotazProp destDp = super.cloneVo(sourceDp);
        fillPoradi(destDp);
        return destDp;
    }

    /**
     * Same numbering rule as for parameters, using the query's props. For example, existing
     * numbers 3 and 4 give 5, and no props gives 1.
     */
    private void fillPoradi(DotazProp dotazProp) {
        int maxCisRad = 0;
        Set<DotazProp> params = dotazProp.getDotaz().getProps();
        for (DotazProp p : params) {
            if (p.getCisRad() > maxCisRad)
                maxCisRad = p.getCisRad();
        }
        dotazProp.setCisRad(maxCisRad + 1);
    }

    public void refreshTypProp(DotazProp dprop, Object value) {
        // The type is taken from the runtime class of the sample value. For example, a Timestamp
        // gives the date type. Null, or a class not listed here such as Long, leaves the existing
        // type unchanged.
        String typPropK = null;
        // determine datovy typ podle skutecneho vysledku
        if (value instanceof String) {
            typPropK = "datazTypParam.string";
        } else if (value instanceof Boolean) {
            typPropK = "datazTypParam.logic";
        } else if (value instanceof Integer) {
            typPropK = "datazTypParam.integer";
        } else if (value instanceof Double) {
            typPropK = "datazTypParam.numeric";
        } else if (value instanceof Calendar || value instanceof Timestamp) {
            typPropK = "datazTypParam.date";
        } else if (value instanceof WSValueObject) {
            typPropK = "datazTypParam.object";
        }

        if (typPropK != null) {
            dprop.setTypPropK(typPropK);
        }
    }

    @Override
    public String checkDuplicituKodu(DotazProp dprop, String kod)
            throws WSDaoException {
        // The duplicate search is limited to columns of the same query. A match equal to the
        // edited column ignoring version is skipped, any other match returns the message, and no
        // match returns null.
        WSFilters.WSFilter f = WSFilters.and(WSFilters.eq("dotaz", dprop.getDotaz()), WSFilters.eq(
                "kod", kod));
        List<DotazProp> list = readTO(f);
        for (DotazProp dpropDb : list) {
            if (dpropDb == null || dpropDb.equalsIgnoreVersion(dprop))
                continue;
            return getMessage("ciselnikDuplicitniZkratka",
                    "Zkratku '%p' již používá jiný záznam.", kod);
        }
        return null;
    }

    public void postValResourceBeanKey(DotazProp dotazProp,
            WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "resourceBeanKey";
        String newResourceBeanKey = newPropState.stringValue();

        // Combines the incoming bean key with the property name already stored on the column.
        refreshNazev(dotazProp, newResourceBeanKey,
                dotazProp.getResourcePropName());

        fireOkPostValidationResult(propName);
    }

    public void postValResourcePropName(DotazProp dotazProp,
            WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "resourcePropName";
        String newResourcePropName = newPropState.stringValue();

        // Combines the incoming property name with the bean key already stored on the column.
        refreshNazev(dotazProp, dotazProp.getResourceBeanKey(),
                newResourcePropName);

        fireOkPostValidationResult(propName);
    }

    public void refreshNazev(DotazProp dotazProp, String newResourceBeanKey,
            String newResourcePropName) {
        // Both values are needed to find the title, so the name stays as it is until both are set.
        if (newResourceBeanKey == null || newResourcePropName == null)
            return;
        DotazBLImpl dotazBL = (DotazBLImpl) getVoBL(UctoFormConstants.DOTAZY_ID);
        // The key is resolved through the full bean-key map, which ignores read privilege. That
        // form's service then supplies the full property name, which becomes the column name.
        int formId = dotazBL.getBeanKey(newResourceBeanKey).getFormInfo()
                .getId();
        String FullTitle = getVoBL(formId).getPropertyFullName(
                newResourcePropName);
        dotazProp.setNazev(FullTitle);
    }

}
