/*
 * Shows a filled JasperReports print in a JRViewer. When a ShowReportController is given, it adds
 * a toolbar that prints, exports to PDF or mails the report. Each action builds a new export
 * controller from the viewer's report, logic and table controller, copies the report controller's
 * data selection into it through nastavTypVyberuDat, and starts it. Subclasses customise the
 * behaviour through protected hooks: the controller factories, the printer filter, and
 * initButtonMail, which decides whether a mail button appears.
 */
package cz.talretro.uiswing.report;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSReportAdapterImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.export.PdfMailController;
import cz.talretro.uiswing.export.PdfPrintController;
import cz.talretro.uiswing.export.PrintController;
import cz.talretro.uiswing.export.ShowReportController;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSUIUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JToolBar;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

/**
 * Náhled vyplněného reportu. Nad náhledem jsou tlačítka pro tisk na tiskárnu, export do PDF a
 * odeslání mailem; ta pracují s reportem a daty controlleru, který náhled otevřel.
 */
public class WSReportViewer extends WSFormPane {

    /** Controller, který report vyplnil; bez něj se zobrazí jen náhled. */
    private final ShowReportController reportCtrl;

    /** Okno, ve kterém je náhled zobrazen. */
    private final JFrame ownerFrame;

    /**
     * Kept so isNoPages can answer without asking the viewer.
     */
    private final JasperPrint jasperPrint;

    private final JRViewer viewer;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private WSReportAdapterImpl reportAdapter;

    public WSReportViewer(WSGUIPanel gui, WSFormPane ownerForm, JasperPrint jasperPrint, ShowReportController reportCtrl) {
        this(gui, ownerForm, jasperPrint, reportCtrl, null);
    }

    public WSReportViewer(WSGUIPanel gui, WSFormPane ownerForm, JasperPrint jasperPrint, ShowReportController reportCtrl, JFrame ownerFrame) {
        // The shorter constructors fall through to the full one with the default locale and a null
        // resource bundle.
        this(gui, ownerForm, jasperPrint, Locale.getDefault(), reportCtrl, ownerFrame);
    }

    public WSReportViewer(WSGUIPanel gui, WSFormPane ownerForm, JasperPrint jasperPrint, Locale locale, ShowReportController reportCtrl, JFrame ownerFrame) {
        this(gui, ownerForm, jasperPrint, locale, null, reportCtrl, ownerFrame);
    }

    public WSReportViewer(WSGUIPanel gui, WSFormPane ownerForm, JasperPrint jasperPrint, Locale locale, ResourceBundle resourceBundle,
            ShowReportController reportCtrl, JFrame ownerFrame) {
        super(gui, ownerForm);
        this.reportCtrl = reportCtrl;
        this.ownerFrame = ownerFrame;
        this.jasperPrint = jasperPrint;
        this.viewer = new JRViewer(jasperPrint, locale, resourceBundle);

        setLayout(new BorderLayout());
        add(viewer, BorderLayout.CENTER);
        // Tlačítka pracují s controllerem; samotný náhled (bez controlleru) je nemá.
        if (reportCtrl != null) {
            add(createToolBar(), BorderLayout.NORTH);
        }
    }

    private JToolBar createToolBar() {
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(false);

        Action printAction = new AbstractAction("printTiskarna") {
            @Override
            public void actionPerformed(ActionEvent e) {
                print();
            }
        };
        WSUIUtil.initActionProps(printAction, WSBundleConstants.GID_ACTIONS, "printTiskarna");
        toolBar.add(new JButton(printAction));

        Action pdfAction = new AbstractAction("printPdf") {
            @Override
            public void actionPerformed(ActionEvent e) {
                exportToPDF();
            }
        };
        WSUIUtil.initActionProps(pdfAction, WSBundleConstants.GID_ACTIONS, "printPdf");
        toolBar.add(new JButton(pdfAction));

        // initButtonMail runs before the check below, so a subclass that adds actions there gets a
        // mail button and one that adds none gets no button.
        WSComboButton mailBTN = new WSComboButton();
        initButtonMail(mailBTN);
        // Bez akcí (výchozí prázdný hook) se tlačítko mailu nezobrazuje.
        if (!mailBTN.getMenuActions().isEmpty()) {
            toolBar.add(mailBTN);
        }
        return toolBar;
    }

    /**
     * @return true, pokud report nema zadnou stranku
     */
    public boolean isNoPages() {
        // A null print or a null page list counts as no pages, the same as an empty list.
        return jasperPrint == null || jasperPrint.getPages() == null || jasperPrint.getPages().isEmpty();
    }

    public WSValueObjectBL getLogika() {
        // Returns null when the viewer shows only a preview without a controller.
        return reportCtrl != null ? reportCtrl.getLogika() : null;
    }

    public JFrame getOwnerFrame() {
        return ownerFrame;
    }

    public WSReportAdapterImpl getReportAdapter() {
        return reportAdapter;
    }

    public void setReportAdapter(WSReportAdapterImpl reportAdapter) {
        this.reportAdapter = reportAdapter;
    }

    /**
     * Needs a non-null reportCtrl; it is reached from the export methods, which the toolbar offers
     * only when a controller was given.
     */
    private WSTableBController getTbc() {
        return reportCtrl.getTbc();
    }

    /**
     * Copies the selection type from the report controller. The from/to record range is copied
     * only for ZAZNAMY_OD_DO, so other types leave the new controller's range as it was created.
     * Calling equals on the constant means a null type simply skips the range.
     */
    private void nastavTypVyberuDat(WSAbstractExportController controller) {
        controller.setTypVyberuDat(reportCtrl.getTypVyberuDat());
        if (WSAbstractExportController.TypVyberuDat.ZAZNAMY_OD_DO.equals(controller.getTypVyberuDat())) {
            controller.setDataOd(reportCtrl.getDataOd());
            controller.setDataDo(reportCtrl.getDataDo());
        }
    }

    /**
     * Podtrida muze vytvorit jiny controller.
     */
    protected PdfPrintController createPdfPrintController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc,
            WSReportImpl reportBL) {
        return new PdfPrintController(bl, gui, ownerForm, tbc, reportBL);
    }

    /**
     * Podtrida muze vytvorit jiny controller.
     */
    protected PdfMailController createPdfMailController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc,
            WSReportImpl reportBL) {
        return new PdfMailController(bl, gui, ownerForm, tbc, reportBL);
    }

    /**
     * By default this builds the same PdfMailController as createPdfMailController, so the two
     * mail paths differ only where a subclass overrides one of these factories.
     */
    protected PdfMailController createPdfMailSmtpController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc,
            WSReportImpl reportBL) {
        return new PdfMailController(bl, gui, ownerForm, tbc, reportBL);
    }

    /**
     * Podtrida vraci filtr jmena tiskarny pro dany report; null = bez filtru.
     */
    protected String getDefaultPrinterForReport(WSReportDescriptor reportDescriptor) {
        // Returning null here sets no printer name filter on the report before printing.
        return null;
    }

    protected void print() {
        WSReportImpl reportBL = reportCtrl.getReportBL();
        // The filter is set on the report object itself before the PrintController is built from
        // it.
        reportBL.setPrinterNameFilter(getDefaultPrinterForReport(reportBL.getReportDescriptor()));
        // Unlike the PDF and mail paths, this controller is created directly, so subclasses change
        // printing only through the printer filter or by overriding print.
        PrintController controller = new PrintController(getLogika(), getGui(), this, getTbc(), reportBL);
        nastavTypVyberuDat(controller);
        controller.start();
    }

    protected void exportToPDF() {
        PdfPrintController controller = createPdfPrintController(getLogika(), getGui(), this, getTbc(), reportCtrl.getReportBL());
        nastavTypVyberuDat(controller);
        controller.start();
    }

    protected void mailPdf() {
        // Each click builds a fresh controller, so no export state carries over between runs.
        PdfMailController controller = createPdfMailController(getLogika(), getGui(), this, getTbc(), reportCtrl.getReportBL());
        nastavTypVyberuDat(controller);
        controller.start();
    }

    protected void mailPdfSmtp() {
        PdfMailController controller = createPdfMailSmtpController(getLogika(), getGui(), this, getTbc(), reportCtrl.getReportBL());
        nastavTypVyberuDat(controller);
        controller.start();
    }

    /**
     * Each call returns a new action object wired to mailPdf; nothing here adds it to the toolbar.
     */
    protected Action mailAction() {
        Action mailAction = new AbstractAction("mail") {
            @Override
            public void actionPerformed(ActionEvent e) {
                mailPdf();
            }
        };
        WSUIUtil.initActionProps(mailAction, WSBundleConstants.GID_ACTIONS, "mail");
        return mailAction;
    }

    protected Action mailSmtpAction() {
        Action mailAction = new AbstractAction("mailSmtp") {
            @Override
            public void actionPerformed(ActionEvent e) {
                mailPdfSmtp();
            }
        };
        WSUIUtil.initActionProps(mailAction, WSBundleConstants.GID_ACTIONS, "mailSmtp");
        return mailAction;
    }

    /**
     * Prazdny hook. Podtrida muze naplnit tlacitko mailu, napr. mailAction nebo mailSmtpAction.
     */
    protected void initButtonMail(WSComboButton btn) {
    }
}
