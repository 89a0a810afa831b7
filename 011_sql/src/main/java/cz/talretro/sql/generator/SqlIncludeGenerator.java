/*
 * Keeps the include SQL files under the toInclude folder in step with the upgrade scripts. While
 * the object is built, loadFilesPaths reads every .sql file in the tree. It splits each name into
 * a lowercase key and an optional "_vN" suffix, and keeps one unversioned path and the
 * highest-numbered versioned path per key. generate first writes an unversioned copy for each key
 * that has only versioned files. Then, unless a "next" upgrade exists, it writes a new versioned
 * copy of each unversioned file whose content differs from its highest version. That copy's number
 * is the id of the newest of the last upgrade scripts that use the include, directly or through
 * nested includes. Both maps are filled once, so files written during generate are not seen again
 * in the same run.
 */
package cz.talretro.sql.generator;

import cz.talretro.sql.SqlSchemaManager;
import cz.talretro.sql.SqlScriptUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generator of versioned and unversioned include SQL files from toInclude content.
 */
public final class SqlIncludeGenerator {

    /**
     * Group 1 is the digits right after "upgrade" and must be followed by a non-digit and at least
     * one more character. For example, "upgrade123.sql" gives 123.
     */
    public static final Pattern UPGRADE_ID_PATTERN = Pattern.compile("upgrade(\\d+)\\D.+");

    public static final Pattern INCLUDE_PATTERN = Pattern.compile("%include:([^%]+)%");

    private static final Logger LOG = LoggerFactory.getLogger(SqlIncludeGenerator.class);

    /**
     * Only the newest 20 upgrade scripts are searched for uses of an include.
     */
    private static final int MAX_UPGRADE_HISTORY = 20;

    public static final String VERSIONED_FOLDER = "_versioned";
    /**
     * Keyed by the lowercase base name without extension or "_vN". A later file with the same key
     * from another subfolder replaces an earlier one.
     */
    private final Map<String, Path> unversionedFiles = new HashMap<>();
    /**
     * For each key, the highest version number and its file. A tie keeps the first file found.
     */
    private final Map<String, Pair<Integer, Path>> maxVersionedFiles = new HashMap<>();

    private static final Path TO_INCLUDE_PATH = Paths.get("./common/ws-sql/src/main/resources/cz/talretro/sql/resources/toInclude");
    private static final Path UPGRADE_PATH = Paths.get("./common/ws-sql/src/main/resources/cz/talretro/sql/resources/upgrade");

    private Path root;
    /**
     * Lazily filled cache of (upgrade path, content with comments removed), ordered from the
     * newest id down.
     */
    private List<Pair<Path, String>> lastUpgrades;

    public Path toIncludeAbsolutePath;

    public static void main(String[] args) throws IOException {
        SqlIncludeGenerator generator = new SqlIncludeGenerator(SqlNextUpgradeGenerator.getRoot());
        generator.generate();
    }

    private SqlIncludeGenerator(Path root) throws IOException {
        this.root = root;
        loadFilesPaths();
    }

    /**
     * Generate versioned include files from toInclude content.
     *
     * @param root root project path
     * @throws IOException in case of any IO error
     */
    public static void generateFiles(Path root) throws IOException {
        SqlIncludeGenerator generator = new SqlIncludeGenerator(root);
        generator.generate();
    }

    private void loadFilesPaths() throws IOException {
        toIncludeAbsolutePath = root.resolve(TO_INCLUDE_PATH);

        List<Path> sqlFiles;
        // Files.walk descends into subfolders, so files inside _versioned are loaded as well.
        try (Stream<Path> stream = Files.walk(toIncludeAbsolutePath)) {
            sqlFiles = stream
                    .filter(file -> Files.isRegularFile(file))
                    .filter(f -> f.getFileName().toString().endsWith(".sql"))
                    .collect(Collectors.toList());
        }

        for (Path filePath : sqlFiles) {
            final String fileName = filePath.getFileName().toString();

            // For example, "Foo_v12.sql" gives versionedName "Foo_v12", version "12" and key
            // "foo". For "foo.sql", substringAfterLast returns "", isNumeric is false, and the key
            // is "foo".
            String versionedName = StringUtils.substringBeforeLast(fileName, ".");
            String version = StringUtils.substringAfterLast(versionedName, "_v");
            boolean hasVersion = StringUtils.isNumeric(version);
            String unversionedName = (hasVersion ? StringUtils.substringBeforeLast(versionedName, "_v") : versionedName).toLowerCase();

            // Only a plain integer after the last "_v" counts as a version; otherwise the whole
            // name is the key. A "_v0" file is treated as unversioned.
            int versionNo = hasVersion ? Integer.parseInt(version) : 0;

            if (versionNo == 0) {
                unversionedFiles.put(unversionedName, filePath);
            } else {
                // Replaces the entry only for a strictly higher version, so the map ends up with
                // the maximum per key.
                maxVersionedFiles.compute(unversionedName, (key, value) -> {
                    if (value == null || value.getLeft() < versionNo) {
                        return Pair.of(versionNo, filePath);
                    } else {
                        return value;
                    }
                });
            }
        }
    }

    private void generate() throws IOException {
        generateUnversioned();

        generateVersioned();
    }

    private void generateUnversioned() throws IOException {
        List<Map.Entry<String, Pair<Integer, Path>>> versionedForMissingUnversioned = maxVersionedFiles.entrySet()
                .stream()
                .filter(entry -> !unversionedFiles.containsKey(entry.getKey()))
                .collect(Collectors.toList());

        for (Map.Entry<String, Pair<Integer, Path>> versioned : versionedForMissingUnversioned) {
            // The Pair's right side is the path of the highest-versioned file.
            String versionedName = versioned.getValue().getValue().getFileName().toString();
            versionedName = StringUtils.substringBeforeLast(versionedName, "_v");
            // The copy is placed beside the versioned file and keeps its original case. For
            // example, "_versioned/a/Foo_v12.sql" yields "_versioned/a/Foo.sql".
            Path unversionedPath = versioned.getValue().getValue().getParent().resolve(versionedName + ".sql");
            Files.write(unversionedPath, Files.readAllBytes(versioned.getValue().getValue()));
            System.out.println(unversionedPath);
            LOG.info("Generated: {}", unversionedPath);
        }
    }

    private void generateVersioned() throws IOException {
        if (nextUpgradeExists()) {
            LOG.info("Versioned files will not be generated, because \"next\" upgrade exists.");
            return;
        }

        for (Map.Entry<String, Path> unversioned : unversionedFiles.entrySet()) {
            boolean generateVersioned;
            // Both sides are compared after converting CRLF to LF, so a difference only in line
            // endings creates no new version. The written file also gets the converted bytes.
            byte[] unversionedBytes = replaceCRLFbyLF(Files.readAllBytes(unversioned.getValue()));
            if (!maxVersionedFiles.containsKey(unversioned.getKey())) {
                generateVersioned = true;
            } else {
                byte[] versionedBytes = replaceCRLFbyLF(Files.readAllBytes(maxVersionedFiles.get(unversioned.getKey()).getValue()));
                generateVersioned = !Arrays.equals(unversionedBytes, versionedBytes);
            }

            if (generateVersioned) {
                final String unversionedName = StringUtils.substringBeforeLast(unversioned.getValue().getFileName().toString(), ".");
                // The new file is numbered by the upgrade that uses the include, not by the
                // previous version plus one. If that file already exists, Files.write replaces its
                // content.
                int upgradeVersion = findIncludeLastUsageId(unversionedName);

                Path versionedPath = getVersionedPath(unversioned.getValue(), unversionedName, upgradeVersion);

                Files.createDirectories(versionedPath.getParent());
                Files.write(versionedPath, unversionedBytes);
                LOG.info("Generated: {}", versionedPath);
            }
        }
    }

    private Path getVersionedPath(Path unversioned, String unversionedName, int upgradeVersion) {
        Path versionedPath = unversioned.getParent().resolve(unversionedName + "_v" + upgradeVersion + ".sql");
        // Looks for a path element named _versioned anywhere in the target path.
        boolean inVersioned = StreamSupport.stream(versionedPath.spliterator(), false)
                .anyMatch(version -> VERSIONED_FOLDER.equals(version.getFileName().toString()));
        if (inVersioned) {
            return versionedPath;
        }

        Path relativeVersioned = toIncludeAbsolutePath.relativize(versionedPath);

        // A file outside _versioned is mirrored under toInclude/_versioned. For example,
        // "toInclude/a/foo.sql" with id 41 becomes "toInclude/_versioned/a/foo_v41.sql".
        return toIncludeAbsolutePath.resolve(VERSIONED_FOLDER).resolve(relativeVersioned);
    }

    private int findIncludeLastUsageId(String includeName) throws IOException {
        List<Pair<Path, String>> upgradeFiles = getLastUpgrades();
        // Holds the id of the first, newest, upgrade as the fallback. It is 0 when no upgrade
        // scripts were loaded.
        int lastUpgradeId = 0;
        for (Pair<Path, String> upgrade : upgradeFiles) {
            int upgradeId = parseUpgradeId(upgrade.getKey());
            if (lastUpgradeId == 0) {
                lastUpgradeId = upgradeId;
            }
            String content = upgrade.getRight();
            // A fresh set per upgrade, so an include skipped under one upgrade is still followed
            // under the next.
            Set<String> visitedIncludes = new HashSet<>();
            // Lowercased because containsInclude lowercases the content it compares against.
            if (containsInclude(includeName.toLowerCase(), content, visitedIncludes)) {
                return upgradeId;
            }
        }
        LOG.warn("Include '{}' not found in any upgrade file. Using last upgrade id: {}", includeName, lastUpgradeId);
        return lastUpgradeId;
    }

    private static int parseUpgradeId(Path upgrade) {
        String fileName = upgrade.getFileName().toString();
        final String id = SqlSchemaManager.getFirstMatchGroup(UPGRADE_ID_PATTERN, fileName);
        return Integer.parseInt(id);
    }

    private boolean containsInclude(String includeName, String content, final Set<String> visitedIncludes) throws IOException {
        // The direct check comes first. Content is lowercased, so the match ignores case as long
        // as includeName is already lowercase.
        final String includeToken = "%include:" + includeName + "%";
        content = content.toLowerCase();

        if (content.contains(includeToken)) {
            return true;
        }
        Matcher includeMatcher = INCLUDE_PATTERN.matcher(content);
        while (includeMatcher.find()) {
            // Nested include names are trimmed and lowercased to match the keys of
            // unversionedFiles.
            String innerInclude = includeMatcher.group(1).trim().toLowerCase();

            // The visited set stops include cycles and avoids reading the same file twice.
            if (visitedIncludes.contains(innerInclude)) {
                continue;
            }

            visitedIncludes.add(innerInclude);

            Path innerIncludePath = unversionedFiles.get(innerInclude);
            // Only unversioned files are looked up, so a nested include that exists only in
            // versioned form makes this throw.
            if (innerIncludePath == null) {
                throw new IllegalStateException("File for '" + innerInclude + "' not found.");
            }
            // Comments are removed first, so a commented-out include does not count as a use.
            String includeContent = SqlScriptUtils.removeSqlComments(Files.readString(innerIncludePath, StandardCharsets.UTF_8));
            if (containsInclude(includeName, includeContent, visitedIncludes)) {
                return true;
            }
        }
        return false;
    }

    private List<Pair<Path, String>> getLastUpgrades() {
        if (lastUpgrades == null) {
            lastUpgrades = new ArrayList<>();

            BiPredicate<Path, BasicFileAttributes> upgradeFileMatcher = (path, attr) ->
                    path.getFileName().toString().startsWith("upgrade") && path.getFileName().toString().endsWith(".sql");

            // Depth 1 limits the search to direct children of the upgrade folder.
            try (Stream<Path> files = Files.find(root.resolve(UPGRADE_PATH), 1, upgradeFileMatcher)) {
                // Sorts by the parsed id in descending order, so an upgrade-prefixed .sql name
                // that fails UPGRADE_ID_PATTERN makes the sort throw.
                files.sorted(Comparator.comparing(SqlIncludeGenerator::parseUpgradeId, Comparator.reverseOrder()))
                        .limit(MAX_UPGRADE_HISTORY)
                        .forEach(path -> {
                            String content;
                            try {
                                content = SqlScriptUtils.removeSqlComments(Files.readString(path));
                            } catch (IOException e1) {
                                LOG.error("Error reading file: {}", path, e1);
                                // The forEach lambda cannot throw the checked IOException, so it
                                // is wrapped. That wrapper is not caught by the catch below and
                                // leaves this method.
                                throw new RuntimeException("Error reading file: " + path, e1);
                            }
                            lastUpgrades.add(Pair.of(path, content));
                        });
            } catch (IOException e) {
                // An IOException from Files.find is only logged. The list that has been cached so
                // far, possibly empty, is returned and reused.
                LOG.error("Error while loading last upgrades", e);
            }
        }
        return lastUpgrades;
    }


    private boolean nextUpgradeExists() throws IOException {
        try (Stream<Path> files = Files.find(
                root.resolve(UPGRADE_PATH), 1, (path, attr) -> path.getFileName().toString().matches(SqlSchemaManager.getNextUpgradeRegex("upgrade")))) {
            return files.findAny().isPresent();
        }
    }

    /**
     * Returns the largest number that follows leading lowercase letters across the names in the
     * folder. For example, "upgrade57_x.sql" gives 57. It throws IllegalStateException when no
     * name matches.
     */
    public static int findMaxUpgradeVersion(Path path) throws IOException {
        final Pattern indexPattern = Pattern.compile("[a-z]+(\\d+)+.*");
        try (Stream<Path> files = Files.list(path)) {
            return files.filter(f -> indexPattern.matcher(f.getFileName().toString()).matches())
                    .map(f -> indexPattern.matcher(f.getFileName().toString()).results().findFirst().map(m -> m.group(1)).orElseThrow())
                    .map(Integer::parseInt)
                    .max(Integer::compareTo)
                    .orElseThrow(() -> new IllegalStateException("No version found"));
        }
    }

    /**
     * Each CR directly followed by LF becomes one LF, and a lone CR is kept.
     */
    private byte[] replaceCRLFbyLF(byte[] bytes) {
        List<Byte> replaced = new ArrayList<>();
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == (byte) '\r' && ((i + 1) < bytes.length) && (bytes[i + 1] == (byte) '\n')) {
                replaced.add((byte) '\n');
                i++;
            } else {
                replaced.add(bytes[i]);
            }
        }
        byte[] result = new byte[replaced.size()];
        for (int i = 0; i < replaced.size(); i++) {
            result[i] = replaced.get(i);
        }
        return result;
    }
}
