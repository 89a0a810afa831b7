package cz.talretro.dao;

import org.apache.log4j.Logger;

public class WSQuery implements WSQueryConstants {
    private static final Logger LOG = Logger.getLogger(WSQuery.class);

	/**
	 * Defaultní alias hlavní třídy.
	 *
	 */
	private String voAlias;

	/**
	 * Hlavní třída.
	 *
	 */
	private Class voClazz;

	/**
	 * Indikátor sestavení řazení.
	 *
	 */
	private boolean bBuildHqlOrder;

	/**
	 * Indikátor sestavení řazení.
	 *
	 */
	private boolean bBuildSqlOrder;

	/**
	 * The 'from' string for HQL.
	 */
	private String fromStrHQL;

	/**
	 * The 'order by' string for HQL.
	 */
	private String orderByStrHQL;

	/**
	 * The 'from' string for SQL.
	 */
	private String fromStrSQL;

	/**
	 * The 'order by' string for SQL.
	 */
	private String orderByStrSQL;

	public WSQuery(Class type) {
		init(type);
	}

	/**
	 * Inicializuje obecná data dotazu.
	 *
	 * @param voClass
	 */
	private void init(Class voClass) {
		// Rejected up front because getVoName and getVoSimpleName dereference voClazz without a
		// check.
		if (voClass == null)
			throw new NullPointerException("Value object class cannot be null.");

		// The alias is always "a"; getSelectStrHQL builds "SELECT a" from it.
		voAlias = "a";

		voClazz = voClass;

		// Both order flags start raised, the same state needBuildOrder restores. The cached
		// strings start null.
		bBuildHqlOrder = true;
		bBuildSqlOrder = true;

		fromStrHQL = null;
		orderByStrHQL = null;
		fromStrSQL = null;
		orderByStrSQL = null;
	}

	/**
	 * Alias hlavní třídy.
	 *
	 * @return
	 */
	public final String getVoAlias() {
		return this.voAlias;
	}

	/**
	 * Hlavní třída.
	 *
	 * @return
	 */
	public final Class getVoClass() {
		return this.voClazz;
	}

	public final String getVoName() {
		return voClazz.getName();
	}

	public final String getVoSimpleName() {
		return voClazz.getSimpleName();
	}

	private String[] orderHQL = null;

    private void needBuildOrder() {
		this.bBuildHqlOrder = true;
		this.bBuildSqlOrder = true;
    }

	/**
	 * Vrátí HQL příkaz 'SELECT'
	 *
	 * @return
	 */
	protected String getSelectStrHQL() {
		return "SELECT " + this.getVoAlias();
	}

}
