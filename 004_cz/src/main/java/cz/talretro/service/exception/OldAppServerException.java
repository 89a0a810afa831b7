/*
 * Unchecked server error raised when a company's database is newer than the server, carrying the
 * company id.
 */
package cz.talretro.service.exception;

import cz.talretro.service.WSServerRTException;

/**
 * Databaze firmy je novejsi nez verze serveru.
 */
public class OldAppServerException extends WSServerRTException {

    private static final long serialVersionUID = 1L;

    private final String companyId;

    public OldAppServerException(String companyId) {
        // For id "A" the message reads: Database of company 'A' is newer than the application
        // server.
        super(String.format("Database of company '%s' is newer than the application server.", companyId));
        this.companyId = companyId;
    }

    public String getCompanyId() {
        return companyId;
    }
}
