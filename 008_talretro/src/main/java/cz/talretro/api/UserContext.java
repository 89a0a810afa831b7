package cz.talretro.api;

/**
 * A user logged in to a company.
 */
public interface UserContext {
}
