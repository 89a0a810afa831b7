package cz.talretro.net.connector;

/**
 * Connector bound to the current thread. When set, it is used instead of looking one up on the
 * configured server.
 */
public final class PreferredTalreTroConnector {

	private static final ThreadLocal<TalreTroConnector> CONNECTOR = new InheritableThreadLocal<>();

	private PreferredTalreTroConnector() {
	}

	public static TalreTroConnector get() {
		return CONNECTOR.get();
	}

	/**
	 * @param connector connector of this thread, null removes it
	 */
	public static void set(TalreTroConnector connector) {
		if (connector == null) {
			CONNECTOR.remove();
		} else {
			CONNECTOR.set(connector);
		}
	}
}
