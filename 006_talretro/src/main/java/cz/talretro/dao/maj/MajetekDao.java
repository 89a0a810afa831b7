/*
 * Selects Majetek rows that pass three tests: the latest DanOdpis datVyst falls after a start
 * date, the start date falls before an end date, and zpusOdpK is typOdp.rovn or typOdp.zrych. Both
 * public methods build one HQL string through createQueryRocniOdpisyVObdobi. The list method pages
 * that query, and the count method puts select count(*) in front of it. On a RuntimeException each
 * method calls dao.handleRuntimeException, then throws WSDaoException with a localized message and
 * keeps the cause.
 */
package cz.talretro.dao.maj;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.CiselnikDao;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.maj.DanOdpis;
import cz.talretro.vo.maj.Majetek;

import java.util.Calendar;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MajetekDao extends CiselnikDao {
	
	private static final Logger LOG = LoggerFactory.getLogger(MajetekDao.class);

	public MajetekDao(final WSGenericDao dao) {
		super(dao);
	}
	
	/**
	 * Returns one page ordered by majetek.id. start is the zero-based first row and limit is the
	 * page size, so start=40 and limit=20 yield rows 40 to 59.
	 */
	public List<Majetek> getRocniMajetkySDanOdpisyVObdobi(final Calendar odData,
			final Calendar doData, final int start, final int limit) throws WSDaoException {
		try {
			final Query q = createQueryRocniOdpisyVObdobi(odData, doData, null);
			q.setMaxResults(limit);
			q.setFirstResult(start);
			@SuppressWarnings("unchecked")
			final List<Majetek> list = q.list();
			return list;
		} catch (final RuntimeException he) {
			dao.handleRuntimeException(he);
			throw new WSDaoException(WSConfig.getMessageTitle(
					"nepodariloSeAktualizovatMajetky",
					"Při změně účetního období se nepodařilo přepočítat odpisy majetků."), 
					he);
		}
	}
	
	public Long getRocniMajetkySDanOdpisyVObdobiCount(final Calendar odData, final Calendar doData) throws WSDaoException {
		try {
			// Uses the same filter as the list method but without ordering, so the count matches
			// the rows that paging walks through.
			final Query q = createQueryRocniOdpisyVObdobi(odData, doData, "select count(*) ");
			return (Long) q.uniqueResult();
		} catch (final RuntimeException he) {
			dao.handleRuntimeException(he);
			throw new WSDaoException(WSConfig.getMessageTitle(
					"nepodariloSeSpocitatMajetky",
					"Při změně účetního období se nepodařilo zjistit počet majetků k aktualizaci odpisů."),
					he);
		}
	}
	

	// Majetky s rovnoměrným nebo zrychleným odpisem, jejichž daňové odpisy zasahují do zadaného období
	private Query createQueryRocniOdpisyVObdobi(
			final Calendar odData, final Calendar doData, final String prefix) throws WSDaoException 
			{
		
		final StringBuilder buff = new StringBuilder();
		// A non-blank prefix turns the entity select into an aggregate; a blank or null prefix
		// leaves a plain from query that returns Majetek.
		if (WSValidationUtil.isNotBlank(prefix)) {
			buff.append(prefix);
		}
		buff.append(" from ").append(Majetek.class.getName()).append(" majetek where ");
		// The subquery takes the greatest datVyst among the asset's DanOdpis rows. An asset with
		// no such rows yields null, the comparison is then not true, and the asset is dropped.
		buff.append(" :odData < "
				+ "(select max(danOdpis.").append("datVyst")
				.append(") from ");
		buff.append(DanOdpis.class.getName()).append(" danOdpis ");
		buff.append(" where danOdpis.").append("majetek").append(".id = majetek.id) ");
		// The asset's start is datUdalZar when it is set, otherwise datZacDan, and that start must
		// lie strictly before doData.
		buff.append(" and ((majetek.").append("datUdalZar").append(" is not null")
				.append(" and :doData > majetek.").append("datUdalZar").append(") ");
		buff.append(" or (majetek.").append("datUdalZar").append(" is null")
				.append(" and :doData > majetek.").append("datZacDan").append("))");
		// Only these two literal zpusOdpK values pass; any other value, or null, excludes the
		// asset.
		buff.append(" and (majetek.").append("zpusOdpK").append(" = '")
				.append("typOdp.rovn");
		buff.append("' or majetek.").append("zpusOdpK").append(" = '")
				.append("typOdp.zrych").append("')");
		
		// Ordering is added only to the entity query, which keeps pages stable across offsets.
		if (!WSValidationUtil.isNotBlank(prefix)) {
			buff.append(" order by majetek.id");
		}
		final Session session = dao.currentSession();
		final Query q = session.createQuery(buff.toString());
		
		q.setParameter("odData", odData);
		q.setParameter("doData", doData);
		
		return q;
	
	}
}
