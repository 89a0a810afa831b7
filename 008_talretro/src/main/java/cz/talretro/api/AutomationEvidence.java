/*
 * Extends Evidence with automation operations: a per-request server URL, paged run history for one
 * record, and deletion that reports warnings in an import result.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

import javax.ws.rs.core.MediaType;

public interface AutomationEvidence extends Evidence {

	void setServerUrlForRequest(final String serverUrl);

	public String getRunHistory(RequestArgs args, Long id, Integer start, Integer limit)
			throws WSBusinessException;

	ImportResultWrapper deleteWithWarningResult(RequestArgs args, Long id, MediaType mediaType)
			throws WSBusinessException;
}
