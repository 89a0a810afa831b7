/*
 * Registers the accounting module's configuration in the framework's shared static registries,
 * once per JVM. The registries cover bean settings and extra bean properties, Hibernate annotated
 * classes, form infos and form-id mappings, access-right features, data-access definitions,
 * resource and column bundles, and, when a GUI is wanted, Swing UI pieces and quick-pane items.
 * initialize runs the steps in a fixed order under a class lock, and later steps read what earlier
 * ones stored. For example, the added-property step looks up bean settings put just before it, and
 * the form steps look up form infos registered at the start of initForms. main only loads two sets
 * of bean settings and logs their cache flags and default sort order.
 */
package cz.talretro.service;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSColumnsBundle;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSConfigRTException;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.dao.query.IOrder;
import cz.talretro.service.dp.DataPravaSettings;
import cz.talretro.service.dp.UctoDataPravaDefinitions;
import cz.talretro.service.w.impl.WSReportDbLoaderImpl;
import cz.talretro.uiswing.WSQuickPane;
import cz.talretro.uiswing.form.DashBoardInitializer;
import cz.talretro.uiswing.form.StrediskoQuickChooser;
import cz.talretro.uiswing.ui.UctoUIInitializer;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.DefinitionStore;
import cz.talretro.vo.UctoActionBeanSettings;
import cz.talretro.vo.UctoBeanSettings;
import cz.talretro.vo.UctoBeanSettingsViews;
import cz.talretro.vo.UctoLokCiselnikDictionary;
import cz.talretro.vo.WSBeanSetting;
import cz.talretro.vo.WSBeanSettingFactory;
import cz.talretro.vo.WSColumn;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSOkno;
import cz.talretro.vo.WSSetting;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.NaklAkt;
import cz.talretro.vo.adr.Psc;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.SkupFir;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.adr.TypAkt;
import cz.talretro.vo.adr.TypNaklAkt;
import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.CenikView;
import cz.talretro.vo.cen.Dodavatel;
import cz.talretro.vo.cen.EkoKom;
import cz.talretro.vo.cen.Kusovnik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.cen.Odberatel;
import cz.talretro.vo.cen.Podobne;
import cz.talretro.vo.cen.Poplatek;
import cz.talretro.vo.cen.Prislusenstvi;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.cen.StavCen;
import cz.talretro.vo.cen.TypAtributu;
import cz.talretro.vo.cen.TypSazbyDph;
import cz.talretro.vo.cen.TypZbozi;
import cz.talretro.vo.dok.AutoTisk;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.CastkyKOdpoctu;
import cz.talretro.vo.dok.CisloBal;
import cz.talretro.vo.dok.DiraRady;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doporuceni;
import cz.talretro.vo.dok.EFakturaStav;
import cz.talretro.vo.dok.EetKom;
import cz.talretro.vo.dok.ElBanFormat;
import cz.talretro.vo.dok.FormaDopravy;
import cz.talretro.vo.dok.FormaUhrady;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.FormaUhradyZauc;
import cz.talretro.vo.dok.HotovostniUhrada;
import cz.talretro.vo.dok.KonSym;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.PolSmlouvy;
import cz.talretro.vo.dok.PolozkaRady;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.Skonto;
import cz.talretro.vo.dok.SkupPlneni;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.dok.SmlouvaView;
import cz.talretro.vo.dok.StavDoklObchCis;
import cz.talretro.vo.dok.StavSmlouvy;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.TypSmlouvy;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.dok.ZalohaKOdpoctu;
import cz.talretro.vo.dok.ZurnalSmlouvy;
import cz.talretro.vo.eban.PolozkaPrikazu;
import cz.talretro.vo.eban.Prikaz;
import cz.talretro.vo.intr.DodPodm;
import cz.talretro.vo.intr.DruhDopr;
import cz.talretro.vo.intr.IntrMerJed;
import cz.talretro.vo.intr.IntrPol;
import cz.talretro.vo.intr.IntrRadka;
import cz.talretro.vo.intr.KrajUrc;
import cz.talretro.vo.intr.Nomen;
import cz.talretro.vo.intr.ObchTrans;
import cz.talretro.vo.intr.ZvlPoh;
import cz.talretro.vo.mzdy.MzdyParam;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.nast.SequenceDefinition;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.DPolSkladF;
import cz.talretro.vo.skl.DPolSkladFGroupedBezVC;
import cz.talretro.vo.skl.DPolSkladFbezVC;
import cz.talretro.vo.skl.FifoVazba;
import cz.talretro.vo.skl.Inventura;
import cz.talretro.vo.skl.MapSklad;
import cz.talretro.vo.skl.PolInventura;
import cz.talretro.vo.skl.PolInventuraView;
import cz.talretro.vo.skl.Rezervace;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.StavSkladu;
import cz.talretro.vo.skl.UmisteniSkl;
import cz.talretro.vo.skl.VazbaPolSklad;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.skl.VyrobniCisloHlav;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.DanEvid;
import cz.talretro.vo.ucto.DphPren;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Obrat;
import cz.talretro.vo.ucto.PriznaniKonVykDph;
import cz.talretro.vo.ucto.RadekPriznaniDph;
import cz.talretro.vo.ucto.RadekPriznaniOss;
import cz.talretro.vo.ucto.StavZakazky;
import cz.talretro.vo.ucto.StdUcet;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TaxKeyItem;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.TypZakazky;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.VyhZakazky;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.ucto.peppol.PeppolImport;
import cz.talretro.vo.ucto.realizace.PolozkaRealizace;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoExistujiciFakturyVydane;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoExistujiciProdejky;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoExistujiciVydejky;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoNoveFakturyVydane;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoNoveProdejky;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoNoveVydejky;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyVydaneDoExistujiciFakturyPrijate;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyVydaneDoExistujiciPrijemky;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyVydaneDoNoveFakturyPrijate;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyVydaneDoNovePrijemky;
import cz.talretro.vo.uses.PricteniRozdilu;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.RozpadUce;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.StdPredpis;
import cz.talretro.vo.uses.Sumace;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.uses.UmisteniUctu;
import cz.talretro.vo.uses.UzivPredpis;
import cz.talretro.vo.vyk.AllCenyView;
import cz.talretro.vo.vyk.CenHladView;
import cz.talretro.vo.vyk.CenikovePohyby;
import cz.talretro.vo.vyk.CenyView;
import cz.talretro.vo.vyk.DanovaEvidence;
import cz.talretro.vo.vyk.DoklFakUhr;
import cz.talretro.vo.vyk.DokladView;
import cz.talretro.vo.vyk.DphPrenPol;
import cz.talretro.vo.vyk.EetKomView;
import cz.talretro.vo.vyk.EkokomVykaz;
import cz.talretro.vo.vyk.KonVykDph;
import cz.talretro.vo.vyk.NeuhrazenePoSplatnosti;
import cz.talretro.vo.vyk.NeuhrazenePoSplatnosti2;
import cz.talretro.vo.vyk.ObratPolozkaView;
import cz.talretro.vo.vyk.ObratovaPredvaha;
import cz.talretro.vo.vyk.PoSplatnosti;
import cz.talretro.vo.vyk.PodkladyDph;
import cz.talretro.vo.vyk.PohybyNaUctech;
import cz.talretro.vo.vyk.PrehledPolozekFaktur;
import cz.talretro.vo.vyk.PriznaniDph;
import cz.talretro.vo.vyk.SaldoKdatu;
import cz.talretro.vo.vyk.SouhrnneHlaseni;
import cz.talretro.vo.vyk.StavyUctu;
import cz.talretro.vo.vyk.UcetniDenik;
import cz.talretro.vo.vyk.UcetniDenikZjednoduseny;
import cz.talretro.vo.vyk.VazbaView;
import cz.talretro.vo.vyk.VazebniDoklad;
import cz.talretro.vo.vyk.VykMoss;
import cz.talretro.vo.vyk.VykOss;
import cz.talretro.vo.vyk.VyrCisla;
import cz.talretro.vo.vyk.VyrCislaHlav;
import cz.talretro.vo.w.ActClenstvi;
import cz.talretro.vo.w.ActDefinice;
import cz.talretro.vo.w.ActSkupina;
import cz.talretro.vo.w.AdrCert;
import cz.talretro.vo.w.AdrCertCipher;
import cz.talretro.vo.w.ApiToken;
import cz.talretro.vo.w.ApiTokenEndpoint;
import cz.talretro.vo.w.AutCert;
import cz.talretro.vo.w.AutCertCipher;
import cz.talretro.vo.w.Automation;
import cz.talretro.vo.w.AutomationType;
import cz.talretro.vo.w.CustomButton;
import cz.talretro.vo.w.DashboardPanel;
import cz.talretro.vo.w.DashboardSharing;
import cz.talretro.vo.w.DataPrava;
import cz.talretro.vo.w.DefiniceUcelu;
import cz.talretro.vo.w.Doplnek;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.DotazParam;
import cz.talretro.vo.w.DotazProp;
import cz.talretro.vo.w.EFakturaKImportu;
import cz.talretro.vo.w.EInvoicing;
import cz.talretro.vo.w.Filtr;
import cz.talretro.vo.w.Insight;
import cz.talretro.vo.w.Integrace;
import cz.talretro.vo.w.Konektor;
import cz.talretro.vo.w.Lock;
import cz.talretro.vo.w.ObjektDoplnku;
import cz.talretro.vo.w.OsCert;
import cz.talretro.vo.w.OsCertCipher;
import cz.talretro.vo.w.Parametr;
import cz.talretro.vo.w.Pozadavek;
import cz.talretro.vo.w.PrilohaData;
import cz.talretro.vo.w.PrilohaUcto;
import cz.talretro.vo.w.PristPravo;
import cz.talretro.vo.w.Report;
import cz.talretro.vo.w.Role;
import cz.talretro.vo.w.Sablona;
import cz.talretro.vo.w.SablonaMail;
import cz.talretro.vo.w.SkupVybKlic;
import cz.talretro.vo.w.Strom;
import cz.talretro.vo.w.Subjekt;
import cz.talretro.vo.w.TempObject;
import cz.talretro.vo.w.Text;
import cz.talretro.vo.w.UcelLog;
import cz.talretro.vo.w.UcelUcto;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.VazUzel;
import cz.talretro.vo.w.Vazba;
import cz.talretro.vo.w.VazbaTyp;
import cz.talretro.vo.w.VybKlic;
import cz.talretro.vo.w.Xslt;
import cz.talretro.vo.w.Zamek;
import cz.talretro.vo.w.ZarizeniKom;
import cz.talretro.vo.w.Zastupnost;
import cz.talretro.vo.w.Zurnal;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Has only static members and a private constructor, so it is never instantiated. Constants such
 * as NASTAV_NASTAVENI_ID and DASHBOARD_ID come from the UctoFormConstants superclass, though the
 * code names them with the class qualifier.
 */
public final class UctoModulInitializer extends UctoFormConstants {

    private static final Logger LOG = LoggerFactory.getLogger(UctoModulInitializer.class);

    /**
     * Checked outside the lock as a fast path, so it is volatile: another thread sees true as soon
     * as the write happens. It is set only after every step has finished. If a step throws, it
     * stays false and the next call runs all steps again from the start.
     */
    private static volatile boolean bInitialized = false;

    /**
     * Each row begins with a one-element array holding a VO class, followed by entries of one, two
     * or three elements. These are an int alone, a code string with an int, or a code string or
     * null with a property name and an int; putDefaultFormIdsMappings decides what they mean. For
     * example, the DoklFak row pairs "FAV" with 8002 and "FAP" with 11002, while the PolFak row
     * starts with -1 instead of a plain id. One code can occur several times in a row with
     * different property names, as "BAN" does in the Bsp row, so entries are not unique by code
     * alone.
     */
    private static final Object[][][] FORMS_IDS_MAPPINGS = {
            {{Adresar.class}, {4002}, {null, "vyrobce", 4025}, {"FAV", "firma", 4008}, {"FAP", "firma", 4007}, {"PHL", "firma", 4008}, {"ZAV", "firma", 4007}, {"TXP", "firma", 4008}, {"TXZ", "firma", 4007}, {"OBP", "firma", 4008}, {"OBV", "firma", 4007}, {"NAV", "firma", 4008}, {"NAP", "firma", 4007}, {"PPP", "firma", 4008}, {"PPV", "firma", 4007}, {"SKL", "firma", 4021}, {"BAN", "firma", 4021}, {"POK", "firma", 4021}, {"INT", "firma", 4021}},
            {{BanSpoj.class}, {4005}},
            {{Kontakt.class}, {4003}},
            {{AdrUdalost.class}, {4004}},
            {{MistUrc.class}, {4006}},
            {{NaklAkt.class}, {4028}},
            {{SkupFir.class}, {4001}},
            {{SmerKod.class}, {20010}},
            {{Stat.class}, {20004}, {null, "statDph", 20020}},
            {{TypAkt.class}, {4026}},
            {{TypNaklAkt.class}, {4027}},
            {{Psc.class}, {20012}},
            {{Region.class}, {20021}},
            {{CenHlad.class}, {6002}},
            {{CenHladView.class}, {6002}},
            {{Cenik.class}, {6003}},
            {{CenikView.class}, {6008}},
            {{Dodavatel.class}, {6021}},
            {{TypSazbyDph.class}, {6027}},
            {{Odberatel.class}, {6023}},
            {{MerJed.class}, {20011}},
            {{Podobne.class}, {6025}},
            {{Poplatek.class}, {6024}},
            {{Sada.class}, {6011}},
            {{SkupCen.class}, {6026}},
            {{SkupZboz.class}, {6001}},
            {{Kusovnik.class}, {6031}},
            {{TypAtributu.class}, {6046}},
            {{Atribut.class}, {6043}},
            {{Prislusenstvi.class}, {6044}},
            {{EkoKom.class}, {6050}},
            {{StavCen.class}, {6045}},
            {{TypZbozi.class}, {6047}},
            {{DoklFak.class}, {"FAV", 8002}, {"FAP", 11002}, {"PHL", 8102}, {"ZAV", 11102}, {"TXP", 8222}, {"TXZ", 8202}},
            {{DoklInt.class}, {"BAN", 13002}, {"POK", 14002}, {"INT", 2102}},
            {{DoklObch.class}, {"OBP", 15502}, {"OBV", 15602}, {"PPP", 15302}, {"PPV", 15402}, {"NAP", 15102}, {"NAV", 15202}},
            {{DoklSklad.class}, {"SKL", 7003}},
            {{KonSym.class}, {20009}},
            {{PolFak.class}, {-1}, {"FAV", 8003}, {"FAP", 11003}, {"PHL", 8103}, {"ZAV", 11103}, {"TXP", 8223}, {"TXZ", 8203}},
            {{PolInt.class}, {-1}, {"BAN", 13003}, {"POK", 14003}, {"INT", 2103}},
            {{PolObch.class}, {-1}, {"NAP", 15103}, {"NAV", 15203}, {"PPP", 15303}, {"PPV", 15403}, {"OBP", 15503}, {"OBV", 15603}},
            {{PolSklad.class}, {7004}},
            {{SkupPlneni.class}, {20043}},
            {{TaxKey.class}, {20045}},
            {{TaxKeyItem.class}, {20046}},
            {{DefinitionStore.class}, {20047}},
            {{Skonto.class}, {20044}},
            {{Rada.class}, {30007}, {"FAV", 8006}, {"FAP", 11006}, {"PHL", 8106}, {"ZAV", 11106}, {"TXP", 8224}, {"TXZ", 8204}, {"BAN", 13005}, {"POK", 14006}, {"INT", 2104}, {"NAP", 15104}, {"NAV", 15204}, {"PPP", 15304}, {"PPV", 15404}, {"OBP", 15504}, {"OBV", 15604}, {"SKL", 7006}},
            {{PolozkaRady.class}, {30001}},
            {{DiraRady.class}, {30002}},
            {{Bsp.class}, {30022}, {"BAN", 13020}, {"POK", 14020}, {"SKL", 7020}, {"FAV", "bspBan", 13020}, {"FAP", "bspBan", 13020}, {"PHL", "bspBan", 13020}, {"ZAV", "bspBan", 13020}, {"TXP", "bspBan", 13020}, {"TXZ", "bspBan", 13020}, {"BAN", "bspBan", 13020}, {"POK", "bspBan", 13020}, {"INT", "bspBan", 30061}, {"SKL", "bspBan", 13020}, {"PPP", "bspBan", 13020}, {"PPV", "bspBan", 13020}, {"NAP", "bspBan", 13020}, {"NAV", "bspBan", 13020}, {"OBP", "bspBan", 13020}, {"OBV", "bspBan", 13020}, {"OBP", "bspSkl", 7020}, {"FAV", "bspSkl", 7020}, {null, "bspBan", 13020}, {"FAV", "sklad", 7020}, {"FAP", "sklad", 7020}, {"POK", "sklad", 7020}, {"PPP", "sklad", 7020}, {"PPV", "sklad", 7020}, {"NAP", "sklad", 7020}, {"NAV", "sklad", 7020}, {"OBP", "sklad", 7020}, {"OBV", "sklad", 7020}, {null, "sklad", 7020}},
            {{TypDokl.class}, {30006}, {"FAV", 8001}, {"FAP", 11001}, {"PHL", 8101}, {"ZAV", 11101}, {"TXP", 8221}, {"TXZ", 8201}, {"BAN", 13001}, {"POK", 14001}, {"INT", 2101}, {"PPP", 15301}, {"PPV", 15401}, {"NAP", 15101}, {"NAV", 15201}, {"OBP", 15501}, {"OBV", 15601}, {"SKL", 7001}, {"PPP", "typDoklNabFak", 15201}, {"PPV", "typDoklNabFak", 15101}, {"NAP", "typDoklNabFak", 15601}, {"NAV", "typDoklNabFak", 15501}, {"OBP", "typDoklNabFak", 8001}, {"OBV", "typDoklNabFak", 7001}, {"OBP", "typDoklFak", 8001}, {"OBV", "typDoklFak", 11001}, {null, "typDoklSkl", 7001}, {null, "typDoklFak", 8001}, {null, "typProtiDokladuPrijem", 7001}, {null, "typProtiDokladuVydej", 7001}, {null, "tdPreplatekPhl", 8101}, {null, "tdPreplatekZav", 11101}, {null, "mzdTdIntStravPausDoLim", 2101}},
            {{ElBanFormat.class}, {20026}},
            {{EetKom.class}, {54005}},
            {{FormaUhradyCis.class}, {20033}, {"FAV", 20035}, {"FAP", 20035}, {"PHL", 20035}, {"ZAV", 20035}, {"OBP", 20035}, {"OBV", 20035}, {"NAP", 20035}, {"POK", 20037}, {"TXP", 20035}, {"TXZ", 20035}},
            {{FormaUhrady.class}, {8017}},
            {{FormaUhradyZauc.class}, {20034}},
            {{DoklFakUhr.class}, {24042}},
            {{StavDoklObchCis.class}, {20150}, {"PPP", 20151}, {"PPV", 20152}, {"NAP", 20153}, {"NAV", 20154}, {"OBP", 20155}, {"OBV", 20156}},
            {{DokladView.class}, {30059}},
            {{FormaDopravy.class}, {20038}},
            {{CisloBal.class}, {20040}},
            {{HotovostniUhrada.class}, {8022}},
            {{Smlouva.class}, {4101}, {"FAV", 4101}, {"ODB", 4101}, {"FAP", 4124}, {"DOD", 4124}},
            {{SmlouvaView.class}, {4121}, {"FAV", 4121}, {"ODB", 4121}, {"FAP", 4125}, {"DOD", 4125}},
            {{PolSmlouvy.class}, {4102}},
            {{TypSmlouvy.class}, {4111}},
            {{StavSmlouvy.class}, {4112}},
            {{ZurnalSmlouvy.class}, {4113}},
            {{AutoTisk.class}, {30016}},
            {{Prikaz.class}, {23001}},
            {{PolozkaPrikazu.class}, {23002}},
            {{DodPodm.class}, {21008}},
            {{DruhDopr.class}, {21009}},
            {{IntrMerJed.class}, {21012}},
            {{KrajUrc.class}, {21010}},
            {{Nomen.class}, {21011}},
            {{ObchTrans.class}, {21013}},
            {{ZvlPoh.class}, {21014}},
            {{IntrPol.class}, {24040}},
            {{IntrRadka.class}, {24041}},
            {{Nastaveni.class}, {1004}},
            {{SazbaDph.class}, {1003}},
            {{UcetniObdobi.class}, {1005}},
            {{SequenceDefinition.class}, {30074}},
            {{RealizaceObjednavkyPrijateDoNoveFakturyVydane.class}, {30064}},
            {{RealizaceObjednavkyPrijateDoExistujiciFakturyVydane.class}, {30065}},
            {{RealizaceObjednavkyPrijateDoNoveProdejky.class}, {30066}},
            {{RealizaceObjednavkyPrijateDoExistujiciProdejky.class}, {30067}},
            {{RealizaceObjednavkyPrijateDoNoveVydejky.class}, {30068}},
            {{RealizaceObjednavkyPrijateDoExistujiciVydejky.class}, {30069}},
            {{RealizaceObjednavkyVydaneDoNoveFakturyPrijate.class}, {30070}},
            {{RealizaceObjednavkyVydaneDoExistujiciFakturyPrijate.class}, {30071}},
            {{RealizaceObjednavkyVydaneDoNovePrijemky.class}, {30072}},
            {{RealizaceObjednavkyVydaneDoExistujiciPrijemky.class}, {30073}},
            {{PolozkaRealizace.class}, {30077}},
            {{PeppolImport.class}, {30085}},
            {{EFakturaKImportu.class}, {30089}},
            {{SkladKarta.class}, {7002}},
            {{FifoVazba.class}, {30009}},
            {{VazbaPolSklad.class}, {30010}},
            {{DPolSkladF.class}, {30023}},
            {{DPolSkladFbezVC.class}, {7031}},
            {{DPolSkladFGroupedBezVC.class}, {7032}},
            {{Rezervace.class}, {7009}},
            {{VyrobniCislo.class}, {7010}},
            {{VyrobniCisloHlav.class}, {7013}},
            {{VyrCisla.class}, {7015}},
            {{VyrCislaHlav.class}, {7016}},
            {{MapSklad.class}, {7011}},
            {{UmisteniSkl.class}, {7021}},
            {{Inventura.class}, {7026}},
            {{PolInventura.class}, {7027}},
            {{PolInventuraView.class}, {7027}},
            {{StavSkladu.class}, {7017}},
            {{ClenDph.class}, {20025}},
            {{ClenKonVykDph.class}, {20042}},
            {{DphPren.class}, {20032}},
            {{Mena.class}, {20005}},
            {{Kurz.class}, {20006}},
            {{Stredisko.class}, {20001}},
            {{Cinnost.class}, {20013}},
            {{TypUcOp.class}, {20101}, {"FAV", 20131}, {"FAP", 20132}, {"PHL", 20133}, {"ZAV", 20134}, {"TXP", 20145}, {"TXZ", 20146}, {"BAN", 20135}, {"POK", 20138}, {"INT", 20144}, {"SKL", 20141}, {"BAN", "typUcOpPrijem", 20136}, {"BAN", "typUcOpVydej", 20137}, {"POK", "typUcOpPrijem", 20139}, {"POK", "typUcOpVydej", 20140}, {"SKL", "typUcOpPrijem", 20142}, {"SKL", "typUcOpVydej", 20143}},
            {{Ucet.class}, {2001}},
            {{Obrat.class}, {2006}},
            {{DanEvid.class}, {2007}},
            {{Zakazka.class}, {20002}},
            {{StavZakazky.class}, {20016}},
            {{StdUcet.class}, {20023}},
            {{TypZakazky.class}, {20015}},
            {{VyhZakazky.class}, {20017}},
            {{StdPredpis.class}, {3105}},
            {{UzivPredpis.class}, {3106}},
            {{Radek.class}, {3103}},
            {{RozpadUce.class}, {3104}},
            {{Sumace.class}, {3107}},
            {{TypOrganizace.class}, {3101}},
            {{Sestava.class}, {3102}},
            {{CenyView.class}, {24051}},
            {{DphPrenPol.class}, {24049}},
            {{EkokomVykaz.class}, {24082}},
            {{KonVykDph.class}, {24084}},
            {{RadekPriznaniDph.class}, {24061}},
            {{RadekPriznaniOss.class}, {24096}},
            {{SaldoKdatu.class}, {24062}},
            {{SouhrnneHlaseni.class}, {24029}},
            {{VykMoss.class}, {24086}},
            {{VykOss.class}, {24088}},
            {{EetKomView.class}, {54006}},
            {{PriznaniKonVykDph.class}, {30063}},
            {{NeuhrazenePoSplatnosti.class}, {24110}},
            {{NeuhrazenePoSplatnosti2.class}, {24111}},
            {{ActClenstvi.class}, {1104}},
            {{ActDefinice.class}, {1102}},
            {{ActSkupina.class}, {1103}},
            {{Filtr.class}, {30017}},
            {{Parametr.class}, {30030}},
            {{CustomButton.class}, {30032}},
            {{DashboardPanel.class}, {30033}},
            {{DashboardSharing.class}, {30034}},
            {{Insight.class}, {30037}},
            {{Doplnek.class}, {30039}},
            {{ObjektDoplnku.class}, {30075}},
            {{Integrace.class}, {30038}},
            {{ApiToken.class}, {30082}},
            {{ApiTokenEndpoint.class}, {30083}},
            {{AutomationType.class}, {30080}},
            {{Automation.class}, {30081}},
            {{EInvoicing.class}, {30084}},
            {{Uzivatel.class}, {20024}},
            {{Zastupnost.class}, {20041}},
            {{Role.class}, {20029}},
            {{PristPravo.class}, {20030}},
            {{VybKlic.class}, {20027}},
            {{SkupVybKlic.class}, {20039}},
            {{OsCert.class}, {1015}},
            {{OsCertCipher.class}, {1017}},
            {{AdrCert.class}, {1019}},
            {{AdrCertCipher.class}, {1021}},
            {{AutCert.class}, {1023}},
            {{AutCertCipher.class}, {1025}},
            {{UctoExtId.class}, {30011}},
            {{PrilohaUcto.class}, {1029}},
            {{PrilohaData.class}, {1030}},
            {{Report.class}, {1035}},
            {{Uzel.class}, {30013}},
            {{Strom.class}, {30012}},
            {{VazUzel.class}, {30014}},
            {{Zamek.class}, {30100}},
            {{Zurnal.class}, {30101}},
            {{Konektor.class}, {1032}},
            {{Vazba.class}, {30028}},
            {{VazbaView.class}, {30029}},
            {{VazbaDokl.class}, {30003}},
            {{VazebniDoklad.class}, {24090}},
            {{VazbaTyp.class}, {30027}},
            {{Dotaz.class}, {30018}},
            {{DotazParam.class}, {30019}},
            {{DotazProp.class}, {30020}},
            {{Xslt.class}, {30058}},
            {{DataPrava.class}, {1013}},
            {{Sablona.class}, {8016}},
            {{Text.class}, {20028}},
            {{Lock.class}, {30040}},
            {{UcelUcto.class}, {66001}},
            {{Subjekt.class}, {66003}},
            {{DefiniceUcelu.class}, {66002}},
            {{UcelLog.class}, {66005}},
            {{ZarizeniKom.class}, {1052}},
            {{Pozadavek.class}, {66004}},
            {{SablonaMail.class}, {1053}},
            {{MzdyParam.class}, {58402}},
            {{TempObject.class}, {30076}}
    };

    /**
     * Blocks construction, since all work happens through the static entry points.
     */
    private UctoModulInitializer() {
    }

    /**
     * Shortcut that initializes with the Swing GUI parts included.
     */
    public static void initialize() throws WSConfigRTException {
        initialize(true);
    }

    /**
     * Uses double-checked locking. The first test skips the lock once setup is done. The second
     * test, inside the lock, catches a thread that waited while another thread finished setup.
     * Only the initGui value of the first completed call counts. A headless initialize(false)
     * followed by initialize(true) returns at once and never builds the UI or registers the
     * quick-pane items. WSConfigRTException from any step propagates with the flag still false.
     */
    public static void initialize(boolean initGui) throws WSConfigRTException {
        LOG.debug("initialize(initGui={})", initGui);
        if (bInitialized) {
            return;
        }
        synchronized (UctoModulInitializer.class) {
            if (bInitialized) {
                return;
            }
            // Bean settings go in first. initBeans both stores the settings and then amends them
            // through getBeanSetting lookups, which only find classes already registered.
            initBeans();
            // The GUI flag is passed on because, without a GUI, initForms also registers the
            // dashboard panel form infos itself.
            initForms(initGui);
            initPristPravaFeatures();
            initDataAccess();
            // UI initialization runs only with a GUI and comes after forms, access-right features
            // and data-access definitions have been registered.
            if (initGui) {
                UctoUIInitializer.init();
            }
            // Language, validation and column bundles are registered in both modes, so headless
            // use still gets the texts and the report loader.
            initResources();
            // Only in GUI mode, the quick pane singleton receives the cost-centre chooser and the
            // dashboard entries.
            if (initGui) {
                WSQuickPane quickPane = WSQuickPane.getInstance();
                StrediskoQuickChooser.register(quickPane);
                DashBoardInitializer.register(quickPane);
            }
            // Set last, so the flag means every step above has completed, not just that
            // initialization began.
            bInitialized = true;
        }
    }

    /**
     * Stores the bean settings, then adds properties and dictionaries to them, then lists
     * everything Hibernate must map. The extra properties come after all three putBeansSettings
     * calls because putBeansProperties and the dictionary loop only work on settings already in
     * the factory.
     */
    private static void initBeans() {
        LOG.debug("initBeans()");
        WSBeanSettingFactory.putBeansSettings(UctoBeanSettings.getVosSettings());
        WSBeanSettingFactory.putBeansSettings(UctoActionBeanSettings.getVosSettings()); // za bean settings
        // View bean settings come last of the three sets. Any class put here is also visited by
        // the dictionary loop in initAddedBeansSettings, which runs next.
        WSBeanSettingFactory.putBeansSettings(UctoBeanSettingsViews.getVosSettings());
        // Must come after all putBeansSettings calls. The loop inside it covers only the bean
        // settings registered at that moment, so settings added later get no dictionaries.
        initAddedBeansSettings();

        // Hibernate mapping input comes from three sources: resource names, classes and the
        // explicit annotated list below, each a separate call to WSHibernateUtil.
        WSHibernateUtil.putResourceNamesForMapping();
        WSHibernateUtil.putClassesForMapping();
        // This list is kept by hand and does not follow FORMS_IDS_MAPPINGS entry for entry. Four
        // framework classes (WSLokCiselnik, WSColumn, WSOkno, WSSetting) and classes such as
        // UmisteniUctu, PricteniRozdilu, ZalohaKOdpoctu or Doporuceni appear here with no form
        // mapping. So a new entity class has to be added to each list it needs.
        WSHibernateUtil.putAnnotatedClassesForMapping(WSLokCiselnik.class, WSColumn.class, WSOkno.class, WSSetting.class, Adresar.class, BanSpoj.class, Kontakt.class, AdrUdalost.class, MistUrc.class, SkupFir.class, SmerKod.class, Stat.class, Psc.class, NaklAkt.class, TypAkt.class, TypNaklAkt.class, Region.class, CenHlad.class, Cenik.class, CenikView.class, Dodavatel.class, TypSazbyDph.class, Odberatel.class, MerJed.class, Podobne.class, Poplatek.class, Sada.class, SkupZboz.class, SkupCen.class, Kusovnik.class, StavCen.class, TypAtributu.class, TypZbozi.class, Atribut.class, Prislusenstvi.class, EkoKom.class, AutoTisk.class, Bsp.class, DiraRady.class, DoklFak.class, DoklInt.class, DoklObch.class, DoklSklad.class, ElBanFormat.class, EetKom.class, KonSym.class, PolFak.class, PolInt.class, PolObch.class, PolSklad.class, PolSmlouvy.class, PolozkaRady.class, Rada.class, Smlouva.class, SmlouvaView.class, StavSmlouvy.class, TypDokl.class, TypSmlouvy.class, VazbaDokl.class, FormaUhradyCis.class, FormaUhradyZauc.class, FormaUhrady.class, FormaDopravy.class, CisloBal.class, ZurnalSmlouvy.class, StavDoklObchCis.class, SkupPlneni.class, Skonto.class, ZalohaKOdpoctu.class, CastkyKOdpoctu.class, Doporuceni.class, EFakturaStav.class, Prikaz.class, PolozkaPrikazu.class, DodPodm.class, DruhDopr.class, IntrMerJed.class, KrajUrc.class, Nomen.class, ObchTrans.class, ZvlPoh.class, IntrRadka.class, IntrPol.class, Nastaveni.class, SazbaDph.class, UcetniObdobi.class, SequenceDefinition.class, SkladKarta.class, FifoVazba.class, DPolSkladF.class, DPolSkladFbezVC.class, DPolSkladFGroupedBezVC.class, VazbaPolSklad.class, Rezervace.class, VyrobniCislo.class, VyrobniCisloHlav.class, MapSklad.class, StavSkladu.class, UmisteniSkl.class, Inventura.class, PolInventura.class, PolInventuraView.class, ClenDph.class, Cinnost.class, DphPren.class, Kurz.class, Mena.class, Obrat.class, DanEvid.class, StdUcet.class, Stredisko.class, TypUcOp.class, Ucet.class, Zakazka.class, StavZakazky.class, TypZakazky.class, VyhZakazky.class, TaxKey.class, TaxKeyItem.class, Radek.class, RozpadUce.class, Sestava.class, UmisteniUctu.class, PricteniRozdilu.class, StdPredpis.class, Sumace.class, TypOrganizace.class, UzivPredpis.class, ActClenstvi.class, ActDefinice.class, ActSkupina.class, Filtr.class, Parametr.class, CustomButton.class, DashboardPanel.class, DashboardSharing.class, Insight.class, Doplnek.class, ObjektDoplnku.class, Integrace.class, ApiToken.class, ApiTokenEndpoint.class, AutomationType.class, Automation.class, EInvoicing.class, EFakturaKImportu.class, Text.class, Uzivatel.class, Zastupnost.class, VybKlic.class, SkupVybKlic.class, Zurnal.class, DataPrava.class, OsCert.class, OsCertCipher.class, AdrCert.class, AdrCertCipher.class, AutCert.class, AutCertCipher.class, PrilohaUcto.class, PrilohaData.class, UctoExtId.class, Konektor.class, Uzel.class, Sablona.class, Strom.class, VazUzel.class, Zamek.class, Report.class, PristPravo.class, Role.class, Dotaz.class, DotazParam.class, DotazProp.class, Xslt.class, VazbaTyp.class, Vazba.class, Lock.class, UcelUcto.class, UcelLog.class, Subjekt.class, TempObject.class, DefiniceUcelu.class, Pozadavek.class, ZarizeniKom.class, SablonaMail.class, VazbaView.class, PohybyNaUctech.class, StavyUctu.class, UcetniDenik.class, UcetniDenikZjednoduseny.class, ObratPolozkaView.class, PodkladyDph.class, PriznaniDph.class, KonVykDph.class, VykMoss.class, VykOss.class, EetKomView.class, RadekPriznaniDph.class, RadekPriznaniOss.class, PriznaniKonVykDph.class, ClenKonVykDph.class, SouhrnneHlaseni.class, ObratovaPredvaha.class, PoSplatnosti.class, NeuhrazenePoSplatnosti.class, NeuhrazenePoSplatnosti2.class, SaldoKdatu.class, PrehledPolozekFaktur.class, VazebniDoklad.class, DanovaEvidence.class, VyrCisla.class, VyrCislaHlav.class, CenikovePohyby.class, DoklFakUhr.class, DokladView.class, DphPrenPol.class, CenyView.class, CenHladView.class, AllCenyView.class, EkokomVykaz.class, DefinitionStore.class);
    }

    /**
     * Adds computed property names to specific beans, maps one property to a local code list name,
     * then gives every bean setting the dictionaries of the code lists its properties use.
     */
    private static void initAddedBeansSettings() {
        LOG.debug("initAddedBeansSettings()");
        // zbyvaUhradit, zbyvaUhraditMen
        putBeansProperties(DoklFak.class, "zbyvaUhradit");
        // Both names are added to the DoklFak property list in a single helper call each. Calling
        // initBeans again would add them once more, since the helper does not check for existing
        // names.
        putBeansProperties(DoklFak.class, "zbyvaUhraditMen");

        // vyrobniCisla
        putBeansProperties(VyrobniCislo.class, "doklFakPrijem");
        // Six related document properties for each direction (income and issue) across invoice,
        // internal and stock documents, added one by one to the VyrobniCislo property list.
        putBeansProperties(VyrobniCislo.class, "doklFakVydej");
        putBeansProperties(VyrobniCislo.class, "doklIntPrijem");
        putBeansProperties(VyrobniCislo.class, "doklIntVydej");
        putBeansProperties(VyrobniCislo.class, "doklSkladPrijem");
        putBeansProperties(VyrobniCislo.class, "doklSkladVydej");

        // getBeanSetting(DoklObch.class) finds the settings put by initBeans, so this lookup must
        // follow the putBeansSettings calls.
        WSBeanSetting bs = WSBeanSettingFactory.getBeanSetting(DoklObch.class);
        // The property stavUzivK of DoklObch now names the code list stavUzivDoklObch. This
        // happens before the loop below, so that code list's dictionary, if
        // UctoLokCiselnikDictionary has one, is attached to DoklObch too.
        bs.putLokCiselnikName("stavUzivK", "stavUzivDoklObch");

        // For each registered bean setting and each of its property-to-code-list entries, the code
        // list name is looked up in UctoLokCiselnikDictionary.DATA, and a found map is put into
        // that same bean setting. Example: DoklObch has stavUzivK mapped to stavUzivDoklObch, so
        // DATA.get("stavUzivDoklObch"), if not null, is added to DoklObch. Names without a
        // dictionary are skipped silently. Two properties sharing one code list make the same
        // dictionary be put twice.
        for (Map.Entry<Class, WSBeanSetting> settings : WSBeanSettingFactory.getBeanSettingsMap().entrySet()) {
            for (Map.Entry<String, String> lokCis : settings.getValue().getLokCiselnikPropertiesSettings().entrySet()) {
                Map<String, String> dictionary = UctoLokCiselnikDictionary.DATA.get(lokCis.getValue());
                if (dictionary != null) {
                    settings.getValue().putLokCiselnikDictionary(dictionary);
                }
            }
        }
    }

    /**
     * Takes the bean setting for voClass and appends each name, in argument order, to the list
     * from getAllProperties, with no duplicate check. With no names it only does the lookup. The
     * method returns nothing, so its effect rests on that list object.
     */
    private static void putBeansProperties(Class voClass, String... propNames) {
        WSBeanSetting bs = WSBeanSettingFactory.getBeanSetting(voClass);
        List<String> propList = bs.getAllProperties();
        for (String propName : propNames) {
            propList.add(propName);
        }
    }

    /**
     * Public so it can be called on its own as well. It registers form infos for the demo and test
     * project classes, adds dashboard panel forms when there is no GUI, then stores form links,
     * module-free ids, the default form for the settings form, the class-to-form-id table, visual
     * codes, and last the evidence type mapping.
     */
    public static void initForms(boolean initGui) {
        LOG.debug("initForms()");
        String demoProjectClassName = UctoProject.class.getName();
        String testProjectClassName = TestUctoProject.class.getName();
        // Form infos must be registered first, because getFormInfo is called after this for the
        // settings form, the three visual-code forms and, in headless mode, the dashboard form.
        WSFormInfoSettings.putFormsInfo(getFormInfoSettings(), demoProjectClassName, testProjectClassName);
        // Headless mode creates the concrete dashboard panel forms here; in GUI mode this call is
        // skipped.
        if (!initGui) {
            initDashboardPanels();
        }
        WSFormInfoSettings.setFormIdLinks(getFormIdLinks());
        // The ids are collected into a Set, so an id repeated in the stream is stored once.
        WSFormInfoSettings.putModulFreeIds(modulFreeIds().collect(Collectors.toSet()));

        // Reads the settings form info registered at the start of this method, then makes its
        // editor form class its default form class. Opening the settings form by default therefore
        // gives the editor.
        WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(UctoFormConstants.NASTAV_NASTAVENI_ID);
        formInfo.setDefaultFormClassName(formInfo.getEditorFormClassName());
        // The class-to-form-id table is registered after all form infos are in place, including
        // the dashboard ones.
        WSFormInfoSettings.putDefaultFormIdsMappings(FORMS_IDS_MAPPINGS);
        initCodeForVisual();

        // Evidence type mapping is set up last, after every form registration in this method.
        UctoEvidenceTypeMapping.init();
    }

    /**
     * Gives forms 7022, 7023 and 7024 their visual codes for storage room, rack and shelf
     * placement. Each map entry touches a different form, so the map's iteration order does not
     * change the result. All three forms must already have been registered by putFormsInfo.
     */
    private static void initCodeForVisual() {
        Map<Integer, String> extraCodesForVisual = WSUtils.WSMap.of(7022, "sklUmisteniMistnost")
                .and(7023, "sklUmisteniRegal")
                .and(7024, "sklUmisteniPolice");
        for (Map.Entry<Integer, String> extraCodeForVisual : extraCodesForVisual.entrySet()) {
            WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(extraCodeForVisual.getKey());
            formInfo.setCodeVisual(extraCodeForVisual.getValue());
        }
    }

    /**
     * Creates 98 form infos, ids 65002 through 65099, named dashboard1 through dashboard98. Trace:
     * the first pass uses formId 65002 and index 1, giving "dashboard1". The last pass uses 65099
     * and 98, giving "dashboard98". Then formId is 65100 and the loop stops. Each one copies its
     * VO, default form and BL class names from the dashboard form info read once before the loop.
     */
    private static void initDashboardPanels() {
        WSFormInfo fiDashboard = WSFormInfoSettings.getFormInfo(UctoFormConstants.DASHBOARD_ID);
        int formId = 65002;
        int index = 1;
        while (formId <= 65099) {
            // Post-increment uses the current id and index for this form, then advances both for
            // the next pass.
            WSFormInfo info = new WSFormInfo(formId++, "dashboard" + index++, 65000, 65000, 65000, 65000, null);
            info.setTitle("dashboardPanel");
            info.setVoClassName(fiDashboard.getVoClassName());
            info.setDefaultFormClassName(fiDashboard.getDefaultFormClassName());
            info.setBlClassName(fiDashboard.getBlClassName());
            // Each generated form is marked relevant; its title key is always dashboardPanel,
            // whatever the panel number.
            info.setRelevant(true);
            // Derived from the base dashboard form's code: if that code were X, every generated
            // panel gets the visual code "X-konkretni". All 98 therefore share one visual code.
            info.setCodeVisual(fiDashboard.getCode() + "-konkretni");
            WSFormInfoSettings.putFormInfo(info);
        }
    }

    /**
     * Hands every value returned by UctoPristPravaFeatures.values() to the access-right settings
     * in one call.
     */
    private static void initPristPravaFeatures() {
        PristPravaFeaturesSettings.putFeatureClassNames(UctoPristPravaFeatures.values());
    }

    /**
     * Stores the module's data-access type definitions in DataPravaSettings for later lookups.
     */
    private static void initDataAccess() {
        DataPravaSettings.putDataPravaDefinitions(UctoDataPravaDefinitions.DATA_PRAVA_TYPES);
    }

    /**
     * Registers seven language bundles, one validation setting and fourteen column bundles
     * covering the module's VO packages, then initializes the report database loader.
     */
    private static void initResources() {
        LOG.debug("initResources()");
        WSBundle.putBundleName("lang.ucto");
        WSBundle.putBundleName("lang.ucto.forms");
        WSBundle.putBundleName("lang.ucto.dials");
        WSBundle.putBundleName("lang.ucto.beans");
        WSBundle.putBundleName("lang.ucto.reports");
        WSBundle.putBundleName("lang.ucto.license");
        WSBundle.putBundleName("lang.ucto.web");

        WSConfig.putValidationSettings("val.ucto");

        WSColumnsBundle.putBundleName("col.ucto.adr");
        WSColumnsBundle.putBundleName("col.ucto.cen");
        WSColumnsBundle.putBundleName("col.ucto.dok");
        WSColumnsBundle.putBundleName("col.ucto.dokd");
        WSColumnsBundle.putBundleName("col.ucto.dokp");
        WSColumnsBundle.putBundleName("col.ucto.eban");
        WSColumnsBundle.putBundleName("col.ucto.intr");
        WSColumnsBundle.putBundleName("col.ucto.nast");
        WSColumnsBundle.putBundleName("col.ucto.skl");
        WSColumnsBundle.putBundleName("col.ucto.ucto");
        WSColumnsBundle.putBundleName("col.ucto.uses");
        WSColumnsBundle.putBundleName("col.ucto.vo");
        WSColumnsBundle.putBundleName("col.ucto.vyk");
        WSColumnsBundle.putBundleName("col.ucto.w");

        // Runs last, after all bundle names have been registered.
        WSReportDbLoaderImpl.init();
    }

    /**
     * A diagnostic entry point that does not call initialize. It loads only the base and view bean
     * settings, without the action settings, added properties or dictionaries. It logs one line
     * per class with its cache flag, for example "Cenik: cache='true'". It then logs one line per
     * class listing its default sort properties.
     */
    public static void main(String[] args) {
        WSBeanSettingFactory.putBeansSettings(UctoBeanSettings.getVosSettings());
        WSBeanSettingFactory.putBeansSettings(UctoBeanSettingsViews.getVosSettings());

        Map<Class, WSBeanSetting> beansSettingsMap = WSBeanSettingFactory.getBeanSettingsMap();
        LOG.info("--- Obecná nastavení tříd ---");
        for (WSBeanSetting bs : beansSettingsMap.values()) {
            // geVoClass is the accessor name as defined on WSBeanSetting.
            LOG.info(bs.geVoClass().getSimpleName() + ": cache='" + bs.isCacheable() + "'");
        }

        LOG.info("--- Nastavení defaultního řazení ---");
        for (WSBeanSetting bs : beansSettingsMap.values()) {
            StringBuilder sb = new StringBuilder(bs.geVoClass().getSimpleName()).append(": ");
            // Each sort property name is followed by a space, so a line ends with a trailing
            // space. A class with no default ordering prints only its name and ": ".
            for (IOrder order : bs.getSortedProperties()) {
                sb.append(order.getPropertyName()).append(" ");
            }
            LOG.info(sb.toString());
        }
    }
}
