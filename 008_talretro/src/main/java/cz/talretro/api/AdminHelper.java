/*
 * Declares the administrative operations: server initialization, admin and company users,
 * new-database setup with demo or test data, upgrade-script bookkeeping, password-reset mail and
 * company name settings. It also holds the parameter names and values used to switch features off
 * when a backup is restored.
 */
package cz.talretro.api;

import cz.talretro.api.changes.HooksHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerRTException;
import cz.talretro.system.FlexiBeeDaemons;
import cz.talretro.vo.CompanyInfo;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.TypOrgInfoExt;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.UserInfoWithPassword;

import java.sql.Connection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public interface AdminHelper {

	/**
	 * Flag values are strings, not booleans: "1" selects the disabled state and "0" the enabled
	 * one, so the parameter names below read as switches that turn something off.
	 */
	public static final String RESTORE_PARAM_DISABLE_VALUE = "1";

	public static final String RESTORE_PARAM_ENABLE_VALUE = "0";

	/**
	 * Parameter names read on restore; the disable and skip names describe what the disable value
	 * turns off.
	 */
	public static final String RESTORE_PARAM_FOR_TESTING = "forTesting";

	public static final String RESTORE_PARAM_DISABLE_EET = "disableEet";

	public static final String RESTORE_PARAM_DISABLE_AUTO_SEND_MAIL = "disableAutoSendMail";

	public static final String RESTORE_PARAM_DISABLE_WEB_HOOKS = "disableWebHooks";

	public static final String RESTORE_PARAM_SKIP_ZURNAL = "skipZurnal";

	public static final String RESTORE_PARAM_SKIP_CHANGELOG = "skipChangelog";

	boolean isServerInitialized() throws Exception;

	boolean canUserBackup(UserContext uc);

	void addAdminUser(UserInfoWithPassword user) throws Exception;

	void initializeFirmaNastaveni(DatabaseInfo databaseName, CompanyInfo ci) throws WSBusinessException;

	void manageUsersInNewDatabase(DatabaseInfo database, UserInfo creds, UserContext uc) throws WSBusinessException, WSServerException;

	void initializeTesting(HttpServletRequest request, HooksHelper changesHelper) throws WSBusinessException;

	void initializeDemoData(DatabaseInfo db, CompanyInfo ci) throws WSBusinessException, WSServerException;

	List<UserInfo> findUsersInDatabase(DatabaseInfo db, UserContext uc) throws WSBusinessException;

	/**
	 * onlyUpdate is a boxed Boolean, so null is a possible third value besides true and false.
	 */
	void createOrUpdateCompanyUser(UserInfo user, String login, UserContext uc, Boolean onlyUpdate)
            throws WSBusinessException, WSServerException;

	UserInfo getSystemUser(FlexiBeeDaemons daemon) throws WSServerException;

	String canUseUsername(String username);

	/**
	 * Receives the caller's open JDBC Connection together with the number of the upgrade script
	 * that has just run on that database.
	 */
	void upgradeScriptPerformed(Connection conn, DatabaseInfo database, int scriptVersion) throws WSServerRTException;

	void sendResetTokenEmail(Locale locale, String emailTo, String userId, String token, String absFirstPartUrl, Date validTo) throws WSBusinessException;

	void setCompanyNameFromSettings(String nazev, UserContext uc) throws WSDaoException, WSServerException;

	List<TypOrgInfoExt> getTypOrgInfos(Locale locale, LicenseHelper licenseHelper);

	void changeCompanyNameInSettings(DatabaseInfo database, UserContext uc) throws WSDaoException;

}
