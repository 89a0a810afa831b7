package cz.talretro.auth.totp;

import com.warrenstrange.googleauth.GoogleAuthenticator;
import com.warrenstrange.googleauth.GoogleAuthenticatorKey;

import cz.talretro.AppConstants;

import java.io.IOException;
import java.net.URLEncoder;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

/**
 * Ověřování a generování jednorázových hesel (TOTP) pomocí Google Authenticatoru.
 */
public final class OTPVerificator {

	/**
	 * Ověřuje jednorázové heslo.
	 *
	 * @param secret Tajný sdílený klíč.
	 * @param otp    Jednorázové heslo.
	 *
	 * @return Výsledek ověření jednorázového hesla
	 */
	public boolean verifyOTP(final String secret, final String otp) {
		// A null or non-numeric code makes verification return false and nothing is thrown.
		// Leading zeros parse, so "012345" becomes 12345.
		int verificationCode;
		try {
			verificationCode = Integer.parseInt(otp);
		} catch (NumberFormatException e) {
			return false;
		}

		// A new GoogleAuthenticator is created on every call, so nothing is cached between
		// verifications.
		return authenticator().authorize(secret, verificationCode);
	}

	/**
	 * Vygeneruje TOTP tajný klíč.
	 *
	 * @return TOTP tajný klíč.
	 */
	public String genTOTP() {
		GoogleAuthenticatorKey key = authenticator().createCredentials();
		return key.getKey();
	}

	/**
	 * Generuje URL adresu pro aplikaci Google Authenticator zprostředkovávající generování kódů.
	 *
	 * @param user       uživatelské jméno
	 * @param server     doména TalreTro serveru
	 * @param secret     tajný klíč
	 *
	 * @return string ve tvaru: otpauth://totp/ {@link AppConstants#getApplicationTitle()} +":"+ $USERNAME+"@"+$DOMAIN?secret=$SECRET
	 *
	 * @throws IOException chyba při vytváření URL stringu
	 */
	public String getOTPUrl(final String user, final String server, final String secret) throws IOException {
		String base;
		base = "otpauth://totp/" + URLEncoder.encode(AppConstants.getApplicationTitle() + ":", "utf-8") + "%20" + URLEncoder.encode(user, "utf-8") + "@" + URLEncoder.encode(server, "utf-8");
		// The secret is appended without URL encoding.
		base += "?secret=" + secret;
		return base;
	}

	public boolean isTimeDifferenceSignificant(final LocalDateTime clientTime, final LocalDateTime serverTime) {
		// The difference is counted in whole seconds and its direction is ignored. Exactly 30
		// seconds is still not significant; 31 is.
		return Math.abs(ChronoUnit.SECONDS.between(clientTime, serverTime)) > 30;
	}

	public GoogleAuthenticator authenticator() {
		return new GoogleAuthenticator();
	}
}
