package cz.talretro.util;

import cz.talretro.service.WSBusinessException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Disk cache of downloaded objects (user reports) in the user's settings directory.
 */
public final class WSCacheUtil {

    private static final String CACHE_DIR = "cache"; //$NON-NLS-1$

    private WSCacheUtil() {
    }

    public static boolean isServer() {
        return WSUtils.isServer();
    }

    private static File getCacheDir() {
        File dir = new File(WSUserSettingsHome.getUserSettingsDirectory(), CACHE_DIR);
        WSFileUtil.createDirectory(dir.getPath());
        return dir;
    }

    private static File cacheFile(String name) {
        // the name may hold characters not allowed in file names (date separators, colons)
        return new File(getCacheDir(), name.replaceAll("[^A-Za-z0-9._-]", "_")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * The cached file of the name, or null when it is not cached.
     */
    public static File getObjectFromCache(String name) {
        File file = cacheFile(name);
        return file.isFile() ? file : null;
    }

    /**
     * Stores the stream under the name and returns the cached file; the stream is closed.
     */
    public static File cacheObject(String name, InputStream in) throws WSBusinessException {
        File file = cacheFile(name);
        try (InputStream is = in) {
            Files.copy(is, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new WSBusinessException(e);
        }
        return file;
    }
}
