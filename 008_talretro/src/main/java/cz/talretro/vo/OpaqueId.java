/*
 * Identifier that holds either an int or a string. fromString chooses the form, and toString, the
 * XML adapter and equals all read a null string as meaning the int form is in use. Each
 * constructor sets the unused side to -1 or null.
 */
package cz.talretro.vo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlValue;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlJavaTypeAdapter(OpaqueId.OpaqueIdXmlAdapter.class)
public final class OpaqueId implements Serializable {

    static class OpaqueIdXmlAdapter extends XmlAdapter<String, OpaqueId> {
        @Override
        public OpaqueId unmarshal(String value) throws Exception {
            return fromString(value);
        }

        @Override
        public String marshal(OpaqueId opaqueId) throws Exception {
            // Gives the same text as toString: a null id maps to null, otherwise the string if
            // set, else the int in decimal.
            return opaqueId != null ? (opaqueId.stringValue() == null ? String.valueOf(opaqueId.intValue()) : opaqueId.stringValue()) : null;
        }
    }

    private final int intValue;
    private final String stringValue;

    public OpaqueId() {
        intValue = -1;
        stringValue = null;
    }

    public OpaqueId(int intValue) {
        this.intValue = intValue;
        this.stringValue = null;
    }

    public OpaqueId(String stringValue) {
        this.intValue = -1;
        this.stringValue = stringValue;
    }

    /**
     * Null in gives null out. Text of at most ten characters is parsed as an int, so "42" becomes
     * int 42 and "007" becomes 7, printing back as "7". Text that fails to parse, such as "ab12",
     * or is longer than ten characters is kept verbatim as a string.
     */
    public static OpaqueId fromString(String groupIdStr) {
        if (groupIdStr == null) {
            return null;
        }

        OpaqueId groupId;
        if (groupIdStr.length() > 10) {
            // values longer than 10 characters are kept as strings
            groupId = new OpaqueId(groupIdStr);
        } else {
            try {
                final int groupIdInt = Integer.parseInt(groupIdStr);
                groupId = new OpaqueId(groupIdInt);
            } catch (NumberFormatException e) {
                groupId = new OpaqueId(groupIdStr);
            }
        }
        return groupId;
    }

    public int intValue() {
        return intValue;
    }

    public String stringValue() {
        return stringValue;
    }

    @XmlValue
    public String getXmlValue() {
        return toString();
    }

    @Override
    public String toString() {
        return stringValue == null ? Integer.toString(intValue) : stringValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OpaqueId opaqueId = (OpaqueId) o;

        // Both fields count. So fromString("-1") equals the no-argument instance, while new
        // OpaqueId("5") differs from new OpaqueId(5).
        if (intValue != opaqueId.intValue) return false;
        if (stringValue != null ? !stringValue.equals(opaqueId.stringValue) : opaqueId.stringValue != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = intValue;
        result = 31 * result + (stringValue != null ? stringValue.hashCode() : 0);
        return result;
    }
}
