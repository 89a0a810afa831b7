/*
 * Immutable description of a recommended value for a named property: current and recommended
 * value, whether it is a HINT or AUTOMATIC, the target entity and the desired result. Outside this
 * package instances come only from the nested Builder. newHint or newAuto set the type and values,
 * then one desired-result method and onFaktura or onZaloha must be called before build. The text
 * methods turn these fields into localized strings through the WSLocalizedBL passed in.
 */
package cz.talretro.service.dok.impl.parovani;

import cz.talretro.config.WSLangSetting;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.util.WSStringUtils;

import java.util.Collection;
import java.util.Objects;
import java.util.stream.Collectors;

public class OdpocetRecommendation<T> {

	private enum TargetType {
		FAKTURA("naFakture"),
		ZALOHA("naZaloze");

		/**
		 * Label key that getRecommendationText resolves to name the target entity.
		 */
		private final String naTypuKey;

		TargetType(final String naTypuKey) {
			this.naTypuKey = naTypuKey;
		}
	}

	private enum RecommendationType {
		HINT, // hodi se vypis v dalogu, nebo nehavarujici warning, nebo triggerne dotaz pokud se nastavena hodnota lisi od prijaty
		AUTOMATIC // doporuceni se na zvoleny typ entity rovnou aplikuje a uzivatel ho musi rucne zmenit (plati jen pro parametry lebo faktury)
	}

	private enum DesiredResult {
		ZAOKROUHLENO("doporuceniCil.zaokrouhleno"),
		UHRAZENO("doporuceniCil.uhrazeno");

		/**
		 * Dial key resolved by getDesiredResultText and returned raw by getDesiredResultCis.
		 */
		private final String lokCis;

		DesiredResult(final String lokCis) {
			this.lokCis = lokCis;
		}

		public String getLokCis() {
			return lokCis;
		}
	}

	public static class Builder<T> {
		private DesiredResult desiredResult;
		private TargetType targetType;
		private String propertyName;
		private T recommendedValue;
		private T currentValue;
		private RecommendationType type;

		// TYP DOPORUCENI
		private static <T> Builder<T> newBuilder(String propertyName, T currentValue, T recommendedValue) {
			// Shared by newHint and newAuto; it leaves type unset, and both public factories
			// assign it right after.
			Builder<T> builder = new Builder<>();
			builder.propertyName = propertyName;
			builder.currentValue = currentValue;
			builder.recommendedValue = recommendedValue;
			return builder;
		}

		/**
		 * HINT doporuceni hodi se vypis v dalogu, nebo nehavarujici warning, nebo triggerne dotaz pokud se nastavena hodnota lisi od prijaty
		 */
		public static <T> Builder<T> newHint(String propertyName, T currentValue, T recommendedValue) {
			final Builder<T> builder = newBuilder(propertyName, currentValue, recommendedValue);
			builder.type = RecommendationType.HINT;
			return builder;
		}

		/**
		 * AUTOMATIC doporuceni se na zvoleny typ entity rovnou aplikuje a uzivatel ho musi rucne zmenit (plati jen pro parametry lebo faktury)
		 */
		public static <T> Builder<T> newAuto(String propertyName, T currentValue, T recommendedValue) {
			final Builder<T> builder = newBuilder(propertyName, currentValue, recommendedValue);
			builder.type = RecommendationType.AUTOMATIC;
			return builder;
		}

		// DOPORUCENY CIL ODPOCTU
		public Builder<T> withDesiredResultUhrazeno() {
			desiredResult = DesiredResult.UHRAZENO;
			return this;
		}

		public Builder<T> withDesiredResultZaokrouhleno() {
			desiredResult = DesiredResult.ZAOKROUHLENO;
			return this;
		}

		// TYP ENTITY DO KTERE SE DOPORUCENI TYKA
		public Builder<T> onFaktura() {
			targetType = TargetType.FAKTURA;
			return this;
		}

		public Builder<T> onZaloha() {
			targetType = TargetType.ZALOHA;
			return this;
		}

		public OdpocetRecommendation<T> build() {
			// Only desiredResult and targetType are checked, and a missing one throws
			// NullPointerException with the given message; propertyName and both values may be
			// null.
			Objects.requireNonNull(desiredResult, "Desired result must be set");
			Objects.requireNonNull(targetType, "Target type must be set");
			return new OdpocetRecommendation<>(desiredResult, targetType, type, propertyName, currentValue, recommendedValue);
		}

	}

	private final DesiredResult desiredResult;
	private final TargetType targetType;
	private final String propertyName;
	private final T recommendedValue;
	private final T currentValue;
	private final RecommendationType type;

	OdpocetRecommendation(DesiredResult desiredResult, TargetType target, RecommendationType type, String propertyName, T currentValue, T recommendedValue) {
		this.recommendedValue = recommendedValue;
		this.currentValue = currentValue;
		this.targetType = target;
		this.propertyName = propertyName;
		this.type = type;
		this.desiredResult = desiredResult;
	}

	public T getRecommendedValue() {
		return recommendedValue;
	}

	public T getCurrentValue() {
		return currentValue;
	}

	/**
	 * False for HINT recommendations.
	 */
	public boolean isAuto() {
		return type == RecommendationType.AUTOMATIC;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public String getRecommendedValueString(WSLocalizedBL<?> bl) {
		return getValueString(bl, getRecommendedValue());
	}

	/**
	 * Booleans become the localized "zapnuto" or "vypnuto" label, and Strings are treated as dial
	 * keys. Any other value, including null, goes through String.valueOf, so null prints as
	 * "null".
	 */
	private String getValueString(WSLocalizedBL<?> bl, T value) {
		if (value instanceof Boolean) {
			return Boolean.TRUE.equals(value) ? bl.getLabelText("zapnuto") : bl.getLabelText("vypnuto");
		} else if (value instanceof String) {
			return bl.getDialText((String) value);
		}
		return String.valueOf(value);
	}

	public boolean isZdd() {
		// True only for a ZALOHA target; FAKTURA gives false.
		return targetType == TargetType.ZALOHA;
	}

	public String getRecommendationText(final WSLocalizedBL<?> bl) {
		// The label receives three arguments in order: the localized target name, the localized
		// property name and the recommended value string.
		return bl.getLabelText("odpocDoporucRecommendationText", new Object[] {bl.getLabelText(targetType.naTypuKey), getLocalizedPropertyName(bl), getRecommendedValueString(bl)});
	}

	public String getDesiredResultText(final WSLocalizedBL<?> bl) {
		return bl.getDialDescription(desiredResult.getLokCis());
	}

	public String getLocalizedPropertyName(WSLocalizedBL<?> bl) {
		// Falls back to the raw property name when no language settings exist; otherwise the full
		// title is preferred and the short title is used when it is empty.
		WSLangSetting langSettings = bl.getLanguageSettings(getPropertyName());
		if (langSettings == null) {
			return getPropertyName();
		}
		return WSStringUtils.isNotEmpty(langSettings.getFullTitle()) ? langSettings.getFullTitle() : langSettings.getTitle();
	}

	public static boolean isDesiredResultSame(final Collection<OdpocetRecommendation<?>> recommendations) {
		// True for an empty collection or when all share one desired result; two UHRAZENO and one
		// ZAOKROUHLENO give a set of size 2 and so false.
		return recommendations.stream().map(r -> r.desiredResult).collect(Collectors.toSet()).size() <= 1;
	}

	public String getDesiredResultCis() {
		return desiredResult.getLokCis();
	}
}
