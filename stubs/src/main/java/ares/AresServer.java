package ares;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import support.Register;
import support.SupportServer;

/**
 * Stand-in for the ARES register of economic subjects as {@code cz.talretro.ares.Search} asks it
 * (plain HTTP, {@code http://wwwinfo.mfcr.cz/cgi-bin/ares/darv_std.cgi?max_pocet&xml&ico|obchodni_firma}):
 * the Czech companies of the register file ({@link Register}) with the IČ, or whose name holds the
 * text, in the {@code are:}/{@code dtt:} elements of the register's answer; the count -1 when more
 * than max_pocet match, 0 and no record when none does. A VAT payer has an A at place 6 of its
 * {@code Priznaky_subjektu}.
 * <p>
 * Start: {@code java -cp $CP ares.AresServer [register file] [port]} (the file of {@code stubs/data}
 * and port 80 by default, on the loopback address 127.0.0.3); a client reaches it through the hosts
 * file or with {@code -Dhttp.proxyHost=127.0.0.3 -Dhttp.proxyPort=80}.
 */
public class AresServer implements HttpHandler {

	static final String PATH = "/cgi-bin/ares/darv_std.cgi";

	private final List<Register.Firma> register;

	public AresServer(Path registerFile) throws IOException {
		register = Register.read(registerFile);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 80;
		start(Path.of(args.length > 0 ? args[0] : "stubs/data/register.csv"), port);
		System.out.println("ARES stand-in on http://" + SupportServer.ADDRESS + ":" + port + PATH);
	}

	public static HttpServer start(Path registerFile, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(SupportServer.ADDRESS), port), 0);
		server.createContext(PATH, new AresServer(registerFile));
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = SupportServer.query(exchange.getRequestURI().getRawQuery());
		String ico = q.get("ico");
		String name = q.getOrDefault("obchodni_firma", "").toLowerCase();
		List<Register.Firma> found = register.stream().filter(f -> "CZ".equals(f.stat())
				&& (ico != null ? ico.equals(f.ic()) : !name.isEmpty() && f.nazev().toLowerCase().contains(name)))
				.collect(Collectors.toList());
		int max = Integer.parseInt(q.getOrDefault("max_pocet", "10"));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<are:Ares_odpovedi"
				+ " xmlns:are=\"http://wwwinfo.mfcr.cz/ares/xml_doc/schemas/ares/ares_answer/v_1.0.1\""
				+ " xmlns:dtt=\"http://wwwinfo.mfcr.cz/ares/xml_doc/schemas/ares/ares_datatypes/v_1.0.4\">\n<are:Odpoved>\n");
		Register.element(xml, "are:Pocet_zaznamu", String.valueOf(found.size() > max ? -1 : found.size()));
		for (Register.Firma f : found.size() > max ? List.<Register.Firma>of() : found) {
			xml.append("<are:Zaznam>\n");
			Register.element(xml, "are:Obchodni_firma", f.nazev());
			Register.element(xml, "are:ICO", f.ic());
			xml.append("<are:Identifikace>\n<are:Adresa_ARES>\n");
			Register.element(xml, "dtt:Nazev_obce", f.mesto());
			Register.element(xml, "dtt:Nazev_ulice", f.ulice());
			Register.element(xml, "dtt:Cislo_orientacni", f.cislo());
			Register.element(xml, "dtt:PSC", f.psc());
			xml.append("</are:Adresa_ARES>\n</are:Identifikace>\n");
			Register.element(xml, "are:Priznaky_subjektu", "NAAAN" + (f.platceDph() ? 'A' : 'N') + "N".repeat(24));
			xml.append("</are:Zaznam>\n");
		}
		byte[] body = xml.append("</are:Odpoved>\n</are:Ares_odpovedi>\n").toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
