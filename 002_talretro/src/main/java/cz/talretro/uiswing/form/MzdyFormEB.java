/*
 * Edit-browse base for payroll forms. The constructors that take a GUI set up the wage-component
 * whisperer. New records under an OsobaEB master get the master's head written into the
 * foreign-key property, but only when this form was built with a table controller. The class also
 * creates osoby blizke controllers and registers them with the form's selector controllers.
 */
package cz.talretro.uiswing.form;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.form.mzdy.OsobaEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.MzdySwingUiUtil;
import cz.talretro.vo.Osobable;
import cz.talretro.vo.OsobyBlizkeHaving;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Osoba;

import java.util.ArrayList;

public abstract class MzdyFormEB<T extends WSValueObject> extends UctoFormEB<T> {
  /**
   * Set only by the constructor that receives it, and null otherwise, which turns off foreign-key
   * linking in initNewVoDefaults.
   */
  private WSTableBController tableBController;

  public MzdyFormEB(int formId) {
    // This constructor skips init, so no whisperer is set up.
    super(formId);
  }

  public MzdyFormEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
    super(formInfo, gui, ownerForm);
    init();
  }

  public MzdyFormEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
    super(formInfo, gui, tableBController);
    this.tableBController = tableBController;
    init();
  }
  
  private void init() {
    MzdySwingUiUtil.initCisSlozWhisperer(this, getProject());
  }

  @Override
  protected void initNewVoDefaults(T vo) {
    super.initNewVoDefaults(vo);
    // Uses this class's own controller field instead of getTbc, so forms built without a
    // controller never link.
    if (getBrowserForm() != null && getBrowserForm() instanceof OsobaEB && tableBController != null && vo instanceof Osobable) {
      String fkPropName = tableBController.getFkPropName();
      // Fails fast with a message naming the table when no foreign-key property is configured.
      if (fkPropName == null) {
        throw new NullPointerException("Podřízená B tabulka pro " + tableBController.getVoTitle() + " musí mít nastaven název vlastnosti cizího klíče");
      }
      Osoba masterVo = ((OsobaEB) getBrowserForm()).getVo();
      vo.setValue(fkPropName, masterVo.getOsobaHlav());
    }
  }

  public final OsobyBlizkeController<OsobyBlizkeHaving> createOsobyBlizkeController(WSButton button, NepritomnostBLImpl bl) {
    // The inherited list is created on first use.
    if (selectorControllers == null) {
      selectorControllers = new ArrayList<>();
    }
    // The current VO must implement OsobyBlizkeHaving; otherwise the cast throws a
    // ClassCastException.
    OsobyBlizkeController<OsobyBlizkeHaving> osobyBlizkeController = OsobyBlizkeController.createOsobyBlizkeController((OsobyBlizkeHaving) getVo(), this, bl, button);
    // Kept alongside the other selector controllers of this form.
    selectorControllers.add(osobyBlizkeController);
    return osobyBlizkeController;
  }
}
