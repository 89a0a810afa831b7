/*
 * Keeps a per-thread company key plus a stack of earlier keys, so nested set() and remove() calls
 * restore the outer key; child threads inherit both.
 */
package cz.talretro.api;

import java.util.ArrayDeque;
import java.util.Deque;

public class CurrentCompanyKeyThreadLocal {
	private static final InheritableThreadLocal<String> COMPANY_KEY_THREAD_LOCAL = new InheritableThreadLocal<>();
	private static final InheritableThreadLocal<Deque<String>> STACK = new InheritableThreadLocal<Deque<String>>() {
		@Override
		protected Deque<String> childValue(final Deque<String> parentValue) {
			// Copies the deque so a child thread's pushes and pops leave the parent's deque
			// untouched.
			return parentValue == null ? null : new ArrayDeque<>(parentValue);
		}
	};

	public static String get() {
		return COMPANY_KEY_THREAD_LOCAL.get();
	}

	public static void set(final String companyKey) {
		// keep the previous key so that remove() can restore it
		if (COMPANY_KEY_THREAD_LOCAL.get() != null) {
			Deque<String> stack = STACK.get();
			if (stack == null) {
				stack = new ArrayDeque<>(2);
				STACK.set(stack);
			}
			// Only a non-null key is saved, so after set("A"), set("B"), remove() the key is "A"
			// again and a second remove() leaves null.
			stack.push(COMPANY_KEY_THREAD_LOCAL.get());
		}
		COMPANY_KEY_THREAD_LOCAL.set(companyKey);
	}

	public static void remove() {
		COMPANY_KEY_THREAD_LOCAL.remove();

		// restore the key that was current before the last set()
		Deque<String> stack = STACK.get();
		if (stack != null && !stack.isEmpty()) {
			COMPANY_KEY_THREAD_LOCAL.set(stack.pop());
			// An emptied stack is removed rather than kept empty.
			if (stack.isEmpty()) {
				STACK.remove();
			}
		}
	}
}
