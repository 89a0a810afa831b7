/*
 * Accessor for NaklAkt that ties whether faktMnoz and fakturovano can be edited to the record's
 * fakturovat flag.
 */
package cz.talretro.service.adr.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.adr.NaklAkt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Accessor pro NakladAktivitu
 */
public class NaklAktAccessor extends UctoAccessor<NaklAkt> {
	
  private static final Logger LOG = LoggerFactory.getLogger(NaklAktAccessor.class);

  /**
   * Vytvori instanci
   * @param naklAktUctoBL
   */
  public NaklAktAccessor(UctoBLImpl<NaklAkt> naklAktUctoBL) {
	  super(naklAktUctoBL);
  }

  public void propertyChangeFakturovat(NaklAkt naklAkt){
	  // Both fields follow the current flag: false disables them and true enables them again.
	  boolean enabled = naklAkt.isFakturovat();
	  setEnabled(enabled, new String[]{
        "faktMnoz",
        "fakturovano"});
  }
  
}
