package cz.talretro.dao.query;

/**
 * ORDER BY la cause:<br>
 * <pre>
 * <code> select * from $AliasTabulky order by ..., $AliasTabulky.id asc, <b>$AliasTabulky.$sloupecmastera</b> asc, ...</code> 
 * </pre>
 * 
 */
public class WSFkOrder extends WSOrder implements IFkOrder {
    
    /** Serial Version UID. */
    private static final long serialVersionUID = 2562428619997079315L;
    /**
     * Ignored by the inherited equals and hashCode. Equals also compares exact classes, so a
     * WSFkOrder never equals a plain WSOrder.
     */
    private final String fkPropertyName;

    public WSFkOrder(String fkPropertyName, String propertyName, boolean ascending) {
        super(propertyName, ascending);
        
        this.fkPropertyName = fkPropertyName;
    }

    @Override
    public String getFkPropertyName() {
        return fkPropertyName;
    }
}
