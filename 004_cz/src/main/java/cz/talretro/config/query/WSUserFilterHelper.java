package cz.talretro.config.query;

import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;

import java.util.List;

/**
 * Pomocne funkce pro nacitani, vytvareni, modifikace a mazani definice filtru 
 * za pouziti tabulky filtru.
 */
public interface WSUserFilterHelper {
  
  /**
   * Uvolni pouzite zdroje.
   */
  public abstract void dispose();
  
  /**
   * Vrati validacni nastaveni (validator) v ramci kterehokoliv BL 
   * prihlaseneho uzivatele.
   * @param simpleClassName Vnitrni kod BL - jmeno tridy.
   * @return Vyhovujici validacni nastaveni ci null v pripade neexistence/v 
   * pripade chyby.
   */
  public abstract WSValSetting getValidationSetting(String simpleClassName);

  /**
   * Otestuje, zda ma aktualni uzivatel pravo editovat dany filtr.
   * @param filterSetting Definice filtru, definuje BL vlastnika.
   * @return Hodnota true, pokud je povolen update (ukladane zaznamu).
   * @throws WSDaoException 
   */
  public abstract boolean hasUpdatePrivilege(WSUserFilterSetting filterSetting) 
  	throws WSDaoException;

  /**
   * Otestuje, zda ma aktualni uzivatel pravo mazat dany filtr.
   * @param filterSetting Definice filtru, definuje BL vlastnika.
   * @return Hodnota true, pokud je povoleno mazani.
   * @throws WSDaoException 
   */
  public abstract boolean hasDeletePrivilege(WSUserFilterSetting filterSetting) 
  	throws WSDaoException;

  /**
   * Vrati definici filtru WSFilters.WSFilter na zaklade obsahu filtru v textove 
   * podobe a jeho definice. 
   * @param userFilterSetting Definice ukladaneho filtru.
   * @param vo Hledane POJO.
   * @return Skladany filtr-{@link WSFilters.WSFilter}<code>WSFilter</code>.
   * @throws WSBusinessException Obercovani nacteneho filtru neuspesne.
   */
  public abstract WSFilters.WSFilter convertToWsFilter(WSUserFilterSetting 
  		userFilterSetting, WSValueObjectBL vo) 
  	throws WSBusinessException;


  /**
   * Provede ulozeni filtru, bud pridanim noveho zaznamu nebo editaci existujiciho zaznamu.
   * @param userFilterSetting Definice pro vklad ci update.
   * @throws WSStaleStateException Update z narusenym integritnim omezenim.
   * @throws WSDaoException
   * @throws WSBusinessException
   */
  public abstract void insertOrUpdate(WSUserFilterSetting userFilterSetting) 
  	throws WSStaleStateException, WSDaoException, WSBusinessException;

  /**
   * Smaze ulozeny filtr.
   * @param userFilterSetting Definice filtru k danemu jmenu. 
   * @throws WSStaleStateException Update zaznamu z narusenym integritnim omezenim.
   * @throws WSDaoException
   */
  public abstract void delete(WSUserFilterSetting userFilterSetting) throws WSStaleStateException, WSDaoException;

  /**
   * Vrati vsechny filtry pro sestavovac dotazu (query-builder).
   * @param seznamBeanId ID seznamu (nastaveni BL): seznamBeanId.
   * @return Seznam definic filtru podle ID seznamu.
   * @throws WSDaoException
   */
  public abstract List<WSUserFilterSetting> readFiltryProNavrhar(int seznamBeanId) throws WSDaoException;

  /**
   *  Vrati pocet oblibenych filru.
   *
   * @param beanKod ID seznamu (nastaveni BL).
   * @return Pocet oblibenych filtru.
   * @throws WSDaoException
   */
  public int readFavoritesCount(int beanKod) throws WSDaoException;

  /**
   * Vrati vsechny filtry oznacene jako oblibene pro daneho uzivatele v seznamu.
   * @param seznamBeanId ID seznamu (nastaveni BL): {@code seznamBeanId}.
   * @return Seznam definic filtru podle ID seznamu.
   * @throws WSDaoException
   */
  public abstract List<WSUserFilterSetting> readFavorites(int seznamBeanId) throws WSDaoException;

  /**
   * Vrati vsechny filtry oznacene jako oblibene pro daneho uzivatele v seznamu.
   * Stanovene mnozstvi zaznamu.
    *
   * @param seznamBeanId ID seznamu (nastaveni BL).
   * @param maxCount Nejvyssi pocet vracenych filtru.
   * @return Seznam definic filtru podle ID seznamu.
   * @throws WSDaoException
   */
  public abstract List<WSUserFilterSetting> readFavorites(int seznamBeanId, int maxCount) throws WSDaoException;

  /**
   * Nahraje do filtru (vyhledavace) ulozeny WSFilters.WSFilter a jeho nastaveni podle jmena filtru.
   * @param userFilterSetting Definice ukladaneho filtru.
   * @param vo Hledane POJO
   * @throws WSBusinessException
   */
  public abstract void loadFilter(WSUserFilterSetting userFilterSetting, WSValueObjectBL vo)
      throws WSBusinessException;

  /**
   * Provede obnoveni obsahu ulozeneho filtru, jeho konverzi z textove podoby na skladany WSFilters.WSFilter.
   * @param userFilterSetting Definice ulozeneho filtru.
   * @param vo Hledane POJO. Bude provedena kontrola, zda odpovida poli 
   * filt.beanKey (shoda tridy).
   * @throws WSObjectNotFoundException Pri chybejicim filtru, nebo v pripade 
   * neshody tridy s hodnotou sloupce filt.beanKey.
   * @throws WSDaoException
   * @throws WSBusinessException
   */
  public abstract void refreshFilter(WSUserFilterSetting userFilterSetting, WSValueObjectBL vo)
  	throws WSObjectNotFoundException, WSDaoException, WSBusinessException;

  /**
   * Provede aktualizaci datumu a poctu pouziti filtru po jeho pouziti.
   * @param id ID filtru.
   * @throws WSObjectNotFoundException Pokud filtr neexistuje.
   * @throws WSStaleStateException Aktualizace z narusenym integritnim omezenim.
   * @throws WSDaoException Chyba DB.
   */
  public abstract void updateAfterUsage(int id) throws WSObjectNotFoundException, WSStaleStateException, WSDaoException;

}
