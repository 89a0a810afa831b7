package cz.talretro.net.rmi;

import cz.talretro.net.rmi.internal.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * Merges the answers of several servers to one call into one return value. When no server
 * answered without an error, the first error is thrown.
 */
public interface ResponsesFilter {

	Object process(Class<?> returnType, List<Response> responses) throws Exception;

	/**
	 * Throws the first error of the responses, if every response is an error.
	 */
	static void throwIfAllFailed(List<Response> responses) throws Exception {
		Exception first = null;
		for (Response response : responses) {
			if (response.exception == null) {
				return;
			}
			if (first == null) {
				first = response.exception;
			}
		}
		if (first != null) {
			throw first;
		}
	}

	/**
	 * Joins the returned collections into one list, or into one set for a Set return type.
	 */
	class CollectResponses implements ResponsesFilter {

		@Override
		public Object process(Class<?> returnType, List<Response> responses) throws Exception {
			throwIfAllFailed(responses);
			Collection<Object> result = Set.class.isAssignableFrom(returnType) ? new LinkedHashSet<>() : new ArrayList<>();
			for (Response response : responses) {
				if (response.exception == null && response.returnValue instanceof Collection) {
					result.addAll((Collection<?>) response.returnValue);
				}
			}
			return result;
		}
	}

	/**
	 * Returns the first value that is not null nor an empty collection, map or optional.
	 */
	class FirstNonEmptyResponse implements ResponsesFilter {

		@Override
		public Object process(Class<?> returnType, List<Response> responses) throws Exception {
			throwIfAllFailed(responses);
			Object empty = null;
			for (Response response : responses) {
				if (response.exception != null) {
					continue;
				}
				Object value = response.returnValue;
				if (isEmpty(value)) {
					if (empty == null) {
						empty = value;
					}
				} else {
					return value;
				}
			}
			return empty;
		}

		private static boolean isEmpty(Object value) {
			return value == null
					|| (value instanceof Collection && ((Collection<?>) value).isEmpty())
					|| (value instanceof Map && ((Map<?, ?>) value).isEmpty())
					|| (value instanceof Optional && !((Optional<?>) value).isPresent());
		}
	}
}
