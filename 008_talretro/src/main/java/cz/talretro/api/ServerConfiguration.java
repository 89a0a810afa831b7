package cz.talretro.api;

import cz.talretro.api.objectstore.ObjectStoreConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * This is value object with required configuration elements for accessing server
 * DB and after server start.
 */
public class ServerConfiguration {

    // names of configuration properties used across classes
    public static final String HOST = "host";
    /**
     * The string values are the property keys themselves. Changing a value makes settings stored
     * under the old key no longer match.
     */
    public static final String PORT = "port";
    public static final String USER = "user";
    public static final String PASSWORD = "password";
    public static final String LOCALE = "locale";
    public static final String SEND_ERRORS = "sendErrors";
    public static final String START_KERNEL = "startKernel";
    public static final String ENABLE_HOOKS = "enableHooks";
    public static final String HOOKS_PROCESSOR = "hooksProcessor";
    public static final String AUTH_CLASS = "authClass";
    public static final String AUTH_TYPE = "authType";
    public static final String DEVELOPER_DIRECTORY = "developerDirectory";
    public static final String AUTO_UPGRADE = "autoUpgrade";
    public static final String CLUSTER = "cluster";
	public static final String USERNAME = "username";

    public static final String PRECREATE_COUNT = "precreateCount";
    public static final String DEFAULT_PORT = "defaultPort";

    public static final String SMTP_HOST = "smtp.host";
    public static final String SMTP_PORT = "smtp.port";
    public static final String SMTP_DEFAULT_FROM = "smtp.defaultFrom";
    public static final String SMTP_START_TLS_ENABLED = "smtp.startTlsEnabled";
    public static final String SMTP_ENCRYPTION = "smtp.encryption";
    public static final String SMTP_AUTH_USER = "smtp.auth.user";
    public static final String SMTP_AUTH_PASSWORD = "smtp.auth.password";

    public static final String DB_POOL_THREADS = "dbPool.threads";

    public static final String JDBC_CONNECT_TIMEOUT = "jdbc.connectTimeout";
    public static final String JDBC_LOGIN_TIMEOUT = "jdbc.loginTimeout";
    public static final String JDBC_POOL_TIMEOUT = "jdbc.poolTimeout";
    public static final String JDBC_POOL_MAX_SIZE = "jdbc.poolMaxSize";
    public static final String JDBC_ERROR_ON_DEPLETED_POOL = "jdbc.errorOnDepletedPool";

    public static final String JETTY_WORKER_MIN_THREADS = "jettyWorker.minThreads";
    public static final String JETTY_WORKER_MAX_THREADS = "jettyWorker.maxThreads";
    public static final String JETTY_WORKER_MAX_IDLE_TIME = "jettyWorker.maxIdleTime";
    public static final String JETTY_WORKER_MAX_QUEUED = "jettyWorker.maxQueued";

    public static final String JETTY_SO_TIMEOUT = "jetty.soTimeout";
    public static final String JETTY_LOW_RESOURCE_SO_TIMEOUT = "jetty.lowResourceSoTimeout";
    public static final String JETTY_ACCEPTORS = "jetty.acceptors";
    public static final String JETTY_SELECTORS = "jetty.selectors";

    public static final String RESTORE_FREE_SPACE_RESERVE_MB = "restore.freeSpaceReserveMb";

    /**
     * The key is "serialFilter", while the field and the setter use the longer name
     * serializationFilterPattern.
     */
    public static final String SERIALIZATION_FILTER_PATTERN = "serialFilter";

    // default values for configuration parameters
    public static final Integer DEFAULT_SERVER_PORT = 5434;

    /**
     * These two are private, so other classes see them only as the initial values of dbPort and
     * dbHost.
     */
    private static final Integer DEFAULT_DB_PORT = 5435;
    private static final String DEFAULT_DB_HOST = "127.0.0.1";

    /**
     * The JDBC fields below start with these values. Being public, the same values are readable
     * without an instance.
     */
    public static final Integer DEFAULT_JDBC_CONNECT_TIMEOUT = 10;
    public static final Integer DEFAULT_JDBC_LOGIN_TIMEOUT = 15;
    public static final Integer DEFAULT_JDBC_POOL_TIMEOUT = 10;
    public static final Integer DEFAULT_JDBC_POOL_MAX_SIZE = 100;

    /**
     * 5 * 1024 = 5120 MB, that is 5 GB.
     */
    public static final Integer DEFAULT_RESTORE_FREE_SPACE_RESERVE_MB = 5 * 1024; // reserve 5GB (in MB)

    /**
     * The syntax is that of java.io.ObjectInputFilter. "**" admits a package and its subpackages,
     * ".*" admits classes of that package only, and a bare class name admits that one class.
     * Patterns are tried left to right and the first match decides. The trailing "!*" rejects
     * every class not listed before it, so it must stay last.
     */
    private static final String DEFAULT_SERIALIZATION_FILTER_PATTERN = "cz.talretro.**;java.lang.*;" +
            "java.util.*;sun.util.calendar.*;net.sf.jasperreports.**;java.awt.Color;java.sql.Date;java.sql.Time;" +
            "java.sql.Timestamp;javax.management.ObjectName;!*";

    public static final String DB_STATS_HOST = "dbStats.host";
    public static final String DB_STATS_PORT = "dbStats.port";

    public static final String DB_STATS_USER = "dbStats.user";

    public static final String DB_STATS_PASSWORD = "dbStats.password";

    public static final String FLEXI_LICENSES_API_URL = "flexiLicensesApi.url";
    public static final String FLEXI_REGISTRATIONS_API_URL = "flexiRegistrationsApi.url";
    public static final String FLEXI_INTERCOM_API_URL = "flexiIntercomApi.url";

    public static final String JMHZ_VIEWER_URL = "jmhzViewer.url";

    public static final String DEFAULT_JMHZ_VIEWER_URL = "https://support.vendor.example/service/jmhz-viewer/embed.js";

    public static final String CRONICLE_URL = "cronicle.url";

    public static final String CRONICLE_API_KEY = "cronicle.apiKey";

    public static final String CRONICLE_USE_CONFIGURED_IN_TEST_MODE = "cronicle.useConfiguredInTestMode";

    public static final String AI_SERVER_URL = "aiServer.url";

    public static final String AI_SERVER_SERVICE_TOKEN = "aiServer.serviceToken";

    public static final String EINVOICING_GATEWAY_URL = "einvoicingGateway.url";

    public static final String EINVOICING_GATEWAY_URL_PRODUCTION = "https://eig.vendor.example/";

    public static final String EINVOICING_GATEWAY_URL_TEST = "https://eigtest.vendor.example/";

    public static final String HOST_COUNTRY = "instanceCountry";

    public static final String INTEGRATION_AUTH_TOKEN_PART = "integrationAuthTokenPart";

    public static final String OBJECT_STORE_TYPE = "objectStore.type";

    public static final String OBJECT_STORE_S3_REGION = "objectStore.s3.region";

    public static final String OBJECT_STORE_S3_BUCKET = "objectStore.s3.bucket";

    public static final String OBJECT_STORE_S3_ACCESS_KEY = "objectStore.s3.accessKey";

    public static final String OBJECT_STORE_S3_SECRET_KEY = "objectStore.s3.secretKey";

    public static final String OBJECT_STORE_LOCAL_DIRECTORY = "objectStore.localDirectory";

    public static final String OBJECT_STORE_DEFAULT_TTL_MINUTES = "objectStore.defaultTtlMinutes";

    public static final String OBJECT_STORE_MAX_URL_LENGTH = "objectStore.maxUrlLength";

    /**
     * <p>Setter for the field <code>internal</code>.</p>
     *
     * @param internal a {@link java.lang.Boolean} object.
     */
	public void setInternal(Boolean internal) {
		this.internal = internal;
	}

    /**
     * <p>
     * Getter for the field <code>dbUser</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getDbUser() {
        return dbUser;
    }

    /**
     * <p>
     * Setter for the field <code>dbUser</code>.</p>
     *
     * @param dbUser a {@link java.lang.String} object.
     */
    public void setDbUser(String dbUser) {
        this.dbUser = dbUser;
    }

    /**
     * <p>
     * Getter for the field <code>dbPassword</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getDbPassword() {
        return dbPassword;
    }

    /**
     * <p>
     * Setter for the field <code>dbPassword</code>.</p>
     *
     * @param dbPassword a {@link java.lang.String} object.
     */
    public void setDbPassword(String dbPassword) {
        this.dbPassword = dbPassword;
    }

    /**
     * <p>
     * Setter for the field <code>dbPort</code>.</p>
     *
     * @param dbPort a {@link java.lang.Integer} object.
     */
    public void setDbPort(Integer dbPort) {
        this.dbPort = dbPort;
    }

    /**
     * <p>
     * Setter for the field <code>dbHost</code>.</p>
     *
     * @param dbHost a {@link java.lang.String} object.
     */
    public void setDbHost(String dbHost) {
        this.dbHost = dbHost;
    }

    /**
     * Returns registered type/lib of authentication/authorization
     *
     * @return the authentication type
     */
    public String getAuthnType() {
        return authnType;
    }

    /**
     * Sets type of authentication/authorization
     *
     * @param authnType the authentication type
     */
    public void setAuthnType(String authnType) {
        this.authnType = authnType;
    }

    /**
     * Get the authentication class to use.
     *
     * @return the className
     */
    public String getAuthClass() {
        return authClass;
    }

    /**
     * Set the authentication class to be used.
     *
     * @param authClass the className to set
     */
    public void setAuthClass(String authClass) {
        this.authClass = authClass;
    }

    /**
     * <p>
     * Getter for the field <code>dbPort</code>.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getDbPort() {
        return dbPort;
    }

    /**
     * <p>
     * Getter for the field <code>dbHost</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getDbHost() {
        return dbHost;
    }

    /**
     * <p>Getter for the field <code>dbLocale</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getDbLocale() {
        return dbLocale;
    }

    /**
     * <p>Setter for the field <code>dbLocale</code>.</p>
     *
     * @param dbLocale a {@link java.lang.String} object.
     */
    public void setDbLocale(String dbLocale) {
        this.dbLocale = dbLocale;
    }

    /**
     * <p>Getter for the field <code>daemonize</code>.</p>
     *
     * @return a {@link java.lang.Boolean} object.
     */
    public Boolean getDaemonize() {
        return daemonize;
    }

    /**
     * <p>Setter for the field <code>daemonize</code>.</p>
     *
     * @param daemonize a {@link java.lang.Boolean} object.
     */
    public void setDaemonize(Boolean daemonize) {
        this.daemonize = daemonize;
    }

    /**
     * <p>getInternal.</p>
     *
     * @return a {@link java.lang.Boolean} object.
     */
    public Boolean getInternal() {
        return internal;
    }

    /**
     * <p>Getter for the field <code>defaultPort</code>.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getDefaultPort() {
        return defaultPort;
    }

    /**
     * <p>Setter for the field <code>defaultPort</code>.</p>
     *
     * @param defaultPort a {@link java.lang.Integer} object.
     */
    public void setDefaultPort(Integer defaultPort) {
        this.defaultPort = defaultPort;
    }

    /**
     * <p>
     * Getter for the field <code>dbPoolThreads</code>.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getDbPoolThreads() {
        return dbPoolThreads;
    }

    /**
     * <p>
     * Setter for the field <code>dbPoolThreads</code>.</p>
     *
     * @param dbPoolThreads a {@link java.lang.Integer} object.
     */
    public void setDbPoolThreads(Integer dbPoolThreads) {
        this.dbPoolThreads = dbPoolThreads;
    }

    /**
     * <p>isSendErrors.</p>
     *
     * @return a boolean.
     */
    public boolean isSendErrors() {
        // Primitive boolean, so this is false until set and can never be null.
        return sendErrors;
    }

    /**
     * <p>Setter for the field <code>sendErrors</code>.</p>
     *
     * @param sendErrors a boolean.
     */
    public void setSendErrors(boolean sendErrors) {
        this.sendErrors = sendErrors;
    }

    /**
     * <p>getServerAuthConf.</p>
     *
     * @return a {@link cz.talretro.api.ServerAuthConf} object.
     */
    public ServerAuthConf getServerAuthConf() {
        return serverAuthConf;
    }

    /**
     * <p>setServerAuthConf.</p>
     *
     * @param serverAuthConf a {@link cz.talretro.api.ServerAuthConf} object.
     */
    public void setServerAuthConf(ServerAuthConf serverAuthConf) {
        this.serverAuthConf = serverAuthConf;
    }

    /**
     * <p>getSmtpConf.</p>
     *
     * @return a {@link cz.talretro.api.SmtpConf} object.
     */
    public SmtpConf getSmtpConf() {
        return smtpConf;
    }

    /**
     * <p>setSmtpConf.</p>
     *
     * @param smtpConf a {@link cz.talretro.api.SmtpConf} object.
     */
    public void setSmtpConf(SmtpConf smtpConf) {
        this.smtpConf = smtpConf;
    }

    /**
     * <p>Getter for the field <code>webConf</code>.</p>
     *
     * @return a {@link cz.talretro.api.WebConf} object.
     */
    public WebConf getWebConf() {
        return webConf;
    }

    /**
     * <p>Setter for the field <code>webConf</code>.</p>
     *
     * @param webConf a {@link cz.talretro.api.WebConf} object.
     */
    public void setWebConf(WebConf webConf) {
        this.webConf = webConf;
    }

    /**
     * <p>getStartKernel.</p>
     *
     * @return a {@link java.lang.Boolean} object.
     */
    public Boolean getStartKernel() {
        return startKernel;
    }

    /**
     * <p>Setter for the field <code>startKernel</code>.</p>
     *
     * @param startKernel a {@link java.lang.Boolean} object.
     */
    public void setStartKernel(Boolean startKernel) {
        this.startKernel = startKernel;
    }

    /**
     * <p>getEnableHooks.</p>
     *
     * @return a {@link java.lang.Boolean} object.
     */
    public Boolean getEnableHooks() {
        return enableHooks;
    }

    /**
     * <p>Setter for the field <code>enableHooks</code>.</p>
     *
     * @param enableHooks a {@link java.lang.Boolean} object.
     */
    public void setEnableHooks(Boolean enableHooks) {
        this.enableHooks = enableHooks;
    }

    /**
     * <p>isHooksProcessor.</p>
     *
     * @return a {@link java.lang.Boolean} object.
     */
    public Boolean isHooksProcessor() {
        // The setter accepts null, so this Boolean can be null, and unboxing it would throw. The
        // same applies to the other Boolean getters.
        return hooksProcessor;
    }

    /**
     * <p>Setter for the field <code>hooksProcessor</code>.</p>
     *
     * @param hooksProcessor a {@link java.lang.Boolean} object.
     */
    public void setHooksProcessor(Boolean hooksProcessor) {
        this.hooksProcessor = hooksProcessor;
    }

    /**
     * <p>getPrecreateCount.</p>
     *
     * @return a int.
     */
    public int getPrecreateCount() {
        // Primitive int, so an unset value is 0, never null.
        return precreateCount;
    }

    /**
     * <p>Setter for the field <code>precreateCount</code>.</p>
     *
     * @param precreateCount a int.
     */
    public void setPrecreateCount(int precreateCount) {
        this.precreateCount = precreateCount;
    }

    /**
     * <p>Getter for the field <code>cloudConfig</code>.</p>
     *
     * @return a {@link cz.talretro.api.CloudConfig} object.
     */
    public CloudConfig getCloudConfig() {
        return cloudConfig;
    }

    /**
     * <p>Setter for the field <code>cloudConfig</code>.</p>
     *
     * @param cloudConfig a {@link cz.talretro.api.CloudConfig} object.
     */
    public void setCloudConfig(CloudConfig cloudConfig) {
        this.cloudConfig = cloudConfig;
    }

    /**
     * <p>Getter for the field <code>forceHttps</code>.</p>
     *
     * @return a {@link cz.talretro.api.ForceHttps} object.
     */
    public ForceHttps getForceHttps() {
        return forceHttps;
    }

    /**
     * <p>Setter for the field <code>forceHttps</code>.</p>
     *
     * @param forceHttps a {@link cz.talretro.api.ForceHttps} object.
     */
    public void setForceHttps(ForceHttps forceHttps) {
        this.forceHttps = forceHttps;
    }

    /**
     * <p>Getter for the field <code>developerDirectory</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getDeveloperDirectory() {
        return developerDirectory;
    }

    /**
     * <p>Setter for the field <code>developerDirectory</code>.</p>
     *
     * @param developerDirectory a {@link java.lang.String} object.
     */
    public void setDeveloperDirectory(String developerDirectory) {
        this.developerDirectory = developerDirectory;
    }

    /**
     * <p>getAutoUpgrade.</p>
     *
     * @return a {@link java.lang.Boolean} object.
     */
    public Boolean getAutoUpgrade() {
        return autoUpgrade;
    }

    /**
     * <p>Setter for the field <code>autoUpgrade</code>.</p>
     *
     * @param autoUpgrade a {@link java.lang.Boolean} object.
     */
    public void setAutoUpgrade(Boolean autoUpgrade) {
        this.autoUpgrade = autoUpgrade;
    }

    /**
     * <p>Getter for the field <code>clusterHosts</code>.</p>
     *
     * @return a {@link java.util.List} object.
     */
    public List<HostAndPort> getClusterHosts() {
        // Returns the stored list itself, so callers that add or remove hosts change this
        // configuration.
        return clusterHosts;
    }

    /**
     * <p>Setter for the field <code>clusterHosts</code>.</p>
     *
     * @param clusterHosts a {@link java.util.List} object.
     */
    public void setClusterHosts(List<HostAndPort> clusterHosts) {
        // Stores the given reference as is. Later changes to the caller's list show up here, and
        // null is accepted.
        this.clusterHosts = clusterHosts;
    }

    /**
     * <p>isCloudConfig.</p>
     *
     * @return a boolean.
     */
    public boolean isCloudConfig() {
        // Whether cloudConfig is null is the only flag for cloud mode. Passing null to
        // setCloudConfig switches the mode off.
        return cloudConfig != null;
    }

    /**
     * <p>isMultiInstance.</p>
     *
     * @return a boolean.
     */
    public boolean isMultiInstance() {
        // Null-safe: without a cloud configuration this is false and isMultiInstance is not
        // called.
        return cloudConfig != null && cloudConfig.isMultiInstance();
    }

    /**
     * <p>getJdbcConnectTimeout.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getJdbcConnectTimeout() {
        return jdbcConnectTimeout;
    }

    /**
     * <p>Setter for the field <code>jdbcConnectTimeout</code>.</p>
     *
     * @param jdbcConnectTimeout a {@link java.lang.Integer} object.
     */
    public void setJdbcConnectTimeout(Integer jdbcConnectTimeout) {
        this.jdbcConnectTimeout = jdbcConnectTimeout;
    }

    /**
     * <p>getJdbcLoginTimeout.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getJdbcLoginTimeout() {
        return jdbcLoginTimeout;
    }

    /**
     * <p>Setter for the field <code>jdbcLoginTimeout</code>.</p>
     *
     * @param jdbcLoginTimeout a {@link java.lang.Integer} object.
     */
    public void setJdbcLoginTimeout(Integer jdbcLoginTimeout) {
        this.jdbcLoginTimeout = jdbcLoginTimeout;
    }

    /**
     * <p>getJdbcPoolTimeout.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getJdbcPoolTimeout() {
        return jdbcPoolTimeout;
    }

    /**
     * <p>Setter for the field <code>jdbcPoolTimeout</code>.</p>
     *
     * @param jdbcPoolTimeout a {@link java.lang.Integer} object.
     */
    public void setJdbcPoolTimeout(Integer jdbcPoolTimeout) {
        this.jdbcPoolTimeout = jdbcPoolTimeout;
    }

    /**
     * <p>isJdbcErrorOnDepletedPool.</p>
     *
     * @return a {@link java.lang.Boolean} object.
     */
    public Boolean isJdbcErrorOnDepletedPool() {
        return jdbcErrorOnDepletedPool;
    }

    /**
     * <p>Setter for the field <code>jdbcErrorOnDepletedPool</code>.</p>
     *
     * @param jdbcErrorOnDepletedPool a {@link java.lang.Boolean} object.
     */
    public void setJdbcErrorOnDepletedPool(Boolean jdbcErrorOnDepletedPool) {
        this.jdbcErrorOnDepletedPool = jdbcErrorOnDepletedPool;
    }

    /**
     * <p>Getter for the field <code>jdbcPoolMaxSize</code>.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getJdbcPoolMaxSize() {
        return jdbcPoolMaxSize;
    }

    /**
     * <p>Setter for the field <code>jdbcPoolMaxSize</code>.</p>
     *
     * @param jdbcPoolMaxSize a {@link java.lang.Integer} object.
     */
    public void setJdbcPoolMaxSize(Integer jdbcPoolMaxSize) {
        this.jdbcPoolMaxSize = jdbcPoolMaxSize;
    }

    /**
     * <p>getJettyWorkerMinThreads.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getJettyWorkerMinThreads() {
        return jettyWorkerMinThreads;
    }

    /**
     * <p>Setter for the field <code>jettyWorkerMinThreads</code>.</p>
     *
     * @param jettyWorkerMinThreads a {@link java.lang.Integer} object.
     */
    public void setJettyWorkerMinThreads(Integer jettyWorkerMinThreads) {
        this.jettyWorkerMinThreads = jettyWorkerMinThreads;
    }

    /**
     * <p>getJettyWorkerMaxThreads.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getJettyWorkerMaxThreads() {
        return jettyWorkerMaxThreads;
    }

    /**
     * <p>Setter for the field <code>jettyWorkerMaxThreads</code>.</p>
     *
     * @param jettyWorkerMaxThreads a {@link java.lang.Integer} object.
     */
    public void setJettyWorkerMaxThreads(Integer jettyWorkerMaxThreads) {
        this.jettyWorkerMaxThreads = jettyWorkerMaxThreads;
    }

    /**
     * <p>Getter for the field <code>jettyWorkerMaxIdleTime</code>.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getJettyWorkerMaxIdleTime() {
        return jettyWorkerMaxIdleTime;
    }

    /**
     * <p>Setter for the field <code>jettyWorkerMaxIdleTime</code>.</p>
     *
     * @param jettyWorkerMaxIdleTime a {@link java.lang.Integer} object.
     */
    public void setJettyWorkerMaxIdleTime(Integer jettyWorkerMaxIdleTime) {
        this.jettyWorkerMaxIdleTime = jettyWorkerMaxIdleTime;
    }

    /**
     * <p>getJettyWorkerMaxQueued.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getJettyWorkerMaxQueued() {
        return jettyWorkerMaxQueued;
    }

    /**
     * <p>Setter for the field <code>jettyWorkerMaxQueued</code>.</p>
     *
     * @param jettyWorkerMaxQueued a {@link java.lang.Integer} object.
     */
    public void setJettyWorkerMaxQueued(Integer jettyWorkerMaxQueued) {
        this.jettyWorkerMaxQueued = jettyWorkerMaxQueued;
    }

    /**
     * <p>getJettySoTimeout.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getJettySoTimeout() {
        return jettySoTimeout;
    }

    /**
     * <p>Setter for the field <code>jettySoTimeout</code>.</p>
     *
     * @param jettySoTimeout a {@link java.lang.Integer} object.
     */
    public void setJettySoTimeout(Integer jettySoTimeout) {
        this.jettySoTimeout = jettySoTimeout;
    }

    /**
     * <p>Getter for the field <code>jettyLowResourceSoTimeout</code>.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getJettyLowResourceSoTimeout() {
        return jettyLowResourceSoTimeout;
    }

    /**
     * <p>Setter for the field <code>jettyLowResourceSoTimeout</code>.</p>
     *
     * @param jettyLowResourceSoTimeout a {@link java.lang.Integer} object.
     */
    public void setJettyLowResourceSoTimeout(Integer jettyLowResourceSoTimeout) {
        this.jettyLowResourceSoTimeout = jettyLowResourceSoTimeout;
    }

    /**
     * <p>Getter for the field <code>jettyAcceptors</code>.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getJettyAcceptors() {
        return jettyAcceptors;
    }

    /**
     * <p>Getter for the field <code>jettySelectors</code>.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getJettySelectors() {
        return jettySelectors;
    }

    /**
     * <p>Setter for the field <code>jettyAcceptors</code>.</p>
     *
     * @param jettyAcceptors a {@link java.lang.Integer} object.
     */
    public void setJettyAcceptors(Integer jettyAcceptors) {
        this.jettyAcceptors = jettyAcceptors;
    }

    /**
     * <p>Setter for the field <code>jettySelectors</code>.</p>
     *
     * @param jettySelectors a {@link java.lang.Integer} object.
     */
    public void setJettySelectors(Integer jettySelectors) {
        this.jettySelectors = jettySelectors;
    }

    /**
     * <p>getRestoreFreeSpaceReserveMb.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getRestoreFreeSpaceReserveMb() {
        return restoreFreeSpaceReserveMb;
    }

    /**
     * <p>Setter for the field <code>restoreFreeSpaceReserveMb</code>.</p>
     *
     * @param restoreFreeSpaceReserveMb a {@link java.lang.Integer} object.
     */
    public void setRestoreFreeSpaceReserveMb(Integer restoreFreeSpaceReserveMb) {
        this.restoreFreeSpaceReserveMb = restoreFreeSpaceReserveMb;
    }

    /**
     * <p>isDocker.</p>
     *
     * @return a boolean.
     */
    public boolean isDocker() {
        return docker;
    }

    /**
     * <p>Setter for the field <code>docker</code>.</p>
     *
     * @param docker a boolean.
     */
    public void setDocker(boolean docker) {
        this.docker = docker;
    }

    /**
     * <p>Getter for the field <code>serializationFilterPattern</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getSerialFilterPattern() {
        // The getter's name does not match the setter's name, so bean introspection sees
        // serialFilterPattern and serializationFilterPattern as two separate properties.
        return serializationFilterPattern;
    }

    /**
     * <p>setSerializationFilterPattern.</p>
     *
     * @param pattern a {@link java.lang.String} object.
     */
    public void setSerializationFilterPattern(String pattern) {
        this.serializationFilterPattern = pattern;
    }

    /**
     * <p>getDbStatsHost.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getDbStatsHost() {
        return dbStatsHost;
    }

    /**
     * <p>Setter for the field <code>dbStatsHost</code>.</p>
     *
     * @param dbStatsHost a {@link java.lang.String} object.
     */
    public void setDbStatsHost(String dbStatsHost) {
        this.dbStatsHost = dbStatsHost;
    }

    /**
     * <p>getDbStatsPort.</p>
     *
     * @return a {@link java.lang.Integer} object.
     */
    public Integer getDbStatsPort() {
        return dbStatsPort;
    }

    /**
     * <p>Setter for the field <code>dbStatsPort</code>.</p>
     *
     * @param dbStatsPort a {@link java.lang.Integer} object.
     */
    public void setDbStatsPort(Integer dbStatsPort) {
        this.dbStatsPort = dbStatsPort;
    }

    /**
     * <p>Getter for the field <code>dbStatsUser</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getDbStatsUser() {
        return dbStatsUser;
    }

    /**
     * <p>Setter for the field <code>dbStatsUser</code>.</p>
     *
     * @param dbStatsUser a {@link java.lang.String} object.
     */
    public void setDbStatsUser(String dbStatsUser) {
        this.dbStatsUser = dbStatsUser;
    }

    /**
     * <p>getDbStatsPassword.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getDbStatsPassword() {
        return dbStatsPassword;
    }

    /**
     * <p>Setter for the field <code>dbStatsPassword</code>.</p>
     *
     * @param dbStatsPassword a {@link java.lang.String} object.
     */
    public void setDbStatsPassword(String dbStatsPassword) {
        this.dbStatsPassword = dbStatsPassword;
    }

    /**
     * <p>isDbStatsConfigured.</p>
     *
     * @return a boolean.
     */
    public boolean isDbStatsConfigured() {
        // All four dbStats values start as copies of non-null defaults, so this returns true on a
        // fresh object. It turns false only after a dbStats setter stores null.
        return getDbStatsHost() != null && getDbStatsPort() != null && getDbStatsUser() != null && getDbStatsPassword() != null;
    }

    /**
     * <p>Getter for the field <code>flexiLicensesApiUrl</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getFlexiLicensesApiUrl() {
        return flexiLicensesApiUrl;
    }

    /**
     * <p>Setter for the field <code>flexiLicensesApiUrl</code>.</p>
     *
     * @param flexiLicensesApiUrl a {@link java.lang.String} object.
     */
    public void setFlexiLicensesApiUrl(String flexiLicensesApiUrl) {
        this.flexiLicensesApiUrl = flexiLicensesApiUrl;
    }

    /**
     * <p>Getter for the field <code>flexiIntercomApiUrl</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getFlexiIntercomApiUrl() {
        return flexiIntercomApiUrl;
    }

    /**
     * <p>Setter for the field <code>flexiIntercomApiUrl</code>.</p>
     *
     * @param flexiIntercomApiUrl a {@link java.lang.String} object.
     */
    public void setFlexiIntercomApiUrl(String flexiIntercomApiUrl) {
        this.flexiIntercomApiUrl = flexiIntercomApiUrl;
    }

    /**
     * <p>Getter for the field <code>flexiRegistrationsApiUrl</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getFlexiRegistrationsApiUrl() {
        return flexiRegistrationsApiUrl;
    }

    /**
     * <p>Setter for the field <code>flexiRegistrationsApiUrl</code>.</p>
     *
     * @param flexiRegistrationsApiUrl a {@link java.lang.String} object.
     */
    public void setFlexiRegistrationsApiUrl(String flexiRegistrationsApiUrl) {
        this.flexiRegistrationsApiUrl = flexiRegistrationsApiUrl;
    }

    /**
     * <p>Getter for the field <code>jmhzViewerUrl</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getJmhzViewerUrl() {
        return jmhzViewerUrl;
    }

    /**
     * <p>Setter for the field <code>jmhzViewerUrl</code>.</p>
     *
     * @param jmhzViewerUrl a {@link java.lang.String} object.
     */
    public void setJmhzViewerUrl(String jmhzViewerUrl) {
        this.jmhzViewerUrl = jmhzViewerUrl;
    }

    /**
     * <p>Getter for the field <code>cronicleUrl</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getCronicleUrl() {
        return cronicleUrl;
    }

    /**
     * <p>Setter for the field <code>cronicleUrl</code>.</p>
     *
     * @param cronicleUrl a {@link java.lang.String} object.
     */
    public void setCronicleUrl(String cronicleUrl) {
        this.cronicleUrl = cronicleUrl;
    }

    /**
     * <p>Getter for the field <code>cronicleApiKey</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getCronicleApiKey() {
        return cronicleApiKey;
    }

    /**
     * <p>Setter for the field <code>cronicleApiKey</code>.</p>
     *
     * @param cronicleApiKey a {@link java.lang.String} object.
     */
    public void setCronicleApiKey(String cronicleApiKey) {
        this.cronicleApiKey = cronicleApiKey;
    }

    /**
     * <p>isCronicleUseConfiguredInTestMode.</p>
     *
     * @return a boolean.
     */
    public boolean isCronicleUseConfiguredInTestMode() {
        // Primitive boolean with no initialiser, so it is false by default.
        return cronicleUseConfiguredInTestMode;
    }

    /**
     * <p>Setter for the field <code>cronicleUseConfiguredInTestMode</code>.</p>
     *
     * @param cronicleUseConfiguredInTestMode a boolean.
     */
    public void setCronicleUseConfiguredInTestMode(boolean cronicleUseConfiguredInTestMode) {
        this.cronicleUseConfiguredInTestMode = cronicleUseConfiguredInTestMode;
    }

    /**
     * <p>Getter for the field <code>aiServerUrl</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getAiServerUrl() {
        return aiServerUrl;
    }

    /**
     * <p>Setter for the field <code>aiServerUrl</code>.</p>
     *
     * @param aiServerUrl a {@link java.lang.String} object.
     */
    public void setAiServerUrl(String aiServerUrl) {
        this.aiServerUrl = aiServerUrl;
    }

    /**
     * <p>Getter for the field <code>aiServerServiceToken</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getAiServerServiceToken() {
        return aiServerServiceToken;
    }

    /**
     * <p>Setter for the field <code>aiServerServiceToken</code>.</p>
     *
     * @param aiServerServiceToken a {@link java.lang.String} object.
     */
    public void setAiServerServiceToken(String aiServerServiceToken) {
        this.aiServerServiceToken = aiServerServiceToken;
    }

    /**
     * <p>Getter for the field <code>eInvoicingGatewayUrl</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getEInvoicingGatewayUrl() {
        return eInvoicingGatewayUrl;
    }

    /**
     * <p>Setter for the field <code>eInvoicingGatewayUrl</code>.</p>
     *
     * @param eInvoicingGatewayUrl a {@link java.lang.String} object.
     */
    public void setEInvoicingGatewayUrl(String eInvoicingGatewayUrl) {
        this.eInvoicingGatewayUrl = eInvoicingGatewayUrl;
    }

    /**
     * <p>Getter for the field <code>instanceCountry</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getInstanceCountry() {
        return instanceCountry;
    }

    /**
     * <p>Setter for the field <code>instanceCountry</code>.</p>
     *
     * @param instanceCountry a {@link java.lang.String} object.
     */
    public void setInstanceCountry(String instanceCountry) {
        this.instanceCountry = instanceCountry;
    }

    /**
     * <p>Getter for the field <code>integrationAuthTokenPart</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getIntegrationAuthTokenPart() {
        return integrationAuthTokenPart;
    }

    /**
     * <p>Setter for the field <code>integrationAuthTokenPart</code>.</p>
     *
     * @param integrationAuthTokenPart a {@link java.lang.String} object.
     */
    public void setIntegrationAuthTokenPart(String integrationAuthTokenPart) {
        this.integrationAuthTokenPart = integrationAuthTokenPart;
    }

    /**
     * <p>Getter for the field <code>objectStoreConfig</code>.</p>
     *
     * @return an {@link cz.talretro.api.objectstore.ObjectStoreConfig} object.
     */
    public ObjectStoreConfig getObjectStoreConfig() {
        return objectStoreConfig;
    }

    /**
     * <p>Setter for the field <code>objectStoreConfig</code>.</p>
     *
     * @param objectStoreConfig an {@link cz.talretro.api.objectstore.ObjectStoreConfig} object.
     */
    public void setObjectStoreConfig(final ObjectStoreConfig objectStoreConfig) {
        this.objectStoreConfig = objectStoreConfig;
    }

    /**
     * The defaults of these four DB fields also become the defaults of the dbStats fields declared
     * further down. Changing one here changes both.
     */
    private String dbUser = "dba";

    private String dbPassword = "<DB_PASSWORD>";

    /**
     * The DB port default (5435) differs from the server port default DEFAULT_SERVER_PORT (5434).
     */
    private Integer dbPort = DEFAULT_DB_PORT;

    private String dbHost = DEFAULT_DB_HOST;

    /**
     * The default locale to use.
     */
    private String dbLocale = null;

    /**
     * If the server (embedded db, webserver) should be started in the background
     * or wait for completion.
     */
    private Boolean daemonize = false;

    /**
     * The authentication class to use.
     */
    private String authClass = null;

    /**
     * The authentication type to use.
     */
    private String authnType = null;

    /**
     * Start the kernel that execute scheduled jobs
     */
    private Boolean startKernel = false;

    /**
     * Enable hooks
     */
    private Boolean enableHooks = false;

    /**
     * Process hooks
     */
    private Boolean hooksProcessor = false;

    /**
     * Upgrade db automatically to newer version
     */
    private Boolean autoUpgrade = false;

    /**
     * set to true if we are running in internal library framework and we should not care of environment on startup
     */
    private Boolean internal = false;

    /**
     * Default APIServer port.
     */
    private Integer defaultPort = DEFAULT_SERVER_PORT;

    /**
     * Nbr of db connection threads to keep in pool.
     */
    private Integer dbPoolThreads = null;

    /**
     * Timeout for establishing a db connection.
     */
    private Integer jdbcConnectTimeout = DEFAULT_JDBC_CONNECT_TIMEOUT;

    private Integer jdbcLoginTimeout = DEFAULT_JDBC_LOGIN_TIMEOUT;

    private Integer jdbcPoolTimeout = DEFAULT_JDBC_POOL_TIMEOUT;

    private Integer jdbcPoolMaxSize = DEFAULT_JDBC_POOL_MAX_SIZE;

    private Boolean jdbcErrorOnDepletedPool = false;


    // minimum threads for HTTP processing - minimal number of working threads
    private Integer jettyWorkerMinThreads = 1;

    // maximum allowed for HTTP processing
    private Integer jettyWorkerMaxThreads = 400;

    // how long to keep worker thread alive (milis) if correct nbr of threads exists
    private Integer jettyWorkerMaxIdleTime = 300 * 1000;

    // number of requests queued for worker thread processing
    private Integer jettyWorkerMaxQueued = 200;

    /**
     * Null means no value was configured. The same holds for jettyAcceptors and jettySelectors
     * below.
     */
    private Integer jettySoTimeout = null;

    private Integer jettyLowResourceSoTimeout = 60000;

    private Integer jettyAcceptors = null;

    private Integer jettySelectors = null;

    /**
     * Value in MB. The default is the 5120 MB computed above.
     */
    private Integer restoreFreeSpaceReserveMb = DEFAULT_RESTORE_FREE_SPACE_RESERVE_MB;

    /**
     * Should remote server send error e-mails?
     */
    private boolean sendErrors = false;

    /**
     * Server authentication and authorization configuration.
     */
    private ServerAuthConf serverAuthConf = null;

    /**
     * SMTP configuration
     */
    private SmtpConf smtpConf = null;

    /**
     * Web configuration
     */
    private WebConf webConf = new WebConf(null);

    /**
     * num of precreated accounting databases to have in pool
     */
    private int precreateCount = 0;

    /**
     * Cloud MultiUser configuration
     */
    private CloudConfig cloudConfig = null;

    /**
     * Developer directory location
     */
    private String developerDirectory;

    /**
     * cluster hosts - defaults to single-node
     */
    private List<HostAndPort> clusterHosts = new ArrayList<HostAndPort>();

    /**
     * forces https protocol - default is no
     */
    private ForceHttps forceHttps = ForceHttps.NO;

    /**
     * running in docker container
     */
    private boolean docker = false;

    private String serializationFilterPattern = DEFAULT_SERIALIZATION_FILTER_PATTERN;

    /**
     * Field initialisers run in declaration order, so these four copy the defaults of dbHost,
     * dbPort, dbUser and dbPassword declared above. They must stay below those fields, or they
     * would read null. The copy happens once at construction. A later setDbHost, setDbPort,
     * setDbUser or setDbPassword does not reach the dbStats fields; they change only through their
     * own setters.
     */
    private String dbStatsHost = dbHost;

    private Integer dbStatsPort = dbPort;

    private String dbStatsUser = dbUser;

    private String dbStatsPassword = dbPassword;

    private String flexiLicensesApiUrl;

    private String flexiRegistrationsApiUrl;

    private String flexiIntercomApiUrl;

    /**
     * Starts with DEFAULT_JMHZ_VIEWER_URL. Unlike the other URL fields, it is not null on a fresh
     * object.
     */
    private String jmhzViewerUrl = DEFAULT_JMHZ_VIEWER_URL;

    private String cronicleUrl;

    private String cronicleApiKey;

    private boolean cronicleUseConfiguredInTestMode;

    private String aiServerUrl;

    private String aiServerServiceToken;

    /**
     * No default. EINVOICING_GATEWAY_URL_PRODUCTION and EINVOICING_GATEWAY_URL_TEST are plain
     * constants and are not assigned here.
     */
    private String eInvoicingGatewayUrl;

    private String instanceCountry;

    private String integrationAuthTokenPart;

    /**
     * Starts non-null, so the getter returns an object unless null was set explicitly.
     */
    private ObjectStoreConfig objectStoreConfig = new ObjectStoreConfig();

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Secret values are kept out of the output by field name only. Renaming any of these five
        // fields, or adding another secret field, needs a matching change here, or the value will
        // be printed.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).
                setExcludeFieldNames("dbPassword", "dbStatsPassword", "cronicleApiKey", "aiServerServiceToken", "integrationAuthTokenPart").build();
    }
}
