/*
 * Manages purpose definitions for the record types that support purpose tracking, and keeps a
 * cached index from each GDPR resource key to one form. Validity queries build a filter on the
 * key, the optional automatic flag and a date window, then hand it to readTO. The index is built
 * on first use by getBeanKeyMap and reused by getFormId, getBeanKeys, getBeanKey and validation.
 * Validation checks that the date order is right, syncs the automatic flag, rejects keys that have
 * no form, then checks the selected column and relation keys against what that form's business
 * object exposes.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.CiselnikBLImpl;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.w.DefiniceUcelu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefiniceUceluBLImpl extends CiselnikBLImpl<DefiniceUcelu> {
    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(DefiniceUceluBLImpl.class);

    private static final Class<DefiniceUcelu> VO_CLAZZ = DefiniceUcelu.class;

    /**
     * Built lazily by getBeanKeyMap and kept for the lifetime of this instance; there is no reset,
     * so forms registered later are not picked up.
     */
    private Map<String, WSFormInfoBeanKey> beanKeyMap;

    public DefiniceUceluBLImpl(final WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    public List<DefiniceUcelu> readValidByBeanKey(final String beanKey, final Calendar date, final Boolean automatic) throws WSDaoException {
        final WSFilters.WSFilter filter = getValidByBeanKeyFilter(beanKey, date, automatic);
        return readTO(filter);
    }

    /**
     * Combines three conditions with AND: equal beanKey, equal automaticky only when automatic is
     * non-null (null means either value matches), and the validity window for date.
     */
    public WSFilters.WSFilter getValidByBeanKeyFilter(final String beanKey, final Calendar date, final Boolean automatic) {
        final List<WSFilters.WSFilter> filters = new ArrayList<>();
        filters.add(WSFilters.eq("beanKey", beanKey));
        if (automatic != null)
            filters.add(WSFilters.eq("automaticky", automatic));
        filters.add(getValidFilter(date));
        return WSFilters.and(filters);
    }

    private WSFilters.WSFilter getValidFilter(final Calendar date) {
        // A null date means the current calendar, so callers can pass null for "valid now".
        final Calendar d = WSUtils.defaultIfNull(date, WSCalendarUtil.getActualCalendar(true));
        final List<WSFilters.WSFilter> filters = new ArrayList<>();
        filters.add(WSFilters.le("platiOd", d));
        // An open-ended definition (platiDo null) stays valid for any date on or after platiOd.
        filters.add(WSFilters.or(WSFilters.isNull("platiDo"), WSFilters.ge("platiDo", d)));
        return WSFilters.and(filters);
    }

    public List<DefiniceUcelu> readValidWithReference() throws WSDaoException {
        WSFilters.WSFilter filter = getValidFilter(null);
        // Narrows the valid-now set to definitions whose relationKeys is neither null nor blank
        // text.
        filter = WSFilters.and(filter, WSFilters.isNotEmpty("relationKeys", WSFilters.EmptyType.BLANK_TEXT_OR_NULL));
        return readTO(filter);
    }

    /**
     * Returns the valid definitions that have at least one relation key whose target form's GDPR
     * resource key equals beanKey; the Set keeps a definition once even if several of its keys
     * match.
     */
    public Set<DefiniceUcelu> readValidByReference(final String beanKey) throws WSDaoException {
        final List<DefiniceUcelu> defs = readValidWithReference();
        final Set<DefiniceUcelu> defsWithReferenceToBeanKey = new HashSet<>();
        for (final DefiniceUcelu def : defs) {
            final String[] selectedKeys = splitKeysToArray(def.getRelationKeys());
            // Resolves the form that owns the definition, so each relation key can be mapped
            // through its foreign-key property to the referenced form.
            final WSValueObjectBL defBl = getVoBL(getFormId(def.getBeanKey()));
            for (final String key : selectedKeys) {
                final WSValueObjectBL keyBl = getVoBL(defBl.getFkPropertyFormId(key));
                if (keyBl.getGdprResourceKey().equals(beanKey))
                    defsWithReferenceToBeanKey.add(def);
            }
        }
        return defsWithReferenceToBeanKey;
    }

    @Override
    public void initNewVoDefaults(final DefiniceUcelu vo) throws WSDaoLocalizedException {
        super.initNewVoDefaults(vo);
        // New definitions start with the automatic validity type, and their validity begins at the
        // start of the project's accounting period.
        vo.setTypPlatnostiK("gdprPlatnost.vznikAutoPocatek");
        final Calendar uoOd = getUctoProject().getUcetniObdobiPlatiOd();
        vo.setPlatiOd(uoOd);
    }

    @Override
    public boolean isPlatny(final DefiniceUcelu definice) {
        final Calendar today = new GregorianCalendar();
        return (definice.getPlatiOd() == null || WSCalendarUtil.isBeforeOrSameDay(today, definice.getPlatiOd()))
                && (definice.getPlatiDo() == null || WSCalendarUtil.isAfterOrSameDay(today, definice.getPlatiDo()));
    }

    public Map<String, WSFormInfoBeanKey> getBeanKeyMap() {
        if (beanKeyMap == null)
            beanKeyMap = createBeanKeyMap();
        return beanKeyMap;
    }

    private Map<String, WSFormInfoBeanKey> createBeanKeyMap() {
        final Map<String, WSFormInfoBeanKey> map = new LinkedHashMap<>();
        // The forms map is changed below by removals and a replacement, before any business object
        // is asked for its resource key.
        final HashMap<Integer, cz.talretro.service.WSFormInfo> formsInfo = WSFormInfoSettings.getFormsInfo(WSUcelable.class);
        removeUnsupported(formsInfo);
        // The replacement entry is added only when the removed entry was present.
        if (formsInfo.remove(Integer.valueOf(58101)) != null)
            formsInfo.put(58102, WSFormInfoSettings.getFormInfo(UctoFormConstants.PER_OSOBA_ID));
        for (final WSFormInfo fi : formsInfo.values()) {
            final WSValueObjectBL bl = getVoBL(fi.getId());
            final String beanKey = bl.getGdprResourceKey();
            WSFormInfoBeanKey formInfoBeanKey = map.get(beanKey);
            // When several forms share a resource key, the lowest form id wins: forms 300 then 200
            // with the same key leave 200 in the map, and a later 400 does not replace it.
            if (formInfoBeanKey == null || formInfoBeanKey.getFormInfo().getId() > fi.getId())
                map.put(beanKey, new WSFormInfoBeanKey(bl.getFormInfo(), beanKey));
        }
        return map;
    }

    /**
     * Returns -1 when the key is unknown; validateShowBeanKeys relies on this sentinel to reject
     * the definition.
     */
    public int getFormId(final String beanKey) {
        int formId = -1;
        final Map<String, WSFormInfoBeanKey> map = getBeanKeyMap();
        final WSFormInfoBeanKey info = map.get(beanKey);
        if (info != null)
            formId = info.getFormInfo().getId();
        return formId;
    }

    private void removeUnsupported(final HashMap<Integer, cz.talretro.service.WSFormInfo> formsInfo) {
        final int[] unsupported = {30025, 30005, 30053, 24042, 30004, 30015, 30056, 30031, 30054, 30055, 23003, 23007};
        for (final int i : unsupported)
            formsInfo.remove(Integer.valueOf(i));
    }

    public List<WSFormInfoBeanKey> getBeanKeys() {
        return new ArrayList<>(getBeanKeyMap().values());
    }

    /** Vrátí výčet informací o tom, které číselníky obsahují dané vazby. */
    public Map<WSFormInfoBeanKey, Set<String>> listEvidencesReferencing(final String[] properties) {
        final Map<WSFormInfoBeanKey, Set<String>> fis = new HashMap<>();
        final List<String> props = new ArrayList<>();
        for (final WSFormInfoBeanKey fi : getBeanKeys()) {
            // The list is reused across forms, so it is cleared here and copied into a fresh set
            // before being stored.
            props.clear();
            final Class voClass = fi.getFormInfo().getVoClass();
            for (final String p : properties) {
                try {
                    voClass.getMethod(getGetterName(p));
                    props.add(p);
                } catch (final NoSuchMethodException e) {
                    // ignore
                }
            }
            if (!props.isEmpty()) {
                final Set<String> fiProps = new HashSet<>();
                fiProps.addAll(props);
                fis.put(fi, fiProps);
            }
        }
        return fis;
    }

    @Override
    public WSFormInfoBeanKey getBeanKey(final String resourceBeanKey) {
        return getBeanKeyMap().get(resourceBeanKey);
    }

    @Override
    public DefiniceUcelu cloneVo(final DefiniceUcelu sourceVo) throws WSBusinessException {
        final DefiniceUcelu definiceUcelu = super.cloneVo(sourceVo);
        // A clone is never a standard record and never carries the VAT payer flag, whatever the
        // source had.
        definiceUcelu.setStandard(false);
        definiceUcelu.setPlatceDph(false);
        return definiceUcelu;
    }

    @Override
    public UctoAccessor<DefiniceUcelu> createAccessor() {
        return new DefiniceUceluAccessor(this);
    }

    @Override
    public WSRelation[] getVisibleRelations() {
        return new WSRelation[]{new WSRelation(UctoFormConstants.SUBJEKT_ID, "subjekty", "definiceUcel")};
    }

    @Override
    protected Set<String> createEditableStandardProperties() {
        // Starts from all properties and removes the listed ones, so the returned set holds every
        // property not on that list.
        final Set<String> esp = getAllProperties();
        List.of("kod", "nazev", "nazevA", "nazevB", "nazevC", "typPravniTitulK", "vsechnySubjekty", "platceDph", "typPlatnostiK", "platnostRok",
                        "platnostMesic", "platnostDen")
                .forEach(esp::remove);
        return esp;
    }

    @Override
    public void validate(final DefiniceUcelu du) throws WSValidationException, WSDaoException {
        super.validate(du);
        // The order matters: validateShowBeanKeys throws on an unknown beanKey before the column
        // and relation checks call getVoBL with the -1 form id.
        validatePosloupnostPlatiOdPlatiDo("platiOd", "platiOd", "platiDo", du.getPlatiOd(), du.getPlatiDo(), true);
        validateTypPlatnostK(du);
        validateShowBeanKeys(du);
        validateColumnKeys(du);
        validateRelationKeys(du);
    }

    private void validateShowBeanKeys(final DefiniceUcelu du) throws WSValidationException {
        final String propName = "beanKey";
        final int formId = getFormId(du.getBeanKey());
        if (formId == -1) {
            final String msg = getMessage("defUcelNelzeEvidenceNeniUcel", "Vybraná agenda nepodporuje evidenci účelů.");
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);
    }

    private void validateColumnKeys(final DefiniceUcelu du) throws WSValidationException {
        final String propName = "columnKeys";
        final int formId = getFormId(du.getBeanKey());
        // The cast assumes every indexed form's business object is a UctoBLImpl.
        final UctoBLImpl uctoBL = (UctoBLImpl) getVoBL(formId);
        validateKeys(propName, du.getColumnKeys(), uctoBL.getVisiblePropertiesWithoutGdprRestrictedRelations());
    }

    private void validateRelationKeys(final DefiniceUcelu du) throws WSValidationException {
        final String propName = "relationKeys";
        final int formId = getFormId(du.getBeanKey());
        final UctoBLImpl uctoBL = (UctoBLImpl) getVoBL(formId);
        validateKeys(propName, du.getRelationKeys(), uctoBL.getGdprRestrictedRelations().keySet());
    }

    /**
     * Every selected key must be in availableKeys. The first key that is not fires an error result
     * and throws, so later keys are not checked. A null or empty keys string passes.
     */
    private void validateKeys(final String propName, final String keys, final Set<String> availableKeys) throws WSValidationException {
        final String[] selectedKeys = splitKeysToArray(keys);
        if (selectedKeys.length > 0) {
            for (final String key : selectedKeys) {
                if (!availableKeys.contains(key)) {
                    final String msg =
                            getMessage("defUcelVlastnostNelzePouzit", "Uvedená vlastnost '%p' nemůže být v definici použita.", new Object[]{key});
                    fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                    throw new WSValidationException(propName, msg);
                }
            }
        }
        fireOkValidationResult(propName);
    }

    private String[] splitKeysToArray(final String keys) {
        // Keys are stored as one semicolon-separated string. StringUtils.split drops empty tokens,
        // so "a;;b" gives ["a","b"] and "" gives an empty array.
        return StringUtils.split(WSUtils.defaultIfNull(keys, ""), ";");
    }

    private void validateTypPlatnostK(final DefiniceUcelu du) throws WSValidationException {
        // The flag is recalculated from the type before the check, so a stale stored value cannot
        // slip past the automatic-type rule.
        refreshAutomaticky(du, du.getTypPlatnostiK());
        final String propName = "typPlatnostiK";
        final int formId = getFormId(du.getBeanKey());
        // Only the person form rejects the automatic validity type; every other known form accepts
        // it.
        if (UctoFormConstants.PER_OSOBA_ID == formId && du.isAutomaticky()) {
            final String msg = getMessage("defUcelNelzeEvidenceAuto", "Pro vybranou agendu nelze použít automatický typ platnosti.");
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);
    }

    @SuppressWarnings("unused")
    public void postValTypPlatnostiK(final DefiniceUcelu du, final WSPropertyState oldPropState, final WSPropertyState newPropState)
            throws WSValidationException {
        final String propName = "typPlatnostiK";
        final String newTypPlatnostK = newPropState.stringValue();
        // Keeps automaticky in step as soon as the user changes the validity type, not only at
        // save time.
        refreshAutomaticky(du, newTypPlatnostK);
        fireOkPostValidationResult(propName);
    }

    private void refreshAutomaticky(final DefiniceUcelu du, final String typPlatnost) {
        // Only the automatic-start validity type sets the flag; any other value, including null,
        // clears it.
        final boolean automaticky = "gdprPlatnost.vznikAutoPocatek".equals(typPlatnost);
        du.setAutomaticky(automaticky);
    }

}
