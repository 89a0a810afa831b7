package cz.talretro.api;

/**
 * Gives the context of the current API request; evidences are such providers.
 */
public interface RequestContextProvider {
}
