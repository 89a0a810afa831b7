package cz.talretro.net.connector;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Description of an auth session of the same user, as shown to the user. It carries no session
 * id.
 */
public class AuthSession implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String user;

	private final ClientType clientType;

	private final String clientInfo;

	private final Calendar created;

	public AuthSession(String user, ClientType clientType, String clientInfo, Calendar created) {
		this.user = user;
		this.clientType = clientType;
		this.clientInfo = clientInfo;
		this.created = created;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(user);
		if (clientType != null) {
			sb.append(" (").append(clientType).append(")");
		}
		if (clientInfo != null && !clientInfo.isEmpty()) {
			sb.append(" ").append(clientInfo);
		}
		if (created != null) {
			sb.append(String.format(" %tF %<tT", created));
		}
		return sb.toString();
	}
}
