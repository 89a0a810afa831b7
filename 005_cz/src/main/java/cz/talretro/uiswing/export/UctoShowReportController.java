/*
 * Shows reports on screen for the accounting project, reusing ShowReportController and replacing
 * only the viewer with UctoReportViewer.
 */
package cz.talretro.uiswing.export;

import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.report.UctoReportViewer;
import cz.talretro.uiswing.report.WSReportViewer;
import cz.talretro.uiswing.table.WSTableBController;

import javax.swing.JFrame;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Controller Show-Report pro Talretro/UCTO.<br>
 */
public class UctoShowReportController extends ShowReportController {

	public UctoShowReportController(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm,
			WSTableBController tbc, WSReportImpl reportBL) {
		super(logika, gui, ownerForm, tbc, reportBL);
	}

	@Override
	protected WSReportViewer createReportViewer(WSGUIPanel gui, WSFormPane formPane, JasperPrint jrPrint,
			JFrame ownerFrame) {
		// Passes this controller to the viewer, so the viewer can call back into it; the other
		// arguments are forwarded unchanged.
		return new UctoReportViewer(gui, formPane, jrPrint, this, ownerFrame);
	}

}
