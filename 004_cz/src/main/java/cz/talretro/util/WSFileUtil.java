package cz.talretro.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * File helpers: temporary files, copying, reading and path checks.
 */
public final class WSFileUtil {

    private static final Logger LOG = LoggerFactory.getLogger(WSFileUtil.class);

    private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream"; //$NON-NLS-1$

    private WSFileUtil() {
    }

    /**
     * The temporary directory, ending with the file separator.
     */
    public static String getTempPath() {
        String tmp = System.getProperty("java.io.tmpdir"); //$NON-NLS-1$
        return tmp.endsWith(File.separator) ? tmp : tmp + File.separator;
    }

    /**
     * A file of exactly this name in the temporary directory; an older file of that name is
     * removed first.
     */
    public static File createTempFile(String name, boolean deleteOnExit) throws IOException {
        File file = new File(getTempPath(), name);
        Files.deleteIfExists(file.toPath());
        if (!file.createNewFile()) {
            throw new IOException("Cannot create temporary file " + file.getPath());
        }
        if (deleteOnExit) {
            file.deleteOnExit();
        }
        return file;
    }

    /**
     * A temporary file of this name holding the stream's content; it is deleted on exit.
     */
    public static File createTempFile(String name, InputStream in) throws IOException {
        File file = createTempFile(name, true);
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /**
     * A new uniquely named temporary file; it is deleted on exit.
     */
    public static File createTempFile(String prefix, String suffix) throws IOException {
        File file = File.createTempFile(prefix, suffix);
        file.deleteOnExit();
        return file;
    }

    public static File createTempFile(String prefix, String suffix, InputStream in) throws IOException {
        File file = createTempFile(prefix, suffix);
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /**
     * Writes the stream to the path, replacing the file.
     */
    public static File createFile(String path, InputStream in) throws IOException {
        File file = new File(path);
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    public static void copyfile(String srcPath, String dstPath) throws IOException {
        Files.copy(Paths.get(srcPath), Paths.get(dstPath), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Creates the directory with its parents; true when it exists afterwards.
     */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static byte[] getBytesFromFile(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /**
     * At most maxBytes from the start of the file.
     */
    public static byte[] getBytesFromFile(File file, int maxBytes) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return in.readNBytes(maxBytes);
        }
    }

    /**
     * MIME type guessed from the file name, or application/octet-stream.
     */
    public static String getContentType(String path) {
        String type = URLConnection.guessContentTypeFromName(new File(path).getName());
        if (type == null) {
            try {
                type = Files.probeContentType(Paths.get(path));
            } catch (IOException | RuntimeException e) {
                LOG.debug("Content type of {} not found", path, e);
            }
        }
        return type != null ? type : DEFAULT_CONTENT_TYPE;
    }

    public static String getContentType(File file) {
        return getContentType(file.getPath());
    }

    public static boolean canWrite(String path) {
        return path != null && canWrite(new File(path));
    }

    /**
     * Whether the file (or, for a file not yet there, its directory) can be written.
     */
    public static boolean canWrite(File file) {
        if (file.exists()) {
            return Files.isWritable(file.toPath());
        }
        File parent = file.getAbsoluteFile().getParentFile();
        return parent != null && Files.isWritable(parent.toPath());
    }

    public static boolean canRead(String path) {
        return path != null && canRead(new File(path));
    }

    public static boolean canRead(File file) {
        return file.exists() && Files.isReadable(file.toPath());
    }

    /**
     * Whether the file lies directly in the directory; false for no directory.
     */
    public static boolean isFileInDirectory(String filePath, String dirPath) {
        return filePath != null && isFileInDirectory(new File(filePath), dirPath);
    }

    public static boolean isFileInDirectory(File file, String dirPath) {
        if (file == null || dirPath == null || dirPath.isEmpty()) {
            return false;
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent == null) {
            return false;
        }
        try {
            return parent.getCanonicalFile().equals(new File(dirPath).getCanonicalFile());
        } catch (IOException e) {
            return parent.equals(new File(dirPath).getAbsoluteFile());
        }
    }

    /**
     * The file itself when free, else the first free "name (n).ext" beside it.
     */
    public static File getUniqueFile(File file) {
        if (!file.exists()) {
            return file;
        }
        String base = FilenameUtils.getBaseName(file.getName());
        String ext = FilenameUtils.getExtension(file.getName());
        File parent = file.getParentFile();
        for (int i = 1; ; i++) {
            String name = base + " (" + i + ")" + (ext.isEmpty() ? "" : "." + ext);
            File candidate = new File(parent, name);
            if (!candidate.exists()) {
                return candidate;
            }
        }
    }

    /**
     * File name without directory and extension.
     */
    public static String extractFileName(File file) {
        return FilenameUtils.getBaseName(file.getName());
    }

    public static String extractFileName(String path) {
        return FilenameUtils.getBaseName(path);
    }

    /**
     * Extension without the dot, or null when the name has none.
     */
    public static String extractFileExtension(String path) {
        String ext = FilenameUtils.getExtension(path);
        return (ext == null || ext.isEmpty()) ? null : ext;
    }

    public static String extractFileExtension(File file) {
        return extractFileExtension(file.getName());
    }

    /**
     * The name with its extension replaced (or added); ext may come with or without the dot.
     */
    public static String replaceExtension(String name, String ext) {
        if (ext == null || ext.isEmpty()) {
            return name;
        }
        String dotExt = ext.startsWith(".") ? ext : "." + ext;
        return FilenameUtils.removeExtension(name) + dotExt;
    }

    /**
     * The subdirectories directly in the directory.
     */
    public static Set<Path> listDirForDirectories(URI dir) throws IOException {
        Set<Path> result = new LinkedHashSet<>();
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(Paths.get(dir))) {
            for (Path p : stream) {
                if (Files.isDirectory(p)) {
                    result.add(p);
                }
            }
        }
        return result;
    }

    /**
     * Whether any line of the file matches the regular expression (searched, not anchored);
     * false when the file cannot be read.
     */
    public static boolean isFileContainsRegex(String path, String regex) {
        Pattern pattern = Pattern.compile(regex);
        try (BufferedReader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (pattern.matcher(line).find()) {
                    return true;
                }
            }
        } catch (IOException e) {
            LOG.debug("Cannot read {}", path, e);
        }
        return false;
    }

    /**
     * Free space usable on the volume of the file (or of its nearest existing parent).
     */
    public static long getUsableSpace(File file) {
        File f = file.getAbsoluteFile();
        while (f != null && !f.exists()) {
            f = f.getParentFile();
        }
        return f != null ? f.getUsableSpace() : 0L;
    }

    /**
     * The files as a text/uri-list: one URI per line, lines ended with CR LF.
     */
    public static String getFilesUrl(File[] files) {
        StringBuilder sb = new StringBuilder();
        for (File file : files) {
            sb.append(file.toURI()).append("\r\n");
        }
        return sb.toString();
    }

    /**
     * The files named in a text/uri-list or a list of paths, one per line; comment lines (#)
     * are skipped.
     */
    public static List<File> getFiles(String uriList) throws IOException {
        List<File> files = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new StringReader(uriList));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("file:")) {
                try {
                    files.add(new File(new URI(line)));
                } catch (URISyntaxException | IllegalArgumentException e) {
                    files.add(new File(decode(line.substring("file:".length()))));
                }
            } else {
                files.add(new File(line));
            }
        }
        return files;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8"); //$NON-NLS-1$
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * Downloads the URL into a temporary file that is deleted on exit.
     */
    public static File getResponseFile(String url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        try (DataTransmitter transmitter = new DataTransmitter(url)) {
            return createTempFile("response", ".xml", transmitter.getResponse());
        }
    }
}
