/*
 * Two-argument function type whose apply may throw the checked WSBusinessException, which
 * BiFunction cannot.
 */
package cz.talretro;

import cz.talretro.service.WSBusinessException;

@FunctionalInterface
public interface BiFunctionWithBusinessException<T, U, R> {
	R apply(T t, U u) throws WSBusinessException;
}
