/*
 * Shows a report for Ucto, on top of WSReportViewer. The three constructors pass a JasperPrint, an
 * optional Locale and ResourceBundle, the ShowReportController and the owner frame to the base
 * class. The factory methods return the Ucto mail, SMTP mail and PDF print controllers. The
 * default printer comes from the project's ParamProvider, the mail button gets the same two-action
 * layout as the chooser, and getFormId reports the form id two owner levels up.
 */
package cz.talretro.uiswing.report;

import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.service.w.impl.PrintParamProviderAdapter;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.export.PdfMailController;
import cz.talretro.uiswing.export.PdfPrintController;
import cz.talretro.uiswing.export.ShowReportController;
import cz.talretro.uiswing.export.UctoPdfPrintController;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.UctoMailController;
import cz.talretro.uiswing.form.dok.UctoMailSmtpController;
import cz.talretro.uiswing.table.WSTableBController;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Prohlížeč sestev - verze pro Ucto.
 *
 */
public class UctoReportViewer extends WSReportViewer {

    public UctoReportViewer(WSGUIPanel gui, WSFormPane ownerForm, JasperPrint jasperPrint, ShowReportController reportCtrl, JFrame ownerFrame) {
        super(gui, ownerForm, jasperPrint, reportCtrl, ownerFrame);
    }

    public UctoReportViewer(WSGUIPanel gui, WSFormPane ownerForm, JasperPrint jasperPrint, Locale locale, ShowReportController reportCtrl, JFrame ownerFrame) {
        super(gui, ownerForm, jasperPrint, locale, reportCtrl, ownerFrame);
    }

    /**
     * The three constructors differ only in how much localisation is supplied: none, a Locale, or
     * a Locale plus a ResourceBundle.
     */
    public UctoReportViewer(WSGUIPanel gui, WSFormPane ownerForm, JasperPrint jasperPrint, Locale locale, ResourceBundle resourceBundle, ShowReportController reportCtrl, JFrame ownerFrame) {
        super(gui, ownerForm, jasperPrint, locale, resourceBundle, reportCtrl, ownerFrame);
    }

    protected PdfMailController createPdfMailController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, WSReportImpl reportBL) {
        return new UctoMailController(bl, gui, ownerForm, tbc, reportBL);
    }

    protected PdfMailController createPdfMailSmtpController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, WSReportImpl reportBL) {
        return new UctoMailSmtpController(bl, gui, ownerForm, tbc, reportBL);
    }

    protected PdfPrintController createPdfPrintController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, WSReportImpl reportBL) {
        return new UctoPdfPrintController(bl, gui, ownerForm, tbc, reportBL);
    }

    protected String getDefaultPrinterForReport(WSReportDescriptor reportDescriptor) {
        // The project must be a UctoProject, otherwise the cast throws ClassCastException; a fresh
        // PrintParamProviderAdapter resolves the printer for each descriptor.
        ParamProvider paramProvider = ((UctoProject) getLogika().getProject()).getParamProvider();
        return new PrintParamProviderAdapter(paramProvider).getDefaultPrinterForReport(reportDescriptor);
    }

    /**
     * Plain mail is added first and also becomes the enabled default action; SMTP mail is
     * reachable only from the menu.
     */
    protected void initButtonMail(WSComboButton btn) {
        btn.setHorizontalAlignment(SwingConstants.CENTER);
        Action mailAction = mailAction();
        btn.addMenuAction(mailAction);
        btn.addMenuAction(mailSmtpAction());
        btn.setDefaultAction(mailAction);
        btn.setDefaultActionEnable(true);
    }

    /**
     * Example: if the viewer's owner form is A and A's owner is B with id 42, the result is 42; if
     * A or B is null, the result is -1. A's own id is never returned.
     */
    public int getFormId() {
        // formId vlastníka formuláře, který vlastní tento report; jinak -1
        WSFormPane ownerForm = getOwnerForm();
        if (ownerForm != null) {
            WSFormPane ownerOfOwnerForm = ownerForm.getOwnerForm();
            if (ownerOfOwnerForm != null) {
                return ownerOfOwnerForm.getFormId();
            }
        }

        return -1;
    }
}
