/*
 * Edit form base for payroll forms. Every constructor calls init after its super call, and init
 * sets up the wage-component whisperer. Mail handling uses a payroll-specific helper. When a new
 * record is created under a person or employment master form, the master's head record is written
 * into the foreign-key property named by the table controller.
 */
package cz.talretro.uiswing.form;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.mzdy.OsobaEB;
import cz.talretro.uiswing.form.mzdy.PracPomEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.MailUiUtil;
import cz.talretro.uiswing.util.MzdyMailUiUtil;
import cz.talretro.uiswing.util.MzdySwingUiUtil;
import cz.talretro.vo.Osobable;
import cz.talretro.vo.PracPomable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class MzdyFormE<T extends WSValueObject> extends UctoFormE<T> {

  private static final Logger LOG = LoggerFactory.getLogger(MzdyFormE.class);

  public MzdyFormE(int formId) {
    super(formId);
    init();
  }

  public MzdyFormE(String voClassName) {
    super(voClassName);
    init();
  }

  public MzdyFormE(WSFormInfo formInfo) {
    super(formInfo);
    init();
  }

  public MzdyFormE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
    super(formInfo, gui, ownerForm);
    init();
  }

  public MzdyFormE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
    super(formInfo, gui, tableBController);
    init();
  }

  public MzdyFormE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tableBController) {
    super(formInfo, gui, ownerForm, tableBController);
    init();
  }

  /**
   * Payroll mail helper bound to this form.
   */
  protected MailUiUtil createMailUtil() {
    return new MzdyMailUiUtil(this);
  }

  private void init() {
    MzdySwingUiUtil.initCisSlozWhisperer(this, getProject());
  }

  @Override
  protected void initNewVoDefaults(T vo) {
    super.initNewVoDefaults(vo);
    // Applies only when the browser form is OsobaEB, a table controller exists and the new VO
    // implements Osobable.
    if (getBrowserForm() != null && getBrowserForm() instanceof OsobaEB && getTbc() != null && vo instanceof Osobable) {
      String fkPropName = getTbc().getFkPropName();
      // A missing foreign-key name fails at once with an exception naming the table, rather than
      // setting a value under a null property.
      if (fkPropName == null) {
        throw new NullPointerException("Podřízená B tabulka pro " + getTbc().getVoTitle() + " musí mít nastaven název vlastnosti cizího klíče");
      }
      Osoba masterVo = ((OsobaEB) getBrowserForm()).getVo();
      // Links the child to the master's head record (getOsobaHlav), not to the Osoba row itself.
      vo.setValue(fkPropName, masterVo.getOsobaHlav());
    }
    // Independent check with the same rules for an employment master; it links through
    // getPracPomHlav.
    if (getBrowserForm() != null && getBrowserForm() instanceof PracPomEB && getTbc() != null && vo instanceof PracPomable) {
      String fkPropName = getTbc().getFkPropName();
      if (fkPropName == null) {
        throw new NullPointerException("Podřízená B tabulka pro " + getTbc().getVoTitle() + " musí mít nastaven název vlastnosti cizího klíče");
      }
      PracPom masterVo = ((PracPomEB) getBrowserForm()).getVo();
      vo.setValue(fkPropName, masterVo.getPracPomHlav());
    }
  }
}
