/*
 * Serves the SmerKod register, whose records carry a code and a validity period platiOd to
 * platiDo. findByCode searches only records that pass createFiltrPlatnosti and treats more than
 * one hit as inconsistent data. The duplicate check counts a code as taken only when another
 * record with it has an overlapping period. For that reason the code check is rerun after either
 * date changes, and its outcome is copied to both date fields. Two static helpers compare a
 * record's code with fixed values.
 */
package cz.talretro.service.adr.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.adr.SmerKod;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Servisní vrstva číselníku SmerKod.</p>
 */
public class SmerKodBLImpl extends RokCiselnikBLImpl<SmerKod> {

    private static final Logger LOG = LoggerFactory.getLogger(SmerKodBLImpl.class);

    private static final Class<SmerKod> VO_CLAZZ = SmerKod.class;

    public SmerKodBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public UctoAccessor<SmerKod> createAccessor() {
        // The service hands out SmerKodAccessor instead of the inherited accessor.
        return new SmerKodAccessor(this);
    }

    /**
     * Rekne, zda je dany smerKod pro FIO
     */
    public static boolean isFio(SmerKod smerKod) {
        // A null record gives false. Otherwise the result is true when the code equals either of
        // the two values.
        return smerKod != null && ("2010".equals(smerKod.getKod()) || "8330".equals(smerKod.getKod()));
    }

    public static boolean isUnicredit(SmerKod smerKod) {
        return smerKod != null &&  "2700".equals(smerKod.getKod());
    }


    @Override
    public SmerKod findByCode(String code) throws WSDaoException {
        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
                WSFilters.eq("kod", code),
                createFiltrPlatnosti()
        });
        List<SmerKod> rslt = readTO(filter, false);

        // No match gives null. Two or more matches throw WSDaoException with a localized message
        // that names the code, so the caller never gets an arbitrary one of them.
        if (rslt.size() < 1) {
            return null;
        } else if (rslt.size() > 1) {
            String errMsg = getMessage(
                    "daoNekonzistDatabazeViceZaznamu",
                    "Nekonzistence v databázi.\nNalezeno více záznamů, kterým obsahují stejný kód %p!",
                    new Object[] {code}
            );
            throw new WSDaoException(errMsg);
        }

        return rslt.get(0);

    }

    /**
     * Test duplicity kódů v kombinaci s obdobím <od;do>
     * override duplicity test kvůli plat. období,
     * aby neexistovaly vzájemně se prolínající události
     * (pro konkrétní KOD)
     */     
    @Override
    public String checkDuplicituKodu(SmerKod smerKod, String kod) throws WSDaoException {

        // pruniky periodu stejneho kodu
        WSFilters.WSFilter prunikObdobiFilter = WSFilters.and(new WSFilters.WSFilter[]{
                WSFilters.le("platiOd", smerKod.getPlatiDo()),
                WSFilters.ge("platiDo", smerKod.getPlatiOd())
        });
        // Periods overlap when each starts no later than the other ends. Periods 10–20 and 15–30
        // match, since 10 ≤ 30 and 20 ≥ 15. Periods 10–20 and 21–30 do not, since 20 ≥ 21 fails.
        // Both bounds are inclusive, so sharing an end day counts as an overlap. Excluding the
        // record's own id keeps it from clashing with itself.
        WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
                WSFilters.ne("id", smerKod.getId()),
                WSFilters.eq("kod", kod),
                prunikObdobiFilter
        });
        int rowCount = readRowCount(filter, false);

        // The duplicate is returned as a message, not thrown. Null means the code is free for this
        // period.
        if (rowCount > 0) {
            return getMessage("ciselnikDuplicitniZkratka",
                "Zkratku '%p' již používá jiný záznam.",
                new Object[]{kod}
            );
        }

        return null;
    }   


    /**
     * validateKod, vysledek se promita i do platiOd a platiDo kvuli testu periodu
     */
    @Override
    protected void validateKod(SmerKod ciselnik, String kod, boolean bValidation) throws WSValidationException {
        try {
            // Since a clash depends on the period, any failure of the inherited code check is also
            // shown on both dates, and the exception is rethrown to the caller. bValidation picks
            // the validation or post-validation channel. On success both dates are reported OK
            // through that same channel.
            super.validateKod(ciselnik, kod, bValidation);

            if (bValidation) {
                fireOkValidationResult("platiOd");
                fireOkValidationResult("platiDo");
            } else {
                fireOkPostValidationResult("platiOd");
                fireOkPostValidationResult("platiDo");
            }
        } catch (WSValidationException ex) {
            String message = ex.getMessage();
            if (bValidation) {
                fireValidationResult("platiOd", WSValidationConstants.ERROR_SEVERITY, message);
                fireValidationResult("platiDo", WSValidationConstants.ERROR_SEVERITY, message);
            } else {
                firePostValidationResult("platiOd", WSValidationConstants.ERROR_SEVERITY, message);
                firePostValidationResult("platiDo", WSValidationConstants.ERROR_SEVERITY, message);
            }
            
            throw ex;
        }
    }


    @Override
    public void postValPlatiOd$$Enhanced(SmerKod smerKod, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        // Changing platiOd can create or remove an overlap, so the code check is rerun in
        // post-validation mode. If it throws, the OK for platiOd below is not fired.
        super.postValPlatiOd$$Enhanced(smerKod, oldPropState, newPropState);
        String propName = "platiOd";

        // revalidace
        validateKod(smerKod, smerKod.getKod(), false);

        fireOkPostValidationResult(propName);
    }

    @Override
    public void postValPlatiDo$$Enhanced(SmerKod smerKod, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        // Same recheck as for platiOd, since a new end date can also change an overlap.
        super.postValPlatiDo$$Enhanced(smerKod, oldPropState, newPropState);
        String propName = "platiDo";

        // revalidace
        validateKod(smerKod, smerKod.getKod(), false);

        fireOkPostValidationResult(propName);
    }

}
