package eet;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import cz.talretro.service.vyk.eet.ws.generated.ObjectFactory;
import cz.talretro.service.vyk.eet.ws.generated.OdpovedChybaType;
import cz.talretro.service.vyk.eet.ws.generated.OdpovedHlavickaType;
import cz.talretro.service.vyk.eet.ws.generated.OdpovedPotvrzeniType;
import cz.talretro.service.vyk.eet.ws.generated.OdpovedType;
import cz.talretro.service.vyk.eet.ws.generated.TrzbaDataType;
import cz.talretro.service.vyk.eet.ws.generated.TrzbaType;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.GregorianCalendar;
import java.util.HexFormat;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.bind.JAXBContext;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the EET service of the tax authority (electronic records of sales,
 * {@code https://trzbyeet.gov.cz:443/eet/services/EETServiceSOAP/v4}, its playground
 * {@code pg.trzbyeet.gov.cz}), operation OdeslaniTrzby, as {@code EETClient} calls it: SOAP over
 * HTTPS with the {@code ws.generated} types, the sale signed by WS-Security with the taxpayer's
 * certificate and carrying its PKP and BKP codes.
 * <p>
 * It checks the sale as the service does and answers with the service's error (code 3 the message
 * does not meet the schema, 4 invalid signature, 5 invalid BKP, 6 wrong structure of the
 * taxpayer's DIČ), in the verification mode with code 0, and else accepts the sale with a new FIK
 * (marked as test when the playground's host name was called).
 * <p>
 * Start: {@code java -Djavax.net.ssl.keyStore=<its key store> -Djavax.net.ssl.keyStorePassword=<password>
 * -cp $CP eet.EETServer [port]} (port 443 by default, on the loopback address).
 */
public class EETServer implements HttpHandler {

	static final String PATH = "/eet/services/EETServiceSOAP/v4";

	private static final String EET_NS = "http://fs.gov.cz/eet/schema/v4";
	private static final String WSSE_NS = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
	private static final String WSU_NS = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";
	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	/** the text of the ids of the cash register and of the receipt */
	private static final String ID_POKL = "[0-9a-zA-Z\\.,:;/#\\-_ ]{1,20}";
	private static final String PORAD_CIS = "[0-9a-zA-Z\\.,:;/#\\-_ ]{1,25}";

	private final JAXBContext jaxb;

	public EETServer() throws Exception {
		jaxb = JAXBContext.newInstance(ObjectFactory.class);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
		start(port);
		System.out.println("EET service stand-in on https://127.0.0.1:" + port + PATH);
	}

	/**
	 * Starts the service on the loopback address with the key store of the options
	 * {@code javax.net.ssl.keyStore} and {@code javax.net.ssl.keyStorePassword}.
	 */
	public static HttpsServer start(int port) throws Exception {
		char[] password = System.getProperty("javax.net.ssl.keyStorePassword", "").toCharArray();
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.keyStore")), password), password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext(PATH, new EETServer());
		server.start();
		return server;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String host = exchange.getRequestHeaders().getFirst("Host");
			OdpovedType odpoved = odpoved(exchange.getRequestBody().readAllBytes(), host != null && host.startsWith("pg."));
			SOAPMessage response = MessageFactory.newInstance().createMessage();
			jaxb.createMarshaller().marshal(new ObjectFactory().createOdpoved(odpoved), response.getSOAPBody());
			response.saveChanges();
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream out = exchange.getResponseBody()) {
				response.writeTo(out);
			}
		} catch (Exception e) {
			e.printStackTrace();
			byte[] body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(500, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
	}

	/**
	 * @param request the SOAP message of the sale
	 * @param test whether the playground was called
	 * @return the answer of the service to the sale
	 */
	OdpovedType odpoved(byte[] request, boolean test) throws Exception {
		OdpovedType odpoved = new OdpovedType();
		odpoved.setHlavicka(new OdpovedHlavickaType());
		GregorianCalendar now = new GregorianCalendar();
		now.set(GregorianCalendar.MILLISECOND, 0);
		odpoved.getHlavicka().setDatOdmit(DatatypeFactory.newInstance().newXMLGregorianCalendar(now));
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		Document doc;
		try {
			doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(request));
		} catch (Exception e) {
			return chyba(odpoved, 2, "Kodovani XML neni platne", test);
		}
		NodeList trzby = doc.getElementsByTagNameNS(EET_NS, "Trzba");
		TrzbaType trzba;
		try {
			trzba = jaxb.createUnmarshaller().unmarshal(trzby.item(0), TrzbaType.class).getValue();
		} catch (Exception e) {
			trzba = null;
		}
		if (trzba == null || trzba.getHlavicka() == null) {
			return chyba(odpoved, 3, "XML zprava nevyhovela kontrole XML schematu", test);
		}
		odpoved.getHlavicka().setUuidZpravy(trzba.getHlavicka().getUuidZpravy());
		TrzbaDataType data = trzba.getData();
		if (!isSchemaValid(trzba)) {
			return chyba(odpoved, 3, "XML zprava nevyhovela kontrole XML schematu", test);
		}
		X509Certificate cert = verifySignature(doc);
		if (cert == null) {
			return chyba(odpoved, 4, "Neplatny podpis SOAP zpravy", test);
		}
		// PKP is the taxpayer's signature of "DIČ|unit|cash register|receipt|sale time|total"
		String datTrzby = ((Element) ((Element) trzby.item(0)).getElementsByTagNameNS(EET_NS, "Data").item(0)).getAttribute("dat_trzby");
		String plain = data.getEicPopl() + "|" + data.getIdJednotky() + "|" + data.getIdPokl() + "|" + data.getPoradCis() + "|"
				+ datTrzby + "|" + data.getCelkTrzba().setScale(2, RoundingMode.HALF_UP).toPlainString();
		byte[] pkp = trzba.getKontrolniKody().getPkp().getValue();
		Signature rsa = Signature.getInstance("SHA256withRSA");
		rsa.initVerify(cert.getPublicKey());
		rsa.update(plain.getBytes(StandardCharsets.UTF_8));
		String bkp = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(pkp));
		if (!rsa.verify(pkp) || !bkp.equalsIgnoreCase(trzba.getKontrolniKody().getBkp().getValue().replace("-", ""))) {
			return chyba(odpoved, 5, "Neplatny kontrolni bezpecnostni kod poplatnika (BKP)", test);
		}
		if (!data.getEicPopl().matches("CZ[0-9]{8,10}")) {
			return chyba(odpoved, 6, "DIC poplatnika ma chybnou strukturu", test);
		}
		if (Boolean.TRUE.equals(trzba.getHlavicka().isOvereni())) {
			return chyba(odpoved, 0, "Datovou zpravu evidovane trzby v overovacim modu se podarilo zpracovat", test);
		}
		odpoved.getHlavicka().setDatOdmit(null);
		odpoved.getHlavicka().setDatPrij(DatatypeFactory.newInstance().newXMLGregorianCalendar(now));
		OdpovedPotvrzeniType potvrzeni = new OdpovedPotvrzeniType();
		// FIK: a new UUID and the first byte of the sale's BKP
		potvrzeni.setPok(UUID.randomUUID() + "-" + bkp.substring(0, 2));
		potvrzeni.setTest(test ? Boolean.TRUE : null);
		odpoved.setPotvrzeni(potvrzeni);
		return odpoved;
	}

	private static boolean isSchemaValid(TrzbaType trzba) {
		TrzbaDataType data = trzba.getData();
		return trzba.getHlavicka().getUuidZpravy() != null && trzba.getHlavicka().getDatOdesl() != null && data != null
				&& data.getEicPopl() != null && data.getIdPokl() != null && data.getIdPokl().matches(ID_POKL)
				&& data.getPoradCis() != null && data.getPoradCis().matches(PORAD_CIS) && data.getDatTrzby() != null
				&& data.getCelkTrzba() != null && trzba.getKontrolniKody() != null && trzba.getKontrolniKody().getPkp() != null
				&& trzba.getKontrolniKody().getBkp() != null;
	}

	/**
	 * @return the certificate of the WS-Security token whose key signed the body, null when the
	 *         body is not signed by it
	 */
	private static X509Certificate verifySignature(Document doc) throws Exception {
		NodeList bodies = doc.getElementsByTagNameNS(SOAP_NS, "Body");
		NodeList tokens = doc.getElementsByTagNameNS(WSSE_NS, "BinarySecurityToken");
		NodeList signatures = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
		if (bodies.getLength() == 0 || tokens.getLength() == 0 || signatures.getLength() == 0) {
			return null;
		}
		Element body = (Element) bodies.item(0);
		if (body.hasAttributeNS(WSU_NS, "Id")) {
			body.setIdAttributeNS(WSU_NS, "Id", true);
		}
		X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
				new ByteArrayInputStream(Base64.getMimeDecoder().decode(tokens.item(0).getTextContent().trim())));
		DOMValidateContext ctx = new DOMValidateContext(cert.getPublicKey(), signatures.item(0));
		try {
			return XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx).validate(ctx) ? cert : null;
		} catch (Exception e) {
			return null;
		}
	}

	private static OdpovedType chyba(OdpovedType odpoved, int kod, String text, boolean test) {
		OdpovedChybaType chyba = new OdpovedChybaType();
		chyba.setKod(kod);
		chyba.setContent(text);
		chyba.setTest(test ? Boolean.TRUE : null);
		odpoved.setChyba(chyba);
		return odpoved;
	}
}
