/*
 * Builds an ORDER BY term from a SQL CASE expression. Each WSCaseOrder pairs a filter with a
 * projection, an optional WSCaseOther supplies the ELSE branch, and the direction follows END.
 * toSqlString renders the filters and projections in their SQL form when a mapping is given, and
 * in their criteria string form otherwise. The order always reports itself as sortable by the
 * datastore and ignores the setter.
 */
package cz.talretro.dao.query;

import cz.talretro.dao.WSMapping;
import cz.talretro.util.WSUtils;

import java.util.List;
import java.util.Objects;

/**
 * ORDER BY la cause:
 * <pre>
 * select * 
 * from ... 
 * where ...
 * order by 
 *  (case 
 *      when (condition) 
 *      then result expression 
 *      [when...then...] 
 *      [else] 
 *  end) [asc | desc]
 * </pre>
 * 
 */
public class WSConditionalOrder implements IOrder {
   
    private final String propertyName;
    private final boolean ascending;
    /**
     * Rendered in list order, so the first matching WHEN decides the sort key of a row.
     */
    private final List<WSCaseOrder> conditions;
    /**
     * Optional; null leaves out the ELSE branch.
     */
    private final WSCaseOther other;
    
    public WSConditionalOrder(String propertyName, boolean paAscending, List<WSCaseOrder> paConditions, WSCaseOther other) {
        // Checked only when the JVM runs with assertions enabled.
        assert WSUtils.isNotEmpty(paConditions) : "conditions is not defined";
        
        this.propertyName = propertyName;
        this.ascending = paAscending;
        this.conditions = paConditions;
        this.other = other;
    }

    
    @Override
    public String getPropertyName() {
        return propertyName;
    }

    @Override
    public boolean isAscending() {
        return ascending;
    }
    
    public List<WSCaseOrder> getConditions() {
        return conditions;
    }
    
    public WSCaseOther getOther() {
        return other;
    }

    @Override
    public boolean isAlwaysSortableByDatastore() {
        return true;
    }
    
    @Override
    public void setAlwaysSortableByDatastore(boolean paAlwaysSortableByDatastore) {
    }

    @Override
    public String toString(String paSectionAlias) {
        return null;
    }
    
    @Override
    public String toString(Class persistentClass, String paSectionAlias) {
        // Passes a null mapping, so each condition and projection is rendered with its non-SQL
        // string form.
        return toSqlString(null, persistentClass, paSectionAlias);
    }

    @Override
    public String toSqlString(WSMapping mapping, Class persistentClass) {
        return toSqlString(mapping, persistentClass, null);
    }
    
    @Override
    public String toSqlString(WSMapping mapping, Class persistentClass, String paSectionAlias) {
        // The mapping may be null here; only the class is required.
        Objects.requireNonNull(persistentClass, "persistentClass cannot be null");
        
        StringBuilder sb = new StringBuilder("(CASE ");
        
        // Example: one condition rendering "x = 1", result "a", null expression, ELSE "b",
        // descending gives "(CASE WHEN x = 1 THEN (a) ELSE b END) desc".
        for (WSCaseOrder condition: conditions) {
            sb.append("WHEN ").append(createCondition(condition.condition, mapping, persistentClass, paSectionAlias));
            sb.append(" THEN (").append(createProjection(condition.result, mapping, persistentClass, paSectionAlias));
            // The optional expression text is appended inside the THEN parentheses directly after
            // the projection; null adds nothing.
            sb.append(WSUtils.defaultIfNull(condition.expression, "")).append(") ");
        }
        
        if (other != null) {
            // Without an ELSE, rows that match no WHEN get NULL as their sort key.
            sb.append("ELSE ").append(createProjection(other.other, mapping, persistentClass, paSectionAlias));
        }
        
        sb.append(" END) ").append(this.getDirection());
        
        return sb.toString();
    }
    
    /**
     * Chooses SQL rendering when a mapping is supplied, otherwise the filter's class-and-alias
     * string form.
     */
    public String createCondition(WSFilters.WSFilter filter, WSMapping mapping, Class persistentClass, String paSectionAlias) { 
         String condition;
        if (mapping != null) {
            condition = filter.toSqlString(mapping, persistentClass, paSectionAlias);  
        } else {
            condition = filter.toString(persistentClass, paSectionAlias);
        }
        return condition;
    } 
    
    /**
     * Makes the same choice as createCondition; the non-SQL projection form takes the alias before
     * the class.
     */
    public String createProjection(WSProjections.WSProjection projection, WSMapping mapping, Class persistentClass, String paSectionAlias) { 
       String result;
        if (mapping != null) {
            result = projection.toSqlString(mapping, persistentClass, paSectionAlias);  
        } else {
            result = projection.toString(paSectionAlias, persistentClass);
        }
        return result;
    } 
    
    /**
     * Pri prevodu do hibernate WSCriteria je podminka pro razeni:
     * <br><i>(case when</i> condition <i>then</i> result <i>end</i>)
     * 
     */
    public static class WSCaseOrder {
        private final WSFilters.WSFilter condition;
        private final WSProjections.WSProjection result;
        /**
         * Raw text appended after the result inside the THEN parentheses; may be null.
         */
        private final String expression;
        
        
        public WSCaseOrder(WSFilters.WSFilter condition, WSProjections.WSProjection result, String expression) {
            Objects.requireNonNull(condition, "condition is required");
            Objects.requireNonNull(result, "result is required");
            
            this.condition = condition;
            this.result = result;
            this.expression = expression;
        }
    }
    
    public static class WSCaseOther {
        private final WSProjections.WSProjection other;
        
        public WSCaseOther(WSProjections.WSProjection other) {
            Objects.requireNonNull(other, "condition is required");
            
            this.other = other;
        }
    }

    /**
     * Prevede tridu na verzi s tridou <code>WSOrder</code>.
     * 
     * @return WSConditionalOrder -> WSOrder
     */
    public WSOrder convertToWSOrder() {
        // Keeps only the property name and direction; the CASE branches are dropped, so the result
        // sorts by the plain property.
        return new WSOrder(this.getPropertyName(), this.isAscending());
    }
}
