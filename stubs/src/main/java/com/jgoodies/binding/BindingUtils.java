// Stand-in for com.jgoodies.binding.BindingUtils of JGoodies Binding 1.x/2.0; the Binding 2.13 on
// the classpath no longer has it (only equals is used).
package com.jgoodies.binding;

public final class BindingUtils {

    private BindingUtils() {
    }

    public static boolean equals(Object o1, Object o2) {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }
}
