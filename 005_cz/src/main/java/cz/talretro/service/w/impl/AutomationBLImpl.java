/*
 * Manages scheduled automations that call this server's own REST endpoints through a Cronicle
 * scheduler. Creating one validates it against its automation type, saves it, issues an API token
 * limited to one HTTP method and path, and registers a Cronicle event that sends that token in its
 * request headers; the event id is then saved back. A client update can only deactivate an
 * automation: it saves the inactive flag, revokes the tokens and disables the event. Deleting
 * revokes tokens, removes the record, removes the event only when the event's notes name the
 * current company, and retires the owner user of company-wide automations. The thread-local server
 * URL must be set before create, and the two instance flags switch off the manual-change guards
 * while internal calls run.
 */
package cz.talretro.service.w.impl;

import cz.talretro.api.DataType;
import cz.talretro.api.ServerConfiguration;
import cz.talretro.api.UnauthorizedException;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.w.Automation;
import cz.talretro.vo.w.AutomationType;
import cz.talretro.vo.w.Uzivatel;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutomationBLImpl extends UctoBLImpl<Automation> {

    /**
     * Properties a client may not set even on a new automation; isClientWritable consults this
     * set, and for stored records it allows only "active" anyway.
     */
    public static final Set<String> SERVER_MANAGED_PROPERTIES = Set.of("owner", "cronicleJobId");

    private static final Logger LOG = LoggerFactory.getLogger(AutomationBLImpl.class);
    private static final Class<Automation> VO_CLAZZ = Automation.class;

    /**
     * Consumer type stored on every token this class issues; revokeByConsumer uses the same type
     * together with the automation id to find those tokens again on deactivate and delete.
     */
    private static final String CONSUMER_TYPE_AUTOMATION = "automation";
    private static final String DEFAULT_CRONICLE_CATEGORY = "general";
    private static final String CRONICLE_PLUGIN = "urlplug";
    private static final String CRONICLE_TARGET = "allgrp";
    /**
     * Written as the first notes line in createCronicleNotes and searched for by
     * companyUuidFromNotes, so both sides must use this exact prefix for the delete ownership
     * check to work.
     */
    private static final String CRONICLE_NOTES_COMPANY_PREFIX = "company:";
    /**
     * A target path containing this marker is treated as a mail-sending endpoint, which triggers
     * the licence, recipient and format checks.
     */
    private static final String MAIL_ENDPOINT_MARKER = "/odeslat-mailem.";
    private static final String OWN_USER_PREFIX = "automation_";
    /**
     * 300 seconds; used both as the Cronicle event timeout and, as text, as the request and idle
     * timeouts in the event params.
     */
    private static final int DEFAULT_TIMEOUT_SECONDS = 5 * 60;

    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Server URL of the current request, one per thread; validateForCreate rejects a blank value,
     * and canonicalPath and absoluteTargetUrl build paths and URLs from it. The value stays on the
     * thread until clearRequestServerUrl removes it.
     */
    private static final ThreadLocal<String> REQUEST_SERVER_URL = new ThreadLocal<>();

    /**
     * While true, update saves directly and rejectManualCompanyWideChange returns at once; only
     * runInternalUpdate sets it, and it resets it in a finally block.
     */
    private boolean internalUpdate;
    /**
     * While true, company-type automations pass rejectManualCompanyWideChange; set only by
     * createCompanyWide and deleteCompanyWide for the length of their call. Both flags are
     * instance state, so they affect every call made on this instance while set.
     */
    private boolean internalCompanyWide;

    /**
     * Reset at the start of every delete and set only when shouldDeleteCronicleEvent keeps an
     * event it could not prove belongs to the current company.
     */
    private DeleteWarning lastDeleteWarning;

    public AutomationBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void validate(Automation vo) throws WSValidationException, WSDaoException {
        // Base validation runs first, then the code check and the company-wide guard.
        super.validate(vo);
        validateKod(vo, vo.getKod(), true);
        rejectManualCompanyWideChange(vo);
    }

    /**
     * Runs as the first step of create, so a duplicate code fails before any record, token, user
     * or Cronicle event exists. checkDuplicituKodu returns an error message, or null when the code
     * is free.
     */
    private void validateUniqueCodeBeforeExternalChecks(Automation automation) throws WSDaoException {
        String error = checkDuplicituKodu(automation, automation.getKod());
        if (error != null) {
            throw new WSDaoException(error);
        }
    }

    public static void setRequestServerUrl(String serverUrl) {
        REQUEST_SERVER_URL.set(serverUrl);
    }

    public static void clearRequestServerUrl() {
        REQUEST_SERVER_URL.remove();
    }

    /**
     * Raises the company-wide flag around validate and create so that automation types owned by
     * the company pass the manual-create guard; the finally block lowers it even when either call
     * throws.
     */
    public void createCompanyWide(Automation automation) throws WSStaleStateException, WSDaoException, WSValidationException {
        internalCompanyWide = true;
        try {
            validate(automation);
            create(automation);
        } finally {
            internalCompanyWide = false;
        }
    }

    /**
     * Same flag handling as createCompanyWide, letting delete remove a company-wide automation
     * that has its own owner user.
     */
    public void deleteCompanyWide(Automation automation) throws WSStaleStateException, WSDaoException {
        internalCompanyWide = true;
        try {
            delete(automation);
        } finally {
            internalCompanyWide = false;
        }
    }

    @Override
    public void create(Automation automation) throws WSStaleStateException, WSDaoException {
        // All checks run before anything is stored; a personal automation gets the current user as
        // owner now, while a company-wide one gets its own user only after it is saved.
        validateUniqueCodeBeforeExternalChecks(automation);
        validateForCreate(automation);
        if (!isCompanyWide(automation)) {
            initOwner(automation);
        }

        ApiTokenBLImpl.CreatedApiToken token = null;
        String eventId = null;
        try {
            // Saving first gives the automation the id that the token consumer id, the generated
            // username and the event notes all need.
            super.create(automation);

            if (isCompanyWide(automation)) {
                // The owner is a new REST API user whose name contains the id just assigned; it is
                // stored by the internal update below.
                automation.setOwner(createCompanyWideOwner(automation));
            }

            ApiTokenBLImpl tokenBL = getApiTokenBL();
            String endpoint = canonicalPath(automation.getTargetEndpoint());
            // The token allows only one method and path: for "httpMethod.POST" and a target of
            // "/c/firma/x.json?a=1" the scope is POST on "/c/firma/x.json", with the query left
            // out.
            token = tokenBL.createApiToken(
                    automation.getOwner(),
                    getMessage("automationTokenDescription", "Token pro automatizaci %p.", new Object[]{automation.getKod()}),
                    CONSUMER_TYPE_AUTOMATION,
                    automation.getId(),
                    Collections.singletonList(new ApiTokenBLImpl.EndpointScope(httpMethod(automation), endpoint)));

            CronicleClient client = getCronicleClient();
            // Only here is the plain token available; it goes into the event request headers. The
            // returned event id is then saved through runInternalUpdate, because a plain update
            // call would be handled as a deactivation.
            eventId = client.createEvent(createCroniclePayload(automation, token.getPlainToken(), endpoint));
            automation.setCronicleJobId(eventId);
            runInternalUpdate(automation);
        } catch (WSBusinessException e) {
            cleanupFailedCreate(automation, token, eventId);
            throw new WSDaoException(e.getMessage(), e);
        } catch (RuntimeException e) {
            cleanupFailedCreate(automation, token, eventId);
            throw e;
        }
    }

    @Override
    public void update(Automation valueobject) throws WSStaleStateException, WSDaoException {
        // Only internal updates reach persistence directly; every other update is treated as a
        // request to deactivate.
        if (internalUpdate) {
            super.update(valueobject);
            return;
        }
        deactivate(valueobject);
    }

    /**
     * Order matters: checks run against the stored record, the inactive flag is saved next, and
     * only then are tokens revoked and the event disabled. A failed disable is only logged, so the
     * saved deactivation stands.
     */
    private void deactivate(Automation updated) throws WSStaleStateException, WSDaoException {
        assertAutomationWriteAllowed();
        Automation current = readCurrentAutomation(updated);
        rejectManualCompanyWideChange(current);
        validateDeactivationOnly(current, updated);
        requireCronicleJob(current);

        // The stored active flag is forced to false whatever the client sent; the owner is copied
        // from the stored record because isClientWritable lets a client import nothing but
        // "active" on an existing record.
        updated.setActive(false);
        if (updated.getOwner() == null) {
            updated.setOwner(current.getOwner());
        }
        super.update(updated);
        getApiTokenBL().revokeByConsumer(CONSUMER_TYPE_AUTOMATION, current.getId(),
                getMessage("automationTokenRevokedByDeactivate", "Automatizace byla deaktivována."));
        disableEventQuietly(current.getCronicleJobId());
    }

    @Override
    public void delete(Automation automation) throws WSStaleStateException, WSDaoException {
        // The previous call's warning is cleared so getLastDeleteWarning reports only this delete.
        lastDeleteWarning = null;
        assertAutomationWriteAllowed();
        rejectManualCompanyWideChange(automation);
        String eventId = automation.getCronicleJobId();
        // Ownership is checked before the record is removed; a negative result keeps the event and
        // sets a warning but does not stop the delete.
        boolean deleteEvent = shouldDeleteCronicleEvent(eventId);

        // Tokens are revoked only for an active automation; an inactive one had its tokens revoked
        // when it was deactivated.
        if (automation.isActive()) {
            requireCronicleJob(automation);
            getApiTokenBL().revokeByConsumer(CONSUMER_TYPE_AUTOMATION, automation.getId(),
                    getMessage("automationTokenRevokedByDelete", "Automatizace byla smazána."));
        }
        super.delete(automation);
        // The event is removed after the record, and a failed Cronicle call is only logged.
        if (deleteEvent) {
            deleteCronicleEventQuietly(eventId);
        }
        if (hasOwnUser(automation)) {
            markOwnerDeleted(automation);
        }
    }

    /**
     * Returns the warning from the last delete on this instance, or null when its event was
     * deleted, had no id, or no delete has run.
     */
    public DeleteWarning getLastDeleteWarning() {
        return lastDeleteWarning;
    }

    /**
     * Paging is checked before any read; for example offset 0 with limit 100 is accepted, while
     * limit 0 or 101 is rejected. The history is returned as the text the Cronicle client gives
     * back.
     */
    public String getRunHistory(Long id, int offset, int limit) throws WSDaoException {
        validateHistoryPaging(offset, limit);
        Automation automation = findByPk(id.intValue());
        if (automation == null) {
            throw new WSObjectNotFoundException(id, getVoClassName());
        }
        if (!automation.isActive()) {
            throw inactiveAutomationException();
        }
        if (StringUtils.isBlank(automation.getCronicleJobId())) {
            LOG.error("Automation id={} has no Cronicle job ID stored.", id);
            throw new WSDaoException(getMessage("automationCronicleJobMissing",
                    "Historii běhů automatizace nelze načíst. Kontaktujte administrátora."));
        }
        return getCronicleClient().getEventHistory(automation.getCronicleJobId(), offset, limit);
    }

    /**
     * Saves each active automation as inactive through runInternalUpdate, so the deactivate path
     * and its Cronicle job check are skipped; this loop changes only the stored flag and calls
     * neither the token service nor Cronicle.
     */
    public void deactivateAllAfterRestore() throws WSDaoException, WSStaleStateException {
        for (Automation automation : readTO(WSFilters.eq("active", Boolean.valueOf(true)))) {
            automation.setActive(false);
            runInternalUpdate(automation);
        }
    }

    /**
     * Runs before any write in create; any failure here leaves nothing to clean up.
     */
    private void validateForCreate(Automation automation) throws WSDaoException {
        assertAutomationWriteAllowed();
        validateCronicleAvailable();
        if (StringUtils.isBlank(REQUEST_SERVER_URL.get())) {
            LOG.error("REQUEST_SERVER_URL is not set, cannot create automation.");
            throw new WSDaoException(getMessage("automationCreateMisconfigured",
                    "Automatizaci nelze vytvořit. Kontaktujte administrátora."));
        }
        if (automation.getAutomatizaceTyp() == null) {
            throw new WSDaoException(getMessage("automationTypeMissing", "Typ automatizace musí být vyplněn."));
        }

        AutomationType type = automation.getAutomatizaceTyp();
        if (!type.isActive()) {
            throw new WSDaoException(getMessage("automationTypeInactive", "Typ automatizace není aktivní."));
        }
        // A blank method is taken from the type, so validateHttpMethod then checks the type's own
        // value.
        if (StringUtils.isBlank(automation.getHttpMethodK())) {
            automation.setHttpMethodK(type.getHttpMethodK());
        }
        validateHttpMethod(automation, type);
        validateEndpoint(automation, type);
        validateMailEndpoint(automation);
        validateSchedule(automation, type);
        rejectManualCompanyWideChange(automation);
        // Called only for its check that the company UUID is present; the payload later reads the
        // UUID again.
        getCompanyUuid();
    }

    /**
     * UnauthorizedException is thrown without a throws clause here, so it is unchecked and passes
     * through create's RuntimeException handler.
     */
    private void assertAutomationWriteAllowed() {
        if (!WSUtils.isCloud() && !WSUtils.isTestEnvironment()) {
            throw new UnauthorizedException(getMessage("automationCloudOnly", "Automatizace jsou dostupné pouze v cloudu."));
        }
    }

    /**
     * Loads the stored record by id through a new BL instance from the factory, closed by
     * try-with-resources; a missing id raises WSObjectNotFoundException.
     */
    private Automation readCurrentAutomation(Automation updated) throws WSDaoException {
        try (AutomationBLImpl current = (AutomationBLImpl) WSBLFactory.createBL(getFormId(), getUctoProject())) {
            Automation automation = current.findByPk(updated.getId());
            if (automation == null) {
                throw new WSObjectNotFoundException(Long.valueOf(updated.getId()), getVoClassName());
            }
            return automation;
        }
    }

    /**
     * The only change allowed is active true to false: an inactive stored record, or a request
     * that keeps the automation active, is rejected.
     */
    private void validateDeactivationOnly(Automation current, Automation updated) throws WSDaoException {
        if (!current.isActive()) {
            throw inactiveAutomationException();
        }
        if (updated.isActive()) {
            throw new WSDaoException(getMessage("automationUpdateForbidden",
                    "Automatizaci nelze upravit. Smažte ji a vytvořte novou."));
        }
    }

    @Override
    public boolean canImportProperty(Automation vo, String property) {
        // A property is imported only when both this class's rule and the base class allow it.
        return isClientWritable(vo, property) && super.canImportProperty(vo, property);
    }

    @Override
    public UctoAccessor<Automation> createAccessor() {
        return new AutomationAccessor(this);
    }

    /**
     * For a stored record (id above 0) only "active" is writable; for a new one everything except
     * the server-managed properties. Example: on a new record "kod" passes and "owner" does not;
     * on a stored record "kod" is refused.
     */
    static boolean isClientWritable(Automation vo, String property) {
        if (vo.getId() > 0) {
            return "active".equals(property);
        }
        return !SERVER_MANAGED_PROPERTIES.contains(property);
    }

    /**
     * Deactivate, delete of an active automation and history all need the event id; a blank id is
     * logged and reported as a configuration problem.
     */
    private void requireCronicleJob(Automation automation) throws WSDaoException {
        if (StringUtils.isBlank(automation.getCronicleJobId())) {
            LOG.error("Automation id={} has no Cronicle job ID stored.", automation.getId());
            throw new WSDaoException(getMessage("automationCronicleJobMissing",
                    "Operaci s automatizací nelze provést. Kontaktujte administrátora."));
        }
    }

    private WSDaoException inactiveAutomationException() {
        return new WSDaoException(getMessage("automationInactiveOperationRejected",
                "Neaktivní automatizaci nelze použít pro tuto operaci."));
    }

    /**
     * The owner of a personal automation is the user of the current project session; without one
     * the create stops before anything is saved.
     */
    private void initOwner(Automation automation) throws WSDaoException {
        Uzivatel owner = getUctoProject().getUzivatel(getSessionManager());
        if (owner == null) {
            throw new WSDaoException(getMessage("automationOwnerMissing", "Vlastník automatizace musí být vyplněn."));
        }
        automation.setOwner(owner);
    }

    /**
     * Neither internal flow is blocked. A new record whose type is company-owned cannot be created
     * by hand, and a stored company-wide record with an owner cannot be changed or deleted by
     * hand. The type is null-checked only for new records; hasOwnUser reads the type only when an
     * owner is set.
     */
    private void rejectManualCompanyWideChange(Automation automation) throws WSDaoException {
        if (internalCompanyWide || internalUpdate) {
            return;
        }
        if (!automation.isPersistent() && automation.getAutomatizaceTyp() != null && isCompanyWide(automation)) {
            throw new WSDaoException(getMessage("automationCompanyTypeManualCreate",
                    "Automatizaci tohoto typu nelze založit ručně."));
        }
        if (automation.isPersistent() && hasOwnUser(automation)) {
            throw new WSDaoException(getMessage("automationCompanyWideManualChange",
                    "Firemní automatizaci nelze deaktivovat ani smazat."));
        }
    }

    /**
     * Requires a non-null type; callers either check it first or have passed validation that
     * demands a type.
     */
    private static boolean isCompanyWide(Automation automation) {
        String ownerTypeK = automation.getAutomatizaceTyp().getOwnerTypeK();
        return "automationOwnerType.company".equals(ownerTypeK);
    }

    /**
     * True only for company-wide automations that already have an owner user.
     */
    private static boolean hasOwnUser(Automation automation) {
        return automation.getOwner() != null && isCompanyWide(automation);
    }

    /**
     * The username joins the prefix, the automation id and the current milliseconds, e.g. id 42
     * gives "automation_42_" followed by the time. WSServerException is rethrown as WSDaoException
     * so create's handler cleans up.
     */
    private Uzivatel createCompanyWideOwner(Automation automation) throws WSBusinessException {
        try {
            String username = OWN_USER_PREFIX + automation.getId() + "_" + System.currentTimeMillis();
            return getUzivatelBL().createRestApiUser(username, UzivatelBLImpl.generateSecurePassword());
        } catch (WSServerException e) {
            throw new WSDaoException(e.getMessage(), e);
        }
    }

    /**
     * A failure is only logged, so delete and create cleanup finish even when the owner user
     * cannot be marked deleted.
     */
    private void markOwnerDeleted(Automation automation) {
        try {
            getUzivatelBL().markRestApiUserDeleted(automation.getOwner());
        } catch (WSDaoException e) {
            LOG.error("Failed to delete owner of company-wide automation {}.", automation.getId(), e);
        }
    }

    /**
     * The trimmed method is stored back, e.g. " httpMethod.POST " becomes "httpMethod.POST". A
     * null value fails the GET/POST check before the type comparison runs, and a type with a
     * method demands the same trimmed value.
     */
    private void validateHttpMethod(Automation automation, AutomationType type) throws WSDaoException {
        String method = StringUtils.trim(automation.getHttpMethodK());
        automation.setHttpMethodK(method);
        if (!"httpMethod.GET".equals(method) && !"httpMethod.POST".equals(method)) {
            throw new WSDaoException(getMessage("automationUnsupportedHttpMethod",
                    "Automatizace podporuje pouze metody GET a POST."));
        }
        if (StringUtils.isNotBlank(type.getHttpMethodK()) && !method.equals(StringUtils.trim(type.getHttpMethodK()))) {
            throw new WSDaoException(getMessage("automationMethodDiffersFromType",
                    "HTTP metoda automatizace neodpovídá typu automatizace."));
        }
    }

    /**
     * Takes the text after the first dot: "httpMethod.GET" gives "GET", the form used in the token
     * scope and the event params.
     */
    private static String httpMethod(Automation automation) {
        return StringUtils.substringAfter(automation.getHttpMethodK(), ".");
    }

    private void validateEndpoint(Automation automation, AutomationType type) throws WSDaoException {
        // The canonical path, already prefixed with the server path where needed, must match the
        // type's pattern in full.
        String endpoint = canonicalPath(automation.getTargetEndpoint());
        if (!matchesPattern(endpoint, type.getTargetEndpointPattern())) {
            throw new WSDaoException(getMessage("automationEndpointOutsideType",
                    "Cílový endpoint automatizace neodpovídá typu automatizace."));
        }
    }

    private void validateMailEndpoint(Automation automation) throws WSDaoException {
        if (!isMailEndpoint(automation.getTargetEndpoint())) {
            return;
        }
        // A missing licence is reported as PaymentRequiredException rather than a validation
        // error.
        if (!getUctoProject().isUzivDotazyMailSupported()) {
            throw new PaymentRequiredException(getMessage("uzivDotazyMailNeniLicence", "Odesílání výsledku uživatelského dotazu mailem není povoleno na licenci."));
        }
        Map<String, List<String>> params = parseQueryParams(automation.getTargetEndpoint());
        // At least one mailTo value must be present after decoding; repeated mailTo parameters are
        // all collected.
        if (!params.containsKey("mailTo") || params.get("mailTo").isEmpty()) {
            throw new WSDaoException(getMessage("automationMailRecipientsMissing", "Musí být uveden alespoň jeden adresát."));
        }
        validateMailFormat(automation.getTargetEndpoint());
    }

    /**
     * The format is the text after the last dot of the path without query, lower-cased:
     * "/c/firma/dotaz/odeslat-mailem.csv" gives "csv". Names that are not DataType constants make
     * valueOf throw, and allowed constants outside the six listed fall through; both give the same
     * error.
     */
    private void validateMailFormat(String targetEndpoint) throws WSDaoException {
        String path = stripQuery(targetEndpoint);
        String extension = StringUtils.substringAfterLast(path, ".");
        try {
            DataType type = DataType.valueOf(StringUtils.lowerCase(extension));
            if (type == DataType.xml || type == DataType.json || type == DataType.xls || type == DataType.xlsx || type == DataType.csv || type == DataType.dbf) {
                return;
            }
        } catch (IllegalArgumentException e) {
            throw invalidMailFormat(extension);
        }
        throw invalidMailFormat(extension);
    }

    private WSDaoException invalidMailFormat(String extension) {
        return new WSDaoException(getMessage("automationMailFormatUnsupported",
                "Výstupní formát automatizace není podporován pro odeslání e-mailem: %p.", new Object[]{extension}));
    }

    /**
     * A type without a pattern allows no endpoint at all. Any query in the pattern is ignored, and
     * the regex is anchored so the whole path must match.
     */
    private boolean matchesPattern(String endpoint, String targetEndpointPattern) {
        if (StringUtils.isBlank(targetEndpointPattern)) {
            return false;
        }
        String pattern = toEndpointRegex(stripQuery(targetEndpointPattern));
        return Pattern.compile(pattern).matcher(endpoint).matches();
    }

    /**
     * Converts an endpoint pattern with {@code {placeholder}} parts into an anchored regex.
     *
     * <p>Literal parts are quoted; each complete placeholder matches one path segment.</p>
     */
    private String toEndpointRegex(String pattern) {
        // Example: "/c/{firma}/faktura.json" becomes "^\Q/c/\E[^/]+\Q/faktura.json\E$", so the
        // placeholder matches any single segment such as "demo" but not "a/b". An unclosed "{" is
        // quoted with the rest of the text.
        StringBuilder regex = new StringBuilder("^");
        int pos = 0;
        while (pos < pattern.length()) {
            int start = pattern.indexOf('{', pos);
            if (start < 0) {
                regex.append(Pattern.quote(pattern.substring(pos)));
                break;
            }
            regex.append(Pattern.quote(pattern.substring(pos, start)));
            int end = pattern.indexOf('}', start);
            if (end < 0) {
                regex.append(Pattern.quote(pattern.substring(start)));
                break;
            }
            regex.append("[^/]+");
            pos = end + 1;
        }
        regex.append("$");
        return regex.toString();
    }

    /**
     * Each frequency demands its own fields and requires the others to be empty: hourly clears the
     * time slot, daily needs a slot, weekly a slot and weekday 0 to 6, monthly a slot and day 1 to
     * 31, one-time a run time with the slot cleared.
     */
    private void validateSchedule(Automation automation, AutomationType type) throws WSDaoException {
        String frequency = automation.getScheduleFrequencyK();
        if (StringUtils.isBlank(frequency)) {
            throw new WSDaoException(getMessage("automationScheduleFrequencyMissing",
                    "Frekvence plánování musí být vyplněna."));
        }
        if (!isFrequencyAllowed(type, frequency)) {
            throw new WSDaoException(getMessage("automationScheduleFrequencyNotAllowed",
                    "Zvolená frekvence není pro tento typ automatizace povolena."));
        }
        if ("automationFrequency.hourly".equals(frequency)) {
            automation.setScheduleTimeSlotK(null);
            requireEmpty(automation.getScheduleWeekday(), automation.getScheduleDayOfMonth(), automation.getScheduleRunAt());
        } else if ("automationFrequency.daily".equals(frequency)) {
            requireTimeSlot(automation);
            requireEmpty(automation.getScheduleWeekday(), automation.getScheduleDayOfMonth(), automation.getScheduleRunAt());
        } else if ("automationFrequency.weekly".equals(frequency)) {
            requireTimeSlot(automation);
            requireRange(automation.getScheduleWeekday(), 0, 6, "automationInvalidWeekday", "Den v týdnu musí být v rozsahu 0 až 6.");
            requireEmpty(null, automation.getScheduleDayOfMonth(), automation.getScheduleRunAt());
        } else if ("automationFrequency.monthly".equals(frequency)) {
            requireTimeSlot(automation);
            requireRange(automation.getScheduleDayOfMonth(), 1, 31, "automationInvalidDayOfMonth", "Den v měsíci musí být v rozsahu 1 až 31.");
            requireEmpty(automation.getScheduleWeekday(), null, automation.getScheduleRunAt());
        } else if ("automationFrequency.oneTime".equals(frequency)) {
            if (automation.getScheduleRunAt() == null) {
                throw new WSDaoException(getMessage("automationRunAtMissing",
                        "Jednorázová automatizace musí mít vyplněn čas spuštění."));
            }
            automation.setScheduleTimeSlotK(null);
            requireEmpty(automation.getScheduleWeekday(), automation.getScheduleDayOfMonth(), null);
        } else {
            throw new WSDaoException(getMessage("automationUnknownFrequency", "Neznámá frekvence plánování."));
        }
    }

    private boolean isFrequencyAllowed(AutomationType type, String frequency) {
        // && binds tighter than ||, so each frequency counts only when its own allow flag on the
        // type is set; any other value returns false.
        return "automationFrequency.hourly".equals(frequency) && type.isAllowHourly()
                || "automationFrequency.daily".equals(frequency) && type.isAllowDaily()
                || "automationFrequency.weekly".equals(frequency) && type.isAllowWeekly()
                || "automationFrequency.monthly".equals(frequency) && type.isAllowMonthly()
                || "automationFrequency.oneTime".equals(frequency) && type.isAllowOneTime();
    }

    private void validateHistoryPaging(int offset, int limit) throws WSDaoException {
        // offset must be at least 0 and limit between 1 and 100 inclusive.
        if (offset < 0 || limit < 1 || limit > 100) {
            throw new WSDaoException(getMessage("automationHistoryInvalidPaging",
                    "Neplatné stránkování: offset musí být alespoň 0 a limit 1 až 100."));
        }
    }

    private void requireTimeSlot(Automation automation) throws WSDaoException {
        String timeSlot = automation.getScheduleTimeSlotK();
        // Exactly one of the four slot keys must be set; null or any other value fails.
        if (!"automationTimeSlot.night".equals(timeSlot)
                && !"automationTimeSlot.morning".equals(timeSlot)
                && !"automationTimeSlot.afternoon".equals(timeSlot)
                && !"automationTimeSlot.evening".equals(timeSlot)) {
            throw new WSDaoException(getMessage("automationTimeSlotMissing",
                    "Pro tuto frekvenci musí být vyplněn časový slot."));
        }
    }

    private void requireRange(Integer value, int min, int max, String key, String defaultMessage) throws WSDaoException {
        // Both bounds are inclusive, and null counts as out of range.
        if (value == null || value < min || value > max) {
            throw new WSDaoException(getMessage(key, defaultMessage));
        }
    }

    /**
     * Callers pass null for the field their frequency uses, so only the fields that must stay
     * empty are checked; any one that is set rejects the schedule.
     */
    private void requireEmpty(Integer weekday, Integer dayOfMonth, java.util.Calendar runAt) throws WSDaoException {
        if (weekday == null && dayOfMonth == null && runAt == null) {
            return;
        }
        throw new WSDaoException(getMessage("automationScheduleFieldsMismatch",
                "Vyplněná pole plánování neodpovídají zvolené frekvenci."));
    }

    /**
     * LinkedHashMap keeps the keys in insertion order. The event is enabled as 1 or 0 from the
     * active flag, allows one running job at a time, and uses the JVM's default time zone, so
     * schedule hours are read in that zone.
     */
    private Map<String, Object> createCroniclePayload(Automation automation, String token, String endpoint) throws WSDaoException {
        String companyUuid = getUctoProject().getNastaveniAPI().getFirmaUUID();
        Map<String, Object> payload = new LinkedHashMap<String, Object>();
        payload.put("title", createCronicleTitle(automation));
        payload.put("enabled", automation.isActive() ? 1 : 0);
        payload.put("category", resolveCronicleCategory(automation));
        payload.put("plugin", CRONICLE_PLUGIN);
        payload.put("target", CRONICLE_TARGET);
        payload.put("max_children", 1);
        payload.put("timeout", DEFAULT_TIMEOUT_SECONDS);
        payload.put("catch_up", 0);
        payload.put("timezone", java.util.Calendar.getInstance().getTimeZone().getID());
        payload.put("notes", createCronicleNotes(automation, companyUuid));
        payload.put("params", createCronicleParams(automation, token, endpoint));
        payload.put("timing", createCronicleTiming(automation));
        return payload;
    }

    private String resolveCronicleCategory(Automation automation) {
        AutomationType type = automation.getAutomatizaceTyp();
        // Falls back to "general" when the type has no category.
        return StringUtils.defaultIfBlank(type.getCategory(), DEFAULT_CRONICLE_CATEGORY);
    }

    private String createCronicleTitle(Automation automation) {
        // Example: company database name "demo" and code "NIGHTLY" give "demo/NIGHTLY".
        String firmaName = getUctoProject().getAktualniFirma().getDbNazev();
        return firmaName + "/" + automation.getKod();
    }

    /**
     * Example for id 42: "company:<uuid>", "automation:42" and "name:<nazev>" on three lines; the
     * code replaces the name only when nazev is null, not when it is blank.
     */
    private String createCronicleNotes(Automation automation, String companyUuid) {
        return CRONICLE_NOTES_COMPANY_PREFIX + companyUuid
                + "\nautomation:" + automation.getId()
                + "\nname:" + StringUtils.defaultString(automation.getNazev(), automation.getKod());
    }

    /**
     * A blank UUID stops the create, since the event notes and the later delete ownership check
     * depend on it.
     */
    private String getCompanyUuid() throws WSDaoException {
        String companyUuid = getUctoProject().getNastaveniAPI().getFirmaUUID();
        if (StringUtils.isBlank(companyUuid)) {
            LOG.error("Company UUID is missing, cannot create automation.");
            throw new WSDaoException(getMessage("automationCreateMisconfigured", "Automatizaci nelze vytvořit. Kontaktujte administrátora."));
        }
        return companyUuid;
    }

    /**
     * A blank id returns false without a warning. Otherwise the event is deleted only when the
     * UUID read from the database is non-blank and equals the one in the event notes; a missing
     * event, different notes or a caught WSDaoException all keep the event and set a warning.
     */
    private boolean shouldDeleteCronicleEvent(String eventId) {
        if (StringUtils.isBlank(eventId)) {
            return false;
        }
        try {
            String currentCompanyUuid = getCompanyUuidForDelete();
            CronicleClient.CronicleEvent event = getCronicleClient().getEvent(eventId);
            if (StringUtils.isNotBlank(currentCompanyUuid)
                    && StringUtils.equals(currentCompanyUuid, companyUuidFromNotes(event != null ? event.getNotes() : null))) {
                return true;
            }
        } catch (WSDaoException e) {
            LOG.warn("Failed to verify Cronicle event ownership for id={}.", eventId, e);
        }
        String msg = getMessage("automationCronicleForeignCompanyNotDeleted",
                "Úloha v plánovači nebyla smazána, protože nebylo ověřeno, že patří aktuální firmě.");
        lastDeleteWarning = new DeleteWarning(msg);
        // Besides storing the warning for getLastDeleteWarning, it is reported as a warning-level
        // validation result on cronicleJobId.
        fireValidationResult("cronicleJobId", WSValidationConstants.WARNING_SEVERITY, msg);
        LOG.warn("Cronicle event {} was not deleted because it does not belong to the current company.", eventId);
        return false;
    }

    /**
     * A null result makes shouldDeleteCronicleEvent keep the event.
     */
    private String getCompanyUuidForDelete() {
        String companyUuid = readCurrentCompanyUuidFromDb();
        if (StringUtils.isBlank(companyUuid)) {
            LOG.warn("Company UUID is missing, cannot verify Cronicle event ownership before delete.");
            return null;
        }
        return companyUuid;
    }

    /**
     * Reads current company UUID directly from DB.
     */
    private String readCurrentCompanyUuidFromDb() {
        try {
            NastaveniBLImpl nastaveniBL = (NastaveniBLImpl) getVoBL(UctoFormConstants.NASTAV_NASTAVENI_ID);
            Nastaveni nastaveni = nastaveniBL.readPosledniPlatneNastaveniFirmy();
            return nastaveni != null ? nastaveni.getFirmaUUID() : null;
        } catch (WSDaoException e) {
            LOG.warn("Failed to read current company UUID from database for Cronicle ownership check.", e);
            return null;
        }
    }

    /**
     * \R splits on any line break. The first line that starts with the prefix after trimming wins,
     * e.g. "  company: abc " gives "abc"; an empty value gives null.
     */
    private String companyUuidFromNotes(String notes) {
        if (StringUtils.isBlank(notes)) {
            return null;
        }
        for (String line : notes.split("\\R")) {
            String value = StringUtils.trimToEmpty(line);
            if (StringUtils.startsWith(value, CRONICLE_NOTES_COMPANY_PREFIX)) {
                return StringUtils.trimToNull(StringUtils.substringAfter(value, CRONICLE_NOTES_COMPANY_PREFIX));
            }
        }
        return null;
    }

    /**
     * The event calls the absolute URL with the token in an Authorization header; headers are
     * separated by a newline. Timeouts are passed as strings, and follow and ssl_cert_bypass are
     * set to 0.
     */
    private Map<String, Object> createCronicleParams(Automation automation, String token, String endpoint) throws WSDaoException {
        Map<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("method", httpMethod(automation));
        params.put("url", absoluteTargetUrl(automation, endpoint));
        params.put("headers", "User-Agent: Cronicle/1.0\nAuthorization: Bearer " + token);
        params.put("data", "");
        params.put("timeout", Integer.toString(DEFAULT_TIMEOUT_SECONDS));
        params.put("idle_timeout", Integer.toString(DEFAULT_TIMEOUT_SECONDS));
        params.put("connect_timeout", "10");
        params.put("follow", 0);
        params.put("ssl_cert_bypass", 0);
        params.put("success_match", "");
        params.put("error_match", "");
        return params;
    }

    /**
     * The run time is chosen at random once, when the event is created, and then stays fixed in
     * the event. Hourly sets only a minute; daily, weekly and monthly add an hour from the slot;
     * an unknown frequency leaves the timing empty.
     */
    private Map<String, Object> createCronicleTiming(Automation automation) {
        String frequency = automation.getScheduleFrequencyK();
        Map<String, Object> timing = new LinkedHashMap<String, Object>();
        if ("automationFrequency.hourly".equals(frequency)) {
            timing.put("minutes", Collections.singletonList(randomMinute()));
        } else if ("automationFrequency.daily".equals(frequency)) {
            putTimeSlot(timing, automation.getScheduleTimeSlotK());
        } else if ("automationFrequency.weekly".equals(frequency)) {
            putTimeSlot(timing, automation.getScheduleTimeSlotK());
            timing.put("weekdays", Collections.singletonList(automation.getScheduleWeekday()));
        } else if ("automationFrequency.monthly".equals(frequency)) {
            putTimeSlot(timing, automation.getScheduleTimeSlotK());
            timing.put("days", Collections.singletonList(automation.getScheduleDayOfMonth()));
        } else if ("automationFrequency.oneTime".equals(frequency)) {
            putOneTime(timing, automation.getScheduleRunAt());
        }
        return timing;
    }

    private int randomMinute() {
        // Returns a minute from 0 to 59.
        return RANDOM.nextInt(60);
    }

    private void putTimeSlot(Map<String, Object> timing, String timeSlot) {
        int[] hours = timeSlotHours(timeSlot);
        // Example: the night slot offers hours 0 to 5; picking 3 with minute 17 makes the event
        // run at 03:17.
        timing.put("hours", Collections.singletonList(hours[RANDOM.nextInt(hours.length)]));
        timing.put("minutes", Collections.singletonList(randomMinute()));
    }

    private int[] timeSlotHours(String timeSlot) {
        if ("automationTimeSlot.night".equals(timeSlot)) {
            return new int[]{0, 1, 2, 3, 4, 5};
        }
        if ("automationTimeSlot.morning".equals(timeSlot)) {
            return new int[]{6, 7, 8, 9, 10, 11};
        }
        if ("automationTimeSlot.afternoon".equals(timeSlot)) {
            return new int[]{12, 13, 14, 15, 16, 17};
        }
        // Evening and any other value fall through to 18 to 23; requireTimeSlot already limits the
        // value to the four keys.
        return new int[]{18, 19, 20, 21, 22, 23};
    }

    private void putOneTime(Map<String, Object> timing, java.util.Calendar runAt) {
        timing.put("years", Collections.singletonList(Integer.valueOf(runAt.get(java.util.Calendar.YEAR))));
        // Calendar.MONTH starts at zero, so a March run time gives 2 and is sent as 3.
        timing.put("months", Collections.singletonList(Integer.valueOf(runAt.get(java.util.Calendar.MONTH) + 1)));
        timing.put("days", Collections.singletonList(Integer.valueOf(runAt.get(java.util.Calendar.DAY_OF_MONTH))));
        timing.put("hours", Collections.singletonList(Integer.valueOf(runAt.get(java.util.Calendar.HOUR_OF_DAY))));
        timing.put("minutes", Collections.singletonList(Integer.valueOf(runAt.get(java.util.Calendar.MINUTE))));
    }

    /**
     * The query is dropped and a leading slash added. Paths under /c/, /v2/c/ or /v3/c/ stay
     * unchanged; any other path gets the server URL path in front without its trailing slash, so a
     * server path "/app/" and target "faktura" give "/app/faktura".
     */
    private String canonicalPath(String targetEndpoint) throws WSDaoException {
        String path = stripQuery(targetEndpoint);
        if (StringUtils.isBlank(path)) {
            throw new WSDaoException(getMessage("automationEndpointMissing", "Cílový endpoint musí být vyplněn."));
        }
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        if (path.startsWith("/c/") || path.startsWith("/v2/c/") || path.startsWith("/v3/c/")) {
            return path;
        }
        URI serverUri = URI.create(REQUEST_SERVER_URL.get());
        return StringUtils.removeEnd(serverUri.getPath(), "/") + path;
    }

    /**
     * Scheme and authority come from the server URL, the path is the canonical endpoint, and the
     * original query is re-encoded; an empty query leaves no "?".
     */
    private String absoluteTargetUrl(Automation automation, String endpoint) {
        String query = StringUtils.substringAfter(automation.getTargetEndpoint(), "?");
        URI serverUri = URI.create(REQUEST_SERVER_URL.get());
        String base = serverUri.getScheme() + "://" + serverUri.getAuthority();
        String encodedQuery = encodeQuery(query);
        return base + endpoint + (StringUtils.isNotBlank(encodedQuery) ? "?" + encodedQuery : "");
    }

    /**
     * Works on UTF-8 bytes: allowed ASCII bytes are kept and others become %XX with two upper-case
     * hex digits. Adding 0x100 pads to two digits: a space 0x20 gives "120", then "20", then
     * "%20". "%" is kept, so sequences already encoded pass unchanged.
     */
    static String encodeQuery(String query) {
        if (StringUtils.isBlank(query)) {
            return query;
        }
        StringBuilder result = new StringBuilder();
        for (byte b : query.getBytes(StandardCharsets.UTF_8)) {
            int value = b & 0xff;
            if (isLegalQueryChar(value)) {
                result.append((char) value);
            } else {
                result.append('%').append(StringUtils.upperCase(Integer.toHexString(0x100 + value).substring(1)));
            }
        }
        return result.toString();
    }

    private static boolean isLegalQueryChar(int value) {
        // Allows letters, digits, the unreserved and sub-delimiter characters, ":@/?" and "%".
        return value >= 'A' && value <= 'Z'
                || value >= 'a' && value <= 'z'
                || value >= '0' && value <= '9'
                || "-._~".indexOf(value) >= 0
                || "!$&'()*+,;=".indexOf(value) >= 0
                || ":@/?".indexOf(value) >= 0
                || value == '%';
    }

    private String stripQuery(String value) {
        // Trims and keeps the text before the first "?"; null gives an empty string.
        return StringUtils.substringBefore(StringUtils.trimToEmpty(value), "?");
    }

    private boolean isMailEndpoint(String targetEndpoint) {
        return stripQuery(targetEndpoint).contains(MAIL_ENDPOINT_MARKER);
    }

    /**
     * StringUtils.split drops empty tokens, so "a=1&&b=2" gives two pairs. A pair without "=" gets
     * an empty value, and repeated names collect values in order: "mailTo=x&mailTo=y" gives mailTo
     * with x and y.
     */
    private Map<String, List<String>> parseQueryParams(String endpoint) {
        Map<String, List<String>> result = new LinkedHashMap<String, List<String>>();
        String query = StringUtils.substringAfter(endpoint, "?");
        if (StringUtils.isBlank(query)) {
            return result;
        }
        for (String pair : StringUtils.split(query, '&')) {
            String name = StringUtils.substringBefore(pair, "=");
            String value = StringUtils.substringAfter(pair, "=");
            result.computeIfAbsent(decodeQuery(name), key -> new ArrayList<String>()).add(decodeQuery(value));
        }
        return result;
    }

    private String decodeQuery(String value) {
        try {
            // URLDecoder also turns "+" into a space.
            return URLDecoder.decode(value, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * While the flag is set, update saves directly and the company-wide guard is skipped; the
     * finally block clears it even when the save fails.
     */
    private void runInternalUpdate(Automation automation) throws WSStaleStateException, WSDaoException {
        internalUpdate = true;
        try {
            super.update(automation);
        } finally {
            internalUpdate = false;
        }
    }

    private ApiTokenBLImpl getApiTokenBL() {
        return (ApiTokenBLImpl) getVoBL(UctoFormConstants.API_TOKEN_ID);
    }

    private UzivatelBLImpl getUzivatelBL() {
        return (UzivatelBLImpl) getVoBL(UctoFormConstants.CIS_OSOBY_ID);
    }

    private void validateCronicleAvailable() throws WSDaoException {
        // The test environment skips the check; elsewhere the server configuration must exist and
        // hold both the Cronicle URL and API key.
        ServerConfiguration config = (ServerConfiguration) FlexiContainer.getMainComponent(ServerConfiguration.class);
        if (WSUtils.isTestEnvironment()) {
            return;
        }
        if (config == null
                || StringUtils.isBlank(config.getCronicleUrl())
                || StringUtils.isBlank(config.getCronicleApiKey())) {
            throw new WSDaoException(getMessage("automationSchedulerMisconfigured",
                    "Automatizace nejsou nakonfigurovány. Kontaktujte administrátora."));
        }
    }

    private CronicleClient getCronicleClient() {
        // Builds a new client for every call from the current server configuration.
        return new CronicleClient(this, (ServerConfiguration) FlexiContainer.getMainComponent(ServerConfiguration.class));
    }

    /**
     * Undoes create in this order: event, token, saved record, owner user. Each later step runs
     * even when an earlier one fails, because each logs its own failure instead of throwing.
     */
    private void cleanupFailedCreate(Automation automation, ApiTokenBLImpl.CreatedApiToken token, String eventId) {
        deleteCronicleEventQuietly(eventId);
        if (token != null) {
            try {
                getApiTokenBL().revoke(token.getApiToken(),
                        getMessage("automationTokenRevokedAfterCreateFailure", "Vytvoření automatizace selhalo."));
            } catch (WSDaoException e) {
                LOG.error("Failed to revoke API token for automation {} after create failure.", automation.getId(), e);
            }
        }
        if (automation.isPersistent()) {
            try {
                super.delete(automation);
            } catch (WSDaoException e) {
                LOG.error("Failed to delete automation {} after create failure.", automation.getId(), e);
            }
        }
        if (hasOwnUser(automation)) {
            markOwnerDeleted(automation);
        }
    }

    private void deleteCronicleEventQuietly(String eventId) {
        // A blank id means no event was created, so there is nothing to delete.
        if (StringUtils.isBlank(eventId)) {
            return;
        }
        try {
            getCronicleClient().deleteEvent(eventId);
        } catch (WSBusinessException e) {
            LOG.error("Failed to delete Cronicle event {}.", eventId, e);
        }
    }

    /**
     * Used after deactivation is saved; a failure is logged as a warning and the deactivation is
     * kept.
     */
    private void disableEventQuietly(String eventId) {
        if (StringUtils.isBlank(eventId)) {
            return;
        }
        try {
            getCronicleClient().disableEvent(eventId);
        } catch (WSBusinessException e) {
            LOG.warn("Failed to disable Cronicle event {}.", eventId, e);
        }
    }

    /**
     * Carries the message of a delete whose Cronicle event was kept; only this class creates it.
     */
    public static class DeleteWarning {
        private final String message;

        DeleteWarning(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
