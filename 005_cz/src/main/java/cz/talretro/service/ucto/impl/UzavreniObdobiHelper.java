/*
 * Supports closing an accounting period by wrapping one UcetniObdobiBLImpl and sending each
 * closing step either to it or to a helper built from it. Revaluation of invoices, banks and cash
 * desks goes through a PreceneniHelper created once in the constructor. Stock cards go to the
 * stock-card business object looked up by form id, and opening postings go to a new
 * OpeningPostingsGenerator. Closing the ledger is a single stored procedure call. A failed ledger
 * close or closing-account query is rethrown with a localized message that keeps the original
 * cause.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.parovani.PreceneniHelper;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Ucet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Pomocný objekt k uzavírání účetního období, pracující nad
 * {@link UcetniObdobiBLImpl}.
 */
public class UzavreniObdobiHelper {

 /**
  * The shared business object; every delegation below and the PreceneniHelper work against this
  * same instance.
  */
 private UcetniObdobiBLImpl bl;

 private PreceneniHelper preceneniHelper;

 public UzavreniObdobiHelper(UcetniObdobiBLImpl obdobiBL) {
   bl = obdobiBL;
   preceneniHelper = new PreceneniHelper(bl);
 }

 public UcetniObdobiBLImpl getUcetniOBdobiBL() {
   return bl;
 }

 /**
  * Vrátí pomocný objekt pro přeceňování účetních dokladů.
  *
  * @return objekt pro přeceňování účetních dokladů
  */
 public PreceneniHelper getPreceneniHelper() {
   return preceneniHelper;
 }

 public void processPreceneniFaktur(WSRunnableTask rTask, ArrayList<Integer> neuhrDokladyFaktur,
     Map<String, Kurz> kurzyPreceneni) throws KurzBLImpl.KurzNotFoundException, WSBusinessException {

   String msgKey = "uzaverkaHledaniDokladu";
   String defMsg = "Hledám neuhrazené doklady k přecenění";
   // The progress text is set before delegating, so the task shows the search step while the
   // helper runs; the message key has a built-in fallback text.
   rTask.setProgressMessage(WSConfig.getMessageTitle(msgKey, defMsg));

   preceneniHelper.processPreceneniFaktur(rTask, neuhrDokladyFaktur, kurzyPreceneni);
 }

 public void processPreceneniBankAPokladen(WSRunnableTask rTask, UcetniObdobi oldO, Map<String, Kurz> kurzyPreceneni,
     List<Bsp> banAPokSPohybemVJineMene) throws WSBusinessException {

   preceneniHelper.processPreceneniBankAPokladen(rTask,oldO, kurzyPreceneni, banAPokSPohybemVJineMene);
 }

 public void uzavreniUcetniKnihy(UcetniObdobi oldO, UcetniObdobi newO, Ucet ucet701, Ucet ucet702, Ucet ucet710,
     Ucet ucet431) throws WSBusinessException {

   // volani uloziska
   try {
	   // The procedure takes its arguments in this fixed order: old period, new period, then the
	   // four account ids in signature order. A null period or account fails here with a
	   // NullPointerException before any call is made.
	   bl.callStoredProcedure("uUzavriUcetniObdobi", new Object[] { oldO.getId(), newO.getId(), ucet701.getId(), ucet702.getId(),
	       ucet710.getId(), ucet431.getId() });
   } catch (WSBusinessException ex) {
       final String errMsg = bl.getMessage("uzaverkaChybaUcetniKniha", "Nepodařilo se uzavřít účetní knihu.");
       // The procedure failure is rethrown with a localized message and kept as the cause.
       throw new WSBusinessException(errMsg, ex);
   }

 }
 
 /**
  * Metoda spouští generátor zahajovacích zápisů, které se přenesou z
  * předchozího účetního období do účetního období následujícího.
  * 
  * @param oldAccountingPeriod
  *            Předchozí účetní období
  * @param newAccountingPeriod
  *            Nově vzniklé účetní období, do kterého se mají zahajovací zápisy
  *            dostat
  */
 public void createOpeningPostings(UcetniObdobi oldAccountingPeriod, UcetniObdobi newAccountingPeriod)
		 throws WSBusinessException {

	 // A new generator is made on each call and bound to the same period business object.
	 OpeningPostingsGenerator postingsGenerator = new OpeningPostingsGenerator(getUcetniOBdobiBL());
	 postingsGenerator.generate(oldAccountingPeriod, newAccountingPeriod);
   }

 public void prevedSklKarty(WSRunnableTask rTask, UcetniObdobi oldO, UcetniObdobi newO,
     List<Integer> skladoveKartyProVynechani, boolean zrusNoveNepouzite, boolean vynechatNulove, int pocetDniBezPohybu) throws WSBusinessException {
   // zpracovani skladovych karet
   SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) bl.getVoBL(UctoFormConstants.SKL_KAR_ID);
   skladKartaBL.prevedSkladoveKarty(rTask, oldO, newO, skladoveKartyProVynechani, zrusNoveNepouzite,
       vynechatNulove, pocetDniBezPohybu, true);
 }
 
 /**
	 * Hledá účty, pro něž se provádí závěrková rozúčtování.
	 */
 public List<Ucet> findUctyProZaverku() throws WSDaoLocalizedException {

   // kody a najiti uctu pro zaverku
   try {
		UcetBLImpl ucetBL = (UcetBLImpl) bl.getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID);
		// An account qualifies when its typUctuK is typUctu.zaverkovy or its druhUctuK is
		// druhUctu.pasivhvy; either condition is enough.
		WSFilters.WSFilter filter = WSFilters.or(WSFilters.eq("typUctuK", "typUctu.zaverkovy"), WSFilters.eq("druhUctuK", "druhUctu.pasivhvy"));
		List<Ucet> uctyZav = ucetBL.readTO(filter);
		
		return uctyZav;
	} catch (WSDaoException ex) {
		final String errMsg = bl.getMessage("uzaverkaChybaZaverkoveUcty", "Nepodařilo se načíst závěrkové účty.");
		throw new WSDaoLocalizedException(errMsg, ex);
	}
}
 
 public List<Ucet> vyberUctyDruhuFromList(List<Ucet> in, String druhUctu) {
	 // Returns null, not an empty list, when either argument is null. Otherwise it keeps input
	 // order and returns an empty list if nothing matches; an account with a null kind never
	 // matches because equals is called on druhUctu.
	 if(druhUctu == null | in == null){
			return null;
		}else{
			List<Ucet> out = new ArrayList<>();
			for (Ucet ucet : in) {
				if(druhUctu.equals(ucet.getDruhUctuK())){
					out.add(ucet);
				}
			}			
			return out;
		}
	}
 
 public UcetniObdobi getAktualniObdobi() throws WSDaoException {
	 return ((UctoProject)bl.getProject()).getUcetniObdobi(bl.getSessionManager());
 }	

	public UcetniObdobi getNextObdobi() throws WSDaoException {
		Calendar aktDo = getAktualniObdobi().getPlatiDoData();
		// The next period is the one containing the calendar shifted by 1 from the current
		// period's end, so this relies on getAktualniObdobi returning a period whose end date is
		// set.
		Calendar dalsiOd = WSCalendarUtil.getRelativeCalendar(aktDo, 1);
		return bl.findUcetniObdobiKDatu(dalsiOd);
	}

}
