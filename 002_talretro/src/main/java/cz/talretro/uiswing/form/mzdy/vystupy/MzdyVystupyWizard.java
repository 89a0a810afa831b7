/*
 * Serves as the base for payroll export wizards. The constructor opens a person service and builds
 * the shared MzdVystupyPanel on its master BL, and dispose releases both before the window closes.
 * Subclasses call nextFromPracPomPanel to leave the employment selection page and implement
 * validateForm and doExport. Accepting the wizard runs validation, then the export, then closes
 * the wizard.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import com.lowagie.text.DocumentException;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Předchůdce průvodců tvorbou výstupů z mezd.
 * 
 */
public abstract class MzdyVystupyWizard extends WSWizardForm implements MzdVystupyWizardInterface {

	private static final Logger LOG = LoggerFactory.getLogger(MzdyVystupyWizard.class);
	protected static final String OSB_CIS_REPLACE = "%osbCis%";
	/**
	 * Its master BL is an OsobaBLImpl, as the cast in findOsobyKpomerum relies on; it is closed in
	 * dispose.
	 */
	protected WSBaseService baseService;
	protected MzdVystupyPanel panels;
	/**
	 * Employments selected on the panel, set by nextFromPracPomPanel.
	 */
	protected List<PracPom> pracPoms;

	public MzdyVystupyWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
		initComponents();
	}

	private void initComponents() {
		showImage(); // nastav obrázek
		setResizable(true); // run-time resizable
		baseService = new WSBaseService(UctoFormConstants.PER_OSOBA_ID, null, this.getGui().getProject());
		panels = new MzdVystupyPanel(this, getTitle(), baseService.getMasterVoBL());
	}

	@Override
	public void dispose() {
		if (panels != null) {
			panels.dispose();
		}
		if (baseService != null) {
			baseService.close();
		}
		super.dispose();
	}

	/**
	 * Stays on the page when getSelectedPracPoms returns null. Otherwise it copies the export path
	 * into the panel before moving on.
	 */
	protected void nextFromPracPomPanel() {
		try {
			pracPoms = panels.getSelectedPracPoms();
		} catch (WSDaoException ex) {
			interrupt(ex);
		}
		if (pracPoms != null) {
			panels.setExportFilePath(getExportFilePath());
			super.next();
		}
	}

	/**
	 * Zkontroluj cestu k souboru.
	 * 
	 * @return true, pokud je cesta zadána
	 */
	protected boolean validateCesta() {
		if (WSValidationUtil.isBlank(panels.getExportFilePath())) {
			String errMsg = getMessage("mzdyVystupSouborPovinny", "Musíte zadat cestu k cílovému souboru.");
			WSHlaseni.showError(this, errMsg);
			return false;
		}
		return true;
	}

	/** Validuj formulářovou správnost před tím, než se zpracují data. */
	protected abstract boolean validateForm();

	/**
	 * Proveď export.
	 */
	protected abstract void doExport() throws WSDaoLocalizedException, WSBusinessException, IOException, DocumentException, TransformerException;

	/**
	 * Reports file and document errors under a generic save message and logs them. Business errors
	 * are shown with their own message. Nothing is rethrown.
	 */
	private void doExport0() {
		try {
			doExport();
		} catch (DocumentException | TransformerException | IOException e) {
			LOG.error("Export failed.", e);
			String msg = getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě.");
			WSHlaseni.showError(this, msg, e);
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(ex.getMessage(), ex);
		}
	}

	@Override
	protected void accept() {
		// Because doExport0 handles its own errors, the wizard closes after a failed export as
		// well; only a failed validation keeps it open.
		if (validateForm()) {
			doExport0();
			super.accept(); // zavři průvodce
		}
	}

	/**
	 * Najde osoby k zadaným pracovním poměrům.
	 * 
	 * @param pracPomy pracovní poměry
	 * @return Mapa osob s pracovními poměry
	 */
	protected Map<Osoba, List<PracPom>> findOsobyKpomerum(final List<PracPom> pracPomy) throws WSDaoException {
		OsobaBLImpl osobaBL = (OsobaBLImpl) baseService.getMasterVoBL();
		return osobaBL.findOsobyKpomerum(pracPomy, null);
	}
}
