/*
 * Listener with empty handlers, so subclasses override only the validation callback they need.
 */
package cz.talretro.service;

/**
 * Adapter událostí validace.
 *
 */
public class WSValidationResultAdapter implements WSValidationResultListener {

    @Override
    public void validationResultFired(WSValidationResultEvent e) {
    }

    @Override
    public void postValidationResultFired(final WSPostValidationResultEvent e) {
    }
}
