package cz.talretro.api;

/**
 * Arguments of one API request (user, company, language, parameters) handed to the evidence operations.
 */
public interface RequestArgs {
}
