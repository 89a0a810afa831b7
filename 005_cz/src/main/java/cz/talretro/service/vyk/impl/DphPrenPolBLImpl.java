/*
 * Builds the SQL subselect for a list of reverse-charge VAT document items, taken as a union of
 * two item/document table pairs. setParameters stores the customer/supplier choice, the duzpUcto
 * date range and the period fields, then rebuilds parameters. createSqlSubselect fills the
 * placeholders in SQL with the column list, the supplier or customer condition, the date range,
 * the validity condition and the grouping, chosen according to isOdberatel and showInvalid.
 * setShowInvalid rebuilds only when the flag actually changes.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.vyk.DphPrenPol;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DphPrenPolBLImpl extends UctoViewBLImpl<DphPrenPol>
{
    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(DphPrenPolBLImpl.class);

    private static final Class<DphPrenPol> VO_CLAZZ = DphPrenPol.class;

    /**
     * Each placeholder includes its trailing space, so the replacement must supply its own
     * spacing. That is why the fragments below end with a space.
     */
    private static final String WHERE_DOD_OR_ODB_REGEX = ":whereDodOrOdb ";

    private static final String WHERE_DUZP_REGEX = ":whereDuzp ";

    private static final String WHERE_VALID_REGEX = ":whereNotValid";

    /**
     * Supplier side: items whose fulfilment code is kodPlneni.prenDanPov, from module FAV or from
     * POK documents with movement type typPohybu.prijem.
     */
    private static final String WHERE_DOD =
            "clendph.uuid in (select uuid from uclendph where kodplnenik = 'kodPlneni.prenDanPov') and "
                    + "(poldokl.modul = 'FAV' or (poldokl.modul = 'POK' and doklad.typpohybuk = 'typPohybu.prijem'))";

    /**
     * Customer side: the same code, from module FAP or from POK documents with movement type
     * typPohybu.vydej.
     */
    private static final String WHERE_ODB =
            "clendph.uuid in (select uuid from uclendph where kodplnenik = 'kodPlneni.prenDanPov') and "
                    + "(poldokl.modul = 'FAP' or (poldokl.modul = 'POK' and doklad.typpohybuk = 'typPohybu.vydej'))";

    /**
     * Podminka pro zaznamy bez DIC nebo bez sazby DPH.
     */
    private static final String WHERE_VALID =
            "((doklad.dic is null or bit_length(doklad.dic) = 0) or dphpren is null /*or poldokl.idmj is null*/)";

    /**
     * The idmj column is nulled when the rate code is '4'. It is shared by both union branches, so
     * their columns line up.
     */
    private static final String POLOZKA_COLUMNS =
            "doklad.dic, dphpren.kod, doklad.duzpucto, poldokl.sumzkl, poldokl.mnozmj, "
                    + "(case when dphpren.kod<>'4' then poldokl.idmj else null end) as idmj, poldokl.modul";

    /**
     * Each branch places its placeholders in the same positions, so a single replace call fills
     * both halves of the union.
     */
    private static final String DPHPRENPOL_SQL =

            "( select BigID(poldokl.idpolfak, 1) as iddphprenpol, " + POLOZKA_COLUMNS
                    + ", doklad.iddoklfak as iddokl, doklad.prodejka as subModul from dpolfak poldokl join uclendph clendph on poldokl.idclendph = clendph.idclendph "
                    + "join ddoklfak doklad on poldokl.iddoklfak = doklad.iddoklfak "
                    + "left join udphpren dphpren on poldokl.iddphpren = dphpren.iddphpren "
                    + "left join ccenik cenik on poldokl.idcenik = cenik.idcenik and cenik.iddphpren is not null "
                    + "where "
                    + WHERE_DOD_OR_ODB_REGEX
                    + "and duzpUcto between " + WHERE_DUZP_REGEX
                    + "and doklad.storno = 'f' and poldokl.storno = 'f' and poldokl.stornopol = 'f' and " + WHERE_VALID_REGEX
                    + "union "

                    + "select BigID(poldokl.idpolint, 2) as iddphprenpol, " + POLOZKA_COLUMNS
                    + ", doklad.iddoklint as iddokl, doklad.zapocet as subModul from dpolint poldokl join uclendph clendph on poldokl.idclendph = clendph.idclendph "
                    + "join ddoklint doklad on poldokl.iddoklint = doklad.iddoklint "
                    + "left join udphpren dphpren on poldokl.iddphpren = dphpren.iddphpren "
                    + "left join ccenik cenik on poldokl.idcenik = cenik.idcenik and cenik.iddphpren is not null "
                    + "where "
                    + WHERE_DOD_OR_ODB_REGEX
                    + "and duzpUcto between " + WHERE_DUZP_REGEX
                    + "and doklad.storno = 'f' and poldokl.storno = 'f' and poldokl.stornopol = 'f' and " + WHERE_VALID_REGEX
                    + ")";

    private static final String COLUMNS_REGEX = ":columns ";

    private static final String GROUP_BY_REGEX = ":groupBy ";

    /**
     * Seskupeny prehled.
     * MIN zamezi ohlaseni, ze je nutne tuto promennou pridat do pripadneho GROUP BY.
     *
     * @see #NON_GROUP_COLUMNS
     */
    private static final String GROUPED_COLUMNS = "min(iddphprenpol) as iddphprenpol, dic, kod, duzpucto, round(sum(sumzkl), 0) as sum, round(sum(mnozmj), 0) as rozsah, "
                    + "idmj, min(modul) as modul, iddokl as iddokl, subModul ";

    /**
     * Used when showInvalid is set. The raw sumzkl and mnozmj values are renamed to sum and rozsah
     * to match the grouped column names.
     */
    private static final String NON_GROUP_COLUMNS =
            "iddphprenpol, dic, kod, duzpucto, sumzkl as sum, mnozmj as rozsah,idmj, modul, iddokl, subModul ";

    /**
     * Groups by every non-aggregated column of GROUPED_COLUMNS. Changing one list requires
     * changing the other.
     */
    private static final String GROUP_BY_CLAUSE = "group by dic, kod, duzpucto, idmj, iddokl, subModul ";

    /**
     * SQL s promennymi pro sloupce, podminky a seskupeni.
     */
    private static final String SQL = "(select :columns from " + DPHPRENPOL_SQL + " dphprenpol "
                    + GROUP_BY_REGEX + "order by duzpucto)";

    /**
     * Pokud je nastaveno, prehled zobrazuje bez seskupeni pouze nevalidni
     * zaznamy, tj. zaznamy bez DIC nebo sazby DPH.
     */
    private boolean showInvalid;

    /**
     * When true, the customer condition WHERE_ODB is used, otherwise the supplier condition
     * WHERE_DOD.
     */
    private boolean isOdberatel;

    private Calendar duzpFrom;

    private Calendar duzpTo;

    private Integer ctvrtleti;

    private Integer mesic;

    private Integer rok;


    /**
     * Konstruktor.
     *
     * @param sessionManager Manager do databaze
     */
    public DphPrenPolBLImpl(WSSessionManager sessionManager)
    {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * All values are stored before a single rebuildParameters call, so the rebuild sees a
     * consistent set.
     */
    public void setParameters(boolean isOdberatel,
                              Calendar duzpFrom, Calendar duzpTo,
                              Integer ctvrtleti, Integer mesic, Integer rok,
                              boolean showInvalid)
    {
        this.isOdberatel = isOdberatel;
        this.duzpFrom = duzpFrom;
        this.duzpTo = duzpTo;
        this.ctvrtleti = ctvrtleti;
        this.mesic = mesic;
        this.rok = rok;
        this.showInvalid = showInvalid;

        rebuildParameters();
    }

    @Override
    public String createSqlSubselect()
    {
        // Zkopiruj puvodni sql
        String aSql = SQL;

        // Nahrad promenne za aktualni hodnoty
        aSql = aSql.replace(COLUMNS_REGEX, (showInvalid)? NON_GROUP_COLUMNS : GROUPED_COLUMNS);
        aSql = aSql.replace(WHERE_DOD_OR_ODB_REGEX, isOdberatel ? WHERE_ODB : WHERE_DOD);

        // This produces "'<from>' and '<to>'", which completes the "duzpUcto between" condition in
        // both branches.
        String duzpSql = "'" + WSFormatUtil.formatToShortSqlDate(this.duzpFrom)
                + "' and '" + WSFormatUtil.formatToShortSqlDate(this.duzpTo) + "'";
        aSql = aSql.replace(WHERE_DUZP_REGEX, duzpSql);

        // Invalid mode keeps only rows without a DIC or VAT rate. Otherwise "1=1 " keeps all rows
        // and the grouping below applies.
        aSql = aSql.replace(WHERE_VALID_REGEX, (showInvalid)? WHERE_VALID : "1=1 ");
        // Invalid mode has no grouping, which matches NON_GROUP_COLUMNS having no aggregates.
        aSql = aSql.replace(GROUP_BY_REGEX, (showInvalid)? "" : GROUP_BY_CLAUSE);

        return aSql;
    }

    public Calendar getDuzpFrom()
    {
        return this.duzpFrom;
    }

    public Calendar getDuzpTo()
    {
        return this.duzpTo;
    }

    public Integer getCtvrtleti()
    {
        return ctvrtleti;
    }

    public Integer getMesic()
    {
        return mesic;
    }

    public Integer getRok()
    {
        return rok;
    }

    public boolean isOdberatel()
    {
        return this.isOdberatel;
    }

    public boolean isShowInvalid()
    {
        return this.showInvalid;
    }

    public void setShowInvalid(boolean showInvalid)
    {
        boolean oldValue = this.showInvalid;
        this.showInvalid = showInvalid;

        // The rebuild runs only when the flag actually changes, because the SQL depends on it.
        if (oldValue != showInvalid)
        {
            rebuildParameters();
        }
    }
}
