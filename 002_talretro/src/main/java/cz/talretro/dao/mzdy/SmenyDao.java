/*
 * Clears the planned shifts of one employment relation by setting planovane to an empty string in
 * psmeny. Only months for which the database function pismzdyzamek returns false are touched,
 * optionally narrowed to an inclusive month range. The update runs between beginWork and endWork
 * events on the shared DAO, and runtime failures go to MzdyDaoExceptionUtil.
 */
package cz.talretro.dao.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.mzdy.PracPomHlav;

import java.util.Calendar;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmenyDao
//--------------------
{
  // KONSTANTNI ATRIBUTY ===============================================================================================

  private static final Logger LOG = LoggerFactory.getLogger(MzdSlozDao.class);

  // ATRIBUTY ==========================================================================================================

  protected WSGenericDao dao;

  // KONSTRUKTORY ======================================================================================================

  public SmenyDao(WSGenericDao dao)
  //-------------------------------
  {
    this.dao = dao;
  }

  // NESOUKROME METODY =================================================================================================

  public void updateSmenyNulovanim(PracPomHlav pracPom, Calendar odC, Calendar doC) throws WSDaoException
  //----------------------------------------------------------------------------------------------------
  {
    Session session = dao.currentSession();
    dao.fireActionEvent("beginWork");

    try
    {
      String sql = "UPDATE psmeny SET planovane = '' WHERE idPracPom = :pracPom AND pismzdyzamek(rok, mesic) = false";
      // Either bound may be null, which leaves that side open; with both null, every qualifying
      // month of the relation is cleared.
      if (odC != null)
        sql += " AND (rok > :rokOd OR (rok = :rokOd AND mesic >= :mesicOd))";
      if (doC != null)
        sql += " AND (rok < :rokDo OR (rok = :rokDo AND mesic <= :mesicDo))";

      Query query = session
        .createNativeQuery(sql)
        .setParameter("pracPom", pracPom.getId())
        ;

      // Parameters are bound only for the clauses that were appended, because Hibernate rejects a
      // named parameter the query does not contain.
      if (odC != null)
      {
        query.setParameter("rokOd", odC.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, hence the +1. For example, odC on 15 March 2023 gives
        // rokOd 2023 and mesicOd 3, so March 2023 itself is included.
        query.setParameter("mesicOd", odC.get(Calendar.MONTH) + 1);
      }
      if (doC != null)
      {
        query.setParameter("rokDo", doC.get(Calendar.YEAR));
        query.setParameter("mesicDo", doC.get(Calendar.MONTH) + 1);
      }
      query.executeUpdate();
    }
    catch (RuntimeException re)
    {
      MzdyDaoExceptionUtil.handleWriteRuntimeException(re, dao, session);
    }
    finally
    {
      dao.fireActionEvent("endWork");
    }
  }

}
