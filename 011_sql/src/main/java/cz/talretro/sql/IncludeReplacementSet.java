/*
 * Expands include tokens in SQL text with stored fragments, recursively, so fragments can
 * themselves include others. apply derives an upgrade number from the script id; an unversioned
 * token in an upgrade script takes the highest version not above that number, else the unversioned
 * fragment, while other scripts prefer the unversioned fragment, else the highest version. An
 * explicit _vN token needs that exact version. Unknown names raise IllegalStateException naming up
 * to three closest known names by Levenshtein distance, and a fragment met again inside its own
 * expansion chain raises a cycle error.
 */
package cz.talretro.sql;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.commons.text.similarity.LevenshteinDistance;

public class IncludeReplacementSet extends SqlReplacementSet {
    /**
     * Maps an include name to its fragments by version number; lookups use lower-cased names, so
     * keys must be lower case to be found.
     */
    private final Map<String, Map<Integer, String>> versionedReplacements;
    private final Map<String, String> unversionedReplacements;
    /**
     * Captures the digits after "upgrade", e.g. "upgrade1234_fix.sql" gives 1234 and
     * "upgrade12.sql" gives 12; other names give -1 in apply.
     */
    private static final Pattern UPGRADE_ID_PATTERN = Pattern.compile("^upgrade(\\d+)_?.*\\.sql$");

    public IncludeReplacementSet(Map<String, Map<Integer, String>> versionedReplacements, Map<String, String> unversionedReplacements) {
        this.versionedReplacements = versionedReplacements;
        this.unversionedReplacements = unversionedReplacements;
    }

    @Override
    public String apply(String sql, String scriptId) {
        // upgrade number of the script, -1 if it is not an upgrade script
        int upgradeId = UPGRADE_ID_PATTERN.matcher(StringUtils.defaultString(scriptId))
                .results()
                .findFirst()
                .map(f -> Integer.parseInt(f.group(1)))
                .orElse(-1);

        // Group 1 is the name and group 3 the digits of a _vN suffix: "%include:foo_v3%" gives
        // name foo and version 3, while "%include:foo%" gives foo with no version.
        final Pattern includePattern
                = Pattern.compile("%include:(.*?)(_v(\\d+))*?%");

        return replaceMatches(sql, includePattern, upgradeId, scriptId, new HashSet<>());
    }

    private String replaceMatches(String sql, Pattern includePattern, int upgradeId, String scriptId, Set<String> usedReplacements) {
        Matcher matcher = includePattern.matcher(sql);
        // Matches are found in the text as given; each hit replaces every occurrence of its token
        // in sql with the recursively expanded fragment.
        while (matcher.find()) {
            String includeToken = matcher.group(0);
            String includeName = matcher.group(1).toLowerCase();
            String version = matcher.group(3); // version number from the optional "_vN" suffix
            String replacement;
            if (version == null) {
                if (upgradeId != -1) {
                    // for upgrade scripts take the highest version not exceeding upgradeId, otherwise the unversioned one
                    final Optional<String> maxVersioned = versionedReplacements.getOrDefault(includeName, Collections.emptyMap())
                            .entrySet().stream()
                            // take those versions which does not exceed upgradeId
                            .filter(e -> e.getKey() <= upgradeId)
                            // take max version
                            .max(Map.Entry.comparingByKey())
                            .map(Map.Entry::getValue);

                    // For example with versions 100 and 200 stored, upgrade 150 gets version 100,
                    // upgrade 250 gets 200, and upgrade 50 falls back to the unversioned fragment.
                    replacement = maxVersioned.orElseGet(() -> unversionedReplacements.get(includeName));
                } else {
                    replacement = getReplacementUnversionedOrMaxVersion(includeName);
                }
            } else {
                // An explicit version must exist exactly; there is no fallback, so a missing one
                // leads to the error below.
                replacement = versionedReplacements.getOrDefault(includeName, Collections.emptyMap())
                        .get(Integer.parseInt(version));
            }

            if (replacement == null) {
                LevenshteinDistance distance = new LevenshteinDistance();
                Set<String> replacementsSet = new HashSet<>(versionedReplacements.keySet());
                replacementsSet.addAll(unversionedReplacements.keySet());

                // Ranks all known versioned and unversioned names by edit distance to the
                // requested name and keeps the three closest for the message.
                List<String> similar = replacementsSet.stream()
                        .map(r -> Pair.of(r, distance.apply(includeName, r)))
                        .sorted(Map.Entry.comparingByValue())
                        .limit(3)
                        .map(Pair::getKey)
                        .collect(Collectors.toList());
                final String help = "Do you mean '" + similar + "'?";
                throw new IllegalStateException("No include file found for " + includeToken + " in " + scriptId + ". " + help);
            }

            // Unversioned tokens produce ids like foo_vnull and versioned ones foo_v3, so the two
            // are tracked separately for cycle detection.
            String replacementId = includeName + "_v" + version;
            if (usedReplacements.contains(replacementId)) {
                throw new IllegalStateException("Cyclic recursion detected for " + includeToken + " in " + scriptId);
            }

            // A copy per branch means only ancestors count: the same fragment included twice side
            // by side is allowed, but one that includes itself through any chain is rejected.
            Set<String> usedReplacementsRecursion = new HashSet<>(usedReplacements);
            usedReplacementsRecursion.add(replacementId);

            sql = StringUtils.replace(sql, includeToken, replaceMatches(replacement, includePattern, upgradeId, scriptId, usedReplacementsRecursion));
        }
        return sql;
    }

    private String getReplacementUnversionedOrMaxVersion(String includeName) {
        // Unversioned fragment first; otherwise the highest stored version, or null when the name
        // is unknown in both maps.
        return unversionedReplacements.getOrDefault(includeName,
                versionedReplacements.getOrDefault(includeName, Collections.emptyMap())
                        .entrySet().stream()
                        .max(Map.Entry.comparingByKey())
                        .map(Map.Entry::getValue)
                        .orElse(null));
    }

    public Map<String, Map<Integer, String>> getVersionedReplacements() {
        return versionedReplacements;
    }

    public Map<String, String> getUnversionedReplacements() {
        return unversionedReplacements;
    }
}
