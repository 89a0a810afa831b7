/*
 * Opens the S3 migrator form for the current panel, but only when S3Helper.canMigrateCompany
 * accepts that panel's project. Otherwise the action ends without showing anything.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.service.mig.S3Helper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.mig.S3MigratorForm;

import java.awt.event.ActionEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class S3Action extends WSGUIAbstractAction {
  private static final Logger LOG = LoggerFactory.getLogger(S3Action.class);

  public S3Action() {
    super();
  }

  @Override
  public void doActionPerformed(ActionEvent e) {
    S3Helper s3Helper = new S3Helper();
    WSGUIPanel gui = getGui(e);

    if (s3Helper.canMigrateCompany(gui.getProject())) {
      // The form gets the panel from a second getGui(e) call and null as its second argument.
      S3MigratorForm s3Form = new S3MigratorForm(getGui(e), null);

      s3Form.showForm();
    }
  }
}
