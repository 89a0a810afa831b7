package cz.talretro.stapler.export;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A path matches when it is the beginning of one of the include paths, so every element on the way
 * to an included relation is expanded too.
 */
public class IncludePathMatcherImpl implements IncludePathMatcher {

    private final Set<String> paths = new LinkedHashSet<>();

    public IncludePathMatcherImpl(Collection<String> paths) {
        if (paths != null) {
            for (String path : paths) {
                this.paths.add(normalize(path));
            }
        }
    }

    private static String normalize(String path) {
        return path.endsWith("/") ? path : path + "/";
    }

    @Override
    public boolean matches(String path) {
        String p = normalize(path);
        for (String include : paths) {
            if (include.startsWith(p)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void update(Collection<String> paths, String matchTo, String matchId) {
        if (paths == null || matchTo == null) {
            return;
        }
        String prefix = normalize(matchTo);
        for (String path : paths) {
            this.paths.add(normalize(prefix + path));
        }
    }
}
