/*
 * Keeps a JRE of one major version in a per-version cache directory. It downloads and extracts the
 * JRE when the executable is missing or an online check finds a newer version.
 * downloadJavaBinaryIfNotExist drives the flow: cache check, a monthly up-to-date check against a
 * JSON version list, a streamed download to a temp file, extraction by an OS-specific subclass,
 * then a date stamp written into the JRE's release file. The matching online package entry is kept
 * per instance, so the version check and the download URL share one request. A cancel flag makes
 * later stages stop or skip, and an optional listener receives an event per stage.
 */
package cz.talretro.uiswing.updater.javaDownloader;

import cz.talretro.WSApplicationException;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.config.WSConfig;
import cz.talretro.util.DirectoryDetection;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Downloads and extracts a Java binary archive into the cache and checks whether it is up to date.
 * The archive is extracted into a directory according to the major version of Java; its 'release'
 * file also keeps the date of the last up to date check.
 */
public abstract class JavaDownloader {

    private static final Logger LOG = LoggerFactory.getLogger(JavaDownloader.class);

    /**
     * Optional; when null, fireEvent does nothing.
     */
    private DownloaderListener listener;
    /**
     * Key of the release-file line that holds the ISO date (yyyy-MM-dd) of the last successful
     * up-to-date check.
     */
    public static final String LAST_VERSION_CHECK = "LAST_VERSION_CHECK";
    /**
     * A cached JRE whose stamp is newer than this many months is trusted without going online.
     */
    private static final int MONTHS_BETWEEN_UPDATE_CHECK = 1;
    private final int javaMajorVersion;
    /**
     * Set by setCancelled and never reset, so an instance cannot be reused after cancellation; it
     * is read at the start of stages and inside the copy loops.
     */
    private boolean cancelled = false;
    /**
     * Package entry from the online version list that matches this OS, architecture and major
     * version; it is filled on the first successful lookup and reused afterwards.
     */
    private JSONObject latestVersionInfo;

    protected JavaDownloader(int javaMajorVersion) {
        this.javaMajorVersion = javaMajorVersion == 1 ? 8 : javaMajorVersion; // major version 1 (as in 1.8) means Java 8
    }

    /**
     * Picks the subclass by the running OS; each subclass fixes the archive format, the OS name
     * matched in the version list and the executable's path. Any other system gets
     * UnsupportedOperationException.
     */
    public static JavaDownloader getInstance(int javaMajorVersion) {
        if (WSOSUtil.isWindows()) {
            return new WindowsJavaDownloader(javaMajorVersion);
        } else if (WSOSUtil.isLinux()) {
            return new UnixJavaDownloader.LinuxJavaDownloader(javaMajorVersion);
        } else if (WSOSUtil.isMac()) {
            return new UnixJavaDownloader.MacJavaDownloader(javaMajorVersion);
        }
        throw new UnsupportedOperationException("Unsupported OS");
    }

    public void downloadJavaBinaryIfNotExist() throws WSApplicationException {
        // Short-circuits: when the executable is missing, the online check is skipped and a
        // download is attempted; a present JRE is only replaced when the check returns false.
        if (!existsJavaInCache() || !isJavaInCacheUpToDate()) {
            // Empty only when cancelled, in which case nothing is extracted or stamped.
            Optional<File> file = dowloadJavaBinaryArchive();
            if (file.isPresent()) {
                extractJavaBinaryArchive(file.get());
                // Reads the release file of the freshly extracted JRE, so it must run after
                // extraction; it starts a new one-month window.
                writeLastUpToDateCheck();
            }
        }
    }

    public void setListener(DownloaderListener listener) {
        this.listener = listener;
    }

    /**
     * The cache counts as present as soon as the executable exists at the subclass's relative path
     * under the root directory.
     */
    private boolean existsJavaInCache() {
        fireEvent(DownloaderListener.EventType.CHECKING_JAVA_IN_CACHE);
        return getJavaExecutableFilePath(getJavaMajorVersion()).toFile().exists();
    }

    /**
     * Returns false only when cancelled or when the online version differs from the cached one. A
     * missing stamp, a recent stamp and any failure (unreadable file, bad date, network or parse
     * error) all return true, keeping the cached JRE.
     */
    private boolean isJavaInCacheUpToDate() {
        if (cancelled) return false;
        fireEvent(DownloaderListener.EventType.CHECKING_JAVA_UP_TO_DATE);
        try {
            List<String> javaInfo = readJavaInfo();
            Optional<LocalDate> lastCheck = getLastUpToDateCheck(javaInfo);
            if (lastCheck.isEmpty()) {
                LOG.info("'release' file doesn't contain key LAST_VERSION_CHECK, we suppose it's user's own JRE. Not checking for new version");
                return true;
            }
            // Example: a stamp 20 days old is after now minus one month, so no request is made; a
            // stamp exactly one month old is not after it and triggers the online check.
            if (lastCheck.get().isAfter(LocalDate.now().minusMonths(MONTHS_BETWEEN_UPDATE_CHECK))) {
                LOG.debug("Last check was less than {} months ago, not checking for new version", MONTHS_BETWEEN_UPDATE_CHECK);
                return true;
            }

            String cachedVersion = getJavaVersionInCache(javaInfo);
            JSONObject packageInfo = getLatestVersionAvailableOnlineInfo();
            String latestVersion = WSUtils.eatCheckExp(() -> packageInfo.getString("version"));
            LOG.debug("Latest version available online: {}, cached version: {}", latestVersion, cachedVersion);
            // Exact string match, e.g. online 21.0.3 against JAVA_VERSION="21.0.3" in the release
            // file after the quotes are stripped.
            boolean isUpToDate = latestVersion.equals(cachedVersion);
            if (isUpToDate) {
                // Only a match refreshes the stamp; on a mismatch the caller downloads, and the
                // stamp is written after extraction instead.
                writeLastUpToDateCheck(javaInfo);
            }
            return isUpToDate;
        } catch (Exception e) {
            LOG.warn("Couldn't check if Java in cache is up to date", e);
            return true;
        }
    }

    /**
     * Lines of the cached JRE's release file; any IOException, including a missing file, becomes a
     * localized JavaDownloaderException.
     */
    private List<String> readJavaInfo() throws JavaDownloaderException  {
        try {
            return Files.readAllLines(getCacheJavaReleasePath(getJavaMajorVersion()));
        } catch (IOException e) {
            throw new JavaDownloaderException("dowloaderReadingJavaInfoError", "Při čtení informací o dostupnosti JRE nastala chyba.");
        }
    }

    /**
     * Takes the first line starting with the key and parses the text after the first '='; a value
     * not in ISO date form throws DateTimeParseException.
     */
    private Optional<LocalDate> getLastUpToDateCheck(List<String> javaInfo) {
        return javaInfo.stream()
                .filter(line -> line.startsWith(LAST_VERSION_CHECK))
                .findFirst()
                .map(line -> LocalDate.parse(line.split("=")[1]));
    }

    protected void writeLastUpToDateCheck() throws JavaDownloaderException {
        writeLastUpToDateCheck(readJavaInfo());
    }

    /**
     * Rewrites the release file with every old stamp line removed and one line for today appended.
     * The given list is modified in place, and a write failure is only logged.
     */
    private void writeLastUpToDateCheck(List<String> javaInfo) {
        Optional<LocalDate> lastCheck = getLastUpToDateCheck(javaInfo);
        if (lastCheck.isPresent()) {
            javaInfo.removeIf(line -> line.startsWith(LAST_VERSION_CHECK));
        }
        javaInfo.add(LAST_VERSION_CHECK + "=" + LocalDate.now());
        try {
            Files.write(getCacheJavaReleasePath(getJavaMajorVersion()), javaInfo);
        } catch (IOException e) {
            LOG.error("Error writing last up to date check", e);
        }
    }

    Optional<File> dowloadJavaBinaryArchive() throws JavaDownloaderException {
        // Fired before the cancel check, so a listener sees the start even when the download is
        // then skipped.
        fireEvent(DownloaderListener.EventType.JRE_DOWNLOAD_STARTED);
        if (cancelled) return Optional.empty();

        GetMethod request = null;
        try {
            // Triggers the online version lookup when the up-to-date check did not already fill
            // latestVersionInfo, e.g. when no JRE was cached.
            String url = getDownloadLatestJavaBinaryUrl();
            LOG.info("Downloading latest Java binary from {}", url);

            request = ConnectorImpl.getGetDataConnection(url);
            if (request.getStatusCode() != 200) {
                LOG.error("Error getting latest Java binary: {} - {}", url, request.getStatusCode());
                throw new JavaDownloaderException("downloaderDownloadingJreArchiveError",
                        "Nepodařilo se stáhnout Java balíček, zkuste to prosím znovu později.");
            }

            // The temp file takes the subclass's archive extension.
            File downloadedFile = WSUtils.eatCheckExp(() -> WSFileUtil.createTempFile("javaArchive", getArchiveExtension()));

            try (FileOutputStream fileOutputStream = new FileOutputStream(downloadedFile);
                 InputStream responseStream = request.getResponseBodyAsStream()) {
                int readTotal = 0;
                byte[] bytes = new byte[4096];
                int read = 0;
                // Copies in 4096-byte chunks and stops early once cancelled.
                while (!cancelled && ((read = responseStream.read(bytes)) != -1)) {
                    fileOutputStream.write(bytes, 0, read);
                    readTotal += read;
                    // Example: after 409,600 of 40,960,000 bytes the event carries 1.0.
                    double percentage = (double) readTotal / request.getResponseContentLength() * 100;
                    fireEvent(DownloaderListener.EventType.JRE_DOWNLOAD_PROGRESS, percentage);
                }
                // A cancelled copy yields empty rather than the partial archive.
                if (cancelled) return Optional.empty();
            }
            LOG.info("Downloaded Java binary archive to {}", downloadedFile.getAbsolutePath());

            return Optional.of(downloadedFile);
        } catch (IOException e) {
            LOG.error("Error downloading Java binary archive", e);
            throw new JavaDownloaderException("downloaderDownloadingJreArchiveError",
                    "Nepodařilo se stáhnout Java balíček, zkuste to prosím znovu později.");
        } finally {
            // Releases the connection on success, error and cancellation alike.
            if (request != null) {
                request.releaseConnection();
            }
        }
    }

    protected void extractJavaBinaryArchive(File archive) throws JavaDownloaderException {
        try {
            // Empties or creates the target root first so no files of a previous JRE remain next
            // to the new ones.
            File destDir = prepareArchiveExtract();

            extractJavaBinaryArchiveImpl(archive, destDir);

            // Removes a partly extracted JRE, so the missing executable makes the next run
            // download again.
            if (isCancelled()) {
                FileUtils.cleanDirectory(destDir);
            }

        } catch (IOException e) {
            LOG.error("Error extracting Java binary archive", e);
            throw new JavaDownloaderException("downloaderExtractingJreArchiveError", "Nepodařilo se rozbalit Java balíček.");
        }
    }

    private File prepareArchiveExtract() throws IOException {
        fireEvent(DownloaderListener.EventType.JRE_EXTRACTING_STARTED);
        File destDir = getJavaRootPath(getJavaMajorVersion()).toFile();
        LOG.info("Extracting java binary archive to {}", destDir.getAbsolutePath());

        // prepare directory
        if (destDir.exists()) {
            FileUtils.cleanDirectory(destDir);
        } else {
            Files.createDirectories(destDir.toPath());
        }
        return destDir;
    }

    protected abstract void extractJavaBinaryArchiveImpl(File archive, File destDir) throws IOException;

    protected abstract String getArchiveExtension();

    /**
     * Uses the cached package entry when present; its url field is where the archive is fetched
     * from.
     */
    String getDownloadLatestJavaBinaryUrl() throws JavaDownloaderException {
        JSONObject info = getLatestVersionAvailableOnlineInfo();
        return WSUtils.eatCheckExp(() -> info.getString("url"));
    }


    /**
     * Value after the first '=' of the first JAVA_VERSION line, with quotes stripped; e.g.
     * JAVA_VERSION="21.0.3" gives 21.0.3. Without such a line, "0.0" is returned and compared
     * against the online version.
     */
    private String getJavaVersionInCache(List<String> javaInfo) {
        return javaInfo.stream()
                .filter(line -> line.startsWith("JAVA_VERSION"))
                .findFirst()
                .map(line -> line.split("=")[1])
                .map(line -> StringUtils.strip(line, "\"")) // strip surrounding quotes
                .orElse("0.0");
    }

    /**
     * Get information about latest Java version available online for current OS and architecture.
     */
    private JSONObject getLatestVersionAvailableOnlineInfo() throws JavaDownloaderException {
        // A cache hit avoids a second request within one downloadJavaBinaryIfNotExist run.
        if (latestVersionInfo != null) return latestVersionInfo;

        GetMethod request = null;
        try {
            String url = getLatestVersionInfoUrl();
            LOG.debug("Getting latest version Java info from {}", url);

            request = ConnectorImpl.getGetDataConnection(url);

            // check response status
            int statusCode = request.getStatusCode();
            if (statusCode != 200) {
                // The status code and text fill the %p placeholders of the localized message.
                throw new JavaDownloaderException("dowloaderGettingLatestVersionError",
                        "Při zjišťování dostupné verze JRE nastala chyba (%p - %p).",
                        statusCode, request.getStatusText());
            }

            // handle response
            try {
                String responseBodyAsString = request.getResponseBodyAsString();
                LOG.debug("Response body: {}", responseBodyAsString);
                return findVersionInfoForCurrentDevice(responseBodyAsString);

            } catch (JSONException e) {
                LOG.error("Error parsing response from {}", url, e);
                // A malformed body surfaces as an unchecked exception, not as
                // JavaDownloaderException.
                throw new RuntimeException(e);
            }
        } catch (IOException e) {
            LOG.error("Downloadig Java info error:", e);
            throw new JavaDownloaderException("dowloaderGettingLatestVersionConnectionError",
                    "Při zjišťování dostupné verze JRE nastala chyba. Zkontrolujte připojení k internetu a zkuste to znovu.");
        } finally {
            if (request != null) {
                request.releaseConnection();
            }
        }
    }

    /**
     * Expects a JSON array of objects with majorVersion and packages.@content; each package has an
     * os value and an arch.@content string list. The first package that matches this major
     * version, getOs() and getArchitecture() is cached and returned. If none matches, a localized
     * exception names the OS and architecture.
     */
    private JSONObject findVersionInfoForCurrentDevice(String responseBodyAsString) throws JSONException, JavaDownloaderException {
        // get versions of java
        JSONArray jsonArray = new JSONArray(responseBodyAsString);

        // for each major version - we need to find corresponding to our major version
        for (int i = 0; i < jsonArray.length(); i++) {

            JSONObject majorVersion = jsonArray.getJSONObject(i);

            // if major version matches, find matching package for current OS and architecture
            if (majorVersion.getInt("majorVersion") == getJavaMajorVersion()) {
                JSONArray packages = majorVersion.getJSONObject("packages").getJSONArray("@content");
                for (int j = 0; j < packages.length(); j++) {

                    JSONObject packageObject = packages.getJSONObject(j);
                    if (packageObject.getString("os").equals(getOs())) {
                        JSONArray arch = packageObject.getJSONObject("arch").getJSONArray("@content");
                        if (WSUtils.jsonToStream(arch, String.class).anyMatch(archString -> archString.equals(getArchitecture()))) {
                            latestVersionInfo = packageObject;
                            return latestVersionInfo;
                        }
                    }
                }
            }
        }
        throw new JavaDownloaderException("downloaderNoPackageInfoNotFound",
                "Nepodařilo se najít informace o dostupné verzi JRE pro váš operační systém (%p - %p).",
                getOs(), getArchitecture());
    }

    private String getLatestVersionInfoUrl() {
        // The fetched list is already specific to the major version, yet each entry's majorVersion
        // is still compared during the search.
        return String.format("https://download.vendor.example/download/java/%s/java_versions.json", getJavaMajorVersion());
    }

    // ########### Supporting functions ###########
    protected Path getJavaRootPath(int javaVersion) {
        // Per-version cache directory plus a java subfolder; it holds the extracted JRE, its
        // release file and the executable.
        return Paths.get(DirectoryDetection.getCacheDir(javaVersion), "java");
    }

    abstract String getOs();

    protected String getArchitecture() {
        // Raw JVM value such as amd64; it must equal one of a package's arch strings exactly.
        return System.getProperty("os.arch");
    }

    /**
     * Absolute path to java executable
     */
    protected Path getJavaExecutableFilePath(int javaVersion) {
        return Paths.get(getJavaRootPath(javaVersion).toString(), getJavaExecutableRelativePath());
    }

    protected abstract String getJavaExecutableRelativePath();

    /**
     * Absolute path to java release file which also contains last update check.
     */
    protected Path getCacheJavaReleasePath(int javaVersion) {
        return Paths.get(getJavaRootPath(javaVersion).toString(), "release");
    }

    protected void fireEvent(DownloaderListener.EventType type) {
        // Non-progress events carry 0.
        fireEvent(type, 0);
    }

    protected void fireEvent(DownloaderListener.EventType type, double progress) {
        if (listener != null) {
            listener.onEvent(new DownloaderListener.Event(type, progress));
        }
    }

    public void setCancelled() {
        this.cancelled = true;
    }

    protected boolean isCancelled() {
        return cancelled;
    }

    protected int getJavaMajorVersion() {
        return javaMajorVersion;
    }

    public static class JavaDownloaderException extends WSApplicationException {
        /**
         * The message key and default text are resolved into a localized title, with params
         * filling its placeholders.
         */
        public JavaDownloaderException(String messageKey, String defaultMessage, Object... params) {
            super(WSConfig.getMessageTitle(messageKey, defaultMessage, params));
        }
    }
}
