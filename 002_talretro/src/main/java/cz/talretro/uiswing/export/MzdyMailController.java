package cz.talretro.uiswing.export;

import cz.talretro.reports.Exportable;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mail.MailUtil;
import cz.talretro.service.mail.MzdyMailUtil;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.UctoMailController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.WSReportable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.ZapoctakInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The class for sending mail with automatic generation of advices PDF. 
 */
public class MzdyMailController extends UctoMailController //
{

  /**
   * Constructor of the instance.
   *
   * @param bl                    logika
   * @param gui                   the GUI
   * @param ownerForm             owner form pane
   * @param tbc                   tbc
   * @param reportBL              {@link Exportable} implementation
   */
  public MzdyMailController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, //
                            WSTableBController tbc, Exportable reportBL)
  {
    super(bl, gui, ownerForm, tbc, reportBL);
  }  
  
  /**
   * Constructor of the instance.
   *
   * @param bl             logika
   * @param gui            the GUI
   * @param ownerForm      owner form pane
   * @param tbc            tbc
   * @param repBLsByPrintVO {@link Exportable}s implementations by {@link WSValueObject}
   */  
  public MzdyMailController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, //
                            WSTableBController tbc, Map<WSValueObject, List<Exportable>> repBLsByPrintVO)
  {
    super(bl, gui, ownerForm, tbc, repBLsByPrintVO);
  }

  /**
   * Only ZapoctakInfo items contribute, as their getPracPom value. Other reportables are skipped,
   * so the result may be shorter than the input, or empty.
   */
  public List<WSValueObject> getVos(List<WSReportable> emailables) {
    List<WSValueObject> vos = new ArrayList<>();
    for (WSReportable emailable : emailables) {
      if (emailable instanceof ZapoctakInfo) {
        vos.add(((ZapoctakInfo) emailable).getPracPom());
      }
    }
    return vos;
  }

  protected MailUtil getMailUtil() {
    // The wage mail helper is created on first use and then reused by this instance.
    if (mailUtil == null) {
      mailUtil = new MzdyMailUtil();
    }
    return mailUtil;
  }
}
