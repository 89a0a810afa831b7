package cz.talretro.service;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.EvidenceType;
import cz.talretro.api.EvidenceTypeContract;
import cz.talretro.api.ImportStatus;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.WSValueObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mapping of evidenceTypes to master and view formIds
 */
public class EvidenceTypeMapping {

    private static final Logger LOG = LoggerFactory.getLogger(EvidenceTypeMapping.class);
    /**
     * This is filled only in the static initializer and only read afterwards. It holds both
     * primary and alias paths.
     */
    private static final Map<String, EvidenceType> PATH_MAPPING = new HashMap<>();
    private static final Map<String, EvidenceType> EVIDS_BY_EV_KEYS_MAP = new HashMap<>();
    private static final Map<Integer, String> EV_KEYS_BY_FORM_IDS_MAP = new HashMap<>();
    /**
     * This is a lazily built cache for getMasterFormIdForAnyFormId and is never rebuilt.
     */
    private static volatile Map<Integer, Integer> masterFormIdByFormId;

    private final int masterFormId;
    private final int viewFormId;
    private final int[] additionalFormIds;
    private final EvidenceType evidenceType;
    private final ImportStatus importStatus;

    public static volatile Map<EvidenceTypeContract, EvidenceTypeMapping> mappings;

    static {
        LOG.debug("Static initialization of the class ... {}", EvidenceTypeMapping.class);
        // Each primary path and alias must map to exactly one evidence type. An alias may repeat
        // for its own type. A path already taken by another type, as primary or alias, fails class
        // initialization.
        for (EvidenceType evidenceType : EvidenceType.values()) {
            if (PATH_MAPPING.containsKey(evidenceType.getPath())) {
                throw new IllegalArgumentException("Duplicate mapping for " + evidenceType);
            }
            PATH_MAPPING.put(evidenceType.getPath(), evidenceType);
            for (var aliasPath : evidenceType.getAliasPaths()) {
                if (PATH_MAPPING.containsKey(aliasPath) && !PATH_MAPPING.get(aliasPath).equals(evidenceType)) {
                    throw new IllegalArgumentException("Duplicate mapping for " + evidenceType);
                }
                PATH_MAPPING.put(aliasPath, evidenceType);
            }
        }
    }

    public EvidenceTypeMapping(EvidenceType evidenceType, ImportStatus importStatus, int formId) {
        this(evidenceType, importStatus, formId, formId, new int[0]);
    }

    public EvidenceTypeMapping(EvidenceType evidenceType, ImportStatus importStatus, int masterFormId, int viewFormId) {
        this(evidenceType, importStatus, masterFormId, viewFormId, new int[0]);
    }

    /**
     * Master and view form ids can be the same
     */
    public EvidenceTypeMapping(
            EvidenceType evidenceType, ImportStatus importStatus, int masterFormId, int viewFormId,
            int[] additionalFormIds) {
        this.evidenceType = evidenceType;
        this.importStatus = importStatus;
        this.masterFormId = masterFormId;
        this.viewFormId = viewFormId;
        // The array is kept as given, and getAdditionalFormIds() returns that same instance.
        this.additionalFormIds = additionalFormIds;
    }

    /**
     * The first form id is used as master and view form id, the rest are additional form ids for the same
     * master form id.
     */
    public EvidenceTypeMapping(EvidenceType evidenceType, ImportStatus importStatus, int... formId) {
        // formId must not be empty. Example: {100, 101, 102} gives master = view = 100 and
        // additional ids {101, 102}.
        this(evidenceType, importStatus, formId[0], formId[0], Arrays.stream(formId).skip(1).toArray());
    }

    /**
     * Gets evidenceType for formId. The formId can be master or view formId. <br/>
     * If the evidence key (matching evidenceType) can not be found for this formId, the method returns null.
     *
     * @param formId  the formId of version 2 or 3, can be master or view form
     * @param project project used to initialize the evidence keys
     * @return a evidence type for the formId
     * @see #initEvidenceResourceKeysIfIsEmpty
     */
    public static EvidenceType getEvidenceTypeForFormId(Integer formId, WSProject project) {
        initEvidenceResourceKeysIfIsEmpty(project);
        // Unknown formIds give null here.
        String evidenceKey;
        synchronized (EV_KEYS_BY_FORM_IDS_MAP) {
            evidenceKey = EV_KEYS_BY_FORM_IDS_MAP.get(formId);
        }
        if (evidenceKey != null) {
            return EVIDS_BY_EV_KEYS_MAP.get(evidenceKey);
        }
        return null;
    }


    public EvidenceType getEvidenceType() {
        return evidenceType;
    }

    public int getMasterFormId() {
        return masterFormId;
    }

    public int getViewFormId() {
        return viewFormId;
    }

    public int[] getAdditionalFormIds() {
        return additionalFormIds;
    }

    public ImportStatus getImportStatus() {
        return importStatus;
    }

    public static synchronized void putMappings(EvidenceTypeMapping[] mappingsNew) {
        LOG.debug("putMappings(mappingsNew={})", (Object) mappingsNew);
        if (mappings == null) {
            mappings = new ConcurrentHashMap<>();
        }
        // Null entries are skipped. A duplicate evidence type throws part-way through, after
        // earlier entries of the same call have already been added.
        for (EvidenceTypeMapping evidenceTypeMapping : mappingsNew) {
            if (evidenceTypeMapping != null) {
                if (mappings.containsKey(evidenceTypeMapping.getEvidenceType())) {
                    throw new IllegalArgumentException("Duplicate mapping for " + evidenceTypeMapping.getEvidenceType());
                }
                mappings.put(evidenceTypeMapping.getEvidenceType(), evidenceTypeMapping);
            }
        }
    }

    public static Map<EvidenceTypeContract, EvidenceTypeMapping> getMappings() {
        if (mappings == null) {
            throw new IllegalStateException("Mapping is not initialized! Ensure that putMappings is called.");
        }
        return mappings;
    }

    /**
     * Returns the master formId for the given evidence path or alias path. V2 file compatibility.
     */
    public static int getFormIdForPath(String path) {
        boolean isV3 = ApiHelper.isV3();
        var evidenceTypeMapping = getMappings()
                .entrySet()
                .stream()
                .filter(e -> {
                    // In V3, either the English path or the V2 path matches; in V2, only the V2
                    // path does. Aliases are tried only when no primary path matches. When several
                    // entries match, the map's iteration order decides.
                    var evidencePath = isV3 ? e.getKey().getPathEn() : e.getKey().getPath();
                    return evidencePath.equals(path) || (isV3 && e.getKey().getPath().equals(path));
                })
                .findFirst()
                .orElseGet(() -> getMappings().entrySet().stream()
                        .filter(e -> Arrays.asList(e.getKey().getAliasPaths()).contains(path))
                        .findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("No mapping found for path: " + path)));
        return evidenceTypeMapping.getValue().getMasterFormId();
    }

    /**
     * Retrieves evidence type for the given tag name. V2 file compatibility.
     *
     * @param tagName tag name
     * @return Evidence type for the given tag name.
     */
    public static EvidenceType getEvidenceTypeForTagName(String tagName) {
        // PATH_MAPPING includes alias paths, so aliases resolve here too.
        EvidenceType et = PATH_MAPPING.get(tagName);
        if (et == null) {
            throw new NullPointerException("Evidence type for tag " + tagName + " not found");
        }
        return et;
    }


    /**
     * Retrieves the master formId for the given tag name. V2 file compatibility.
     *
     * @param tagName tag name
     * @return Master formId for the given tag name or 0 if no mapping exists.
     */
    public static int getMasterFormIdForTagName(String tagName) {
        EvidenceType et = PATH_MAPPING.get(tagName);
        if (et == null) {
            // vrati 0, protoze se nejedna o evidenci
            return 0;
        }
        return getMasterFormIdForEvidenceType(et);
    }

    /**
     * Get import status for evidenceType.
     *
     * @param evidenceType evidenceType
     * @return ImportStatus for given evidenceType.
     */
    public static ImportStatus getImportStatus(EvidenceType evidenceType) {
        // This reads the field directly, so putMappings must have run first. The same applies to
        // the two lookups below.
        EvidenceTypeMapping etm = mappings.get(evidenceType);
        if (etm == null) {
            throw new IllegalStateException("No mapping for " + evidenceType);
        }
        return etm.getImportStatus();
    }

    /**
     * Retrieves the view formId for the given evidenceType.
     *
     * @param evidenceType evidenceType
     * @return View formId for the given evidenceType or 0 if no mapping exists.
     */
    public static int getViewFormIdForEvidenceType(EvidenceTypeContract evidenceType) {
        EvidenceTypeMapping etm = mappings.get(evidenceType);
        if (etm == null) {
            return 0;
        }
        return etm.getViewFormId();
    }

    /**
     * Retrieves the master formId for the given evidenceType.
     *
     * @param evidenceType evidenceType
     * @return Master formId for the given evidenceType or 0 if no mapping exists.
     */
    public static int getMasterFormIdForEvidenceType(EvidenceType evidenceType) {
        EvidenceTypeMapping etm = mappings.get(evidenceType);
        if (etm == null) {
            return 0;
        }
        return etm.getMasterFormId();
    }

    /**
     * Retrieves the master formId for the given formId.
     *
     * @param formId master|view|additional formId.
     * @return Master formId for the given formId or the given formId if no mapping exists.
     */
    public static int getMasterFormIdForAnyFormId(int formId) {
        Map<Integer, Integer> map = masterFormIdByFormId;
        if (map == null) {
            synchronized (EvidenceTypeMapping.class) {
                map = masterFormIdByFormId;
                // This is a snapshot of the mappings present at the first call, and mappings added
                // later by putMappings are not reflected. When ids collide, the later put wins.
                // Example: master 10, view 11 and additional {12} give 10→10, 11→10 and 12→10.
                if (map == null) {
                    map = new HashMap<>();
                    for (EvidenceTypeMapping etm : getMappings().values()) {
                        int masterFormId = etm.getMasterFormId();
                        map.put(masterFormId, masterFormId);
                        map.put(etm.getViewFormId(), masterFormId);
                        for (int id : etm.getAdditionalFormIds()) {
                            map.put(id, masterFormId);
                        }
                    }
                    masterFormIdByFormId = map;
                }
            }
        }
        // Unknown ids map to themselves; for example, 99 gives 99.
        return map.getOrDefault(formId, formId);
    }


    /**
     * Gets EvidenceType for value object
     *
     * @param ws     WS context
     * @param vo     value object
     * @return EvidenceType or NULL if mapping not found
     */
    public static EvidenceType getEvidenceTypeForVo(WSBaseService ws, WSValueObject vo) {
        String module = WSValueObjectUtils.getModulValue(vo);
        // -1 means there is no default form for this class and module, which yields null.
        int formId = WSFormInfoSettings.getDefaultFormId(vo.getVoClass(), module, null);
        return formId != -1 ? getEvidenceTypeForVoBL(ws.getVoBL(formId)) : null;
    }


    /**
     * Gets evidenceType for voBL.
     * <p>
     * If the evidence key of the given voBL is not assigned to any evidenceType,
     * a {@code null} value will be returned.
     *
     * @see #initEvidenceResourceKeysIfIsEmpty
     * @see WSValueObjectBL#getEvidenceResourceKey
     * @throws NullPointerException if the evidence key for the formId is null.
     * @param voBL voBL
     * @return a evidence type for given voBL
     */
    public static EvidenceType getEvidenceTypeForVoBL(WSValueObjectBL voBL) {
        initEvidenceResourceKeysIfIsEmpty(voBL.getProject());
        int formId = voBL.getFormInfo().getId();

        // Thread-safe read and update of EV_KEYS_BY_FORM_IDS_MAP
        String evidenceKey;
        synchronized (EV_KEYS_BY_FORM_IDS_MAP) {
            evidenceKey = EV_KEYS_BY_FORM_IDS_MAP.get(formId);
            // containsKey tells a cached null apart from a missing entry. A formId whose key came
            // out null is stored as null and never looked up again, so every later call for it
            // fails below. The key is computed while the lock is held.
            if (evidenceKey == null && !EV_KEYS_BY_FORM_IDS_MAP.containsKey(formId)) {
                EV_KEYS_BY_FORM_IDS_MAP.put(formId, evidenceKey = getEvidenceResourceKey(voBL));
            }
        }

        // This is thrown both when the key is first computed as null and on every later call for
        // that formId.
        if (evidenceKey == null) {
            throw new NullPointerException("Evidence key for formId=" + formId + " is null");
        }
        return EVIDS_BY_EV_KEYS_MAP.get(evidenceKey);
    }

    /**
     * Initializer for {@code EVIDS_BY_EV_KEYS_MAP} and {@code EV_KEYS_BY_FORM_IDS_MAP}.
     * <p>
     * The initializer is called from {@link #getEvidenceTypeForFormId} or {@link #getEvidenceTypeForVoBL}
     * and is synchronized on {@code EVIDS_BY_EV_KEYS_MAP}.
     * The locked emptiness check prevents the double initialization of the key maps.
     *
     * @param project project used for the initialization
     */
    private static void initEvidenceResourceKeysIfIsEmpty(WSProject project) {
        synchronized (EVIDS_BY_EV_KEYS_MAP) {
            // An empty map marks "not initialized". If initialization throws, the maps stay empty
            // and the next call retries. A NASTAVENI mapping must exist.
            if (EVIDS_BY_EV_KEYS_MAP.isEmpty()) {
                // The NASTAVENI master form is used to bootstrap the initialization.
                int formId = getMappings().get(EvidenceType.NASTAVENI).getMasterFormId();
                try (WSBaseService ws = new WSBaseService(formId, null, project)) {
                    initEvidenceResourceKeys(ws);
                }
            }
        }
    }

    public static EvidenceType getEvidenceTypeForVoBlOrFail(WSValueObjectBL voBl) throws WSBusinessException {
        // Null here means the evidence key maps to no evidence type.
        var et = getEvidenceTypeForVoBL(voBl);
        if (et == null) {
            throw new WSBusinessException(
                    voBl.getMessage(
                            "evidenceNotFound",
                            "Nepodařilo se najít typ evidence pro %p: formId=%p, evidenceKey=%p.",
                            voBl.getClass().getSimpleName(),
                            voBl.getFormInfo().getId(),
                            voBl.getEvidenceResourceKey()
                    )
            );
        }
        return et;
    }

    private static void initEvidenceResourceKeys(WSBaseService ws) {
        WSProject project = ws.getProject();
        Map<String, EvidenceType> _evidsByEvKeysMap = new HashMap<>();
        Map<Integer, String> _evKeysByFormIdsMap = new HashMap<>();
        // Results are collected in local maps and copied only at the end, so a duplicate formId
        // exception leaves the static maps untouched.
        for (EvidenceTypeMapping etm : mappings.values()) {
            // master formIds
            int formId = getMasterFormIdForEvidenceType(etm.getEvidenceType());
            String evidenceKey = getEvidenceResourceKey(ws.getVoBL(formId));
            // When two types share an evidence key, the first one is kept and the clash is only
            // logged.
            EvidenceType et = _evidsByEvKeysMap.putIfAbsent(evidenceKey, etm.getEvidenceType());
            if(et != null) {
                LOG.error(evidenceKey + ": duplicitni path1=" + etm.getEvidenceType().getPath() + " path2=" + et.getPath());
            }
            putAndCheck(_evKeysByFormIdsMap, formId, evidenceKey, project);

            // view formId
            if (etm.getViewFormId() != formId) {
                putAndCheck(_evKeysByFormIdsMap, etm.getViewFormId(), evidenceKey, project);
            }

            // additional formIds
            for (int evidenceFormId : etm.getAdditionalFormIds()) {
                putAndCheck(_evKeysByFormIdsMap, evidenceFormId, evidenceKey, project);
            }
        }

        EVIDS_BY_EV_KEYS_MAP.putAll(_evidsByEvKeysMap);
        EV_KEYS_BY_FORM_IDS_MAP.putAll(_evKeysByFormIdsMap);
    }

    private static void putAndCheck(Map<Integer, String> _evKeysByFormIdsMap, int formId, String resourceKey, WSProject project) {
        // Any formId claimed twice, across all mappings, aborts the whole initialization.
        String old = _evKeysByFormIdsMap.put(formId, resourceKey);
        if (old != null) {
            throw new WSBusinessRTException(project.getBundle().getMessageTitle("duplicitFormId", "Formulář %p má duplicitní mapování.", formId));
        }
    }

    private static String getEvidenceResourceKey(WSValueObjectBL voBL) {
        // A view form backed by a master form uses the master's evidence key, so both resolve to
        // the same evidence type.
        if (voBL instanceof WSViewBLImpl && ((WSViewBLImpl) voBL).getMasterBeanFormId() != -1) {
            // VIEW formular spravovany alespon 1 MASTER formularem
            voBL = ((WSViewBLImpl) voBL).getMasterBeanVoBL();
        }
        return voBL.getEvidenceResourceKey();
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
