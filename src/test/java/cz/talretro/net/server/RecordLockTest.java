package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import cz.talretro.api.ServerConfiguration;

/**
 * The lock of a record that the sending to EET takes (LockBLImpl), in a new company's database
 * (local PostgreSQL as for CentralDatabaseTest): it holds for its seconds, then it is gone.
 */
public class RecordLockTest {

	private static boolean locked(Statement st, int id) throws Exception {
		try (ResultSet rs = st.executeQuery("SELECT isZaznamLocked(" + id + ", 'faktura', 'lock.sendingEet')")) {
			rs.next();
			return rs.getBoolean(1);
		}
	}

	/** Job: a lock of 600 seconds locks its record only; a lock of 0 seconds has expired and is dropped. */
	@Test
	public void lockHoldsForItsSeconds() throws Exception {
		ServerConfiguration conf = LocalDatabase.configuration();
		String company = "unittest_lock";
		CentralDatabase central = LocalDatabase.withNewCompany(conf, company, "PODNIKATELE", "UCTO");
		try {
			try (Connection c = central.open(company); Statement st = c.createStatement()) {
				c.setAutoCommit(true);
				// as the program inserts it: without PlatiDo
				st.execute("INSERT INTO wLocks (IdLock, IdZaznamu, BeanKey, Typ, Doba) VALUES (nextval('seq_wLocks'), 1, 'faktura', 'lock.sendingEet', 600)");
				st.execute("INSERT INTO wLocks (IdLock, IdZaznamu, BeanKey, Typ, Doba) VALUES (nextval('seq_wLocks'), 2, 'faktura', 'lock.sendingEet', 0)");
				assertTrue(locked(st, 1));
				assertFalse(locked(st, 2));
				assertFalse(locked(st, 3));
				try (ResultSet rs = st.executeQuery("SELECT count(*) FROM wLocks")) {
					rs.next();
					assertEquals(1, rs.getInt(1));
				}
			}
		} finally {
			central.dropDatabase(company);
		}
	}
}
