/*
 * Creates DAO instances for a value-object class and reports DAOs left open. createDAO always goes
 * to the PostgreSQL implementation, while the empty implementation is produced only when
 * createEmptyDAO is called directly. The static helpers read the open-DAO tracking kept by
 * WSSessionDaoImpl.
 */
package cz.talretro.dao;

import cz.talretro.dao.impl.WSEmptyDaoImpl;
import cz.talretro.dao.impl.WSPostgreSQLDaoImpl;
import cz.talretro.dao.impl.WSSessionDaoImpl;
import cz.talretro.vo.WSValueObject;

import java.io.Serializable;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WSDAOFactory<T extends WSValueObject, PK extends Serializable> {
	private static final Logger LOG = LoggerFactory.getLogger(WSDAOFactory.class);

	/**
	 * Raw-typed shortcut that makes a throwaway factory and passes a null session manager.
	 */
	public static WSGenericDao createDAO(final Class voClazz) {
		final WSDAOFactory daoFactory = new WSDAOFactory();

		return daoFactory.createDAO(voClazz, null);
	}

	/**
	 * Every call returns the PostgreSQL implementation.
	 */
	public WSGenericDao<T, PK> createDAO(final Class<T> voClazz, WSSessionManager sessionManager) {
		return createPostgreSQLDAO(voClazz, sessionManager);
	}

	public WSGenericDao<T, PK> createPostgreSQLDAO(final Class<T> voClazz, WSSessionManager sessionManager) {
		final WSPostgreSQLDaoImpl<T, PK> dao = new WSPostgreSQLDaoImpl<>(voClazz, sessionManager);

		return (WSGenericDao<T, PK>)dao;
	}

	public WSGenericDao<T, PK> createEmptyDAO(final Class<T> voClazz, WSSessionManager sessionManager) {
		final WSEmptyDaoImpl<T, PK> dao = new WSEmptyDaoImpl<>(voClazz, sessionManager);

		return dao;
	}

	public static void printUnclosedDAO() {
		WSSessionDaoImpl.printUnclosedDao();
	}

	/**
	 * Vypíše do logu všechna dosud neuzavřená DAO.
	 *
	 * @return true pokud nebylo nalezeno žádné neuzavřené DAO, jinak false
	 */
	public static boolean testForUnclosedDAO() {
		// Starts true and drops to false at the first open DAO; the loop keeps going so every open
		// DAO is logged, and an empty list returns true.
		boolean bResult = true;

		final List<WSSessionDaoImpl> daoList = WSSessionDaoImpl.getOpenedDaoList();

		for (final WSSessionDaoImpl dao : daoList) {
			LOG.error(String.format("!!! Neuzavřené %s pro VO třídu %s !!!",
				WSSessionDaoImpl.toStringSimple(dao),
				dao.getVoSimpleName()));
			bResult = false;
		}

		return bResult;
	}

}
