/*
 * Decides whether double properties of a value object count as filled. A stored value exactly
 * equal to Double 0 normally means not filled, unless doublePropSet marked that property as an
 * explicit zero. The marks are keyed by property name only, so they apply to any object passed in.
 */
package cz.talretro.service.importer;

import cz.talretro.vo.WSValueObject;

import java.util.HashSet;
import java.util.Set;

final class ZerosHelper<T extends WSValueObject> {

	private static final Double ZERO = Double.valueOf(0);
	private final Set<String> explicitZeros = new HashSet<>();

	/**
	 * Umožňuje nastavit nulu explicitně - důsledkem je naplnění.
	 */
	void doublePropSet(final String propName, final double value) {
		// A later non-zero value does not remove an earlier mark.
		if (value == 0) {
			explicitZeros.add(propName);
		}
	}

	boolean filled(T vo, final String propName) {
		// Double.equals is used, so a null, a non-Double value or -0.0 does not equal ZERO and
		// counts as filled.
		return !ZERO.equals(vo.getValue(propName)) || explicitZeros.contains(propName);
	}

	/**
	 * Explicitně nastavená nula se považuje za naplněnou hodnotu.
	 */
	boolean notFilled(T vo, final String propName) {
		return ZERO.equals(vo.getValue(propName)) && !explicitZeros.contains(propName);
	}

	/**
	 * Returns true as soon as one listed property is not filled; an empty list gives false.
	 */
	boolean anyNotFilled(T vo, final String... propNames) {
		for (String propName : propNames) {
			if (notFilled(vo, propName)) {
				return true;
			}
		}
		return false;
	}
}
