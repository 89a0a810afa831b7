/*
 * Declares one operation run against a TalreTroConnector passed in by the caller, so an
 * implementation holds no connector of its own.
 */
package cz.talretro.service.cs;

import cz.talretro.WSApplicationException;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.WSAlreadyAuthenticatedException;
import cz.talretro.service.WSCompanyNotFoundException;
import cz.talretro.service.WSCompanyStateException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.exception.NamedUsersLimitExceededException;

import java.io.IOException;
import java.rmi.NotBoundException;

/**
 * Single remote call on a TalreTroConnector. Its checked exceptions are the ones
 * WSConnectorMethodCaller turns into WSServerException messages.
 */
public interface WSConnectorMethod {

    /**
     * Returns an untyped Object, so the caller must cast the result to whatever the particular
     * implementation produces; any listed checked exception leaves through this call.
     */
    public Object call(TalreTroConnector connector) throws NotBoundException,
            IOException, WSServerStateException, WSCompanyStateException, WSCompanyNotFoundException,
            WSAlreadyAuthenticatedException, NamedUsersLimitExceededException, WSServerException,
            WSApplicationException;
}
