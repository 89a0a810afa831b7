package cz.talretro.vo;

import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSProjectionOrder;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.mzdy.MzdyParam;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.nast.SequenceDefinition;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.DPolSkladF;
import cz.talretro.vo.skl.DPolSkladFGroupedBezVC;
import cz.talretro.vo.skl.DPolSkladFbezVC;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.w.Uzivatel;

/**
 * Bean setting tables: for each bean the bean class, its order, its references
 * and its list of properties.
 */
public interface UctoBeanSettings {

	/**
	 * Shared value for the Restrictions section: one row that holds no entries. It is a single
	 * array instance referenced by every table that uses it, so changing its contents would change
	 * all of them.
	 */
	static final Object[][] NONE = new Object[][] { new Object[0] };

	/**
	 * Settings for MzdyParam: four plain properties, with no references, key lookups or ordering
	 * entries.
	 */
	public static class MzdyParamBean {
		/**
		 * Every SETTING table lists the same eight sections in the same order, named by the marker
		 * comments. An empty section takes one of two shapes. Setters and Order hold one row with
		 * no entries, while RefsWS and RefsKeys hold no rows at all. Keep the shape a section
		 * already uses when emptying it.
		 */
		private static final Object[][][] SETTING = {
				/* Bean */{ { MzdyParam.class } },
				/* AccountId */{ { true } },
				/* Setters */{ new Object[0] },
				/* Order */{ new Object[0] },
				/* RefsWS */new Object[0][],
				/* RefsKeys */new Object[0][],
				/* DirectProperties */{ { "id", "lastUpdate", "klic", "hodnota" } },
				/* Restrictions */NONE };
	}

	/**
	 * Settings for Nastaveni. This is by far the largest table, and many of its references point
	 * at TypDokl, Ucet, Adresar or TypUcOp.
	 */
	public static class NastaveniBean {
		/**
		 * In RefsWS each row is {property, referenced class, name}, and here the first and third
		 * entries are always equal. Every property named in RefsWS or RefsKeys is also listed in
		 * DirectProperties, so a reference added to one section belongs in DirectProperties too.
		 */
		private static final Object[][][] SETTING = {
				/* Bean */{ { Nastaveni.class } },
				/* AccountId */{ { true } },
				/* Setters */{ new Object[0] },
				/* Order */{ { new WSProjectionOrder(WSProjections.coalesce("platiOdData", "'1316-05-14'"), "platiOdData", true) } },
				/* RefsWS */{ { "statLegislativa", Stat.class, "statLegislativa" }, { "typOrganizace", TypOrganizace.class, "typOrganizace" },
						{ "mena", Mena.class, "mena" }, { "tdObchodFav", TypDokl.class, "tdObchodFav" },
						{ "tdObchodFavZal", TypDokl.class, "tdObchodFavZal" }, { "tdObchodFap", TypDokl.class, "tdObchodFap" },
						{ "tdObchodSklPri", TypDokl.class, "tdObchodSklPri" }, { "tdObchodSklVyd", TypDokl.class, "tdObchodSklVyd" },
						{ "tdObchodNav", TypDokl.class, "tdObchodNav" }, { "tdObchodObp", TypDokl.class, "tdObchodObp" },
						{ "tdObchodObpEdi", TypDokl.class, "tdObchodObpEdi" }, { "tdObchodPpv", TypDokl.class, "tdObchodPpv" },
						{ "tdObchodNap", TypDokl.class, "tdObchodNap" }, { "tdObchodObv", TypDokl.class, "tdObchodObv" },
						{ "tdFavZalohovyDanDokl", TypDokl.class, "tdFavZalohovyDanDokl" },
						{ "tdFapZalohovyDanDokl", TypDokl.class, "tdFapZalohovyDanDokl" }, { "tdFapEdi", TypDokl.class, "tdFapEdi" },
						{ "tdSklEdi", TypDokl.class, "tdSklEdi" }, { "tdKurzovyRozdilNaklad", TypDokl.class, "tdKurzovyRozdilNaklad" },
						{ "tdKurzovyRozdilVynos", TypDokl.class, "tdKurzovyRozdilVynos" }, { "tdZbytekNaklad", TypDokl.class, "tdZbytekNaklad" },
						{ "tdZbytekVynos", TypDokl.class, "tdZbytekVynos" }, { "tdPreplatekPhl", TypDokl.class, "tdPreplatekPhl" },
						{ "tdPreplatekZav", TypDokl.class, "tdPreplatekZav" },
						{ "tdEpGeneracePokladnichDokl", TypDokl.class, "tdEpGeneracePokladnichDokl" },
						{ "tdEpGeneraceVydejekZeSkladu", TypDokl.class, "tdEpGeneraceVydejekZeSkladu" }, { "stat", Stat.class, "stat" },
						{ "statFakturacniAdresy", Stat.class, "statFakturacniAdresy" },
						{ "statPostovniAdresy", Stat.class, "statPostovniAdresy" }, { "region", Region.class, "region" },
						{ "regionFakturacniAdresy", Region.class, "regionFakturacniAdresy" },
						{ "regionPostovniAdresy", Region.class, "regionPostovniAdresy" }, { "menaDual", Mena.class, "menaDual" },
						{ "ucetZaokrNaklad", Ucet.class, "ucetZaokrNaklad" }, { "ucetZaokrVynos", Ucet.class, "ucetZaokrVynos" },
						{ "ucetKrOdpoctuNaklad", Ucet.class, "ucetKrOdpoctuNaklad" },
						{ "ucetKrOdpoctuVynos", Ucet.class, "ucetKrOdpoctuVynos" }, { "ucetPocStavVeritel", Ucet.class, "ucetPocStavVeritel" },
						{ "ucetPocStavDluznik", Ucet.class, "ucetPocStavDluznik" }, { "ucetPocStavRozvaha", Ucet.class, "ucetPocStavRozvaha" },
						{ "finUrad", Adresar.class, "finUrad" }, { "fuKraj", Adresar.class, "fuKraj" },
						{ "fuUzemPrac", Adresar.class, "fuUzemPrac" }, { "tdBanPrijem", TypDokl.class, "tdBanPrijem" },
						{ "tdBanVydej", TypDokl.class, "tdBanVydej" }, { "tdSkontoZtrata", TypDokl.class, "tdSkontoZtrata" },
						{ "tdSkontoZisk", TypDokl.class, "tdSkontoZisk" }, { "tdPocatecniStavUctu", TypDokl.class, "tdPocatecniStavUctu" },
						{ "seqDefCustomer", SequenceDefinition.class, "seqDefCustomer" },
						{ "seqDefSupplier", SequenceDefinition.class, "seqDefSupplier" },
						{ "seqDefProduct", SequenceDefinition.class, "seqDefProduct" }, { "mzdAdrSocPoj", Adresar.class, "mzdAdrSocPoj" },
						{ "mzdAdrDan", Adresar.class, "mzdAdrDan" }, { "mzdBanDanZal", BanSpoj.class, "mzdBanDanZal" },
						{ "mzdBanDanSra", BanSpoj.class, "mzdBanDanSra" }, { "mzdBanDanRez", BanSpoj.class, "mzdBanDanRez" },
						{ "mzdTdZavSoc", TypDokl.class, "mzdTdZavSoc" }, { "mzdTuoZavSocZam", TypUcOp.class, "mzdTuoZavSocZam" },
						{ "mzdTuoZavSocFir", TypUcOp.class, "mzdTuoZavSocFir" }, { "mzdTdZavZdrav", TypDokl.class, "mzdTdZavZdrav" },
						{ "mzdTuoZavZdrZam", TypUcOp.class, "mzdTuoZavZdrZam" }, { "mzdTuoZavZdrFir", TypUcOp.class, "mzdTuoZavZdrFir" },
						{ "mzdTdZavDanZal", TypDokl.class, "mzdTdZavDanZal" }, { "mzdTdZavDanSra", TypDokl.class, "mzdTdZavDanSra" },
						{ "mzdTdZavDanRez", TypDokl.class, "mzdTdZavDanRez" }, { "mzdTdZavZaloha", TypDokl.class, "mzdTdZavZaloha" },
						{ "mzdTdZavSrazka", TypDokl.class, "mzdTdZavSrazka" }, { "mzdTdZavDobirka", TypDokl.class, "mzdTdZavDobirka" },
						{ "mzdTdIntHruba", TypDokl.class, "mzdTdIntHruba" }, { "mzdTdIntNahrad", TypDokl.class, "mzdTdIntNahrad" },
						{ "mzdTdIntCestDoLim", TypDokl.class, "mzdTdIntCestDoLim" }, { "mzdTdIntCestNadLim", TypDokl.class, "mzdTdIntCestNadLim" },
						{ "mzdTdIntStravPausDoLim", TypDokl.class, "mzdTdIntStravPausDoLim" },
						{ "mzdTdIntStravPausNadLim", TypDokl.class, "mzdTdIntStravPausNadLim" },
						{ "mzdTdIntHomeofficeDoLim", TypDokl.class, "mzdTdIntHomeofficeDoLim" },
						{ "mzdTdIntHomeofficeNadLim", TypDokl.class, "mzdTdIntHomeofficeNadLim" },
						{ "mzdTdSrazkaStrav", TypDokl.class, "mzdTdSrazkaStrav" }, { "mzdTdStravenka", TypDokl.class, "mzdTdStravenka" },
						{ "mzdTuoStravZam", TypUcOp.class, "mzdTuoStravZam" }, { "mzdTuoStravFirDoLim", TypUcOp.class, "mzdTuoStravFirDoLim" },
						{ "mzdTuoStravFirNadLim", TypUcOp.class, "mzdTuoStravFirNadLim" },
						{ "mzdTdIntPrispevky", TypDokl.class, "mzdTdIntPrispevky" }, { "mzdTdZavPrispevky", TypDokl.class, "mzdTdZavPrispevky" },
						{ "taxTdDanPohl", TypDokl.class, "taxTdDanPohl" }, { "taxTdDanZav", TypDokl.class, "taxTdDanZav" },
						{ "tdOsUpravaPrijem", TypDokl.class, "tdOsUpravaPrijem" }, { "tdOsUpravaVydej", TypDokl.class, "tdOsUpravaVydej" } },
				/* RefsKeys */{ { "typUcJednotkyK", "typUcJednotky" }, { "zobrLogoK", "zobrLogo" }, { "jazyk1K", "jazyk" },
						{ "jazyk2K", "jazykWithNone" }, { "jazyk3K", "jazykWithNone" }, { "jazyk4K", "jazykWithNone" },
						{ "logoPoziceK", "logoPozice" }, { "rezimRezervaciK", "rezimRezervaci" }, { "zastupceTypK", "zastupceTyp" },
						{ "mzdTydenPracDobaK", "tydenPracDoba" }, { "denniKurzK", "denniKurz" }, { "rocniKurzK", "rocniKurz" },
						{ "jakyTypFavK", "jakyTypDokl" }, { "jakyTypPhlK", "jakyTypDokl" }, { "jakyTypFapK", "jakyTypDokl" },
						{ "jakyTypZavK", "jakyTypDokl" }, { "jakyTypIntK", "jakyTypDokl" }, { "jakyTypPppK", "jakyTypDokl" },
						{ "jakyTypNavK", "jakyTypDokl" }, { "jakyTypObpK", "jakyTypDokl" }, { "jakyTypPpvK", "jakyTypDokl" },
						{ "jakyTypNapK", "jakyTypDokl" }, { "jakyTypObvK", "jakyTypDokl" }, { "jakyTypSklK", "jakyTypDokl" },
						{ "jakyTypBanK", "jakyTypDokl" }, { "jakyTypPokK", "jakyTypDokl" }, { "prepocetCenK", "prepocetCen" },
						{ "fapDatProDuzpUctoK", "fapDatProDuzpUctoK" }, { "eetTypK", "eetTyp" }, { "eetModK", "eetMod" },
						{ "autoSendMailModK", "autoSendMailMod" }, { "zobrazWebModK", "zobrazWebKompMod" }, { "mzdTypKolSmlouvaK", "mzdKolSmlouva" },
						{ "mzdFormaKontrolyK", "mzdFormaKontroly" } },
				/* DirectProperties */{ { "id", "lastUpdate", "platiOdData", "nazFirmy", "ic", "dic", "eanKod", "vatId", "peppolId",
						"peppolIdScheme", "uliceNazev", "cisPop", "cisOr", "mesto", "psc", "www", "email", "datovaSchranka", "fax", "mobil", "tel",
						"postovniShodna", "faUliceNazev", "faCisPop", "faCisOr", "faMesto", "faPsc", "fakturacniShodna", "postUliceNazev",
						"postCisPop", "postCisOr", "postMesto", "postPsc", "spisZnac", "spisZnacA", "spisZnacB", "spisZnacC", "platceDph",
						"typUcJednotkyK", "moss", "ossEU", "ossMimoEU", "ossDovoz", "omezovatVyberStatu", "cinnost", "fyzOsoba", "fyzOsJmeno",
						"fyzOsPrijmeni", "fyzOsTitul", "fyzOsTitulZa", "oprPostav", "oprPrijmeni", "oprJmeno", "podpisPrik", "podvojUcto",
						"intrastat", "splatDny", "splatDnyNakup", "pravFormaPodnik", "zobrLogoK", "sklUcto", "sklFifo", "sklGenerovatPozadavky",
						"adrKontrolovatFirmy", "sklAktualNakupCena", "autoZakazka", "avTranKod", "avSmerKod", "elPokExport", "elPokImport",
						"elPokIni", "kurzDualMena", "doplnText", "jazyk1K", "jazyk2K", "jazyk3K", "jazyk4K", "logoPoziceK", "rezimRezervaciK",
						"postMigrace", "firmaUUID", "rezervovatZapor", "zastupceTypK", "zastupceKod", "zastupceNazev", "zastupceIc",
						"zastupcePrijmeni", "zastupceJmeno", "zastupceDatNar", "zastupceEvCislo", "mzdDnuDovolAbs", "mzdKratitDovolAbs",
						"mzdPenzPrip", "mzdPenzPripProc", "mzdSmenyDnuTydne", "mzdSmenyHodinDenne", "mzdSmenyPocPracDoby", "mzdSmenySvatkyPrum",
						"mzdNemocProplatAuto", "mzdNemocProplatVarov", "mzdRefundNahrNemoc", "mzdIspvOkres", "mzdPromilePovPojisteni",
						"mzdProcentoKurzarbeit", "mzdSplatSocPoj", "mzdSplatZdravPoj", "mzdSplatDanZal", "mzdSplatDanSra", "mzdSplatDanRez",
						"mzdSplatDobirka", "mzdSplatPrispevky", "mzdTydenPracDobaK", "mzdFondSta", "denniKurzK", "rocniKurzK", "jakyTypFavK",
						"jakyTypPhlK", "jakyTypFapK", "jakyTypZavK", "jakyTypIntK", "jakyTypPppK", "jakyTypNavK", "jakyTypObpK", "jakyTypPpvK",
						"jakyTypNapK", "jakyTypObvK", "jakyTypSklK", "jakyTypBanK", "jakyTypPokK", "prepocetCenK", "manualCisDokl",
						"parovaniOtoceniUhrady", "prenFirStred", "odpocNeuhrZalFav", "odpocNeuhrZalFap", "zaokrNulovaSazba", "eanRealizaceObj",
						"eanTvorbaFak", "eanTvorbaSkl", "nace", "osobUpravaDph", "fapDatProDuzpUctoK", "eetEvidJednotka", "eetLimit", "eetTypK",
						"eetModK", "autoSendMailModK", "autoSendMailBccEmail", "zobrazWebModK", "sifrovaniPdf", "versionForCaching",
						"nastaveniFlexiApp", "zpracovaniGdpr", "polozkyCenikObrazky", "datZacNovelyZdph19", "skontoExtraDays", "mzdTypKolSmlouvaK",
						"mzdFormaKontrolyK", "mzdChranTrhPrace", "statLegislativa", "typOrganizace", "mena", "tdObchodFav", "tdObchodFavZal",
						"tdObchodFap", "tdObchodSklPri", "tdObchodSklVyd", "tdObchodNav", "tdObchodObp", "tdObchodObpEdi", "tdObchodPpv",
						"tdObchodNap", "tdObchodObv", "tdFavZalohovyDanDokl", "tdFapZalohovyDanDokl", "tdFapEdi", "tdSklEdi",
						"tdKurzovyRozdilNaklad", "tdKurzovyRozdilVynos", "tdZbytekNaklad", "tdZbytekVynos", "tdPreplatekPhl", "tdPreplatekZav",
						"tdEpGeneracePokladnichDokl", "tdEpGeneraceVydejekZeSkladu", "stat", "statFakturacniAdresy", "statPostovniAdresy",
						"region", "regionFakturacniAdresy", "regionPostovniAdresy", "menaDual", "ucetZaokrNaklad", "ucetZaokrVynos",
						"ucetKrOdpoctuNaklad", "ucetKrOdpoctuVynos", "ucetPocStavVeritel", "ucetPocStavDluznik", "ucetPocStavRozvaha",
						"finUrad", "fuKraj", "fuUzemPrac", "tdBanPrijem", "tdBanVydej", "tdSkontoZtrata", "tdSkontoZisk", "tdPocatecniStavUctu",
						"seqDefCustomer", "seqDefSupplier", "seqDefProduct", "mzdAdrSocPoj", "mzdAdrDan", "mzdBanDanZal", "mzdBanDanSra",
						"mzdBanDanRez", "mzdTdZavSoc", "mzdTuoZavSocZam", "mzdTuoZavSocFir", "mzdTdZavZdrav", "mzdTuoZavZdrZam",
						"mzdTuoZavZdrFir", "mzdTdZavDanZal", "mzdTdZavDanSra", "mzdTdZavDanRez", "mzdTdZavZaloha", "mzdTdZavSrazka",
						"mzdTdZavDobirka", "mzdTdIntHruba", "mzdTdIntNahrad", "mzdTdIntCestDoLim", "mzdTdIntCestNadLim", "mzdTdIntStravPausDoLim",
						"mzdTdIntStravPausNadLim", "mzdTdIntHomeofficeDoLim", "mzdTdIntHomeofficeNadLim", "mzdTdSrazkaStrav", "mzdTdStravenka",
						"mzdTuoStravZam", "mzdTuoStravFirDoLim", "mzdTuoStravFirNadLim", "mzdTdIntPrispevky", "mzdTdZavPrispevky",
						"taxTdDanPohl", "taxTdDanZav", "tdOsUpravaPrijem", "tdOsUpravaVydej" } },
				/* Restrictions */NONE };
	}

	/**
	 * Settings for SazbaDph. Its one reference is the stat it belongs to, and its type comes
	 * through the typSzbDph key group.
	 */
	public static class SazbaDphBean {
		/**
		 * Rows are ordered by platiOdData ascending. Unlike the other tables, Restrictions here
		 * holds two rows, each naming extIds, instead of the shared NONE.
		 */
		private static final Object[][][] SETTING = {
				/* Bean */{ { SazbaDph.class } },
				/* AccountId */{ { true } },
				/* Setters */{ new Object[0] },
				/* Order */{ { WSOrder.asc("platiOdData") } },
				/* RefsWS */{ { "stat", Stat.class, "stat" } },
				/* RefsKeys */{ { "typSzbDphK", "typSzbDph" } },
				/* DirectProperties */{ {
						"id", "lastUpdate", "typSzbDphK", "szbDph", "platiOdData", "platiDoData", "popis", "poznam", "uuid", "stat" }, Translations.SAZBADPH },
				/* Restrictions */{ { "extIds" }, { "extIds" } }
		};
	}

	/**
	 * Settings for SequenceDefinition. It is one of the tables with AccountId set to false, and
	 * its audit users come in as Uzivatel references.
	 */
	public static class SequenceDefinitionBean {
		/**
		 * Rows are ordered by kod. The createdBy and updatedBy references also appear in
		 * DirectProperties, after the audit field createdDate. DirectProperties carries a second
		 * row, Translations.SEQUENCEDEFINITION, after the property names.
		 */
		private static final Object[][][] SETTING = {
				/* Bean */{ { SequenceDefinition.class } },
				/* AccountId */{ { false } },
				/* Setters */{ new Object[0] },
				/* Order */{ { WSOrder.asc("kod") } },
				/* RefsWS */{ { "updatedBy", Uzivatel.class, "updatedBy" }, { "createdBy", Uzivatel.class, "createdBy" } },
				/* RefsKeys */{ { "targetK", "target" } },
				/* DirectProperties */{ {
						"id", "lastUpdate", "kod", "nazev", "nazevA", "nazevB", "nazevC", "poznam", "popis", "visible", "nextValue", "targetK", "uuid",
						"createdDate", "updatedBy", "createdBy" }, Translations.SEQUENCEDEFINITION },
				/* Restrictions */NONE };
	}

	/**
	 * Settings for UcetniObdobi. It has no references and no key groups, only plain properties
	 * ordered by platiOdData ascending.
	 */
	public static class UcetniObdobiBean {
		/**
		 * DirectProperties carries a second row, Translations.UCETNIOBDOBI, after the property
		 * names, in the same way as SazbaDph and SequenceDefinition.
		 */
		private static final Object[][][] SETTING = {
				/* Bean */{ { UcetniObdobi.class } },
				/* AccountId */{ { true } },
				/* Setters */{ new Object[0] },
				/* Order */{ { WSOrder.asc("platiOdData") } },
				/* RefsWS */new Object[0][],
				/* RefsKeys */new Object[0][],
				/* DirectProperties */{ { "id", "lastUpdate", "platiOdData", "platiDoData", "popis", "poznam", "kod", "zmenaZaver", "chybaPreceneni",
						"rokProRadu" }, Translations.UCETNIOBDOBI },
				/* Restrictions */NONE };
	}

	/**
	 * Settings for DPolSkladF, the stock-item table that includes the vyrobniCislo and skladKarta
	 * references. AccountId is false, and Order holds no entries.
	 */
	public static class DPolSkladFBean {
		/**
		 * Unlike most tables, DirectProperties here has no lastUpdate. Each of the five RefsWS
		 * names (cenik, sklad, skladKarta, vyrobniCislo, zakazka) appears again at the end of the
		 * property list.
		 */
		private static final Object[][][] SETTING = {
				/* Bean */{ { DPolSkladF.class } },
				/* AccountId */{ { false } },
				/* Setters */{ new Object[0] },
				/* Order */{ new Object[0] },
				/* RefsWS */{ { "cenik", Cenik.class, "cenik" }, { "sklad", Bsp.class, "sklad" }, { "skladKarta", SkladKarta.class, "skladKarta" },
						{ "vyrobniCislo", VyrobniCislo.class, "vyrobniCislo" }, { "zakazka", Zakazka.class, "zakazka" } },
				/* RefsKeys */new Object[0][],
				/* DirectProperties */{ { "id", "pocet", "cenaMj", "datVyst", "expirace", "datTrvan", "datVyroby", "sarze", "evidVyrCis",
						"evidSarze", "evidexpir", "cenik", "sklad", "skladKarta", "vyrobniCislo", "zakazka" } },
				/* Restrictions */NONE };
	}

	/**
	 * Settings for DPolSkladFGroupedBezVC. It has only the sklad and cenik references: there is no
	 * zakazka, skladKarta or vyrobniCislo, and no cenaMj among the properties.
	 */
	public static class DPolSkladFGroupedBezVCBean {
		/**
		 * The property list also lacks lastUpdate. It ends with the two reference names, in the
		 * same order as RefsWS: sklad, then cenik.
		 */
		private static final Object[][][] SETTING = {
				/* Bean */{ { DPolSkladFGroupedBezVC.class } },
				/* AccountId */{ { false } },
				/* Setters */{ new Object[0] },
				/* Order */{ new Object[0] },
				/* RefsWS */{ { "sklad", Bsp.class, "sklad" }, { "cenik", Cenik.class, "cenik" } },
				/* RefsKeys */new Object[0][],
				/* DirectProperties */{ { "id", "pocet", "datVyst", "datTrvan", "expirace", "sarze", "sklad", "cenik" } },
				/* Restrictions */NONE };
	}

	/**
	 * Settings for DPolSkladFbezVC. Compared with DPolSkladF it has no skladKarta or vyrobniCislo
	 * references. It adds datSklad and the typPohybuK key property.
	 */
	public static class DPolSkladFbezVCBean {
		/**
		 * In RefsKeys each row is {property, key group}, so typPohybuK is looked up in the
		 * typPohybu group. typPohybuK is listed in DirectProperties like the reference names
		 * zakazka, sklad and cenik.
		 */
		private static final Object[][][] SETTING = {
				/* Bean */{ { DPolSkladFbezVC.class } },
				/* AccountId */{ { false } },
				/* Setters */{ new Object[0] },
				/* Order */{ new Object[0] },
				/* RefsWS */{ { "zakazka", Zakazka.class, "zakazka" }, { "sklad", Bsp.class, "sklad" }, { "cenik", Cenik.class, "cenik" } },
				/* RefsKeys */{ { "typPohybuK", "typPohybu" } },
				/* DirectProperties */{ { "id", "pocet", "cenaMj", "datVyst", "datSklad", "datTrvan", "datVyroby", "expirace", "sarze", "typPohybuK",
						"zakazka", "sklad", "cenik" } },
				/* Restrictions */NONE };
	}

}
