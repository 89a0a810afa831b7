/*
 * Business-logic base for one value-object type that hands filter, order, cache, foreign-key and
 * transaction state to a single generic DAO built by createDao during construction. Most reads and
 * writes follow one pattern: call beginTransaction, optionally AND the DAO's current status filter
 * with the caller's filter, pass the result through the subclass hook applyValSettingsToFilter,
 * and call the DAO. They then mark success and call endTransaction in a finally block with that
 * flag and the flag beginTransaction returned. doTask and doBusinessTask apply the same pattern to
 * a callback, also recording the thrown cause and switching the flush mode for the call.
 * Subclasses supply code-list data, full-text properties and the filter hook.
 */
package cz.talretro.service.impl;

import cz.talretro.dao.WSDAOFactory;
import cz.talretro.dao.WSDaoConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.WSMapping;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.WSTransactionTask;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.SqlString;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.dao.query.WSProjections.WSProjection;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.dao.query.WSQueryConstants;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.WSDataStoreBL;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.util.WSFilterLocalizator;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.CiselnikDto;
import cz.talretro.vo.FillAdditionalValues;
import cz.talretro.vo.WSBeanSetting;
import cz.talretro.vo.WSCiselnikAPI;
import cz.talretro.vo.WSFkProperty;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.WSVoShortCut;

import java.awt.event.ActionListener;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.ScrollableResults;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Poskytuje obecné funkce pro práci s datovým úložištěm. Obsahuje i&nbsp;řízení
 * transakcí.
 *
 * @param <T> VO
 */
public abstract class WSDataStoreBLImpl<T extends WSValueObject> extends WSLocalizedBLImpl<T>
        implements WSDataStoreBL<T>, WSQueryConstants, WSDaoConstants, Closeable {
   private static final Logger LOG = LoggerFactory.getLogger(WSDataStoreBLImpl.class);

   /**
    * DAO
    */
   private WSGenericDao<T, Integer> dao;


   /**
    * Zapina/vypina, zda se budou pri findSuitableRows prohledavat pouze radky, ktere formalne
    * vyhovuji filtrum nasimulovanym volanim filterEntities a applyValSettingsToFilter
    */
   private boolean bSuitableRowsExtraFilteringEnabled;
   /**
    * Zapina/vypina, zda se bude pri findSuitableRows navic vzit do uvahy i aktualni razeni v SQL
    * This is turned off by default.
    */
   private boolean bSuitableRowsExtraOrderingEnabled;

   /**
    * The parent constructor receives voClazz before init checks it for null, so a null class is
    * rejected only after the parent constructor has already run with it.
    */
   public WSDataStoreBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
      super(voClazz);
      init(voClazz, sessionManager);
   }


   /**
    * Init
    *
    * @param voClazz
    * @param sessionManager
    */
   private void init(Class<T> voClazz, WSSessionManager sessionManager) {
      // Apart from this check, init does not use voClazz; createDao reads the class back through
      // getVoClass.
      if (voClazz == null) {
         throw new NullPointerException("Reference 'voClazz' cannot be null!");
      }
      // createDao is overridable and runs from inside the constructor, so an override executes
      // before any subclass field initializer or constructor body and must not depend on them.
      WSGenericDao<T, Integer> dao = createDao(sessionManager);
      setDao(dao);

      // Defaults: findSuitableRows limits matches to rows that pass the current BL filters but
      // ignores the current ordering; both can be changed later through the setters.
      setSuitableRowsExtraFilteringEnabled(true);
      setSuitableRowsExtraOrderingEnabled(false);
   }

   /**
    * Vytvoreni DAO
    *
    * @param sessionManager
    * @return
    */
   protected WSGenericDao<T, Integer> createDao(WSSessionManager sessionManager) {
      // The VO class is taken from getVoClass, so an override gets the same class the parent
      // constructor stored; a fresh factory is created on each call.
      Class<T> voClazz = getVoClass();
      WSDAOFactory<T, Integer> daoFactory = new WSDAOFactory<T, Integer>();
      return daoFactory.createDAO(voClazz, sessionManager);
   }

   /**
    * Defaultne kopiruje i promenne dao sourceBL do stejne promenne(this BL)
    *
    * @param sourceBL
    */
   public void copySettings(WSLocalizedBL<T> sourceBL) {
      // The parent settings are copied first. The DAO reference itself is not replaced: this
      // instance keeps its own DAO, and copyStatus pulls the source DAO's state into it. If
      // sourceBL is some other WSLocalizedBL implementation, only the parent part is copied.
      super.copySettings(sourceBL);

      if (sourceBL instanceof WSDataStoreBLImpl) {
         // The cast is unchecked; the type parameter is not verified at runtime.
         WSDataStoreBLImpl<T> sourceDataBL = (WSDataStoreBLImpl<T>) sourceBL;
         WSGenericDao<T, Integer> sourceDao = sourceDataBL.getDao();
         getDao().copyStatus(sourceDao);
      }
   }

   /**
    * Listeners are registered on the DAO itself, so they receive whatever action events that DAO
    * fires for as long as this BL holds it.
    */
   public void addDaoActionListener(ActionListener listener) {
      this.dao.addActionListener(listener);
   }

   public void removeDaoActionListener(ActionListener listener) {
      this.dao.removeActionListener(listener);
   }

   /**
    * Ziska dao. Pouze pro potreby jine instance, pro zbytek vyhledat konkretni metodu.
    *
    * @return
    */
   public WSGenericDao<T, Integer> getDao() {
      return this.dao;
   }

   private void setDao(WSGenericDao<T, Integer> dao) {
      this.dao = dao;
   }


   @Override
   public void close() {
      // Closing is delegated entirely; isClosed reports the DAO's own closed flag, so the two stay
      // consistent.
      LOG.debug("{}: close()", getVoSimpleName());
      dao.closeDao();
   }

   @Override
   public boolean isClosed() {
      return dao.isClosedDao();
   }

   /**
    * The session manager belongs to the DAO; isHqlPagingSupported at the end of this class reads
    * it through here.
    */
   public WSSessionManager getSessionManager() {
      return this.dao.getSessionManager();
   }

   /*
    * Vola se pri zmene + do observeru
    */
   @Override
   protected void beanSettingChanged(WSBeanSetting beanSetting) {
      // Cacheability, sort order and foreign-key property settings from the bean setting are
      // pushed into the DAO, which is where later queries read them from.
      dao.setCacheable(beanSetting.isCacheable());

      // aktualizace razení
      List<IOrder> sortSettingsList = beanSetting.getSortedProperties();
      // The sorted-property list is copied into an array to fit the varargs setOrder; an empty
      // list yields an empty array, not null. Going through setOrder rather than the DAO lets a
      // subclass override of setOrder react here too.
      IOrder[] sortSettingsAr = new IOrder[sortSettingsList.size()];
      sortSettingsAr = sortSettingsList.toArray(sortSettingsAr);
      setOrder(sortSettingsAr);

      // aktualizace nastaveni vazebnich vlastnosti
      dao.setFkProperties(beanSetting.getFkPropertiesSettings());
   }

   /*
    * cachovaci query
    */
   public boolean isCacheable() {
      return dao.isCacheable();
   }

   public String getCacheRegion() {
      return dao.getCacheRegion();
   }

   public void setCacheRegion(String cacheRegion) {
      dao.setCacheRegion(cacheRegion);
   }

   /*
    * metadata o vlastnosti VO odpovídající datové ko(ji)ně
    */

   public boolean isDataSourceProperty(String propertyName) {
      // When the DAO has status support, its column list decides and the DAO's own property check
      // is skipped. Only without status support does the answer come from
      // dao.isDataSourceProperty, which isDataSourceMasterProperty uses in every case.
      WSStatusSupport ss = getDao().getStatusSupport();
      if (ss != null) {
         return ss.containsColumn(propertyName);
      }

      return dao.isDataSourceProperty(propertyName);
   }

   public boolean isDataSourceMasterProperty(String propertyName) {
      return dao.isDataSourceProperty(propertyName);
   }

   public boolean isDataSourceJoinedProperty(String propertyName) {
      // Without status support there are no joined columns, so the answer is false.
      WSStatusSupport ss = getDao().getStatusSupport();
      return ss != null && ss.containsJoinedColumn(propertyName);
   }

   public WSMapping getMapping() {
      return dao.getMapping();
   }

	/*
    * základní nastavení filtrů NEMÁ VLIV NA APLIKACI FILTRŮ NA DATA
	 */

   public WSFilter getAllFilters() {
      // This combined filter is the status filter that most read methods AND with the caller's
      // filter when bUseActualFilter is true; setting filters alone queries nothing until a read
      // runs.
      return dao.getAllFilters();
   }

	/*
    * nastavení filtru vazebních vlastností
	 */

   public void setFkFilter(String fkPropName, int fkValue) {
      // Property name and value are set together in one call; the separate setters below change
      // just one of them.
      dao.setFkFilter(fkPropName, fkValue);
   }

   public String getFkFilterPropName() {
      return dao.getFkFilterPropertyName();
   }

   public void setFkFilterPropName(String fkPropName) {
      dao.setFkFilterPropertyName(fkPropName);
   }

   public int getFkFilterValue() {
      return dao.getFkFilterValue();
   }

   public void setFkFilterValue(int fkValue) {
      dao.setFkFilterValue(fkValue);
   }

	/*
    * nastavení filtrů vlastností
	 */

   public WSFilter getPropertyFilter(String propertyName) {
      return dao.getPropertyFilter(propertyName);
   }

   public void putPropertyFilter(String propertyName, WSFilter filter) {
      dao.putPropertyFilter(propertyName, filter);
   }

   public void removePropertyFilter(String propertyName) {
      dao.removePropertyFilter(propertyName);
   }

	/*
    * aplikace filtrů 
	 */

   public WSFilter getFkFilter() {
      return dao.getFkFilter();
   }

   public WSFilter getPropertyFilters() {
      return dao.getPropertyFilters();
   }

   /**
    * Secondary filters are stored in the DAO; reset, set, put and remove all change that stored
    * state, and getSecondaryFilters returns it as a single WSFilter.
    */
   public void resetSecondaryFilters() {
      dao.resetSecondaryFilters();
   }

   public void setSecondaryFilters(Collection<WSFilter> filters) {
      dao.setSecondaryFilters(filters);
   }

   public void putSecondaryFilter(WSFilter filter) {
      dao.putSecondaryFilter(filter);
   }

   public void removeSecondaryFilter(WSFilter filter) {
      dao.removeSecondaryFilter(filter);
   }

   public WSFilter getSecondaryFilters() {
      return dao.getSecondaryFilters();
   }

	/*
    * order
	 */

   public final IOrder[] getOrder() {
      return dao.getOrder();
   }

   /**
    * Orders are stored in the DAO. beanSettingChanged calls this with the bean setting's sorted
    * properties, and findSuitableRows reads them back through getOrder when extra ordering is
    * enabled.
    */
   public void setOrder(IOrder... orders) {
      dao.setOrder(orders);
   }

   public void disableOrder() {
      dao.disableOrder();
   }

	/*
    * vazbové vlastnosti
	 */

   public WSFkProperty getFkProperty(String fkPropName) {
      return dao.getFkProperty(fkPropName);
   }

   public Class getFkPropertyVoClazz(String fkPropName) {
      return dao.getFkPropertyVoClazz(fkPropName);
   }

   public String[] getFkPropertiesNames() {
      return dao.getFkPropertiesNames();
   }

   /**
    * Collects foreign-key properties whose target VO class is voClass or one of its supertypes,
    * because the test is getFkVoClass().isAssignableFrom(voClass). A property pointing to a parent
    * class matches when voClass is its subclass, but not the other way round. The order follows
    * getFkPropertiesNames.
    */
   public Collection<WSFkProperty> getFkPropertiesOfType(Class<? extends WSValueObject> voClass) {
      ArrayList<WSFkProperty> fkProperties = new ArrayList<WSFkProperty>();
      for (String propName : getFkPropertiesNames()) {
         WSFkProperty fkProperty = getFkProperty(propName);
         if (fkProperty.getFkVoClass().isAssignableFrom(voClass)) {
            fkProperties.add(fkProperty);
         }
      }
      return fkProperties;
   }

   /**
    * Localized names are matched in memory against the code list and turned into a condition on
    * the stored codes. The filter's name still shows the user-facing contains form.
    */
   public WSFilter createLcContainsFilter(String propertyName, String text) {
      if (!isLokCiselnikProperty(propertyName)) {
         throw new UnsupportedOperationException("Unsupported for property " + propertyName);
      }
      else if (text == null) {
         throw new IllegalArgumentException("Given text cannot be null");
      }

      WSFilter filter;

      try {
         List<String> adepts = new ArrayList<String>();

         // A property with no code-list name leaves the candidate list empty and falls through to
         // the non-matching filter below.
         String lcName = getLokCiselnikName(propertyName);
         if (lcName != null) {
            // Both sides are lower-cased with the default locale, so matching ignores case.
            // Example: text "PRA" matches names "Praha" and "Prachatice" but not "Opava".
            String lowerText = text.toLowerCase();

            List<WSLokCiselnik> items = loadLokCiselnikData(lcName);
            for (WSLokCiselnik item : items) {
               String kod = item.getKod();
               String nazev = (item.getNazev() != null) ? (item.getNazev().toLowerCase()) : null;

               // Items that lack a code or a name are skipped, so only codes that can be compared
               // with the property are collected.
               if (kod != null && nazev != null && nazev.contains(lowerText)) {
                  adepts.add(kod);
               }
            }
         }

         // One match yields eq and several yield in. Continuing the example with codes PHA and PT,
         // the result is in(property, [PHA, PT]); with PHA alone it would be eq(property, PHA).
         if (!adepts.isEmpty()) {
            if (adepts.size() == 1) {
               filter = WSFilters.eq(propertyName, adepts.get(0));
            }
            else {
               filter = WSFilters.in(propertyName, adepts);
            }
         }
         else {
            // pravdepodobne nelze splnit...
            filter = WSFilters.eq(propertyName, "-1");
         }

         // prelokalizovani titulku
         WSFilter l10nFilter = WSFilters.contains(propertyName, text);
         // The title is built from a contains filter on the text as typed, so users see the
         // condition they entered rather than the eq or in over codes.
         WSFilterLocalizator lokalizator = new WSFilterLocalizator(getBundle(), getLocalizationsResourceKey());
         String filterTitle = lokalizator.optimizeAndLocalizeFilter(l10nFilter);
         filter.setName("l10n:" + filterTitle);

      }
      catch (WSDaoLocalizedException ex) {
         // omluva
         filter = WSFilters.contains(propertyName, text);
      }

      // When loading the code list fails with WSDaoLocalizedException, a plain contains filter on
      // the stored property is returned, with no custom name set.
      return filter;
   }

   /**
    * Ziskani dat lokalizacniho ciselniku podle kodu
    *
    * @param lcName kod lokalizacniho ciselniku
    * @return data ciselniku
    * @throws WSDaoLocalizedException
    */
   public abstract List<WSLokCiselnik> loadLokCiselnikData(String lcName) throws WSDaoLocalizedException;

   /**
    * doTask and doBusinessTask read and set the flush mode through these two methods to switch it
    * for one transaction.
    */
   protected WSDaoConstants.WSFlushMode getFlushMode() {
      return dao.getFlushMode();
   }

   protected void setFlushMode(WSDaoConstants.WSFlushMode flushMode) {
      LOG.debug("{}: setFlushMode(flushMode={})", getVoSimpleName(), flushMode);
      dao.setFlushMode(flushMode);
   }

	/*
    *  L1 cache
	 */

   public boolean containsL1Cache(Object object) {
      return dao.containsL1Cache(object);
   }

   public boolean containsL1Cache(String className, int pk) {
      return dao.containsL1Cache(className, pk);
   }

   public void evict(T persistentObject) throws WSDaoException {
      dao.evict(persistentObject);
   }

   public void evict(T[] persistentObjects) throws WSDaoException {
      dao.evict(persistentObjects);
   }

   public void evictVoClazz() {
      dao.evictVoClazz();
   }

   public void evictAll() {
      dao.evictAll();
   }

   public void evictQueries() {
      dao.evictQueries();
   }

   public void flushSession() {
      dao.flushSession();
   }

	/*
    * transakce
	 */

   public T merge(T detachedObject) throws WSDaoException {
      // Unlike most methods here, merge and commit call the DAO directly without beginTransaction
      // or endTransaction, so they run in whatever transaction is current.
      return dao.merge(detachedObject);
   }

   public void commit() throws WSDaoException {
      dao.commit();
   }

   /**
    * Spusti transakci.
    *
    * @throws WSDaoException
    */
   protected boolean beginTransaction() throws WSDaoException {
      // Each caller shown here keeps this boolean and passes it back to endTransaction as
      // ifTxOwner, so a commit happens only where it was true.
      LOG.debug("{}: beginTransaction()", getVoSimpleName());
      return dao.beginTransaction();
   }

   /**
    * Ukonci transakci.
    *
    * @param result dokonceni se zdarilo?
    * @param ifTxOwner
    * @throws WSDaoException
    */
   protected final void endTransaction(boolean result, boolean ifTxOwner) throws WSDaoException {
      // With no cause, a failing commit or rollback is rethrown, because endTransaction logs and
      // swallows such a failure only when the cause is a WSDaoException.
      endTransaction(result, ifTxOwner, null);
   }

   /**
    * Ukonci transakci.
    *
    * @param result     dokonceni se zdarilo?
    * @param ifTxOwner  nevytvoril-li tuhle transakci caller, vzda se commitu a uzavreni
    *                   transakce; transakce je uzavrena kdyz je resultTx false
    * @param errorCause root cause; pokud se nepodari rollbackTx, je tato root cause propagovana,
    *                   tohle ma dusledek v poradi exceptions v ntier
    * @throws WSDaoException
    */
   protected void endTransaction(boolean result, boolean ifTxOwner, Throwable errorCause) throws WSDaoException {
      // Success with ifTxOwner commits. Success without ownership does nothing and leaves the
      // commit to the owner. Failure rolls back whether or not this call owns the transaction. If
      // commit or rollback throws WSDaoException, the session is closed. That exception is logged
      // and swallowed only when result is false and errorCause is a WSDaoException; otherwise it
      // is rethrown.
      LOG.debug("{}: endTransaction(result={}, ifTxOwner={}, errorCause.class={})", new Object[]{getVoSimpleName(), result, ifTxOwner, errorCause == null ? null : errorCause.getClass()});

      // tracing cause before it may be shadowed by another exception
      if (errorCause != null && LOG.isTraceEnabled()) {
         LOG.trace("endTransaction() - tracing cause before it may be shadowed by another exception.", errorCause);
      }

      // the session is closed only when commit/rollback fails
      boolean bCloseSession = false;
      // bCatchExc decides in the finally block whether a session-close failure is caught and
      // logged instead of escaping. It starts true when the failure had a WSDaoException cause,
      // the case in which a commit or rollback error is swallowed.
      boolean bCatchExc = !result && ((errorCause instanceof WSDaoException));

      try {
         // 1) inner transactions impotence
         // 2) commit/rollback based on result
         if (result) {
            if (ifTxOwner) {
               dao.commitTransaction();
            }
         }
         else {
            dao.rollbackTransaction();
         }
      }
      catch (WSDaoException ex) {

         bCloseSession = true;

         // Worked case: a task throws WSDaoException A and the rollback throws B. B is logged
         // here, the session is closed, and A keeps propagating from the caller. With a
         // RuntimeException cause R instead, B is rethrown, escapes the caller's finally and
         // replaces R, so R is traced at the start of this method.
         if (!result && ((errorCause instanceof WSDaoException))) {
            // obscure some errors
            LOG.error("endTransaction() failed: " + ex.getMessage(), ex);
         }
         else {
            bCatchExc = true;
            throw ex;
         }
      }
      finally {
         LOG.trace("bCloseSession={}, bCatchExc={}", bCloseSession, bCatchExc);
         // The session is closed only after a failed commit or rollback. Close errors in the
         // guarded branch are only logged, so they cannot replace the exception already being
         // thrown.
         if (bCloseSession) {
            if (bCatchExc) {
               try {
                  dao.closeSession();
               }
               catch (Exception ex) {
                  LOG.error("Session close failed: " + ex.getMessage(), ex);
               }
            }
            else {
               dao.closeSession();
            }
         }
      }
   }


	/*
    * organizace
	 */

   public final <E> E doTask(WSTransactionTask<E> txtask) throws WSDaoException {
      // A null flush mode keeps the current mode unchanged.
      return doTask(txtask, null);
   }

   public <E> E doTask(WSTransactionTask<E> txtask, WSDaoConstants.WSFlushMode flushMode) throws WSDaoException {
      // The previous mode is read after beginTransaction, and the requested mode is applied only
      // when beginTransaction returned true. A task running inside a transaction it does not own
      // therefore leaves the flush mode alone.
      boolean beginTx = beginTransaction();
      WSDaoConstants.WSFlushMode lastFlushMode = getFlushMode();
      if (flushMode != null && beginTx) {
         setFlushMode(flushMode);
      }
      // The two nested try blocks fix the order. endTransaction, which may commit, runs in the
      // inner finally while the requested flush mode is still set, and the previous mode is
      // restored only afterwards in the outer finally.
      try {
         boolean resultTx = false;
         Throwable errorCause = null;
         try {
            // resultTx becomes true only after execute returns normally. The return value is
            // computed first, but a commit failure in the finally still replaces it with an
            // exception.
            E result = txtask.execute();
            resultTx = true;
            return result;
         }
         catch (WSDaoException ex) {
            // Each catch only records the cause for endTransaction and rethrows the same object,
            // so callers see the task's own exception unless commit or rollback handling throws
            // another one.
            errorCause = ex;
            throw ex;
         }
         catch (RuntimeException ex) {
            errorCause = ex;
            throw ex;
         }
         catch (Error ex) {
            errorCause = ex;
            throw ex;
         }
         finally {
            endTransaction(resultTx, beginTx, errorCause);
         }
      }
      finally {
         if (flushMode != null && beginTx) {
            setFlushMode(lastFlushMode);
         }
      }
   }

   public final <E> E doBusinessTask(WSBusinessTxTask<E> txtask) throws WSBusinessException, WSDaoException {
      return doBusinessTask(txtask, null);
   }

   public <E> E doBusinessTask(WSBusinessTxTask<E> txtask, WSDaoConstants.WSFlushMode flushMode) throws WSBusinessException, WSDaoException {
      // Same sequence as doTask, with WSBusinessException also recorded as the cause. Because
      // endTransaction swallows rollback errors only for a WSDaoException cause, a rollback
      // failure after a WSBusinessException is rethrown in place of the business exception.
      boolean beginTx = beginTransaction();
      WSDaoConstants.WSFlushMode lastFlushMode = getFlushMode();
      if (flushMode != null && beginTx) {
         setFlushMode(flushMode);
      }
      try {
         boolean resultTx = false;
         Throwable errorCause = null;
         try {
            E result = txtask.execute();
            resultTx = true;
            return result;
         }
         catch (WSDaoException ex) {
            errorCause = ex;
            throw ex;
         }
         catch (WSBusinessException ex) {
            errorCause = ex;
            throw ex;
         }
         catch (RuntimeException ex) {
            errorCause = ex;
            throw ex;
         }
         catch (Error ex) {
            errorCause = ex;
            throw ex;
         }
         finally {
            endTransaction(resultTx, beginTx, errorCause);
         }
      }
      finally {
         if (flushMode != null && beginTx) {
            setFlushMode(lastFlushMode);
         }
      }
   }

   /**
    * No cause is passed to endTransaction, so if the procedure fails and the rollback fails too,
    * the rollback's exception is the one thrown. The list is returned raw, as the DAO produced it.
    */
   public List callStoredProcedure(String procedureName) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         List rslt = dao.callStoredProcedure(procedureName);
         resultTx = true;
         return rslt;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * Same transaction handling as the overload without parameters; the varargs array is forwarded
    * to the DAO unchanged.
    */
   public List callStoredProcedure(String procedureName, Object... parameters) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         List rslt = dao.callStoredProcedure(procedureName, parameters);
         resultTx = true;
         return rslt;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

	/*
    * refresh
	 */

   public void refresh(final T persistentObject) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         // The dirty flag is cleared right after the DAO reloads the object, so the reloaded state
         // is not treated as a pending change.
         dao.refresh(persistentObject);
         persistentObject.setDirty(false);

         // musime ziskat veskere vlastnosti virtualni fk
         persistentObject.refreshAllVirtualProperties();

         resultTx = true;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   public void refresh(final Collection<T> persistentObjects) throws WSDaoException {
      // All objects are refreshed inside one doTask, and each nested refresh passes its own
      // beginTransaction flag. A failure on any object makes endTransaction roll back, because
      // rollback does not depend on ownership.
      doTask(new WSTransactionTask<Void>() {
         public Void execute() throws WSDaoException {
            for (T persistentObject : persistentObjects) {
               refresh(persistentObject);
            }
            return null;
         }
      });
   }

	/*
    * select
	 */

   public List<T> readAll() throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         // The hook receives the DAO's own status filter object, and selectAllTO takes no filter
         // argument. Whatever applyValSettingsToFilter does must therefore land in that object or
         // in other DAO state for the select to see it.
         WSFilter allFilters = dao.getAllFilters();
         applyValSettingsToFilter(allFilters);
         List<T> rslt = dao.selectAllTO();
         resultTx = true;
         return rslt;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }


   public List<T> readTO(WSFilter filter) throws WSDaoException {
      return readTO(filter, true);
   }

   public List<T> readTO(WSFilter filter, boolean bUseActualFilter) throws WSDaoException {
      return readTO(filter, bUseActualFilter, false);
   }

   public List<T> readTOSql(WSFilter filter, boolean bUseActualFilter) throws WSDaoException {
      return readTO(filter, bUseActualFilter, true);
   }


   /**
    * Shared by readTO and readTOSql. The status filter comes first in the AND and the caller's
    * filter second; if either is null the other is used alone. If both are null, the hook and the
    * DAO receive null, so applyValSettingsToFilter must accept null.
    */
   private List<T> readTO(final WSFilter filter, final boolean bUseActualFilter, final boolean bUseSql) throws WSDaoException {

      LOG.debug("{}: readTO(filter={}, bUseActualFilter={}, bUseSql={})", new Object[]{getVoSimpleName(), filter, bUseActualFilter, bUseSql});

      return doTask(new WSTransactionTask<List<T>>() {
         public List<T> execute() throws WSDaoException {
            WSFilter rsfilter = filter;

            if (bUseActualFilter) {
               WSFilter statusFilter = dao.getAllFilters();
               if (statusFilter != null) {
                  rsfilter = rsfilter == null ? statusFilter : WSFilters.and(statusFilter, rsfilter);
               }
            }
            applyValSettingsToFilter(rsfilter);

            List<T> rslt;
            // bUseSql picks the DAO's SQL select over its default select; both receive the same
            // combined filter.
            if (bUseSql) {
               rslt = dao.selectTOSql(rsfilter);
            }
            else {
               rslt = dao.selectTO(rsfilter);
            }

            LOG.trace("{}: readTO found {} records.", getVoSimpleName(), rslt.size());
            return rslt;

         }
      });
   }

   public List<CiselnikDto> readCiselnikDto(final WSFilter... filters) throws WSDaoException {
      return doTask(new WSTransactionTask<List<CiselnikDto>>() {
         public List<CiselnikDto> execute() throws WSDaoException {
            // andSkipNulls drops null parts, so a null status filter and null entries in filters
            // are ignored.
            WSFilter statusFilter = dao.getAllFilters();
            WSFilter rsfilter = WSFilters.andSkipNulls(statusFilter, WSFilters.andSkipNulls(filters));

            // getL10nNazevProperty returns null unless a subclass overrides it, so without an
            // override this throws IllegalStateException. Because it is thrown inside doTask, it
            // is recorded as the cause and the transaction rolls back.
            String l10nNazevProperty = getL10nNazevProperty();
            if (l10nNazevProperty == null) {
               throw new IllegalStateException("BL does not specify a title property");
            }
            applyValSettingsToFilter(rsfilter);

            // When the title property is already "nazev", no fallback is sent; for any other title
            // property, "nazev" becomes the fallback column.
            String fallbackNazevProperty = "nazev".equals(l10nNazevProperty) ? null : "nazev";
            return dao.selectCiselnikDto(l10nNazevProperty, fallbackNazevProperty, rsfilter);
         }
      });
   }

   public List readAll(String... propNames) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         // Uses the public getAllFilters wrapper instead of the DAO. As in readAll, only the
         // hook's effect on that filter reaches selectAllRS, which receives just the property
         // names.
         WSFilter filter = getAllFilters();
         applyValSettingsToFilter(filter);
         List rslt = dao.selectAllRS(propNames);
         resultTx = true;
         return rslt;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * Same filter composition as readTO, with the projection and orders passed through unchanged;
    * orders may be null, as readAggregateProjection sends.
    */
   public List read(WSProjection projection, WSFilter filter, IOrder[] orders, boolean bUseActualFilter) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         if (bUseActualFilter) {
            WSFilter statusFilter = dao.getAllFilters();
            if (statusFilter != null) {
               filter = filter == null ? statusFilter : WSFilters.and(statusFilter, filter);
            }
         }
         applyValSettingsToFilter(filter);
         List rslt = dao.selectRS(projection, filter, orders);
         resultTx = true;
         return rslt;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * Differs from read only in calling the DAO's SQL variant.
    */
   public List readSql(WSProjection projection, WSFilter filter, IOrder[] orders, boolean bUseActualFilter) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         if (bUseActualFilter) {
            WSFilter statusFilter = dao.getAllFilters();
            if (statusFilter != null) {
               filter = filter == null ? statusFilter : WSFilters.and(statusFilter, filter);
            }
         }
         applyValSettingsToFilter(filter);
         List rslt = dao.selectRSSql(projection, filter, orders);
         resultTx = true;
         return rslt;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * The status filter is ANDed into subFilter, not into the outer filter, so the current BL
    * filters restrict the subselect. Both filters still pass through the hook separately, and
    * either may be null.
    */
   public List readSqlWithSubselect(WSProjection projection, WSFilter filter, IOrder[] orders, WSProjection subProjection, WSFilter subFilter, WSOrder[] subOrders, boolean bUseActualFilter) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         if (bUseActualFilter) {
            WSFilter statusFilter = dao.getAllFilters();
            if (statusFilter != null) {
               subFilter = subFilter == null ? statusFilter : WSFilters.and(statusFilter, subFilter);
            }
         }
         applyValSettingsToFilter(filter);
         applyValSettingsToFilter(subFilter);
         List rslt = dao.selectRSSqlWithSubselect(projection, filter, orders, subProjection, subFilter, subOrders);
         resultTx = true;
         return rslt;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * Reads a page under the status filter alone, with no caller filter.
    */
   public List<T> readPage(int startIndex, int pageSize) throws WSDaoException {
      return readPage(startIndex, pageSize, null, true);
   }

   /**
    * Same filter composition as the other reads. fillAdditionalValues runs on the loaded page
    * before endTransaction, still inside the transaction.
    */
   public List<T> readPage(int startIndex, int pageSize, WSFilter filter, boolean bUseActualFilter) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         if (bUseActualFilter) {
            WSFilter statusFilter = dao.getAllFilters();
            if (statusFilter != null) {
               filter = filter == null ? statusFilter : WSFilters.and(statusFilter, filter);
            }
         }
         applyValSettingsToFilter(filter);
         List<T> rslt = dao.selectPageTO(startIndex, pageSize, filter);
         fillAdditionalValues(rslt);
         resultTx = true;
         return rslt;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }


   /**
    * secondaryAliases is null for this overload.
    */
   public ScrollableResults<T> scrollPage(int startIndex, int pageSize, WSFilter filter, boolean bUseActualFilter) throws WSDaoException {
      return scrollPage(startIndex, pageSize, filter, bUseActualFilter, null);
   }

   /**
    * Unlike readPage, the scrolled rows get no fillAdditionalValues call.
    */
   public ScrollableResults<T> scrollPage(final int startIndex, final int pageSize, final WSFilter filter, final boolean bUseActualFilter, final String[] secondaryAliases) throws WSDaoException {
      return doTask(new WSTransactionTask<ScrollableResults<T>>() {
         public ScrollableResults<T> execute() throws WSDaoException {
            WSFilter _filter = filter;
            if (bUseActualFilter) {
               WSFilter statusFilter = dao.getAllFilters();
               if (statusFilter != null) {
                  _filter = _filter == null ? statusFilter : WSFilters.and(statusFilter, _filter);
               }
            }
            applyValSettingsToFilter(_filter);
            return dao.selectScrollTO(startIndex, pageSize, _filter, secondaryAliases);
         }
      });
   }

   /**
    * The query is used as given: neither the status filter nor applyValSettingsToFilter is
    * applied.
    */
   public ScrollableResults<T> scrollViewPage(final WSQuery query, final boolean bTransformToViewVo, final int startIndex, final int pageSize) throws WSDaoException {
      return doTask(new WSTransactionTask<ScrollableResults<T>>() {
         public ScrollableResults<T> execute() throws WSDaoException {
            return dao.selectScrollView(query, bTransformToViewVo, startIndex, pageSize);
         }
      });
   }

   public int readRowCount() throws WSDaoException {
      return readRowCount(null);
   }

   /**
    * Runs without beginTransaction or endTransaction and without the hook, relying on whatever
    * transaction and filter state the DAO already holds.
    */
   public List<Integer> readRowIDs() throws WSDaoException {
      return dao.selectRowIDsSQL();
   }

   public int readRowCount(WSFilter filter) throws WSDaoException {
      return readRowCount(filter, true);
   }

   /**
    * Counts with the same status-filter composition and hook as the list reads; readRowCount() and
    * readRowCount(filter) both arrive here with bUseActualFilter true.
    */
   public int readRowCount(WSFilter filter, boolean bUseActualFilter) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         if (bUseActualFilter) {
            WSFilter statusFilter = dao.getAllFilters();
            if (statusFilter != null) {
               filter = filter == null ? statusFilter : WSFilters.and(statusFilter, filter);
            }
         }
         applyValSettingsToFilter(filter);
         int rowCount = dao.selectRowCount(filter);
         resultTx = true;
         return rowCount;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   public boolean exists(WSFilter filter) throws WSDaoException {
      return exists(filter, true);
   }

   /**
    * Same filter composition, but the DAO call is not wrapped in beginTransaction and
    * endTransaction.
    */
   public boolean exists(WSFilter filter, boolean bUseActualFilter) throws WSDaoException {
      if (bUseActualFilter) {
         WSFilter statusFilter = dao.getAllFilters();
         if (statusFilter != null) {
            filter = filter == null ? statusFilter : WSFilters.and(statusFilter, filter);
         }
      }
      applyValSettingsToFilter(filter);
      return dao.exists(filter);
   }


   /**
    * An empty array means full-text search is unsupported; createFullTextFilter(text) and
    * readShortCutsByFullText then throw UnsupportedOperationException.
    */
   public abstract String[] getFullTextSearchProperties();

   public WSFilter createFullTextFilter(String text) {
      String[] propertiesForFullText = getFullTextSearchProperties();
      if (propertiesForFullText.length == 0) {
         throw new UnsupportedOperationException("Fulltext searching in not supported on " + getVoSimpleName());
      }

      return createFullTextFilter(text, propertiesForFullText);
   }

   /**
    * Returns null when text is empty by WSValidationUtil.isEmpty; the read methods here then add
    * no extra restriction. Otherwise one contains filter per property is ORed. Example: text "ab"
    * with properties kod and nazev gives or(contains(kod, ab), contains(nazev, ab)).
    */
   public WSFilter createFullTextFilter(String text, String[] propertiesForFullText) {
      if (propertiesForFullText.length == 0) {
         throw new IllegalArgumentException("Given propertiesForFullText cannot be empty");
      }

      WSFilter filter = null;
      if (!WSValidationUtil.isEmpty(text) && propertiesForFullText.length > 0) {
         List<WSFilter> filters = new ArrayList<WSFilter>();
         for (String property : propertiesForFullText) {
            WSFilter subFilter = WSFilters.contains(property, text);
            filters.add(subFilter);
         }
         filter = WSFilters.or(filters);
      }

      return filter;
   }


   public List<WSVoShortCut> readShortCutsByFullText(String text, int startIndex, int pageSize) throws WSDaoException {
      String[] propertiesForFullText = getFullTextSearchProperties();
      if (propertiesForFullText.length == 0) {
         throw new UnsupportedOperationException("Fulltext searching in not supported on " + getVoSimpleName());
      }
      return readShortCutsByFullText(text, startIndex, pageSize, propertiesForFullText);
   }

   /**
    * The nested readPage runs inside this method's transaction and includes the status filter.
    * With empty text the filter is null, so the page holds any rows passing the current filters.
    * Titles come from each VO's toString.
    */
   public List<WSVoShortCut> readShortCutsByFullText(String text, int startIndex, int pageSize, String[] propertiesForFullText) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         List<WSVoShortCut> scItems = new ArrayList<WSVoShortCut>();

         WSFilter filter = createFullTextFilter(text, propertiesForFullText);
         List<T> voItems = readPage(startIndex, pageSize, filter, true);
         for (T vo : voItems) {
            WSVoShortCut shortCut = new WSVoShortCut();
            shortCut.setVoClass(getVoClass());
            shortCut.setId(vo.getId());
            shortCut.setTitle(vo.toString());
            scItems.add(shortCut);
         }
         resultTx = true;
         return scItems;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }


   /**
    * Only the first element of the result is used. An empty result or a non-numeric value, such as
    * the null an SQL aggregate gives over no rows, yields 0, so 0 cannot be told apart from no
    * data. Orders are null because a single aggregate needs none.
    */
   private double readAggregateProjection(WSProjection projection, WSFilter filter, boolean bUseActualFilter) throws WSDaoException {
      List rslt = read(projection, filter, null, bUseActualFilter);
      Object sumObj = !rslt.isEmpty() ? rslt.get(0) : null;
      double sum = (sumObj instanceof Number) ? ((Number) sumObj).doubleValue() : 0;
      return sum;
   }

   /**
    * Each short variant passes a null filter, so only the status filter applies, and only when
    * bUseActualFilter is true.
    */
   public double readMax(final String propertyName, final boolean bUseActualFilter) throws WSDaoException {
      return readMax(propertyName, null, bUseActualFilter);
   }

   public double readMax(String propertyName, WSFilter filter, boolean bUseActualFilter) throws WSDaoException {
      WSProjection projection = WSProjections.max(propertyName);
      return readAggregateProjection(projection, filter, bUseActualFilter);
   }

   public double readMin(final String propertyName, final boolean bUseActualFilter) throws WSDaoException {
      return readMin(propertyName, null, bUseActualFilter);
   }

   public double readMin(String propertyName, WSFilter filter, boolean bUseActualFilter) throws WSDaoException {
      WSProjection projection = WSProjections.min(propertyName);
      return readAggregateProjection(projection, filter, bUseActualFilter);
   }

   public double readAvg(final String propertyName, final boolean bUseActualFilter) throws WSDaoException {
      return readAvg(propertyName, null, bUseActualFilter);
   }

   public double readAvg(String propertyName, WSFilter filter, boolean bUseActualFilter) throws WSDaoException {
      WSProjection projection = WSProjections.avg(propertyName);
      return readAggregateProjection(projection, filter, bUseActualFilter);
   }

   public double readSum(final String propertyName, final boolean bUseActualFilter) throws WSDaoException {
      return readSum(propertyName, null, bUseActualFilter);
   }

   public double readSum(String propertyName, WSFilter filter, boolean bUseActualFilter) throws WSDaoException {
      WSProjection projection = WSProjections.sum(propertyName);
      return readAggregateProjection(projection, filter, bUseActualFilter);
   }

   /**
    * readView calls this after transforming rows to view VOs; the single-VO overload below does
    * nothing unless overridden.
    */
   public void fillViewVoVirtualProperties(List<WSViewVo> viewVos) {
      for (WSViewVo vv : viewVos) {
         fillViewVoVirtualProperties(vv);
      }
   }

   public void fillViewVoVirtualProperties(WSViewVo viewVo) {
      // by default nothing to do
      // override in business logic if needed
   }

   public void fillAdditionalValues(T vo) {
      // by default nothing to do
      // override in business logic if needed
   }


   public List readViewRS(WSQuery query) throws WSDaoException {
      return readView(query, false);
   }

   public List<WSViewVo> readViewTO(WSQuery query) throws WSDaoException {
      return readView(query, true);
   }

   /**
    * When bTransformToViewVo is true, the raw list holds view VOs and each goes through
    * fillViewVoVirtualProperties; untransformed rows skip that step. No status filter or hook is
    * applied, so the query alone decides the rows.
    */
   public List readView(WSQuery query, boolean bTransformToViewVo) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;

      try {
         List rslt = dao.selectView(query, bTransformToViewVo);
         if (bTransformToViewVo) {
            fillViewVoVirtualProperties(rslt);
         }
         resultTx = true;
         return rslt;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }


   public List readViewRS(WSQuery query, int startIndex, int pageSize) throws WSDaoException {
      return readView(query, false, startIndex, pageSize);
   }

   public List<WSViewVo> readViewTO(WSQuery query, int startIndex, int pageSize) throws WSDaoException {
      return readView(query, true, startIndex, pageSize);
   }

   /**
    * Paged form of the same flow; startIndex and pageSize go straight to the DAO.
    */
   public List readView(WSQuery query, boolean bTransformToViewVo, int startIndex, int pageSize) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         List rslt = dao.selectView(query, bTransformToViewVo, startIndex, pageSize);
         if (bTransformToViewVo) {
            fillViewVoVirtualProperties(rslt);
         }
         resultTx = true;
         return rslt;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * A view query exists only when the DAO has status support that contains at least one
    * projection.
    */
   public boolean existsViewQuery() {
      WSStatusSupport ss = getDao().getStatusSupport();
      return ss != null && ss.containsAnyProjection();
   }

   /**
    * Returns null when no view query exists; the readView overloads below that take no query then
    * pass that null on to the DAO.
    */
   public WSQuery getViewQuery() {
      if (!existsViewQuery()) {
         return null;
      }

      WSQuery query = getDao().createStatusQuery();
      return query;
   }


   public List readViewRS() throws WSDaoException {
      WSQuery query = getViewQuery();
      return readViewRS(query);
   }

   public List<WSViewVo> readViewTO() throws WSDaoException {
      WSQuery query = getViewQuery();
      return readViewTO(query);
   }

   public List readView(boolean bTransformToViewVo) throws WSDaoException {
      WSQuery query = getViewQuery();
      return readView(query, bTransformToViewVo);
   }


   public List readViewRS(int startIndex, int pageSize) throws WSDaoException {
      WSQuery query = getViewQuery();
      return readViewRS(query, startIndex, pageSize);
   }

   public List<WSViewVo> readViewTO(int startIndex, int pageSize) throws WSDaoException {
      WSQuery query = getViewQuery();
      return readViewTO(query, startIndex, pageSize);
   }

   public List readView(boolean bTransformToViewVo, int startIndex, int pageSize) throws WSDaoException {
      WSQuery query = getViewQuery();
      return readView(query, bTransformToViewVo, startIndex, pageSize);
   }


	/*
	 * selecty konkretnich objektu
	 * 
	 * NEAPLIKUJI FILTRY
	 */

   public T findByPk(int pk) throws WSDaoException {
      // Loads by primary key with no filters and no hook, so rows hidden by the current BL filters
      // are still found.
      LOG.debug("findByPk(pk={})", pk);
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         T to = dao.selectByPk(pk);
         resultTx = true;
         return to;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * Goes through findByPks with bUseActualFilter true, so it returns null when the row exists but
    * the current filters exclude it, unlike findByPk.
    */
   public T findByPkStrict(int pk) throws WSDaoException {
      List<T> objs = findByPks(new int[]{pk}, true);
      return objs.isEmpty() ? null : objs.get(0);
   }

   public T findByPk(int pk, boolean bRefreshIfL1Cached) throws WSDaoException {
      LOG.debug("findByPk(pk={}, bRefreshIfL1Cached={})", pk, bRefreshIfL1Cached);
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         // The cache check runs before selectByPk, so it tells whether the object was already in
         // the first-level cache before this call. Only such an object is reloaded, since its
         // cached state may predate the database's.
         boolean bRefresh = bRefreshIfL1Cached && containsL1Cache(getVoClassName(), pk);
         T to = dao.selectByPk(pk);
         if (bRefresh) {
            refresh(to);
         }
         resultTx = true;
         return to;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   public T findByCode(String code) throws WSDaoException {
      LOG.debug("findByCode(code={})", code);
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         T to = dao.selectByCode(code);
         resultTx = true;
         return to;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * Only for VO classes implementing WSKodable. The lookup uses the "kod" property through
    * findByValue, which applies the status filter, unlike findByCode(code).
    */
   public T findByCode(String code, boolean bRefreshIfL1Cached) throws WSDaoException {
      if (!WSKodable.class.isAssignableFrom(getVoClass())) {
         throw new UnsupportedOperationException("Tato metoda není entitě '" + getVoSimpleName() + "' podporována!");
      }
      else {
         return findByValue("kod", code, bRefreshIfL1Cached);
      }
   }

   /**
    * Delegates straight to the DAO; no status filter or hook is applied.
    */
   public T findByValue(String propertyName, Object value) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         T to = dao.selectByValue(propertyName, value);
         resultTx = true;
         return to;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * The primary key is resolved first through findFirstPk, which ANDs in the status filter and
    * runs the hook, then the object is loaded by key so bRefreshIfL1Cached can take effect.
    * findFirstPk returns an int, so idObj is never null and -1 is the only no-match marker.
    */
   public T findByValue(String propertyName, Object value, boolean bRefreshIfL1Cached) throws WSDaoException {
      LOG.debug("findByValue(propertyName={}, value={}, bRefreshIfL1Cached={})", propertyName, value, bRefreshIfL1Cached);

      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {

         WSFilter filter = WSFilters.eq(propertyName, value);
         Integer idObj = findFirstPk(filter);
         int voId = idObj != null ? idObj : -1;
         T vo = voId != -1 ? findByPk(voId, bRefreshIfL1Cached) : null;

         resultTx = true;
         return vo;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   public T findByPrefix(String propertyName, String prefix) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         T to = dao.selectByPrefix(propertyName, prefix);
         resultTx = true;
         return to;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

	/*
    * selecty
	 */

   public T findFirstTO(WSFilter filter) throws WSDaoException {
      // Includes the status filter by default.
      return findFirstTO(filter, true);
   }

   /**
    * The status filter is ANDed before the caller's filter and the hook runs on the result; which
    * row counts as first is left to the DAO.
    */
   public T findFirstTO(WSFilter filter, boolean bUseActualFilter) throws WSDaoException {
      LOG.debug("findFirstTO(filter={}, bUseActualFilter={})", filter, bUseActualFilter);
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         if (bUseActualFilter) {
            WSFilter statusFilter = dao.getAllFilters();
            if (statusFilter != null) {
               filter = filter == null ? statusFilter : WSFilters.and(statusFilter, filter);
            }
         }
         applyValSettingsToFilter(filter);
         T to = dao.selectFirstTO(filter);
         LOG.trace("found first TO: {}", to);
         resultTx = true;
         return to;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * SQL variant of findFirstTO with the same filter handling.
    */
   public T findFirstTOSql(WSFilter filter, boolean bUseActualFilter) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         if (bUseActualFilter) {
            WSFilter statusFilter = dao.getAllFilters();
            if (statusFilter != null) {
               filter = filter == null ? statusFilter : WSFilters.and(statusFilter, filter);
            }
         }
         applyValSettingsToFilter(filter);
         T to = dao.selectFirstTOSql(filter);
         resultTx = true;
         return to;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * As in readAll, the hook works on the DAO's own filter object and selectRowNumber receives
    * only the key, so the position depends on the filter state the DAO holds.
    */
   public int findRowNumber(int pk) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;

      try {
         applyValSettingsToFilter(getAllFilters());
         int rowNumber = dao.selectRowNumber(pk);
         resultTx = true;
         return rowNumber;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * Always includes the status filter, with no flag to skip it; a missing key is reported as -1
    * rather than null.
    */
   public int findFirstPk(WSFilter filter) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         WSFilter statusFilter = dao.getAllFilters();
         if (statusFilter != null) {
            filter = filter == null ? statusFilter : WSFilters.and(statusFilter, filter);
         }
         applyValSettingsToFilter(filter);
         Integer idObj = dao.selectFirstPk(filter);
         int id = (idObj != null ? idObj.intValue() : -1);
         if (LOG.isDebugEnabled()) {
            LOG.debug("ID = " + id);
         }

         resultTx = true;
         return id;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * This overload skips the status filter and only runs the hook on the given filter; the
    * property name and offset go to the DAO's next-key select, and -1 means nothing was found.
    */
   public int findFirstPk(String filterPropertyName, WSFilter filter, int offset) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         applyValSettingsToFilter(filter);
         Integer idObj = dao.selectNextPk(filterPropertyName, filter, offset);
         int id = (idObj != null ? idObj.intValue() : -1);
         if (LOG.isDebugEnabled()) {
            LOG.debug("ID = " + id);
         }

         resultTx = true;
         return id;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * A begins filter on the same property limits candidates to values with the prefix.
    */
   public int findFirstPkByPrefix(String propertyName, String prefix, int offset) throws WSDaoException {
      WSFilter hqlPrefixFilter = WSFilters.begins(propertyName, prefix);
      return findFirstPk(propertyName, hqlPrefixFilter, offset);
   }

   /**
    * Copies ids in list order; an empty list gives an empty array.
    */
   public static int[] convertToIdsArray(List<WSValueObject> vos) {
      int[] values = new int[vos.size()];
      for (int i = 0; i < vos.size(); i++) {
         values[i] = vos.get(i).getId();
      }
      return values;
   }

   public List<T> findByPks(int[] pks, boolean bUseActualFilter) throws WSDaoException {
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         // LinkedHashSet drops duplicate keys and keeps first-seen order. Example: pks [5, 3, 5]
         // become {5, 3} in the in filter. The returned list's order is whatever selectTO returns.
         Set<Integer> requiredPksSet = new LinkedHashSet<Integer>();
         for (int pk : pks) {
            requiredPksSet.add(pk);
         }

         WSFilter filter = WSFilters.in("id", requiredPksSet);
         // The caller's filter is never null here, so the status filter is ANDed only when
         // present.
         if (bUseActualFilter) {
            WSFilter statusFilter = dao.getAllFilters();
            if (statusFilter != null) {
               filter = WSFilters.and(statusFilter, filter);
            }
         }
         applyValSettingsToFilter(filter);
         List<T> rslt = dao.selectTO(filter);
         fillAdditionalValues(rslt);
         resultTx = true;
         return rslt;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * Per-row enrichment runs only when the VO class carries the FillAdditionalValues annotation;
    * otherwise this step leaves the list untouched.
    */
   public void fillAdditionalValues(List<T> rslt) {
      if (this.getVoClass().isAnnotationPresent(FillAdditionalValues.class)) {
         for (T row: rslt) {
            this.fillAdditionalValues(row);
         }
      }
   }

   public List<T> findByPks(Collection<Integer> pks, boolean bUseActualFilter) throws WSDaoException {
      int[] pksAr = WSUtils.convertToIntArray(pks);
      return findByPks(pksAr, bUseActualFilter);
   }

   /**
    * Nazev vlastnosti s lokalizovanym nazvem; ve vychozim stavu zadna.
    *
    * @return
    */
   public String getL10nNazevProperty() {
      // readCiselnikDto requires an override of this, and getL10nNazevSqlProperty defaults to it
      // for findSuitableRows.
      return null;
   }

   /**
    * By default the same as getL10nNazevProperty, so it may be null.
    */
   public String getL10nNazevSqlProperty() {
      return getL10nNazevProperty();
   }


   public boolean isSuitableRowsExtraFilteringEnabled() {
      return bSuitableRowsExtraFilteringEnabled;
   }

   public void setSuitableRowsExtraFilteringEnabled(boolean b) {
      bSuitableRowsExtraFilteringEnabled = b;
   }

   public boolean isSuitableRowsExtraOrderingEnabled() {
      return bSuitableRowsExtraOrderingEnabled;
   }

   public void setSuitableRowsExtraOrderingEnabled(boolean b) {
      bSuitableRowsExtraOrderingEnabled = b;
   }


   /**
    * Vrati vyplnky pro vstupni (chybné) kod/nazev
    *
    * @param text
    * @param startIndex
    * @param pageSize
    * @return
    * @throws WSDaoException
    */
   public List<WSVoShortCut> findSuitableRows(String text, int startIndex, int pageSize) throws WSDaoException {
      // Only VO classes implementing WSCiselnikAPI qualify; they are searched by their "kod" and
      // "nazev" properties.
      if (!WSCiselnikAPI.class.isAssignableFrom(getVoClass())) {
         throw new UnsupportedOperationException("Tato metoda není entitě '" + getVoSimpleName() + "' podporována!");
      }
      return findSuitableRows(text, startIndex, pageSize, "kod", "nazev");
   }

   /**
    * Vrati vyplnky pro vstupni (chybné) kod/nazev
    *
    * @param text
    * @param startIndex
    * @param pageSize
    * @param kodPropertyName
    * @param nazevPropertyName
    * @return
    * @throws WSDaoException
    */
   public List<WSVoShortCut> findSuitableRows(String text, int startIndex, int pageSize, String kodPropertyName, String nazevPropertyName) throws WSDaoException {
      return findSuitableRows(text, startIndex, pageSize, kodPropertyName, nazevPropertyName, null, null);
   }


   /**
    * Vrati vyplnky pro vstupni (chybné) kod/nazev
    *
    * @param text
    * @param startIndex
    * @param pageSize
    * @param kodPropertyName
    * @param nazevPropertyName
    * @param alternativniKodyPropertyNames
    * @param alternativniKodyTitles
    * @return
    * @throws WSDaoException
    */
   public List<WSVoShortCut> findSuitableRows(String text, int startIndex, int pageSize, String kodPropertyName,
                                              String nazevPropertyName, String[] alternativniKodyPropertyNames,
                                              String[] alternativniKodyTitles) throws WSDaoException {
      // The matching itself is done by the stored procedure findmatcheditems. This method builds
      // its table, condition and order arguments and maps the returned rows to shortcuts.
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         List<WSVoShortCut> scItems = new ArrayList<WSVoShortCut>();

         String tableName = dao.getTableName();
         // A table name containing "select " is a subquery, so an alias is appended to let it
         // stand as a derived table. Example: "(select ...)" becomes "(select ...) as SR".
         if (tableName.contains("select ")) {
            tableName += " as SR";
         }
         String pkColumn = dao.getPkColumnName();

         // vyhovuji-li radky BL filtrovani, limitujeme vysledky take timto filtrem
         String condClause = null;
         // With extra filtering on, the status filter goes through the hook and is rendered as SQL
         // with the DAO mapping; a null status filter leaves condClause null.
         if (isSuitableRowsExtraFilteringEnabled()) {
            WSFilter blFilter = dao.getAllFilters();
            applyValSettingsToFilter(blFilter);
            condClause = blFilter != null ? blFilter.toSqlString(dao.getMapping(), getVoClass(), null) : null;
         }

         // vyhovuji-li radky BL razeni, radime take timto razenim
         String orderClause = null;
         // Each order is rendered as SQL and empty renderings are skipped. When orders exist, the
         // primary key column is appended last, so rows with equal sort values keep a fixed order.
         // Example: renderings "nazev asc" and "" with a key column named id give "nazev asc, id".
         // No orders gives a null clause.
         if (isSuitableRowsExtraOrderingEnabled()) {
            StringBuffer orderBufSQL = null;
            IOrder[] orders = getOrder();
            if (orders != null && orders.length != 0) {
               orderBufSQL = new StringBuffer();
               for (IOrder orderElem : orders) {
                  String str = orderElem.toSqlString(getMapping(), getVoClass(), null);
                  if (!str.isEmpty()) {
                     orderBufSQL.append(str);
                     orderBufSQL.append(", ");
                  }
               }
               orderBufSQL.append(dao.getPkColumnName());
            }
            orderClause = orderBufSQL != null ? orderBufSQL.toString() : null;
         }

         // The title property may be null, as in the base getL10nNazevSqlProperty.
         SqlString l10nNazevProperty = SqlString.from(this.getL10nNazevSqlProperty());

         // The table name, title property and both clauses are wrapped with SqlString.from, while
         // text, key column and property names go as plain values. The argument order must match
         // the procedure's parameter list.
         List<Object[]> rsItems = dao.callStoredProcedure("findmatcheditems",
                 text, 
                 SqlString.from(tableName),
                 pkColumn,
                 kodPropertyName,
                 nazevPropertyName,
                 l10nNazevProperty,
                 alternativniKodyPropertyNames,
                 alternativniKodyTitles,
                 SqlString.from(condClause),
                 SqlString.from(orderClause),
                 startIndex,
                 pageSize);
         // Rows are read by position: element 0 must be an Integer id and element 4 a String
         // title, or the casts throw ClassCastException.
         for (Object[] row : rsItems) {
            WSVoShortCut shortCut = new WSVoShortCut();
            shortCut.setVoClass(getVoClass());
            shortCut.setId((Integer) row[0]);
            shortCut.setTitle((String) row[4]);
            scItems.add(shortCut);
         }

         resultTx = true;
         return scItems;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

	/*
    * insert, update, delete
	 */

   public void create(T transientObject) throws WSStaleStateException, WSDaoException {
      LOG.debug("create(transientObject={})", transientObject);
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         dao.insert(transientObject);
         resultTx = true;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * Each element goes through create(T), which is overridable, inside one outer transaction. A
    * failure on any element makes both the inner and the outer endTransaction roll back.
    */
   public final void create(T[] transientObjects) throws WSStaleStateException, WSDaoException {
      LOG.debug("{}: create(transientObjects={})", getVoSimpleName(), transientObjects);
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         for (T transientObject : transientObjects) {
            create(transientObject);
         }
         resultTx = true;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   public void update(T persistentObject) throws WSStaleStateException, WSDaoException {
      LOG.debug("{}: update(persistentObject={})", getVoSimpleName(), persistentObject);
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         dao.update(persistentObject);
         resultTx = true;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }


   /**
    * Builds a one-entry map and targets rows by id. The id-list overloads pass bUseActualFilter
    * false, so the current BL filters do not narrow the update.
    */
   public final int update(String propertyName, Object newValue, List<Integer> ids) throws WSDaoException {
      Map<String, Object> newValues = new HashMap<String, Object>();
      newValues.put(propertyName, newValue);
      return update(newValues, ids);
   }

   public final int update(Map<String, Object> newValues, List<Integer> ids) throws WSDaoException {
      WSFilter filter = WSFilters.in("id", ids);
      return update(newValues, filter, false);
   }

   public final int update(String propertyName, Object newValue, WSFilter filter, boolean bUseActualFilter) throws WSDaoException {
      Map<String, Object> newValues = new HashMap<String, Object>();
      newValues.put(propertyName, newValue);
      return update(newValues, filter, bUseActualFilter);
   }

   /**
    * For versioned VOs the timestamp is put into the given map before the transaction starts, so
    * the caller's map gains that entry and must be mutable; with an unmodifiable map, put throws.
    * The returned count comes from the DAO's updateDML.
    */
   public final int update(Map<String, Object> newValues, WSFilter filter, boolean bUseActualFilter) throws WSDaoException {
      LOG.debug("{}: update(newValues={}, filter={}, bUseActualFilter={})", getVoSimpleName(), newValues, filter, bUseActualFilter);
      if (WSVersionedValueObject.class.isAssignableFrom(this.getVoClass())) {
         newValues.put("lastUpdateTimestamp", Calendar.getInstance().getTime());
      }

      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         if (bUseActualFilter) {
            WSFilter statusFilter = dao.getAllFilters();
            if (statusFilter != null) {
               filter = filter == null ? statusFilter : WSFilters.and(statusFilter, filter);
            }
         }
         applyValSettingsToFilter(filter);
         int result = dao.updateDML(newValues, filter);
         resultTx = true;
         return result;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   public final void delete(int pk) throws WSStaleStateException, WSObjectNotFoundException, WSDaoException {
      // Loads without filters in a separate call; a missing row raises WSObjectNotFoundException
      // with the key, otherwise the object goes to delete(T).
      T persistentObject = findByPk(pk);
      if (persistentObject == null) {
         throw new WSObjectNotFoundException(pk, getVoClass().getSimpleName());
      }
      else {
         delete(persistentObject);
      }
   }

   public void delete(int[] pks) throws WSStaleStateException, WSObjectNotFoundException, WSDaoException {
      // Loads without the status filter and compares only counts. Duplicates in pks count toward
      // pks.length but collapse in findByPks, so [7, 7] finds one row and raises
      // WSObjectNotFoundException, which then carries -1 rather than a specific key.
      List<T> persistentObjects = findByPks(pks, false);
      if (persistentObjects.size() < pks.length) {
         throw new WSObjectNotFoundException(-1, getVoClass().getSimpleName());
      }
      else {
         delete(persistentObjects);
      }
   }

   public void delete(T persistentObject) throws WSStaleStateException, WSDaoException {
      LOG.debug("{}: delete(persistentObject={})", getVoSimpleName(), persistentObject);
      boolean beginTx = beginTransaction();
      boolean resultTx = false;
      try {
         dao.delete(persistentObject);
         resultTx = true;
      }
      finally {
         endTransaction(resultTx, beginTx);
      }
   }

   /**
    * All deletes share one doTask; a failure on any object rolls the call back, since rollback in
    * endTransaction does not depend on ownership.
    */
   public void delete(final Collection<T> persistentObjects) throws WSStaleStateException, WSDaoException {
      doTask(new WSTransactionTask<Void>() {
         public Void execute() throws WSDaoException {
            for (T persistentObject : persistentObjects) {
               delete(persistentObject);
            }
            return null;
         }
      });
   }

   /////////////
   // PROTECTED
   /////////////

   /**
    * Metoda pro parcialni nastaveni filtru z valSettings BeanSetting spolecnych pro vsechny operace  
    * nektere BL mohou v ramci technicke podpory wsclass prekryt
    *
    * @param filter
    */
   protected abstract void applyValSettingsToFilter(WSFilter filter);

   /**
    * The answer comes from the DAO's session manager.
    */
   public boolean isHqlPagingSupported() {
      return getSessionManager().isHqlPagingSupported();
   }
}
