/*
 * Recalculates the tax records (danova evidence) of the project's current accounting period on the
 * server. doActionPerformed stops without a message when there is no GUI, project or period. It
 * refuses when the obrat BL reports that account-balance recalculation is enabled, asks for
 * confirmation, and then runs PrepoctiTask in a cancellable progress dialog. Both BLs are opened
 * with try-with-resources, so they stay open while the task runs and are closed afterwards.
 * Application errors from any step show one generic failure message.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.WSApplicationException;
import cz.talretro.api.EvidenceType;
import cz.talretro.config.WSConfig;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.ucto.impl.DanEvidBLImpl;
import cz.talretro.service.ucto.impl.ObratBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.vo.nast.UcetniObdobi;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.Optional;

import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PrepoctiDanEvidAction extends WSGUIAbstractAction {

    private static final Logger LOG = LoggerFactory.getLogger(PrepoctiDanEvidAction.class);

    @Override
    public void doActionPerformed(ActionEvent e) {
        WSGUIPanel gui = getGui(e);
        if (gui == null) {
            return;
        }

        UctoProject proj = (UctoProject) gui.getProject();
        if (proj == null) {
            return;
        }

        UcetniObdobi obdobi = proj.getUcetniObdobi();
        if (obdobi == null) {
            return;
        }
        
        // This BL is handed to the task, so the progress process has to run inside this block,
        // before the BL is closed.
        try (DanEvidBLImpl bl = (DanEvidBLImpl) WSBLFactory.createBL(UctoFormConstants.UC_DAN_EVID_ID, proj)) {
        	// Nelze opakovat prepocet danove evidence, pokud je v systemu povoleny prepocet stavu uctu
        	try (ObratBLImpl obratBL = (ObratBLImpl) WSBLFactory.createBL(UctoFormConstants.UC_DOKL_OBRAT_ID, proj)){
	        	Optional<String> prepocetStavuUctuEnabled = obratBL.checkPrepocetStavuUctuEnabled();
	        	// A present Optional holds the reason text shown to the user; an empty one lets
	        	// the recalculation proceed.
	        	if (prepocetStavuUctuEnabled.isPresent()) {
	        		WSHlaseni.showError(prepocetStavuUctuEnabled.get());
	        		return;
	        	}
	        	int result = WSHlaseni.showConfirm(
	                WSConfig.getMessageTitle("dePrepocetDotaz",
	                "Chcete opravdu přepočítat daňovou evidenci aktuálního účetního období (%p)?", obdobi.getKod()),
	                JOptionPane.YES_NO_OPTION
	            );
	        // Only an explicit Yes continues to the recalculation. Any other dialog result
	        // stops here.
	        if (result != JOptionPane.YES_OPTION) {
	            return;
	        }

	        WSProgressProcess process = new WSProgressProcess(gui.getFrame());
	        process.setTask(new PrepoctiTask(bl, obdobi));
	        // Cancelling asks for confirmation first, using the message set next.
	        process.setConfirmOnCancelEnabled(true);
	        process.setConfirmOnCancelMessage(
	        	WSConfig.getMessageTitle("dePrepocetUkoncitProcesDotaz",
	            "Opravdu chcete ukončit probíhající přepočet daňové evidence?"));
	        // The completion message appears only when the process reports success.
	        if (process.processAndCatchForeignExceptions()) {
	            WSHlaseni.showInfo(
	                WSConfig.getMessageTitle("dePrepocetHotovo", "Přepočet daňové evidence dokončen."));
	        }
            }
        } catch (WSApplicationException ex) {
            WSHlaseni.showError(
                    WSConfig.getMessageTitle("dePrepocetChyba", "Přepočet daňové evidence se nezdařil."), ex);
        }
    }

    /**
     * Progress task that sends one PUT request to the tax-records endpoint for the given period.
     */
    private static class PrepoctiTask extends WSRunnableTask {

        private DanEvidBLImpl danEvidBL;
        private UcetniObdobi obdobi;

        public PrepoctiTask(DanEvidBLImpl danEvidBL, UcetniObdobi obdobi) {
            this.danEvidBL = danEvidBL;
            this.obdobi = obdobi;
            setMessage(WSConfig.getMessageTitle("dePrepocetProbiha",
                    "Probíhá přepočet daňové evidence..."));
        }

        @Override
        public void processRun() throws WSBusinessException, IOException {
            // For example, period code ABC gives
            // <path>/prepocet.xml?ucetniObdobi=code:ABC&reload-project, where <path> comes from
            // EvidenceType.DAN_EVID. The code is not URL-encoded.
            danEvidBL.callPutMethod(EvidenceType.DAN_EVID.getPath() + "/prepocet.xml" +
                "?ucetniObdobi=code:" + obdobi.getKod() + "&reload-project");
        }
    }
}
