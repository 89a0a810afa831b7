package cz.talretro.vo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Tato anotace se pouziva pro VO pro moznost doplnit dalsi data do VO, ktere se neukladaji a pouze se "naplni" do prislusne property.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AdditionalFilledValue {
}
