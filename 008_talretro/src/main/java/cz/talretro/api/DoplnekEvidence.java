package cz.talretro.api;

import cz.talretro.api.doplnek.AddonInstallRequest;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSServerException;
import cz.talretro.vo.WSIdable;

/**
 * Add-on evidence covering the add-on lifecycle. activate returns the record, confirmActivation
 * confirms it, pause is reversed by unpause, broken by fixed, and deactivate ends it. Each step
 * takes the add-on record and the request context, and reports failure through
 * WSBusinessException.
 */
public interface DoplnekEvidence extends Evidence {

	/**
	 * Path segment used for the activation confirmation endpoint. As an interface field it is
	 * implicitly public static final, so the explicit modifier changes nothing.
	 */
	final String PATH_CONFIRM_ACTIVATION = "potvrzeni-aktivace";

	/**
	 * Reports its outcome only by throwing WSBusinessException. There is no return value to check,
	 * so a normal return is the only sign that the check passed.
	 */
	void checkCustomEndpointsEnabled(RequestContext requestContext) throws WSBusinessException;

	/**
	 * Activate Doplnek by given license and perform activation callback
	 *
	 * @param licenseKey       license key
	 * @param requestContext   request context
	 * @param request          activation data
	 * @param activateCallback activation callback address
	 * @return record identifier
	 * @throws WSBusinessException
	 * @throws WSServerException
	 */
	WSIdable activate(String licenseKey, RequestContext requestContext, AddonInstallRequest request, String activateCallback)
			throws WSBusinessException, WSServerException;

	/**
	 * Update Doplnek configuration
	 *
	 * @param doplnek       Doplnek record
	 * @param requestContext   request context
	 * @param configCallback   callback address
	 * @throws WSBusinessException
	 */
	String config(WSIdable doplnek, RequestContext requestContext, String configCallback) throws WSBusinessException;

	/**
	 * Pause Doplnek
	 *
	 * @param doplnek       Doplnek record
	 * @param requestContext   request context
	 * @throws WSBusinessException
	 */
	void pause(WSIdable doplnek, RequestContext requestContext) throws WSBusinessException;

	/**
	 * Resume Doplnek from pause
	 *
	 * @param doplnek       Doplnek record
	 * @param requestContext   request context
	 * @throws WSBusinessException
	 */
	void unpause(WSIdable doplnek, RequestContext requestContext) throws WSBusinessException;

	/**
	 * Confirm Doplnek activation
	 *
	 * @param doplnek       Doplnek record
	 * @param requestContext   request context
	 * @throws WSBusinessException
	 */
	void confirmActivation(WSIdable doplnek, RequestContext requestContext) throws WSBusinessException;

	/**
	 * Deactivate Doplnek
	 * 
	 * @param doplnek       Doplnek record
	 * @param requestContext   request context
	 */
	void deactivate(WSIdable doplnek, RequestContext requestContext) throws WSBusinessException;

	/**
	 * Mark Doplnek as broken
	 * 
	 * @param doplnek       Doplnek record
	 * @param requestContext   request context
	 * @param message       failure or error message
	 */
	void broken(WSIdable doplnek, RequestContext requestContext, String message) throws WSBusinessException;

	/**
	 * Mark Doplnek as fixed from broken state
	 *
	 * @param doplnek       Doplnek record
	 * @param requestContext   request context
	 * @throws WSBusinessException
	 */
	void fixed(WSIdable doplnek, RequestContext requestContext) throws WSBusinessException;


	/**
	 * Get status of doplnek
	 * @param target either id or license string
	 * @param requestContext request context
	 * @return status from possible values
	 * @throws WSBusinessException when logic fails
	 */
	String status(Object target, RequestContext requestContext) throws WSBusinessException;

	/**
 	* Construct redirection URL for Doplnek HTML installation page,
 	* which would be authorized.
 	*
 	* @param doplnek			Doplnek record
 	* @param requestContext		request context
 	* @param redirectBaseUrl	desired redirect URL without any parameters
 	* @param addonLicenseId		add-on license ID
 	* @return  		authorized redirect URL
 	* @throws WSBusinessException when logic fails
 	*/
	String buildAuthorizedRedirectUrl(WSIdable doplnek, RequestContext requestContext, String redirectBaseUrl, String addonLicenseId) throws WSBusinessException;

	/**
	 * Get message for unauthorized install URL redirection test
	 *
	 * @param requestContext request context
	 * @return readable message about URL redirect blocking reason
	 */
	String getRedirectNotAllowedMessage(RequestContext requestContext);
}
