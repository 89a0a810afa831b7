/*
 * Extracts a gzip-compressed tar JRE for Linux and macOS. Only regular files beneath the archive
 * folder that a subclass recognises as the Java root are copied. The two nested subclasses differ
 * only in that root test and in the OS name matched in the online version list; both put the
 * executable at bin/java. Each extracted file gets the permission bits recorded in its tar entry,
 * and progress is reported per file against a fixed estimate.
 */
package cz.talretro.uiswing.updater.javaDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Linux and macOS java downloader. Java binary is packaged as .tar.gz; files below the Java root folder are extracted.
 */

abstract class UnixJavaDownloader extends JavaDownloader {
    private static final Logger LOG = LoggerFactory.getLogger(UnixJavaDownloader.class);

    protected UnixJavaDownloader(int javaMajorVersion) {
        super(javaMajorVersion);
    }

    @Override
    protected void extractJavaBinaryArchiveImpl(File tarGzArchive, File destDir) throws IOException {
        // Progress is counted against this fixed number; e.g. 75 extracted files report 50.
        int fileNum = 150; // estimated number of files in archive
        int fileCounter = 0;
        try (TarArchiveInputStream tarIn = new TarArchiveInputStream(
                new GzipCompressorInputStream(new FileInputStream(tarGzArchive)))) {
            TarArchiveEntry tarEntry = null;

            String rootDirectory = null;
            // Stops between entries once cancelled; the base class then empties the destination.
            while (!isCancelled() && (tarEntry = tarIn.getNextTarEntry()) != null) {
                String filename = tarEntry.getName(); // jdk-21.0.3+9-jre/... for linux, jdk-21.0.3.jdk/Contents/Home... for mac

                // check for invalid filename
                if (filename.contains(".." + File.separator)) {
                    throw new IOException("Invalid filename: " + filename);
                }

                // remove directory name from path
                if (rootDirectory == null) {
                    if (tarEntry.isDirectory() && isJavaRootFolder(filename)) {
                        rootDirectory = filename;
                    }
                    continue;
                }

                // Directory entries are not written, and files outside the root, such as those
                // beside Contents/Home/ on macOS, are skipped. Example: jdk-21.0.3+9-jre/bin/java
                // with root jdk-21.0.3+9-jre/ lands at destDir/bin/java.
                if (tarEntry.isFile() && filename.startsWith(rootDirectory)) {
                    Path destPath = Paths.get(destDir.getAbsolutePath(), filename.substring(rootDirectory.length()));
                    File destFile = destPath.toFile();

                    // Create necessary directories
                    if (!destFile.getParentFile().exists()) {
                        destFile.getParentFile().mkdirs();
                    }

                    // Write file to disk
                    try (FileOutputStream fos = new FileOutputStream(destFile)) {
                        // Copies only the current entry's data, because the tar stream stops
                        // reading at the entry boundary.
                        IOUtils.copy(tarIn, fos);
                        // Set file permissions
                        Set<PosixFilePermission> permissions = PosixFilePermissions.fromString(posixPermissionsFromModeNumber(tarEntry.getMode()));
                        Files.setPosixFilePermissions(destPath, permissions);
                    }

                    fileCounter++;
                    fireEvent(DownloaderListener.EventType.JRE_EXTRACTING_PROGRESS, (double) fileCounter / fileNum * 100);
                }
            }
        }
    }

    /**
     * Builds the nine-character rwx string from the low nine octal mode bits, ignoring any higher
     * bits. Example: 0755 gives rwxr-xr-x.
     */
    private String posixPermissionsFromModeNumber(int mode) {
        return (((mode & 0400) != 0) ? "r" : "-") +
               (((mode & 0200) != 0) ? "w" : "-") +
               (((mode & 0100) != 0) ? "x" : "-") +
               (((mode & 040) != 0) ? "r" : "-") +
               (((mode & 020) != 0) ? "w" : "-") +
               (((mode & 010) != 0) ? "x" : "-") +
               (((mode & 04) != 0) ? "r" : "-") +
               (((mode & 02) != 0) ? "w" : "-") +
               (((mode & 01) != 0) ? "x" : "-");
    }


    protected abstract boolean isJavaRootFolder(String filename);

    /**
     * Relative to the extracted root; the base class uses it to detect a cached JRE.
     */
    protected String getJavaExecutableRelativePath() {
        return "bin/java";
    }


    @Override
    protected String getArchiveExtension() {
        return ".tar.gz";
    }

    protected static class LinuxJavaDownloader extends UnixJavaDownloader {
        protected LinuxJavaDownloader(int majorJavaVersion) {
            super(majorJavaVersion);
        }

        @Override
        protected boolean isJavaRootFolder(String filename) {
            // The first directory entry ending this way becomes the prefix stripped from every
            // extracted file name.
            return StringUtils.endsWith(filename, "-jre/"); // jdk-21.0.3+9-jre/... for linux, jdk-21.0.3.jdk/Contents/Home/ for mac
        }

        @Override
        String getOs() {
            // Must equal the os field of a package in the online version list.
            return "linux";
        }
    }

    protected static class MacJavaDownloader extends UnixJavaDownloader {
        protected MacJavaDownloader(int majorJavaVersion) {
            super(majorJavaVersion);
        }

        @Override
        protected boolean isJavaRootFolder(String filename) {
            // Only files under Contents/Home/ are extracted, so the JRE's bin directory sits
            // directly in the cache root.
            return StringUtils.endsWith(filename, "Home/"); // jdk-21.0.3+9-jre/... for linux, jdk-21.0.3.jdk/Contents/Home/ for mac
        }

        @Override
        String getOs() {
            return "macos";
        }
    }
}
