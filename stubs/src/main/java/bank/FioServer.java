/*
 * Serves the bank's import, mark and statement calls from memory. Accounts are read from the data
 * file at start, and imported payments live only in this process, so a restart drops them, whereas
 * the bank keeps its movements.
 */
package bank;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the Fio bank API ({@code https://fioapi.fio.cz/v1/rest}) as
 * {@code PrikazBLImpl.posliSouborAsFio} and {@code NacitaniVypisuHelper.stahniVypisFio} call it.
 * <p>
 * It keeps the account of each token of its data file ({@code fio-ucty.txt}: token, account
 * number, currency, opening balance). {@code POST /import/} (multipart {@code token}, {@code type}
 * {@code abo} or {@code pain001_xml}, {@code file}) books the payments of the file as movements of
 * the token's account and answers {@code responseImport} (error code 0, 1 with the messages of the
 * faulty items, 11 a file it cannot read, 12 a file without payments). {@code /set-last-id/} and
 * {@code /set-last-date/} move the token's mark; {@code /last/{token}/transactions.gpc} gives the
 * movements after the mark as an ABO statement (GPC) and moves the mark behind them. A token it was
 * not given is refused with status 500 and a message.
 */
public class FioServer implements HttpHandler {

	static final String PATH = "/v1/rest/";

	private static final Charset GPC = Charset.forName("windows-1250");
	private static final DateTimeFormatter DDMMYY = DateTimeFormatter.ofPattern("ddMMyy");

	/** a movement of an account */
	static class Pohyb {
		long id;
		LocalDate datum;
		/** negative for a payment */
		BigDecimal castka;
		String protiucet = "";
		String banka = "";
		String vs = "";
		String ks = "";
		String ss = "";
		String nazev = "";
	}

	static class Ucet {
		String cislo;
		String mena;
		BigDecimal pocatek;
		final List<Pohyb> pohyby = new ArrayList<>();
		int vypisu;
	}

	private final Map<String, Ucet> ucty = new HashMap<>();
	private final Map<String, Long> zarazky = new HashMap<>();
	private final AtomicLong dalsiId = new AtomicLong(20000000001L);

	/**
	 * @param data the data file: one token a line with its account number, currency and opening
	 * balance; tokens of the same account number share its account
	 */
	public FioServer(Path data) throws IOException {
		Map<String, Ucet> podleCisla = new HashMap<>();
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			String[] f = line.trim().split("\\s+");
			if (f.length < 4 || f[0].startsWith("#")) {
				continue;
			}
			Ucet ucet = podleCisla.computeIfAbsent(f[1], c -> new Ucet());
			ucet.cislo = f[1];
			ucet.mena = f[2];
			ucet.pocatek = new BigDecimal(f[3]);
			ucty.put(f[0], ucet);
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().substring(PATH.length()).split("/");
		try {
			// No request is limited in rate here. The bank refuses a further call with the same
			// token within 30 seconds.
			if ("import".equals(path[0])) {
				importuj(exchange);
				return;
			}
			Ucet ucet = path.length > 1 ? ucty.get(path[1]) : null;
			if (ucet == null) {
				send(exchange, 500, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><error><message>Token is not valid.</message></error>");
			} else if ("set-last-id".equals(path[0]) && path.length > 2) {
				synchronized (this) {
					zarazky.put(path[1], Long.parseLong(path[2]));
				}
				send(exchange, 200, "text/plain", "");
			} else if ("set-last-date".equals(path[0]) && path.length > 2) {
				// movements from the given day on come next
				LocalDate od = LocalDate.parse(path[2]);
				synchronized (this) {
					zarazky.put(path[1], ucet.pohyby.stream().filter(p -> p.datum.isBefore(od)).mapToLong(p -> p.id).max().orElse(0));
				}
				send(exchange, 200, "text/plain", "");
			} else if ("last".equals(path[0]) && path.length > 2 && "transactions.gpc".equals(path[2])) {
				byte[] gpc;
				synchronized (this) {
					gpc = vypis(path[1], ucet).getBytes(GPC);
				}
				exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=windows-1250");
				exchange.sendResponseHeaders(200, gpc.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(gpc);
				}
			} else {
				send(exchange, 404, "text/plain", "Not Found");
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><error><message>" + e + "</message></error>");
		}
	}

	private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** the movements after the token's mark as a GPC statement; the mark moves behind them */
	private String vypis(String token, Ucet ucet) {
		long zarazka = zarazky.getOrDefault(token, 0L);
		BigDecimal stary = ucet.pocatek;
		List<Pohyb> nove = new ArrayList<>();
		for (Pohyb p : ucet.pohyby) {
			if (p.id <= zarazka) {
				stary = stary.add(p.castka);
			} else {
				nove.add(p);
			}
		}
		BigDecimal debet = BigDecimal.ZERO;
		BigDecimal kredit = BigDecimal.ZERO;
		for (Pohyb p : nove) {
			if (p.castka.signum() < 0) {
				debet = debet.subtract(p.castka);
			} else {
				kredit = kredit.add(p.castka);
			}
		}
		BigDecimal novy = stary.add(kredit).subtract(debet);
		LocalDate dnes = LocalDate.now();
		ucet.vypisu++;
		StringBuilder sb = new StringBuilder();
		sb.append("074").append(cislo(ucet.cislo, 16)).append(pad("Fio", 20)).append(dnes.minusDays(1).format(DDMMYY))
				.append(castka(stary.abs(), 14)).append(stary.signum() < 0 ? '-' : '+')
				.append(castka(novy.abs(), 14)).append(novy.signum() < 0 ? '-' : '+')
				.append(castka(debet, 14)).append('0').append(castka(kredit, 14)).append('0')
				.append(String.format("%03d", ucet.vypisu % 1000)).append(dnes.format(DDMMYY)).append(pad("", 14)).append("\r\n");
		for (Pohyb p : nove) {
			sb.append("075").append(cislo(ucet.cislo, 16)).append(cislo(p.protiucet, 16)).append(String.format("%013d", p.id))
					.append(castka(p.castka.abs(), 12)).append(p.castka.signum() < 0 ? '1' : '2').append(cislo(p.vs, 10))
					.append("00").append(cislo(p.banka, 4)).append(cislo(p.ks, 4)).append(cislo(p.ss, 10))
					.append(p.datum.format(DDMMYY)).append(pad(p.nazev, 20)).append('0').append("0203").append(p.datum.format(DDMMYY))
					.append("\r\n");
			zarazka = p.id;
		}
		zarazky.put(token, zarazka);
		return sb.toString();
	}

	private static String cislo(String text, int delka) {
		String digits = text == null ? "" : text.replaceAll("[^0-9]", "");
		digits = digits.length() > delka ? digits.substring(digits.length() - delka) : digits;
		return "0".repeat(delka - digits.length()) + digits;
	}

	/** an account number "[prefix-]number" as the 16 digits of the statement, empty without one */
	private static String ucet(String ucet) {
		int pomlcka = ucet.indexOf('-');
		String cislo = cislo(ucet.substring(pomlcka + 1), 10);
		return ucet.isEmpty() ? "" : (pomlcka > 0 ? cislo(ucet.substring(0, pomlcka), 6) : "000000") + cislo;
	}

	private static String castka(BigDecimal castka, int delka) {
		return cislo(castka.movePointRight(2).setScale(0).toPlainString(), delka);
	}

	private static String pad(String text, int delka) {
		String t = text == null ? "" : text;
		return t.length() > delka ? t.substring(0, delka) : t + " ".repeat(delka - t.length());
	}

	private void importuj(HttpExchange exchange) throws Exception {
		Map<String, byte[]> casti = multipart(exchange);
		String token = casti.containsKey("token") ? new String(casti.get("token"), StandardCharsets.UTF_8).trim() : "";
		Ucet ucet = ucty.get(token);
		if (ucet == null) {
			send(exchange, 500, "text/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><error><message>Token is not valid.</message></error>");
			return;
		}
		String type = casti.containsKey("type") ? new String(casti.get("type"), StandardCharsets.UTF_8).trim() : "";
		byte[] file = casti.getOrDefault("file", new byte[0]);
		List<Pohyb> platby;
		try {
			platby = "pain001_xml".equals(type) ? pain001(file) : abo(new String(file, GPC));
		} catch (Exception e) {
			send(exchange, 200, "text/xml", odpoved(11, "Syntax error of the file.", ""));
			return;
		}
		if (platby.isEmpty()) {
			send(exchange, 200, "text/xml", odpoved(12, "The file is empty.", ""));
			return;
		}
		StringBuilder chyby = new StringBuilder();
		for (int i = 0; i < platby.size(); i++) {
			Pohyb p = platby.get(i);
			String chyba = p.castka.signum() >= 0 ? "The amount must be greater than zero."
					: p.protiucet.isEmpty() ? "The account of the payee is missing." : null;
			if (chyba != null) {
				chyby.append("<detail id=\"").append(i + 1).append("\"><messages><message status=\"error\" errorCode=\"1\">")
						.append(chyba).append("</message></messages></detail>");
			}
		}
		if (chyby.length() > 0) {
			send(exchange, 200, "text/xml", odpoved(1, "Errors in the payments.", chyby.toString()));
			return;
		}
		// Accepted payments are booked at once as debits of the token's own account, with ids
		// counted from a fixed start. No counter-account is ever credited, even when the payee's
		// number is another account of the data file.
		synchronized (this) {
			for (Pohyb p : platby) {
				p.id = dalsiId.getAndIncrement();
				ucet.pohyby.add(p);
			}
		}
		send(exchange, 200, "text/xml", odpoved(0, "OK", ""));
	}

	private static String odpoved(int errorCode, String message, String detaily) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><responseImport><result><errorCode>" + errorCode
				+ "</errorCode><status>" + (errorCode == 0 ? "ok" : "error") + "</status><message>" + message
				+ "</message></result><ordersDetails>" + detaily + "</ordersDetails></responseImport>";
	}

	/** the parts of a multipart/form-data request by their names */
	private static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		byte[] body = exchange.getRequestBody().readAllBytes();
		String text = new String(body, StandardCharsets.ISO_8859_1);
		Map<String, byte[]> casti = new HashMap<>();
		for (String cast : text.split(java.util.regex.Pattern.quote(boundary))) {
			int konecHlavicky = cast.indexOf("\r\n\r\n");
			if (konecHlavicky < 0) {
				continue;
			}
			String hlavicka = cast.substring(0, konecHlavicky);
			String jmeno = hlavicka.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
			String obsah = cast.substring(konecHlavicky + 4);
			if (obsah.endsWith("\r\n")) {
				obsah = obsah.substring(0, obsah.length() - 2);
			}
			casti.put(jmeno, obsah.getBytes(StandardCharsets.ISO_8859_1));
		}
		return casti;
	}

	/** the payments of a SEPA credit transfer (pain.001) */
	private static List<Pohyb> pain001(byte[] file) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(file));
		List<Pohyb> platby = new ArrayList<>();
		NodeList infos = doc.getElementsByTagNameNS("*", "PmtInf");
		for (int i = 0; i < infos.getLength(); i++) {
			Element info = (Element) infos.item(i);
			String datum = text(info, "ReqdExctnDt");
			NodeList txs = info.getElementsByTagNameNS("*", "CdtTrfTxInf");
			for (int j = 0; j < txs.getLength(); j++) {
				Element tx = (Element) txs.item(j);
				Pohyb p = new Pohyb();
				p.datum = datum.isEmpty() ? LocalDate.now() : LocalDate.parse(datum.substring(0, 10));
				p.castka = new BigDecimal(text(tx, "InstdAmt")).negate();
				Element acct = (Element) tx.getElementsByTagNameNS("*", "CdtrAcct").item(0);
				String iban = acct == null ? "" : text(acct, "IBAN");
				if (iban.startsWith("CZ") && iban.length() == 24) {
					p.banka = iban.substring(4, 8);
					p.protiucet = iban.substring(8);
				} else {
					p.protiucet = acct == null ? "" : ucet(text(acct, "Id"));
					Element agt = (Element) tx.getElementsByTagNameNS("*", "CdtrAgt").item(0);
					p.banka = agt == null ? "" : text(agt, "MmbId");
				}
				Element cdtr = (Element) tx.getElementsByTagNameNS("*", "Cdtr").item(0);
				p.nazev = cdtr == null ? "" : text(cdtr, "Nm");
				// the symbols are in the end-to-end id, "/VS123/SS/KS0308"
				String e2e = text(tx, "EndToEndId");
				p.vs = e2e.replaceAll(".*VS([0-9]*).*", "$1");
				p.ss = e2e.replaceAll(".*SS([0-9]*).*", "$1");
				p.ks = e2e.replaceAll(".*KS([0-9]*).*", "$1");
				platby.add(p);
			}
		}
		return platby;
	}

	private static String text(Element e, String name) {
		NodeList nl = e.getElementsByTagNameNS("*", name);
		return nl.getLength() == 0 ? "" : nl.item(0).getTextContent().trim();
	}

	/**
	 * the payments of a domestic payment order in ABO (lines "UHL1", "1 1501 ...", a group "2
	 * account sum date", items "[prefix-]account amount VS bank+KS SS [AV:text]", "3 +", "5 +")
	 */
	private static List<Pohyb> abo(String file) {
		List<Pohyb> platby = new ArrayList<>();
		LocalDate datum = LocalDate.now();
		for (String line : file.split("\r?\n")) {
			String[] f = line.trim().split("\\s+");
			if (line.startsWith("UHL1") || line.startsWith("1 ") || line.startsWith("3 ") || line.startsWith("5 ") || line.isBlank()) {
				continue;
			}
			if (line.startsWith("2 ")) {
				datum = LocalDate.parse(f[3], DDMMYY);
				continue;
			}
			Pohyb p = new Pohyb();
			p.datum = datum;
			p.protiucet = ucet(f[0]);
			p.castka = new BigDecimal(f[1]).movePointLeft(2).negate();
			p.vs = f.length > 2 ? f[2] : "";
			String bankaKs = f.length > 3 ? f[3] : "";
			p.banka = bankaKs.length() >= 4 ? bankaKs.substring(0, 4) : bankaKs;
			p.ks = bankaKs.length() > 4 ? bankaKs.substring(4) : "";
			p.ss = f.length > 4 && !f[4].startsWith("AV:") ? f[4] : "";
			int av = line.indexOf("AV:");
			p.nazev = av >= 0 ? line.substring(av + 3).trim() : "";
			platby.add(p);
		}
		return platby;
	}
}
