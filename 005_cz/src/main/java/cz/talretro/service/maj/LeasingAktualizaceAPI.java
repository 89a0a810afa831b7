/*
 * Declares two operations over a date range: zauctujPolozkyLeasingu, which also takes a TypDokl
 * and a Rada, and a check whether liabilities already exist in that range.
 */
package cz.talretro.service.maj;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;

import java.util.Calendar;

public interface LeasingAktualizaceAPI {

  void zauctujPolozkyLeasingu(Calendar datumOd, Calendar datumDo,
                              TypDokl typDokl, Rada rada)
          throws WSBusinessException;

  /**
   * Vrati, zda uz existuji vygenerovane zavazky v obdobi <code>datumOd</code> - <code>datumDo</code>
   */
  boolean jsouVygenerovaneZavazky(Calendar datumOd, Calendar datumDo) throws WSDaoException;

}
