/*
 * Loads dashboard panels through native SQL on the session of the wrapped generic DAO. Each panel
 * is left-joined to its sharing rows so that a per-user sharing priority can override the panel's
 * own priority. Both finders build their query from the shared select prefix, can restrict it to
 * standard panels, bind visibility codes as string parameters and map the p alias to
 * DashboardPanel entities. Runtime failures go to the generic DAO's handler and are then rethrown
 * wrapped in WSDaoException.
 */
package cz.talretro.dao.w;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.w.DashboardPanel;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dao na lepsi vyber panelu pro dashboard.
 */
public class DashboardPanelDao {

	private static final Logger LOG = LoggerFactory.getLogger(DashboardPanelDao.class);

	protected WSGenericDao dao;

	/**
	 * Select prefix that both finders place after SELECT. Hibernate expands {p.*} into the panel
	 * columns of the alias registered with addEntity. resPriority is the sharing priority when a
	 * sharing row matched, and the panel's own priority otherwise.
	 */
	private static final String SQL_BEGIN = "{p.*}, COALESCE(s.priority, p.priority) as resPriority "
			+ " from wdashboardpanel p " + " left outer join wdashboardsharing s on "
			+ "p.idwdashboardpanel = s.iddashboardpanel ";

	/**
	 * Fixed at construction; when true, both finders append "and p.standard" so that only standard
	 * panels come back.
	 */
	private final boolean standardOnly;

	public DashboardPanelDao(WSGenericDao dao, boolean standardOnly) {
		super();
		this.dao = dao;
		this.standardOnly = standardOnly;
	}

	/**
	 * Vyhledá dostupné panely pro daného uživatele pro vykreslení dashboardu.
	 *
	 * @param uzivatelId
	 *            Id uživatele
	 * @return
	 * @throws WSDaoException
	 *             Pokud nepodarí data načíst.
	 */
	@SuppressWarnings("unchecked")
	public List<DashboardPanel> findDashboardPanels(int uzivatelId) throws WSDaoException {
		try {
			// Hidden panels are excluded first. Private panels need the user as author. Shared
			// panels need the user as author or a non-hidden sharing row for the user. Shared-all
			// panels pass when there is no sharing row or a non-hidden row for the user. Ordering
			// by resPriority, then panel priority, then id keeps the order stable when priorities
			// tie.
			String sql = "SELECT " + SQL_BEGIN + " where " + " p.visibilityK != :hidden " + " and  " + " ( "
					+ "   (      " + "    p.visibilityK = :private " + "   and p.idauthor = :id " + "  ) "
					+ "   or   " + "   (      " + "    p.visibilityK = :shared " + "   and " + "    ( p.idauthor = :id "
					+ "    or (s is not null and s.iduser = :id and s.hidden = false)" + "   ) " + "  )"
					+ "   or   " + "   (      " + "    p.visibilityK = :sharedAll " + "   and "
					+ "    ( s is null or (s is not null and s.iduser = :id and s.hidden = false)" + "   ) "
					+ "  )  " + ") " + (standardOnly ? " and p.standard" : "")
					+ " order by resPriority asc, p.priority asc, p.idwdashboardpanel; ";

			Session session = dao.currentSession();
			NativeQuery query = session.createNativeQuery(sql);
			// The id placeholder appears three times in the query, and this one binding serves all
			// of them.
			query.setParameter("id", uzivatelId);
			query.setParameter("hidden", "dashboardPanelVisibility.hidden");
			query.setParameter("private", "dashboardPanelVisibility.private");
			query.setParameter("shared", "dashboardPanelVisibility.shared");
			query.setParameter("sharedAll", "dashboardPanelVisibility.shared-all");
			// Fills DashboardPanel from the p columns only; the extra resPriority column serves
			// just the ordering.
			query.addEntity("p", DashboardPanel.class);

			return query.list();
		} catch (RuntimeException he) {
			// The generic DAO's handler sees the failure before it is rethrown as a
			// WSDaoException.
			dao.handleRuntimeException(he);
			throw new WSDaoException(he);
		}
	}

	/**
	 * Vyhledá veřejné panely
	 * @return
	 * @throws WSDaoException
	 */
	@SuppressWarnings("unchecked")
	public List<DashboardPanel> findPublicDashboardPanels() throws WSDaoException {
		try {
			// Returns shared-all panels for every user. Because resPriority is part of each row,
			// distinct drops only rows from the left join whose selected values are all equal.
			String sql = " select distinct " + SQL_BEGIN + " where  " + "    p.visibilityK = :sharedAll "
					+ (standardOnly ? " and p.standard" : "")
					+ " order by resPriority asc, p.priority asc, p.idwdashboardpanel; ";

			Session session = dao.currentSession();
			NativeQuery query = session.createNativeQuery(sql);
			query.setParameter("sharedAll", "dashboardPanelVisibility.shared-all");
			query.addEntity("p", DashboardPanel.class);

			return query.list();
		} catch (RuntimeException he) {
			dao.handleRuntimeException(he);
			throw new WSDaoException(he);
		}
	}

}
