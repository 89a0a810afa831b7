/*
 * Builds the SQL subselect for an overview of non-working wage components from pmzdsloz. It gives
 * one row per component cisrad and nazev, with summed base, amount, days and hours and an item
 * count. createSqlSubselect returns the plain form: centres merged, no person join, no filters.
 * addFilters builds the filtered form from fixed fragments plus the caller's filters, person,
 * group key, months and year, with centres either split or merged, and stores it by
 * setSQLSubselect. localizedFilter is saved by addFilters, carried across by copyParamsFromOtherBL
 * and added to the text of active filters.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PrehledMzdSlozky;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>Třída PrehledMzdSlozkyBLImpl.java :: </b> Funkcionalita SQL pohledu na přehled mzdových složek. 
 * 
 */

public class PrehledMzdSlozkyBLImpl extends UctoViewBLImpl {
	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(PrehledMzdSlozkyBLImpl.class);
	private static final Class VO_CLAZZ = PrehledMzdSlozky.class;

	/**
	 * The smallest idmzdsloz serves as the row id. For socPoj rows a non-zero doublex replaces
	 * castmzd in the amount.
	 */
	private static final String SQL_QUERY_START =
			"(select  min(t1.idmzdsloz) as idPrehledMzdSlozky, " +
					"t2.cisrad as cisRad, " +
					"t2.nazev as nazev, " +
					"sum(t1.zaklmzd) as zaklad, " +
					"sum(CASE WHEN t1.skupslozkyk = 'skupinaSlozky.socPoj' AND t1.doublex <> 0 THEN t1.doublex ELSE t1.castmzd END) as castka, " +
					"sum(t1.dnykal) as dny, " +
					"sum(t1.hodiny) as hodiny " +
					", count(*) as pocetpolozek " +
					"";
	private static final String SQL_QUERY_STREDISKO = ", t3.idstredisko as idstredisko " ;

	/**
	 * A null idstredisko keeps the column list the same when centres are merged.
	 */
	private static final String SQL_QUERY_ALL_STRED = ", cast(null as integer) as idstredisko " ;

	private static final String SQL_QUERY_END =
			"from pmzdsloz as t1 " +
					"INNER JOIN pcismzdsloz as t2 ON t1.idcismzdsloz = t2.idcismzdsloz ";

	/**
	 * Picks the person version valid on the last day of the row's month: rok-mesic-01 plus one
	 * month minus one day, so mesic 2 gives the last day of February.
	 */
	private static final String SQL_JOIN_OSOBA =
			" LEFT OUTER JOIN posoba as t3 ON (t1.idosoba = t3.idosobahlav and   " +
					"(t3.platiod is null or t3.platiod <= (date (t1.rok || '-' || t1.mesic || '-01') + interval '1 month' - interval '1 day')) and   " +
					"(t3.platido is null or t3.platido >= (date (t1.rok || '-' || t1.mesic || '-01') + interval '1 month' - interval '1 day')))";

	private static final String SQL_WHERE = " where t2.pracovni = false ";
	private static final String SQL_GROUP = " group by t1.rok,t2.cisrad, t2.nazev ";
	private static final String SQL_ORDER = " order by t2.cisrad";

	private String[] localizedFilter;

	/**
	 * Instantates a new service implementation.
	 * 
	 * @param sessionManager
	 *          session manager
	 */
	public PrehledMzdSlozkyBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	public String createSqlSubselect() {
		return SQL_QUERY_START + SQL_QUERY_ALL_STRED + SQL_QUERY_END + SQL_GROUP + ")";
	}

	@SuppressWarnings({"unchecked"})
	public void addFilters(List<WSFilters.WSFilter> filters, int rok, List<Integer> mesice, Osoba osoba, String skupSlozK, boolean sumStredisek,
			String[] localizedFilter) {
		this.localizedFilter = localizedFilter;

		boolean filterStredisek = containsFilterName(filters, "stredisko");
		boolean filterMesicu = !mesice.isEmpty();
		boolean filterOsoba = osoba != null;

		// The join is needed for the t3.prijmeni grouping when a person is given, for the
		// t3.idstredisko column and for a stredisko filter.
		boolean joinOsoba = filterOsoba || !sumStredisek || filterStredisek;

		String query = SQL_QUERY_START;
		if (!sumStredisek) {
			query += SQL_QUERY_STREDISKO;
		} else {
			query += SQL_QUERY_ALL_STRED;
		}

		query += SQL_QUERY_END;

		if (joinOsoba) {
			query += SQL_JOIN_OSOBA;
		}

		query += SQL_WHERE;

		for (WSFilters.WSFilter filter : filters) {
			query += " and ";
			if ("stredisko".equals(filter.getName())) {
				// A stredisko filter refers to the joined person table, so it gets the t3 prefix;
				// other filters are rendered without a prefix.
				query += "t3.";
			}
			query += filter.toSqlString(getMapping(), VO_CLAZZ);
		}
		if (osoba != null) {
			query += " and t1.idosoba = " + osoba.getOsobaHlav().getId() + " ";
		}
		if (!WSValidationUtil.isBlank(skupSlozK)) {
			// Doubling quotes keeps the value inside one SQL string literal.
			query += " and t1.skupSlozkyK = '" + skupSlozK.replace("'", "''") + "' ";
		}
		if (filterMesicu) {
			query += " and t1.mesic in (";
			for (Integer i : mesice) {
				query += i + ", ";
			}
			// Cuts the last ", ": months [1, 2] give "in (1, 2) ". An empty list adds no month
			// condition.
			query = query.substring(0, query.length() - 2);
			query += ") ";
		}

		query += " and rok = " + rok + " ";

		query += SQL_GROUP;
		if (filterOsoba) {
			query += ", t3.prijmeni";
		}
		// Splitting by centre needs t3.idstredisko in the grouping and, after cisrad, in the
		// ordering.
		if (!sumStredisek) {
			query += ", t3.idstredisko";
		}
		query += SQL_ORDER;
		if (!sumStredisek) {
			query += ", t3.idstredisko";
		}

		query += ")";

		setSQLSubselect(query);
		setOrder(new IOrder[] {WSOrder.asc("cisRad")});
	}

	private boolean containsFilterName(List<WSFilters.WSFilter> filters, String name) {
		for (WSFilters.WSFilter f : filters) {
			if (WSValidationUtil.equals(name, f.getName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void copyParamsFromOtherBL(WSViewBLImpl fromBL) {
		super.copyParamsFromOtherBL(fromBL);
		if (fromBL instanceof PrehledMzdSlozkyBLImpl) {
			PrehledMzdSlozkyBLImpl prehledMzdSlozkyBL = (PrehledMzdSlozkyBLImpl) fromBL;
			// Carries the filter description over so the copy reports the same filters.
			localizedFilter = prehledMzdSlozkyBL.localizedFilter;
		}
	}

	@Override
	public String getActualFiltersString(WSBundle bundle) {
		String result = super.getActualFiltersString(bundle);
		WSFilterLocalizator.ViewFilterLocalizator fl = WSFilterLocalizator.getViewFilterLocalizatorInstance(bundle);
		fl.addString(result);
		// localizedFilter must already be set by addFilters or copyParamsFromOtherBL. Blank
		// entries are skipped.
		for (String filter : localizedFilter) {
			if (!WSValidationUtil.isBlank(filter)) {
				fl.addString(filter);
			}
		}
		return fl.getResult();
	}
}
