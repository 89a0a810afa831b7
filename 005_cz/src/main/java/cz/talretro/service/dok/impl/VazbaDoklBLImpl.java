package cz.talretro.service.dok.impl;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.in;
import static cz.talretro.dao.query.WSFilters.or;

import cz.cymebex.fixopia.Fixopia;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.dok.VazbaDoklDao;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.ModulableVoBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradHelper;
import cz.talretro.service.dok.impl.parovani.Rozdil;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectGetter;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.Modul;
import cz.talretro.vo.UctoLokCiselniky;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.DokladGen;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Ucet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementace sparovani dokladu
 */
public class VazbaDoklBLImpl extends UctoBLImpl<VazbaDokl> implements UctoLokCiselniky {

    private static final Logger LOG = LoggerFactory.getLogger(VazbaDoklBLImpl.class);

    private static final Class<VazbaDokl> VO_CLAZZ = VazbaDokl.class;

    /**
     * Column indexes into each TYPY_VAZEB row. Every lookup in this class reads the rows through
     * these indexes, so they must follow the column order of the table.
     */
    public static final int ID_CLASS_A = 0;
    public static final int ID_MODUL_A = 1;
    public static final int ID_CLASS_B = 2;
    public static final int ID_MODUL_B = 3;
    public static final int ID_TYP = 4;

    /**
     * One row per allowed link: class A, modul A, class B, modul B and type, read through the ID_*
     * indexes. The same type can appear in several rows. findVOClass and findTypVazby return the
     * first matching row, so the row order decides which class is reported when rows differ only
     * in class.
     */
    public static final Object[][] TYPY_VAZEB = {

            // faktura == uhrazovana faktura
            {DoklFak.class, "FAV", DoklInt.class, "BAN", "typVazbyDokl.uhrada"},
            {DoklFak.class, "FAV", DoklInt.class, "POK", "typVazbyDokl.uhrada"},
            {DoklFak.class, "FAV", DoklInt.class, "INT", "typVazbyDokl.uhrada"},
            {DoklFak.class, "FAV", DoklInt.class, "INT", "typVazbyDokl.uhradaKR"},
            {DoklFak.class, "FAV", DoklInt.class, "INT", "typVazbyDokl.preceneni"},
            {DoklFak.class, "FAP", DoklInt.class, "BAN", "typVazbyDokl.uhrada"},
            {DoklFak.class, "FAP", DoklInt.class, "POK", "typVazbyDokl.uhrada"},
            {DoklFak.class, "FAP", DoklInt.class, "INT", "typVazbyDokl.uhrada"},
            {DoklFak.class, "FAP", DoklInt.class, "INT", "typVazbyDokl.uhradaKR"},
            {DoklFak.class, "FAP", DoklInt.class, "INT", "typVazbyDokl.preceneni"},
            {DoklFak.class, "PHL", DoklInt.class, "BAN", "typVazbyDokl.uhrada"},
            {DoklFak.class, "PHL", DoklInt.class, "POK", "typVazbyDokl.uhrada"},
            {DoklFak.class, "PHL", DoklInt.class, "INT", "typVazbyDokl.uhrada"},
            {DoklFak.class, "PHL", DoklInt.class, "INT", "typVazbyDokl.uhradaKR"},
            {DoklFak.class, "PHL", DoklInt.class, "INT", "typVazbyDokl.preceneni"},
            {DoklFak.class, "ZAV", DoklInt.class, "BAN", "typVazbyDokl.uhrada"},
            {DoklFak.class, "ZAV", DoklInt.class, "POK", "typVazbyDokl.uhrada"},
            {DoklFak.class, "ZAV", DoklInt.class, "INT", "typVazbyDokl.uhrada"},
            {DoklFak.class, "ZAV", DoklInt.class, "INT", "typVazbyDokl.uhradaKR"},
            {DoklFak.class, "ZAV", DoklInt.class, "INT", "typVazbyDokl.preceneni"},
            // pomocny interni doklad ==> uhrazovana faktura
            {DoklInt.class, "INT", DoklFak.class, "ZAV", "typVazbyDokl.uhrazovanaFaktura"},
            {DoklInt.class, "INT", DoklFak.class, "PHL", "typVazbyDokl.uhrazovanaFaktura"},
            {DoklInt.class, "INT", DoklFak.class, "FAP", "typVazbyDokl.uhrazovanaFaktura"},
            {DoklInt.class, "INT", DoklFak.class, "FAV", "typVazbyDokl.uhrazovanaFaktura"},
            // pomocny interni doklad ==> uhrazujici doklad
            {DoklInt.class, "INT", DoklInt.class, "INT", "typVazbyDokl.uhrazujiciDoklad"},
            {DoklInt.class, "INT", DoklInt.class, "POK", "typVazbyDokl.uhrazujiciDoklad"},
            {DoklInt.class, "INT", DoklInt.class, "BAN", "typVazbyDokl.uhrazujiciDoklad"},
            // pomocny doklad (pohledavka) ==> uhrazovana faktura
            {DoklFak.class, "PHL", DoklFak.class, "ZAV", "typVazbyDokl.uhrazovanaFaktura"},
            {DoklFak.class, "PHL", DoklFak.class, "PHL", "typVazbyDokl.uhrazovanaFaktura"},
            {DoklFak.class, "PHL", DoklFak.class, "FAP", "typVazbyDokl.uhrazovanaFaktura"},
            {DoklFak.class, "PHL", DoklFak.class, "FAV", "typVazbyDokl.uhrazovanaFaktura"},
            // pomocny doklad (pohledavka) ==> uhrazujici doklad BAN nebo POK
            {DoklFak.class, "PHL", DoklInt.class, "POK", "typVazbyDokl.uhrazujiciDoklad"},
            {DoklFak.class, "PHL", DoklInt.class, "BAN", "typVazbyDokl.uhrazujiciDoklad"},
            // pomocny doklad (zavazek) ==> uhrazovana faktura
            {DoklFak.class, "ZAV", DoklFak.class, "ZAV", "typVazbyDokl.uhrazovanaFaktura"},
            {DoklFak.class, "ZAV", DoklFak.class, "PHL", "typVazbyDokl.uhrazovanaFaktura"},
            {DoklFak.class, "ZAV", DoklFak.class, "FAP", "typVazbyDokl.uhrazovanaFaktura"},
            {DoklFak.class, "ZAV", DoklFak.class, "FAV", "typVazbyDokl.uhrazovanaFaktura"},
            // pomocny doklad (zavazek) ==> uhrazujici doklad BAN nebo POK
            {DoklFak.class, "ZAV", DoklInt.class, "POK", "typVazbyDokl.uhrazujiciDoklad"},
            {DoklFak.class, "ZAV", DoklInt.class, "BAN", "typVazbyDokl.uhrazujiciDoklad"},

            // interni doklad KR (kurzovy rozdil) k uhrazujicimu dokladu BAN/POK/INT
            {DoklInt.class, "BAN", DoklInt.class, "INT", "typVazbyDokl.KR"},
            {DoklInt.class, "POK", DoklInt.class, "INT", "typVazbyDokl.KR"},
            {DoklInt.class, "INT", DoklInt.class, "INT", "typVazbyDokl.KR"},

            // interni doklad ZB (zbytek) k uhrazujicimu dokladu BAN/POK/INT
            {DoklInt.class, "BAN", DoklInt.class, "INT", "typVazbyDokl.ZB"},
            {DoklInt.class, "POK", DoklInt.class, "INT", "typVazbyDokl.ZB"},
            {DoklInt.class, "INT", DoklInt.class, "INT", "typVazbyDokl.ZB"},

            // doklad PP (preplatek) k uhrazujicimu dokladu BAN/POK/INT
            {DoklInt.class, "BAN", DoklFak.class, "PHL", "typVazbyDokl.PP"},
            {DoklInt.class, "BAN", DoklFak.class, "ZAV", "typVazbyDokl.PP"},
            {DoklInt.class, "POK", DoklFak.class, "PHL", "typVazbyDokl.PP"},
            {DoklInt.class, "POK", DoklFak.class, "ZAV", "typVazbyDokl.PP"},
            {DoklInt.class, "INT", DoklFak.class, "PHL", "typVazbyDokl.PP"},
            {DoklInt.class, "INT", DoklFak.class, "ZAV", "typVazbyDokl.PP"},

            //DPH po splatnosti - vazba daňových dokladů pro faktury a pomocné doklady
            {DoklFak.class, "FAV", DoklFak.class, "TXP", "typVazbyDokl.splatVraceniDPH"},
            {DoklFak.class, "FAP", DoklFak.class, "TXZ", "typVazbyDokl.splatVraceniDPH"},
            {DoklFak.class, "FAV", DoklFak.class, "TXP", "typVazbyDokl.splatObnovaDph"},
            {DoklFak.class, "FAP", DoklFak.class, "TXZ", "typVazbyDokl.splatObnovaDph"},
            {DoklFak.class, "PHL", DoklFak.class, "TXP", "typVazbyDokl.splatVraceniDPH"},
            {DoklFak.class, "ZAV", DoklFak.class, "TXZ", "typVazbyDokl.splatVraceniDPH"},
            {DoklFak.class, "PHL", DoklFak.class, "TXP", "typVazbyDokl.splatObnovaDph"},
            {DoklFak.class, "ZAV", DoklFak.class, "TXZ", "typVazbyDokl.splatObnovaDph"},
            //Vazby DPH dokladu TXP/TXZ na úhrady pomoci DoklInt
            {DoklInt.class, "BAN", DoklFak.class, "TXP", "typVazbyDokl.splatObnovaDphUhrada"},
            {DoklInt.class, "BAN", DoklFak.class, "TXZ", "typVazbyDokl.splatObnovaDphUhrada"},
            {DoklInt.class, "POK", DoklFak.class, "TXP", "typVazbyDokl.splatObnovaDphUhrada"},
            {DoklInt.class, "POK", DoklFak.class, "TXZ", "typVazbyDokl.splatObnovaDphUhrada"},

            // vazba hlavicky dokladu na skladovy doklad
            {DoklFak.class, "FAV", DoklSklad.class, "SKL", "typVazbyDokl.hlavaSkl"},
            {DoklFak.class, "FAP", DoklSklad.class, "SKL", "typVazbyDokl.hlavaSkl"},
            {DoklInt.class, "POK", DoklSklad.class, "SKL", "typVazbyDokl.hlavaSkl"},
            // vazba polozek dokladu na polozky skl dokladu
            {PolFak.class, "FAV", PolSklad.class, "SKL", "typVazbyDokl.polozkaSkl"},
            {PolFak.class, "FAP", PolSklad.class, "SKL", "typVazbyDokl.polozkaSkl"},
            {PolInt.class, "POK", PolSklad.class, "SKL", "typVazbyDokl.polozkaSkl"},
            {PolFak.class, "FAV", PolSklad.class, "SKL", "typVazbyDokl.polozkaSklSada"},
            {PolFak.class, "FAP", PolSklad.class, "SKL", "typVazbyDokl.polozkaSklSada"},
            {PolInt.class, "POK", PolSklad.class, "SKL", "typVazbyDokl.polozkaSklSada"},
            // vazba hlav dokladu prevodky
            {DoklSklad.class, "SKL", DoklSklad.class, "SKL", "typVazbyDokl.hlavaSklPrevod"},
            // vazba polozek prevodky
            {PolSklad.class, "SKL", PolSklad.class, "SKL", "typVazbyDokl.polozkaSklPrevod"},
            // vazba hlav skladovych dokladu (hlavaSklKus)
            {DoklSklad.class, "SKL", DoklSklad.class, "SKL", "typVazbyDokl.hlavaSklKus"},
            // vazba polozek skladovych dokladu (polozkaSklKus)
            {PolSklad.class, "SKL", PolSklad.class, "SKL", "typVazbyDokl.polozkaSklKus"},

            // vyuctovaci faktura k zaloze fav, fap
            {PolFak.class, "FAV", DoklFak.class, "FAV", "typVazbyDokl.odpocetZALOHY"},
            {PolFak.class, "FAV", DoklFak.class, "FAV", "typVazbyDokl.odpocetZDD"},
            {PolFak.class, "FAV", DoklInt.class, "INT", "typVazbyDokl.odpocetZddKr"},
            {DoklFak.class, "FAV", DoklInt.class, "INT", "typVazbyDokl.zalHlavKr"},
            {PolFak.class, "FAV", DoklInt.class, "INT", "typVazbyDokl.zalPolKr"},
            {DoklFak.class, "FAV", DoklInt.class, "BAN", "typVazbyDokl.vazbaZDD"},
            {DoklFak.class, "FAV", DoklInt.class, "POK", "typVazbyDokl.vazbaZDD"},
            {DoklFak.class, "FAV", DoklInt.class, "BAN", "typVazbyDokl.uhradaZALOHY"},
            {DoklFak.class, "FAV", DoklInt.class, "POK", "typVazbyDokl.uhradaZALOHY"},
            {PolFak.class, "FAV", PolFak.class, "FAV", "typVazbyDokl.odpocetPolZALOHY"},
            {PolFak.class, "FAV", PolFak.class, "FAV", "typVazbyDokl.KROdpoctu"},
            {PolFak.class, "FAP", DoklFak.class, "FAP", "typVazbyDokl.odpocetZALOHY"},
            {PolFak.class, "FAP", DoklFak.class, "FAP", "typVazbyDokl.odpocetZDD"},
            {PolFak.class, "FAP", DoklInt.class, "INT", "typVazbyDokl.odpocetZddKr"},
            {DoklFak.class, "FAP", DoklInt.class, "INT", "typVazbyDokl.zalHlavKr"},
            {PolFak.class, "FAP", DoklInt.class, "INT", "typVazbyDokl.zalPolKr"},
            {DoklFak.class, "FAP", DoklInt.class, "BAN", "typVazbyDokl.vazbaZDD"},
            {DoklFak.class, "FAP", DoklInt.class, "POK", "typVazbyDokl.vazbaZDD"},
            {DoklFak.class, "FAP", DoklInt.class, "BAN", "typVazbyDokl.uhradaZALOHY"},
            {DoklFak.class, "FAP", DoklInt.class, "POK", "typVazbyDokl.uhradaZALOHY"},
            {PolFak.class, "FAP", PolFak.class, "FAP", "typVazbyDokl.odpocetPolZALOHY"},
            {PolFak.class, "FAP", PolFak.class, "FAV", "typVazbyDokl.KROdpoctu"},

            // vazby hlavicek obchodnich dokladu mezi sebou
            {DoklObch.class, "OBP", DoklObch.class, "OBP", "typVazbyDokl.obchod_obchod_hla"},
            {DoklObch.class, "OBP", DoklObch.class, "OBV", "typVazbyDokl.obchod_obchod_hla"},
            {DoklObch.class, "OBV", DoklObch.class, "OBV", "typVazbyDokl.obchod_obchod_hla"},
            {DoklObch.class, "NAP", DoklObch.class, "OBV", "typVazbyDokl.obchod_obchod_hla"},
            {DoklObch.class, "NAV", DoklObch.class, "NAV", "typVazbyDokl.obchod_obchod_hla"},
            {DoklObch.class, "NAV", DoklObch.class, "OBP", "typVazbyDokl.obchod_obchod_hla"},
            {DoklObch.class, "PPV", DoklObch.class, "NAP", "typVazbyDokl.obchod_obchod_hla"},
            {DoklObch.class, "PPV", DoklObch.class, "PPV", "typVazbyDokl.obchod_obchod_hla"},
            {DoklObch.class, "PPP", DoklObch.class, "PPV", "typVazbyDokl.obchod_obchod_hla"},
            {DoklObch.class, "PPP", DoklObch.class, "NAV", "typVazbyDokl.obchod_obchod_hla"},
            {DoklObch.class, "PPP", DoklObch.class, "OBP", "typVazbyDokl.obchod_obchod_hla"},
            {DoklObch.class, "PPV", DoklObch.class, "OBV", "typVazbyDokl.obchod_obchod_hla"},
            {DoklObch.class, "OBP", DoklObch.class, "PPV", "typVazbyDokl.obchod_obchod_hla"},

            // vazby polozek obchodnich dokladu mezi sebou
            {PolObch.class, "NAV", PolObch.class, "NAV", "typVazbyDokl.obchod_obchod_pol"},
            {PolObch.class, "NAV", PolObch.class, "OBP", "typVazbyDokl.obchod_obchod_pol"},
            {PolObch.class, "OBP", PolObch.class, "OBP", "typVazbyDokl.obchod_obchod_pol"},
            {PolObch.class, "OBP", PolObch.class, "OBV", "typVazbyDokl.obchod_obchod_pol"},
            {PolObch.class, "OBV", PolObch.class, "OBV", "typVazbyDokl.obchod_obchod_pol"},
            {PolObch.class, "NAP", PolObch.class, "OBV", "typVazbyDokl.obchod_obchod_pol"},
            {PolObch.class, "PPV", PolObch.class, "PPV", "typVazbyDokl.obchod_obchod_pol"},
            {PolObch.class, "PPP", PolObch.class, "PPV", "typVazbyDokl.obchod_obchod_pol"},
            {PolObch.class, "PPP", PolObch.class, "NAV", "typVazbyDokl.obchod_obchod_pol"},
            {PolObch.class, "PPP", PolObch.class, "OBP", "typVazbyDokl.obchod_obchod_pol"},
            {PolObch.class, "PPV", PolObch.class, "NAP", "typVazbyDokl.obchod_obchod_pol"},
            {PolObch.class, "PPV", PolObch.class, "OBV", "typVazbyDokl.obchod_obchod_pol"},
            {PolObch.class, "OBP", PolObch.class, "PPV", "typVazbyDokl.obchod_obchod_pol"},

            // vazby obchodnich dokladu na faktury
            {DoklObch.class, "OBP", DoklFak.class, "FAV", "typVazbyDokl.obchod_faktura_hla"},
            {DoklObch.class, "OBV", DoklFak.class, "FAP", "typVazbyDokl.obchod_faktura_hla"},
            {PolObch.class, "OBP", PolFak.class, "FAV", "typVazbyDokl.obchod_faktura_pol"},
            {PolObch.class, "OBV", PolFak.class, "FAP", "typVazbyDokl.obchod_faktura_pol"},

            // vazby obchodnich dokladu na zalohy
            {DoklObch.class, "OBP", DoklFak.class, "FAV", "typVazbyDokl.obchod_zaloha_hla"},
            {DoklObch.class, "OBV", DoklFak.class, "FAP", "typVazbyDokl.obchod_zaloha_hla"},
            {PolObch.class, "OBP", PolFak.class, "FAV", "typVazbyDokl.obchod_zaloha_pol"},
            {PolObch.class, "OBV", PolFak.class, "FAP", "typVazbyDokl.obchod_zaloha_pol"},

            // vazby obchodnich dokladu na skladove doklady
            {DoklObch.class, "OBP", DoklSklad.class, "SKL", "typVazbyDokl.obchod_sklad_hla"},
            {DoklObch.class, "OBV", DoklSklad.class, "SKL", "typVazbyDokl.obchod_sklad_hla"},
            {PolObch.class, "OBP", PolSklad.class, "SKL", "typVazbyDokl.obchod_sklad_pol"},
            {PolObch.class, "OBV", PolSklad.class, "SKL", "typVazbyDokl.obchod_sklad_pol"},

            {DoklFak.class, "FAV", DoklInt.class, "POK", "typVazbyDokl.zaucProdejky"},
            {DoklFak.class, "FAV", DoklFak.class, "PHL", "typVazbyDokl.zaucProdejky"},

            {DoklFak.class, "FAV", DoklInt.class, "INT", "typVazbyDokl.nakladVynos"},
            {DoklFak.class, "FAP", DoklInt.class, "INT", "typVazbyDokl.nakladVynos"},

            {DoklFak.class, "FAV", DoklFak.class, "FAV", "typVazbyDokl.hlavaDobropis"},
            {DoklFak.class, "FAP", DoklFak.class, "FAP", "typVazbyDokl.hlavaDobropis"},
            {PolFak.class, "FAV", PolFak.class, "FAV", "typVazbyDokl.polozkaDobropis"},
            {PolFak.class, "FAP", PolFak.class, "FAP", "typVazbyDokl.polozkaDobropis"},

            // pomocny interni doklad ==> odpocitavana zaloha
            {DoklInt.class, "INT", DoklFak.class, "FAP", "typVazbyDokl.odpocitavanaFaktura"},
            {DoklInt.class, "INT", DoklFak.class, "FAV", "typVazbyDokl.odpocitavanaFaktura"},

    };

    public static final String[] VAZBY_DPH_PO_SPLATNOSTI = {"typVazbyDokl.splatVraceniDPH", "typVazbyDokl.splatObnovaDph",
            "typVazbyDokl.splatObnovaDphUhrada"};

    private static Set<String> typyVazebDokladA;
    private static Set<String> typyVazebDokladB;

    private static Set<String> typyVazebPolozkaA;
    private static Set<String> typyVazebPolozkaB;

    static {
        // Any failure while building the sets fails class initialization. Otherwise every
        // isTypVazby* check and createFilter would see null sets.
        try {
            initTypyVazebSets();
        } catch (Exception ex) {
            throw new ExceptionInInitializerError(ex);
        }
    }

    /**
     * BL pro vazby dokladu
     * 
     * @param sessionManager
     */
    public VazbaDoklBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * The generic deletion check reports no link as deletable. This class removes links itself
     * through delete(...).
     */
    @Override
    public boolean isVoDeletable(VazbaDokl vo) {
        return false;
    }

    /**
     * Builds the four lookup sets from TYPY_VAZEB. A type goes into a set when at least one of its
     * rows has a header (Doklad) or an item (PolDokl) on that side. For example,
     * "typVazbyDokl.odpocetZALOHY" has PolFak in A and DoklFak in B, so it goes into
     * typyVazebPolozkaA and typyVazebDokladB only.
     */
    private static void initTypyVazebSets() {
        typyVazebDokladA = new HashSet<>();
        typyVazebDokladB = new HashSet<>();
        typyVazebPolozkaA = new HashSet<>();
        typyVazebPolozkaB = new HashSet<>();
        for (int i = 0; i < TYPY_VAZEB.length; i++) {
            if (Doklad.class.isAssignableFrom((Class) TYPY_VAZEB[i][ID_CLASS_A])) {
                typyVazebDokladA.add((String) TYPY_VAZEB[i][ID_TYP]);
            }
            if (Doklad.class.isAssignableFrom((Class) TYPY_VAZEB[i][ID_CLASS_B])) {
                typyVazebDokladB.add((String) TYPY_VAZEB[i][ID_TYP]);
            }
            if (PolDokl.class.isAssignableFrom((Class) TYPY_VAZEB[i][ID_CLASS_A])) {
                typyVazebPolozkaA.add((String) TYPY_VAZEB[i][ID_TYP]);
            }
            if (PolDokl.class.isAssignableFrom((Class) TYPY_VAZEB[i][ID_CLASS_B])) {
                typyVazebPolozkaB.add((String) TYPY_VAZEB[i][ID_TYP]);
            }
        }
    }

    public static boolean isTypVazbyDokladA(String typVazbyK) {
        return typyVazebDokladA.contains(typVazbyK);
    }

    public static boolean isTypVazbyDokladB(String typVazbyK) {
        return typyVazebDokladB.contains(typVazbyK);
    }

    public static boolean isTypVazbyPolDoklA(String typVazbyK) {
        return typyVazebPolozkaA.contains(typVazbyK);
    }

    public static boolean isTypVazbyPolDoklB(String typVazbyK) {
        return typyVazebPolozkaB.contains(typVazbyK);
    }

    /**
     * Returns the class of the first row whose modul and type match and whose class fits the
     * side's kind: an item class when the type is an item type on that side, otherwise a header
     * class. Returns null when nothing matches. For example, type "typVazbyDokl.polozkaSkl" with
     * modulA "FAV" and isA gives PolFak.
     */
    public static Class findVOClass(VazbaDokl vazba, boolean isA) {
        boolean isPolozkovaVazba = isA ? isTypVazbyPolDoklA(vazba.getTypVazbyK()) : isTypVazbyPolDoklB(vazba
                .getTypVazbyK());
        String vazbaModul = isA ? vazba.getModulA() : vazba.getModulB();

        Class shouldBeAssignableFrom = isPolozkovaVazba ? PolDokl.class : Doklad.class;
        for (Object[] v : TYPY_VAZEB) {
            Class currentClass = (Class) v[isA ? ID_CLASS_A : ID_CLASS_B];
            String currentModul = (String) v[isA ? ID_MODUL_A : ID_MODUL_B];
            String currentTypVazby = (String) v[ID_TYP];
            if (currentModul.equals(vazbaModul) && currentTypVazby.equals(vazba.getTypVazbyK())
                    && shouldBeAssignableFrom.isAssignableFrom(currentClass)) {
                return currentClass;
            }
        }
        return null;
    }

    public static int getFormIdForVazba(VazbaDokl vazbaDokl, boolean isA) {
        return getFormIdForVazba(null, vazbaDokl, isA);
    }

    /**
     * doklad may be null, in which case the form id is returned unchanged. When given, it is cast
     * according to formId, so it must be the record on the requested side, otherwise a
     * ClassCastException follows.
     */
    public static int getFormIdForVazba(WSValueObject doklad, VazbaDokl vazbaDokl, boolean isA) {
        Class voClass = findVOClass(vazbaDokl, isA);
        int formId = WSValueObjectBLImpl.getPotentiallyWrongFormId(voClass, isA ? vazbaDokl.getModulA() : vazbaDokl
                .getModulB());
        // prodejka a zapocet maji vlastni formular
        if (doklad != null) {
            if (formId == UctoFormConstants.FAV_AKT_ID && ((DoklFak) doklad).isProdejka()) {
                return 8013;
            } else if (formId == UctoFormConstants.FAV_POL_PRODEJKY_ID && ((PolFak) doklad).isProdejka()) {
                return 8013;
            } else if (formId == UctoFormConstants.BAN_AKT_ID && ((DoklInt) doklad).isZapocet()) {
                return 13011;
            } else if (formId == UctoFormConstants.BAN_POL_ZAPOCTY_ID && ((PolInt) doklad).isZapocet()) {
                return 13011;
            }
        }
        return formId;
    }

    /**
     * Matches type and both moduls only. With no class given, the first listed row wins.
     */
    private Object[] findTypVazby(VazbaDokl vazba) {
        return findTypVazby(vazba.getTypVazbyK(), vazba.getModulA(), vazba.getModulB(), null, null);
    }

    /**
     * Finds the definition of the given vazba in the list of valid vazby definitions
     * 
     * @param typVazbyK type of vazba
     * @param modulA modul of record A
     * @param modulB modul of record B
     * @param clazzA class of A record, or null for any
     * @param clazzB class of B record, or null for any
     * @return the definition, or null if none exists
     */
    private Object[] findTypVazby(String typVazbyK, String modulA, String modulB, Class clazzA, Class clazzB) {
        for (Object[] typ : TYPY_VAZEB) {
            if (typ[ID_TYP].equals(typVazbyK) && typ[ID_MODUL_A].equals(modulA)
                    && typ[ID_MODUL_B].equals(modulB)
                    && (clazzA == null || typ[ID_CLASS_A].equals(clazzA))
                    && (clazzB == null || typ[ID_CLASS_B].equals(clazzB))) {
                return typ;
            }
        }
        return null;
    }

    private List<Object[]> findTypVazby(String typVazbyK) {
        List<Object[]> typy = new ArrayList<Object[]>();
        for (Object[] typ : TYPY_VAZEB) {
            if (typ[ID_TYP].equals(typVazbyK)) {
                typy.add(typ);
            }
        }
        return typy;
    }

    /**
     * Returns those of the given types whose row puts clazz, or a subclass of it, on the side
     * idClass. An empty result means the record cannot stand on that side for any of the types.
     */
    private Set<String> findTypVazbyAb(Class clazz, int idClass, String... typVazbyK) {
        List<Object[]> typy = Arrays.stream(typVazbyK).flatMap(typ -> findTypVazby(typ).stream())
                .collect(Collectors.toList());
        return typy.stream().filter(typ -> clazz.isAssignableFrom((Class) typ[idClass])).map(typ -> (String) typ[ID_TYP])
                .collect(Collectors.toSet());
    }

    /**
     * Only logs and sends a debug mail when no TYPY_VAZEB row matches modul and class. Creation
     * still continues.
     */
    private void checkPlatnostTypuVazbySilently(String typVazbyK, String modulA, String modulB, Class clazzA,
            Class clazzB) {
        Object[] typVazby = findTypVazby(typVazbyK, modulA, modulB, clazzA, clazzB);
        if (typVazby == null) {
            sendDebugIfVazbaNotDefined(typVazbyK, modulA, modulB);
        }
    }

    /**
     * Used both for lenient creation checks and before the hard failure in findNavazanyZaznam.
     */
    private void sendDebugIfVazbaNotDefined(String typVazbyK, String modulA, String modulB) {
        String msg =
                String.format("Neexistuje definice vazby %s mezi modulem %s a modulem %s", typVazbyK, modulA, modulB);
        LOG.error(msg);
        Fixopia.sendDebugMail(msg);
    }

    /**
     * Passes when the type allows a header on at least one side.
     */
    @Deprecated
    private void checkPlatnostTypuVazbyProDoklad(String typVazbyK) {
        if (!typyVazebDokladA.contains(typVazbyK) && !typyVazebDokladB.contains(typVazbyK)) {
            throw new IllegalArgumentException("Neplatný typ vazby pro doklad!");
        }
    }

    /**
     * Requires the type to allow a header on side A and a header on side B, not necessarily in the
     * same row. For example, "typVazbyDokl.odpocetZALOHY" fails because side A is always PolFak.
     */
    @Deprecated
    private void checkPlatnostTypuVazbyProDoklady(String typVazbyK) {
        if (!(typyVazebDokladA.contains(typVazbyK) && typyVazebDokladB.contains(typVazbyK))) {
            throw new IllegalArgumentException("Neplatný typ vazby pro doklady!");
        }
    }

    /**
     * Passes when the type allows an item on at least one side.
     */
    @Deprecated
    private void checkPlatnostTypuVazbyProPolozkuDokladu(String typVazbyK) {
        if (!typyVazebPolozkaA.contains(typVazbyK) && !typyVazebPolozkaB.contains(typVazbyK)) {
            throw new IllegalArgumentException("Neplatný typ vazby pro položku dokladu!");
        }
    }

    /**
     * Requires the type to allow items on both sides. For example, "typVazbyDokl.polozkaSkl"
     * passes (PolFak/PolInt to PolSklad).
     */
    @Deprecated
    private void checkPlatnostTypuVazbyProPolozkyDokladu(String typVazbyK) {
        if (!(typyVazebPolozkaA.contains(typVazbyK) && typyVazebPolozkaB.contains(typVazbyK))) {
            throw new IllegalArgumentException("Neplatný typ vazby pro položky dokladu!");
        }
    }

    /**
     * Passes when the type allows an item on one side and a header on the other, in either order.
     * "typVazbyDokl.odpocetZALOHY" passes through the first branch.
     */
    @Deprecated
    private void checkPlatnostTypuVazbyPolozkaDoklad(String typVazbyK) {
        if (typyVazebPolozkaA.contains(typVazbyK) && typyVazebDokladB.contains(typVazbyK)) {
            return;
        }
        if (typyVazebPolozkaB.contains(typVazbyK) && typyVazebDokladA.contains(typVazbyK)) {
            return;
        }
        throw new IllegalArgumentException("Neplatný typ vazby pro položku dokladu s dokladem!");
    }

    private void throwIllegalVazbaException(VazbaDokl v) {
        throw new IllegalStateException("Illegal vazba typ=" + v.getTypVazbyK() + " idTabA=" + v.getIdTabA() + " modulA="
                + v.getModulA() + " idTabB=" + v.getIdTabB() + " modulB=" + v.getModulB());
    }
    
    public boolean existAnyVazba(DoklInt doklInt, DoklFak doklFak) throws WSDaoLocalizedException {
        WSFilter filter = createFilter(doklInt, doklFak);
        return existAnyVazba(filter);
    }

    public boolean existVazba(Doklad doklad, String... typVazbyK) throws WSDaoLocalizedException {
        // Storno links count here.
        return existVazba(doklad, true, typVazbyK);
    }

    public boolean existVazba(Doklad doklad, boolean bStornedAllowed, String... typVazbyK) throws WSDaoLocalizedException {
        WSFilter filter = createFilter(doklad, bStornedAllowed, typVazbyK);
        return existAnyVazba(filter);
    }

    public boolean existVazba(PolDokl polDokl, boolean bStornedAllowed, String... typVazbyK) throws WSDaoLocalizedException {
        WSFilter filter = createFilter(polDokl, bStornedAllowed, typVazbyK);
        return existAnyVazba(filter);
    }

    public boolean existVazba(PolDokl polozkaA, PolDokl polozkaB, String typVazbyK) throws WSDaoLocalizedException {
        WSFilter filter = createFilter(polozkaA, polozkaB, typVazbyK);
        return existAnyVazba(filter);
    }

    public boolean existVazba(Doklad dokladA, Doklad dokladB, String typVazbyK) throws WSDaoLocalizedException {
        WSFilter filter = createFilter(dokladA, dokladB, typVazbyK);
        return existAnyVazba(filter);
    }

    /**
     * DAO failures are rethrown as a localized exception with the pairing-check message.
     */
    private boolean existAnyVazba(WSFilter filter) throws WSDaoLocalizedException {
        try {
            return exists(filter);
        } catch (WSDaoException ex) {
            String msg = getMessage("vazbaDoklChybaOverovaniSparovaniDokladu", "Chyba při ověřování spárování dokladů.");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Returns true if a vazba transferring the accounts exists for the given DoklInt.
     */
    public boolean existVazbaPrenasejiciUctyProDoklInt(DoklInt doklInt, Ucet oldUcet, Ucet newUcet,
            boolean isUpdatedProtiUcet) throws WSDaoException {
        VazbaDoklDao vazbaDoklDao = new VazbaDoklDao(getDao());

        return vazbaDoklDao.existVazbaPrenasejiciUctyProDoklInt(doklInt, oldUcet, newUcet, isUpdatedProtiUcet);
    }

    /**
     * Sparuje dva doklady zadanym typem vazby.
     * 
     * @param dokladA prvni doklad ve vazbe (A)
     * @param dokladB druhy doklad ve vazbe (B)
     * @param typVazbyK typ vazby platny pro oba doklady ve vazbe
     * @return vytvorena vazba
     * @throws WSDaoLocalizedException
     */
    private VazbaDokl createVazbu(Doklad dokladA, Doklad dokladB, String typVazbyK) throws WSDaoLocalizedException {
        checkPlatnostTypuVazbyProDoklady(typVazbyK);
        return createVazbu(dokladA, dokladB, typVazbyK, 0);
    }

    /**
     * castka is stored on the link as given, 0 when the short overload is used.
     */
    private VazbaDokl createVazbu(Doklad dokladA, Doklad dokladB, String typVazbyK, double castka)
            throws WSDaoLocalizedException {
        checkPlatnostTypuVazbyProDoklady(typVazbyK);
        checkPlatnostTypuVazbySilently(typVazbyK, dokladA.getModul(), dokladB.getModul(), dokladA.getVoClass(),
                dokladB.getVoClass());
        return createVazbuAb(dokladA, dokladB, typVazbyK, castka);
    }

    /**
     * Vytvori vazbu mezi dvema polozkami
     * 
     * @param polDoklA prvni polozka, ktera se sparuje
     * @param polDoklB druha polozka, ktera se sparuje
     * @param typVazbyK typ vazby
     * @return vytvorena vazba
     * @throws WSDaoLocalizedException
     */
    public VazbaDokl createVazbuPolozek(PolDokl polDoklA, PolDokl polDoklB, String typVazbyK)
            throws WSDaoLocalizedException {
        return createVazbuPolozek(polDoklA, polDoklB, typVazbyK, 0);
    }

    private VazbaDokl createVazbuPolozek(PolDokl polDoklA, PolDokl polDoklB, String typVazbyK, double castka)
            throws WSDaoLocalizedException {
        checkPlatnostTypuVazbyProPolozkyDokladu(typVazbyK);
        checkPlatnostTypuVazbySilently(typVazbyK, polDoklA.getModul(), polDoklB.getModul(), polDoklA.getVoClass(),
                polDoklB.getVoClass());
        return createVazbuAb(polDoklA, polDoklB, typVazbyK, castka);
    }

    /**
     * Sparuje polozku dokladu s dokladem
     * 
     * @param polDokl polozka dokladu
     * @param doklad doklad urceny ke sparovani
     * @param typVazbyK typ vazby
     * @return vytvorena vazba
     * @throws WSDaoLocalizedException
     */
    private VazbaDokl createVazbu(PolDokl polDokl, Doklad doklad, String typVazbyK) throws WSDaoLocalizedException {
        return createVazbu(polDokl, doklad, typVazbyK, 0);
    }

    private VazbaDokl createVazbu(PolDokl polDokl, Doklad doklad, String typVazbyK, double castka)
            throws WSDaoLocalizedException {
        checkPlatnostTypuVazbyPolozkaDoklad(typVazbyK);
        checkPlatnostTypuVazbySilently(typVazbyK, polDokl.getModul(), doklad.getModul(), polDokl.getVoClass(),
                doklad.getVoClass());
        return createVazbuAb(polDokl, doklad, typVazbyK, castka);
    }

    /**
     * Both records must already be saved. An id of -1 is rejected before create() with an
     * IllegalStateException, which the catch below does not wrap.
     */
    private <T extends WSValueObject & WSModulable> VazbaDokl createVazbuAb(T voA, T voB, String typVazbyK,
            double castka) throws WSDaoLocalizedException {
        try {
            VazbaDokl vazba = new VazbaDokl();
            vazba.setIdTabA(voA.getId());
            vazba.setModulA(voA.getModul());
            vazba.setIdTabB(voB.getId());
            vazba.setModulB(voB.getModul());
            if (-1 == vazba.getIdTabA() || -1 == vazba.getIdTabB()) {
                // Example message: "Nelze vytvorit vazbu typVazbyDokl.uhrada pro FAV[-1] a
                // BAN[15]. Zaznam nema ID."
                String msg = String.format("Nelze vytvorit vazbu %s pro %s[%d] a %s[%d]. Zaznam nema ID.", typVazbyK,
                        voA.getModul(), voA.getId(), voB.getModul(), voB.getId());
                throw new IllegalStateException(msg);
            }
            vazba.setTypVazbyK(typVazbyK);
            vazba.setCastka(castka);
            create(vazba);

            return vazba;
        } catch (WSDaoException ex) {
            String msg = getMessage("vazbaDoklNepodariloProvazat", "Doklady se nepodařilo provázat.");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Parovani uhrady faktury s uhrazujicim dokladem.
     * 
     * @param uhrDoklInt uhrazujici doklad
     * @param uhrDoklFak uhrazovana faktura
     * @param uhrCastka castka uhrazena do uhrazovane faktury
     * @param krDoklInt doklad kurzoveho rozdilu uhrady, muze byt null
     * @param zbytekDoklInt doklad zauctovaneho zbytku, muze byt null
     * @param preplDoklFak doklad preplatku, muze byt null
     * @param zbytekCastka castka zbytku nebo preplatku
     * @param kurzRozdil kurzovy rozdil pro uhradu
     * @return vazba uhrady
     * @throws WSBusinessException
     */
    public VazbaDokl createVazbuUhrady(DoklInt uhrDoklInt, DoklFak uhrDoklFak, double uhrCastka, DoklInt krDoklInt,
            DoklInt zbytekDoklInt, DoklFak preplDoklFak, double zbytekCastka, Rozdil kurzRozdil)
            throws WSBusinessException {

        // Checked before the transaction opens: a remainder document may be attached only when the
        // invoice is ucetni.
        if (!uhrDoklFak.isUcetni() && zbytekDoklInt != null) {
            throw new IllegalArgumentException("Pri parovani uhrady zalohy nelze zauctovavat zbytkovy rozdil.");
        }

        boolean beginTx = beginTransaction();
        boolean resultTx = false;

        try {
            String typVazbyK = null;
            // ParovaniUhradHelper decides between a normal payment and an advance payment. An
            // invoice that is neither is rejected before any link is written.
            if (ParovaniUhradHelper.isUhradaFaktury(uhrDoklFak)) {
                // standardni uhrada faktury
                typVazbyK = "typVazbyDokl.uhrada";
            } else if (ParovaniUhradHelper.isUhradaZalohy(uhrDoklFak)) {
                // uhrada zalohove faktury
                typVazbyK = "typVazbyDokl.uhradaZALOHY";
            } else {
                throw new IllegalArgumentException("Dany doklad faktury neni urcen k uhrade (DoklFak#"
                        + uhrDoklFak.getId() + ").");
            }

            // The invoice goes on side A and the paying document on side B, matching the
            // FAV/FAP/PHL/ZAV -> BAN/POK/INT rows of TYPY_VAZEB.
            VazbaDokl vazbaUhrady = createVazbu(uhrDoklFak, uhrDoklInt, typVazbyK, uhrCastka);
            // The exchange-difference document gets two links with the same amount: uhradaKR to
            // the invoice and KR to the paying document. kurzRozdil must be non-null whenever
            // krDoklInt is given.
            if (krDoklInt != null) {
                createVazbuUhradyKR(krDoklInt, uhrDoklFak, kurzRozdil.getCastkaAsDouble());
                createVazbuKR(krDoklInt, uhrDoklInt, kurzRozdil.getCastkaAsDouble());
            }
            // zbytekCastka is used both for the remainder link and for the overpayment link.
            if (zbytekDoklInt != null) {
                createVazbuZB(zbytekDoklInt, uhrDoklInt, zbytekCastka);
            }
            if (preplDoklFak != null) {
                createVazbuPP(preplDoklFak, uhrDoklInt, zbytekCastka);
            }

            // The paying document's invoice list is extended only when it is already present. The
            // link and invoice back-references are always added.
            if (uhrDoklInt.getUhrazeneDoklFak() != null) {
                uhrDoklInt.addUhrazenyDoklFak(uhrDoklFak);
            }

            uhrDoklInt.addVazbaDoklUhradou(vazbaUhrady);
            uhrDoklFak.addUhrazujiciDoklInt(uhrDoklInt);
            uhrDoklFak.addVazbaDoklUhradou(vazbaUhrady);

            // resultTx turns true only after every step succeeds, so any exception reaches
            // endTransaction with false.
            resultTx = true;
            return vazbaUhrady;
        } catch (WSDaoException ex) {
            String msg = getMessage("vazbaDoklNepodariloSparovat", "Doklady se nepodařilo spárovat.");
            throw new WSDaoLocalizedException(msg, ex);
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Zrusi sparovani uhrazujiciho dokladu s uhrazenou fakturou vcetne navazanych dokladu kurzoveho rozdilu, zbytku,
     * preplatku a rozpadu uhrady.
     */
    public VazbaDokl deleteVazbuUhrady(DoklInt uhrDoklInt, DoklFak uhrDoklFak) throws WSDaoException {

        boolean beginTx = beginTransaction();
        boolean resultTx = false;

        try {
            WSFilter filter = and(createFilter(uhrDoklFak, uhrDoklInt),
                    in("typVazbyK", new String[] { "typVazbyDokl.uhrada", "typVazbyDokl.uhradaZALOHY" }));

            VazbaDoklDao vazbaDoklDao = new VazbaDoklDao(getDao());

            // odstraneni mozne vazby a dokladu uhrady kurzoveho rozdilu
            Map<String, VazbaDokl> vazbyUhradyKRaKR = vazbaDoklDao.selectVazbyDoklUhradyKRaKR(uhrDoklInt, uhrDoklFak);

            // A non-empty map is expected to hold both "uhradaKR" and "KR". The
            // exchange-difference document id is read from the uhradaKR link before that link is
            // deleted, then the document is deleted through form 2102.
            if (vazbyUhradyKRaKR.size() > 0) {
                VazbaDokl vazbaUhradaKr = vazbyUhradyKRaKR.get("typVazbyDokl.uhradaKR");
                VazbaDokl vazbaKr = vazbyUhradyKRaKR.get("typVazbyDokl.KR");
                int doklIntKrId = vazbaUhradaKr.getIdTabB();

                delete(vazbaUhradaKr);
                delete(vazbaKr);

                getVoBL(UctoFormConstants.INT_DOKL_ID).delete(doklIntKrId);
            }

            // odstraneni mozne vazby a dokladu uhrady zbytku v dokladu
            List<VazbaDokl> vazbyZbytek = vazbaDoklDao.selectVazbaDoklZB(uhrDoklInt);

            if (WSUtils.isNotEmpty(vazbyZbytek)) {
                for (VazbaDokl vazbaZbytek : vazbyZbytek) {
                    deleteVazbaZbytek(vazbaZbytek);
                }
            }

            // odstraneni mozne vazby a dokladu uhrady preplatku faktury v dokladu
            List<VazbaDokl> vazbyPrepl = vazbaDoklDao.selectVazbaDoklPP(uhrDoklInt);

            if (WSUtils.isNotEmpty(vazbyPrepl)) {
                for (VazbaDokl vazbaPrepl : vazbyPrepl) {
                    deleteVazbaPreplatek(vazbaPrepl);
                }
            }

            // odstraneni vazeb rozpadu uhrady a danovych dokladu, pokud existuji
            deleteVazbyRozpaduUhrady(uhrDoklInt, uhrDoklFak);

            VazbaDokl vazbaUhrady = findFirstTO(filter);
            if (vazbaUhrady != null) {
                delete(vazbaUhrady);
            }

            // The in-memory collections are updated only after the database work. The
            // uhrazeneDoklFak list is touched only when it is already present (non-null).
            if (uhrDoklInt.getUhrazeneDoklFak() != null) {
                uhrDoklInt.removeUhrazenyDoklFak(uhrDoklFak);
            }

            if (vazbaUhrady != null) {
                uhrDoklInt.removeVazbaDoklUhradou(vazbaUhrady);
            }

            uhrDoklFak.removeUhrazujiciDoklInt(uhrDoklInt);

            if (vazbaUhrady != null) {
                uhrDoklFak.removeVazbaDoklUhradou(vazbaUhrady);
            }

            resultTx = true;
            return vazbaUhrady;
        } catch (WSDaoException ex) {
            String msg =
                    getMessage("vazbaDoklNepodariloZrusitSparovani", "Spárování dokladů se nepodařilo zrušit.");
            throw new WSDaoLocalizedException(msg, ex);
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Smaze vazbu preplatku a doklad preplatku, pokud nema stav uhrady nebo je uhrazen rucne.
     * 
     * @param vazbaPrepl vazba
     * @throws WSDaoException
     */
    private void deleteVazbaPreplatek(VazbaDokl vazbaPrepl) throws WSDaoException {
        int preplDoklFakId = vazbaPrepl.getIdTabB();
        int preplDoklFakFormId = WSValueObjectBLImpl.getPotentiallyWrongFormId(DoklFak.class, vazbaPrepl.getModulB());

        DoklFakBLImpl preplDoklBL = (DoklFakBLImpl) getVoBL(preplDoklFakFormId);
        DoklFak preplDokl = preplDoklBL.findByPk(preplDoklFakId);

        delete(vazbaPrepl);

        // The overpayment document is loaded before its link is deleted. It is deleted only when
        // it has no payment state or was marked paid by hand. Otherwise it stays, without the
        // link.
        if (preplDokl.getStavUhrK() == null || "stavUhr.uhrazenoRucne".equals(preplDokl.getStavUhrK())) {
            preplDoklBL.delete(preplDokl);
        }
    }

    /**
     * Smaze vazbu zbytku a interni doklad zbytku.
     * 
     * @param vazbaZbytek vazba
     * @throws WSDaoException
     */
    private void deleteVazbaZbytek(VazbaDokl vazbaZbytek) throws WSDaoException {
        // The document id is taken from side B before the link is deleted. The link goes before
        // the document.
        int doklIntZbytekId = vazbaZbytek.getIdTabB();

        delete(vazbaZbytek);

        getVoBL(UctoFormConstants.INT_DOKL_ID).delete(doklIntZbytekId);
    }

    /**
     * Najde zalohu odpocitavanou danou polozkou.
     * 
     * @param polOdpoctu polozka odpoctu zalohy
     * @return zaloha odpocitavana v polozce
     * @throws WSDaoException
     */
    public DoklFak findOdpocitavanyDokladZalohy(PolFak polOdpoctu) throws WSDaoException {
        VazbaDokl vazba;
        DoklFak zaloha = null;
        // First looks for a header-level link (odpocetZALOHY or odpocetZDD) with the item on side
        // A.
        WSFilter filter = and(eq("idTabA", polOdpoctu.getId()), in("typVazbyK", new String[] {
                "typVazbyDokl.odpocetZALOHY", "typVazbyDokl.odpocetZDD" }));

        vazba = findFirstTO(filter);
        if (vazba != null) {
            zaloha = ((DoklFakBLImpl) getVoBL(UctoFormConstants.DOKLFAK_ZALOHY_MODULFREE_ID)).findByPk(vazba.getIdTabB());
        } else {
            // pripadne pouziti typVazbyDokl.odpocetPolZALOHY

            filter = and(or(eq("idTabA", polOdpoctu.getId()), eq("idTabB", polOdpoctu.getId())),
                    eq("typVazbyK", "typVazbyDokl.odpocetPolZALOHY"));

            vazba = findFirstTO(filter);
            if (vazba != null) {
                PolFakBLImpl polFakBL = (PolFakBLImpl) getVoBL(UctoFormConstants.POLFAK_MODULFREE_ID);
                PolFak polFak = polFakBL.findByPk(vazba.getIdTabB());
                zaloha = polFak.getDoklFak();
            }
        }
        return zaloha;
    }

    /**
     * Vrati vazby faktur s odpoctem dane zalohy
     * 
     * @param zaloha doklad
     * @return vazby
     * @throws WSDaoException
     */
    public List<VazbaDokl> findVazbyFakturySOdpoctemZalohy(DoklFak zaloha) throws WSDaoException {
        WSFilter filter = and(eq("idTabB", zaloha.getId()), eq("typVazbyK", "typVazbyDokl.odpocetZALOHY"));
        List<VazbaDokl> vazby = readTO(filter);
        return vazby;
    }

    /**
     * Pro zadanou zalohu metoda najde vsechny polozky faktury, ktere ji odpocitavaji.
     * 
     * @param zaloha
     * @return polozky odpoctu
     */
    public List<PolDokl> findPolozkyOdpoctuZalohy(DoklFak zaloha) throws WSDaoException {
        WSFilter filter = and(eq("idTabB", zaloha.getId()), or(eq("typVazbyK", "typVazbyDokl.odpocetZALOHY"),
                eq("typVazbyK", "typVazbyDokl.odpocetZDD")));
        List<VazbaDokl> vazby = readTO(filter);
        List<PolDokl> polozky = new ArrayList<PolDokl>();
        for (VazbaDokl v : vazby) {
            PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getVoBL(UctoFormConstants.POLFAK_MODULFREE_ID);
            polozky.add((PolDokl) polDoklBL.findByPk(v.getIdTabA()));

        }
        return polozky;
    }

    public boolean existPomIntDokl(PolFak polOdpoctu) throws WSDaoException {
        return !getPomIntDokl(polOdpoctu).isEmpty();
    }

    public List<DoklInt> getPomIntDokl(PolFak polOdpoctu) throws WSDaoException {
        DoklFak zaloha = findOdpocitavanyDokladZalohy(polOdpoctu);
        // Helper documents are on side A of both link types (see createVazbuOdpocetZalohySk).
        WSFilter fIntZal = and(eq("idTabB", zaloha.getId()), eq("typVazbyK", "typVazbyDokl.odpocitavanaFaktura"));
        WSFilter fIntFak = and(eq("idTabB", polOdpoctu.getDoklad().getId()), eq("typVazbyK",
                "typVazbyDokl.uhrazovanaFaktura"));

        List<VazbaDokl> vazbyZal = readTO(fIntZal);
        List<VazbaDokl> vazbyFak = readTO(fIntFak);

        if (vazbyZal.isEmpty() || vazbyFak.isEmpty()) {
            return new ArrayList<DoklInt>();
        }

        // pomocne interni doklady navazane na zalohu
        List<Integer> idPomIntZal = new ArrayList<Integer>();
        for (VazbaDokl vd : vazbyZal) {
            idPomIntZal.add(vd.getIdTabA());
        }
        if (idPomIntZal.isEmpty()) {
            return new ArrayList<DoklInt>();
        }

        // pomocne interni doklady navazane na fakturu
        List<Integer> idPomIntFak = new ArrayList<Integer>();
        for (VazbaDokl vd : vazbyFak) {
            idPomIntFak.add(vd.getIdTabA());
        }
        if (idPomIntFak.isEmpty()) {
            return new ArrayList<DoklInt>();
        } // na fakture neexistuji vazby na pom int doklady
        
        // najdeme ty, ktere jsou navazane na oba dokumenty
        idPomIntZal.retainAll(idPomIntFak);

        // vytahneme interni doklady
        List<DoklInt> pomDokl = new ArrayList<DoklInt>();
        DoklIntBLImpl doklIntBL = (DoklIntBLImpl) getVoBL(UctoFormConstants.INT_DOKL_ID);
        for (Integer id : idPomIntZal) {
            pomDokl.add(doklIntBL.findByPk(id.intValue()));
        }

        return pomDokl;
    }

    /**
     * Smaze pomocne interni doklady navazane na odpocet zalohy a jejich vazby.
     * 
     * @param polOdpoctu
     * @throws WSDaoException
     */
    public void deleteNavazanePomIntDokl(PolFak polOdpoctu) throws WSDaoException {

        boolean beginTx = beginTransaction();
        boolean resultTx = false;

        try {
            // pomocny int doklady
            List<DoklInt> pomDoklady = getPomIntDokl(polOdpoctu);

            DoklFak dokladZalohy = findOdpocitavanyDokladZalohy(polOdpoctu);

            // vazby
            List<VazbaDokl> vazbyKeSmazani = new ArrayList<>();
            for (DoklInt di : pomDoklady) {
                vazbyKeSmazani.add(findVazbu(di, dokladZalohy, "typVazbyDokl.odpocitavanaFaktura"));
                vazbyKeSmazani.add(findVazbu(di, polOdpoctu.getDoklad(), "typVazbyDokl.uhrazovanaFaktura"));
            }

            // smazani vazby
            for (VazbaDokl v : vazbyKeSmazani) {
                delete(v);
            }

            // smazani primo dokladu
            DoklIntBLImpl doklIntBL = (DoklIntBLImpl) getVoBL(UctoFormConstants.INT_DOKL_ID);
            for (DoklInt di : pomDoklady) {
                doklIntBL.delete(di);
            }

            resultTx = true;
        } catch (WSDaoException ex) {
            String msg =
                    getMessage("vazbaDoklNepodariloZrusitSparovani", "Rozpady vazeb úhrad se nepodařilo zrušit.");
            throw new WSDaoLocalizedException(msg, ex);
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Smaze pomocne doklady rozpadu uhrady mezi uhrazujicim dokladem a uhrazenou fakturou a jejich vazby.
     * 
     * @throws WSDaoException
     */
    public void deleteVazbyRozpaduUhrady(DoklInt uhrDoklInt, DoklFak uhrDoklFak) throws WSDaoException {
        deleteVazbyRozpaduUhrady(Arrays.asList(uhrDoklInt), Arrays.asList(uhrDoklFak));
    }

    /**
     * Smaze pomocne doklady rozpadu uhrady mezi uhrazujicimi doklady a uhrazenymi fakturami a jejich vazby.
     * 
     * @throws WSDaoException
     */
    public void deleteVazbyRozpaduUhrady(Collection<DoklInt> uhrDoklInt, Collection<DoklFak> uhrDoklFak)
            throws WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;

        try {
            // pomocne doklady navazane na uhrazujici doklady, podle modulu
            List<WSFilter> intAndFilterList = new ArrayList<WSFilter>();
            // Step 1: helper documents linked as uhrazujiciDoklad to any of the paying documents.
            // The helper is always on side A (see createVazbuRozpaduUhrady), so idTabA is grouped
            // by the helper's modul.
            for (DoklInt di : uhrDoklInt) {
                intAndFilterList.add(and(eq("idTabB", di.getId()), eq("modulB", di.getModul())));
            }
            WSFilter filterInt = and(or(intAndFilterList), eq("typVazbyK", "typVazbyDokl.uhrazujiciDoklad"));
            List<VazbaDokl> vazbaInt = this.readTO(filterInt);
            Map<String, Set<Integer>> modulIdTabAdokl = new HashMap<String, Set<Integer>>();
            for (VazbaDokl vf : vazbaInt) {
                if (vf == null) {
                    continue;
                }
                modulIdTabAdokl.computeIfAbsent(vf.getModulA(), key -> new HashSet<Integer>()).add(vf.getIdTabA());
            }
            // No helper documents counts as success, so the transaction ends with resultTx true.
            if (modulIdTabAdokl.isEmpty()) {
                resultTx = true;
                return;
            }

            // bereme v potaz jen uhrady sparovane s tou fakturou

            List<WSFilter> fakAndFilterList = new ArrayList<WSFilter>();
            for (DoklFak df : uhrDoklFak) {
                fakAndFilterList.add(and(eq("idTabB", df.getId()), eq("modulB", df.getModul())));
            }
            for (Map.Entry<String, Set<Integer>> entry : modulIdTabAdokl.entrySet()) {
                Set<Integer> idTabAdoklInt = entry.getValue();
                String pomDoklModul = entry.getKey();
                // Step 2, per helper modul: keep only the helpers that are also linked as
                // uhrazovanaFaktura to one of the given invoices.
                WSFilter filterFak = and(or(fakAndFilterList), in("idTabA", idTabAdoklInt),
                        eq("typVazbyK", "typVazbyDokl.uhrazovanaFaktura"));
                List<VazbaDokl> vazbaFak = this.readTO(filterFak);

                Set<Integer> idTabBdoklInt = new HashSet<Integer>();
                for (VazbaDokl vf : vazbaFak) {
                    if (vf == null) {
                        continue;
                    }
                    // The helper is on side A of the invoice link too, so idTabA is collected here
                    // even though the set is named for B.
                    idTabBdoklInt.add(vf.getIdTabA());
                }

                // pomocne doklady navazane zaroven na uhrazujici doklad i na uhrazovanou fakturu
                idTabAdoklInt.retainAll(idTabBdoklInt);

                if (idTabAdoklInt.isEmpty()) {
                    continue;
                }
                // smazani vazeb pomocnych dokladu (uhrazovanaFaktura, uhrazujiciDoklad)
                WSFilter filterVazby = and(in("idTabA", idTabAdoklInt), in("typVazbyK", Arrays.asList(
                        "typVazbyDokl.uhrazovanaFaktura", "typVazbyDokl.uhrazujiciDoklad")));
                List<VazbaDokl> vazbyKeSmazani = this.readTO(filterVazby);

                // smazani vazby
                for (VazbaDokl vf : vazbyKeSmazani) {
                    if (vf == null) {
                        continue;
                    }
                    this.delete(vf);
                }
                int formId;
                // The helper's modul selects the form through which it is deleted. Any other modul
                // throws after its links were already deleted, before resultTx is set.
                switch (pomDoklModul) {
                    case "INT":
                        formId = UctoFormConstants.INT_DOKL_ID;
                        break;
                    case "PHL":
                        formId = UctoFormConstants.PHL_AKT_ID;
                        break;
                    case "ZAV":
                        formId = UctoFormConstants.ZAV_AKT_ID;
                        break;
                    default:
                        throw new IllegalArgumentException("Nepodporovaný modul: " + pomDoklModul);
                }

                WSValueObjectBL actTaxDocBL = this.getVoBL(formId);
                // smazani primo dokladu
                for (Integer id : idTabAdoklInt) {
                    WSValueObject d = actTaxDocBL.findByPk(id);
                    actTaxDocBL.delete(d);
                }
            }
            resultTx = true;

        } catch (WSDaoException ex) {
            String msg =
                    getMessage("vazbaDoklNepodariloZrusitSparovani", "Rozpady vazeb úhrad se nepodařilo zrušit.");
            throw new WSDaoLocalizedException(msg, ex);
        } finally {
            endTransaction(resultTx, beginTx);
        }

    }

    /**
     * Vytvori vazbu uhrazene faktury na interni doklad kurzoveho rozdilu.
     * 
     * @param krDoklInt doklad kurzovniho rozdilu
     * @param uhrDoklFak uhrazeny doklad faktury
     * @param castka hodnota
     * @return navazana vazba
     * @throws WSDaoLocalizedException
     */
    public VazbaDokl createVazbuUhradyKR(DoklInt krDoklInt, DoklFak uhrDoklFak, double castka)
            throws WSDaoLocalizedException {
        try {
            // When the parameter is set, the link stores 0 instead of the exchange-difference
            // amount.
            boolean nezapisovatCastku = getUctoProject().getParamProvider().isTrue(
                    ParamConstants.Parameter.NEZAPISOVAT_CASTKU_DO_VAZBY_KR);

            VazbaDokl vazba = createVazbu(uhrDoklFak, krDoklInt, "typVazbyDokl.uhradaKR", nezapisovatCastku ? 0
                    : castka);
            return vazba;
        } catch (WSDaoLocalizedException ex) {
            String msg =
                    getMessage("vazbaDoklUhrDoklNepodariloSparovatKurRozdil",
                            "Uhrazený doklad se nepodařilo spárovat s kurzovým rozdílem.");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    public void createVazbuOdpocetZddKr(DoklInt krDoklInt, DoklFak doklFakZDD, PolFak zalPol, PolFak polOdpocetZDD,
            double castka) throws WSDaoException {

        boolean beginTx = beginTransaction();
        boolean resultTx = false;

        try {
            // zalPol is optional. All created links carry the same castka and share one
            // transaction.
            if (zalPol != null) {
                createVazbu(zalPol, krDoklInt, "typVazbyDokl.zalPolKr", castka);
            }
            createVazbu(doklFakZDD, krDoklInt, "typVazbyDokl.zalHlavKr", castka);
            createVazbu(polOdpocetZDD, krDoklInt, "typVazbyDokl.odpocetZddKr", castka);

            resultTx = true;
        } catch (WSDaoLocalizedException ex) {
            String msg =
                    getMessage("vazbaDoklUhrDoklNepodariloSparovatKurRozdil",
                            "Uhrazený doklad se nepodařilo spárovat s kurzovým rozdílem.");
            throw new WSDaoLocalizedException(msg, ex);
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Vazba uhrazujiciho dokladu na interni doklad kurzoveho rozdilu.
     * 
     * @param krDoklInt doklad kurzovniho rozdilu
     * @param uhrDoklInt uhrazujici doklad
     * @param castka hodnota
     * @return navazana vazba
     * @throws WSDaoLocalizedException
     */
    public VazbaDokl createVazbuKR(DoklInt krDoklInt, DoklInt uhrDoklInt, double castka) throws WSDaoLocalizedException {
        try {
            // Same parameter as in createVazbuUhradyKR, so both links of one exchange difference
            // store either the amount or 0.
            boolean nezapisovatCastku = getUctoProject().getParamProvider().isTrue(
                    ParamConstants.Parameter.NEZAPISOVAT_CASTKU_DO_VAZBY_KR);

            VazbaDokl vazba = createVazbu(uhrDoklInt, krDoklInt, "typVazbyDokl.KR", nezapisovatCastku ? 0 : castka);
            return vazba;
        } catch (WSDaoLocalizedException ex) {
            String msg =
                    getMessage("vazbaDoklUhrazujDoklNepodariloSparovatKurRozdil",
                            "Uhrazující doklad se nepodařilo spárovat s kurzovým rozdílem.");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Vazba uhrazujiciho dokladu na interni doklad zauctovaneho zbytku.
     * 
     * @param zbDoklInt doklad zbytku
     * @param uhrDoklInt uhrazujici doklad
     * @param castka hodnota
     * @return navazana vazba
     * @throws WSDaoLocalizedException
     */
    private VazbaDokl createVazbuZB(DoklInt zbDoklInt, DoklInt uhrDoklInt, double castka) throws WSDaoLocalizedException {
        try {
            VazbaDokl vazba = createVazbu(uhrDoklInt, zbDoklInt, "typVazbyDokl.ZB", castka);
            return vazba;
        } catch (WSDaoLocalizedException ex) {
            String msg =
                    getMessage("vazbaDoklUhrazujDoklNepodariloSparovatZbytek",
                            "Uhrazující doklad se nepodařilo spárovat se zaúčtovaným zbytkem.");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Vazba uhrazujiciho dokladu na doklad preplatku.
     * 
     * @param preplDoklFak doklad preplatku
     * @param uhrDoklInt uhrazujici doklad
     * @param castka hodnota
     * @return navazana vazba
     * @throws WSDaoLocalizedException
     */
    public VazbaDokl createVazbuPP(DoklFak preplDoklFak, DoklInt uhrDoklInt, double castka)
            throws WSDaoLocalizedException {
        try {
            VazbaDokl vazba = createVazbu(uhrDoklInt, preplDoklFak, "typVazbyDokl.PP", castka);
            return vazba;
        } catch (WSDaoLocalizedException ex) {
            String msg =
                    getMessage("vazbaDoklUhrazujDoklNepodariloSparovatPreplatek",
                            "Uhrazující doklad se nepodařilo spárovat se zaúčtovaným přeplatkem.");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Smaze vazbu preplatku, pripadne i doklad preplatku, a uhrazujici doklad oznaci jako nesparovany.
     * 
     * @param vazbaPreplatek vazba uhrazujiciho dokladu A (DoklInt) na doklad preplatku B (DoklFak)
     * @param smazDokladPreplatku zda smazat i doklad preplatku
     * @throws WSDaoException
     */
    public void deleteVazbuPp(VazbaDokl vazbaPreplatek, boolean smazDokladPreplatku) throws WSDaoException {

        boolean beginTx = beginTransaction();
        boolean resultTx = false;

        try {
            // The type check comes before any deletion. The paying document is marked unpaired and
            // updated whether or not the overpayment document was deleted.
            if (!"typVazbyDokl.PP".equals(vazbaPreplatek.getTypVazbyK())) {
                throw new IllegalArgumentException("Tato metoda nepodporuje vazbu s typem '"
                        + vazbaPreplatek.getTypVazbyK() + "'");
            }

            delete(vazbaPreplatek);

            if (smazDokladPreplatku) {
                int doklPpId = WSValueObjectBLImpl.getPotentiallyWrongFormId(DoklFak.class, vazbaPreplatek.getModulB());
                DoklFakBLImpl doklFakBL = (DoklFakBLImpl) getVoBL(doklPpId);

                doklFakBL.delete(vazbaPreplatek.getIdTabB());
            }

            int doklIntFormId =
                    WSValueObjectBLImpl.getPotentiallyWrongFormId(DoklInt.class, vazbaPreplatek.getModulA());
            DoklIntBLImpl doklIntBL = (DoklIntBLImpl) getVoBL(doklIntFormId);
            DoklInt doklInt = doklIntBL.findByPk(vazbaPreplatek.getIdTabA());

            doklInt.setSparovano(false);
            doklIntBL.update(doklInt);

            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Smaze vazby preplatku.
     * 
     * @param vazbyPreplatek vazby uhrazujiciho dokladu A (DoklInt) na doklad preplatku B (DoklFak)
     * @param smazDokladPreplatku zda smazat i doklady preplatku
     * @throws WSDaoException
     */
    public void deleteVazbyPp(List<VazbaDokl> vazbyPreplatek, boolean smazDokladPreplatku) throws WSDaoException {

        boolean beginTx = beginTransaction();
        boolean resultTx = false;

        try {
            // Each inner call runs its own beginTransaction/endTransaction pair. The first failure
            // leaves resultTx false for this outer call.
            for (VazbaDokl vazbaDokl : vazbyPreplatek) {
                deleteVazbuPp(vazbaDokl, smazDokladPreplatku);
            }
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Smaže vazby DPH na daňovém dokladu po splatnosti
     * 
     * @param pomocnyDokl pomocný daňový doklad
     * @throws WSDaoException
     */
    public void deleteVazbyDphPoSplatnosti(DoklFak pomocnyDokl) throws WSDaoException {
        delete(findVazby(pomocnyDokl, VAZBY_DPH_PO_SPLATNOSTI));
    }

    public VazbaDokl createVazbuPreceneni(DoklFak doklFak, DoklInt krDoklInt, double castka)
            throws WSDaoLocalizedException {
        try {
            // A separate parameter from the KR one controls whether revaluation links store the
            // amount.
            boolean nezapisovatCastku = getUctoProject().getParamProvider().isTrue(
                    ParamConstants.Parameter.NEZAPISOVAT_CASTKU_DO_VAZBY_PRECENENI);

            VazbaDokl vazba = createVazbu(doklFak, krDoklInt, "typVazbyDokl.preceneni", nezapisovatCastku ? 0 : castka);
            return vazba;
        } catch (WSDaoLocalizedException ex) {
            String msg =
                    getMessage("vazbaDoklDoklFakNepodariloSparovatKurzRozdilem",
                            "Pohledávku/závazek se nepodařilo spárovat s kurzovým rozdílem.");

            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    public VazbaDokl deleteVazbuPreceneni(VazbaDokl vazba) throws WSDaoException {
        // Only revaluation links are accepted, so no other type can be removed through this
        // method.
        if (!"typVazbyDokl.preceneni".equals(vazba.getTypVazbyK())) {
            throw new IllegalArgumentException("Dana vazba s typem '" + vazba.getTypVazbyK()
                    + "' nelze odstranit touto metodou.");
        }
        delete(vazba);
        return vazba;
    }

    /**
     * Smaze vazby preceneni, pripadne i navazane interni doklady.
     * 
     * @param vazbyPreceneni vazby preceneni
     * @param smazInterniDoklady zda smazat i interni doklady preceneni
     * @throws WSDaoException
     */
    public void deleteVazbyPreceneni(List<VazbaDokl> vazbyPreceneni, boolean smazInterniDoklady) throws WSDaoException {

        boolean beginTx = beginTransaction();
        boolean resultTx = false;

        try {
            DoklIntBLImpl doklIntBL = (DoklIntBLImpl) getVoBL(UctoFormConstants.INT_DOKL_ID);
            // Each link is deleted before its side-B document. With smazInterniDoklady false, the
            // documents stay.
            for (VazbaDokl vazbaDokl : vazbyPreceneni) {
                delete(vazbaDokl);
                if (smazInterniDoklady) {
                    doklIntBL.delete(vazbaDokl.getIdTabB());
                }
            }
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Provazani polozky skladoveho dokladu s polozkou FAV/FAP.
     * 
     * @param polDokl polozka faktury
     * @param polSklad polozka skladoveho dokladu
     * @throws WSDaoLocalizedException
     */
    public void createVazbuPolozkaSKL(PolDokl polDokl, PolSklad polSklad) throws WSDaoLocalizedException {
        try {
            createVazbuPolozek(polDokl, polSklad, "typVazbyDokl.polozkaSkl");
        } catch (WSDaoLocalizedException ex) {
            String msg =
                    getMessage("vazbaDoklPolozkuSkladNepodariloSparovatSPolFak",
                            "Položku skladového dokladu se nepodařilo spárovat s položkou faktury.");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Provazani polozky skladove sady s polozkou FAV/FAP.
     * 
     * @param polDokl polozka faktury
     * @param polSklad polozka skladoveho dokladu
     * @throws WSDaoLocalizedException
     */
    public void createVazbuPolozkaSKLSada(PolDokl polDokl, PolSklad polSklad) throws WSDaoLocalizedException {
        try {
            createVazbuPolozek(polDokl, polSklad, "typVazbyDokl.polozkaSklSada");
        } catch (WSDaoLocalizedException ex) {
            String msg =
                    getMessage("vazbaDoklPolozkuSkladNepodariloSparovatSPolFak",
                            "Položku skladového dokladu se nepodařilo spárovat s položkou faktury.");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Provazani polozky prevodky s polozkou prevodky.
     * 
     * @param fromPol polozka zdrojove prevodky
     * @param toPol polozka cilove prevodky
     * @throws WSDaoLocalizedException
     */
    public void createVazbuPolozkaSklPrevod(PolSklad fromPol, PolSklad toPol) throws WSDaoLocalizedException {
        try {
            createVazbuPolozek(fromPol, toPol, "typVazbyDokl.polozkaSklPrevod");
        } catch (WSDaoLocalizedException ex) {
            String msg =
                    getMessage("vazbaDoklPolozkuSkladNepodariloSparovatSPolSklad",
                            "Nepodařilo se provázat položky v převodce.");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Maze vazbu polozka skladoveho dokladu s polozkou faktury.
     * 
     * @param vazba vazba
     * @return smazana vazba
     * @throws WSDaoException
     */
    public VazbaDokl deleteVazbuPolozkaSkl(VazbaDokl vazba) throws WSDaoException {
        // Only polozkaSkl links are accepted. polozkaSklSada and the others are rejected.
        if (!"typVazbyDokl.polozkaSkl".equals(vazba.getTypVazbyK())) {
            throw new IllegalArgumentException("Dana vazba s typem '" + vazba.getTypVazbyK()
                    + "' nelze odstranit touto metodou.");
        }
        delete(vazba);
        return vazba;
    }

    public VazbaDokl deleteVazbuPolozkaSkl(int idPolozky, String modul, PolSklad polSklad)
            throws WSDaoLocalizedException {
        if (polSklad == null || idPolozky < 0 || modul == null || modul.trim().isEmpty()) {
            throw new IllegalArgumentException("Ze zadanych parametru nejde vytvorit vazbu polozkaSkl");
        }
        Modul modulObj = new Modul(modul);
        // Only FAV, FAP and POK can carry the item side of polozkaSkl, matching the PolFak/PolInt
        // rows of TYPY_VAZEB.
        if (!modulObj.isFav() && !modulObj.isFap() && !modulObj.isPok()) {
            throw new IllegalArgumentException("Vazbu polozkaSkl mohu vytvorit jen mezi fakturou nebo pokladnim dokladem a skladem");
        }

        try {
            // The same single type is passed for both sides, so the pair is matched in either
            // direction. Only the first found link is deleted and returned.
            Set<String> typyVazeb = new HashSet<String>();
            typyVazeb.add("typVazbyDokl.polozkaSkl");
            WSFilter filter = createFilter(idPolozky, modul, polSklad.getId(), polSklad.getModul(), typyVazeb,
                    typyVazeb);

            final VazbaDokl result = findFirstTO(filter);
            if (result != null) {
                deleteVazbuPolozkaSkl(result);
            }
            return result;
        } catch (WSDaoException ex) {
            String msg =
                    getMessage("vazbaDoklNepodariloZrusitSparovani", "Spárování dokladů se nepodařilo zrušit.");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Provazani faktury se skladovym dokladem.
     * 
     * @param doklFak doklad faktury
     * @param doklSklad skladovy doklad
     * @throws WSDaoLocalizedException
     */
    public void createVazbuHlavaSKL(DoklFak doklFak, DoklSklad doklSklad) throws WSDaoLocalizedException {
        createVazbuHlavaSKL0(doklFak, doklSklad);
    }

    /**
     * Provazani pokladniho dokladu se skladovym dokladem.
     * 
     * @param doklInt pokladni doklad
     * @param doklSklad skladovy doklad
     * @throws WSDaoLocalizedException
     */
    public void createVazbuHlavaSKL(DoklInt doklInt, DoklSklad doklSklad) throws WSDaoLocalizedException {
        // hlavaSkl rows allow DoklInt only with modul POK.
        if ("POK".equals(doklInt.getModul())) {
            createVazbuHlavaSKL0(doklInt, doklSklad);
        } else {
            throw new IllegalArgumentException(
                    "Vazbu hlavaSKL jde vytvorit jen mezi dokladem pokladny a skladovym dokladem");
        }
    }

    private void createVazbuHlavaSKL0(Doklad doklad, DoklSklad doklSklad) throws WSDaoLocalizedException {
        try {
            // Existence check first, so calling this twice does not create a second hlavaSkl link.
            if (!existVazba(doklad, doklSklad, "typVazbyDokl.hlavaSkl")) {
                createVazbu(doklad, doklSklad, "typVazbyDokl.hlavaSkl");
            }
        } catch (WSDaoLocalizedException ex) {
            String msg = getMessage("vazbaDoklNepodariloProvazat", "Doklady se nepodařilo provázat");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Provazani hlav. dokladu dvou prevodek.
     * 
     * @param fromDokl skladovy doklad 1. prevodky
     * @param toDokl skladovy doklad 2. prevodky
     * @throws WSDaoLocalizedException
     */
    public void createVazbuHlavaSklPrevod(DoklSklad fromDokl, DoklSklad toDokl) throws WSDaoLocalizedException {
        try {
            if (!existVazba(fromDokl, toDokl, "typVazbyDokl.hlavaSklPrevod")) {
                createVazbu(fromDokl, toDokl, "typVazbyDokl.hlavaSklPrevod");
            }
        } catch (WSDaoLocalizedException ex) {
            String msg = getMessage("vazbaDoklNepodariloProvazat", "Doklady se nepodařilo provázat");
            throw new WSDaoLocalizedException(msg, ex);
        }
    }

    /**
     * Smaze vazby dokladu na skladove doklady vcetne vazeb jeho polozek.
     * 
     * @param doklad doklad
     * @throws WSDaoException
     */
    public void deleteVazbuHlavaSKL(Doklad doklad) throws WSDaoException {
        // Stock documents use the hlavaSklKus/polozkaSklKus types. Other documents use hlavaSkl
        // plus polozkaSkl and polozkaSklSada.
        boolean isSklad = doklad instanceof DoklSklad;
        List<VazbaDokl> vazbyDokladu = isSklad ? findVazbyHlavaKusSkl(doklad) : findVazbyHlavaSkl(doklad);
        // Without a header link, the item links are left untouched too.
        if (vazbyDokladu.isEmpty()) {
            return;
        }
        // smazat vazby na skladove polozky u jeho polozek
        for (PolDokl polozka : doklad.getPolozkyDokladu()) {
            List<VazbaDokl> vazbyPolozky = isSklad ? findVazbyPolozkaKusSkl(polozka) : findVazbyPolozkaSkl(polozka);
            if (!isSklad) {
                vazbyPolozky.addAll(findVazbyPolozkaSklSada(polozka));
            }
            for (VazbaDokl vazbaPolozky : vazbyPolozky) {
                delete(vazbaPolozky);
            }
        }

        // smazat vazby na skl doklady
        for (VazbaDokl hlavaSkl : vazbyDokladu) {
            delete(hlavaSkl);
        }
    }

    public VazbaDokl deleteVazbuPrevodka(Doklad doklad) throws WSDaoException {
        // Only the first header link is deleted and returned. All prevod links of the document's
        // items are deleted.
        List<VazbaDokl> vazbyDokladu = findVazbyHlavaPrevodSkl(doklad);
        VazbaDokl hlavaSkl = null;
        if (vazbyDokladu.size() > 0) {
            hlavaSkl = vazbyDokladu.get(0);
            // smazat vazby polozek prevodky
            for (PolDokl polozka : doklad.getPolozkyDokladu()) {
                List<VazbaDokl> vazbyPolozky = findVazbyPolozkaPrevodSkl(polozka);
                for (VazbaDokl vazbaPolozky : vazbyPolozky) {
                    delete(vazbaPolozky);
                }
            }
            delete(hlavaSkl);
            return hlavaSkl;
        }
        return null;
    }

    /**
     * Vytvori vazbu mezi zalohovou fakturou a uhrazujicim dokladem.
     * 
     * @param doklFak zalohova nebo vyuctovaci faktura
     * @param doklInt uhrazujici doklad
     * @param castka uhrazena castka
     * @throws WSBusinessException
     */
    public void createVazbuZDD(DoklFak doklFak, DoklInt doklInt, double castka) throws WSBusinessException {
        // The link is written first. The VAT document is created only when actual taxation is
        // supported and the invoice has osobUpravaDph. No transaction wraps the two.
        createVazbu(doklFak, doklInt, "typVazbyDokl.vazbaZDD", castka);
        if (getUctoProject().isActualTaxationSupported() && doklFak.isOsobUpravaDph()) {
            int doklIntFormId = DokladBLImpl.getFormIdForVO(doklInt);
            DoklIntBLImpl doklIntBL = (DoklIntBLImpl) getVoBL(doklIntFormId);
            RozpadUhradyHelper rozpad = new RozpadUhradyHelper(doklIntBL);
            rozpad.createActualTaxationVatDocument(doklFak, doklInt, WSMath.bd(castka), null);
        }
    }

    /**
     * Provaze pomocny doklad rozpadu uhrady s uhrazovanou fakturou a s uhrazujicim dokladem.
     */
    public void createVazbuRozpaduUhrady(DoklFak uhrazovanaFak, DoklInt uhrazujiciDokl, Doklad rozpadUhrady)
            throws WSDaoLocalizedException {
        // The helper document goes on side A of both links. deleteVazbyRozpaduUhrady and
        // getPomIntDokl read it from idTabA.
        createVazbu(rozpadUhrady, uhrazovanaFak, "typVazbyDokl.uhrazovanaFaktura");
        createVazbu(rozpadUhrady, uhrazujiciDokl, "typVazbyDokl.uhrazujiciDoklad");
    }

    public void createVazbuOdpocetZalohySk(DoklFak doklFak, DoklFak zaloha, Doklad pomocny)
            throws WSDaoLocalizedException {
        // Helper on side A, matching the INT -> FAV/FAP rows of odpocitavanaFaktura and
        // uhrazovanaFaktura.
        createVazbu(pomocny, doklFak, "typVazbyDokl.uhrazovanaFaktura");
        createVazbu(pomocny, zaloha, "typVazbyDokl.odpocitavanaFaktura");
    }

    public void createVazbuVraceniDph(DoklFak uhrazovanaFak, DoklFak pomDoklad) throws WSDaoLocalizedException {
        createVazbu(uhrazovanaFak, pomDoklad, "typVazbyDokl.splatVraceniDPH");
    }

    public void createVazbuUplatneniDph(DoklFak uhrazovanaFak, DoklFak pomDoklad) throws WSDaoLocalizedException {
        createVazbu(uhrazovanaFak, pomDoklad, "typVazbyDokl.splatObnovaDph");
    }

    /**
     * castka is unboxed, so it must not be null.
     */
    public void createVazbuUhradaUplatneniDph(DoklFak pomDoklad, DoklInt uhrada, Double castka)
            throws WSDaoLocalizedException {
        createVazbu(uhrada, pomDoklad, "typVazbyDokl.splatObnovaDphUhrada", castka);
    }

    /**
     * Odstranuje vazbu mezi zalohovou fakturou a uhrazujicim dokladem vcetne uhrad rozpadu.
     * 
     * @param zdd zalohova faktura
     * @param uhrada uhrazujici doklad
     * @throws WSDaoException
     */
    public void deleteVazbuZDD(DoklFak zdd, DoklInt uhrada) throws WSDaoException {

        boolean beginTx = beginTransaction();
        boolean resultTx = false;

        try {
            // The payment breakdown is deleted before the vazbaZDD link itself.
            DoklIntBLImpl doklIntBL = (DoklIntBLImpl) getVoBL(DoklIntBLImpl.getFormIdForVO(uhrada));
            RozpadUhradyHelper rozpad = new RozpadUhradyHelper(doklIntBL);
            rozpad.deleteAllUhrady(zdd, uhrada);
            
            WSFilter filter = and(createFilter(zdd, uhrada), eq("typVazbyK", "typVazbyDokl.vazbaZDD"));
            VazbaDokl vazbaUhrady = findFirstTO(filter);
            if (vazbaUhrady != null) {
                delete(vazbaUhrady);
            }

            resultTx = true;
        } catch (WSDaoException ex) {
            String msg =
                    getMessage("vazbaDoklNepodariloZrusitSparovani", "Spárování dokladů se nepodařilo zrušit.");
            throw new WSDaoLocalizedException(msg, ex);
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Vytvari vazbu polozky vyuctovaci faktury k fakture zalohove.
     * 
     * @param polozka polozka faktury
     * @param zdd doklad faktury
     * @throws WSDaoLocalizedException
     */
    public void createVazbuOdpocetZDD(PolFak polozka, DoklFak zdd) throws WSDaoLocalizedException {
        createVazbu(polozka, zdd, "typVazbyDokl.odpocetZDD");
    }

    /**
     * Vytvari vazbu polozky vyuctovaci faktury k fakture zalohove.
     * 
     * @param polozka polozka faktury
     * @param zdd doklad faktury
     * @throws WSDaoLocalizedException
     */
    public void createVazbuOdpocetZalohy(PolFak polozka, DoklFak zdd) throws WSDaoLocalizedException {
        createVazbu(polozka, zdd, "typVazbyDokl.odpocetZALOHY");
    }

    /**
     * Provazani polozky vyuctovaci faktury s polozkou zalohove faktury
     * 
     * @param polozka vyuctovaci faktura
     * @param zalPol zalohova faktura
     * @throws WSDaoLocalizedException
     */
    public void createVazbuOdpocetPolozky(PolFak polozka, PolFak zalPol) throws WSDaoLocalizedException {
        createVazbuPolozek(polozka, zalPol, "typVazbyDokl.odpocetPolZALOHY");
    }

    /**
     * Provazani polozky vyuctovaci faktury s polozkou KROdpoctu
     * 
     * @param polozka vyuctovaci faktura polozka
     * @param korekce polozka korekce
     * @throws WSDaoLocalizedException
     */
    public void createVazbuKROdpoctu(PolFak polozka, PolFak korekce) throws WSDaoLocalizedException {
        createVazbuPolozek(polozka, korekce, "typVazbyDokl.KROdpoctu");
    }

    /**
     * Vytvoreni vazby mezi hlavickami obchodnich dokladu
     * 
     * @param doklObch objednavka/nabídka
     * @param doklad objednavka/nabídka
     * @throws WSDaoLocalizedException
     */
    public void createVazbuObchodObchod(DoklObch doklObch, DoklObch doklad) throws WSDaoLocalizedException {
        createVazbu(doklObch, doklad, "typVazbyDokl.obchod_obchod_hla");
    }

    /**
     * Vytvoreni vazby mezi polozkami obchodnich dokladu
     * 
     * @param polObch objednavka/nabídka
     * @param polDokl objednavka/nabídka
     * @throws WSDaoLocalizedException
     */
    public void createVazbuObchodObchod(PolObch polObch, PolObch polDokl) throws WSDaoLocalizedException {
        createVazbuPolozek(polObch, polDokl, "typVazbyDokl.obchod_obchod_pol");
    }

    /**
     * Vytvoreni vazby mezi hlavickou objednavky a hlavickou dokladu skladu
     * 
     * @param doklObch objednavka/nabídka
     * @param doklad skladu
     * @throws WSDaoLocalizedException
     */
    public void createVazbuObchodSklad(DoklObch doklObch, DoklSklad doklad) throws WSDaoLocalizedException {
        createVazbu(doklObch, doklad, "typVazbyDokl.obchod_sklad_hla");
    }

    /**
     * Vytvoreni vazby mezi polozkou objednavky a polozkou dokladu skladu
     * 
     * @param polObch objednavka/nabídka
     * @param polDokl skladu
     * @param mnozstvi mnozstvi
     * @throws WSDaoLocalizedException
     */
    public void createVazbuObchodSklad(PolObch polObch, PolSklad polDokl, double mnozstvi)
            throws WSDaoLocalizedException {
        createVazbuPolozek(polObch, polDokl, "typVazbyDokl.obchod_sklad_pol", mnozstvi);
    }

    /**
     * Vytvoreni vazby mezi fakturou a hlavickou objednavky
     * 
     * @param doklObch objednavka/nabídka
     * @param doklad faktura
     * @throws WSDaoLocalizedException
     */
    public void createVazbuObchodFaktura(DoklObch doklObch, DoklFak doklad) throws WSDaoLocalizedException {
        createVazbu(doklObch, doklad, "typVazbyDokl.obchod_faktura_hla");
    }

    /**
     * Vytvoreni vazby mezi polozky faktury a polozky objednavky
     * 
     * @param polObch objednavka/nabídka
     * @param polDokl faktura
     * @throws WSDaoLocalizedException
     */
    public void createVazbuObchodFaktura(PolObch polObch, PolFak polDokl) throws WSDaoLocalizedException {
        createVazbuPolozek(polObch, polDokl, "typVazbyDokl.obchod_faktura_pol");
    }

    /**
     * Vytvoreni vazby mezi obchodnim dokladem a zalohou
     * 
     * @param doklObch objednavka/nabídka
     * @param doklad faktura
     * @throws WSDaoLocalizedException
     */
    public void createVazbuObchodZaloha(DoklObch doklObch, DoklFak doklad) throws WSDaoLocalizedException {
        createVazbu(doklObch, doklad, "typVazbyDokl.obchod_zaloha_hla");
    }

    /**
     * Vytvoreni vazby mezi polozky zalohy a polozky objednavky
     * 
     * @param polObch objednavka/nabídka
     * @param polDokl faktura
     * @throws WSDaoLocalizedException
     */
    public void createVazbuObchodZaloha(PolObch polObch, PolFak polDokl) throws WSDaoLocalizedException {
        createVazbuPolozek(polObch, polDokl, "typVazbyDokl.obchod_zaloha_pol");
    }

    /**
     * Smazani obchodnich vazeb dokladu
     * 
     * @param doklad doklad
     * @throws WSDaoException
     */
    public void deleteVazbuObchod(Doklad doklad) throws WSDaoException {
        VazbaDoklDao vazbaDoklDao = new VazbaDoklDao(getDao());
        vazbaDoklDao.deleteObchVazbyDokladu(doklad);
    }

    /**
     * Vytvoreni vazby mezi fakturou a internim dokladem naklady/vynosu
     * 
     * @param faktura faktura
     * @param interniDoklad zauctovany doklad naklad/vynos
     * @throws WSDaoLocalizedException
     */
    public void createVazbuNakladVynos(Doklad faktura, DoklInt interniDoklad) throws WSDaoLocalizedException {
        createVazbu(faktura, interniDoklad, "typVazbyDokl.nakladVynos");
    }

    /**
     * Smazani vazby mezi fakturou a internim dokladem nakladu/vynosu
     * 
     * @param interniDoklad zauctovany doklad naklad/vynos
     * @throws WSDaoException
     */
    public void deleteVazbyNakladVynos(DoklInt interniDoklad) throws WSDaoException {
        List<VazbaDokl> vazby = findVazby(interniDoklad, "typVazbyDokl.nakladVynos");

        // Nothing is deleted when the document has no nakladVynos links.
        if (vazby == null || vazby.isEmpty()) {
            return;
        }

        for (VazbaDokl vazbaDokl : vazby) {
            delete(vazbaDokl);
        }
    }

    /**
     * Vytvoreni vazby mezi pokladni prodejkou a internim dokladem pokladny
     * 
     * @param prodejka pokladni prodejka
     * @param pokladna zauctovany doklad pokladny
     * @param castka castka k uhrade
     * @throws WSDaoLocalizedException
     */
    public void createVazbuZauctovaniProdejky(DoklFak prodejka, DoklInt pokladna, double castka)
            throws WSDaoLocalizedException {
        createVazbu(prodejka, pokladna, "typVazbyDokl.zaucProdejky", castka);
    }

    /**
     * Vytvoreni vazby mezi pokladni prodejkou a pohledavkou
     * 
     * @param prodejka pokladni prodejka
     * @param pohledavka doklad, za ktery se zauctovala pokladni prodejka
     * @param castka castka k uhrade
     * @throws WSDaoLocalizedException
     */
    public void createVazbuZauctovaniProdejky(DoklFak prodejka, DoklFak pohledavka, double castka)
            throws WSDaoLocalizedException {
        createVazbu(prodejka, pohledavka, "typVazbyDokl.zaucProdejky", castka);
    }

    /**
     * Smazani vazby mezi pokladni prodejkou a internim dokladem pokladny
     * 
     * @param pokladna zauctovany doklad pokladny
     * @throws WSDaoException
     */
    public void deleteVazbyZauctovaniProdejky(DoklInt pokladna) throws WSDaoException {
        VazbaDoklDao vazbaDoklDao = new VazbaDoklDao(getDao());
        vazbaDoklDao.deleteVazbyZauctovaniProdejek(pokladna);
    }

    /**
     * Smazani vazby mezi pokladni prodejkou a zauctovanou pohledavkou
     * 
     * @param pohledavka zauctovana pohledavka
     * @throws WSDaoException
     */
    public void deleteVazbyZauctovaniProdejky(DoklFak pohledavka) throws WSDaoException {
        VazbaDoklDao vazbaDoklDao = new VazbaDoklDao(getDao());
        vazbaDoklDao.deleteVazbyZauctovaniProdejek(pohledavka);
    }

    /**
     * Vytvoreni vazby faktura a dobropis
     * 
     * @param faktura faktura
     * @param dobropis dobropis
     * @throws WSDaoLocalizedException
     */
    public void createVazbuDobropis(Doklad faktura, Doklad dobropis) throws WSDaoLocalizedException {
        createVazbu(faktura, dobropis, "typVazbyDokl.hlavaDobropis");
    }

    /**
     * Vytvoreni vazby faktura a dobropis - jako vazba polozek
     * 
     * @param polFakt polozka faktury
     * @param polDobropis polozka dobropisu
     * @throws WSDaoLocalizedException
     */
    public void createVazbuDobropis(PolDokl polFakt, PolDokl polDobropis) throws WSDaoLocalizedException {
        createVazbuPolozek(polFakt, polDobropis, "typVazbyDokl.polozkaDobropis");
    }

    /**
     * Smazani vazby mezi fakturou a dobropisem
     * 
     * @param doklFak faktura nebo dobropis
     * @throws WSDaoException
     */
    public void deleteVazbyDobropis(DoklFak doklFak) throws WSDaoException {
        List<VazbaDokl> vazby = findVazby(doklFak, "typVazbyDokl.hlavaDobropis");

        if (vazby == null || vazby.isEmpty()) {
            return;
        }

        for (VazbaDokl vazbaDokl : vazby) {
            delete(vazbaDokl);
        }
    }

    /**
     * Vytvori filtr jedne strany vazby (A nebo B)
     * 
     * @param tabPropertyName vlastnost s ID zaznamu
     * @param modulPropertyName vlastnost s modulem zaznamu
     * @param ids ID zaznamu
     * @param modul modul zaznamu
     * @param typyVazeb typy vazeb
     * @return vysledny filtr, nebo null pro prazdne typy vazeb
     */
    private WSFilter createFilter(String tabPropertyName, String modulPropertyName, List<Integer> ids, String modul,
            Set<String> typyVazeb) {
        // Null when no types are given, so the caller can drop this side. A filter with an empty
        // typ list is never built here.
        WSFilter filter = null;
        if (typyVazeb != null && typyVazeb.size() > 0) {
            filter = and(in(tabPropertyName, ids), eq(modulPropertyName, modul), in("typVazbyK", typyVazeb));
        }
        return filter;
    }

    /**
     * Vytvori filtr zaznamu pro odfiltrovani vazeb (typ vazby a cislo tabulky)
     * 
     * 
     * @param idTab ID zaznamu
     * @param modul modul zaznamu
     * @param typyVazebA typy vazeb, kdy je zaznam ulozen v A
     * @param typyVazebB typy vazeb, kdy je zaznam ulozen v B
     * @return vysledny filtr, kdy je zaznam ulozen v A nebo v B
     */
    private WSFilter createFilter(int idTab, String modul, Set<String> typyVazebA, Set<String> typyVazebB) {
        return createFilter(Collections.singletonList(idTab), modul, typyVazebA, typyVazebB);
    }

    /**
     * Vytvori filtr zaznamu pro odfiltrovani vazeb (typ vazby a cislo tabulky)
     *
     *
     * @param ids ID zaznamu
     * @param modul modul zaznamu
     * @param typyVazebA typy vazeb, kdy je zaznam ulozen v A
     * @param typyVazebB typy vazeb, kdy je zaznam ulozen v B
     * @return vysledny filtr, kdy je zaznam ulozen v A nebo v B
     */
    private WSFilter createFilter(List<Integer> ids, String modul, Set<String> typyVazebA, Set<String> typyVazebB) {
        // Combines the A-side and B-side filters. A null side is left out, and the result is null
        // when both sides are empty. For example, with typyVazebA {uhrada} and an empty
        // typyVazebB, only idTabA/modulA rows are matched.
        WSFilter filterA = createFilter("idTabA", "modulA", ids, modul, typyVazebA);
        WSFilter filterB = createFilter("idTabB", "modulB", ids, modul, typyVazebB);
        WSFilter filter = null;
        if (filterA != null) {
            filter = filterB != null ? or(filterA, filterB) : filterA;
        } else if (filterB != null) {
            filter = filterB;
        }
        return filter;
    }

    /**
     * Vytvori filtr dokladu (hlavicky)
     * 
     * @param doklad root doklad ve vazbe
     * @return vysledny filtr
     */
    public WSFilter createFilter(Doklad doklad) {
        return createFilter(doklad.getId(), doklad.getModul(), typyVazebDokladA, typyVazebDokladB);
    }

    /**
     * Vytvori filtr polozky dokladu
     * 
     * @param polozka root polozka ve vazbe
     * @return vysledny filtr
     */
    private WSFilter createFilter(PolDokl polozka) {
        return createFilter(polozka.getId(), polozka.getModul(), typyVazebPolozkaA, typyVazebPolozkaB);
    }

    /**
     * Builds per-side type sets from the record's class, so the record is matched only on the
     * side(s) where the type allows its class.
     */
    private <T extends WSValueObject & WSModulable> WSFilter createFilter(T zaznam, String typVazbyK) {
        Set<String> typyA = findTypVazbyAb(zaznam.getVoClass(), ID_CLASS_A, typVazbyK);
        Set<String> typyB = findTypVazbyAb(zaznam.getVoClass(), ID_CLASS_B, typVazbyK);
        ensureTypVazbyExists(typVazbyK, zaznam.getVoClass(), typyA, typyB);
        return createFilter(zaznam.getId(), zaznam.getModul(), typyA, typyB);
    }

    /**
     * Vytvori filtr na dane zaznamy ve vazbe tak, ze poradi A a B je libovolne.
     * 
     * 
     * @param idTab1 prvni zaznam ve vazbe
     * @param modul1 modul prvniho zaznamu
     * @param idTab2 druhy zaznam ve vazbe
     * @param modul2 modul druheho zaznamu
     * @param typyVazebA typy vazeb se zaznamem v A
     * @param typyVazebB typy vazeb se zaznamem v B
     * @return vysledny filtr
     */
    private WSFilter createFilter(int idTab1, String modul1, int idTab2, String modul2, Set<String> typyVazebA,
            Set<String> typyVazebB) {
        // Keeps only the types allowed on both sides and matches the pair in either direction, A-B
        // or B-A. For example, headers 10 FAV and 20 BAN match rows where FAV 10 is in A and BAN
        // 20 is in B, or the reverse. If either set is null or empty, the result is null and no
        // filter is applied.
        WSFilter filter = null;
        if (typyVazebA != null && typyVazebA.size() > 0 && typyVazebB != null && typyVazebB.size() > 0) {
            Set<String> typyVazeb = new HashSet<String>();
            typyVazeb.addAll(typyVazebA);
            typyVazeb.retainAll(typyVazebB);

            // doklady prehozeny podle ABBA poradi vuci vazbe
            filter = or(and(eq("idTabA", idTab1), eq("modulA", modul1), eq("idTabB", idTab2), eq("modulB", modul2),
                    in("typVazbyK", typyVazeb)), and(eq("idTabA", idTab2), eq("modulA", modul2), eq("idTabB", idTab1),
                    eq("modulB", modul1), in("typVazbyK", typyVazeb)));
        }
        return filter;
    }

    /**
     * Vytvori filtr na dane doklady ve vazbe tak, ze poradi dokladu A a B je libovolne.
     * 
     * 
     * @param doklad1 prvni doklad ve vazbe
     * @param doklad2 druhy doklad ve vazbe
     * @return vysledny filtr
     */
    private WSFilter createFilter(Doklad doklad1, Doklad doklad2) {
        return createFilter(doklad1.getId(), doklad1.getModul(), doklad2.getId(), doklad2.getModul(), typyVazebDokladA,
                typyVazebDokladB);
    }

    /**
     * Vytvori filtr na dane polozky ve vazbe tak, ze poradi polozek A a B je libovolne.
     * 
     * 
     * @param polozka1 prvni polozka ve vazbe
     * @param polozka2 druha polozka ve vazbe
     * @return vysledny filtr
     */
    private WSFilter createFilter(PolDokl polozka1, PolDokl polozka2) {
        return createFilter(polozka1.getId(), polozka1.getModul(), polozka2.getId(), polozka2.getModul(),
                typyVazebPolozkaA, typyVazebPolozkaB);
    }

    /**
     * Vytvori filtr na dane doklady ve vazbe daneho typu tak, ze poradi dokladu A a B je libovolne.
     * 
     * 
     * @param doklad1 prvni doklad ve vazbe
     * @param doklad2 druhy doklad ve vazbe
     * @param typVazbyK typ vazby
     * @return vysledny filtr
     */
    private WSFilter createFilter(Doklad doklad1, Doklad doklad2, String typVazbyK) {
        // The type must allow headers on both sides before the pair filter is built.
        checkPlatnostTypuVazbyProDoklady(typVazbyK);
        return and(createFilter(doklad1, doklad2), eq("typVazbyK", typVazbyK));
    }

    /**
     * Vytvori filtr na dane polozky ve vazbe daneho typu tak, ze poradi polozek A a B je libovolne.
     * 
     * @param polozka1 prvni polozka ve vazbe
     * @param polozka2 druha polozka ve vazbe
     * @param typVazbyK typ vazby
     * @return vysledny filtr
     */
    private WSFilter createFilter(PolDokl polozka1, PolDokl polozka2, String typVazbyK) {
        // The type must allow items on both sides before the pair filter is built.
        checkPlatnostTypuVazbyProPolozkyDokladu(typVazbyK);
        return and(createFilter(polozka1, polozka2), eq("typVazbyK", typVazbyK));
    }

    /**
     * Vytvori filtr dokladu (hlavicky) pro odfiltrovani vazeb daneho typu
     * 
     * @param doklad root doklad ve vazbe
     * @param bStornedAllowed zda povolit stornovane vazby
     * @param typyVazbyK typy vazby
     * @return vysledny filtr
     */
    private WSFilter createFilter(Doklad doklad, boolean bStornedAllowed, String... typyVazbyK) {
        // At least one type is required. Each one must allow a header on some side, otherwise
        // IllegalArgumentException.
        if (typyVazbyK == null || typyVazbyK.length == 0) {
            throw new IllegalArgumentException("Je nutné zadat alespoň jeden typ vazby.");
        }
        for (String typVazbyK : typyVazbyK) {
            checkPlatnostTypuVazbyProDoklad(typVazbyK);
        }

        WSFilter filter = and(createFilter(doklad), in("typVazbyK", typyVazbyK));

        return createFilter(filter, bStornedAllowed);
    }

    /**
     * Vytvori filtr polozky dokladu pro odfiltrovani vazeb daneho typu
     * 
     * @param polDokl root polozka dokladu ve vazbe
     * @param bStornedAllowed zda povolit stornovane vazby
     * @param typyVazbyK typy vazby
     * @return vysledny filtr
     */
    private WSFilter createFilter(PolDokl polDokl, boolean bStornedAllowed, String... typyVazbyK) {
        if (typyVazbyK == null || typyVazbyK.length == 0) {
            throw new IllegalArgumentException("Je nutné zadat alespoň jeden typ vazby.");
        }
        for (String typVazbyK : typyVazbyK) {
            checkPlatnostTypuVazbyProPolozkuDokladu(typVazbyK);
        }

        WSFilter filter = and(createFilter(polDokl), in("typVazbyK", typyVazbyK));

        return createFilter(filter, bStornedAllowed);
    }

    /**
     * With bStornedAllowed false, storno links are excluded by adding storno = false.
     */
    private WSFilter createFilter(WSFilter filterIn, boolean bStornedAllowed) {
        if (bStornedAllowed == true) {
            return filterIn;
        } else {
            WSFilter filterStorno = eq("storno", false);
            return and(filterStorno, filterIn);
        }
    }

    /**
     * Vrati prvni nalezenou vazbu o zadanem typu mezi dvema danymi doklady.
     */
    public VazbaDokl findVazbu(Doklad doklad1, Doklad doklad2, String typVazbyK) throws WSDaoException {
        checkPlatnostTypuVazbyProDoklady(typVazbyK);
        WSFilter filter = createFilter(doklad1, doklad2, typVazbyK);
        return findFirstTO(filter);
    }

    /**
     * Najde vsechny vazby daneho typu k zadanemu dokladu vcetne stornovanych. Neprohledava polozky.
     */
    public List<VazbaDokl> findVazby(Doklad doklad, String... typyVazebK) throws WSDaoException {
        return findVazby(doklad, true, typyVazebK);
    }

    public List<VazbaDokl> findVazby(Doklad doklad, boolean bStornedAllowed, String... typyVazebK)
            throws WSDaoException {
        for (String typVazbyK : typyVazebK) {
            checkPlatnostTypuVazbyProDoklad(typVazbyK);
        }
        WSFilter filter = createFilter(doklad, bStornedAllowed, typyVazebK);
        return readTO(filter);
    }

    public List<VazbaDokl> findVazby(Doklad doklad) throws WSDaoException {
        return findVazby(doklad, true);
    }

    public List<VazbaDokl> findVazby(Doklad doklad, boolean bStornedAllowed) throws WSDaoException {
        WSFilter filter = createFilter(doklad);
        filter = createFilter(filter, bStornedAllowed);
        return readTO(filter);
    }

    public List<VazbaDokl> findVazby(PolDokl polDokl, String typVazbyK) throws WSDaoException {
        checkPlatnostTypuVazbyProPolozkuDokladu(typVazbyK);
        WSFilter filter = createFilter(polDokl, true, typVazbyK);
        return readTO(filter);
    }

    public List<VazbaDokl> findVazby(PolDokl polDokl, boolean bStornedAllowed, String... typyVazebK)
            throws WSDaoException {
        for (String typVazbyK : typyVazebK) {
            checkPlatnostTypuVazbyProPolozkuDokladu(typVazbyK);
        }
        WSFilter filter = createFilter(polDokl, bStornedAllowed, typyVazebK);
        return readTO(filter);
    }

    public List<VazbaDokl> findVazby(PolDokl polDokl) throws WSDaoException {
        WSFilter filter = createFilter(polDokl);
        return readTO(filter);
    }

    public Map<DoklFak, List<DoklInt>> findUhrazujiciStornovaneDoklady(Collection<DoklFak> dokladyKUhrade)
            throws WSDaoException {
        // Returns an empty map without a query for null or empty input.
        if (dokladyKUhrade == null || dokladyKUhrade.isEmpty()) {
            return Collections.emptyMap();
        }
        // All documents must share one modul, because the filter below matches ids against a
        // single modul. An empty or null input returns an empty map without a query.
        Set<String> moduly = dokladyKUhrade.stream().map(DokladGen::getModul).collect(Collectors.toSet());
        if (moduly.size() > 1) {
            throw new IllegalArgumentException("Vyhledávání uhrazujících stornovaných dokladů je možné pouze pro doklady stejného modulu.");
        }
        String modul = moduly.iterator().next();
        WSFilter filter = WSFilters.and(
                createFilter(
                        dokladyKUhrade.stream().map(WSValueObject::getId).collect(Collectors.toList()),
                        modul,
                        typyVazebDokladA,
                        typyVazebDokladB
                ),
                WSFilters.eq("typVazbyK", "typVazbyDokl.uhrada"),
                WSFilters.eq("storno", true)
        );
        List<VazbaDokl> vazby = this.readTO(filter);
        Map<DoklFak, List<VazbaDokl>> vazbyFaktur = vazby.stream().map(vazba -> {
            // && binds tighter than ||, so this reads "matches side A, or matches side B". Each
            // link goes to the first collected invoice found on either side.
            DoklFak uhrazenyDoklad = dokladyKUhrade.stream()
                    .filter(d -> d.getId() == vazba.getIdTabA() && modul.equals(vazba.getModulA()) || d.getId() == vazba.getIdTabB() && modul.equals(vazba.getModulB()))
                    .findFirst()
                    .orElseThrow(() -> new IllegalStateException("Nepodařilo se najít uhrazený doklad."));
            return Pair.of(uhrazenyDoklad, vazba);
        }).collect(Collectors.toMap(Pair::getKey, p -> Collections.singletonList(p.getValue()), (existing, replacement) -> {
            List<VazbaDokl> all = new ArrayList<>(existing);
            all.addAll(replacement);
            return all;
        }));
        Map<DoklFak, List<DoklInt>> uhrazeneUhrazujici = new HashMap<>();
        for (Map.Entry<DoklFak, List<VazbaDokl>> entry : vazbyFaktur.entrySet()) {
            // The payment side of each link must be BAN or POK. Any other modul makes
            // findUhrDokladyProVazby throw UnsupportedOperationException.
            uhrazeneUhrazujici.put(entry.getKey(), findUhrDokladyProVazby(entry.getKey(), entry.getValue()));
        }
        return uhrazeneUhrazujici;
    }

    /**
     * Zjisti, zda ma polozka vazbu, ktera brani jejimu smazani.
     */
    public boolean existForbiddenVazbaForDelete(PolDokl polDokl) throws WSDaoException {
        // typy vazeb, ktere smazani polozky nebrani
        Set<String> typyVazebA = new HashSet<String>(typyVazebPolozkaA);
        typyVazebA.remove("typVazbyDokl.polozkaSkl");
        typyVazebA.remove("typVazbyDokl.polozkaSklSada");
        typyVazebA.remove("typVazbyDokl.polozkaSklKus");
        typyVazebA.remove("typVazbyDokl.polozkaSklPrevod");
        typyVazebA.remove("typVazbyDokl.odpocetZALOHY");
        typyVazebA.remove("typVazbyDokl.odpocetZDD");
        typyVazebA.remove("typVazbyDokl.odpocetZddKr");
        typyVazebA.remove("typVazbyDokl.odpocetPolZALOHY");
        typyVazebA.remove("typVazbyDokl.KROdpoctu");
        typyVazebA.remove("typVazbyDokl.obchod_obchod_pol");
        typyVazebA.remove("typVazbyDokl.obchod_faktura_pol");
        typyVazebA.remove("typVazbyDokl.obchod_zaloha_pol");
        typyVazebA.remove("typVazbyDokl.obchod_sklad_pol");
        // The allowed lists differ by side. For example, polozkaDobropis is removed only for B, so
        // an item on side A of that link blocks deletion while the credit-note item on side B does
        // not. polozkaSkl is removed only for A, so the stock item on side B of it still blocks
        // deletion.
        Set<String> typyVazebB = new HashSet<String>(typyVazebPolozkaB);
        typyVazebB.remove("typVazbyDokl.polozkaSklPrevod");
        typyVazebB.remove("typVazbyDokl.obchod_obchod_pol");
        typyVazebB.remove("typVazbyDokl.obchod_faktura_pol");
        typyVazebB.remove("typVazbyDokl.obchod_zaloha_pol");
        typyVazebB.remove("typVazbyDokl.obchod_sklad_pol");
        typyVazebB.remove("typVazbyDokl.polozkaDobropis");
        WSFilter filter = createFilter(polDokl.getId(), polDokl.getModul(), typyVazebA, typyVazebB);
        return readRowCount(filter) > 0;
    }

    /**
     * Najde vazby uhrad a uhrad zaloh k danemu dokladu.
     */
    public List<VazbaDokl> findVazbyUhradAUhradZalohy(DoklInt doklInt) throws WSDaoException {
        WSFilter filter =
                and(createFilter(doklInt), or(eq("typVazbyK", "typVazbyDokl.uhrada"), eq("typVazbyK",
                        "typVazbyDokl.uhradaZALOHY")));
        return readTO(filter);
    }

    /**
     * Najde vazby uhrad k danemu dokladu.
     */
    public List<VazbaDokl> findVazbyUhrad(DoklInt doklInt) throws WSDaoException {
        WSFilter filter = and(createFilter(doklInt), eq("typVazbyK", "typVazbyDokl.uhrada"));
        return readTO(filter);
    }

    /**
     * Najde vazby uhrad zaloh k danemu dokladu.
     */
    public List<VazbaDokl> findVazbyUhradZalohy(DoklInt doklInt) throws WSDaoException {
        WSFilter filter = and(createFilter(doklInt), eq("typVazbyK", "typVazbyDokl.uhradaZALOHY"));
        return readTO(filter);
    }

    /**
     * Najde vazby na polozky skladoveho dokladu
     */
    public List<VazbaDokl> findVazbyPolozkaSkl(PolDokl polDokl) throws WSDaoException {
        WSFilter filter = and(createFilter(polDokl), eq("typVazbyK", "typVazbyDokl.polozkaSkl"));
        return readTO(filter);
    }

    /**
     * Najde vazby na polozky skladove sady
     */
    public List<VazbaDokl> findVazbyPolozkaSklSada(PolDokl polDokl) throws WSDaoException {
        WSFilter filter = and(createFilter(polDokl), eq("typVazbyK", "typVazbyDokl.polozkaSklSada"));
        return readTO(filter);
    }

    /**
     * Provede vyhledani na oba typy vazeb - polozkaSkl a polozkaSklSada
     */
    public List<VazbaDokl> findVazbyPolozkaSklNeboPolozkaSklSada(PolDokl polDokl) throws WSDaoException {
        WSFilter filter =
                and(createFilter(polDokl), or(eq("typVazbyK", "typVazbyDokl.polozkaSkl"), eq("typVazbyK",
                        "typVazbyDokl.polozkaSklSada")));
        return readTO(filter);
    }

    /**
     * Najde vazby polozky typu polozkaSklKus.
     */
    public List<VazbaDokl> findVazbyPolozkaKusSkl(PolDokl polDokl) throws WSDaoException {
        WSFilter filter = and(createFilter(polDokl), eq("typVazbyK", "typVazbyDokl.polozkaSklKus"));
        return readTO(filter);
    }

    /**
     * Najde vazby na polozky prevodky.
     */
    public List<VazbaDokl> findVazbyPolozkaPrevodSkl(PolDokl polDokl) throws WSDaoException {
        WSFilter filter = and(createFilter(polDokl), eq("typVazbyK", "typVazbyDokl.polozkaSklPrevod"));
        return readTO(filter);
    }

    /**
     * Najde vazby dokladu na skladove doklady.
     */
    public List<VazbaDokl> findVazbyHlavaSkl(Doklad doklad) throws WSDaoException {
        WSFilter filter = and(createFilter(doklad), eq("typVazbyK", "typVazbyDokl.hlavaSkl"));
        return readTO(filter);
    }

    /**
     * Najde skladovy doklad navazany na doklad vazbou hlavaSkl.
     * 
     * @param doklad faktura
     * @return skladovy doklad
     * @throws WSDaoException
     */
    public DoklSklad findDoklSkladForHlavaSkl(Doklad doklad) throws WSDaoException {
        List<VazbaDokl> vazby = findVazbyHlavaSkl(doklad);

        List<Integer> doklSkladIds = new ArrayList<Integer>();
        for (VazbaDokl vazba : vazby) {
            if (!"SKL".equals(vazba.getModulB())) {
                throwIllegalVazbaException(vazba);
            }
            doklSkladIds.add(vazba.getIdTabB());
        }
        // At most one hlavaSkl link is expected. More than one throws instead of picking one, and
        // the linked record must be on side B with modul SKL.
        if (doklSkladIds.size() > 1) {
            String errMsg = "U dokladu id=" + doklad.getId() + " modul=" + doklad.getModul()
                    + " prilis mnoho vazeb typu=typVazbyDokl.hlavaSkl";
            throw new IllegalStateException(errMsg);
        }
        DoklSklad doklSklad = null;
        if (doklSkladIds.size() > 0) {
            DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) getVoBL(UctoFormConstants.SKL_AKT_ID);
            doklSklad = doklSkladBL.findByPk(doklSkladIds.get(0));
        }
        return doklSklad;
    }

    /**
     * Najde skladove doklady navazane na doklad vazbou hlavaSkl.
     * 
     * @param doklad faktura
     * @return skladove doklady
     * @throws WSDaoException
     */
    public List<DoklSklad> findDoklSkladListForHlavaSkl(Doklad doklad) throws WSDaoException {
        // Unlike findDoklSkladForHlavaSkl, any number of linked stock documents is accepted.
        List<VazbaDokl> vazby = findVazbyHlavaSkl(doklad);

        List<Integer> doklSkladIds = new ArrayList<Integer>();
        for (VazbaDokl vazba : vazby) {
            if (!"SKL".equals(vazba.getModulB())) {
                throwIllegalVazbaException(vazba);
            }
            doklSkladIds.add(vazba.getIdTabB());
        }

        List<DoklSklad> dsList = new ArrayList<>();

        if (doklSkladIds.size() > 0) {
            DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) getVoBL(UctoFormConstants.SKL_AKT_ID);
            dsList = doklSkladBL.findByPks(doklSkladIds, false);
        }
        return dsList;
    }

    /**
     * Najde doklad navazany vazbou daneho typu na danou polozku dokladu. V pripade, ze existuje vice dokladu, tak je
     * vzdy vracen prvni.
     * 
     * @param pol polozka dokladu
     * @param typVazbyK typ vazby
     * @return navazany doklad, nebo null
     * @throws WSDaoException
     */
    public <T extends PolDokl, U extends Doklad> U findDoklad(T pol, String typVazbyK) throws WSDaoException {
        // The list is in query order and only its first element is returned. U is an unchecked
        // cast, so a wrong expected type fails where the result is used.
        List<Doklad> doklady = findNavazaneDoklady(pol, typVazbyK);
        if (WSUtils.isNotEmpty(doklady)) {
            return (U) doklady.get(0);
        } else {
            return null;
        }
    }

    /**
     * Najde doklad navazany vazbou daneho typu na dany doklad. V pripade, ze existuje vice dokladu, tak je vzdy
     * vracen prvni.
     * 
     * @param doklad doklad
     * @param typVazbyK typ vazby
     * @return navazany doklad, nebo null
     * @throws WSDaoException
     */
    public <T extends Doklad, U extends Doklad> U findDoklad(T doklad, String typVazbyK) throws WSDaoException {
        List<Doklad> doklady = findNavazaneDoklady(doklad, typVazbyK);
        if (WSUtils.isNotEmpty(doklady)) {
            return (U) doklady.get(0);
        } else {
            return null;
        }
    }

    /**
     * V pripade, ze je k dane polozce navazana jina polozka, tak je vracena, jinak je vracena null.
     */
    public <T extends PolDokl, U extends PolDokl> U findPolozku(T pol, String typVazbyK) throws WSDaoException {
        List<PolDokl> pols = findNavazanePolDokl(pol, typVazbyK);
        if (WSUtils.isNotEmpty(pols)) {
            return (U) pols.get(0);
        } else {
            return null;
        }
    }
    
    public List<PolSklad> findPolSkladsFromPolFak(PolFak pol) throws WSDaoException {
        List<PolSklad> result = new ArrayList<PolSklad>();
        // A direct polozkaSkl link wins. Only without it are all set items (polozkaSklSada)
        // returned.
        PolDokl polSklad = findPolozku(pol, "typVazbyDokl.polozkaSkl");
        if (polSklad == null) {
            result.addAll(findPolSkladSada(pol));
        } else {
            result.add((PolSklad) polSklad);
        }
        return result;
    }

    public Optional<PolObch> findPolObchFromPolFak(PolFak pol) throws WSDaoException {
        // Lookup order: invoice link, then advance link, then through the first linked stock item
        // to its order item.
        PolDokl polObch = findPolozku(pol, "typVazbyDokl.obchod_faktura_pol");
        if (polObch == null) {
            polObch = findPolozku(pol, "typVazbyDokl.obchod_zaloha_pol");
        }
        if (polObch == null) {
            List<PolSklad> polSklads = findPolSkladsFromPolFak(pol);
            if (!polSklads.isEmpty()) {
                polObch = findPolozku(polSklads.get(0), "typVazbyDokl.obchod_sklad_pol");
            }
        }
        return Optional.ofNullable((PolObch) polObch);
    }

    public <T extends PolDokl, U extends PolDokl> List<U> findNavazanePolDokl(T polDokl, String typVazbyK)
            throws WSDaoException {
        return getNavazaneZaznamyNaZaznam(polDokl, typVazbyK);
    }

    public <T extends PolDokl, U extends Doklad> List<U> findNavazaneDoklady(T polDokl, String typVazbyK)
            throws WSDaoException {
        return getNavazaneZaznamyNaZaznam(polDokl, typVazbyK);
    }

    public <T extends Doklad, U extends Doklad> List<U> findNavazaneDoklady(T doklad, String typVazbyK)
            throws WSDaoException {
        return getNavazaneZaznamyNaZaznam(doklad, typVazbyK);
    }

    private <T extends WSValueObject & WSModulable, U extends WSValueObject & WSModulable> List<U> getNavazaneZaznamyNaZaznam(
            T zaznam, String typVazbyK) throws WSDaoException {
        List<U> navazene = new ArrayList<U>();
        WSFilter filter = createFilter(zaznam, typVazbyK);
        List<VazbaDokl> vazbaDokls = readTO(filter);
        for (VazbaDokl vazbaDokl : vazbaDokls) {
            WSValueObject navazanyZaznam = findNavazanyZaznam(zaznam, vazbaDokl);
            if (navazanyZaznam != null) {
                navazene.add((U) navazanyZaznam);
            }
        }
        return navazene;
    }

    /**
     * Throws when any item has more than one linked record. Items without links are absent from
     * the map.
     */
    @SuppressWarnings("unchecked")
    private <T extends PolDokl, U extends PolDokl> Map<T, U> findNavazanePols(List<T> pols, String typVazbyK)
            throws WSDaoException {
        Map<T, List<U>> map = findNavazanePolsMultiple(pols, typVazbyK);
        map.entrySet().forEach(e -> {
            if (e.getValue().size() > 1) {
                throw new IllegalStateException("Zaznam " + e + " je navazany na vice zaznamu typem vazby " + typVazbyK);
            }
        });
        return map.entrySet().stream().collect(Collectors.toMap(e -> e.getKey(), e -> e.getValue().get(0)));
    }

    @SuppressWarnings("unchecked")
    private <T extends PolDokl, U extends PolDokl> Map<T, List<U>> findNavazanePolsMultiple(List<T> pols, String typVazbyK)
            throws WSDaoException {
        if (WSUtils.isNullOrEmpty(pols)) {
            return Collections.emptyMap();
        }
        T polozka = pols.get(0);
        Set<String> typyA = findTypVazbyAb(polozka.getVoClass(), ID_CLASS_A, typVazbyK);
        Set<String> typyB = findTypVazbyAb(polozka.getVoClass(), ID_CLASS_B, typVazbyK);
        ensureTypVazbyExists(typVazbyK, polozka.getVoClass(), typyA, typyB);
        List<Integer> ids = WSValueObjectUtils.getListOfVosIds(pols);
        WSFilter filter = createFilter(ids, polozka.getModul(), typyA, typyB);
        // When the type allows the item on side A, the linked records are taken as side B. The
        // form for all linked records comes from the first link only, so they are all loaded
        // through one BL.
        boolean isDokladA = typyA.size() > 0;
        Map<Integer, List<Integer>> idsPolToIdsPols = new HashMap<Integer, List<Integer>>();
        List<VazbaDokl> vazbaDokls = readTO(filter);
        if (WSUtils.isNullOrEmpty(vazbaDokls)) {
            return Collections.emptyMap();
        }
        VazbaDokl vazba = vazbaDokls.get(0);
        Object[] typVazby = findTypVazby(vazba);
        String modul = isDokladA ? vazba.getModulB() : vazba.getModulA();
        Class clazz = (Class) (isDokladA ? typVazby[ID_CLASS_B] : typVazby[ID_CLASS_A]);
        int formId = WSFormInfoSettings.getDefaultFormId(clazz, modul, null);
        if (formId == -1) {
            throw new IllegalStateException("Nepodarilo se urcit evidenci navazaneho zaznamu");
        }
        // Maps each item id to the ids on the other side of its links. For example, links 1->10
        // and 1->11 give {1: [10, 11]}.
        for (VazbaDokl v : vazbaDokls) {
            if (typyA.size() > 0 && ids.contains(v.getIdTabA())) {
                WSUtils.addToMapListByKey(idsPolToIdsPols, v.getIdTabA(), v.getIdTabB());
            }
            if (typyB.size() > 0 && ids.contains(v.getIdTabB())) {
                WSUtils.addToMapListByKey(idsPolToIdsPols, v.getIdTabB(), v.getIdTabA());
            }
        }
        ModulableVoBL bl = (ModulableVoBL) getVoBL(formId);
        List<Integer> idsToFind = idsPolToIdsPols.values().stream().flatMap(Collection::stream).collect(Collectors.toList());
        if (WSUtils.isNullOrEmpty(idsToFind)) {
            return Collections.emptyMap();
        }
        List<U> byPks = bl.findByPks(idsToFind, false);
        if(WSUtils.isNullOrEmpty(byPks)){
            return Collections.emptyMap();
        }
        Map<T, List<U>> navazane = new HashMap<T, List<U>>();
        // Items whose linked records were not loaded are left out of the result instead of getting
        // an empty list.
        for(Map.Entry<Integer, List<Integer>> entry : idsPolToIdsPols.entrySet()) {
            int idPol = entry.getKey();
            List<Integer> idPols = entry.getValue();
            Optional<T> pol = pols.stream().filter(p->p.getId() == idPol).findFirst();
            List<U> collect = byPks.stream().filter(p->idPols.contains(p.getId())).collect(Collectors.toList());
            if(pol.isPresent() && WSUtils.isNotEmpty(collect)){
                navazane.put(pol.get(), collect);
            }
        }
        return navazane;
    }

    /**
     * Fails loudly when the record's class cannot stand on either side for this type, instead of
     * building an empty filter.
     */
    private void ensureTypVazbyExists(String typVazbyK, Class<?> voClass, Set<String> typyA, Set<String> typyB) {
        if (typyA.isEmpty() && typyB.isEmpty()) {
            throw new IllegalStateException("Neexistuje typ vazby: " + typVazbyK + " pro: " + voClass);
        }
    }

    public <T extends PolDokl, U extends PolDokl> Map<T, U> findPolozky(List<T> pols, String typVazbyK)
            throws WSDaoException {
        return (Map<T, U>) findNavazanePols(pols, typVazbyK);
    }

    public <T extends PolDokl, U extends PolDokl> Map<T, List<U>> findPolozkySada(List<T> pols, String typVazbyK)
            throws WSDaoException {
        return (Map<T, List<U>>) (Map) findNavazanePolsMultiple(pols, typVazbyK);
    }

    public <T extends WSValueObject & WSModulable> WSValueObject findNavazanyZaznam(T zaznam, VazbaDokl vazba)
            throws WSDaoException {
        // A link without a definition row is reported by debug mail and then rejected, since the
        // class for the other side cannot be derived.
        Object[] typVazby = findTypVazby(vazba);
        if (typVazby == null) {
            sendDebugIfVazbaNotDefined(vazba.getTypVazbyK(), vazba.getModulA(), vazba.getModulB());
            throw new IllegalArgumentException(String.format("Neexistuje definice vazby %s mezi modulem %s a modulem %s",
                    vazba.getTypVazbyK(), vazba.getModulA(), vazba.getModulB()));
        }
        // The record counts as side A only when both modul and id match A. In any other case it is
        // taken to be side B.
        boolean isDokladA = vazba.getModulA().equals(zaznam.getModul()) && vazba.getIdTabA() == zaznam.getId();
        String modul = isDokladA ? vazba.getModulB() : vazba.getModulA();
        int id = isDokladA ? vazba.getIdTabB() : vazba.getIdTabA();
        Class clazz = (Class) (isDokladA ? typVazby[ID_CLASS_B] : typVazby[ID_CLASS_A]);
        int formId = WSFormInfoSettings.getDefaultFormId(clazz, modul, null);
        
        ModulableVoBL bl = (ModulableVoBL)getVoBL(formId);
        return bl.findByPk(id);
    }

    /**
     * Najde vazby dokladu typu hlavaSklKus.
     */
    public List<VazbaDokl> findVazbyHlavaKusSkl(Doklad doklad) throws WSDaoException {
        WSFilter filter = and(createFilter(doklad), eq("typVazbyK", "typVazbyDokl.hlavaSklKus"));
        return readTO(filter);
    }

    /**
     * Najde vazbu prevodky s dokladem.
     */
    public List<VazbaDokl> findVazbyHlavaPrevodSkl(Doklad doklad) throws WSDaoException {
        WSFilter filter = and(createFilter(doklad), eq("typVazbyK", "typVazbyDokl.hlavaSklPrevod"));
        return readTO(filter);
    }

    /**
     * Najde vazby polozky skladoveho dokladu na polozky obchodnich dokladu.
     */
    public List<VazbaDokl> findVazbyObchSklPol(PolSklad polSklad) throws WSDaoException {
        WSFilter filter = and(createFilter(polSklad), eq("typVazbyK", "typVazbyDokl.obchod_sklad_pol"));
        return readTO(filter);
    }

    /**
     * Najde vazby skladoveho dokladu na obchodni doklady.
     */
    public List<VazbaDokl> findVazbyObchSklDokl(DoklSklad doklSklad) throws WSDaoException {
        WSFilter filter = and(createFilter(doklSklad), eq("typVazbyK", "typVazbyDokl.obchod_sklad_hla"));
        return readTO(filter);
    }

    /**
     * Najde polozky skladovych dokladu navazane danymi vazbami na danou polozku obchodniho dokladu.
     * 
     * @param polObch polozka objednavky
     * @param vazbyDoklList vazby objednavky a dokladu
     * @return polozky skladovych dokladu
     * @throws WSDaoException
     */
    private List<PolSklad> findPolSkladProVazby(PolObch polObch, List<VazbaDokl> vazbyDoklList) throws WSDaoException {
        List<Integer> polSkladIds = getPolSkladIds(polObch, vazbyDoklList);
        List<PolSklad> polSkladList = new ArrayList<PolSklad>();
        if (polSkladIds.size() > 0) {
            PolSkladBLImpl polSkladBL = (PolSkladBLImpl) getVoBL(UctoFormConstants.SKL_POL_ID);
            List<PolSklad> tmpList = polSkladBL.findByPks(polSkladIds, false);
            polSkladList.addAll(tmpList);
        }
        return polSkladList;
    }

    /**
     * Vrati ID polozek skladovych dokladu na druhe strane danych vazeb.
     * 
     * @param polObch polozka objednavky
     * @param vazbyDoklList vazby
     * @return ID polozek skladovych dokladu
     */
    public List<Integer> getPolSkladIds(PolObch polObch, Collection<VazbaDokl> vazbyDoklList) {
        List<Integer> polSkladIds = new ArrayList<Integer>();
        for (VazbaDokl vazba : vazbyDoklList) {
            int id = getPolSkladId(polObch, vazba);
            polSkladIds.add(id);
        }
        return polSkladIds;
    }

    /**
     * Vrati ID polozky skladoveho dokladu na druhe strane vazby.
     * 
     * @param polObch polozka objednavky
     * @param vazba vazba
     * @return ID polozky skladoveho dokladu
     */
    public int getPolSkladId(PolObch polObch, VazbaDokl vazba) {
        int id;
        String modulCode;

        if (vazba.getIdTabA() == polObch.getId() && WSValidationUtil.equals(vazba.getModulA(), polObch.getModul())) {
            // doklad je v A
            id = vazba.getIdTabB();
            modulCode = vazba.getModulB();
        } else {
            // doklad je v B
            id = vazba.getIdTabA();
            modulCode = vazba.getModulA();
        }

        Modul modul = new Modul(modulCode);
        // The other side must be a stock modul, otherwise UnsupportedOperationException.
        if (modul.isSkl()) {
            return id;
        } else {
            throw new UnsupportedOperationException("Unsupported method for modul '" + modul + "'");
        }
    }

    /**
     * Najde vsechny uhrazene faktury na dane uhrazujici doklad.
     * 
     * @param doklInt
     * @return uhrazene faktury
     * @throws WSDaoException
     */
    public List<DoklFak> findUhrazeneFaktury(DoklInt doklInt) throws WSDaoException {
        // vytahnout vsechny vazby uhrad pro dany doklad
        List<VazbaDokl> vazbyDoklList = findVazbyUhrad(doklInt);

        // projit vazby a u vsech z nich vytahnout klic k dokladu na strane faktury
        return findFakturyProVazby(doklInt, vazbyDoklList);
    }

    /**
     * Najde vsechny uhrazene zalohy na dane uhrazujici doklad.
     * 
     * @param doklInt
     * @return uhrazene zalohy
     * @throws WSDaoException
     */
    public List<DoklFak> findUhrazeneZalohy(DoklInt doklInt) throws WSDaoException {
        // vytahnout vsechny vazby uhrad zaloh pro dany doklad
        List<VazbaDokl> vazbyDoklList = findVazbyUhradZalohy(doklInt);

        // projit vazby a u vsech z nich vytahnout klic k dokladu na strane faktury
        return findFakturyProVazby(doklInt, vazbyDoklList);
    }

    public List<DoklFak> findUhrazeneFakturyAZalohy(DoklInt doklInt) throws WSDaoException {
        List<VazbaDokl> vazbyDoklList = findVazbyUhradAUhradZalohy(doklInt);
        return findFakturyProVazby(doklInt, vazbyDoklList);
    }

    /**
     * Najde faktury na druhe strane danych vazeb dokladu.
     * 
     * 
     * @param doklad
     * @param vazbyDoklList
     * @return faktury
     * @throws WSDaoException
     */
    public List<DoklFak> findUhrazeneFaktury(DoklInt doklad, List<VazbaDokl> vazbyDoklList) throws WSDaoException {
        return findFakturyProVazby(doklad, vazbyDoklList);
    }

    private List<DoklFak> findFakturyProVazby(DoklInt doklInt, List<VazbaDokl> vazbyDoklList) throws WSDaoException {
        List<Integer> doklFakIds = getDoklFakIds(doklInt, vazbyDoklList);
        List<DoklFak> doklFakList = new ArrayList<DoklFak>();
        if (doklFakIds.size() > 0) {
            DoklFakBLImpl doklFakBL = (DoklFakBLImpl) getVoBL(UctoFormConstants.DOKLFAK_MODULFREE_ID);
            List<DoklFak> tmpList = doklFakBL.findByPks(doklFakIds, false);
            doklFakList.addAll(tmpList);
        }
        return doklFakList;
    }

    /**
     * Vrati ID faktur na druhe strane danych vazeb dokladu.
     * 
     * 
     * @param doklInt
     * @param vazbyDoklList
     * @return ID faktur
     */
    public List<Integer> getDoklFakIds(DoklInt doklInt, Collection<VazbaDokl> vazbyDoklList) {
        List<Integer> doklFakIds = new ArrayList<Integer>();
        for (VazbaDokl vazba : vazbyDoklList) {
            int id = getDoklFakId(doklInt, vazba);
            doklFakIds.add(id);
        }
        return doklFakIds;
    }

    /**
     * Vrati ID faktury na druhe strane vazby dokladu.
     * 
     * 
     * @param doklInt
     * @param vazba
     * @return ID faktury
     */
    public int getDoklFakId(DoklInt doklInt, VazbaDokl vazba) {
        int id;
        String modulCode;

        if (vazba.getIdTabA() == doklInt.getId() && WSValidationUtil.equals(vazba.getModulA(), doklInt.getModul())) {
            // doklad je v A
            id = vazba.getIdTabB();
            modulCode = vazba.getModulB();
        } else {
            // doklad je v B
            id = vazba.getIdTabA();
            modulCode = vazba.getModulA();
        }

        Modul modul = new Modul(modulCode);
        // The other side must be an invoice-type modul (FAV, FAP, PHL, ZAV, TXP, TXZ). Anything
        // else throws UnsupportedOperationException.
        if (modul.isFav() || modul.isFap() || modul.isPhl() || modul.isZav() || modul.isTxp() || modul.isTxz()) {
            return id;
        } else {
            throw new UnsupportedOperationException("Unsupported method for modul '" + modul + "'");
        }
    }

    /**
     * Najde uhrazujici doklady BAN a POK na druhe strane danych vazeb faktury.
     * 
     * @param doklad
     * @param vazbyDoklList
     * @return uhrazujici doklady
     * @throws WSDaoException
     */
    private List<DoklInt> findUhrDokladyProVazby(DoklFak doklad, List<VazbaDokl> vazbyDoklList) throws WSDaoException {
        List<Integer> banIds = new ArrayList<Integer>();
        List<Integer> pokIds = new ArrayList<Integer>();
        for (VazbaDokl vazba : vazbyDoklList) {
            int id;
            String modul;

            if (vazba.getIdTabA() == doklad.getId() && WSValidationUtil.equals(vazba.getModulA(), doklad.getModul())) {
                // doklad je v A
                id = vazba.getIdTabB();
                modul = vazba.getModulB();
            } else {
                // doklad je v B
                id = vazba.getIdTabA();
                modul = vazba.getModulA();
            }

            // The other side must be BAN or POK. The result lists all BAN documents first, then
            // all POK, not in link order.
            if ("BAN".equals(modul)) {
                banIds.add(id);
            } else if ("POK".equals(modul)) {
                pokIds.add(id);
            } else {
                throw new UnsupportedOperationException("Unsupported method for modul '" + modul + "'");
            }
        }

        List<DoklInt> doklIntList = new ArrayList<DoklInt>();
        if (banIds.size() > 0) {
            DoklIntBLImpl doklIntBL = (DoklIntBLImpl) getVoBL(UctoFormConstants.BAN_AKT_ID);
            List<DoklInt> banList = doklIntBL.findByPks(banIds, false);
            doklIntList.addAll(banList);
        }
        if (pokIds.size() > 0) {
            DoklIntBLImpl doklIntBL = (DoklIntBLImpl) getVoBL(UctoFormConstants.POK_AKT_ID);
            List<DoklInt> pokList = doklIntBL.findByPks(pokIds, false);
            doklIntList.addAll(pokList);
        }

        return doklIntList;
    }

    /**
     * Najde vsechny uhrazujici doklady k zadane fakture.
     */
    public List<DoklInt> findUhrazujiciDoklady(DoklFak doklFak, String typVazbyK) throws WSDaoException {
        List<VazbaDokl> vazbyDoklList = findVazby(doklFak, typVazbyK);
        return findUhrDokladyProVazby(doklFak, vazbyDoklList);
    }

    /**
     * Najde vsechny uhrazujici doklady k zadane fakture.
     */
    public List<DoklInt> findUhrazujiciDoklady(DoklFak doklFak, boolean bUhrady, boolean bUhradyZaloh)
            throws WSDaoException {
        List<VazbaDokl> vazbyDoklList = findVazbyUhrazujiciDoklady(doklFak, bUhrady, bUhradyZaloh);
        if (vazbyDoklList.isEmpty()) {
            return new ArrayList<DoklInt>();
        } else {
            return findUhrDokladyProVazby(doklFak, vazbyDoklList);
        }
    }

    /**
     * Vraci pole vazeb na uhrazujici doklady k zadanemu dokladu.
     */
    public List<VazbaDokl> findVazbyUhrazujiciDoklady(DoklFak doklFak, boolean bUhrady, boolean bUhradyZaloh)
            throws WSDaoException {

        List<String> typyVazeb = new ArrayList<String>();
        if (bUhrady) {
            typyVazeb.add("typVazbyDokl.uhrada");
        }
        if (bUhradyZaloh) {
            typyVazeb.add("typVazbyDokl.uhradaZALOHY");
        }

        // With both flags false, returns an empty list without a query. Storno links are excluded.
        if (typyVazeb.isEmpty()) {
            return new ArrayList<VazbaDokl>();
        } else {
            String[] typyVazebAr = typyVazeb.toArray(new String[] {});
            return findVazby(doklFak, false, typyVazebAr);
        }
    }

    /**
     * Vraci pole vazeb na uhrazujici doklady k zadanemu dokladu nebo vazby na uhrady zadaneho dokladu.
     */
    public List<VazbaDokl> findVazbyUhrazujiciDokladyOrUhradyProZdd(DoklFak doklFak) throws WSDaoException {

        // Payment links exclude storno ones, while vazbaZDD links include them.
        WSFilter filterUhrazujiciDoklady = createFilter(doklFak, false, "typVazbyDokl.uhrada",
                "typVazbyDokl.uhradaZALOHY");

        WSFilter filterhradyProZdd = createFilter(doklFak, true, "typVazbyDokl.vazbaZDD");

        return readTO(or(filterUhrazujiciDoklady, filterhradyProZdd));
    }

    /**
     * Zjisti, zda existuji vazby na uhrazujici doklady k zadanemu dokladu nebo vazby na uhrady zadaneho dokladu.
     */
    public boolean existVazbyUhrazujiciDokladyOrUhradyProZdd(DoklFak doklFak) throws WSDaoLocalizedException {

        // Same combination as findVazbyUhrazujiciDokladyOrUhradyProZdd, checked through
        // existAnyVazba.
        WSFilter filterUhrazujiciDoklady = createFilter(doklFak, false, "typVazbyDokl.uhrada",
                "typVazbyDokl.uhradaZALOHY");

        WSFilter filterhradyProZdd = createFilter(doklFak, true, "typVazbyDokl.vazbaZDD");

        return existAnyVazba(or(filterUhrazujiciDoklady, filterhradyProZdd));
    }

    /**
     * Najde vsechny uhrazujici pokladni doklady k zadane fakture.
     */
    public List<DoklInt> findUhrazujiciPokladniDoklady(DoklFak doklFak) throws WSDaoException {
        List<VazbaDokl> vazbyDoklList = findVazby(doklFak, new String[] { "typVazbyDokl.uhrada",
                "typVazbyDokl.uhradaZALOHY" });
        List<VazbaDokl> vazbyPokl = new ArrayList<VazbaDokl>();
        for (VazbaDokl vazba : vazbyDoklList) {
            if ("POK".equals(vazba.getModulB())) {
                vazbyPokl.add(vazba);
            }
        }
        return findUhrDokladyProVazby(doklFak, vazbyPokl);
    }

    /**
     * Vyhleda vazby uhrad vhodne pro vazbu na ZDD podle ID uhrady.
     */
    public List<VazbaDokl> findVazbyUhradyVhodneProVazbuZDDPodleUhradaId(DoklFak doklFak, String modulInt,
            Integer uhradaId) throws WSDaoException {
        return findVazbyUhradyVhodneProVazbuZDD(doklFak, modulInt, uhradaId);
    }

    /**
     * Vyhleda vazby uhrad vhodne pro vazbu na ZDD.
     */
    public List<VazbaDokl> findVazbyUhradyVhodneProVazbuZDD(DoklFak doklFak, String modulInt) throws WSDaoException {
        return findVazbyUhradyVhodneProVazbuZDD(doklFak, modulInt, null);
    }

    /**
     * Vyhleda vazby uhrad vhodne pro vazbu na ZDD. Filtruje dle modulu uhrady a dle meny dokladu faktury, pripadne
     * dle ID uhrady.
     */
    private List<VazbaDokl> findVazbyUhradyVhodneProVazbuZDD(DoklFak doklFak, String modulInt, Integer uhradaId)
            throws WSDaoException {
        Mena mena = doklFak.getMena();

        // Without a document currency the base currency is used. If that is null too, the currency
        // counts as not foreign.
        if (mena == null) {
            mena = ((UctoProject) getProject()).getZaklMena(getSessionManager());
        }

        boolean bCizi = mena == null ? false : getProject().isCiziMena(mena.getKod());

        VazbaDoklDao vazbaDoklDao = new VazbaDoklDao(getDao());

        if (uhradaId != null) {
            return vazbaDoklDao.selectVazbyUhradyVhodneProVazbuZDDPodleUhradaId(doklFak.getModul(), modulInt, mena,
                    uhradaId, !bCizi);
        }

        return vazbaDoklDao.selectVazbyUhradyVhodneProVazbuZDD(doklFak.getModul(), modulInt, mena, !bCizi);
    }

    /**
     * Vraci interni doklady preceneni zadanych faktur k datu preceneni.
     */
    public List<DoklInt> findPreceneniFaktur(Collection<DoklFak> dokladyFaktur, Calendar datPreceneni)
            throws WSDaoException {
        VazbaDoklDao vazbaDoklDao = new VazbaDoklDao(getDao());
        return vazbaDoklDao.selectPreceneniFaktur(dokladyFaktur, datPreceneni);
    }

    /**
     * Vraci vazby preceneni faktur k datu preceneni.
     */
    public List<VazbaDokl> findVazbyPreceneniFaktur(Calendar datPreceneni) throws WSDaoException {
        VazbaDoklDao vazbaDoklDao = new VazbaDoklDao(getDao());
        return vazbaDoklDao.selectVazbyPreceneniFaktur(datPreceneni);
    }

    /**
     * Vraci vazby ZB (zauctovany zbytek) uhrazujiciho dokladu.
     */
    public List<VazbaDokl> findVazbyDoklZB(DoklInt uhrDoklInt) throws WSDaoException {
        VazbaDoklDao vazbaDoklDao = new VazbaDoklDao(getDao());
        return vazbaDoklDao.selectVazbaDoklZB(uhrDoklInt);
    }

    /**
     * Vraci vazby PP (preplatek) uhrazujiciho dokladu.
     */
    public List<VazbaDokl> findVazbyDoklPP(DoklInt uhrDoklInt) throws WSDaoException {
        VazbaDoklDao vazbaDoklDao = new VazbaDoklDao(getDao());
        return vazbaDoklDao.selectVazbaDoklPP(uhrDoklInt);
    }

    /**
     * Vraci vazby uhradaKR a KR mezi uhrazujicim dokladem a uhrazenou fakturou podle typu vazby.
     */
    public Map<String, VazbaDokl> findVazbyDoklUhradyKRaKR(DoklInt uhrDoklInt, DoklFak uhrDoklFak)
            throws WSDaoException {
        VazbaDoklDao vazbaDoklDao = new VazbaDoklDao(getDao());
        return vazbaDoklDao.selectVazbyDoklUhradyKRaKR(uhrDoklInt, uhrDoklFak);
    }

    /**
     * Vraci polozky odpoctu zalohove faktury pro dany typ vazby.
     */
    public List<PolFak> findOdpoctyZalohy(DoklFak zaloha, String typVazbyK) throws WSDaoException {
        VazbaDoklDao vazbaDoklDao = new VazbaDoklDao(getDao());
        return vazbaDoklDao.selectOdpoctyZalohy(zaloha, typVazbyK);
    }

    /**
     * Vraci doklady zauctovani pokladnich prodejek pro dany den a typ prodejky.
     */
    public List<Doklad> findZauctovaniProdejek(Calendar datum, TypDokl typProd, boolean bStornedAllowed)
            throws WSDaoException {
        VazbaDoklDao vazbaDoklDao = new VazbaDoklDao(getDao());
        return vazbaDoklDao.selectZauctovaniProdejek(datum, typProd, bStornedAllowed);
    }

    /**
     * Kontroluje, zda je na doklad nekterym z typu vazeb navazany zamceny doklad.
     */
    public boolean existNavazanyZamcenyDoklad(Doklad doklad, boolean vazbaNaPol, String... typyVazebK)
            throws WSDaoException {
        VazbaDoklDao vazbaDoklDao = new VazbaDoklDao(getDao());
        return vazbaDoklDao.existNavazanyZamcenyDoklad(doklad.getModul(), doklad.getId(), vazbaNaPol, typyVazebK);
    }

    /**
     * Kontroluje, zda je na polozku nekterym z typu vazeb navazany zamceny doklad.
     */
    public boolean existNavazanyZamcenyDoklad(PolDokl polDokl, boolean vazbaNaPol, String... typyVazebK)
            throws WSDaoException {
        VazbaDoklDao vazbaDoklDao = new VazbaDoklDao(getDao());
        return vazbaDoklDao.existNavazanyZamcenyDoklad(polDokl.getModul(), polDokl.getId(), vazbaNaPol, typyVazebK);
    }

    /**
     * Vraci vsechny polozky ze skladove sady, ktere jsou provazane s polozkou.
     * 
     * @throws WSDaoException
     */
    public List<PolSklad> findPolSkladSada(PolDokl pol) throws WSDaoException {
        List<PolSklad> result = new ArrayList<PolSklad>();

        List<VazbaDokl> vazby = findVazby(pol, "typVazbyDokl.polozkaSklSada");
        if (vazby != null && !vazby.isEmpty()) {
            List<Integer> polSkladIds = new ArrayList<Integer>();
            for (VazbaDokl vazba : vazby) {
                int id;

                // The set item is on whichever side the given item is not.
                if (vazba.getIdTabA() == pol.getId() && WSValidationUtil.equals(vazba.getModulA(), pol.getModul())) {
                    // doklad je v A
                    id = vazba.getIdTabB();
                } else {
                    // doklad je v B
                    id = vazba.getIdTabA();
                }
                polSkladIds.add(id);
            }

            if (polSkladIds.size() > 0) {
                PolSkladBLImpl polSkladBL = (PolSkladBLImpl) getVoBL(UctoFormConstants.SKL_POL_ID);
                List<PolSklad> tmpList = polSkladBL.findByPks(polSkladIds, false);
                result.addAll(tmpList);
            }
        }

        return result;
    }

    /**
     * Najde polozky obchodnich dokladu, ktere jsou na danou polozku navazany vazbou obchod_obchod_pol ze strany A.
     * 
     * @throws WSDaoException
     */
    public List<PolObch> findPolObp(PolDokl polObv) throws WSDaoException {

        List<PolObch> result = new ArrayList<PolObch>();

        List<VazbaDokl> vazby = findVazby(polObv, "typVazbyDokl.obchod_obchod_pol");
        if (vazby != null && !vazby.isEmpty()) {
            List<Integer> polObpIds = new ArrayList<Integer>();
            for (VazbaDokl vazba : vazby) {
                // Links where polObv is on side A are skipped, so only records from side A of
                // links that hold polObv in B are collected.
                if (vazba.getIdTabA() == polObv.getId())
                    continue;

                polObpIds.add(vazba.getIdTabA());
            }
            if (polObpIds.size() > 0) {
                PolObchBLImpl polObchBL = (PolObchBLImpl) getVoBL(UctoFormConstants.OBP_POL_ID);
                List<PolObch> tmpList = polObchBL.findByPks(polObpIds, false);
                result.addAll(tmpList);
            }
        }

        return new ArrayList<PolObch>(result);
    }

    /**
     * Vraci obchodni doklady sparovane se skladovym dokladem.
     */
    public List<DoklObch> findSparovaneDoklObch(DoklSklad doklSklad) throws WSDaoException {
        return findDoklObchProVazby(doklSklad, findVazbyObchSklDokl(doklSklad));
    }

    /**
     * Vraci obchodni doklady sparovane s fakturou, ktera je navazana na skladovy doklad.
     */
    public List<DoklObch> findSparovaneDoklObchPresFak(DoklSklad doklSklad) throws WSDaoException {
        List<VazbaDokl> vazbyFak = findVazbyHlavaSkl(doklSklad);
        // Follows only the first hlavaSkl link to the invoice.
        if (!vazbyFak.isEmpty()) {
            Doklad faktura = (Doklad) findNavazanyZaznam(doklSklad, vazbyFak.get(0));
            List<VazbaDokl> vazbyObch = findVazby(faktura, "typVazbyDokl.obchod_faktura_hla");
            return findDoklObchProVazby(faktura, vazbyObch);
        }
        return Collections.emptyList();
    }

    private List<DoklObch> findDoklObchProVazby(Doklad doklad, List<VazbaDokl> vazbyDoklList) throws WSDaoException {
        List<Integer> doklObchIds = getDoklObchIds(doklad, vazbyDoklList);
        List<DoklObch> doklObchList = new ArrayList<DoklObch>();
        if (doklObchIds.size() > 0) {
            DoklObchBLImpl doklObchBL = (DoklObchBLImpl) getVoBL(UctoFormConstants.DOKLOBCH_MODULFREE_ID);
            List<DoklObch> tmpList = doklObchBL.findByPks(doklObchIds, false);
            doklObchList.addAll(tmpList);
        }
        return doklObchList;
    }

    public List<Integer> getDoklObchIds(Doklad doklad, Collection<VazbaDokl> vazbyDoklList) {
        List<Integer> doklObchIds = new ArrayList<Integer>();
        for (VazbaDokl vazba : vazbyDoklList) {
            int id = getDoklObchId(doklad, vazba);
            doklObchIds.add(id);
        }
        return doklObchIds;
    }

    public int getDoklObchId(Doklad doklad, VazbaDokl vazba) {
        int id;
        String modulCode;

        if (vazba.getIdTabA() == doklad.getId() && WSValidationUtil.equals(vazba.getModulA(), doklad.getModul())) {
            // doklad je v A
            id = vazba.getIdTabB();
            modulCode = vazba.getModulB();
        } else {
            // doklad je v B
            id = vazba.getIdTabA();
            modulCode = vazba.getModulA();
        }

        Modul modul = new Modul(modulCode);
        // The other side must be a trade (obchod) modul, otherwise UnsupportedOperationException.
        if (modul.isObchod()) {
            return id;
        } else {
            throw new UnsupportedOperationException("Unsupported method for modul '" + modul + "'");
        }
    }

    /**
     * Najde vazby typu polozkaDobropis pro polozky s danymi ID na strane A.
     * 
     * @param polDoklIds ID polozek
     * @param modul modul polozek
     * @return vazby, nebo null pro prazdny seznam ID
     * @throws WSDaoException
     */
    public List<VazbaDokl> findVazbyPolDobropisu(Collection<Integer> polDoklIds, String modul) throws WSDaoException {
        // Returns null, not an empty list, for null or empty ids. Only side A is searched.
        if (polDoklIds == null || polDoklIds.isEmpty())
            return null;
        WSFilter filter =
                and(in("idTabA", polDoklIds), eq("modulA", modul), eq("typVazbyK", "typVazbyDokl.polozkaDobropis"));
        return readTO(filter);
    }

    public Map<Integer, PolObch> selectPolObcsForDoklFak(DoklFak df) throws WSDaoException {
        VazbaDoklDao vazbaDoklDao = new VazbaDoklDao(getDao());
        return vazbaDoklDao.selectPolObcsForDoklFak(df);
    }

    public <T extends WSValueObject & WSModulable> List<String> popisNavazaneZaznamy(final T vo, List<VazbaDokl> vazby) {
        return WSValueObjectUtils.getListOfPropertyValues(vazby, new WSValueObjectGetter<VazbaDokl, String>() {
            @Override
            public String getValue(VazbaDokl vazba) {
                WSValueObject zaznam = null;
                // A lookup failure is logged and the text then reads "null (<type title>)".
                try {
                    zaznam = findNavazanyZaznam(vo, vazba);
                } catch (WSDaoException e) {
                    LOG.error(e.getMessage(), e);
                }
                return String.format("%s (%s)", zaznam, getBundle().getDialTitle(vazba.getTypVazbyK()));
            }
        });
    }

    /**
     * Vrací interní doklad KR navázaný na položku vazbou odpocetZddKr.
     *
     * @param pol odpocet
     * @return doklad kurzového rozdílu k odpočtu
     * @throws WSDaoException
     */
    public DoklInt findKrOdpoctu(PolDokl pol) throws WSDaoException {
        return (DoklInt) findDoklad(pol, "typVazbyDokl.odpocetZddKr");
    }

    public boolean isZalohaUhrazenaProOdpocet(DoklFak zaloha) throws WSDaoLocalizedException {
        // Settings are taken for the advance's document date. FAV uses its own flag, and every
        // other modul uses the FAP flag.
        Nastaveni nast = getUctoProject().getNastaveni(zaloha.getDatumDokladu());
        boolean neuhr = new Modul(zaloha.getModul()).isFav() ? nast.isOdpocNeuhrZalFav() : nast.isOdpocNeuhrZalFap();
        return neuhr || "stavUhr.uhrazeno".equals(zaloha.getStavUhrK());
    }

    public List<DoklFak> vyberZalohyVhodneProTvorbuFaktury(List<DoklFak> zalohyNac) throws WSDaoLocalizedException {
        List<DoklFak> zalohy = new ArrayList<>();
        for (DoklFak zaloha : zalohyNac) {
            // An advance is skipped when it has no items, cannot be deducted yet, already has a
            // non-storno odpocetZALOHY link, or its type generates stock documents.
            if (zaloha.isBezPolozek() || !isZalohaUhrazenaProOdpocet(zaloha)) {
                continue;
            }
            // odpocty jeste nebyly vazane na zalohu
            if (existVazba(zaloha, false, "typVazbyDokl.odpocetZALOHY")) {
                continue;
            }
            if (zaloha.getTypDokl().isGenerovatSkl()) {
                continue;
            }
            zalohy.add(zaloha);
        }
        return zalohy;
    }

    /**
     * Overuje, jestli existuje vazba ze zadane polozky na zadane polozky
     */
    public boolean existVazba(PolDokl polozkaA, List<PolDokl> polozkyB, String typVazbyK)
            throws WSDaoLocalizedException {
        // An empty or null list returns false without a query. Modul B is taken from the first
        // item, and only the A-to-B direction is matched.
        if (polozkyB == null || polozkyB.isEmpty()) {
            return false;
        }
        String modulB = polozkyB.get(0).getModul();
        WSFilter filter =
                and(eq("idTabA", polozkaA.getId()), eq("modulA", polozkaA.getModul()),
                        in("idTabB", WSValueObjectUtils.getListOfVosIds(polozkyB)),
                        eq("modulB", modulB), eq("typVazbyK", typVazbyK));
        return existAnyVazba(filter);
    }
}
