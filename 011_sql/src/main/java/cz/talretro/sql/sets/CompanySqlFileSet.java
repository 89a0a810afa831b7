/*
 * Gives company databases their upgrade directory, file prefixes and data import directories.
 * Subclasses supply the create files, the change-log directory and the LOB permission script name.
 */
package cz.talretro.sql.sets;

public abstract class CompanySqlFileSet implements SqlFileSet {

    public static final String UPGRADE_PATH = "upgrade";

    public static final String UPGRADE_PREFIX = "upgrade";
    
    public boolean isLobPermissionSupported() {
        return true;
    }

    public abstract String getSqlLobPermsName();

    public abstract String getSqlChangeLog();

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
        return "test";
    }

    /**
     * Final, so subclasses cannot reorder this list; the change-log directory from the subclass is
     * always the fourth entry.
     */
    public final String[] getSqlImportPaths() {
        return new String[]{"ciselniky", "data", "lok-ciselniky",
                getSqlChangeLog(), "zurnal"};
    }

}
