/*
 * Evidence for users: it checks whether a password may be changed and whether the previous
 * password must be given first, lists users from other companies, and adds or removes a user's
 * access to the current company. The company operations take the JAX-RS SecurityContext alongside
 * the request context.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSServerException;
import cz.talretro.vo.UserInfo;

import java.util.List;

import javax.ws.rs.core.SecurityContext;

public interface UzivatelEvidence extends Evidence {

	String USER_TYPE = "userType";

	/**
	 * The two overloads take the user name as Object or as String; an argument of static type
	 * String binds to the String version at compile time.
	 */
	boolean canChangePassword(RequestArgs args, Object userName);

	boolean canChangePassword(RequestArgs args, String userName);

	boolean getNeedPreviousPasswordBeforeChange(Object userName, String userPass);

	List<UserInfo> fromOtherCompanies(RequestContext context, SecurityContext securityContext) throws WSBusinessException, WSServerException;

	/* Přidá zadaného uživatele do aktuální firmy. */
	void addUserToCurrentCompany(RequestContext context, SecurityContext securityContext, String targetUser) throws WSBusinessException, WSServerException;

	/* Odebere zadanému uživateli přístup k datům aktuální firmy. */
	void removeUserAccessFromCurrentCompany(RequestContext context, SecurityContext securityContext, String targetUser) throws WSBusinessException, WSServerException;
}
