/*
 * Turns a runtime failure from a database write into a WSDaoException with a localized message,
 * taking one of two paths depending on the causes found in the exception chain.
 */
package cz.talretro.dao.mzdy;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoExceptionUtil;
import cz.talretro.dao.WSGenericDao;

import org.hibernate.Session;
import org.hibernate.StaleStateException;

final class MzdyDaoExceptionUtil {

  private MzdyDaoExceptionUtil() {
  }

  static void handleWriteRuntimeException(final RuntimeException re
      , final WSGenericDao dao
      , final Session session)
      throws WSDaoException {
    // A StaleStateException anywhere in the chain is reported as concurrent access. The rollback
    // and session.clear stop the stale entities from being flushed again.
    StaleStateException sse = WSDaoExceptionUtil.findCause(re, StaleStateException.class);
    if (sse != null) {
      dao.rollbackTransaction();
      session.clear();
      String message = WSConfig.getMessageTitle("daoDetekovanKonkurenciPristup"
          , "Detekován konkurenční přístup k tomuto záznamu.");
      throw new WSDaoException(message, sse);
    } else {
      // Any other failure goes to the dao's generic handler first, and the original message is
      // appended.
      dao.handleRuntimeException(re);
      String errMsg = WSConfig.getMessageTitle("daoZaznamNepodariloUlozit"
          , "Záznam se nepodařilo uložit do databáze!");
      throw new WSDaoException(errMsg + "\n HibernateException: "
          + re.getMessage(), re);
    }
  }
}
