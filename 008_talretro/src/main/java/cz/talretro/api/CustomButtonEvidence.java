/*
 * Extends Evidence for custom buttons: it builds a URL for an action over a form and a list of
 * record ids, downloads a temporary object by id, and deletes expired temporary objects, returning
 * how many were removed.
 */
package cz.talretro.api;

import cz.talretro.api.objectstore.ContentWriter;
import cz.talretro.service.WSBusinessException;

import java.net.URI;
import java.util.List;

public interface CustomButtonEvidence extends Evidence {

	String DATA_PATH = "/data";
	String generateUrl(RequestArgs requestArgs, int formId, List<Integer> recordIds, String actionId, URI uriForm)
			throws WSBusinessException;

	TempObjectResult downloadTempObject(RequestArgs requestArgs, String id) throws WSBusinessException;

	int deleteExpiredTempObjects(RequestArgs requestArgs) throws WSBusinessException;

	/**
	 * Download result that pairs the content writer with its content type.
	 */
	class TempObjectResult {
		private final ContentWriter writer;
		private final String contentType;

		public TempObjectResult(ContentWriter writer, String contentType) {
			this.writer = writer;
			this.contentType = contentType;
		}

		public ContentWriter getWriter() {
			return writer;
		}

		public String getContentType() {
			return contentType;
		}
	}
}
