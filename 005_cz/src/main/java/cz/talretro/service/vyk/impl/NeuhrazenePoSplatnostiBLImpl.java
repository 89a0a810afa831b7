/*
 * Selects invoice rows from ddoklfak whose due date falls in a given window but whose linked
 * payments do not match the invoiced total, and types the generic base class to
 * NeuhrazenePoSplatnosti for them. The whole query is one constant, wrapped in parentheses in the
 * form of a subselect. The constructor hands the value-object class and session manager to the
 * base, and createSqlSubselect() passes the constant to the base's overload of the same name. The
 * SQL carries quoted tokens such as ':datPriznani' and ':endDate' and bare ones such as :moduly,
 * and this class never replaces any of them. getEvidenceResourceKey supplies a class name as a
 * key, and main prints the raw SQL.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.vo.vyk.NeuhrazenePoSplatnosti;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Binds the base class's generic parameter to NeuhrazenePoSplatnosti. Besides the payment
 * comparison, the query keeps a row only if it meets all of these: a due date between ':startDate'
 * and ':endDate', duzpUcto by ':datPriznani', duzpPuv from ':zakonOd', and a non-storno dpolfak
 * item whose uclendph has jeDph and typObchoduK 'typObchodu.tuzem', with typplnenik matching the
 * module. It also needs a non-negative sumCelkemAkt. sumCelkemAkt adds each preceneni-linked
 * document's sumCelkem when the account rule matches and subtracts it otherwise, for example 1000
 * + 50 − 30 = 1020.
 */
public class NeuhrazenePoSplatnostiBLImpl extends NeuhrazenePoSplatnostiAbstractBLImpl<NeuhrazenePoSplatnosti> {

    private static final Logger LOG = LoggerFactory.getLogger(NeuhrazenePoSplatnostiBLImpl.class);

    // konstanty: Třída value objektu
    private static final Class<NeuhrazenePoSplatnosti> VO_CLAZZ = NeuhrazenePoSplatnosti.class;

    /**
     * The inner SELECT takes non-storno, non-prodejka ddoklfak rows issued by ':datPriznani' in
     * :moduly. To each it adds juhSumDat, the sum rounded to 2 places of three parts. The first is
     * linked payments dated by ':uhradaDo', each castka scaled by kurz / kurzMnozstvi when
     * ismenacizi holds for the invoice. The second is dpolfak korekceKR items by ':datPriznani',
     * and the third is uhradaKR documents by ':endDate'. The outer WHERE keeps a row only while
     * its totals differ. With juhSumDatMen 0 it compares sumCelkem with juhSumDat, otherwise
     * sumCelkemMen with juhSumDatMen. Example: sumCelkem 1000 with 400 paid gives juhSumDat 400,
     * so the row stays, while a full 1000 drops it.
     */
    private static final String SQL_NEUHRAZENE_PO_SPLATNOSTI = "(\n" +
            "    SELECT\n" +
            "        FAK.*, " +
            "        bigid(FAK.idDoklFak, 0) AS idPoSplatnosti,\n" +
            "        FAK.idDoklFak AS idDokl,\n" +
            "        sumCelkem AS fakturovano,\n" +
            "        juhSumDat AS uhrazeno,\n" +
            "        false AS subModul,\n" +
            "        FAK.hasVraceniDph AS vraceniDph,\n" +
            "        FAK.hasObnovaDph AS obnovaDph\n" +
            "        FROM\n" +
            "            (\n" +
            "                SELECT\n" +
            "                    FAK.*,\n" +
            "                    ROUND(\n" +
            "                            COALESCE(\n" +
            "                                    (\n" +
            "                                        SELECT\n" +
            "                                            SUM(\n" +
            "                                                    CASE\n" +
            "                                                        WHEN ismenacizi(FAK.idMeny, FAK.datVyst) THEN (\n" +
            "                                                            CASE\n" +
            "                                                                WHEN isMenaCizi (uhr.idMeny, uhr.datVyst) AND (FAK.idmeny IS NOT DISTINCT FROM uhr.idmeny) THEN castka * (uhr.kurz / uhr.kurzMnozstvi)\n" +
            "                                                                ELSE castka * (FAK.kurz / FAK.kurzMnozstvi)\n" +
            "                                                                END\n" +
            "                                                            )\n" +
            "                                                        ELSE castka\n" +
            "                                                        END\n" +
            "                                            )\n" +
            "                                            FROM\n" +
            "                                                dvazebtab vt\n" +
            "                                                INNER JOIN ddoklint uhr ON vt.idtabb = uhr.iddoklint\n" +
            "                                            WHERE\n" +
            "                                                vt.idtaba = FAK.idDoklFak\n" +
            "                                              AND vt.idtabb IN (\n" +
            "                                                SELECT\n" +
            "                                                    iddoklint\n" +
            "                                                    FROM\n" +
            "                                                        ddoklint\n" +
            "                                                    WHERE\n" +
            "                                                        datvyst <= ':uhradaDo'\n" +
            "                                            )\n" +
            "                                              AND (\n" +
            "                                                vt.typVazbyK = 'typVazbyDokl.uhrada'\n" +
            "                                                    OR vt.typVazbyK = 'typVazbyDokl.uhradaZALOHY'\n" +
            "                                                    OR vt.typVazbyK = 'typVazbyDokl.vazbaZDD'\n" +
            "                                                )\n" +
            "                                              AND vt.storno = FALSE\n" +
            "                                    ),\n" +
            "                                    0.0\n" +
            "                            ) + COALESCE (\n" +
            "                                    (\n" +
            "                                        SELECT\n" +
            "                                            SUM(sumZkl + sumDph)\n" +
            "                                            FROM\n" +
            "                                                dpolfak pf\n" +
            "                                            WHERE\n" +
            "                                                pf.iddoklfak = FAK.iddoklfak\n" +
            "                                              AND pf.typPolozkyK IN ('typPolozky.korekceKRZisk', 'typPolozky.korekceKRZtrata')\n" +
            "                                              AND pf.datUcto <= ':datPriznani'\n" +
            "                                    ),\n" +
            "                                    0.0\n" +
            "                                ) + COALESCE(\n" +
            "                                    (\n" +
            "                                        SELECT\n" +
            "                                            SUM(\n" +
            "                                                    CASE\n" +
            "                                                        WHEN (\n" +
            "                                                            ismenacizi(fak.idmeny, fak.datvyst)\n" +
            "                                                                AND (\n" +
            "                                                                SELECT\n" +
            "                                                                    ismenacizi(u.idmeny, u.datvyst)\n" +
            "                                                                    FROM\n" +
            "                                                                        dvazebtab vtf\n" +
            "                                                                        INNER JOIN ddoklint u ON u.iddoklint = vtf.idtaba\n" +
            "                                                                    WHERE\n" +
            "                                                                        vtf.idtabb = vt.idtabb\n" +
            "                                                                      AND vtf.typvazbyk = 'typVazbyDokl.KR'\n" +
            "                                                                      AND ismenacizi(u.idmeny, u.datvyst)\n" +
            "                                                            )\n" +
            "                                                            ) THEN (\n" +
            "                                                            CASE\n" +
            "                                                                WHEN (\n" +
            "                                                                    (\n" +
            "                                                                        int.idPrimUcet = FAK.idPrimUcet\n" +
            "                                                                            AND u.druhUctuK = 'druhUctu.vynosy'\n" +
            "                                                                            AND FAK.modul IN ('FAV', 'PHL')\n" +
            "                                                                        )\n" +
            "                                                                        OR (\n" +
            "                                                                        int.idProtiUcet = FAK.idPrimUcet\n" +
            "                                                                            AND uV.druhUctuK = 'druhUctu.naklady'\n" +
            "                                                                            AND FAK.modul IN ('FAP', 'ZAV')\n" +
            "                                                                        )\n" +
            "                                                                    ) THEN int.sumCelkem * (-1)\n" +
            "                                                                ELSE int.sumCelkem\n" +
            "                                                                END\n" +
            "                                                            )\n" +
            "                                                        ELSE 0.0\n" +
            "                                                        END\n" +
            "                                            )\n" +
            "                                            FROM\n" +
            "                                                dvazebtab vt\n" +
            "                                                INNER JOIN ddoklint int ON vt.idtabb = int.iddoklint AND vt.typVazbyK = 'typVazbyDokl.uhradaKR'\n" +
            "                                                INNER JOIN utypUcOp tuo ON int.idtypUcOp = tuo.idtypucop\n" +
            "                                                LEFT JOIN uucty u ON tuo.idProtiUcetP = u.iducet\n" +
            "                                                LEFT JOIN uucty uV ON tuo.idProtiUcetV = uV.iducet\n" +
            "                                            WHERE\n" +
            "                                                vt.idtaba = FAK.iddoklfak AND int.datvyst <= ':endDate'\n" +
            "                                    ),\n" +
            "                                    0.0\n" +
            "                                    ),\n" +
            "                            2\n" +
            "                    ) AS juhSumDat,\n" +
            "                    ROUND(\n" +
            "                            COALESCE(\n" +
            "                                    CASE\n" +
            "                                        WHEN ismenacizi(FAK.idMeny, FAK.datVyst) THEN (\n" +
            "                                            SELECT\n" +
            "                                                SUM(castka)\n" +
            "                                                FROM\n" +
            "                                                    dvazebtab\n" +
            "                                                WHERE\n" +
            "                                                    idtaba = FAK.idDoklFak\n" +
            "                                                  AND idtabb IN (\n" +
            "                                                    SELECT\n" +
            "                                                        iddoklint\n" +
            "                                                        FROM\n" +
            "                                                            ddoklint\n" +
            "                                                        WHERE\n" +
            "                                                            datvyst <= ':datPriznani'\n" +
            "                                                )\n" +
            "                                                  AND (\n" +
            "                                                    typVazbyK = 'typVazbyDokl.uhrada'\n" +
            "                                                        OR typVazbyK = 'typVazbyDokl.uhradaZALOHY'\n" +
            "                                                        OR typVazbyK = 'typVazbyDokl.vazbaZDD'\n" +
            "                                                    )\n" +
            "                                                  AND storno = FALSE\n" +
            "                                        )\n" +
            "                                        ELSE 0.0\n" +
            "                                        END,\n" +
            "                                    0.0\n" +
            "                            ),\n" +
            "                            2\n" +
            "                    ) AS juhSumDatMen,\n" +

            "ROUND(\n" +
            "    COALESCE(\n" +
            "        FAK.sumCelkem + COALESCE(\n" +
            "            (\n" +
            "                SELECT\n" +
            "                    SUM(\n" +
            "                        CASE\n" +
            "                            WHEN (\n" +
            "                                (\n" +
            "                                    int.idPrimUcet = FAK.idPrimUcet\n" +
            "                                    AND u.druhUctuK = 'druhUctu.vynosy'\n" +
            "                                    AND FAK.modul IN ('FAV', 'PHL')\n" +
            "                                )\n" +
            "                                OR (\n" +
            "                                    int.idProtiUcet = FAK.idPrimUcet\n" +
            "                                    AND uV.druhUctuK = 'druhUctu.naklady'\n" +
            "                                    AND FAK.modul IN ('FAP', 'ZAV')\n" +
            "                                )\n" +
            "                            ) THEN int.sumCelkem\n" +
            "                            ELSE (-1) * int.sumCelkem\n" +
            "                        END\n" +
            "                    )\n" +
            "                FROM\n" +
            "                    dvazebtab vt\n" +
            "                    INNER JOIN ddoklint int ON vt.idtabb = int.iddoklint AND vt.typVazbyK = 'typVazbyDokl.preceneni'\n" +
            "                    INNER JOIN utypUcOp tuo ON int.idtypUcOp = tuo.idtypucop\n" +
            "                    LEFT JOIN uucty u ON tuo.idProtiUcetP = u.iducet\n" +
            "                    LEFT JOIN uucty uV ON tuo.idProtiUcetV = uV.iducet\n" +
            "                WHERE\n" +
            "                    vt.idtaba = FAK.iddoklfak AND int.datvyst <= ':datPriznani'\n" +
            "            ),\n" +
            "            0.0\n" +
            "        ),\n" +
            "        0.0\n" +
            "    ),\n" +
            "    2\n" +
            ") AS sumCelkemAkt,\n" +


            "EXISTS (\n" +
            "    SELECT 1\n" +
            "    FROM dvazebtab v\n" +
            "    WHERE v.idtaba = FAK.iddoklfak\n" +
            "      AND v.storno = FALSE\n" +
            "      AND v.typvazbyk = 'typVazbyDokl.splatVraceniDPH'\n" +
            ") AS hasVraceniDph,\n" +
            "EXISTS (\n" +
            "    SELECT 1\n" +
            "    FROM dvazebtab v\n" +
            "    WHERE v.idtaba = FAK.iddoklfak\n" +
            "      AND v.storno = FALSE\n" +
            "      AND v.typvazbyk = 'typVazbyDokl.splatObnovaDph'\n" +
            ") AS hasObnovaDph,\n" +

            "                    dPom.iddoklfak as idDokladOpravaDph,\n" +
            ":radekKraceniSql as radekKraceniDph,\n" +
            ":pouzitRadekKraceniSql as pouzitRadekKraceniDph,\n" +
            ":vyzadujeKoeficientSql as vyzadujeKoeficient\n" +

            "                    FROM\n" +
            "                        ddoklfak AS FAK\n" +
            "                        LEFT JOIN dvazebtab vt on vt.idtaba = FAK.iddoklfak AND vt.storno = FALSE\n" +
            "                            AND vt.typvazbyk = 'typVazbyDokl.splatVraceniDPH'\n" +
            "                        LEFT JOIN ddoklfak dPom on dPom.iddoklfak = vt.idtabb\n" +
            "                    WHERE\n" +
            "                        FAK.datvyst <= ':datPriznani'\n" +
            "                      AND FAK.storno = FALSE\n" +
            "                      AND FAK.prodejka = FALSE\n" +
            "                      AND FAK.modul IN (:moduly)\n" +
            "            ) AS FAK\n" +
            "            JOIN dtypdokl TD ON FAK.idTypDokl = TD.idTypDokl\n" +
            "        WHERE\n" +
            "          (\n" +
            "               (\n" +
            "                (\n" +
            "                    FAK.juhSumDatMen = 0\n" +
            "                        AND FAK.sumCelkem <> FAK.juhSumDat\n" +
            "                    )\n" +
            "                    OR (\n" +
            "                    FAK.juhSumDatMen <> 0\n" +
            "                        AND FAK.sumCelkemMen <> FAK.juhSumDatMen\n" +
            "                    )\n" +
            "                )\n" +
            "          AND " +
            "            (FAK.stavUhrK IS NULL\n" +
            "                OR FAK.stavUhrK <> 'stavUhr.uhrazenoRucne')\n" +
            "            )\n" +
            "          AND FAK.prodejka = FALSE\n" +
            "          AND (\n" +
            "            TD.typdoklk IS NULL\n" +
            "                OR TD.typdoklk IN ('typDokladu.faktura')\n" +
            "            )\n" +
            "          AND EXISTS (\n" +
            "    SELECT 1\n" +
            "    FROM dpolfak pol\n" +
            "    INNER JOIN uclendph clen on pol.idclendph = clen.idclendph \n" +
            "    WHERE pol.iddoklfak = FAK.iddoklfak AND clen.jeDph AND pol.storno = FALSE \n" +
            "        AND clen.typObchoduK = 'typObchodu.tuzem'\n" +
            "        AND ((FAK.modul in ('FAP', 'ZAV') AND clen.typplnenik = 'typPlneni.prijata') or \n" +
            "            (FAK.modul in ('FAV', 'PHL') AND clen.typplnenik = 'typPlneni.uskutecnena')) \n" +
            ")\n" +
            "          AND FAK.datSplat >= ':startDate'\n" +
            "          AND FAK.datSplat <= ':endDate'\n" +
            "          AND FAK.duzpUcto <= ':datPriznani'\n" +
            "          AND FAK.duzpPuv >= ':zakonOd'\n" +
            "          AND FAK.sumCelkemAkt >= 0\n" +
            ")";

    /**
     * @param hibernateSessionManager the hibernateSessionManager to set
     */
    public NeuhrazenePoSplatnostiBLImpl(WSSessionManager hibernateSessionManager) {
        // Passes VO_CLAZZ with the session manager to the base constructor. It is the same class
        // literal as the generic parameter, so the runtime class and the declared type agree.
        super(VO_CLAZZ, hibernateSessionManager);
        // Sets the inherited applyOffset flag to true on every instance. Its effect lies in the
        // base class, and it is set inside the constructor, right after super, so it is in place
        // before any method of the instance can be called.
        this.applyOffset = true;
    }

    /**
     * Public entry that hands this class's own SQL to the inherited createSqlSubselect(String), so
     * callers never touch the private constant. The result is whatever that overload returns for
     * it.
     */
    public String createSqlSubselect() {
        // The constant already starts with '(' and ends with ')', so the text passed on is a
        // complete parenthesised subselect that can sit directly in a FROM clause.
        return createSqlSubselect(SQL_NEUHRAZENE_PO_SPLATNOSTI);
    }

    /**
     * Overrides the base method with a value that is fixed for every instance and does not depend
     * on the session manager passed to the constructor.
     */
    @Override
    public String getEvidenceResourceKey() {
        // The key is the fully qualified value-object class name,
        // cz.talretro.vo.vyk.NeuhrazenePoSplatnosti, so renaming or moving that class changes the
        // key.
        return NeuhrazenePoSplatnosti.class.getName();
    }

    /**
     * Standalone entry point that prints the SQL exactly as stored, with every ':name' token still
     * in place. It creates no instance and uses no session manager.
     */
    public static void main(String[] args) {
        // Reading the static constant needs no instance, so no WSSessionManager has to be built to
        // run this.
        String sql = SQL_NEUHRAZENE_PO_SPLATNOSTI;
        // Writes to standard output rather than through LOG. The embedded \n characters split the
        // query into its indented lines.
        System.out.println(sql);
    }
}
