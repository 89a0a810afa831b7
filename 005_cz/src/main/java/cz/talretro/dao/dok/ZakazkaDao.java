/*
 * Reads a job's document lines and summed amounts from three document sources (invoices, cash desk
 * and warehouse) using native SQL. Each public method builds the query text with one of three
 * builders, then swaps the job id into the :idzakazky placeholder by plain string replacement. The
 * list readers run a cost query and a revenue query, map the rows onto ZakazkaInfo and tag each
 * row with its flow. The sum readers return a single number. Every query runs in the current
 * session of the injected WSGenericDao.
 */
package cz.talretro.dao.dok;

import cz.talretro.dao.AdvancedAliasToBeanResultTransformer;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.service.report.ZakazkaInfo;
import cz.talretro.vo.ucto.Zakazka;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.Query;

public class ZakazkaDao {

	private static final String TOK_VYNOS = "vynos";
	private static final String TOK_NAKLAD = "naklad";
	/**
	 * Sums absolute base amounts, so the cash and warehouse totals ignore sign. For example, lines
	 * of -100 and 50 give 150.
	 */
	private static final String SUM = "sum(abs( pol.sumZkl )) ";
	/**
	 * Accounting lines count only their base, while other lines add VAT. For example, base 100
	 * with VAT 21 gives 100 when ucetni is true and 121 when it is false. No absolute value is
	 * taken here.
	 */
	private static final String SUM_FAK = "sum((case when pol.ucetni then pol.sumZkl else pol.sumZkl + pol.sumDph end)) ";
	/**
	 * These aliases are the names the alias-to-bean transformer maps onto ZakazkaInfo. Changing an
	 * alias changes which property receives the value. The sumcelkem column uses the same VAT rule
	 * as SUM_FAK.
	 */
	private static final String COLUMNS = "pol.kod as kodpol, pol.nazev, pol.mnozmj, j.kodtisk, pol.cenamj, (case when pol.ucetni then pol.sumZkl else pol.sumZkl + pol.sumDph end) as sumcelkem, " +
			"d.kod as koddokl, t.kod as kodtypdokl, d.nazfirmy, pol.modul ";

	protected WSGenericDao dao;

	public ZakazkaDao(WSGenericDao dao) {
		this.dao = dao;
	}

	public List<ZakazkaInfo> readPolFaktury(Zakazka zakazka) throws WSDaoException {

		// The id is inserted as literal text rather than bound as a parameter, so the query string
		// is complete before it reaches Hibernate.
		String sqlNaklady = createQueryFaktury(false, true).replace(":idzakazky", "" + zakazka.getId());
		String sqlVynosy = createQueryFaktury(false, false).replace(":idzakazky", "" + zakazka.getId());
		return readPolInternal(sqlNaklady, sqlVynosy);
	}

	public List<ZakazkaInfo> readPolPokladna(Zakazka zakazka) throws WSDaoException {
		String sqlNaklady = createQueryPokladna(false, "typPohybu.vydej").replace(":idzakazky", "" + zakazka.getId());
		String sqlVynosy = createQueryPokladna(false, "typPohybu.prijem").replace(":idzakazky", "" + zakazka.getId());

		return readPolInternal(sqlNaklady, sqlVynosy);
	}

	public List<ZakazkaInfo> readPolSklad(Zakazka zakazka) throws WSDaoException {
		String sqlNaklady = createQuerySklad(false, "typPohybu.vydej").replace(":idzakazky", "" + zakazka.getId());
		String sqlVynosy = createQuerySklad(false, "typPohybu.prijem").replace(":idzakazky", "" + zakazka.getId());

		return readPolInternal(sqlNaklady, sqlVynosy);
	}

	/**
	 * Costs are read and tagged before revenues, so the merged list holds all cost rows first,
	 * followed by all revenue rows.
	 */
	private List<ZakazkaInfo> readPolInternal(String sqlNaklady, String sqlVynosy) throws WSDaoException {
		List<ZakazkaInfo> naklady = readPolInternal(sqlNaklady);
		setSkupinaPodleToku(naklady, TOK_NAKLAD);
		List<ZakazkaInfo> vynosy = readPolInternal(sqlVynosy);
		setSkupinaPodleToku(vynosy, TOK_VYNOS);

		List<ZakazkaInfo> list = new ArrayList<ZakazkaInfo>(naklady);
		list.addAll(vynosy);

		return list;
	}

	private void setSkupinaPodleToku(List<ZakazkaInfo> list, String typToku) {
		for (ZakazkaInfo zakazkaInfo : list) {
			zakazkaInfo.setTypToku(typToku);
		}
	}

	
	public double getSumNakladyFaktury(Zakazka zakazka) throws WSDaoException {
		String sql = createQueryFaktury(true, true).replace(":idzakazky", "" + zakazka.getId());
		return readSumInternal(sql);
	}

	public double getSumNakladyPokladna(Zakazka zakazka) throws WSDaoException {
		String sql = createQueryPokladna(true, "typPohybu.vydej").replace(":idzakazky", "" + zakazka.getId());
		return readSumInternal(sql);
	}

	public double getSumNakladySklad(Zakazka zakazka) throws WSDaoException {
		String sql = createQuerySklad(true, "typPohybu.vydej").replace(":idzakazky", "" + zakazka.getId());
		return readSumInternal(sql);
	}



	public double getSumVynosyFaktury(Zakazka zakazka) throws WSDaoException {
		String sql = createQueryFaktury(true, false).replace(":idzakazky", "" + zakazka.getId());
		return readSumInternal(sql);
	}

	public double getSumVynosyPokladna(Zakazka zakazka) throws WSDaoException {
		String sql = createQueryPokladna(true, "typPohybu.prijem").replace(":idzakazky", "" + zakazka.getId());
		return readSumInternal(sql);
	}

	public double getSumVynosySklad(Zakazka zakazka) throws WSDaoException {
		String sql = createQuerySklad(true, "typPohybu.prijem").replace(":idzakazky", "" + zakazka.getId());
		return readSumInternal(sql);
	}



	/**
	 * For costs, isNaklady selects modules FAP or ZAV; for revenues, it selects FAV or PHL.
	 * Non-accounting lines are kept only when the document's stavOdpocetK is null or differs from
	 * that state. The null test is needed because NOT LIKE on null does not match.
	 */
	private String createQueryFaktury(boolean sum, boolean isNaklady) {
		String sql = "SELECT ";
		if (sum) {
			sql += SUM_FAK;
		} else {
			sql += COLUMNS;
		}
		sql += "FROM   ddoklfak d        JOIN dpolfak pol ON pol.iddoklfak = d.iddoklfak        JOIN dtypdokl t ON d.idtypdokl=t.idtypdokl        LEFT JOIN cMerJed j on pol.idmj=j.idmj " +
			   "WHERE  ( pol.modul = '" + (isNaklady ? "FAP" : "FAV") + "'               OR pol.modul = '" + (isNaklady ? "ZAV" : "PHL") + "' ) " +
			   "       AND ( pol.ucetni = true               OR ( pol.ucetni = false                    AND (d.stavOdpocetK is null or d.stavOdpocetK NOT LIKE 'stavOdp.vytvZdd' )) ) " +
			   "       AND pol.storno = false " +
			   "       AND pol.idzakazky = :idzakazky";
		return sql;
	}

	/**
	 * The pohyb argument is quoted into the SQL as a movement type. Only lines that are not
	 * cancelled and whose document is not paired are included.
	 */
	private String createQueryPokladna(boolean sum, String pohyb) {
		String sql = "SELECT ";
		if (sum) {
			sql += SUM;
		} else {
			sql += COLUMNS;
		}
		sql += "FROM   ddoklint d        JOIN dpolint pol ON pol.iddoklint = d.iddoklint        JOIN dtypdokl t ON d.idtypdokl=t.idtypdokl        LEFT JOIN cMerJed j on pol.idmj=j.idmj " +
			   "WHERE   pol.modul = 'POK' " +
			   "      AND d.typpohybuk = '" + pohyb + "' " +
			   "       AND pol.storno = false and d.sparovano=false " +
			   "       AND pol.idzakazky = :idzakazky";
		return sql;
	}

	/**
	 * Same as the cash query but for warehouse documents of module SKL, without the pairing
	 * filter.
	 */
	private String createQuerySklad(boolean sum, String pohyb) {
		String sql = "SELECT ";
		if (sum) {
			sql += SUM;
		} else {
			sql += COLUMNS;
		}
		sql += "FROM   ddoklsklad d        JOIN dpolsklad pol ON pol.iddoklsklad = d.iddoklsklad        JOIN dtypdokl t ON d.idtypdokl=t.idtypdokl        LEFT JOIN cMerJed j on pol.idmj=j.idmj " +
			   "WHERE   pol.modul = 'SKL' " +
			   "      AND d.typpohybuk = '" + pohyb + "' " +
			   "       AND pol.storno = false " +
			   "       AND pol.idzakazky = :idzakazky";
		return sql;
	}

	/**
	 * The result is an unchecked list that the transformer fills with ZakazkaInfo objects.
	 */
	private List<ZakazkaInfo> readPolInternal(String sql) throws WSDaoException {
		Session session = dao.currentSession();
		return session.createNativeQuery(sql).setTupleTransformer(new AdvancedAliasToBeanResultTransformer(ZakazkaInfo.class)).list();
	}

	/**
	 * Returns 0.0 when the query yields no row or when SQL sum returns null because no line
	 * matched. Otherwise it casts the first value to BigDecimal and converts it to double.
	 */
	private double readSumInternal(String sql) throws WSDaoException {
		
		try {
			Session session = dao.currentSession();
			Query query = (Query) session.createNativeQuery(sql);
			double result = 0.0;
			List l = query.list();
			if (l != null && !l.isEmpty()) {
				BigDecimal bi = (BigDecimal) l.get(0);
				if (bi != null) {
					result = bi.doubleValue();
				}
			}
			return result;
		}
		catch (RuntimeException exc) {
			// The DAO handler sees the exception first, and the method then rethrows it wrapped as
			// a checked WSDaoException.
			dao.handleRuntimeException(exc);
			throw new WSDaoException("HibernateException: " + exc.getLocalizedMessage(), exc);
		}		
	}


}
