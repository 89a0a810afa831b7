/*
 * Builds the SQL subselect for a per-account turnover report over uObraty joined to uUcty, grouped
 * by account, currency and accounting period: opening balance, turnovers through the end month and
 * within a chosen month range, and closing balances split into MD and Dal sides. Callers set
 * filters through the setFiltr* methods and setObdobiObratu, which fill filter lists and the
 * pocatek/konec range kept on the instance. createSqlSubselect renders those lists into one of two
 * query templates, chosen by the project's DACH legislation flag. readHlavniKnihaPohyby reuses the
 * stored range and centres, plus a row's account and currency, to load that account's movements
 * through another view.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSQueryConstants;
import cz.talretro.dao.query.WSQueryUtil;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.vyk.ObratovaPredvaha;
import cz.talretro.vo.vyk.PohybyNaUctech;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class ObratovaPredvahaBLImpl extends UctoViewBLImpl {

	private static final Class VO_CLAZZ = ObratovaPredvaha.class;

	/**
	 * Correlates each scalar subquery with the outer group row by accounting period, account and
	 * currency, and applies the centre filter through :whereStred, so the centre filter only
	 * narrows the summed amounts, not which groups appear.
	 */
	private static final String WHERE_GRP = "idUcetObdobi=OBR.idUcetObdobi and idUcet=OBR.idUcet and :whereStred and idMeny=OBR.idMeny";

	/**
	 * +1 for the liability-side kinds, and for an active-passive account whose balance (else its opening
	 * balance) is on the Dal side, as the account balances take it; -1 otherwise.
	 */
	private static final String SQL_PASIV = "(case when U.DruhUctuK in ('druhUctu.pasivni','druhUctu.vynosy','druhUctu.pasivhvy') or (U.DruhUctuK = 'druhUctu.aktpasvy' and "
			+ "coalesce((select nullif(sum(ObrDal)-sum(ObrMD), 0) from uObraty where (:obdobiVse) and " + WHERE_GRP + "), "
			+ "(select sum(ObrDal)-sum(ObrMD) from uObraty where Obdobi=0 and " + WHERE_GRP + ")) > 0) then (1) else (-1) end)";

	private static final String SQL_BEGIN =
			"(select max(idObrat) as idObratovaPredvaha, OBR.idUcet, OBR.idMeny, idUcetObdobi, :nazevUctu as nazevUctu, U.nazev as nazev, U.nazevA as nazevA, U.nazevB as nazevB, U.nazevC as nazevC, \n";
	/**
	 * U.DruhUctuK is in the group by because SQL_PASIV reads it inside the grouped select list;
	 * without it the database rejects the query as a non-grouped column.
	 */
	private static final String SQL_END = " from uObraty as OBR left outer join uUcty as U on OBR.idUcet = U.idUcet  where :where group by OBR.idUcet, OBR.idMeny, OBR.idUcetObdobi, U.nazev, U.nazevA, U.nazevB, U.nazevC, U.DruhUctuK)";

	/**
	 * The four turnover columns sum ObrMD or ObrDal either over every period through the end month
	 * (:obdobiVse) or over the selected range only (:obdobiVybrane); coalesce turns an empty group
	 * into 0.
	 */
	private static final String SQL_MD_VSE = "(select coalesce(CAST((sum(ObrMD)) AS numeric(15,2)), 0)  from uObraty where (:obdobiVse) and " + WHERE_GRP + ")";
	private static final String SQL_DAL_VSE = "(select coalesce(CAST((sum(ObrDal)) AS numeric(15,2)), 0) from uObraty where (:obdobiVse) and " + WHERE_GRP + ")";
	private static final String SQL_MD_VYB = "(select coalesce(CAST((sum(ObrMD)) AS numeric(15,2)), 0)  from uObraty where (:obdobiVybrane) and " + WHERE_GRP + ")";
	private static final String SQL_DAL_VYB = "(select coalesce(CAST((sum(ObrDal)) AS numeric(15,2)), 0) from uObraty where (:obdobiVybrane) and " + WHERE_GRP + ")";
	/**
	 * Only rows with Obdobi=0 feed Pocatek; the signed difference Dal minus MD is multiplied by
	 * the SQL_PASIV sign so each account kind shows a positive figure on its usual side.
	 */
	private static final String SQL_POCATEK = "(select coalesce(CAST((" + SQL_PASIV + " * (sum(ObrDal)-sum(obrMD))) AS numeric(15,2)), 0) from uObraty where Obdobi=0 and " + WHERE_GRP + ")";
	/**
	 * Example: an account with sign -1, MD 500 and Dal 200 through the end month gives (200 - 500)
	 * * -1 = 300.
	 */
	private static final String SQL_ZUSTATEK = "(select coalesce(CAST((" + SQL_PASIV + " * (sum(ObrDal)-sum(obrMD))) AS numeric(15,2)), 0) from uObraty where (:obdobiVse)     and " + WHERE_GRP + ")";
	private static final String SQL_ZMENA_OB = "(select coalesce(CAST((" + SQL_PASIV + " * (sum(ObrDal)-sum(obrMD))) AS numeric(15,2)), 0) from uObraty where (:obdobiVybrane) and " + WHERE_GRP + ")";

	/**
	 * Balance before the range starts is the balance through the end month minus the change inside
	 * the range; e.g. 1000 through the end and 300 in the range gives 700.
	 */
	private static final String SQL_POC_MES = "((select coalesce(CAST((" + SQL_PASIV + " * (sum(ObrDal)-sum(obrMD))) AS numeric(15,2)), 0) from uObraty where (:obdobiVse)     and " + WHERE_GRP + ") - \n" +
			"(select coalesce(CAST((" + SQL_PASIV + " * (sum(ObrDal)-sum(obrMD))) AS numeric(15,2)), 0) from uObraty where (:obdobiVybrane) and " + WHERE_GRP + "))";

	/**
	 * The sign case (SQL_PASIV) yields -1 for accounts outside the liability side, so those
	 * accounts show the opening balance of the range on the MD side and 0 on the Dal side.
	 * PocatekDal below is the mirror image for sign +1.
	 */
	private static final String SQL_POCATEK_MD = "(case when coalesce(CAST((" + SQL_PASIV + ") AS numeric(15,2)), 0) = -1 then (((select coalesce(CAST((" + SQL_PASIV + " * (sum(ObrDal)-sum(obrMD))) AS numeric(15,2)), 0) from uObraty where (:obdobiVse)     and " + WHERE_GRP + ") - \n" +
			"(select coalesce(CAST((" + SQL_PASIV + " * (sum(ObrDal)-sum(obrMD))) AS numeric(15,2)), 0) from uObraty where (:obdobiVybrane) and " + WHERE_GRP + "))) else 0 end)";
	private static final String SQL_POCATEK_DAL = "(case when coalesce(CAST((" + SQL_PASIV + ") AS numeric(15,2)), 0) = 1 then (((select coalesce(CAST((" + SQL_PASIV + " * (sum(ObrDal)-sum(obrMD))) AS numeric(15,2)), 0) from uObraty where (:obdobiVse)     and " + WHERE_GRP + ") - \n" +
			"(select coalesce(CAST((" + SQL_PASIV + " * (sum(ObrDal)-sum(obrMD))) AS numeric(15,2)), 0) from uObraty where (:obdobiVybrane) and " + WHERE_GRP + "))) else 0 end)";

	/**
	 * Same sign test as PocatekMd, but puts the whole balance through the end month on MD for sign
	 * -1 and on Dal (next line) for sign +1; the other side gets 0.
	 */
	private static final String SQL_ZUSTATEK_MD = "(case when coalesce(CAST((" + SQL_PASIV + ") AS numeric(15,2)), 0) = -1 then ((select coalesce(CAST((" + SQL_PASIV + " * (sum(ObrDal)-sum(obrMD))) AS numeric(15,2)), 0) from uObraty where (:obdobiVse)     and " + WHERE_GRP + ")) else 0 end)";
	private static final String SQL_ZUSTATEK_DAL = "(case when coalesce(CAST((" + SQL_PASIV + ") AS numeric(15,2)), 0) = 1 then ((select coalesce(CAST((" + SQL_PASIV + " * (sum(ObrDal)-sum(obrMD))) AS numeric(15,2)), 0) from uObraty where (:obdobiVse)     and " + WHERE_GRP + ")) else 0 end)";
	
	// SQL slozene z pomocnych promennych
	private static final String SQL = "(select max(idObrat) as idObratovaPredvaha, " +
			"OBR.idUcet, OBR.idMeny, idUcetObdobi, :nazevUctu as nazevUctu, U.nazev as nazev, U.nazevA as nazevA, U.nazevB as nazevB, U.nazevC as nazevC, \n" +
			SQL_POCATEK + " as Pocatek, \n" +
			SQL_MD_VSE + " as ObrMd_vse, \n" +
			SQL_DAL_VSE + " as ObrDal_vse, \n" +
			SQL_MD_VYB + " as ObrMd_vybrane, \n" +
			SQL_DAL_VYB + " as ObrDal_vybrane, \n" +
			SQL_ZUSTATEK + " as Zustatek, \n" +
			SQL_POC_MES + " as PocatekMesic, \n" +
			SQL_POCATEK_MD + " as PocatekMd, \n" +
			SQL_POCATEK_DAL + " as PocatekDal, \n" +
			SQL_ZUSTATEK_MD + " as ZustatekMd, \n" +
			SQL_ZUSTATEK_DAL + " as ZustatekDal \n" +
			SQL_END;
	
	// SQL pro DACH legislativu
	private static final String SQL_DACH =
		"(select max(idObrat) as idObratovaPredvaha,\n" +
		"    OBR_U.iducet,\n" +
		"    OBR_U.idMeny,\n" +
		"    OBR_U.idUcetObdobi,\n" +
		"    OBR_U.nazevUctu as nazevUctu,\n" +
		"    OBR_U.nazev as nazev,\n" +
		"    OBR_U.nazevA as nazevA,\n" +
		"    OBR_U.nazevB as nazevB,\n" +
		"    OBR_U.nazevC as nazevC,\n" +
		"    coalesce(sum(OBR_U.obrdal - OBR_U.obrmd) FILTER ( WHERE OBR_U.obdobi = 0), 0) as pocatek,\n" +
		"    coalesce(sum(OBR_U.obrmd) FILTER ( WHERE obdobi <> 0 AND :obdobiVse), 0) as ObrMd_vse,\n" +
		"    coalesce(sum(OBR_U.obrdal) FILTER ( WHERE obdobi <> 0 AND :obdobiVse), 0) as ObrDal_vse,\n" +
		"    coalesce(sum(OBR_U.obrmd) FILTER ( WHERE obdobi <> 0 AND :obdobiVybrane), 0) as ObrMd_vybrane,\n" +
		"    coalesce(sum(OBR_U.obrdal) FILTER ( WHERE obdobi <> 0 AND :obdobiVybrane), 0) as ObrDal_vybrane,\n" +
		"    coalesce(sum(OBR_U.obrdal - OBR_U.obrmd) FILTER ( WHERE :obdobiVse), 0) as Zustatek,\n" +
		"    coalesce(sum(OBR_U.obrdal - OBR_U.obrmd) FILTER ( WHERE :obdobiPredVybranym), 0) as PocatekMesic,\n" +
		"    coalesce(sum(OBR_U.obrmd) FILTER ( WHERE :obdobiPredVybranym), 0) as PocatekMd,\n" +
		"    coalesce(sum(OBR_U.obrdal) FILTER ( WHERE :obdobiPredVybranym), 0) as PocatekDal,\n" +
		"    coalesce(sum(OBR_U.obrmd) FILTER ( WHERE :obdobiVse), 0) as ZustatekMd,\n" +
		"    coalesce(sum(OBR_U.obrdal) FILTER ( WHERE :obdobiVse), 0) as ZustatekDal\n\n" +
		"    from (select OBR.idobrat, OBR.iducet, OBR.idmeny, OBR.iducetobdobi,\n" +
		"              OBR.obrmd, OBR.obrdal, OBR.obdobi, OBR.rok, :nazevUctu as nazevUctu, U.nazev, U.nazevA, U.nazevB, U.nazevC\n" +
		"              from uObraty as OBR\n" +
		"                   left outer join uUcty as U on OBR.idUcet = U.idUcet\n" +
		"              where :where and :whereStred) as OBR_U\n" +
		"    group by idmeny, iducetobdobi, nazevUctu, nazev, nazevA, nazevB, nazevC, iducet)\n";
	
	/**
	 * Filter lists are rendered by createWhereClause; entries are expression strings or nested
	 * lists of them. filtersWhere narrows which uObraty rows form groups, filtersStred goes into
	 * :whereStred, and the three period lists go into the matching :obdobi placeholders.
	 */
	private ArrayList<Object> filtersWhere;
	private ArrayList<Object> filtersStred;
	private ArrayList<Object> filtersObdobiVybrane;
	private ArrayList<Object> filtersObdobiPredVybranym;
	private ArrayList<Object> filtersObdobiVse;
	/**
	 * First day of the range's start month and, via WSCalendarUtil.getEndOfThisMonth, the end of
	 * the end month; both stay null until setObdobiObratu runs or copyParamsFromOtherBL copies
	 * them.
	 */
	private Calendar pocatek;
	private Calendar konec;
	
	/** Text zadany ve filtru uctu */
	private String ucetString = null;
	/** Pole vybranych uctu */
	private Ucet[] ucetSelect = null;
	
	/**
	 * Kept beside the filters so readHlavniKnihaPohyby and getActualFiltersString can reuse the
	 * selection.
	 */
	private Stredisko[] strediska = null;
	private Mena[] meny = null;

	/**
	 * Period given to setFiltrObdobi; ensureFiltersSet derives a month range from it, and
	 * getActualFiltersString shows its dates when no range is set.
	 */
	private UcetniObdobi obdobiGlobal;
	
	/**
	 * Only the filter lists are created here; the range, selections and period stay null until
	 * their setters run.
	 */
	public ObratovaPredvahaBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
		this.filtersWhere = new ArrayList<Object>();
		this.filtersStred = new ArrayList<Object>();
		this.filtersObdobiVybrane = new ArrayList<Object>();
		this.filtersObdobiVse = new ArrayList<Object>();
		this.filtersObdobiPredVybranym = new ArrayList<Object>();
	}

	/**
	 * For form id 24020 the key gets the $$hlavniKniha suffix, so that form looks up its own
	 * resources; every other form keeps the parent's key.
	 */
	@Override
	public String getEvidenceResourceKey() {
		String resKey = super.getEvidenceResourceKey();
		switch (getFormInfo().getId()) {
			case 24020:
				resKey += "$$hlavniKniha";
				break;
			default:
				break;
		}
		return resKey;
	}

	/**
	 * The account filter targets the OBR alias of the outer query and joins filtersWhere, so it
	 * decides which account groups appear.
	 */
	public void setFiltrUcty(String filtr, Ucet[] select) throws WSBusinessException {
		String sqlColumn = "OBR." + convertToSQLColumn("ucet");
		addUctyFilter(filtersWhere, sqlColumn, filtr, select);
		this.ucetString = filtr;
		this.ucetSelect = select;
	}
	
	/**
	 * Column name comes from the turnover DAO without an alias, so inside each correlated subquery
	 * it refers to that subquery's own uObraty rows.
	 */
	public void setFiltrStrediska(Stredisko[] select) throws WSBusinessException {
		String sqlColumn = getVoBL(UctoFormConstants.UC_DOKL_OBRAT_ID).getDao().convertToColumn("stredisko");
		addObjectFilterFromArray(filtersStred, sqlColumn, select);
		this.strediska = select;
	}

	public void setFiltrMeny(Mena[] select) throws WSBusinessException {
		String sqlColumn = "OBR." + convertToSQLColumn("mena");
		addObjectFilterFromArray(filtersWhere, sqlColumn, select);
		this.meny = select;
	}

	/**
	 * Adds an equality expression without clearing the list, so a second call stacks another
	 * condition; clearParameters empties the list but leaves obdobiGlobal set.
	 */
	public void setFiltrObdobi(final UcetniObdobi obdobi) {
		String sqlColumn = convertToSQLColumn("ucetniObdobi");
		filtersWhere.add(WSQueryUtil.generateObjectExpression(sqlColumn, WSQueryConstants.FilterType.EQUALS, obdobi));
		this.obdobiGlobal = obdobi;
	}
	
	/**
	 * Nastavi filtry obdobi obratu podle koncoveho roku a mesice a poctu mesicu.
	 * @param koncovyRok Konec obratoveho rozpeti - rok
	 * @param koncovyMesic Konec obratoveho rozpeti - mesic
	 * @param mesicu Mesicu obratu
	 */
	public void setObdobiObratu(int koncovyRok, int koncovyMesic, int mesicu){
		// atributy
		String rok = getVoBL(UctoFormConstants.UC_DOKL_OBRAT_ID).getDao().convertToColumn("rok");
		// Example: end month 3, 6 months gives start month 3 - 6 + 1 = -2; the loop adds 12 once,
		// giving month 10 of the previous year.
		String obdobi = getVoBL(UctoFormConstants.UC_DOKL_OBRAT_ID).getDao().convertToColumn("obdobi");
		// ------- pocatek rozpeti
		int pocatekRok = koncovyRok; // pocatek roku rozpeti
		int pocatekMesic = koncovyMesic - mesicu + 1; // pocatecni mesic rozpeti
		// uprava zapornych mesicu na predchozi roky
		while (pocatekMesic < 1){
			pocatekMesic += 12;
			pocatekRok--;
		}
		this.pocatek = new GregorianCalendar(pocatekRok, pocatekMesic - 1, 1); // -1, protoze GregorianCalendar pocita mesice od 0 (leden-nula)
		this.konec = new GregorianCalendar(koncovyRok, koncovyMesic - 1, 1);
		konec = WSCalendarUtil.getEndOfThisMonth(konec);
		
		//-------- Filters

		String notEndPeriodFilter =  WSQueryUtil.generateNumberExpression(obdobi, WSQueryConstants.FilterType.NOT_EQUALS, 99);
		// Vybrane vsechny obdobi
		// mesicni
		ArrayList<String> obdVse = new ArrayList<String>();
		// Taking the nested pair as alternatives, as its inline comments read, the list keeps
		// every period up to the end month of the end year, and rows with obdobi 99 are excluded.
		obdVse.add(WSQueryUtil.generateNumberExpression(rok, WSQueryConstants.FilterType.LESSER, koncovyRok)); // mensi rok nez vybrany, nebo..
		obdVse.add(WSQueryUtil.generateNumberExpression(obdobi, WSQueryConstants.FilterType.LESSER_OR_EQUALS, koncovyMesic)); // ..mensi nebo rovno mesic nez vybrany
		filtersObdobiVse.clear();
		filtersObdobiVse.add(obdVse);
		// roční
		filtersObdobiVse.add(WSQueryUtil.generateNumberExpression(rok, WSQueryConstants.FilterType.LESSER_OR_EQUALS, koncovyRok));
		filtersObdobiVse.add(notEndPeriodFilter);
		// Vybrane (jen) urcite obdobi
		// mesicni
		ArrayList<String> obdVyb = new ArrayList<String>();
		// Mirrors obdVse from the start side: the range runs from the start month of the start
		// year and reuses the obdVse list itself for the upper bound.
		obdVyb.add(WSQueryUtil.generateNumberExpression(rok, WSQueryConstants.FilterType.GREATER, pocatekRok));
		obdVyb.add(WSQueryUtil.generateNumberExpression(obdobi, WSQueryConstants.FilterType.GREATER_OR_EQUALS, pocatekMesic));
		filtersObdobiVybrane.clear();
		filtersObdobiVybrane.add(obdVyb);
		filtersObdobiVybrane.add(WSQueryUtil.generateNumberExpression(rok, WSQueryConstants.FilterType.GREATER_OR_EQUALS, pocatekRok));
		filtersObdobiVybrane.add(obdVse);
		// rocni
		filtersObdobiVybrane.add(WSQueryUtil.generateNumberExpression(rok, WSQueryConstants.FilterType.LESSER_OR_EQUALS, koncovyRok));
		filtersObdobiVybrane.add(notEndPeriodFilter);
		// Vybrane vsechny obdobi pred zvolenym pro DACH legislativu
		if (getProject().isDachLegislativa()) {
			// The month just before the range; a start in month 1 wraps to month 12 of the
			// previous year. Only the DACH template uses this list, so other projects leave it
			// untouched.
			int obdobiPredVybranym = pocatekMesic - 1;
			int rokPredVybranym = pocatekRok;
			if (obdobiPredVybranym == 0) {
				obdobiPredVybranym = 12;
				rokPredVybranym = pocatekRok - 1;
			}

			filtersObdobiPredVybranym.clear();
			// Mesicni obdobi
			filtersObdobiPredVybranym.add(List.of(
					WSQueryUtil.generateNumberExpression(rok, WSQueryConstants.FilterType.LESSER, rokPredVybranym),
					WSQueryUtil.generateNumberExpression(obdobi, WSQueryConstants.FilterType.LESSER_OR_EQUALS, obdobiPredVybranym)
			));
			// Roční obdobi
			filtersObdobiPredVybranym.add(WSQueryUtil.generateNumberExpression(rok, WSQueryConstants.FilterType.LESSER_OR_EQUALS, rokPredVybranym));
			filtersObdobiPredVybranym.add(notEndPeriodFilter);
		}
	}

	public Calendar getPocatekObdobi() {
		return pocatek;
	}

	public Calendar getKonecObdobi() {
		return konec;
	}

	public Stredisko[] getStrediska() {
		return strediska;
	}

	/**
	 * A row without a currency, or in the project's base currency, is not foreign, so its
	 * movements are read in all currencies.
	 */
	private boolean isCiziMenaHlavniKnihy(ObratovaPredvaha obrat) {
		return obrat.getMena() != null && !getProject().isZaklMena(obrat.getMena().getKod());
	}
	
	/**
	 * Nacte pohyby na uctu z obratove predvahy v obdobi od pocatku do konce (hlavni kniha).
	 * @param obratovaPredvaha Radek obratove predvahy, z ktereho se vezme ucet a mena.
	 * @return Seznam pohybu na tom uctu (hlavni kniha) v danem obdobi
	 * @throws WSDaoException
	 */
	public List<PohybyNaUctech> readHlavniKnihaPohyby(final ObratovaPredvaha obratovaPredvaha) throws WSDaoException{
		// The movements view is shared through getVoBL, so its parameters are cleared before use;
		// pocatek and konec must already be set or the date filter gets null bounds.
		PohybyNaUctechBLImpl pohybyBL = (PohybyNaUctechBLImpl) getVoBL(UctoFormConstants.VYS_POHYBY_NA_UCTECH_ID);
		pohybyBL.clearParameters();

		pohybyBL.setFiltrDatumUctovani(pocatek, konec);
		pohybyBL.setFiltrUcet(obratovaPredvaha.getUcet());

		if (isCiziMenaHlavniKnihy(obratovaPredvaha)) {
			pohybyBL.setFiltrMeny(new Mena[]{obratovaPredvaha.getMena()});
		}
		if(strediska != null){
			pohybyBL.setFiltrStrediska(strediska);
		}
		// Filters are rebuilt before ordering and reading so the setters above take effect in
		// readAll.
		pohybyBL.rebuildParameters();
		pohybyBL.setOrder(new IOrder[]{WSOrder.asc("datUcto")});		

		List<PohybyNaUctech> pohyby = pohybyBL.readAll();

		// odpojeni nactenych entit od session
		this.evict(obratovaPredvaha);
		for (PohybyNaUctech pohyb : pohyby) {
			this.evict(pohyb);
		}

		return pohyby;
	}
	
	/**
	 * Resets filters and selections between runs; obdobiGlobal, pocatek and konec are kept.
	 */
	public void clearParameters() {
		filtersWhere.clear();
		filtersStred.clear();
		filtersObdobiVybrane.clear();
		filtersObdobiVse.clear();
		filtersObdobiPredVybranym.clear();
		ucetString = null;
		ucetSelect = null;
		strediska = null;
		meny = null;
	}
	
	/**
	 * In DACH mode the period lists are first filled from obdobiGlobal when no range was set, so
	 * the FILTER clauses get conditions.
	 */
	public String createSqlSubselect() {
		if (getProject().isDachLegislativa()) {
			ensureFiltersSet();
		}
		String where = createWhereClause(filtersWhere);
		String whereStred = createWhereClause(filtersStred);
		String obdobiVybrane = createWhereClause(filtersObdobiVybrane);
		String obdobiVse = createWhereClause(filtersObdobiVse);
		String obdobiPredVybranym = createWhereClause(filtersObdobiPredVybranym);

		String aSQL = getProject().isDachLegislativa() ? SQL_DACH : SQL;
		aSQL = aSQL.replace(":nazevUctu", createLocalizedNazevSqlExpression("U"));
		// :whereStred must be replaced before :where, because :where is a prefix of it and would
		// otherwise leave a broken "Stred" suffix in the SQL.
		aSQL = aSQL.replace(":whereStred", whereStred);
		aSQL = aSQL.replace(":where", where);
		aSQL = aSQL.replace(":obdobiVybrane", obdobiVybrane);
		aSQL = aSQL.replace(":obdobiVse", obdobiVse);
		aSQL = aSQL.replace(":obdobiPredVybranym", obdobiPredVybranym);
		return aSQL;
	}

	/**
	 * Runs only when no range was set but a period is known; Calendar months count from 0, hence
	 * +1. Example: a period ending in December with 12 months yields end month 12 and start month
	 * 1 of the same year.
	 */
	private void ensureFiltersSet() {
		boolean spusteniZObdobiAdresare = filtersObdobiVybrane.isEmpty() && obdobiGlobal != null;
		if (spusteniZObdobiAdresare) {
			int year = obdobiGlobal.getPlatiDoData().get(Calendar.YEAR);
			int month = obdobiGlobal.getPlatiDoData().get(Calendar.MONTH) + 1;
			setObdobiObratu(year, month, (int)UcetniObdobiBLImpl.pocetMesicu(obdobiGlobal));
		}
	}

	/**
	 * Copies the centre and currency selections, the period and the date range by reference; the
	 * filter lists and account selection are not copied by this override.
	 */
	@Override
	public void copyParamsFromOtherBL(WSViewBLImpl fromBL) {
		super.copyParamsFromOtherBL(fromBL);
		
		if (fromBL instanceof ObratovaPredvahaBLImpl) {
			ObratovaPredvahaBLImpl predvahaFromBL = (ObratovaPredvahaBLImpl) fromBL;
			
			strediska = predvahaFromBL.strediska;
			meny = predvahaFromBL.meny;
			
			obdobiGlobal = predvahaFromBL.obdobiGlobal;
			pocatek = predvahaFromBL.pocatek;
			konec = predvahaFromBL.konec;
		}
	}

	@Override
	public String getActualFiltersString(WSBundle bundle) {
		String result = super.getActualFiltersString(bundle);
		
		// datum od do
		String obdobi = bundle.getLabelTitle("vybranaObdobiOdDo", "Vybrané období") + ": ";
		// Needs either a range from setObdobiObratu or a period from setFiltrObdobi; with neither,
		// obdobiGlobal is null here.
		obdobi += WSFormatUtil.formatToShortDate(pocatek == null ? obdobiGlobal.getPlatiOdData() : pocatek)
				+ " - " + WSFormatUtil.formatToShortDate(konec == null ? obdobiGlobal.getPlatiDoData() : konec);
			
		WSFilterLocalizator.ViewFilterLocalizator fl = WSFilterLocalizator.getViewFilterLocalizatorInstance(bundle);
		fl.addString(result);
		fl.addString(obdobi);
		fl.addArray(meny, "vybraneMeny");
		fl.addArray(strediska, "vybranaStrediska");
		return fl.getResult();
	}
	
	/**
	 * The adapter receives this instance, so it works from the filters and range set on it.
	 */
	@Override
	public WSReportAdapter createReportAdapter() {
		return new ObratovaPredvahaReportAdapterImpl(this);
	}
	
}
