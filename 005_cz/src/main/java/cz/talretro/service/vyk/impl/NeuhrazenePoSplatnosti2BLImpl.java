/*
 * Builds the SQL subselect that lists VAT-relevant invoices carrying an active VAT-return link
 * together with each active payment made on or after a deadline derived from the invoice due date.
 * The query yields one row per invoice and payment pair, ordered by invoice and then payment date.
 * createSqlSubselect passes the template to the inherited overload and then fills in only the
 * deadline condition. Which deadline is used depends on whether the project follows Czech or
 * Slovak legislation.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.vo.vyk.NeuhrazenePoSplatnosti2;

import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Row type and query template for the second variant of the unpaid-after-maturity evaluation.
 */
public class NeuhrazenePoSplatnosti2BLImpl extends NeuhrazenePoSplatnostiAbstractBLImpl<NeuhrazenePoSplatnosti2> {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(NeuhrazenePoSplatnosti2BLImpl.class);
	/**
	 * Handed to the superclass constructor as the value-object type that result rows map to.
	 */
	private static final Class<NeuhrazenePoSplatnosti2> VO_CLAZZ = NeuhrazenePoSplatnosti2.class;
	/**
	 * sumCelkemAkt is the invoice total plus the revaluation documents dated up to :datPriznani,
	 * rounded to two decimals. A revaluation adds when it posts to a revenue account on FAV/PHL or
	 * to a cost counter-account on FAP/ZAV, and subtracts otherwise. For example, a total of 1000
	 * with a +50 and a -20 revaluation gives 1030, and none gives 1000. idDokladOpravaDph is the
	 * document linked both to the invoice as splatObnovaDph and to this payment as
	 * splatObnovaDphUhrada. Invoices qualify only with a non-storno domestic VAT line whose supply
	 * direction matches the module.
	 */
	private static final String SQL_NEUHRAZENE_PO_SPLATNOSTI_2 = "(\n" +
			"SELECT\n" +
			"    FAK.*,\n" +
			"    bigId(FAK.iddoklfak, UHR.iddoklint) AS idPoSplatnosti,\n" +
			"    FAK.idDoklFak AS idDokl,\n" +
			"    FAK.sumCelkem AS fakturovano,\n" +
			"    FAK.juhdat AS uhrazeno,\n" +
			"    false AS subModul,\n" +
			"    UHR.idDoklInt AS idUhrady,\n" +
			"    UHR.kod AS kodUhrady,\n" +
			"    VAZ_UHR.castka AS castkaVazby,\n" +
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
			") AS vraceniDph,\n" +
			":radekKraceniSql as radekKraceniDph,\n" +
			":pouzitRadekKraceniSql as pouzitRadekKraceniDph,\n" +
			":vyzadujeKoeficientSql as vyzadujeKoeficient,\n" +
			"    (select dpom.iddoklfak from ddoklfak dPom \n" +
			"         inner JOIN dvazebtab vt on vt.idtaba = FAK.iddoklfak AND vt.storno = false and vt.idtabb = dpom.iddoklfak\n" +
			"             AND vt.typvazbyk = 'typVazbyDokl.splatObnovaDph'\n" +
			"         inner JOIN dvazebtab vtU on vtU.idtaba = UHR.idDoklInt AND vtU.storno = FALSE\n" +
			"             AND vtU.typvazbyk = 'typVazbyDokl.splatObnovaDphUhrada' and vtU.idtabb = vt.idtabb\n" +
			"    ) as idDokladOpravaDph\n" +
			"FROM \n" +
			"    ddoklfak FAK\n" +
			"    INNER JOIN dvazebtab VAZ_VRACENI ON VAZ_VRACENI.idtaba = FAK.idDoklFak\n" +
			"        AND VAZ_VRACENI.storno = FALSE\n" +
			"        AND VAZ_VRACENI.typVazbyK = 'typVazbyDokl.splatVraceniDPH'\n" +
			"    INNER JOIN dvazebtab VAZ_UHR ON VAZ_UHR.idtaba = FAK.idDoklFak\n" +
			"        AND VAZ_UHR.storno = FALSE\n" +
			"        AND VAZ_UHR.typVazbyK IN ('typVazbyDokl.uhrada', 'typVazbyDokl.uhradaZALOHY')\n" +
			"    INNER JOIN ddoklint UHR ON UHR.idDoklInt = VAZ_UHR.idtabb\n" +
			"        AND UHR.storno = FALSE\n" +
			"WHERE\n" +
			"    FAK.storno = FALSE\n" +
			"    AND FAK.prodejka = FALSE\n" +
			"    AND FAK.duzpPuv >= ':zakonOd'\n" +
			"    AND FAK.modul IN (:moduly)\n" +
			"    AND EXISTS (\n" +
			"    SELECT 1\n" +
			"    FROM dpolfak pol\n" +
			"    INNER JOIN uclendph clen on pol.idclendph = clen.idclendph \n" +
			"    WHERE pol.iddoklfak = FAK.iddoklfak AND clen.jeDph AND pol.storno = FALSE \n" +
			"        AND clen.typObchoduK = 'typObchodu.tuzem'\n" +
			"        AND ((FAK.modul in ('FAP', 'ZAV') AND clen.typplnenik = 'typPlneni.prijata') or \n" +
			"            (FAK.modul in ('FAV', 'PHL') AND clen.typplnenik = 'typPlneni.uskutecnena')) \n" +
			")\n" +
			"    AND UHR.datVyst >= ':startDate'\n" +
			"    AND UHR.datVyst <= ':endDate'\n" +
			"    AND UHR.datVyst >= :datSplatCond\n" +
			"ORDER BY \n" +
			"    FAK.idDoklFak,\n" +
			"    UHR.datVyst\n" +
			")";

	public NeuhrazenePoSplatnosti2BLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
		// Both period bounds start at the moment of construction, and the offset flag starts off.
		startDate = new GregorianCalendar();
		endDate = new GregorianCalendar();
		applyOffset = false;
	}

	public String createSqlSubselect() {
		String sql = createSqlSubselect(SQL_NEUHRAZENE_PO_SPLATNOSTI_2);
		// Czech rule: the payment must fall on or after the first day of the month that is seven
		// months past the due date. A due date of the 15th of month M therefore admits payments
		// from the 1st of month M+7.
		if (getUctoProject().isCeskaLegislativa()) {
			sql = sql.replace(":datSplatCond", "date_trunc ('month', (FAK.datSplat + interval '7 month'))");
		} else if (getUctoProject().isSlovenskaLegislativa()) {
			// Slovak rule: the payment must fall on or after the due date plus 100 days. When
			// neither legislation applies, :datSplatCond is left in the SQL as it is.
			sql = sql.replace(":datSplatCond", "(FAK.datSplat + interval '100 day')");
		}
		return sql;
	}

	@Override
	public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
		// The uhrada foreign-key property opens form 2102, and every other name is resolved by the
		// superclass.
		if ("uhrada".equals(fkPropName)) {
			return 2102;
		}
		return super.getFkPropertyFormId(fkPropName);
	}
	
	
	/**
	 * Prints the raw template with all placeholders still unsubstituted.
	 */
	public static void main(String[] args) {
		System.out.println(SQL_NEUHRAZENE_PO_SPLATNOSTI_2);
	}
}
