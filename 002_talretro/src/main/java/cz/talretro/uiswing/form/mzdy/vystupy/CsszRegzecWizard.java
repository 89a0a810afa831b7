/*
 * Swing wizard that exports CSSZ registration (REGZEC) or pre-registration (PREZEC) data for
 * chosen employments as an XML file or as PDFs. On the first step the user picks year, month and
 * action, and next() turns these into a filter, mode and period on the employment browser's
 * business layer and reloads it. Leaving the second step stores the selected employments and their
 * view rows in fields, restores the last PDF/XML choice and proposes a file path. accept() checks
 * the path, then doExport groups the employments by person and writes the output inside a retry
 * loop that opens an editor for each validation issue the helpers raise. The panel index checks in
 * next() rely on the panel order given in initComponents.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.reports.CsszPrezecXmlFiller;
import cz.talretro.reports.CsszRegzecPdfFiller;
import cz.talretro.reports.CsszRegzecVersion;
import cz.talretro.reports.CsszRegzecXmlFiller;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.adr.impl.BanSpojBLImpl;
import cz.talretro.service.mzdy.impl.CsszPrezecHelper;
import cz.talretro.service.mzdy.impl.CsszRegzecHelper;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.service.mzdy.impl.PracPomViewBLImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.event.WSFormAdapter;
import cz.talretro.uiswing.event.WSFormEvent;
import cz.talretro.uiswing.exception.WSDesktopException;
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
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomViewAbstract;
import cz.talretro.vo.reports.CsszPrezec;
import cz.talretro.vo.reports.CsszRegzec;
import cz.talretro.vo.reports.RegzecActionType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Wizard for REGZEC / PREZEC export.
 * Flow: Period and action selection → Employment selection → Export.
 */
public class CsszRegzecWizard extends WSWizardForm implements MzdVystupyWizardInterface {

	private static final Logger LOG = LoggerFactory.getLogger(CsszRegzecWizard.class);
	/**
	 * Key of the database setting holding whether the last export was PDF; next() reads it when
	 * entering the export step and doExport writes it after each export attempt.
	 */
	private static final String EXPORT_PDF_SETTING_KEY = CsszRegzecWizard.class.getSimpleName() + "-pdfExport";
	private WSBaseService baseService;
	private MzdVystupyPanel panels;
	/**
	 * Set when leaving the employment step; null before that, which is why getExportFilePath
	 * checks it for the single-employee name suffix.
	 */
	private List<PracPom> pracPoms;
	/**
	 * View rows of the selected employments, set together with pracPoms; loadOsobyPracovniPomery
	 * builds the export data from these rows and not from pracPoms.
	 */
	private List<PracPomViewAbstract> selectedViews;

	public CsszRegzecWizard(final WSFormInfo formInfo, final WSGUIPanel gui, final WSFormPane ownerPane) {
		super(gui, ownerPane, formInfo.getTitle()); //NOI18N
		initComponents();
	}

	private void initComponents() {
		showImage();
		setResizable(true);
		// The master BL of this service is cast to OsobaBLImpl in processWithValidation and
		// loadOsobyPracovniPomery, and the other BLs are looked up through it; dispose closes the
		// service.
		baseService = new WSBaseService(UctoFormConstants.PER_OSOBA_ID, null, getGui().getProject());

		// The anonymous subclass only overrides the form id used for the employment browser.
		panels = new MzdVystupyPanel(this, getTitle(), baseService.getMasterVoBL()) {
			@Override
			protected int getPracPomBrowserFormId() {
				return 58128;
			}
		};

		// Order fixes the indices used in next(): 0 is period and action, 1 is the employment
		// browser, 2 is the export settings.
		putPanels(new JPanel[]{
				createObdobiAkcePanel(),
				panels.getPracPomPanel(),
				panels.getCsszRegzecExportPanel()
		});

		addFormListener(new WSFormAdapter() {
			@Override
			public void formOpened(final WSFormEvent e) {
				// focus first field in first panel after form is opened
				new WSUISwingUtil.WSLaterFocusManager(panels.getRokCB()).invokeLaterRequestFocus();
			}
		});
	}

	private JPanel createObdobiAkcePanel() {
		// preload the action panel so that its components are initialized
		panels.getCsszRegzecAkcePanel();
		return panels.getCsszRegzecObdobiAkcePanel();
	}

	/**
	 * Prepares the following panel before advancing; returning without calling super.next() keeps
	 * the wizard on the current step.
	 */
	@Override
	public void next() {
		if (getAktPanel() == 0) {
			// First panel: month and action selection.
			int rok = panels.getSelectedRok();
			int mesic = panels.getSelectedObdobiOd();
			// GregorianCalendar months are zero-based, so a selected month 3 becomes index 2
			// (March), day 1.
			Calendar zacMesic = new GregorianCalendar(rok, mesic - 1, 1);
			// The first and last day of the same month bound every date test in buildPracPomFilter
			// and the period set on the browser BL.
			Calendar konMesic = WSCalendarUtil.getEndOfThisMonth(zacMesic);

			RegzecActionType akce = panels.getSelectedRegzecAkce();

			// configures the PracPom filter of the second panel according to the selected action
			WSFilters.WSFilter pracPomFilter = buildPracPomFilter(akce, zacMesic, konMesic);
			PracPomViewBLImpl pracPomViewBL = (PracPomViewBLImpl) panels.getPracPomB().getVoBL();
			// The mode depends on both the action and the doregistrace flag, so going back and
			// changing either is picked up on the next pass.
			pracPomViewBL.setRegzecMode(PracPomViewBLImpl.resolveRegzecMode(akce, panels.isDoregistrace()));
			pracPomViewBL.setObdobi(zacMesic, konMesic);
			// Stored under a fixed key, so each pass through step 0 replaces the previous filter
			// instead of adding another one.
			pracPomViewBL.putPropertyFilter("regzecFilter", pracPomFilter);
			// Reload happens only after mode, period and filter are set, so the table lists rows
			// for the new selection.
			panels.pracPomB.getTableBController().refreshOrReloadData();

			// Show validity-from column only for A3 and A4
			boolean zobrazitPlatnostOdeDne = (akce == RegzecActionType.A3 || akce == RegzecActionType.A4);
			panels.pracPomB.getTableBController().setVisibleColumns(new String[][]{
					{"platnostOdeDne", Boolean.toString(zobrazitPlatnostOdeDne)},
			});

			// The A4 date panel is shown or hidden after the step change, based on the action
			// chosen on step 0.
			super.next();

			// After moving to panel 1, show/hide A4 date panel based on action
			panels.setRegzecA4DatumVisible(panels.isRegzecA4());

		} else if (getAktPanel() == 1) {
			// Validate: A4 requires the date of the erroneous submission
			if (panels.isRegzecA4() && panels.getRegzecA4Datum() == null) {
				// Returning here leaves the wizard on the employment step until a date is entered.
				WSHlaseni.showError(getMessage("regzecA4DatumPovinne", "Pro akci A4 (Oprava) musíte zadat datum, ke kterému bylo zasláno podání s chybným údajem."));
				return;
			}

			// Moving to export panel - load selected records
			try {
				// Both lists come from the same selection; a DAO error interrupts the wizard
				// instead of advancing.
				pracPoms = panels.getSelectedPracPoms();
				selectedViews = panels.getSelectedPracPomViews();
			} catch (WSDaoException ex) {
				interrupt(ex);
				return;
			}
			// An empty selection stays on the employment step without a message.
			if (pracPoms == null || pracPoms.isEmpty()) {
				return;
			}

			// restore the last chosen export format
			WSDbSettingHelper settingHelper = getGui().getProject().getDbSettingHelper();
			// The setting is applied only when a stored value exists, so on first use the panel
			// keeps its default format.
			Optional.ofNullable(settingHelper.getValueBooleanObj(EXPORT_PDF_SETTING_KEY))
					.ifPresent(panels::selectPdfOrXmlExport);
			// Clears any earlier PDF lock on the export panel before it is shown.
			panels.setZamknoutPdf(false);
			// Computed after the format is restored because the extension depends on
			// isExportPdf().
			panels.setExportFilePath(getExportFilePath());
			super.next();
		}
	}


	/**
	 * Builds the employment filter based on the selected action and period.
	 */
	private WSFilters.WSFilter buildPracPomFilter(RegzecActionType akce, Calendar zacMesic, Calendar konMesic) {
		// Base: pracovní poměr aktivní a platný v období
		WSFilters.WSFilter baseFilter = WSFilters.and(new WSFilters.WSFilter[]{
				WSFilters.or(new WSFilters.WSFilter[]{WSFilters.isNull("aktivniOd"), WSFilters.le("aktivniOd", konMesic)}),
				WSFilters.or(new WSFilters.WSFilter[]{WSFilters.isNull("aktivniDo"), WSFilters.ge("aktivniDo", zacMesic)}),
				WSFilters.or(new WSFilters.WSFilter[]{WSFilters.isNull("platiOd"), WSFilters.le("platiOd", konMesic)}),
				WSFilters.or(new WSFilters.WSFilter[]{WSFilters.isNull("platiDo"), WSFilters.ge("platiDo", zacMesic)})});

		// The base filter is an overlap test: a null bound counts as open, so a record passes
		// unless it became active or valid after konMesic or ended before zacMesic. A1 and both P
		// actions build their own conditions instead of starting from it.
		return switch (akce) {
			// A1 skips the aktivniDo and platiDo-free base checks on activity end; a record with
			// null aktivniOd passes the activation branch, so it is listed whenever validity
			// overlaps the month.
			case A1 -> {
				// activated within the period
				WSFilters.WSFilter aktivniFilter = WSFilters.and(new WSFilters.WSFilter[]{
						WSFilters.or(new WSFilters.WSFilter[]{WSFilters.isNull("aktivniOd"), WSFilters.le("aktivniOd", konMesic)}),
						WSFilters.or(new WSFilters.WSFilter[]{WSFilters.isNull("aktivniOd"), WSFilters.ge("aktivniOd", zacMesic)})});
				// or actually started within the period
				WSFilters.WSFilter skutecnyNastupFilter = WSFilters.and(new WSFilters.WSFilter[]{
						WSFilters.isNotNull("skutecnyNastup"),
						WSFilters.ge("skutecnyNastup", zacMesic),
						WSFilters.le("skutecnyNastup", konMesic)});
				yield WSFilters.and(new WSFilters.WSFilter[]{
						WSFilters.or(new WSFilters.WSFilter[]{WSFilters.isNull("platiOd"), WSFilters.le("platiOd", konMesic)}),
						WSFilters.or(new WSFilters.WSFilter[]{WSFilters.isNull("platiDo"), WSFilters.ge("platiDo", zacMesic)}),
						WSFilters.or(new WSFilters.WSFilter[]{aktivniFilter, skutecnyNastupFilter})});
			}
			// A2 keeps the full base filter and adds that the employment end date falls inside the
			// month, so a still-open employment (null konecPomeru) is excluded.
			case A2 -> WSFilters.and(new WSFilters.WSFilter[]{
					baseFilter,
					// konec pracovního poměru je během vybraného období
					WSFilters.isNotNull("konecPomeru"),
					WSFilters.ge("konecPomeru", zacMesic),
					WSFilters.le("konecPomeru", konMesic)});
			// P1 ignores activity and validity dates; a null insurance code passes as "not 10" and
			// a null zamNenastoupil counts as started.
			case P1 -> WSFilters.and(new WSFilters.WSFilter[]{
					// insurance code other than 10
					WSFilters.or(new WSFilters.WSFilter[]{WSFilters.isNull("kodCsszPP"), WSFilters.ne("kodCsszPP", "10")}),
					// employee did start
					WSFilters.or(new WSFilters.WSFilter[]{WSFilters.isNull("zamNenastoupil"), WSFilters.eq("zamNenastoupil", Boolean.FALSE)}),
					// employment starts within the selected period
					WSFilters.isNotNull("zacatek"),
					WSFilters.ge("zacatek", zacMesic),
					WSFilters.le("zacatek", konMesic)
			});
			// P2 requires zamNenastoupil to be exactly TRUE, so null fails here, unlike in P1.
			case P2 -> WSFilters.and(new WSFilters.WSFilter[]{
					// insurance code other than 10
					WSFilters.or(new WSFilters.WSFilter[]{WSFilters.isNull("kodCsszPP"), WSFilters.ne("kodCsszPP", "10")}),
					// employee did not start
					WSFilters.eq("zamNenastoupil", Boolean.TRUE),
					// no end date
					WSFilters.isNull("konecPomeru"),
					// activity ends within the selected period
					WSFilters.isNotNull("aktivniDo"),
					WSFilters.ge("aktivniDo", zacMesic),
					WSFilters.le("aktivniDo", konMesic)
			});
			// Every other action, A3 and A4 among them, uses only the base overlap filter.
			default -> baseFilter;
		};
	}

	/**
	 * Builds export directory + prefix + sanitized company name + "_" + lowercase action +
	 * optional person number; e.g. A2 with one selected employee whose osbCis is 17 gives
	 * REGZEC_<company>_a2_17.xml.
	 */
	@Override
	public String getExportFilePath() {
		RegzecActionType akceType = panels.getSelectedRegzecAkce();
		String akce = akceType.name().toLowerCase();
		// P1 and P2 go to the PREZEC format, all other actions to REGZEC.
		String prefix = (akceType == RegzecActionType.P1 || akceType == RegzecActionType.P2) ? "PREZEC_" : "REGZEC_";
		String suffix = "";
		// The person number is added only for exactly one employment; with several, or before step
		// 1 has set pracPoms, there is no suffix.
		if (pracPoms != null && pracPoms.size() == 1) {
			OsobaHlav oh = pracPoms.get(0).getOsoba();
			if (oh != null && oh.getOsbCis() != null) {
				suffix= "_" + oh.getOsbCis();
			}
		}

		WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
		String nazevFirmy = WSStringUtils.sanitizeForFilename(getGui().getProject().getNazevFirmy());
		String initFilePath = settingsHelper.getInitialDataDirectory("exportDirectory") + File.separator + prefix + nazevFirmy + "_" + akce + suffix;
		// Extension follows the current radio choice, so it is recomputed whenever this is called.
		return initFilePath.concat(panels.isExportPdf() ? ".pdf" : ".xml");
	}

	/**
	 * doExport shows its own errors and returns no status, so super.accept() runs after any export
	 * attempt once the file checks pass.
	 */
	@Override
	protected void accept() {
		if (validateForm()) {
			doExport();
			super.accept();
		}
	}

	private boolean validateForm() {
		if (WSValidationUtil.isBlank(panels.getExportFilePath())) {
			String errMsg = getMessage("mzdyVystupSouborPovinny", "Musíte zadat cestu k cílovému souboru."); //NOI18N
			WSHlaseni.showError(this, errMsg);
			return false;
		}

		File file = new File(panels.getExportFilePath());
		if (file.exists()) {
			String msg = getMessage("souborJizExistuje",
					"Soubor s tímto jménem již existuje. Přejete si jej přepsat?"); //NOI18N
			// Any answer other than YES, including closing the dialog, cancels and keeps the
			// wizard open.
			if (WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
				return false;
			}
		}

		return true;
	}

	private void doExport() {
		try {
			// Both formats run inside processWithValidation so that validation issues reopen
			// editors and the whole action reruns on corrected data.
			processWithValidation(() -> {
				Map<Osoba, List<PracPom>> osobyPracovniPomery = loadOsobyPracovniPomery();

				// Empty when no views were selected or none of their records could be read back.
				if (osobyPracovniPomery.isEmpty()) {
					WSHlaseni.showError(getMessage("regzecZadnyPracPom", "Nebyl vybrán žádný pracovní poměr pro export."));
					return;
				}

				if (panels.isExportPdf()) {
					createAndOpenPdf(osobyPracovniPomery);
				} else {
					writeXml(osobyPracovniPomery);
				}
			});

			// processWithValidation catches the action's exceptions itself, so the directory and
			// format are saved even when the export did not succeed.
			try {
				WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
				settingsHelper.saveDataDirectory(new File(panels.getExportFilePath()), "exportDirectory"); //NOI18N
			} catch (WSAppSettingsHelper.WSAppSettingsException exc) {
				WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			}

			// remember the chosen export format in the database so the UI
			// can choose the appropriate radio option in next run
			WSDbSettingHelper settingHelper = getGui().getProject().getDbSettingHelper();
			settingHelper.putValue(EXPORT_PDF_SETTING_KEY, panels.isExportPdf());
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage(), ex);
		} catch (Exception e) {
			LOG.error("REGZEC export failed", e); //NOI18N
			String msg = getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě."); //NOI18N
			WSHlaseni.showError(msg, e);
		}
	}

	@FunctionalInterface
	private interface ExceptionThrowingAction {
		void run() throws Exception;
	}

	/**
	 * <p>Runs {@code action} and handles CSSZ validation errors interactively:
	 * on each validation failure it opens the appropriate editor form
	 * (Osoba / PracPom / Nastaveni / Adresar / BanSpoj) so the user can fix the data
	 * and retries from the beginning of {@code action}.
	 *
	 * @param action operation to run (export writer, etc.); MAY THROW
	 */
	private void processWithValidation(final ExceptionThrowingAction action) throws WSBusinessException {

		// BLs are looked up once and reused for every retry; the casts assume the master BL is an
		// OsobaBLImpl.
		OsobaBLImpl osobaBL = (OsobaBLImpl) baseService.getMasterVoBL();
		PracPomBLImpl pracPomBL = (PracPomBLImpl) osobaBL.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		NastaveniBLImpl nastBL = (NastaveniBLImpl) osobaBL.getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
		AdresarBLImpl adresarBL = (AdresarBLImpl) osobaBL.getVoBL(UctoFormConstants.ADR_FIR_ID);
		BanSpojBLImpl banSpojBL = (BanSpojBLImpl) osobaBL.getVoBL(UctoFormConstants.ADR_BAN_ID);

		// Wizard loop: regenerates the output each time the user fixes an
		// issue, so the next run picks up the (potentially) corrected data.
		boolean run;
		do {
			// Reset on each pass; only an accepted editor sets it again, so cancelling an editor
			// or any error ends the loop.
			run = false;
			try {
				action.run();
			} catch (LegislVystupyHelper.LegislVystupyException e) {
				if (e.getValidationIssues() != null && !e.getValidationIssues().isEmpty()) {
					try {
						WSHlaseni.showWarning(this, e.getMessage());
						// Only the first issue is handled per pass; further issues surface on the
						// retry. The branches below pick the first non-null entity in the order
						// Osoba, PracPom, Nastaveni, Adresar, BanSpoj.
						LegislVystupyHelper.LegisVystupyValidationIssue issue = e.getValidationIssues().get(0);
						if (issue.getOsoba() != null) {
							// The editor opens on the failing record with the named property
							// focused.
							OsobaEB ed = (OsobaEB) WSFormFactory.createEditorForm(UctoFormConstants.PER_OSOBA_ID, this, issue.getOsoba(), issue.getPropName());
							ed.showForm();
							if (ed.isAccepted()) {
								// Reloads the edited person so the rerun of the action reads the
								// saved values.
								osobaBL.refresh(issue.getOsoba());
								// pokusime se znovu o exportovani, vyhazujeme vyjimky dokud
								// v souborech neni vse v poradku
								run = true;
							}
						} else if (issue.getPracPom() != null) {
							PracPomEB ed = (PracPomEB) WSFormFactory.createEditorForm(MzdyFormConstants.PER_PRAC_POM_ID, this, issue.getPracPom(), issue.getPropName());
							ed.showForm();
							if (ed.isAccepted()) {
								pracPomBL.refresh(issue.getPracPom());
								// pokusime se znovu o exportovani, vyhazujeme vyjimky dokud
								// v souborech neni vse v poradku
								run = true;
							}
						} else if (issue.getNastaveni() != null) {
							// The settings editor is created without an entity, so the focus on
							// the property is requested separately before showing it.
							NastaveniE ed = (NastaveniE) WSFormFactory.createEditorForm(UctoFormConstants.NASTAV_NASTAVENI_ID, this);
							ed.requestFocusOnProperty(issue.getPropName());
							ed.showForm();
							if (ed.isAccepted()) {
								nastBL.refresh(issue.getNastaveni());
								// pokusime se znovu o exportovani, vyhazujeme vyjimky dokud
								// v souborech neni vse v poradku
								run = true;
							}
						} else if (issue.getAdresar() != null) {
							AdresarEB ed = (AdresarEB) WSFormFactory.createEditorForm(UctoFormConstants.ADR_FIR_ID, this, issue.getAdresar(), issue.getPropName());
							// For a bank connection issue, finds the sub-table tab whose
							// controller edits ADR_BAN_ID records and selects it; if none matches,
							// the default tab stays selected.
							if ("bankovniSpojeni".equals(issue.getPropName())) {
								Integer index = null;
								for (int i = 0; i < ed.getSubTablesTabbedPane().getComponentCount(); i++) {
									if (ed.getSubTablesTabbedPane().getComponentAt(i) instanceof WSSuspenderController.WSSuspenderPane) {
										WSSuspenderController.WSSuspenderPane suspender = (WSSuspenderController.WSSuspenderPane) ed.getSubTablesTabbedPane().getComponentAt(i);
										if (UctoFormConstants.ADR_BAN_ID == suspender.getTbc().getEditorFormId()) {
											index = i;
											break;
										}
									}
								}
								if (index != null) {
									ed.getSubTablesTabbedPane().setSelectedIndex(index);
								}
							}
							ed.showForm();
							if (ed.isAccepted()) {
								adresarBL.refresh(issue.getAdresar());
								// pokusime se znovu o exportovani, vyhazujeme vyjimky dokud
								// v souborech neni vse v poradku
								run = true;
							}
						} else if (issue.getBanSpoj() != null) {
							BanSpojE ed = (BanSpojE) WSFormFactory.createEditorForm(UctoFormConstants.ADR_BAN_ID, this, issue.getBanSpoj(), issue.getPropName());
							ed.showForm();
							if (ed.isAccepted()) {
								banSpojBL.refresh(issue.getBanSpoj());
								// pokusime se znovu o exportovani, vyhazujeme vyjimky dokud
								// v souborech neni vse v poradku
								run = true;
							}
						}
					} catch (WSAccessDeniedException | WSDaoException e1) {
						// Access or DAO failure while opening an editor shows the error and ends
						// the loop, since run stays false.
						WSHlaseni.showError(e1.getLocalizedMessage(), e1);
					}
				} else {
					// A helper exception without issues is shown as a plain error with no retry.
					WSHlaseni.showError(e.getMessage());
				}
			} catch (Exception e) {
				// Any other failure, including file writing, is logged and shown once; the loop
				// ends.
				LOG.error("REGZEC export failed", e); //NOI18N
				WSHlaseni.showError(getMessage("mzdyVystupSouborChyba", "Při ukládání souboru došlo k chybě."), e); //NOI18N
			}
		} while (run);
	}

	/**
	 * Loads Osoba entities with their matching PracPom for selected views.
	 */
	private Map<Osoba, List<PracPom>> loadOsobyPracovniPomery() throws WSDaoException {
		// Returns a fresh empty map, which doExport reports as no employment selected.
		if (selectedViews == null || selectedViews.isEmpty()) {
			return new LinkedHashMap<Osoba, List<PracPom>>();
		}

		// Sets remove duplicate ids, e.g. two employments of one person give one person id, so
		// each entity type is read with a single IN query.
		Set<Integer> pracPomIds = new HashSet<Integer>();
		Set<Integer> osobaIds = new HashSet<Integer>();
		for (PracPomViewAbstract view : selectedViews) {
			pracPomIds.add(view.getPracPom().getId());
			osobaIds.add(view.getIdOsoba());
		}

		OsobaBLImpl osobaBL = (OsobaBLImpl) baseService.getMasterVoBL();
		PracPomBLImpl pracPomBL = (PracPomBLImpl) osobaBL.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		List<PracPom> pracPomList = pracPomBL.readTO(WSFilters.in("id", new ArrayList<Integer>(pracPomIds)));
		List<Osoba> osoby = osobaBL.readTO(WSFilters.in("id", new ArrayList<Integer>(osobaIds)), false);

		Map<Integer, PracPom> pracPomById = new HashMap<Integer, PracPom>();
		for (PracPom pracPom : pracPomList) {
			pracPomById.put(pracPom.getId(), pracPom);
		}
		Map<Integer, Osoba> osobaById = new HashMap<Integer, Osoba>();
		for (Osoba osoba : osoby) {
			osobaById.put(osoba.getId(), osoba);
		}

		// LinkedHashMap keeps the order of the selected views; keying by Osoba relies on its
		// equals/hashCode, so a person with two employments gets one entry holding both. Views
		// whose person or employment was not read back are skipped.
		Map<Osoba, List<PracPom>> osobyPracovniPomery = new LinkedHashMap<Osoba, List<PracPom>>();
		for (PracPomViewAbstract view : selectedViews) {
			Osoba osoba = osobaById.get(view.getIdOsoba());
			PracPom pracPom = pracPomById.get(view.getPracPom().getId());
			if (osoba != null && pracPom != null) {
				osobyPracovniPomery.computeIfAbsent(osoba, k -> new ArrayList<>()).add(pracPom);
			}
		}
		return osobyPracovniPomery;
	}

	private void writeXml(final Map<Osoba, List<PracPom>> osobyPracovniPomery) throws Exception {
		RegzecActionType akce = panels.getSelectedRegzecAkce();
		// P1/P2 akce se exportují do PREZEC
		if (akce == RegzecActionType.P1 || akce == RegzecActionType.P2) {
			writePrezecXml(osobyPracovniPomery, akce);
			return;
		}

		writeRegzecXml(osobyPracovniPomery);
	}

	private void writeRegzecXml(final Map<Osoba, List<PracPom>> osobyPracovniPomery) throws Exception {
		CsszRegzecHelper helper = new CsszRegzecHelper(baseService.getMasterVoBL());
		// date is used only when A4 action was selected
		Calendar a4Datum = panels.isRegzecA4() ? panels.getRegzecA4Datum() : null;
		// The helper receives month, year, action, the doregistrace flag and the A4 date (null for
		// other actions).
		List<CsszRegzec> dataList = helper.loadCsszRegzec(osobyPracovniPomery, panels.getSelectedObdobiOd(),
				panels.getSelectedRok(), panels.getSelectedRegzecAkce(), panels.isDoregistrace(), a4Datum);

		CsszRegzecXmlFiller xmlFiller = new CsszRegzecXmlFiller(baseService.getMasterVoBL());
		Document doc = xmlFiller.createRegzecXml(dataList, CsszRegzecVersion.getCurrent());
		// The file is written before the viewer or schema check, so it exists even if either of
		// those later fails.
		xmlFiller.writeXml(doc, new File(panels.getExportFilePath()));

		// Open in JMHZ viewer in browser if requested
		if (panels.isOpenInBrowser()) {
			try {
				List<PracPom> allPracPoms = new ArrayList<>();
				Map<PracPom, String> matchingIdMap = new HashMap<>();
				for (List<PracPom> pps : osobyPracovniPomery.values()) {
					for (PracPom pp : pps) {
						allPracPoms.add(pp);
						// For REGZEC each employment is matched in the viewer CSV by its idPpv, or
						// by an empty string when it has none.
						matchingIdMap.put(pp, pp.getIdPpv() != null ? pp.getIdPpv() : "");
					}
				}
				String csvContent = JmhzViewerHelper.buildCsvFromPracPoms(allPracPoms, matchingIdMap);
				// Cast to UctoProject to reach the license customer number passed to the viewer.
				String customerNo = ((UctoProject) getProject()).getLicense().getCustomerNo();
				JmhzViewerHelper.openXmlInViewer(getProject(), doc, new File(panels.getExportFilePath()).getName(),
						JmhzViewerHelper.JmhzViewerOptions.viewOnly(customerNo, csvContent));
			} catch (IOException | WSDesktopException e) {
				// A viewer failure is reported, but the XML file has already been saved.
				LOG.warn("REGZEC export could not be opened in browser.", e); //NOI18N
				WSHlaseni.showError(getMessage("mzdyVystupSouborChybaProhlizec", "XML soubor se nepodařilo otevřít v prohlížeči."), e); //NOI18N
			}
		} else {
			// Schema validation runs only when the file is not opened in the viewer.
			CsszUtils.validationWarning(doc,
					getClass().getResource("/resources/csszregzec/REGZEC25_ver_1.4_0_4.xsd"), getBundle(), null); //NOI18N
		}
	}

	private void writePrezecXml(final Map<Osoba, List<PracPom>> osobyPracovniPomery, final RegzecActionType akce) throws Exception {
		CsszPrezecHelper helper = new CsszPrezecHelper(baseService.getMasterVoBL());
		List<CsszPrezec> dataList = helper.loadCsszPrezec(osobyPracovniPomery, panels.getSelectedObdobiOd(),
				panels.getSelectedRok(), akce);

		CsszPrezecXmlFiller xmlFiller = new CsszPrezecXmlFiller();
		// The version string matches the 1_2 schema file used for validation below.
		Document doc = xmlFiller.createPrezecXml(dataList, "1.2");
		xmlFiller.writeXml(doc, new File(panels.getExportFilePath()));

		// Open in JMHZ viewer in browser if requested
		if (panels.isOpenInBrowser()) {
			try {
				List<PracPom> allPracPoms = new ArrayList<>();
				Map<PracPom, String> matchingIdMap = new HashMap<>();
				// GUIDs are matched to employments by their position in the loaded data
				int idx = 0;
				for (List<PracPom> pps : osobyPracovniPomery.values()) {
					for (PracPom pp : pps) {
						allPracPoms.add(pp);
						// Pairing is positional over the flattened map, in the same person and
						// employment order the helper received; e.g. three employments with two
						// PREZEC records give the third an empty GUID.
						String guid = (idx < dataList.size()) ? dataList.get(idx).getPrezecGuid() : "";
						matchingIdMap.put(pp, guid != null ? guid : "");
						idx++;
					}
				}
				String csvContent = JmhzViewerHelper.buildCsvFromPracPoms(allPracPoms, matchingIdMap);
				String customerNo = ((UctoProject) getProject()).getLicense().getCustomerNo();
				JmhzViewerHelper.openXmlInViewer(getProject(), doc, new File(panels.getExportFilePath()).getName(),
						JmhzViewerHelper.JmhzViewerOptions.viewOnly(customerNo, csvContent));
			} catch (IOException | WSDesktopException e) {
				LOG.warn("PREZEC export could not be opened in browser.", e); //NOI18N
				WSHlaseni.showError(getMessage("mzdyVystupSouborChybaProhlizec", "XML soubor se nepodařilo otevřít v prohlížeči."), e); //NOI18N
			}
		} else {
			CsszUtils.validationWarning(doc,
					getClass().getResource("/resources/csszprezec/PREZEC26_ver_1_2.xsd"), getBundle(), null); //NOI18N
		}
	}

	private void createAndOpenPdf(final Map<Osoba, List<PracPom>> osobyPracovniPomery) throws Exception {
		RegzecActionType akce = panels.getSelectedRegzecAkce();
		// P1/P2 akce (PREZEC) nemají PDF výstup
		if (akce == RegzecActionType.P1 || akce == RegzecActionType.P2) {
			// No file is written for P1/P2 in PDF mode.
			WSHlaseni.showWarning(getMessage("prezecPdfNeniKDispozici", "PDF výstup PREZEC zatím není k dispozici. Použijte XML export."));
			return;
		}

		// REGZEC exports from here on out
		CsszRegzecHelper helper = new CsszRegzecHelper(baseService.getMasterVoBL());
		// date is used only when A4 action was selected
		Calendar a4Datum = panels.isRegzecA4() ? panels.getRegzecA4Datum() : null;
		List<CsszRegzec> dataList = helper.loadCsszRegzec(osobyPracovniPomery, panels.getSelectedObdobiOd(),
				panels.getSelectedRok(), panels.getSelectedRegzecAkce(), panels.isDoregistrace(), a4Datum);

		// The template check comes after loading, so validation issues raised while loading still
		// open editors even without a template.
		if (!CsszRegzecPdfFiller.isTemplateAvailable()) {
			WSHlaseni.showWarning(getMessage("regzecPdfTemplateNotAvailable",
					"PDF šablona REGZEC zatím není k dispozici. Použijte XML export."));
			return;
		}

		String path = panels.getExportFilePath();
		// Every record is filled with the same chosen path, and each file returned by createPdf is
		// handed to the desktop to open.
		for (CsszRegzec data : dataList) {
			CsszRegzecPdfFiller filler = new CsszRegzecPdfFiller(data, new File(path));
			File pdf = filler.createPdf(false, null);
			WSDesktopUtil.editOrOpenFile(pdf);
		}
	}

	@Override
	public void dispose() {
		// Null checks cover fields that were never assigned; panels are released before the
		// service is closed, then the window itself.
		if (panels != null) {
			panels.dispose();
		}
		if (baseService != null) {
			baseService.close();
		}
		super.dispose();
	}
}
