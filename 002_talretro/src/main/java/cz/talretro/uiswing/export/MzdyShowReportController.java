/*
 * Report-display controller for the payroll module that keeps all the behaviour of
 * UctoShowReportController except the viewer window, which it creates as a MzdyReportViewer.
 */
package cz.talretro.uiswing.export;

import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.report.MzdyReportViewer;
import cz.talretro.uiswing.report.WSReportViewer;
import cz.talretro.uiswing.table.WSTableBController;

import javax.swing.JFrame;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Controller for showing mzdy report.
 */
public class MzdyShowReportController extends UctoShowReportController {

  public MzdyShowReportController(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm,
                                  WSTableBController tbc, WSReportImpl reportBL) {
    super(logika, gui, ownerForm, tbc, reportBL);
  }

  /** {@inheritDoc} */
  protected WSReportViewer createReportViewer(WSGUIPanel gui, WSFormPane formPane, JasperPrint jrPrint,
                                              JFrame ownerFrame) {
    // The controller passes itself to the viewer, together with the GUI, form pane, filled
    // JasperPrint and owner frame.
    return new MzdyReportViewer(gui, formPane, jrPrint, this, ownerFrame);
  }
}
