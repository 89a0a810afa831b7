/*
 * Holds only public string constants, each value a camel-case name such as "uzivatelJmeno" or
 * "typDoklText". The private constructor stops instantiation, so callers reference the constants
 * statically, and a lookup by any of these names must match the value's exact case.
 */
package cz.talretro.util;

public final class FreemarkerTemplateConstants {
	
    public static final String APPLICATION = "application";
    public static final String USER = "user";
    public static final String COMPANY = "company";
    public static final String UZIVATELJMENO = "uzivatelJmeno";
    public static final String UZIVATELPRIJMENI = "uzivatelPrijmeni";
    public static final String TITULJMENOPRIJMENI = "titulJmenoPrijmeni";
    public static final String NAZEVFIRMY = "nazevFirmy";
    public static final String OBJECT = "object";
    public static final String DOKLAD = "doklad";
    public static final String SUBJECT = "subject";
    public static final String CONTENT = "content";
    public static final String TYP_DOKL_TEXT = "typDoklText";
    public static final String GENERATED_BY = "generatedBy";

	private FreemarkerTemplateConstants() {}
}
