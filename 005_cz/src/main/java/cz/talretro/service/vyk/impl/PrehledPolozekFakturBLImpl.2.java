package cz.talretro.service.vyk.impl;

import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.vyk.PrehledPolozekFaktur;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * Builds the SQL behind PrehledPolozekFaktur from the filter and option fields below. Those fields
 * are read at each createSqlSubselect call, and the call overwrites columns, so one instance
 * serves one query setup at a time.
 */
public class PrehledPolozekFakturBLImpl extends WSViewBLImpl<PrehledPolozekFaktur> {

	/**
	 * Filter items turned into the text that replaces :where.
	 */
	private final ArrayList<Object> filtersWhere = new ArrayList<Object>();

	/**
	 * Filter items turned into the text that replaces :having. That text is joined with "and" into
	 * the same outer WHERE, ahead of GROUP BY.
	 */
	private final ArrayList<Object> filtersHaving = new ArrayList<Object>();

	/**
	 * Filled during createSqlSubselect through addColumn; null until the first call.
	 */
	private ArrayList<String> columns;

	/**
	 * First grouping level. When null the query has no GROUP BY, and groupColumn1 is the constant
	 * 1.
	 */
	private GroupItem groupItem1 = null;

	/**
	 * Second grouping level. It enters GROUP BY only alongside groupItem1 and only when different
	 * from it.
	 */
	private GroupItem groupItem2 = null;

	/**
	 * When true, invoice items are not limited to catalogue items, and internal items count only
	 * for document types with nekatalPolDoAnalyzy. It also turns off the cenik filter.
	 */
	private boolean pocitatNekatalogove;

	/**
	 * When true, both sources are limited to documents with df.ucetni = true.
	 */
	private boolean vyloucitNeucetni;

	/**
	 * Defaults to true, the FAV and typPohybu.prijem side; false switches to FAP and
	 * typPohybu.vydej.
	 */
	private boolean bAnalyzaProdeje = true;

	/**
	 * Applied as pf.idcenik only when pocitatNekatalogove is false, and then it takes precedence
	 * over firma.
	 */
	private Cenik cenik;

	/**
	 * Applied as df.idfirmy on both union halves, unless a cenik in a catalogue-only branch
	 * overrides it.
	 */
	private Adresar firma;


	/**
	 * Starts empty, which gives no period columns in the inner selects and 13 zero pairs in the
	 * outer select.
	 */
	private Calendar[][] mesice = new Calendar[][] {};

	/**
	 * Builds the SQL subselect of the invoice item overview. The query text is chosen by the
	 * sales/purchase, non-catalogue and accounting flags and by the selected firm and price list;
	 * the grouping, properties and monthly columns are then filled in.
	 */
	public String createSqlSubselect() {
		// Both filter lists are turned into text before anything else. Each result is spliced
		// after "and" in the outer WHERE, so it has to be a complete boolean expression even when
		// its list is empty.
		String where = createWhereClause(filtersWhere);
		String having = createWhereClause(filtersHaving);
		// columns is rebuilt on each call, so a second call does not keep the group columns of the
		// first.
		columns = new ArrayList<String>();
		String groupBy = "";
		if (groupItem1 != null) {
			groupBy = "GROUP BY " + groupItem1.getColumnName();
			// The second grouping column is appended only when it differs from the first. With
			// groupItem1 null the clause stays empty, whatever groupItem2 holds.
			if (groupItem2 != null && !groupItem1.equals(groupItem2)) {
				groupBy += ", " + groupItem2.getColumnName();
			}
		}
		// The map holds alias-to-expression pairs for extra select columns. The group items add to
		// it below, and it is turned into text only after both have been processed.
		Map<String, String> mapaVlastnosti = createMapaVlastnosti();
		if (groupItem1 != null) {
			// The same item goes to addColumn twice: once with the map, and once with the columns
			// list. The second call is skipped for idPolDokl.
			addColumn(groupItem1, mapaVlastnosti, null);
			// A group on idPolDokl is kept out of columns, although it still goes through the map
			// pass above and into GROUP BY. idPolDokl is the per-item value built with BigID in
			// the inner selects, so grouping on it leaves one row per item.
			if (!"idPolDokl".equals(groupItem1.getColumnName())) {
				addColumn(groupItem1, null, columns);
			}
			doplnMapuVlastnosti(mapaVlastnosti, groupItem1);
		}
		// A groupItem2 equal to groupItem1 is skipped, so the same column is not registered twice.
		if (groupItem2 != null && !groupItem2.equals(groupItem1)) {
			addColumn(groupItem2, mapaVlastnosti, null);
			if (!"idPolDokl".equals(groupItem2.getColumnName())) {
				if (!"idPolDokl".equals(groupItem1.getColumnName())) {
					// The last argument follows what happened to groupItem1 above: 1 when
					// groupItem1 was added to columns, 0 when it was left out as idPolDokl. The
					// value therefore equals the number of group columns already placed there.
					addColumn(groupItem2, null, columns, 1);
				} else {
					addColumn(groupItem2, null, columns, 0);
				}
			}
			doplnMapuVlastnosti(mapaVlastnosti, groupItem2);
		}
		String properties = "";
		// The map's iteration order decides the order of these columns. A null value would be
		// written as the word null, since string concatenation does that.
		for (String alias : mapaVlastnosti.keySet()) {
			String value = mapaVlastnosti.get(alias);
			properties += ", " + value + " as " + alias;
			// Only pass-through entries, whose alias equals the selected expression, are added to
			// GROUP BY. They are plain columns selected beside aggregates, and a grouped select
			// has to list them. Entries with a computed value stay out. The groupItem1 check
			// matters because without a grouping item groupBy is empty, and a leading ", column"
			// would not be valid SQL.
			if (groupItem1 != null && alias.equals(value)) {
				groupBy += ", " + value;
			}
		}

		// groupColumn1 is always selected. Without a grouping item it is the constant 1, so every
		// row carries the same group value.
		if (groupItem1 != null) {
			properties += ", " + groupItem1.getColumnName() + " as groupColumn1";
		} else {
			properties += ", 1 as groupColumn1";
		}
		// groupColumn2 takes groupItem2's column even when it equals groupItem1, in which case
		// both group columns carry the same value.
		if (groupItem2 != null) {
			properties += ", " + groupItem2.getColumnName() + " as groupColumn2";
		} else {
			properties += ", 1 as groupColumn2";
		}
		// One of eight base queries is chosen by bAnalyzaProdeje, pocitatNekatalogove and
		// vyloucitNeucetni. Inside a branch, a set firma replaces it with a copy filtered by firm.
		// In the catalogue-only branches, a set cenik replaces that again with a copy filtered by
		// price list. The copies differ only in their WHERE conditions. A column added to one
		// select list must be added to all of them, or the result shape will vary with the flags.
		String SQL = null;
		// When true, takes FAV invoice items and POK internal items with typPohybu.prijem. When
		// false, the else branch takes FAP invoice items and POK items with typPohybu.vydej.
		if (bAnalyzaProdeje){
			// With pocitatNekatalogove, the invoice half has no typPolozky restriction. The
			// internal half joins dtypdokl and keeps only items whose document type has
			// nekatalPolDoAnalyzy set. cenik is never applied in this branch.
			if (pocitatNekatalogove) {
				// vyloucitNeucetni adds df.ucetni = true to both union halves. Documents without
				// that flag are left out entirely, including from the monthly columns.
				if (vyloucitNeucetni) {
					// Sale side, non-catalogue items counted, accounting documents only. The outer
					// select aggregates a UNION of invoice items (dpolfak joined to ddoklfak) and
					// internal document items (dpolint joined to ddoklint). Both halves must list
					// the same columns in the same order. Both must also alias the item table as
					// pf and the document as df, because the :pfcenaMj expression and the monthly
					// :mesicniPol fragment inserted later refer to those names. The second BigID
					// argument differs per source and column: 1 and 2 for dpolfak, 3 and 4 for
					// dpolint. A further source would need its own pair. :mesicniSum follows
					// sumObchodniRozpeti with no separator, and :mesicniPol sits just before
					// "from" in each half, so both fragments have to begin with a comma. The outer
					// WHERE drops rows whose storno or stornoPol is not 'false' from both sources
					// at once. It then appends the :where and :having texts with "and", ahead of
					// :groupby.
					SQL = "( select max(idPrehledu) as idPrehledu"
							+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
							+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
							+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
							+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
							+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
							+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
							+ properties
							+ " from (" +
							"(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
							+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
							+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
							+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
							+ ", pf.idStred, pf.idZakazky"
							+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
							+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
							+ " where  pf.modul like 'FAV' and df.ucetni = true "
							+ ")"
							+ " union"
							+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
							+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
							+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
							+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
							+ ", pf.idStred, pf.idZakazky"
							+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
							+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy left join dtypdokl tdi on df.idtypdokl = tdi.idtypdokl"
							+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.prijem' and tdi.nekatalPolDoAnalyzy  and df.ucetni = true "
							+ "))"
							+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
					// A set firma replaces the query above with a copy that adds df.idfirmy =
					// :idFirmy to both halves. Documents with no firm then drop out, since a null
					// idfirmy matches no id.
					if (firma != null){
						SQL = "( select max(idPrehledu) as idPrehledu"
								+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
								+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
								+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
								+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
								+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
								+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
								+ properties
								+ " from (" +
								"(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
								+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
								+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
								+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
								+ ", pf.idStred, pf.idZakazky"
								+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
								+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
								+ " where  pf.modul like 'FAV' and df.ucetni = true  and df.idfirmy = :idFirmy "
								+ ")"
								+ " union"
								+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
								+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
								+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
								+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
								+ ", pf.idStred, pf.idZakazky"
								+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
								+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy left join dtypdokl tdi on df.idtypdokl = tdi.idtypdokl"
								+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.prijem' and tdi.nekatalPolDoAnalyzy  and df.ucetni = true  and df.idfirmy = :idFirmy "
								+ "))"
								+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
					}
				} else {
					// Same as the accounting-only query above but without df.ucetni = true, so all
					// documents count. For non-accounting ones, the monthly columns use datVyst.
					SQL = "( select max(idPrehledu) as idPrehledu"
							+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
							+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
							+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
							+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
							+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
							+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
							+ properties
							+ " from ("
							+ "(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
							+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
							+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
							+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
							+ ", pf.idStred, pf.idZakazky"
							+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
							+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
							+ " where  pf.modul like 'FAV'"
							+ ")"
							+ " union"
							+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
							+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
							+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
							+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
							+ ", pf.idStred, pf.idZakazky"
							+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
							+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy left join dtypdokl tdi on df.idtypdokl = tdi.idtypdokl"
							+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.prijem' and tdi.nekatalPolDoAnalyzy ))"
							+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
					// Firm filter on both halves, with no accounting restriction.
					if (firma != null){
						SQL = "( select max(idPrehledu) as idPrehledu"
								+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
								+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
								+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
								+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
								+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
								+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
								+ properties
								+ " from ("
								+ "(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
								+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
								+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
								+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
								+ ", pf.idStred, pf.idZakazky"
								+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
								+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
								+ " where  pf.modul like 'FAV' and df.idfirmy = :idFirmy "
								+ ")"
								+ " union"
								+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
								+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
								+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
								+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
								+ ", pf.idStred, pf.idZakazky"
								+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
								+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy left join dtypdokl tdi on df.idtypdokl = tdi.idtypdokl"
								+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.prijem' and tdi.nekatalPolDoAnalyzy  and df.idfirmy = :idFirmy "
								+ "))"
								+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
					}
				}
			}
			else if (vyloucitNeucetni)
				{
					// Catalogue only: both halves require typPolozkyK like 'typPolozky.katalog',
					// and no dtypdokl join is made, so nekatalPolDoAnalyzy plays no part.
					// df.ucetni = true applies to both halves.
					SQL = "( select max(idPrehledu) as idPrehledu"
							+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
							+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
							+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
							+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
							+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
							+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
							+ properties
							+ " from (" +
							"(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
							+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
							+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
							+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
							+ ", pf.idStred, pf.idZakazky"
							+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
							+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
							+ " where  pf.modul like 'FAV' and typPolozkyK like 'typPolozky.katalog' and df.ucetni = true "
							+ ")"
							+ " union"
							+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
							+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
							+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
							+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
							+ ", pf.idStred, pf.idZakazky"
							+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
							+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
							+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.prijem' and typPolozkyK like 'typPolozky.katalog' and df.ucetni = true "
							+ "))"
							+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
					// Adds the firm condition to both halves of the catalogue, accounting-only
					// query. A cenik set as well overrides this copy below.
					if (firma != null){
						SQL = "( select max(idPrehledu) as idPrehledu"
								+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
								+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
								+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
								+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
								+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
								+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
								+ properties
								+ " from (" +
								"(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
								+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
								+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
								+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
								+ ", pf.idStred, pf.idZakazky"
								+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
								+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
								+ " where  pf.modul like 'FAV' and typPolozkyK like 'typPolozky.katalog' and df.ucetni = true  and df.idfirmy = :idFirmy "
								+ ")"
								+ " union"
								+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
								+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
								+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
								+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
								+ ", pf.idStred, pf.idZakazky"
								+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
								+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
								+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.prijem' and typPolozkyK like 'typPolozky.katalog' and df.ucetni = true  and df.idfirmy = :idFirmy "
								+ "))"
								+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
					}
					// This check runs after the firma check, so when both firma and cenik are set
					// this assignment replaces the firm query. The result filters on pf.idcenik =
					// :idCenik alone and drops the firm condition. :idFirmy is still replaced
					// later, in a string that no longer contains it. The same override order holds
					// in every catalogue-only branch: 372, 590 and 682.
					if (cenik != null) {
						SQL = "( select max(idPrehledu) as idPrehledu"
								+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
								+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
								+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
								+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
								+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
								+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
								+ properties
								+ " from ("
								+ "(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
								+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
								+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
								+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
								+ ", pf.idStred, pf.idZakazky"
								+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
								+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
								+ " where  pf.modul like 'FAV' and typPolozkyK like 'typPolozky.katalog' and df.ucetni = true  and pf.idcenik = :idCenik "
								+ ")"
								+ " union"
								+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
								+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
								+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
								+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
								+ ", pf.idStred, pf.idZakazky"
								+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
								+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
								+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.prijem' and typPolozkyK like 'typPolozky.katalog' and df.ucetni = true  and pf.idcenik = :idCenik "
								+ "))"
								+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
					}
				} else {
					// Catalogue only, all documents regardless of df.ucetni.
					SQL = "( select max(idPrehledu) as idPrehledu"
							+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
							+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
							+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
							+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
							+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
							+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
							+ properties
							+ " from ("
							+ "(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
							+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
							+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
							+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
							+ ", pf.idStred, pf.idZakazky"
							+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
							+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
							+ " where  pf.modul like 'FAV' and typPolozkyK like 'typPolozky.katalog'"
							+ ")"
							+ " union"
							+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
							+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
							+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
							+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
							+ ", pf.idStred, pf.idZakazky"
							+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
							+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
							+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.prijem' and typPolozkyK like 'typPolozky.katalog'))"
							+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
					// Firm filter for the catalogue query without accounting restriction;
					// overridden below when cenik is also set.
					if (firma != null){
						SQL = "( select max(idPrehledu) as idPrehledu"
								+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
								+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
								+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
								+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
								+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
								+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
								+ properties
								+ " from ("
								+ "(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
								+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
								+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
								+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
								+ ", pf.idStred, pf.idZakazky"
								+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
								+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
								+ " where  pf.modul like 'FAV' and typPolozkyK like 'typPolozky.katalog' and df.idfirmy = :idFirmy "
								+ ")"
								+ " union"
								+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
								+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
								+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
								+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
								+ ", pf.idStred, pf.idZakazky"
								+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
								+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
								+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.prijem' and typPolozkyK like 'typPolozky.katalog' and df.idfirmy = :idFirmy "
								+ "))"
								+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
					}
					// Price-list filter on pf.idcenik in both halves. Assigned after the firm
					// copy, so it wins when both are set, and the firm condition is not kept.
					if (cenik != null) {
						SQL = "( select max(idPrehledu) as idPrehledu"
								+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
								+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
								+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
								+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
								+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
								+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
								+ properties
								+ " from ("
								+ "(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
								+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
								+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
								+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
								+ ", pf.idStred, pf.idZakazky"
								+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
								+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
								+ " where  pf.modul like 'FAV' and typPolozkyK like 'typPolozky.katalog' and pf.idcenik = :idCenik "
								+ ")"
								+ " union"
								+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
								+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
								+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
								+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
								+ ", pf.idStred, pf.idZakazky"
								+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
								+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
								+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.prijem' and typPolozkyK like 'typPolozky.katalog' and pf.idcenik = :idCenik "
								+ "))"
								+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
					}
				}
				}
		else
			{				if (pocitatNekatalogove) {
						// Purchase side counting non-catalogue items. The structure is the same as
						// on the sale side, with FAP invoice items and POK items of
						// typPohybu.vydej. cenik is not applied here either.
						if (vyloucitNeucetni) {
							// Purchase side, non-catalogue items counted, accounting documents
							// only. The internal half needs the dtypdokl join for
							// nekatalPolDoAnalyzy.
							SQL = "( select max(idPrehledu) as idPrehledu"
									+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
									+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
									+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
									+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
									+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
									+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
									+ properties
									+ " from (" +
											"(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
									+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
									+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
									+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
									+ ", pf.idStred, pf.idZakazky"
									+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
									+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
									+ " where  pf.modul like 'FAP' and df.ucetni = true "
									+ ")"
									+ " union"
									+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
									+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
									+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
									+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
									+ ", pf.idStred, pf.idZakazky"
									+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
									+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy left join dtypdokl tdi on df.idtypdokl = tdi.idtypdokl"
									+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.vydej' and tdi.nekatalPolDoAnalyzy  and df.ucetni = true "
									+ "))"
									+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
							// Firm filter on both halves of the purchase, non-catalogue,
							// accounting-only query.
							if (firma != null){
								SQL = "( select max(idPrehledu) as idPrehledu"
										+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
										+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
										+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
										+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
										+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
										+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
										+ properties
										+ " from (" +
												"(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
										+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
										+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
										+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
										+ ", pf.idStred, pf.idZakazky"
										+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
										+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
										+ " where  pf.modul like 'FAP' and df.ucetni = true  and df.idfirmy = :idFirmy "
										+ ")"
										+ " union"
										+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
										+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
										+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
										+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
										+ ", pf.idStred, pf.idZakazky"
										+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
										+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy left join dtypdokl tdi on df.idtypdokl = tdi.idtypdokl"
										+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.vydej' and tdi.nekatalPolDoAnalyzy  and df.ucetni = true  and df.idfirmy = :idFirmy "
										+ "))"
										+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
							}
						} else {
							// Purchase side, non-catalogue items, all documents regardless of
							// df.ucetni.
							SQL = "( select max(idPrehledu) as idPrehledu"
									+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
									+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
									+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
									+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
									+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
									+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
									+ properties
									+ " from ("
									+ "(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
									+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
									+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
									+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
									+ ", pf.idStred, pf.idZakazky"
									+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
									+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
									+ " where  pf.modul like 'FAP'"
									+ ")"
									+ " union"
									+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
									+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
									+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
									+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
									+ ", pf.idStred, pf.idZakazky"
									+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
									+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy left join dtypdokl tdi on df.idtypdokl = tdi.idtypdokl"
									+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.vydej' and tdi.nekatalPolDoAnalyzy ))"
									+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
							// Firm filter on both halves, no accounting restriction.
							if (firma != null){
								SQL = "( select max(idPrehledu) as idPrehledu"
										+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
										+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
										+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
										+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
										+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
										+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
										+ properties
										+ " from ("
										+ "(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
										+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
										+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
										+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
										+ ", pf.idStred, pf.idZakazky"
										+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
										+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
										+ " where  pf.modul like 'FAP' and df.idfirmy = :idFirmy "
										+ ")"
										+ " union"
										+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
										+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
										+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
										+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
										+ ", pf.idStred, pf.idZakazky"
										+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
										+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy left join dtypdokl tdi on df.idtypdokl = tdi.idtypdokl"
										+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.vydej' and tdi.nekatalPolDoAnalyzy  and df.idfirmy = :idFirmy "
										+ "))"
										+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
							}
						}
					} else if (vyloucitNeucetni) {
						// Purchase side, catalogue items only, accounting documents only; no
						// dtypdokl join.
						SQL = "( select max(idPrehledu) as idPrehledu"
								+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
								+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
								+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
								+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
								+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
								+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
								+ properties
								+ " from (" +
										"(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
										+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
										+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
										+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
										+ ", pf.idStred, pf.idZakazky"
										+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
										+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
										+ " where  pf.modul like 'FAP' and typPolozkyK like 'typPolozky.katalog' and df.ucetni = true "
										+ ")"
										+ " union"
										+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
										+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
										+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
										+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
										+ ", pf.idStred, pf.idZakazky"
										+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
										+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
										+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.vydej' and typPolozkyK like 'typPolozky.katalog' and df.ucetni = true "
										+ "))"
										+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
						// Firm filter for the purchase catalogue accounting query; replaced below
						// when cenik is also set.
						if (firma != null){
							SQL = "( select max(idPrehledu) as idPrehledu"
									+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
									+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
									+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
									+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
									+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
									+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
									+ properties
									+ " from (" +
											"(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
									+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
									+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
									+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
									+ ", pf.idStred, pf.idZakazky"
									+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
									+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
									+ " where  pf.modul like 'FAP' and typPolozkyK like 'typPolozky.katalog' and df.ucetni = true  and df.idfirmy = :idFirmy "
									+ ")"
									+ " union"
									+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
									+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
									+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
									+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
									+ ", pf.idStred, pf.idZakazky"
									+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
									+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
									+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.vydej' and typPolozkyK like 'typPolozky.katalog' and df.ucetni = true  and df.idfirmy = :idFirmy "
									+ "))"
									+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
						}
                        // Price-list filter; it is assigned after the firm copy, so the firm
                        // condition is not kept when both are set.
                        if (cenik != null) {
                            SQL = "( select max(idPrehledu) as idPrehledu"
                                    + ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
                                    + ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
                                    + ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
                                    + ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
                                    + ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
                                    + ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
                                    + properties
                                    + " from ("
                                    + "(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
                                    + ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
                                    + ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
                                    + ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
                                    + ", pf.idStred, pf.idZakazky"
                                    + ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
                                    + ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
                                    + " where  pf.modul like 'FAP' and typPolozkyK like 'typPolozky.katalog' and df.ucetni = true  and pf.idcenik = :idCenik "
                                    + ")"
                                    + " union"
                                    + " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
                                    + ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
                                    + ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
                                    + ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
                                    + ", pf.idStred, pf.idZakazky"
                                    + ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
                                    + ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
                                    + " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.vydej' and typPolozkyK like 'typPolozky.katalog' and df.ucetni = true  and pf.idcenik = :idCenik "
                                    + "))"
                                    + " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
                        }
					} else {
						// Purchase side, catalogue items only, all documents regardless of
						// df.ucetni.
						SQL = "( select max(idPrehledu) as idPrehledu"
								+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
								+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
								+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
								+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
								+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
								+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
								+ properties
								+ " from (" +
										"(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
										+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
										+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
										+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
										+ ", pf.idStred, pf.idZakazky"
										+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
										+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
										+ " where  pf.modul like 'FAP' and typPolozkyK like 'typPolozky.katalog'"
										+ ")"
										+ " union"
										+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
										+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
										+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
										+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
										+ ", pf.idStred, pf.idZakazky"
										+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
										+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
										+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.vydej' and typPolozkyK like 'typPolozky.katalog'"
										+ "))"
										+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
						// Firm filter for the purchase catalogue query; replaced below when cenik
						// is also set.
						if (firma != null){
							SQL = "( select max(idPrehledu) as idPrehledu"
									+ ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
									+ ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
									+ ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
									+ ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
									+ ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
									+ ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
									+ properties
									+ " from (" +
											"(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
									+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
									+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
									+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
									+ ", pf.idStred, pf.idZakazky"
									+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
									+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
									+ " where  pf.modul like 'FAP' and typPolozkyK like 'typPolozky.katalog' and df.idfirmy = :idFirmy "
									+ ")"
									+ " union"
									+ " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
									+ ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
									+ ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
									+ ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
									+ ", pf.idStred, pf.idZakazky"
									+ ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
									+ ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
									+ " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.vydej' and typPolozkyK like 'typPolozky.katalog' and df.idfirmy = :idFirmy "
									+ "))"
									+ " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
						}
                        // Price-list filter; as on the sale side, it overrides the firm copy when
                        // both are set.
                        if (cenik != null) {
                            SQL = "( select max(idPrehledu) as idPrehledu"
                                    + ", sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou"
                                    + ", sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc"
                                    + ", (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc"
                                    + ",sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej"
                                    + ", (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku"
                                    + ", sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum"
                                    + properties
                                    + " from ("
                                    + "(select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
                                    + ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
                                    + ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
                                    + ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
                                    + ", pf.idStred, pf.idZakazky"
                                    + ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
                                    + ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
                                    + " where  pf.modul like 'FAP' and typPolozkyK like 'typPolozky.katalog' and pf.idcenik = :idCenik "
                                    + ")"
                                    + " union"
                                    + " (select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej"
                                    + ", pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl"
                                    + ", (CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz"
                                    + ", (select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, (select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce"
                                    + ", pf.idStred, pf.idZakazky"
                                    + ", df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi"
                                    + ", pf.datVyst, pf.datUcto, pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, (select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen :mesicniPol from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt left join ccenik c on pf.idCenik = c.idCenik left join aadresar as adr on df.idfirmy = adr.idfirmy"
                                    + " where  pf.modul like 'POK' and df.typPohybuK like 'typPohybu.vydej' and typPolozkyK like 'typPolozky.katalog' and pf.idcenik = :idCenik "
                                    + "))"
                                    + " as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";
                        }
					}
			}
		// Every branch above assigns SQL, so it is not null here. The filter texts are inserted
		// first. The later passes for :idCenik, :idFirmy and :pfcenaMj run over the whole string,
		// so those tokens are replaced inside filter text as well. The monthly fragments are
		// inserted last, after all those passes. That is why the loop below resolves :pocatek,
		// :konec and :poradi itself and reads pf.mnozmj and pf.sumzkl directly.
		String aSQL = SQL.replace(":where", where);
		aSQL = aSQL.replace(":having", having);

		// :groupby follows the :having text and precedes the closing parenthesis. An empty groupBy
		// leaves an aggregate without grouping, which yields a single row.
		aSQL = aSQL.replace(":groupby", groupBy);
		if (cenik != null) {
			// Without a cenik this pass is skipped. In the non-catalogue branches the :idCenik
			// token never occurs, so a set cenik has no effect there. replaceAll treats its first
			// argument as a regular expression; the token and the numeric id contain nothing it
			// treats specially.
			aSQL = aSQL.replaceAll(":idCenik", ""+cenik.getId());
		}
		// The id is written into the text as a number rather than bound as a parameter. The token
		// appears only in the firm copies, and in the catalogue-only branches it is absent again
		// once cenik has overridden the firm copy.
		if (firma != null)
			aSQL = aSQL.replaceAll(":idFirmy", ""+firma.getId());
		// :pfcenaMj becomes the unit price without tax. cenaMj is taken as it is when typcenydphk
		// is 'typCeny.bezDph'; otherwise it is divided by (1 + szbDph / 100). Example: cenaMj 121
		// with szbDph 21 gives 121 / 1.21 = 100. The expression uses the pf alias, so it is valid
		// in both union halves. It runs before the monthly fragments are inserted, which therefore
		// must not contain :pfcenaMj. The replacement text holds no '$' or '\', which replaceAll
		// would otherwise interpret.
		aSQL = aSQL.replaceAll(":pfcenaMj", "(case when pf.typcenydphk = 'typCeny.bezDph' then pf.cenaMj else (pf.cenaMj / (1 + (pf.szbDph / 100))) end)");

		// mesicePol goes into each inner select and mesiceSum into the outer one: inner column
		// mnozmjN is summed outside as summnozmjN.
		StringBuilder mesicePol = new StringBuilder();
		StringBuilder mesiceSum = new StringBuilder();
		// Each mesice element is a pair. Index 0 is the lower and index 1 the upper bound of an
		// inclusive BETWEEN, so both entries have to be present. Periods are numbered from 1 in
		// array order.
		for (int i = 0; i < this.mesice.length; i++) {
			Calendar[] mesic = this.mesice[i];
			// A row counts toward period N only when its date lies within the inclusive BETWEEN
			// bounds. The date is datucto for documents with df.ucetni set and datVyst otherwise.
			// Outside the period the column is 0, so summing it in the outer select yields that
			// period's share only. Example: with two periods every inner row gets mnozmj1,
			// sumzkl1, mnozmj2 and sumzkl2. :poradi is replaced before the dates, and the fragment
			// opens with a comma because it follows idSkupCen directly.
			String pol = ",(case when (case when df.ucetni then df.datucto else df.datVyst end) between ':pocatek' and ':konec' then pf.mnozmj else 0 end) as mnozmj:poradi, (case when (case when df.ucetni then df.datucto else df.datVyst end) between ':pocatek' and ':konec' then pf.sumzkl else 0 end) as sumzkl:poradi ".replace(":poradi", ""+(i + 1));
			// The bounds become date literals; the quotes around :pocatek and :konec are already
			// part of the fragment.
			pol = pol.replace(":pocatek", WSFormatUtil.formatToShortSqlDate(mesic[0]));
			pol = pol.replace(":konec", WSFormatUtil.formatToShortSqlDate(mesic[1]));
			mesicePol.append(pol);
			mesiceSum.append(", sum(mnozmj:poradi) as summnozmj:poradi, sum(sumzkl:poradi) as sumsumzkl:poradi".replace(":poradi", ""+(i + 1)));
		}
		// Pads the outer select with zero columns up to number 13, so the result always has
		// summnozmj1..summnozmj13 and sumsumzkl1..sumsumzkl13 whatever mesice holds. Example: 3
		// periods give real sums 1 to 3 and constant zeros 4 to 13. No periods give 13 zero pairs.
		// With 13 or more periods there is no padding, and each period keeps its own pair.
		for (int i = this.mesice.length; i <= 12; i++) {
			mesiceSum.append(", 0 as summnozmj:poradi, 0 as sumsumzkl:poradi".replace(":poradi", ""+(i + 1)));
		}

		// :mesicniPol occurs once in each union half, so both receive the same period columns.
		// With an empty mesice nothing is inserted.
		aSQL = aSQL.replace(":mesicniPol", mesicePol.toString());
		// The outer period sums are inserted last; the text always starts with a comma, because
		// every appended piece does.
		aSQL = aSQL.replace(":mesicniSum", mesiceSum);
		// The result is one select wrapped in parentheses, with all placeholders resolved.
		return aSQL;
	}
}
