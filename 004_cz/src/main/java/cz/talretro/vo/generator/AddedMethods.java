/*
 * Marks a type with a code string, empty by default, kept at runtime for reflective reading.
 */
package cz.talretro.vo.generator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AddedMethods {
    String code() default "";
}
