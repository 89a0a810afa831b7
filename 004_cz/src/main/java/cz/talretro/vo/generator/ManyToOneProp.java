/*
 * Repeatable, runtime-retained type annotation describing one referencing property: database name,
 * property names, target value-object class, and lazy, fetch and mandatory settings.
 */
package cz.talretro.vo.generator;

import cz.talretro.vo.WSValueObject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Repeatable(ManyToOneProps.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface ManyToOneProp {

    /**
     * An empty string marks an unset name, since annotation members cannot default to null.
     */
    static final String NULL = "";

    // db: id_doklfak
    String fkDbName();

    String propName();
    
    String propNameEn() default NULL;

    /**
     * Only subtypes of WSValueObject are accepted here.
     */
    Class<? extends WSValueObject> dataType();

    // type of query for go referenced entity
    VoDefinatorConstants.Lazy lazy() default VoDefinatorConstants.Lazy.PROXY;

    // type of query for go referenced entity
    VoDefinatorConstants.Fetch fetch() default VoDefinatorConstants.Fetch.SELECT;

    VoDefinatorConstants.Mandatory mandatory() default VoDefinatorConstants.Mandatory.FALSE;

}
