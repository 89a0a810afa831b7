package cz.talretro.service.w.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Enumeration;

/**
 * Třida obsahujici keyStore ve kterem jsou ulozeny certifikaty.
 */
public class AutCertHelper{
	
    /**
     * The keystore is filled once, in the constructor. The add and delete methods change only this
     * in-memory keystore, not the database.
     */
    private KeyStore keyStore;
    
    /**
     * Vytvoří keystore a naplní ho certifikáty z databáze.
     * @param project projekt
     * @throws WSDaoException
     * @throws KeyStoreException
     * @throws IOException 
     * @throws NoSuchAlgorithmException 
     * @throws CertificateException 
     * @throws CertificateHelper.InitCertificateHelperException 
     */
    public AutCertHelper(WSProject project) throws WSDaoException, KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException, 
    CertificateHelper.InitCertificateHelperException {
    	init(project);
    }
    
    private void init(WSProject project) throws WSDaoException, KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException, 
    CertificateHelper.InitCertificateHelperException {
        AutCertCipherBLImpl autCertCipherBLImpl = null;
        try {
            // The keystore type is the JVM default.
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // This BL comes from createBL, so it is closed in the finally block even if loading
            // fails.
            autCertCipherBLImpl = (AutCertCipherBLImpl) WSBLFactory.createBL(UctoFormConstants.AUTCERT_CIPHER_ID, project);
            autCertCipherBLImpl.readKeyStore(keyStore);
        } finally{
            if (autCertCipherBLImpl != null) 
                autCertCipherBLImpl.close();
        }

    }
    
    /**
     * Přidá certifikát do keystore.
     * @param idCert ID certifikátu, použije se jako alias
     * @param cert certifikát
     * @return true
     * @throws KeyStoreException
     */
    public boolean addAuthorizationCertificate(int idCert, Certificate cert) throws KeyStoreException{
        // The alias is the decimal id, so adding the same id again replaces the entry. The method
        // always returns true, and failures surface as KeyStoreException.
        keyStore.setCertificateEntry(new Integer(idCert).toString(), cert);
        return true;
    }
    
    /**
     * Odebere certifikát z keystore.
     * @param idCert ID certifikátu, použité jako alias
     * @return true
     * @throws KeyStoreException
     */
    public boolean deleteAuthorizationCertificate(int idCert) throws KeyStoreException{
        keyStore.deleteEntry(new Integer(idCert).toString());
        return true;
    }
    
    /**
     * Metoda overuje, jestli je certifikat podepsan nekterym z certifikatu v keystore.
     * @param certificate .
     * @return true - duveryhodny, false - neduveryhodny
     * @throws CertificateException .
     * @throws NoSuchAlgorithmException .
     * @throws NoSuchProviderException .
     * @throws SignatureException .
     * @throws KeyStoreException .
     */
    public boolean isTrusted(Certificate certificate) throws KeyStoreException, CertificateException, NoSuchAlgorithmException, 
    NoSuchProviderException, SignatureException {
        // The method returns true at the first alias whose public key verifies the signature. An
        // empty keystore gives false.
        Enumeration<String> aliases = keyStore.aliases();
        while(aliases.hasMoreElements()) {
            final String alias = aliases.nextElement();
            // InvalidKeyException and SignatureException move on to the next alias. Any other
            // exception thrown by verify leaves the method.
            try {
                certificate.verify(keyStore.getCertificate(alias).getPublicKey());
                return true;
            } catch (InvalidKeyException | SignatureException e) {
                // jdeme na dalsi certifikat
            }
        }
        return false;
    }
}
