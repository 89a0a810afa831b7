/*
 * Loads the open audalosti rows of the project's current user as entities of the DAO's VO class. A
 * row qualifies either as a druhUdal.workflow item joined to a running task the user may handle,
 * or as a druhUdal.ukol item whose iduzivatel is the user. Task access comes from being the
 * assignee, being a candidate user, or belonging to a group of role type 'typRole.glo'. Each of
 * these also counts for any user the current user stands in for through wzastupnosti. User id and
 * name are inlined through DefaultQueryFormat, while paging values are bound. Failures pass
 * through handleRuntimeException and become a WSDaoException.
 */
package cz.talretro.dao.adr;

import cz.talretro.WSProject;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQueryUtil;
import cz.talretro.vo.adr.AdrUdalostAbstract;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @param <T> Vztazne VO, ktere dedi z AdrUdalostAbstract
 */
public class AdrUdalostDao<T extends AdrUdalostAbstract> {

    private static final Logger LOG = LoggerFactory.getLogger(AdrUdalostDao.class);

    protected WSGenericDao dao;

    public AdrUdalostDao(WSGenericDao dao) {
        this.dao = dao;
    }

    public List<T> readRuTaskUdalosti(WSProject project, int startIndex, int pageSize, WSFilters.WSFilter filter)
            throws WSDaoException {
        try {
            Session session = dao.currentSession();

            WSQueryUtil.DefaultQueryFormat format = new WSQueryUtil.DefaultQueryFormat();

            // This shared tail is used three times to list the users the current user stands in
            // for. An entry must be approved, not blocked, already started, and not yet ended.
            // Adding one day to datumdo keeps an entry valid through its end day when datumdo
            // holds that day's start, and a null datumdo means the entry is open-ended.
            String vypisZastupnosti =
                    "from wzastupnosti inner join wuzivatel on wuzivatel.iduzivatel = wzastupnosti.iduzivatelkoho "
                            + "where datumod <= now() "
                            + "and (datumdo is null or (datumdo + interval '1 day') >= now()) "
                            + "and schvaleno = true "
                            + "and zablokovano = false "
                            + "and iduzivatelkdo = " + format.formatParam(project.getUzivId());

            // Because the join is a left join, every audalosti row is kept, and the join condition
            // alone decides whether t is filled. The where test t.id_ is not null is therefore
            // what drops workflow rows the user cannot access. The optional filter is rendered
            // against alias u, and results are ordered by prioritak.
            String sql =
                    "select u.* from audalosti u "
                            + "left join act_ru_task t on u.actrutask = t.id_ and u.druhudalk = 'druhUdal.workflow' "
                            + "and ((t.assignee_ = "
                            + format.formatParam(project.getUzivJmeno())
                            + " or t.assignee_ in (select wuzivatel.kod "
                            + vypisZastupnosti
                            + ")) or (t.assignee_ is null and t.id_ in ("
                            + "	select task_id_ from act_ru_identitylink i "
                            + "	where i.type_ = 'candidate' and ( "
                            + "		(i.user_id_ = "
                            + format.formatParam(project.getUzivJmeno())
                            + " or i.user_id_ in (select wuzivatel.kod "
                            + vypisZastupnosti
                            + ")) "
                            + "	or i.group_id_ in (select s.kod from wactclenstvi c "
                            + "		inner join wactskupina s on s.idactskupina = c.idactskupina and s.typrolek = 'typRole.glo' "
                            + "		and (c.iduzivatel = "
                            + format.formatParam(project.getUzivId())
                            + " or c.iduzivatel in (select iduzivatelkoho "
                            + vypisZastupnosti + ")"
                            + ")))))"
                            + ") where "
                            + "((u.druhudalk = 'druhUdal.workflow' and t.id_ is not null) "
                            + "or (u.druhudalk = 'druhUdal.ukol' and u.iduzivatel = "
                            + format.formatParam(project.getUzivId())
                            + ")) and stavUdalk != 'stavUdal.hotovo' "
                            + (filter != null ? (" and " + filter.toSqlString(dao.getMapping(), dao.getVoClazz(), "u")) : "") + " "
                            + "order by u.prioritak";

            // Passing -1 for either argument leaves that clause out. For example, pageSize 20 with
            // startIndex 40 appends limit 20 offset 40, which is the third page.
            if (pageSize != -1) {
                sql += " limit :kolik";
            }
            if (startIndex != -1) {
                sql += " offset :odkud";
            }

            // addEntity maps u.* onto the VO class, so the list elements are T instances; the cast
            // at the return is unchecked.
            NativeQuery q = session.createNativeQuery(sql).addEntity("u", dao.getVoClazz());

            // Each parameter is set only when its placeholder was appended, because Hibernate
            // rejects binding a name that does not appear in the query.
            if (pageSize != -1) {
                q.setParameter("kolik", Integer.valueOf(pageSize));
            }
            if (startIndex != -1) {
                q.setParameter("odkud", Integer.valueOf(startIndex));
            }
            return (List<T>) q.list();

        } catch (RuntimeException ex) {
            dao.handleRuntimeException(ex);
            String errMsg =
                    WSConfig.getMessageTitle("zaznamNepodariloNacist", "Záznamy se nepodařilo načíst z databáze!");
            throw new WSDaoException(errMsg + " \nHibernateException: " + ex.getMessage(), ex);
        }
    }

}
