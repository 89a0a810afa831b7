/*
 * Sends GET, POST and PUT requests to the application server and to other hosts, plus one
 * asynchronous POST through AsyncHttpClient. Every synchronous request goes through the single
 * static CLIENT, whose pooled connection manager, connect timeout and HTTPS socket factory are set
 * up once in the static initializer. Credentials written into CLIENT's state stay there and apply
 * to later requests that enable authentication. Methods that return a GetMethod leave its
 * connection open for the caller, who must call releaseConnection; the others release it in
 * finally. All PUT requests funnel into the private getPutMethod taking a RequestEntity, and the
 * callPutMethod variants add status checks that pass error responses to a supplied handler.
 */
package cz.talretro.client;

import cz.talretro.AppConstants;
import cz.talretro.WSProject;
import cz.talretro.api.DataType;
import cz.talretro.exportimport.XmlResponseHelper;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.net.connector.PreferredAuthenticator;
import cz.talretro.net.rmi.Connector;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSXMLUncorrectException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.concurrent.Future;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.StatusLine;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.FileRequestEntity;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.entity.ContentType;
import org.asynchttpclient.AsyncHandler;
import org.asynchttpclient.AsyncHttpClient;
import org.asynchttpclient.Dsl;
import org.asynchttpclient.ListenableFuture;
import org.asynchttpclient.Response;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectorImpl implements Connector {

	private static final Logger LOG = LoggerFactory.getLogger(ConnectorImpl.class);

    public static final String PROTOCOL = "https://";
    public static final String API_PATH = "/c/";
    public static final String API_PATH_ALL = "/c-all/";
    /**
     * Milliseconds; set as the connect timeout on the shared connection manager, so it limits
     * opening a connection, not waiting for the response.
     */
    public static final int CONNECTION_TIMEOUT = 15000;

    /**
     * One pooled manager shared by all threads using CLIENT; closeIdleConnections works on this
     * pool.
     */
    private static final MultiThreadedHttpConnectionManager CONN_MAN;
    private static final HttpClient CLIENT;
    
    static {
    	CONN_MAN = new MultiThreadedHttpConnectionManager();
    	CLIENT = new HttpClient(CONN_MAN);
        CONN_MAN.getParams().setConnectionTimeout(CONNECTION_TIMEOUT);
        // Protocol.registerProtocol is global to the JVM, so every "https" URL handled by
        // commons-httpclient, not only by CLIENT, uses MySSLProtocolSocketFactory with default
        // port 443.
        Protocol.registerProtocol("https",new Protocol(
        		"https", new MySSLProtocolSocketFactory(), 443));
    }

    /**
     * Provede post na konkretni url, metoda je implementovana pro objekty RMI pokud je třeba použít POST pro získání dat ze serveru
     * @param url
     * @param content
     * @return
     * @throws IOException
     */
    @Override
    public byte[] getPostConnection(String url, byte[] content) throws IOException {
		// The status code is not checked, so the body of an error response is returned the same
		// way as a normal one; it is read fully into memory before the finally block releases the
		// connection.
		PostMethod post = new PostMethod(url);
        post.setRequestHeader("Content-Type", "application/talretro-rmi");
        post.setRequestEntity(new ByteArrayRequestEntity(content));
        try {
            CLIENT.executeMethod(post);
            return post.getResponseBody();
        } finally {
            post.releaseConnection();
        }
    }

    public Future<Response> getPostConnectionAsync(String url, byte[] content, final AsyncHandler<Response> handler) throws IOException {
        LOG.trace("Making async request {}", url);
        // A new AsyncHttpClient is created for each call, and the listener below closes it once
        // the future completes, whether with a result or an error.
        AsyncHttpClient asyncHttpClient = Dsl.asyncHttpClient();
        ListenableFuture<Response> future = asyncHttpClient.preparePost(url).addHeader("Content-Type", "application/talretro-rmi").setBody(content).execute(handler);
        future.addListener(() -> {
            try {
                asyncHttpClient.close();
            } catch (IOException e) {
                LOG.warn("Could not close async client", e);
            }
        }, null);
        return future;
    }


    private static void setAuthHeader(HttpMethodBase method, Authenticator authenticator) {
        // The header is added only when both the authenticator and its session id exist; otherwise
        // the request goes out without it.
        if (authenticator != null && authenticator.getAuthSessionId() != null) {
            method.setRequestHeader("X-authSessionId", authenticator.getAuthSessionId().getSessionId());
        }
    }

    /**
     * Provede GET a vrati telo odpovedi.
     * @param url
     * @return
     * @throws IOException
     */
    public static byte[] getGetConnection(String url, Authenticator authenticator, Header... headers) throws IOException {
        // Caller headers are set after the session header, and setRequestHeader replaces a header
        // of the same name, so a passed X-authSessionId overrides the authenticator's one.
        GetMethod get = new GetMethod(url);
        try{
            setAuthHeader(get, authenticator);
            get.setFollowRedirects(true);
            if (headers!=null) {
                for (Header header : headers) {
                    get.setRequestHeader(header);
                }
            }
            CLIENT.executeMethod(get);
            return get.getResponseBody();
        }finally{
            get.releaseConnection();
        }
    }

    public static GetMethod getGetDataConnection(String url) throws IOException {
    	// Delegates with no authenticator and an empty header array.
    	return getGetDataConnection(url, (Authenticator) null);
    }
    
	/**
	 * Returns the executed method with its connection still open so the caller can stream the body
	 * and read the status; only when execution throws is the connection released here.
	 */
	public static GetMethod getGetDataConnection(String url, Authenticator authenticator, Header... headers) throws IOException {
		GetMethod get = new GetMethod(url);
		setAuthHeader(get, authenticator);
		get.setFollowRedirects(true);
		for (Header header:headers) {
			get.setRequestHeader(header);
		}
		try {
			CLIENT.executeMethod(get);
            return get;
		}catch(IOException exc){
			get.releaseConnection();
			throw exc;
		}
	}

    public static GetMethod getGetDataConnection(String url, String username, String password, Header... headers) throws IOException {
        GetMethod get = new GetMethod(url);
        if(username != null){
            // AuthScope.ANY stores these credentials on the shared client for every host and port,
            // so they stay in effect for later requests that enable authentication.
            CLIENT.getState().setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(username, password));
            get.setDoAuthentication( true );
        }
        get.setFollowRedirects(true);
        for (Header header:headers) {
            get.setRequestHeader(header);
        }
        try {
            CLIENT.executeMethod(get);
            return get;
        }catch(IOException exc){
            get.releaseConnection();
            throw exc;
        }
    }
	
	public static void putWSServerFile(String url, String uploadFilePath, Authenticator authenticator) throws IOException {
		// The reader ignores the response and returns null, so only the status check of the
		// overload below matters.
		putWSServerFile(url, uploadFilePath, authenticator, response -> null);
	}

    /**
     * Only status 200 counts as success; any other status becomes a WSBusinessRTException. The
     * language cookie comes from the JVM default locale, for example "lang=cs". The
     * authenticator's session id is sent as X-authSessionId by getPutMethod. responseReader runs
     * before the finally block releases the connection, so it must read everything it needs from
     * the PutMethod.
     */
    public static <T> T putWSServerFile(String url, String uploadFilePath, Authenticator authenticator,
			CheckedFunction<PutMethod, T> responseReader) throws IOException {
		PutMethod put = null;
		try {
			String language = Locale.getDefault().getLanguage();
            put = getPutMethod(url, uploadFilePath, "application/octet-stream", true, authenticator,
                    new Header("Accept", "application/octet-stream, application/x-java-serialize"),
                    new Header("Cookie", "lang="+language));
			StatusLine statLine = put.getStatusLine();
			if (statLine.getStatusCode() != 200) {
				Throwable exception = null;
				try {
					// The ObjectInputStream constructor reads the serialization header and throws
					// StreamCorruptedException when the body is plain text or HTML; that case
					// produces a message such as "500 Internal Server Error : <body text>".
					ObjectInputStream in = new ObjectInputStream(put.getResponseBodyAsStream());
					exception = (Throwable)in.readObject();
				} catch (StreamCorruptedException ex){
					// the response body is not a serialized exception
					String errorMsg = put.getResponseBodyAsString();
					throw new WSBusinessRTException(statLine.getStatusCode()+" "+statLine.getReasonPhrase()+" : "+errorMsg);
				}
				// A deserialized server-side exception becomes the cause, so its stack trace is
				// kept on the client.
				throw new WSBusinessRTException(statLine.getStatusCode()+" "+statLine.getReasonPhrase(),exception);
			}
			return responseReader.apply(put);
		} catch (ClassNotFoundException e) {
			// Raised when the serialized exception's class is not on the client classpath.
			throw new WSBusinessRTException(e);
		} finally {
			if (put != null) {
				put.releaseConnection();
			}
		}
	}

    public static GetMethod getForeignGetDataConnection(String url, UsernamePasswordAuthenticator authenticator, Header... headers) throws IOException {
		// setFollowRedirects is not called here, unlike the GET helpers above.
		GetMethod get = new GetMethod(url);
		if (authenticator != null) {
			URI uri = get.getURI();
			// Credentials are scoped to this URL's host and port, so they are only offered to that
			// server.
			CLIENT.getState().setCredentials(new AuthScope(uri.getHost(), uri.getPort()), new UsernamePasswordCredentials(authenticator.getUser(), authenticator.getPassword()));
			get.setDoAuthentication(true);
        }
		for (Header header:headers) {
			get.setRequestHeader(header);
		}
        try {
            CLIENT.executeMethod(get);
            return get;
        }catch(IOException exc){
            get.releaseConnection();
            throw exc;
        }
    }

	/**
	 * Returns null on 200 or 201; for any other status it returns "code reason", e.g. "404 Not
	 * Found", instead of throwing. A missing local file raises FileNotFoundException before any
	 * request is sent.
	 */
	public static String putForeignServerFile(String url, String uploadFilePath, UsernamePasswordAuthenticator authenticator) throws IOException {
		PutMethod put = null;
		try {
			File uploadFile = getFile(uploadFilePath);
			put = new PutMethod(url);
			if (authenticator != null) {
				URI uri = put.getURI();
				CLIENT.getState().setCredentials(new AuthScope(uri.getHost(), uri.getPort()), new UsernamePasswordCredentials(authenticator.getUser(), authenticator.getPassword()));
				put.setDoAuthentication(true);
			}
			put.setRequestEntity(new FileRequestEntity(uploadFile, "application/octet-stream"));
			try{
				CLIENT.executeMethod(put);
			} catch (IOException exc) {
				LOG.error("Client could not execute the PUT", exc);
				put.releaseConnection();
				throw exc;
			}
			StatusLine statLine = put.getStatusLine();
			if ((statLine.getStatusCode() != 200) && (statLine.getStatusCode() != 201)) {
				return statLine.getStatusCode() + " " + statLine.getReasonPhrase();
			}
			return null;
		} finally {
			if (put != null) {
				put.releaseConnection();
			}
		}
	}

	public static String callPutMethod(String url, String uploadFilePath, UsernamePasswordAuthenticator authenticator, String fileMimeType) throws IOException, WSBusinessException {
		// The default error handler throws the raw response body as the WSBusinessException
		// message.
		return callPutMethod(url, uploadFilePath, authenticator, fileMimeType, put -> {
			throw new WSBusinessException(put.getResponseBodyAsString());
		});
	}

	public static String callPutStringMethod(String url, String content, ContentType contentType, ErrorResponseConsumer<PutMethod> errorConsumer,
			Header... header) throws WSBusinessException, IOException {
		// No session token and no credentials are added; the header array goes straight to
		// getPutMethod, and blank content sends no body.
		return callPutMethod(false, null, errorConsumer, authHeader -> getPutMethod(url, content, contentType, false,null, header));
	}

	public static String callPutMethod(String url, String uploadFilePath, UsernamePasswordAuthenticator authenticator, String fileMimeType,
			ErrorResponseConsumer<PutMethod> consumer) throws IOException, WSBusinessException {
		// Sends the session token as the only extra header, with authentication enabled on the
		// request.
		return callPutMethod(true, authenticator, consumer, authHeader -> getPutMethod(url, uploadFilePath, fileMimeType, true,null, authHeader));
	}

	/**
	 * Statuses 200, 201 and 202 count as success. For any other status the consumer runs; if it
	 * returns normally instead of throwing, the error body is still returned as the result.
	 */
	private static String callPutMethod(boolean addAuthToken, UsernamePasswordAuthenticator authenticator, ErrorResponseConsumer<PutMethod> consumer,
			CheckedFunction<Header, PutMethod> putMethod) throws IOException, WSBusinessException {
		PutMethod put = null;
		try {
			if (authenticator != null) {
				CLIENT.getState().setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(authenticator.getUser(), authenticator.getPassword()));
			}
			Header authHeader = null;
			if (addAuthToken) {
				// TalreTroClient must already have an authenticator with a session id here. The id
				// is URL-encoded as UTF-8 before it is put in the header.
				String authToken = URLEncoder.encode(TalreTroClient.getAuthenticator().getAuthSessionId().getSessionId(), "utf-8");
				authHeader = new Header("X-authSessionId", authToken);
			}
			// The supplied function builds and executes the request; the body is read before the
			// finally block releases the connection.
			put = putMethod.apply(authHeader);
			StatusLine statLine = put.getStatusLine();
			int statusCode = statLine.getStatusCode();
			if ((statusCode != 200) && (statusCode != 201) && (statusCode != 202)) {
				consumer.apply(put);
			}
			return put.getResponseBodyAsString();
		} finally {
			if (put != null) {
				put.releaseConnection();
			}
		}
	}

	/**
	 * Calls PUT on the TalreTro API path; an error response is turned into a WSBusinessException
	 * with the message from the <TalreTro> result XML.
	 * @param path
	 * @param authenticator
	 * @throws IOException
	 * @throws WSBusinessException
	 */
	public static void callPutMethodTalretro(String path, UsernamePasswordAuthenticator authenticator) throws IOException, WSBusinessException{
        // Only checked when assertions are enabled with -ea; the path is expected to name an XML
        // resource.
        assert path.contains(DataType.xml.getSuffix());
		String url = PROTOCOL + TalreTroClient.getHostAndPort() + API_PATH + path;
		// Error bodies are parsed as the XML result, and its message becomes the exception. When
		// parsing fails, the parser's message is logged and thrown instead, so this handler never
		// returns normally.
		ErrorResponseConsumer<PutMethod> errorHandler = put -> {
            try {
				XmlResponseHelper helper = XmlResponseHelper.processXml(put.getResponseBodyAsStream());
				throw new WSBusinessException(helper.getMessage());
			} catch (WSXMLUncorrectException e) {
				LOG.error(e.getMessage(),e);
				throw new WSBusinessException(e.getMessage());
			}
		};
		// A null file path and MIME type mean the PUT carries no body; the session token is still
		// added.
		callPutMethod(url, null, authenticator, null, errorHandler);
	}

	public static String getFlexiUrlWithSessionId(WSProject project, String subfolders, String... params) {
		String sessionIdParam = "";

		// Preference order: the preferred authenticator, then the one registered as a main
		// component; with neither, no authSessionId parameter is added.
		Authenticator authenticator = PreferredAuthenticator.get();
		if (authenticator == null) {
			authenticator = (Authenticator) FlexiContainer.getMainComponentIfExists(Authenticator.class);
		}
		if (authenticator != null) {
			sessionIdParam = "authSessionId=" +authenticator.getAuthSessionId().getSessionId();
		}
		String inDesktopAppParam = "inDesktopApp=true";
		// Caller parameters are joined with "&" first, then joined again with the session id and
		// inDesktopApp=true, so the desktop flag always comes last.
		String urlParams = WSStringUtils.joinNotEmpty("&", params);
		urlParams = WSStringUtils.joinNotEmpty("&", urlParams, sessionIdParam, inDesktopAppParam);
		// The path is the WUI path, the current company's database name and the subfolders; the
		// session id is inserted without URL encoding.
		return PROTOCOL + TalreTroClient.getHostAndPort() + AppConstants.getWuiPath() + "/" +
					project.getAktualniFirma().getDbNazev() + "/" + subfolders + "?" + urlParams;
	}

	@Override
	public void closeIdleConnections() {
		// An idle time of 0 ms closes every pooled connection that is currently idle; connections
		// in use are left open.
		CONN_MAN.closeIdleConnections(0);
	}
	
	public static void shutdownAll() {
		// This static call shuts down every MultiThreadedHttpConnectionManager in the JVM,
		// including CONN_MAN.
		MultiThreadedHttpConnectionManager.shutdownAll();
	}

    private static PutMethod getPutMethod(String url, String uploadFilePath, String fileMimeType, boolean bDoAuthentication, Authenticator authenticator, Header... headers) throws IOException {
    	// With a null path the request is built without a body; a path that does not exist throws
    	// FileNotFoundException.
    	File uploadFile = uploadFilePath != null ? getFile(uploadFilePath) : null;
    	FileRequestEntity fileRequestEntity = null;
    	if (uploadFile != null) {
            fileRequestEntity = new FileRequestEntity(uploadFile, fileMimeType);
    	}
		return getPutMethod(url, fileRequestEntity, bDoAuthentication, authenticator, headers);
	}
    
    /**
     *
     * @param url
     * @param content - pokud je prázdná tak se nepošle žádný body
     * @param contentType
     * @param bDoAuthentication
     * @param authenticator
     * @param headers
     * @return
     * @throws IOException
     */
    public static PutMethod getPutMethod(String url, String content, ContentType contentType, boolean bDoAuthentication, Authenticator authenticator, Header... headers) throws IOException {
        StringRequestEntity requestEntity = null;
        // Null, empty or whitespace-only content sends no body, and contentType is only read when
        // there is content.
        if (StringUtils.isNotBlank(content)) {
            requestEntity = new StringRequestEntity(content, contentType.toString(), "UTF-8");
        }
        return getPutMethod(url, requestEntity, bDoAuthentication, authenticator, headers);
    }

    private static PutMethod getPutMethod(String url, RequestEntity requestEntity, boolean bDoAuthentication, Authenticator authenticator, Header... headers) throws IOException {
		// Executes the request and returns it with the connection open, so the caller must release
		// it. Only an IOException during execution releases it here.
		PutMethod put = new PutMethod(url);
		put.setDoAuthentication(bDoAuthentication);
		// Sets UTF-8 as the content charset for the request body on this method.
		put.getParams().setParameter("http.protocol.content-charset", "UTF-8");
		if (authenticator != null) {
			setAuthHeader(put, authenticator);
		}
		// Headers are applied after the session header, so a caller header with the same name
		// replaces it.
		for (Header header:headers) {
			put.setRequestHeader(header);
		}
        if (requestEntity != null) {
            put.setRequestEntity(requestEntity);
        }
		try{
			CLIENT.executeMethod(put);
			return put;
		}catch(IOException exc){
			LOG.error("Client could not execute the PUT", exc);
			put.releaseConnection();
			throw exc;
		}
	}

	/**
	 * The return type is Void so that a lambda which only throws still compiles; implementations
	 * either throw or return null.
	 */
	@FunctionalInterface
	public interface ErrorResponseConsumer<T> {
		Void apply(T input) throws IOException, WSBusinessException;
	}

	/**
	 * Like java.util.function.Function, but apply may throw IOException, so lambdas that execute
	 * or read HTTP methods can be passed in.
	 */
	@FunctionalInterface
	public interface CheckedFunction<T,R> {
		R apply(T input) throws IOException;
	}

	private static File getFile(String path) throws FileNotFoundException {
		File uploadFile = new File(path);
		// Checking existence first gives a FileNotFoundException naming the path before any
		// request entity or connection is created.
		if(!uploadFile.exists()) {
			throw new FileNotFoundException("Could not find:" + path);
		}
		return uploadFile;
	}
}
