package support;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the vendor's support server ({@code https://support.vendor.example/remote/...}), the
 * parts that the program asks for company data and exchange rates, answered from a register file
 * ({@link Register}) and a rates file (date;currency;CZK for one unit, {@code stubs/data/rates.csv}):
 * <ul>
 * <li>{@code company-info/v2/?ic&dic&ic-dph&legislationCountry&companyCountry} ({@code AdresarSearch}):
 * the company of the country with the IČ, DIČ or VAT id, as the Adresar XML that its importer reads;</li>
 * <li>{@code suggest/v2/?q&legislationCountry&companyCountry&format&version&limit} (the whisperers): the
 * companies of the country whose name holds the text or whose IČ starts with it, at most limit;</li>
 * <li>{@code update-all/v2/<licence key>/} (Update all): a POST of gzip CSV {@code ID;IC;DIC;STAT;REV}
 * answered with the Adresar XML of the rows that the register knows, under their ID; 404 when it
 * knows none;</li>
 * <li>{@code exchange-rates/?date&mode&source&version&currency} ({@code KurzImportHelper}): one
 * {@code <kurz>} a currency valid from the date asked, at the rate of that date or the last before it
 * (of the day before in the mode prevDay); against CZK as CZK for one unit, against another currency
 * as the units for one of it;</li>
 * <li>{@code company-settings/<country>/?stat&ic&dic} ({@code CompanySettingsLoader}): the company's
 * settings as {@code talretro/nastaveni} XML; 404 for a company that the register does not know.</li>
 * </ul>
 * Start: {@code java -Djavax.net.ssl.keyStore=<its key store> -Djavax.net.ssl.keyStorePassword=<password>
 * -cp $CP support.SupportServer [register file] [rates file] [port]} (the files of {@code stubs/data}
 * and port 443 by default, on the loopback address 127.0.0.3).
 */
public class SupportServer implements HttpHandler {

	static final String PATH = "/remote/";
	public static final String ADDRESS = "127.0.0.3";

	private final List<Register.Firma> register;
	/** currency → date → CZK for one unit */
	private final Map<String, TreeMap<LocalDate, BigDecimal>> rates = new HashMap<>();

	public SupportServer(Path registerFile, Path ratesFile) throws IOException {
		register = Register.read(registerFile);
		for (String line : Files.readAllLines(ratesFile, StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				String[] c = line.split(";");
				rates.computeIfAbsent(c[1], k -> new TreeMap<>()).put(LocalDate.parse(c[0]), new BigDecimal(c[2]));
			}
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 2 ? Integer.parseInt(args[2]) : 443;
		start(Path.of(args.length > 0 ? args[0] : "stubs/data/register.csv"),
				Path.of(args.length > 1 ? args[1] : "stubs/data/rates.csv"), port);
		System.out.println("Support server stand-in on https://" + ADDRESS + ":" + port + PATH);
	}

	/**
	 * Starts the server on the loopback address 127.0.0.3 with the key store of the options
	 * {@code javax.net.ssl.keyStore} and {@code javax.net.ssl.keyStorePassword}.
	 */
	public static HttpsServer start(Path registerFile, Path ratesFile, int port) throws Exception {
		char[] password = System.getProperty("javax.net.ssl.keyStorePassword", "").toCharArray();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.keyStore")), password), password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(ADDRESS), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext(PATH, new SupportServer(registerFile, ratesFile));
		server.start();
		return server;
	}

	/** the parameters of a query (a=1&b=2), decoded */
	public static Map<String, String> query(String rawQuery) {
		Map<String, String> params = new HashMap<>();
		if (rawQuery != null) {
			for (String param : rawQuery.split("&")) {
				int eq = param.indexOf('=');
				if (eq > 0) {
					params.put(param.substring(0, eq), URLDecoder.decode(param.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().substring(PATH.length()).split("/");
		Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
		String country = q.getOrDefault("companyCountry", "CZ");
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<talretro version=\"1.0\">\n");
		int status = 200;
		switch (path[0]) {
			case "company-info":
				register.stream().filter(f -> f.is(country, q.get("ic"), q.get("dic")) || f.is(country, null, q.get("ic-dph")))
						.limit(1).forEach(f -> adresar(xml, f, null));
				break;
			case "suggest":
				String text = q.getOrDefault("q", "").toLowerCase();
				register.stream().filter(f -> f.stat().equalsIgnoreCase(country) && text.length() >= 3
						&& (f.nazev().toLowerCase().contains(text) || f.ic().startsWith(text)))
						.limit(Integer.parseInt(q.getOrDefault("limit", "20"))).forEach(f -> adresar(xml, f, null));
				break;
			case "update-all":
				status = updateAll(exchange, xml) ? 200 : 404;
				break;
			case "exchange-rates":
				kurzy(xml, q);
				break;
			case "company-settings":
				String stat = path.length > 1 ? path[1] : q.get("stat");
				Optional<Register.Firma> firma = register.stream().filter(f -> f.is(stat, q.get("ic"), q.get("dic"))).findFirst();
				firma.ifPresent(f -> nastaveni(xml, f));
				status = firma.isPresent() ? 200 : 404;
				break;
			default:
				status = 404;
		}
		byte[] body = xml.append("</talretro>\n").toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** the company as an address of the program, under the id of a record where given */
	private static void adresar(StringBuilder xml, Register.Firma f, String id) {
		xml.append("<adresar>\n");
		Register.element(xml, "id", id);
		Register.element(xml, "nazev", f.nazev());
		Register.element(xml, "ulice", f.uliceCislo());
		Register.element(xml, "mesto", f.mesto());
		Register.element(xml, "psc", f.psc());
		Register.element(xml, "stat", "code:" + f.stat());
		Register.element(xml, "ic", f.ic());
		Register.element(xml, "dic", f.dic());
		Register.element(xml, "platceDph", String.valueOf(f.platceDph()));
		Register.element(xml, "fyzOsoba", String.valueOf(f.fyzOsoba()));
		Register.element(xml, "kodPravniFormy", f.kodPravniFormy());
		Register.element(xml, "typ_organizace", "code:" + f.typOrganizace());
		xml.append("</adresar>\n");
	}

	/** the rows ID;IC;DIC;STAT;REV of the request that the register knows; whether it knows any */
	private boolean updateAll(HttpExchange exchange, StringBuilder xml) throws IOException {
		InputStream in = exchange.getRequestBody();
		if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
			in = new GZIPInputStream(in);
		}
		int found = 0;
		try (BufferedReader csv = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			csv.readLine();
			for (String line = csv.readLine(); line != null; line = csv.readLine()) {
				String[] c = line.split(";", -1);
				for (Register.Firma f : register) {
					if (c.length >= 4 && f.is(c[3], c[1], c[2])) {
						adresar(xml, f, c[0]);
						found++;
						break;
					}
				}
			}
		}
		return found > 0;
	}

	/** the rate of the currency on the day or the last before it, CZK for one unit (CZK itself 1) */
	private BigDecimal rate(String currency, LocalDate day) {
		if ("CZK".equals(currency)) {
			return BigDecimal.ONE;
		}
		Map.Entry<LocalDate, BigDecimal> e = rates.containsKey(currency) ? rates.get(currency).floorEntry(day) : null;
		return e != null ? e.getValue() : null;
	}

	private void kurzy(StringBuilder xml, Map<String, String> q) {
		LocalDate date = LocalDate.parse(q.get("date"));
		LocalDate day = "prevDay".equals(q.get("mode")) ? date.minusDays(1) : date;
		String source = q.getOrDefault("source", "CZK");
		BigDecimal sourceRate = rate(source, day);
		for (String currency : q.getOrDefault("currency", "").split(",")) {
			BigDecimal rate = rate(currency, day);
			if (rate == null || sourceRate == null) {
				continue;
			}
			xml.append("<kurz>\n");
			Register.element(xml, "platiOdData", date.toString());
			Register.element(xml, "mena", "code:" + currency);
			if ("CZK".equals(source)) {
				Register.element(xml, "kurz", rate.toPlainString());
				Register.element(xml, "kurzMnozstvi", "1");
			} else {
				Register.element(xml, "kurz", "1");
				Register.element(xml, "kurzMnozstvi", sourceRate.divide(rate, 4, RoundingMode.HALF_UP).toPlainString());
			}
			xml.append("</kurz>\n");
		}
	}

	private static void nastaveni(StringBuilder xml, Register.Firma f) {
		xml.append("<nastaveni>\n");
		Register.element(xml, "nazev", f.nazev());
		Register.element(xml, "ic", f.ic());
		Register.element(xml, "dic", f.dic());
		Register.element(xml, "uliceNazev", f.uliceCislo());
		Register.element(xml, "mesto", f.mesto());
		Register.element(xml, "psc", f.psc());
		Register.element(xml, "stat", "code:" + f.stat());
		Register.element(xml, "platceDph", String.valueOf(f.platceDph()));
		Register.element(xml, "pravFormaPodnik", f.pravniForma());
		Register.element(xml, "spisZnac", f.spisZnac());
		xml.append("</nastaveni>\n");
	}
}
