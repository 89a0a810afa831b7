/*
 * Builds a WSQuery for one value-object class and keeps, per path, the configuration the query
 * needs: projections for the master and for each left-joined association, the column aliases those
 * projections register, and a WSStatus per path holding its projection and secondary filters.
 * Association paths are the keys, and the constant "_master" stands for the root. Projections must
 * be set before createQuery, because setting them registers the aliases that createQuery later
 * uses to route each order to the master query or to the subquery of its path. Statuses are
 * created lazily and handed out by reference, so callers can add secondary filters that fillQuery
 * copies into each query.
 */
package cz.talretro.dao.query;

import cz.talretro.util.WSClassUtil;
import cz.talretro.vo.WSVersionedValueObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSStatusSupport implements WSQueryConstants {

	private static final Logger LOG = LoggerFactory.getLogger(WSStatusSupport.class);

	/**
	 * Key under which master aliases, the master status and the root query are stored in the same
	 * maps as association paths; an association path equal to it is rejected.
	 */
	private static final String MASTER_KEY = "_master";

	// hlavni vo
	private Class voClazz;

	public WSStatusSupport(Class voClazz) {
		this.voClazz = voClazz;
	}

	// -----------------------------------------------------------
	// konfigurace
	// -----------------------------------------------------------
	// hlavni projekce
	private WSProjections.WSProjection masterProjection;
	// projekce na navazujici tabulky (LEFT JOINy)
	private Map<String, WSProjections.WSProjection> assocProjections = new LinkedHashMap<String, WSProjections.WSProjection>();

	/**
	 * Return true if contain any projection (master or some association).
	 */
	public boolean containsAnyProjection() {
		return (masterProjection != null) || (assocProjections.size() > 0);
	}

	public WSProjections.WSProjection getMasterProjection() {
		return masterProjection;
	}

	// nastaveni projekce dotazu (master section)
	public void setMasterProjection(String... propertyNames) {
		// Only one master projection is allowed; a second call throws before any alias is
		// registered again.
		if (masterProjection != null) {
			throw new UnsupportedOperationException(
					"Association projection for master VO has been already setted.");
		}
		masterProjection = createMasterProjection(propertyNames);

		// The status is created if absent and gets the same projection object, which fillQuery
		// later applies to the root query.
		WSStatus status = getMasterStatus(true);
		status.setProjection(masterProjection);
	}

	// nastaveni virtualnich sloupcu pro razeni (master section)
	public void setMasterVirtualOrder(String... propertyNames) {
		// Virtual aliases are only recorded so getPath can route orders on them to the master
		// query; they add no projection and do not appear in getColumns.
		for (String propertyName : propertyNames) {
			registerMasterVirtualColumnAlias(propertyName);
		}
	}

	public Map<String, WSProjections.WSProjection> getAssociationProjections() {
		return assocProjections;
	}

	public WSProjections.WSProjection getAssociationProjection(String associationPath) {
		return assocProjections.get(associationPath);
	}

	// nastaveni projekce dotazu (join section)
	public void putAssociationProjection(String associationPath, String... propertyNames) {
		// A path can be configured once; a repeat throws before its aliases could be registered
		// twice.
		if (assocProjections.containsKey(associationPath)) {
			throw new UnsupportedOperationException("Association projection for path '"
					+ associationPath + "' has been already setted.");
		}

		WSProjections.WSProjection projection = createAssociationProjection(associationPath, propertyNames);
		assocProjections.put(associationPath, projection);

		// Creates the association status with its path set, so createQuery will later open a left
		// join for this path.
		WSStatus status = getAssociationStatus(associationPath, true);
		status.setProjection(projection);
	}

	protected WSProjections.WSProjection createMasterProjection(String... propertyNames) {
		List<WSProjections.WSProjection> projList = new ArrayList<WSProjections.WSProjection>();
		for (String propertyName : propertyNames) {
			String alias = propertyName; // muze byt override

			// On VOs implementing WSVersionedValueObject, lastUpdate is read from
			// lastUpdateTimestamp and that name also becomes the alias, so orders must resolve to
			// the renamed name too.
			if ("lastUpdate".equals(propertyName)) {
				if (WSClassUtil.implementsInterface(voClazz, WSVersionedValueObject.class)) {
					propertyName = "lastUpdateTimestamp";
					alias = propertyName;
				}
			}

			WSProjections.WSProjection projection;
			// "_this" selects the entity itself rather than one of its properties.
			if ("_this".equals(propertyName)) {
				projection = WSProjections.thisProjection(alias);
			} else {
				projection = WSProjections.property(propertyName, alias);
			}

			projList.add(projection);
			registerMasterColumnAlias(alias);
		}

		WSProjections.WSProjection projection = convertToProjection(projList);
		return projection;
	}

	protected WSProjections.WSProjection createAssociationProjection(String associationPath, String... propertyNames) {
		List<WSProjections.WSProjection> projList = new ArrayList<WSProjections.WSProjection>();
		for (String propertyName : propertyNames) {
			// Aliases are prefixed with the path so same-named properties of different joins stay
			// distinct in the result.
			String alias = createAlias(associationPath, propertyName);
			projList.add(WSProjections.property(propertyName, alias));
			registerAssociationColumnAlias(associationPath, alias);
		}

		WSProjections.WSProjection projection = convertToProjection(projList);
		return projection;
	}

	protected String createAlias(String associationPath, String propertyName) {
		String alias = associationPath + "_" + propertyName;
		// Example: path "a.b" and property "c" give "a.b_c", then "a_b_c".
		alias = alias.replace(".", "_"); // muze nastat, ze je takto definovana fk, ale dale to nevadi
		return alias;
	}

	protected WSProjections.WSProjection convertToProjection(List<WSProjections.WSProjection> projectionsList) {
		// One projection is returned as is, several are wrapped in a projection list, and an empty
		// name list gives null, which fillQuery then skips.
		if (projectionsList.size() == 1) {
			return projectionsList.get(0);
		} else if (projectionsList.size() > 1) {
			WSProjections.WSProjectionList proj = WSProjections.projectionList();
			proj.addAll(projectionsList);
			return proj;
		} else { // zadny
			return null;
		}
	}

	// -----------------------------------------------------------
	// evidovane aliasy sloupcu po dobu pridavani do kriterii
	// -----------------------------------------------------------
	// aliasy sloupcu z master property
	private List<String> masterColumnsAliases = new ArrayList<String>();
	// aliasy sloupcu z master property, ktere se netahnou v selectu
	private List<String> masterVirtualColumnsAliases = new ArrayList<String>();
	// aliasy joinovanych sloupcu
	private List<String> joinedColumnsAliases = new ArrayList<String>();
	// vsechny aliasy sloupcu i hlavnich
	private List<String> allColumnsAliases = new ArrayList<String>();
	// mapa cest a jim odpovidajici aliasy sloupcu
	private Map<String, List<String>> joinedColumnsAliasesMap = new LinkedHashMap<String, List<String>>();
	/**
	 * Keyed by path including "_master"; for association paths the list is the same instance as in
	 * joinedColumnsAliasesMap, so one add in registerColumnAlias updates both.
	 */
	private Map<String, List<String>> allColumnsAliasesMap = new LinkedHashMap<String, List<String>>();

	/**
	 * Clears only the alias registries; projections and statuses stay, so getPath resolves nothing
	 * until aliases are registered again.
	 */
	protected void resetColumnsAliases() {
		masterColumnsAliases.clear();
		masterVirtualColumnsAliases.clear();
		joinedColumnsAliases.clear();
		allColumnsAliases.clear();

		allColumnsAliasesMap.clear();
		joinedColumnsAliasesMap.clear();
	}

	/*********
	 * ---------- zjednodusene metody -----------
	 */

	public List<String> getColumns() {
		// Read-only view in the order aliases were registered, master and joined ones mixed as
		// their projections were set.
		return Collections.unmodifiableList(allColumnsAliases);
	}

	public boolean containsColumn(String columnAlias) {
		return allColumnsAliases.contains(columnAlias);
	}

	public boolean containsMasterColumn(String columnAlias) {
		return masterColumnsAliases.contains(columnAlias);
	}

	public boolean containsJoinedColumn(String columnAlias) {
		return joinedColumnsAliases.contains(columnAlias);
	}

	protected void registerMasterColumnAlias(String columnAlias) {
		registerColumnAlias(MASTER_KEY, columnAlias);
	}

	protected void registerAssociationColumnAlias(String associationPath, String columnAlias) {
		if (MASTER_KEY.equals(associationPath)) {
			throw new UnsupportedOperationException("Unsupported operation for master bean");
		} else {
			registerColumnAlias(associationPath, columnAlias);
		}
	}

	protected void registerColumnAlias(String path, String columnAlias) {
		List<String> list = allColumnsAliasesMap.get(path);
		if (list == null) {
			list = new ArrayList<String>();
			allColumnsAliasesMap.put(path, list);

			// The joined map gets the same list object, never a copy.
			if (!MASTER_KEY.equals(path)) {
				joinedColumnsAliasesMap.put(path, list);
			}
		}
		// Duplicates are not filtered; registering an alias twice adds it twice.
		list.add(columnAlias);

		if (MASTER_KEY.equals(path)) {
			masterColumnsAliases.add(columnAlias);
		} else {
			joinedColumnsAliases.add(columnAlias);
		}
		allColumnsAliases.add(columnAlias);
	}

	// dokresleni sloupce k masteru, na ktery se vaze, ale jeho hod se necpe do ssqlka
	protected void registerMasterVirtualColumnAlias(String columnAlias) {
		masterVirtualColumnsAliases.add(columnAlias);
	}

	protected String getPath(String columnAlias) {
		// Iteration follows insertion order, so when two paths hold the same alias the path
		// configured first wins.
		for (String path : allColumnsAliasesMap.keySet()) {
			List<String> list = allColumnsAliasesMap.get(path);
			if (list.contains(columnAlias)) {
				return path;
			}
		}
		// dohledat v jenom path, do ktereho se nepoznacuji aliasy sloupcu, ale existuje napriklad
		// orderovani tady.nacoTo
		if (masterVirtualColumnsAliases.contains(columnAlias)) {
			return MASTER_KEY;
		}

		// null means an unknown alias; the order conversion turns it into
		// IllegalArgumentException.
		return null;
	}

	// -----------------------------------------------------------
	// tvorba dotazu
	// -----------------------------------------------------------

	// zakladni konstrukce, pomoci ktere se vytvari dotaz, nad kterym existuje status
	public WSQuery createQuery(String alias, List<WSFilters.WSFilter> filters, IOrder[] orders) {
		// Maps each path to the query that receives its orders: the root under "_master" and one
		// left-join subquery per association.
		Map<String, IQuery> queries = new HashMap<String, IQuery>();

		WSQuery query = WSQuery.createInstance(voClazz, alias);
		queries.put(MASTER_KEY, query);

		// pridavani filtru
		if (filters != null) {
			// Caller filters go straight to the root query, before the status projection is
			// applied.
			for (WSFilters.WSFilter filter : filters) {
				query.add(filter);
			}
		}

		// sekundarni filtry master statusu nejsou v teto fazi podporovany
		WSStatus status = getMasterStatus(true);
		WSFilters.WSFilter secFilters = status.getSecondaryFilters();
		if (secFilters != null) {
			throw new IllegalStateException();
		}

		// Applies the master projection when one is set; otherwise the query's projection is left
		// untouched.
		fillQuery(query, status);

		// pripojeni asociaci k rootu
		for (String associationPath : assocProjections.keySet()) {
			queries.put(associationPath, createLeftJoinSubquery(associationPath, query));
		}

		if (orders != null) {
			for (IOrder original : orders) {
				// The lastUpdate rename is applied to fk orders, and to plain orders only on VOs
				// implementing WSVersionedValueObject, before the order is routed.
				IOrder order = ((original instanceof IFkOrder)
						|| WSClassUtil.implementsInterface(voClazz, WSVersionedValueObject.class))
						? renameLastUpdateOrder(original)
						: original;

				// order nad sloupec ma cestu k subquery
				if (original instanceof IFkOrder) {
					// Fk orders name the path directly; a path without a projection still gets a
					// left join and a status on first use, and later orders on the same path reuse
					// that subquery.
					String associationPath = ((IFkOrder) original).getFkPropertyName();
					IQuery q = queries.get(associationPath);
					if (q == null) {
						q = createLeftJoinSubquery(associationPath, query);
						queries.put(associationPath, q);
					}
					q.addOrder(order);
				} else {
					// Uses the renamed order, so on versioned VOs "lastUpdate" resolves to the
					// "lastUpdateTimestamp" alias. Example: alias "a_b_c" registered under path
					// "a.b" is added as order "c" to that subquery. An unknown alias throws in the
					// conversion before q is used.
					String columnAlias = order.getPropertyName();
					String path = getPath(columnAlias);
					order = convertColumnAliasToPropertyName(order);
					IQuery q = queries.get(path);
					q.addOrder(order);
				}
			}
		}

		return query;
	}

	private WSSubquery createLeftJoinSubquery(String associationPath, WSQuery query) {
		WSSubquery subquery = query.createQuery(associationPath, Join.LEFT_JOIN);

		// Creating the status here lets fillQuery pick up any secondary filters already set for
		// the path.
		WSStatus substatus = getAssociationStatus(associationPath, true);
		fillQuery(subquery, substatus);

		return subquery;
	}

	public static IOrder renameLastUpdateOrder(IOrder order) {
		// Only the exact name "lastUpdate" is renamed; the direction is kept and any other order
		// is returned unchanged.
		boolean isLastUpdate = "lastUpdate".equals(order.getPropertyName());

		IOrder renamed = isLastUpdate
				? new WSOrder("lastUpdateTimestamp", order.isAscending())
				: order;

		return renamed;
	}

	private void fillQuery(IQuery query, WSStatus status) {
		// uloz projekci
		WSProjections.WSProjection projection = status.getProjection();
		if (projection != null) {
			query.setProjection(projection);
		}

		// pridavani sekundarnich filtru ze statusu do query
		WSFilters.WSFilter secFilters = status.getSecondaryFilters();
		if (secFilters != null) {
			query.add(secFilters);
		}
	}

	// prevod aliasu sloupce do jmena sloupce dle konfigurace projekci
	private IOrder convertColumnAliasToPropertyName(IOrder order) {
		String columnAlias = order.getPropertyName();
		String path = getPath(columnAlias);
		if (path == null) {
			throw new IllegalArgumentException("Unknown column " + columnAlias);
		}

		// Master aliases equal their property names, so master orders are returned unchanged;
		// joined ones get a new WSOrder with the same direction.
		if (!MASTER_KEY.equals(path)) {
			String propertyName = convertColumnAliasToPropertyName(columnAlias, path);
			order = new WSOrder(propertyName, order.isAscending());
		}

		return order;
	}

	public String convertColumnAliasToPropertyName(String columnAlias) {
		String path = getPath(columnAlias);
		if (path == null) {
			throw new IllegalArgumentException("Unknown column " + columnAlias);
		}
		return convertColumnAliasToPropertyName(columnAlias, path);
	}

	public static String convertColumnAliasToPropertyName(String columnAlias, String path) {
		String propertyName;
		// A null path is handled like the master and returns the alias as is.
		if ((path != null) && (!MASTER_KEY.equals(path))) {
			if (!columnAlias.contains("_")) {
				throw new IllegalArgumentException("Dle cesty se jedna o najoinovany sloupec, ale dle aliasu s o nej nejedna. (path="
						+ path + " columnAlias=" + columnAlias + ")");
			}
			// The property is the text after the last underscore; "a_b_c" with path "a.b" gives
			// "c".
			String[] parts = columnAlias.split("_");
			propertyName = parts[parts.length - 1];
		} else {
			propertyName = columnAlias;
		}
		return propertyName;
	}

	// -----------------------------------------------------------
	// Vraci statusy jako reference, tudiz je moznost je kazdou cestou nastavit
	// -----------------------------------------------------------
	// status master tabulky
	private WSStatus masterStatus;
	// mapa cest do statusu asociaci
	private Map<String, WSStatus> associationsStatusMap = new LinkedHashMap<String, WSStatus>();
	// vsechny statusy vcetne master, napr. pro cisteni
	private Map<String, WSStatus> allStatusMap = new HashMap<String, WSStatus>();

	private void putStatus(String path, WSStatus status) {
		if (MASTER_KEY.equals(path)) {
			masterStatus = status;
		} else {
			associationsStatusMap.put(path, status);
		}
		// allStatusMap holds every status including the master, which resetAllSecondaryFilters
		// relies on.
		allStatusMap.put(path, status);
	}

	private WSStatus getStatus(String path) {
		return getStatus(path, false);
	}

	private WSStatus getStatus(String path, boolean bCreateIfNotExists) {
		WSStatus status = allStatusMap.get(path);
		// Without the create flag an unknown path returns null.
		if ((status == null) && bCreateIfNotExists) {
			status = new WSStatus();
			// The master status keeps no path; association statuses carry theirs.
			if (!MASTER_KEY.equals(path)) {
				status.setPath(path);
			}
			putStatus(path, status);
		}
		return status;
	}

	public WSStatus getMasterStatus() {
		return getMasterStatus(false);
	}

	private WSStatus getMasterStatus(boolean bCreateIfNotExists) {
		return getStatus(MASTER_KEY, bCreateIfNotExists);
	}

	public WSStatus getAssociationStatus(String associationPath) {
		return getAssociationStatus(associationPath, false);
	}

	private WSStatus getAssociationStatus(String associationPath, boolean bCreateIfNotExists) {
		// The master key cannot be used as an association path.
		if (MASTER_KEY.equals(associationPath)) {
			throw new UnsupportedOperationException("Unsupported operation for master bean");
		} else { // asociace k master
			return getStatus(associationPath, bCreateIfNotExists);
		}
	}

	public WSStatus getStatusByColumn(String columnAlias) {
		String path = getPath(columnAlias);
		if (path == null) {
			throw new IllegalArgumentException("Unknown column " + columnAlias);
		}
		// Lookup never creates, so a known alias whose path has no status yet returns null.
		return getStatus(path);
	}

	// -----------------------------------------------------------
	// cisteni
	// -----------------------------------------------------------
	public void resetAllSecondaryFilters() {
		// reset sekundarnich filtru vsech statusu
		for (String path : allStatusMap.keySet()) {
			// Only secondary filters are cleared; projections and aliases stay for the next
			// createQuery.
			WSStatus status = allStatusMap.get(path);
			status.resetSecondaryFilters();
		}
	}
}
