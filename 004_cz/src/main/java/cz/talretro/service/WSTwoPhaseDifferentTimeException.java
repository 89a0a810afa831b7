package cz.talretro.service;

/**
 * Kod pro dvoufazove overeni patri k jinemu casu, nez ma server (rozdilne nastavene hodiny).
 */
public class WSTwoPhaseDifferentTimeException extends WSNotAuthorizedException {

    private static final long serialVersionUID = 1L;

    public WSTwoPhaseDifferentTimeException() {
        super();
    }

    public WSTwoPhaseDifferentTimeException(String message) {
        super(message);
    }
}
