/*
 * Decides which stock cards of the closing accounting period are carried over into the new one.
 * The constructor loads every card that belongs to the old period and falls back to an empty list
 * if the read fails. prevedSkladoveKarty then either lets the business layer pick the cards, or,
 * when confirmation is asked for, shows the cards matching the helper's skip filter so the user
 * can tick the ones to leave out of the loaded list. getSkladoveKartyProPrevedeni returns the list
 * as it stands after these steps.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.dao.WSFilters;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.skl.impl.PrevodSkladKaretHelper;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Kontroler pro převod skladových karet do nového období - umožňuje vynechat
 * karty bez pohybu po zadaný počet dní
 */

class PrevodSklKaretController {

	/**
	 * Starts as all cards of the old period, and prevedSkladoveKarty may narrow or replace it.
	 */
	private List<SkladKarta> skladoveKarty = null;

	private UcetniObdobiBLImpl obdobiBL = null;

	private WSFormPane ownerForm = null;

	private UcetniObdobi oldObd = null;

	private UcetniObdobi newObd = null;

	private SkladKartaBLImpl skladKartaBL = null;

	private PrevodSkladKaretHelper helper = null;

	public PrevodSklKaretController(WSFormPane ownerForm,
			UcetniObdobiBLImpl obdobiBL, UcetniObdobi oldObd,
			UcetniObdobi newObd) {
		this.obdobiBL = obdobiBL;
		this.ownerForm = ownerForm;
		this.oldObd = oldObd;
		this.newObd = newObd;
		this.skladKartaBL = (SkladKartaBLImpl) obdobiBL
				.getVoBL(7002);
		helper = new PrevodSkladKaretHelper(this.skladKartaBL);
		// najdi skladove karty, ktere patri do puvodniho obdobi
		WSFilters.WSFilter filter = WSFilters.eq("ucetObdobi", oldObd);
		try {
			// A business exception leaves an empty list, so the transfer then carries no cards
			// instead of failing.
			this.skladoveKarty = skladKartaBL.readTO(filter);
		} catch (WSBusinessException ex) {
			skladoveKarty = new ArrayList<SkladKarta>();
		}
	}

	/**
	 *Vraci kolekci skladovych karet pro prevedeni
	 * 
	 */
	public List<SkladKarta> getSkladoveKartyProPrevedeni() {
		return skladoveKarty;
	}

	/**
	 * Returns true with the list unchanged when the filter matches no cards, true after removing
	 * the ticked cards when the user accepts, and false when the user cancels.
	 */
	public boolean potvrdVynechaniSklKaret(WSFilters.WSFilter filter)
			throws WSBusinessException {
		boolean result = false;

		WSFormB sklKartyB = null;

		try {
			SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) obdobiBL
					.getVoBL(7002);

			if (skladKartaBL.readRowCount(filter) > 0) {

				sklKartyB = WSFormFactory.createBrowserForm(
						7002, ownerForm, true);
				sklKartyB.getTableBController().enableTableChecker();
				sklKartyB.setDefaultCloseOperation(1);

				// The secondary filter limits the browser to the cards proposed for skipping.
				sklKartyB.getVoBL().putSecondaryFilter(filter);

				String msg = ownerForm.getDialogText("skladKartyVyberProVynechani");
				sklKartyB.setTitle(msg);


				JPanel managePanel = new JPanel();
				WSButton acceptBT = new WSButton(sklKartyB.createAcceptAction());
				WSButton cancelBT = new WSButton(sklKartyB.createCancelAction());
				WSUISwingUtil.addButtonsToManagePanel(managePanel, new Component[]{acceptBT, cancelBT});
				sklKartyB.setManagePanel(managePanel);

				sklKartyB.showForm();

				if (sklKartyB.isAccepted()) {
					// v tomto formulari se vyberou skladove karty, ktere maji
					// byt vynechany z prevodu

					// cyklus nad zaskrtnutymi skladovymi kartami, tech se v kolekci
					// skladoveKarty zbavim, aby nemohly byt zapsany

					int[] zaskrtnute = sklKartyB.getTableBController()
							.getTableChecker().getSelectedUnorderedKeys();

					for (int id : zaskrtnute) {
						// Removal uses List.remove(Object), so a ticked card is dropped only if
						// the one fetched by key equals the instance loaded in the constructor.
						skladoveKarty.remove(skladKartaBL.findByPk(id));
					}
					result = true;
				}
			}else{
				result = true;
			}
		} catch (WSBusinessException e) {
			throw e;
		} finally {
			if (sklKartyB != null) {
				// The browser form is disposed on every exit path, including when the exception is
				// rethrown.
				sklKartyB.dispose();
			}
		}
		return result;
	}

	public boolean prevedSkladoveKarty(boolean vynechavatSNulou, int pocetDnuBezPohybu, boolean potvrzovatVynechani) throws WSBusinessException{
	    if (vynechavatSNulou) {
	    	WSFilters.WSFilter filter = helper
	    	.createFilterSkladoveKartyProVymazani(oldObd,
	    			pocetDnuBezPohybu);

	    	// In the confirmation path, only the ticked cards are skipped, and the filtered cards
	    	// the user leaves unticked stay in the transfer.
	    	if (potvrzovatVynechani) {
	    		// zobrazim uzivateli formular pro vyber skladovych karet ktere se
	    		// maji vyloucit z prevodu
	    		if (potvrdVynechaniSklKaret(filter)){
	    			skladoveKarty = getSkladoveKartyProPrevedeni();
	    		}else{
	    			// false signals that the user cancelled the selection.
	    			return false;
	    		}

	    	}else{
	    		// Without confirmation, the business layer replaces the loaded list using the same
	    		// skip settings.
	    		skladoveKarty = skladKartaBL.findKartyProPrevedeni(
	    				oldObd, vynechavatSNulou,
	    				pocetDnuBezPohybu );
	    	}
	    }
	    else {
	    	skladoveKarty = skladKartaBL.findKartyProPrevedeni(
	    			oldObd, vynechavatSNulou,
	    			pocetDnuBezPohybu);
	    }
	    return true;
	}
}
