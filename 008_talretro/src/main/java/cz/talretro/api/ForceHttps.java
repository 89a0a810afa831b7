package cz.talretro.api;

/**
 * Whether the server redirects plain HTTP to HTTPS.
 */
public enum ForceHttps {
    NO, YES
}
