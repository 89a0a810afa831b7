/*
 * Sets up the default WSHibernateUtil connection on a separate Worker thread while the calling
 * thread blocks in startConnecting. The connector instance is the monitor for finished,
 * waitingWork, connected and errorCause. startConnecting clears finished and starts a worker; the
 * worker returns from waitForWork once it sees that, connects, and ends through finishWork, which
 * records the result and wakes all waiters. stopConnecting only sets kill flags, which the waiting
 * loops and the worker check as they proceed.
 */
package cz.talretro.dao;

import cz.talretro.util.WSTimer;

import org.hibernate.HibernateException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Connector for asynchronous hibernate connections using a worker thread.
 */
public class WSConnector {
  /** Logovani pres {@link org.slf4j.Logger} inicializovane pro tuto tridu. */
  private static final Logger LOG = LoggerFactory.getLogger(WSConnector.class);
  
  /**
   * Numbers connectors from 1 in creation order; the number appears only in log messages.
   */
  private static int conCnt = 0;

  private final int id;
  private Worker worker;

  private boolean finished;
  private boolean killWorkers;
  private boolean waitingWork;
  private boolean connected;
  private Throwable errorCause;

  /**  Creates new connector */
  public WSConnector() {
    id = ++conCnt;
    worker = null;
    // True means no work is pending, so a new connector reports no processing.
    finished = true;
    killWorkers = false;
    waitingWork = false;
    connected = false;
    errorCause = null;
  }

  public synchronized boolean isConnectorProcessing() {
    // Busy while a call waits for a previous worker to end or while the current work is
    // unfinished.
    return (waitingWork || !finished);
  }

  public synchronized boolean isConnected() {
    return connected;
  }

  public synchronized boolean isFinished() {
    return finished;
  }

  public synchronized Throwable getThrowable() {
    return errorCause;
  }

  public synchronized boolean isCreateModeActivated() {
	  return getHibernateUtil().isHibernateCreateModeActivated();
  }
  
  private boolean existsHibernateUtil() {
  	return WSHibernateUtil.existsDefaultHibernateUtil();
  }
  
  private WSHibernateUtil getHibernateUtil() {
  	return WSHibernateUtil.getDefaultHibernateUtil();
  }
  
  /**
   * Log prefix naming the running worker; it is set when a worker starts and reset to "" in
   * finishWork.
   */
  private String workerIdentificator = "";

  public void connect(String url, String username, String password)
      throws WSConnectionRTException {
  	LOG.debug(workerIdentificator + "Connector nb. " + id 
  	    + " connect() - begin" + " (url=" + url + ")");
  	WSTimer conTimer = new WSTimer("Connection (+metadata)");
  	try {
  		// Closes any existing default util first, so a reconnect replaces the earlier connection
  		// instead of adding one.
  		if (existsHibernateUtil()) {
  			getHibernateUtil().close();
  		}
      getHibernateUtil().putConnectionSetting(url, username, password);
      getHibernateUtil().testConnection();
      getHibernateUtil().closeCurrentSession();
    } catch (WSConnectionRTException ce) {
    	LOG.error("Connection error: " + ce.getMessage(), ce);
      throw new WSConnectionRTException(
          "Spojení s databází se nepodařilo navázat!\n" + ce.getMessage(), ce);
    } finally {
    	conTimer.stop();
    	LOG.debug(workerIdentificator + "Connector nb. " + id 
      		+ " connect() - end");
    	LOG.info(conTimer.getMessageWithTime());
    }
  }

  public void disconnect() throws WSConnectionRTException {
  	LOG.debug(workerIdentificator + "Connector nb. " + id 
  			+ " disconnect() - begin");
    try {
    	if (existsHibernateUtil()) {
    		getHibernateUtil().close();
    	}
    } catch (HibernateException he) {
      throw new WSConnectionRTException("HibernateException: "
          + he.getMessage(), he);
    } finally {
    	LOG.debug(workerIdentificator + "Connector nb. " + id 
      		+ " disconnect() - end");
    }

  }

  public void processInsertion() throws WSConnectionRTException {
    // Always throws, so in create mode the worker's run ends in its catch branch with this
    // exception as errorCause.
    throw new RuntimeException("Database could not be created by Hibernate.");
  }

  /**
   * Starts worker thread for connection setup. Get's monitor.
   * 
   * @param url connection target
   * @param username DB user name for login
   * @param password DB user password for login
   */
  public synchronized void startConnecting(String url, String username, String password) {
    // Cleared first so that an earlier stopConnecting does not cancel this new call.
    killWorkers = false;
    LOG.debug("Connector " + id + " startConnecting() - begin");
    // Asks any previous worker to stop, then waits until its finishWork sets worker to null. An
    // interrupted wait just loops again.
    while (worker != null) {
      LOG.debug("Connector " + id + " wait until previous worker nb. " + id
          + " has been finished");
      worker.kill = true;
      try {
        waitingWork = true;
        LOG.debug("Connector " + id + " wait for work");
        wait();
        waitingWork = false;
      } catch (InterruptedException e) {
      }
      if (killWorkers) {
        LOG.debug("Connector " + id + "  work interrupted");
        return;
      }
    }
    // Must be cleared before start: the new worker's waitForWork returns only once finished is
    // false. notifyAll wakes that worker once wait() below releases the monitor.
    finished = false;
    worker = new Worker(this, url, username, password);
    workerIdentificator = "Worker nb. " + worker.id + " in ";
    worker.start();
    notifyAll();
    // Blocks until finishWork sets finished, or leaves early when killWorkers is seen after a
    // wake-up.
    while (!finished) {
      if (killWorkers) {
        LOG.debug("Connector " + id + " work interrupted");
        return;
      }
      try {
        LOG.debug("Connector " + id + " wait for final result");
        wait();
      } catch (InterruptedException e) {
      }
    }
    LOG.debug("Connector " + id + " startConnecting() - end");
  }

  /**
   * Not synchronized and sends no notify; it only sets flags for the loops and the worker to
   * notice.
   */
  public void stopConnecting() {
    LOG.debug("Connector " + id + " stopConnecting()");
    killWorkers = true;
    if (worker != null) {
      worker.kill = true;
    }
  }

  /**
   * Returns true once work is pending (finished false), or false when the connector is being
   * stopped.
   */
  private synchronized boolean waitForWork() {
    while (!killWorkers) {
      if (!finished) {
        return true;
      }
      try {
        wait();
      } catch (InterruptedException e) {
      }
    }
    return false;
  }

  /**
   * Clearing worker lets the next startConnecting proceed without waiting. errorCause is kept
   * after a failure and cleared only on success.
   */
  private synchronized void finishWork(boolean connectionResult) {
    finished = true;
    worker = null;
    workerIdentificator = "";
    connected = connectionResult;
    if (connected) {
      errorCause = null;
    }
    LOG.debug("Connector " + id + " notifyAll()");
    notifyAll();
  }

  private class Worker extends Thread {
    private final int id;
    private boolean kill;
    private final WSConnector monitor;
    private final String url;
    private final String username;
    private final String password;

    public Worker(WSConnector monitor, String url, String username, String password) {
      this.monitor = monitor;
      this.url = url;
      this.username = username;
      this.password = password;
      // The counter is static and shared by all connectors, so worker numbers are unique across
      // them.
      this.id = ++workersCounter;
      this.kill = false;
    }

    @Override
    public void run() {
      LOG.debug("Worker nb. " + id + " is ready");
      boolean result = false;
      try {
        if (monitor.waitForWork()) {
          connect();
          // kill is checked after connect, so a stop requested during connecting still leads to
          // the disconnect below.
          if (!kill && isCreateModeActivated()) {
            monitor.processInsertion();
          }
          if (kill) {
            disconnect();
          } else {
            result = true;
          }
        }
      } catch (Throwable t) {
        // The return still runs finally, so finishWork(false) is called even when the connection
        // attempt fails.
        errorCause = t;
        disconnect();
        return;
      } finally {
        monitor.finishWork(result);
        LOG.debug("Worker nb. " + id + " terminated.");
      }
    }

    private void connect() throws WSConnectionRTException {
      LOG.debug("Worker nb. " + id + " goes to connect");
      monitor.connect(url, username, password);
    }

    private void disconnect() {
      LOG.debug("Worker nb. " + id + " goes to disconnect");
      monitor.disconnect();
    }
  }

  /**
   * Source of the Worker numbers used in log messages.
   */
  private static int workersCounter = 0;

}
