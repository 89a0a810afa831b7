/*
 * Sends an invoice document as UBL to the e-invoicing gateway and records the exchange in a device
 * communication log. The public odesli opens its own service session, reloads the document there
 * and hands it to a new helper bound to that session, so that every later read and write goes
 * through that session. Inside it, the steps run in a fixed order: check the connection and the
 * document state, build the UBL, check the customer identification, write the log record, send,
 * and then either record a rejection or mark the handover. One ZarizeniKom record is shared by
 * these steps and rewritten after each of them. Gateway failure reasons and fix strategies become
 * localized exceptions.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.api.EvidenceType;
import cz.talretro.api.einvoicing.EInvoicingDocumentStatus;
import cz.talretro.api.einvoicing.EInvoicingFixStrategy;
import cz.talretro.api.einvoicing.EInvoicingGateway;
import cz.talretro.api.einvoicing.EInvoicingGatewayException;
import cz.talretro.api.einvoicing.EInvoicingSendResult;
import cz.talretro.api.einvoicing.EInvoicingSentDocument;
import cz.talretro.dao.WSBundleableDaoException;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.w.impl.AktualizaceStavuEFakturHelper;
import cz.talretro.service.w.impl.EInvoicingBLImpl;
import cz.talretro.service.w.impl.ZarizeniKomBLImpl;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.EFakturaStav;
import cz.talretro.vo.w.ZarizeniKom;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Arrays;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Odesila fakturu pres gateway e-fakturace a zapisuje komunikaci do logu zarizeni.
 */
public class OdeslaniEFakturyHelper {

	/**
	 * A document is sendable only with a blank state or one of these two states; any other state,
	 * such as "stavEFakturace.odesilani", blocks a resend.
	 */
	private static final Set<String> ODESLATELNE_STAVY = Set.of("stavEFakturace.neodeslano", "stavEFakturace.selhalo");
	private static final String IDENTIFIKACE = "e-fakturace";
	/**
	 * Zastupna adresa odberatele v UBL; jeji vyskyt znamena, ze odberatel nema identifikaci.
	 */
	static final String ZASTUPNA_ADRESA_ODBERATELE = "ODBERATEL-ENDPOINT-ID-GAP";

	private static final Logger LOG = LoggerFactory.getLogger(OdeslaniEFakturyHelper.class);

	/**
	 * Supplies the messages, the form info, the project and the state writes for this helper's
	 * session.
	 */
	private final DoklFakBLImpl doklBL;

	public OdeslaniEFakturyHelper(DoklFakBLImpl doklBL) {
		this.doklBL = doklBL;
	}

	/**
	 * Doklad lze odeslat, pokud jeste nebyl odeslan nebo pokud odeslani selhalo.
	 */
	public static boolean lzeOdeslat(DoklFak doklad) {
		String stav = doklad.getStavEFakturaceK();
		// A blank state means the document has never been sent.
		return WSValidationUtil.isBlank(stav) || ODESLATELNE_STAVY.contains(stav);
	}

	public boolean jeNapojeniAktivni() throws WSDaoException {
		return EInvoicingBLImpl.jeOdesilaniAktivni(EInvoicingBLImpl.napojeni(doklBL));
	}

	/**
	 * Odesle doklad do e-fakturace ve vlastni session.
	 */
	public void odesli(DoklFak doklad) throws WSBusinessException {
		// Try-with-resources closes the separate session even when the send throws. The document
		// is reloaded by id, so the send uses that session's copy rather than the caller's
		// instance.
		try (WSBaseService service = new WSBaseService(doklBL.getFormInfo().getId(), null, doklBL.getProject())) {
			DoklFakBLImpl blVlastniSession = (DoklFakBLImpl) service.getMasterVoBL();
			DoklFak dokladVlastniSession = blVlastniSession.findByPk(doklad.getId());
			if (dokladVlastniSession == null) {
				throw new WSBusinessException(doklBL.getMessage("dokladNenalezen",
						"Doklad nebyl v datovém zdroji nalezen."));
			}
			new OdeslaniEFakturyHelper(blVlastniSession).odesliVTetoSession(dokladVlastniSession);
		}
	}

	private void odesliVTetoSession(DoklFak doklad) throws WSBusinessException {
		// Both guards run before any export or log write, so an attempt refused here leaves no log
		// record.
		if (!jeNapojeniAktivni()) {
			throw new WSBusinessException(EInvoicingBLImpl.napojeniNeniHotoveMessage(doklBL));
		}
		if (!lzeOdeslat(doklad)) {
			throw new WSBusinessException(doklBL.getMessage("eInvoicingJizOdeslano",
					"Doklad už byl do e-fakturace odeslán. Znovu ho lze odeslat jen tehdy, když odeslání selhalo."));
		}

		// In the prodejka module the UBL is exported through the BL of form FAV_AKT_ID; otherwise
		// through this helper's own BL.
		DoklFakBLImpl exportBL = doklBL.isProdejkaModul() ? (DoklFakBLImpl) doklBL.getVoBL(UctoFormConstants.FAV_AKT_ID) : doklBL;
		String ubl = PeppolExport.ublDokladu(exportBL, doklad, EvidenceType.FAKTURA_OUT, EvidenceType.FAKTURA_OUT.getPath());
		// The UBL export writes a placeholder where the customer has no identification, so finding
		// it means the network could not deliver the document.
		if (!maOdberatelAdresu(ubl)) {
			throw new WSBusinessException(doklBL.getMessage("eInvoicingOdberatelBezIdentifikace",
					"Odběratel nemá DIČ, IČ ani Peppol ID, podle kterého by mu síť Peppol doklad doručila. Doplňte ho."));
		}

		// The log BL is fetched by form id 1052 and used for every log write in this send.
		ZarizeniKomBLImpl logBL = (ZarizeniKomBLImpl) doklBL.getVoBL(1052);
		// The record is written before sending, so the outgoing UBL is stored even when the
		// gateway call throws.
		ZarizeniKom kom = zalozLog(logBL, doklad, ubl);
		EInvoicingSendResult odeslano = posliDoGateway(doklad, ubl, logBL, kom);
		kom.setOdpoved(odeslano.getResponse());

		// gateway doklad prevzala, ale status s fixStrategy znamena odmitnuti
		Optional<EInvoicingSentDocument> vGateway = odeslano.getDocument();
		// A returned document whose status carries a fixStrategy counts as a rejection. A status
		// without one, or no document in the reply, counts as accepted.
		if (vGateway.isPresent() && vGateway.get().getStatus().getFixStrategy() != null) {
			throw zapisOdmitnuti(doklad, vGateway.get(), logBL, kom);
		}

		// stav podle gateway, bez dokladu v odpovedi se doklad teprve odesila
		doklBL.oznacPredaniEFaktury(doklad.getId(), vGateway
				.map(odeslany -> AktualizaceStavuEFakturHelper.stavFaktury(odeslany.getStatus()))
				.orElse("stavEFakturace.odesilani"));

		// The document is already marked as handed over at this point, so a failed log write is
		// only logged and the send still succeeds.
		try {
			zapisLog(logBL, kom);
		} catch (WSDaoException e) {
			// doklad uz je predany, chyba zapisu logu se jen zaloguje
			LOG.error("Gateway accepted document {}, but its response could not be logged.", doklad.getId(), e);
		}
	}

	/**
	 * Zapise stav odmitnuteho dokladu a log komunikace a vrati vyjimku se zpravou
	 * podle fixStrategy a s detailem chyby.
	 */
	private WSBusinessException zapisOdmitnuti(DoklFak doklad, EInvoicingSentDocument odeslany, ZarizeniKomBLImpl logBL, ZarizeniKom kom)
			throws WSBusinessException {
		EInvoicingDocumentStatus status = odeslany.getStatus();
		LOG.warn("E-invoicing gateway did not take document {}: {}", doklad.getId(), status);
		// The rejected state is stored before the log write; if that write throws, its exception
		// propagates instead of the rejection message.
		doklBL.zapisStavEFaktury(doklad.getId(), AktualizaceStavuEFakturHelper.stavFaktury(status));
		kom.setChyba("E-invoicing gateway did not take the document, fixStrategy " + status.getFixStrategy());
		zapisLog(logBL, kom);

		// The exception is returned rather than thrown, so the caller's throw statement ends the
		// send.
		return odmitnuti(status.getFixStrategy(), detailChyby(odeslany));
	}

	/**
	 * Spoji popis chyby a jeji detaily po radcich; bez textu vraci null.
	 */
	static String detailChyby(EInvoicingSentDocument odeslany) {
		EFakturaStav stav = EFakturaStavBLImpl.stavZ(odeslany);
		String[] detaily = stav.getDetailyChyba();
		String detail = Stream.concat(
						Stream.of(stav.getPopisChyba()),
						detaily == null ? Stream.empty() : Arrays.stream(detaily))
				.filter(StringUtils::isNotBlank)
				.collect(Collectors.joining("\n"));
		// When every part is blank, the result is null instead of an empty string.
		return detail.isEmpty() ? null : detail;
	}

	private static WSBundleableDaoException odmitnuti(EInvoicingFixStrategy fixStrategy, String detail) {
		// Each known strategy maps to its own bundle key and default message, with the joined
		// detail attached.
		switch (fixStrategy) {
			case FIX_AND_RESUBMIT:
				return new WSBundleableDaoException((Throwable) null, "eInvoicingOdmitnutoOpravit",
						"Služba e-fakturace doklad odmítla a beze změny ho neodešle. Opravte ho a odešlete znovu.",
						detail);
			case CORRECTION_DOCUMENT:
				return new WSBundleableDaoException((Throwable) null, "eInvoicingOdmitnutoOpravnyDoklad",
						"Služba e-fakturace doklad odmítla, až když byl v síti Peppol. Místo opravy k němu vystavte opravný doklad.",
						detail);
			case RETRY_HANDOVER:
				return new WSBundleableDaoException((Throwable) null, "eInvoicingPredaniNepotvrzeno",
						"Předání dokladu do sítě Peppol se nepotvrdilo, doklad v ní ale už může být. Nevystavujte ho znovu a kontaktujte podporu Flexi.",
						detail);
			// An unmapped strategy throws directly instead of returning an exception for the
			// caller to throw.
			default:
				// neznama strategie je chyba integrace, ne stav, ktery uzivatel napravi
				throw new IllegalStateException("Unmapped e-invoicing fix strategy " + fixStrategy);
		}
	}

	/** Vraci false, pokud UBL obsahuje zastupnou adresu odberatele. */
	static boolean maOdberatelAdresu(String ubl) {
		// A plain substring search over the whole UBL text.
		return !ubl.contains(ZASTUPNA_ADRESA_ODBERATELE);
	}

	private EInvoicingSendResult posliDoGateway(DoklFak doklad, String ubl, ZarizeniKomBLImpl logBL, ZarizeniKom kom)
			throws WSBusinessException {
		try {
			// The gateway is looked up from the container on every send.
			EInvoicingGateway gateway = FlexiContainer.getMainComponent(EInvoicingGateway.class);
			// The gateway receives the company UUID and the document id as a string.
			return gateway.sendDocument(EInvoicingBLImpl.companyUuid(doklBL), String.valueOf(doklad.getId()), ubl);
		} catch (EInvoicingGatewayException e) {
			LOG.warn("Sending document {} to the e-invoicing gateway failed: {}", doklad.getId(), e.getReason(), e);
			// The error is stored and logged before the mapped exception is thrown, so a failed
			// send is still recorded.
			kom.setChyba(e.getMessage());
			zapisLog(logBL, kom);
			throw selhaniOdeslani(e);
		}
	}

	private static WSBundleableDaoException selhaniOdeslani(EInvoicingGatewayException e) {
		// Five known reasons get their own keys and messages; any other reason is passed to
		// gatewayFailure as it is.
		switch (e.getReason()) {
			case CLIENT_NOT_REGISTERED:
				return EInvoicingBLImpl.gatewayFailure(e, "eInvoicingFirmaNeniVGateway",
						"Služba e-fakturace tuto firmu nevede. Kontaktujte podporu Flexi.");
			case DOCUMENT_CONFLICT:
				return EInvoicingBLImpl.gatewayFailure(e, "eInvoicingDokladJinyStav",
						"Doklad už byl odeslán s jiným obsahem, změny nelze udělat.");
			case DOCUMENT_INCOMPLETE:
				return EInvoicingBLImpl.gatewayFailure(e, "eInvoicingDokladNeuplny",
						"Chybí číslo dokladu nebo identifikace odběratele.");
			case REQUEST_REJECTED:
				return EInvoicingBLImpl.gatewayFailure(e, "eInvoicingDokladOdmitnut",
						"Služba e-fakturace doklad nepřijala, například proto, že je příliš velký.");
			case QUOTA_EXCEEDED:
				return EInvoicingBLImpl.gatewayFailure(e, "eInvoicingLimitVycerpan",
						"Firma vyčerpala limit dokladů zkušebního provozu e-fakturace.");
			default:
				return EInvoicingBLImpl.gatewayFailure(e, e.getReason());
		}
	}

	private ZarizeniKom zalozLog(ZarizeniKomBLImpl logBL, DoklFak doklad, String ubl) throws WSBusinessException {
		ZarizeniKom kom = new ZarizeniKom();
		// The defaults are applied first, and the fields set next override them.
		logBL.initNewVoDefaults(kom);
		kom.setFormId(doklBL.getFormInfo().getId());
		kom.setIdDokl(doklad.getId());
		kom.setIdentifikace(IDENTIFIKACE);
		kom.setCasZprava(Timestamp.from(Instant.now()));
		kom.setZprava(ubl);
		zapisLog(logBL, kom);
		return kom;
	}

	private void zapisLog(ZarizeniKomBLImpl logBL, ZarizeniKom kom) throws WSDaoException {
		// The first write has neither a response nor an error, so only the message time is set.
		// Later writes stamp the response time again on each save.
		if (kom.getOdpoved() != null || kom.getChyba() != null) {
			kom.setCasOdpoved(Timestamp.from(Instant.now()));
		}
		// The same object is normalized and then created on the first call and updated on later
		// ones.
		logBL.normalizeData(kom);
		logBL.createOrUpdate(kom);
	}
}
