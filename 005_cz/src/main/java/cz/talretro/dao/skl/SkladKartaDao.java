/*
 * Data access for warehouse stock cards (table skarty), run through a shared WSGenericDao session
 * with native SQL and stored procedures. Reconciliation queries compare each card's recorded stock
 * change with the sum of its non-cancelled movement lines. Summary queries aggregate opening,
 * closing, receipt and issue values per warehouse for the accounting period that contains a given
 * date. For moving to a new period, createNewSkladoveKarty copies cards forward, or the
 * skladprevedskladkarty procedure is called, and updateSkladoveKarty sets opening values from the
 * old period and then recomputes balances and average prices. In the methods that catch them,
 * runtime failures go to dao.handleRuntimeException first and are then rethrown as WSDaoException.
 */
package cz.talretro.dao.skl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.dok.PolObchDao;
import cz.talretro.service.skl.impl.ResultKontrolaSkladu;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladInfo;
import cz.talretro.vo.skl.SkladKarta;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SkladKartaDao {

	private static final Logger LOG = LoggerFactory.getLogger(SkladKartaDao.class);

	/**
	 * Shared FROM part for the count. For each card, rozdilMJ is stavMj - pocatMj, minus the
	 * quantities on receipt lines, plus the quantities on every other non-cancelled line. It is
	 * zero when the balance matches the movements. Example: opening 10, balance 15 and one receipt
	 * of 5 give 15 - 10 - 5 = 0, so the card is filtered out. With no lines at all, coalesce
	 * yields 0, so the same card gives 5 and is kept. rozdilTuz does the same with the sumZkl
	 * values.
	 */
	private static final String SKARTA_BEZ_PRIJEMKY_QUERY =
			" from (\n"
					+ " select (stavMj - pocatMj + coalesce((select sum(case when ds.typPohybuK = 'typPohybu.prijem' then -mnozMj else mnozMj end) from dpolsklad ps left join ddoklsklad ds on ps.iddoklsklad = ds.iddoklsklad where ps.idkarty = s.idkarty and ps.storno = false), 0.0)) as rozdilMJ,\n"
					+ "       (stavTuz - pocatTuz + coalesce((select sum(case when ds.typPohybuK = 'typPohybu.prijem' then -sumZkl else sumZkl end) from dpolsklad ps left join ddoklsklad ds on ps.iddoklsklad = ds.iddoklsklad where ps.idkarty = s.idkarty and ps.storno = false), 0.0)) as rozdilTuz,\n"
					+ "       s.* as skladkarta \n"
					+ " from skarty s ) as a where rozdilMJ <> 0.0";

	/**
	 * Supplies the current Hibernate session, stored-procedure calls and the shared
	 * runtime-exception handling that every method here relies on.
	 */
	protected WSGenericDao dao;

	public SkladKartaDao(final WSGenericDao dao) {
		this.dao = dao;
	}

	/**
	 * Counts the cards whose rozdilMJ is non-zero, which is the same set findSklKartyBezPrijemky
	 * returns before its limit is applied.
	 */
	public int findSklKartyBezPrijemkyCount() throws WSDaoException {
		try {
			final Session session = dao.currentSession();
			String hqlQuery = "select count(1) " + SKARTA_BEZ_PRIJEMKY_QUERY;
			@SuppressWarnings("rawtypes")
			final Query query = session.createNativeQuery(hqlQuery);
			// The native count comes back as a single-row list whose one value is a
			// driver-specific numeric type, so it is read through toString rather than by casting.
			final List l = query.list();
			if (l.isEmpty()) {
				return 0;
			}
			final Object obj = l.iterator().next();
			if (obj == null) {
				return 0;
			}

			try {
				// A value such as "12" parses to 12. A count beyond the int range would fail here
				// and be logged and reported as 0.
				return Integer.parseInt(obj.toString());
			} catch (NumberFormatException exc) {
				LOG.error("Could not parse count: " + obj + ", returning 0.", exc);
				return 0;
			}
		} catch (RuntimeException exc) {
			dao.handleRuntimeException(exc);
			throw new WSDaoException("HibernateException: " + exc.getLocalizedMessage(), exc);
		}
	}

	public List<Object[]> findSklKartyBezPrijemky(final int limit) throws WSDaoException {
		try {
			final Session session = dao.currentSession();

			// Repeats the SKARTA_BEZ_PRIJEMKY_QUERY subquery inline, with an outer select that
			// exposes both differences and the card columns so they can be mapped below.
			NativeQuery query = session.createNativeQuery("select rozdilMJ as rozdilMJ, "
					+ "rozdilTuz as rozdilTuz, a.* as skladkarta from ("
					+ "\n select (stavMj - pocatMj + coalesce((select sum(case when ds.typPohybuK = 'typPohybu.prijem' then -mnozMj else mnozMj end) from dpolsklad ps left join ddoklsklad ds on ps.iddoklsklad = ds.iddoklsklad where ps.idkarty = s.idkarty and ps.storno = false), 0.0)) as rozdilMJ,\n"
					+ "       (stavTuz - pocatTuz + coalesce((select sum(case when ds.typPohybuK = 'typPohybu.prijem' then -sumZkl else sumZkl end) from dpolsklad ps left join ddoklsklad ds on ps.iddoklsklad = ds.iddoklsklad where ps.idkarty = s.idkarty and ps.storno = false), 0.0)) as rozdilTuz,\n"
					+ "       s.* as skladkarta \n"
					+ " from skarty s ) as a where rozdilMJ <> 0.0"
			);

			// With no ORDER BY, the database decides which of the mismatched cards fill the limit.
			query.setMaxResults(limit);
			// Each result row is an Object[] in registration order: the mapped SkladKarta, then
			// rozdilMJ, then rozdilTuz.
			query = query.addEntity("skladkarta", SkladKarta.class)
					.addScalar("rozdilMJ")
					.addScalar("rozdilTuz");
			return query.list();
		} catch (RuntimeException exc) {
			dao.handleRuntimeException(exc);
			throw new WSDaoException("HibernateException: " + exc.getLocalizedMessage(), exc);
		}
	}

	/**
	 * Per warehouse, pocat and zust sum the cards' pocattuz and stavtuz within the accounting
	 * period whose range contains :date. The pohyby subquery values each non-cancelled line dated
	 * inside that period as cenamj when mnozmj is 0, and as sumzkl + sumdph otherwise. It adds the
	 * value to prijem for receipt documents and to vydej for all other types. The left join leaves
	 * prijem and vydej null for a warehouse without such lines. :idSkladu and :date are
	 * placeholders replaced as text, not bound parameters.
	 */
	private static final String SUM_INFO =
			"(select k.idskladu, sum(pocattuz) as pocat, sum(stavtuz) as zust, pohyby.prijem, pohyby.vydej "
					+ "from skarty k "
					+ "left join "
					+ "(select min(pol.idbspskl) as idskladu, sum(case dokl.typpohybuk "
					+ "when 'typPohybu.prijem' then 1 else 0 end * " +
					"    (case pol.mnozmj when 0.0 then pol.cenamj else (pol.sumzkl + pol.sumdph) end)) as prijem, " +
					"    sum(case dokl.typpohybuk "
					+ "when 'typPohybu.prijem' then 0 else 1 end * " +
					"    (case pol.mnozmj when 0.0 then pol.cenamj else (pol.sumzkl + pol.sumdph) end)) as vydej "
					+ "    from dpolsklad pol "
					+ "   join ddoklsklad dokl on pol.iddoklsklad = dokl.iddoklsklad "
					+ "    join nucetobdobi obd on platiOdData <= :date and platiDoData >= :date "
					+ "   where pol.idbspskl in (:idSkladu) and pol.storno = false "
					+ "    and dokl.datvyst >= obd.platioddata and dokl.datvyst <= obd.platidodata "
					+ "    group by pol.idbspskl) as pohyby on k.idskladu = pohyby.idskladu "
					+ "join nucetobdobi obd on platiOdData <= :date and platiDoData >= :date"
					+ "where k.idskladu in (:idSkladu) and k.iducetobdobi = obd.iducetobdobi "
					+ "group by k.idskladu, pohyby.idskladu, pohyby.prijem, pohyby.vydej "
					+ "order by k.idskladu desc)";

	@SuppressWarnings("unchecked")
	public List<SkladInfo> findSkladInfos(final List<Bsp> sklady, final Calendar aktUcetDatum) throws WSDaoException {
		// Built up here and returned in the query's order, which is by warehouse id, descending.
		List<SkladInfo> skladInfos = new ArrayList<SkladInfo>();
		try {
			StringBuilder buff = new StringBuilder();
			// Joins the warehouse ids into an IN list: ids 4 and 7 produce "4,7" once the trailing
			// comma is removed.
			for (Bsp sklad : sklady) {
				buff.append(sklad.getId());
				buff.append(",");
			}
			// An empty sklady list leaves the buffer empty, so this throws
			// StringIndexOutOfBoundsException, which the catch below converts into WSDaoException.
			buff.deleteCharAt(buff.length() - 1);

			String sql = SUM_INFO.replace(":idSkladu", buff);
			// The date is inlined as a quoted literal. The same value replaces both :date
			// occurrences, so both period joins pick the same accounting period.
			sql = sql.replace(":date", "'" + WSFormatUtil.formatToShortSqlDate(aktUcetDatum) + "'");

			final Session session = dao.currentSession();
			@SuppressWarnings("rawtypes")
			final Query query = session.createNativeQuery(sql);
			final List list = query.list();
			for (Object obj : list) {
				Object[] values = (Object[]) obj;
				// Column order follows SUM_INFO: warehouse id, opening sum, closing sum, receipts,
				// issues. The sums come back as BigDecimal and are narrowed to double.
				final int idSkladu = ((Integer) values[0]).intValue();
				final double pocStav = ((BigDecimal) values[1]).doubleValue();
				final double zustatek = ((BigDecimal) values[2]).doubleValue();
				double prijem = 0.0;
				// Null when the warehouse had no movement lines in the period, because of the left
				// join; it is then reported as 0.0.
				if (values[3] != null) {
					prijem = ((BigDecimal) values[3]).doubleValue();
				}
				double vydej = 0.0;
				if (values[4] != null) {
					vydej = ((BigDecimal) values[4]).doubleValue();
				}
				SkladInfo skladInfo = new SkladInfo();
				// Maps the numeric id back to the caller's own Bsp instance instead of loading it
				// again.
				skladInfo.setSklad(getSklad(sklady, idSkladu));
				skladInfo.setPocStav(pocStav);
				skladInfo.setPrijem(prijem);
				skladInfo.setVydej(vydej);
				skladInfo.setZustatek(zustatek);
				skladInfos.add(skladInfo);
			}

			return skladInfos;
		} catch (RuntimeException exc) {
			dao.handleRuntimeException(exc);
			throw new WSDaoException("HibernateException: " + exc.getLocalizedMessage(), exc);
		}
	}

	/**
	 * Linear scan that returns the first Bsp with a matching id, or null when no entry matches.
	 */
	private Bsp getSklad(List<Bsp> sklady, int idSkladu) {
		for (Bsp sklad : sklady) {
			if (sklad.getId() == idSkladu) {
				return sklad;
			}
		}
		return null;
	}

	/**
	 * Delegates the copy to the skladprevedskladkarty procedure and returns the first value of its
	 * result, or null when that result is empty. Unlike the other query methods, runtime
	 * exceptions are not wrapped here.
	 */
	public Integer prevedSkladoveKarty(UcetniObdobi oldObd, UcetniObdobi newObd, int idSkladKarty, int limit,
			List<Integer> skladKartyProVyrazeni, boolean vynechatNulove, int pocetDniBezPohybu) throws WSDaoException {
		Calendar datPosl = null;
		if (pocetDniBezPohybu > 0.0) {
			// od posledniho dne minuleho obdobi se odecita pocet dni bez pohybu
			datPosl = (Calendar) oldObd.getPlatiDoData().clone();
			datPosl.add(Calendar.DAY_OF_MONTH, -pocetDniBezPohybu);
		}
		// True for any non-null list, including an empty one, so the procedure can tell an empty
		// list apart from a null one.
		boolean potvrzovatVynechani = skladKartyProVyrazeni != null;

		// A null or empty list is sent as the single-element array {-1}, so the procedure always
		// receives a non-empty array.
		Integer[] skladKartyIds =
				WSUtils.isNotEmpty(skladKartyProVyrazeni) ? skladKartyProVyrazeni.toArray(new Integer[0]) : new Integer[] { -1 };

		List res = dao
				.callStoredProcedure("skladprevedskladkarty",
						new Object[] { oldObd.getId(), newObd.getId(), idSkladKarty, limit, potvrzovatVynechani,
								skladKartyIds, vynechatNulove, datPosl });
		return (Integer) WSUtils.getFirstOrNull(res);
	}

	/**
	 * Runs three updates on the new period's cards in a fixed order: step two reads the opening
	 * values written by step one, and step three reads the balances written by step two.
	 */
	public void updateSkladoveKarty(UcetniObdobi oldObd, UcetniObdobi newObd) throws WSDaoException {
		try {
			final Session sesion = dao.currentSession();
			// Copies each old-period card's closing quantity and values, and its pozadavkymj, into
			// the opening fields of the new-period card with the same warehouse and cenik, or 0.0
			// when no such card exists. datPosl becomes the greater of the card's latest movement
			// date and the old card's datPosl.
			String queryPocatky = "update skarty as sNew set \n" +
					"  pocatmj = coalesce((select stavmj from     skarty as sOld where sNew.idskladu = sOld.idskladu and \n" +
					"                     sNew.idcenik = sOld.idcenik and sOld.iducetobdobi = :idOldObdobi ), 0.0), \n" +
					"  pocattuz  = coalesce((select stavtuz from  skarty as sOld where sNew.idskladu = sOld.idskladu and \n" +
					"                     sNew.idcenik = sOld.idcenik and sOld.iducetobdobi = :idOldObdobi ), 0.0), \n" +
					"  pocatmen  = coalesce((select stavmen from  skarty as sOld where sNew.idskladu = sOld.idskladu and \n" +
					"                     sNew.idcenik = sOld.idcenik and sOld.iducetobdobi = :idOldObdobi ), 0.0), \n" +
					"  pozadavkymj = coalesce((select pozadavkymj from  skarty as sOld where sNew.idskladu = sOld.idskladu and \n" +
					"                     sNew.idcenik = sOld.idcenik and sOld.iducetobdobi = :idOldObdobi ), 0.0), \n" +
					"  datPosl = greatest(\n" +
					"                     (select max(datVyst) from dpolsklad where idkarty = sNew.idkarty), \n" +
					"                     (select datPosl from sKarty as sOld where sNew.idskladu = sOld.idskladu and sNew.idcenik = sOld.idcenik and sOld.iducetobdobi = :idOldObdobi )\n" +
					"                    ),\n" +
					"  lastupdate = current_timestamp \n" +
					"where sNew.idUcetObdobi = :idNewObdobi\n";

			// replaceAll works with regular expressions, but these placeholder names contain no
			// pattern characters and the numeric id is taken literally.
			queryPocatky = queryPocatky.replaceAll(":idOldObdobi", "" + oldObd.getId());
			queryPocatky = queryPocatky.replaceAll(":idNewObdobi", "" + newObd.getId());

			NativeQuery q = sesion.createNativeQuery(queryPocatky);
			q.executeUpdate();

			// Balance = opening + receipts - issues, counting only lines where both the line and
			// its document are not cancelled. Types other than 'typPohybu.prijem' and
			// 'typPohybu.vydej' are left out. Example: opening 10, receipts 5 and issues 3 give
			// stavmj 12. pozadavkymj then adds the planned quantity of lines that have mnozMjPlan
			// set but mnozMj still 0.
			String queryStavy = "update skarty as sNew set \n" +
					"  stavmj = pocatmj + (select case when sum(mnozmj)  is null then 0 else sum(mnozmj) end from dpolsklad as p \n" +
					"          left join ddoklsklad as d on d.iddoklsklad = p.iddoklsklad \n" +
					"          where p.idkarty = sNew.idkarty and d.storno = false and \n" +
					"          p.storno = false and d.typpohybuk = 'typPohybu.prijem' )- \n" +
					"          (select case when sum(mnozmj)  is null then 0 else sum(mnozmj) end from dpolsklad as p \n" +
					"          left join ddoklsklad as d on d.iddoklsklad = p.iddoklsklad \n" +
					"          where p.idkarty = sNew.idkarty and d.storno = false and \n" +
					"          p.storno = false and d.typpohybuk = 'typPohybu.vydej' ), \n" +
					"  stavtuz = pocattuz + (select case when sum(sumzkl)  is null then 0 else sum(sumzkl) end from dpolsklad as p \n" +
					"          left join ddoklsklad as d on d.iddoklsklad = p.iddoklsklad \n" +
					"          where p.idkarty = sNew.idkarty and d.storno = false and \n" +
					"          p.storno = false and d.typpohybuk = 'typPohybu.prijem' ) - \n" +
					"          (select case when sum(sumzkl)  is null then 0 else sum(sumzkl) end from dpolsklad as p \n" +
					"          left join ddoklsklad as d on d.iddoklsklad = p.iddoklsklad \n" +
					"          where p.idkarty = sNew.idkarty and d.storno = false and \n" +
					"          p.storno = false and d.typpohybuk = 'typPohybu.vydej' ), \n" +
					"  stavmen = pocatmen + (select case when sum(sumzklmen)  is null then 0 else sum(sumzklmen) end from dpolsklad as p \n" +
					"          left join ddoklsklad as d on d.iddoklsklad = p.iddoklsklad \n" +
					"          where p.idkarty = sNew.idkarty and d.storno = false and \n" +
					"          p.storno = false and d.typpohybuk = 'typPohybu.prijem' )- \n" +
					"          (select case when sum(sumzklmen)  is null then 0 else sum(sumzklmen) end from dpolsklad as p \n" +
					"          left join ddoklsklad as d on d.iddoklsklad = p.iddoklsklad \n" +
					"          where p.idkarty = sNew.idkarty and d.storno = false and \n" +
					"          p.storno = false and d.typpohybuk = 'typPohybu.vydej' ), \n" +
					"  pozadavkymj = pozadavkymj + \n" +
					"          (select coalesce(sum(mnozMjPlan), 0.0) \n" +
					"              from dpolsklad p \n" +
					"              where mnozMj = 0.0 and mnozMjPlan <> 0.0 and p.idkarty = sNew.idkarty and p.storno = false), \n" +
					"  lastupdate = current_timestamp \n" +
					"where sNew.iducetobdobi = :idNewObdobi \n";

			queryStavy = queryStavy.replaceAll(":idNewObdobi", "" + newObd.getId());

			q = sesion.createNativeQuery(queryStavy);
			q.executeUpdate();

			// The average price is value divided by quantity, rounded to 6 places: stavtuz 150
			// over stavmj 4 gives 37.5. A zero or null quantity keeps the previous price instead
			// of dividing by zero. stavMjSPozadavky is the balance less the requested quantity.
			String queryPrumCeny = "update skarty as sNew set \n" +
					"  prumcenatuz = case when stavmj is null or stavmj = 0 then  prumcenatuz else round(stavtuz / stavmj, 6) end, \n" +
					"  prumcenamen = case when stavmj is null or stavmj = 0 then  prumcenamen else round(stavmen / stavmj, 6) end, \n" +
					"  stavMjSPozadavky = stavMj - pozadavkyMj, \n" +
					"  lastupdate = current_timestamp \n" +
					"where sNew.iducetobdobi = :idNewObdobi \n";

			queryPrumCeny = queryPrumCeny.replaceAll(":idNewObdobi", "" + newObd.getId());
			q = sesion.createNativeQuery(queryPrumCeny);
			q.executeUpdate();
		} catch (RuntimeException exc) {
			dao.handleRuntimeException(exc);
			throw new WSDaoException("HibernateException: " + exc.getLocalizedMessage(), exc);
		}
	}

	public void createNewSkladoveKarty(UcetniObdobi oldObd, UcetniObdobi newObd, List<Integer> skladKartyProVyrazeni,
			boolean vynechatNulove, int pocetDniBezPohybu) throws WSDaoException {
		try {
			final Session sesion = dao.currentSession();

			// Inserts a new-period copy of each old-period card that has no card yet for the same
			// cenik and warehouse in the new period, using the left join with s2.idcenik null.
			// Repeating the call therefore adds no duplicates. The old closing values become both
			// the opening values and the balances of the copy.
			String query = "insert into skarty ( \n" +
					"   idskladu, idcenik, iducetobdobi, \n" +
					"   stavmj, stavmjspozadavky, pozadavkymj, stavmen, stavtuz, \n" +
					"   pocatmj, pocatmen, pocattuz, prumcenatuz, prumcenamen, \n" +
					"   datposl, maxmj, minmj, poslcenamen, poslcenatuz, \n" +
					"   nazev, nazeva, nazevb, nazevc, \n" +
					"   popis, popisa, popisb, popisc, poznamvelka, \n" +
					"   cenpopis, cenpopisa, cenpopisb, cenpopisc, cenpoznam, \n" +
					"   idmistnost, idregal, idpolice, lastupdate )\n" +
					"  \n " +
					"( select \n" +
					"   s1.idskladu, s1.idcenik, :idNewObdobi,\n" +
					"   s1.stavmj, s1.stavmjspozadavky, s1.pozadavkymj, s1.stavmen, s1.stavtuz,\n" +
					"   s1.stavmj, s1.stavmen, s1.stavtuz, s1.prumcenatuz, s1.prumcenamen, \n" +
					"   s1.datposl, s1.maxmj, s1.minmj, s1.poslcenamen, s1.poslcenatuz, \n" +
					"   s1.nazev, s1.nazeva, s1.nazevb, s1.nazevc, \n" +
					"   s1.popis, s1.popisa, s1.popisb, s1. popisc, s1.poznamvelka, \n" +
					"   s1.cenpopis, s1.cenpopisa, s1.cenpopisb, s1.cenpopisc, s1.cenpoznam, \n" +
					"   s1.idmistnost, s1.idregal, s1.idpolice, current_timestamp\n" +
					"   from skarty as s1 \n" +
					"   left outer join skarty as s2 on s1.idcenik = s2.idcenik and s2.idskladu = s1.idskladu and s2.iducetobdobi = :idNewObdobi  \n" +
					"   where s1.iducetobdobi = :idOldObdobi and s2.idcenik is null and :whereClause \n ); \n";

			// Always-true seed, so each optional condition can simply be appended with "and".
			String whereClause = " (1=1) ";

			// A non-null list switches off the zero-balance and inactivity filters: only the
			// listed card ids are excluded, and an empty list excludes nothing.
			if (skladKartyProVyrazeni != null) {
				if (!skladKartyProVyrazeni.isEmpty()) {
					whereClause += "   and s1.idKarty not in( \n";
					boolean pridatCarku = false;
					// Builds a comma list: ids 5 and 9 add "and s1.idKarty not in( 5,9 )".
					for (Integer idKarty : skladKartyProVyrazeni) {
						if (pridatCarku) {
							whereClause += ",";
						}
						else {
							pridatCarku = true;
						}
						whereClause += idKarty;
					}
					whereClause += "   ) \n";
				}
			}
			else {
				// Without a list, the flags apply: drop cards with zero quantity, and keep only
				// cards whose datPosl is on or before the cutoff.
				if (vynechatNulove) {
					whereClause += "   and s1.stavMj <> 0.0 \n";
				}
				if (pocetDniBezPohybu > 0.0) {
					// Same cutoff as in prevedSkladoveKarty: the old period's last day minus
					// pocetDniBezPohybu days, on a clone so the period object stays unchanged.
					Calendar datPosl = (Calendar) oldObd.getPlatiDoData().clone();
					datPosl.add(Calendar.DAY_OF_MONTH, -pocetDniBezPohybu);
					whereClause += "   and s1.datPosl <= '" + WSFormatUtil.formatToShortSqlDate(datPosl)
							+ "' " + "\n";
				}
			}

			query = query.replaceAll(":idOldObdobi", "" + oldObd.getId());
			query = query.replaceAll(":idNewObdobi", "" + newObd.getId());
			// The clause is spliced in after the id substitutions. It holds only literal text,
			// card ids and a quoted date.
			query = query.replaceAll(":whereClause", whereClause);

			NativeQuery q = sesion.createNativeQuery(query);
			q.executeUpdate();
		} catch (RuntimeException exc) {
			dao.handleRuntimeException(exc);
			throw new WSDaoException("HibernateException: " + exc.getLocalizedMessage(), exc);
		}
	}

	/**
	 * Finds cards in the given period whose current stock is below minMj, skipping ceniks that
	 * appear as idceniksada in csady. Rows come back as Cenik, Bsp, mnozstvi and objednano.
	 */
	@SuppressWarnings("unchecked")
	public List<Object[]> findZboziProObjednaniDoMinima(final UcetniObdobi obdobi) throws WSDaoException {
		// mnozstvi is the shortfall, minMj minus the current stock: minMj 10 with stock 4 gives 6.
		// objednano sums the unfulfilled quantity mnozmj - mnozMjReal of non-cancelled OBV lines
		// for the same cenik and warehouse. It counts only lines whose document state is not one
		// of PolObchDao's completed states and which have no link of type obchod_obchod_pol with
		// modulA 'OBP'. It is 0 when there are none.
		final String sqlQuery = "select {C.*}, {S.*}, (K.minMj - dgetstavnaskladeaktualni(-1,K.idcenik, K.idskladu, date(now()), -1)) as mnozstvi,"
				+ " coalesce((select sum(mnozmj-mnozMjReal) from dpolobch as P inner join ddoklobch as D on P.iddoklobch = D.iddoklobch "
				+ "  where P.storno = false and P.modul = 'OBV' and   (D.stavuzivk is null or D.stavuzivk not in ("
				+ PolObchDao.getDokonceneStavyForInClause() + ")) "
				+ " and P.idcenik = K.idcenik and P.IdBspSkl = K.idskladu and   (select count(*) from dvazebtab as V where V.idtabB = P.idpolobch and V.modulB = P.modul "
				+ "    and V.modulA = 'OBP' and V.typVazbyK = 'typVazbyDokl.obchod_obchod_pol') = 0),0) as objednano "
				+ " from skarty as K "
				+ " left outer join ccenik as C on K.idcenik = C.idcenik "
				+ "left outer join dbsp as S on K.idskladu = S.idbsp  "
				+ " left outer join csady sad on sad.idceniksada = C.idcenik "
				+ "where iducetobdobi = :obdobi and dgetstavnaskladeaktualni(idkarty) < minMj and sad.idsady is null";

		try {
			final Session session = dao.currentSession();

			final NativeQuery query = session.createNativeQuery(sqlQuery)
					.addEntity("C", Cenik.class)
					.addEntity("S", Bsp.class)
					.addScalar("mnozstvi")
					.addScalar("objednano")
					.setParameter("obdobi", obdobi.getId());

			final List<Object[]> l = query.list();
			return l;
		} catch (RuntimeException exc) {
			dao.handleRuntimeException(exc);
			throw new WSDaoException("HibernateException: " + exc.getLocalizedMessage(), exc);
		}
	}

	/**
	 * Returns one ResultKontrolaSkladu per row left in tmp_result by the check, or an empty list
	 * when there are none.
	 */
	@SuppressWarnings("unchecked")
	public List<ResultKontrolaSkladu> findPolozkyVZaporu(UcetniObdobi uo, Integer skladId, Calendar datumOd,
			Calendar datumDo) throws WSDaoException {

		String sqlQuery = "select * from tmp_result";
		List<ResultKontrolaSkladu> res = new ArrayList<ResultKontrolaSkladu>();

		try {

			// Must run before the select, because the select below reads tmp_result.
			dao.callStoredProcedure("szkontrolujsklad", new Object[] { uo.getId(), 3, skladId, datumOd, datumDo });

			final Session session = dao.currentSession();

			@SuppressWarnings("rawtypes")
			Query q = session.createNativeQuery(sqlQuery);

			final List seznam = q.list();

			for (Object object : seznam) {
				Object[] resultSet = (Object[]) object;
				ResultKontrolaSkladu rks = new ResultKontrolaSkladu();
				// Column order in tmp_result: line id, card id, then the warehouse and cenik
				// texts.
				rks.setIdPolSklad((Integer) resultSet[0]);
				rks.setIdSkladKarty((Integer) resultSet[1]);
				rks.setSklad((String) resultSet[2]);
				rks.setCenik((String) resultSet[3]);
				res.add(rks);
			}

		} catch (RuntimeException exc) {
			dao.handleRuntimeException(exc);
			throw new WSDaoException("HibernateException: " + exc.getLocalizedMessage(), exc);
		}
		return res;
	}

	/**
	 * Passes the period id to the zapisDatVystDoDatSklad procedure and ignores its result;
	 * exceptions are not wrapped here.
	 */
	public void zapisDatVystDoDatSklad(UcetniObdobi uo) throws WSDaoException {
		dao.callStoredProcedure("zapisDatVystDoDatSklad", new Object[] { uo.getId() });
	}
}
