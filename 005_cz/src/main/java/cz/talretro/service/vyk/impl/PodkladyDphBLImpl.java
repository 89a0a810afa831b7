/*
 * Builds the row source for a VAT-basis report as one SQL subselect. It unions invoice items,
 * internal-document items and instalment-calendar rows, then layers computed VAT checks on top.
 * Each filter setter appends an SQL expression to filtersWhere (row columns) or filtersHaving
 * (summed amounts), and most also keep the raw value so getActualFiltersString can describe the
 * active filters. createSqlSubselect turns both lists into clauses and fills the placeholders,
 * partly through replaceSqlParts, which picks fragments by project. Setters only append, so
 * expressions from earlier calls stay in effect until clearParameters empties the lists.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSQueryConstants;
import cz.talretro.dao.query.WSQueryUtil;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSLokCiselnikBL;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.ucto.impl.TypUcOpBLImpl;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.vyk.PodkladyDph;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Report view over PodkladyDph rows; its SQL and filter state are per instance, apart from the
 * static SQL fragments.
 */
public class PodkladyDphBLImpl extends UctoViewBLImpl<PodkladyDph> {

    /* Konstanty */
    private static final Logger LOG
            = LoggerFactory.getLogger(PodkladyDphBLImpl.class);

    /**
     * Value-object class handed to the superclass constructor.
     */
    private static final Class<PodkladyDph> VO_CLAZZ
            = PodkladyDph.class;

    // ----------------------------------------------------------------------
    // SQL
    // ----------------------------------------------------------------------

    static boolean useActualTaxation(UctoProject prj) {
        // A null project counts as not supporting actual taxation, so replaceSqlParts then drops
        // every osUprava fragment.
        return (prj != null) && prj.isActualTaxationSupported();
    }

    static boolean isCz(UctoProject prj) {
        // Only legislation code "CZ" matches; a null project gives false, which selects the plain
        // classification column.
        return (prj != null) && "CZ".equals(prj.getStatLegislativaKod());
    }

    /**
     * Plain item classification column, used for every non-CZ project in both join placeholders.
     */
    static final String RADEK_24_NOHACK = "P.idClenDph";

    /**
     * Vraci SQL vyraz urcujici cleneni DPH polozky faktury nebo interniho dokladu.
     * @param prj projekt
     * @return pro CZ legislativu vyraz presmerujici plneni z jinych statu EU na cleneni 'CZ 24',
     * jinak RADEK_24_NOHACK
     */
    static String getSqlForClenDphD(UctoProject prj) {
        // The result is substituted for :clenDphD in the uClenDph join of both the invoice and the
        // internal-document branch, so the joined idClenDph, TypPlneniK and JeDph columns follow
        // the redirected classification.
        return isCz(prj) ? RADEK_24_TMP_HACK_D : RADEK_24_NOHACK;
    }

    /**
     * Vraci SQL vyraz urcujici cleneni DPH polozky splatkoveho kalendare.
     * @param prj projekt
     * @return pro CZ legislativu vyraz presmerujici plneni z jinych statu EU na cleneni 'CZ 24',
     * jinak RADEK_24_NOHACK
     */
    static String getSqlForClenDphP(UctoProject prj) {
        // The result is substituted for :clenDphP in the uClenDph join of the instalment-calendar
        // branch.
        return isCz(prj) ? RADEK_24_TMP_HACK_P : RADEK_24_NOHACK;
    }

    /**
     * Expressions on row-level columns of the union; createSqlSubselect renders them into the
     * :where part.
     */
    private ArrayList<Object> filtersWhere;
    /**
     * Expressions on the summed amount columns. They also end up in the outer WHERE over the union
     * alias, which works because the sums are already computed inside each branch.
     */
    private ArrayList<Object> filtersHaving;
    /**
     * The fields from here to typyUcOp hold raw filter values for getActualFiltersString and
     * copyParamsFromOtherBL; they play no part in building the SQL.
     */
    private Stredisko[] strediska;
    private Adresar[] firmy;
    private String[] moduly;
    private Stat[] staty;
    private Calendar datumUctovaniOd;
    private Calendar datumUctovaniDo;
    private Calendar datumPlneniOd;
    private Calendar datumPlneniDo;
    private double zklOd;
    private double zklDo;
    private double dphOd;
    private double dphDo;
    /**
     * Set only when a non-null rate is passed, so a later null call leaves the earlier value in
     * place.
     */
    private String sazbaDph = null;
    private String danEvidK;
    private TypUcOp[] typyUcOp;



    /**
     * Redirection for invoice and internal items. It applies when the document VAT state uuid is
     * not 'CZ_CZ', isStatClenEu holds at duzpUcto (or datUcto when duzpUcto is null), and the item
     * classification has jeDph true. The item then keeps P.idClenDph only if the document
     * operation type has a kodPlneniK in the MOSS/OSS list; otherwise it gets the classification
     * with uuid 'CZ 24'. A null D.idTypUcOp makes the subselect null, so such items get 'CZ 24'.
     * The code list is joined once at class load, as 'A', 'B' for codes A and B.
     */
    static final String RADEK_24_TMP_HACK_D =
        "(case when " +
        "(select uuid from astaty where idstatu=D.idStatDph)<>'CZ_CZ' " +
        "and isStatClenEu(D.idStatDph, coalesce(D.duzpUcto, D.datUcto)) " +
        "and (select jeDph from uclendph where idClenDph=P.idClenDph) " +
        "then case when ((select idTypUcOp from uTypUcOp where idTypUcOp = D.idTypUcOp and kodPlneniK in ("
            + TypUcOpBLImpl.getKodyPlneniMossOrOss().stream().collect(Collectors.joining("', '", "'", "'"))
            + ")) IS NOT NULL) " +
           "then P.idClenDph " +
           "else(select idclendph from uclendph where uuid='CZ 24') " +
        "end " +
        "else P.idClenDph " +
        "end)";
    /**
     * Instalment rows carry no operation type, so this variant has no MOSS/OSS exception and tests
     * EU membership on P.datUcto alone.
     */
    static final String RADEK_24_TMP_HACK_P =
        "(case when " +
        "(select uuid from astaty where idstatu=P.idStatDph)<>'CZ_CZ' " +
        "and isStatClenEu(P.idStatDph, P.datUcto) " +
        "and (select jeDph from uclendph where idClenDph=P.idClenDph) " +
        "then (select idclendph from uclendph where uuid='CZ 24') " +
        "else P.idClenDph " +
        "end)";

    /**
     * Inserted into the invoice and internal-document WHERE clauses under actual taxation. It
     * removes documents flagged osobUpravaDph, which OS_UPRAVA then brings back through the
     * document link table.
     */
    static final String OS_UPRAVA_FAK = " and D.osobUpravaDph = false ";
    static final String OS_UPRAVA_INT = " and D.osobUpravaDph = false ";

    /**
     * Union branch for actual taxation. It takes items of the original invoice PDI (idTabA) and
     * reports them under the linked paying document D (idTabB), for links of type
     * 'typVazbyDokl.uhrazovanaFaktura' where both documents have osobUpravaDph true. Base accounts
     * are null, and DUZP dates come from PDI. For the exempt rate 'typSzbDph.dphOsv' the VAT
     * accounts are null. Otherwise the MD side takes D.idprimucet on 'typPohybu.prijem' and the
     * Dal side takes it on 'typPohybu.vydej'. The uClenDph join uses P.idClenDph directly, so no
     * CZ 24 redirection applies here. The fragment starts with union because it is inserted right
     * after the invoice branch's GROUP BY.
     */
    static final String OS_UPRAVA =
            " union \n"
            + "select BigID(max(P.idPolFak), 1) as idPodkladyDPH,D.Modul as Modul,'modulUcetni.'||D.Modul as ModulK,D.DatVyst as DatVyst,\n"
            + "null as idZklMDUcet,\n"
            + "null as idZklDALUcet,\n"
            + "(case when P.typszbdphk = 'typSzbDph.dphOsv' then null else  (case when d.typpohybuk = 'typPohybu.prijem' then D.idprimucet else P.iddphmducet end) end ) as idDphMDUcet,\n"
            + "(case when P.typszbdphk = 'typSzbDph.dphOsv' then null else  (case when d.typpohybuk = 'typPohybu.vydej' then D.idPrimUcet else P.iddphDalucet end) end) as idDphDALUcet,\n"
            + "sum(case when 'typPolozky.korekceKRZisk' = P.typPolozkyK then -P.SumZkl else P.SumZkl end) as SumZklTuz,\n"
            + "sum(case when 'typPolozky.korekceKRZisk' = P.typPolozkyK then -P.SumDph else P.SumDph end) as SumDphTuz,\n"
            + "sum(P.SumZklMen) as SumZklMen,\n"
            + "sum(P.SumDphMen) as SumDphMen,\n"
            + "D.idMeny as idMena,D.Kurz,D.Kod as Doklad,D.VarSym,D.Popis as Popis,P.idStred as idStredisko,P.idZakazky as idZakazka,D.NazFirmy,D.DatSplat,PDI.DuzpPuv,PDI.DuzpUcto,D.DatUhr,\n"
            + "D.DatUcto as DatUcto,D.StavUhrK,D.StavOdpocetK,D.StavUzivK,D.idStatDph,P.TypSzbDphK,P.SzbDph,DP.idClenDph as idClenDph,D.idDoklFak as idDokl,D.idFirmy as idFirma,D.zuctovano as Zuctovano,\n"
            + "DP.TypPlneniK as TypPlneniK,(case DP.JeDph when TRUE then TRUE else FALSE end) as JeDph, \n"
            + "date_part('year', D.DatUcto) as RokUcto, \n"
            + "date_part('month', D.DatUcto) as MesicUcto, \n"
            + "date_part('year', pdi.DuzpUcto) as RokDuzp, \n"
            + "date_part('month', pdi.DuzpUcto) as MesicDuzp, \n"
            + "D.prodejka as subModul, \n"
            + "D.idTypUcOp, D.DanEvidK, D.dic, D.vatId, D.cisDosle :clenKonVykDphSel  \n"
            + "from dvazebtab vt\n"
            + "        inner join dDoklFak as D on vt.idTabB = D.idDoklFak\n"
            + "        inner join dDoklFak as PDI on vt.idTabA = PDI.idDoklFak\n"
            + "        inner join dPolFak as P on P.idDoklFak = PDI.idDoklFak\n"
            + "        left outer join uClenDph as DP on P.idClenDph = DP.idClenDph\n"
            + "where P.Ucetni=true and P.storno=false and D.osobUpravaDph = true and PDI.osobUpravaDph = true and vt.typVazbyK = 'typVazbyDokl.uhrazovanaFaktura' group by \n"
            + "D.Modul,D.DatVyst, D.idprimucet, D.idprotiucet, P.idDphMDUcet, P.idDphDALUcet,D.idMeny,D.Kurz,D.Kod,D.VarSym,D.Popis,P.idStred,P.idZakazky,P.TypSzbDphK,\n"
            + "P.SzbDph,DP.idClenDph,D.NazFirmy,D.DatSplat,PDI.DuzpPuv,PDI.DuzpUcto,D.DatUhr,D.DatUcto,D.StavUhrK,D.StavOdpocetK,D.StavUzivK,D.idStatDph,D.idDoklFak,\n"
            + "D.idFirmy,D.zuctovano,DP.TypPlneniK,DP.JeDph, RokUcto, MesicUcto, RokDuzp, MesicDuzp, D.idTypUcOp, D.DanEvidK, D.dic, D.vatId, D.cisDosle, D.prodejka :clenKonVykDphGroup";

    /**
     * Three unioned branches: invoice items grouped per document and accounts (BigID tag 1),
     * internal items (tag 2), and ungrouped instalment rows (tag 16). Invoice items of type
     * 'typPolozky.korekceKRZisk' enter the domestic sums negated, but not the currency sums. The
     * outer select adds checks: with base 1000, VAT 210 and rate 21 it gives vypSumDphTuz 210,
     * vypSzbDph 21 and zero differences. A zero base divides by 1, so a base of 0 with VAT 5 gives
     * vypSzbDph 500. The placeholders :clenKonVykDph*, :clenDph*, :osUprava*, :where and :having
     * must all be replaced before execution.
     */
    static final String SQL =
            "(select *, (sumZklTuz * szbDph / 100) as vypSumDphTuz, (sumZklMen * szbDph / 100) as vypSumDphMen, "
                    + "(sumDphTuz * 100 / (case when sumZklTuz <> 0.0 then sumZklTuz else 1 end)) as vypSzbDph, "
                    + "(szbDph - (sumDphTuz * 100 / (case when sumZklTuz <> 0.0 then sumZklTuz else 1 end))) as vypRozdilSzbDph, "
                    + "(sumDphTuz - (sumZklTuz * szbDph / 100)) as vypRozdilDphTuz, "
                    + "(sumDphMen - (sumZklMen * szbDph / 100)) as vypRozdilDphMen from (" +


"select BigID(max(P.idPolFak), 1) as idPodkladyDPH,D.Modul as Modul,'modulUcetni.'||D.Modul as ModulK,D.DatVyst as DatVyst,P.idZklMDUcet as idZklMDUcet,\n" +
"P.idZklDALUcet as idZklDALUcet,P.idDphMDUcet as idDphMDUcet,P.idDphDALUcet as idDphDALUcet,\n" +
"sum(case when 'typPolozky.korekceKRZisk' = P.typPolozkyK then -P.SumZkl else P.SumZkl end) as SumZklTuz,\n" +
"sum(case when 'typPolozky.korekceKRZisk' = P.typPolozkyK then -P.SumDph else P.SumDph end) as SumDphTuz,\n" +
"sum(P.SumZklMen) as SumZklMen,sum(P.SumDphMen) as SumDphMen,\n" +
"D.idMeny as idMena,D.Kurz,D.Kod as Doklad,D.VarSym,D.Popis as Popis,P.idStred as idStredisko,P.idZakazky as idZakazka,D.NazFirmy,D.DatSplat,D.DuzpPuv,D.DuzpUcto,D.DatUhr,\n" +
"D.DatUcto as DatUcto,D.StavUhrK,D.StavOdpocetK,D.StavUzivK,D.idStatDph,P.TypSzbDphK,P.SzbDph,DP.idClenDph as idClenDph,D.idDoklFak as idDokl,D.idFirmy as idFirma,D.zuctovano as Zuctovano,\n" +
"DP.TypPlneniK as TypPlneniK,(case DP.JeDph when TRUE then TRUE else FALSE end) as JeDph, \n" +
"date_part('year', D.DatUcto) as RokUcto, \n" +
"date_part('month', D.DatUcto) as MesicUcto, \n" +
"date_part('year', D.DuzpUcto) as RokDuzp, \n" +
"date_part('month', D.DuzpUcto) as MesicDuzp, \n" +
"D.prodejka as subModul, \n" +
"D.idTypUcOp, D.DanEvidK, D.dic, D.vatId, D.cisDosle :clenKonVykDphSel  \n" +
"from dPolFak as P left outer join dDoklFak as D on P.idDoklFak = D.idDoklFak left outer join uClenDph as DP on :clenDphD = DP.idClenDph \n" +
"where P.Ucetni=true and P.storno=false :osUpravaFak group by \n" +
"D.Modul,D.DatVyst,P.idZklMDUcet,P.idZklDALUcet,P.idDphMDUcet,P.idDphDALUcet,D.idMeny,D.Kurz,D.Kod,D.VarSym,D.Popis,P.idStred,P.idZakazky,P.TypSzbDphK,\n" +
"P.SzbDph,DP.idClenDph,D.NazFirmy,D.DatSplat,D.DuzpPuv,D.DuzpUcto,D.DatUhr,D.DatUcto,D.StavUhrK,D.StavOdpocetK,D.StavUzivK,D.idStatDph,D.idDoklFak,\n" +
"D.idFirmy,D.zuctovano,DP.TypPlneniK,DP.JeDph, RokUcto, MesicUcto, RokDuzp, MesicDuzp, D.idTypUcOp, D.DanEvidK, D.dic, D.vatId, D.cisDosle, D.prodejka :clenKonVykDphGroup:osUpravaUnion union \n" +
"select BigID(max(P.idPolInt), 2) as idPodkladyDPH,D.Modul as Modul,'modulUcetni.'||D.Modul as ModulK,D.DatVyst as DatVyst,P.idZklMDUcet as idZklMDUcet,\n" +
"P.idZklDALUcet as idZklDALUcet,P.idDphMDUcet as idDphMDUcet,P.idDphDALUcet as idDphDALUcet,sum(P.SumZkl) as SumZklTuz,sum(P.SumDph) as SumDphTuz,sum(P.SumZklMen) as SumZklMen,\n" +
"sum(P.SumDphMen) as SumDphMen,D.idMeny as idMena,D.Kurz,D.Kod as Doklad,D.VarSym,D.Popis as Popis,P.idStred as idStredisko,P.idZakazky as idZakazka,D.NazFirmy,D.DatSplat,D.DuzpPuv,D.DuzpUcto,D.DatUhr,\n" +
"D.DatUcto as DatUcto,(null) as StavUhrK,(null) as StavOdpocetK,D.StavUzivK,D.idStatDph,P.TypSzbDphK,P.SzbDph,DP.idClenDph as idClenDph,D.idDoklInt as idDokl,D.idFirmy as idFirma,D.zuctovano as Zuctovano,\n" +
"DP.TypPlneniK as TypPlneniK,(case DP.JeDph when TRUE then TRUE else FALSE end) as JeDph, \n" +
"date_part('year', D.DatUcto) as RokUcto, \n" +
"date_part('month', D.DatUcto) as MesicUcto, \n" +
"date_part('year', D.DuzpUcto) as RokDuzp, \n" +
"date_part('month', D.DuzpUcto) as MesicDuzp, \n" +
"D.zapocet as subModul,  \n" +
"D.idTypUcOp, D.DanEvidK, D.dic, D.vatId, D.cisDosle :clenKonVykDphSel  \n" +
"from dPolInt as P left outer join dDoklInt as D on P.idDoklInt = D.idDoklInt left outer join uClenDph as DP on :clenDphD = DP.idClenDph \n" +
"where P.Ucetni=true and P.storno=false :osUpravaInt group by \n" +
"D.Modul,D.DatVyst,P.idZklMDUcet,P.idZklDALUcet,P.idDphMDUcet,P.idDphDALUcet,D.idMeny,D.Kurz,D.Kod,D.VarSym,D.Popis,P.idStred,P.idZakazky,P.TypSzbDphK,\n" +
"P.SzbDph,DP.idClenDph,D.NazFirmy,D.DatSplat,D.DuzpPuv,D.DuzpUcto,D.DatUhr,D.DatUcto,D.StavUzivK,D.idStatDph,D.idDoklInt,\n" +
"D.idFirmy,D.zuctovano,DP.TypPlneniK,DP.JeDph, RokUcto, MesicUcto, RokDuzp, MesicDuzp, D.idTypUcOp, D.DanEvidK, D.dic, D.vatId, D.cisDosle, D.zapocet :clenKonVykDphGroup union \n" +
"select BigID(P.idSplatKal, 16) as idPodkladyDPH,P.Modul as Modul,'modulUcetni.'||P.Modul as ModulK,P.DatVyst as DatVyst,P.idZklMDUcet as idZklMDUcet,P.idZklDALUcet as idZklDALUcet,P.idDphMDUcet as idDphMDUcet,P.idDphDALUcet as idDphDALUcet,\n" +
"(P.SumZkl) as SumZklTuz,(P.SumDph) as SumDphTuz,(0.0) as SumZklMen,(0.0) as SumDphMen,(null) as idMena,(0.0) as Kurz,P.Kod as Doklad,(null) as VarSym,'Spátkový kal. - '||D.Kod as Popis,\n" +
"P.idStred as idStredisko,P.idZakazky as idZakazka,A.nazev as NazFirmy,(null) as DatSplat,(null) as DuzpPuv,P.datUcto as DuzpUcto,(null) as DatUhr,P.datUcto as DatUcto,(null) as StavUhrK,(null) as StavOdpocetK,\n" +
"(null) as StavUzivK,P.idStatDph as idStatDph,P.typSzbDphK as TypSzbDphK,P.szbDph as SzbDph,DP.idClenDph as idClenDph,D.idLeasing as idDokl,D.idFirmyDod as idFirma,'true' as Zuctovano,DP.TypPlneniK as TypPlneniK,\n" +
"(case DP.JeDph when TRUE then TRUE else FALSE end) as JeDph, \n" +
"date_part('year', P.DatUcto) as RokUcto, \n" +
"date_part('month', P.DatUcto) as MesicUcto, \n" +
"date_part('year', P.DatUcto) as RokDuzp, \n" +
"date_part('month', P.DatUcto) as MesicDuzp, \n" +
"false as subModul, \n" +
"null as idTypUcOp, null as DanEvidK, null as dic, null as vatId, null as cisDosle :clenKonVykDphSplat \n" +
"from mSplatKal as P left outer join mLeasing as D on P.idLeasing = D.idLeasing left outer join uClenDph as DP on :clenDphP = DP.idClenDph left outer join aAdresar as A on D.idFirmyDod = A.idFirmy \n" +
"where P.Ucetni=true) as komplet where :where and :having)";


    /**
     * Fills every placeholder except the three :clenKonVykDph ones, which the caller must still
     * replace. String.replace substitutes all occurrences, so :clenDphD is set in both the invoice
     * and the internal branch. Without actual taxation the osUprava placeholders become empty:
     * flagged documents stay in their normal branches and no extra union appears.
     */
    static String replaceSqlParts(UctoProject prj, String sql, String where, String having) {
        String sqlTmp = sql.replace(":where", where);
        sqlTmp = sqlTmp.replace(":having", having);
        if (useActualTaxation(prj)) {
            sqlTmp = sqlTmp.replace(":osUpravaFak", PodkladyDphBLImpl.OS_UPRAVA_FAK);
            sqlTmp = sqlTmp.replace(":osUpravaInt", PodkladyDphBLImpl.OS_UPRAVA_INT);
            sqlTmp = sqlTmp.replace(":osUpravaUnion", PodkladyDphBLImpl.OS_UPRAVA);
        } else {
            sqlTmp = sqlTmp.replace(":osUpravaFak", "");
            sqlTmp = sqlTmp.replace(":osUpravaInt", "");
            sqlTmp = sqlTmp.replace(":osUpravaUnion", "");
        }
        sqlTmp = sqlTmp.replace(":clenDphD", getSqlForClenDphD(prj));
        sqlTmp = sqlTmp.replace(":clenDphP", getSqlForClenDphP(prj));
        return sqlTmp;
    }

    /**
     * Konstruktor přebírající, odvozující a naplňující atributy objektu
     */
    public PodkladyDphBLImpl(WSSessionManager sessionManager) {
        // The superclass gets the value-object class; both filter lists start empty, which
        // createWhereClause receives when no setter has run.
        super(VO_CLAZZ, sessionManager);
        this.filtersWhere = new ArrayList<Object>();
        this.filtersHaving = new ArrayList<Object>();
    }

    /**
     * Vytvoří množinu položek jmen default viditelných sloupců
     * Implementace je specifická pro každý Modul
     */
    @Override
    protected Set createDefaultVisibleProperties() {
        // Starts from the superclass set and skipped entirely when WSUIUtil.testColumnsSaveToXml
        // is set. It hides danEvidK unless the project isDe, and the four account columns unless
        // it isUcto.
        Set<String> vp = super.createDefaultVisibleProperties();
        if (!WSUIUtil.testColumnsSaveToXml) {
            if (!getUctoProject().isDe()) {
                vp.remove("danEvidK");
            }
            if (!getUctoProject().isUcto()) {
                vp.remove("dphMdUcet");
                vp.remove("dphDalUcet");
                vp.remove("zklMdUcet");
                vp.remove("zklDalUcet");
            }
            if (useActualTaxation(getUctoProject())) {
            }
        }
        return vp;
    }

    /**
     * Reads the settings through the session manager on every call and returns their legislation
     * state; the project must be an UctoProject or the cast fails.
     */
    public Stat getTuzemskyStat() {
        Nastaveni nast = ((UctoProject) getProject()).getNastaveni(getSessionManager());
        return nast.getStatLegislativa();
    }

    /**
     * Provede filtrování sestavy podle vybraných členění DPH. Jestliže je pole vybraných členění DPH
     * prázdné, je místo toho aplikována omezující podmínka vylučující plnění nezahrnutá do DPH.
     * @param select pole členění DPH
     * @param vyloucitNezahrnute v případě, že není vybráno žádné členění DPH, omezí výčet jen na plnění zahrnutá do DPH
     */
    public void setFiltrCleneniDPH(ClenDph[] select, boolean vyloucitNezahrnute) {
        // A non-empty array filters on clenDph, and vyloucitNezahrnute is then ignored. An empty
        // array with the flag adds jeDph = true. An empty array without the flag adds nothing. A
        // null array throws on length.
        if (select.length > 0) {
            String sqlColumn = convertToSQLColumn("clenDph");
            addObjectFilterFromArray(this.filtersWhere, sqlColumn, select);
        } else if (vyloucitNezahrnute) {
            String sqlColumn = convertToSQLColumn("jeDph");
            this.filtersWhere.add(WSQueryUtil.generateLogicExpression(sqlColumn, WSQueryConstants.FilterType.TRUE));
        }
    }

    /**
     * Provede filtrování sestavy podle typu plnění.
     * @param typPlneni typ plnění nebo null
     * @param vyloucitNezahrnute omezí výčet jen na plnění zahrnutá do DPH
     */
    public void setFiltrCleneniDPH(String typPlneni, boolean vyloucitNezahrnute) {
        // Unlike the array overload, the type filter and the jeDph restriction can both be added
        // in one call.
        if (typPlneni != null) {
            String sqlColumn = convertToSQLColumn("typPlneniK");
            this.filtersWhere.add(WSQueryUtil.generateStringExpression(sqlColumn, WSQueryConstants.FilterType.EQUALS, typPlneni));
        }
        if (vyloucitNezahrnute) {
            String sqlColumn = convertToSQLColumn("jeDph");
            this.filtersWhere.add(WSQueryUtil.generateLogicExpression(sqlColumn, WSQueryConstants.FilterType.TRUE));
        }
    }

    /**
     * Provede filtrování sestavy podle typu sazby DPH
     * @param sazbaDph typ sazby DPH nebo null
     */
    public void setFiltrSazbaDPH(String sazbaDph) {
        // A null rate adds no expression.
        String sqlColumn = convertToSQLColumn("typSzbDphK");
        if (sazbaDph != null) {
            this.filtersWhere.add(WSQueryUtil.generateStringExpression(sqlColumn,
                    WSQueryConstants.FilterType.EQUALS, sazbaDph));
            this.sazbaDph = sazbaDph;
        }
    }

    /**
     * Metoda provede filtrování dat podle zadaných modulů
     *
     * @param moduly filtrované moduly
     */
    public void setFiltrModuly(String[] moduly) {
        // Passes the name "modulK" as is, without convertToSQLColumn, and keeps the array for the
        // filter description.
        addStringFilterFromArray(filtersWhere, "modulK", moduly);
        this.moduly = moduly;
    }

    /**
     * Provede filtrování podle vybraných států DPH.
     * @param select pole států
     */
    public void setFiltrStaty(Stat[] select) {
        // statDph matches idStatDph; instalment rows supply their own P.idStatDph.
        String sqlColumn = convertToSQLColumn("statDph");
        addObjectFilterFromArray(filtersWhere, sqlColumn, select);
        this.staty = select;
    }

    /**
     * Provede filtrování sestavy dle zadaných hodnot
     * v datum účetní
     *
     * @param d1 datum od nebo null pokud není zadáno
     * @param d2 datum do nebo null pokud není zadáno
     */
    public void setFiltrDatumUctovani(Calendar d1, Calendar d2) {
        String sqlColumn = convertToSQLColumn("datUcto");
        // Either bound may be null for an open end. The chosen dates are kept for the filter
        // description.
        addDateFilter(filtersWhere, sqlColumn, d1, d2);
        this.datumUctovaniOd = d1;
        this.datumUctovaniDo = d2;
    }

    /**
     * Provede filtrování sestavy dle zadaných hodnot
     * v datum plnění
     *
     * @param d1 datum od nebo null pokud není zadáno
     * @param d2 datum do nebo null pokud není zadáno
     */
    public void setFiltrDatumPlneni(Calendar d1, Calendar d2) {
        String sqlColumn = convertToSQLColumn("duzpUcto");
        // Instalment rows use P.datUcto as DuzpUcto, so for them this filter and
        // setFiltrDatumUctovani act on the same date.
        addDateFilter(filtersWhere, sqlColumn, d1, d2);
        this.datumPlneniOd = d1;
        this.datumPlneniDo = d2;
    }

    /**
     * Metoda filtruje data v sestavě podle zadaných účtů základu strany MD
     *
     * @param filtr
     * @param ucty
     * @throws WSBusinessException
     */
    public void setFiltrUctyZklMD(String filtr, Ucet[] ucty) throws WSBusinessException {
        // The four account setters store no value, so account filters appear neither in
        // getActualFiltersString nor in copyParamsFromOtherBL.
        String sqlColumn = convertToSQLColumn("zklMdUcet");
        addUctyFilter(filtersWhere, sqlColumn, filtr, ucty);
    }

    /**
     * Metoda filtruje data v sestavě podle zadaných účtů základu strany Dal
     *
     * @param filtr
     * @param ucty
     * @throws WSBusinessException
     */
    public void setFiltrUctyZklDal(String filtr, Ucet[] ucty) throws WSBusinessException {
        String sqlColumn = convertToSQLColumn("zklDalUcet");
        // Dal-side base account column of each row.
        addUctyFilter(filtersWhere, sqlColumn, filtr, ucty);
    }

    /**
     * Metoda filtruje data v sestavě podle zadaných účtů DPH strany MD
     *
     * @param filtr
     * @param ucty
     * @throws WSBusinessException
     */
    public void setFiltrUctyDphMD(String filtr, Ucet[] ucty) throws WSBusinessException {
        String sqlColumn = convertToSQLColumn("dphMdUcet");
        // In OS_UPRAVA rows this column may hold the document's primary account instead of the
        // item VAT account.
        addUctyFilter(filtersWhere, sqlColumn, filtr, ucty);
    }

    /**
     * Metoda filtruje data v sestavě podle zadaných účtů DPH strany Dal
     *
     * @param filtr
     * @param ucty
     * @throws WSBusinessException
     */
    public void setFiltrUctyDphDal(String filtr, Ucet[] ucty) throws WSBusinessException {
        String sqlColumn = convertToSQLColumn("dphDalUcet");
        // In OS_UPRAVA rows this column may hold the document's primary account instead of the
        // item VAT account.
        addUctyFilter(filtersWhere, sqlColumn, filtr, ucty);
    }

    /**
     * Provede filtrování sestavy podle částky základu v tuzemské měně.
     *
     * @param castka1 částka od
     * @param castka2 částka do
     */
    public void setFiltrZklCastka(double castka1, double castka2) {
        String sqlColumn = convertToSQLColumn("sumZklTuz");
        // Added to filtersHaving because it tests the summed domestic base rather than a single
        // item amount.
        addDoubleFilter(filtersHaving, sqlColumn, castka1, castka2);
        this.zklOd = castka1;
        this.zklDo = castka2;
    }

    /**
     * Provede filtrování sestavy podle částky DPH v tuzemské měně.
     *
     * @param castka1 částka od
     * @param castka2 částka do
     */
    public void setFiltrDphCastka(double castka1, double castka2) {
        String sqlColumn = convertToSQLColumn("sumDphTuz");
        // Tests the summed domestic VAT, which includes sign-flipped korekceKRZisk items.
        addDoubleFilter(filtersHaving, sqlColumn, castka1, castka2);
        this.dphOd = castka1;
        this.dphDo = castka2;
    }

    /**
     * Metoda filtruje data podle zadaného řetězce. Řetězec je porovnáván s popisem dokladu.
     *
     * @param text
     */
    public void setFiltrPopis(String text) {
        String sqlColumn = convertToSQLColumn("popis");
        // Instalment rows have a built popis made of a fixed prefix and the lease code, so text
        // matching also applies to them.
        addFullTextFilter(this.filtersWhere, sqlColumn, text);
    }

    /**
     * Metoda filtruje data podle vybraných středisek
     *
     * @throws WSBusinessException
     */
    public void setFiltrStrediska(Stredisko[] strediska) throws WSBusinessException {
        String sqlColumn = convertToSQLColumn("stredisko");
        // The array is kept for the filter description and copied to other instances.
        addObjectFilterFromArray(this.filtersWhere, sqlColumn, strediska);
        this.strediska = strediska;
    }

    /**
     * Metoda filtruje data dle stavu, zda je či není již zaúčtováno
     */
    public void setFiltrUctovano(boolean ucto) {
        String sqlColumn = convertToSQLColumn("zuctovano");
        // Instalment rows return the literal 'true' for Zuctovano.
        addBooleanFilter(this.filtersWhere, sqlColumn, ucto);
    }

    /**
     * Metoda filtruje data podle vybraných firem
     *
     * @param firmy
     * @throws WSBusinessException
     */
    public void setFiltrFirmy(Adresar[] firmy) throws WSBusinessException {
        String sqlColumn = convertToSQLColumn("firma");
        // firma maps to idFirma, which for instalment rows is the lease supplier idFirmyDod.
        addObjectFilterFromArray(this.filtersWhere, sqlColumn, firmy);
        this.firmy = firmy;
    }

    /**
     * Metoda filtruje data podle daňové evidence
     * @param danEvidK daňová evidence nebo null
     */
    public void setFilterDanEvidK(String danEvidK) {
        // With null no expression is added, yet the null is still stored, unlike in
        // setFiltrSazbaDPH.
        if (danEvidK != null) {
            String sqlColumn = convertToSQLColumn("danEvidK");
            this.filtersWhere.add(WSQueryUtil.generateStringExpression(sqlColumn,
                    WSQueryConstants.FilterType.EQUALS, danEvidK));
        }
        this.danEvidK = danEvidK;
    }

    public void setFilterTypyUcOp(TypUcOp[] typyUcOp) {
        // Instalment rows have a null idTypUcOp.
        String sqlColumn = convertToSQLColumn("typUcOp");
        addObjectFilterFromArray(this.filtersWhere, sqlColumn, typyUcOp);
        this.typyUcOp = typyUcOp;
    }

    /**
     * Vraci ciselnik
     * @param ciselnik
     * @return
     * @throws WSDaoException
     */
    public WSLokCiselnik[] readCiselnik(String ciselnik) throws WSDaoException {
        // Looks up the localised-codebook service by CIS_LOKCIS_ID and returns the named
        // codebook's items as an array, which is empty when the list is empty.
        WSLokCiselnikBL ciselnikBL =
                (WSLokCiselnikBL) getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
        List<WSLokCiselnik> listCis = ciselnikBL.readCiselnikItems(ciselnik);
        return listCis.toArray(new WSLokCiselnik[listCis.size()]);
    }

    /**
     * Zkopíruje z předaného útvaru parametry filtrů.
     *
     * @param fromBL útvar ze kterého se kopírují parametry
     */
    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl fromBL) {
        // Copies only the stored raw values. The expression lists are private to each instance and
        // are not copied, so the copy's SQL does not change until its own setters run.
        super.copyParamsFromOtherBL(fromBL);
        if (fromBL instanceof PodkladyDphBLImpl) {
            PodkladyDphBLImpl podkladyDphFromBL = (PodkladyDphBLImpl) fromBL;
            this.strediska = podkladyDphFromBL.strediska;
            this.firmy = podkladyDphFromBL.firmy;
            this.moduly = podkladyDphFromBL.moduly;
            this.staty = podkladyDphFromBL.staty;
            this.datumPlneniOd = podkladyDphFromBL.datumPlneniOd;
            this.datumPlneniDo = podkladyDphFromBL.datumPlneniDo;
            this.datumUctovaniOd = podkladyDphFromBL.datumUctovaniOd;
            this.datumUctovaniDo = podkladyDphFromBL.datumUctovaniDo;
            this.zklOd = podkladyDphFromBL.zklOd;
            this.zklDo = podkladyDphFromBL.zklDo;
            this.dphOd = podkladyDphFromBL.dphOd;
            this.dphDo = podkladyDphFromBL.dphDo;
            this.sazbaDph = podkladyDphFromBL.sazbaDph;
            this.danEvidK = podkladyDphFromBL.danEvidK;
            this.typyUcOp = podkladyDphFromBL.typyUcOp;
        }
    }

    /**
     * Empties only the expression lists. The stored raw values remain, so getActualFiltersString
     * still reports them.
     */
    public void clearParameters() {
        this.filtersWhere.clear();
        this.filtersHaving.clear();
    }

    /**
     * The :clenKonVykDph replacements run after replaceSqlParts because the inserted OS_UPRAVA
     * fragment itself contains :clenKonVykDphSel and :clenKonVykDphGroup. Invoice and internal
     * branches select and group by P.idClenKonVykDph, while the instalment branch gets a null
     * column of that name so the union columns line up.
     */
    public String createSqlSubselect() {
        String where = createWhereClause(this.filtersWhere);
        String having = createWhereClause(this.filtersHaving);
        String sql = PodkladyDphBLImpl.replaceSqlParts(getUctoProject(), SQL, where, having);

        sql = sql.replace(":clenKonVykDphGroup", ", P.idClenKonVykDph");
        sql = sql.replace(":clenKonVykDphSplat", ", null as idClenKonVykDph");
        sql = sql.replace(":clenKonVykDphSel", ", P.idClenKonVykDph as idClenKonVykDph");
        return sql;
    }

    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();

        // vatId is marked accessible according to the project's isVatIdSupported flag.
        final Object[] PROPERTIES_ACCESSIBILITY = new Object[]
                {"vatId", getUctoProject().isVatIdSupported()};

        this.putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }

    @Override
    public String getActualFiltersString(WSBundle bundle) {
        // Starts from the superclass text and appends the stored dates, centres, modules, firms,
        // amount ranges, VAT states and operation types through the localiser.
        String result = super.getActualFiltersString(bundle);
        WSFilterLocalizator.ViewFilterLocalizator fl = WSFilterLocalizator.getViewFilterLocalizatorInstance(bundle);
        fl.addString(result);
        fl.addDatumOdDo(datumUctovaniOd, datumUctovaniDo, "vybraneDatumyUctovani");
        fl.addDatumOdDo(datumPlneniOd, datumPlneniDo, "vybraneDatumyPlneni");
        fl.addArray(strediska, "vybranaStrediska");
        fl.addModules(moduly);
        fl.addArray(firmy, "vybraneFirmy");
        fl.addCastkyOdDo(zklOd, zklDo, "vybranaCastkaZkl");
        fl.addCastkyOdDo(dphOd, dphDo, "vybranaCastkaDph");
        fl.addArray(staty, "podkladyDph.vybraneStatyDph");
        fl.addArray(typyUcOp, "podkladyDph.vybraneTypyUcOp");
        return fl.getResult();
    }

    /**
     * Vytvori a vrati adapter pro report view
     * @return
     */
    @Override
    public WSReportAdapter<PodkladyDph> createReportAdapter() {
        // The adapter receives this instance, together with its current filter state.
        return new PodkladyDphReportAdapterImpl(this);
    }
}
