/*
 * Runtime-retained method annotation whose single required value is a TxType, readable through
 * reflection.
 */
package cz.talretro.util.sesstx;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Tx {

	TxType value();

}
