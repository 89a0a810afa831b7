/*
 * Checks the certificate of a connected TLS peer and pins the fingerprint of its public key for
 * each host:port for the life of the process. The first connection to a given host:port must pass
 * a TLSA check through TLSADNSTool. Later connections are only compared with the stored
 * fingerprint.
 */
package cz.talretro.client;

import cz.talretro.client.tlsa.TLSAException;

import java.security.cert.Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RemoteCertificateVerifier {

    private static final Logger LOG = LoggerFactory.getLogger(RemoteCertificateVerifier.class);

    /**
     * Maps "host:port" to the SHA-1 fingerprint that first passed TLSA. It is shared by all
     * threads and entries are never removed.
     */
    private static final Map<String, String> FINGERPRINTS = Collections.synchronizedMap(new HashMap<>());

    private RemoteCertificateVerifier() {

    }

    public static void verifyPeer(SSLSocket socket) {
        SSLSession session = socket.getSession();
        try {
            String host = session.getPeerHost();
            int port = session.getPeerPort();
            String identifier = host + ":" + port;
            Certificate[] certs = session.getPeerCertificates();
            // certs[0] is the peer's own certificate, which JSSE places first in the chain.
            String fp = CertificateFingerprintHelper.getSha1Fingerprint( certs[0].getPublicKey());
            if (FINGERPRINTS.containsKey( identifier)) {
                String fp2 = FINGERPRINTS.get( identifier);
                // The comparison ignores case, so hex fingerprints that differ only in letter case
                // still match.
                if (!fp.equalsIgnoreCase( fp2)) {
                    throw new RuntimeException("different certificates");
                }
            } else {
                if (!TLSADNSTool.verifyTLSA( host, port, certs[0])) {
                    String msg = "Certificate not valid in TLSA";
                    LOG.error(msg);
                    throw new TLSAException(msg);
                } else {
                    FINGERPRINTS.put( identifier, fp);
                }
            }
            LOG.info( "Connection to FP: {}", fp);
        } catch (SSLPeerUnverifiedException e) {
            throw  new RuntimeException(e);
        }
    }

}
