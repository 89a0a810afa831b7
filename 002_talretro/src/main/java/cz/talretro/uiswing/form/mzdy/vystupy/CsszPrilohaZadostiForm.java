/*
 * Shows a modal wizard dialog in which a month and year, a person, an employment, an absence, a
 * request type and a confirmation number are chosen, and then exports the attachment to XML or
 * PDF. init creates, configures, lays out and labels the components, in that order. showForm wraps
 * the single body panel in an inner wizard class whose accept runs export and closes only on
 * success. export validates the inputs, builds the data through LegislVystupyHelper and
 * CsszPrilohaZadostiHelper, and writes the chosen format; postGenerate then stores the target
 * directory and the PDF lock choice. The accessor overrides hand the fields created here to
 * CsszZadostBaseForm.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import com.lowagie.text.DocumentException;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.CsszPrilohaZadostiPdfFiller;
import cz.talretro.reports.CsszPrilohaZadostiXmlFiller;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.CsszPrilohaZadostiHelper;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.reports.CsszPrilohaZadosti;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Formulář pro export přílohy k žádosti o dávku nemocenského pojištění (ČSSZ) do PDF nebo XML.
 * The month and year are the month before the one in which the social event arose; the wage
 * bases are taken for the twelve months ending with it.
 */
public class CsszPrilohaZadostiForm extends CsszZadostBaseForm {

    /**
     * Logger for file, database and business errors raised during export and absence loading; each
     * is also shown to the user.
     */
    private static final Logger LOG = LoggerFactory.getLogger(CsszPrilohaZadostiForm.class);
    /**
     * Base spacing unit. Other gaps are derived from it with integer arithmetic: BORDER_SIZE / 2
     * is 5, BORDER_SIZE / 3 is 3 and BORDER_SIZE * 2 is 20.
     */
    private static final int BORDER_SIZE = 10;
    /**
     * Padding is 10 on top, left and right, and 0 at the bottom.
     */
    private static final Border BORDER = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);
    /**
     * Public prefix of the exported file name, returned by getFilePrefix.
     */
    public static final String CSSZ_PRIL_ZAD = "Cssz-PrilZad-";

    /**
     * Outer panel handed to the wizard as its only page; createAndDoLayoutComponents fills it.
     */
    private JPanel bodyPN;
    private WSLabel nadpisLB;
    private WSLabel popisLB;
    private WSLabel obdobiLB;
    private WSLabel osobaLB;
    private WSLabel pracPomLB;
    private WSLabel nepritLB;
    private WSLabel typLB;
    private WSLabel cisloPotvrzLB;
    private WSLabel cilLB;
    private WSCheckBox zamknoutPdfCH;

    /**
     * The selected index is used directly as a zero-based Calendar month, both when it is set in
     * createComponents and when it is read in getDoDatum and getDatumUdalosti.
     */
    private WSComboBox mesicCB;
    private WSSpinner rokSP;
    private WSComboVOField osobaCVF;
    private WSComboVOBox pracPomCVB;
    private WSComboVOBox nepritCVB;
    private WSButton nepritomnostBT;
    /**
     * The selected index is the request type number passed to createPrilohaZadosti and tested in
     * isValidovatCisloPotvrzeni.
     */
    private WSComboBox typCB;
    private WSTextField cisloPotvrzTF;
    /** Soubor, kam bude uložen výsledek. */
    private WSComboFileField cilCFF;
    private JRadioButton pdfRB;
    private JRadioButton xmlRB;
    /** The first-shift hours are not asked for here; the base class still fills them. */
    private WSDoubleField pocetOdpracHodPoslDenDF;
    private WSDoubleField pracDobaHodPoslDenDF;

    /**
     * Created anew on each showForm call; its accept runs export, and its dispose closes the
     * service.
     */
    private CsszPrilohaZadostiWizardForm wizard;

    /**
     * The form info argument is not used here; everything is built in init().
     */
    public CsszPrilohaZadostiForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, false, true);
        // Every component is created and configured here, so the form is complete before showForm
        // is called.
        init();
    }

    /**
     * Provede celkovou inicializaci komponent.
     */
    private void init() {
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setResizable(false);
        setTitle(getBundle().getTitle(WSBundleConstants.GID_FORMS_INFO, "mzdyVystupPrilZadosti", true));
        // The order matters: postInitComponents configures the fields that createComponents made,
        // the layout then places them, and localizeLabels copies the title set just above into
        // nadpisLB.
        createComponents();
        postInitComponents();
        createAndDoLayoutComponents();
        localizeLabels();
    }

    /**
     * Creates the editors first, then the body panel and the labels; listeners and layout are
     * added later by other methods.
     */
    protected void createComponents() {
        osobaCVF = new WSComboVOField();
        pracPomCVB = new WSComboVOBox();
        nepritCVB = new WSComboVOBox();
        nepritomnostBT = new WSButton();
        cisloPotvrzTF = new WSTextField();
        cilCFF = new WSComboFileField();
        pdfRB = new JRadioButton();
        xmlRB = new JRadioButton();
        pocetOdpracHodPoslDenDF = new WSDoubleField();
        pracDobaHodPoslDenDF = new WSDoubleField();

        bodyPN = new JPanel();

        nadpisLB = new WSLabel();
        popisLB = new WSLabel();
        obdobiLB = new WSLabel();
        osobaLB = new WSLabel();
        pracPomLB = new WSLabel();
        nepritLB = new WSLabel();
        typLB = new WSLabel();
        cisloPotvrzLB = new WSLabel();
        cilLB = new WSLabel();

        // The period defaults to the month before the current one.
        Calendar predchozi = WSCalendarUtil.getActualCalendar();
        // Subtracting a month also rolls the year back when needed. In the first month of a year
        // the month index becomes 11 and the year the previous one, and both the spinner and the
        // combo box are set from this one calendar, so they agree.
        predchozi.add(Calendar.MONTH, -1);
        rokSP = new WSSpinner();
        rokSP.setValue(predchozi.get(Calendar.YEAR));
        mesicCB = new WSComboBox();
        mesicCB.setData(getBundle().getMonthsUpperCase());
        // Lets up to twelve entries show in the dropdown without a scroll bar.
        mesicCB.setMaximumRowCount(12);
        // Calendar.MONTH is zero-based, so the selected index is the zero-based month; getDoDatum
        // and getDatumUdalosti pass it back into GregorianCalendar the same way.
        mesicCB.setSelectedIndex(predchozi.get(Calendar.MONTH));

        // One item per request type, in the order createPrilohaZadosti numbers them.
        typCB = new WSComboBox();
        // Reordering or extending CSSZ_PRILOHA_ZAD_TYPY shifts the indexes that
        // isValidovatCisloPotvrzeni tests, 0, 1 and 5.
        String[] typy = new String[LegislVystupyHelper.CSSZ_PRILOHA_ZAD_TYPY.size()];
        for (int i = 0; i < typy.length; i++) {
            typy[i] = getLabelText(LegislVystupyHelper.CSSZ_PRILOHA_ZAD_TYPY.get(i));
        }
        typCB.setData(typy);
        // The first type is preselected, so typCB never starts without a selection.
        typCB.setSelectedIndex(0);

        // Clearing the preferred size lets these labels size to their localized text.
        nadpisLB.setPreferredSize(null);
        popisLB.setPreferredSize(null);
        osobaLB.setPreferredSize(null);
        pracPomLB.setPreferredSize(null);
        cilLB.setPreferredSize(null);

        //pevná šířka pole cílového souboru
        Dimension dim = cilCFF.getPreferredSize();
        // Only the width is changed, to 300 px; the computed height is kept.
        dim.setSize(300, dim.getHeight());
        cilCFF.setPreferredSize(dim);
        // The digit string is only the initial caption, because localizeLabels replaces it.
        // Clearing the preferred size lets the check box size itself to whatever text it holds.
        zamknoutPdfCH = new WSCheckBox("1234567890123456789012345678901234567890");
        zamknoutPdfCH.setPreferredSize(null);
    }

    /**
     * Places the title at the top, the grid of inputs in the centre, and the format, target file
     * and lock option at the bottom of a BorderLayout panel, which in turn sits at the top of
     * bodyPN.
     */
    private void createAndDoLayoutComponents() {
        JPanel mainPanel = new JPanel(new BorderLayout());

        JPanel titlePN = new JPanel();
        titlePN.setLayout(new BoxLayout(titlePN, BoxLayout.PAGE_AXIS));
        titlePN.add(nadpisLB);
        // The gap under the heading is BORDER_SIZE / 2, that is 5 px; the gap under the
        // description is 10 px.
        titlePN.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE / 2)));
        titlePN.add(popisLB);
        titlePN.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE)));
        mainPanel.add(titlePN, BorderLayout.NORTH);

        JPanel osobaFilePN = new JPanel();
        GroupLayout gl = new GroupLayout(osobaFilePN);
        osobaFilePN.setLayout(gl);
        mainPanel.add(osobaFilePN, BorderLayout.CENTER);
        //@formatter:off
        gl.setHorizontalGroup(gl.createSequentialGroup()
                .addGroup(gl.createParallelGroup()
                        .addComponent(obdobiLB)
                        .addComponent(osobaLB)
                        .addComponent(pracPomLB)
                        .addComponent(nepritLB)
                        .addComponent(typLB)
                        .addComponent(cisloPotvrzLB)
                )
                .addGap(5)
                .addGroup(gl.createParallelGroup()
                        .addGroup(gl.createSequentialGroup()
                                .addComponent(mesicCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(5)
                                .addComponent(rokSP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        )
                        .addComponent(osobaCVF)
                        .addComponent(pracPomCVB)
                        .addGroup(gl.createSequentialGroup()
                                .addComponent(nepritCVB)
                                .addComponent(nepritomnostBT)
                        )
                        .addComponent(typCB)
                        .addComponent(cisloPotvrzTF)
                )
        );
        // Each vertical row centres its label and editors on a common line. The rows list the same
        // components as the horizontal group, because GroupLayout needs every component in both.
        gl.setVerticalGroup(gl.createSequentialGroup()
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(obdobiLB)
                        .addComponent(mesicCB)
                        .addComponent(rokSP)
                )
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(osobaLB)
                        .addComponent(osobaCVF)
                )
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(pracPomLB)
                        .addComponent(pracPomCVB)
                )
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(nepritLB)
                        .addComponent(nepritCVB)
                        .addComponent(nepritomnostBT)
                )
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(typLB)
                        .addComponent(typCB)
                )
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(cisloPotvrzLB)
                        .addComponent(cisloPotvrzTF)
                )
        );
        //@formatter:on
        //Jižní panel. Výchozí nastavení je vertikální box layout
        JPanel southPanel = new JPanel();
        southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.PAGE_AXIS));
        mainPanel.add(southPanel, BorderLayout.SOUTH);
        // 20 px, that is BORDER_SIZE * 2, separates the input grid from the format choice.
        southPanel.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE * 2)));
        //formát
        JPanel formatPN = new JPanel();
        // In a vertical BoxLayout, children are positioned by their alignmentX. Setting
        // LEFT_ALIGNMENT on both sub-panels keeps them flush left together.
        formatPN.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        formatPN.setLayout(new BoxLayout(formatPN, BoxLayout.PAGE_AXIS));
        formatPN.add(pdfRB);
        // BORDER_SIZE / 3 is integer division, so the gap between the two radio buttons is 3 px.
        formatPN.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE / 3)));
        formatPN.add(xmlRB);
        southPanel.add(formatPN);
        southPanel.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE)));
        //cíl výstupního souboru
        JPanel filePanel = new JPanel();
        filePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        filePanel.setLayout(new BoxLayout(filePanel, BoxLayout.LINE_AXIS));
        filePanel.add(cilLB);
        filePanel.add(Box.createRigidArea(new Dimension(BORDER_SIZE / 3, 0)));
        filePanel.add(cilCFF);
        southPanel.add(filePanel);
        southPanel.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE)));
        //zamknout Pdf
        southPanel.add(zamknoutPdfCH);
        southPanel.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE)));

        bodyPN.setLayout(new BorderLayout());
        // In NORTH, mainPanel keeps its preferred height, and any extra height in bodyPN stays
        // empty below it.
        bodyPN.add(mainPanel, BorderLayout.NORTH);
        bodyPN.setBorder(BORDER);
    }

    /**
     * Nastaví komponentám korektní texty labelů.
     */
    private void localizeLabels() {
        // The heading reuses the window title, so setTitle in init must run before this method.
        nadpisLB.setText(getTitle());
        localizeLabel(popisLB, "mzdyVystupPrilZadPopis");
        localizeLabel(obdobiLB, "mzdyVystupMesic");
        localizeLabel(osobaLB, "mzdyVystupOsoba");
        localizeLabel(pracPomLB, "mzdyVystupPracPomer");
        localizeLabel(nepritLB, "mzdyVystupNepritomnost");
        localizeLabel(typLB, "mzdyVystupPrilZadNemTyp");
        localizeLabel(cisloPotvrzLB, "mzdyVystupPrilZadNemCislo");
        localizeLabel(cilLB, "mzdyVystupSouborOut");
        // Radio buttons and the check box get their text through localizeButton, and labels
        // through localizeLabel.
        localizeButton(pdfRB, "mzdyVystupVytvoritAOtevritPdf");
        localizeButton(xmlRB, "mzdyVystupUlozitDoXml");
        localizeButton(zamknoutPdfCH, "mzdyVystupZamknoutPdf");
    }

    /**
     * The form is shown inside a wizard; bodyPN is its only page.
     */
    @Override
    public WSFormWindowAPI showForm() {
        // A new wizard is built on each call; this form is passed as its owner together with the
        // title.
        wizard = new CsszPrilohaZadostiWizardForm(getGui(), this, getTitle());
        wizard.putPanels(new JPanel[] { bodyPN });
        wizard.showImage();
        WSFormWindowAPI formWindow = wizard.showForm();
        // The wizard's accepted flag is copied back after showForm returns.
        setAccepted(wizard.isAccepted());
        return formWindow;
    }

    @Override
    protected void selectNepritomnost(Osoba osoba, PracPom pracPom) {
        // Without both a person and an employment the absence list is emptied and no query runs.
        if (osoba == null || pracPom == null) {
            // An empty array is set, not null, so the combo box simply shows no entries.
            nepritCVB.setData(new Nepritomnost[] {});
            return;
        }

        // The BL is looked up by its id and cast to NepritomnostBLImpl to reach
        // createNemociFilter.
        NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) baseService.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
        try {
            // The filter is built from getUcetniObdobi of the current project and from
            // getOsobaHlav and getPracPomHlav of the chosen records; selectNepritomnost(filter)
            // then loads the list.
            WSFilters.WSFilter filter = nepritBL.createNemociFilter(getUctoProject().getUcetniObdobi(), osoba.getOsobaHlav(), pracPom.getPracPomHlav());
            selectNepritomnost(filter);
        } catch (WSDaoException e) {
            // On a database error the exception is logged and shown in a dialog, and this method
            // leaves the absence list unchanged.
            LOG.error(e.getLocalizedMessage(), e);
            String errMsg = getMessage("mzdyVystupDBChybaNeprit",
                            "Chyba při načítání nepřítomnosti z databáze.");
            WSHlaseni.showError(errMsg, e);
        }
    }

    @Override
    protected void postInitComponents() {
        // The base configuration runs first; the rest of this method adds to it.
        super.postInitComponents();

        WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);

        //soubor
        ButtonGroup bg = new ButtonGroup();
        bg.add(pdfRB);
        bg.add(xmlRB);
        // XML is the default output; the export path is computed for it below.
        xmlRB.setSelected(true);

        // Switching the format recomputes the target path so the file name follows the chosen
        // output, and PDF locking is offered only for PDF output.
        ActionListener refreshCilAL = s -> {
            refreshCilFilePathByComponents();
            zamknoutPdfCH.setEnabled(pdfRB.isSelected());
        };
        xmlRB.addActionListener(refreshCilAL);
        pdfRB.addActionListener(refreshCilAL);
        cilCFF.setFileChooserType(JFileChooser.CUSTOM_DIALOG);
        cilCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
        cilCFF.setNonExistAllowed(true);
        cilCFF.getFileChooser().setApproveButtonText(getButtonText("mzdyVystupSouborOutVyberOk"));
        cilCFF.getFileChooser().setDialogTitle(getDialogText("mzdyVystupSouborOutVyber"));
        cilCFF.getFileChooser().setMultiSelectionEnabled(false);
        // Changing the person also recomputes the target path.
        osobaCVF.getVOField().addPropertyChangeListener((PropertyChangeEvent e) -> refreshCilFilePathByComponents());
        // The initial path is computed after XML has been selected, so it matches the default
        // format.
        refreshCilFilePathByComponents();
        // Because XML is preselected, the lock box starts disabled.
        zamknoutPdfCH.setEnabled(pdfRB.isSelected());

        // The lock choice is read from the project's database settings under the key postGenerate
        // writes.
        boolean zamknout = getGui().getProject().getDbSettingHelper().getValueBoolean(getZamknoutPdfSettingKey());
        // A stored true shows as selected even while the box is disabled for XML, and it can only
        // be changed after PDF is chosen.
        zamknoutPdfCH.setSelected(zamknout);
    }

    private String getZamknoutPdfSettingKey() {
        // postInitComponents reads this key and postGenerate writes it, so both go through this
        // method.
        return "lockPdf-csszPrilZad";
    }

    private void refreshCilFilePathByComponents() {
        // Overwrites any path already in the file field with the one getExportFilePath builds.
        cilCFF.getFileField().setText(getExportFilePath());
    }

    @Override
    protected String getFilePrefix() {
        return CSSZ_PRIL_ZAD;
    }

    /**
     * The confirmation number is checked only for the request types that carry one
     * (nemocenské, ošetřovné, dlouhodobé ošetřovné).
     */
    @Override
    protected boolean isValidovatCisloPotvrzeni() {
        int typ = typCB.getSelectedIndex();
        // For example, index 2 returns false, so the confirmation number is not checked for that
        // type.
        return typ == 0 || typ == 1 || typ == 5;
    }

    /**
     * Last day of the chosen month, the month before the social event.
     */
    private Calendar getDoDatum() {
        // Built from day 1 of the selected month in the getRok year and then passed to
        // getEndOfThisMonth.
        return WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(getRok(), mesicCB.getSelectedIndex(), 1));
    }

    /**
     * The start of the selected absence, or without one the first day of the month after the
     * chosen one.
     */
    private Calendar getDatumUdalosti() {
        Nepritomnost nepritomnost = getNepritomnost();
        if (nepritomnost != null && nepritomnost.getPlatiOd() != null) {
            // A clone is returned, so changes made by callers do not touch the absence's own date.
            return (Calendar) nepritomnost.getPlatiOd().clone();
        }
        Calendar udalost = new GregorianCalendar(getRok(), mesicCB.getSelectedIndex(), 1);
        // Adding one month rolls over the year: month index 11 gives month index 0 of the
        // following year.
        udalost.add(Calendar.MONTH, 1);
        return udalost;
    }

    /**
     * Validates the inputs and writes the chosen output.
     *
     * @return true when the file was written
     */
    @Override
    protected boolean export() {
        // The base class export runs before the checks below.
        super.export();
        List<String> validationError = getValidationErrors();
        // All messages are joined by newlines into one dialog, and no file is written.
        if (!validationError.isEmpty()) {
            WSHlaseni.showError(WSStringUtils.join(validationError, "\n"));
            return false;
        }

        try {
            // The path is read from the file field, which refreshCilFilePathByComponents fills and
            // which the user may edit.
            String filePath = cilCFF.getFileField().getText();
            LegislVystupyHelper helper = new LegislVystupyHelper(baseService.getMasterVoBL());
            // The month end, event date, type index, confirmation number, absence and isNempr25
            // flag all come from the current form state.
            CsszPrilohaZadosti data = helper.createPrilohaZadosti(getOsoba(), getPracPom(), getDoDatum(),
                    typCB.getSelectedIndex(), getCisloPotvrzeni(), getDatumUdalosti(), getNepritomnost(), isNempr25());

            CsszPrilohaZadostiHelper prilohaHelper = new CsszPrilohaZadostiHelper(baseService.getMasterVoBL());
            // nastavOdeDoDne and validate run before normalize. normalize returns the object that
            // the fillers below receive, so data must be reassigned.
            prilohaHelper.nastavOdeDoDne(data);
            prilohaHelper.validate(data);
            data = CsszPrilohaZadostiHelper.normalize(data);

            // XML output is written and confirmed with an info message; PDF output is created and
            // then opened through WSDesktopUtil without a message.
            if (xmlRB.isSelected()) {
                CsszPrilohaZadostiXmlFiller xmlFiller = new CsszPrilohaZadostiXmlFiller();
                Document doc = xmlFiller.createPrilohaZadostiXml(data);
                xmlFiller.writeXml(doc, new File(filePath));
                String msg = getMessage("mzdyVystupExportUspech", "Přehled byl úspěšně vyexportován.");
                WSHlaseni.showInfo(msg);
            } else {
                CsszPrilohaZadostiPdfFiller pdfFiller = new CsszPrilohaZadostiPdfFiller(data, new File(filePath), baseService);
                // The lock check box state goes to createPdf, which returns the file that is then
                // handed to editOrOpenFile.
                File pdf = pdfFiller.createPdf(zamknoutPdfCH.isSelected(), null);
                WSDesktopUtil.editOrOpenFile(pdf);
            }

            // Runs only after a successful write, so a failed export saves neither the directory
            // nor the lock choice.
            postGenerate();
            return true;
        } catch (DocumentException | IOException | TransformerException ex) {
            LOG.error(ex.getLocalizedMessage(), ex);
            WSAppSettingsHelper.getInstance().maybeDeleteDataDirectory();
            WSHlaseni.showError(getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě."), ex);
            return false;
        } catch (WSDaoException ex) {
            // Database errors show the exception's own message and, unlike the other two branches,
            // do not call maybeDeleteDataDirectory.
            LOG.error(ex.getLocalizedMessage(), ex);
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            return false;
        } catch (WSBusinessException ex) {
            // Business errors show their own message, as the database branch does, and also call
            // maybeDeleteDataDirectory.
            LOG.error(ex.getLocalizedMessage(), ex);
            WSAppSettingsHelper.getInstance().maybeDeleteDataDirectory();
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            return false;
        }
    }

    /**
     * Remembers the target directory for the next export and stores the PDF lock choice for the
     * project.
     */
    private void postGenerate() {
        try {
            WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
            // The full file path is stored under the key exportDirectory. A settings failure is
            // only logged and does not make the export fail.
            settingsHelper.saveDataDirectory(new File(cilCFF.getFileField().getText()), "exportDirectory");
        } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
            LOG.error(exc.getLocalizedMessage(), exc);
        }
        // Stored even for XML output, where the box is disabled, so the saved value is simply the
        // box's current state.
        getGui().getProject().getDbSettingHelper().putValue(getZamknoutPdfSettingKey(), zamknoutPdfCH.isSelected());
    }

    /**
     * Třída řídicího dialogu, který se stará také o DB spojení.
     */
    private final class CsszPrilohaZadostiWizardForm extends WSWizardForm {
        private CsszPrilohaZadostiWizardForm(WSGUIPanel gui, WSFormPane owner, String title) {
            super(gui, owner, title);
        }

        /**
         * The service is closed whenever the wizard goes away, whether accepted or cancelled.
         */
        @Override
        public void dispose() {
            // The base dispose runs first; the service is then closed only if it was set.
            super.dispose();
            if (CsszPrilohaZadostiForm.this.baseService != null) {
                CsszPrilohaZadostiForm.this.baseService.close();
            }
        }

        /**
         * The dialog closes only when export succeeds.
         */
        @Override
        protected void accept() {
            // export shows its own error dialogs, so on failure this method just returns and
            // leaves the dialog open for correction.
            if (!CsszPrilohaZadostiForm.this.export()) {
                return;
            }
            super.accept();
        }
    }

    @Override
    protected WSComboVOBox getNepritCVB() {
        // This and the following overrides give CsszZadostBaseForm the components created in
        // createComponents.
        return nepritCVB;
    }

    @Override
    protected WSComboVOBox getPracPomCVB() {
        return pracPomCVB;
    }

    @Override
    protected WSComboFileField getCilCFF() {
        return cilCFF;
    }

    @Override
    protected JRadioButton getPdfRB() {
        return pdfRB;
    }

    @Override
    protected JRadioButton getXmlRB() {
        return xmlRB;
    }

    @Override
    protected WSTextField getCisloPotvrzTF() {
        return cisloPotvrzTF;
    }

    @Override
    protected WSComboVOField getOsobaCVF() {
        return osobaCVF;
    }

    @Override
    protected WSSpinner getRokSP() {
        return rokSP;
    }

    @Override
    protected WSButton getNepritomnostBT() {
        return nepritomnostBT;
    }

    @Override
    protected WSDoubleField getPocetOdpracHodPoslDenDF() {
        return pocetOdpracHodPoslDenDF;
    }

    @Override
    protected WSDoubleField getPracDobaHodPoslDenDF() {
        return pracDobaHodPoslDenDF;
    }
}
