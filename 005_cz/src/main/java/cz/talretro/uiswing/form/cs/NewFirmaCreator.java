/*
 * Runs the two steps for a new company, creation and then initialization, and afterwards sets up a
 * project for it in the GUI. createFirma first checks for a blocking condition, then runs the
 * create step through a WSProgressProcess, connects, switches the action to INITIALIZE_COMPANY and
 * runs the same process again. It then looks up the logged-in user in the new company, reloads the
 * company record, acquires a session and creates the project. Every failure shows a message and
 * returns null, except runtime exceptions that do not wrap a WSServerException.
 */
package cz.talretro.uiswing.form.cs;

import cz.talretro.WSApplicationException;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.net.connector.CompanySession;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.cs.FirmaCreatorHelper;
import cz.talretro.service.cs.WSConnectorMethod;
import cz.talretro.service.cs.WSConnectorMethodCaller;
import cz.talretro.service.cs.impl.CsFirmaHelper;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.util.UctoProjectUtil;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.w.Uzivatel;

import java.awt.Frame;
import java.rmi.RemoteException;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates a new company, initializes it and sets up its project.
 *
 */
public class NewFirmaCreator extends FirmaCreatorController {

    private static final Logger LOG = LoggerFactory.getLogger(NewFirmaCreator.class);
    private boolean isDemoFirma;

    public NewFirmaCreator(
            DatabaseInfo firma,
            boolean isDemoFirma,
            FirmaCreatorHelper.CreatorAction action,
            WSGUIPanel gui) throws WSServerException {
        super(firma, gui);
        this.isDemoFirma = isDemoFirma;
        this.action = action;
    }

    /**
     * Performs whichever step the current action selects. A false result sets lastActionError. If
     * the step throws, the flag stays false and the exception propagates.
     */
    public void processRun() throws WSBusinessException, WSDaoLocalizedException, WSServerException {
        try {
            switch (action) {
                case CREATE_COMPANY:
                    lastActionError = false;
                    lastActionError = !super.createNewFirma(isDemoFirma);
                    break;
                case INITIALIZE_COMPANY:
                    lastActionError = false;
                    lastActionError = !super.initializeFirma();
                    break;
            }
        } finally {
            // Resetting the action to NOTHING in finally means a repeated call does nothing until
            // a new action is set, because the switch has no case for NOTHING.
            action = FirmaCreatorHelper.CreatorAction.NOTHING;
        }
    }

    public DatabaseInfo createFirma(WSFormPane form) {
        // The progress dialog gets a null owner when the form's window is not a Frame.
        Frame frame = (form.getOwnerWindow() instanceof Frame) ? (Frame) form.getOwnerWindow() : null;
        String title = form.getLabelText("novaFirmaProgressTitle");
        DatabaseInfo createdFirma = null;

        try {
            // A non-null message blocks creation; it is shown as information and nothing is
            // created.
            String infoMsg = getFirstErrorCreatingCompany(firma, newFirmaInfo);
            if (infoMsg != null) {
                WSHlaseni.showInfo(infoMsg);
                return null;
            }

            WSProgressProcess process = new WSProgressProcess(
                    frame, this, title);
            // Stops when the process reports failure or the step itself flagged an error.
            if (!process.processAndCatchForeignExceptions() || isLastActionError()) {
                return null;
            }

            if (!connectToFirma()) {
                return null;
            }
            // Reuses the same progress process for the second step by changing the action it will
            // run.
            setCreatorAction(FirmaCreatorHelper.CreatorAction.INITIALIZE_COMPANY);

            if (!process.processAndCatchForeignExceptions() || isLastActionError()) {
                return null;
            }

            // vytvoreni nastaveni project
            UzivatelBLImpl uzivatelBLImpl = null;
            try {
                uzivatelBLImpl = (UzivatelBLImpl) WSBLFactory.createBL(UctoFormConstants.CIS_OSOBY_ID, null, gui.getProject());

                // vrati uzivatele z pripojene firmy
                Uzivatel uziv = uzivatelBLImpl.findByCode(LoggedUserHolder.getCsLoggedUser().getLogin());
                // The company record is reloaded by database name, and the session call below
                // reads this refreshed value through NewFirmaCreator.this.firma.
                firma = CsFirmaHelper.findDatabaseInfo(firma.getDbNazev());

                WSConnectorMethodCaller caller = new WSConnectorMethodCaller("", new WSConnectorMethod() {

                    @Override
                    public Object call(TalreTroConnector connector) throws RemoteException, WSNotAuthorizedException, WSServerStateException {
                        return connector.acquireSession(NewFirmaCreator.this.firma.getKod(),
                                TalreTroClient.getAuthenticator(),
                                Calendar.getInstance());
                    }
                });

                // The session is acquired for the company code, with the client authenticator and
                // the current time.
                CompanySession companySession = (CompanySession) caller.callMethod();

                // vytvori a nastavi projekt
                if (new UctoProjectUtil(gui).createAndSetProject(firma, companySession, uziv, form, true)) {
                    // The company is returned only when project setup succeeds; otherwise the
                    // method returns null.
                    createdFirma = firma;
                }
            } finally {
                // The user BL is closed even when the session or project setup throws.
                if (uzivatelBLImpl != null) {
                    uzivatelBLImpl.close();
                }
            }

        } catch (WSNotAuthorizedException exc) {

            // An authorization failure is reported as a wrong name or password.
            String errMsg = WSConfig.getMessageTitle("centServerChybneJmenoCiHeslo", "Zadané jméno nebo heslo nebylo správné.");

            WSHlaseni.showError(errMsg, exc);

        } catch (WSServerException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showInfo(ex.getLocalizedMessage());
        } catch (WSApplicationException exc) {
            String errMsg = form.getMessage("novaFirmaChybaZalozeniFirmy", "Nepodařilo se založit firmu.");
            LOG.error("Could not create company.", exc);
            // Only DAO and business exceptions add their localized text to the generic failure
            // message; other application exceptions show just the generic text, and all are
            // logged.
            if (exc instanceof WSDaoLocalizedException || exc instanceof WSBusinessException) {
                errMsg += '\n' + exc.getLocalizedMessage();
            }
            WSHlaseni.showError(errMsg);
        } catch (RuntimeException exc) {
            // A runtime exception wrapping a WSServerException is shown with the server's message;
            // any other runtime exception propagates to the caller.
            if(exc.getCause() instanceof WSServerException) {
                WSServerException sExc = (WSServerException) exc.getCause();
               WSHlaseni.showError(sExc.getLocalizedMessage(), exc);
            } else {
                throw exc;
            }
        }

        return createdFirma;
    }
}
