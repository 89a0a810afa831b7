package cz.talretro.client;

/**
 * User name and password for HTTP basic authentication against a server.
 */
public class UsernamePasswordAuthenticator {

    private final String user;
    private final String password;

    public UsernamePasswordAuthenticator(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The password is left out.
     */
    @Override
    public String toString() {
        return "UsernamePasswordAuthenticator[user=" + user + "]";
    }
}
