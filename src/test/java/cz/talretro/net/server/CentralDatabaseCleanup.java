package cz.talretro.net.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.client.TalreTroClient;

/**
 * Leaves the machine's central database as the test run found it: the server's tests create it
 * where it is missing, so it is dropped again after the run (surefire's listener).
 */
public class CentralDatabaseCleanup extends RunListener {

	private boolean existed = true;

	private static Connection open() throws SQLException {
		ServerConfiguration conf = LocalDatabase.configuration();
		return DriverManager.getConnection("jdbc:postgresql://" + conf.getDbHost() + ":" + conf.getDbPort() + "/postgres",
				conf.getDbUser(), conf.getDbPassword());
	}

	@Override
	public void testRunStarted(Description description) {
		try (Connection c = open();
				PreparedStatement ps = c.prepareStatement("SELECT 1 FROM pg_database WHERE datname = ?")) {
			ps.setString(1, TalreTroClient.CENTRAL_DB_NAME);
			try (ResultSet rs = ps.executeQuery()) {
				existed = rs.next();
			}
		} catch (SQLException e) {
			// no database server: the tests that need one fail on their own
		}
	}

	@Override
	public void testRunFinished(Result result) throws SQLException {
		if (!existed) {
			try (Connection c = open(); Statement s = c.createStatement()) {
				s.execute("DROP DATABASE IF EXISTS \"" + TalreTroClient.CENTRAL_DB_NAME + "\" WITH (FORCE)");
			}
		}
	}
}
