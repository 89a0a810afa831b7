/*
 * Re-encrypts a certificate's stored data. recipherCertifikat finds the OsCertCipher linked to a
 * certificate id, decrypts its bytes with the old password and encrypts them again through
 * CertificateHelper. It then updates the record, all within one transaction.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.OsCertCipher;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OsCertCipherBLImpl extends UctoBLImpl<OsCertCipher> {

    private static final Logger LOG = LoggerFactory.getLogger(OsCertCipherBLImpl.class);
    
    private static final Class<OsCertCipher> VO_CLAZZ = OsCertCipher.class;

    public OsCertCipherBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Desifruje data certifikatu starym heslem a znovu je zasifruje.
     *
     * @param idOsCert id certifikatu
     * @param oldPassword stare heslo
     * @return TRUE pokud se podarilo certifikat recipherovat
     */
    public boolean recipherCertifikat(int idOsCert, String oldPassword) throws WSDaoException, IOException, CertificateHelper.FailPasswordCertHelperException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;

        try {
            final WSFilters.WSFilter filter = WSFilters.eq("osCertifikat", idOsCert);
            // Only the first matching cipher is re-encrypted.
            OsCertCipher osCertCipher = findFirstTO(filter);

            if (osCertCipher != null) {
                // If decryption with the old password throws, the record is left unchanged and the
                // transaction ends with false.
                InputStream encryptStream = new ByteArrayInputStream(osCertCipher.getCertifikat());

                //desifrovani dat certifikatu
                byte[] certData = CertificateHelper.getDecryptedData(encryptStream, oldPassword);
                //znovu zasifrovani dat certifikatu
                certData = CertificateHelper.getEncryptedData(new ByteArrayInputStream(certData));

                osCertCipher.setCertifikat(certData);

                update(osCertCipher);
            }
            // True whenever no exception occurs, including when no cipher exists for the id, so a
            // true result does not by itself show that data was re-encrypted.
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }

        return resultTx;

    }
}
