/*
 * Swing wizard that exports CSSZ notifications for chosen employment relationships (PracPom),
 * either as one shared XML file or as one PDF per relationship. The first page selects
 * relationships, and next() stores them in pracPoms and restores the saved PDF/XML choice. On
 * accept() the target path is checked, then doExport groups the relationships by the person's
 * Osoba record and runs the XML or PDF generation through processWithValidation. When generation
 * reports a validation problem, that routine opens an editor for the offending record and retries
 * after the user accepts. The export directory and the format choices are saved afterwards, and
 * baseService is shared by every step until dispose() closes it.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import com.lowagie.text.DocumentException;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.CsszOznameniONastupuPdfFiller;
import cz.talretro.reports.CsszOznameniONastupuVersion;
import cz.talretro.reports.CsszOznameniONastupuXmlFiller;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.adr.impl.BanSpojBLImpl;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.adr.AdresarEB;
import cz.talretro.uiswing.form.adr.BanSpojE;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.form.mzdy.OsobaEB;
import cz.talretro.uiswing.form.mzdy.PracPomEB;
import cz.talretro.uiswing.form.nast.NastaveniE;
import cz.talretro.uiswing.table.WSSuspenderController;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.CsszOznameniONastupu;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.swing.JPanel;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 *  Pruvodce vystupy hromadnych oznameni CSSZ.
 */
public class CsszOznameniWizard extends WSWizardForm implements MzdVystupyWizardInterface {
    private static final Logger LOG = LoggerFactory.getLogger(CsszOznameniWizard.class);
    /**
     * Database setting that remembers whether PDF (true) or XML was exported last; read in next()
     * and written in doExport.
     */
    private static final String EXPORT_PDF_SETTING_KEY = CsszOznameniWizard.class.getSimpleName() + "-pdfExport";
    /**
     * Placeholder in the export path, replaced by the person's number for each PDF or by
     * "spolecne" for the single XML file.
     */
    private static final String OSB_CIS_REPLACE = "%osbCis%";
    /**
     * Placeholder replaced for each PDF by NASTUP_FILENAME or UKONCENI_FILENAME, depending on
     * whether that relationship has ended.
     */
    private static final String OPERACE_REPLACE = "%operace%";
    private static final String NASTUP_FILENAME = "Nastup";
    private static final String UKONCENI_FILENAME = "Ukonceni";

    /**
     * Created in initComponents and closed in dispose; its master BL is cast to OsobaBLImpl in
     * writeXml and doExport, and the other BL objects are obtained from it.
     */
    private WSBaseService baseService;

    private MzdVystupyPanel panels;
    /**
     * Relationships picked on the first page; null until next() has read them successfully.
     */
    private List<PracPom> pracPoms;

    public CsszOznameniWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
        initComponents();
    }

    private void initComponents() {
        showImage();
        setResizable(true);
        baseService = new WSBaseService(UctoFormConstants.PER_OSOBA_ID, null, getGui().getProject());
        panels = new MzdVystupyPanel(this, getTitle(), baseService.getMasterVoBL());
        // Page order matters: index 0 is the relationship selection, which next() checks by index.
        putPanels(new JPanel[]{ panels.getPracPomPanel(), panels.getCsszOznPanel() });
        // Versions are listed newest first with the current one preselected; only writeXml passes
        // the chosen version on.
        panels.setVersions(CsszOznameniONastupuVersion.getFromNewest().toArray(), CsszOznameniONastupuVersion.getCurrent());
    }

    /**
     * Urci typ akce podle volby na 2. strance.
     *
     * @return 1 pro nastup, 2 pro ukonceni; nebo -1, neni-li zvolena zadna z techto akci
     */
    private int getTypAkce() {
        if (panels.isCsszOznNastup()) {
            return 1;
        } else if (panels.isCsszOznKonec()) {
            return 2;
        }
        // -1 is passed unchanged to the fillers when neither action is chosen.
        return -1;
    }

    /**
     * Uvede, zda zadany pracovni pomer jiz skoncil (konec pomeru neni pozdejsi nez aktualni datum).
     *
     * @param pracPom Pracovni pomer.
     * @return Skoncil-li pomer, <code>true</code>, jinak <code>false</code>. Je-li konec pomeru <code>null</code>,
     *         je vzdy <code>false</code>.
     */
    private boolean isKonecPomeru(PracPom pracPom) {
        // A relationship ending exactly today counts as ended, because after() is false for an
        // equal date; an end tomorrow does not, and a missing end date never does.
        return pracPom.getKonecPomeru() != null &&
                !pracPom.getKonecPomeru().after(WSCalendarUtil.getActualCalendar());
    }

    @Override
    public String getExportFilePath() {
        // PDF starts with the %operace% placeholder so that each file can get its own operation
        // later, and XML starts with no prefix; both are overwritten when the action is known.
        String op = panels.isExportPdf() ? OPERACE_REPLACE + "_" : "";
        // A single selected relationship that has not ended is treated as a start even when Nastup
        // is not selected, unless Konec is selected.
        if (panels.isCsszOznNastup()
              || (pracPoms != null && pracPoms.size() == 1 && !isKonecPomeru(pracPoms.get(0))
                  && !panels.isCsszOznKonec())) {
            op = NASTUP_FILENAME + "_";
        } else if (panels.isCsszOznKonec() || (pracPoms != null && pracPoms.size() == 1
                      && isKonecPomeru(pracPoms.get(0)))) {
            op = UKONCENI_FILENAME + "_";
        }

        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        String initFilePath = settingsHelper.getInitialDataDirectory("exportDirectory") +
                File.separator + "ONZ_" + op;
        // One relationship puts its person number in the name; several keep the placeholder for
        // PDF or get today's date for XML, e.g. two relationships as a start XML give
        // <exportDirectory>/ONZ_Nastup_<short date>.xml.
        if (pracPoms != null && pracPoms.size() == 1) {
            initFilePath += pracPoms.get(0).getOsoba().getOsbCis();
        } else {
            if (panels.isExportPdf()) {
                initFilePath += OSB_CIS_REPLACE;
            } else {
                initFilePath += WSFormatUtil.formatToShortSqlDate(new GregorianCalendar());
            }
        }
        return initFilePath.concat(panels.isExportPdf() ? ".pdf" : ".xml");
    }

    @Override
    public void next() {
        // Only the first page is handled here; on any other page the call does nothing and the
        // wizard does not advance.
        if (getAktPanel() == 0) {
            try {
                pracPoms = panels.getSelectedPracPoms();
            } catch (WSDaoException ex) {
                interrupt(ex);
            }
            // The wizard advances only when a list has been obtained; after a read failure
            // interrupt(ex) has already handled the error.
            if (pracPoms != null) {
                WSDbSettingHelper settingHelper = getGui().getProject().getDbSettingHelper();
                // The stored choice is applied only when one exists; otherwise the panel keeps its
                // default format.
                Optional.ofNullable(settingHelper.getValueBooleanObj(EXPORT_PDF_SETTING_KEY)).
                        ifPresent(panels::selectPdfOrXmlExport);
                // Refreshes the second page so its controls match the selected file type before it
                // is shown.
                panels.refreshCsszOznameniPanelByFileType();
                super.next();
            }
        }
    }

    /**
     * Zvaliduje data formulare, vrati <code>true</code>, je-li vse v poradku.
     *
     * @return Je-li puvodni vstup validni.
     */
    private boolean validateForm() {
        // Only the target path is checked; the action choice and the selection are not validated
        // here.
        if (WSValidationUtil.isBlank(panels.getExportFilePath())) {
            String errMsg = getMessage("mzdyVystupSouborPovinny", "Musíte zadat cestu k cílovému souboru.");
            WSHlaseni.showError(this, errMsg);
            return false;
        }
        return true;
    }

    private String getZamknoutPdfSettingKey() {
        // Setting key for the lock flag of generated PDFs; doExport stores it only after a PDF
        // export.
        return "lockPdf-csszOznameni";
    }

    /**
     * Interface pro lambda funkci, ktera muze vyhodit vyjimku.
     */
    @FunctionalInterface
    private interface ExceptionThrowingAction {
        /**
         * Needed because Runnable cannot throw the checked exceptions the export actions produce.
         */
        void run() throws IOException, WSBusinessException, TransformerException;
    }

    /**
     * Spusti akci a po vyhozeni validacni vyjimky umozni opravu validacni chyby.
     *
     * @param action Akce ke spusteni.
     * @param osobaBL BL objekt osoby.
     * @param pracPomBL BL objekt pracovniho pomeru.
     * @param nastBL BL objekt nastaveni.
     * @param adresarBL BL objekt adresare.
     * @param banSpojBL BL objekt bankovni spojeni.
     * @param ownerForm Owner form pro vysledne formulare.
     * @throws IOException Vyjimky, ktere muze hodit akce.
     * @throws WSBusinessException Vyjimky, ktere muze hodit akce.
     * @throws TransformerException Vyjimky, ktere muze hodit akce.
     */
    private void processWithValidation(ExceptionThrowingAction action,
                                       OsobaBLImpl osobaBL, PracPomBLImpl pracPomBL, NastaveniBLImpl nastBL, AdresarBLImpl adresarBL, BanSpojBLImpl banSpojBL, WSFormPane ownerForm) throws IOException, WSBusinessException, TransformerException {
        // Re-runs the action after every accepted edit, so fixing one problem can reveal the next;
        // the loop ends on success, on a cancelled editor, on an unrecognised issue, on an
        // exception without issues, or on a data-access error.
        while (true) {
            try {
                action.run();
                break;
            } catch (LegislVystupyHelper.LegislVystupyException e) {
                if (e.getValidationIssues() != null && !e.getValidationIssues().isEmpty()) {
                    try {
                        WSHlaseni.showWarning(e.getLocalizedMessage());
                        // Only the first issue is offered for editing in each round; the remaining
                        // ones reappear when the action is retried.
                        LegislVystupyHelper.LegisVystupyValidationIssue issue = e.getValidationIssues().get(0);
                        if (issue.getOsoba() != null) {
                            Osoba osoba = issue.getOsoba();
                            OsobaEB osobaEB = (OsobaEB) WSFormFactory.createEditorForm(UctoFormConstants.PER_OSOBA_ID, ownerForm, osoba, issue.getPropName());
                            osobaEB.showForm();
                            if (osobaEB.isAccepted()) {
                                // The edited object is refreshed through its BL before the loop
                                // runs the action again.
                                osobaBL.refresh(osoba);
                            } else {
                                break;
                            }
                        } else if (issue.getPracPom() != null) {
                            PracPom pracPom = issue.getPracPom();
                            PracPomEB pracPomEB = (PracPomEB) WSFormFactory.createEditorForm(MzdyFormConstants.PER_PRAC_POM_ID, ownerForm, pracPom, issue.getPropName());
                            pracPomEB.showForm();
                            if (pracPomEB.isAccepted()) {
                                pracPomBL.refresh(pracPom);
                            } else {
                                break;
                            }
                        } else if (issue.getNastaveni() != null) {
                            Nastaveni nastaveni = issue.getNastaveni();
                            // Unlike the other editors, the settings editor gets neither the
                            // object nor the property name, and its owner is this wizard.
                            NastaveniE nastaveniE = (NastaveniE) WSFormFactory.createEditorForm(UctoFormConstants.NASTAV_NASTAVENI_ID, this);
                            nastaveniE.showForm();
                            if (nastaveniE.isAccepted()) {
                                nastBL.refresh(nastaveni);
                            } else {
                                break;
                            }
                        } else if (issue.getAdresar() != null) {
                            Adresar adresar = issue.getAdresar();
                            AdresarEB adresarEB = (AdresarEB) WSFormFactory.createEditorForm(UctoFormConstants.ADR_FIR_ID, ownerForm, adresar, issue.getPropName());

                            // Pokud ma adresar chybejici bankovni spojeni, najdi vhodnou zalozku
                            if ("bankovniSpojeni".equals(issue.getPropName())) {
                                Integer index = null;
                                for (int i = 0; i < adresarEB.getSubTablesTabbedPane().getComponentCount(); i++) {
                                    if (adresarEB.getSubTablesTabbedPane().getComponentAt(i) instanceof WSSuspenderController.WSSuspenderPane) {
                                        WSSuspenderController.WSSuspenderPane suspender = (WSSuspenderController.WSSuspenderPane) adresarEB.getSubTablesTabbedPane().getComponentAt(i);
                                        // The tab is recognised by the editor form id of its table
                                        // controller, not by its position or title.
                                        if (UctoFormConstants.ADR_BAN_ID == suspender.getTbc().getEditorFormId()) {
                                            index = i;
                                            break;
                                        }
                                    }
                                }
                                // When no matching tab exists, the editor opens on its default
                                // tab.
                                if (index != null) {
                                    adresarEB.getSubTablesTabbedPane().setSelectedIndex(index);
                                }
                            }

                            adresarEB.showForm();
                            if (adresarEB.isAccepted()) {
                                adresarBL.refresh(adresar);
                            } else {
                                break;
                            }
                        } else if (issue.getBanSpoj() != null) {
                            BanSpoj banSpoj = issue.getBanSpoj();
                            BanSpojE banSpojE = (BanSpojE) WSFormFactory.createEditorForm(UctoFormConstants.ADR_BAN_ID, ownerForm, banSpoj, issue.getPropName());
                            banSpojE.showForm();
                            if (banSpojE.isAccepted()) {
                                banSpojBL.refresh(banSpoj);
                            } else {
                                break;
                            }
                        } else {
                            // An issue that points to none of the known record types cannot be
                            // edited here, so the error is shown and the loop stops.
                            WSHlaseni.showError(e.getLocalizedMessage(), e);
                            break;
                        }
                    } catch (WSAccessDeniedException | WSDaoException e1) {
                        WSHlaseni.showError(e1.getLocalizedMessage(), e1);
                        break;
                    }
                } else {
                    WSHlaseni.showError(e.getLocalizedMessage(), e);
                    break;
                }
            }
        }
    }

    private void writeXml(Map<Osoba, List<PracPom>> osobyPomy, int typAkce, CsszOznameniONastupuVersion xmlVersion) throws WSBusinessException, IOException, TransformerException {
        // All selected people go into one file, so the person placeholder becomes the fixed word
        // "spolecne".
        String path = panels.getExportFilePath().replace(OSB_CIS_REPLACE, "spolecne");
        CsszOznameniONastupuXmlFiller xmlFiller = new CsszOznameniONastupuXmlFiller(baseService.getMasterVoBL());

        // These BL objects are passed to processWithValidation so that edited records can be
        // refreshed between retries.
        OsobaBLImpl osobaBL = (OsobaBLImpl) baseService.getMasterVoBL();
        PracPomBLImpl pracPomBL = (PracPomBLImpl) osobaBL.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
        NastaveniBLImpl nastBL = (NastaveniBLImpl) osobaBL.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
        AdresarBLImpl adresarBL = (AdresarBLImpl) osobaBL.getVoBL(UctoFormConstants.ADR_FIR_ID);
        BanSpojBLImpl banSpojBL = (BanSpojBLImpl) osobaBL.getVoBL(UctoFormConstants.ADR_BAN_ID);

        // Builds and writes the document inside the retried action, so a validation failure
        // produces no file and no success message.
        processWithValidation(() -> {
            Document doc = xmlFiller.createOznameni(osobyPomy, typAkce, xmlVersion);
            xmlFiller.writeXml(doc, new File(path));
            String msg = getMessage("mzdyVystupExportUspech", "Přehled byl úspěšně vyexportován.");
            WSHlaseni.showInfo(msg);
        }, osobaBL, pracPomBL, nastBL, adresarBL, banSpojBL, this);
    }

    private void createAndOpenPdf(Map<Osoba, List<PracPom>> osobyPomy, int typAkce) throws IOException, DocumentException, WSBusinessException {
        LegislVystupyHelper helper = new LegislVystupyHelper(baseService.getMasterVoBL());
        String path = panels.getExportFilePath();
        for (Osoba osoba : osobyPomy.keySet()) {
            // The issue list is shared by all relationships of one person; after the first issue
            // appears, later relationships of that person get no PDF.
            List<LegislVystupyHelper.LegisVystupyValidationIssue> validationIssues = new ArrayList<>();
            List<PracPom> pomy = osobyPomy.get(osoba);
            int i = 1;
            for (PracPom pracPom : pomy) {
                // File names become unique per relationship, e.g. person 123 with three
                // relationships gives 123, 123_2 and 123_3.
                String osobaPath = osoba.getOsbCis() + (i > 1 ? "_" + i : "");
                osobaPath = path.replace(OSB_CIS_REPLACE, osobaPath);
                // The operation in the file name depends on the relationship's own end date, not
                // on the action chosen on the page.
                osobaPath = osobaPath.replace(OPERACE_REPLACE,
                      !isKonecPomeru(pracPom) ? NASTUP_FILENAME : UKONCENI_FILENAME);
                CsszOznameniONastupu data = helper.createOznameniData(osoba, pracPom, typAkce, validationIssues);
                if (validationIssues.isEmpty()) {
                    CsszOznameniONastupuPdfFiller pdfFiller =
                            new CsszOznameniONastupuPdfFiller(data, new File(osobaPath));
                    File pdf = pdfFiller.createPdf(panels.isZamknoutPdf(), null);
                    WSDesktopUtil.editOrOpenFile(pdf);
                }
                i++;
            }
            // Throwing after a person's relationships stops the remaining people; on a retry every
            // PDF is generated and opened again from the start.
            if (!validationIssues.isEmpty()) {
                throw LegislVystupyHelper.LegislVystupyException.makeLegislVystupyException(validationIssues);
            }
        }
    }

    private void doExport() {
        try {
            // A set, so a person with several selected relationships is queried only once.
            Set<OsobaHlav> osobyHlav = new HashSet<>();
            for (PracPom pracPom : pracPoms) {
                osobyHlav.add(pracPom.getOsoba());
            }
            // Reads the Osoba records of the selected people whose platiDo is null.
            WSFilters.WSFilter osobaFil = WSFilters.and(new WSFilters.WSFilter[]{ WSFilters.in("osobaHlav", osobyHlav),
                    WSFilters.isNull("platiDo") });
            OsobaBLImpl osobaBL = (OsobaBLImpl) baseService.getMasterVoBL();
            PracPomBLImpl pracPomBL = (PracPomBLImpl) osobaBL.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
            NastaveniBLImpl nastBL = (NastaveniBLImpl) osobaBL.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
            AdresarBLImpl adresarBL = (AdresarBLImpl) osobaBL.getVoBL(UctoFormConstants.ADR_FIR_ID);
            BanSpojBLImpl banSpojBL = (BanSpojBLImpl) osobaBL.getVoBL(UctoFormConstants.ADR_BAN_ID);
            List<Osoba> osoby = osobaBL.readTO(osobaFil, false);
            Map<Osoba, List<PracPom>> osobyPomy = new HashMap<>();
            // Groups relationships under each loaded Osoba that has the same OsobaHlav; the map
            // relies on Osoba's equals and hashCode for its keys.
            for (PracPom pracPom : pracPoms) {
                for (Osoba osoba : osoby) {
                    if (OsobaHlav.equals(pracPom.getOsoba(), osoba.getOsobaHlav())) {
                        List<PracPom> pomy = osobyPomy.get(osoba);
                        if (pomy == null) {
                            pomy = new ArrayList<>();
                            osobyPomy.put(osoba, pomy);
                        }
                        pomy.add(pracPom);
                    }
                }
            }
            if (panels.isExportPdf()) {
                // DocumentException is wrapped in IOException to fit ExceptionThrowingAction, so
                // it is reported as a file error below.
                processWithValidation(() -> {
                    try {
                        createAndOpenPdf(osobyPomy, getTypAkce());
                    } catch (DocumentException ex) {
                        throw new IOException(ex);
                    }
                }, osobaBL, pracPomBL, nastBL, adresarBL, banSpojBL, this);
            } else {
                writeXml(osobyPomy, getTypAkce(), (CsszOznameniONastupuVersion)panels.getSelectedVersion());
            }
            // Runs after a cancelled correction as well, because processWithValidation ends by
            // break without throwing.
            try {
                WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
                settingsHelper.saveDataDirectory(new File(panels.getExportFilePath()),
                        "exportDirectory");
            } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
                WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            }
            WSDbSettingHelper settingHelper = getGui().getProject().getDbSettingHelper();
            settingHelper.putValue(EXPORT_PDF_SETTING_KEY, panels.isExportPdf());
            // The lock flag is saved only for PDF, since the XML export does not use it.
            if (panels.isExportPdf()) {
                settingHelper.putValue(getZamknoutPdfSettingKey(), panels.isZamknoutPdf());
            }
        } catch (TransformerException | IOException e) {
            LOG.error("Export failed.", e);
            String msg = getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě.");
            WSHlaseni.showError(msg, e);
        } catch (WSBusinessException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage(), ex);
        }
    }

    @Override
    protected void accept() {
        // The wizard closes after any export attempt, including one that showed an error; only a
        // missing path keeps it open.
        if (validateForm()) {
            doExport();
            super.accept();
        }
    }

    @Override
    public void dispose() {
        // Null checks let dispose run even when the fields were never assigned.
        if (panels != null) {
            panels.dispose();
        }
        if (baseService != null) {
            baseService.close();
        }
        super.dispose();
    }

}
