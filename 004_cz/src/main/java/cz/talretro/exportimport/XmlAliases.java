package cz.talretro.exportimport;

import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.WSValueObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helper pro získání aliasů<br>
 * <p>
 * <b>NEPOUŽÍVAT V MODELU - při inicializaci načítá třídu cz.talretro.service.importer.UctoXmlAliases</b>
 */
public final class XmlAliases {

    /**
     * Keyed by the exact registered class. Lookups walk up the superclass chain, so settings
     * registered for a parent class also apply to its subclasses. This field must stay above the
     * static block: initializers run in textual order, so the map already exists when loading the
     * class below registers aliases into it.
     */
    private static final Map<Class<?>, ClassAliasesSettings> SETTINGS = new HashMap<>();

    static {
        // načtením třídy se zaregistrují její aliasy
        try {
            Class.forName("cz.talretro.service.importer.UctoXmlAliases");
        } catch (ClassNotFoundException e) {
            // A missing registration class makes initialization of XmlAliases fail, instead of
            // silently running with no aliases.
            throw new RuntimeException(e);
        }
    }

    private XmlAliases() {
    }

    /**
     * Výpis aliasů pro daný property
     * @param vo
     * @param field
     * @return
     */
    public static Set<Alias> aliasesFor(WSValueObject vo, String field) {
        return collectAliasesFrom(settingsFor(vo, field));
    }

    /**
     * Výpis aliasů pro daný property
     * @param voClass
     * @param field
     * @return
     */
    public static Set<Alias> aliasesFor(Class<? extends WSValueObject> voClass, String field) {
        return collectAliasesFrom(settingsFor(voClass, (String) null, field));
    }

    /**
     * Výpis aliasů pro daný property
     * @param voClass
     * @param field
     * @return
     */
    public static Set<Alias> aliasesFor(Class<? extends WSValueObject> voClass, String modul, String field) {
        return collectAliasesFrom(settingsFor(voClass, modul, field));
    }

    /**
     * Výpis aliasů pro konkrétní třídu a konkrétní properties
     * @param voClass
     * @param properties
     * @return
     */
    public static Set<String> aliasesForProperties(Class<? extends WSValueObject> voClass, String modul, List<String> properties) {
        Set<String> aliasesNames = new HashSet<>();
        for (String prop : properties) {
            Set<Alias> aliases = aliasesFor(voClass, modul, prop);
            for (Alias a : aliases) {
                aliasesNames.add(a.getName());
            }
        }
        return aliasesNames;
    }

    private static Set<Alias> collectAliasesFrom(FieldAliasesSettings settings) {
        LinkedHashSet<Alias> aliases = new LinkedHashSet<Alias>();
        // Regular aliases come before deprecated ones. Alias equality includes the deprecated
        // flag, so a name registered both ways appears twice.
        aliases.addAll(settings.aliases);
        aliases.addAll(settings.deprecatedAliases);
        return Collections.unmodifiableSet(aliases);
    }

    /**
     * Jaká jména mohu použít pro uvedenou property
     * @param vo
     * @param field
     * @return
     */
    public static String[] collectNamesFor(WSValueObject vo, String field) {
        // An alias passed in is first resolved to its field. For example, if field "x" has alias
        // "y", both "x" and "y" yield ["x", "y"]. With a null vo, the result is just [field].
        String original = originalOf(vo, field);
        String name = original != null ? original : field;
        Set<XmlAliases.Alias> aliases = XmlAliases.aliasesFor(vo, name);
        String[] names = new String[aliases.size() + 1];
        names[0] = name;
        int i = 1;
        for (XmlAliases.Alias a : aliases) {
            names[i++] = a.getName();
        }
        return names;
    }

    public static boolean shouldShowOriginalOf(WSValueObject vo, String field) {
        // True when nothing is registered for the field.
        return !settingsFor(vo, field).hideOriginal;
    }

    /**
     * Má se zobrazit i originální název aliasu? Defaultně ano, nastavením se dá zakázat
     * @param voClass
     * @param field
     * @return
     */
    public static boolean shouldShowOriginalOf(Class<? extends WSValueObject> voClass, String modul, String field) {
        return !settingsFor(voClass, modul, field).hideOriginal;
    }

    /**
     * Najde původní jméno záznamu pro daný alias. Najde jen pokud je pro daný alias zaregistrován
     * property. Hledá pro modul daného value objektu.
     *
     * @param vo value object
     * @param alias alias, pro který je hledán originál
     * @return původní field v objektu, nebo null
     */
    public static String originalOf(WSValueObject vo, String alias) {
        if (vo == null) {
            return null;
        }
        return originalOf(vo.getVoClass(), WSValueObjectUtils.getModulValue(vo), alias);
    }

    /**
     * Najde původní jméno záznamu pro daný alias. Najde jen pokud je pro daný alias zaregistrován
     * property. Hledá pro výchozí modul.
     *
     * @param voClass třída value objektu
     * @param alias alias, pro který je hledán originál
     * @return původní field v objektu, nebo null
     */
    public static String originalOf(Class<? extends WSValueObject> voClass, String alias) {
        return originalOf(voClass, null, alias);
    }

    /**
     * Najde původní jméno záznamu pro daný alias. Najde jen pokud je pro daný alias zaregistrován
     * property. Hledá pro modul daného value objektu.
     *
     * @param vo value object
     * @param voClass třída value objektu
     * @param alias alias, pro který je hledán originál
     * @return původní field v objektu, nebo null
     */
    public static String originalOf(WSValueObject vo, Class<? extends WSValueObject> voClass, String alias) {
        return originalOf(voClass, WSValueObjectUtils.getModulValue(vo), alias);
    }

    /**
     * Najde původní jméno záznamu pro daný alias. Najde jen pokud je pro daný alias zaregistrován
     * property. Více fieldů v jednom objektu může mít stejný alias, vrací se první z nich.
     *
     * @param voClass třída value objektu
     * @param alias alias, pro který je hledán originál
     * @return název field v objektu, nebo null
     */
    public static String originalOf(Class<? extends WSValueObject> voClass, String modul, String alias) {
        // Returns the first field for the alias, in registration order.
        Set<String> originals = originalsOf(voClass,modul,alias);
        if ((originals == null) || (originals.isEmpty())) {
            return null;
        }
        return originals.iterator().next();
    }

    /**
     * Najde všechna původní jména pro daný alias. Více fieldů pro jeden alias je možné.
     *
     * @param voClass třída value objektu
     * @param alias alias, pro který je hledán originál
     * @return původní fieldy v objektu, nebo null
     */
    public static Set<String> originalsOf(Class<? extends WSValueObject> voClass, String modul, String alias) {
        // The nearest class in the hierarchy that knows the alias wins; nothing is merged from
        // superclasses. The returned set is the registry's own set, so changing it changes later
        // lookups.
        Class<?> inspectedClass = voClass;
        while (inspectedClass != null) {
            ClassAliasesSettings settingsForClass = SETTINGS.get(inspectedClass);
            if (settingsForClass != null) {
                ModulAliasesSettings settingsForModul = settingsForClass.moduls.get(modul);
                // The module-specific entry is used only if it knows the alias; otherwise the
                // default (null) module entry is tried for this class before moving up.
                if (settingsForModul == null || !settingsForModul.originals.containsKey(alias)) {
                    settingsForModul = settingsForClass.moduls.get(null);
                }
                if (settingsForModul != null) {
                    Set<String> original = settingsForModul.originals.get(alias);
                    if (original != null) {
                        return original;
                    }
                }
            }
            inspectedClass = inspectedClass.getSuperclass();
        }
        return null;
    }

    /**
     * Projde cestu properties oddělenou tečkou, pro každý segment najde původní jméno a vytvoří originální cestu.
     * Pokud vznikne stejná jako původní, vrátí NULL
     *
     * @param path relativní cesta
     * @return
     */
    public static String replaceAliasesInPath(Class<? extends WSValueObject> voClass, String modul, String path) {
        // The same voClass is used for every segment, so only aliases registered on that class (or
        // its superclasses) are translated. For example, with "b" registered as an alias of "c",
        // "a.b" becomes "a.c". An unchanged path returns null, and so does "".
        String[] segments = path.split("\\.");
        StringBuilder origNameBuilder = new StringBuilder();
        for (String segment : segments) {
            // dáme tečku mezi
            if (origNameBuilder.length() > 0) {
                origNameBuilder.append(".");
            }
            // hledáme originál pro segment a pokud ano, přidáme ho
            String original = originalOf(voClass, modul, segment);
            if (original != null) {
                origNameBuilder.append(original);
            } else {
                origNameBuilder.append(segment);
            }
        }
        String translatedPath = origNameBuilder.toString();
        if (path.equals(translatedPath)) {
            return null;
        }
        return translatedPath;
    }

    private static FieldAliasesSettings settingsFor(WSValueObject vo, String field) {
        // No value object means no aliases and the original name is shown.
        if (vo == null) {
            return new FieldAliasesSettings(false, Collections.<Alias>emptySet(), Collections.<Alias>emptySet());
        }
        return settingsFor(vo.getVoClass(), WSValueObjectUtils.getModulValue(vo), field);
    }

    private static FieldAliasesSettings settingsFor(Class<? extends WSValueObject> voClass, String modul, String field) {
        if ((voClass == null) || (field == null)) {
            return new FieldAliasesSettings(false, Collections.<Alias>emptySet(), Collections.<Alias>emptySet());
        }

        boolean hideOriginal = false;
        Set<Alias> aliases = new LinkedHashSet<Alias>();
        Set<Alias> deprecatedAliases = new LinkedHashSet<Alias>();

        // Unlike originalsOf, this merges across the whole hierarchy: aliases from the subclass
        // come first, then its superclasses'. hideOriginal is OR-ed, so hiding at any level hides
        // it for all.
        Class<?> inspectedClass = voClass;
        while (inspectedClass != null) {
            ClassAliasesSettings settingsForClass = SETTINGS.get(inspectedClass);
            if (settingsForClass != null) {
                ModulAliasesSettings settingsForModul = settingsForClass.moduls.get(modul);
                // Per class, a module entry that has the field replaces the default-module entry
                // entirely rather than adding to it.
                if (settingsForModul == null || !settingsForModul.fields.containsKey(field)) {
                    settingsForModul = settingsForClass.moduls.get(null);
                }
                if (settingsForModul != null) {
                    FieldAliasesSettings settingsForField = settingsForModul.fields.get(field);
                    if (settingsForField != null) {
                        aliases.addAll(settingsForField.aliases);
                        deprecatedAliases.addAll(settingsForField.deprecatedAliases);
                        hideOriginal |= settingsForField.hideOriginal;
                    }
                }
            }
            inspectedClass = inspectedClass.getSuperclass();
        }

        return new FieldAliasesSettings(hideOriginal, aliases, deprecatedAliases);
    }

    private static final class ClassAliasesSettings {
        private final Map<String, ModulAliasesSettings> moduls;

        private ClassAliasesSettings(Map<String, ModulAliasesSettings> moduls) {
            this.moduls = moduls;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ClassAliasesSettings that = (ClassAliasesSettings) o;

            if (moduls != null ? !moduls.equals(that.moduls) : that.moduls != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return moduls != null ? moduls.hashCode() : 0;
        }
    }

    private static final class ModulAliasesSettings {
        private final Map<String, FieldAliasesSettings> fields;
        /**
         * Mapa alias -> původní jména fieldů
         */
        private final Map<String, Set<String>> originals;

        private ModulAliasesSettings(Map<String, FieldAliasesSettings> fields, Map<String, Set<String>> originals) {
            this.fields = fields;
            this.originals = originals;
        }

        /**
         * Equality and hash ignore the reverse originals map; it is derived from the same
         * registrations as fields.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            ModulAliasesSettings that = (ModulAliasesSettings) o;

            if (fields != null ? !fields.equals(that.fields) : that.fields != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return fields != null ? fields.hashCode() : 0;
        }
    }

    private static final class FieldAliasesSettings {
        private final boolean hideOriginal;
        private final Set<Alias> aliases;
        private final Set<Alias> deprecatedAliases;

        private FieldAliasesSettings(boolean hideOriginal, Set<Alias> aliases, Set<Alias> deprecatedAliases) {
            this.hideOriginal = hideOriginal;
            this.aliases = aliases;
            this.deprecatedAliases = deprecatedAliases;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            FieldAliasesSettings that = (FieldAliasesSettings) o;

            if (hideOriginal != that.hideOriginal) {
                return false;
            }
            if (aliases != null ? !aliases.equals(that.aliases) : that.aliases != null) {
                return false;
            }
            if (deprecatedAliases != null ? !deprecatedAliases.equals(that.deprecatedAliases) : that.deprecatedAliases != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = (hideOriginal ? 1 : 0);
            result = 31 * result + (aliases != null ? aliases.hashCode() : 0);
            result = 31 * result + (deprecatedAliases != null ? deprecatedAliases.hashCode() : 0);
            return result;
        }
    }

    public static final class Alias {
        private final boolean deprecated;
        private final String name;

        public Alias(boolean deprecated, String name) {
            this.deprecated = deprecated;
            this.name = name;
        }

        public boolean isDeprecated() {
            return deprecated;
        }

        public String getName() {
            return name;
        }

        /**
         * The deprecated flag is part of identity, so the same name regular and deprecated are two
         * distinct aliases.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Alias alias = (Alias) o;

            if (deprecated != alias.deprecated) {
                return false;
            }
            if (name != null ? !name.equals(alias.name) : alias.name != null) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = (deprecated ? 1 : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            return result;
        }
    }

    public static AliasesBuilder forClass(Class<?> clazz) {
        return new AliasesBuilder(clazz);
    }

    public static final class AliasesBuilder {
        private final Class<?> clazz;
        private String modul;

        private AliasesBuilder(Class<?> clazz) {
            this.clazz = clazz;
        }

        public AliasesBuilder andModul(String modul) {
            this.modul = modul;
            return this;
        }

        public FieldAliasesBuilder andField(String field) {
            return new FieldAliasesBuilder(this, field);
        }
    }

    public static final class FieldAliasesBuilder {
        private final AliasesBuilder aliasesBuilder;
        private final String field;
        private boolean hideOriginal;

        private FieldAliasesBuilder(AliasesBuilder aliasesBuilder, String field) {
            this.aliasesBuilder = aliasesBuilder;
            this.field = field;
        }

        public FieldAliasesBuilder hideOriginal() {
            this.hideOriginal = true;
            return this;
        }

        public FieldAliasesBuilder useDeprecatedAlias(String alias) {
            useAliases(true, alias);
            return this;
        }

        public FieldAliasesBuilder useDeprecatedAliases(String... aliases) {
            useAliases(true, aliases);
            return this;
        }

        /**
         * Returns the class-level builder to end this field's chain, while the deprecated variants
         * return this builder so more aliases can follow. The module chosen with andModul stays
         * set for the next andField.
         */
        public AliasesBuilder useAlias(String alias) {
            return useAliases(false, alias);
        }

        public AliasesBuilder useAliases(String... aliases) {
            return useAliases(false, aliases);
        }

        private AliasesBuilder useAliases(boolean deprecated, String... aliases) {
            // Registers in two places: the forward set (field -> aliases) and the reverse map
            // (alias -> fields). The lookups read them separately, so both must be kept in step.
            ClassAliasesSettings settingsForClass = SETTINGS.get(aliasesBuilder.clazz);
            if (settingsForClass == null) {
                settingsForClass = new ClassAliasesSettings(new HashMap<String, ModulAliasesSettings>());
                SETTINGS.put(aliasesBuilder.clazz, settingsForClass);
            }

            // The module is read here, not in andField. A null module is stored under the null key
            // of the HashMap and acts as the default for every module.
            ModulAliasesSettings settingsForModul = settingsForClass.moduls.get(aliasesBuilder.modul);
            if (settingsForModul == null) {
                settingsForModul = new ModulAliasesSettings(new HashMap<String, FieldAliasesSettings>(), new HashMap<String, Set<String>>());
                settingsForClass.moduls.put(aliasesBuilder.modul, settingsForModul);
            }

            FieldAliasesSettings settingsForField = settingsForModul.fields.get(field);
            if (settingsForField == null) {
                // The hideOriginal flag is fixed when a field's settings are first created for
                // this class and module. Calling hideOriginal() after the first useAlias for that
                // field, or from a later builder, has no effect.
                settingsForField = new FieldAliasesSettings(hideOriginal, new HashSet<Alias>(), new HashSet<Alias>());
                settingsForModul.fields.put(field, settingsForField);
            }

            Set<Alias> aliasesSet = deprecated ? settingsForField.deprecatedAliases : settingsForField.aliases;
            Map<String, Set<String>> originals = settingsForModul.originals;
            for (String alias : aliases) {
                aliasesSet.add(new Alias(deprecated, alias));

                // zaregistrujeme i zpětné mapování alias -> původní field
                originals.computeIfAbsent(alias, k -> new LinkedHashSet<>()).add(field);
            }

            return aliasesBuilder;
        }
    }

}
