/*
 * Measures connection quality to up to three targets and keeps the running statistics as immutable
 * PingResult values. ping(count) warms up both HTTP endpoints once per instance, then runs count
 * rounds spaced at least one second apart. Each round sends an ICMP echo to a fixed host, sends an
 * HTTP GET to the proxy-level endpoint only in cloud mode, and sends an HTTP GET to the
 * application-level endpoint. Each measured time, or null on failure, is folded in through
 * PingResult.calc, and the returned instance replaces the field. The getters therefore expose
 * totals gathered over every ping call made on this instance.
 */
package cz.talretro.util.ping;

import cz.talretro.client.TalreTroClient;
import cz.talretro.util.HttpUtils;

import java.io.IOException;

import org.apache.http.HttpHeaders;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.icmp4j.IcmpPingRequest;
import org.icmp4j.IcmpPingResponse;
import org.icmp4j.IcmpPingUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocná třída pro testování připojení k internetu a výkonu serveru.
 *
 *
 *
 * Shromažďuje pro html, ping, proxy i pro aplikační server
 */
public class AdvancedNetworkTester {

    private static final Logger LOG = LoggerFactory.getLogger(AdvancedNetworkTester.class);

    /**
     * Starts as PingResult.EMPTY and is replaced after every measurement, so it reflects all
     * rounds run so far on this instance.
     */
    private PingResult webserverPR = PingResult.EMPTY;

    private PingResult proxyServerPR = PingResult.EMPTY;

    private PingResult appServerPR = PingResult.EMPTY;

    /**
     * This URL and proxyServerAddress differ only in the level query parameter: 2 here, 1 for the
     * proxy.
     */
    private final String appServerAddress;

    private final String proxyServerAddress;

    private final HttpClient httpClient;

    private static final String URL_TO_PING = "ping.appvendor.example";

    private static final String APPLICATION_JSON = "application/json";

    /**
     * Also passed twice to HttpUtils.createClient, so the HTTP client and the ICMP request share
     * the same millisecond limit.
     */
    private static final int PING_TIMEOUT = 1000;
    
    private static final int PACKET_SIZE = 1024;

    /**
     * Minimum gap in milliseconds between the starts of two consecutive rounds, enforced by
     * waitBeforePing.
     */
    private static final int PING_WAIT_INTERVAL = 1000;
    
    /**
     * Makes the warm-up in prepareForPinging run once per instance, even when ping is called
     * several times.
     */
    private boolean prepared=false;

    private final boolean isCloud;

    /**
     * Start time of the most recent round, written by waitBeforePing and read on the next round.
     */
    private long lastWaitTime;


    public AdvancedNetworkTester(String source, boolean isCloud){
        proxyServerAddress = "https://" + TalreTroClient.getHostAndPort()
                + "/ping?level=1&source=" + source;
        appServerAddress = "https://" + TalreTroClient.getHostAndPort()
                + "/ping?level=2&source=" + source;
        httpClient = createHttpClient();
        this.isCloud = isCloud;
    }

    /**
     * Vypingá webový server pro testy připojení a aplikační server
     * @param count počet pingů
     */
    public void ping(final int count){
        prepareForPinging();

        // When count is zero or negative, no round runs, but the warm-up requests have still been
        // sent.
        for (int i = 0; i < count; i++) {
            waitBeforePing(i);
            pingWeb();
            // Outside cloud mode the proxy is never measured, so proxyServerPR stays EMPTY.
            if (isCloud) {
                pingProxy();
            }
            pingAppServer();
        }
    }

    /**
     * Sleeps for whatever remains of the interval since the previous round began. Example: if the
     * last round started 300 ms ago, it sleeps 700 ms; if the last round took 1500 ms, it does not
     * sleep. The first round never waits. An interrupt ends the sleep early and the round goes
     * ahead.
     */
    private void waitBeforePing(final int pingIndex) {
        if (pingIndex > 0) {
            long time = System.currentTimeMillis() - lastWaitTime;
            long timeToSleep = PING_WAIT_INTERVAL - time;
            if (timeToSleep > 0) {
                try {
                    Thread.sleep(timeToSleep);
                } catch (InterruptedException e) {

                }
            }
        }
        // The timestamp is taken after any sleep, so the interval is measured between round starts
        // and not round ends.
        lastWaitTime = System.currentTimeMillis();
    }

    public PingResult getAppServerPR() {
        return appServerPR;
    }

    public PingResult getWebserverPR() {
        return webserverPR;
    }

    public PingResult getProxyServerPR() {
        return proxyServerPR;
    }

    private void prepareForPinging() {
        if (!prepared) {
            //Ping to prepare connnection to the servers.
            pingServer(appServerAddress);
            // Warm-up times are discarded and not added to any PingResult, and the proxy is warmed
            // up even when isCloud is false.
            pingServer(proxyServerAddress);
            prepared = true;
        }

    }
    private void pingAppServer(){
        final Integer time = pingServer(appServerAddress);
        appServerPR = appServerPR.calc(time);
    }

    private void pingProxy(){
        final Integer time = pingServer(proxyServerAddress);
        proxyServerPR = proxyServerPR.calc(time);
    }

    /**
     * Returns the milliseconds spent inside execute, or null on IOException. Any HTTP status,
     * including error codes, produces a time, because the status is never checked.
     */
    private Integer pingServer(final String address){
        final HttpGet httpGet = new HttpGet(address);
        httpGet.setHeader(HttpHeaders.ACCEPT, APPLICATION_JSON);
        HttpResponse res = null;
        try{
            long startTime = System.currentTimeMillis();
            res = httpClient.execute(httpGet);
            long endTime = System.currentTimeMillis();
            return (int) (endTime - startTime);
        } catch (IOException ex){
            //returns null below.
        } finally{
            if(res != null){
                try {
                    // Draining the body happens after timing, so it is not counted. It is needed
                    // so the pooled connection can be reused for the next request; failures while
                    // draining are ignored.
                    EntityUtils.consume(res.getEntity());
                } catch (IOException ex) {

                }
            }

        }
        return null;
    }

    /**
     * A missing success flag or any Throwable leaves time null, which calc counts as a failed
     * ping.
     */
    private void pingWeb(){

        final IcmpPingRequest request = preparePingReq();

        Integer time = null;
        try {
            IcmpPingResponse response = IcmpPingUtil.executePingRequest(request);
            if (response.getSuccessFlag()) {
                time = response.getRtt();
            }
        } catch (Throwable t) {
            LOG.error("Chyba při pokusu o ping webu " + URL_TO_PING, t);
        }
        webserverPR = webserverPR.calc(time);
    }

    private IcmpPingRequest preparePingReq() {
        final IcmpPingRequest request = IcmpPingUtil.createIcmpPingRequest();
        request.setHost(URL_TO_PING);
        request.setTimeout(PING_TIMEOUT);
        request.setPacketSize(PACKET_SIZE);
        return request;
    }

    /**
     * Each call builds a new client with its own pooling connection manager; the task class also
     * uses it for its uploads.
     */
    public static final HttpClient createHttpClient() {
        return HttpUtils.createClient(new PoolingHttpClientConnectionManager(), PING_TIMEOUT, PING_TIMEOUT);
    }
}
