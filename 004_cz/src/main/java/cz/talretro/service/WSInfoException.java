package cz.talretro.service;

/**
 * Výjimka určená k zobrazení zprávy v dialogu s ikonkou "information".
 *
 */
@SuppressWarnings("serial")
public class WSInfoException  extends WSBusinessException {

    /**
     * Carries only the message; no cause is attached.
     */
    public WSInfoException(String message) {
        super(message);
    }

}
