package cz.talretro.net.rmi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Chooses how {@link RemoteStubMultiple} merges the answers of several servers to a call of the
 * annotated method.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MultipleResponsesFilter {

	Class<? extends ResponsesFilter> type();
}
