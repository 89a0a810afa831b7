package cz.talretro.service.impl;

import cz.talretro.vo.WSValueObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Blob;
import java.sql.Clob;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;

import org.hibernate.HibernateException;
import org.hibernate.ScrollableResults;
import org.hibernate.type.Type;

/**
 * ScrollableResults wrapper nad kolekci VO
 */
public class VOScrollableResults<T extends WSValueObject> implements ScrollableResults {

    /**
     * A single forward pass: the collection is iterated once and cannot be rewound.
     */
    private final Iterator<T> vos;

    public VOScrollableResults(Collection<T> vos) {
        this.vos = vos.iterator();
    }

    @Override
    public boolean next() throws HibernateException {
        // Does not advance. The cursor moves only in get(int), so each next() returning true must
        // be followed by exactly one get(int) call.
        return vos.hasNext();
    }

    @Override
    public Object get(int i) throws HibernateException {
        // The index is ignored. Each call returns the next VO and throws NoSuchElementException
        // once the collection is exhausted.
        return vos.next();
    }

    @Override
    public boolean previous() throws HibernateException {
        // Backward and absolute positioning are not supported. These calls report failure and
        // leave the iterator position unchanged.
        return false;
    }

    @Override
    public boolean scroll(int i) throws HibernateException {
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
    public Object[] get() throws HibernateException {
        // The whole-row and typed accessors return empty arrays or null; only get(int) yields
        // data.
        return new Object[0];
    }

    @Override
    public Type getType(int i) {
        return null;
    }

    @Override
    public Integer getInteger(int i) throws HibernateException {
        return null;
    }

    @Override
    public Long getLong(int i) throws HibernateException {
        return null;
    }

    @Override
    public Float getFloat(int i) throws HibernateException {
        return null;
    }

    @Override
    public Boolean getBoolean(int i) throws HibernateException {
        return null;
    }

    @Override
    public Double getDouble(int i) throws HibernateException {
        return null;
    }

    @Override
    public Short getShort(int i) throws HibernateException {
        return null;
    }

    @Override
    public Byte getByte(int i) throws HibernateException {
        return null;
    }

    @Override
    public Character getCharacter(int i) throws HibernateException {
        return null;
    }

    @Override
    public byte[] getBinary(int i) throws HibernateException {
        return new byte[0];
    }

    @Override
    public String getText(int i) throws HibernateException {
        return null;
    }

    @Override
    public Blob getBlob(int i) throws HibernateException {
        return null;
    }

    @Override
    public Clob getClob(int i) throws HibernateException {
        return null;
    }

    @Override
    public String getString(int i) throws HibernateException {
        return null;
    }

    @Override
    public BigDecimal getBigDecimal(int i) throws HibernateException {
        return null;
    }

    @Override
    public BigInteger getBigInteger(int i) throws HibernateException {
        return null;
    }

    @Override
    public Date getDate(int i) throws HibernateException {
        return null;
    }

    @Override
    public Locale getLocale(int i) throws HibernateException {
        return null;
    }

    @Override
    public Calendar getCalendar(int i) throws HibernateException {
        return null;
    }

    @Override
    public TimeZone getTimeZone(int i) throws HibernateException {
        return null;
    }

    @Override
    public int getRowNumber() throws HibernateException {
        // Row numbers are not tracked, and setting one always fails.
        return 0;
    }

    @Override
    public boolean setRowNumber(int i) throws HibernateException {
        return false;
    }
}
