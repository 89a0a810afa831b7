package cz.talretro.api;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Value of one group-by property of a group of totals: the property (id), its value and type,
 * the localized title (msg), the selected properties of a related record (values), and for date
 * groups the period borders. Equal headers mean the same group.
 */
public class SumaceHeader implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;

    private String value;

    private final String type;

    private String msg;

    private Map<String, String> values = new LinkedHashMap<>();

    private boolean relation;

    private String valueFrom;

    private String valueTo;

    public SumaceHeader(String id, String value, String type) {
        this.id = id;
        this.value = value;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<String, String> getValues() {
        return values;
    }

    public void setValues(Map<String, String> values) {
        this.values = values;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    /**
     * Code of the related record ("kod" among the selected properties).
     */
    public String getValKod() {
        return values.get("kod");
    }

    public boolean isRelation() {
        return relation;
    }

    public void setRelation(boolean relation) {
        this.relation = relation;
    }

    public String getValueFrom() {
        return valueFrom;
    }

    public void setValueFrom(String valueFrom) {
        this.valueFrom = valueFrom;
    }

    public String getValueTo() {
        return valueTo;
    }

    public void setValueTo(String valueTo) {
        this.valueTo = valueTo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SumaceHeader)) {
            return false;
        }
        SumaceHeader h = (SumaceHeader) o;
        return Objects.equals(id, h.id) && Objects.equals(value, h.value) && Objects.equals(type, h.type)
                && Objects.equals(values, h.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, value, type, values);
    }
}
