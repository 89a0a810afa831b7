package cz.talretro.exportimport;

import cz.talretro.service.WSBusinessException;

/**
 * Vyjimka odpovedna chybe spatneho udaje o IDcku v ramci hromadnych IDcek.
 */
public class MultiIdsMismatchException extends WSBusinessException {

    /**
     * VO title, reported as the first part of MULTI-IDS(title)(objects).
     */
    private final String title;

    /**
     * Text that is already formatted, not the objects themselves.
     */
    private final String objects;

    /**
     * Konstruktor.
     *
     * @param msg  detailni zprava
     * @param title titulek VO
     * @param objects vypis objektu s temito id
     */
    public MultiIdsMismatchException(final String msg, final String title, final String objects) {
        super(msg);
        this.title = title;
        this.objects = objects;
    }

    /**
     * Getter
     * @return titulek
     */
    public String getTitle() {
        return title;
    }

    /**
     * vypis objektu s temito id
     * @return id objekty
     */
    public String getObjects() {
        return objects;
    }
}
