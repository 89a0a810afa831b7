package cz.talretro.api;

/**
 * A user logged in to a company (see CompanyContext#login).
 */
public interface UserContext {
}
