/*
 * Payroll variant of the accounting report chooser. All chooser behaviour comes from
 * UctoReportChooser, and this class differs only in three protected factory methods that return
 * the payroll controllers for mailing a PDF, mailing it over SMTP and displaying a report. The
 * four constructors mirror the superclass ones and pass everything on unchanged. They take a data
 * list, a table controller, a data list with a report list and a preselected report name, or a
 * form info plus a data list.
 */
package cz.talretro.uiswing.report;

import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.export.MzdyMailController;
import cz.talretro.uiswing.export.MzdyMailSmtpController;
import cz.talretro.uiswing.export.MzdyShowReportController;
import cz.talretro.uiswing.export.PdfMailController;
import cz.talretro.uiswing.export.ShowReportController;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.WSValueObject;

import java.util.List;

/**
 * B->GUI adaptér pro report chooser modulu mzdy.
 */
public class MzdyReportChooser<T> extends UctoReportChooser<T> {

    public MzdyReportChooser(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, List<T> data) {
        super(logika, gui, ownerForm, data);
    }

    public MzdyReportChooser(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc) {
        super(logika, gui, ownerForm, tbc);
    }

    public MzdyReportChooser(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, List<T> data, List<WSReportDescriptor> reportyIn, String predvybranyReport) {
        super(logika, gui, ownerForm, data, reportyIn, predvybranyReport);
    }

    public MzdyReportChooser(WSFormInfo formInfo, WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, List<T> data) {
        super(formInfo, logika, gui, ownerForm, data);
    }

    /**
     * Each call builds a new MzdyMailController from the given business logic, panel, form, table
     * controller and report logic; nothing is cached between calls.
     */
    protected PdfMailController createPdfMailController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, WSReportImpl reportBL) {
        return new MzdyMailController(bl, gui, ownerForm, tbc, reportBL);
    }

    protected ShowReportController createShowReportController(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, WSReportImpl reportBL) {
        return new MzdyShowReportController(logika, gui, ownerForm, tbc, reportBL);
    }

    /**
     * Takes the same arguments as the plain mail factory, but the result is an
     * MzdyMailSmtpController.
     */
    protected PdfMailController createPdfMailSmtpController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, WSReportImpl reportBL) {
        return new MzdyMailSmtpController(bl, gui, ownerForm, tbc, reportBL);
    }
}
