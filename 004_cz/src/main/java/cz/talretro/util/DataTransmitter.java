package cz.talretro.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One HTTP exchange with a web service: optional form data sent by POST, then the response read.
 * Without data the request is a GET.
 */
public class DataTransmitter implements AutoCloseable {

    private static final Logger LOG = LoggerFactory.getLogger(DataTransmitter.class);

    private final URLConnection connection;
    private InputStream response;

    /**
     * Opens the connection; an https address gets a TLS context with the default trust store.
     */
    public DataTransmitter(String url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        LOG.debug("DataTransmitter(url={})", url);
        this.connection = new URL(url).openConnection();
        this.connection.setUseCaches(false);
        if (connection instanceof HttpsURLConnection) {
            SSLContext context = SSLContext.getInstance("TLS"); //$NON-NLS-1$
            context.init(null, null, null);
            ((HttpsURLConnection) connection).setSSLSocketFactory(context.getSocketFactory());
        }
    }

    /**
     * "name=value&amp;" with the value URL-encoded; a null value gives an empty value.
     */
    public static String createParameter(String name, String value) {
        try {
            return name + "=" + URLEncoder.encode(value != null ? value : "", "UTF-8") + "&"; //$NON-NLS-1$
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends the form data (as made by {@link #createParameter(String, String)}) by POST.
     */
    public void sendData(String data) throws IOException {
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
        try (OutputStream out = connection.getOutputStream()) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The response body; an HTTP error status fails with an IOException.
     */
    public InputStream getResponse() throws IOException {
        if (response == null) {
            if (connection instanceof HttpURLConnection) {
                int code = ((HttpURLConnection) connection).getResponseCode();
                if (code >= HttpURLConnection.HTTP_BAD_REQUEST) {
                    throw new IOException("Server " + connection.getURL() + " answered " + code);
                }
            }
            response = connection.getInputStream();
        }
        return response;
    }

    @Override
    public void close() {
        try {
            if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            LOG.debug("Closing the response failed", e);
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }
}
