/*
 * Serves views whose rows come from the list a subclass returns from readAll, not from an SQL
 * query. Paging, the row count and scrolling are all cut from that in-memory list, so each call
 * reads the whole list again.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.impl.UctoViewBLImpl;
import cz.talretro.service.impl.VOScrollableResults;
import cz.talretro.vo.WSValueObject;

import java.util.Collections;
import java.util.List;

import org.hibernate.ScrollableResults;

/**
 * Abstraktní BL vrstva vracející data
 * DAO vrstvou není dotahováno ze DB ale z paměti načítaných dat. 
 * 
 */
public abstract class AbstractQueryViewBLImpl<T extends WSValueObject> extends UctoViewBLImpl<T> {

	/**
	 * konstruktor
	 */
	public AbstractQueryViewBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
		super(voClazz, sessionManager);

	}

	public List<T> readPage(final int startIndex, final int pageSize) throws WSDaoException {
		List<T> all = readAll();
		if (startIndex >= all.size())
			return Collections.emptyList();
		// Worked case: with 10 rows, startIndex 8 and pageSize 5, toIndex is 13 and is capped to
		// 10, giving rows 8 and 9. A negative startIndex counts as 0, and a negative pageSize or
		// an int overflow makes the page run to the end of the list.
		int toIndex = Math.max(startIndex, 0) + pageSize;
		toIndex = pageSize >= 0 && toIndex >= 0 ? toIndex : Integer.MAX_VALUE;
		toIndex = Math.min(all.size(), toIndex);
		return all.subList(Math.max(startIndex, 0), toIndex);			
	}
	
	@Override
	public abstract List<T> readAll() throws WSDaoException;

	public int readRowCount() throws WSDaoException {
		return readAll().size();
	}

	@Override
	public ScrollableResults<T> scrollPage(int startIndex, int pageSize, WSFilters.WSFilter filter, boolean bUseActualFilter)
		throws WSDaoException {
		return new VOScrollableResults<T>(readPage(startIndex, pageSize));
	}
	
	/**
	 * Data se nečtou SQL dotazem, poddotaz je prázdný
	 */
	public String createSqlSubselect() {
		return "";
	}
}
