/*
 * Holds one server entry: a display name, a connection string reduced to host or host:port, a TLSA
 * skip flag and per-language names. setConn normalizes its input and leaves out the port when it
 * matches "5434". getHost and getPort split the stored string again, and getPort falls back to
 * "5434", so host:port comes back complete. Equality and hashing use the name plus host:port,
 * while ordering uses the name alone, ignoring case.
 */
package cz.talretro.vo.cs;

import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.WSValidationUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TalreTro CentralServer class
 */
public class CentralServer implements Comparable<CentralServer> {

    private static final Logger LOG = LoggerFactory.getLogger(CentralServer.class);

    private String name;
    private String conn;

    private Boolean enableSkipTLSA = Boolean.FALSE;

    private List<LocalizedName> translations = new ArrayList<LocalizedName>();

    public static class LocalizedName {

        private String language;
        private String localizedName;

        public LocalizedName(String language, String localizedName) {
            this.language = language;
            this.localizedName = localizedName;
        }

        public String getLanguage() {
            return language;
        }

        public String getLocalizedName() {
            return localizedName;
        }
    }

    public CentralServer() {
    }

    /**
     * Copies only the name and the connection, passing getHostAndPort back through setConn, so
     * enableSkipTLSA and translations keep their defaults.
     */
    public CentralServer(CentralServer cs) {
        setConn(cs.getHostAndPort());
        setName(cs.getName());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHostAndPort() {
        return getHost() + ":" + getPort();
    }
    public String getConn() {
        return conn;
    }

    /**
     * purify connection and set it to inner variable
     * and also extract host and port part 
     */
    public void setConn(String conn) {
        // A null argument fails here with NullPointerException, and getHost and getPort need
        // setConn to have run first.
        conn = conn.trim();
        conn = ConnectionUtil.getPurifiedConnectionUrl(conn);
        String host = ConnectionUtil.getHostFromConnectionUrl(conn);
        String port = ConnectionUtil.getPortFromConnectionUrl(conn);
        String connUrl = host;
        // Example: for host "srv" with port "5434" the stored value is "srv", and with port "6000"
        // it is "srv:6000".
        if (!WSValidationUtil.compareTo(port, "5434")) {
            connUrl += ":" + port;
        }
        this.conn = connUrl;
    }

    public String getHost() {
        String[] partsOfUrl = this.conn.split(":");

        String host =  partsOfUrl[0];
        return host.replaceAll("localhost", "127.0.0.1")
                   .replaceAll("127.0.1.1", "127.0.0.1");
    }

    public String getPort() {
        String[] partsOfUrl = this.conn.split(":");

        // A port exists only when exactly one colon splits the string; a bare host gives "5434".
        if (partsOfUrl.length == 2) {
            return partsOfUrl[1];
        }

        return "5434";
    }

    public Boolean getEnableSkipTLSA() {
        return enableSkipTLSA;
    }

    public void setEnableSkipTLSA(Boolean enableSkipTLSA) {
        this.enableSkipTLSA = enableSkipTLSA;
    }

    @Override
    public String toString() {
        if (translations != null) {

            // The first translation whose language equals the default locale's language wins,
            // otherwise the plain name is returned.
            Locale loc = Locale.getDefault();

            for (LocalizedName locName : translations) {
                if (loc.getLanguage().equals(locName.language)) {
                    return locName.localizedName;
                }
            }
        }
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CentralServer)) {
            return false;
        } else {
            CentralServer other = (CentralServer) obj;
            return getName().equals(other.getName())
                    && getHostAndPort().equals(other.getHostAndPort());
        }
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 83 * hash + (this.name != null ? this.name.hashCode() : 0);
        // The null check on conn keeps hashCode working before setConn has run.
        hash = 83 * hash + (this.conn != null ? getHostAndPort().hashCode() : 0);
        return hash;
    }

    @Override
    public int compareTo(CentralServer centralServer) {
        // Names that differ only in case compare as 0, even when the hosts differ.
        return this.getName().compareToIgnoreCase(centralServer.getName());
    }

}
