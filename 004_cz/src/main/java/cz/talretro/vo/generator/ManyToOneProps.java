/*
 * Container that lets ManyToOneProp repeat on one type; repeated uses are gathered into value.
 */
package cz.talretro.vo.generator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ManyToOneProps {
  
    ManyToOneProp[] value();

}
