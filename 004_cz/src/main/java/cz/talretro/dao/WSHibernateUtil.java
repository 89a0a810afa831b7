/*
 * Keeps one Hibernate helper per database key in a class-wide registry and lets each build its own
 * SessionFactory on demand. The static factory methods record the JDBC URL, user and password.
 * Mapping sources registered through the static put methods are shared by all instances and read
 * at build time. buildSessionFactory, also triggered lazily by the session and mapping accessors,
 * loads the configuration file, overrides its connection settings and caches per-entity column,
 * collection and association maps. Sessions are handed out per thread through a ThreadLocal, fresh
 * per call, or bound to a retained JDBC connection; close discards the factory and resets the
 * credentials.
 */
package cz.talretro.dao;

import cz.talretro.api.HostAndPort;
import cz.talretro.api.ServerConfiguration;
import cz.talretro.client.MySSLClientSocketFactory;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.jdbc.JdbcTemplate;
import cz.talretro.util.jdbc.Parameter;
import cz.talretro.vo.ConnectionInfo;

import java.io.Closeable;
import java.net.URL;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.FlushMode;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.boot.Metadata;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.SessionFactoryBuilder;
import org.hibernate.boot.registry.BootstrapServiceRegistry;
import org.hibernate.boot.registry.BootstrapServiceRegistryBuilder;
import org.hibernate.boot.registry.StandardServiceRegistry;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.engine.jdbc.connections.spi.ConnectionProvider;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.jdbc.Work;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;
import org.hibernate.persister.collection.AbstractCollectionPersister;
import org.hibernate.type.CollectionType;
import org.hibernate.type.EntityType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class, pomocne metody pro praci s Hibernate.
 */
public final class WSHibernateUtil implements Closeable {

	// Constants ---------------------------------------------------------
	
	/** Logger */
	private static final Logger LOG = LoggerFactory.getLogger(WSHibernateUtil.class);

	/**
	 * Compared with the configured hibernate.dialect by exact string equality in testConnection;
	 * only this dialect name selects a test query, and any other value makes the test fail.
	 */
	public static final String DIALECT_POSTGRESQL = "org.hibernate.dialect.PostgreSQLDialect";
	
	
	// Static variables --------------------------------------------------

	public static volatile boolean useConnectionInfo = true;
	
	// Static Factory of Hibernate Utilities ---------------

	private final static Map<String, WSHibernateUtil> HIBERNATE_UTILS_MAP = new HashMap<>();
	
	/**
	 * Key under which the default instance is registered; the Default methods below delegate to
	 * the keyed methods with it.
	 */
	public final static String DEFAULT_DATABASE_KEY = "";

	/**
	 * Creates a fresh instance for the key and registers it. URL, user and password are read from
	 * the hibernate resource bundle only when WSUIUtil.TEST is set. Otherwise all three stay null,
	 * and buildSessionFactory will then throw unless credentials are put later or the multiplexing
	 * flag is set.
	 */
	public synchronized static WSHibernateUtil createHibernateUtil(String databaseKey) {
		String url = null, username = null, password = null;
		if (WSUIUtil.TEST) {
			url = WSUIUtil.getResourceString("hibernate", "hibernate.connection.url");
			username = WSUIUtil.getResourceString("hibernate", "hibernate.connection.username");
			password = WSUIUtil.getResourceString("hibernate", "hibernate.connection.password");
		}
		return createHibernateUtil(databaseKey, url, username, password);
	}
	
	/**
	 * Always builds a new instance and puts it under the key, replacing whatever the map held for
	 * that key; the replaced instance is not closed here. Setting the URL also updates static
	 * host, port and database name in MySSLClientSocketFactory, so the most recent call decides
	 * those values for every instance.
	 */
	public synchronized static WSHibernateUtil createHibernateUtil(String databaseKey, String url, String username, String password) {
		LOG.debug("createHibernateUtil(databaseKey={}, url={}, username={}, password)", databaseKey, url, username);
		WSHibernateUtil hibUtil = new WSHibernateUtil(databaseKey);
		hibUtil.putConnectionSetting(url, username, password);
		HIBERNATE_UTILS_MAP.put(databaseKey, hibUtil);
		return hibUtil;
	}

	/**
	 * Closes the factory and the calling thread's session of the registered instance before
	 * dropping it from the map; an unknown key does nothing.
	 */
	public synchronized static void closeHibernateUtil(String databaseKey) throws HibernateException {
		LOG.debug("closeHibernateUtil(databaseKey={})", databaseKey);
		WSHibernateUtil hibUtil = HIBERNATE_UTILS_MAP.get(databaseKey);
		if (hibUtil != null) {
			hibUtil.close();
			HIBERNATE_UTILS_MAP.remove(databaseKey);
		}
	}
	
	public synchronized static boolean existsHibernateUtil(String databaseKey) {
		return HIBERNATE_UTILS_MAP.containsKey(databaseKey);
	}
			
	/**
	 * Returns the registered instance, creating one lazily on first request. The class-wide lock
	 * makes the check and the creation one step, so concurrent callers for one key get the same
	 * instance. The session factory itself is not built here.
	 */
	public synchronized static WSHibernateUtil getHibernateUtil(String databaseKey) throws HibernateException {
		LOG.trace("getHibernateUtil(databaseKey={})", databaseKey);
		WSHibernateUtil hibUtil = HIBERNATE_UTILS_MAP.get(databaseKey);
		if (hibUtil == null) {
			createHibernateUtil(databaseKey);
			hibUtil = HIBERNATE_UTILS_MAP.get(databaseKey);
		}
		return hibUtil;
	}
	
	
	public synchronized static WSHibernateUtil createDefaultHibernateUtil() throws HibernateException {
		return createHibernateUtil(DEFAULT_DATABASE_KEY);
	}
	
	public synchronized static WSHibernateUtil createDefaultHibernateUtil(String url, String username, String password) throws HibernateException {
		return createHibernateUtil(DEFAULT_DATABASE_KEY, url, username, password);
	}
	
	/**
	 * Not synchronized itself, but every call goes through the synchronized keyed method, which
	 * takes the same class lock.
	 */
	public static void closeDefaultHibernateUtil() throws HibernateException {
		closeHibernateUtil(DEFAULT_DATABASE_KEY);
	}
	
	
	public static boolean existsDefaultHibernateUtil() throws HibernateException {
		return existsHibernateUtil(DEFAULT_DATABASE_KEY);
	}
	
	public static WSHibernateUtil getDefaultHibernateUtil() throws HibernateException {
		return getHibernateUtil(DEFAULT_DATABASE_KEY);
	}
	
	
	// Member Variables --------------------------------------------------

	private String databaseKey;
	
	/** Hibernate session factory */
	private SessionFactory sessionFactory;
	
	/**
	 * Driver class name copied from the built registry settings; in this class it is only logged.
	 */
	private String driverClazz;

	private boolean bPagingSupported;

	/**
	 * Credentials given by the caller. In connection-info mode they pass through
	 * ConnectionUtil.createConnectionInfo before reaching Hibernate; otherwise they are applied as
	 * they are.
	 */
	private String connectionUrl;
	private String connectionUser;
	private String connectionPassword;
	
	/** Flag for special use case when using MultiplexingConnectionProvider */
	private boolean useMultiplexingConnProvider = false;

	/**
	 * Result of ConnectionUtil.createConnectionInfo from the last build in connection-info mode;
	 * null before a build, in plain mode, and again after close.
	 */
	private ConnectionInfo connectionInfo;

	/**
	 * Copied from the hibernate.dialect setting during the build; testConnection uses it to pick
	 * the test query.
	 */
	private String dialect;

	/**
	 * Value of hibernate.hbm2ddl.auto, checked by isHibernateCreateModeActivated.
	 */
	private String hibernateMode;

	/**
	 * Mapping sources shared by every instance. They are created on first registration and read
	 * only when a factory is built, so registrations must come before buildSessionFactory to take
	 * effect, and a source registered twice is added twice.
	 */
	private static List<String> hbmResourceNamesList;
	private static List<Class> hbmClassesList;
	private static List<Class> hbmAnnotatedClassesList;

	// Constructors -------------------------------------------------------------

	/**
	 * Constructor
	 */
	private WSHibernateUtil(String databaseKey) {
		this.databaseKey = databaseKey;
	}

	// Methods ------------------------------------------------------------------

	public String getConnectionUrl() {
		return connectionUrl;
	}
	
	/**
	 * Besides storing the URL, a non-empty value is parsed by ConnectionUtil into database name,
	 * host and port, which are pushed into static MySSLClientSocketFactory state shared by all
	 * instances. A null or empty URL only sets the field and leaves that static state as it was.
	 */
	public void setConnectionUrl(String connectionUrl) {
		this.connectionUrl = connectionUrl;
		
		if (StringUtils.isNotEmpty(connectionUrl)) {
			String dbName = ConnectionUtil.getDBNameFromConnectionUrl(connectionUrl);
			String host = ConnectionUtil.getHostFromConnectionUrl(connectionUrl);
			String port = ConnectionUtil.getPortFromConnectionUrl(connectionUrl);
			MySSLClientSocketFactory.setOriginalServerAndPort(new HostAndPort(host, port));
            MySSLClientSocketFactory.setCompanyId(dbName);
		}
	}

	public String getConnectionUsername() {
		return connectionUser;
	}
	
	public void setConnectionUsername(String connectionUser) {
		this.connectionUser = connectionUser;
	}
	
	public String getConnectionPassword() {
		return connectionPassword;
	}

	public void setConnectionPassword(String connectionPassword) {
		this.connectionPassword = connectionPassword;
	}

	/**
	 * Zjisti, zda je nastaven specialni priznak pro pouziti MultiplexingConnectionProvider
	 * @return priznak MUltiplexingConnectionProvider
	 */
	public boolean isUseMultiplexingConnProvider() {
		return useMultiplexingConnProvider;
	}

	/**
	 * Nastavi specialni priznak pro pouziti MultiplexingConnectionProvider
	 * @param useMultiplexingConnProvider priznak MultiplexingConnectionProvider
	 */
	public void setUseMultiplexingConnProvider(boolean useMultiplexingConnProvider) {
		this.useMultiplexingConnProvider = useMultiplexingConnProvider;
	}

	public ConnectionInfo getConnectionInfo() {
		return connectionInfo;
	}
	
	/**
	 * Called from close so that a rebuilt factory does not reuse the previous credentials. Outside
	 * test mode all three become null, and the cached ConnectionInfo is dropped as well.
	 */
	private void resetConnectionSetting() {
		String url = null, username = null, password = null;
		if (WSUIUtil.TEST) {
			url = WSUIUtil.getResourceString("hibernate", "hibernate.connection.url");
			username = WSUIUtil.getResourceString("hibernate", "hibernate.connection.username");
			password = WSUIUtil.getResourceString("hibernate", "hibernate.connection.password");
		}
		putConnectionSetting(url, username, password);
		connectionInfo = null;
	}
	
	/**
	 * Goes through the setters rather than the fields so that the URL parsing in setConnectionUrl
	 * runs. It has no effect on a factory that is already built; the new values are used only at
	 * the next build after close.
	 */
	public void putConnectionSetting(String url, String username, String password) {
		setConnectionUrl(url);
		setConnectionUsername(username);
		setConnectionPassword(password);
	}
	
	/**
	 * Appends resource paths such as hbm.xml files; each path is passed to
	 * MetadataSources.addResource at build time.
	 */
	public static synchronized void putResourceNamesForMapping(String... resourceNames) {
		if (hbmResourceNamesList == null) { // pocatecni inicializace
			hbmResourceNamesList = new ArrayList<>();
		}
		for (String r : resourceNames) {
			hbmResourceNamesList.add(r);
		}
	}
	
	/**
	 * Registers classes whose mapping lives in an hbm.xml file next to the class; the path is
	 * derived by toHbmResourceName.
	 */
	public static synchronized void putClassesForMapping(Class... classes) {
		if (hbmClassesList == null) { // pocatecni inicializace
			hbmClassesList = new ArrayList<>();
		}
		for (Class clazz : classes) {
			hbmClassesList.add(clazz);
		}
	}

	/**
	 * Registers annotation-mapped classes, added with addAnnotatedClass at build time.
	 */
	public static synchronized void putAnnotatedClassesForMapping(Class... classes) {
		if (hbmAnnotatedClassesList == null) { // pocatecni inicializace
			hbmAnnotatedClassesList = new ArrayList<>();
		}
		for (Class clazz : classes) {
			hbmAnnotatedClassesList.add(clazz);
		}
	}

	/**
	 * Prida zaregistrovane zdroje mapovani do MetadataSources.
	 *
	 * @param metadataSources zdroje metadat Hibernate
	 */
	private static synchronized void initMetadataSources(MetadataSources metadataSources) {
		// nastaveni prostrednictvim stringu
		if (hbmResourceNamesList != null) {
			// Sources are added in a fixed order: plain resource names first, then class-derived
			// hbm.xml paths, then annotated classes. Within each list the registration order is
			// kept.
			for (String resourceName : hbmResourceNamesList) {
				metadataSources.addResource(resourceName);
			}
		}
		
		// nastaveni prostrednictvim tridy
		if (hbmClassesList != null) {
			for (Class clazz : hbmClassesList) {
				metadataSources.addResource(toHbmResourceName(clazz));
			}
		}

		// nastaveni annotovanych trid
		if (hbmAnnotatedClassesList != null) {
			for (Class clazz : hbmAnnotatedClassesList) {
				metadataSources.addAnnotatedClass(clazz);
			}
		}

	}

	/**
	 * Turns the fully qualified class name into a classpath path: a.b.Order becomes
	 * a/b/Order.hbm.xml. For a nested class the $ stays in the name.
	 */
	private static String toHbmResourceName(Class clazz) {
		return clazz.getName().replace('.', '/')+".hbm.xml";
	}

	/**
	 * Build Hibernate SessionFactory. The Hibernate configuration file must exist.
	 */
	public synchronized void buildSessionFactory() throws HibernateException {
		LOG.debug("buildSessionFactory()");
		// Building is done once per instance; further calls return at once until close sets the
		// factory back to null.
		if (this.sessionFactory != null) {
			return;
		}
		final long start = System.currentTimeMillis();
		StandardServiceRegistry standardServiceRegistry = null;
		try {
			LOG.info("Starting the Hibernate session factory ...");
			// Credentials are required only when the multiplexing provider is off. With it on,
			// connections come from that provider and the three fields may stay null. This
			// exception is not a HibernateException, so the catch below does not wrap it.
			if (!useMultiplexingConnProvider && (connectionUrl == null || connectionUser == null || connectionPassword == null)) {
				throw new UnsupportedOperationException("URL, Username and Password must be defined first (databaseKey="+databaseKey+")");
			}

			// Picks hibernate-server.cfg.xml or hibernate.cfg.xml and throws
			// WSConnectionRTException if no lookup finds it.
			URL configUrl = this.getConfigFileUrl();
			LOG.info("Configuring from {}", configUrl);

			// The event integrator must be applied to the bootstrap registry, before the standard
			// registry is built on top of it.
			BootstrapServiceRegistry bootstrapServiceRegistry = new BootstrapServiceRegistryBuilder()
					.applyIntegrator(new WSHibernateEventIntegrator())
					.build();
			StandardServiceRegistryBuilder serviceRegistryBuilder = new StandardServiceRegistryBuilder( bootstrapServiceRegistry );

			// Settings from the file are loaded first. The applySetting calls that follow run
			// afterwards, so they override any URL, user, password or provider class the file
			// declares.
			serviceRegistryBuilder.configure(configUrl);

			if (useMultiplexingConnProvider) {
				serviceRegistryBuilder.applySetting("hibernate.connection.provider_class", "cz.talretro.server.hibernate.MultiplexingConnectionProvider");
			} else {
				// In connection-info mode the stored values pass through
				// ConnectionUtil.createConnectionInfo, and Hibernate gets the URL, user and
				// password from its result. A SQLException from that call is wrapped in a
				// HibernateException, which the outer catch wraps once more.
				if (useConnectionInfo) {
					try {
						this.connectionInfo = ConnectionUtil.createConnectionInfo(connectionUrl, connectionUser, connectionPassword);

						serviceRegistryBuilder.applySetting("hibernate.connection.url",this.connectionInfo.getUrl());
						serviceRegistryBuilder.applySetting("hibernate.connection.username",this.connectionInfo.getUser());
						serviceRegistryBuilder.applySetting("hibernate.connection.password",this.connectionInfo.getPassword());
					}
					catch (final SQLException exc) {
						throw new HibernateException(exc.getLocalizedMessage(), exc);
					}
				} else {
					serviceRegistryBuilder.applySetting("hibernate.connection.url",this.connectionUrl);
					serviceRegistryBuilder.applySetting("hibernate.connection.username",this.connectionUser);
					serviceRegistryBuilder.applySetting("hibernate.connection.password",this.connectionPassword);
				}
			}

			// The settings map is read here, while the builder still holds it. It is used later
			// for the dialect, the hbm2ddl mode, the driver class and the debug dump.
			Map<String, Object> settings = serviceRegistryBuilder.getSettings();
			// From here until the factory is built, any failure leaves this registry set, and the
			// finally block destroys it.
			standardServiceRegistry = serviceRegistryBuilder.build();

			MetadataSources metadataSources = new MetadataSources(standardServiceRegistry);
			initMetadataSources(metadataSources);

			Metadata metadata = metadataSources.buildMetadata();

			SessionFactoryBuilder sessionFactoryBuilder = metadata.getSessionFactoryBuilder();
			sessionFactoryBuilder.applyInterceptor(WSChainedInterceptor.getInstance());

			// The factory now owns the registry, so the local reference is cleared to keep the
			// finally block from destroying it. storeMappings must run after this assignment
			// because it casts the factory to resolve collection persisters.
			this.sessionFactory = sessionFactoryBuilder.build();
			standardServiceRegistry = null;
			this.dialect = getSettingAsString(settings, "hibernate.dialect");
			this.hibernateMode = getSettingAsString(settings, "hibernate.hbm2ddl.auto");
			this.driverClazz = getSettingAsString(settings, "hibernate.connection.driver_class");
			LOG.info("DriverClass={}",driverClazz);
			logConfigurationProperties(settings);
			storeMappings(metadata);

			LOG.info("HibernateSession Initialized SessionFactory={}", sessionFactory);
		} catch (HibernateException ex) {
			String errMsg = "Could not initialize Hibernate session factory.\n" + ex.getMessage();
			throw new HibernateException(errMsg, ex);
		} finally {
			if (standardServiceRegistry != null) {
				try {
					// Destroying a half-built registry releases its services. A failure here is
					// logged rather than thrown, so it cannot replace the exception that is
					// already propagating.
					StandardServiceRegistryBuilder.destroy(standardServiceRegistry);
				} catch (RuntimeException destroyEx) {
					LOG.warn("Nepodařilo se uvolnit StandardServiceRegistry po selhání bootstrapu", destroyEx);
				}
			}
			long startupDuration = (System.currentTimeMillis() - start);
			LOG.info("Hibernate session factory startup time: {} ms", startupDuration);
		}
	}

    /**
     * Setting values need not be strings, so they are converted with toString; a missing key gives
     * null.
     */
    private static String getSettingAsString(Map<String, Object> settings, String propertyName) {
        Object value = settings.get(propertyName);
        return value != null ? value.toString() : null;
    }

    /**
	 * Vrátí URL na konfigurační soubor Hibernate.
	 *
	 * @return URL na konfigurační soubor
	 * @throws WSConnectionRTException nepodařilo se najít konfigurační soubor
	 */
	public URL getConfigFileUrl() {
		// for server side environment we use different configuration file then standard hibernate.cfg.xml
		final String configFileName = FlexiContainer.getMainComponentIfExists(ServerConfiguration.class) != null ? "hibernate-server.cfg.xml" : "hibernate.cfg.xml";

		URL configFileUrl = null;

		// Nejprve zkusím hledat konfigurační soubor jako zdroj přes context classloader
		final ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		if (classLoader != null) {
			configFileUrl = classLoader.getResource(configFileName);
		}
		// Fallbacks when the context class loader is absent or misses the file: first a lookup
		// relative to this class with an absolute path, then a lookup through this class's own
		// class loader.
		if (configFileUrl == null) {
			configFileUrl = getClass().getResource("/" + configFileName);
		}
		if (configFileUrl == null) {
			configFileUrl = getClass().getClassLoader().getResource(configFileName);
		}

		if (configFileUrl == null) {
			throw new WSConnectionRTException(String.format("Hibernate configuration file '%s' not found.", configFileName));
		}

		return configFileUrl;
	}
	


	// === SESSION FACTORY ====================================================
	


	/**
	 * Close Hibernate session factory and all data sources
	 * 
	 * @throws HibernateException
	 */
	@Override
	public synchronized void close() throws HibernateException {
		LOG.info("close()");
		// Only the calling thread's ThreadLocal session is closed. Sessions held by other threads,
		// sessions from openSession and retained sessions are left to their owners.
		closeCurrentSession();
		if (this.sessionFactory != null) {
			this.sessionFactory.close();
			this.sessionFactory = null;
			// After the reset, a later build, for example one triggered lazily by currentSession,
			// needs putConnectionSetting again unless test mode refills the values.
			resetConnectionSetting();
		}
	}

	public synchronized SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	public synchronized boolean isPagingSupported() {
		return true;
	}

	public synchronized String getDatabaseDialect() {
		return dialect;
	}

	public synchronized boolean isHibernateCreateModeActivated() {
		// Case-insensitive match of hbm2ddl.auto against create or create-drop; a missing setting,
		// or no build yet, gives false.
		return ("create".equalsIgnoreCase(hibernateMode) || "create-drop".equalsIgnoreCase(hibernateMode));
	}

	public synchronized boolean isSecondLevelCacheEnabled() {
		// Before the factory is built, or after close, sessionFactory is null, so the instanceof
		// test fails and the method logs an error and reports false.
		if (sessionFactory instanceof SessionFactoryImplementor) {
			SessionFactoryImplementor sessionFactoryImplementor = (SessionFactoryImplementor) sessionFactory;
			return sessionFactoryImplementor.getSessionFactoryOptions().isSecondLevelCacheEnabled();
		} else {
			LOG.error("SessionFactory isn't SessionFactoryImplementor, weird");
			return false;
		}
	}

	public synchronized boolean isQueryCacheEnabled() {
		// Same pattern as isSecondLevelCacheEnabled: false, with an error logged, whenever no
		// factory is built.
		if (sessionFactory instanceof SessionFactoryImplementor) {
			SessionFactoryImplementor sessionFactoryImplementor = (SessionFactoryImplementor) sessionFactory;
			return sessionFactoryImplementor.getSessionFactoryOptions().isQueryCacheEnabled();
		} else {
			LOG.error("SessionFactory isn't SessionFactoryImplementor, weird");
			return false;
		}
	}

	// === mappings ===========================================================



	// mapy pro ulozeni mapovani trid, kolekci a vazeb entit
	// indexovany podle nazvu tridy classname
	// mapovana trida obsahuje mapu properties nazev -> nazev sloupce
	private Map<String,Map<String,String>> mappings;
	/**
	 * Per entity name: each collection property mapped to its join table, key column and element
	 * column.
	 */
	private Map<String,Map<String,WSHibernateSetInfo>> mappingsSet;
	/**
	 * Per entity name: each entity-valued property mapped to the associated entity name.
	 */
	private Map<String,Map<String,String>> entitiesMap;



	/**
	 * Rebuilds all three maps from scratch on each build, keyed by entity name, so the results of
	 * a previous factory are discarded.
	 */
	private synchronized void storeMappings(Metadata metadata) {
		LOG.debug("====================================================");
		LOG.debug("=================== ClassMappings ==================");
		LOG.debug("====================================================");
		mappings = new HashMap<>(); // podle classname
		mappingsSet = new HashMap<>(); // podle classname
		entitiesMap = new HashMap<>(); // podle classname

		for (PersistentClass ps : metadata.getEntityBindings()) {
			Map<String,String> tableMap = new HashMap<>();
			Map<String,WSHibernateSetInfo> tableSetMap = new HashMap<>();
			Map<String,String> tableEntitiesMap = new HashMap<>();

			final String entityName = ps.getEntityName();
			final String tableName = ps.getTable()!= null ? ps.getTable().getName() : null;
			LOG.debug("\nClassname={}\nentityName={} tableName={}\nversioned={}\n version={}\nidentifierPropertyName={}", ps.getClassName(), entityName, tableName, ps.isVersioned(), ps.getVersion(), ps.getIdentifierProperty().getName());

			LOG.debug("entityName={} ---> tableName={}",entityName,tableName);
			// na  jmeno entity pipnem nazev tabulky
			tableMap.put("entity",tableName);

			// The identifier is stored under pk, under its own property name, and later under id.
			// A composite identifier makes getSingleColumnName throw, and that exception
			// propagates out of buildSessionFactory.
			Property pkProp = ps.getIdentifierProperty();
			String pkPropertyName = pkProp.getName();
			String pkColumnName = getSingleColumnName(pkProp);
			LOG.debug("PkProperty={} ---> pkColumn={}",pkPropertyName,pkColumnName);
			// pk mapujem na nazev klice pro jednoduchost
			tableMap.put("pk",pkColumnName);
			tableMap.put(pkPropertyName, pkColumnName);

			// mapy cizich klicu
			for (Property p : ps.getProperties()) {
				LOG.debug("Property.name={} type={} cascade={} columnSpan={}",p.getName(),p.getType().getName(),p.getCascade(),p.getColumnSpan());
				String propertyName = p.getName();
				// Properties without columns give null. Properties are put after the fixed keys,
				// so a property named entity or pk would overwrite them.
				String columnName = getSingleColumnName(p);
				LOG.debug("Property={} ---> Column={}",propertyName,columnName);

				// krok 1
				tableMap.put(propertyName, columnName);
				// zapamatuj mapu property --> sloupec v tabulce

				// krok 2
				if (p.getType() instanceof CollectionType) {
					// Collection properties are resolved through the built factory's collection
					// persister. Only the first key column and the first element column are kept,
					// so a multi-column key is reduced to its first column.
					CollectionType type = (CollectionType) p.getType();
					SessionFactoryImplementor sessImpl = (SessionFactoryImplementor)sessionFactory;
					AbstractCollectionPersister join = (AbstractCollectionPersister) type.getAssociatedJoinable(sessImpl);
					// do properties encoded_join_table kdyz mame M:N
					String joinTable = join.getTableName();
					// pro klic sloupec tabulky odkazujici klic
					String joinKey = join.getKeyColumnNames()[0];
					// sloupec tabulky odkazujici do cizi tabulky
					String priKey = join.getElementColumnNames()[0];
					WSHibernateSetInfo setInfo = new WSHibernateSetInfo(joinTable, joinKey, priKey);
					tableSetMap.put(propertyName, setInfo);
				}

				// krok 3
				if (p.getType() instanceof EntityType) {
					// Only the associated entity name is recorded; this property's column already
					// sits in tableMap.
					EntityType e = (EntityType)p.getType();
					String assocEntityName = e.getAssociatedEntityName();
					LOG.debug("{},{}: column={} entityName={}",entityName,propertyName,columnName,assocEntityName);

					String fkProperty = propertyName;
					tableEntitiesMap.put(fkProperty,assocEntityName);
				}

			}
			// Example: identifier property oid on column OID and property total on column TOTAL
			// give pk=OID, oid=OID, total=TOTAL and id=OID. If a property were itself named id,
			// its own column would be kept and id would not point to the key.
			tableMap.putIfAbsent("id",pkColumnName);
			// Mappery mame
			mappings.put(entityName,tableMap); // primy pristup
			mappingsSet.put(entityName,tableSetMap); // kolekce
			entitiesMap.put(entityName, tableEntitiesMap); // vazby na entity
		}
		LOG.debug("====================================================\n\n\n");

	}


	/**
	 * Returns the only mapped column name, or null when the property has no columns. It throws
	 * IllegalArgumentException on reaching a second column, so multi-column properties are
	 * rejected.
	 */
	private static String getSingleColumnName(Property property) {
		String columnName = null;
		for (Column c : property.getColumns()) {
			LOG.debug("Column.name={}, canonicalName={}, type={}, length={}, defaultValue={}",
					c.getName(), c.getCanonicalName(), c.getSqlType(), c.getLength(), c.getDefaultValue());
			if (columnName!=null) {
				throw new IllegalArgumentException("Composite properties are not supported");
			} else {
				columnName = c.getName();
			}
		}
		return columnName;
	}

	/**
	 * Keys are sorted through a TreeSet for stable output, and the whole dump is skipped unless
	 * debug logging is on. Masking is case-sensitive: only keys containing lowercase password are
	 * hidden.
	 */
	private static void logConfigurationProperties(Map<String, Object> properties) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("====================================================");
			LOG.debug("======== Hibernate Configuration Properties ========");
			LOG.debug("====================================================");
			TreeSet<String> treeSet = new TreeSet<>(properties.keySet());
			for (String key : treeSet) {
				// hesla se do logu nevypisuji
				LOG.debug("{}={}", key, key.contains("password") ? "****" : properties.get(key));
			}
			LOG.debug("====================================================\n\n\n");
		}
	}


	// helper metody pro vypis

	public synchronized Map<String,String> getClassMapping(String persistentClass) {
        // Each of these accessors builds the factory lazily, so the first call can throw from
        // buildSessionFactory. After that, an entity name that is not mapped returns null.
        if (this.sessionFactory == null) { buildSessionFactory(); }
		return mappings!=null?mappings.get(persistentClass):null;
	}

	public synchronized Map<String,WSHibernateSetInfo> getClassSetMapping(String persistentClass) {
        if (this.sessionFactory == null) { buildSessionFactory(); }
		return mappingsSet!=null?mappingsSet.get(persistentClass):null;
	}

	public synchronized Map<String,String> getAssociatedEntities(String persistentClass) {
        if (this.sessionFactory == null) { buildSessionFactory(); }
		return entitiesMap!=null?entitiesMap.get(persistentClass):null;
	}

	// === SESSION ============

	/** Thread local session */
	public final ThreadLocal<Session> threadSession = new ThreadLocal<>();


	/**
	 * Return the current thread session.
	 * 
	 * @return Hibernate Session
	 * @throws HibernateException
	 */
	public synchronized Session currentSession() throws HibernateException {
		// First check the thread local session
		LOG.debug("currentSession()");
		// Reuses the calling thread's session while it is open and connected. Otherwise it builds
		// the factory if needed and stores a new session in the ThreadLocal. MANUAL flush mode
		// means changes reach the database only on an explicit flush. Unlike openSession, this
		// path does not enable fixedCollectionFilter.
		Session s = threadSession.get();
		if (s == null || !s.isOpen()) {
			if (this.sessionFactory == null) { buildSessionFactory(); }
			try {
				s = this.sessionFactory.openSession();
				s.setHibernateFlushMode(FlushMode.MANUAL);
				threadSession.set(s);
			} catch (HibernateException e) {
				throw e;
			}
		}
		// A session that is open but disconnected is closed and replaced rather than reconnected.
		if (!s.isConnected()) {
			LOG.debug("Opening a new current session because the existing session is disconnected ...");
			s.close();
			s = this.sessionFactory.openSession();
			s.setHibernateFlushMode(FlushMode.MANUAL);
			threadSession.set(s);
		}
		return s;
	}

	/**
	 * Close the current thread session.
	 * 
	 * @throws HibernateException
	 */
	public synchronized void closeCurrentSession() throws HibernateException {
		LOG.debug("closeCurrentSession()");
		Session session = threadSession.get();
		if (session != null && session.isOpen()) {
			session.close();
		}
		// The ThreadLocal is cleared even when the session was already closed, so the next
		// currentSession starts with a new session.
		threadSession.set(null);
	}

	/**
	 * Kazde volani teto metody vraci novou session.
	 */
	public synchronized Session openSession() throws HibernateException {
		LOG.debug("openSession()");
	    if (this.sessionFactory == null) {
			LOG.info("Obnovuji připojení k databázi.");
			buildSessionFactory();
		}
	    // Each call returns a session that the caller owns and must close, for example with
	    // closeSession; it is not stored in the ThreadLocal.
	    final Session session = this.sessionFactory.openSession();
	    initSession(session);
	    return session;
	}

	/**
	 * Otevře novou session s vlastním JDBC spojením, které je udržované po celou dobu životnosti session.
	 * Vrací session spolu s JDBC spojením v holderu RetainedConnectionSession s nutností zavolat
	 * {@link #closeRetainedConnectionSession(RetainedConnectionSession)} pro uzavření.
	 *
	 * @return nová session spolu s udržovaným JDBC spojením
	 * @throws HibernateException pokud nelze session otevřít
	 */
	public synchronized RetainedConnectionSession openRetainedConnectionSession() throws HibernateException {
		LOG.debug("openRetainedConnectionSession()");
		if (this.sessionFactory == null) {
			LOG.info("Obnovuji připojení k databázi.");
			buildSessionFactory();
		}
		// The connection comes straight from the factory's ConnectionProvider, so Hibernate does
		// not release it when the session closes. It stays open for the session's whole life until
		// closeRetainedConnectionSession returns it to the provider.
		final ConnectionProvider connectionProvider = getConnectionProvider();
		final Connection connection;
		try {
			connection = connectionProvider.getConnection();
		} catch (SQLException ex) {
			throw new HibernateException("Could not obtain connection for retained session", ex);
		}
		try {
			final Session session = sessionFactory.withOptions().connection(connection).openSession();
			initSession(session);
			return new RetainedConnectionSession(session, connection, connectionProvider);
		} catch (HibernateException ex) {
			// If opening or initialising the session fails, the connection is handed back before
			// the rethrow, so it is not left held. A release failure is attached as a suppressed
			// exception.
			releaseConnection(connectionProvider, connection, ex);
			throw ex;
		}
	}

	private ConnectionProvider getConnectionProvider() {
		// The cast requires a built factory; every caller builds it first.
		final SessionFactoryImplementor sessionFactoryImplementor = (SessionFactoryImplementor) sessionFactory;
		return sessionFactoryImplementor.getServiceRegistry().getService(ConnectionProvider.class);
	}

	private void initSession(Session session) {
		session.setHibernateFlushMode(FlushMode.MANUAL);
		// Shared setup for openSession and retained sessions: manual flushing plus the
		// fixedCollectionFilter filter.
		session.enableFilter("fixedCollectionFilter");
	}

	/**
	 * Close the session
	 * 
	 * @throws HibernateException
	 */
	public synchronized void closeSession(Session session) throws HibernateException {
		// Null or already closed sessions are only logged, so a repeated call does nothing beyond
		// logging.
		if (session != null && session.isOpen()) {
			LOG.debug("Close session '{}'", session);
			session.close();
		} else {
			LOG.debug("Session is already closed.");
		}
	}

	/**
	 * Zavře session s udržovaným spojením a uvolní spojení, které je uzavřeno dle nastavení ConnectionProvideru.
	 *
	 * @param retainedSession holder otevřené session s otevřeným JDBC spojením
	 * @throws HibernateException pokud dojde k problému při zavření session nebo uvolnění JDBC spojení
	 */
	public synchronized void closeRetainedConnectionSession(final RetainedConnectionSession retainedSession) throws HibernateException {
		if (retainedSession == null) {
			return;
		}
		// The connection is released even when closing the session fails. That failure is passed
		// on so that releaseConnection can rethrow it with any release error attached.
		HibernateException hibernateException = null;
		try {
			closeSession(retainedSession.getSession());
		} catch (HibernateException ex) {
			hibernateException = ex;
		} finally {
			releaseConnection(retainedSession.getConnectionProvider(), retainedSession.getConnection(), hibernateException);
		}
	}

	/**
	 * Uzavře spojení spolu s jeho ukončením dle nastavení ConnectionProvideru.
	 *
	 * @param connectionProvider provider otevřeného spojení
	 * @param connection uzavíraný spojení
	 * @param hibernateException výjimka, která může vzniknout spolu s pokusem o uzavření spojení
	 * @throws HibernateException pokud dojde k chybě při uzavření spojení
	 */
	private void releaseConnection(final ConnectionProvider connectionProvider, final Connection connection, final HibernateException hibernateException) throws HibernateException {
		// Four outcomes. Both steps succeed: nothing is thrown. Only the release fails: its
		// wrapper is thrown. Only the earlier step failed: that exception is rethrown. Both
		// failed: the earlier exception is thrown with the release error suppressed inside it.
		try {
			connectionProvider.closeConnection(connection);
		} catch (SQLException ex) {
			final HibernateException releaseException = new HibernateException("Could not release retained connection", ex);
			if (hibernateException != null) {
				hibernateException.addSuppressed(releaseException);
				throw hibernateException;
			}
			throw releaseException;
		}
		if (hibernateException != null) {
			throw hibernateException;
		}
	}

	/**
	 * Otevřená session spolu s udržovaným JDBC spojením uvnitř.
	 */
	public static final class RetainedConnectionSession {
		/** Otevřená Hibernate session */
		private final Session session;
		/** Udržované JDBC spojení, které je uzavřeno dle nastavení ConnectionProvideru */
		private final Connection connection;
		/** Provider pro ukončení spojení */
		private final ConnectionProvider connectionProvider;

		/**
		 * Konstruktor.
		 *
		 * @param session otevřená Hibernate session
		 * @param connection udržované JDBC spojení, které je uzavřeno dle nastavení ConnectionProvideru
		 * @param connectionProvider provider pro ukončení spojení
		 */
		private RetainedConnectionSession(final Session session, final Connection connection, final ConnectionProvider connectionProvider) {
			this.session = session;
			this.connection = connection;
			this.connectionProvider = connectionProvider;
		}

		/**
		 * Vrátí otevřenou Hibernate session.
		 *
		 * @return otevřená Hibernate session
		 */
		public Session getSession() {
			return session;
		}

		/**
		 * Connection and provider are private and reachable only from the enclosing class. Callers
		 * can use the session but release the connection only through
		 * closeRetainedConnectionSession.
		 */
		private Connection getConnection() {
			return connection;
		}

		private ConnectionProvider getConnectionProvider() {
			return connectionProvider;
		}
	}

	/**
	 * Test the database connection.
	 * 
	 * @throws WSConnectionRTException
	 */
	public synchronized void testConnection() throws WSConnectionRTException {
		LOG.info("WSHibernateUtil.testConnection()");
		Session session = null;
		try {
			// Runs before currentSession, which may build the factory at this point. A Hibernate
			// failure during that build or while opening the session is reported as
			// WSConnectionRTException.
			ConnectionUtil.fixClassLoaderSettings();
			session = currentSession(); // uvodni startup databaze
		} catch (final HibernateException ex) {
			final String errMsg = "Session factory or session initialization failed.";
			throw new WSConnectionRTException(errMsg + "\nHibernateException: " + ex.getMessage(), ex);
		}
		try
		{
			// The check runs on the JDBC connection of the calling thread's session, and Hibernate
			// errors raised around the work are wrapped as WSConnectionRTException.
			session.doWork(new Work() {
				@Override
				public void execute(Connection connection) throws SQLException {
					testConnection(connection);
				}
			});
		} catch (HibernateException ex) {
			throw new WSConnectionRTException("HibernateException: " + ex.getMessage(), ex);
		}
	}

	/**
	 * Synchronized on the same instance as the public testConnection. doWork calls it on the same
	 * thread, so the lock is simply re-entered.
	 */
	private synchronized void testConnection(Connection connection) throws WSConnectionRTException {
		if (connection == null) {
			throw new WSConnectionRTException("Connection test failed: Unknown connection");
		}
		try {
			String query = null;
			// Only PostgreSQL has a test query, a count over pg_tables. Any other dialect value,
			// including none, fails the test.
			if (DIALECT_POSTGRESQL.equals(dialect)) {
				query = "select count(*) from pg_tables";
			} else {
				// add more dialects to support, if not supported we can't determinate validity of connection at all
				throw new WSConnectionRTException("Connection test failed: Undefined test query for actual dialect.");
			}
			new JdbcTemplate(connection).queryVoid(query, new Parameter[0]);
			// The connection may not be in auto-commit. Committing ends the transaction the query
			// started, so the connection is not left inside it.
			if (!connection.getAutoCommit()) {
				connection.commit();
			}
		} catch (SQLException sqe) {
			throw new WSConnectionRTException("Connection test failed: SQL Exception (SQL State: " + sqe.getSQLState() + "): " + sqe.getMessage(), sqe);
		}
	}

}
