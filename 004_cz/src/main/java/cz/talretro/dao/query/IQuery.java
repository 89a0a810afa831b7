package cz.talretro.dao.query;

import java.io.Serializable;

/**
 * Objekt reprezentuj&#237;c&#237; dotaz v jazyce SQL
 * 
 * @see WSQuery
 */
public interface IQuery extends WSQueryConstants, Serializable {

	/**
	 * IQuery extends Serializable, so any state an implementation keeps has to survive Java
	 * serialization. That includes its alias, filters, orders and projection. The order renderers
	 * here take an alias argument and put it in front of the column ("t.kod") only when it is not
	 * null.
	 */
	public String getAlias();

	/**
	 * Returns what setProjection last stored. The mutators return an IQuery so calls can be
	 * chained. The createQuery variants instead return a WSSubquery for the joined association, so
	 * later calls apply to that association.
	 */
	public WSProjections.WSProjection getProjection();

	/**
	 * Specify the projection
	 * 
	 * @param proj
	 *            a projection instance
	 * @return a Criteria or WSQuery, depending upon which generative method is
	 *         called
	 */
	public IQuery setProjection(WSProjections.WSProjection proj);

	/**
	 * Add a WSFilters.Filter constraint (ugh).<br>
	 * <center>
	 * <table width="85%">
	 * <tr>
	 * <th align="center">statement</th>
	 * <th align="center">result</th>
	 * </tr>
	 * <tr>
	 * <td>add(Criteria.restrictionA(5) && Restrictions.b(10))</td>
	 * <td>WHERE a > 5 AND b < 10</td>
	 * </tr>
	 * <tr>
	 * <td>add(Criteria.restrictionA(5) || Restrictions.b(10))</td>
	 * <td>WHERE a > 5 OR b < 10</td>
	 * </tr>
	 * <tr>
	 * <td>add(Criteria.restrictionA(5).and_(Restrictions.b(10))</td>
	 * <td>WHERE a > 5 AND b < 10</td>
	 * </tr>
	 * <tr>
	 * <td>add(Criteria.restrictionA(5).or_(Restrictions.b(10))</td>
	 * <td>WHERE a > 5 OR a < 10</td>
	 * </tr>
	 * <tr>
	 * <td>and(and(Criteria.restrictionA(5) || Restrictions.b(10)). or_(
	 * WSFilters.not(Criteria.restrictionC(20))))</td>
	 * <td>WHERE (a > 5 AND b < 10) OR (NOT c = 20)</td>
	 * </tr>
	 * </table>
	 * </center>
	 * 
	 * @param filter
	 *            the WSFilters.Filter to add
	 * @return a Criteria or WSQuery, depending upon which generative method is
	 *         called
	 */
	public IQuery add(WSFilters.WSFilter filter);

	/**
	 * Orders the result set by an SQL ORDER BY clause.
	 * 
	 * @param order
	 * @return a Criteria or WSQuery, depending upon which generative method is
	 *         called
	 */
	public IQuery addOrder(IOrder order);

	/**
	 * Join an association, assigning an alias to the joined association.
	 * 
	 * @param associationPath
	 *            relativepath
	 * @param alias
	 * @return a Criteria or WSQuery, , depending upon which generative method is
	 *         called
	 */
	public IQuery createAlias(String associationPath, String alias);

	/**
	 * Join an association, assigning an alias to the joined association, using
	 * the specified join type.<br>
	 * 
	 * @param associationPath
	 *            relativepath
	 * @param alias
	 * @param joinType
	 * @return a Criteria or WSQuery, depending upon which generative method is
	 *         called
	 */
	public IQuery createAlias(String associationPath, String alias, Join joinType);
	/**
	 * Create a new <tt>WSSubquery</tt>, joining over the named
	 * association.<br>
	 * 
	 * @param path
	 *            relativepath
	 */
	public WSSubquery createQuery(String path);
	
	/**
	 * Join an association using the specified join type.<br>
	 * <tt>WSJoinType.INNER_WSJoin</tt>, <tt>WSJoinType.FULL_WSJoin</tt> and
	 * <tt>WSJoinType.LEFT_WSJoin</tt> can be used.
	 * 
	 * @param path
	 *            relativepath
	 * @param joinType
	 *            the <tt>WSJoinType</tt> to use.
	 */
	public WSSubquery createQuery(String path, Join joinType);

	/**
	 * Join an association, assigning an alias to the joined association.<br>
	 * Functionally equivalent to <code>createAlias()</code>.
	 * 
	 * @param path
	 *            relativepath
	 * @param alias
	 *            the alias to assign to the joined association (for later
	 *            reference).
	 * 
	 */
	public WSSubquery createQuery(String path, String alias);

	/**
	 * Join an association, assigning an alias to the joined association.<br>
	 * Functionally equivalent to <code>createAlias()</code>.
	 * 
	 * @param path
	 *            relativepath
	 * @param alias
	 *            the alias to assign to the joined association (for later
	 *            reference).
	 * @param joinType
	 *            the <tt>WSJoinType</tt> to use.
	 */
	public WSSubquery createQuery(String path, String alias, Join joinType);
	
	/**Get a comment on this <tt>Criteria</tt> query.
     *
     * @return a textual comment to be placed on the SQL statement.
     */
    public String getComment();
	/**
	 * Set a comment on this <tt>Criteria</tt> query.
	 * @param comment a textual comment to be placed on the SQL statement.
	 * @return a Criteria or WSQuery, , depending upon which generative method is
	 *         called
	 */
	public IQuery setComment(String comment);
}
