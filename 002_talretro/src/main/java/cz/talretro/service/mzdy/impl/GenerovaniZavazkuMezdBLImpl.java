/*
 * Business logic for the wage liability generation form: new forms default to the month before the
 * current date, and validation checks the month and rejects a period locked under either lock type
 * "ZAV" or "INT". Every business error from these checks reaches the caller as a validation error
 * on the mesic field.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.mzdy.GenerovaniZavazkuMezd;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Business Logika pro GenerovaniZavazkuMezd.
 */

public class GenerovaniZavazkuMezdBLImpl extends MzdyAkceBLImpl<GenerovaniZavazkuMezd> {

    private static final Class<GenerovaniZavazkuMezd> VO_CLAZZ = GenerovaniZavazkuMezd.class;


    public GenerovaniZavazkuMezdBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }
        
       
    /**
     * {@inheritDoc}
     */
    @Override
    public void initNewVoDefaults(GenerovaniZavazkuMezd vo) throws WSDaoLocalizedException {
        super.initNewVoDefaults(vo);
        
        // Subtracting a month moves the year as needed, e.g. in January 2024 this gives rok 2023
        // and mesic 12; Calendar.MONTH is 0-based, hence the +1.
        Calendar predchoziMesic = WSCalendarUtil.getActualCalendar();
        predchoziMesic.add(Calendar.MONTH, -1);
        vo.setRok(predchoziMesic.get(Calendar.YEAR));
        vo.setMesic(predchoziMesic.get(Calendar.MONTH) + 1);
    }
    
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void validate(GenerovaniZavazkuMezd vo) throws WSValidationException, WSDaoException {
        super.validate(vo);

        try {
            // kontrola mesice
            validateMesic(vo.getMesic(), "mesic");

            // kontrola zamceneho obdobi
            ZamekBLImpl zamekBL = (ZamekBLImpl) getVoBL(UctoFormConstants.ZAMKY_ID);
            // mesic is 1-based, so 1 is subtracted for GregorianCalendar; e.g. rok 2024, mesic 2
            // starts from 1 February 2024 and is moved to the end of that month.
            Calendar zamekCal = WSCalendarUtil.getEndOfThisMonth(
                    new GregorianCalendar(vo.getRok(), vo.getMesic() - 1, 1)); 
            // A lock of either type "ZAV" or "INT" covering the end of the month blocks
            // generation, and the error is attached to the mesic field.
            if (zamekBL.isDatumVZamcenemObdobi(zamekCal, "ZAV", true) ||
                zamekBL.isDatumVZamcenemObdobi(zamekCal, "INT", true)) {
                fireError("mesic",
                        getMessage("mzdyGeneraceZavZamceno",
                                "Generaci dokladů nelze provést, protože zvolené období je zamčené."));
            }
        } catch (WSValidationException e) {
            // Validation errors pass through unchanged, while other business errors are rewrapped
            // as a validation error on mesic, keeping their message and cause.
            throw e;
        } catch (WSBusinessException e) {
            throw new WSValidationException("mesic", e.getMessage(), e);
        }
    }
}
