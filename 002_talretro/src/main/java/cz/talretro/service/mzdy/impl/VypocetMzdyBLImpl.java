/*
 * Checks a request to calculate one wage record before it runs. validate first applies the base
 * checks, then the business checks for the record's year and month, then raises pre-run warnings.
 * Business failures surface as validation errors.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.vo.mzdy.VypocetMzdy;

/**
 * Business logika pro výpočet mzdy.
 *
 */
public class VypocetMzdyBLImpl extends MzdyAkceBLImpl<VypocetMzdy> {

    /**
     * Vo clazz
     */
    private static final Class<VypocetMzdy> VO_CLAZZ = VypocetMzdy.class;

    /**
     * Konstruktor
     *
     * @param manager
     */
    public VypocetMzdyBLImpl(WSSessionManager manager) {
        super(VO_CLAZZ, manager);
    }

    /**
     * Validuje výpočet mzdy.
     *
     * @param vo VypocetMzdy
     * @throws WSValidationException
     * @throws WSDaoException
     */
    @Override
    public void validate(VypocetMzdy vo) throws WSValidationException, WSDaoException {
        super.validate(vo);
        try {
            // Validace z businessu
            final AktualMzdyBLImpl bl = getAktualMzdyBL();
            // Year and month are read from the wage record, so getMzda() must not be null. The
            // record itself is passed too, with the flag set to true.
            validateVypocetMzdy(bl, vo.getMzda().getRok(), vo.getMzda().getMesic(), vo.getMzda(), true);

            // Hlášky před provedením
            fireVypocetMzdyWarnings(bl, vo.getMzda());
            fireVypocetMzdyDovolenaWarning(bl, vo.getMzda().getRok(), vo.getMzda().getMesic());
        } catch (WSValidationException ex) {
            // A validation error is rethrown as is, keeping its own property and message.
            throw ex;
        } catch (WSBusinessException ex) {
            // Any other business failure is reported against the "mzda" property, with the
            // original exception kept as the cause.
            throw new WSValidationException("mzda", ex.getMessage(), ex);
        }
    }
}
