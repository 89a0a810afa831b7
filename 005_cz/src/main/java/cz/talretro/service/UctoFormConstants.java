package cz.talretro.service;

import cz.talretro.uiswing.actions.PriznaniDanPoAction;
import cz.talretro.uiswing.actions.SestavaAction;
import cz.talretro.uiswing.actions.SestavaUctovnaUzaverkaAction;
import cz.talretro.uiswing.actions.WizardBeforeFormBAction;
import cz.talretro.uiswing.form.vyk.PoSplatnostiWizard;
import cz.talretro.uiswing.form.vyk.PokladniDenikWizard;
import cz.talretro.uiswing.form.vyk.PrehledPolozekFakturWizard;
import cz.talretro.util.WSUIUtil;
import cz.talretro.uiswing.actions.AktualizaceLicenceAction;
import cz.talretro.uiswing.actions.BackupAction;
import cz.talretro.uiswing.actions.CloseApplicationAction;
import cz.talretro.uiswing.actions.LoginAction;
import cz.talretro.uiswing.actions.LogoutAction;
import cz.talretro.uiswing.actions.NovaFirmaAction;
import cz.talretro.uiswing.actions.NoveSezeniAction;
import cz.talretro.uiswing.actions.OpenResolvableUrlAction;
import cz.talretro.uiswing.actions.OpenServerURLInFormAction;
import cz.talretro.uiswing.actions.OpenURLAction;
import cz.talretro.uiswing.actions.PrepoctiDanEvidAction;
import cz.talretro.uiswing.actions.PrepoctiStavyUctuAction;
import cz.talretro.uiswing.actions.S3Action;
import cz.talretro.uiswing.export.MultiPdfMailWizard;
import cz.talretro.uiswing.form.RokCiselnikE;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSDashboardForm;
import cz.talretro.uiswing.form.WSDesktopForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.adr.AdrUdalostB;
import cz.talretro.uiswing.form.adr.AdrUdalostEB;
import cz.talretro.uiswing.form.adr.AdresarB;
import cz.talretro.uiswing.form.adr.AdresarEB;
import cz.talretro.uiswing.form.adr.DefiniceUceluEB;
import cz.talretro.uiswing.form.adr.KontaktB;
import cz.talretro.uiswing.form.adr.KontaktE;
import cz.talretro.uiswing.form.adr.MistUrcE;
import cz.talretro.uiswing.form.adr.NaklAktE;
import cz.talretro.uiswing.form.adr.SkupFirE;
import cz.talretro.uiswing.form.adr.StatE;
import cz.talretro.uiswing.form.adr.SubjektEB;
import cz.talretro.uiswing.form.adr.TypAktE;
import cz.talretro.uiswing.form.adr.TypNaklAktE;
import cz.talretro.uiswing.form.adr.UcelE;
import cz.talretro.uiswing.form.cen.CenHladB;
import cz.talretro.uiswing.form.cen.CenHladEB;
import cz.talretro.uiswing.form.cen.CenikB;
import cz.talretro.uiswing.form.cen.CenikHybridEB;
import cz.talretro.uiswing.form.cen.CenikViewB;
import cz.talretro.uiswing.form.cen.DodavatelE;
import cz.talretro.uiswing.form.cen.EkoKomE;
import cz.talretro.uiswing.form.cen.KusovnikE;
import cz.talretro.uiswing.form.cen.MerJedE;
import cz.talretro.uiswing.form.cen.OdberatelE;
import cz.talretro.uiswing.form.cen.PodobneE;
import cz.talretro.uiswing.form.cen.PoplatekE;
import cz.talretro.uiswing.form.cen.PrislusenstviE;
import cz.talretro.uiswing.form.cen.SadaE;
import cz.talretro.uiswing.form.cen.SkupCenEB;
import cz.talretro.uiswing.form.cen.SkupZbozE;
import cz.talretro.uiswing.form.cen.StavCenE;
import cz.talretro.uiswing.form.cen.TypAtributuE;
import cz.talretro.uiswing.form.cen.TypSazbyDphE;
import cz.talretro.uiswing.form.cen.TypZboziEB;
import cz.talretro.uiswing.form.cen.VybStromCenikB;
import cz.talretro.uiswing.form.cs.CsCentralServerDialog;
import cz.talretro.uiswing.form.cs.CsCentralServerNovyDialog;
import cz.talretro.uiswing.form.cs.CsFirmaE;
import cz.talretro.uiswing.form.cs.NovaFirmaWizard;
import cz.talretro.uiswing.form.cs.OdpojeneFirmyDialog;
import cz.talretro.uiswing.form.cs.VyberFirmyDialog;
import cz.talretro.uiswing.form.dialog.QuickChangeDialog;
import cz.talretro.uiswing.form.dok.AutoTiskE;
import cz.talretro.uiswing.form.dok.BankaB;
import cz.talretro.uiswing.form.dok.BspB;
import cz.talretro.uiswing.form.dok.BspE;
import cz.talretro.uiswing.form.dok.DoklFakB;
import cz.talretro.uiswing.form.dok.DoklFakEB;
import cz.talretro.uiswing.form.dok.DoklFakNonPagedB;
import cz.talretro.uiswing.form.dok.DoklIntB;
import cz.talretro.uiswing.form.dok.DoklIntEB;
import cz.talretro.uiswing.form.dok.DoklObchB;
import cz.talretro.uiswing.form.dok.DoklObchEB;
import cz.talretro.uiswing.form.dok.DoklSkladB;
import cz.talretro.uiswing.form.dok.DoklSkladEB;
import cz.talretro.uiswing.form.dok.DoklSkladVybB;
import cz.talretro.uiswing.form.dok.EetKomE;
import cz.talretro.uiswing.form.dok.PolDoklB;
import cz.talretro.uiswing.form.dok.PolDoklNonPagedB;
import cz.talretro.uiswing.form.dok.PolFakE;
import cz.talretro.uiswing.form.dok.PolIntE;
import cz.talretro.uiswing.form.dok.PolObchE;
import cz.talretro.uiswing.form.dok.PolSkladE;
import cz.talretro.uiswing.form.dok.PolSmlouvyEB;
import cz.talretro.uiswing.form.dok.PolozkaRadyEB;
import cz.talretro.uiswing.form.dok.RadaB;
import cz.talretro.uiswing.form.dok.RadaE;
import cz.talretro.uiswing.form.dok.SmlouvaB;
import cz.talretro.uiswing.form.dok.SmlouvaEB;
import cz.talretro.uiswing.form.dok.SmlouvaViewB;
import cz.talretro.uiswing.form.dok.TypDoklB;
import cz.talretro.uiswing.form.dok.TypDoklEB;
import cz.talretro.uiswing.form.dok.TypSmlouvyE;
import cz.talretro.uiswing.form.eban.NeuhrFakB;
import cz.talretro.uiswing.form.eban.PolozkaE;
import cz.talretro.uiswing.form.eban.PrikazB;
import cz.talretro.uiswing.form.eban.PrikazEB;
import cz.talretro.uiswing.form.intr.IntrPolB;
import cz.talretro.uiswing.form.intr.IntrastatWizard;
import cz.talretro.uiswing.form.intr.NomenE;
import cz.talretro.uiswing.form.license.AktivaceProduktuWizard;
import cz.talretro.uiswing.form.license.BuyLicenseDialog;
import cz.talretro.uiswing.form.license.LicenseDialog;
import cz.talretro.uiswing.form.license.RegisterLicenseDialog;
import cz.talretro.uiswing.form.license.StartLicenseForm;
import cz.talretro.uiswing.form.mig.FirmaXmlMigratorForm;
import cz.talretro.uiswing.form.nast.ActivationDialog;
import cz.talretro.uiswing.form.nast.LoginDialog;
import cz.talretro.uiswing.form.nast.NastaveniE;
import cz.talretro.uiswing.form.nast.PrvniSpusteniDialog;
import cz.talretro.uiswing.form.pane.ShortInfoPane;
import cz.talretro.uiswing.form.skl.InventuraB;
import cz.talretro.uiswing.form.skl.InventuraEB;
import cz.talretro.uiswing.form.skl.MapSkladE;
import cz.talretro.uiswing.form.skl.OpravSkladUtil;
import cz.talretro.uiswing.form.skl.PolInventuraE;
import cz.talretro.uiswing.form.skl.RezervaceB;
import cz.talretro.uiswing.form.skl.RezervaceE;
import cz.talretro.uiswing.form.skl.SkladKartaB;
import cz.talretro.uiswing.form.skl.SkladKartaEB;
import cz.talretro.uiswing.form.skl.StavSkladuB;
import cz.talretro.uiswing.form.skl.StavSkladuWizard;
import cz.talretro.uiswing.form.skl.UmisteniSklE;
import cz.talretro.uiswing.form.skl.VyrobniCisloB;
import cz.talretro.uiswing.form.ucto.CinnostE;
import cz.talretro.uiswing.form.ucto.ClenDphB;
import cz.talretro.uiswing.form.ucto.ClenDphE;
import cz.talretro.uiswing.form.ucto.ClenKonVykDphB;
import cz.talretro.uiswing.form.ucto.ClenKonVykDphE;
import cz.talretro.uiswing.form.ucto.DashboardPanelB;
import cz.talretro.uiswing.form.ucto.DashboardPanelE;
import cz.talretro.uiswing.form.ucto.DphPrenE;
import cz.talretro.uiswing.form.ucto.EetKomViewB;
import cz.talretro.uiswing.form.ucto.KurzE;
import cz.talretro.uiswing.form.ucto.MenaB;
import cz.talretro.uiswing.form.ucto.MenaEB;
import cz.talretro.uiswing.form.ucto.ObratB;
import cz.talretro.uiswing.form.ucto.ObratE;
import cz.talretro.uiswing.form.ucto.StavZakazkyE;
import cz.talretro.uiswing.form.ucto.StdUcetB;
import cz.talretro.uiswing.form.ucto.StdUcetE;
import cz.talretro.uiswing.form.ucto.StrediskoE;
import cz.talretro.uiswing.form.ucto.TypUcOpB;
import cz.talretro.uiswing.form.ucto.TypUcOpE;
import cz.talretro.uiswing.form.ucto.TypZakazkyE;
import cz.talretro.uiswing.form.ucto.UcetB;
import cz.talretro.uiswing.form.ucto.UcetE;
import cz.talretro.uiswing.form.ucto.UzaverkaWizard;
import cz.talretro.uiswing.form.ucto.ZakazkaB;
import cz.talretro.uiswing.form.ucto.ZakazkaE;
import cz.talretro.uiswing.form.ucto.taxKey.TaxKeyEB;
import cz.talretro.uiswing.form.ucto.taxKey.TaxKeyItemE;
import cz.talretro.uiswing.form.uses.SestavaB;
import cz.talretro.uiswing.form.uses.SestavaEB;
import cz.talretro.uiswing.form.vyk.AnalyzaZakazkyWizard;
import cz.talretro.uiswing.form.vyk.CenyViewB;
import cz.talretro.uiswing.form.vyk.CenyViewWizard;
import cz.talretro.uiswing.form.vyk.DefiniceUceluB;
import cz.talretro.uiswing.form.vyk.DoklVykazB;
import cz.talretro.uiswing.form.vyk.DphPrenPolB;
import cz.talretro.uiswing.form.vyk.DphPrenPolWizard;
import cz.talretro.uiswing.form.vyk.KonVykDphB;
import cz.talretro.uiswing.form.vyk.KonVykDphWizard;
import cz.talretro.uiswing.form.vyk.NeuhrazenePoSplatnostiB;
import cz.talretro.uiswing.form.vyk.PodkladyDphB;
import cz.talretro.uiswing.form.vyk.PohybyNaUctechB;
import cz.talretro.uiswing.form.vyk.PrehledPolozekFakturB;
import cz.talretro.uiswing.form.vyk.SaldoKdatuB;
import cz.talretro.uiswing.form.vyk.SouhrnneHlaseniB;
import cz.talretro.uiswing.form.vyk.VazbaViewB;
import cz.talretro.uiswing.form.vyk.VazebniDokladB;
import cz.talretro.uiswing.form.vyk.VykMossB;
import cz.talretro.uiswing.form.vyk.VykMossWizard;
import cz.talretro.uiswing.form.vyk.VykOssB;
import cz.talretro.uiswing.form.vyk.VyrCislaB;
import cz.talretro.uiswing.form.vyk.VyrCislaHlavB;
import cz.talretro.uiswing.form.w.PozadavekEB;
import cz.talretro.uiswing.form.w.SkupVybKlicE;
import cz.talretro.uiswing.form.w.UcelB;
import cz.talretro.uiswing.form.w.VybKlicE;
import cz.talretro.uiswing.form.w.ZamekE;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.util.CsLicenseService;
import cz.talretro.vo.DefinitionStore;
import cz.talretro.vo.adr.AdrUdalost;
import cz.talretro.vo.adr.Adresar;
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
import cz.talretro.vo.dok.DiraRady;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doporuceni;
import cz.talretro.vo.dok.EFakturaStav;
import cz.talretro.vo.dok.EetKom;
import cz.talretro.vo.dok.ElBanFormat;
import cz.talretro.vo.dok.FormaUhrady;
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
import cz.talretro.vo.nast.SequenceDefinition;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.DPolSkladF;
import cz.talretro.vo.skl.DPolSkladFGroupedBezVC;
import cz.talretro.vo.skl.DPolSkladFbezVC;
import cz.talretro.vo.skl.FifoVazba;
import cz.talretro.vo.skl.Inventura;
import cz.talretro.vo.skl.MapSklad;
import cz.talretro.vo.skl.PolInventura;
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
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.vyk.AnalyzaZakazky;
import cz.talretro.vo.vyk.CenHladView;
import cz.talretro.vo.vyk.CenikovePohyby;
import cz.talretro.vo.vyk.CenyView;
import cz.talretro.vo.vyk.DoklFakUhr;
import cz.talretro.vo.vyk.DokladView;
import cz.talretro.vo.vyk.DphPrenPol;
import cz.talretro.vo.vyk.EetKomView;
import cz.talretro.vo.vyk.KonVykDph;
import cz.talretro.vo.vyk.PohybyNaUctech;
import cz.talretro.vo.vyk.PrehledPolozekFaktur;
import cz.talretro.vo.vyk.SaldoKdatu;
import cz.talretro.vo.vyk.VazbaView;
import cz.talretro.vo.vyk.VazebniDoklad;
import cz.talretro.vo.vyk.VykMoss;
import cz.talretro.vo.vyk.VykOss;
import cz.talretro.vo.vyk.VyrCisla;
import cz.talretro.vo.vyk.VyrCislaHlav;
import cz.talretro.vo.w.CustomButton;
import cz.talretro.vo.w.DashboardPanel;
import cz.talretro.vo.w.DashboardSharing;
import cz.talretro.vo.w.DefiniceUcelu;
import cz.talretro.vo.w.Doplnek;
import cz.talretro.vo.w.Filtr;
import cz.talretro.vo.w.Insight;
import cz.talretro.vo.w.Integrace;
import cz.talretro.vo.w.Lock;
import cz.talretro.vo.w.ObjektDoplnku;
import cz.talretro.vo.w.Parametr;
import cz.talretro.vo.w.Pozadavek;
import cz.talretro.vo.w.SkupVybKlic;
import cz.talretro.vo.w.Subjekt;
import cz.talretro.vo.w.TempObject;
import cz.talretro.vo.w.UcelLog;
import cz.talretro.vo.w.UcelUcto;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.Vazba;
import cz.talretro.vo.w.VybKlic;
import cz.talretro.vo.w.Zamek;
import cz.talretro.vo.w.Zurnal;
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
import cz.talretro.vo.w.EFakturaKImportu;
import cz.talretro.uiswing.actions.NastavCentralServerAction;
import cz.talretro.uiswing.actions.NastavCentralServerPanelAction;
import cz.talretro.uiswing.actions.NastavSmtpServerAction;
import cz.talretro.uiswing.actions.NastavZurnalAction;
import cz.talretro.uiswing.actions.TwoPhaseAuthSetupAction;
import cz.talretro.uiswing.actions.ZmenEmailAction;
import cz.talretro.uiswing.actions.ZmenHesloAction;
import cz.talretro.uiswing.form.WorkflowProcessAction;
import cz.talretro.uiswing.form.adr.SablonaMailE;
import cz.talretro.uiswing.form.cs.PravaServeruDialog;
import cz.talretro.uiswing.form.dok.CislaBalWizard;
import cz.talretro.uiswing.form.dok.FormaDopravyE;
import cz.talretro.uiswing.form.dok.FormaUhradyCisEB;
import cz.talretro.uiswing.form.dok.FormaUhradyZaucE;
import cz.talretro.uiswing.form.dok.StavDoklObchCisB;
import cz.talretro.uiswing.form.dok.StavDoklObchCisEB;
import cz.talretro.uiswing.form.vyk.DotazViewB;
import cz.talretro.uiswing.form.w.ActClenstviE;
import cz.talretro.uiswing.form.w.ActDefiniceE;
import cz.talretro.uiswing.form.w.ActSkupinaE;
import cz.talretro.uiswing.form.w.AdrCertB;
import cz.talretro.uiswing.form.w.AdrCertE;
import cz.talretro.uiswing.form.w.AdrCertNovyForm;
import cz.talretro.uiswing.form.w.AutCertB;
import cz.talretro.uiswing.form.w.AutCertE;
import cz.talretro.uiswing.form.w.AutCertNovyForm;
import cz.talretro.uiswing.form.w.DotazB;
import cz.talretro.uiswing.form.w.DotazEB;
import cz.talretro.uiswing.form.w.DotazParamE;
import cz.talretro.uiswing.form.w.DotazPropE;
import cz.talretro.uiswing.form.w.InterObchSynchWizard;
import cz.talretro.uiswing.form.w.KonektorB;
import cz.talretro.uiswing.form.w.KonektorE;
import cz.talretro.uiswing.form.w.KonektorNovyWizard;
import cz.talretro.uiswing.form.w.KonektorSynchWizard;
import cz.talretro.uiswing.form.w.OsCertB;
import cz.talretro.uiswing.form.w.OsCertE;
import cz.talretro.uiswing.form.w.OsCertNovyWizard;
import cz.talretro.uiswing.form.w.OsCertUnlockForm;
import cz.talretro.uiswing.form.w.PrilohaE;
import cz.talretro.uiswing.form.w.ReportB;
import cz.talretro.uiswing.form.w.ReportE;
import cz.talretro.uiswing.form.w.RoleB;
import cz.talretro.uiswing.form.w.RoleE;
import cz.talretro.uiswing.form.w.RoleNovaWizard;
import cz.talretro.uiswing.form.w.SablonaE;
import cz.talretro.uiswing.form.w.StromE;
import cz.talretro.uiswing.form.w.TextB;
import cz.talretro.uiswing.form.w.TextE;
import cz.talretro.uiswing.form.w.UzelE;
import cz.talretro.uiswing.form.w.UzivatelB;
import cz.talretro.uiswing.form.w.UzivatelEB;
import cz.talretro.uiswing.form.w.VazbaTypE;
import cz.talretro.uiswing.form.w.XsltE;
import cz.talretro.uiswing.form.w.ZastupnostB;
import cz.talretro.uiswing.form.w.ZastupnostE;
import cz.talretro.util.Cloner;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSSetting;
import cz.talretro.vo.dok.CisloBal;
import cz.talretro.vo.dok.FormaDopravy;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.FormaUhradyZauc;
import cz.talretro.vo.dok.StavDoklObchCis;
import cz.talretro.vo.dok.StavSmlouvy;
import cz.talretro.vo.vyk.DotazView;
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
import cz.talretro.vo.w.DataPrava;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.DotazParam;
import cz.talretro.vo.w.DotazProp;
import cz.talretro.vo.w.EInvoicing;
import cz.talretro.vo.w.Konektor;
import cz.talretro.vo.w.OsCert;
import cz.talretro.vo.w.OsCertCipher;
import cz.talretro.vo.w.PrilohaData;
import cz.talretro.vo.w.PrilohaUcto;
import cz.talretro.vo.w.PristPravo;
import cz.talretro.vo.w.Report;
import cz.talretro.vo.w.Role;
import cz.talretro.vo.w.Sablona;
import cz.talretro.vo.w.SablonaMail;
import cz.talretro.vo.w.Strom;
import cz.talretro.vo.w.Text;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.VazUzel;
import cz.talretro.vo.w.VazbaTyp;
import cz.talretro.vo.w.Xslt;
import cz.talretro.vo.w.ZarizeniKom;
import cz.talretro.vo.w.Zastupnost;
import java.util.stream.Stream;

/**
 * Numeric and string constants that identify modules, forms and dialogs.
 */
public class UctoFormConstants {
	/**
	 * The value -1 is what column 6 of the form tables holds on rows with no module number, such
	 * as "root000", "desktop000" and every "separator" row. It is also the value the parent
	 * columns hold where a row has no parent of that kind.
	 */
	public static final int NONE_MID = -1;
	// Menu
	public static final int NASTAV_MID = 1;
	/**
	 * Module number 2 sits in column 6 of the INT, PHL, ZAV, TXP and TXZ document rows, for
	 * example 2102 "intDokl" and 8102 "phlAkt", and of 2001 "ucDoklUcty". The table writes the
	 * literal 2 rather than this constant, so changing the value here does not change those rows.
	 */
	public static final int UC_DOKL_MID = 2;
	public static final int UC_ZPRAC_MID = 3;
	/**
	 * Column 6 holds 4 on the rows from 4001 to 4126, apart from 4122 and 4123, which hold -1.
	 * Most of those ids are this number times 1000 plus a small offset; for example 4 * 1000 + 2 =
	 * 4002 is "adrAdresar".
	 */
	public static final int ADR_MID = 4;
	public static final int CRM_MID = 5;
	/**
	 * Column 6 holds 6 on 60xx rows such as 6003 "cenAkt" and 6002 "cenHlad". However 6022 and
	 * 6023 hold -1 and 6051 and 6052 hold 30, so an id in the 6000 range does not by itself give
	 * the module number.
	 */
	public static final int CEN_MID = 6;
	/**
	 * Column 6 holds 7 on the 70xx rows such as 7003 "sklAkt" and 7026 "sklInventura". Most of
	 * them also carry "SKL" in column 7, but 7019, 7026, 7027, 7031 and 7032 leave column 7 null.
	 */
	public static final int SKL_MID = 7;
	/**
	 * Column 6 holds 8 on FAV rows such as 8002 "favAkt" and also on most PrehledPolozekFaktur
	 * report rows, for example 24027 and 24066. The rows 24064 and 24065 carry 11 instead.
	 */
	public static final int FAV_MID = 8;
	public static final int PROD_MID = 9;
	public static final int ABC_MID = 10;
	/**
	 * Column 6 holds 11 on the 110xx rows, for example 11002 "fapAkt", and on the two
	 * purchase-analysis rows 24064 and 24065.
	 */
	public static final int FAP_MID = 11;
	public static final int ZAPOC_MID = 12;
	/**
	 * Column 6 holds 13 on the 130xx rows and on the payment-order rows 23001, 23004, 23005 and
	 * 23008. The related item rows 23002 and 23006 hold -1 while still carrying "BAN" in column 7.
	 */
	public static final int BAN_MID = 13;
	/**
	 * Column 6 holds 14 on the rows from 14001 to 14020, for example 14002 "pokAkt" and 14009
	 * "pokDenik".
	 */
	public static final int POK_MID = 14;
	/**
	 * Column 6 holds 15 on all six 15x0y series (NAP, NAV, PPP, PPV, OBP and OBV); the series are
	 * told apart by the hundreds digit and by the code in column 7.
	 */
	public static final int OBCH_MID = 15;
	public static final int MAJ_MID = 16;
	public static final int VYR_MID = 17;
	/**
	 * Column 6 holds 18 on the 58402 "perMzdyParam" row.
	 */
	public static final int MZD_MID = 18;
	public static final int KNI_MID = 19;
	/**
	 * Column 6 holds 20 on the 200xx and 201xx code-list rows and on most report rows from 24001
	 * to 24096; for example 24002 "vykazUcetniDenikWizard" has 20 there.
	 */
	public static final int CIS_MID = 20;
	/**
	 * Column 6 holds 21 on the group row 21007 "servIntr" and on its children from 21008 to 21015.
	 */
	public static final int SERV_MID = 21;	
	/**
	 * Column 6 holds 22 on the 31xx rows from 3101 to 3109 and on 3102 "uSestavy". It also holds
	 * 22 on 50000 "firma000", 51000 "partneri000" and 6 "souKonec".
	 */
	public static final int UC_SEST_MID = 22;
	
	/**
	 * Column 6 holds 30 on the 300xx rows such as 30001 "nezRadyRok" and 30101 "zurnal". It also
	 * holds 30 on 1 "nezobraz000", 63000 "ucetniVystup000", 6051, 6052, and the Ciselniky rows
	 * 30080 to 30084.
	 */
	public static final int NEZ_MID = 30;
	
	// Kody modulů
	public static final String FAP_MODUL = "FAP";
	/**
	 * "FAV" is the code in column 7 of the FAV document, item, type and series rows such as 8002,
	 * 8003, 8001 and 8006. The table repeats the literal, so a new value here leaves those rows as
	 * they are.
	 */
	public static final String FAV_MODUL = "FAV";
	/**
	 * "BAN" appears in column 7 of the 130xx rows and of the payment-order rows 23001, 23002,
	 * 23004, 23005, 23006 and 23008.
	 */
	public static final String BAN_MODUL = "BAN";
	/**
	 * "POK" appears in column 7 of the 140xx rows, for example 14002, 14009 and 14020.
	 */
	public static final String POK_MODUL = "POK";
	/**
	 * "SKL" appears in column 7 of most 70xx rows. It is also on the tool rows 1014 "opravSklad"
	 * and 1040 "realizujPozadavky", whose actions come from OpravSkladUtil.
	 */
	public static final String SKL_MODUL = "SKL";
	/**
	 * "INT" appears in column 7 of the rows 2101, 2102, 2103, 2104, 2105 and 2110.
	 */
	public static final String INT_MODUL = "INT";
	/**
	 * "NAP" appears in column 7 of the 151xx rows: 15101 type, 15102 documents, 15103 items, 15104
	 * series, 15106 and 15107.
	 */
	public static final String NAP_MODUL = "NAP";
	/**
	 * "NAV" appears in column 7 of the 152xx rows, following the same suffix scheme as NAP, with
	 * 15201 as the type and 15202 as the documents.
	 */
	public static final String NAV_MODUL = "NAV";
	/**
	 * "PPP" appears in column 7 of the 153xx rows; the PPP list rows 15302 and 15306 sit in the
	 * FORM_ID_LINKS entry with type 15301.
	 */
	public static final String PPP_MODUL = "PPP";
	/**
	 * "PPV" appears in column 7 of the 154xx rows, which hang under the purchase group 55000
	 * rather than the sales group 54000.
	 */
	public static final String PPV_MODUL = "PPV";
	/**
	 * "OBP" appears in column 7 of the 155xx rows and of the first six SluzbyUctoFormConstants
	 * rows, 30064 to 30069.
	 */
	public static final String OBP_MODUL = "OBP";
	/**
	 * "OBV" appears in column 7 of the 156xx rows and of the SluzbyUctoFormConstants rows 30070 to
	 * 30073.
	 */
	public static final String OBV_MODUL = "OBV";
	/**
	 * "PHL" appears in column 7 of the rows 8101, 8102, 8103, 8106, 8107 and 8110, all of which
	 * carry module number 2, not 8.
	 */
	public static final String PHL_MODUL = "PHL";
	/**
	 * "ZAV" appears in column 7 of the 111xx rows, which also carry module number 2.
	 */
	public static final String ZAV_MODUL = "ZAV";
	/**
	 * "TXZ" appears in column 7 of the rows 8201 to 8206.
	 */
	public static final String TXZ_MODUL = "TXZ";
	/**
	 * "TXP" appears in column 7 of the rows 8221 to 8226.
	 */
	public static final String TXP_MODUL = "TXP";
	public static final String DOD_MODUL = "DOD";
	public static final String ODB_MODUL = "ODB";
	/**
	 * "SES" appears in column 7 of the 31xx sestava rows and of the report rows 24023, 24024,
	 * 24091, 24094 and 24095, which have no form classes and open only through their holder.
	 */
	public static final String SES_MODUL = "SES";
	
	/**
	 * Id of the "firma000" row, whose column 3 is 0; the firma constants below are this base plus
	 * an offset, for example 50000 + 3 = 50003 for ZALOHA_DB_ID. Rows such as 1004, 1007, 30100
	 * and 6 "souKonec" also use 50000 as their column-3 parent.
	 */
	public static final int FIRMA_000_ID = 50000;
	/**
	 * Id of the "partneri000" row. Its three parent columns are 0 and it ends with the integer 4,
	 * the same trailing value as the other top-level groups from 51000 to 59000.
	 */
	public static final int ADRESAR_000_ID = 51000;
	/**
	 * Id of the "zbozi000" row. ZBOZI_TEST resolves to this same number when system tables are
	 * shown, which puts row 6004 under it.
	 */
	public static final int ZBOZI_000_ID = 52000;
	/**
	 * Id of the "prodej000" row; the sub-group rows 54001, 54002 and 54003 are this base plus 1, 2
	 * and 3, and they end with the integer 5.
	 */
	public static final int PRODEJ_000_ID = 54000;
	/**
	 * Id of the "nakup000" row, with sub-groups 55001 to 55003 built the same way as the 5400x
	 * ones.
	 */
	public static final int NAKUP_000_ID = 55000;
	/**
	 * Id of the "penize000" row, with sub-groups 56001 to 56004; 56001 is the item-list group,
	 * which has one more sub-group than the 5400x and 5500x sets.
	 */
	public static final int PENIZE_000_ID = 56000;
	/**
	 * Id of the "majetek000" row. MAJ_PRILOHA_ID is derived from it: 57000 + 119 = 57119.
	 */
	public static final int MAJETEK_000_ID = 57000;
	/**
	 * Id of the "zamestnanc000" row. PRILOHA_MZDY_ID is derived from it: 58000 + 120 = 58120.
	 */
	public static final int ZAMESTNANC_000_ID = 58000;
	/**
	 * Id of the "ucetnictvi000" row, which is the column-3 parent of the document rows 2102, 8102,
	 * 11102, 8222 and 8202 and of the report group 63000.
	 */
	public static final int UCETNICTVI_000_ID = 59000;
	/**
	 * Id of the "nastav000" row, whose column 3 is 0 like the top-level groups. SYS_MENU_PARENT
	 * takes this value when system tables are shown.
	 */
	public static final int NASTAV_000_ID = 60000;
	/**
	 * Id of the "pomoc000" row; the POMOC offsets 2 to 13 give the rows 62002 to 62013.
	 */
	public static final int POMOC_000_ID = 62000;
	/**
	 * Id of the "ucetniVystup000" row, which itself sits under 59000 and is the column-3 parent of
	 * the report wizard rows. VYK_MENU_PARENT takes this value when system tables are shown.
	 */
	public static final int UCET_VYST_000_ID = 63000;

	// 64000 se vyuziva pro testovani
	public static final int TEST_000_ID = 64000;
	// rozsah identifikátorů dashboard panelů
		public static final int DASHBOARD_000_ID = 65000;
		/**
		 * Sets the width of the block that starts at DASHBOARD_000_ID. With 100 the block ends at
		 * 65099; any count above 1000 would push DASHBOARD_LAST_PANEL_ID to 66000 or beyond, into
		 * GDPR_000_ID.
		 */
		public static final int DASHBOARD_MAX_PANEL_COUNT = 100;
		/**
		 * Inclusive last id of the dashboard block: 65000 + 100 - 1 = 65099. Without the -1 the
		 * range 65000 to 65100 would hold 101 ids. DASHBOARD_ID, 65001, falls inside this range.
		 */
		public static final int DASHBOARD_LAST_PANEL_ID = DASHBOARD_000_ID + DASHBOARD_MAX_PANEL_COUNT - 1;

	/**
	 * Id of the "gdpr000" row, whose parents are -1, 0 and -1 and which ends with 4. The ids from
	 * 66001 to 66005 below are its members.
	 */
	public static final int GDPR_000_ID = 66000;

	
	// firma
	public static final int VYBER_FIRMY_ACTION_ID = FIRMA_000_ID + 2;
	/**
	 * 50000 + 3 = 50003, the "zalohaDB" row, which carries only BackupAction.class in its last
	 * cell and has no form classes.
	 */
	public static final int ZALOHA_DB_ID = FIRMA_000_ID + 3;
	/**
	 * 50000 + 4 = 50004, the "novaFirmaWiz" row. Its holder builds a NovaFirmaAction with false,
	 * while the 50008 row uses the same NovaFirmaWizard with true.
	 */
	public static final int NOVA_FIRMA_WIZARD_ID = FIRMA_000_ID + 4;
	/**
	 * 50000 + 6 = 50006, the "vyberFirmy" row, which has no parents and names VyberFirmyDialog as
	 * its list form.
	 */
	public static final int VYBER_FIRMY_ID = FIRMA_000_ID + 6;
	/**
	 * 50000 + 7 = 50007, the "odpojeneFirmy" row with OdpojeneFirmyDialog.
	 */
	public static final int ODPOJENE_FIRMY_ID = FIRMA_000_ID + 7;
	/**
	 * 50000 + 8 = 50008, the "initFirmaWiz" row. Its NovaFirmaAction gets true; that boolean is
	 * the only difference from the 50004 row.
	 */
	public static final int INICIALIZACE_FIRMY_ID = FIRMA_000_ID + 8;
	/**
	 * 50000 + 9 = 50009, the "migraceFirem" row with FirmaXmlMigratorForm, whose three flags are
	 * false.
	 */
	public static final int FIRMA_MIGRATOR_ID = FIRMA_000_ID + 9;
	/**
	 * 50000 + 10 = 50010, the "noveSezeni" row, which carries NoveSezeniAction.class in its last
	 * cell.
	 */
	public static final int NOVE_SEZENI_ID = FIRMA_000_ID + 10;
	
	// prodej
	public static final int PRODEJ_TYPY_ID  = PRODEJ_000_ID + 1;
	/**
	 * 54000 + 2 = 54002, the "prodejTuo" group row. It ends with 5 and is the column-3 parent of
	 * 20131 "cisTypUcOpFav".
	 */
	public static final int PRODEJ_TUO_ID   = PRODEJ_000_ID + 2;
	/**
	 * 54000 + 3 = 54003, the "prodejRady" group. It is the parent of the series rows 8006, 15304,
	 * 15204 and 15504.
	 */
	public static final int PRODEJ_RADY_ID = PRODEJ_000_ID + 3;
	
    /**
     * 54000 + 4 = 54004, the "cisloBalWiz" row in CiselnikyUctoFormConstants, which names
     * CislaBalWizard as its list form.
     */
    public static final int CISLO_BAL_WIZARD_ID = PRODEJ_000_ID + 4;    
    /**
     * 54000 + 5 = 54005, the "eetKom" row with EetKom and EetKomE. It is parented under 64000, so
     * it depends on the system-table switch.
     */
    public static final int EET_KOM_ID = PRODEJ_000_ID + 5;
    /**
     * 54000 + 6 = 54006, the "eetKomView" row, which is parented under 60000 and reuses EetKomE as
     * its edit form.
     */
    public static final int EET_KOM_VIEW_ID = PRODEJ_000_ID + 6;

	// nakup 
    public static final int NAKUP_TYPY_ID  = NAKUP_000_ID + 1;
	/**
	 * 55000 + 2 = 55002, the "nakupTuo" group, parent of 20132 "cisTypUcOpFap".
	 */
	public static final int NAKUP_TUO_ID   = NAKUP_000_ID + 2;
	/**
	 * 55000 + 3 = 55003, the "nakupRady" group, parent of 11006, 15404, 15104 and 15604.
	 */
	public static final int NAKUP_RADY_ID = NAKUP_000_ID + 3;
	
	// penize 
	public static final int PENIZE_POLOZKY_ID = PENIZE_000_ID + 1;
	/**
	 * 56000 + 2 = 56002, the "penizeTypy" group, parent of the type rows 14001, 13001 and 13013.
	 */
	public static final int PENIZE_TYPY_ID  = PENIZE_000_ID + 2;
	/**
	 * 56000 + 3 = 56003, the "penizeTuo" group, parent of 20138 for POK and 20135 for BAN.
	 */
	public static final int PENIZE_TUO_ID   = PENIZE_000_ID + 3;
	/**
	 * 56000 + 4 = 56004, the "penizeRady" group, parent of 14006 and 13005.
	 */
	public static final int PENIZE_RADY_ID = PENIZE_000_ID + 4;
	
	// uctovictvi
	public static final int UCETNICTVI_POLOZKY_ID  = UCETNICTVI_000_ID + 1;
	/**
	 * 59000 + 2 = 59002, the "ucetnictviTypy" group, parent of the type rows 2101, 8101, 11101,
	 * 8221 and 8201.
	 */
	public static final int UCETNICTVI_TYPY_ID     = UCETNICTVI_000_ID + 2;
	/**
	 * 59000 + 3 = 59003, the "ucetnictviTuo" group, parent of 20144, 20133, 20134, 20145 and
	 * 20146.
	 */
	public static final int UCETNICTVI_TUO_ID      = UCETNICTVI_000_ID + 3;
	/**
	 * 59000 + 4 = 59004, the "ucetnictviRady" group, parent of 2104, 8106, 11106, 8224 and 8204.
	 */
	public static final int UCETNICTVI_RADY_ID     = UCETNICTVI_000_ID + 4;
	
	// pomoc
	public static final int PODPORA_ID  = POMOC_000_ID + 2;
	/**
	 * 62000 + 3 = 62003, the "poslatReakci" row. Its OpenURLAction gets the key "urlReaction"
	 * besides a default address.
	 */
	public static final int POSLAT_REAKCI_ID = POMOC_000_ID + 3;
	/**
	 * 62000 + 4 = 62004, the "napoveda" row. String.format only replaces %s, so the string handed
	 * to OpenResolvableUrlAction still contains the literal ${lang}.
	 */
	public static final int NAPOVEDA_ID = POMOC_000_ID + 4;

	/**
	 * 62000 + 5 = 62005, the "licence" row, which shows LicenseDialog and has its three flags
	 * false.
	 */
	public static final int LICENCE_ID = POMOC_000_ID + 5;
	/**
	 * 62000 + 6 = 62006, the "importLicense" row. Its holder takes the method reference
	 * CsLicenseService::createImportLicenseGuiMenuAction instead of a lambda.
	 */
	public static final int IMPORT_LICENSE_ID = POMOC_000_ID + 6;
	/**
	 * 62000 + 7 = 62007, the "koupitTalreTro" row, whose OpenURLAction gets the key "urlBuy".
	 */
	public static final int KOUPIT_LICENCI_ID = POMOC_000_ID + 7;
	/**
	 * 62000 + 8 = 62008, the "aktualLicenci" row, which carries AktualizaceLicenceAction.class
	 * rather than a holder.
	 */
	public static final int AKTUAL_LICENCI_ID = POMOC_000_ID + 8;
	/**
	 * 62000 + 9 = 62009, the "casteDotazy" row, whose OpenURLAction gets only an address and no
	 * key.
	 */
	public static final int CASTE_DOTAZY_ID = POMOC_000_ID + 9;

	/**
	 * 62000 + 10 = 62010. The "diskUsage" row repeats 62010 as a literal inside its
	 * OpenServerURLInFormAction, so both must change together.
	 */
	public static final int DISK_USAGE_ID = POMOC_000_ID + 10;
	/**
	 * 62000 + 11 = 62011, the "nabidkaDoplnku" row. Its address string holds three ${...}
	 * placeholders for OpenResolvableUrlAction.
	 */
	public static final int NABIDKA_DOPLNKU_ID = POMOC_000_ID + 11;
	/**
	 * 62000 + 12 = 62012, the "weboveRozhrani" row. Its action string is built only from ${...}
	 * placeholders, one of them the session id.
	 */
	public static final int WEBOVE_ROZHRANI_ID = POMOC_000_ID + 12;
	/**
	 * 62000 + 13 = 62013, the "novinky" row, which puts ShortInfoPane in the list-form column.
	 */
	public static final int NOVINKY_ID = POMOC_000_ID + 13;

	// nastaveni
	public static final int NASTAV_PROGRAM_ID = 1001;
	/**
	 * The "uSazbyDph" row under 1009, whose value object, list and edit forms are given as String
	 * names ("nast.SazbaDph" and so on) instead of Class literals.
	 */
	public static final int NASTAV_DPH_ID = 1003;
	/**
	 * The "nNastav" row under 50000 with Nastaveni, WSFormB and NastaveniE. Its third flag is
	 * false, unlike most code-list rows.
	 */
	public static final int NASTAV_NASTAVENI_ID = 1004;
	/**
	 * The "nUcetniObdobi" row, one of the few with 1 in all three parent columns; its classes are
	 * String names.
	 */
	public static final int NASTAV_UCETNIOBDOBI_ID = 1005;
	public static final int NASTAV_UCETNIOBDOBI_TITUL_ID = 1006;
	/**
	 * The "zmenaUcetniObdobi000" row, which opens QuickChangeDialog from the firma menu 50000.
	 */
	public static final int ZMENA_UCET_OBDDOBI = 1007;
	public static final int NASTAV_LOGO_ID = 1008;
	/**
	 * The "nCiselniky" group under 60000. Most code-list rows, such as 20001, 20004 and 21007,
	 * name 1009 in column 3.
	 */
	public static final int NASTAV_CISELNIKY_ID = 1009;
	public static final int PRAVA_FIRMY_ID = 1010;
	/**
	 * The "importExcel" row under 1026, whose holder calls ImportUtil::createImportFormAction.
	 */
	public static final int IMPORT_Z_EXCELU = 1011;
	/**
	 * The "nasServer" row in CiselnikyUctoFormConstants under 60000, carrying
	 * NastavCentralServerAction.class.
	 */
	public static final int NASTAV_SERVER_ID = 1012;
	/**
	 * The "uzivPristup" row with DataPrava and no list or edit form.
	 */
	public static final int PRISTUP_ID = 1013;
	/**
	 * The "opravSklad" row under 60000 with code "SKL". Its holder calls
	 * OpravSkladUtil.createOpravSkladAction with null.
	 */
	public static final int OPRAV_SKLAD = 1014;
	/**
	 * The second "nasServer" row, in CiselnikyUctoFormConstants under 64000. Ids in this 1000
	 * block are not declared in numeric order, so check the whole block for a free number before
	 * adding one; 1045 to 1049 are not taken here.
	 */
	public static final int NASTAV_SERVER_PETR_ID = 1051;
	/**
	 * The "zarizeniKom" row with ZarizeniKom, UctoFormB and no edit form.
	 */
	public static final int ZARIZENI_KOM = 1052;
	/**
	 * The "sablonaMail" row with SablonaMail and SablonaMailE under 60000.
	 */
	public static final int SABLONA_MAIL = 1053;
	/**
	 * The "nasSmtp" row, carrying NastavSmtpServerAction.class.
	 */
	public static final int NASTAV_SMTP_ID = 1054;
	/**
	 * The "osCert" row under 60000. The rows 1002, 1018, 1042 and 1044 reuse its three classes
	 * OsCert, OsCertB and OsCertE.
	 */
	public static final int OSCERT_ID = 1015;
	/**
	 * The "osCertOsobni" row. It differs from 1015 mainly by being parented under 64000, so it
	 * shows up only with system tables.
	 */
	public static final int OSCERT_ID_OSOBNI = 1002;
	/**
	 * The "osCertEet" row, under 60000 with the same classes as 1015.
	 */
	public static final int OSCERT_ID_EET = 1042;
    /**
     * The 1044 row, under 60000 with the same OsCert classes as 1015.
     */
    public static final int OSCERT_ID_FINBRICKS = 1044;
	/**
	 * The "osCertNovyWiz" row. Its flags are true, false, false and it names OsCertNovyWizard.
	 */
	public static final int OSCERT_NOVY_WIZARD_ID = 1016;
	/**
	 * The "osCertCipher" row, which holds only the value object OsCertCipher.
	 */
	public static final int OSCERT_CIPHER_ID = 1017;
	/**
	 * The "osCertPrehled" row. Its first flag is false; the rest matches 1015.
	 */
	public static final int OSCERT_PREHLED_ID = 1018;
	/**
	 * The "adrCert" row with AdrCert, AdrCertB and AdrCertE and no parent.
	 */
	public static final int ADRCERT_ID = 1019;
	/**
	 * The "adrCertNovyWiz" row with AdrCertNovyForm.
	 */
	public static final int ADRCERT_NOVY_WIZARD_ID = 1020;
	/**
	 * The "adrCertCipher" row, value object only.
	 */
	public static final int ADRCERT_CIPHER_ID = 1021;
	/**
	 * The "osCertUnlock" row with OsCertUnlockForm; all three flags are false.
	 */
	public static final int OSCERT_UNLOCK_ID = 1022;
	/**
	 * The "autCert" row, parented under 1009 unlike the other certificate rows.
	 */
	public static final int AUTCERT_ID = 1023;
	/**
	 * The "autCertNovyWiz" row with AutCertNovyForm.
	 */
	public static final int AUTCERT_NOVY_WIZARD_ID = 1024;
	/**
	 * The "autCertCipher" row, value object only.
	 */
	public static final int AUTCERT_CIPHER_ID = 1025;
	/**
	 * The "nImport" group under 60000, which is the column-3 parent of 1011, 1027, 1038 and 1041.
	 */
	public static final int NASTROJE_IMPORT_ID = 1026;
	/**
	 * The "importIsDoc" row under 1026, built by ImportUtil::createImportIsDocAction.
	 */
	public static final int IMPORT_Z_ISDOC_ID = 1027;
	public static final int NASTAV_PODRAZ_ID = 1028;
	/**
	 * The "priloha" row with PrilohaUcto, UctoFormB and PrilohaE.
	 */
	public static final int PRILOHA_ID = 1029;
	/**
	 * The "prilohaData" row, value object only.
	 */
	public static final int PRILOHA_DATA_ID = 1030;
	/**
	 * 57000 + 119 = 57119. It sits in the 1000 block by position but is derived from
	 * MAJETEK_000_ID.
	 */
	public static final int MAJ_PRILOHA_ID = MAJETEK_000_ID + 119;
	/**
	 * 58000 + 120 = 58120, derived from ZAMESTNANC_000_ID.
	 */
	public static final int PRILOHA_MZDY_ID = ZAMESTNANC_000_ID + 120;
	/**
	 * The "twoPhaseAuth" row under 60000, carrying TwoPhaseAuthSetupAction.class.
	 */
	public static final int TWO_PHASE_AUTH_SETUP = 1043;
	/**
	 * The "zmenHeslo" row, carrying ZmenHesloAction.class.
	 */
	public static final int ZMEN_HESLO_ID = 1031;
	/**
	 * The "interObch" row with Konektor, KonektorB and KonektorE.
	 */
	public static final int KONEKTOR_ID = 1032;
	/**
	 * The "interObchNovyWiz" row with KonektorNovyWizard.
	 */
	public static final int KONEKTOR_NOVY_WIZ_ID = 1033;
	/**
	 * The "interObchSynchWiz" row with InterObchSynchWizard; all three flags are false.
	 */
	public static final int INTER_OBCH_SYNCH_WIZ_ID = 1034;
	/**
	 * The "konektorSynchWiz" row with KonektorSynchWizard. Its id, 1039, breaks the otherwise
	 * rising run 1032 to 1038.
	 */
	public static final int KONEKTOR_SYNCH_WIZ_ID = 1039;
	/**
	 * The "report" row with Report, ReportB and ReportE under 60000.
	 */
	public static final int REPORT_ID = 1035;
	public static final int REPORT_DATA_ID = 1036;	
	/**
	 * The "pravaServeru" row with PravaServeruDialog; its flags are false.
	 */
	public static final int PRAVA_SERVERU_ID = 1037;
	/**
	 * The "importXml" row under 1026, built by ImportUtil::createImportXmlAction.
	 */
	public static final int IMPORT_Z_XML = 1038;
	/**
	 * The "realizujPozadavky" row under 60000 with code "SKL", built by
	 * OpravSkladUtil::createRealizujPozadavkyAction.
	 */
	public static final int REALIZUJ_POZADAVKY = 1040;
	/**
	 * The "migraceS3" row under 1026, carrying S3Action.class; its three flags are false.
	 */
	public static final int MIGRACE_S3	= 1041;
	/**
	 * The "nastavZurnal" row, carrying NastavZurnalAction.class and no parent.
	 */
	public static final int NASTAV_ZURNAL_ID = 1050;
	/**
	 * The "zmenEmail" row, carrying ZmenEmailAction.class under 60000.
	 */
	public static final int ZMEN_EMAIL_ID = 1055;
	
	/**
	 * The "actDefinice" row in CiselnikyUctoFormConstants with ActDefinice and ActDefiniceE.
	 */
	public static final int ACT_DEFINICE_ID  = 1102;
	/**
	 * The "actSkupiny" row with ActSkupina and ActSkupinaE.
	 */
	public static final int ACT_SKUPINY_ID  = 1103;
    /**
     * The "actClenstvi" row with ActClenstvi and ActClenstviE.
     */
    public static final int ACT_CLENSTVI_ID  = 1104;
    
    /**
     * Id of an "actRunProcess" row whose column 4 is 51000, ADRESAR_000_ID; each run-process row
     * carries WorkflowProcessAction.class and differs from the others only in that column.
     */
    public static final int ACT_RUN_PROCESS_PARTNERI_ID    = 1121;
    /**
     * The "actRunProcess" row with 52000, ZBOZI_000_ID, in column 4.
     */
    public static final int ACT_RUN_PROCESS_ZBOZI_ID       = 1122;
    /**
     * The "actRunProcess" row with 54000, PRODEJ_000_ID, in column 4.
     */
    public static final int ACT_RUN_PROCESS_PRODEJ_ID      = 1123;
    /**
     * The "actRunProcess" row with 55000, NAKUP_000_ID, in column 4.
     */
    public static final int ACT_RUN_PROCESS_NAKUP_ID       = 1124;
    /**
     * The "actRunProcess" row with 56000, PENIZE_000_ID, in column 4.
     */
    public static final int ACT_RUN_PROCESS_PENIZE_ID      = 1125;
    public static final int ACT_RUN_PROCESS_MAJETEK_ID     = 1126;
    public static final int ACT_RUN_PROCESS_ZAMESTNANEC_ID = 1127;
    /**
     * The "actRunProcess" row with 59000, UCETNICTVI_000_ID, in column 4.
     */
    public static final int ACT_RUN_PROCESS_UCETNICTVI_ID  = 1128;
	
	// ucetnictvi
	// ucetni doklady
	public static final int UC_DOKL_UCTY_ID = 2001;
	/**
	 * The "ucDoklObrat" row with Obrat and UctoFormB, parented under 64000.
	 */
	public static final int UC_DOKL_OBRAT_ID = 2006;
	/**
	 * The "ucDanEvid" row with DanEvid, also under 64000.
	 */
	public static final int UC_DAN_EVID_ID = 2007;
	/**
	 * The "ucPocObraty" row under 59000 with Obrat, ObratB and ObratE. It shares its value object
	 * with 2006 but has its own list and edit forms.
	 */
	public static final int UC_POC_OBRATY_ID = 2008;
	
	// interni doklady
	public static final int INT_TYP_ID = 2101;
	/**
	 * The "intDokl" row under 59000. It ends with 3 and is the first list id of the INT entry in
	 * FORM_ID_LINKS.
	 */
	public static final int INT_DOKL_ID = 2102;
	/**
	 * The "intPol" row; its list form is null and only PolIntE is given.
	 */
	public static final int INT_POL_ID = 2103;
	/**
	 * The "intRady" row under the series group 59004.
	 */
	public static final int INT_RADY_ID = 2104;
	/**
	 * The second "intDokl" row, with the same classes as 2102 and no parent.
	 */
	public static final int INT_DOKL_NEFILTR_ID = 2105;
	/**
	 * The "intPol" row under 59001, using PolDoklB as its list form, with all three flags false.
	 */
	public static final int INT_POL_PR_ID = 2110;
	
	// zpracování
	public static final int UC_ZPRAC_DPH_ID = 3001;
	public static final int UC_ZPRAC_DENIK_ID = 3002;
	public static final int UC_ZPRAC_KNIHA_ID = 3003;
	public static final int UC_ZPRAC_PREDV_ID = 3004;
	public static final int UC_ZPRAC_ROZV_ID = 3005;
	public static final int UC_ZPRAC_VYSL_ID = 3006;
	public static final int UC_ZPRAC_CASHF_ID = 3007;
	public static final int UC_ZPRAC_SESTAVY_ID = 3008;
	public static final int UC_ZPRAC_STAV_UCE_ID = 3009;
	public static final int UC_ZPRAC_UCE_PRIP_ID = 3010;
	public static final int UC_ZPRAC_SALDO_ID = 3011;
    
	// sestavy uctovnictvi
	public static final int UC_SEST_TYP_ORG_ID         = 3101;
	/**
	 * The "uSestavy" row under 59000 with Sestava, SestavaB and SestavaEB and code "SES".
	 */
	public static final int UC_SEST_UCET_ID            = 3102;
	/**
	 * The "uSesRadky" row. Its value object and edit form are String names, and WSFormB is the
	 * list form.
	 */
	public static final int UC_SEST_RADEK_ID           = 3103;
	/**
	 * The "uSesRozpadUce" row, built like 3103.
	 */
	public static final int UC_SEST_ROZP_UCTY_ID       = 3104;
	/**
	 * The "uSesStdPred" row, whose parents are 1, 64000 and 1.
	 */
	public static final int UC_SEST_STD_PRED_ID        = 3105;
	/**
	 * The "uSesUzivPred" row, with the same parents as 3105.
	 */
	public static final int UC_SEST_UZIV_PRED_ID       = 3106;
	/**
	 * The "uSesSumace" row, with parents 1, 1 and 1.
	 */
	public static final int UC_SEST_SUM_ID             = 3107;
	/**
	 * The "uSesUmisteniUctu" row. It has no parents and no edit form, and its flags are false.
	 */
	public static final int UC_SEST_UMISTENI_UCTU_ID   = 3108;
	/**
	 * The "uSesPricteniRozdilu" row, built like 3108.
	 */
	public static final int UC_SEST_PRICTENI_ROZDILU_ID      = 3109;
	/**
	 * The "uSesRadkyVyber" row. It reuses the value object "uses.Radek" of 3103 but carries 1 in
	 * column 6, not 22.
	 */
	public static final int UC_SEST_RADEK_VYBER_ID     = 3110;


	// adresar 
	public static final int ADR_SKU_ID = 4001;
	/**
	 * The "adrAdresar" row under 51000, ending with 3. The same key is reused by 4013 and 4021 to
	 * 4025.
	 */
	public static final int ADR_FIR_ID = 4002;
	/**
	 * A second "adrAdresar" row with Adresar only, no forms and all flags false.
	 */
	public static final int ADR_FIR_SEARCH_ID = 4013;
	/**
	 * The "adrKontakty" row under 51000 with KontaktB and KontaktE.
	 */
	public static final int ADR_KON_ID = 4003;
	/**
	 * Another "adrKontakty" row with the same classes as 4003 and no parents.
	 */
	public static final int ADR_KON_STD_ID = 4029;
	/**
	 * The "adrUdalosti" row under 51000 with AdrUdalostB and AdrUdalostEB.
	 */
	public static final int ADR_UDA_ID = 4004;
	/**
	 * The "adrBanSpoj" row with parents 1, 1 and 1; its value object and edit form are String
	 * names.
	 */
	public static final int ADR_BAN_ID = 4005;
	/**
	 * The "adrMistUrc" row under 51000 with MistUrcE.
	 */
	public static final int ADR_MUR_ID = 4006;
	/**
	 * The "adrDodavatel" row. Despite the prefix, the value is in the 4000 block, and the row's
	 * parents are 55000, -1 and 55000.
	 */
	public static final int NAKUP_DODAVATEL = 4007;
	/**
	 * The "adrOdberatel" row, with parents 54000, -1 and 54000.
	 */
	public static final int PRODEJ_ODBERATEL = 4008;
	/**
	 * The "adrKontakty" row with a null list form and KontaktE only.
	 */
	public static final int ADR_ADR_KON_ID = 4009;
	/**
	 * The "adrUdalosti" row with a null list form and AdrUdalostEB only.
	 */
	public static final int ADR_ADR_UDA_ID = 4010;
	/**
	 * The "adrMistUrc" row with the same classes as 4006 and no parents.
	 */
	public static final int ADR_ADR_MUR_ID = 4030;
	public static final int ADR_KALENDAR_ID = 4011;
	/**
	 * The "adrRuUdalosti" row under 51000, carrying the nested class
	 * AdrUdalostB.AdrRuUdalostiAction in its last cell.
	 */
	public static final int ADR_UDA_RU_ID = 4012;
	/**
	 * One of five "adrAdresar" rows, 4021 to 4025, that all hold the same cells apart from the id.
	 */
	public static final int ADR_FIR_ODB_DOD_ID = 4021;
	/**
	 * Same layout as 4021.
	 */
	public static final int ADR_FIR_ZDR_ID = 4022;
	/**
	 * Same layout as 4021.
	 */
	public static final int ADR_FIR_SOC_ID = 4023;
	/**
	 * Same layout as 4021.
	 */
	public static final int ADR_FIR_FU_ID = 4024;
	/**
	 * Same layout as 4021.
	 */
	public static final int ADR_FIR_VYR_ID = 4025;
	/**
	 * The "adrTypAkt" row under 51000 with TypAkt and TypAktE; its column 5 is false.
	 */
	public static final int ADR_TYP_AKT_ID = 4026;
	/**
	 * The "adrTypNaklAkt" row under 51000 with TypNaklAktE.
	 */
	public static final int ADR_TYP_NAKL_AKT_ID = 4027;
	/**
	 * The "adrNaklAkt" row with NaklAkt and NaklAktE and no parents.
	 */
	public static final int ADR_NAKL_AKT_ID = 4028;
	
	// smlouvy
	public static final int ADR_SMLOUVY_ID = 4101;
	/**
	 * The "adrPolSml" row. The offsets below derive six item ids from it.
	 */
	public static final int ADR_POL_SMLOUVY_ID = 4102;
	/**
	 * 4102 + 1 = 4103, the "adrPolSmlInt" row.
	 */
	public static final int ADR_POL_SMLOUVY_INT_ID = ADR_POL_SMLOUVY_ID + 1;
	/**
	 * 4102 + 2 = 4104, the "adrPolSmlExt" row.
	 */
	public static final int ADR_POL_SMLOUVY_EXT_ID = ADR_POL_SMLOUVY_ID + 2;
	/**
	 * 4102 + 3 = 4105, a row keyed "adrPolSml" like 4102 with the same classes.
	 */
	public static final int ADR_POL_SMLOUVY_DODAVATEL_ID = ADR_POL_SMLOUVY_ID + 3;
	/**
	 * 4102 + 4 = 4106, keyed "adrPolSmlInt".
	 */
	public static final int ADR_POL_SMLOUVY_DODAVATEL_INT_ID = ADR_POL_SMLOUVY_ID + 4;
	/**
	 * 4102 + 5 = 4107, keyed "adrPolSmlExt". The derived series ends here, so 4108 to 4110 are
	 * free.
	 */
	public static final int ADR_POL_SMLOUVY_DODAVATEL_EXT_ID = ADR_POL_SMLOUVY_ID + 5;
	/**
	 * 4101 + 10 = 4111, the "adrTypSml" row under 51000 with TypSmlouvy and TypSmlouvyE.
	 */
	public static final int ADR_TYP_SMLOUVY_ID = ADR_SMLOUVY_ID + 10;
	/**
	 * 4101 + 11 = 4112, the "adrStavSml" row in CiselnikyUctoFormConstants, with StavSmlouvy and
	 * RokCiselnikE under 1009.
	 */
	public static final int ADR_STAV_SMLOUVY_ID = ADR_SMLOUVY_ID + 11;
	/**
	 * 4101 + 12 = 4113, the "adrZurnalSml" row with ZurnalSmlouvy and no edit form.
	 */
	public static final int ADR_ZURNAL_SMLOUVY_ID = ADR_SMLOUVY_ID + 12;
	
	/**
	 * 4101 + 20 = 4121, the "adrSmlAktView" row under 51000. It uses SmlouvaView for listing but
	 * SmlouvaEB, the same edit form as 4101.
	 */
	public static final int ADR_SMLOUVY_VIEW_ID = ADR_SMLOUVY_ID + 20;
	/**
	 * 4101 + 21 = 4122, the "adrDodavateleView" row, which carries -1 in column 6.
	 */
	public static final int ADR_DODAVATELE_ID = ADR_SMLOUVY_ID + 21;
	/**
	 * 4101 + 22 = 4123, the "adrOdberateleView" row, also carrying -1 in column 6.
	 */
	public static final int ADR_ODBERATELE_ID = ADR_SMLOUVY_ID + 22;
	/**
	 * 4101 + 23 = 4124, the "adrSmlDodavAkt" row with the same classes as 4101.
	 */
	public static final int ADR_SMLOUVY_DODAVATEL_ID = ADR_SMLOUVY_ID + 23;
	/**
	 * 4101 + 24 = 4125, the "adrSmlDodavAktView" row under 51000.
	 */
	public static final int ADR_SMLOUVY_DODAVATEL_VIEW_ID = ADR_SMLOUVY_ID + 24;
	/**
	 * 4101 + 25 = 4126, the "adrTypDodavSml" row, which reuses TypSmlouvy and TypSmlouvyE.
	 */
	public static final int ADR_TYP_DODAVATEL_SMLOUVY_ID = ADR_SMLOUVY_ID + 25;
	
	public static final int CS_PRISTUP_ID = 5001;
	/**
	 * The "cServerDialog" row with CsCentralServerDialog.
	 */
	public static final int CSERVER_DIALOG_ID = 5002;
	/**
	 * The "cServerDialogNovy" row with CsCentralServerNovyDialog.
	 */
	public static final int CSERVER_DIALOG_NOVY_ID = 5003;
	/**
	 * The "novaFirma" row, which places CsFirmaE in the list-form column and leaves the edit
	 * column null.
	 */
	public static final int NOVA_FIRMA_ID = 5004;
	/**
	 * The "prvniSpusteni" row with PrvniSpusteniDialog.
	 */
	public static final int PRVNI_SPUSTENI_ID = 5005;
	/**
	 * The "activationDialog" row with ActivationDialog.
	 */
	public static final int ACTIVATION_DIALOG_ID = 5006;
	
	// cenik
	public static final int CEN_SKU_ID = 6001;
	/**
	 * The "cenHlad" row under 52000 with CenHladB and CenHladEB.
	 */
	public static final int CEN_HLAD_ID = 6002;
	/**
	 * A "cenAkt" row with VybStromCenikB and CenikHybridEB, ending with 3 but with no parents.
	 */
	public static final int CEN_AKT_ID = 6003;
	/**
	 * The "cenAkt" row whose column 3 is ZBOZI_TEST. It appears under 52000 only when system
	 * tables are shown and has -1 there otherwise.
	 */
	public static final int CEN_AKT_VYBER_ID = 6004;
	/**
	 * The "cenAkt" row that uses the plain CenikB list form.
	 */
	public static final int CEN_AKT_BEZ_STROMU_ID = 6005;
	/**
	 * The "cenAkt" row under 52000 built on CenikView and CenikViewB, ending with 3.
	 */
	public static final int CEN_AKT_VIEW_TEMP_ID = 6007;
	/**
	 * A "cenAkt" row on CenikView with no parents.
	 */
	public static final int CEN_AKT_VIEW_ID = 6008;
	/**
	 * The "cenSady" row with Sada and SadaE.
	 */
	public static final int CEN_SADY_ID = 6011;
	/**
	 * The "cenCeny000" group under 52000 with no classes. It is the column-3 parent of 6022 and
	 * 6023.
	 */
	public static final int CEN_CENY_ID = 6020;
	/**
	 * The "cenDodavatele" row with Dodavatel and DodavatelE.
	 */
	public static final int CEN_DODAVATELE_ID = 6021;
	/**
	 * A second "cenDodavatele" row with the same cells as 6021 apart from the id.
	 */
	public static final int CEN_DODAVATELE_PLATNY_ID = 6053;
	/**
	 * The "cenDodavateleView" row under 6020, which carries -1 in column 6.
	 */
	public static final int CEN_DODAVATELE_VIEW_ID = 6022;
	/**
	 * The "cenOdberateleView" row under 6020, which reuses the same Odberatel classes as 4123.
	 */
	public static final int CEN_ODBERATELE_ID = 6023;
	/**
	 * The "cenPoplatky" row with PoplatekE.
	 */
	public static final int CEN_POPLATEK_ID = 6024;
	/**
	 * The "cenPodobne" row with PodobneE.
	 */
	public static final int CEN_PODOBNE_ID = 6025;
	/**
	 * The "cenSkupCen" row under 52000 with SkupCenEB.
	 */
	public static final int CEN_SKUP_CEN_ID = 6026;
	/**
	 * The "typSazbyDph" row with TypSazbyDphE and no parents.
	 */
	public static final int CEN_TYP_SAZBY_DPH_ID = 6027;
	/**
	 * The "kusovnik" row with KusovnikE.
	 */
	public static final int CEN_KUSOVNIK_ID = 6031;
	/**
	 * A "cenAkt" row with VybStromCenikB, ending with 3 and no parents.
	 */
	public static final int CEN_STROM_PRIPOJIT_ID = 6041;
	/**
	 * A "cenAkt" row with CenikB, ending with 3 and no parents.
	 */
	public static final int CEN_STROM_ODPOJIT_ID = 6042;
	/**
	 * The "cenAtribut" row with Atribut and no edit form.
	 */
	public static final int CEN_ATRIBUT_ID = 6043;
	/**
	 * The "cenPrislusenstvi" row with PrislusenstviE.
	 */
	public static final int CEN_PRISLUSENSTVI_ID = 6044;
	/**
	 * The "cenStav" row under 52000 with StavCenE.
	 */
	public static final int CEN_STAV_CEN_ID = 6045;
	/**
	 * The "cenTypAtributu" row under the group 6048.
	 */
	public static final int CEN_TYP_ATRIBUTU_ID = 6046;
	/**
	 * The "cenTypZbozi" row under 6048 with TypZboziEB.
	 */
	public static final int CEN_TYP_ZBOZI_ID = 6047;
	/**
	 * The "cenCisAtribut000" group under 52000, ending with 5 and having no classes.
	 */
	public static final int CEN_CIS_ATRIBUTU_ID = 6048;
	/**
	 * The second "cenStav" row, with no parents.
	 */
	public static final int CEN_STAV_CEN_CENIK_ID = 6049;
	/**
	 * The "cenEkoKom" row with EkoKomE.
	 */
	public static final int CEN_EKOKOM_ID = 6050;
	/**
	 * The "cenTypAtributuStandard" row under 64000. It carries 30 in column 6, not 6.
	 */
	public static final int CEN_TYP_ATRIBUTU_STANDARD_ID = 6051;
	/**
	 * The "cenTypZboziStandard" row under 64000, also carrying 30 in column 6.
	 */
	public static final int CEN_TYP_ZBOZI_STANDARD_ID = 6052;
	
	// sklad
	public static final int SKL_000_ID = 7000;
	/**
	 * The "sklBsp" row under 52000 with BspB and BspE. It is declared before SKL_TYP_ID even
	 * though its value is higher.
	 */
	public static final int SKL_BSP_ID = 7020;
	/**
	 * The "sklTyp" row under 52000, which is the type row of the SKL entry in FORM_ID_LINKS.
	 */
	public static final int SKL_TYP_ID = 7001;
	/**
	 * The "sklKar" row under 52000. Its flags are false, true, true, unlike the all-true document
	 * rows.
	 */
	public static final int SKL_KAR_ID = 7002;
	/**
	 * The "sklAkt" row under 52000, ending with 3, and the first list id of the SKL entry in
	 * FORM_ID_LINKS.
	 */
	public static final int SKL_AKT_ID = 7003;
	/**
	 * The "sklPol" row with a null list form and PolSkladE.
	 */
	public static final int SKL_POL_ID = 7004;
	/**
	 * The "sklArch" row, which has module 7 and code "SKL" but no classes.
	 */
	public static final int SKL_ARCH_ID = 7005;
	/**
	 * The "sklRady" row under 52000 with RadaB and RadaE.
	 */
	public static final int SKL_RADY_ID = 7006;
	/**
	 * The "sklPolPrehled" row under 52000 with PolDoklB; its three flags are false.
	 */
	public static final int SKL_POL_PR_ID = 7007;
	/**
	 * A "sklAkt" row with the same classes as 7003 and no parents.
	 */
	public static final int SKL_AKT_NEFILTR_ID = 7008;
	/**
	 * The "sklRezervace" row under 52000; 7029 and 7030 repeat its classes without parents.
	 */
	public static final int SKL_REZERVACE_ID = 7009;
    /**
     * The "sklVyrCis" row under 64000 with VyrobniCislo and VyrobniCisloB.
     */
    public static final int SKL_VYR_CIS_ID = 7010;
    /**
     * The "sklMapSklad" row under 52000 with MapSkladE.
     */
    public static final int SKL_MAP_SKLAD_ID = 7011;
    /**
     * A "sklAkt" row that uses DoklSkladVybB as its list form.
     */
    public static final int SKL_AKT_HROMFAK_VYD = 7012;
    /**
     * A "sklAkt" row with the same cells as 7012 apart from the id; both appear in the SKL list
     * group of FORM_ID_LINKS.
     */
    public static final int SKL_AKT_HROMFAK_PRI = 7014;
    /**
     * The "sklVyrCisHlav" row with VyrobniCisloHlav and no forms.
     */
    public static final int SKL_VYR_CIS_HLAV_ID = 7013;
    /**
     * The "sklVyrCisView" row with VyrCisla and VyrCislaB; its three flags are false.
     */
    public static final int SKL_VYR_CIS_VIEW_ID = 7015;
    /**
     * The "sklVyrCisHlavView" row under 52000 with VyrCislaHlavB.
     */
    public static final int SKL_VYR_CIS_HLAV_VIEW_ID = 7016;
    /**
     * The "stavSkl" row with StavSkladuB and no parents.
     */
    public static final int STAV_SKLADU = 7017;
    /**
     * The "stavSklWizard" row under 52000, which places StavSkladuWizard in the list-form column.
     */
    public static final int STAV_SKLADU_WIZARD = 7018;
    /**
     * The "sklSarzeExpirace" row with DPolSkladF. Its code column is null even though its module
     * column holds 7.
     */
    public static final int SKL_SARZE_EXPIRACE = 7019;
    /**
     * The "sklSarzeExpiracebezVC" row with DPolSkladFbezVC.
     */
    public static final int SKL_SARZE_EXPIRACE_BEZ_VC = 7031;
    /**
     * The "sklSarzeExpiracebezVCGrouped" row with DPolSkladFGroupedBezVC.
     */
    public static final int SKL_SARZE_EXPIRACE_BEZ_VC_GROUPED = 7032;
    /**
     * The "sklUmisteni" row under 52000. The rows 7022 to 7024 carry the same key and classes with
     * no parents.
     */
    public static final int SKL_UMISTENI_ID = 7021;
    /**
     * Same cells as 7021 apart from the id and the missing parents.
     */
    public static final int SKL_UMISTENI_MISTNOST_ID = 7022;
    /**
     * Same cells as 7022 apart from the id.
     */
    public static final int SKL_UMISTENI_REGAL_ID = 7023;
    /**
     * Same cells as 7022 apart from the id.
     */
    public static final int SKL_UMISTENI_POLICE_ID = 7024;
    /**
     * The "sklVyrCisVyb" row, which shares VyrobniCislo and VyrobniCisloB with 7010.
     */
    public static final int SKL_VYR_CIS_VYB_ID = 7025;
	// invetura
    public static final int SKL_INVENTURA = 7026;
    /**
     * The "sklInventuraPol" row with PolInventura and PolInventuraE.
     */
    public static final int SKL_INVENTURA_POL = 7027;
    /**
     * A second "sklBsp" row with the same classes as 7020 and no parents.
     */
    public static final int SKL_BSP_CIL_ID = 7028;
    /**
     * A "sklRezervace" row with no parents.
     */
    public static final int SKL_REZERVACE_ADRESAR_ID = 7029;
    /**
     * A "sklRezervace" row with no parents, with the same cells as 7029 apart from the id.
     */
    public static final int SKL_REZERVACE_CENIK_ID = 7030;
	
	// fav 
	public static final int FAV_TYP_ID = 8001;
	/**
	 * The "favAkt" row under 54000, ending with 3, and the first list id of the first
	 * FORM_ID_LINKS entry.
	 */
	public static final int FAV_AKT_ID = 8002;
	/**
	 * The "favPol" row with a null list form, and the first item id of that entry.
	 */
	public static final int FAV_POL_ID = 8003;
	/**
	 * The "favUpo" row, which has no classes and is listed with the FAV documents in
	 * FORM_ID_LINKS.
	 */
	public static final int FAV_UPO_ID = 8004;
	/**
	 * The "favArch" row, which also has no classes and sits in the same FORM_ID_LINKS list group.
	 */
	public static final int FAV_ARCH_ID = 8005;
	/**
	 * The "favRady" row under the series group 54003.
	 */
	public static final int FAV_RADY_ID = 8006;
	/**
	 * The "favNonPaged" row with DoklFakNonPagedB.
	 */
	public static final int FAV_AKT_NP_ID = 8007;
	/**
	 * A second "favAkt" row with no parents.
	 */
	public static final int FAV_AKT_NEFILTR_ID = 8009;
	/**
	 * The "polDoklPrehProdej" group under 54000, ending with 5. POLDOKL_TEST and
	 * POL_FAV_MENU_PARENT take this value when system tables are shown.
	 */
	public static final int POL_PREH_PRODEJ_ID = 8010;
	/**
	 * The "favPol" row under 8010 with PolDoklB.
	 */
	public static final int FAV_POL_PR_ID = 8011;
	/**
	 * The "favPol" row whose column 3 is POLDOKL_TEST, so it hangs under 8010 only when system
	 * tables are shown.
	 */
	public static final int FAV_POL_PR_OLD_ID = 8012;
    /**
     * The "favProdejky" row under 54000, the only list id of the last FORM_ID_LINKS entry.
     */
    public static final int FAV_PRODEJKY_ID = 8013;
    /**
     * The "favPolProdejky" row, the item id of that entry.
     */
    public static final int FAV_POL_PRODEJKY_ID = 8014;
    /**
     * The "favTypProdejky" row under 54001, the type id of that entry.
     */
    public static final int FAV_TYP_PRODEJKY_ID = 8015;
    /**
     * The "upominky" row in CiselnikyUctoFormConstants, which uses Sablona and SablonaE under
     * 1009.
     */
    public static final int UPOMINKY = 8016;
    /**
     * The "favProdPlat" row under 64000 with FormaUhrady.
     */
    public static final int FAV_PRODEJKY_PLATBY_ID = 8017;
    /**
     * The "favPol" row that uses PolDoklNonPagedB.
     */
    public static final int FAV_POL_NP_ID = 8018;
    /**
     * The "zalohyKOdpoctu" row, value object only.
     */
    public static final int ZALOHA_K_ODPOCTU_ID = 8019;
    /**
     * The "castkyKOdpoctu" row, value object only.
     */
    public static final int CASTKY_K_ODPOCTU_ID = 8020;
    /**
     * The "doporuceni" row, value object only.
     */
    public static final int DOPORUCENI_ID = 8021;
    /**
     * The "fakHotUhrada" row with HotovostniUhrada, carrying -1 in column 6.
     */
    public static final int FAK_HOT_UHRADA_ID = 8022;
    /**
     * The "eFakturaStav" row, value object only.
     */
    public static final int E_FAKTURA_STAV_ID = 8023;

	// phl
	public static final int PHL_TYP_ID = 8101;
	/**
	 * The "phlAkt" row under 59000, ending with 3.
	 */
	public static final int PHL_AKT_ID = 8102;
	/**
	 * The "phlPol" row with a null list form.
	 */
	public static final int PHL_POL_ID = 8103;
	/**
	 * The "phlRady" row under 59004. The PHL offsets skip 04 and 05, so rady is 06 here, while INT
	 * uses 04.
	 */
	public static final int PHL_RADY_ID = 8106;
	/**
	 * A second "phlAkt" row with no parents.
	 */
	public static final int PHL_AKT_NEFILTR_ID = 8107;
	/**
	 * The "phlPol" row under 59001 with PolDoklB.
	 */
	public static final int PHL_POL_PR_ID = 8110;
	
	// txz
	public static final int TXZ_TYP_ID = 8201;
	/**
	 * The "txzAkt" row under 59000, ending with 3.
	 */
	public static final int TXZ_AKT_ID = 8202;
	/**
	 * The "txzPol" row with a null list form.
	 */
	public static final int TXZ_POL_ID = 8203;
	/**
	 * The "txzRady" row under 59004.
	 */
	public static final int TXZ_RADY_ID = 8204;
	/**
	 * A second "txzAkt" row with no parents.
	 */
	public static final int TXZ_AKT_NEFILTR_ID = 8205;
	/**
	 * The "txzPol" row under 59001 with PolDoklB.
	 */
	public static final int TXZ_POL_PR_ID = 8206;
	
	// txp
	public static final int TXP_TYP_ID = 8221;
	/**
	 * The "txpAkt" row under 59000; the TXP ids are the TXZ ids plus 20, for example 8202 + 20 =
	 * 8222.
	 */
	public static final int TXP_AKT_ID = 8222;
	/**
	 * The "txpPol" row with a null list form.
	 */
	public static final int TXP_POL_ID = 8223;
	/**
	 * The "txpRady" row under 59004.
	 */
	public static final int TXP_RADY_ID = 8224;
	/**
	 * A second "txpAkt" row with no parents.
	 */
	public static final int TXP_AKT_NEFILTR_ID = 8225;
	/**
	 * The "txpPol" row under 59001 with PolDoklB.
	 */
	public static final int TXP_POL_PR_ID = 8226;
	
	// fap 
	public static final int FAP_TYP_ID = 11001;
	/**
	 * The "fapAkt" row under 55000, ending with 3. Its offsets mirror FAV_AKT_ID: 8002 and 11002
	 * both end in 002.
	 */
	public static final int FAP_AKT_ID = 11002;
	/**
	 * The "fapPol" row with a null list form.
	 */
	public static final int FAP_POL_ID = 11003;
	/**
	 * The "fapRady" row under 55003.
	 */
	public static final int FAP_RADY_ID = 11006;
	/**
	 * The "fapNonPaged" row with DoklFakNonPagedB.
	 */
	public static final int FAP_AKT_NP_ID = 11007;
	/**
	 * A second "fapAkt" row with no parents.
	 */
	public static final int FAP_AKT_NEFILTR_ID = 11009;
	/**
	 * The "polDoklNakupProdej" group under 55000, ending with 5. It is the parent of 11011, 15107,
	 * 15407, 15607 and 24037.
	 */
	public static final int POL_PREH_NAKUP_ID = 11010;
	/**
	 * The "fapPol" row under 11010 with PolDoklB.
	 */
	public static final int FAP_POL_PR_ID = 11011;
	/**
	 * The "fapPol" row that uses PolDoklNonPagedB.
	 */
	public static final int FAP_POL_NP_ID = 11012;
	
	// zav 
	public static final int ZAV_TYP_ID   = 11101;
	/**
	 * The "zavAkt" row under 59000, ending with 3.
	 */
	public static final int ZAV_AKT_ID   = 11102;
	/**
	 * The "zavPol" row with a null list form.
	 */
	public static final int ZAV_POL_ID   = 11103;
	/**
	 * The "zavRady" row under 59004.
	 */
	public static final int ZAV_RADY_ID  = 11106;
	/**
	 * A second "zavAkt" row with no parents.
	 */
	public static final int ZAV_AKT_NEFILTR_ID  = 11107;
	/**
	 * The "zavPol" row under 59001 with PolDoklB.
	 */
	public static final int ZAV_POL_PR_ID       = 11110;

    // banka
	public static final int BAN_BSP_ID = 13020;
	/**
	 * The "banTyp" row under 56002, the type id of the BAN entry in FORM_ID_LINKS.
	 */
	public static final int BAN_TYP_ID = 13001;
	/**
	 * The "banAkt" row under 56000. It names BankaB as its list form, not DoklIntB.
	 */
	public static final int BAN_AKT_ID = 13002;
	/**
	 * The "banPol" row with a null list form.
	 */
	public static final int BAN_POL_ID = 13003;
	/**
	 * The "banRady" row under 56004.
	 */
	public static final int BAN_RADY_ID = 13005;
	/**
	 * The "banNonPaged" row, whose list form is the String "dok.DoklIntNonPagedB".
	 */
	public static final int BAN_AKT_NP_ID = 13006;
	/**
	 * A second "banAkt" row with no parents.
	 */
	public static final int BAN_AKT_NEFILTR_ID = 13007;
    /**
     * The "banDenik" row under 56000, which has no form classes and carries BANKOVNI_DENIK_ACTION.
     */
    public static final int BAN_DENIK_ID       = 13008;
    /**
     * The "banPol" row under 56001 with PolDoklB.
     */
    public static final int BAN_POL_PR_ID      = 13010;
    /**
     * The "banZapocty" row under 56000, the only list id of the FORM_ID_LINKS entry with type
     * 13013.
     */
    public static final int BAN_ZAPOCTY_ID     = 13011;
    

  /** IDs pro formuláře a seznamy */

	/** Formuláře */
	public static final int BAN_POL_ZAPOCTY_ID = 13012;

	/**
	 * The "banTypZapocty" row under 56002, the type id of that entry.
	 */
	public static final int BAN_TYP_ZAPOCTY_ID = 13013;

	/**
	 * The "banZapoctyPol" row under 56001 with PolDoklB, one of the three item ids of that entry.
	 */
	public static final int BAN_POL_ZAPOCTY_PR_ID = 13014;

	/**
	 * The "banBanZapoctyPol" row, with no parents and PolDoklB.
	 */
	public static final int BAN_POL_BAN_ZAPOCTY_PR_ID = 13015;

	
	/** pokladna */
	public static final int POK_BSP_ID = 14020;

	/**
	 * The "pokTyp" row under 56002.
	 */
	public static final int POK_TYP_ID = 14001;

	/**
	 * The "pokAkt" row under 56000, ending with 3.
	 */
	public static final int POK_AKT_ID = 14002;

	/**
	 * The "pokPol" row with a null list form.
	 */
	public static final int POK_POL_ID = 14003;

	/**
	 * Listed with the POK documents in FORM_ID_LINKS alongside 14002, 14008, 14007 and 14009.
	 */
	public static final int POK_SEZ_ID = 14004;

	/**
	 * The "pokRady" row under 56004.
	 */
	public static final int POK_RADY_ID = 14006;

	/**
	 * The "pokNonPaged" row, whose list form is the String "dok.DoklIntNonPagedB", the same as
	 * 13006.
	 */
	public static final int POK_AKT_NP_ID = 14007;

	/**
	 * A second "pokAkt" row with no parents.
	 */
	public static final int POK_AKT_NEFILTR_ID = 14008;

	/**
	 * The "pokDenik" row under 56000, which has no form classes and carries POKLADNI_DENIK_ACTION.
	 */
	public static final int POK_DENIK_ID = 14009;

	/**
	 * The "pokPol" row under 56001 with PolDoklB.
	 */
	public static final int POK_POL_PR_ID = 14010;	

	
	/** PP */
	public static final int NAP_TYP_ID = 15101;

	/**
	 * 15100 + 2, the "obchodNapDokl" row under 55000. The six 15x0y series share the same offsets:
	 * 01 type, 02 documents, 03 items, 04 series, 06 second list row, 07 item overview.
	 */
	public static final int NAP_DOKL_ID = 15102;

	/**
	 * 15100 + 3, the "obchodNapPol" row with a null list form.
	 */
	public static final int NAP_POL_ID = 15103;

	/**
	 * 15100 + 4, the "obchodNapRady" row under 55003.
	 */
	public static final int NAP_RADY_ID = 15104;

	/**
	 * 15100 + 6, a second "obchodNapDokl" row with no parents.
	 */
	public static final int NAP_DOKL_NEFILTR_ID = 15106;

	/**
	 * 15100 + 7, the "obchodNapPol" row under 11010 with PolDoklB.
	 */
	public static final int NAP_POL_PR_ID = 15107;

	/** VP */
	public static final int NAV_TYP_ID = 15201;

	/**
	 * 15200 + 2, the "obchodNavDokl" row, which hangs under 54000 unlike NAP.
	 */
	public static final int NAV_DOKL_ID = 15202;

	/**
	 * 15200 + 3, the "obchodNavPol" row with a null list form.
	 */
	public static final int NAV_POL_ID = 15203;

	/**
	 * 15200 + 4, the "obchodNavRady" row under 54003.
	 */
	public static final int NAV_RADY_ID = 15204;

	/**
	 * 15200 + 6, a second "obchodNavDokl" row with no parents.
	 */
	public static final int NAV_DOKL_NEFILTR_ID = 15206;	

	/**
	 * 15200 + 7, the "obchodNavPol" row under 8010.
	 */
	public static final int NAV_POL_PR_ID = 15207;	

	
	/** PPP */
	public static final int PPP_TYP_ID = 15301;

	/**
	 * 15300 + 2, the "obchodPppDokl" row under 54000.
	 */
	public static final int PPP_DOKL_ID = 15302;

	/**
	 * 15300 + 3, the "obchodPppPol" row with a null list form.
	 */
	public static final int PPP_POL_ID = 15303;

	/**
	 * 15300 + 4, the "obchodPppRady" row under 54003.
	 */
	public static final int PPP_RADY_ID = 15304;	

	/**
	 * 15300 + 6, a second "obchodPppDokl" row with no parents.
	 */
	public static final int PPP_DOKL_NEFILTR_ID = 15306;	

	/**
	 * 15300 + 7, the "obchodPppPol" row under 8010.
	 */
	public static final int PPP_POL_PR_ID = 15307;

	
	/** PPV */
	public static final int PPV_TYP_ID = 15401;

	/**
	 * 15400 + 2, the "obchodPpvDokl" row under 55000.
	 */
	public static final int PPV_DOKL_ID = 15402;

	/**
	 * 15400 + 3, the "obchodPpvPol" row with a null list form.
	 */
	public static final int PPV_POL_ID = 15403;

	/**
	 * 15400 + 4, the "obchodPpvRady" row under 55003.
	 */
	public static final int PPV_RADY_ID = 15404;	

	/**
	 * 15400 + 6, a second "obchodPpvDokl" row with no parents.
	 */
	public static final int PPV_DOKL_NEFILTR_ID = 15406;	

	/**
	 * 15400 + 7, the "obchodPpvPol" row under 11010.
	 */
	public static final int PPV_POL_PR_ID = 15407;

	/** OBP */
	public static final int OBP_TYP_ID = 15501;

	/**
	 * 15500 + 2, the "obchodObpDokl" row with parents 54000, 54000 and 54000, ending with 3.
	 */
	public static final int OBP_DOKL_ID = 15502;

	/**
	 * 15500 + 3, the "obchodObpPol" row with a null list form.
	 */
	public static final int OBP_POL_ID = 15503;

	/**
	 * 15500 + 4, the "obchodObpRady" row under 54003.
	 */
	public static final int OBP_RADY_ID = 15504;	

	/**
	 * 15500 + 6, a second "obchodObpDokl" row with no parents.
	 */
	public static final int OBP_DOKL_NEFILTR_ID = 15506;	

	/**
	 * 15500 + 7, the "obchodObpPol" row under 8010.
	 */
	public static final int OBP_POL_PR_ID = 15507;

	/**
	 * 15500 + 8, a third "obchodObpDokl" row. Only OBP and OBV use the 08 offset, and it is in
	 * their FORM_ID_LINKS list groups.
	 */
	public static final int OBP_DOKL_NEZASKR_ID = 15508;

	
	/** OBV */
	public static final int OBV_TYP_ID = 15601;

	/**
	 * 15600 + 2, the "obchodObvDokl" row with all three parents 55000, ending with 3.
	 */
	public static final int OBV_DOKL_ID = 15602;

	/**
	 * 15600 + 3, the "obchodObvPol" row with a null list form.
	 */
	public static final int OBV_POL_ID = 15603;

	/**
	 * 15600 + 4, the "obchodObvRady" row under 55003.
	 */
	public static final int OBV_RADY_ID = 15604;	

	/**
	 * 15600 + 6, a second "obchodObvDokl" row with no parents.
	 */
	public static final int OBV_DOKL_NEFILTR_ID = 15606;	

	/**
	 * 15600 + 7, the "obchodObvPol" row under 11010.
	 */
	public static final int OBV_POL_PR_ID = 15607;

	/**
	 * 15600 + 8, the third "obchodObvDokl" row, listed with 15602 and 15606 in FORM_ID_LINKS.
	 */
	public static final int OBV_DOKL_NEZASKR_ID = 15608;

	
	/** Číselníky */
	public static final int CIS_STR_ID = 20001;

	/**
	 * The "cisZak" row under 54000 with Zakazka, ZakazkaB and ZakazkaE.
	 */
	public static final int CIS_ZAK_ID = 20002;

	/**
	 * The "cisZakNehotov" row with the same classes as 20002 and no parents.
	 */
	public static final int CIS_ZAK_NEHOTOV_ID = 20003;

  /**
   * The "cisStaty" row under 1009 with Stat and StatE.
   */
  public static final int CIS_STATY_ID = 20004;

  /**
   * The "cisStatyDph" row, with the same classes as 20004 and no parents; its value is out of
   * sequence, at 20020.
   */
  public static final int CIS_STATY_DPH_ID = 20020;

  /**
   * The "cisMeny" row under 1009 with MenaB and MenaEB.
   */
  public static final int CIS_MENY_ID = 20005;

	/**
	 * The "cisKurzy" row under 1009 with Kurz and KurzE.
	 */
	public static final int CIS_KURZY_ID = 20006;

	/**
	 * A second "cisKurzy" row, with the same key and classes and no parents.
	 */
	public static final int CIS_KURZY_SUBTBL_ID = 20007;

	/**
	 * The "cisKurzyCen" row under 1009, which uses the same Kurz classes.
	 */
	public static final int CIS_KURZY_CEN_ID = 20008;

	/**
	 * The "cisKurzyPreceneni" row under 1009; its three flags are false.
	 */
	public static final int CIS_KURZY_PRECEN_ID = 20019;	

	/**
	 * The "cisKonSym" row, which uses the shared editor RokCiselnikE.
	 */
	public static final int CIS_KONSYM_ID = 20009;

	/**
	 * The "cisSmerKod" row with RokCiselnikE.
	 */
	public static final int CIS_SMERKOD_ID = 20010;

	/**
	 * The "cisMj" row with MerJed and MerJedE.
	 */
	public static final int CIS_MJ_ID = 20011;

  /**
   * The "cisPsc" row, whose three flags are false.
   */
  public static final int CIS_PSC_ID = 20012;

  /**
   * The "cisCinnost" row with CinnostE.
   */
  public static final int CIS_CINNOST_ID = 20013;

  
  /**
   * The "cisZakazky" group under 54000, ending with 5. It is the parent of 20015, 20016 and 20017.
   */
  public static final int CISELNIKY_ZAK_ID = 20014;

	/**
	 * The "cisTypZak" row under 20014 with TypZakazkyE.
	 */
	public static final int CIS_TYP_ZAK_ID = 20015;

	/**
	 * The "cisStavZak" row under 20014 with StavZakazkyE.
	 */
	public static final int CIS_STAV_ZAK_ID = 20016;

	/**
	 * The "cisVyhZak" row under 20014, which uses RokCiselnikE.
	 */
	public static final int CIS_VYH_ZAK_ID = 20017;

	/**
	 * The "cisStavZakNehotov" row with the same classes as 20016 and no parents.
	 */
	public static final int CIS_STAV_ZAK_NEHOTOV_ID = 20018;

	// číselník regionů DPH 20021
	public static final int CIS_REGION_ID = 20021;

	// číselník nezdanitelných částí základu daně
	public static final int CIS_UCEROZ_ID = 20023;

	// číselník osob 
	public static final int CIS_OSOBY_ID = 20024;

	/** zástupci osob */
	public static final int ZASTUPNOST_ID = 20041;

	
	// seznam členů organizačního DPH
	public static final int CIS_CLENDPH_ID = 20025;

	
	// číselník elektronických bankovních formátů
	public static final int CIS_ELBANFORMATY_ID = 20026;	

	/** Nové struktury */
	public static final int CIS_ELBANFORMATY_PRIKAZ_ID = 20050;	

	
	// číselník výbuhcových složek
	public static final int CIS_VYBKLICE_ID = 20027;

	
	// číselník textů
	public static final int CIS_TEXTY_ID = 20028;

	
	// číselník rolí
	public static final int ROLE_ID = 20029;

	
	// číselník přiřazených práv
	public static final int PRIST_PRAVA_ID = 20030;

	
	// číselník pro nového pomocníka, konkrétní instance
	public static final int ROLE_NOVA_WIZARD_ID = 20031;

	
	// Číselník (parametry) přenesení daňové povinnosti
	public static final int CIS_DPHPREN_ID = 20032;

	
	/** Číselník M:N ZAKAZKA_SKUP_PLNENI */
	public static final int CIS_SKUP_PLNENI_ID = 20043;

	
	// číselník skont
	public static final int CIS_SKONTO_ID = 20044;

	/** 
	 * Číselník Kontrolních kódů DPH 
	 */
	public static final int CIS_TAX_KEY_ID = 20045;

	
	/** 
	 * Číselník dokladů pro zpusoby vazby kontrolních kódů DPH 
	 */
	public static final int CIS_TAX_KEY_ITEM_ID = 20046;

	
  /** 
   * Nastavení skladu podle typu skladového pohybu 
   */
  public static final int CIS_DEF_STORE_ID = 20047;

	
	/** 
	 * číselník formy úhrady dokladů OBP, OBV
	 */
	public static final int CIS_FORMA_UHRADY_ID = 20033;

	/**
	 * The "formaUhrZauc" row with FormaUhradyZauc and FormaUhradyZaucE.
	 */
	public static final int CIS_FORMA_UHRADY_ZAUC_ID = 20034;

	/**
	 * A "formaUhrCis" row with the same classes as 20033 and no parents.
	 */
	public static final int CIS_FORMA_UHRADY_FAK_ID = 20035;

	/**
	 * Same cells as 20035 apart from the id.
	 */
	public static final int CIS_FORMA_UHRADY_KASA_ID = 20036;

	/**
	 * Same cells as 20035 apart from the id.
	 */
	public static final int CIS_FORMA_UHRADY_POK_ID = 20037;

	/** číselník formy dopravy */
	public static final int CIS_FORMA_DOPRAVY_ID = 20038;

	
	/** číselník M:N Skupina - výhybková složka */
	public static final int CIS_SKUP_VYBKLIC_ID = 20039;

	
	/** Číselník čísel ze šablon ("//CISLO_BAL:","30") */
  public static final int CISLO_BAL_ID = 20040;

  
  // číselník členů konsolidované skupiny plátců pro výkaz DPH
  public static final int CIS_CLEN_KON_VYK_DPH_ID = 20042;

	
	/** IDs pro tisky */
	public static final int CIS_TYPUCOP_ID = 20101;

	
	/** EAN 128 */
	public static final int CIS_TYPUCOP_PRIJEM_ID = 20111;

	/**
	 * A "cisTypUcOp" row with no parents. The pair 20111 and 20112 sits before the per-module
	 * block 20131 to 20146.
	 */
	public static final int CIS_TYPUCOP_VYDEJ_ID = 20112;

	
	/**
	 * The "cisTypUcOpFav" row under 54002. In 20131 to 20146 each module with a menu entry has one
	 * row placed under its TUO group.
	 */
	public static final int CIS_TYPUCOP_FAV_ID = 20131;

	/**
	 * The "cisTypUcOpFap" row under 55002.
	 */
	public static final int CIS_TYPUCOP_FAP_ID = 20132;

	/**
	 * The "cisTypUcOpPhl" row under 59003.
	 */
	public static final int CIS_TYPUCOP_PHL_ID = 20133;

	/**
	 * The "cisTypUcOpZav" row under 59003.
	 */
	public static final int CIS_TYPUCOP_ZAV_ID = 20134;

	/**
	 * The "cisTypUcOpBan" row under 56003. The two ids after it, 20136 and 20137, carry the same
	 * classes with no parents.
	 */
	public static final int CIS_TYPUCOP_BAN_ID = 20135;

	/**
	 * 20135 + 1, a "cisTypUcOp" row with no parents.
	 */
	public static final int CIS_TYPUCOP_BAN_P_ID = 20136;

	/**
	 * 20135 + 2, a "cisTypUcOp" row with no parents.
	 */
	public static final int CIS_TYPUCOP_BAN_V_ID = 20137;

	/**
	 * The "cisTypUcOpPok" row under 56003. It follows the same pattern as BAN, with 20139 and
	 * 20140 after it.
	 */
	public static final int CIS_TYPUCOP_POK_ID = 20138;

	/**
	 * 20138 + 1, with no parents.
	 */
	public static final int CIS_TYPUCOP_POK_P_ID = 20139;

	/**
	 * 20138 + 2, with no parents.
	 */
	public static final int CIS_TYPUCOP_POK_V_ID = 20140;

	/**
	 * The "cisTypUcOpSkl" row under 52000, the same triple layout with 20142 and 20143.
	 */
	public static final int CIS_TYPUCOP_SKL_ID = 20141;

	/**
	 * 20141 + 1, with no parents.
	 */
	public static final int CIS_TYPUCOP_SKL_P_ID = 20142;

	/**
	 * 20141 + 2, with no parents.
	 */
	public static final int CIS_TYPUCOP_SKL_V_ID = 20143;

	/**
	 * The "cisTypUcOpInt" row under 59003.
	 */
	public static final int CIS_TYPUCOP_INT_ID = 20144;

	/**
	 * The "cisTypUcOpTxp" row under 59003.
	 */
	public static final int CIS_TYPUCOP_TXP_ID = 20145;

	/**
	 * The "cisTypUcOpTxz" row under 59003.
	 */
	public static final int CIS_TYPUCOP_TXZ_ID = 20146;

	
	// číselín stavů dokladů
	public static final int CIS_STAV_DOKL_OBCH_ID = 20150;	

  /**
   * A "stavDoklObchCis" row with no parents. The ids 20151 to 20156 follow the order PPP, PPV,
   * NAP, NAV, OBP, OBV and share the classes of 20150.
   */
  public static final int CIS_STAV_DOKL_OBCH_PPP_ID = 20151;

  /**
   * 20150 + 2, the PPV state row.
   */
  public static final int CIS_STAV_DOKL_OBCH_PPV_ID = 20152;

  /**
   * 20150 + 3, the NAP state row.
   */
  public static final int CIS_STAV_DOKL_OBCH_NAP_ID = 20153;

  /**
   * 20150 + 4, the NAV state row.
   */
  public static final int CIS_STAV_DOKL_OBCH_NAV_ID = 20154;

  /**
   * 20150 + 5, the OBP state row.
   */
  public static final int CIS_STAV_DOKL_OBCH_OBP_ID = 20155;

  /**
   * 20150 + 6, the OBV state row.
   */
  public static final int CIS_STAV_DOKL_OBCH_OBV_ID = 20156;

	
	/** IDs pro servery */

	/** Intrastat */
	public static final int SERV_INTR_ID = 21007;

	/**
	 * The "intrDodPodm" row under 21007, which uses RokCiselnikE.
	 */
	public static final int INTR_DODPODM_ID = 21008;

	/**
	 * The "intrDruhDopr" row under 21007.
	 */
	public static final int INTR_DRUHDOPR_ID = 21009;

	/**
	 * The "intrKrajUrc" row under 21007.
	 */
	public static final int INTR_KRAJURC_ID = 21010;

	/**
	 * The "intrNomenkla" row under 21007 with Nomen and NomenE.
	 */
	public static final int INTR_NOMENKLA_ID = 21011;

	/**
	 * The "intrMerJed" row under 21007.
	 */
	public static final int INTR_MERJED_ID = 21012;

	/**
	 * The "intrObchTrans" row under 21007.
	 */
	public static final int INTR_OBCHTRANS_ID = 21013;

	/**
	 * The "intrZvlPoh" row under 21007.
	 */
	public static final int INTR_ZVLPOH_ID = 21014;

	/**
	 * The "cisKurzyIntr" row. Despite the INT prefix it sits under 21007 and reuses Kurz and
	 * KurzE.
	 */
	public static final int INT_KURZY_ID = 21015;

	
	/** Elektronické bankovnictví */
	public static final int EBAN_PRIKAZ_ID = 23001;

	/**
	 * The "elPrikazPol" row with PolozkaPrikazu and PolozkaE, code "BAN" and module -1.
	 */
	public static final int EBAN_PRIKAZ_POLOZKA_ID = 23002;

	/**
	 * The "elPrikazFak" row with DoklFak and NeuhrFakB; its three flags are false.
	 */
	public static final int EBAN_VYBER_FAKTURY = 23003;

	
	/** Elektronické bankovnictví - příkazy a inkasa */
	public static final int NAKUP_PRIKAZ_ID = 23004;

	/**
	 * The "elInkaso" row under 56000 with PrikazB and PrikazEB.
	 */
	public static final int EBAN_INKASO_ID = 23005;

	/**
	 * The "elInkasoPol" row, built like 23002.
	 */
	public static final int EBAN_INKASO_POLOZKA_ID = 23006;

	/**
	 * The "elInkasoFak" row, built like 23003.
	 */
	public static final int EBAN_VYBER_FAKTURY_INKASO = 23007;

	/**
	 * A second "elInkaso" row, with parents 54000, 54000 and 54000, and its column 5 is false.
	 */
	public static final int PRODEJ_INKASO_ID = 23008;

	
	/** IDs pro výstupní sestavy */

	/** Účetní analytika */
	public static final int VYS_UCETNIDENIK_ID = 24001;

	/**
	 * The "vykazUcetniDenikWizard" row under 63000, whose last cell is UCETNI_DENIK_ACTION.
	 */
	public static final int VYS_UCETNIDENIK_WIZARD_ID = 24002;

	
	/**
	 * The "vykazPohybyNaUctech" result row under 24100.
	 */
	public static final int VYS_POHYBY_NA_UCTECH_ID = 24003;

	/**
	 * The wizard row under 63000 that carries POHYBY_NA_UCTECH_ACTION.
	 */
	public static final int VYS_POHYBY_NA_UCTECH_WIZARD_ID = 24004;

	
	/**
	 * The "vykazStavyUctu" result row under 24100.
	 */
	public static final int VYS_STAVY_UCTU_ID = 24005;

	/**
	 * The wizard row that carries STAVY_UCTU_ACTION.
	 */
	public static final int VYS_STAVY_UCTU_WIZARD_ID = 24006;

	
	/** Účetní analytika - Dle DPH */
	public static final int VYS_PODKLADY_DPH_ID = 24007;

	/**
	 * The "vykazPodkladyDphWizard" row that carries PODKLADY_DPH_ACTION.
	 */
	public static final int VYS_PODKLADY_DPH_WIZARD_ID = 24008;

	
	/** Účetní analytika - Syntetika */	
	public static final int VYS_OBRATOVA_PREDVAHA_ID = 24009;

	/**
	 * The wizard row that carries OBRATOVA_PREDVAHA_ACTION.
	 */
	public static final int VYS_OBRATOVA_PREDVAHA_WIZARD_ID = 24010;

	
	/** Účetní analytika - DPH */	
	public static final int VYS_PRIZNANI_DPH_ID = 24011;

	/** Účetní analytika - Syntetika */	
	public static final int VYS_HLAVNI_KNIHA_ID = 24020;

	/** Účetní měsící bilance */
	public static final int VYS_SALDO_ID = 24021;

	/**
	 * The "vykazSaldoWizard" row that carries SALDO_ACTION. Its result row, 24021, reuses
	 * PohybyNaUctech.
	 */
	public static final int VYS_SALDO_WIZARD_ID = 24022;

	
	/**
	 * The "vykazRozvaha" row with code "SES" and no form classes; it opens through ROZVAHA_ACTION.
	 */
	public static final int VYS_ROZVAHA_ID = 24023;

	/**
	 * The "vykazVysledovka" row, which opens through VYSLEDOVKA_ACTION.
	 */
	public static final int VYS_VYSLEDOVKA_ID = 24024;		

	
	/**
	 * The "vykazRozvahaPoUctech" row, which reuses the StavyUctu value object and wizard of 24005
	 * and 24006 but has no holder.
	 */
	public static final int VYS_ROZVAHA_PO_UCTECH_ID = 24025;

	/**
	 * The "vykazVysledovkaPoUctech" row, built like 24025.
	 */
	public static final int VYS_VYSLEDOVKA_PO_UCTECH_ID = 24026;

	/** Deník v měně */
	public static final int VYS_POLOZKY_FAKTUR_ID = 24027;

	/**
	 * The wizard row under 54000 that carries PREHLED_POLOZEK_FAKTUR_ACTION.
	 */
	public static final int VYS_POLOZKY_FAKTUR_WIZARD_ID = 24028;

	
	/** Evidence daně z přidané hodnoty */
	public static final int VYS_DAN_EVID_ID = 24030;

	/**
	 * The "vykazDanEvidWizard" row that carries DAN_EVID_ACTION.
	 */
	public static final int VYS_DAN_EVID_WIZARD_ID = 24031;

	
	/** Souhrnné hlášení */
	public static final int VYS_SOUHRNNE_HLASENI_ID = 24029;

	/**
	 * The wizard row carrying SOUHRNNE_HLASENI_ACTION. Its id, 24032, is not the result id 24029
	 * plus one.
	 */
	public static final int VYS_SOUHRNNE_HLASENI_WIZARD_ID = 24032;

	
	/** Analýza/kalkulace zakázky */
	public static final int VYS_ANALYZA_ZAKAZKY_ID = 24033;

	/**
	 * The wizard row carrying ANALYZA_ZAKAZKY_ACTION; it shares the key "vykazAnalyzaZakazky" with
	 * 24033.
	 */
	public static final int VYS_ANALYZA_ZAKAZKY_WIZARD_ID = 24034;

	
	/** Stárnutí pohledávek a závazků */
	public static final int VYS_PO_SPLATNOSTI_ID = 24035;

	/**
	 * The "vykazPoSplatnostiWizard" row carrying PO_SPLATNOSTI_ACTION.
	 */
	public static final int VYS_PO_SPLATNOSTI_WIZARD_ID = 24036;

	/** Deník položek v ceníkovém členění */
	public static final int VYS_CENIKOVE_POHYBY_NAK_ID = 24037;

	/**
	 * The "vykazCenPohyby" row under 8010; 24037 has the same key and classes under 11010.
	 */
	public static final int VYS_CENIKOVE_POHYBY_PRO_ID = 24038;

	
	/** Intrastat */
	public static final int INTRASTAT_WIZARD_ID = 24039;

	/**
	 * The "intrastatPol" row with IntrPol and IntrPolB.
	 */
	public static final int INTRASTAT_POL_ID = 24040;

	/**
	 * The "intrastatRadka" row with IntrRadka and UctoFormB.
	 */
	public static final int INTRASTAT_RADKA_ID = 24041;

	
	/** Neuhrazené faktury */
	public static final int VYS_DOKL_FAK_UHR_ID = 24042;

	
	/** Výkaz nákladů a výnosů */
	public static final int VYS_VYKAZ_HOSPODARENI = 24054;

	
	//Saldo k datu
	public static final int VYS_SALDO_KDATU_ID = 24062;

	/**
	 * The "vykazSaldoKdatuWizard" row, which names PoSplatnostiWizard and has no holder.
	 */
	public static final int VYS_SALDO_KDATU_WIZARD_ID = 24063;

	
	// Uctoanova uzaverka - vystupni sablona
	public static final int VYS_UCTOVNA_UZAVERKA_ID = 24091;

	
	// Uctenidenik zjednoduseny - vystupni sablona
	public static final int VYS_UCETNIDENIK_ZJEDNODUSENY_ID = 24092;

	
	// Obratova polozka view - pomocna sestava pro zjednoduseny ucetnidenik
	public static final int VYS_OBRAT_POLOZKA_VIEW_ID = 24093;

	
	// Prizani daneprisvuc - vystupni sablona
	public static final int VYS_PRIZNANI_DAN_PO = 24094;	

	
	// Cashflow - vystupni sablona
	public static final int VYS_CASHFLOW_ID = 24095;

	// Položky faktur v zisku 
	public static final int VYS_POLOZKY_FAKTUR_ZISK_ODBERATELE_ID = 24043;

	/**
	 * 24043 + 1. The non-monthly ids 24043 to 24048 each have a monthly twin 12 higher, for
	 * example 24044 + 12 = 24056.
	 */
	public static final int VYS_POLOZKY_FAKTUR_ZISK_SKUPINY_FIREM_ID = 24044;

	/**
	 * The SKUPINY_CEN variant, added later at 24078. Its monthly twin is 24079, one higher rather
	 * than 12.
	 */
	public static final int VYS_POLOZKY_FAKTUR_ZISK_SKUPINY_CEN_ID = 24078;

	/**
	 * Its monthly twin is 24045 + 12 = 24057.
	 */
	public static final int VYS_POLOZKY_FAKTUR_ZISK_ZBOZI_ID = 24045;

	/**
	 * Its monthly twin is 24046 + 12 = 24058.
	 */
	public static final int VYS_POLOZKY_FAKTUR_ZBOZI_ODBERATELE_ID = 24046;

	/**
	 * Its monthly twin is 24047 + 12 = 24059.
	 */
	public static final int VYS_POLOZKY_FAKTUR_ODBERATEL_ZBOZI_ID = 24047;

	/**
	 * Its monthly twin is 24048 + 12 = 24060.
	 */
	public static final int VYS_POLOZKY_FAKTUR_VLASTNI_ID = 24048;

	
	// Přenesení daňové povinnosti
	public static final int VYS_DPH_PREN_ID = 24049;

	/**
	 * The "vykazPrenDphWizard" row carrying DPH_PREN_POL_ACTION.
	 */
	public static final int VYS_DPH_PREN_WIZARD_ID = 24050;

		
	// Výkaz položek cenových pohybů nákupu, prodeje
	public static final int VYS_CENY_VIEW_ID = 24051;

	/**
	 * The "cenyViewWizard" row under 52000 carrying CENIKY_ACTION.
	 */
	public static final int VYS_CENY_VIEW_WIZARD_ID = 24052;

		
	// pomocná sestava pro přepočet cen na skladě
	public static final int VYS_CEN_HLAD_VIEW_ID = 24053;

		
	// Položky faktur v zisku - rozsah v měsících
	public static final int VYS_POLOZKY_FAKTUR_ZISK_ODBERATELE_MESICE_ID = 24055;

	/**
	 * The monthly twin of 24044; it uses the same key "vykazPolozkyFakturZiskSkupinyFirem", so the
	 * key alone does not pick one of the two rows.
	 */
	public static final int VYS_POLOZKY_FAKTUR_ZISK_SKUPINY_FIREM_MESICE_ID = 24056;

	/**
	 * The monthly twin of 24078, at 24078 + 1.
	 */
	public static final int VYS_POLOZKY_FAKTUR_ZISK_SKUPINY_CEN_MESICE_ID = 24079;

	/**
	 * The monthly twin of 24045.
	 */
	public static final int VYS_POLOZKY_FAKTUR_ZISK_ZBOZI_MESICE_ID = 24057;

	/**
	 * The monthly twin of 24046.
	 */
	public static final int VYS_POLOZKY_FAKTUR_ZBOZI_ODBERATELE_MESICE_ID = 24058;

	/**
	 * The monthly twin of 24047.
	 */
	public static final int VYS_POLOZKY_FAKTUR_ODBERATEL_ZBOZI_MESICE_ID = 24059;

	/**
	 * The monthly twin of 24048.
	 */
	public static final int VYS_POLOZKY_FAKTUR_VLASTNI_MESICE_ID = 24060;

	
	// Řádkové menu pro výkaz DPH - tlačítko Upravit
	public static final int VYS_RADEK_PRIZNANI_DPH_ID = 24061;	

	
	// Řádkové menu pro výkaz OSS 
	public static final int VYS_RADEK_PRIZNANI_OSS_ID = 24096;

	
	// Analýza nákupů 
	public static final int VYS_ANALYZA_NAKUPU_ID = 24064;

	/**
	 * The "analyzaNakupuWizard" row under 55000 carrying ANALYZA_NAKUPU_ACTION.
	 */
	public static final int VYS_ANALYZA_NAKUPU_WIZARD_ID = 24065;

	/**
	 * First of 24066 to 24071, whose monthly twins are 6 higher, for example 24066 + 6 = 24072.
	 */
	public static final int VYS_ANALYZA_NAKUPU_DODAVATELE_ID = 24066;

	/**
	 * Its monthly twin is 24067 + 6 = 24073.
	 */
	public static final int VYS_ANALYZA_NAKUPU_SKUPINY_FIREM_ID = 24067;

	/**
	 * Its monthly twin is 24068 + 6 = 24074.
	 */
	public static final int VYS_ANALYZA_NAKUPU_ZBOZI_ID = 24068;

	/**
	 * Its monthly twin is 24069 + 6 = 24075.
	 */
	public static final int VYS_ANALYZA_NAKUPU_ZBOZI_DODAVATELE_ID = 24069;

	/**
	 * Its monthly twin is 24070 + 6 = 24076.
	 */
	public static final int VYS_ANALYZA_NAKUPU_DODAVATELE_ZBOZI_ID = 24070;

	/**
	 * Its monthly twin is 24071 + 6 = 24077.
	 */
	public static final int VYS_ANALYZA_NAKUPU_VLASTNI_ID = 24071;

	/**
	 * The monthly twin of 24066; it shares that row's key.
	 */
	public static final int VYS_ANALYZA_NAKUPU_DODAVATELE_MESICE_ID = 24072;	

	/**
	 * The monthly twin of 24067.
	 */
	public static final int VYS_ANALYZA_NAKUPU_SKUPINY_FIREM_MESICE_ID = 24073;

	/**
	 * The monthly twin of 24068.
	 */
	public static final int VYS_ANALYZA_NAKUPU_ZBOZI_MESICE_ID = 24074;

	/**
	 * The monthly twin of 24069.
	 */
	public static final int VYS_ANALYZA_NAKUPU_ZBOZI_DODAVATELE_MESICE_ID = 24075;

	/**
	 * The monthly twin of 24070.
	 */
	public static final int VYS_ANALYZA_NAKUPU_DODAVATELE_ZBOZI_MESICE_ID = 24076;

	/**
	 * The monthly twin of 24071.
	 */
	public static final int VYS_ANALYZA_NAKUPU_VLASTNI_MESICE_ID = 24077;

	/**
	 * The SKUPINY_CEN purchase variant. Like 24078 for sales, its monthly twin is the next id,
	 * 24081.
	 */
	public static final int VYS_ANALYZA_NAKUPU_SKUPINY_CEN_ID = 24080;

	/**
	 * The monthly twin of 24080.
	 */
	public static final int VYS_ANALYZA_NAKUPU_SKUPINY_CEN_MESICE_ID = 24081;

	
	//Ekokom výkaz
  public static final int VYS_EKOKOM_VYKAZ_ID = 24082;

  /**
   * The "vykazEkokomWizard" row under 52000, whose value object and form are String names; it has
   * no holder.
   */
  public static final int VYS_EKOKOM_VYKAZ_WIZARD_ID = 24083;

  
  //Konsolidovany vykaz DPH
  public static final int VYS_KON_VYK_DPH_ID = 24084;

  /**
   * The "vykazKonVykDphWizard" row carrying KON_VYK_DPH_ACTION.
   */
  public static final int VYS_KON_VYK_DPH_WIZARD_ID = 24085;

  
  //Vykaz MOSS
  public static final int VYS_VYK_MOSS_ID = 24086;

  /**
   * The "vykazMossWizard" row carrying VYK_MOSS_ACTION.
   */
  public static final int VYS_VYK_MOSS_WIZARD_ID = 24087;

  
  //Vykaz OSS
  public static final int VYS_VYK_OSS_ID = 24088;

  /**
   * The "vykazOssWizard" row carrying VYK_OSS_ACTION. Its list-form column names VykMossWizard,
   * the same class as 24087.
   */
  public static final int VYS_VYK_OSS_WIZARD_ID = 24089;

  
  //Vazebni doklady
  public static final int VYS_VAZEBNI_DOKLADY_ID = 24090;

  // testovací menu pro sestavy
  public static final int VYS_TEST_MENU = 24100;

	
	//nové sestavy na saldokonto
  public static final int VYS_NEUHRAZENE_PO_SPLATNOSTI_ID = 24110;

  /**
   * The "neuhrazenePoSplatnosti2" result row, which shares NeuhrazenePoSplatnostiB with 24110.
   */
  public static final int VYS_NEUHRAZENE_PO_SPLATNOSTI_2_ID = 24111;

  /**
   * Wizard for 24110. The wizard ids of this pair are the result ids plus 100, 24110 + 100 =
   * 24210, not plus 1 as in most pairs above.
   */
  public static final int VYS_NEUHRAZENE_PO_SPLATNOSTI_WIZARD_ID = 24210;

  /**
   * 24111 + 100 = 24211. Both wizard rows name "vyk.NeuhrazenePoSplatnostiWizard".
   */
  public static final int VYS_NEUHRAZENE_PO_SPLATNOSTI_2_WIZARD_ID = 24211;

  /** Číselníky - rady, rady dle diáře */
	public static final int NEZ_RADYROK_ID = 30001;

	/**
	 * The "nezRadyDiry" row with DiraRady, whose flags are false, false, true.
	 */
	public static final int NEZ_RADYDIRY_ID = 30002;	

	/**
	 * The "nezVazbyDokl" row under 64000, whose third flag is false.
	 */
	public static final int NEZ_VAZBY_DOKL_ID = 30003;

	/**
	 * The "doklFakBezModulu" row, whose column 6 is -1 and column 7 null; it is one of the ids in
	 * modulFreeIds.
	 */
	public static final int DOKLFAK_MODULFREE_ID = 30004;

	
	
	/**
	 * Same value as PAROVANI_FORM_ID just below, so both names point to the single "doklFakUhrady"
	 * row with DoklFakNonPagedB.
	 */
	public static final int DOKLFAK_UHRADY_MODULFREE_ID = 30015;

	/** Spárování uhrazených faktur */
	public static final  int PAROVANI_FORM_ID = 30015;

	/**
	 * The second "doklFakUhrady" row, which uses the paged DoklFakB.
	 */
	public static final int DOKLFAK_UHRADY_MODULFREE_WITH_PAGING_ID = 30056;

	
	/**
	 * A "doklFakBezModulu" row, listed in modulFreeIds.
	 */
	public static final int DOKLFAK_PENALE_MODULFREE_ID = 30031;

	
	/**
	 * The "doklIntBezModulu" row with DoklIntB.
	 */
	public static final int DOKLINT_MODULFREE_ID = 30005;

	
	/**
	 * The "typDoklBezModulu" row; the rows 30050 to 30052 repeat its cells.
	 */
	public static final int TYP_DOKL_MODULFREE_ID = 30006;	

	/**
	 * The "radaBezModulu" row with RadaB.
	 */
	public static final int RADA_MODULFREE_ID = 30007;	

	/**
	 * The "nastrojePrepocet" row under 60000, carrying PrepoctiStavyUctuAction.class.
	 */
	public static final int PREPOCET_OBRATU_ID = 30008;

		
	/**
	 * The "nezFifoVazby" row under 64000 with FifoVazba.
	 */
	public static final int NEZ_FIFO_VAZBY_ID = 30009;

	/**
	 * The "nezVazbyPolSklad" row under 64000.
	 */
	public static final int NEZ_VAZBY_POLSKLAD_ID = 30010;

	
	/**
	 * The "xslt" row in CiselnikyUctoFormConstants under 60000 with XsltE.
	 */
	public static final int XSLT_ID = 30058;

	
	/** externi id */
	public static final int EXTERNAL_ID_ID = 30011;

	
	/**
	 * The "strom" row with a null list form and StromE.
	 */
	public static final int STROM_ID = 30012;

	/**
	 * The "uzel" row with UzelE.
	 */
	public static final int UZEL_ID = 30013;

	/**
	 * The "vazUzel" row, value object only.
	 */
	public static final int VAZ_UZEL_ID = 30014;

	/**
	 * The "zamky" row under 50000 with Zamek and ZamekE. It uses the 30100 range, above 30089.
	 */
	public static final int ZAMKY_ID = 30100;

	/**
	 * The "zurnal" row under 64000 with Zurnal.
	 */
	public static final int ZURNAL_ID = 30101;

	/**
	 * The "autoTisk" row with AutoTiskE.
	 */
	public static final int AUTOTISK_ID = 30016;

	/**
	 * The "filtry" row under 64000.
	 */
	public static final int FILTRY_ID = 30017;

	/**
	 * The "dotaz" row under 60000 with DotazB and DotazEB.
	 */
	public static final int DOTAZY_ID = 30018;

	/**
	 * The "dotazParam" row with DotazParamE.
	 */
	public static final int DOTAZY_PARAM_ID = 30019;

	/**
	 * The "dotazProp" row with DotazPropE.
	 */
	public static final int DOTAZY_PROP_ID = 30020;

	/**
	 * The "dotazView" row with DotazViewB; the 30060 row shares its value object.
	 */
	public static final int DOTAZY_VIEW_ID = 30021;

	
	/**
	 * The "bspModulFree" row under 64000 with BspB and BspE, and a member of modulFreeIds.
	 */
	public static final int BSP_MODULFREE_ID = 30022;

	
	/** Zobrazení a párovaní vazby bez vazby na polpohyby */
	public static final int NEZ_DPOLSKLADF_ID = 30023;

	
  /**
   * The "polFakBezModulu" row with PolDoklB.
   */
  public static final int POLFAK_MODULFREE_ID = 30024;

  
  /**
   * The "doklObchBezModulu" row with DoklObchB.
   */
  public static final int DOKLOBCH_MODULFREE_ID = 30025;

  
  /**
   * The "polObchBezModulu" row with PolDoklB.
   */
  public static final int POLOBCH_MODULFREE_ID = 30026;

  
  /**
   * The "vazbaTyp" row in CiselnikyUctoFormConstants under 1009 with VazbaTypE.
   */
  public static final int VAZBA_TYP_ID = 30027;

  
  /**
   * The "vazbaUziv" row under 64000 with Vazba.
   */
  public static final int VAZBA_ID = 30028;

  
  /**
   * The "vazbaUzivView" row with VazbaViewB; its flags are true, false, true.
   */
  public static final int VAZBA_VIEW_ID = 30029;

  
  /** param form id */
  public static final int PARAM_ID = 30030;

  
  /** self-standing*/
  public static final int CUSTOM_BUTTON_ID = 30032;  

  
  /** dashboard */
  public static final int DASHBOARD_PANEL_ID = 30033;

  /**
   * The "dashboardSharing" row under 64000.
   */
  public static final int DASHBOARD_SHARING_ID = 30034;

  
  /** stejne jako POLINT_ID */
  public static final int POLINT_MODULFREE_ID = 30035;

  /** stejne jako POLSKL_ID */
  public static final int POLSKL_MODULFREE_ID = 30036;

  /** dashboard */
  public static final int INSIGHT_ID = 30037;

  /** integrace */
  public static final int INTEGRACE_ID = 30038;

  /** doplněk */
  public static final int DOPLNEK_ID = 30039;

  /** zámek */
  public static final int LOCK_ID = 30040;

  /** Doklad a položky pro zobrazení pluginů/addons */
  public static final int OBJEKT_DOPLNKU_ID = 30075;

  /** Obecný doklad pro zobrazení pluginů/addons */
  public static final int TEMP_OBJECT_ID = 30076;

  
  /** TYP_OBECNY_POHYB form ID*/
  public static final int TYP_DOKL_UHRADA_MODULFREE_ID = 30050;

  
  /* typÚhrady ve formuláři ZDD */
  public static final int TYP_DOKL_ZDD_MODULFREE_ID = 30051;

  
  /* opět týpÚhrady, ale tentokráte v dobropisu */
  public static final int TYP_DOKL_DOBR_MODULFREE_ID = 30052;

  
  /* doklint uhrady */
  public static final int DOKLINT_UHRADY_MODULFREE_ID = 30053;

  /* Doklad faktury s detailem záloh - DOKLFAK_ZALOHY_MODULFREE_ID*/
  public static final int DOKLFAK_ZALOHY_MODULFREE_ID = 30054;

  
  /* spárování provazby dokladů*/
  public static final int DOKLFAK_ZAPOCTY_MODULFREE_ID = 30055;

  /**
   * The "nastrojePrepocetDe" row under 60000, carrying PrepoctiDanEvidAction.class.
   */
  public static final int PREPOCET_DANEVID_ID = 30057;

  /**
   * The "dokladView" row, value object only; it is the last id in modulFreeIds.
   */
  public static final int DOKLAD_NAHLED_MODULFREE_ID = 30059;

  
  /**
   * Elektronická fakturace
   */
  public static final int E_FAKTURACE_ID = 30084;

  
  /**
   * Automatizace
   */
  public static final int AUTOMATIZACE_ID = 30081;

  
  /**
   * Typ automatizace
   */
  public static final int AUTOMATIZACE_TYP_ID = 30080;

  
  /**
   * Dotazy web API token ID
   */
  public static final int API_TOKEN_ID = 30082;

  /**
   * Dotazy web API token endpoint ID
   */
  public static final int API_TOKEN_ENDPOINT_ID = 30083;

  // formuláře DOTAZ_ZMENY
  public static final int DOTAZ_ZMENY_VIEW_ID = 30060;

    
  /* změna multi modulu BAN_POK_BSP_ID*/
  public static final int BAN_POK_BSP_ID = 30061;

  
  /* Uložené přiznání k DPH - nová sada sestava FTL - ULOZENE_PRIZNANI_DPH_ID*/
  public static final int ULOZENE_PRIZNANI_DPH_ID = 30062;

    
  /* Uložené přiznání konsolidované k DPH - nová sada sestava FTL - ULOZENE_PRIZNANI_KON_VYK_DPH_ID*/
  public static final int ULOZENE_PRIZNANI_KON_VYK_DPH_ID = 30063;

  
  /**
   * The first SluzbyUctoFormConstants row, with code "OBP" and a Realizace value object. The ten
   * ids 30064 to 30073 follow the declaration order here.
   */
  public static final int REALIZACE_OBP_DO_NOVE_FAV_ID = 30064;

  
  /**
   * Row with RealizaceObjednavkyPrijateDoExistujiciFakturyVydane.
   */
  public static final int REALIZACE_OBP_DO_EXISTUJICI_FAV_ID = 30065;

  
  /**
   * Row with RealizaceObjednavkyPrijateDoNoveProdejky.
   */
  public static final int REALIZACE_OBP_DO_NOVE_PRODEJKY_ID= 30066;

  
  /**
   * Row with RealizaceObjednavkyPrijateDoExistujiciProdejky.
   */
  public static final int REALIZACE_OBP_DO_EXISTUJICI_PRODEJKY_ID= 30067;

  
  /**
   * Row with RealizaceObjednavkyPrijateDoNoveVydejky.
   */
  public static final int REALIZACE_OBP_DO_NOVE_VYDEJKY_ID= 30068;

  
  /**
   * Row with RealizaceObjednavkyPrijateDoExistujiciVydejky, the last "OBP" row.
   */
  public static final int REALIZACE_OBP_DO_EXISTUJICI_VYDEJKY_ID= 30069;

  
  /**
   * The first "OBV" row, with RealizaceObjednavkyVydaneDoNoveFakturyPrijate.
   */
  public static final int REALIZACE_OBV_DO_NOVE_FAP_ID= 30070;

  
  /**
   * Row with RealizaceObjednavkyVydaneDoExistujiciFakturyPrijate.
   */
  public static final int REALIZACE_OBV_DO_EXISTUJICI_FAP_ID= 30071;


	/**
	 * Row with RealizaceObjednavkyVydaneDoNovePrijemky.
	 */
	public static final int REALIZACE_OBV_DO_NOVE_PRIJEMKY_ID = 30072;

	/**
	 * Row with RealizaceObjednavkyVydaneDoExistujiciPrijemky, the last "OBV" row.
	 */
	public static final int REALIZACE_OBV_DO_EXISTUJICI_PRIJEMKY_ID = 30073;

	/**
	 * The "definiceSekvence" row with SequenceDefinition and no forms.
	 */
	public static final int DEFINICE_SEKVENCE_ID = 30074;

	/**
	 * The "polozkaRealizace" row in SluzbyUctoFormConstants.
	 */
	public static final int REALIZACE_POL_ID = 30077;

	/**
	 * The "peppolImport" row in SluzbyUctoFormConstants.
	 */
	public static final int PEPPOL_IMPORT_ID = 30085;

	/**
	 * The "eFakturaKImportu" row in SluzbyUctoFormConstants.
	 */
	public static final int E_FAKTURA_K_IMPORTU_ID = 30089;

	/**
	 * GDPR_000_ID + 1, the "wUcel" row under 66000 with UcelUcto, UcelB and UcelE.
	 */
	public static final int UCEL_ID = 66001;

	public static final int MZD_UCEL_ID = 58800;

	public static final int MAJ_UCEL_ID = 57160;

	/**
	 * 66000 + 2, the "wDefiniceUcelu" row under 66000.
	 */
	public static final int DEFINICE_UCELU_ID = 66002;

	/**
	 * 66000 + 3, the "wSubjekt" row, parented under 64000 rather than 66000.
	 */
	public static final int SUBJEKT_ID = 66003;

	/**
	 * 66000 + 4, the "wPozadavek" row under 66000 with PozadavekEB.
	 */
	public static final int POZADAVEK_ID = 66004;

	/**
	 * 66000 + 5, the "wUcelLog" row under 64000, value object only.
	 */
	public static final int UCEL_LOG_ID = 66005;

	/**
	 * The "startVerzeDialog" row with StartLicenseForm.
	 */
	public static final int START_VERSION_LICENSE_ID = 31001;

	/**
	 * The "koupitLicenci" row with BuyLicenseDialog.
	 */
	public static final int BUY_LICENSE_ID = 31002;

	/**
	 * The "registrovatLicenci" row with RegisterLicenseDialog.
	 */
	public static final int REGISTER_LICENSE_ID = 31003;

	/**
	 * The "aktivaceProduktu" row with AktivaceProduktuWizard.
	 */
	public static final int AKTIVACE_PRODUKTU_ID = 31004;

	/**
	 * The "uUzaverka" row under 59000, with UcetniObdobi and UzaverkaWizard; it sits at 30999,
	 * just below the 31xxx license ids.
	 */
	public static final int UC_UZAVERKA = 30999;

	// MAJETEK
	public static final int MAJ_BWITHE_ID = 57001;

	/**
	 * The MAJ ids from 57001 to 57131 lie between MAJETEK_000_ID 57000 and ZAMESTNANC_000_ID
	 * 58000.
	 */
	public static final int MAJ_MAJETEK_ID = 57002;

	public static final int MAJ_SPLATKAL_ID = 57003;

	public static final int MAJ_TYPMAJ_ID = 57004;

	public static final int MAJ_TYPLEAS_ID = 57005;

	public static final int MAJ_LEASING_ID = 57006;

	/**
	 * The suffix pair 57002 and 57007 mirrors 57113/57120 and 57112/57121 below, each a base id
	 * and an IGN_ZAMC_OBD variant.
	 */
	public static final int MAJ_MAJETEK_IGN_ZAMC_OBD_ID = 57007;

	// zapujcky
	public static final int MAJ_ZAPUJCKY_ID = 57109;

	public static final int MAJ_UDALOSTI_ID = 57111;

	public static final int MAJ_DANODPISY_ID = 57112;

	public static final int MAJ_UCETODPISY_ID = 57113;

	public static final int MAJ_DANNAKL_ID = 57115;

	public static final int MAJ_UCETODPISY_IGN_ZAMC_OBD_ID = 57120;

	public static final int MAJ_DANODPISY_IGN_ZAMC_OBD_ID = 57121;

	public static final int MAJ_ADRUDALOSTMAJ_ID = 57131;

	// ZAMESTNANCI
	public static final int PER_OSOBA_HLAV_ID = 58101;

	/**
	 * The PER and MZD ids, from 58101 to 58919, lie above ZAMESTNANC_000_ID 58000.
	 */
	public static final int PER_OSOBA_ID = 58102;

	public static final int PER_NEPRITOMNOST_ID = 58106;

	public static final int PER_MZD_SLOZ_ID = 58117;

	public static final int PER_AKTUAL_MZDY_B_ID = 58201;

	public static final int PER_NEPRIT_SAMOSTATNE_ID = 58131;

	public static final int MZD_VYST_ZAPOCTAK_ID = 58907;

	public static final int MZD_VYST_PREHLED_MZD_SLOZKY = 58909;

	public static final int MZD_VYST_ISPV = 58919;

	/**
	 * The "perMzdyParam" row with MzdyParam and module 18, MZD_MID.
	 */
	public static final int PER_MZDY_PARAM_ID = 58402;

	/**
	 * The Ciselniky "dashboard" row with parents 1, 1, 1, DashboardPanel and WSDashboardForm.
	 * 65001 lies inside the panel range 65000 to DASHBOARD_LAST_PANEL_ID 65099.
	 */
	public static final int DASHBOARD_ID = 65001;

	/**
	 * The first id is the result row and the second the wizard row whose last column holds this
	 * holder. For this one, 24001 is the "vykazUcetniDenik" list row and 24002 is
	 * "vykazUcetniDenikWizard". Every WizardBeforeFormBAction holder in this class keeps that
	 * order, result row first, wizard row second. Renumbering either row in the table means
	 * changing the pair here as well.
	 */
	// wizardy -- ucetnictvi
	private static final WSActionHolder UCETNI_DENIK_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(VYS_UCETNIDENIK_ID, VYS_UCETNIDENIK_WIZARD_ID));

	/**
	 * Pairs result row 24003 with wizard row 24004; the 24004 row holds this holder in its last
	 * cell.
	 */
	private static final WSActionHolder POHYBY_NA_UCTECH_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(VYS_POHYBY_NA_UCTECH_ID, VYS_POHYBY_NA_UCTECH_WIZARD_ID));


	/**
	 * Pairs 24021 with 24022; the 24021 result row reuses PohybyNaUctech and its list form.
	 */
	private static final WSActionHolder SALDO_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(VYS_SALDO_ID, VYS_SALDO_WIZARD_ID));


	/**
	 * Pairs 24007 with 24008, the "vykazPodkladyDphWizard" row.
	 */
	private static final WSActionHolder PODKLADY_DPH_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(VYS_PODKLADY_DPH_ID, VYS_PODKLADY_DPH_WIZARD_ID));


	/**
	 * Pairs 24084 with 24085.
	 */
	private static final WSActionHolder KON_VYK_DPH_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(VYS_KON_VYK_DPH_ID, VYS_KON_VYK_DPH_WIZARD_ID));


	/**
	 * Pairs 24086 with 24087.
	 */
	private static final WSActionHolder VYK_MOSS_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(VYS_VYK_MOSS_ID, VYS_VYK_MOSS_WIZARD_ID));


	/**
	 * Pairs 24088 with 24089; the 24089 row names VykMossWizard, so the holder's ids are what tell
	 * it apart from 24087.
	 */
	private static final WSActionHolder VYK_OSS_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(VYS_VYK_OSS_ID, VYS_VYK_OSS_WIZARD_ID));


	/**
	 * Pairs 24029 with 24032, two ids that are three apart rather than adjacent.
	 */
	private static final WSActionHolder SOUHRNNE_HLASENI_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(VYS_SOUHRNNE_HLASENI_ID, VYS_SOUHRNNE_HLASENI_WIZARD_ID));


	/**
	 * Pairs 24005 with 24006. The 24025, 24026 and 24054 rows reuse the same classes without a
	 * holder.
	 */
	private static final WSActionHolder STAVY_UCTU_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(VYS_STAVY_UCTU_ID,  VYS_STAVY_UCTU_WIZARD_ID));

	
	/**
	 * Pairs 24009 with 24010. The 24020 "vykazHlavniKniha" row reuses their classes but has no
	 * holder.
	 */
	private static final WSActionHolder OBRATOVA_PREDVAHA_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(VYS_OBRATOVA_PREDVAHA_ID, VYS_OBRATOVA_PREDVAHA_WIZARD_ID));

	
	/**
	 * PrehledPolozekFakturAction takes the wizard id 24028 first and the result id 24027 second,
	 * the reverse of the WizardBeforeFormBAction holders.
	 */
	private static final WSActionHolder PREHLED_POLOZEK_FAKTUR_ACTION = WSActionHolder.getInstance(() -> new PrehledPolozekFakturWizard.PrehledPolozekFakturAction(
			VYS_POLOZKY_FAKTUR_WIZARD_ID, VYS_POLOZKY_FAKTUR_ID));


	/**
	 * Same reversed order: wizard 24065 first, result 24064 second.
	 */
	private static final WSActionHolder ANALYZA_NAKUPU_ACTION = WSActionHolder.getInstance(() -> new PrehledPolozekFakturWizard.PrehledPolozekFakturAction(
			VYS_ANALYZA_NAKUPU_WIZARD_ID, VYS_ANALYZA_NAKUPU_ID));


	/**
	 * Pairs 24030 with 24031.
	 */
	private static final WSActionHolder DAN_EVID_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(VYS_DAN_EVID_ID, VYS_DAN_EVID_WIZARD_ID));

	/**
	 * Pairs 24033 with 24034, two rows that share the key "vykazAnalyzaZakazky".
	 */
	private static final WSActionHolder ANALYZA_ZAKAZKY_ACTION = WSActionHolder
			.getInstance(() -> new WizardBeforeFormBAction(VYS_ANALYZA_ZAKAZKY_ID, VYS_ANALYZA_ZAKAZKY_WIZARD_ID));

	/**
	 * The only holder here that is public, so other classes can reach it, while the table also
	 * uses it on row 24052. It pairs 24051 with 24052.
	 */
	public final static WSActionHolder CENIKY_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			VYS_CENY_VIEW_ID, VYS_CENY_VIEW_WIZARD_ID));


	/**
	 * PoSplatnostiAction gets no ids here; the 24036 row is the one that carries it.
	 */
	private static final WSActionHolder PO_SPLATNOSTI_ACTION = WSActionHolder.getInstance(() -> new PoSplatnostiWizard.PoSplatnostiAction());


	/**
	 * Pairs 24049 with 24050.
	 */
	private final static WSActionHolder DPH_PREN_POL_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			VYS_DPH_PREN_ID, VYS_DPH_PREN_WIZARD_ID));


	/**
	 * Carried by the 14009 "pokDenik" row, which has no form classes of its own.
	 */
	private static final WSActionHolder POKLADNI_DENIK_ACTION = WSActionHolder.getInstance(() -> new PokladniDenikWizard.PokladniDenikAction());

	/**
	 * Carried by the 13008 "banDenik" row.
	 */
	private static final WSActionHolder BANKOVNI_DENIK_ACTION = WSActionHolder.getInstance(() -> new PokladniDenikWizard.BankovniDenikAction());


	/**
	 * SestavaAction gets a text key instead of form ids; the 24023 row carries it.
	 */
	private static final WSActionHolder ROZVAHA_ACTION = WSActionHolder.getInstance(() -> new SestavaAction("typSestavy.rozvaha"));

	/**
	 * Carried by the 24024 row, with the key "typSestavy.vysledov".
	 */
	private static final WSActionHolder VYSLEDOVKA_ACTION = WSActionHolder.getInstance(() -> new SestavaAction("typSestavy.vysledov"));

	/**
	 * Carried by the 24095 row, with the key "typSestavy.cashflow".
	 */
	private static final WSActionHolder CASH_FLOW_ACTION = WSActionHolder.getInstance(() -> new SestavaAction("typSestavy.cashflow"));

	/**
	 * Carried by the 24091 "uctovnaUzaverka" row.
	 */
	private static final WSActionHolder UCTOVNA_UZAVERKA_ACTION = WSActionHolder.getInstance(() -> new SestavaUctovnaUzaverkaAction());

	/**
	 * Carried by the 24094 "priznaniDanPo" row.
	 */
	private static final WSActionHolder PRIZNANI_DAN_PO_ACTION = WSActionHolder.getInstance(() -> new PriznaniDanPoAction());


	/**
	 * Pairs 24110 with 24210, ids 100 apart.
	 */
	private static final WSActionHolder NEUHR_PO_SPLATNOSTI_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			VYS_NEUHRAZENE_PO_SPLATNOSTI_ID, VYS_NEUHRAZENE_PO_SPLATNOSTI_WIZARD_ID));


	/**
	 * Pairs 24111 with 24211, ids 100 apart.
	 */
	private static final WSActionHolder NEUHR_PO_SPLATNOSTI_2_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			VYS_NEUHRAZENE_PO_SPLATNOSTI_2_ID, VYS_NEUHRAZENE_PO_SPLATNOSTI_2_WIZARD_ID));

	
	// test menu parents are shown only when system tables are switched on
	// main menu
	public static final int SYS_MENU_PARENT;

	/**
	 * Blank final, set in the static block to 63000 or -1 and used as column 3 of the 24100
	 * "test000" row.
	 */
	public static final int VYK_MENU_PARENT;

	/**
	 * Blank final, set in the static block to 8010 or -1, the same choice POLDOKL_TEST makes.
	 */
	public static final int POL_FAV_MENU_PARENT;

	/**
	 * Read in column 3 of the 6004 "cenAkt" row: 52000 when system tables are shown, -1 otherwise.
	 * It is fixed once the class is initialized, so changing testShowSystemTables later does not
	 * move the row.
	 */
	public static final int ZBOZI_TEST = WSUIUtil.testShowSystemTables ? 52000 : -1;


	/**
	 * Read in column 3 of the 8012 "favPol" row; 8010 with system tables shown, -1 otherwise.
	 */
	public static final int POLDOKL_TEST = WSUIUtil.testShowSystemTables ? 8010 : -1;

	static {
		// With the flag off, the 64000 "test000" row gets -1 in column 3, while rows such as 20044
		// "skonto", 20046 and 30003 keep 64000 as their parent.
		SYS_MENU_PARENT = WSUIUtil.testShowSystemTables ? 60000 : -1;
		// Decides where the 24100 "test000" row hangs; the report result rows 24001, 24003 and
		// others keep 24100 as their column-3 parent either way.
		VYK_MENU_PARENT = WSUIUtil.testShowSystemTables ? 63000 : -1;

		// Must run before FORMS_INFOS_SETTINGS below is initialized, which the text order of the
		// static block ensures.
		POL_FAV_MENU_PARENT = WSUIUtil.testShowSystemTables ? 8010 : -1;
	}

	// each row: form id, key, three parent ids, flags, module, agenda code, flags,
	// value object, list form, edit form and an optional action or menu type
	private static final Object[][] FORMS_INFOS_SETTINGS = {
			{0, "root000", 0, 0, 0, true, -1, null, false, false, false, null, null, null},
			{1, "nezobraz000", -1, -1, -1, true, 30, null, true, true, true, null, null, null},
			{2, "desktop000", 1, 1, 1, true, -1, null, false, false, false, null, WSDesktopForm.class, null},
			{4, "loginAction", -1, -1, -1, true, -1, null, true, true, true, null, null, null, LoginAction.class},
			{3, "loginDialog000", -1, -1, -1, true, -1, null, true, true, true, null, LoginDialog.class, null},
			{50006, "vyberFirmy", -1, -1, -1, true, -1, null, true, true, true, null, VyberFirmyDialog.class, null},
			{50007, "odpojeneFirmy", -1, -1, -1, true, -1, null, true, true, true, null, OdpojeneFirmyDialog.class, null},
			{50009, "migraceFirem", -1, -1, -1, true, -1, null, false, false, false, null, FirmaXmlMigratorForm.class, null},
			{5002, "cServerDialog", -1, -1, -1, true, -1, null, true, true, true, null, CsCentralServerDialog.class, null},
			{5003, "cServerDialogNovy", -1, -1, -1, true, -1, null, true, true, true, null, CsCentralServerNovyDialog.class, null},
			{5004, "novaFirma", -1, -1, -1, true, -1, null, true, true, true, null, CsFirmaE.class, null},
			{5005, "prvniSpusteni", -1, -1, -1, true, -1, null, true, true, true, null, PrvniSpusteniDialog.class, null},
			{5006, "activationDialog", -1, -1, -1, true, -1, null, true, true, true, null, ActivationDialog.class, null},
			{7, "scanner", -1, -1, -1, true, -1, null, false, false, false, null, "dialog.WSScannerForm", null},
			{50000, "firma000", -1, 0, -1, true, 22, null, true, true, true, null, null, null},
			{50004, "novaFirmaWiz", -1, 50000, -1, true, -1, null, true, true, true, null, NovaFirmaWizard.class, null,
					WSActionHolder.getInstance(() -> new NovaFirmaAction(false))},
			{50002, "vyberFirmyAction", -1, 50000, -1, true, -1, null, true, true, true, null, null, null, LogoutAction.class},
			{50010, "noveSezeni", -1, 50000, -1, true, -1, null, true, true, true, null, null, null, NoveSezeniAction.class},
			{1000001, "separator", -1, 50000, -1, true, -1, null, true, true, true, null, null, null},
			{50008, "initFirmaWiz", -1, 50000, -1, true, -1, null, true, true, true, null, NovaFirmaWizard.class, null,
					WSActionHolder.getInstance(() -> new NovaFirmaAction(true))},
			{1004, "nNastav", -1, 50000, -1, true, 1, null, true, true, false, Nastaveni.class, WSFormB.class, NastaveniE.class},
			{1007, "zmenaUcetniObdobi000", -1, 50000, -1, true, -1, null, true, true, true, null, QuickChangeDialog.class, null},
			{30100, "zamky", -1, 50000, -1, true, -1, null, true, true, true, Zamek.class, UctoFormB.class, ZamekE.class},
			{50003, "zalohaDB", -1, 50000, -1, true, -1, null, true, true, true, null, null, null, BackupAction.class},
			{1000002, "separator", -1, 50000, -1, true, -1, null, true, true, true, null, null, null},
			{6, "souKonec", -1, 50000, -1, true, 22, null, true, true, true, null, null, null, CloseApplicationAction.class},

			{51000, "partneri000", 0, 0, 0, true, 22, null, true, true, true, null, null, null, 4},
			{4002, "adrAdresar", 51000, 51000, 51000, true, 4, null, true, true, true, Adresar.class, AdresarB.class, AdresarEB.class, 3},
			{4013, "adrAdresar", -1, -1, -1, true, 4, null, false, false, false, Adresar.class, null, null},
			{4001, "adrSkupFir", -1, 51000, 51000, false, 4, null, true, true, true, SkupFir.class, UctoFormB.class, SkupFirE.class},
			{4003, "adrKontakty", 51000, 51000, 51000, true, 4, null, true, true, true, Kontakt.class, KontaktB.class, KontaktE.class},
			{4029, "adrKontakty", -1, -1, -1, true, 4, null, true, true, true, Kontakt.class, KontaktB.class, KontaktE.class},
			{4009, "adrKontakty", -1, -1, -1, true, 4, null, true, true, true, Kontakt.class, null, KontaktE.class},
			{4006, "adrMistUrc", -1, 51000, 51000, true, 4, null, true, true, true, MistUrc.class, UctoFormB.class, MistUrcE.class},
			{4030, "adrMistUrc", -1, -1, -1, true, 4, null, true, true, true, MistUrc.class, UctoFormB.class, MistUrcE.class},
			{4004, "adrUdalosti", 51000, 51000, 51000, true, 4, null, true, true, true, AdrUdalost.class, AdrUdalostB.class, AdrUdalostEB.class},
			{4010, "adrUdalosti", -1, -1, -1, true, 4, null, true, true, true, AdrUdalost.class, null, AdrUdalostEB.class},
			{4012, "adrRuUdalosti", -1, 51000, -1, true, 4, null, true, true, true, AdrUdalost.class, AdrUdalostB.class, AdrUdalostEB.class,
					AdrUdalostB.AdrRuUdalostiAction.class},
			{4028, "adrNaklAkt", -1, -1, -1, false, 4, null, true, true, true, NaklAkt.class, UctoFormB.class, NaklAktE.class},
			{4101, "adrSmlAkt", -1, -1, -1, true, 4, null, true, true, true, Smlouva.class, SmlouvaB.class, SmlouvaEB.class},
			{4121, "adrSmlAktView", -1, 51000, 51000, true, 4, null, true, true, true, SmlouvaView.class, SmlouvaViewB.class, SmlouvaEB.class},
			{4124, "adrSmlDodavAkt", -1, -1, -1, true, 4, null, true, true, true, Smlouva.class, SmlouvaB.class, SmlouvaEB.class},
			{4125, "adrSmlDodavAktView", -1, 51000, 51000, true, 4, null, true, true, true, SmlouvaView.class, SmlouvaViewB.class, SmlouvaEB.class},
			{4102, "adrPolSml", -1, -1, -1, false, 4, null, true, true, true, PolSmlouvy.class, UctoFormB.class, PolSmlouvyEB.class},
			{4103, "adrPolSmlInt", -1, -1, -1, false, 4, null, true, true, true, PolSmlouvy.class, UctoFormB.class, PolSmlouvyEB.class},
			{4104, "adrPolSmlExt", -1, -1, -1, false, 4, null, true, true, true, PolSmlouvy.class, UctoFormB.class, PolSmlouvyEB.class},
			{4105, "adrPolSml", -1, -1, -1, false, 4, null, true, true, true, PolSmlouvy.class, UctoFormB.class, PolSmlouvyEB.class},
			{4106, "adrPolSmlInt", -1, -1, -1, false, 4, null, true, true, true, PolSmlouvy.class, UctoFormB.class, PolSmlouvyEB.class},
			{4107, "adrPolSmlExt", -1, -1, -1, false, 4, null, true, true, true, PolSmlouvy.class, UctoFormB.class, PolSmlouvyEB.class},
			{1000021, "separator", -1, 51000, -1, true, -1, null, true, true, true, null, null, null},
			{4026, "adrTypAkt", -1, 51000, 51000, false, 4, null, true, true, true, TypAkt.class, UctoFormB.class, TypAktE.class},
			{4027, "adrTypNaklAkt", -1, 51000, 51000, false, 4, null, true, true, true, TypNaklAkt.class, UctoFormB.class, TypNaklAktE.class},
			{4111, "adrTypSml", -1, 51000, 51000, false, 4, null, true, true, true, TypSmlouvy.class, UctoFormB.class, TypSmlouvyE.class},
			{4126, "adrTypDodavSml", -1, 51000, 51000, false, 4, null, true, true, true, TypSmlouvy.class, UctoFormB.class, TypSmlouvyE.class},
			{4113, "adrZurnalSml", -1, -1, -1, false, 4, null, false, false, false, ZurnalSmlouvy.class, UctoFormB.class, null},
			{4021, "adrAdresar", -1, -1, -1, true, 4, null, true, true, true, Adresar.class, AdresarB.class, AdresarEB.class},
			{4023, "adrAdresar", -1, -1, -1, true, 4, null, true, true, true, Adresar.class, AdresarB.class, AdresarEB.class},
			{4022, "adrAdresar", -1, -1, -1, true, 4, null, true, true, true, Adresar.class, AdresarB.class, AdresarEB.class},
			{4024, "adrAdresar", -1, -1, -1, true, 4, null, true, true, true, Adresar.class, AdresarB.class, AdresarEB.class},
			{4025, "adrAdresar", -1, -1, -1, true, 4, null, true, true, true, Adresar.class, AdresarB.class, AdresarEB.class},
			{4122, "adrDodavateleView", -1, -1, -1, false, -1, null, true, true, true, Dodavatel.class, UctoFormB.class, DodavatelE.class},
			{4123, "adrOdberateleView", -1, -1, -1, false, -1, null, true, true, true, Odberatel.class, UctoFormB.class, OdberatelE.class},

			{52000, "zbozi000", 0, 0, 0, true, 1, null, true, true, true, null, null, null, 4},
			{6003, "cenAkt", -1, -1, -1, true, 6, null, true, true, true, Cenik.class, VybStromCenikB.class, CenikHybridEB.class, 3},
			{6007, "cenAkt", 52000, 52000, 52000, true, 6, null, true, true, true, CenikView.class, CenikViewB.class, CenikHybridEB.class, 3},
			{6008, "cenAkt", -1, -1, -1, true, 6, null, true, true, true, CenikView.class, CenikViewB.class, CenikHybridEB.class},
			{6004, "cenAkt", -1, ZBOZI_TEST, -1, true, 6, null, true, true, true, Cenik.class, VybStromCenikB.class, CenikHybridEB.class},
			{6005, "cenAkt", -1, -1, -1, true, 6, null, true, true, true, Cenik.class, CenikB.class, CenikHybridEB.class},
			{6041, "cenAkt", -1, -1, -1, true, 6, null, true, true, true, Cenik.class, VybStromCenikB.class, CenikHybridEB.class, 3},
			{6042, "cenAkt", -1, -1, -1, true, 6, null, true, true, true, Cenik.class, CenikB.class, CenikHybridEB.class, 3},
			{7008, "sklAkt", -1, -1, -1, true, 7, "SKL", true, true, true, DoklSklad.class, DoklSkladB.class, DoklSkladEB.class},
			{7012, "sklAkt", -1, -1, -1, true, 7, "SKL", true, true, true, DoklSklad.class, DoklSkladVybB.class, DoklSkladEB.class},
			{7014, "sklAkt", -1, -1, -1, true, 7, "SKL", true, true, true, DoklSklad.class, DoklSkladVybB.class, DoklSkladEB.class},
			{7018, "stavSklWizard", -1, 52000, 52000, false, 7, "SKL", false, false, false, StavSkladu.class, StavSkladuWizard.class, null},
			{7026, "sklInventura", -1, 52000, 52000, false, 7, null, true, true, true, Inventura.class, InventuraB.class, InventuraEB.class},
			{6001, "cenSku", -1, 52000, 52000, false, 6, null, true, true, true, SkupZboz.class, UctoFormB.class, SkupZbozE.class},
			{6026, "cenSkupCen", -1, 52000, 52000, false, 6, null, true, true, true, SkupCen.class, UctoFormB.class, SkupCenEB.class},
			{6002, "cenHlad", -1, 52000, 52000, false, 6, null, true, true, true, CenHlad.class, CenHladB.class, CenHladEB.class},
			{6020, "cenCeny000", -1, 52000, -1, false, 6, null, true, true, true, null, null, null},
			{6021, "cenDodavatele", -1, -1, -1, false, 6, null, true, true, true, Dodavatel.class, UctoFormB.class, DodavatelE.class},
			{6053, "cenDodavatele", -1, -1, -1, false, 6, null, true, true, true, Dodavatel.class, UctoFormB.class, DodavatelE.class},
			{6022, "cenDodavateleView", -1, 6020, -1, false, -1, null, true, true, true, Dodavatel.class, UctoFormB.class, DodavatelE.class},
			{6023, "cenOdberateleView", -1, 6020, -1, false, -1, null, true, true, true, Odberatel.class, UctoFormB.class, OdberatelE.class},
			{6027, "typSazbyDph", -1, -1, -1, false, 6, null, true, true, true, TypSazbyDph.class, UctoFormB.class, TypSazbyDphE.class},
			{6011, "cenSady", -1, -1, -1, true, 6, null, true, true, true, Sada.class, UctoFormB.class, SadaE.class},
			{6024, "cenPoplatky", -1, -1, -1, true, 6, null, true, true, true, Poplatek.class, UctoFormB.class, PoplatekE.class},
			{6025, "cenPodobne", -1, -1, -1, true, 6, null, true, true, true, Podobne.class, UctoFormB.class, PodobneE.class},
			{6031, "kusovnik", -1, -1, -1, true, 6, null, true, true, true, Kusovnik.class, UctoFormB.class, KusovnikE.class},
			{7003, "sklAkt", 52000, 52000, 52000, true, 7, "SKL", true, true, true, DoklSklad.class, DoklSkladB.class, DoklSkladEB.class, 3},
			{7004, "sklPol", -1, -1, -1, true, 7, "SKL", true, true, true, PolSklad.class, null, PolSkladE.class},
			{7007, "sklPolPrehled", -1, 52000, 52000, true, 7, "SKL", false, false, false, PolSklad.class, PolDoklB.class, PolSkladE.class},
			{7002, "sklKar", -1, 52000, 52000, true, 7, "SKL", false, true, true, SkladKarta.class, SkladKartaB.class, SkladKartaEB.class},
			{7017, "stavSkl", -1, -1, -1, false, 7, "SKL", false, false, false, StavSkladu.class, StavSkladuB.class, null},
			{24051, "cenyView", -1, -1, -1, false, -1, null, false, false, false, CenyView.class, CenyViewB.class, null},
			{24052, "cenyViewWizard", -1, 52000, 52000, false, -1, null, false, false, false, CenyView.class, CenyViewWizard.class, null, CENIKY_ACTION},
			{24053, "cenHladView", -1, -1, -1, false, -1, null, false, false, false, CenHladView.class, UctoFormB.class, null},
			{1000031, "separator", -1, 52000, -1, true, -1, null, true, true, true, null, null, null},
			{7020, "sklBsp", -1, 52000, 52000, false, 7, "SKL", true, true, true, Bsp.class, BspB.class, BspE.class},
			{7028, "sklBsp", -1, -1, -1, false, 7, "SKL", true, true, true, Bsp.class, BspB.class, BspE.class},
			{1000032, "separator", -1, 52000, -1, true, -1, null, true, true, true, null, null, null},
			{7001, "sklTyp", -1, 52000, 52000, false, 7, "SKL", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{20141, "cisTypUcOpSkl", -1, 52000, 52000, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{20142, "cisTypUcOp", -1, -1, -1, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{20143, "cisTypUcOp", -1, -1, -1, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{7006, "sklRady", -1, 52000, 52000, false, 7, "SKL", true, true, true, Rada.class, RadaB.class, RadaE.class},
			{1000033, "separator", -1, 52000, -1, true, -1, null, true, true, true, null, null, null},
			{7009, "sklRezervace", -1, 52000, 52000, false, 7, "SKL", true, true, true, Rezervace.class, RezervaceB.class, RezervaceE.class},
			{7029, "sklRezervace", -1, -1, -1, false, 7, "SKL", true, true, true, Rezervace.class, RezervaceB.class, RezervaceE.class},
			{7030, "sklRezervace", -1, -1, -1, false, 7, "SKL", true, true, true, Rezervace.class, RezervaceB.class, RezervaceE.class},
			{7015, "sklVyrCisView", -1, -1, -1, false, 7, "SKL", false, false, false, VyrCisla.class, VyrCislaB.class, null},
			{7016, "sklVyrCisHlavView", -1, 52000, 52000, false, 7, "SKL", false, false, false, VyrCislaHlav.class, VyrCislaHlavB.class, null},
			{7011, "sklMapSklad", -1, 52000, 52000, false, 7, "SKL", true, true, true, MapSklad.class, UctoFormB.class, MapSkladE.class},
			{7013, "sklVyrCisHlav", -1, -1, -1, false, 7, "SKL", true, true, true, VyrobniCisloHlav.class, null, null},
			{7021, "sklUmisteni", -1, 52000, 52000, false, 7, "SKL", true, true, true, UmisteniSkl.class, UctoFormB.class, UmisteniSklE.class},
			{7022, "sklUmisteni", -1, -1, -1, false, 7, "SKL", true, true, true, UmisteniSkl.class, UctoFormB.class, UmisteniSklE.class},
			{7023, "sklUmisteni", -1, -1, -1, false, 7, "SKL", true, true, true, UmisteniSkl.class, UctoFormB.class, UmisteniSklE.class},
			{7024, "sklUmisteni", -1, -1, -1, false, 7, "SKL", true, true, true, UmisteniSkl.class, UctoFormB.class, UmisteniSklE.class},
			{6044, "cenPrislusenstvi", -1, -1, -1, false, 6, null, true, true, true, Prislusenstvi.class, UctoFormB.class, PrislusenstviE.class},
			{6045, "cenStav", -1, 52000, 52000, false, 6, null, true, true, true, StavCen.class, UctoFormB.class, StavCenE.class},
			{6049, "cenStav", -1, -1, -1, false, 6, null, true, true, true, StavCen.class, UctoFormB.class, StavCenE.class},
			{6043, "cenAtribut", -1, -1, -1, false, 6, null, true, true, true, Atribut.class, UctoFormB.class, null},
			{6048, "cenCisAtribut000", -1, 52000, 52000, false, 6, null, true, true, true, null, null, null, 5},
			{6046, "cenTypAtributu", -1, 6048, 6048, false, 6, null, true, true, true, TypAtributu.class, UctoFormB.class, TypAtributuE.class},
			{6047, "cenTypZbozi", -1, 6048, 6048, false, 6, null, true, true, true, TypZbozi.class, UctoFormB.class, TypZboziEB.class},
			{6050, "cenEkoKom", -1, -1, -1, false, 6, null, true, true, true, EkoKom.class, UctoFormB.class, EkoKomE.class},
			{24082, "vykazEkokom", -1, -1, -1, false, 20, null, false, false, false, "vyk.EkokomVykaz", "vyk.VykazB", null},
			{24083, "vykazEkokomWizard", -1, 52000, 52000, false, 20, null, false, false, false, "vyk.EkokomVykaz", "vyk.EkokomVykazWizard", null},
			{7027, "sklInventuraPol", -1, -1, -1, false, 7, null, true, true, true, PolInventura.class, UctoFormB.class, PolInventuraE.class},

			{54000, "prodej000", 0, 0, 0, true, 1, null, true, true, true, null, null, null, 4},
			{8002, "favAkt", 54000, 54000, 54000, true, 8, "FAV", true, true, true, DoklFak.class, DoklFakB.class, DoklFakEB.class, 3},
			{8009, "favAkt", -1, -1, -1, true, 8, "FAV", true, true, true, DoklFak.class, DoklFakB.class, DoklFakEB.class},
			{8007, "favNonPaged", -1, -1, -1, true, 8, "FAV", false, false, false, DoklFak.class, DoklFakNonPagedB.class, null},
			{8003, "favPol", -1, -1, -1, true, 8, "FAV", true, true, true, PolFak.class, null, PolFakE.class},
			{8014, "favPolProdejky", -1, -1, -1, true, 8, "FAV", true, true, true, PolFak.class, null, PolFakE.class},
			{8018, "favPol", -1, -1, -1, true, 8, "FAV", true, true, true, PolFak.class, PolDoklNonPagedB.class, null},
			{8022, "fakHotUhrada", -1, -1, -1, true, -1, null, false, false, false, HotovostniUhrada.class, null, null},
			{8013, "favProdejky", -1, 54000, 54000, true, 8, "FAV", true, true, true, DoklFak.class, DoklFakB.class, DoklFakEB.class},
			{15302, "obchodPppDokl", -1, 54000, 54000, true, 15, "PPP", true, true, true, DoklObch.class, DoklObchB.class, DoklObchEB.class},
			{15306, "obchodPppDokl", -1, -1, -1, true, 15, "PPP", true, true, true, DoklObch.class, DoklObchB.class, DoklObchEB.class},
			{15202, "obchodNavDokl", -1, 54000, 54000, true, 15, "NAV", true, true, true, DoklObch.class, DoklObchB.class, DoklObchEB.class},
			{15206, "obchodNavDokl", -1, -1, -1, true, 15, "NAV", true, true, true, DoklObch.class, DoklObchB.class, DoklObchEB.class},
			{15502, "obchodObpDokl", 54000, 54000, 54000, true, 15, "OBP", true, true, true, DoklObch.class, DoklObchB.class, DoklObchEB.class, 3},
			{15506, "obchodObpDokl", -1, -1, -1, true, 15, "OBP", true, true, true, DoklObch.class, DoklObchB.class, DoklObchEB.class},
			{15508, "obchodObpDokl", -1, -1, -1, true, 15, "OBP", true, true, true, DoklObch.class, DoklObchB.class, DoklObchEB.class},
			{1000041, "separator", -1, 54000, -1, true, -1, null, true, true, true, null, null, null},
			{24027, "vykazPolozkyFaktur", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24028, "vykazPolozkyFakturWizard", -1, 54000, 54000, true, 8, null, false, false, false, PrehledPolozekFaktur.class,
					PrehledPolozekFakturWizard.class, null, PREHLED_POLOZEK_FAKTUR_ACTION},
			{24043, "vykazPolozkyFakturZiskOdberatele", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24044, "vykazPolozkyFakturZiskSkupinyFirem", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24078, "vykazPolozkyFakturZiskSkupinyCen", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24045, "vykazPolozkyFakturZiskZbozi", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24046, "vykazPolozkyFakturZboziOdberatele", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24047, "vykazPolozkyFakturOdberatelZbozi", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24048, "vykazPolozkyFakturVlastni", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24055, "vykazPolozkyFakturZiskOdberatele", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24056, "vykazPolozkyFakturZiskSkupinyFirem", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24079, "vykazPolozkyFakturZiskSkupinyCen", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24057, "vykazPolozkyFakturZiskZbozi", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24058, "vykazPolozkyFakturZboziOdberatele", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24059, "vykazPolozkyFakturOdberatelZbozi", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24060, "vykazPolozkyFakturVlastni", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{4008, "adrOdberatel", 54000, -1, 54000, false, 4, null, true, true, true, Adresar.class, AdresarB.class, AdresarEB.class},
			{23008, "elInkaso", 54000, 54000, 54000, false, 13, "BAN", true, true, true, Prikaz.class, PrikazB.class, PrikazEB.class},
			{20002, "cisZak", -1, 54000, 54000, false, 20, null, true, true, true, Zakazka.class, ZakazkaB.class, ZakazkaE.class},
			{20003, "cisZakNehotov", -1, -1, -1, false, 20, null, true, true, true, Zakazka.class, ZakazkaB.class, ZakazkaE.class},
			{1000043, "separator", -1, 54000, -1, true, -1, null, true, true, true, null, null, null},
			{20014, "cisZakazky", -1, 54000, 54000, false, -1, null, false, false, false, null, null, null, 5},
			{20015, "cisTypZak", -1, 20014, 20014, true, 20, null, true, true, true, TypZakazky.class, UctoFormB.class, TypZakazkyE.class},
			{20016, "cisStavZak", -1, 20014, 20014, true, 20, null, true, true, true, StavZakazky.class, UctoFormB.class, StavZakazkyE.class},
			{20018, "cisStavZakNehotov", -1, -1, -1, true, 20, null, true, true, true, StavZakazky.class, UctoFormB.class, StavZakazkyE.class},
			{20017, "cisVyhZak", -1, 20014, 20014, true, 20, null, true, true, true, VyhZakazky.class, UctoFormB.class, RokCiselnikE.class},
			{8010, "polDoklPrehProdej", -1, 54000, 54000, true, -1, null, false, false, false, null, null, null, 5},
			{8011, "favPol", -1, 8010, 8010, true, 8, "FAV", false, false, false, PolFak.class, PolDoklB.class, PolFakE.class},
			{8012, "favPol", -1, POLDOKL_TEST, -1, true, 8, "FAV", false, false, false, PolFak.class, PolDoklB.class, PolFakE.class},
			{15303, "obchodPppPol", -1, -1, -1, true, 15, "PPP", true, true, true, PolObch.class, null, PolObchE.class},
			{15307, "obchodPppPol", -1, 8010, 8010, true, 15, "PPP", false, false, false, PolObch.class, PolDoklB.class, PolObchE.class},
			{15203, "obchodNavPol", -1, -1, -1, true, 15, "NAV", true, true, true, PolObch.class, null, PolObchE.class},
			{15207, "obchodNavPol", -1, 8010, 8010, true, 15, "NAV", false, false, false, PolObch.class, PolDoklB.class, PolObchE.class},
			{15503, "obchodObpPol", -1, -1, -1, true, 15, "OBP", true, true, true, PolObch.class, null, PolObchE.class},
			{15507, "obchodObpPol", -1, 8010, 8010, true, 15, "OBP", false, false, false, PolObch.class, PolDoklB.class, PolObchE.class},
			{24038, "vykazCenPohyby", -1, 8010, 8010, true, -1, null, false, false, false, CenikovePohyby.class, DoklVykazB.class, null},
			{54001, "prodejTypy", -1, 54000, 54000, false, -1, null, true, true, true, null, null, null, 5},
			{8001, "favTyp", -1, 54001, 54001, false, 8, "FAV", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{8015, "favTypProdejky", -1, 54001, 54001, false, 8, "FAV", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{15301, "obchodPppTyp", -1, 54001, 54001, false, 15, "PPP", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{15201, "obchodNavTyp", -1, 54001, 54001, false, 15, "NAV", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{15501, "obchodObpTyp", -1, 54001, 54001, false, 15, "OBP", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{54002, "prodejTuo", -1, 54000, 54000, false, -1, null, true, true, true, null, null, null, 5},
			{20131, "cisTypUcOpFav", -1, 54002, 54002, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{54003, "prodejRady", -1, 54000, 54000, false, -1, null, true, true, true, null, null, null, 5},
			{8006, "favRady", -1, 54003, 54003, false, 8, "FAV", true, true, true, Rada.class, RadaB.class, RadaE.class},
			{15304, "obchodPppRady", -1, 54003, 54003, false, 15, "PPP", true, true, true, Rada.class, RadaB.class, RadaE.class},
			{15204, "obchodNavRady", -1, 54003, 54003, false, 15, "NAV", true, true, true, Rada.class, RadaB.class, RadaE.class},
			{15504, "obchodObpRady", -1, 54003, 54003, false, 15, "OBP", true, true, true, Rada.class, RadaB.class, RadaE.class},

			{55000, "nakup000", 0, 0, 0, true, 1, null, true, true, true, null, null, null, 4},
			{11002, "fapAkt", 55000, 55000, 55000, true, 11, "FAP", true, true, true, DoklFak.class, DoklFakB.class, DoklFakEB.class, 3},
			{11009, "fapAkt", -1, -1, -1, true, 11, "FAP", true, true, true, DoklFak.class, DoklFakB.class, DoklFakEB.class},
			{11007, "fapNonPaged", -1, -1, -1, true, 11, "FAP", false, false, false, DoklFak.class, DoklFakNonPagedB.class, null},
			{11003, "fapPol", -1, -1, -1, true, 11, "FAP", true, true, true, PolFak.class, null, PolFakE.class},
			{11012, "fapPol", -1, -1, -1, true, 11, "FAP", true, true, true, PolFak.class, PolDoklNonPagedB.class, null},
			{15402, "obchodPpvDokl", -1, 55000, 55000, true, 15, "PPV", true, true, true, DoklObch.class, DoklObchB.class, DoklObchEB.class},
			{15406, "obchodPpvDokl", -1, -1, -1, true, 15, "PPV", true, true, true, DoklObch.class, DoklObchB.class, DoklObchEB.class},
			{15102, "obchodNapDokl", -1, 55000, 55000, true, 15, "NAP", true, true, true, DoklObch.class, DoklObchB.class, DoklObchEB.class},
			{15106, "obchodNapDokl", -1, -1, -1, true, 15, "NAP", true, true, true, DoklObch.class, DoklObchB.class, DoklObchEB.class},
			{15602, "obchodObvDokl", 55000, 55000, 55000, true, 15, "OBV", true, true, true, DoklObch.class, DoklObchB.class, DoklObchEB.class, 3},
			{15606, "obchodObvDokl", -1, -1, -1, true, 15, "OBV", true, true, true, DoklObch.class, DoklObchB.class, DoklObchEB.class},
			{15608, "obchodObvDokl", -1, -1, -1, true, 15, "OBV", true, true, true, DoklObch.class, DoklObchB.class, DoklObchEB.class},
			{1000051, "separator", -1, 55000, -1, true, -1, null, true, true, true, null, null, null},
			{24064, "analyzaNakupu", -1, -1, -1, true, 11, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24065, "analyzaNakupuWizard", -1, 55000, 55000, true, 11, null, false, false, false, PrehledPolozekFaktur.class,
					PrehledPolozekFakturWizard.class, null, ANALYZA_NAKUPU_ACTION},
			{24066, "analyzaNakupuZiskOdberatele", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24067, "analyzaNakupuZiskSkupinyFirem", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24080, "analyzaNakupuZiskSkupinyCen", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24068, "analyzaNakupuZiskZbozi", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24069, "analyzaNakupuZboziOdberatele", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24070, "analyzaNakupuOdberatelZbozi", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24071, "analyzaNakupuVlastni", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24072, "analyzaNakupuZiskOdberatele", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24073, "analyzaNakupuZiskSkupinyFirem", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24081, "analyzaNakupuZiskSkupinyCen", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24074, "analyzaNakupuZiskZbozi", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24075, "analyzaNakupuZboziOdberatele", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24076, "analyzaNakupuOdberatelZbozi", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{24077, "analyzaNakupuVlastni", -1, -1, -1, true, 8, null, false, false, false, PrehledPolozekFaktur.class, PrehledPolozekFakturB.class, null},
			{4007, "adrDodavatel", 55000, -1, 55000, false, 4, null, true, true, true, Adresar.class, AdresarB.class, AdresarEB.class},
			{23004, "elPrikaz", 55000, 55000, 55000, false, 13, "BAN", true, true, true, Prikaz.class, PrikazB.class, PrikazEB.class},
			{1000053, "separator", -1, 55000, -1, true, -1, null, true, true, true, null, null, null},
			{11010, "polDoklNakupProdej", -1, 55000, 55000, true, -1, null, false, false, false, null, null, null, 5},
			{11011, "fapPol", -1, 11010, 11010, true, 11, "FAP", false, false, false, PolFak.class, PolDoklB.class, PolFakE.class},
			{15103, "obchodNapPol", -1, -1, -1, true, 15, "NAP", true, true, true, PolObch.class, null, PolObchE.class},
			{15107, "obchodNapPol", -1, 11010, 11010, true, 15, "NAP", false, false, false, PolObch.class, PolDoklB.class, PolObchE.class},
			{15403, "obchodPpvPol", -1, -1, -1, true, 15, "PPV", true, true, true, PolObch.class, null, PolObchE.class},
			{15407, "obchodPpvPol", -1, 11010, 11010, true, 15, "PPV", false, false, false, PolObch.class, PolDoklB.class, PolObchE.class},
			{15603, "obchodObvPol", -1, -1, -1, true, 15, "OBV", true, true, true, PolObch.class, null, PolObchE.class},
			{15607, "obchodObvPol", -1, 11010, 11010, true, 15, "OBV", false, false, false, PolObch.class, PolDoklB.class, PolObchE.class},
			{24037, "vykazCenPohyby", -1, 11010, 11010, true, -1, null, false, false, false, CenikovePohyby.class, DoklVykazB.class, null},
			{55001, "nakupTypy", -1, 55000, 55000, false, -1, null, true, true, true, null, null, null, 5},
			{11001, "fapTyp", -1, 55001, 55001, false, 11, "FAP", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{15401, "obchodPpvTyp", -1, 55001, 55001, false, 15, "PPV", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{15101, "obchodNapTyp", -1, 55001, 55001, false, 15, "NAP", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{15601, "obchodObvTyp", -1, 55001, 55001, false, 15, "OBV", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{55002, "nakupTuo", -1, 55000, 55000, false, -1, null, true, true, true, null, null, null, 5},
			{20132, "cisTypUcOpFap", -1, 55002, 55002, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{55003, "nakupRady", -1, 55000, 55000, false, -1, null, true, true, true, null, null, null, 5},
			{11006, "fapRady", -1, 55003, 55003, false, 11, "FAP", true, true, true, Rada.class, RadaB.class, RadaE.class},
			{15404, "obchodPpvRady", -1, 55003, 55003, false, 15, "PPV", true, true, true, Rada.class, RadaB.class, RadaE.class},
			{15104, "obchodNapRady", -1, 55003, 55003, false, 15, "NAP", true, true, true, Rada.class, RadaB.class, RadaE.class},
			{15604, "obchodObvRady", -1, 55003, 55003, false, 15, "OBV", true, true, true, Rada.class, RadaB.class, RadaE.class},

			{56000, "penize000", 0, 0, 0, true, 1, null, true, true, true, null, null, null, 4},
			{14002, "pokAkt", 56000, 56000, 56000, true, 14, "POK", true, true, true, DoklInt.class, DoklIntB.class, DoklIntEB.class, 3},
			{14009, "pokDenik", -1, 56000, 56000, false, 14, "POK", true, true, true, DoklInt.class, null, null, POKLADNI_DENIK_ACTION},
			{14008, "pokAkt", -1, -1, -1, true, 14, "POK", true, true, true, DoklInt.class, DoklIntB.class, DoklIntEB.class},
			{13002, "banAkt", 56000, 56000, 56000, true, 13, "BAN", true, true, true, DoklInt.class, BankaB.class, DoklIntEB.class, 3},
			{13008, "banDenik", -1, 56000, 56000, false, 13, "BAN", true, true, true, DoklInt.class, null, null, BANKOVNI_DENIK_ACTION},
			{13007, "banAkt", -1, -1, -1, true, 13, "BAN", true, true, true, DoklInt.class, BankaB.class, DoklIntEB.class},
			{13011, "banZapocty", -1, 56000, 56000, true, 13, "BAN", true, true, true, DoklInt.class, DoklIntB.class, DoklIntEB.class},
			{13006, "banNonPaged", -1, -1, -1, true, 13, "BAN", false, false, false, DoklInt.class, "dok.DoklIntNonPagedB", null},
			{14007, "pokNonPaged", -1, -1, -1, true, 14, "POK", false, false, false, DoklInt.class, "dok.DoklIntNonPagedB", null},
			{23001, "elPrikaz", 56000, 56000, 56000, true, 13, "BAN", true, true, true, Prikaz.class, PrikazB.class, PrikazEB.class},
			{23002, "elPrikazPol", -1, -1, -1, true, -1, "BAN", true, true, true, PolozkaPrikazu.class, UctoFormB.class, PolozkaE.class},
			{23003, "elPrikazFak", -1, -1, -1, true, -1, null, false, false, false, DoklFak.class, NeuhrFakB.class, null},
			{23005, "elInkaso", 56000, 56000, 56000, true, 13, "BAN", true, true, true, Prikaz.class, PrikazB.class, PrikazEB.class},
			{23006, "elInkasoPol", -1, -1, -1, true, -1, "BAN", true, true, true, PolozkaPrikazu.class, UctoFormB.class, PolozkaE.class},
			{23007, "elInkasoFak", -1, -1, -1, true, -1, null, false, false, false, DoklFak.class, NeuhrFakB.class, null},
			{1000060, "separator", -1, 56000, -1, true, -1, null, true, true, true, null, null, null},
			{14020, "pokBsp", -1, 56000, 56000, false, 14, "POK", true, true, true, Bsp.class, BspB.class, BspE.class},
			{13020, "banBsp", -1, 56000, 56000, false, 13, "BAN", true, true, true, Bsp.class, BspB.class, BspE.class},
			{1000061, "separator", -1, 56000, -1, true, -1, null, true, true, true, null, null, null},
			{56001, "penizePolDokl", -1, 56000, 56000, true, -1, null, false, false, false, null, null, null, 5},
			{14003, "pokPol", -1, -1, -1, true, 14, "POK", true, true, true, PolInt.class, null, PolIntE.class},
			{14010, "pokPol", -1, 56001, 56001, true, 14, "POK", false, false, false, PolInt.class, PolDoklB.class, PolIntE.class},
			{13003, "banPol", -1, -1, -1, true, 13, "BAN", true, true, true, PolInt.class, null, PolIntE.class},
			{13010, "banPol", -1, 56001, 56001, true, 13, "BAN", false, false, false, PolInt.class, PolDoklB.class, PolIntE.class},
			{13012, "banZapoctyPol", -1, -1, -1, true, 13, "BAN", true, true, true, PolInt.class, null, PolIntE.class},
			{13014, "banZapoctyPol", -1, 56001, 56001, true, 13, "BAN", false, false, false, PolInt.class, PolDoklB.class, PolIntE.class},
			{13015, "banBanZapoctyPol", -1, -1, -1, true, 13, "BAN", false, false, false, PolInt.class, PolDoklB.class, PolIntE.class},
			{56002, "penizeTypy", -1, 56000, 56000, false, -1, null, true, true, true, null, null, null, 5},
			{14001, "pokTyp", -1, 56002, 56002, false, 14, "POK", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{13001, "banTyp", -1, 56002, 56002, false, 13, "BAN", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{13013, "banTypZapocty", -1, 56002, 56002, false, 13, "BAN", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{56003, "penizeTuo", -1, 56000, 56000, false, -1, null, true, true, true, null, null, null, 5},
			{20138, "cisTypUcOpPok", -1, 56003, 56003, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{20139, "cisTypUcOp", -1, -1, -1, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{20140, "cisTypUcOp", -1, -1, -1, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{20135, "cisTypUcOpBan", -1, 56003, 56003, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{20136, "cisTypUcOp", -1, -1, -1, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{20137, "cisTypUcOp", -1, -1, -1, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{56004, "penizeRady", -1, 56000, 56000, false, -1, null, true, true, true, null, null, null, 5},
			{14006, "pokRady", -1, 56004, 56004, false, 14, "POK", true, true, true, Rada.class, RadaB.class, RadaE.class},
			{13005, "banRady", -1, 56004, 56004, false, 13, "BAN", true, true, true, Rada.class, RadaB.class, RadaE.class},

			{57000, "majetek000", 0, 0, 0, true, 1, null, true, true, true, null, null, null, 4},
			{58000, "zamestnanc000", 0, 0, 0, true, 1, null, true, true, true, null, null, null, 4},
			{59000, "ucetnictvi000", 0, 0, 0, true, 1, null, true, true, true, null, null, null, 4},
			{65000, "dashboard000", 0, 0, 0, true, -1, null, false, false, false, null, null, null, 4},
			{66000, "gdpr000", -1, 0, -1, true, -1, null, false, false, false, null, null, null, 4},
			{2102, "intDokl", 59000, 59000, 59000, true, 2, "INT", true, true, true, DoklInt.class, DoklIntB.class, DoklIntEB.class, 3},
			{2105, "intDokl", -1, -1, -1, true, 2, "INT", true, true, true, DoklInt.class, DoklIntB.class, DoklIntEB.class},
			{8102, "phlAkt", 59000, 59000, 59000, true, 2, "PHL", true, true, true, DoklFak.class, DoklFakB.class, DoklFakEB.class, 3},
			{8107, "phlAkt", -1, -1, -1, true, 2, "PHL", true, true, true, DoklFak.class, DoklFakB.class, DoklFakEB.class},
			{11102, "zavAkt", 59000, 59000, 59000, true, 2, "ZAV", true, true, true, DoklFak.class, DoklFakB.class, DoklFakEB.class, 3},
			{11107, "zavAkt", -1, -1, -1, true, 2, "ZAV", true, true, true, DoklFak.class, DoklFakB.class, DoklFakEB.class},
			{8222, "txpAkt", 59000, 59000, 59000, true, 2, "TXP", true, true, true, DoklFak.class, DoklFakB.class, DoklFakEB.class, 3},
			{8225, "txpAkt", -1, -1, -1, true, 2, "TXP", true, true, true, DoklFak.class, DoklFakB.class, DoklFakEB.class},
			{8202, "txzAkt", 59000, 59000, 59000, true, 2, "TXZ", true, true, true, DoklFak.class, DoklFakB.class, DoklFakEB.class, 3},
			{8205, "txzAkt", -1, -1, -1, true, 2, "TXZ", true, true, true, DoklFak.class, DoklFakB.class, DoklFakEB.class},
			{1000081, "separator", -1, 59000, -1, true, -1, null, true, true, true, null, null, null},
			{59001, "ucetnictviPolDokl", -1, 59000, 59000, true, -1, null, false, false, false, null, null, null, 5},
			{2103, "intPol", -1, -1, -1, true, 2, "INT", true, true, true, PolInt.class, null, PolIntE.class},
			{2110, "intPol", -1, 59001, 59001, true, 2, "INT", false, false, false, PolInt.class, PolDoklB.class, PolIntE.class},
			{8103, "phlPol", -1, -1, -1, true, 2, "PHL", true, true, true, PolFak.class, null, PolFakE.class},
			{8110, "phlPol", -1, 59001, 59001, true, 2, "PHL", false, false, false, PolFak.class, PolDoklB.class, PolFakE.class},
			{11103, "zavPol", -1, -1, -1, true, 2, "ZAV", true, true, true, PolFak.class, null, PolFakE.class},
			{11110, "zavPol", -1, 59001, 59001, true, 2, "ZAV", false, false, false, PolFak.class, PolDoklB.class, PolFakE.class},
			{8223, "txpPol", -1, -1, -1, true, 2, "TXP", true, true, true, PolFak.class, null, PolFakE.class},
			{8203, "txzPol", -1, -1, -1, true, 2, "TXZ", true, true, true, PolFak.class, null, PolFakE.class},
			{8226, "txpPol", -1, 59001, 59001, true, 2, "TXP", false, false, false, PolFak.class, PolDoklB.class, PolFakE.class},
			{8206, "txzPol", -1, 59001, 59001, true, 2, "TXZ", false, false, false, PolFak.class, PolDoklB.class, PolFakE.class},
			{59002, "ucetnictviTypy", -1, 59000, 59000, false, -1, null, true, true, true, null, null, null, 5},
			{2101, "intTyp", -1, 59002, 59002, false, 2, "INT", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{8101, "phlTyp", -1, 59002, 59002, false, 2, "PHL", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{11101, "zavTyp", -1, 59002, 59002, false, 2, "ZAV", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{8221, "txpTyp", -1, 59002, 59002, false, 2, "TXP", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{8201, "txzTyp", -1, 59002, 59002, false, 2, "TXZ", true, true, true, TypDokl.class, TypDoklB.class, TypDoklEB.class},
			{59003, "ucetnictviTuo", -1, 59000, 59000, false, -1, null, true, true, true, null, null, null, 5},
			{20144, "cisTypUcOpInt", -1, 59003, 59003, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{20133, "cisTypUcOpPhl", -1, 59003, 59003, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{20134, "cisTypUcOpZav", -1, 59003, 59003, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{20145, "cisTypUcOpTxp", -1, 59003, 59003, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{20146, "cisTypUcOpTxz", -1, 59003, 59003, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{59004, "ucetnictviRady", -1, 59000, 59000, false, -1, null, true, true, true, null, null, null, 5},
			{2104, "intRady", -1, 59004, 59004, false, 2, "INT", true, true, true, Rada.class, RadaB.class, RadaE.class},
			{8106, "phlRady", -1, 59004, 59004, false, 2, "PHL", true, true, true, Rada.class, RadaB.class, RadaE.class},
			{11106, "zavRady", -1, 59004, 59004, false, 2, "ZAV", true, true, true, Rada.class, RadaB.class, RadaE.class},
			{8224, "txpRady", -1, 59004, 59004, false, 2, "TXP", true, true, true, Rada.class, RadaB.class, RadaE.class},
			{8204, "txzRady", -1, 59004, 59004, false, 2, "TXZ", true, true, true, Rada.class, RadaB.class, RadaE.class},
			{1000082, "separator", -1, 59000, -1, true, -1, null, true, true, true, null, null, null},
			{3102, "uSestavy", -1, 59000, 59000, false, 22, "SES", true, true, true, Sestava.class, SestavaB.class, SestavaEB.class},
			{2001, "ucDoklUcty", -1, 59000, 59000, false, 2, null, true, true, true, Ucet.class, UcetB.class, UcetE.class},
			{2008, "ucPocObraty", -1, 59000, 59000, false, 2, null, true, true, true, Obrat.class, ObratB.class, ObratE.class},

			{60000, "nastav000", -1, 0, -1, true, 1, null, true, true, true, null, null, null},
			{1009, "nCiselniky", -1, 60000, -1, true, 1, null, true, true, true, null, null, null},
			{1026, "nImport", -1, 60000, -1, true, 1, null, true, true, true, null, null, null},
			{1011, "importExcel", -1, 1026, -1, true, -1, null, true, true, true, null, null, null,
					WSActionHolder.getInstance(ImportUtil::createImportFormAction)},
			{1027, "importIsDoc", -1, 1026, -1, true, -1, null, true, true, true, null, null, null,
					WSActionHolder.getInstance(ImportUtil::createImportIsDocAction)},
			{1038, "importXml", -1, 1026, -1, true, -1, null, true, true, true, null, null, null,
					WSActionHolder.getInstance(ImportUtil::createImportXmlAction)},
			{1041, "migraceS3", -1, 1026, -1, true, -1, null, false, false, false, null, null, null, S3Action.class},
			{64000, "test000", -1, SYS_MENU_PARENT, -1, true, -1, null, true, true, true, null, null, null},
			{21007, "servIntr", -1, 1009, -1, true, 21, null, true, true, true, null, null, null},
			{21008, "intrDodPodm", -1, 21007, -1, true, 21, null, true, true, true, DodPodm.class, UctoFormB.class, RokCiselnikE.class},
			{21009, "intrDruhDopr", -1, 21007, -1, true, 21, null, true, true, true, DruhDopr.class, UctoFormB.class, RokCiselnikE.class},
			{21010, "intrKrajUrc", -1, 21007, -1, true, 21, null, true, true, true, KrajUrc.class, UctoFormB.class, RokCiselnikE.class},
			{21015, "cisKurzyIntr", -1, 21007, -1, true, 21, null, true, true, true, Kurz.class, UctoFormB.class, KurzE.class},
			{21011, "intrNomenkla", -1, 21007, -1, true, 21, null, true, true, true, Nomen.class, UctoFormB.class, NomenE.class},
			{21012, "intrMerJed", -1, 21007, -1, true, 21, null, true, true, true, IntrMerJed.class, UctoFormB.class, RokCiselnikE.class},
			{21013, "intrObchTrans", -1, 21007, -1, true, 21, null, true, true, true, ObchTrans.class, UctoFormB.class, RokCiselnikE.class},
			{21014, "intrZvlPoh", -1, 21007, -1, true, 21, null, true, true, true, ZvlPoh.class, UctoFormB.class, RokCiselnikE.class},
			{1014, "opravSklad", -1, 60000, -1, true, -1, "SKL", true, true, true, null, null, null,
					WSActionHolder.getInstance(() -> OpravSkladUtil.createOpravSkladAction(null))},
			{1040, "realizujPozadavky", -1, 60000, -1, true, -1, "SKL", true, true, true, null, null, null,
					WSActionHolder.getInstance(OpravSkladUtil::createRealizujPozadavkyAction)},
			{1001, "nastavProgram", -1, -1, -1, true, 1, null, true, true, true, null, null, null},
			{1003, "uSazbyDph", -1, 1009, -1, true, 1, null, true, true, true, "nast.SazbaDph", "nast.SazbaDphB", "nast.SazbaDphE"},
			{20001, "cisStr", -1, 1009, -1, true, 20, null, true, true, true, Stredisko.class, UctoFormB.class, StrediskoE.class},
			{20013, "cisCinnost", -1, 1009, -1, true, 20, null, true, true, true, Cinnost.class, UctoFormB.class, CinnostE.class},
			{20004, "cisStaty", -1, 1009, -1, true, 20, null, true, true, true, Stat.class, UctoFormB.class, StatE.class},
			{20020, "cisStatyDph", -1, -1, -1, true, 20, null, true, true, true, Stat.class, UctoFormB.class, StatE.class},
			{20005, "cisMeny", -1, 1009, -1, true, 20, null, true, true, true, Mena.class, MenaB.class, MenaEB.class},
			{20006, "cisKurzy", -1, 1009, -1, true, 20, null, true, true, true, Kurz.class, UctoFormB.class, KurzE.class},
			{20007, "cisKurzy", -1, -1, -1, true, 20, null, true, true, true, Kurz.class, UctoFormB.class, KurzE.class},
			{20008, "cisKurzyCen", -1, 1009, -1, true, 20, null, true, true, true, Kurz.class, UctoFormB.class, KurzE.class},
			{20019, "cisKurzyPreceneni", -1, 1009, -1, true, 20, null, false, false, false, Kurz.class, UctoFormB.class, KurzE.class},
			{20009, "cisKonSym", -1, 1009, -1, true, 20, null, true, true, true, KonSym.class, UctoFormB.class, RokCiselnikE.class},
			{20010, "cisSmerKod", -1, 1009, -1, true, 20, null, true, true, true, SmerKod.class, UctoFormB.class, RokCiselnikE.class},
			{20011, "cisMj", -1, 1009, -1, true, 20, null, true, true, true, MerJed.class, UctoFormB.class, MerJedE.class},
			{20043, "skupPlneni", -1, 1009, -1, true, 20, null, true, true, true, SkupPlneni.class, UctoFormB.class, RokCiselnikE.class},
			{20044, "skonto", -1, 64000, -1, true, 20, null, true, true, true, Skonto.class, UctoFormB.class, RokCiselnikE.class},
			{20045, "taxKey", -1, 1009, -1, true, 20, null, true, true, true, TaxKey.class, UctoFormB.class, TaxKeyEB.class},
			{20046, "taxKeyItem", -1, 64000, -1, true, 20, null, true, true, true, TaxKeyItem.class, UctoFormB.class, TaxKeyItemE.class},
			{20047, "defStore", -1, -1, -1, true, 20, null, true, true, true, DefinitionStore.class, UctoFormB.class, null},
			{20012, "cisPsc", -1, 1009, -1, true, 20, null, false, false, false, Psc.class, UctoFormB.class, RokCiselnikE.class},
			{20023, "cisUceRoz", -1, 1009, -1, true, 20, null, true, true, true, StdUcet.class, StdUcetB.class, StdUcetE.class},
			{20025, "cisClenDph", -1, 1009, -1, true, 20, null, false, true, false, ClenDph.class, ClenDphB.class, ClenDphE.class},
			{20042, "cisClenKonVykDph", -1, 1009, -1, true, 20, null, false, false, false, ClenKonVykDph.class, ClenKonVykDphB.class, ClenKonVykDphE.class},
			{20032, "cisDphPren", -1, 1009, -1, true, 20, null, true, true, true, DphPren.class, UctoFormB.class, DphPrenE.class},
			{20026, "cisElBanFormaty", -1, -1, -1, true, 20, null, false, true, true, ElBanFormat.class, UctoFormB.class, null},
			{20050, "cisElBanFormaty", -1, -1, -1, true, 20, null, false, true, true, ElBanFormat.class, UctoFormB.class, null},
			{54005, "eetKom", -1, 64000, -1, true, 20, null, false, false, false, EetKom.class, UctoFormB.class, EetKomE.class},
			{54006, "eetKomView", -1, 60000, -1, true, 20, null, false, false, false, EetKomView.class, EetKomViewB.class, EetKomE.class},
			{20027, "cisVybKlice", -1, 1009, -1, true, 20, null, true, true, true, VybKlic.class, UctoFormB.class, VybKlicE.class},
			{20039, "cisSkupVybKlic", -1, 1009, -1, true, 20, null, true, true, true, SkupVybKlic.class, UctoFormB.class, SkupVybKlicE.class},
			{20021, "cisRegion", -1, 64000, -1, true, 20, null, true, true, true, Region.class, UctoFormB.class, RokCiselnikE.class},
			{20101, "cisTypUcOp", -1, 1009, -1, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{20111, "cisTypUcOp", -1, -1, -1, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},
			{20112, "cisTypUcOp", -1, -1, -1, false, 20, null, true, true, true, TypUcOp.class, TypUcOpB.class, TypUcOpE.class},

			{63000, "ucetniVystup000", -1, 59000, 59000, true, 30, null, true, true, true, null, null, null, 5},
			{24100, "test000", -1, VYK_MENU_PARENT, -1, true, -1, null, true, true, true, null, null, null},
			{24001, "vykazUcetniDenik", -1, 24100, -1, true, 20, null, false, false, false, "vyk.UcetniDenik", "vyk.UcetniDenikB", null},
			{24002, "vykazUcetniDenikWizard", -1, 63000, 63000, false, 20, null, false, false, false, "vyk.UcetniDenik",
					"vyk.UcetniDenikWizard", null, UCETNI_DENIK_ACTION},
			{24003, "vykazPohybyNaUctech", -1, 24100, -1, true, 20, null, false, false, false, PohybyNaUctech.class, "vyk.PohybyNaUctechB", null},
			{24004, "vykazPohybyNaUctechWizard", -1, 63000, 63000, false, 20, null, false, false, false, PohybyNaUctech.class,
					"vyk.PohybyNaUctechWizard", null, POHYBY_NA_UCTECH_ACTION},
			{24021, "vykazSaldo", -1, 24100, -1, true, 20, null, false, false, false, PohybyNaUctech.class, "vyk.PohybyNaUctechB", null},
			{24022, "vykazSaldoWizard", -1, 63000, 63000, false, 20, null, false, false, false, PohybyNaUctech.class,
					"vyk.SaldoWizard", null, SALDO_ACTION},
			{24036, "vykazPoSplatnostiWizard", -1, 63000, 63000, false, 20, null, false, false, false, "vyk.PoSplatnosti",
					"vyk.PoSplatnostiWizard", null, PO_SPLATNOSTI_ACTION},
			{24062, "vykazSaldoKdatu", -1, -1, -1, false, 20, null, false, false, false, SaldoKdatu.class, SaldoKdatuB.class, null},
			{24063, "vykazSaldoKdatuWizard", -1, -1, -1, false, 20, null, false, false, false, SaldoKdatu.class, PoSplatnostiWizard.class, null},
			{24033, "vykazAnalyzaZakazky", -1, 24100, -1, true, 20, null, false, false, false, AnalyzaZakazky.class, PohybyNaUctechB.class, null},
			{24034, "vykazAnalyzaZakazky", -1, 63000, 63000, false, 20, null, false, false, false, AnalyzaZakazky.class,
					AnalyzaZakazkyWizard.class, null, ANALYZA_ZAKAZKY_ACTION},
			{24030, "vykazDanEvid", -1, 24100, -1, true, 20, null, false, false, false, "vyk.DanovaEvidence", "vyk.DoklVykazB", null},
			{24031, "vykazDanEvidWizard", -1, 63000, 63000, false, 20, null, false, false, false, "vyk.DanovaEvidence",
					"vyk.DanovaEvidenceWizard", null, DAN_EVID_ACTION},
			{24005, "vykazStavyUctu", -1, 24100, -1, true, 20, null, false, false, false, "vyk.StavyUctu", "vyk.StavyUctuB", null},
			{24006, "vykazStavyUctuWizard", -1, 63000, 63000, false, 20, null, false, false, false, "vyk.StavyUctu",
					"vyk.StavyUctuWizard", null, STAVY_UCTU_ACTION},
			{24092, "vykazUcetniDenikZjednoduseny", -1, 24100, -1, true, 20, null, false, false, false, "vyk.UcetniDenikZjednoduseny", "vyk.VykazB", null},
			{24093, "vykazObratPolozkaView", -1, 24100, -1, true, 20, null, false, false, false, "vyk.ObratPolozkaView", "vyk.VykazB", null},
			{1000091, "separator", -1, 63000, -1, true, -1, null, true, true, true, null, null, null},
			{24007, "vykazPodkladyDph", -1, 24100, -1, true, 20, null, false, false, false, "vyk.PodkladyDph", PodkladyDphB.class, null},
			{24008, "vykazPodkladyDphWizard", -1, 63000, 63000, false, 20, null, false, false, false, "vyk.PodkladyDph",
					"vyk.PodkladyDphWizard", null, PODKLADY_DPH_ACTION},
			{24011, "vykazPriznaniDph", -1, 63000, 63000, false, 20, null, false, false, false, "vyk.PriznaniDph", "vyk.PriznaniDphWizard", null},
			{24061, "vykazRadekPriznaniDph", -1, 24100, -1, false, 20, null, false, false, true, RadekPriznaniDph.class, UctoFormB.class, null},
			{30062, "ulozenePriznaniDph", -1, 24100, -1, false, 20, null, false, false, false, RadekPriznaniDph.class, UctoFormB.class, null},
			{24096, "vykazRadekPriznaniOss", -1, 24100, -1, false, 20, null, false, false, true, RadekPriznaniOss.class, UctoFormB.class, null},
			{24029, "vykazSouhrnneHlaseni", -1, 24100, -1, true, 20, null, false, false, false, "vyk.SouhrnneHlaseni", SouhrnneHlaseniB.class, null},
			{24032, "vykazSouhrnneHlaseniWizard", -1, 63000, 63000, false, 20, null, false, false, false, "vyk.SouhrnneHlaseni",
					"vyk.SouhrnneHlaseniWizard", null, SOUHRNNE_HLASENI_ACTION},
			{24049, "vykazPrenDph", -1, 24100, -1, true, 20, null, false, false, false, DphPrenPol.class, DphPrenPolB.class, null},
			{24050, "vykazPrenDphWizard", -1, 63000, 63000, false, 20, null, false, false, false, DphPrenPol.class,
					DphPrenPolWizard.class, null, DPH_PREN_POL_ACTION},
			{24084, "vykazKonVykDph", -1, 24100, -1, true, 20, null, false, false, false, KonVykDph.class, KonVykDphB.class, null},
			{24085, "vykazKonVykDphWizard", -1, 63000, 63000, false, 20, null, false, false, false, KonVykDph.class,
					KonVykDphWizard.class, null, KON_VYK_DPH_ACTION},
			{24086, "vykazMoss", -1, 24100, -1, true, 20, null, false, false, false, VykMoss.class, VykMossB.class, null},
			{24087, "vykazMossWizard", -1, 63000, 63000, false, 20, null, false, false, false, VykMoss.class,
					VykMossWizard.class, null, VYK_MOSS_ACTION},
			{24088, "vykazOss", -1, 24100, -1, true, 20, null, false, false, false, VykOss.class, VykOssB.class, null},
			{24089, "vykazOssWizard", -1, 63000, 63000, false, 20, null, false, false, false, VykOss.class,
					VykMossWizard.class, null, VYK_OSS_ACTION},
			{30063, "ulozenePriznaniKonVykDph", -1, 24100, -1, false, 20, null, false, false, false, PriznaniKonVykDph.class, UctoFormB.class, null},
			{24110, "neuhrazenePoSplatnosti", -1, 24100, -1, false, 20, null, false, false, false, "vyk.NeuhrazenePoSplatnosti",
					NeuhrazenePoSplatnostiB.class, null},
			{24111, "neuhrazenePoSplatnosti2", -1, 24100, -1, false, 20, null, false, false, false, "vyk.NeuhrazenePoSplatnosti2",
					NeuhrazenePoSplatnostiB.class, null},
			{24210, "neuhrazenePoSplatnostiWizard", -1, 63000, 63000, false, 20, null, false, false, false, "vyk.NeuhrazenePoSplatnosti",
					"vyk.NeuhrazenePoSplatnostiWizard", null, NEUHR_PO_SPLATNOSTI_ACTION},
			{24211, "neuhrazenePoSplatnosti2Wizard", -1, 63000, 63000, false, 20, null, false, false, false, "vyk.NeuhrazenePoSplatnosti2",
					"vyk.NeuhrazenePoSplatnostiWizard", null, NEUHR_PO_SPLATNOSTI_2_ACTION},
			{1000092, "separator", -1, 63000, -1, true, -1, null, true, true, true, null, null, null},
			{24009, "vykazObratovaPredvaha", -1, 24100, -1, true, 20, null, false, false, false, "vyk.ObratovaPredvaha", "vyk.ObratovaPredvahaB", null},
			{24010, "vykazObratovaPredvahaWizard", -1, 63000, 63000, false, 20, null, false, false, false, "vyk.ObratovaPredvaha",
					"vyk.ObratovaPredvahaWizard", null, OBRATOVA_PREDVAHA_ACTION},
			{24020, "vykazHlavniKniha", -1, 63000, 63000, false, 20, null, false, false, false, "vyk.ObratovaPredvaha",
					"vyk.ObratovaPredvahaWizard", null},
			{24091, "uctovnaUzaverka", -1, 63000, 63000, false, 20, "SES", false, false, false, null, null, null, UCTOVNA_UZAVERKA_ACTION},
			{24094, "priznaniDanPo", -1, 63000, 63000, false, 20, "SES", false, false, false, null, null, null, PRIZNANI_DAN_PO_ACTION},
			{24023, "vykazRozvaha", -1, 63000, 63000, false, 20, "SES", false, false, false, null, null, null, ROZVAHA_ACTION},
			{24095, "vykazCashflow", -1, 63000, 63000, false, 20, "SES", false, false, false, null, null, null, CASH_FLOW_ACTION},
			{24025, "vykazRozvahaPoUctech", -1, 63000, 63000, false, 20, null, false, false, false, "vyk.StavyUctu", "vyk.StavyUctuWizard", null},
			{24024, "vykazVysledovka", -1, 63000, 63000, false, 20, "SES", false, false, false, null, null, null, VYSLEDOVKA_ACTION},
			{24026, "vykazVysledovkaPoUctech", -1, 63000, 63000, false, 20, null, false, false, false, "vyk.StavyUctu", "vyk.StavyUctuWizard", null},
			{24054, "vykazVykazHospodareni", -1, 63000, 63000, false, 20, null, false, false, false, "vyk.StavyUctu", "vyk.StavyUctuWizard", null},
			{24039, "intrastatWizard", -1, 63000, -1, false, -1, null, false, false, false, IntrRadka.class, IntrastatWizard.class, null},
			{24040, "intrastatPol", -1, -1, -1, false, -1, null, false, false, false, IntrPol.class, IntrPolB.class, null},
			{24041, "intrastatRadka", -1, -1, -1, false, -1, null, false, false, false, IntrRadka.class, UctoFormB.class, null},
			{24090, "vykazVazbyDokladu", -1, -1, -1, false, -1, null, false, false, false, VazebniDoklad.class, VazebniDokladB.class, null},
			{8019, "zalohyKOdpoctu", -1, -1, -1, false, -1, null, false, false, false, ZalohaKOdpoctu.class, null, null},
			{8020, "castkyKOdpoctu", -1, -1, -1, false, -1, null, false, false, false, CastkyKOdpoctu.class, null, null},
			{8021, "doporuceni", -1, -1, -1, false, -1, null, false, false, false, Doporuceni.class, null, null},
			{8023, "eFakturaStav", -1, -1, -1, false, -1, null, false, false, false, EFakturaStav.class, null, null},
			{24042, "doklFakBezModulu", -1, -1, -1, false, -1, null, false, false, false, DoklFakUhr.class, UctoFormB.class, null},
			{30059, "dokladView", -1, -1, -1, false, -1, null, false, false, false, DokladView.class, null, null},

			{62000, "pomoc000", -1, 0, -1, true, 20, null, true, true, true, null, null, null},
			{62013, "novinky", -1, 62000, -1, true, -1, null, true, true, true, null, ShortInfoPane.class, null},
			{62009, "casteDotazy", -1, 62000, -1, true, 20, null, true, true, true, null, null, null,
					WSActionHolder.getInstance(() -> new OpenURLAction("https://support.vendor.example/redirect/kb/"))},
			{62004, "napoveda", -1, 62000, -1, true, 20, null, true, true, true, null, null, null,
					WSActionHolder.getInstance(() -> new OpenResolvableUrlAction(String.format("https://podpora.vendor.example/%s/", "${lang}")))},
			{62002, "podpora", -1, 62000, -1, true, 20, null, true, true, true, null, null, null,
					WSActionHolder.getInstance(() -> new OpenURLAction("urlSupport", "https://support.vendor.example/"))},
			{62003, "poslatReakci", -1, 62000, -1, true, 20, null, true, true, true, null, null, null,
					WSActionHolder.getInstance(() -> new OpenURLAction("urlReaction", "https://www.company.example/ideas/"))},
			{1000101, "separator", -1, 62000, -1, true, -1, null, true, true, true, null, null, null},
			{62007, "koupitTalreTro", -1, 62000, -1, true, 20, null, true, true, true, null, null, null,
					WSActionHolder.getInstance(() -> new OpenURLAction("urlBuy", "https://support.vendor.example/redirect/buy/"))},
			{62008, "aktualLicenci", -1, 62000, -1, true, 20, null, true, true, true, null, null, null, AktualizaceLicenceAction.class},
			{62012, "weboveRozhrani", -1, 62000, -1, true, 20, null, true, true, true, null, null, null,
					WSActionHolder.getInstance(() -> new OpenResolvableUrlAction("${flexiUrl}?authSessionId=${authSessionId}"))},
			{62005, "licence", -1, 62000, -1, true, 20, null, false, false, false, null, LicenseDialog.class, null},
			{62006, "importLicense", -1, 62000, -1, true, -1, null, true, true, true, null, null, null,
					WSActionHolder.getInstance(CsLicenseService::createImportLicenseGuiMenuAction)},
			{62011, "nabidkaDoplnku", -1, 62000, -1, true, 20, null, true, true, true, null, null, null,
					WSActionHolder.getInstance(() -> new OpenResolvableUrlAction("https://www.vendor.example/addons/?url=${companyUrl}&sid=${authSessionId}&lid=${licenseId}"))},
			{1000102, "separator", -1, 62000, -1, true, -1, null, true, true, true, null, null, null},
			{62010, "diskUsage", -1, 62000, -1, true, -1, null, true, true, true, null, WSDashboardForm.class, null,
					WSActionHolder.getInstance(() -> new OpenServerURLInFormAction(62010, "/admin/disk-usage"))},
			{5, "oAplikaci", -1, 62000, -1, true, 20, null, true, true, true, null, "dialog.WSAboutDialog", null},

			{30001, "nezRadyRok", -1, -1, -1, true, 30, null, true, true, true, PolozkaRady.class, UctoFormB.class, PolozkaRadyEB.class},
			{30002, "nezRadyDiry", -1, -1, -1, true, 30, null, false, false, true, DiraRady.class, null, null},
			{30003, "nezVazbyDokl", -1, 64000, -1, true, 30, null, true, true, false, VazbaDokl.class, UctoFormB.class, null},
			{30009, "nezFifoVazby", -1, 64000, -1, true, 30, null, true, true, true, FifoVazba.class, UctoFormB.class, null},
			{30010, "nezVazbyPolSklad", -1, 64000, -1, true, 30, null, true, true, true, VazbaPolSklad.class, UctoFormB.class, null},
			{30023, "nezDPolSkladF", -1, 64000, -1, true, 30, null, false, false, false, DPolSkladF.class, UctoFormB.class, null},
			{7019, "sklSarzeExpirace", -1, -1, -1, true, 7, null, false, false, false, DPolSkladF.class, UctoFormB.class, null},
			{7031, "sklSarzeExpiracebezVC", -1, -1, -1, true, 7, null, false, false, false, DPolSkladFbezVC.class, UctoFormB.class, null},
			{7032, "sklSarzeExpiracebezVCGrouped", -1, -1, -1, true, 7, null, false, false, false, DPolSkladFGroupedBezVC.class, UctoFormB.class, null},
			{30101, "zurnal", -1, 64000, -1, true, 30, null, true, true, true, Zurnal.class, UctoFormB.class, null},
			{30016, "autoTisk", -1, -1, -1, true, 30, null, true, true, true, AutoTisk.class, UctoFormB.class, AutoTiskE.class},
			{30017, "filtry", -1, 64000, -1, true, 30, null, true, true, true, Filtr.class, UctoFormB.class, null},
			{30030, "parametry", -1, 64000, -1, true, 30, null, true, true, true, Parametr.class, UctoFormB.class, null},
			{30032, "customButton", -1, 64000, -1, true, 30, null, true, true, true, CustomButton.class, UctoFormB.class, null},
			{30033, "dashboardPanel", -1, 65000, 65000, false, 30, null, true, true, true, DashboardPanel.class, DashboardPanelB.class, DashboardPanelE.class},
			{1000121, "separator", -1, 65000, -1, true, -1, null, true, true, true, null, null, null},
			{30034, "dashboardSharing", -1, 64000, -1, true, 30, null, true, true, true, DashboardSharing.class, UctoFormB.class, null},
			{30037, "insight", -1, -1, -1, true, 30, null, true, true, true, Insight.class, UctoFormB.class, null},
			{30039, "doplnek", -1, -1, -1, true, 30, null, false, false, false, Doplnek.class, UctoFormB.class, null},
			{30075, "objektDoplnku", -1, -1, -1, true, 30, null, false, false, false, ObjektDoplnku.class, UctoFormB.class, null},
			{30038, "integrace", -1, -1, -1, true, 30, null, false, false, false, Integrace.class, UctoFormB.class, null},
			{30076, "tempObject", -1, -1, -1, true, 30, null, false, false, false, TempObject.class, UctoFormB.class, null},
			{7010, "sklVyrCis", -1, 64000, -1, false, 7, "SKL", false, false, false, VyrobniCislo.class, VyrobniCisloB.class, null},
			{7025, "sklVyrCisVyb", -1, -1, -1, false, 7, "SKL", false, false, false, VyrobniCislo.class, VyrobniCisloB.class, null},
			{30022, "bspModulFree", -1, 64000, -1, false, -1, null, false, false, false, Bsp.class, BspB.class, BspE.class},
			{30028, "vazbaUziv", -1, 64000, -1, false, 30, null, true, true, true, Vazba.class, UctoFormB.class, null},
			{30029, "vazbaUzivView", -1, -1, -1, false, 30, null, true, false, true, VazbaView.class, VazbaViewB.class, null},
			{6051, "cenTypAtributuStandard", -1, 64000, -1, false, 30, null, true, true, true, TypAtributu.class, UctoFormB.class, TypAtributuE.class},
			{6052, "cenTypZboziStandard", -1, 64000, -1, false, 30, null, true, true, true, TypZbozi.class, UctoFormB.class, TypZboziEB.class},
			{1000111, "separator", -1, 64000, -1, true, -1, null, true, true, true, null, null, null},
			{30011, "externalId", -1, 64000, -1, true, 30, null, false, false, true, UctoExtId.class, UctoFormB.class, null},
			{58402, "perMzdyParam", -1, -1, -1, false, 18, null, true, true, true, MzdyParam.class, UctoFormB.class, null},
			{8017, "favProdPlat", -1, 64000, -1, true, 8, null, true, true, true, FormaUhrady.class, UctoFormB.class, null},
			{30004, "doklFakBezModulu", -1, -1, -1, true, -1, null, false, false, false, DoklFak.class, DoklFakB.class, null},
			{30015, "doklFakUhrady", -1, -1, -1, true, -1, null, false, false, false, DoklFak.class, DoklFakNonPagedB.class, null},
			{30056, "doklFakUhrady", -1, -1, -1, true, -1, null, false, false, false, DoklFak.class, DoklFakB.class, null},
			{30031, "doklFakBezModulu", -1, -1, -1, true, -1, null, false, false, false, DoklFak.class, DoklFakB.class, null},
			{30054, "doklFakBezModulu", -1, -1, -1, true, -1, null, false, false, false, DoklFak.class, DoklFakB.class, null},
			{30055, "doklFakBezModulu", -1, -1, -1, true, -1, null, false, false, false, DoklFak.class, DoklFakB.class, null},
			{30005, "doklIntBezModulu", -1, -1, -1, true, -1, null, false, false, false, DoklInt.class, DoklIntB.class, null},
			{30053, "doklIntBezModulu", -1, -1, -1, true, -1, null, false, false, false, DoklInt.class, DoklIntB.class, null},
			{30006, "typDoklBezModulu", -1, -1, -1, true, -1, null, false, false, false, TypDokl.class, TypDoklB.class, null},
			{30050, "typDoklBezModulu", -1, -1, -1, true, -1, null, false, false, false, TypDokl.class, TypDoklB.class, null},
			{30051, "typDoklBezModulu", -1, -1, -1, true, -1, null, false, false, false, TypDokl.class, TypDoklB.class, null},
			{30052, "typDoklBezModulu", -1, -1, -1, true, -1, null, false, false, false, TypDokl.class, TypDoklB.class, null},
			{30007, "radaBezModulu", -1, -1, -1, true, -1, null, false, false, false, Rada.class, RadaB.class, null},
			{30008, "nastrojePrepocet", -1, 60000, -1, true, -1, null, false, false, false, null, null, null, PrepoctiStavyUctuAction.class},
			{30057, "nastrojePrepocetDe", -1, 60000, -1, true, -1, null, false, false, false, null, null, null, PrepoctiDanEvidAction.class},
			{30024, "polFakBezModulu", -1, -1, -1, true, -1, null, false, false, false, PolFak.class, PolDoklB.class, null},
			{30025, "doklObchBezModulu", -1, -1, -1, true, -1, null, false, false, false, DoklObch.class, DoklObchB.class, null},
			{30026, "polObchBezModulu", -1, -1, -1, true, -1, null, false, false, false, PolObch.class, PolDoklB.class, null},
			{30061, "banPokBsp", -1, 64000, -1, true, -1, null, false, false, false, Bsp.class, BspB.class, BspE.class},
			{105, "pdfMailWizard", -1, -1, -1, true, -1, null, false, false, false, null, MultiPdfMailWizard.class, null},
			{30035, "polIntGen", -1, -1, -1, true, -1, null, false, false, false, PolInt.class, null, null},
			{30036, "polIntGen", -1, -1, -1, true, -1, null, false, false, false, PolSklad.class, null, null},
			{30040, "wLocks", -1, 64000, -1, true, -1, null, true, true, true, Lock.class, UctoFormB.class, null},
			{30074, "definiceSekvence", -1, -1, -1, true, -1, null, true, true, true, SequenceDefinition.class, null, null},
			{31001, "startVerzeDialog", -1, -1, -1, true, -1, null, false, false, false, null, StartLicenseForm.class, null},
			{31002, "koupitLicenci", -1, -1, -1, true, -1, null, false, false, false, null, BuyLicenseDialog.class, null},
			{31003, "registrovatLicenci", -1, -1, -1, true, -1, null, false, false, false, null, RegisterLicenseDialog.class, null},
			{31004, "aktivaceProduktu", -1, -1, -1, true, -1, null, false, false, false, null, AktivaceProduktuWizard.class, null},
			{30999, "uUzaverka", -1, 59000, -1, true, -1, null, false, false, false, UcetniObdobi.class, UzaverkaWizard.class, null},
			{1005, "nUcetniObdobi", 1, 1, 1, true, 1, null, true, true, false, "nast.UcetniObdobi", "nast.UcetniObdobiB", "nast.UcetniObdobiE"},
			{66001, "wUcel", -1, 66000, -1, true, -1, null, true, true, true, UcelUcto.class, UcelB.class, UcelE.class},
			{66004, "wPozadavek", -1, 66000, -1, true, -1, null, true, true, true, Pozadavek.class, UctoFormB.class, PozadavekEB.class},
			{1000131, "separator", -1, 66000, -1, true, -1, null, true, true, true, null, null, null},
			{66003, "wSubjekt", -1, 64000, -1, true, -1, null, true, true, true, Subjekt.class, UctoFormB.class, SubjektEB.class},
			{66005, "wUcelLog", -1, 64000, -1, true, -1, null, false, false, false, UcelLog.class, null, null},
			{66002, "wDefiniceUcelu", -1, 66000, -1, true, -1, null, true, true, true, DefiniceUcelu.class, DefiniceUceluB.class, DefiniceUceluEB.class},
			{2006, "ucDoklObrat", -1, 64000, -1, true, 2, null, true, true, true, Obrat.class, UctoFormB.class, null},
			{2007, "ucDanEvid", -1, 64000, -1, true, 2, null, true, true, true, DanEvid.class, UctoFormB.class, null},
			{3101, "ucTypOrg", 1, 1, 1, true, 22, "SES", false, false, false, "uses.TypOrganizace", WSFormB.class, "uses.TypOrganizaceE"},
			{3103, "uSesRadky", 1, 1, 1, true, 22, "SES", true, true, true, "uses.Radek", WSFormB.class, "uses.RadekEB"},
			{3104, "uSesRozpadUce", 1, 1, 1, true, 22, "SES", true, true, true, "uses.RozpadUce", WSFormB.class, "uses.RozpadUceE"},
			{3105, "uSesStdPred", 1, 64000, 1, true, 22, "SES", true, true, true, "uses.StdPredpis", WSFormB.class, "uses.StdPredpisE"},
			{3106, "uSesUzivPred", 1, 64000, 1, true, 22, "SES", true, true, true, "uses.UzivPredpis", WSFormB.class, "uses.UzivPredpisE"},
			{3107, "uSesSumace", 1, 1, 1, true, 22, "SES", true, true, true, "uses.Sumace", WSFormB.class, "uses.SumaceE"},
			{3108, "uSesUmisteniUctu", -1, -1, -1, true, 22, "SES", false, false, false, "uses.UmisteniUctu", WSFormB.class, null},
			{3109, "uSesPricteniRozdilu", -1, -1, -1, true, 22, "SES", false, false, false, "uses.PricteniRozdilu", WSFormB.class, null},
			{3110, "uSesRadkyVyber", 1, 1, 1, true, 1, "SES", false, false, false, "uses.Radek", WSFormB.class, null},
			{4005, "adrBanSpoj", 1, 1, 1, true, 4, null, true, true, true, "adr.BanSpoj", UctoFormB.class, "adr.BanSpojE"},
			{7005, "sklArch", -1, -1, -1, true, 7, "SKL", true, true, true, null, null, null},
			{8004, "favUpo", -1, -1, -1, true, 8, "FAV", true, true, true, null, null, null},
			{8005, "favArch", -1, -1, -1, true, 8, "FAV", true, true, true, null, null, null}
	};


    /**
     * Package-private static holder, so only code in cz.talretro.service can reach the table, and
     * no UctoFormConstants instance is needed to read it.
     */
    static class SluzbyUctoFormConstants {
        /**
         * Every row here has -1 in all three parent columns and in column 6, has false in the
         * three flags, and gives only a value-object class, with no list or edit form. The first
         * six carry "OBP" and the next four "OBV".
         */
        static final Object[][] FORMS_INFOS_SETTINGS = {
            {30064, "realizaceObjednavkyPrijateDoNoveFakturyVydane", -1, -1, -1, true, -1, "OBP", false, false, false, RealizaceObjednavkyPrijateDoNoveFakturyVydane.class, null, null},
            {30065, "realizaceObjednavkyPrijateDoExistujiciFakturyVydane", -1, -1, -1, true, -1, "OBP", false, false, false, RealizaceObjednavkyPrijateDoExistujiciFakturyVydane.class, null, null},
            {30066, "realizaceObjednavkyPrijateDoNoveProdejky", -1, -1, -1, true, -1, "OBP", false, false, false, RealizaceObjednavkyPrijateDoNoveProdejky.class, null, null},
            {30067, "realizaceObjednavkyPrijateDoExistujiciProdejky", -1, -1, -1, true, -1, "OBP", false, false, false, RealizaceObjednavkyPrijateDoExistujiciProdejky.class, null, null},
            {30068, "realizaceObjednavkyPrijateDoNoveVydejky", -1, -1, -1, true, -1, "OBP", false, false, false, RealizaceObjednavkyPrijateDoNoveVydejky.class, null, null},
            {30069, "realizaceObjednavkyPrijateDoExistujiciVydejky", -1, -1, -1, true, -1, "OBP", false, false, false, RealizaceObjednavkyPrijateDoExistujiciVydejky.class, null, null},
            {30070, "realizaceObjednavkyVydaneDoNoveFakturyPrijate", -1, -1, -1, true, -1, "OBV", false, false, false, RealizaceObjednavkyVydaneDoNoveFakturyPrijate.class, null, null},
            {30071, "realizaceObjednavkyVydaneDoExistujiciFakturyPrijate", -1, -1, -1, true, -1, "OBV", false, false, false, RealizaceObjednavkyVydaneDoExistujiciFakturyPrijate.class, null, null},
            {30072, "realizaceObjednavkyVydaneDoNovePrijemky", -1, -1, -1, true, -1, "OBV", false, false, false, RealizaceObjednavkyVydaneDoNovePrijemky.class, null, null},
            {30073, "realizaceObjednavkyVydaneDoExistujiciPrijemky", -1, -1, -1, true, -1, "OBV", false, false, false, RealizaceObjednavkyVydaneDoExistujiciPrijemky.class, null, null},
            { 30077, "polozkaRealizace", -1, -1, -1, true, -1, null, false, false, false, PolozkaRealizace.class, null, null },
            { 30085, "peppolImport", -1, -1, -1, true, -1, null, false, false, false, PeppolImport.class, null, null },
            { 30089, "eFakturaKImportu", -1, -1, -1, true, -1, null, false, false, false, EFakturaKImportu.class, null, null },
        };
    }

    /**
     * Package-private nested holder, so only code in cz.talretro.service can reach its table;
     * getFormInfoSettings appends that table last.
     */
    static class CiselnikyUctoFormConstants
    {
        /**
         * Rows follow the main table's layout. Column 5 is written as Boolean.TRUE or
         * Boolean.FALSE, which are the same objects autoboxing of true and false gives in the
         * other tables. Some rows, such as 1031 and the 1121 to 1128 rows, add a fifteenth cell
         * holding an action class.
         */
        static final Object[][] FORMS_INFOS_SETTINGS = new Object[][] {
                // 0 - FID
                // 1 - identifikatory predpokladu pro zobrazeni formulare - DEF_MODUL_ONLY
                // 2 - MIN_ROLE_ID
                // 3 - MAX_ROLE_ID
                // 4 - CONTEXT_FID
                // 5 - INPLACE_EDIT
                // 6 - PLATI_DNES_OD
                // 7 - PLATI_OD
                // 8 - IS_ENABLED
                // 9 - IS_VISIBLE
                // 10 - IS_DYNAMIC
                // 11 - SKUPINA
                // 12 - BROWSER_CLASS
                // 13 - EDITOR_CLASS
                // 14 - ACTION_CLASS
                // 15 - SUBMODUL

                // Administrace
                {   20028, "cisTexty", -1, 1009, -1, Boolean.TRUE, 20, null, true, true, true, Text.class, TextB.class, TextE.class},
                {   20024, "cisOsoby", -1, 60000, -1, Boolean.TRUE, 20, null, true, true, true, Uzivatel.class, UzivatelB.class, UzivatelEB.class},
                {   20041, "zastupnosti", -1, 60000, -1, Boolean.TRUE, 20, null, true, true, true, Zastupnost.class, ZastupnostB.class, ZastupnostE.class},
                {   20029, "role", -1, 60000, -1, Boolean.TRUE, 20, null, true, true, true, Role.class, RoleB.class, RoleE.class},
                {   20031, "roleNovaWiz", -1, -1, -1, Boolean.TRUE, -1, null, true, false, false, null, RoleNovaWizard.class, null},
                {   20030, "pristPrava", -1, -1, -1, Boolean.TRUE, 20, null, true, true, true, PristPravo.class, null, null},
                {    100, "cisLokCis", -1, 64000, -1, Boolean.TRUE, 20, null, false, false, false, "WSLokCiselnik", WSFormB.class, null},
                {    101, "columns", 1, -1, -1, Boolean.TRUE, 20, null, true, true, true, "WSColumn", null, null},
                {    102, "nastOken", 1, -1, -1, Boolean.TRUE, 20, null, true, true, true, "WSOkno", null, null},
                {    103, "dbVersion", 1, -1, -1, Boolean.TRUE, 20, null, true, true, true, null, null, null},
                {    104, "settings", 1, -1, -1, Boolean.TRUE, 20, null, true, true, true, WSSetting.class, null, null},
                {    106, "settingsAll", 1, -1, -1, Boolean.TRUE, 20, null, true, true, true, WSSetting.class, null, null},
                {   1031, "zmenHeslo", -1, 60000, -1, Boolean.TRUE, 20, null, true, true, true, null, null, null, ZmenHesloAction.class},
                {   1055, "zmenEmail", -1, 60000, -1, Boolean.TRUE, 20, null, true, true, true, null, null, null, ZmenEmailAction.class},
                {   1043, "twoPhaseAuth", -1, 60000, -1, Boolean.TRUE, 20, null, true, true, true, null, null, null, TwoPhaseAuthSetupAction.class},
                {   1037, "pravaServeru", -1, -1, -1, Boolean.TRUE, -1, null, false, false, false, null, PravaServeruDialog.class, null},
                {   1035, "report", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, Report.class, ReportB.class, ReportE.class},
                {  30018, "dotaz", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, Dotaz.class, DotazB.class, DotazEB.class},
                {  30019, "dotazParam", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, DotazParam.class, UctoFormB.class, DotazParamE.class},
                {  30020, "dotazProp", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, DotazProp.class, UctoFormB.class, DotazPropE.class},
                {  30021, "dotazView", -1, -1, -1, Boolean.TRUE, -1, null, false, false, false, DotazView.class, DotazViewB.class, null},
                {  30060, "dotazZmenyView", -1, -1, -1, Boolean.TRUE, -1, null, false, false, false, DotazView.class, null, null},
                {  30058, "xslt", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, Xslt.class, UctoFormB.class, XsltE.class},
                {1000151, "separator", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, null, null, null},
                {   1012, "nasServer", -1, 60000, -1, Boolean.TRUE, 1, null, false, false, false, null, null, null, NastavCentralServerAction.class},
                {   1054, "nasSmtp", -1, 60000, -1, Boolean.TRUE, 1, null, false, false, false, null, null, null, NastavSmtpServerAction.class},
                {   1051, "nasServer", -1, 64000, -1, Boolean.TRUE, 1, null, false, false, false, null, NastavCentralServerPanelAction.class, null},
                {   1013, "uzivPristup", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, DataPrava.class, null, null},
                {   1050, "nastavZurnal", -1, -1, -1, Boolean.TRUE, 1, null, false, false, false, null, null, null, NastavZurnalAction.class},
                {   1102, "actDefinice", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, ActDefinice.class, UctoFormB.class, ActDefiniceE.class},
                {   1103, "actSkupiny", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, ActSkupina.class, UctoFormB.class, ActSkupinaE.class},
                {   1104, "actClenstvi", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, ActClenstvi.class, UctoFormB.class, ActClenstviE.class},
                {1000152, "separator", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, null, null, null},
                {   1015, "osCert", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, OsCert.class, OsCertB.class, OsCertE.class},
                {   1002, "osCertOsobni", -1, 64000, -1, Boolean.TRUE, -1, null, true, true, true, OsCert.class, OsCertB.class, OsCertE.class},
                {   1042, "osCertEet", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, OsCert.class, OsCertB.class, OsCertE.class},
                {   1044, "osCertFinbricks", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, OsCert.class, OsCertB.class, OsCertE.class},
                {   1016, "osCertNovyWiz", -1, -1, -1, Boolean.TRUE, -1, null, true, false, false, null, OsCertNovyWizard.class, null},
                {   1017, "osCertCipher", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, OsCertCipher.class, null, null},
                {   1018, "osCertPrehled", -1, -1, -1, Boolean.TRUE, -1, null, false, true, true, OsCert.class, OsCertB.class, OsCertE.class},
                {   1019, "adrCert", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, AdrCert.class, AdrCertB.class, AdrCertE.class},
                {   1020, "adrCertNovyWiz", -1, -1, -1, Boolean.TRUE, -1, null, true, false, false, null, AdrCertNovyForm.class, null},
                {   1021, "adrCertCipher", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, AdrCertCipher.class, null, null},
                {   1022, "osCertUnlock", -1, -1, -1, Boolean.TRUE, -1, null, false, false, false, null, OsCertUnlockForm.class, null},
                {   1023, "autCert", -1, 1009, -1, Boolean.TRUE, -1, null, true, true, true, AutCert.class, AutCertB.class, AutCertE.class},
                {   1024, "autCertNovyWiz", -1, -1, -1, Boolean.TRUE, -1, null, true, false, false, null, AutCertNovyForm.class, null},
                {   1025, "autCertCipher", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, AutCertCipher.class, null, null},
                {   1029, "priloha", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, PrilohaUcto.class, UctoFormB.class, PrilohaE.class},
                {   1030, "prilohaData", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, PrilohaData.class, null, null},
                {1000153, "separator", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, null, null, null},
                {   1032, "interObch", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, Konektor.class, KonektorB.class, KonektorE.class},
                {   1033, "interObchNovyWiz", -1, -1, -1, Boolean.TRUE, -1, null, true, false, false, null, KonektorNovyWizard.class, null},
                {   1034, "interObchSynchWiz", -1, -1, -1, Boolean.TRUE, -1, null, false, false, false, null, InterObchSynchWizard.class, null},
                {   1039, "konektorSynchWiz", -1, -1, -1, Boolean.TRUE, -1, null, false, false, false, null, KonektorSynchWizard.class, null},
                {  30012, "strom", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, Strom.class, null, StromE.class},
                {  30013, "uzel", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, Uzel.class, null, UzelE.class},
                {  30014, "vazUzel", -1, -1, -1, Boolean.TRUE, -1, null, true, true, true, VazUzel.class, null, null},
                {  8016, "upominky",     -1, 1009, -1, Boolean.FALSE, -1, null, true, true, true, Sablona.class, UctoFormB.class, SablonaE.class},
                { 20033, "formaUhrCis", -1, 1009,  54000, Boolean.FALSE, -1, null, true, true, true, FormaUhradyCis.class, UctoFormB.class, FormaUhradyCisEB.class},
                { 20034, "formaUhrZauc", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, FormaUhradyZauc.class, UctoFormB.class, FormaUhradyZaucE.class},
                { 20035, "formaUhrCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, FormaUhradyCis.class, UctoFormB.class, FormaUhradyCisEB.class},
                { 20036, "formaUhrCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, FormaUhradyCis.class, UctoFormB.class, FormaUhradyCisEB.class},
                { 20037, "formaUhrCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, FormaUhradyCis.class, UctoFormB.class, FormaUhradyCisEB.class},
                { 20038, "formaDopravy", -1, 1009, -1, Boolean.FALSE, -1, null, true, true, true, FormaDopravy.class, UctoFormB.class, FormaDopravyE.class},
                { 20150, "stavDoklObchCis", -1, 1009, -1, Boolean.FALSE, -1, null, true, true, true, StavDoklObchCis.class, StavDoklObchCisB.class, StavDoklObchCisEB.class},
                { 20151, "stavDoklObchCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, StavDoklObchCis.class, StavDoklObchCisB.class, StavDoklObchCisEB.class},
                { 20152, "stavDoklObchCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, StavDoklObchCis.class, StavDoklObchCisB.class, StavDoklObchCisEB.class},
                { 20153, "stavDoklObchCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, StavDoklObchCis.class, StavDoklObchCisB.class, StavDoklObchCisEB.class},
                { 20154, "stavDoklObchCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, StavDoklObchCis.class, StavDoklObchCisB.class, StavDoklObchCisEB.class},
                { 20155, "stavDoklObchCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, StavDoklObchCis.class, StavDoklObchCisB.class, StavDoklObchCisEB.class},
                { 20156, "stavDoklObchCis", -1, -1, -1, Boolean.FALSE, -1, null, true, true, true, StavDoklObchCis.class, StavDoklObchCisB.class, StavDoklObchCisEB.class},
                { 20040, "cisloBal",     -1, 64000, -1, Boolean.FALSE, -1, null, false, false, true, CisloBal.class, UctoFormB.class, null},
                { 54004, "cisloBalWiz",  -1, -1, -1, Boolean.TRUE, -1, null, true, false, false, null, CislaBalWizard.class, null},
                { 30027, "vazbaTyp", -1, 1009, -1, Boolean.FALSE, -1, null, true, true, true, VazbaTyp.class, UctoFormB.class, VazbaTypE.class},
                // adresář
                { 4112,  "adrStavSml",   -1, 1009, -1,  Boolean.FALSE, 4,  null, true, true, true, StavSmlouvy.class, UctoFormB.class, RokCiselnikE.class},

                {   1121, "actRunProcess", -1, -1, 51000, Boolean.FALSE, -1, null, true, true, true, null, null, null, WorkflowProcessAction.class},
                {   1122, "actRunProcess", -1, -1, 52000, Boolean.FALSE, -1, null, true, true, true, null, null, null, WorkflowProcessAction.class},
                {   1123, "actRunProcess", -1, -1, 54000, Boolean.FALSE, -1, null, true, true, true, null, null, null, WorkflowProcessAction.class},
                {   1124, "actRunProcess", -1, -1, 55000, Boolean.FALSE, -1, null, true, true, true, null, null, null, WorkflowProcessAction.class},
                {   1125, "actRunProcess", -1, -1, 56000, Boolean.FALSE, -1, null, true, true, true, null, null, null, WorkflowProcessAction.class},
                {   1128, "actRunProcess", -1, -1, 59000, Boolean.FALSE, -1, null, true, true, true, null, null, null, WorkflowProcessAction.class},

                // dashboard
                { 65001, "dashboard", 1, 1, 1, Boolean.TRUE, -1, null, false, false, false , DashboardPanel.class, WSDashboardForm.class, null},

                {   1052, "zarizeniKom", -1, 60000, -1, Boolean.TRUE, -1, null, false, false, false, ZarizeniKom.class, UctoFormB.class, null},
                {   1053, "sablonaMail", -1, 60000, -1, Boolean.TRUE, -1, null, true, true, true, SablonaMail.class, UctoFormB.class, SablonaMailE.class},
                // e-fakturace
                { 30084, "eFakturace", -1, -1, -1, Boolean.TRUE, 30, null, false, true, false, EInvoicing.class, UctoFormB.class, null},
                // API tokeny
                { 30082, "apiToken", -1, -1, -1,          Boolean.FALSE, 30, null, false, false, false, ApiToken.class, UctoFormB.class, null},
                { 30083, "apiTokenEndpoint", -1, -1, -1,  Boolean.FALSE, 30, null, false, false, false, ApiTokenEndpoint.class, UctoFormB.class, null},
                // interní automatizace
                { 30080, "automatizaceTyp", -1, -1, -1, Boolean.TRUE, 30, null, false, false, false, AutomationType.class, UctoFormB.class, null},
                { 30081, "automatizace",    -1, -1, -1,  Boolean.TRUE, 30, null, true,  true,  true,  Automation.class,  UctoFormB.class, null},
        };
    }

    /**
     * Each entry holds three Integer arrays: the list rows of one document kind, the single
     * TypDokl row they share, and the item rows. For example 8002, 8009, 8007, 8004 and 8005 link
     * to the type 8001 and to the items 8003, 8018, 8011 and 8012. Every entry here has exactly
     * one id in its middle array.
     */
    private static final Integer[][][] FORM_ID_LINKS = new Integer[][][] {
            /*
             * 1 -> pole prolinkovanych formularu
             * 2 -> main formular
             * 3 -> pole zavislych formularu
             */

            // KZ
            { { 8002, 8009, 8007, 8004, 8005 },{ 8001 },{ 8003, 8018, 8011, 8012 } },
            { { 11002, 11009, 11007 },{ 11001 },{ 11003, 11012, 11011} },

            // TUZEX
            { { 8102, 8107 }, { 8101 }, { 8103, 8110 } },
            { { 11102, 11107 }, { 11101 }, { 11103, 11110 } },

            // PD
            { { 8222, 8225 }, { 8221 }, { 8223, 8226 } },

            // SOB
            { { 8202, 8205 }, { 8201 }, { 8203, 8206 } },

            // OBJ_KUP
            { { 13002, 13007, 13006, 13008 }, { 13001 }, { 13003, 13010 } },

            // norm,-R: ODB_OBJ, OBJ_ODB
            { { 14002, 14008, 14007, 14004, 14009 }, { 14001 }, { 14003, 14010 } },

            // NPI
            { { 2102, 2105 }, { 2101 }, { 2103, 2110 } },

            // ZFP norm,-R
            // DOD_LST_KUP norm,-R
            { { 7003, 7008, 7014, 7012 }, { 7001 }, { 7004, 7007 } },

            // PRR KUP, ODB
            { { 15102, 15106 }, { 15101 }, { 15103, 15107 } },
            // DLR KUP, ODB
            { { 15202, 15206 }, { 15201 }, { 15203, 15207 } },

            // POR norm, -R
            { { 15302, 15306 }, { 15301 }, { 15303, 15307 } },

            // OV KUP, ODB
            { { 15402, 15406 }, { 15401 }, { 15403, 15407 } },

            // VOD norm,-R
            { { 15502, 15506, 15508 }, { 15501 }, { 15503, 15507 } },

            // FP norm,-R
            { { 15602, 15606, 15608 }, { 15601 }, { 15603, 15607 } },

            // EET
            { { 13011 }, { 13013 }, { 13012, 13014, 13015 } },

            // VFAB_ENG
            { { 8013 }, { 8015 }, { 8014 } },
    };

    /**
     * Builds a new Stream on each call, since a Stream can be consumed only once. Each listed id
     * has -1 in column 6 and null in column 7 of its row, and the ids are literals rather than the
     * *_MODULFREE_ID constants, so renumbering either needs both changed.
     */
    public static Stream<Integer> modulFreeIds()
    {
        // Stream.of boxes the 19 int literals to Integer and yields them in list order, not
        // numeric order; 30015 is the value shared by DOKLFAK_UHRADY_MODULFREE_ID and
        // PAROVANI_FORM_ID.
        return Stream.of(
                30004, // výroba EET
                30015, // požadavky na výrobu
                30031, // kontingenční tisky
                30005, // zásoby
                30006, // požadavky na zásoby
                30007, // výsledovka
                30022, // pokladna
                30024, // majetek
                30025, // mzdy
                30026, // personalistika
                30035, // On-Line banka
                30036, // On-Line banka nastaveni
                30050, // Účtenka
                30051, // Finbricks
                30052, // SMK (prubezna kratka uzavrena)
                30053, // SMK (prubezna kratka poziadavka)
                30054, // Pohyby zásob - VFAB
                30055, // e-shop - integrace VFAB
                30059 // inventura
        );
    }

    /**
     * Every member is static, so no instance is needed. The protected constructor keeps outside
     * code from calling new UctoFormConstants() unless it is in this package or subclasses it.
     */
    protected UctoFormConstants()
    {
    }

    // Deep copy of all form settings, so callers cannot modify the shared tables.
    public static Object[][] getFormInfoSettings()
    {
        // The inner concatArrays call joins the main table and the Sluzby table, and the outer
        // call appends the Ciselniky table, so rows come back in that order. Cloner runs on every
        // call, so a caller that reads the settings often can keep its result.
        return Cloner.instance()
                .deepClone(WSUtils.concatArrays(WSUtils.concatArrays(FORMS_INFOS_SETTINGS,
                        SluzbyUctoFormConstants.FORMS_INFOS_SETTINGS), CiselnikyUctoFormConstants.FORMS_INFOS_SETTINGS));
    }

    /**
     * Hands FORM_ID_LINKS out only through Cloner, so the private array is never returned
     * directly.
     */
    public static Integer[][][] getFormIdLinks()
    {
        // Cloner runs on every call, like getFormInfoSettings, and the result keeps the entry
        // order of FORM_ID_LINKS.
        return Cloner.instance().deepClone(FORM_ID_LINKS);
    }
}
