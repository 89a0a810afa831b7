/*
 * Runs the startup sequence that makes sure a data source server is configured, reachable and
 * initialized. checkCentralServersList creates the server list file on first run, points
 * TalreTroClient at its first entry and calls runCentralServer. runCentralServer runs
 * checkAndRunCentralServer inside a progress dialog task and then checks for a first user.
 * checkAndRunCentralServer probes the server. If the server is down, a local host is offered an
 * OS-specific start command, and a remote host gets a retry, manage-sources or close choice.
 * Outcomes travel back as CS_STATE values. The host and port set by TalreTroClient.init are shared
 * state, and every probe and locality test reads them, so init must come first.
 */
package cz.talretro.uiswing.util;

import cz.talretro.WSApplicationException;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSConfigRTException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.cs.impl.CentralServerHelper;
import cz.talretro.service.exception.ServerStartingException;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.nast.PrvniSpusteniDialog;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.DirectoryDetection;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSProcessUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUserSettingsHome;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.cs.CentralServer;

import java.awt.Frame;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.UnknownHostException;
import java.rmi.ConnectIOException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PrvniSpusteniHelper {

    private static final Logger LOG = LoggerFactory.getLogger(PrvniSpusteniHelper.class);
    /**
     * The install-dir path is fixed when the class initializes. Only this first element is checked
     * for existence before running.
     */
    private static final String[] SR_WIN_COMMAND = {DirectoryDetection.getInstallDir() + "\\ServerServiceStarter.exe"};
    private static final String[] SR_LIN_COMMAND = {"/usr/share/flexibee/bin/run-server"};
    /**
     * Runs the start script through osascript with administrator privileges, so the OS asks for
     * credentials.
     */
    private static final String[] SR_MAC_COMMAND = {"/usr/bin/osascript", "-e", "do shell script \"/Library/TalreTro-PostgreSQL/scripts/server/run-server\" with administrator privileges"};

    /**
     * STARTING means the server answered that it is still starting. START_ERROR means no start
     * command was found. START_CANCELED covers a declined prompt, a closed dialog and a start
     * command with a non-zero exit. ADD_NEW asks the caller to open data source management.
     */
    public static enum CS_STATE {
        RUNNING,
        ERROR,
        START_ERROR,
        START_CANCELED,
        ADD_NEW,
        STARTING
    }

    private PrvniSpusteniHelper() {
    }

    public static CS_STATE checkCentralServersList(Frame frame) {
        CentralServerHelper cenServerBL;
        try {
            cenServerBL = CentralServerHelper.getInstance();
        } catch (WSConfigRTException exc) {
            WSHlaseni.showError(exc.getMessage(), exc);
            return CS_STATE.ERROR;
        }
        List<CentralServer> centralServers = cenServerBL.getCentralServers();

        boolean initCSFile = false;

        // Only a missing list file triggers first-run setup. A non-empty list, or an existing
        // file, returns RUNNING without probing the server.
        if (centralServers == null || centralServers.isEmpty()) {
            if (!new File(WSUserSettingsHome.getCentralServersFile()).exists()) {
                initCSFile = initDefaultCentralServersFile();
                // If the default file cannot be copied, startup continues as RUNNING.
                if (!initCSFile) {
                    return CS_STATE.RUNNING;
                }
                // The list is reloaded and the instance fetched again so that the newly copied
                // file's entries are read.
                cenServerBL.reloadCentralServers();
                cenServerBL = CentralServerHelper.getInstance();
                centralServers = cenServerBL.getCentralServers();

                if (centralServers.isEmpty()) {
                    return CS_STATE.RUNNING;//should not happen
                }

                CentralServer cs = centralServers.get(0);
                TalreTroClient.init(cs.getHost(), cs.getPort());
                CS_STATE runState = runCentralServer(frame, cs, true);
                // When the first-run server does not reach RUNNING, the copied file is deleted, so
                // the next start finds no file and repeats this setup.
                if (!runState.equals(CS_STATE.RUNNING) && initCSFile) {
                    File csFile = new File(WSUserSettingsHome.getCentralServersFile());
                    csFile.delete();
                }
                return runState;
            } else {
                return CS_STATE.RUNNING;
            }
        } else {
            return CS_STATE.RUNNING;
        }
    }

    /**
     * The client is pointed at the chosen host and port first, because the later checks read the
     * host from TalreTroClient. The admin account check runs only after RUNNING.
     */
    public static CS_STATE runCentralServer(Frame frame, CentralServer datovyZdroj, boolean openCSManager) {


        TalreTroClient.init(datovyZdroj.getHost(), datovyZdroj.getPort());


        // processResult starts as ERROR, so ERROR is what comes back if the task stops before
        // assigning a state.
        InitCentralServer createFirmTask = new InitCentralServer(frame, openCSManager);
        createFirmTask.setMessage(WSConfig.getLabelTitle("prvniSpusteniInitPopis", /* Probíhá ověřování datového zdroje ... */"Probíhá ověřování datového zdroje ..."));
        String title = WSConfig.getLabelTitle("prvniSpusteniInitNadpis", /*Inicializace*/"Inicializace");
        WSProgressProcess process = new WSProgressProcess(frame, createFirmTask, title);
        try {
            // When the progress process reports failure or throws, the task's state so far is
            // returned and the admin check is skipped.
            if (!process.processAndCatchForeignExceptions()) {
                return createFirmTask.getProcessResult();
            }
        } catch (WSApplicationException ex) {
            LOG.error("Could not create company.", ex);
            return createFirmTask.getProcessResult();
        }
        CS_STATE csSt = createFirmTask.getProcessResult();
        if (!csSt.equals(CS_STATE.RUNNING)) {
            return csSt;
        }
        return createAdminAccount();
    }

    /**
     * An initialized server needs nothing more. Otherwise the first-run dialog is shown to create
     * the first user: accepting gives RUNNING, and closing it gives START_CANCELED. Access-denied
     * and communication errors show a localized message and end in ERROR.
     */
    private static CS_STATE createAdminAccount() {
        LOG.debug("createAdminAccount()");

        try {//test jestli existuje prvni uzivatel
            if (TalreTroClient.getServerInfo(false).isInitialized()) {
                return CS_STATE.RUNNING;
            }

            PrvniSpusteniDialog prvniSpusteniDialog =
                    (PrvniSpusteniDialog) WSFormFactory.createForm(UctoFormConstants.PRVNI_SPUSTENI_ID);
            prvniSpusteniDialog.showForm();
            if (prvniSpusteniDialog.isAccepted()) {
                return CS_STATE.RUNNING;
            } else {
                return CS_STATE.START_CANCELED;
            }
        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showError(ex.getLocalizedMessage());
        } catch (RemoteException exc) {
            LOG.error("Could not create admin account.", exc);
            String errMsg = WSConfig.getMessageTitle("centServerChybaKomunikace", /* Při komunikaci s centrálním serverem nastala chyba. */"Při komunikaci s centrálním serverem nastala chyba.");
            WSHlaseni.showError(errMsg, exc);
        } catch (NotBoundException exc) {
            LOG.error("Could not create admin account.", exc);
            String errMsg = WSConfig.getMessageTitle("centServerChybaNavazani", /* Při navazování spojení s centrálním serverm nastala chyba. */"Při navazování spojení s centrálním serverm nastala chyba.");
            WSHlaseni.showError(errMsg, exc);
        } catch (IOException exc) {
            LOG.error("Could not create admin account.", exc);
            String errMsg = WSConfig.getMessageTitle("centServerChybaIO", /* Vstupně/výstupní chyba při komunikaci s centrálním serverem. */"Vstupně/výstupní chyba při komunikaci s centrálním serverem.");
            WSHlaseni.showError(errMsg, exc);
        }
        return CS_STATE.ERROR;
    }

    /**
     * Used for remote hosts. Retry probes once more. Manage gives ADD_NEW. Close, or any other
     * choice, gives START_CANCELED.
     */
    private static CS_STATE runOuterServer(boolean openCSManager) throws WSAccessDeniedException {
        // While the GUI is quitting, no dialog is shown.
        if (WSFormFactory.gui.isQuit()) {
            return CS_STATE.START_CANCELED;
        }
        Object[] buttons = {
            WSConfig.getButtonTitle("prvniSpusteniOpakovat", /* Opakovat přihlášení */ "Opakovat přihlášení"),
            WSConfig.getButtonTitle("prvniSpusteniSpravaCS", /* Správa datových zdrojů */ "Správa datových zdrojů"),
            WSConfig.getButtonTitle("prvniSpusteniZavrit", /* Zavřít */ "Zavřít")};
        // Without the manager option, the middle button is dropped. Index 1 then means Close,
        // which the ternary below maps to START_CANCELED.
        if (!openCSManager) {
            buttons = new Object[]{buttons[0], buttons[2]};
        }
        String msg = WSConfig.getMessageTitle("prvniSpusteniNelzePripojit", /* Nepovedlo se přihlášení k serveru. Zkontrolujte, prosím, že je spuštěný a zkuste přihlášení opakovat. Případně zkontrolujte nastavení datového zdroje. */ "Nepovedlo se přihlášení k serveru. Zkontrolujte, prosím, že je\nspuštěný a zkuste přihlášení opakovat. Případně zkontrolujte\nnastavení datového zdroje.");
        String caption = WSConfig.getMessageTitle("prvniSpusteniNelzePripojitNadpis", /* Nepovedlo se přihlášení k serveru. */"Nepovedlo se přihlášení k serveru.");
        int result = WSHlaseni.showChoice(msg, caption, buttons, buttons[0]);
        switch (result) {
            case 0:
                return checkCSRunning();
            case 1:
                return openCSManager ? CS_STATE.ADD_NEW : CS_STATE.START_CANCELED;
            default:
                return CS_STATE.START_CANCELED;
        }
    }

    /**
     * Non-local hosts get ERROR at once. A local host is started only after the user picks Start,
     * which is index 1.
     */
    private static CS_STATE runLocalServer(Frame frame) {
        try {
            if (!isLocalServer()) {
                return CS_STATE.ERROR;
            }
        } catch (UnknownHostException exc) {
            LOG.error("Could not check is the server is local.", exc);
            return CS_STATE.ERROR;
        }
        if (WSFormFactory.gui.isQuit()) {
            return CS_STATE.START_CANCELED;
        }
        Object[] buttons = {WSConfig.getButtonTitle("prvniSpusteniNedelatNic", "Nedělat nic"),
            WSConfig.getButtonTitle("prvniSpusteniSpustit", "Spustit")
        };
        String msg = WSConfig.getMessageTitle("prvniSpusteniSpustitServerOtazka", "Pro svoji správnou funkčnost potřebuje systém TalreTro spustit datové úložiště. \n"
                + "K tomu budete potřebovat práva administrátora.\n\nSpustit datové úložiště?");
        String caption = WSConfig.getMessageTitle("prvniSpusteniSpustitServerNadpis", "Úložiště dat není spuštěné");
        int result = WSHlaseni.showChoice(msg, caption, buttons, buttons[1]);
        if (result != 1) {
            return CS_STATE.START_CANCELED;
        }

        //kontrola jestli se server jiz nespustil mezitim
        CS_STATE csState = checkCSRunning();
        if (csState.equals(CS_STATE.RUNNING)) {
            return csState;
        }


        try {
            List<String> commandWithParams = getRunServerScript();

            // A null or empty command, such as a missing Linux script, gives START_ERROR.
            if (commandWithParams == null || commandWithParams.isEmpty()) {
                return CS_STATE.START_ERROR;
            }

            ProcessBuilder pb = new ProcessBuilder(commandWithParams);

            Process mainProces = pb.start();

            boolean running = true;
            // waitFor is repeated after an interruption until the process has actually exited.
            while (running) {
                try {
                    if (mainProces.waitFor() != 0) {
                        String errMsg = getDebugInfo(mainProces);
                        LOG.error(errMsg);
                        // On Windows, error text containing 2182 leads to a fresh probe instead of
                        // cancelling.
                        if (WSOSUtil.isWindows() && errMsg.contains("2182")) {
                            return checkCSRunning();
                        }
                        // The error text is always logged; it is shown to the user only if the GUI
                        // is not quitting.
                        if (!WSFormFactory.gui.isQuit()) {
                            WSHlaseni.showInfo(errMsg);
                        }
                        return CS_STATE.START_CANCELED;
                    }
                    running = false;
                } catch (InterruptedException e) {
                }
            }
            // A zero exit code does not prove the server answers, so the result comes from a
            // probe.
            return checkCSRunning();

        } catch (FileNotFoundException exc) {
            LOG.error("Could not run the server script.", exc);
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            return CS_STATE.START_CANCELED;
        } catch (IOException exc) {
            String errMsg = WSConfig.getMessageTitle("prvniSpusteniNenalezenSkriptSpusteni", "Nepodařilo se najít skript pro spuštění serveru.");
            throw new WSBusinessRTException(errMsg, exc);
        }
    }

    /**
     * The OS tests run in order: Windows, then macOS, then Unix. Windows throws if the starter is
     * missing, while Unix returns null if the script is missing. macOS is not checked. Any other
     * OS throws UnsupportedOperationException.
     */
    private static List<String> getRunServerScript() throws FileNotFoundException {
        List<String> command = new ArrayList<>();

        if (WSOSUtil.isWindows()) {
            File serviceStarter = new File(SR_WIN_COMMAND[0]);
            if (!serviceStarter.exists()) {
                String msg = WSConfig.getMessageTitle("prvniSpusteniNenalezenFlexiBeeServiceStarter", "Vaše instalace ABRA Flexi je poškozena, prosím proveďte reinstalaci.");
                throw new FileNotFoundException(msg);
            }
            command.addAll(Arrays.asList(SR_WIN_COMMAND));
            return command;
        } else if (WSOSUtil.isMac()) {
            command.addAll(Arrays.asList(SR_MAC_COMMAND));
            return command;
        } else if (WSOSUtil.isUnix()) {
            command.addAll(Arrays.asList(SR_LIN_COMMAND));
            File rServerFile = new File(command.get(0));
            if (rServerFile.exists()) {
                return command;
            } else {
                return null;
            }
        } else {
            throw new UnsupportedOperationException("Nepodporovaný operační systém pro spouštění serveru.");
        }
    }

    /**
     * Returns the localized heading followed by the process's error-console text.
     */
    private static String getDebugInfo(Process process) {
        StringBuilder buff = new StringBuilder();

        buff.append(WSConfig.getMessageTitle("prvniSpusteniChybaSkriptu", "Při spouštění skriptu pro spuštění serveru nastala chyba."));
        buff.append("\n");
        buff.append(WSProcessUtil.getErrorConsoleString(process));

        return buff.toString();
    }

    protected static CS_STATE checkAndRunCentralServer(Frame frame, boolean openCSManager) {
        CS_STATE state = PrvniSpusteniHelper.checkCSRunning();

        // A server that is already running, or still starting, is returned as is, with no start
        // prompt.
        if (CS_STATE.RUNNING.equals(state)
                || CS_STATE.STARTING.equals(state)) {
            return state;
            //ok - running already
        } else {
            try {
                if (isLocalServer()) {
                    return runLocalServer(frame);
                } else {
                    return runOuterServer(openCSManager);
                }
            } catch (UnknownHostException ex) {
                LOG.error("checkAndRunCentralServer(frame, openCSManager) failed:", ex);
                String errMsg = WSConfig.getMessageTitle("prvniSpusteniNeznamyServer", "Neznámý datový zdroj. Ověřte jeho adresu ve správě datových zdrojů.");
                WSHlaseni.showError(errMsg, ex);
                return CS_STATE.ERROR;
            } catch (WSAccessDeniedException ex) {
                WSHlaseni.showError(ex.getLocalizedMessage(), ex);
                return CS_STATE.ERROR;
            }
        }
    }

    /**
     * getServerInfo(true) is the probe. Each failure is logged and gives ERROR, except the
     * STARTING case below.
     */
    private static CS_STATE checkCSRunning() {
        try {
            TalreTroClient.getServerInfo(true);
            return CS_STATE.RUNNING;
        } catch (RuntimeException exc) {
            // A RuntimeException is swallowed only when an SSLPeerUnverifiedException appears
            // somewhere in its cause chain. Any other runtime failure is rethrown to the caller.
            Throwable cause = exc.getCause();
            while (!(cause instanceof SSLPeerUnverifiedException) && cause != null) {
                cause = cause.getCause();
            }
            if (cause == null) {
                throw exc;
            }
            LOG.error("checkCSRunning() failed:", exc);
        } catch (ConnectIOException exc) {
            if (WSUtils.getRootCauseOrThis(exc) instanceof ServerStartingException) {
                return CS_STATE.STARTING;
            }
            LOG.error("checkCSRunning() failed:", exc);
        } catch (NotBoundException | IOException exc) {
            LOG.error("checkCSRunning() failed:", exc);
        }
        return CS_STATE.ERROR;
    }

    /**
     * Uses the host set by the last TalreTroClient.init.
     */
    private static boolean isLocalServer() throws UnknownHostException {
        String host = TalreTroClient.getHost();
        return ConnectionUtil.isLocalAddress(host);
    }

    /**
     * On macOS, a system-wide list file is copied if it exists. If that copy fails, or on any
     * other OS, the bundled default is copied instead. Returns true only after a copy succeeds;
     * copy errors give false.
     */
    public static boolean initDefaultCentralServersFile() {
        boolean result = false;
        boolean nakopirovano = false;
        try {
            if (WSOSUtil.isMac() && (new File("/Library/Application Support/TalreTro/ws.cenServer.xml")).exists()) {
                try {
                    WSFileUtil.copyfile("/Library/Application Support/TalreTro/ws.cenServer.xml", WSUserSettingsHome.getCentralServersFile());
                    nakopirovano = true;
                } catch (IOException ex) {
                }
            }
            if (!nakopirovano) {
                WSFileUtil.copyfile(WSUserSettingsHome.getDefaultCentralServersFile(), WSUserSettingsHome.getCentralServersFile());
            }
            result = true;
        } catch (FileNotFoundException ex) {
        } catch (IOException ex) {
        }
        return result;
    }

    /**
     * Carries the state out of the background task: processRun writes processResult, and
     * runCentralServer reads it after the progress process ends.
     */
    private static class InitCentralServer extends WSRunnableTask {

        private final Frame frame;
        private final boolean openCSManager;
        private CS_STATE processResult = CS_STATE.ERROR;

        public InitCentralServer(Frame frame, boolean openCSManager) {
            this.frame = frame;
            this.openCSManager = openCSManager;
        }

        @Override
        public void processRun() throws Throwable {
            processResult = PrvniSpusteniHelper.checkAndRunCentralServer(this.frame, this.openCSManager);
        }

        public CS_STATE getProcessResult() {
            return processResult;
        }
    }
}
