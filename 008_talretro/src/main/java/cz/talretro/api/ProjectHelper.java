package cz.talretro.api;

/** Project (company) helper. */
public interface ProjectHelper {
}
