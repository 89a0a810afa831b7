/*
 * Runs SQL scripts against one JDBC connection, sending each whole script in a single execute
 * call. The public entry points find scripts through SqlResourceProvider, by folder and file-name
 * pattern or by a single name, and each funnels into execute. Before a script is executed,
 * getSqlScript prepares its text: include replacements first, then the general replacements and
 * comment removal, then the TRIGGER ALL rewrite. The connection and the two replacement sets are
 * shared by every call, and either replacement set may be null.
 */
package cz.talretro.sql;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class is responsible for execution of SQL scripts.
 */
class SqlScriptRunner {

    private static final Logger LOG = LoggerFactory.getLogger(SqlScriptRunner.class);

    /**
     * Group 1 keeps "DISABLE TRIGGER " or "ENABLE TRIGGER " with its original case and spacing,
     * and \b stops a match inside longer words. For example, "disable  trigger all;" becomes
     * "disable  trigger USER;".
     */
    private static final Pattern PATTERN_TRIGGER_ALL = Pattern.compile("((?:DIS|EN)ABLE\\s+TRIGGER\\s+)ALL\\b", Pattern.CASE_INSENSITIVE);

    private final Connection connection;

    private final SqlReplacementSet replacements;

    private final SqlReplacementSet includeReplacements;

    SqlScriptRunner(final Connection connection, final SqlReplacementSet replacements, final SqlReplacementSet includeReplacements) {
        this.connection = connection;
        this.replacements = replacements;
        this.includeReplacements = includeReplacements;
    }

    void runSqlScripts(final String relativePath, final Path relativePathFilter, final Pattern sqlFilenamePattern) throws SqlScriptException {
        LOG.debug("runSqlScripts(relativePath={}, relativePathFilter={})", relativePath, relativePathFilter);
        final SqlResourceProvider provider = new SqlResourceProvider(relativePath);
        final List<Path> originalList = provider.list(sqlFilenamePattern, relativePathFilter);
        final Function<Path, String> fileNameFunction = p -> p.getFileName().toString();

        // Sorts by the last path element only, so files from different subfolders interleave by
        // name. nullsFirst covers a path with no file name.
        final List<Path> list = originalList.stream()
                .sorted(Comparator.comparing(fileNameFunction, Comparator.nullsFirst(Comparator.naturalOrder())))
                .collect(Collectors.toList());
        runSqlScripts(list);
    }

    void runSqlScripts(final String relativePath, final Pattern sqlFilenamePattern) throws SqlScriptException {
        LOG.debug("runSqlScripts(relativePath={}, sqlFilenamePattern={})", relativePath, sqlFilenamePattern);
        final SqlResourceProvider provider = new SqlResourceProvider(relativePath);
        // No sorting here, so scripts run in whatever order the provider returns.
        final List<Path> list = provider.list(sqlFilenamePattern, null);
        runSqlScripts(list);
    }

    void runSqlScripts(final List<Path> list) throws SqlScriptException {
        LOG.debug("runSqlScripts(list={})", list);
        for (final Path path : list) {
            // The stream is opened lazily inside getSqlScript, so only one file is open at a time.
            execute(() -> Files.newInputStream(path), path.toString());
        }
    }

    void runSqlScript(final String path, final String sqlFilename) throws SqlScriptException {
        LOG.debug("runSqlScript(path={}, sqlFilename={})", path, sqlFilename);
        final SqlResourceProvider provider = new SqlResourceProvider(path);
        execute(() -> provider.loadStream(sqlFilename), sqlFilename);
    }

    private void execute(final StreamHelper.InputStreamSupplier inputStreamSupplier, final String scriptName) throws SqlScriptException {
        final long start = System.currentTimeMillis();
        final String sql = getSqlScript(inputStreamSupplier, scriptName);
        // The "?" stays in the failure and timing messages when createStatement or getCatalog
        // throws. A failure to load the script happens before the try, so nothing is logged here
        // in that case.
        String catalog = "?";
        try (final Statement stmt = connection.createStatement()) {
            catalog = connection.getCatalog();
            LOG.info("Executing the '{}' script on the '{}' database.", scriptName, catalog);
            LOG.debug("SQL script:\n{}", sql);
            // The whole script goes to the driver as one string, so a script with several
            // statements depends on the driver accepting that.
            stmt.execute(sql);
        } catch (SQLException e) {
            // The script is logged at info on failure because the debug log above is usually off.
            LOG.info("SQL script:\n{}", sql);
            throw new SqlScriptException("Execution of the '" + scriptName + "' script on the '" + catalog + "' database failed.", e);
        } finally {
            // Runs on both success and failure, so each attempted script gets a duration line.
            LOG.info("Execution of the '{}' script on the '{}' database ended after {} ms.", scriptName, catalog, System.currentTimeMillis() - start);
        }
    }

    private String getSqlScript(final StreamHelper.InputStreamSupplier inputStreamSupplier, final String scriptId) throws SqlScriptException {
        try {
            final String sqlQuery = StreamHelper.toString(inputStreamSupplier);
            final String queryWithReplacements;
            // Include replacements run first, so text they pull in also goes through the general
            // replacements and comment stripping.
            if (includeReplacements != null) {
                queryWithReplacements = includeReplacements.apply(sqlQuery, scriptId);
            } else {
                queryWithReplacements = sqlQuery;
            }
            // Without a replacement set, comments are left in the script.
            if (replacements == null) {
                return rewriteTriggerAllToUser(queryWithReplacements, scriptId);
            }
            // !!! important rule - first replace, after that remove comments
            final String sql = SqlScriptUtils.removeSqlComments(replacements.apply(queryWithReplacements, scriptId), scriptId);
            // removeSqlComments strips comments only when the whole scriptId matches the
            // create/upgrade file-name pattern. For any other non-blank id the text comes back
            // unchanged.
            return rewriteTriggerAllToUser(sql, scriptId);
        } catch (IOException e) {
            throw new SqlScriptException("Could not load the SQL script! (" + scriptId + ")", e);
        }
    }

    static String rewriteTriggerAllToUser(final String sql, final String scriptId) {
        String result = PATTERN_TRIGGER_ALL.matcher(sql).replaceAll("$1USER");
        if (!result.equals(sql)) {
            LOG.debug("Script '{}' uses 'TRIGGER ALL', replaced by 'TRIGGER USER'.", scriptId);
        }
        return result;
    }

}
