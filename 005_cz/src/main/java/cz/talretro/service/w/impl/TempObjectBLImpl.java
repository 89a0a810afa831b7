/*
 * Stores temporary data objects in two places: the byte payload goes to an external store through
 * the client connector, and the metadata record goes through the inherited value-object
 * persistence. create writes to the store first and copies the returned storage key, path,
 * creation date and expiry onto the entity. It then saves the metadata, and removes the stored
 * payload again if that save fails. delete works in the opposite order. findByStorageKey returns
 * only unexpired objects owned by the current user, deleteExpired sweeps objects past their expiry
 * one by one, and createFallbackShortedUrl stores JSON and returns a link template extended with a
 * URL that points back at the stored object.
 */
package cz.talretro.service.w.impl;

import cz.talretro.api.EvidenceType;
import cz.talretro.client.TalreTroClient;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.net.connector.PreferredAuthenticator;
import cz.talretro.net.connector.TempObjectStoreInfo;
import cz.talretro.service.UctoProject;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.w.TempObject;

import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.List;

import org.apache.http.entity.ContentType;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business Logic implementation for working with TempObject entity.
 */
public class TempObjectBLImpl extends WSValueObjectBLImpl<TempObject> {

	private static final Logger		LOG			= LoggerFactory.getLogger(TempObjectBLImpl.class);
	private static final Class<TempObject>	VO_CLAZZ	= TempObject.class;
	/**
	 * Query parameter name under which buildUrlWithData appends the encoded data URL to the link
	 * template.
	 */
	public static final String DATA_PARAM = "data-url";

	public TempObjectBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * Null data is rejected before anything is written. The payload is stored first so that the
	 * metadata record can carry the storage key and path the store assigns; the current firm's
	 * database name and purposeK are passed to the store with it.
	 */
	@Override
	public void create(TempObject tempObject) throws WSDaoException {
		byte[] data = tempObject.getData();
		if (data == null) {
			throw new IllegalArgumentException("Data must not be null");
		}

		// 1. Save to blobStore first
		TempObjectStoreInfo info = saveToStore(getProject().getAktualniFirma().getDbNazev(), tempObject.getPurposeK(),
				data, tempObject.getContentType());

		// Values from the store replace whatever the caller set, so the validity window is decided
		// by the store, not by the entity.
		tempObject.setStorageKey(info.getStorageKey());
		tempObject.setStoragePath(info.getStoragePath());
		tempObject.setCreatedDate(info.getCreatedDate());
		tempObject.setValidTo(info.getValidTo());

		// 2. Save metadata
		try {
			// If saving the metadata fails, the already stored payload would have no record, so it
			// is deleted quietly and the original exception is rethrown; the multi-catch rethrow
			// keeps its precise type, so only WSDaoException needs declaring.
			super.create(tempObject);
		} catch (WSDaoException | RuntimeException e) {
			// Rollback: blobStore delete
			deleteFromStoreQuietly(info.getStoragePath());
			throw e;
		}
	}

	/**
	 * When the store deletion throws, the metadata deletion never runs, so the record survives and
	 * can be removed by a later call. A null storage path skips the store and deletes only the
	 * metadata.
	 */
	@Override
	public void delete(TempObject tempObject) throws WSDaoException {
		// 1. Delete from blobStore first
		String storagePath = tempObject.getStoragePath();
		if (storagePath != null) {
			deleteFromStore(storagePath);
		}

		// 2. Delete metadata
		super.delete(tempObject);
	}

	/**
	 * Finds TempObject by storage key.
	 * @param storageKey the storage key
	 * @return TempObject or null if not found
	 * @throws WSDaoException on error
	 */
	public TempObject findByStorageKey(String storageKey) throws WSDaoException {
		// Matches the key, a validTo strictly after now and the current user; expired objects and
		// other users' objects give null, and when several match the first one read is returned.
		List<TempObject> results = readTO(
				WSFilters.and(
						WSFilters.eq("storageKey", storageKey),
						WSFilters.gt("validTo", new Timestamp(System.currentTimeMillis())),
						WSFilters.eq("uzivatel", ((UctoProject) getProject()).getUzivatel())
				)
		);
		return results.isEmpty() ? null : results.get(0);
	}

	/**
	 * Deletes all expired TempObjects.
	 * @return number of deleted records
	 * @throws WSDaoException on error
	 */
	public int deleteExpired() throws WSDaoException {
		// Selects validTo strictly before now. Each object is deleted separately and a failure is
		// logged and skipped, so with 5 expired objects and one store failure the method returns 4
		// and logs "Deleted 4 of 5".
		Timestamp now = new Timestamp(System.currentTimeMillis());
		List<TempObject> expired = readTO(WSFilters.lt("validTo", now), false);
		int deleted = 0;
		for (TempObject tempObject : expired) {
			try {
				delete(tempObject);
				deleted++;
			} catch (Exception e) {
				LOG.error("Cannot delete expired temp object {}", tempObject.getStorageKey(), e);
			}
		}
		if (deleted > 0) {
			LOG.info("Deleted {} of {} expired temp object record(s)", deleted, expired.size());
		}
		return deleted;
	}

	/**
	 * Serializes the JSON as UTF-8 and saves it through create, so the payload and the metadata
	 * are both written with the current user as owner. The storage key assigned there becomes the
	 * id in the returned link, and any exception from create propagates.
	 */
	public String createFallbackShortedUrl(String linkTemplate, JSONObject data, URI serverBaseUri,
			String purposeK, ContentType contentType) throws WSDaoException {
		String firmDbName = getProject().getAktualniFirma().getDbNazev();

		byte[] dataBytes = data.toString().getBytes(StandardCharsets.UTF_8);
		TempObject tempObject = createTempObjectMetadata(purposeK, contentType, dataBytes);

		return buildUrlWithData(linkTemplate, serverBaseUri, firmDbName, tempObject.getStorageKey());
	}

	private TempObject createTempObjectMetadata(String purposeK, ContentType contentType, byte[] data)
			throws WSDaoException {
		TempObject tempObject = new TempObject();
		tempObject.setData(data);
		// ContentType.toString gives the MIME type in header form, e.g. with a charset parameter
		// when one is set.
		tempObject.setContentType(contentType.toString());
		tempObject.setUzivatel(((UctoProject) getProject()).getUzivatel());
		tempObject.setPurposeK(purposeK);
		this.create(tempObject);
		return tempObject;
	}

	/**
	 * Any exception from the connector is wrapped into a WSDaoException with a localized message,
	 * using the Czech text as fallback; purposeK arrives here as objectType.
	 */
	private TempObjectStoreInfo saveToStore(String firmDbName, String objectType, byte[] data, String contentType)
			throws WSDaoException {
		try {
			return TalreTroClient.getConnector().saveTempObject(firmDbName, objectType, data, contentType, TalreTroClient.getAuthenticator());
		} catch (Exception e) {
			throw new WSDaoException(getMessage("tempObjectStoreSaveFailed", "Nepodařilo se uložit dočasný objekt do úložiště."), e);
		}
	}

	private void deleteFromStore(String storagePath) throws WSDaoException {
		try {
			TalreTroClient.getConnector().deleteTempObject(storagePath, TalreTroClient.getAuthenticator());
		} catch (Exception e) {
			throw new WSDaoException(getMessage("tempObjectStoreDeleteFailed", "Nepodařilo se smazat dočasný objekt z úložiště."), e);
		}
	}

	/**
	 * Used only on the rollback path: a failure here is logged and swallowed so that it does not
	 * replace the exception that triggered the rollback.
	 */
	private void deleteFromStoreQuietly(String storagePath) {
		try {
			deleteFromStore(storagePath);
		} catch (Exception e) {
			LOG.error("Cannot delete orphaned temp object from store: {}", storagePath, e);
		}
	}

	private String buildUrlWithData(String linkTemplate, URI serverBaseUri, String firmDbName, String storageKey) {
		final String dataUrl = WSUtils.UrlBuilder.builder()
												 .setProtocol(serverBaseUri.getScheme())
												 .setHost(serverBaseUri.getHost())
												 .setPort(serverBaseUri.getPort())
												 .addPathSegment("/c/")
												 .addPathSegment(firmDbName)
												 .addPathSegment(EvidenceType.CUSTOM_BUTTON.getPath())
												 .addPathSegment("/data")
												 .addParam("id", storageKey)
												 .addParam("authSessionId", getAuthSessionId())
												 .build();

		// A template that already has a query string gets '&', so "/btn" becomes "/btn?data-url=…"
		// and "/btn?a=1" becomes "/btn?a=1&data-url=…".
		char separator = linkTemplate.contains("?") ? '&' : '?';
		// The whole data URL is encoded so that its own '?', '&' and '=' stay inside the single
		// data-url value instead of splitting into the template's parameters.
		String encodedDataUrl = URLEncoder.encode(dataUrl, StandardCharsets.UTF_8);
		return linkTemplate + separator + DATA_PARAM + "=" + encodedDataUrl;
	}


	/**
	 * Prefers the PreferredAuthenticator and falls back to the container's main Authenticator;
	 * returns null when neither exists or when the one found has no session.
	 */
	public String getAuthSessionId() {
		Authenticator authenticator = PreferredAuthenticator.get();
		if (authenticator == null) {
			authenticator = FlexiContainer.getMainComponentIfExists(Authenticator.class);
		}
		return (authenticator != null && authenticator.getAuthSessionId() != null) ? authenticator.getAuthSessionId().getSessionId() : null;
	}
}
