package cz.talretro.service;

import java.util.Calendar;

import javax.ws.rs.core.SecurityContext;

public interface LicenseCheckerService {

    /**
     * The method should:
     * <ul>
     * <li>set licence information to a specified request, and</li>
     * <li>check licence instructions.</li>
     * </ul>
     */
    LicenseListener doLicenseCheck (SecurityContext securityContext, String companyId, String path) throws
            WSBusinessException;

    /**
     *
     * @param licenseHelper
     * @param now current time
     * @return true if license is only readonly
     */
    boolean isLicenseReadOnly(LicenseHelper licenseHelper, Calendar now) throws WSBusinessException;

    /**
     * Returns nothing. Any failure is reported only by throwing WSBusinessException.
     */
    void doLicenseCheckOffline(SecurityContext securityContext, String companyId, boolean r_RW_Ka_Kp, boolean lic) throws
            WSBusinessException;

}
