/*
 * A three-step Swing wizard that exports the CSSZ VPDPP report for DPP employment relations. Step
 * 0 picks the year and month and validates the employer, step 1 picks employment relations, and
 * step 2 chooses PDF or XML output and the target path. next() checks the period, limits the
 * relation browser to DPP relations active in that month, and on step 1 stores the chosen
 * relations in pracPoms. accept() groups those relations by the person record valid on the first
 * day of the month, then writes either one XML file or one PDF per returned form, and remembers
 * the output format and the export directory.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import com.lowagie.text.DocumentException;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.CsszVpdppPdfFiller;
import cz.talretro.reports.CsszVpdppXmlFiller;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.CsszVpdppHelper;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.service.mzdy.impl.PracPomViewBLImpl;
import cz.talretro.service.mzdy.impl.TypPracPomBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.TypPracPom;
import cz.talretro.vo.reports.CsszFormularVpdpp;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.swing.JPanel;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Wizard pro generovani vykazu CSSZ VPDPP.
 * 
 */
public class CsszVpdppWizard extends WSWizardForm implements
		MzdVystupyWizardInterface {

	private static final Logger LOG = LoggerFactory.getLogger(ZdrPojHromOznForm.class);

	/**
	 * Database setting that remembers whether the last successful export was PDF; next() reads it
	 * on step 1 and doExport writes it.
	 */
	private static final String EXPORT_PDF_SETTING_KEY = CsszVpdppWizard.class.getSimpleName() + "-pdfExport";
	
	private WSBaseService baseService;
	private MzdVystupyPanel panels;
	/**
	 * Filled by next() on step 1 and read by doExport, so accept relies on that step having been
	 * passed.
	 */
	private List<PracPom> pracPoms;

	private static final String VYKAZ_PRIJMU_FILENAME = "Prijmy";
	private static final String NASTUP_FILENAME = "Nastup";
	private static final String SKONCENI_FILENAME = "Skonceni";
	private static final String OPRAVA_FILENAME = "Oprava";
	private static final String STORNO_FILENAME = "Storno";
	
	/**
	 * Earliest allowed period; next() rejects any month whose first day falls before it, so 6/2024
	 * fails and 7/2024 passes.
	 */
	private static final Calendar VPDPP_OD = new GregorianCalendar(2024, Calendar.JULY, 1);
	
	/**
	 * Looked up once, by code, when the form is built; if the lookup fails, an error is shown and
	 * the field stays null.
	 */
	private TypPracPom typPracPomDpp;
	
	public CsszVpdppWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerPane) {
		super(gui, ownerPane, formInfo.getTitle());
		initComponents();
	}

	private void initComponents() {
		showImage();
		setResizable(true);
		
		baseService = new WSBaseService(UctoFormConstants.PER_OSOBA_ID, null, getGui().getProject());
		var typPracPomBL = (TypPracPomBLImpl) baseService.getVoBL(MzdyFormConstants.PER_TYP_PRAC_POM_ID);
		
		try {
			typPracPomDpp = typPracPomBL.findByCode("2-DPP");
		} catch (WSDaoException e) {
			WSHlaseni.showError(e.getLocalizedMessage());
		}

		// The anonymous subclass only fixes the form id used by the relation browser.
		panels = new MzdVystupyPanel(this, getTitle(), baseService.getMasterVoBL())
		{
			@Override
			protected int getPracPomBrowserFormId() {
				return 58126;
			}
		};
		
		// The order of the panels gives the indexes 0, 1 and 2 that getAktPanel returns in next().
		putPanels(new JPanel[] {
			panels.getCsszVpdppObdobiPanel(),
			panels.getPracPomPanel(),
			panels.getCsszVpdppExportPanel()});
		
	}

	@Override
	public void next() {
		if (getAktPanel() == 0) {
			// Vykaz lze podat nejdrive za obdobi 7/2024.
			var rok = panels.getSelectedRok();
			var mesic = panels.getSelectedObdobiOd();
			// The panel gives a 1-based month while Calendar months are 0-based, so a selection of
			// 7 becomes JULY.
			var zacMesic = new GregorianCalendar(rok, mesic-1, 1);
			var konMesic = WSCalendarUtil.getEndOfThisMonth(zacMesic);
			if (zacMesic.before(VPDPP_OD)) {
				WSHlaseni.showError(getMessage("csszVpdppPredZacatkem",
						"Výkaz příjmů zúčtovaných zaměstnavatelem zaměstnancům činným na základě dohody o\n"
						+ "provedení práce lze poprvé podat za období 7/2024."));
				return;
			}
			
			// Kontrola zamestnavatele
			var helper = new CsszVpdppHelper(baseService.getMasterVoBL());
			try {
				helper.validateZamestnavatel(rok, mesic);
				
				// A null bound means the relation is open at that end; for example, aktivniOd
				// 15.7.2024 with aktivniDo null matches the month 7/2024.
				var pracPomFil = WSFilters.and(
						WSFilters.eq("typPracPom", typPracPomDpp),
						// Aktivni v mesici - aktivniOd <= konMesic a aktivniDo >= zacMesic
						WSFilters.or(
								WSFilters.isNull("aktivniOd"),
								WSFilters.le("aktivniOd", konMesic)),
						WSFilters.or(
								WSFilters.isNull("aktivniDo"),
								WSFilters.ge("aktivniDo", zacMesic))
						);
				
				// Nastavim prac. pomery aktivni k datu
				((PracPomViewBLImpl)panels.getPracPomB().getVoBL()).setDoData(zacMesic);
				panels.getPracPomB().getVoBL().putPropertyFilter("pracPomKDatu", pracPomFil);

				// Reached only when the employer check and the filter setup throw nothing;
				// otherwise the message is shown and the wizard stays on step 0.
				super.next();
			} catch (LegislVystupyHelper.LegislVystupyException | WSDaoLocalizedException e) {
				WSHlaseni.showError(e.getMessage());
			}
		}
		else if (getAktPanel() == 1) {
			try {
				// pracPoms is reassigned only when the read succeeds, and the wizard advances only
				// while it is non-null.
				pracPoms = panels.getSelectedPracPoms();
			} catch (WSDaoException ex) {
				interrupt(ex);
			}
			if (pracPoms != null) {
				var settingHelper = getGui().getProject().getDbSettingHelper();

				// If nothing is stored yet, the format chosen in the panel is left unchanged.
				Optional.ofNullable(settingHelper.getValueBooleanObj(EXPORT_PDF_SETTING_KEY))
					.ifPresent(panels::selectPdfOrXmlExport);

				panels.setZamknoutPdf(false);
				// The path is built after the format is restored, so its suffix and placeholder
				// match the chosen export type.
				panels.setExportFilePath(getExportFilePath());
				super.next();
			}
		}
	}

	@Override
	public String getExportFilePath() {
		var op = getTypAkceFileName();
		
		WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
		// For 2024, month 7, the income report and PDF, this gives
		// <dir>/VPDPP_vykaz_2024_7_%osbCis%.pdf; for XML it gives <dir>/VPDPP_vykaz_2024_7.xml.
		var initFilePath = settingsHelper.getInitialDataDirectory("exportDirectory")
			+ File.separator
			+ "VPDPP_"
			+ op
			+ "_"
			+ panels.getSelectedRok()
			+ "_"
			+ panels.getSelectedObdobiOd();

		if (panels.isExportPdf()) {
			initFilePath += "_%osbCis%";
		}

		return initFilePath
			.concat(panels.isExportPdf()
				? ".pdf"
				: ".xml");
	}
	
	/**
	 * Codes 1 to 5 go to the XML and PDF fillers as typAkce; -1 is returned when no option is
	 * selected.
	 */
	private int getTypAkce() {
		if (panels.isCsszVpdppVykazPrijmu())
			return 1;
		if (panels.isCsszVpdppNastup())
			return 2;
		if (panels.isCsszVpdppSkonceni())
			return 3;
		if (panels.isCsszVpdppOprava())
			return 4;
		if (panels.isCsszVpdppStorno())
			return 5;
		return -1;
	}
	
	/**
	 * Also used to fill %operace% in PDF paths; returns an empty string when no option is
	 * selected.
	 */
	private String getTypAkceFileName() {
		if (panels.isCsszVpdppVykazPrijmu())
			return "vykaz";
		if (panels.isCsszVpdppNastup())
			return "nastup";
		if (panels.isCsszVpdppSkonceni())
			return "skonceni";
		if (panels.isCsszVpdppOprava())
			return "oprava";
		if (panels.isCsszVpdppStorno())
			return "storno";
		return "";
	}
	
	@Override
	protected void accept() {
		// doExport catches its own errors and shows them, so the wizard closes after a valid path
		// even if the export failed.
		if (validateForm()) {
			doExport();
			super.accept();
		}
	}

	private boolean validateForm() {
		if (WSValidationUtil.isBlank(panels.getExportFilePath())) {
			String errMsg = getMessage("mzdyVystupSouborPovinny",
					"Musíte zadat cestu k cílovému souboru.");
			WSHlaseni.showError(this, errMsg);
			return false;
		}
		return true;
	}
	
	private void doExport() {
		try {
			//Proiteruji prac. pomery a udelam z nich mapu osoba:List<PracPom>
			var osobyHlav = new HashSet<OsobaHlav>();
			for (PracPom pracPom : pracPoms) {
				osobyHlav.add(pracPom.getOsoba());
			}
			// The same first-of-month date that next() used to filter the relations.
			var zacMesic = new GregorianCalendar(panels.getSelectedRok(), panels.getSelectedObdobiOd()-1, 1);
			var osobaFil = WSFilters.and(
					WSFilters.in("osobaHlav", osobyHlav),
					// Plati k zacatku mesice - platiOd <= zacMesic a platiDo >= zacMesic
					WSFilters.or(
							WSFilters.isNull("platiOd"),
							WSFilters.le("platiOd", zacMesic)),
					WSFilters.or(
							WSFilters.isNull("platiDo"),
							WSFilters.ge("platiDo", zacMesic))
					);
			
			var osobaBL = (OsobaBLImpl) baseService.getMasterVoBL();
			// Only person versions valid on that date are read. Relations whose person has no such
			// version are left out of the map. A relation is added once for each version that
			// matches its OsobaHlav.
			List<Osoba> osoby = osobaBL.readTO(osobaFil, false);
			Map<Osoba, List<PracPom>> osobyPomy = new HashMap<>();
			for (PracPom pracPom : pracPoms) {
				for (Osoba osoba : osoby) {
					if (OsobaHlav.equals(pracPom.getOsoba(), osoba.getOsobaHlav())) {
						var pomy = osobyPomy.computeIfAbsent(osoba, k -> new ArrayList<>());
						pomy.add(pracPom);
					}
				}
			}

			if (panels.isExportPdf()) {
				createAndOpenPdf(osobyPomy, getTypAkce());
			} else {
				writeXml(osobyPomy, getTypAkce());
			}

			//Ulozim cestu k souboru
			try {
				WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
				// Runs only when the export threw nothing; a failure to save the settings is
				// reported, but the files already written stay in place.
				settingsHelper.saveDataDirectory(new File(panels.getExportFilePath()), "exportDirectory");
			} catch (WSAppSettingsHelper.WSAppSettingsException exc) {
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			}

			var settingHelper = getGui().getProject().getDbSettingHelper();
			// Stored so that next() preselects the same format the next time the wizard is used.
			settingHelper.putValue(EXPORT_PDF_SETTING_KEY, panels.isExportPdf());
		} catch (TransformerException | IOException | DocumentException e) {
			LOG.error("Export failed.", e);
			String msg = getMessage("mzdyVystupSouborChyba",
					"Při ukládání souboru došlo k chybě.");
			WSHlaseni.showError(msg, e);
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage(), ex);
		}
	}

	private void writeXml(Map<Osoba, List<PracPom>> osobyPomy, int typAkce) throws WSDaoException, IOException, TransformerException, LegislVystupyHelper.LegislVystupyException {
		var xmlFiller = new CsszVpdppXmlFiller(baseService.getMasterVoBL());
		var doc = xmlFiller.createVykaz(osobyPomy, panels.getSelectedObdobiOd(), panels.getSelectedRok(), typAkce);
		xmlFiller.writeXml(doc, new File(panels.getExportFilePath()));
		String msg = getMessage("mzdyVystupExportUspech",
				"Přehled byl úspěšně vyexportován.");
		WSHlaseni.showInfo(msg);
	}

	private void createAndOpenPdf(Map<Osoba, List<PracPom>> osobyPomy, int typAkce) throws IOException, DocumentException, WSBusinessException {
		// Nacitame formulare
		var helper = new CsszVpdppHelper(baseService.getMasterVoBL());
		var dataList = helper.loadCsszVpdpp(osobyPomy, panels.getSelectedObdobiOd(), panels.getSelectedRok(), typAkce);
		
		String path = panels.getExportFilePath();
		
		for (CsszFormularVpdpp data : dataList) {
			// Each form gets its own file, named from osbCis and kodDpp; osbCis 15 with kodDpp A
			// turns ..._%osbCis%.pdf into ..._15_A.pdf.
			var osobaPath = data.getOsbCis() + "_" + data.getKodDpp();
			osobaPath = path.replace("%osbCis%", osobaPath);
			// getExportFilePath never adds %operace%, so this replacement only matters if the path
			// was typed with that placeholder.
			osobaPath = osobaPath.replace("%operace%", getTypAkceFileName());
			
            CsszVpdppPdfFiller filler = new CsszVpdppPdfFiller(data, new File(osobaPath));
            File pdf = filler.createPdf(false, null);
            // Each PDF is opened as soon as it is written, before the next form is filled.
            WSDesktopUtil.editOrOpenFile(pdf);
		}
	}

	@Override
	public void dispose() {
		// The null checks let dispose run even when initComponents did not get far enough to
		// create these objects.
		if (panels != null) {
			panels.dispose();
		}
		if (baseService != null) {
			baseService.close();
		}
		super.dispose();
	}
}
