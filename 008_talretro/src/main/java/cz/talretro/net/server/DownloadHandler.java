package cz.talretro.net.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import cz.talretro.client.KonektorAuthenticator;
import cz.talretro.launcher.tool.ContentLoader;
import cz.talretro.launcher.tool.FileEntry;
import cz.talretro.launcher.tool.LauncherTool.Variant;
import cz.talretro.service.WSNotAuthorizedException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The client of the server's version for a client of another version, as its updater
 * ({@code uiswing.updater.Launcher}) loads it: {@code GET /download/<server version>/client.txt},
 * then each jar that list names, from the server's install directory ({@code TALRETRO_LIB_DIR}),
 * signed in with the user's name and password (HTTP basic authentication).
 */
class DownloadHandler implements HttpHandler {

	private static final Logger LOG = LoggerFactory.getLogger(DownloadHandler.class);

	private final CentralServerConnector connector;

	/** the install directory */
	private final String dir;

	DownloadHandler(CentralServerConnector connector, String dir) {
		this.connector = connector;
		this.dir = dir;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] body;
		try {
			// /download/<version>/<file>
			String[] parts = exchange.getRequestURI().getPath().substring("/download/".length()).split("/");
			Map<String, FileEntry> client = ContentLoader.loadFromDir(dir, Variant.CLIENT);
			if (!signedIn(exchange)) {
				exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"TalreTro\"");
				status = 401;
				body = "Unauthorized".getBytes(StandardCharsets.UTF_8);
			} else if (parts.length != 2 || !parts[0].equals(CentralDatabase.getAppVersion()) || client == null
					|| !(parts[1].equals(Variant.CLIENT.getFile()) || client.containsKey(parts[1]))) {
				status = 404;
				body = "Not found".getBytes(StandardCharsets.UTF_8);
			} else {
				body = Files.readAllBytes(Paths.get(dir, parts[1]));
			}
		} catch (Exception e) {
			LOG.error("Download {} failed", exchange.getRequestURI(), e);
			status = 500;
			body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
		}
		ApiHandler.send(exchange, status, status == 200 ? "application/octet-stream" : "text/plain", body);
	}

	/**
	 * @return whether the request names a user of the server with his password
	 */
	private boolean signedIn(HttpExchange exchange) throws Exception {
		String[] credentials = ApiHandler.basicCredentials(exchange);
		if (credentials == null) {
			return false;
		}
		try {
			connector.logout(connector.authentificateUser(new KonektorAuthenticator(credentials[0],
					credentials.length == 2 ? credentials[1] : "")));
			return true;
		} catch (WSNotAuthorizedException e) {
			return false;
		}
	}
}
