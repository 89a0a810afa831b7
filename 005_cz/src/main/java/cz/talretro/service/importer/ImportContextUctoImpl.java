/*
 * Resolves, for each imported record's date, the accounting-period project the record belongs to,
 * and reuses projects already built. A default project is created in the constructor.
 * getProjectForDate first checks it, then the projects it built earlier, and otherwise loads the
 * period for the date, builds a new project with its settings and remembers it. Every project
 * built here reads settings through a provider over the one shared nastaveniCache, which
 * addNastaveniToCache and removeNastaveniFromCache keep current. After dispose the projects are
 * gone, so dispose must be the last call.
 */
package cz.talretro.service.importer;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.ImportData;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.license.License;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.w.Uzivatel;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImportContextUctoImpl extends ImportContext {
    private static final Logger LOG = LoggerFactory.getLogger(ImportContextUctoImpl.class);

	private final String companyKey;
	private final Uzivatel uzivatel;
	private final License license;
	private final DatabaseInfo aktualniFirma;
	private final WSBundle bundle;

	protected UctoProject defaultProject;
	protected List<UctoProject> existingProjects = new ArrayList<UctoProject>();
    /**
     * Settings keyed by the local date of their validity start; a missing start maps to
     * LocalDate.MIN, so there is at most one undated entry and a second entry with the same start
     * replaces the first.
     */
    protected final Map<LocalDate, Nastaveni> nastaveniCache = new HashMap<>();

	public ImportContextUctoImpl(WSSessionManager sessionManager, int masterFormId,
                                 String companyKey, Uzivatel uzivatel, License license,
                                 DatabaseInfo aktualniFirma, WSBundle bundle) throws WSBusinessException {
		super(sessionManager, masterFormId);
		this.companyKey = companyKey;
		this.uzivatel = uzivatel;
		this.license = license;
		this.aktualniFirma = aktualniFirma;
		this.bundle = bundle;
		// newUctoProject reads companyKey, uzivatel, license, aktualniFirma and bundle, so it must
		// run after they are assigned.
		defaultProject = newUctoProject();
		data = new ImportDataUctoImpl();
		// currentValues starts as the default holder, bound to the default project.
		defaultValues = new ValuesHolder(defaultProject, sessionManager, masterFormId, listener);
		currentValues = defaultValues;
	}

	/**
	 * Takes company, user, licence, company info and bundle from the given business logic's
	 * project, which must be a UctoProject, and reuses the caller's import data and value holder
	 * instead of creating fresh ones.
	 */
	protected ImportContextUctoImpl(WSValueObjectBLImpl logika, ImportData importData, ValuesHolder valuesHolder) throws WSBusinessException {
		super(logika.getSessionManager(), logika.getFormInfo().getId());
		companyKey = logika.getProject().getCompanyKey();
		uzivatel = ((UctoProject)logika.getProject()).getUzivatel();
		license = ((UctoProject)logika.getProject()).getLicense();
		aktualniFirma = ((UctoProject)logika.getProject()).getAktualniFirma();
		bundle = ((UctoProject)logika.getProject()).getBundle();
		defaultProject = newUctoProject();
		data = importData;
		defaultValues = valuesHolder;
		currentValues = defaultValues;
	}

	public void changeDefaultObdobiFrom(WSProject project) throws WSBusinessException {
		final UctoProject uctoProject = (UctoProject)project;
		// Copies only the accounting period; the default project's settings are left as they were.
		defaultProject.setUcetniObdobi(uctoProject.getUcetniObdobi());
	}

	@Override
	public void changeDefaultObdobiFrom(WSValueObjectBL bl) throws WSBusinessException {
		changeDefaultObdobiFrom(bl.getProject());
	}

	protected WSProject getProjectForDate(Calendar date) throws WSBusinessException {
    	LOG.debug("getProjectForDate(date={})", WSValidationUtil.toLocalDateTime(date));
		// A null date, or one inside the default period, always resolves to the default project
		// without any lookup.
		if (date == null || isDateInUcetniObdobi(date, defaultProject.getUcetniObdobi())) {
			return defaultProject;
		}
		// Projects are scanned in the order they were created, and the first one whose period
		// contains the date wins.
		for (UctoProject existingProject: existingProjects) {
			final UcetniObdobi ucetniObdobi = existingProject.getUcetniObdobi();
			if (isDateInUcetniObdobi(date, ucetniObdobi)) {
				return existingProject;
			}
		}
		UcetniObdobiBLImpl ucetniObdobiBl = null;
		try {
			ucetniObdobiBl = (UcetniObdobiBLImpl)WSBLFactory.createBL(
					UctoFormConstants.NASTAV_UCETNIOBDOBI_ID, sessionManager(), defaultProject);
			// The new project is remembered only if it is built without an exception; the period
			// business logic is closed in every case.
			final UctoProject project = createUctoProjectForDate(ucetniObdobiBl, date);
			existingProjects.add(project);
			return project;
		} finally {
			if (ucetniObdobiBl != null) {
				ucetniObdobiBl.close();
			}
		}
	}

    @Override
    public void addNastaveniToCache(WSProject project, WSNastaveni nastaveni) {
        if (project instanceof ImportUctoProject) {
            ((ImportUctoProject)project).invokeTotalLazyLoading((Nastaveni)nastaveni, new HashSet<>());
        }
        // Example: settings with no start date are stored under LocalDate.MIN, and
        // removeNastaveniFromCache(null) derives the same key and removes them.
        final LocalDate ld = WSUtils.defaultIfNull(WSCalendarUtil.toLocalDate(nastaveni.getPlatiOdData()), LocalDate.MIN);
        nastaveniCache.put(ld, (Nastaveni)nastaveni);
    }

    @Override
    public void removeNastaveniFromCache(Calendar platiOdData) {
        nastaveniCache.remove(WSUtils.defaultIfNull(WSCalendarUtil.toLocalDate(platiOdData), LocalDate.MIN));
    }

	private boolean isDateInUcetniObdobi(Calendar dateCal, UcetniObdobi ucetniObdobi) {
		// Both bounds are compared in milliseconds and are inclusive, so a date equal to the end
		// instant still counts; both bounds must be set.
		long date = dateCal.getTimeInMillis();
		long platiOdData = ucetniObdobi.getPlatiOdData().getTimeInMillis();
		long platiDoData = ucetniObdobi.getPlatiDoData().getTimeInMillis();
		return date >= platiOdData && date <= platiDoData;
	}

	private UctoProject createUctoProjectForDate(UcetniObdobiBLImpl ucetniObdobiBl, Calendar date) throws WSBusinessException {
		LOG.debug("createUctoProjectForDate(ucetniObdobiBl, date={})", date);
		UcetniObdobi ucetniObdobi;
		// Under the V2 API the nearest period to the date is taken; otherwise a period must
		// contain the date exactly.
		if (ApiHelper.isV2()) {
			ucetniObdobi = ucetniObdobiBl.findNejblizsiUcetniObdobiKDatu(date);
		} else {
			ucetniObdobi = ucetniObdobiBl.findUcetniObdobiKDatu(date);
		}
		if (ucetniObdobi == null) {
			String errMsg = ucetniObdobiBl.getMessage(
					"importXmlNeexistujeUcObdobi",
					"Účetní období k datu %p neexistuje",
					new Object[]{WSFormatUtil.formatToShortDate(date)});
			throw new WSBusinessException(errMsg);
		}
		final UctoProject project = newUctoProject();
		project.setUcetniObdobi(ucetniObdobi);
		// Settings for the exact date are also required; without them the import fails with a
		// localized message that shows the date.
		final Nastaveni nastaveni = project.getNastaveni(date, sessionManager());
		if (nastaveni == null) {
			String errMsg = ucetniObdobiBl.getMessage(
					"importXmlNeexistujeNastaveni",
					"Nastavení k datu %p neexistuje",
					new Object[]{WSFormatUtil.formatToShortDate(date)});
			throw new WSBusinessException(errMsg);
		}
		project.setNastaveni(nastaveni);
		return project;
	}

	protected UctoProject newUctoProject() throws WSBusinessException {
		final UctoProject project = new ImportUctoProject(
                companyKey, uzivatel, new NastaveniProvider(nastaveniCache));
		project.setLicense(license);
		project.setAktualniFirma(aktualniFirma);
		project.setBundle(bundle);
		// A non-null result is an error message from initialization and aborts creation.
		final String error = project.initDefaultValuesFromDataSource();
		if (error != null) {
			throw new WSBusinessException(error);
		}
		return project;
	}

	@Override
	public boolean dispose() {
		// The base class is disposed first, then the projects are released and the settings cache
		// emptied.
		final boolean result = super.dispose();
		this.defaultProject = null;
		this.existingProjects = null;
        this.nastaveniCache.clear();
		return result;
	}

}
