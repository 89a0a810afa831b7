/*
 * Holds one VAT base (zkl) and VAT amount (dph) together with a fixed set of typed parameters such
 * as rates, accounts, centres and currency. Amounts can be added to or negated in place, while the
 * parameters are checked against their declared class and frozen at construction. matches compares
 * an item's parameters with another map key by key, and getParametersValues produces such a map,
 * so items with equal parameters can be found and summed. The dph/zkl coefficient must be computed
 * with calcSazbuProcenta before getSazbaCoeficientCalculated is read.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.util.WSMath;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Položka dokladu obsahující základ a částku DPH.<br>
 * 
 * Kromě částek obsahuje i parametry, např. {@link TypCeny typ ceny}, {@link TypSazby typ sazby} a % sazby DPH.
 */
public class PolozkaCastky {

	/**
	 * Cena bez DPH
	 */
	private BigDecimal zkl;

	/**
	 * Cena DPH
	 */
	private BigDecimal dph;

	/**
	 * Unmodifiable after construction; may hold null values, and every getter returns null for an
	 * absent key.
	 */
	private final Map<ParameterType, Object> parameters;
	/**
	 * Stays null until calcSazbuProcenta runs; later addZakl or addDph calls do not reset it.
	 */
	private BigDecimal sazbaCoeficientCalculated; 

	public void negate() {
		// BigDecimal is immutable, so the fields are replaced by new values.
		this.zkl = this.zkl.negate();
		this.dph = this.dph.negate();
	}

	/**
	 * Each constant declares the class its value must be an instance of; the constructor enforces
	 * it.
	 */
	public static enum ParameterType {

		TYP_CENY(TypCeny.class),
		TYP_SAZBY(TypSazby.class),
		SAZBA_PROCENTA(Double.class),
		UCET(Ucet.class),
		PROTI_UCET(Ucet.class),
		STREDISKO(Stredisko.class),
		ZAKAZKA(Zakazka.class),
		CINNOST(Cinnost.class),
		CLEN_DPH(ClenDph.class),
		CLEN_KON_VYK_DPH(ClenKonVykDph.class),
		KRACENI_DPH(Boolean.class),
		MENA(Mena.class);

		private final Class<?> type;

		private ParameterType(Class<?> type) {
			this.type = type;
		}

		public Class<?> getType() {
			return type;
		}

		public static Stream<ParameterType> stream() {
			return Arrays.stream(values());
		}

	}

	/**
	 * @throws IllegalArgumentException pokud hodnota parametru nemá typ daný {@link ParameterType#getType()}
	 */
	public PolozkaCastky(BigDecimal zkl, BigDecimal dph, Map<ParameterType, Object> parameters) {
		this.zkl = zkl;
		this.dph = dph;

		if (parameters != null) {
			Map<ParameterType, Object> tempMap = new HashMap<>();
			for (Map.Entry<ParameterType, Object> entry : parameters.entrySet()) {
				ParameterType key = entry.getKey();
				Object value = entry.getValue();
				// Null values pass the check, so a parameter may be present but null.
				if (value != null && !key.getType().isInstance(value)) {
					throw new IllegalArgumentException("Invalid type for parameter " + key);
				}
				tempMap.put(key, value);
			}

			// The caller's map is copied, so later changes to it do not affect this item.
			this.parameters = Collections.unmodifiableMap(tempMap);
		} else {
			this.parameters = Collections.emptyMap();
		}
	}

	/** @param zkl přičte základ */
	public PolozkaCastky addZakl(double zkl) {
		return addZakl(BigDecimal.valueOf(zkl));
	}

	/** @param zkl přičte základ */
	public PolozkaCastky addZakl(BigDecimal zkl) {
		this.zkl = this.zkl.add(zkl);
		return this;
	}

	/** @param dph přičte DPH */
	public PolozkaCastky addDph(double dph) {
		return addDph(BigDecimal.valueOf(dph));
	}

	/** @param dph přičte DPH */
	public PolozkaCastky addDph(BigDecimal dph) {
		this.dph = this.dph.add(dph);
		return this;
	}

	public BigDecimal getZkl() {
		return zkl;
	}

	public BigDecimal getDph() {
		return dph;
	}

	public double getSazbaProcenta() {
		// A missing or null rate reads as 0.
		if (parameters.get(ParameterType.SAZBA_PROCENTA) == null) {
			return 0d;
		}

		return (Double) parameters.get(ParameterType.SAZBA_PROCENTA);
	}

	public TypSazby getTypSazby() {
		return (TypSazby) parameters.get(ParameterType.TYP_SAZBY);
	}

	public TypCeny getTypCeny() {
		return (TypCeny) parameters.get(ParameterType.TYP_CENY);
	}

	public BigDecimal getSumCelkem() {
		return this.zkl.add(this.dph);
	}

	public Stredisko getStredisko() {
		return (Stredisko) getValue(ParameterType.STREDISKO);
	}

	public Zakazka getZakazka() {
		return (Zakazka) getValue(ParameterType.ZAKAZKA);
	}
	
	public Cinnost getCinnost() {
		return (Cinnost) getValue(ParameterType.CINNOST);
	}

	public ClenDph getClenDph() {
		return (ClenDph) getValue(ParameterType.CLEN_DPH);
	}
	
	public ClenKonVykDph getClenKonVykDph() {
		return (ClenKonVykDph) getValue(ParameterType.CLEN_KON_VYK_DPH);
	}
	
	public Ucet getUcet() {
		return (Ucet) getValue(ParameterType.UCET);
	}
	
	public Ucet getProtiUcet() {
		return (Ucet) getValue(ParameterType.PROTI_UCET);
	}
	
	public Mena getMena() {
		return (Mena) getValue(ParameterType.MENA);
	}
	
	public BigDecimal getSazbaCoeficientCalculated() {
		if (sazbaCoeficientCalculated == null) throw new IllegalStateException("VAT % not calculated");
		return sazbaCoeficientCalculated;
	}
	
	public boolean isKraceni() {
		Object val = getValue(ParameterType.KRACENI_DPH);
		// Missing or null reads as false.
		return val == null ? false : (Boolean) val;
	}

	/**
	 * Vypočítá koeficient DPH/ZKL, dostupný přes {@link #getSazbaCoeficientCalculated()}
	 */
	public PolozkaCastky calcSazbuProcenta() {
		// Example: dph 21 and zkl 100 give 0.21, computed to 20 decimal places.
		this.sazbaCoeficientCalculated = WSMath.divide(this.dph, this.zkl, 20);
		return this;
	}

	/**
	 * Porovnáva parametry s jinou sadou parametrů.
	 * @param otherParameters parametry
	 * @return true pokud se rovnají
	 */
	public boolean matches(Map<ParameterType, Object> otherParameters) {
		// Every ParameterType is compared, so a parameter set here but absent from otherParameters
		// compares against null and fails.
		return ParameterType.stream().allMatch(pType -> matches(pType, otherParameters.get(pType)));
	}

	/**
	 * Zjistuje, zda parameter je stejný
	 */
	public boolean matches(ParameterType parameterType, Object value) {
		// Value objects are compared ignoring version only when the declared type is a
		// WSValueObject and the other value is one; everything else uses Objects.equals.
		if (WSValueObject.class.isAssignableFrom(parameterType.getType()) && value instanceof WSValueObject) {
			return WSValueObject.equalsIgnoreVersion((WSValueObject) parameters.get(parameterType), (WSValueObject) value);
		} else {
			return Objects.equals(parameters.get(parameterType), value);
		}  
	}

	protected Object getValue(ParameterType parameterType) {
		return parameters.get(parameterType);
	}

	protected Map<ParameterType, Object> getParametersValues() {
		// Built with collect instead of Collectors.toMap, because toMap rejects null values while
		// this map holds an entry for every ParameterType, null or not.
		return ParameterType.stream().map(p -> Pair.of(p, this.getValue(p))).collect(
			    HashMap::new, 
			    (map, pair) -> map.put(pair.getLeft(), pair.getRight()),
			    HashMap::putAll);
	}

	@Override
	public String toString() {
		return "PolozkaCastky{zkl=" + zkl + ", dph=" + dph + ", parameters=" + parameters + '}';
	}

}
