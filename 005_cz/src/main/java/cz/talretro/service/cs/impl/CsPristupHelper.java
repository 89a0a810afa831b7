package cz.talretro.service.cs.impl;

import cz.talretro.api.ConnectionType;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.cs.WSConnectorMethod;
import cz.talretro.service.cs.WSConnectorMethodCaller;
import cz.talretro.vo.AccessInfo;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.UserInfo;

import java.rmi.RemoteException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bezestavová třída pro manipulaci s přístupem uživatele do databáze v Central serveru.
 */
public final class CsPristupHelper {

    private static final Logger LOG = LoggerFactory.getLogger(CsPristupHelper.class);

    private CsPristupHelper() {
    }

    /**
     * Vytvoří přístup nebo nastaví práva existujícímu přístupu v Central server.
     *
     * @param uzivatel  uživatel.
     * @param firma     firma.
     * @param isAdmin   je příslušný uživatel administrátorem.
     * @param connectionType typ připojení pro uživatele, který není administrátorem.
     *
     * @throws WSServerException Chyba serveru
     */
    public static void createOrUpdatePristup(final UserInfo uzivatel, DatabaseInfo firma,
                                             boolean isAdmin,
                                             final ConnectionType connectionType) throws WSServerException
	{
		// When an access already exists with the same admin flag and, for non-admins, the same
		// connectionType, this returns without any server call.
		AccessInfo pristup = findPristup(uzivatel, firma);
		if (pristup == null) {
			pristup = new AccessInfo();
        } else if (pristup.isAdmin() == isAdmin
                && (isAdmin || pristup.getConnectionType() == connectionType)) {
            return;
        }
        // dbNazev and the username are set on existing records too, so the update always carries
        // both.
        pristup.setDbNazev(firma.getDbNazev());
        pristup.setUzivatel(uzivatel.getUsername());
        pristup.setAdmin(isAdmin);
        // Admins are always given RW; connectionType applies only to non-admins.
        if (isAdmin) {
            pristup.setConnectionType(cz.talretro.api.ConnectionType.RW);
        } else {
            pristup.setConnectionType(connectionType);
        }

		// An effectively final copy is needed because the anonymous class reads it.
		final AccessInfo fPristup = pristup;
		String errMsg = WSConfig.getMessageTitle("pravaFirmaNepodariloVytvorit",
		                                         "Nepodařilo se vytvořit přístup.");
		WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod() {
			public Object call(TalreTroConnector connector) throws
					RemoteException, WSNotAuthorizedException, WSServerStateException
            {
				connector.createOrUpdateAccessInfo(fPristup, TalreTroClient.getAuthenticator());
				return true;
			}
		});
        caller.callMethod();
    }

    /**
     * Odstraní přístup uživatele k firmě v Central server.
     *
     * @param uzivatel uživatel.
     * @param firma    firma.
     *
     * @throws WSServerException Chyba serveru
     */
    public static void deletePristup(final UserInfo uzivatel, final DatabaseInfo firma) throws WSServerException
    {
        String errMsg = WSConfig.getMessageTitle("pravaFirmaNepodariloOdstranit",
                                                 "Nepodařilo se odstranit přístup.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod()
        {
            public Object call(TalreTroConnector connector) throws RemoteException,
                    WSNotAuthorizedException, WSServerStateException
            {
                connector.deleteAccessInfo(uzivatel, firma, TalreTroClient.getAuthenticator());
                return true;
            }
        });
        caller.callMethod();
    }

    /**
     * Vrátí práva uživatele k firmě.
     *
     * @param userInfo     uživatel
     * @param databaseInfo firma
     *
     * @return práva uživatele.
     * @throws WSServerException Chyba serveru
     */
    public static AccessInfo findPristup(final UserInfo userInfo, final DatabaseInfo databaseInfo) throws WSServerException {
        // Reading access reports errors under the user-read message title.
        String errMsg = WSConfig.getMessageTitle("uzivatelChybaCteni",
                                                 "Chyba při čtení uživatele.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod() {
            public Object call(TalreTroConnector connector) throws RemoteException,
                    WSNotAuthorizedException, WSServerStateException
            {
                return connector.findAccessInfo(userInfo, databaseInfo, TalreTroClient.getAuthenticator());
            }
        });
        // This may be null when the user has no access to the database. createOrUpdatePristup
        // treats null as "create new".
        return (AccessInfo) caller.callMethod();
    }
}
