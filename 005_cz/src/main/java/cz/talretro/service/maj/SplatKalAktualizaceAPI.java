package cz.talretro.service.maj;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.vo.nast.SazbaDph;

import java.util.Calendar;

/**
 * The update declares a stale-state failure along with DAO and VAT-rate errors, so a concurrent
 * change can abort it.
 */
public interface SplatKalAktualizaceAPI {

  /**
   * Aktualizuje sazbu dph u neuhrazenych splatek kalendare
   *
   * @param datumOd	datum platnosti nove sazby dph
   * @param datumDo	datum platnosti stare sazby dph
   * @param novaSazbaDph	nova sazba DPH
   */
  void updateSplatKalSeSazbou(Calendar datumOd, Calendar datumDo, SazbaDph novaSazbaDph)
          throws TooManySazebDphException, WSStaleStateException, WSDaoException;

}
