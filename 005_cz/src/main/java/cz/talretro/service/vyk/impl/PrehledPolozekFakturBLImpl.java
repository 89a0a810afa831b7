package cz.talretro.service.vyk.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.vyk.PrehledPolozekFaktur;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;

public class PrehledPolozekFakturBLImpl
        extends WSViewBLImpl<PrehledPolozekFaktur> {

    public static final String ID_POL_DOKL = "idPolDokl";

    private static final String ID_CENIK = "idCenik";
    private static final String ID_SKLADU = "idSkladu";
    private static final String ID_SKUP_ZBOZ = "idSkupZboz";
    private static final String ID_VYROBCE = "idVyrobce";
    private static final String ID_STRED = "idStred";
    private static final String ID_ZAKAZKY = "idZakazky";
    private static final String ID_FIRMY = "idFirmy";
    private static final String ID_SKUP_FIR = "idSkupFir";
    private static final String ID_SKUP_CEN = "idSkupCen";
    private static final String ID_MIST_URC = "idMistUrc";
    private static final String ID_MJ = "idMj";
    private static final String ID_ZODP_OSOBA = "idZodpOsoba";
    private static final String ID_ZODP_OSOBA_ADR = "idZodpOsobaAdresar";

    private static final Class VO_CLAZZ = PrehledPolozekFaktur.class;

    /**
     * The CASE guards keep the percentages from dividing by zero. Discount % is (before-discount −
     * base) / before-discount × 100, so 1000 and 900 give 10. Profit % is (base − purchase) / base
     * × 100, so 900 and 600 give 33.3. The string ends in the :mesicniSum placeholder with no
     * separator after it.
     */
    private static final String SQL_BEGIN = "( select max(idPrehledu) as idPrehledu, sum(mnozMj) as sumMnozMj, sum(sumZkl)as sumSumZkl, sum(mnozMj * cenaMjTuz) as sumSumZklPredSlevou, sum((mnozMj * cenaMjTuz) - sumZkl) as sumSlevaKc, (CASE sum(mnozMj * cenaMjTuz) WHEN 0.0 THEN 0.0 ELSE ((sum((mnozMj * cenaMjTuz) - sumZkl))/(sum(mnozMj * cenaMjTuz))) * 100 END) as sumSlevaProc,sum(mnozMj * cenaMjNakup) as sumSumZklNakup, sum(mnozMj * cenaMjProdej) as sumSumZklProdej, (CASE sum(sumZkl) WHEN 0.0 THEN 0.0 ELSE ((sum(sumZkl) - sum(mnozMj * cenaMjNakup))/(sum(sumZkl))) * 100 END) as procentoZisku, sum(sumZkl - (mnozMj * cenaMjNakup))as sumObchodniRozpeti:mesicniSum";
    private static final String SQL_MIDDLE = " from (";

    /** WHERE podminka pro typPolozky.katalog */
    private static final String SQL_TYP_POLOZKY = " and typPolozkyK like 'typPolozky.katalog'";

    /**
     * Turns a VAT-inclusive unit price into a net one. With cenaMj 121 and szbDph 21 this gives
     * 100.
     */
    private static final String SQL_CENA_MJ = "(case when pf.typcenydphk = 'typCeny.bezDph' then pf.cenaMj else (pf.cenaMj / (1 + (pf.szbDph / 100))) end)";

    /**
     * Item names come from the price list when the item is linked to one, and from the item's own
     * columns otherwise. The trailing space after :mesicniPol is needed because the next fragment
     * starts directly with "from".
     */
    private static final String SQL_POLOZKY_SCHODNE =
            "pf.kod, (case when pf.idcenik is null then pf.nazev  else c.nazev  end) as nazev, (case when pf.idcenik is null then pf.nazevA else c.nazevA end) as nazevA, (case when pf.idcenik is null then pf.nazevB else c.nazevB end) as nazevB, (case when pf.idcenik is null then pf.nazevC else c.nazevC end) as nazevC, pf.modul, pf.idCenik, pf.idBspSkl as idSkladu, pf.idMeny, pf.mnozMj, pf.cenaMj, pf.sumZkl, pf.cenaMjnakup, pf.cenaMjprodej, pf.slevaDokl, pf.slevaPol, pf.slevaMnoz, c.idMj1 as idMj, c.cenaZakl, " +
                    "(CASE WHEN df.kurz = 0.0 or df.kurzMnozstvi = 0.0 THEN :pfcenaMj ELSE (:pfcenaMj * df.kurz / df.kurzMnozstvi) END) as cenaMjTuz, " +
                    "(select idSkupZboz from ccenik c where c.idCenik = pf.idCenik) as idSkupZboz, " +
                    "(select idVyrobce from ccenik c where c.idCenik = pf.idCenik) as idVyrobce, " +
                    "pf.idStred, pf.idZakazky, df.idFirmy, case when df.idfirmy is null then df.nazFirmy else adr.nazev end as " +
                    "nazfirmy, df.idMur as idMistUrc, df.kurz, df.idZodpOsoba, df.kurzMnozstvi, pf.datVyst, pf.datUcto, " +
                    "pf.storno, pf.stornoPol, (select idZodpOsoba from aadresar a where a.idFirmy = df.idFirmy) as idZodpOsobaAdresar, " +
                    "(select idSkupFir from aadresar a where a.idFirmy = df.idFirmy) as idSkupFir, (select idSkupCen from aadresar a where a.idFirmy = df.idFirmy) as idSkupCen" +
                    " :mesicniPol ";

    /** WHERE podminka pro modul FAV */
    private static final String SQL_FILTER_FAV =
            " pf.modul like 'FAV'";

    /** WHERE podminka pro modul FAP */
    private static final String SQL_FILTER_FAP =
            " pf.modul like 'FAP'";

    /**
     * Ends with "where ", so a filter such as SQL_FILTER_FAV must follow. The BigID second
     * arguments (1, 2) differ from the POK query's (3, 4).
     */
    private static final String SQL_POLOZKY_FAV =
            "select BigID(pf.idPolFak, 1) as idPrehledu, BigID(pf.idPolFak, 2) as idPolDokl, " +
                    SQL_POLOZKY_SCHODNE +
                    "from dpolfak pf join ddoklfak df on pf.idDoklFak = df.idDoklFak " +
                    "left join ccenik c on pf.idCenik = c.idCenik " +
                    "left join aadresar as adr on df.idfirmy = adr.idfirmy " +
                    "where ";

    private static final String SQL_FILTER_POK_PRIJEM =
            " pf.modul like 'POK' and df.typPohybuK like 'typPohybu.prijem'";

    private static final String SQL_FILTER_POK_VYDEJ =
            " pf.modul like 'POK' and df.typPohybuK like 'typPohybu.vydej'";

    /**
     * Has no WHERE of its own. SQL_POK_JOIN_TD has to be appended before it, because
     * SQL_POK_ZAHRNOUT_NEKATALOGOVE refers to the tdi alias.
     */
    private static final String SQL_POLOZKY_POK =
            "select BigID(pf.idPolInt, 3) as idPrehledu, BigID(pf.idPolInt, 4) as idPolDokl, " +
                    SQL_POLOZKY_SCHODNE +
                    "from dpolint pf join ddoklint df on pf.idDoklInt = df.idDoklInt " +
                    "left join ccenik c on pf.idCenik = c.idCenik " +
                    "left join aadresar as adr on df.idfirmy = adr.idfirmy ";

    private static final String SQL_POK_JOIN_TD = "left join dtypdokl tdi on df.idtypdokl = tdi.idtypdokl ";
    private static final String SQL_POK_ZAHRNOUT_NEKATALOGOVE =
            " and tdi.nekatalPolDoAnalyzy ";


    /**
     * This fragment, SQL_FIRMA and SQL_CENIK all begin with "and", so they need a condition before
     * them.
     */
    private static final String SQL_UCETNI = " and df.ucetni = true ";

    private static final String SQL_FIRMA = " and df.idfirmy = :idFirmy ";

    private static final String SQL_CENIK = " and pf.idcenik = :idCenik ";
    

    /**
     * Closes the inner select. Storno flags are compared with the string 'false'. Because of the
     * surrounding "and", both :where and :having must expand to conditions.
     */
    private static final String SQL_END =
            ") as polozky WHERE storno = 'false' and stornoPol = 'false' and :where and :having :groupby)";

    /* Sloupce mnozstvi a zakladu za jednotlive mesice */
    private static final String SQL_MESIC_POL =
            ",(case when (case when df.ucetni then df.datucto else df.datVyst end) between ':pocatek' and ':konec' then pf.mnozmj else 0 end) as mnozmj:poradi, " +
            "(case when (case when df.ucetni then df.datucto else df.datVyst end) between ':pocatek' and ':konec' then pf.sumzkl else 0 end) as sumzkl:poradi ";
    /**
     * This fragment and SQL_MESIC_SUM_EMPTY begin with a comma so they can follow the last column.
     * :poradi keeps the column names of each month distinct.
     */
    private static final String SQL_MESIC_SUM =
            ", sum(mnozmj:poradi) as summnozmj:poradi, sum(sumzkl:poradi) as sumsumzkl:poradi";

    private static final String SQL_MESIC_SUM_EMPTY =
            ", 0 as summnozmj:poradi, 0 as sumsumzkl:poradi";

    private final ArrayList<Object> filtersWhere = new ArrayList<Object>();
    
    private final ArrayList<Object> filtersHaving = new ArrayList<Object>();
    
    private ArrayList<String> columns;

    private GroupItem groupItem1 = null;

    private GroupItem groupItem2 = null;

    private Calendar datumVystaveniOd;

    private Calendar datumVystaveniDo;

    private Calendar datumUctoOd;

    private Calendar datumUctoDo;

    private Stredisko[] strediska;

    private boolean pocitatNekatalogove; 

    private boolean vyloucitNeucetni;

    private boolean bAnalyzaProdeje = true;

    private Cenik cenik;

    private Adresar firma;
    
    /**
     * Empty rather than null, so code that reads it can loop over it without a null check.
     */
    private Calendar[][] mesice = new Calendar[0][];

    public static final String COMBO_1_CODE = "1";
    public static final String COMBO_2_CODE = "2";

    public static final String VLASTNI = "Vlastni";
    public static final String ZISK_ODBERATELE = "ZiskOdberatele";
    public static final String ZISK_SKUPINY_FIREM = "ZiskSkupinyFirem";
    public static final String ZISK_SKUPINY_CEN = "ZiskSkupinyCen";
    public static final String ZISK_ZBOZI = "ZiskZbozi";
    public static final String ZBOZI_ODBERATELE = "ZboziOdberatele";
    public static final String ODBERATEL_ZBOZI = "OdberatelZbozi";

    public PrehledPolozekFakturBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();

        String formCode = getFormInfo().getCode();

        // Purchase analysis hides the profit and purchase-price columns.
        if (formCode != null && formCode.startsWith("analyzaNakupu")) {
            vp.remove("sumObchodniRozpeti");
            vp.remove("procentoZisku");
            vp.remove("sumSumZklNakup");
        }

        return vp;
    }

    @Override
    public void copyParamsFromOtherBL(WSViewBLImpl fromBL) {
        super.copyParamsFromOtherBL(fromBL);
        if (fromBL instanceof PrehledPolozekFakturBLImpl) {
            PrehledPolozekFakturBLImpl prehledFromBL =
                    (PrehledPolozekFakturBLImpl) fromBL;
            groupItem1 = prehledFromBL.groupItem1;
            groupItem2 = prehledFromBL.groupItem2;
            datumUctoOd = prehledFromBL.datumUctoOd;
            datumUctoDo = prehledFromBL.datumUctoDo;
            datumVystaveniOd = prehledFromBL.datumVystaveniOd;
            datumVystaveniDo = prehledFromBL.datumVystaveniDo;
            strediska = prehledFromBL.strediska;
            columns = prehledFromBL.columns;
            cenik = prehledFromBL.cenik;
            firma = prehledFromBL.firma;
            mesice = prehledFromBL.mesice;
        }
    }

    @Override
    public String getEvidenceResourceKey() {
        String resKey = super.getEvidenceResourceKey();
        // Adds "$$nakup" for purchase analysis forms and "$$prodej" for all others.
        resKey += "$$" + (getFormInfo().getCode().startsWith("analyzaNakupu")?"nakup":"prodej");

        return resKey;
    }

    /**
     * Resets only the WHERE and HAVING filters. Dates, grouping and months are kept.
     */
    public void clearParameters() {
        filtersWhere.clear();
        filtersHaving.clear();
    }


}
