/*
 * Decides whether an installed release is covered by its license's warranty, ending with exit
 * status 1 only when it is not. main reads the release date from a jar manifest named on the
 * command line. It then loads the newest license blob from a local PostgreSQL database, whose
 * connection details come from a platform-specific XML properties file. It compares the warranty
 * end date parsed from that license with the release date. When the warranty ends earlier, it asks
 * a remote HTTPS service for an extended warranty date keyed by the license id.
 */
package cz.talretro;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.logging.Logger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.postgresql.largeobject.LargeObject;
import org.postgresql.largeobject.LargeObjectManager;

public class Checker
{
    private static final Logger LOG = Logger.getLogger(Checker.class.getName());

    /**
     * Main-attribute name in the jar manifest whose value holds the release date in yyyy-MM-dd
     * form.
     */
    private static final String MANIFEST_APP_RELEASE_ATTR = "AppReleaseDate";

    private static final boolean TEST = false;

    public static void main(String[] args)
    {
        Checker checker = new Checker();
        Calendar appReleaseDate = checker.readAppReleaseDate(args);
        // Each failed read below returns normally instead of calling System.exit(1), so only a
        // confirmed expired warranty yields the failure status.
        if (appReleaseDate == null) {
            return;
        }
        byte[] licenseArray = checker.readLicense();
        if (licenseArray == null) {
            return;
        }
        String license = new String(licenseArray);
        Calendar warrantyTo = checker.readWarrantyTo(license);
        if (warrantyTo == null) {
            return;
        }
        // A warranty ending the same day as the release is not before it, so it passes.
        if (warrantyTo.before(appReleaseDate)) {
            Calendar extWarrantyTo = checker.readExtendedWarrantyTo(license);
            // An unreachable service, an unparsable reply or a missing id all give null here,
            // which counts the same as an expired extended warranty.
            if (extWarrantyTo == null || extWarrantyTo.before(appReleaseDate)) {
                System.exit(1);
            }
        }
    }

    private Calendar readAppReleaseDate(String[] args)
    {
        // The path must end in ".jar"; with no argument the method logs and returns null without
        // opening anything.
        if (args.length == 0 || !args[0].endsWith(".jar")) {
            LOG.severe("Chybi cesta k connector.jar");
            return null;
        }

        try {
            String file = args[0];
            JarFile jarFile = new JarFile(file);
            Manifest manifest = jarFile.getManifest();
            Attributes attrs = manifest.getMainAttributes();

            // The attribute name's string form is compared exactly with the constant. If no entry
            // matches, the loop ends and the method falls through to return null.
            for (Object key : attrs.keySet()) {
                Attributes.Name name = (Attributes.Name) key;
                if (MANIFEST_APP_RELEASE_ATTR.equals(name.toString())) {
                    String appRel = attrs.getValue(name);
                    // parseDate returns null for a null value, so an attribute present without a
                    // value also yields null.
                    return parseDate(appRel);
                }
            }
        } catch (ParseException exc) {
            LOG.severe("Chyba pri ziskavani " + MANIFEST_APP_RELEASE_ATTR + " " + exc.getLocalizedMessage());
            return null;
        } catch (IOException exc) {
            LOG.severe("Chyba pri cteni souboru " + args[0] + " " + exc.getLocalizedMessage());
            return null;
        }

        return null;
    }

    /**
     * Returns the raw bytes of the most recently inserted license, or null when connection
     * settings are absent or any database step fails.
     */
    private byte[] readLicense()
    {
        // This call sits outside the try, so an IllegalStateException from an unknown OS or an
        // unreadable settings file leaves main uncaught.
        ConnectionInfo cInfo = readConnectionInfo();
        if (cInfo == null) {
            return null;
        }
        String url = "jdbc:postgresql://" + cInfo.host + ":" + cInfo.port + "/" + "centralServer";

        Connection connection = null;
        try
        {
            Driver driver = (Driver)Class.forName("org.postgresql.Driver").newInstance();
            DriverManager.registerDriver(driver);

            connection = DriverManager.getConnection(url, cInfo.user, cInfo.password);
            // PostgreSQL large objects can only be opened inside a transaction, so autocommit is
            // turned off before the LargeObject API is used.
            connection.setAutoCommit(false);

            // The subquery picks the row with the highest idcslicense. The license column stores a
            // large-object OID, not the content itself.
            String sql = "select license from cslicense l where l.idcslicense = (select max(idcslicense) from cslicense)";
            PreparedStatement pstm = connection.prepareStatement(sql);

            LargeObjectManager loManager = ((org.postgresql.PGConnection)connection).getLargeObjectAPI();

            ResultSet rs = pstm.executeQuery();
            if (rs != null && rs.next()) {
                long oid = rs.getLong("license");
                LargeObject lo = loManager.open(oid, org.postgresql.largeobject.LargeObjectManager.READ);
                // The buffer is sized from lo.size(), so the whole object is read in one call.
                byte buff[] = new byte[lo.size()];
                lo.read(buff, 0, buff.length);
                return buff;
            }
            pstm.close();

            return null;
        }
        catch (Exception exc) {
            LOG.severe("Chyba pri ziskavani licence " + exc.getLocalizedMessage());
            return null;
        }
        finally {
            try {
                if (connection != null) {
                    // Nothing is written, so the transaction is always rolled back rather than
                    // committed before closing.
                    connection.rollback();
                    connection.close();
                }
            } catch (SQLException exc) {
                LOG.severe(exc.getLocalizedMessage());
            }
        }
    }

    private ConnectionInfo readConnectionInfo()
    {
        String flexibeeServerFile;
        String os = System.getProperty("os.name");
        // On Linux, the presence of the cloud configuration file makes the method return null, so
        // the check silently ends in main.
        if (os.contains("Linux")) {
            flexibeeServerFile = "/etc/flexibee/flexibee-server.xml";
            if (new File("/etc/flexibee/cloud-config.xml").exists()) {
                /* ignore cloud FB */
                return null;
            }
        }
        else if (os.contains("Windows")) {
            String commonPF = System.getenv("CommonProgramFiles");
            flexibeeServerFile = commonPF + File.separator + "TalreTro" + File.separator + "talretro-server.xml";
        }
        else if (os.contains("Mac")) {
            flexibeeServerFile = "/Library/Application Support/TalreTro/Data/talretro-server.xml";
        }
        else {
            // Any OS not matching the three names stops the program with an exception rather than
            // a null.
            throw new IllegalStateException("Unknown system");
        }

        try {
            // A missing settings file is not an error: null lets main return quietly.
            if (!new File(flexibeeServerFile).exists()) {
                return null;
            }
            Properties prop = new Properties();
            prop.loadFromXML(new FileInputStream(flexibeeServerFile));
            // A missing or non-numeric port makes Integer.parseInt throw NumberFormatException,
            // which this IOException handler does not catch.
            return new ConnectionInfo(prop.getProperty("host"),
                Integer.parseInt(prop.getProperty("port")),
                prop.getProperty("user"),
                prop.getProperty("password"));
        }
        catch (IOException exc) {
            LOG.severe(exc.getLocalizedMessage());
            throw new IllegalStateException("Chybny soubor " + flexibeeServerFile);
        }
    }

    private Calendar readWarrantyTo(String license)
    {
        String WARRANTY_TO_START_TAG = "<warranty-to>";

        int startTag = license.indexOf(WARRANTY_TO_START_TAG);
        // The closing tag is built from the opening one by dropping its "<" and prefixing "</",
        // giving "</warranty-to>".
        int endTag = license.indexOf("</" + WARRANTY_TO_START_TAG.substring(1));
        if (startTag == -1 || endTag == -1) {
            return null;
        }

        // The text between the tags is taken. For example, if "<warranty-to>" starts at index 10,
        // the date begins at 10 + 13 = 23 and runs up to the closing tag's index.
        String warrantyToStr = license.substring(startTag + WARRANTY_TO_START_TAG.length(), endTag);
        try {
            return parseDate(warrantyToStr);
        }
        catch (ParseException exc) {
            LOG.severe("Chyba parsovani warrantyTo z licence " + exc.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Extracts the text between the first "<id>" and the first "</id>", or null if either tag is
     * absent.
     */
    private String readLicenseId(String license)
    {
        String ID_START_TAG = "<id>";

        int startTag = license.indexOf(ID_START_TAG);
        int endTag = license.indexOf("</" + ID_START_TAG.substring(1));
        if (startTag == -1 || endTag == -1) {
            return null;
        }

        return license.substring(startTag + ID_START_TAG.length(), endTag);
    }

    private Calendar readExtendedWarrantyTo(String license)
    {
        String licenseId = readLicenseId(license);
        String url = "https://support.vendor.example/remote/warranty/" + licenseId + "/";

        try {
            DataTransmitter trans = new DataTransmitter(url);
            // Only the first line of the response body is used as the date.
            BufferedReader br = new BufferedReader(new InputStreamReader(trans.getResponse()));
            String line = br.readLine();
            trans.close();
            // If the body is empty, readLine gives null, which parseDate turns into a null result.
            return parseDate(line);
        }
        catch(Exception exc) {
            LOG.severe("Chyba pri overovani platnosti do zaruky " + exc.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Converts a yyyy-MM-dd string into a Calendar set to midnight of that day in the default time
     * zone.
     */
    private Calendar parseDate(String dateStr)
        throws ParseException
    {
        if (dateStr == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // SimpleDateFormat is lenient by default and parses from the start of the string, so
        // trailing text after the date is ignored and out-of-range fields roll over.
        Date date = sdf.parse(dateStr);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }


    /**
     * Plain holder for the four settings read from the XML file, accessed directly as fields by
     * readLicense.
     */
    private class ConnectionInfo
    {
        private String host;
        private int port;
        private String user;
        private String password;

        private ConnectionInfo(String host, int port, String user, String password)
        {
            this.host = host;
            this.port = port;
            this.user = user;
            this.password = password;
        }
    }

    /**
     * Opens a URL connection for readExtendedWarrantyTo, which reads the response stream and then
     * calls close.
     */
    private static class DataTransmitter
    {
        private URLConnection connection;

        private DataTransmitter(String urlAddress)
            throws MalformedURLException, IOException, NoSuchAlgorithmException, KeyManagementException
        {
            // install must run before openConnection, because the HTTPS connection takes the
            // default socket factory and hostname verifier at creation.
            install();

            URL url = new URL(urlAddress);
            connection = url.openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setDefaultUseCaches(false);
        }

        private void install()
            throws NoSuchAlgorithmException, KeyManagementException
        {
            // need to create a trust manager that will not validate certificate chains
            TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
                    public java.security.cert.X509Certificate[] getAcceptedIssuers() { return null; }
                    public void checkClientTrusted(X509Certificate[] certs, String authType) {}
                    public void checkServerTrusted(X509Certificate[] certs, String authType) {}
            } };

            // skip hostname validation as well
            SSLContext sslContext = SSLContext.getInstance("SSL");
            HostnameVerifier hostnameVerifier = new HostnameVerifier() {
                public boolean verify(String hostname, SSLSession session) { return true; }
            };

            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());
            // These defaults are JVM-wide and affect every HttpsURLConnection created later in the
            // process, not just this one.
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
        }

        private InputStream getResponse()
            throws IOException
        {
            return connection.getInputStream();
        }

        private void close()
        {
            try {
                // Closes the response stream by asking the connection for its input stream again;
                // an IOException is only logged.
                connection.getInputStream().close();
            } catch (IOException exc) {
                LOG.severe(exc.getLocalizedMessage());
            }
        }
    }

}
