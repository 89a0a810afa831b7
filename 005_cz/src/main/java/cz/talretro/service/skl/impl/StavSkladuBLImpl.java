/*
 * Provides a read-only stock status view with one row per stock card of a warehouse, computed as
 * of a date by an SQL subselect. The subselect is built only when a public setParameters overload
 * is called. That call looks up the accounting period nearest to the date, fills the placeholders
 * of SQL and passes the text to setSQLSubselect, so createSqlSubselect has nothing to add. The
 * chosen date, warehouse and optional card stay in fields; the getters read them back,
 * copyParamsFromOtherBL carries them over and getActualFiltersString shows them in the filter
 * title.
 */
package cz.talretro.service.skl.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.StavSkladu;

import java.util.Calendar;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BL pro View StavSkladu.
 * <div>
 * Pri inicializaci je potřeba zavolat metodu {@link #setParameters(java.util.Calendar, cz.talretro.vo.dok.Bsp) }
 * </div>
 *
 * @see UctoViewBLImpl
 */
public class StavSkladuBLImpl extends UctoViewBLImpl<StavSkladu> {

    private static final Logger LOG = LoggerFactory.getLogger(StavSkladuBLImpl.class);
    private static final Class VO_CLAZZ = StavSkladu.class;
    /**
     * Set together by setParameters; karta stays null when the view covers the whole warehouse
     * rather than one card.
     */
    private Bsp sklad;
    private Calendar datum;
    private SkladKarta karta;
    /**
     * The inner query groups by card. stavMJ is the opening quantity plus receipts minus issued
     * quantities, and stavMJPozad subtracts planned issue quantities instead. tuz is the opening
     * value plus receipt values (cenaMj when sumZkl is zero) minus issue sumZkl. The movement
     * conditions sit in the left join, so a card with no movements up to the date still appears
     * with its opening values, and coalesce turns the empty sum into 0. Example: pocatMj 10,
     * receipt 5 and issue 3 give stavMJ 12, and tuz 120 then gives prumCena 10; stavMJ 0 gives
     * prumCena 0 instead of dividing.
     */
    private static final String SQL =
            "(select *, (stavMJ - stavMJPozad) as pozadavkyMJ, \n"
            + "  (case stavMJ when 0.0 then 0.0 else tuz / stavMJ end) as prumCena from (\n"
            + "  select k.idkarty as idStavSkladu, \n"
            + "    max(k.idcenik) as idcenik , max(k.idskladu) as idskladu, max(k.nazev) as nazev, \n"
            + "    max(c.idskupzboz) as idskupzboz, "
            + "    max(c.kod) as kod, max(c.eanKod) as eanKod, max(c.idmj1) as idmj1, \n"
            + "    max(k.pocatMj) + coalesce(sum(case when d.typpohybuk = 'typPohybu.prijem' then mnozMj else -mnozMj end), 0.0) as stavMJ, \n"
            + "    max(k.pocatMj) + coalesce(sum(case when d.typpohybuk = 'typPohybu.prijem' then mnozMj else -mnozMjPlan end), 0.0) as stavMJPozad, \n"
            + "    max(k.pocatTuz) + coalesce(sum(case when d.typPohybuK = 'typPohybu.prijem' then (case when p.sumZkl = 0.0 then p.cenaMj else p.sumZkl end) else - p.sumZkl end), 0.0) as tuz \n"
            + "  from skarty k \n"
            + "  left join dpolsklad p on k.idkarty = p.idkarty and p.storno = false and p.datVyst <= ':datum' \n"
            + "  left join ddoklsklad d on p.iddoklsklad = d.iddoklsklad \n"
            + "  left join ccenik c on k.idcenik = c.idcenik \n"
            + "  where k.iducetobdobi = :iducetobd and k.idskladu = :idsklad :idKartyFilter\n"
            + "  group by k.idkarty \n"
            + ") as pomoc)";

    public StavSkladuBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Stores the parameters first, then builds the subselect. The period id comes from the
     * accounting period nearest to datum, and cards are matched on that period, so the same
     * warehouse read for dates in different periods reads different cards. A null karta means all
     * cards of the warehouse.
     */
    private void setParameters(Calendar datum, Bsp sklad, SkladKarta karta) throws WSDaoException {
        this.datum = datum;
        this.sklad = sklad;
        this.karta = karta;
        UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
        UcetniObdobi uo = uoBL.findNejblizsiUcetniObdobiKDatu(datum);
        // The date placeholder is already quoted inside SQL, so only the formatted date is
        // inserted. The card filter uses literal replace and either becomes an extra condition,
        // e.g. card 42 yields and k.idkarty = 42, or disappears.
        String aSql = SQL.
                replaceAll(":datum", WSFormatUtil.formatToShortSqlDate(datum)).
                replaceAll(":idsklad", "" + sklad.getId()).
                replaceAll(":iducetobd", "" + uo.getId()).
                replace(":idKartyFilter", (karta != null) ? "and k.idkarty = " + karta.getId() : "");
        setSQLSubselect(aSql);
    }

    /**
     * Nastavi parametry pohledu pro cely sklad.
     *
     * @param datum datum, ke kteremu se stav pocita
     * @param sklad sklad
     * @exception cz.talretro.dao.WSDaoException
     */
    public void setParameters(Calendar datum, Bsp sklad) throws WSDaoException {
        setParameters(datum, sklad, null);
    }

    /**
     * Nastavi parametry pohledu pro jednu skladovou kartu.
     *
     * @param datum datum, ke kteremu se stav pocita
     * @param karta skladova karta
     * @exception cz.talretro.dao.WSDaoException
     */
    public void setParameters(Calendar datum, SkladKarta karta) throws WSDaoException {
        // The warehouse is taken from the card itself, so karta must not be null here; only that
        // card's row is computed.
        setParameters(datum, karta.getSklad(), karta);
    }

    public String createSqlSubselect() {
        //SQL se nastavuje v setParameters pres setSQLSubselect
        return "";
    }

    public Calendar getDatum() {
        return datum;
    }

    public Bsp getSklad() {
        return sklad;
    }

    public Optional<SkladKarta> getKarta() {
        return Optional.ofNullable(karta);
    }

    /**
     * Copies only the stored fields, and only when the source is the same view type; the SQL
     * subselect is not rebuilt here.
     */
    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl<StavSkladu> fromBL) {
        super.copyParamsFromOtherBL(fromBL);
        if (fromBL instanceof StavSkladuBLImpl) {
            StavSkladuBLImpl ssFromBL = (StavSkladuBLImpl) fromBL;
            this.datum = ssFromBL.getDatum();
            this.sklad = ssFromBL.getSklad();
            this.karta = ssFromBL.karta;
        }
    }

    @Override
    public String getActualFiltersString(WSBundle bundle) {
        // The result is the warehouse code, then " / " and the card's price-list code when one
        // card is shown, then the localized title with the date in short form. Without a card the
        // middle part is empty.
        String cenikKodOrEmpty = (karta != null) ? " / " + karta.getCenik().getKod() : "";
        return sklad.getKod() + cenikKodOrEmpty + " " + getBundle().getLabelTitle("stavSkladuFormTitle", "Stav skladu k %p", new Object[]{WSFormatUtil.formatToShortDate(datum)});
    }
}
