/*
 * Declares the single step that prepares a database, which may fail with a runtime, authorization
 * or general server exception.
 */
package cz.talretro.service.cs;

import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerRTException;

/**
 * Interface for initializing database.
 */
public interface DatabaseInitializer {

    void initializeDatabase() throws WSServerRTException, WSNotAuthorizedException, WSServerException;
}
