/*
 * Shared codes for validation events: event kinds, severity levels with matching text codes, and
 * property-change name markers.
 */
package cz.talretro.service;

public interface WSValidationConstants {
    int VALIDATION_ID = 0;
    int POST_VALIDATION_ID = 1;

    /**
     * Severity rises with the number.
     */
    int OK_SEVERITY = 100;
    int WARNING_SEVERITY = 110;
    int ERROR_SEVERITY = 120;

    String OK_CODE = "OK";
    String WARNING_CODE = "WARNING";
    String ERROR_CODE = "ERROR";

    String POST_VAL_PREFIX = "postVal";
    String PROPERTY_CHANGE = "propertyChange";

    enum ValidationType {
        VALIDATION,
        POST_VALIDATION;
    }
}
