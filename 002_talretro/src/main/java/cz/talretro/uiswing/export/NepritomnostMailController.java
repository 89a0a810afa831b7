/*
 * Mail controller that writes its attachments as xlsx files and names them after the title of the
 * report's document report when there is one. Business failures are shown and logged with only
 * their own message. Every other mail step comes from MzdyMailController.
 */
package cz.talretro.uiswing.export;

import cz.talretro.WSApplicationException;
import cz.talretro.reports.Exportable;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.WSValueObject;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NepritomnostMailController extends MzdyMailController {


  /** SLF4J logger pro instanci. */
  private static final Logger LOG = LoggerFactory.getLogger(NepritomnostMailController.class);

  public NepritomnostMailController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc,
                                Exportable reportBL) {
    super(bl, gui, ownerForm, tbc, reportBL);
  }

  public NepritomnostMailController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc,
                                Map<WSValueObject, List<Exportable>> repBLsByPrintVO) {
    super(bl, gui, ownerForm, tbc, repBLsByPrintVO);
  }

  protected File createTempFile(Exportable repImpl, List<WSValueObject> vos) throws IOException {
      // Every temporary attachment file gets the xlsx extension, whatever the report.
      return super.createTempFile(repImpl, vos, "xlsx");
  }

  @Override
  public String getFilename(Exportable repImpl, List<WSValueObject> vos) {
    try {
      // If reading the document report throws a business exception, it is dropped and the
      // inherited name is used, just as when repImpl or its document report is null.
      if (repImpl != null && repImpl.getDocumentReport() != null) {
        return repImpl.getDocumentReport().getTitle();
      }
    } catch (WSBusinessException ignored) {
    }
    return super.getFilename(repImpl, vos);
  }

  @Override
  protected void postProcessError(WSApplicationException ex) {
    // Business exceptions show and log only their localized message; other application errors take
    // the inherited handling.
    if (ex instanceof WSBusinessException) {
      String errMsg = ex.getLocalizedMessage();
      WSHlaseni.showError(ex.getLocalizedMessage(), ex);
      LOG.error(errMsg, ex);
    } else {
      super.postProcessError(ex);
    }
  }
}
