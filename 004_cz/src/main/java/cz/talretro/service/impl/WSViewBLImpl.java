package cz.talretro.service.impl;

import cz.talretro.WSProject;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.WSTransactionTask;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.dao.query.WSQueryConstants;
import cz.talretro.dao.query.WSQueryUtil;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.service.WSValueObjectAccessor;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.WSViewBL;
import cz.talretro.service.WSViewVoAccessor;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;

import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// CHECKSTYLE:OFF
public abstract class WSViewBLImpl<T extends WSValueObject>
    extends WSValueObjectBLImpl<T>
    implements WSViewBL<T> {

  private static final Logger LOG = LoggerFactory.getLogger(WSViewBLImpl.class);

  private String sql;

  public WSViewBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
    super(voClazz, sessionManager);
  }

  @Override
  public WSProject getProject() {
    // Accessing the project before it has been assigned fails immediately instead of passing null
    // on.
    WSProject project = super.getProject();
    if (project == null) {
      throw new IllegalStateException("Project is not set yet");
    }
    return project;
  }

  /**
   * inicializuje detaily a znovu sestavi SQL subselect
   */
  @Override
  public void postInit() {
    // The details must be initialised before the subselect is rebuilt, because createSqlSubselect
    // may depend on them.
    initParameters(); // musi se nejdriv inicializovat detaily
    rebuildParameters(); // udelat rebuild
  }

  public abstract String createSqlSubselect();

  public void rebuildParameters() {
    String sql = createSqlSubselect();
    // A blank subselect is ignored, so the previously set SQL (for example one copied by
    // copySettings) stays in effect.
    if(WSStringUtils.isNotBlank(sql)){
      setSQLSubselect(sql);
    }
  }

  /** Inicializuje detaily třídy (SQL SELECT, FILTERS).
   */
  public void initParameters(){
  }

  /** Vytvori accessor pro view */
  @Override
  public WSValueObjectAccessor createAccessor() {
      return new WSViewVoAccessor(this);
  }

  /** zkopiruje nastaveni z jineho BL */
    @Override
    public void copySettings(WSLocalizedBL<T> sourceBL) {
        super.copySettings(sourceBL); // nejdrive base settings
        // The subselect is copied only from another view BL. For other sources only the base
        // settings are taken over.
        if (sourceBL instanceof WSViewBLImpl) {
            WSViewBLImpl<T> sourceViewBL = (WSViewBLImpl<T>)sourceBL;
           // kopirujeme select
           copyParamsFromOtherBL(sourceViewBL);
        }
    }

  public void copyParamsFromOtherBL(WSViewBLImpl<T> fromBL){
    setSQLSubselect(fromBL.getSQLSubselect());
  }

  @Override
  public String getBeanResourceKey() {
    // A masterBeanFormId of -1 means there is no master form, and the view's own key is used.
    if (getMasterBeanFormId() != -1) {
        if (getBaseService() != null) {
          return getMasterBeanVoBL().getBeanResourceKey(); // OK, pouziji bez vytvoreni
        } else { // nezavisle BL
          // Without a base service, a separate master BL is created just to read the key.
          // Try-with-resources closes it even when the call throws.
          try (WSValueObjectBL masterVoBL = WSBLFactory.createBL(getMasterBeanFormId(), getProject())) { // aby se to hned i zavrelo
            return masterVoBL.getBeanResourceKey();
          }
        }
    }
    return super.getBeanResourceKey();
  }

    /**
     * Vrati jmeno tabulky
     *
     * @return jmeno tabulky
     */
    @Override
    public Optional<String> getDbName() {
      // The master's table name is used only when both a base service and a master form exist.
      // Otherwise the view's own name is used.
      return ((getBaseService() != null) && (getMasterBeanFormId() != -1)) ? getMasterBeanVoBL().getDbName() : super.getDbName();
    }

    @Override
    public String getUserRelationsResourceKey() {
    return null;
  }

  public void finalizeParameters(){
  }

  @Override
  public void initNewVoDefaults(T vo) throws WSDaoLocalizedException {
    // pokud existuje BL ze ktereho se generuje view, zkopirujeme odtamtud defaultni hodnoty, ktere zaroven existuji ve view
    LOG.debug("initNewVoDefaults(vo={})", vo);
    // Defaults from the master VO are copied first, and only the properties that also exist in the
    // view are assigned. Calling super afterwards lets the view's own defaults override them.
    WSValueObjectBL<T> masterBl = getMasterBeanVoBL();
    if (masterBl != null) {
      T masterVo = masterBl.newVoInstance();
      masterBl.initNewVoDefaults(masterVo);
      WSViewVo view = masterBl.convertToViewVo(masterVo);
      copyViewVoToVo(view, vo); // priradime, kde se da
    }

    super.initNewVoDefaults(vo);
  }


  //
  // Pomocne metody
  //

  /** Prida filtr na datum. Jedno datum muze byt null. */
  public void addDateFilter(List<Object> destination, String property, Calendar date1, Calendar date2) {
    String exp = null;
    // A missing bound makes the range open on that side. When both dates are null, no expression
    // is added.
    if ((date1 != null) && (date2 != null)) {
      // both filled
      exp = WSQueryUtil.generateDateExpression(property, WSQueryConstants.FilterType.BETWEEN, date1, date2);
    } else if (date1 != null) {
      // date1 filled
      exp = WSQueryUtil.generateDateExpression(property, WSQueryConstants.FilterType.GREATER_OR_EQUALS, date1);
    } else if (date2 != null) {
      // date2 filled
      exp = WSQueryUtil.generateDateExpression(property, WSQueryConstants.FilterType.LESSER_OR_EQUALS, date2);
    } // else doesn't filter
    if (exp != null) {
      // views are SQL only: the date literal goes without its JDBC escape, as WSFilters gives it to SQL
      destination.add(WSQueryUtil.stripJdbcTemporalEscapes(exp));
    }
  }

  /** Prida filtr na cislo (double). Jedno cislo muze byt 0. */
  public void addDoubleFilter(List<Object> destination, String property, double number1, double number2) {
    String exp = null;
    // Zero means "not filled", so an exact match on 0 or a range with a 0 bound cannot be
    // expressed. For example number1 = 0 and number2 = 100 gives only "<= 100", and both 0 adds
    // nothing.
    if ((number1 != 0) && (number2 != 0)) {
      // both filled
      exp = WSQueryUtil.generateNumberExpression(property, WSQueryConstants.FilterType.BETWEEN, number1, number2);
    } else if (number1 != 0) {
      // 1 filled
      exp = WSQueryUtil.generateNumberExpression(property, WSQueryConstants.FilterType.GREATER_OR_EQUALS, number1);
    } else if (number2 != 0) {
      // 2 filled
      exp = WSQueryUtil.generateNumberExpression(property, WSQueryConstants.FilterType.LESSER_OR_EQUALS, number2);
    } // else doesn't filter
    if (exp != null) {
      destination.add(exp);
    }
  }

  /** Prida filtr pro objekt (vo, enum), pri null se se neprida */
  public void addObjectFilterFromArray(List<Object> destination, String property, WSIdable[] objects) {
      addObjectFilterFromArray(destination,property,objects,false);
  }
  
  /** Prida filtr pro objekt (vo, enum), pripadne vhodnou podminku, kterou zajisti, aby v selectu nemohlo vzniknout nic. */
  public void addObjectFilterFromArray(List<Object> destination, String property, WSIdable[] objects,boolean allowEmpty) {
    if (objects != null && objects.length > 0) {
      destination.add(WSQueryUtil.generateObjectExpression(property, WSQueryConstants.FilterType.IN, objects));
    } else if (allowEmpty) {
      // When allowEmpty is set, an empty or null array adds an equality on -1 instead of no
      // filter. An empty selection then narrows the result rather than leaving the property
      // unfiltered.
      destination.add(WSQueryUtil.generateObjectExpression(property, WSQueryConstants.FilterType.EQUALS, -1));
    } // else no filter at all
  }

  /** Prida string filter s hodnotama */
  public void addStringFilterFromArray(List<Object> destination, String property, Object[] hodnoty, WSValSetting vs) {
    if (hodnoty == null || hodnoty.length == 0) {
      return;
    }
    // The property is converted to its SQL column name first, because the view is queried in SQL
    // only. A null or empty array adds no filter.
    String sqlColumn = convertToSQLColumn(property);
    destination.add(WSQueryUtil.generateStringExpression(sqlColumn,WSQueryConstants.FilterType.IN, hodnoty, vs));
  }

    public void addStringFilterFromArray(List<Object> destination, String property, Object[] hodnoty) {
      addStringFilterFromArray(destination,property,hodnoty,null);
    }

    /** filtr pres vsechny stringy, zda obsahuji zadany filtrovaci retezec */
  public void addFullTextFilter(List<Object> destination, String property, String text) {
    // Blank text adds no filter, while non-blank text is passed on untrimmed.
    if (text != null && text.trim().length() > 0) {
      destination.add(WSQueryUtil.generateStringExpression(property,WSQueryConstants.FilterType.CONTAINS, text));
    }
  }

 /** Přidá filtr na logickou hodnotu (TRUE / FALSE) */
  public void addBooleanFilter(List<Object> destination, String property, boolean value) {
    // A boolean filter is always added; there is no "not filled" value.
    WSQueryConstants.FilterType filter = value ? WSQueryConstants.FilterType.TRUE : WSQueryConstants.FilterType.FALSE;
    destination.add(WSQueryUtil.generateLogicExpression(property, filter));
  }

  /**
   *  Vytvori WHERE klauzuli v DB terminologii z filtru
   * @param filtersIn pole klauzuli (Stringu nebo List<Object> orů), které budou spojeny přes AND
   * @return výsledná where
   */
  public String createWhereClause(List<Object> filtersIn) {
    // Each element of filtersIn is either a String, which is joined to the rest with AND, or a
    // List whose items are joined with OR and wrapped in parentheses. For example ["a=1", ["b=2",
    // "c=3"]] gives "a=1 AND (b=2 OR c=3)". Any other element type fails on the cast to List.
    String where = "";

    for(Object and : filtersIn){ // co je v poli, to se spojuje pres AND
      if (where.length() > 0) {
        where += " AND ";
      }
     if(and instanceof String){
       where += (String) and;
     } else {
       String subWhere = "";
       for(Object or : (List) and){ // co je v listu, ze prida do subwhere pres OR
         if (subWhere.length() > 0) {
           subWhere += " OR ";
         }
         subWhere += or.toString();
       }
       where += "(" + subWhere + ")"; // a dame do zatvorkovek
     }
    }
    // An empty filter list still yields a valid condition, so callers can always append the result
    // after WHERE.
    if (where.length() == 0) {
      where = "(1=1)";
    }
    return where;
  }
      
  //
  // Pomocne metody
  //

  public void setSQLSubselect(String sql) {
    this.sql = sql;
    // The DAO uses the SQL subselect as its table name, which is why HQL is switched off for it.
    getDao().setTableName(sql);
    
    getDao().setHQLSupported(false); // this is SQL Only
  }

  public String getSQLSubselect() {
    return sql;
  }

  /**
   * The default assumes the view exposes the object id as its key. The same name serves as the
   * table checker key.
   */
  private String pkPropertyName = "id"; // default PK name, default viewBL should be based on object id

  public String getPkPropertyName() {
    return pkPropertyName;
  }

  public void setPkPropertyName(String pkPropertyName) {
    this.pkPropertyName = pkPropertyName;
  }

  @Override
  public String getTableCheckerKeyProperty() {
    return pkPropertyName;
  }

  private String masterBeanPropertyName = "master"; // default

  public String getMasterBeanPropertyName() {
    return masterBeanPropertyName;
  }

  public void setMasterBeanPropertyName(String masterBeanPropertyName) {
    this.masterBeanPropertyName = masterBeanPropertyName;
  }

  /**
   * -1 marks a view without a master form, and every master accessor checks it.
   */
  private int masterBeanFormId = -1;

  public int getMasterBeanFormId() {
    return masterBeanFormId;
  }

  public void setMasterBeanFormId(int masterBeanFormId) {
    this.masterBeanFormId = masterBeanFormId;
  }

  public WSFormInfo getMasterBeanFormInfo() {
    return (masterBeanFormId != -1) ? WSFormInfoSettings.getFormInfo(masterBeanFormId) : null;
  }

  @Override
  public WSValueObjectBL getMasterBeanVoBL() {
    return (masterBeanFormId != -1) ? getVoBL(masterBeanFormId) : null;
  }

  @Override
  public Class getMasterVoClass() {
    // This fails when masterBeanFormId is -1, because getMasterBeanVoBL then returns null.
    return getMasterBeanVoBL().getVoClass();
  }

  /** Vrati pro property nazev sql sloupce */
  public final String convertToSQLColumn(String propertyName) {
    return getDao().convertToColumn(propertyName);
  }

    @Override
    public void setFkFilter(String fkPropName, int fkValue) {
        // A view cannot be restricted through setFkFilter. The separate property and value setters
        // still pass through to the base class.
        throw new UnsupportedOperationException("Nepodporovaná operace");
    }

    @Override
    public java.lang.String getFkFilterPropName() {
        return super.getFkFilterPropName();
    }

    @Override
    public void setFkFilterPropName(java.lang.String fkPropName) {
        super.setFkFilterPropName(fkPropName);
    }

    @Override
    public int getFkFilterValue() {
        return super.getFkFilterValue();
    }

    @Override
    public void setFkFilterValue(int fkValue) {
        super.setFkFilterValue(fkValue);    
    }

  @Override
  public void refresh(T persistentObject) throws WSDaoException {
    throw new UnsupportedOperationException("Nepodporovaná operace");
  }

  @Override
  public List<T> readAll() throws WSDaoException {
    boolean beginTx = beginTransaction(); // zahajime
    boolean resultTx = false;

    try {
      // tady volani DAO
      List<T> rslt = getDao().selectAllSQL();
      // as readPage and findByPks: the values filled after reading (a print of all records reads them here)
      fillAdditionalValues(rslt);
      // The flag turns true only after the DAO call returns, so endTransaction receives false
      // whenever the call throws.
      resultTx = true; // dobehlo to bez poruchy, zmenim ok flag na committe
      return rslt;
    } finally {
      endTransaction(resultTx, beginTx);
    }
  }

  @Override
  public List<T> readTO(WSFilters.WSFilter filter) throws WSDaoException {
    throw new UnsupportedOperationException("Nepodporovaná operace");
  }

  @Override
  public List readAll(String... propNames) throws WSDaoException {
    boolean beginTx = beginTransaction(); // zahajime
    boolean resultTx = false;

    try {
      // tady volani DAO
      List rslt = getDao().selectAllRSSql(propNames);
      resultTx = true; // dobehlo to bez poruchy, zmenim ok flag na committe
      return rslt;
    } finally {
      endTransaction(resultTx, beginTx);
    }
  }

    @Override
    public List read(final WSProjections.WSProjection projection, final WSFilters.WSFilter filter, final IOrder[] orders, final boolean bUseActualFilter) throws WSDaoException {
        return doTask(new WSTransactionTask<List>() {
            @Override
            public List execute() throws WSDaoException {
                // With bUseActualFilter, the DAO's currently set filters are ANDed with the given
                // one. If both are null, filter2 stays null.
                WSFilters.WSFilter filter2 = filter;
                if (bUseActualFilter) {
                    WSFilters.WSFilter statusFilter = getDao().getAllFilters(); // aktualne nastavene filtry DAO
                    if (statusFilter != null) {
                        filter2 = (filter2 == null) ? statusFilter : WSFilters.and(statusFilter, filter2);
                    }
                }

                WSFilters.applyValSettingsToFilter(filter2, WSViewBLImpl.this);
                return getDao().selectRSSql(projection, filter2, orders);
            }
        });
    }

    @Override
    public List<T> readPage(final int startIndex, final int pageSize) throws WSDaoException {
        return super.readPage(startIndex, pageSize);
    }

    @Override
    public int readRowCount() throws WSDaoException {
    boolean beginTx = beginTransaction(); // zahajime
    boolean resultTx = false;

    try {
      // tady volani DAO
      int rowCount = getDao().selectRowCountSQL();
      resultTx = true; // dobehlo to bez poruchy, zmenim ok flag na committe
      return rowCount;
    } finally {
      endTransaction(resultTx, beginTx);
    }
  }

  @Override
  public int readRowCount(WSFilters.WSFilter filter) throws WSDaoException {
    throw new UnsupportedOperationException("Nepodporovaná operace");
  }

  @Override
  public T findByPk(int pk) throws WSDaoException {
    // The primary key is looked up through an equality filter on the configured property, not
    // through the DAO's own identity lookup.
    if (pkPropertyName == null) {
      throw new UnsupportedOperationException("Nepodporovana operace");
    }

    WSFilters.WSFilter filter = WSFilters.eq(pkPropertyName, pk);
    return findFirstTO(filter);
  }

  @Override
  public T findByPk(int pk, boolean bRefreshIfL1Cached) throws WSDaoException {
    // Refreshing a cached instance is not supported for views. Only the plain lookup is allowed.
    if (bRefreshIfL1Cached) {
      throw new UnsupportedOperationException("Nepodporovana operace");
    }
    return findByPk(pk);
  }

  @Override
  public List<T> findByPks(int[] pks, boolean bUseActualFilter) throws WSDaoException {
    // Duplicates are removed and first-occurrence order is kept. For example [5, 3, 5] becomes {5,
    // 3}.
    Set<Integer> requiredPksSet = new LinkedHashSet<Integer>(); // LinkedHashSet zachovava poradi pridavanych pk
    for(int pk : pks){
      requiredPksSet.add(pk); // duplicity se do setu nepridaji
     }

    return findByPkSet(requiredPksSet, bUseActualFilter);
  }

  @Override
  public List<T> findByPks(Collection<Integer> pks, boolean bUseActualFilter) throws WSDaoException {
    return super.findByPks(pks, bUseActualFilter);
  }

  @Override
  public List<T> findByPks(long[] pks, boolean bUseActualFilter) throws WSDaoException {
    Set<Long> requiredPksSet = new LinkedHashSet<Long>(); // LinkedHashSet zachovava poradi pridavanych pk
    for(long pk : pks){
      requiredPksSet.add(pk); // duplicity se do setu nepridaji
     }

    return findByPkSet(requiredPksSet, bUseActualFilter);
  }

  private List<T> findByPkSet(Set<? extends Number> requiredPksSet, boolean bUseActualFilter) throws WSDaoException {
     // Setting pkPropertyName to null disables every lookup by primary key.
     if (pkPropertyName == null) {
      throw new UnsupportedOperationException("Nepodporovana operace");
    }

    boolean beginTx = beginTransaction(); // zahajime
    boolean resultTx = false;

    try {
      // tady volani DAO
      WSFilters.WSFilter filter = WSFilters.in(pkPropertyName, requiredPksSet);
      // The current DAO filters are ANDed in, so primary keys hidden by them are not returned.
      if (bUseActualFilter) {
        WSFilters.WSFilter statusFilter = getDao().getAllFilters(); // aktualne nastavene filtry DAO
        if (statusFilter != null) {
          filter = WSFilters.and(statusFilter, filter);
        }
      }
      WSFilters.applyValSettingsToFilter(filter, this);
      List<T> rslt = getDao().selectTOSql(filter);
      fillAdditionalValues(rslt);

      resultTx = true; // dobehlo to bez poruchy, zmenim ok flag na committe
      return rslt;
    } finally {
      endTransaction(resultTx, beginTx);
    }
     
  }

  @Override
  public T findByCode(String code) throws WSDaoException {
    // Lookup by code is supported only for VO classes implementing WSKodable. It filters on the
    // "kod" property.
    if (!WSKodable.class.isAssignableFrom(getVoClass())) {
      throw new UnsupportedOperationException("Nepodporovaná operace");
    }

    boolean beginTx = beginTransaction(); // zahajime
    boolean resultTx = false;

    try {
      // tady volani DAO
      WSFilters.WSFilter filter = WSFilters.eq("kod", code);
      List<T> rslt = getDao().selectTOSql(filter);
      // The transaction is marked successful before the result count is checked, so a
      // duplicate-code error still ends it as successful.
      resultTx = true; // dobehlo to bez poruchy, zmenim ok flag na committe
      // No match returns null. More than one match is treated as inconsistent data and throws.
      if (rslt.size() < 1) {
        // nenalezeno
        return null;
      } else if (rslt.size() > 1) {
        String errMsg = WSConfig.getMessageTitle("daoNekonzistDatabazeViceZaznamu", "Nekonzistence v databázi.\nNalezeno více záznamů, kterým obsahují stejný kód %p!", code);
        throw new WSDaoException(errMsg);
      } else {
        // jen jeden sprvany zaznam
        return rslt.get(0);
      }
    } finally {
      endTransaction(resultTx, beginTx);
    }
  }

  @Override
  public T findByValue(String propertyName, Object value) throws WSDaoException {
    throw new UnsupportedOperationException("Nepodporovaná operace");
  }

  @Override
  public T findByPrefix(String propertyName, String prefix) throws WSDaoException {
    throw new UnsupportedOperationException("Nepodporovaná operace");
  }

  @Override
  public T findFirstTO(WSFilters.WSFilter filter, boolean bUseActualFilter) throws WSDaoException {
    // Only a one-row page is read. An empty page yields null.
    List<T> list = readPage(0, 1, filter, bUseActualFilter);
    return list.size() > 0 ? list.get(0) : null;
  }

  @Override
  public int findRowNumber(int pk) throws WSDaoException {
    return super.findRowNumber(pk);
  }

  @Override
  public int findFirstPk(String filterProp, WSFilters.WSFilter filter, int offset) throws WSDaoException {
    return super.findFirstPk(filterProp, filter, offset);
  }

  @Override
  public int findFirstPkByPrefix(String propName, String prefix, int offset) throws WSDaoException {
    return super.findFirstPkByPrefix(propName, prefix, offset);
  }

  @Override
  public void create(T transientObject) throws WSStaleStateException, WSDaoException {
    // The view is read-only, so create, update and delete always throw.
    throw new UnsupportedOperationException("Nepodporovaná operace");
  }

  @Override
  public void update(T persistentObject) throws WSStaleStateException, WSDaoException {
    throw new UnsupportedOperationException("Nepodporovaná operace");
  }

  @Override
  public void delete(T persistentObject) throws WSStaleStateException, WSDaoException {
    throw new UnsupportedOperationException("Nepodporovaná operace");
  }
}
