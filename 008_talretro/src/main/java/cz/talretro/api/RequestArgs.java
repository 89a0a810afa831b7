package cz.talretro.api;

/**
 * Arguments of one API request.
 */
public interface RequestArgs {
}
