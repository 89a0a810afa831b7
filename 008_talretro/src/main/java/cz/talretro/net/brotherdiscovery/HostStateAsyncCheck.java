/*
 * Runs one asynchronous HTTP status check against a host and reports the result as a new HostState
 * to a callback. Values from the previous state (last success time, failure count and extended
 * status) are carried into the new state. A 200 reply is parsed into an ExtendedStatus and gives
 * OK, or VERSION_MISMATCH when an expected version differs; both stamp a new success time and keep
 * the failure count unchanged. A reply with another status, or a thrown error, keeps the old
 * success time and status and adds one to the count. checkHostState returns at once; the result
 * arrives later through the handler.
 */
package cz.talretro.net.brotherdiscovery;

import cz.talretro.api.HostAndPort;
import cz.talretro.util.WSXMLUncorrectException;

import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.asynchttpclient.AsyncCompletionHandler;
import org.asynchttpclient.AsyncHttpClient;
import org.asynchttpclient.Param;
import org.asynchttpclient.Response;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Třída pro asynchronní ověřování stavu hosta přes HTTP status check.
 */
public class HostStateAsyncCheck
{
  public static final long STATUS_CHECK_DELAY = 500;
  public static final long STATUS_CHECK_PERIOD = 30000;
  /**
   * Milliseconds; used as the whole request timeout below.
   */
  public static final int STATUS_CHECK_TIMEOUT = 15000;
  private static final Logger LOG = LoggerFactory.getLogger(HostStateAsyncCheck.class);
  
  private final AsyncHttpClient client;
  private final HostAndPort host;
  private final HostState prevState;
  private final HostStateCheckComplete onFinished;

  public HostStateAsyncCheck(AsyncHttpClient client, HostAndPort host, HostState prevState, HostStateCheckComplete onFinished)
  {
    this.client = client;
    this.host = host;
    this.prevState = prevState;
    this.onFinished = onFinished;
  }

  /**
   * Sends the extra query parameters and skips the version check.
   */
  public void checkHostState(List<Param> queryParams)
  {
    checkHostState(null, queryParams);
  }

  /**
   * The version is later compared case-insensitively with the one the host reports.
   */
  public void checkHostState(String version)
  {
    checkHostState(version, Collections.<Param>emptyList());
  }

  private void checkHostState(final String version, List<Param> params)
  {
    // Start time for the elapsed milliseconds stored in every resulting state.
    final long startTime = System.currentTimeMillis();
    String url = "http://" + host + "/status-check.xml";
    LOG.debug("Checking host state {}", url);

    // Copies the previous values into finals the handler can capture. With no previous state the
    // last success is null and the count starts from 0.
    final Date prevStateLastSuccess = prevState != null ? prevState.lastSuccess : null;
    final long prevStateFailureCount = prevState != null ? prevState.failureCount : 0;
    final ExtendedStatus prevStateES = prevState != null ? prevState.es : null;

    // Each request asks for XML with quick=true plus any extra parameters, uses a fixed virtual
    // host, closes the connection afterwards and follows redirects.
    client.prepareGet(url)
      .addHeader("Accept", "application/xml")
      .addHeader("X-Is-Secure", "on")
      .addQueryParam("quick", Boolean.TRUE.toString())
      .addQueryParams(params)
      .setVirtualHost("api.flexibee.eu")
      .addHeader("Connection", "close")
      .setFollowRedirect(true)
      .setRequestTimeout(Duration.ofMillis(STATUS_CHECK_TIMEOUT))
      .execute(new AsyncCompletionHandler<Void>()
      {
        @Override
        public void onThrowable(Throwable t)
        {
          LOG.warn(String.format("Status check for node %s failed:", host), t);
          FailureState state;
          // Maps the error type to a failure kind; any type not listed becomes EXCEPTION.
          if (t instanceof ConnectException)
            state = FailureState.CONNECT_FAILURE;
          else if (t instanceof WSXMLUncorrectException)
            state = FailureState.PARSING_XML;
          else if (t instanceof TimeoutException)
            state = FailureState.TIMEOUT;
          else
            state = FailureState.EXCEPTION;          

          // For example, a previous count of 2 becomes 3, while the old last success and extended
          // status are kept.
          HostState hostState = new HostState(state, prevStateLastSuccess, prevStateFailureCount + 1, System.currentTimeMillis() - startTime, prevStateES);
          onFinished.updateHostState(hostState);
          super.onThrowable(t);
        }
        
        @Override
        public Void onCompleted(Response response) throws Exception
        {
          HostState hostState;
          if (response.getStatusCode() == HttpURLConnection.HTTP_OK)
          {
            ExtendedStatus es = new ExtendedStatus(response.getResponseBody());
            // For example, an expected 1.2 against a reported 1.3 gives VERSION_MISMATCH, but the
            // new status is still stored.
            if (version != null && !version.equalsIgnoreCase(es.version))
              hostState = new HostState(FailureState.VERSION_MISMATCH, new Date(), prevStateFailureCount, System.currentTimeMillis() - startTime, es);
            else
              hostState = new HostState(FailureState.OK, new Date(), prevStateFailureCount, System.currentTimeMillis() - startTime, es);
          }
          else
          {
            // Any status other than 200 counts as a failure, with the same carry-forward as an
            // error.
            hostState = new HostState(FailureState.WRONG_RESPONSE, prevStateLastSuccess, prevStateFailureCount + 1, System.currentTimeMillis() - startTime, prevStateES);
          }

          onFinished.updateHostState(hostState);
          return null;
        }
      });
  }
  
}
