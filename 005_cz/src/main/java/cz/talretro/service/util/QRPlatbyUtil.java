package cz.talretro.service.util;

import java.math.BigInteger;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Pomocné metody pro obsah QR Platby (formát SPD) a výpočet IBAN z domácího čísla účtu.
 */
public final class QRPlatbyUtil {

	private static final Pattern BIC_PATTERN = Pattern.compile("[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?");
	private static final Pattern DIGITS = Pattern.compile("\\d+");

	private QRPlatbyUtil() {
	}

	/**
	 * Připojí položku {@code *KLIC:hodnota}; prázdná hodnota se vynechá, delší se zkrátí na maxLength.
	 * Hvězdička v hodnotě se zapíše jako %2A.
	 */
	public static void appendTextItem(StringBuilder buff, String key, String value, int maxLength) {
		if (value == null || value.trim().isEmpty()) {
			return;
		}
		String v = value.trim();
		if (v.length() > maxLength) {
			v = v.substring(0, maxLength);
		}
		buff.append('*').append(key).append(':').append(v.replace("*", "%2A"));
	}

	/**
	 * Připojí částku; nekladná částka se vynechá.
	 */
	public static void appendAmountItem(StringBuilder buff, String key, double amount) {
		if (amount > 0) {
			buff.append('*').append(key).append(':').append(formatAmount(amount));
		}
	}

	/**
	 * Částka s desetinnou tečkou a dvěma desetinnými místy, např. 1234.50.
	 */
	public static String formatAmount(double amount) {
		return String.format(Locale.ROOT, "%.2f", amount);
	}

	/**
	 * @return BIC má platný tvar (8 nebo 11 znaků)
	 */
	public static boolean isValidBic(String bic) {
		return bic != null && BIC_PATTERN.matcher(bic.trim().toUpperCase()).matches();
	}

	/**
	 * Spočte IBAN z českého/slovenského čísla účtu ve tvaru [předčíslí-]číslo a kódu banky.
	 *
	 * @return IBAN nebo null, pokud údaje nestačí nebo nejsou platné
	 */
	public static String computeIBANFromCzechBankAccount(String buc, String kodBanky, String kodStatu) {
		if (buc == null || kodBanky == null || kodStatu == null) {
			return null;
		}
		String stat = kodStatu.trim().toUpperCase();
		String banka = kodBanky.trim();
		String ucet = buc.replaceAll("\\s", "");
		String predcisli = "";
		String cislo = ucet;
		int dash = ucet.indexOf('-');
		if (dash >= 0) {
			predcisli = ucet.substring(0, dash);
			cislo = ucet.substring(dash + 1);
		}
		if (stat.length() != 2 || !DIGITS.matcher(banka).matches() || banka.length() > 4
				|| !DIGITS.matcher(cislo).matches() || cislo.length() > 10
				|| (!predcisli.isEmpty() && (!DIGITS.matcher(predcisli).matches() || predcisli.length() > 6))) {
			return null;
		}
		String bban = leftPad(banka, 4) + leftPad(predcisli, 6) + leftPad(cislo, 10);
		StringBuilder numeric = new StringBuilder(bban);
		for (char c : (stat + "00").toCharArray()) {
			numeric.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
		}
		int check = 98 - new BigInteger(numeric.toString()).mod(BigInteger.valueOf(97)).intValue();
		return stat + (check < 10 ? "0" : "") + check + bban;
	}

	private static String leftPad(String s, int length) {
		StringBuilder sb = new StringBuilder();
		for (int i = s.length(); i < length; i++) {
			sb.append('0');
		}
		return sb.append(s).toString();
	}
}
