package cz.talretro.service.cs.impl;

import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.cs.WSConnectorMethod;
import cz.talretro.service.cs.WSConnectorMethodCaller;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.OpaqueId;

import java.rmi.RemoteException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bezestavová třída pro manipulaci s firmou v Central serveru.
 */
public final class CsFirmaHelper {

    private static final Logger LOG = LoggerFactory.getLogger(CsFirmaHelper.class);

    private CsFirmaHelper() {
    }

    /**
     * Přejmenuje firmu v Central server.
     *
     * @param firma  firma.
     * @param nazev  název firmy.
     *
     * @throws WSServerException Chyba serveru
     */
    public static void renameFirma(final DatabaseInfo firma, final String nazev) throws WSServerException
    {

        // The call goes through WSConnectorMethodCaller, which reports any server failure under
        // the saving error title as a WSServerException.
        ulozFirmu(connector -> {
            connector.renameCompany(firma.getDbNazev(), firma.getRecordId(), nazev,
                                    TalreTroClient.getAuthenticator());
            return true;
        });
    }

    /**
     * Nastaví způsob zobrazení firmy v Central server.
     *
     * @param firma     firma.
     * @param show      způsob zobrazení.
     *
     * @throws WSServerException Chyba serveru
     */
    public static void setFirmaShow(final DatabaseInfo firma, final boolean show) throws WSServerException
    {

        ulozFirmu(connector -> {
            connector.setCompanyShow(firma.getDbNazev(), firma.getRecordId(), show,
                                     TalreTroClient.getAuthenticator());
            return true;
        });
    }

    /**
     * Rename and show share the "firmaChybaUkladani" error title. The value returned by the method
     * is discarded, so the lambdas' true is only a placeholder result.
     */
    private static void ulozFirmu(WSConnectorMethod method) throws WSServerException {
        new WSConnectorMethodCaller(WSConfig.getMessageTitle("firmaChybaUkladani",
                                                             "Chyba ukládání firmy."), method).callMethod();
    }

    /**
     * Seznam firem
     *
     * @param pripojene připojené ano/ne. null, všechny firmy.
     *
     * @return seznam firem
     * @throws WSServerException Chyba serveru
     */
    private static List<DatabaseInfo> findAll(final Boolean pripojene) throws WSServerException
    {
        // Listing, counting and single lookup all share the "firmaChybaNacitaniSeznamu" error
        // title.
        String errMsg = WSConfig.getMessageTitle("firmaChybaNacitaniSeznamu",
                                                 "Nastala chyba při načítání seznamu firem.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod()
        {
            @Override
            public Object call(TalreTroConnector connector) throws RemoteException,
                    WSNotAuthorizedException, WSServerStateException
            {
                // pripojene is passed as is: null lists all companies, true connected ones, false
                // disconnected ones. The unchecked cast below relies on the connector returning a
                // list of DatabaseInfo.
                return connector.findDatabaseInfos(false, null, pripojene, TalreTroClient.getAuthenticator());
            }
        });
        //noinspection unchecked
        return (List<DatabaseInfo>) caller.callMethod();
    }

    /**
     * Vrátí definici firmy se zadaným názvem databáze
     *
     * @param dbNazev Název databáze
     * @return databáze
     * @throws WSServerException Chyba serveru.
     */
    public static DatabaseInfo findDatabaseInfo(final String dbNazev) throws WSServerException {
        String errMsg = WSConfig.getMessageTitle("firmaChybaNacitaniSeznamu",
                                                 "Nastala chyba při načítání seznamu firem.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod()
        {
            @Override
            public Object call(TalreTroConnector connector) throws RemoteException,
                    WSNotAuthorizedException, WSServerStateException
            {
                return connector.findDatabaseInfo(dbNazev, TalreTroClient.getAuthenticator());
            }
        });
        // The cast relies on the connector returning a DatabaseInfo for this call.
        return (DatabaseInfo) caller.callMethod();
    }

    /**
     * Seznam firem
     *
     * @return seznam firem
     * @throws WSServerException Chyba serveru
     */
    public static List<DatabaseInfo> findAll() throws WSServerException
    {
        // A null filter means every company, connected or not.
        return findAll(null);
    }

    /**
     * Vrátí počet firem
     *
     * @param idCsSkupina Id centrální skupiny.
     * @return počet firem
     * @throws WSServerException chyba při práci se serverem.
     */
    public static Long findPocetFirem(final OpaqueId idCsSkupina) throws WSServerException
    {
        String errMsg = WSConfig.getMessageTitle("firmaChybaNacitaniSeznamu",
                                                 "Nastala chyba při načítání seznamu firem.");
        WSConnectorMethodCaller caller = new WSConnectorMethodCaller(errMsg, new WSConnectorMethod()
        {
            @Override
            public Object call(TalreTroConnector connector) throws RemoteException,
                    WSNotAuthorizedException, WSServerStateException
            {
                return connector.findDatabaseInfoCount(idCsSkupina, TalreTroClient.getAuthenticator());
            }
        });
        // The cast relies on the connector returning a Long count for the given central group id.
        return (Long) caller.callMethod();
    }

    /**
     * Vrátí seznam připojených firem.
     *
     * @return seznam firem
     * @throws WSServerException Chyba serveru
     */
    public static List<DatabaseInfo> findAllPripojeneFirmy() throws WSServerException
    {
        // Only connected companies are listed.
        return findAll(true);
    }

    /**
     * Vrátí seznam odpojených firem.
     *
     * @return seznam firem
     * @throws WSServerException Chyba serveru
     */
    public static List<DatabaseInfo> findAllOdpojeneFirmy() throws WSServerException
    {
        // Only disconnected companies are listed.
        return findAll(false);
    }
}
