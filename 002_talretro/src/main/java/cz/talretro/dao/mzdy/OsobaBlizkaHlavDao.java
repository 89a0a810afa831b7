/*
 * Reads and clears the close-person headers (pditehlav) of one person. readDeti and readNeDeti
 * feed readOsobyBlizke, which selects headers that have at least one pdite row with the requested
 * dite flag, an optional student flag and a validity overlapping the requested range.
 * deleteNastaveniOsobaBlizka removes every OsobaBlizka under one header between beginWork and
 * endWork events.
 */
package cz.talretro.dao.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.mzdy.OsobaBlizka;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;

import java.util.Calendar;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OsobaBlizkaHlavDao {
  private static final Logger LOG = LoggerFactory.getLogger(OsobaBlizkaHlavDao.class);
  protected WSGenericDao dao;

  public OsobaBlizkaHlavDao(final WSGenericDao dao) {
    this.dao = dao;
  }


  /**
   * This shorter overload always passes jeStudent true, so only student children are returned.
   */
  public List<OsobaBlizkaHlav> readDeti(final OsobaHlav osobaHlav
      , final Calendar calOd
      , final Calendar calDo)
          throws WSDaoException {
    return readDeti(osobaHlav, calOd, calDo, true);
  }

  public List<OsobaBlizkaHlav> readDeti(final OsobaHlav osobaHlav
      , final Calendar calOd
      , final Calendar calDo
      , final boolean jeStudent)
          throws WSDaoException {
    // jeStudent is always applied here. Only readNeDeti passes null and leaves out the student
    // condition.
    return readOsobyBlizke(osobaHlav, calOd, calDo, true, jeStudent);
  }

  public List<OsobaBlizkaHlav> readNeDeti(final OsobaHlav osobaHlav
      , final Calendar calOd
      , final Calendar calDo)
          throws WSDaoException {
    return readOsobyBlizke(osobaHlav, calOd, calDo, false, null);
  }

  /**
   * Each null filter drops both its SQL condition and its parameter binding. The two must stay in
   * step, because binding a name that is not in the text, or leaving a name unbound, makes the
   * query fail.
   */
  private List<OsobaBlizkaHlav> readOsobyBlizke(final OsobaHlav osobaHlav
      , final Calendar calOd
      , final Calendar calDo
      , final boolean jeDite
      , final Boolean jeStudent)
          throws WSDaoException {
    List<OsobaBlizkaHlav> rslt;

    String sql = "select dh.*"
        + " from pditehlav dh "
        + " where dh.idosoba = :idOsobaHlav"
        + " and dh.idditehlav in (select d.idditehlav"
          + " from pdite d left join pvztah v on d.idvztah = v.idvztah"
          + " where d.dite = :isDite";
          if (jeStudent != null) { sql += " and d.student = :jeStudent";}
          if (calDo != null) { sql += " and (d.platiOd is null or d.platiOd <= :osobaDo)";}
          if (calOd != null) { sql += " and (d.platiDo is null or d.platiDo >= :osobaOd)";}
       // Closes the subselect opened by "in (" after all the optional conditions have been
       // appended.
       sql += ")";

    Session session = dao.currentSession();
    NativeQuery q = session.createNativeQuery(sql);
    q.setParameter("idOsobaHlav", osobaHlav.getId());
    q.setParameter("isDite", jeDite);
    if (jeStudent != null) { q.setParameter("jeStudent", jeStudent); }
    if (calOd != null) { q.setParameter("osobaOd", calOd); }
    if (calDo != null) { q.setParameter("osobaDo", calDo); }
    // addEntity maps the dh.* columns onto OsobaBlizkaHlav, so the list holds managed entities
    // rather than raw column arrays.
    q.addEntity(OsobaBlizkaHlav.class);
    rslt = (List<OsobaBlizkaHlav>) q.list();
    return rslt;
  }

  public void deleteNastaveniOsobaBlizka(final OsobaBlizkaHlav hlav) throws WSDaoException {
    Session session = this.dao.currentSession();
      // endWork is fired in finally, so it pairs with this beginWork on both success and failure.
      this.dao.fireActionEvent("beginWork");
      try {
        String hql = "DELETE FROM " + OsobaBlizka.class.getName()
            + " WHERE osobaBlizkaHlav.id = :osobaBlizkaHlav";
        Query<?> query = session.createQuery(hql)
            .setParameter("osobaBlizkaHlav", hlav.getId());
        // The bulk HQL delete runs directly in the database and bypasses the session cache, so
        // OsobaBlizka objects already loaded stay in the session.
        query.executeUpdate();

      } catch (RuntimeException re) {
        // handleWriteRuntimeException throws WSDaoException on both of its branches, so the caller
        // receives that exception after endWork has fired.
        MzdyDaoExceptionUtil.handleWriteRuntimeException(re, this.dao, session);
        return;
      } finally {
        this.dao.fireActionEvent("endWork");
      }
  }
}
