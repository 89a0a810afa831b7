package cz.talretro.uiswing.export;

import cz.talretro.reports.Exportable;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.UctoMailSmtpController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.WSValueObject;

import java.util.List;
import java.util.Map;

/**
 * SMTP mail controller for the wage module. Both constructors only forward their arguments to
 * UctoMailSmtpController, and nothing else is changed.
 */
public class MzdyMailSmtpController extends UctoMailSmtpController {


  /**
   * Constructor of the instance.
   *
   * @param bl the business logic
   * @param gui the GUI
   * @param ownerForm owner form pane
   * @param tbc tbc
   * @param reportBL {@link Exportable} implementation
   */
  public MzdyMailSmtpController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, //
                            WSTableBController tbc, Exportable reportBL) {
    super(bl, gui, ownerForm, tbc, reportBL);
  }

  /**
   * Constructor of the instance.
   *
   * @param bl the business logic
   * @param gui the GUI
   * @param ownerForm owner form pane
   * @param tbc tbc
   * @param repBLsByPrintVO {@link Exportable}s implementations by {@link WSValueObject}
   */
  public MzdyMailSmtpController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, //
                            WSTableBController tbc, Map<WSValueObject, List<Exportable>> repBLsByPrintVO) {
    super(bl, gui, ownerForm, tbc, repBLsByPrintVO);
  }
}
