package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.api.einvoicing.EInvoicingClient;
import cz.talretro.api.einvoicing.EInvoicingCompany;
import cz.talretro.api.einvoicing.EInvoicingGateway;
import cz.talretro.api.einvoicing.EInvoicingGatewayException;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.w.impl.EInvoicingBLImpl;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.EInvoicing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exports the e-invoicing registration record, with two kinds of values that are not taken from the
 * record's own properties:
 * <p>
 *  - {@code suggestRegistration}: computed; true while the record is still unregistered and the
 *  company uses the Slovak legislation;</p>
 * <p>
 *  - the client-writable registration details (company and contact data, the provider-assigned
 *  client id): while the record is unregistered, they are exported with the values prefilled from
 *  the company settings; once the record has been registered, they are read from the e-invoicing
 *  gateway, and exported empty when the gateway knows no such client or cannot be read.</p>
 */
public class EInvoicingXmlExporter extends UctoXmlExporter {
    /**
     * Lookup and prefill state belong to one exporter instance and are shared by every record it
     * exports.
     */
    private static final Logger LOG = LoggerFactory.getLogger(EInvoicingXmlExporter.class);

    /**
     * Set on the first gateway lookup, even when that lookup yields no client. Later properties
     * and records reuse the cached result and never call the gateway again.
     */
    private boolean clientLoaded;
    private EInvoicingClient client;
    /**
     * Prefilling from the company settings runs at most once per exporter instance, for the first
     * unregistered record whose client-writable property is read.
     */
    private boolean filledFromSettings;

    public EInvoicingXmlExporter(int formId, WSProject projekt, RelationHandler vazebniTabulka) {
        super(formId, projekt, vazebniTabulka);
    }

    /**
     * Refreshes the registration state before any property is read, so the status checks in
     * getPropValue see the current state. For EInvoicing records, logika must be an
     * EInvoicingBLImpl, or the cast throws ClassCastException.
     */
    @Override
    protected WSValueObject convertValueObject(WSValueObjectBL logika, WSValueObject vo) {
        if (vo instanceof EInvoicing)
            ((EInvoicingBLImpl) logika).refreshRegistrationState((EInvoicing) vo);
        return super.convertValueObject(logika, vo);
    }

    @Override
    protected Object getPropValue(WSValueObject vo, String propertyName, WSValueObjectBL logika)
            throws WSBusinessException, WSDaoException {
        if (vo instanceof EInvoicing) {
            EInvoicing zaznam = (EInvoicing) vo;
            // Not a stored property. It is true only for status "integrationStatus.unknown" in a
            // project using the Slovak legislation.
            if ("suggestRegistration".equals(propertyName))
                return "integrationStatus.unknown".equals(zaznam.getStatusK())
                        && ((UctoProject) projekt).isSlovenskaLegislativa();

            // Any status other than "integrationStatus.unknown" counts as registered. The gateway
            // value is returned even when it is null, so the record's own value is never used for
            // a registered record.
            if (EInvoicingBLImpl.CLIENT_WRITABLE_PROPERTIES.contains(propertyName)) {
                if (!"integrationStatus.unknown".equals(zaznam.getStatusK()))
                    return gatewayValue(zaznam, propertyName);

                // For an unregistered record, the stored properties are overwritten from the
                // settings first, and then read by the base exporter.
                fillFromSettings(zaznam, logika);
            }
        }

        return super.getPropValue(vo, propertyName, logika);
    }

    private void fillFromSettings(EInvoicing zaznam, WSValueObjectBL logika) throws WSDaoException {
        if (filledFromSettings)
            return;

        // In dry_run mode the record is left as stored. The flag is still set, so a later record
        // is not prefilled either.
        if (!ListParameters.InfoMode.dry_run.equals(getMode()))
            ((EInvoicingBLImpl) logika).fillFromSettings(zaznam);

        filledFromSettings = true;
    }

    /*
     * The client's data, as the gateway holds them. Nothing here is written back to the record.
     *
     * A gateway failure degrades to no data instead of failing the export.
     */
    private String gatewayValue(EInvoicing zaznam, String propertyName) {
        // Null when the company has no UUID, the gateway has no such client, or the gateway call
        // failed. Every detail is then exported empty.
        EInvoicingClient providedClient = client(zaznam);
        if (providedClient == null)
            return null;

        switch (propertyName) {
            case "peppolIdScheme":
                return providedClient.getPeppolIdScheme();
            case "peppolIdValue":
                return providedClient.getPeppolIdValue();
            case "providerClientId":
                return providedClient.getProviderClientId();
            // Any other client-writable property is looked up on the client's company data.
            default:
                return companyValue(providedClient.getCompany(), propertyName);
        }
    }

    private static String companyValue(EInvoicingCompany company, String propertyName) {
        // A client without company data exports all company fields empty.
        if (company == null)
            return null;

        switch (propertyName) {
            case "companyName":
                return company.getName();
            case "companyId":
                return company.getCompanyId();
            case "vatId":
                return company.getVatId();
            case "taxId":
                return company.getTaxId();
            case "country":
                return company.getCountry();
            case "address":
                return company.getAddress();
            case "contactPerson":
                return company.getContactPerson();
            case "contactPhone":
                return company.getContactPhone();
            case "contactEmail":
                return company.getContactEmail();
            // A property name not listed here exports empty instead of failing.
            default:
                return null;
        }
    }

    private EInvoicingClient client(EInvoicing zaznam) {
        if (clientLoaded)
            return client;

        // Set before the lookup so that a blank UUID, an empty result or a failure is not retried
        // for each later property.
        clientLoaded = true;
        String uuid = projekt.getNastaveniAPI().getFirmaUUID();
        // The UUID comes from the project's API settings, not from the record, so one cached
        // client serves every record of this exporter.
        if ("integrationStatus.unknown".equals(zaznam.getStatusK()) || WSValidationUtil.isBlank(uuid))
            return null;

        try {
            // An empty Optional from findClient is stored as null.
            client = FlexiContainer.<EInvoicingGateway>getMainComponent(EInvoicingGateway.class)
                    .findClient(uuid).orElse(null);
            if (client == null)
                LOG.warn("E-invoicing gateway knows no client for this company, although" +
                        " Flexi has it registered; the registration details are exported empty.");
        } catch (EInvoicingGatewayException e) {
            // Only the reason is logged at warn level; the stack trace goes to debug. The client
            // stays null, and the export continues.
            LOG.warn("Reading the client from the e-invoicing gateway failed ({}); the" +
                    " registration details are exported empty.", e.getReason());
            LOG.debug("Reading the client from the e-invoicing gateway failed.", e);
        }
        return client;
    }
}
