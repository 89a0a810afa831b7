/*
 * Loads one user's DataPrava records and expands each into DataPravaReal entries, using the
 * matching definitions from DataPravaSettings. It then answers two kinds of question: whether a
 * single value object may be seen or edited (isReadableVo, isEditableVo), and which WSFilters
 * restriction a query must carry (getFilter). Conditional mappings are resolved by reading related
 * objects from the database and sorting their ids into allowed and restricted lists, cached per
 * class, module and edit flag. The constructor calls reload(), and reload() replaces both record
 * lists and clears both caches. The reloadingFilter and condPairsLoadFailed fields stop partial
 * results from being cached.
 */
package cz.talretro.service.dp;

import cz.cymebex.fixopia.Fixopia;
import cz.talretro.WSProject;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.w.impl.DataPravaBLImpl;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.w.DataPrava;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper pro prace se zaznamy nastaveny v DataPrav. Lze hledat zaznamy
 * podle tabulky a modulu, podle existence prav k cizi tabulce. Pro kazdy
 * modul a tabulku se vytvari filtr WSFilters.WSFilter, ktery je cachovan.
 */
public class DataPravaHelper {
  /** logger */
  private static final Logger LOG = LoggerFactory.getLogger(DataPravaHelper.class);

  /**
   * Static, so it is shared by every helper in the JVM. It holds "modulK$$typDatK" codes that were
   * already mailed, so each unmatched combination is reported only once.
   */
  private static final List<String> DEATH_PRISTUPY_SENT = new ArrayList<String>();
  
  /**
   * Keys of the map returned by findObjektyPodleStavuViditelnosti, in the order EDITOVAT, VIDET,
   * NEVIDET.
   */
  public static enum STAV_VIDITELNOSTI {
    EDITOVAT, VIDET, NEVIDET
  }
  
  /**
   * An idObjektu of -1 that is the only matching entry makes isAccessible deny everything;
   * findObjektyPodleStavuViditelnosti skips such records.
   */
  public static final int ALL_HIDDEN_ID = -1;
  
  /** id uzivatele */
  private int idUzivatele;
  /** pristupy pro jednoho uzivatele */
  private volatile List<DataPravaReal> pristupyReal;
  /**
   * Both lists are replaced whole by reload() rather than modified, and volatile makes the new
   * references visible to the unsynchronized readers getPristupyWith and getPristupyWithReal.
   */
  private volatile List<DataPrava> pristupy;
  private WSProject project;

  /**
   * Loads immediately, so a failed read makes construction itself throw WSDaoLocalizedException.
   */
  public DataPravaHelper(int idUzivatele, WSProject project) throws WSDaoLocalizedException {
    LOG.debug("DataPravaHelper(idUzivatele={}, project={})", idUzivatele, project);
    this.idUzivatele = idUzivatele;
    this.project = project;
    reload();
  }
  
  /**
   * Example: a record matching one definition with two mappings yields two DataPravaReal entries
   * sharing its idObjektu and editovat flag; a record matching no definition yields none.
   */
  public synchronized void reload() throws WSDaoLocalizedException {
    LOG.debug("reload()");
    DataPravaBLImpl pristupBLImpl = null;
    try {
      List<DataPrava> deathPristupy = new ArrayList<DataPrava>();
      pristupBLImpl = (DataPravaBLImpl) WSBLFactory.createBL(UctoFormConstants.PRISTUP_ID, project);
      WSFilters.WSFilter filter = WSFilters.eq("idUzivatel", idUzivatele);
      List<DataPrava> nactenePristupy = pristupBLImpl.readTO(filter);
      List<DataPravaReal> novePristupyReal = new ArrayList<DataPravaReal>();
      for (DataPrava pristup : nactenePristupy) {
        List<DataPravaType> allPrava = getDataPravaType(pristup);
        for (DataPravaType prava : allPrava) {
          for (DataPravaRealType realPravaType : prava.getMapping()) {
            novePristupyReal.add(new DataPravaReal(realPravaType, pristup
                .getIdObjektu(), idUzivatele, pristup.isEditovat(), prava.getCondMapping()));
          }
        }
        // Such a record adds no DataPravaReal, so it restricts nothing in isAccessible or
        // getFilter, yet it still appears in pristupy.
        if(allPrava.isEmpty()) {
          //oznaceni dat ktera se nedaji jednoznacne priradit pristupu
          deathPristupy.add(pristup);
        }
      }
      // The new lists are assigned only after they are fully built, so readers never see a
      // half-filled list.
      pristupy = nactenePristupy;
      pristupyReal = novePristupyReal;
      // Both caches are derived from pristupyReal and would otherwise keep serving filters built
      // from the old records.
      cacheFilter.clear();
      cacheCondPropPairs.clear();
      if(!deathPristupy.isEmpty()) {
        StringBuilder buff = new StringBuilder();
        boolean shouldSend = false;
        for (DataPrava  dp : deathPristupy) {
          // The user and object id are not part of the key, so for records that differ only in
          // those, only the first is ever reported.
          String kod = dp.getModulK() + "$$" + dp.getTypDatK();
          if(!DEATH_PRISTUPY_SENT.contains(kod)) {
            shouldSend = true;
            DEATH_PRISTUPY_SENT.add(kod);
            buff.append("idUzivatel:"); buff.append(dp.getIdUzivatel());
            buff.append(",\tmodulK:"); buff.append(dp.getModulK());
            buff.append(",\ttypDatK:"); buff.append(dp.getTypDatK());
            buff.append(",\tidObjetku:"); buff.append(dp.getIdObjektu());
            buff.append(",\teditovat:"); buff.append(dp.isEditovat());
            buff.append("\n");
          }
        }
        // The mail goes out only if this pass appended at least one new code; codes reported
        // earlier leave the buffer empty.
        if(shouldSend) {
          Fixopia.sendErrorMail(new Throwable("Nezname nastaveni prav k datum"), buff.toString());
        }
      }
    } catch (WSDaoException exc) {
      LOG.error("Cannot load user permissions", exc);
      String errMsg = WSConfig.getMessageTitle("dataPravaNelzeNacistPrava", "Nepodařilo se načíst práva pro uživatele.");
      throw new WSDaoLocalizedException(errMsg, exc);
    } finally {
      // pristupBLImpl is null when createBL itself failed; otherwise it is closed on success and
      // failure alike.
      if(pristupBLImpl != null) {
        pristupBLImpl.close();
      }
    }
  }

  private List<DataPravaType> getDataPravaType(DataPrava pristup) {
    Collection<DataPravaType> dpTypes = DataPravaSettings.getDataPravaDefinitions().values();
    List<DataPravaType> prava = new ArrayList<DataPravaType>();
    for (DataPravaType dpt : dpTypes) {
      // Several definitions can match; typDat is compared with equals and modul with the
      // null-tolerant WSValidationUtil.equals.
      if(dpt.getTypDat().equals(pristup.getTypDatK()) && WSValidationUtil.equals(dpt.getModul(), pristup.getModulK())) {
        prava.add(dpt);
      }
    }
    return prava;
  }

  /**
   * Zjisti, zda ma uzivatel pravo videt dane VO (vcetne podminkovych prav).
   * @param vo kontrolovane VO
   */
  public boolean isReadableVo(Class voClass, String modul, WSValueObject vo) {
    // Both the direct records and the conditional mappings must allow the object; either one
    // failing denies it.
    return isAccessible(voClass, modul, vo, false) && isCondAccessible(voClass, modul, vo, false);
  }

  /**
   * The same as isReadableVo, but a matching record must also carry the editovat flag.
   */
  public boolean isEditableVo(Class voClass, String modul, WSValueObject vo) {
    return isAccessible(voClass, modul, vo, true) && isCondAccessible(voClass, modul, vo, true);
  }

  /**
   * For each conditional mapping, the object's property named by the mapping is checked against
   * the user's records for the mapping's own class and module. With no conditional mappings the
   * result is true.
   */
  private boolean isCondAccessible(Class voClass, String modul, WSValueObject vo, boolean editovat) {
    List<DataPravaRealType> condDprt = getCondDataPravaRealType(voClass, modul);
    for (DataPravaRealType dprt : condDprt) {
      if(!isAccessible(dprt.getVoClass(), dprt.getModul(), vo, dprt.getPropertyName(), editovat)) {
        return false;
      }
    }
    return true;
  }

  private List<DataPravaRealType> getCondDataPravaRealType(Class voClass, String modul) {
    List<DataPravaRealType> condDprt = new ArrayList<DataPravaRealType>();
    Collection<DataPravaType> dpTypes = DataPravaSettings.getDataPravaDefinitions().values();
    for (DataPravaType dpt : dpTypes) {
      // The VO class must equal the target form's class exactly, whereas getPristupyWithReal
      // matches through WSClassUtil.implementsInterface.
      if(dpt.getCondMapping().length != 0 && WSValidationUtil.equals(modul, dpt.getModul()) &&
          WSValidationUtil.equals(voClass, WSFormInfoSettings.getFormInfo(dpt.getTargetFormId()).getVoClass())) {
        condDprt.addAll(Arrays.asList(dpt.getCondMapping()));
      }
    }
    return condDprt;
  }

  private boolean isAccessible(Class voClass, String modul, WSValueObject vo, boolean editovat) {
    return isAccessible(voClass, modul, vo, null, editovat);
  }

  /**
   * Records are grouped per DataPravaRealType: any matching record makes its type true (OR), and
   * every type must end up true (AND). Example: type A records with ids 5 and 7 and type B with id
   * 3. A VO with A=7 and B=3 passes; a VO with A=7 and B=4 fails on B.
   */
  private boolean isAccessible(Class voClass, String modul, WSValueObject vo, String property, boolean editovat) {
    LOG.debug("isAccessible(voClass={}, modul={}, vo, property={}, editovat={})", 
        new Object[] {voClass, modul, property, editovat});
    List<DataPravaReal> tabModPristupy = getPristupyWithReal(voClass, modul);
    LOG.trace("tabModPristupy: {}", tabModPristupy);
    // pokud neexistuje pravo pro tabulku a modul, pak neni omezeni
    if (tabModPristupy.isEmpty()) { 
      return true;
    } else if(tabModPristupy.size() == 1 && tabModPristupy.get(0).getIdObjektu() == ALL_HIDDEN_ID) {
      //skryen vse.
      return false;
    }

    Map<DataPravaRealType, Boolean> allTypes = new HashMap<DataPravaRealType, Boolean>();
    for (DataPravaReal pr : tabModPristupy) {
      // Conditional checks pass a property explicitly, so they read a different property of the VO
      // than the record's own.
      String prop = property != null ? property : pr.getPropertyName();
      Object val = vo.getValue(prop);
      boolean equalsIds = false;
      // A property value that is neither a value object nor an Integer never matches an id.
      if (val instanceof WSValueObject) {
        WSValueObject value = (WSValueObject) val;
        if (value.getId() == pr.getIdObjektu()) {
          if (!editovat || pr.isEditovat()) {
            equalsIds = true;
          } else {
            // A record that matches the id but lacks the edit flag ends an edit check at once,
            // whatever the other records say.
            return false;
          }
        }
      } else if (val instanceof Integer) {
        if (((Integer) val).equals(pr.getIdObjektu())) {
          if (!editovat || pr.isEditovat()) {
            equalsIds = true;
          } else {
            return false;
          }
        }
      } else if (val == null && pr.isAllowNull()) {
        equalsIds = true;
      }
      // A null value where the record disallows null fails at once, even if another record would
      // allow it.
      if(val == null && !pr.isAllowNull()) {
        LOG.trace("val is null but it is not allowed, returning false.");
        return false;
      }
      // When other entries share the list, a -1 entry is only logged and then compared like any
      // other id.
      if(pr.getIdObjektu() == ALL_HIDDEN_ID) {
        String msg = "Existuje nastaveni pristupu k objektu s voId -1. Class " + 
          voClass + " modul " + modul + ". Pri pristim nastaveni teto tridy a modulu bude smazano.";
        LOG.error(msg);
      }
      if (allTypes.containsKey(pr.getDataPravaRealType()) && !equalsIds) {
        // nastaveni false neprepise "jiz nastavene" true (logika OR)
        continue;
      }
      // Either records the first result for the type or overwrites an earlier false with true.
      allTypes.put(pr.getDataPravaRealType(), equalsIds);
    }
    /*
     * pokud je alespon jeden DataPravaRealType s hodnotou false, pak neni pro
     * tuto tabulku a modul pravo
     */
    LOG.trace("allTypes: {}", allTypes);
    for (DataPravaRealType dprt : allTypes.keySet()) {
      if (allTypes.get(dprt).equals(Boolean.FALSE)) {
        LOG.trace("Found DataPravaRealType with false, returning false.");
        return false;
      }
    }
    return true;
  }

  /**
   * Non-null, holding the cache key, while getCondPropertyPairs is reading from the database.
   * While it is set, getFilter does not cache and initPristupyByProperty adds no conditional ids.
   */
  private String reloadingFilter = null;
  /**
   * Set by a failed conditional load so that getFilter does not cache the incomplete filter; it is
   * reset at the start of each getFilter build.
   */
  private boolean condPairsLoadFailed = false;
  /**
   * Can hold null, meaning no restriction. containsKey is used, so a cached null is returned
   * without being rebuilt.
   */
  private Map<String, WSFilters.WSFilter> cacheFilter = new HashMap<String, WSFilters.WSFilter>();

  private String getCacheKey(Class voClass, String modul, boolean editovat) {
    // Example: DoklSklad with module "SKL" for editing gives
    // "cz.talretro.vo.dok.DoklSklad$$SKL$$true"; a null module becomes the text "null".
    return voClass.getName() + "$$" + modul + "$$" + editovat;
  }

  /**
   * Returns null when the user has no matching records. Synchronized on the same monitor as
   * reload(), so a build never overlaps a cache clear.
   */
  public synchronized WSFilters.WSFilter getFilter(Class voClass, String modul, boolean bEditovat) {
    String cacheKey = getCacheKey(voClass, modul, bEditovat);
    if (cacheFilter.containsKey(cacheKey)) {
      return cacheFilter.get(cacheKey);
    }
    condPairsLoadFailed = false;
    Map<String, Set<Integer>> dpMap = new HashMap<String, Set<Integer>>();
    Map<String, DataPravaReal> propDp = new HashMap<String, DataPravaReal>();
    WSFilters.WSFilter additionalFilter = null;
    // A first pass with edit true collects the editable "bsp" ids for skladCil. The maps are then
    // cleared so the main pass starts empty. The skladCil filter is only joined into the OR group
    // of a property whose record allows null.
    if("SKL".equals(modul) && DoklSklad.class.equals(voClass)) {
      // u skladovych dokladu se kontroluji i prava na cilovy sklad (DoklSklad.skladCil)
      initPristupyByProperty(propDp, dpMap, voClass, modul, true);
      Set<Integer> values = dpMap.get("bsp");
      if(values != null && !values.isEmpty()) {
        // editovatelne hodnoty property bsp omezuji i cilovy sklad
        additionalFilter = WSFilters.in("skladCil", values);
      }
      dpMap.clear();
      propDp.clear();
    }

    initPristupyByProperty(propDp, dpMap, voClass, modul, bEditovat);
    List<WSFilters.WSFilter> filtersList = new ArrayList<WSFilters.WSFilter>();
    for (String propName : dpMap.keySet()) {
      Set<Integer> values = dpMap.get(propName);
      WSFilters.WSFilter filter;
      // A single allowed id becomes eq; the set is copied to a list only to take its one element.
      if (values.size() == 1) {
        filter = WSFilters.eq(propName, new ArrayList<Integer>(values).get(0));
      } else {
        filter = WSFilters.in(propName, values);
      }
      // The allowNull of the last record stored for the property decides. Example: ids {3,5} with
      // null allowed give or(isNull(p), in(p,{3,5})).
      if (propDp.get(propName).isAllowNull()) {
        List<WSFilters.WSFilter> filters = new ArrayList<WSFilters.WSFilter>();
        filters.add(WSFilters.isNull(propName));
        filters.add(filter);
        if (additionalFilter != null) {
          filters.add(additionalFilter);
        }
        filter = WSFilters.or(filters);
      }
      filtersList.add(filter);
    }
    WSFilters.WSFilter filter = null;
    if (filtersList.size() > 0) {
      filter = WSFilters.and(filtersList.toArray(new WSFilters.WSFilter[filtersList.size()]));
      filter.setName("dontLocalize");
    }

    // A filter built during a conditional load or after a failed one is returned uncached, so the
    // next call rebuilds it.
    if (reloadingFilter == null && !condPairsLoadFailed) {
      cacheFilter.put(cacheKey, filter);
      return cacheFilter.get(cacheKey);
    } else {
      return filter;
    }

  }

  /**
   * Fills dpMap with the sorted ids allowed per property and propDp with the record whose flags
   * apply to that property. When bEditovat is true, records without the edit flag are ignored.
   */
  private void initPristupyByProperty(Map<String, DataPravaReal> propDp, Map<String, Set<Integer>> dpMap,
      Class voClass, String modul, boolean bEditovat) {
    Map<String, DprIdsPair> condMap = getCondPropertyPairs(voClass, modul, bEditovat);

    List<DataPravaReal> tabModPristupy = getPristupyWithReal(voClass, modul);
    for (DataPravaReal pr : tabModPristupy) {
      if (!bEditovat || pr.isEditovat()) {
        String propName = pr.getDataPravaRealType().getPropertyName();
        // Example: if a condition restricted object 9 for this property, a direct record with id 9
        // adds nothing.
        if (condMap.containsKey(propName) && condMap.get(propName).restrictedIds.contains(pr.getIdObjektu())) {
          // objekt je jiz restriktovan podminkou
          continue;
        }
        if (!dpMap.containsKey(propName)) {
          dpMap.put(propName, new TreeSet<Integer>());
        }
        Set<Integer> dpList = dpMap.get(propName);
        dpList.add(pr.getIdObjektu());
        propDp.put(propName, pr);
      }
    }
    // Conditional ids are added only when no conditional load is running, since a nested call
    // would see an empty condMap anyway.
    if (reloadingFilter == null) {
      for (String propName : condMap.keySet()) {
        DprIdsPair dip = condMap.get(propName);
        if (!dip.allowedIds.isEmpty()) {
          if (!dpMap.containsKey(propName)) {
            dpMap.put(propName, new TreeSet<Integer>());
          }
          dpMap.get(propName).addAll(dip.allowedIds);
          propDp.put(propName, dip.dpr);
        }
      }
    }
  }

  public List<DataPravaReal> getPristupyWithReal(Class clazz, String modul) {
    List<DataPravaReal> retVal = new ArrayList<DataPravaReal>();
    // Reads the volatile field once, so the whole loop works on one snapshot of the list, even if
    // reload() runs meanwhile.
    for (DataPravaReal pr : pristupyReal) {
      Class prClass = pr.getVoClass();
      if (WSClassUtil.implementsInterface(clazz, prClass) && WSValidationUtil.equals(modul, pr.getModulK())) {
        retVal.add(pr);
      }
    }
    return retVal;
  }
  
  public List<DataPrava> getPristupyWith(String typDat, String modul) {
    List<DataPrava> retVal = new ArrayList<DataPrava>();
    for (DataPrava pr : pristupy) {
      // Raw records, not expanded ones; typDat is matched with equals and module with null
      // tolerance.
      if (pr.getTypDatK().equals(typDat) && WSValidationUtil.equals(modul, pr.getModulK())) {
        retVal.add(pr);
      }
    }
    return retVal;
  }

  /**
   * Reads every object of the definition's target form. With no records, all objects are editable.
   * Otherwise each record's object goes to the edit or the view list by its flag, and everything
   * left is NEVIDET. Records with -1 or with ids not among the objects are skipped. Example:
   * objects 1, 2, 3 with records 1 editable and 2 view-only give EDITOVAT [1], VIDET [2], NEVIDET
   * [3].
   */
  public LinkedHashMap<STAV_VIDITELNOSTI, List<WSValueObject>> findObjektyPodleStavuViditelnosti(DataPravaType dpt, WSProject project) throws WSDaoException {
    WSValueObjectBL valueObjectBL = null;
    try {
      valueObjectBL = WSBLFactory.createBL(dpt.getTargetFormId(), null, project);
      List<WSValueObject> allList = valueObjectBL.readAll();
      List<WSValueObject> viewList = new ArrayList<WSValueObject>();
      List<WSValueObject> editList = new ArrayList<WSValueObject>();
      List<DataPrava> dataPrava = getPristupyWith(dpt.getTypDat(), dpt.getModul());
      if(dataPrava.isEmpty()) {
        editList.addAll(allList);
      } else {
        for (DataPrava dp : dataPrava) {
          if(dp.getIdObjektu() != ALL_HIDDEN_ID) {
            WSValueObject vo = findVO(dp.getIdObjektu(), allList);
            if (vo != null) {
              if (dp.isEditovat()) {
                editList.add(vo);
              } else {
                viewList.add(vo);
              }
            }
          }
        }
      }
      for (Object obj : allList) {
        obj.toString();
      }
      // removeAll relies on the value objects' equals; the found objects are the same instances
      // taken from allList.
      allList.removeAll(viewList);
      allList.removeAll(editList);
      LinkedHashMap<STAV_VIDITELNOSTI, List<WSValueObject>> stavVidItems = new LinkedHashMap<DataPravaHelper.STAV_VIDITELNOSTI, List<WSValueObject>>();
      stavVidItems.put(STAV_VIDITELNOSTI.EDITOVAT, editList);
      stavVidItems.put(STAV_VIDITELNOSTI.VIDET, viewList);
      stavVidItems.put(STAV_VIDITELNOSTI.NEVIDET, allList);
      return stavVidItems;
    } finally {
      if(valueObjectBL != null) {
        valueObjectBL.close();
      }
    }
  }

  /**
   * Linear search returning the first object with the id, or null.
   */
  private WSValueObject findVO(int voId, List<WSValueObject> valueObjects) {
    for (WSValueObject vo : valueObjects) {
      if(vo.getId() == voId) {
        return vo;
      }
    }
    return null;
  }

  /** holder pro allowed a restricted value ids */
  private class DprIdsPair {
    /**
     * Ids of objects in the condition's form whose related object passed or failed the access
     * check; dpr is the first record registered for the property.
     */
    private List<Integer> allowedIds = new ArrayList<Integer>();
    private List<Integer> restrictedIds = new ArrayList<Integer>();
    private DataPravaReal dpr;
  }
  /**
   * Keyed like cacheFilter; one load stores both the edit and the view variant.
   */
  private Map<String, Map<String, DprIdsPair>> cacheCondPropPairs = new HashMap<String, Map<String, DprIdsPair>>();
  
  /**
   * Vrati mapu, kde je klic nazev property ktery chce vyfiltrovat a 
   * value je DprIdsPair s allowedIds, ktere jsou nad tou properties povolene,
   * a restrictedIds, ktere jsou zakazane.
   * @param voClass class pro kterou se db prava omezuji
   * @param modul ktery se omezuje
   * @param bEditovat pri true se vraci pary pro editaci, jinak pro zobrazeni
   * @return mapa nazvu properties na DprIdsPair s povolenymi a restriktovanymi id
   */
  private Map<String, DprIdsPair> getCondPropertyPairs(Class voClass, String modul, boolean bEditovat) {
    String cacheKey = getCacheKey(voClass, modul, bEditovat);
    if (cacheCondPropPairs.containsKey(cacheKey)) {
      return cacheCondPropPairs.get(cacheKey);
    }
    
    List<DataPravaRealType> condDprt = getCondDataPravaRealType(voClass, modul);
    List<DataPravaReal> condDpr = getCondPristupy(condDprt);
    // A load runs only when the user has records for the conditional types and no other load is in
    // progress. Otherwise an uncached empty map is returned.
    if (!condDpr.isEmpty() && reloadingFilter == null) {
      // behem nacitani podminkovych objektu z db se filtry necachuji
      reloadingFilter = cacheKey;
      WSBaseService baseService = null;
      Map<String, DprIdsPair> propDipEditT = new HashMap<String, DprIdsPair>();
      Map<String, DprIdsPair> propDipEditF = new HashMap<String, DprIdsPair>();
      try {
        for (DataPravaRealType dprt : condDprt) {
          // One WSBaseService is created from the first mapping's form and then reused to get the
          // BL of every later form.
          int condFormId = getDptTargetFormId(dprt);
          if (baseService == null) {
          	baseService = new WSBaseService(condFormId, null, project);
          }
          WSValueObjectBL voBL = baseService.getVoBL(condFormId);
          String dprtPropName = dprt.getPropertyName();
          // Only objects whose conditional property is set are read, since a null one has no
          // related object to check.
          WSFilters.WSFilter filter = WSFilters.isNotNull(dprtPropName);
          List allVo = voBL.readTO(filter);
          for (Object o : allVo) {
	          if (o instanceof WSValueObject) {
	            WSValueObject vo = (WSValueObject) o;
	            Object val = vo.getValue(dprt.getPropertyName());
	            // The related object is checked against the user's records for each conditional
	            // record's class and module, once for edit and once for view. Example: object 12
	            // points to object 4, which the user may only view, so 12 is allowed in the view
	            // map and restricted in the edit map.
	            if (val instanceof WSValueObject) {
	              WSValueObject restVo = (WSValueObject) val;
	              for (DataPravaReal dpr : condDpr) {
	                String propName = dpr.getPropertyName();
	                DprIdsPair dipT = getOrCreateDip(propName, propDipEditT, dpr);
	                DprIdsPair dipF = getOrCreateDip(propName, propDipEditF, dpr);
	                if (!isAccessible(dpr.getVoClass(), dpr.getModulK(), restVo, true)) {
	                  dipT.restrictedIds.add(vo.getId());
	                  dipT.allowedIds.remove(new Integer(vo.getId()));
	                } else if (!dipT.allowedIds.contains(vo.getId())) {
	                  dipT.allowedIds.add(vo.getId());
	                }
	                if (!isAccessible(dpr.getVoClass(), dpr.getModulK(), restVo, false)) {
	                  dipF.restrictedIds.add(vo.getId());
	                  dipF.allowedIds.remove(new Integer(vo.getId()));
	                } else if (!dipF.allowedIds.contains(vo.getId())) {
                    dipF.allowedIds.add(vo.getId());
                  }
	              }
	            }
	          }
          }
        }
        baseService.close();
        String cacheKeyT = getCacheKey(voClass, modul, true);
        String cacheKeyF = getCacheKey(voClass, modul, false);
        // Both variants are cached so that the other edit flag does not need a second database
        // pass.
        cacheCondPropPairs.put(cacheKeyT, propDipEditT);
        cacheCondPropPairs.put(cacheKeyF, propDipEditF);
        return cacheCondPropPairs.get(cacheKey);
      } catch (WSDaoException exc) {
        LOG.error("Cannot use dao.", exc);
        // The flag keeps getFilter from caching; the method then falls through to the empty map.
        condPairsLoadFailed = true;
      } finally {
        // Cleared in finally so that later calls can load and cache again, whether the load
        // succeeded or failed.
        reloadingFilter = null;
        if(baseService != null) {
          baseService.close();
        }
      }
    }
    return new HashMap<String, DprIdsPair>();
  }

  /**
   * The first record seen for a property stays as dip.dpr, and initPristupyByProperty later uses
   * its allowNull.
   */
  private DprIdsPair getOrCreateDip(String propName, 
      Map<String, DprIdsPair> propDip, DataPravaReal dpr) {
    DprIdsPair dip;
    if (!propDip.containsKey(propName)) {
      dip = new DprIdsPair();
      propDip.put(propName, dip);
      dip.dpr = dpr;
    } else {
      dip = propDip.get(propName);
    }
    return dip;
  }

  private int getDptTargetFormId(DataPravaRealType dprt) {
    Collection<DataPravaType> dpTypes = DataPravaSettings.getDataPravaDefinitions().values();
    for (DataPravaType dpt : dpTypes) {
      // The first definition whose conditional mappings contain dprt, by DataPravaRealType
      // equality, supplies the form; if there is none, IllegalStateException is thrown.
      if(dpt.getCondMapping().length != 0 && Arrays.asList(dpt.getCondMapping()).contains(dprt)) {
        return dpt.getTargetFormId();
      }
    }
    throw new IllegalStateException("Pro dataPravaRealType s id " + dprt.getFormId() + " nenalezeno formId.");
  }

  private List<DataPravaReal> getCondPristupy(List<DataPravaRealType> condDprt) {
    List<DataPravaReal> retVal = new ArrayList<DataPravaReal>();
    // A record matching several conditional types is added once per match, so the list can hold
    // duplicates.
    for (DataPravaReal pr : pristupyReal) {
      for (DataPravaRealType dprt : condDprt) {
        if (WSValidationUtil.equals(pr.getModulK(), dprt.getModul()) && 
            WSValidationUtil.equals(pr.getVoClass(), dprt.getVoClass())) {
          retVal.add(pr);
        }
      }
    }
    return retVal;
  }

  /**
   * Does not clear cacheFilter or cacheCondPropPairs, so filters cached earlier still reflect the
   * previous list until reload().
   */
  public void setPristupyReal(List<DataPravaReal> pristupyReal) {
    this.pristupyReal = pristupyReal;
  }
}
