/*
 * Presents an in-memory collection of VOs as a Hibernate ScrollableResults, so code that consumes
 * scroll results can read it forward only. next advances one iterator and get returns the row it
 * reached. Every positioning query or move returns false or does nothing, getRowNumber returns 0,
 * and close does nothing.
 */
package cz.talretro.service.impl;

import cz.talretro.vo.WSValueObject;

import java.util.Collection;
import java.util.Iterator;

import org.hibernate.HibernateException;
import org.hibernate.ScrollableResults;

/**
 * ScrollableResults wrapper nad kolekci VO
 */
public class VOScrollableResults<T extends WSValueObject> implements ScrollableResults<T> {

    /**
     * Taken once at construction, so the results can be walked a single time and never restarted.
     */
    private final Iterator<T> vos;

    /** the row next() moved to */
    private T current;

    public VOScrollableResults(Collection<T> vos) {
        this.vos = vos.iterator();
    }

    @Override
    public boolean next() throws HibernateException {
        if (!vos.hasNext()) {
            // Clearing current makes get return null after the end, just as before the first next.
            current = null;
            return false;
        }
        current = vos.next();
        return true;
    }

    @Override
    public T get() throws HibernateException {
        return current;
    }

    @Override
    public boolean previous() throws HibernateException {
        return false;
    }

    @Override
    public boolean scroll(int i) throws HibernateException {
        return false;
    }

    @Override
    public boolean position(int i) throws HibernateException {
        return false;
    }

    @Override
    public boolean last() throws HibernateException {
        return false;
    }

    @Override
    public boolean first() throws HibernateException {
        return false;
    }

    @Override
    public void beforeFirst() throws HibernateException {
    }

    @Override
    public void afterLast() throws HibernateException {
    }

    @Override
    public boolean isFirst() throws HibernateException {
        return false;
    }

    @Override
    public boolean isLast() throws HibernateException {
        return false;
    }

    @Override
    public void close() throws HibernateException {
    }

    @Override
    public int getRowNumber() throws HibernateException {
        return 0;
    }

    @Override
    public boolean setRowNumber(int i) throws HibernateException {
        return false;
    }

    @Override
    public void setFetchSize(int fetchSize) {
    }
}
