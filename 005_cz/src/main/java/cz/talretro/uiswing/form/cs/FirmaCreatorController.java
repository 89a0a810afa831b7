/*
 * Adds a GUI-bound connection step to FirmaCreatorHelper. Connecting uses the credentials of the
 * user logged into the central server, and a failed attempt leads to a rollback of the creator's
 * changes. Disconnecting logs the whole GUI out. Subclasses record whether their last step failed
 * in lastActionError.
 */
package cz.talretro.uiswing.form.cs;

import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.FirmaCreatorHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.vo.DatabaseInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Company creator that connects to the company through the client GUI.
 *
 */
public abstract class FirmaCreatorController extends FirmaCreatorHelper {

    private static final Logger LOG = LoggerFactory.getLogger(FirmaCreatorController.class);
    protected final WSGUIPanel gui;
    /**
     * Set by subclasses after each creation step and read by callers to decide whether to go on.
     */
    protected boolean lastActionError;

    public FirmaCreatorController(DatabaseInfo firma, WSGUIPanel gui) throws WSServerException {
        super(firma, gui.getProject());
        this.gui = gui;
    }

    public boolean isLastActionError() {
        return lastActionError;
    }

    public void setLastActionError(boolean lastActionError) {
        this.lastActionError = lastActionError;
    }

    @Override
    public boolean connectToFirma() throws WSServerException {
        // The credentials of the user logged into the central server are reused to open the
        // company.
        String login = LoggedUserHolder.getCsLoggedUser().getLogin();
        String heslo = LoggedUserHolder.getCsLoggedUser().getPassword();
        connected = gui.connectDataSource(firmaUrl, login, heslo);
        // On failure, this waits in 100 ms steps until the connector stops processing, so the
        // rollback does not overlap a connect still in progress. Interrupts are ignored and the
        // loop goes on waiting.
        if (!connected) {
            // cekam na dokonceni akce connectDataSource
            while (gui.getConnector().isConnectorProcessing()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
            }
            rollbackChanges();
        }
        return connected;
    }

    @Override
    public void disconnectFromFirma() {
        // Logs out the whole GUI session, not just this company, and marks the creator as
        // disconnected.
        gui.logout();
        connected = false;
    }
}
