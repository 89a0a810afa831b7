package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.MzdyBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.TypPracPomParam;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logika pro správu parametrů typů pracovních poměrů.
 *
 */
public class TypPracPomParamBLImpl extends MzdyBLImpl<TypPracPomParam> {
    /**
     * logger
     */
    private static final Logger LOG = LoggerFactory.getLogger(TypPracPomParamBLImpl.class);

    /**
     * Value object class
     */
    private static final Class<TypPracPomParam> VO_CLAZZ = TypPracPomParam.class;

    /**
     * Konstruktor
     *
     * @param manager
     */
    public TypPracPomParamBLImpl(WSSessionManager manager) {
        super(VO_CLAZZ, manager);
    }

    /**
     * Inicializace parametru typu pracovního poměru.
     *
     * @param vo TypPracPomParam
     * @throws WSDaoLocalizedException
     */
    @Override
    public void initNewVoDefaults(TypPracPomParam vo) throws WSDaoLocalizedException {
        super.initNewVoDefaults(vo);

        // The row number equals the current size of the parent's collection. With 3 params already
        // there, cisRad becomes 3.
        int cisRad = vo.getMzdCalcHlav().getTypPracPomParams().size();
        vo.setCisRad(cisRad);
    }

    /**
     * Načte parametry aktuální pro daný měsíc.
     *
     * @param rok rok
     * @param mesic měsíc
     * @return List parametrů typů pracovního poměru
     * @throws WSDaoException selhání databáze
     */
    public List<TypPracPomParam> findParamsForDate(int rok, int mesic) throws WSDaoException {
        // Calendar months are 0-based, so mesic 1..12 maps to 0..11. datumDo holds the first day
        // of that month.
        Calendar datumDo = new GregorianCalendar(rok, mesic - 1, 1);
        // datumOd holds the last day of the same month.
        Calendar datumOd = WSCalendarUtil.getEndOfThisMonth(datumDo);

        // A param matches when its validity overlaps the month: it starts on or before the month's
        // end and ends on or after its start. A null bound is open-ended, so a param with no
        // platiDo matches every month from its start.
        final WSFilters.WSFilter filter = WSFilters.and(
                WSFilters.or(WSFilters.isNull("platiOd"), WSFilters.le("platiOd", datumOd)),
                WSFilters.or(WSFilters.isNull("platiDo"), WSFilters.ge("platiDo", datumDo))
        );
        return readTO(filter);
    }

    /**
     * Vrátí kopii objektu s automatickým přiřazením čísla řádku.
     *
     * @param sourceVo Zdrojový objekt
     * @throws WSBusinessException
     */
    @Override
    public TypPracPomParam cloneVo(TypPracPomParam sourceVo) throws WSBusinessException {
        TypPracPomParam newVo = super.cloneVo(sourceVo);
        // The clone is numbered after all existing rows: with 4 rows it gets 5.
        int cisRad = newVo.getMzdCalcHlav().getTypPracPomParams().size() + 1;
        newVo.setCisRad(cisRad);
        return newVo;
    }

    /**
     * Validuje nastavení kódu a názvu při změně číselníkové položky.
     *
     * @param vo Parametr typu pracovního poměru
     * @param oldPropState Původní stav atributu
     * @param newPropState Nový stav atributu
     * @throws WSValidationException
     */
    public void postValCisMzdSloz(TypPracPomParam vo, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {

        final String propName = "cisMzdSloz";
        CisMzdSloz cisMzdSloz = (CisMzdSloz) newPropState.getValue();
        if (cisMzdSloz != null) {
            // Only kod and nazev are copied. Clearing the item leaves them unchanged.
            vo.setKod(cisMzdSloz.getKod());
            vo.setNazev(cisMzdSloz.getNazev());
        }
        fireOkPostValidationResult(propName);
    }

    /**
     * Změna čísla řádku.
     *
     * @param vo Parametr typu pracovního poměru
     * @param oldPropState Původní stav atributu
     * @param newPropState Nový stav atributu
     * @throws WSValidationException
     */
    public void postValCisRad(TypPracPomParam vo, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {

        final String propName = "cisRad";
        int newCisRad = newPropState.intValue();
        int oldCisRad = oldPropState.intValue();
        // An unchanged number needs no renumbering of the other rows.
        if (newCisRad == oldCisRad) {
            fireOkPostValidationResult(propName);
            return;
        }

        // přeřazení
        int maxCisRad = vo.getMzdCalcHlav().getTypPracPomParams().size();
        // The target is clamped to 1..size. With 5 rows, 0 becomes 1 and 9 becomes 5.
        newCisRad = Math.min(Math.max(newCisRad, 1), maxCisRad);
        int smer;
        int posOd;
        int posDo;
        // Moving up from 5 to 2 shifts rows 2,3,4 to 3,4,5. Moving down from 2 to 5 shifts rows
        // 3,4,5 to 2,3,4.
        if (newCisRad < oldCisRad) {
            smer = +1;
            posOd = newCisRad;
            posDo = oldCisRad - 1;
        } else {
            smer = -1;
            posOd = oldCisRad + 1;
            posDo = newCisRad;
        }

        for (TypPracPomParam param : vo.getMzdCalcHlav().getTypPracPomParams()) {
            // vo is skipped by identity so its own number is set only once, below.
            if (param != vo && param.getCisRad() >= posOd && param.getCisRad() <= posDo) {
                param.setCisRad(param.getCisRad() + smer);
            }
        }
        vo.setCisRad(newCisRad);

        fireOkPostValidationResult(propName);
    }

    /**
     * Zruší objekt.
     *
     * @param vo Parametr typu pracovního poměru
     * @throws WSStaleStateException
     * @throws WSDaoException
     */
    @Override
    public void delete(TypPracPomParam vo) throws WSStaleStateException, WSDaoException {
        // Renumbering and the delete share one transaction. resultTx stays false if anything
        // throws, and beginTx tells endTransaction whether this call opened it.
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            // přečíslování zbylých řádků a zahození položky z kolekce
            int deletedCisRad = vo.getCisRad();
            Set<TypPracPomParam> typPracPomParams = vo.getMzdCalcHlav().getTypPracPomParams();
            for (TypPracPomParam param : typPracPomParams) {
                // Rows after the deleted one close the gap: deleting row 2 of 4 turns 3,4 into
                // 2,3. Here rows are matched by id, not by identity.
                if (param.getId() != vo.getId() && param.getCisRad() > deletedCisRad) {
                    param.setCisRad(param.getCisRad() - 1);
                }
            }

            // The removal uses equalsIgnoreVersion, not identity or equals.
            typPracPomParams.removeIf(p -> p.equalsIgnoreVersion(vo));

            // The parent collection is already renumbered and trimmed before the record itself is
            // deleted.
            super.delete(vo);
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }
}
