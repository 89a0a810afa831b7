package cz.talretro.dao;

import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.service.WSDaoWork;
import cz.talretro.vo.CiselnikDto;
import cz.talretro.vo.WSValueObject;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.hibernate.HibernateException;
import org.hibernate.ScrollableResults;

/**
 * Generický interface pro Talretro DAO.
 *
 */
public interface WSGenericDao<T extends WSValueObject, PK extends Serializable> extends WSSessionDao<T, PK> {
	/**
	 * Příkaz změny datového zdroje při konci práce.
	 */
	String DATASOURCE_END_WORK_CHANGE_CMD = "endWork";
	/**
	 * Příkaz změny datového zdroje při začátku práce.
	 */
	String DATASOURCE_BEGIN_WORK_CHANGE_CMD = "beginWork";

	/**
	 * Get the flush mode of the session.
	 */
	WSDaoConstants.WSFlushMode getFlushMode();

	/**
	 * Set the flush mode of the session.
	 * 
	 * @param flushMode initial flush mode
	 */
	void setFlushMode(WSDaoConstants.WSFlushMode flushMode);

	/**
	 * Begin a unit of work and return the associated transaction instance
	 * @return true, if a new transaction started by this call, otherwise false
	 * @throws WSDaoException
	 */
	boolean beginTransaction() throws WSDaoException;

	/**
	 * Commit the database transaction.
	 */
	void commitTransaction() throws WSDaoException;

	/**
	 * Rollback the database transaction.
	 */
	void rollbackTransaction() throws WSDaoException;

	/**
	 * Rollback zrusi jednu transakci a
	 * pokusi se uzavrit session
	 * POZOR - touto metodou zruseny session nemuze byt obnoven !
	 */
	void rollbackAndCloseSession() throws WSDaoException;

	/**
	 * Rollback zrusi jednu transakci a
	 * pokusi se uzavrit session - pokud vznikne vyjimka,
	 * je tato jen ulozena do logu
	 * POZOR - touto metodou zruseny session nemuze byt obnoven !
	 */
	void rollbackAndCloseSessionNoExc();

	/**
	 * Commit the database transaction without closing the session.
	 */
	void commit() throws WSDaoException;

	/**
	 * Remove this instance from the session cache. Changes to the instance will not be synchronized with the database.
	 *
	 * @param entity VO instance
	 * @throws WSDaoException
	 */
	void evict(T entity) throws WSDaoException;

	/**
	 * Remove this instances from the session cache. Changes to the instances will not be synchronized with the database.
	 *
	 * @param entities VO instances
	 * @throws WSDaoException
	 */
	void evict(T[] entities) throws WSDaoException;

	/**
	 * Odebere z cache instance VO tridy tohoto DAO.
	 */
	void evictVoClazz();

	/**
	 * Remove all entities from the session cache. Changes will not be synchronized with the database.
	 */
	void evictAll();

	/**
	 * Remove all queries from the session cache.
	 */
	void evictQueries();

	/**
	 * Ensure that the in-memory state of this session is synchronized with the underlying transaction.
	 */
	void flushSession();

	/**
	 * Copy the state of the given object onto the persistent object with the same Id.
	 * 
	 * @param entity VO instance
	 * @return VO instance
	 * @throws WSDaoException
	 */
	T merge(T entity) throws WSDaoException;

	/**
	 * Get the connection the session is using.
	 *
	 * @return Connection
	 * @throws WSDaoException
	 */
	Connection getConnection() throws WSDaoException;

	/**
	 * Call a stored procedure. Volana procedura neobsahuje parametry.
	 * <p>
	 * Vysledkem je List pole objektu<br>
	 *
	 * @param procName stored procedury
	 * @return Vysledek vykonani procedury
	 * @throws WSDaoException v pripade chyby
	 */
	List callStoredProcedure(String procName)
			throws WSDaoException;

	/**
	 * Call a stored procedure.
	 * <p>
	 * Vysledkem je List pole objektu<br>
	 *
	 * @param procName stored procedury
	 * @param param jednotlive parametry procedury
	 * @return Vysledek vykonani procedury
	 * @throws WSDaoException v pripade chyby
	 */
	List callStoredProcedure(String procName, Object... param)
			throws WSDaoException;

	/**
	 * Call a stored procedure s komentarem.
	 * <p>
	 * Vysledkem je List pole objektu<br>
	 *
	 * @param procName stored procedury
	 * @param comment komentar
	 * @param param jednotlive parametry procedury
	 * @return Vysledek vykonani procedury
	 * @throws WSDaoException v pripade chyby
	 */
	List callStoredProcedureWithComment(String procName, String comment, Object... param)
			throws WSDaoException;

	/**
	 * Reload VO instance from the database.
	 * 
	 * @param entity VO instance
	 * @throws WSDaoException
	 */
	void load(T entity) throws WSDaoException;

	/**
	 * Re-read VO instance from the database.
	 *
	 * @param entity VO instance
	 * @throws WSDaoException
	 */
	void refresh(T entity) throws WSDaoException;

	/**
	 * Vráti zoznam všetkých objektov T.
	 * @return zoznam objektov
	 * @throws WSDaoException WS vyhodané počas selectu
	 */
	List<T> selectAllTO()
		throws
		WSDaoException;

	/**
	 * Vykoná jednoduchý SQL select.
	 * @return zoznam objektov
	 * @throws WSDaoException WS vyhodané počas selectu
	 */
	List<T> selectAllSQL()
		throws
		WSDaoException;

	/**
	 * vráti zoznam objektov T na základe zadaného kritéria
	 *
	 * @param crit  filter kritéria
	 * @return zoznam objektov
	 * @throws WSDaoException WS vyhodané počas selectu
	 */
	List<T> selectTO(WSFilters.WSFilter crit)
		throws
		WSDaoException;

	/**
	 * Unlike the other select methods, this one returns CiselnikDto items rather than the DAO's
	 * type T; the first two arguments are column names and the filter selects the rows.
	 */
	List<CiselnikDto> selectCiselnikDto(String kodDomenyColumnName, String nazevDomenyColumnName, WSFilters.WSFilter crit)
		throws
		WSDaoException;

	/**
	 * Vykoná SQL select a vráti zoznam objektov podľa zadaného kritéria.
	 * @return zoznam objektov
	 * @throws WSDaoException WS vyhodané počas selectu
	 */
	List<T> selectTOSql(WSFilters.WSFilter crit)
			throws
			WSDaoException;

	/**
	 * Vráti projekciu na základe zadaného kritéria.
	 *
	 * @param proj    projekcia stĺpcov
	 * @param crit    filter kritéria
	 * @param orderBy zoradzovacie kritéria
	 * @return zoznam objektov
	 * @throws WSDaoException WS vyhodané počas selectu
	 */
	List selectRS(WSProjections.WSProjection proj, WSFilters.WSFilter crit, IOrder[] orderBy)
			throws WSDaoException;

	/**
 	 * Vráti SQL projekciu na základe zadaného kritéria.
	 *
	 * @param proj projekcia stĺpcov
	 * @param crit filter kritéria
	 * @param orderBy zoradzovacie kritéria
	 * @return zoznam objektov
	 * @throws WSDaoException WS vyhodané počas selectu v hibernate
	 */
	List selectRSSql(WSProjections.WSProjection proj, WSFilters.WSFilter crit, IOrder[] orderBy)
		throws
		WSDaoException;

	/**
	 * Vráti SQL projekciu na základe zadaného kritéria a so subselectom.
	 *
	 * @param proj1 projekcia stĺpcov rodiča
	 * @param crit1 filter kritéria rodiča
	 * @param orderBy1 zoradzovacie kritéria rodiča
	 * @param proj2 projekcia stĺpcov dietaťa (subselectu)
	 * @param crit2 filter kritéria dietaťa (subselectu)
	 * @param orderBy2 zoradzovacie kritéria dietaťa (subselectu)
	 *
	 * @return zoznam objektov
	 * @throws WSDaoException WS vyhodané počas selectu v hibernate
	 */
	List selectRSSqlWithSubselect(WSProjections.WSProjection proj1, WSFilters.WSFilter crit1, IOrder[] orderBy1, WSProjections.WSProjection proj2, WSFilters.WSFilter crit2, IOrder[] orderBy2)
			throws
			WSDaoException;

	/**
	 * Vráti zoznam objektov projekcie.
	 * @return vráti zoznam objektov
	 * @throws WSDaoException WS vyhodané počas selectu v hibernate
	 */
	List<Object[]> selectAllRS(String[] projection)
			throws
			WSDaoException;

	/**
	 * Vráti zoznam objektov projekcie v natívnom SQL.
	 * @return vráti zoznam objektov
	 * @throws WSDaoException WS vyhodané počas selectu v hibernate
	 */
	List selectAllRSSql(String[] projection)
			throws
			WSDaoException;

	/**
	 * Vráti stránku zoznamu objektov.
	 * @param firstRow pociatocny riadok
	 * @param rowCount pocet zaznamov
	 * @param crit kriterium pre vyber objektov
	 * @return vráti zoznam objektov
	 * @throws WSDaoException WS vyhodané počas selectu v hibernate
	 */
	List<T> selectPageTO(int firstRow, int rowCount, WSFilters.WSFilter crit)
			throws
			WSDaoException;

	/**
	 * Ziska skrolovateľný zoznam objektov.
	 * @param firstRow pociatocny riadok objektov v zozname
	 * @param rowCount pocet zaznamov v zozname
	 * @param crit kriterium pre vyber objektov
	 * @param orderBy zoradzovacie kriterium
	 * @return vráti zoznam objektov
	 * @throws WSDaoException WS vyhodané počas selectu v hibernate
	 */
	ScrollableResults<T> selectScrollTO(int firstRow, int rowCount, WSFilters.WSFilter crit, String[] orderBy)
		throws
		WSDaoException;

	/**
	 * Vráti List poľa objektov view, v prípade potreby je možné vynútiť distinct.
	 * @return vráti zoznam objektov
	 * @throws WSDaoException WS vyhodané počas selectu v hibernate
	 */
	List selectView(WSQuery query, boolean uniq)
			throws WSDaoException;

	/**
	 * Vráti List poľa objektov view, v prípade potreby je možné vynútiť distinct.
	 * @param firstRow pociatocny riadok
	 * @param rowCount pocet zaznamov
	 * @return vráti zoznam objektov
	 * @throws WSDaoException WS vyhodané počas selectu v hibernate
	 */
	List selectView(WSQuery query, boolean uniq, int firstRow, int rowCount)
			throws WSDaoException;

	/**
	 * Ziska skrolovateľný zoznam view objektov.
	 * @param query dotaz pre vyber objektov
	 * @param uniq vynútiť distinct
	 * @param firstRow pociatocny riadok objektov v zozname
	 * @param rowCount pocet zaznamov v zozname
	 * @return vráti zoznam objektov
	 * @throws WSDaoException WS vyhodané počas selectu v hibernate
	 */
	ScrollableResults<T> selectScrollView(WSQuery query, boolean uniq, int firstRow, int rowCount)
		throws
		WSDaoException;

	/**
	 * Return the VO instance with the specified Id.
	 *
	 * @param id Id
	 * @return VO instance
	 * @throws WSDaoException
	 */
	T selectByPk(PK id) throws WSDaoException;

	/**
	 * Vrátí object podle kódu.
	 *
	 * @param code kód
	 * @return VO instance
	 * @throws WSDaoException
	 */
	T selectByCode(String code) throws WSDaoException;

	/**
	 * Return the VO instance with the specified property value.
	 *
	 * @param property VO prop
	 * @param id hodnota
	 * @return VO instance
	 * @throws WSDaoException
	 */
	T selectByValue(final String property, final Object id)
		throws
		WSDaoException;

	/**
	 * Vráti objekt, ktorého property propPK sa začína prefixom propValue.
	 *
	 * @param propPK  VO prop
	 * @param propValue VO prop value
	 * @return VO instance
	 * @throws WSDaoException
	 */
	T selectByPrefix(final String propPK, final String propValue)
		throws
		WSDaoException;

	/**
	 * Return the VO instance the specified sequentially first Criteria result-set.
	 *
	 * @param crit Criteria
	 * @return VO instance
	 * @throws WSDaoException
	 */
	T selectFirstTO(WSFilters.WSFilter crit)
			throws WSDaoException;

	/**
	 * Vráti prvý objekt prostým SQL SELECTom.
	 *
	 * @param crit Criteria
	 * @return VO instance
	 * @throws WSDaoException
	 */
	T selectFirstTOSql(WSFilters.WSFilter crit)
			throws WSDaoException;

	/**
	 * Zisti počet záznamov SQL SELECTom.
	 *
	 * @return int - pocet zaznamov
	 */
	int selectRowCountSQL() throws WSDaoException;

	/**
	 * Zisti zoznam id objektov pre SQL SELECT.
	 *
	 * @return List<Integer> - zoznam ID zaznamov
	 */
	List<Integer> selectRowIDsSQL() throws WSDaoException;

	/**
	 * Return the number of the VO instances a Criteria result-set.
	 *
	 * @param crit Criteria
	 * @return int - pocet zaznamov
	 * @throws WSDaoException
	 */
	int selectRowCount(WSFilters.WSFilter crit) throws WSDaoException;

	/**
	 * Return the ordinal position of a VO into result -set
	 *
	 * @param id of a VO
	 * @return int - pozicia zaznamu
	 * @throws WSDaoException
	 */
	int selectRowNumber(PK id) throws WSDaoException;

	/**
	 * Return the PK in the sequentially first Criteria result-set.
	 *
	 * @param crit Criteria
	 * @return PK
	 * @throws WSDaoException
	 */
	PK selectFirstPk(WSFilters.WSFilter crit) throws WSDaoException;

	/**
	 * Return the next PK in the filtered result-set. Z výsledného zoznamu získa prvok na pozícii indx.
	 *
	 * @param property VO prop
	 * @param crit     Criteria
	 * @param indx     pozícia objektu vo filtrovanom result-sete
	 * @return PK
	 * @throws WSDaoException
	 */
	PK selectNextPk(String property, WSFilters.WSFilter crit, int indx)
		throws
		WSDaoException;

	/**
	* Return true, if a matching object exists in perzistent storage.
	*
	* @param crit Criteria
	* @return true, if matching object exists
	* @throws WSDaoException
	*/
	boolean exists(WSFilters.WSFilter crit)
		throws
		WSDaoException;

	/**
	 * Insert the VO instance.
	 * 
	 * @param entity
	 * @throws WSDaoException
	 */
	void insert(T entity) throws WSDaoException;

	/**
	 * Insert the VO instances.
	 * 
	 * @param entities
	 * @throws WSDaoException
	 */
	void insert(T[] entities) throws WSDaoException;

	/**
	 * Update the VO instance.
	 *
	 * @param entity
	 * @throws WSDaoException
	 */
	void update(T entity)
			throws WSStaleStateException, WSDaoException;

	/**
	 * Update data in the DB jednoduchym SQL UPDATE prikazom.
	 *
	 * @param values hodnoty pre UPDATE SET
	 * @param crit kriterium pre aktualizovane zaznamy
	 * @return pocet aktualizovanych zaznamov
	 * @throws WSDaoException
	 */
	int updateDML(final Map<String, Object> values, final WSFilters.WSFilter crit)
		throws
		WSDaoException;

	/**
	 * Vykona zadanu pracu v ramci DAO.
	 *
	 * @param action vykonavana praca
	 * @throws WSDaoException
	 * @throws WSStaleStateException
	 */
	<E> E doWork(WSDaoWork<E> action)
		throws
		WSStaleStateException,
		WSDaoException;

	/**
	 * Delete the VO instance.
	 *
	 * @param entity
	 * @throws WSDaoException
	 * @throws WSStaleStateException
	 */
	void delete(T entity) throws WSStaleStateException, WSDaoException;

	/**
	 * Prevezme hibernate vyjimky do WSDaoException
	 *
	 * @param hbExc Hibernate vyjimka
	 * @throws WSDaoException
	 * @throws WSDaoRTException
	 */
	void handleHibernateException(HibernateException hbExc)
			throws
			WSDaoException,
			WSDaoRTException;

	/**
	 * Prevezme hibernate vyjimky do WSDaoException a zaroven se pokusi zavrit session
	 *
	 * @param hbExc Hibernate vyjimka
	 * @throws WSDaoException
	 * @throws WSDaoRTException
	 */
	void handleHibernateExceptionAndCloseSession(HibernateException hbExc)
			throws
			WSDaoException,
			WSDaoRTException;

	/**
	 * Prevezme Runtime vyjimky do WSDaoException
	 *
	 * @param rtExc Runtime vyjimka
	 * @throws WSDaoException
	 * @throws WSDaoRTException
	 */
	void handleRuntimeException(final RuntimeException rtExc)
			throws
			WSDaoException,
			WSDaoRTException;

	/**
	 * Prevezme SQL vyjimky do WSDaoException a zaroven se pokusi zavrit session
	 * POZOR - touto metodou zruseny session nemuze byt obnoven !
	 * @param sQLE SQL vyjimka
	 * @throws WSDaoException
	 * @throws WSDaoRTException
	 */
	void handleSQLExceptionAndCloseSession(final SQLException sQLE)
			throws
			WSDaoException,
			WSDaoRTException;

}
