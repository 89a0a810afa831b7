package cz.talretro.service;

import cz.talretro.dao.WSDaoConstants.WSFlushMode;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.WSMapping;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.WSTransactionTask;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSProjections.WSProjection;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.vo.CiselnikDto;
import cz.talretro.vo.WSFkProperty;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.WSVoShortCut;

import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.ScrollableResults;

/**
 * Datová obchodní logika, silně typovaná na třídu VO.
 */
public interface WSDataStoreBL<T extends WSValueObject> extends WSLocalizedBL<T>, AutoCloseable {
	public static final String DATASOURCE_BEGIN_WORK_CHANGE_CMD = "beginWork";
	public static final String DATASOURCE_END_WORK_CHANGE_CMD = "endWork";
	public static final String FILTER_CHANGE_CMD = "filter";
	public static final String ORDER_CHANGE_CMD = "order";

	/** Smysl setřídění = vzestupně. */
	public static final String ASC = "ASC";

	/** Smysl setřídění = sestupně. */
	public static final String DESC = "DESC";

	void addDaoActionListener(ActionListener listener);

	void removeDaoActionListener(ActionListener listener);

	/**
	 * Primary keys are Integer throughout this DAO. That is why the long[] variant of findByPks
	 * has to narrow each key to int before delegating.
	 */
	WSGenericDao<T, Integer> getDao();

	/**
	 * This narrows AutoCloseable.close so it throws no checked exception. Try-with-resources on
	 * this BL therefore needs no catch for Exception.
	 */
	@Override
	void close();

	boolean isClosed();

	WSSessionManager getSessionManager();

	boolean isCacheable();

	String getCacheRegion();

	void setCacheRegion(String cacheRegion);

	boolean isDataSourceProperty(String propertyName);

	/**
	 * Vrátí true, pokud je property master.
	 */
	boolean isDataSourceMasterProperty(String propertyName);

	/**
	 * Vrátí true, pokud je property joined.
	 */
	boolean isDataSourceJoinedProperty(String propertyName);

	/**
	 * Vrátí informace mapovacího dokumentu pro tuto BL.
	 */
	WSMapping getMapping();

	/**
	 * Vrací souhrnný filtr této BL.
	 */
	public WSFilter getAllFilters();

	public void setFkFilter(String propName, int value);

	public String getFkFilterPropName();

	public void setFkFilterPropName(String fkFilterPropName);

	public int getFkFilterValue();

	public void setFkFilterValue(int fkFilterValue);

	/**
	 * Vrátí filtr nastavený pro danou property.
	 */
	public WSFilter getPropertyFilter(String propertyName);

	/**
	 * Nastaví filtr pro danou property.
	 */
	public void putPropertyFilter(String propertyName, WSFilter filter);

	/**
	 * Odebere filtr dané property.
	 */
	public void removePropertyFilter(String propertyName);

	/**
	 * Zruší vedlejší filtry.
	 */
	public void resetSecondaryFilters();

	/**
	 * Nastaví vedlejší filtry.
	 */
	public void setSecondaryFilters(Collection<WSFilter> filters);

	/**
	 * Přidá vedlejší filtr.
	 */
	public void putSecondaryFilter(WSFilter filter);

	/**
	 * Odebere vedlejší filtr.
	 */
	public void removeSecondaryFilter(WSFilter filter);

	/**
	 * Vrátí vedlejší filtry.
	 */
	public WSFilter getSecondaryFilters();

	/**
	 * Vrátí aplikované řazení.
	 */
	public IOrder[] getOrder();

	/**
	 * Nastaví kritéria řazení.
	 */
	public void setOrder(IOrder... orders);

	/**
	 * Zruší řazení.
	 */
	public void disableOrder();

	public WSFkProperty getFkProperty(String propertyName);

	/**
	 * Vrátí třídu VO, na kterou odkazuje daná FK property.
	 */
	public Class getFkPropertyVoClazz(String propertyName);

	/**
	 * Vrátí jména všech FK properties.
	 */
	public String[] getFkPropertiesNames();

	/**
	 * Vrátí FK properties, které odkazují na daný typ VO.
	 */
	public Collection<WSFkProperty> getFkPropertiesOfType(Class<? extends WSValueObject> voClass);

	/**
	 * Vytvoří LC contains filtr pro property a hodnotu.
	 */
	public WSFilter createLcContainsFilter(String propertyName, String value);

	// lokalizační metody

	/**
	 * Načte data lokalizovaného číselníku.
	 */
	public List<WSLokCiselnik> loadLokCiselnikData(final String lokCiselnikName) throws WSDaoLocalizedException;

	/**
	 * Vrátí jméno lokalizovaného číselníku pro dané pole.
	 */
	@Override
	public String getLokCiselnikName(String lokFieldName);

	/**
	 * Zjistí, zda je entita v L1 cache.
	 */
	public boolean containsL1Cache(Object entity);

	/**
	 * Zjistí, zda je entita daného jména a klíče v L1 cache.
	 */
	public boolean containsL1Cache(String entityName, int pk);

	/**
	 * Odpojí entitu ze session cache.
	 */
	public void evict(final T entity) throws WSDaoException;

	/**
	 * Array variant of the single-entity evict above.
	 */
	public void evict(final T[] entities) throws WSDaoException;

	public void evictVoClazz();

	public void evictAll();

	public void evictQueries();

	public void flushSession();

	/**
	 * Sloučí entitu se session.
	 */
	public T merge(final T entity) throws WSDaoException;

	/**
	 * Commit.
	 */
	public void commit() throws WSDaoException;

	/**
	 * Vyvolá úlohu {@link WSTransactionTask} v transakci.
	 */
	public <E extends Object> E doTask(WSTransactionTask<E> task) throws WSDaoException;

	/**
	 * Vyvolá úlohu {@link WSTransactionTask} v transakci s daným flush módem.
	 */
	public <E extends Object> E doTask(WSTransactionTask<E> task, WSFlushMode flushMode) throws WSDaoException;

	/**
	 * Vyvolá úlohu {@link WSBusinessTxTask} v transakci.
	 */
	public <E extends Object> E doBusinessTask(WSBusinessTxTask<E> task) throws WSBusinessException, WSDaoException;

	/**
	 * Vyvolá úlohu {@link WSBusinessTxTask} v transakci s daným flush módem.
	 */
	public <E extends Object> E doBusinessTask(WSBusinessTxTask<E> task, WSFlushMode flushMode)
			throws WSBusinessException, WSDaoException;

	/**
	 * Znovu načte entitu.
	 */
	void refresh(T entity) throws WSDaoException;

	/**
	 * Collection variant of the single-entity refresh above.
	 */
	void refresh(Collection<T> entities) throws WSDaoException;

	/**
	 * Vrátí všechny záznamy.
	 */
	List<T> readAll() throws WSDaoException;

	/**
	 * Vrátí záznamy vyhovující filtru.
	 */
	List<T> readTO(WSFilter filter) throws WSDaoException;

	/**
	 * Vrátí záznamy vyhovující filtru.
	 */
	List<T> readTO(WSFilter filter, boolean bUseActualFilter) throws WSDaoException;

	List<CiselnikDto> readCiselnikDto(final WSFilter... filters) throws WSDaoException;

	/**
	 * Vrátí pouze zadané properties.
	 */
	List readAll(String... propertyNames) throws WSDaoException;

	/**
	 * Vrátí výsledek projekce nad záznamy vyhovujícími filtru.
	 */
	List read(WSProjection projection, WSFilter filter, IOrder[] sorters, boolean bUseActualFilter) throws WSDaoException;

	List readSql(WSProjection projection, WSFilter filter, IOrder[] sorters, boolean bUseActualFilter)
			throws WSDaoException;

	/**
	 * Vrátí stránku záznamů od daného offsetu.
	 */
	List<T> readPage(int offset, int pageSize) throws WSDaoException;

	/**
	 * Vrátí stránku záznamů vyhovujících filtru od daného offsetu.
	 */
	List<T> readPage(int offset, int pageSize, WSFilter filter, boolean bUseActualFilter) throws WSDaoException;

	/**
	 * ScrollableResults keeps a database cursor open. The caller must close it, or the cursor
	 * stays held for the life of the session.
	 */
	ScrollableResults<T> scrollPage(int offset, int pageSize, WSFilter filter, boolean bUseActualFilter)
			throws WSDaoException;

	ScrollableResults<T> scrollPage(int offset, int pageSize, WSFilter filter, boolean bUseActualFilter,
			String[] propertyNames) throws WSDaoException;

	/**
	 * The same cursor rule applies here: close the returned results when done.
	 */
	ScrollableResults<T> scrollViewPage(final WSQuery query, final boolean bExecutional, int offset, int pageSize)
			throws WSDaoException;

	int readRowCount() throws WSDaoException;
	
	List<Integer> readRowIDs() throws WSDaoException;

	/**
	 * Vrátí počet záznamů vyhovujících filtru.
	 */
	int readRowCount(final WSFilter first) throws WSDaoException;

	/**
	 * Vrátí počet záznamů vyhovujících filtru.
	 */
	int readRowCount(WSFilter first, boolean bExecutional) throws WSDaoException;

	/**
	 * Vytvoří fulltextový filtr pro zadaný text.
	 */
	WSFilter createFullTextFilter(final String text);

	/**
	 * Vytvoří fulltextový filtr pro zadaný text nad danými properties.
	 */
	WSFilter createFullTextFilter(final String text, final String[] fulltextNames);

	/**
	 * Vrátí zkratky záznamů vyhledaných fulltextem.
	 */
	List<WSVoShortCut> readShortCutsByFullText(String text, int offset, int pageSize) throws WSDaoException;

	/**
	 * Vrátí zkratky záznamů vyhledaných fulltextem nad danými properties.
	 */
	List<WSVoShortCut> readShortCutsByFullText(String text, int offset, int pageSize, String[] fulltextNames)
			throws WSDaoException;

	// agregační funkce

	double readMax(String propertyName, boolean bUseActualFilter) throws WSDaoException;

	double readMax(String property, WSFilter filter, boolean bUseActualFilter) throws WSDaoException;

	double readMin(String propertyName, boolean bUseActualFilter) throws WSDaoException;

	double readMin(String property, WSFilter filter, boolean bUseActualFilter) throws WSDaoException;

	double readAvg(String propertyName, boolean bUseActualFilter) throws WSDaoException;

	double readAvg(String property, WSFilter filter, boolean bUseActualFilter) throws WSDaoException;

	double readSum(String propertyName, boolean bUseActualFilter) throws WSDaoException;

	double readSum(String propertyName, WSFilter filter, boolean bUseActualFilter) throws WSDaoException;

	/**
	 * Vrátí view jako hibernate DS.
	 */
	List readViewRS(WSQuery wsQuery) throws WSDaoException;

	/**
	 * Vrátí view jako výpisová VO.
	 */
	List<WSViewVo> readViewTO(WSQuery wsQuery) throws WSDaoException;

	List readView(WSQuery wsQuery, boolean bUseActualFilter) throws WSDaoException;

	List readViewRS(WSQuery wsQuery, int offset, int pageSize) throws WSDaoException;

	List<WSViewVo> readViewTO(WSQuery wsQuery, int offset, int pageSize) throws WSDaoException;

	List readView(WSQuery wsQuery, boolean bUseActualFilter, int offset, int pageSize) throws WSDaoException;
 
	/**
	 * The overloads of readView, readViewRS and readViewTO that take no WSQuery work on the
	 * configured view query. Check existsViewQuery before relying on getViewQuery.
	 */
	public boolean existsViewQuery();
	public WSQuery getViewQuery();
	/**
	 * Vrátí nastavený viewQuery jako hibernate DS.
	 */
	List readViewRS() throws WSDaoException;

	/**
	 * Vrátí nastavený viewQuery jako výpisová VO.
	 */
	List<WSViewVo> readViewTO() throws WSDaoException;

	List readView(boolean bUseActualFilter) throws WSDaoException;

	List readViewRS(int offset, int pageSize) throws WSDaoException;

	List<WSViewVo> readViewTO(int offset, int pageSize) throws WSDaoException;

	List readView(boolean bUseActualFilter, int offset, int pageSize) throws WSDaoException;

	/**
	 * Hledá záznam podle primárního klíče.
	 */
	T findByPk(int pk) throws WSDaoException;

	/**
	 * Hledá záznam podle primárního klíče, striktní varianta.
	 */
	T findByPkStrict(int pk) throws WSDaoException;

	T findByPk(final int pk, final boolean bUseActualFilter) throws WSDaoException;

	T findByCode(final String code) throws WSDaoException;

	T findByCode(final String code, final boolean bUseActualFilter) throws WSDaoException;

	T findByValue(final String function, final Object value) throws WSDaoException;

	T findByValue(final String function, final Object value, final boolean bUseActualFilter) throws WSDaoException;

	T findByPrefix(final String function, final String prefix) throws WSDaoException;

	/**
	 * Vrátí první záznam vyhovující filtru.
	 */
	T findFirstTO(final WSFilter fltListLoad) throws WSDaoException;

	/**
	 * Vrátí první záznam vyhovující filtru.
	 */
	T findFirstTO(final WSFilter fltListLoad, final boolean bUseActualFilter) throws WSDaoException;

	/**
	 * Vrátí entity podle seznamu primárních klíčů.
	 */
	List<T> findByPks(final int[] pks, final boolean bUseActualFilter) throws WSDaoException;

	/**
	 * Převede long klíče na int a deleguje na {@link #findByPks(int[], boolean)}.
	 */
	default List<T> findByPks(final long[] pks, final boolean bUseActualFilter) throws WSDaoException {
		// Every key is range-checked before any lookup runs, so one bad key fails the whole call
		// and nothing is read. An empty array passes an empty int array on. A null array throws
		// NullPointerException here.
		int[] intPks = new int[pks.length];
		for (int i = 0; i < pks.length; i++) {
			final long pk = pks[i];
			// Without this check the cast below would wrap silently. For example, 2147483648L
			// would become -2147483648 and could match the wrong record.
			if (pk < Integer.MIN_VALUE || pk > Integer.MAX_VALUE) {
				throw new IllegalArgumentException("Primární klíč " + pk + " nelze reprezentovat jako int; "
						+ "tato evidence nepodporuje long primární klíč.");
			}
			// The value is known to fit, so this cast keeps it exact.
			intPks[i] = (int) pk;
		}
		// Order is kept, so intPks[i] always corresponds to pks[i].
		return findByPks(intPks, bUseActualFilter);
	}
	
	/**
	 * Same lookup as the int[] variant, with boxed keys.
	 */
	List<T> findByPks(final Collection<Integer> pks, final boolean bUseActualFilter) throws WSDaoException;

	/**
	 * Vrátí zkratky záznamů vhodných pro zadanou hodnotu.
	 */
	List<WSVoShortCut> findSuitableRows(final String value, final int limit, int offset) throws WSDaoException;

	/**
	 * Vrátí pořadí záznamu s daným klíčem.
	 */
	int findRowNumber(final int pk) throws WSDaoException;

	/**
	 * Vrátí pk prvního záznamu dle filtru.
	 */
	int findFirstPk(final WSFilter filter) throws WSDaoException;

	int findFirstPk(final String property, final WSFilter fltList, final int pk) throws WSDaoException;

	int findFirstPkByPrefix(final String function, final String prefix, final int pk) throws WSDaoException;

	/**
	 * Creation reports a concurrent change as WSStaleStateException, separately from other DAO
	 * failures.
	 */
	void create(T entity) throws WSStaleStateException, WSDaoException;

	void create(T[] entity) throws WSStaleStateException, WSDaoException;

	void update(final T entity) throws WSStaleStateException, WSDaoException;

	/**
	 * Hromadně nastaví property záznamům vyhovujícím filtru.
	 */
	int update(final String function, final Object newValue, final WSFilter filter, boolean bExecutinal) throws WSDaoException;

	/**
	 * Hromadně nastaví hodnoty záznamům vyhovujícím filtru.
	 */
	int update(Map<String, Object> newValues, WSFilter filter, boolean bExecutinal) throws WSDaoException;

	/**
	 * Hromadně nastaví property záznamům s danými klíči.
	 */
	int update(final String function, final Object newValue, final List<Integer> pks) throws WSDaoException;

	/**
	 * Hromadně nastaví hodnoty záznamům s danými klíči.
	 */
	int update(Map<String, Object> newValues, List<Integer> pks) throws WSDaoException;

	/**
	 * Smaže záznam podle primárního klíče.
	 */
	void delete(int pk) throws WSStaleStateException, WSObjectNotFoundException, WSDaoException;

	/**
	 * Deleting by key can also report a missing record as WSObjectNotFoundException. The
	 * entity-based overloads below do not declare it.
	 */
	void delete(int[] pks) throws WSStaleStateException, WSObjectNotFoundException, WSDaoException;

	void delete(T o) throws WSStaleStateException, WSDaoException;

	void delete(Collection<T> objects) throws WSStaleStateException, WSDaoException;
	
	boolean isHqlPagingSupported();
}
