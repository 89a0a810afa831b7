/*
 * Decides at startup whether the running client may continue or must be replaced by the server's
 * version, and prepares that replacement. initProcessRun stores the connection data and parent
 * frame, then processRun splits host and port and calls isClientSameVersion, whose result becomes
 * execOk as read by isExecOk. That method first runs the installer compatibility check in
 * checkAndPerformAutoUpdate, which may auto-update or, for a downgrade, fetch an older JRE via
 * downloadJRE. When versions still differ, it fills a per-version cache directory through
 * downloadFiles and URLContentLoader and hands the run parameters to LauncherRelaunch. Progress
 * and messages go through the inherited WSRunnableTask setters.
 */
package cz.talretro.uiswing.updater;

import cz.cymebex.svninfo.SVNInfo;
import cz.cymebex.svninfo.VersionInfo;
import cz.talretro.WSApplicationException;
import cz.talretro.client.TLSADNSTool;
import cz.talretro.client.tlsa.TLSAException;
import cz.talretro.config.WSConfig;
import cz.talretro.launcher.api.LauncherRelaunch;
import cz.talretro.launcher.tool.ContentLoader;
import cz.talretro.launcher.tool.FileEntry;
import cz.talretro.launcher.tool.LauncherTool;
import cz.talretro.launcher.tool.LauncherTool.Variant;
import cz.talretro.service.UpgradeRequiredException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.system.InstallerInfo.Compatibility;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.updater.InstallationUpdater.UpdatingResult;
import cz.talretro.uiswing.updater.javaDownloader.DownloaderListener;
import cz.talretro.uiswing.updater.javaDownloader.JavaDownloader;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.DirectoryDetection;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.ServerInfo;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//@formatter:off
/**
 * Stahovač aktualizací klienta a spouštěč programu
 */
//@formatter:on
public class Launcher extends WSRunnableTask {
  private static final Logger LOG = LoggerFactory.getLogger(Launcher.class);

  /**
   * Directory of the currently installed libraries; downloadFiles hash-checks files here and
   * copies those that match instead of downloading them.
   */
  private final String installDir;

  private final String localCache;
  /**
   * Shared launcher built by the static initializer at class load; instance() returns it.
   */
  private static Launcher instance;

  /**
   * Divisor that turns KiB into MiB for the two-decimal progress text.
   */
  private static final double BYTES_IN_KB_DOUBLE = 1024d;

  private static final int BYTES_IN_KB_INT = 1024;

  /**
   * Set by initProcessRun and read by processRun; isClientSameVersion receives it as a parameter
   * rather than reading this field.
   */
  private ServerInfo serverInfo;

  public Launcher(final String localCache, final String installDir) {
    this.installDir = installDir;
    this.localCache = localCache;
  }

  public static Launcher instance() {
    return instance;
  }

  /**
   * Fills cacheDir with the file set listed in remoteContent. Entries that are missing locally or
   * fail the hash check are fetched from remoteUrl, the rest are copied from installDir, and the
   * client descriptor for Variant.CLIENT is written last. cacheDir is joined to file names by
   * plain concatenation, so it must end with a separator, as isClientSameVersion builds it.
   */
  public void downloadFiles(final String remoteUrl, final String cacheDir, final Map<String, FileEntry> localContent,
                            final Map<String, FileEntry> remoteContent, String username, String password)
          throws IOException, UpgradeRequiredException, WSNotAuthorizedException {
    // The mkdirs result is not checked; if the directory cannot be created, the first
    // FileOutputStream fails with an IOException instead.
    new File(cacheDir).mkdirs();
    // spočítej velikost souborů, které je nutno stáhnout a zkopírovat
    Set<FileEntry> filesToDownload = new HashSet<>();
    Set<String> filesToCopy = new HashSet<>();
    long sizeToDownload = 0;
    long sizeToCopy = 0;
    for (Map.Entry<String, FileEntry> e : remoteContent.entrySet()) {
      FileEntry entry = e.getValue();
      // Entries with a blank file name are skipped and neither counted nor written.
      if (entry.getFile().trim().isEmpty()) {
        continue;
      }
      // A null localContent means there is no installation to reuse, so every entry is downloaded;
      // otherwise the listed file is hashed on disk in installDir, not taken from the map.
      if (localContent == null || !localContent.containsKey(entry.getFile())
              || !LauncherTool.checkFileHash(new File(installDir, entry.getFile()), entry.getHash())) {
        LOG.debug("Installed " + entry.getFile() + " not found, marked as 'to download'.");
        // soubor není nainstalovaný nebo jeho kontrolní součet nesedí
        sizeToDownload += entry.getSize();
        filesToDownload.add(entry);
      } else {
        LOG.debug("Installed " + entry.getFile() + " is up to date, marked as 'to copy'.");
        // soubor je nainstalovaný, jeho kontrolní součet sedí - kopíruj
        sizeToCopy += entry.getSize();
        filesToCopy.add(entry.getFile());
      }
    }

    // From here on sizeToDownload is in KiB, e.g. 5,242,880 bytes becomes 5120 KiB; keeping the
    // progress maximum in KiB lets large totals fit the int cast below.
    sizeToDownload /= 1024L;

    // stahni soubory
    String stahujiSoubory = WSConfig.getLabelTitle("launcherDownloadSouboru", "Stahuji soubory...");
    setProgressMessage(stahujiSoubory + " (0 / " + sizeToDownload / 1024L + " MiB)");
    setMaximum((int)sizeToDownload);
    setProgress(0);
    long downloaded = 0;
    String toDo = WSFormatUtil.format(sizeToDownload / BYTES_IN_KB_DOUBLE, 0, 2);
    LOG.info("Downloading " + filesToDownload.size() + " files, " + sizeToDownload + " KiB.");
    for (FileEntry down : filesToDownload) {
      // Each name from the remote listing is checked to stay inside cacheDir before anything is
      // written.
      File target = resolveInCacheDir(cacheDir, down.getFile());
      // The whole file is held in memory before it is written to disk.
      byte[] data = URLContentLoader.loadBytesFromUrl(remoteUrl, down.getFile(), username, password);
      FileOutputStream out = null;
      try {
        File f = target;
        out = new FileOutputStream(f);
        out.write(data);
      } finally {
        if (out != null) {
          out.close();
        }
      }
      // downloaded counts bytes and is converted to KiB to match the maximum; done then divides
      // that KiB value by 1024 to get the MiB text.
      downloaded += down.getSize();
      setProgress((int)(downloaded / 1024L));
      String done = WSFormatUtil.format(getProgress() / BYTES_IN_KB_DOUBLE, 0, 2);
      setProgressMessage(stahujiSoubory + " (" + done + " / " + toDo + " MiB)");
    }

    // kopiruj soubory z aktualni instalace do cache
    setProgressMessage(WSConfig.getLabelTitle("launcherKopirovaniSouboru", "Kopíruji soubory..."));
    // The copy phase reuses the same progress bar, with the number of files as its maximum and one
    // step per file.
    setMaximum(filesToCopy.size());
    setProgress(0);
    LOG.info("Copying " + filesToCopy.size() + " files, " + sizeToCopy / 1024L + " KiB.");
    for (String down : filesToCopy) {
      FileInputStream in = null;
      FileOutputStream out = null;
      try {
        // Copied names go through the same containment check as downloaded ones.
        File f = resolveInCacheDir(cacheDir, down);
        in = new FileInputStream(new File(installDir, down));
        out = new FileOutputStream(f);
        ContentLoader.copy(in, out);
      } finally {
        if (in != null) {
          in.close();
        }
        if (out != null) {
          out.close();
        }
      }
      setProgress(getProgress() + 1);
    }
    // nakonec stahni jeste soubor klienta
    byte[] data = URLContentLoader.loadBytesFromUrl(remoteUrl, Variant.CLIENT, username, password);
    FileOutputStream out = null;
    try {
      File f = new File(cacheDir + Variant.CLIENT.getFile());
      out = new FileOutputStream(f);
      out.write(data);
    } finally {
      if (out != null) {
        out.close();
      }
    }
  }

  /**
   * Builds the path by concatenation, then compares its canonical form with the canonical
   * cacheDir. A name such as "../x" resolves outside it and throws an IOException, which aborts
   * downloadFiles. On success the non-canonical file is returned.
   */
  private static File resolveInCacheDir(String cacheDir, String fileName) throws IOException {
    File base = new File(cacheDir).getCanonicalFile();
    File f = new File(cacheDir + fileName);
    if (!f.getCanonicalFile().toPath().startsWith(base.toPath())) {
      throw new IOException("Invalid file name in remote repository: " + fileName);
    }
    return f;
  }

  /**
   * Returns true when the current client may go on, and false when an auto-update took over or a
   * relaunch with the server version was prepared. A WSNotAuthorizedException anywhere in the body
   * also yields true, while an IOException is wrapped in a WSBusinessException.
   */
  private boolean isClientSameVersion(String host, int port, ServerInfo serverInfo, String datasource, String username,
                                      String password, String language, String licenceFilePath) throws Exception {
    // May be null; then downloadAndRestart is false and the method returns true unless the
    // auto-update check already stopped startup.
    VersionInfo clientVInfo = SVNInfo.fetchVersion("talretro");
    try {
      String checkUpdatesProp = System.getProperty("afb.checkupdate");
      // The auto-update check is skipped when the test flag is set or the system property
      // afb.checkupdate is exactly "false"; "FALSE" does not match.
      boolean checkUpdatesAllowed =
              !WSUIUtil.testAutoUpdatesOff && !Boolean.FALSE.toString().equals(checkUpdatesProp);
      if (checkUpdatesAllowed && checkAndPerformAutoUpdate(serverInfo, clientVInfo)) {
        return false;
      }

      String serverVersion = serverInfo.getServerVersion();
      setMessage(WSConfig.getLabelTitle("launcherOvereniVerze", "Ověřuji verzi aplikace..."));

      boolean downloadAndRestart =
              clientVInfo != null && !WSUtils.isCompatibleVersion(serverVersion, clientVInfo.getVersion());
      if (!downloadAndRestart) {
        return true;
      }

      LOG.info(String.format("Client version '%s' is different from server '%s' => Downloading jars from server.",
              clientVInfo.getVersion(), serverVersion));
      // The cache path is keyed by the server's Java major version (the text before the first dot,
      // e.g. "17.0.2" gives 17) and by the server version, and it ends with a separator. A
      // non-numeric Java version throws NumberFormatException.
      String cacheDir =
              DirectoryDetection.getCacheDir(Integer.parseInt(StringUtils.substringBefore(serverInfo.getJavaVersion(), ".")))
                      + File.separator + serverVersion + File.separator;
      // Nothing is fetched when the cache already passes verification, so later launches of the
      // same server version reuse it.
      if (!LauncherTool.verifyLocalInfo(cacheDir, Variant.CLIENT)) {
        Map<String, FileEntry> localContent = ContentLoader.loadFromDir(installDir, Variant.CLIENT);
        // In the cloud the first attempt omits the port and uses the default HTTPS port; on
        // IOException or TLSAException it retries with the explicit port. Outside the cloud both
        // attempts use the same URL.
        Integer p = WSUtils.isCloud() ? null : port;
        String remoteUrl = buildVersionUrl(host, p, serverVersion);
        Map<String, FileEntry> remoteContent;
        try {
          remoteContent = URLContentLoader.loadFromURL(remoteUrl, Variant.CLIENT, username, password);
        } catch (IOException | TLSAException e) {
          remoteUrl = buildVersionUrl(host, port, serverVersion);
          remoteContent = URLContentLoader.loadFromURL(remoteUrl, Variant.CLIENT, username, password);
        }

        if (remoteContent == null) {
          throw new RuntimeException("Remote repository is invalid");
        }
        downloadFiles(remoteUrl, cacheDir, localContent, remoteContent, username, password);
      }

      // Verification runs again after downloading, so a cache that is still incomplete stops
      // startup here.
      if (!LauncherTool.verifyLocalInfo(cacheDir, Variant.CLIENT)) {
        throw new RuntimeException("Local repository is invalid");
      }
      // zmena verze a nastaveni parametru pro spusteni
      if (LauncherRelaunch.instance() != null) {
        LauncherRelaunch.instance().setValue("run-version", serverVersion);
        LauncherRelaunch.instance().setValue("data-source", datasource);
        LauncherRelaunch.instance().setValue("username", username);
        LauncherRelaunch.instance().setValue("password", password);
        LauncherRelaunch.instance().setValue("language-code", language);
        LauncherRelaunch.instance().setValue("license-path", licenceFilePath);
        LauncherRelaunch.instance().setValue("skip-tlsa", String.valueOf(TLSADNSTool.isSkipTLSA()));
        LauncherRelaunch.instance().execute();
      }

      return false;
    } catch (WSNotAuthorizedException e) {
      return true;
    } catch (IOException e) {
      throw new WSBusinessException(e);
    }
  }

  /**
   * Returns true when startup must stop before any JARs are loaded. A compatible installation only
   * has its old installers deleted. An upgrade is offered to the user, and an older server needs a
   * JRE download via resolveDowngrade, with an error shown if that fails.
   */
  private boolean checkAndPerformAutoUpdate(ServerInfo serverInfo, VersionInfo clientVInfo)
          throws IOException, WSApplicationException {
    setMessage(WSConfig.getMessageTitle("launherCheckingInstallationCompatibility",
            "Ověřuji kompatibilitu instalace..."));
    InstallationUpdater installationUpdater = new InstallationUpdater(parentFrame, clientVInfo, serverInfo);
    Compatibility installationCompatibility = installationUpdater.checkCompatibility(serverInfo);
    switch (installationCompatibility) {
      case COMPATIBLE:
        installationUpdater.deleteOldInstallers();
        break;
      case UPGRADE_REQUIRED:
      case UPGRADE_RECOMMENDED:
        boolean wantsAutoUpdate = installationUpdater.askWantsAutoUpdate(installationCompatibility);
        if (wantsAutoUpdate) {
          UpdatingResult updatingResult = installationUpdater.autoUpdate();
          // A required upgrade stops startup even when the auto-update failed; a recommended one
          // that did not succeed falls through to the normal version check.
          if (updatingResult == UpdatingResult.SUCCESS
                  || (installationCompatibility == Compatibility.UPGRADE_REQUIRED)) {
            return true; // don't try to load JARs
          }
        } else if (installationCompatibility == Compatibility.UPGRADE_REQUIRED) {
          return true; // don't try to load JARs
        }
        break;
      case DOWNGRADE_REQUIRED:
        // When the downgrade is handled by a JRE download, the switch falls through and the method
        // returns false.
        boolean downgradeHandled = resolveDowngrade(serverInfo);
        if (!downgradeHandled) {
          WSHlaseni.showError(WSConfig.getMessageTitle("launcherDowngradeRequired",
                  "Verze aplikace (%p), kterou používáte, je novější než verze serveru (%p)"
                          + " a nejsou vzájemně kompatibilní",
                  clientVInfo.getVersion(), serverInfo.getServerVersion()));
          return true;
        }
        break;
      default:
        throw new IllegalStateException("Unexpected value: " + installationCompatibility);
    }
    return false;
  }

  /**
   * Acts only when the client JVM's major version is higher than the server's, e.g. client 21 with
   * server "17.0.2" downloads JRE 17; otherwise it returns false and the caller shows the error.
   */
  private boolean resolveDowngrade(ServerInfo serverInfo) {
    int serverJavaVersion = Integer.parseInt(StringUtils.substringBefore(serverInfo.getJavaVersion(), "."));
    int clientJavaVersion = WSUtils.getJavaMajorVersion();
    if (clientJavaVersion > serverJavaVersion) {
      return downloadJRE(serverJavaVersion);
    }
    return false;
  }

  /**
   * Runs the downloader as its own WSRunnableTask inside a WSProgressProcess owned by parentFrame.
   * Cancelling interrupts the task and flags the downloader as cancelled. The method returns the
   * process result, or shows a WSApplicationException and returns false.
   */
  private boolean downloadJRE(int javaVersion) {
    JavaDownloader downloader = JavaDownloader.getInstance(javaVersion);
    WSRunnableTask downloadTask = new WSRunnableTask() {
      @Override
      public void processRun() throws Throwable {
        downloader.downloadJavaBinaryIfNotExist();
      }

      @Override
      public void interrupt() {
        super.interrupt();
        downloader.setCancelled();
      }
    };
    // The bar stays indeterminate until the listener receives the first progress event.
    downloadTask.setIndeterminate(true);
    String title = getMessage("launcherCheckingJRE", "Kontrola Javy");
    WSProgressProcess downloadProcess = new WSProgressProcess(parentFrame, downloadTask, title);
    downloadProcess.setConfirmOnCancelEnabled(true);
    downloadProcess.setConfirmOnCancelMessage(getMessage("launcherConfirmCancelDownloadJRE",
            "Opravdu chcete zrušit stahování Javy? Bez toho nebude  možné program používat."));
    // The prototype text sets the width of the message area to the longest expected message plus
    // padding.
    downloadProcess.setPrototypeDisplayValue(
            getMessage("javaDownloaderCheckingJavaUpToDate", "Kontroluji, zda je běhové prostředí Javy aktuální...")
                    + "x x x x x x");
    downloader.setListener(getJavaDownloaderListener(downloadTask));
    try {
      return downloadProcess.processAndCatchForeignExceptions();
    } catch (WSApplicationException e) {
      WSHlaseni.showError(e.getMessage());
      return false;
    }
  }

  /**
   * Maps downloader events to task messages. The first progress event of a phase switches the bar
   * to determinate over 1..100, and the start of extraction resets it to indeterminate so that
   * extraction progress switches it again. Percentages are rounded, e.g. 42.6 gives 43.
   */
  private DownloaderListener getJavaDownloaderListener(WSRunnableTask downloadTask) {
    return event -> {
      switch (event.getType()) {
        case CHECKING_JAVA_IN_CACHE:
          downloadTask.setMessage(getMessage("javaDownloaderCheckingJavaInCache", "Kontroluji běhové prostředí Javy..."));
          break;
        case CHECKING_JAVA_UP_TO_DATE:
          downloadTask.setMessage(getMessage("javaDownloaderCheckingJavaUpToDate",
                  "Kontroluji, zda je běhové prostředí Javy aktuální..."));
          break;
        case JRE_DOWNLOAD_STARTED:
          downloadTask.setMessage(getMessage("javaDownloaderDownloadingJRE", "Stahuji běhové prostředí Javy..."));
          break;
        case JRE_DOWNLOAD_PROGRESS:
          if (downloadTask.isIndeterminate()) {
            downloadTask.setIndeterminate(false);
            downloadTask.setMaximum(1, 100);
          }
          downloadTask.setProgress((int)Math.round(event.getProgress()));
          downloadTask.setMessage(getMessage("javaDownloaderDownloadingJREProgress",
                  "Stahuji běhové prostředí Javy: %p %", WSFormatUtil.format(event.getProgress(), 0, 1)));
          break;
        case JRE_EXTRACTING_STARTED:
          downloadTask.setIndeterminate(true);
          downloadTask.setMessage(getMessage("javaDownloaderExtractingJRE", "Rozbaluji běhové prostředí Javy..."));
          break;
        case JRE_EXTRACTING_PROGRESS:
          if (downloadTask.isIndeterminate()) {
            downloadTask.setIndeterminate(false);
            downloadTask.setMaximum(1, 100);
          }
          downloadTask.setProgress((int)Math.round(event.getProgress()));
          downloadTask.setMessage(getMessage("javaDownloaderExtractingJREProgress",
                  "Rozbaluji běhové prostředí Javy: %p %", WSFormatUtil.format(event.getProgress(), 0)));
          break;
        default:
          break;
      }
    };
  }

  public String buildVersionUrl(String host, Integer port, String serverVersion) {
    String portS = port != null ? ":" + port : "";
    return "https://" + host + portS + "/download/" + serverVersion + "/";
  }

  /**
   * Starts true and is overwritten by each processRun with the result of isClientSameVersion.
   */
  private boolean execOk = true;

  private String hostAndPort;
  private String login;
  private String password;
  private String language;
  private String licenceFilePath;
  /**
   * Owner frame for the installer updater and the JRE download progress window.
   */
  private Frame parentFrame;

   static {
    // adresar lokalni cache
    String localCache = DirectoryDetection.getCacheDir();

    // aktualni instalacni adresar knihoven
    String installDir = DirectoryDetection.getInstallLibDir();
    // Created once at class load from the detected cache and library install directories.
    instance = new Launcher(localCache, installDir);
  }

  /**
   * Must be called before processRun; otherwise hostAndPort is null when processRun parses it.
   */
  public void initProcessRun(ServerInfo serverInfo, String hostAndPort,
                             String login, String password, String language, String licenceFilePath, Frame frame) {
    this.serverInfo = serverInfo;
    this.hostAndPort = hostAndPort;
    this.login = login;
    this.password = password;
    this.language = language;
    this.licenceFilePath = licenceFilePath;
    this.parentFrame = frame;
  }

  @Override
  public void processRun() throws Throwable {
    try {
      setIndeterminate(false);// progressBar se pouziva pro stahovani novych verzi
      String host = ConnectionUtil.getHostFromConnectionUrl(hostAndPort);
      String port = ConnectionUtil.getPortFromConnectionUrl(hostAndPort);
      // The port text must be numeric; a missing or non-numeric port makes parseInt throw before
      // any version check runs.
      execOk = isClientSameVersion(host, Integer.parseInt(port), serverInfo, hostAndPort, login, password, language, licenceFilePath);

    } catch (Throwable e) {
      throw e;
    }
  }

  /**
   * vraci true, pokud lze pokracovat se stavajici verzi klienta a uloha nebyla prerusena
   */
  public boolean isExecOk() {
    // An interruption makes the result false even when the version check passed.
    return execOk && !isInterrupted();
  }

  /**
   * Formats a configured message title with its default text and %p parameters.
   */
  private String getMessage(String key, String defaultMessage, Object... params) {
    return WSConfig.getMessageTitle(key, defaultMessage, params);
  }
}
