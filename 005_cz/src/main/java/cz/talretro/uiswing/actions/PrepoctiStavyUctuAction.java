/*
 * Recalculates account balances for the project's current accounting period. doActionPerformed
 * first checks that a GUI panel, a project and a period are all present. It then asks the
 * ObratBLImpl whether recalculation is allowed and asks the user to confirm. On YES it hands a
 * PrepoctiTask to a WSProgressProcess, and the task sends one put request naming the period code.
 * An info message follows only when processAndCatchForeignExceptions returns true, and any
 * WSApplicationException in the try block ends in a single error dialog.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.WSApplicationException;
import cz.talretro.api.EvidenceType;
import cz.talretro.config.WSConfig;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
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

public class PrepoctiStavyUctuAction extends WSGUIAbstractAction {
  private static final Logger LOG = LoggerFactory.getLogger(PrepoctiStavyUctuAction.class);

  public PrepoctiStavyUctuAction() {
    super();
  }

  @Override
  public void doActionPerformed(ActionEvent e) {
    WSGUIPanel gui = getGui(e);
    // Any missing piece of context (panel, project or period) ends the action silently, with no
    // message. The period is needed both for the question text and for the request.
    if (gui == null) {
      return;
    }

    UctoProject proj = (UctoProject)gui.getProject();
    if (proj == null) {
      return;
    }

    UcetniObdobi obdobi = proj.getUcetniObdobi();
    if (obdobi == null) {
      return;
    }

    // The BL is a try-with-resources resource, so it is closed when the block exits on every path,
    // including the early returns after the enabled check and after a declined confirmation.
    try (ObratBLImpl bl = ((ObratBLImpl) WSBLFactory.createBL(UctoFormConstants.UC_DOKL_OBRAT_ID, gui.getProject()))) {
      // A present value is a message explaining why recalculation is refused and is shown as is.
      // An empty Optional lets the action go on.
      Optional<String> prepocetStavuUctuEnabled = bl.checkPrepocetStavuUctuEnabled();
      if (prepocetStavuUctuEnabled.isPresent()) {
        WSHlaseni.showError(prepocetStavuUctuEnabled.get());
        return;
      }
      int result = WSHlaseni.showConfirm(WSConfig.getMessageTitle("obratyPrepocetDotaz", "Chcete opravdu přepočítat stavy účtů aktuálního účetního období (%p)?", obdobi.getKod()), JOptionPane.YES_NO_OPTION);
      // Only YES_OPTION goes on to the recalculation; any other returned value stops here.
      if (result != JOptionPane.YES_OPTION) {
        return;
      }

      WSProgressProcess process = new WSProgressProcess(gui.getFrame());
      process.setTask(new PrepoctiTask(bl, obdobi));
      // Cancelling the running process first asks the user to confirm, using the message set on
      // the next line.
      process.setConfirmOnCancelEnabled(true);
      process.setConfirmOnCancelMessage(WSConfig.getMessageTitle("obratyPrepocetUkoncitProcesDotaz", "Opravdu chcete ukončit probíhající přepočet stavů účtů?"));
      // Success is reported only on a true result; false shows nothing more here.
      if (process.processAndCatchForeignExceptions()) {
        WSHlaseni.showInfo(WSConfig.getMessageTitle("obratyPrepocetHotovo", "Přepočet stavů účtů dokončen."));
      }
    } catch (WSApplicationException ex) {
      WSHlaseni.showError(WSConfig.getMessageTitle("obratyPrepocetChyba", "Přepočet stavů účtů se nezdařil."), ex);
    }
  }

  /**
   * Holds the BL and period handed over by the action, and sets its progress message once in the
   * constructor.
   */
  private static class PrepoctiTask extends WSRunnableTask {
    private ObratBLImpl obratBL;
    private UcetniObdobi obdobi;

    public PrepoctiTask(ObratBLImpl obratBL, UcetniObdobi obdobi) {
      this.obratBL = obratBL;
      this.obdobi = obdobi;
      setMessage(WSConfig.getMessageTitle("obratyPrepocetProbiha", "Probíhá přepočet stavů účtů..."));
    }

    @Override
    public void processRun() throws WSBusinessException, IOException {
      // For a period code K the path is the STAV_UCTU evidence path followed by
      // /prepocet.xml?ucetniObdobi=code:K&reload-project. Business and I/O errors propagate to the
      // progress process.
      obratBL.callPutMethod(EvidenceType.STAV_UCTU.getPath()+"/prepocet.xml?ucetniObdobi=code:"+obdobi.getKod()+"&reload-project");
    }
  }
}
