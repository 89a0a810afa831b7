/*
 * Holds the SMTP settings of a server and turns them into JSON; the credentials come from the
 * embedded SmtpAuthenticator. The port is kept as text exactly as given and is never parsed here.
 */
package cz.talretro.api;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * SMTP server settings: host, port, default sender, encryption and optional credentials.
 */
public class SmtpConf implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum EncryptionMode {
        NONE, SSL, STARTTLS, TLS
    }

    private String host;

    private String port;

    private String defaultFrom;

    /**
     * Defaults to NONE, but the full constructor may set it to null; toJSONObject writes NONE in
     * that case.
     */
    private EncryptionMode encryptionMode = EncryptionMode.NONE;

    private SmtpAuthenticator authenticator;

    public SmtpConf() {
    }

    public SmtpConf(String host, String port, String defaultFrom, EncryptionMode encryptionMode,
            SmtpAuthenticator authenticator) {
        this.host = host;
        this.port = port;
        this.defaultFrom = defaultFrom;
        this.encryptionMode = encryptionMode;
        this.authenticator = authenticator;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public String getDefaultFrom() {
        return defaultFrom;
    }

    public EncryptionMode getEncryptionMode() {
        return encryptionMode;
    }

    public SmtpAuthenticator getAuthenticator() {
        return authenticator;
    }

    /**
     * The settings under the names SmtpServerSettingHelper reads them back: host, port,
     * defaultFrom, username, password (as given) and encryptionMode.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        // org.json drops a key put with a null value, so a null host, port or defaultFrom is
        // absent from the result.
        json.put("host", host);
        json.put("port", port);
        json.put("defaultFrom", defaultFrom);
        // Without an authenticator, the username and password keys are left out entirely.
        if (authenticator != null) {
            json.put("username", authenticator.getUsername());
            json.put("password", authenticator.getPassword());
        }
        // Example: a conf built with encryptionMode null gives "encryptionMode":"NONE".
        json.put("encryptionMode", encryptionMode != null ? encryptionMode.name() : EncryptionMode.NONE.name());
        return json;
    }
}
