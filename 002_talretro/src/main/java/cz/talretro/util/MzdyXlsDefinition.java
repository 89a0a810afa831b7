/*
 * Holds four fixed XLS layouts, each tied to a duvodNeprit code, a title string, a template path
 * and a list of XlsFieldDefinition entries. Every constant uses the same idField entry, built with
 * 0, 0 and DefinitionMode.BOTH, plus its own field list. Each entry names a property path, two
 * numbers, a value type, a flag and a DefinitionMode, and some also carry an option string or an
 * importer object. findByIdentifier maps an identifier string back to its constant by exact match
 * on the title, and the getters expose the stored parts. All values are built once when the enum
 * class initializes. That includes the importer objects returned by
 * NepritomnostXlsImporter.createOsobaBlizkaImporter(), with one call per constant.
 */
package cz.talretro.util;

import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.exportimport.XlsFieldDefinition;
import cz.talretro.exportimport.XlsFieldDefinition.DefinitionMode;
import cz.talretro.service.importer.NepritomnostXlsImporter;

import java.util.Arrays;
import java.util.List;

/**
 * Constructor arguments come in this order: duvodNeprit code, the identifier string that
 * findByIdentifier matches, the id field entry, the template path, and the field list. Adding a
 * constant means supplying all five in that order, with an identifier that differs from every
 * other constant's.
 */
public enum MzdyXlsDefinition {
        /**
         * The four TYPE_ID_LOGIC entries share the name "csszDuvodPrevzetiPpmK" but differ in
         * their numbers and option strings, such as "csszDuvodPrevzeti.roz" at 15, 1. Here they
         * are EXPORT only, unlike the BOTH used in the next constant. The "osobyBlizkeHlav.rodCis"
         * export entry and the "osobyBlizkeHlav" import entry share 27, 26. On export the single
         * subfield is written there; on import the whole osobyBlizkeHlav value goes through the
         * importer object, with null in the option-string slot.
         */
        OZNAMENI_POMOC_MATERSTVI(
                        "MATERSKA DOVOLENA",
                        "Oznámení zaměstnavateli o nástupu na peněžitou pomoc v mateřství",
                        new XlsFieldDefinition("idField", 0, 0, WSValSettingConstants.TYPE_ID_STRING, true, DefinitionMode.BOTH),
                        "/resources/wsreports/zamestnanci/zamNepritomnost/oznameniPomocMaterstvi.xlsx",
                        Arrays.asList(
                                        new XlsFieldDefinition("platiOd", 3, 15, WSValSettingConstants.TYPE_ID_DATE, false, DefinitionMode.BOTH),
                                        new XlsFieldDefinition("cisloRozhodnuti", 9, 1, WSValSettingConstants.TYPE_ID_STRING, true, DefinitionMode.BOTH),
                                        new XlsFieldDefinition("csszDuvodPrevzetiPpmK", 15, 1, WSValSettingConstants.TYPE_ID_LOGIC, false,
                                                        "csszDuvodPrevzeti.roz", DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("csszDuvodPrevzetiPpmK", 17, 1, WSValSettingConstants.TYPE_ID_LOGIC, false,
                                                        "csszDuvodPrevzeti.doh", DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("csszDuvodPrevzetiPpmK", 19, 1, WSValSettingConstants.TYPE_ID_LOGIC, false,
                                                        "csszDuvodPrevzeti.one", DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("csszDuvodPrevzetiPpmK", 21, 1, WSValSettingConstants.TYPE_ID_LOGIC, false,
                                                        "csszDuvodPrevzeti.umr", DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav.prijmeni", 23, 26, WSValSettingConstants.TYPE_ID_STRING, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav.jmeno", 25, 26, WSValSettingConstants.TYPE_ID_STRING, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav.rodCis", 27, 26, WSValSettingConstants.TYPE_ID_STRING, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav", 27, 26, WSValSettingConstants.TYPE_ID_STRING, false, null,
                                                        NepritomnostXlsImporter.createOsobaBlizkaImporter(),
                                                        DefinitionMode.IMPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav.datNaroz", 29, 26, WSValSettingConstants.TYPE_ID_DATE, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.prijmeni", 35, 1, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.jmeno", 35, 11, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.datNaroz", 35, 19, WSValSettingConstants.TYPE_ID_STRING, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.rodCis", 35, 25, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.telefon", 38, 11, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.email", 38, 19, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT))),
        /**
         * The three TYPE_ID_LOGIC entries for "csszDuvodOtcovskeK" use DefinitionMode.BOTH, so
         * they take part in import as well as export. The export and import entries for
         * osobyBlizkeHlav again share one position, 24, 26. cisloRozhodnuti sits at 8, 10 here,
         * not at the 9, 1 used above, so positions cannot be copied between constants.
         */
        OZNAMENI_NASTUP_OTCOVSKA(
                        "OTCOVSKA_DOVOLENA",
                        "Oznámení zaměstnavateli o nástupu na otcovskou\n(ust. § 109 odst. 1 písm. b) bod 1. zákona č. 187/2006 Sb.)",
                        new XlsFieldDefinition("idField", 0, 0, WSValSettingConstants.TYPE_ID_STRING, true, DefinitionMode.BOTH),
                        "/resources/wsreports/zamestnanci/zamNepritomnost/oznameniNastupOtcovska.xlsx",
                        Arrays.asList(
                                        new XlsFieldDefinition("platiOd", 3, 9, WSValSettingConstants.TYPE_ID_DATE, false, DefinitionMode.BOTH),
                                        new XlsFieldDefinition("cisloRozhodnuti", 8, 10, WSValSettingConstants.TYPE_ID_STRING, true, DefinitionMode.BOTH),
                                        new XlsFieldDefinition("csszDuvodOtcovskeK", 13, 1, WSValSettingConstants.TYPE_ID_LOGIC, false,
                                                        "csszDuvodOtcovske.otc", DefinitionMode.BOTH),
                                        new XlsFieldDefinition("csszDuvodOtcovskeK", 15, 1, WSValSettingConstants.TYPE_ID_LOGIC, false,
                                                        "csszDuvodOtcovske.pec", DefinitionMode.BOTH),
                                        new XlsFieldDefinition("csszDuvodOtcovskeK", 18, 1, WSValSettingConstants.TYPE_ID_LOGIC, false,
                                                        "csszDuvodOtcovske.zem", DefinitionMode.BOTH),
                                        new XlsFieldDefinition("osobyBlizkeHlav.prijmeni", 20, 26, WSValSettingConstants.TYPE_ID_STRING, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav.jmeno", 22, 26, WSValSettingConstants.TYPE_ID_STRING, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav.rodCis", 24, 26, WSValSettingConstants.TYPE_ID_STRING, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav", 24, 26, WSValSettingConstants.TYPE_ID_STRING, false, null,
                                                        NepritomnostXlsImporter.createOsobaBlizkaImporter(),
                                                        DefinitionMode.IMPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav.datNaroz", 26, 26, WSValSettingConstants.TYPE_ID_DATE, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.prijmeni", 31, 1, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.jmeno", 31, 11, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.datNaroz", 31, 19, WSValSettingConstants.TYPE_ID_STRING, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.rodCis", 31, 25, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.telefon", 34, 11, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.email", 34, 19, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT))),
        /**
         * Entries are not listed in order of their first number: cisloRozhodnuti at 17 comes
         * before the logic entries at 5 to 11. platiOd, trvani and platiDo share the first number
         * 25 and differ only in the second (3, 11, 21). csszNazevSkoly and csszIcSkoly appear only
         * in this constant and use BOTH. The shared export/import pair for osobyBlizkeHlav sits at
         * 9, 27.
         */
        OZNAMENI_POTREBA_OSETROVANI(
                        "OCR",
                        "Oznámení zaměstnavateli o potřebě ošetřování/péče \n(podle ust. § 109 odst. 1 písm. b) bod 1. zákona č. 187/2006 Sb.)",
                        new XlsFieldDefinition("idField", 0, 0, WSValSettingConstants.TYPE_ID_STRING, true, DefinitionMode.BOTH),
                        "/resources/wsreports/zamestnanci/zamNepritomnost/oznameniPotrebaOsetrovani.xlsx",
                        Arrays.asList(
                                        new XlsFieldDefinition("cisloRozhodnuti", 17, 1, WSValSettingConstants.TYPE_ID_STRING, true, DefinitionMode.BOTH),
                                        new XlsFieldDefinition("csszDuvodOsetrovneK", 5, 1, WSValSettingConstants.TYPE_ID_LOGIC, false,
                                                        "csszDuvodOsetrovne.onemocnela", DefinitionMode.BOTH),
                                        new XlsFieldDefinition("csszDuvodOsetrovneK", 7, 1, WSValSettingConstants.TYPE_ID_LOGIC, false,
                                                        "csszDuvodOsetrovne.narizenaKaran", DefinitionMode.BOTH),
                                        new XlsFieldDefinition("csszDuvodOsetrovneK", 9, 1, WSValSettingConstants.TYPE_ID_LOGIC, false,
                                                        "csszDuvodOsetrovne.uzavrenaSkola", DefinitionMode.BOTH),
                                        new XlsFieldDefinition("csszDuvodOsetrovneK", 11, 1, WSValSettingConstants.TYPE_ID_LOGIC, false,
                                                        "csszDuvodOsetrovne.nemuzePecDite", DefinitionMode.BOTH),
                                        new XlsFieldDefinition("osobyBlizkeHlav.prijmeni", 5, 27, WSValSettingConstants.TYPE_ID_STRING, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav.jmeno", 7, 27, WSValSettingConstants.TYPE_ID_STRING, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav.rodCis", 9, 27, WSValSettingConstants.TYPE_ID_STRING, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav", 9, 27, WSValSettingConstants.TYPE_ID_STRING, false, null,
                                                        NepritomnostXlsImporter.createOsobaBlizkaImporter(),
                                                        DefinitionMode.IMPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav.datNaroz", 11, 27, WSValSettingConstants.TYPE_ID_DATE, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("csszNazevSkoly", 19, 13, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.BOTH),
                                        new XlsFieldDefinition("csszIcSkoly", 21, 13, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.BOTH),
                                        new XlsFieldDefinition("platiOd", 25, 3, WSValSettingConstants.TYPE_ID_DATE, false, DefinitionMode.BOTH),
                                        new XlsFieldDefinition("trvani", 25, 11, WSValSettingConstants.TYPE_ID_DATE, false, DefinitionMode.BOTH),
                                        new XlsFieldDefinition("platiDo", 25, 21, WSValSettingConstants.TYPE_ID_DATE, false, DefinitionMode.BOTH),
                                        new XlsFieldDefinition("osoba.prijmeni", 31, 1, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.jmeno", 31, 11, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.datNaroz", 31, 19, WSValSettingConstants.TYPE_ID_STRING, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.rodCis", 31, 25, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.telefon", 34, 11, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.email", 34, 19, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT))),
        /**
         * The only constant with no TYPE_ID_LOGIC entries, and the only one whose cisloRozhodnuti
         * entry has the flag set to false where the others pass true. The shared export/import
         * pair for osobyBlizkeHlav sits at 11, 27. The semicolon after this list ends the
         * constants, so new ones go before it.
         */
        OZNAMENI_POTREBA_DLOUHODOBE_PECE(
                        "DLOUHODOBE_OSETROVNE",
                        "Oznámení zaměstnavateli o potřebě dlouhodobé péče \n(ust. § 109 odst. 1 písm. b) bod 1. zákona č. 187/2006 Sb.) \nHlášení o dnech, ve kterých byla dlouhodobá péče poskytována",
                        new XlsFieldDefinition("idField", 0, 0, WSValSettingConstants.TYPE_ID_STRING, true, DefinitionMode.BOTH),
                        "/resources/wsreports/zamestnanci/zamNepritomnost/oznameniPotrebaDlouhodobePece.xlsx",
                        Arrays.asList(
                                        new XlsFieldDefinition("osobyBlizkeHlav.prijmeni", 7, 27, WSValSettingConstants.TYPE_ID_STRING, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav.jmeno", 9, 27, WSValSettingConstants.TYPE_ID_STRING, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav.rodCis", 11, 27, WSValSettingConstants.TYPE_ID_INTEGER, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav", 11, 27, WSValSettingConstants.TYPE_ID_STRING, false, null,
                                                        NepritomnostXlsImporter.createOsobaBlizkaImporter(),
                                                        DefinitionMode.IMPORT),
                                        new XlsFieldDefinition("osobyBlizkeHlav.datNaroz", 13, 27, WSValSettingConstants.TYPE_ID_DATE, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("cisloRozhodnuti", 17, 1, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.BOTH),
                                        new XlsFieldDefinition("platiOd", 21, 3, WSValSettingConstants.TYPE_ID_DATE, false, DefinitionMode.BOTH),
                                        new XlsFieldDefinition("trvani", 21, 11, WSValSettingConstants.TYPE_ID_DATE, false, DefinitionMode.BOTH),
                                        new XlsFieldDefinition("platiDo", 21, 21, WSValSettingConstants.TYPE_ID_DATE, false, DefinitionMode.BOTH),
                                        new XlsFieldDefinition("osoba.prijmeni", 27, 1, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.jmeno", 27, 11, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.datNaroz", 27, 19, WSValSettingConstants.TYPE_ID_STRING, false,
                                                        DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.rodCis", 27, 25, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.telefon", 30, 11, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT),
                                        new XlsFieldDefinition("osoba.email", 30, 19, WSValSettingConstants.TYPE_ID_STRING, false, DefinitionMode.EXPORT)));

        /**
         * Read only through getDuvodNeprit. findByIdentifier does not look at it, so two constants
         * holding the same code would still be told apart by their titles.
         */
        private final String duvodNeprit;
        /**
         * Equals the '.' that joins path parts in field names such as "osoba.prijmeni" and in
         * option strings such as "csszDuvodOtcovske.otc".
         */
        public static final char SEPARATOR_CHAR = '.';
        /**
         * Compared with String.equals, so whitespace and line breaks count.
         * OZNAMENI_POTREBA_OSETROVANI has a space before its "\n"; a value lacking that space
         * finds nothing.
         */
        private final String expectedIdentifier;
        /**
         * Enum constants are serialized by name alone, so the transient marks on this and the next
         * two fields do not change what is written.
         */
        private final transient XlsFieldDefinition idFieldDefinition;
        private final transient String defaultFile;
        private final transient List<XlsFieldDefinition> fieldDefinitions;

        /**
         * Stores each argument as given with no checks or copies. The lists come from
         * Arrays.asList, so they keep a fixed size: set works, but add or remove throws
         * UnsupportedOperationException.
         */
        MzdyXlsDefinition(String duvodNeprit,
                        String expectedIdentifier,
                        XlsFieldDefinition idFieldDefinition,
                        String defaultFile,
                        List<XlsFieldDefinition> fieldDefinitions) {
                this.duvodNeprit = duvodNeprit;
                this.expectedIdentifier = expectedIdentifier;
                this.idFieldDefinition = idFieldDefinition;
                this.defaultFile = defaultFile;
                this.fieldDefinitions = fieldDefinitions;
        }

        /**
         * The same instance is shared by every caller of this constant, and the four constants
         * hold separate but equal-looking instances.
         */
        public XlsFieldDefinition getIdFieldDefinition() {
                return this.idFieldDefinition;
        }

        /**
         * Returns the stored list itself, not a copy. A caller using set would change the layout
         * for every later use of this constant, since the constant lives for the whole run.
         * Entries appear in declaration order, which is not sorted by position.
         */
        public List<XlsFieldDefinition> getFieldDefinitions() {
                return this.fieldDefinitions;
        }

        /**
         * This title is the only key findByIdentifier uses.
         */
        public String getExpectedIdentifier() {
                return this.expectedIdentifier;
        }

        public String getDuvodNeprit() {
                return this.duvodNeprit;
        }

        /**
         * Returns the path string exactly as written in the constant; nothing here checks that the
         * file exists.
         */
        public String getDefaultFile() {
                return this.defaultFile;
        }

        /**
         * Returns null for null input and for any string that equals no title, so callers must
         * handle null rather than expect an exception. Because the four titles differ, at most one
         * constant can match.
         */
        public static MzdyXlsDefinition findByIdentifier(String actualIdentifier) {
                if (actualIdentifier == null) {
                        return null;
                }
                // values() returns a fresh array in declaration order on each call, and the loop
                // stops at the first match, so the lookup takes at most four comparisons.
                for (MzdyXlsDefinition def : values()) {
                        if (actualIdentifier.equals(def.getExpectedIdentifier())) {
                                return def;
                        }
                }
                return null;
        }
}
