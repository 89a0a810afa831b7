/*
 * Deletes and looks up employment-relation records for payroll through a shared WSGenericDao, and
 * every method uses that DAO's current Hibernate session. The delete is a bulk HQL statement
 * framed by beginWork and endWork events, and runtime failures are passed to MzdyDaoExceptionUtil.
 * The three public finders differ only in the component meaning they pass to one native SQL query.
 * That query picks the person's relation with the largest summed wage amount in a given month.
 */
package cz.talretro.dao.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;

import org.hibernate.Session;
import org.hibernate.query.Query;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PracPomHlavDao
//------------------------
{
  // KONSTANTNI ATRIBUTY ===============================================================================================

  private static final Logger LOG = LoggerFactory.getLogger(PracPomHlavDao.class);

  // ATRIBUTY ==========================================================================================================

  protected WSGenericDao dao;

  // KONSTRUKTORY ======================================================================================================

  public PracPomHlavDao(WSGenericDao dao)
  //-------------------------------------
  {
    this.dao = dao;
  }

  // NESOUKROME METODY =================================================================================================

  /**
   * smaze nastaveni prac. pomer
   *
   * @param pracPom - prac.pomer
   * @throws WSDaoException  - kdyz chyba
   */
  public void deleteNastaveniPracPom(PracPomHlav pracPom)
    //-------------------------------------------
    throws WSDaoException
  {
    Session session = dao.currentSession();
    // beginWork fires before the try so that the endWork in finally always pairs with it, even
    // when the delete fails.
    dao.fireActionEvent("beginWork");

    try
    {
      // Removes every PracPom whose pracPomHlav has the given id. A bulk HQL delete neither
      // cascades nor touches PracPom objects already loaded in the session.
      String hql = "DELETE FROM " + PracPom.class.getName() + " WHERE pracPomHlav.id = :pracPomHlav";
      Query query = session.createQuery(hql).setParameter("pracPomHlav", pracPom.getId());

      query.executeUpdate();
    }
    catch (RuntimeException re)
    {
      // A runtime failure goes to the shared handler together with the DAO and session, rather
      // than propagating from here.
      MzdyDaoExceptionUtil.handleWriteRuntimeException(re, dao, session);
    }
    finally
    {
      dao.fireActionEvent("endWork");
    }
  }

  public PracPomHlav findPracPomNejviceNepBenefitu(final OsobaHlav osobaHlav, int rok, final int mesic) throws WSDaoException
  //-------------------------------------------------------------------
  {
    return findPracPomNejviceSlozek(osobaHlav, rok, mesic, "vyznamSlozky.nepBenefity");
  }

  public PracPomHlav findPracPomNejviceZdravBenefitu(final OsobaHlav osobaHlav, int rok, final int mesic) throws WSDaoException
  //----------------------------------------------------------------------------------------------------------
  {
    return findPracPomNejviceSlozek(osobaHlav, rok, mesic, "vyznamSlozky.zdravBenefity");
  }

  public PracPomHlav findPracPomNejviceSporStari(final OsobaHlav osobaHlav, int rok, final int mesic) throws WSDaoException
  //-------------------------------------------------------------------------------------------------------
  {
    return findPracPomNejviceSlozek(osobaHlav, rok, mesic, "vyznamSlozky.prispevkySporStari");
  }

  private PracPomHlav findPracPomNejviceSlozek(final OsobaHlav osobaHlav, int rok, final int mesic, String vyznamK)
    //---------------------------------------------------------------------------------------------------------
    throws WSDaoException
  {
    LOG.debug("findPracPomNejviceSlozek(osobaHlav={}, rok = {}, mesic = {})", new Object[]{osobaHlav, rok, mesic});

    Session session = dao.currentSession();

    // Sums castMzd per relation over the person's components whose catalogue meaning matches, in
    // that year and month. Ties go to the higher hlavni value, then to the lower id. For example,
    // if two relations each sum to 500 and only the second is hlavni, the second is returned.
    final String sql = "SELECT {ph.*} from ppracpomhlav ph " +
                       "inner join pmzdsloz ms on ms.idPracPom = ph.idpracpomhlav " +
                       "inner join pcismzdsloz cis on cis.idcismzdsloz = ms.idcismzdsloz " +
                       "where cis.vyznamK = :vyznam and rok = :rok and mesic = :mesic and ms.idosoba = :idOsobaHlav group by ph.idpracpomhlav " +
                       "order by sum (ms.castMzd) desc, ph.hlavni desc, ph.idpracpomhlav limit 1";
    // Hibernate expands {ph.*} to the columns of the entity registered under alias ph, so each row
    // maps to a PracPomHlav.
    Query query = session.createNativeQuery(sql)
      .addEntity("ph", PracPomHlav.class)
      .setParameter("rok", rok)
      .setParameter("mesic", mesic)
      .setParameter("vyznam", vyznamK)
      .setParameter("idOsobaHlav", osobaHlav.getId());

    // limit 1 keeps uniqueResult to at most one row, and it returns null when no component
    // matches.
    return (PracPomHlav) query.uniqueResult();
  }

}
