/*
 * Translates a WSQueryImpl, with its subqueries, filters, orderings and projections, into parallel
 * HQL and SQL clause strings. The constructor only stores its inputs. The first call to any clause
 * getter runs buildQueryIfNeeded once: it registers subquery joins, then builds SELECT, WHERE and
 * ORDER BY, and builds FROM last, because the earlier steps can add LEFT JOINs that FROM must
 * render. The join lists and the column alias list are shared state filled during those steps.
 * Later calls return the cached strings, so changes made to the query after the first call are not
 * reflected.
 */
package cz.talretro.dao.query;

import cz.talretro.dao.WSMapping;
import cz.talretro.dao.WSStatusDao;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSProjections.WSAbstractSimpleProjection;
import cz.talretro.dao.query.WSProjections.WSProjection;
import cz.talretro.dao.query.WSProjections.WSProjectionList;
import cz.talretro.dao.query.WSQueryImpl.WSFilterEntry;
import cz.talretro.dao.query.WSQueryImpl.WSOrderEntry;
import cz.talretro.dao.query.WSQueryImpl.WSSubqueryImpl;
import cz.talretro.vo.WSBeanSetting;
import cz.talretro.vo.WSBeanSettingFactory;
import cz.talretro.vo.WSFkProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSQueryInterpreter implements WSQueryConstants
{
	private static final Logger LOG = LoggerFactory.getLogger(WSQueryInterpreter.class);
	
	private WSStatusDao dao;
	/**
	 * Converts entity and property names into table and column names for the SQL variants.
	 */
	private WSMapping mapping;
	private WSQueryImpl query;
	
	/**
	 * The FROM, WHERE and ORDER BY strings start with a space and their keyword, or are empty when
	 * they have nothing to add, so that plain concatenation forms a whole statement.
	 */
	private String selectStrHQL;
	private String fromStrHQL;
	private String whereStrHQL;
	private String orderByStrHQL;
	private String selectStrSQL;
	private String fromStrSQL;
	private String whereStrSQL;
	private String orderByStrSQL;
	
	public WSQueryInterpreter(WSQuery query, WSStatusDao dao)
	{
		// The cast requires a WSQueryImpl; any other WSQuery implementation fails here with a
		// ClassCastException.
		this.query = (WSQueryImpl)query;
		this.dao = dao;
		this.mapping = dao.getMapping();

		this.selectStrHQL = "";
		this.fromStrHQL = "";
		this.whereStrHQL = "";
		this.orderByStrHQL = "";
		this.selectStrHQL = "";
		this.fromStrSQL = "";
		this.whereStrSQL = "";
		this.orderByStrSQL = "";
	}
	
	//// Public /////
	
	// SELECT

	public String getSelectClauseHQL()
	{
		buildQueryIfNeeded();
		return selectStrHQL;
	}
	
	public String getSelectClauseSQL()
	{
		buildQueryIfNeeded();
		return selectStrSQL;
	}
	
	// FROM
	
	public String getFromClauseHQL()
	{
		buildQueryIfNeeded();
		return fromStrHQL;
	}
	
	public String getFromClauseSQL()
	{
		buildQueryIfNeeded();
		return fromStrSQL;
	}
	
	// WHERE
	
	public String getWhereClauseHQL()
	{
		buildQueryIfNeeded();
		return whereStrHQL;
	}
	
	public String getWhereClauseSQL()
	{
		buildQueryIfNeeded();
		return whereStrSQL;
	}
	
	// ORDER BY
	
	public String getOrderByClauseHQL()
	{
		buildQueryIfNeeded();
		return orderByStrHQL;
	}
	
	public String getOrderByClauseSQL()
	{
		buildQueryIfNeeded();
		return orderByStrSQL;
	}
	
	// ALL

	/**
	 * Vrátí query jako HQL řetězec postavený interpretaci nastavení query.
	 */
	public String getQueryHQL()
	{
		// Example: alias a, entity Foo, no projection and no filters gives "SELECT a" + " FROM Foo
		// AS a" + "" + " ORDER BY a.id", which is "SELECT a FROM Foo AS a ORDER BY a.id".
		String hqlQuery = getSelectClauseHQL() + getFromClauseHQL() + getWhereClauseHQL() + getOrderByClauseHQL();
		return hqlQuery;
	}
	
	/**
	 * Vrátí query jako SQL řetězec postavený interpretaci nastavení query.
	 */
	public String getQuerySQL()
	{
		String sqlQuery = getSelectClauseSQL() + getFromClauseSQL() + getWhereClauseSQL() + getOrderByClauseSQL();
		return sqlQuery;
	}
	
	// PRIVATE
	
	private boolean bBuildQuery = true;

	private void buildQueryIfNeeded()
	{
		if (bBuildQuery)
		{
			registerAllQueries();
			buildSelectStrings();
			buildWhereStrings();
			buildOrderStrings();
			// This must run after the other steps, which can register LEFT JOINs that only this
			// step writes out.
			buildFromClauses();
			this.bBuildQuery = false;
		}
	}
	
	/**
	 * Vrátí perzistentní třídu query; u subquery zároveň zaregistruje její JOIN.
	 */
	private Class getPersistentClass(IQuery query)
	{
		// The method recurses up the parent chain: a subquery's class is the target class of the
		// association named by its path on the parent's class. As a side effect it registers the
		// join of every subquery on that chain, parents before children. It throws
		// IllegalArgumentException when the path is not an association.
		Class persistentClass;
		
		if (query instanceof WSSubqueryImpl)
		{
			WSSubqueryImpl subquery = (WSSubqueryImpl)query;
			Class voClass = this.getPersistentClass(subquery.getParent());
			WSBeanSetting beanSetting = WSBeanSettingFactory.getBeanSetting(voClass);
			WSFkProperty fp = beanSetting.getFkProperty(subquery.getPath());
			if (fp == null)
			{
				throw new IllegalArgumentException(voClass.getSimpleName() + "." + subquery.getPath() + " does not represent association");
			}
			persistentClass = fp.getFkVoClass();
			
			this.addJoin(subquery, fp);
		}
		else if (query instanceof WSQueryImpl)
		{
			persistentClass = ((WSQueryImpl)query).getVoClass();
		}
		else
		{
			throw new UnsupportedOperationException("Unsupporter instance of Query (class=" + query.getClass().getName() + ")");
		}
		return persistentClass;
	}
	
	/**
	 * Register query and possible sub-queries related to current query.
	 */
	private void registerQuery(IQuery query)
	{
		// Runs the same validation and join registration as getPersistentClass but discards the
		// class; a top-level WSQueryImpl needs no join.
		if (query instanceof WSSubqueryImpl)
		{
			WSSubqueryImpl subquery = (WSSubqueryImpl)query;
			Class voClass = this.getPersistentClass(subquery.getParent());
			WSBeanSetting beanSetting = WSBeanSettingFactory.getBeanSetting(voClass);
			WSFkProperty fp = beanSetting.getFkProperty(subquery.getPath());
			if (fp == null)
			{
				throw new IllegalArgumentException(voClass.getSimpleName() + "." + subquery.getPath() + " does not represent association");
			}
			this.addJoin(subquery, fp);
		}
		else if (query instanceof WSQueryImpl)
		{
			/* OK */
		}
		else
		{
			throw new UnsupportedOperationException("Unsupporter instance of Query (class=" + query.getClass().getName() + ")");
		}
	}
	
	/**
	 * Register all sub-queries related to the query.
	 */
	private void registerAllQueries()
	{
		// Registering every subquery up front makes FROM include joins even for subqueries that
		// have no filter, ordering or projection.
		Iterator<WSSubqueryImpl> queryIter = this.query.iterateSubqueries();
		while (queryIter.hasNext())
		{
			WSSubqueryImpl subquery = queryIter.next();
			this.registerQuery(subquery);
		}
	}

	/**
	 * Nastaví selectStringHQL a selectStringSQL ze tříd.
	 */
	private void buildSelectStrings()
	{
	    StringBuilder	selectSbHQL = new StringBuilder();
	    StringBuilder	selectSbSQL = new StringBuilder();
	    
	    String alias = this.query.getAlias();
	    
	    WSProjection projection = this.query.getProjection();
	    // With no projection, HQL selects the entity alias and SQL uses the {alias.*} form. A
	    // single alias is recorded for that column, and because the alias list is still empty at
	    // this point it is "0".
	    if (projection == null)
	    {
	        // < SELECT alias.*
	        selectSbHQL.append(alias);
	        selectSbSQL.append("{" + alias + ".*}");
	        this.addColumnAlias();
	    }
	    else
	    {
	        // < SELECT [projections]
	        this.addProjections(selectSbHQL, selectSbSQL, this.query, projection);
	    }
	    
	    // Pøidávaní sloupcù projekcí ostatních úrovní.
        for (WSSubqueryImpl q : this.query.toArraySubqueries())
        {
            // Subquery projections are appended after the main query's projections,
            // comma-separated through addProjection.
            projection = q.getProjection();
            
            if (projection == null)
    	    {
    	        /* OK */
    	    }
    	    else
    	    {
    	        // < SELECT [projections]
    	        this.addProjections(selectSbHQL, selectSbSQL, q, projection);
    	    }
        }
        
        /* Pøidání + uzavíraní */
        selectSbHQL.insert(0, "SELECT ");
        // "SELECT " is prefixed only at the end, because addProjection decides whether to write a
        // comma from whether the builder is still empty.
        selectSbSQL.insert(0, "SELECT ");
        this.selectStrHQL = selectSbHQL.toString();
        this.selectStrSQL = selectSbSQL.toString();
	}
	
	private void addProjections(StringBuilder selectSbHQL, StringBuilder selectSbSQL, IQuery query, WSProjection projection)
	{
	    // Nested projection lists are flattened by recursion. A null or unknown projection type
	    // throws IllegalArgumentException.
	    if (projection instanceof WSProjectionList)
        {
            Iterator<WSProjection> iter = ((WSProjectionList)projection).iterateProjections();
            while (iter.hasNext())
            {
                this.addProjections(selectSbHQL, selectSbSQL, query, iter.next());
            }
        }
        else
        if (projection instanceof WSAbstractSimpleProjection)
        {
            this.addProjection(selectSbHQL, selectSbSQL, query, (WSAbstractSimpleProjection)projection);
        }
        else
        {
            throw new IllegalArgumentException("Unknown projection=" + projection + " (class=" + (projection != null ? projection.getClass() : "null") + ")");
        }
	}
	
	/**
	 * @return vraci subquery vytvorene pri volani metody (pokud vytvorene byle).
	 */
	private WSSubquery addProjection(StringBuilder selectSbHQL, StringBuilder selectSbSQL, IQuery query, WSAbstractSimpleProjection projection)
	{
	    // Pøidej èárku.
	    if (selectSbHQL.length() != 0)
	    {
	        // The separator is decided from the HQL builder alone; both builders receive their
	        // parts in lockstep, so they stay aligned.
	        selectSbHQL.append(", ");
	        selectSbSQL.append(", ");
	    }
	    
	    String alias = query.getAlias();
	    
	    Class voClass = this.getPersistentClass(query);
        
        String propName = projection.getPropertyName();
        
        // Je/Není asociace
        WSBeanSetting beanSetting = WSBeanSettingFactory.getBeanSetting(voClass);
        WSFkProperty fp = beanSetting.getFkProperty(propName);
        
        WSSubqueryImpl retSubQuery = null;

        // Not an association: the projection renders its own path on the query alias.
        if (fp == null)
        {
	        selectSbHQL.append(projection.toString(alias, voClass));
        }
        else
        {
        	// An association is selected through a LEFT JOIN aliased alias_property, for example
        	// a_owner for alias a and property owner. An existing join with that alias is reused;
        	// otherwise a new one is created and registered.
        	String fkAlias = alias + "_" + propName;
        	String path = propName;
        	
        	WSSubqueryImpl subquery = this.getLeftJoinSubquery(fkAlias);
        	if (subquery == null)
        	{
        		subquery = new WSSubqueryImpl(query, path, fkAlias, Join.LEFT_JOIN);
				this.addJoin(subquery, fp);
				retSubQuery = subquery;
        	}

            String projHql = projection.toString(alias, voClass);
            
            String propAbsPath = projection.getPropertyPath(alias, voClass);
            
            // Each occurrence of the property path (for example a.owner) in the HQL is replaced
            // with the join alias (a_owner), so the joined entity is selected through its alias.
            projHql = projHql.replace(propAbsPath, fkAlias);
            selectSbHQL.append(projHql);
        }
        
        // Columns
        selectSbSQL.append(projection.toSqlString(this.mapping, voClass, alias));

        this.addColumnAlias(projection);
        
        // Non-null only when this call created a new join subquery; null for plain properties or a
        // reused join.
        return retSubQuery;
	}
	
	/**
	 * Holds one alias per selected column, in SELECT order.
	 */
	List<String> columnAliases = new ArrayList<String>();
	
	public String[] getColumnAliases()
	{
		// Returns the aliases as a new array.
		return (this.columnAliases.toArray(new String[this.columnAliases.size()]));
	}

	private void addColumnAlias()
	{
		// The (String) cast selects the String overload; a bare null would be ambiguous between
		// the String and WSProjection overloads.
		addColumnAlias((String)null);
	}
	
	private void addColumnAlias(String columnAlias)
	{
		if (columnAlias == null)
		{
			// A missing alias becomes the entry's position, so a third entry with no alias is "2".
			columnAlias = String.valueOf(this.columnAliases.size());
		}
		this.columnAliases.add(columnAlias);
	}
	
	/**
	 * Projection lists recurse into their members, simple projections contribute their own column
	 * alias, and any other projection type gets a positional alias.
	 */
	private void addColumnAlias(WSProjection projection)
	{
		if (projection instanceof WSProjectionList)
        {
            Iterator<WSProjection> iter = ((WSProjectionList)projection).iterateProjections();
            while (iter.hasNext())
            {
                this.addColumnAlias(iter.next());
            }
        }
        else
        if (projection instanceof WSAbstractSimpleProjection)
        {
        	this.addColumnAlias((((WSAbstractSimpleProjection)projection).getColumnAlias()));
        }
        else
        {
        	this.addColumnAlias();
        }
	}
	
	/**
	 * Nastaví whereStringHQL a whereStringSQL ze tøíd.
	 */
	private void buildWhereStrings()
	{
		List<String> hqlFilters = new ArrayList<String>();
		List<String> sqlFilters = new ArrayList<String>();

		Iterator<WSFilterEntry> filterIter = this.query.iterateFiltersEntries();
		while (filterIter.hasNext())
		{
			WSFilterEntry filterEntry = filterIter.next();
			
			IQuery q = filterEntry.getQuery();
			WSFilter filter = filterEntry.getFilter();
			
			// The filter's query is registered first so that its join exists before FROM is built.
			// The foreign-key property map of its class lets the HQL rendering handle association
			// properties.
			this.registerQuery(q);
			
			Class voClass = this.getPersistentClass(q);
			
			Map<String,WSFkProperty> fkPropsMap = WSBeanSettingFactory.getBeanSetting(voClass).getFkPropertiesSettings();
			
			String hqlFilter = filter.toString(voClass, q.getAlias(), fkPropsMap);
			String sqlFilter = filter.toSqlString(this.mapping, voClass, q.getAlias());
			
			hqlFilters.add(hqlFilter);
			sqlFilters.add(sqlFilter);
		}
		
		this.whereStrHQL = this.convertToWhereClause(hqlFilters);
		this.whereStrSQL = this.convertToWhereClause(sqlFilters);
		
		if (LOG.isDebugEnabled())
		{
			LOG.debug("filterStrHQL='" + this.whereStrHQL + "'");
			LOG.debug("filterStrSQL='" + this.whereStrSQL + "'");
		}
	}
	
	/**
	 * Each filter is wrapped in parentheses and the filters are joined with AND, e.g. ["a.x = 1",
	 * "a.y IS NULL"] gives " WHERE (a.x = 1) AND (a.y IS NULL)". An empty list gives "".
	 */
	private String convertToWhereClause(List<String> filters)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < filters.size(); i++)
		{
			if (i != 0)
			{
				sb.append(" AND ");
			}
			sb.append("(").append(filters.get(i)).append(")"); 
		}
		
		if (sb.length() > 0)
		{
			sb.insert(0, " WHERE ");
		}

		return sb.toString();
	}
	
	/**
	 * Nastaví orderByStringHQL a orderByStringSQL ze tøíd.
	 */
	private void buildOrderStrings()
	{
		// Each ordering is appended followed by ", ". An ordering on an association is expanded
		// into the target class's default sort properties through a LEFT JOIN, keeping the
		// requested direction.
		StringBuilder orderBufHQL = new StringBuilder();
		StringBuilder orderBufSQL = new StringBuilder();
		
		Iterator<WSOrderEntry> orderIter = this.query.iterateOrderings();
		while (orderIter.hasNext())
		{
			WSOrderEntry orderEntry = orderIter.next();

			IQuery q = orderEntry.getQuery();
			IOrder orderElem = orderEntry.getOrder();

			this.registerQuery(q);

			String alias = q.getAlias();
			Class voClass = this.getPersistentClass(q);
			
			String propName = orderElem.getPropertyName();
			
			String commaSuffix = ", ";
			
			// Orderování konèilo èi zaèínalo asociaèní property (assoc. property ASC)
			
			WSBeanSetting beanSetting = WSBeanSettingFactory.getBeanSetting(voClass);
			WSFkProperty fp = beanSetting.getFkProperty(propName);
			
			if (fp != null)
			{
				WSBeanSetting fkBeanSetting = WSBeanSettingFactory.getBeanSetting(fp.getFkVoClass());
				List<IOrder> sortProps = fkBeanSetting.getSortedProperties();

				// If the target class declares no default sort properties, the order is rendered
				// on the association itself using the query alias.
				if (sortProps.size() > 0)
				{
					String fkAlias = alias + "_" + propName;
					String path = propName;
					
					WSSubqueryImpl subquery = this.getLeftJoinSubquery(fkAlias);
					if (subquery == null)
					{
						subquery = new WSSubqueryImpl(q, path, fkAlias, Join.LEFT_JOIN);
						this.addJoin(subquery, fp);
					}
					// The alias is read back from the subquery; it equals fkAlias, because the
					// LEFT JOIN map is keyed by alias.
					fkAlias = subquery.getAlias();

					for (int i = 0; i < sortProps.size(); i++)
					{
						if (i != 0)
						{
							orderBufHQL.append(commaSuffix);
							orderBufSQL.append(commaSuffix);
						}
						IOrder foOrder = sortProps.get(i);

						// The property name comes from the target class's default sort, and the
						// direction comes from the requested ordering.
						WSOrder reqFoOrder = new WSOrder(foOrder.getPropertyName(), orderElem.isAscending());

						orderBufHQL.append(reqFoOrder.toString(fkAlias));
						orderBufSQL.append(reqFoOrder.toSqlString(this.mapping, fp.getFkVoClass(), fkAlias));
					}
				}
				else
				{
					orderBufHQL.append(orderElem.toString(alias));
					orderBufSQL.append(orderElem.toSqlString(this.mapping, voClass, alias));
				}
			}
			else
			{
				// The voClass overload is used for plain properties, unlike the association
				// fallback above.
				orderBufHQL.append(orderElem.toString(voClass, alias));
				orderBufSQL.append(orderElem.toSqlString(this.mapping, voClass, alias));
			}
			
			// A trailing separator is kept so that the next ordering or the id column can follow;
			// the endsWith check avoids writing it twice.
			if (orderBufHQL.length() > 0 && !StringUtils.endsWith(orderBufHQL, commaSuffix))
			{
				orderBufHQL.append(commaSuffix); 
			}
			if (orderBufSQL.length() > 0 && !StringUtils.endsWith(orderBufSQL, commaSuffix))
			{
				orderBufSQL.append(commaSuffix); 
			}
		}
		
		// Přidání sloupce primárního klíče, pokud projekce chybí nebo obsahuje id;
		//	jinak se odebere koncová čárka.
		if (this.query.getProjection() != null
			&& !WSProjections.containsProperty(this.query.getProjection(), "id"))
		{
			// When a projection lacks id, only the final ", " is trimmed, e.g. "a.name, " becomes
			// "a.name". Checking only the SQL length relies on both buffers being filled together.
			if (orderBufSQL.length() > 0)
			{
				orderBufHQL.delete(orderBufHQL.length() - ", ".length(), orderBufHQL.length());
				orderBufSQL.delete(orderBufSQL.length() - ", ".length(), orderBufSQL.length());
			}
		}
		else
		{
			// Otherwise the id is appended as the last sort key: a.id in HQL and the mapped pk
			// column in SQL. With no orderings this gives " ORDER BY a.id".
			String pkColumn = this.mapping.convertToColumn(this.query.getVoClass(), "pk");
			orderBufHQL.append(this.query.getAlias() + "." + "id");
			orderBufSQL.append(this.query.getAlias() + "." + pkColumn);
		}
		
		// Pridani kdyz existuji
		if (orderBufSQL.length() > 0)
		{
			// The clause stays empty only when a projection without id is set and there are no
			// orderings.
			orderBufHQL.insert(0, " ORDER BY ");
			orderBufSQL.insert(0, " ORDER BY ");
		}
		this.orderByStrHQL = orderBufHQL.toString();
		this.orderByStrSQL = orderBufSQL.toString();
		
		if (LOG.isDebugEnabled())
		{
			LOG.debug(this.query.getVoSimpleName() + ": orderByStrHQL='" + orderByStrHQL + "'");
			LOG.debug(this.query.getVoSimpleName() + ": orderByStrSQL='" + orderByStrSQL + "'");
		}
	}
	
	/**
	 * joinSubqueries and joinFkProperties are parallel lists: index i of one matches index i of
	 * the other. They keep registration order for FROM; the inner and left lists are kept
	 * separately as well.
	 */
	private List<WSSubqueryImpl> joinSubqueries = new ArrayList<WSSubqueryImpl>();
	private List<WSFkProperty> joinFkProperties = new ArrayList<WSFkProperty>();
	private List<WSSubqueryImpl> innerJoinSubquery = new ArrayList<WSSubqueryImpl>();
	private List<WSSubqueryImpl> leftJoinSubquery = new ArrayList<WSSubqueryImpl>();
	private List<WSFkProperty> innerJoinFkProperties = new ArrayList<WSFkProperty>();
	private List<WSFkProperty> leftJoinFkProperties = new ArrayList<WSFkProperty>();
	/**
	 * Maps a join alias to its LEFT JOIN subquery, so projections and orderings reuse one join per
	 * alias.
	 */
	private Map<String,WSSubqueryImpl> leftJoinSubqueriesMap = new HashMap<String,WSSubqueryImpl>();
	
	/**
	 * 
	 * @param subquery
	 * @param fkProperty fkProperty relatets to query.voClass
	 */
	private void addJoin(WSSubqueryImpl subquery, WSFkProperty fkProperty)
	{
		// The lists are de-duplicated with contains. The map is written on every call, so the most
		// recent LEFT JOIN subquery with a given alias is the one kept. Join types other than
		// INNER_JOIN and LEFT_JOIN throw.
		switch (subquery.getJoinType())
		{
			case INNER_JOIN:
				if (!this.innerJoinSubquery.contains(subquery))
				{
					this.innerJoinSubquery.add(subquery);
					this.innerJoinFkProperties.add(fkProperty);
				}
				break;
			case LEFT_JOIN:
				if (!this.leftJoinSubquery.contains(subquery))
				{
					this.leftJoinSubquery.add(subquery);
					this.leftJoinFkProperties.add(fkProperty);
				}
				this.leftJoinSubqueriesMap.put(subquery.getAlias(), subquery);
				break;
			default:
				throw new UnsupportedOperationException("Not implemented yet.");
		}
		
		// Added to the combined list only the first time, so FROM renders each join once.
		if (!this.joinSubqueries.contains(subquery))
		{
			this.joinSubqueries.add(subquery);
			this.joinFkProperties.add(fkProperty);
		}
	}
	
	/**
	 * Vratí LEFT JOIN subquery registrovanou pro daný alias.
	 */
	private WSSubqueryImpl getLeftJoinSubquery(String alias)
	{
		// Returns null when no LEFT JOIN has been registered under that alias.
		return (this.leftJoinSubqueriesMap.get(alias));
	}
	
	/**
	 * Nastaví fromStringHQL a fromStringSQL ze tøíd.
	 */
	private void buildFromClauses()
	{
		String alias = this.query.getAlias();
		Class voClass = this.query.getVoClass();
		String entitySimpleName = this.query.getVoSimpleName();
		
		// The mapping returns the table name for the "entity" key and the primary-key column for
		// the "pk" key.
		String tableName = this.mapping.convertToColumn(voClass, "entity");
		
		StringBuilder fromBufHQL = new StringBuilder(" FROM " + entitySimpleName + " AS " + alias);
		StringBuilder fromBufSQL = new StringBuilder(" FROM " + tableName + " " + alias);
		
		// Joins are rendered in registration order. Because getPersistentClass registers parents
		// before children, each join's parent alias is already declared when the join is written.
		for (int i = 0; i < this.joinSubqueries.size(); i++)
		{
			WSSubqueryImpl subquery = this.joinSubqueries.get(i);
			WSFkProperty fp = this.joinFkProperties.get(i);
			
			String hqlJoinStr;
			String sqlJoinStr;

			switch (subquery.getJoinType())
			{
				case INNER_JOIN:
					hqlJoinStr = " INNER JOIN ";
					sqlJoinStr = " INNER JOIN ";
					break;
				case LEFT_JOIN:
					hqlJoinStr = " LEFT JOIN ";
					sqlJoinStr = " LEFT OUTER JOIN ";
					break;
				default:
					throw new UnsupportedOperationException("Not implemented yet.");
			}
			
			String fkProperty = fp.getPropertyName();
			String fkColumn = this.mapping.convertToColumn(fp.getVoClass(), fkProperty);
			
			String fkAlias = subquery.getAlias();
			
			String fkVoClassName = fp.getFkVoClass().getName();
			String fkTableName = this.mapping.convertToColumn(fkVoClassName, "entity");
			String fkTablePkColumn = this.mapping.convertToColumn(fkVoClassName, "pk");
			
			String supQueryAlias = subquery.getParent().getAlias();
			
			fromBufHQL.append(hqlJoinStr + supQueryAlias + "." + subquery.getPath() + " AS " + fkAlias);
			// Example: parent alias a, mapped fk column owner_id, fkAlias a_owner, table person
			// and pk id give " LEFT OUTER JOIN person a_owner ON a.owner_id = a_owner.id".
			fromBufSQL.append(sqlJoinStr + fkTableName + " " + fkAlias + " ON " + supQueryAlias + "." + fkColumn + " = " + fkAlias + "." + fkTablePkColumn);
		}
		
		this.fromStrHQL = fromBufHQL.toString();
		this.fromStrSQL = fromBufSQL.toString();
	}
}
