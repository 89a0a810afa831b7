/*
 * Loads one person's wage components for a given year and month, keeping only component types
 * whose vyznamK is among the given codes. The query joins MzdSloz to CisMzdSloz by the component
 * id and runs on the session held by the shared WSGenericDao. Any runtime failure rolls back,
 * closes that session and is rethrown as WSDaoException.
 */
package cz.talretro.dao.mzdy;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoExceptionUtil;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.query.WSQueryUtil;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.OsobaHlav;

import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AktualMzdyDao {
  private static final Logger LOG = LoggerFactory.getLogger(AktualMzdyDao.class);

  protected WSGenericDao dao;
  public AktualMzdyDao(final WSGenericDao aDao) {
    this.dao = aDao;
  }

  /**
   * rok, mesic and the person's id are written into the query text as literals, so a null osoba
   * throws NullPointerException before any query runs. The output of
   * WSQueryUtil.convertForInterval fills the in list.
   */
  public List<MzdSloz> findMzdoveSlozky(final int rok
      , final int mesic
      , final OsobaHlav osoba
      , final String vyznamK[])
  throws WSDaoException {

    String query = "select ms from " + MzdSloz.class.getName() + " ms, " + CisMzdSloz.class.getName()
        + " cms where "
        + " ms.rok = " + rok
        + " and ms.mesic = " + mesic
        + " and ms.cisMzdSloz.id = cms.id and ms.osoba.id = " +osoba.getId()
        + " and cms.vyznamK in (" + WSQueryUtil.convertForInterval(vyznamK) + ")";
    try {
      Session session = dao.currentSession();
      @SuppressWarnings("deprecation")
      Query<MzdSloz> q = session.createQuery(query);
      return q.list();
    } catch (RuntimeException ex) {
      HibernateException he = WSDaoExceptionUtil.requireHibernateCause(ex);
      // The transaction is rolled back and the session closed before the dao's handler sees the
      // exception, so the failed session is not left open.
      dao.rollbackTransaction();
      dao.closeSession();
      dao.handleHibernateException(he);
      // The localized title, with the Czech text as fallback, is joined on a new line with the
      // Hibernate message.
      throw new WSDaoException(WSConfig.getMessageTitle("nepodariloSeNacistMzdoveSlozky"
          ,"Nepodařilo se načíst mzdové složky.")
          + '\n' + "HibernateException: " + he.getMessage(), he);
    }
  }

}
