/*
 * Exports the employer's collective health-insurance notice as a two-page wizard. The first page
 * takes a month, year, output path pattern, format and whether to include registrations and
 * deregistrations. The second page lists persons with checkboxes. Any change to month, year or
 * either flag re-queries the registered and deregistered persons and preselects them, and keeps
 * both result maps for export. On accept, one data set per insurer code is built from the checked
 * persons and written as XML or as PDF, using AcroForm for years up to 2014 and XFA for later
 * years.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import com.lowagie.text.DocumentException;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.reports.PdfSigner;
import cz.talretro.reports.PdfXfaFiller;
import cz.talretro.reports.ZdrPojHromOznPdfFiller;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.service.mzdy.impl.ZdrPojHromOznHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.form.mzdy.OsobaB;
import cz.talretro.uiswing.form.w.OsCertB;
import cz.talretro.uiswing.util.MzdySwingUiUtil;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.reports.ZdrPojHromOzn;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class ZdrPojHromOznForm extends WSWizardForm {

    private static final Logger LOG = LoggerFactory.getLogger(ZdrPojHromOznForm.class);

    private static final int BORDER_SIZE = 5;
    /**
     * Empty border of 5 pixels on top, left and right and none at the bottom, shared by both
     * wizard pages.
     */
    private static final Border PANEL_BORDER = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);

    private JPanel dateFilePanel;
    private JPanel osobaPanel;

    private WSLabel nadpisLB;
    private WSLabel popisLB;
    private WSLabel popis2LB;

    private WSLabel rokLB;
    private WSLabel mesicLB;
    private WSLabel cilLB;

    private WSSpinner rokSP;
    private WSComboBox mesicCB;
    private WSComboFileField cilCFF;
    private WSCheckBox zamknoutPdfCH;
    private WSCheckBox prihlaskaCB;
    private WSLabel prihlaskaLB;
    private WSCheckBox odhlaskaCB;
    private WSLabel odhlaskaLB;

    /**
     * Created in createAndDoLayout; decides in accept whether each insurer's output is a PDF or an
     * XML file.
     */
    private MzdySwingUiUtil.XmlPdfFormat xmlPdfFormat;

    private OsobaB osobaB;

    /**
     * Person-to-calendar results of the last registration query, or an empty map when
     * registrations are off; passed unchanged to createZdrPojHromOznData.
     */
    private Map<Osoba, Calendar> osobyPrihlaseni;
    /**
     * Same as osobyPrihlaseni, but for deregistrations; both maps are replaced together on every
     * markOsobaChanges call.
     */
    private Map<Osoba, Calendar> osobyOdhlaseni;

    /**
     * Konstruktor formulare.
     *
     * @param formInfo formularova info
     * @param gui      GUI projektu
     */
    public ZdrPojHromOznForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerPane) {
        // formInfo is used only for the window title.
        super(gui, ownerPane, formInfo.getTitle());
        init();
    }

    private void init() {
        initComponents();
        // osobaB stays null when initComponents hit an access-denied error and already disposed
        // the dialog, so no layout is built.
        if (osobaB == null) {
            return;
        }
        setResizable(true);
        setUserLocationAndSizeEnabled(true);
        // createAndDoLayout must run before postInitComponents, because it creates xmlPdfFormat,
        // which postInitComponents then uses.
        createAndDoLayout();
        postInitComponents();
        // The array order fixes the wizard page indexes: 0 is the date and file page, 1 is the
        // person page, as tested in next and accept.
        putPanels(new JPanel[]{dateFilePanel, osobaPanel});
        showImage();
    }

    private void initComponents() {
        dateFilePanel = new JPanel();
        osobaPanel = new JPanel();

        nadpisLB = new WSLabel();
        popisLB = new WSLabel();
        popis2LB = new WSLabel();
        rokLB = new WSLabel();
        mesicLB = new WSLabel();
        cilLB = new WSLabel();

        rokSP = new WSSpinner();
        mesicCB = new WSComboBox();
        cilCFF = new WSComboFileField();
        zamknoutPdfCH = new WSCheckBox();
        prihlaskaCB = new WSCheckBox();
        prihlaskaLB = new WSLabel();
        odhlaskaCB = new WSCheckBox();
        odhlaskaLB = new WSLabel();

        // The lock box stays hidden, yet its state is still loaded from the DB setting, passed to
        // the AcroForm PDF filler and saved back after a successful export.
        zamknoutPdfCH.setVisible(false);

        nadpisLB.setPreferredSize(null);
        popisLB.setPreferredSize(null);
        popis2LB.setPreferredSize(null);
        rokLB.setPreferredSize(null);
        mesicLB.setPreferredSize(null);
        cilLB.setPreferredSize(null);
        zamknoutPdfCH.setPreferredSize(null);
        prihlaskaCB.setPreferredSize(null);
        prihlaskaLB.setPreferredSize(null);
        odhlaskaCB.setPreferredSize(null);
        odhlaskaLB.setPreferredSize(null);

        try {
            osobaB = (OsobaB) WSFormFactory.createBrowserForm(UctoFormConstants.PER_OSOBA_ID, this);
            // The table checker provides the checkbox selection model that markOsobaChanges fills
            // and accept reads.
            osobaB.getTableBController().enableTableChecker();
        } catch (WSAccessDeniedException exc) {
            LOG.error("Access denied.", exc);
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            // dispose runs here while osobaB is still null, which is why dispose guards each step
            // of its osobaB chain.
            dispose();
        }
    }

    private void createAndDoLayout() {
        JPanel northPanel;
        JPanel titlePanel;
        JPanel datePanel;
        JPanel filePanel;
        JPanel zamekPN;
        JPanel zwestPN;
        JPanel prihlaskaOdhlaskaPN;
        JPanel prihlaskaPN;
        JPanel odhlaskaPN;

        northPanel = new JPanel();
        northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.PAGE_AXIS));

        titlePanel = new JPanel();
        titlePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.PAGE_AXIS));
        titlePanel.add(nadpisLB);
        titlePanel.add(Box.createRigidArea(new Dimension(0, 6)));
        titlePanel.add(popisLB);
        titlePanel.add(Box.createRigidArea(new Dimension(0, 10)));

        datePanel = new JPanel(new BorderLayout());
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

        filePanel = new JPanel();
        filePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        filePanel.setLayout(new BoxLayout(filePanel, BoxLayout.LINE_AXIS));
        filePanel.add(cilLB);
        filePanel.add(Box.createRigidArea(new Dimension(3, 0)));
        filePanel.add(cilCFF);

        zamekPN = new JPanel(new BorderLayout());
        zamekPN.setAlignmentX(Component.LEFT_ALIGNMENT);
        zwestPN = new JPanel();
        zwestPN.setLayout(new BoxLayout(zwestPN, BoxLayout.LINE_AXIS));
        zwestPN.add(zamknoutPdfCH);
        zwestPN.add(Box.createHorizontalGlue());
        zamekPN.add(zwestPN, BorderLayout.WEST);

        prihlaskaOdhlaskaPN = new JPanel();
        prihlaskaOdhlaskaPN.setAlignmentX(Component.LEFT_ALIGNMENT);
        prihlaskaPN = new JPanel();
        prihlaskaPN.setAlignmentX(Component.LEFT_ALIGNMENT);
        prihlaskaPN.setLayout(new BoxLayout(prihlaskaPN, BoxLayout.LINE_AXIS));
        odhlaskaPN = new JPanel();
        odhlaskaPN.setAlignmentX(Component.LEFT_ALIGNMENT);
        odhlaskaPN.setLayout(new BoxLayout(odhlaskaPN, BoxLayout.LINE_AXIS));
        prihlaskaOdhlaskaPN.setLayout(new BoxLayout(prihlaskaOdhlaskaPN, BoxLayout.PAGE_AXIS));
        prihlaskaPN.add(prihlaskaCB);
        prihlaskaPN.add(Box.createRigidArea(new Dimension(6, 0)));
        prihlaskaPN.add(prihlaskaLB);
        odhlaskaPN.add(odhlaskaCB);
        odhlaskaPN.add(Box.createRigidArea(new Dimension(6, 0)));
        odhlaskaPN.add(odhlaskaLB);
        prihlaskaOdhlaskaPN.add(prihlaskaPN);
        prihlaskaOdhlaskaPN.add(Box.createHorizontalGlue());
        prihlaskaOdhlaskaPN.add(odhlaskaPN);

        // The format group is given cilCFF and its own DB setting key, so the chosen format is
        // tied to the output file field.
        xmlPdfFormat = MzdySwingUiUtil.createXmlPdfFormatButtonGroup(this, getFormatPdfSettingKey(), getGui().getProject().getDbSettingHelper(), cilCFF);
        JPanel formatPN = xmlPdfFormat.getFormatPN();

        northPanel.add(Box.createRigidArea(new Dimension(0, 20)));
        northPanel.add(titlePanel);
        northPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        northPanel.add(datePanel);
        northPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        northPanel.add(zamekPN);
        northPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        northPanel.add(prihlaskaOdhlaskaPN);
        northPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        northPanel.add(formatPN);
        northPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        northPanel.add(filePanel);

        dateFilePanel.setBorder(PANEL_BORDER);
        dateFilePanel.setLayout(new BorderLayout());
        dateFilePanel.add(northPanel, BorderLayout.NORTH);

        osobaPanel.setBorder(PANEL_BORDER);
        osobaPanel.setLayout(new BorderLayout(BORDER_SIZE, BORDER_SIZE));
        osobaPanel.add(popis2LB, BorderLayout.NORTH);
        osobaPanel.add(osobaB, BorderLayout.CENTER);
    }

    private void postInitComponents() {
        WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);

        localizeLabel(nadpisLB, "mzdyVyst.zdrPojHromadneOznNadpis");
        localizeLabel(popisLB, "mzdyVyst.zdrPojHromadneOznPopis");
        localizeLabel(popis2LB, "mzdyVyst.zdrPojHromadneOznPopis2");
        localizeLabel(rokLB, "mzdyVystupRok");
        localizeLabel(mesicLB, "mzdyVystupMesic");
        localizeLabel(cilLB, "mzdyVystupSouborOut");
        localizeLabel(prihlaskaLB, "mzdyVyst.zdrPojHromadnePrihlaskaCB");
        localizeLabel(odhlaskaLB, "mzdyVyst.zdrPojHromadneOdhlaskaCB");

        localizeButton(zamknoutPdfCH, "mzdyVystupZamknoutPdf");
        localizeButton(prihlaskaCB, "mzdyVystupPrihlaskaCH");
        localizeButton(odhlaskaCB, "mzdyVystupOdhlaskaCH");

        String[] mesice = getBundle().getMonthsUpperCase();
        // The year and month are set before the listeners are attached further down, so these
        // assignments trigger no person query.
        rokSP.setValue(LegislVystupyHelper.getAktRok());
        mesicCB.setData(mesice);
        // getAktMesic is 1-based and the combo index is 0-based, so month 3 selects index 2.
        mesicCB.setSelectedIndex(LegislVystupyHelper.getAktMesic() - 1);
        mesicCB.setMaximumRowCount(12);

        Dimension osDim = osobaB.getPreferredSize();
        // Sizes the person browser so that the description label, the 5-pixel layout gap and the
        // browser together fill 320 pixels; a 16-pixel label leaves 320 - 16 - 5 = 299.
        osobaB.setPreferredSize(new Dimension((int) osDim.getWidth(), 320 - popis2LB.getPreferredSize().height - BORDER_SIZE));

        Dimension dim = rokSP.getPreferredSize();
        // Matches the spinner height to the month combo so the two sit level in the row.
        dim.height = mesicCB.getPreferredSize().height;
        rokSP.setPreferredSize(dim);

        cilCFF.setFileChooserType(JFileChooser.CUSTOM_DIALOG);
        cilCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
        cilCFF.setNonExistAllowed(true);
        cilCFF.getFileChooser().setApproveButtonText(getButtonText("mzdyVystupSouborOutVyberOk"));
        cilCFF.getFileChooser().setDialogTitle(getDialogText("mzdyVystupSouborOutVyber"));
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        // The default name holds the single % that next requires; at export it becomes
        // year-month-insurer code.
        String initFilePath = settingsHelper.getInitialDataDirectory("exportDirectory") + File.separator + "hromOzn-%.pdf";
        cilCFF.getFileField().setText(initFilePath);
        cilCFF.getFileChooser().setMultiSelectionEnabled(false);
        xmlPdfFormat.updateFileNameExtension();

        rokSP.addChangeListener(event -> markOsobaChanges());
        mesicCB.addActionListener(event -> markOsobaChanges());
        prihlaskaCB.addActionListener(event -> markOsobaChanges());
        odhlaskaCB.addActionListener(event -> markOsobaChanges());

        prihlaskaCB.setSelected(true);
        odhlaskaCB.setSelected(true);
        // The explicit call loads both maps and the preselection once with both flags on, before
        // the user changes anything.
        markOsobaChanges();

        boolean zamknout = getGui().getProject().getDbSettingHelper().getValueBoolean(getZamknoutPdfSettingKey());
        zamknoutPdfCH.setSelected(zamknout);
    }

    private String getZamknoutPdfSettingKey() {
        return "lockPdf-zdrPojHromOzn";
    }

    private void markOsobaChanges() {
        // The month is converted to 1-12 here, unlike next, which passes the 0-based index to
        // Calendar.MONTH.
        int rok = (int) rokSP.getValue();
        int mesic = mesicCB.getSelectedIndex() + 1;

        // The employment-relation BL is taken from the same base service as the person browser, so
        // the query shares the connection that dispose closes.
        PracPomBLImpl pracPomBL = (PracPomBLImpl) osobaB.getVoBL().getBaseService().getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
        try {
            List<WSValueObject> changedOsoby = new ArrayList<>();

            if (prihlaskaCB.isSelected()) {
                osobyPrihlaseni = pracPomBL.findOsobyPrihlaseniZP(rok, mesic);
                changedOsoby.addAll(osobyPrihlaseni.keySet());
            } else {
                // An unchecked flag yields an empty map rather than keeping the previous query
                // result, so stale persons do not reach the export.
                osobyPrihlaseni = new HashMap<>();
            }
            if (odhlaskaCB.isSelected()) {
                osobyOdhlaseni = pracPomBL.findOsobyOdhlaseniZP(rok, mesic);
                changedOsoby.addAll(osobyOdhlaseni.keySet());
            } else {
                osobyOdhlaseni = new HashMap<>();
            }

            // Replaces the whole checkbox selection with the union of both query results; manual
            // checks made earlier on page 1 are overwritten.
            osobaB.getTableBController().getTableChecker().getCheckerTableModel().setSelectedVos(changedOsoby);
            osobaB.getTableBController().getTableChecker().getCheckerTableModel().fireTableDataChanged();
        } catch (WSBusinessException exc) {
            LOG.error("Could not find preselected persons.", exc);
            WSHlaseni.showError(exc.getMessage(), exc);
            // If the query fails, the whole dialog closes instead of leaving a preselection that
            // does not match the chosen month.
            dispose();
        }
    }

    @Override
    protected void cancel() {
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        // The same settings cleanup call that accept makes after a failed export, run before the
        // dialog closes.
        settingsHelper.maybeDeleteDataDirectory();
        super.cancel();
    }

    private void postGenerate() {
        try {
            WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
            // Stores the directory of the path pattern itself, with % still in it, as the next
            // default export directory.
            settingsHelper.saveDataDirectory(new File(cilCFF.getFileField().getText()), "exportDirectory");
        } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
            LOG.error("Could not save data directory.", exc);
        }
        // The hidden lock flag is persisted under the same key that postInitComponents reads.
        getGui().getProject().getDbSettingHelper().putValue(getZamknoutPdfSettingKey(), zamknoutPdfCH.isSelected());

        String msg = getMessage("mzdyVystupExportUspech", "Přehled byl úspěšně vyexportován.");
        WSHlaseni.showInfo(msg);
    }

    @Override
    public void dispose() {
        // Each link is checked because dispose can run from initComponents before osobaB exists,
        // or before its BL or service is set.
        if ((osobaB != null) && (osobaB.getVoBL() != null) && (osobaB.getVoBL().getBaseService() != null)) {
            osobaB.getVoBL().getBaseService().close();
        }
        super.dispose();
    }

    @Override
    protected void accept() {
        // kontrola oznacenych zamestnancu
        if ((getAktPanel() == 1) && (osobaB.getTableBController().getTableChecker().getCheckerTableModel().getSelectedObjects().length == 0)) {
            String errMsg = getMessage("mzdyVystupNevybranyOsoby", "Musíte vybrat nejméně jednu osobu.");
            WSHlaseni.showError(this, errMsg);
            return;
        }

        int rok = (int) rokSP.getValue();
        int mesic = mesicCB.getSelectedIndex() + 1;
        String filesPath = cilCFF.getFileField().getText();

        // generovani protokolu
        Exception mExc = null;
        String errMsg = null;
        try {
            // The helper works on the person browser's BL, so the data is read through the same
            // service as the table.
            ZdrPojHromOznHelper helper = new ZdrPojHromOznHelper((WSValueObjectBLImpl) osobaB.getVoBL());
            List<Osoba> osoby = new ArrayList<>();
            Object[] sel = osobaB.getTableBController().getTableChecker().getCheckerTableModel().getSelectedObjects();
            for (Object obj : sel) {
                // Only Osoba rows from the checker are exported; any other selected objects are
                // skipped.
                if (obj instanceof Osoba) {
                    osoby.add((Osoba) obj);
                }
            }
            // Returns one data set per insurer code; each one below becomes its own output file or
            // files.
            List<ZdrPojHromOzn> datas = helper.createZdrPojHromOznData(osoby, osobyPrihlaseni, osobyOdhlaseni, rok, mesic);

            // Years up to 2014 take the AcroForm branch, which can be signed and split over
            // several forms; later years take the XFA branch.
            boolean isAcroForm = rok <= 2014;
            PdfSigner signer = null;
            if (isAcroForm) {
                // The signer is chosen once for all insurers; in the XFA branch it stays null.
                signer = OsCertB.selectOsCertHelper(osobaB.getVoBL(), this, false);
            }

            for (ZdrPojHromOzn data : datas) {
                if (xmlPdfFormat.isPdfSelected()) {
                    // PDF
                    File pdf = null;
                    if (isAcroForm) {
                        // AcroForm
                        boolean isDefaultForm = !ZdrPojHromOznPdfFiller.existsForm(data.getKodPojistovny());
                        int j = ZdrPojHromOznPdfFiller.getPocetFormularu(data);
                        for (int i = 0; i < j; i++) {
                            // For year 2015, month 3 and insurer code K this gives 2015-3-K; with
                            // several forms the index is appended, as in 2015-3-K-1 and
                            // 2015-3-K-2.
                            String reg = Integer.toString(rok) + "-" + Integer.toString(mesic) + "-" + data.getKodPojistovny();
                            if (j > 1) {
                                reg += "-" + (i + 1);
                            }
                            // Every % is replaced, but next allows exactly one, so hromOzn-%.pdf
                            // becomes hromOzn-2015-3-K.pdf.
                            String outFile = filesPath.replace("%", reg);
                            ZdrPojHromOznPdfFiller pdfFiller = new ZdrPojHromOznPdfFiller(data, new File(outFile), isDefaultForm, i);
                            // pdf is reassigned on each pass, so it holds the file from the last
                            // iteration when the loop ends.
                            pdf = pdfFiller.createPdf(zamknoutPdfCH.isSelected(), signer);
                        }
                    } else {
                        // XFA
                        if (!ZdrPojHromOznHelper.existsForm(data.getKodPojistovny())) {
                            // An insurer without an XFA form is reported and skipped, and the loop
                            // goes on with the next insurer; postGenerate still runs at the end.
                            errMsg = getMessage("mzdyVystupNeexistujeHozForm", "Pro pojišťovnu %p neexistuje formulář pro hromadné oznámení zaměstnavateli.", new Object[]{data.getKodPojistovny()});
                            WSHlaseni.showError(this, errMsg);
                            continue;
                        }

                        Document zdrPojHromOznXml = helper.createZdrPojHromOznXmlXfa(data);
                        String reg = Integer.toString(rok) + "-" + Integer.toString(mesic) + "-" + data.getKodPojistovny();
                        String outFile = filesPath.replace("%", reg);
                        // The PDF template for the insurer code is read as a class resource and
                        // filled with the generated XFA data.
                        InputStream inFile = ZdrPojHromOznPdfFiller.class.getResourceAsStream(ZdrPojHromOznHelper.getPdfFilePath(data.getKodPojistovny()));

                        PdfXfaFiller pdfFiller = new PdfXfaFiller(zdrPojHromOznXml, inFile, new File(outFile));
                        // The XFA output is created unlocked and unsigned, whatever the lock box
                        // and certificate say.
                        pdf = pdfFiller.createPdf(false, null);
                    }

                    if (pdf != null) {
                        WSDesktopUtil.editOrOpenFile(pdf);
                    }
                } else {
                    // XML
                    String reg = rok + "-" + mesic + "-" + data.getKodPojistovny();
                    String outFile = filesPath.replace("%", reg);
                    vygenerovatXml(data, helper, new File(outFile));
                }
            }

            // Reached only if every insurer was processed without an exception; it saves settings
            // and shows the success message.
            postGenerate();
        } catch (WSBusinessException exc) {
            // Business errors show their own localized message; file, PDF and transformation
            // errors fall to a generic save-error text below.
            errMsg = exc.getLocalizedMessage();
            mExc = exc;
        } catch (DocumentException | IOException | TransformerException exc) {
            mExc = exc;
            errMsg = getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě.");
        }
        if (mExc != null) {
            LOG.error("Save failed.", mExc);
            WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
            settingsHelper.maybeDeleteDataDirectory();
            WSHlaseni.showError(errMsg, mExc);
        }

        // super.accept is reached whether the export succeeded or its error was shown above.
        super.accept();
    }

    private void vygenerovatXml(ZdrPojHromOzn data, ZdrPojHromOznHelper helper, File outFile) throws TransformerException, FileNotFoundException, WSBusinessException {
        // Builds the full XML document for one insurer and writes it to the resolved file; any
        // failure propagates to accept's handlers.
        Document fullXml = helper.createZdrPojHromOznXml(data);
        helper.writeXml(fullXml, outFile);
    }

    private String getFormatPdfSettingKey() {
        return "formatPdf-zdrPojHoz";
    }

    @Override
    public void next() {
        // Validation runs only when leaving the first page; moving on from other pages goes
        // straight to super.next.
        if (getAktPanel() == 0) {
            // kontrola cesty k cilovemu souboru
            String filesPath = cilCFF.getFileField().getText();
            if (WSValidationUtil.isBlank(filesPath)) {
                String errMsg = getMessage("mzdyVystupSouborPovinny", "Musíte zadat cestu k cílovému souboru.");
                WSHlaseni.showError(this, errMsg);
                return;
            }
            int firstStar = filesPath.indexOf("%");
            int nextStar = filesPath.indexOf("%", firstStar + 1);
            // Rejects a path with no % (firstStar is -1) and one with two or more (a second index
            // is found); hromOzn-%-%.pdf fails the second test.
            if ((firstStar == -1) || (nextStar != -1)) {
                String errMsg = getMessage("mzdyVystupNahrProcZaPoj", "V cestě k souboru musíte uvést znak procenta, který bude nahrazen za datum a kód příslušné zdrav. pojišťovny.");
                WSHlaseni.showError(this, errMsg);
                return;
            }

            int rok = (int) rokSP.getValue();
            int mesic = mesicCB.getSelectedIndex();
            Calendar cal = Calendar.getInstance();
            // den nejdriv na 1, aby se kratsi mesic nepreklopil do nasledujiciho
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.YEAR, rok);
            cal.set(Calendar.MONTH, mesic);
            // For a selected year of 2024 and February (index 1), the maximum is 29, so the filter
            // date becomes 29 February 2024.
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            // The person list is filtered against the last day of the chosen month before page 1
            // is shown.
            osobaB.initPropertyFilters(cal);
        }
        super.next();
    }
}
