/*
 * Business logic for payroll calculation headers that are valid over a date range. Each header
 * owns four child collections: init rows, calculation rows, accumulation rows and employment-type
 * parameters. findMzdCalcForDate picks a header whose validity overlaps the given month and, for
 * January only, falls back to the previous December. cloneVo copies all four child collections
 * through their own BLs, keeps each child's row number and points every child at the new header,
 * while the bulk-calculation row is dropped.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.DatumCiselnikBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.mzdy.MzdCalc;
import cz.talretro.vo.mzdy.MzdCalcHlav;
import cz.talretro.vo.mzdy.MzdCalcHrom;
import cz.talretro.vo.mzdy.MzdCalcInit;
import cz.talretro.vo.mzdy.TypPracPomParam;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MzdCalcHlavBLImpl extends DatumCiselnikBLImpl<MzdCalcHlav>
{

//------------------------------------------------------------------------------------------------------------

    private static final Logger LOG = LoggerFactory.getLogger(MzdCalcHlavBLImpl.class);

    private static final Class<MzdCalcHlav> VO_CLAZZ = MzdCalcHlav.class;

//------------------------------------------------------------------------------------------------------------

    public MzdCalcHlavBLImpl(final WSSessionManager sessionManager)
    {
        super(VO_CLAZZ, sessionManager);
    }

//------------------------------------------------------------------------------------------------------------

    public WSRelation[] getVisibleRelations()
    {
        // Each relation gives the child form id, the header's collection property and the child's
        // back-reference property.
        List<WSRelation> list = new ArrayList<WSRelation>();
        list.add(new WSRelation(MzdyFormConstants.PER_MZD_CALC_INIT_ID, "radkyMzdCalcInit", "mzdCalcHlav"));
        list.add(new WSRelation(MzdyFormConstants.PER_MZD_CALC_ID, "radkyMzdCalc", "mzdCalcHlav"));
        list.add(new WSRelation(MzdyFormConstants.PER_TYP_PRAC_POM_PARAM_ID, "typPracPomParams", "mzdCalcHlav"));
        list.add(new WSRelation(MzdyFormConstants.PER_MZD_CALC_HROM_ID, "radkyMzdCalcHrom", "mzdCalcHlav"));
        return list.toArray(new WSRelation[list.size()]);
    }

    @Override
    public String getUserRelationsResourceKey()
    {
        return null;
    }

    public MzdCalcHlav findMzdCalcForDate(int rok, int mesic) throws WSDaoException
    {
        // Calendar months are zero-based, hence mesic - 1. datumDo holds the first day of the
        // month and datumOd its end. The filter keeps headers that start by the end of the month
        // and end no earlier than its first day, with a null bound treated as open; for mesic 3
        // that means any header overlapping March.
        Calendar datumDo = new GregorianCalendar(rok, mesic - 1, 1);
        Calendar datumOd = WSCalendarUtil.getEndOfThisMonth(datumDo);

        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
            WSFilters.or(new WSFilters.WSFilter[]{WSFilters.isNull("platiOd"), WSFilters.le("platiOd", datumOd)}),
            WSFilters.or(new WSFilters.WSFilter[]{WSFilters.isNull("platiDo"), WSFilters.ge("platiDo", datumDo)})
        });
        // If several headers overlap the month, the first one found is used.
        MzdCalcHlav calc = findFirstTO(filter, false);
        // Only January falls back, to December of the previous year. December itself does not fall
        // back further, so the recursion is at most one level deep, and if December also has no
        // header the result is null.
        if (calc == null && mesic - 1 == 0)
        {
            return findMzdCalcForDate(rok - 1, 12);
        }
        else
        {
            return calc;
        }
    }

    @Override
    public MzdCalcHlav cloneVo(MzdCalcHlav sourceVo) throws WSBusinessException
    {
        MzdCalcHlav mzdCalcHlav = super.cloneVo(sourceVo);

        // Each child is cloned by its own BL and then re-pointed to the new header and added to
        // the matching collection.
        MzdCalcInitBLImpl mzdCalcInitBL = (MzdCalcInitBLImpl) getVoBL(MzdyFormConstants.PER_MZD_CALC_INIT_ID);
        for (MzdCalcInit mzdCalcInitOld: sourceVo.getRadkyMzdCalcInit())
        {
            MzdCalcInit mzdCalcInit = mzdCalcInitBL.cloneVo(mzdCalcInitOld);
            mzdCalcInit.setMzdCalcHlav(mzdCalcHlav);
            mzdCalcHlav.getRadkyMzdCalcInit().add(mzdCalcInit);
        }

        MzdCalcBLImpl mzdCalcBL = (MzdCalcBLImpl) getVoBL(MzdyFormConstants.PER_MZD_CALC_ID);
        for (MzdCalc mzdCalcOld: sourceVo.getRadkyMzdCalc())
        {
            MzdCalc mzdCalc = mzdCalcBL.cloneVo(mzdCalcOld);
            // Overrides the size+1 number that MzdCalcBLImpl.cloneVo assigns, so the copied rows
            // keep the source order.
            mzdCalc.setCisRad(mzdCalcOld.getCisRad());
            mzdCalc.setMzdCalcHlav(mzdCalcHlav);
            mzdCalcHlav.getRadkyMzdCalc().add(mzdCalc);
        }

        MzdCalcHromBLImpl mzdCalcHromBL = (MzdCalcHromBLImpl) getVoBL(MzdyFormConstants.PER_MZD_CALC_HROM_ID);
        for (MzdCalcHrom mzdCalcHromOld: sourceVo.getRadkyMzdCalcHrom())
        {
            MzdCalcHrom mzdCalcHrom = mzdCalcHromBL.cloneVo(mzdCalcHromOld);
            mzdCalcHrom.setCisRad(mzdCalcHromOld.getCisRad());
            mzdCalcHrom.setMzdCalcHlav(mzdCalcHlav);
            mzdCalcHlav.getRadkyMzdCalcHrom().add(mzdCalcHrom);
        }

        // Employment-type parameters also keep their source row number, like the calculation and
        // accumulation rows.
        TypPracPomParamBLImpl pracPomParamBL = (TypPracPomParamBLImpl) getVoBL(MzdyFormConstants.PER_TYP_PRAC_POM_PARAM_ID);
        for (TypPracPomParam pracPomParamOld: sourceVo.getTypPracPomParams())
        {
            TypPracPomParam pracPomParam = pracPomParamBL.cloneVo(pracPomParamOld);
            pracPomParam.setCisRad(pracPomParamOld.getCisRad());
            pracPomParam.setMzdCalcHlav(mzdCalcHlav);
            mzdCalcHlav.getTypPracPomParams().add(pracPomParam);
        }

        // Hromadný výpočet se nekopíruje
        mzdCalcHlav.setRadkaHromadne(null);

        return mzdCalcHlav;
    }

//------------------------------------------------------------------------------------------------------------

}
