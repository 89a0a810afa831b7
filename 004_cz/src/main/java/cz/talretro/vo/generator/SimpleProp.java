package cz.talretro.vo.generator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Repeatable(SimpleProps.class)
@Retention(RetentionPolicy.RUNTIME)
public @interface SimpleProp {

    /**
     * Annotation members cannot default to null, so NULL marks an unset string.
     */
    static final String NULL = "";

    // db: DokladFak
    String dbName() default NULL;

    String propName() default NULL;

    /**
     * dataType is the only member without a default, so every SimpleProp must give it.
     */
    VoDefinatorConstants.Domain dataType();
    
    // for which {@code WSLokCiselnikVo} the dataType {@code Domain.CODELISTVALUE} 
    // is for
    String lokCisName() default NULL;

    // For lsv().set(true) names, overrides the propName 
    // which is used for groups, split 
    // by spaces - used for populating.
    String initCode() default NULL;

    // SQL SELECT statement that returns value for property (eg. SUM for sum propertie)
    String initCodeSql() default NULL;

    String propNameEn() default NULL;

    VoDefinatorConstants.Insertable insertable() default VoDefinatorConstants.Insertable.TRUE;

    VoDefinatorConstants.Updatable updatable() default VoDefinatorConstants.Updatable.TRUE;

}
