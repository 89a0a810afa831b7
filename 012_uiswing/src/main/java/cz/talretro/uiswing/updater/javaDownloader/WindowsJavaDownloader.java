/*
 * Extracts a zip JRE on Windows, dropping the archive's top-level folder so that the JRE lands
 * directly in the cache root, with the executable at bin/java.exe. Progress is reported per entry
 * against the archive's entry count, which is read once before the archive is streamed.
 */
package cz.talretro.uiswing.updater.javaDownloader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Windows java downloader. Java binary is packaged as .zip.
 */
class WindowsJavaDownloader extends JavaDownloader {

    private static final Logger LOG = LoggerFactory.getLogger(WindowsJavaDownloader.class);

    protected WindowsJavaDownloader(int javaMajorVersion) {
        super(javaMajorVersion);
    }

    /**
     * Extract java binary files without the first directory of the archive.
     */
    @Override
    protected void extractJavaBinaryArchiveImpl(File archive, File destDir) throws IOException {
        int fileNum;
        int fileCounter = 0;
        try (ZipFile zipFile = new ZipFile(archive)) {
            // Counts directory entries too; the ZipFile is closed before the archive is reopened
            // as a stream.
            fileNum = zipFile.size(); // estimate number of files in archive
        }

        byte[] buffer = new byte[1024];
        try (FileInputStream fileInputStream = new FileInputStream(archive);
             ZipInputStream zis = new ZipInputStream(fileInputStream)) {

            ZipEntry zipEntry = null;

            String firstFolder = null;
            while (!isCancelled() && (zipEntry = zis.getNextEntry()) != null) {
                String filename = zipEntry.getName();

                // check for invalid filename
                if (filename.contains("..")) {
                    throw new IOException("Invalid filename: " + filename);
                }

                //  remove first level path from zip entry name
                if (firstFolder == null) { // until we find root folder
                    if (zipEntry.isDirectory()) {
                        firstFolder = filename;
                    }
                    continue;
                }
                filename = filename.substring(firstFolder.length());

                File newFile = new File(destDir, filename);
                // Directory entries are recreated, so empty folders in the archive also appear on
                // disk.
                if (zipEntry.isDirectory()) {
                    if (!newFile.isDirectory() && !newFile.mkdirs()) {
                        throw new IOException("Failed to create directory " + newFile);
                    }
                } else {
                    // create parent directories
                    File parent = newFile.getParentFile();
                    // Parents are created even when the archive has no directory entry for them.
                    if (!parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("Failed to create directory " + parent);
                    }

                    try (FileOutputStream fos = new FileOutputStream(newFile)) {
                        int len;
                        // Reads only the current entry; read returns -1 at its end.
                        while ((len = zis.read(buffer)) > 0) {
                            fos.write(buffer, 0, len);
                        }
                    }
                }

                fileCounter++;
                // Skipped entries are not counted, so with 200 entries and the top folder first,
                // the last event reports 99.5.
                double percentage = (double) fileCounter / fileNum * 100;
                fireEvent(DownloaderListener.EventType.JRE_EXTRACTING_PROGRESS, percentage);
            }

            zis.closeEntry();
        }
    }

    @Override
    protected String getArchiveExtension() {
        return ".zip";
    }

    @Override
    protected String getOs() {
        // Must equal the os field of a package in the online version list.
        return "windows";
    }

    @Override
    protected String getJavaExecutableRelativePath() {
        return "bin/java.exe";
    }
}
