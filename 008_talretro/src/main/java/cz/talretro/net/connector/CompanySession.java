package cz.talretro.net.connector;

import java.io.Serializable;

/**
 * Result of {@link TalreTroConnector#acquireSession}: the company session id and whether the
 * company is open read-only.
 */
public class CompanySession implements Serializable {

	private static final long serialVersionUID = 1L;

	private final CompanySessionId companySession;

	private final boolean readOnly;

	public CompanySession(CompanySessionId companySession, boolean readOnly) {
		this.companySession = companySession;
		this.readOnly = readOnly;
	}

	public CompanySessionId getCompanySession() {
		return companySession;
	}

	public boolean isIsReadOnly() {
		return readOnly;
	}
}
