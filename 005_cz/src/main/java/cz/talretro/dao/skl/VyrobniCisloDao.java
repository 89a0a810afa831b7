/*
 * Queries serial numbers through the session of the wrapped WSGenericDao. It finds the last serial
 * number of each fully issued group for a price-list item, unissued serial numbers by code, codes
 * already taken within a price-list item, and serial numbers received through transfers via a
 * database function. A serial number counts as issued when any of idPolSkladVydej, idPolFakVydej
 * or idPolIntVydej is set. Failures are handled per method: localized rethrow, logging with an
 * empty result, or wrapping the Hibernate cause.
 */
package cz.talretro.dao.skl;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoExceptionUtil;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.skl.VyrobniCislo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VyrobniCisloDao {

	private final static Logger LOG = LoggerFactory.getLogger(VyrobniCisloDao.class);

	protected WSGenericDao dao;

	public VyrobniCisloDao(WSGenericDao dao) {
		this.dao = dao;
	}

	/**
	 * For each vyrobniCisloHlav group having serial numbers of this cenik, returns the one with
	 * the highest id, but only if no serial number of that group lacks all three issue links.
	 */
	public List<VyrobniCislo> readVydanaVyrobniCisla(Cenik cenik) throws WSDaoException {
		List<VyrobniCislo> result = new ArrayList<>();
		try {
			Session session = dao.currentSession();

			String hqlQuery =
					"select vc from VyrobniCislo vc "
							+ "where vc.id in ("
							+ "  select max(vcPosledni.id) from VyrobniCislo vcPosledni"
							+ "    where vcPosledni.cenik.id = :idCenik"
							+ "      and not exists ("
							+ "        select 1 from VyrobniCislo vcNevydane"
							+ "          where vcNevydane.idPolSkladVydej is null"
							+ "            and vcNevydane.idPolFakVydej is null"
							+ "            and vcNevydane.idPolIntVydej is null"
							+ "            and vcNevydane.vyrobniCisloHlav.id = vcPosledni.vyrobniCisloHlav.id)"
							+ "  group by vcPosledni.vyrobniCisloHlav.id)";
			LOG.info(hqlQuery);
			Query<VyrobniCislo> q = session.createQuery(hqlQuery, VyrobniCislo.class);
			q.setParameter("idCenik",cenik.getId());
			result = q.list();
			return result;
		} catch (RuntimeException he) {
			dao.handleRuntimeException(he);
			String msg = WSConfig.getMessageTitle("vyrobniCislaNepodariloSeNacist",
					"Nepodařilo se načíst výrobní čísla.");
			LOG.error(msg);
			throw new WSDaoLocalizedException(msg, he);
		}
	}

	/**
	 * Finds unissued serial numbers whose code matches ignoring case, ordered by id ascending. The
	 * cenik filter goes through the group's cenik and the sklad filter through the serial number's
	 * own sklad; each clause is appended and bound under the same null check so parameters always
	 * match the text.
	 */
	public List<VyrobniCislo> findNevydanaPodleKodu(Cenik cenik, Bsp sklad, String kod) throws WSDaoException {
		StringBuilder hql = new StringBuilder("select vc from VyrobniCislo vc where vc.")
				.append("idPolFakVydej").append(" is null")
				.append(" and vc.").append("idPolSkladVydej").append(" is null")
				.append(" and vc.").append("idPolIntVydej").append(" is null")
				.append(" and lower(vc.").append("kod").append(") = lower(:kod)");
		if (cenik != null) {
			hql
					.append(" and vc.").append("vyrobniCisloHlav").append('.').append("cenik").append(".id = :idCenik");
		}
		if (sklad != null) {
			hql
					.append(" and vc.").append("sklad").append(".id = :idSklad");
		}
		hql.append(" order by vc.").append("id");
		try {
			Query<VyrobniCislo> q = dao.currentSession().createQuery(hql.toString(),VyrobniCislo.class);
			q.setParameter("kod", kod);
			if (cenik != null) {
				q.setParameter("idCenik", cenik.getId());
			}
			if (sklad != null) {
				q.setParameter("idSklad", sklad.getId());
			}
			return q.list();
		} catch (RuntimeException ex) {
			dao.handleRuntimeException(ex);
			final String msg = WSConfig.getMessageTitle("vyrobniCislaNepodariloSeNacist",
					"Nepodařilo se načíst výrobní čísla.");
			throw new WSDaoLocalizedException(msg, ex);
		}
	}

	/**
	 * Returns the given codes already used by another serial number of the same cenik, excluding
	 * the row with id kromeIdVyrCislo. Distinct removes repeated codes, and empty input returns an
	 * empty list without a query. A WSDaoException is logged and an empty list is returned.
	 */
	@SuppressWarnings("unchecked")
	public Collection<String> findJizExistujici(int idcenik, Collection<String> zadanaCisla, int kromeIdVyrCislo) {
		if (zadanaCisla.isEmpty()) return new ArrayList<>();

		String sql = "select distinct kod from sVyrobniCislo \n"
				+ "where idcenik = :idCenik \n"
				+ "and kod in ( :kody ) \n"
				+ "and idvyrobnicislo != :kromeIdVyrCislo" ;
		try {
			Session currentSession = dao.currentSession();
			NativeQuery q = currentSession.createNativeQuery(sql);
			q.setParameter("idCenik", idcenik);
			q.setParameterList("kody", zadanaCisla);
			q.setParameter("kromeIdVyrCislo", kromeIdVyrCislo);
			return q.list();
		} catch (WSDaoException e) {
			LOG.error(e.getMessage(), e);
		}
		return new ArrayList<>();
	}

	@SuppressWarnings("unchecked")
	public List<VyrobniCislo> findVyrCislaPrijatePresPrevodky(List<Integer> idVyrCislaSklVydej, List<String> vyrCislaKody) throws WSDaoException {
		// Ids and codes are paired by position, so differing sizes return an empty list. Both
		// lists are formatted into SQL array literals for the database function, and {V.*} lets
		// Hibernate expand the columns of alias V into VyrobniCislo.
		if (idVyrCislaSklVydej.size() != vyrCislaKody.size()) return new ArrayList<>();
		String select = "select {V.*}  "
				+ "from findVyrCislaPrijatePresPrevodky(array[" + WSFormatUtil.formatToString(idVyrCislaSklVydej) + "], "
				+ "array[" + WSFormatUtil.formatToSqlString(vyrCislaKody) + "]) as V";
		Session session = dao.currentSession();
		try {
			NativeQuery query = session.createNativeQuery(select).addEntity("V", VyrobniCislo.class);
			List list = query.list();
			return list;
		} catch (RuntimeException he) {
			// The exception obtained from WSDaoExceptionUtil.requireHibernateCause is logged as a
			// warning and wrapped in WSDaoException.
			HibernateException ex = WSDaoExceptionUtil.requireHibernateCause(he);
			LOG.warn(ex.getMessage(), ex);
			throw new WSDaoException(ex);
		}
	}
}
