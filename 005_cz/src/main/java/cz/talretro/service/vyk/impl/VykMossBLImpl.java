/*
 * Builds the SQL subselect that lists invoice item rows (dpolfak joined to ddoklfak) for a report
 * period, either one row per item or summed per state and VAT rate, with base and VAT amounts also
 * given in EUR. createSqlSubselect picks the plain or grouped query by isSeskupPolozky and lets
 * the parent's prepareQuery fill the shared placeholders (dates, currency flag, excluded states,
 * codes). It then fills its own :vat, :kurzMnozstvi and :kurz by plain text replacement. Rate,
 * rate quantity, domestic currency and the VAT/VOES filter all come from parent state set before
 * the call.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.vyk.VykMoss;

import java.util.regex.Matcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VykMossBLImpl extends VykMossOssParentBLImpl<VykMoss> {

    private static final Logger LOG = LoggerFactory.getLogger(VykMossBLImpl.class);

    private static final Class<VykMoss> VO_CLAZZ = VykMoss.class;

    /**
     * Fallback chain for the reported VAT id: the value of the state reached through the
     * uStrediska join, then that of the document VAT state, then the :vat filter text. NULLIF
     * turns empty strings into NULL, so an empty id also falls through to the next choice.
     */
    private static final String SQL_VAT = "  COALESCE(NULLIF(sts.vatIdMoss,''), NULLIF(stsdph.vatIdMoss,''), ':vat') as vatIdMossStatStr ";

    public VykMossBLImpl(WSSessionManager sm) {
        super(VO_CLAZZ, sm);
    }

    /**
     * Gives the EUR amount of a column. If the domestic currency is EUR and the document currency
     * is EUR or absent, the domestic column is already EUR. If only the document currency is EUR,
     * the column with suffix Men holds it. Otherwise the domestic value is converted by the rate.
     * With domestic EUR and a non-EUR document the ELSE branch runs with rate and quantity forced
     * to 1, so it only truncates to 2 decimals.
     */
    private static String sqlCaseHodnotaVEur(String sloupecDomaci) {
        // value cast to EUR
        final String sloupecMen = sloupecDomaci + "Men";
        return "CASE WHEN :domaciMenaEUR and (men.kod = 'EUR' or men.kod is null) THEN "
                + sloupecDomaci
                + " WHEN men.kod = 'EUR' THEN "
                + sloupecMen
                + " ELSE "
                + sqlPrepoctiKurzem(sloupecDomaci)
                + " END";
    }

    /**
     * Multiplies by rate quantity, divides by rate and truncates rather than rounds: 1000 * 1 /
     * 25.5 = 39.2157 gives 39.21.
     */
    private static String sqlPrepoctiKurzem(String sloupec) {
        return "trunc((" + sloupec + " * :kurzMnozstvi / :kurz), 2)";
    }

    /**
     * One row per item that is not cancelled on either the document or the item. The date and code
     * placeholders sit inside quotes, so their replacement text becomes a string literal. The left
     * joins keep items whose document has no state through uStrediska or no currency, leaving
     * idStatStr or men.kod NULL.
     */
    private static final String SQL = "(select "
            + "  pf.idPolFak as idVykMoss, "
            + "  df.iddoklfak as idDokl, "
            + " df.kod as kod, "
            + "  df.modul as modul, "
            + "  df.prodejka as subModul, "
            + "  pf.nazev as nazev, "
            + "  pf.sumZkl as sumZkl, "
            + "  pf.sumDph as sumDph, "
            + "  " + sqlCaseHodnotaVEur("pf.sumZkl") + " as sumZklEur, "
            + "  " + sqlCaseHodnotaVEur("pf.sumDph") + " as sumDphEur, "
            + "  pf.szbDph as szbDph, "
            + "  pf.typszbdphk as typSzbDphK, "
            + "  df.idStatDph as idStatDok, "
            + "  sts.idStatu as idStatStr, "
            + SQL_VAT
            + "from "
            + "  dpolfak pf "
            + "  inner join ddoklfak df on pf.iddoklfak =  df.iddoklfak "
            + "  inner join utypucop tu on tu.idtypucop = pf.IdTypUcOp "
            + "  inner join astaty stsdph ON df.idstatdph = stsdph.IdStatu "
            + "  left outer join uStrediska sd on sd.IdStred = df.IdStred "
            + "  left outer join astaty sts on sts.IdStatu = sd.idStatu "
            + "  left join uMeny men on df.idmeny = men.idmeny "
            + "where "
            + "  df.storno = false "
            + "  and pf.storno = false "
            + "  and df.idStatDph not in ( :statRegDph ) "
            + "  and df.duzpUcto >= ':datumOd' and df.duzpUcto <= ':datumDo' "
            + "  and tu.kodplnenik = ':kodPlneni' "
            + "  and pf.typszbdphk != ':osvobozeno' "
            + "order by "
            + "  df.idStatDph, "
            + "sts.idStatu, "
            + "df.iddoklfak, "
            + "pf.idPolFak "
            + ")";

    /**
     * Same joins and filters as SQL, but summed per document VAT state, uStrediska state, rate
     * type, rate and both vatIdMoss values. Text columns become '-' and ids take the maximum, so
     * each group still has a key. The EUR CASE is applied to each item before summing, so every
     * item is truncated on its own.
     */
    private static final String SQL_GROUP_BY = "(select "
            + "  max(pf.idPolFak) as idVykMoss, "
            + "  max(df.idDoklFak) as idDokl, "
            + "  '-' as kod, "
            + "  '-' as modul, "
            + "  false as subModul, "
            + "  '-' as nazev, "
            + "  sum(pf.sumZkl) as sumZkl, "
            + "  sum(pf.sumDph) as sumDph, "
            + "  sum(" + sqlCaseHodnotaVEur("pf.sumZkl") + ") as sumZklEur, "
            + "  sum(" + sqlCaseHodnotaVEur("pf.sumDph") + ") as sumDphEur, "
            + "  pf.szbDph as szbDph, "
            + "  pf.typszbdphk as typSzbDphK, "
            + "  df.idStatDph as idStatDok, "
            + "  sts.idStatu as idStatStr, "
            + SQL_VAT
            + "from "
            + "  dpolfak pf "
            + "  inner join ddoklfak df on pf.iddoklfak = df.iddoklfak "
            + "  inner join utypucop tu on tu.idtypucop = pf.IdTypUcOp "
            + "  inner join astaty stsdph ON df.idstatdph = stsdph.IdStatu "
            + "  left outer join uStrediska sd on sd.IdStred = df.IdStred "
            + "  left outer join astaty sts on sts.IdStatu = sd.idStatu "
            + "  left join uMeny men on df.idmeny = men.idmeny "
            + "where "
            + "  df.storno = false "
            + "  and pf.storno = false "
            + "  and df.idStatDph not in ( :statRegDph ) "
            + "  and df.duzpUcto >= ':datumOd' and df.duzpUcto <= ':datumDo' "
            + "  and tu.kodplnenik = ':kodPlneni' "
            + "  and pf.typszbdphk != ':osvobozeno' "
            + "group by "
            + "  df.idStatDph, "
            + "sts.idStatu, "
            + "pf.typszbdphk, "
            + "pf.szbDph, "
            + "sts.vatIdMoss, "
            + "stsdph.vatIdMoss "
            + "order by "
            + "  df.idStatDph, "
            + "sts.idStatu, "
            + "pf.szbDph, "
            + "pf.typszbdphk, "
            + "sts.vatIdMoss"
            + ")";

    @Override
    public String createSqlSubselect() {
        final boolean domaciMenaEUR = isTuzMenaEUR();
        String aSQL = prepareQuery(isSeskupPolozky() ? SQL_GROUP_BY : SQL);

        // Rate and quantity collapse to 1 when the domestic currency is EUR or the set value is
        // zero or negative, so the division in sqlPrepoctiKurzem never uses 0.
        double kurzParam = (!domaciMenaEUR && !(getKurz() <= 0)) ? getKurz() : 1d;
        double kurzMnozParam = (!domaciMenaEUR && !(getKurzMnozstvi() <= 0)) ? getKurzMnozstvi() : 1d;

        // value is placed inside an SQL string literal, escape quotes
        aSQL = aSQL.replaceAll(":vat", Matcher.quoteReplacement(getVatOrVoes().replace("'", "''")));

        // :kurzMnozstvi must be replaced before :kurz, because :kurz is its prefix; in the reverse
        // order :kurzMnozstvi would become the rate followed by the text Mnozstvi.
        aSQL = aSQL.replaceAll(":kurzMnozstvi", WSFormatUtil.formatToSql(kurzMnozParam, 6));
        aSQL = aSQL.replaceAll(":kurz", WSFormatUtil.formatToSql(kurzParam, 6));
        return aSQL;
    }
}
