/*
 * Business logic for the single e-invoicing connection record of an installation. The record
 * cannot be created or deleted, only edited, and only while its status is
 * "integrationStatus.unknown". Saving such a record registers the company in the e-invoicing
 * gateway first and stores the status mapped from the state the gateway returns. Afterwards
 * refreshRegistrationState polls the gateway for registered or rejected records, at most once per
 * interval per company, through a static map shared by every instance. Gateway failures become
 * localized WSBundleableDaoExceptions through messageOf, failureOf and rejectionOf, and the
 * company data and Peppol ID can be prefilled from the current company settings.
 */
package cz.talretro.service.w.impl;

import cz.talretro.api.ActionDescriptor;
import cz.talretro.api.ActionDescriptorIsService;
import cz.talretro.api.ActionMakesSense;
import cz.talretro.api.einvoicing.EInvoicingClient;
import cz.talretro.api.einvoicing.EInvoicingClientRegistration;
import cz.talretro.api.einvoicing.EInvoicingCompany;
import cz.talretro.api.einvoicing.EInvoicingGateway;
import cz.talretro.api.einvoicing.EInvoicingGatewayException;
import cz.talretro.api.einvoicing.EInvoicingRegistrationState;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSBundleableDaoException;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.ActionTask;
import cz.talretro.service.PeppolIdValidator;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.w.EInvoicing;
import cz.talretro.vo.w.Uzivatel;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.math3.util.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Works on the single EInvoicing record, which is located through napojeni by its form id;
 * editability, registration and polling all key off the status string set in initNewVoDefaults.
 */
public class EInvoicingBLImpl extends UctoBLImpl<EInvoicing> {

    private static final Logger LOG = LoggerFactory.getLogger(EInvoicingBLImpl.class);

    /**
     * The same name is used to offer the action in getActionDescriptors and to resolve its task in
     * getActionTask, so both stay in step through this constant.
     */
    public static final String ACTION_AKTUALIZOVAT_STAV_ODESLANYCH = "aktualizovat-stav-odeslanych";

    /** Properties sent to the gateway; a field the gateway rejects is reported on the matching one of these. */
    public static final Set<String> CLIENT_WRITABLE_PROPERTIES = Set.of(
            "peppolIdScheme", "peppolIdValue",
            "providerClientId", "providerSecret",
            "companyName", "companyId", "vatId", "taxId",
            "country", "address",
            "contactPerson", "contactPhone", "contactEmail");

    private static final Class<EInvoicing> VO_CLAZZ = EInvoicing.class;

    /**
     * Compared case-sensitively with the record's country code in derivePeppolIdFromTaxId.
     */
    private static final String SLOVAKIA = "SK";

    /** Minimum interval between two registration state checks of one company. */
    private static final long STATE_CHECK_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(5);

    /**
     * Maps a company UUID to the millisecond time of its last allowed state check. It is static,
     * so every instance in the JVM shares it, and entries are never removed.
     */
    private static final Map<String, Long> STATE_CHECKED_AT = new ConcurrentHashMap<>();

    public EInvoicingBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void initNewVoDefaults(EInvoicing eInvoicing) throws WSDaoLocalizedException {
        super.initNewVoDefaults(eInvoicing);
        // This status is what makes update register the record and keeps isVoEditable true.
        eInvoicing.setStatusK("integrationStatus.unknown");
    }

    @Override
    public void create(EInvoicing eInvoicing) throws WSStaleStateException, WSDaoException {
        // Always throws, so the one record must already exist and is only ever edited.
        throw new WSDaoException(getMessage("eInvoicingCreateForbidden",
                "Z\u00e1znam e-fakturace nelze vytvo\u0159it, evidence m\u00e1 pr\u00e1v\u011b jeden z\u00e1znam. Upravte existuj\u00edc\u00ed."));
    }

    @Override
    public void update(EInvoicing eInvoicing) throws WSStaleStateException, WSDaoException {
        // Registration happens before super.update; if registerInGateway or statusFrom throws, the
        // status stays unknown and nothing is stored, so the next save retries the registration.
        if ("integrationStatus.unknown".equals(eInvoicing.getStatusK())) {
            // A record not yet registered is registered in the gateway on save.
            eInvoicing.setStatusK(statusFrom(registerInGateway(eInvoicing)));
            // Uses the same blank-credentials test that registerInGateway used, so the stored
            // provider matches the kind of registration that was sent.
            eInvoicing.setProviderK(isAutomaticRegistration(eInvoicing)
                    ? "eInvoicingProvider.editelManagedAccount"
                    : "eInvoicingProvider.editelOwnAccount");
        }
        super.update(eInvoicing);
    }

    @Override
    public boolean isVoDeletable(EInvoicing vo) {
        return false;
    }

    @Override
    public boolean isVoEditable(EInvoicing vo) {
        // Editable only until the record has been registered in the gateway.
        return super.isVoEditable(vo)
                && "integrationStatus.unknown".equals(vo.getStatusK());
    }

    @Override
    public Collection<ActionDescriptor> getActionDescriptors(EInvoicing instance) throws WSBusinessException {
        Collection<ActionDescriptor> actions = super.getActionDescriptors(instance);
        // With no instance the action is always listed; with one it is listed only while sending
        // is active.
        if (instance == null || jeOdesilaniAktivni(instance)) {
            actions.add(new ActionDescriptor(ACTION_AKTUALIZOVAT_STAV_ODESLANYCH,
                    getBundle().getTitle(WSBundleConstants.GID_ACTIONS, "aktualizovatStavOdeslanych"),
                    ActionMakesSense.ONLY_WITH_INSTANCE_AND_NOT_IN_EDIT, true, ActionDescriptorIsService.YES));
        }
        return actions;
    }

    @Override
    public ActionTask<EInvoicing> getActionTask(String actionName, EInvoicing vo) throws WSBusinessException {
        if (ACTION_AKTUALIZOVAT_STAV_ODESLANYCH.equals(actionName)) {
            return new ActionTask<>() {
                @Override
                public void perform(EInvoicing vo) throws WSBusinessException {
                    // The helper receives this BL and does the actual update of the sent
                    // documents' states.
                    new AktualizaceStavuEFakturHelper(EInvoicingBLImpl.this).aktualizuj(vo);
                }
            };
        }
        return super.getActionTask(actionName, vo);
    }

    /**
     * Updates a registered or rejected record to the registration state the gateway reports, at most once per check interval.
     * A failed query keeps the stored state.
     */
    public void refreshRegistrationState(EInvoicing vo) {
        // Kept so the catch block can undo the status change made before a failed store.
        String storedStatus = vo.getStatusK();
        // Only these two states can still change in the gateway; ready, cancelled and unknown
        // records are never polled.
        if ("integrationStatus.registered".equals(storedStatus)
                || "integrationStatus.rejected".equals(storedStatus)) {
            try {
                // A blank company UUID throws WSDaoException here, which is caught below and only
                // logged.
                String companyUuid = companyUuid(this);
                // The check time is recorded before the gateway is called, so a failed call is not
                // retried until the interval has passed.
                if (isStateCheckDue(companyUuid)) {
                    Optional<EInvoicingClient> client = gateway().findClient(companyUuid);
                    if (client.isPresent()) {
                        String status = statusFrom(client.get().getRegistrationState());
                        // An unknown state from the gateway never overwrites a stored one, and an
                        // unchanged status skips the database write.
                        if (!status.equals(storedStatus) && !"integrationStatus.unknown".equals(status)) {
                            vo.setStatusK(status);
                            // Calls the parent update directly, skipping this class's update; the
                            // status is not unknown here, so the registration branch would not run
                            // anyway.
                            super.update(vo);
                        }
                    } else {
                        LOG.warn("E-invoicing gateway knows no client for this company, keeping the stored state.");
                    }
                }
            } catch (EInvoicingGatewayException | WSDaoException e) {
                LOG.warn("Refreshing the e-invoicing registration state failed, keeping the stored one.", e);
                // Undoes the setStatusK above when super.update failed, so the in-memory record
                // matches what is stored.
                vo.setStatusK(storedStatus);
            }
        }
    }

    private static boolean isStateCheckDue(String companyUuid) {
        long now = System.currentTimeMillis();
        // compute runs atomically per key and returns the value it stores. Example: last check at
        // 1,000,000 ms and now 1,200,000 gives 200,000 < 300,000, so the old time is kept,
        // returned and differs from now, which means not due; at 1,300,000 the difference of
        // 300,000 meets the interval, now is stored and returned, which means due.
        return STATE_CHECKED_AT.compute(companyUuid,
                (uuid, checkedAt) -> checkedAt == null
                                || now - checkedAt >= STATE_CHECK_INTERVAL_MILLIS
                        ? now : checkedAt) == now;
    }

    private EInvoicingRegistrationState registerInGateway(EInvoicing eInvoicing) throws WSDaoException {
        // Both kinds of registration carry the company UUID, the Peppol ID and the company data;
        // only the manual one adds the provider client id and secret.
        EInvoicingClientRegistration registration = isAutomaticRegistration(eInvoicing)
                ? EInvoicingClientRegistration.automatic(companyUuid(this), eInvoicing.getPeppolIdScheme(),
                        eInvoicing.getPeppolIdValue(), companyOf(eInvoicing))
                : EInvoicingClientRegistration.manual(companyUuid(this), eInvoicing.getPeppolIdScheme(),
                        eInvoicing.getPeppolIdValue(), eInvoicing.getProviderClientId(), eInvoicing.getProviderSecret(),
                        companyOf(eInvoicing));
        try {
            return gateway().registerClient(registration);
        } catch (EInvoicingGatewayException e) {
            // For this reason the client state is looked up. If the lookup finds no client or
            // fails, control falls through, and the original exception is logged and converted.
            if (e.getReason() == EInvoicingGatewayException.Reason.CLIENT_ALREADY_REGISTERED) {
                // An earlier save may have registered the company and then failed to store the
                // record, so the state the gateway holds for this company is taken over.
                try {
                    Optional<EInvoicingClient> client = gateway().findClient(companyUuid(this));
                    if (client.isPresent()) {
                        return client.get().getRegistrationState();
                    }
                } catch (EInvoicingGatewayException lookup) {
                    LOG.warn("Looking up the already registered company in the e-invoicing gateway failed.", lookup);
                }
            }
            LOG.warn("Registering the company in the e-invoicing gateway failed: {}", e.getReason(), e);
            // failureOf turns the reason into a localized exception, with special handling for a
            // rejected field.
            throw failureOf(e);
        }
    }

    private EInvoicingGateway gateway() {
        // The gateway is fetched from the container on each call rather than held in a field.
        return (EInvoicingGateway) FlexiContainer.getMainComponent(EInvoicingGateway.class);
    }

    /** The company's UUID, which identifies the company in the gateway. */
    public static String companyUuid(UctoBLImpl<?> bl) throws WSDaoException {
        // The UUID comes from the project settings; a blank value is a configuration error and is
        // reported with a fixed message key.
        String uuid = bl.getUctoProject().getNastaveniAPI().getFirmaUUID();
        if (WSValidationUtil.isBlank(uuid)) {
            LOG.error("Company UUID is missing, cannot address the company in the e-invoicing gateway ({}).",
                    bl.getClass().getSimpleName());
            throw new WSDaoException(bl.getMessage("eInvoicingMisconfigured",
                    "E-fakturaci nelze nastavit. Kontaktujte podporu Flexi."));
        }
        return uuid;
    }

    /** The connection record of this installation. */
    public static EInvoicing napojeni(WSValueObjectBL<?> bl) throws WSDaoException {
        // Casts the BL registered under the e-invoicing form id to this class and returns its
        // first record.
        return ((EInvoicingBLImpl) bl.getVoBL(UctoFormConstants.E_FAKTURACE_ID)).findFirstTO(null);
    }

    /** Is sending e-invoices active? */
    public static boolean jeOdesilaniAktivni(EInvoicing napojeni) {
        // A null record counts as inactive, so callers need no separate null check.
        return napojeni != null && napojeni.isExportActive();
    }

    /** Is receiving e-invoices active? */
    public static boolean jePrijimaniAktivni(EInvoicing napojeni) {
        return napojeni != null && napojeni.isImportActive();
    }

    /** The message shown when the company's connection to e-invoicing is not ready. */
    public static String napojeniNeniHotoveMessage(WSValueObjectBL<?> bl) {
        // Reuses the message for the reason CLIENT_NOT_REGISTERED so this text and gateway
        // failures with that reason read the same.
        return userMessageFor(bl, EInvoicingGatewayException.Reason.CLIENT_NOT_REGISTERED);
    }

    private static boolean isAutomaticRegistration(EInvoicing eInvoicing) {
        // Automatic only when both credentials are blank; if exactly one is filled, the
        // registration is manual and validate then demands the other.
        return WSValidationUtil.isBlank(eInvoicing.getProviderClientId())
                && WSValidationUtil.isBlank(eInvoicing.getProviderSecret());
    }

    private static EInvoicingCompany companyOf(EInvoicing eInvoicing) {
        return new EInvoicingCompany()
                .setName(eInvoicing.getCompanyName())
                .setCompanyId(eInvoicing.getCompanyId())
                .setVatId(eInvoicing.getVatId())
                .setTaxId(eInvoicing.getTaxId())
                .setCountry(eInvoicing.getCountry())
                .setAddress(eInvoicing.getAddress())
                .setContactPerson(eInvoicing.getContactPerson())
                .setContactPhone(eInvoicing.getContactPhone())
                .setContactEmail(eInvoicing.getContactEmail());
    }

    /**
     * Fills the company setup from the current company settings, including the Peppol ID (see {@link #fillPeppolId}).
     */
    public void fillFromSettings(EInvoicing eInvoicing) throws WSDaoException {
        Nastaveni nastaveni = currentNastaveni();
        // Falls back to the mobile number when the landline is blank.
        String phone = WSValidationUtil.isNotBlank(nastaveni.getTel()) ? nastaveni.getTel() : nastaveni.getMobil();
        // The registered country is preferred; the legislation country is used only when it is
        // null.
        Stat stat = nastaveni.getStat() != null ? nastaveni.getStat() : nastaveni.getStatLegislativa();

        eInvoicing.setCompanyName(nastaveni.getNazFirmy());
        eInvoicing.setCompanyId(nastaveni.getIc());
        eInvoicing.setVatId(vatIdOf(nastaveni));
        // getDigits keeps only the digits, for example "AB123-45" becomes "12345".
        eInvoicing.setTaxId(StringUtils.getDigits(nastaveni.getDic()));
        eInvoicing.setCountry(stat.getKod());
        eInvoicing.setAddress(addressOf(nastaveni));
        eInvoicing.setContactPerson(contactPerson());
        eInvoicing.setContactPhone(phone);
        eInvoicing.setContactEmail(nastaveni.getEmail());
        // Must run last, because deriving the Peppol ID reads the country and tax number set just
        // above.
        fillPeppolId(eInvoicing, nastaveni);
    }

    /** A changed country may derive the Peppol ID from the tax number. */
    public void postValCountry(EInvoicing eInvoicing, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSDaoException {
        // Country and tax number are the two inputs of the derivation, so a change in either
        // re-derives the Peppol ID; the field itself is always reported as valid.
        derivePeppolId(eInvoicing);
        fireOkPostValidationResult("country");
    }

    /** A changed tax number may derive the Peppol ID. */
    public void postValTaxId(EInvoicing eInvoicing, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSDaoException {
        derivePeppolId(eInvoicing);
        fireOkPostValidationResult("taxId");
    }

    /**
     * Derives the Peppol ID from the tax number when the current settings don't record one -
     * see {@link #derivePeppolId(EInvoicing, Nastaveni)}.
     */
    public void derivePeppolId(EInvoicing eInvoicing) throws WSDaoException {
        Nastaveni nastaveni = currentNastaveni();
        derivePeppolId(eInvoicing, nastaveni);
    }

    /**
     * Copies the Peppol ID registered in the settings; when the settings don't record one, it is derived from the tax number.
     */
    static void fillPeppolId(EInvoicing eInvoicing, Nastaveni nastaveni) {
        // A Peppol ID registered in the settings wins over any derived one, and its scheme is
        // copied along with it.
        if (WSValidationUtil.isNotBlank(nastaveni.getPeppolId())) {
            eInvoicing.setPeppolIdScheme(nastaveni.getPeppolIdScheme());
            eInvoicing.setPeppolIdValue(nastaveni.getPeppolId());
        } else {
            derivePeppolIdFromTaxId(eInvoicing);
        }
    }

    /**
     * Derives the Peppol ID from the tax number when the settings don't record one.
     */
    static void derivePeppolId(EInvoicing eInvoicing, Nastaveni nastaveni) {
        // When the settings record a Peppol ID, the record's current Peppol fields are left as
        // they are, including any user edits.
        if (WSValidationUtil.isBlank(nastaveni.getPeppolId())) {
            derivePeppolIdFromTaxId(eInvoicing);
        }
    }

    // A Slovak company with a tax number gets the tax number as its Peppol ID under scheme 0245.
    private static void derivePeppolIdFromTaxId(EInvoicing eInvoicing) {
        // In every other case the existing Peppol fields are left untouched; for example, a
        // country changed away from Slovakia keeps the ID derived earlier.
        if (SLOVAKIA.equals(eInvoicing.getCountry()) && WSValidationUtil.isNotBlank(eInvoicing.getTaxId())) {
            eInvoicing.setPeppolIdScheme("0245");
            eInvoicing.setPeppolIdValue(eInvoicing.getTaxId());
        }
    }

    private Nastaveni currentNastaveni() throws WSDaoException {
        return getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar(), getSessionManager());
    }

    private String contactPerson() {
        Uzivatel uzivatel = getUctoProject().getUzivatel(getSessionManager());
        // A blank name becomes null, so no empty contact person is sent.
        return uzivatel != null ? StringUtils.trimToNull(uzivatel.getTitulJmenoPrijmeni()) : null;
    }

    /**
     * The VAT ID from the settings on projects that support one, the DIČ otherwise.
     */
    private String vatIdOf(Nastaveni nastaveni) {
        return getUctoProject().isVatIdSupported() ? nastaveni.getVatId() : nastaveni.getDic();
    }

    /** The street and the city joined by a comma, each part only when filled in. */
    private static String addressOf(Nastaveni nastaveni) {
        // Example: street "Main 1", postcode "12345", city "Town" give "Main 1, 12345 Town"; with
        // a blank street the result is "12345 Town", and with all three blank it is an empty
        // string.
        String city = Stream.of(nastaveni.getPsc(), nastaveni.getMesto())
                .filter(WSValidationUtil::isNotBlank)
                .collect(Collectors.joining(" "));
        return Stream.of(nastaveni.getUlice(), city)
                .filter(WSValidationUtil::isNotBlank)
                .collect(Collectors.joining(", "));
    }

    private WSBundleableDaoException failureOf(EInvoicingGatewayException e) {
        // Only a rejected request can name a field; every other reason gets the general message
        // for its reason.
        if (e.getReason() == EInvoicingGatewayException.Reason.REQUEST_REJECTED) {
            // The rejection is reported on the property matching the field the gateway names, if there is one.
            return rejectionOf(e, propertyOf(e.getRejectedField()));
        }
        return new WSBundleableDaoException(e, messageOf(e.getReason()));
    }

    /** A gateway failure reported with the given message. */
    public static WSBundleableDaoException gatewayFailure(EInvoicingGatewayException e, String messageKey,
            String defaultMessage) {
        return new WSBundleableDaoException(e, messageKey, defaultMessage);
    }

    /** A gateway failure reported with the general message for the reason. */
    public static WSBundleableDaoException gatewayFailure(EInvoicingGatewayException e,
            EInvoicingGatewayException.Reason reason) {
        return new WSBundleableDaoException(e, messageOf(reason));
    }

    /** The user message for a gateway failure reason. */
    public static String userMessageFor(WSValueObjectBL<?> bl, EInvoicingGatewayException.Reason reason) {
        // The pair holds the bundle key first and the default text second.
        Pair<String, String> message = messageOf(reason);
        return bl.getMessage(message.getFirst(), message.getSecond());
    }

    private static Pair<String, String> messageOf(EInvoicingGatewayException.Reason reason) {
        // The default branch covers every reason not listed, for example an unreachable service,
        // with the general unavailability message.
        return switch (reason) {
            case NOT_CONFIGURED -> new Pair<>("eInvoicingMisconfigured",
                    "E-fakturaci nelze nastavit. Kontaktujte administr\u00e1tora.");
            case NOT_AUTHORIZED, ACCESS_TOKEN_REJECTED -> new Pair<>("eInvoicingNotAuthorized",
                    "Licence t\u00e9to instalace e-fakturaci neumo\u017e\u0148uje.");
            case CLIENT_ALREADY_REGISTERED -> new Pair<>("eInvoicingAlreadyRegistered",
                    "Tato firma nebo Peppol ID je u\u017e zaregistrovan\u00e9.");
            case CLIENT_NOT_REGISTERED -> new Pair<>("eInvoicingNapojeniNeniHotove",
                    "Napojen\u00ed firmy na e-fakturaci nen\u00ed hotov\u00e9. Zkontrolujte agendu e-fakturace.");
            case REQUEST_REJECTED -> new Pair<>("eInvoicingRequestRejected",
                    "Poskytovatel napojen\u00ed zadan\u00e9 \u00fadaje nep\u0159ijal. Zkontrolujte je.");
            case UNEXPECTED_RESPONSE -> new Pair<>("eInvoicingNeznamaOdpoved",
                    "Odpov\u011bdi slu\u017eby e-fakturace tato verze Flexi nerozum\u00ed. Kontaktujte podporu Flexi.");
            default -> new Pair<>("eInvoicingUnavailable",
                    "Slu\u017eba e-fakturace nen\u00ed dostupn\u00e1. Zkuste to pros\u00edm pozd\u011bji.");
        };
    }

    private WSBundleableDaoException rejectionOf(EInvoicingGatewayException e, String property) {
        if (property == null) {
            // No matching property, so the general rejection message is used instead of a
            // field-specific one.
            return new WSBundleableDaoException(e, messageOf(EInvoicingGatewayException.Reason.REQUEST_REJECTED));
        }
        // The '%p' placeholder is filled with the property's title, or with its key when no title
        // exists.
        return new WSBundleableDaoException(e, "eInvoicingFieldRejected",
                "Poskytovatel napojen\u00ed nep\u0159ijal \u00fadaj '%p'. Zkontrolujte ho.", null,
                getPropertyTitleOrKey(property));
    }

    /**
     * Maps the field named by the gateway onto the record's property, or null when no writable property matches.
     */
    private static String propertyOf(String gatewayField) {
        // A rejection that names no field is reported with the general rejection message.
        if (gatewayField == null) {
            return null;
        }
        // Example: "company.vatId" gives "vatId"; "country" passes unchanged because removeStart
        // leaves it as it is; "company.foo" gives null. The name and the secret need explicit
        // cases because their property names differ from the gateway's field names.
        return switch (gatewayField) {
            case "company.name" -> "companyName";
            case "secret" -> "providerSecret";
            default -> {
                String property = StringUtils.removeStart(gatewayField, "company.");
                yield CLIENT_WRITABLE_PROPERTIES.contains(property) ? property : null;
            }
        };
    }

    /** {@link EInvoicingRegistrationState} mapped onto the integration status. */
    private String statusFrom(EInvoicingRegistrationState state) throws WSDaoException {
        switch (state) {
            case UNKNOWN:
                return "integrationStatus.unknown";
            case PENDING:
            case REGISTERED_WITH_PROVIDER:
                // Pending counts as registered, so such records keep being polled until a final
                // state arrives.
                return "integrationStatus.registered";
            case REGISTRATION_REJECTED:
                return "integrationStatus.rejected";
            case REGISTERED:
                return "integrationStatus.ready";
            case DEREGISTERED:
                return "integrationStatus.cancelled";
            default:
                // The default branch is reached only by enum constants that have no case above.
                LOG.error("E-invoicing gateway reported registration state {}, which has no status in Flexi.", state);
                throw new WSDaoException(getMessage("eInvoicingUnavailable",
                        "Slu\u017eba e-fakturace nen\u00ed dostupn\u00e1. Zkuste to pros\u00edm pozd\u011bji."));
        }
    }

    @Override
    public UctoAccessor<EInvoicing> createAccessor() {
        return new EInvoicingAccessor(this);
    }

    @Override
    protected Set<String> createDefaultSensitiveProperties() {
        Set<String> result = super.createDefaultSensitiveProperties();
        // Marks the secret as sensitive on top of the parent's defaults.
        result.add("providerSecret");
        return result;
    }

    @Override
    public void validate(EInvoicing eInvoicing) throws WSValidationException, WSDaoException {
        super.validate(eInvoicing);
        // checkNotEmpty throws on the first empty field, so later fields are not checked in the
        // same pass.
        checkNotEmpty(eInvoicing.getPeppolIdScheme(), "peppolIdScheme");
        checkNotEmpty(eInvoicing.getPeppolIdValue(), "peppolIdValue");
        if (!isAutomaticRegistration(eInvoicing)) {
            // A manual registration needs both provider credentials.
            checkNotEmpty(eInvoicing.getProviderClientId(), "providerClientId");
            checkNotEmpty(eInvoicing.getProviderSecret(), "providerSecret");
        }
        // Runs only after the scheme and value are known to be filled, because each empty check
        // throws first.
        PeppolIdValidator.validate(this, eInvoicing.getPeppolIdValue(), eInvoicing.getPeppolIdScheme(),
                "peppolIdValue", "peppolIdScheme");
    }

    private void checkNotEmpty(String value, String propName) throws WSValidationException {
        if (WSValidationUtil.isNotBlank(value)) {
            // Reports the field as valid, so an error shown on it earlier is cleared.
            fireOkValidationResult(propName);
        } else {
            String msg = getMessage("validace.notEmpty", "Pole '%p' mus\u00ed b\u00fdt vypln\u011bno.",
                    getPropertyTitleOrKey(propName));
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            // The result is fired first so the form marks the field, then the exception stops
            // validation.
            throw new WSValidationException(propName, msg);
        }
    }
}
