/*
 * Shared base for the export writers. It keeps a stack of the open objects and arrays, with
 * objectName mirroring its top, converts Java values to text and decides which relations get
 * expanded. Subclasses call push when they open an element and pop when they close it.
 * getCurrentPath rebuilds the element path from that stack, and matchesPathToInclude checks the
 * path against the matcher. The shorter overloads pass null for the missing type or attributes to
 * the subclass's full overload.
 */
package cz.talretro.stapler.export;

import cz.talretro.vo.WSKodable;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Deque;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

/**
 * Common part of the DataWriter implementations: the stack of open objects and arrays, value
 * conversion, the URL resolver and the matcher of relations to expand.
 */
public abstract class DataWriterHelper implements DataWriter {

    private final XmlExportUrlResolver urlResolver;

    /**
     * Not final because updateIncludePathMatcher creates it later when the constructor was given
     * null.
     */
    private IncludePathMatcher includePathMatcher;

    private final Deque<ObjectName> stack = new ArrayDeque<>();

    /**
     * The innermost open object or array, null when none is open.
     */
    protected ObjectName objectName;

    protected DataWriterHelper(XmlExportUrlResolver urlResolver, IncludePathMatcher includePathMatcher) {
        this.urlResolver = urlResolver;
        this.includePathMatcher = includePathMatcher;
    }

    /**
     * Each push must be matched by one pop. objectName follows the top so subclasses can test the
     * innermost element without touching the stack.
     */
    protected void push(ObjectName name) {
        stack.push(name);
        objectName = name;
    }

    protected ObjectName pop() {
        ObjectName name = stack.pop();
        // peek gives null once the last entry is popped, so objectName returns to null after the
        // outermost element closes. The writers use this to detect the end of the document.
        // ArrayDeque.pop on an empty stack throws NoSuchElementException.
        objectName = stack.peek();
        return name;
    }

    protected int getDepth() {
        return stack.size();
    }

    /**
     * Element names of the open objects from the root, each followed by '/'.
     */
    protected String getCurrentPath() {
        StringBuilder sb = new StringBuilder();
        // push adds at the head, so the descending iterator runs from the root outward. For
        // example, the stack talretro, faktura-vydana and an unnamed array gives
        // "talretro/faktura-vydana/", because null names are skipped.
        Iterator<ObjectName> it = stack.descendingIterator();
        while (it.hasNext()) {
            String name = it.next().name;
            if (name != null) {
                sb.append(name).append('/');
            }
        }
        return sb.toString();
    }

    @Override
    public void valueWithAttribute(String name, Object value, Map<String, Object> attrs) throws IOException {
        valueWithAttribute(name, value, null, attrs);
    }

    @Override
    public void startArray(String name, String arrayName) throws IOException {
        startArray(name, arrayName, null);
    }

    @Override
    public String convertValue(Object value, String itemName, String type) {
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        // Going through toString keeps the decimal form Java prints instead of the binary
        // expansion of the double. For example, Double 1.0E10 gives "10000000000" and 0.1 stays
        // "0.1".
        if (value instanceof Double || value instanceof Float) {
            return new BigDecimal(value.toString()).toPlainString();
        }
        // A Date becomes a Calendar in the default time zone, so the next branch handles both
        // types.
        if (value instanceof Date) {
            Calendar cal = new GregorianCalendar();
            cal.setTime((Date) value);
            value = cal;
        }
        if (value instanceof Calendar) {
            Calendar cal = (Calendar) value;
            // An instant exactly at midnight is printed as date-only xsd:date text. Any other time
            // of day, even one second past, gets full xsd:dateTime text.
            if (cal.get(Calendar.HOUR_OF_DAY) == 0 && cal.get(Calendar.MINUTE) == 0
                    && cal.get(Calendar.SECOND) == 0 && cal.get(Calendar.MILLISECOND) == 0) {
                return DatatypeConverter.printDate(cal);
            }
            return DatatypeConverter.printDateTime(cal);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof WSKodable) {
            return ((WSKodable) value).getKod();
        }
        if (value instanceof Collection) {
            // e.g. the possible values of a property: their codes separated by commas
            StringBuilder sb = new StringBuilder();
            // Each item is converted recursively with the same itemName and type, so a list of
            // enums becomes their names joined by commas.
            for (Object item : (Collection<?>) value) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(convertValue(item, itemName, type));
            }
            return sb.toString();
        }
        return value.toString();
    }

    /**
     * The writers escape through their output library; the text is returned as it is.
     */
    @Override
    public String escape(String value) {
        return value;
    }

    @Override
    public XmlExportUrlResolver getUrlResolver() {
        return urlResolver;
    }

    /**
     * Without a matcher no relation is expanded.
     */
    @Override
    public boolean matchesPathToInclude(String path) {
        // The given path is relative to the open elements. Inside talretro/faktura-vydana, the
        // relation "firma" is checked as "talretro/faktura-vydana/firma/".
        return includePathMatcher != null && includePathMatcher.matches(getCurrentPath() + path + "/");
    }

    @Override
    public void updateIncludePathMatcher(Collection<String> paths, String matchTo, String matchId) {
        // Created lazily with no initial paths, so the update call has a matcher to add to.
        if (includePathMatcher == null) {
            includePathMatcher = new IncludePathMatcherImpl(null);
        }
        includePathMatcher.update(paths, matchTo, matchId);
    }
}
