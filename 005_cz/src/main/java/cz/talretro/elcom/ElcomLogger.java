/*
 * Records the packets exchanged with a cash register device as ZarizeniKom rows tied to one
 * document id and one device description. A request starts a new row and remembers it. The next
 * response or error completes that same row with its answer time and then forgets it, so a request
 * and its reply share one record. A response or error with no pending request gets a fresh row of
 * its own. Persistence errors are logged and not thrown.
 */
package cz.talretro.elcom;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.w.impl.ZarizeniKomBLImpl;
import cz.talretro.vo.w.ZarizeniKom;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElcomLogger implements ECRLogger {
	private static final Logger LOG = LoggerFactory.getLogger(ElcomLogger.class);

	private final ZarizeniKomBLImpl zarizeniBL;
	private final int dokladId;
	private final String deviceInfo;
	/**
	 * Request row waiting for its response or error; null when nothing is pending.
	 */
	private ZarizeniKom lastRequest;

	public ElcomLogger(ZarizeniKomBLImpl zarizeniBl, int dokladId, String deviceInfo) {
		this.zarizeniBL = zarizeniBl;
		this.dokladId = dokladId;
		this.deviceInfo = deviceInfo;
	}

	@Override
	public void logRequest(String packet) {
		ZarizeniKom kom = createZarizeniKom();
		kom.setZprava(packet);
		persist(kom);
		// Remembered after persisting so that the reply updates this same row through
		// createOrUpdate.
		lastRequest = kom;
	}

	@Override
	public void logResponse(String packet) {
		ZarizeniKom kom = reuseLastOrCreateNewZarizeniKom();
		kom.setOdpoved(packet);
		persist(kom);
		// Cleared so that a later reply without a new request opens a new row instead of
		// overwriting this one.
		lastRequest = null;
	}

	@Override
	public void logError(String error) {
		ZarizeniKom kom = reuseLastOrCreateNewZarizeniKom();
		kom.setChyba(error);
		persist(kom);
		lastRequest = null;
	}

	private ZarizeniKom createZarizeniKom() {
		ZarizeniKom kom = new ZarizeniKom();
		try {
			// A failure while filling defaults is only logged; the row is still built and stored.
			zarizeniBL.initNewVoDefaults(kom);
		} catch (WSDaoLocalizedException e) {
			LOG.error(e.getLocalizedMessage(), e);
		}
		// Every row is filed under the FAV_PRODEJKY_ID form id.
		kom.setFormId(UctoFormConstants.FAV_PRODEJKY_ID);
		kom.setIdDokl(dokladId);
		kom.setIdentifikace(deviceInfo);
		kom.setCasZprava(Timestamp.from(Instant.now()));
		return kom;
	}

	private ZarizeniKom reuseLastOrCreateNewZarizeniKom() {
		// With no pending request, a new row is created, so its message time and answer time are
		// both taken at about the same moment.
		final ZarizeniKom last = Optional.ofNullable(lastRequest).orElseGet(this::createZarizeniKom);
		last.setCasOdpoved(Timestamp.from(Instant.now()));
		return last;
	}

	private void persist(ZarizeniKom kom) {
		try {
			zarizeniBL.normalizeData(kom);
			// normalizeData runs before the save; a WSDaoException from either call is logged and
			// swallowed.
			zarizeniBL.createOrUpdate(kom);
		} catch (WSDaoException ex) {
			LOG.error(ex.getLocalizedMessage(), ex);
		}
	}
}
