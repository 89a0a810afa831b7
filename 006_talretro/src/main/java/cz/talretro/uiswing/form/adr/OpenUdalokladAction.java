/*
 * Swing action that opens the record linked to the event (AdrUdalost) shown in the owner form.
 * showDokladForm takes the form's value object and converts a view row to a full value object. It
 * then tries, in order, the event's document, its contract, and finally the asset reached through
 * the event's AdrUdalostMaj record; if none is found, it shows an info message. showFormE opens a
 * record by form id only after a row-count check on its id, and reports access or read errors in
 * dialogs instead of throwing.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.adr.impl.AdrUdalostMajBLImpl;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.OpenDokladAction;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.adr.AdrUdalostMaj;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpenUdalokladAction extends AbstractAction {
	private static final Logger LOG = LoggerFactory.getLogger(OpenUdalokladAction.class);

	/**
	 * The form whose current value object is inspected; it also supplies services, messages and
	 * the parent for opened forms and dialogs.
	 */
	private WSForm ownerForm;

	public OpenUdalokladAction(WSForm ownerForm) {
		this.ownerForm = ownerForm;
		init();
	}

	private void init() {
		WSUIUtil.initActionProps(this, WSBundleConstants.GID_ACTIONS, "openDokl");
	}
	
	public void actionPerformed(ActionEvent e) {
		showDokladForm();
	}
	
	/**
	 * Returns true only when a form was opened; a value object that is not an AdrUdalost returns
	 * false with no message.
	 */
	public boolean showDokladForm() {
		WSValueObject vo = ownerForm.getVo();
		if (vo instanceof WSViewVo) {
			vo = ownerForm.getVoBL().convertToVo((WSViewVo) vo);
		}
		if (vo instanceof AdrUdalost) {
			AdrUdalost uda = (AdrUdalost) vo;
			if (uda.getDoklad() != null) {
				OpenDokladAction a = new OpenDokladAction(ownerForm);
				a.setFormMode(OpenDokladAction.FormMode.FORM_E);
				a.showDokladForm(uda.getDoklad());
				return true;
			} else if (uda.getSmlouva() != null) {
				// Form 4124 is used for the contract unless its typPohybuK is "typPohybu.prijem",
				// in which case ADR_SMLOUVY_ID is used.
				int formId = 4124;
				if ("typPohybu.prijem".equals(uda.getSmlouva().getTypPohybuK()))
					formId = UctoFormConstants.ADR_SMLOUVY_ID;
				return showFormE(formId, uda.getSmlouva().getId());
			} else {
				try {
					// The cast requires the service registered for MAJ_ADRUDALOSTMAJ_ID to be an
					// AdrUdalostMajBLImpl; the event is reloaded by its own id to reach its asset.
					AdrUdalostMajBLImpl udaBL = (AdrUdalostMajBLImpl) ownerForm.getVoBL().getVoBL(UctoFormConstants.MAJ_ADRUDALOSTMAJ_ID);
					AdrUdalostMaj udaMaj = udaBL.findByPk(vo.getId());
					if (udaMaj.getMajetek() != null) {
						return showMajetekFormE(udaMaj.getMajetek().getId());
					}
				} catch (WSDaoException ex) {
					String errMsg = ownerForm.getMessage("zaznamSeNepodarilNacist", "Záznam se nepodařilo načíst z datového zdroje.");
					WSHlaseni.showError(ownerForm, errMsg, ex);
				}
			}
			// Reached when no link was found, including after a read error already reported above.
			String message = ownerForm.getMessage("adrUdalostNemaVazbuNaDoklad", "Vybraná událost nemá vazbu na žádný doklad");
			WSHlaseni.showInfo(ownerForm, message);
		}
		return false;
	}

	public boolean showMajetekFormE(int majetekId) {
		return showFormE(UctoFormConstants.MAJ_MAJETEK_ID, majetekId);
	}

	public boolean showFormE(int formId, int voId) {
		try {
			WSValueObjectBL voBL = ownerForm.getVoBL().getVoBL(formId);
			WSFilters.WSFilter filter = WSFilters.eq("id", voId);
			// A zero count for this id is reported as lack of permission, and no editor is
			// created.
			if (voBL.readRowCount(filter) == 0) {
				String errMsg = ownerForm.getMessage("zaznamNemateOpravneni", "Nemáte oprávnění pro zobrazení tohoto záznamu.");
				WSHlaseni.showError(ownerForm, errMsg);
				return false;
			} else {
				WSFormE formE = WSFormFactory.createEditorForm(formId, ownerForm);
				formE.openVo(voId);
				formE.showForm();
				return true;
			}
		} catch (WSAccessDeniedException ex) {
			WSHlaseni.showError(ownerForm, ex.getLocalizedMessage());
		} catch (WSDaoException ex) {
			String errMsg = ownerForm.getMessage("zaznamSeNepodarilNacist", "Záznam se nepodařilo načíst z datového zdroje.");
			WSHlaseni.showError(ownerForm, errMsg, ex);
		}
		return false;
	}
}
