package cz.talretro.util;

/**
 * Transforms a source value into a target value.
 *
 * @param <S>
 * @param <T>
 */
public interface Transformation<S, T> {

	/**
	 * Null handling of the source is left to each implementation.
	 */
	T transform(S source);

}
