package cz.talretro.api;

import cz.talretro.vo.WSIdable;

import java.util.List;

/**
 * How a property of a record can be edited, written as attributes next to its value in an export:
 * link, visibility, editability, whether a sensitive value is filled, a label, a filter of the
 * offered values (WQL) and the offered values themselves.
 */
public class EditInfo {

    private String link;

    private boolean visible = true;

    private boolean editable = true;

    private boolean enabled = true;

    private boolean filled;

    private boolean sensitive;

    private String label;

    private String filterValues;

    private List<? extends WSIdable> possibleValues;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public boolean isSensitive() {
        return sensitive;
    }

    public void setSensitive(boolean sensitive) {
        this.sensitive = sensitive;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFilterValues() {
        return filterValues;
    }

    public void setFilterValues(String filterValues) {
        this.filterValues = filterValues;
    }

    public List<? extends WSIdable> getPossibleValues() {
        return possibleValues;
    }

    public void setPossibleValues(List<? extends WSIdable> possibleValues) {
        this.possibleValues = possibleValues;
    }
}
