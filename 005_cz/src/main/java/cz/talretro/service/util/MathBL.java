package cz.talretro.service.util;

import cz.talretro.WSProject;
import cz.talretro.config.WSValSetting;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Turns rounding codes (zaokrNa for the step, zaokrJak for the direction) into decimal digits,
 * unit steps and RoundingModes.
 */
public final class MathBL {

	private static final Logger LOG = LoggerFactory.getLogger(MathBL.class);

	public static final int DEFAULT_ROUNDON_DIGITS = 6;

	// KONVERZE: { zaokrNaK, roundOnDigits }
	private static final Object[][] KONVERZE_ZAOKR_NA = {
		{ "zaokrNa.zadne" , DEFAULT_ROUNDON_DIGITS },
		{ "zaokrNa.tisiciny" , 3 },
		{ "zaokrNa.setiny" , 2 },
		{ "zaokrNa.5setiny" , 2 },
		{ "zaokrNa.desetiny" , 1 },
		{ "zaokrNa.5desetiny" , 1 },
		{ "zaokrNa.jednotky" , 0 },
		{ "zaokrNa.5jednotky" , 0 },
		{ "zaokrNa.desitky" , -1 },
		{ "zaokrNa.stovky" , -2 },
		{ "zaokrNa.tisice" , -3 },
	};

	private MathBL() {
		// disable creating an instance
	}

	/**
	 * Zjisti na kolik desetinnych mist se ma zaokrouhlit dle zaokrNaK
	 * 
	 * @param zaokrNaK
	 * @return konverzni hodnota pro WSMath.round(double, int)
	 */
	public static int convertToRoundOnDigits(final String zaokrNaK) {
		// The 5-step codes share their digits with the plain codes (5setiny and setiny both give
		// 2), so the digits alone cannot tell them apart. A null code throws NullPointerException.
		for (final Object[] element : KONVERZE_ZAOKR_NA) {
			if (zaokrNaK.equals(element[0])) {
				return (Integer) element[1];
			}
		}
		throw new IllegalArgumentException("Unknown zaokrNaK code (value=" + zaokrNaK + ").");
	}

	public static boolean isRoundingEnabled(final String zaokrNaK) {
		return zaokrNaK != null && !"zaokrNa.zadne".equals(zaokrNaK);
	}


	public static double round(final double value, final String zaokrJakK, final String zaokrNaK) {
		final BigDecimal bd = WSMath.convertToBigDecimal(value);
		return round(bd, zaokrJakK, zaokrNaK).doubleValue();
	}

	public static BigDecimal round(final BigDecimal value, final String zaokrJakK, final String zaokrNaK) {

		// Zero is returned before any code is checked, so zero never throws for unknown codes.
		if (WSMath.isZero(value)) {
			return value;
		}

		// The 5-step codes need a unit rather than digits, so they go to round5, which also
		// accepts a null zaokrJakK.
		if ("zaokrNa.5setiny".equals(zaokrNaK) || "zaokrNa.5desetiny".equals(zaokrNaK) || "zaokrNa.5jednotky".equals(zaokrNaK)) {
			return round5(value, zaokrJakK, zaokrNaK);
		}

		if (zaokrJakK != null && zaokrNaK != null && !"zaokrNa.zadne".equals(zaokrNaK)) {
			final int digits = convertToRoundOnDigits(zaokrNaK);
			final BigDecimal result;
			if ("zaokrJak.matem".equals(zaokrJakK)) {
				result = WSMath.round(value, digits);
			} else if ("zaokrJak.nahoru".equals(zaokrJakK)) {
				result = WSMath.roundUp(value, digits);
			} else if ("zaokrJak.dolu".equals(zaokrJakK)) {
				result = WSMath.roundDown(value, digits);
			} else {
				throw new IllegalArgumentException("Unknown zaokrJakK code (value=" + zaokrJakK + ").");
			}
			return result;
		}

		// A null code or zaokrNa.zadne rounds to 6 decimals. For example, 1.23456789 becomes
		// 1.234568.
		return WSMath.round(value, DEFAULT_ROUNDON_DIGITS);
	}

	/**
	 * Rounds to a multiple of the unit. For example, 1.23 with unit 0.05 gives 1.23/0.05 = 24.6,
	 * which HALF_UP makes 25, and 25 x 0.05 = 1.25.
	 */
	public static BigDecimal round5(BigDecimal value, String zaokrJakK, final String zaokrNaK) {
		Objects.requireNonNull(zaokrNaK, "zaokrNaK musi byt definovan");
		zaokrJakK = WSUtils.defaultIfNull(zaokrJakK, "zaokrJak.matem");
		if (WSMath.isZero(value)) {
			return value;
		}
		final BigDecimal unit = unitForZaokrNaK(zaokrNaK);
		final RoundingMode mode = roundingModeForZaokrJakK(zaokrJakK);
		// UP and DOWN are measured from zero, not toward plus or minus infinity: -1.23 rounded UP
		// to 0.05 gives -1.25. The result takes the unit's scale.
		final BigDecimal divide = value.divide(unit, 0, mode);
		return divide.multiply(unit);
	}

	public static BigDecimal unitForZaokrNaK(String zaokrNaK) {
		// Unlike convertToRoundOnDigits, a null code here means 0.000001 and does not throw.
		if (zaokrNaK == null) {
			return WSMath.BD_0_000_001;
		}
		switch (zaokrNaK) {
			case "zaokrNa.zadne":
				return WSMath.BD_0_000_001;
			case "zaokrNa.tisiciny":
				return WSMath.BD_0_001;
			case "zaokrNa.setiny":
				return WSMath.BD_0_01;
			case "zaokrNa.5setiny":
				return WSMath.BD_0_05;
			case "zaokrNa.desetiny":
				return WSMath.BD_0_1;
			case "zaokrNa.5desetiny":
				return WSMath.BD_0_5;
			case "zaokrNa.jednotky":
				return WSMath.BD_1;
			case "zaokrNa.5jednotky":
				return WSMath.BD_5;
			case "zaokrNa.desitky":
				return WSMath.BD_10;
			case "zaokrNa.stovky":
				return WSMath.BD_100;
			case "zaokrNa.tisice":
				return WSMath.BD_1000;
			default:
				throw new IllegalArgumentException("Unknown zaokrNaK code (value=" + zaokrNaK + ").");
		}
	}

	public static String zaokrNaKForUnit(BigDecimal unit) {
		// This reverses unitForZaokrNaK. BigDecimal.equals also compares scale, so a unit of 0.10
		// does not match 0.1 and throws.
		if (unit == null || WSMath.BD_0_000_001.equals(unit)) {
			return "zaokrNa.zadne";
		}
		if (WSMath.BD_0_001.equals(unit)) {
			return "zaokrNa.tisiciny";
		}
		if (WSMath.BD_0_01.equals(unit)) {
			return "zaokrNa.setiny";
		}
		if (WSMath.BD_0_1.equals(unit)) {
			return "zaokrNa.desetiny";
		}
		if (WSMath.BD_1.equals(unit)) {
			return "zaokrNa.jednotky";
		}
		if (WSMath.BD_10.equals(unit)) {
			return "zaokrNa.desitky";
		}
		if (WSMath.BD_100.equals(unit)) {
			return "zaokrNa.stovky";
		}
		if (WSMath.BD_1000.equals(unit)) {
			return "zaokrNa.tisice";
		}
		if (WSMath.BD_0_05.equals(unit)) {
			return "zaokrNa.5setiny";
		}
		if (WSMath.BD_0_5.equals(unit)) {
			return "zaokrNa.5desetiny";
		}
		if (WSMath.BD_5.equals(unit)) {
			return "zaokrNa.5jednotky";
		}
		throw new IllegalArgumentException("Unknown rounding unit (value=" + unit + ").");
	}

	private static RoundingMode roundingModeForZaokrJakK(String zaokrJakK) {
		switch (zaokrJakK) {
			case "zaokrJak.matem":
				return RoundingMode.HALF_UP;
			case "zaokrJak.nahoru":
				return RoundingMode.UP;
			case "zaokrJak.dolu":
				return RoundingMode.DOWN;
			default:
				throw new IllegalArgumentException("Unknown zaokrJakK code (value=" + zaokrJakK + ").");
		}
	}

	/**
	 *
	 * @param value hodnota, kterou chceme zaokrouhlit
	 * @param propName property name
	 * @param formId form at which we try to round the value
	 * @param project project
	 * @return zaokrouhlena hodnota
	 */
	public final static double round(double value, String propName, int formId, WSProject project) {
		// The business layer is created for this one call and closed in finally even if rounding
		// throws.
		WSValueObjectBL voBL = WSBLFactory.createBL(formId, project);
		try {
			return round(value, propName, voBL);
		} finally {
			voBL.close();
		}
	}

	/**
	 * Zaokrouhli hodnotu podle validacniho nastaveni
	 *
	 * @param value
	 *            hodnota, kterou chceme zaokrouhlit
	 * @param propName
	 *            property name
	 * @param voBL
	 *            business layer obslhuhuji value object dane hodnoty
	 * @return zaokrouhlena hodnota
	 */
	public final static double round(double value, String propName, WSValueObjectBL voBL) {
		BigDecimal bd = WSMath.convertToBigDecimal(value);
		return round(bd, propName, voBL).doubleValue();
	}

	/**
	 * Zaokrouhli hodnotu podle validacniho nastaveni
	 *
	 * @param value
	 *            hodnota, kterou chceme zaokrouhlit
	 * @param propName
	 *            property name
	 * @param voBL
	 *            business layer obslhuhuji value object dane hodnoty
	 * @return zaokrouhlena hodnota
	 */
	public final static BigDecimal round(BigDecimal value, String propName, WSValueObjectBL voBL) {
		int digits = getDigits(propName, voBL);
		if (LOG.isDebugEnabled()) {
			LOG.debug("round(" + value + ", " + digits + ")");
		}
    
		return WSMath.round(value, digits);
	}

	/**
	 * Precte validacni nastaveni pro danou property ve VO.
	 * Pokud pozadovane nastaveni neni zadano, vraci DEFAULT_ROUNDON_DIGITS
	 *
	 * @param propName
	 *            property name
	 * @param voBL
	 *            business layer obslhuhuji value object dane hodnoty
	 * @return pocet digits, na kolik se ma zaokrouhlit dana hodnota
	 */
	public static int getDigits(String propName, WSValueObjectBL voBL) {
		int digits;
		WSValSetting vs = voBL.getValidationSetting(propName);
		// A decimal setting of -1 means unset, the same as having no setting at all.
		if (vs == null || vs.getDecimal() == -1) {
			// pokud neni nastaveni zadano, pak se pouzije default
			digits = DEFAULT_ROUNDON_DIGITS;
		} else {
			digits = vs.getDecimal();
		}
		return digits;
	}

	public static final double roundFraction(double value) {
		return WSMath.round(value, DEFAULT_ROUNDON_DIGITS);
	}

	/**
	 * @param args an array of {link String}s command-line arguments
	 */
	public static void main(String[] args) {
	}
}
