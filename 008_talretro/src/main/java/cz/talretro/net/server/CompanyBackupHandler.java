package cz.talretro.net.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.UserInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Backup and restore of a company as the client's backup action and company chooser call them:
 * {@code GET /c/<db>/backup} (or {@code /c-all/<db>/backup}) answers the company database dumped
 * by PostgreSQL's pg_dump (custom format); {@code PUT /c/<db>/restore?name=<company name>} restores
 * such a dump with pg_restore as the new company {@code <db>} of the signed-in user and answers its
 * identity in the headers {@code X-Flexi-Company-Id} and {@code X-Flexi-Company-Record-Id}. The user
 * is named by the {@code X-authSessionId} header.
 */
class CompanyBackupHandler implements HttpHandler {

	private static final Logger LOG = LoggerFactory.getLogger(CompanyBackupHandler.class);

	private final CentralDatabase db;

	private final CentralServerConnector connector;

	private final ServerConfiguration conf;

	CompanyBackupHandler(CentralDatabase db, CentralServerConnector connector, ServerConfiguration conf) {
		this.db = db;
		this.connector = connector;
		this.conf = conf;
	}

	/**
	 * @return whether the path is one of this handler's
	 */
	static boolean handles(String path) {
		return path.endsWith("/backup") || path.endsWith("/restore");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String[] parts = exchange.getRequestURI().getPath().split("/");
			String user = connector.findSessionUser(exchange.getRequestHeaders().getFirst(TalreTroConnector.X_AUTH_SESSION_ID));
			if (user == null || parts.length != 4) {
				send(exchange, user == null ? 401 : 404, "Unauthorized or not found");
				return;
			}
			String dbName = parts[2];
			if ("backup".equals(parts[3]) && "GET".equals(exchange.getRequestMethod())) {
				backup(exchange, user, dbName);
			} else if ("restore".equals(parts[3]) && "PUT".equals(exchange.getRequestMethod())) {
				restore(exchange, user, dbName);
			} else {
				send(exchange, 404, "Not found");
			}
		} catch (Exception e) {
			LOG.error("Backup request {} failed", exchange.getRequestURI(), e);
			send(exchange, 500, String.valueOf(e.getMessage()));
		}
	}

	private void backup(HttpExchange exchange, String user, String dbName) throws Exception {
		if (connector.findDatabase(dbName) == null || !connector.canOpen(user, dbName)) {
			send(exchange, 404, "No company " + dbName);
			return;
		}
		File dump = File.createTempFile("backup", ".dump");
		try {
			run(Arrays.asList("pg_dump", "-Fc", "-f", dump.getPath(), conninfoDbname(dbName)));
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			exchange.sendResponseHeaders(200, dump.length());
			try (OutputStream out = exchange.getResponseBody()) {
				Files.copy(dump.toPath(), out);
			}
		} finally {
			dump.delete();
		}
	}

	private void restore(HttpExchange exchange, String user, String dbName) throws Exception {
		File dump = File.createTempFile("restore", ".dump");
		try {
			// the upload is read to its end before any answer, so that a refusal reaches the client
			try (InputStream in = exchange.getRequestBody()) {
				Files.copy(in, dump.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			restore(exchange, user, dbName, dump);
		} finally {
			dump.delete();
		}
	}

	private void restore(HttpExchange exchange, String user, String dbName, File dump) throws Exception {
		UserInfo me = connector.findUserInfo(user);
		if (me == null || !(me.isCreateCompany() || me.isManageAll())) {
			send(exchange, 403, "The user may not create a company.");
			return;
		}
		if (db.existsDatabase(dbName) || connector.findDatabase(dbName) != null) {
			send(exchange, 409, "The company " + dbName + " exists.");
			return;
		}
		String name = dbName;
		String query = exchange.getRequestURI().getRawQuery();
		for (String param : query != null ? query.split("&") : new String[0]) {
			if (param.startsWith("name=")) {
				name = URLDecoder.decode(param.substring(5), StandardCharsets.UTF_8.name());
			}
		}
		db.createDatabaseIfMissing(dbName);
		try {
			run(Arrays.asList("pg_restore", "--no-owner", "-d", conninfoDbname(dbName), dump.getPath()));
		} catch (IOException e) {
			db.dropDatabase(dbName);
			throw e;
		}
		DatabaseInfo restored = connector.registerRestoredCompany(me, dbName, name);
		exchange.getResponseHeaders().set("X-Flexi-Company-Id", String.valueOf(restored.getId()));
		exchange.getResponseHeaders().set("X-Flexi-Company-Record-Id", restored.getRecordId());
		send(exchange, 200, "OK");
	}

	/**
	 * Runs a PostgreSQL tool against the server's PostgreSQL with its account.
	 */
	private void run(List<String> command) throws IOException, InterruptedException {
		List<String> args = new ArrayList<>(command);
		args.addAll(1, Arrays.asList("-h", conf.getDbHost(), "-p", String.valueOf(conf.getDbPort()), "-U", conf.getDbUser()));
		ProcessBuilder pb = new ProcessBuilder(args).redirectErrorStream(true);
		pb.environment().put("PGPASSWORD", conf.getDbPassword());
		Process p = pb.start();
		String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (p.waitFor() != 0) {
			throw new IOException(args.get(0) + " failed: " + output);
		}
	}

	/**
	 * @return a connection string naming only the database, so that the name is never read as connection parameters
	 */
	private static String conninfoDbname(String dbName) {
		return "dbname='" + dbName.replace("\\", "\\\\").replace("'", "\\'") + "'";
	}

	private static void send(HttpExchange exchange, int status, String text) throws IOException {
		ApiHandler.send(exchange, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}
}
