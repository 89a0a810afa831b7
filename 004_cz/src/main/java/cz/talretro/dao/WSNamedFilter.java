/*
 * Named filter type that passes its id and name to the descriptor it extends, and declares paged
 * iteration and row counting over a filter.
 */
package cz.talretro.dao;

import cz.talretro.api.WSNamedFilterDescriptor;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBusinessException;

import java.util.Iterator;

public class WSNamedFilter<T> extends WSNamedFilterDescriptor<T> {

    /**
     * Both arguments go unchanged to the descriptor's constructor.
     */
    public WSNamedFilter(String filterId, String filterName) {
        super(filterId, filterName);
    }

    /**
     * Leaves id and name to the descriptor's no-argument constructor.
     */
    public WSNamedFilter() {
    }

    public Iterator<T> pagingIterator(boolean usePagingEvict, Long offset, Long limit, WSFilters.WSFilter filter) throws WSBusinessException {
        return null;
    }

    public int readRowCount(WSFilters.WSFilter filter) throws WSBusinessException {
        return 0;
    }
}
