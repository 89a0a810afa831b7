/*
 * Exports a payroll premium overview for one chosen month and year, either as an XML document or
 * as one or more PDF forms that are opened once created. The outer form builds, lays out and
 * localizes its controls, then showForm hands the centre panel to an inner wizard whose accept
 * reads the payroll rows filtered by that year and month and passes them to writeXml or
 * createAndOpenPdf. The bl and baseService fields are assigned in accept and read by those two
 * helpers, so the helpers depend on being called from there. Listeners on the format buttons,
 * month combo and year spinner keep the target path and the lock checkbox's visibility in step
 * with the controls. After a run the export directory, the chosen period and, for PDF, the lock
 * setting are stored for next time.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import com.lowagie.text.DocumentException;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.CsszPrehledPojistnePdfFiller;
import cz.talretro.reports.PdfSigner;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.AktualMzdyBLImpl;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.form.w.OsCertB;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.reports.CsszPrehledPojistne;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class PrehledPojistnehoForm extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(PrehledPojistnehoForm.class);

    ////////////////////////////////////////////////////////////////////////////
    // Inner classes
    private final class PrehledPojistnehoWizardForm extends WSWizardForm {
        ////////////////////////////////////////////////////////////////////////////
        // Constructors
        private PrehledPojistnehoWizardForm(WSGUIPanel gui, WSFormPane owner, String title) {
            super(gui, owner, title);
        }
        ////////////////////////////////////////////////////////////////////////////
        // Methods from WSWizardForm

        @Override
        protected void accept() {
            // A blank target path shows an error and returns before super.accept, so the wizard
            // stays open for correction.
            if (!validateForm()) return;

            // A new service is built on each acceptance and closed in the finally block; the cast
            // assumes the master BL for this form id is an AktualMzdyBLImpl.
            baseService = new WSBaseService(UctoFormConstants.PER_AKTUAL_MZDY_B_ID, null, getGui().getProject());
            bl = (AktualMzdyBLImpl) baseService.getMasterVoBL();
            int rok = (Integer) rokSP.getValue();
            // The combo index is zero-based, so January at index 0 becomes month 1.
            int mesic = mesicCB.getSelectedIndex() + 1;
            WSFilters.WSFilter filter = WSFilters.and(
                    WSFilters.eq("rok", rok),
                    WSFilters.eq("mesic", mesic)
            );
            // The secondary filter limits readAll to rows whose rok and mesic both match the
            // chosen period.
            bl.putSecondaryFilter(filter);

            // File-writing failures are held here so one generic save message is shown after the
            // service is closed; data and business errors show their own message at once.
            Exception saveEx = null;
            try {
                List<AktualMzdy> mzdy = bl.readAll();

                if (xmlRB.isSelected()) {
                    writeXml(mzdy, rok, mesic);
                } else {
                    createAndOpenPdf(mzdy, rok, mesic);
                }

                // Remember the export directory for the next time.
                try {
                    WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
                    // The target path is stored under the exportDirectory key, the same key
                    // getExportFilePath reads to build the default path.
                    settingsHelper.saveDataDirectory(new File(cilCFF.getFileField().getText()), "exportDirectory");
                } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
                    LOG.error("Could not save data directory.", exc);
                }

                // The lock state is only saved after a PDF run, so an XML run leaves the earlier
                // stored value untouched.
                if (pdfRB.isSelected()) {
                    // Save last state of "zamknoutPdf" checkbox
                    getGui().getProject().getDbSettingHelper().putValue(getZamknoutPdfSettingKey(), zamknoutPdfCH.isSelected());
                }

                // The chosen period becomes the default that postInitComponents reads through
                // getAktRok and getAktMesic when the form next opens.
                LegislVystupyHelper.setAktObdobi(rok, mesic);

            } catch (WSDaoLocalizedException ex) {
                WSHlaseni.showError(ex.getMessage(), ex);
            } catch (WSDaoException ex) {
                WSHlaseni.showError(ex.getMessage(), ex);
            } catch (WSBusinessException ex) {
                WSHlaseni.showError(ex.getMessage(), ex);
            } catch (TransformerException ex) {
                saveEx = ex;
            } catch (DocumentException ex) {
                saveEx = ex;
            } catch (IOException ex) {
                saveEx = ex;
            } finally {
                baseService.close();
            }
            if (saveEx != null) {
                String msg = getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě.");
                WSHlaseni.showError(msg, saveEx);

            }

            // Reached after caught errors as well, so the wizard closes in those cases; only
            // failed validation keeps it open.
            super.accept();
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // UI propertise
    private JPanel centerPN;
    private WSLabel nadpisLB;
    private WSLabel popisLB;
    /**
     * Target file field; its text is regenerated by the listeners and is read directly as the
     * output path during export.
     */
    private WSComboFileField cilCFF;
    private WSLabel cilLB;
    /**
     * Month selector holding twelve month names; its index plus one is the month number.
     */
    private WSComboBox mesicCB;
    private WSLabel mesicLB;
    private WSLabel rokLB;
    private WSSpinner rokSP;
    private JRadioButton pdfRB;
    private JRadioButton xmlRB;
    /**
     * Lock option, visible only for years before 2015 and only read by the pre-2015 PDF branch.
     */
    private WSCheckBox zamknoutPdfCH;


    ////////////////////////////////////////////////////////////////////////////
    // Data properties
    private AktualMzdyBLImpl bl;
    /**
     * Set per acceptance in accept and closed there; writeXml and createAndOpenPdf build their
     * helpers from bl.
     */
    private WSBaseService baseService;
    private PrehledPojistnehoWizardForm wizard;

    ////////////////////////////////////////////////////////////////////////////
    // Constructors
    public PrehledPojistnehoForm(WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm);
        init();
    }

    public PrehledPojistnehoForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, formInfo.getTitle());
        init();
    }

    /**
     * Order matters: components are created before layout, and postInitComponents runs last
     * because it wires listeners and fills values into components that must already exist.
     */
    private void init() {
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setResizable(true);

        Dimension prefSize = getPreferredSize();
        Dimension minSize = getMinimumSize();
        // The minimum width is fixed to the preferred width measured before any components are
        // added.
        setMinimumSize(new Dimension(prefSize.width, minSize.height));
        initComponents();

        createAndDoLayout();
        add(createManagePanel(), BorderLayout.SOUTH);
        postInitComponents();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Auxiliary methods

    /**
     * Init components
     */
    private void initComponents() {
        centerPN = new JPanel();
        nadpisLB = new WSLabel();
        popisLB = new WSLabel();
        mesicLB = new WSLabel();
        cilLB = new WSLabel();
        rokLB = new WSLabel();

        cilCFF = new WSComboFileField();
        mesicCB = new WSComboBox();
        pdfRB = new JRadioButton();
        xmlRB = new JRadioButton();
        rokSP = new WSSpinner();

        zamknoutPdfCH = new WSCheckBox();

        nadpisLB.setPreferredSize(null);
        popisLB.setPreferredSize(null);
        mesicLB.setPreferredSize(null);
        cilLB.setPreferredSize(null);
        rokLB.setPreferredSize(null);
        zamknoutPdfCH.setPreferredSize(null);
    }

    ////////////////////////////////////////////////////////////////////////////
    // Other methods

    /**
     * Does layout of UI components. Creates main panel
     */
    private void createAndDoLayout() {
        // Sections are stacked top to bottom with fixed gaps; allPanel sits in the NORTH of
        // centerPN so extra dialog height falls below the controls.
        JPanel allPanel = new JPanel();
        allPanel.setLayout(new BoxLayout(allPanel, BoxLayout.PAGE_AXIS));

        JPanel titlePanel = new JPanel();
        titlePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.PAGE_AXIS));

        titlePanel.add(nadpisLB);
        titlePanel.add(Box.createRigidArea(new Dimension(0, 6)));
        titlePanel.add(popisLB);
        titlePanel.add(Box.createRigidArea(new Dimension(0, 10)));

        // Putting the row in WEST keeps the month and year controls at their preferred width
        // instead of stretching them across the dialog.
        JPanel datePanel = new JPanel(new BorderLayout());
        datePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        JPanel westPanel = new JPanel();
        westPanel.setLayout(new BoxLayout(westPanel, BoxLayout.LINE_AXIS));
        westPanel.add(mesicLB);
        westPanel.add(Box.createRigidArea(new Dimension(3, 0)));
        westPanel.add(mesicCB);
        westPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        westPanel.add(rokLB);
        westPanel.add(Box.createRigidArea(new Dimension(3, 0)));
        westPanel.add(rokSP);
        datePanel.add(westPanel, BorderLayout.WEST);

        JPanel formatPN = new JPanel();
        formatPN.setAlignmentX(Component.LEFT_ALIGNMENT);
        formatPN.setLayout(new BoxLayout(formatPN, BoxLayout.PAGE_AXIS));
        formatPN.add(pdfRB);
        formatPN.add(Box.createRigidArea(new Dimension(0, 3)));
        formatPN.add(xmlRB);

        JPanel zamekPN = new JPanel(new BorderLayout());
        zamekPN.setAlignmentX(Component.LEFT_ALIGNMENT);
        JPanel zwestPN = new JPanel();
        zwestPN.setLayout(new BoxLayout(zwestPN, BoxLayout.LINE_AXIS));
        zwestPN.add(zamknoutPdfCH);
        zwestPN.add(Box.createHorizontalGlue());
        zamekPN.add(zwestPN, BorderLayout.WEST);

        JPanel filePanel = new JPanel();
        filePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        filePanel.setLayout(new BoxLayout(filePanel, BoxLayout.LINE_AXIS));
        filePanel.add(cilLB);
        filePanel.add(Box.createRigidArea(new Dimension(3, 0)));
        filePanel.add(cilCFF);

        allPanel.add(Box.createRigidArea(new Dimension(0, 20)));
        allPanel.add(titlePanel);
        allPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        allPanel.add(datePanel);
        allPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        allPanel.add(formatPN);
        allPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        allPanel.add(zamekPN);
        allPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        allPanel.add(filePanel);
        centerPN.setLayout(new BorderLayout());
        centerPN.add(allPanel, BorderLayout.NORTH);

    }

    /**
     * Localize components.
     */
    private void postInitComponents() {
        WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);

        localizeLabel(nadpisLB, "mzdyVyst.prehledPojNadpis");
        localizeLabel(popisLB, "mzdyVyst.prehledPojPopis");
        localizeLabel(rokLB, "mzdyVystupRok");
        localizeLabel(mesicLB, "mzdyVystupMesic");
        localizeLabel(cilLB, "mzdyVystupSouborOut");
        localizeButton(pdfRB, "mzdyVystupVytvoritAOtevritPdf");
        localizeButton(xmlRB, "mzdyVystupUlozitDoXml");
        localizeButton(zamknoutPdfCH, "mzdyVystupZamknoutPdf");

        // Sets radio buttons to be in the same button group
        ButtonGroup bg = new ButtonGroup();
        bg.add(pdfRB);
        bg.add(xmlRB);
        // XML is the initial format, so the first generated path ends in .xml.
        xmlRB.setSelected(true);

        String[] mesice = getBundle().getMonthsUpperCase();

        rokSP.setValue(LegislVystupyHelper.getAktRok());
        mesicCB.setData(mesice);
        // The stored month is one-based while the combo index is zero-based, hence the minus one.
        mesicCB.setSelectedIndex(LegislVystupyHelper.getAktMesic() - 1);
        mesicCB.setMaximumRowCount(12);

        // nastavi spinneru stejnou vysku jako u mesice
        Dimension dim = rokSP.getPreferredSize();
        // The spinner keeps its own width but takes the combo's height so both controls line up in
        // the same row.
        dim.setSize(dim.width, mesicCB.getPreferredSize().height);
        rokSP.setPreferredSize(dim);

        cilCFF.setFileChooserType(JFileChooser.CUSTOM_DIALOG);
        cilCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
        // The target file need not exist because the export creates it.
        cilCFF.setNonExistAllowed(true);
        cilCFF.getFileChooser().setApproveButtonText(getButtonText("mzdyVystupSouborOutVyberOk"));
        cilCFF.getFileChooser().setDialogTitle(getDialogText("mzdyVystupSouborOutVyber"));
        cilCFF.getFileChooser().setMultiSelectionEnabled(false);

        /*
         * Listeners for auto filename change
         */
        ActionListener refreshCilAL = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                refreshCilFilePathByComponents();
            }
        };
        xmlRB.addActionListener(refreshCilAL);
        pdfRB.addActionListener(refreshCilAL);

        mesicCB.addActionListener(refreshCilAL);

        // The year listener also refreshes the lock checkbox, since its visibility depends on the
        // year alone.
        rokSP.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                refreshCilFilePathByComponents();
                refreshZamknoutPdfVisibility();
            }
        });

        // Run once here so the path and checkbox visibility match the default values before the
        // dialog is shown.
        refreshCilFilePathByComponents();
        refreshZamknoutPdfVisibility();

        // Restores the lock state saved under the key below in the project's database settings
        // after the last PDF run.
        boolean zamknout = getGui().getProject().getDbSettingHelper().getValueBoolean(getZamknoutPdfSettingKey());
        zamknoutPdfCH.setSelected(zamknout);

    }


    ////////////////////////////////////

    private String getZamknoutPdfSettingKey() {
        return "lockPdf-prehledPoj";
    }

    @Override
    public WSFormWindowAPI showForm() {
        // The wizard shows centerPN as its single panel; the accepted flag is copied back once the
        // wizard's showForm returns.
        wizard = new PrehledPojistnehoWizardForm(getGui(), this, getTitle());
        wizard.putPanels(new JPanel[]{centerPN});
        wizard.showImage();
        WSFormWindowAPI formWindow = wizard.showForm();
        setAccepted(wizard.isAccepted());
        return formWindow;
    }

    private String getExportFilePath() {
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        // The month is padded to two digits, e.g. March 2024 with XML selected gives
        // <exportDirectory>/PVPOJ_202403.xml.
        String mesic = (mesicCB.getSelectedIndex() + 1) + "";
        if (mesic.length() < 2) {
            mesic = "0" + mesic;
        }
        String initFilePath = settingsHelper.getInitialDataDirectory("exportDirectory") + File.separator + "PVPOJ_" + (Integer) rokSP.getValue() + mesic;

        initFilePath += (pdfRB.isSelected()) ? ".pdf" : ".xml";
        return initFilePath;
    }

    private boolean validateForm() {
        if (WSValidationUtil.isBlank(cilCFF.getFileField().getText())) {
            String errMsg = getMessage("mzdyVystupSouborPovinny", "Musíte zadat cestu k cílovému souboru.");
            WSHlaseni.showError(this, errMsg);
            return false;
        }

        return true;
    }

    private void writeXml(List<AktualMzdy> mzdy, int rok, int mesic) throws WSDaoLocalizedException, WSBusinessException, TransformerException, FileNotFoundException {
        LegislVystupyHelper helper = new LegislVystupyHelper(bl);
        // Builds the DOM document for the period and writes it to the target path; the success
        // message appears only if no exception was thrown.
        Document doc = helper.createPrehledPojistne(mzdy, rok, mesic);
        helper.writeXml(doc, new File(cilCFF.getFileField().getText()));
        String msg = getMessage("mzdyVystupExportUspech", "Přehled byl úspěšně vyexportován.");
        WSHlaseni.showInfo(msg);
    }

    private void createAndOpenPdf(List<AktualMzdy> mzdy, int rok, int mesic) throws WSDaoLocalizedException, WSBusinessException, IOException, DocumentException {
        LegislVystupyHelper helper = new LegislVystupyHelper(bl);
        CsszPrehledPojistne csszData = helper.createPrehledPojistneData(mzdy, rok, mesic);

        // Years up to 2014 produce one PDF that may be locked, 2015 to 2022 one signed PDF, and
        // later years a signed PDF split into as many parts as the data needs.
        if (rok <= 2014) {
            CsszPrehledPojistnePdfFiller pdfFiller = new CsszPrehledPojistnePdfFiller(csszData, new File(cilCFF.getFileField().getText()));
            File pdf = pdfFiller.createPdf(zamknoutPdfCH.isSelected(), null);
            WSDesktopUtil.editOrOpenFile(pdf);
        } else if (rok <= 2022) {
            // A signer is obtained through OsCertB before filling; the lock checkbox plays no part
            // in this branch or the next.
            PdfSigner signer = OsCertB.selectOsCertHelper(bl, this, false);
            CsszPrehledPojistnePdfFiller pdfFiller = new CsszPrehledPojistnePdfFiller(csszData, new File(cilCFF.getFileField().getText()), true);
            File pdf = pdfFiller.createPdf(signer);
            WSDesktopUtil.editOrOpenFile(pdf);
        } else {
            PdfSigner signer = OsCertB.selectOsCertHelper(bl, this, false);
            CsszPrehledPojistnePdfFiller pdfFiller;

            // one PDF per part until all data are exported; further parts get a numeric suffix
            int cnt = 0;
            // The loop body runs at least once; part 0 uses the path as typed and each part is
            // opened as soon as it is written, until the filler reports that all data has been
            // exported.
            do {
                String fileName = cilCFF.getFileField().getText();
                if (cnt != 0) {
                    // A case-insensitive .pdf ending puts the suffix before the extension, e.g.
                    // PVPOJ_202403.pdf becomes PVPOJ_202403_1.pdf; names without it, or shorter
                    // than four characters where regionMatches returns false, get the suffix
                    // appended at the end.
                    int ext = fileName.regionMatches(true, fileName.length() - 4, ".pdf", 0, 4) ? fileName.length() - 4 : fileName.length();
                    fileName = fileName.substring(0, ext) + "_" + cnt + fileName.substring(ext);
                }

                pdfFiller = new CsszPrehledPojistnePdfFiller(csszData, new File(fileName), cnt);
                File pdf = pdfFiller.createPdf(signer);

                WSDesktopUtil.editOrOpenFile(pdf);
                cnt++;
            } while (!pdfFiller.isAllDataExported());
        }
    }

    private void refreshCilFilePathByComponents() {
        cilCFF.getFileField().setText(getExportFilePath());
    }

    private void refreshZamknoutPdfVisibility() {
        Integer rokSPValue = (Integer) rokSP.getValue();
        // Years before 2015 match the rok <= 2014 branch of createAndOpenPdf, the only branch that
        // reads the checkbox.
        zamknoutPdfCH.setVisible(rokSPValue < 2015);
    }

    // Main methods for tests
    public static void main(String[] args) {
        // Opens the form on its own, with no GUI panel and no owner form.
        WSUISwingUtil.showFormPane(new PrehledPojistnehoForm(null, null));
    }

}
