/*
 * Business logic for ActDefinice code-list records, built on RokCiselnikBLImpl. It builds and
 * caches a map from each form's saved-SQL-queries resource key to a WSFormInfoBeanKey. The map
 * covers only mapped forms that have a menu, navigation or desktop root and that the project may
 * read, and it feeds the bean-key lookup and list methods. Reads by form id turn that form's
 * resource key into a contains filter on beanKeys, and a form id of -1 means no form filter.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.util.TalretroCollectionUtils;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.w.ActDefinice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActDefiniceBLImpl extends RokCiselnikBLImpl<ActDefinice> {
  
  private static final Logger LOG = LoggerFactory.getLogger(ActDefiniceBLImpl.class);

  private static final Class<ActDefinice> VO_CLAZZ = ActDefinice.class;
  
  public ActDefiniceBLImpl(WSSessionManager sessionManager) {
    super(VO_CLAZZ,sessionManager);
    init();
  }
  
  private void init() {
    getDao().setCacheExtensionEnabled(true);
  }

  @Override
  public ActDefiniceAccessor createAccessor(){
    return new ActDefiniceAccessor(this);
  }

  @Override
  public void initNewVoDefaults(ActDefinice actDefinice) throws WSDaoLocalizedException {
    super.initNewVoDefaults(actDefinice);
    // Each new definition is owned by the current user of this session.
    actDefinice.setUzivatel(getUctoProject().getUzivatel(getSessionManager()));
  }

  /**
   * Built lazily on the first getBeanKeyMap call and reused after that, so later changes to
   * privileges or form settings are not reflected.
   */
  private Map<String,WSFormInfoBeanKey> beanKeyMap;

  private Map<String,WSFormInfoBeanKey> createBeanKeyMap(){
    Map<String,WSFormInfoBeanKey> map = new LinkedHashMap<>();

    for (WSFormInfo fi:WSFormInfoSettings.getFormsInfo().values()){
      if (fi.getVoClassName()==null) continue;// jen mapovane
      // Skips a form unless at least one of its menu, navigation or desktop roots is present.
      if ((!fi.hasMenuRoot()) && (!fi.hasNavigRoot())&&(!fi.hasDesktopRoot())) continue;// jen objekty s menu, navigaci nebo plochou
      if (!getProject().hasReadPrivilege(fi.getId())) continue;

      final WSValueObjectBL voBL = getVoBL(fi.getId());
      String beanKey = voBL.getSavedSqlQueriesResourceKey();
      // Several forms can share one resource key, so the first form seen keeps the entry, and
      // LinkedHashMap preserves that insertion order.
      if (!map.containsKey(beanKey)) {
        map.put(beanKey,new WSFormInfoBeanKey(voBL.getFormInfo(),beanKey));
      }
    }
  
    return map;
  }

  public Map<String,WSFormInfoBeanKey> getBeanKeyMap(){
    if (beanKeyMap==null){
      beanKeyMap = createBeanKeyMap();
    }
    return beanKeyMap;
  }
  
  public Map<String,WSFormInfoBeanKey> getBeanKeyMapWithNull(){
    Map<String,WSFormInfoBeanKey> map = new LinkedHashMap<>();
    // The null key is put in first so the returned copy starts with an empty choice, while the
    // cached map itself stays unchanged.
    map.put(null,null);
    map.putAll(getBeanKeyMap());
    return map;
  }

  public List<WSFormInfoBeanKey> getBeanKeys(boolean bAddNullValue){
    List<WSFormInfoBeanKey> rslt = TalretroCollectionUtils.sortByToString(getBeanKeyMap().values());
    if (bAddNullValue){
      // The null entry is inserted after sorting, so it always sits first and is not sorted.
      rslt.add(0,null);
    }
    return rslt;
  }

  @Override
  public WSFormInfoBeanKey getBeanKey(String resourceBeanKey){
    return getBeanKeyMap().get(resourceBeanKey);
  }

  /**
   * For example, if form 12's BL returns the key "faktury", the result is a contains filter on
   * beanKeys with the value "faktury".
   */
  public WSFilter createFormFilter(int formId) {
    final WSValueObjectBL bl = getVoBL(formId);
    final String beanKey = bl.getSavedSqlQueriesResourceKey();
    return WSFilters.contains("beanKeys", beanKey);
  }

  /**
   * Najde vsechny definice, ktere maji povoleno pouziti pro danou formu
   * 
   * @param formId - formular / VO
   */
  public List<ActDefinice> readTO(int formId) throws WSDaoException {
    // A form id of -1 gives a null filter, so definitions for every form are read.
    final WSFilter filter = formId!=-1 ? createFormFilter(formId) : null;
    return readTO(filter);
  }

  public int readRowCount(int formId) throws WSDaoException {
    final WSFilter filter = formId!=-1 ? createFormFilter(formId) : null;
    return readRowCount(filter);
  }

  public boolean existsTO(int formId, String kod) throws WSDaoException {
    final List<WSFilter> filters = new ArrayList<>();
    if (formId!=-1) {
      filters.add(createFormFilter(formId));
    }
    if (kod!=null) {
      filters.add(WSFilters.eq("kod", kod));
    }
    // With formId -1 and a null kod no filter is built and all rows are counted, so the result is
    // true if any definition exists; when both are given they are joined with AND.
    final WSFilter filter = !filters.isEmpty() ? WSFilters.and(filters) : null;
    return readRowCount(filter) > 0;
  }

}//End::ActDefiniceBLImpl
