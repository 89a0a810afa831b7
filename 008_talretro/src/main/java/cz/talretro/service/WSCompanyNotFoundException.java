package cz.talretro.service;

import cz.talretro.WSApplicationException;

/**
 * Exception when requested company was not found on server.
 */
public class WSCompanyNotFoundException extends WSApplicationException {

	private static final long serialVersionUID = 4214170262826917851L;

	private final String companyName;

	public WSCompanyNotFoundException(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * @return requested company name
	 */
	public String getCompanyName() {
		return companyName;
	}

	/* (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		return String.format("Company '%s' does not exist.", getCompanyName());
	}
	
	@Override
	public boolean isStackTraceUseful() {
		return false;
	}
}
