/*
 * Declares the factory for company contexts: hooks that initialize modules and the persistence
 * kernel, creation of a CompanyContext from server configuration, key, database info and instance
 * id, and shared access to resources, localized texts, statistics and helpers.
 */
package cz.talretro.api;

import cz.talretro.api.changes.ChangesHelper;
import cz.talretro.api.changes.HooksHelper;
import cz.talretro.vo.DatabaseInfo;

import java.io.InputStream;
import java.util.Locale;

public interface CompanyContextFactory {
	
	void ensureModulesInitialized();

	void ensurePersistenceKernelInitialized();

	CompanyContext createCompanyContext(ServerConfiguration config, String key, DatabaseInfo databaseInfo, String instanceId);

	InputStream getResource(String path);

	int getPasswordMinimumSize();

	String getText(String bundle, String key, String defaultValue, Object... args);

	BundleAccessor getBundleAccessor(Locale loc);

	Object getStatistics();

	ChangesHelper getChangesHelper();

	HooksHelper getHooksHelper();

	String getC3P0Statistics();

}
