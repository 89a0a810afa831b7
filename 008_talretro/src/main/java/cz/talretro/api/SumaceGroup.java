/*
 * Holds one group of totals for output: an id, a label, a localized message, a list of headers and
 * a list of values, with lookup of a value by its id. Lists passed to constructors or setters are
 * stored as given, not copied.
 */
package cz.talretro.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of totals: its id, label and localized title (msg), the group-by headers and the values.
 */
public class SumaceGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String label;

    private String msg;

    /**
     * Both lists start empty, but a constructor or setter may replace them with any list,
     * including null.
     */
    private List<SumaceHeader> headers = new ArrayList<>();

    private List<SumaceValue> values = new ArrayList<>();

    public SumaceGroup() {
    }

    public SumaceGroup(String id, String label, String msg) {
        this.id = id;
        this.label = label;
        this.msg = msg;
    }

    public SumaceGroup(String id, String label, String msg, List<SumaceValue> values) {
        this(id, label, msg);
        this.values = values;
    }

    /**
     * Leaves label and msg null.
     */
    public SumaceGroup(String id, List<SumaceValue> values, List<SumaceHeader> headers) {
        this.id = id;
        this.values = values;
        this.headers = headers;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<SumaceHeader> getHeaders() {
        return headers;
    }

    public void setHeaders(List<SumaceHeader> headers) {
        this.headers = headers;
    }

    public List<SumaceValue> getValues() {
        return values;
    }

    public void setValues(List<SumaceValue> values) {
        this.values = values;
    }

    /**
     * The value with the given id, null when there is none.
     */
    public SumaceValue getSumaceValue(String valueId) {
        // Linear scan in list order, so with duplicate ids the first match wins; a null valueId
        // throws NullPointerException because equals is called on it.
        for (SumaceValue v : values) {
            if (valueId.equals(v.getId())) {
                return v;
            }
        }
        return null;
    }
}
