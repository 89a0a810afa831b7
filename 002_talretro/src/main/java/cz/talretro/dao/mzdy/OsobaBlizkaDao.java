/*
 * Checks whether a close person (dite) is referenced by any posoba row of the same person whose
 * validity overlaps the dite's. A row can point at the pditehlav record through either of two
 * direct columns or through the pditehlav_posoba link table. The three left joins are matched with
 * OR.
 */
package cz.talretro.dao.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.vo.mzdy.OsobaBlizka;

import java.util.Calendar;

import org.hibernate.Session;
import org.hibernate.query.NativeQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OsobaBlizkaDao {
  private static final Logger LOG = LoggerFactory.getLogger(OsobaBlizkaDao.class);
  protected WSGenericDao dao;

  public OsobaBlizkaDao(final WSGenericDao dao) {
    this.dao = dao;
  }

  /**
   * Returns true when at least one matching row exists. A null end of the dite's period drops that
   * bound. Example: a dite valid 1 Jan to 31 Mar matches a row with platiOd 1 Mar and platiDo
   * null, because 1 Mar <= 31 Mar and the null end passes.
   */
  public boolean jePouzitoProSlevuPoDatu(final OsobaBlizka dite) throws WSDaoException {
    Calendar calOd = dite.getPlatiOd();
    Calendar calDo = dite.getPlatiDo();

    String sql = "select 1 "
      + " from posoba o "
      + " left join pditehlav d1 on d1.idditehlav = o.idditeodpoc1 "
      + " left join pditehlav d2 on d2.idditehlav  = o.idditeodpoc2 "
      + " left join pditehlav_posoba d_o on d_o.idosoba = o.idosoba "
      + " left join pditehlav d on d.idditehlav = d_o.idditehlav "
      + " where (d1.idditehlav = :idDiteHlav or d2.idditehlav = :idDiteHlav "
      + "or d.idditehlav = :idDiteHlav)"
      + "and o.idosobahlav = :idOsobaHlav";

    if (calDo != null) {
      // The overlap test compares the dite's end with the row's start, and the dite's start with
      // the row's end.
      sql += " and (o.platiOd is null or o.platiOd <= :osobaDo)";
    }
    if (calOd != null) {
      sql += " and (o.platiDo is null or o.platiDo >= :osobaOd)";
    }

    Session session = dao.currentSession();
    NativeQuery<Number> q = session.createNativeQuery(sql);
    q.setParameter("idOsobaHlav", dite.getOsoba().getId());
    q.setParameter("idDiteHlav", dite.getOsobaBlizkaHlav().getId());
    if (calOd != null) {
      q.setParameter("osobaOd", calOd);
    }
    if (calDo != null) {
      q.setParameter("osobaDo", calDo);
    }

    // Limiting the query to one row lets uniqueResult return the first match rather than fail when
    // several rows qualify.
    q.setMaxResults(1);
    Number polozka = q.uniqueResult();
    return polozka != null;
  }
}
