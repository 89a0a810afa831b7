package cz.talretro.dao.query;

import java.util.List;

/**
 * ORDER BY la cause:
 * <pre>
 * select * 
 * from ... 
 * where ...
 * join (select (case when ... then ... else ... end) as zname)
 * order by zname asc | desc
 * </pre>
 * 
 */
public class WSFkConditionalOrder extends WSConditionalOrder implements IFkOrder {
    
    private final String fkPropertyName;
    
    public WSFkConditionalOrder(String fkPropertyName, WSConditionalOrder order) {
       // Shares the source order's condition list and ELSE instance rather than copying them.
       this(fkPropertyName, order.getPropertyName(), order.isAscending(), order.getConditions(), order.getOther());
    }
    
    public WSFkConditionalOrder(String fkPropertyName, String propertyName, boolean paAscending, List<WSCaseOrder> paConditions, WSCaseOther other) {
        super(propertyName, paAscending, paConditions, other);
        
        // Not used in rendering; the inherited CASE output ignores it.
        this.fkPropertyName = fkPropertyName;
    }

    @Override
    public String getFkPropertyName() {
       return this.fkPropertyName;
    }
}
