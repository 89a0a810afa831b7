package cz.talretro.api;

/**
 * Context of one API request.
 */
public interface RequestContext {
}
