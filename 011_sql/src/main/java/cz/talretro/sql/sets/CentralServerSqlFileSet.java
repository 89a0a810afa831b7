/*
 * Supplies the central server's upgrade directory and upgrade and test file prefixes. Subclasses
 * add only the create-file list, which depends on the PostgreSQL version.
 */
package cz.talretro.sql.sets;

public abstract class CentralServerSqlFileSet implements SqlFileSet {

    public static final String UPGRADE_PATH = "upgrade/cs";

    public static final String UPGRADE_PREFIX = "csupgrade";

    @Override
    public String getSqlUpgradePath() {
        return UPGRADE_PATH;
    }

    @Override
    public String getSqlUpgradeFilePrefix() {
        return UPGRADE_PREFIX;
    }

    @Override
    public String getSqlTestFilePrefix() {
        return "cstest";
    }
}
