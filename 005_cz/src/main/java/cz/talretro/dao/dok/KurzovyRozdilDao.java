package cz.talretro.dao.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.ucto.Ucet;

import java.util.Calendar;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * DAO pro vypocet kurzovych rozdilu.
 * 
 * 
 */
public class KurzovyRozdilDao {

    private static final Logger LOG = LoggerFactory
        .getLogger(KurzovyRozdilDao.class);

    protected WSGenericDao dao;


    public KurzovyRozdilDao(WSGenericDao dao) {
        this.dao = dao;
    }

    
    /** Vypočte součet úhrad zadané faktury v tuzemské měně.
     * Zahrnují se jen úhrady zaúčtované nejpozději k datu 'datumUhrady' (včetně).
     * Částka vazby se na tuzemskou měnu převádí poměrem součtů úhrady, případně kurzem úhrady,
     * pokud úhrada nemá cizoměnový součet.
     * @param idDoklFak
     *            -- id faktury, ke které hledáme úhrady
     * @param modulFak
     *            -- modul faktury
     * @param datumUhrady 
     *            -- úhrady zaúčtované později se nezahrnují; může být null           
     * @return -- součet úhrad v tuzemské měně 
     * @throws WSDaoException
     */
    public double readCelkemUhrady(int idDoklFak, String modulFak, Calendar datumUhrady)
        throws WSDaoException {

        // Converts each link amount to domestic currency. Example: a payment of 2500 domestic /
        // 100 foreign with castka 40 gives 40 * 2500 / 100 = 1000. If castka equals sumCelkemMen,
        // sumCelkem is taken exactly. A payment without a foreign total uses castka * kurz /
        // kurzMnozstvi, for example 40 * 25 / 1 = 1000. With no links the result is 0.0.
        final String sql =
            "select coalesce(sum(" + "\n" +
                "  case " +
                    "when sumCelkemMen = castka then sumCelkem " +
                    "when sumCelkemMen = 0.0 and uhr.kurzMnozstvi <> 0.0 then castka * uhr.kurz / uhr.kurzMnozstvi " +
                    "when sumCelkemMen = 0.0 and uhr.kurzMnozstvi = 0.0 then castka " + 
                    "else castka * sumCelkem / sumCelkemMen " +
                  "end" + "\n" +
          "), 0.0) as sumUhr" +
        sqlOdkudKamUhrady(idDoklFak, modulFak, datumUhrady);

        return readSumFromQuery( sql );
    }
    
    /** Vrátí součet částek vazeb úhrad zadané faktury (v měně vazby).
     * Zahrnují se jen úhrady zaúčtované nejpozději k datu 'datumUhrady' (včetně).
     * @param idDoklFak  
     * @param modulFak
     * @param datumUhrady (může být null)
     * @return
     * @throws WSDaoException
     */
    public double readCelkemUhradyMen(int idDoklFak, String modulFak, Calendar datumUhrady)
        throws WSDaoException {
            final String sql =
                "select coalesce(sum(vt.castka), 0.0) as sumUhrMen" +
                sqlOdkudKamUhrady(idDoklFak, modulFak, datumUhrady);
            return readSumFromQuery( sql );
    }

    
    /**
     * Links run from the invoice (side A) to the payment (side B), and the module must match on
     * both sides. A null datumUhrady turns the date condition into (1=1), so no date filter
     * applies.
     */
    private String sqlOdkudKamUhrady(int idDoklFak, String modulFak, Calendar datumUhrady ) {
        // vazby úhrad a úhrad záloh
        final String vazby = "'typVazbyDokl.uhrada','typVazbyDokl.uhradaZALOHY'";
        return " from dvazebtab vt\n"
            + "  join ddoklint uhr on vt.idtabb = uhr.iddoklint and vt.modulb = uhr.modul\n"
            + "where vt.idtaba = " + idDoklFak + " and vt.modula = '" + modulFak
            + "'  and vt.typVazbyK in ("
            + vazby
            + ")  and "
            + ((datumUhrady != null) ? "uhr.datUcto <= '"
                + WSFormatUtil.formatToShortSqlDate(datumUhrady) + "'" : "(1=1)");
    }

    /**
     * An aggregate without GROUP BY always returns exactly one row, and coalesce keeps it
     * non-null. The value is read as Number because the driver chooses the numeric type. Only
     * HibernateException is wrapped.
     */
    private double readSumFromQuery(String sql) throws WSDaoException {
        final Session session = dao.getSessionManager().currentSession();
        try {
            NativeQuery query = session.createNativeQuery(sql);
            List result = query.list();
            return ((Number) result.get(0)).doubleValue();
        } catch (HibernateException ex) {
            throw new WSDaoException(ex);
        }        
    }
    
    
    /**
     * 
     * Načte součet spárovaných částek interního dokladu v tuzemské měně,
     * přepočtený podle zůstatku faktur po přeceněních a dřívějších úhradách.
     * 
     * @param idDoklInt
     *            id interního dokladu
     * @param modulInt
     *            modul interního dokladu
     * @param datUctoInt
     *            datum zaúčtování interního dokladu
     * @throws WSDaoException
     * 
     * @returns součet spárovaných částek v tuzemské měně
     */
    public double readCelkemSparovani(int idDoklInt, String modulInt, Calendar datUctoInt) throws WSDaoException {

        // Each link amount is multiplied by the invoice's remaining domestic/foreign ratio.
        // Example: an invoice of 25000 / 1000, revaluation +500, and an earlier payment of 10000 /
        // 400 give (25000 + 500 - 10000) / (1000 - 400) = 25.83. So castka 100 becomes 2583.33.
        final String datUcto = WSFormatUtil.formatToShortSqlDate(datUctoInt);
        // vazby úhrad a úhrad záloh
        final String vazby = "'typVazbyDokl.uhrada','typVazbyDokl.uhradaZALOHY'";
        // datum posledního přecenění faktury před datem zaúčtování, bez přecenění velmi staré datum
        final String maxDatPreceneni =
            "(select coalesce(max(dp.datUcto), '1316-05-14') from ddoklint dp where dp.datUcto < '" + datUcto
                + "' and dp.iddoklint in (select v2.idtabb from dvazebtab v2 "
                + "where v2.idtaba = uhr.iddoklfak and v2.typvazbyk = 'typVazbyDokl.preceneni'))";
        final String uhradaFrom =
            "from dvazebtab v3 join ddoklint diuhr on diuhr.iddoklint = v3.idtabb and diuhr.modul = v3.modulb";
        final String uhradaWhere =
            "where v3.idtaba = uhr.iddoklfak and v3.modula = uhr.modul and v3.typvazbyk in (" + vazby
                + ") and diuhr.datucto <= " + maxDatPreceneni;
        // Here "uhr" is the invoice (ddoklfak), not the payment. Revaluations count strictly
        // before datUcto. Earlier payments and uhradaKR differences count only up to the last
        // revaluation date. A link with zero castka takes the revaluation total, negated when it
        // offsets against a cost account on a receipt or a revenue account on an issue.
        final String sql =
            "select coalesce(sum(\n"
                + "  castka * (sumCelkem\n"
                // přecenění a kurzové rozdíly z úhrad faktury
                + "    + coalesce("
                + "(select sum(case when v.castka != 0.0 then v.castka" + " else \n"
                + "             (case when uhr.typPohybuK = 'typPohybu.prijem' and uhr.idprimucet = prec.idprotiucet and precprim.druhuctuk = 'druhUctu.naklady'"
                + "then -prec.sumCelkem\n"
                + "                   when uhr.typPohybuK = 'typPohybu.vydej' and uhr.idprimucet = prec.idprimucet and precproti.druhuctuk = 'druhUctu.vynosy'"
                + "then -prec.sumCelkem\n"
                + "                   else prec.sumCelkem end)\n"
                + "           end)\n"
                + "        from dvazebtab v\n" + "          left join ddoklint prec on prec.iddoklint = v.idtabb\n"
                + "          left join uucty precprim on prec.idprimucet = precprim.iducet\n"
                + "          left join uucty precproti on prec.idprotiucet = precproti.iducet\n"
                + "        where v.idtaba = uhr.iddoklfak and (\n"
                + "            (v.typvazbyk = 'typVazbyDokl.preceneni' and prec.datUcto < '"
                + datUcto
                + "')\n"
                + "            or\n"
                + "            (v.typVazbyK = 'typVazbyDokl.uhradaKR' and prec.datUcto <= "
                + maxDatPreceneni
                + ")\n"
                + "          )\n"
                + "      ), 0.0)\n"
                // dřívější úhrady faktury v tuzemské měně
                + "     - coalesce("
                + "(select sum(v3.castka * (diuhr.sumCelkem / defaultIfZero(diuhr.sumCelkemMen, 1.0))) " + uhradaFrom
                + " " + uhradaWhere
                + "\n       ), 0.0)\n"
                + " )\n"
                // defaultIfZero brání dělení nulou
                + " / \n defaultIfZero(sumCelkemMen - coalesce("
                + "(select sum(v3.castka) " + uhradaFrom + " " + uhradaWhere
                + "), 0.0), 1.0)\n"
                + "), 0.0) as sumUhr "
                + "from dvazebtab vt\n"
                + "  join ddoklfak uhr on vt.idtaba = uhr.iddoklfak and vt.modula = uhr.modul\n"
                + "where vt.idtabb = "
                + idDoklInt
                + " and vt.modulb = '"
                + modulInt + "'\n"
                + "  and vt.typVazbyK in (" + vazby + ")";

        final Session session = dao.getSessionManager().currentSession();
        try {
            NativeQuery query = session.createNativeQuery(sql);
            List result = query.list();
            return ((Number) result.get(0)).doubleValue();
        } catch (HibernateException ex) {
            throw new WSDaoException(ex);
        }
    }

    /** 
     * Vrací součet dokladů kurzových rozdílů navázaných na zadaný doklad danou vazbou.<br>
     * Pokud vazba nemá částku, použije se součet dokladu KR se znaménkem podle toho,
     * zda jde o výnos nebo náklad vzhledem k modulu dokladu.
     * @param idDokl - id daného dokladu
     * @param modulCode - kód modulu daného dokladu
     * @param typPohybuK - typ pohybu dokladu (použije se pro moduly BAN a POK)
     * @param ucet - účet dokladu; null znamená doklady KR bez účtu
     * @param typVazbyK - typ vazby na doklady KR
     * @param datum - datum, k němuž se doklady KR zahrnují ({@literal <=} pro uhradaKR, {@literal <} pro přecenění); může být null
     * @return součet dokladů kurzových rozdílů
     * @throws WSDaoException
     */
    public double readSumCelkemKR(int idDokl, String modulCode, String typPohybuK, Ucet ucet, 
            String typVazbyK, Calendar datum) throws WSDaoException {
        // zástupné %...Clause se níže nahradí podle modulu
        String sql =
                        "select coalesce(sum(case when vt.castka <> 0.0 then vt.castka else\n"
                        + "  (case when %incClause then kr.sumCelkem else -kr.sumCelkem end)\n"
                        + " end), 0.0)\n"
                        + "  from dvazebtab vt\n"
                        + "  join ddoklint kr on kr.iddoklint = vt.idtabb\n" + "  left join uucty ucet on %ucetJoinClause\n"
                        + "  %additionalJoinClause\n"
                        + "where vt.idtaba = "
                        + idDokl
                        + " and vt.modula = '"
                        + modulCode
                        + "'  and vt.typVazbyK = '"
                        + typVazbyK
                        + "' and vt.modulB = 'INT'\n" + "  and %datumClause";

        // Placeholders are replaced with replaceAll, which treats the replacement as a regex
        // replacement string. "$" or "\" in inserted text would be interpreted.
        final Modul modul = new Modul(modulCode);
        // "is null" selects KR documents without an account, because "= null" never matches.
        String ucetIdClause = "is null";
        if (ucet != null) {
            ucetIdClause = "= " + ucet.getId();
        }
        // typ dokladu KR platný k datu zaúčtování podle nastavení
        String krIsVynosClause = "kr.idtypdokl = (select idTdKurzRozVynos from nnastav where platioddata is null or kr.datUcto >= platioddata"
            + " order by platioddata desc nulls last limit 1)";
        // Picks the settings row with the latest platioddata not after kr.datUcto. Rows with null
        // platioddata always qualify but sort last, so they apply only when no dated row does.
        String krIsNakladClause = "kr.idtypdokl = (select idTdKurzRozNaklad from nnastav where platioddata is null or kr.datUcto >= platioddata"
            + " order by platioddata desc nulls last limit 1)";
        String additionalJoinClause = "";
        
        // For sales and tax receipts, a KR counts positive when its primary account matches and
        // its contra account is a revenue account. If the contra account has no kind, the revenue
        // KR document type decides. Any other KR counts negative.
        if (modul.isFakturaceOrTaxPrijem()) {
            sql =
                sql.replaceAll("%incClause", "idprimucet " + ucetIdClause + " and "
                    + "((ucet.druhuctuk is null and %krIsVynosClause) " + "or ucet.druhuctuk = 'druhUctu.vynosy')");
            sql = sql.replaceAll("%ucetJoinClause", "kr.idprotiucet = ucet.iducet");
        } else if (modul.isFakturaceOrTaxVydej()) {
            sql =
                sql.replaceAll("%incClause", "idprotiucet " + ucetIdClause + " and "
                    + "((ucet.druhuctuk is null and %krIsNakladClause) " + "or ucet.druhuctuk = 'druhUctu.naklady')");
            sql = sql.replaceAll("%ucetJoinClause", "kr.idprimucet = ucet.iducet");
        } else if (modul.isBan() || modul.isPok()) {
            // u plateb se výnos/náklad určuje podle modulu faktury, ke které KR patří
            additionalJoinClause = "left join dvazebtab vt2 on vt2.idtabb = vt.idtabb and vt2.modulb = vt.modulb "
                + "and vt2.typVazbyK = 'typVazbyDokl.uhradaKR'";
            // A payment KR counts positive when it is a cost type attached via uhradaKR to
            // FAP/ZAV, or a revenue type attached to FAV/PHL.
            sql =
                sql.replaceAll("%incClause",
                    "(%krIsNakladClause and vt2.modula in ('FAP', 'ZAV')) " + "or (%krIsVynosClause and vt2.modula in ('FAV', 'PHL'))");
            if ("typPohybu.prijem".equals(typPohybuK)) {
                sql = sql.replaceAll("%ucetJoinClause", "kr.idprotiucet = ucet.iducet");
            } else {
                sql = sql.replaceAll("%ucetJoinClause", "kr.idprimucet = ucet.iducet");
            }
        }
        sql = sql.replaceAll("%additionalJoinClause",  additionalJoinClause);
        // Must follow the %incClause replacements, which introduce these placeholders.
        sql = sql.replaceAll("%krIsVynosClause", krIsVynosClause);
        sql = sql.replaceAll("%krIsNakladClause", krIsNakladClause);

        // Revaluations count strictly before datum and uhradaKR up to and including it. Other link
        // types, or a null datum, are not date-filtered.
        String operator = null;
        if ("typVazbyDokl.preceneni".equals(typVazbyK)) {
            operator = "<";
        } else if ("typVazbyDokl.uhradaKR".equals(typVazbyK)) {
            operator = "<=";
        }        
        if (datum != null && operator != null) {
            sql = sql.replaceAll("%datumClause", "kr.datUcto " + operator + " '"
                + WSFormatUtil.formatToShortSqlDate(datum) + "'");
        } else {
            sql = sql.replaceAll("%datumClause", "(1=1)");
        }
        // The aggregate returns one non-null row, so get(0) always exists.
        final Session session = dao.getSessionManager().currentSession();
        try {
            NativeQuery query = session.createNativeQuery(sql);
            List result = query.list();
            return ((Number) result.get(0)).doubleValue();
        } catch (HibernateException ex) {
            throw new WSDaoException(ex);
        }
    }
}
