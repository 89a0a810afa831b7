/*
 * Runs a time-limited UDP discovery on a daemon thread: it repeatedly sends a text request with a
 * version line to the local host, loopback and every interface broadcast address, then collects
 * replies on the same socket. Each reply is parsed into host, port and version and passed once per
 * sender IP to the subclass through onReceive. startListening creates the socket and thread, and
 * listen loops until quit is set, either by stopListening or when the search time runs out. listen
 * then calls onFinish, clears listening and wakes any thread blocked in stopListening.
 */
package cz.talretro.client;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BroadcastListener {
    /**
     * Milliseconds between broadcast rounds; with a 20000 ms search that gives rounds at about 0,
     * 5, 10, 15 and 20 seconds.
     */
    public static final long BROADCAST_REPEAT_TIME = 5000;
    public static final long BROADCAST_DURATION = 20000;

    private static final Logger LOG = LoggerFactory.getLogger(BroadcastListener.class);

    /**
     * Read and written only under this object's lock; set by stopListening or by the loop itself
     * when the search time runs out.
     */
    private boolean quit = false;

    /**
     * Cleared only in listen's finally block, which lets stopListening wait until the worker
     * thread has really ended.
     */
    private boolean listening = false;
    private DatagramSocket socket;
    private Thread t = null;
    private int port;
    private String version;

    /**
     * Spusti listening v threadu.
     */
    public synchronized void startListening(final String version, final int port) {
        try {
            // A search already running is stopped and waited for first, so at most one worker
            // thread uses the socket fields at a time.
            if (listening) {
                stopListening();
            }
            quit = false;
            this.version = version;
            this.port = port;
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            socket.setReuseAddress(true);
            // The 200 ms receive timeout keeps the loop from blocking, so quit and the timers are
            // checked at least that often.
            socket.setSoTimeout(200);
            t = new Thread(new Runnable() {

                @Override
                public void run() {
                    listen();
                }
            });
            t.setDaemon(true);
            t.setPriority(Thread.MIN_PRIORITY);
            t.setName("Broadcast search Thread");
            t.start();
            // Set here as well so isListening reports true at once, before the new thread has
            // started running listen.
            synchronized (this) {
                listening = true;
            }
        } catch (IOException e) {
            BroadcastListener.LOG.error("Could not init socket.", e);
        }
    }

    /**
     * Send failures are only logged, so one unreachable address does not stop the rest of the
     * round.
     */
    private void sendBroadcast(InetAddress group, int mport, final String data) {
        try {
            BroadcastListener.LOG.debug("Sending to " + group.getHostAddress() + ":" + mport);
            byte[] bdata = data.getBytes("utf-8");
            DatagramPacket p = new DatagramPacket(bdata, bdata.length);
            p.setAddress(group);
            p.setPort(port);
            socket.send(p);
        } catch (IOException exc) {
            BroadcastListener.LOG.error("Could not send broadcast.", exc);
        }
    }

    /**
     * Version and port are copied under the lock so that one round uses a consistent request.
     */
    private void sendBroadcasts() throws SocketException {
        Enumeration<NetworkInterface> e;
        e = NetworkInterface.getNetworkInterfaces();
        int mport;
        String data;
        synchronized (this) {
            mport = port;
            data = "FlexiBee.eu serverSearch\nVersion: " + version + "\n";
        }
        try {
            // Local host and loopback are tried first, each with its own catch, so a lookup
            // failure skips only that target.
            sendBroadcast(InetAddress.getLocalHost(), mport, data);
        } catch (IOException exc) {
            BroadcastListener.LOG.error("Could not get localhost address.", exc);
        }
        try {
            sendBroadcast(InetAddress.getByName("127.0.0.1"), mport, data);
        } catch (IOException exc) {
            BroadcastListener.LOG.error("Could not get localhost address by IP 127.0.0.1", exc);
        }
        // Only addresses with a broadcast address are used; where getBroadcast returns null, as
        // for IPv6, the address is skipped.
        while (e.hasMoreElements()) {
            NetworkInterface inter = e.nextElement();
            for (InterfaceAddress interAddr : inter.getInterfaceAddresses()) {
                InetAddress group = interAddr.getBroadcast();
                if (group != null) {
                    sendBroadcast(group, mport, data);
                }
            }
        }
    }

    /**
     * wait releases the lock, which lets listen's finally block take it, clear listening and call
     * notifyAll.
     */
    public synchronized void stopListening() {
        quit = true;
        notifyAll();
        if (t != null) {
            t.interrupt();
        }
        while (listening) {
            try {
                wait(500);
            } catch (InterruptedException e) {
            }
        }
    }

    public synchronized boolean isListening() {
        return listening;
    }

    /**
     * Runs on the worker thread; the finally block always runs onFinish and resets the state, even
     * after an early return.
     */
    protected void listen() {
        try {
            synchronized (this) {
                listening = true;
            }
            final String mversion = version;

            // Sender IPs already reported; a host that answers several rounds is passed to
            // onReceive only once per search.
            final Set<String> knownHosts = new HashSet<String>();

            long broadCastStart = System.currentTimeMillis();
            // Starting from zero makes the first round go out on the first pass of the loop.
            long lastBroadcast = 0;

            while (true) {
                synchronized (this) {
                    if (quit) {
                        return;
                    }
                }
                // After 20000 ms, quit is set and continue restarts the loop, where the quit check
                // returns.
                if ((System.currentTimeMillis() - broadCastStart) > BROADCAST_DURATION) {
                    synchronized (this) {
                        quit = true;
                        continue;
                    }
                }
                if ((System.currentTimeMillis() - lastBroadcast) > BROADCAST_REPEAT_TIME) {
                    try {
                        sendBroadcasts();
                    } catch (IOException e) {
                        BroadcastListener.LOG.error("Could not send broadcasts.", e);
                    }
                    lastBroadcast = System.currentTimeMillis();
                }

                try {
                    byte[] buf = new byte[256];
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    socket.receive(packet);
                    if (packet.getLength() > 0) {
                        // Replies must begin with the same prefix as the outgoing request;
                        // anything else is ignored.
                        String received = new String(packet.getData(), StandardCharsets.UTF_8);
                        if (received.startsWith("FlexiBee.eu")) {
                            StringTokenizer tk = new StringTokenizer(received, "\n");
                            String version = mversion;
                            String hostName = "";
                            // Values that a reply leaves out default to the caller's version and
                            // port, and to an empty host name.
                            int port = this.port;
                            while (tk.hasMoreTokens()) {
                                String line = tk.nextToken();
                                int pos = line.indexOf(':');
                                if (pos != -1) {
                                    String key = line.substring(0, pos);
                                    String value = line.substring(pos + 1).trim();
                                    if ("Version".equalsIgnoreCase(key)) {
                                        version = value;
                                    } else if ("Host".equalsIgnoreCase(key)) {
                                        hostName = value;
                                    } else if ("Port".equalsIgnoreCase(key)) {
                                        // A Port value that is not a number throws; the Throwable
                                        // catch logs it, drops that reply and the loop goes on.
                                        port = Integer.parseInt(value);
                                    }
                                }
                            }

                            InetAddress addr = packet.getAddress();
                            String ip = addr.getHostAddress();
                            if (!knownHosts.contains(ip)) {
                                knownHosts.add(ip);
                                onReceive(new ServerInfo(addr, hostName, port, version));
                            }
                        }
                    }
                } catch (SocketTimeoutException e) {
                    // To nevadi
                } catch (Throwable exc) {
                    // Other errors are logged and the loop keeps running, so a single bad packet
                    // does not end the search.
                    BroadcastListener.LOG.error("Listen catched throwable! It will continue, but you should know it.", exc);
                }
            }
        } finally {
            // nastavi list na false
            try {
                // onFinish failures are caught so that listening is still cleared and waiting
                // callers are woken.
                onFinish();
            } catch (Throwable e) {
                BroadcastListener.LOG.error("onFinish() failed.", e);
            }
            synchronized (this) {
                listening = false;
                t = null;
                notifyAll();
            }
        }
    }

    /**
     * Called on the worker thread, once for each newly seen sender IP.
     */
    public abstract void onReceive(ServerInfo sinfo);

    /**
     * Called once on the worker thread when the loop ends, by stop request or timeout.
     */
    public abstract void onFinish();
}
