package cz.talretro.api;

/**
 * Helper of the company project for one user (see CompanyContext#getProjectHelper).
 */
public interface ProjectHelper {
}
