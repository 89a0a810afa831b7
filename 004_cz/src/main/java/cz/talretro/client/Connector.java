/*
 * Sends the client's HTTP requests through one shared, multi-threaded HttpClient. POST calls carry
 * a Java-serialized object and return the response body. GET and PUT calls first store the
 * caller's user and password in the client's shared state for any scope. Methods that return a
 * fully read body release their connection themselves, while getGetDataConnection hands the open
 * GetMethod to the caller. The static block registers a custom socket factory for https on port
 * 443 when the class loads, before any request.
 */
package cz.talretro.client;

import cz.talretro.net.connector.Authenticator;
import cz.talretro.service.WSBusinessRTException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.StatusLine;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.FileRequestEntity;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class Connector {
	private static final Logger LOG = Logger.getLogger(Connector.class);

	/**
	 * Static and shared by all methods, so concurrent calls draw on one connection pool.
	 */
	private static MultiThreadedHttpConnectionManager connMan = new MultiThreadedHttpConnectionManager();
	private static HttpClient client = new HttpClient(connMan);

	static {
		Protocol easyhttps = new Protocol("https", new MySSLProtocolSocketFactory(), 443);
		Protocol.registerProtocol("https", easyhttps);
	}

	public static final String PROTOCOL = "https://";
	public static final String API_PATH = "/c/";

	private Connector() {
	}

	public static byte[] getPostConnection(String url, Object content) throws IOException {
		PostMethod post = new PostMethod(url);

		// requestova hlavicka
		post.setRequestHeader("Content-Type", "application/talretro-rmi");

		// posle objekt
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		// The whole object is serialized into memory first so the request entity is a finished
		// byte array; closing the stream flushes it.
		ObjectOutputStream out = new ObjectOutputStream(o);
		out.writeObject(content);
		out.close();

		post.setRequestEntity(new ByteArrayRequestEntity(o.toByteArray()));

		try {
			client.executeMethod(post);
			// The body is read inside try, so it is fully buffered before finally returns the
			// connection to the pool.
			return post.getResponseBody();
		} finally {
			post.releaseConnection();
		}
	}

	public static byte[] getGetConnection(String url, Authenticator authenticator) throws IOException {
		GetMethod get = new GetMethod(url);

		try {
			client.getState().setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(authenticator.getUser(), authenticator.getPassword()));
			get.setDoAuthentication(true);

			client.executeMethod(get);

			return get.getResponseBody();
		} finally {
			get.releaseConnection();
		}
	}

	/**
	 * On success the caller owns the returned GetMethod and must call releaseConnection after
	 * reading it. On an IOException the connection is released here and the exception rethrown.
	 */
	public static GetMethod getGetDataConnection(String url, Authenticator authenticator) throws IOException {
		GetMethod get = new GetMethod(url);

		client.getState().setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(authenticator.getUser(), authenticator.getPassword()));
		get.setDoAuthentication(true);

		try {
			client.executeMethod(get);

			return get;
		} catch (IOException e) {
			if (get != null) {
				get.releaseConnection();
			}
			throw e;
		}
	}

	public static void putWSServerFile(String url, String uploadFilePath, Authenticator authenticator) throws IOException {
		PutMethod put = null;
		try {
			put = getPutMethod(url, uploadFilePath, authenticator);
			StatusLine statLine = put.getStatusLine();

			// Any status other than 200 becomes a WSBusinessRTException whose message is the
			// status code and reason phrase.
			if (statLine.getStatusCode() != 200) {
				throw new WSBusinessRTException(statLine.getStatusCode() + " " + statLine.getReasonPhrase());
			}
		} finally {
			if (put != null) {
				put.releaseConnection();
			}
		}
	}

	public static String putForeignServerFile(String url, String uploadFilePath, Authenticator authenticator) throws IOException {
		PutMethod put = null;
		StatusLine statLine;
		try {
			put = getPutMethod(url, uploadFilePath, authenticator);
			statLine = put.getStatusLine();

			// Unlike putWSServerFile, this reports failure as a value: null means status 200,
			// otherwise a string such as "404 Not Found".
			if (statLine.getStatusCode() == 200) {
				return null;
			} else {
				return statLine.getStatusCode() + " " + statLine.getReasonPhrase();
			}
		} finally {
			if (put != null) {
				put.releaseConnection();
			}
		}
	}

	/**
	 * Checks that the file exists before building a request, so a missing path fails with
	 * FileNotFoundException and sends nothing over the network. On success the executed PutMethod
	 * is returned unreleased, and both callers release it in their finally blocks.
	 */
	private static PutMethod getPutMethod(String url, String uploadFilePath, Authenticator authenticator) throws IOException {
		File uploadFile = new File(uploadFilePath);
		if (!uploadFile.exists()) {
			throw new FileNotFoundException("Could not find:" + uploadFilePath);
		}

		PutMethod put = new PutMethod(url);

		client.getState().setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(authenticator.getUser(), authenticator.getPassword()));
		put.setDoAuthentication(true);

		put.setRequestEntity(new FileRequestEntity(uploadFile, "application/octet-stream"));

		try {
			client.executeMethod(put);
		} catch (IOException exc) {
			LOG.error(exc);
			put.releaseConnection();
			throw exc;
		}

		return put;
	}
}
