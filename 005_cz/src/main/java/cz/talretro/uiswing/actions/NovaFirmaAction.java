/*
 * Opens the new-company wizard. With initExistFirm true, the same wizard is set to skip company
 * creation so that an existing company is initialised instead. Rights, and for a new company also
 * the licence, are checked first in hasRightsToOpenWizard. A new company additionally requires
 * cancelling running tasks, a confirmation and a logout before the wizard is shown. Afterwards the
 * action logs in again when the wizard asks for it, or logs out and in when the project lacks
 * settings or an accounting period code.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.WSProject;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSServerException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.cs.NovaFirmaWizard;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.LicenseSupervisor;
import cz.talretro.uiswing.util.TaskMonitor;
import cz.talretro.util.LoggedUserHolder;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ActionListener pro zalozeni nove firmy, pripadne pro inicializaci
 * existujici firmy.
 * 
 */
public class NovaFirmaAction extends WSGUIAbstractAction {

    private static final Logger LOG = LoggerFactory.getLogger(NovaFirmaAction.class);
    private boolean initExistFirm;
    
    /**
     * initExistFirm selects which rights check applies and whether the session is closed before
     * the wizard runs.
     */
    public NovaFirmaAction(boolean initExistFirm){
        this.initExistFirm = initExistFirm;
    }

	@Override
	public void doActionPerformed(ActionEvent e) {
        WSGUIPanel gui = getGui(e);

        boolean rightsOk = false;
        // A failed rights check is logged and shown, and rightsOk stays false, so the action
        // stops.
        try{
            rightsOk = hasRightsToOpenWizard(gui.getProject());
        } catch (WSDaoLocalizedException | WSServerException exc){
            LOG.error("Could not check for rights.", exc);
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        }
        
        if (!rightsOk) {
            return;
        }
        WSHibernateUtil hibernateUtil = WSHibernateUtil.getHibernateUtil(gui.getProject().getCompanyKey());

        hibernateUtil.getConnectionUsername();
        hibernateUtil.getConnectionPassword();

        if (!initExistFirm){
            // Only the new-company path ends the current session, so running tasks are cancelled
            // first; if cancelling is refused, the action stops.
            if (!TaskMonitor.getInstance().cancelTasks()) {
                return;
            }

            String question = WSConfig.getMessageTitle("novaFirmaZavreniSessionQuestion",
                    "Pokračováním zavřete všechny formuláře a připojení k stávající firmě. Přejete si pokračovat?");

            int result = WSHlaseni.showConfirm(question, JOptionPane.YES_NO_OPTION);
            if (result != JOptionPane.YES_OPTION) {
                return;
            }

            gui.logout();
        }
        NovaFirmaWizard novaFirmaWizard = null;
        try{
            // If the form is refused, novaFirmaWizard stays null and control still falls through
            // to the session check below.
            novaFirmaWizard = (NovaFirmaWizard) WSFormFactory.createForm(50004);
            novaFirmaWizard.setSkipFirmCreation(initExistFirm);
            novaFirmaWizard.showForm();

        } catch (WSAccessDeniedException exc){
            WSHlaseni.showError(exc.getMessage());
        }

        // A new-company run whose wizard reports isLogout logs straight in. Otherwise the session
        // is restarted only if the project, its settings API or its accounting period code is
        // null.
        if(novaFirmaWizard != null && novaFirmaWizard.isLogout() && !initExistFirm){
            gui.login();
        } else {
            WSProject project = gui.getProject();

            if (project == null || project.getNastaveniAPI() == null || project.getUcetniObdobiKod() == null) {
                gui.logout();
                gui.login();
            }
        }
    }
    
    /**
     * Initialising an existing company needs an admin user. Creating one needs the logged-in
     * user's create-company right and a licence company-count check that returns null. Missing
     * rights show an info message and return false.
     */
    private boolean hasRightsToOpenWizard(WSProject project) throws WSDaoLocalizedException, WSServerException {

        String infoMsg = WSConfig.getMessageTitle("novaFirmaNemaPravaKFormulari", "Nemáte práva k založení nové firmy.");

        if (initExistFirm){
            if (!WSFormFactory.gui.getProject().isUzivAdmin()) {
                WSHlaseni.showInfo(infoMsg);
                return false;
            }
        } else {
            if(!LoggedUserHolder.getCsLoggedUser().isCreateCompany()) {
                WSHlaseni.showInfo(infoMsg);
                return false;
            }
        }
        // Existing-company initialisation skips the licence company-count check.
        if (initExistFirm) {
            return true;
        }
        
        UctoProject uctoProject = (project instanceof UctoProject) ? (UctoProject) project : null;
        return LicenseSupervisor.checkLicenseCompanyCountOnNew(uctoProject.getLicense(), true) == null;
    }
}
