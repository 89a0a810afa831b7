/*
 * A two-step wizard that exports ELDP reports for chosen employment relations, either as one XML
 * file or as one PDF per relation. Leaving the first panel, next loads the selected relations into
 * pracPoms and proposes an export path built from the year and output type. On accept the form is
 * validated, then doExport groups the relations by person for the year and either writes the XML
 * or fills and opens the PDFs. Per-person problems are collected in an ordered map and raised
 * together as one WSBusinessException. baseService is closed when the export finishes and again
 * when the wizard is disposed.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import com.lowagie.text.DocumentException;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.reports.CsszEldpPdfFiller;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.reports.CsszEldp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JPanel;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Obsluha exportu CSSZ a ELDP hlaseni - Pruvodcem kroky.
 */
public class CsszEldpWizard extends WSWizardForm implements MzdVystupyWizardInterface {

    private static final Logger LOG = LoggerFactory.getLogger(CsszEldpWizard.class);

    /**
     * Placeholder left in the PDF path when several relations are exported; createAndOpenPdf
     * replaces it per relation with the person's number.
     */
    private final static String OSB_CIS_REPLACE = "%osbCis%";
    private WSBaseService baseService;
    private MzdVystupyPanel panels;
    /**
     * Filled by next when leaving the first panel and read by getExportFilePath and doExport.
     */
    private List<PracPom> pracPoms;

    public CsszEldpWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
	super(formInfo, gui, ownerForm);
	initComponents();
    }

    private void initComponents() {
	showImage();

	setResizable(true);

	// The master business layer of this service is used as OsobaBLImpl in findOsobyKpomerum.
	baseService = new WSBaseService(UctoFormConstants.PER_OSOBA_ID, null, getGui().getProject());

	panels = new MzdVystupyPanel(this, getTitle(), baseService.getMasterVoBL());

	try {
	    // First panel selects the relations, second holds the ELDP options and target path; a DAO
	    // failure interrupts the wizard.
	    this.putPanels(new JPanel[] { panels.getPracPomPanel(), panels.getCsszEldpPanel() });
	} catch (WSDaoException ex) {
	    interrupt(ex);
	}
    }

    /**
     * Example: for one selected relation of a person numbered 123 and PDF output the result is
     * exportDirectory/ELDP_<rok>_123.pdf, for several relations
     * exportDirectory/ELDP_<rok>_%osbCis%.pdf, and for XML exportDirectory/ELDP_<rok>.xml.
     */
    @Override
    public String getExportFilePath() {
	WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
	int rok = panels.getSelectedRok();

	String initFilePath = settingsHelper.getInitialDataDirectory("exportDirectory")
		+ File.separator + "ELDP_" + rok;

	if (panels.isExportPdf()) {
	    // generujem podklady pro tisk
	    // posileme jako priponu cislo osoby nebo %osbCis%
	    if (pracPoms != null && pracPoms.size() == 1) {
		initFilePath += "_" + pracPoms.get(0).getOsoba().getOsbCis();
	    } else {
		initFilePath += "_" + OSB_CIS_REPLACE;
	    }
	}
	initFilePath += panels.isExportPdf() ? ".pdf" : ".xml";

	return initFilePath;
    }

    @Override
    public void next() {
	// Only the first panel needs preparation; on any later panel next does nothing.
	if (getAktPanel() == 0) {
	    try {

		pracPoms = panels.getSelectedPracPoms();

	    } catch (WSDaoException ex) {
		interrupt(ex);
	    }

	    // The wizard moves forward only when relations were loaded, and the path is set first so
	    // the second panel shows it.
	    if (pracPoms != null) {
		// beforeForward - set initial File Path
		panels.setExportFilePath(getExportFilePath());

		super.next();
	    }
	}
    }

    private boolean validateForm() {
	if (WSValidationUtil.isBlank(panels.getExportFilePath())) {
	    String errMsg = getMessage("mzdyVystupSouborPovinny", "Musíte zadat cestu k cílovému souboru.");
	    WSHlaseni.showError(this, errMsg);
	    return false;
	}

	// u kodu ELDP zacinajiciho "5" je povinne datum opravovaneho ELDP
	if (panels.getKodEldp().startsWith("5") && panels.getOpravaELDPZeDne() == null) {
	    String errMsg = getMessage("mzdyVystupOpravaEldpDatumPovinne",
		    "Musíte zadat datum ELDP, které opravujete.");
	    WSHlaseni.showError(this, errMsg);
	    return false;
	}

	return true;
    }

    private Map<Osoba, List<PracPom>> findOsobyKpomerum(List<PracPom> pracPomy, int selectedRok) throws WSDaoException {

	OsobaBLImpl osobaBL = (OsobaBLImpl) baseService.getMasterVoBL();

	// vrati map s osobami k pomerum za selectedRok
	Map<Osoba, List<PracPom>> osobyPomy = osobaBL.findOsobyKpomerum(pracPomy, selectedRok);
	return osobyPomy;
    }

    /**
     * Key under which doExport stores the lock-PDF choice in the project database settings.
     */
    private String getZamknoutPdfSettingKey() {
	return "lockPdf-csszEldp";
    }

    /**
     * Validates each person once, looks up that person's oldest valid non-main relation once, and
     * builds one CsszEldp per relation.
     */
    private void writeXml(Map<Osoba, List<PracPom>> osobyPomy, int rok, String typEldp, Calendar opravaEldpZeDne)
	    throws WSDaoLocalizedException, WSBusinessException, TransformerException, FileNotFoundException {
	String path = panels.getExportFilePath();

	LegislVystupyHelper helper = new LegislVystupyHelper(baseService.getMasterVoBL());

	List<CsszEldp> eldps = new ArrayList<>();
	PracPomBLImpl pracPomBL = (PracPomBLImpl) baseService.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
	Map<Osoba, List<String>> errors = new LinkedHashMap<>();
	for (Osoba osoba : osobyPomy.keySet()) {

	    validateOsoba(osoba, helper, errors);
	    PracPom nejstarsiPP = pracPomBL.findNejstarsiPlatnyNehlavniPP(osoba.getOsobaHlav(), rok, false);

	    List<PracPom> pomy = osobyPomy.get(osoba);
	    for (PracPom pracPom : pomy) {

		CsszEldp eldp = null;
		try {
		    eldp = helper.createEldpData(osoba, pracPom, rok, typEldp, opravaEldpZeDne, nejstarsiPP);
		} catch (WSBusinessException e) {
		    WSUtils.addToMapListByKey(errors, osoba, e.getMessage());
		}

		// A failed relation adds null here, but any recorded error aborts before createEldpXml, so
		// nulls never reach the XML.
		eldps.add(eldp);
	    }
	}

	if (!errors.isEmpty()) {
	    // Messages of one person are joined by newlines and persons are separated by a blank line,
	    // in the map's insertion order.
	    String collect = errors.values().stream().map(strings -> WSStringUtils.join(strings, "\n"))
		    .collect(Collectors.joining("\n\n"));

	    throw new WSBusinessException(collect);

	}

	Document doc = helper.createEldpXml(eldps);
	helper.writeXml(doc, new File(path));
	String msg = getMessage("mzdyVystupExportUspech", "Přehled byl úspěšně vyexportován.");
	WSHlaseni.showInfo(msg);

    }

    /**
     * Unlike writeXml, each PDF is written and opened as soon as its data is built, so files for
     * earlier persons may already be open when the collected errors are thrown.
     */
    private void createAndOpenPdf(Map<Osoba, List<PracPom>> osobyPomy, int rok, String typEldp,
	    Calendar opravaEldpZeDne)
		    throws WSDaoLocalizedException, WSBusinessException, IOException, DocumentException {
	String path = panels.getExportFilePath();

	LegislVystupyHelper helper = new LegislVystupyHelper(baseService.getMasterVoBL());

	PracPomBLImpl pracPomBL = (PracPomBLImpl) baseService.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
	Map<Osoba, List<String>> errors = new LinkedHashMap<>();
	for (Osoba osoba : osobyPomy.keySet()) {

	    validateOsoba(osoba, helper, errors);
	    PracPom nejstarsiPP = pracPomBL.findNejstarsiPlatnyNehlavniPP(osoba.getOsobaHlav(), rok, false);
	    List<PracPom> pomy = osobyPomy.get(osoba);
	    int i = 1;
	    for (PracPom pracPom : pomy) {
		// Example: the second relation of person 123 yields "123_2", which replaces %osbCis% in
		// the path; a path without the placeholder is left unchanged.
		String osobaPath = osoba.getOsbCis() + (i > 1 ? "_" + i : "");
		osobaPath = path.replace(OSB_CIS_REPLACE, osobaPath);

		// naplnime datama
		CsszEldp eldp;
		try {
		    eldp = helper.createEldpData(osoba, pracPom, rok, typEldp, opravaEldpZeDne, nejstarsiPP);
		    // Skips the PDF for a person who already failed validation or an earlier relation.
		    if (!errors.containsKey(osoba)) {
			CsszEldpPdfFiller pdfFiller = new CsszEldpPdfFiller(eldp, new File(osobaPath));

			// vytiskneme
			File pdf = pdfFiller.createPdf(panels.isZamknoutPdf(), null);
			WSDesktopUtil.editOrOpenFile(pdf);
		    }
		} catch (WSBusinessException e) {
		    WSUtils.addToMapListByKey(errors, osoba, e.getMessage());
		}

		// The counter advances even after a failure, so suffixes follow the position in the
		// person's list.
		i++;
	    }
	}
	if (!errors.isEmpty()) {
	    String collect = errors.values().stream().map(strings -> WSStringUtils.join(strings, "\n"))
		    .collect(Collectors.joining("\n\n"));

	    throw new WSBusinessException(collect);
	}
    }

    private void validateOsoba(Osoba osoba, LegislVystupyHelper helper, Map<Osoba, List<String>> errors) {
	String values = helper.validateForEldp(osoba);
	// An empty string from validateForEldp means the person has no problems.
	if (!values.isEmpty()) {
	    WSUtils.addToMapListByKey(errors, osoba, values);
	}
    }

    private void doExport() {
	try {

	    // Uses the relations loaded by next; the year is read from the panel again for each call.
	    Map<Osoba, List<PracPom>> osobyPomy = findOsobyKpomerum(pracPoms, panels.getSelectedRok());

	    if (panels.isExportPdf()) {
		createAndOpenPdf(osobyPomy, panels.getSelectedRok(), panels.getKodEldp(),
			panels.getOpravaELDPZeDne());
	    } else {
		writeXml(osobyPomy, panels.getSelectedRok(), panels.getKodEldp(), panels.getOpravaELDPZeDne());
	    }

	    // ulozime do Settings
	    try {
		WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
		settingsHelper.saveDataDirectory(new File(panels.getExportFilePath()),
			"exportDirectory");
	    } catch (WSAppSettingsHelper.WSAppSettingsException exc) {
		WSHlaseni.showError(exc.getLocalizedMessage(), exc);
	    }

	    if (panels.isExportPdf()) {
		getGui().getProject().getDbSettingHelper().putValue(getZamknoutPdfSettingKey(),
			panels.isZamknoutPdf());
	    }

	} catch (DocumentException | TransformerException | IOException e) {
	    LOG.error("Export failed.", e);
	    String msg = getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě.");
	    WSHlaseni.showError(msg, e);

	} catch (WSBusinessException ex) {
	    WSHlaseni.showError(ex.getMessage(), ex);
	} finally {
	    // Closes the service after every attempt, successful or not.
	    baseService.close();
	}

    }

    @Override
    protected void accept() {
	// doExport shows its own errors and returns normally, so the wizard is accepted after any
	// valid form, even when the export failed.
	if (validateForm()) {
	    doExport();
	    super.accept();
	}
    }

    @Override
    public void dispose() {
	// Null checks guard fields that are only assigned in initComponents.
	if (panels != null) {
	    panels.dispose();
	}

	if (baseService != null) {
	    baseService.close();
	}
	super.dispose();
    }

}
