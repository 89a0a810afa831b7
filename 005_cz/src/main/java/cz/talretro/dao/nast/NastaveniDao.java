/*
 * Reads and bulk-updates Nastaveni settings rows on the session returned by the shared
 * WSGenericDao. The updates are built as HQL or native SQL strings: changed values are applied to
 * later validity periods, one UUID is set on every row, and a fixed script clears account
 * references on documents. There is also a native read of the rows covering a date range, and a
 * call to a database function for the country code. No method here opens or commits a transaction.
 */
package cz.talretro.dao.nast;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.nast.Nastaveni;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NastaveniDao {
	private static final Logger LOG = LoggerFactory.getLogger(NastaveniDao.class);

	protected WSGenericDao dao;

	/**
	 * Several semicolon-separated statements sent as one native statement. They null four account
	 * references on the line and header tables of four document kinds, set podvojucto false in
	 * nnastav, and set danevidk on the fak and int tables. Every statement assigns constants, so
	 * running the script again leaves the same data.
	 */
	private static final String PREVOD_DE = "update dpolfak set iddphdalucet = null, iddphmducet = null, idzkldalucet = null, idzklmducet = null;\n"
			+ "update ddoklfak set idprimucet = null, idprotiucet = null, iddphsnizucet = null, iddphzaklucet = null;\n"
			+ "update dpolint set iddphdalucet = null, iddphmducet = null, idzkldalucet = null, idzklmducet = null;\n"
			+ "update ddoklint set idprimucet = null, idprotiucet = null, iddphsnizucet = null, iddphzaklucet = null;\n"
			+ "update dpolobch set iddphdalucet = null, iddphmducet = null, idzkldalucet = null, idzklmducet = null;\n"
			+ "update ddoklobch set idprimucet = null, idprotiucet = null, iddphsnizucet = null, iddphzaklucet = null;\n"
			+ "update dpolsklad set iddphdalucet = null, iddphmducet = null, idzkldalucet = null, idzklmducet = null;\n"
			+ "update ddoklsklad set idprimucet = null, idprotiucet = null, iddphsnizucet = null, iddphzaklucet = null;\n"
			+ "update nnastav set podvojucto = false;\n" + "update dpolfak set danevidk = 'danEvid.Par7Zivnost';\n"
			+ "update ddoklfak set danevidk = 'danEvid.Par7Zivnost';\n" + "update dpolint set danevidk = 'danEvid.Par7Zivnost';\n"
			+ "update ddoklint set danevidk = 'danEvid.Par7Zivnost';";

	public NastaveniDao(WSGenericDao dao) {
		this.dao = dao;
	}

	public void updateNastaveniDoBudoucnosti(final Nastaveni puvodniNastaveni,
			final Nastaveni noveNastaveni, final Map<String, Object> zmeneneHodnoty) throws WSDaoException {
		// i marks the first key, which gets "set" while later keys get a comma. Each key serves as
		// both the property name and the parameter name, so keys {a, b} give "update ...Nastaveni
		// set a=:a, b=:b where platiOdData>:platiOdData".
		int i = 1;
		String query = "update " + Nastaveni.class.getName();
		for (Object key : zmeneneHodnoty.keySet()) {
			if (i == 1) {
				query += " set " + key + "=:" + key;
				i++;
			} else
				query += ", " + key + "=:" + key;
		}
		// The comparison is strict: only rows that start after the new settings' start date are
		// changed, and the row starting on that date is not.
		query += " where platiOdData>:platiOdData";
		Session session = dao.currentSession();
		Query q = session.createQuery(query);

		// A second pass over the same key set binds the values. The keys are inserted into the
		// query text, so they must be valid Nastaveni property names.
		for (Object key : zmeneneHodnoty.keySet()) {
			q.setParameter(String.valueOf(key), zmeneneHodnoty.get(key));
		}
		q.setParameter("platiOdData", noveNastaveni.getPlatiOdData());
		q.executeUpdate();
	}

	public void updateNastaveniUUID(String uuid) throws WSDaoException {
		// There is no where clause, so every Nastaveni row gets the same firmaUUID.
		String query = "update " + Nastaveni.class.getName() + " set firmaUUID = :uuid ";
		Session session = dao.currentSession();
		Query q = session.createQuery(query);
		q.setParameter("uuid", uuid);
		q.executeUpdate();

	}

	/**
	 * Prevede doklady a nastaveni na danovou evidenci - zrusi ucty na
	 * dokladech a vypne podvojne ucetnictvi.
	 * 
	 * @throws IOException
	 */
	public void updatePrevedNaDe() throws WSDaoException, IOException {
		Session session = dao.currentSession();
		// The whole script goes through one native query call. The update count that executeUpdate
		// returns is ignored.
		Query q = (Query) session.createNativeQuery(PREVOD_DE);

		q.executeUpdate();
	}

	@SuppressWarnings("unchecked")
	public List<Nastaveni> readAllForPeriod(final Calendar from, final Calendar to) throws WSDaoException {
		// A null platioddata is treated as 1900-01-01. The bounds are not bind parameters; each
		// placeholder is replaced by a subquery that finds the latest start date on or before the
		// given day. This way the row already in force at from is included.
		String query = "select {n.*} from nnastav n where coalesce(platioddata, '1900-01-01') >= (:minDate) and coalesce(platioddata, '1900-01-01') <= (:maxDate)";
		String closestPeriodStart = "select coalesce(platioddata, '1900-01-01') from nnastav where coalesce(platioddata, '1900-01-01') <= ':date' order by coalesce(platioddata, '1900-01-01') desc limit 1";
		String minDate = closestPeriodStart.replace(":date", WSFormatUtil.formatToShortSqlDate(from));
		String maxDate = closestPeriodStart.replace(":date", WSFormatUtil.formatToShortSqlDate(to));
		// Example: rows start on 2023-01-01 and 2024-07-01, from is 2024-03-01 and to is
		// 2024-12-31. minDate resolves to 2023-01-01 and maxDate to 2024-07-01, so both rows are
		// returned.
		String sqlQuery = query.replace(":minDate", minDate).replace(":maxDate", maxDate);
		try {
			Session session = dao.currentSession();
			// The {n.*} placeholder together with alias n lets Hibernate expand the column list
			// for the Nastaveni entity.
			NativeQuery q = session.createNativeQuery(sqlQuery).addEntity("n", Nastaveni.class);
			List result = (List<Nastaveni>) q.list();
			return result;
		} catch (RuntimeException he) {
			dao.handleRuntimeException(he);
			// The thrown WSDaoException carries no cause; only the generic handler receives the
			// original exception.
			throw new WSDaoException();
		}
	}

	public String getStatLegislativyCode() throws WSDaoException {
		String query = "SELECT findCurrentCountryUuid()";
		Session session = dao.currentSession();
		// The database function returns a UUID string. The code is the text after its first
		// underscore: the result is an empty string when there is no underscore, and null when the
		// function returns null.
		String uuidStatu = (String) session.createNativeQuery(query).uniqueResult();
		return StringUtils.substringAfter(uuidStatu, "_");
	}
}
