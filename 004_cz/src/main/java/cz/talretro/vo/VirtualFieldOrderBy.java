package cz.talretro.vo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for <code>get</code> methods of fields representing logical (not persisted) fields. The value can be
 * HQL expression to be used within <code>ORDER BY</code> clause.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface VirtualFieldOrderBy {

  /**
   * Expression to use for sorting by this field.
   */
  public String value();

}
