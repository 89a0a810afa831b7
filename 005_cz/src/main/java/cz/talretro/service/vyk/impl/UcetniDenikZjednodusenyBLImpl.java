/*
 * Builds one SQL derived table of posted journal lines from seven sources: invoice, internal and
 * stock document items, accounting and tax depreciation, asset events, leasing tax costs and
 * leasing installment schedules. createSqlSubselect calls one private builder per source, joins
 * their results with union all and wraps them in an outer select whose shape depends on
 * isDachLegislativa. Every builder passes its base WHERE through
 * concatFilterStrSQLForBLIfExistsFormInfo, which adds the filter of the matching form's business
 * layer. The posting-state filter is read only inside createSqlSubselect, so setStavZauctovani
 * must be called before it to take effect.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.api.StavZauctovani;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.impl.WSHibernateDaoImpl;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.vo.vyk.UcetniDenikZjednoduseny;

import java.util.Set;

public class UcetniDenikZjednodusenyBLImpl extends UctoViewBLImpl {
    private static final Class VO_CLAZZ = UcetniDenikZjednoduseny.class;

    /**
     * Posting-state filter handed to UcetniDenikBLImpl.getExtraWhereCondition. It stays null until
     * setStavZauctovani is called.
     */
    private StavZauctovani stavZauctovaniFilter;

    public UcetniDenikZjednodusenyBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    public void setStavZauctovani(StavZauctovani stavZauctovani) {
        this.stavZauctovaniFilter = stavZauctovani;
    }


    /**
     * Returns the whole query in parentheses so callers can use it as a subselect; nothing is
     * executed here. Each builder may create a business layer for its form filter, so one call can
     * open and close several of them.
     */
    public String createSqlSubselect() {
        String sqlFak = createSQLFak();
        String sqlInt = createSQLInt();
        String sqlSkl = createSQLSkl();
        String sqlOdpisy = createSQLOdpisy();
        String sqlUdalosti = createSQLUdalosti();
        String sqlLeasDan = createSQLLeasingDanNakl();
        String sqlLeasSplatKal = createSQLLeasingSplatKal();

        // Without Dach legislation, rows pass through unchanged and accountsswapped is always
        // false. With it, a row with negative SumTuz is flipped: SumTuz -100, SumMen -4, MD
        // account 5 and Dal account 7 become MD 7, Dal 5, SumTuz 100, SumMen 4, with
        // accountsswapped true. SumMen is negated by the sign of SumTuz alone. In both variants
        // postingPeriod truncates DatUcto to the first day of its month.
        String selectKomplet = !getProject().isDachLegislativa() ?
                "idUcetniDenik, Modul, ModulK, DatVyst, idMena, kurz, Doklad, idStredisko, idZakazka,\n" +
                        "     nazfirmy, datsplat, duzpucto, datuhr, DatUcto, stavuhrk, stavodpocetk, stavuzivk, idstatdph,\n" +
                        "     typszbdphk, szbdph, idclendph, idDokl, idFirma, Zuctovano, idcinnost, subModul,\n" +
                        "     false as accountsswapped, \n" +
                        "     idMDUcet,\n" +
                        "     idDALUcet,\n" +
                        "     SumTuz,\n" +
                        "     SumMen,\n" +
                        "     vatItem,\n" +
                        "     varsym,\n" +
                        "     popis,\n" +
                        "     lastUpdate,idupdatedBy,kurzMnozstvi, dic, idJournal, vatId, \n" +
                        "     TO_DATE(TO_CHAR(datUcto, 'YYYY-MM') || '-01', 'YYYY-MM-DD') as postingPeriod" :
                "idUcetniDenik, Modul, ModulK, DatVyst, idMena, kurz, Doklad, idStredisko, idZakazka,\n" +
                        "     nazfirmy, datsplat, duzpucto, datuhr, DatUcto, stavuhrk, stavodpocetk, stavuzivk, idstatdph,\n" +
                        "     typszbdphk, szbdph, idclendph, idDokl, idFirma, Zuctovano, idcinnost, subModul,\n" +
                        "     SumTuz < 0 as accountsswapped, \n" +
                        "     case when SumTuz < 0 then idDALUcet else idMDUcet end as idMDUcet,\n" +
                        "     case when SumTuz < 0 then idMDUcet else idDALUcet end as idDALUcet,\n" +
                        "     case when SumTuz < 0 then SumTuz * -1 else SumTuz end as SumTuz,\n" +
                        "     case when SumTuz < 0 then SumMen * -1 else SumMen end as SumMen,\n" +
                        "     vatItem,\n" +
                        "     varsym,\n" +
                        "     popis,\n" +
                        "     lastUpdate,idupdatedBy,kurzMnozstvi, dic, idJournal, vatId, \n" +
                        "     TO_DATE(TO_CHAR(datUcto, 'YYYY-MM') || '-01', 'YYYY-MM-DD') as postingPeriod";

        // The extra condition is appended verbatim after WHERE (1=1), so it has to start with its
        // own connective such as AND, or be empty.
        String where;
        where = UcetniDenikBLImpl.getExtraWhereCondition(getUctoProject(), stavZauctovaniFilter);

        // In a union all, the result columns take their names from the first branch, so the outer
        // select's names must match the aliases in createSQLFak. Later branches only have to match
        // by position and type, which is why every builder emits the same columns in the same
        // order.
        String sql =
                "(" +
                "SELECT " + selectKomplet + " FROM (" + sqlFak + "\n union all \n" + sqlInt +
                "\n union all \n" + sqlSkl + "\n union all \n" + sqlOdpisy + "\n union all \n" + sqlUdalosti + "\n union all \n" +
                sqlLeasDan + "\n union all \n" + sqlLeasSplatKal + ") AS komplet WHERE (1=1)" + where +
                ")";
        return sql;
    }

    /**
     * Joins invoice items to their invoice header. Each accounting, non-cancelled item yields a
     * base-amount row and a separate VAT row that uses the VAT accounts and amounts.
     */
    private String createSQLFak() {
        String sqlSelect = " D.modul AS Modul, 'modulUcetni.'  || D.modul" + " AS ModulK, " +
                "D.datvyst AS DatVyst, D.idmeny AS idMena, D.kurz, D.kod AS Doklad, " +
                "a.idstred AS idStredisko, a.idzakazky AS idZakazka, D.nazfirmy, " +
                "D.datsplat, D.duzpucto, D.datuhr, a.datucto AS DatUcto, " +
                "D.stavuhrk, D.stavodpocetk, D.stavuzivk, D.idstatdph, " +
                "a.typszbdphk, a.szbdph, a.idclendph, D.iddoklfak AS idDokl, " +
                "D.idfirmy AS idFirma, D.zuctovano AS Zuctovano, a.idcinnost, D.prodejka as subModul, " +
                "D.lastUpdate,D.idupdatedBy,D.kurzMnozstvi,D.vatId,D.dic,D.idJournal, ";

        // Uses the item's own name unless it is a catalog item or the name is null or empty. If
        // typpolozkyk is null the comparison is unknown, so the header description is used.
        String sqlPopis = "D.varsym, ( CASE WHEN a.typpolozkyk <> 'typPolozky.katalog' AND a.nazev IS NOT NULL AND a.nazev <> '' THEN a.nazev ELSE D.popis end ) AS popis ";

        String sqlZkl = "a.idzklmducet AS idMDUcet, a.idzkldalucet AS idDALUcet, false as vatItem, a.sumzkl AS SumTuz, a.sumzklmen AS SumMen, ";

        String sqlDph = "a.iddphmducet AS idMDUcet, a.iddphdalucet AS idDALUcet, true as vatItem, a.sumDph AS SumTuz, a.sumDphmen AS SumMen, ";

        String sqlFrom = " FROM dpolfak a inner join ddoklfak d on d.iddoklfak = a.iddoklfak ";
        String whereDefault = " WHERE a.ucetni and not a.storno";

        // The result always begins with the default WHERE, so the VAT branch below can append AND
        // a.sumDph <> 0 directly.
        String sqlWhere =
                 concatFilterStrSQLForBLIfExistsFormInfo(UctoFormConstants.POLFAK_MODULFREE_ID, whereDefault);

        // Both branches pass the same item id, with tags 1 and 2, so an item can appear twice. The
        // base row is kept even at zero; the VAT row only when sumDph is nonzero.
        String sql = "SELECT Bigid(a.idpolfak, 1) AS idUcetniDenik, " + sqlSelect + sqlZkl + sqlPopis + sqlFrom + sqlWhere + " " +
                "union all " +
                "SELECT Bigid(a.idpolfak, 2) as idUcetniDenik, " + sqlSelect + sqlDph + sqlPopis + sqlFrom + sqlWhere + " AND a.sumDph <> 0";

        return sql;
    }

    private String createSQLInt() {
        String sql = null;
        // Doklad prefixes the code with a number and a dash: cisSouhrnne for BAN and POK, cisdosle
        // otherwise. With prefix A and Kod B it gives A-B. An empty or null prefix becomes null
        // via nullif, null || '-' stays null, and coalesce yields '', so only B remains. Payment
        // and deduction states are null for these documents.
        String sqlSelect = " D.modul AS Modul, 'modulUcetni.'  || D.modul" + " AS ModulK, " +
                "D.datvyst AS DatVyst, D.idmeny AS idMena, D.kurz, " +
                "coalesce(nullif(case when D.modul in ('BAN', 'POK') then D.cisSouhrnne else D.cisdosle end, '') || '-', '') || D.Kod as Doklad, " +
                "a.idstred AS idStredisko, a.idzakazky AS idZakazka, D.nazfirmy, D.datsplat, D.duzpucto, " +
                "D.datuhr, a.datucto AS DatUcto, (null) as stavuhrk, (null) as stavodpocetk, D.stavuzivk, D.idstatdph, " +
                "a.typszbdphk, a.szbdph, a.idclendph, D.iddoklint AS idDokl, D.idfirmy AS idFirma, " +
                "D.zuctovano AS Zuctovano, a.idcinnost, D.zapocet as subModul, D.lastUpdate,D.idupdatedBy,D.kurzMnozstvi,D.vatId,D.dic,D.idJournal, ";

        String sqlPopis = "D.varsym, ( CASE WHEN a.typpolozkyk <> 'typPolozky.katalog' AND a.nazev IS NOT NULL AND a.nazev <> '' THEN a.nazev ELSE D.popis end ) AS popis ";

        String sqlZkl = "a.idzklmducet AS idMDUcet, a.idzkldalucet AS idDALUcet, false as vatItem, a.sumzkl AS SumTuz, a.sumzklmen AS SumMen, ";

        String sqlDph = "a.iddphmducet AS idMDUcet, a.iddphdalucet AS idDALUcet, true as vatItem, a.sumDph AS SumTuz, a.sumDphmen AS SumMen, ";

        String sqlFrom = " FROM dpolint a inner join ddoklint d on d.iddoklint = a.iddoklint ";
        String whereDefault = " WHERE a.ucetni and not a.storno ";

        String sqlWhere = concatFilterStrSQLForBLIfExistsFormInfo(UctoFormConstants.POLINT_MODULFREE_ID, whereDefault);

        sql = "SELECT Bigid(a.idpolint, 3) AS idUcetniDenik, " + sqlSelect + sqlZkl + sqlPopis + sqlFrom + sqlWhere + " " +
                "union all " +
                "SELECT Bigid(a.idpolint, 4) AS idUcetniDenik, " + sqlSelect + sqlDph + sqlPopis + sqlFrom + sqlWhere + " AND a.sumDph <> 0";

        return sql;
    }

    /**
     * Stock document items, built like the invoice and internal ones with tags 5 and 6. Stock rows
     * carry no payment or deduction state, and subModul is always false.
     */
    private String createSQLSkl() {
        String sql = null;
        String sqlSelect = " D.modul AS Modul, 'modulUcetni.'  || D.modul" + " AS ModulK, " +
                "D.datvyst AS DatVyst, D.idmeny AS idMena, D.kurz, D.kod AS Doklad, " +
                "a.idstred AS idStredisko, a.idzakazky AS idZakazka, D.nazfirmy, D.datsplat, D.duzpucto, " +
                "D.datuhr, a.datucto AS DatUcto, (null) as stavuhrk, (null) as stavodpocetk, D.stavuzivk, D.idstatdph, " +
                "a.typszbdphk, a.szbdph, a.idclendph, D.iddoklsklad AS idDokl, D.idfirmy AS idFirma, " +
                "D.zuctovano AS Zuctovano, a.idcinnost, false as subModul, D.lastUpdate,D.idupdatedBy,D.kurzMnozstvi,D.vatId,D.dic,D.idJournal, ";

        String sqlPopis = "D.varsym, ( CASE WHEN a.typpolozkyk <> 'typPolozky.katalog' AND a.nazev IS NOT NULL AND a.nazev <> '' THEN a.nazev ELSE D.popis end ) AS popis ";

        String sqlZkl = "a.idzklmducet AS idMDUcet, a.idzkldalucet AS idDALUcet, false as vatItem, a.sumzkl AS SumTuz, a.sumzklmen AS SumMen, ";

        String sqlDph = "a.iddphmducet AS idMDUcet, a.iddphdalucet AS idDALUcet, true as vatItem, a.sumDph AS SumTuz, a.sumDphmen AS SumMen, ";

        String sqlFrom = " FROM dpolsklad a inner join ddoklsklad d on d.iddoklsklad = a.iddoklsklad ";
        String whereDefault = " WHERE a.ucetni and not a.storno ";
        String sqlWhere = concatFilterStrSQLForBLIfExistsFormInfo(UctoFormConstants.POLSKL_MODULFREE_ID, whereDefault);

        sql = "SELECT Bigid(a.idpolsklad, 5) AS idUcetniDenik, " + sqlSelect + sqlZkl + sqlPopis + sqlFrom + sqlWhere +
                " union all " +
                "SELECT Bigid(a.idpolsklad, 6) AS idUcetniDenik, " + sqlSelect + sqlDph + sqlPopis + sqlFrom + sqlWhere + " AND a.sumDph <> 0 ";

        return sql;
    }

    /**
     * Accounting and tax depreciation rows share one select list and differ only in source table,
     * description prefix, tag and form filter. Outer joins keep a depreciation row even without a
     * matching asset or supplier, leaving those columns null. Currency is null, rate and foreign
     * amount are zero, and zuctovano is forced true.
     */
    private String createSQLOdpisy() {

        String popisUcet = "'Účetní odpis - ' || d.kod AS popis ";

        String popisDan= "'Daňový odpis - ' || d.kod AS popis ";

        String sqlSelect = " a.modul AS modul, 'modulUcetni.' || a.modul AS modulk, a.datvyst AS datvyst, "
                + " ( NULL ) AS idmena, ( 0.0 ) AS kurz, a.kod AS doklad, a.idstred AS idstredisko,"
                + " a.idzakazky AS idzakazka, adr.nazev AS nazfirmy, ( NULL ) AS datsplat, "
                + "( NULL ) AS duzpucto, ( NULL ) AS datuhr, a.datucto AS datucto, ( NULL ) "
                + "AS stavuhrk, ( NULL ) AS stavodpocetk, ( NULL ) AS stavuzivk, ( NULL ) AS idstatdph,"
                + " ( NULL ) AS typszbdphk, ( 0.0 ) AS szbdph, ( NULL ) AS idclendph, d.idmajetku AS iddokl,"
                + " d.idfirmydod AS idfirma, true AS zuctovano, ( NULL ) AS idcinnost, "
                + "false as subModul, null as lastUpdate, null as idupdatedBy, 0.0 as kurzMnozstvi, "
                + "adr.vatId,adr.dic,null as idJournal, ";


        // varsym is placed here so the column order still matches the document branches: amounts,
        // then varsym, then popis.
        String sqlZkl = " a.idzklmducet AS idmducet, a.idzkldalucet AS iddalucet, false as vatItem, ( a.sumzkl ) AS sumtuz, ( 0.0 ) AS summen, ( NULL ) AS varsym, ";

        String fromUcet = "FROM mucetodpisy AS a " + "LEFT OUTER JOIN mmajetek AS d ON a.idmajetku = d.idmajetku "
                + "LEFT OUTER JOIN aadresar AS adr ON d.idfirmydod = adr.idfirmy ";

        String fromDan = "FROM mdanodpisy AS a " + "LEFT OUTER JOIN mmajetek AS d ON a.idmajetku = d.idmajetku "
                + "LEFT OUTER JOIN aadresar AS adr ON d.idfirmydod = adr.idfirmy ";

        String where = "WHERE a.ucetni and a.datUcto is not null";
        // Both sources start from the same base condition but take their filters from different
        // forms, so a filter on one depreciation form does not narrow the other.
        String whereUcet = concatFilterStrSQLForBLIfExistsFormInfo(UctoFormConstants.MAJ_UCETODPISY_ID, where);
        String whereDan = concatFilterStrSQLForBLIfExistsFormInfo(UctoFormConstants.MAJ_DANODPISY_ID, where);

        String sqlUcet = "SELECT Bigid(a.iducetodpisu, 7) AS iducetnidenik,"
                + sqlSelect + sqlZkl + popisUcet + fromUcet + whereUcet;

        String sqlDan = "SELECT Bigid(a.iddanodpisu, 8) AS iducetnidenik,"
                + sqlSelect + sqlZkl + popisDan + fromDan + whereDan;

        return sqlUcet + "\n union all \n " + sqlDan;
    }

    /**
     * Asset events produce a base row only when sumzkl is nonzero and a second row only when
     * sumDph is nonzero. Both rows use the base-amount accounts and are filtered through the
     * accounting depreciation form.
     */
    private String createSQLUdalosti() {

        // For an asset inclusion event, varsym comes from the invoice linked to the asset, falling
        // back to the asset's own cidporiz when that lookup yields null. Other event types get no
        // varsym.
        String popisZkl = "( CASE WHEN typudalostik = 'typUdal.zarazeni' THEN COALESCE((SELECT varsym FROM ddoklfak WHERE iddoklfak = (SELECT iddoklfak FROM mmajetek AS m WHERE a.idmajetku = m.idmajetku)), "
                + "(SELECT cidporiz FROM mmajetek AS m WHERE a.idmajetku = m.idmajetku)) ELSE NULL END ) AS varsym, "
                + "'Událost - ' || d.kod AS popis ";

        String popisDph = "( NULL )AS varsym, "
                + "'Událost zůstatek - ' || d.kod popis ";

        String sqlSelect = "a.modul AS modul, 'modulUcetni.' || a.modul AS modulk, a.datvyst AS datvyst, ( NULL ) AS idmena, "
                + "( 0.0 ) AS kurz, a.kod AS doklad,  a.idstred AS idstredisko, a.idzakazky AS idzakazka, adr.nazev AS nazfirmy, "
                + "( NULL ) AS datsplat, ( NULL ) AS duzpucto, ( NULL ) AS datuhr, a.datucto AS datucto, ( NULL ) AS stavuhrk, "
                + "( NULL ) AS stavodpocetk, ( NULL ) AS stavuzivk, ( NULL ) AS idstatdph, ( NULL ) AS typszbdphk, ( 0.0 ) AS szbdph, "
                + "( NULL ) AS idclendph, d.idmajetku AS iddokl, d.idfirmydod AS idfirma, true AS zuctovano, ( NULL ) AS idcinnost, "
                + "false as subModul, a.lastUpdate, null as idupdatedBy, 0.0 as kurzMnozstvi, adr.vatId,adr.dic, null as idJournal, ";

        String whereBezFiltru = "WHERE  a.ucetni = true "
                + "AND a.datucto IS NOT NULL "
                + "AND a.ucetni = true";
        String where = concatFilterStrSQLForBLIfExistsFormInfo(UctoFormConstants.MAJ_UCETODPISY_ID, whereBezFiltru);

        String from = " FROM mudalosti AS a "
                + "LEFT OUTER JOIN mmajetek AS d ON a.idmajetku = d.idmajetku "
                + "LEFT OUTER JOIN aadresar AS adr ON d.idfirmydod = adr.idfirmy ";

        String sqlZkl = "SELECT Bigid(a.idudalosti, 9) AS iducetnidenik, " + sqlSelect
                + "a.idzklmducet AS idmducet, a.idzkldalucet AS iddalucet, false as vatItem, ( a.sumzkl ) AS sumtuz, "
                + "( 0.0 ) AS summen, " + popisZkl + from + where + " AND a.sumzkl <> 0";

        String sqlDph = " SELECT Bigid(a.idudalosti, 10) AS iducetnidenik, " + sqlSelect

                + "a.idzklmducet AS idmducet, a.idzkldalucet AS iddalucet, false as vatItem, ( a.sumDph ) AS sumtuz, "
                + "( 0.0 ) AS summen, " + popisDph + from + where + " AND a.sumDph <> 0 ";

        return sqlZkl + "\n union all \n " + sqlDph;

    }

    /**
     * Leasing installments get a base row for every accounting installment with a posting date. A
     * VAT row, using the VAT accounts, is added only when sumDph is nonzero. varsym is the leasing
     * record's cidporiz.
     */
    private String createSQLLeasingSplatKal() {

        String selectZkl = "a.idzklmducet AS idmducet, a.idzkldalucet AS iddalucet, false as vatItem, "
                + "( a.sumzkl ) AS sumtuz, ( 0.0 ) AS summen, ( d.cidporiz ) AS varsym, "
                + "'Splátkový kal. - ' || d.kod AS popis ";

        String selectDph = "a.iddphmducet AS idmducet, a.iddphdalucet AS iddalucet, true as vatItem, "
                + "( a.sumdph ) AS sumtuz, ( 0.0 ) AS summen, ( d.cidporiz ) AS varsym, "
                + "'Splátkový kal. DPH - ' || d.kod AS popis ";

        // Unlike the asset branches, this one carries VAT state, rate type and VAT member from the
        // installment, and takes duzpucto from its issue date.
        String sql = "a.modul AS modul, 'modulUcetni.' || a.modul AS modulk, a.datvyst AS datvyst, ( NULL ) AS idmena, "
                + "( 0.0 ) AS kurz, a.kod AS doklad,  a.idstred AS idstredisko, a.idzakazky AS idzakazka, adr.nazev AS nazfirmy, "
                + "( NULL ) AS datsplat, a.datvyst AS duzpucto, ( NULL ) AS datuhr, a.datucto AS datucto, "
                + "( NULL ) AS stavuhrk, ( NULL ) AS stavodpocetk, ( NULL ) AS stavuzivk, a.idstatdph AS idstatdph, a.typszbdphk AS typszbdphk, "
                + "( 0.0 ) AS szbdph, a.idclendph AS idclendph, d.idleasing AS iddokl, d.idfirmydod AS idfirma, true AS zuctovano, "
                + "( NULL ) AS idcinnost, false as subModul, a.lastUpdate, null as idupdatedBy, 0.0 as kurzMnozstvi, adr.vatId,adr.dic, null as idJournal, ";

        String from = " FROM msplatkal AS a "
                + "LEFT OUTER JOIN mleasing AS d ON a.idleasing = d.idleasing "
                + "LEFT OUTER JOIN aadresar AS adr ON d.idfirmydod = adr.idfirmy ";

        String whereBezFiltru = "WHERE a.ucetni = true "
                + "AND a.datucto IS NOT NULL ";
        String where = concatFilterStrSQLForBLIfExistsFormInfo(UctoFormConstants.MAJ_SPLATKAL_ID, whereBezFiltru);

        String sqlZkl = "SELECT Bigid(a.idsplatkal, 11) AS iducetnidenik, " + sql
                + selectZkl + from + where;

        String sqlDph = "SELECT Bigid(a.idsplatkal, 12) AS iducetnidenik, " + sql
                + selectDph + from + where + " AND a.sumDph <> 0";

        return sqlZkl + "\n union all \n " + sqlDph;

    }

    /**
     * Leasing tax costs give one base-amount row, tagged 13, per accounting record with a posting
     * date; no VAT row is built.
     */
    private String createSQLLeasingDanNakl() {

        String sql = "SELECT Bigid(a.iddannakl, 13) AS iducetnidenik, a.modul AS modul, 'modulUcetni.' || a.modul AS modulk, a.datvyst AS datvyst, ( NULL ) AS idmena,  ( 0.0 ) AS kurz, a.kod AS doklad,  a.idstred AS idstredisko, a.idzakazky AS idzakazka, adr.nazev AS nazfirmy, ( NULL ) AS datsplat, ( NULL ) AS duzpucto, ( NULL ) AS datuhr, a.datucto AS datucto, ( NULL ) AS stavuhrk, ( NULL ) AS stavodpocetk, ( NULL ) AS stavuzivk, ( NULL ) AS idstatdph, ( NULL ) AS typszbdphk, ( 0.0 ) AS szbdph, ( NULL ) AS idclendph, d.idleasing AS iddokl, d.idfirmydod AS idfirma, true AS zuctovano, ( NULL ) AS idcinnost, false as subModul, a.lastUpdate, null as idupdatedBy, 0.0 as kurzMnozstvi, adr.vatId,adr.dic, null as idJournal, a.idzklmducet AS idmducet, a.idzkldalucet AS iddalucet, false as vatItem, ( a.sumzkl ) AS sumtuz, ( 0.0 ) AS summen,  ( d.cidporiz ) AS varsym, 'Daňové náklady - ' || d.kod AS popis ";

        String from = " FROM mdannakl AS a "
                + "LEFT OUTER JOIN mleasing AS d ON a.idleasing = d.idleasing "
                + "LEFT OUTER JOIN aadresar AS adr ON d.idfirmydod = adr.idfirmy ";

        String whereBezFiltru = "WHERE  a.ucetni = true "
                + "AND a.datucto IS NOT NULL";
        String where = concatFilterStrSQLForBLIfExistsFormInfo(UctoFormConstants.MAJ_DANNAKL_ID, whereBezFiltru);

        return sql + from + where;

    }

    /**
     * Appends the SQL filter of the business layer registered for formId to the given WHERE
     * fragment. When no form info exists, or the filter is null or empty, the fragment comes back
     * unchanged. The business layer is created for the current session and project and is closed
     * by try-with-resources right after the filter is read. The casts expect the factory to return
     * a WSValueObjectBLImpl whose DAO is a WSHibernateDaoImpl; otherwise a ClassCastException ends
     * the query build.
     */
    public String concatFilterStrSQLForBLIfExistsFormInfo(int formId, String where) {
        String filterStrSQL = null;
        if (WSFormInfoSettings.getFormInfo(formId) != null) {
            try (WSValueObjectBLImpl bl = (WSValueObjectBLImpl) WSBLFactory.createBL(formId, getSessionManager(), getProject())) {
                filterStrSQL = ((WSHibernateDaoImpl) bl.getDao()).getFilterStrSQL();
            }

        }
        // The filter is joined with AND, so the fragment passed in must already start with WHERE.
        // For example, WHERE a.ucetni plus filter F becomes WHERE a.ucetni AND F.
        if (filterStrSQL != null && !filterStrSQL.isEmpty()) {
            where = where + " AND " + filterStrSQL;
        }
        return where;
    }

    /**
     * postingPeriod is hidden by default in GUI projects only. The set from the superclass is
     * changed in place, so it must be mutable.
     */
    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> defaultVisibleProperties = super.createDefaultVisibleProperties();
        if (isGuiProject()) {
            defaultVisibleProperties.remove("postingPeriod");
        }
        return defaultVisibleProperties;
    }

    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();
        // Alternating property-name and flag pairs: vatId is active only when the project supports
        // VAT ids, and idJournal only when isDachLegislativa is true.
        Object[] PROPERTIES_ACCESSIBILITY = new Object[] {
                "vatId", getUctoProject().isVatIdSupported(),
                "idJournal", getUctoProject().isDachLegislativa()
        };
        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }

}
