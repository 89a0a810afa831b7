package cz.talretro.vo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for <code>get</code> methods of fields representing logical (not persisted) fields. The value contains
 * an HQL expression where an alias is recognized using {@link #ALIAS_PLACEHOLDER}.<br>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface VirtualFieldHqlExpression {

  /**
   * A magic placeholder recognized within {@link #value()} to have the expression automatically converted to use correct
   * alias.
   */
  public static final String ALIAS_PLACEHOLDER = "{a}";

  /**
   * Expression to use for value of this field <b>within</b> <code>SELECT</code> clause of HQL query.
   */
  public String value();

}
