/*
 * Import context for tests. Every date resolves to the default project, and new projects are
 * TestUctoProject instances initialised without a data source. The settings cache is filled once,
 * at construction, from the default project's Nastaveni. Its import data creates, on the first
 * request for each bean resource key, a Kody holding an empty HashSet and the flag true, and it
 * returns that same Kody afterwards.
 */
package cz.talretro.service.importer;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.ImportData;
import cz.talretro.service.TestUctoProject;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.nast.Nastaveni;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.HashSet;

/**
 * Implementace pro testovací import dat
 */
public class TestImportContextUctoImpl extends ImportContextUctoImpl {

	public TestImportContextUctoImpl(WSValueObjectBLImpl logika) throws WSBusinessException {
		super(logika, new TestImportData(), new ImportContext.ValuesHolder(logika));
		// cache aktualního nastavení
		reloadNastaveniCache(defaultProject, sessionManager());
	}

	@Override
	protected WSProject getProjectForDate(Calendar date) throws WSBusinessException {
		// The date is ignored, so every import in a test uses one project and one settings set.
		return defaultProject;
	}

	private void reloadNastaveniCache(WSProject project, WSSessionManager sessionManager) {
		Nastaveni nastaveni = (Nastaveni) project.getNastaveniAPI();
		// A missing start date is keyed under LocalDate.MIN.
		LocalDate ld = WSUtils.defaultIfNull(WSCalendarUtil.toLocalDate(nastaveni.getPlatiOdData()), LocalDate.MIN);
		nastaveniCache.put(ld, nastaveni);
	}

	@Override
	protected UctoProject newUctoProject() throws WSBusinessException {
		TestUctoProject project = new TestUctoProject();
		project.initTestValuesWithoutDataSource();
		return project;
	}

	private static class TestImportData extends ImportDataUctoImpl {

		@Override
		public ImportData.Kody kody(WSValueObjectBLImpl voBl) throws WSDaoException {
			String beanResourceKey = voBl.getBeanResourceKey();
			// Codes are not loaded here; the first call for a key stores an empty set, and later
			// calls return that same instance.
			if (!kodyByBeanResourceKey().containsKey(beanResourceKey)) {
				kodyByBeanResourceKey().put(beanResourceKey, new ImportData.Kody(new HashSet<>(), true));
			}
			return kodyByBeanResourceKey().get(beanResourceKey);
		}
	}
}
