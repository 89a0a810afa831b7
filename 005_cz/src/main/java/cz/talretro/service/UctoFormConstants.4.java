package cz.talretro.service;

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
import cz.talretro.uiswing.actions.PriznaniDanPoAction;
import cz.talretro.uiswing.actions.S3Action;
import cz.talretro.uiswing.actions.SestavaAction;
import cz.talretro.uiswing.actions.SestavaUctovnaUzaverkaAction;
import cz.talretro.uiswing.actions.WizardBeforeFormBAction;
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
import cz.talretro.uiswing.form.vyk.PoSplatnostiWizard;
import cz.talretro.uiswing.form.vyk.PodkladyDphB;
import cz.talretro.uiswing.form.vyk.PohybyNaUctechB;
import cz.talretro.uiswing.form.vyk.PokladniDenikWizard;
import cz.talretro.uiswing.form.vyk.PrehledPolozekFakturB;
import cz.talretro.uiswing.form.vyk.PrehledPolozekFakturWizard;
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
import cz.talretro.util.WSUIUtil;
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

public class UctoFormConstants {
	/**
	 * The first id is the result row and the second the wizard row whose last column holds this
	 * holder. For this one, 24001 is the "vykazUcetniDenik" list row and 24002 is
	 * "vykazUcetniDenikWizard". Every WizardBeforeFormBAction holder in this class keeps that
	 * order, result row first, wizard row second. Renumbering either row in the table means
	 * changing the pair here as well.
	 */
	private static final WSActionHolder UCETNI_DENIK_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			24001, 24002));

	/**
	 * 24003 is the "vykazPohybyNaUctech" list row and 24004 its wizard. The saldo list row 24021
	 * declares the same PohybyNaUctech.class and "vyk.PohybyNaUctechB". The two list rows differ
	 * only in id and key, so the id pair is what ties this holder to one of them.
	 */
	private static final WSActionHolder POHYBY_NA_UCTECH_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			24003, 24004));

	/**
	 * 24021 is the "vykazSaldo" list row and 24022 the wizard row naming "vyk.SaldoWizard". Its
	 * list row shares value object and list form with 24003, so only these ids separate it from
	 * POHYBY_NA_UCTECH_ACTION.
	 */
	private static final WSActionHolder SALDO_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			24021, 24022));

	/**
	 * 24007 is the "vykazPodkladyDph" list row and 24008 its wizard. The list row gives its form
	 * as PodkladyDphB.class, while the wizard is named by the string "vyk.PodkladyDphWizard".
	 */
	private static final WSActionHolder PODKLADY_DPH_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			24007, 24008));

	/**
	 * 24084 is the "vykazKonVykDph" list row and 24085 the wizard row naming KonVykDphWizard.
	 */
	private static final WSActionHolder KON_VYK_DPH_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			24084, 24085));

	/**
	 * 24086 is the "vykazMoss" list row and 24087 the wizard row naming VykMossWizard. The OSS
	 * wizard row 24089 names that wizard class too.
	 */
	private static final WSActionHolder VYK_MOSS_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			24086, 24087));

	/**
	 * 24088 is the "vykazOss" list row, which uses VykOssB. 24089 is the wizard row. Row 24089
	 * names VykMossWizard.class, the same wizard class as row 24087. The two wizard rows differ in
	 * id, key, value object and the holder attached.
	 */
	private static final WSActionHolder VYK_OSS_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			24088, 24089));

	/**
	 * The two ids are not adjacent: 24029 is the "vykazSouhrnneHlaseni" list row and 24032 the
	 * wizard row. 24030 and 24031 belong to DAN_EVID_ACTION. The wizard id cannot be taken as the
	 * list id plus one.
	 */
	private static final WSActionHolder SOUHRNNE_HLASENI_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			24029, 24032));

	/**
	 * 24005 is the "vykazStavyUctu" list row and 24006 its wizard. Rows 24025, 24026 and 24054
	 * also name "vyk.StavyUctuWizard" but carry no 15th entry, so this holder is attached to 24006
	 * alone.
	 */
	private static final WSActionHolder STAVY_UCTU_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			24005, 24006));

	/**
	 * 24009 is the "vykazObratovaPredvaha" list row and 24010 its wizard. Row 24020,
	 * "vykazHlavniKniha", names the same value object and wizard class but has no holder.
	 */
	private static final WSActionHolder OBRATOVA_PREDVAHA_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			24009, 24010));

	/**
	 * PrehledPolozekFakturAction takes its ids in the opposite order to WizardBeforeFormBAction.
	 * 24028 is the "vykazPolozkyFakturWizard" row, whose last column is this holder, and 24027 is
	 * the "vykazPolozkyFaktur" list row. Copying the order used by the holders above would swap
	 * the two rows.
	 */
	private static final WSActionHolder PREHLED_POLOZEK_FAKTUR_ACTION = WSActionHolder.getInstance(() -> new PrehledPolozekFakturWizard.PrehledPolozekFakturAction(
			24028, 24027));

	/**
	 * Same reversed order as PREHLED_POLOZEK_FAKTUR_ACTION: 24065 is the "analyzaNakupuWizard" row
	 * and 24064 the "analyzaNakupu" list row. Both this pair and the sales pair use
	 * PrehledPolozekFaktur with PrehledPolozekFakturWizard. The id pair, rather than the classes,
	 * is what separates the purchase overview from the sales one.
	 */
	private static final WSActionHolder ANALYZA_NAKUPU_ACTION = WSActionHolder.getInstance(() -> new PrehledPolozekFakturWizard.PrehledPolozekFakturAction(
			24065, 24064));

	/**
	 * 24030 is the "vykazDanEvid" list row, with the list form as the string "vyk.DoklVykazB".
	 * 24031 is the wizard row.
	 */
	private static final WSActionHolder DAN_EVID_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			24030, 24031));

	/**
	 * Rows 24033 and 24034 share the key "vykazAnalyzaZakazky", so only the ids here say which is
	 * the list and which the wizard. 24033 is the list row, using PohybyNaUctechB. 24034 is the
	 * wizard row, using AnalyzaZakazkyWizard.
	 */
	private static final WSActionHolder ANALYZA_ZAKAZKY_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			24033, 24034));

	/**
	 * This is the only holder in the class that is public, so code outside the class may refer to
	 * it. 24051 is the "cenyView" list row, which carries no holder. 24052 is "cenyViewWizard"
	 * under 52000, whose last column is this field. Both ids have to keep matching those rows.
	 */
	public final static WSActionHolder CENIKY_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			24051, 24052));

	/**
	 * No ids are passed here. The constructor reference must match the no-argument factory the
	 * other holders get as lambdas. Only row 24036 attaches this holder. Row 24063 also names
	 * PoSplatnostiWizard but has no 15th entry.
	 */
	private static final WSActionHolder PO_SPLATNOSTI_ACTION = WSActionHolder.getInstance(PoSplatnostiWizard.PoSplatnostiAction::new);

	/**
	 * 24049 is the "vykazPrenDph" list row and 24050 the wizard row naming DphPrenPolWizard.
	 */
	private final static WSActionHolder DPH_PREN_POL_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			24049, 24050));

	/**
	 * Attached to row 14009, "pokDenik", whose list and edit form columns are both null. The
	 * holder is therefore the only thing in that row that names something to open.
	 */
	private static final WSActionHolder POKLADNI_DENIK_ACTION = WSActionHolder.getInstance(PokladniDenikWizard.PokladniDenikAction::new);

	/**
	 * Attached to row 13008, "banDenik". That row has the same shape as 14009: null list and edit
	 * forms, with this holder as the last entry.
	 */
	private static final WSActionHolder BANKOVNI_DENIK_ACTION = WSActionHolder.getInstance(PokladniDenikWizard.BankovniDenikAction::new);

	/**
	 * The report is picked by the string key passed in, not by an id. Row 24023 has null value
	 * object and forms and agenda code "SES", and attaches this holder. Row 24025,
	 * "vykazRozvahaPoUctech", is a separate entry driven by "vyk.StavyUctuWizard".
	 */
	private static final WSActionHolder ROZVAHA_ACTION = WSActionHolder.getInstance(() -> new SestavaAction("typSestavy.rozvaha"));

	/**
	 * Attached to row 24024, a "SES" row with null value object and forms. Row 24026,
	 * "vykazVysledovkaPoUctech", goes through "vyk.StavyUctuWizard" instead.
	 */
	private static final WSActionHolder VYSLEDOVKA_ACTION = WSActionHolder.getInstance(() -> new SestavaAction("typSestavy.vysledov"));

	/**
	 * Attached to row 24095. Like the other SestavaAction rows, its forms are null and the key
	 * string is what selects the report.
	 */
	private static final WSActionHolder CASH_FLOW_ACTION = WSActionHolder.getInstance(() -> new SestavaAction("typSestavy.cashflow"));

	/**
	 * Attached to row 24091, which has agenda code "SES" and null value object and forms.
	 */
	private static final WSActionHolder UCTOVNA_UZAVERKA_ACTION = WSActionHolder.getInstance(SestavaUctovnaUzaverkaAction::new);

	/**
	 * Attached to row 24094, which has agenda code "SES" and null value object and forms.
	 */
	private static final WSActionHolder PRIZNANI_DAN_PO_ACTION = WSActionHolder.getInstance(PriznaniDanPoAction::new);

	/**
	 * 24110 is the "neuhrazenePoSplatnosti" list row and 24210 its wizard row. Here the pair is
	 * 100 apart rather than 1.
	 */
	private static final WSActionHolder NEUHR_PO_SPLATNOSTI_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			24110, 24210));
	/**
	 * 24111 is the list row and 24211 its wizard row. Both wizard rows, 24210 and 24211, name
	 * "vyk.NeuhrazenePoSplatnostiWizard". They differ only in id, key, value object string and the
	 * holder in their last column.
	 */
	private static final WSActionHolder NEUHR_PO_SPLATNOSTI_2_ACTION = WSActionHolder.getInstance(() -> new WizardBeforeFormBAction(
			24111, 24211));

	// test menu parents are shown only when system tables are switched on
	public static final int SYS_MENU_PARENT = WSUIUtil.testShowSystemTables ? 60000 : -1;
	/**
	 * 63000 is the id of the "ucetniVystup000" row. This constant is the middle parent of row
	 * 24100, which is one of the two "test000" rows. In the same way, SYS_MENU_PARENT (60000) is
	 * the id of "nastav000" and is the middle parent of the other "test000" row, 64000. The report
	 * list rows 24001, 24003, 24005, 24007 and so on name 24100 as parent, so where they appear
	 * depends on this flag through row 24100. With the flag off, 24100 gets -1 there. Rows such as
	 * 20044, 30101 and 66003 sit under row 64000 in the same way. The flag is read once at class
	 * initialisation.
	 */
	public static final int VYK_MENU_PARENT = WSUIUtil.testShowSystemTables ? 63000 : -1;
	/**
	 * 52000 is the id of the "zbozi000" row. Only row 6004 uses this constant, in its middle
	 * parent column. With the flag off, 6004 reads -1, -1, -1, the same parent triple as 6005 and
	 * 6008. Like the other flag-driven parents, this is fixed when the class initialises.
	 */
	public static final int ZBOZI_TEST = WSUIUtil.testShowSystemTables ? 52000 : -1;
	/**
	 * 8010 is the id of the "polDoklPrehProdej" row. Only row 8012 uses this constant, in its
	 * middle parent column. With the flag on, 8012 sits beside 8011, which names 8010 directly.
	 * With it off, 8012 gets -1 there, like rows placed in no menu. The value is computed once
	 * when this class initialises, and the array stores the resulting int, so a later change to
	 * the flag does not move the row.
	 */
	public static final int POLDOKL_TEST = WSUIUtil.testShowSystemTables ? 8010 : -1;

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

}
