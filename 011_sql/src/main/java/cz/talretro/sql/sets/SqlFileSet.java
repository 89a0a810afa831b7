/*
 * Contract for locating a database's SQL scripts; the test directory defaults to the upgrade path
 * plus /test, for example upgrade/cs/test.
 */
package cz.talretro.sql.sets;

public interface SqlFileSet {

    String SQL_SUFFIX = ".sql";

    String getSqlUpgradePath();

    String getSqlUpgradeFilePrefix();

    String[] getSqlCreateFiles();

    default String getSqlUpgradeFilePostfix() {
        return SQL_SUFFIX;
    }

    default String getSqlTestPath() {
        return getSqlUpgradePath() + "/test";
    }

    String getSqlTestFilePrefix();

}
