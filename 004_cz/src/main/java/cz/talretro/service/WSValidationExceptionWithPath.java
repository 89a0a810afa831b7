/*
 * Validation exception carrying a path as a plain string, kept apart from the inherited list of
 * path parts.
 */
package cz.talretro.service;

public class WSValidationExceptionWithPath extends WSValidationException {

    private final String path;

    public WSValidationExceptionWithPath(final String propertyName, final String path, final String message) {
        super(propertyName, message);
        this.path = path;
    }

    public String getPathString() {
        return path;
    }
}
