/*
 * A dialog with one button that logs its creation, disposal and finalization at error level, each
 * tagged with an instance number, so that instance lifetimes can be followed in the log.
 */
package cz.talretro.uiswing.form;

import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSDialog;

import javax.swing.JButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Testovaci dialog, ktery loguje vytvoreni, dispose a finalize svych instanci.
 */
@SuppressWarnings("serial")
public class WSTestDlg extends WSDialog {
  private static final Logger LOG = LoggerFactory.getLogger(WSTestDlg.class);
  int id;  
  /**
   * Shared by all instances: the first dialog created gets id 3, the next gets 4, and so on.
   */
  static int cnt = 3;

  private WSValueObjectBL voBL;
  
  public WSTestDlg() throws WSBusinessException {    
    WSFormInfo fi = WSFormInfoSettings.getFormInfoByClassName("cz.talretro.vo.adr.Adresar");
    voBL = WSBLFactory.createTestBL(fi.getId());

    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    
    add(new JButton("ahoj"));
    pack();
    
    id = cnt;
    cnt++;
    LOG.error("TestDlg id="+id+" - created()");
  }

  @Override
  public void dispose() {
    LOG.error("TestDlg id="+id + " - dispose()");
    super.dispose();
    // Dropping this reference lets the business object be collected even while the disposed dialog
    // is still referenced.
    voBL = null;
  }

  @Override
  protected void finalize() throws Throwable {
    LOG.error("TestDlg id="+id + " - finalize()");
    super.finalize();
  }
  
}
