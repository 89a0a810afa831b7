/*
 * Payroll variant of the accounting viewer for a filled JasperPrint. Construction passes straight
 * through to UctoReportViewer, and the only differences are the two mail factories, which return
 * the payroll mail and SMTP mail controllers.
 */
package cz.talretro.uiswing.report;

import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.export.MzdyMailController;
import cz.talretro.uiswing.export.MzdyMailSmtpController;
import cz.talretro.uiswing.export.PdfMailController;
import cz.talretro.uiswing.export.ShowReportController;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;

import javax.swing.JFrame;

import net.sf.jasperreports.engine.JasperPrint;

public class MzdyReportViewer extends UctoReportViewer {

    public MzdyReportViewer(WSGUIPanel gui, WSFormPane ownerForm, JasperPrint jasperPrint, ShowReportController reportCtrl, JFrame ownerFrame) {
        super(gui, ownerForm, jasperPrint, reportCtrl, ownerFrame);
    }

    /**
     * Builds a fresh MzdyMailController on every call, the same type that MzdyReportChooser
     * creates for the plain mail case.
     */
    protected PdfMailController createPdfMailController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, WSReportImpl reportBL) {
        return new MzdyMailController(bl, gui, ownerForm, tbc, reportBL);
    }

    protected PdfMailController createPdfMailSmtpController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, WSReportImpl reportBL) {
        return new MzdyMailSmtpController(bl, gui, ownerForm, tbc, reportBL);
    }
}
