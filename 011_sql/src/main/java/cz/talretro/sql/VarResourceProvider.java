package cz.talretro.sql;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class manages SQL variables used in the talreTro SQL scripts. All variables are located in the <tt>var/</tt>
 * folder in the resource directory.
 */
public class VarResourceProvider {

    private static final Logger LOG = LoggerFactory.getLogger(VarResourceProvider.class);

    /**
     * Needs at least one character before ".var".
     */
    private static final Pattern PATTERN_VAR_FILE = Pattern.compile(".+\\.var");

    private final SqlResourceProvider provider = new SqlResourceProvider("var");

    /**
     * Get SQL variable for default content of a dashboard panel. It is loaded from the
     * <tt>dashboard-panel-empty.var</tt> file.
     *
     * @return content of a dashboard panel
     */
    public String getEmptyDashboardDefinition() {
        try {
            // A missing or unreadable file surfaces as an unchecked IllegalStateException.
            return StreamHelper.toString(() -> provider.loadStream("dashboard-panel-empty.var"));
        } catch (IOException e) {
            throw new IllegalStateException("dashboard-panel-empty.var could not be loaded from this file.", e);
        }
    }

    /**
     * Get all SQL variables used in the talreTro scripts. All of them are from the <tt>var/</tt> folder. The name of a
     * variable is the same as the name of a file with "%" on the beginning and the end.
     *
     * @param database    name of a database
     * @param companyRole role for a company (client) database
     * @param ownerRole   role for ownership of a schema or a central database
     * @param version     application version
     * @return setter for easy management of SQL variables
     */
    public SqlReplacementSet getReplacements(String database, String companyRole, String ownerRole, String version) {
        LOG.debug("getReplacements(database={}, companyRole={}, ownerRole={}, version={})", database, companyRole, ownerRole, version);

        final SqlReplacementSet replacements = new SqlReplacementSet();

        // The four fixed values are set before any var file is read.
        replacements.setCompanyRole(companyRole);
        replacements.setDatabaseName(database);
        replacements.setSchemaOwnerRole(ownerRole);
        replacements.setAppVersion(version);

        final List<Path> files = provider.list(PATTERN_VAR_FILE, null);
        if (files.isEmpty()) {
            // With no var files, only the four fixed values are returned.
            LOG.warn("No SQL variables found.");
            return replacements;
        }
        for (final Path path : files) {
            // 1) extract name of the variable
            // = name of the file, example: VARIABLE1.var => %VARIABLE1%
            final String fileName = path.getFileName().toString();
            LOG.debug("path={}, fileName={}", path, fileName);
            // Only the last extension is cut, so "a.b.var" gives the key "%a.b%".
            int lastDot = fileName.lastIndexOf('.');
            final String key = '%' + fileName.substring(0, lastDot) + '%';
            // 2) extract content of the variable
            final String variable = getContent(path);
            // setup to the SqlReplacementSet
            replacements.put(key, variable);
        }

        return replacements;
    }

    /**
     * Get subset of variables for scripts run on the central server.
     *
     * @param dbUser db user
     * @param version app version
     * @return setter for easy management of SQL variables
     */
    public static SqlReplacementSet getCentralServerReplacements(final String dbUser, final String version) {
        final SqlReplacementSet replacements = new SqlReplacementSet();

        // Sets only the admin user and version; no var files are read.
        replacements.setAdminUser(dbUser);
        replacements.setAppVersion(version);

        return replacements;
    }

    /**
     * Load SQL content from the file and return it as a string.
     *
     * @param path path to the SQL file
     * @return string with SQL content read from the file
     */
    public static String getContent(final Path path) {
        LOG.trace("getContent(path={})", path);
        try {
            // Content is decoded as UTF-8, and an IOException is wrapped in an unchecked
            // IllegalStateException.
            final byte[] fileBytes = Files.readAllBytes(path);
            return new String(fileBytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to get content of the resource with the path: " + path, e);
        }
    }

}
