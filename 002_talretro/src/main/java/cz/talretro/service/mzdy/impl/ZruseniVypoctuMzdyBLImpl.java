/*
 * Validates the payroll-calculation cancellation action: after the inherited checks it refuses the
 * action when the month of the selected payroll is locked.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.ZruseniVypoctuMzdy;

/**
 * Business logika pro akci "Ruseni vypoctu mzdy".
 *
 *
 */
public class ZruseniVypoctuMzdyBLImpl extends MzdyAkceBLImpl<ZruseniVypoctuMzdy> {

    private static final Class<ZruseniVypoctuMzdy> VO_CLAZZ = ZruseniVypoctuMzdy.class;

    /**
     * Konstruktor
     */
    public ZruseniVypoctuMzdyBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void validate(ZruseniVypoctuMzdy vo) throws WSValidationException, WSDaoException {
        super.validate(vo);
        try {
            // The lock BL is reached through the payroll-component BL, which also provides the
            // message.
            MzdSlozBLImpl slozBL = (MzdSlozBLImpl) getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
            AktualMzdy mzda = vo.getMzda();
            ZamekBLImpl zamekBL = (ZamekBLImpl) slozBL.getVoBL(UctoFormConstants.ZAMKY_ID);
            if (zamekBL.isMzdyZamcene(mzda.getRok(), mzda.getMesic())) {
                // Reports the error against field "mzda".
                fireError("mzda", slozBL.getMessage("zruseniVypoctuMzdyZamceno", "Zrušení výpočtu mezd nelze provést, protože zvolené období je zamčené."));
            }
        } catch (WSValidationException e) {
            // Validation errors pass through unchanged; other business errors are wrapped against
            // "mzda".
            throw e;
        } catch (WSBusinessException e) {
            throw new WSValidationException("mzda", e.getMessage(), e);
        }
    }
}
