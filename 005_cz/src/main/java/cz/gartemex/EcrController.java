package cz.gartemex;

import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.FormaUhrady;

import java.util.List;
import java.util.Map;

/**
 * Rozhrani poskytujici zakladni sluzby fiskalni pokladny.
 */
public interface EcrController {

  /**
   * Odesle danou fakturu, typicky vystavenou fakturu;
   *   
   * @param doklFak faktura
   * @param payments castky plateb, naplni se uhrazena castka
   * @param oprava true v pripade opravy (storna)
   * 
   * @throws WSBusinessException pri chybe
   */
  public void saleOrRefund(DoklFak doklFak, final List<FormaUhrady> payments, final boolean oprava) throws WSBusinessException;
  
  /**
   * Odesle vracenku z doklu, typicky prijate plneni.
   * 
   * Implementator musi sam vyzvednout castky plateb z vazeb tohoto dokladu.
   * 
   * @param doklFak vracenka
   * @param oprava true v pripade, ze dochazi k oprave (storno)
   * 
   * @throws WSBusinessException pri chybe
   */
  public void refund(DoklFak doklFak, final boolean oprava) throws WSBusinessException;
  
  /**
   * Provede hromadny denni zaver
   * 
   * @throws WSBusinessException pri chybe
   */
  public void makeDailyClose() throws WSBusinessException;
  
  /**
   * Zkontroluje, zda je udana konfigurace rozhrani pokladny korektni ve
   * vztahu ke zpusobu vydavani cen.
   * 
   * Vraci odpovidajici chybu, pokud neni konfigurace korektni. 
   * 
   * @param configs konfigurace API
   * 
   * @throws WSBusinessException pri chybe nebo nekorektni konfiguraci
   */
  public void checkPriceSettings(Map<String, String> configs) throws WSBusinessException;

  /**
   * Zjistuje, zda je konfigurace pokladny korektni vzhledem ke slevam.
   * 
   * @param configs konfigurace pokladny
   * 
   * @throws WSBusinessException pri chybe nebo nekorektni konfiguraci
   */
  public void checkDiscountSettings(Map<String, String> configs)  throws WSBusinessException;

  /**
   * Zjistuje, zda je konfigurace pokladny korektni vzhledem k ISO mene predane
   * v prvnim parametru.
   * 
   * @param currencyIso ISO kod mene
   * @param payments castky plateb
   * 
   * @throws WSBusinessException pri chybe nebo nekorektni konfiguraci
   */
  public void checkPaymentRounding(String currencyIso, final List<FormaUhrady> payments) throws WSBusinessException;

  /**
   * Nacte konfiguraci daneho rozhrani pokladny
   * 
   * @return mapu zadane konfigurace rozhrani pokladny
   * 
   * @throws WSBusinessException pri chybe
   */
  public Map<String, String> readConfigs() throws WSBusinessException;
}
