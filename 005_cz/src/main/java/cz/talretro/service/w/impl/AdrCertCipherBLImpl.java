package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.AdrCert;
import cz.talretro.vo.w.AdrCertCipher;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logika pro záznam s obsahem certifikátu adresy.
 * */
public class AdrCertCipherBLImpl extends UctoBLImpl<AdrCertCipher> {

	private static final Logger LOG = LoggerFactory.getLogger(AdrCertCipherBLImpl.class);
	
	private static final Class<AdrCertCipher> VO_CLAZZ = AdrCertCipher.class;
	
	public AdrCertCipherBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
	/**
	 * Vrátí certifikát podle zadaného otisku.
	 * @param otisk otisk certifikátu
	 * @return certifikát nebo <code>null</code>, pokud otisk neexistuje
	 * @throws WSDaoException výjimka vzniklá v rámci zpracování databáze
	 * */
	public AdrCert findCertificate(final String otisk) throws WSDaoException {
		// Several records can share a fingerprint; only the first one read is used.
		WSFilters.WSFilter filter = WSFilters.eq("otisk", otisk);
		List<AdrCertCipher> ciphers = readTO(filter);
		if (ciphers.isEmpty()) {
			return null;
		} else {
			AdrCertBLImpl adrCertBLImpl = null;
			try {
				// A separate BL instance is created here and always closed in finally.
				adrCertBLImpl = (AdrCertBLImpl) WSBLFactory.createBL(UctoFormConstants.ADRCERT_ID, getSessionManager(), getProject());
				// The certificate is read by the content record's reference to it.
				return adrCertBLImpl.findByPk(ciphers.iterator().next().getAdrCertifikat().getId());
			} finally {
				if (adrCertBLImpl != null) {
					adrCertBLImpl.close();
				}
			}
		}
	}	
	
}
