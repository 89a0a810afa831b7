package cz.talretro.uiswing.report;

import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.export.PdfMailController;
import cz.talretro.uiswing.export.PdfPrintController;
import cz.talretro.uiswing.export.SignedPdfPrintController;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.UctoMailController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.WSValueObject;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Report pane that overrides both controller factories, so mailing uses UctoMailController (which
 * adds the ISDOC and document attachments) and printing uses SignedPdfPrintController.
 */
public class UctoReportPane<T extends WSValueObject> extends WSReportPane<T> {

    private static final Logger LOG = Logger.getLogger(UctoReportPane.class);

    public UctoReportPane(WSValueObjectBL logika, WSGUIPanel gui,
	    WSFormPane ownerForm, List<T> data) {
	super(logika, gui, ownerForm, data);
    }

    public UctoReportPane(WSValueObjectBL logika, WSGUIPanel gui,
	    WSFormPane ownerForm, WSTableBController tbc) {
	super(logika, gui, ownerForm, tbc);
    }

    public UctoReportPane(WSValueObjectBL logika, WSGUIPanel gui,
	    WSFormPane ownerForm, List<T> data, List<WSReportDescriptor> reportyIn, String predvybranyReport) {
	super(logika, gui, ownerForm, data, reportyIn, predvybranyReport);
    }

    /**
     * Factory hook for the mail action. The pane's records become the report data when the report
     * has none yet.
     */
    @Override
    protected PdfMailController createPdfMailController(WSValueObjectBL bl,
	    WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc,
	    List<WSValueObject> data, WSReportImpl reportBL) {

	fillReportData(reportBL, data);
	return new UctoMailController(bl, gui, ownerForm, tbc, reportBL);
    }

    /**
     * Factory hook for the print action. The pane's records become the report data when the report
     * has none yet.
     */
    @Override
    protected PdfPrintController createPdfPrintController(WSValueObjectBL bl,
	    WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc,
	    List<WSValueObject> data, WSReportImpl reportBL) {

	fillReportData(reportBL, data);
	return new SignedPdfPrintController(bl, gui, ownerForm, tbc, reportBL);
    }

    private static void fillReportData(WSReportImpl reportBL, List<WSValueObject> data) {
	if (reportBL != null && reportBL.getData() == null && data != null) {
	    reportBL.setData(data);
	}
    }

}
