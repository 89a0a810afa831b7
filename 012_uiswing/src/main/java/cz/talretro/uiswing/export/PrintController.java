/*
 * Fills a Jasper report and sends it to a printer. There is no preparation step and the run is
 * always ready. process loads the data lazily and fills a JasperPrint kept in jrPrint.
 * postProcessSuccess prints it, with or without the print dialog, and turns each print exception
 * into a message, offering a help article for the Linux printer settings case.
 */
package cz.talretro.uiswing.export;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSConfig;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.report.WSReportChooser;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSHelpUtil;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperPrint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller pro vytisknuti reportu
 *
 */
public class PrintController extends ReportController {

    private static final Logger LOG = LoggerFactory.getLogger(PrintController.class);

    /**
     * The same object given to the parent, kept with its WSReportImpl type for fillReport and
     * printReport.
     */
    private final WSReportImpl reportBL;

    /**
     * Set by process. While null, postProcessSuccess prints nothing.
     */
    private JasperPrint jrPrint;

    /**
     * Read in postProcessSuccess, so it must be set before the run.
     */
    private boolean withPrintDialog = true;

    public PrintController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, WSReportImpl reportBL) {
        super(bl, gui, ownerForm, tbc, reportBL);
        this.reportBL = reportBL;
    }

    @Override
    protected boolean isProcessReadyForRun() {
        // Nothing can cancel a print run here.
        return true;
    }

    @Override
    protected void preProcess() {
        /* nic */
    }

    @Override
    protected void process() throws WSBusinessException {
        if (reportBL.getData() == null) {
            reportBL.setData(this.readData(logika));
        }
        // The data comes from the report itself, whether it was preloaded or read above.
        jrPrint = reportBL.fillReport(reportBL.getData());
    }

    @Override
    protected void postProcessSuccess() {
        if (jrPrint != null) {
            try {
                reportBL.printReport(jrPrint, withPrintDialog);
                // The chooser is accepted only when printReport returned without an exception.
                if (this.ownerForm instanceof WSReportChooser) {
                    ((WSReportChooser)this.ownerForm).accept();
                }
            } catch (WSReportImpl.LinuxPrinterSettingsException lpsex) {
                int result = WSHlaseni.showConfirm(WSConfig.getMessageTitle("reportImplNepodariloVytisknout",
                        "Nepodařilo se vytisknout tiskovou sestavu.") + "\n"
                        + WSConfig.getMessageTitle("helpChceteOtevritNapoveduKProblemu",
                                "Chcete otevřít nápovědu k tomuto problému?"),
                        JOptionPane.YES_NO_OPTION);

                // Yes is taken as the user agreeing to open the help article.
                if (result == JOptionPane.YES_OPTION) {
                    WSHelpUtil.showHelpArticle(WSHelpUtil.HelpArticle.LINUX_PRINTER_PAPER_ORIENTATION,
                            reportBL.getLocaleCode());
                }
            } catch (WSReportImpl.NoPrinterAvailableException npaex) {
                // A missing printer is shown as a warning, not an error.
                WSHlaseni.showWarning(npaex.getMessage());
            } catch (WSReportImpl.WSPrinterException pex) {
                String msg = WSConfig.getMessageTitle("reportImplNepodariloVytisknout",
                        "Nepodařilo se vytisknout tiskovou sestavu.");
                // Printer errors append their own localized message to the generic text.
                msg += "\n" + pex.getLocalizedMessage();
                WSHlaseni.showError(msg);
            } catch (WSBusinessException bex) {
                WSHlaseni.showError(WSConfig.getMessageTitle("reportImplNepodariloVytisknout",
                        "Nepodařilo se vytisknout tiskovou sestavu."), bex);
            }
        }
    }

    @Override
    protected void postProcessError(WSApplicationException ex) {
        String errMsg = WSConfig.getMessageTitle("reportImplNepodariloVytisknout",
                "Nepodařilo se vytisknout tiskovou sestavu.");
        if (ex instanceof WSBusinessException) {
            // Only business exceptions add their own message to the generic text.
            errMsg += "\n" + ex.getLocalizedMessage();
        }
        WSHlaseni.showError(errMsg, ex);
        LOG.error(errMsg, ex);
    }

    @Override
    protected String getProcessDescrition() {
        return WSConfig.getLabelTitle("reportProgresDesc", "Probíhá plnění reportu...");
    }

    public boolean isWithPrintDialog() {
        return withPrintDialog;
    }

    public void setWithPrintDialog(boolean withPrintDialog) {
        this.withPrintDialog = withPrintDialog;
    }
}
