/*
 * Exports notices for the employment records a user picks, as one XML file or one PDF per record,
 * through a two-page wizard. The first page selects records; next() stores them in pracPoms and
 * fills the second page with the saved PDF/XML choice, the PDF lock flag and a proposed path. The
 * path may hold %operace% and %osbCis% placeholders, which writeXml and createAndOpenPdf fill per
 * record. On accept the path is checked, records are grouped by their current person row, files
 * are written, and the directory and format choices are saved. next() must run before accept,
 * since doExport reads pracPoms.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import com.lowagie.text.DocumentException;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.CsszOzuspojPdfFiller;
import cz.talretro.reports.CsszOzuspojXmlFiller;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.reports.CsszOzuspoj;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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

public class CsszOzuspojWizard extends WSWizardForm implements MzdVystupyWizardInterface {

	private static final Logger LOG = LoggerFactory.getLogger(CsszOzuspojWizard.class);

	/**
	 * Project setting that holds the last PDF/XML choice; next() reads it and doExport writes it
	 * after an export.
	 */
	private static final String EXPORT_PDF_SETTING_KEY = CsszOzuspojWizard.class.getSimpleName() + "-pdfExport";

	/**
	 * Values substituted for %operace% in file names, picked by getTypAkceFileName.
	 */
	private static final String ZAMER_FILENAME = "Zamer";
	private static final String UKONCENI_FILENAME = "Ukonceni";
	private static final String STORNO_FILENAME = "Storno";


	private WSBaseService baseService;
	private MzdVystupyPanel panels;

	/**
	 * Records chosen on the first page; null until next() has read them.
	 */
	private List<PracPom> pracPoms;

	public CsszOzuspojWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
		initComponents();
	}

	private void initComponents() {
		showImage();
		setResizable(true);
		baseService = new WSBaseService(UctoFormConstants.PER_OSOBA_ID, null, getGui().getProject());
		// The anonymous subclass only fixes the form id its record browser uses.
		panels = new MzdVystupyPanel(this, getTitle(), baseService.getMasterVoBL()) {
			@Override
			protected int getPracPomBrowserFormId() {
				return 58125;
			}
		};

		// Order matters: index 0 is the selection page that next() handles.
		putPanels(new JPanel[] { panels.getPracPomPanel(), panels.getCsszOzuspojPanel() });
	}

	@Override
	public String getExportFilePath() {
		// With several records the placeholders stay, to be filled per file; e.g. one record,
		// action 2, osbCis 123 gives ".../OZUSPOJ_Ukonceni_123.xml".
		String op = "%operace%_";
		if (pracPoms != null && pracPoms.size() == 1) {
			op = getTypAkceFileName(pracPoms.get(0), getTypAkce()) + "_";
		}
		WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
		String initFilePath = settingsHelper.getInitialDataDirectory("exportDirectory")
				+ File.separator + "OZUSPOJ_" + op;

		if (pracPoms != null && pracPoms.size() == 1)
			initFilePath += pracPoms.get(0).getOsoba().getOsbCis();
		else
			initFilePath += "%osbCis%";

		return initFilePath.concat(panels.isExportPdf() ? ".pdf" : ".xml");
	}

	@Override
	public void next() {
		// Only leaving the first page is handled; from any other page the wizard does not advance
		// here.
		if (getAktPanel() == 0) {
			try {
				pracPoms = panels.getSelectedPracPoms();
			} catch (WSDaoException ex) {
				interrupt(ex);
			}

			// With no selection the wizard stays on the first page.
			if (pracPoms != null) {
				WSDbSettingHelper settingHelper = getGui().getProject().getDbSettingHelper();
				// The saved format is applied only when one is stored, so the panel keeps its
				// default otherwise.
				Optional.ofNullable(settingHelper.getValueBooleanObj(EXPORT_PDF_SETTING_KEY))
						.ifPresent(panels::selectPdfOrXmlExport);

				panels.setZamknoutPdf(settingHelper.getValueBoolean(getZamknoutPdfSettingKey()));
				// Computed after the format is set so the extension matches it.
				panels.setExportFilePath(getExportFilePath());
				super.next();
			}
		}
	}

	/**
	 * Only a blank path is rejected; it is not checked for existence.
	 */
	private boolean validateForm() {
		if (WSValidationUtil.isBlank(panels.getExportFilePath())) {
			String errMsg = getMessage("mzdyVystupSouborPovinny", "Musíte zadat cestu k cílovému souboru.");
			WSHlaseni.showError(this, errMsg);
			return false;
		}
		return true;
	}

    private String getZamknoutPdfSettingKey() {
        return "lockPdf" + "-" + "csszOzuspoj";
    }

	private void writeXml(Map<Osoba, List<PracPom>> osobyPomy, int typAkce)
			throws WSDaoException, IOException, TransformerException,
			LegislVystupyHelper.LegislVystupyException
	{
		CsszOzuspojXmlFiller xmlFiller = new CsszOzuspojXmlFiller(baseService.getMasterVoBL());

		for (Osoba osoba : osobyPomy.keySet()) {
			// Per-person counter that suffixes later files: three records of person 123 give 123,
			// 123_2 and 123_3.
			int i = 1;
			for (PracPom pracPom : osobyPomy.get(osoba)) {
				String path = panels.getExportFilePath().replace("%osbCis%", osoba.getOsbCis() + (i > 1 ? ("_" + i) : ""))
						.replace("%operace%", getTypAkceFileName(pracPom, typAkce));

				Document doc = xmlFiller.createOznameni(osoba, pracPom, typAkce);
				xmlFiller.writeXml(doc, new File(path));
				++i;
			}
		}

		String msg = getMessage("mzdyVystupExportUspech", "Přehled byl úspěšně vyexportován.");
		WSHlaseni.showInfo(msg);
	}

	/**
	 * Maps the chosen action to 1 (start), 2 (end) or 3 (storno); -1 when none is chosen.
	 */
	private int getTypAkce() {
		if (panels.isCsszOzuspojUplatneni())
			return 1;
		if (panels.isCsszOzuspojSkonceni())
			return 2;
		if (panels.isCsszOzuspojStorno())
			return 3;
		return -1;
	}

	/**
	 * Names files as writeXml does and opens each PDF right after it is created.
	 */
	private void createAndOpenPdf(Map<Osoba, List<PracPom>> osobyPomy, int typAkce)
			throws IOException, DocumentException, WSDaoLocalizedException,
			LegislVystupyHelper.LegislVystupyException, WSBusinessException
	{
		LegislVystupyHelper helper = new LegislVystupyHelper(baseService.getMasterVoBL());
		String path = panels.getExportFilePath();
		for (Osoba osoba : osobyPomy.keySet()) {
			List<PracPom> pomy = osobyPomy.get(osoba);
			int i = 1;
			for (PracPom pracPom : pomy) {
				String osobaPath = osoba.getOsbCis() + (i > 1 ? ("_" + i) : "");
				osobaPath = path.replace("%osbCis%", osobaPath);
				osobaPath = osobaPath.replace("%operace%", getTypAkceFileName(pracPom, typAkce));
				CsszOzuspoj data = helper.createOzuspojData(osoba, pracPom, typAkce);
				CsszOzuspojPdfFiller pdfFiller = new CsszOzuspojPdfFiller(data, new File(osobaPath));
				File pdf = pdfFiller.createPdf(panels.isZamknoutPdf(), null);

				WSDesktopUtil.editOrOpenFile(pdf);
				++i;
			}
		}
	}

	/**
	 * Storno wins; for code -1 the record's end date decides, e.g. a record with slevaSpFirmaDo
	 * set yields Ukonceni, code 1 always yields Zamer.
	 */
	private String getTypAkceFileName(PracPom pracPom, int typAkce) {
		if (typAkce == 3)
			return STORNO_FILENAME;
		boolean bKonec = (typAkce == 2 || (typAkce <= 0 && pracPom.getSlevaSpFirmaDo() != null));
		return bKonec ? UKONCENI_FILENAME : ZAMER_FILENAME;
	}

	private void doExport() {
		try {
			// The set drops duplicates when several records belong to one person.
			Set<OsobaHlav> osobyHlav = new HashSet<OsobaHlav>();
			for (PracPom pracPom : pracPoms)
				osobyHlav.add(pracPom.getOsoba());
			// Limits the read to rows whose platiDo is null, one current row per person.
			WSFilters.WSFilter osobaFil = WSFilters.and(new WSFilters.WSFilter[] { WSFilters.in("osobaHlav", osobyHlav),
					WSFilters.isNull("platiDo") });
			OsobaBLImpl osobaBL = (OsobaBLImpl) baseService.getMasterVoBL();
			List<Osoba> osoby = osobaBL.readTO(osobaFil, false);

			// pracovni pomery seskupene podle aktualni osoby
			Map<Osoba, List<PracPom>> osobyPomy = new HashMap<Osoba, List<PracPom>>();
			// Records keep their selection order within each person's list.
			for (PracPom pracPom : pracPoms)
				for (Osoba osoba : osoby)
					if (OsobaHlav.equals(pracPom.getOsoba(), osoba.getOsobaHlav())) {
						List<PracPom> pomy = osobyPomy.get(osoba);
						if (pomy == null) {
							pomy = new ArrayList<PracPom>();
							osobyPomy.put(osoba, pomy);
						}
						pomy.add(pracPom);
					}

			if (panels.isExportPdf())
				createAndOpenPdf(osobyPomy, getTypAkce());
			else {
				writeXml(osobyPomy, getTypAkce());
			}

			// A failure to save the directory is only reported; the format settings are still
			// stored.
			try {
				WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
				settingsHelper.saveDataDirectory(new File(panels.getExportFilePath()), "exportDirectory");
			} catch (WSAppSettingsHelper.WSAppSettingsException exc) {
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			}

			WSDbSettingHelper settingHelper = getGui().getProject().getDbSettingHelper();
			settingHelper.putValue(EXPORT_PDF_SETTING_KEY, panels.isExportPdf());
			// The lock flag is stored only for PDF exports.
			if (panels.isExportPdf()) {
				settingHelper.putValue(getZamknoutPdfSettingKey(), panels.isZamknoutPdf());
			}

		} catch (DocumentException | TransformerException | IOException e) {
			// Errors are shown but not returned, so accept still closes the wizard.
			LOG.error("Export failed.", e);
			String msg = getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě.");
			WSHlaseni.showError(msg, e);
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage(), ex);
		}
	}

    @Override
    protected void accept() {
        // A blank path keeps the dialog open and skips the export.
        if (validateForm()) {
            doExport();
            super.accept();
        }
    }

    @Override
    public void dispose() {
        // Guards let dispose run even if these fields were never set.
        if (panels != null)
            panels.dispose();
        if (baseService != null)
            baseService.close();
        super.dispose();
    }

}
