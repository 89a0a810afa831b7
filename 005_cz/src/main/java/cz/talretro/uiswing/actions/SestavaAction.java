/*
 * Opens a report of the type given to the constructor for the current accounting period. A
 * temporary editor form for UC_SEST_UCET_ID supplies the BL that finds the report by organisation
 * type, report type, year and a micro flag. If a report is found, the user chooses between just
 * showing it and recomputing it first; if none is found, an error is shown. Any exception ends in
 * one error dialog, and the form is disposed in finally.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.config.WSConfig;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.uses.impl.SestavaBLImpl;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.uses.SestavaEB;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.TypOrganizace;

import java.awt.event.ActionEvent;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SestavaAction extends WSGUIAbstractAction {
  private static final Logger LOG = LoggerFactory.getLogger(SestavaAction.class);
  /**
   * Report type key, fixed per action instance and passed unchanged to findSestava.
   */
  private String typSestavy;
  
  public SestavaAction(String typSestavy) {
    this.typSestavy = typSestavy;
  }
  
  @Override
  public void doActionPerformed(ActionEvent e) {
    SestavaEB sestavaForm = null;

    try {
      sestavaForm = (SestavaEB) WSFormFactory.createEditorForm(UctoFormConstants.UC_SEST_UCET_ID, null);
      
      SestavaBLImpl sestavaBL = (SestavaBLImpl) sestavaForm.getVoBL();
      
      // The period start date picks both the settings in force and the year, so a period starting
      // in year Y searches for the year-Y report.
      Calendar proDatum = sestavaBL.getProject().getUcetniObdobiPlatiOd();
      Nastaveni nast = ((UctoProject)sestavaBL.getProject()).getNastaveni(proDatum);
      
      TypOrganizace organizace = nast.getTypOrganizace();
      // Jedna se o slovenskou legislativu
      boolean mikro = ((UctoProject)sestavaBL.getProject()).isSlovenskaLegislativa()
        && "typUcJednotky.mikro".equals(nast.getTypUcJednotkyK());
      // The final argument is true only under Slovak legislation with unit type
      // typUcJednotky.mikro; in every other case it is false.
      Sestava sestava = sestavaBL.findSestava(organizace, typSestavy, proDatum.get(Calendar.YEAR), true, mikro);
      
      if (sestava != null) {
        sestavaForm.openVo(sestava.getId());
        String choiceMsg = sestavaForm.getMessage("sestava.dotazPrepocitat", "Zvolte, zda chcete sestavu přepočítat nebo pouze zobrazit.");
        String[] options = new String[]{
            sestavaForm.getButtonText("sestava.zobrazit"),
            sestavaForm.getButtonText("sestava.prepocitat")};
        int result = WSHlaseni.showChoice(choiceMsg, WSOptionPane.titleConfirm, options, options[0]);
        // A result of -1 ends without showing anything. Choice 0 (show) opens the form directly,
        // while choice 1 (recompute) opens it only if doComputation returns true, because of
        // short-circuit evaluation.
        if (result != -1 && (result == 0 || sestavaForm.doComputation())) {
          sestavaForm.setReport(true);
          sestavaForm.showForm();
        }
      } else {
        String errMsg = WSConfig.getMessageTitle("sestava.sestavaNenalezena", "Sestava nenalezena");
        WSHlaseni.showError(errMsg);
      }
    } catch (Exception exc) {
      String errMsg = WSConfig.getMessageTitle("sestava.chybaOtvirani", "Chyba při otvírání sestavy");
      // The localized exception text is appended directly after the configured message.
      WSHlaseni.showError(errMsg + exc.getLocalizedMessage(), exc);
    } finally {
      // The form is null only when createEditorForm itself failed; otherwise it is disposed after
      // every outcome, including a shown report.
      if (sestavaForm != null) {
        sestavaForm.dispose();
      }
    }
  }

}
