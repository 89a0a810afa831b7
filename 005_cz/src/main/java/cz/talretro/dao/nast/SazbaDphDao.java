/*
 * Reads SazbaDph rates and counts documents that depend on them, using the session of the shared
 * WSGenericDao. selectPlatneSazbyDph builds a Criteria query for the rates in force on a date,
 * optionally filtered by type and country, and applies the dao's cache settings.
 * selectPocetDokladuKSazbeDph sums, from one HQL query, how many DoklFak, DoklSklad and DoklInt
 * documents fall within the new rate's validity and point at the overlapped rate. Runtime errors
 * go to the generic handler and are rethrown as WSDaoException with a message built from a key and
 * default text.
 */
package cz.talretro.dao.nast;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.nast.SazbaDph;

import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Predicate;
import jakarta.persistence.criteria.Root;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SazbaDphDao {	
    private static final Logger LOG = LoggerFactory.getLogger(SazbaDphDao.class);

	protected WSGenericDao dao;

	public SazbaDphDao(WSGenericDao dao) {
		this.dao = dao;
	}

	public List<SazbaDph> selectPlatneSazbyDph(Calendar dat,
			String typSzbDphK, Stat statLegislativy) throws WSDaoException {
        LOG.debug("selectPlatneSazbyDph(dat={}, typSzbDphK={}, statLegislativy={})", WSValidationUtil.toLocalDateTime(dat), typSzbDphK, statLegislativy);
		// dat is required because both validity predicates compare against it.
		if (dat == null)
			throw new IllegalArgumentException("Parameter Dat cannot be null");
		try {
			Session session = dao.currentSession();
			CriteriaBuilder cb = session.getCriteriaBuilder();
			CriteriaQuery<SazbaDph> cq = cb.createQuery(SazbaDph.class);
			Root<SazbaDph> root = cq.from(SazbaDph.class);

			List<Predicate> predicates = new ArrayList<>();

			// A null platiOdData means there is no start limit. Bounds are inclusive, so a rate
			// valid from 2024-01-01 to 2024-12-31 matches a dat of 2024-12-31.
			predicates.add(cb.or(
				cb.isNull(root.get("platiOdData")),
				cb.lessThanOrEqualTo(root.get("platiOdData"), dat)
			));

			// A null platiDoData means the rate has no end date.
			predicates.add(cb.or(
				cb.isNull(root.get("platiDoData")),
				cb.greaterThanOrEqualTo(root.get("platiDoData"), dat)
			));

			// Null filters are skipped, so when both are null every rate valid on dat is returned.
			if(typSzbDphK != null) {
				predicates.add(cb.equal(root.get("typSzbDphK"), typSzbDphK));
			}

			if(statLegislativy != null) {
				predicates.add(cb.equal(root.get("stat"), statLegislativy));
			}

			// Passing several predicates to where joins them with AND.
			cq.select(root).where(predicates.toArray(new Predicate[0]));

			// Cacheability and the cache region are read from the shared dao on each call.
			Query<SazbaDph> query = session.createQuery(cq)
				.setCacheable(dao.isCacheable())
				.setCacheRegion(dao.getCacheRegion());

			return query.list();
		}
        catch (RuntimeException he) {
			dao.handleRuntimeException(he);
            throw new WSDaoException(WSConfig.getMessageTitle("sazbaDphDaoChybaNepodariloSazbyKDatu", "Nepodařilo se načíst sazby DPH platné k datu %p.", new Object[] {WSFormatUtil.formatToShortDate(dat)}) + "\nHibernateException: " + he.getMessage(), he);
		}
	}

	/**
	 * Vrati selectem pocet dokladu, ktere jsou ovlivneny pridavanou sazbou DPH
	 */
	public int selectPocetDokladuKSazbeDph(final SazbaDph novaSazbaDph,
			final SazbaDph prekryvanaSazbaDph) throws WSDaoException {
        // The new rate's type must be one of the four listed here, because the chosen property
        // name is inserted into the HQL filter.
        String jmenoPoleSazbyDph = "";

        if (WSValidationUtil.compareTo(novaSazbaDph.getTypSzbDphK(), "typSzbDph.dphOsv"))
            jmenoPoleSazbyDph = "sazbaDphOsv";
        if (WSValidationUtil.compareTo(novaSazbaDph.getTypSzbDphK(), "typSzbDph.dphSniz"))
            jmenoPoleSazbyDph = "sazbaDphSniz";
        if (WSValidationUtil.compareTo(novaSazbaDph.getTypSzbDphK(), "typSzbDph.dphSniz2"))
            jmenoPoleSazbyDph = "sazbaDphSniz2";
        if (WSValidationUtil.compareTo(novaSazbaDph.getTypSzbDphK(), "typSzbDph.dphZakl"))
            jmenoPoleSazbyDph = "sazbaDphZakl";

		// The upper bound is added only when the new rate has an end date. Both bounds are
		// inclusive.
		String platiDoData = (novaSazbaDph.getPlatiDoData() == null) ? "" : " and duzpUcto<=:platiDoData";
		// The same filter text is reused for all three document entities, so each of them must
		// have ucetni, duzpUcto, datVyst and the chosen rate property. The id of the overlapped
		// rate is inlined as a literal, while the dates are bound as parameters.
		String hqlFilter = " where (ucetni=true and duzpUcto>=:platiOdData "
				+ platiDoData + " and " + jmenoPoleSazbyDph + ".id="
				+ prekryvanaSazbaDph.getId()
				+ ") or (ucetni=false and datVyst>=:platiOdData " + platiDoData
				+ " and " + jmenoPoleSazbyDph + ".id="
				+ prekryvanaSazbaDph.getId() + ")";

		// One row comes back: the DoklFak count plus two scalar subqueries for DoklSklad and
		// DoklInt, which share the same parameters.
		String hql = "select count(*), (select count(*) from "
				+ DoklSklad.class.getName() + hqlFilter + "), (select count(*) from "
				+ DoklInt.class.getName() + hqlFilter + ") from "
				+ DoklFak.class.getName() + hqlFilter;

		try {
			Session session = dao.currentSession();
			Query hqlQuery = session.createQuery(hql);
			hqlQuery.setParameter("platiOdData", novaSazbaDph.getPlatiOdData());
			if (novaSazbaDph.getPlatiDoData() != null)
				hqlQuery.setParameter("platiDoData", novaSazbaDph.getPlatiDoData());
			
			// Each element is handled as a Number because HQL count returns Long. For example,
			// counts of 3, 0 and 2 give a total of 5.
			Object[] listOfCounts = (Object[]) hqlQuery.list().get(0);
			int count = 0; 
			for(Object obj: listOfCounts) {
				Number number = (Number) obj;
				count += number.intValue();
			}

			return count;
		} catch (RuntimeException he) {
			dao.handleRuntimeException(he);
			// Here the exception text becomes part of the default message, and the exception is
			// passed as a message argument rather than as the cause.
			throw new WSDaoException(WSConfig.getMessageTitle("sazbaDphNepodariloOveritOvlivneni", "Nepodařilo se ověřit, zda přidávaná sazba DPH neovlivní výpočty na existujících dokladech. \nHibernateException: " + he.getMessage(), new Object[] {he}));
        }
	}

}
