/*
 * Finds the typSestavy.rozvaha and typSestavy.vysledov reports for the accounting period and
 * passes both to SestavaB.exportDoXmlRozvahaVysledovka, together with a temporary editor form and
 * its BL. Unlike SestavaAction, it keys the settings and the year on the period end date and
 * extends AbstractAction directly. It also only logs a WSBusinessException instead of showing it.
 * The form is disposed in finally on every path.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.uses.impl.SestavaBLImpl;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.uses.SestavaB;
import cz.talretro.uiswing.form.uses.SestavaEB;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.TypOrganizace;

import java.awt.event.ActionEvent;
import java.util.Calendar;

import javax.swing.AbstractAction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SestavaUctovnaUzaverkaAction extends AbstractAction {
  private static final Logger LOG = LoggerFactory.getLogger(SestavaUctovnaUzaverkaAction.class);

  @Override
  public void actionPerformed(ActionEvent event) {
    SestavaEB sestavaForm = null;
    try {
      sestavaForm = (SestavaEB)WSFormFactory.createEditorForm(UctoFormConstants.UC_SEST_UCET_ID, null);
      SestavaBLImpl sestavaBL = (SestavaBLImpl) sestavaForm.getVoBL();
      
      // Using the end date means a period ending in year Y looks up the year-Y reports.
      Calendar proDatum = sestavaBL.getProject().getUcetniObdobiPlatiDo();
      Nastaveni nast = ((UctoProject)sestavaBL.getProject()).getNastaveni(proDatum);

      TypOrganizace organizace = ((UctoProject)sestavaBL.getProject()).getNastaveni(proDatum).getTypOrganizace();
      // Jedna se o slovenskou legislativu
      boolean mikro = ((UctoProject)sestavaBL.getProject()).isSlovenskaLegislativa()
        && "typUcJednotky.mikro".equals(nast.getTypUcJednotkyK());
      // Both lookups share the same organisation type, year and micro flag, so the two reports are
      // chosen under one set of settings.
      Sestava rozvaha = sestavaBL.findSestava(organizace, "typSestavy.rozvaha", proDatum.get(Calendar.YEAR), true, mikro);
      Sestava vysledovka = sestavaBL.findSestava(organizace, "typSestavy.vysledov", proDatum.get(Calendar.YEAR), true, mikro);
      SestavaB.exportDoXmlRozvahaVysledovka(sestavaForm, sestavaBL, rozvaha, vysledovka);
    } catch (WSBusinessException e) {
      // Only WSBusinessException is caught here; it is logged and not shown to the user.
      LOG.error("XML report could not be generated.", e);
    } finally {
      if (sestavaForm != null) {
        sestavaForm.dispose();
      }
    }
  }

}
