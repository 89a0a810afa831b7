package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.AdrCert;
import cz.talretro.vo.w.AdrCertCipher;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logika pro certifikát adresy.
 * */
public class AdrCertBLImpl extends UctoBLImpl<AdrCert> {

	private static final Logger LOG = LoggerFactory.getLogger(AdrCertBLImpl.class);
	
	private static final Class<AdrCert> VO_CLAZZ = AdrCert.class;
	
	public AdrCertBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
	@Override
	public AdrCertAccessor createAccessor() {
		return new AdrCertAccessor(this);
	}
	
	/**
	 * Vytvoří certifikát včetně záznamu s obsahem certifikátu.
	 * @param adrCert certifikát adresy
	 * @param certificate záznam s obsahem certifikátu
	 * @throws WSDaoException výjimka vzniklá v rámci zpracování databáze
	 * */
	public void create(final AdrCert adrCert, final AdrCertCipher certificate) throws WSDaoException {
		// The certificate and its content record are stored in one transaction. It counts as
		// successful only if both creates finish.
		boolean beginTx = this.beginTransaction();
		boolean resultTx = false;
		AdrCertCipherBLImpl adrCertCipherBLImpl = null;
		try {
			// The certificate is created first so the content record can reference it.
			super.create(adrCert);
			// This BL instance comes from the factory and is owned here, so finally closes it on
			// every path.
			adrCertCipherBLImpl = (AdrCertCipherBLImpl) WSBLFactory.createBL(UctoFormConstants.ADRCERT_CIPHER_ID, this.getSessionManager(), this.getProject());
			certificate.setAdrCertifikat(adrCert);
			adrCertCipherBLImpl.create(certificate);
			resultTx = true;
		} finally {
			if (adrCertCipherBLImpl != null) {
				adrCertCipherBLImpl.close();
			}
			// resultTx is still false after an exception, so the transaction is ended as failed.
			this.endTransaction(resultTx, beginTx);
		}
	}
	
	/**
	 * Smaže certifikát včetně záznamu s obsahem certifikátu.
	 * @param adrCert smazaný certifikát adresy
	 * @throws WSStaleStateException OCC violation, kdy entita je změněna a nebo nexistuje v databázi
	 * @throws WSDaoException výjimka vzniklá v rámci zpracování databáze
	 * */
	@Override
	public void delete(final AdrCert adrCert) throws WSStaleStateException, WSDaoException {
		boolean beginTx = this.beginTransaction();
		boolean resultTx = false;
		try {
			// The content record is removed before the certificate that it references. A missing
			// content record does not stop the certificate delete.
			AdrCertCipherBLImpl adrCertCipherBLImpl = (AdrCertCipherBLImpl) this.getVoBL(UctoFormConstants.ADRCERT_CIPHER_ID);
			WSFilters.WSFilter filter = WSFilters.eq("adrCertifikat", adrCert.getId());
			AdrCertCipher adrCipher = adrCertCipherBLImpl.findFirstTO(filter);
			if (adrCipher != null) {
				adrCertCipherBLImpl.delete(adrCipher);
			}
			super.delete(adrCert);
			resultTx = true;
		} finally {
			this.endTransaction(resultTx, beginTx);
		}
	}

	/**
	 * Načte certifikát v PEM formátu a vytvoří pomocnou třídu.
	 * @param adrCert certifikát adresy
	 * @return instance pomocné třídy
	 * @throws IOException vstupní/výstupní chyba čtení z certifikátu pro vytvoření v paměti
	 * @throws WSDaoException výjimka vzniklá v rámci zpracování databáze
	 * @throws CertificateHelper.InitCertificateHelperException výjimka vzniklá v rámci zpracování certifikátu
	 * */
	public CertificateHelper getCertificateHelper(final AdrCert adrCert) throws WSDaoException, IOException, CertificateHelper.InitCertificateHelperException {
		boolean beginTx = this.beginTransaction();
		boolean resultTx = false;
		try {
			AdrCertCipherBLImpl adrCertCipherBLImpl = (AdrCertCipherBLImpl) this.getVoBL(UctoFormConstants.ADRCERT_CIPHER_ID);
			WSFilters.WSFilter filter = WSFilters.eq("adrCertifikat", adrCert.getId());
			AdrCertCipher adrCipher = adrCertCipherBLImpl.findFirstTO(filter);
			CertificateHelper certHelper = CertificateHelper.createHelperForPem( new ByteArrayInputStream(adrCipher.getCertifikat()));
			// The transaction is ended as successful only when a helper was created.
			resultTx = certHelper!=null;
			return certHelper;
		} finally {
			this.endTransaction(resultTx, beginTx);
		}
	}
}
