/*
 * Records each exchange with the payment terminal as a ZarizeniKom entity, acting as the logging
 * callback of CadOperationTask. createLoggingInfo builds a new entity with defaults, formId and
 * idDokl, and wraps it in a LoggingInfo that the processor fills with device type and port.
 * logRequest stamps the message time and text, logResponse the response time, text and error, and
 * logError attaches an error to whichever side is pending. All three rebuild the identification
 * string on the same entity and save it through the business layer. Activity confirmation packets
 * are skipped.
 */
package cz.talretro.cad;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.w.impl.ZarizeniKomBLImpl;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.w.ZarizeniKom;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CADLogging implements CadOperationTask.CADLoggingCallback {

	private static final Logger LOG = LoggerFactory.getLogger(CADLogging.class);

	private ZarizeniKomBLImpl bl;

	/**
	 * Copied into each new entity by createLoggingInfo, so they must be set before it is called;
	 * later changes do not touch entities already created.
	 */
	private Integer idDokl;
	private Integer formId;

	public CADLogging(ZarizeniKomBLImpl bl) {
		this.bl = bl;
	}

	@Override
	public void logRequest(LoggingInfo info, CADPacket packet) {
		// Activity confirmation packets are neither stamped nor saved, so the entity keeps
		// whatever the last real request left in it.
		if (packet.isActivityConfirmationPacket()) {
			return;
		}
		ZarizeniKom kom = fillIdentifikace(info);
		if (kom != null) {
			kom.setCasZprava(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			String zprava;
			try {
				// If the packet bytes cannot be read, the packet's own toString is stored instead,
				// so a record is still written.
				zprava = CADPacket.toString(packet.getBytes());
			} catch (IOException e) {
				zprava = packet.toString();
			}
			kom.setZprava(zprava);
			createOrUpdate(kom);
		}
	}

	@Override
	public void logResponse(LoggingInfo info, CADPacket packet, String message) {
		if (packet.isActivityConfirmationPacket()) {
			return;
		}
		// Works on the same entity object as logRequest when the same LoggingInfo is passed, so
		// request and response fields end up together on one object.
		ZarizeniKom kom = fillIdentifikace(info);
		if (kom != null) {
			kom.setCasOdpoved(new Timestamp(Calendar.getInstance().getTimeInMillis()));
			String odpoved;
			try {
				odpoved = CADPacket.toString(packet.getBytes());
			} catch (IOException e) {
				odpoved = packet.toString();
			}
			kom.setOdpoved(odpoved);
			// The message overwrites any error text set earlier on this entity.
			kom.setChyba(message);
			createOrUpdate(kom);
		}
	}

	/**
	 * Zaloguje chybu komunikace k zaznamu zpravy nebo odpovedi.
	 */
	@Override
	public void logError(LoggingInfo info, String message) {
		ZarizeniKom kom = fillIdentifikace(info);
		if (kom != null) {
			Timestamp cas = new Timestamp(Calendar.getInstance().getTimeInMillis());
			// Example: if an error arrives before any request was logged, casZprava is still null
			// and gets the error time; after a logged request, the error time goes to casOdpoved.
			if (kom.getCasZprava() == null) {
				// zprava jeste nebyla zalogovana
				kom.setCasZprava(cas);
			} else {
				// zprava je zalogovana, chyba patri k odpovedi
				kom.setCasOdpoved(cas);
			}
			kom.setChyba(message);
			createOrUpdate(kom);
		}
	}

	/**
	 * Any Exception from normalizing or saving is only logged, so a persistence failure does not
	 * reach the terminal communication that triggered it.
	 */
	private void createOrUpdate(ZarizeniKom kom) {
		try {
			bl.normalizeData(kom);
			bl.createOrUpdate(kom);
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
	}

	/**
	 * Returns null only for a null info, and every caller then skips logging; otherwise it mutates
	 * and returns the entity held by info.
	 */
	private ZarizeniKom fillIdentifikace(LoggingInfo info) {
		if (info == null) {
			return null;
		}
		ZarizeniKom kom = info.getKom();
		// The posID is trimmed, and a blank value falls back to UNKNOWN.
		String posID = WSUtils.defaultIfNull(StringUtils.trimToNull(info.getPosID()), CADOperationProcessor.UNKNOWN);
		// Example: device type "X", port "COM3" and a blank posID give "X:COM3:unknown"; a null
		// device type or port is rendered as "null" by MessageFormat.
		String identifikace = MessageFormat.format("{0}:{1}:{2}", info.getDeviceType(), info.getPort(), posID);
		kom.setIdentifikace(identifikace);
		return kom;
	}

	public LoggingInfo createLoggingInfo() throws WSDaoLocalizedException {
		ZarizeniKom kom = bl.newVoInstance();
		bl.initNewVoDefaults(kom);
		kom.setFormId(formId);
		kom.setIdDokl(idDokl);
		return new LoggingInfo(kom);
	}

	public void setIdDokl(int idDokl) {
		this.idDokl = idDokl;
	}

	public int getIdDokl() {
		return idDokl;
	}

	public Integer getFormId() {
		return formId;
	}

	public void setFormId(Integer formId) {
		this.formId = formId;
	}

	/**
	 * The final entity field means every log call made with one LoggingInfo writes to the same
	 * entity; the other fields only feed the identification string.
	 */
	class LoggingInfo {
		private final ZarizeniKom kom;
		private String deviceType;
		private String port;
		private String posID;

		public LoggingInfo(ZarizeniKom kom) {
			this.kom = kom;
		}

		public ZarizeniKom getKom() {
			return kom;
		}

		public String getDeviceType() {
			return deviceType;
		}

		public void setDeviceType(String deviceType) {
			this.deviceType = deviceType;
		}

		public String getPort() {
			return port;
		}

		public void setPort(String port) {
			this.port = port;
		}

		public String getPosID() {
			return posID;
		}

		public void setPosID(String posID) {
			this.posID = posID;
		}

	}
}
