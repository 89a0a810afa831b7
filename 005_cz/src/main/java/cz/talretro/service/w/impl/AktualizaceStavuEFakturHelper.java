/*
 * Refreshes the status codes of sent e-invoices from the e-invoicing gateway. aktualizuj first
 * checks that sending is active. It then asks the gateway for statuses since the last stored query
 * time minus a one-minute overlap and writes a status code onto each invoice whose reference is
 * numeric. Finally it stores the new query time on the connection record through the shared
 * EInvoicingBLImpl.
 */
package cz.talretro.service.w.impl;

import cz.talretro.api.einvoicing.EInvoicingDocumentStatus;
import cz.talretro.api.einvoicing.EInvoicingFixStrategy;
import cz.talretro.api.einvoicing.EInvoicingGateway;
import cz.talretro.api.einvoicing.EInvoicingGatewayException;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.w.EInvoicing;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Aktualizuje stavy odeslaných e-faktur podle odpovědi gateway.
 */
public class AktualizaceStavuEFakturHelper {

    /*
     * Překryv, o který se dotaz na stavy vrací před čas posledního dotazu.
     */
    private static final Duration PREKRYV = Duration.ofMinutes(1);

    private static final Logger LOG = LoggerFactory.getLogger(AktualizaceStavuEFakturHelper.class);

    private final EInvoicingBLImpl napojeniBL;

    public AktualizaceStavuEFakturHelper(EInvoicingBLImpl napojeniBL) {
        this.napojeniBL = napojeniBL;
    }

    /**
     * Převede stav dokumentu z gateway na kód stavu e-faktury.
     */
    public static String stavFaktury(EInvoicingDocumentStatus status) {
        // Checks run in priority order: a fix strategy wins over tax reporting, which wins over
        // delivery. A document with none of these is still being sent.
        if (status.getFixStrategy() != null) {
            return stavFaktury(status.getFixStrategy());
        } else if (status.isTaxReported()) {
            return "stavEFakturace.dorucenoFS";
        } else if (status.isDelivered()) {
            return "stavEFakturace.doruceno";
        } else {
            return "stavEFakturace.odesilani";
        }
    }

    private static String stavFaktury(EInvoicingFixStrategy fixStrategy) {
        switch (fixStrategy) {
            case FIX_AND_RESUBMIT:
                return "stavEFakturace.selhalo";
            case CORRECTION_DOCUMENT:
                return "stavEFakturace.opravnyDoklad";
            case RETRY_HANDOVER:
                return "stavEFakturace.predaniNepotvrzeno";
            default:
                // A strategy value without a mapping fails the whole update before the new query
                // time is saved.
                throw new IllegalStateException("Unmapped e-invoicing fix strategy " + fixStrategy);
        }
    }

    /*
     * Převede uložený čas na okamžik v časovém pásmu kalendáře; při nejednoznačném čase
     * (přechod času) bere dřívější posun.
     */
    static Instant casPosledniAktualizace(Calendar ulozeno) {
        // In an autumn clock change 02:30 occurs twice; the earlier offset picks the first
        // occurrence, so the instant is never later than stored and no statuses are skipped.
        return WSCalendarUtil.toLocalDateTime(ulozeno)
            .atZone(ulozeno.getTimeZone().toZoneId())
            .withEarlierOffsetAtOverlap()
            .toInstant();
    }

    public void aktualizuj(EInvoicing napojeni) throws WSBusinessException {
        if (!EInvoicingBLImpl.jeOdesilaniAktivni(napojeni)) {
            throw new WSDaoException(EInvoicingBLImpl.napojeniNeniHotoveMessage(napojeniBL));
        }
        // The time is taken before the gateway call, so changes made while the request runs fall
        // after it and are read again on the next update.
        Instant dotaz = Instant.now();
        // Statuses are written before the new time is saved; if writing fails, the old time is
        // kept and the same range is read again next time.
        zapisStavy(stavyZGateway(napojeni));
        // The time is stored in the system default zone; casPosledniAktualizace reads it back
        // through the calendar's own zone.
        napojeni.setDocumentsStatusTime(GregorianCalendar.from(dotaz.atZone(ZoneId.systemDefault())));
        napojeniBL.update(napojeni);
    }

    private Map<String, EInvoicingDocumentStatus> stavyZGateway(EInvoicing napojeni) throws WSDaoException {
        // On the first update there is no stored time, and null is passed to the gateway in place
        // of a start time.
        Instant posledni = napojeni.getDocumentsStatusTime() == null
            ? null
            : casPosledniAktualizace(napojeni.getDocumentsStatusTime()).minus(PREKRYV);
        try {
            return ((EInvoicingGateway) FlexiContainer.getMainComponent(EInvoicingGateway.class))
                .sentDocumentStatuses(EInvoicingBLImpl.companyUuid(napojeniBL), posledni);
        } catch (EInvoicingGatewayException e) {
            LOG.warn("Reading sent document statuses from the e-invoicing gateway failed: {}", e.getReason(), e);
            throw new WSDaoException(EInvoicingBLImpl.userMessageFor(napojeniBL, duvodProUzivatele(e)), e);
        }
    }

    private static EInvoicingGatewayException.Reason duvodProUzivatele(EInvoicingGatewayException e) {
        // Odmítnutý dotaz se uživateli hlásí jako nedostupnost gateway.
        return e.getReason() == EInvoicingGatewayException.Reason.REQUEST_REJECTED
            ? EInvoicingGatewayException.Reason.UNAVAILABLE
            : e.getReason();
    }

    private void zapisStavy(Map<String, EInvoicingDocumentStatus> stavy) throws WSBusinessException {
        // Uses the invoice business logic supplied by the connection's BL.
        DoklFakBLImpl fakturaBL = (DoklFakBLImpl) napojeniBL.getVoBL(UctoFormConstants.FAV_AKT_ID);
        for (Map.Entry<String, EInvoicingDocumentStatus> stav : stavy.entrySet()) {
            Integer id = idFaktury(stav.getKey());
            if (id != null) {
                fakturaBL.zapisStavEFaktury(id, stavFaktury(stav.getValue()));
            }
        }
    }

    /**
     * Documents whose gateway reference is not an integer, such as "ABC-1", are logged and skipped
     * instead of failing the update.
     */
    private static Integer idFaktury(String documentRef) {
        try {
            return Integer.valueOf(documentRef);
        } catch (NumberFormatException e) {
            LOG.warn("E-invoicing gateway reported document {}, which is not an invoice reference.", documentRef);
            return null;
        }
    }

}
