package cz.talretro.exportimport;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.FillAdditionalValues;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.ScrollableResults;

/**
 * Iterátor přes všechny  hodnoty v datasetu s volitelným chováním v části paging.
 */
public class PagingIterator<T extends WSValueObject> implements Iterator<T>, Iterable<T> {
	
	/**
	 * Batch size when pageSize is null, and the page size used when usePagingEvict is true.
	 */
	private final static int EVICT_PAGE_SIZE = 200;
	
	/**
	 * <p>Očekává se implementace třídy {@link WSValueObjectBLImpl}.</p>
	 */    
	private final WSValueObjectBL<T> voBL;
	
	/**
	 * Filtr
	 */
	private final WSFilters.WSFilter filter;
	
	/**
	 * Použít aktuální filtr
	 */
	private boolean useActualFilter;
	
	/**
	 * <p>Velikost stránky, resp. interval periodického {@link WSValueObjectBL#flushSession()}.</p>
	 * 
	 * <p>Hodnota null znamená bez flushování, načítá se po {@link #EVICT_PAGE_SIZE} záznamech.</p>
	 */
	private Integer pageSize;
	
	/**
	 * Počet načtených hodnot nezávisle na použité velikosti stránky.
	 */
	private int count = 0;
	
	/**
	 * Příznak, že bylo dosaženo konce dat.
	 */
	private boolean isLast = false;
	
	/**
	 * Set once the scroll is exhausted. Rows may still wait in the cache, so the iteration ends
	 * only when isLast is set.
	 */
	private boolean isLastInternal = false;
	
	/**
	 * Příznak, že aktuální hodnota byla načtena dopředu a dosud nebyla vrácena.
	 */
	private boolean rowRead = false;
	
	/**
	 * Aktuální hodnota.
	 */
	private T row;
	
	/**
	 * Rows read ahead from the scroll, at most one page at a time.
	 */
	private final List<T> cache;
	
	private Iterator<T> cacheIt;
	
	/**
	 * ScrollableResults s ukazatelem na aktuální řádek.
	 */
	private ScrollableResults<T> results; 
	
	/**
	 * <p>Konstruktor.</p>
	 * 
	 * <p>Pokud je <code>pageSize</code> zadáno, bude se každých <code>pageSize</code>
	 * iterací provádět flush session.</p>
	 * 
	 * @param pageSize Velikost stránky, resp. interval periodického flushe session.
	 */
	public PagingIterator(WSValueObjectBL<T> voBL, WSFilters.WSFilter filter, boolean useActualFilter,
		Integer pageSize, Long offset, Long limit, boolean canUseViewQuery) {
		
		this.voBL = voBL;
		this.filter = filter;
		this.useActualFilter = useActualFilter;
		this.pageSize = pageSize;

		
		cache = new ArrayList<T>();
		// readPage takes int. A null offset or limit becomes -1, meaning from the start or no
		// limit.
		if (offset != null && offset>Integer.MAX_VALUE) {
			throw new IllegalArgumentException(String.format("offset is bigger than max int (%d)", Integer.MAX_VALUE));
		}
		if (limit != null && limit>Integer.MAX_VALUE) {
			throw new IllegalArgumentException(String.format("limit is bigger than max int (%d)", Integer.MAX_VALUE));
		}
		try {
			// The scroll is opened here, and a WSDaoException is rethrown unchecked.
			this.results = readPage(toInt(offset, -1), toInt(limit, -1), canUseViewQuery);
		} catch (WSDaoException ex) {
			throw new RuntimeException(ex);
		}
	}
	public PagingIterator(WSValueObjectBL<T> voBL, WSFilters.WSFilter filter, boolean useActualFilter,
		boolean usePagingEvict, Long offset, Long limit) {
		// False gives a null page size: no flushing, but rows are still read in batches of
		// EVICT_PAGE_SIZE.
		this(voBL, filter, useActualFilter, usePagingEvict ? EVICT_PAGE_SIZE : null, 
			offset, limit, false);
	}
	public PagingIterator(WSValueObjectBL<T> voBL, WSFilters.WSFilter filter, 
		boolean usePagingEvict, Long offset, Long limit, boolean canUseViewQuery) {
		this(voBL, filter, true, usePagingEvict ? EVICT_PAGE_SIZE : null, 
			offset, limit, canUseViewQuery);
	}
	public PagingIterator(WSValueObjectBL<T> voBL, WSFilters.WSFilter filter, 
		boolean usePagingEvict, Long offset, Long limit) {
		this(voBL, filter, true, usePagingEvict ? EVICT_PAGE_SIZE : null, offset, limit, false);
	}
	
	public PagingIterator(WSValueObjectBL<T> voBL, boolean useActualFilter, 
		boolean usePagingEvict, Long offset, Long limit) {
		this(voBL, null, useActualFilter, usePagingEvict, offset, limit);
	}
	
	/**
	 * Konstruktor.
	 */
	public PagingIterator(WSValueObjectBL<T> voBL, WSFilters.WSFilter filter, int pageSize) {
		this(voBL, filter, true, pageSize, null, null, false);
	}
	
	public PagingIterator(WSValueObjectBL<T> voBL, boolean useActualFilter) {
		this(voBL, null, useActualFilter, true, null, null);
	}
	
	public PagingIterator(WSValueObjectBL<T> voBL) {
		this(voBL, null, true, null, null);
	}
	
	private  int toInt(Long val, int def) {
		return val != null ? val.intValue() : def;	
	}
	
	/**
	 * Načte ScrollableResults přes požadovanou stránku konkrétní entity.
	 * 
	 * @param off Pořadové číslo záznamu, od kterého se načítá, -1 = od začátku
	 * @param lim omezení počtu, -1 = bez omezení
	 * @return ScrollableResults nad požadovanou stránkou
	 */
	private ScrollableResults<T> readPage(int off, int lim, boolean canUseViewQuery)
		throws WSDaoException {
		
		// The view query ignores filter and useActualFilter.
		if (canUseViewQuery && voBL.existsViewQuery())
			return voBL.scrollViewPage(voBL.getViewQuery(), true, off, lim);
		else
			return voBL.scrollPage(off, lim, filter, useActualFilter); 
	}
	
	@Override
	public boolean hasNext() {
		if (isLast) return false;
		else {
			if (!rowRead) {
				getNextValue();
			}
			return row != null;
		}
	}

	private T getNextValue() {
		// With pageSize 200 the session is flushed before the 201st, 401st, … row. This runs
		// before the refill below, so each flush falls between batches, after the previous page
		// has been handed out.
		if (pageSize != null && (count % pageSize == 0) && count > 0) {
			voBL.flushSession();
		}

		// The next batch is read only once the current one is used up and while the scroll still
		// has rows.
		if (!isLastInternal && (cacheIt == null || !cacheIt.hasNext())) {
			cache.clear();

			int i = 0;
			for (; i < WSUtils.defaultIfNull(pageSize, EVICT_PAGE_SIZE); i++) {
				T next = getNextValueInternal();
				if (next == null) {
					isLastInternal = true;
					break;
				}

				cache.add(next);
			}
			// An empty batch leaves cacheIt null, which ends the iteration below.
			cacheIt = cache.isEmpty() ? null : cache.iterator();
		}

		count++;

		if (cacheIt != null && cacheIt.hasNext()) {
			row = cacheIt.next();
			rowRead = true;
			if (row == null) {
				isLast = true; 
			}
			// For these rows voBL is cast to WSValueObjectBLImpl; any other WSValueObjectBL
			// implementation fails here with ClassCastException.
			if (row instanceof WSViewVo) {
				((WSValueObjectBLImpl<T>)voBL).fillViewVoVirtualProperties((WSViewVo)row);
			}
			if (row != null && row.getClass().isAnnotationPresent(FillAdditionalValues.class)) {
				((WSValueObjectBLImpl<T>)voBL).fillAdditionalValues(row);
			}

			return row;
		} else {
			isLast = true;
			row = null;
			return null;
		}
	}

	private T getNextValueInternal() {
		// The scroll is closed when it runs out or yields a null row; either ends reading.
		if (results != null && results.next()) {
			T row = results.get(); 
			if (row == null) {
				results.close();
			}
			return row;
		} else {
			if (results != null) {
				results.close();
			}
			
			return null;
		}		
	}
	
	@Override
	public T next() {
		T result = null;
		// At the end this returns null instead of throwing NoSuchElementException.
		if (rowRead) {
			result = row;
		} else {
			result = getNextValue();
		}
		rowRead = false;
		
		return result;
	}
	
	@Override
	public void remove() {
		throw new UnsupportedOperationException("Not supported.");		
	}

	/**
	 * Returns itself, so a for-each loop can run over it only once.
	 */
	@Override
	public Iterator<T> iterator() {
		return this;
	}
	
}
