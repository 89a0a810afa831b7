/*
 * Builds a modal dialog where the user picks a month, a year, an output format and a target path
 * with one percent sign. On confirm, it reads the payroll records for that period and writes one
 * file for each entry the helper returns. The form only builds and initialises the components.
 * showForm hands bodyPN to an inner wizard, whose accept validates the path, opens a service,
 * filters and reads the records, and then produces XML, an AcroForm PDF (years up to 2014) or an
 * XFA PDF. The service and its business logic live in shared fields and are closed in finally. The
 * export directory, the PDF lock flag and the format are saved only when generation finishes
 * without an exception.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import com.lowagie.text.DocumentException;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.PdfSigner;
import cz.talretro.reports.PdfXfaFiller;
import cz.talretro.reports.ZdrPojPrehledPojistnePdfFiller;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.AktualMzdyBLImpl;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.ZdrPojPrehledPojistneHelper;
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
import cz.talretro.uiswing.util.MzdySwingUiUtil;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.reports.ZdrPojPrehledPojistne;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Formular Prehledy o zaplacenem pojistnem pro zdravotni pojistovny.
 */
public class ZdrPojPrehledPojistneForm extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(ZdrPojPrehledPojistneForm.class);

    private static final int BORDER_SIZE = 5;
    /**
     * Pads top, left and right by BORDER_SIZE pixels and leaves no bottom padding.
     */
    private static final Border PANEL_BORDER = BorderFactory.createEmptyBorder(BORDER_SIZE, BORDER_SIZE, 0, BORDER_SIZE);

    /**
     * Both are replaced on every accept; baseService is closed in accept's finally block, so
     * neither is usable between runs.
     */
    private AktualMzdyBLImpl bl;
    private WSBaseService baseService;

    private WSLabel nadpisLB;
    private WSLabel popisLB;
    private WSLabel rokLB;
    private WSLabel mesicLB;
    private WSLabel cilLB;
    private WSSpinner rokSP;
    private WSComboBox mesicCB;
    private WSComboFileField cilCFF;

    private JPanel bodyPN;
    private WSCheckBox zamknoutPdfCH;
    /**
     * Created in createAndDoLayout and used later by postInitComponents, postGenerate and accept,
     * so layout must run before those.
     */
    private MzdySwingUiUtil.XmlPdfFormat xmlPdfFormat;

    /**
     * A new wizard is created on every showForm call; it is the window that actually shows bodyPN.
     */
    private ZdrPojPrehledPojistneWizardForm wizard;

    public ZdrPojPrehledPojistneForm(final WSGUIPanel gui, final WSFormPane ownerForm) {
        super(gui, ownerForm);
        init();
    }

    public ZdrPojPrehledPojistneForm(
            final WSFormInfo formInfo,
            final WSGUIPanel gui,
            final WSFormPane ownerPane) {
        super(gui, ownerPane, formInfo.getTitle());
        init();
    }

    /**
     * The order matters: components must exist before layout, and layout creates xmlPdfFormat,
     * which postInitComponents needs.
     */
    private void init() {
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setResizable(true);
        setTitle(getDialogText("zdrPojGenerovaniTitle"));

        // minimalni sirka podle preferovane velikosti
        final Dimension prefSize = getPreferredSize();
        final Dimension minSize = getMinimumSize();
        setMinimumSize(new Dimension(prefSize.width, minSize.height));

        initComponents();
        createAndDoLayout();
        // Only the manage panel is added to this pane; bodyPN is not added here but passed to the
        // wizard in showForm.
        add(createManagePanel(), BorderLayout.SOUTH);
        postInitComponents();
    }

    private void initComponents() {
        bodyPN = new JPanel();
        nadpisLB = new WSLabel();
        popisLB = new WSLabel();
        rokLB = new WSLabel();
        mesicLB = new WSLabel();
        cilLB = new WSLabel();
        zamknoutPdfCH = new WSCheckBox();
        // The lock checkbox stays hidden, but its value is still restored from settings, saved,
        // and passed to the AcroForm filler.
        zamknoutPdfCH.setVisible(false);
        // A null preferred size makes these components size themselves from their localized text.
        nadpisLB.setPreferredSize(null);
        popisLB.setPreferredSize(null);
        rokLB.setPreferredSize(null);
        mesicLB.setPreferredSize(null);
        cilLB.setPreferredSize(null);
        zamknoutPdfCH.setPreferredSize(null);

        rokSP = new WSSpinner();
        mesicCB = new WSComboBox();
        cilCFF = new WSComboFileField();
    }

    /**
     * Stacks the title, month/year row, lock row, format panel and file row vertically in northPN.
     * northPN sits in the NORTH of bodyPN, so any extra height goes below the fields.
     */
    private void createAndDoLayout() {
        bodyPN.setLayout(new BorderLayout());
        bodyPN.setBorder(PANEL_BORDER);

        final JPanel titlePN = new JPanel();
        titlePN.setAlignmentX(Component.LEFT_ALIGNMENT);
        titlePN.setLayout(new BoxLayout(titlePN, BoxLayout.PAGE_AXIS));
        titlePN.add(nadpisLB);
        titlePN.add(Box.createRigidArea(new Dimension(0, 6)));
        titlePN.add(popisLB);
        titlePN.add(Box.createRigidArea(new Dimension(0, 10)));

        final JPanel datumPN = new JPanel(new BorderLayout());
        datumPN.setAlignmentX(Component.LEFT_ALIGNMENT);
        final JPanel westPN = new JPanel();
        westPN.setLayout(new BoxLayout(westPN, BoxLayout.LINE_AXIS));
        westPN.add(mesicLB);
        westPN.add(Box.createRigidArea(new Dimension(5, 0)));
        westPN.add(mesicCB);
        westPN.add(Box.createRigidArea(new Dimension(10, 0)));
        westPN.add(rokLB);
        westPN.add(Box.createRigidArea(new Dimension(5, 0)));
        westPN.add(rokSP);
        datumPN.add(westPN, BorderLayout.WEST);

        // The format group receives the DB setting key and cilCFF, so the chosen format is tied to
        // the target file field.
        xmlPdfFormat = MzdySwingUiUtil.createXmlPdfFormatButtonGroup(this, getFormatPdfSettingKey(),
                getGui().getProject().getDbSettingHelper(), cilCFF);
        final JPanel formatPN = xmlPdfFormat.getFormatPN();

        final JPanel zamekPN = new JPanel(new BorderLayout());
        zamekPN.setAlignmentX(Component.LEFT_ALIGNMENT);
        final JPanel zwestPN = new JPanel();
        zwestPN.setLayout(new BoxLayout(zwestPN, BoxLayout.LINE_AXIS));
        zwestPN.add(zamknoutPdfCH);
        zwestPN.add(Box.createHorizontalGlue());
        zamekPN.add(zwestPN, BorderLayout.WEST);

        final JPanel souborPN = new JPanel();
        souborPN.setAlignmentX(Component.LEFT_ALIGNMENT);
        souborPN.setLayout(new BoxLayout(souborPN, BoxLayout.LINE_AXIS));
        souborPN.add(cilLB);
        souborPN.add(Box.createRigidArea(new Dimension(5, 0)));
        souborPN.add(cilCFF);

        final JPanel northPN = new JPanel();
        northPN.setLayout(new BoxLayout(northPN, BoxLayout.PAGE_AXIS));
        northPN.add(Box.createRigidArea(new Dimension(0, 20)));
        northPN.add(titlePN);
        northPN.add(Box.createRigidArea(new Dimension(0, 10)));
        northPN.add(datumPN);
        northPN.add(Box.createRigidArea(new Dimension(0, 5)));
        northPN.add(zamekPN);
        northPN.add(Box.createRigidArea(new Dimension(0, 10)));
        northPN.add(formatPN);
        northPN.add(Box.createRigidArea(new Dimension(0, 5)));
        northPN.add(souborPN);

        bodyPN.add(northPN, BorderLayout.NORTH);
    }

    private void postInitComponents() {
        WSUISwingUtil.setHeader1ForLabel(nadpisLB, true);
        localizeLabel(nadpisLB, "mzdyVyst.zdrPojPrehledOPlatbeNadpis");
        localizeLabel(popisLB, "mzdyVyst.zdrPojPrehledOPlatbePopis");
        localizeLabel(rokLB, "mzdyVystupRok");
        localizeLabel(mesicLB, "mzdyVystupMesic");
        localizeLabel(cilLB, "mzdyVystupSouborOut");
        localizeButton(zamknoutPdfCH, "mzdyVystupZamknoutPdf");

        // The month names are indexed from 0, while month numbers start at 1.
        final String[] mesice = getBundle().getMonthsUpperCase();

        rokSP.setValue(LegislVystupyHelper.getAktRok());
        mesicCB.setData(mesice);
        // For example, current month 3 selects index 2; accept adds the 1 back.
        mesicCB.setSelectedIndex(LegislVystupyHelper.getAktMesic() - 1);
        // Shows all twelve months without a scrollbar.
        mesicCB.setMaximumRowCount(12);
        // Gives the year spinner the month combo's height so the two line up in the row.
        final Dimension dim = rokSP.getPreferredSize();
        dim.height = mesicCB.getPreferredSize().height;
        rokSP.setPreferredSize(dim);

        cilCFF.setFileChooserType(JFileChooser.CUSTOM_DIALOG);
        cilCFF.setFileSelectionMode(JFileChooser.FILES_ONLY);
        cilCFF.setNonExistAllowed(true);
        cilCFF.getFileChooser().setApproveButtonText(getButtonText("mzdyVystupSouborOutVyberOk"));
        cilCFF.getFileChooser().setDialogTitle(getDialogText("mzdyVystupSouborOutVyber"));

        final WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        // The default path is the remembered export directory plus PPPOJ-%.pdf. For month 3 and
        // insurer code 205, accept turns it into PPPOJ-<rok>-3-205.pdf; the month is not
        // zero-padded.
        final String initFilePath = settingsHelper.getInitialDataDirectory(
                "exportDirectory")
                + File.separator
                + "PPPOJ-%.pdf";
        cilCFF.getFileField().setText(initFilePath);
        cilCFF.getFileChooser().setMultiSelectionEnabled(false);

        // Runs after the default path is in the field, so the format object acts on that text.
        xmlPdfFormat.updateFileNameExtension();

        final WSDbSettingHelper dbSettingHelper = getGui().getProject().getDbSettingHelper();
        // The lock flag is restored from the project DB settings under the same key postGenerate
        // writes.
        final boolean zamknout = dbSettingHelper.getValueBoolean(getZamknoutPdfSettingKey());
        zamknoutPdfCH.setSelected(zamknout);
    }

    /**
     * Used both to restore the checkbox and, in postGenerate, to store it.
     */
    private String getZamknoutPdfSettingKey() {
        return "lockPdf-zdrPojPrehled";
    }

    /**
     * Passed to the format group when it is created, and written again in postGenerate.
     */
    private String getFormatPdfSettingKey() {
        return "formatPdf-zdrPojPrehled";
    }

    @Override
    public WSFormWindowAPI showForm() {
        // Wraps the already built bodyPN as the only wizard panel. After the wizard's showForm
        // returns, its accepted state is copied to this form.
        wizard = new ZdrPojPrehledPojistneWizardForm(getGui(), this, getTitle());
        wizard.putPanels(new JPanel[]{bodyPN});
        wizard.showImage();
        final WSFormWindowAPI formWindow = wizard.showForm();
        setAccepted(wizard.isAccepted());
        return formWindow;
    }

    /**
     * Accepts only a non-blank path with exactly one percent sign. "a%b" gives firstStar 1 and
     * nextStar -1 and passes. "a%b%" finds a second sign at 3 and fails. A path with no sign gives
     * firstStar -1 and also fails.
     */
    private final boolean validateForm() {
        final String filesPath = cilCFF.getFileField().getText();
        if (WSValidationUtil.isBlank(filesPath)) {
            final String errMsg = getMessage("mzdyVystupSouborPovinny", "Musíte zadat cestu k cílovému souboru.");
            WSHlaseni.showError(this, errMsg);
            return false;
        }

        final int firstStar = filesPath.indexOf("%");
        final int nextStar = filesPath.indexOf("%", firstStar + 1);
        if (firstStar != -1 && nextStar == -1) {
            return true;
        }

        final String errMsg = getMessage("mzdyVystupNahrProcZaPoj",
                "V cestě k souboru musíte uvést znak procenta, který bude nahrazen za datum a kód příslušné zdrav. pojišťovny.");
        WSHlaseni.showError(this, errMsg);
        return false;
    }

    /**
     * Runs only after a generation pass without exceptions. A failure to save the directory is
     * logged and does not stop the other two settings from being stored.
     */
    private void postGenerate() {
        try {
            final WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
            settingsHelper.saveDataDirectory(new File(cilCFF.getFileField().getText()),
                    "exportDirectory");
        } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
            LOG.error("Could not save data directory.", exc);
        }
        final WSDbSettingHelper dbSettingHelper = getGui().getProject().getDbSettingHelper();
        dbSettingHelper.putValue(getZamknoutPdfSettingKey(), zamknoutPdfCH.isSelected());
        dbSettingHelper.putValue(getFormatPdfSettingKey(), xmlPdfFormat.isPdfSelected());
    }

    /**
     * Wizard that carries the whole generation run in accept and the directory cleanup in cancel.
     */
    private final class ZdrPojPrehledPojistneWizardForm extends WSWizardForm {

        private ZdrPojPrehledPojistneWizardForm(
                final WSGUIPanel gui,
                final WSFormPane owner,
                final String title) {
            super(gui, owner, title);
        }

        @Override
        protected void accept() {
            // On invalid input, returns before super.accept, so the wizard's accept step is not
            // completed.
            if (!validateForm()) {
                return;
            }

            // A fresh service is opened on each accept and closed in the finally block below, even
            // when generation fails.
            baseService = new WSBaseService(UctoFormConstants.PER_AKTUAL_MZDY_B_ID, null, getGui().getProject());
            bl = (AktualMzdyBLImpl) baseService.getMasterVoBL();

            // nastavit filtr
            final int rok = (Integer) rokSP.getValue();
            final int mesic = mesicCB.getSelectedIndex() + 1;
            final WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
                    WSFilters.eq("rok", Integer.valueOf(rok)),
                    WSFilters.eq("mesic", Integer.valueOf(mesic))});
            // The secondary filter limits the following readAll to the chosen rok and mesic.
            bl.putSecondaryFilter(filter);

            final String filesPath = cilCFF.getFileField().getText();

            Exception mExc = null;
            String errMsg = null;
            try {
                final List<AktualMzdy> mzdy = bl.readAll();
                final ZdrPojPrehledPojistneHelper helper = new ZdrPojPrehledPojistneHelper(bl);
                final List<ZdrPojPrehledPojistne> datas = helper.createZdrPrehledPojistneData(mzdy, rok, mesic);

                // Years up to 2014 take the AcroForm branch with an optional certificate signer;
                // later years use XFA templates. The signer is chosen once for all files in the
                // run.
                final boolean isAcroForm = rok <= 2014;
                PdfSigner signer = null;
                if (isAcroForm) {
                    signer = OsCertB.selectOsCertHelper(bl, this, false);
                }
                
                int pocetVygenerovanychXml = 0;
                
                for (final ZdrPojPrehledPojistne data : datas) {
                    // The text that replaces the percent sign, e.g. rok, mesic 3 and code 205 give
                    // "<rok>-3-205".
                    final String reg = rok + "-" + mesic + "-" + data.getKodPojistovny();
                    File outFile = new File(filesPath.replace("%", reg));
                    // Each existing target triggers its own overwrite question before writing.
                    outFile = useNewFileIfExists(outFile);
                    
                    if (xmlPdfFormat.isXmlSelected()) {
                    	
                    	// In XML mode, entries with code "999" are reported and skipped, and the
                    	// loop moves to the next insurer.
                    	if ("999".equals(data.getKodPojistovny())) {
                    		errMsg = getMessage("mzdyVystupNeexistujeProPojistovnu", 
                    				"Pro pojišťovnu %p nelze vygenerovat přehled.",
                					new Object[]{data.getKodPojistovny()});
                            WSHlaseni.showError(this, errMsg);
                            continue;
                    	}
                    	
                    	// produkce Xml
                        helper.writeXml(helper.createPrehledPojistnePodaniXml(data), outFile);
                        // Only XML outputs are counted; PDF outputs are opened on the desktop
                        // instead of being counted.
                        ++pocetVygenerovanychXml;
                        
                    } else if (isAcroForm) {
                        // produkce formatu AcroForm s podepsanim certifikatem
                        final ZdrPojPrehledPojistnePdfFiller pdfFiller = new ZdrPojPrehledPojistnePdfFiller(
                                data, outFile);
                        final File pdf = pdfFiller.createPdf(zamknoutPdfCH.isSelected(), signer);
                        WSDesktopUtil.editOrOpenFile(pdf);
                    } else {
                        // produkce formatu XFA
                        // existuje odpovidajici formular?
                        if (!ZdrPojPrehledPojistneHelper.existsForm(data.getKodPojistovny(), data.getRok())) {
                            errMsg = getMessage("mzdyVystupNeexistujePovpForm",
                                    "Pro pojišťovnu %p neexistuje formulář pro přehled o platbě pojistného zaměstnavatele.",
                                    new Object[]{data.getKodPojistovny()});
                            WSHlaseni.showError(this, errMsg);
                            continue;
                        }

                        // vygenerovat xml
                        final Document zdrPojHromOznXml = helper.createPrehledPojistneXml(data);

                        // The template is loaded as a classpath resource, relative to the PDF
                        // filler class, from the path the helper builds.
                        final InputStream inFile = ZdrPojPrehledPojistnePdfFiller.class.getResourceAsStream(
                                ZdrPojPrehledPojistneHelper.getPdfFilePath(data.getKodPojistovny(), data.getRok()));
                        final PdfXfaFiller pdfFiller = new PdfXfaFiller(zdrPojHromOznXml, inFile, outFile);
                        // XFA output is always created unlocked and unsigned, whatever the
                        // checkbox says.
                        final File pdf = pdfFiller.createPdf(false, null);
                        WSDesktopUtil.editOrOpenFile(pdf);
                    }
                }

                // The summary message appears only when XML files were written; the count chooses
                // between the singular and plural text.
                if (pocetVygenerovanychXml > 0) {
                	String msg;
                	if (pocetVygenerovanychXml == 1) {
                        msg = getMessage("mzdyVystupExportUspech",
                        		"Přehled byl úspěšně vyexportován.");
                	}
                	else {
                        msg = getMessage("mzdyVystupExportUspechVice",
                        		"Přehledy (%p) byly úspěšně vyexportovány.",
                				new Object[]{Integer.valueOf(pocetVygenerovanychXml)});
                	}
                	WSHlaseni.showInfo(msg);
                }

                // Reached only if no exception was thrown, so the settings are kept only for runs
                // that finish.
                postGenerate();
            } catch (final WSDaoException exc) {
                errMsg = getMessage("mzdyVystupNelzeNacistMzdyZDB", "Nepodařilo se načíst mzdy z databáze.");
                mExc = exc;
            } catch (final WSBusinessException exc) {
                errMsg = exc.getLocalizedMessage();
                mExc = exc;
            } catch (IOException | DocumentException | TransformerException exc) {
                errMsg = getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě.");
                mExc = exc;
            } finally {
                // Closing here covers the success path and every caught exception; if the close is
                // skipped, the service opened above stays open.
                baseService.close();
            }

            // Errors are shown only after the service is closed. The same directory cleanup call
            // as in cancel is made before the error dialog.
            if (mExc != null) {
                LOG.error("Save failed.", mExc);
                final WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
                settingsHelper.maybeDeleteDataDirectory();
                WSHlaseni.showError(errMsg, mExc);
            }

            // Runs after a failed generation too, so only a validation failure stops acceptance.
            super.accept();
        }
        
        /**
         * Answering yes keeps the path and overwrites the file. Any other answer, including
         * closing the dialog, switches to the file WSFileUtil.getUniqueFile derives from it.
         */
        private File useNewFileIfExists(File outFile) {
            if (outFile.exists()) {
                final String question = getMessage("souborJizExistuje",
                        "Soubor s tímto jménem již existuje. Přejete si ho přepsat?");
                final boolean prepisovatExistujiciSoubory = JOptionPane.YES_OPTION == WSHlaseni
                        .showConfirm(question, JOptionPane.YES_NO_OPTION);
                if (!prepisovatExistujiciSoubory) {
                    outFile = WSFileUtil.getUniqueFile(outFile);
                }
            }
			return outFile;
		}

		@Override
        protected void cancel() {
            final WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
            settingsHelper.maybeDeleteDataDirectory();
            super.cancel();
        }
    }

    /**
     * Opens the form through showFormPane with a null gui and a null owner.
     */
    public static void main(String[] args) {
        WSUISwingUtil.showFormPane(new ZdrPojPrehledPojistneForm(null, null));
    }

}
