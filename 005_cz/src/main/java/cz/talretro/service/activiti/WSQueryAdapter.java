package cz.talretro.service.activiti;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.vo.WSValueObject;

import java.util.ArrayList;
import java.util.List;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.query.Query;

/**
 * Spolecny zaklad dotazu Activiti (uzivatele, skupiny) nad value objekty programu. Kriteria se
 * skladaji do filtru (AND), razeni je podle jedne vlastnosti.
 *
 * @param <Q> typ dotazu Activiti
 * @param <R> typ vysledku Activiti
 * @param <V> value objekt, ze ktereho se vysledek tvori
 */
public abstract class WSQueryAdapter<Q extends Query<?, ?>, R, V extends WSValueObject> implements Query<Q, R> {

	protected final WSValueObjectBL<V> bl;

	private final List<WSFilters.WSFilter> filters = new ArrayList<WSFilters.WSFilter>();
	private String orderBy;
	private boolean ascending = true;

	public WSQueryAdapter(WSValueObjectBL<V> bl) {
		this.bl = bl;
	}

	/**
	 * Prevede value objekt na vysledek Activiti.
	 */
	public abstract R fromVO(V vo);

	protected void addFilter(WSFilters.WSFilter filter) {
		filters.add(filter);
	}

	protected void setOrderBy(String propertyName) {
		this.orderBy = propertyName;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Q asc() {
		ascending = true;
		return (Q) this;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Q desc() {
		ascending = false;
		return (Q) this;
	}

	@Override
	public long count() {
		return readVOs().size();
	}

	@Override
	public R singleResult() {
		List<V> vos = readVOs();
		if (vos.isEmpty()) {
			return null;
		}
		if (vos.size() > 1) {
			throw new ActivitiException("Query return " + vos.size() + " results instead of max 1");
		}
		return fromVO(vos.get(0));
	}

	@Override
	public List<R> list() {
		List<R> result = new ArrayList<R>();
		for (V vo : readVOs()) {
			result.add(fromVO(vo));
		}
		return result;
	}

	@Override
	public List<R> listPage(int firstResult, int maxResults) {
		List<R> all = list();
		int from = Math.min(Math.max(firstResult, 0), all.size());
		int to = Math.min(from + Math.max(maxResults, 0), all.size());
		return new ArrayList<R>(all.subList(from, to));
	}

	private List<V> readVOs() {
		try {
			if (orderBy != null) {
				bl.setOrder(ascending ? WSOrder.asc(orderBy) : WSOrder.desc(orderBy));
			}
			WSFilters.WSFilter filter = filters.isEmpty() ? null
					: WSFilters.and(filters.toArray(new WSFilters.WSFilter[0]));
			return bl.readTO(filter, false);
		} catch (WSDaoException e) {
			throw new ActivitiException(e.getMessage(), e);
		}
	}
}
