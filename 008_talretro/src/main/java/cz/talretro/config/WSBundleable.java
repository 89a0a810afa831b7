package cz.talretro.config;

/**
 * Interface describing the API bundles' concept.  
 * 
 *
 */
public interface WSBundleable {
	
	/**
	 * Returns the translation of the message described by key in default country language
	 * @param name the bundle name
	 * @param key the key of the message
	 * @return the translation
	 * 
	 */
	String getMessageTitle(final String name, final String key);
	/**
	 * Returns the translation of the parametrized message described by key in default country language
	 * @param name the bundle name
	 * @param key the key of the message
	 * @param params the values of the message parameters
	 * @return the translation
	 * 
	 */
	String getMessageTitle(final String name, final String key,
			Object... params);
	
	/**
	 * Returns the translation of the label described by key in given group
	 * @param groupId the groupId
	 * @param key the key of the message
	 * @return the translation
	 * 
	 */
	String getTitle(final int groupId, final String key);
	
	/**
	 * Returns the translation of the label described by key in given group
	 * @param groupId the groupId
	 * @param key the key of the message
	 * @param upperCase flag, whether result translation should be uppercased
	 * @return the translation
	 * 
	 */
	String getTitle(final int groupId, final String key, final boolean upperCase);
	
	/**
	 * Returns the translation of the label described by key in given group
	 * @param groupId the groupId
	 * @param key the key of the message
	 * @param upperCase flag, whether result translation should be uppercased
	 * @param params the values of the message parameters
	 * @return the translation
	 * 
	 */
	String getTitle(final int groupId, final String key, final boolean upperCase, Object... params);
	
	/**
	 * Returns the translation of the abbreviation described by the key in given group
	 * @param groupId the groupId
	 * @param key the key of the message
	 * @return the translation
	 * 
	 */
	String getAbbreviation(final int groupId, final String key);
	
	/**
	 * Returns the translation of the abbreviation described by the key in given group
	 * @param groupId the groupId
	 * @param key the key of the message
	 * @param upperCase flag, whether result translation should be uppercased
	 * @return the translation
	 * 
	 */
	String getAbbreviation(final int groupId, final String key, final boolean upperCase);
	
	/**
	 * Returns the translation of the label described by key in given group with language subtag
	 * @param groupId the groupId
	 * @param key the key of the message
	 * @param langSubtag the language subtag in lowercase
	 * @return the translation
	 * 
	 */
	String getTitle(final int groupId, final String key, final String langSubtag);
	
	/**
	 * Returns the translation of the label described by key in given group with language subtag
	 * @param groupId the groupId
	 * @param key the key of the message
	 * @param langSubtag the language subtag in lowercase
	 * @param upperCase flag, whether result translation should be uppercased
	 * @return the translation
	 * 
	 */
	String getTitle(final int groupId, final String key, final String langSubtag, final boolean upperCase);
	
	/**
	 * Returns the translation of the parametrized label described by key in given group with language subtag
	 * @param groupId the groupId
	 * @param key the key of the message
	 * @param langSubtag the language subtag in lowercase
	 * @param upperCase flag, whether result translation should be uppercased
	 * @param params the values of the message parameters
	 * @return the translation
	 * 
	 */
	String getTitle(final int groupId, final String key, final String langSubtag, final boolean upperCase, Object... params);
	
	/**
	 * Returns the translation of the abbreviation described by the key in given group with language subtag
	 * @param groupId the groupId
	 * @param key the key of the message
	 * @param langSubtag the language subtag in lowercase
	 * @return the translation
	 * 
	 */
	String getAbbreviation(final int groupId, final String key, final String langSubtag);
	
	/**
	 * Returns the translation of the abbreviation described by the key in given group with language subtag
	 * @param groupId the groupId
	 * @param key the key of the message
	 * @param langSubtag the language subtag in lowercase
	 * @param upperCase flag, whether result translation should be uppercased
	 * @return the translation
	 * 
	 */
	String getAbbreviation(final int groupId, final String key, final String langSubtag, final boolean upperCase);
}
