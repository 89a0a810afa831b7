/*
 * Reads the e-invoicing state of one invoice from the e-invoicing gateway and presents it as a
 * single-row query view. setDoklad supplies the invoice and its business layer and clears the
 * cached result. readAll then skips invoices that were never sent; otherwise it queries the
 * gateway once and keeps the row until the next setDoklad. The static helpers translate the
 * gateway's sent-document record, its fix strategy, its most recent error and its timestamps into
 * EFakturaStav fields. They also attach a JSON block of identifiers as the podpora value.
 */
package cz.talretro.service.dok.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import cz.talretro.api.einvoicing.EInvoicingDocumentError;
import cz.talretro.api.einvoicing.EInvoicingFixStrategy;
import cz.talretro.api.einvoicing.EInvoicingGateway;
import cz.talretro.api.einvoicing.EInvoicingGatewayException;
import cz.talretro.api.einvoicing.EInvoicingSentDocument;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSUserErrorException;
import cz.talretro.service.vyk.impl.AbstractQueryViewBLImpl;
import cz.talretro.service.w.impl.AktualizaceStavuEFakturHelper;
import cz.talretro.service.w.impl.EInvoicingBLImpl;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.EFakturaStav;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stav e-faktury jednoho dokladu načtený z brány e-fakturace.
 */
public class EFakturaStavBLImpl extends AbstractQueryViewBLImpl<EFakturaStav> {
    
    private static final Logger LOG = LoggerFactory.getLogger(EFakturaStavBLImpl.class);
    private static final ObjectMapper JSON = new ObjectMapper();

    private DoklFak doklad;
    private DoklFakBLImpl doklFakBL;
    /**
     * Cached result of the last gateway query; null means not yet loaded for the current invoice,
     * while an empty list is a loaded result.
     */
    private List<EFakturaStav> nacteno;

    public EFakturaStavBLImpl(WSSessionManager sessionManager) {
        super(EFakturaStav.class, sessionManager);
    }
    
    public void setDoklad(DoklFak doklad, DoklFakBLImpl doklFakBL) {
        this.doklad = doklad;
        this.doklFakBL = doklFakBL;
        nacteno = null;
    }

    @Override
    public List<EFakturaStav> readAll() throws WSDaoException {
        // An invoice with no e-invoicing state, or in the not-sent state, is not queried at the
        // gateway at all.
        if (doklad == null || neodeslan(doklad)) {
            return Collections.emptyList();
        }
        if (nacteno == null) {
            nacteno = nactiZGateway();
        }
        return nacteno;
    }

    @Override
    public String getPrimitiveSetItemName(String propertyName) {
        // Items of the detailyChyba array are named "detail"; every other property keeps the name
        // given by the superclass.
        if ("detailyChyba".equals(propertyName)) {
            return "detail";
        }
        return super.getPrimitiveSetItemName(propertyName);
    }
    
    private static boolean neodeslan(DoklFak doklad) {
        String stav = doklad.getStavEFakturaceK();
        return WSValidationUtil.isBlank(stav) || "stavEFakturace.neodeslano".equals(stav);
    }

    private List<EFakturaStav> nactiZGateway() throws WSDaoException {
        // Without an active e-invoicing connection, the user gets an explanation instead of a
        // gateway call.
        if (!new OdeslaniEFakturyHelper(doklFakBL).jeNapojeniAktivni()) {
            throw new WSUserErrorException(EInvoicingBLImpl.napojeniNeniHotoveMessage(this));
        }
        try {
            EInvoicingGateway gateway = (EInvoicingGateway) FlexiContainer.getMainComponent(EInvoicingGateway.class);
            String clientRef = EInvoicingBLImpl.companyUuid(doklFakBL);
            // The gateway is asked by the company identifier and by the invoice id converted to
            // text.
            EInvoicingSentDocument odeslany = gateway.sentDocument(clientRef, String.valueOf(doklad.getId()));
            EFakturaStav stav = stavZ(odeslany);
            stav.setPodpora(podpora(gateway.instanceRef(), clientRef, odeslany.getDocumentRef()));
            return Collections.singletonList(stav);
        } catch (EInvoicingGatewayException e) {
            // Doklad brána nezná, není tedy co zobrazit.
            if (e.getReason() == EInvoicingGatewayException.Reason.DOCUMENT_NOT_FOUND) {
                return Collections.emptyList();
            }
            // Any other failure reason is logged and turned into a user message chosen by that
            // reason.
            LOG.warn("Reading document {} from the e-invoicing gateway failed: {}", doklad.getId(), e.getReason(), e);
            throw new WSUserErrorException(EInvoicingBLImpl.userMessageFor(this, e.getReason()));
        }
    }
    
    static EFakturaStav stavZ(EInvoicingSentDocument odeslany) {
        EFakturaStav stav = new EFakturaStav();
        stav.setStavEFakturaceK(AktualizaceStavuEFakturHelper.stavFaktury(odeslany.getStatus()));
        stav.setJakOpravitK(jakOpravit(odeslany.getStatus().getFixStrategy()));
        stav.setDocumentRef(odeslany.getDocumentRef());
        stav.setDatumPrevzeti(calendarZ(odeslany.getSubmittedAt()));
        stav.setDatumOdeslani(calendarZ(odeslany.getSentAt()));
        stav.setDatumDoruceniPrijemci(calendarZ(odeslany.getDeliveredAt()));
        stav.setDatumDoruceniFinanciSprave(calendarZ(odeslany.getTaxReportedAt()));
        List<EInvoicingDocumentError> chyby = odeslany.getErrors();
        // Only the last error in the list is shown; with no errors, the error fields stay unset.
        if (!chyby.isEmpty()) {
            nastavChybu(stav, chyby.get(chyby.size() - 1));
        }
        return stav;
    }
    
    static String jakOpravit(EInvoicingFixStrategy fixStrategy) {
        // A missing fix strategy leaves the field empty, while a strategy without a case here
        // raises IllegalStateException, so each enum value must have a mapping.
        if (fixStrategy == null) {
            return null;
        }
        switch (fixStrategy) {
            case FIX_AND_RESUBMIT: return "jakOpravitEFakturu.opravitAOdeslat";
            case CORRECTION_DOCUMENT: return "jakOpravitEFakturu.opravnyDoklad";
            case RETRY_HANDOVER: return "jakOpravitEFakturu.kontaktovatPodporu";
            default: throw new IllegalStateException("Unmapped e-invoicing fix strategy " + fixStrategy);
        }
    }
    
    static void nastavChybu(EFakturaStav stav, EInvoicingDocumentError chyba) {
        stav.setTypChybaK(typChyby(chyba.getKind()));
        stav.setKindChyba(chyba.getKind());
        stav.setKodChyba(chyba.getCode());
        stav.setPopisChyba(chyba.getDescription());
        stav.setIdChyba(chyba.getProviderCorrelationId());
        String[] detaily = chyba
                .getReasons()
                .stream()
                .map(EFakturaStavBLImpl::detail)
                .filter(StringUtils::isNotBlank)
                .toArray(String[]::new);
        // Blank reason texts are dropped, and when none remain the field is set to null instead of
        // an empty array.
        stav.setDetailyChyba(detaily.length == 0 ? null : detaily);
    }
    
    private static String typChyby(String kind) {
        if ("HANDOVER_REFUSAL".equals(kind)) {
            return "typChybyEFakturace.odmitnutoPriPredani";
        }
        if ("FAILED_ATTEMPT".equals(kind)) {
            return "typChybyEFakturace.neuspesnyPokus";
        }
        if ("NETWORK_REJECTION".equals(kind)) {
            return "typChybyEFakturace.odmitnutoSiti";
        }
        // Any other kind, including null, falls into the generic category.
        return "typChybyEFakturace.jina";
    }

    private static String detail(EInvoicingDocumentError.Reason reason) {
        // Example: path "a", message "b" and code "C" give "a: b [C]"; with blank path and message
        // the trimmed result is "[C]", and with all three blank it is empty and nastavChybu
        // filters it out.
        String text = Stream.of(reason.getPath(), reason.getMessage())
                .filter(StringUtils::isNotBlank)
                .collect(Collectors.joining(": "));
        return StringUtils.isBlank(reason.getCode()) ? text : (text + " [" + reason.getCode() + "]").trim();
    }
    
    private static String podpora(String instanceRef, String clientRef, String documentRef) {
        // Packs the gateway instance, company and document identifiers into one compact JSON
        // object; a serialization failure is treated as a programming error rather than a user
        // error.
        ObjectNode podpora = JSON.createObjectNode();
        podpora.put("instanceRef", instanceRef);
        podpora.put("clientRef", clientRef);
        podpora.put("documentRef", documentRef);
        try {
            return JSON.writeValueAsString(podpora);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException("Support identifiers could not be written as JSON", e);
        }
    }

    private static Calendar calendarZ(Instant cas) {
        // Gateway timestamps are instants; they are converted to calendars in the server's default
        // time zone, and an absent timestamp stays null.
        return cas == null ? null : GregorianCalendar.from(cas.atZone(ZoneId.systemDefault()));
    }
}
