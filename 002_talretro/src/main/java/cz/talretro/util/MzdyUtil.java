/*
 * Static helpers that inspect and reformat an rc string, build a file-name postfix from an
 * AktualMzdy record, and run two whole-number checks that return a message or null. The rc helpers
 * build on one another: matchesRodCis and getRokNarozeniZRodnehoCisla reuse the slash-adding and
 * slash-stripping formatters.
 */
package cz.talretro.util;

import cz.talretro.config.WSConfig;
import cz.talretro.vo.mzdy.AktualMzdy;

import java.util.Objects;

public final class MzdyUtil {

	private MzdyUtil() {
		// private constructor
	}

	/**
	 * Reads the third character, so "850101" yields '0' and "pohlavi.muz". Any character other
	 * than 0–3 or 5–8, a null input, or fewer than six characters gives null.
	 */
	public static String convertRcToPohlavi(String rc) {
		if ((rc != null) && (rc.length() >= 6)) {
			char mesic = rc.charAt(2);
			if ((mesic == '0') || (mesic == '1') || (mesic == '2') || (mesic == '3')) {
				return "pohlavi.muz";
			} else if ((mesic == '5') || (mesic == '6') || (mesic == '7') || (mesic == '8')) {
				return "pohlavi.zena";
			}
		}
		return null;
	}

	public static String formatRcLomitko(String rc) {
		String s = WSStringUtils.deleteWhitespace(rc);
		if (s != null) {
			s = s.replace("/", "");
			// Input of seven or fewer characters comes back with no slash. "8501011234" becomes
			// "850101/1234".
			if (s.length() > 7) {
				s = s.substring(0, 6) + "/" + s.substring(6);
			}
		} else {
			return rc;
		}
		return s;
	}

	public static String formatRcBezLomitka(String rc) {
		if (rc == null) {
			return null;
		}
		return WSStringUtils.deleteWhitespace(rc).replace("/", "");
	}

	public static String getRokNarozeniZRodnehoCisla(String rc) {
		String rcBezLomitka = formatRcBezLomitka(rc);
		if ((rcBezLomitka == null) || (rcBezLomitka.length() < 2) || (!Character.isDigit(rcBezLomitka.charAt(0)))
				|| (!Character.isDigit(rcBezLomitka.charAt(1)))) {
			return null;
		}
		int rok = Integer.parseInt(rcBezLomitka.substring(0, 2));
		// Ten or more characters and "21" give 2021. Nine characters and "21" give 1921. Ten
		// characters and "85" give 1985.
		return (rcBezLomitka.length() > 9) && (rok < 54) ? String.valueOf(2000 + rok) : String.valueOf(1900 + rok);
	}

	public static String generateVyplatniPaskaPostfix(AktualMzdy am) {
		return WSFormatUtil.replaceNonLetterOrDigitsCharsWithChar(am.getOsbCis(), '_') + "-" + am.getRok() + "-" + am.getMesic();
	}

	public static String validateProcVozu(String kod, double castMzd) {
		if (!"% VOZU".equals(kod)) {
			return null;
		}
		// 2.5 truncates to 2, differs, and gets the message; 3.0 passes.
		if (castMzd == (int) castMzd) {
			return null;
		}
		return WSConfig.getMessageTitle("mzdyProcVozuNeniCeleCislo", "% vozu musí být celé číslo.");
	}

	public static String validateStravenky(String uuid, double castMzd) {
		if (!"STRAVENKY".equals(uuid)) {
			return null;
		}
		if (castMzd == (int) castMzd) {
			return null;
		}
		return WSConfig.getMessageTitle("mzdyCastMzdStravenkyNeniCeleCislo", "Hodnota stravenky musí být celé číslo.");
	}

	public static boolean matchesRodCis(String actual, String search) {
		if ((actual == null) || (search == null)) {
			return Objects.equals(actual, search);
		}
		// Only search is turned into its slash and no-slash forms. actual is compared as given, so
		// "850101/1234" matches a search of "8501011234" through rcWithSlash.
		String rcWithSlash = formatRcLomitko(search);
		String rcWithoutSlash = formatRcBezLomitka(search);
		if (Objects.equals(actual, search)) {
			return true;
		}
		if (Objects.equals(actual, rcWithSlash)) {
			return true;
		}
		if (Objects.equals(actual, rcWithoutSlash)) {
			return true;
		}
		return false;
	}
}
