/*
 * Starts a second desktop client instance in a new window, reusing the current session.
 * doActionPerformed fetches the server version and passes chooseDirectory's result, together with
 * the session id, user and host, to InstanceRunner. chooseDirectory prefers a cache subdirectory
 * named exactly like the server version that also passes the launcher's client verification.
 * Otherwise it falls back to the install lib directory, which checkSameVersion must accept. Any
 * failure is logged and shown as one generic error.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.client.TalreTroClient;
import cz.talretro.launcher.tool.InstanceRunner;
import cz.talretro.launcher.tool.LauncherTool;
import cz.talretro.uiswing.exception.WSDesktopException;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.DirectoryDetection;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSValidationUtil;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ActionListener pro tlacitko NoveSezeni. 
 * Vytvori novou instanci Winstromu v novem okne desktop aplikace.
 * 
 */
public class NoveSezeniAction extends WSGUIAbstractAction {

    private static final Logger LOG = LoggerFactory.getLogger(NoveSezeniAction.class);

    @Override
    public void doActionPerformed(ActionEvent e) {
        try {
            // The server version decides which local client libraries the new instance is started
            // from.
            String serverVersion = TalreTroClient.getServerInfo(true).getServerVersion();
            
            InstanceRunner.runNewInstance("cz.talretro.uiswing.TalreTro",
                    chooseDirectory(serverVersion),
                    TalreTroClient.getAuthenticator().getAuthSessionId().getSessionId(),
                    TalreTroClient.getAuthenticator().getUser(),
                    TalreTroClient.getHostAndPort(),
                    false, false, false);
        } catch (Exception ex) {
            LOG.error(ex.getMessage(), ex);
            WSHlaseni.showError(getGui(e).getBundle().getMessageTitle("noveSezeniError", "Nepodařilo se spustit další instanci."), ex);
        }
    }

    private Path chooseDirectory(String serverVersion) throws IOException, WSDesktopException {
        Path version = null;
        File cacheDir = new File(DirectoryDetection.getCacheDir());
        // An unreadable cache directory is skipped, and the install directory is used instead.
        if (cacheDir.canRead()) {
            Set<Path> versions = WSFileUtil.listDirForDirectories(cacheDir.toURI());
            for (Path v : versions) {
                // A directory must both be named like the version and pass verifyLocalInfo. For
                // example, a cache folder named like the server version that fails verification is
                // ignored.
                if (String.valueOf(v.getFileName()).equals(serverVersion)
                        && LauncherTool.verifyLocalInfo(String.valueOf(v.toAbsolutePath()), LauncherTool.Variant.CLIENT)) {
                    version = v;
                }
            }
        }
        if (version == null) {
            version = Paths.get(DirectoryDetection.getInstallLibDir());
            // The install libraries are refused only when VERSION.txt is readable and its first
            // line does not match according to WSValidationUtil.compareTo.
            if (!checkSameVersion(version, serverVersion)) {
                throw new WSDesktopException("V této konfiguraci nelze otevírat firmu v novém okně.");
            }
        }
        return version;
    }
    
    private boolean checkSameVersion(Path libs, String version) {
        try {
            File versionFile = libs.resolve("VERSION.txt").toFile();
            
            // A missing or unreadable VERSION.txt, and any read or compare error, all count as a
            // match, so only a proven mismatch blocks the new window. An empty file makes get(0)
            // throw, which also ends in true.
            if (versionFile == null || !versionFile.canRead()) {
                return true;
            }
            
            String fileVersion = Files.readAllLines(versionFile.toPath(), StandardCharsets.UTF_8).get(0);
            
            if (WSValidationUtil.compareTo(version, fileVersion)) {
                return true;
            }
            
        } catch (Exception e) {
            LOG.error(e.getLocalizedMessage(), e);
            return true;
        }
        return false;
    }
}
