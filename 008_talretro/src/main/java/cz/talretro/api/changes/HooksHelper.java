package cz.talretro.api.changes;

/**
 * Web hooks of a company, called when records change (see CompanyContextFactory#getHooksHelper).
 */
public class HooksHelper {
}
