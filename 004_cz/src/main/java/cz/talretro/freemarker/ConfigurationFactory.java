package cz.talretro.freemarker;

import cz.talretro.WSProject;

import freemarker.core.HTMLOutputFormat;
import freemarker.core.TemplateClassResolver;
import freemarker.ext.beans.ClassMemberAccessPolicy;
import freemarker.ext.beans.DefaultMemberAccessPolicy;
import freemarker.ext.beans.MemberAccessPolicy;
import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapperBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Továrna na nakonfigurovaný Configuration objekt.
 * Používá se buďto pro generování mailů, nebo pro tlačítko.
 */
public class ConfigurationFactory {

    /**
     * Shared base setup; the other factory methods start from it and only narrow or override it.
     * With no template loader, templates must be built directly from source text rather than
     * looked up by name.
     */
    public Configuration getDefault() {
        Configuration c = new Configuration(Configuration.DEFAULT_INCOMPATIBLE_IMPROVEMENTS);
        //nepoužíváme žádný loader šablon
        c.setTemplateLoader(null);
        //vypneme hledání lokalizovaných variant šablon
        c.setLocalizedLookup(false);
        //nastavujme správný enkoding kvůli české diakritice
        final String encoding = StandardCharsets.UTF_8.name();
        // One charset is used for reading templates, writing output and URL escaping, so they
        // always agree.
        c.setDefaultEncoding(encoding);
        c.setOutputEncoding(encoding);
        c.setURLEscapingCharset(encoding);

        //odstraňování nadbytečných mezer v šabloně
        c.setWhitespaceStripping(true);

        //omezení tříd, které může šablona vytvářet přes ?new
        c.setNewBuiltinClassResolver(TemplateClassResolver.SAFER_RESOLVER);

        //vypnutí API builtin, ze security důvodů
        c.setAPIBuiltinEnabled(false);

        return c;
    }

    /**
     * @return vrátí nakonfigurovaný Freemarker pro tlačítko
     */
    public Configuration getCustomButton() {
        // Starts from getDefault, so all its restrictions still apply. The number format has no
        // grouping and at most two decimals, e.g. 1234.567 renders as 1234.57.
        Configuration c = getDefault();

        //formát čísel bez oddělovače tisíců
        c.setNumberFormat("####.##");

        // Replaces the SAFER_RESOLVER set in getDefault: button templates may not create any class
        // through ?new.
        c.setNewBuiltinClassResolver(TemplateClassResolver.ALLOWS_NOTHING_RESOLVER);

        //object wrapper, který nezpřístupní metodu getClass
        DefaultObjectWrapperBuilder ow = new DefaultObjectWrapperBuilder(Configuration.VERSION_2_3_30);
        // Only getClass is hidden. Every other decision comes from the default 2.3.30 policy.
        ow.setMemberAccessPolicy(new NoReflectionMemberAccessPolicy());

        c.setObjectWrapper(ow.build());
        return c;
    }

    public Configuration getMailTemplate(MemberAccessPolicy memberAccessPolicy) {
        // The project is null and the locale is the JVM default. With a null project, nazevLoc and
        // the K-suffix translation in WSValueObjectModel fall back to plain property values.
        return getMailTemplate(memberAccessPolicy, null, Locale.getDefault());
    }

    /**
     * @param project projekt intance
     * @param locale lokalizace
     * @return vrátí nakonfigurovaný Freemarker pro generování mailů
     */
    public Configuration getMailTemplate(MemberAccessPolicy memberAccessPolicy, WSProject project, Locale locale) {
        Configuration c = getDefault();
        //email je html template, výstup se escapuje jako HTML
        c.setOutputFormat(HTMLOutputFormat.INSTANCE);

        DefaultObjectWrapperBuilder bwCfg = new DefaultObjectWrapperBuilder(Configuration.VERSION_2_3_30);

        //přístup k členům objektů řídí předaná memberAccessPolicy
        if (memberAccessPolicy != null) {
            // With a null policy, the builder keeps its own default member access policy.
            bwCfg.setMemberAccessPolicy(memberAccessPolicy);
        }
        //striktní režim bean modelů
        bwCfg.setStrict(true);

        //vlastní object wrapper s lokalizací a projektem
        CustomObjectWrapper cow = new CustomObjectWrapper(bwCfg, true);
        cow.setLocale(locale);
        cow.setProject(project);

        c.setObjectWrapper(cow);

        // With a null locale, the configuration keeps its own locale and number format. The
        // wrapper still receives null, which turns off nazevLoc and K-suffix translation.
        if (locale != null) {
            c.setLocale(locale);
        }

        //formát čísel s oddělovačem tisíců
        if (locale != null) {
            // Grouping follows the locale, e.g. 1234567.5 renders as 1,234,567.5 in an English
            // locale. Up to six decimals are kept.
            c.setNumberFormat("#,##0.######");
        }
        return c;
    }

    /**
     * Wraps the default policy and hides every method named getClass. Constructor, field and
     * toString exposure are passed through unchanged.
     */
    private final static class NoReflectionMemberAccessPolicy implements MemberAccessPolicy {

        private final MemberAccessPolicy delegate;

        public NoReflectionMemberAccessPolicy() {
            delegate = DefaultMemberAccessPolicy.getInstance(Configuration.VERSION_2_3_30);
        }

        @Override
        public ClassMemberAccessPolicy forClass(Class<?> contextClass) {
            ClassMemberAccessPolicy delegatePolicy = delegate.forClass(contextClass);

            return new ClassMemberAccessPolicy() {

                @Override
                public boolean isMethodExposed(Method method) {
                    // Matching is by name only, so every overload named getClass is hidden too.
                    if ("getClass".equals(method.getName())) {
                        return false;
                    }

                    return delegatePolicy.isMethodExposed(method);
                }

                @Override
                public boolean isConstructorExposed(Constructor<?> constructor) {
                    return delegatePolicy.isConstructorExposed(constructor);
                }

                @Override
                public boolean isFieldExposed(Field field) {
                    return delegatePolicy.isFieldExposed(field);
                }
            };
        }

        @Override
        public boolean isToStringAlwaysExposed() {
            return delegate.isToStringAlwaysExposed();
        }
    }

}
