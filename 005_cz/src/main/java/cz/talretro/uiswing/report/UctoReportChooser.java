/*
 * Provides the report-type chooser for Ucto, on top of the shared WSReportChooser. Every
 * constructor hands its arguments straight to the base class. The protected factory methods each
 * build the Ucto variant of a mail, SMTP mail, PDF print or report preview controller, and each
 * gets the same BL, GUI panel, owner form, table controller and report. The default printer is
 * looked up through the project's ParamProvider. The legislation state code comes from the VAT
 * control statement logic when that logic is in use.
 */
package cz.talretro.uiswing.report;

import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.vyk.impl.KonVykDphBLImpl;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.service.w.impl.PrintParamProviderAdapter;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.export.PdfMailController;
import cz.talretro.uiswing.export.PdfPrintController;
import cz.talretro.uiswing.export.ShowReportController;
import cz.talretro.uiswing.export.UctoPdfPrintController;
import cz.talretro.uiswing.export.UctoShowReportController;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.UctoMailController;
import cz.talretro.uiswing.form.dok.UctoMailSmtpController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.vo.WSValueObject;

import java.util.List;

import javax.swing.Action;
import javax.swing.SwingConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Rozevírací tlacítko pro výběr typu reportu - verze pro Ucto.
 *
 */
public class UctoReportChooser<T> extends WSReportChooser<T> {

    private static final Logger LOG = LoggerFactory.getLogger(UctoReportChooser.class);

    public UctoReportChooser(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, List<T> data) {
        super(logika, gui, ownerForm, data);
    }

    public UctoReportChooser(WSFormInfo formInfo, WSValueObjectBL logika, WSGUIPanel gui,
        WSFormPane ownerForm, List<T> data) {
        super(formInfo, logika, gui, ownerForm, data);
    }

    public UctoReportChooser(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc) {
        super(logika, gui, ownerForm, tbc);
    }

    /**
     * The constructors differ only in where the rows come from, either a List or a table
     * controller, and in whether a descriptor list and a String are also passed through to the
     * base class.
     */
    public UctoReportChooser(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, List<T> data, List<WSReportDescriptor> reportyIn, String predvybranyReport) {
        super(logika, gui, ownerForm, data, reportyIn, predvybranyReport);
    }

    public UctoReportChooser(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, List<WSReportDescriptor> reporty, String predvybranyReport) {
        super(logika, gui, ownerForm, tbc, reporty, predvybranyReport);
    }

    /**
     * The SMTP and plain mail controllers are built from identical arguments; only the concrete
     * class differs, UctoMailSmtpController here and UctoMailController below.
     */
    protected PdfMailController createPdfMailSmtpController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, WSReportImpl reportBL) {
        return new UctoMailSmtpController(bl, gui, ownerForm, tbc, reportBL);
    }

    protected PdfMailController createPdfMailController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, WSReportImpl reportBL) {
        return new UctoMailController(bl, gui, ownerForm, tbc, reportBL);
    }

    protected PdfPrintController createPdfPrintController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, WSReportImpl reportBL) {
        return new UctoPdfPrintController(bl, gui, ownerForm, tbc, reportBL);
    }

    protected ShowReportController createShowReportController(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, WSReportImpl reportBL) {
        return new UctoShowReportController(logika, gui, ownerForm, tbc, reportBL);
    }

    protected String getDefaultPrinterForReport(WSReportDescriptor reportDescriptor) {
        // The cast throws ClassCastException unless the BL's project is a UctoProject, so this
        // chooser is only usable inside a Ucto project.
        ParamProvider paramProvider = ((UctoProject) getLogika().getProject()).getParamProvider();
        // A new adapter is created on every call around the project's ParamProvider, and it
        // resolves the printer for the given descriptor.
        return new PrintParamProviderAdapter(paramProvider).getDefaultPrinterForReport(reportDescriptor);
    }

    /**
     * Vrátí statLeg podle konfigurovaného statu kon.vyk DPH.
     */
    @Override
    protected String getStatLegCode() {
        // The override applies only when the BL is a KonVykDphBLImpl; a null or any other BL fails
        // instanceof and falls through to the base implementation.
        if (getLogika() instanceof KonVykDphBLImpl) {
            KonVykDphBLImpl konVykDphBL = (KonVykDphBLImpl) getLogika();
            // If the configured legislation state is null, the base code is returned instead, so a
            // missing configuration never yields null from this branch.
            if (konVykDphBL.getStatLegislativa() != null) {
                return konVykDphBL.getStatLegislativa().getKod();
            }
        }
        return super.getStatLegCode();
    }

    /**
     * Both mail variants go into the drop-down menu. The same plain mail Action instance is reused
     * as the default, so clicking the button body acts like its first menu item.
     */
    protected void initButtonMail(WSComboButton btn) {
        btn.setHorizontalAlignment(SwingConstants.CENTER);
        Action mailAction = mailAction();
        btn.addMenuAction(mailAction);
        btn.addMenuAction(mailSmtpAction());
        btn.setDefaultAction(mailAction);
        btn.setDefaultActionEnable(true);
    }
}
