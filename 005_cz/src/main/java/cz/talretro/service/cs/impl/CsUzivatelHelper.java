/*
 * Wraps calls to a TalreTroConnector for user and company management. Each operation builds a
 * localized error message with WSConfig.getMessageTitle (a key plus a Czech fallback), wraps one
 * connector call in a WSConnectorMethod, runs it through WSConnectorMethodCaller and casts the
 * Object result to the expected type. Most calls authenticate with
 * TalreTroClient.getAuthenticator(), but overUzivatele builds its own authenticator, and the admin
 * creation, default group lookup and two-phase check pass none. Static methods take all their
 * input as arguments. An instance holds a login and lazily caches that user's UserInfo, which the
 * permission checks such as isManageAll read through findUzivatel.
 */
package cz.talretro.service.cs.impl;

import cz.talretro.api.ConnectionType;
import cz.talretro.api.NamedUserType;
import cz.talretro.client.KonektorAuthenticator;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.net.connector.AuthSessionId;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.cs.WSConnectorMethod;
import cz.talretro.service.cs.WSConnectorMethodCaller;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.OpaqueId;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.UserInfoWithPassword;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Obsluzna trida CsUzivatele - volani rozhrani konektoru.
 */
public class CsUzivatelHelper {

    /**
     * Used only by the two addAdminUser overloads for debug logging.
     */
    private static final Logger LOG = LoggerFactory.getLogger(CsUzivatelHelper.class);

    /**
     * Login whose UserInfo findUzivatel loads; both public constructors set it.
     */
    private String login;

    /**
     * Stays null when the login-only constructor is used; within this class it is only returned by
     * getPassword and is never sent with a connector call.
     */
    private String password;

    /**
     * Cache for findUzivatel: null until a lookup returns a non-null user, then reused for the
     * life of this instance with no refresh.
     */
    private UserInfo uzivatel;

    /**
     * Konstruktor.
     *
     * @param login    uzivatelske jmeno
     * @param password uzivatelske heslo
     */
    public CsUzivatelHelper(String login, String password) {
        this.login = login;
        this.password = password;
    }

    /**
     * Konstruktor.
     *
     * @param login uzivatelske jmeno
     */
    public CsUzivatelHelper(String login) {
        this.login = login;
    }

    /**
     * Soukromy konstruktor.
     */
    private CsUzivatelHelper() {
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Creates or updates the given user on the server under the current client authenticator; the
     * true returned from the callback only satisfies the Object return type and is discarded.
     */
    public static void createOrUpdateUzivatel(final UserInfo csUzivatel) throws WSServerException {
        String errMsg = WSConfig.getMessageTitle("uzivatelNelzeVytvorit", "Nepodařilo se vytvořit uživatele.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod() {
            @Override
            public Object call(TalreTroConnector connector) throws RemoteException,
                WSNotAuthorizedException, WSServerStateException {
                connector.createOrUpdateUserInfo(csUzivatel, TalreTroClient.getAuthenticator());
                return true;
            }
        });
        caller.callMethod();
    }

    /**
     * Deletes the given user under the current client authenticator; as in createOrUpdateUzivatel,
     * the true result is discarded.
     */
    public static void deleteUzivatel(final UserInfo csUzivatel) throws WSServerException {
        String errMsg = WSConfig.getMessageTitle("uzivatelNelzeSmazat", "Nepodařilo se smazat uživatele.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod() {
            @Override
            public Object call(TalreTroConnector connector) throws RemoteException,
                WSNotAuthorizedException, WSServerStateException {
                connector.deleteUserInfo(csUzivatel, TalreTroClient.getAuthenticator());
                return true;
            }
        });
        caller.callMethod();
    }

    /**
     * Loads every UserInfo returned for the current authenticator; the Object result is cast
     * unchecked to List<UserInfo>, so the element type is not verified here.
     */
    @SuppressWarnings("unchecked")
    public static List<UserInfo> findAll() throws WSServerException {
        String errMsg = WSConfig.getMessageTitle("pravaFirmaNelzeNacistUzivatele", "Nepodařilo se načíst uživatele z databáze.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod() {
            @Override
            public Object call(TalreTroConnector connector) throws RemoteException,
                WSNotAuthorizedException, WSServerStateException {
                return connector.findUserInfos(TalreTroClient.getAuthenticator());
            }
        });
        return (List<UserInfo>) caller.callMethod();
    }

    /**
     * Keeps the entries of userInfos whose username also exists on the server, comparing lowercase
     * with Locale.ROOT so case may differ: input Admin matches server admin. Input order and
     * duplicates are kept, the server is queried even for an empty input list, and a null username
     * on either side throws NullPointerException.
     */
    public static List<UserInfo> filterExistingOnCs(List<UserInfo> userInfos) throws WSServerException {
        // A Set gives a quick membership test for each input user instead of rescanning the server
        // list.
        final Set<String> existing =
            findAll().stream().map(userInfo -> userInfo.getUsername().toLowerCase(Locale.ROOT)).collect(Collectors.toSet());
        return userInfos.stream().filter(userInfo -> existing.contains(userInfo.getUsername().toLowerCase(Locale.ROOT)))
            .collect(Collectors.toList());
    }

    /**
     * Same pattern and error message key as findAll, but through findUserInfosFromMyCompanies.
     */
    @SuppressWarnings("unchecked")
    public static List<UserInfo> findAllFromMyCompanies() throws WSServerException {
        String errMsg = WSConfig.getMessageTitle("pravaFirmaNelzeNacistUzivatele", "Nepodařilo se načíst uživatele z databáze.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod() {
            @Override
            public Object call(TalreTroConnector connector) throws RemoteException,
                WSNotAuthorizedException, WSServerStateException {
                return connector.findUserInfosFromMyCompanies(TalreTroClient.getAuthenticator());
            }
        });
        return (List<UserInfo>) caller.callMethod();
    }

    /**
     * Pocet uzivatelu pro danou licencni skupinu.
     *
     * @param idCsSkupina licencni skupina
     * @return pocet uzivatelu
     * @throws WSServerException pokud se nezda&#345;il dotaz na server
     */
    public static Long findPocetUzivatelu(final OpaqueId idCsSkupina) throws WSServerException {
        String errMsg = WSConfig.getMessageTitle("pravaFirmaNelzeNacistUzivatele", "Nepodařilo se načíst uživatele z databáze.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod() {
            @Override
            public Object call(TalreTroConnector connector) throws RemoteException,
                WSNotAuthorizedException, WSServerStateException {
                // Counts users of the given license group; idCsSkupina is forwarded as given,
                // including null.
                return connector.findUserInfoCount(idCsSkupina, TalreTroClient.getAuthenticator());
            }
        });
        return (Long) caller.callMethod();
    }

    /**
     * Asks for the count of connected applications; the connector takes the connection type first
     * and the license group second, the reverse of this method's parameters.
     */
    public static Long findPocetPripojenychUzivatelu(final OpaqueId idCsSkupina, final ConnectionType connectionType)
        throws WSServerException {
        String errMsg = WSConfig.getMessageTitle("pravaFirmaNelzeNacistUzivatele", "Nepodařilo se načíst uživatele z databáze.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod() {
            @Override
            public Object call(TalreTroConnector connector) throws RemoteException,
                WSNotAuthorizedException, WSServerStateException {
                return connector.findConnectedApplicationCount(connectionType, idCsSkupina,
                    TalreTroClient.getAuthenticator());
            }
        });
        return (Long) caller.callMethod();
    }

    /**
     * Delegates to the three-argument form with excludedUser set to null.
     */
    public static int getNamedUsersCount(final NamedUserType userType, final OpaqueId licenseGroup) throws WSServerException {
        return getNamedUsersCount(userType, licenseGroup, null);
    }

    /**
     * The excludedUser name is forwarded as the last connector argument, after the authenticator,
     * user type and license group.
     */
    public static int getNamedUsersCount(final NamedUserType userType, final OpaqueId licenseGroup, final String excludedUser)
        throws WSServerException {
        String errMsg = WSConfig.getMessageTitle("pravaFirmaNelzeNacistUzivatele", "Nepodařilo se načíst uživatele z databáze.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod() {
            @Override
            public Object call(TalreTroConnector connector) throws RemoteException,
                WSNotAuthorizedException, WSServerStateException {
                return connector
                    .getNamedUsersCount(TalreTroClient.getAuthenticator(), userType, licenseGroup, excludedUser);
            }
        });
        // The Object result is cast to Integer and unboxed, so a null result throws
        // NullPointerException and a result of another numeric type throws ClassCastException.
        return (int) caller.callMethod();
    }

    public static int getNamedAdminsCount(final NamedUserType userType, final OpaqueId licenseGroup)
        throws WSServerException {
        String errMsg = WSConfig.getMessageTitle("pravaFirmaNelzeNacistUzivatele", "Nepodařilo se načíst uživatele z databáze.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod() {
            @Override
            public Object call(TalreTroConnector connector) throws RemoteException,
                WSNotAuthorizedException, WSServerStateException {
                return connector.getNamedAdminsCount(TalreTroClient.getAuthenticator(), userType, licenseGroup);
            }
        });
        // The same Integer cast and unboxing as in getNamedUsersCount applies here.
        return (int) caller.callMethod();
    }

    /**
     * Admin here means both manageAll and licenseMgmt are set, a pair that
     * setServerPermissionsForAdmin turns on among others; a null user gives false without a server
     * call.
     */
    public static boolean isUserAdmin(UserInfo user) {
        return user != null && user.isManageAll() && user.isLicenseMgmt();
    }

    /**
     * Nacte vsechny firmy, ke kterym ma U&#382;ivatel pristup.
     *
     * @return seznam ID firem, ke kterym ma U&#382;ivatel pristup.
     * @throws WSServerException pokud se nezda&#345;il dotaz na server (nap&#345;. WSServerStateException)
     */
    public List<DatabaseInfo> findFirmySPristupem() throws WSServerException {
        // No instance state is used here. The query runs against whatever
        // TalreTroClient.getAuthenticator() returns, not against login.
        return findFirmy(null, null);
    }

    /**
     * Nacte pripojene firmy.
     *
     * @return seznam ID pripojenych firem
     * @throws WSServerException pokud se nezda&#345;il dotaz na server (nap&#345;. WSServerStateException)
     */
    public static List<DatabaseInfo> findPripojeneFirmy() throws WSServerException {
        return findFirmy(null, true);
    }

    /**
     * Nacte odpojene firmy.
     *
     * @return seznam ID odpojenych firem
     * @throws WSServerException pokud se nezda&#345;il dotaz na server (nap&#345;. WSServerStateException)
     */
    public static List<DatabaseInfo> findOdpojeneFirmy() throws WSServerException {
        return findFirmy(null, false);
    }

    /**
     * Nacte firmy, kde ma Uzivatel admina.
     *
     * @return seznam firem, kde je Uzivatel admin
     * @throws WSServerException pokud se nezda&#345;il dotaz na server (nap&#345;. WSServerStateException)
     */
    public static List<DatabaseInfo> findAdminFirmy() throws WSServerException {
        return findFirmy(true, true);
    }

    /**
     * All four company lookups share this call and differ only in the two nullable Boolean
     * filters: findFirmySPristupem passes (null, null), findPripojeneFirmy (null, true),
     * findOdpojeneFirmy (null, false) and findAdminFirmy (true, true). Nulls are forwarded
     * unchanged to findDatabaseInfos, whose first argument is always true here.
     */
    @SuppressWarnings("unchecked")
    private static List<DatabaseInfo> findFirmy(final Boolean admin, final Boolean connected) throws WSServerException {
        String errMsg = WSConfig.getMessageTitle("firmaChybaNacitaniSeznamu", "Nastala chyba při načítání seznamu firem.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod() {
            public Object call(TalreTroConnector connector) throws RemoteException,
                WSNotAuthorizedException, WSServerStateException {
                return connector.findDatabaseInfos(true, admin, connected, TalreTroClient.getAuthenticator());
            }
        });
        return (List<DatabaseInfo>) caller.callMethod();
    }

    /**
     * Overi heslo uzivatele.
     *
     * @param username       uzivatelske jmeno
     * @param password       uzivatelske heslo
     * @param otp            one-time password pro two-phase auth
     * @param time           klientsky cas
     * @param authSessionId  identifikator prihlasovaci session
     * @return prihlasovaci informace a povoleni uzivatele
     * @throws WSServerException pokud se nezda&#345;il dotaz na server (nap&#345;. WSServerStateException)
     */
    public Authenticator overUzivatele(final String username,
                                       final String password,
                                       final String otp,
                                       long time,
                                       final AuthSessionId authSessionId) throws WSServerException {
        // Credentials come only from the parameters; the instance login and password fields are
        // not consulted, and inside the callback the password parameter shadows the field.
        String errMsg = WSConfig.getMessageTitle("uzivatelChybaOverovani", "Chyba při ověřování uživatele.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod() {
            public Object call(TalreTroConnector connector) throws RemoteException,
                WSNotAuthorizedException, WSServerStateException {
                // This call builds a new authenticator from the given credentials instead of using
                // TalreTroClient.getAuthenticator(). The language comes from the JVM default
                // locale at the moment of the call.
                KonektorAuthenticator authenticator = new KonektorAuthenticator(username, password, otp, time, authSessionId);
                String language = Locale.getDefault().getLanguage();
                authenticator.setLanguage(language);
                return connector.authentificateUser(authenticator);
            }
        });
        // A null result from authentificateUser passes through this cast as null.
        return (Authenticator) caller.callMethod();
    }

    /**
     * Odhlasi uzivatele v konektoru.
     *
     * @return vzdy true
     * @throws WSServerException pokud se nezda&#345;il dotaz na server (nap&#345;. WSServerStateException)
     */
    public boolean logoutUzivatele() throws WSServerException {
        // Logs out the session of the current client authenticator, not one tied to this
        // instance's login.
        String errMsg = WSConfig.getMessageTitle("uzivatelChybaOdhlasovani", "Chyba při odhlašování uživatele.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod() {
            public Object call(TalreTroConnector connector) throws RemoteException,
                WSNotAuthorizedException, WSServerStateException {
                connector.logout(TalreTroClient.getAuthenticator());
                return null;
            }
        });
        caller.callMethod();
        // Returns true whenever callMethod returns without throwing; the callback's null result is
        // ignored, so a failure shows only as an exception.
        return true;
    }

    /**
     * Each permission check goes through findUzivatel, so the first one costs a server call and
     * later ones reuse the cached user; a user that was not found gives false.
     */
    public boolean isManageAll() throws WSServerException {
        UserInfo uziv = findUzivatel();
        return uziv != null && uziv.isManageAll();
    }

    public boolean isLicenseMgmt() throws WSServerException {
        UserInfo uziv = findUzivatel();
        // Unlike the other checks, this one also requires WSUtils.isCloudAndNotTest() to return
        // false, so a user with licenseMgmt set still gets false when that call returns true.
        return uziv != null && uziv.isLicenseMgmt() && !WSUtils.isCloudAndNotTest();
    }

    public boolean isCreateCompany() throws WSServerException {
        UserInfo uziv = findUzivatel();
        return uziv != null && uziv.isCreateCompany();
    }

    public boolean isDeleteCompany() throws WSServerException {
        UserInfo uziv = findUzivatel();
        return uziv != null && uziv.isDeleteCompany();
    }

    /**
     * Nacte uzivatele.
     *
     * @return nalezeny uzivatel
     * @throws WSServerException pokud se nezda&#345;il dotaz na server (nap&#345;. WSServerStateException)
     */
    public UserInfo findUzivatel() throws WSServerException {
        // A null result is never cached, so while the login is not found every call queries the
        // server again.
        if (this.uzivatel != null) {
            // uz byl nacten, tak pouzit existujiciho
            return this.uzivatel;
        }
        String errMsg = WSConfig.getMessageTitle("uzivatelChybaCteni", "Chyba při čtení uživatele.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod() {
            public Object call(TalreTroConnector connector) throws RemoteException,
                WSNotAuthorizedException, WSServerStateException {
                // Looks up by this instance's login field while authenticating with
                // TalreTroClient.getAuthenticator(); nothing here ties the two to the same user.
                return connector.findUserInfo(login, TalreTroClient.getAuthenticator());
            }
        });
        uzivatel = (UserInfo) caller.callMethod();
        return uzivatel;
    }

    public OpaqueId getIdCsSkupinaUzivatele() throws WSServerException {
        UserInfo userInfo = findUzivatel();
        // Throws NullPointerException when findUzivatel returns null, unlike the is* checks, which
        // return false in that case.
        return userInfo.getLicenseGroup();
    }

    /**
     * Nacte uzivatele s danym loginem.
     *
     * @return nalezeny uzivatel
     * @throws WSServerException pokud se nezda&#345;il dotaz na server (nap&#345;. WSServerStateException)
     */
    public static UserInfo findUzivatelByLogin(final String login) throws WSServerException {
        // Same lookup as findUzivatel but for any login and without caching, so each call goes to
        // the server.
        String errMsg = WSConfig.getMessageTitle("uzivatelChybaCteni", "Chyba při čtení uživatele.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod() {
            public Object call(TalreTroConnector connector) throws RemoteException,
                WSNotAuthorizedException, WSServerStateException {
                return connector.findUserInfo(login, TalreTroClient.getAuthenticator());
            }
        });
        return (UserInfo) caller.callMethod();
    }

    public static OpaqueId findDefaultLicenseGroup() throws WSServerException {
        // Passes an empty error message and no authenticator; the callback declares no checked
        // exceptions.
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", new WSConnectorMethod() {
            @Override
            public Object call(TalreTroConnector talreTroConnector) {
                return talreTroConnector.findDefaultSkupina();
            }
        });

        return (OpaqueId) caller.callMethod();
    }

    public static Optional<UserInfo> findUserByEmail(final String email) throws WSServerException {
        String errMsg = WSConfig.getMessageTitle("uzivatelChybaCteni", "Chyba při čtení uživatele.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, connector -> {
            return connector.findUserByEmail(email, TalreTroClient.getAuthenticator());
        });
        // Optional.ofNullable turns a null result into Optional.empty(), so callers test for
        // presence instead of null.
        return Optional.ofNullable((UserInfo) caller.call());
    }

    public static boolean isTwoPhaseAuthForUserEnabled(final String login) throws WSServerException {
        // Checks by login alone, with no authenticator and an empty error message.
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", connector -> connector.isTwoPhaseAuthEnabled(login));

        // The Boolean result is unboxed, so a null result throws NullPointerException.
        return (Boolean) caller.callMethod();
    }

    /**
     * Changes the secret of the user behind the current authenticator; the callback returns null
     * because no result is needed.
     */
    public static void changeUserSecret(final String secret) throws WSServerException {
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", connector -> {
            connector.changeUserSecret(TalreTroClient.getAuthenticator(), secret);
            return null;
        });
        caller.callMethod();
    }

    /**
     * Sends only the target username with the current authenticator; this side supplies no new
     * secret value.
     */
    public static void changeUserSecretForUser(final String username) throws WSServerException {
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", connector -> {
            connector.changeUserSecretForUser(TalreTroClient.getAuthenticator(), username);
            return null;
        });
        caller.callMethod();
    }

    /**
     * Builds a fresh UserInfo with only the username set before the permission flags; the debug
     * message names heslo without a placeholder, so the password value is not logged.
     */
    public static void addAdminUser(String jmeno, String heslo) throws WSServerException {
        LOG.debug("addAdminUser(jmeno={}, heslo)", jmeno);
        UserInfo adminUser = new UserInfo();
        adminUser.setUsername(jmeno);
        setServerPermissionsForAdmin(adminUser);

        callCreateOrUpdateAdminUser(adminUser, heslo);
    }

    /**
     * The passed object itself is changed by setServerPermissionsForAdmin before it is sent, so
     * the caller sees the admin flags afterwards; the password comes from the same object.
     */
    public static void addAdminUser(UserInfoWithPassword adminUser) throws WSServerException {
        LOG.debug("addAdminUser(userInfoWithPassword={})", adminUser);
        setServerPermissionsForAdmin(adminUser);

        callCreateOrUpdateAdminUser(adminUser, adminUser.getPassword());
    }

    /**
     * Sets the seven permission flags below to true and the user type to NORMAL; these include
     * manageAll and licenseMgmt, so isUserAdmin returns true for the result.
     */
    private static void setServerPermissionsForAdmin(UserInfo adminUser) {
        adminUser.setCreateCompany(true);
        adminUser.setCreateUser(true);
        adminUser.setChangePassword(true);
        adminUser.setDeleteCompany(true);
        adminUser.setGrantPermission(true);
        adminUser.setManageAll(true);
        adminUser.setLicenseMgmt(true);
        adminUser.setUserType(NamedUserType.NORMAL);
    }

    /**
     * Sends the user and password through createOrUpdateAdminUserInfo, which takes no
     * authenticator, and reuses the error message of createOrUpdateUzivatel.
     */
    private static void callCreateOrUpdateAdminUser(UserInfo adminUser, String password) throws WSServerException {
        String errMsg = WSConfig.getMessageTitle("uzivatelNelzeVytvorit", "Nepodařilo se vytvořit uživatele.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, connector -> {
            connector.createOrUpdateAdminUserInfo(adminUser, password);
            return true;
        });

        caller.callMethod();
    }

}
