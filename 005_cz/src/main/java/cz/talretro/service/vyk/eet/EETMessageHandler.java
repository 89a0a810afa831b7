/*
 * JAX-WS SOAP handler for EET revenue messages. On an outbound message it first adds the PKP and
 * BKP control codes to the Trzba element, then signs the body inside a WS-Security header that
 * carries the taxpayer certificate, and only then records the final request text and time in the
 * shared Conversation. Inbound messages and faults record the response time and text. The
 * CertificateHelper supplies both the signing key and the certificate, so it needs a helper that
 * holds a private key. Errors on normal messages abort the exchange; errors while recording a
 * fault are only logged.
 */
package cz.talretro.service.vyk.eet;

import cz.talretro.service.w.impl.CertificateHelper;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Base64;
import java.util.Collections;
import java.util.Set;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.ExcC14NParameterSpec;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.apache.commons.codec.binary.Hex;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Obsluha zpráv EET: do odchozí tržby doplní kontrolní kódy (PKP, BKP), zprávu podepíše
 * (WS-Security, certifikát poplatníka) a požadavek i odpověď zaznamená do konverzace.
 */
public class EETMessageHandler implements SOAPHandler<SOAPMessageContext> {

	private static final Logger LOG = LoggerFactory.getLogger(EETMessageHandler.class);

	/**
	 * Namespace of the EET schema elements: Trzba, Data and KontrolniKody are looked up and
	 * created in it.
	 */
	private static final String EET_NS = "http://fs.gov.cz/eet/schema/v4";
	/**
	 * WS-Security namespaces, plus the token type and encoding identifiers written into the
	 * BinarySecurityToken and its reference.
	 */
	private static final String WSSE_NS = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
	private static final String WSU_NS = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";
	private static final String X509_TOKEN = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-x509-token-profile-1.0#X509v3";
	private static final String BASE64_ENC = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-soap-message-security-1.0#Base64Binary";

	/**
	 * Source of the private key and certificate, used both for the control codes and for the
	 * message signature.
	 */
	private final CertificateHelper certificate;
	/**
	 * Receives the request and response text and times; the handler writes into this one object
	 * for every message it handles.
	 */
	private final Conversation conversation;

	public EETMessageHandler(CertificateHelper certificate, Conversation conversation) {
		this.certificate = certificate;
		this.conversation = conversation;
	}

	@Override
	public Set<QName> getHeaders() {
		// Declaring the Security header as understood lets the runtime accept messages whose
		// Security header is marked mustUnderstand.
		return Collections.singleton(new QName(WSSE_NS, "Security"));
	}

	@Override
	public boolean handleMessage(SOAPMessageContext context) {
		// A missing outbound property counts as inbound.
		boolean outbound = Boolean.TRUE.equals(context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY));
		SOAPMessage message = context.getMessage();
		try {
			if (outbound) {
				// Control codes must be added before signing, because the signature digest covers
				// the body that contains them. The request is captured after signing so the stored
				// text matches what is sent.
				addKontrolniKody(message);
				sign(message);
				conversation.setRequest(toString(message));
				conversation.setRequestTime(System.currentTimeMillis());
			} else {
				conversation.setResponseTime(System.currentTimeMillis());
				conversation.setResponse(toString(message));
			}
		} catch (Exception e) {
			LOG.error("EET message handling failed", e);
			// Rethrowing unchecked stops the exchange instead of letting an unsigned or incomplete
			// message go out.
			throw new IllegalStateException(e.getMessage(), e);
		}
		return true;
	}

	@Override
	public boolean handleFault(SOAPMessageContext context) {
		// Fault responses are stored like normal responses. Errors here are only logged and true
		// is returned, so fault processing continues.
		try {
			conversation.setResponseTime(System.currentTimeMillis());
			conversation.setResponse(toString(context.getMessage()));
		} catch (Exception e) {
			LOG.error("EET fault recording failed", e);
		}
		return true;
	}

	@Override
	public void close(MessageContext context) {
	}

	private static String toString(SOAPMessage message) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		message.writeTo(out);
		// Serializes the whole SOAP message, headers included, and decodes the bytes as UTF-8.
		return out.toString(StandardCharsets.UTF_8.name());
	}

	/**
	 * PKP je podpis RSA-SHA256 textu "EIČ|provozovna|pokladna|pořadové číslo|datum|částka", BKP je
	 * SHA-1 z PKP v šestnáctkové soustavě ve skupinách po 8 znacích.
	 */
	private void addKontrolniKody(SOAPMessage message) throws Exception {
		SOAPBody body = message.getSOAPBody();
		// Only the first Trzba in the body is processed; a body without one passes through
		// unchanged.
		NodeList trzby = body.getElementsByTagNameNS(EET_NS, "Trzba");
		if (trzby.getLength() == 0) {
			return;
		}
		Element trzba = (Element) trzby.item(0);
		// Existing control codes are left as they are, so a message that already has KontrolniKody
		// does not get a second one.
		if (trzba.getElementsByTagNameNS(EET_NS, "KontrolniKody").getLength() > 0) {
			return;
		}
		Element data = (Element) trzba.getElementsByTagNameNS(EET_NS, "Data").item(0);
		// The amount is normalized to two decimals before joining, so celk_trzba "100" becomes
		// "100.00", the same form BigDecimalAdapter writes. The signed text therefore does not
		// depend on how the attribute was written. A missing attribute gives "" and fails parsing.
		String celkTrzba = new BigDecimal(data.getAttribute("celk_trzba")).setScale(2, RoundingMode.HALF_UP).toPlainString();
		String plain = data.getAttribute("eic_popl") + "|" + data.getAttribute("id_jednotky") + "|" + data.getAttribute("id_pokl") + "|"
				+ data.getAttribute("porad_cis") + "|" + data.getAttribute("dat_trzby") + "|" + celkTrzba;

		Signature rsa = Signature.getInstance("SHA256withRSA");
		rsa.initSign(certificate.getPrivate());
		rsa.update(plain.getBytes(StandardCharsets.UTF_8));
		// The raw signature bytes are the PKP: they are base64-encoded into the pkp element and
		// also hashed for the BKP.
		byte[] pkp = rsa.sign();

		String sha1 = Hex.encodeHexString(MessageDigest.getInstance("SHA-1").digest(pkp));
		StringBuilder bkp = new StringBuilder();
		// A SHA-1 digest is 20 bytes, or 40 hex digits. The loop cuts them into five groups of
		// eight joined by dashes, for example xxxxxxxx-xxxxxxxx-xxxxxxxx-xxxxxxxx-xxxxxxxx.
		for (int i = 0; i < sha1.length(); i += 8) {
			if (bkp.length() > 0) {
				bkp.append('-');
			}
			bkp.append(sha1, i, i + 8);
		}

		Document doc = trzba.getOwnerDocument();
		// New elements reuse the Trzba prefix so they serialize in the same namespace form as
		// their parent; without a prefix they get unprefixed names.
		Element kody = doc.createElementNS(EET_NS, trzba.getPrefix() != null ? trzba.getPrefix() + ":KontrolniKody" : "KontrolniKody");
		Element pkpEl = doc.createElementNS(EET_NS, trzba.getPrefix() != null ? trzba.getPrefix() + ":pkp" : "pkp");
		pkpEl.setAttribute("digest", "SHA256");
		pkpEl.setAttribute("cipher", "RSA2048");
		pkpEl.setAttribute("encoding", "base64");
		pkpEl.setTextContent(Base64.getEncoder().encodeToString(pkp));
		Element bkpEl = doc.createElementNS(EET_NS, trzba.getPrefix() != null ? trzba.getPrefix() + ":bkp" : "bkp");
		bkpEl.setAttribute("digest", "SHA1");
		bkpEl.setAttribute("encoding", "base16");
		// The BKP is written in upper case.
		bkpEl.setTextContent(bkp.toString().toUpperCase());
		kody.appendChild(pkpEl);
		kody.appendChild(bkpEl);
		// KontrolniKody is appended as the last child of Trzba, after its existing children.
		trzba.appendChild(kody);
	}

	/**
	 * Podepíše tělo zprávy (WS-Security, BinarySecurityToken s certifikátem poplatníka).
	 */
	private void sign(SOAPMessage message) throws Exception {
		SOAPEnvelope envelope = message.getSOAPPart().getEnvelope();
		SOAPHeader header = envelope.getHeader();
		// A message without a header gets one, so the Security element has a parent.
		if (header == null) {
			header = envelope.addHeader();
		}
		SOAPBody body = envelope.getBody();
		body.addNamespaceDeclaration("wsu", WSU_NS);
		// The body gets wsu:Id "Body" and is registered as an ID attribute so the DOM signer can
		// resolve the reference "#Body" below.
		body.setAttributeNS(WSU_NS, "wsu:Id", "Body");
		body.setIdAttributeNS(WSU_NS, "Id", true);

		Element security = header.addChildElement("Security", "wsse", WSSE_NS);
		// mustUnderstand uses the envelope's own namespace and prefix, so it matches whatever SOAP
		// version the envelope uses.
		security.setAttributeNS(envelope.getNamespaceURI(), envelope.getPrefix() + ":mustUnderstand", "1");
		Element token = (Element) security.appendChild(
				security.getOwnerDocument().createElementNS(WSSE_NS, "wsse:BinarySecurityToken"));
		token.setAttribute("EncodingType", BASE64_ENC);
		token.setAttribute("ValueType", X509_TOKEN);
		// The token id is registered as an ID so the SecurityTokenReference URI "#X509Token"
		// resolves to this element.
		token.setAttributeNS(WSU_NS, "wsu:Id", "X509Token");
		token.setIdAttributeNS(WSU_NS, "Id", true);
		// The token carries the DER-encoded certificate as base64.
		token.setTextContent(Base64.getEncoder().encodeToString(certificate.getCertificate().getEncoded()));

		XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
		// Only the body is signed, with a SHA-256 digest and exclusive canonicalization used both
		// as the transform and for SignedInfo.
		Reference ref = fac.newReference("#Body", fac.newDigestMethod(DigestMethod.SHA256, null),
				Collections.singletonList(fac.newTransform(CanonicalizationMethod.EXCLUSIVE, (ExcC14NParameterSpec) null)),
				null, null);
		SignedInfo si = fac.newSignedInfo(
				fac.newCanonicalizationMethod(CanonicalizationMethod.EXCLUSIVE, (C14NMethodParameterSpec) null),
				fac.newSignatureMethod("http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", null),
				Collections.singletonList(ref));

		// KeyInfo points to the token through a SecurityTokenReference instead of embedding the
		// certificate a second time.
		Element str = security.getOwnerDocument().createElementNS(WSSE_NS, "wsse:SecurityTokenReference");
		Element strRef = security.getOwnerDocument().createElementNS(WSSE_NS, "wsse:Reference");
		strRef.setAttribute("URI", "#X509Token");
		strRef.setAttribute("ValueType", X509_TOKEN);
		str.appendChild(strRef);
		KeyInfoFactory kif = fac.getKeyInfoFactory();
		KeyInfo ki = kif.newKeyInfo(Collections.singletonList(new javax.xml.crypto.dom.DOMStructure(str)));

		// The Signature element is appended inside the Security header, after the token.
		DOMSignContext ctx = new DOMSignContext(certificate.getPrivate(), security);
		fac.newXMLSignature(si, ki).sign(ctx);
		// saveChanges updates the message with the DOM edits before it is serialized.
		message.saveChanges();
	}
}
