package cz.talretro.vo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * SQL vyraz virtualni property. Zastupny text {@link #ALIAS_PLACEHOLDER} oznacuje alias tabulky.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface VirtualFieldSqlExpression {
    /**
     * Marks where the table alias goes in value(). The braces are part of the literal text.
     */
    public static final String ALIAS_PLACEHOLDER = "{a}";

    String value();
}
