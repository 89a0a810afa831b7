package cz.talretro.service.mzdy;

import cz.talretro.dao.WSDaoException;

import java.util.Calendar;

/**
 * readNevypocteneMzdyCount includes both period bounds; repairNepritomnosti618 takes no period and
 * works over the whole system.
 */
public interface MzdSlozBLAPI {

  /**
   * Vrati pocet neprepocitanych mezd v obdobi od-do (vc.)
   */
  int readNevypocteneMzdyCount(Calendar od, Calendar doDate) throws WSDaoException;

  /**
   * Tato metoda zkontroluje, zdali jsou v systemu neoplacene nepritomnosti vyzadujici si auctovani
   * 618 nesoulad (neco se deje, ze nektere jsou zauctovane a nektere nikoliv), v takovem pripade
   * oplati a zauctuje dosud neoplacene
   *
   */
  void repairNepritomnosti618() throws WSDaoException;

}
