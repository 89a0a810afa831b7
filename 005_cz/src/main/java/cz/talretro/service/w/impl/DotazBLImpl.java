/*
 * Business logic for saved SQL queries: a new query is assigned to the current user, a cloned
 * query gets copies of its parameters and output properties made by the two child services, and
 * the query text is rejected when it contains a forbidden SQL keyword. Queries shown for a form
 * are selected by that form's saved-query resource key and by visibility, where a private query is
 * visible only to its owner. Two maps from resource key to form are built on first use and kept in
 * fields for the life of the instance. One map respects read privilege and the other does not.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.CiselnikBLImpl;
import cz.talretro.util.WSUtils;
import cz.talretro.util.TalretroCollectionUtils;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.DotazParam;
import cz.talretro.vo.w.DotazProp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DotazBLImpl extends CiselnikBLImpl<Dotaz> {

    private static final Logger LOG = LoggerFactory
            .getLogger(DotazBLImpl.class);

    private static final Class<Dotaz> VO_CLAZZ = Dotaz.class;

    private Map<String, WSFormInfoBeanKey> beanKeyMap;

    private Map<String, WSFormInfoBeanKey> beanKeysFullMap;

    public DotazBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
        init();
    }

    private void init() {
        // Runs from the constructor after the superclass has been set up, so the DAO is already
        // available when cache extension is switched on.
        getDao().setCacheExtensionEnabled(true);
    }

    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
        // The inherited set is extended here rather than replaced, so restrictions added by the
        // superclass are kept.
        Set<String> restrictedProperties = super.createDefaultLicenseRestrictedProperties();
        if (!getUctoProject().isUzivDotazySupported()) {
            // zneviditelni se uzivatelske dotazy v celem systemu
            restrictedProperties.add("dotaz");
        }
        return restrictedProperties;
    } 

    @Override
    public WSRelation[] getVisibleRelations() {
        // Registers the parameter form and the output-property form as child relations, tied to
        // the params and props collections and linked back through the dotaz property.
        List<WSRelation> list = new ArrayList<WSRelation>();
        list.add(new WSRelation(UctoFormConstants.DOTAZY_PARAM_ID, "params",
                "dotaz"));
        list.add(new WSRelation(UctoFormConstants.DOTAZY_PROP_ID, "props",
                "dotaz"));
        return list.toArray(new WSRelation[list.size()]);
    }

    @Override
    public Set<String> getOneToManyProperties() {
        // The inherited set is copied into a LinkedHashSet so that adding "reporty" leaves the
        // superclass set unchanged and the insertion order is kept.
        Set<String> props = new LinkedHashSet<String>(
                super.getOneToManyProperties());
        props.add("reporty");
        return props;
    }

    public DotazParamBLImpl getDotazParamBL() {
        return (DotazParamBLImpl) getVoBL(UctoFormConstants.DOTAZY_PARAM_ID);
    }

    public DotazPropBLImpl getDotazPropBL() {
        return (DotazPropBLImpl) getVoBL(UctoFormConstants.DOTAZY_PROP_ID);
    }

    @Override
    public void initNewVoDefaults(Dotaz dotaz) throws WSDaoLocalizedException {
        super.initNewVoDefaults(dotaz);

        // novy dotaz se priradi aktualnimu uzivateli
        dotaz.setUzivatel(getUctoProject().getUzivatel(getSessionManager()));
    }

    @Override
    public Dotaz cloneVo(Dotaz srcDotaz) throws WSBusinessException {
        Dotaz destDotaz = super.cloneVo(srcDotaz);

        DotazParamBLImpl dotazParamBL = (DotazParamBLImpl) getVoBL(UctoFormConstants.DOTAZY_PARAM_ID);
        for (DotazParam srcParam : srcDotaz.getParams()) {
            DotazParam param = dotazParamBL.cloneVo(srcParam);
            param.setDotaz(destDotaz);
            // The child cloneVo numbers the copy after the highest existing cisRad, so the source
            // value is written back here to keep the original order of the parameters.
            param.setCisRad(srcParam.getCisRad());
            destDotaz.getParams().add(param);
        }

        DotazPropBLImpl dotazPropBL = (DotazPropBLImpl) getVoBL(UctoFormConstants.DOTAZY_PROP_ID);
        for (DotazProp srcProp : srcDotaz.getProps()) {
            // Same step as for parameters: the owner is set to the new query and the source cisRad
            // is restored after the child clone has renumbered it.
            DotazProp prop = dotazPropBL.cloneVo(srcProp);
            prop.setDotaz(destDotaz);
            prop.setCisRad(srcProp.getCisRad());
            destDotaz.getProps().add(prop);
        }

        return destDotaz;
    }

    private Map<String, WSFormInfoBeanKey> createBeanKeyMap(
            boolean bReadPrivilege) {
        // Only forms that have a VO class and at least one menu, navigation or desktop root are
        // kept, with a read-privilege check only when bReadPrivilege is true. When several forms
        // share a resource key, the first one in the form-info iteration order wins. The
        // LinkedHashMap keeps that order.
        Map<String, WSFormInfoBeanKey> map = new LinkedHashMap<String, WSFormInfoBeanKey>();
        for (WSFormInfo fi : WSFormInfoSettings.getFormsInfo().values()) {
            if (fi.getVoClassName() != null
                    && (fi.hasMenuRoot() || fi.hasNavigRoot() || fi
                            .hasDesktopRoot())
                    && (!bReadPrivilege || getProject().hasReadPrivilege(
                            fi.getId()))) {
                WSValueObjectBL bl = getVoBL(fi.getId());
                String beanKey = bl.getSavedSqlQueriesResourceKey();
                if (!map.containsKey(beanKey)) {
                    map.put(beanKey, new WSFormInfoBeanKey(bl.getFormInfo(),
                            beanKey));
                }
            }
        }

        return map;
    }

    public Map<String, WSFormInfoBeanKey> getBeanKeyMap() {
        return getBeanKeyMap(true);
    }

    public Map<String, WSFormInfoBeanKey> getBeanKeyMap(boolean bReadPrivilege) {
        Map<String, WSFormInfoBeanKey> map;
        // Each variant is built once on first request and the same instance is returned
        // afterwards. Nothing here clears these fields, so forms or privileges that change later
        // are not reflected.
        if (bReadPrivilege) {
            if (beanKeyMap == null)
                beanKeyMap = createBeanKeyMap(true);
            map = beanKeyMap;
        } else {
            if (beanKeysFullMap == null)
                beanKeysFullMap = createBeanKeyMap(false);
            map = beanKeysFullMap;
        }
        return map;
    }

    public Map<String, WSFormInfoBeanKey> getBeanKeyMapWithNull() {
        // A fresh map is returned on each call. A null key mapped to null goes in first so that it
        // comes first in iteration, followed by the privilege-filtered entries.
        Map<String, WSFormInfoBeanKey> map = new LinkedHashMap<String, WSFormInfoBeanKey>();
        map.put(null, null);

        map.putAll(getBeanKeyMap());
        return map;
    }

    public List<WSFormInfoBeanKey> getBeanKeys(boolean bAddNullValue) {
        List<WSFormInfoBeanKey> rslt = TalretroCollectionUtils
                .sortByToString(getBeanKeyMap().values());
        // Null is inserted at index 0 only after sorting, so it stays first instead of being
        // sorted among the keys.
        if (bAddNullValue)
            rslt.add(0, null);
        return rslt;
    }

    @Override
    public WSFormInfoBeanKey getBeanKey(String resourceBeanKey) {
        // Uses the full map, not the privilege-filtered one, so a key resolves even for a form the
        // user cannot read. An unknown key yields null.
        return getBeanKeyMap(false).get(resourceBeanKey);
    }

    private String testForbiddenKeyWord(String dotaz) {
        // Returns the localized message with the found word substituted for %p, or null when no
        // forbidden word is found.
        String forbiddenKeyWord = WSUtils.findSQLForbiddenKeyWord(dotaz);
        if (forbiddenKeyWord != null) {
            String msg = getMessage(
                    "dotaz.NepovoleneSlovo",
                    "V zadaném dotazu se nachází nepovolené slovo '%p'.",
                    forbiddenKeyWord);
            return msg;
        }
        return null;
    }

    public WSFilters.WSFilter createDotazFilter(int formId) {
        WSValueObjectBL bl = getVoBL(formId);
        String beanKey = bl.getSavedSqlQueriesResourceKey();
        // Matches queries whose showBeanKeys contains this form's key and that are either public
        // or private and owned by the current user. A private query of another user is therefore
        // excluded.
        WSFilters.WSFilter filter = WSFilters.and(WSFilters.contains("showBeanKeys", beanKey),
                WSFilters.or(WSFilters.eq("privatni", false), WSFilters.and(
                        WSFilters.eq("privatni", true),
                        WSFilters.eq("uzivatel", 
                            getUctoProject().getUzivatel()))));
        return filter;
    }

    public List<Dotaz> readDotazy(int formId) throws WSDaoException {
        WSFilters.WSFilter filter = createDotazFilter(formId);
        return readTO(filter);
    }

    public int readDotazyCount(int formId) throws WSDaoException {
        WSFilters.WSFilter filter = createDotazFilter(formId);
        return readRowCount(filter);
    }

    public void load(Dotaz dotaz) throws WSDaoException {
        // size() is called only to make both child collections load before the caller uses them,
        // and the results are discarded.
        dotaz.getParams().size();
        dotaz.getProps().size();
    }

    @Override
    public void validate(Dotaz dotaz) throws WSValidationException,
            WSDaoException {
        // Superclass validation runs first, and the keyword check then reports its error against
        // the dotaz property.
        super.validate(dotaz);

        String msg = testForbiddenKeyWord(dotaz.getDotaz());
        if (msg != null) {
            throw new WSValidationException("dotaz",
                 msg);
        }
    }

    public void postValDotaz(Dotaz dotaz, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "dotaz";
        String newDotaz = newPropState.stringValue();

        // Checks the incoming value from newPropState, not the value stored on dotaz. The error
        // result is fired before the exception is thrown so that listeners receive the message as
        // well.
        String msg = testForbiddenKeyWord(newDotaz);
        if (msg != null) {
            firePostValidationResult(propName,
                    WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName,
                    msg);
        }
        fireOkPostValidationResult(propName);
    }
}
