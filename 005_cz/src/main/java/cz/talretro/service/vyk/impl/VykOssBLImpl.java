/*
 * Builds the native SQL subselect behind the OSS VAT report and loads the currencies whose amounts
 * need converting to EUR. Invoice items and internal-document items are merged by a UNION ALL into
 * one row set named "oss". Depending on the flags, that row set is returned as is, grouped by VAT
 * rate, delivery type, states and establishment IDs, or grouped twice so that per-currency sums
 * are converted first and then added. Placeholders prefixed with a colon are filled with
 * String.replaceAll in a fixed order. The exchange rates in kurzyMap are shared with the
 * declaration-line BL when the result is saved.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.ucto.impl.MenaBLImpl;
import cz.talretro.service.ucto.impl.RadekPriznaniOssBLImpl;
import cz.talretro.service.vyk.impl.ossXml.VykOssInfo;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.vyk.VykOss;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BL pro vykazy OSS
 */
public class VykOssBLImpl extends VykMossOssParentBLImpl<VykOss> {
    private static final Logger LOG = LoggerFactory.getLogger(VykOssBLImpl.class);
    private static final Class<VykOss> VO_CLAZZ = VykOss.class;


    /**
     * Delivery-type codes written into the typDodani column: goods become "G" and services "S".
     */
    public static final String KOD_DODANI_ZBOZI = "G";
    public static final String KOD_DODANI_SLUZBY = "S";

    /**
     * Maps the operation's fulfilment code to typDodani: zboziOSS gives G, sluzbyOSS or sluzbyMOSS
     * gives S, and every other code gives an empty string. The grouped queries group by this
     * value.
     */
    private static final String CASE_TYP_DODANI = "case when (tu.kodPlnenik='kodPlneni.zboziOSS') then '"+ KOD_DODANI_ZBOZI  +"' " +
            "   when (tu.kodPlnenik='kodPlneni.sluzbyOSS'" +
            "       or tu.kodPlnenik='kodPlneni.sluzbyMOSS') then '" + KOD_DODANI_SLUZBY + "' " +
            " else '' end as typDodani \n";

    /**
     * NULLIF turns an empty establishment VAT ID into NULL, so blank and missing values fall into
     * the same group. The _NO variants emit a typed NULL, which keeps the column shape the same in
     * regimes outside the EU scheme.
     */
    private static final String VAT_ID_SQL = "cast(NULLIF(sd.vatId,'') as text) as vatIdProvozovny ";
    private static final String VAT_ID_SQL_NO = "cast(null as text) as vatIdProvozovny ";

    private static final String DIC_SQL = "cast(NULLIF(sd.dic, '') as text) as dicProvozovny ";
    private static final String DIC_SQL_NO = "cast(null as text) as dicProvozovny ";


    /**
     * Joins and filters shared by both UNION branches. The inner join to the VAT state drops
     * documents that have no consumption state. The left joins keep items that have no cost centre
     * or no currency, and in that case men.kod is NULL and the row is treated as domestic.
     * Cancelled documents and items, dates outside the range, other fulfilment codes and exempt
     * rate types are excluded.
     */
    private static final String SQL_FROM_WHERE =
            " inner join utypucop tu on tu.idtypucop = p.IdTypUcOp   \n" +
                    "    inner join astaty stsdph ON d.idstatdph = stsdph.IdStatu   \n" +
                    "    left outer join uStrediska sd on sd.IdStred = d.IdStred   \n" +
                    "    left outer join astaty sts on sts.IdStatu = sd.idStatu   \n" +
                    "    left join uMeny men on d.idmeny = men.idmeny \n" +
                    "    where   d.storno = false   \n" +
                    "        and p.storno = false   \n" +
                    "        and d.duzpUcto >= ':datumOd' \n" +
                    "        and d.duzpUcto <= ':datumDo'   \n" +
                    "        and tu.kodplnenik in (:kodyPlneni) \n" +
                    "        and p.typszbdphk != ':osvobozeno' ";

    /**
     * Per-item columns shared by both branches. The EUR value placeholders become CASE expressions
     * from caseHodnotaVeEur. sumDphVypocteno recomputes VAT from the EUR base, for example a base
     * of 1000.00 at rate 21 gives trunc(210.000, 2) = 210.00. The trailing comma lets
     * CASE_TYP_DODANI follow directly.
     */
    private static final String SQL_PROPS =
            "    d.kod as doklad, \n" +
                    "    d.cisDosle as cisDosle, \n" +
                    "    d.modul as modul, \n" +
                    "    'modulUcetni.'||d.Modul as ModulK, \n" +
                    "    p.cisRad as cisRadPol, \n" +
                    "    p.nazev as nazev, \n" +
                    "    d.duzpUcto, \n" +
                    "    d.datVyst, \n" +
                    "    d.datUcto, \n" +
                    "    d.idmeny, \n" +
                    "    men.kod as kodMeny, \n" +
                    "    p.sumZkl as sumZkl, \n" +
                    "    p.sumDph as sumDph, \n" +
                    "    p.sumZklMen as sumZklMen, \n" +
                    "    p.sumDphMen as sumDphMen, \n" +
                    "    :sqlHodnotaVEurZkl as sumZklEur, \n" +
                    "    :sqlHodnotaVEurDph as sumDphEur, \n" +
                    "    trunc(:sqlHodnotaVEurZkl * (p.szbDph / 100), 2) as sumDphVypocteno, \n" +
                    "    tu.kodPlneniK as kodPlneniK, \n" +
                    "    p.szbDph as szbDph, \n" +
                    "    p.typszbdphk as typSzbDphK, \n" +
                    "    d.idStatDph as idStatSpotreby \n" +
                    ",    sts.idStatu as idStatProvozovny, \n" +
                    "    :dicSql, \n" +
                    "    :vatIdSql, \n";

    /**
     * Spojeni polozek faktur a internich dokladu do jednoho poddotazu "oss".
     */
    private static final String SQL_GLOBAL_FROM =
            "from (\n" +
                    "  select \n" +
                    "    BigID(p.idPolFak, 1) as idvykoss, \n" +
                    "    p.idpolfak as idpoldokl, \n" +
                    "    p.iddoklfak as iddokl, \n" +
                    "    d.prodejka as subModul, \n" +
                    SQL_PROPS +
                    CASE_TYP_DODANI +
                    "from dpolfak p \n" +
                    "    inner join ddoklfak d on p.iddoklfak = d.iddoklfak \n" +
                    SQL_FROM_WHERE + " union all \n" +
                    "  select \n" +
                    "    BigID(p.idPolInt, 5) as idvykoss, \n" +
                    "    p.idpolint as idpoldokl, \n" +
                    "    p.iddoklint as iddokl, \n" +
                    "    d.zapocet as subModul, \n" +
                    SQL_PROPS +
                    CASE_TYP_DODANI +
                    "from dpolint p \n" +
                    "    inner join ddoklint d on p.iddoklint = d.iddoklint \n" +
                    SQL_FROM_WHERE + "   ) as oss \n";
    /**
     * Ungrouped variant, one row per document item.
     */
    private static final String SQL = "(select oss.* \n" + SQL_GLOBAL_FROM + ")";
    /**
     * Groups items by rate, rate type, delivery type, consumption state, establishment state, DIC
     * and VAT ID. :groupMena can add the currency to that key. Key columns use max() and subModul
     * uses bool_and, which is true only if every row is true. Text and date columns become '-' or
     * NULL because they differ within a group.
     */
    private static final String SQL_GROUP_BY = "(select \n" +
            "  max(oss.idVykOss) as idVykOss, \n" +
            "  max(oss.idDokl) as idDokl, \n" +
            "  bool_and(oss.subModul) as subModul, \n" +
            "  cast('-' as text) as doklad, \n" +
            "  cast('-' as text) as cisDosle, \n" +
            "  cast('-' as text) as modul, \n" +
            "  cast('-' as text) as modulK, \n" +
            "  max(oss.cisRadPol) as cisRadPol, \n" +
            "  cast('-' as text) as nazev, \n" +
            "  cast(null as date) as duzpUcto, \n" +
            "  cast(null as date) as datVyst, \n" +
            "  cast(null as date) as datUcto, \n" +
            "  :propIdMena as idMeny, \n" +
            "  :propKodMena as kodMeny, \n" +
            "  sum(oss.sumZkl) as sumZkl, \n" +
            "  sum(oss.sumDph) as sumDph, \n" +
            "  :propSumZklMen, \n" +
            "  :propSumDphMen, \n" +
            "  :sumZklEur as sumZklEur, \n" +
            "  :sumDphEur as sumDphEur, \n" +
            "  trunc(:sumZklEur * (oss.szbDph / 100), 2) as sumDphVypocteno, \n" +
            "  cast(null as text) as kodPlneniK, \n" +
            "  oss.szbDph as szbDph, \n" +
            "  oss.typszbdphk as typSzbDphK, \n" +
            "  oss.typDodani as typDodani, \n" +
            "  oss.idStatSpotreby as idStatSpotreby, \n" +
            "  oss.idStatProvozovny as idStatProvozovny, \n" +
            "  oss.dicProvozovny as dicProvozovny, \n" +
            "  oss.vatIdProvozovny as vatIdProvozovny \n" +
            SQL_GLOBAL_FROM +
            "  group by oss.szbDph, oss.typSzbDphK, oss.typDodani, \n" +
            "    oss.idStatSpotreby, oss.idStatProvozovny, :groupMena oss.dicProvozovny, oss.vatIdProvozovny \n" +
            ")";
    /**
     * Wraps SQL_GROUP_BY and groups its rows again without the currency. EUR sums that were
     * converted per currency are then added together. Foreign-currency sums are set to 0.0 because
     * they can no longer be added across currencies.
     */
    private static final String SQL_GROUP_BY_ONE_CURRENCY =
            "(select \n" +
            "  max(oss.idVykOss) as idVykOss, \n" +
            "  max(oss.idDokl) as idDokl, \n" +
            "  bool_and(oss.subModul) as subModul, \n" +
            "  cast('-' as text) as doklad, \n" +
            "  cast('-' as text) as cisDosle, \n" +
            "  cast('-' as text) as modul, \n" +
            "  cast('-' as text) as modulK, \n" +
            "  max(oss.cisRadPol) as cisRadPol, \n" +
            "  cast('-' as text) as nazev, \n" +
            "  cast(null as date) as duzpUcto, \n" +
            "  cast(null as date) as datVyst, \n" +
            "  cast(null as date) as datUcto, \n" +
            "  cast(null as integer) as idMeny, \n" +
            "  cast(null as text) as kodMeny, \n" +
            "  sum(oss.sumZkl) as sumZkl, \n" +
            "  sum(oss.sumDph) as sumDph, \n" +
            "  cast(0.0 as numeric) as sumZklMen, \n" +
            "  cast(0.0 as numeric) as sumDphMen, \n" +
            "  sum(oss.sumZklEur) as sumZklEur, \n" +
            "  sum(oss.sumDphEur) as sumDphEur, \n" +
            "  sum(oss.sumDphVypocteno) as sumDphVypocteno, \n" +
            "  cast(null as text) as kodPlneniK, \n" +
            "  oss.szbDph as szbDph, \n" +
            "  oss.typszbdphk as typSzbDphK, \n" +
            "  oss.typDodani as typDodani, \n" +
            "  oss.idStatSpotreby as idStatSpotreby, \n" +
            "  oss.idStatProvozovny as idStatProvozovny, \n" +
            "  oss.dicProvozovny as dicProvozovny, \n" +
            "  oss.vatIdProvozovny as vatIdProvozovny \n" +

            "  from " + SQL_GROUP_BY + " as oss " +
            " group by oss.szbDph, oss.typSzbDphK, oss.typDodani, \n" +
            "    oss.idStatSpotreby, oss.idStatProvozovny, oss.dicProvozovny, oss.vatIdProvozovny \n" +
            ")";

    /**
     * Distinct currency IDs of rows not in EUR. A NULL currency is coalesced with the
     * domestic-currency placeholder.
     */
    private static final String SQL_MENY = "(select \n" +
            "  distinct coalesce(oss.idmeny, ':domaciMena') as idmeny \n" +
            SQL_GLOBAL_FROM +
            " where oss.kodMeny <> 'EUR' or oss.kodMeny is null)";


    /**
     * Builds a CASE expression that gives a row's amount in EUR. If the domestic currency is EUR,
     * rows in EUR or with no currency take the domestic column. Other currencies take the
     * foreign-currency column ("Men" suffix) divided by their rate. Otherwise EUR rows take the
     * foreign column, foreign currencies are converted from it, and the domestic currency,
     * including NULL, is converted from the domestic column.
     */
    private String caseHodnotaVeEur(String domaciSloupec, Map<Mena, Double> kurzyMap) {
        final String menySloupec = domaciSloupec + "Men";
        StringBuilder sb = new StringBuilder();
        // When sums are converted after grouping, rows are not divided here, so that the rate is
        // applied only once, to the group sum.
        boolean prepoctiKurzem = !isPrepoctiKurzemSumu();
        if (isTuzMenaEUR()) {
            sb.append("CASE WHEN (men.kod = 'EUR' or men.kod is null) THEN " + domaciSloupec);
            // tuzemska = EUR
            for (Map.Entry<Mena, Double> m : kurzyMap.entrySet()) {
                String menaKod = m.getKey().getKod();
                sb.append(" WHEN men.kod = '" + menaKod + "' THEN " + sqlPrepoctiKurzem(menySloupec, menaKod, prepoctiKurzem));
            }
        } else {
            sb.append("CASE WHEN (men.kod = 'EUR') THEN " + menySloupec);
            // tuzemska != EUR
            for (Map.Entry<Mena, Double> m : kurzyMap.entrySet()) {
                String menaKod = m.getKey().getKod();
                if (getUctoProject().isCiziMena(menaKod)) {
                    sb.append(" WHEN men.kod = '" + menaKod + "' THEN " + sqlPrepoctiKurzem(menySloupec, menaKod, prepoctiKurzem));
                } else {
                    // Domestic-currency rows also match on a NULL currency code, which the left
                    // join produces for documents without a currency.
                    sb.append(" WHEN men.kod = '" + menaKod + "' or men.kod is null THEN " + sqlPrepoctiKurzem(domaciSloupec, menaKod, prepoctiKurzem));
                }
            }
        }
        // There is no ELSE branch, so a row whose currency is not a key of kurzyMap yields NULL.
        sb.append(" END ");
        return sb.toString();
    }

    /**
     * With conversion enabled, returns the column divided by the rate placeholder for that
     * currency, truncated to 2 decimals. For example, 2500 CZK with a rate of 25 gives 100.00. The
     * placeholder is replaced with the formatted rate later in createSqlSubselect.
     */
    private static String sqlPrepoctiKurzem(String sloupec, String menaKod, boolean prepocti) {
        if (prepocti) {
            return "trunc((" + sloupec + " / :kurzZaJednotku" + menaKod + "), 2)";
        } else {
            return sloupec;
        }
    }

    /**
     * Sums are converted after grouping only under Slovak legislation and only when some kind of
     * grouping is on.
     */
    private boolean isPrepoctiKurzemSumu() {
        return getUctoProject().isSlovenskaLegislativa() && (isSeskupPolozkyMena() || isSeskupPolozky());
    }

    /**
     * Exchange rates by currency, used both for placeholder names (the currency code) and for
     * values. The setter and copyParamsFromOtherBL store the given map instance without copying
     * it.
     */
    private Map<Mena, Double> kurzyMap = new HashMap<Mena, Double>();
    /**
     * Pokud je true tak se vraci seskupene hodnoty podle meny
     */
    private boolean seskupPolozkyMena = false;

    public VykOssBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Besides the inherited parameters, takes the three regime flags and the rate map from another
     * OSS BL instance.
     */
    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl fromBL) {
        super.copyParamsFromOtherBL(fromBL);
        if (fromBL instanceof VykOssBLImpl) {
            VykOssBLImpl ossBL = (VykOssBLImpl) fromBL;
            setRezimEu(ossBL.isRezimEu());
            setRezimMimoEu(ossBL.isRezimMimoEu());
            setDovozniRezim(ossBL.isDovozniRezim());
            setKurzyMap(ossBL.getKurzyMap());
        }
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();
        // skryj DPH ID Jednotky pokud neni podporovano slovenske DPH
        if (!getUctoProject().isDphSlovenskoSupported()) {
            vp.remove("vatIdProvozovny");
        }
        // skryj Vypocet DPH pro sk
        if (getUctoProject().isSlovenskaLegislativa()) {
            vp.remove("sumDphVypocteno");
        }
        return vp;
    }



    /**
     * Picks the query shape. With conversion of sums and no currency grouping it uses the double
     * grouping. With currency grouping or plain grouping it uses SQL_GROUP_BY. Without grouping it
     * uses the item-level SQL.
     */
    public String createSqlSubselect() {
        String aSQL;

        if (isPrepoctiKurzemSumu()) {
            if (!isSeskupPolozkyMena()) {
                aSQL = SQL_GROUP_BY_ONE_CURRENCY;
            } else {
                aSQL = SQL_GROUP_BY;
            }
        } else if (isSeskupPolozky()) {
            aSQL = SQL_GROUP_BY;
        } else {
            aSQL = SQL;
        }

        // Placeholders below exist only in the grouped templates, so for the item-level SQL these
        // replacements match nothing.
        if (isPrepoctiKurzemSumu() || isSeskupPolozky()) {
            if (isPrepoctiKurzemSumu() || isSeskupPolozkyMena()) {
                // When sums are converted, the inner grouping must always include the currency, so
                // that each group has a single code to pick its rate. :groupMena puts the currency
                // in front of dicProvozovny in the GROUP BY list.
                aSQL = aSQL.replaceAll(":propIdMena", "oss.idMeny").replaceAll(":propKodMena", "oss.kodMeny").replaceAll(":groupMena", "oss.idMeny, oss.kodMeny, ");
                if (isPrepoctiKurzemSumu()) {
                    // The dummy "WHEN false" branch lets every currency be appended as a WHEN. An
                    // empty map still yields a valid CASE. For example, 100.1 and 100.1 CZK at a
                    // rate of 3 give trunc(200.2 / 3, 2) = 66.73 rather than 33.36 + 33.36 =
                    // 66.72.
                    StringBuilder sbZkl = new StringBuilder("CASE WHEN false then 0.0 ");
                    StringBuilder sbDph = new StringBuilder("CASE WHEN false then 0.0 ");
                    for (Map.Entry<Mena, Double> m : kurzyMap.entrySet()) {
                        String kod = m.getKey().getKod();
                        sbZkl.append(" WHEN oss.kodMeny = '" + kod + "' THEN " + sqlPrepoctiKurzem("sum(oss.sumZklMen)", kod, true));
                        sbDph.append(" WHEN oss.kodMeny = '" + kod + "' THEN " + sqlPrepoctiKurzem("sum(oss.sumDphMen)", kod, true));
                    }
                    sbZkl.append(" ELSE sum(oss.sumZklEur) END");
                    sbDph.append(" ELSE sum(oss.sumDphEur) END");
                    // The replacement also reaches the :sumZklEur inside sumDphVypocteno, so the
                    // computed VAT uses the converted group base.
                    aSQL = aSQL.replaceAll(":sumZklEur", "  " + sbZkl);
                    aSQL = aSQL.replaceAll(":sumDphEur", "  " + sbDph);
                }
                aSQL = aSQL.replaceAll(":propSumZklMen", "  sum(oss.sumZklMen) as sumZklMen");
                aSQL = aSQL.replaceAll(":propSumDphMen", "  sum(oss.sumDphMen) as sumDphMen");
            } else {
                // Grouping without the currency: the currency columns become typed NULLs and
                // nothing is added to the group key.
                aSQL = aSQL.replaceAll(":propIdMena", "cast(null as integer)").replaceAll(":propKodMena", "cast(null as text)").replaceAll(":groupMena", "");
            }
        }
        // Fallbacks for placeholders the branch above left untouched. EUR sums are simply added,
        // and foreign-currency sums become 0.0.
        aSQL = aSQL.replaceAll(":sumZklEur", " sum(oss.sumZklEur)");
        aSQL = aSQL.replaceAll(":sumDphEur", "  sum(oss.sumDphEur)");
        aSQL = aSQL.replaceAll(":propSumZklMen", "  cast(0.0 as numeric) as sumZklMen");
        aSQL = aSQL.replaceAll(":propSumDphMen", "  cast(0.0 as numeric) as sumDphMen");


        // Item-level EUR expressions are inserted before the rate loop, because they contain the
        // :kurzZaJednotku placeholders that the loop fills.
        aSQL = aSQL.replaceAll(":sqlHodnotaVEurZkl", caseHodnotaVeEur("sumZkl", kurzyMap));
        aSQL = aSQL.replaceAll(":sqlHodnotaVEurDph", caseHodnotaVeEur("sumDph", kurzyMap));
        // Each rate is written as a SQL number with 6 decimals into its currency's placeholder.
        for (Map.Entry<Mena, Double> m : kurzyMap.entrySet()) {
            aSQL = aSQL.replaceAll(":kurzZaJednotku" + m.getKey().getKod(), WSFormatUtil.formatToSql(m.getValue().doubleValue(), 6));
        }
        // Without a project the domestic-currency placeholder becomes an empty string.
        String domaciMenaKod = "";
        if (getUctoProject() != null) {
            domaciMenaKod = getUctoProject().getNastaveni().getMena().getKod();
        }
        aSQL = aSQL.replaceAll(":kodDomaciMena", domaciMenaKod);


        // Regime codes are applied after prepareQuery, on the fully expanded text.
        aSQL = prepareQuery(aSQL);
        aSQL = setKodyPlneni(aSQL);
        return aSQL;
    }

    /**
     * Fills the fulfilment codes and establishment ID columns for the regime that is set. The EU
     * regime is checked first, then outside the EU, then import. If no regime is set, the
     * placeholders stay in the SQL text.
     */
    private String setKodyPlneni(String sql) {
        String aSQL = sql;
        if (isRezimEu()) {
            aSQL = aSQL.replaceAll(":kodyPlneni", "'kodPlneni.sluzbyOSS', 'kodPlneni.zboziOSS', 'kodPlneni.sluzbyMOSS'");
            aSQL = aSQL.replaceAll(":vatIdSql", VAT_ID_SQL);
            aSQL = aSQL.replaceAll(":dicSql", DIC_SQL);
        } else if (isRezimMimoEu()) {
            aSQL = aSQL.replaceAll(":kodyPlneni", "'kodPlneni.mimoEuOSS', 'kodPlneni.sluzbyMOSS'");
            aSQL = aSQL.replaceAll(":vatIdSql", VAT_ID_SQL_NO);
            aSQL = aSQL.replaceAll(":dicSql", DIC_SQL_NO);
        } else if (isDovozniRezim()) {
            aSQL = aSQL.replaceAll(":kodyPlneni", "'kodPlneni.dovozOSS'");
            aSQL = aSQL.replaceAll(":vatIdSql", VAT_ID_SQL_NO);
            aSQL = aSQL.replaceAll(":dicSql", DIC_SQL_NO);
        }
        return aSQL;
    }

    /**
     * Runs SQL_MENY as a native query in the currency BL's current session and loads each ID found
     * with findByPk, keeping query order. A NULL ID becomes a null entry in the list.
     */
    public List<Mena> getMenyProPrepocet() throws WSDaoException {
        MenaBLImpl menaBL = (MenaBLImpl) getVoBL(UctoFormConstants.CIS_MENY_ID);
        String aSQL = prepareQuery(SQL_MENY);
        // Only currency IDs are read, so the EUR value expressions are replaced with constant
        // zero.
        aSQL = aSQL.replaceAll(":sqlHodnotaVEurZkl", "cast(0.0 as numeric)");
        aSQL = aSQL.replaceAll(":sqlHodnotaVEurDph", "cast(0.0 as numeric)");
        aSQL = setKodyPlneni(aSQL);
        Session session = menaBL.getDao().currentSession();
        List<Integer> menyIds = session.createNativeQuery(aSQL).list();
        List<Mena> meny = new ArrayList<Mena>();
        for (Integer id : menyIds) {
            if(id==null){
                meny.add(null);
            } else {
                meny.add(menaBL.findByPk(id.intValue()));
            }

        }
        return meny;
    }

    /**
     * Passes the report info and this instance's rate map to the declaration-line BL, which saves
     * the lines.
     */
    public void ulozPriznaniOss(VykOssInfo vykOssInfo) throws WSBusinessException {
        RadekPriznaniOssBLImpl radekPriznaniBL = (RadekPriznaniOssBLImpl) getVoBL(UctoFormConstants.VYS_RADEK_PRIZNANI_OSS_ID);
        radekPriznaniBL.ulozRadkyPriznani(vykOssInfo, this.kurzyMap);
    }

    public Map<Mena, Double> getKurzyMap() {
        return kurzyMap;
    }

    public void setKurzyMap(Map<Mena, Double> kurzyMap) {
        this.kurzyMap = kurzyMap;
    }

    public boolean isSeskupPolozkyMena() {
        return seskupPolozkyMena;
    }

    /**
     * When true and grouping is on, groups are also split by currency.
     */
    public void setSeskupPolozkyMena(boolean seskupPolozkyMena) {
        this.seskupPolozkyMena = seskupPolozkyMena;
    }

}
