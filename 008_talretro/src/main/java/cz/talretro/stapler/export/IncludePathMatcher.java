package cz.talretro.stapler.export;

import java.util.Collection;

/**
 * Decides which relations of an export are expanded in place. Paths are element names joined by
 * '/' from the root element, ending with '/', e.g. "talretro/faktura-vydana/firma/".
 */
public interface IncludePathMatcher {

    boolean matches(String path);

    /**
     * Adds the given paths, relative to the path matchTo, as further paths to include.
     */
    void update(Collection<String> paths, String matchTo, String matchId);
}
