/*
 * Fills a Jasper report and shows it in a modal preview window. process reads data through the
 * business logic only when the report carries none, fills the report and keeps the resulting
 * print; postProcessSuccess then opens the preview if a print exists and showReport is set, while
 * postProcessError reports the failure to the user and to the log. Every preview frame that has
 * pages is recorded in a static list shared by all instances and removed again when its window
 * closes, and destroyNahledyReportu closes whatever is still open.
 */
package cz.talretro.uiswing.export;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSConfig;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSReportAdapterImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.report.WSReportViewer;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSUISwingUtil;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

import net.sf.jasperreports.engine.JasperPrint;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Naplni report daty a zobrazi jeho nahled.
 */
public class ShowReportController extends ReportController {

    private static final Logger LOG = LoggerFactory.getLogger(ShowReportController.class);
    /**
     * Open preview frames across all controllers; entries are added in showReport and removed by
     * each frame's windowClosed listener.
     */
    private static List<JFrame> nahledyReportu = new ArrayList<JFrame>();

    /**
     * Keeps the report with its concrete type, which fillReport needs; it is the same object
     * passed to the superclass constructor.
     */
    private final WSReportImpl reportBL;
    private JasperPrint jrPrint;
    /**
     * When cleared via setShowReport, the report is still filled but no preview window opens.
     */
    private boolean showReport = true;

    public ShowReportController(WSValueObjectBL viewBL, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc, WSReportImpl reportBL) {
        super(viewBL, gui, ownerForm, tbc, reportBL);
        this.reportBL = reportBL;
        jrPrint = null;
    }

    /**
     * Nic neprovadi.
     */
    protected void preProcess() {
    }

    protected void process() throws WSBusinessException {
        // Data already on the report, including the reloaded list set by the superclass
        // constructor, is used as is; readData with its descriptor ordering runs only when there
        // is none.
        if (reportBL.getData() == null) {
            reportBL.setData(readData(logika));
        }
        jrPrint = reportBL.fillReport(reportBL.getData());
    }

    protected void postProcessSuccess() {
        if (jrPrint != null && this.showReport) {
            showReport(jrPrint);
        }
    }

    protected void postProcessError(WSApplicationException ex) {
        String errMsg = WSConfig.getMessageTitle("reportChybaZobrazeni", "Během zobrazení náhledu reportu se vyskytla chyba.");
        // Only business exceptions add their localized message to the dialog text; other
        // application errors show the generic title alone.
        if (ex instanceof WSBusinessException) {
            errMsg += "\n" + ex.getLocalizedMessage();
        }
        WSHlaseni.showError(errMsg, ex);
        LOG.error("Chyba pri zobrazeni reportu", ex);
    }

    protected WSReportViewer createReportViewer(final WSGUIPanel gui, final WSFormPane formPane, final JasperPrint jrPrint, final JFrame ownerFrame) {
    	WSReportViewer viewer = new WSReportViewer(gui, formPane, jrPrint, this, ownerFrame) {
			@Override
			protected String getDefaultPrinterForReport(WSReportDescriptor reportDescriptor) {
				// Returns no default printer name for any descriptor.
				return null; 
			}
        };
        return viewer;
    }

    private void showReport(JasperPrint jrPrint) {
        this.jrPrint = jrPrint;
        WSFormPane formPane = new WSFormPane(gui, ownerForm);
        formPane.setTitle(WSConfig.getLabelTitle("reportNahledTisku", "Náhled tisku"));

        JFrame frame = new JFrame(formPane.getTitle());
        WSReportViewer viewer = createReportViewer(gui, formPane, jrPrint, frame);

        // getReportAdapter dereferences getLogika(), so the adapter is attached only when the
        // logic is present.
        if (getLogika() != null) {
            viewer.setReportAdapter(getReportAdapter());
        }

        formPane.setLayout(new BorderLayout());
        formPane.add(viewer, BorderLayout.CENTER);
        formPane.setWindowType(WSFormPane.DIALOG_WINDOW);
        formPane.setModal(true);
        formPane.setResizable(true);
        formPane.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.setIconImage(gui.getFrame().getIconImage());
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.setModalExclusionType(Dialog.ModalExclusionType.TOOLKIT_EXCLUDE);
        frame.add(formPane);
        // 1100 by 1000 is only the starting size; fitToMaximumWindowBounds is applied afterwards,
        // before the frame is centred on the main window.
        frame.setPreferredSize(new Dimension(1100, 1000));

        WSUISwingUtil.fitToMaximumWindowBounds(frame);
        WSUISwingUtil.locateOnParentCenter(frame, gui.getFrame());
        if (frame.getY() < 0) {
        	frame.setLocation(frame.getX(), 0); //okno nesmi zacinat nad hornim okrajem obrazovky
        }

        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                Window okno = e.getWindow();
                if (okno != null && okno instanceof JFrame) {
                	nahledyReportu.remove(okno);
                }
            }
        });

        // A report without pages is never registered or shown; its frame is simply left
        // undisplayed.
        if (!viewer.isNoPages()) {
        	nahledyReportu.add(frame);
            frame.pack();
            frame.setVisible(true);
        }
    }

    protected String getProcessDescrition() {
        return WSConfig.getLabelTitle("reportProgresDesc", "Probíhá plnění reportu...");
    }

    protected boolean isProcessReadyForRun() {
        return true;
    }

    public static void destroyNahledyReportu() {
    	// Each recorded frame is hidden and disposed, then the list is emptied in one step.
    	for (JFrame jFrame : nahledyReportu) {
    		jFrame.setVisible(false);
    		jFrame.dispose();
    	}
    	nahledyReportu.clear();
    }
    
    /**
     * @return Returns the reportBL.
     */
    public WSReportImpl getReportBL() {
        return reportBL;
    }

    /**
     * @return Returns the gui.
     */
    public WSGUIPanel getGui() {
        return gui;
    }

    /**
     * @return Returns the jrPrint.
     */
    public JasperPrint getJrPrint() {
        return jrPrint;
    }

    /**
     * @return Returns the logika.
     */
    public WSValueObjectBL getLogika() {
        return logika;
    }

    /**
     * @return Returns the reportAdapter.
     */
    public WSReportAdapterImpl getReportAdapter() {
        // The adapter is cast to WSReportAdapterImpl, so another implementation throws
        // ClassCastException; each call sets the current report descriptor on it again before
        // returning it.
        WSReportAdapterImpl adapter = (WSReportAdapterImpl) getLogika().getReportAdapter();
        adapter.setReportDescriptor(getReportBL().getReportDescriptor());
        return adapter;
    }

    /**
     * @return Returns the ownerForm.
     */
    public WSFormPane getOwnerForm() {
        return ownerForm;
    }

    /**
     * @return Returns the tbc.
     */
    public WSTableBController getTbc() {
        return tbc;
    }

    /**
     * @return Returns the typVyberuDat.
     */
    public TypVyberuDat getTypVyberuDat() {
        return super.getTypVyberuDat();
    }

    public void setShowReport(boolean showReport) {
        this.showReport = showReport;
    }
    public boolean isShowReport() {
        return showReport;
    }
}
