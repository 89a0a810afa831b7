package cz.talretro.service.maj;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.vo.WSValueObject;

import java.util.Calendar;

/**
 * Adds period-based updates to the WSValueObjectBL operations for T; aktualizujOdpisyMajetku and
 * generujOdpisyPoMigraci take a WSRunnableTask, while zauctujPolozkyMajetku does not.
 */
public interface MajetekAktualizaceAPI<T extends WSValueObject> extends WSValueObjectBL<T> {

  /**
   * Provede aktualizaci odpisu majetku za obdobi <code>odepsatOd</code> - <code>odepsatDo</code>.
   *
   * @param odepsatOd odepisovat od
   * @param odepsatDo odepisovat do
   */
  void aktualizujOdpisyMajetku(Calendar odepsatOd, Calendar odepsatDo, WSRunnableTask task) throws WSBusinessException;

  /**
   * Zauctovani polozek majetku za obdobi <code>zauctovatOd</code> - <code>zauctovatDo</code>
   */
  public void zauctujPolozkyMajetku(Calendar zauctovatOd, Calendar zauctovatDo) throws WSDaoException;

  /**
   * Generuje odpisy majetku po migraci dat.
   */
  public void generujOdpisyPoMigraci(WSRunnableTask task) throws WSDaoException, WSBusinessException;

}
