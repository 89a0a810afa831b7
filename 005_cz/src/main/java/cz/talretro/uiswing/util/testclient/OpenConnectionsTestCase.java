/*
 * Measures how long opening a JDBC connection takes. Each run opens and immediately closes as many
 * connections as configured, one after another, and records how long each successful opening took
 * in milliseconds. It then reports the minimum, maximum, average and count. init must run before
 * performTest because it creates the results list, and the superclass init sets the connection
 * parameters.
 */
package cz.talretro.uiswing.util.testclient;

import cz.talretro.util.ConnectionUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Testuje dobu navazovani spojeni s databazi.
 * 
 */
public class OpenConnectionsTestCase extends TestCaseWithDirectJDBCConnections {

	private Collection<Long> results;
	public void init() {
		super.init();
		this.results = new ArrayList<Long>();
	}
	
	public void performTest() {
		for (int i=0; i<settings.getNumInstances(); i++) {
			Connection conn = null;
			try {
				// Only the createConnection call is timed; closing is excluded.
				long currTime = System.currentTimeMillis();
				conn = ConnectionUtil.createConnection(url, user, password);
				// Only init recreates this list, so the statistics cover every run since init, not
				// just the current one.
				results.add(System.currentTimeMillis() - currTime);
			}
			catch (SQLException ex) {
				logError("Error opening connection.", ex);
				TestClientUtil.getInstance().appendExceptionToXML(ex, TestClientAction.OpenConnections);
			} finally {
				if (conn != null) {
					try {
						conn.close();
					}
					catch (SQLException ex) {
						logError("Error closing connection.", ex);
					}
				}
			}
		}
		saveStats();
	}

	private void saveStats() {
		// If every attempt failed, results is empty; the errors were already reported,
		// so no statistics are saved.
		if (results.isEmpty()) {
			return;
		}
		long min = Collections.min(results);
		long max = Collections.max(results);
		long sum = 0;
		for (Long result : results) {
			sum += result;
		}
		// Integer division truncates: durations 3, 4 and 4 give a sum of 11 and an average of 3.
		long avg = sum / results.size();
		ActionResult res = new ActionResult(TestClientAction.OpenConnections, ActionResultState.Success);
		res.setMessage("MIN/MAX/AVG/CNT: " + min + "/" + max + "/" + avg + "/" + results.size() );
		TestClientUtil.getInstance().appendResultToXML(res);
	}

	@Override
	protected TestClientAction getAction() {
		return TestClientAction.OpenConnections;
	}

}
