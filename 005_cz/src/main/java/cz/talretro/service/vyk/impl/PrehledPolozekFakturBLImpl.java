/*
 * Builds an SQL subselect that sums mnozMj, sumZkl and several price-based amounts of items from
 * dpolfak (modul FAV or FAP), united with items from dpolint (modul POK), grouped by up to two
 * chosen columns. Callers first set state on the instance: grouping items, filters, the flags
 * pocitatNekatalogove, vyloucitNeucetni and bAnalyzaProdeje, an optional cenik or firma, and an
 * optional monthly breakdown. createSqlSubselect then reads all of that state, picks one query
 * text, fills its placeholders and rebuilds the columns list. getColumnHeader and getColumn read
 * that list back for the report. getGroupItems and getCilItems supply the choices, held in
 * GroupItem and CilItem, for the two grouping selectors and the target selector.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.vyk.PrehledPolozekFaktur;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;
import cz.talretro.util.WSFormatUtil;
import java.util.Map;
import cz.talretro.config.WSBundle;
import cz.talretro.service.UnsupportedListValueException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import java.util.HashMap;
import java.util.List;

/**
 * All query state lives in instance fields, and copyParamsFromOtherBL carries a whole setup from
 * one instance to another. Order of calls matters in two places. setFiltrDatumUcto must run before
 * setActivateMesicniSumace(true) if the months are to follow the accounting range.
 * createSqlSubselect must run before getColumn or getColumnHeader, because only it fills the
 * columns list that they read.
 */
public class PrehledPolozekFakturBLImpl
        extends WSViewBLImpl<PrehledPolozekFaktur> {

    /**
     * Public name of the per-item key column. createSqlSubselect and the grouping helpers compare
     * against the same literal "idPolDokl". Grouping by it yields one result row per distinct item
     * id, and the column itself is kept out of the report column list.
     */
    public static final String ID_POL_DOKL = "idPolDokl";

    private static final String ID_CENIK = "idCenik";
    private static final String ID_SKLADU = "idSkladu";
    private static final String ID_SKUP_ZBOZ = "idSkupZboz";
    private static final String ID_VYROBCE = "idVyrobce";
    private static final String ID_STRED = "idStred";
    private static final String ID_ZAKAZKY = "idZakazky";
    private static final String ID_FIRMY = "idFirmy";
    private static final String ID_SKUP_FIR = "idSkupFir";
    private static final String ID_SKUP_CEN = "idSkupCen";
    private static final String ID_MIST_URC = "idMistUrc";
    private static final String ID_MJ = "idMj";
    private static final String ID_ZODP_OSOBA = "idZodpOsoba";
    private static final String ID_ZODP_OSOBA_ADR = "idZodpOsobaAdresar";

    /**
     * Row value-object class handed to the WSViewBLImpl constructor, which ties this view to
     * PrehledPolozekFaktur rows.
     */
    private static final Class VO_CLAZZ = PrehledPolozekFaktur.class;

    private static final String SQL_BEGIN = "( select max(idPrehledu) as idPrehledu, sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou, sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc, (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc,sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej, (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku, sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum";
    private static final String SQL_MIDDLE = " from (";

    /** WHERE podminka pro typPolozky.katalog */
    private static final String SQL_TYP_POLOZKY = " and typPolozkyK like 'typPolozky.katalog'";

    private static final String SQL_CENA_MJ = "(case when pf.typcenydphk = 'typCeny.bezDph' then pf.cenaMj else (pf.cenaMj / (1 + (pf.szbDph / 100))) end)";

    private static final String SQL_POLOZKY_SCHODNE =
            "pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej, pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl, " +
                    "(CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz, " +
                    "(select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, " +
                    "(select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce, " +
                    "pf.idStred, pf.idZakazky, df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as " +
                    "nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi, pf.datVyst, pf.datUcto, " +
                    "pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, " +
                    "(select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen" +
                    " :mesicniPol ";

    /** WHERE podminka pro modul FAV */
    private static final String SQL_FILTER_FAV =
            " pf.modul like 'FAV'";

    /** WHERE podminka pro modul FAP */
    private static final String SQL_FILTER_FAP =
            " pf.modul like 'FAP'";

    private static final String SQL_POLOZKY_FAV =
            "select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, " +
                    SQL_POLOZKY_SCHODNE +
                    "from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak " +
                    "left join ccenik c on pf.idCenik = c.idCenik " +
                    "left join aadresar as adr on df.idfirmy = adr.idfirmy " +
                    "where ";

    private static final String SQL_FILTER_POK_PRIJEM =
            " pf.modul like 'POK' and df.typPohybuK like 'typPohybu.prijem'";

    private static final String SQL_FILTER_POK_VYDEJ =
            " pf.modul like 'POK' and df.typPohybuK like 'typPohybu.vydej'";

    private static final String SQL_POLOZKY_POK =
            "select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, " +
                    SQL_POLOZKY_SCHODNE +
                    "from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt " +
                    "left join ccenik c on pf.idCenik = c.idCenik " +
                    "left join aadresar as adr on df.idfirmy = adr.idfirmy ";

    private static final String SQL_POK_JOIN_TD = "left join dtypdokl tdi on df.idtypdokl = tdi.idtypdokl ";
    private static final String SQL_POK_ZAHRNOUT_NEKATALOGOVE =
            " and tdi.nekatalPolDoAnalyzy ";


    private static final String SQL_UCETNI = " and df.ucetni = true ";

    private static final String SQL_FIRMA = " and df.idfirmy = :idFirmy ";

    private static final String SQL_CENIK = " and pf.idcenik = :idCenik ";
    

    private static final String SQL_END =
            ") as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";

    /* Sloupce mnozstvi a zakladu za jednotlive mesice */
    private static final String SQL_MESIC_POL =
            ",(case when (case when df.ucetni then df.datucto else df.datVyst end) between ':pocatek' and ':konec' then pf.mnozmj else 0 end) as mnozmj:poradi, " +
            "(case when (case when df.ucetni then df.datucto else df.datVyst end) between ':pocatek' and ':konec' then pf.sumzkl else 0 end) as sumzkl:poradi ";
    private static final String SQL_MESIC_SUM =
            ", sum(mnozmj:poradi) as summnozmj:poradi, sum(sumzkl:poradi) as sumsumzkl:poradi";

    private static final String SQL_MESIC_SUM_EMPTY =
            ", 0 as summnozmj:poradi, 0 as sumsumzkl:poradi";

    /**
     * Filter conditions collected by the setFiltr* methods and turned into text by the inherited
     * createWhereClause at query time. The field is final, so copyParamsFromOtherBL and
     * clearParameters empty and refill this same list object instead of replacing it.
     */
    private final ArrayList<Object> filtersWhere = new ArrayList<Object>();
    
    /**
     * Second filter list. Its text replaces the :having marker, which sits inside the same outer
     * WHERE clause as :where and comes before :groupby. Its conditions therefore act on single
     * item rows before grouping, not on group totals.
     */
    private final ArrayList<Object> filtersHaving = new ArrayList<Object>();
    
    /**
     * Ordered report column names, rebuilt from scratch by each createSqlSubselect call. It stays
     * null until the first such call, so getColumn returns null for every index before then. After
     * copyParamsFromOtherBL, both instances refer to the same list object until one of them
     * rebuilds it.
     */
    private ArrayList<String> columns;

    /**
     * First grouping choice. Null means no GROUP BY at all, so the aggregates collapse all
     * matching items into one row. setGroupItem1 turns an item whose column name is null into
     * null.
     */
    private GroupItem groupItem1 = null;

    /**
     * Second grouping choice. It is left out of GROUP BY when groupItem1 is null, and skipped when
     * it equals groupItem1 (same column name). When it is set and the caller passes sumovana true,
     * getColumn and getColumnHeader skip list position 0.
     */
    private GroupItem groupItem2 = null;

    /**
     * Bounds of the datVyst filter. They are kept only for getActualFiltersString and for copying;
     * the filtering itself goes through filtersWhere.
     */
    private Calendar datumVystaveniOd;

    private Calendar datumVystaveniDo;

    /**
     * Bounds of the datUcto filter. Besides the filter text, setActivateMesicniSumace uses them to
     * place the monthly ranges: datumUctoDo ends the newest month and datumUctoOd cuts off the
     * oldest.
     */
    private Calendar datumUctoOd;

    private Calendar datumUctoDo;

    /**
     * Selection last passed to setFiltrStrediska, kept for the filter description. The array
     * reference is stored as given, not copied.
     */
    private Stredisko[] strediska;

    /**
     * When true, the dpolint part joins dtypdokl and keeps only rows where tdi.nekatalPolDoAnalyzy
     * holds, and neither union part checks typPolozkyK. When false, both parts require typPolozkyK
     * like 'typPolozky.katalog'. Defaults to false.
     */
    private boolean pocitatNekatalogove; 

    /**
     * When true, every query variant adds df.ucetni = true to both union parts, so rows without
     * that mark drop out before grouping. Defaults to false.
     */
    private boolean vyloucitNeucetni;

    /**
     * Defaults to true. createSqlSubselect reads it to pick the item sources, and
     * copyParamsFromOtherBL copies it.
     */
    private boolean bAnalyzaProdeje = true;

    /**
     * Optional cenik restriction, written into the text as pf.idcenik = :idCenik. It is applied
     * only when pocitatNekatalogove is false. In those branches its variant is assigned after the
     * firma variant, so with both set only the cenik condition remains.
     */
    private Cenik cenik;

    /**
     * Optional firma restriction, written as df.idfirmy = :idFirmy into both union parts. It has
     * no effect when a cenik is also set and pocitatNekatalogove is false, because the cenik
     * variant is assigned last.
     */
    private Adresar firma;
    
	/**
	 * Month ranges as [start, end] pairs, newest first, built by setActivateMesicniSumace. Empty
	 * by default; then createSqlSubselect adds no per-month item columns and emits zero-valued sum
	 * pairs numbered 1 to 13.
	 */
	private Calendar[][] mesice = new Calendar[][] {};

    /**
     * Combo codes equal to the comboCode values "1" and "2" that getGroupItems(boolean, boolean)
     * passes for the first and the second grouping list.
     */
    public static final String COMBO_1_CODE = "1";
    public static final String COMBO_2_CODE = "2";

    /**
     * Target codes. Each equals the itemCode of one CilItem built in getCilItems, so callers can
     * match a selected target against these names.
     */
    public static final String VLASTNI = "Vlastni";
    public static final String ZISK_ODBERATELE = "ZiskOdberatele";
    public static final String ZISK_SKUPINY_FIREM = "ZiskSkupinyFirem";
    public static final String ZISK_SKUPINY_CEN = "ZiskSkupinyCen";
    public static final String ZISK_ZBOZI = "ZiskZbozi";
    public static final String ZBOZI_ODBERATELE = "ZboziOdberatele";
    public static final String ODBERATEL_ZBOZI = "OdberatelZbozi";

    /**
     * Passes the row class and the session manager to WSViewBLImpl. All query state starts at the
     * field defaults: no grouping, no filters, bAnalyzaProdeje true, and an empty month table.
     */
    public PrehledPolozekFakturBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Takes the inherited default column set. When the form code starts with "analyzaNakupu", it
     * removes sumObchodniRozpeti, procentoZisku and sumSumZklNakup from it. A null form code keeps
     * the full set, because the null check comes first.
     */
    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();

        String formCode = getFormInfo().getCode();

        if (formCode != null && formCode.startsWith("analyzaNakupu")) {
            vp.remove("sumObchodniRozpeti");
            vp.remove("procentoZisku");
            vp.remove("sumSumZklNakup");
        }

        return vp;
    }

    /**
     * Copies the whole query setup from another instance of this class; for any other WSViewBLImpl
     * only the inherited parameters are copied and these fields keep their values. Group items,
     * dates, cenik, firma, strediska, columns and mesice end up shared by reference. The two
     * filter lists keep their own list objects and receive the other instance's elements.
     */
    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl fromBL) {
        super.copyParamsFromOtherBL(fromBL);
        if (fromBL instanceof PrehledPolozekFakturBLImpl) {
            PrehledPolozekFakturBLImpl prehledFromBL =
                    (PrehledPolozekFakturBLImpl) fromBL;
            groupItem1 = prehledFromBL.groupItem1;
            groupItem2 = prehledFromBL.groupItem2;
            datumUctoOd = prehledFromBL.datumUctoOd;
            datumUctoDo = prehledFromBL.datumUctoDo;
            datumVystaveniOd = prehledFromBL.datumVystaveniOd;
            datumVystaveniDo = prehledFromBL.datumVystaveniDo;
            strediska = prehledFromBL.strediska;
            columns = prehledFromBL.columns;
            cenik = prehledFromBL.cenik;
            firma = prehledFromBL.firma;
            mesice = prehledFromBL.mesice;
            // Each filter list is cleared before addAll, so filters set earlier on this instance
            // do not survive next to the copied ones.
            filtersWhere.clear();
            filtersWhere.addAll(prehledFromBL.filtersWhere);
            filtersHaving.clear();
            filtersHaving.addAll(prehledFromBL.filtersHaving);
            pocitatNekatalogove = prehledFromBL.pocitatNekatalogove;
            vyloucitNeucetni = prehledFromBL.vyloucitNeucetni;
            bAnalyzaProdeje = prehledFromBL.bAnalyzaProdeje;
        }
    }

    /**
     * Extends the inherited key with "$$nakup" when the form code starts with "analyzaNakupu" and
     * with "$$prodej" otherwise. For example, a base key K on form "analyzaNakupuX" becomes
     * "K$$nakup", so the two kinds of form get separate keys.
     */
    @Override
    public String getEvidenceResourceKey() {
        String resKey = super.getEvidenceResourceKey();
        resKey += "$$" + (getFormInfo().getCode().startsWith("analyzaNakupu")?"nakup":"prodej");

        return resKey;
    }

    /**
     * Empties only the two filter lists. Grouping, dates, flags, cenik, firma and the month table
     * stay as they are. This is the only method shown that drops date or strediska conditions
     * added earlier.
     */
    public void clearParameters() {
        filtersWhere.clear();
        filtersHaving.clear();
    }



	/**
	 * Builds the SQL subselect of the invoice item overview. The query text is chosen by the
	 * sales/purchase, non-catalogue and accounting flags and by the selected firm and price list;
	 * the grouping, properties and monthly columns are then filled in.
	 */
	public String createSqlSubselect() {
		// Both filter lists are turned into text once, up front. The resulting strings are
		// inserted into the chosen template only near the end of the method.
		String where = createWhereClause(filtersWhere);
		String having = createWhereClause(filtersHaving);
		// A new list on each call, so columns reflects only the current grouping. It must exist
		// before the addColumn and doplnMapuVlastnosti calls below, which append to this field.
		columns = new ArrayList<String>();
		// GROUP BY is built only when groupItem1 is set. With groupItem1 null the string stays
		// empty, and the aggregates in the outer select return a single row over all matching
		// items.
		String groupBy = "";
		if (groupItem1 != null) {
			groupBy = "GROUP BY " + groupItem1.getColumnName();
			// A second item equal to the first (same column name) is not appended, so the same
			// column is not grouped twice at this level.
			if (groupItem2 != null && !groupItem1.equals(groupItem2)) {
				groupBy += ", " + groupItem2.getColumnName();
			}
		}
		// Starts with a typed placeholder for every optional property. The calls below overwrite
		// entries with the real column name for properties that the chosen grouping makes
		// meaningful.
		Map<String, String> mapaVlastnosti = createMapaVlastnosti();
		if (groupItem1 != null) {
			// The first call registers the grouping column only in the property map (columns is
			// null). The second call adds it to the report list by appending, which at this point
			// means position 0.
			addColumn(groupItem1, mapaVlastnosti, null);
			// idPolDokl never enters the report column list; getColumn has no case for it.
			if (!"idPolDokl".equals(groupItem1.getColumnName())) {
				addColumn(groupItem1, null, columns);
			}
			// Adds the properties that depend on groupItem1's column. Some of them are appended to
			// columns after the group column itself.
			doplnMapuVlastnosti(mapaVlastnosti, groupItem1);
		}
		// Example with groupItem1 = idCenik and groupItem2 = idFirmy. After groupItem1, columns is
		// [idCenik, idSkupZboz, idVyrobce]. idFirmy is then inserted at index 1, giving [idCenik,
		// idFirmy, idSkupZboz, idVyrobce], and doplnMapuVlastnosti appends idSkupFir, idSkupCen
		// and idZodpOsobaAdresar.
		if (groupItem2 != null && !groupItem2.equals(groupItem1)) {
			addColumn(groupItem2, mapaVlastnosti, null);
			if (!"idPolDokl".equals(groupItem2.getColumnName())) {
				if (groupItem1 != null && !"idPolDokl".equals(groupItem1.getColumnName())) {
					// The last argument follows what happened to groupItem1 above: 1 when
					// groupItem1 was added to columns, 0 when it was left out as idPolDokl or
					// is null. The value therefore equals the number of group columns already
					// placed there.
					addColumn(groupItem2, null, columns, 1);
				} else {
					// If groupItem1 was idPolDokl, columns already holds its dependent names. A
					// groupItem2 already among them, such as idCenik, is not inserted again, so it
					// keeps its earlier position instead of moving to the front.
					addColumn(groupItem2, null, columns, 0);
				}
			}
			// Runs after groupItem2's own column was placed, so its dependent names are appended
			// behind the existing entries. Names already added for groupItem1 keep their places.
			doplnMapuVlastnosti(mapaVlastnosti, groupItem2);
		}
		// Each map entry becomes ", value as alias" in the outer select. HashMap iteration order
		// is not fixed, so the order of these select items and of the extra GROUP BY columns can
		// vary between runs; nothing in this method depends on that order.
		String properties = "";
		for (String alias : mapaVlastnosti.keySet()) {
			String value = mapaVlastnosti.get(alias);
			properties += ", " + value + " as " + alias;
			// An entry whose value equals its alias is a real inner column, not a typed constant.
			// In a grouped select every non-aggregated column must be grouped, so it is appended
			// to GROUP BY. Example: grouping by idCenik appends idCenik, idSkupZboz, idVyrobce,
			// idMj, nazev, nazevA, nazevB, nazevC and cenaZakl, in map order.
			if (groupItem1 != null && alias.equals(value)) {
				groupBy += ", " + value;
			}
		}

		// groupColumn1 and groupColumn2 exist in every result. Without the matching group item
		// they carry the constant 1.
		if (groupItem1 != null) {
			properties += ", " + groupItem1.getColumnName() + " as groupColumn1";
		} else {
			properties += ", 1 as groupColumn1";
		}
		if (groupItem2 != null) {
			properties += ", " + groupItem2.getColumnName() + " as groupColumn2";
		} else {
			properties += ", 1 as groupColumn2";
		}
		// SQL ends up holding one template, chosen in nested steps. bAnalyzaProdeje picks the
		// sources. pocitatNekatalogove and vyloucitNeucetni pick the item-type and df.ucetni
		// conditions. A later firma or cenik check may then overwrite the text with a variant that
		// adds one condition to both union parts. Every path assigns a base text first, so SQL is
		// set before the replacements below.
		String SQL = null;
		// The true side takes dpolfak items with modul FAV and dpolint items whose df.typPohybuK
		// is 'typPohybu.prijem'.
		if (bAnalyzaProdeje){
			// In this branch, cenik plays no part in any template; only firma can change the
			// choice.
			if (pocitatNekatalogove) {
				// vyloucitNeucetni adds df.ucetni = true to both union parts of the chosen text.
				if (vyloucitNeucetni) {
					// Outer totals per group, traced: two items of 5 units, each with cenaMjTuz
					// 100 and sumZkl 450, give sumSumZklPredSlevou 1000, sumSlevaKc 1000 - 900 =
					// 100 and sumSlevaProc 100 / 1000 * 100 = 10. With cenaMjNakup 60,
					// sumSumZklNakup is 600, procentoZisku is (900 - 600) / 900 * 100 = 33.33 and
					// sumObchodniRozpeti is 300. Both percentages return 0.0 when their divisor
					// sum is 0.0, so no division by zero occurs.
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
					// Replaces the whole text with the same query plus df.idfirmy = :idFirmy in
					// both union parts; the id itself is filled in after the choice.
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
					// Without vyloucitNeucetni: the same union, but with no df.ucetni condition,
					// so rows are included whatever df.ucetni holds.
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
					// firma variant of the text above: df.idfirmy = :idFirmy in both parts, still
					// with no df.ucetni or typPolozkyK condition.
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
					// pocitatNekatalogove false and vyloucitNeucetni true: there is no dtypdokl
					// join, and both parts require typPolozkyK like 'typPolozky.katalog' as well
					// as df.ucetni = true.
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
					// Adds df.idfirmy = :idFirmy to both parts. The cenik check right after is
					// evaluated on its own and, when true, overwrites this text.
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
					// cenik variant: pf.idcenik = :idCenik in both parts instead of the firma
					// condition. It is assigned after the firma check, so with both set this text
					// wins and no df.idfirmy condition remains.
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
					// pocitatNekatalogove and vyloucitNeucetni both false: beyond modul and
					// movement type, only the typPolozkyK condition filters the two parts.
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
					// firma variant of the text above. It can still be replaced by the cenik check
					// that follows.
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
					// cenik variant, assigned last in this branch, so it takes precedence over a
					// firma set at the same time.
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
						// The else side (bAnalyzaProdeje false) mirrors the branches above with
						// modul 'FAP' and df.typPohybuK 'typPohybu.vydej'; the joins and the outer
						// totals are the same.
						if (vyloucitNeucetni) {
							// UNION, not UNION ALL, merges the two parts and drops rows that are
							// equal in every column. BigID is called with 1 and 2 on dpolfak ids
							// and with 3 and 4 on dpolint ids. The outer WHERE keeps rows whose
							// storno and stornoPol equal 'false', then applies :where and :having
							// before :groupby.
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
							// firma variant, the only extra condition possible in this branch.
							// cenik does not affect the else-side templates used when
							// pocitatNekatalogove is true.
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
							// Without vyloucitNeucetni: the dtypdokl join and the
							// nekatalPolDoAnalyzy condition stay, and df.ucetni is not tested.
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
							// firma variant: adds df.idfirmy = :idFirmy to the FAP part, and to
							// the POK part after its nekatalPolDoAnalyzy condition.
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
						// pocitatNekatalogove false with vyloucitNeucetni: both parts require
						// 'typPolozky.katalog' and df.ucetni = true, and there is no dtypdokl
						// join.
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
						// firma variant. The cenik check below is evaluated afterwards and
						// overwrites it when a cenik is set.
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
                        // cenik variant with df.ucetni = true kept. It takes precedence over
                        // firma, as on the true side of bAnalyzaProdeje.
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
						// Least restricted else-side text without pocitatNekatalogove: only modul,
						// movement type and typPolozkyK conditions.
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
						// firma variant, replaced in turn when a cenik is set.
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
                        // cenik variant, the last assignment on this path.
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
		// String.replace substitutes every literal occurrence; here that means the single :where,
		// :having and :groupby markers of the outer WHERE. With groupItem1 null, :groupby becomes
		// empty and the text ends right after the having text and the closing parenthesis.
		String aSQL = SQL.replace(":where", where);
		aSQL = aSQL.replace(":having", having);

		aSQL = aSQL.replace(":groupby", groupBy);
		// The :idCenik and :idFirmy markers occur only in the cenik and firma variants, so in
		// other texts these calls change nothing. The id is written into the SQL as literal text,
		// not bound as a parameter.
		if (cenik != null) {
			aSQL = aSQL.replaceAll(":idCenik", ""+cenik.getId());
		}
		if (firma != null)
			aSQL = aSQL.replaceAll(":idFirmy", ""+firma.getId());
		// :pfcenaMj occurs twice in each part's cenaMjTuz expression. It becomes cenaMj as is when
		// typcenydphk is 'typCeny.bezDph', and cenaMj / (1 + szbDph / 100) otherwise. Example:
		// cenaMj 121 with szbDph 21 gives 100. With kurz 25 and kurzMnozstvi 1, cenaMjTuz is 100 *
		// 25 / 1 = 2500, while a zero kurz or kurzMnozstvi leaves it at 100.
		aSQL = aSQL.replaceAll(":pfcenaMj", "(case when pf.typcenydphk = 'typCeny.bezDph' then pf.cenaMj else (pf.cenaMj / (1 + (pf.szbDph / 100))) end)");

		// Two builders: mesicePol collects the per-month item columns for the inner selects, and
		// mesiceSum collects their sums for the outer select.
		StringBuilder mesicePol = new StringBuilder();
		StringBuilder mesiceSum = new StringBuilder();
		// Range i gets number i + 1, so the newest range in mesice yields mnozmj1 and sumzkl1, the
		// next one mnozmj2 and sumzkl2, and so on.
		for (int i = 0; i < this.mesice.length; i++) {
			Calendar[] mesic = this.mesice[i];
			// Each item's date is df.datucto when df.ucetni holds and df.datVyst otherwise. An
			// item outside the range contributes 0 to that month's columns, so summing them per
			// group gives the month's total for the group.
			String pol = ",(case when (case when df.ucetni then df.datucto else df.datVyst end) between ':pocatek' and ':konec' then pf.mnozmj else 0 end) as mnozmj:poradi, (case when (case when df.ucetni then df.datucto else df.datVyst end) between ':pocatek' and ':konec' then pf.sumzkl else 0 end) as sumzkl:poradi ".replace(":poradi", ""+(i + 1));
			// :poradi is already replaced before :pocatek and :konec receive the dates formatted
			// by WSFormatUtil.formatToShortSqlDate. Both bounds count as inside the range, because
			// BETWEEN is inclusive.
			pol = pol.replace(":pocatek", WSFormatUtil.formatToShortSqlDate(mesic[0]));
			pol = pol.replace(":konec", WSFormatUtil.formatToShortSqlDate(mesic[1]));
			mesicePol.append(pol);
			mesiceSum.append(", sum(mnozmj:poradi) as summnozmj:poradi, sum(sumzkl:poradi) as sumsumzkl:poradi".replace(":poradi", ""+(i + 1)));
		}
		// Pads the outer select with constant zero sums numbered from mesice.length + 1 up to 13.
		// With 3 months that is summnozmj4 to summnozmj13 and sumsumzkl4 to sumsumzkl13; with no
		// months all 13 pairs are zero; with 12 months only pair 13 is.
		for (int i = this.mesice.length; i <= 12; i++) {
			mesiceSum.append(", 0 as summnozmj:poradi, 0 as sumsumzkl:poradi".replace(":poradi", ""+(i + 1)));
		}

		// :mesicniPol is filled in both union parts. With an empty month table it becomes an empty
		// string and the inner selects are unchanged.
		aSQL = aSQL.replace(":mesicniPol", mesicePol.toString());
		// :mesicniSum sits right after the sumObchodniRozpeti alias, so the monthly sums follow
		// the fixed totals in the outer select list.
		aSQL = aSQL.replace(":mesicniSum", mesiceSum);
		return aSQL;
	}

    // default SQL expressions for properties that are not selected by the grouping
    private Map<String, String> createMapaVlastnosti()
    {
        // Each optional property starts as a typed constant: CAST(null AS integer), CAST('' as
        // text) or CAST(0.0 as numeric). The outer select thus exposes the same twenty aliases
        // whatever the grouping, while values the grouping does not cover are not read from the
        // items.
        Map<String, String> mapaVlastnosti = new HashMap<String, String>();
        mapaVlastnosti.put("idCenik", "CAST(null AS integer)");
        mapaVlastnosti.put("idSkladu", "CAST(null AS integer)");
        mapaVlastnosti.put("idSkupZboz", "CAST(null AS integer)");
        mapaVlastnosti.put("idVyrobce", "CAST(null AS integer)");
        mapaVlastnosti.put("idStred", "CAST(null AS integer)");
        mapaVlastnosti.put("idZakazky", "CAST(null AS integer)");
        mapaVlastnosti.put("idFirmy", "CAST(null AS integer)");
        mapaVlastnosti.put("idSkupFir", "CAST(null AS integer)");
        mapaVlastnosti.put("idSkupCen", "CAST(null AS integer)");
        mapaVlastnosti.put("idMistUrc", "CAST(null AS integer)");
        mapaVlastnosti.put("idMj", "CAST(null AS integer)");
        mapaVlastnosti.put("idZodpOsoba", "CAST(null AS integer)");
        mapaVlastnosti.put("idZodpOsobaAdresar", "CAST(null AS integer)");
        mapaVlastnosti.put("kod", "CAST('' as text)");
        mapaVlastnosti.put("nazev", "CAST('' as text)");
        mapaVlastnosti.put("nazevA", "CAST('' as text)");
        mapaVlastnosti.put("nazevB", "CAST('' as text)");
        mapaVlastnosti.put("nazevC", "CAST('' as text)");
        mapaVlastnosti.put("nazFirmy", "CAST('' as text)");
        mapaVlastnosti.put("cenaZakl", "CAST(0.0 as numeric)");
        return mapaVlastnosti;
    }

    private void doplnMapuVlastnosti(Map<String, String> mapaVlastnosti, GroupItem groupItem)
    {
        // Delegates with the item's column name. A null column name matches none of the cases and
        // adds nothing.
        doplnMapuVlastnosti(mapaVlastnosti, groupItem.getColumnName());
    }

    // adds the properties that depend on the grouping column
    private void doplnMapuVlastnosti(Map<String, String> mapaVlastnosti, String groupColumn)
    {
        // Grouping by idCenik: idSkupZboz and idVyrobce are looked up in ccenik by pf.idCenik,
        // while idMj, the nazev columns and cenaZakl come from the joined ccenik row. Being added
        // to GROUP BY, they split a group only where they differ, as pf.nazev can among items with
        // no idcenik. Only idSkupZboz and idVyrobce become report columns.
        if ("idCenik".equals(groupColumn))
        {
            addColumn("idSkupZboz", mapaVlastnosti, columns);
            addColumn("idVyrobce", mapaVlastnosti, columns);
            addColumn("idMj", mapaVlastnosti, null);
            addColumn("nazev", mapaVlastnosti, null);
            addColumn("nazevA", mapaVlastnosti, null);
            addColumn("nazevB", mapaVlastnosti, null);
            addColumn("nazevC", mapaVlastnosti, null);
            addColumn("cenaZakl", mapaVlastnosti, null);
        }
        // Grouping by idFirmy: idSkupFir, idSkupCen and idZodpOsobaAdresar are subselects on
        // aadresar by df.idFirmy and become report columns. nazFirmy is df.nazFirmy for rows
        // without idfirmy and adr.nazev otherwise, so rows with a null idFirmy but different
        // nazFirmy form separate groups.
        if ("idFirmy".equals(groupColumn))
        {
            addColumn("idSkupFir", mapaVlastnosti, columns);
            addColumn("idSkupCen", mapaVlastnosti, columns);
            addColumn("idZodpOsobaAdresar", mapaVlastnosti, columns);
            addColumn("nazFirmy", mapaVlastnosti, null);
        }
        // Grouping by idPolDokl: all optional properties except kod and idSkladu become real
        // columns. Eleven of them are appended to columns, while idMj, the four nazev columns,
        // nazFirmy and cenaZakl are selected but not listed as report columns.
        if ("idPolDokl".equals(groupColumn))
        {
            addColumn("idZodpOsobaAdresar", mapaVlastnosti, columns);
            addColumn("idFirmy", mapaVlastnosti, columns);
            addColumn("idCenik", mapaVlastnosti, columns);
            addColumn("idSkupFir", mapaVlastnosti, columns);
            addColumn("idSkupCen", mapaVlastnosti, columns);
            addColumn("idSkupZboz", mapaVlastnosti, columns);
            addColumn("idVyrobce", mapaVlastnosti, columns);
            addColumn("idStred", mapaVlastnosti, columns);
            addColumn("idZakazky", mapaVlastnosti, columns);
            addColumn("idMistUrc", mapaVlastnosti, columns);
            addColumn("idMj", mapaVlastnosti, null);
            addColumn("idZodpOsoba", mapaVlastnosti, columns);
            addColumn("nazev", mapaVlastnosti, null);
            addColumn("nazevA", mapaVlastnosti, null);
            addColumn("nazevB", mapaVlastnosti, null);
            addColumn("nazevC", mapaVlastnosti, null);
            addColumn("nazFirmy", mapaVlastnosti, null);
            addColumn("cenaZakl", mapaVlastnosti, null);
        }
        // Grouping by idMistUrc: idFirmy and the aadresar-derived idSkupFir, idSkupCen and
        // idZodpOsobaAdresar become real columns, report columns and GROUP BY members. A group
        // therefore splits when one idMistUrc has rows with several idFirmy values.
        if ("idMistUrc".equals(groupColumn))
        {
            addColumn("idSkupFir", mapaVlastnosti, columns);
            addColumn("idSkupCen", mapaVlastnosti, columns);
            addColumn("idFirmy", mapaVlastnosti, columns);
            addColumn("idZodpOsobaAdresar", mapaVlastnosti, columns);
        }
    }

    /**
     * The overloads all lead to the four-argument form. The GroupItem forms use the item's column
     * name, and the forms without an index pass -1, which appends.
     */
    private void addColumn(GroupItem groupItem, Map<String, String> mapaVlastnosti, List<String> columns)
    {
        addColumn(groupItem.getColumnName(), mapaVlastnosti, columns);
    }

    private void addColumn(String propertyName, Map<String, String> mapaVlastnosti, List<String> columns)
    {
        addColumn(propertyName, mapaVlastnosti, columns, -1);
    }

    private void addColumn(GroupItem groupItem, Map<String, String> mapaVlastnosti, List<String> columns,
            int columnIndex)
    {
        addColumn(groupItem.getColumnName(), mapaVlastnosti, columns, columnIndex);
    }

    // a negative columnIndex appends the column at the end
    private void addColumn(String propertyName, Map<String, String> mapaVlastnosti, List<String> columns,
            int columnIndex)
    {
        // Maps the alias to itself. createSqlSubselect reads such an entry as "select the inner
        // column" and also adds it to GROUP BY. A null map skips this step.
        if (mapaVlastnosti != null)
            mapaVlastnosti.put(propertyName, propertyName);
        // A null list skips the report column. A name already present is never added twice,
        // whatever index is asked for.
        if (columns != null && !columns.contains(propertyName))
        {
            // An explicit index must not exceed the current list size, or ArrayList.add throws
            // IndexOutOfBoundsException. The only explicit indexes come from createSqlSubselect:
            // 0, or 1 after the first group column is already in the list.
            if (columnIndex >= 0)
                columns.add(columnIndex, propertyName);
            else
                columns.add(propertyName);
        }
    }

    public String getGroupColumn1()
    {
        // Column name of the first grouping, or null when none is set.
        return groupItem1 != null ? groupItem1.getColumnName() : null;
    }

    public GroupItem getGroupItem1()
    {
        return groupItem1;
    }

    public void setGroupItem1(GroupItem groupColumn)
    {
        // An item with a null column name, which is the no-grouping entry of the second list, is
        // stored as null. The argument itself must not be null, because getColumnName is called on
        // it.
        if (groupColumn.getColumnName() == null)
            groupColumn = null;
        this.groupItem1 = groupColumn;
    }

    public void setGroupItem1ByCode(String code, boolean prodej) throws UnsupportedListValueException
    {
        // Looks the code up in the first-selector list for prodej. That list's no-grouping entry
        // has property "id" and column idPolDokl, so this path never stores null.
        GroupItem gi = findGroupItemByCode("group1", code, getGroupItems(prodej, false));
        setGroupItem1(gi);
    }

    private GroupItem findGroupItemByCode(String propertyId, String code,
            List<GroupItem> groupItems) throws UnsupportedListValueException
    {
        // Linear search by propertyName; the first match wins. code must be non-null, because
        // code.equals is called on it. Example: "cenik" returns the idCenik item.
        for (GroupItem item : groupItems)
        {
            if (code.equals(item.getPropertyName()))
            {
                return item;
            }
        }
        // Reached only when nothing matched. It collects the non-null property names as the
        // allowed options, so the entry with a null property is left out.
        List<String> options = new ArrayList<String>(groupItems.size());
        for (GroupItem item : groupItems)
        {
            if (item.getPropertyName() != null)
            {
                options.add(item.getPropertyName());
            }
        }
        // Throws with the selector id ("group1" or "group2"), the rejected code and the options.
        // For example, code "xyz" on the sales first list gives id, cenik, skupZboz, vyrobce,
        // sklad, stredisko, zakazka, adresar, skupFir, skupCen, mistUrc and zodpOsoba.
        throw new UnsupportedListValueException(propertyId, code, options.toArray(new String[options
                .size()]));
    }

    public String getGroupColumn2()
    {
        return groupItem2 != null ? groupItem2.getColumnName() : null;
    }

    public GroupItem getGroupItem2()
    {
        return groupItem2;
    }

    public void setGroupItem2(GroupItem groupColumn)
    {
        // Same null-column rule as setGroupItem1. Storing null here removes the second grouping
        // level.
        if (groupColumn.getColumnName() == null)
            groupColumn = null;
        this.groupItem2 = groupColumn;
    }

    public void setGroupItem2ByCode(String code, boolean prodej) throws UnsupportedListValueException
    {
        // Uses the second-selector list. Its first entry has a null property name, and
        // code.equals(null) is false, so that entry cannot be chosen by code.
        GroupItem gi = findGroupItemByCode("group2", code, getGroupItems(prodej, true));
        setGroupItem2(gi);
    }

    // <editor-fold defaultstate="collapsed" desc="filters">
    public void setFiltrDatumVystaveni(Calendar date1, Calendar date2)
    {
        // Passes filtersWhere to the inherited addDateFilter for column datVyst and keeps the
        // bounds for getActualFiltersString. Nothing here removes a condition added by an earlier
        // call; only clearParameters empties the list.
        addDateFilter(filtersWhere, "datVyst", date1, date2);
        this.datumVystaveniOd = date1;
        this.datumVystaveniDo = date2;
    }

    public void setFiltrDatumUcto(Calendar date1, Calendar date2)
    {
        // Same as for datVyst, but on datUcto. The stored bounds also steer
        // setActivateMesicniSumace, which therefore has to be called after this method to use
        // them.
        addDateFilter(filtersWhere, "datUcto", date1, date2);
        this.datumUctoOd = date1;
        this.datumUctoDo = date2;
    }

    public void setFiltrStrediska(Stredisko[] select) throws WSBusinessException
    {
        // The SQL column for "stredisko" comes from the inherited convertToSQLColumn. The array
        // then becomes a filter on filtersWhere and is kept for the filter text. The declared
        // WSBusinessException comes from these inherited calls.
        String sqlColumn = convertToSQLColumn("stredisko");
        addObjectFilterFromArray(filtersWhere, sqlColumn, select);
        this.strediska = select;
    }

    public boolean isPocitatNekatalogove()
    {
        return pocitatNekatalogove;
    }

    public void setPocitatNekatalogove(boolean pocitatNekatalogove)
    {
        // Only stored; createSqlSubselect reads it on its next call. isPocitatNekatalogoveEnabled
        // is the check offered for a pair of group items.
        this.pocitatNekatalogove = pocitatNekatalogove;
    }

    public boolean isVyloucitNeucetni()
    {
        return vyloucitNeucetni;
    }

    public void setVyloucitNeucetni(boolean vyloucitNeucetni)
    {
        // Only stored; it selects the df.ucetni variants on the next createSqlSubselect call.
        this.vyloucitNeucetni = vyloucitNeucetni;
    }

    public void setAnalyzaProdeje(boolean analyzaProdeje)
    {
        // false switches every template to the FAP and typPohybu.vydej sources on the next
        // createSqlSubselect call. getGroupItems and getCilItems take their own flag and do not
        // read this field.
        this.bAnalyzaProdeje = analyzaProdeje;
    }

    public Cenik getCenik()
    {
        return cenik;
    }

    public void setCenik(Cenik cenik)
    {
        // Null removes the cenik restriction. The id is read through cenik.getId() only when the
        // query text is built.
        this.cenik = cenik;
    }

    public Adresar getFirma()
    {
        return firma;
    }

    public void setFirma(Adresar firma)
    {
        // Null removes the firma restriction. Its id is written into the SQL by
        // createSqlSubselect.
        this.firma = firma;
    }

    // </editor-fold>
    // <editor-fold defaultstate="collapsed" desc="sumace mesicnich tabelek">
    public void setActivateMesicniSumace(boolean bActiv)
    {
        // Switching the breakdown off leaves an empty table. The query then gets no per-month item
        // columns and thirteen zero sum pairs.
        if (!bActiv)
        {
            mesice = new Calendar[0][];
            return;
        }

        List<Calendar[]> datumy = new ArrayList<Calendar[]>();
        // The newest month ends at datumUctoDo, or at the calendar
        // WSCalendarUtil.getActualCalendar returns when no range end is set.
        Calendar mesicDo = datumUctoDo != null ? datumUctoDo : WSCalendarUtil.getActualCalendar();
        // A clone, so setting the day does not change datumUctoDo, whose object is still used as
        // the end of the newest range.
        Calendar mesicOd = (Calendar) mesicDo.clone();
        mesicOd.set(Calendar.DAY_OF_MONTH, 1); // do prvniho dne
        for (int i = 0; i < 12; i++) // 12 mesicu
        {
            // Trace with datumUctoOd 10 Jan and datumUctoDo 15 Mar of one year. The first ranges
            // are [1 Mar, 15 Mar] and [1 Feb, end of Feb]. January starts before 10 Jan, so [10
            // Jan, end of Jan] is added and the loop stops, leaving three ranges, newest first.
            if (datumUctoOd != null)
            {
                // If datumUctoDo itself lies before datumUctoOd, this fires in the first round and
                // the table stays empty.
                if (mesicDo.before(datumUctoOd))
                {
                    break;  // cely tento mesic je pred ucetnim obdobim a cely dalsi budou take
                }
                // This month starts before datumUctoOd: its range is clipped to begin at
                // datumUctoOd, and no earlier month can follow.
                if (mesicOd.before(datumUctoOd))
                {
                    datumy.add(new Calendar[]
                            { datumUctoOd, mesicDo });
                    break;
                }
            }
            datumy.add(new Calendar[]
                    { mesicOd, mesicDo });
            // Clone first: the object just stored in datumy must keep its start date, and moving
            // it back in place would change the range already added.
            mesicOd = (Calendar) mesicOd.clone();
            mesicOd.add(Calendar.MONTH, -1); // posunuti na minuly mesic
            mesicDo = WSCalendarUtil.getEndOfThisMonth(mesicOd);
        }
        // At most 12 ranges, fewer when datumUctoOd stops the loop early.
        mesice = datumy.toArray(new Calendar[datumy.size()][]);
    }

    private String getColumn(int index)
    {
        // Returns null past the end of the list, or when createSqlSubselect has not filled it yet.
        // The index must be non-negative.
        if (columns != null && index < columns.size())
            return columns.get(index);
        return null;
    }

    /**
     * Returns the column name shown at a report position. With a second grouping and sumovana
     * true, positions start at list index 1, so position 0 maps to columns.get(1).
     */
    public String getColumnHeader(int index, boolean sumovana)
    {
        if (tisknoutSumace(sumovana))
            index++;
        return getColumn(index);
    }

    /**
     * True only when groupItem2 is set and the caller asks for summed output. getColumnHeader and
     * getColumn both use it to skip list position 0, which holds groupItem1's column unless that
     * is idPolDokl.
     */
    public boolean tisknoutSumace(boolean sumovana)
    {
        return groupItem2 != null && sumovana;
    }

    /**
     * Reads a display value for one row at a report position. The column name picks the related
     * object of the PrehledPolozekFaktur row, and propertyName chooses which of its values is
     * returned. Rows of another type and positions past the list give null.
     */
    public String getColumn(int index, boolean sumovana, WSValueObject vo, String propertyName)
    {
        PrehledPolozekFaktur prehled = null;
        if (vo instanceof PrehledPolozekFaktur)
            prehled = (PrehledPolozekFaktur) vo;
        else
        {
            return null;
        }

        if (tisknoutSumace(sumovana))
            index++;

        String column = getColumn(index);
        if (column == null)
            return null;

        // Most cases cast getValue(propertyName) to String, so propertyName must name a
        // String-valued property of that object. idMistUrc returns getNazev() and idZodpOsoba
        // returns toString(); both ignore propertyName.
        if ("idCenik".equals(column))
            return (String) prehled.getCenik().getValue(propertyName);
        if ("idSkupZboz".equals(column))
            return (String) prehled.getSkupZboz().getValue(propertyName);
        if ("idVyrobce".equals(column))
            return (String) prehled.getVyrobce().getValue(propertyName);
        if ("idStred".equals(column))
            return (String) prehled.getStredisko().getValue(propertyName);
        if ("idZakazky".equals(column))
            return (String) prehled.getZakazka().getValue(propertyName);
        if ("idFirmy".equals(column))
            return (String) prehled.getAdresar().getValue(propertyName);
        if ("idSkupFir".equals(column))
            return (String) prehled.getSkupFir().getValue(propertyName);
        if ("idSkupCen".equals(column))
            return (String) prehled.getSkupCen().getValue(propertyName);
        if ("idMistUrc".equals(column))
            return prehled.getMistUrc().getNazev();
        if ("idSkladu".equals(column))
            return (String) prehled.getSklad().getValue(propertyName);
        if ("idZodpOsoba".equals(column))
            return prehled.getZodpOsoba().toString();

        // Columns without a case, such as idZodpOsobaAdresar, yield an empty string rather than
        // null.
        return "";
    }

    public WSReportAdapter createReportAdapter()
    {
        // Each call creates a new adapter and hands it this instance.
        return new PrehledPolozekFakturReportAdapterImpl(this);
    }

    // </editor-fold>
    private String localizeGroupColumn(int groupColumnNumber, GroupItem groupItem, WSBundle bundle)
    {
        // Label of a grouping for the filter description. The key is a fixed prefix, a
        // column-specific part and the level 1 or 2; for example, idCenik at level 2 reads
        // "prehledPolozekFaktur.zbozi2". Null items and columns without a case, such as idPolDokl
        // or idZodpOsoba, give an empty string.
        if (groupItem == null)
            return "";
        String groupColumn = groupItem.getColumnName();
        if ("idCenik".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.zbozi" + groupColumnNumber);
        if ("idSkupZboz".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.skupinzbozi"
                    + groupColumnNumber);
        if ("idVyrobce".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.vyrobce" + groupColumnNumber);
        if ("idSkladu".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.sklad" + groupColumnNumber);
        if ("idStred".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.stredisko" + groupColumnNumber);
        if ("idZakazky".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.zakazka" + groupColumnNumber);
        if ("idFirmy".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.firma" + groupColumnNumber);
        if ("idSkupFir".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.skupinfirem"
                    + groupColumnNumber);
        if ("idSkupCen".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.skupinCen" + groupColumnNumber);
        if ("idMistUrc".equals(groupColumn))
            return bundle.getLabelTitle("prehledPolozekFaktur.mistourceni"
                    + groupColumnNumber);
        return "";
    }

    /**
     * Appends, after the inherited filter text, the labels of both groupings, the strediska
     * selection and the two date ranges under the keys ucetniDenik.datumUctovani and
     * ucetniDenik.datumVystaveni. cenik, firma and the three flags are not part of this text.
     */
    @Override
    public String getActualFiltersString(WSBundle bundle)
    {
        String result = super.getActualFiltersString(bundle);
        WSFilterLocalizator.ViewFilterLocalizator fl = WSFilterLocalizator.getViewFilterLocalizatorInstance(bundle);
        fl.addString(result);
        fl.addString(localizeGroupColumn(1, groupItem1, bundle));
        fl.addString(localizeGroupColumn(2, groupItem2, bundle));
        fl.addArray(strediska, "vybranaStrediska");
        fl.addDatumOdDo(datumUctoOd, datumUctoDo, "ucetniDenik.datumUctovani");
        fl.addDatumOdDo(datumVystaveniOd, datumVystaveniDo, "ucetniDenik.datumVystaveni");
        return fl.getResult();
    }

    /**
     * True when gi1 allows it and gi2 is absent, is the no-grouping entry with a null column, is
     * idPolDokl, or allows it as well. Example: stredisko then zakazka gives true, while stredisko
     * then cenik gives false. gi1 must not be null.
     */
    public boolean isPocitatNekatalogoveEnabled(GroupItem gi1, GroupItem gi2)
    {
        return gi1.isEnableNekatalogove() && (gi2 == null
                || gi2.getColumnName() == null || "idPolDokl".equals(gi2.getColumnName())
                || gi2.isEnableNekatalogove());
    }

    /**
     * prodej true uses locCode "prehledPolozekFaktur", and false uses "analyzaNakupu". The second
     * selector (polozkySeskupeni true) gets comboCode "2" and a null no-grouping entry; the first
     * gets "1" and the idPolDokl entry.
     */
    public List<GroupItem> getGroupItems(boolean prodej, boolean polozkySeskupeni)
    {
        return getGroupItems(prodej ? "prehledPolozekFaktur" : "analyzaNakupu",
                polozkySeskupeni, prodej, polozkySeskupeni ? "2" : "1");
    }

    public List<GroupItem> getGroupItems(String locCode, boolean negrupovatJeNull,
            boolean bAnalyzaProdeje, String comboCode)
    {
        List<GroupItem> result = new ArrayList<GroupItem>();
        // The first entry means no grouping in both lists, but it differs. In the second list its
        // column is null, which createSqlSubselect treats as no second level. In the first list it
        // is idPolDokl, which groups per item.
        if (negrupovatJeNull)
            result.add(new GroupItem(null, null, getLabelText("prehledPolozekFaktur.zadneGrupace"), false));
        else
            result.add(new GroupItem("id", "idPolDokl", getLabelText("prehledPolozekFaktur.zadneGrupace"), false));
        // enableNekatalogove is false for cenik, skupZboz, vyrobce, sklad and skupCen, and true
        // for stredisko, zakazka, adresar, skupFir, mistUrc and zodpOsoba.
        // isPocitatNekatalogoveEnabled reads it.
        result.add(new GroupItem("cenik", "idCenik", getLabelText("prehledPolozekFaktur.zbozi" + comboCode), false));
        result.add(new GroupItem("skupZboz", "idSkupZboz", getLabelText("prehledPolozekFaktur.skupinzbozi" + comboCode), false));
        result.add(new GroupItem("vyrobce", "idVyrobce", getLabelText("prehledPolozekFaktur.vyrobce" + comboCode), false));
        result.add(new GroupItem("sklad", "idSkladu", getLabelText("prehledPolozekFaktur.sklad" + comboCode), false));
        result.add(new GroupItem("stredisko", "idStred", getLabelText("prehledPolozekFaktur.stredisko" + comboCode), true));
        result.add(new GroupItem("zakazka", "idZakazky", getLabelText("prehledPolozekFaktur.zakazka" + comboCode), true));
        // Only the first list takes the firma label from locCode, so it differs between the two
        // kinds of analysis. The second list always uses prehledPolozekFaktur.firma2.
        String labelText = "1".equals(comboCode) ? getLabelText(locCode + ".firma" + comboCode)
                : getLabelText("prehledPolozekFaktur.firma2");
        result.add(new GroupItem("adresar", "idFirmy", labelText, true));
        result.add(new GroupItem("skupFir", "idSkupFir", getLabelText("prehledPolozekFaktur.skupinfirem" + comboCode), true));
        result.add(new GroupItem("skupCen", "idSkupCen", getLabelText("prehledPolozekFaktur.skupinCen" + comboCode), false));
        // idMistUrc is offered only when bAnalyzaProdeje is true, giving 12 entries in that case
        // and 11 otherwise.
        if (bAnalyzaProdeje)
            result.add(new GroupItem("mistUrc", "idMistUrc", getLabelText("prehledPolozekFaktur.mistourceni" + comboCode), true));
        result.add(new GroupItem("zodpOsoba", "idZodpOsoba", getLabelText("prehledPolozekFaktur.zodposoba" + comboCode), true));
        return result;
    }

    /**
     * Builds seven target choices in a fixed order. Each pairs an itemCode with two numeric ids
     * picked by bAnalyzaProdeje, a label, and up to two column names for the grouping selectors.
     */
    public List<CilItem> getCilItems(String locCode, boolean bAnalyzaProdeje)
    {
        List<CilItem> hodnoty = new ArrayList<CilItem>();
        // Example: for ZiskOdberatele with bAnalyzaProdeje true, formId is 24043, formIdSum is
        // 24055, cb1Item is idFirmy and there is no second column.
        hodnoty
                .add(new CilItem("ZiskOdberatele", bAnalyzaProdeje ? 24043 : 24066,
                        bAnalyzaProdeje ? 24055 : 24072, getLabelText(locCode + ".firmy"),
                        "idFirmy", null, false));
        hodnoty.add(new CilItem("ZiskSkupinyFirem", bAnalyzaProdeje ? 24044 : 24067,
                bAnalyzaProdeje ? 24056 : 24073, getLabelText(locCode + ".skupinyFirem"),
                "idSkupFir", null, false));
        hodnoty.add(new CilItem("ZiskSkupinyCen", bAnalyzaProdeje ? 24078 : 24080,
                bAnalyzaProdeje ? 24079 : 24081, getLabelText(locCode + ".skupinyCen"),
                "idSkupCen", null, false));
        hodnoty
                .add(new CilItem("ZiskZbozi", bAnalyzaProdeje ? 24045 : 24068,
                        bAnalyzaProdeje ? 24057 : 24074, getLabelText(locCode + ".zbozi"),
                        "idCenik", null, false));
        // ZboziOdberatele and OdberatelZbozi hold the same two columns in swapped order: idFirmy
        // then idCenik, versus idCenik then idFirmy.
        hodnoty.add(new CilItem("ZboziOdberatele", bAnalyzaProdeje ? 24046 : 24069,
                bAnalyzaProdeje ? 24058 : 24075, getLabelText(locCode + ".zboziFirmy"),
                "idFirmy", "idCenik", false));
        hodnoty.add(new CilItem("OdberatelZbozi", bAnalyzaProdeje ? 24047 : 24070,
                bAnalyzaProdeje ? 24059 : 24076, getLabelText(locCode + ".firmyZbozi"),
                "idCenik", "idFirmy", false));
        // Vlastni is the only entry with no preset columns and enableGroupCombos true. Its label
        // key does not depend on locCode.
        hodnoty.add(new CilItem("Vlastni", bAnalyzaProdeje ? 24048 : 24071,
                bAnalyzaProdeje ? 24060
                        : 24077, getLabelText("prehledPolozekFaktur.vlastni"), null, null, true));
        return hodnoty;
    }

    /**
     * Holder of one target choice with public, mutable fields. It has no equals or hashCode, so
     * two instances compare by identity.
     */
    public static class CilItem
    {
        public String localizedName;

        public String itemCode;

        /**
         * cb1Item and cb2Item hold grouping column names from the GroupItem lists, such as idFirmy
         * or idCenik, or null when that selector gets no preset.
         */
        public String cb1Item;

        public String cb2Item;

        public boolean enableGroupCombos;

        public int formId;

        public int formIdSum;

        public CilItem(String itemCode, int formId, int formIdSum, String localizedName,
                String cb1Item, String cb2Item, boolean enableGroupCombos)
        {
            this.itemCode = itemCode;
            this.formId = formId;
            this.formIdSum = formIdSum;
            this.localizedName = localizedName;
            this.cb1Item = cb1Item;
            this.cb2Item = cb2Item;
            this.enableGroupCombos = enableGroupCombos;
        }

        @Override
        public String toString()
        {
            // Returns the label, so code that shows the object through toString displays
            // localizedName.
            return localizedName;
        }
    }

    /**
     * One grouping choice. propertyName is the code matched by findGroupItemByCode, columnName is
     * the SQL alias used in GROUP BY and in the report columns, and title is the display text.
     */
    public static class GroupItem
    {
        private String propertyName;

        private String columnName;

        private String title;

        private boolean enableNekatalogove;

        public GroupItem(String propertyName, String columnName, String title,
                boolean enableNekatalogove)
        {
            this.propertyName = propertyName;
            this.columnName = columnName;
            this.title = title;
            this.enableNekatalogove = enableNekatalogove;
        }

        @Override
        public boolean equals(Object obj)
        {
            // Equality depends on columnName alone. Two items with the same column but different
            // propertyName or title are equal, and createSqlSubselect uses this to skip a second
            // level that matches the first.
            if (this == obj)
            {
                return true;
            }
            if (!(obj instanceof GroupItem))
            {
                return false;
            }
            GroupItem gi = (GroupItem) obj;
            return WSValidationUtil.compareTo(columnName, gi.columnName);
        }

        @Override
        public int hashCode()
        {
            // The hash comes from columnName only, matching equals: 83 * 5 = 415 plus the string
            // hash, or 415 for a null column.
            int hash = 5;
            hash = 83 * hash + (this.columnName != null ? this.columnName.hashCode() : 0);
            return hash;
        }

        public String getPropertyName()
        {
            return propertyName;
        }

        public void setPropertyName(String propertyName)
        {
            this.propertyName = propertyName;
        }

        public String getColumnName()
        {
            return columnName;
        }

        public void setColumnName(String columnName)
        {
            // Changing columnName changes both equality and hash, so an item must not be changed
            // while it sits in a hash-based collection.
            this.columnName = columnName;
        }

        public String getTitle()
        {
            return title;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        @Override
        public String toString()
        {
            // Returns the title, so anything that renders the item through toString shows its
            // label.
            return title;
        }

        public boolean isEnableNekatalogove()
        {
            return enableNekatalogove;
        }
    }
}
