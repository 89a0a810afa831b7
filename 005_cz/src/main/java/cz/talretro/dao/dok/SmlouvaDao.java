/*
 * Reads contract data for automatic invoicing and valorization through native SQL on the session
 * that the wrapped WSGenericDao supplies. The orders query returns, per contract, the open orders
 * with their dates. The other two queries return contract items, one set due for invoicing on a
 * generation date and one due for valorization in a given year. Each method first builds its SQL
 * by textual placeholder substitution, then binds the remaining named parameters and runs the
 * query. Runtime failures go to dao.handleRuntimeException and are then rethrown as
 * WSDaoLocalizedException with a localized message.
 */
package cz.talretro.dao.dok;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.dok.impl.smlouvy.GeneraceSmluvHelper;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.dok.PolSmlouvy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmlouvaDao {

	private final static Logger LOG = LoggerFactory.getLogger(SmlouvaDao.class);

	protected WSGenericDao dao;

	public SmlouvaDao(WSGenericDao dao) {
		this.dao = dao;
	}

	/**
	 * Returns a map from contract id to the orders usable for invoicing it. If a firm has more
	 * than one contract, an order joins only the contract it names; otherwise every order of the
	 * firm joins the firm's single contract. Orders in the hotovo, castHotovo or storno states are
	 * excluded. Orders with stock-linked lines must be in the vydano state. The group by collapses
	 * the duplicate rows produced by the order-line join.
	 */
	@SuppressWarnings("unchecked")
	public Map<Integer, List<GeneraceSmluvHelper.ResultObjSml>> readObjednavkyProFakturaci(Set<Integer> smlouvyIds, String typPohybuK)
			throws WSDaoException {
		// Inserted as text in place of :smlouvySql before Hibernate parses the query, so
		// :smlouvySql is never a bound parameter; (1=1) applies no contract filter when the set is
		// null or empty.
		String smlouvyInSql = "s.idsmlouvy in (:smlouvyIds)";
		String smlouvyVsechnySql = "(1=1)";

		String sqlQuery = "select s.idsmlouvy, d.iddoklobch, d.datReal, d.datTermin, d.datObj, d.datVyst from dsmlouvy s \n" +
				"  left join ddoklobch d on s.idfirmy = d.idfirmy  \n" +
				"    and (case when (select count(*) from dsmlouvy ds where ds.idfirmy = d.idfirmy) > 1 then d.idsmlouvy = s.idsmlouvy else true end) \n" +
				"  left join dtypdokl t on d.idtypdokl = t.idtypdokl \n" +
				"  left join dpolobch p on p.iddoklobch = d.iddoklobch and p.idbspskl is not null \n" +
				"  where \n"+
				"    t.faktauto = true \n"+
				"    and (d.stavUzivK is null  \n" +
				"    or not ( \n"+
				"      d.stavUzivK = 'stavDoklObch.hotovo' \n"+
				"      or d.stavUzivK = 'stavDoklObch.castHotovo' \n"+
				"      or d.stavUzivK = 'stavDoklObch.storno')) \n"+
				"    and (case when p.idbspskl is not null then d.stavUzivK = 'stavDoklObch.vydano' else true end) \n"+
				"    and d.typPohybuK = :typpohybuparam \n"+
				"    and :smlouvySql \n" +
				"  group by s.idsmlouvy, d.iddoklobch, d.datReal, d.datTermin, d.datObj, d.datVyst";
		if (smlouvyIds!=null && !smlouvyIds.isEmpty()) {
			sqlQuery = sqlQuery.replaceFirst(":smlouvySql", smlouvyInSql);
		} else {
			sqlQuery = sqlQuery.replaceFirst(":smlouvySql", smlouvyVsechnySql);
		}
		Map<Integer, List<GeneraceSmluvHelper.ResultObjSml>> resultMap = new HashMap<Integer, List<GeneraceSmluvHelper.ResultObjSml>>();
		List<Object[]> resultList = null;
		try {
			Session session = dao.currentSession();
			LOG.info(sqlQuery);
			NativeQuery q = session.createNativeQuery(sqlQuery);
			// The smlouvyIds parameter exists in the query only when the IN fragment was
			// substituted, so it is bound under the same condition.
			if (smlouvyIds!=null && !smlouvyIds.isEmpty()) {
				q = q.setParameterList("smlouvyIds", smlouvyIds);
			}
			q = q.setParameter("typpohybuparam", typPohybuK);
			resultList = q.list();

			for (Object[] resultSet : resultList) {
				Integer idSmlouvy = (Integer) resultSet[0];
				Integer idDoklObch = (Integer) resultSet[1];
				// The left join yields a row with a null order id for a contract without matching
				// orders; such rows are skipped, so those contracts are absent from the map rather
				// than mapped to an empty list.
				if (idDoklObch!=null) {
					GeneraceSmluvHelper.ResultObjSml objednavka = new GeneraceSmluvHelper.ResultObjSml();
					// Reuses the contract's list, so rows (5,10) and (5,11) give 5 → [10, 11] in
					// query order.
					List<GeneraceSmluvHelper.ResultObjSml> doklObchIds = resultMap.get(idSmlouvy);
					if (doklObchIds==null) {
						doklObchIds = new ArrayList<GeneraceSmluvHelper.ResultObjSml>();
					}
					objednavka.idObjednavky = idDoklObch;
					// Indexes 2 to 5 follow the select order datReal, datTermin, datObj, datVyst.
					objednavka.datReal = zpracujDatum(resultSet, 2);
					objednavka.datTermin = zpracujDatum(resultSet, 3);
					objednavka.datObj = zpracujDatum(resultSet, 4);
					objednavka.datVyst = zpracujDatum(resultSet, 5);
					doklObchIds.add(objednavka);
					resultMap.put(idSmlouvy, doklObchIds);
				}
			}
			return resultMap;
		} catch (RuntimeException he) {
			dao.handleRuntimeException(he);
			String msg = WSConfig.getMessageTitle("datumyFakturaceSmluvSeNepodariloNacist",
					"Nepodařilo se načíst datumy poslední fakturace smluv.");
			LOG.error(msg);
			throw new WSDaoLocalizedException(msg, he);
		}
	}

	/**
	 * Returns contract items due for invoicing on datumGenerovani, mapped as PolSmlouvy entities,
	 * from non-template contracts with a start date and matching typPohybuK. An item with
	 * frequency 0 qualifies only if it has never been invoiced. Any other item qualifies if its
	 * last invoiced period is before its effective end or either is unknown, and also if its
	 * effective start, shifted by the billing days, is on or before the generation date. The
	 * optional filter is rendered as SQL against alias s.
	 */
	@SuppressWarnings("unchecked")
	public List<PolSmlouvy> readPolozkySmluvProFakturaci(Calendar datumGenerovani, List<Integer> smlouvyIds, String typPohybuK, WSFilters.WSFilter filter)
			 throws WSDaoException {
		// Effective start is the later of the item and contract start dates, or whichever one is
		// set; for example, a null item start with a set contract start gives the contract start.
		String platiOdSql = "(case when ps.platioddata is not null and s.smlouvaod is not null then " +
				" (case when ps.platioddata > s.smlouvaod then ps.platioddata else s.smlouvaod end) else " +
				" (case when ps.platioddata is not null then ps.platioddata else s.smlouvaod end) end) ";
		// Effective end is the earlier of the item and contract end dates, or whichever one is
		// set.
		String platiDoSql = "(case when ps.platidodata is not null and s.smlouvado is not null then " +
				"  (case when ps.platidodata > s.smlouvado then s.smlouvado else ps.platidodata end) else " +
				"  (case when ps.platidodata is not null then ps.platidodata else s.smlouvado end) end) ";
		// Item frequency overrides contract frequency.
		String frekFaktSql = "(case when ps.frekfakt is null then s.frekfakt else ps.frekfakt end) ";

		String sqlQuery = "select ps.* from dpolsml ps " +
				"  left join dsmlouvy s on ps.idsmlouvy = s.idsmlouvy " +
				"  left join dtypsml ts on s.idtypsml = ts.idtypsml " +
				" where " +
				" (case when " + frekFaktSql + " = 0 then ps.datposlfaktobd is null else " +
				"   (ps.datposlfaktobd is null or " + platiDoSql + " is null " +
				"    or ps.datposlfaktobd < " + platiDoSql + ") " +
				"  and " +
				"   (" + platiOdSql + " is null or " +
				"    " + platiOdSql + " - (case when :dopreduSql then :dnyFaktSql else 0 end) " +
				"                      + (case when :zpetneSql then :dnyFaktSql else 0 end) <= '" + WSFormatUtil.formatToShortSqlDate(datumGenerovani) +"' " +
				"   )" +
				" end)" +
				" and s.sablona = false and s.typPohybuK = :typpohybuparam and ps.autogen = true" +
				(filter!=null?" and "+filter.toSqlString(dao.getMapping(), dao.getVoClazz(), "s"):"") +
				" and s.smlouvaOd is not null";

		// Billing mode falls back from item to contract to contract type. The placeholder sits
		// inside quotes, so substitution yields a string literal comparison.
		String zpusFaktSql = "(case when ps.zpusFaktK is not null then ps.zpusfaktk = ':zpusFaktParam' else " +
				"   (case when s.zpusFaktK is not null then s.zpusfaktk = ':zpusFaktParam' else ts.zpusfaktk = ':zpusFaktParam' end) end)";
		String dnyFaktSql = "(case when ps.dnyfakt is not null then ps.dnyfakt else " +
				"   (case when s.dnyfakt is not null then s.dnyfakt else ts.dnyfakt end) end)";

		// The two mode conditions are derived from the template first, because they are then
		// pasted into sqlQuery. replaceAll covers both occurrences of :dnyFaktSql.
		String dopreduSql = zpusFaktSql.replaceAll(":zpusFaktParam", "zpusobFakt.dopredu");
		String zpetneSql =  zpusFaktSql.replaceAll(":zpusFaktParam", "zpusobFakt.zpetne");


		sqlQuery = sqlQuery.replaceAll(":dopreduSql", dopreduSql);
		sqlQuery = sqlQuery.replaceAll(":zpetneSql", zpetneSql);
		sqlQuery = sqlQuery.replaceAll(":dnyFaktSql", dnyFaktSql);

		// The IN clause is appended only when ids are given; the logged text omits it.
		String sqlQueryWithInFilter = sqlQuery + " and ps.idSmlouvy in (:smlouvy)";

		List<PolSmlouvy> result = new ArrayList<PolSmlouvy>();
		try {
			Session session = dao.currentSession();
			LOG.info(sqlQuery);
			NativeQuery q = null;
			if (smlouvyIds!=null && !smlouvyIds.isEmpty()) {
				q = session.createNativeQuery(sqlQueryWithInFilter);
				q = q.setParameterList("smlouvy", smlouvyIds);
			} else {
				q = session.createNativeQuery(sqlQuery);
			}
			q = q.setParameter("typpohybuparam", typPohybuK);
			// Maps the ps.* columns onto PolSmlouvy.
			q = q.addEntity(PolSmlouvy.class);
			result = q.list();
			return result;
		} catch (RuntimeException he) {
			dao.handleRuntimeException(he);
			String msg = WSConfig.getMessageTitle("datumyFakturaceSmluvSeNepodariloNacist",
					"Nepodařilo se načíst datumy poslední fakturace smluv.");
			LOG.error(msg);
			throw new WSDaoLocalizedException(msg, he);
		}
	}

	/**
	 * Returns items marked for valorization with a month set, whose validity covers the
	 * valorization date of year rok. That date is built from rok, the item's month and a day taken
	 * from the item, else the contract, else the contract type. The item must start before that
	 * date and end on or after it. An item with idvalorpolsml set gets one extra day at its end,
	 * so if it ends the day before the valorization date it still qualifies.
	 */
	@SuppressWarnings("unchecked")
	public List<PolSmlouvy> readPolozekySmluvProValorizaci (int rok, List<Integer> smlouvyIds, String typPohybuK)
			 throws WSDaoException {

		String sqlQuery = "select ps.* from dpolsml ps \n" +
				"  left join dsmlouvy s on ps.idsmlouvy = s.idsmlouvy \n" +
				"  left join dtypsml ts on s.idtypsml = ts.idtypsml \n" +
				"  where ps.valorizovat = true and ps.valorizovatMesic is not null \n" +
				"    and s.typPohybuK = :typPohybuParam \n" +
				"    and (ps.platiOdData is null or \n" +
				"           ps.platioddata < date (:rokParam || '-' || ps.valorizovatMesic || '-' || :denParam)) \n" +
				"    and (ps.platiDoData is null or \n" +
				"           (case when ps.idvalorpolsml is null then ps.platidodata else ps.platidodata + INTERVAL '1 day' end) >= date (:rokParam || '-' || ps.valorizovatMesic || '-' || :denParam))\n" ;

		sqlQuery = sqlQuery.replaceAll(":denParam", "(case when ps.den is not null then ps.den else (case when s.den is not null then s.den else ts.den end) end)");

		String sqlQueryWithInFilter = sqlQuery + " and ps.idSmlouvy in (:smlouvy)";

		try {
			Session session = dao.currentSession();
			LOG.info(sqlQuery);
			NativeQuery q;
			if (smlouvyIds != null && !smlouvyIds.isEmpty()) {
				q = session.createNativeQuery(sqlQueryWithInFilter);
				q = q.setParameterList("smlouvy", smlouvyIds);
			} else {
				q = session.createNativeQuery(sqlQuery);
			}
			// rok is bound as an int and concatenated with '-' into the date text passed to
			// date().
			q = q.setParameter("rokParam",rok);
			q = q.setParameter("typPohybuParam", typPohybuK);
			q = q.addEntity(PolSmlouvy.class);
			List<PolSmlouvy> result = q.list();
			return result;
		} catch (RuntimeException he) {
			dao.handleRuntimeException(he);
			String msg = WSConfig.getMessageTitle("datumyFakturaceSmluvSeNepodariloNacist",
					"Nepodařilo se načíst datumy poslední fakturace smluv.");
			LOG.error(msg);
			throw new WSDaoLocalizedException(msg, he);
		}
	}

	/**
	 * Turns a result column into a Calendar: null stays null, a Calendar is returned as is, and a
	 * Date (including its SQL subclasses) is copied by milliseconds into a GregorianCalendar in
	 * the default time zone; any other type raises WSBusinessRTException.
	 */
	private Calendar zpracujDatum(Object[] resultSet, int idResultSet) {
		if (resultSet[idResultSet]==null) {
			return null;
		} else if (resultSet[idResultSet] instanceof Calendar) {
			return (Calendar) resultSet[idResultSet];
		} else if (resultSet[idResultSet] instanceof Date) {
			Date date = (Date) resultSet[idResultSet];
			Calendar cal = new GregorianCalendar();
			cal.setTimeInMillis(date.getTime());
			return cal;
		} else {
			throw new WSBusinessRTException("Jako result neni ani Date ani Calendar ale " + resultSet[idResultSet].getClass());
		}
	}
}
