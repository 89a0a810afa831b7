/*
 * Serves the connector calls from the central PostgreSQL database and from two in-memory maps of
 * sessions. Almost every call first turns its Authenticator into a signed-in, unblocked user
 * through user(), checks a right from that user's flags or from the cspristup rows, and then runs
 * its statements. Most statements go through query, queryOne or update, and each of these opens
 * its own connection through CentralDatabase.open, so every update is a separate transaction.
 * authentificateUser puts an AuthState into authSessions, acquireSession ties a CompanyState to
 * it, keepAlive refreshes it or reports how it ended, and logout and releaseSession remove them.
 * The sessions exist only in this object's fields, so they are lost whenever the connector is
 * built again.
 */
package cz.talretro.net.server;

import cz.talretro.WSApplicationException;
import cz.talretro.auth.totp.OTPVerificator;
import cz.talretro.api.ConnectionType;
import cz.talretro.api.NamedUserType;
import cz.talretro.api.RemoteLogoutMode;
import cz.talretro.api.ServerConfiguration;
import cz.talretro.api.SmtpConf;
import cz.talretro.client.KonektorAuthenticator;
import cz.talretro.config.WSConfig;
import cz.talretro.net.connector.AuthInformation;
import cz.talretro.net.connector.AuthSession;
import cz.talretro.net.connector.AuthSessionId;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.net.connector.ClientAuthenticator;
import cz.talretro.net.connector.ClientType;
import cz.talretro.net.connector.CompanySession;
import cz.talretro.net.connector.CompanySessionId;
import cz.talretro.net.connector.CreateCompanyInfo;
import cz.talretro.net.connector.DatabaseExists;
import cz.talretro.net.connector.KeepAliveResponse;
import cz.talretro.net.connector.ServerVariables;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.net.connector.TempObjectStoreInfo;
import cz.talretro.service.WSAlreadyAuthenticatedException;
import cz.talretro.service.WSBlockedException;
import cz.talretro.service.WSCompanyNotFoundException;
import cz.talretro.service.WSCompanyStateException;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerRTException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.exception.WSUserEmailDuplicatedException;
import cz.talretro.service.mail.MailException;
import cz.talretro.sql.CentralServerSqlSchemaManager;
import cz.talretro.sql.CompanySqlSchemaManager;
import cz.talretro.sql.FixLobsOwnerException;
import cz.talretro.sql.SqlSchemaUpdateException;
import cz.talretro.sql.jdbc.PgDbServer;
import cz.talretro.sql.v.CompanySchemaVersionInfo;
import cz.talretro.util.AuthUtils;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.vo.AccessInfo;
import cz.talretro.vo.CompanyInfo;
import cz.talretro.vo.ConnectionInfo;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.OpaqueId;
import cz.talretro.vo.ServerInfo;
import cz.talretro.vo.SettingInfo;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.UserInfoWithPassword;
import cz.talretro.vo.license.LicenseData;

import java.rmi.RemoteException;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.codec.binary.Hex;
import org.postgresql.largeobject.LargeObject;
import org.postgresql.largeobject.LargeObjectManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The central server: users, companies, access rights, settings and licences kept in the central
 * database, the auth sessions of the signed-in users and their company sessions.
 */
class CentralServerConnector implements TalreTroConnector {

	private static final Logger LOG = LoggerFactory.getLogger(CentralServerConnector.class);

	/**
	 * mapUser reads these columns by position 1 to 23, so adding, removing or reordering a column
	 * here needs the same change there.
	 */
	private static final String USER_COLUMNS = "u.idcsuzivatel, u.username, u.email, u.ssoidentifier, u.givenname, u.familyname, "
			+ "u.mobile, u.usertype, u.defaultrole, u.overriderole, u.idcsskupina, u.manageall, u.createcompany, "
			+ "u.deletecompany, u.createuser, u.grantpermission, u.changepassword, u.licensemgmt, u.apiaccess, "
			+ "u.blocked, u.blockedtext, u.systemuser, u.twophaseauth";

	/**
	 * mapDatabase and every query that selects these columns read them by position 1 to 14; keep
	 * both in step.
	 */
	private static final String DB_COLUMNS = "d.idcsdatabaze, d.dbnazev, d.dbhost, d.nazev, d.show, d.createdt, d.lastdt, "
			+ "d.autostart, d.idcsskupina, d.stav, d.stickzone, d.watchingchanges, d.countrycode, d.recordid";

	/**
	 * hash() writes this type code into every new password, but matches reads the type code back
	 * from each stored value, so stored values carrying another type code still verify by their
	 * own.
	 */
	private static final String PASSWORD_HASH = AuthUtils.HashType.PBKDF2.getCode();

	/** minutes a temporary object is kept */
	private static final int TEMP_OBJECT_TTL_MINUTES = 60;

	/**
	 * query and update open a fresh connection to the central database through this object for
	 * each statement; the licence methods keep one connection open so that their large-object work
	 * and their row changes share a transaction.
	 */
	private final CentralDatabase db;

	/**
	 * Supplies the PostgreSQL host, port, user and password written into mangled connection URLs,
	 * the SMTP configuration and the object-store limits.
	 */
	private final ServerConfiguration conf;

	/**
	 * Shared source for newSessionId; hash() uses its own SecureRandom for salts.
	 */
	private final SecureRandom random = new SecureRandom();

	/** auth sessions by their id */
	private final Map<AuthSessionId, AuthState> authSessions = new ConcurrentHashMap<>();

	/** company sessions by their id */
	private final Map<CompanySessionId, CompanyState> companySessions = new ConcurrentHashMap<>();

	CentralServerConnector(CentralDatabase db, ServerConfiguration conf) {
		this.db = db;
		this.conf = conf;
	}

	/**
	 * One signed-in client, kept in authSessions under its AuthSessionId. Only the username is
	 * held here; user() reads the row again on every call, so a user blocked or deleted in the
	 * database is refused at once, even while his session lives.
	 */
	private static final class AuthState {
		final String user;
		/**
		 * The time of the first sign-in, reported to the user's other clients by
		 * getOtherAuthSessions.
		 */
		final Calendar created = Calendar.getInstance();
		/**
		 * Written by keepAlive on request threads and read by getOtherAuthSessions on others,
		 * hence volatile.
		 */
		volatile String clientInfo;
		/** sign-ins into this session not yet logged out (a sign-in may name a live session) */
		final AtomicInteger logins = new AtomicInteger(1);

		AuthState(String user) {
			this.user = user;
		}
	}

	/**
	 * An opened company of one auth session. It is removed by releaseSession, or by logout
	 * together with all the other company sessions of that auth session.
	 */
	private static final class CompanyState {
		final AuthSessionId authSessionId;
		final String dbName;
		/**
		 * Set when the session is acquired and again on each successful keepAlive or
		 * reacquireSession; isAlive measures its age against the keeper interval.
		 */
		volatile long lastKeepAlive = System.currentTimeMillis();
		/** OK while the session is in use; how it ended when its user signed in elsewhere */
		volatile KeepAliveResponse.Status status = KeepAliveResponse.Status.OK;

		/**
		 * @return whether the session is in use and its client keeps it alive
		 */
		boolean isAlive() {
			// Both parts must hold. The 2L makes the product long. Example: with a keeper interval
			// of 30000 ms, a session last kept alive 59 s ago is alive, one kept alive 60 s ago is
			// not, and a session marked OBSOLETE is never alive, however fresh.
			return status == KeepAliveResponse.Status.OK
					&& System.currentTimeMillis() - lastKeepAlive < 2L * AUTH_SESSION_KEEPER_INTERVAL;
		}

		CompanyState(AuthSessionId authSessionId, String dbName) {
			this.authSessionId = authSessionId;
			this.dbName = dbName;
		}
	}

	// ======= JDBC ===============================================================================

	private interface RowMapper<T> {
		/**
		 * Called once per row, with the cursor already on that row; it must not move the cursor.
		 */
		T map(ResultSet rs) throws SQLException;
	}

	/**
	 * Reads all rows into a list. try-with-resources closes the result set, the statement and the
	 * connection in that order. No commit is issued because the statement only reads. Any
	 * SQLException, including one thrown by the mapper, is logged and turned into
	 * WSServerStateException through serverState.
	 */
	private <T> List<T> query(String sql, RowMapper<T> mapper, Object... params) throws WSServerStateException {
		try (Connection connection = db.open(); PreparedStatement stmt = prepare(connection, sql, params);
				ResultSet rs = stmt.executeQuery()) {
			List<T> result = new ArrayList<>();
			while (rs.next()) {
				result.add(mapper.map(rs));
			}
			return result;
		} catch (SQLException e) {
			throw serverState(e);
		}
	}

	/**
	 * Returns null both when no row comes back and when the first row maps to null; for example
	 * "SELECT min(...)" over an empty table yields one row whose value is NULL. It fetches every
	 * row and keeps only the first.
	 */
	private <T> T queryOne(String sql, RowMapper<T> mapper, Object... params) throws WSServerStateException {
		List<T> result = query(sql, mapper, params);
		return result.isEmpty() ? null : result.get(0);
	}

	/**
	 * The commit is needed because CentralDatabase.open switches auto-commit off; without it the
	 * change is lost when the connection closes. Each call is its own transaction, so several
	 * update calls in one method are not atomic together. It returns the affected row count.
	 */
	private int update(String sql, Object... params) throws WSServerStateException {
		try (Connection connection = db.open(); PreparedStatement stmt = prepare(connection, sql, params)) {
			int count = stmt.executeUpdate();
			connection.commit();
			return count;
		} catch (SQLException e) {
			throw serverState(e);
		}
	}

	/**
	 * JDBC parameters are 1-based: params[0] binds the first "?". The params must follow the order
	 * of the placeholders in the SQL, and a value used twice in the SQL must be passed twice.
	 */
	private static PreparedStatement prepare(Connection connection, String sql, Object... params) throws SQLException {
		PreparedStatement stmt = connection.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			stmt.setObject(i + 1, params[i]);
		}
		return stmt;
	}

	/**
	 * Logs and returns rather than throws, so callers write "throw serverState(e)" and the
	 * compiler sees that the method ends there.
	 */
	private static WSServerStateException serverState(Exception e) {
		LOG.error("Central database failed", e);
		return new WSServerStateException("centServerChybaDatabaze", e);
	}

	private static UserInfo mapUser(ResultSet rs) throws SQLException {
		UserInfo user = new UserInfo();
		user.setId(rs.getInt(1));
		user.setUsername(rs.getString(2));
		user.setEmail(rs.getString(3));
		user.setSsoIdentifier(rs.getString(4));
		user.setGivenName(rs.getString(5));
		user.setFamilyName(rs.getString(6));
		user.setMobile(rs.getString(7));
		user.setUserType(NamedUserType.safeValueOf(rs.getString(8)));
		user.setDefaultRole(rs.getString(9));
		user.setOverrideRole(rs.getBoolean(10));
		// getInt returns 0 for SQL NULL, so getObject checks for NULL first; a user without a
		// licence group keeps a null group instead of OpaqueId 0.
		user.setLicenseGroup(rs.getObject(11) != null ? new OpaqueId(rs.getInt(11)) : null);
		user.setManageAll(rs.getBoolean(12));
		user.setCreateCompany(rs.getBoolean(13));
		user.setDeleteCompany(rs.getBoolean(14));
		user.setCreateUser(rs.getBoolean(15));
		user.setGrantPermission(rs.getBoolean(16));
		user.setChangePassword(rs.getBoolean(17));
		user.setLicenseMgmt(rs.getBoolean(18));
		user.setApiAccessEnabled(rs.getBoolean(19));
		user.setBlocked(rs.getBoolean(20));
		user.setBlockedText(rs.getString(21));
		user.setSystemUser(rs.getBoolean(22));
		user.setTwoPhaseAuthEnabledForUser(rs.getBoolean(23));
		return user;
	}

	private static DatabaseInfo mapDatabase(ResultSet rs) throws SQLException {
		DatabaseInfo info = new DatabaseInfo();
		info.setId(rs.getInt(1));
		info.setDbNazev(rs.getString(2));
		info.setDbHost(rs.getString(3));
		info.setNazev(rs.getString(4));
		info.setShow(rs.getBoolean(5));
		info.setCreateDt(rs.getTimestamp(6));
		info.setLastDt(rs.getTimestamp(7));
		info.setAutostart(rs.getBoolean(8));
		// Same NULL test as in mapUser: a company without a licence group gets null.
		info.setLicenseGroup(rs.getObject(9) != null ? new OpaqueId(rs.getInt(9)) : null);
		// Enum.valueOf throws IllegalArgumentException for a stav not in DB_STAV; query does not
		// catch it, so it reaches the caller unwrapped.
		info.setStavEnum(DatabaseInfo.DB_STAV.valueOf(rs.getString(10)));
		info.setStickZone(rs.getString(11));
		info.setWatchingChanges(rs.getBoolean(12));
		info.setCountryCode(rs.getString(13));
		info.setRecordId(rs.getString(14));
		return info;
	}

	/**
	 * null stays null. Together with "CAST(? AS integer) IS NULL" in the SQL, a null group means
	 * no filter.
	 */
	private static Integer groupId(OpaqueId group) {
		return group != null ? group.intValue() : null;
	}

	// ======= sessions and rights ================================================================

	/**
	 * @return the signed-in user of the authenticator
	 */
	private UserInfo user(Authenticator auth) throws WSNotAuthorizedException, WSServerStateException {
		// A null Authenticator, a null session id or an id that is not in authSessions all end in
		// the same "Session expired" refusal.
		AuthState state = auth != null && auth.getAuthSessionId() != null ? authSessions.get(auth.getAuthSessionId()) : null;
		if (state == null) {
			throw new WSNotAuthorizedException("Session expired");
		}
		// The user row is read again on each call, so flags and the blocked state are always
		// current; a deleted user comes back as null and is refused.
		UserInfo user = findUser(state.user);
		if (user == null || user.isBlocked()) {
			throw new WSNotAuthorizedException(state.user);
		}
		return user;
	}

	/**
	 * Rows marked deleted are skipped, so a deleted username gives null.
	 */
	private UserInfo findUser(String username) throws WSServerStateException {
		return queryOne("SELECT " + USER_COLUMNS + " FROM csuzivatel u WHERE u.username = ? AND NOT u.deleted", CentralServerConnector::mapUser,
				username);
	}

	/**
	 * Turns a failed right check into WSNotAuthorizedException without a message.
	 */
	private static void require(boolean allowed) throws WSNotAuthorizedException {
		if (!allowed) {
			throw new WSNotAuthorizedException();
		}
	}

	/**
	 * A manageAll user passes for any name, even one not in csdatabaze, without a query; anyone
	 * else needs a cspristup row for that company, admin or not.
	 */
	private boolean hasAccess(UserInfo user, String dbName) throws WSServerStateException {
		return user.isManageAll() || queryOne("SELECT 1 FROM cspristup p JOIN csdatabaze d ON d.idcsdatabaze = p.idcsdatabaze "
				+ "WHERE p.idcsuzivatel = ? AND d.dbnazev = ?", rs -> Boolean.TRUE, user.getId(), dbName) != null;
	}

	/**
	 * Like hasAccess, except the cspristup row must also have isadmin set.
	 */
	private boolean isCompanyAdmin(UserInfo user, String dbName) throws WSServerStateException {
		return user.isManageAll() || queryOne("SELECT 1 FROM cspristup p JOIN csdatabaze d ON d.idcsdatabaze = p.idcsdatabaze "
				+ "WHERE p.idcsuzivatel = ? AND d.dbnazev = ? AND p.isadmin", rs -> Boolean.TRUE, user.getId(), dbName) != null;
	}

	/**
	 * Throws instead of returning null; the callers use it as the not-found check before they
	 * change the record.
	 */
	private DatabaseInfo database(String dbName) throws WSServerStateException, WSCompanyNotFoundException {
		DatabaseInfo info = queryOne("SELECT " + DB_COLUMNS + " FROM csdatabaze d WHERE d.dbnazev = ?", CentralServerConnector::mapDatabase, dbName);
		if (info == null) {
			throw new WSCompanyNotFoundException(dbName);
		}
		return info;
	}

	/**
	 * The salt is 8 random bytes as 16 hex characters. matches depends on the stored value
	 * starting with the type code and the salt, each followed by AuthUtils.SEPARATOR, which is how
	 * encryptPassword is used here.
	 */
	private static String hash(String password) {
		byte[] salt = new byte[8];
		new SecureRandom().nextBytes(salt);
		return AuthUtils.encryptPassword(password, PASSWORD_HASH, Hex.encodeHexString(salt));
	}

	/**
	 * A null password or a null stored value, for example an unknown user or a user saved without
	 * a password, fails just like a wrong password.
	 */
	private static boolean matches(String password, String stored) {
		if (password == null || stored == null) {
			return false;
		}
		// The limit 3 keeps any further separators inside the third part, so only the type code
		// and the salt are split off. The whole stored string is then compared with a value hashed
		// again from that type and salt.
		String[] parts = stored.split(AuthUtils.SEPARATOR, 3);
		return parts.length == 3 && stored.equals(AuthUtils.encryptPassword(password, parts[0], parts[1]));
	}

	private String newSessionId() {
		// 24 random bytes give an id of 48 hex characters.
		byte[] bytes = new byte[24];
		random.nextBytes(bytes);
		return Hex.encodeHexString(bytes);
	}

	// ======= companies ==========================================================================

	@Override
	public List<DatabaseInfo> findDatabaseInfos(boolean showAll, Boolean enabled, Boolean blokovano, Authenticator adminUserInfo)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		UserInfo user = user(adminUserInfo);
		List<DatabaseInfo> result = new ArrayList<>();
		// Filtering happens here and not in SQL: hidden companies are left out unless showAll is
		// set, companies being deleted are always left out, and a user without manageAll costs one
		// access query per company.
		for (DatabaseInfo info : query("SELECT " + DB_COLUMNS + " FROM csdatabaze d ORDER BY d.nazev", CentralServerConnector::mapDatabase)) {
			if ((showAll || info.getShow()) && hasAccess(user, info.getDbNazev()) && info.getStavEnum() != DatabaseInfo.DB_STAV.DELETING) {
				result.add(info);
			}
		}
		return result;
	}

	@Override
	public DatabaseInfo findDatabaseInfo(String dbName, Authenticator adminUserInfo)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		UserInfo user = user(adminUserInfo);
		// A manageAll user passes for any name, so an unknown name gives null here instead of an
		// exception.
		require(hasAccess(user, dbName));
		return queryOne("SELECT " + DB_COLUMNS + " FROM csdatabaze d WHERE d.dbnazev = ?", CentralServerConnector::mapDatabase, dbName);
	}

	@Override
	public Long findDatabaseInfoCount(OpaqueId filter, Authenticator adminUserInfo)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		user(adminUserInfo);
		// The same group is bound twice because each "?" is its own parameter. A null filter
		// counts every company; a filter of 3 counts only the companies whose idcsskupina is 3.
		return queryOne("SELECT count(*) FROM csdatabaze WHERE (CAST(? AS integer) IS NULL OR idcsskupina = ?)", rs -> rs.getLong(1),
				groupId(filter), groupId(filter));
	}

	@Override
	public void renameCompany(String dbName, String oldName, String newName, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException, WSCompanyNotFoundException {
		require(isCompanyAdmin(user(auth), dbName));
		// Called only for its not-found exception; the UPDATE alone would change no row without
		// complaint.
		database(dbName);
		update("UPDATE csdatabaze SET nazev = ?, lastdt = now() WHERE dbnazev = ?", newName, dbName);
	}

	@Override
	public void setCompanyShow(String dbName, String companyName, boolean show, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException, WSCompanyNotFoundException {
		// Same order as renameCompany: right check, then the not-found check, then the update.
		require(isCompanyAdmin(user(auth), dbName));
		database(dbName);
		update("UPDATE csdatabaze SET show = ? WHERE dbnazev = ?", show, dbName);
	}

	@Override
	public void finishCompanyCreation(String dbName, String companyName, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException, WSCompanyNotFoundException,
			WSCompanyStateException {
		require(isCompanyAdmin(user(auth), dbName));
		DatabaseInfo info = database(dbName);
		// the caller names the company by its record id
		if (info.getStavEnum() != DatabaseInfo.DB_STAV.ESTABLISHING || !info.getRecordId().equals(companyName)) {
			// The record must still be ESTABLISHING and its record id must equal the name passed
			// in; otherwise the exception carries the current stav.
			throw new WSCompanyStateException(dbName, info.getStav());
		}
		// The only step in this class from ESTABLISHING to ESTABLISHED; registerRestoredCompany
		// inserts ESTABLISHED directly.
		update("UPDATE csdatabaze SET stav = 'ESTABLISHED', lastdt = now() WHERE dbnazev = ?", dbName);
	}

	@Override
	public void deleteAllAboutCompany(DatabaseInfo dbInfo, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException, WSCompanyNotFoundException,
			WSCompanyStateException {
		// Uses the rights, in-use check and steps of deleteDatabase.
		deleteDatabase(dbInfo, auth);
	}

	@Override
	public boolean canCreateDatabase(DatabaseInfo database, Authenticator auth) throws WSNotAuthorizedException, WSServerStateException {
		UserInfo user = user(auth);
		// The answer depends only on the user's flags, whatever the company.
		return user.isCreateCompany() || user.isManageAll();
	}

	@Override
	public boolean canUpdateDatabase(DatabaseInfo database, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		require(hasAccess(user(auth), database.getDbNazev()));
		// Opens the company database itself, not the central one, and asks its schema version
		// whether an update can run.
		try (Connection connection = db.open(database.getDbNazev())) {
			return CompanySchemaVersionInfo.getInstance(connection).canRunUpdate();
		} catch (SQLException e) {
			throw serverState(e);
		}
	}

	@Override
	public void updateDatabase(DatabaseInfo database, Authenticator auth)
			throws WSServerRTException, WSNotAuthorizedException, RemoteException, WSServerStateException, FixLobsOwnerException {
		require(hasAccess(user(auth), database.getDbNazev()));
		try {
			// The schema is upgraded with the REST API switched on.
			db.updateCompanyDatabase(database.getDbNazev(), true);
		} catch (FixLobsOwnerException e) {
			// Kept out of the wrapping below, so the caller receives this exception as itself.
			throw e;
		} catch (SQLException | SqlSchemaUpdateException e) {
			throw new WSServerRTException(e.getMessage(), e);
		}
	}

	@Override
	public DatabaseExists existsDatabase(DatabaseInfo database, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		UserInfo user = user(auth);
		try {
			// YES only when PostgreSQL has the database. Otherwise the answer tells the client
			// whether this user may remove the record left without a database.
			if (db.existsDatabase(database.getDbNazev())) {
				return DatabaseExists.YES;
			}
		} catch (SQLException e) {
			throw serverState(e);
		}
		return user.isDeleteCompany() || user.isManageAll() ? DatabaseExists.NO_CAN_DELETE : DatabaseExists.NO_CANNOT_DELETE;
	}

	@Override
	public String findUniqueDbName(DatabaseInfo database, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		user(auth);
		// The base name comes from dbNazev when it is set and not empty, otherwise from the
		// company name.
		String base = ConnectionUtil.getDbNamefromNazevFirmy(
				database.getDbNazev() != null && !database.getDbNazev().isEmpty() ? database.getDbNazev() : database.getNazev());
		try (Connection connection = db.open("postgres")) {
			PgDbServer server = new PgDbServer(connection);
			String name = base;
			// A name is taken when PostgreSQL has such a database or a csdatabaze row already uses
			// it. Each try builds the name from base again, so the names tried are base, base_1,
			// base_2 and so on.
			for (int i = 1; server.isDatabase(name) || queryOne("SELECT 1 FROM csdatabaze WHERE dbnazev = ?", rs -> 1, name) != null; i++) {
				String suffix = "_" + i;
				// Names are cut to 63 characters, the longest PostgreSQL identifier. Example: a
				// 63-character base with "_1" becomes its first 61 characters followed by "_1".
				name = (base.length() + suffix.length() > 63 ? base.substring(0, 63 - suffix.length()) : base) + suffix;
			}
			return name;
		} catch (SQLException e) {
			throw serverState(e);
		}
	}

	@Override
	public DatabaseInfo createDatabase(CreateCompanyInfo info, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		UserInfo user = user(auth);
		require(user.isCreateCompany() || user.isManageAll());
		// Fresh record id of the new company; the client must pass it as the company name to
		// finishCompanyCreation to finish the creation.
		String recordId = UUID.randomUUID().toString();
		// The record starts as ESTABLISHING, on this server's host and in the creator's licence
		// group.
		update("INSERT INTO csdatabaze (dbnazev, dbhost, nazev, idcsskupina, stav, countrycode, recordid) VALUES (?, ?, ?, ?, 'ESTABLISHING', ?, ?)",
				info.getDbNazev(), db.getDbHost(), info.getNazev(), groupId(user.getLicenseGroup()), info.getStat(), recordId);
		// INSERT ... SELECT finds the id of the row just inserted by its name and makes the
		// creator admin of the company.
		update("INSERT INTO cspristup (idcsuzivatel, idcsdatabaze, isadmin) SELECT ?, idcsdatabaze, true FROM csdatabaze WHERE dbnazev = ?",
				user.getId(), info.getDbNazev());
		try {
			db.createCompanyDatabase(info.getDbNazev(), info.getStat(), info.getTypOrganizace(), info.getUcto(), true);
		} catch (SQLException | SqlSchemaUpdateException e) {
			LOG.error("Company database {} could not be created", info.getDbNazev(), e);
			// The record is removed so the failed creation leaves no company in csdatabaze; the
			// client gets the error "firmaNelzeVytvorit".
			update("DELETE FROM csdatabaze WHERE dbnazev = ?", info.getDbNazev());
			throw new WSServerStateException("firmaNelzeVytvorit", e);
		}
		// The returned record is still ESTABLISHING.
		return queryOne("SELECT " + DB_COLUMNS + " FROM csdatabaze d WHERE d.dbnazev = ?", CentralServerConnector::mapDatabase, info.getDbNazev());
	}

	@Override
	public boolean deleteDatabase(DatabaseInfo database, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException, WSCompanyNotFoundException,
			WSCompanyStateException {
		UserInfo user = user(auth);
		// The delete flag, manageAll or admin rights to this one company are each enough.
		require(user.isDeleteCompany() || user.isManageAll() || isCompanyAdmin(user, database.getDbNazev()));
		String dbName = database.getDbNazev();
		// Refused while any alive company session uses the database; sessions that stopped their
		// keep-alives, or were marked OBSOLETE or QUIT_LOGOUT, do not block.
		for (CompanyState state : companySessions.values()) {
			if (state.dbName.equals(dbName) && state.isAlive()) {
				throw new WSCompanyStateException(dbName, "used");
			}
		}
		// Marked DELETING first, so findDatabaseInfos already hides the company while the database
		// is dropped; if the drop fails, the record stays DELETING.
		update("UPDATE csdatabaze SET stav = 'DELETING' WHERE dbnazev = ?", dbName);
		try {
			db.dropDatabase(dbName);
		} catch (SQLException e) {
			throw serverState(e);
		}
		// true when the record was removed.
		return update("DELETE FROM csdatabaze WHERE dbnazev = ?", dbName) > 0;
	}

	@Override
	public DatabaseInfo getConnection(String companyDBName, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		// Returns the company record, not a JDBC connection; null for a name unknown to
		// csdatabaze.
		require(hasAccess(user(auth), companyDBName));
		return queryOne("SELECT " + DB_COLUMNS + " FROM csdatabaze d WHERE d.dbnazev = ?", CentralServerConnector::mapDatabase, companyDBName);
	}

	/**
	 * The client opens the company database with the account of the server.
	 */
	@Override
	public ConnectionInfo mangleConnectionInfo(ConnectionInfo connectionInfo, Authenticator auth) throws WSServerStateException {
		try {
			user(auth);
		} catch (WSNotAuthorizedException e) {
			// Without a valid session the URL and credentials come back unchanged.
			return connectionInfo;
		}
		// the company databases live in this server's PostgreSQL, whatever address the client named
		String url = connectionInfo.getUrl().replaceFirst("//[^/]*/", "//" + conf.getDbHost() + ":" + conf.getDbPort() + "/");
		// The client gets the server's own database account instead of the one it sent.
		return new ConnectionInfo(url, conf.getDbUser(), conf.getDbPassword());
	}

	@Override
	public boolean canConnectApplication(String databaseName, Authenticator auth, boolean readOnly)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException, WSCompanyStateException,
			WSAlreadyAuthenticatedException {
		UserInfo user = user(auth);
		require(hasAccess(user, databaseName));
		// readOnly is the flag checkAlreadyAuth of the caller; without it the user's other sessions end
		if (readOnly && !getOtherAuthSessions(auth).isEmpty()) {
			throw new WSAlreadyAuthenticatedException(user.getUsername());
		}
		if (!readOnly) {
			// Marks the company sessions of the user's other auth sessions as ended. When no
			// exception is thrown, the answer is always true.
			endOtherSessions(user.getUsername(), auth.getAuthSessionId());
		}
		return true;
	}

	/**
	 * The limits of the licence are checked by the client ({@code LicenseSupervisor}).
	 */
	@Override
	public String getFirstLicenseErrorCreatingCompany(CompanyInfo companyInfo, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		user(auth);
		// Always null, meaning no licence error.
		return null;
	}

	// ======= users ==============================================================================

	@Override
	public List<UserInfo> findUserInfos(Authenticator auth) throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		user(auth);
		// Any signed-in user may list all users that are not deleted.
		return query("SELECT " + USER_COLUMNS + " FROM csuzivatel u WHERE NOT u.deleted ORDER BY u.username", CentralServerConnector::mapUser);
	}

	@Override
	public List<UserInfo> findUserInfosFromMyCompanies(Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		UserInfo user = user(auth);
		if (user.isManageAll()) {
			return findUserInfos(auth);
		}
		// Users who share at least one company with the caller, the caller included when he has
		// any access; DISTINCT drops the repeats of users sharing several companies. A caller with
		// no access rows gets an empty list.
		return query("SELECT DISTINCT " + USER_COLUMNS + " FROM csuzivatel u JOIN cspristup p ON p.idcsuzivatel = u.idcsuzivatel "
				+ "WHERE NOT u.deleted AND p.idcsdatabaze IN (SELECT idcsdatabaze FROM cspristup WHERE idcsuzivatel = ?) ORDER BY u.username",
				CentralServerConnector::mapUser, user.getId());
	}

	@Override
	public Long findUserInfoCount(OpaqueId filter, Authenticator auth) throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		user(auth);
		// Same null-means-all group filter as findDatabaseInfoCount.
		return queryOne("SELECT count(*) FROM csuzivatel WHERE NOT deleted AND (CAST(? AS integer) IS NULL OR idcsskupina = ?)", rs -> rs.getLong(1),
				groupId(filter), groupId(filter));
	}

	@Override
	public Long findConnectedApplicationCount(ConnectionType type, OpaqueId filter, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		user(auth);
		// Counts distinct usernames among the auth sessions held in memory; a user signed in twice
		// counts once.
		Set<String> users = new HashSet<>();
		for (AuthState state : authSessions.values()) {
			users.add(state.user);
		}
		return (long) users.size();
	}

	@Override
	public Long findCompanyAdminCount(Authenticator auth) throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		user(auth);
		// Users who are admin of at least one company, each counted once.
		return queryOne("SELECT count(DISTINCT idcsuzivatel) FROM cspristup WHERE isadmin", rs -> rs.getLong(1));
	}

	@Override
	public UserInfo findUserInfo(String loginName, Authenticator auth) throws WSNotAuthorizedException, RemoteException {
		try {
			user(auth);
			return findUser(loginName);
		} catch (WSServerStateException e) {
			// WSServerStateException is not declared by this method, so it travels inside a
			// RemoteException.
			throw new RemoteException(e.getMessage(), e);
		}
	}

	@Override
	public UserInfo findUserByEmail(String email, Authenticator auth) throws WSServerStateException {
		// The e-mail is compared case-insensitively; if several users match, the first row is
		// returned.
		return queryOne("SELECT " + USER_COLUMNS + " FROM csuzivatel u WHERE NOT u.deleted AND lower(u.email) = lower(?)",
				CentralServerConnector::mapUser, email);
	}

	@Override
	public Authenticator authentificateUser(KonektorAuthenticator konektorAuth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException, WSBlockedException {
		// An unknown or deleted user gives null, which matches rejects like a wrong password, so
		// both cases throw the same exception.
		String stored = queryOne("SELECT heslo FROM csuzivatel WHERE username = ? AND NOT deleted", rs -> rs.getString(1), konektorAuth.getUser());
		if (!matches(konektorAuth.getPassword(), stored)) {
			throw new WSNotAuthorizedException(konektorAuth.getUser());
		}
		// Not null here: the password row was found under the same conditions.
		UserInfo user = findUser(konektorAuth.getUser());
		if (user.isBlocked()) {
			throw new WSBlockedException(user.getBlockedText());
		}
		// A row comes back only when twophaseauth is set, so a null secret means no one-time
		// password is asked for.
		String secret = queryOne("SELECT secret FROM csuzivatel WHERE username = ? AND twophaseauth", rs -> rs.getString(1), user.getUsername());
		if (secret != null && !new OTPVerificator().verifyOTP(secret, konektorAuth.getOTP())) {
			throw new WSNotAuthorizedException(konektorAuth.getUser());
		}
		update("UPDATE csuzivatel SET lastlogin = now() WHERE idcsuzivatel = ?", user.getId());
		// A client that names a live session of the same user signs into it again. logins counts
		// these sign-ins, so logout must be called as many times before the session ends.
		AuthState live = konektorAuth.getAuthSessionId() != null ? authSessions.get(konektorAuth.getAuthSessionId()) : null;
		if (live != null && live.user.equals(user.getUsername())) {
			live.logins.incrementAndGet();
			return new ClientAuthenticator(user.getUsername(), konektorAuth.getAuthSessionId());
		}
		AuthSessionId id = konektorAuth.getAuthSessionId() != null && authSessions.containsKey(konektorAuth.getAuthSessionId())
				? konektorAuth.getAuthSessionId() : AuthSessionId.valueOf(newSessionId());
		// A new AuthState starts with logins at 1 and a new creation time.
		authSessions.put(id, new AuthState(user.getUsername()));
		return new ClientAuthenticator(user.getUsername(), id);
	}

	private void saveUser(UserInfo user, String password) throws WSServerStateException {
		// Looked up without the deleted filter, so saving a deleted username updates its row again
		// instead of inserting a second one.
		Integer id = queryOne("SELECT idcsuzivatel FROM csuzivatel WHERE username = ?", rs -> rs.getInt(1), user.getUsername());
		// username is last because it is the last column of the INSERT and the WHERE parameter of
		// the UPDATE; the other 20 values follow the column order of both statements. A missing
		// user type is saved as NORMAL.
		Object[] values = {user.getEmail(), user.getSsoIdentifier(), user.getGivenName(), user.getFamilyName(), user.getMobile(),
				user.getUserType() != null ? user.getUserType().name() : NamedUserType.NORMAL.name(), user.getDefaultRole(),
				user.isOverrideRole(), groupId(user.getLicenseGroup()), user.isManageAll(), user.isCreateCompany(), user.isDeleteCompany(),
				user.isCreateUser(), user.isGrantPermission(), user.isChangePassword(), user.isLicenseMgmt(), user.isApiAccessEnabled(),
				user.isBlocked(), user.getBlockedText(), user.isSystemUser(), user.getUsername()};
		if (id == null) {
			// A user without a licence group goes into the group with the smallest id.
			update("INSERT INTO csuzivatel (email, ssoidentifier, givenname, familyname, mobile, usertype, defaultrole, overriderole, "
					+ "idcsskupina, manageall, createcompany, deletecompany, createuser, grantpermission, changepassword, licensemgmt, "
					+ "apiaccess, blocked, blockedtext, systemuser, username) VALUES (?, ?, ?, ?, ?, ?, ?, ?, "
					+ "coalesce(?, (SELECT min(idcsskupina) FROM csskupina)), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", values);
		} else {
			// deleted = false brings a deleted user back; a null group keeps the group already
			// stored.
			update("UPDATE csuzivatel SET email = ?, ssoidentifier = ?, givenname = ?, familyname = ?, mobile = ?, usertype = ?, "
					+ "defaultrole = ?, overriderole = ?, idcsskupina = coalesce(?, idcsskupina), manageall = ?, createcompany = ?, "
					+ "deletecompany = ?, createuser = ?, grantpermission = ?, changepassword = ?, licensemgmt = ?, apiaccess = ?, "
					+ "blocked = ?, blockedtext = ?, systemuser = ?, deleted = false WHERE username = ?", values);
		}
		// A null password leaves heslo as it is; a new user inserted without a password has none,
		// so matches refuses him until one is set.
		if (password != null) {
			update("UPDATE csuzivatel SET heslo = ? WHERE username = ?", hash(password), user.getUsername());
		}
	}

	@Override
	public void createOrUpdateUserInfo(UserInfo user, Authenticator auth)
			throws RemoteException, WSServerStateException, WSUserEmailDuplicatedException, WSNotAuthorizedException {
		UserInfo me = user(auth);
		// The createUser flag, manageAll, or saving one's own username are each enough.
		require(me.isCreateUser() || me.isManageAll() || me.getUsername().equals(user.getUsername()));
		if (user.getEmail() != null && !user.getEmail().isEmpty()) {
			UserInfo other = findUserByEmail(user.getEmail(), auth);
			// An e-mail that another username already uses, in any letter case, is refused; the
			// user's own row does not count.
			if (other != null && !other.getUsername().equals(user.getUsername())) {
				throw new WSUserEmailDuplicatedException(user.getEmail());
			}
		}
		// Only a UserInfoWithPassword carries a password; other UserInfo objects leave the stored
		// password as it is.
		saveUser(user, user instanceof UserInfoWithPassword ? ((UserInfoWithPassword) user).getPassword() : null);
	}

	@Override
	public void changeUserPassword(String loginName, String newPassword, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		// the callers (the user form's business logic) name the user whose password is set
		require(canChangeUsersPassword(loginName, auth));
		// Hashed with a fresh salt, like every stored password.
		update("UPDATE csuzivatel SET heslo = ? WHERE username = ?", hash(newPassword), loginName);
	}

	@Override
	public void changeUserSecret(Authenticator auth, String secret) throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		UserInfo user = user(auth);
		// A null secret switches two-phase sign-in off, any other value switches it on.
		update("UPDATE csuzivatel SET secret = ?, twophaseauth = ? WHERE idcsuzivatel = ?", secret, secret != null, user.getId());
	}

	@Override
	public void changeUserSecretForUser(Authenticator auth, String secret)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		// Acts on the caller's own row, exactly like changeUserSecret.
		changeUserSecret(auth, secret);
	}

	@Override
	public boolean canChangeUsersPassword(String loginName, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		UserInfo user = user(auth);
		// One's own password, the changePassword flag or manageAll.
		return user.getUsername().equals(loginName) || user.isChangePassword() || user.isManageAll();
	}

	@Override
	public boolean isTwoPhaseAuthEnabled(String loginName) throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		Boolean enabled = queryOne("SELECT twophaseauth FROM csuzivatel WHERE username = ?", rs -> rs.getBoolean(1), loginName);
		// An unknown user gives no row and therefore false.
		return enabled != null && enabled;
	}

	@Override
	public boolean verifyPrevPasswordForChange(String loginName, String oldPassword, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		user(auth);
		// An unknown user gives a null hash and therefore false.
		return matches(oldPassword, queryOne("SELECT heslo FROM csuzivatel WHERE username = ?", rs -> rs.getString(1), loginName));
	}

	/**
	 * @return the required quality ({@link ServerVariables#PASSWORD_QUALITY}) when the password
	 *         is shorter, otherwise 0
	 */
	@Override
	public int verifyPasswordQuality(String userName, String password, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		String quality = findServerSetting(ServerVariables.PASSWORD_QUALITY, auth).getHodnota();
		// A missing setting requires no length; a value that is not a number makes
		// Integer.parseInt throw NumberFormatException.
		int required = quality != null ? Integer.parseInt(quality) : 0;
		// the client takes 0 as a rejected password and any other quality as good enough
		return password != null && password.length() >= required ? Math.max(1, password.length()) : 0;
	}

	/**
	 * Creates the first administrator of the server; once a user exists, only he may be changed.
	 */
	@Override
	public void createOrUpdateAdminUserInfo(UserInfo user, String password) throws RemoteException {
		try {
			// The user being saved is left out of the count, so the first administrator may save
			// himself again; a second username is refused.
			Long users = queryOne("SELECT count(*) FROM csuzivatel WHERE NOT deleted AND username <> ?", rs -> rs.getLong(1),
					user.getUsername());
			if (users > 0) {
				throw new RemoteException("The server already has its administrator.", new WSNotAuthorizedException());
			}
			saveUser(user, password);
		} catch (WSServerStateException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	@Override
	public OpaqueId findDefaultSkupina() {
		try {
			// min over an empty table still yields one row whose value is NULL, so getObject gives
			// null and the method returns null.
			Integer id = queryOne("SELECT min(idcsskupina) FROM csskupina", rs -> (Integer) rs.getObject(1));
			return id != null ? new OpaqueId(id) : null;
		} catch (WSServerStateException e) {
			// The interface declares no checked exception here, so a database error leaves as an
			// unchecked exception.
			throw new WSServerRTException(e.getMessage(), e);
		}
	}

	@Override
	public void deleteUserInfo(UserInfo user, Authenticator auth) throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		UserInfo me = user(auth);
		require(me.isCreateUser() || me.isManageAll());
		// Only marked deleted, so the row can come back through saveUser; its access rows are then
		// removed in a second transaction.
		update("UPDATE csuzivatel SET deleted = true WHERE username = ?", user.getUsername());
		update("DELETE FROM cspristup WHERE idcsuzivatel = (SELECT idcsuzivatel FROM csuzivatel WHERE username = ?)", user.getUsername());
	}

	@Override
	public List<UserInfo> createUsersWithAccess(List<UserInfo> usersInfos, DatabaseInfo database, Authenticator auth)
			throws WSApplicationException, RemoteException, WSServerStateException {
		UserInfo me = user(auth);
		require(isCompanyAdmin(me, database.getDbNazev()));
		List<UserInfo> result = new ArrayList<>();
		for (UserInfo user : usersInfos) {
			// Existing users are not changed; only missing ones are created.
			if (findUser(user.getUsername()) == null) {
				saveUser(user, user instanceof UserInfoWithPassword ? ((UserInfoWithPassword) user).getPassword() : null);
			}
			AccessInfo access = new AccessInfo();
			access.setUzivatel(user.getUsername());
			access.setDbNazev(database.getDbNazev());
			// createOrUpdateAccessInfo checks the caller's rights again and grants access without
			// admin rights, as read-write.
			createOrUpdateAccessInfo(access, auth);
			// The list holds the users as read back after saving.
			result.add(findUser(user.getUsername()));
		}
		return result;
	}

	@Override
	public void createSystemUserWithPassword(UserInfo user, DatabaseInfo database, String hash, Authenticator auth)
			throws WSApplicationException, RemoteException, WSServerStateException {
		UserInfo me = user(auth);
		require(isCompanyAdmin(me, database.getDbNazev()));
		// The flag is set on the caller's object before saving, so the saved row is a system user.
		user.setSystemUser(true);
		saveUser(user, hash);
		AccessInfo access = new AccessInfo();
		access.setUzivatel(user.getUsername());
		access.setDbNazev(database.getDbNazev());
		createOrUpdateAccessInfo(access, auth);
	}

	@Override
	public void deleteUserFromCompany(String userName, DatabaseInfo database, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		require(isCompanyAdmin(user(auth), database.getDbNazev()));
		// Removes one access row; no row, an unknown user or an unknown company changes nothing
		// and raises no error.
		update("DELETE FROM cspristup WHERE idcsuzivatel = (SELECT idcsuzivatel FROM csuzivatel WHERE username = ?) "
				+ "AND idcsdatabaze = (SELECT idcsdatabaze FROM csdatabaze WHERE dbnazev = ?)", userName, database.getDbNazev());
	}

	// ======= settings and access ================================================================

	@Override
	public SettingInfo findServerSetting(ServerVariables name, Authenticator auth) throws WSNotAuthorizedException, WSServerStateException {
		// auth is not read here, which is why getAuthGlobalInformation and endOtherSessions pass
		// null.
		String value = queryOne("SELECT hodnota FROM csnastaveni WHERE nazev = ?", rs -> rs.getString(1), name.getKey());
		Object defaultValue = name.getDefaultValue();
		// A stored value comes first, then the default's toString, then null.
		return new SettingInfo(name, value != null ? value : defaultValue != null ? defaultValue.toString() : null);
	}

	@Override
	public void createOrUpdateSettingInfo(SettingInfo setting, Authenticator auth) throws WSNotAuthorizedException, WSServerStateException {
		require(user(auth).isManageAll());
		// The upsert relies on a unique key on nazev; saving a setting again replaces its value.
		update("INSERT INTO csnastaveni (nazev, hodnota) VALUES (?, ?) ON CONFLICT (nazev) DO UPDATE SET hodnota = excluded.hodnota",
				setting.getNazev().getKey(), setting.getHodnota());
	}

	@Override
	public void createOrUpdateAccessInfo(AccessInfo access, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		UserInfo me = user(auth);
		// The grantPermission flag or admin rights to this company are each enough.
		require(me.isGrantPermission() || isCompanyAdmin(me, access.getDbNazev()));
		// The SELECT joins the user and the company by name, so an unknown user or company inserts
		// nothing and raises no error. An existing row of the pair gets the new admin flag and
		// connection type; a missing type is saved as RW.
		update("INSERT INTO cspristup (idcsuzivatel, idcsdatabaze, isadmin, connectiontype) "
				+ "SELECT u.idcsuzivatel, d.idcsdatabaze, ?, ? FROM csuzivatel u, csdatabaze d WHERE u.username = ? AND d.dbnazev = ? "
				+ "ON CONFLICT (idcsuzivatel, idcsdatabaze) DO UPDATE SET isadmin = excluded.isadmin, connectiontype = excluded.connectiontype",
				access.isAdmin(), access.getConnectionType() != null ? access.getConnectionType().name() : ConnectionType.RW.name(),
				access.getUzivatel(), access.getDbNazev());
	}

	/**
	 * Reads the columns in the order of ACCESS_SELECT.
	 */
	private static AccessInfo mapAccess(ResultSet rs) throws SQLException {
		AccessInfo access = new AccessInfo();
		access.setUzivatel(rs.getString(1));
		access.setDbNazev(rs.getString(2));
		access.setNazev(rs.getString(3));
		access.setAdmin(rs.getBoolean(4));
		access.setConnectionType(ConnectionType.valueOf(rs.getString(5)));
		access.setShow(rs.getBoolean(6));
		access.setStavEnum(DatabaseInfo.DB_STAV.valueOf(rs.getString(7)));
		return access;
	}

	/**
	 * Ends with a space so a WHERE or ORDER BY clause can be appended directly.
	 */
	private static final String ACCESS_SELECT = "SELECT u.username, d.dbnazev, d.nazev, p.isadmin, p.connectiontype, d.show, d.stav "
			+ "FROM cspristup p JOIN csuzivatel u ON u.idcsuzivatel = p.idcsuzivatel JOIN csdatabaze d ON d.idcsdatabaze = p.idcsdatabaze ";

	@Override
	public AccessInfo findAccessInfo(UserInfo user, DatabaseInfo database, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		user(auth);
		// null when the user has no access row for the company.
		return queryOne(ACCESS_SELECT + "WHERE u.username = ? AND d.dbnazev = ?", CentralServerConnector::mapAccess,
				user.getUsername(), database.getDbNazev());
	}

	@Override
	public Map<String, List<AccessInfo>> listAccessInfo(Authenticator auth) throws WSNotAuthorizedException, WSServerStateException {
		user(auth);
		Map<String, List<AccessInfo>> result = new LinkedHashMap<>();
		for (AccessInfo access : query(ACCESS_SELECT + "ORDER BY u.username, d.nazev", CentralServerConnector::mapAccess)) {
			// LinkedHashMap keeps the query order: users alphabetically, and each user's list by
			// company name.
			result.computeIfAbsent(access.getUzivatel(), k -> new ArrayList<>()).add(access);
		}
		return result;
	}

	@Override
	public void deleteAccessInfo(UserInfo user, DatabaseInfo database, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		// The same right check and removal as deleteUserFromCompany.
		deleteUserFromCompany(user.getUsername(), database, auth);
	}

	@Override
	public void grantAdminRoles(UserInfo user, DatabaseInfo database, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException, WSServerStateException {
		require(isCompanyAdmin(user(auth), database.getDbNazev()));
		AccessInfo access = new AccessInfo();
		access.setUzivatel(user.getUsername());
		access.setDbNazev(database.getDbNazev());
		access.setAdmin(true);
		// The connection type is left null and so saved as RW, which also turns an existing
		// read-only access into read-write.
		createOrUpdateAccessInfo(access, auth);
	}

	// ======= licences ===========================================================================

	@Override
	public LicenseData findLicense(OpaqueId licenseId, Authenticator auth) throws WSNotAuthorizedException, RemoteException {
		// Picks the newest licence by highest id, within the group or among all groups when the id
		// is null.
		try (Connection connection = db.open();
				PreparedStatement stmt = prepare(connection, "SELECT license FROM cslicense WHERE idcslicense = "
						+ "(SELECT max(idcslicense) FROM cslicense WHERE CAST(? AS integer) IS NULL OR idcsskupina = ?)", groupId(licenseId), groupId(licenseId));
				ResultSet rs = stmt.executeQuery()) {
			user(auth);
			if (!rs.next()) {
				return null;
			}
			// The PostgreSQL large-object API needs a transaction, which the connection from
			// db.open provides because auto-commit is off.
			LargeObjectManager lom = connection.unwrap(org.postgresql.PGConnection.class).getLargeObjectAPI();
			LargeObject lo = lom.open(rs.getLong(1), LargeObjectManager.READ);
			LicenseData license = new LicenseData();
			// The whole object is read in one call.
			license.setLicense(lo.read(lo.size()));
			lo.close();
			return license;
		} catch (SQLException | WSServerStateException e) {
			// Database errors and an expired session alike reach the client as RemoteException.
			throw new RemoteException(e.getMessage(), e);
		}
	}

	@Override
	public void createOrUpdateLicense(LicenseData createLicense, OpaqueId databazeId, Authenticator auth)
			throws WSNotAuthorizedException, RemoteException {
		try (Connection connection = db.open()) {
			UserInfo user = user(auth);
			require(user.isLicenseMgmt() || user.isManageAll());
			LargeObjectManager lom = connection.unwrap(org.postgresql.PGConnection.class).getLargeObjectAPI();
			// The large object is created and filled first; the row that points at it by oid is
			// inserted after, and the single commit below makes both lasting together.
			long oid = lom.createLO(LargeObjectManager.READWRITE);
			LargeObject lo = lom.open(oid, LargeObjectManager.WRITE);
			lo.write(createLicense.getLicense());
			lo.close();
			try (PreparedStatement stmt = prepare(connection, "INSERT INTO cslicense (idcsskupina, license) VALUES (?, ?)",
					groupId(databazeId), oid)) {
				stmt.executeUpdate();
			}
			connection.commit();
		} catch (SQLException | WSServerStateException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	@Override
	public void deleteLicense(OpaqueId licencePosId, Authenticator auth) throws WSNotAuthorizedException, RemoteException {
		try (Connection connection = db.open()) {
			UserInfo user = user(auth);
			require(user.isLicenseMgmt() || user.isManageAll());
			// Removes the licences of the group, or every licence when the id is null. lo_unlink
			// in RETURNING frees each row's large object in the same statement, which is why
			// execute is used and not executeUpdate.
			try (PreparedStatement stmt = prepare(connection, "DELETE FROM cslicense WHERE CAST(? AS integer) IS NULL OR idcsskupina = ? RETURNING lo_unlink(license)",
					groupId(licencePosId), groupId(licencePosId))) {
				stmt.execute();
			}
			connection.commit();
		} catch (SQLException | WSServerStateException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	@Override
	public int getNamedUsersCount(Authenticator auth, NamedUserType namedUserType, OpaqueId opaqueId, String zamestnanecRef)
			throws RemoteException, WSNotAuthorizedException, WSServerStateException {
		// Returns the same count as getNamedAdminsCount for the same type and group.
		return getNamedAdminsCount(auth, namedUserType, opaqueId);
	}

	@Override
	public int getNamedAdminsCount(Authenticator auth, NamedUserType namedUserType, OpaqueId opaqueId)
			throws RemoteException, WSNotAuthorizedException, WSServerStateException {
		user(auth);
		// Counts the non-deleted users of the given user type, with the same null-means-all group
		// filter.
		return queryOne("SELECT count(*) FROM csuzivatel WHERE NOT deleted AND usertype = ? AND (CAST(? AS integer) IS NULL OR idcsskupina = ?)",
				rs -> rs.getInt(1), namedUserType.name(), groupId(opaqueId), groupId(opaqueId));
	}

	// ======= server =============================================================================

	@Override
	public ServerInfo getServerInfo() throws RemoteException {
		try (Connection connection = db.open()) {
			// The server counts as initialized once any user that is not deleted exists; this
			// query runs on a second connection of its own.
			boolean initialized = queryOne("SELECT count(*) FROM csuzivatel WHERE NOT deleted", rs -> rs.getLong(1)) > 0;
			// The numeric server version is reduced to its major version for ServerInfo.
			int pgVersion = new PgDbServer(connection).getPostgresVersion();
			return new ServerInfo(initialized, CentralDatabase.getAppVersion(), connection.getMetaData().getDatabaseProductVersion(),
					PgDbServer.getDatabaseMajorVersion(pgVersion), CentralServerSqlSchemaManager.getDbVersion(),
					CompanySqlSchemaManager.getDbVersion(), false, false, false);
		} catch (SQLException | WSServerStateException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	@Deprecated
	@Override
	public SmtpConf getServerXMLSmtpConf(Authenticator auth) throws WSServerStateException, WSNotAuthorizedException, RemoteException {
		user(auth);
		// Returns the SMTP configuration of the server settings to any signed-in user.
		return conf.getSmtpConf();
	}

	/**
	 * Invoices are sent by the client; the server has no mailer.
	 */
	@Override
	public void automatickyOdeslatFaktury(String url, String companyUrl, List<Integer> listId, Authenticator auth)
			throws RemoteException, WSServerStateException, WSNotAuthorizedException {
		user(auth);
		// Always throws once the session is valid.
		throw new RemoteException("Automatic sending of invoices is not served.");
	}

	@Override
	public TempObjectStoreInfo saveTempObject(String identifikator, String ownerDb, byte[] content, String mimeType, Authenticator auth)
			throws RemoteException, WSServerStateException, WSNotAuthorizedException {
		user(auth);
		// Expired objects are purged on every save.
		update("DELETE FROM cstempobject WHERE validto < now()");
		// Valid for TEMP_OBJECT_TTL_MINUTES from now, for example 60 minutes from the save. Saving
		// an existing identifier replaces its content and type and moves its expiry, but keeps its
		// owner and creation time.
		update("INSERT INTO cstempobject (identifikator, ownerdb, content, mimetype, validto) VALUES (?, ?, ?, ?, now() + ? * interval '1 minute') "
				+ "ON CONFLICT (identifikator) DO UPDATE SET content = excluded.content, mimetype = excluded.mimetype, validto = excluded.validto",
				identifikator, ownerDb, content, mimeType, TEMP_OBJECT_TTL_MINUTES);
		return queryOne("SELECT identifikator, createdt, validto FROM cstempobject WHERE identifikator = ?", rs -> {
			Calendar created = Calendar.getInstance();
			created.setTime(rs.getTimestamp(2));
			Calendar validTo = Calendar.getInstance();
			validTo.setTime(rs.getTimestamp(3));
			// The URL given back is "/temp/" followed by the identifier.
			return new TempObjectStoreInfo(rs.getString(1), "/temp/" + rs.getString(1), created, validTo);
		}, identifikator);
	}

	@Override
	public void deleteTempObject(String identifikator, Authenticator auth) throws RemoteException, WSServerStateException, WSNotAuthorizedException {
		user(auth);
		// A missing identifier changes nothing and raises no error.
		update("DELETE FROM cstempobject WHERE identifikator = ?", identifikator);
	}

	@Override
	public int getTempObjectMaxUrlLength(Authenticator auth) throws RemoteException, WSServerStateException, WSNotAuthorizedException {
		user(auth);
		// The limit comes from the object-store part of the server settings.
		return conf.getObjectStoreConfig().getMaxUrlLength();
	}

	@Override
	public void sendMail(String databaseName, Authenticator auth, SmtpConf smtpInfo)
			throws RemoteException, WSServerStateException, WSNotAuthorizedException, MailException {
		user(auth);
		// Always throws once the session is valid.
		throw new MailException("The server sends no mail.");
	}

	@Override
	public AuthInformation getAuthInformation(String localityName) throws RemoteException, WSServerStateException {
		// Every locality gets the global information.
		return getAuthGlobalInformation();
	}

	@Override
	public AuthInformation getAuthGlobalInformation() throws RemoteException, WSServerStateException {
		try {
			// Boolean.parseBoolean gives true only for "true" in any letter case, so a missing
			// setting means no one-time password.
			String otp = findServerSetting(ServerVariables.OTP_REQUIRE, null).getHodnota();
			return new AuthInformation(findServerSetting(ServerVariables.AUTHN_TYPE, null).getHodnota(),
					findServerSetting(ServerVariables.SSO_LOGIN_URL, null).getHodnota(), Boolean.parseBoolean(otp));
		} catch (WSNotAuthorizedException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	// ======= sessions ===========================================================================

	@Override
	public void logout(Authenticator auth) throws RemoteException, WSNotAuthorizedException, WSServerStateException {
		AuthState signedIn = auth != null && auth.getAuthSessionId() != null ? authSessions.get(auth.getAuthSessionId()) : null;
		// Example: a session signed into twice has logins 2; the first logout leaves 1 and
		// returns, the second reaches 0 and removes it.
		if (signedIn != null && signedIn.logins.decrementAndGet() > 0) {
			return;
		}
		if (auth != null && auth.getAuthSessionId() != null) {
			authSessions.remove(auth.getAuthSessionId());
			// Ending the auth session also ends all its company sessions. An unknown or null
			// session is ignored without error.
			companySessions.values().removeIf(state -> state.authSessionId.equals(auth.getAuthSessionId()));
		}
	}

	@Override
	public CompanySession acquireSession(String companyDBName, Authenticator auth, Calendar clientTime)
			throws RemoteException, WSServerStateException, WSNotAuthorizedException {
		UserInfo user = user(auth);
		require(hasAccess(user, companyDBName));
		// Every call opens a new company session, even for a company already opened by the same
		// auth session.
		CompanySessionId id = CompanySessionId.valueOf(newSessionId());
		companySessions.put(id, new CompanyState(auth.getAuthSessionId(), companyDBName));
		AccessInfo access = queryOne(ACCESS_SELECT + "WHERE u.username = ? AND d.dbnazev = ?", CentralServerConnector::mapAccess,
				user.getUsername(), companyDBName);
		// Read-only when the user type is READ_ONLY or his access row has a type other than RW; a
		// manageAll user without an access row gets read-write.
		return new CompanySession(id, user.getUserType() == NamedUserType.READ_ONLY
				|| (access != null && access.getConnectionType() != ConnectionType.RW));
	}

	@Override
	public void reacquireSession(Authenticator auth) throws RemoteException, WSServerStateException, WSNotAuthorizedException {
		UserInfo user = user(auth);
		CompanySessionId id = auth.getCompanySessionId();
		CompanyState state = id != null ? companySessions.get(id) : null;
		if (state == null) {
			// The company session must still exist; a released one cannot be revived.
			throw new WSNotAuthorizedException("Company session expired");
		}
		// Takes back a session marked OBSOLETE: status OK and a fresh keep-alive make it alive
		// again, and the user's other sessions are ended in its place.
		state.status = KeepAliveResponse.Status.OK;
		state.lastKeepAlive = System.currentTimeMillis();
		endOtherSessions(user.getUsername(), auth.getAuthSessionId());
	}

	/**
	 * Ends the company sessions of the user's other auth sessions as {@link ServerVariables#REMOTE_LOGOUT_MODE}
	 * says: their next keep-alive answers OBSOLETE (they may take the session back) or QUIT_LOGOUT.
	 */
	private void endOtherSessions(String username, AuthSessionId current) throws WSServerStateException, WSNotAuthorizedException {
		// LOGOUT makes the other clients quit; any other mode marks their sessions OBSOLETE, so
		// they may ask to take the session back through reacquireSession.
		KeepAliveResponse.Status ended = RemoteLogoutMode.from(findServerSetting(ServerVariables.REMOTE_LOGOUT_MODE, null).getHodnota())
				== RemoteLogoutMode.LOGOUT ? KeepAliveResponse.Status.QUIT_LOGOUT : KeepAliveResponse.Status.OBSOLETE;
		for (CompanyState state : companySessions.values()) {
			AuthState other = authSessions.get(state.authSessionId);
			// Only alive company sessions of the same user's other auth sessions are marked; stale
			// or already ended sessions keep their state.
			if (!state.authSessionId.equals(current) && other != null && other.user.equals(username) && state.isAlive()) {
				state.status = ended;
			}
		}
	}

	@Deprecated
	@Override
	public KeepAliveResponse keepAlive(CompanySessionId sessionId, Authenticator auth)
			throws RemoteException, WSServerStateException, WSNotAuthorizedException {
		// Runs the three-argument keepAlive with no client information.
		return keepAlive(sessionId, auth, null);
	}

	@Override
	public KeepAliveResponse keepAlive(CompanySessionId sessionId, Authenticator auth, String clientInfo)
			throws RemoteException, WSServerStateException, WSNotAuthorizedException {
		user(auth);
		// user(auth) has just confirmed that this auth session exists.
		authSessions.get(auth.getAuthSessionId()).clientInfo = clientInfo;
		CompanyState state = sessionId != null ? companySessions.get(sessionId) : null;
		// An unknown company session id makes the client quit; a null id only records the client
		// information and answers OK.
		if (sessionId != null && state == null) {
			return new KeepAliveResponse(KeepAliveResponse.Status.QUIT_LOGOUT,
					WSConfig.getMessageTitle("authSessionClosed", "Vaše sezení bylo ukončeno."));
		}
		// An ended session answers with its status on every keep-alive, without refreshing its
		// time, until reacquireSession revives it: OBSOLETE asks the user whether to go on here
		// and end the other sessions, QUIT_LOGOUT says the session was closed.
		if (state != null && state.status != KeepAliveResponse.Status.OK) {
			return new KeepAliveResponse(state.status, state.status == KeepAliveResponse.Status.OBSOLETE
					? WSConfig.getMessageTitle("remoteLogoutQuestion",
							"Váš účet je současně používán i na jiném zařízení.\nChcete pokračovat v tomto sezení a zneplatnit tak ostatní?")
					: WSConfig.getMessageTitle("authSessionClosed", "Vaše sezení bylo ukončeno."));
		}
		if (state != null) {
			state.lastKeepAlive = System.currentTimeMillis();
		}
		return new KeepAliveResponse(KeepAliveResponse.Status.OK, null);
	}

	@Override
	public List<AuthSession> getOtherAuthSessions(Authenticator auth) throws RemoteException, WSNotAuthorizedException, WSServerStateException {
		UserInfo user = user(auth);
		List<AuthSession> result = new ArrayList<>();
		for (Map.Entry<AuthSessionId, AuthState> entry : authSessions.entrySet()) {
			AuthState state = entry.getValue();
			// Other auth sessions of the same user are listed only while at least one of their
			// company sessions is alive; each is reported with the client type FLEXI.
			if (state.user.equals(user.getUsername()) && !entry.getKey().equals(auth.getAuthSessionId())
					&& companySessions.values().stream().anyMatch(c -> c.authSessionId.equals(entry.getKey()) && c.isAlive())) {
				result.add(new AuthSession(state.user, ClientType.FLEXI, state.clientInfo, state.created));
			}
		}
		return result;
	}

	@Override
	public void releaseSession(CompanySessionId sessionId, Authenticator auth)
			throws RemoteException, WSServerStateException, WSNotAuthorizedException {
		if (sessionId != null) {
			// A null or unknown id is ignored.
			companySessions.remove(sessionId);
		}
	}

	/**
	 * @return the user of the auth session with the given full id, null when there is none
	 */
	String findSessionUser(String sessionId) {
		// Looks up the session only; whether the user is blocked or deleted is not checked here.
		AuthState state = sessionId != null ? authSessions.get(AuthSessionId.valueOf(sessionId)) : null;
		return state != null ? state.user : null;
	}

	/**
	 * @return whether the user may open the company
	 */
	boolean canOpen(String username, String dbName) throws WSServerStateException {
		UserInfo user = findUser(username);
		// Unknown, deleted or blocked users may not open any company.
		return user != null && !user.isBlocked() && hasAccess(user, dbName);
	}

	/**
	 * Sets the password of a user who has proved his mail address (the password reset).
	 */
	void resetPassword(String username, String password) throws WSServerStateException {
		// The old password is not asked for; the new one gets a fresh salt.
		update("UPDATE csuzivatel SET heslo = ? WHERE username = ?", hash(password), username);
	}

		/**
	 * Registers a company database restored from a backup as an established company of the user,
	 * who becomes its administrator.
	 */
	DatabaseInfo registerRestoredCompany(UserInfo user, String dbName, String name) throws WSServerStateException {
		// Only the central records are written, ESTABLISHED from the start with a fresh record id;
		// the company database itself is neither created nor checked here.
		update("INSERT INTO csdatabaze (dbnazev, dbhost, nazev, idcsskupina, stav, recordid) VALUES (?, ?, ?, ?, 'ESTABLISHED', ?)",
				dbName, db.getDbHost(), name, groupId(user.getLicenseGroup()), UUID.randomUUID().toString());
		// Same grant as in createDatabase: the user becomes admin of the company.
		update("INSERT INTO cspristup (idcsuzivatel, idcsdatabaze, isadmin) SELECT ?, idcsdatabaze, true FROM csdatabaze WHERE dbnazev = ?",
				user.getId(), dbName);
		return findDatabase(dbName);
	}

		UserInfo findUserInfo(String username) throws WSServerStateException {
		// Same lookup as findUser: a deleted or unknown username gives null.
		return findUser(username);
	}

	DatabaseInfo findDatabase(String dbName) throws WSServerStateException {
		// null for an unknown name, unlike database(), which throws.
		return queryOne("SELECT " + DB_COLUMNS + " FROM csdatabaze d WHERE d.dbnazev = ?", CentralServerConnector::mapDatabase, dbName);
	}
}
