package cz.talretro;

import cz.talretro.service.WSBusinessException;

/**
 * Same shape as java.util.function.Function, except that apply may throw WSBusinessException.
 */
@FunctionalInterface
public interface FunctionWithWSBusinessException<T, R> {
	R apply(T t) throws WSBusinessException;
}
