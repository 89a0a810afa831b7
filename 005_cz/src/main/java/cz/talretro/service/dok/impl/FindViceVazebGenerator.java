/*
 * Turns the document-link table VazbaDoklBLImpl.TYPY_VAZEB into a SQL fragment that picks a query
 * string by the value of tabulka. groupRelations keeps rows whose both ends are among five
 * document classes. It splits each row into two directional keys, merges rows with equal keys and
 * groups them by the queried table. generate emits, for each of four group classes, an else-if
 * branch that assigns dotaz a quoted union of selects built by createSelect, then appends
 * sqlEnding and writes the file. Every select is meant to sit inside a SQL string literal, so its
 * quotes are doubled and variables are spliced in as ' || name || '.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.PolFak;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FindViceVazebGenerator {

    private static final Logger LOG = LoggerFactory.getLogger(FindViceVazebGenerator.class);

    /**
     * Only link rows whose both ends are among these classes are generated; PolFak sources are
     * later reported under DoklFak.
     */
    private static final List<Class<?>> ZDROJ_TRIDY = List.of(
            DoklFak.class,
            PolFak.class,
            DoklInt.class,
            DoklObch.class,
            DoklSklad.class
    );

    /**
     * Link types for which a select reads the payment state stavUhrK and the unpaid sums instead
     * of stavUzivK, but only when the linked side is an invoice or invoice item (see
     * groupRelations).
     */
    private static final Set<String> STAV_UHR_K = new HashSet<>(List.of(
            "typVazbyDokl.hlavaSkl",
            "typVazbyDokl.PP",
            "typVazbyDokl.obchod_faktura_hla",
            "typVazbyDokl.obchod_zaloha_hla",
            "typVazbyDokl.uhrada",
            "typVazbyDokl.uhradaKR",
            "typVazbyDokl.preceneni",
            "typVazbyDokl.vazbaZDD",
            "typVazbyDokl.zalHlavKr",
            "typVazbyDokl.uhradaZALOHY",
            "typVazbyDokl.zaucProdejky",
            "typVazbyDokl.nakladVynos",
            "typVazbyDokl.odpocetPolZALOHY",
            "typVazbyDokl.odpocetZALOHY",
            "typVazbyDokl.odpocetZDD",
            "typVazbyDokl.odpocetZddKr",
            "typVazbyDokl.splatObnovaDphUhrada"
    ));

    /**
     * Link types skipped even when both ends are among ZDROJ_TRIDY.
     */
    private static final Set<String> EXCLUDED_RELATIONS = new HashSet<>(List.of(
            "typVazbyDokl.zalPolKr",
            "typVazbyDokl.KROdpoctu",
            "typVazbyDokl.polozkaDobropis"
    ));

    /**
     * The path is relative, so the output lands under the working directory the program is started
     * from.
     */
    public static void main(String[] args) throws IOException {
        new FindViceVazebGenerator().generate(new File("common/ws-sql/src/main/resources/cz/talretro/sql/resources/toInclude/", "findViceVazebImpl.sql"));
    }

    public void generate(File file) throws IOException {
        Map<Class<?>, List<Relation>> groups = groupRelations();
        StringBuilder sql = new StringBuilder();

        // Fixed order of the emitted else-if branches; PolFak has no branch because its relations
        // were grouped under DoklFak.
        List<Class<?>> generatedRelations = List.of(
                DoklFak.class,
                DoklInt.class,
                DoklSklad.class,
                DoklObch.class
        );

        for (Class<?> relationClass : generatedRelations) {
            boolean first = true;
            // Indices are unique per added row, so sorting by each key's last index ties the
            // output order to TYPY_VAZEB rather than to HashMap iteration, keeping the file stable
            // between runs.
            List<Relation> relationsList = groups.getOrDefault(relationClass, List.of()).stream()
                    .sorted(Comparator.comparing(e -> e.modules.index))
                    .collect(Collectors.toList());
            // A class with no relations gets no branch and no literal is opened for it.
            if(!relationsList.isEmpty()) {
                sql.append(tableBeginning(relationClass)).append("      '");
            }
            // Selects after the first are joined with union all, so each branch yields one query
            // over all of its relation keys.
            for (Relation relation : relationsList) {
                if (!first) {
                    sql.append("\n      union all\n");
                    sql.append("      ");
                } else {
                    first = false;
                }
                sql.append(createSelect(relation));
            }
            if(!relationsList.isEmpty()) {
                sql.append("';\n");
            }
        }
        sql.append(sqlEnding());
        writeToFile(sql.toString(), file);
    }

    private void writeToFile(String sql, File file) throws IOException {
        try {
            // Missing parent directories are created so the write does not fail; an existing file
            // is overwritten.
            Files.createDirectories(file.getParentFile().toPath());
            Files.writeString(file.toPath(), sql, StandardCharsets.UTF_8);
            LOG.info("Soubor {} byl úspěšně vygenerován.", Paths.get(file.getAbsolutePath()).normalize());
        } catch (IOException ex) {
            // The failure is rethrown with the file name and the original exception as cause.
            throw new IOException("Nepodařilo se vygenerovat soubor " + file.getName() + ".\nDuvod:" + ex.getMessage(), ex);
        }
    }

    /**
     * Returns, per queried document class, the relation keys that can be searched from that class,
     * each with the modules and link types merged into it.
     */
    private Map<Class<?>, List<Relation>> groupRelations() {
        Map<Class<?>, List<Relation>> groups = new HashMap<>();
        Map<RelationsTables, RelationsModules> relations = new HashMap<>();
        int index = 0;

        // Each row is read by position: class A, module A, class B, module B, link type.
        for (Object[] relation : VazbaDoklBLImpl.TYPY_VAZEB) {
            Class<?> tabA = (Class<?>) relation[0];
            Class<?> tabB = (Class<?>) relation[2];
            String moduleA = (String) relation[1];
            String moduleB = (String) relation[3];
            String relationType = (String) relation[4];

            if (ZDROJ_TRIDY.contains(tabA) && ZDROJ_TRIDY.contains(tabB) && !EXCLUDED_RELATIONS.contains(relationType)) {
                // Key for viewing the link from side A, with tabB as the linked side; since &&
                // binds before ||, the non-DoklFak check on tabA guards only the DoklFak case, and
                // any PolFak target qualifies if the type is in STAV_UHR_K.
                RelationsTables k = new RelationsTables(tabA, tabB,
                        (tabB.equals(DoklFak.class) && !tabA.equals(DoklFak.class) || tabB.equals(PolFak.class)) &&  STAV_UHR_K.contains(relationType),
                        true
                );
                // Rows with an equal key share one RelationsModules; index grows by two per row,
                // so every add gets its own number.
                relations.computeIfAbsent(k, e -> new RelationsModules()).add(moduleA, moduleB, relationType, index++);

                // Mirror key for side B, so each link can be searched from both ends; a row
                // (DoklSklad, m1, DoklFak, m2, typVazbyDokl.hlavaSkl) gives stavUhrK true here
                // only for the first key, not this one.
                k = new RelationsTables(tabA, tabB,
                        (tabA.equals(DoklFak.class) && !tabB.equals(DoklFak.class) || tabA.equals(PolFak.class)) && STAV_UHR_K.contains(relationType),
                        false
                );
                relations.computeIfAbsent(k, e -> new RelationsModules()).add(moduleA, moduleB, relationType, index++);
            }
        }

        for(Map.Entry<RelationsTables, RelationsModules> entry : relations.entrySet()) {
            Class<?> table = entry.getKey().sourceA ? entry.getKey().tabA : entry.getKey().tabB;
            // The source side decides the group; an item source is folded into DoklFak because the
            // query is run for a whole invoice (see tableId in createSelect).
            Class<?> groupTable = table == PolFak.class ? DoklFak.class : table;
            groups.computeIfAbsent(groupTable, key -> new ArrayList<>()).add(new Relation(entry.getKey(), entry.getValue()));
        }

        return groups;
    }

    /**
     * Builds one select for a relation key: V is dVazebTab filtered on the source side, D is the
     * other side's table joined by id.
     */
    private String createSelect(Relation relation) {
        boolean sourceA = relation.tables.sourceA;
        String subModule = "false";
        // modules1 ties the linked document's module to the one stored on the link; modules2
        // limits the link's other-side module to the modules collected for this key.
        String modules1 = String.format(" and V.modul%s=D.modul", sourceA ? "B" : "A");
        String modules2 = String.format(" and V.modul%s in (''%s'')", sourceA ? "B" : "A", sourceA ? relation.modules.getModuleBStr() : relation.modules.getModuleAStr());

        String table = null;
        // The other side (tabB when sourceA, else tabA) picks the joined table and the subModul
        // expression; PolFak is joined through dDoklFak.
        if((sourceA ? relation.tables.tabB : relation.tables.tabA) == DoklInt.class) {
            table = "dDoklInt";
            subModule = "D.zapocet";
        } else if((sourceA ? relation.tables.tabB : relation.tables.tabA) == DoklObch.class) {
            table = "dDoklObch";

            // For Obch-to-Obch links the module list is replaced by the runtime variable
            // prechodPom set in the Obch branch of tableBeginning; other links into Obch get no
            // module list filter.
            if((!sourceA ? relation.tables.tabB : relation.tables.tabA) == DoklObch.class) {
                modules2 = " ' || prechodPom || '";
            } else {
                modules2 = "";
            }
        } else if((sourceA ? relation.tables.tabB : relation.tables.tabA) == DoklFak.class) {
            table = "dDoklFak";
            subModule = "D.prodejka";
        } else if((sourceA ? relation.tables.tabB : relation.tables.tabA) == DoklSklad.class) {
            table = "dDoklSklad";
        } else if((sourceA ? relation.tables.tabB : relation.tables.tabA) == PolFak.class) {
            table = "dDoklFak";
            subModule = "D.prodejka";

            // For PolFak-to-PolFak links modules1 is dropped and the other side's module must
            // equal the caller's _modul.
            if(relation.tables.tabA == relation.tables.tabB ) {
                modules1 = "";
                modules2 = String.format(" and V.modul%s=''' || _modul || '''", sourceA ? "B" : "A");
            }
        } else {
            throw new RuntimeException("Neimplementovaná vazební třída.");
        }

        String state = "stavUzivK";
        String juhsum = "cast(null as numeric) as juhsum, cast(null as numeric) as juhsummen";
        // Payment-state keys read stavUhrK and the unpaid sums; others read stavUzivK and fill the
        // juhsum columns with typed nulls, so every select in a union has the same columns.
        if(relation.tables.stavUhrK) {
            state = "stavUhrK";
            juhsum = "D.juhsum, D.juhsummen";
        }

        String groupBy = "";
        String relationString = "V.idVazby";

        // With an item source one linked document can match once per item, so rows are grouped per
        // document and link type: min keeps one idVazby and bool_and is true only if the flag
        // holds on every row; the group by must list each non-aggregated D column, juhsum included
        // when present.
        if((sourceA ? relation.tables.tabA : relation.tables.tabB) == PolFak.class) {
            relationString = "min(V.idVazby) as idVazby";
            subModule = String.format("bool_and(%s)", subModule);
            groupBy = String.format(
                    " group by V.typVazbyK, V.storno, D.i%s, D.modul, D.kod, D.varSym, D.datVyst, D.datUcto, D.sumCelkem, D.sumCelkemMen, D.popis, D.poznam, D.idTypDokl, D.idMeny, D.idUziv, D.%s, D.nazFirmy, D.mesto%s",
                    table,
                    state,
                    relation.tables.stavUhrK ? ", D.juhsum, D.juhsummen" : ""
            );
        }

        String tableId = "=' || _idDokl || '";

        // Items are matched by every idPolFak belonging to the invoice _idDokl.
        if((sourceA ? relation.tables.tabA : relation.tables.tabB) == PolFak.class) {
            tableId = " in (select idPolFak from dPolFak where idDoklFak=' || _idDokl || ')";
        }

        String tableId2 = String.format("V.idTab%s", sourceA ? "B" : "A");

        // When the other side is an item, its id is mapped to the owning invoice before joining
        // dDoklFak.
        if((!sourceA ? relation.tables.tabA : relation.tables.tabB) == PolFak.class) {
            tableId2 = String.format("(select idDoklFak from dPolFak where idPolFak = V.idTab%s)", sourceA ? "B" : "A");
        }

        // Arguments by position: 1 modules1, 2 source side, 3 link types, 4 modules2, 5 table, 6
        // state column, 7 subModul, 8 juhsum, 9 idVazby expression, 10 group by, 11 source id
        // test, 12 join id. For sourceA into DoklSklad this gives "left outer join dDoklSklad as D
        // on D.idDoklSklad=V.idTabB and V.modulB=D.modul where V.idTabA=' || _idDokl || '".
        return String.format("""
                select %9$s, V.typVazbyK, V.storno, D.i%5$s as idDokl, D.modul, ''modulUcetni.''||D.Modul as ModulK,
                        %7$s as subModul, D.kod, D.varSym,
                        D.datVyst, D.datUcto, D.sumCelkem, D.sumCelkemMen, D.popis, D.poznam, D.idTypDokl, D.idMeny, D.idUziv, D.%6$s as stavK,
                        D.nazFirmy, D.mesto, %8$s
                        from dVazebTab as V left outer join %5$s as D on D.i%5$s=%12$s%1$s
                        where V.idTab%2$s%11$s and V.modul%2$s=''' || _modul || ''' and V.typVazbyK in (''%3$s'')%4$s%10$s""",
                modules1, // naviazane pro jaky modul, vztah z nase, nebo z jejich strany?
                !sourceA ? "B" : "A", // naviazane pro jaky modul, vztah z nase, nebo z jejich strany?
                relation.modules.getRelationsStr(), // konkretni seznam typu vazeb
                modules2, // kompletni seznam modulu
                table, // tabulka kde jsou naviazane dokumenty
                state, //stavUziv nebo stavUhr
                subModule, // modul tabulky kde jsou navazne doklady
                juhsum, // pokud je stavUhr, zobrazí se i neuhrazena castka v men
                relationString, // pokud otevirame PP z faktury, je treba agregace
                groupBy,
                tableId,
                tableId2
        );
    }

    /**
     * Each branch compares tabulka with a short table name and opens the dotaz assignment; any
     * other class throws.
     */
    private String tableBeginning(Class<?> table) {
        if(table == DoklInt.class) {
            return """
                    else if (tabulka = 'Int') then
                      dotaz =
                """;
        } else if(table == DoklSklad.class) {
            return """
                    else if (tabulka = 'Sklad') then
                      dotaz =
                """;
        } else if(table == DoklFak.class) {
            return """
                    else if (tabulka = 'Fak') then
                      dotaz =
                """;
        } else if(table == DoklObch.class) {
            // prechodPom is set before dotaz is built so Obch-to-Obch selects can splice it in;
            // when the condition is false it is left unchanged.
            return """
                    else if (tabulka = 'Obch') then
                      if (_prechodVP = false and _modul in ('PPV', 'OBV')) then
                        prechodPom = ' and D.modul in (''PPV'', ''NAP'', ''OBV'')';
                      end if;

                      dotaz =
                """;
        }
        throw new RuntimeException("Neimplementovaná vazební třída.");
    }


    /**
     * Emits the final else, which raises an exception naming tabulka and _modul, followed by four
     * end if lines.
     */
    private String sqlEnding() {
        return """
                else
                  raise exception 'findVazbyDokladu(): Neznámá tabulka % pro modul %', tabulka, _modul;
                end if;
                end if;
                end if;
                end if;
            """;
    }

    private static class Relation {
        RelationsTables tables;
        RelationsModules modules;

        public Relation(RelationsTables tables, RelationsModules val) {
            this.tables = tables;
            this.modules = val;
        }
    }

    /**
     * Merge key: rows merge only when both classes, stavUhrK and the direction all match, as
     * equals and hashCode compare.
     */
    private static class RelationsTables {
        Class<?> tabA;
        Class<?> tabB;
        boolean stavUhrK;
        boolean sourceA;

        public RelationsTables(Class<?> tabA, Class<?> tabB, boolean stavUhrK, boolean sourceA) {
            this.tabA = tabA;
            this.tabB = tabB;
            this.stavUhrK = stavUhrK;
            this.sourceA = sourceA;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            RelationsTables relationsTables = (RelationsTables) o;
            return stavUhrK == relationsTables.stavUhrK && sourceA == relationsTables.sourceA && Objects.equals(tabA, relationsTables.tabA) && Objects.equals(tabB, relationsTables.tabB);
        }

        @Override
        public int hashCode() {
            return Objects.hash(tabA, tabB, stavUhrK, sourceA);
        }
    }

    /**
     * Collects the modules and link types of every row merged into one key, in add order and with
     * duplicates.
     */
    private static class RelationsModules {
        List<String> modulesA = new ArrayList<>();
        List<String> modulesB = new ArrayList<>();
        List<String> relationTypes = new ArrayList<>();
        int index;

        public void add(String modulesA, String modulesB, String relationTypes, int index) {
            this.modulesA.add(modulesA);
            this.modulesB.add(modulesB);
            this.relationTypes.add(relationTypes);
            // Overwritten on each add, so it holds the index of the last row merged in.
            this.index = index;
        }

        /**
         * Each getter deduplicates its field in place and joins it with "'', ''", so inside (''
         * ... '') the list [X, Y, X] becomes X'', ''Y and reads as 'X', 'Y' once the literal runs.
         */
        String getModuleAStr() {
            modulesA = modulesA.stream().distinct().collect(Collectors.toList());
            return WSStringUtils.join(modulesA, "'', ''");
        }

        String getModuleBStr() {
            modulesB = modulesB.stream().distinct().collect(Collectors.toList());
            return WSStringUtils.join(modulesB, "'', ''");
        }

        String getRelationsStr() {
            relationTypes = relationTypes.stream().distinct().collect(Collectors.toList());
            return WSStringUtils.join(relationTypes, "'', ''");
        }
    }
}
