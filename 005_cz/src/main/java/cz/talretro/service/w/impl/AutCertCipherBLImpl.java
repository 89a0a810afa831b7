/*
 * Loads stored certificates into a KeyStore. readKeyStore reads every AutCertCipher record within
 * one transaction and initializes the given key store empty. It then adds each certificate that
 * CertificateHelper reports as valid, under an alias equal to the record id.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.AutCertCipher;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutCertCipherBLImpl extends UctoBLImpl<AutCertCipher> {
    /**
     * Logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(AutCertCipherBLImpl.class);

    private static final Class<AutCertCipher> VO_CLAZZ = AutCertCipher.class;

    /**
     * Konstruktor.
     * @param sessionManager správce session
     */
    public AutCertCipherBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Načtení platných certifikátů do keystore.
     * @param ks keystore, který se inicializuje a naplní
     * @throws WSDaoException
     */
    public void readKeyStore(KeyStore ks) throws WSDaoException, IOException, NoSuchAlgorithmException, CertificateException, 
    KeyStoreException, CertificateHelper.InitCertificateHelperException {
        boolean localTx = beginTransaction();
        boolean resultTx = false;
        try{
            // All records are read before the keystore is touched. An empty list leaves an empty
            // but loaded keystore and still counts as success.
            List<AutCertCipher> certlist = readAll();
            ks.load(null,null); /* inicializace prazdneho keystore */
            if (!certlist.isEmpty()) {
                CertificateHelper certHelper;
                for (AutCertCipher autCertCipher : certlist) {
                    certHelper = CertificateHelper.createHelperForPem(new ByteArrayInputStream(autCertCipher.getCertifikat()));
                    // Invalid certificates are skipped without logging or an exception. A parse
                    // failure from createHelperForPem propagates and leaves resultTx false.
                    if (certHelper.isValid())
                        ks.setCertificateEntry(new Integer(autCertCipher.getId()).toString(), certHelper.getCertificate());
                }
            }
            resultTx = true;
        } finally {
            endTransaction(resultTx, localTx);
        }
    }
}
