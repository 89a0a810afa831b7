/*
 * Builds a modal dialog in which the user picks a report from a list, a report language, which
 * records to include and two print options, and then hands the configured report logic to an
 * export controller for preview, printing, PDF export or mailing. The records come either from a
 * list passed in or from a table controller, and getMaxPocetZaznamu counts whichever of the two is
 * present. The constructor stores its collaborators and loads the report descriptors if none were
 * given. It then calls init, which builds the components and lets postInitComponents fill in
 * texts, languages, range defaults and the report list. Each action first calls selectReport to
 * push the current selection into the shared reportBL, then calls nastavTypVyberuDat to copy the
 * record-range choice into a new controller, and then starts it. Print, PDF and mail close the
 * dialog afterwards, while preview leaves it open.
 */
package cz.talretro.uiswing.report;

import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLangSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.export.PdfMailController;
import cz.talretro.uiswing.export.PdfPrintController;
import cz.talretro.uiswing.export.PrintController;
import cz.talretro.uiswing.export.ShowReportController;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Dialog pro vyber a tisk reportu.
 * @param <T> WSValueObject
 */
public class WSReportPane<T extends WSValueObject> extends WSFormPane {

    private static final Logger LOG = Logger.getLogger(WSReportPane.class);

    /** Tisk na tiskarnu. */
    public static final int PRINT = 1;
    /** Nahled. */
    public static final int VIEW = 2;
    /** Export do PDF. */
    public static final int TO_PDF = 3;

    /** GUIPanel */
    private WSGUIPanel gui = null;

    /** Logika pro hlavni valueObject. */
    private WSValueObjectBL logika = null;

    /** Seznam dat */
    private List<T> data = null;

    /** Informace o formulari. */
    private WSFormInfo formInfo = null;

    /** Rodicovske okno. */
    private WSFormPane ownerForm = null;

	/** nazvy reportu */
	private List<WSReportDescriptor> reporty = null;

    /**
     * Printed report that the viewer built by WSReportTask displays.
     */
    private JasperPrint jrPrint = null;

    /** Business logika reportu. */
    private WSReportImpl reportBL = null;

    /** TabelBController. */
    private WSTableBController tbc = null;

    /** Tisknout zaznamy od do. */
    private int tisknoutOd = 0;
    /** Tisknout zaznamy od do. */
    private int tisknoutDo = 0;

    /** Modul. */
    private String modul = "";

    private JRadioButton aktualniRB;
    private WSButton cancelBTN;
    /**
     * Upper bound of the record range, one-based. selectReport clamps it to the record count and
     * writes the clamped value back.
     */
    private WSIntegerField doIF;
    private WSLabel doLB;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private WSComboVOBox jazykCVB;
    private WSLabel jazykLB;
    private WSButton mailBTN;
    private WSButton nahledBTN;
    private JRadioButton odDoRB;
    /**
     * Lower bound of the record range. selectReport keeps it between 1 and the upper bound.
     */
    private WSIntegerField odIF;
    private WSButton pdfBTN;
    /**
     * Row i of this list shows the localized name of reporty.get(i), because postInitComponents
     * builds the model by walking reporty in order; selectReport and reportyLValueChanged index
     * reporty with the list index.
     */
    private WSList reportyL;
    /**
     * Enabled only while the selected descriptor reports isRozsiritelna; otherwise it is also
     * cleared.
     */
    private JCheckBox rozsireneCHB;
    private WSButton tiskBTN;
    /**
     * Mirrors the static WSReportImpl.vodiciCary, so its state is shared with every other user of
     * that flag in the process.
     */
    private JCheckBox vodiciCaryCHB;
    private JRadioButton vsechnoRB;
    /**
     * Holds vsechnoRB, aktualniRB and odDoRB, so at most one record mode is selected at a time.
     */
    private ButtonGroup zaznamyRBG;

    /**
     * Konstruktor.
     * @param logika logika
     * @param gui GUIPanel
     * @param ownerForm rodicovske okno
     * @param data data, ktera se predaji pro exportovany report
     */
    public WSReportPane(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, List<T> data) {
        // Record count and data come from the list, since no table controller is passed, and the
        // report list is loaded for the form.
        this(logika, gui, ownerForm, data, null, null, null);
    }

    /**
     * Konstruktor.
     * @param logika logika
     * @param gui GUIPanel
     * @param ownerForm rodicovske okno
     * @param tbc TBC
     */
    public WSReportPane(
            WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm,
            WSTableBController tbc) {

        // With data left null, getMaxPocetZaznamu and the controllers work from the table
        // controller instead.
        this(logika, gui, ownerForm, null, tbc, null, null);
    }

    /**
     * Konstruktor.
     * @param logika logika
     * @param gui GUIPanel
     * @param ownerForm rodicovske okno
     * @param data data, ktera se predaji pro exportovany report
     * @param reportyIn nazvy reportu
     * @param predvybranyReport konec nazvu reportu, ktery ma byt predvybran
     */
    public WSReportPane(
            WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, List<T> data,
            List<WSReportDescriptor> reportyIn, String predvybranyReport) {

        // The caller supplies the report list and a name suffix that chooses which report is
        // selected at start.
        this(logika, gui, ownerForm, data, null, reportyIn, predvybranyReport);
    }

    /**
     * Konstruktor.
     * @param logika logika
     * @param gui GUIPanel
     * @param ownerForm rodicovske okno
     * @param data data, ktera se predaji pro exportovany report
     * @param tbc TBC
     * @param reportyIn nazvy reportu
     * @param predvybranyReport konec nazvu reportu, ktery ma byt predvybran
     */
    private WSReportPane(
            WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm, List<T> data,
            WSTableBController tbc, List<WSReportDescriptor> reportyIn, String predvybranyReport) {

        // logika must be non-null, because its form info is read here before any other statement.
        super(gui, ownerForm, logika.getFormInfo().getTitle());

        this.gui = gui;
        this.ownerForm = ownerForm;
        this.logika = logika;
        this.formInfo = logika.getFormInfo();
        this.data = data;
        // One report logic object serves the whole life of the dialog; selectReport reconfigures
        // it before each action and every controller receives this same instance.
        this.reportBL = new WSReportImpl();
        this.reportBL.setDataBL(logika);
        this.tbc = tbc;
        // Module key used to localize report names; it stays empty when the logic has no key.
        this.modul = "";
        if (logika != null && logika.getModulKey() != null) {
            this.modul = logika.getModulKey();
        }

        if (reportyIn == null) {

            try {
                // On any exception the list becomes empty and an error is shown, so the dialog
                // still opens; postInitComponents then disables all four action buttons because
                // the model has no rows.
                this.reporty = new WSReportImpl().getReportsForForm(this.formInfo);

            } catch (Exception ex) {
                this.reporty = new ArrayList<WSReportDescriptor>();
                String msg = getMessage("reportPaneNepodariloNacistSeznamReportu", "Nepodařilo se načíst seznam reportů.", ex);
                WSHlaseni.showError(msg);

            }

        } else {
            this.reporty = reportyIn;

        }

        // Must follow the loading of reporty, because postInitComponents builds the list model
        // from it, and must precede the preselection below, because reportyL is created here.
        this.init();

        // The loop does not stop at the first hit, so the last matching name wins. For example,
        // with names "a/X.jasper" and "b/X.jasper" and the suffix "X.jasper", index 1 ends up
        // selected. Each selection fires reportyLValueChanged, which may change the record mode
        // and the extended checkbox.
        if (predvybranyReport != null) {
            for (int i = 0; i < this.reporty.size(); i++) {
                if (this.reporty.get(i).getName().endsWith(predvybranyReport)) {
                    this.reportyL.setSelectedIndex(i);
                }
            }
        }

        
        // Focus is requested through the event queue, so the request runs after the constructor
        // has returned instead of during construction.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                reportyL.requestFocus();
            }

        });
    }

    /**
     * Inicializace base componentu.
     */
    private void init() {

        this.setWindowType(0);
        this.setModal(true);
        this.setResizable(true);

        // Sizes are read before initComponents adds any component. The minimum width is therefore
        // taken from the pane as it is at this point, while the minimum height keeps its current
        // value.
        Dimension prefSize = this.getPreferredSize();
        Dimension minSize = this.getMinimumSize();
        this.setMinimumSize(new Dimension(prefSize.width, minSize.height));

        // inicializuje GUI komponenty
        this.initComponents();
        // Texts, actions and models set in initComponents are overwritten here, so this call must
        // come after it.
        this.postInitComponents();
    }

    /**
     * Inicializace GUI componentu.
     */
    protected void postInitComponents() {

        // nastaveni textu
        this.loadLanguages();

        this.jazykLB.setText(this.getLabelText("reportJazykReportu") + ":");
        this.cancelBTN.setText(this.getButtonText("cancel"));

        // Each action is set on its button, so the button's text and properties now come from the
        // action rather than from initComponents.
        this.initActions();

        ((TitledBorder) this.jPanel1.getBorder()).setTitle("Tisknout");
        this.vsechnoRB.setText(this.getLabelText("reportTisknoutVse"));
        this.aktualniRB.setText(this.getLabelText("reportTisknoutAktualniZaznam"));
        this.odDoRB.setText(this.getLabelText("reportTisknoutZaznamyOdDo")
                + " " + this.getLabelText("od").toLowerCase() + ":");
        // Default range is 1 to the record count; for example, 25 rows give from 1 to 25.
        this.odIF.setText("1");
        this.doLB.setText(this.getLabelText("do") + ":");
        this.doIF.setText(Integer.toString(this.getMaxPocetZaznamu()));
        // With one record or none, only the current-record mode remains usable, and the range
        // fields are disabled along with the all-records option.
        if (this.getMaxPocetZaznamu() > 1) {
            this.vsechnoRB.setSelected(true);
        } else {
            this.aktualniRB.setSelected(true);
            this.vsechnoRB.setEnabled(false);
            this.odDoRB.setEnabled(false);
            this.odIF.setEnabled(false);
            this.doIF.setEnabled(false);
            this.doLB.setEnabled(false);
        }

        // When the owner form has no selected row, the current-record mode is disabled and all
        // records is forced on, even if the branch above had disabled it. For example, with 1
        // record and no selection the result is all records, enabled and selected, while range
        // mode stays disabled.
        if (this.ownerForm instanceof WSFormB) {

            WSFormB becko = (WSFormB) this.ownerForm;
            if (becko.getTableBController().getSelectedRowVo() == null) {
                this.aktualniRB.setEnabled(false);
                this.vsechnoRB.setEnabled(true);
                this.vsechnoRB.setSelected(true);
            }
        }

        // seznam reportu
        DefaultListModel listModel = new DefaultListModel();
        // Names are localized with the module key and the default bundle. The order of the model
        // must match reporty, as noted on reportyL.
        for (WSReportDescriptor elem : this.reporty) {
            String localizedName = WSReportImpl.getLocalizedName(elem, this.modul, WSConfig.getDefaultBundle());
            listModel.addElement(localizedName);
        }

        // nastavi zcentrovane okno
        this.setCenter();

        // nastavi title
        if (WSUIUtil.TEST_REPORT) {

            // In report-test mode the title shows the form code rather than a localized title.
            this.setTitle(this.getLabelText("reportVyberReportu") + " - " + this.formInfo.getCode());

        } else {

            // A missing language setting is only logged, and the title falls back to the form
            // code.
            WSLangSetting formInfoLang = WSConfig.getLangSetting(5, this.formInfo.getCode());

            if (formInfoLang != null) {
                this.setTitle(this.getLabelText("reportVyberReportu") + " - " + formInfoLang.getTitle());

            } else {
                LOG.info("Nepodařilo se načíst title pro formulář " + this.formInfo.getCode() + ".");
                this.setTitle(this.getLabelText("reportVyberReportu") + " - " + formInfo.getCode());
            }
        }

        // Replaces the design-time model. Selecting index 0 fires reportyLValueChanged for the
        // first descriptor; with no reports, every action button is disabled, which also blocks
        // the double-click preview.
        this.reportyL.setModel(listModel);
        if (listModel.getSize() > 0) {
            this.reportyL.setSelectedIndex(0);

        } else {
            this.nahledBTN.setEnabled(false);
            this.tiskBTN.setEnabled(false);
            this.pdfBTN.setEnabled(false);
            this.mailBTN.setEnabled(false);
        }

        this.rozsireneCHB.setText(this.getLabelText("reportTisknoutRozsirenouVerzi"));
        // Initial state comes from reportBL's own flag; selectReport later copies the checkbox
        // back into reportBL.
        this.rozsireneCHB.setSelected(this.reportBL.isRozsireny());
        this.vodiciCaryCHB.setText(this.getLabelText("reportTisknoutVodiciCary"));
        // Starts from the static flag, so a choice made in an earlier dialog carries over.
        this.vodiciCaryCHB.setSelected(WSReportImpl.vodiciCary);
    }

    /**
     * Inicializace akci.
     */
    protected void initActions() {

        // Preview, unlike print, PDF and mail, does not call accept, so the dialog stays open
        // after it.
        Action nahledAction = new AbstractAction("printNahled") {

            @Override
            public void actionPerformed(ActionEvent e) {
                showReport();
            }

        };
        WSUIUtil.initActionProps(nahledAction, 1, "printNahled");
        this.nahledBTN.setAction(nahledAction);

        Action printAction = new AbstractAction("printTiskarna") {

            @Override
            public void actionPerformed(ActionEvent e) {
                print();
            }

        };
        WSUIUtil.initActionProps(printAction, 1, "printTiskarna");
        this.tiskBTN.setAction(printAction);

        Action pdfAction = new AbstractAction("printPdf") {

            @Override
            public void actionPerformed(ActionEvent e) {
                exportToPDF();
            }

        };
        WSUIUtil.initActionProps(pdfAction, 1, "printPdf");
        this.pdfBTN.setAction(pdfAction);

        Action mailAction = new AbstractAction("mail") {

            @Override
            public void actionPerformed(ActionEvent e) {
                mailPdf();
            }

        };
        WSUIUtil.initActionProps(mailAction, 1, "mail");
        this.mailBTN.setAction(mailAction);
    }

    /**
     * Ziska maximalni pocet zaznamu.
     * @return pocet zaznamu
     */
    private int getMaxPocetZaznamu() {

        // A non-null data list takes precedence over the table controller.
        if (this.data != null) {
            return this.data.size();
        }

        if (this.tbc != null) {

            // For the paging table type the count comes from readRowCount on the controller's
            // business logic instead of the table model. A DAO failure shows an error and yields
            // 0, and because this method is called several times, each call may query again and
            // show the error again.
            if (this.tbc.getTableType().equals(WSTableConstants.TableType.AUTOLOADING_WITH_PAGING)) {

                try {
                    return this.tbc.getVoBL().readRowCount();

                } catch (WSDaoException ex) {
                    WSHlaseni.showError(getMessage("zaznamChybaNacitaniPoctu", "Chyba během načítání počtu záznamů."));
                    return 0;
                }

            } else {
                return this.tbc.getTableModel().getRowCount();
            }
        }

        // Reached only when both data and tbc are null, which none of the constructors prevents.
        throw new IllegalStateException("Data i TBC jsou null");
    }

    /**
     * Nacita jeden seznam (comboboch) jazyky.
     */
    private void loadLanguages() {

        // Combo entries follow the order of getLangCodes, and codes whose display name is empty
        // are skipped. selectReport maps the combo index straight back into getLangCodes, so the
        // two stay aligned only while no code is skipped.
        List<String> languagesName = new ArrayList<String>();
        String defLang = Locale.getDefault().getLanguage();
        int selected = -1;

        // Vytažení jazykových kódů z configu
        List<String> langCodes = WSConfig.getIniBL().getLangCodes();

        // Pro každý jazyk z configu najde jeho název.
        for (String langCode : langCodes) {

            Locale locale = new Locale(langCode);
            String localeName = locale.getDisplayName();

            if (localeName != null && localeName.length() > 0) {
                // Upper-cases the first letter of the display name; for example, a display name
                // "deutsch" becomes "Deutsch".
                Character ch = Character.toUpperCase(localeName.charAt(0));
                languagesName.add(ch + locale.getDisplayName().substring(1));

                // Preselects the entry whose language equals the JVM default locale's language. If
                // none matches, the combo keeps its own initial selection.
                if (locale.getLanguage().compareTo(defLang) == 0) {
                    selected = languagesName.size() - 1;
                }
            }
        }

        this.jazykCVB.setData(languagesName);
        if (selected != -1) {
            this.jazykCVB.getVOBox().setSelectedIndex(selected);
        }
    }

    /**
     * Nastavi okno do stredu.
     */
    private void setCenter() {

        // Centres on the screen using the current window size. For example, a 1920x1080 screen and
        // a 400x500 window give the location (760, 290).
        int x = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth() / 2;
        int y = (int) Toolkit.getDefaultToolkit().getScreenSize().getHeight() / 2;
        this.setLocation(x - this.getWidth() / 2, y - this.getHeight() / 2);
    }

    /**
     * Vybere report podle toho, jaky je selectnuty v seznamu.
     * @return vybrany report
     */
    private WSReportImpl selectReport() {

        // With no report selected, reportBL is returned unchanged and keeps the settings of the
        // previous call.
        int index = this.reportyL.getSelectedIndex();
        if (index != -1) {

            // report
            WSReportDescriptor reportDescriptor = this.reporty.get(index);
            // dir is the name up to and including its last slash. For example,
            // "../common/etc/faktury/f.jasper" gives "../common/etc/faktury/", and a name without
            // a slash gives "" because lastIndexOf returns -1.
            String report = reportDescriptor.getName();

            // dir
            String dir = report.substring(0, report.lastIndexOf("/") + 1);

            // jazyk
            int selectedPosition = this.jazykCVB.getVOBox().getSelectedIndex();
            // The combo index is used directly as a position in the configured codes; an index of
            // -1 would make get throw.
            String langCode = WSConfig.getIniBL().getLangCodes().get(selectedPosition);

            this.reportBL.setLocaleCode(langCode);
            this.reportBL.setReportDescriptor(reportDescriptor);
            this.reportBL.setFormInfo(this.formInfo);
            this.reportBL.setDataBL(this.logika);
            this.reportBL.setRozsireny(this.rozsireneCHB.isSelected());

            // Range values are clamped only in range mode, and only then are tisknoutOd and
            // tisknoutDo updated. With 25 records, an entry of 30 to 40 becomes 25 to 25, and 0 to
            // 0 becomes 1 to 1. With 0 records, the upper bound drops to 0 and is then raised back
            // to 1.
            if (this.odDoRB.isSelected()) {

                int odValue = this.odIF.getIntValue();
                int doValue = this.doIF.getIntValue();

                if (doValue > this.getMaxPocetZaznamu()) {
                    doValue = this.getMaxPocetZaznamu();
                }

                if (doValue < 1) {
                    doValue = 1;
                }

                if (odValue < 1) {
                    odValue = 1;
                }

                if (odValue > doValue) {
                    odValue = doValue;
                }

                // Writes the clamped bounds back into the fields, so the user sees the range that
                // was actually used.
                this.odIF.setInteger(odValue);
                this.doIF.setInteger(doValue);

                this.tisknoutOd = odValue;
                this.tisknoutDo = doValue;
            }

            // nastavuje se relativni adresar k podreportu
            // subreportDir: adresar reportu + adresar subreports/
            // u reportu z ../common/etc se tato cast z adresare odrizne
            String subrepDir = "";
            // Dirs containing "../common/etc" lose that many leading characters, so
            // "../common/etc/faktury/" becomes "/faktury/" and the result is
            // "/faktury/subreports/". Any other dir, for example "reports/x/", becomes
            // "reports/x/subreports/", and an empty dir gives "subreports/".
            if (dir.indexOf("../common/etc") != -1) {
                subrepDir = dir.substring("../common/etc".length());
                
            } else {
                subrepDir = dir;
            }
            this.reportBL.setSubreportDir(subrepDir + "subreports/");
        }

        return this.reportBL;
    }

    /**
     * Vraci typ vyberu dat podle stavu prepinacu.
     * @return typ vyberu dat
     */
    private WSAbstractExportController.TypVyberuDat getTypVyberuDat() {

        // Checked in the order all, current, range; the exception is thrown only if none of the
        // three buttons is selected.
        if (this.vsechnoRB.isSelected()) {
            return WSAbstractExportController.TypVyberuDat.VSECHNY_ZAZNAMY;
        }

        if (this.aktualniRB.isSelected()) {
            return WSAbstractExportController.TypVyberuDat.AKTUALNI_ZAZNAM;
        }

        if (this.odDoRB.isSelected()) {
            return WSAbstractExportController.TypVyberuDat.ZAZNAMY_OD_DO;
        }

        throw new IllegalStateException("Neni zaskrtnuto ani vsechny, ani jeden, ani od do.");
    }

    /**
     * Nastavuje (z okna) typ vyberu dat do exportniho kontroleru.
     * @param controller exportni kontroler
     */
    private void nastavTypVyberuDat(WSAbstractExportController controller) {

        // The bounds are read from the values stored by the last selectReport, so selectReport
        // must run first, as every action does.
        controller.setTypVyberuDat(this.getTypVyberuDat());

        if (controller.getTypVyberuDat().equals(WSAbstractExportController.TypVyberuDat.ZAZNAMY_OD_DO)) {
            controller.setDataOd(this.getTisknoutOd());
            controller.setDataDo(this.getTisknoutDo());
        }
    }

    /**
     * Vytvori kontroler pro export do PDF.
     * @param bl    logika
     * @param gui   GUIPanel
     * @param ownerForm rodicovske okno
     * @param tbc   TBC
     * @param data  data
     * @param reportBL business logika reportu
     * @return WSExportController
     */
    protected PdfPrintController createPdfPrintController(WSValueObjectBL bl, WSGUIPanel gui,
            WSFormPane ownerForm, WSTableBController tbc, List<WSValueObject> data, WSReportImpl reportBL) {

        return new PdfPrintController(this.logika, gui, ownerForm, tbc
                , data, reportBL);
    }

    /**
     * Exporuje do PDF.
     */
    private void exportToPDF() {

        // Each action follows the same order: configure reportBL, build the controller, copy the
        // record mode, then start the controller.
        WSReportImpl reportBLogika = this.selectReport();

        if (reportBLogika != null) {

            PdfPrintController controller = this.createPdfPrintController(this.logika, this.gui, this.ownerForm
                    , this.tbc, (List<WSValueObject>) this.data, reportBLogika);
            this.nastavTypVyberuDat(controller);
            controller.start();
        }

        // Closes the dialog after start returns; when no controller was started, it still closes.
        this.accept();
    }

    /**
     * Vytvori kontroler pro odeslani PDF mailem.
     * @param bl    logika
     * @param gui   GUIPanel
     * @param ownerForm rodicovske okno
     * @param tbc   TBC
     * @param data  data
     * @param reportBL business logika reportu
     * @return WSExportController
     */
    protected PdfMailController createPdfMailController(WSValueObjectBL bl, WSGUIPanel gui,
            WSFormPane ownerForm, WSTableBController tbc, List<WSValueObject> data, WSReportImpl reportBL) {

        return new PdfMailController(bl, gui, ownerForm, tbc, data, reportBL);
    }

    /**
     * Odesle PDF mailem.
     */
    private void mailPdf() {

        WSReportImpl reportBLogika = this.selectReport();

        if (reportBLogika != null) {

            PdfMailController controller = this.createPdfMailController(this.logika, this.gui, this.ownerForm
                    , this.tbc, (List<WSValueObject>) this.data, reportBLogika);
            this.nastavTypVyberuDat(controller);
            // The mail signature is the user name of the logic's project.
            controller.setUzivPodpis(this.logika.getProject().getUzivJmeno());
            controller.start();
        }

        this.accept();
    }

    /**
     * Zobrazi nahled reportu.
     */
    public void showReport() {

        // Reached from both the preview button and a double-click on the list.
        WSReportImpl reportBLogika = this.selectReport();

        if (reportBLogika != null) {

            ShowReportController controller = new ShowReportController(this.logika, this.gui, this.ownerForm
                    , this.tbc, (List<WSValueObject>) this.data, reportBLogika);
            this.nastavTypVyberuDat(controller);
            controller.start();

        }
    }

    /**
     * Tiskne na tiskarnu.
     */
    private void print() {

        WSReportImpl reportBLogika = this.selectReport();

        if (reportBLogika != null) {

            // Built directly instead of through a protected factory, unlike the PDF and mail
            // controllers, so subclasses cannot swap it.
            PrintController controller = new PrintController(this.logika, this.gui, this.ownerForm
                    , this.tbc, (List<WSValueObject>) this.data, reportBLogika);
            this.nastavTypVyberuDat(controller);
            controller.start();
        }

        // Closes the dialog after the print controller has been started.
        this.accept();
    }

    /**
     * Potvrdi dialog.
     */
    @Override
    public void accept() {
        // Only delegates to the parent; print, PDF export and mail end through it.
        super.accept();
    }

    /**
     * Zrusi dialog.
     */
    @Override
    public void cancel() {
        // Called by the Cancel button handler.
        super.cancel();
    }

    /**
     * Vraci tisknout od.
     * @return the tisknoutOd
     */
    public int getTisknoutOd() {
        // Lower bound stored by the last selectReport in range mode; 0 until that has happened.
        return tisknoutOd;
    }

    /**
     * Vraci tisknout do.
     * @return the tisknoutDo
     */
    public int getTisknoutDo() {
        // Upper bound stored by the last selectReport in range mode; 0 until then.
        return tisknoutDo;
    }

    /**
     * Vraci business logiku reportu.
     * @return the reportBL
     */
    public WSReportImpl getReportBL() {
        // Same instance that every controller started from this dialog receives.
        return reportBL;
    }

    /**
     * WSTask pro zobrazeni reportu.
     */
    private class WSReportTask {

        /**
         * Konstruktor
         */
        WSReportTask() {

            // All the work happens in the constructor: it wraps jrPrint in a viewer and shows it
            // in a new 900 by 800 frame that is disposed when closed.
            WSReportViewer viewer = new WSReportViewer(null, null, jrPrint, null);

            JFrame frame = new JFrame("TalreTro report");
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.add(viewer);

            frame.setSize(900, 800);
            frame.setVisible(true);
        }
    }

    /**
     * Inicializace GUI komponent (generovany kod).
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates the components and the layout. The texts, list model and field values set here
        // are later replaced by postInitComponents and its helpers.
        zaznamyRBG = new ButtonGroup();
        jazykLB = new WSLabel();
        jazykCVB = new WSComboVOBox();
        jScrollPane1 = new JScrollPane();
        reportyL = new WSList();
        cancelBTN = new WSButton();
        nahledBTN = new WSButton();
        pdfBTN = new WSButton();
        tiskBTN = new WSButton();
        rozsireneCHB = new JCheckBox();
        vodiciCaryCHB = new JCheckBox();
        jPanel1 = new JPanel();
        odIF = new WSIntegerField();
        doLB = new WSLabel();
        doIF = new WSIntegerField();
        vsechnoRB = new JRadioButton();
        aktualniRB = new JRadioButton();
        odDoRB = new JRadioButton();
        mailBTN = new WSButton();

        jazykLB.setText("Jazyk:");

        // This fixed five-row model is replaced with the report names in postInitComponents.
        reportyL.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() {
                return strings.length;
            }

            public Object getElementAt(int i) {
                return strings[i];
            }
        });
        // A double-click previews the selected report, as handled in reportyLMouseClicked.
        reportyL.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                reportyLMouseClicked(evt);
            }
        });
        // Each selection change applies the descriptor's preset record mode and extended-version
        // rule.
        reportyL.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent evt) {
                reportyLValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(reportyL);

        cancelBTN.setText("Cancel");
        cancelBTN.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                cancelBTNActionPerformed(evt);
            }
        });

        nahledBTN.setText("Nahled");

        pdfBTN.setText("Do PDF");

        tiskBTN.setText("Tisk");

        rozsireneCHB.setText("Rozisrena verze reportu");
        rozsireneCHB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rozsireneCHB.setHorizontalAlignment(SwingConstants.LEFT);
        rozsireneCHB.setHorizontalTextPosition(SwingConstants.RIGHT);

        vodiciCaryCHB.setText("Tisknout vodici cary");
        vodiciCaryCHB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        vodiciCaryCHB.setHorizontalAlignment(SwingConstants.LEFT);
        vodiciCaryCHB.setHorizontalTextPosition(SwingConstants.RIGHT);
        vodiciCaryCHB.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                vodiciCaryCHBActionPerformed(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createTitledBorder(""));

        // The text set here is replaced with "1" in postInitComponents.
        odIF.setText("wSIntegerField1");
        odIF.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                odIFPropertyChange(evt);
            }
        });

        doLB.setHorizontalAlignment(SwingConstants.RIGHT);
        doLB.setText("do:");

        // The text set here is replaced with the record count in postInitComponents.
        doIF.setText("wSIntegerField2");
        doIF.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                doIFPropertyChange(evt);
            }
        });

        // Group membership makes the three record modes mutually exclusive.
        zaznamyRBG.add(vsechnoRB);
        vsechnoRB.setText("Vsechno");
        vsechnoRB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        zaznamyRBG.add(aktualniRB);
        aktualniRB.setText("Aktualni zaznam");
        aktualniRB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        zaznamyRBG.add(odDoRB);
        odDoRB.setText("Zaznamy od:");
        odDoRB.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        // The inner panel stacks all records, current record, and the row of range label and
        // fields.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(odDoRB, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                        .add(7, 7, 7)
                        .add(odIF, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(doLB, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(doIF, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(vsechnoRB, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                        .add(117, 117, 117))
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(aktualniRB, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                        .add(117, 117, 117))))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(vsechnoRB)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(aktualniRB)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(doLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(doIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(odIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(odDoRB))
                )
        );

        mailBTN.setText("Mail");

        // The dialog stacks, top to bottom: language row, report list, record panel, the two
        // checkboxes and two rows of buttons.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)
                    .add(layout.createSequentialGroup()
                        .add(jazykLB, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jazykCVB, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE))
                    .add(rozsireneCHB, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, vodiciCaryCHB, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(mailBTN, GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE)
                            .add(nahledBTN, GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(tiskBTN, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(layout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, cancelBTN, GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE)
                            .add(GroupLayout.TRAILING, pdfBTN, GroupLayout.DEFAULT_SIZE, 94, Short.MAX_VALUE))))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jazykLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jazykCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 149, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(rozsireneCHB)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(vodiciCaryCHB)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(nahledBTN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(tiskBTN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(pdfBTN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(cancelBTN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(mailBTN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * ActionLiustener pri zmene doIFPropertyChange
     * @param evt    udalost
     */
    private void doIFPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_doIFPropertyChange
        // Editing the upper bound switches to range mode, but only while range mode is enabled,
        // which means more than one record.
        if("value".equals(evt.getPropertyName()) && this.odDoRB.isEnabled()){
            this.odDoRB.setSelected(true);
        }
    }//GEN-LAST:event_doIFPropertyChange

    /**
     * ActionLiustener pri zmene odIFPropertyChange
     * @param evt    udalost
     */
    private void odIFPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_odIFPropertyChange
        // Editing the lower bound switches to range mode under the same condition.
        if("value".equals(evt.getPropertyName()) && this.odDoRB.isEnabled()){
            this.odDoRB.setSelected(true);
        }
    }//GEN-LAST:event_odIFPropertyChange

    /**
     * ActionLiustener pri zmene vodiciCaryCHBActionPerformed
     * @param evt    udalost
     */
    private void vodiciCaryCHBActionPerformed(ActionEvent evt) {//GEN-FIRST:event_vodiciCaryCHBActionPerformed
        // Written immediately into the static flag, so it affects every later report built with
        // WSReportImpl, not just this dialog.
        WSReportImpl.vodiciCary = this.vodiciCaryCHB.isSelected();
    }//GEN-LAST:event_vodiciCaryCHBActionPerformed

    /**
     * ActionLiustener pri zmene cancelBTNActionPerformed
     * @param evt    udalost
     */
    private void cancelBTNActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelBTNActionPerformed
        // Closes the dialog without starting any controller.
        this.cancel();
    }//GEN-LAST:event_cancelBTNActionPerformed

    /**
     * ActionLiustener pri zmene reportyLMouseClicked
     * @param evt    udalost
     */
    private void reportyLMouseClicked(MouseEvent evt) {//GEN-FIRST:event_reportyLMouseClicked
        // Previews on a double-click only while the preview button is enabled, so an empty report
        // list does nothing.
        if(evt.getClickCount() == 2 && this.nahledBTN.isEnabled()){
            this.showReport();
        }
    }//GEN-LAST:event_reportyLMouseClicked

    /**
     * Pri zmene hodnoty listu
     * @param evt    udalost
     */
    private void reportyLValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_reportyLValueChanged
        // -1 occurs while the selection is being cleared; nothing is changed then.
        int selectedIndex = this.reportyL.getSelectedIndex();
        // zadny report neni vybran
        if(selectedIndex == -1){
            return;
        }
        WSReportDescriptor descriptor = this.reporty.get(selectedIndex);
        // "N" selects all records and "1" selects the current record, each only if that button is
        // enabled; any other non-empty value leaves the mode as it is.
        if(descriptor.getPredvybranyPocet() != null && !descriptor.getPredvybranyPocet().isEmpty()){

            if(descriptor.getPredvybranyPocet().equals("N")){
                if(this.vsechnoRB.isEnabled()){
                    this.vsechnoRB.setSelected(true);
                }
            }else if(descriptor.getPredvybranyPocet().equals("1")){
                if(this.aktualniRB.isEnabled()){
                    this.aktualniRB.setSelected(true);
                }
            }
        }

        // Non-extensible reports also clear the checkbox, so selectReport passes false to reportBL
        // for them.
        if(descriptor.isRozsiritelna()){
            this.rozsireneCHB.setEnabled(true);
        }else{
            this.rozsireneCHB.setEnabled(false);
            this.rozsireneCHB.setSelected(false);
        }
    }//GEN-LAST:event_reportyLValueChanged

}
