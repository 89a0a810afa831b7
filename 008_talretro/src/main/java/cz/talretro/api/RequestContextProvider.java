package cz.talretro.api;

/**
 * Gives the context of the current API request.
 */
public interface RequestContextProvider {
}
