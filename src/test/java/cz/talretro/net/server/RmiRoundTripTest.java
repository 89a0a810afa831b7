package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import cz.talretro.client.ConnectorImpl;
import cz.talretro.net.rmi.Connector;
import cz.talretro.net.rmi.Naming;

/**
 * A remote call from the client's stub (Naming lookup, RemoteStub, ConnectorImpl POST) to the
 * server's RmiHandler and back, over loopback. The registry speaks HTTPS in the program; here the
 * scheme is switched to plain HTTP so that no certificate check (TLSA lookup) takes place.
 */
public class RmiRoundTripTest {

	public interface Echo extends Remote {
		String greet(String name) throws RemoteException;

		int add(int a, int b) throws RemoteException;

		void refuse(String why) throws RemoteException;

		String fileName(File file) throws RemoteException;
	}

	public interface Unbound extends Remote {
		void nothing() throws RemoteException;
	}

	static class EchoImpl implements Echo {
		@Override
		public String greet(String name) {
			return "Hello " + name;
		}

		@Override
		public int add(int a, int b) {
			return a + b;
		}

		@Override
		public void refuse(String why) {
			throw new IllegalStateException(why);
		}

		@Override
		public String fileName(File file) {
			return file.getName();
		}
	}

	private static HttpServer server;

	private static String port;

	private static final Connector HTTP = new Connector() {
		private final ConnectorImpl impl = new ConnectorImpl();

		@Override
		public byte[] getPostConnection(String url, byte[] content) throws IOException {
			return impl.getPostConnection(url.replaceFirst("^https://", "http://"), content);
		}

		@Override
		public void closeIdleConnections() {
			impl.closeIdleConnections();
		}
	};

	@BeforeClass
	public static void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/rmi/", new RmiHandler(Collections.<String, Remote>singletonMap("Echo", new EchoImpl()),
				"cz.talretro.**;java.lang.*;java.util.*;!*"));
		server.start();
		port = String.valueOf(server.getAddress().getPort());
	}

	@AfterClass
	public static void stop() {
		server.stop(0);
	}

	private static Echo lookup() throws Exception {
		return (Echo) Naming.lookup(HTTP, InetAddress.getLoopbackAddress().getHostAddress(), port, Echo.class, 0);
	}

	@Test
	public void callReturnsValue() throws Exception {
		Echo echo = lookup();
		assertEquals("Hello Jana", echo.greet("Jana"));
		assertEquals(5, echo.add(2, 3));
	}

	/** A runtime error of the remote method reaches the caller as the same exception. */
	@Test
	public void remoteRuntimeErrorRethrown() throws Exception {
		try {
			lookup().refuse("no licence");
			fail("no error");
		} catch (IllegalStateException expected) {
			assertEquals("no licence", expected.getMessage());
		}
	}

	/** The server reads only classes its filter allows; anything else ends as RemoteException. */
	@Test
	public void serialFilterRefusesOtherClasses() throws Exception {
		try {
			lookup().fileName(new File("x"));
			fail("filtered class accepted");
		} catch (RemoteException expected) {
			Throwable t = expected;
			while (t != null && !(t instanceof java.io.InvalidClassException)) {
				t = t.getCause();
			}
			assertTrue(String.valueOf(expected), t != null);
		}
	}

	@Test(expected = NotBoundException.class)
	public void unknownObjectNotBound() throws Exception {
		Naming.lookup(HTTP, InetAddress.getLoopbackAddress().getHostAddress(), port, Unbound.class, 0);
	}
}
