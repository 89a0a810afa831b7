package cz.talretro.api;

/**
 * Whether an action is run as a service call (on the stored record) rather than in the form.
 */
public enum ActionDescriptorIsService {
    YES, NO
}
