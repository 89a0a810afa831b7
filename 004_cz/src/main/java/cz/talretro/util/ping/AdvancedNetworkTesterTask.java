/*
 * A TimerTask that, on each run, builds a fresh AdvancedNetworkTester, runs the configured number
 * of rounds, wraps the results in JSON and POSTs them to a fixed statistics endpoint. The server
 * version and cloud flag are read once, in the constructor, with fallbacks if reading fails. A
 * success resets the count of consecutive failed uploads. After two failures in a row, or after
 * any exception in run, the task cancels itself so the timer stops scheduling it. Statistics do
 * not carry over between runs, because each run uses a new tester.
 */
package cz.talretro.util.ping;

import cz.talretro.client.TalreTroClient;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class which runs tests as TimerTask and sends statistics to the server upon finishing.
 *
 */
public class AdvancedNetworkTesterTask extends TimerTask {

    private static final Logger LOG = LoggerFactory.getLogger(AdvancedNetworkTesterTask.class);
    
    private final int iterations;

    /**
     * Taken at construction, so the reported runTime counts from when the task was created, not
     * from when the current run started.
     */
    private final long startTime;

    /**
     * Counts consecutive failed uploads only; it is reset to zero by the next successful send.
     */
    private int failCount = 0;

    private final String licKey;

    private final String appVersion;

    private final boolean isCloud;
    
    private final HttpClient httpClient;

    private static final int MAX_FAIL_COUNT = 2;

    private static final String URL_COLLECT_RESULTS = "https://support.appvendor.example/remote/ping-statistics";

    private static final String ANETTESTER_SOURCE = "networkTester";

    /**
     * Each helper queries TalreTroClient.getServerInfo(false) separately, and either one can fall
     * back on its own.
     */
    public AdvancedNetworkTesterTask(int iterations, String licKey) throws IllegalArgumentException{
        this.iterations = iterations;
        this.licKey = licKey;
        this.httpClient = AdvancedNetworkTester.createHttpClient();
        this.startTime = System.currentTimeMillis();
        this.appVersion = getAppVersion();
        this.isCloud = isCloud();
    }

    /**
     * Any exception gives "unknown", so construction does not fail because server info cannot be
     * read.
     */
    private String getAppVersion() {
        try {
            return TalreTroClient.getServerInfo(false).getServerVersion();
        }
        catch (Exception ex) {
            return "unknown";
        }
    }

    /**
     * Falling back to false means the proxy is not measured and the "lb" entry is left out of the
     * report.
     */
    private boolean isCloud() {
        try {
            return TalreTroClient.getServerInfo(false).isCloud();
        }
        catch (Exception ex) {
            return false;
        }
    }

    @Override
    public void run() {
        try{
            // A new tester each run means each report covers only this run's rounds, and the
            // warm-up requests are sent again every time.
            final AdvancedNetworkTester ant = new AdvancedNetworkTester(ANETTESTER_SOURCE, isCloud);
            ant.ping(iterations);
            if(sendResultsToServer(getResultsAsJson(ant))){
                failCount=0;
            } else {
               failCount++;
            }
            // Example: fail, fail gives a count of 2 and cancels the task; fail, success, fail
            // never goes above 1.
            if(failCount >= MAX_FAIL_COUNT){
                this.cancel();
            }
        } catch (Exception ex){
            // Any exception, whether from pinging, building JSON or reading the user, cancels the
            // task at once, whatever the value of failCount.
            this.cancel();
            LOG.error("Advanced Network Tester run failed.", ex);
        }
    }

    /**
     * Returns true only for a 2xx status; an IOException is logged and gives false, which counts
     * as a failed upload.
     */
    private boolean sendResultsToServer(final JSONObject json){
        HttpResponse res = null;
        boolean retVal = false;
        try{
            final HttpPost post = new HttpPost(URL_COLLECT_RESULTS);
            final StringEntity resultsString = new StringEntity(json.toString());
            post.setHeader("Content-Type", "application/json");
            post.setEntity(resultsString);
            res = httpClient.execute(post);
            int statusCode = res.getStatusLine().getStatusCode();
            if(statusCode >= 200 && statusCode < 300 ){
                retVal = true;
            }
        } catch (IOException ex){
            LOG.error("Could not send errors to the server.", ex);
        } finally{
            if(res != null){
                try {
                    // Draining the response releases the pooled connection; any error while
                    // draining is ignored.
                    EntityUtils.consume(res.getEntity());
                } catch (IOException ex) {
                    
                }
            }
        }

        return retVal;
    }

    /**
     * The header identifies the sender, and data holds one statistics map per target under the
     * keys net, app and, in cloud mode only, lb. If a put fails, the error is logged and the
     * partly filled object is still returned. runTime uses integer division, so 2999 ms becomes 2.
     */
    private JSONObject getResultsAsJson(AdvancedNetworkTester ant){
        final JSONObject json = new JSONObject();
        final Map header = new HashMap();
        header.put("timestamp", getCurrentTimestamp());
        header.put("licKey", licKey);
        header.put("server", TalreTroClient.getHost());
        header.put("user", TalreTroClient.getAuthenticator().getUser());
        header.put("appVersion", appVersion);
        header.put("runTime", (System.currentTimeMillis()-startTime)/1000);
        
        final Map data = new HashMap();
        data.put("net", getResultsAsMap(ant.getWebserverPR()));
        data.put("app", getResultsAsMap(ant.getAppServerPR()));
        if (isCloud) {
            data.put("lb", getResultsAsMap(ant.getProxyServerPR()));
        }

        try {
            json.put("header", header);
            json.put("data", data);
        } catch (JSONException ex) {
            LOG.error("Could not prepare JSON result.", ex);
        }
       
        return json;
    }

    private String getCurrentTimestamp(){
        final TimeZone tz = TimeZone.getTimeZone("Europe/Prague");
        // The Z pattern writes a numeric offset without a colon, such as +0100 or +0200, depending
        // on daylight saving in the chosen zone.
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        df.setTimeZone(tz);
        final String nowAsISO = df.format(new Date());
        return nowAsISO;
    }

    /**
     * When there are no successful pings, min, avg and max are null, while mdev is 0.0.
     */
    private HashMap getResultsAsMap(final PingResult results){
        final HashMap resMap = new HashMap();
        resMap.put("min", results.getMinTime());
        resMap.put("avg", results.getAvgTimeAsInteger());
        resMap.put("max", results.getMaxTime());
        resMap.put("mdev", results.getMdev());
        resMap.put("cnt", results.getTotalCount());
        resMap.put("fail", results.getFailCount());
        return resMap;
    }
}
