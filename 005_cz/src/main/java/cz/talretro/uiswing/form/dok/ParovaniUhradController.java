/*
 * Runs the user dialogs that pair a DoklInt with a DoklFak by payment, or remove such pairings. It
 * loads the existing links, finds or lets the user choose a DoklFak, checks and may change the
 * currency, asks how to settle any difference or exchange-rate difference, and then saves.
 * prepareParovani and its helpers collect the pairing state in fields: the chosen pair,
 * castkaUhrady, zbytek, kurzovyRozdil, bSpojit, bOdpojitVse and bCastUhrada. save reads that state
 * and resetParovani clears it. Saving goes through the owner form when it implements
 * ParovaniUhradSaver, or, in overpayment mode, directly through persist inside a business
 * transaction. The overpayment entry points swap doklIntBL and helper for each document and end in
 * dispose, which nulls service, doklIntBL and helper.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradHelper;
import cz.talretro.service.dok.impl.parovani.Rozdil;
import cz.talretro.service.dok.impl.parovani.ZbytekParovani;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.Mena;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Parovani uhrad.
 */
public class ParovaniUhradController {

    /**
     * Used only when a currency change fails, to log the error before it is rethrown.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ParovaniUhradController.class);

	/**
	 * Formular, ze ktereho se parovani vola, napr. DoklIntEB.
	 */
	private WSForm<? extends Doklad> ownerForm;

	/**
	 * Looks up business logic by form id in the overpayment flows. Each constructor sets it and
	 * dispose nulls it.
	 */
	private WSBaseService service;

	/**
	 * Business logic for the DoklInt side. The first two constructors set it, and the overpayment
	 * entry points replace it with the one matching each document's form id.
	 */
	private DoklIntBLImpl doklIntBL;

	/**
	 * Pairing helper taken from doklIntBL. It is reassigned whenever doklIntBL is, so the two
	 * always come from the same business logic.
	 */
	private ParovaniUhradHelper helper;

	/**
	 * Zvoleny uhrazovany doklad pro parovani uhradou.
	 */
	private DoklFak parDoklFak;

	/**
	 * Zvoleny uhrazujici doklad pro parovani uhradou.
	 */
	private DoklInt parDoklInt;
	
	/**
	 * Guard so the links and already paired DoklFak records are loaded once. It is not tied to a
	 * particular DoklInt, so resetParovani must clear it before another document is handled, as
	 * the loop in vytvorSpojeniUhradyPreplatkem does.
	 */
	private boolean bInitDoklIntVazbyUhrady;

	/**
	 * Priznak pro pozadavek ulozit parovani.
	 */
	private boolean bSpojit;

	/**
	 * Priznak pro pozadavek odebrat/zruseni vsechna parovani uhrady pro uhrazujici dokl. parDoklInt.
	 * Je-li true, pak parDoklFak je nepodstatny.
	 */
	private boolean bOdpojitVse;
	
	/**
	 * True only when partial payment was chosen for the difference, or was available for a
	 * non-accounting DoklFak. prepareZbytek sets it and save passes it on.
	 */
	private boolean bCastUhrada;

	/**
	 * Starts as helper.calcParUhradu for the pair. prepareZbytek may replace it with the amount
	 * still due on the DoklFak. resetParovani sets it back to zero.
	 */
	private double castkaUhrady;

	/**
	 * How the difference between the documents is settled, or null when there is no difference,
	 * when partial payment applies, or for a full payment across currencies. calcKurzovyRozdil
	 * also reads it, so prepareZbytek has to run before prepareKurzovyRozdil.
	 */
	private Rozdil zbytek;

	/**
	 * Exchange-rate difference handed to save. It is null after a reset, for a non-accounting
	 * DoklFak, and when neither document is in a foreign currency.
	 */
	private Rozdil kurzovyRozdil;

	/**
	 * Priznak ze parovani probiha z agendy parovani preplatku/hromadneho
	 * parovani.
	 */
	private boolean bParovaniPreplatkem;

	
	/**
	 * Konstruktor pro parovani uhrady z pohledu uhrazujiciho dokladu.
	 * Uhrazovany doklad neni znam.
	 */
	public ParovaniUhradController(DoklIntBLImpl doklIntBL) {
		// Service, business logic and helper all come from the one business logic passed in, so
		// they share one context. No owner form is set here.
		this.service = doklIntBL.getBaseService();
		this.doklIntBL = doklIntBL;
		this.helper = doklIntBL.getParovaniUhrad();
		this.bInitDoklIntVazbyUhrady = false;
	}
	
	/**
	 * Konstruktor pro parovani uhrady z pohledu uhrazujiciho dokladu.
	 * Uhrazovany doklad neni znam.
	 */
	public ParovaniUhradController(WSForm<? extends Doklad> ownerForm, DoklIntBLImpl doklIntBL) {
		this.ownerForm = ownerForm;
		this.service = doklIntBL.getBaseService();
		this.doklIntBL = doklIntBL;
		this.helper = doklIntBL.getParovaniUhrad();
		this.bInitDoklIntVazbyUhrady = false;
	}

	/**
	 * Konstruktor pro parovani uhrady z pohledu uhrazujiciho dokladu.
	 * Uhrazovany doklad neni zadan.
	 */
	public ParovaniUhradController(WSForm<? extends Doklad> ownerForm) {
		// Only the owner's service is taken here. doklIntBL and helper are assigned later by
		// vytvorSpojeniUhradyPreplatkem or vytvorSpojeniPreplatek, which look them up for each
		// document.
		this.ownerForm = ownerForm;
		this.service = ownerForm.getServise();
		this.bInitDoklIntVazbyUhrady = false;
	}

	/**
	 * Non-null only between a successful prepareParovani and resetParovani, which is the window in
	 * which a ParovaniUhradSaver reads it.
	 */
	public DoklInt getParDoklInt() {
		return parDoklInt;
	}

	/**
	 * Nastavi akci Parovani uhrady.
	 *  
	 * @param parovaniUhradAction Akce Parovani uhrady.
	 * @param ownerForm formular, ktery tuto metodu vola
	 * @param doklIntBL business logika
	 * @param doklInt uhrazujici doklad
	 */
	public static void refreshActionProperties(Action parovaniUhradAction,
			WSForm<DoklInt> ownerForm, DoklIntBLImpl doklIntBL,
			DoklInt doklInt) {
		// The default label offers both creating and removing. It stays when doklInt is null and
		// when the paired DoklFak list is still null after the load attempt.
		String resourceKey = "parovaniUhradVytvorNeboZrus";
		if (doklInt != null) {
			// A fully paired DoklInt can only be unpaired, so no load is needed.
			if (doklInt.isSparovano()) {
				resourceKey = "parovaniUhradZrus";
			} else {
				// The paired list is loaded lazily. If loading fails the list stays null, and the
				// key falls through to the default.
				if (doklInt.getUhrazeneDoklFak() == null) {
					try {
						doklIntBL.loadSparovaneFakturyUhradou(doklInt);
					} catch (WSDaoException e) {
					}
				}
				if (doklInt.getUhrazeneDoklFak() != null) {
					// An empty list means there is nothing to remove, so only creating a link is
					// offered.
					if (doklInt.getUhrazeneDoklFak().isEmpty()) {
						resourceKey = "parovaniUhradVytvor";
					} else {
						resourceKey = "parovaniUhradVytvorNeboZrus";
					}
				}
			}
		}
		// Replaces the action's texts from the resource key but keeps its current enabled state.
		WSUIUtil.initActionProps(parovaniUhradAction,
				WSBundleConstants.GID_ACTIONS, resourceKey,
				parovaniUhradAction.isEnabled());
		// Only the detail form gets the full title as the action's visible name.
		if (ownerForm instanceof DoklIntEB) {	// jen pro detail doklady
			String abbr = WSConfig.getFullTitle(WSBundleConstants.GID_ACTIONS, resourceKey);
			parovaniUhradAction.putValue(Action.NAME, abbr);
		}
	}

	/**
	 * Sparuje nebo zrusi sparovani uhradou noveho nebo vybraneho doklady.
	 * 
	 * @param doklInt uhrazujici doklad
	 */
	public void vytvorNeboZrusSpojeniUhrady(DoklInt doklInt) {
        // If loading fails the user has already seen an error message, so the method just returns.
        if (!initDoklIntVazbyUhradyIfNeeded(doklInt)) {
            return;
        }
		// A DoklInt that is not fully paired defaults to linking. The choice below can still
		// switch to removing.
		boolean bSpojit = !doklInt.isSparovano(); 
		if (bSpojit) {
			if (!checkParovatelnost(doklInt)) {
				return;
			}
			// When links already exist the user picks between adding another link (index 0) and
			// removing them (index 1). Closing the dialog gives -1 and aborts.
			if (doklInt.getUhrazeneDoklFak().size() > 0) {
				String msg;
				if (doklInt.getUhrazeneDoklFak().size() == 1) {
					msg = doklIntBL.getMessage("parovaniUhradExistNavazanyDoklad", 
							"Na tento uhrazující doklad je již úhradou navázán nějaký doklad.");					
				} else {
					msg = doklIntBL.getMessage("parovaniUhradExistNavazaneDoklady", 
							"Na tento uhrazující doklad jsou již úhradou navázány nějaké doklady.");					
				}
				msg += "\n";
				msg += doklIntBL.getMessage("parovaniUhradVytvoritNeboZrusit", 
						"Chcete přidat další spojení na uhrazovaný doklad\nnebo zrušit spojení na již navázané uhrazené doklady?");
				String[] options = new String[] {
						doklIntBL.getMessage("parovaniUhradVytvoritSpojeni", "Přidat spojení"),
						doklIntBL.getMessage("parovaniUhradZrusitSpojeni", 	"Zrušit spojení") 
				};
				int result = WSHlaseni.showChoice(msg, WSOptionPane.titleConfirm, options,
						options[0]);
	        	if (result == -1) {
	        		return;	// user has not made decision
	        	}
				bSpojit = (result == 0);
			}
		}
		// Removing always drops every link of this DoklInt through deleteAllSpojeni, never just
		// one.
		if (bSpojit) {
			vyhledejASparuj(doklInt);
		} else {
			deleteAllSpojeni(doklInt);
		}
	}

	/**
	 * Uses the DoklInt's own variable symbol as the preferred search key.
	 */
	public void vyhledejASparuj(DoklInt doklInt) {
		vyhledejASparuj(doklInt, doklInt.getVarSym()); 
	}

	/**
	 * Vyhleda doklady pro sparovani uhradou a dialogove kontrolovane je sparuje.
	 * 
	 * @param doklInt uhrazujici doklad
	 */
	public void vyhledejASparuj(DoklInt doklInt, String varSym) {
		// A fully paired DoklInt is refused with an info message before anything is loaded.
		if (doklInt.isSparovano()) {
			showJizSparovano();
			return;
		}
        if (!initDoklIntVazbyUhradyIfNeeded(doklInt)) {
            return;
        }
		// Null here covers three cases: nothing found, the browse was cancelled, or a load failed
		// after its error was shown. In each case no pairing form opens.
		DoklFak doklFak = findDoklFakProParovani(doklInt, varSym);
		if (doklFak != null) {
			openFormProParovani(doklInt, doklFak);
		}
	}	

	private void showJizSparovano() {
		String msg = doklIntBL.getMessage("parovaniUhradDokladJizSparovan", 
				"Doklad je již kompletně spárován");
		WSHlaseni.showInfo(msg);
	}

    /**
     * Returns true when the links are already loaded or load now. Otherwise it shows an error
     * through ownerForm and returns false. The flag is set only after both loads succeed, so a
     * failure in either one retries both on the next call.
     */
    public boolean initDoklIntVazbyUhradyIfNeeded(DoklInt doklInt) {
        if (bInitDoklIntVazbyUhrady) {
            return true;
        }
        try {
            doklIntBL.loadVazbyDokl(doklInt);
            doklIntBL.loadSparovaneFakturyUhradou(doklInt);
            bInitDoklIntVazbyUhrady = true;
            return true;
        } catch (WSDaoException ex) {
            String msg = ownerForm.getMessage(
                    "parovaniUhradSelhaloNacitaniVazebNeboUhrDoklFak",
                    "Během načítání vazeb nebo navázaných dokladů nastala chyba.");
            WSHlaseni.showError(msg, ex);
            return false;
        }
    }

	private DoklFak findDoklFakProParovani(DoklInt uhrDoklInt,
			String preferredVarSym) {
		// Returns a DoklFak straight away only when exactly one unpaid record matches the variable
		// symbol and it passes the currency check. Every other case opens a filtered browse form.
		DoklFak doklFak = null;
		final int formId = UctoFormConstants.DOKLFAK_UHRADY_MODULFREE_WITH_PAGING_ID;
		// parametry dotazu
		String[] moduly = helper.getModulyFaktur(uhrDoklInt);
		String[] modulyDobropis = helper.getModulyFakturDobropis(uhrDoklInt);
		// test, zda existuje 1 zaznam
		DoklFakBLImpl doklFakBL = (DoklFakBLImpl) doklIntBL.getVoBL(formId);
		// Count stays 0 when the symbol is blank or the count query fails. Either way the flow
		// goes to the browse without symbol filtering.
		int count = 0;
		if (! WSValidationUtil.isBlank(preferredVarSym)) {
			try {
				count = doklFakBL.readCountNeuhrazenychDoklFakDobropis(moduly, modulyDobropis, preferredVarSym);
			} catch (WSBusinessException ex) {
				WSHlaseni.showError(ex.getLocalizedMessage(), ex);
			}
		}
		// Example: count 1 and a matching currency returns that record with no dialog. A failed
		// currency check sets count to 0, and the browse result replaces the record that was
		// found. A failed lookup shows its error, keeps count at 1 and returns null.
		if (count == 1) {
			try {
				doklFak = doklFakBL.findFirstNeuhrazenyDoklFakDobropis(moduly, modulyDobropis, preferredVarSym);
				if (! doklIntBL.checkForRuzneMeny(uhrDoklInt, doklFak)) {
					// neni vhodne
					count = 0;
				}
			} catch (WSBusinessException ex) {
				WSHlaseni.showError(ex.getLocalizedMessage(), ex);
			}

		}
		// Count 2 or more browses records that share the symbol. Count 0 browses all unpaid
		// records of the modules.
		if (count != 1) {
			// nejasne - otevre se filtrovany prehled
			String title;
			WSFilters.WSFilter filter;
			if (count > 0) {
				// existuji shodne var. symboly
				title = ownerForm.getMessage(
						"parovaniUhradVyberDoklFakStejnyVarSym",
						"Výběr pohledávky/závazku ke spárování úhradou - shodný variabilní symbol"
				);
				filter = doklFakBL.createNeuhrazenoFilterDobropis(moduly, modulyDobropis, preferredVarSym);
			} else {
				// bez var. symbolu nebo bez shody var. symbolu
				title = ownerForm.getMessage(
						"parovaniUhradVyberDoklFakProParovani",
						"Výběr pohledávky/závazku ke spárování úhradou"
				);
				filter = doklFakBL.createNeuhrazenoFilterDobropis(moduly, modulyDobropis);
			}
			try {
				// Both filter variants are narrowed further by createJeUhrazovanoFilter over the
				// ordinary module list.
				filter = WSFilters.and(filter, doklFakBL.createJeUhrazovanoFilter(moduly));
				doklFak = chooseDoklFakProParovani(formId, title, filter, uhrDoklInt);
			} catch (WSDaoException ex) {
				String msg = ownerForm.getMessage("parovaniUhradSelhaloNacitaniDoklFak", 
						"Během načítání pohledávky/závazku určeného ke spárování nastala chyba.");
				WSHlaseni.showError(msg, ex);
			}
		}
		return doklFak;
	}

	private DoklFak chooseDoklFakProParovani(int formId, String title, 
			WSFilters.WSFilter filter, DoklInt uhrDoklInt) {
		DoklFak doklFak = null;
		DoklInt doklInt = uhrDoklInt;
		try {
			// The remaining amount shown in the browse uses the currency amounts when the project
			// treats the DoklInt currency as foreign, and the base amounts otherwise. A missing
			// currency is passed to isCiziMena as a null code.
			String kodMeny = (doklInt.getMena() != null) ? doklInt.getMena().getKod() : null;
			boolean bCiziMena = doklIntBL.getProject().isCiziMena(kodMeny);
			double zbyvaSparovat = (! bCiziMena) ? doklInt.getSumZbyvaSparovatUhradou()
					: doklInt.getSumZbyvaSparovatUhradouMen();
			WSFormB formB = DoklFakB.createDoklFakBProParovani(formId, ownerForm, 
					filter, doklInt.getVarSym(), zbyvaSparovat, bCiziMena, doklInt.getFirma());
			formB.setTitle(title);
			formB.showForm();
			// Only an accepted browse yields a record. It is reloaded by id through the business
			// logic for the same form id, so the caller does not work with the row object from the
			// browse.
			if (formB.isAccepted()) {
				int parDoklFakId = formB.getVo().getId();
				DoklFakBLImpl doklFakBL = (DoklFakBLImpl) 
					doklIntBL.getVoBL(formId);
				doklFak = doklFakBL.findByPk(parDoklFakId, true);
			}
		} catch (WSAccessDeniedException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage());
		} catch (WSBusinessException ex) {
			String msg = ownerForm.getMessage("parovaniUhradSelhaloNacitaniDoklFak", 
					"Během načítání pohledávky/závazku určeného ke spárování nastala chyba.");
			WSHlaseni.showError(msg, ex);
		}
		return doklFak;
	}

	/**
	 * Otevre formular ParovaniUhradForm pro sparovani dokladu,
	 * pripadne navaze dokl. dle vysledku.
	 * 
	 * @param doklInt uhrazujici doklad
	 * @param doklFak uhrazovany doklad
	 */
	public void openFormProParovani(DoklInt doklInt, DoklFak doklFak) {
		// Opens the form without the skip button and ignores whether the caller should continue.
		openFormProParovani(doklInt, doklFak, false);
	}
	
	/**
	 * The result tells a looping caller whether to offer the next DoklInt. It is true after a load
	 * or check failure and after an accepted form; after a cancel it is the form's own flag.
	 */
	public boolean openFormProParovani(DoklInt doklInt, DoklFak doklFak, boolean zobrazPreskocitBT) {
		if (!initDoklIntVazbyUhradyIfNeeded(doklInt)) {
			return true;
		}
		// The total is captured before the checks, because checkDokladyProSparovani may change the
		// DoklInt currency and recalculate its amounts. The form receives the earlier value.
		double oldDoklIntSumCelkem = doklInt.getSumCelkem();
        if (!checkDokladyProSparovani(ownerForm, doklInt, doklFak)) {
			return true;
		}
		ParovaniUhradForm form = new ParovaniUhradForm(ownerForm.getGui(), ownerForm,
				this, zobrazPreskocitBT, oldDoklIntSumCelkem);
		form.setDoklInt(doklInt);
		form.setDoklFak(doklFak);
		form.showForm();
		if (form.isAccepted()) {
			// The form may have replaced either document, so both are read back before saving.
			doklInt = form.getDoklInt();
			doklFak = form.getDoklFak();
			// doklFak se pro jistotu nacte znovu
			WSValueObjectBL doklFakBL = doklIntBL.getVoBL(UctoFormConstants.DOKLFAK_UHRADY_MODULFREE_ID);
			try {
				doklFak = (DoklFak) doklFakBL.findByPk(doklFak.getId(), true);
			} catch (WSBusinessException ex) {
				doklFak = null;
				String msg = ownerForm.getMessage("parovaniUhradSelhaloNacitaniDoklFak", 
						"Během načítání pohledávky/závazku určeného ke spárování nastala chyba.");
				WSHlaseni.showError(msg, ex);
			}
			if (doklFak != null) {
				// The form decides both whether to link or unlink and whether this is a full
				// payment across currencies.
				updateSpojeniDokladu(doklInt, doklFak, form.isSpojit(), form.isPlnaUhradaRuzneMeny());
			}
			return true;
		} else {
			return form.isPokracovatParovani();	// napr. pokud vybere jiny doklady pro spárovaní
		}
	}
	
	/**
	 * Kontroluje meny a vazbu dokladu a vola business logiku.
	 * Pri chybe zobrazi chybovou hlasku uzivateli.
	 * 
	 * @param doklInt uhrazujici doklad
	 * @param doklFak uhrazovany doklad
	 * 
	 * @return true pokud kontrola probehla bez chyby
	 */
	public boolean checkDokladyProSparovani(WSFormPane parentForm, DoklInt doklInt, DoklFak doklFak) {
		// u EET dokladu nelze menit menu uhrazujiciho dokladu
		return checkDokladyProSparovani(parentForm, doklInt, doklFak, !doklInt.isDokladEet());
	}
	
	/**
	 * Turns a business exception from the checks or from a currency change into an error dialog
	 * and a false result.
	 */
	public boolean checkDokladyProSparovani(WSFormPane parentForm, DoklInt doklInt, DoklFak doklFak, boolean bZmenaDoklIntMenyAllowed) {
		try {
			checkDokladyProSparovaniExc(parentForm, doklInt, doklFak, bZmenaDoklIntMenyAllowed);
			return true;
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage());
			return false;
		}
	}
	
	/**
	 * Kontroluje meny a vazbu dokladu a vola business logiku.
	 * 
	 * @param doklInt uhrazujici doklad
	 * @param doklFak uhrazovany doklad
	 * 
	 * @throws WSBusinessException exception obsahuje prelozenou chybovou hlasku z business logiky 
	 */
	public void checkDokladyProSparovaniExc(WSFormPane parentForm, DoklInt doklInt, DoklFak doklFak, boolean bZmenaDoklIntMenyAllowed) throws WSBusinessException {
		// The currency dialog appears only when checkForRuzneMeny returns false and changing the
		// DoklInt currency is allowed. The helper's pairing check runs in every case and can still
		// reject the pair.
		if (! doklIntBL.checkForRuzneMeny(doklInt, doklFak) && bZmenaDoklIntMenyAllowed) {
			manageZmenaMeny(parentForm, doklInt, doklFak);
		}
		helper.checkForParovani(doklInt, doklFak, bZmenaDoklIntMenyAllowed);
	}

	private void manageZmenaMeny(WSFormPane parentForm, DoklInt doklInt, DoklFak doklFak) throws WSBusinessException {
		// A missing currency on either document counts as the project's base currency, both for
		// the message and as the target currency.
		Mena menaInt = (doklInt.getMena() != null) ? doklInt.getMena() : doklIntBL.getUctoProject().getZaklMena();
		Mena menaFak = (doklFak.getMena() != null) ? doklFak.getMena() : doklIntBL.getUctoProject().getZaklMena();
		String msg = doklIntBL.getMessage("parovaniUhradUhrazujiciDokladZmenaMeny", 
				  "Na uhrazujícím dokladu je nastavena měna %p.\n"
				+ "Chcete ji nastavit na měnu uhrazovaného dokladu %p?",
				menaInt.getKod(), menaFak.getKod());
		// Yes moves the DoklInt to the DoklFak currency, refreshes the rate for the document date
		// and lets the user edit it. No keeps the currencies and only makes sure the DoklFak's
		// earlier paying DoklInt records all pass the currency check against this one.
		int result = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
		if (result == JOptionPane.YES_OPTION) {
			Mena puvodniMena = doklInt.getMena();
			doklInt.setMena(menaFak);
			try {
				Calendar datKurzu = doklInt.getDatumDokladu();
				doklIntBL.refreshKurz(doklInt, menaFak, datKurzu, true);
				// With the inverted-rate setting, the edited and stored value is kurzMnozstvi
				// instead of kurz, both when reading and when writing.
				boolean invertedExchangeRate = doklIntBL.getUctoProject().isInvertedExchangeRate();
				// zvoleni kurzu
				double newKurz = chooseKurz(parentForm, doklInt, invertedExchangeRate); // otevre dialog pro zadani kurzu
				double oldKurz = (invertedExchangeRate) ? doklInt.getKurzMnozstvi() : doklInt.getKurz();
				// Amounts are recalculated only when the value changed. For example, accepting
				// 25.0 against a stored 25.0 skips refreshCastkyByMenaAndKurz, while a cancelled
				// dialog returns the stored value and also skips it.
				if (newKurz != oldKurz) {
					doklInt.setValue((invertedExchangeRate) ? "kurzMnozstvi" : "kurz", newKurz);
					doklIntBL.refreshCastkyByMenaAndKurz(doklInt);
				}
			} catch (WSBusinessException ex) {
                // The exception is logged, the original currency is restored on doklInt, and the
                // exception is passed on to the caller.
                LOG.error("Could not manage the change of currency.", ex);
				doklInt.setMena(puvodniMena);
				throw ex;
			}
		} else {
			// nacte seznam uhrazujicich dokladu faktury
			DoklFakBLImpl doklfakBL = (DoklFakBLImpl) doklIntBL.getVoBL(UctoFormConstants.DOKLFAK_MODULFREE_ID);
			doklfakBL.loadSparovaneDoklIntUhradou(doklFak);
			for (DoklInt di : doklFak.getUhrazujiciDoklInt()) {
				if (! doklIntBL.checkForRuzneMeny(di, doklInt)) {
					msg = doklIntBL.getMessage("parovaniUhradUhrazujiciDokladNutnaZmenaMeny",
							"Doklad %p byl již částečně uhrazen. Uhrazovaný a uhrazující doklad jsou v různých měnách, doklady nelze spárovat.",
							doklFak.getKod());
					throw new WSBusinessException(msg);
				}
			}
			// ok: doklady lze sparovat bez zmeny meny
		}
	}

	private double chooseKurz(WSFormPane parentForm, DoklInt doklInt, boolean invertedExchangeRate) {
		// Shows the current rate in a currency field that uses the rate validation settings. OK
		// returns the field value; Cancel or closing returns the rate unchanged.
		double kurz = (invertedExchangeRate) ? doklInt.getKurzMnozstvi() : doklInt.getKurz();
		String msg = doklIntBL.getMessage("parovaniUhradUhrazujiciDokladZadaniKurzu", 
				"Zadejte kurz, který má být použit na uhrazujícím dokladu.");
		WSCurrencyField field = new WSCurrencyField();
		field.setValidationSettings(doklIntBL.getValidationSetting("kurz"));
		field.setDouble(kurz);
		Object []message = new Object[] {msg, field};
		int result = WSOptionPane.showWSOptionDialog(parentForm, message, 
				WSOptionPane.titleConfirm, 
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, 
				null, null, null, field);
		if (result == JOptionPane.OK_OPTION) {
			kurz = field.getDouble();
		}
		return kurz;
	}

	/**
	 * Zrusi vsechna parovani uhrady vybraneho uhrazujiciho dokladu.
	 * 
	 * @param doklInt uhrazujici doklad
	 */
	public boolean deleteAllSpojeni(DoklInt doklInt) {
		// The flag makes save take the delete-all path. prepareParovani always returns true here,
		// because with bSpojit false it skips all amount and difference preparation and only
		// records the document.
		this.bOdpojitVse = true;
		if (! prepareParovani(doklInt, null, false, false)) {
			return false;
		}
		// The owner form's saver produces the result. State is reset, the message shown and the
		// flag cleared whatever the boolean result was.
		boolean result = callFormSaveParovani();
		resetParovani(doklInt);
		showResultMessage(result, false);
		bOdpojitVse = false;
		return result;
	}

	/**
	 * Je zvolen z formulare ParovaniUhradForm, pokud pozaduje uzivatel vytvorit
	 * spojeni uhrady mezi dokladem uhrazovanym a uhrazujicim.
	 * 
	 * @param doklInt uhrazujici doklad prevzaty z formulare ParovaniUhradForm.
	 * @param doklFak uhrazovany doklad prevzaty z formulare ParovaniUhradForm.
	 */
	public boolean updateSpojeniDokladu(DoklInt doklInt, DoklFak doklFak, boolean bSpojit, boolean bPlnaUhradaRuzneMeny) {
		// Preparation can stop the pairing when the user cancels a type or series choice, or on a
		// business error. Nothing is saved in that case.
		if (! prepareParovani(doklInt, doklFak, bSpojit, bPlnaUhradaRuzneMeny)) {
			return false;
		}
		boolean result;
		// In overpayment mode the pairing is saved directly in a transaction. Otherwise the owner
		// form saves it through ParovaniUhradSaver.
		if (bParovaniPreplatkem) {
			result = persist(); // primo
		} else {
			result = callFormSaveParovani();
		}
		// Cleared after saving, whatever the result, so the next pairing starts without old
		// amounts, differences or loaded links.
		resetParovani(doklInt);
		showResultMessage(result, bSpojit);
		return result;
	}

	private boolean prepareParovani(DoklInt doklInt, DoklFak doklFak, 
			boolean bSpojit, boolean bPlnaUhradaRuzneMeny) {
		// Only linking computes amounts and differences. Unlinking only records the pair for save.
		if (bSpojit) {
			this.castkaUhrady = helper.calcParUhradu(doklInt, doklFak);
			if (bSpojit && bParovaniPreplatkem) {
				/* pri parovani preplatkem se castka uhrady zapocita do JUH sum,
				 * ktere jsou potreba v dalsich krocich.
				 */  
				helper.zapoctiDoJuhSumPp(doklFak, bSpojit, castkaUhrady);
			}
			// The order matters: prepareZbytek may replace castkaUhrady and sets zbytek, and
			// prepareKurzovyRozdil passes both to calcKurzovyRozdil. If the user cancels in
			// either, a warning is shown, false is returned and the pair fields keep their
			// previous values.
			try {
				if (! prepareZbytek(doklInt, doklFak, bPlnaUhradaRuzneMeny) 
						|| ! prepareKurzovyRozdil(doklInt, doklFak, bPlnaUhradaRuzneMeny)) {
					String msg = ownerForm.getMessage("parovaniUhradyPreruseno",
							"Párování úhrady bylo přerušeno.");
					WSHlaseni.showWarning(msg);
					return false;
				}
			} catch (WSBusinessException ex) {
				WSHlaseni.showError(ex.getLocalizedMessage(), ex);
				return false;
			}
		}
		// The pair and mode are stored only after a successful preparation. save relies on them.
		this.bSpojit = bSpojit;
		this.parDoklFak = doklFak;
		this.parDoklInt = doklInt;
		doklInt.setDirty(true);
		return true;
	}

	/**
	 * Spocita kurzovy rozdil pri parovani obou dokladu.
	 * Vraci priznak, zda pokracovat v parovani dokladu (neprerusil uzivatel 
	 * proces volbou vysledku zauctovani).
	 * 
	 * @param bPlnaUhradaRuzneMeny je-li true, pak jde o uplnou uhradu v jine mene
	 * (castkaUhrady je ve mene faktury).
	 * 
	 * @return false pokud preruseno, jinak true 
	 * @throws KurzNotFoundException pokud neni na datum dokladu nastaven kurz meny
	 * @throws WSBusinessException pri chybe business logiky
	 */
	public boolean prepareKurzovyRozdil(DoklInt doklInt, DoklFak doklFak, 
			boolean bPlnaUhradaRuzneMeny) 
			throws KurzBLImpl.KurzNotFoundException, WSBusinessException {
		// The previous exchange-rate difference is cleared first, so each early return leaves it
		// null.
		resetKurzovyRozdil();
		if (! doklFak.isUcetni()) {
			return true;	// pro neucetni doklady se kurzovy rozdil nepocita
		}
		// The difference is calculated only when at least one of the two documents is in a foreign
		// currency.
		if (! doklIntBL.isCiziMena(doklInt) && ! doklIntBL.isCiziMena(doklFak)) {
			return true;
		}
		// vypocitam kurzovy rozdil:
		TypDokl krTypDokl = null;
		Rada krRada = null;
		helper.initDoklFakVazbyUhradyIfNeeded(doklFak);
		// The amount depends on castkaUhrady and zbytek from prepareZbytek. A nonzero amount needs
		// a document type and a series, taken from settings where possible.
		double krCastka = helper.calcKurzovyRozdil(doklInt, doklFak, castkaUhrady, zbytek, bPlnaUhradaRuzneMeny);
		if (krCastka != 0.00) {
			krTypDokl = helper.createKurzovyRozdilHelper()
        		.getTypDoklProKurzRozdil(doklFak, krCastka);
			// Without a configured type the user chooses one. Cancelling either the type or the
			// series returns false, which aborts the pairing in prepareParovani.
			if (krTypDokl == null) {
				krTypDokl = (TypDokl) ownerForm.chooseVo(UctoFormConstants.INT_TYP_ID, 
						"doklIntZvolteTypDokladuZauctovaniKurzRozdilu");
			}
			if (krTypDokl != null) {
				krRada = chooseRadu(krTypDokl, "typPohybu.prijem", 
						UctoFormConstants.INT_RADY_ID, "doklIntZvolteRaduZauctovaniKurzRozdilu");
			}
			if (krTypDokl == null || krRada == null) {
				return false;
			}
		}
		// Also reached with krCastka 0.00 and a null type and series, which are passed to
		// kurzovyRozdilIfExists as they are.
		kurzovyRozdil = Rozdil.kurzovyRozdilIfExists(krTypDokl, krRada, krCastka, doklIntBL);
		return true;
	}

	private boolean prepareZbytek(DoklInt doklInt, DoklFak doklFak, 
			boolean bPlnaUhradaRuzneMeny) throws WSBusinessException {
		// Clears zbytek and bCastUhrada first. A full payment across currencies skips difference
		// handling entirely and leaves zbytek null.
		resetZbytek();
		if (bPlnaUhradaRuzneMeny) {
			return true;
		}
		/* detekce zbytku/preplatku
		 */
		ParovaniUhradHelper parUhrHelper = doklIntBL.getParovaniUhrad();
		double zbytekCastka = parUhrHelper.calcRozdil(doklInt, doklFak);
		// A zero difference leaves zbytek null and bCastUhrada false, so save gets neither a
		// posting nor a partial payment.
		if (zbytekCastka != 0.00) {
			// tridici priznaky rozdilu castek - k dispozici:
			boolean bPreplatek = false;
			boolean bIgnorovat = false;
			boolean bZauctovat;
			// A non-accounting DoklFak gets no dialog. Partial payment is used when available;
			// otherwise the difference is ignored and never posted.
			if (! doklFak.isUcetni()) {
				// neucetni doklad: castecna uhrada, neni-li dostupna, rozdil se ignoruje
				bCastUhrada = parUhrHelper.isCastecnaUhradaAvailable(doklInt, doklFak);
				bZauctovat = false;
				bIgnorovat = !bCastUhrada;
			} else {
				// MOZNOST 1: Zauctovat / Ignorovat / Preplatek
				if (!parUhrHelper.isCastecnaUhradaAvailable(doklInt, doklFak)
						&& !parUhrHelper.isProtiUhrada(doklInt, doklFak)) {
					ZbytekParovani zbytek = chooseZbytekOption(
							doklInt, new ZbytekParovani[]{
									ZbytekParovani.zauctovat,
									ZbytekParovani.ignorovat,
									ZbytekParovani.preplatek
							}, true, zbytekCastka);
					// Null means the dialog was closed, which aborts the pairing.
					if (zbytek == null) {
						return false;
					}
					bCastUhrada = false;
					bZauctovat = ZbytekParovani.zauctovat == zbytek;
					bPreplatek = ZbytekParovani.preplatek == zbytek;
					bIgnorovat = ZbytekParovani.ignorovat == zbytek;
				} else {
					// MOZNOST 2: Cast. uhrada / Zauctovat / Ignorovat
					ZbytekParovani zbytek = chooseZbytekOption(
							doklInt, new ZbytekParovani[]{
									ZbytekParovani.castecnaUhrada,
									ZbytekParovani.zauctovat,
									ZbytekParovani.ignorovat,
							}, false, zbytekCastka);
					if (zbytek == null) {
						return false;
					}
					bCastUhrada = ZbytekParovani.castecnaUhrada == zbytek;
					bZauctovat = ZbytekParovani.zauctovat == zbytek;
					bPreplatek = false;
					bIgnorovat = ZbytekParovani.ignorovat == zbytek;
					// Except for partial payment, castkaUhrady is replaced by the amount
					// helper.getZbyvaUhraditUhradou returns for the DoklFak.
					if (! bCastUhrada) {
						// doplnuji castku uhrady na zbyvajici k uhrade
						castkaUhrady = helper.getZbyvaUhraditUhradou(doklFak);
					}
				}
			}
			// jeDobropis selects the settings used for both the posting type and the overpayment
			// type below.
			boolean jeDobropis = ParovaniUhradHelper.getJeDobropis(doklInt, doklFak);
			// Posting needs a type and a series. Missing configuration falls back to a user
			// choice, and a cancel in either returns false.
			if (bZauctovat) {
				TypDokl zbytekTypDokl = parUhrHelper.getTypDoklProZbytek(
						doklFak, zbytekCastka, jeDobropis);
				if (zbytekTypDokl == null) {
					zbytekTypDokl = (TypDokl) ownerForm.chooseVo(UctoFormConstants.INT_TYP_ID, 
							"doklIntZvolteTypDokladuZauctovaniZbytku");
				}
				Rada zbytekRada = null;
				if (zbytekTypDokl != null) {
					zbytekRada = chooseRadu(zbytekTypDokl, "typPohybu.prijem", 
							UctoFormConstants.INT_RADY_ID, "doklIntZvolteRaduZauctovaniZbytku");
				}
				if (zbytekTypDokl == null || zbytekRada == null) {
					return false;
				}
				zbytek = Rozdil.zbytekRozdil(zbytekTypDokl, zbytekRada, zbytekCastka, doklIntBL);
			} else if (bPreplatek) {
				// An overpayment uses its own type form, movement type and series form, each
				// derived from the DoklFak, the difference and jeDobropis.
				TypDokl zbytekTypDokl = parUhrHelper.getTypDoklProPreplatek(
						doklFak, zbytekCastka, jeDobropis);
				if (zbytekTypDokl == null) {
					int tdFormId = parUhrHelper.getPreplatekTypDoklFormId(
							doklFak, zbytekCastka, jeDobropis);
					zbytekTypDokl = (TypDokl) ownerForm.chooseVo(tdFormId, 
							"doklIntZvolteTypDokladuZauctovaniPreplatku");
				}
				Rada zbytekRada = null;
				if (zbytekTypDokl != null) {
					String typPohybuK = parUhrHelper.getPreplatekTypPohybuK(
							doklFak, zbytekCastka, jeDobropis);
					int radaFormId = parUhrHelper.getPreplatekRadaFormId(
							doklFak, zbytekCastka, jeDobropis);
					zbytekRada = chooseRadu(zbytekTypDokl, typPohybuK, 
							radaFormId, "doklIntZvolteRaduZauctovaniPreplatku");
				}
				if (zbytekTypDokl == null || zbytekRada == null) {
					return false;
				}
				zbytek = Rozdil.zbytekRozdil(zbytekTypDokl, zbytekRada, zbytekCastka, doklIntBL);
			} else if (bIgnorovat) {
				zbytek = Rozdil.ignorovatRozdil();
			}
		}
		return true;
	}

	public ZbytekParovani chooseZbytekOption(DoklInt doklInt, ZbytekParovani[] options, boolean isPreplatek, double castka) {
		String msg;
		// The amount is shown without its sign, followed by the currency symbol only when the
		// DoklInt has a currency. For example, -150 and 150 are shown alike.
		String symbolMenyText = (doklInt.getMena() != null) ? " " + doklInt.getMena().getSymbol() : "";
		String castkaText = WSFormatUtil.formatCurrency(Math.abs(castka)) + symbolMenyText;
		String volbaText = doklIntBL.getMessage("parovaniUhradMoznostSparovani",
				"Zvolte některou z následujících možností pro spárování úhradou?");
		String castUhrText = doklIntBL.getMessage("parovaniUhradCastUhrada", "Ćástečná úhrada");
		String uhrZbyUctoText = doklIntBL.getMessage("parovaniUhradUhradaZbytekZauctovat", "Úplná úhrada, rozdíl zaúčtovat");
		String uhrZbyIgnText = doklIntBL.getMessage("parovaniUhradUhradaZbytekIgnorovat", "Úplná úhrada, rozdíl ignorovat");
		String uhrPreplUctoText = doklIntBL.getMessage("parovaniUhradUhradaPreplatekZauctovat", "Úplná úhrada, přeplatek zaúčtovat");
		Map<ZbytekParovani, String> loc = new HashMap<ZbytekParovani, String>();
		loc.put(ZbytekParovani.castecnaUhrada, castUhrText);
		loc.put(ZbytekParovani.zauctovat, uhrZbyUctoText);
		loc.put(ZbytekParovani.preplatek, uhrPreplUctoText);
		loc.put(ZbytekParovani.ignorovat, uhrZbyIgnText);
		// isPreplatek, not the sign of castka, chooses between the wording for an amount left over
		// and for an amount missing.
		msg = isPreplatek 
			? doklIntBL.getMessage("parovaniUhradDetekovanKladnyRozdil",
				"Po úhradě zbyde na uhrazujícím dokladu %p.", castkaText) 
			: doklIntBL.getMessage("parovaniUhradDetekovanZapornyRozdil",
					"Pro úplnou úhradu chybí na uhrazujícím dokladu %p.", castkaText);
		msg += "\n";
		msg += volbaText;
		// Labels follow the order of options, so the chosen index maps back to the same constant.
		Object[] optionLabels = new Object[options.length];
		for (int i = 0; i < optionLabels.length; i++) {
			optionLabels[i] = loc.get(options[i]);
		}
    	ZbytekParovani zbytek = null;
    	int option = WSHlaseni.showChoice(msg, WSOptionPane.titleConfirm, 
        			optionLabels, optionLabels[0]
        	);
        // Closing the dialog gives -1 and returns null. The first option is the preselected one.
        if (option != -1) {
        	zbytek = options[option];
        }
		return zbytek;
	}

	/**
	 * Preda ulozeni parovani formulari implementujicimu {@link ParovaniUhradSaver},
	 * ktery vola metodu {@link ParovaniUhradController#save()}. 
	 * 
	 * @return true pri uspesnem parovani
	 */
	protected boolean callFormSaveParovani() {
		// Owner forms that are not ParovaniUhradSaver cannot save pairings and get an
		// UnsupportedOperationException. The saver decides the returned result.
		if (ownerForm instanceof ParovaniUhradSaver) {
			return ((ParovaniUhradSaver) ownerForm).saveParovaniUhrady(this);
		} else {
			  throw new UnsupportedOperationException("Vazbu uhrady "
					+ "lze vytvaret/rusit pouze z formulare implementujici "
					+ "rozhrani " 
					+ ParovaniUhradSaver.class.getName());
		}
	}

	/**
	 * Uvolni reference parovani z controlleru.
	 */
	protected void resetParovani(DoklInt doklInt) {
		// Also clears the load guard and the DoklInt's paired list, so the next
		// initDoklIntVazbyUhradyIfNeeded reloads both from storage.
		this.parDoklFak = null;
		this.parDoklInt = null;
		this.castkaUhrady = 0.00;
		this.bInitDoklIntVazbyUhrady = false;
		if (doklInt != null) {
			doklInt.setUhrazeneDoklFak(null);	// eviduje uhrazene doklady
		}
		resetKurzovyRozdil();
		resetZbytek();
	}
	
	private void resetKurzovyRozdil() {
		this.kurzovyRozdil = null;
	}
	
	private void resetZbytek() {
		this.zbytek = null;
		this.bCastUhrada = false;
	}

	/**
	 * Zobrazi vysledek parovani.
	 * 
	 * @param result vysledek sparovani <code>callFormSaveParovani();</code>
	 */
	protected void showResultMessage(boolean result,  boolean bSpojit) {
		// A successful link shows no message and a successful unlink shows an info message. Either
		// kind of failure shows an error.
		String msg;
		if (result) {
			if (bSpojit) {
				msg = ownerForm.getMessage("parovaniUhradSparovano", 
						"Doklady byly spárovány úhradou.");
			} else {
				msg = ownerForm.getMessage("parovaniUhradOdparovano", 
						"Spárování dokladů úhradou bylo zrušeno.");
			}
			if (! bSpojit) {
				WSHlaseni.showInfo(msg);
			}
		} else {
			if (bSpojit) {
				msg = ownerForm.getMessage("parovaniUhradSelhaloSparovani", 
						"Doklady se nepodařilo spárovat úhradou.");
			} else {
				msg = ownerForm.getMessage("parovaniUhradSelhaloOdparovani", 
						"Nepodařilo se zrušit spárování dokladů úhradou.");
			}
			WSHlaseni.showError(msg);
		}
	}

	/**
	 * Metoda vybere Radu pokud je jednoznacna pro dany TypDokl
	 * a required typ pohybu, v opacnem pripade zobrazi formular.
	 * 
	 * @param td dany TypDokl
	 * @param typPohybuK typ pohybu k radam
	 * @param formId ID formulare, ktery je pouzit pro vyber rady, pokud je to nutne 
	 * @param dialogKey klic textu dialogu pro vyber
	 * @return vybrana rada
	 */
	private Rada chooseRadu(TypDokl td, String typPohybuK, int formId, String dialogKey) {
		// A series that getRadu finds for the type and movement type is used directly. Otherwise
		// the user chooses in the given form, and null means the choice was cancelled.
		Rada rada = doklIntBL.getRadu(td, typPohybuK);
		if (rada == null) {
			rada = (Rada) ownerForm.chooseVo(formId, dialogKey);
		}
		return rada;
	}

	private boolean persist() {
		// Business errors are shown over the owner form and turn into false.
		boolean result = false;
		try {
			saveTx();
			result = true;
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(ownerForm, ex.getLocalizedMessage(), ex);
		}
		return result;
	}
	
	private void saveTx() throws WSBusinessException, WSDaoException {
		// save runs inside doBusinessTask, so creating or deleting the link and updating the
		// documents run as one business task.
		doklIntBL.doBusinessTask(new WSBusinessTxTask<Boolean>() {
			public Boolean execute() throws WSBusinessException {
				ParovaniUhradController.this.save();
				return Boolean.TRUE;
			}
		});
	}
	
	/**
	 * Uses the state left by prepareParovani, so it belongs between that call and resetParovani.
	 * bSpojit selects creating a link; otherwise bOdpojitVse selects deleting all links of
	 * parDoklInt or only the link to parDoklFak. It always returns true, and failures arrive as
	 * exceptions.
	 */
	public boolean save() throws WSStaleStateException, WSBusinessException {
		if (bSpojit) {
			doklIntBL.updateDokladyAndCreateSparovaniUhrady(parDoklInt, parDoklFak, 
					bCastUhrada, castkaUhrady, kurzovyRozdil, zbytek);
		} else {
			if (! bOdpojitVse) {
				doklIntBL.updateDokladyAndDeleteSparovaniUhrady(parDoklInt, parDoklFak);
			} else {
				doklIntBL.updateDokladyAndDeleteAllSparovaniUhrady(parDoklInt);
			}
		}
		return true;
	}

	public boolean isParovaniPreplatkem() {
		return bParovaniPreplatkem;
	}

	public void vytvorSpojeniUhradyPreplatkem(DoklFak doklFak) throws WSBusinessException {
		// The DoklFak business logic is found by the form id that matches the object.
		DoklFakBLImpl dfBL = (DoklFakBLImpl) service.getVoBL(
				DokladBLImpl.getFormIdForVO(doklFak));
		DoklIntBLImpl diBL = (DoklIntBLImpl) service.getVoBL(UctoFormConstants.DOKLINT_MODULFREE_ID);
		try {
			// Overpayment mode makes updateSpojeniDokladu save directly. dispose in the finally
			// block turns it off again.
			bParovaniPreplatkem = true;
			// Nacitam vhodne nesparovane doklInt; vyrazuji ty, u kterych je
			// zakazano parovani vice polozek
			List<DoklInt> nesparovaneDis = ParovaniUhradHelper.nactiVhodneDoklInt(doklFak, service);
			nesparovaneDis.removeIf(diBL::isZakazanoParovaniVicePolozek);
			// With no candidates left after filtering, an info message ends the flow and dispose
			// still runs.
			if (nesparovaneDis.isEmpty()) {
				String msg = ownerForm.getMessage("parovaniUhrad.nenalezenPreplatekBanPok",
						"V bance ani v pokladně nebyl nalezen žádný vhodný přeplatek ke spárování úhradou.");
				WSHlaseni.showInfo(ownerForm, msg);
				return;
			}
			// The DoklFak is reloaded and its payment links set up once, before the loop. The same
			// instance is then offered to every candidate.
			doklFak = dfBL.findByPk(doklFak.getId());
			(new ParovaniUhradHelper(dfBL)).initDoklFakVazbyUhrady(doklFak);
			// Each candidate gets the business logic and helper for its own form id, and the
			// controller state is reset so that candidate's links are loaded.
			for (DoklInt doklInt : nesparovaneDis) {
				doklIntBL = (DoklIntBLImpl) service.getVoBL(DokladBLImpl.getFormIdForVO(doklInt));
				helper = doklIntBL.getParovaniUhrad();
				resetParovani(doklInt);
				if (! initDoklIntVazbyUhradyIfNeeded(doklInt)) {
					String msg = ownerForm.getMessage(
							"parovaniUhradRucne.chybaCteniNavazaneDoklFak",
							"Selhalo načtení již navázaných faktur.");
					throw new WSDaoLocalizedException(msg);
				}
				// The loop moves on only while the form says to continue and the DoklFak status
				// key is not the paid one. Otherwise it stops after this candidate.
				boolean pokracovat = openFormProParovani(doklInt, doklFak, true);
				if (pokracovat && !"stavUhr.uhrazeno".equals(doklFak.getStavUhrK())) {
					continue;
				}
				break;
			}
		} catch (WSDaoLocalizedException ex) {
			WSHlaseni.showError(ex.getMessage(), ex);
		} finally {
			dispose();
		}
	}
	
	public void vytvorSpojeniPreplatek(DoklInt doklInt) throws WSBusinessException {
		// Handles one DoklInt's remaining amount as an overpayment instead of pairing it with a
		// DoklFak. Business logic and helper are chosen by the document's form id and released by
		// dispose.
		int doklIntFormId = DokladBLImpl.getFormIdForVO(doklInt);
		try {
			doklIntBL = (DoklIntBLImpl) service.getVoBL(doklIntFormId);
			helper = doklIntBL.getParovaniUhrad();
			bParovaniPreplatkem = true;
			// The DoklInt is reloaded and its payment links set up through the helper before
			// validation.
			doklInt = doklIntBL.findByPk(doklInt.getId());
			helper.initDoklIntVazbyUhrady(doklInt);
			vytvorSpojeniPreplatek0(doklInt);
		} finally {
			dispose();
		}
	}
	
	/**
	 * Nulls the service, business logic and helper and ends overpayment mode. Methods that rely on
	 * them need new values afterwards.
	 */
	private void dispose() {
		service = null;
		doklIntBL = null;
		helper = null;
		bParovaniPreplatkem = false;
	}
	
	private void vytvorSpojeniPreplatek0(DoklInt doklInt) throws WSBusinessException {
		try {
			// A failed validation is shown only as info and ends the flow without an exception.
			helper.validacePreplatek(doklInt);
		} catch (WSBusinessException e) {
			WSHlaseni.showInfo(ownerForm, e.getMessage());
			return;
		}
		// The overpayment amount is whatever remains to be paired on the DoklInt. Type and series
		// are resolved as in prepareZbytek, with a user choice as the fallback.
		double ppCastka = helper.getZbyvaSparovatUhradou(doklInt);
		TypDokl preplTypDokl = helper.getTypDoklProPreplatek(doklInt, ppCastka);
		if (preplTypDokl == null) {
			int tdFormId = helper.getPreplatekTypDoklFormId(doklInt, ppCastka);
			preplTypDokl = (TypDokl) ownerForm.chooseVo(tdFormId, 
					"doklIntZvolteTypDokladuZauctovaniPreplatku");
		}
		Rada preplRada = null;
		if (preplTypDokl != null) {
			String typPohybuK = helper.getPreplatekTypPohybuK(doklInt, ppCastka);
			int radaFormId = helper.getPreplatekRadaFormId(doklInt, ppCastka);
			preplRada = chooseRadu(preplTypDokl, 
					typPohybuK, 
					radaFormId, 
					"doklIntZvolteRaduZauctovaniPreplatku");
		}
		// Both a type and a series are needed. On success the helper's result message is shown.
		if (preplTypDokl != null && preplRada != null) {
			try {
				WSHlaseni.showInfo(helper.vytvorSpojeniPreplatek(doklInt, 
						preplTypDokl, preplRada));
			} catch (WSBusinessException e) {
				// Errors caused by data access are rethrown to the caller. Other business errors
				// are shown as info.
				if (e.getCause() instanceof WSDaoException) {
					throw e;
				} else {
					WSHlaseni.showInfo(ownerForm, e.getMessage());
				}
			}
		} else {
			return;	// prerusil uzivatel
		}
	}

	/**
	 * Turns a helper rejection of the DoklInt into an error dialog and a false result.
	 */
	public boolean checkParovatelnost(DoklInt doklInt) {
		try {
			helper.checkDoklIntForParovani(doklInt);
			return true;
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage());
			return false;
		}
	}	
	
	/**
	 * Implemented by owner forms that save pairings themselves. The form receives this controller,
	 * reads its state, for example through getParDoklInt, and returns whether saving succeeded.
	 */
	public interface ParovaniUhradSaver {
		
		public boolean saveParovaniUhrady(ParovaniUhradController controller);
		
	}
	
}
