package bank;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Starts the stand-ins of the bank services on one loopback address: the Fio bank API
 * ({@link FioServer}) and Finbricks ({@link FinbricksServer}) over HTTPS on port 443, and the
 * public address service {@code checkip.amazonaws.com} over HTTP on port 80.
 * <p>
 * Start: {@code java -Djavax.net.ssl.keyStore=<its key store> -Djavax.net.ssl.keyStorePassword=<password>
 * -cp $CP bank.BankServer [address [data directory]]} (127.0.0.2 and {@code stubs/bank} by default).
 */
public class BankServer {

	private final HttpsServer https;
	private final HttpServer http;

	public static void main(String[] args) throws Exception {
		String address = args.length > 0 ? args[0] : "127.0.0.2";
		Path data = Path.of(args.length > 1 ? args[1] : "stubs/bank");
		start(address, 443, 80, data);
		System.out.println("Fio API and Finbricks stand-ins on https://" + address + ", checkip on http://" + address);
	}

	private BankServer(HttpsServer https, HttpServer http) {
		this.https = https;
		this.http = http;
	}

	/**
	 * Starts the stand-ins with the key store of the options {@code javax.net.ssl.keyStore} and
	 * {@code javax.net.ssl.keyStorePassword}; their data files are in the directory {@code data}.
	 */
	public static BankServer start(String address, int httpsPort, int httpPort, Path data) throws Exception {
		char[] password = System.getProperty("javax.net.ssl.keyStorePassword", "").toCharArray();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.keyStore")), password), password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		InetAddress ip = InetAddress.getByName(address);
		HttpsServer https = HttpsServer.create(new InetSocketAddress(ip, httpsPort), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext(FioServer.PATH, new FioServer(data.resolve("fio-ucty.txt")));
		FinbricksServer finbricks = new FinbricksServer(data.resolve("finbricks.json"));
		for (String path : FinbricksServer.PATHS) {
			https.createContext(path, finbricks);
		}
		https.start();
		HttpServer http = HttpServer.create(new InetSocketAddress(ip, httpPort), 0);
		http.createContext("/", FinbricksServer::checkIp);
		http.start();
		return new BankServer(https, http);
	}

	public void stop() {
		https.stop(0);
		http.stop(0);
	}
}
