/*
 * Stores and deletes authorization certificates together with their AutCertCipher data records,
 * and builds a CertificateHelper from the stored PEM data. Every method calls beginTransaction and
 * later passes endTransaction the flag it returned plus a success flag. The success flag is set
 * only after all steps finish, so a thrown exception reaches endTransaction with false. create and
 * delete obtain a separate cipher BL from WSBLFactory and close it in finally before ending the
 * transaction. getCertificateHelper uses getVoBL instead.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.AutCert;
import cz.talretro.vo.w.AutCertCipher;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutCertBLImpl extends UctoBLImpl<AutCert> {
    /**
     * Logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(AutCertBLImpl.class);

    private static final Class<AutCert> VO_CLAZZ = AutCert.class;

    /**
     * Konstruktor.
     * @param sessionManager správce session
     */
    public AutCertBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Uložení certifikátu do databáze.
     * @param autCert certifikát
     * @param autCertCipher data certifikátu
     * @throws WSStaleStateException jestli byla vo změněna mezi načtením a uložením
     * @throws WSDaoException         obecná chyba aplikace
     */
    public void create(AutCert autCert, AutCertCipher autCertCipher) throws WSStaleStateException, WSDaoException {
        // localTx records what beginTransaction reported and is handed back unchanged to
        // endTransaction.
        boolean localTx = beginTransaction();
        boolean resultTx = false; // nastavuje se na konci uzivatelskeho kodu
        AutCertCipherBLImpl autCertCipherBLImpl = null;
        try {
            autCertCipherBLImpl = (AutCertCipherBLImpl) WSBLFactory.createBL(UctoFormConstants.AUTCERT_CIPHER_ID, getSessionManager(),
                    getProject());
            // The certificate is saved first so the cipher can be linked to it on the next line.
            super.create(autCert);
            autCertCipher.setAutCertifikat(autCert);
            autCertCipherBLImpl.create(autCertCipher);
            resultTx = true;
        } finally {
            if (autCertCipherBLImpl != null) {
                // The cipher BL is closed before endTransaction, and only when creating it
                // succeeded.
                autCertCipherBLImpl.close();
            }
            endTransaction(resultTx, localTx);
        }
    }

    @Override
    public void delete(AutCert autCert) throws WSStaleStateException, WSDaoException {
        boolean localTx = beginTransaction();
        boolean resultTx = false; // nastavuje se na konci uzivatelskeho kodu
        AutCertCipherBLImpl autCertCipherBLImpl = null;
        try {
            autCertCipherBLImpl = (AutCertCipherBLImpl) WSBLFactory.createBL(UctoFormConstants.AUTCERT_CIPHER_ID, getSessionManager(),
                    getProject());
            // The cipher is found by the certificate's id. Deleting it before the certificate
            // removes the record that points to the certificate first.
            WSFilters.WSFilter filter = WSFilters.eq("autCertifikat", autCert.getId());
            AutCertCipher autCertCipher = autCertCipherBLImpl.findFirstTO(filter);
            // A certificate without a cipher row is still deleted.
            if (autCertCipher != null)
                autCertCipherBLImpl.delete(autCertCipher);
            super.delete(autCert);
            resultTx = true;
        } finally {
            if (autCertCipherBLImpl != null) {
                autCertCipherBLImpl.close();
            }
            endTransaction(resultTx, localTx);
        }
    }

    public CertificateHelper getCertificateHelper(AutCert autCert) throws WSDaoException, IOException,
            CertificateHelper.InitCertificateHelperException {
        boolean localTx = beginTransaction();
        boolean resultTx = false; // nastavuje se na konci uzivatelskeho kodu
        try {
            // This BL is obtained through getVoBL rather than the factory, and it is not closed
            // here.
            final AutCertCipherBLImpl autCertCipherBLImpl = (AutCertCipherBLImpl) getVoBL(UctoFormConstants.AUTCERT_CIPHER_ID);
            final WSFilters.WSFilter filter = WSFilters.eq("autCertifikat", autCert.getId());
            final AutCertCipher autCipher = autCertCipherBLImpl.findFirstTO(filter);
            // Parses the stored certificate bytes as PEM.
            CertificateHelper certHelper = CertificateHelper.createHelperForPem(new ByteArrayInputStream(autCipher.getCertifikat()));
            // Success is reported to endTransaction only when a helper was produced. A null helper
            // is returned with a false flag.
            resultTx = (certHelper != null);
            return certHelper;
        } finally {
            endTransaction(resultTx, localTx);
        }
    }
}
