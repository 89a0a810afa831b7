/*
 * Builds an in-memory description of a query against one persistent class, for other code to read
 * back through the iterate and accessor methods. The root WSQueryImpl keeps flat, ordered lists of
 * every filter, ordering and subquery, at any nesting depth. A WSSubqueryImpl joins an association
 * path to a parent. Each subquery registers itself with the root when constructed. Filters and
 * orderings added through a subquery are also recorded at the root, wrapped in entries that name
 * the owning query, so one pass over the root sees all of them. The comment lives only on the root
 * and is shared by every subquery.
 */
package cz.talretro.dao.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.HibernateException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSQueryImpl extends WSQuery {

    private static final long serialVersionUID = -1095213705440036508L;

    private static final Logger LOG = LoggerFactory.getLogger(WSQueryImpl.class);

    private Class persistentClass;
    /**
     * Fixed at construction from the class's simple name; persistentClass is not reassigned
     * anywhere in this class.
     */
    private final String entityOrClassName;
    /**
     * Holds filters from the root and from all subqueries, in the order they were added, each
     * paired with its owner.
     */
    private List<WSFilterEntry> filterEntries = new ArrayList<WSFilterEntry>();
    private List<WSOrderEntry> orderEntries = new ArrayList<WSOrderEntry>();
    /**
     * Holds every subquery in creation order, whatever its depth, because each subquery
     * constructor appends itself here.
     */
    private List<WSSubqueryImpl> subqueryList = new ArrayList<WSSubqueryImpl>();
    private final String rootAlias;
    private WSProjections.WSProjection projection;
    private String comment;

    public WSQueryImpl(Class persistentClass) {
        // "a" is the default root alias, and derived subquery aliases start from it.
        this(persistentClass, "a");
    }

    public WSQueryImpl(Class persistentClass, String alias) {
        // Fails early with a clear message; otherwise getSimpleName on the next lines would throw
        // without one.
        if (persistentClass == null) {
            throw new NullPointerException("Value object class cannot be null.");
        }

        this.persistentClass = persistentClass;
        this.entityOrClassName = persistentClass.getSimpleName();
        this.rootAlias = alias;
    }

    public String toString() {
        // With a class named Person, alias "a" and nothing added, the empty lists print as "[]",
        // giving "WSQuery(Person:a[][])". Orderings are not included.
        return "WSQuery("
                + entityOrClassName
                + ":"
                + (rootAlias == null ? "" : rootAlias)
                + subqueryList.toString()
                + filterEntries.toString()
                + (projection == null ? "" : projection.toString()) + ")";
    }

    public final Class getVoClass() {
        return persistentClass;
    }

    public final String getVoClassName() {
        return persistentClass.getName();
    }

    public final String getVoSimpleName() {
        return persistentClass.getSimpleName();
    }

    public String getEntityOrClassName() {
        return entityOrClassName;
    }

    public Iterator<WSSubqueryImpl> iterateSubqueries() {
        return subqueryList.iterator();
    }

    public WSSubqueryImpl[] toArraySubqueries() {
        // Returns a fresh array, so changes to the array do not affect subqueryList.
        return subqueryList.toArray(new WSSubqueryImpl[subqueryList.size()]);
    }

    public Iterator<WSFilterEntry> iterateFiltersEntries() {
        return filterEntries.iterator();
    }

    public Iterator<WSOrderEntry> iterateOrderings() {
        return orderEntries.iterator();
    }

    /**
     * Lets subqueries record their filters here, bound to themselves rather than to the root.
     */
    public WSQuery add(IQuery queryInst, WSFilters.WSFilter filter) {
        filterEntries.add(new WSFilterEntry(filter, queryInst));
        return this;
    }

    public String getAlias() {
        return rootAlias;
    }

    public WSProjections.WSProjection getProjection() {
        return projection;
    }

    /*************************************************************************************
     ************************ PUBLIC INTERFACES WITH CHAINING ****************************
     *************************************************************************************/
    @Override
    public WSQuery setProjection(WSProjections.WSProjection projection) {
        this.projection = projection;
        return this;
    }

    @Override
    public WSQuery add(WSFilters.WSFilter filter) {
        // Binds the filter to the root itself.
        add(this, filter);
        return this;
    }

    @Override
    public WSQuery addOrder(IOrder ordering) {
        // Kept in the same root list that subqueries append to, so the relative order of all
        // orderings is preserved.
        orderEntries.add(new WSOrderEntry(ordering, this));
        return this;
    }

    @Override
    public WSQuery createAlias(String associationPath, String alias) {
        return createAlias(associationPath, alias, WSQueryConstants.Join.INNER_JOIN);
    }


    @Override
    public WSQuery createAlias(String associationPath, String alias, WSQueryConstants.Join joinType) {
        // The constructor adds the new subquery to subqueryList, so the instance is not kept here,
        // and the root is returned to keep chaining on it.
        new WSSubqueryImpl(this, associationPath, alias, joinType);
        return this;
    }

    public WSSubquery createQuery(Class persistentClass) {
        // Uses the fully qualified class name as the association path.
        return createQuery(persistentClass.getName());
    }

    @Override
    public WSSubquery createQuery(String associationPath) {
        return createQuery(associationPath, WSQueryConstants.Join.INNER_JOIN);
    }

    @Override
    public WSSubquery createQuery(String associationPath, WSQueryConstants.Join joinType) {
        // No alias is given, so the subquery's getAlias derives one from the parent chain.
        return new WSSubqueryImpl(this, associationPath, joinType);
    }

    @Override
    public WSSubquery createQuery(String associationPath, String alias) {
        return createQuery(associationPath, alias, WSQueryConstants.Join.INNER_JOIN);
    }

    @Override
    public WSSubquery createQuery(String associationPath, String alias, WSQueryConstants.Join joinType) {
        return new WSSubqueryImpl(this, associationPath, alias, joinType);
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public WSQuery setComment(String comment) {
        this.comment = comment;
        return this;
    }

    /*************************************************************************************
     ************************ PUBLIC INTERNAL CLASSES ************************************
     *************************************************************************************/

    static public final class WSSubqueryImpl implements WSSubquery {

        private String alias;
        private String path;
        /**
         * Either the root query or another subquery, and never null.
         */
        private IQuery parent;
        private WSQueryConstants.Join joinType;
        /**
         * Local copy; the root also records each filter, bound to this subquery.
         */
        private List<WSFilters.WSFilter> filters = new ArrayList<WSFilters.WSFilter>();
        private List<IOrder> orders = new ArrayList<IOrder>();

        private WSProjections.WSProjection projection;

        public WSSubqueryImpl(IQuery parent, String path, String alias, WSQueryConstants.Join joinType) {
            if (parent == null) {
                throw new NullPointerException("Parent query cannot be null");
            }

            this.alias = alias;
            this.path = path;
            this.parent = parent;
            this.joinType = joinType;

            // Requires the chain of parents to end in a WSQueryImpl; otherwise the cast in
            // getRootParentImpl throws ClassCastException.
            getRootParentImpl().subqueryList.add(this); // add subquery to root query
        }

        public WSSubqueryImpl(IQuery parent, String path, WSQueryConstants.Join joinType) {
            this(parent, path, null, joinType);
        }

        public String toString() {
            return "WSSubquery("
                    + path + ":"
                    + (alias == null ? "" : alias)
                    + ")";
        }

        public String getAlias() {
            // Derives an alias from the paths up the chain when none was set. For example, path
            // "address" under a subquery with path "orders", whose parent is a root with alias
            // "a", gives "orders_address" and then "a_orders_address". Parent paths are used here,
            // not parent aliases, and a null root alias would appear as "null".
            if (alias == null) {
                IQuery tmpParent = parent;
                String tmpAlias = path;
                while (tmpParent != null) {
                    if (tmpParent instanceof WSSubqueryImpl) {
                        tmpAlias = ((WSSubqueryImpl) tmpParent).getPath() + "_" + tmpAlias;
                        tmpParent = ((WSSubqueryImpl) tmpParent).getParent();
                    } else if (tmpParent instanceof WSQueryImpl) {
                        tmpAlias = tmpParent.getAlias() + "_" + tmpAlias;
                        return tmpAlias;
                    } else {
                        // Only the two implementations in this file can be walked.
                        throw new UnsupportedOperationException("Unsupporter instance of Query (class="
                                + tmpParent.getClass().getName() + ")");
                    }
                }
            }
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getPath() {
            return path;
        }

        public WSQuery getRootParent() {
            // Recurses through nested subqueries until it reaches a parent that is not a
            // WSSubquery, which must then be a WSQuery or the cast throws ClassCastException.
            if (parent instanceof WSSubquery) {
                return ((WSSubquery) parent).getRootParent();
            } else {
                return (WSQuery) parent;
            }
        }

        public WSQueryImpl getRootParentImpl() {
            return (WSQueryImpl) getRootParent();
        }

        public IQuery getParent() {
            return parent;
        }

        public WSQueryConstants.Join getJoinType() {
            return joinType;
        }

        public WSProjections.WSProjection getProjection() {
            return projection;
        }

        /*************************************************************************************
         ************************ PUBLIC INTERFACES WITH CHAINING ****************************
         *************************************************************************************/
        @Override
        public WSSubquery setProjection(final WSProjections.WSProjection projection) {
            this.projection = projection;
            return this;
        }

        @Override
        public WSSubquery add(WSFilters.WSFilter filter) {
            // Recorded twice: at the root, bound to this subquery so the global add order is kept,
            // and in this subquery's own list.
            getRootParentImpl().add(this, filter);
            filters.add(filter);
            return this;
        }

        @Override
        public WSSubquery addOrder(IOrder order) {
            // The nested class can reach the root's private list directly, which keeps all
            // orderings in one sequence.
            getRootParentImpl().orderEntries.add(new WSOrderEntry(order, this));
            orders.add(order);
            return this;
        }

        @Override
        public WSSubquery createAlias(String associationPath, String alias) {
            return createAlias(associationPath, alias, WSQueryConstants.Join.INNER_JOIN);
        }

        @Override
        public WSSubquery createAlias(String associationPath, String alias, WSQueryConstants.Join joinType) throws HibernateException {
            // Unlike createQuery, the new subquery is attached to the root, not to this subquery,
            // and this subquery is returned for chaining.
            new WSSubqueryImpl(getRootParent(), associationPath, alias, joinType);
            return this;
        }

        @Override
        public WSSubquery createQuery(String associationPath) {
            return createQuery(associationPath, WSQueryConstants.Join.INNER_JOIN);
        }

        @Override
        public WSSubquery createQuery(String associationPath, WSQueryConstants.Join joinType) throws HibernateException {
            // Nests the new subquery under this one, so a derived alias includes this subquery's
            // path.
            return new WSQueryImpl.WSSubqueryImpl(this, associationPath, joinType);
        }

        @Override
        public WSSubquery createQuery(String associationPath, String alias) {
            return createQuery(associationPath, alias, WSQueryConstants.Join.INNER_JOIN);
        }

        @Override
        public WSSubquery createQuery(String associationPath, String alias, WSQueryConstants.Join joinType) throws HibernateException {
            return new WSQueryImpl.WSSubqueryImpl(this, associationPath, alias, joinType);
        }

        @Override
        public String getComment() {
            // No comment is stored on a subquery, so reads and writes go to the root and are
            // shared by the whole query.
            return getRootParent().getComment();
        }

        @Override
        public WSSubquery setComment(String comment) {
            getRootParent().setComment(comment);
            return this;
        }
    }

    /*
     * Entry that binds a filter to its query or subquery
     */
    static public final class WSFilterEntry implements Serializable {

        private final WSFilters.WSFilter filter;
        private final IQuery query;

        /**
         * Private, so entries are created only by code in this file.
         */
        private WSFilterEntry(WSFilters.WSFilter filter, IQuery query) {
            this.filter = filter;
            this.query = query;
        }

        public WSFilters.WSFilter getFilter() {
            return filter;
        }

        public IQuery getQuery() {
            return query;
        }

        public String toString() {
            // String.valueOf yields "null" for a null filter instead of throwing.
            return String.valueOf(filter);
        }
    }

    /*
     * Entry that binds an ordering to its query or subquery
     */
    static public final class WSOrderEntry implements Serializable {

        private final IOrder order;
        private final IQuery query;

        /**
         * Like WSFilterEntry, created only by code in this file when an ordering is added to the
         * root or a subquery.
         */
        private WSOrderEntry(IOrder order, IQuery query) {
            this.order = order;
            this.query = query;
        }

        public IOrder getOrder() {
            return order;
        }

        public IQuery getQuery() {
            return query;
        }

        public String toString() {
            return order.toString();
        }

    }
}
