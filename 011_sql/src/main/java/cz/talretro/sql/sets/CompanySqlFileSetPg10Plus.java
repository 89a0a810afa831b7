/*
 * Company file set for PostgreSQL 10+ servers: lists the create scripts, names the deferred
 * change-log directory and names the LOB permission script.
 */
package cz.talretro.sql.sets;

/**
 * SQL file set for PostgreSQL database server version 10.0+
 */
class CompanySqlFileSetPg10Plus extends CompanySqlFileSet {

    @Override
    public String[] getSqlCreateFiles() {
        return new String[]{
                "create0-pg10plus.sql",
                "create1.sql", "create2.sql", "create3.sql",
                "activity/activiti.postgres.create.identity.sql",
                "activity/activiti.postgres.create.engine.sql",
                "activity/activiti.postgres.create.history.sql",
                "activity/activiti.postgres.create.roles.sql",
                "activity/activiti.postgres.create.flexibee.sql"};
    }

    /**
     * This name becomes the fourth entry of getSqlImportPaths in CompanySqlFileSet.
     */
    @Override
    public String getSqlChangeLog() {
        return "changelog-deferred";
    }

    @Override
    public String getSqlLobPermsName() {
        return "ensure-pg10plus";
    }

}
