/*
 * Opens a configured number of JDBC connections in parallel threads during init and keeps them
 * open. Each test run checks every held connection with a trivial query, drops those that fail,
 * and opens replacements until the count again matches the setting. init calls the superclass init
 * first because that sets the url, user and password every thread uses. cleanup sets the stopping
 * flag and closes all connections, and a query failure seen while stopping ends the check early.
 */
package cz.talretro.uiswing.util.testclient;

import cz.talretro.util.ConnectionUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

/**
 * Udržuje předem zadaný počet spojení s databází.
 * 
 */
public class KeepConnectionTestCase extends TestCaseWithDirectJDBCConnections {

	Collection<Connection> connections;
	private boolean stopping = false;

	public void init() {
		super.init();
		connections = new ArrayList<Connection>(settings.getNumInstances());
		int numOfInst = settings.getNumInstances();
		// Each thread counts down in its finally block, so the await below returns even when
		// openings fail or are interrupted; for example, with 5 instances and 2 failures the latch
		// still reaches zero and the list holds 3.
		final CountDownLatch doneSignal = new CountDownLatch(numOfInst);
		// Holds every thread until the main thread releases them together, so all openings start
		// at the same moment.
		final CountDownLatch startSignal = new CountDownLatch(1);
		for (int i = 0; i < numOfInst; i++) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					Connection conn = null;
					try {
						// pockame na signal, abychom se vsichni rozebehli v jeden okamzik
						startSignal.await();
						conn = ConnectionUtil.createConnection(url, user, password);
						addToList(conn);
					} catch (SQLException ex) {
						logError("Error opening JDBC connection.", ex);
					} catch (InterruptedException ex) {
						logError("Opening JDBC connections interrupted.", ex);
					} finally {
						doneSignal.countDown();
					}
				}
			}).start();
		}
		// Timing starts after all threads were created, so it measures only the parallel opening.
		long startTime = System.currentTimeMillis();
		// dame signal vsem vlaknum, at se rozebehnou
		startSignal.countDown();
		try {
			doneSignal.await();
		} catch (InterruptedException ex) {
			logError("Opening JDBC connections interrupted.", ex);
		}
		long openTime = System.currentTimeMillis() - startTime;
		// The state is Success even if some connections failed; those failures appear only in the
		// log.
		ActionResult result = new ActionResult(TestClientAction.KeepConnection, ActionResultState.Success);
		result.setMessage("Opened " + numOfInst + " connections in (ms): " + openTime);
		TestClientUtil.getInstance().appendResultToXML(result);		
	}

	/**
	 * Synchronized because the opening threads add to the same ArrayList concurrently.
	 */
	private synchronized void addToList(Connection conn) {
		connections.add(conn);
	}

	public void performTest() {
		Iterator<Connection> it = connections.iterator();
		while (it.hasNext()) {
			Connection conn = it.next();
			try {
				Statement stm = conn.createStatement();
				try {
					stm.executeQuery("SELECT 1;").close();
				} finally {
					stm.close();
				}
			} catch (SQLException e) {
				// Once cleanup has set stopping, errors from closed connections are expected, so
				// the check returns without logging or replacing anything.
				if (stopping) {
					return;
				}
				logError("Error checking JDBC connection.", e);
				// Removing through the iterator keeps the loop valid while the collection shrinks.
				it.remove();
				try {
					if (conn != null && !conn.isClosed()) {
						conn.close();
					}
				} catch (SQLException e1) {
				}
				TestClientUtil.getInstance().appendExceptionToXML(e, TestClientAction.KeepConnection);
			}
		}
		// dopocitame chybejici spojeni
		int diff = settings.getNumInstances() - connections.size();
		// diff is the configured count minus the survivors; with 10 configured and 2 dropped, 2
		// are opened, and a failed reopen leaves the count short until the next run.
		for (int i = 0; i < diff; i++) {
			try {
				Connection conn = ConnectionUtil.createConnection(url, user, password);
				connections.add(conn);
			} catch (SQLException ex) {
				logError("Error reopening lost JDBC connection.", ex);
			}
		}
	}

	public void cleanup() {
		super.cleanup();
		stopping = true;
		for (Connection connection : connections) {
			try {
				connection.close();
			} catch (Exception ex) {
				logError("Error closing JDBC connection.", ex);
			}
		}
	}

	@Override
	protected TestClientAction getAction() {
		return TestClientAction.KeepConnection;
	}

}
