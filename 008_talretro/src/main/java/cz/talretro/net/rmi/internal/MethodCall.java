package cz.talretro.net.rmi.internal;

import cz.talretro.net.connector.AuthSessionId;
import cz.talretro.net.connector.Authenticator;

import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Serializable object representing a method call to be transferred over HTTP.
 */
public final class MethodCall implements Serializable {

	public static final String MINIRMI_CONTENT_TYPE = "application/talretro-rmi";

	private static final long serialVersionUID = -1875375951957295286L;

	/** Method name. */
	public final String methodName;

	/** Method parameters. */
	public final Object[] parameters;

	/** Method parameter class names. */
	public final String[] paramClassNames;

    /**
     * Creates method call.
     * @param methodName method name
     * @param parameters parameters, can be null
     */
    public MethodCall(String methodName, Object[] parameters,
			String[] paramClassNames) {
        this.methodName = methodName;
        this.parameters = parameters;
        this.paramClassNames = paramClassNames;
    }

	/**
	 * Build query. Optional user and session from authenticator added to URL
	 * 
	 * @return query string
	 */
	public String buildQueryString() {

		StringBuilder query = new StringBuilder("?").append(methodName);
		if (this.parameters != null) {
			for (Object param : parameters) {
				if (param instanceof Authenticator) {
					Authenticator auth = (Authenticator) param;
					String user = auth.getUser();
					if (user != null && !user.isEmpty()) {
						query.append("&user=").append(
								URLEncoder.encode(user, StandardCharsets.UTF_8));
					}
					AuthSessionId authSessionId = auth.getAuthSessionId();
					String shortId = null;
					if (authSessionId != null)
						shortId = authSessionId.getShortId();
					if (shortId != null && !shortId.isEmpty())
						query.append("&authSessionId=").append(shortId);
					break;
				}
			}
		}

		return query.toString();
	}
}
