/*
 * Renames pending upgrade SQL scripts whose names match the next-upgrade pattern to sequentially
 * numbered names. It handles the upgrade directory with the prefix upgrade, then its cs
 * subdirectory with the prefix csupgrade, and then regenerates the include scripts through
 * SqlIncludeGenerator. Both directories are resolved against the project root found by getRoot.
 * Renaming runs before include generation so the include scripts see the final numbered names.
 * Each directory is numbered on its own, continuing from its own highest existing upgrade version.
 */
package cz.talretro.sql.generator;

import cz.talretro.sql.SqlSchemaManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Třída pro přejmenování upgrade souborů *_next*.sql na další volná čísla upgradu
 * (anglické i CS soubory) a následné přegenerování include skriptů.
 */
public final class SqlNextUpgradeGenerator {

    private final static Logger LOG = LoggerFactory.getLogger(SqlNextUpgradeGenerator.class);

    private final static Path UPGRADE_PATH = Paths.get("./common/ws-sql/src/main/resources/cz/talretro/sql/resources/upgrade");

    private final static Path UPGRADE_CS_PATH = Paths.get("./common/ws-sql/src/main/resources/cz/talretro/sql/resources/upgrade/cs");

    public static void main(String[] args) throws IOException {
        final SqlNextUpgradeGenerator generator = new SqlNextUpgradeGenerator();

        generator.generate();
    }

    private SqlNextUpgradeGenerator() { }

    private void generate() throws IOException {

        final Path root = getRoot();

        rename(root.resolve(UPGRADE_PATH), "upgrade");

        rename(root.resolve(UPGRADE_CS_PATH), "csupgrade");

        generateIncludeScripts(root);
    }

    /**
     * Tries the working directory, then its parent, then its grandparent, and accepts the first
     * that contains the upgrade directory. Failing that, it searches up to ten levels below the
     * grandparent for this class's source file and climbs one parent per path element listed
     * below. An IOException from the search is wrapped in a RuntimeException, and a
     * RuntimeException is also thrown if the result still lacks the upgrade directory.
     */
    public static Path getRoot() {
        Path root = Path.of("").toAbsolutePath();

        if (root.resolve(UPGRADE_PATH).toFile().exists()) {
            return root;
        }

        root = root.getParent();

        if (root.resolve(UPGRADE_PATH).toFile().exists()) {
            return root;
        }

        root = root.getParent();

        if (root.resolve(UPGRADE_PATH).toFile().exists()) {
            return root;
        }

        // kořen se odvodí z umístění zdrojového souboru této třídy
        try (final Stream<Path> thisClassFileStream = Files.find(root,
                10,
                (path, attr) -> (SqlNextUpgradeGenerator.class.getSimpleName() + ".java").equals(path.getFileName().toString()))) {

            final Optional<Path> thisClassFile = thisClassFileStream.findFirst();

            if (thisClassFile.isPresent()) {
                root = thisClassFile.get()
                        .getParent() // generator
                        .getParent()  // sql
                        .getParent()  // talretro
                        .getParent()  // cz
                        .getParent()  // java
                        .getParent()  // main
                        .getParent()  // src
                        .getParent()  // ws-sql
                        .getParent()  // common
                        .getParent(); // kořen projektu

            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        if (!root.resolve(UPGRADE_PATH).toFile().exists()) {
            throw new RuntimeException("Cannot find upgrade path: " + root.resolve(UPGRADE_PATH));
        }

        return root;
    }

    private void generateIncludeScripts(final Path root) throws IOException {
        SqlIncludeGenerator.generateFiles(root);
    }

    private void rename(final Path upgradePath, final String prefix) throws IOException {
        final List<Path> nextFiles;

        // Depth 1 limits the search to direct entries of the directory, so files inside the cs
        // subdirectory are not picked up when the parent directory is scanned.
        try (final Stream<Path> nextFilesStream = Files.find(upgradePath,
                1,
                (path, attr) -> path.getFileName().toString()
                        .matches(SqlSchemaManager.getNextUpgradeRegex(prefix)))) {

            // musí to být seřazené, protože je možné že se poskládá víc next-ů
            nextFiles = nextFilesStream.sorted().collect(Collectors.toList());
        }

        // With nothing pending, the max-version lookup is skipped and the directory is left
        // untouched.
        if (nextFiles.isEmpty()) {
            LOG.info("No files to rename");
            return;
        }

        // Numbering continues after the highest existing version; with a maximum of 41 and two
        // pending files, they become 42 and 43 in sorted path order.
        int upgradeId = SqlIncludeGenerator.findMaxUpgradeVersion(upgradePath);

        for (final Path nextFile : nextFiles) {
            ++upgradeId;

            final String newName = getNewNameWithIndex(prefix, nextFile.getFileName().toString(), upgradeId);
            final File newPath = nextFile.toAbsolutePath().getParent().resolve("./" + newName).toFile();

            // File.renameTo reports failure by returning false, so the result is checked and
            // turned into an IOException that stops the remaining renames; files already renamed
            // keep their new names.
            if (!nextFile.toFile().renameTo(newPath)) {
                throw new IOException("Failed to rename file " + newPath + " to " + newName);
            }

            LOG.info("File {} renamed to {}", nextFile, newPath);
        }
    }

    /**
     * Vrátí nové jméno pro nový next soubor
     *
     * @param prefix např. upgrade (případně csupgrade pro CS jazyk)
     * @param name soubor jehož jméno nahrazuju
     * @param upgradeId id (bez rozlišení jazyka)
     * @return Vrátí nové jméno pro nový next soubor
     */
    public static String getNewNameWithIndex(final String prefix, final String name, final int upgradeId) {
        // The text after _next and before .sql becomes the suffix, with a leading underscore and
        // then a leading dash stripped. For example, upgrade_next-2.sql with id 42 gives suffix 2
        // and upgrade42_2.sql, and upgrade_next.sql gives upgrade42.sql.
        String suffix = StringUtils.substringAfter(name, "_next"); // _next verze
        suffix = StringUtils.substringBefore(suffix, ".sql");
        suffix = StringUtils.stripStart(StringUtils.stripStart(suffix, "_"), "-");

        final String idWithCode = upgradeId + (!suffix.isEmpty() ? "_" + suffix : "");

        return prefix + idWithCode + ".sql";
    }
}
