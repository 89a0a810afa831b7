/*
 * Reads from dpolsklad how much stock of one price-list item is still available in one warehouse,
 * broken down by batch (sarze), expiry date or durability date, and checks whether document lines
 * have a stock receipt that has already been issued. Each read method wraps the same per-line
 * availability subquery in two grouping levels, picks max or sum for the outer total, and maps the
 * rows onto the nested InfoPocetItem beans. All queries run on the current session of the shared
 * WSGenericDao.
 */
package cz.talretro.dao.dok;

import cz.talretro.dao.AdvancedAliasToBeanResultTransformer;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.query.WSQueryUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.ComboItem;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.PolDokl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PolDoklDao {

	private static final Logger LOG = LoggerFactory.getLogger(PolDoklDao.class);
	/**
	 * Shared with subclasses, which run their own queries through its current session.
	 */
	protected WSGenericDao dao;

	/**
	 * Placeholders in the exists template that are swapped for the real table and key column of
	 * the line class; they are not bound as parameters.
	 */
	private static final String TABLE_NAME = ":tableName";
	private static final String TABLE_PRIMARY_KEY_NAME = ":tablePrimaryKeyName";
	/**
	 * Name of the list parameter bound with line ids; POL_IDS is the same name with the colon, for
	 * use inside the SQL.
	 */
	public static final String POL_IDS_PARAM = "polozkyKtereGenerujiPrijemku";
	public static final String POL_IDS = ":" + POL_IDS_PARAM;

	/**
	 * True when any given document line is linked through dvazebtab (stock-line link type, SKL
	 * module) to a receipt stock line that appears as the receiving side of an sfifovazby row.
	 */
	private static final String IS_POLOZKY_S_VYSKLADNENOU_PRIJEMKOU =
			"select exists(select f.idpolskladvydej " +
					"       from :tableName as p " +
					"            join dvazebtab as v on v.idtaba = p.:tablePrimaryKeyName " +
					"                and v.typvazbyk = 'typVazbyDokl.polozkaSkl' " +
					"                 and v.modulb = 'SKL' " +
					"            join sfifovazby as f on f.idpolskladprijem = v.idtabb " +
					"       where p.:tablePrimaryKeyName in (" + POL_IDS + ")) ";

	public PolDoklDao(WSGenericDao dao) {
		this.dao = dao;
	}

	/**
	 * Vrátí select kveri, která řeší aktuální stavy z tabulky dpolsklad.
	 */
	private String createDPolSkladFReplacement(int idCenik, int idSklad, int ignoredPol) {
		// Correlated subquery giving the quantity already issued from receipt row ps via
		// sfifovazby, counting only non-cancelled issue lines and leaving out issue line
		// ignoredPol, so a line being edited does not block its own stock.
		String jeVydanoSql = "(select coalesce(sum(fv.kusu), 0)"
				+ " from sfifovazby fv"
				+ " join dpolsklad ps1 on fv.idpolskladprijem = ps.idpolsklad"
				+ " and fv.idpolskladvydej = ps1.idpolsklad"
				+ " where ps1.storno = false and not(fv.idpolskladvydej = any(array[" + ignoredPol + "]))"
				+ ")";
		// One row per source stock line, since idpolsklad is in the group by, with pocet =
		// absolute quantity minus issued quantity; a receipt of 10 with 4 issued gives 6, and a
		// fully issued row is dropped by the where clause.
		return "select ps.idcenik, ps.idbspskl as idskladu, ps.sarze, ps.expirace, ps.dattrvan, "
				// musime rucne odecist zdrojove vydejky
				+ "sum(abs(ps.mnozMj) - " + jeVydanoSql + ") as pocet "
				+ "from dpolsklad ps "
				+ "left join ddoklsklad ds on ps.iddoklsklad = ds.iddoklsklad "
				+ "where ((ds.typpohybuk = 'typPohybu.prijem' AND ps.mnozmj >= 0.0 AND (ps.mnozmj - " + jeVydanoSql + ") > 0.0) "
				+ "OR (ds.typpohybuk = 'typPohybu.vydej' AND ps.mnozmj < 0.0 AND ((- ps.mnozmj) - " + jeVydanoSql + ") > 0.0)) AND NOT ps.storno "
				+ "and ps.idcenik = " + idCenik + " and ps.idbspskl = " + idSklad + " "
				+ "group by ps.idcenik, ps.idbspskl, ps.sarze, ps.expirace, ps.dattrvan, ps.idpolsklad";
	}

	public List<SarzeInfo> readDostupneSarze(Bsp sklad, Cenik cenik, Calendar expirace, Calendar datTrvan,
			boolean isExpiraceMandatory, int ignoredPol) throws WSDaoException {
		LOG.debug("readDostupneSarze(sklad={}, cenik={}, expirace={}, datTrvan={})", sklad, cenik, expirace, datTrvan);
		List<SarzeInfo> results = new ArrayList<>();
		if (cenik == null || sklad == null) {
			return results;
		}

		// The inner level sums per batch, expiry and durability date; the outer level collapses to
		// one row per batch. The placeholders are filled in below.
		String sqlQuery = "select sarze, :aggFunction(pocet) as pocet from ("
				+ "select sarze, expirace, dattrvan, sum(pocet) as pocet from ("
				+ createDPolSkladFReplacement(cenik.getId(), sklad.getId(), ignoredPol)
				+ ") as a where (sarze is not null and sarze <> ''):expiraceCond"
				+ " and idcenik = " + cenik.getId()
				+ " and idskladu = " + sklad.getId();
		// Dates are inlined as literals from formatToShortSqlDate rather than bound.
		if (expirace != null) {
			sqlQuery += " and expirace = '" + WSFormatUtil.formatToShortSqlDate(expirace) + "'";
		}
		if (datTrvan != null) {
			sqlQuery += " and dattrvan = '" + WSFormatUtil.formatToShortSqlDate(datTrvan) + "'";
		}
		sqlQuery += " group by sarze, expirace, dattrvan) as x group by sarze order by sarze";
		// With mandatory expiry only rows with an expiry count, and a batch shows its largest
		// expiry group instead of the total: groups of 5 and 3 give 5 with max, 8 with sum. Both
		// placeholders must be replaced before createNativeQuery, otherwise Hibernate would read
		// them as named parameters.
		sqlQuery = sqlQuery.replace(":aggFunction", isExpiraceMandatory ? "max" : "sum");
		sqlQuery = sqlQuery.replace(":expiraceCond", isExpiraceMandatory ? " and expirace is not null " : "");

		Session session = dao.getSessionManager().currentSession();
		try {
			NativeQuery query = session.createNativeQuery(sqlQuery);
			String mjKod = WSUtils.getKodOrNull(cenik.getMj1());
			// The unit code is read once from cenik.getMj1() and set on every mapped row.
			Consumer<SarzeInfo> fillMjKod = (info) -> info.setMjKod(mjKod);
			// The column aliases sarze and pocet line up with setSarze and setPocet.
			query.setTupleTransformer(new AdvancedAliasToBeanResultTransformer<SarzeInfo>(SarzeInfo.class, fillMjKod));
			List<SarzeInfo> distinctResults = query.list();
			results = new ArrayList<>(distinctResults);
		} catch (HibernateException ex) {
			throw new WSDaoException(ex);
		}
		return results;
	}

	/**
	 * Same scheme as readDostupneSarze, but grouped by expiry date; a null cenik or sklad gives an
	 * immutable empty list.
	 */
	public List<ExpiraceInfo> readDostupneExpirace(Bsp sklad, Cenik cenik, String sarze, Calendar datTrvan,
			boolean isSarzeMandatory, int ignoredPol) throws WSDaoException {
		LOG.debug("readDostupneExpirace(sklad={}, cenik={}, sarze={}, datTrvan={})", sklad, cenik, sarze, datTrvan);
		if (cenik == null || sklad == null) {
			return Collections.emptyList();
		}

		String sqlQuery = "select expirace, :aggFunction(pocet) as pocet from ("
				+ "select expirace, sarze, dattrvan, sum(pocet) as pocet from ("
				+ createDPolSkladFReplacement(cenik.getId(), sklad.getId(), ignoredPol)
				+ ") as a where expirace is not null" + ":sarzeCond"
				+ " and idcenik = " + cenik.getId()
				+ " and idskladu = " + sklad.getId();
		// A null or empty batch means no batch filter; a batch value is bound as a parameter,
		// unlike the dates.
		boolean filterBySarze = sarze != null && !sarze.isEmpty();
		if (filterBySarze) {
			sqlQuery += " and sarze = :sarze";
		}
		if (datTrvan != null) {
			sqlQuery += " and dattrvan = '" + WSFormatUtil.formatToShortSqlDate(datTrvan) + "'";
		}
		sqlQuery += " group by expirace, sarze, dattrvan) as x group by expirace order by expirace";
		// When the batch is mandatory, rows without a batch are dropped and each expiry shows its
		// largest per-batch group instead of the sum.
		sqlQuery = sqlQuery.replace(":aggFunction", isSarzeMandatory ? "max" : "sum");
		sqlQuery = sqlQuery.replace(":sarzeCond", isSarzeMandatory ? " and (sarze is not null and sarze <> '') " : "");

		Session session = dao.getSessionManager().currentSession();
		try {
			NativeQuery query = session.createNativeQuery(sqlQuery);
			if (filterBySarze) {
				query.setParameter("sarze", sarze);
			}
			String mjKod = WSUtils.getKodOrNull(cenik.getMj1());
			Consumer<ExpiraceInfo> fillMjKod = (info) -> info.setMjKod(mjKod);
			query.setTupleTransformer(new AdvancedAliasToBeanResultTransformer<ExpiraceInfo>(ExpiraceInfo.class, fillMjKod));
			List<ExpiraceInfo> distinctResults = query.list();
			return new ArrayList<>(distinctResults);
		} catch (HibernateException ex) {
			throw new WSDaoException(ex);
		}
	}

	/**
	 * Grouped by durability date; max is used when either batch or expiry is mandatory, and each
	 * mandatory flag adds its own filter.
	 */
	public List<DatTrvanInfo> readDostupneDatTrvan(Bsp sklad, Cenik cenik, String sarze, Calendar expirace,
			boolean isSarzeMandatory, boolean isExpiraceMandatory, int ignoredPol) throws WSDaoException {
		LOG.debug("readDostupneDatTrvan(sklad={}, cenik={}, sarze={}, expirace={})", sklad, cenik, sarze, expirace);
		if (cenik == null || sklad == null) {
			return Collections.emptyList();
		}

		String sqlQuery = "select dattrvan, :aggFunction(pocet) as pocet from ("
				+ "select expirace, sarze, dattrvan, sum(pocet) as pocet from ("
				+ createDPolSkladFReplacement(cenik.getId(), sklad.getId(), ignoredPol)
				+ ") as a where dattrvan is not null:expiraceCond:sarzeCond"
				+ " and idcenik = " + cenik.getId()
				+ " and idskladu = " + sklad.getId();
		boolean filterBySarze = sarze != null && !sarze.isEmpty();
		if (filterBySarze) {
			sqlQuery += " and sarze = :sarze";
		}
		if (expirace != null) {
			sqlQuery += " and expirace = '" + WSFormatUtil.formatToShortSqlDate(expirace) + "'";
		}
		sqlQuery += " group by expirace, sarze, dattrvan) as x group by dattrvan order by dattrvan";
		sqlQuery = sqlQuery.replace(":aggFunction", (isSarzeMandatory || isExpiraceMandatory) ? "max" : "sum");
		sqlQuery = sqlQuery.replace(":expiraceCond", isExpiraceMandatory ? " and expirace is not null " : "");
		sqlQuery = sqlQuery.replace(":sarzeCond", isSarzeMandatory ? " and (sarze is not null and sarze <> '') " : "");

		Session session = dao.getSessionManager().currentSession();
		try {
			NativeQuery query = session.createNativeQuery(sqlQuery);
			if (filterBySarze) {
				query.setParameter("sarze", sarze);
			}
			String mjKod = WSUtils.getKodOrNull(cenik.getMj1());
			Consumer<DatTrvanInfo> fillMjKod = (info) -> info.setMjKod(mjKod);
			query.setTupleTransformer(new AdvancedAliasToBeanResultTransformer<DatTrvanInfo>(DatTrvanInfo.class, fillMjKod));
			List<DatTrvanInfo> distinctResults = query.list();
			return new ArrayList<>(distinctResults);
		} catch (HibernateException ex) {
			throw new WSDaoException(ex);
		}
	}

	/**
	 * The list must be non-null; an empty list, or a line class without a resolvable table or key,
	 * yields false without querying.
	 */
	public boolean isAnyPolozkaSVyskladnenouPrijemkou(List<PolDokl> polozkyKtereGenerujiPrijemku) throws WSDaoException {
		if (polozkyKtereGenerujiPrijemku.isEmpty()) {
			return false;
		}
		String sql = getSqlForVyskladnenouPrijemku(polozkyKtereGenerujiPrijemku);
		if (sql == null) {
			return false;
		}
		Session session = dao.currentSession();
		final Query q = session.createNativeQuery(sql);
		// Ids are taken from every line in the list, while the table comes from the first line
		// only.
		q.setParameterList(POL_IDS_PARAM, polozkyKtereGenerujiPrijemku.stream().map(WSValueObject::getId).collect(Collectors.toList()));
		// The exists query yields a boolean; anything other than TRUE, including null, counts as
		// false.
		return Boolean.TRUE.equals(q.uniqueResult());
	}

	public String getSqlForVyskladnenouPrijemku(List<PolDokl> polozkyKtereGenerujiPrijemku) {
		// Table and key come from the first element's class, so every line in the list is expected
		// to be of that class, and an empty list must not reach this point.
		Class<? extends PolDokl> polClazz = polozkyKtereGenerujiPrijemku.get(0).getClass();
		String tableName = WSQueryUtil.getTableNameFromClass(polClazz);
		if (WSStringUtils.isEmpty(tableName)) {
			return null;
		}
		String tablePrimaryKeyName = WSQueryUtil.getPrimaryKeyFromClass(polClazz);
		if (WSStringUtils.isEmpty(tablePrimaryKeyName)) {
			return null;
		}
		// Plain text substitution of names; :tableName does not occur inside :tablePrimaryKeyName,
		// so the order of the two replacements does not matter.
		return IS_POLOZKY_S_VYSKLADNENOU_PRIJEMKOU
				.replaceAll(TABLE_NAME, tableName)
				.replaceAll(TABLE_PRIMARY_KEY_NAME, tablePrimaryKeyName);
	}

	/**
	 * Combo entry carrying an available quantity and a unit code; subclasses supply the value.
	 */
	public static abstract class InfoPocetItem extends ComboItem {
		protected BigDecimal pocet;
		private String mjKod;

		public BigDecimal getPocet() {
			return pocet;
		}
		public void setPocet(BigDecimal pocet) {
			this.pocet = pocet;
		}
		public String getMjKod() {
			return mjKod;
		}
		public void setMjKod(String mjKod) {
			this.mjKod = mjKod;
		}
		/**
		 * Label is the formatted value followed by the formatted quantity and optional unit in
		 * brackets, such as A1 (5 ks); without a unit code the space and code are left out.
		 */
		public String getDescription() {
			String mjSuffix = (mjKod != null ? " " + mjKod : "");
			return getValueFormatted() + " ("+ WSFormatUtil.getNumberFormat().format(pocet) + mjSuffix + ")";
		}
	}

	public static class SarzeInfo extends InfoPocetItem {
		private String sarze;
		public String getSarze() {
			return sarze;
		}
		public void setSarze(String sarze) {
			this.sarze = sarze;
		}
		@Override
		public String getValue() {
			return sarze;
		}
	}

	/**
	 * Holds the date returned by getValue and shows it as a short date; ExpiraceInfo and
	 * DatTrvanInfo only expose it under setter names matching the query aliases expirace and
	 * dattrvan.
	 */
	public static abstract class AbstractDateInfo extends InfoPocetItem {
		private Calendar date;
		@Override
		public Calendar getValue() {
			return date;
		}
		protected void setValue(Calendar date) {
			this.date = date;
		}
		@Override
		public String getValueFormatted() {
			return WSFormatUtil.formatToShortDate(date);
		}
	}

	public static class ExpiraceInfo extends AbstractDateInfo {
		public Calendar getExpirace() {
			return getValue();
		}
		public void setExpirace(Calendar expirace) {
			setValue(expirace);
		}
	}

	public static class DatTrvanInfo extends AbstractDateInfo {
		public Calendar getDattrvan() {
			return getValue();
		}
		public void setDattrvan(Calendar dattrvan) {
			setValue(dattrvan);
		}
	}

}
