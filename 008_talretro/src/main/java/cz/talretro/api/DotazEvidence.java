/*
 * Extends Evidence and MailableApiCallEvidence with two ways to call a query, by its name or by a
 * record. Both take multi-valued request parameters.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;
import cz.talretro.vo.WSIdable;

import java.util.List;
import java.util.Map;

public interface DotazEvidence extends Evidence, MailableApiCallEvidence {

	void zavolatDotaz(final String nazevDotazu, final Map<String, List<String>> params, final RequestArgs requestArgs) throws WSBusinessException;
	
	void zavolatDotaz(final WSIdable record, final Map<String, List<String>> params, final RequestArgs requestArgs) throws WSBusinessException ;

	public static final String ZMENY = "zmeny";		
	
}
