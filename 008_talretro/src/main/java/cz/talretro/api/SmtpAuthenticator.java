/*
 * Holds SMTP credentials and hands them to JavaMail through the Authenticator callback, building a
 * new PasswordAuthentication each time it is asked.
 */
package cz.talretro.api;

import java.io.Serializable;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * User name and password for an SMTP server.
 */
public class SmtpAuthenticator extends Authenticator implements Serializable {

    private static final long serialVersionUID = 1L;

    private String username;

    private String password;

    /**
     * Leaves both fields null, so the callback then yields an authentication with null name and
     * password.
     */
    public SmtpAuthenticator() {
    }

    public SmtpAuthenticator(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(username, password);
    }
}
