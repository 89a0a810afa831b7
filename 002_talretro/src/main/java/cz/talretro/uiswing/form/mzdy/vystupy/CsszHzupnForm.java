/*
 * Runs a modal dialog where the user picks an Osoba, one of its PracPom records and a
 * Nepritomnost, fills in the CsszHzupn fields, and exports them as an XML file or a PDF. The
 * constructor runs init, which builds the components, wires their listeners from the saved
 * settings, lays them out and localizes them. showForm then places bodyPN inside a
 * CsszHuzpnWizardForm, whose accept step calls export and closes only when export returns true.
 * export validates the input, checks the OSSZ code in Nastaveni, builds a CsszHzupn through
 * LegislVystupyHelper and hands it to the XML or PDF filler. After a successful export,
 * postGenerate stores the target location and the PDF lock choice for the next run.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import com.lowagie.text.DocumentException;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.CsszHzupnPdfFiller;
import cz.talretro.reports.CsszHzupnXmlFiller;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.CsszHzupn;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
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

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Formulář pro export do CSSZ dokladu o nemoci, který zpracovává pracovní neschopnost.
 *
 */
public class CsszHzupnForm extends CsszZadostBaseForm {

    private static final Logger LOG = LoggerFactory.getLogger(CsszHzupnForm.class);
    /**
     * Padding in pixels. It also sets the vertical gaps in the south panel: BORDER_SIZE*2 = 20,
     * BORDER_SIZE = 10, and BORDER_SIZE/3 = 3 by integer division.
     */
    private static final int BORDER_SIZE = 10;
    /**
     * Empty border of 10 pixels on the top, left and right with none at the bottom, applied to
     * bodyPN.
     */
    private static final Border BORDER = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);
    /**
     * Public so that other code can recognise these exports. getFilePrefix returns it to the base
     * form when that form builds the default export file name.
     */
    public static final String CSSZ_HZUPN = "Cssz-Hzupn-";

    /**
     * Root panel of the form's content. showForm places it in the wizard rather than showing this
     * form's own window.
     */
    private JPanel bodyPN;
    private WSLabel nadpisLB;
    private WSLabel popisLB;
    private WSLabel osobaLB;
    private WSLabel pracPomLB;
    private WSLabel nepritLB;
    private WSLabel cisloPotvrzLB;
    private WSLabel opravnePodaniLB;
    private WSLabel datumVystaveniLB;
    private WSLabel navratDoPraceLB;
    private WSLabel zahranicniLB;
    private WSLabel duvodNenavratDoPraceLB;
    private WSLabel poslDenPnLB;
    private WSLabel datumNavratDoPraceLB;
    private WSLabel pocetOdpracHodPoslDenLB;
    private WSLabel pracDobaHodPoslDenLB;
    private WSCheckBox opravnePodaniCB;
    private WSComboDateField datumVystaveniCDF;
    private WSCheckBox navratDoPraceCB;
    private WSCheckBox zahranicniCB;
    private WSTextArea duvodNenavratDoPraceTA;
    /**
     * Read-only. nepritomnostChanged fills it from the PlatiDo date of the selected Nepritomnost.
     */
    private WSTextField poslDenPnTF;
    private WSComboDateField datumNavratDoPraceCDF;
    /**
     * Read-only like pracDobaHodPoslDenDF. Both are filled through refreshPocetHodin after each
     * Nepritomnost change and are passed to createHzupn as numbers.
     */
    private WSDoubleField pocetOdpracHodPoslDenDF;
    private WSDoubleField pracDobaHodPoslDenDF;
    private WSLabel cilLB;
    private WSCheckBox zamknoutPdfCH;

    /**
     * Never assigned in this class, so getRokSP hands the base form whatever value this field
     * holds.
     */
    private WSSpinner rokSP;
    private WSComboVOField osobaCVF;
    private WSComboVOBox pracPomCVB;
    private WSComboVOBox nepritCVB;
    private WSButton nepritomnostBT;
    private WSTextField cisloPotvrzTF;
    /** Soubor, kam bude uložen výsledek. */
    private WSComboFileField cilCFF;
    private JRadioButton pdfRB;
    private JRadioButton xmlRB;

    /**
     * Created anew on each showForm call. It closes baseService when disposed and calls export on
     * accept.
     */
    private CsszHuzpnWizardForm wizard;
    
    /**
     * The formInfo argument is not passed on. Component setup happens in init.
     */
    public CsszHzupnForm(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, false, true);
        init();
    }

     /**
     * Provede celkovou inicializaci komponent.
     */
    private void init() {
        // Order matters: postInitComponents attaches listeners to components that createComponents
        // must already have created, and localizeLabels sets texts on components that the layout
        // already holds.
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setResizable(false);
        setTitle(getDialogText("hzupnForm"));
        createComponents();
        postInitComponents();
        createAndDoLayoutComponents();
        localizeLabels();
    }

    /**
     * Creates every component before any listener or layout touches them. The base class reaches
     * several of them through the getters at the end of the class.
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

        bodyPN = new JPanel();

        nadpisLB = new WSLabel();
        popisLB = new WSLabel();
        osobaLB = new WSLabel();
        pracPomLB = new WSLabel();
        nepritLB = new WSLabel();
        cisloPotvrzLB = new WSLabel();
        opravnePodaniLB = new WSLabel();
        opravnePodaniCB = new WSCheckBox();
        datumVystaveniLB = new WSLabel();
        datumVystaveniCDF = new WSComboDateField();
        navratDoPraceLB = new WSLabel();
        navratDoPraceCB = new WSCheckBox();
        zahranicniLB = new WSLabel();
        zahranicniCB = new WSCheckBox();
        pocetOdpracHodPoslDenLB = new WSLabel();
        pracDobaHodPoslDenLB = new WSLabel();
        pocetOdpracHodPoslDenDF = new WSDoubleField();
        pracDobaHodPoslDenDF = new WSDoubleField();
        duvodNenavratDoPraceLB = new WSLabel();
        duvodNenavratDoPraceTA = new WSTextArea();
        datumNavratDoPraceLB = new WSLabel();
        datumNavratDoPraceCDF = new WSComboDateField();
        poslDenPnLB = new WSLabel();
        poslDenPnTF = new WSTextField();
        cilLB = new WSLabel();

        // A fixed 300x50 preferred size keeps the GroupLayout row for the reason text stable,
        // whatever the user types.
        duvodNenavratDoPraceTA.setPreferredSize(new Dimension(300, 50));
        // These three fields only show values derived from the chosen Nepritomnost and the working
        // hours, so the user cannot edit them.
        poslDenPnTF.setEditable(false);
        pocetOdpracHodPoslDenDF.setEditable(false);
        pracDobaHodPoslDenDF.setEditable(false);

        // A null preferred size lets these labels size from their localized text instead of a
        // preset value.
        nadpisLB.setPreferredSize(null);
        popisLB.setPreferredSize(null);
        osobaLB.setPreferredSize(null);
        pracPomLB.setPreferredSize(null);
        cilLB.setPreferredSize(null);

        //pevná šířka pole cílového souboru
        Dimension dim = cilCFF.getPreferredSize();
        // Keeps the component's own height but forces the width to 300, so long paths do not widen
        // the dialog.
        dim.setSize(300, dim.getHeight());
        cilCFF.setPreferredSize(dim);
        // zamknoutPdfCH is created with a 40-character text. Its preferred size is then reset to
        // null, so it sizes from whatever text it holds.
        zamknoutPdfCH = new WSCheckBox("1234567890123456789012345678901234567890");
        zamknoutPdfCH.setPreferredSize(null);
    }

    /**
     * Builds mainPanel from a GroupLayout grid of label/field rows in the centre and an
     * output-options box to the south, then puts mainPanel at the top of bodyPN.
     */
    private void createAndDoLayoutComponents() {
        // bodyPN
        JPanel mainPanel = new JPanel(new BorderLayout());

        JPanel osobaFilePN = new JPanel();
        // In the horizontal group, all labels share one column and all editors share a second
        // column 5 px to the right. The reason label and text area span the full width below that
        // column pair.
        GroupLayout gl = new GroupLayout(osobaFilePN);
        osobaFilePN.setLayout(gl);
        mainPanel.add(osobaFilePN, BorderLayout.CENTER);
        //@formatter:off
        gl.setHorizontalGroup(gl.createParallelGroup()
                .addGroup(gl.createSequentialGroup()
                        .addGroup(gl.createParallelGroup()
                                .addComponent(osobaLB)
                                .addComponent(pracPomLB)
                                .addComponent(nepritLB)
                                .addComponent(cisloPotvrzLB)
                                .addComponent(opravnePodaniLB)
                                .addComponent(datumVystaveniLB)
                                .addComponent(zahranicniLB)
                                .addComponent(navratDoPraceLB)
                                .addComponent(poslDenPnLB)
                                .addComponent(datumNavratDoPraceLB)
                                .addComponent(pocetOdpracHodPoslDenLB)
                                .addComponent(pracDobaHodPoslDenLB)
                        )
                        .addGap(5)
                        .addGroup(gl.createParallelGroup()
                                .addComponent(osobaCVF)
                                .addComponent(pracPomCVB)
                                .addGroup(gl.createSequentialGroup()
                                        .addComponent(nepritCVB)
                                        .addComponent(nepritomnostBT)
                                )
                                .addComponent(cisloPotvrzTF)
                                .addComponent(opravnePodaniCB)
                                .addComponent(datumVystaveniCDF)
                                .addComponent(zahranicniCB)
                                .addComponent(navratDoPraceCB)
                                .addComponent(poslDenPnTF)
                                .addComponent(datumNavratDoPraceCDF)
                                .addComponent(pocetOdpracHodPoslDenDF)
                                .addComponent(pracDobaHodPoslDenDF)
                        )
                )
                .addComponent(duvodNenavratDoPraceLB)
                .addComponent(duvodNenavratDoPraceTA)
         );
        
        // Only the vertical group sets the row order on screen, so the number row appears below
        // the issue date here even though the horizontal groups list it earlier. Each component
        // must appear in both groups, or GroupLayout throws at layout time.
        gl.setVerticalGroup(gl.createSequentialGroup()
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
                        .addComponent(opravnePodaniLB)
                        .addComponent(opravnePodaniCB)
                )
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(datumVystaveniLB)
                        .addComponent(datumVystaveniCDF)
                )
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(cisloPotvrzLB)
                        .addComponent(cisloPotvrzTF)
                )
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(zahranicniLB)
                        .addComponent(zahranicniCB)
                )
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(navratDoPraceLB)
                        .addComponent(navratDoPraceCB)
                )
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(poslDenPnLB)
                        .addComponent(poslDenPnTF)
                )
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(datumNavratDoPraceLB)
                        .addComponent(datumNavratDoPraceCDF)
                )
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(pocetOdpracHodPoslDenLB)
                        .addComponent(pocetOdpracHodPoslDenDF)
                )
                .addGroup(gl.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(pracDobaHodPoslDenLB)
                        .addComponent(pracDobaHodPoslDenDF)
                )
                .addGap(5)
                .addComponent(duvodNenavratDoPraceLB)
                .addComponent(duvodNenavratDoPraceTA)
        );
        //@formatter:on
        //Jižní panel. Výchozí nastavení je vertikální box layout
        JPanel southPanel = new JPanel();
        // PAGE_AXIS stacks the format choice, the target file row and the lock checkbox top to
        // bottom, separated by rigid gaps.
        southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.PAGE_AXIS));
        mainPanel.add(southPanel, BorderLayout.SOUTH);
        //volby výstupu
        southPanel.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE*2)));
        //formát
        JPanel formatPN = new JPanel();
        // Both nested panels are left-aligned, so BoxLayout lines them up on the left edge instead
        // of centring them.
        formatPN.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        formatPN.setLayout(new BoxLayout(formatPN, BoxLayout.PAGE_AXIS));
        formatPN.add(pdfRB);
        formatPN.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE/3)));
        formatPN.add(xmlRB);
        southPanel.add(formatPN);
        southPanel.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE)));
        //cíl výstupního souboru
        JPanel filePanel = new JPanel();
        filePanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);
        filePanel.setLayout(new BoxLayout(filePanel, BoxLayout.LINE_AXIS));
        filePanel.add(cilLB);
        filePanel.add(Box.createRigidArea(new Dimension(BORDER_SIZE/3, 0)));
        filePanel.add(cilCFF);
        southPanel.add(filePanel);
        southPanel.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE)));
        //zamknout Pdf
        southPanel.add(zamknoutPdfCH);
        southPanel.add(Box.createRigidArea(new Dimension(0, BORDER_SIZE)));
        
        //body
        bodyPN.setLayout(new BorderLayout());
        // NORTH gives mainPanel its preferred height, so any extra vertical space stays empty
        // below the form.
        bodyPN.add(mainPanel, BorderLayout.NORTH);
        bodyPN.setBorder(BORDER);
    }

    /**
     * Nastaví komponentám korektní texty labelů.
     */
    private void localizeLabels() {
        // The heading text comes from the forms-info bundle, under the same key that names this
        // output. Every other label uses its own message key.
        String title = getBundle().getTitle(WSBundleConstants.GID_FORMS_INFO, "mzdyVystupHzupn", true);
        nadpisLB.setText(title);
        localizeLabel(popisLB, "mzdyVystupHzupnPopis");
        localizeLabel(osobaLB, "mzdyVystupOsoba");
        localizeLabel(pracPomLB, "mzdyVystupPracPomer");
        localizeLabel(nepritLB, "mzdyVystupNepritomnost");
        localizeLabel(opravnePodaniLB, "mzdyVystupOpravnePodaniHzupn");
        localizeLabel(datumVystaveniLB, "mzdyVystupDatumVystaveniHzupn");
        localizeLabel(zahranicniLB, "mzdyVystupZahranicniHzupn");
        localizeLabel(navratDoPraceLB, "mzdyVystupNavratDoPraceHzupn");
        localizeLabel(poslDenPnLB, "mzdyVystupPoslDenPnHzupn");
        localizeLabel(duvodNenavratDoPraceLB, "mzdyVystupDuvodNenavratDoPraceHzupn");
        localizeLabel(datumNavratDoPraceLB, "mzdyVystupDatumNavratDoPraceHzupn");
        localizeLabel(pocetOdpracHodPoslDenLB, "mzdyVystupPocetOdpracHodPoslDenHzupn");
        localizeLabel(pracDobaHodPoslDenLB, "mzdyVystupPracDobaHodPoslDenHzupn");
        localizeLabel(cisloPotvrzLB, "mzdyVystupHzupnCislo");
        localizeLabel(cilLB, "mzdyVystupSouborOut");
        localizeButton(pdfRB, "mzdyVystupVytvoritAOtevritPdf");
        localizeButton(xmlRB, "mzdyVystupUlozitDoXml");
        localizeButton(zamknoutPdfCH, "mzdyVystupZamknoutPdf");
    }

    /**
     * Replaces the base form's own window with the wizard. The accepted flag is copied from the
     * wizard once its showForm call returns.
     */
    @Override
    public WSFormWindowAPI showForm() {
        //obal do wizardu
        wizard = new CsszHuzpnWizardForm(getGui(), this, getTitle());
        //přidat obsah
        wizard.putPanels(new JPanel[] { bodyPN });
        // putPanels must run before showForm so that the wizard has bodyPN as its content page.
        wizard.showImage();
        WSFormWindowAPI formWindow = wizard.showForm();
        setAccepted(wizard.isAccepted());

        return formWindow;
    }

    @Override
    protected void nepritomnostChanged() {
        // Runs the base handling first. The lines below then derive this form's extra fields from
        // the selection.
        super.nepritomnostChanged();
        Nepritomnost nepritomnost = (Nepritomnost)nepritCVB.getVOBox().getSelectedItem();
        // A selection without a PlatiDo date leaves the last-day field and the return date as they
        // were. The working hours are still refreshed below.
        if (nepritomnost != null && nepritomnost.getPlatiDo() != null) {
            poslDenPnTF.setText(WSFormatUtil.formatToShortDate(nepritomnost.getPlatiDo()));
            // The return date comes from the base form's getDatumNavratDoPrace and overwrites any
            // date the user entered earlier.
            datumNavratDoPraceCDF.setDate(getDatumNavratDoPrace());
        }

        // Called for every change, including a null selection, so the two hour fields always
        // follow the current choice.
        refreshPocetHodin(pocetOdpracHodPoslDenDF, pracDobaHodPoslDenDF);
    }
    
    @Override
    protected void selectNepritomnost(Osoba osoba, PracPom pracPom) {
        // With no Osoba or no PracPom, the list is emptied, so no Nepritomnost from an earlier
        // selection remains selectable.
        if (osoba == null || pracPom == null) {
            nepritCVB.setData(new Nepritomnost[] {});
            return;
        }

        // The cast relies on getVoBL returning the NepritomnostBLImpl for this ID, because
        // createNemociFilter is defined on that class.
        NepritomnostBLImpl nepritBL = (NepritomnostBLImpl)baseService.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
        try {
            // The filter combines the project's current UcetniObdobi with the head records of the
            // Osoba and the PracPom. The base overload then loads the list with it.
            WSFilters.WSFilter filter = nepritBL.createNemociFilter(getUctoProject().getUcetniObdobi(), osoba.getOsobaHlav(), pracPom.getPracPomHlav());
            
            selectNepritomnost(filter);
        } catch (WSDaoException e) {
            // A database failure is logged and reported to the user. The list keeps its previous
            // contents.
            LOG.error(e.getLocalizedMessage(), e);
            String errMsg = getMessage("mzdyVystupDBChybaNeprit",
                            "Chyba při načítání nepřítomnosti z databáze.");
            WSHlaseni.showError(errMsg, e);
        }
    }

    /**
     * Selecting the checkbox enables the return date and last-day fields and disables the reason
     * text area. Clearing it does the reverse, matching the validation rules in
     * getValidationErrors.
     */
    private void navratDoPraceChanged() {
        datumNavratDoPraceCDF.setEnabled(navratDoPraceCB.isSelected());
        poslDenPnTF.setEnabled(navratDoPraceCB.isSelected());
        duvodNenavratDoPraceTA.setEnabled(!navratDoPraceCB.isSelected());
    }

    @Override
    protected void postInitComponents() {
        // The base setup runs before this form adds its own listeners and defaults.
        super.postInitComponents();

        WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);

        // Defaults the issue date to the current date. export also uses this date to choose the
        // Nastaveni.
        datumVystaveniCDF.setDate(WSCalendarUtil.getActualCalendar());       

        navratDoPraceCB.addActionListener(e -> navratDoPraceChanged() );
        // Called once directly because addActionListener does not fire. This makes the enabled
        // states match the checkbox's initial value.
        navratDoPraceChanged();
        
        pracDobaHodPoslDenDF.setToolTipText(getMessage("hzupnPracDobaHodPoslDenToolTip", "Délka směny poslední den PN. Lze změnit na kartě zaměstnance."));

        //soubor
        ButtonGroup bg = new ButtonGroup();
        bg.add(pdfRB);
        bg.add(xmlRB);
        // XML is the default format. setSelected does not fire action events, and the listeners
        // are only added afterwards anyway.
        xmlRB.setSelected(true);

        // Shared by both radio buttons: switching the format recomputes the default target path,
        // and the PDF lock checkbox is enabled only while PDF is chosen.
        ActionListener refreshCilAL = s -> {
            refreshCilFilePathByComponents();
            zamknoutPdfCH.setEnabled(pdfRB.isSelected());
        };
        xmlRB.addActionListener(refreshCilAL);
        pdfRB.addActionListener(refreshCilAL);
        // FILES_ONLY together with setNonExistAllowed(true) lets the user name a new file to
        // create rather than an existing one.
        cilCFF.setFileChooserType(JFileChooser.CUSTOM_DIALOG);
        cilCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
        cilCFF.setNonExistAllowed(true);
        cilCFF.getFileChooser().setApproveButtonText(getButtonText("mzdyVystupSouborOutVyberOk"));
        cilCFF.getFileChooser().setDialogTitle(getDialogText("mzdyVystupSouborOutVyber"));
        cilCFF.getFileChooser().setMultiSelectionEnabled(false);
        // Changing the Osoba also rebuilds the target path through the base class's
        // getExportFilePath, which uses this form's file prefix.
        osobaCVF.getVOField().addPropertyChangeListener((PropertyChangeEvent e) -> {
            refreshCilFilePathByComponents();
            zamknoutPdfCH.setEnabled(pdfRB.isSelected());
        });
        refreshCilFilePathByComponents();

        // Restores the last lock choice from the project's database settings. postGenerate writes
        // the same key back after each successful export.
        boolean zamknout = getGui().getProject().getDbSettingHelper().getValueBoolean(getZamknoutPdfSettingKey());
        zamknoutPdfCH.setSelected(zamknout);
    }

    /**
     * The same key is used for both reading and saving, so it must not change, or the saved choice
     * is lost.
     */
    private String getZamknoutPdfSettingKey() {
        return "lockPdf-csszHzupn";
    }

    /**
     * Overwrites whatever path the user typed, so a format or Osoba change resets a hand-picked
     * target.
     */
    private void refreshCilFilePathByComponents() {
        cilCFF.getFileField().setText(getExportFilePath());
    }

    /**
     * @return prefix názvu exportovaného souboru
     */
    @Override
    protected String getFilePrefix() {
        return CSSZ_HZUPN;
    }

    /**
     * Vrátí seznam upozornění na špatně vyplněné hodnoty za účelem jejich validace.
     * @return seznam hlášek o nesprávně vyplněných hodnotách
     */
    @Override
    protected List<String> getValidationErrors() {
        // Extends the base class's list, so base errors come first and this form's rules are
        // appended after them.
        List<String> errMsgs = super.getValidationErrors();

        if (getNepritomnost() == null) {
            errMsgs.add(getMessage("mzdyVystupNepritomnostPovinna", "Nepřítomnost je povinná."));
        }

        // The confirmation number is required unless the foreign checkbox is selected.
        // isValidovatCisloPotvrzeni applies the same condition.
        if (!zahranicniCB.isSelected() && WSStringUtils.isEmpty(cisloPotvrzTF.getText())) {
            String errMsg = getMessage("mzdyVystupHzupnCisPotvrzeniPovinne",
                            "Pokud se nejedná o zahraniční potvrzení, je číslo rozhodnutí o DPN povinné.");
            errMsgs.add(errMsg);
        }
        
        // With return to work selected, a return date is mandatory. Without it, the reason text
        // below is mandatory instead, so one of the two is always checked.
        if (navratDoPraceCB.isSelected() && datumNavratDoPraceCDF.getDate() == null) {
            String errMsg = getMessage("mzdyVystupHzupnDatNavratPovinny",
                            "Pokud se jedná o návrat do práce, musí být vyplněn datum návratu.");
            errMsgs.add(errMsg);
        }

        if (!navratDoPraceCB.isSelected() && StringUtils.isBlank(duvodNenavratDoPraceTA.getText())) {
            String errMsg = getMessage("mzdyVystupHzupnDuvodNenavradDoPracePovinny",
                            "Pokud se nejedná o návrat do práce, musí být vyplněno, proč nezačal zaměstnanec vykonávat zaměstnání.");
            errMsgs.add(errMsg);
        }
        
        // The limit is on the trimmed text: 200 characters plus surrounding spaces passes, while
        // 201 non-blank characters fail. A blank text never triggers this rule.
        if (StringUtils.isNotBlank(duvodNenavratDoPraceTA.getText()) && duvodNenavratDoPraceTA.getText().trim().length() > 200) {
            String errMsg = getMessage("mzdyVystupHzupnDuvodNenavradDoPraceMaxDelka",
                            "Důvod, proč nezačal zaměstnanec vykonávat zaměstnání, může být dlouhý maximálně 200 znaků.");
            errMsgs.add(errMsg);
        }

        return errMsgs;
    }

    /**
     * Called only after the file was written. A failed export skips it, so the settings keep their
     * last successful values.
     */
    private void postGenerate() {
        //uložení cíle do appSettings
        try {
            WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
            // Stores the chosen target file under the key exportDirectory. A settings failure is
            // only logged and does not undo the export.
            settingsHelper.saveDataDirectory(new File(cilCFF.getFileField().getText()), "exportDirectory");
        } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
            LOG.error(exc.getLocalizedMessage(), exc);
        }

        //uložení zamknout PDF do nastavení účetnictví
        getGui().getProject().getDbSettingHelper().putValue(getZamknoutPdfSettingKey(), zamknoutPdfCH.isSelected());
    }

    /**
     * Třída řídicího dialogu, který se stará také o DB spojení.
     */
    private final class CsszHuzpnWizardForm extends WSWizardForm {
        private CsszHuzpnWizardForm(WSGUIPanel gui, WSFormPane owner, String title) {
            super(gui, owner, title);
        }

        /**
         * Closing the wizard also closes the outer form's baseService. This form therefore cannot
         * query the database after the wizard is gone.
         */
        @Override
        public void dispose() {
            super.dispose();
            if (CsszHzupnForm.this.baseService != null) {
                CsszHzupnForm.this.baseService.close();
            }
        }

        @Override
        protected void accept() {
            // When export returns false (validation errors, the OSSZ code check for XML, or a
            // write failure), the method returns early. The wizard then stays open for
            // corrections.
            if (!CsszHzupnForm.this.export()) {
                return;
            }
            super.accept();
        }
    }

    /**
     * Tells the base form to check the confirmation number only for domestic certificates.
     */
    @Override
    protected boolean isValidovatCisloPotvrzeni() {
        return !zahranicniCB.isSelected();
    }

    /**
     * Provede validaci hodnot, pokud je vše v pořádku, tak vygeneruje výstup.
     *
     * @return true pokud je vše ok, a false jinak
     */
    @Override
    protected boolean export() {
        // Runs the base export step first. Its result is not used, and this form's own validation
        // decides whether to continue.
        super.export();
        List<String> validationError = getValidationErrors();
        // All errors are joined with newlines into a single message, so the user sees every
        // problem at once.
        if (!validationError.isEmpty()) {
            WSHlaseni.showError(WSStringUtils.join(validationError, "\n"));
            return false;
        }

        try {
            Osoba osoba = getOsoba();
            // These values come from the current selections. Validation above has already required
            // a Nepritomnost and, through the base class, presumably the other selections.
            PracPom pracPom = (PracPom)pracPomCVB.getVOBox().getSelectedItem();
            String filePath = cilCFF.getFileField().getText();

            // Settings are looked up for the issue date, so an older certificate uses the
            // configuration that was valid on that date.
            Nastaveni nast = ((UctoProject)getGui().getProject()).getNastaveni(datumVystaveniCDF.getDate(), baseService.getMasterVoBL().getSessionManager());
            boolean bNeniKodOssz = false;
            String msgOssz = baseService.getMasterVoBL().getMessage("mzdyVystupNeniKodOssz", "U sociálního pojištění není zadán kód pro OSSZ.\n "
                            + "Kód přidáte editací záznamu OSSZ \nuvedeného v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.</titl>");
            // Only a configured social insurance address without a code is flagged. If no address
            // is set, no warning or error appears here.
            if (nast.getMzdAdrSocPoj() != null && nast.getMzdAdrSocPoj().getKodPojistovny() == null) {
                bNeniKodOssz = true;
            }
            // A missing OSSZ code blocks XML output by throwing WSBusinessException, handled in
            // the catch below. For PDF it is only a warning, and the PDF is still generated.
            if (xmlRB.isSelected()) {
                if (bNeniKodOssz) {
                    throw new WSBusinessException(msgOssz);
                }
            } else {
                if (bNeniKodOssz) {
                    WSHlaseni.showWarning(msgOssz);
                }
            }
            LegislVystupyHelper helper = new LegislVystupyHelper(baseService.getMasterVoBL());
            // Every field value is passed as entered, including the date and reason that the
            // return-to-work checkbox makes irrelevant. The validation rules only ensure that the
            // needed one is filled.
            CsszHzupn hzupn = helper.createHzupn(osoba, pracPom, cisloPotvrzTF.getText(),
                            datumVystaveniCDF.getDate(), opravnePodaniCB.isSelected(), navratDoPraceCB.isSelected(),
                            zahranicniCB.isSelected(), duvodNenavratDoPraceTA.getText(), datumNavratDoPraceCDF.getDate(),
                            pocetOdpracHodPoslDenDF.getDoubleValue(), pracDobaHodPoslDenDF.getDoubleValue());

            if (xmlRB.isSelected()) {
                CsszHzupnXmlFiller xmlFiller = new CsszHzupnXmlFiller();
                Document doc = xmlFiller.createHzupnXml(hzupn);
                // Writes the DOM document to the chosen path and confirms success. Unlike the PDF
                // branch, nothing is opened afterwards.
                xmlFiller.writeXml(doc, new File(filePath));
                String msg = getMessage("mzdyVystupExportUspech", "Přehled byl úspěšně vyexportován.");
                WSHlaseni.showInfo(msg);
            } else {
                CsszHzupnPdfFiller pdfFiller = new CsszHzupnPdfFiller(hzupn, new File(filePath), baseService);
                // The first argument applies the lock checkbox. The created file is then opened or
                // edited through the desktop helper.
                File pdf = pdfFiller.createPdf(zamknoutPdfCH.isSelected(), null);
                WSDesktopUtil.editOrOpenFile(pdf);
            }

            postGenerate();

            return true;
        } catch (DocumentException | IOException | TransformerException ex) {
            LOG.error(ex.getLocalizedMessage(), ex);
            WSAppSettingsHelper.getInstance().maybeDeleteDataDirectory();
            WSHlaseni.showError(getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě."), ex);
            return false;
        } catch (WSBusinessException ex) {
            LOG.error(ex.getLocalizedMessage(), ex);
            WSAppSettingsHelper.getInstance().maybeDeleteDataDirectory();
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
            return false;
        }
    }

    /**
     * Each getter below gives the base form access to a component that this class creates in
     * createComponents.
     */
    @Override
    protected WSComboVOBox getNepritCVB() {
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

    /**
     * Returns the field as it stands. No code in this class creates a spinner for it.
     */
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
