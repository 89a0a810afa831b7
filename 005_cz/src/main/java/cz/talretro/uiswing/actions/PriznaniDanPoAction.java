/*
 * Opens a PriznaniDanPoWizard built from this action's form info. Unlike the other actions here,
 * it takes the panel from WSFormFactory rather than from the event, and it passes null as the
 * wizard's third argument.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.vyk.PriznaniDanPoWizard;

import java.awt.event.ActionEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PriznaniDanPoAction extends WSGUIAbstractAction {
  private static final Logger LOG = LoggerFactory.getLogger(PriznaniDanPoAction.class);

  public PriznaniDanPoAction() {
    super();
  }

  @Override
  public void doActionPerformed(ActionEvent e) {
    WSGUIPanel gui = WSFormFactory.getGUIPanel();
    PriznaniDanPoWizard wiz = new PriznaniDanPoWizard(getFormInfo(), gui, null);
    wiz.showForm();
  }
}
