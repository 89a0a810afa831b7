/*
 * Mutable holder for three strings used to describe a set mapping through a join table: the join
 * table name, the join key column and a table primary-key column. The constructor sets all three
 * together, and each can be replaced later through its setter.
 */
package cz.talretro.dao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSHibernateSetInfo {

    private static final Logger LOG = LoggerFactory.getLogger(WSHibernateSetInfo.class);

    private String joinTableName;

    private String joinKeyColumn;

    private String tablePriKeyColumn;

    /**
     * Stores the arguments exactly as given, with no null or empty checks, so callers must pass
     * usable names.
     */
    public WSHibernateSetInfo(String joinTableName, String joinKeyColumn
            , String tablePriKeyColumn) {
        this.joinTableName = joinTableName;
        this.joinKeyColumn = joinKeyColumn;
        this.tablePriKeyColumn = tablePriKeyColumn;
    }

    public String getJoinTableName() {
        return joinTableName;
    }

    public void setJoinTableName(String joinTableName) {
        this.joinTableName = joinTableName;
    }

    public String getJoinKeyColumn() {
        return joinKeyColumn;
    }

    public void setJoinKeyColumn(String joinKeyColumn) {
        this.joinKeyColumn = joinKeyColumn;
    }

    public String getTablePriKeyColumn() {
        return tablePriKeyColumn;
    }

    public void setTablePriKeyColumn(String tablePriKeyColumn) {
        this.tablePriKeyColumn = tablePriKeyColumn;
    }

}
