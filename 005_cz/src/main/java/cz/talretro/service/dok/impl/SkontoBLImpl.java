/*
 * Business logic for the Skonto records, built on the date-bound codelist base. For the
 * slevaProcento field, it takes the validation minimum and maximum from project parameters. When a
 * parameter is absent, it falls back to the base class limits.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.DatumCiselnikBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.vo.dok.Skonto;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SkontoBLImpl extends DatumCiselnikBLImpl<Skonto> {

    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(SkontoBLImpl.class);
    private static final Class<Skonto> VO_CLAZZ = Skonto.class;

    public SkontoBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void setFiltrPlatnostiEnabled(boolean b) {
        // Only delegates to the base class; the override adds no behaviour.
        super.setFiltrPlatnostiEnabled(b);
    }

    @Override
    public double getValidationSettingsMinValue(WSValSetting vs) {
        // Only the slevaProcento setting reads the parameter; every other setting goes straight to
        // the base class.
        if ("slevaProcento".equals(vs.getName())) {
            ParamProvider pp = getUctoProject().getParamProvider();
            Double minValue = pp.getDoubleValue(ParamConstants.Parameter.SLEVA_MIN_VALUE);
            // A missing parameter yields null, which falls through to the inherited limit.
            if (minValue != null) {
                return minValue;
            }
        }
        return super.getValidationSettingsMinValue(vs);
    }

    @Override
    public double getValidationSettingsMaxValue(WSValSetting vs) {
        // Mirrors the minimum logic, using the SLEVA_MAX_VALUE parameter.
        if ("slevaProcento".equals(vs.getName())) {
            ParamProvider pp = getUctoProject().getParamProvider();
            Double maxValue = pp.getDoubleValue(ParamConstants.Parameter.SLEVA_MAX_VALUE);
            if (maxValue != null) {
                return maxValue;
            }
        }
        return super.getValidationSettingsMaxValue(vs);
    }
}
