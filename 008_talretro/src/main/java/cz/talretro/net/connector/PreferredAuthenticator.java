package cz.talretro.net.connector;

/**
 * Authenticator bound to the current thread. When set, it is used instead of the client's
 * global one.
 */
public final class PreferredAuthenticator {

	private static final ThreadLocal<Authenticator> AUTHENTICATOR = new InheritableThreadLocal<>();

	private PreferredAuthenticator() {
	}

	public static Authenticator get() {
		return AUTHENTICATOR.get();
	}

	/**
	 * @param authenticator authenticator of this thread, null removes it
	 */
	public static void set(Authenticator authenticator) {
		if (authenticator == null) {
			AUTHENTICATOR.remove();
		} else {
			AUTHENTICATOR.set(authenticator);
		}
	}
}
