/*
 * Builds the SQL query behind the Czech and Slovak VAT control statement, runs it, and hands the
 * rows to KonVykDphHelper. The query is a text template with colon placeholders.
 * createSqlSubselect fills them by plain string replacement, using the period in intervalOdDo, the
 * chosen state, the display flags, sumB3 and a project parameter. Setters and
 * copyParamsFromOtherBL fill that shared state, so they must run before createSqlSubselect or
 * refreshData. refreshData may first compute the SK B.3. sum, then reads rows as read-only
 * entities and post-processes them. statMena is a lazy cache of currency symbols per state code,
 * used for column titles.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSLangSetting;
import cz.talretro.config.WSLangSettingTitles;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.vyk.KonVykDph;
import cz.talretro.vo.vyk.KonVykDphInfo;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Session;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logika kontrolniho hlaseni DPH.
 */
public class KonVykDphBLImpl extends UctoViewBLImpl<KonVykDph> {

	private static final Logger LOG = LoggerFactory.getLogger(KonVykDphBLImpl.class);

	private static final Class<KonVykDph> VO_CLAZZ = KonVykDph.class;
	/**
	 * Reporting period whose dates become :datumOd and :datumDo. The period setters below change
	 * only this object.
	 */
	private VykIntervalOdDo intervalOdDo = new VykIntervalOdDo();
	
	/**
	 * State whose VAT records are selected. Its code "SK" switches on the Slovak parts of the SQL,
	 * and it also picks the currency symbol in getSettingTitles.
	 */
	private Stat stat;
	private KonVykDphInfo info;
	/**
	 * When true, the query selects items that have no control-statement line (p.idClenKonVykDph is
	 * null) instead of the regular line filter.
	 */
	private boolean showNuloveRadky;
	/**
	 * When true, only items are kept that copy their line (kopclenkonvykdph) but differ from their
	 * document header's line. The separately dated SK union then drops out, because it gets a
	 * literal false.
	 */
	private boolean clenKodNekonzistence;
	/**
	 * SK only: when true, rows are picked by a document number or original number longer than
	 * SK_KOD_MAX_LENGTH, instead of being limited to lengths within it.
	 */
	private boolean showPrilisDlouheCisDosSk;
	/**
	 * Sum for line SK B.3., placed into the :sumSkB3 column as text. Until setSumB3 is called the
	 * field is null, so the text "null" is inserted.
	 */
	private Double sumB3;
	/**
	 * kod statu : symbol meny
	 */
	private Map<String, String> statMena;
	
	
	/**
	 * With 32, a 33-character document number fails the SK length conditions below, and a
	 * 32-character one passes.
	 */
	public static final int SK_KOD_MAX_LENGTH = 32; //pro slovensko musi byt maximalni delka kodu a puvodniho kodu maximalne 32 znaku
	
	private static final String OS_UPRAVA_FAK = " and D.osobUpravaDph = false ";
	
	private static final String OS_UPRAVA_INT = " and D.osobUpravaDph = false ";

	/**
	 * Extra SK branch, inserted at :osUpravaUnion only for state SK. It adds invoice items linked
	 * through typVazbyDokl.uhrazovanaFaktura to a document with osobUpravaDph = true. The rows are
	 * dated and filtered by that linked document's duzpUcto. Amounts and rate come from the linked
	 * document's items p, and goods data and quantities from the original item pf. It carries its
	 * own placeholders (:kod, :stat, :clenKodNekonzistenceOsUprava and others), which
	 * createSqlSubselect fills only because it inserts this text first.
	 */
	private static final String OS_UPRAVA_UNION = "  union all \n" +
	" (select BigID(pf.idPolFak, 1) as idKonVykDph, \n" +
	"    d.vatid, d.dic, d.kod as kodDokl, :kod, d.idDoklFak as idDokl, d.idDoklFak as idDoklFak, cast(null as integer) as idDoklInt, d.IdStatu as stat, \n" +
	"    cast(null as integer) as idfirmy, cast(null as varchar) as ulice, cast(null as varchar) as psc, cast(null as varchar) as mesto, \n" +
	"    d.modul as modul, :puvKod, pdi.duzpUcto, pdi.duzpPuv, \n" +
	"    cast(null as date) as datnaroz, cast(null as varchar) as nazev, 0.0 as sumCelkemBezNeucetniZalohy, " +
	"    (case when 'typPolozky.korekceKRZisk' = p. typPolozkyK then -p. SumZkl else p. SumZkl end) as sumZkl, \n" +
	"    (case when 'typPolozky.korekceKRZisk' = pd.typPolozkyK then -pd.SumZkl else pd.SumZkl end) as sumZklPuv, \n" +
	"    (case when 'typPolozky.korekceKRZisk' = p. typPolozkyK then -p. SumDph else p. SumDph end) as sumDph, \n" +
	"    (case when 'typPolozky.korekceKRZisk' = pd.typPolozkyK then -pd.SumDph else pd.SumDph end) as sumDphPuv, \n" +
	"    (case when 'typPolozky.korekceKRZisk' = p. typPolozkyK then -p. SumDph else p. SumDph end) as sumOdpocDph, \n" +
	"    p.sumZklMen, pd.sumZklMen as sumZklMenPuv, p.sumDphMen, pd.sumDphMen as sumDphMenPuv, p.sumDphMen as sumOdpocDphMen, \n" +
	"    p.szbDph, p.typSzbDphK, p.idClenKonVykDph, p.iddphpren, p.idClenDph, \n" +
	"    (case when ckv.vyplnCisKod or ckv.vyplnDruh then pf.idMj else cast(null as integer) end) as idMj, \n" +
	"    (case when ckv.vyplnDruh then pf.druhZbozi else cast(null as varchar) end) as druhZbozi, \n" +
	"    (case when ckv.vyplnCisKod then pf.ciselnyKodZbozi else cast(null as varchar) end) as ciselnyKodZbozi, \n" +
	"    (case when ckv.vyplnDruh or ckv.vyplnCisKod then pf.mnozMj else null end) as mnozMj, (case when ckv.vyplnDruh or ckv.vyplnCisKod then pd.mnozMj else null end) as mnozMjPuv, d.prodejka as subModul \n" +
	"  from dpolfak pf \n" +
	"  left join ddoklfak d on pf.iddoklfak = d.iddoklfak \n" +
	"  inner join astaty st on d.idstatdph = st.idstatu \n" +
	"  inner join dvazebtab vtp on vtp.idtabB = D.iddoklfak and vtp.typVazbyK = 'typVazbyDokl.uhrazovanaFaktura' \n" +
	"  inner join ddoklFak PDI on vtp.idtabA = PDI.iddoklFak \n" +
	"  inner join dpolFak p on p.iddoklFak = PDI.iddoklFak \n" +
	"  left join dvazebtab vt on pf.idpolfak = vt.idtabb and pf.modul = vt.modulB and pf.modul = vt.modulA and vt.typVazbyK = 'typVazbyDokl.polozkaDobropis' \n" +
	"  left join dvazebtab vtd on d.iddoklfak = vtd.idtabb and d.modul = vtd.modulB and d.modul = vtd.modulA and vtd.typVazbyK = 'typVazbyDokl.hlavaDobropis' \n" +
	"  left join dvazebtab vts on d.iddoklfak = vts.idtabb and d.modul = vts.modulb AND vts.typVazbyK IN ('typVazbyDokl.splatVraceniDPH', 'typVazbyDokl.splatObnovaDph') \n" +
	"  left join dpolfak pd on vt.idtaba = pd.idpolfak and vt.modula = pd.modul \n" +
	"  left join ddoklfak dd on pd.iddoklfak = dd.iddoklfak \n" +
	"  left join ddoklfak ddd on vtd.idtaba = ddd.iddoklfak and vtd.modula = ddd.modul \n" +
	"  left join uclenkonvykdph ckv on p.idClenKonVykDph = ckv.idClenKonVykDph \n" +
	"  where st.uuid = ':stat' and pdi.duzpUcto >= ':datumOd' and pdi.duzpUcto <= ':datumDo' and (:clenKonVyk :prilisDlouhyKodAKodPuvSk) and :clenKodNekonzistenceOsUprava \n" +
	"  and pf.storno = false and pf.typpolozkyk != 'typPolozky.text' and PDI.osobUpravaDph = true ) \n\n";
	
	

	/**
	 * Main query template. Invoice items (dpolfak) and internal-document items (dpolint) are
	 * unioned; each source passes a different second argument to BigID. The union is then grouped,
	 * with max(idKonVykDph) and summed amounts per group. Items of type typPolozky.korekceKRZisk
	 * flip sign, so a SumZkl of 100 becomes -100. Credit-note links (polozkaDobropis,
	 * hlavaDobropis) supply the original "Puv" values. sumOdpocDph becomes 0 when isSkNeOdpocetKh
	 * is true for the line's uuid. Birth date is joined from aadresar only for documents whose
	 * line is 'CZ A.3.'.
	 */
	public static final String SQL =

    "(select max(idKonVykDph) as idKonVykDph, vatid, dic, kodDokl, kod, idDokl, idDoklFak, idDoklInt, stat, idfirmy, ulice, psc, mesto, modul, kodPuv, duzpUcto, duzpPuv, datnaroz, nazev, sumCelkemBezNeucetniZalohy, \n" +
    "       sum(sumZkl) as sumZkl, sum(sumZklPuv) as sumZklPuv, sum(sumDph) as sumDph, sum(sumDphPuv) as sumDphPuv, sum(sumOdpocDph) as sumOdpocDph, \n" +
    "       sum(sumZklMen) as sumZklMen, sum(sumZklMenPuv) as sumZklMenPuv, sum(sumDphMen) as sumDphMen, sum(sumDphMenPuv) as sumDphMenPuv, sum(sumOdpocDphMen) as sumOdpocDphMen, \n" +
    "       szbDph, typSzbDphK, idClenKonVykDph, idDphPren, idClenDph, idMj, druhZbozi, ciselnyKodZbozi," +
    "        sum(mnozMj) as sumMnozMj, sum(mnozMjPuv) as sumMnozMjPuv, subModul, \n" +
    "       :castkyVCiziMene as castkyVCiziMene, :sumSkB3 as sumSkB3 from\n" +
    " ((select BigID(p.idPolFak, 1) as idKonVykDph, \n" +
    "    d.vatid, d.dic, d.kod as kodDokl, :kod, d.idDoklFak as idDokl, d.idDoklFak as idDoklFak, cast(null as integer) as idDoklInt, d.IdStatu as stat, d.idfirmy as idfirmy, d.ulice as ulice, d.psc as psc, d.mesto as mesto, d.modul as modul, :puvKod, \n" +
    "    d.duzpUcto, d.duzpPuv, a.datnaroz as datnaroz, d.nazfirmy as nazev,\n" +
	    "    :sumCelkemBezNeucetniZalohyFav as sumCelkemBezNeucetniZalohy, " +
    "    (case when 'typPolozky.korekceKRZisk' = p. typPolozkyK then -p. SumZkl else p. SumZkl end) as sumZkl, \n" +
    "    (case when 'typPolozky.korekceKRZisk' = pd.typPolozkyK then -pd.SumZkl else pd.SumZkl end) as sumZklPuv, \n" +
    "    (case when 'typPolozky.korekceKRZisk' = p. typPolozkyK then -p. SumDph else p. SumDph end) as sumDph, \n" +
    "    (case when 'typPolozky.korekceKRZisk' = pd.typPolozkyK then -pd.SumDph else pd.SumDph end) as sumDphPuv, \n" +
    "    (case when isSkNeOdpocetKh(ckv.uuid) then 0 else (case when 'typPolozky.korekceKRZisk' = P. typPolozkyK then -P. SumDph else P. SumDph end) end) as sumOdpocDph, \n" +
    "    p.sumZklMen, pd.sumZklMen as sumZklMenPuv, p.sumDphMen, pd.sumDphMen as sumDphMenPuv, p.sumDphMen as sumOdpocDphMen, \n" +
    "    p.szbDph, p.typSzbDphK, p.idClenKonVykDph, p.iddphpren, p.idClenDph, \n" +
    "    (case when ckv.vyplnCisKod or ckv.vyplnDruh then p.idMj else cast(null as integer) end) as idMj, \n" +
    "    (case when ckv.vyplnDruh then p.druhZbozi else cast(null as varchar) end) as druhZbozi, \n" +
    "    (case when ckv.vyplnCisKod then p.ciselnyKodZbozi else cast(null as varchar) end) as ciselnyKodZbozi, \n" +
    "    (case when ckv.vyplnDruh or ckv.vyplnCisKod then p.mnozMj else null end) as mnozMj, (case when ckv.vyplnDruh or ckv.vyplnCisKod then pd.mnozMj else null end) as mnozMjPuv, d.prodejka  as subModul \n" +
    "  from dpolfak p \n" +
    "  left join ddoklfak d on p.iddoklfak = d.iddoklfak \n" +
    "  inner join astaty st on d.idstatdph = st.idstatu \n" +
    "  left join aadresar a on (d.idfirmy = a.idfirmy and d.idclenkonvykdph = (select idclenkonvykdph from uclenkonvykdph where uuid = 'CZ A.3.')) " +
    " left join dvazebtab vt on p.idpolfak = vt.idtabb and p.modul = vt.modulB and p.modul = vt.modulA and vt.typVazbyK = 'typVazbyDokl.polozkaDobropis' \n" +
    "  left join dvazebtab vtd on d.iddoklfak = vtd.idtabb and d.modul = vtd.modulB and d.modul = vtd.modulA and vtd.typVazbyK = 'typVazbyDokl.hlavaDobropis' \n" +
    "  left join dvazebtab vts on d.iddoklfak = vts.idtabb and d.modul = vts.modulb AND vts.typVazbyK IN ('typVazbyDokl.splatVraceniDPH', 'typVazbyDokl.splatObnovaDph') \n" +
    "  left join dpolfak pd on vt.idtaba = pd.idpolfak and vt.modula = pd.modul \n" +
    "  left join ddoklfak dd on pd.iddoklfak = dd.iddoklfak \n" +
    "  left join ddoklfak ddd on vtd.idtaba = ddd.iddoklfak and vtd.modula = ddd.modul \n" +
    "  left join uclenkonvykdph ckv on p.idClenKonVykDph = ckv.idClenKonVykDph \n" +
    "  where st.uuid = ':stat' and d.duzpUcto >= ':datumOd' and d.duzpUcto <= ':datumDo' and (:clenKonVyk :prilisDlouhyKodAKodPuvSk) and p.storno = false and p.typpolozkyk != 'typPolozky.text' :osUpravaFak and :clenKodNekonzistence) \n\n :osUpravaUnion " +
    "  union all \n\n" +
    "  (select BigID(p.idPolInt, 2) as idKonVykDph, \n" +
    "    d.vatid, d.dic, d.kod as kodDokl, :kodInt, d.idDoklInt as idDokl, cast(null as integer) as idDoklFak, d.idDoklInt as idDoklInt, d.IdStatu as stat, d.idfirmy as idfirmy, d.ulice as ulice, d.psc as psc, d.mesto as mesto, d.modul as modul, " +
    "    cast(null as varchar) as kodPuv, d.duzpUcto, d.duzpPuv, a.datnaroz as datnaroz, d.nazfirmy as nazev, \n" +
	    "    :sumCelkemBezNeucetniZalohyInt as sumCelkemBezNeucetniZalohy, " +
    "    p.sumZkl, cast(null as numeric) as sumZklPuv, p.sumDph, cast(null as numeric) as sumDphPuv, " +
    "    (case when isSkNeOdpocetKh(ckv.uuid) then 0 else p.sumDph end) as sumOdpocDph, \n" +
    "    p.sumZklMen, cast(null as numeric) as sumZklMenPuv, p.sumDphMen, cast(null as numeric) as sumDphMenPuv, p.sumDphMen as sumOdpocDphMen, \n" +
    "    p.szbDph, p.typSzbDphK, p.idClenKonVykDph, p.iddphpren, p.idClenDph, \n" +
    "    (case when ckv.vyplnCisKod or ckv.vyplnDruh then p.idMj else cast(null as integer) end) as idMj, \n" +
    "    (case when ckv.vyplnDruh then p.druhZbozi else cast(null as varchar) end) as druhZbozi, \n" +
    "    (case when ckv.vyplnCisKod then p.ciselnyKodZbozi else cast(null as varchar) end) as ciselnyKodZbozi, \n" +
    "    (case when ckv.vyplnDruh or ckv.vyplnCisKod then p.mnozMj else null end) as mnozMj, cast(null as numeric) as mnozMjPuv, d.zapocet as subModul \n" +
    "  from dpolint p \n" +
    "  left join ddoklint d on p.iddoklint = d.iddoklint \n" +
    "  left join uclenkonvykdph ckv on p.idClenKonVykDph = ckv.idClenKonVykDph \n" +
    "  inner join astaty st on d.idstatdph = st.idstatu \n" +
    "  left join aadresar a on (d.idfirmy = a.idfirmy and d.idclenkonvykdph = (select idclenkonvykdph from uclenkonvykdph where uuid = 'CZ A.3.')) " +
    "  where st.uuid = ':stat' and d.duzpUcto >= ':datumOd' and d.duzpUcto <= ':datumDo' and (:clenKonVyk :prilisDlouhyKodSk) and p.storno = false and p.typpolozkyk != 'typPolozky.text' :osUpravaInt and :clenKodNekonzistence) \n\n ) as konvykradek \n" +
    " group by konvykradek.vatid, konvykradek.dic, konvykradek.kodDokl, konvykradek.kod, konvykradek.idDokl, konvykradek.idDoklFak, konvykradek.idDoklInt, konvykradek.stat, konvykradek.idfirmy, konvykradek.ulice, konvykradek.psc, konvykradek.mesto, " +
    " konvykradek.modul, konvykradek.duzpucto, konvykradek.duzppuv, konvykradek.datnaroz, konvykradek.nazev, konvykradek.sumCelkemBezNeucetniZalohy ,konvykradek.szbdph, konvykradek.typSzbDphK, konvykradek.idMj, konvykradek.idClenKonVykDph, konvykradek.idDphPren, " +
    " konvykradek.idClenDph, konvykradek.druhZbozi, konvykradek.ciselnyKodZbozi, konvykradek.kodPuv, konvykradek.subModul \n" +
    "order by idClenKonVykDph)";
	
	/**
	 * Used when clenKodNekonzistence is set: it keeps items whose copied control-statement line
	 * differs from the one on their document header.
	 */
	public static final String CLEN_NEKONZISTENCE = "(p.kopclenkonvykdph and p.idclenkonvykdph != d.idclenkonvykdph) ";
	
	/**
	 * Reported document number. For the listed modules a non-empty cisDosle wins over kod: a FAP
	 * with cisDosle "X1" reports "X1", and with an empty one it reports d.kod. Other modules
	 * always report d.kod.
	 */
	public static final String KOD_SQL =
		"(case when d.modul in ('FAP','ZAV','FAV','PHL','TXZ','TXP','BAN','POK','INT') then " +
		"(case when d.cisDosle is not null and d.cisDosle <> '' then d.cisDosle else d.kod end)" +
		"else d.kod end)";
	
	/**
	 * SK variant. TXP and TXZ are not in the cisDosle list. When such a document has a
	 * splatVraceniDPH or splatObnovaDph link (vts), the number reported is the literal '0'.
	 */
	public static final String KOD_SQL_SK =
		"(case when d.modul in ('FAP','ZAV','FAV','PHL','BAN','POK','INT') then " +
		"(case when d.cisDosle is not null and d.cisDosle <> '' then d.cisDosle else d.kod end)" +
		"else (case when d.modul in ('TXP','TXZ') and vts.idvazby is not null then '0' else d.kod end) end)";
	
	public static final String KOD_SQL_WITH_ALIAS =
		"(case when d.modul in ('FAP','ZAV','FAV','PHL','TXZ','TXP','BAN','POK','INT') then " +
		"(case when d.cisDosle is not null and d.cisDosle <> '' then d.cisDosle else d.kod end)" +
		"else d.kod end) as kod";
	
	public static final String KOD_SQL_WITH_ALIAS_SK =
		"(case when d.modul in ('FAP','ZAV','FAV','PHL','BAN','POK','INT') then " +
		"(case when d.cisDosle is not null and d.cisDosle <> '' then d.cisDosle else d.kod end)" +
		"else (case when d.modul in ('TXP','TXZ') and vts.idvazby is not null then '0' else d.kod end) end) as kod";
	
	/**
	 * Original document number for corrective documents. For FAP and FAV it tries, in order:
	 * cisDosle of the linked item's document (dd), cisDosle of the header-linked document (ddd),
	 * then dd.kod, then ddd.kod. For TXP and TXZ with a vts link it takes the document's own
	 * cisDosle. Otherwise it takes dd.kod, then ddd.kod, then cisDosle for TXP/TXZ, and null if
	 * none of these applies.
	 */
	public static final String KOD_PUV_SQL =
		"(case when d.modul in ('FAP','FAV') then \n" +
		" (case when dd.cisDosle is not null and dd.cisDosle <> '' then dd.cisDosle else \n" +
		"  (case when ddd.cisDosle is not null and ddd.cisDosle <> '' then ddd.cisDosle else \n" +
		"   (case when dd.kod is not null then dd.kod else ddd.kod end) \n" +
		"  end) \n" +
		" end) \n" +
		"else \n" +
		" (case when d.modul in ('TXP','TXZ') and vts.idvazby is not null then d.cisdosle else (case when dd.kod is not null then dd.kod else (case when ddd.kod is not null then ddd.kod else (case when d.modul in ('TXP','TXZ') then d.cisDosle else null end) end) end) end) \n"+
		"end)";
	
	public static final String KOD_PUV_SQL_WITH_ALIAS =
		"(case when d.modul in ('FAP','FAV') then \n" +
		" (case when dd.cisDosle is not null and dd.cisDosle <> '' then dd.cisDosle else \n" +
		"  (case when ddd.cisDosle is not null and ddd.cisDosle <> '' then ddd.cisDosle else \n" +
		"   (case when dd.kod is not null then dd.kod else ddd.kod end) \n" +
		"  end) \n" +
		" end) \n" +
		"else \n" +
		" (case when d.modul in ('TXP','TXZ') and vts.idvazby is not null then d.cisdosle else (case when dd.kod is not null then dd.kod else (case when ddd.kod is not null then ddd.kod else (case when d.modul in ('TXP','TXZ') then d.cisDosle else null end) end) end) end) \n"+
		"end) as kodPuv";
	
	/**
	 * coalesce turns a null number into '', so a missing original number counts as length 0 and
	 * never exceeds the limit.
	 */
	public static final String KOD_OR_KOD_PUV_SQL_TOO_LONG_SK =
		" length(coalesce(" + KOD_SQL_SK + ", '')) > " + SK_KOD_MAX_LENGTH + " or " +
		"length(coalesce(" + KOD_PUV_SQL + ", '')) > " + SK_KOD_MAX_LENGTH;
	
	public static final String KOD_AND_KOD_PUV_SQL_CORRECT_LENGTH_SK =
		" length(coalesce(" + KOD_SQL_SK + ", '')) <= " + SK_KOD_MAX_LENGTH + " and " +
		"length(coalesce(" + KOD_PUV_SQL + ", '')) <= " + SK_KOD_MAX_LENGTH;
	
	/**
	 * Used for the internal-document branch. It measures KOD_SQL there, not the SK number variant.
	 */
	public static final String KOD_SQL_TOO_LONG_SK =
		" length(coalesce(" + KOD_SQL + ", '')) > " + SK_KOD_MAX_LENGTH;
	
	public static final String KOD_SQL_CORRECT_LENGTH_SK =
		" length(coalesce(" + KOD_SQL + ", '')) <= " + SK_KOD_MAX_LENGTH;
	
	/**
	 * Placeholder for the optional zero-rate rows. It sits inside CLENKONVYK_SQL and is filled
	 * last in createSqlSubselect, from a project parameter.
	 */
	private static final String POVOLIT_NULA_SAZBY_PRO_AUTO_RADKY_CLAUSE =
		":paramPovolitNulaSazbyProAutoRadky";
	
	/**
	 * Regular line filter: items with a nonzero rate on any line except 'CZ A.3.', or zero-rate
	 * items on the listed lines. Lines with kod '0.0.' are always excluded. For example, a
	 * zero-rate item on 'CZ A.4.A.5' passes only when the project parameter adds the clause.
	 */
	private static final String CLENKONVYK_SQL = 
		"((p.szbDph <> 0.0 and ckv.uuid != 'CZ A.3.') or "+
		"(p.szbDph = 0.0 and ckv.uuid in ('CZ A.1.', 'CZ A.3.', 'SK A.2.', 'SK A.2.SLUŽBY', 'SK C.1.SLUŽBY', 'SK C.1.', 'SK C.1.MJ')) " +
		POVOLIT_NULA_SAZBY_PRO_AUTO_RADKY_CLAUSE + " )" + 
		" and p.idClenKonVykDph is not null and ckv.kod <> '0.0.'";
	
	private static final String CLENKONVYK_NULL_SQL = 
		"p.idClenKonVykDph is null";
	
	/**
	 * Correlated subquery giving a document's total of base plus VAT. It leaves out cancelled
	 * items and typPolozky.odpocetZalohy items, and yields 0.0 when nothing matches.
	 * :castkyVCiziMene chooses between the foreign-currency columns (Men) and the home-currency
	 * ones. :polTab and :idDokl are filled by the two constants below.
	 */
	private static final String SUM_CELKEM_BEZ_NEUCETNI_ZALOHY =
		"(" +
		"select " +
		"(coalesce(" +
		"(select (case when :castkyVCiziMene then sum(p.sumZklMen + p.sumDphMen) else sum(p.sumZkl + p.sumDph) end)" + 
		" from :polTab p\n" +
		"where :idDokl and p.typpolozkyk != 'typPolozky.odpocetZalohy' and p.storno is false" +
		"), 0.0" +
		"))" +
		")";

	public KonVykDphBLImpl(WSSessionManager sm) {
		super(VO_CLAZZ, sm);
	}

	
	/**
	 * Rebuilds the cache mapping a supported state code to its currency symbol. A missing or blank
	 * symbol maps to "¢". On a read error the error is logged and the map keeps the entries added
	 * so far, possibly none.
	 */
	public void refreshStatMena(){
		statMena = new HashMap<String, String>();
		StatBLImpl statBL = (StatBLImpl)getVoBL(UctoFormConstants.CIS_STATY_ID);
		try {
			List<Stat> list = statBL.readTO(WSFilters.in("kod", KonVykDphHelper.STATY_SUPPORTED));
			for(Stat s:list){
				String symbol = s.getMena()!=null?s.getMena().getSymbol():null;
				statMena.put(s.getKod(), StringUtils.isNotBlank(symbol)?symbol:"¢");
			}
		} catch (WSDaoException e) {
			LOG.error(e.getMessage(), e);
		}
	}
	
	private static final String SUM_CELKEM_BEZ_NEUCETNI_ZALOHY_FAV =
		SUM_CELKEM_BEZ_NEUCETNI_ZALOHY
				.replace(":polTab", "dpolfak")
				.replace(":idDokl", "iddoklfak = d.iddoklfak");
	
	private static final String SUM_CELKEM_BEZ_NEUCETNI_ZALOHY_INT =
		SUM_CELKEM_BEZ_NEUCETNI_ZALOHY
				.replace(":polTab", "dpolint")
				.replace(":idDokl", "iddoklint = d.iddoklint");
	
	/**
	 * Literal uuids of the state row, chosen from the project's legislation code and the selected
	 * state code. They replace the quoted ':stat' in the SQL.
	 */
	private static final String UUID_CZ_SK = "CZ_SK";
	
	private static final String UUID_CZ_CZ = "CZ_CZ";
	
	private static final String UUID_SK_SK = "SK_SK";
	
	private static final String UUID_SK_CZ = "SK_CZ";
	
	/**
	 * Turns SQL into concrete SQL from the current fields. The SK branch, the separately dated
	 * union and the document-total subqueries are inserted first, so their own placeholders are
	 * filled by the later replacements. Order matters for prefixes: :kodInt before :kod, and
	 * :clenKodNekonzistenceOsUprava before :clenKodNekonzistence. Otherwise the shorter name would
	 * eat the start of the longer one.
	 */
	public String createSqlSubselect(){
		String sql = SQL;
		String kod = stat!=null?stat.getKod():null;
		if ("SK".equals(kod)) {
			sql = sql.replace(":osUpravaFak", OS_UPRAVA_FAK);
			sql = sql.replace(":osUpravaInt", OS_UPRAVA_INT);
			sql = sql.replace(":osUpravaUnion", OS_UPRAVA_UNION);
			sql = sql.replace(":sumCelkemBezNeucetniZalohyFav", "0.0");
			sql = sql.replace(":sumCelkemBezNeucetniZalohyInt", "0.0");
		} else {
			sql = sql.replace(":osUpravaFak", "");
			sql = sql.replace(":osUpravaInt", "");
			sql = sql.replace(":osUpravaUnion", "");
			sql = sql.replace(":sumCelkemBezNeucetniZalohyFav", SUM_CELKEM_BEZ_NEUCETNI_ZALOHY_FAV);
			sql = sql.replace(":sumCelkemBezNeucetniZalohyInt", SUM_CELKEM_BEZ_NEUCETNI_ZALOHY_INT);
		}
		sql = sql.replaceAll(":datumOd", WSFormatUtil.formatToShortSqlDate(intervalOdDo.getDatumOd()));
		sql = sql.replaceAll(":datumDo", WSFormatUtil.formatToShortSqlDate(intervalOdDo.getDatumDo()));
		// Replaced before :kod even though :puvKod does not start with :kod, so no replacement
		// here depends on the :kod step.
		sql = sql.replaceAll(":puvKod", KOD_PUV_SQL_WITH_ALIAS);
		sql = sql.replaceAll(":kodInt", KOD_SQL_WITH_ALIAS);
		if ("SK".equals(kod)) {
			// Both placeholders sit inside "(:clenKonVyk ...)". With showNuloveRadky false,
			// showing long numbers gives "( length(...) > 32 ...)", hiding them gives
			// "(CLENKONVYK_SQL AND length(...) <= 32 ...)". With showNuloveRadky true they give
			// "(p.idClenKonVykDph is null OR length...)" or just "(p.idClenKonVykDph is null )".
			if(showPrilisDlouheCisDosSk) {
				sql = sql.replaceAll(":prilisDlouhyKodAKodPuvSk", (showNuloveRadky ? "OR" : "") + KOD_OR_KOD_PUV_SQL_TOO_LONG_SK);
				sql = sql.replaceAll(":prilisDlouhyKodSk", (showNuloveRadky ? "OR" : "") + KOD_SQL_TOO_LONG_SK);
			} else {
				sql = sql.replaceAll(":prilisDlouhyKodAKodPuvSk", showNuloveRadky ? "" : "AND" + KOD_AND_KOD_PUV_SQL_CORRECT_LENGTH_SK);
				sql = sql.replaceAll(":prilisDlouhyKodSk", showNuloveRadky ? "" : "AND" + KOD_SQL_CORRECT_LENGTH_SK);
			}
			sql = sql.replaceAll(":kod", KOD_SQL_WITH_ALIAS_SK);
		} else {
			sql = sql.replaceAll(":kod", KOD_SQL_WITH_ALIAS);
			sql = sql.replaceAll(":prilisDlouhyKodAKodPuvSk", "");
			sql = sql.replaceAll(":prilisDlouhyKodSk", "");
		}
		if(showNuloveRadky){
			sql = sql.replaceAll(":clenKonVyk", CLENKONVYK_NULL_SQL);
		}else{
			// When the SK long-number check is shown, the line filter becomes empty, so the length
			// condition alone selects the rows.
			sql = sql.replaceAll(":clenKonVyk", ("SK".equals(kod) && showPrilisDlouheCisDosSk) ? "" : CLENKONVYK_SQL);
		}
		
		if(clenKodNekonzistence){
			sql = sql.replaceAll(":clenKodNekonzistenceOsUprava", "false");
			sql = sql.replaceAll(":clenKodNekonzistence", CLEN_NEKONZISTENCE);
		}else{
			sql = sql.replaceAll(":clenKodNekonzistenceOsUprava", "true");
			sql = sql.replaceAll(":clenKodNekonzistence", "true");
		}
		
		// Only CZ and SK legislation codes map to a state uuid. For example, CZ legislation with
		// state SK gives 'CZ_SK', and CZ legislation with no state gives 'CZ_CZ'.
		String legislativaKod = getUctoProject().getStatLegislativaKod();
		if ("CZ".equals(legislativaKod)) {
			if ("SK".equals(kod)) {
				sql = sql.replaceAll(":stat", UUID_CZ_SK);
			} else {
				sql = sql.replaceAll(":stat", UUID_CZ_CZ);
			}
		} else if ("SK".equals(legislativaKod)) {
			if ("CZ".equals(kod)) {
				sql = sql.replaceAll(":stat", UUID_SK_CZ);
			} else {
				sql = sql.replaceAll(":stat", UUID_SK_SK);
			}
		}

		// Amounts count as foreign currency when the selected state differs from the legislation.
		// Example: legislation CZ and state SK give true, so SUM_CELKEM sums sumZklMen +
		// sumDphMen.
		boolean castkyVCiziMene = !legislativaKod.equals(kod);
		sql = sql.replaceAll(":castkyVCiziMene", Boolean.toString(castkyVCiziMene));
		sql = sql.replaceAll(":sumSkB3", sumB3 + "");
		
		String nulaRadkyVAutoSql = "";
		// The parameter adds zero-rate rows for 'CZ A.4.A.5' and 'CZ B.2.B.3'. Otherwise the
		// placeholder is removed, which closes CLENKONVYK_SQL's parenthesis with no extra
		// condition.
		if (getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.POVOLIT_NULA_SAZBY_PRO_AUTO_RADKY_V_KONTROLNIM_HLASENI)) {
			nulaRadkyVAutoSql = "or (p.szbDph = 0.0 and ckv.uuid in ('CZ A.4.A.5', 'CZ B.2.B.3'))";
		}
		sql = sql.replaceAll(POVOLIT_NULA_SAZBY_PRO_AUTO_RADKY_CLAUSE, nulaRadkyVAutoSql);

		return sql;
	}
	
	/**
	 * Returns a clone of the parent's setting carrying the currency-aware titles, so the parent's
	 * WSLangSetting object is not modified.
	 */
	@Override
	public WSLangSetting getLanguageSettings(String propertyName){
		WSLangSetting ls = super.getLanguageSettings(propertyName);
		WSLangSetting copy = (WSLangSetting)ls.clone();
		WSLangSettingTitles titles = getSettingTitles();
		copy.setTitles(titles);
		return copy;
	}
	
	@Override
	public WSLangSettingTitles getSettingTitles(){
		WSLangSettingTitles titles = super.getSettingTitles();
		Stat statLegislativa = getStatLegislativa();
		if(statLegislativa!=null){
			if(statMena==null){
				refreshStatMena();
			}
			titles.setCurrencySymbolTitle(statMena.get(statLegislativa.getKod()));
		}
		return titles;
	}

	public void setObdobiMesic(Integer rok, Integer mesic){
		intervalOdDo.setObdobiMesic(rok, mesic);
	}
	
	public void setObdobiCtvrtleti(Integer rok, Integer ctvrtleti){
		intervalOdDo.setObdobiCtvrtleti(rok, ctvrtleti);
	}
	
	public void setObdobiMesicOdDo(Calendar datumOd, Calendar datumDo){
		intervalOdDo.setObdobiOdDo(datumOd, datumDo);
	}
	
	public int getRok(){
		return intervalOdDo.getRok();
	}
	
	public Integer getMesic(){
		return intervalOdDo.getMesic();
	}
	
	public Integer getCtvrtleti(){
		return intervalOdDo.getCtvrtleti();
	}
	
	public VykIntervalOdDo getIntervalOdDo() {
		return intervalOdDo;
	}	
	
	
	/**
	 * Takes the period as a clone() of the source interval, plus the source's state and info. The
	 * display flags and sumB3 keep this instance's values.
	 */
	@Override
	public void copyParamsFromOtherBL(WSViewBLImpl<KonVykDph> fromBL){
		super.copyParamsFromOtherBL(fromBL);
		if(fromBL instanceof KonVykDphBLImpl)
		{
			KonVykDphBLImpl konVykDphBL = (KonVykDphBLImpl) fromBL;
			intervalOdDo = konVykDphBL.getIntervalOdDo().clone();
			stat = konVykDphBL.getStatLegislativa();
			info = konVykDphBL.getInfo();
		}
	}
	
	/**
	 * Appends the chosen fulfilment date range (null bounds when no interval) and, if set, the
	 * selected state to the parent's filter description.
	 */
	@Override
	public String getActualFiltersString(WSBundle bundle){
		String result = super.getActualFiltersString(bundle);
		WSFilterLocalizator.ViewFilterLocalizator fl = WSFilterLocalizator.getViewFilterLocalizatorInstance(bundle);
		fl.addString(result);
		
		Calendar datumOd = null;
		Calendar datumDo = null;
		if(intervalOdDo!=null){
			datumOd = intervalOdDo.getDatumOd();
			datumDo = intervalOdDo.getDatumDo();
		}
		fl.addDatumOdDo(datumOd, datumDo, "vybraneDatumyUplPlneni");
		
		if(stat!=null){
			fl.addArray(new Stat[]{stat}, "podkladyDph.vybraneStatyDph");
		}

		return fl.getResult();
	}
	

	/**
	 * Sum of sumOdpocDph over rows on line 'SK B.3.', read through readSum with its third argument
	 * false. A DAO error is logged and the result is 0.
	 */
	public double sumDphCelkemSkB3() {
		double sum = 0;
		try {
			ClenKonVykDphBLImpl clenKonVykDphBLImpl = (ClenKonVykDphBLImpl) getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);
			ClenKonVykDph konVykDph = clenKonVykDphBLImpl.findFirstTO(WSFilters.eq("uuid", "SK B.3."));
			final boolean skB3NemaDoNicoPocitat = false;
			sum = readSum("sumOdpocDph", WSFilters.eq("clenKonVykDph", konVykDph), skB3NemaDoNicoPocitat);
		} catch (WSDaoException e) {
			LOG.error("sumDphCelkemSkB3 failed, exception ignored, returning 0.", e);
		}
		return sum;
	}
	
	@Override
	public WSReportAdapter<KonVykDph> createReportAdapter(){
		return new KonVykDphReportAdapterImpl(this);
	}

	public void setStatLegislativa(Stat stat) {
		this.stat = stat;
	}

	public Stat getStatLegislativa() {
		return stat;
	}

	public boolean isShowPrilisDlouheCisDosSk() {
		return showPrilisDlouheCisDosSk;
	}

	public void setShowPrilisDlouheCisDosSk(boolean showPrilisDlouheCislaDosleSk) {
		this.showPrilisDlouheCisDosSk = showPrilisDlouheCislaDosleSk;
	}


	public void setInfo(KonVykDphInfo info) {
		this.info = info;
	}

	public KonVykDphInfo getInfo() {
		return info;
	}


	public void setShowNuloveRadky(boolean showNuloveRadky) {
		this.showNuloveRadky = showNuloveRadky;
	}


	public boolean isShowNuloveRadky() {
		return showNuloveRadky;
	}

	public boolean isClenKodNekonzistence() {
		return clenKodNekonzistence;
	}


	public void setClenKodNekonzistence(boolean clenKodNekonzistence) {
		this.clenKodNekonzistence = clenKodNekonzistence;
	}


	public void setSumB3(double sumB3) {
		this.sumB3 = sumB3;
	}


	public double getSumB3() {
		return sumB3;
	}
	
	/**
	 * Name/flag pairs: vatId is active only when the project supports VAT ids, and idDokl is
	 * always active.
	 */
	@Override
	protected void initPropertiesActivityState() {
		super.initPropertiesActivityState();
		Object[] PROPERTIES_ACCESSIBILITY = {"vatId", getUctoProject().isVatIdSupported(), "idDokl", true};
		putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
	}
	
	/**
	 * Marks every loaded row read-only in the current Hibernate session, so the session does not
	 * dirty-check or flush these query-derived entities.
	 */
	@Override
	public List<KonVykDph> readAll() throws WSDaoException{
		List<KonVykDph> result = super.readAll();
		//nactene zaznamy nastavime v Hibernate jako ReadOnly
		Session session = getSessionManager().currentSession();
		for(KonVykDph konVykDph : result){
			session.setReadOnly(konVykDph, true);
		}
		return result;
	}

	/**
	 * When info asks for the B.3 sum, it is computed and stored, and parameters are rebuilt before
	 * the main read. Cached entities of the class are evicted first, so the read returns fresh
	 * rows. When info has a vyzvaOdp value, the result is an empty list and no query runs.
	 * Otherwise the rows go to KonVykDphHelper together with the state and showNuloveRadky.
	 */
	public List<KonVykDph> refreshData() throws WSDaoException {
		KonVykDphInfo info = getInfo();
		if(info!=null && info.isSumB3Applied()){
			double sum = sumDphCelkemSkB3();
			setSumB3(sum);
			rebuildParameters();
		}
		evictVoClazz();
		List<KonVykDph> zpracovane;
		if (info != null && info.getVyzvaOdp() != null) {
			zpracovane = Collections.emptyList();
		} else {
			List<KonVykDph> list = readAll();
			KonVykDphHelper helper = new KonVykDphHelper(this);
			zpracovane = helper.zpracujPolozky(list, getStatLegislativa(), isShowNuloveRadky());
		}
		return zpracovane;
	}
}
