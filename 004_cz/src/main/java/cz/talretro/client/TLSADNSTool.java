/*
 * Checks a server certificate against TLSA data published as TXT records in DNS. verifyTLSA asks
 * getHostTokens for the records. getHostTokens builds _tcp query names from the host and port and
 * hands one query per name to sendDNSQueries, which runs a TLSAResolver for each on a thread pool;
 * it then gathers the TXT strings prefixed with TLSA into a map keyed by queried name. The
 * certificate passes when the check is skipped, the host is out of scope, no records exist, or any
 * record of the first map entry matches its hash. A DNS timeout that leaves nothing usable ends in
 * a TLSAException, which verifyTLSA does not catch.
 */
package cz.talretro.client;

import cz.talretro.AppConstants;
import cz.talretro.client.tlsa.TLSAException;
import cz.talretro.client.tlsa.TLSANameComparator;
import cz.talretro.util.WSOSUtil;

import java.net.UnknownHostException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xbill.DNS.DClass;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Opcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.Section;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

public final class TLSADNSTool {

    private final static Logger LOG = LoggerFactory.getLogger(TLSADNSTool.class);

    /**
     * When true, verifyTLSA accepts every certificate without any DNS lookup.
     */
    private static boolean skipTLSA = false;

    /**
     * Seconds the resolver waits per attempt; combined with the retry count it gives the pool wait
     * in sendDNSQueries: 3 * 15 + 1 = 46 seconds.
     */
    private final static int TLSA_DNS_TIMEOUT = 15;

    private final static int TLSA_DNS_RETRIES = 3;

    private TLSADNSTool() {
        // prevent instantiation
    }

    public synchronized static void setSkipTLSA(boolean skipTLSA) {
        TLSADNSTool.skipTLSA = skipTLSA;
    }

    public synchronized static boolean isSkipTLSA() {
        return skipTLSA;
    }

    /**
     * One collected failure: the logged message, which includes the DNS question when known, and
     * its cause, which is null for a cancelled query.
     */
    static class ResolverErrorStatus {
        String message;

        Throwable e;

        public ResolverErrorStatus(String message, Throwable e) {
            this.message = message;
            this.e = e;
        }
    }

    /**
     * Every failure is logged at warn level, but only when sendEmail is true is it also appended
     * to errors. When question is given, its DNS message text is added to the message on a new
     * line.
     */
    private static void logError(Throwable e, String message, TLSAResolver question, boolean sendEmail, List<ResolverErrorStatus> errors) {
        String realMessage = message;
        if (question != null) {
            realMessage += "\n" + question.question.toString();
        }
        LOG.warn(realMessage, e);
        if (sendEmail) {
            errors.add(new ResolverErrorStatus(realMessage, e));
        }
    }

    /**
     * Tries to send the DNS queries. Returns true when everything went ok
     * and no timeouts, false otherwise. Errors are logged and collected
     * into the given error list.
     */
    private static boolean sendDNSQueries(Resolver resolver, List<Message> questions, List<Message> answers, List<ResolverErrorStatus> errors) {
        // One thread per question, so all queries run at once; questions must not be empty because
        // a fixed pool of zero threads is rejected with IllegalArgumentException, and
        // getHostTokens checks for that before calling.
        int length = questions.size();
        boolean wasOk = true;
        ExecutorService service = Executors.newFixedThreadPool(length);
        List<TLSAResolver> resolvers = new LinkedList<TLSAResolver>();
        for (Message question : questions) {
            resolvers.add(new TLSAResolver(resolver, question));
        }
        List<Future<Message>> messages = null;
        // invokeAll blocks until every query finishes or the time limit passes; queries still
        // running at that point are cancelled, which the isCancelled branch below picks up.
        try {
            LOG.info("Sending TLSA queries.");
            //magic constant to this one: 3x the timeout of the actual resolver + 1 second (to
            //let the resolver quit itself)
            messages = service.invokeAll(resolvers, (TLSA_DNS_RETRIES * TLSA_DNS_TIMEOUT) + 1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            logError(e, "Interrupted while resolving TLSA!", null, true, errors);
            wasOk = false;
            // Throwing InterruptedException clears the thread's interrupt flag, so it is set again
            // here for code further up the stack; messages stays null in this case and no answers
            // are collected.
            Thread.currentThread().interrupt();
        } finally {
            // Runs whether invokeAll returned or was interrupted, letting pool threads end once
            // their tasks are done instead of keeping them alive.
            service.shutdown();
        }
        if (messages != null) {
            // invokeAll returns futures in the order of the task list, so walking resolvers in
            // step pairs each future with its own question for logging.
            Iterator<TLSAResolver> i = resolvers.iterator();
            for (Future<Message> m : messages) {
                TLSAResolver currentResolver = i.next();
                // A cancelled query makes wasOk false, which callers treat as a timeout. It is
                // added to errors only if an earlier failure had already made wasOk false; the
                // first cancellation in an otherwise good run is only logged.
                if (m.isCancelled()) {
                    //cancelled, something is probably broken, notify operator
                    logError(null, "Query cancelled while resolving TLSA!", currentResolver, !wasOk, errors);
                    wasOk = false;
                } else {
                    try {
                        // get does not wait here because invokeAll has already finished or
                        // cancelled every task; an ExecutionException wraps whatever resolver.send
                        // threw.
                        Message response = m.get();
                        answers.add(response);
                    } catch (InterruptedException e) {
                        logError(e, "Interrupted while executing TLSA queries!", currentResolver, true, errors);
                        wasOk = false;
                    } catch (ExecutionException e) {
                        logError(e, "Error while executing TLSA queries!", currentResolver, true, errors);
                        wasOk = false;
                    }
                }
            }
        }
        // True only when no interruption, cancellation or query error happened; answers can still
        // hold responses when this is false.
        return wasOk;
    }

    /**
     * Wraps one DNS query as a Callable so the shared resolver can be used from pool threads; the
     * question is also read by logError.
     */
    static class TLSAResolver implements Callable<Message> {
        Message question; //kept for logging
        private Resolver resolver;

        public TLSAResolver(Resolver resolver, Message question) {
            this.resolver = resolver;
            this.question = question;
        }

        @Override
        public Message call() throws Exception {
            return resolver.send(question);
        }
    }

    /**
     * Returns the TLSA strings keyed by queried name, or null when the host is out of scope or no
     * TLSA text was found. It throws TLSAException when queries failed and nothing usable came
     * back, and wraps name or resolver setup errors in RuntimeException.
     */
    @SuppressWarnings("unchecked")
    private static Map<Name, List<String>> getHostTokens(String connectedHost, int connectedPort) {
        try {
            //[1] skip the check for single-label hostnames
            Name host;
            try {
                host = Name.fromString(connectedHost);
                if (host.labels() < 2) {
                    return null; //skip unqualified names
                }
            } catch (TextParseException e) {
                LOG.warn("Unable to parse " + connectedHost, e);
            }
            if (!connectedHost.contains(AppConstants.getPublicServiceDomain())) {
                return null; //only hosts in the public service domain are checked
            }
            //[2] build the names to query
            Name hostName = Name.fromString(connectedHost);
            List<String> list = new ArrayList<String>();
            // Names are built from the top label down. For host a.b.c and port 443, sb becomes b.c
            // and then a.b.c, and list becomes _tcp.b.c, _443._tcp.b.c, _tcp.a.b.c,
            // _443._tcp.a.b.c; the last label on its own never gets a query.
            String sb = hostName.getLabelString(hostName.labels() - 1);
            for (int i = hostName.labels() - 2; i >= 0; i--) {
                sb = hostName.getLabelString(i) + "." + sb;
                list.add("_tcp." + sb);
                list.add("_" + connectedPort + "._tcp." + sb);
            }
            if (list.isEmpty()) { //impossible at this time?
                return null;
            }
            // The map is ordered by TLSANameComparator, and verifyTLSA reads only its first entry,
            // so that comparator decides whose records are checked.
            Map<Name, List<String>> result = new TreeMap<Name, List<String>>(new TLSANameComparator());
            // If resolving a resolver hostname fails, the error is logged and setup stops at that
            // point; any resolver added before the failure is kept.
            ExtendedResolver extendedResolver = new ExtendedResolver();
            try {
                extendedResolver.addResolver(new SimpleResolver("dns-1.c.vendor.example"));
                extendedResolver.addResolver(new SimpleResolver("dns-2.c.vendor.example"));
            } catch (UnknownHostException e) {
                LOG.error("Could not initialize extended resolvers.", e);
            }
            //on Mac, try TCP first
            if (WSOSUtil.isMac()) {
                extendedResolver.setTCP(true);
            }
            extendedResolver.setRetries(TLSA_DNS_RETRIES);
            extendedResolver.setTimeout(TLSA_DNS_TIMEOUT);
            List<Message> questions = new LinkedList<Message>();
            // Questions are built from the end of list backwards, so the first question is the
            // most specific, port-qualified name (_443._tcp.a.b.c in the example above), and
            // firstQuestion refers to it.
            for (int i = list.size() - 1; i >= 0; i--) {
                String domainName = list.get(i);
                LOG.debug("Will check TLSA for " + domainName);
                Message question = new Message();
                questions.add(question);
                question.getHeader().setOpcode(Opcode.QUERY);
                question.getHeader().setFlag(Flags.RD);
                // Each query asks for TXT records in class IN with recursion desired; the appended
                // dot makes the name absolute, so nothing is added to it.
                final Record record = Record.newRecord(Name.fromString(domainName + "."), Type.TXT, DClass.IN);
                question.addRecord(record, Section.QUESTION);
            }
            if (questions.isEmpty()) { //impossible at this time?
                throw new TLSAException("Empty questions");
            }
            // Kept so a response that comes back without a question section can still be filed
            // under a name.
            Record firstQuestion = questions.get(0).getQuestion();
            List<Message> responses = new LinkedList<Message>();
            List<ResolverErrorStatus> errors = new LinkedList<ResolverErrorStatus>();
            boolean wasTimeOut = !sendDNSQueries(extendedResolver, questions, responses, errors);
            // Only on Mac, and only when the TCP round failed with no answers at all, are the same
            // questions sent again over UDP with a fresh error list.
            if (wasTimeOut && responses.isEmpty() && WSOSUtil.isMac()) {
                List<ResolverErrorStatus> errors2 = new LinkedList<ResolverErrorStatus>();
                LOG.warn("Problems resolving TLSA using TCP, retrying with UDP!");
                responses = new LinkedList<Message>();
                extendedResolver.setTCP(false);
                wasTimeOut = !sendDNSQueries(extendedResolver, questions, responses, errors2);
                if (!wasTimeOut) {
                    //reset errors in favour of fallback UDP resolution
                    errors = null;
                } else {
                    //both TCP and UDP timed out, keep both logs
                    errors.addAll(errors2);
                }
            }
            // A failed round that still produced responses does not stop here; those partial
            // answers are parsed, and the failure matters again only if they yield no TLSA text.
            if (wasTimeOut && responses.isEmpty()) {
                //timeout occurred and no TLSA resolved, fail
                throw new TLSAException("Timeout while resolving TLSA!");
            }
            for (Message m : responses) {
                Record[] ans = m.getSectionArray(Section.ANSWER);
                Record q = m.getQuestion();
                if (q == null) {
                    LOG.warn(String.format("DNS response w/o question part (using 1st original question):\n%s", m));
                    q = firstQuestion; //originala otazka, asi nejak zpackane, ale aspon se neztratilo tohle TLSA od nejakeho jineho hostname
                }
                Name nAnswer = q.getName();
                LOG.debug("Getting TLSA for " + nAnswer);
                for (Record a : ans) {
                    // Quotes are stripped and only strings starting with TLSA and a space are
                    // kept, with that prefix removed; a TXT value "TLSA 3 1 1 ab12" is stored as 3
                    // 1 1 ab12. Other TXT text is ignored.
                    String tlsa = a.rdataToString().replace("\"", "").trim();
                    if (tlsa.startsWith("TLSA ")) {
                        if (!result.containsKey(nAnswer)) {
                            result.put(nAnswer, new LinkedList<String>());
                        }
                        result.get(nAnswer).add(tlsa.substring(5).trim());
                    }
                }
            }

            // An empty result after a failed round is reported as a timeout, while an empty result
            // after clean queries means no TLSA data and returns null.
            if (result.isEmpty()) {
                if (wasTimeOut) {
                    throw new TLSAException("Timeout while resolving TLSA!");
                }
                return null;
            } else {
                return result;
            }
        } catch (UnknownHostException e) {
            throw new RuntimeException(e);
        } catch (TextParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * True when skipped, when getHostTokens returns null or an empty map, or when a record of the
     * first entry matches; false when records exist and none match.
     */
    public static boolean verifyTLSA(String host, int port, Certificate certificate) {
        if (skipTLSA) {
            LOG.warn("Skipping TLSA control");
            return true; // allow everything when skipTLSA is turned on
        }
        Map<Name, List<String>> results = getHostTokens(host, port);
        if (results == null || results.isEmpty()) {
            return true;
        }

        List<String> tlsas = results.values().iterator().next();
        for (String str : tlsas) {
            TLSATool.TLSA tlsa = TLSATool.parseTLSA(str);

            // compute hash of given certificate with "selector" and "mtype" options
            String hex = TLSATool.computeHex(certificate, tlsa);
            // Hex strings are compared ignoring case; the first match returns at once, and each
            // mismatch is logged before the next record is tried.
            if (hex.equalsIgnoreCase(tlsa.hex)) {
                return true;
            }
            LOG.error("Expecting certificate with " + tlsa.hex + " and got " + hex);
        }
        LOG.warn("Found TLSA records, but none was correct.");
        return false;
    }

    /**
     * Runs the lookup for a fixed host and port and prints the map; each record is only parsed,
     * not checked against a certificate.
     */
    public static void main(String[] args) {
        Map<Name, List<String>> results = getHostTokens("demo.vendor.example", 5434);
        if (results == null) {
            return;
        }
        System.out.println(results);
        for (List<String> tlsas : results.values()) {
            for (String str : tlsas) {
                TLSATool.parseTLSA(str);
            }
        }
    }

}
