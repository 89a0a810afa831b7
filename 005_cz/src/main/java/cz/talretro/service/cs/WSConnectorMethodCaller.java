/*
 * Runs one WSConnectorMethod against the connector from TalreTroClient.getConnector() and turns
 * its failures into WSServerException with localized text. Each known service, RMI or I/O
 * exception maps to a message key read through WSConfig.getMessageTitle, with a Czech fallback
 * text. Company, communication and server-state failures also put errMsg first, on its own line.
 * Runtime exceptions pass through unchanged. Any other checked exception is carried in the private
 * WrappedException, so call() can convert it using its own message, or callWithE(Class) can
 * rethrow it unchanged when it has the requested type.
 */
package cz.talretro.service.cs;

import cz.talretro.AppConstants;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.service.WSBlockedException;
import cz.talretro.service.WSCompanyNotFoundException;
import cz.talretro.service.WSCompanyStateException;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSNotAuthorizedOperationException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.WSTwoPhaseDifferentTimeException;
import cz.talretro.service.WSTwoPhaseNotAuthorizedException;
import cz.talretro.service.WSWrongUserTypeException;
import cz.talretro.service.exception.NamedUsersLimitExceededException;
import cz.talretro.service.exception.WSUserEmailDuplicatedException;

import java.io.IOException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Spolecna infrastruktura pro volani metod na Connectoru.
 */
public class WSConnectorMethodCaller {
	private static final Logger LOG = LoggerFactory.getLogger(WSConnectorMethodCaller.class);

	/**
	 * Private marker that carries leftover checked exceptions out of the private callWithE()
	 * without widening its throws clause; it never leaves this class.
	 */
	private class WrappedException extends Exception {
		private static final long serialVersionUID = -7467701534875392239L;

		public WrappedException(Throwable cause) {
			super(cause);
		}
	}

	/**
	 * Both fields are set only by the constructor; errMsg is the prefix line for the failures that
	 * add context.
	 */
	private WSConnectorMethod connMethod;
	private String errMsg;

	public WSConnectorMethodCaller(String errMsg, WSConnectorMethod connMethod) {
		this.errMsg = errMsg;
		this.connMethod = connMethod;
	}

	/** Provedeni volani plus pouze standardni zpracovani vyjimek
	 */
	public Object callMethod() throws WSServerException {
		// Same as call() with T fixed to Object.
		return call();
	}

	private <T> T callWithE() throws WSServerException, WrappedException {
		try {
			// The cast to T is unchecked, so a wrong result type fails with ClassCastException at
			// the caller's assignment, not here.
			return (T) connMethod.call(TalreTroClient.getConnector()); 
		} catch (WSUserEmailDuplicatedException e) {
			throw new WSServerException(
				WSConfig.getMessageTitle(
					"emailNotUnique", 
					"Tento e-mail už používá jiný uživatel"), 
				e);
		} catch (NamedUsersLimitExceededException e) {
			// Label key is "namedUserType." plus the user type, for example "namedUserType.X" for
			// type X, and the enum constant name is the fallback.
			final String userTypeName = WSConfig.getLabelTitle("namedUserType." + e.getUserType(), e.getUserType().name());
			// This formatted text is only the fallback; the message key receives userTypeName as
			// its single parameter.
			final String msg = String.format("Vaše licence neumožňuje vytvořit uživatele typu '%s'. Pro úpravu licence, prosím, kontaktujte obchodní oddělení %s.",
					userTypeName,
					AppConstants.getCompanyName());
			
			throw new WSServerException(WSConfig.getMessageTitle(
				"namedUsersLimitExceeded", 
				msg,
				new Object[] { userTypeName }),
				e);
		} catch (WSWrongUserTypeException exc) {
			throw new WSServerException(
				WSConfig.getMessageTitle(
					"centServerNotApplicationUser", 
					"Uživatel typu "+exc.getUserType()+" není oprávněn používat aplikaci.",
					new Object[] {exc.getUserType()}),
				exc);
		} catch (WSNotAuthorizedOperationException exc) {
			throw new WSServerException(
				WSConfig.getMessageTitle(
					"centServerNotAuthorizedOperation", 
					"Uživatel nemá oprávnění ("+exc.getPermissionName()+") k provedení požadované operace.",
					new Object[] {exc.getPermissionName()}),
				exc);
		} catch (WSBlockedException exc) {
			throw new WSServerException(
				WSConfig.getMessageTitle(
					"centServerBlokovanyUzivatel", 
					"Zadaný uživatelský účet je blokovaný."),
				exc);
		} catch (WSTwoPhaseNotAuthorizedException exc) {
			throw new WSServerException(
				WSConfig.getMessageTitle(
					"twoPhaseAuthWrongCode", 
					"Nesouhlasí kód pro dvoufázové ověření."),
				exc);
		} catch (WSTwoPhaseDifferentTimeException exc) {
			throw new WSServerException(
				WSConfig.getMessageTitle(
					"twoPhaseAuthUnavailableWrongTime", 
					"Nelze použít dvoufázové ověření. Zkontrolujte si, zda máte nastavený přesný čas na zařízení, kde jste získali jednorázový kód. Případně kontaktujte administrátora serveru."),
				exc);
		} catch (WSNotAuthorizedException exc) {
			throw new WSServerException(
				WSConfig.getMessageTitle(
					"centServerChybneJmenoCiHeslo", 
					"Zadané jméno nebo heslo nebylo správné."),
				exc);
		} catch (WSCompanyNotFoundException exc) {
			String notFound = 
				WSConfig.getMessageTitle(
					"firmaNeexistuje", 
					"Firma %p neexistuje.",
					new Object[]{exc.getCompanyName()});
			
			// Unlike the authentication cases above, this and the following cases keep errMsg as
			// the first line.
			throw new WSServerException(errMsg+"\n"+notFound, exc);
		} catch (WSCompanyStateException exc) {
			// The exception's own message serves as fallback, with company name and state as
			// parameters.
			throw new WSServerException(errMsg+"\n"+
				WSConfig.getMessageTitle(
					"centServerCompanyStateException", 
					exc.getMessage(),
					new Object[]{exc.getCompanyName(), exc.getState()}),
				exc);
		} catch (RemoteException exc) {
			// RemoteException is a subtype of IOException, so this clause must stay ahead of the
			// IOException one, or Java rejects it as already caught.
			throw new WSServerException(errMsg+"\n"+
				WSConfig.getMessageTitle(
					"centServerChybaKomunikace", 
					"Při komunikaci s centrálním serverem nastala chyba."),
				exc);
		} catch (NotBoundException exc) {
			throw new WSServerException(errMsg+"\n"+
				WSConfig.getMessageTitle(
					"centServerChybaNavazani", 
					"Při navazování spojení s centrálním serverm nastala chyba."),
				exc);
		} catch (IOException exc) {
			throw new WSServerException(errMsg+"\n"+
				WSConfig.getMessageTitle(
					"centServerChybaIO", 
					"Vstupně/výstupní chyba při komunikaci s centrálním serverem."),
				exc);
		} catch (WSServerStateException exc) {
			// The server state string is both the message key and its fallback text.
			throw new WSServerException(errMsg+"\n"+
				WSConfig.getMessageTitle(
						exc.getState(), 
						exc.getState()				
					),
				exc);

		} catch (RuntimeException e) {
			// Runtime exceptions are rethrown unchanged so that the generic clause below does not
			// wrap them.
			throw e;
		} catch (Exception e) {
			throw new WrappedException(e);
		}
	}

	private WSServerException processWrappedE(WrappedException e) {
		final Throwable cause = e.getCause();
		// trim drops the leading newline when errMsg is empty, e.g. errMsg "" and cause message
		// "x" give "\nx", then "x".
		return new WSServerException((errMsg + "\n" + cause.getLocalizedMessage()).trim(), cause); 

	}

	/**
	 * T is inferred from the caller's assignment; leftover checked exceptions become
	 * WSServerException.
	 */
	public <T> T call() throws WSServerException {
		try {
			return callWithE();
		} catch (WrappedException e) {
			throw processWrappedE(e);
		}
	}

	public <T, E extends Throwable> T callWithE(Class<E> eType) throws WSServerException, E {
		try {
			return callWithE();
		} catch (WrappedException e) {
			final Throwable cause = e.getCause();
			// A leftover cause of type eType is rethrown as it is, so the caller can handle it;
			// any other cause is converted as in call().
			if (eType.isInstance(cause)) {
				throw (E) cause;
			} else {
				throw processWrappedE(e);
			}
		}
	}
}
