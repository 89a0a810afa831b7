package cz.talretro.api;

import java.io.Serializable;

/**
 * Id and name of a named filter of an evidence (see WSNamedFilter).
 */
public class WSNamedFilterDescriptor<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private String filterId;

    private String filterName;

    public WSNamedFilterDescriptor() {
    }

    public WSNamedFilterDescriptor(String filterId, String filterName) {
        this.filterId = filterId;
        this.filterName = filterName;
    }

    public String getFilterId() {
        return filterId;
    }

    public String getFilterName() {
        return filterName;
    }
}
