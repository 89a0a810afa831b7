package cz.talretro.api.changes;

/**
 * Changes API of a company: the log of changed records that callers can read (see CompanyContextFactory#getChangesHelper).
 */
public class ChangesHelper {
}
