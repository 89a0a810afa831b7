/*
 * Declares the remote contract of a server that manages databases, companies, users, access
 * rights, licences, settings, temporary objects and company sessions, plus shared names for
 * tokens, cookies and request parameters. Most methods take an Authenticator, which a caller gets
 * from authentificateUser by handing in a KonektorAuthenticator, and each method declares the
 * checked exceptions its callers must handle, most often WSNotAuthorizedException and
 * WSServerStateException. Company work follows a lifecycle: acquireSession returns a
 * CompanySession, keepAlive is sent with its CompanySessionId, and releaseSession ends it, with
 * the first and last marked by the acquire and release annotations. A few calls, such as
 * getServerInfo, getAuthInformation and isTwoPhaseAuthEnabled, take no Authenticator, so they can
 * be made before authentication.
 */
package cz.talretro.net.connector;

import cz.talretro.WSApplicationException;
import cz.talretro.api.ConnectionType;
import cz.talretro.api.NamedUserType;
import cz.talretro.api.SmtpConf;
import cz.talretro.client.KonektorAuthenticator;
import cz.talretro.net.connector.tags.AcquireCompanySessionMethod;
import cz.talretro.net.connector.tags.ReleaseCompanySessionMethod;
import cz.talretro.service.WSAlreadyAuthenticatedException;
import cz.talretro.service.WSBlockedException;
import cz.talretro.service.WSCompanyNotFoundException;
import cz.talretro.service.WSCompanyStateException;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerRTException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.exception.NamedUsersLimitExceededException;
import cz.talretro.service.exception.WSUserEmailDuplicatedException;
import cz.talretro.service.mail.MailException;
import cz.talretro.sql.FixLobsOwnerException;
import cz.talretro.vo.AccessInfo;
import cz.talretro.vo.CompanyInfo;
import cz.talretro.vo.ConnectionInfo;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.OpaqueId;
import cz.talretro.vo.ServerInfo;
import cz.talretro.vo.SettingInfo;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.license.LicenseData;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Extending java.rmi.Remote makes this usable as an RMI remote type; every field here is
 * implicitly public static final and every method public abstract, so adding a checked exception
 * to a signature forces each implementation and caller to handle it.
 */
public interface TalreTroConnector extends Remote
{
	/**
	 * Holds the same text as the interface's simple name.
	 */
	public static final String NAME = "TalreTroConnector";

	public static final String MAGIC = "JDWSJDWS";

	public static final String BROADCAST_MAGIC = "FlexiBee.eu";
	
	/**
	 * Built from BROADCAST_MAGIC, one space and serverSearch; as a constant expression it is
	 * folded at compile time into every class that reads it.
	 */
	public static final String BROADCAST_MAGIC_SEARCH = BROADCAST_MAGIC + " " + "serverSearch";

	public static final String AUTH_SESSION_ID = "authSessionId";

	/**
	 * The same key as AUTH_SESSION_ID with the X- prefix, the usual form for a custom HTTP header
	 * name.
	 */
	public static final String X_AUTH_SESSION_ID = "X-authSessionId";

	public static final String REFRESH_TOKEN = "refreshToken";

	public static final String CSRF_TOKEN = "csrfToken";

	public static final String ONE_TIME_PASSWORD = "otp";

	public static final String INTERCOM_HASH = "intercomUserHash";

	public static final String INTERCOM_JWT = "intercomJwt";

	public static final String COOKIE_LAST_USERNAME = "username";

	public static final String COOKIE_USE_NEW_FORM = "useNewForm";

	public static final String COOKIE_SMALL_MENU = "useSmallMenu";

	/**
	 * Differs in text from CSRF_TOKEN, so the two names are not interchangeable.
	 */
	public static final String COOKIE_CSRF_TOKEN = "CSRF-Token";

	public static final String AUTH_INSTANCE_ADMIN_KEY = "InstanceAdminKey";
	/**
	 * Derived as X- plus AUTH_INSTANCE_ADMIN_KEY, giving X-InstanceAdminKey, so renaming the base
	 * key also renames this one.
	 */
	public static final String X_AUTH_INSTANCE_ADMIN_KEY = "X-" + AUTH_INSTANCE_ADMIN_KEY;

	public static final String IN_DESKTOP_APP_PARAM = "inDesktopApp";

	/**
	 * Evaluates to 300000 at compile time; as an int constant it is inlined into callers, so a
	 * change only reaches classes that are recompiled.
	 */
	public static final int AUTH_SESSION_KEEPER_INTERVAL = 1000 * 60 * 5;


	/**
	 * Matches the name of both keepAlive overloads declared below, so it has to be kept in step if
	 * they are renamed.
	 */
	public static final String KEEP_ALIVE_METHOD_NAME = "keepAlive";

	/**
	 * enabled and blokovano are boxed Booleans, so unlike showAll they can be passed as null.
	 */
	public List<DatabaseInfo> findDatabaseInfos(boolean showAll, Boolean enabled,
			Boolean blokovano, Authenticator adminUserInfo)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException;

	public DatabaseInfo findDatabaseInfo(String dbName, Authenticator adminUserInfo)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException;

	public Long findDatabaseInfoCount(OpaqueId filter, Authenticator adminUserInfo)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException;

	public void renameCompany(String dbName, String oldName, String newName,
			Authenticator auth) throws WSNotAuthorizedException, RemoteException,
			WSServerStateException, WSCompanyNotFoundException;

	public void setCompanyShow(String dbName, String companyName, boolean show,
			Authenticator auth) throws WSNotAuthorizedException, RemoteException,
			WSServerStateException, WSCompanyNotFoundException;


	public void finishCompanyCreation(String dbName, String companyName,
			Authenticator auth) throws WSNotAuthorizedException, RemoteException,
			WSServerStateException, WSCompanyNotFoundException, WSCompanyStateException;

	public void deleteAllAboutCompany(DatabaseInfo dbInfo,
			Authenticator auth) throws WSNotAuthorizedException, RemoteException,
			WSServerStateException, WSCompanyNotFoundException, WSCompanyStateException;

	public boolean canCreateDatabase(DatabaseInfo database, Authenticator auth)
			throws WSNotAuthorizedException, WSServerStateException;


	public List<UserInfo> findUserInfos(Authenticator auth) throws
			WSNotAuthorizedException, RemoteException, WSServerStateException;

	public List<UserInfo> findUserInfosFromMyCompanies(Authenticator auth) throws
			WSNotAuthorizedException, RemoteException, WSServerStateException;

	public Long findUserInfoCount(OpaqueId filter, Authenticator auth) throws
			WSNotAuthorizedException, RemoteException, WSServerStateException;
	 
	public Long findConnectedApplicationCount(ConnectionType type,
			OpaqueId filter, Authenticator auth) throws
		WSNotAuthorizedException, RemoteException, WSServerStateException;

	public Long findCompanyAdminCount(Authenticator auth) throws
			WSNotAuthorizedException, RemoteException, WSServerStateException;

	public UserInfo findUserInfo(String loginName, Authenticator auth) throws
			WSNotAuthorizedException, RemoteException;

	/**
	 * @return the user with the mail address, null when there is none (an Optional cannot go
	 *         through the remote call)
	 */
	public UserInfo findUserByEmail(String email, Authenticator auth)
			throws WSServerStateException;

	/**
	 * Turns a KonektorAuthenticator into the Authenticator passed as auth to the other methods; it
	 * is the only method declaring WSBlockedException.
	 */
	public Authenticator authentificateUser(KonektorAuthenticator konektorAuth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException,
			WSBlockedException;

	/**
	 * The only method declaring NamedUsersLimitExceededException and
	 * WSUserEmailDuplicatedException, so a save can be refused over the named-user limit or a
	 * repeated mail address.
	 */
	public void createOrUpdateUserInfo(UserInfo user, Authenticator auth) throws
			RemoteException, WSServerStateException, NamedUsersLimitExceededException,
			WSUserEmailDuplicatedException, WSNotAuthorizedException;

	public void changeUserPassword(String loginName, String newPassword,
			Authenticator auth) throws WSNotAuthorizedException, RemoteException,
			WSServerStateException;

	public void changeUserSecret(Authenticator auth, String secret)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException;

	public void changeUserSecretForUser(Authenticator auth, String secret)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException;

	public boolean canChangeUsersPassword(String loginName, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException;

	/**
	 * Takes only the login name and no Authenticator, so it can be queried before the user has
	 * authenticated.
	 */
	public boolean isTwoPhaseAuthEnabled(String loginName)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException;

	public boolean verifyPrevPasswordForChange(String loginName, String oldPassword,
			Authenticator auth) throws WSNotAuthorizedException, RemoteException,
			WSServerStateException;

	public int verifyPasswordQuality(String userName, String password,
			Authenticator auth) throws WSNotAuthorizedException, RemoteException,
			WSServerStateException;

	/**
	 * Takes the password directly and no Authenticator, unlike createOrUpdateUserInfo, and
	 * declares only RemoteException.
	 */
	public void createOrUpdateAdminUserInfo(UserInfo user, String password)
			throws RemoteException;

	public OpaqueId findDefaultSkupina();

	public void deleteUserInfo(UserInfo user, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException;

	/**
	 * Takes a list of users and one database and returns a list of UserInfo; it declares the
	 * broader WSApplicationException rather than the specific authorization exception.
	 */
	public List<UserInfo> createUsersWithAccess(List<UserInfo> usersInfos,
			DatabaseInfo database, Authenticator auth) throws WSApplicationException,
			RemoteException, WSServerStateException;

	public void createSystemUserWithPassword(UserInfo user, DatabaseInfo database,
			String hash, Authenticator auth) throws WSApplicationException,
			RemoteException, WSServerStateException;

	public void deleteUserFromCompany(String userName, DatabaseInfo database,
			Authenticator auth) throws WSNotAuthorizedException, RemoteException,
			WSServerStateException;


	public SettingInfo findServerSetting(ServerVariables name, Authenticator auth)
			throws WSNotAuthorizedException, WSServerStateException;

	public void createOrUpdateSettingInfo(SettingInfo setting, Authenticator auth)
			throws WSNotAuthorizedException, WSServerStateException;

	public void createOrUpdateAccessInfo(AccessInfo access, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException;

	public AccessInfo findAccessInfo(UserInfo user, DatabaseInfo database,
			Authenticator auth) throws WSNotAuthorizedException, RemoteException,
			WSServerStateException;

	public Map<String, List<AccessInfo>> listAccessInfo(Authenticator auth) throws
			WSNotAuthorizedException, WSServerStateException;

	public void deleteAccessInfo(UserInfo user, DatabaseInfo database,
			Authenticator auth) throws WSNotAuthorizedException, RemoteException,
			WSServerStateException;

	public void grantAdminRoles(UserInfo user, DatabaseInfo database,
			Authenticator auth) throws WSNotAuthorizedException, RemoteException,
			WSServerStateException;


	public boolean canUpdateDatabase(DatabaseInfo database, Authenticator auth) throws WSNotAuthorizedException,
			RemoteException, WSServerStateException;

	/**
	 * The only method declaring FixLobsOwnerException and WSServerRTException, so callers of a
	 * database update must handle both alongside the usual exceptions.
	 */
	public void updateDatabase(DatabaseInfo database, Authenticator auth) throws
			WSServerRTException,
			WSNotAuthorizedException, RemoteException, WSServerStateException, FixLobsOwnerException;

	public DatabaseExists existsDatabase(DatabaseInfo database, Authenticator auth) throws
			WSNotAuthorizedException,
			RemoteException, WSServerStateException;

	public String findUniqueDbName(DatabaseInfo database, Authenticator auth) throws
			WSNotAuthorizedException,
			RemoteException, WSServerStateException;

	/**
	 * Takes a CreateCompanyInfo and returns the DatabaseInfo of the new database.
	 */
	public DatabaseInfo createDatabase(CreateCompanyInfo createCompanyInfo, Authenticator auth) throws
			WSNotAuthorizedException,
			RemoteException, WSServerStateException;

	/**
	 * Like deleteAllAboutCompany it declares WSCompanyNotFoundException and
	 * WSCompanyStateException, but it returns a boolean where that method returns nothing.
	 */
	public boolean deleteDatabase(DatabaseInfo database, Authenticator auth) throws
			WSNotAuthorizedException,
			RemoteException, WSServerStateException, WSCompanyNotFoundException, WSCompanyStateException;

	public LicenseData findLicense(OpaqueId licenseId, Authenticator auth) throws
			WSNotAuthorizedException, RemoteException;

	public void createOrUpdateLicense(LicenseData createLicense, OpaqueId databazeId, Authenticator auth) throws
			WSNotAuthorizedException, RemoteException;

	public void deleteLicense(OpaqueId licencePosId, Authenticator auth) throws
			WSNotAuthorizedException, RemoteException;

	/**
	 * The readOnly flag is passed with the check; this is the only method declaring
	 * WSAlreadyAuthenticatedException.
	 */
	public boolean canConnectApplication(String databaseName,
			Authenticator auth, boolean readOnly) throws
		WSNotAuthorizedException,
			RemoteException, WSServerStateException, WSCompanyStateException, WSAlreadyAuthenticatedException;

	public String getFirstLicenseErrorCreatingCompany(CompanyInfo companyInfo, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException;

	public DatabaseInfo getConnection(String companyDBName, Authenticator auth) throws
			WSNotAuthorizedException,
			RemoteException, WSServerStateException;

	public ServerInfo getServerInfo() throws RemoteException;

	@Deprecated
	public SmtpConf getServerXMLSmtpConf(Authenticator auth) throws
		WSServerStateException, WSNotAuthorizedException, RemoteException;

	public ConnectionInfo mangleConnectionInfo(ConnectionInfo connectionInfo, Authenticator auth) throws
			WSServerStateException;

	public void automatickyOdeslatFaktury(String url, String companyUrl,
			List<Integer> listId, Authenticator auth) throws RemoteException, WSServerStateException,
			WSNotAuthorizedException;

	/**
	 * The content is passed whole as one byte array, so its full size travels in a single call.
	 */
	public TempObjectStoreInfo saveTempObject(String identifikator, String ownerDb, byte[] content,
			String mimeType, Authenticator auth) throws RemoteException, WSServerStateException,
			WSNotAuthorizedException;

	public void deleteTempObject(String identifikator, Authenticator auth) throws RemoteException, WSServerStateException,
			WSNotAuthorizedException;

	public int getTempObjectMaxUrlLength(Authenticator auth) throws RemoteException, WSServerStateException,
			WSNotAuthorizedException;

	public void logout(Authenticator auth) throws RemoteException, WSNotAuthorizedException, WSServerStateException;

	/**
	 * Takes the company database name and the client's Calendar, and returns the CompanySession
	 * whose id keepAlive and releaseSession take later.
	 */
	@AcquireCompanySessionMethod
	public CompanySession acquireSession(String companyDBName, Authenticator auth, Calendar clientTime)
			throws RemoteException, WSServerStateException, WSNotAuthorizedException;

	/**
	 * Takes only the Authenticator, with no company name or session id.
	 */
	public void reacquireSession(Authenticator auth)
			throws RemoteException, WSServerStateException, WSNotAuthorizedException;

	/**
	 * The three-argument overload below takes the same session id and Authenticator plus a
	 * clientInfo string.
	 */
	@Deprecated
	public KeepAliveResponse keepAlive(CompanySessionId sessionId, Authenticator auth)
			throws RemoteException, WSServerStateException, WSNotAuthorizedException;

	public KeepAliveResponse keepAlive(CompanySessionId sessionId, Authenticator auth, String clientInfo)
			throws RemoteException, WSServerStateException, WSNotAuthorizedException;

	/**
	 * Returns the AuthSession entries of the caller other than the one given as auth.
	 */
	public List<AuthSession> getOtherAuthSessions(Authenticator auth)
			throws RemoteException, WSNotAuthorizedException, WSServerStateException;

	/**
	 * Takes the CompanySessionId from acquireSession; the release annotation pairs it with the
	 * acquire annotation on that method.
	 */
	@ReleaseCompanySessionMethod
	public void releaseSession(CompanySessionId sessionId, Authenticator auth)
			throws RemoteException, WSServerStateException, WSNotAuthorizedException;

	/**
	 * Neither this nor getAuthGlobalInformation takes an Authenticator; this one is scoped by
	 * localityName and the other takes no argument.
	 */
	public AuthInformation getAuthInformation(String localityName)
		throws RemoteException, WSServerStateException;

	public AuthInformation getAuthGlobalInformation()
		throws RemoteException, WSServerStateException;

	/**
	 * The only method declaring MailException, so a mail failure reaches the caller as its own
	 * checked exception.
	 */
	public void sendMail(String databaseName, Authenticator auth, SmtpConf smtpInfo)
		throws RemoteException, WSServerStateException,
		WSNotAuthorizedException, MailException;

	/**
	 * Differs from getNamedAdminsCount only by the extra zamestnanecRef argument; both return an
	 * int, while the find*Count methods return Long.
	 */
	public int getNamedUsersCount( Authenticator auth, NamedUserType namedUserType, OpaqueId opaqueId, String zamestnanecRef)
			throws RemoteException, WSNotAuthorizedException, WSServerStateException;

	public int getNamedAdminsCount( Authenticator auth, NamedUserType namedUserType, OpaqueId opaqueId)
		throws RemoteException, WSNotAuthorizedException, WSServerStateException;

}
