/*
 * Builds an action that opens the company set on the current document in a modal address form with
 * its summary-info panel selected. The two constructors record whether the owner is a B or an E
 * form, and getVo uses that to read the current document from a DokladB or DokladEB owner.
 * Clicking with no document shows an info message, a document without a company shows an error,
 * and any other owner type throws IllegalArgumentException when the action runs.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.adr.AdresarEB;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.Doklad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SouhrnneInfoController {

	private static final Logger LOG = LoggerFactory.getLogger(SouhrnneInfoController.class);

	/**
	 * Exactly one of ownerFormB and ownerFormE is non-null, chosen by the constructor; ownerForm
	 * is always set and supplies messages, the GUI and the parent of the opened form.
	 */
	private WSFormB ownerFormB;
	private WSFormE ownerFormE;
	private WSFormPane ownerForm;

	public SouhrnneInfoController(WSFormB ownerForm) {
		this.ownerForm = ownerForm;
		this.ownerFormB = ownerForm;
		this.ownerFormE = null;
	}

	public SouhrnneInfoController(WSFormE ownerForm) {
		this.ownerForm = ownerForm;
		this.ownerFormE = ownerForm;
		this.ownerFormB = null;
	}

	public Action createSouhrnInfoAction() {
		Action souhrnInfoAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				zobrazSouhrnInfo();
			}

		};
		WSUIUtil.initActionProps(souhrnInfoAction, WSBundleConstants.GID_ACTIONS, "souhrnneInfoFirma");
		return souhrnInfoAction;
	}

	private void zobrazSouhrnInfo() {
		Doklad doklad = getVo();
		if (doklad != null) {
			if (doklad.getFirma() != null) {
				Adresar odberatel = doklad.getFirma();
				AdresarEB odberatelOkno;
				try {
					// Opens the record by id, then turns off create mode, selects the summary-info
					// panel and makes the window modal, all before showForm.
					odberatelOkno = new AdresarEB(WSFormInfoSettings.getFormInfo(UctoFormConstants.ADR_FIR_ID), ownerForm
							.getGui(), ownerForm);
					odberatelOkno.openVo(odberatel.getId());
					odberatelOkno.setCreateModeEnabled(false);
					odberatelOkno.setSouhrnInfoPanelSelected(true);
					odberatelOkno.setModal(true);
					odberatelOkno.showForm();
				} catch (WSBusinessException ex) {
					String errMsg = ownerForm.getMessage("formNejdeOtevritZaznam", "Nelze otevřít požadovaný záznam");
					WSHlaseni.showError(errMsg, ex);
				}
			} else { // doklad má nevyplněnou firmu
				WSHlaseni.showError(ownerForm.getMessage("souhrneInfoDokladNemaFirmu", "Na vybraném dokladu není vyplněna firma."));
			}
		} else {// doklad je null
			WSHlaseni.showInfo(ownerForm.getMessage("zaznamNeniVybranaPolozka", "Neni vybrana zadna polozka."));
		}

	}

	@SuppressWarnings("unchecked")
	private Doklad getVo() {
		// Checks the B owner first; an E owner is considered only when no B owner was given.
		if (ownerFormB != null && ownerFormB instanceof DokladB) {
			return (Doklad) ((DokladB) ownerFormB).getVo();
		} else if (ownerFormE != null && ownerFormE instanceof DokladEB) {
			return (Doklad) ((DokladEB) ownerFormE).getVo();
		} else {
			// Owners that are neither DokladB nor DokladEB are rejected here, at click time, not
			// in the constructor.
			throw new IllegalArgumentException("Nepovoleny vlastnik pro " + SouhrnneInfoController.class.getSimpleName() + ": "
					+ ownerForm.getClass().getName());
		}
	}

}
