/*
 * Builds a quarterly packaging-weight summary by filling a fixed SQL subselect with a date range
 * and handing it to the inherited view logic. A caller first sets the period with
 * setObdobiCtvrtleti, which stores the year, the quarter and both boundary calendars.
 * createSqlSubselect then reads those calendars, and getActualFiltersString reads the year and
 * quarter. copyParamsFromOtherBL carries the same four fields from another instance.
 * createReportAdapter wraps this object for report output.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.vyk.EkokomVykaz;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EkokomVykazBLImpl extends WSViewBLImpl<EkokomVykaz> {
    private static final Logger LOG = LoggerFactory.getLogger(EkokomVykazBLImpl.class);

    /**
     * Row type handed to the inherited constructor so the base view knows which value object it
     * builds.
     */
    private static final Class VO_CLAZZ = EkokomVykaz.class;

    private Integer rok;
    private Integer ctvrtleti;
    /**
     * Both boundaries hold the moment of construction until setObdobiCtvrtleti replaces them.
     */
    private Calendar datumOd = new GregorianCalendar();
    private Calendar datumDo = new GregorianCalendar();

    /**
     * Takes invoice lines of modules FAP and FAV from dpolfak and lines of module POK from
     * dpolint, joins each to cekokom by idcenik, and sums them per the nine classification
     * columns. Weight is hmotnost times mnozMj, divided by 1000 for mjHmot.kilogram, by 1000000
     * for mjHmot.gram, and kept as is otherwise; for example 250 gram times 4 pieces gives
     * 1000/1000000 = 0.001. The placeholders sit inside quotes, so substitution yields quoted date
     * literals.
     */
    public static final String SQL = "(select bigid(ekokomk, typobaluk, typvznikuk, typpouzitik, materialk, surovinak, barvamaterialuk, obsahujenapoje, litterObalK) as idPrehledu, \n" +
            "ekokomk, typobaluk, typvznikuk, typpouzitik, materialk, surovinaK, barvaMaterialuK, obsahujeNapoje, sum(sumhmotnost) as sumhmotnost, \n" +
            "litterObalK, sum(litterObalHmotnostPlast) as litterObalHmotnostPlast, sum(mnozMj) as sumKusu \n" +
            "from ( \n" +
            "  select pf.ekokomk, ek.typobaluk, ek.typvznikuk, ek.typpouzitik, ek.materialk, ek.surovinaK, ek.barvaMaterialuK, ek.obsahujeNapoje, \n" +
            "         ek.litterObalK, pf.mnozMj, \n" +
            "         (case when ek.mjhmotk = 'mjHmot.kilogram' then (ek.hmotnost * pf.mnozMj)/1000 else \n" +
            "         (case when ek.mjhmotk = 'mjHmot.gram' then (ek.hmotnost * pf.mnozMj)/1000000 else \n" +
            "         (ek.hmotnost * pf.mnozMj) \n" +
            "         end) \n" +
            "         end) as sumHmotnost, \n" +
            "         ((ek.litterObalHmotnostPlast * pf.mnozMj) / 1000000) as litterObalHmotnostPlast \n" +
            "    from dpolfak pf \n" +
            "    join cekokom ek on pf.idcenik = ek.idcenik \n" +
            "  where pf.datVyst >= ':datumOd' and pf.datVyst <= ':datumDo' \n" +
            "    and (pf.modul = 'FAP' or pf.modul = 'FAV') \n" +
            "  union all \n" +
            "  select pf.ekokomk, ek.typobaluk, ek.typvznikuk, ek.typpouzitik, ek.materialk, ek.surovinaK, ek.barvaMaterialuK, \n" +
            "         ek.obsahujeNapoje, ek.litterObalK, pf.mnozMj, \n" +
            "         (case when ek.mjhmotk = 'mjHmot.kilogram' then (ek.hmotnost * pf.mnozMj)/1000 else \n" +
            "         (case when ek.mjhmotk = 'mjHmot.gram' then (ek.hmotnost * pf.mnozMj)/1000000 else \n" +
            "         (ek.hmotnost * pf.mnozMj) \n" +
            "         end) \n" +
            "         end) as sumHmotnost, \n" +
            "         ((ek.litterObalHmotnostPlast * pf.mnozMj) / 1000000) as litterObalHmotnostPlast \n" +
            "    from dpolint pf \n" +
            "    join cekokom ek on pf.idcenik = ek.idcenik \n" +
            "  where pf.datVyst >= ':datumOd' and pf.datVyst <= ':datumDo' \n" +
            "    and (pf.modul = 'POK') \n" +
            ") as a \n" +
            "group by ekokomk, typobaluk, typvznikuk, typpouzitik, materialk, surovinaK, barvaMaterialuK, obsahujeNapoje, litterObalK \n" +
            "order by idprehledu)";


    public EkokomVykazBLImpl(final WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Substitutes both placeholders with the stored boundaries, so the period must be set before
     * this is called.
     */
    public String createSqlSubselect() {
        String aSQL = SQL.replaceAll(":datumOd", WSFormatUtil.formatToShortSqlDate(this.datumOd));
        aSQL = aSQL.replaceAll(":datumDo", WSFormatUtil.formatToShortSqlDate(this.datumDo));
        return aSQL;
    }

    /**
     * Calendar months are zero-based, so quarter q starts in month index 3*(q-1) and ends two
     * months later. For example, quarter 2 gives April 1 to June 30, and quarter 4 gives October 1
     * to December 31. Passing null for either argument fails when it is unboxed.
     */
    public void setObdobiCtvrtleti(Integer rok, Integer ctvrtleti) {
        Calendar fromCal = new GregorianCalendar(rok, 3 * (ctvrtleti - 1), 1);
        Calendar toCal = new GregorianCalendar(rok, 3 * (ctvrtleti - 1) + 2, 1);
        // The end month is built on day 1 and then moved to its real last day, which covers 30-
        // and 31-day months.
        toCal.set(Calendar.DAY_OF_MONTH, toCal.getActualMaximum(Calendar.DAY_OF_MONTH));
        this.datumOd = fromCal;
        this.datumDo = toCal;
        this.rok = rok;
        this.ctvrtleti = ctvrtleti;
    }


    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl<EkokomVykaz> fromBL) {
        super.copyParamsFromOtherBL(fromBL);
        // The period is copied only from a source of the same class; the calendars are shared by
        // reference, not cloned.
        if (fromBL instanceof EkokomVykazBLImpl) {
            this.ctvrtleti = ((EkokomVykazBLImpl) fromBL).ctvrtleti;
            this.rok = ((EkokomVykazBLImpl) fromBL).rok;
            this.datumOd = ((EkokomVykazBLImpl) fromBL).datumOd;
            this.datumDo = ((EkokomVykazBLImpl) fromBL).datumDo;
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String getActualFiltersString(final WSBundle bundle) {
        // Year and quarter labels are appended after the inherited filter text, with "Rok" and
        // "Čtvrtletí" as default labels; an unset period prints "null".
        String result = super.getActualFiltersString(bundle);
        WSFilterLocalizator.ViewFilterLocalizator fl = WSFilterLocalizator.getViewFilterLocalizatorInstance(bundle);
        fl.addString(result);
        fl.addString(bundle.getLabelTitle("ekokomVykaz.rok", "Rok") + ": " + this.rok);
        fl.addString(bundle.getLabelTitle("ekokomVykaz.ctvrtleti", "Čtvrtletí") + ": " + this.ctvrtleti + ".");
        return fl.getResult();
    }

    public WSReportAdapter<EkokomVykaz> createReportAdapter() {
        return new UctoReportAdapterImpl<EkokomVykaz>(this);
    }
}
