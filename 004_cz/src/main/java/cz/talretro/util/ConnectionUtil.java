/*
 * Static helpers for reaching a PostgreSQL database: building and checking JDBC connection
 * details, running single statements on a caller's connection, and pulling host, port and database
 * name back out of stored connection URLs. createConnectionInfo tries the URL with an SSL suffix
 * first and falls back to the plain URL. Each attempt registers the driver, lets a client
 * connector rewrite the URL and credentials, and tries the password in one form and then the
 * other, remembering per URL which form worked. The execute* methods each prepare one statement,
 * commit the connection and close what they opened, leaving the connection itself open for the
 * caller. The URL parsers first strip the prefix and known postfixes with
 * getPurifiedConnectionUrl, then treat any string with more than one colon as IPv6.
 */
package cz.talretro.util;

import cz.talretro.AppConstants;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.util.jdbc.JdbcPostgresqlUrlCreator;
import cz.talretro.util.jdbc.TracedApplicationName;
import cz.talretro.vo.ConnectionInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Util for managing db
 *
 */
public final class ConnectionUtil {

	private static final Logger LOG = LoggerFactory.getLogger(ConnectionUtil.class);

	static final String CONN_URL_POSTGRE_PREFIX = "jdbc:postgresql://";
	/**
	 * The %...% placeholders stay unfilled here; getPurifiedConnectionUrl matches this exact text
	 * with endsWith, so editing it stops stored URLs that end with the old text from being
	 * stripped.
	 */
	static final String CONN_URL_POSTGRE_POSTFIX = "?connectTimeout=%CONNECT_TIMEOUT%&loginTimeout=%LOGIN_TIMEOUT%&tcpKeepAlive=true&binaryTransferDisable=TIMESTAMP&assumeMinServerVersion=8.3&logUnclosedConnections=true&sslmode=disable&ApplicationName=%APP_NAME%";

	/**
	 * Je vlastně sslMode=requre, ale ten parametr je troška jinak napsaný tak to musí být zvlášť
	 */
	private static final String SSL_POSTFIX = "&sslmode=require&sslfactory=cz.talretro.client.MySSLClientSocketFactory";

	/**
	 * Port pro centrální server
	 */
	public static final String CENTRAL_SERVER_DEFAULT_PORT = "5434";

	private ConnectionUtil() {
		// prohibit creating the instances...
	}

	/**
	 * Sets the context class loader of the current thread to the class loader of the Hibernate classes.
	 */
	public static void fixClassLoaderSettings() {
		Thread.currentThread().setContextClassLoader(WSHibernateUtil.class.getClassLoader());
	}

	/**
	 * Return all addresses of the local network interfaces. Skip loop-back and link-local
	 * addresses.
	 *
	 * @return All addresses.
	 * @throws java.net.SocketException
	 */
	public static List<String> getMyIPAddresses() throws SocketException {
		// A set drops an address reported by more than one interface; the order of the returned
		// list is therefore not defined.
		Set<String> ipAddresses = new HashSet<String>();
		Enumeration<InetAddress> allIpAddresses = null;
		final Enumeration<NetworkInterface> localNetworkInterfaces = NetworkInterface.getNetworkInterfaces();
		while (localNetworkInterfaces.hasMoreElements()) {
			final NetworkInterface networkInterface = localNetworkInterfaces.nextElement();
			allIpAddresses = networkInterface.getInetAddresses();
			while (allIpAddresses.hasMoreElements()) {
				final InetAddress inetAddress = allIpAddresses.nextElement();
				if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
					ipAddresses.add(inetAddress.getHostAddress());
				}
			}
		}
		return new ArrayList<String>(ipAddresses);
	}

	/**
	 * Use amazon service to get client's public IP address.
	 *
	 * @return Client's public IP address.
	 * @throws IOException
	 * @throws IllegalStateException If response code is different than 200.
	 */
	public static String getPublicIpAddress() throws IOException {
		// Try-with-resources closes the response before the client, whether the body was read or
		// an exception was thrown.
		try (
				final CloseableHttpClient client = HttpUtils.createClient();
				final CloseableHttpResponse response = client.execute(new HttpGet(AWS_PUBLIC_SERVICE_IP))
				) {
			// Only status 200 is accepted; the body is trimmed, and a blank body yields an empty
			// string.
			if (200 == response.getStatusLine().getStatusCode()) {
				return WSStringUtils.trimToEmpty(EntityUtils.toString(response.getEntity()));
			} else {
				throw new IllegalStateException("Could not obtain public IP address.");
			}
		}
	}

	private static final String CSERVER_CON_ALIAS = "$$centralServerCon$$";
	
	public static final String AWS_PUBLIC_SERVICE_IP = "http://checkip.amazonaws.com/";

	/**
	 * Replace alias for host and port, used for connection to central server.
	 *
	 * @param hostAndPort host and port.
	 * @param dbHost DB host and port.
	 * @return DB host with correct host and port.
	 */
	public static String getDbHostWithoutCSAlias(String hostAndPort, String dbHost) {
		LOG.debug("getDbHostWithoutCSAlias(hostAndPort={}, dbHost={})", hostAndPort, dbHost);

		// A blank dbHost means no custom host is stored, so the central server's host and port are
		// used as they are.
		if (StringUtils.isBlank(dbHost)) {
			return hostAndPort;
		}

		if (dbHost.contains(CSERVER_CON_ALIAS)) {
			return dbHost.replace(CSERVER_CON_ALIAS, hostAndPort);
		}

		return dbHost;
	}

	/**
	 * Resolve IP address from host-name.
	 */
	public static String resolveIpAddress(String address) {
		LOG.debug("resolveIpAddress(address={})", address);
		if (address == null || address.isEmpty()) {
			return null;
		}
		// Everything from the first colon on is dropped, so "dbhost:5432" is looked up as
		// "dbhost".
		if (address.contains(":")) {// odstranim port
			address = address.substring(0, address.indexOf(":"));
		}
		try {
			final InetAddress addr = InetAddress.getByName(address);
			final byte[] ip = addr.getAddress();

			final StringBuilder buff = new StringBuilder();
			// Bytes are signed in Java; masking with 0xff turns e.g. -64 into 192, so each part
			// prints as 0 to 255.
			for (final byte b : ip) {
				buff.append(b & 0xff).append(".");
			}
			// Removes the trailing dot left after the last byte.
			buff.deleteCharAt(buff.length() - 1);
			return buff.toString();
		} catch (final UnknownHostException ex) {
			// An unresolvable name is logged and ends in a null result rather than an exception.
			LOG.error("Could not get address by name: " + address + ", returning null.", ex);
		}
		return null;
	}

	/**
	 * Consider loop-back and link-local as local address.
	 *
	 * @throws UnknownHostException
	 */
	public static boolean isLocalAddress(final String address) throws UnknownHostException {
		LOG.debug("isLocalAddress(address={})", address);
		// getByName may do a DNS lookup; a name that cannot be resolved throws
		// UnknownHostException to the caller.
		final InetAddress addr = InetAddress.getByName(address);
		return addr.isLoopbackAddress() || addr.isLinkLocalAddress();
	}

	public static Connection createConnection(String url, String username, String pass) throws SQLException {
		LOG.debug("createConnection(url={}, username={}, pass)", url, username);
		// createConnectionInfo already opened and closed a test connection; this opens a second
		// one with the URL and password form that test proved to work.
		final ConnectionInfo cInfo = ConnectionUtil.createConnectionInfo(url, username, pass);
		return DriverManager.getConnection(cInfo.getUrl(), cInfo.getUser(), cInfo.getPassword());
	}

	/**
	 *
	 * @param url
	 * @param username user name
	 * @param pass passwd in clear text
	 * @return ConnectionInfo that could be used to connect
	 * @throws SQLException
	 */
	public static ConnectionInfo createConnectionInfo(String url, String username, String pass) throws SQLException {
		LOG.debug("createConnectionInfo(url={}, username={}, pass)", url, username);

		try {// pokus s SSL
			// Any SQLException from the SSL attempt, including the wrapped ones from
			// createConnectionInfoInternal, triggers the plain retry; only the retry's failure
			// reaches the caller.
			return createConnectionInfoInternal(url + SSL_POSTFIX, username, pass);
		} catch (SQLException exc) {// nepodarilo se pripojit, zkusim bez SSL...
			return createConnectionInfoInternal(url, username, pass);
		}
	}

	private static ConnectionInfo createConnectionInfoInternal(String url, String username, String pass) throws SQLException {
		LOG.debug("createConnectionInfoInternal(url={}, username={}, pass)", url, username);
		try {
			registerPostgreDriver();

			Connection con = null;
			ConnectionInfo cInfo = null;

			// The key includes the full URL, SSL suffix too, so the SSL and plain variants keep
			// separate password preferences; it is built before the connector can rewrite the URL.
			final String settingsKey = "useMd5ToConnect-" + url;
			final WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
			final boolean useMd5 = settingsHelper.getBooleanSetting(settingsKey);

			//musim pouzit connector z webu
			if(TalreTroClient.getConnector() != null) {
				// When a connector is present, the URL, user and password it returns replace the
				// caller's values for both connection attempts and for the returned info.
				ConnectionInfo fromServer = TalreTroClient.getConnector().mangleConnectionInfo(new ConnectionInfo(url, username, pass), TalreTroClient.getAuthenticator());
				url = fromServer.getUrl();
				username = fromServer.getUser();
				pass = fromServer.getPassword();
			}

			try {
				// Preferred form first: the MD5 hex digest of the password when the stored setting
				// is true, otherwise the password as given.
				con = DriverManager.getConnection(url, username, useMd5 ? DigestUtils.md5Hex(pass) : pass);
				cInfo = new ConnectionInfo(url, username, useMd5 ? DigestUtils.md5Hex(pass) : pass);
			} catch (SQLException exc) {//ok nepodarilo se pripojit primarni variantou hesla, pouzivam druhou variantu
				// Fallback to the other form. Only if it succeeds is the preference flipped, e.g.
				// false becomes true, so the next call for this URL tries MD5 first. A failed save
				// is only logged and the connection info is still returned.
				con = DriverManager.getConnection(url, username, useMd5 ? pass : DigestUtils.md5Hex(pass));
				cInfo = new ConnectionInfo(url, username, useMd5 ? pass : DigestUtils.md5Hex(pass));
				settingsHelper.putBooleanSetting(settingsKey, !useMd5);
				try {
					settingsHelper.saveAppSettings();
				} catch (WSAppSettingsHelper.WSAppSettingsException appExc) {
					LOG.error("Could not save the app settings.", appExc);
				}
			}
			// The connection serves only as a test and is closed; the caller gets the
			// ConnectionInfo holding the working password form.
			if (con != null) {
				con.close();
			}
			return cInfo;
		} catch (Exception exc) {
			// Every exception, including class-loading failures in driver registration, becomes an
			// SQLException with a localized message, which is what lets createConnectionInfo's
			// fallback catch it.
			String errMsg = WSConfig.getMessageTitle("connectionBindDetailError", "Nepovedlo se připojit k databázi. Server vrátil chybu: %p.", exc.getLocalizedMessage());
			throw new SQLException(errMsg, exc);
		}
	}

	private static void registerPostgreDriver() throws ClassNotFoundException, InstantiationException, IllegalAccessException, SQLException {
		LOG.debug("registerPostgreDriver()");
		// Loads the driver by name and registers a new instance on every call.
		final Class clazz = Class.forName("org.postgresql.Driver");
		final Driver postgreDriver = (Driver) clazz.newInstance();
		DriverManager.registerDriver(postgreDriver);
	}

	public static void executeQuery(Connection con, String sql) throws SQLException {
		LOG.debug("executeQuery(con={}, sql={})", con, sql);
		PreparedStatement pstmt = null;
		try {
			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			// Commits right after execute, so anything the caller left uncommitted on this
			// connection is committed too.
			con.commit();
		} finally {
			if (pstmt != null) {
				pstmt.close();
			}
		}
	}

	public static void executeSetStringQuery(Connection con, String sql, String... params) throws SQLException {
		LOG.debug("executeSetStringQuery(con={}, sql={}, params={})", con, sql, params);
		PreparedStatement pstmt = null;
		try {
			pstmt = con.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				// JDBC parameters are 1-based, so params[0] binds to the first "?".
				pstmt.setString(i + 1, params[i]);
			}
			pstmt.execute();
			con.commit();
		} finally {
			if (pstmt != null) {
				pstmt.close();
			}
		}
	}

	public static void executeWrappedQuery(final Connection con, String sql, final String... params) throws SQLException {
		LOG.debug("executeWrappedQuery(con={}, sql={}, params={})", con, sql, params);
		PreparedStatement pstmt = null;
		try {
			for (final String param : params) {
				// Each "?" in turn is replaced by the next param as a quoted identifier, e.g.
				// "ALTER DATABASE ? RENAME TO ?" with a and b becomes ALTER DATABASE "a" RENAME TO
				// "b"; quoteReplacement keeps "$" and "\" in a value from being read as group
				// references.
				sql = sql.replaceFirst("\\Q?\\E", Matcher.quoteReplacement(getWrappedString(param)));
			}

			pstmt = con.prepareStatement(sql);
			pstmt.execute();
			con.commit();
		} finally {
			if (pstmt != null) {
				pstmt.close();
			}
		}
	}

	/**
	 * Wraps the value in double quotes, e.g. my"db becomes "my""db"; a null param throws
	 * NullPointerException at replace.
	 */
	public static String getWrappedString(final String param) {
		final StringBuilder buff = new StringBuilder();
		buff.append("\"");
		// quotes inside a quoted identifier are escaped by doubling them
		buff.append(param.replace("\"", "\"\""));
		buff.append("\"");
		return buff.toString();
	}

	public static int executeIntQuery(Connection con, String sql) throws SQLException {
		return executeIntQuery(con, sql, true);
	}

	public static int executeIntQuery(Connection con, String sql, boolean commitConnection) throws SQLException {
		LOG.debug("executeIntQuery(con={}, sql={}, commitConnection={})", con, sql, commitConnection);
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = con.prepareStatement(sql);
			rs = pstmt.executeQuery();
			// The commit happens before the row is read; passing false leaves the transaction open
			// for the caller.
			if (commitConnection) {
				con.commit();
			}
			if (rs.next()) {
				// Only the first column of the first row is read; with no rows the result is 0,
				// the same as a real 0 value.
				return rs.getInt(1);
			}
			return 0;
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
		}
	}

	public static String executeStringQuery(Connection con, String sql) throws SQLException {
		LOG.debug("executeStringQuery(con={}, sql={})", con, sql);
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = con.prepareStatement(sql);
			rs = pstmt.executeQuery();
			con.commit();
			if (rs.next()) {
				return rs.getString(1);
			}
			// With no rows the result is the empty string; a SQL NULL in the first row comes back
			// as null.
			return "";
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
		}
	}

	public static int executeSaveIntQuery(Connection con, String sql, String... params) throws SQLException {
		LOG.debug("executeSaveIntQuery(con={}, sql={}, params={})", con, sql, params);
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			pstmt = con.prepareStatement(sql);
			for (int i = 0; i < params.length; i++) {
				pstmt.setString(i + 1, params[i]);
			}

			// Uses executeQuery, so the statement must return a result set; its first column of
			// the first row is the result, or 0 when there are no rows.
			rs = pstmt.executeQuery();
			con.commit();
			if (rs.next()) {
				return rs.getInt(1);
			}
			return 0;
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (pstmt != null) {
				pstmt.close();
			}
		}
	}

	public static String getDbNamefromNazevFirmy(final String nazevFirmy) {
		if (nazevFirmy == null) {
			return null;
		}
		//TODO: vyhodnotit jestli je nutne resit velikost pismen
		final String dbName = WSStringUtils.machineName(nazevFirmy);

		/*
		 * truncate DB name so that it isn't longer than 63 chars.
		 */
		return dbName.length() > 63 ? dbName.substring(0, 63) : dbName;
	}

	private static final Pattern IP_V6_URL_PATT = Pattern.compile("([[\\da-f]{1,4}:]*:[\\da-f]{1,4})");

	private static final Pattern IP_V4_URL_PATT = Pattern.compile("([\\w\\.\\-]+)([:[\\d]+]*)");

	private static final Pattern DB_NAME_PATT = Pattern.compile("[:[\\d]+]*/(\\w[\\w\\d]*)");

	/**
	 * Z připojovacího url ořízne nepodstatné postfixy, aby se dalo parsovat.
	 */
	public static String getPurifiedConnectionUrl(String connectionUrl) {
		// prefix
		if (connectionUrl.startsWith(CONN_URL_POSTGRE_PREFIX)) {
			connectionUrl = connectionUrl.replace(CONN_URL_POSTGRE_PREFIX, "");
		}

		// old cServer urls
		if(connectionUrl.endsWith(":" + "5432" + "/centralServer" + CONN_URL_POSTGRE_POSTFIX)){
			// Old central-server URLs map to the current default port, e.g.
			// "cs.host:5432/centralServer" plus the postfix becomes "cs.host:5434"; this check
			// must precede the next one, which would otherwise keep the host without any port.
			connectionUrl = connectionUrl.replace(":" + "5432" + "/centralServer" + CONN_URL_POSTGRE_POSTFIX, ":" + CENTRAL_SERVER_DEFAULT_PORT);
		}
		if(connectionUrl.endsWith("/centralServer" + CONN_URL_POSTGRE_POSTFIX)){
			connectionUrl = connectionUrl.replace("/centralServer" + CONN_URL_POSTGRE_POSTFIX, "");
		}

		// CONN_URL_POSTGRE_POSTFIX
		if (connectionUrl.endsWith(CONN_URL_POSTGRE_POSTFIX)) {
			// Other URLs lose only the postfix and keep their "/database" part for
			// getDBNameFromConnectionUrl.
			connectionUrl = connectionUrl.replace(CONN_URL_POSTGRE_POSTFIX, "");
		}
		return connectionUrl;
	}


	public static String getHostFromConnectionUrl(String connectionUrl) {
		connectionUrl = getPurifiedConnectionUrl(connectionUrl);

		if (isUrlCorrect(connectionUrl)) {
			return isIPv6Address(connectionUrl)
					? getUrlGroup(connectionUrl, IP_V6_URL_PATT, 1)
					: getUrlGroup(connectionUrl, IP_V4_URL_PATT, 1).replaceAll("localhost", "127.0.0.1").replaceAll("127.0.1.1", "127.0.0.1");
		}
		return null;
	}

	public static String getPortFromConnectionUrl(String connectionUrl) {
		connectionUrl = getPurifiedConnectionUrl(connectionUrl);

		final Pattern p = Pattern.compile(":[\\d]+");
		if (!isIPv6Address(connectionUrl)
				&& p.matcher(connectionUrl).find()) {//u ip je port
			return getUrlGroup(connectionUrl, IP_V4_URL_PATT, 2).replaceFirst(":", "");
		}
		// nastavuji implicitní port hodnotu
		return CENTRAL_SERVER_DEFAULT_PORT;
	}

	public static String getDBNameFromConnectionUrl(String connectionUrl) {
		connectionUrl = getPurifiedConnectionUrl(connectionUrl);

		// Returns null when no "/name" part follows the host.
		final String db = getUrlGroup(connectionUrl, DB_NAME_PATT, 1);
		return db;
	}

	/**
	 * Zkontroluje základní nebo sporné možnosti výskytu chyby v url adrese.
	 * V url adrese by nemělo být více (než X) výskytů, např. ":", apod.
	 */
	public static boolean isUrlCorrect(String connectionUrl) {
		// For IPv6, ":::" is rejected, as are two or more "::" (counted with overlaps) and eight
		// or more colons; e.g. "fe80::1::2" has two "::" and fails.
		if (isIPv6Address(connectionUrl)) {
			return !connectionUrl.contains(":::")
					&& countOfOccurences(connectionUrl, "::") <= 1
					&& countOfOccurences(connectionUrl, ":") < 8;
		}
		// Non-IPv6 strings fail only on an empty label such as "a..b".
		return !connectionUrl.contains("..");
	}

	private static String getUrlGroup(String connectionUrl, Pattern pattern, int group) {
		final Matcher matcher = pattern.matcher(connectionUrl);
		// Uses find, so the first match anywhere in the string counts; with no match the result is
		// null.
		if (matcher.find()) {
			return matcher.group(group);
		}
		return null;
	}

	public static String getConnectionUrlFromHostAndDatabase(final String host, final String database) {
		return getConnectionUrlCreator().createFor(host, database);
	}

	public static String getConnectionPostfix() {
		return getConnectionUrlCreator().getDefaultParams();
	}
	
	private static JdbcPostgresqlUrlCreator getConnectionUrlCreator() {
		// The application name is rebuilt on every call, so it reflects the current login session.
		String applicationName = AppConstants.getApplicationTitle() + " " + WSConfig.getApplicationVersionDetail();

		// add TalreTro session id as trace id to connection application name
		final Authenticator authenticator = TalreTroClient.findAuthenticator();
		if (authenticator != null && authenticator.getAuthSessionId() != null) {
			// When a login session exists, a trace id derived from its session id is added to the
			// name the server sees for this connection.
			applicationName = TracedApplicationName.withTraceId(applicationName, TracedApplicationName.traceIdOf(authenticator.getAuthSessionId()));
		}

		return new JdbcPostgresqlUrlCreator(applicationName);
	}

	public static String getHostAndPortFromConnectionUrl(final String host, final String port) {
		return host + ":" + port;
	}

	private static boolean isIPv6Address(final String host) {
		// "host:5432" has one colon and is not IPv6; "fe80::1" has two and is.
		return countOfOccurences(host, ":") > 1;
	}

	/**
	 * Zjistí kolikrát se daný podřetězec ve zdrojovém řetězci vyskytuje.
	 * @param str Zdrojový řetězec.
	 * @param search Podřetězec pro který se výskyt zjišťuje.
	 * @return Počet výskytů podřetězce ve zdrojovém.
	 */
	private static int countOfOccurences(String str, String search) {
		int count = 0, lastFound = 0;
		while (str.indexOf(search, lastFound) != -1) {
			count++;
			// The search resumes one character after each match start, so overlapping matches
			// count: ":::" contains "::" twice.
			lastFound = str.indexOf(search, lastFound) + 1;
		}
		return count;
	}

}
