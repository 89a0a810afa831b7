/*
 * Business logic for NaklAkt records. A new record takes its responsible worker from its
 * AdrUdalost. Choosing a typNaklAkt copies that type's cenik and fakturovat flag, and an empty
 * type clears cenik and sets fakturovat to true. Changes to realMnoz or fakturovat go through
 * refreshFaktMnoz, which keeps faktMnoz and fakturovano consistent with the flag.
 */
package cz.talretro.service.adr.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.adr.NaklAkt;
import cz.talretro.vo.adr.TypNaklAkt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NaklAktBLImpl extends UctoBLImpl<NaklAkt> {
	
  private static final Logger LOG = LoggerFactory.getLogger(NaklAktBLImpl.class);
  private static final Class<NaklAkt> VO_CLAZZ = NaklAkt.class;
	
  public NaklAktBLImpl(WSSessionManager sessionManager) {
	super(VO_CLAZZ, sessionManager);
  }

  @Override
  public NaklAktAccessor createAccessor() {
	return new NaklAktAccessor(this);
  }
	
  @Override
  public void initNewVoDefaults(NaklAkt naklAkt) throws WSDaoLocalizedException{
	super.initNewVoDefaults(naklAkt);
	AdrUdalost adrUdalost = naklAkt.getAdrUdalost();
	// zodpPrac is copied only when the record already hangs on an AdrUdalost; otherwise the
	// superclass defaults stand.
	if (adrUdalost != null){
		naklAkt.setZodpPrac(adrUdalost.getZodpPrac());
	}
  }

  public void postValTypNaklAkt(NaklAkt naklAkt,
		  WSPropertyState oldPropState, WSPropertyState newPropState)throws WSValidationException{
	  final String propName = "typNaklAkt";
	  
	  TypNaklAkt tna = (TypNaklAkt)newPropState.getValue();
	  // With no type selected, cenik is cleared and the record defaults to being invoiced.
	  if (tna != null) {
		  naklAkt.setCenik(tna.getCenik());
		  naklAkt.setFakturovat(tna.isFakturovat());
	  } else {
		  naklAkt.setCenik(null);
		  naklAkt.setFakturovat(true);
	  }
	  fireOkPostValidationResult(propName);
  }
  
  public void postValRealMnoz(NaklAkt naklAkt,
		  WSPropertyState oldPropState, WSPropertyState newPropState)throws WSValidationException{
	  final String propName = "realMnoz";
	  
	  newPropState.doubleValue();
	  refreshFaktMnoz(naklAkt);
	  
	  fireOkPostValidationResult(propName);
  }

  public void postValFakturovat(NaklAkt naklAkt,
                                WSPropertyState oldPropState, WSPropertyState newPropState)throws WSValidationException{

    final String propName = "fakturovat";

    newPropState.booleanValue();
    refreshFaktMnoz(naklAkt);

    fireOkPostValidationResult(propName);
  }

  /**
   * If invoiced and faktMnoz is exactly 0.0, realMnoz is copied: realMnoz 3.5 with faktMnoz 0.0
   * gives 3.5, but faktMnoz 2.0 stays 2.0. If not invoiced, faktMnoz becomes 0.0 and fakturovano
   * false. So a later uncheck and recheck copies realMnoz afresh.
   */
  private void refreshFaktMnoz(NaklAkt naklAkt) {
    if (naklAkt.isFakturovat()){
      if(naklAkt.getFaktMnoz() == 0.0){
        naklAkt.setFaktMnoz(naklAkt.getRealMnoz());
      }
    }

    if (!naklAkt.isFakturovat()) {
      naklAkt.setFaktMnoz(0.0);
      naklAkt.setFakturovano(false);
    }

  }
}
