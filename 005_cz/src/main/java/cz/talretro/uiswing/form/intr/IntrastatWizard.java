/*
 * Runs a dialog wizard that produces Intrastat output for one chosen month and year. The user
 * picks one action: browse Intrastat items, browse Intrastat rows, or export a report file. The
 * user also picks receipt and/or dispatch, whether to exclude non-accounting documents, and a
 * small-value threshold. Construction builds the single page, localizes it, sets defaults, and
 * restores the previous choices from database settings. showForm then hands that page to the inner
 * wizard form, whose accept validates the input, checks exchange rates and invalid items, and
 * dispatches to a browser form or to export. Accepted choices are saved for the next run.
 */
package cz.talretro.uiswing.form.intr;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.intr.impl.IntrPolBLImpl;
import cz.talretro.service.intr.impl.IntrRadkaBLImpl;
import cz.talretro.service.intr.impl.IntrastatDataExporter;
import cz.talretro.service.intr.impl.IntrastatXlsExporter;
import cz.talretro.service.intr.impl.IntrastatXmlExporter;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSSpinner;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSHelpUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.intr.IntrPol;
import cz.talretro.vo.intr.IntrRadka;
import cz.talretro.vo.ucto.Mena;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class IntrastatWizard extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(IntrastatWizard.class);
    /**
     * Separator used when joining the lines of the confirmation and information messages built
     * below.
     */
    private static final String NEW_LINE = "\n";

    /**
     * Created anew on every showForm call, so it is null until the form is first shown.
     */
    private PolIntrastatWizardForm wizard;

    /**
     * Holds the three action radios; their component names are what gets persisted under the
     * action setting key.
     */
    private ButtonGroup actionBg;
    /**
     * Holds the five export-format radios; the selected one's name is persisted under the export
     * setting key.
     */
    private ButtonGroup exportBg;

    private WSCurrencyField hraniceMaleHodnotyCF;
    private WSLabel hraniceMaleHodnotyLB;
    private WSRadioButton idesRB;
    private WSRadioButton intcsRB;
    private WSRadioButton istatRB;
    private WSComboBox mesicCB;
    private WSLabel mesicLB;
    private WSRadioButton polozkyRB;
    private WSCheckBox prijemCH;
    private WSTabbedPane pruvodceTP;
    private WSRadioButton radkyRB;
    private WSLabel rokLB;
    private WSSpinner rokSP;
    private JPanel uvodPN;
    private WSCheckBox vydejCH;
    private WSComboFileField vykazCFF;
    private WSLabel vykazLB;
    private JPanel vykazPN;
    private WSRadioButton vykazRB;
    private WSCheckBox vyloucitNeucetniCH;
    private WSRadioButton xlsRB;
    private WSRadioButton xmlRB;
    private WSCheckBox zjednodusenyCH;

    /**
     * All components are created, localized and given their defaults inside the constructor, so
     * the pane is fully configured before showForm wraps it in the wizard.
     */
    public IntrastatWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm, false, true);
        setFormInfo(formInfo);
        init();
    }

    private void init() {
        setWindowType(DIALOG_WINDOW);
        setTitle(getDialogText("generovaniIntrastat"));

        // Order matters: localizeComponents and postInitComponents dereference the fields that
        // initComponents creates, so calling them first would throw NullPointerException.
        initComponents();
        localizeComponents();
        postInitComponents();
    }

    private void localizeComponents() {
        // These names replace the ones set in initComponents and are the values saved and matched
        // by saveValues, loadValues and selectButton, so changing a name orphans previously saved
        // settings.
        polozkyRB.setName("polozky");
        vykazRB.setName("vykaz");
        radkyRB.setName("radky");
        idesRB.setName("ides");
        istatRB.setName("istat");
        xlsRB.setName("excel");
        xmlRB.setName("xml");
        intcsRB.setName("intcs");

        // Localized texts overwrite the hard-coded captions assigned in initComponents.
        localizeButton(polozkyRB, "intrWizardPolozky");
        localizeButton(radkyRB, "intrWizardRadky");
        localizeButton(vykazRB, "intrWizardVykaz");
        localizeLabel(mesicLB, "mzdyVystupMesic");
        localizeLabel(rokLB, "mzdyVystupRok");

        localizeButton(prijemCH, "intrWizardPrijem");
        localizeButton(vydejCH, "intrWizardVydej");
        localizeButton(vyloucitNeucetniCH, "prehledPolozekFaktur.vyloucitNeucetni");
        localizeButton(idesRB, "intrWizardIdes");
        localizeButton(istatRB, "intrWizardIstat");
        localizeButton(xlsRB, "intrWizardXls");
        localizeButton(xmlRB, "intrWizardXml");
        localizeButton(intcsRB, "intrWizardIntrastatCS");
        localizeLabel(vykazLB, "mzdyVystupSouborOut");
        localizeLabel(hraniceMaleHodnotyLB, "intrHraniceMaleHodnotyLB");
    }

    private void postInitComponents() {
        // Defaults to the month before today; in January this yields December (index 11) of the
        // previous year.
        Calendar lastMonth = WSCalendarUtil.getRelativeCalendarMonth(WSCalendarUtil.getActualCalendar(), -1);
        rokSP.setValue(lastMonth.get(Calendar.YEAR));
        // Registered after the initial value is set, so setting up the year does not fire
        // rokChanged.
        rokSP.addChangeListener(e -> rokChanged());

        String[] mesice = getBundle().getMonthsUpperCase();
        mesicCB.setData(mesice);
        // Row count equals the number of months, so the whole list drops down without scrolling.
        mesicCB.setMaximumRowCount(mesice.length);
        // Calendar.MONTH is zero-based, matching the order of the month list; accept and export
        // read this index back as the month for GregorianCalendar.
        mesicCB.setSelectedIndex(lastMonth.get(Calendar.MONTH));

        // predvoleno nedelam prijem ani vydej
        prijemCH.setSelected(false);
        vydejCH.setSelected(false);

        actionBg = new ButtonGroup();
        actionBg.add(polozkyRB);
        actionBg.add(radkyRB);
        actionBg.add(vykazRB);

        // Only one target file is produced, so the chooser is limited to a single selection.
        vykazCFF.getFileChooser().setMultiSelectionEnabled(false);

        // Default action, which loadValues may replace with the last saved choice.
        polozkyRB.setSelected(true);

        UctoProject project = (UctoProject) getGui().getProject();
        // The project is captured once, and any action change recomputes which export options are
        // shown and enabled.
        ActionListener actionListener = event -> setAccessibilityComponents(project);
        polozkyRB.addActionListener(actionListener);
        radkyRB.addActionListener(actionListener);
        vykazRB.addActionListener(actionListener);

        exportBg = new ButtonGroup();
        exportBg.add(xlsRB);
        exportBg.add(idesRB);
        exportBg.add(istatRB);
        exportBg.add(xmlRB);
        exportBg.add(intcsRB);

        // Switching format rewrites the extension of the target path to match.
        ActionListener exportListener = event -> setVykazPostfix();
        xlsRB.addActionListener(exportListener);
        idesRB.addActionListener(exportListener);
        istatRB.addActionListener(exportListener);
        xmlRB.addActionListener(exportListener);
        intcsRB.addActionListener(exportListener);

        // Must run after both button groups exist, because selectButton iterates them, and after
        // the default action is set, so a saved choice wins.
        loadValues();

        // The legislation default then replaces any loaded export choice: CSV Instat for
        // non-Slovak projects and XML for Slovak ones, because selecting one radio of the group
        // deselects the rest.
        boolean bSlovaci = project.isSlovenskaLegislativa();
        istatRB.setSelected(!bSlovaci);
        xmlRB.setSelected(bSlovaci);
        // Aligns the path extension with the format just selected, for example turning the loaded
        // directory path into one ending in intrastat.csv.
        setVykazPostfix();

        setAccessibilityComponents(project);

        WSHelpUtil.enableHelpKeyForForm(this);
    }

    /**
     * Export options are usable only while the report action is selected, and legislation decides
     * which set applies. Example for a non-Slovak project with the report action: in 2021 Excel is
     * visible and simplified mode is hidden; in 2022 Excel is hidden and simplified mode is shown.
     */
    private void setAccessibilityComponents(UctoProject uctoProject) {
        boolean enableVykaz = vykazRB.isSelected();
        // The cast assumes the spinner model holds Integer values, as set in postInitComponents.
        int rok = (Integer) rokSP.getValue();
        vykazPN.setVisible(enableVykaz);

        boolean bSlovaci = uctoProject.isSlovenskaLegislativa();
        istatRB.setEnabled(enableVykaz && !bSlovaci);
        idesRB.setEnabled(enableVykaz && !bSlovaci);
        idesRB.setVisible(false);    // cele toto ukrijem
        xlsRB.setEnabled(enableVykaz && !bSlovaci);
        // Excel visibility depends only on the year; for Slovak projects it stays disabled even
        // when visible.
        xlsRB.setVisible(rok < 2022);

        xmlRB.setVisible(bSlovaci);
        xmlRB.setEnabled(enableVykaz && bSlovaci);
        intcsRB.setVisible(bSlovaci);
        intcsRB.setEnabled(enableVykaz && bSlovaci);

        // The threshold field is hidden for Slovak projects, but its value is still read and
        // passed on in accept and export.
        hraniceMaleHodnotyLB.setVisible(!bSlovaci);
        hraniceMaleHodnotyCF.setVisible(!bSlovaci);
        zjednodusenyCH.setVisible(enableVykaz && !bSlovaci && (rok >= 2022));
    }

    /**
     * Nastavi koncovku souboru podle zvoleneho exportu
     */
    private void setVykazPostfix() {
        // The postfix stays empty when no format radio is selected.
        String postfix = "";
        if (xlsRB.isSelected()) {
            postfix = "xls";
        } else if (istatRB.isSelected() || idesRB.isSelected()) {
            postfix = "csv";
        } else if (xmlRB.isSelected() || intcsRB.isSelected()) {
            postfix = "xml";
        }

        String cesta = vykazCFF.getFileField().getText();

        // kdyz je zvolena jen cesta a nemame jeste soubor, pridam intrastat."postfix"
        if (cesta.endsWith(File.separator)) {
            cesta += "intrastat.";
        }

        // Only a path containing a dot is rewritten, replacing everything after its last dot; for
        // example /exp/intrastat.xls with CSV chosen becomes /exp/intrastat.csv. A path with no
        // dot is left unchanged.
        if (cesta.contains(".")) {
            int index = cesta.lastIndexOf(".");
            cesta = cesta.substring(0, index) + "." + postfix;
            vykazCFF.getFileField().setText(cesta);
        }
    }

    /**
     * Repeats only the year-dependent visibility rules of setAccessibilityComponents, because the
     * other rules do not change with the year.
     */
    private void rokChanged() {
        int rok = (Integer) rokSP.getValue();

        boolean enableVykaz = vykazRB.isSelected();
        boolean bSlovaci = ((UctoProject) getGui().getProject()).isSlovenskaLegislativa();

        xlsRB.setVisible(rok < 2022);
        zjednodusenyCH.setVisible(enableVykaz && !bSlovaci && (rok >= 2022));
    }

    /**
     * Nacte hodnoty z minulych setti noveho intrastatu (naposledy zvolene voleby).
     */
    private void loadValues() {
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        // The path starts as the remembered export directory plus a separator, so setVykazPostfix
        // later appends intrastat. with the proper extension.
        String initFilePath = settingsHelper.getInitialDataDirectory(
                "exportDirectory") + File.separator;
        vykazCFF.getFileField().setText(initFilePath);

        WSDbSettingHelper helper = getGui().getProject().getDbSettingHelper();
        String actionName = helper.getValueString(getActionSettingKey());
        String exportName = helper.getValueString(getExportSettingKey());
        // A null or unknown saved name matches no button and keeps the current selection.
        selectButton(actionBg, actionName);
        selectButton(exportBg, exportName);
        boolean vyloucitNeucetni = helper.getValueBoolean(getVyloucitNeucetniSettingKey());
        vyloucitNeucetniCH.setSelected(vyloucitNeucetni);

        Double hranice = helper.getValueDoubleObj(getHraniceMaleHodnotySettingKey());
        // A missing threshold setting falls back to 0.0.
        hraniceMaleHodnotyCF.setDouble(hranice == null ? 0.0 : hranice);
    }

    /**
     * Ulozi hodnoty do databaze setti (pro pouziti pri pristim intrastatu).
     */
    private void saveValues() {
        // Called only after the wizard is accepted, so cancelled runs do not overwrite the saved
        // choices.
        WSDbSettingHelper helper = getGui().getProject().getDbSettingHelper();
        helper.putValue(getActionSettingKey(), getSelectedButtonName(actionBg));
        // getSelectedButtonName may return null when no radio is selected, and that null is stored
        // as is.
        helper.putValue(getExportSettingKey(), getSelectedButtonName(exportBg));
        helper.putValue(getVyloucitNeucetniSettingKey(), vyloucitNeucetniCH.isSelected());
        helper.putValue(getHraniceMaleHodnotySettingKey(), hraniceMaleHodnotyCF.getDoubleValue());
    }

    /**
     * Vybere tlacitko teho buttonu, jehoz jmeno je name.
     */
    private void selectButton(ButtonGroup buttonGroup, String name) {
        // Matches by component name, not by caption, and stops at the first match.
        Enumeration<AbstractButton> elements = buttonGroup.getElements();
        while (elements.hasMoreElements()) {
            AbstractButton button = elements.nextElement();
            if (name != null && name.equals(button.getName())) {
                button.setSelected(true);
                break;
            }
        }
    }

    /**
     * Returns the name of the first selected button in group order, or null when none is selected.
     */
    private String getSelectedButtonName(ButtonGroup buttonGroup) {
        Enumeration<AbstractButton> elements = buttonGroup.getElements();
        while (elements.hasMoreElements()) {
            AbstractButton button = elements.nextElement();
            if (button.isSelected()) {
                return button.getName();
            }
        }
        return null;
    }

    private String getActionSettingKey() {
        // Setting keys are prefixed with the simple class name, so renaming the class would stop
        // earlier settings from loading.
        return IntrastatWizard.class.getSimpleName() + ".action";
    }

    private String getExportSettingKey() {
        return IntrastatWizard.class.getSimpleName() + ".export";
    }

    private String getVyloucitNeucetniSettingKey() {
        return IntrastatWizard.class.getSimpleName() + ".vyloucitNeucetni";
    }

    private String getHraniceMaleHodnotySettingKey() {
        return IntrastatWizard.class.getSimpleName() + ".hraniceMaleHodnoty";
    }

    @Override
    public WSFormWindowAPI showForm() {
        // The page built in initComponents is moved from the tabbed pane into the wizard form.
        wizard = new PolIntrastatWizardForm(getGui(), getOwnerForm(), getTitle());
        wizard.putPanels(pruvodceTP.getComponents());
        wizard.showImage();
        WSFormWindowAPI formWindow = wizard.showForm();
        // The accepted state is read right after showForm returns and decides whether the choices
        // are saved.
        setAccepted(wizard.isAccepted());
        if (wizard.isAccepted()) {
            saveValues();
        }
        return formWindow;
    }

    @Override
    protected void cancel() {
        // Lets the settings helper handle its data directory before the normal cancel runs.
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        settingsHelper.maybeDeleteDataDirectory();
        super.cancel();
    }

    private void postGenerate() {
        // zapamatuji si adresar, kam jsem ukladal vystup
        try {
            WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
            // Remembers the directory of the target file, which loadValues offers as the initial
            // path next time; a failure is only logged, so the success message still appears.
            settingsHelper.saveDataDirectory(new File(vykazCFF.getFileField().getText()),
                    "exportDirectory");
        } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
            LOG.error("Could not save data directory.", exc);
        }

        if (vykazRB.isSelected()) {
            String infoMsg = getMessage(
                    "intrastatExportUspech", "Výkaz intrastatu byl úspěšně vygenerován.");
            WSHlaseni.showInfo(infoMsg);
        }
    }

    /**
     * Vytvori a rozmisti komponenty formulare.
     */
    private void initComponents() {
        // Builds the single wizard page with absolute positioning; the texts set here are replaced
        // by localizeComponents.
        pruvodceTP = new WSTabbedPane();
        uvodPN = new JPanel();
        mesicLB = new WSLabel();
        rokLB = new WSLabel();
        mesicCB = new WSComboBox();
        rokSP = new WSSpinner();
        polozkyRB = new WSRadioButton();
        vykazRB = new WSRadioButton();
        radkyRB = new WSRadioButton();
        vykazPN = new JPanel();
        idesRB = new WSRadioButton();
        istatRB = new WSRadioButton();
        xlsRB = new WSRadioButton();
        xmlRB = new WSRadioButton();
        intcsRB = new WSRadioButton();
        vykazLB = new WSLabel();
        vykazCFF = new WSComboFileField();
        prijemCH = new WSCheckBox();
        vydejCH = new WSCheckBox();
        vyloucitNeucetniCH = new WSCheckBox();
        hraniceMaleHodnotyLB = new WSLabel();
        hraniceMaleHodnotyCF = new WSCurrencyField();
        zjednodusenyCH = new WSCheckBox();

        uvodPN.setPreferredSize(new Dimension(500, 400));
        // A null layout means every child is placed by the pixel bounds given through setBounds.
        uvodPN.setLayout(null);

        mesicLB.setText("M\u011bs\u00edc:");
        uvodPN.add(mesicLB);
        mesicLB.setBounds(10, 90, 100, 20);

        rokLB.setText("Rok:");
        uvodPN.add(rokLB);
        rokLB.setBounds(10, 110, 100, 20);

        // Placeholder items, replaced by the month names in postInitComponents.
        mesicCB.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        uvodPN.add(mesicCB);
        mesicCB.setBounds(130, 90, 120, 20);
        uvodPN.add(rokSP);
        rokSP.setBounds(130, 110, 120, 20);

        polozkyRB.setText("Polo\u017eky vstupuj\u00edc\u00ed do Intrastatu");
        polozkyRB.setName("polozky");
        uvodPN.add(polozkyRB);
        polozkyRB.setBounds(10, 20, 250, 23);

        vykazRB.setText("V\u00fdkaz pro Intrastat");
        vykazRB.setName("vykaz");
        uvodPN.add(vykazRB);
        vykazRB.setBounds(10, 60, 190, 23);

        radkyRB.setText("\u0158\u00e1dky Intrastatu");
        radkyRB.setName("radky");
        uvodPN.add(radkyRB);
        radkyRB.setBounds(10, 40, 170, 23);

        // The export options panel is nested with its own absolute layout and is shown only for
        // the report action.
        vykazPN.setLayout(null);

        idesRB.setText("Data pro program IDES");
        idesRB.setName("ides");
        vykazPN.add(idesRB);
        idesRB.setBounds(0, 0, 260, 23);

        istatRB.setText("Data ve form\u00e1tu CSV Instat");
        istatRB.setName("istat");
        vykazPN.add(istatRB);
        istatRB.setBounds(0, 20, 260, 23);

        xlsRB.setText("Data ve form\u00e1tu Excel");
        xlsRB.setName("excel");
        vykazPN.add(xlsRB);
        xlsRB.setBounds(0, 40, 260, 23);

        xmlRB.setText("Data ve form\u00e1tu XML");
        xmlRB.setName("excel");
        vykazPN.add(xmlRB);
        xmlRB.setBounds(0, 60, 260, 23);

        intcsRB.setText("Data pro program Intrastat-CS");
        intcsRB.setName("excel");
        vykazPN.add(intcsRB);
        intcsRB.setBounds(0, 80, 260, 23);

        vykazLB.setText("C\u00edlov\u00fd soubor:");
        vykazPN.add(vykazLB);
        vykazLB.setBounds(0, 110, 110, 20);
        vykazPN.add(vykazCFF);
        vykazCFF.setBounds(110, 110, 300, 20);

        uvodPN.add(vykazPN);
        vykazPN.setBounds(10, 210, 460, 150);

        prijemCH.setText("P\u0159\u00edjem zbo\u017e\u00ed");
        uvodPN.add(prijemCH);
        prijemCH.setBounds(10, 170, 160, 20);

        vydejCH.setText("V\u00fddej zbo\u017e\u00ed");
        uvodPN.add(vydejCH);
        vydejCH.setBounds(10, 190, 160, 20);

        vyloucitNeucetniCH.setText("Vylou\u010dit ne\u00fa\u010detn\u00ed doklady");
        uvodPN.add(vyloucitNeucetniCH);
        vyloucitNeucetniCH.setBounds(240, 170, 230, 20);

        hraniceMaleHodnotyLB.setText("Hranice pro z\u00e1silky mal\u00e9 hodnoty [K\u010d]:");
        uvodPN.add(hraniceMaleHodnotyLB);
        hraniceMaleHodnotyLB.setBounds(10, 140, 220, 20);

        // The initial text is replaced by the value restored in loadValues.
        hraniceMaleHodnotyCF.setText("0,00");
        uvodPN.add(hraniceMaleHodnotyCF);
        hraniceMaleHodnotyCF.setBounds(240, 140, 160, 20);

        zjednodusenyCH.setText("Zjednodu\u0161en\u00fd re\u017eim");
        uvodPN.add(zjednodusenyCH);
        zjednodusenyCH.setBounds(240, 190, 230, 20);

        // This tab is the only page; showForm passes the tab's components to the wizard.
        pruvodceTP.addTab("tab1", uvodPN);

        // The tabbed pane stretches with the form in both directions, with preferred sizes of 571
        // by 510.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(pruvodceTP, GroupLayout.DEFAULT_SIZE, 571, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(pruvodceTP, GroupLayout.DEFAULT_SIZE, 510, Short.MAX_VALUE)
                                .addContainerGap())
        );
    }

    /**
     * Wizard dialog whose accept performs the whole generation; as an inner class it reads the
     * outer form's fields directly.
     */
    private final class PolIntrastatWizardForm extends WSWizardForm {

        private PolIntrastatWizardForm(WSGUIPanel gui, WSFormPane owner, String title) {
            super(gui, owner, title);
            setResizable(true);
        }

        @Override
        protected void accept() {
            boolean prijem = prijemCH.isSelected();
            boolean vydej = vydejCH.isSelected();
            // At least one direction is required; returning here skips super.accept, so the wizard
            // is not accepted.
            if (!prijem && !vydej) {
                WSHlaseni.showError(getMessage(
                        "intrastatZvoltePrijemNeboVydej",
                        "Zvolte generování Intrastatu pro \"%p\" nebo \"%p\".",
                        new Object[]{prijemCH.getText(), vydejCH.getText()}));
                return;
            }
            boolean vynechatNeucetni = vyloucitNeucetniCH.isSelected();
            double hraniceMaleHodnoty = hraniceMaleHodnotyCF.getDoubleValue();

            int rok = (Integer) rokSP.getValue();
            int mesic = mesicCB.getSelectedIndex();
            // First day of the chosen month; for example year 2023 with index 2 gives 1 March
            // 2023.
            Calendar cal = new GregorianCalendar(rok, mesic, 1);

            UctoProject uctoProject = (UctoProject) getGui().getProject();
            // Exchange rates are checked only for Czech legislation when the 2016 query version is
            // not used, and missing rates stop generation.
            if (uctoProject.isCeskaLegislativa() && !IntrPolBLImpl.isPouzitVerziDotazu2016(mesic, rok, uctoProject)) {
                if (!testExistenceKurzu(cal)) {
                    return;
                }
            }

            // The service is closed by try-with-resources, so the BL taken from it is used only
            // inside this block.
            try (WSBaseService service = new WSBaseService(
                    UctoFormConstants.INTRASTAT_POL_ID, null, uctoProject)) {
                IntrPolBLImpl intrPolBL = (IntrPolBLImpl) service.getMasterVoBL();

                // A null result means reading the items failed, as opposed to an empty list, which
                // means every item is valid.
                List<IntrPol> neplatneVyplnene = getNevaladniPolozky(intrPolBL, cal, prijem, vydej);

                // Simplified mode skips this validation. Otherwise any read failure or invalid
                // item ends the wizard without running the chosen action. Example: with 3 invalid
                // items, answering Yes opens the item browser limited to those items, and No does
                // nothing further.
                if (!zjednodusenyCH.isSelected() && (neplatneVyplnene == null || neplatneVyplnene.size() != 0)) {
                    if (neplatneVyplnene == null) {
                        WSHlaseni.showError(getMessage(
                                "intrastatChybaCteniRadek", "Nastala chyba při čtení řádek intrastatu z databáze."));
                    } else {
                        int result = showValidationConfirmMessage(intrPolBL, neplatneVyplnene);
                        if (result == JOptionPane.YES_OPTION) {
                            showIntrPol(mesic, rok, true, prijem, vydej, vynechatNeucetni, hraniceMaleHodnoty);
                        }
                    }
                    super.accept();
                    return;
                }

                // Only when validation passes or is skipped does the selected action run.
                if (polozkyRB.isSelected()) {
                    showIntrPol(mesic, rok, false, prijem, vydej, vynechatNeucetni, hraniceMaleHodnoty);
                } else if (radkyRB.isSelected()) {
                    showIntrRad(mesic, rok, prijem, vydej, vynechatNeucetni, hraniceMaleHodnoty);
                } else if (xlsRB.isSelected() || idesRB.isSelected() || istatRB.isSelected() || xmlRB.isSelected() || intcsRB.isSelected()) {
                    String filesPath = vykazCFF.getFileField().getText();
                    // A blank target path shows an error and returns without accepting, so the
                    // user can fill it in.
                    if (!WSValidationUtil.isBlank(filesPath)) {
                        export();
                    } else {
                        String errMsg = getMessage("mzdyVystupSouborPovinny", "Musíte zadat cestu k cílovému souboru.");
                        WSHlaseni.showError(errMsg);
                        return;
                    }
                } else {
                    String errMsg = getMessage("neniFormatExport", "Nebyl vybrán formát exportu.");
                    WSHlaseni.showError(errMsg);
                    return;
                }
            } catch (WSAccessDeniedException exc) {
                WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            } catch (WSDaoLocalizedException e) {
                interrupt(e);
            }
            super.accept();
        }
    }

    /**
     * Builds a confirmation text. Its header gives the total count, and at most 10 items follow,
     * grouped by document. Example: for 12 invalid items, 10 are listed and a final line reports
     * the 2 others.
     */
    private int showValidationConfirmMessage(IntrPolBLImpl intrPolBL, List<IntrPol> neplatneVyplnene) {
        StringBuilder message = new StringBuilder();

        int MAX_NUMBER_OF_ROWS = 10;
        int counter = 0;
        // Holds the module plus document id of the previous listed item, so consecutive items of
        // one document share a single bullet line.
        String prevDokladId = "";
        message.append(
                getMessage("intrastatValidacniZprava",
                        "V daném období bylo nalezeno celkem %p položek s chybně vyplněným Intrastatem:",
                        new Object[]{neplatneVyplnene.size()}))
                .append(NEW_LINE);

        for (IntrPol intrPol : neplatneVyplnene) {
            counter++;

            List<String> nevyplnenaPoleHlavicka = lokalizujPole(intrPolBL, IntrPolBLImpl.getNevalidniPoleHlavicka(intrPol, true));
            List<String> nevyplnenaPoleCenik = lokalizujPole(intrPolBL, IntrPolBLImpl.getNevalidniPoleCenik(intrPol));

            // The document bullet lists the missing header fields when there are any, otherwise
            // just the document code.
            if (!nevyplnenaPoleHlavicka.isEmpty()) {
                if (!prevDokladId.equals(intrPol.getModul() + intrPol.getIdDokl())) {
                    message.append("• ").append(intrPolBL.getKodDokladu(intrPol)).append(" ")
                            .append(getLabelText("schaziZadat"))
                            .append(" ").append(String.join(", ", nevyplnenaPoleHlavicka))
                            .append(NEW_LINE);
                }
            } else {
                if (!prevDokladId.equals(intrPol.getModul() + intrPol.getIdDokl())) {
                    message.append("• ").append(intrPolBL.getKodDokladu(intrPol))
                            .append(NEW_LINE);
                }
            }

            // An indented line per item names the missing price-list fields, regardless of whether
            // its document line was printed.
            if (!nevyplnenaPoleCenik.isEmpty()) {
                message.append("    ‣ ").append(getLabelText("cisloPol", new Object[]{intrPol.getCisRad()})).append(" ")
                        .append(getLabelText("schaziZadat"))
                        .append(" ").append(intrPolBL.getPropertyTitle("cenik")).append(" → ")
                        .append(String.join(", ", nevyplnenaPoleCenik))
                        .append(NEW_LINE);
            }

            // The previous document key advances only while fewer than 10 items have been listed;
            // the 10th item ends the loop.
            if (counter < MAX_NUMBER_OF_ROWS) {
                prevDokladId = intrPol.getModul() + intrPol.getIdDokl();
                continue;
            } else {
                // Counts the items not listed; it is positive only when the list has more than 10
                // entries.
                int pocetDalsich = neplatneVyplnene.size() - MAX_NUMBER_OF_ROWS;
                if (pocetDalsich > 0) {
                    message.append(getLabelText("dalsichPolozek", new Object[]{pocetDalsich}))
                            .append(NEW_LINE);
                }
                break;
            }
        }

        message.append(NEW_LINE).append(getMessage("intrastatZobrazitNeuplne", "Přejete si je zobrazit?"))
                .append(NEW_LINE);

        // Returns a JOptionPane option constant, which the caller compares with YES_OPTION.
        return WSHlaseni.showConfirm(message.toString(), JOptionPane.YES_NO_OPTION);
    }

    /**
     * Maps property names to their display titles, keeping their order.
     */
    private List<String> lokalizujPole(IntrPolBLImpl intrPolBL, List<String> nazvyPoli) {
        List<String> lokalizovanaPole = new ArrayList<>();
        for (String pole : nazvyPoli) {
            lokalizovanaPole.add(intrPolBL.getPropertyTitle(pole));
        }
        return lokalizovanaPole;
    }

    /**
     * Returns true only when no currency lacks an Intrastat exchange rate for the given date.
     * Otherwise it shows the missing currencies and returns false. A DAO error is shown and also
     * yields false. The BL is closed in finally even when the lookup fails.
     */
    private boolean testExistenceKurzu(Calendar cal) {
        KurzBLImpl kurzBL = null;
        try {
            kurzBL = (KurzBLImpl) WSBLFactory.createBL(UctoFormConstants.INT_KURZY_ID, getGui().getProject());
            List<Mena> meny = kurzBL.findChybejiciMenyKurzuProIntrastat(cal, vyloucitNeucetniCH.isSelected(),
                    hraniceMaleHodnotyCF.getDoubleValue());
            if (!meny.isEmpty()) {
                String msg = getMessage(
                        "intrastatChybejiciKurzy",
                        "Kurzy měn pro intrastat s datem %p nenalezeny. Přidejte následující měny %p.",
                        new Object[]{WSFormatUtil.formatToShortDate(cal), WSFormatUtil.formatToString(meny)});
                WSHlaseni.showError(msg);
            }
            return meny.isEmpty();
        } catch (WSDaoLocalizedException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            return false;
        } finally {
            if (kurzBL != null) {
                kurzBL.close();
            }
        }
    }

    /**
     * Returns the invalid items, or null after logging a DAO error, which lets accept tell a read
     * failure from a valid period.
     */
    private List<IntrPol> getNevaladniPolozky(IntrPolBLImpl intrPolBL, Calendar cal, boolean prijem, boolean vydej) {
        try {
            return intrPolBL.areValidIntrPol(cal, prijem, vydej, vyloucitNeucetniCH.isSelected(),
                    hraniceMaleHodnotyCF.getDoubleValue());
        } catch (WSDaoLocalizedException exc) {
            LOG.error("Test failed.", exc);
        }
        return null;
    }

    private void showIntrPol(int mesic, int rok, boolean notValid, boolean prijem, boolean vydej,
                             boolean vyloucitNeucetni, double hraniceMaleHodnoty)
            throws WSAccessDeniedException, WSDaoLocalizedException {
        // Opens the item browser; notValid is forwarded to the BL and switches the title to the
        // invalid-items caption.
        WSFormB formB = WSFormFactory.createBrowserForm(UctoFormConstants.INTRASTAT_POL_ID);
        IntrPolBLImpl polIntrastatBL = (IntrPolBLImpl) formB.getVoBL();
        polIntrastatBL.setParameters(mesic, rok, notValid, prijem, vydej, vyloucitNeucetni, hraniceMaleHodnoty);

        if (notValid) {
            formB.setTitle(getLabelText("intrastatNeplatnePolozky"));
        }
        formB.showForm();
    }

    private void showIntrRad(int mesic, int rok, boolean prijem, boolean vydej, boolean vynechatNeucetni,
                             double hraniceMaleHodnoty) throws WSAccessDeniedException, WSDaoLocalizedException {
        WSFormB formB = WSFormFactory.createBrowserForm(UctoFormConstants.INTRASTAT_RADKA_ID);
        IntrRadkaBLImpl radkaIntrastatBL = (IntrRadkaBLImpl) formB.getVoBL();
        radkaIntrastatBL.setParameters(mesic, rok, prijem, vydej, vynechatNeucetni, hraniceMaleHodnoty);
        // The secondary filter hides rows whose invoiced value is zero.
        radkaIntrastatBL.putSecondaryFilter(WSFilters.ne("faktHodnota", 0.0));
        formB.showForm();
    }

    /**
     * Chooses one of three exporters from the format radios: XML and Intrastat-CS build a DOM from
     * rows, Excel has its own exporter, and any other format (CSV Instat or IDES) uses the data
     * exporter.
     */
    private void export() {
        int rok = (Integer) rokSP.getValue();
        int mesic = mesicCB.getSelectedIndex();
        double hraniceMaleHodnoty = hraniceMaleHodnotyCF.getDoubleValue();

        boolean xls = xlsRB.isSelected();
        boolean xml = xmlRB.isSelected();
        boolean intrastatCS = intcsRB.isSelected();
        boolean prijem = prijemCH.isSelected();
        boolean vydej = vydejCH.isSelected();
        boolean vynechatNeucetni = vyloucitNeucetniCH.isSelected();

        UctoProject uctoProject = (UctoProject) getGui().getProject();

        try {
            if (xml || intrastatCS) {
                try (IntrRadkaBLImpl intrRadkaBL = (IntrRadkaBLImpl) WSBLFactory.createBL(
                        UctoFormConstants.INTRASTAT_RADKA_ID, uctoProject)) {

                    intrRadkaBL.setParameters(mesic, rok, prijem, vydej, vynechatNeucetni, hraniceMaleHodnoty);

                    // Receipts and dispatches are read separately by swapping the movement-type
                    // filter; each filter is removed after its read, so the second read and the
                    // exporter see no leftover filter.
                    intrRadkaBL.putPropertyFilter("typPohybuK", WSFilters.eq("typPohybuK", "typPohybu.prijem"));
                    List<IntrRadka> radkyPrijem = intrRadkaBL.readAll();
                    intrRadkaBL.removePropertyFilter("typPohybuK");
                    intrRadkaBL.putPropertyFilter("typPohybuK", WSFilters.eq("typPohybuK", "typPohybu.vydej"));
                    List<IntrRadka> radkyVydej = intrRadkaBL.readAll();
                    intrRadkaBL.removePropertyFilter("typPohybuK");

                    IntrastatXmlExporter xmlExporter = new IntrastatXmlExporter(intrRadkaBL);
                    File out = new File(vykazCFF.getFileField().getText());
                    Document doc = null;
                    if (xml) {
                        doc = xmlExporter.createSKIntrastat(rok, mesic, radkyPrijem, radkyVydej);
                    } else if (intrastatCS) {
                        doc = xmlExporter.createSKIntrastatCS(rok, mesic, radkyPrijem, radkyVydej);
                    }
                    // The document goes to the path typed by the user, which by then has an
                    // extension matching the format.
                    xmlExporter.writeXml(doc, out);
                }
            } else if (xls) {
                IntrastatXlsExporter exporter = new IntrastatXlsExporter(
                        vykazCFF.getFileField().getText(), (UctoProject) getGui().getProject());
                exporter.export(mesic, rok, prijem, vydej, vynechatNeucetni, hraniceMaleHodnoty);
            } else {
                IntrastatDataExporter exporter = new IntrastatDataExporter(
                        vykazCFF.getFileField().getText(), getGui().getProject());
                // Simplified mode is passed only to this exporter, matching where its checkbox is
                // shown.
                exporter.export(mesic, rok, prijem, vydej, vynechatNeucetni, zjednodusenyCH.isSelected(), hraniceMaleHodnoty);
                // Reports how many rows had a counterparty tax id filled in and how many
                // zero-value rows were removed.
                showInfoMessage(exporter.getPocetSDoplnenymDic(), exporter.getPocetOdebranychNulovychRadku());
            }
            // Runs only after a successful export; every failure below skips remembering the
            // directory and the success message.
            postGenerate();
        } catch (TransformerException exc) {
            LOG.error("Export failed.", exc);
            String errMsg = getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě.");
            WSHlaseni.showError(errMsg, exc);
        } catch (IOException exc) {
            LOG.error("Export failed.", exc);
            WSHlaseni.showError(getMessage("importXlsSelhalZapisDoSouboru", "Selhal zápis do souboru."), exc);
        } catch (WSDaoLocalizedException exc) {
            LOG.error("Export failed.", exc);
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        } catch (WSBusinessException exc) {
            LOG.error("Export failed.", exc);
            // Business errors are reported per format: Excel gets a generic export message, and
            // the others name the last day of the chosen month, for example 31 March 2023 for
            // index 2 of 2023.
            if (xls) {
                String errMsg = WSConfig.getMessageTitle(
                        "exportXlsNeprobehlUspesne", "Export do Excelu se nepodařil.");
                WSHlaseni.showError(errMsg, exc);
            } else {
                Calendar obdobi = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(rok, mesic, 1));
                WSHlaseni.showError(getMessage("nastaveniFirmyNepodariloZiskat",
                        "Problém během získávání nastavení firmy k datu '%p'.",
                        new Object[]{WSFormatUtil.formatToShortDate(obdobi)}));
            }
        }
    }

    /**
     * Joins up to two notices with a newline and shows nothing when both counts are zero.
     */
    private void showInfoMessage(int pocetSDoplnenymDic, int pocetOdebranychNulovychRadku) {
        String message = "";
        if (pocetSDoplnenymDic > 0) {
            message = getMessage("intrastatPridanoVychoziDic",
                    "U %p řádků byl nahrazen prázdný DIČ protistrany kódem \"%p\".",
                    new Object[]{pocetSDoplnenymDic, "QV123"});
        }
        if (pocetOdebranychNulovychRadku > 0) {
            message += (message.isEmpty() ? "" : NEW_LINE) +
                    getMessage("intrastatOdebranoNulovychRadek",
                            "Bylo odebráno %p řádků s nulovou fakturovanou částkou.",
                            new Object[]{pocetOdebranychNulovychRadku});
        }

        if (!message.isEmpty()) {
            WSHlaseni.showInfo(message);
        }
    }

}
