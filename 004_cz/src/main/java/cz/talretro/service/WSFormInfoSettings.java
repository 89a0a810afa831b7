package cz.talretro.service;

import cz.talretro.util.WSFormInfoHaving;
import cz.talretro.util.WSUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static registry of WSFormInfo objects, looked up by formId, by code and by VO class name. It
 * also holds the default formId mappings per VO class and the formId links between doklady, their
 * types and their items.
 */
public final class WSFormInfoSettings {

    private static final Logger LOG = LoggerFactory.getLogger(WSFormInfoSettings.class);

    public static final String WS_PACKAGE = "cz.talretro";
    public static final String VO_PACKAGE = WS_PACKAGE + ".vo";
    public static final String FORM_PACKAGE = WS_PACKAGE + ".uiswing.form";

    /**
     * All three maps are created together by the first putFormsInfo call. Before that, lookups
     * return null or false, and putFormInfo and removeFormInfo throw NullPointerException.
     */
    private static HashMap<Integer,WSFormInfo> formsInfoMap; // mapa formsInfo
    private static HashMap<String,WSFormInfo> formsInfoByCodeMap; // mapa formsInfo pro přístup přes code
    private static HashMap<String,WSFormInfo> formsInfoByVoClazzMap; // mapa formsInfo pro přístup přes VO class

    /** vazby formId mezi doklady (index 0), typy dokladů (index 1) a položkami dokladů (index 2) */
    private static Integer[][][] formIdLinks;

    private static final Set<Integer> MODUL_FREE_FORM_IDS = new HashSet<Integer>();

    private WSFormInfoSettings() {}

    /**
     * Each row holds: [0] id, [1] code, [2..4] navig, menu and desktop parent ids, [5] relevant,
     * [6] supModulId, [7] modul, [8..10] insert, update and delete flags, [11] VO class, [12]
     * browser form, [13] editor form, and an optional [14] GUI action. Calls accumulate into the
     * same maps. Rows are classified in array order, so every parent must come in an earlier row
     * or an earlier call.
     */
    public static void putFormsInfo(Object[][] formInfos, String demoProjectClassName, String testProjectClassName) {
        LOG.debug("putFormsInfo(formInfos, demoProjectClassName={}, testProjectClassName={})", demoProjectClassName, testProjectClassName);
            if (formsInfoMap == null) {
                formsInfoMap = new LinkedHashMap<Integer,WSFormInfo>();
                formsInfoByCodeMap = new LinkedHashMap<String,WSFormInfo>();
                formsInfoByVoClazzMap = new LinkedHashMap<String,WSFormInfo>();
            }

            // vlastní inicializace FormInfo objektu + klasifikace do formsInfoMap
            for (Object[] fi : formInfos) {
                int id = (Integer) fi[0];
                String code = (String) fi[1];
                // A duplicate id throws even across separate calls. Rows before it in the same
                // call stay registered.
                if (formsInfoMap.containsKey(id)) {
                    WSFormInfo duplFi = formsInfoMap.get(id);
                    throw new IllegalArgumentException("Duplicate formInfo initialization or calling (formId=" + id + ", code=" + code +
                            "). Registered formInfo: formId=" + duplFi.getId() + ", code=" + duplFi.getCode());
                }

                // These casts unbox, so a null id field throws NullPointerException.
                int navigParentId = (Integer) fi[2];
                int menuParentId = (Integer) fi[3];
                int desktopParentId = (Integer) fi[4];
                boolean relevant = convertToBoolean(fi[5]);
                int supModulId = (Integer) fi[6];
                String modul = (String) fi[7];
                boolean bInsertEnabled = WSFormInfoSettings.convertToBoolean(fi[8]);
                boolean bUpdateEnabled = WSFormInfoSettings.convertToBoolean(fi[9]);
                boolean bDeleteEnabled = WSFormInfoSettings.convertToBoolean(fi[10]);

                String voClassName = null;
                String blClassName = null;
                if (fi[11] != null) {
                    voClassName = convertToClassName(fi[11], VO_PACKAGE);

                    // Example: "cz.talretro.vo.x.Foo" gives "Foo" and "cz.talretro.vo.x", then
                    // blClassName "cz.talretro.service.x.impl.FooBLImpl". replaceFirst takes ".vo"
                    // as a regex, so the dot matches any character.
                    String voSimpleClassName = voClassName.substring(voClassName.lastIndexOf('.') + 1,voClassName.length());
                    String voPackage = voClassName.substring(0,voClassName.lastIndexOf('.'));
                    String blPackage = voPackage.replaceFirst(".vo", ".service") + ".impl";
                    blClassName = blPackage + '.' + voSimpleClassName + "BLImpl";
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("blClassName=" + blClassName);
                    }
                }

                String browserFormClassName = null;
                if (fi[12] != null) {
                    browserFormClassName = convertToClassName(fi[12], FORM_PACKAGE);
                }
                String editorFormClassName = null;
                if (fi[13] != null) {
                    editorFormClassName = convertToClassName(fi[13], FORM_PACKAGE);
                }
                WSFormInfo formInfo = new WSFormInfo(id, code, navigParentId, menuParentId, desktopParentId, supModulId, modul);
                formInfo.setRelevant(relevant);
                formInfo.setCreateable(bInsertEnabled);
                formInfo.setEditable(bUpdateEnabled);
                formInfo.setDeleteable(bDeleteEnabled);
                formInfo.setVoClassName(voClassName);
                formInfo.setBlClassName(blClassName);
                // The browser form doubles as the default form.
                formInfo.setDefaultFormClassName(browserFormClassName);
                formInfo.setBrowserFormClassName(browserFormClassName);
                formInfo.setEditorFormClassName(editorFormClassName);
                // Every row of one call gets the same demo and test project class names.
                formInfo.setDemoProjectClassName(demoProjectClassName);
                formInfo.setTestProjectClassName(testProjectClassName);
                initGuiActions(fi, formInfo);

                putFormInfo(formInfo);
            }
    }

    public static void setFormIdLinks(Integer[][][] formIdLinks) {
        WSFormInfoSettings.formIdLinks = formIdLinks;
    }

    /**
     * Element [14] is read only for 15-element rows and only on the client. It may be an Integer
     * menu action type, a Class instantiated through its no-arg constructor, or a WSActionHolder.
     * Anything else, null included, throws.
     */
    private static void initGuiActions(Object[] fi, WSFormInfo formInfo) {
        if (fi.length == 15) { // testovat ruční akce
            if (WSUtils.isClient()) {
                Action action = null;
                Object o14 = fi[14];
                if (o14 instanceof Integer) {
                    formInfo.setDefinedMenuActionType((Integer)o14);
                }
                else if (o14 instanceof Class) {
                    Class actionClass = (Class) o14;
                    try {
                        // Reflection failures are rethrown without the original exception as
                        // cause.
                        action = (Action) actionClass.newInstance();
                        formInfo.setUserMenuAction(action);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException("Could not initialize action of " + actionClass);
                    } catch (InstantiationException e) {
                        throw new RuntimeException("Could not initialize action of " + actionClass);
                    }
                }
                else if (o14 instanceof WSActionHolder) {
                    WSActionHolder actionHolder = (WSActionHolder) o14;
                    action = actionHolder.getAction();
                    formInfo.setUserMenuAction(action);
                }
                else {
                    throw new IllegalStateException("Invalid definition of GUI action " + o14);
                }

                // Gives the action a back reference to the form it belongs to.
                if (action instanceof WSFormInfoHaving) {
                    ((WSFormInfoHaving)action).setFormInfo(formInfo);
                }
            }
        }
    }

    /**
     * Replaces any entry with the same id, code or VO class name. Forms without a VO class all
     * share the null key, so the last one registered wins there. The parents must already be
     * registered for classification.
     */
    public static void putFormInfo(WSFormInfo formInfo) {
        LOG.debug("putFormInfo(formInfo={})", formInfo);
        formsInfoMap.put(formInfo.getId(),formInfo);
        formsInfoByCodeMap.put(formInfo.getCode(),formInfo);
        formsInfoByVoClazzMap.put(formInfo.getVoClassName(),formInfo);
        classifyFormInfo(formInfo);
    }

    /**
     * Removal goes by key, not by identity. The form's parents must still be registered, so remove
     * children before their parents.
     */
    public static void removeFormInfo(WSFormInfo formInfo) {
        LOG.debug("removeFormInfo(formInfo={})", formInfo);
        formsInfoMap.remove(formInfo.getId());
        formsInfoByCodeMap.remove(formInfo.getCode());
        formsInfoByVoClazzMap.remove(formInfo.getVoClassName());
        declassifyFormInfo(formInfo);
    }

    /**
     * For a String, only "true" in any letter case gives true; any other text gives false. Null
     * and other types throw.
     */
    private static boolean convertToBoolean(Object value) {
        Boolean booleanVal;
        if (value instanceof Boolean) {
            booleanVal = (Boolean) value;
        }
        else if (value instanceof String) {
            booleanVal = Boolean.valueOf((String) value);
        }
        else {
            throw new IllegalArgumentException("Value '"+value+"' doesn't represent a Boolean value");
        }
        return booleanVal;
    }

    /**
     * A Class gives its full name. A String is taken relative to defaultPackage, so "x.Foo" with
     * VO_PACKAGE becomes "cz.talretro.vo.x.Foo".
     */
    private static String convertToClassName(Object value, String defaultPackage) {
        String className;
        if (value instanceof Class) {
            className = ((Class)value).getName();
        }
        else if (value instanceof String) {
            className = defaultPackage + "."+ value;
        }
        else {
            throw new IllegalArgumentException("Value '"+value+"' doesn't represent a Class value");
        }

        return className;
    }

    /**
     * Klasifikuje FormInfo do stromu. Strom musí být klasifikován, aby bylo možné zobrazit seznam modulů i v menu.<br>
     * - menuChilds, navigChilds, desktopChilds<br>
     * - menuParent, navigParent, desktopParent<br>
     * formsInfoMap již musí být naplněna, aby bylo možné dohledat rodičovské FormInfo objekty.
     *
     * @param fi
     */
    private static void classifyFormInfo(WSFormInfo fi) {
            try {
                // Form id 0 is never attached to a parent. A missing parent makes the lookup
                // return null, and the call then throws NullPointerException.
                if (fi.isNavigVisible() && fi.getId() != 0) {
                        WSFormInfo parentFI = formsInfoMap.get(fi.getNavigParentId());
                        parentFI.addNavigChild(fi);
                        fi.setNavigParent(parentFI);
                }
                if (fi.isMenuVisible() && fi.getId() != 0) {
                        WSFormInfo parentFI = formsInfoMap.get(fi.getMenuParentId());
                        parentFI.addMenuChild(fi);
                        fi.setMenuParent(parentFI);
                }
                if (fi.isDesktopVisible() && fi.getId() != 0) {
                        WSFormInfo parentFI = formsInfoMap.get(fi.getDesktopParentId());
                        parentFI.addDesktopChild(fi);
                        fi.setDesktopParent(parentFI);
                }
            }
            catch (RuntimeException ex) {
                // Reports all three parent ids and what they resolve to, then rethrows the same
                // exception unchanged.
                String msg = "Exception during classification" +
                        " form id="+fi.getId()+" navig: id="+fi.getNavigParentId()+" fi="+formsInfoMap.get(fi.getNavigParentId())+
                        ";  menu: id="+fi.getMenuParentId()+" fi="+formsInfoMap.get(fi.getMenuParentId())+
                        ";  desktop: id="+fi.getDesktopParentId()+" fi="+formsInfoMap.get(fi.getDesktopParentId());
                System.err.println(msg);
                throw ex;
            }
    }

    /**
     * Mirror of classifyFormInfo. It uses the same visibility tests, so a form's visibility flags
     * must not change between classify and declassify.
     */
    private static void declassifyFormInfo(WSFormInfo fi) {
            if (fi.isNavigVisible() && fi.getId() != 0) {
                    WSFormInfo parentFI = formsInfoMap.get(fi.getNavigParentId());
                    parentFI.getNavigChilds().remove(fi);
                fi.setNavigParent(null);
            }
            if (fi.isMenuVisible() && fi.getId() != 0) {
                    WSFormInfo parentFI = formsInfoMap.get(fi.getMenuParentId());
                    parentFI.getMenuChilds().remove(fi);
                fi.setMenuParent(null);
            }
            if (fi.isDesktopVisible() && fi.getId() != 0) {
                    WSFormInfo parentFI = formsInfoMap.get(fi.getDesktopParentId());
                    parentFI.getDesktopChilds().remove(fi);
                fi.setDesktopParent(null);
            }
    }

    public static HashMap<Integer,WSFormInfo> getFormsInfo() {
        // Returns a copy, so changes to it do not touch the registry. The copy loses the
        // registration order.
        return new HashMap<Integer, WSFormInfo>(formsInfoMap);
    }

    /**
     * Returns null and logs an error when the id is unknown or the registry is still empty.
     */
    public static WSFormInfo getFormInfo(int formId) {
        // kontrola hodnoty
        WSFormInfo fi = formsInfoMap != null ? formsInfoMap.get(formId) : null;
        if (fi == null) {
            LOG.error("FormInfo pro formId = '{}' není definován.",formId);
        }
        return fi;
    }

    public static HashMap<Integer,WSFormInfo> getFormInfos(List<Integer> ids) {
        HashMap<Integer,WSFormInfo> infos = new HashMap<>();
        // Unknown ids map to null values. A null element in ids throws on unboxing.
        for (Integer id : ids) {
            infos.put(id, getFormInfo(id));
        }
        return infos;
    }

    public static boolean hasFormInfo(int formId) {
        return formsInfoMap != null && formsInfoMap.get(formId) != null;
    }

    public static boolean hasFormInfo(String formCode) {
        return formsInfoByCodeMap != null && formsInfoByCodeMap.get(formCode) != null;
    }

    public static WSFormInfo getFormInfoByCode(String formCode) {
        // kontrola hodnoty
        WSFormInfo fi = formsInfoByCodeMap != null ? formsInfoByCodeMap.get(formCode) : null;
        if (fi == null) {
            LOG.error("FormInfo pro formCode = '" + formCode + "' není definován.");
        }
        return fi;
    }

    public static WSFormInfo getFormInfoByClassName(String voClassName) {
        // kontrola hodnoty
        WSFormInfo fi = formsInfoByVoClazzMap != null ? formsInfoByVoClazzMap.get(voClassName) : null;
        if (fi == null) {
            LOG.error("FormInfo pro voClassName = '" + voClassName + "' není definován.");
        }
        return fi;
    }

    /**
     * Filled by putDefaultFormIdsMappings. All three maps are created together on its first call.
     */
    private static Map<Class,Integer> fixFormIdsMap; // mapa formId pro konkrétní VO klíče
    private static Map<Class,Map<String, Integer>> varFormIdsMap; // mapa formId pro VO klíče v modulu
    private static Map<Class,Map<String, Integer>> varFormIdsDim2Map; // mapa formId pro VO klíče + cizí klič

    /**
     * Each mapping starts with the VO class in [0][0]. Each later row has length 1 for a fixed
     * formId, length 2 for {ownerModul, formId}, or length 3 for {ownerModul, fkPropName, formId}.
     * Calls accumulate, and any repeated key throws.
     */
    public static void putDefaultFormIdsMappings(Object[][][] FORM_IDS_MAPPINGS) {
        if (fixFormIdsMap == null) {
            fixFormIdsMap = new HashMap<Class, Integer>();
            varFormIdsMap = new HashMap<Class, Map<String, Integer>>();
            varFormIdsDim2Map = new HashMap<Class, Map<String, Integer>>();
        }
        if (LOG.isDebugEnabled()) LOG.debug("Initialization of default form IDs mappings");
        for (Object[][] formIdsMapping : FORM_IDS_MAPPINGS) {
            Class voClazz = (Class)(formIdsMapping[0][0]);
            if (LOG.isDebugEnabled()) LOG.debug(" > VO class: " + voClazz.getSimpleName());
            // A single one-element row registers only the fixed mapping, without creating
            // per-module maps for the class.
            if (formIdsMapping.length == 2 && formIdsMapping[1].length == 1) { // mapping pro pevné klíče
                if (fixFormIdsMap.containsKey(voClazz)) {
                    throw new IllegalArgumentException("Duplicate fixed forms mappings initialization for voClazz=" + voClazz + ".");
                }
                fixFormIdsMap.put(voClazz, (Integer)formIdsMapping[1][0]);
            }
            else {
                // Otherwise empty per-module maps are created for the class, even when all of its
                // rows are fixed.
                Map<String, Integer> modFidMap = varFormIdsMap.get(voClazz);
                if (modFidMap == null) {
                    modFidMap = new HashMap<String, Integer>();
                    varFormIdsMap.put(voClazz, modFidMap);
                }

                Map<String, Integer> modFkFidMap = varFormIdsDim2Map.get(voClazz);
                if (modFkFidMap == null) {
                    modFkFidMap = new HashMap<String, Integer>();
                    varFormIdsDim2Map.put(voClazz, modFkFidMap);
                }

                // rozlišení fixních/dynamických mapování
                for (int j = 1; j < formIdsMapping.length; j++) {
                    if (formIdsMapping[j].length == 1) { // mapování pro konkrétní VO entity
                        if (fixFormIdsMap.containsKey(voClazz)) {
                            throw new IllegalArgumentException("Duplicate fixed forms mappings initialization for voClazz=" + voClazz + ".");
                        }
                        fixFormIdsMap.put(voClazz, (Integer)formIdsMapping[j][0]);
                    }
                    else if (formIdsMapping[j].length == 2) { // jednodimenzionální mapování - dle modulu
                        String ownerModul = String.valueOf((String)formIdsMapping[j][0]);
                        if (modFidMap.containsKey(ownerModul)) {
                            throw new IllegalArgumentException("Duplicate variable forms mappings initialization for voClazz=" + voClazz + " and ownerModul=" + ownerModul + ".");
                        }
                        modFidMap.put(ownerModul, (Integer)formIdsMapping[j][1]);
                    }
                    else if (formIdsMapping[j].length == 3) { // dvojdimenzionální mapování - dle modulu a cizího klíče
                        String ownerModul = (String)formIdsMapping[j][0];
                        String fkPropName = (String)formIdsMapping[j][1];
                        // Example: "fak" and "firma" give the key "fak.firma". A null ownerModul
                        // gives "null.firma", the fallback key read by getDefaultFormId.
                        String key = ownerModul + "." + fkPropName;
                        if (modFkFidMap.containsKey(key)) {
                            throw new IllegalArgumentException("Duplicate variable forms mappings initialization for voClazz=" + voClazz + ", ownerModul=" + ownerModul + " and fkPropName=" + fkPropName + ".");
                        }
                        modFkFidMap.put(key, (Integer)formIdsMapping[j][2]);
                    }
                    else {
                        // Any other row length throws, including an empty row.
                        throw new IllegalArgumentException("Chyba ve struktuře vstupního pole FORM_IDS_MAPPINGS (voClazz=" + voClazz.getSimpleName() + ")");
                    }
                }
            }
        }
    }

    /**
     * Získá defaultní <code>formId</code> k zadanému objektu.
     *
     * @param voClazz {@link cz.talretro.vo.WSValueObject} třída
     * @param ownerModul modul vlastníka (<code>null</code> se hledá jako "null")
     * @param fkPropName název cizího klíče
     *
     * @return nalezené formId, nebo -1 pokud mapování neexistuje
     */
    public static int getDefaultFormId(Class voClazz, String ownerModul, String fkPropName) {
        // Throws if the mappings were never initialized, instead of quietly returning -1.
        if (fixFormIdsMap == null) {
            throw new NullPointerException("Default FormIds Mappings was not initialized yet");
        }

        Integer valObj = null;
        if (ownerModul == null) {
            // Turns a null ownerModul into the text "null", so it can match keys built from a null
            // module.
            ownerModul = "null";
        }

        // 1. test defaultní vazby na konkrétní cizí klíče k modulu
        if (fkPropName != null) {
            Map<String, Integer> modFkFormIdsMap = varFormIdsDim2Map.get(voClazz);
            if (modFkFormIdsMap != null) {
                String key = ownerModul + "." + fkPropName;
                valObj = modFkFormIdsMap.get(key);
                if (valObj == null) {
                    key = "null." + fkPropName;
                    valObj = modFkFormIdsMap.get(key);
                }
            }
        }

        // 2. test defaultní vazby na modul
        if (valObj == null) {
            Map<String, Integer> modFormIdsMap = varFormIdsMap.get(voClazz);
            if (modFormIdsMap != null) {
                valObj = modFormIdsMap.get(ownerModul);
            }
        }

        // 3. test globální (fixní) vazby na VO
        if (valObj == null) {
            valObj = fixFormIdsMap.get(voClazz);
        }

        return valObj != null ? valObj : -1;
    }

    /**
     * Ids only accumulate; nothing removes them.
     */
    public static void putModulFreeIds(Set<Integer> ids) {
        MODUL_FREE_FORM_IDS.addAll(ids);
    }

    public static boolean isModulFreeFormInfo(WSFormInfo fi) {
        return MODUL_FREE_FORM_IDS.contains(fi.getId());
    }

    /**
     * Vytiskne defaultní formId namapované na VO.
     */
    public static void printDefaultFormIds() {
        System.out.println("*** Fixní formId ***");
        for (Class voClazz : fixFormIdsMap.keySet()) {
            Integer valObj = fixFormIdsMap.get(voClazz);
            System.out.println("VO="+voClazz+" -> formId="+valObj);
        }

        System.out.println("*** Variabilní formId dle modulu ***");
        for (Class voClazz : varFormIdsMap.keySet()) {
            Map<String, Integer> modFormIdsMap = varFormIdsMap.get(voClazz);
            for (String ownerModul : modFormIdsMap.keySet()) {
                Integer valObj = modFormIdsMap.get(ownerModul);
                System.out.println("VO="+voClazz+" ownerModul="+ownerModul+" -> formId="+valObj);
            }
        }

        System.out.println("*** Variabilní formId dle modulu a cizího klíče ***");
        for (Class voClazz : varFormIdsDim2Map.keySet()) {
            Map<String, Integer> modFkFormIdsMap = varFormIdsDim2Map.get(voClazz);
            for (String key : modFkFormIdsMap.keySet()) {
                Integer valObj = modFkFormIdsMap.get(key);
                System.out.println("VO="+voClazz+" ownerModul+fkPropName="+key+" -> formId="+valObj);
            }
        }
    }

    /**
     * Vrací unikátní seznam defaultních <code>formId</code> k zadanému objektu.
     * <ul>
     *     <li>fixní mapování na VO</li>
     *     <li>mapování dle modulu (varFormIdsMap)</li>
     *     <li>mapování dle modulu a cizího klíče (varFormIdsDim2Map)</li>
     * </ul>
     *
     * @param voClass {@link cz.talretro.vo.WSValueObject} třída
     * @return List s formId
     */
    public static List<Integer> getDefaultFormIdsByVoClass(Class<?> voClass) {
        // The insertion-ordered set keeps the fixed formId first and drops duplicates. The order
        // within each per-module map is unspecified.
        Set<Integer> formIds = new LinkedHashSet<>();

        Integer fixFormId = fixFormIdsMap.get(voClass);
        if (fixFormId != null) {
            formIds.add(fixFormId);
        }

        Map<String, Integer> modFormIdsMap = varFormIdsMap.get(voClass);
        if (modFormIdsMap != null) {
            formIds.addAll(modFormIdsMap.values());
        }

        Map<String, Integer> modFkFormIdsMap = varFormIdsDim2Map.get(voClass);
        if (modFkFormIdsMap != null) {
            formIds.addAll(modFkFormIdsMap.values());
        }

        return new ArrayList<>(formIds);
    }


    /**
     * Vrací seznam formInfoMap podle zadaných kritérií.
     *
     * @param classNNull              1. podmínka - výsledný formInfo map musí mít: <br>
     *                                true -> pouze FormInfo s definovanou třídou,<br>
     *                                false -> kterékoliv.
     * @param hasMenuRoot             2. podmínka - výsledný formInfo map musí mít: <br>
     *                                true -> pouze FormInfo s definovaným rootem v části 'menu',<br>
     *                                false -> pouze FormInfo bez rootu v části 'menu'.
     * @param hasNavigRoot            3. podmínka - výsledný formInfo map musí mít: <br>
     *                                true -> pouze FormInfo s definovaným rootem v částí 'Navigátor',<br>
     *                                false -> pouze FormInfo bez rootu v části 'Navigátor'.
     * @param hasDesktopRoot          4. podmínka - výsledný formInfo map musí mít: <br>
     *                                true -> pouze FormInfo s definovaným rootem v části 'Desktop',<br>
     *                                false -> pouze FormInfo bez rootu v části 'Desktop'.
     *
     * @return require FormInfo map
     */
    public static Map<Integer, WSFormInfo> getFormsInfo(boolean classNNull, boolean hasMenuRoot, boolean hasNavigRoot, boolean hasDesktopRoot) {
        Map<Integer, WSFormInfo> infos = new HashMap<Integer, WSFormInfo>();
        for (Map.Entry<Integer, WSFormInfo> entry : formsInfoMap.entrySet()) {
            WSFormInfo fi = entry.getValue();
            // With classNNull false, forms without a VO class pass too. Each root flag must match
            // exactly, so false means "has no root".
            if ((classNNull && fi.getVoClassName() != null) || !classNNull) {
                if (hasMenuRoot == fi.hasMenuRoot() &&
                    hasNavigRoot == fi.hasNavigRoot() &&
                    hasDesktopRoot == fi.hasDesktopRoot()) {
                    infos.put(entry.getKey(), fi);
                }
            }
        }

        return infos;
    }

    /**
     * Vrací seznam formInfoMap podle zadaných kritérií.
     *
     * @param implementz zadaná implementovaná třída parametrizovaná třída
     * @return výsledný formInfo map
     */
    public static HashMap<Integer,WSFormInfo> getFormsInfo(Class implementz) {
        HashMap<Integer,WSFormInfo> infos = new HashMap<Integer, WSFormInfo>();
        for (Map.Entry<Integer, WSFormInfo> entry : formsInfoMap.entrySet()) {
            WSFormInfo fi = entry.getValue();
            // Forms without a VO class are skipped before getVoClass is called.
            if (fi.getVoClassName() != null && implementz.isAssignableFrom(fi.getVoClass())) {
                infos.put(entry.getKey(), fi);
            }
        }

        return infos;
    }

    /**
     * Získává <code>formId</code> znázorňující daný <code>fromIndex</code> (specifikován pomocí formId spadajícího
     * do daného <code>fromIndex</code>).
     *
     * @param formIdToFind hledané formId
     * @param fromIndex index do kterého formId hledaného formId spadá
     * @param forIndex index z kterého se formId daného fromIndex bude získávat
     * @return získané formId
     */
    private static int getFormIdForIndexFromIndex(int formIdToFind, int fromIndex, int forIndex) {
        // Each entry of formIdLinks holds three arrays: doklad, type and items. The first entry
        // whose fromIndex array contains the id wins, and the result is the first id of its
        // forIndex array; -1 if there is no match. Example: {{10},{11,12},{13}} with 12 from index
        // 1 to index 0 gives 10.
        if (formIdLinks == null) {
            throw new IllegalStateException("Default formIdLinks mappings was not initialized yet!");
        }

        return Arrays.stream(formIdLinks)
                .filter(links -> Arrays.stream(links[fromIndex]).anyMatch(id -> id == formIdToFind))
                .findFirst()
                .map(links -> links[forIndex][0])
                .orElse(-1);
    }

    /**
     * @param typDoklFormId formId znázorňující konkrétní typ dokladu
     * @return formId dokladu s daným typem dokladu
     * @see #getFormIdForIndexFromIndex(int, int, int)
     */
    public static int getDoklFormIdFromTypDoklFormId(int typDoklFormId) {
        return getFormIdForIndexFromIndex(typDoklFormId, 1, 0);
    }

    /**
     * @param polDoklFormId formId znázorňující typ položek dokladu
     * @return formId dokladu s daným typem toho dokladu
     * @see #getFormIdForIndexFromIndex(int, int, int)
     */
    public static int getDoklFormIdFromPolDoklFormId(int polDoklFormId) {
        return getFormIdForIndexFromIndex(polDoklFormId, 2, 0);
    }

    /**
     * @param doklFormId formId znázorňující konkrétní doklad
     * @return formId typu odpovídající dokladu
     * @see #getFormIdForIndexFromIndex(int, int, int)
     */
    public static int getTypDoklFormIdFromDoklFormId(int doklFormId) {
        return getFormIdForIndexFromIndex(doklFormId, 0, 1);
    }

    /**
     * @param doklFormId formId znázorňující konkrétní doklad
     * @return formId položek odpovídající dokladu
     * @see #getFormIdForIndexFromIndex(int, int, int)
     */
    public static int getPolDoklFormIdFromDoklFormId(int doklFormId) {
        return getFormIdForIndexFromIndex(doklFormId, 0, 2);
    }

    /**
     * Získává třídu VO z daného modulu a daného kořene
     *
     * @param modul zadaný modul
     * @param assignableClass zadaný kořen
     * @return třída
     */
    public static Class getVOClassFromModul(String modul, Class assignableClass) {
        // Scans in registration order and returns the first match, or null if none. modul must not
        // be null.
        return formsInfoMap.values().stream()
                .filter(currentFormInfo -> modul.equals(currentFormInfo.getModul()) &&
                        currentFormInfo.getVoClassName() != null &&
                        assignableClass.isAssignableFrom(currentFormInfo.getVoClass()))
                .findFirst()
                .map(WSFormInfo::getVoClass)
                .orElse(null);
    }
}
