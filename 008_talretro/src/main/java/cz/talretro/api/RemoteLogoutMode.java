/*
 * Parses a remote logout mode, mapping case-insensitive "logout" to LOGOUT and everything else,
 * null included, to OBSOLETE.
 */
package cz.talretro.api;

public enum RemoteLogoutMode {
    OBSOLETE,
    LOGOUT;
    
    public static RemoteLogoutMode from(String value) {
        if (LOGOUT.name().equalsIgnoreCase(value)) {
            return LOGOUT;
        }
        return OBSOLETE;
    }
}
