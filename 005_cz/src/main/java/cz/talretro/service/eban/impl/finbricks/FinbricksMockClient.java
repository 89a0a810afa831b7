/*
 * Stands in for the real HTTP client and never opens a connection. Each request passed to
 * doExecute is logged together with the current company's database name. It is then answered at
 * once with a 501 response carrying a short JSON error body. The response is wrapped in
 * MockResponse to satisfy the CloseableHttpResponse return type. Closing the client or a response
 * does nothing, and the project is read only for the log line.
 */
package cz.talretro.service.eban.impl.finbricks;

import cz.talretro.service.UctoProject;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Náhradní klient API Finbricks pro vývoj (zapíná ho parametr FINBRICKS_USE_MOCK). Žádná data
 * banky nemá: každý požadavek odmítne odpovědí 501 (Not Implemented).
 */
public class FinbricksMockClient extends CloseableHttpClient {

    private static final Logger LOG = LoggerFactory.getLogger(FinbricksMockClient.class);

    private final UctoProject project;

    public FinbricksMockClient(UctoProject project) {
        this.project = project;
    }

    @Override
    protected CloseableHttpResponse doExecute(HttpHost target, HttpRequest request, HttpContext context)
            throws IOException, ClientProtocolException {
        // The company name is looked up only when a current company is set; otherwise null is
        // logged in its place.
        LOG.info("Finbricks mock request {} (company {})", request.getRequestLine(),
                project.getAktualniFirma() != null ? project.getAktualniFirma().getDbNazev() : null);
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, HttpStatus.SC_NOT_IMPLEMENTED,
                "Not Implemented");
        response.setEntity(new StringEntity("{\"error\":\"Finbricks mock has no data\"}", ContentType.APPLICATION_JSON));
        return new MockResponse(response);
    }

    @Override
    public void close() {
    }

    @Override
    @Deprecated
    public HttpParams getParams() {
        // A fresh empty params object is returned on every call, so settings a caller puts on it
        // are not kept.
        return new BasicHttpParams();
    }

    @Override
    @Deprecated
    public ClientConnectionManager getConnectionManager() {
        return null;
    }

    private static class MockResponse extends BasicHttpResponse implements CloseableHttpResponse {
        MockResponse(BasicHttpResponse from) {
            // Only the status line and the entity are carried over; headers are not, and doExecute
            // sets none.
            super(from.getStatusLine());
            setEntity(from.getEntity());
        }

        @Override
        public void close() {
        }
    }
}
