package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.mzdy.VypocetMezd;

import java.util.Calendar;

/**
 * Business logika pro správu výpočtů měsíční mzdy.
 *
 */
public class VypocetMezdBLImpl extends MzdyAkceBLImpl<VypocetMezd> {

    /**
     * Vo clazz
     */
    private static final Class<VypocetMezd> VO_CLAZZ = VypocetMezd.class;

    /**
     * Konstruktor
     *
     * @param manager
     */
    public VypocetMezdBLImpl(WSSessionManager manager) {
        super(VO_CLAZZ, manager);
    }

    /**
     *  Nastavení výchozích hodnot při přidání.
     * Vychozi nastaveni pro minuly mesic
     *
     * @param vo VypocetMezd
     * @throws WSDaoLocalizedException
     */
    @Override
    public void initNewVoDefaults(VypocetMezd vo) throws WSDaoLocalizedException {
        super.initNewVoDefaults(vo);

        // The default period is the previous month. In January, add(-1) also rolls the year back,
        // giving mesic 12 of the prior year.
        Calendar predchoziMesic = WSCalendarUtil.getActualCalendar();
        predchoziMesic.add(Calendar.MONTH, -1);
        vo.setRok(predchoziMesic.get(Calendar.YEAR));
        // Calendar.MONTH is 0-based, hence +1.
        vo.setMesic(predchoziMesic.get(Calendar.MONTH) + 1); // 0..11 -> 1..12
    }

    /**
     * Validuje rok a mesic pro výpočet.
     *
     * @param vo VypocetMezd
     * @throws WSValidationException
     * @throws WSDaoException
     */
    @Override
    public void validate(VypocetMezd vo) throws WSValidationException, WSDaoException {
        super.validate(vo);
        try {
            // Validace z businessu
            final AktualMzdyBLImpl bl = getAktualMzdyBL();
            // A null mzda and false make this check the whole month rather than a single payroll.
            validateVypocetMzdy(bl, vo.getRok(), vo.getMesic(), null, false);

            // Hlášky před provedením
            fireVypocetMzdyWarnings(bl, vo.getRok(), vo.getMesic(), null);
            fireVypocetMezdWarnings(bl);
            fireVypocetMzdyDovolenaWarning(bl, vo.getRok(), vo.getMesic());
        } catch (WSValidationException ex) {
            // Validation errors pass through unchanged. Any other business error below is reported
            // against the mesic field.
            throw ex;
        } catch (WSBusinessException ex) {
            throw new WSValidationException("mesic", ex.getMessage(), ex);
        }
    }

    /**
     * Provede hlášení pro výpočet mezd.
     *
     * @param bl AktualMzdyBLImpl
     * @throws WSBusinessException
     */
    private void fireVypocetMezdWarnings(AktualMzdyBLImpl bl) throws WSBusinessException {
        // The settings are read for today's date, not for the rok and mesic being calculated.
        if (bl.getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).isMzdNemocProplatVarov()) {
            fireWarning(bl.getMessage("mzdyVypocetNemocProplatVarov",
                    "Před výpočtem je vhodné zkontrolovat období proplacení náhrad nemocí."));
        }
    }
}
