/*
 * Turns a nested Object[][][] settings array, indexed by the *_ITEM constants, into typed lookups
 * for one value-object class. These are lists of filter, sort, all and one-to-many property names,
 * maps of foreign-key and lok ciselnik properties, per-property validation mappings and two
 * Dictionary instances. The constructor does all parsing through initBeanSetting, so the getters
 * only read what it built. ONE_TO_MANY_PROPS_ITEM and VALIDATION_MAPPING_ITEM are optional and are
 * read only when the outer array is long enough. Most getters return the stored collections
 * themselves, while the validation-mapping getters hand out a copy or a read-only view.
 */
package cz.talretro.vo;

import cz.talretro.api.ActionsConstants;
import cz.talretro.api.RelationsConstants;
import cz.talretro.dao.query.IOrder;
import cz.talretro.service.WSBusinessException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSBeanSetting {

  private static final Logger LOG = LoggerFactory.getLogger(WSBeanSetting.class);

  /**
   * Indexes into the outer settings array; each slot holds an Object[][] whose rows the init
   * methods read.
   */
  public static final int CLASS_ITEM = 0;
  public static final int COMMON_ITEM = 1;
  public static final int FILTER_ITEM = 2;
  public static final int SORT_ITEM = 3;
  public static final int FK_ITEM = 4;
  public static final int LC_ITEM = 5;
  public static final int ALLPROPS_ITEM = 6;
  public static final int ONE_TO_MANY_PROPS_ITEM = 7;
  public static final int VALIDATION_MAPPING_ITEM = 8;

  /**
   * Column indexes within each FK_ITEM row, read by initFkProps in the order property name, class,
   * alias.
   */
  public static final int FK_PROPNAME_ID = 0;
  public static final int FK_VOCLAZZ_ID = 1;
  public static final int FK_ALIAS_ID = 2;

  public Class voClazz;
  public boolean bCacheable;

  private List<String> filterPropsList;

  private List<IOrder> sortSettingsList;
  private List<String> allPropsList;
  private List<String> oneToManyPropsList;
  private Dictionary allPropsDictionary;

  private Map<String, WSFkProperty> fkPropsMap;
  private Map<String, String> lcPropsMap;
  private Dictionary lcPropsDictionary;

  /**
   * Created at declaration rather than during init, so lookups return null instead of failing when
   * VALIDATION_MAPPING_ITEM is absent.
   */
  private Map<String, String[]> validationMappingsMap = new HashMap<String, String[]>();

  public WSBeanSetting(final Object[][][] beanSettings) {
    initBeanSetting(beanSettings);
  }

  /**
   * Order matters: voClazz is set first because initValidationMappings and initFkProps use it, and
   * initAllPropsDictionary must run before the insertAll calls below. For an outer array of length
   * 7, both optional items are skipped and oneToManyPropsList stays null.
   */
  private void initBeanSetting(final Object[][][] beanSettings) {
    voClazz = (Class) beanSettings[CLASS_ITEM][0][0];
    Object[] coomonSetting = beanSettings[COMMON_ITEM][0];
    // Unboxing throws NullPointerException if the first COMMON_ITEM entry is null, and a
    // non-Boolean entry throws ClassCastException.
    bCacheable = (Boolean) coomonSetting[0];
    initFilterProps(beanSettings[FILTER_ITEM][0]);
    initSortProps(beanSettings[SORT_ITEM][0]);
    initAllProps(beanSettings[ALLPROPS_ITEM][0]);
    initAllPropsDictionary(beanSettings[ALLPROPS_ITEM]);
    if (beanSettings.length > ONE_TO_MANY_PROPS_ITEM) {
      Object[][] oneToManyPropsSettings = beanSettings[ONE_TO_MANY_PROPS_ITEM];
      if (oneToManyPropsSettings.length > 0) {
        initOneToManyProps(oneToManyPropsSettings[0]);
      }
      // Called even when the item has no rows; it inserts pairs only when there are exactly two
      // rows, adding them to the dictionary already created for ALLPROPS_ITEM.
      initAllPropsDictionary(oneToManyPropsSettings);
    }
    if (beanSettings.length > VALIDATION_MAPPING_ITEM) {
      initValidationMappings(beanSettings[VALIDATION_MAPPING_ITEM]);
    }
    allPropsDictionary.insertAll(RelationsConstants.RELATIONS_DICTIONARY);
    allPropsDictionary.insertAll(ActionsConstants.ACTIONS_DICTIONARY);
    initFkProps(beanSettings[FK_ITEM]);
    initLcProps(beanSettings[LC_ITEM]);
    initLcPropsDictionary();
  }

  /**
   * Each row must be a String property name followed by a non-empty String[] of collection names,
   * otherwise IllegalArgumentException names the row and voClazz. A repeated property name
   * replaces the earlier row's array.
   */
  private void initValidationMappings(final Object[][] validationMappings) {
    for (Object[] mapping : validationMappings) {
      if (mapping == null || mapping.length < 2
              || !(mapping[0] instanceof String) || !(mapping[1] instanceof String[])
              || ((String[]) mapping[1]).length == 0) {
        throw new IllegalArgumentException("Validation mapping " + Arrays.deepToString(mapping) + " of "
                + voClazz.getName() + " must contain a property name and an array of collection names");
      }
      String propertyName = (String) mapping[0];
      String[] collections = (String[]) mapping[1];
      validationMappingsMap.put(propertyName, collections);
    }
  }

  private void initFilterProps(final Object[] filterProps) {
    filterPropsList = new ArrayList<String>();
    for (int i = 0; i < filterProps.length; i++) {
      filterPropsList.add((String) filterProps[i]);
    }
  }

  private void initSortProps(final Object[] sortProps) {
    sortSettingsList = new ArrayList<IOrder>();
    for (int i = 0; i < sortProps.length; i++) {
      sortSettingsList.add((IOrder) sortProps[i]);
    }
  }

  private void initAllProps(final Object[] allPropsNames) {
    allPropsList = new ArrayList<String>();
    for (int i = 0; i < allPropsNames.length; i++) {
      allPropsList.add((String) allPropsNames[i]);
    }
  }

  private void initOneToManyProps(final Object[] oneToManyPropsNames) {
    oneToManyPropsList = new ArrayList<String>();
    for (Object propName : oneToManyPropsNames) {
      oneToManyPropsList.add((String) propName);
    }
  }

  /**
   * Creates the dictionary only on the first call, so the one-to-many call adds to the same
   * instance, and unknown texts raise UnknownPropertyException. Rows 0 and 1 are paired by index,
   * e.g. {{"a","b"},{"x","y"}} inserts (a,x) and (b,y), while a shorter row 1 throws
   * ArrayIndexOutOfBoundsException.
   */
  private void initAllPropsDictionary(final Object[][] objects) {
    if (allPropsDictionary == null) {
      allPropsDictionary = new Dictionary() {
        @Override
        protected void throwUnknownTextException(final String translatedText) throws WSBusinessException {
          throw new UnknownPropertyException(translatedText);
        }
      };
    }
    if (objects.length != 2) {
      return;
    }
    for (int i = 0; i < objects[0].length; i++) {
      allPropsDictionary.insert((String) objects[0][i], (String) objects[1][i]);
    }
  }

  /**
   * Each row becomes a WSFkProperty keyed by its own property name; a later row with the same name
   * replaces the earlier one.
   */
  private void initFkProps(final Object[][] fkPropsSettings) {
    fkPropsMap = new HashMap<String, WSFkProperty>();

    for (Object[] elem : fkPropsSettings) {
      WSFkProperty fp = new WSFkProperty(voClazz,
              (String) elem[FK_PROPNAME_ID],
              (Class) elem[FK_VOCLAZZ_ID],
              (String) elem[FK_ALIAS_ID]);
      fkPropsMap.put(fp.getPropertyName(), fp);
    }
  }

  private void initLcProps(final Object[][] lcPropsSettings) {
    lcPropsMap = new HashMap<String, String>();

    for (Object[] elem : lcPropsSettings) {
      lcPropsMap.put((String) elem[0], (String) elem[1]);
    }
  }

  /**
   * Starts empty; entries arrive only through putLokCiselnikDictionary, and unknown texts raise
   * UnknownLokCisValueException.
   */
  private void initLcPropsDictionary() {
    lcPropsDictionary = new Dictionary() {
      @Override
      protected void throwUnknownTextException(final String translatedText) throws WSBusinessException {
        throw new UnknownLokCisValueException(translatedText);
      }
    };
  }

  public Class geVoClass() {
    return voClazz;
  }

  public boolean isCacheable() {
    return bCacheable;
  }

  public List<String> getFilterProperties() {
    return filterPropsList;
  }

  public List<IOrder> getSortedProperties() {
    return sortSettingsList;
  }

  public List<String> getAllProperties() {
    return allPropsList;
  }

  /**
   * Null when ONE_TO_MANY_PROPS_ITEM is absent or has no rows.
   */
  public List<String> getOneToManyProperties() {
    return oneToManyPropsList;
  }

  public Dictionary getAllPropertiesDictionary() {
    return allPropsDictionary;
  }

  public Map<String, WSFkProperty> getFkPropertiesSettings() {
    return fkPropsMap;
  }

  public WSFkProperty getFkProperty(final String fkPropName) {
    return fkPropsMap.get(fkPropName);
  }

  public Map<String, String> getLokCiselnikPropertiesSettings() {
    return lcPropsMap;
  }

  public String getLokCiselnikName(final String propName) {
    return lcPropsMap.get(propName);
  }

  /**
   * Writes into the same map that getLokCiselnikPropertiesSettings returns.
   */
  public void putLokCiselnikName(final String propName, final String lcName) {
    lcPropsMap.put(propName, lcName);
  }

  public Dictionary getLokCiselnikDictionary() {
    return lcPropsDictionary;
  }

  public void putLokCiselnikDictionary(final Map<String, String> dictionary) {
    lcPropsDictionary.insertAll(dictionary);
  }

  /**
   * Returns a clone so callers cannot alter the stored array; null when the property has no
   * mapping.
   */
  public String[] getCollectionsToValidateOnPropertyChange(final String propertyName) {
    String[] collections = validationMappingsMap.get(propertyName);
    return collections != null? collections.clone(): null;
  }

  public Set<String> getPropertiesWithCollectionsToValidate() {
    return Collections.unmodifiableSet(validationMappingsMap.keySet());
  }
}
