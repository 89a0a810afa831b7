package cz.talretro.api;

import java.io.Serializable;

/**
 * A dashboard panel offered to a user: the panel id, the id and title of its form and whether it
 * is a standard (built-in) panel.
 */
public class DashboardDescriptor implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int id;

    private final int formId;

    private final String title;

    private final boolean standard;

    public DashboardDescriptor(int id, int formId, String title, boolean standard) {
        this.id = id;
        this.formId = formId;
        this.title = title;
        this.standard = standard;
    }

    public int getId() {
        return id;
    }

    public int getFormId() {
        return formId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isStandard() {
        return standard;
    }
}
