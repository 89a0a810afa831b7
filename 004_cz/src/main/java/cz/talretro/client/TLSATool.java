/*
 * Checks a server certificate against pin data published in DNS as TXT records whose text starts
 * with "TLSA ". verifyTLSA gets the candidate strings from getHostToken, parses each with
 * parseTLSA, encodes the certificate or its public key with computeHex, and accepts on the first
 * case-insensitive hex match. If the host is local or no such records are found, the check passes.
 * A failed DNS lookup gives an empty array, so the check fails.
 */
package cz.talretro.client;

import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.codec.binary.Hex;
import org.apache.log4j.Logger;
import org.xbill.DNS.DClass;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Name;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

public class TLSATool {

	private static final Logger LOG = Logger.getLogger(TLSATool.class);

	/**
	 * Returns null for the local host or when no record is found, an empty array on a DNS failure,
	 * and otherwise the entries found under the first name that has any. The candidate names are
	 * "_tcp." and "_<port>._tcp." in front of each suffix of the host that has at least two
	 * labels.
	 */
	private static String[] getHostToken(String host, int port) {
		try {
			if (host.equalsIgnoreCase("localhost") || host.equals("127.0.0.1")) {
				return null;
			}
			Name n = Name.fromString(host);
			List<String> list = new ArrayList<String>();
			String domain = n.getLabelString(n.labels() -1);
			for (int i = n.labels() - 2; i >= 0; i--) {
				domain = n.getLabelString(i) + "." + domain;
				list.add("_tcp." + domain);
				list.add("_" + port + "._tcp." + domain);
			}
			List<String> result = new ArrayList<String>();
			ExtendedResolver resolver = new ExtendedResolver();
			resolver.setTCP(true);
			resolver.setTimeout(5);
			// TLSA data is published as TXT records prefixed with "TLSA ", most specific name first
			for (int i = list.size() - 1; i >= 0; i--) {
				Lookup lookup = new Lookup(list.get(i), Type.TXT, DClass.IN);
				lookup.setCache(null);
				lookup.setResolver(resolver);
				lookup.run();
				// Names that do not exist or have no TXT records fall through to the next
				// candidate. Only these two results abort the whole search.
				if (lookup.getResult() == Lookup.TRY_AGAIN || lookup.getResult() == Lookup.UNRECOVERABLE) {
					LOG.error("TLSA lookup failed for " + list.get(i) + ": " + lookup.getErrorString());
					return new String[0];
				}
				if (lookup.getResult() == Lookup.SUCCESSFUL) {
					for (int j = 0; j < lookup.getAnswers().length; j++) {
						String a = lookup.getAnswers()[j].rdataToString().trim();
						a = a.replace("\"", "");
						if (a.startsWith("TLSA ")) {
							result.add(a.substring(5).trim());
						}
					}
					// Stops at the first name that has any entry starting with "TLSA ", even if it
					// has only one.
					if (!result.isEmpty()) {
						return result.toArray(new String[0]);
					}
				}
			}
			return null;
		} catch (UnknownHostException e) {
			throw new RuntimeException(e);
		} catch (TextParseException e) {
			throw new RuntimeException(e);
		}
	}

	enum MType {
		full, sha256, sha512;
	}

	enum Selector {
		certificate, publickey;
	}

	static class TLSA {
		public MType mtype;
		public Selector selector;
		public String hex;

		public TLSA(MType mtype, Selector selector) {
			super();
			this.mtype = mtype;
			this.selector = selector;
		}

		public TLSA() {
		}
	}

	/**
	 * Reads four space-separated fields. The first is ignored, the second is the selector, the
	 * third is the matching type and the fourth is the hex. For example, "3 1 1 ab12" gives
	 * publickey, sha256 and "ab12". A selector other than "0" means the public key. A matching
	 * type other than "0" or "1" means SHA-512. Returns null when there are fewer than four
	 * fields.
	 */
	static TLSA parseTLSA(String dane) {
		String[] tlsa = dane.split("\\s+");
		if (tlsa.length < 4) {
			return null;
		}
		TLSA tl = new TLSA();
		tl.mtype = MType.sha256;
		if ("0".equals(tlsa[1])) {
			tl.selector = Selector.certificate;
		} else {
			tl.selector = Selector.publickey;
		}
		if ("0".equals(tlsa[2])) {
			tl.mtype = MType.full;
		} else if ("1".equals(tlsa[2])) {
			tl.mtype = MType.sha256;
		} else {
			tl.mtype = MType.sha512;
		}
		tl.hex = tlsa[3];
		return tl;
	}

	static String computeHex(Certificate certificate, TLSA tlsa) {
		try {
			byte[] der;
			if (tlsa.selector == Selector.certificate) {
				der = certificate.getEncoded();
			} else {
				der = certificate.getPublicKey().getEncoded();
			}
			byte[]digest;
			// With type full, the whole DER encoding is hex-encoded without hashing.
			if (tlsa.mtype == MType.full) {
				digest = der;
			} else {
				MessageDigest md;
				if (tlsa.mtype == MType.sha256) {
					md = MessageDigest.getInstance("SHA-256");
				} else {
					md = MessageDigest.getInstance("SHA-512");
				}
				md.update(der);
				digest = md.digest();
			}
			String hex = Hex.encodeHexString(digest);
			return hex;
		} catch (NoSuchAlgorithmException ex) {
			throw new RuntimeException(ex);
		} catch (CertificateEncodingException ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Entries that fail to parse are skipped. Each mismatch is logged and the next entry is tried,
	 * so one matching entry is enough.
	 */
	public static boolean verifyTLSA(String host, int port, Certificate certificate) {
		String[] results = getHostToken(host, port);
		if (results == null) {
			return true;
		}
		for (String str : results) {
			TLSA tlsa = parseTLSA(str);
			if (tlsa == null) {
				continue;
			}
			String hex = computeHex(certificate, tlsa);
			if (hex.equalsIgnoreCase(tlsa.hex)) {
				return true;
			}
			LOG.error("Expecting certificate with " + tlsa.hex + " and got " + hex);
		}
		return false;
	}

	public static void main(String[] args) {
		String[] results = getHostToken("demo.server.example", 5434);
		if (results == null) {
			return;
		}
		System.out.println(Arrays.asList(results));
		for (String tlsa : results) {
			parseTLSA(tlsa);
		}
	}


}
