package cz.talretro.service;

/**
 * Uzivatelsky ucet je blokovany; zprava nese pripadny duvod blokace.
 */
public class WSBlockedException extends WSNotAuthorizedException {

    private static final long serialVersionUID = 1L;

    public WSBlockedException() {
        super();
    }

    public WSBlockedException(String message) {
        super(message);
    }
}
