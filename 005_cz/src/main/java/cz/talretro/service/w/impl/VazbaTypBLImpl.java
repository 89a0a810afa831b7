/*
 * Manages VazbaTyp records, which link forms on a side A to forms on a side B by their resource
 * bean keys. On first use it builds and caches a map from each bean key to the form that can
 * browse it, and most lookups here read that map. findTypyForForm and getAvailableBeanKeys resolve
 * the current form's key and treat a blank key list as matching any form. validate and the postVal
 * methods check automatic relations and fill in side B's table, primary-key column, modul and
 * foreign-key column. Both of those derive the class from beanKeysB, so that key must be set
 * before the foreign-key name.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.HlavNastavBL;
import cz.talretro.service.mzdy.HlavickableBL;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.w.VazbaTyp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VazbaTypBLImpl extends RokCiselnikBLImpl<VazbaTyp> {
    
    private static final Logger LOG = LoggerFactory.getLogger(VazbaTypBLImpl.class);
    
    private static final Class<VazbaTyp> VO_CLAZZ = VazbaTyp.class;

    /**
     * Null until getBeanKeyMap first builds it; once set, every later call returns this same map.
     */
    private Map<String, VazbaBeanKey> beanKeyMap;
    
    public VazbaTypBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }
    
    @Override
    protected Set<String> createDefaultVisibleProperties() {
        // Hides visibleA by default while keeping the rest of the inherited visible set.
        Set<String> vp = super.createDefaultVisibleProperties();
        vp.remove("visibleA");
        return vp;
    }
    
    /**
     * Chooses which form represents the form's bean key and stores it only if the key is still
     * free, so the first form added for a key wins. It starts with the form's own BL. It switches
     * to the default form for the same VO class and modul when that default differs and has a
     * browser form, and either this form has no key or WSValidationUtil.compareTo matches the two
     * keys.
     */
    private void addBeanKeyToMap(Map<String, VazbaBeanKey> map, WSFormInfo fi, boolean inMenu) {
        WSValueObjectBL bl = getVoBL(fi.getId());
        String beanKey = bl.getUserRelationsResourceKey();
        // A result of -1 is treated as meaning there is no default form, so the form's own BL is
        // kept.
        int defId = WSFormInfoSettings.getDefaultFormId(fi.getVoClass(), fi.getModul(), null);
        if (defId != -1 && defId != fi.getId()) {
            WSValueObjectBL defBL = getVoBL(defId);
            if ((beanKey == null || WSValidationUtil.compareTo(beanKey, defBL.getUserRelationsResourceKey()))
                && defBL.getFormInfo().getBrowserFormClassName() != null) {
                bl = defBL;
            }
        }
        // The key comes from the form itself, not from the default. A form with a null key is
        // skipped even when its default was chosen, and the chosen form must have a browser form
        // class.
        if (beanKey != null && !map.containsKey(beanKey) && bl.getFormInfo().getBrowserFormClassName() != null) {
            map.put(beanKey, new VazbaBeanKey(bl.getFormInfo(), beanKey, inMenu));
        }
    }
    
    /**
     * Runs two passes over the same forms. The first adds forms reachable from a menu, navigation
     * or desktop root with inMenu true, and the second adds the rest with inMenu false. Since
     * addBeanKeyToMap keeps the first entry per key, a rooted form takes precedence, and the
     * LinkedHashMap lists rooted keys first.
     */
    private Map<String, VazbaBeanKey> createBeanKeyMap() {
        Map<String, VazbaBeanKey> map = new LinkedHashMap<String, VazbaBeanKey>();
        for (WSFormInfo fi : WSFormInfoSettings.getFormsInfo().values()) {
            // A form qualifies only if it names a VO class, and, when that class is WSModulable,
            // only if it also has a modul set.
            if (fi.getVoClassName() != null
                && (!WSClassUtil.implementsInterface(fi.getVoClass(), WSModulable.class) || fi.getModul() != null)
                && (fi.hasMenuRoot() || fi.hasNavigRoot() || fi.hasDesktopRoot())) {
                addBeanKeyToMap(map, fi, true);
            }
        }
        for (WSFormInfo fi : WSFormInfoSettings.getFormsInfo().values()) {
            if (fi.getVoClassName() != null
                && (!WSClassUtil.implementsInterface(fi.getVoClass(), WSModulable.class) || fi.getModul() != null)
                && (!fi.hasMenuRoot() && !fi.hasNavigRoot() && !fi.hasDesktopRoot())) {
                addBeanKeyToMap(map, fi, false);
            }
        }
        return map;
    }

    /**
     * Builds the map lazily on the first call and returns the cached map afterwards.
     */
    public Map<String, VazbaBeanKey> getBeanKeyMap() {
        if (beanKeyMap == null) {
            beanKeyMap = createBeanKeyMap();
        }
        return beanKeyMap;
    }
    
    /** Maps some sub-form ids to the id of the form that holds their value object. */
    public int getRealFormId(int formId) {
        // For example, either cenAkt view id gives 6003, 4121 gives 4101 and 4125 gives 4124. Any
        // other id, including an unknown one, is returned unchanged.
        if (UctoFormConstants.CEN_AKT_VIEW_ID == formId
            || UctoFormConstants.CEN_AKT_VIEW_TEMP_ID == formId) {
            return 6003;
        } else if (4121 == formId) {
            return 4101;
        } else if (4125 == formId) {
            return 4124;
        } else {
            return formId;
        }
    }

    /**
     * Returns the keys sorted by their toString text and leaves out any key whose form BL is a
     * HlavickableBL. Two keys with the same text collapse into the one added last.
     */
    public List<VazbaBeanKey> getBeanKeys() {
        Map<String, VazbaBeanKey> map = new TreeMap<String, VazbaBeanKey>();
        for (VazbaBeanKey dbk : getBeanKeyMap().values()) {
            if (!(getVoBL(dbk.getFormInfo().getId()) instanceof HlavickableBL)) {
                map.put(dbk.toString(), dbk);
            }
        }
        return new ArrayList<VazbaBeanKey>(map.values());
    }
    
    @Override
    public VazbaBeanKey getBeanKey(String resourceBeanKey) {
        LOG.trace("getBeanKey(resourceBeanKey={})", resourceBeanKey);
        // Gives null for a key that is not in the map, including null, since addBeanKeyToMap never
        // stores a null key.
        return getBeanKeyMap().get(resourceBeanKey);
    }
    
    /**
     * Returns null for a null key or a key that is not present in the bean key map.
     */
    private Class getRealClassForBeanKey(String beanKeyS) {
        if (beanKeyS == null) {
            return null;
        }
        VazbaBeanKey beanKey = getBeanKey(beanKeyS);
        if (beanKey == null) {
            return null;
        }
        // Passing the id through getRealFormId makes a mapped sub-form resolve to the class of the
        // form that holds its value object.
        WSValueObjectBL bl = getVoBL(getRealFormId(beanKey.getFormInfo().getId()));
        return bl.getVoClass();
    }
    
    /**
     * Resolves the form's key first. For a HlavickableBL, the key of its nastaveni BL replaces the
     * form's own key whenever that key is non-null.
     */
    public List<VazbaTyp> findTypyForForm(WSValueObjectBLImpl formBl) throws WSDaoException {
        String beanKey = formBl.getUserRelationsResourceKey();
        if (formBl instanceof HlavickableBL) {
            WSValueObjectBL nastBL = ((HlavickableBL) formBl).getNastaveniBL();
            if (nastBL.getUserRelationsResourceKey() != null) {
                beanKey = nastBL.getUserRelationsResourceKey();
            }
        }
        // Selects non-automatic types where at least one side is visible and that side's key list
        // is blank or contains the form's key.
        WSFilters.WSFilter filter = WSFilters.and(
                WSFilters.eq("automaticka", false),
                WSFilters.or(
                    WSFilters.and(
                        WSFilters.eq("visibleA", true),
                        WSFilters.or(
                            WSFilters.isEmpty("beanKeysA", WSFilters.EmptyType.BLANK_TEXT_OR_NULL),
                            WSFilters.contains("beanKeysA", beanKey)
                        )
                    ),
                    WSFilters.and(
                        WSFilters.eq("visibleB", true),
                        WSFilters.or(
                            WSFilters.isEmpty("beanKeysB", WSFilters.EmptyType.BLANK_TEXT_OR_NULL),
                            WSFilters.contains("beanKeysB", beanKey)
                        )
                    )
                )
        );
        return this.readTO(filter, false);
    }
    
    /**
     * A null type offers every key from getBeanKeys; otherwise the form's key is resolved as in
     * findTypyForForm.
     */
    public List<VazbaBeanKey> getAvailableBeanKeys(VazbaTyp typVaz, WSValueObjectBLImpl masterBL) {
        if (typVaz == null) {
            return getBeanKeys();
        }
        String beanKey = masterBL.getUserRelationsResourceKey();
        if (masterBL instanceof HlavickableBL) {
            WSValueObjectBL nastBL = ((HlavickableBL) masterBL).getNastaveniBL();
            if (nastBL.getUserRelationsResourceKey() != null) {
                beanKey = nastBL.getUserRelationsResourceKey();
            }
        }
        Set<String> keysA = new HashSet<String>();
        Set<String> keysB = new HashSet<String>();
        if (!WSValidationUtil.isBlank(typVaz.getBeanKeysA())) {
            String[] keys = typVaz.getBeanKeysA().split(";");
            keysA.addAll(Arrays.asList(keys));
        }
        if (!WSValidationUtil.isBlank(typVaz.getBeanKeysB())) {
            String[] keys = typVaz.getBeanKeysB().split(";");
            keysB.addAll(Arrays.asList(keys));
        }
        Set<String> available = new HashSet<String>();
        // Offers the opposite side's keys, or both sides when the form is listed on both. For
        // example, A "x;y", B "z" and form key "x" give the key for "z".
        if (keysA.contains(beanKey)) {
            available.addAll(keysB);
        }
        if (keysB.contains(beanKey)) {
            available.addAll(keysA);
        }
        // When the form is on neither side, one empty side means the other side's keys are
        // offered. If both sides are empty, or both are non-empty, the set stays empty and the
        // method falls back to getBeanKeys.
        if (!keysA.contains(beanKey) && !keysB.contains(beanKey)) {
            if (keysA.isEmpty()) {
                available = keysB;
            }
            if (keysB.isEmpty()) {
                available = keysA;
            }
        }
        if (!available.isEmpty()) {
            List<VazbaBeanKey> result = new ArrayList<VazbaBeanKey>();
            for (String key : available) {
                result.add(getBeanKey(key));
            }
            return result;
        } else {
            return getBeanKeys();
        }
    }
    
    /** Returns if given beanKeys string contains beanKey (including hlavicky)
     *  or if beanKeys is blank.
     */
    public boolean containsBeanKey(String beanKeys, String beanKey) {
        if (WSValidationUtil.isBlank(beanKeys)) {
            return true;
        }
        String[] keys = beanKeys.split(";");
        for (String key : keys) {
            if (key.equals(beanKey)) {
                return true;
            }
            WSValueObjectBL vazBL = getVoBL(getBeanKey(key).getFormInfo().getId());
            if (vazBL instanceof HlavNastavBL) {
                String hlavBeanKey = ((HlavNastavBL) vazBL).getHlavickaBL().getUserRelationsResourceKey();
                if (hlavBeanKey.equals(beanKey)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Adds to the inherited form-info bean key whether the form came from the rooted pass of
     * createBeanKeyMap.
     */
    public static class VazbaBeanKey extends WSFormInfoBeanKey {
        
        private boolean inMenu;
        
        public VazbaBeanKey(WSFormInfo fi, String beanKey, boolean inMenu) {
            super(fi, beanKey);
            this.inMenu = inMenu;
        }
        
        public boolean isInMenu() {
            return inMenu;
        }
    }
    
    @Override
    public void validate(VazbaTyp vazbaTyp) throws WSValidationException, WSDaoException {
        // Checks the inherited rules first, then for automatic types checks beanKeysA, beanKeysB
        // and fkNameB in that order. The first blank field gets an error result and an exception,
        // so the fields after it are not reached.
        super.validate(vazbaTyp);
        
        if (vazbaTyp.isAutomaticka()) {
            if (WSValidationUtil.isBlank(vazbaTyp.getBeanKeysA())) {
            	String errorMsg = getMessage("vazbaTyp.nevyplnBeanA", "U automatické vazby je nutné zadat formulář, na kterém se má zobrazovat.");

                fireValidationResult("beanKeysA", WSValidationConstants.ERROR_SEVERITY,
                		errorMsg);
                throw new WSValidationException("beanKeysA", errorMsg);
            } else {
                fireOkValidationResult("beanKeysA");
            }
            if (WSValidationUtil.isBlank(vazbaTyp.getBeanKeysB())) {
                String errorMsg = getMessage("vazbaTyp.nevyplnBeanB","U automatické vazby je nutné zadat formulář, z kterého se zobrazují data.");
                fireValidationResult("beanKeysB", WSValidationConstants.ERROR_SEVERITY,
                		errorMsg);
                throw new WSValidationException("beanKeysB", errorMsg);
            } else {
                fireOkValidationResult("beanKeysB");
            }
            if (WSValidationUtil.isBlank(vazbaTyp.getFkNameB())) {
                String errorMsg = getMessage("vazbaTyp.nevyplnFkNameB", "U automatické vazby je nutné zadat vazební pole.");
                fireValidationResult("fkNameB", WSValidationConstants.ERROR_SEVERITY,
                        errorMsg);
                throw new WSValidationException("fkNameB", errorMsg);
            } else {
                fireOkValidationResult("fkNameB");
            }
        } else {
            // For non-automatic types all three fields are reported OK, so none of them is
            // required.
            fireOkValidationResult("beanKeysA");
            fireOkValidationResult("beanKeysB");
            fireOkValidationResult("fkNameB");
        }
    }

    /**
     * When automatic is turned on, each key list is cut to its first key; for example, "a;b;c"
     * becomes "a". Turning it off leaves the lists as they are.
     */
    public void postValAutomaticka(VazbaTyp vazbaTyp, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "automaticka";
        boolean newAutomaticka = newPropState.booleanValue();
        if (newAutomaticka) {
            String beanKeys = vazbaTyp.getBeanKeysA();
            if (beanKeys != null && beanKeys.contains(";")) {
                vazbaTyp.setBeanKeysA(beanKeys.substring(0, beanKeys.indexOf(";")));
            }
            beanKeys = vazbaTyp.getBeanKeysB();
            if (beanKeys != null && beanKeys.contains(";")) {
                vazbaTyp.setBeanKeysB(beanKeys.substring(0, beanKeys.indexOf(";")));
            }
        }
        fireOkPostValidationResult(propName);
    }
    
    /**
     * Derives the table, primary-key column and (for modulable classes only) the modul for side B.
     * A null key clears all three. The new value is looked up as one key, so a ";" list or an
     * unknown key also clears all three.
     */
    public void postValBeanKeysB(VazbaTyp vazbaTyp, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "beanKeysB";
        String newBeanKeysB = newPropState.stringValue();
        Class secCl = getRealClassForBeanKey(newBeanKeysB);
        String table = null;
        String idProp = null;
        String modul = null;
        if (secCl != null) {
            // The mapped names "entity" and "pk" give side B's table name and primary-key column.
            table = getSessionManager().getMappedColumn(secCl, "entity");
            idProp = getSessionManager().getMappedColumn(secCl, "pk");
            if (WSClassUtil.implementsInterface(secCl, WSModulable.class)) {
                // The modul is taken from the bean key's own form info, not from the form chosen
                // by getRealFormId.
                modul = getBeanKey(newBeanKeysB).getFormInfo().getModul();
            }
        }
        vazbaTyp.setTableNameB(table);
        vazbaTyp.setPkDbNameB(idProp);
        vazbaTyp.setModulB(modul);
        fireOkPostValidationResult(propName);
    }
    
    /**
     * The class comes from the stored beanKeysB, so an unset, unknown or multi-key value stores a
     * null column. Otherwise the new property name is mapped to its database column.
     */
    public void postValFkNameB(VazbaTyp vazbaTyp, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String fkName = "fkNameB";
        String newFkNameB = newPropState.stringValue();
        Class secCl = getRealClassForBeanKey(vazbaTyp.getBeanKeysB());
        if (secCl != null) {
            String propDb = getSessionManager().getMappedColumn(secCl, newFkNameB);
            vazbaTyp.setFkDbNameB(propDb);
        } else {
            vazbaTyp.setFkDbNameB(null);
        }
        fireOkPostValidationResult(fkName);
    }
    
}
