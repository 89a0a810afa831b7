package cz.talretro.api;

/**
 * Context of one API request handed to the operations of virtual evidences.
 */
public interface RequestContext {
}
