/*
 * Defines the chainable query-building contract and its static factories, which return a
 * WSQueryImpl for a persistent class, either with the default root alias or with a given one.
 */
package cz.talretro.dao.query;

public abstract class WSQuery implements IQuery {

    public static WSQueryImpl createInstance(final Class persistentClass) {
        return new WSQueryImpl(persistentClass);
    }

    public static WSQueryImpl createInstance(final Class persistentClass, final String alias) {
        return new WSQueryImpl(persistentClass, alias);
    }

    /**
     * Each override narrows the IQuery return type to WSQuery, so chained calls on a root query
     * stay typed as WSQuery.
     */
    @Override
    abstract public WSQuery setProjection(WSProjections.WSProjection projection);

    @Override
    abstract public WSQuery add(WSFilters.WSFilter filter);

    @Override
    abstract public WSQuery addOrder(IOrder ordering);

    @Override
    abstract public WSQuery createAlias(String associationPath, String alias);

    @Override
    abstract public WSQuery createAlias(String associationPath, String alias, WSQueryConstants.Join joinType);

    @Override
    abstract public WSQuery setComment(String comment);
}
