/*
 * Checked authorization failure that marks a rejected two-factor code, set apart from other login
 * failures.
 */
package cz.talretro.service;

/**
 * Nesouhlasi kod pro dvoufazove overeni.
 */
public class WSTwoPhaseNotAuthorizedException extends WSNotAuthorizedException {

    private static final long serialVersionUID = 1L;

    public WSTwoPhaseNotAuthorizedException() {
        super();
    }

    public WSTwoPhaseNotAuthorizedException(String message) {
        super(message);
    }
}
