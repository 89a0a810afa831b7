/*
 * Reads exchange rates and currencies through the Hibernate session of the shared WSGenericDao.
 * selectKurz runs a criteria query for the newest rate of one currency and rate type, at or
 * exactly on a date. findChybejiciMenyKurzuProIntrastat builds native SQL that finds currencies
 * which appear in the Intrastat view for a month but have no Intrastat rate valid from that
 * month's first day. Both methods log a runtime failure, pass it to the dao's handler, and then
 * throw a WSDao exception with a localized message.
 */
package cz.talretro.dao.ucto;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.service.UctoProject;
import cz.talretro.service.intr.impl.IntrPolBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;

import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Order;
import jakarta.persistence.criteria.Predicate;
import jakarta.persistence.criteria.Root;

import java.util.Calendar;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KurzDao {

	private static final Logger LOG = LoggerFactory.getLogger(KurzDao.class);	
	
    protected WSGenericDao dao;

    public KurzDao(WSGenericDao dao) {
        this.dao = dao;
    }

    /**
     * Vraci kurz meny k danemu datu dle parametru bAllowKurzBeforeDate
     * 
     * @param mena kurz k meně
     * @param date k datu
     * @param bAllowKurzBeforeDate povolit kurz dříve platný oproti zadanému datu
     * @param typKurzuK typ kurzu
     * @return nejnovější vyhovující kurz nebo null
     * @throws WSDaoException při chybě čtení z databáze
     */
    public Kurz selectKurz(Mena mena,  Calendar date,  boolean bAllowKurzBeforeDate, String typKurzuK) throws WSDaoException {
        try {
            Session s = dao.currentSession();
            CriteriaBuilder criteriaBuilder = s.getCriteriaBuilder();
            CriteriaQuery<Kurz> criteriaQuery = criteriaBuilder
            		.createQuery(Kurz.class);
            Root<Kurz> root = criteriaQuery.from(Kurz.class);
            // With bAllowKurzBeforeDate the date is an upper bound, so an older rate qualifies;
            // otherwise only a rate starting exactly on that date matches.
            Predicate plati = bAllowKurzBeforeDate
            		? criteriaBuilder.lessThanOrEqualTo(root.get("platiOdData"), date)
            				: criteriaBuilder.equal(root.get("platiOdData"), date);
            // Sorting descending by platiOdData with one result gives the latest match. Example:
            // rates from the 1st and the 15th, date the 20th: true returns the 15th, false returns
            // null.
            criteriaQuery.select(root)
            	.where(new Predicate[]{
            			criteriaBuilder.equal(root.get("mena"), mena),
            			criteriaBuilder.equal(root.get("typKurzuK"), typKurzuK),
            			plati
            	})
            	.orderBy((new Order[] {criteriaBuilder.desc(root.get("platiOdData"))}));
            Query<Kurz> query = s.createQuery(criteriaQuery);
            query.setMaxResults(1);
            List<Kurz> kurzy = query.list();
            return !kurzy.isEmpty() ? kurzy.get(0) : null;
        } catch (RuntimeException he) {
        	LOG.warn("selectKurz(" + mena + ", " + date + ", " + bAllowKurzBeforeDate + ", " + typKurzuK + ") \n" 
        			+ he.getMessage() + "\n" 
        			+ he.getStackTrace());
            // The dao's handler runs before the exception is thrown; %p in the message receives
            // the date in short format.
            this.dao.handleRuntimeException(he);
    		String msg = WSConfig.getMessageTitle("kurzDaoSelhaloCteniKurzuKDatu",
    						"Nepodařilo se načíst kurz platný k datu %p.",
    						new Object[] {
    								WSFormatUtil.formatToShortDate(date)
    						});
    		throw new WSDaoException(
    				msg + "\nHibernateException: " + he.getMessage(),
    				he);
        }
    }

	public List<Mena> findChybejiciMenyKurzuProIntrastat(Calendar cal,
			int idTuzMena, int idStatu, String kodStatuLegislativy, boolean vyloucitNeucetni,
			UctoProject project, double hraniceMaleHodnoty) throws WSDaoException {
		// Clones keep the caller's calendar unchanged. Begin becomes day 1 and end becomes the
		// month's actual last day, e.g. 29 for February 2024.
		Calendar periodBegin = (Calendar)cal.clone();
		Calendar periodEnd = (Calendar)cal.clone();
		periodBegin.set(Calendar.DAY_OF_MONTH, 1);
		periodEnd.set(Calendar.DAY_OF_MONTH, periodEnd.getActualMaximum(Calendar.DAY_OF_MONTH));		
		
		try {
			Session s = this.dao.currentSession();

			StringBuilder buff = new StringBuilder();
			buff.append("select * from umeny mena where idmeny in (");
			buff.append("select distinct(idmeny) from ");
			buff.append(IntrPolBLImpl.getIntrPolView(cal.get(Calendar.MONTH), cal.get(Calendar.YEAR), true, true, project));
			buff.append(" pol where pol.datvyst between '");
			buff.append(WSFormatUtil.formatToShortSqlDate(periodBegin)).append("'and '");
			buff.append(WSFormatUtil.formatToShortSqlDate(periodEnd)).append("' ");
			// The two EXCEPTs remove currencies that have an Intrastat rate valid exactly from
			// periodBegin, and then the domestic currency idTuzMena.
			buff.append("except ");
			buff.append("select distinct(idmeny) from ukurzy where ");
			buff.append("typkurzuk = 'typKurzu.intrastat' ");
			buff.append(" and platioddata = '").append(WSFormatUtil.formatToShortSqlDate(periodBegin)).append("' ");
			buff.append("except ");
			buff.append("select ").append(idTuzMena).append(")");

			// Placeholders are filled textually: :idStatu here, other state parameters by
			// doplnSqlParametersByStat, and :ucetni by either the accounting filter or the
			// always-true 1=1.
			String sql = buff.toString().replaceAll(":idStatu", "" + idStatu);
			sql = IntrPolBLImpl.doplnSqlParametersByStat(sql, kodStatuLegislativy,
					cal.get(Calendar.MONTH), cal.get(Calendar.YEAR), true, true, WSFormatUtil.formatToSql(hraniceMaleHodnoty, 2));
			sql = sql.replaceAll(":ucetni", vyloucitNeucetni?("doklad.ucetni = true"):"1=1");

			// addEntity maps the columns of alias mena onto Mena entities.
			NativeQuery q = s.createNativeQuery(sql).addEntity("mena", Mena.class);
			return q.list();
		} catch (RuntimeException exc) {
			LOG.error(exc.getMessage(), exc);
            this.dao.handleRuntimeException(exc);
			// The cause is logged above but not attached; the thrown exception carries only the
			// localized text.
			final String errMsg = WSConfig.getMessageTitle("intrastatChybaPriOvereniKurzu", "Při ověřování existence kurzů pro Intrastat nastala chyba.");
			throw new WSDaoLocalizedException(errMsg);
		}
	}
}
