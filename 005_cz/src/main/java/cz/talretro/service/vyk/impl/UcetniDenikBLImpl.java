/*
 * Builds the SQL for an accounting-journal view that unions posting lines from invoice items,
 * internal-document items, warehouse items, and asset, leasing and instalment-schedule rows. The
 * static initializer assembles one template that still holds named placeholders. Callers register
 * filters through the setFiltr methods, which append SQL conditions to two lists and keep the raw
 * values for a readable filter summary. createSqlSubselect then fills in the select list, the
 * conditions and the project's parameter-driven expressions. Filter state lives in the instance,
 * and clearParameters empties only the condition lists.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.WSProject;
import cz.talretro.api.EvidenceType;
import cz.talretro.api.StavZauctovani;
import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSLokCiselnikBL;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.w.impl.ParamConstants.Parameter;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSFilterLocalizator.ViewFilterLocalizator;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.CiselnikDto;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.vyk.UcetniDenik;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An instance builds one query. Call the setters, which pass conditions into filtersWhere or
 * filtersHaving through inherited add helpers, then call createSqlSubselect. Only clearParameters
 * removes conditions, so reusing an instance for other criteria needs it first. The static helpers
 * getExtraWhereCondition, getTopLevelSelect and nastavPodleParametrizace take the project as an
 * argument and need no instance.
 */
public class UcetniDenikBLImpl extends UctoViewBLImpl {

    private static final Logger LOG = LoggerFactory.getLogger(UcetniDenikBLImpl.class);
    /**
     * Value-object class handed to the superclass constructor.
     */
    private static final Class VO_CLAZZ = UcetniDenik.class;

    /**
     * Zkratky používané v atributech:<br>
     * p : dPolFak/dPolInt<br>
     * d : dDoklFak/dDoklInt<br>
     */

    public static final String TYP_FAKTURA = "FAKTURA";
	/**
	 * TYP_FAKTURA and this value are passed as addon parameters when reading UCETNI_DENIK_POPIS,
	 * selecting the invoice or the internal-document description expression.
	 */
	public static final String TYP_INTERNI_DOKLAD = "INTERNI_DOKLAD";
    /**
     * Placeholder in sqlBegin that createSqlSubselect swaps for the column list returned by
     * getTopLevelSelect.
     */
    public static final String TOP_SELECT = ":topSelect";
    /**
     * Description of the mDanNakl branch. nastavPodleParametrizace replaces it with the
     * UCETNI_DENIK_LEASING_POPIS parameter or with 'Daňové náklady - ' followed by the leasing
     * code.
     */
    public static final String LEASING_POPIS_CLAUSE = ":leasingPopis";
    /**
     * Doklad expression in both internal-document branches. By default the code gets a prefix
     * taken from cisSouhrnne for BAN/POK and from cisdosle otherwise.
     */
    public static final String DOKLINT_DOKLAD_CLAUSE = ":doklIntDoklad";
    /**
     * Stands for xPopis in both invoice branches. It is also a GROUP BY key through that alias, so
     * the chosen expression decides which items merge into one line.
     */
    public static final String FAKTURA_POPIS_CLAUSE = ":fakturaPopis";
    /**
     * Same role for xPopis of the internal-document branches, filled from UCETNI_DENIK_POPIS with
     * TYP_INTERNI_DOKLAD.
     */
    public static final String DOKLINT_POPIS_CLAUSE = ":doklIntPopis";
    /**
     * SQL boolean that picks how an internal revaluation document finds its pairing invoice. When
     * true and the revalued invoice's payment links count above one, it takes the lowest-id
     * invoice paid by the same BAN/POK document. Otherwise, or when none is found, it takes the
     * revalued invoice itself. nastavPodleParametrizace sets it to true, or to a per-document date
     * comparison when a start date is configured.
     */
    public static final String USE_NOVY_ZPUSOB_VYPOCTU_PS_U_PRECENENI_CLAUSE = ":useNovyZpusobVypoctuPSUPreceneni";
    /**
     * Placeholder set right after varSym in subselects that read dDoklFak without an alias, so its
     * replacement uses the bare iddoklfak of that subselect.
     */
    public static final String DUPLICITNI_CISLA_FAKTUR = ":duplicitniCislaFaktur_NE_ALIAS";
    /**
     * Follows the invoice's own varSym in the parSymbol of both invoice branches. That parSymbol
     * is built in three ways. Advance-deduction items use the varSym of the advance invoice linked
     * to the item. Unpaid-state-null or manually paid invoices use their own varSym. All others
     * use the varSym of the lowest-id invoice linked to the same payment document, falling back to
     * their own.
     */
    public static final String DUPLICITNI_CISLA_FAKTUR_P = ":duplicitniCislaFaktur_P";
    /**
     * Follows D.VarSym in both invoice branches, so the displayed VarSym carries the id as well.
     */
    public static final String DUPLICITNI_CISLA_FAKTUR_D = ":duplicitniCislaFaktur_D";
    /**
     * Follows D.VarSym in the parSymbol of both warehouse branches.
     */
    public static final String DUPLICITNI_CISLA_FAKTUR_F = ":duplicitniCislaFaktur_F";
    /**
     * Replacement for the unaliased placeholder: appends '-' and the subselect's invoice id. For
     * example, varSym '1001' of invoice 42 becomes '1001-42'.
     */
    public static final String DUPLICITNI_CISLA_FAKTUR_ID = "|| '-' || cast(iddoklfak as text)";
    /**
     * Same suffix qualified with P, for spots where the outer dPolFak alias is in scope.
     */
    public static final String DUPLICITNI_CISLA_FAKTUR_ID_P = "|| '-' || cast(P.iddoklfak as text)";
    /**
     * Same suffix qualified with D, the invoice header alias.
     */
    public static final String DUPLICITNI_CISLA_FAKTUR_ID_D = "|| '-' || cast(D.iddoklfak as text)";
    /**
     * Warehouse variant. It appends '-' and the id of the invoice reached through the lowest
     * typVazbyDokl.hlavaSkl link of the same module. With no such invoice the concatenation is
     * null, and coalesce turns it into '', leaving the plain varSym.
     */
    public static final String DUPLICITNI_CISLA_FAKTUR_ID_F = "|| coalesce( '-' || (select cast(iddoklfak as text) from dDoklFak where idDoklFak = (select min(idTabA) from dVazebTab as V where V.idtabb = d.iddoklsklad  and V.ModulB = D.Modul and V.typVazbyK = 'typVazbyDokl.hlavaSkl')), '')";
    /**
     * Used when the duplicate-number parameter is off, so each placeholder simply disappears.
     */
    public static final String DUPLICITNI_CISLA_FAKTUR_NIC = "";
    /**
     * Default description expression for invoice and internal lines. It takes the item name unless
     * the item is a catalog item or its name is null or empty, in which case it takes the document
     * Popis. A catalog item therefore always shows D.Popis.
     */
    public static final String POPIS_DEFAULT = "(case when p.typpolozkyk <> 'typPolozky.katalog' and p.nazev is not null and p.nazev <> '' then  p.nazev else D.Popis end)";
	
    /**
     * Maps the invoice header module to an item evidence type. A module outside the six listed
     * gives null, because the CASE has no ELSE. The trailing alias and comma let it sit between
     * other columns of the select list.
     */
    public static final String EVIDENCE_POLOZEK_FAK =
            "(case " +
            "     when D.Modul = 'FAV' then '" + EvidenceType.FAKTURA_OUT_POLOZKA + "' " +
            "     when D.Modul = 'FAP' then '" + EvidenceType.FAKTURA_IN_POLOZKA + "' " +
            "     when D.Modul = 'PHL' then '" + EvidenceType.POHLEDAVKA_POLOZKA + "' " +
            "     when D.Modul = 'ZAV' then '" + EvidenceType.ZAVAZEK_POLOZKA + "' " +
            "      when D.Modul = 'TXP' then '" + EvidenceType.UPLATNENI_DANE_POHL_POLOZKA + "' " +
            "     when D.Modul = 'TXZ' then '" + EvidenceType.UPLATNENI_DANE_ZAV_POLOZKA + "' " +
            "end) as evidencePolozek, ";
    /**
     * For internal documents, BAN and POK get their own types and every other module falls to the
     * ELSE, so this expression is never null.
     */
    public static final String EVIDENCE_POLOZEK_INT =
            "(case " +
            "     when D.Modul = 'BAN' then '" + EvidenceType.BANKA_POLOZKA + "' " +
            "     when D.Modul = 'POK' then '" + EvidenceType.POKLADNI_POHYB_POLOZKA + "' " +
            "     else '" + EvidenceType.INTERNI_DOKLAD_POLOZKA + "' " +
            "end) as evidencePolozek, ";


    /**
     * Built once when the class loads. It still contains :topSelect, :where, :having and the
     * parameter placeholders, so it is only usable after createSqlSubselect has replaced them.
     */
    static final String SQL;
    static {
		// The leading parenthesis makes the whole statement a parenthesized subselect, and
		// :topSelect becomes its column list.
		String sqlBegin = "(select " + TOP_SELECT + " from (\n";
		// Both condition lists land in this single WHERE on komplet, whose rows are already
		// aggregated, so conditions from filtersHaving compare group sums. They are evaluated
		// before the top select, so in DACH projects they see the unswapped accounts and the
		// signed amounts.
		String sqlEnd = "\n) as komplet WHERE :where and :having)";

        // Invoice lines come from two inner branches. The first posts item bases on the base
        // accounts; the second posts VAT on the VAT accounts and keeps only items with a non-zero
        // VAT amount in either currency. Both group the items of one invoice by accounts, centre,
        // contract, VAT data and header fields. For example, items 10 and 11 with bases 100 and 50
        // on the same accounts become one row with SumTuz 150, idPolozek {10,11} and BigID(11, 1).
        // Grouping uses xPopis, not Popis, which also names a header column, and the outer select
        // renames the x-columns back.
        String sqlFak =
            "select idUcetniDenik as idUcetniDenik," +
                "Modul as Modul," +
                "ModulK as ModulK," +
                "DatVyst as DatVyst, " +
                "idMDUcet as idMDUcet, " +
                "                    " +
                " idDALUcet as idDALUcet, vatItem, " +
                "SumTuz as SumTuz," +
                "SumMen as SumMen," +
                "idMena as idMena," +
                "Kurz as Kurz," +
                "Doklad as Doklad," +
                "VarSym as VarSym, " +
                "   xPopis as Popis, " +
                "xidPolozek as idPolozek, " +
                "xbezPolozek as bezPolozek, " +
                "subModul, " +
                "evidencePolozek, " +
                "                             " +
                " idStredisko as idStredisko," +
                "idZakazka as idZakazka," +
                "NazFirmy as NazFirmy," +
                "DatSplat as DatSplat," +
                "DuzpUcto as DuzpUcto," +
                "           " +
                " DatUhr as DatUhr," +
                "DatUcto as DatUcto," +
                "StavUhrK as StavUhrK," +
                "StavOdpocetK as StavOdpocetK," +
                "StavUzivK as StavUzivK, " +
                "               " +
                " idStatDph as idStatDph," +
                "TypSzbDphK as TypSzbDphK," +
                "SzbDph as SzbDph," +
                "idClenDph as idClenDph," +
                "idDokl as idDokl," +
                "idFirma as idFirma, " +
                "Zuctovano as Zuctovano," +
                "idcinnost as idcinnost," +
                "parSymbol as parSymbol," +
                "isodpocet as isodpocet," +
                "vyloucitsaldo as vyloucitsaldo, " +
                " lastUpdate as lastUpdate, idupdatedBy as idupdatedBy, kurzMnozstvi as kurzMnozstvi, vatId as vatId, dic as dic, cisDosle as cisDosle, idJournal as idJournal " +
                " from (select BigID(max(P.idPolFak), 1) as idUcetniDenik," +
                "D.Modul as Modul," +
                "'modulUcetni.'||D.Modul as ModulK," +
                "D.DatVyst as DatVyst," +
                "P.idZklMDUcet as idMDUcet," +
                "P.idZklDALUcet as idDALUcet, false as vatItem, " +
                "sum(P.SumZkl) as SumTuz," +
                "sum(P.SumZklMen) as SumMen," +
                "D.idMeny as idMena," +
                "D.Kurz," +
                        "D.Kod as Doklad," +
                "D.VarSym " + DUPLICITNI_CISLA_FAKTUR_D +  " as VarSym ," +
                "" + FAKTURA_POPIS_CLAUSE + " as xPopis," +
                "array_agg(P.idPolFak) as xidPolozek, D.bezPolozek as xbezPolozek, D.prodejka as subModul, " +
                EVIDENCE_POLOZEK_FAK +
        		"P.idStred as idStredisko," +
                "P.idZakazky as idZakazka," +
                "D.NazFirmy," +
                "D.DatSplat," +
                "D.DuzpUcto," +
                "D.DatUhr," +
                "P.DatUcto as DatUcto,"+
                "D.StavUhrK,D.StavOdpocetK,D.StavUzivK," +
                "D.idStatDph," +
                "P.TypSzbDphK," +
                "P.SzbDph," +
                "P.idClenDph," +
                "D.idDoklFak as idDokl," +
                "D.idFirmy as idFirma," +
                "D.zuctovano as Zuctovano," +
                "P.idcinnost," +
                "(case when P.TypPolozkyK in ('typPolozky.odpocetZalohy','typPolozky.odpocetZdd') then (select varSym :duplicitniCislaFaktur_NE_ALIAS from dDoklFak where idDoklFak = (select min(idTabB) from dVazebTab as V where V.idTabA = P.idPolFak and V.ModulA = D.Modul and V.typVazbyK in ('typVazbyDokl.odpocetZALOHY','typVazbyDokl.odpocetZDD')))" +
                " else (case when d.stavuhrk is null or d.stavuhrk = 'stavUhr.uhrazenoRucne' then varSym :duplicitniCislaFaktur_P else coalesce((select varsym :duplicitniCislaFaktur_NE_ALIAS from ddoklfak where iddoklfak = (select min(idtaba) from dvazebtab where idtabb = (select min(idtabb) from dvazebtab where idtaba = D.iddoklfak and modula = D.modul and typvazbyk in ('typVazbyDokl.uhrada', 'typVazbyDokl.uhradaZALOHY')) " +
                "  and typvazbyk in ('typVazbyDokl.uhrada', 'typVazbyDokl.uhradaZALOHY')) ), varsym :duplicitniCislaFaktur_P) end )end) as parSymbol, " +
                "(case when P.TypPolozkyK in ('typPolozky.odpocetZalohy','typPolozky.odpocetZdd') then true else false end) as isodpocet," +
                "D.vyloucitsaldo," +
                "D.lastupdate," +
                "D.idupdatedBy," +
                "D.kurzMnozstvi," +
                "D.vatId," +
                "D.dic," +
                "D.cisDosle," +
                "D.idJournal\n" +
                "from dPolFak as P " +
                "left outer join dDoklFak as D on P.idDoklFak = D.idDoklFak " +
                "where P.Ucetni=true and P.storno=false " +
                "group by D.Modul,D.DatVyst,idMDUcet,idDALUcet,vatItem," +
                "D.idMeny,D.Kurz,Doklad,D.VarSym,xPopis,P.idStred,P.idZakazky,P.TypSzbDphK,P.SzbDph,P.idClenDph," +
                "D.NazFirmy,D.DatSplat,D.DuzpUcto,D.DatUhr,P.DatUcto,D.StavUhrK,D.StavOdpocetK,D.StavUzivK,D.idStatDph," +
                "P.SzbDph,idDokl,D.idFirmy,D.zuctovano,parSymbol,isodpocet,P.idCinnost,D.vyloucitsaldo,D.bezPolozek,D.prodejka,D.lastupdate,D.idupdatedBy,D.kurzMnozstvi,D.vatId,D.dic,D.cisDosle,D.idJournal " +
                "union all \n" +
                "select BigID(max(P.idPolFak), 2) as idUcetniDenik," +
                "D.Modul as Modul," +
                "'modulUcetni.'||D.Modul as ModulK," +
                "D.DatVyst as DatVyst," +
                "P.idDphMDUcet as idMDUcet," +
                "P.idDphDALUcet as idDALUcet,true as vatItem," +
                "sum(P.SumDph) as SumTuz," +
                "sum(P.SumDphMen) as SumMen," +
                "D.idMeny as idMena," +
                "D.Kurz," +
                "D.Kod as Doklad," +
                "D.VarSym " + DUPLICITNI_CISLA_FAKTUR_D +  " ," +
                "" + FAKTURA_POPIS_CLAUSE + " as xPopis," +
                "array_agg(P.idPolFak) as xidPolozek,D.bezPolozek as xBezPolozek, " +
                " D.prodejka as subModul," +
                EVIDENCE_POLOZEK_FAK +
                "P.idStred as idStredisko," +
                "P.idZakazky as idZakazka," +
                "D.NazFirmy," +
                "D.DatSplat," +
                "D.DuzpUcto," +
                "D.DatUhr," +
                "P.DatUcto as DatUcto,"+
                "D.StavUhrK,D.StavOdpocetK,D.StavUzivK," +
                "D.idStatDph," +
                "P.TypSzbDphK," +
                "P.SzbDph," +
                "P.idClenDph," +
                "D.idDoklFak as idDokl," +
                "D.idFirmy as idFirma," +
                "D.zuctovano as Zuctovano," +
                "P.idcinnost," +
                "(case when P.TypPolozkyK in ('typPolozky.odpocetZalohy','typPolozky.odpocetZdd') then (select varSym :duplicitniCislaFaktur_NE_ALIAS from dDoklFak where idDoklFak = (select min(idTabB) from dVazebTab as V where V.idTabA = P.idPolFak and V.ModulA = D.Modul and V.typVazbyK in ('typVazbyDokl.odpocetZALOHY','typVazbyDokl.odpocetZDD')))" +
                " else (case when d.stavuhrk is null or  d.stavuhrk = 'stavUhr.uhrazenoRucne' then varSym :duplicitniCislaFaktur_P else coalesce((select varsym :duplicitniCislaFaktur_NE_ALIAS from ddoklfak where iddoklfak = (select min(idtaba) from dvazebtab where idtabb = (select min(idtabb) from dvazebtab where idtaba = D.iddoklfak and modula = D.modul and typvazbyk in ('typVazbyDokl.uhrada', 'typVazbyDokl.uhradaZALOHY')) " +
                "  and typvazbyk in ('typVazbyDokl.uhrada', 'typVazbyDokl.uhradaZALOHY')) ), varsym :duplicitniCislaFaktur_P) end )end) as parSymbol, " +
                "(case when P.TypPolozkyK in ('typPolozky.odpocetZalohy','typPolozky.odpocetZdd') then true else false end) as isodpocet," +
                "D.vyloucitsaldo," +
                "D.lastupdate," +
                "D.idupdatedBy," +
                "D.kurzMnozstvi," +
                "D.vatId," +
                "D.dic," +
                "D.cisDosle," +
                "D.idJournal\n" +
                "from dPolFak as P " +
                "left outer join dDoklFak as D on P.idDoklFak = D.idDoklFak " +
                "where P.Ucetni=true and P.storno=false and (P.SumDph <> 0 or P.SumDphMen <> 0) " +
                "group by D.Modul,D.DatVyst,idMDUcet,idDALUcet, vatItem," +
                "D.idMeny,D.Kurz,Doklad,D.VarSym,xPopis,P.idStred,P.idZakazky,P.TypSzbDphK,P.SzbDph,P.idClenDph," +
                "D.NazFirmy,D.DatSplat,D.DuzpUcto,D.DatUhr,P.DatUcto,D.StavUhrK,D.StavOdpocetK,D.StavUzivK," +
                "D.idStatDph,P.SzbDph,idDokl,D.idFirmy,D.zuctovano,parSymbol,isodpocet,P.idCinnost,D.vyloucitsaldo,D.bezPolozek,D.prodejka,D.lastupdate,D.idupdatedBy,D.kurzMnozstvi,D.vatId,D.dic,D.cisDosle,D.idJournal " +
                ") as x";

        // Internal documents use the same base and VAT branch pair, with BigID numbers 5 and 6.
        // For INT documents the base branch takes the firm of the invoice linked by
        // typVazbyDokl.uhradaKR, else the header firm. Its parSymbol reads the dDoklFak row whose
        // id is the first non-null of these links: BAN/POK payment or ZDD, revaluation, the
        // invoice paid by a KR/ZB-linked document, then advance links. If no row is found, the
        // document's own varSym is used. The VAT branch checks only payment and advance links.
        // D.sparovano splits groups although it is not selected.
        String sqlInt =
            "select idUcetniDenik as idUcetniDenik," +
                "Modul as Modul," +
                "ModulK as ModulK," +
                "DatVyst as DatVyst, " +
                "idMDUcet as idMDUcet, " +
                "                    " +
                " idDALUcet as idDALUcet,vatItem," +
                "SumTuz as SumTuz," +
                "SumMen as SumMen," +
                "idMena as idMena," +
                "Kurz as Kurz," +
                "Doklad as Doklad," +
                "VarSym as VarSym, " +
                "   xPopis as Popis, " +
                "xidPolozek as idPolozek, " +
                "xBezPolozek as bezPolozek, " +
                "subModul, " +
                "evidencePolozek, " +
                "                       " +
                " idStredisko as idStredisko," +
                "idZakazka as idZakazka," +
                "NazFirmy as NazFirmy," +
                "DatSplat as DatSplat," +
                "DuzpUcto as DuzpUcto," +
                "           " +
                " DatUhr as DatUhr," +
                "DatUcto as DatUcto," +
                "StavUhrK as StavUhrK," +
                "StavOdpocetK as StavOdpocetK," +
                "StavUzivK as StavUzivK, " +
                "               " +
                " idStatDph as idStatDph," +
                "TypSzbDphK as TypSzbDphK," +
                "SzbDph as SzbDph," +
                "idClenDph as idClenDph," +
                "idDokl as idDokl," +
                "idFirma as idFirma, " +
                "Zuctovano as Zuctovano," +
                "idcinnost as idcinnost," +
                "parSymbol as parSymbol," +
                "isodpocet as isodpocet," +
                "vyloucitsaldo as vyloucitsaldo, " +
                " lastUpdate as lastUpdate, idupdatedBy as idupdatedBy, kurzMnozstvi as kurzMnozstvi, vatId as vatId, dic as dic, cisDosle as cisDosle, idJournal as idJournal " +
                " from (select BigID(max(P.idPolInt), 5) as idUcetniDenik," +
                "D.Modul as Modul," +
                "'modulUcetni.'||D.Modul as ModulK," +
                "D.DatVyst as DatVyst," +
                "P.idZklMDUcet as idMDUcet," +
                "P.idZklDALUcet as idDALUcet, false as vatItem," +
                "sum(P.SumZkl) as SumTuz," +
                "sum(P.SumZklMen) as SumMen," +
                "D.idMeny as idMena," +
                "D.Kurz," +
                DOKLINT_DOKLAD_CLAUSE + " as Doklad, " +
                "D.VarSym," +
                DOKLINT_POPIS_CLAUSE + " as xPopis, " +
                "array_agg(P.idPolInt) as xidPolozek, D.bezPolozek as xBezPolozek, D.zapocet as subModul, " +
                EVIDENCE_POLOZEK_INT +
        		"P.idStred as idStredisko," +
                "P.idZakazky as idZakazka," +
                "D.NazFirmy," +
                "D.DatSplat," +
                "D.DuzpUcto," +
                "D.DatUhr," +
                "P.DatUcto as DatUcto,"+
                "(null) as StavUhrK,(null) as StavOdpocetK,D.StavUzivK," +
                "D.idStatDph," +
                "P.TypSzbDphK," +
                "P.SzbDph," +
                "P.idClenDph," +
                "D.idDoklInt as idDokl," +
                "(case when D.modul <> 'INT' then D.idFirmy else  coalesce((select F.idFirmy from ddoklfak as F where iddoklfak =      (select min(idtaba) from dvazebtab where idtabb = D.iddoklint and typVazbyK in ('typVazbyDokl.uhradaKR'))), D.idFirmy) end) as idFirma," +
                "D.zuctovano as Zuctovano," +
                "P.idcinnost," +
                "coalesce((select varSym :duplicitniCislaFaktur_NE_ALIAS from dDoklFak where idDoklFak = coalesce(" +
                "(select min(idTabA) as idtabA from dVazebTab as V where V.idTabB = D.idDoklInt and V.ModulB in ('BAN','POK') and V.typVazbyK in ('typVazbyDokl.uhrada','typVazbyDokl.vazbaZDD'))," +
                " (case when :useNovyZpusobVypoctuPSUPreceneni then" +
                " (select coalesce( " +
                // vice uhrad k precenovane fakture: parovaci symbol se hleda pres vazbu faktura - pokladna/banka
                "(case when (select count(*) > 1 from dvazebtab as V join dvazebtab as V2 on V2.idtabb = V.idtabb where V.idtaba = ((select min(idTabA) as idtabA from dVazebTab as V where V.idTabB = D.idDoklInt and V.ModulB = 'INT' and V.typVazbyK IN ('typVazbyDokl.preceneni'))) and V.typvazbyk in ('typVazbyDokl.uhrada', 'typVazbyDokl.uhradaZALOHY')) then" +
                " (select min(vazbaPokFak.idtaba) as idtabA from dVazebTab as V " +
                 "join dvazebtab as vazbaFakPok on vazbaFakPok.idtaba = V.idtaba and vazbaFakPok.modulb in ('POK', 'BAN') and vazbaFakPok.typvazbyk in ('typVazbyDokl.uhrada', 'typVazbyDokl.uhradaZALOHY') " +
                "join dvazebtab as vazbaPokFak on vazbaPokFak.idtabb = vazbaFakPok.idtabb and vazbaPokFak.modulb in ('POK', 'BAN') and vazbaPokFak.typvazbyk in ('typVazbyDokl.uhrada', 'typVazbyDokl.uhradaZALOHY') " +
                "where V.idTabB = D.idDoklInt and V.ModulB = 'INT' and V.typVazbyK in ('typVazbyDokl.preceneni')" +
                ") end)," +
                "  (select min(idTabA) as idtabA from dVazebTab as V where V.idTabB = D.idDoklInt and V.ModulB = 'INT' and V.typVazbyK in ('typVazbyDokl.preceneni'))" +
                " )) else" +
                " (select min(idTabA) as idtabA from dVazebTab as V where V.idTabB = D.idDoklInt and V.ModulB = 'INT' and V.typVazbyK in ('typVazbyDokl.preceneni'))" +
                        " end)," +
                " (select min(idtaba) from dvazebtab where idtabb = (select min(idtaba) from dvazebtab as V where V.idTabb = D.iddoklint and V.ModulB = 'INT' and V.TypVazbyk in ('typVazbyDokl.KR','typVazbyDokl.ZB'))" +
                 "and modula in ('FAV','FAP','PHL','ZAV')  and typvazbyk in ('typVazbyDokl.uhrada', 'typVazbyDokl.uhradaZALOHY'))," +
                " (select min(idTabA) as idtabA from dVazebTab as V where V.idTabB = D.idDoklInt and V.ModulB = D.Modul and V.typVazbyK in ('typVazbyDokl.uhradaZALOHY', 'typVazbyDokl.zalHlavKr'))" +
                ") limit 1)," +
                " varSym) " +
                "/*end)*/ as parSymbol, " +
                "false as isodpocet," +
                "D.vyloucitsaldo," +
                "D.lastupdate," +
                "D.idupdatedBy," +
                "D.kurzMnozstvi," +
                "D.vatId," +
                "D.dic," +
                "D.cisDosle," +
                "D.idJournal " +
                "from dPolInt as P " +
                "left outer join dDoklInt as D on P.idDoklInt = D.idDoklInt " +
                "where P.Ucetni=true and P.storno=false " +
                "group by D.Modul,D.DatVyst,idMDUcet,idDALUcet,vatItem,D.idMeny," +
                "D.Kurz,Doklad,D.VarSym,D.bezPolozek,D.zapocet, " +
                "xPopis,P.idStred,P.idZakazky,P.TypSzbDphK,P.SzbDph,P.idClenDph," +
                "D.NazFirmy,D.DatSplat,D.DuzpUcto,D.DatUhr,P.DatUcto,D.StavUzivK," +
                "D.idStatDph,P.SzbDph,idDokl,D.idFirmy,D.zuctovano,D.sparovano,P.idCinnost,D.vyloucitsaldo,D.lastupdate,D.idupdatedBy,D.kurzMnozstvi,D.vatId,D.dic,D.cisDosle,D.idJournal " +
                "union all \n" +
                "select BigID(max(P.idPolInt), 6) as idUcetniDenik," +
                "D.Modul as Modul," +
                "'modulUcetni.'||D.Modul as ModulK," +
                "D.DatVyst as DatVyst," +
                "P.idDphMDUcet as idMDUcet," +
                "P.idDphDALUcet as idDALUcet, true as vatItem, " +
                "sum(P.SumDph) as SumTuz," +
                "sum(P.SumDphMen) as SumMen," +
                "D.idMeny as idMena," +
                "D.Kurz," +
                DOKLINT_DOKLAD_CLAUSE + " as Doklad, " +
                "D.VarSym," +
                DOKLINT_POPIS_CLAUSE + " as xPopis," +
                "array_agg(P.idPolInt) as xidPolozek," +
                " D.bezPolozek as xBezPolozek, D.zapocet as subModul, " +
                EVIDENCE_POLOZEK_INT +
        		"P.idStred as idStredisko," +
                "P.idZakazky as idZakazka," +
                "D.NazFirmy," +
                "D.DatSplat," +
                "D.DuzpUcto," +
                "D.DatUhr," +
                "P.DatUcto as DatUcto,"+
                "(null) as StavUhrK,(null) as StavOdpocetK,D.StavUzivK," +
                "D.idStatDph," +
                "P.TypSzbDphK," +
                "P.SzbDph," +
                "P.idClenDph," +
                "D.idDoklInt as idDokl," +
                "D.idFirmy as idFirma," +
                "D.zuctovano as Zuctovano," +
                "P.idcinnost," +
                "coalesce((select varsym :duplicitniCislaFaktur_NE_ALIAS from dDoklFak where idDoklFak = coalesce((select min(idTabA) as idtabA from dVazebTab as V where V.idTabB = D.idDoklInt and V.ModulB = D.Modul and V.typVazbyK in ('typVazbyDokl.uhrada','typVazbyDokl.uhradaKR','typVazbyDokl.vazbaZDD')), " +
                "(select min(idTabA) as idtabA from dVazebTab as V where V.idTabB = D.idDoklInt and V.ModulB = D.Modul and V.typVazbyK in ('typVazbyDokl.uhradaZALOHY'))" +
                ") limit 1), varSym) /*end)*/ as parSymbol, " +
                "false as isodpocet," +
                "D.vyloucitsaldo," +
                "D.lastupdate," +
                "D.idupdatedBy," +
                "D.kurzMnozstvi," +
                "D.vatId," +
                "D.dic," +
                "D.cisDosle," +
                "D.idJournal " +
                "from dPolInt as P " +
                "left outer join dDoklInt as D on P.idDoklInt = D.idDoklInt " +
                "where P.Ucetni=true and P.storno=false and (P.SumDph <> 0 or P.SumDphMen <> 0) " +
                "group by D.Modul,D.DatVyst,idMDUcet,idDALUcet,vatItem,D.idMeny,D.Kurz,Doklad,D.VarSym," +
                "xPopis,P.idStred,P.idZakazky,P.TypSzbDphK,P.SzbDph,P.idClenDph,D.NazFirmy,D.DatSplat,D.DuzpUcto," +
                "D.DatUhr,P.DatUcto,D.StavUzivK,D.idStatDph,P.SzbDph,idDokl,D.idFirmy,D.zuctovano,D.sparovano,P.idCinnost,D.vyloucitsaldo, D.bezPolozek,D.zapocet,D.lastupdate,D.idupdatedBy,D.kurzMnozstvi,D.vatId,D.dic,D.cisDosle,D.idJournal " +
                ") as x";

        // Warehouse lines (BigID 9 and 10) follow the same base and VAT split but are unioned
        // without an outer select. Their columns are therefore matched to the invoice columns by
        // position only, so a new column must go to the same position in every branch. A missing
        // VAT-rate type becomes typSzbDph.dphOsv both in the select and in GROUP BY, so items with
        // null and with explicit dphOsv share one row. subModul is always false.
        String sqlSkl =
                "select " +
                "BigID(max(P.idPolSklad), 9) as idUcetniDenik," +
                "D.Modul as Modul," +
                "'modulUcetni.'||D.Modul as ModulK," +
                "D.DatVyst as DatVyst," +
                "P.idZklMDUcet as idMDUcet," +
                "P.idZklDALUcet as idDALUcet, false as vatItem, " +
                "sum(P.SumZkl) as SumTuz," +
                "sum(P.SumZklMen) as SumMen," +
                "D.idMeny as idMena," +
                "D.Kurz," +
                "D.Kod as Doklad," +
                "D.VarSym," +
                "D.Popis as Popis, " +
                "array_agg(P.idPolSklad) as idPolozek," +
                " D.bezPolozek as bezPolozek," +
                " false as subModul," +
                " '" + EvidenceType.SKLADOVY_POHYB_POLOZKA + "' as evidencePolozek, " +
                "P.idStred as idStredisko," +
                "P.idZakazky as idZakazka," +
                "D.NazFirmy," +
                "D.DatSplat," +
                "D.DuzpUcto," +
                "D.DatUhr," +
                "P.DatUcto as DatUcto,"+
                "(null) as StavUhrK,(null) as StavOdpocetK,D.StavUzivK," +
                "D.idStatDph," +
                "coalesce(P.TypSzbDphK, 'typSzbDph.dphOsv')," +
                "P.SzbDph," +
                "P.idClenDph," +
                "D.idDoklSklad as idDokl," +
                "D.idFirmy as idFirma," +
                "D.zuctovano as Zuctovano," +
                "P.idcinnost," +
                "D.VarSym " + DUPLICITNI_CISLA_FAKTUR_F +  " as parSymbol, " +
                "false as isodpocet," +
                "D.vyloucitsaldo," +
                "D.lastupdate," +
                "D.idupdatedBy," +
                "D.kurzMnozstvi," +
                "D.vatId," +
                "D.dic," +
                "D.cisDosle," +
                "D.idJournal " +
                "from dPolSklad as P " +
                "left outer join dDoklSklad as D on P.idDoklSklad = D.idDoklSklad " +
                "where P.Ucetni=true and P.storno=false " +
                "group by D.Modul,D.DatVyst,idMDUcet,idDALUcet,vatItem," +
                " D.idMeny,D.Kurz,Doklad,D.VarSym,Popis,P.idStred,P.idZakazky,coalesce(P.TypSzbDphK, 'typSzbDph.dphOsv'),P.SzbDph,P.idClenDph," +
                "D.NazFirmy,D.DatSplat,D.DuzpUcto,D.DatUhr,P.DatUcto,D.StavUzivK," +
                "D.idStatDph,P.SzbDph,idDokl,D.idFirmy,D.zuctovano,P.idCinnost,D.vyloucitsaldo,D.bezPolozek,D.lastupdate,D.idupdatedBy,D.kurzMnozstvi,D.vatId,D.dic,D.cisDosle,D.idJournal " +
                "union all \n" +
                "select " +
                "BigID(max(P.idPolSklad), 10) as idUcetniDenik," +
                "D.Modul as Modul," +
                "'modulUcetni.'||D.Modul as ModulK," +
                "D.DatVyst as DatVyst," +
                "P.idDphMDUcet as idMDUcet," +
                "P.idDphDALUcet as idDALUcet, true as vatItem, " +
                "sum(P.SumDph) as SumTuz," +
                "sum(P.SumDphMen) as SumMen," +
                "D.idMeny as idMena," +
                "D.Kurz," +
                "D.Kod as Doklad," +
                "D.VarSym," +
                "D.Popis as Popis, " +
                "array_agg(P.idPolSklad) as idPolozek," +
                " D.bezPolozek as bezPolozek," +
                " false as subModul," +
                " '" + EvidenceType.SKLADOVY_POHYB_POLOZKA + "' as evidencePolozek, " +
                "P.idStred as idStredisko," +
                "P.idZakazky as idZakazka," +
                "D.NazFirmy," +
                "D.DatSplat," +
                "D.DuzpUcto," +
                "D.DatUhr," +
                "P.DatUcto as DatUcto,"+
                "(null) as StavUhrK,(null) as StavOdpocetK,D.StavUzivK," +
                "D.idStatDph," +
                "coalesce(P.TypSzbDphK, 'typSzbDph.dphOsv')," +
                "P.SzbDph," +
                "P.idClenDph," +
                "D.idDoklSklad as idDokl," +
                "D.idFirmy as idFirma," +
                "D.zuctovano as Zuctovano," +
                "P.idcinnost," +
                "D.VarSym " + DUPLICITNI_CISLA_FAKTUR_F +  " as parSymbol, " +
                "false as isodpocet," +
                "D.vyloucitsaldo," +
                "D.lastupdate," +
                "D.idupdatedBy," +
                "D.kurzMnozstvi," +
                "D.vatId," +
                "D.dic," +
                "D.cisDosle," +
                "D.idJournal " +
                "from dPolSklad as P " +
                "left outer join dDoklSklad as D on P.idDoklSklad = D.idDoklSklad " +
                "where P.Ucetni=true and P.storno=false and (P.SumDph <> 0 or P.SumDphMen <> 0) " +
                "group by D.Modul,D.DatVyst,idMDUcet,idDALUcet,vatItem,D.idMeny,D.Kurz,Doklad,D.VarSym," +
                "Popis,P.idStred,P.idZakazky,coalesce(P.TypSzbDphK, 'typSzbDph.dphOsv'),P.SzbDph,P.idClenDph," +
                "D.NazFirmy,D.DatSplat,D.DuzpUcto,D.DatUhr,P.DatUcto,D.StavUzivK," +
                "D.idStatDph,P.SzbDph,idDokl,D.idFirmy,D.zuctovano,P.idCinnost,D.vyloucitsaldo,D.bezPolozek,D.lastupdate,D.idupdatedBy,D.kurzMnozstvi,D.vatId,D.dic,D.cisDosle,D.idJournal";

        // Asset, leasing and instalment rows are not grouped. Each source row yields one line
        // whose idPolozek is a one-element array, and BigID uses the row's own id with numbers 11
        // to 17. Every such line has SumMen and Kurz 0.0, idMena null and Zuctovano true, and
        // needs Ucetni true and a DatUcto. Events appear twice: the base line needs a non-zero
        // SumZkl, and the second takes SumDphDanove when the asset's nahrUcetOdpK is
        // 'nahrUcet.ne', else SumDph. Leasing costs and instalments use cidporiz as both VarSym
        // and parSymbol.
        String sqlMaj =
        	"select BigID(P.idUcetOdpisu, 11) as idUcetniDenik," +
            "P.Modul as Modul," +
            "'modulUcetni.'||P.Modul as ModulK," +
            "P.DatVyst as DatVyst," +
            "P.idZklMDUcet as idMDUcet," +
            "P.idZklDALUcet as idDALUcet, false as vatItem," +
            "(P.SumZkl) as SumTuz," +
            "(0.0) as SumMen," +
            "(null) as idMena," +
            "(0.0) as Kurz," +
            "D.Kod || '-' || P.Kod as Doklad," +
            "(null) as VarSym," +
            "'Účetní odpis - '||D.Kod as Popis, ARRAY[P.idUcetOdpisu] as idPolozek, true as bezPolozek, false as subModul, " +
            "'" + EvidenceType.UCETNI_ODPIS + "' as evidencePolozek, " +
            "P.idStred as idStredisko," +
            "P.idZakazky as idZakazka," +
            "A.nazev as NazFirmy," +
            "(null) as DatSplat," +
            "(null) as DuzpUcto," +
            "(null) as DatUhr," +
            "P.DatUcto as DatUcto,"+
            "(null) as StavUhrK,(null) as StavOdpocetK,(null) as StavUzivK," +
            "(null) as idStatDph," +
            "(null) as TypSzbDphK," +
            "(0.0) as SzbDph," +
            "(null) as idClenDph," +
            "D.idMajetku as idDokl," +
            "D.idFirmyDod as idFirma," +
            "true as Zuctovano," +
            "(null) as idcinnost," +
            "(null) as parSymbol, " +
            "false as isodpocet," +
            "false as vyloucitsaldo," +
            "null as lastUpdate, " +
            "null as idupdatedBy, " +
            "0.0 as kurzMnozstvi, " +
            "a.vatId as vatId, " +
            "a.dic as dic, " +
            "null as cisDosle, " +
            "null as idJournal " +
            "from mUcetOdpisy as P " +
            "left outer join mMajetek as D on P.idMajetku = D.idMajetku " +
            "left outer join aAdresar as A on D.idFirmyDod = A.idFirmy " +
            "where P.Ucetni=true and P.datUcto is not null " +
            "union all \n" +
            "select BigID(P.idDanOdpisu,  12) as idUcetniDenik," +
            "P.Modul as Modul," +
            "'modulUcetni.'||P.Modul as ModulK," +
            "P.DatVyst as DatVyst," +
            "P.idZklMDUcet as idMDUcet," +
            "P.idZklDALUcet as idDALUcet, false as vatItem," +
            "(P.SumZkl) as SumTuz," +
            "(0.0) as SumMen," +
            "(null) as idMena," +
            "(0.0) as Kurz," +
            "D.Kod || '-' || P.Kod as Doklad," +
            "(null) as VarSym," +
            "'Daňový odpis - '||D.Kod as Popis, ARRAY[P.idDanOdpisu] as idPolozek, true as bezPolozek, false as subModul, " +
            "'" + EvidenceType.DANOVY_ODPIS + "' as evidencePolozek, " +
            "P.idStred as idStredisko," +
            "P.idZakazky as idZakazka," +
            "A.nazev as NazFirmy," +
            "(null) as DatSplat," +
            "(null) as DuzpUcto," +
            "(null) as DatUhr," +
            "P.DatUcto as DatUcto,"+
            "(null) as StavUhrK,(null) as StavOdpocetK,(null) as StavUzivK," +
            "(null) as idStatDph," +
            "(null) as TypSzbDphK," +
            "(0.0) as SzbDph," +
            "(null) as idClenDph," +
            "D.idMajetku as idDokl," +
            "D.idFirmyDod as idFirma," +
            "true as Zuctovano," +
            "(null) as idcinnost," +
            "(null) as parSymbol, " +
            "false as isodpocet," +
            "false as vyloucitsaldo, " +
            "null as lastUpdate, " +
            "null as idupdatedBy, " +
            "0.0 as kurzMnozstvi, " +
            "a.vatId as vatId, " +
            "a.dic as dic, " +
            "null as cisDosle, " +
            "null as idJournal " +
            "from mDanOdpisy as P " +
            "left outer join mMajetek as D on P.idMajetku = D.idMajetku " +
            "left outer join aAdresar as A on D.idFirmyDod = A.idFirmy " +
            "where P.Ucetni=true and P.datUcto is not null " +
            "union all \n" +
            "select BigID(P.idUdalosti,   13) as idUcetniDenik," +
            "P.Modul as Modul," +
            "'modulUcetni.'||P.Modul as ModulK," +
            "P.DatVyst as DatVyst," +
            "P.idZklMDUcet as idMDUcet," +
            "P.idZklDALUcet as idDALUcet, false as vatItem, " +
            "(P.SumZkl) as SumTuz," +
            "(0.0) as SumMen," +
            "(null) as idMena," +
            "(0.0) as Kurz," +
            "P.Kod as Doklad," +
            "(case when typUdalostiK = 'typUdal.zarazeni' then Coalesce((select varSym from dDoklFak where idDoklFak = (select idDoklFak from mMajetek as m where p.idMajetku = m.idMajetku )), (select cidporiz from mmajetek as m where p.idmajetku = m.idmajetku )) else null end) as varSym, " +
            "'Událost - '||D.Kod as Popis, ARRAY[P.idUdalosti] as idPolozek, true as bezPolozek, false as subModul, " +
            "'" + EvidenceType.MAJETEK_UDALOST + "' as evidencePolozek, " +
            "P.idStred as idStredisko," +
            "P.idZakazky as idZakazka," +
            "A.nazev as NazFirmy," +
            "(null) as DatSplat," +
            "(null) as DuzpUcto," +
            "(null) as DatUhr," +
            "P.DatUcto as DatUcto,"+
            "(null) as StavUhrK,(null) as StavOdpocetK,(null) as StavUzivK," +
            "(null) as idStatDph," +
            "(null) as TypSzbDphK," +
            "(0.0) as SzbDph," +
            "(null) as idClenDph," +
            "D.idMajetku as idDokl," +
            "D.idFirmyDod as idFirma," +
            "true as Zuctovano," +
            "(null) as idcinnost," +
            "(case when typUdalostiK = 'typUdal.zarazeni' then Coalesce((select varSym :duplicitniCislaFaktur_NE_ALIAS from dDoklFak where idDoklFak = (select idDoklFak from mMajetek as m where p.idMajetku = m.idMajetku )), (select cidporiz from mmajetek as m where p.idmajetku = m.idmajetku )) else null end) as parSymbol, " +
            "false as isodpocet," +
            "false as vyloucitsaldo, " +
            "D.lastupdate, " +
            "null as idupdatedBy," +
    		"0.0 as kurzMnozstvi," +
    		"a.vatId as vatId, " +
            "a.dic as dic, " +
            "null as cisDosle, " +
            "null as idJournal " +
            "from mUdalosti as P " +
            "left outer join mMajetek as D on P.idMajetku = D.idMajetku " +
            "left outer join aAdresar as A on D.idFirmyDod = A.idFirmy " +
            "where P.Ucetni=true and P.datUcto is not null and P.sumZkl <> 0 and P.ucetni=true " +
            "union all \n" +
            "select BigID(P.idUdalosti,   14) as idUcetniDenik," +
            "P.Modul as Modul," +
            "'modulUcetni.'||P.Modul as ModulK," +
            "P.DatVyst as DatVyst," +
            "P.idDphMDUcet as idMDUcet," +
            "P.idDphDALUcet as idDALUcet, true as vatItem, " +
            "(case when D.nahrUcetOdpK = 'nahrUcet.ne' then P.SumDphDanove else P.SumDph end) as SumTuz," +
            "(0.0) as SumMen," +
            "(null) as idMena," +
            "(0.0) as Kurz," +
            "P.Kod as Doklad," +
            "(null) as VarSym," +
            "'Událost zůstatek - '||D.Kod as Popis, ARRAY[P.idUdalosti] as idPolozek, true as bezPolozek,false as subModul, " +
            "'" + EvidenceType.MAJETEK_UDALOST + "' as evidencePolozek, " +
            "P.idStred as idStredisko," +
            "P.idZakazky as idZakazka," +
            "A.nazev as NazFirmy," +
            "(null) as DatSplat," +
            "(null) as DuzpUcto," +
            "(null) as DatUhr," +
            "P.DatUcto as DatUcto,"+
            "(null) as StavUhrK,(null) as StavOdpocetK,(null) as StavUzivK," +
            "(null) as idStatDph," +
            "(null) as TypSzbDphK," +
            "(0.0) as SzbDph," +
            "(null) as idClenDph," +
            "D.idMajetku as idDokl," +
            "D.idFirmyDod as idFirma," +
            "true as Zuctovano," +
            "(null) as idcinnost," +
            "(null) as parSymbol, " +
            "false as isodpocet," +
            "false as vyloucitsaldo," +
            "D.lastupdate, " +
            "null as idupdatedBy," +
    		"0.0 as kurzMnozstvi," +
    		"a.vatId as vatId, " +
            "a.dic as dic, " +
            "null as cisDosle, " +
            "null as idJournal " +
            "from mUdalosti as P " +
            "left outer join mMajetek as D on P.idMajetku = D.idMajetku " +
            "left outer join aAdresar as A on D.idFirmyDod = A.idFirmy " +
            "where P.Ucetni=true and P.datUcto is not null and (P.sumDph <> 0 or P.sumDphDanove <> 0) and P.ucetni=true " +
            "union all \n" +
            "select BigID(P.idDanNakl,    15) as idUcetniDenik," +
            "P.Modul as Modul," +
            "'modulUcetni.'||P.Modul as ModulK," +
            "P.DatVyst as DatVyst," +
            "P.idZklMDUcet as idMDUcet," +
            "P.idZklDALUcet as idDALUcet, false as vatItem, " +
            "(P.SumZkl) as SumTuz," +
            "(0.0) as SumMen," +
            "(null) as idMena," +
            "(0.0) as Kurz," +
            "P.Kod as Doklad," +
            "(D.cidporiz) as VarSym, " +
            "" + LEASING_POPIS_CLAUSE + " as Popis," +
            "ARRAY[P.idDanNakl] as idPolozek, true as bezPolozek, false as subModul, " +
            "'" + EvidenceType.DANOVY_NAKLAD + "' as evidencePolozek, " +
            "P.idStred as idStredisko," +
            "P.idZakazky as idZakazka," +
            "A.nazev as NazFirmy," +
            "(null) as DatSplat," +
            "(null) as DuzpUcto," +
            "(null) as DatUhr," +
            "P.DatUcto as DatUcto,"+
            "(null) as StavUhrK,(null) as StavOdpocetK,(null) as StavUzivK," +
            "(null) as idStatDph," +
            "(null) as TypSzbDphK," +
            "(0.0) as SzbDph," +
            "(null) as idClenDph," +
            "D.idLeasing as idDokl," +
            "D.idFirmyDod as idFirma," +
            "true as Zuctovano," +
            "(null) as idcinnost," +
            "(D.cidporiz) as parSymbol, " +
            "false as isodpocet," +
            "false as vyloucitsaldo, " +
            "D.lastupdate, " +
            "null as idupdatedBy," +
    		"0.0 as kurzMnozstvi," +
    		"a.vatId as vatId, " +
            "a.dic as dic, " +
            "null as cisDosle, " +
            "null as idJournal " +
            "from mDanNakl as P " +
            "left outer join mLeasing as D on P.idLeasing = D.idLeasing " +
            "left outer join aAdresar as A on D.idFirmyDod = A.idFirmy " +
            "where P.Ucetni=true and P.datUcto is not null " +
            "union all \n" +
            "select BigID(P.idSplatKal,   16) as idUcetniDenik," +
            "P.Modul as Modul," +
            "'modulUcetni.'||P.Modul as ModulK," +
            "P.DatVyst as DatVyst," +
            "P.idZklMDUcet as idMDUcet," +
            "P.idZklDALUcet as idDALUcet, false as vatItem, " +
            "(P.SumZkl) as SumTuz," +
            "(0.0) as SumMen," +
            "(null) as idMena," +
            "(0.0) as Kurz," +
            "P.Kod as Doklad," +
            "(D.cidporiz) as VarSym," +
            "'Splátkový kal. - '||D.Kod as Popis," +
            "ARRAY[P.idSplatKal] as idPolozek, true as bezPolozek, false as subModul, " +
            "'" + EvidenceType.SPLATKOVY_KALENDAR + "' as evidencePolozek, " +
            "P.idStred as idStredisko," +
            "P.idZakazky as idZakazka," +
            "A.nazev as NazFirmy," +
            "(null) as DatSplat," +
            "P.DatVyst as DuzpUcto," +
            "(null) as DatUhr," +
            "P.DatUcto as DatUcto,"+
            "(null) as StavUhrK,(null) as StavOdpocetK,(null) as StavUzivK," +
            "P.idStatDph as idStatDph," +
            "P.TypSzbDphK as TypSzbDphK," +
            "(0.0) as SzbDph," +
            "P.idClenDph as idClenDph," +
            "D.idLeasing as idDokl," +
            "D.idFirmyDod as idFirma," +
            "true as Zuctovano," +
            "(null) as idcinnost," +
            "(D.cidporiz) as parSymbol, " +
            "false as isodpocet," +
            "false as vyloucitsaldo," +
            "D.lastupdate, " +
            "null as idupdatedBy," +
    		"0.0 as kurzMnozstvi," +
    		"a.vatId as vatId, " +
            "a.dic as dic, " +
            "null as cisDosle, " +
            "null as idJournal " +
            "from mSplatKal as P " +
            "left outer join mLeasing as D on P.idLeasing = D.idLeasing " +
            "left outer join aAdresar as A on D.idFirmyDod = A.idFirmy " +
            "where P.Ucetni=true and P.datUcto is not null " +
            "union all \n" +
            "select BigID(P.idSplatKal,   17) as idUcetniDenik," +
            "P.Modul as Modul," +
            "'modulUcetni.'||P.Modul as ModulK," +
            "P.DatVyst as DatVyst," +
            "P.idDphMDUcet as idMDUcet," +
            "P.idDphDALUcet as idDALUcet, true as vatItem, " +
            "(P.SumDph) as SumTuz," +
            "(0.0) as SumMen," +
            "(null) as idMena," +
            "(0.0) as Kurz," +
            "P.Kod as Doklad," +
            "(D.cidporiz) as VarSym," +
            "'Splátkový kal. DPH - '||D.Kod as Popis," +
            "ARRAY[P.idSplatKal] as idPolozek, true as bezPolozek, false as subModul, " +
            "'" + EvidenceType.SPLATKOVY_KALENDAR + "' as evidencePolozek, " +
            "P.idStred as idStredisko," +
            "P.idZakazky as idZakazka," +
            "A.nazev as NazFirmy," +
            "(null) as DatSplat," +
            "P.DatVyst as DuzpUcto," +
            "(null) as DatUhr," +
            "P.DatUcto as DatUcto,"+
            "(null) as StavUhrK,(null) as StavOdpocetK,(null) as StavUzivK," +
            "P.idStatDph as idStatDph," +
            "P.TypSzbDphK as TypSzbDphK," +
            "(0.0) as SzbDph," +
            "P.idClenDph as idClenDph," +
            "D.idLeasing as idDokl," +
            "D.idFirmyDod as idFirma," +
            "true as Zuctovano," +
            "(null) as idcinnost," +
            "(D.cidporiz) as parSymbol, " +
            "false as isodpocet," +
            "false as vyloucitsaldo," +
            "D.lastupdate, " +
            "null as idupdatedBy," +
    		"0.0 as kurzMnozstvi," +
    		"a.vatId as vatId, " +
            "a.dic as dic, " +
            "null as cisDosle, " +
            "null as idJournal " +
            "from mSplatKal as P " +
            "left outer join mLeasing as D on P.idLeasing = D.idLeasing " +
            "left outer join aAdresar as A on D.idFirmyDod = A.idFirmy " +
            "where P.Ucetni=true and P.datUcto is not null ";

		// The branches are joined in this order inside komplet. A union takes its column names
		// from its first branch, the outer select of sqlFak, so the top select and the filters
		// address those names. Each branch passes a different second number to BigID, so base and
		// VAT lines built from the same item id still differ in that argument.
		SQL = sqlBegin + sqlFak + " union all \n" + sqlInt + " union all \n" + sqlSkl + " union all \n" + sqlMaj + sqlEnd;
    }

    /**
     * Conditions joined by createWhereClause into :where. setFiltrUctyForSestava adds a raw
     * condition string here directly.
     */
    private ArrayList<Object> filtersWhere;
    /**
     * Conditions on the sums SumTuz and SumMen, filled into :having, which joins the same WHERE as
     * :where.
     */
    private ArrayList<Object> filtersHaving;
	
    /**
     * This and the following fields up to zklMenDo only mirror the values last passed to the
     * setters. They feed getActualFiltersString and copyParamsFromOtherBL and play no part in the
     * SQL.
     */
    private CiselnikDto[] strediska;
    private String[] moduly;
    private CiselnikDto[] zakazky;
    private CiselnikDto[] firmy;
    private CiselnikDto[] cinnosti;
    private Calendar datumUctovaniOd;
    private Calendar datumUctovaniDo;
    private Calendar datumPlneniOd;
    private Calendar datumPlneniDo;
    private Calendar datumVystaveniOd;
    private Calendar datumVystaveniDo;
    /**
     * Primitive doubles, so the amount bounds are 0 until setFiltrCastka or setFiltrCastkaMen
     * runs.
     */
    private double zklOd;
    private double zklDo;
    private double zklMenOd;
    private double zklMenDo;
    /**
     * Null means setFiltrUctovano was never called, and getActualFiltersString then leaves the
     * posting state out of the summary.
     */
    private Boolean zauctovano = null;
    /**
     * Not kept in the condition lists. createSqlSubselect hands it to getExtraWhereCondition,
     * where it takes effect only if the default-filter parameter is set.
     */
    private StavZauctovani stavZauctovaniFilter;
    
    
    /**
     * Both lists start empty, so a fresh instance carries no filter conditions.
     */
    public UcetniDenikBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
        this.filtersWhere = new ArrayList<Object>();
        this.filtersHaving = new ArrayList<Object>();
    }
    
    /**
     * Unlike the other setters, the column is passed as the literal name modulK without
     * convertToSQLColumn. The view builds that column as 'modulUcetni.' plus the module, for
     * example 'modulUcetni.FAV'.
     */
    public void setFiltrModuly(String[] moduly) {
    	addStringFilterFromArray(filtersWhere, "modulK", moduly);
        this.moduly = moduly;
    }
    
    /**
     * Posting-date range on the item's DatUcto. The bounds are kept for the filter summary.
     */
    public void setFiltrDatumUctovani(Calendar date1, Calendar date2) {
    	String sqlColumn = convertToSQLColumn("datUcto");
    	addDateFilter(filtersWhere, sqlColumn, date1, date2);
    	datumUctovaniOd = date1;
        datumUctovaniDo = date2;
    }
    
    /**
     * Issue-date range on DatVyst, following the same pattern as the posting-date filter.
     */
    public void setFiltrDatumVystaveni(Calendar date1, Calendar date2) {
    	String sqlColumn = convertToSQLColumn("datVyst");
    	addDateFilter(filtersWhere, sqlColumn, date1, date2);
        datumVystaveniOd = date1;
        datumVystaveniDo = date2;
    }
    
    /**
     * Range on DuzpUcto. Instalment-schedule lines fill that column from their issue date, while
     * the other asset-side lines leave it null.
     */
    public void setFiltrDatumPlneni(Calendar date1, Calendar date2) {
    	String sqlColumn = convertToSQLColumn("duzpUcto");
    	addDateFilter(filtersWhere, sqlColumn, date1, date2);
        datumPlneniOd = date1;
        datumPlneniDo = date2;
    }    

    /**
     * MD-account filter. The filtr text and the selection go unchanged to the inherited
     * addUctyFilter, and nothing is stored for the summary.
     */
    public void setFiltrUctyMD(String filtr, CiselnikDto[] select) throws WSBusinessException {
    	String sqlColumn = convertToSQLColumn("mdUcet");
    	addUctyFilter(filtersWhere, sqlColumn, filtr, select);
    }

    /**
     * DAL-side counterpart of the MD-account filter, likewise absent from the summary.
     */
    public void setFiltrUctyDal(String filtr, CiselnikDto[] select) throws WSBusinessException {
    	String sqlColumn = convertToSQLColumn("dalUcet");
    	addUctyFilter(filtersWhere, sqlColumn, filtr, select);
    }

    /**
     * Matches a line when either its MD or its DAL account is in the list. Ids 7 and 9 give ((md
     * in (7, 9)) or (dal in (7, 9))), using the converted column names. A null or empty list adds
     * nothing, and the condition is not shown in the summary.
     */
    public void setFiltrUctyForSestava(List<Ucet> ucty) {
        if (ucty == null || ucty.isEmpty()) {
            return;
         }

        String filter = "";

        String sqlColumn = convertToSQLColumn("mdUcet");
        filter = "((" + sqlColumn + " in (";
        String uctyId = "";
        for (Ucet ucet : ucty) {
            // uctyId starts empty, so the first id goes in without a leading comma and each later
            // one is preceded by ", ".
            if (uctyId != null && !uctyId.isEmpty()) {
                uctyId += ", ";
            }
            uctyId += ucet.getId();
        }
        // The same id list is reused for the DAL column.
        sqlColumn = convertToSQLColumn("dalUcet");
        filter += uctyId + ")) or (" + sqlColumn + " in (" + uctyId +")))";
        
        // Added as a plain string, bypassing the add helpers the other setters use.
        filtersWhere.add(filter);
    }

    /**
     * Range on SumTuz, placed in filtersHaving. In DACH projects it sees the signed sum, before
     * getTopLevelSelect makes negative lines positive.
     */
    public void setFiltrCastka(double castka1, double castka2) {
    	String sqlColumn = convertToSQLColumn("sumTuz");
    	addDoubleFilter(filtersHaving, sqlColumn, castka1, castka2);
        zklOd = castka1;
        zklDo = castka2;
    }
    
    /**
     * Same for the foreign-currency sum SumMen. Asset-side lines always have 0.0 there.
     */
    public void setFiltrCastkaMen(double castka1, double castka2) {
    	String sqlColumn = convertToSQLColumn("sumMen");
    	addDoubleFilter(filtersHaving, sqlColumn, castka1, castka2);
        zklMenOd = castka1;
        zklMenDo = castka2;
    }
    
    /**
     * Full-text condition on the description. It is not stored for the summary.
     */
    public void setFiltrPopis(String text) {
    	String sqlColumn = convertToSQLColumn("popis");
    	addFullTextFilter(filtersWhere, sqlColumn, text);
    }
    
    /**
     * Centre filter. The selection is kept for the summary.
     */
    public void setFiltrStrediska(CiselnikDto[] select)  throws WSBusinessException {
    	String sqlColumn = convertToSQLColumn("stredisko");
    	addObjectFilterFromArray(filtersWhere, sqlColumn, select);
        strediska = select;
    }
    
    /**
     * Contract filter. The selection is kept for the summary.
     */
    public void setFiltrZakazky(CiselnikDto[] select) throws WSBusinessException {
    	String sqlColumn = convertToSQLColumn("zakazka");
    	addObjectFilterFromArray(filtersWhere, sqlColumn, select);
        zakazky = select;
    }
    
    /**
     * Condition on Zuctovano. Asset-side branches always report true in that column.
     */
    public void setFiltrUctovano(boolean uctovano) {
    	String sqlColumn = convertToSQLColumn("zuctovano");
    	addBooleanFilter(filtersWhere, sqlColumn, uctovano);
        zauctovano = uctovano;
    }
    
    /**
     * Only stores the state. The SQL for it is produced later by getExtraWhereCondition.
     */
    public void setStavZauctovani(StavZauctovani stavZauctovani) {
    	this.stavZauctovaniFilter = stavZauctovani;
    }
    
    /**
     * Firm filter on idFirma. For INT documents that value may come from an invoice linked by
     * uhradaKR rather than from the header.
     */
    public void setFiltrFirmy(CiselnikDto[] select) throws WSBusinessException {
    	String sqlColumn = convertToSQLColumn("firma");
    	addObjectFilterFromArray(filtersWhere, sqlColumn, select);
        firmy = select;
    }

    /**
     * Activity filter. Asset-side lines have a null idcinnost.
     */
    public void setFiltrCinnosti(CiselnikDto[] select) throws WSBusinessException {
    	String sqlColumn = convertToSQLColumn("cinnost");
    	addObjectFilterFromArray(filtersWhere, sqlColumn, select);
        cinnosti = select;
    }

    /**
     * Returns the items of the local codelist modulUcetni, which are the choices offered for
     * setFiltrModuly.
     */
    public WSLokCiselnik[] readModuly() throws WSBusinessException {
        WSLokCiselnikBL ciselnikBL = (WSLokCiselnikBL)getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
        List<WSLokCiselnik> listCis = ciselnikBL.readCiselnikItems("modulUcetni");
        return listCis.toArray(new WSLokCiselnik[listCis.size()]);
    }

    /**
     * Empties only the two condition lists. The summary fields and stavZauctovaniFilter keep their
     * values until the setters run again.
     */
    public void clearParameters() {
        filtersWhere.clear();
        filtersHaving.clear();
    }

    /**
     * :where receives the filtersWhere conditions followed by the extra project condition. :having
     * receives the filtersHaving conditions, and :topSelect receives the legislation-specific
     * column list. Then nastavPodleParametrizace fills the remaining placeholders.
     */
    public String createSqlSubselect() {
    	String where = createWhereClause(filtersWhere) + getExtraWhereCondition(getUctoProject(), stavZauctovaniFilter);
   		String having = createWhereClause(filtersHaving);        


   		// Each of these three tokens occurs once in SQL, and String.replace substitutes literally,
   		// so exactly that spot changes.
   		String aSQL = SQL
                .replace(TOP_SELECT, getTopLevelSelect(getProject()))
   				.replace(":where", where).replace(":having", having);

   		// The parameter placeholders sit inside the union branches. This pass replaces every
   		// occurrence, for example :fakturaPopis in both invoice branches.
   		aSQL = nastavPodleParametrizace(aSQL, getUctoProject());

   		return aSQL;
   	}
    
    /** Pokud je specifikovany custom filtr, pouzije se ten. 
     * Pri hodnote #default# se pouzije default filtr, ktery je specificky podle legislativy.
     * @return Dodatecna WHERE podminka pro filtraci dat.
     */
    public static String getExtraWhereCondition(UctoProject project, StavZauctovani stavZauctovani) {
        // Reads UCETNI_DENIK_DEFAULT_FILTER through getParamStringValue, so a blank value or one
        // with a forbidden SQL keyword counts as unset. The literal #default# selects the
        // legislation-specific filter. Any other value is appended as ' AND ' plus the value,
        // followed by the posting-state filter built with the DACH flag false. The result is
        // appended directly after the filtersWhere conditions.
        Optional<String> paramStringValue = getParamStringValue(project.getParamProvider(), Parameter.UCETNI_DENIK_DEFAULT_FILTER );
        if (paramStringValue.isPresent()) {
            if ("#default#".equals(paramStringValue.get())) {
                return getDefaultExtraWhereCondition(project, stavZauctovani);
            } else {
                String customFilter = " AND " + paramStringValue.get();
                customFilter += StavZauctovani.getSqlFilter(stavZauctovani, false);
                return customFilter;
            }
        }
        // Without the parameter no extra condition is added, and the chosen posting state has no
        // effect on the SQL.
        return "";
    }

    private static String getDefaultExtraWhereCondition(UctoProject project, StavZauctovani zauctovano) { 

        StringBuilder sb = new StringBuilder();
        // Here getSqlFilter receives the project's real DACH flag, while the custom branch always
        // passes false.
        sb.append(StavZauctovani.getSqlFilter(zauctovano, project.isDachLegislativa()));
        if (project.isDachLegislativa() ) {
            // MD 311 and DAL 604 give true, so the line is kept. Both 311 give false, so it is
            // dropped. MD null and DAL 604 make the inequality null but the second part true, so
            // it is kept. Both null give null OR false, so WHERE drops it.
            sb.append(" AND (idDALUcet <> idMDUcet OR ((idDALUcet IS NULL OR idMDUcet IS NULL) AND NOT (idDALUcet IS NULL AND idMDUcet IS NULL)))");
        } 

        return sb.toString();
    }
    
    /**
     * DACH lines always show a non-negative amount. When SumTuz is negative the accounts are
     * swapped, both sums are negated, and accountsSwapped reports it. For example, SumTuz -100,
     * SumMen -4, MD 311, DAL 604 become 100, 4, MD 604, DAL 311. SumMen follows the sign of
     * SumTuz, not its own. postingPeriod is the first day of DatUcto's month.
     */
    public static String getTopLevelSelect(WSProject project) {
    	if(project.isDachLegislativa()) {
    		return "idUcetniDenik, Modul, ModulK, DatVyst, SumTuz < 0 as accountsSwapped, case when SumTuz < 0 then idDALUcet else idMDUcet end as idMDUcet, case when SumTuz < 0 then idMDUcet else idDALUcet end as idDALUcet, case when SumTuz < 0 then SumTuz * -1 else SumTuz end as SumTuz, case when SumTuz < 0 then SumMen * -1 else SumMen end as SumMen, vatItem, idMena, Kurz, Doklad, VarSym, Popis, idPolozek, bezPolozek, subModul, evidencePolozek, idStredisko, idZakazka, NazFirmy, DatSplat, DuzpUcto, DatUhr, DatUcto, StavUhrK, StavOdpocetK, StavUzivK, idStatDph, TypSzbDphK, SzbDph, idClenDph, idDokl, idFirma, Zuctovano, idcinnost, parSymbol, isodpocet, vyloucitsaldo, lastUpdate,idupdatedBy,kurzMnozstvi,dic,cisDosle,idJournal,vatId" +
                    ", TO_DATE(TO_CHAR(datUcto, 'YYYY-MM') || '-01', 'YYYY-MM-DD') as postingPeriod";
    	}

    	// Other legislation keeps signs and accounts as stored, with accountsSwapped false. The
    	// column list matches the DACH variant column for column.
    	return "idUcetniDenik, Modul, ModulK, DatVyst, false as accountsSwapped, idMDUcet, idDALUcet, SumTuz, SumMen, vatItem, idMena, Kurz, Doklad, VarSym, Popis, idPolozek, bezPolozek, subModul, evidencePolozek, idStredisko, idZakazka, NazFirmy, DatSplat, DuzpUcto, DatUhr, DatUcto, StavUhrK, StavOdpocetK, StavUzivK, idStatDph, TypSzbDphK, SzbDph, idClenDph, idDokl, idFirma, Zuctovano, idcinnost, parSymbol, isodpocet, vyloucitsaldo, lastUpdate,idupdatedBy,kurzMnozstvi,dic,cisDosle,idJournal,vatId" +
         ", TO_DATE(TO_CHAR(datUcto, 'YYYY-MM') || '-01', 'YYYY-MM-DD') as postingPeriod";
    }

    /**
     * Replaces the parameter placeholders with project settings, or with the defaults below when
     * project is null. Custom expressions come from getParamStringValue, so blank values or values
     * with forbidden keywords keep the default.
     */
    public static String nastavPodleParametrizace(String sql, UctoProject project) {
        String leasingPopis = "'Daňové náklady - '||D.Kod";
        // An empty prefix becomes null through nullif, so the '-' vanishes with it. Prefix '12'
        // and Kod 'B5' give '12-B5', and an empty prefix gives 'B5'.
        String doklIntDoklad = "coalesce(nullif(case when D.modul in ('BAN', 'POK') then D.cisSouhrnne else D.cisdosle end, '') || '-', '') || D.Kod";
        String useNovyZpusobVypoctuPS = "true";
        // Boxed; the null check at the replacement step treats a null result as false.
        Boolean duplicitniCislaFak = false;
        String fakturaPopis = POPIS_DEFAULT;
        String doklIntPopis = POPIS_DEFAULT;
        if (project != null) {

            ParamProvider pp = project.getParamProvider();

            duplicitniCislaFak = pp.getBooleanValue(Parameter.SALDO_DUPLICITNI_CISLA_FAKTUR);
            leasingPopis = getParamStringValue(pp, Parameter.UCETNI_DENIK_LEASING_POPIS).orElse(leasingPopis);
            doklIntDoklad = getParamStringValue(pp, Parameter.UCETNI_DENIK_DOKLINT_DOKLAD).orElse(doklIntDoklad);
            
            // The type constant is passed as an addon parameter, so invoices and internal
            // documents can carry different description expressions under the same parameter.
            fakturaPopis = getParamStringValue(pp, Parameter.UCETNI_DENIK_POPIS, TYP_FAKTURA).orElse(fakturaPopis);
            doklIntPopis = getParamStringValue(pp, Parameter.UCETNI_DENIK_POPIS, TYP_INTERNI_DOKLAD).orElse(doklIntPopis);
            
            // A configured value makes the revaluation rule depend on each document. A posted
            // document compares its DatUcto, an unposted one its DatVyst, and those on or after
            // the value use the new method. The text is inserted between quotes as it is.
            final String datumOd = pp.getStringValue(Parameter.SALDO_NOVY_VYPOCET_PAR_SYM_PRECENENI_OD);

            if (datumOd != null) {
                useNovyZpusobVypoctuPS = "(case when D.ucetni then D.datucto else D.datvyst end >= '" + datumOd + "')";
            }
        }

        // replaceAll reads each placeholder as a pattern. No placeholder name is a prefix of
        // another, so each call hits only its own token.
        sql = sql.replaceAll(LEASING_POPIS_CLAUSE, leasingPopis);
        sql = sql.replaceAll(DOKLINT_DOKLAD_CLAUSE, doklIntDoklad);
        sql = sql.replaceAll(FAKTURA_POPIS_CLAUSE, fakturaPopis);
        sql = sql.replaceAll(DOKLINT_POPIS_CLAUSE, doklIntPopis);
        sql = sql.replaceAll(USE_NOVY_ZPUSOB_VYPOCTU_PS_U_PRECENENI_CLAUSE, useNovyZpusobVypoctuPS);
        // With duplicate invoice numbers allowed, pairing symbols and invoice VarSym get '-' plus
        // the invoice id. Two invoices both numbered '1001' with ids 42 and 57 thus yield
        // '1001-42' and '1001-57' and stay distinct. Otherwise the placeholders vanish and the
        // plain varSym is used.
        if (duplicitniCislaFak != null && duplicitniCislaFak) {
            sql = sql.replaceAll(DUPLICITNI_CISLA_FAKTUR_P, DUPLICITNI_CISLA_FAKTUR_ID_P);
            sql = sql.replaceAll(DUPLICITNI_CISLA_FAKTUR_D, DUPLICITNI_CISLA_FAKTUR_ID_D);
            sql = sql.replaceAll(DUPLICITNI_CISLA_FAKTUR_F, DUPLICITNI_CISLA_FAKTUR_ID_F);
            sql = sql.replaceAll(DUPLICITNI_CISLA_FAKTUR, DUPLICITNI_CISLA_FAKTUR_ID);
        } else {
            sql = sql.replaceAll(DUPLICITNI_CISLA_FAKTUR_P, DUPLICITNI_CISLA_FAKTUR_NIC);
            sql = sql.replaceAll(DUPLICITNI_CISLA_FAKTUR_D, DUPLICITNI_CISLA_FAKTUR_NIC);
            sql = sql.replaceAll(DUPLICITNI_CISLA_FAKTUR_F, DUPLICITNI_CISLA_FAKTUR_NIC);
            sql = sql.replaceAll(DUPLICITNI_CISLA_FAKTUR, DUPLICITNI_CISLA_FAKTUR_NIC);
        }
        return sql;
    }
    
    /**
     * Returns the value only when it is not blank and findSQLForbiddenKeyWord finds nothing in it.
     * Callers fall back to their default on an empty result. addonParams are forwarded unchanged
     * to getStringValue.
     */
    public static Optional<String> getParamStringValue(ParamProvider provider, Parameter param, Object ... addonParams) { 
        String value = provider.getStringValue(param, addonParams);
        if (!WSValidationUtil.isBlank(value) && WSUtils.findSQLForbiddenKeyWord(value) == null) {
            return Optional.of(value);
        } else {
            return Optional.empty();
        }
    }

    /*
     * Skopíruje parametry z předané view businesslogiky.
     */
    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl fromBL) {
        // The superclass copies its own state first. The fields below are copied only when the
        // source is also this class, by reference, so both instances share the same arrays and
        // Calendar objects.
        super.copyParamsFromOtherBL(fromBL);
        if (fromBL instanceof UcetniDenikBLImpl) {
            UcetniDenikBLImpl ucetniDenikFromBL = (UcetniDenikBLImpl) fromBL;
            this.strediska = ucetniDenikFromBL.strediska;
            this.moduly = ucetniDenikFromBL.moduly;
            this.zakazky = ucetniDenikFromBL.zakazky;
            this.firmy = ucetniDenikFromBL.firmy;
            this.cinnosti = ucetniDenikFromBL.cinnosti;
            this.datumPlneniOd = ucetniDenikFromBL.datumPlneniOd;
            this.datumPlneniDo = ucetniDenikFromBL.datumPlneniDo;
            this.datumUctovaniOd = ucetniDenikFromBL.datumUctovaniOd;
            this.datumUctovaniDo = ucetniDenikFromBL.datumUctovaniDo;
            this.datumVystaveniOd = ucetniDenikFromBL.datumVystaveniOd;
            this.datumVystaveniDo = ucetniDenikFromBL.datumVystaveniDo;
            this.zklOd = ucetniDenikFromBL.zklOd;
            this.zklDo = ucetniDenikFromBL.zklDo;
            this.zklMenOd = ucetniDenikFromBL.zklMenOd;
            this.zklMenDo = ucetniDenikFromBL.zklMenDo;
            this.zauctovano = ucetniDenikFromBL.zauctovano;
            this.stavZauctovaniFilter = ucetniDenikFromBL.stavZauctovaniFilter;
        }
    }

    /**
     * Starts from the superclass summary and adds the date ranges, modules, centres, both amount
     * ranges, contracts, firms and activities. The posting state is added last when one was
     * chosen. Account, description and per-report account filters are not listed, because no field
     * stores them.
     */
    @Override
    public String getActualFiltersString(WSBundle bundle) {
        String result = super.getActualFiltersString(bundle);
        ViewFilterLocalizator fl = WSFilterLocalizator.getViewFilterLocalizatorInstance(bundle);

        fl.addString(result);
        fl.addDatumOdDo(this.datumUctovaniOd, this.datumUctovaniDo, "vybraneDatumyUctovani");
        fl.addDatumOdDo(this.datumVystaveniOd, this.datumVystaveniDo, "vybraneDatumyVystaveni");
        fl.addDatumOdDo(this.datumPlneniOd, this.datumPlneniDo, "vybraneDatumyPlneni");
        fl.addModules(this.moduly);
        fl.addArray(this.strediska, "vybranaStrediska");
        fl.addCastkyOdDo(this.zklOd, this.zklDo, "vybranaCastka");
        fl.addCastkyOdDo(this.zklMenOd, this.zklMenDo, "vybranaCastkaMen");
        fl.addArray(this.zakazky, "ucetniDenik.vybraneZakazky");
        fl.addArray(this.firmy, "ucetniDenik.vybraneFirmy");
        fl.addArray(this.cinnosti, "ucetniDenik.vybraneCinnosti");

        // The labels come from the bundle, with Czech fallback text.
        if (this.zauctovano != null) {
            if (this.zauctovano) {
                fl.addString(this.getBundle().getLabelTitle("ucetniDenik.zauctovaneDoklady", "Jen zaúčtované"));
            } else {
                fl.addString(this.getBundle().getLabelTitle("ucetniDenik.nezauctovaneDoklady", "Jen nezaúčtované"));
            }
        }

        return fl.getResult();
    }

    /**
     * idPolozek holds item ids gathered by array_agg or ARRAY[...] in every branch. Other names
     * use the inherited naming.
     */
    @Override
    public String getPrimitiveSetItemName(String propertyName) {
        // prvek pole idPolozek se jmenuje idPolozky
        if ("idPolozek".equals(propertyName)) {
            return "idPolozky";
        }
        return super.getPrimitiveSetItemName(propertyName);
    }

    /**
     * This match ignores case, unlike getPrimitiveSetItemName, so any spelling of idPolozek is
     * refused.
     */
    @Override
    public boolean isSortablePropertyByDatastore(String propertyName) {
        // idPolozek je pole, podle nej se v databazi neradi
        if ("idPolozek".equalsIgnoreCase(propertyName)) {
            return false;
        }
        return super.isSortablePropertyByDatastore(propertyName);
    }
    
    /**
     * In GUI projects postingPeriod starts hidden, though getTopLevelSelect always computes it.
     */
    @Override
    protected Set<String> createDefaultVisibleProperties() {
    	Set<String> defaultVisibleProperties = super.createDefaultVisibleProperties();
    	if(isGuiProject()) {
    		defaultVisibleProperties.remove("postingPeriod");
    	}
    	return defaultVisibleProperties;
    }

	/**
	 * Enables vatId only where the project supports VAT ids, and idJournal only under DACH
	 * legislation.
	 */
	@Override
	protected void initPropertiesActivityState() {
		super.initPropertiesActivityState();
		// Entries go in name-then-flag pairs.
		Object[] PROPERTIES_ACCESSIBILITY = {"vatId", getUctoProject().isVatIdSupported(), "idJournal", getUctoProject().isDachLegislativa()};
		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
	}
}
