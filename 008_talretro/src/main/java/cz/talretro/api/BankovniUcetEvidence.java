package cz.talretro.api;

import cz.talretro.api.doplnek.AddonBrokenRequest;
import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.WSIdable;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * BankovniUcet actions/methods.
 *
 */
public interface BankovniUcetEvidence extends Evidence {
	/**
	 * Request parameter names and their allowed values for bank integration. SCOPE_PARAM takes
	 * SCOPE_STATEMENT or SCOPE_PAYMENT; the payment scope includes statement reading.
	 */
	String SCOPE_PARAM = "scope";
	String SCOPE_STATEMENT = "AISP";			// read statements
	String SCOPE_PAYMENT = "AISP_PISP"; 		// read statements + payment
	/**
	 * ACTION_PARAM carries one of the ACTION_ values below.
	 */
	String ACTION_PARAM = "action";
	String ACTION_ACTIVATE = "activate"; 		// aktivace účtu a zahájení stahování výpisů z banky
	String ACTION_DEACTIVATE = "deactivate"; 	// deaktivace účtu a ukončení stahování výpisů z banky
	String ACTION_BROKEN = "broken"; 			// změna stavu účtu na nefunkční banková integrace
	String ACTION_FIXED = "fixed"; 				// změna stavu účtu zpět na probíhající bankovní integrace
	String ACTION_PAUSE = "pause"; 				// pauza bankovní integrace
	String ACTION_UNPAUSE = "unpause"; 			// změna stavu účtu zpět na probíhající bankovní integrace
	String ACTION_STATUS = "status"; 			// stav bankovní integrace účtu
	String ACTION_FLEXI_STATUS = "flexi-status";
	String ACTION_CONFIG = "config"; 			// nastavení bankovní integrace účtu
	String DATIVERY_BANK_PARAM = "bankId"; // identifikator banky

	/**
	 * Urci, zda je mozno nacitat vypis pro dany ucet.
	 */
	String lzeNacistVypis(WSIdable ucet, RequestArgs args) throws WSBusinessException;

	/**
	 * Nacti vypis ze souboru
	 */
	NacteniVypisuInfos nactiVypis(WSIdable ucet, File file, RequestArgs args) throws WSBusinessException;

	/**
	 * Urci, zda je dostupne online nacteni vypisu z banky.
	 *
	 * @return true pokud je mozne nacist vypis online
	 */
	boolean getCanNacistVypisyOnline(RequestArgs args);

	/**
	 * Nacte online vypisy z banky.
	 *
	 * @return vypis z banky
	 */
	public NacteniVypisuInfos nactiVypisyOnline(RequestArgs args) throws WSBusinessException;

	/**
	 * Vytvari platebni prikaz pro zadany bankovni ucet.
	 *
	 * @return vytvoreny prikaz k uhrade
	 */
	WSIdable vytvorPrikaz(WSIdable bankovniUcet, boolean amountTagFromTa, Calendar dateFrom, Calendar dateTo,
			Calendar dateDue, RequestContext ctx) throws WSBusinessException;

	/**
	 * Sestavi aktivacni URL s parametry.
	 *
	 * @return adresa, kam ma aplikace klienta presmerovat.
	 */
	String aktivacniUrl(WSIdable ucet, RequestContext requestContext, String action, String state) throws Exception;

	/**
	 * Zruší souhlas s integrací bank pro daný účet
	 *
	 * @throws Exception
	 */
	void deaktivovatFinbricks(WSIdable ucet, RequestContext requestContext, String accountId) throws Exception;

	/**
	 * Prodlouzi platnost souhlasu s integrací bank pro daný účet.
	 *
	 * @throws Exception
	 */
	void platnostFinbricks(WSIdable ucet, RequestContext requestContext, String accountId) throws Exception;

	/**
	 * Zpracuje akci Dativery nad depositnim uctem.
	 */
	Object processDativery(WSIdable depositniUcet, RequestContext requestContext, String action, String longBankId,
			AddonBrokenRequest request) throws Exception;

	/**
	 * Result of loading statements. It holds one IVypisInfo per statement, each with
	 * IVypisPolozkaInfo entries per item. hasActualErrors reports whether any loading errors
	 * occurred.
	 */
	public interface NacteniVypisuInfos  {

		public boolean hasActualErrors();

		public String toString();

		public List<IVypisInfo> getInfos();
	}

	/**
	 * Outcome for one statement: message, code, error flag and per-item results.
	 */
	public interface IVypisInfo {

		public boolean isActualError();

		public String getMsg();

		public String getCode();

		public List<IVypisPolozkaInfo> getPolozkyInfos();
	}

	/**
	 * Outcome for one statement item, telling whether a record was created and whether an error
	 * occurred.
	 */
	public interface IVypisPolozkaInfo {

		public boolean isActualError();

		public String getMsg();

		public boolean isCreated();
	}
}
