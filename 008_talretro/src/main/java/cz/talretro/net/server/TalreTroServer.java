package cz.talretro.net.server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.api.SmtpAuthenticator;
import cz.talretro.api.SmtpConf;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.MajetekModulInitializer;
import cz.talretro.service.MzdyModulInitializer;
import cz.talretro.service.UctoModulInitializer;
import cz.talretro.util.DirectoryDetection;
import cz.talretro.util.FlexiContainer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.rmi.Remote;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The server: opens the central database on PostgreSQL, serves the {@link TalreTroConnector} to
 * the clients over HTTPS ({@code /rmi}) and the REST API ({@code /c}) over HTTPS and HTTP.
 * <p>
 * Settings come from the properties XML file given with {@code -c} (keys of
 * {@link ServerConfiguration}: host, port, user, password of PostgreSQL, defaultPort of the
 * server), overridden by system properties {@code talretro.<key>}; {@code apiPort} is the plain
 * HTTP port of the REST API, {@code keystore} the PKCS12 key store of the HTTPS server (made
 * with keytool on the first start).
 */
public final class TalreTroServer {

	private static final Logger LOG = LoggerFactory.getLogger(TalreTroServer.class);

	public static final String API_PORT = "apiPort";

	public static final String KEYSTORE = "keystore";

	public static final String KEYSTORE_PASSWORD = "keystorePassword";

	private TalreTroServer() {
	}

	public static void main(String[] args) throws Exception {
		Properties settings = readSettings(args);
		ServerConfiguration conf = new ServerConfiguration();
		conf.setDbHost(settings.getProperty(ServerConfiguration.HOST, conf.getDbHost()));
		conf.setDbPort(Integer.valueOf(settings.getProperty(ServerConfiguration.PORT, String.valueOf(conf.getDbPort()))));
		conf.setDbUser(settings.getProperty(ServerConfiguration.USER, conf.getDbUser()));
		conf.setDbPassword(settings.getProperty(ServerConfiguration.PASSWORD, conf.getDbPassword()));
		conf.setDefaultPort(Integer.valueOf(settings.getProperty(ServerConfiguration.DEFAULT_PORT, String.valueOf(conf.getDefaultPort()))));
		conf.setInternal(Arrays.asList(args).contains("--internal"));
		String smtpHost = settings.getProperty(ServerConfiguration.SMTP_HOST);
		if (smtpHost != null) {
			String smtpUser = settings.getProperty(ServerConfiguration.SMTP_AUTH_USER);
			conf.setSmtpConf(new SmtpConf(smtpHost, settings.getProperty(ServerConfiguration.SMTP_PORT),
					settings.getProperty(ServerConfiguration.SMTP_DEFAULT_FROM),
					SmtpConf.EncryptionMode.valueOf(settings.getProperty(ServerConfiguration.SMTP_ENCRYPTION, "NONE")),
					smtpUser != null ? new SmtpAuthenticator(smtpUser, settings.getProperty(ServerConfiguration.SMTP_AUTH_PASSWORD)) : null));
		}
		FlexiContainer.addMainComponent(ServerConfiguration.class, conf);

		CentralDatabase central = new CentralDatabase(conf);
		central.createOrUpdate();

		// the entity classes and bean settings of the modules, without the GUI
		UctoModulInitializer.initialize(false);
		MajetekModulInitializer.initialize();
		MzdyModulInitializer.initialize();

		CentralServerConnector connector = new CentralServerConnector(central, conf);
		RmiHandler rmi = new RmiHandler(Collections.<String, Remote>singletonMap(TalreTroConnector.NAME, connector),
				conf.getSerialFilterPattern());
		CompanyBackupHandler backup = new CompanyBackupHandler(central, connector, conf);
		ApiHandler api = new ApiHandler(central, connector, backup);

		HttpsServer https = HttpsServer.create(new InetSocketAddress(conf.getDefaultPort()), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext(settings)));
		https.createContext("/rmi/", rmi);
		https.createContext("/c/", api);
		https.createContext("/password-reset/", new PasswordResetHandler(connector, conf));
		https.createContext("/u/", new TwoFactorQrHandler(connector));
		https.createContext("/c-all/", backup);
		https.createContext("/download/", new DownloadHandler(connector, DirectoryDetection.getInstallLibDir()));
		https.setExecutor(Executors.newCachedThreadPool());
		https.start();
		LOG.info("Server listens on https://*:{}/rmi and /c", conf.getDefaultPort());

		String apiPort = settings.getProperty(API_PORT);
		if (apiPort != null && !apiPort.isEmpty()) {
			HttpServer http = HttpServer.create(new InetSocketAddress(Integer.parseInt(apiPort)), 0);
			http.createContext("/c/", api);
			http.setExecutor(Executors.newCachedThreadPool());
			http.start();
			LOG.info("REST API listens on http://*:{}/c", apiPort);
		}
	}

	/**
	 * Reads the file given with {@code -c} (a properties XML file), then the system properties
	 * {@code talretro.<key>}.
	 */
	static Properties readSettings(String[] args) throws IOException {
		Properties settings = new Properties();
		for (int i = 0; i + 1 < args.length; i++) {
			if ("-c".equals(args[i]) && new File(args[i + 1]).isFile()) {
				try (InputStream in = new FileInputStream(args[i + 1])) {
					settings.loadFromXML(in);
				}
			}
		}
		for (String name : System.getProperties().stringPropertyNames()) {
			if (name.startsWith("talretro.")) {
				settings.setProperty(name.substring("talretro.".length()), System.getProperty(name));
			}
		}
		return settings;
	}

	/**
	 * The key store of the HTTPS server; a missing one is made with the JDK's keytool.
	 */
	private static SSLContext sslContext(Properties settings) throws Exception {
		File keystore = new File(settings.getProperty(KEYSTORE,
				System.getProperty("user.home") + File.separator + ".talretro" + File.separator + "server.p12"));
		char[] password = settings.getProperty(KEYSTORE_PASSWORD, "talretro").toCharArray();
		if (!keystore.isFile()) {
			keystore.getParentFile().mkdirs();
			String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
			Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA",
					"-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost", "-storetype", "PKCS12",
					"-keystore", keystore.getPath(), "-storepass", new String(password), "-keypass", new String(password))
					.inheritIO().start();
			if (p.waitFor() != 0) {
				throw new IOException("keytool could not create " + keystore);
			}
		}
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keystore)) {
			ks.load(in, password);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		return context;
	}
}
