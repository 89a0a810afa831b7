package cz.talretro.uiswing.form.nast;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.uiswing.actions.NastavZurnalAction;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.util.FirmaInfoUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.nast.Nastaveni;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Settings form bound to a Nastaveni record. It also receives scanner events, and its EAN
 * checkboxes belong to that feature.
 */
public class NastaveniE extends UctoFormE<Nastaveni> implements WSScannerEventListener
{

	private WSCheckBox adrKontrolovatFirmyCH;
	private JPanel aktualizaceKurzuPN;
	private WSLabel autoSendMailBccEmailLB;
	private WSTextField autoSendMailBccEmailTF;
	private WSLokCiselnikCB autoSendMailModKCB;
	private WSLabel autoSendMailModKLB;
	private WSCheckBox autoZakazkaCH;
	private WSLabel avSmerKodLB;
	private WSTextField avSmerKodTF;
	private WSLabel avTranKodLB;
	private WSTextField avTranKodTF;
	private WSLabel cinnostLB;
	private WSTextField cinnostTF;
	private WSLabel coLB;
	private WSTextField coTF;
	private WSLabel cpLB;
	private WSTextField cpTF;
	private WSComboDateField datZacNovelyZdph2019CDF;
	private WSLabel datZacNovelyZdph2019LB;
	private WSLabel datovaLB;
	private WSTextField datovaTF;
	private JRadioButton fifoRB;
	private WSLokCiselnikCB denniKurzKCB;
	private WSLabel denniKurzKLB;
	private WSTextField dicTF;
	private WSLabel doplnTextLB;
	private WSTextArea doplnTextTA;
	private WSComboVOField dualMenaCVF;
	private WSDoubleField dualMenaKurzDF;
	private WSLabel dualMenaKurzLB;
	private WSLabel dualMenaLB;
	private WSLabel eanKodLB;
	private WSTextField eanKodTF;
	private WSCheckBox eanRealizaceObjCH;
	private WSCheckBox eanTvorbaFakCH;
	private WSCheckBox eanTvorbaSklCH;
	private WSCheckBox eanZvuk;
	private WSDoubleField eetLimitDF;
	private WSLabel eetLimitLB;
	private WSLokCiselnikCB eetModKCB;
	private WSLabel eetModKLB;
	private WSIntegerField eetProvozovnaIF;
	private WSLabel eetProvozovnaLB;
	private WSLokCiselnikCB eetTypKCB;
	private WSLabel eetTypKLB;
	private WSLabel elPokIniLB;
	private WSTextField elPokIniTF;
	private WSLabel elPokImportLB;
	private WSTextField elPokImportTF;
	private WSLabel elPokExportLB;
	private WSTextField elPokExportTF;
	private JPanel elektronickaPokladnaPN;
	private WSLabel emailLB;
	private WSTextField emailTF;
	private WSLabel faCoLB;
	private WSTextField faCoTF;
	private WSLabel faCpLB;
	private WSTextField faCpTF;
	private WSLabel faMestoLB;
	private WSTextField faMestoTF;
	private WSLabel faPscLB;
	private WSTextField faPscTF;
	private WSLabel faUliceLB;
	private WSTextField faUliceTF;
	private WSCheckBox faktShodnaCH;
	private WSLokCiselnikCB fapDatProDuzpUctoCB;
	private WSLabel fapDatProDuzpUctoLB;
	private WSLabel faxLB;
	private WSTextField faxTF;
	private WSLabel finUradLB;
	private WSComboVOField finUradVOF;
	private WSComboVOField fuUzPracCVF;
	private WSLabel fuUzPracLB;
	private JPanel fuUzPracPN;
	private WSTextField fyzOsJmenoTF;
	private WSTextField fyzOsPrijmeniTF;
	private WSTextField fyzOsTitulTF;
	private WSTextField fyzOsTitulZaTF;
	private WSLabel icDphLB;
	private JPanel icDphPN;
	private WSTextField icDphTF;
	private WSLabel icLB;
	private WSTextField icTF;
	private WSComboVOBox idFaStatCVB;
	private WSLabel idFaStatuLB;
	private WSComboVOField idMenyCVF;
	private WSLabel idMenyLB;
	private WSComboVOBox idPostStatCVB;
	private WSComboVOBox idStatuCVB;
	private WSLabel idStatuLB;
	private WSComboVOField idStatuLegCVF;
	private WSLabel idStatuLegLB;
	private WSComboVOBox idTdEpPokCVF;
	private WSLabel idTdEpPokLB;
	private WSComboVOBox idTdEpSklCVF;
	private WSLabel idTdEpSklLB;
	private WSComboVOField idTypOrgCVF;
	private WSLabel idTypOrgLB;
	private WSLabel idpostStatuLB;
	private WSCheckBox intrastatCH;
	private WSLokCiselnikCB jakyTypBanCB;
	private WSLabel jakyTypBanLB;
	private WSLokCiselnikCB jakyTypFapCB;
	private WSLabel jakyTypFapLB;
	private WSLokCiselnikCB jakyTypFavCB;
	private WSLabel jakyTypFavLB;
	private WSLokCiselnikCB jakyTypIntCB;
	private WSLabel jakyTypIntLB;
	private WSLokCiselnikCB jakyTypNapCB;
	private WSLabel jakyTypNapLB;
	private WSLokCiselnikCB jakyTypNavCB;
	private WSLabel jakyTypNavLB;

	/**
	 * Metoda zinicializuje potomky JComponent
	 */
	@SuppressWarnings("unchecked")
	private void postInitComponents()
	{
		// master
		postInitComponent(nazFirmyTF, nazFirmyLB, "master", "nazFirmy");
		// Each call binds a component, and its label where there is one, to a property of the
		// "master" record. A null label is used where the component carries its own caption or has
		// no label.
		postInitComponent(icTF, icLB, "master", "ic");
		postInitComponent(dicTF, null, "master", "dic");
		postInitComponent(uliceTF, uliceLB, "master", "uliceNazev");
		postInitComponent(cpTF, cpLB, "master", "cisPop");
		postInitComponent(coTF, coLB, "master", "cisOr");
		postInitComponent(mestoTF, mestoLB, "master", "mesto");
		postInitComponent(pscTF, pscLB, "master", "psc");
		// The registered address, the postal address and the invoicing address all pass the same
		// number to their state combos.
		postInitComponent(idStatuCVB, idStatuLB, "master", "stat", 20004);
		postInitComponent(telTF, telLB, "master", "tel");
		postInitComponent(mobilTF, mobilLB, "master", "mobil");
		postInitComponent(faxTF, faxLB, "master", "fax");
		postInitComponent(wwwTF, wwwLB, "master", "www");
		postInitComponent(emailTF, emailLB, "master", "email");
		postInitComponent(datovaTF, datovaLB, "master", "datovaSchranka");

	    // The postal and invoicing blocks each start with a "same as" checkbox, followed by their
	    // own address fields.
	    postInitComponent(postovniShodnaCH, null, "master", "postovniShodna");
		postInitComponent(postUliceTF, postUliceLB, "master", "postUliceNazev");
		postInitComponent(postCpTF, postCpLB, "master", "postCisPop");
		postInitComponent(postCoTF, postCoLB, "master", "postCisOr");
		postInitComponent(postMestoTF, postMestoLB, "master", "postMesto");
		postInitComponent(postPscTF, postPscLB, "master", "postPsc");
		postInitComponent(idPostStatCVB, idpostStatuLB, "master", "statPostovniAdresy", 20004);

		postInitComponent(faktShodnaCH, null, "master", "fakturacniShodna");
		postInitComponent(faUliceTF, faUliceLB, "master", "faUliceNazev");
		postInitComponent(faCpTF, faCpLB, "master", "faCisPop");
		postInitComponent(faCoTF, faCoLB, "master", "faCisOr");
		postInitComponent(faMestoTF, faMestoLB, "master", "faMesto");
		postInitComponent(faPscTF, faPscLB, "master", "faPsc");
		postInitComponent(idFaStatCVB, idFaStatuLB, "master", "statFakturacniAdresy", 20004);
		postInitComponent(fyzOsJmenoTF, null, "master", "fyzOsJmeno");
		postInitComponent(fyzOsPrijmeniTF, null, "master", "fyzOsPrijmeni");
		postInitComponent(fyzOsTitulTF, null, "master", "fyzOsTitul");
		postInitComponent(fyzOsTitulZaTF, null, "master", "fyzOsTitulZa");

		// The file-mark components are not bound one by one. The controller binds them to these
		// four properties.
		CiselnikController cisCtrl = new CiselnikController(this, spisZnackaFIs, spisZnacLBs, spisZnacTFs);
		cisCtrl.postInitComponents("spisZnac", "spisZnacA", "spisZnacB", "spisZnacC");

		// The VAT ID field is bound only when the project supports it. Otherwise its panel is
		// hidden and the field is never bound to "vatId".
		if (getUctoProject().isVatIdSupported())
		{
			postInitComponent(icDphTF, icDphLB, "master", "vatId");
		}
		else
		{
			icDphPN.setVisible(false);
		}
		postInitComponent(peppolIdSchemeTF, peppolIdSchemeLB, "master", "peppolIdScheme");
		postInitComponent(peppolIdTF, peppolIdLB, "master", "peppolId");
	    postInitComponent(cinnostTF, cinnostLB, "master", "cinnost");

	    // The same combo is bound to a different property depending on isNewFu: "fuKraj" in one
	    // case, "finUrad" in the other. Only the first case uses fuUzPracCVF. The second case
	    // hides its whole panel and leaves it unbound.
	    if (((NastaveniBLImpl)getVoBL()).isNewFu()) {
	    	postInitComponent(finUradVOF, finUradLB, "master", "fuKraj", 4024);
	    	postInitComponent(fuUzPracCVF, fuUzPracLB, "master", "fuUzemPrac", 4024);
	    } else {
	    	postInitComponent(finUradVOF, finUradLB, "master", "finUrad", 4024);
	    	fuUzPracPN.setVisible(false);
	    }
	    postInitComponent(eanKodTF, eanKodLB, "master", "eanKod");

	    postInitComponent(oprPostavTF, oprPostavLB, "master", "oprPostav");
	    postInitComponent(oprPrijmeniTF, oprPrijmeniLB, "master", "oprPrijmeni");
	    postInitComponent(oprJmenoTF, oprJmenoLB, "master", "oprJmeno");

	    postInitComponent(zastupceTypKCB, zastupceTypKLB, "master", "zastupceTypK");
	    postInitComponent(zastupceKodTF, zastupceKodLB, "master", "zastupceKod");
	    postInitComponent(zastupceNazevTF, zastupceNazevLB, "master", "zastupceNazev");
	    postInitComponent(zastupceIcTF, zastupceIcLB, "master", "zastupceIc");
	    postInitComponent(zastupcePrijmeniTF, zastupcePrijmeniLB, "master", "zastupcePrijmeni");
	    postInitComponent(zastupceJmenoTF, zastupceJmenoLB, "master", "zastupceJmeno");
	    postInitComponent(zastupceDatNarCDF, zastupceDatNarLB, "master", "zastupceDatNar");
	    postInitComponent(zastupceEvCisloTF, zastupceEvCisloLB, "master", "zastupceEvCislo");

	    localizeTitledBorder(logoCardPN, "logoNahledPN");

		// nastaveni
	    postInitComponent(idStatuLegCVF, idStatuLegLB, "master", "statLegislativa", 20004);
	    // typOrgTF is made read-only further down, and idTypOrgCVF is shown only in TEST mode.
	    postInitComponent(idTypOrgCVF, idTypOrgLB, "master", "typOrganizace", 3101);
	    postInitComponent(idMenyCVF, idMenyLB, "master", "mena", 20005);

	    // The dual currency and its rate are bound as two separate properties.
	    postInitComponent(dualMenaCVF, dualMenaLB, "master", "menaDual", 20005);
		postInitComponent(dualMenaKurzDF, dualMenaKurzLB, "master", "kurzDualMena");

	    postInitComponent(podvojUctoCH, null, "master", "podvojUcto");
	    postInitComponent(platceDphCH, null, "master", "platceDph");
	    postInitComponent(mossCH, null, "master", "moss");
	    postInitComponent(ossEuCH, null, "master", "ossEU");
	    postInitComponent(ossMimoEuCH, null, "master", "ossMimoEU");
	    postInitComponent(ossDovozCH, null, "master", "ossDovoz");
	    postInitComponent(omezovatVyberStatuCH, null, "master", "omezovatVyberStatu");
	    postInitComponent(osobitaUpravaDphCH, null, "master", "osobUpravaDph");
	    postInitComponent(intrastatCH, null, "master", "intrastat");
	    postInitComponent(datZacNovelyZdph2019CDF, datZacNovelyZdph2019LB, "master", "datZacNovelyZdph19");

	    // Outside Czech legislation the same date field gets a different label text, but it stays
	    // bound to "datZacNovelyZdph19".
	    if (!getUctoProject().isCeskaLegislativa()) {
	    	localizeLabel(datZacNovelyZdph2019LB, "nastaveniZruseniDphKoefOd");
	    }

	    postInitComponent(pravFormaUcetJedCB, pravFormaUcetJedLB, "master", "pravFormaPodnik");
	    postInitComponent(naceTF, naceLB, "master", "nace");
	    // The address for the NACE label starts at a default and is replaced only for Slovak or
	    // Swiss legislation.
	    String naceLink = "https://adisspr.mfcr.cz/adistc/epo_ciselnik?C=okec";
	    if (getProject().isSlovenskaLegislativa()) {
	    	naceLink = "http://www.nace.sk";
	    } else if (getProject().isSvycarskaLegislativa()) {
	    	naceLink = "https://www.bfs.admin.ch/bfs/en/home/statistics/industry-services/nomenclatures/noga.html";
	    }
	    naceLB.setLinkUrl(naceLink);

	    // The unit-type combo is bound only for Slovak legislation with double-entry bookkeeping,
	    // as read from getNastaveniReadOnly(). This check runs once during init, so ticking
	    // podvojUctoCH in this form does not show or hide the combo.
	    if (getUctoProject().isSlovenskaLegislativa() && getUctoProject().getNastaveniReadOnly().isPodvojUcto()) {
	    	postInitComponent(typUcJednotkyCB, typUcJednotkyLB, "master", "typUcJednotkyK");
	    } else {
	    	typUcJednotkyCB.setVisible(false);
	    	typUcJednotkyLB.setVisible(false);
	    }

	    postInitComponent(jazyk1KCB, jazyk1KLB, "master", "jazyk1K");
	    postInitComponent(jazyk2KCB, jazyk2KLB, "master", "jazyk2K");
	    postInitComponent(jazyk3KCB, jazyk3KLB, "master", "jazyk3K");
	    postInitComponent(jazyk4KCB, jazyk4KLB, "master", "jazyk4K");
	    // Each language drop-down shows at most 10 rows before it scrolls.
	    jazyk1KCB.setMaximumRowCount(10);
	    jazyk2KCB.setMaximumRowCount(10);
	    jazyk3KCB.setMaximumRowCount(10);
	    jazyk4KCB.setMaximumRowCount(10);
	    // The info text depends on whether the language order may be changed. The second argument
	    // is the fallback text if no message is found.
	    if (((NastaveniBLImpl)getVoBL()).isJazykOrderChangePossible()) {
	    	jazykInfoPN.setText(getMessage("languageOrderChangeWarning", "Úprava jazyků nezmění již vyplněné texty."));
	    } else {
	    	jazykInfoPN.setText(getMessage("languageOrderChangeInfo", "Úpravu jazyků je možné povolit pokročilým nastavením."));
	    }

	    postInitComponent(tdKurzRozVynosCVB, tdKurzRozVynosLB, "master", "tdKurzovyRozdilVynos", 2101);
	    postInitComponent(tdKurzRozNakladCVB, tdKurzRozNakladLB, "master", "tdKurzovyRozdilNaklad", 2101);
	    postInitComponent(tdZbytekVynosCVB, tdZbytekVynosLB, "master", "tdZbytekVynos", 2101);
	    postInitComponent(tdZbytekNakladCVB, tdZbytekNakladLB, "master", "tdZbytekNaklad", 2101);

	    postInitComponent(tdPreplatekZavCVB, tdPreplatekZavLB, "master", "tdPreplatekZav");
	    postInitComponent(tdPreplatekPhlCVB, tdPreplatekPhlLB, "master", "tdPreplatekPhl");

	    postInitComponent(ucetZaokrVynosCVF, ucetZaokrVynosLB, "master", "ucetZaokrVynos");
	    postInitComponent(ucetZaokrNakladCVF, ucetZaokrNakladLB, "master", "ucetZaokrNaklad");
	    postInitComponent(ucetKrOdpoctuVynosCVF, ucetKrOdpoctuVynosLB, "master", "ucetKrOdpoctuVynos");
	    postInitComponent(ucetKrOdpoctuNakladCVF, ucetKrOdpoctuNakladLB, "master", "ucetKrOdpoctuNaklad");

	    postInitComponent(tdOsobUpravPrijemCVB, tdOsobUpravPrijemLB, "master", "tdOsUpravaPrijem");
	    postInitComponent(tdOsobUpravVydejCVB, tdOsobUpravVydejLB, "master", "tdOsUpravaVydej");
	    // The auxiliary-document panel and osobitaUpravaDphCH (see the end of the method) both
	    // depend on isActualTaxationSupported.
	    if (!getUctoProject().isActualTaxationSupported()) {
	    	pomocnyDokladPN.setVisible(false);
	    }

		postInitComponent(splatDnyIF, splatDnyLB, "master", "splatDny");
		postInitComponent(splatDnyNakupIF, splatDnyNakupLB, "master", "splatDnyNakup");
		// Only the purchase due-days field accepts an empty value. splatDnyIF keeps its default
		// nullability.
		splatDnyNakupIF.setNullable(true);

		postInitComponent(podpisPrikCH, null, "master", "podpisPrik");
		postInitComponent(avTranKodTF, avTranKodLB, "master", "avTranKod");
		postInitComponent(avSmerKodTF, avSmerKodLB, "master", "avSmerKod");
		postInitComponent(doplnTextTA, doplnTextLB, "master", "doplnText");

	    postInitComponent(jakyTypFavCB, jakyTypFavLB, "master", "jakyTypFavK");
	    postInitComponent(jakyTypPppCB, jakyTypPppLB, "master", "jakyTypPppK");
	    postInitComponent(jakyTypNavCB, jakyTypNavLB, "master", "jakyTypNavK");
	    postInitComponent(jakyTypObpCB, jakyTypObpLB, "master", "jakyTypObpK");
	    postInitComponent(odpocNeuhrZalFavCH, null, "master", "odpocNeuhrZalFav");
	    postInitComponent(zaokrNulovaSazbaCH, null, "master", "zaokrNulovaSazba");
	    postInitComponent(jakyTypFapCB, jakyTypFapLB, "master", "jakyTypFapK");
	    postInitComponent(jakyTypPpvCB, jakyTypPpvLB, "master", "jakyTypPpvK");
	    postInitComponent(jakyTypNapCB, jakyTypNapLB, "master", "jakyTypNapK");
	    postInitComponent(jakyTypObvCB, jakyTypObvLB, "master", "jakyTypObvK");
	    postInitComponent(odpocNeuhrZalFapCH, null, "master", "odpocNeuhrZalFap");
	    postInitComponent(fapDatProDuzpUctoCB, fapDatProDuzpUctoLB, "master", "fapDatProDuzpUctoK");
	    postInitComponent(tdFapEdiCVF, tdFapEdiLB, "master", "tdFapEdi", 11001);

	    postInitComponent(jakyTypBanCB, jakyTypBanLB, "master", "jakyTypBanK");
	    postInitComponent(jakyTypPokCB, jakyTypPokLB, "master", "jakyTypPokK");
	    postInitComponent(tdBanPrijemCVB, tdBanPrijemLB, "master", "tdBanPrijem", 13001);
	    postInitComponent(tdBanVydejCVB, tdBanVydejLB, "master", "tdBanVydej", 13001);

	    // Auto-loading is switched off before binding these two combos. The payroll bank combos
	    // below are switched off after binding. Keep each call in its place relative to its
	    // postInitComponent call.
	    tdFavZddCB.setAutoLoadingEnabled(false);
	    postInitComponent(tdFavZddCB, tdFavZddLB, "master", "tdFavZalohovyDanDokl", 8001);
	    tdFapZddCB.setAutoLoadingEnabled(false);
	    postInitComponent(tdFapZddCB, tdFapZddLB, "master", "tdFapZalohovyDanDokl", 11001);

	    postInitComponent(otocitUhraduCB, null, "master", "parovaniOtoceniUhrady");

	    postInitComponent(idTdEpPokCVF, idTdEpPokLB, "master", "tdEpGeneracePokladnichDokl", 14001);
	    postInitComponent(idTdEpSklCVF, idTdEpSklLB, "master", "tdEpGeneraceVydejekZeSkladu", 14001);

	    postInitComponent(elPokExportTF, elPokExportLB, "master", "elPokExport");
	    postInitComponent(elPokImportTF, elPokImportLB, "master", "elPokImport");
	    postInitComponent(elPokIniTF, elPokIniLB, "master", "elPokIni");

	    postInitComponent(sklGenerovatPozadavkyCH, null, "master", "sklGenerovatPozadavky");
	    postInitComponent(sklUctoCH, null, "master", "sklUcto");
	    // Visibility is forced on after binding, so this checkbox shows whatever postInitComponent
	    // decided.
	    sklUctoCH.setVisible(true);
	    postInitComponent(sklAktualNakupCenaCH, null, "master", "sklAktualNakupCena");

	    postInitComponent(jakyTypSklCB, jakyTypSklLB, "master", "jakyTypSklK");

	    postInitComponent(tdSklEdiCVF, tdSklEdiLB, "master", "tdSklEdi", 7001);
	    postInitComponent(tdObFavCVF, tdObFavLB, "master", "tdObchodFav", 8001);
	    postInitComponent(tdObFavZalCVF, tdObFavZalLB, "master", "tdObchodFavZal", 8001);
	    postInitComponent(tdObFapCVF, tdObFapLB, "master", "tdObchodFap", 11001);
	    postInitComponent(tdObSklPriCVF, tdObSklPriLB, "master", "tdObchodSklPri", 7001);
	    postInitComponent(tdObSklVydCVF, tdObSklVydLB, "master", "tdObchodSklVyd", 7001);
	    postInitComponent(tdObNavCVF, tdObNavLB, "master", "tdObchodNav", 15201);
	    postInitComponent(tdObObpCVF, tdObObpLB, "master", "tdObchodObp", 15501);
	    postInitComponent(tdObObpEDICVF, tdObObpEDILB, "master", "tdObchodObpEdi", 15501);
	    postInitComponent(tdObPpvCVF, tdObPpvLB, "master", "tdObchodPpv", 15401);
	    postInitComponent(tdObNapCVF, tdObNapLB, "master", "tdObchodNap", 15101);
	    postInitComponent(tdObObvCVF, tdObObvLB, "master", "tdObchodObv", 15601);

	    postInitComponent(autoZakazkaCH, null, "master", "autoZakazka");
	    // Wrapping the localized text in html lets Swing break the long checkbox caption over
	    // several lines. Running this a second time would nest the tags.
	    String autoZakText = autoZakazkaCH.getText();
	    autoZakazkaCH.setText("<html>"+autoZakText+"</html>");

	    postInitComponent(rezervovatZaporCH, null, "master", "rezervovatZapor");

	    postInitComponent(prepocetCenKCB, prepocetCenKLB, "master", "prepocetCenK");

	    postInitComponent(jakyTypIntCB, jakyTypIntLB, "master", "jakyTypIntK");
	    postInitComponent(jakyTypPhlCB, jakyTypPhlLB, "master", "jakyTypPhlK");
	    postInitComponent(jakyTypZavCB, jakyTypZavLB, "master", "jakyTypZavK");

	    postInitComponent(adrKontrolovatFirmyCH, null, "master", "adrKontrolovatFirmy");

	    // mzdy
	    postInitComponent(mzdZavSocPojCVF, mzdZavSocPojLB, "master", "mzdTdZavSoc", 11101);
	    postInitComponent(mzdZavSocPojZamCVF, mzdZavSocPojZamLB, "master", "mzdTuoZavSocZam", 20134);
	    postInitComponent(mzdZavSocPojFirCVF, mzdZavSocPojFirLB, "master", "mzdTuoZavSocFir", 20134);
	    postInitComponent(mzdAdrSocPojCVF, mzdAdrSocPojLB, "master", "mzdAdrSocPoj", 4023);
	    postInitComponent(mzdZavZdrPojCVF, mzdZavZdrPojLB, "master", "mzdTdZavZdrav", 11101);
	    postInitComponent(mzdZavZdrPojZamCVF, mzdZavZdrPojZamLB, "master", "mzdTuoZavZdrZam", 20134);
	    postInitComponent(mzdZavZdrPojFirCVF, mzdZavZdrPojFirLB, "master", "mzdTuoZavZdrFir", 20134);
	    postInitComponent(mzdAdrDanCVF, mzdAdrDanLB, "master", "mzdAdrDan", 4024);
	    postInitComponent(mzdZavDanZalCVF, mzdZavDanZalLB, "master", "mzdTdZavDanZal", 11101);
	    postInitComponent(mzdBanDanZalCVB, mzdBanDanZalLB, "master", "mzdBanDanZal");
	    postInitComponent(mzdZavDanSraCVF, mzdZavDanSraLB, "master", "mzdTdZavDanSra", 11101);
	    postInitComponent(mzdBanDanSraCVB, mzdBanDanSraLB, "master", "mzdBanDanSra");
	    postInitComponent(mzdZavDanRezCVF, mzdZavDanRezLB, "master", "mzdTdZavDanRez", 11101);
	    postInitComponent(mzdBanDanRezCVB, mzdBanDanRezLB, "master", "mzdBanDanRez");
	    // bez automatickeho nacitani ciselniku
	    mzdBanDanZalCVB.setAutoLoadingEnabled(false);
	    mzdBanDanSraCVB.setAutoLoadingEnabled(false);
	    mzdBanDanRezCVB.setAutoLoadingEnabled(false);
	    // bez otevirani formulare B
	    mzdBanDanZalCVB.getVOBox().setFormBEnabled(false);
	    mzdBanDanSraCVB.getVOBox().setFormBEnabled(false);
	    mzdBanDanRezCVB.getVOBox().setFormBEnabled(false);
	    postInitComponent(mzdDnuDovolAbsDF, mzdDnuDovolAbsLB, "master", "mzdDnuDovolAbs");
	    // These checkboxes take their caption from a separate label, so their own text is cleared
	    // to avoid showing it twice.
	    postInitComponent(mzdPenzPripCH, mzdPenzPripLB, "master", "mzdPenzPrip");
	    // The same applies to mzdKratitDovolAbsCH and mzdRefNahrNemCH below.
	    mzdPenzPripCH.setText("");
	    postInitComponent(mzdKratitDovolAbsCH, mzdKratitDovolAbsLB, "master", "mzdKratitDovolAbs");
	    mzdKratitDovolAbsCH.setText("");
	    postInitComponent(mzdPenzPripProcDF, mzdPenzPripProcLB, "master", "mzdPenzPripProc");
	    postInitComponent(mzdPromPovPojDF, mzdPromPovPojLB, "master", "mzdPromilePovPojisteni");
	    postInitComponent(mzdProcentoKurzarbeitDF, mzdProcentoKurzarbeitLB, "master", "mzdProcentoKurzarbeit");
	    postInitComponent(mzdZavZalohaCVF, mzdZavZalohaLB, "master", "mzdTdZavZaloha", 11101);
	    postInitComponent(mzdZavSrazkaCVF, mzdZavSrazkaLB, "master", "mzdTdZavSrazka", 11101);
	    postInitComponent(mzdZavDobirkaCVF, mzdZavDobirkaLB, "master", "mzdTdZavDobirka", 11101);
	    postInitComponent(mzdIntHrubaCVF, mzdIntHrubaLB, "master", "mzdTdIntHruba", 2101);
	    postInitComponent(mzdIntNahradaCVF, mzdIntNahradaLB, "master", "mzdTdIntNahrad", 2101);
	    postInitComponent(mzdIntCestDoLimCVF, mzdIntCestDoLimLB, "master", "mzdTdIntCestDoLim", 2101);
	    postInitComponent(mzdIntCestNadLimCVF, mzdIntCestNadLimLB, "master", "mzdTdIntCestNadLim", 2101);
	    postInitComponent(mzdIntStravPausDoLimCVF, mzdIntStravPausDoLimLB, "master", "mzdTdIntStravPausDoLim", 2101);
	    postInitComponent(mzdIntStravPausNadLimCVF, mzdIntStravPausNadLimLB, "master", "mzdTdIntStravPausNadLim", 2101);
	    postInitComponent(mzdIntHODoLimCVF, mzdIntHODoLimLB, "master", "mzdTdIntHomeofficeDoLim", 2101);
	    postInitComponent(mzdIntHONadLimCVF, mzdIntHONadLimLB, "master", "mzdTdIntHomeofficeNadLim", 2101);
	    postInitComponent(mzdTdSrazkaStravCVF, mzdTdSrazkaStravLB, "master", "mzdTdSrazkaStrav", 2101);
	    postInitComponent(mzdTdStravenkaCVF, mzdTdStravenkaLB, "master", "mzdTdStravenka", 2101);
	    postInitComponent(mzdTuoStravZamCVF, mzdTuoStravZamLB, "master", "mzdTuoStravZam", 20144);
	    postInitComponent(mzdTuoStravFirDoLimCVF, mzdTuoStravFirDoLimLB, "master", "mzdTuoStravFirDoLim", 20144);
	    postInitComponent(mzdTuoStravFirNadLimCVF, mzdTuoStravFirNadLimLB, "master", "mzdTuoStravFirNadLim", 20144);
	    postInitComponent(mzdTdIntPrispevkyCVF, mzdTdIntPrispevkyLB, "master", "mzdTdIntPrispevky", 2101);
	    postInitComponent(mzdTdZavPrispevkyCVF, mzdTdZavPrispevkyLB, "master", "mzdTdZavPrispevky", 11101);

	    postInitComponent(tdTaxTdDanZavCB, tdTaxTdDanZavLB, "master", "taxTdDanZav", 8201);
	    postInitComponent(tdTaxTdDanPohlCB, tdTaxTdDanPohlLB, "master", "taxTdDanPohl", 8221);
	    // The panel stays visible if either of its two properties is visible, and is hidden only
	    // when both are hidden.
	    boolean isPohledavkyOrZavazkyVisible = getVoBL().isVisibleProperty("taxTdDanPohl") || getVoBL().isVisibleProperty("taxTdDanZav");
	    typDokladuDanPN.setVisible(isPohledavkyOrZavazkyVisible);
	    postInitComponent(mzdIspvOkresTF, mzdIspvOkresLB, "master", "mzdIspvOkres");
	    postInitComponent(mzdRefNahrNemCH, mzdRefNahrNemLB, "master", "mzdRefundNahrNemoc");
	    mzdRefNahrNemCH.setText("");

	    postInitComponent(mzdHodinDenDF, mzdHodinDenLB, "master", "mzdSmenyHodinDenne");
	    postInitComponent(mzdDnuTydenIF, mzdDnuTydenLB, "master", "mzdSmenyDnuTydne");
	    postInitComponent(mzdPocPracDobyDF, mzdPocPracDobyLB, "master", "mzdSmenyPocPracDoby");
	    postInitComponent(mzdSvatekPrumerCH, null, "master", "mzdSmenySvatkyPrum");
	    postInitComponent(mzdTydenPracUvazCB, mzdTydenPracUvazLB, "master", "mzdTydenPracDobaK");
	    postInitComponent(mzdFondStaDF, mzdFondStaLB, "master", "mzdFondSta");

	    postInitComponent(mzdNemocProplatAutoCH, null, "master", "mzdNemocProplatAuto");
	    postInitComponent(mzdNemocProplatVarovCH, null, "master", "mzdNemocProplatVarov");
	    postInitComponent(mzdSplatSpIF, mzdSplatSpLB, "master", "mzdSplatSocPoj");
	    postInitComponent(mzdSplatZpIF, mzdSplatZpLB, "master", "mzdSplatZdravPoj");
	    postInitComponent(mzdSplatDanZalIF, mzdSplatDanZalLB, "master", "mzdSplatDanZal");
	    postInitComponent(mzdSplatDanSraIF, mzdSplatDanSraLB, "master", "mzdSplatDanSra");
	    postInitComponent(mzdSplatDanRezIF, mzdSplatDanRezLB, "master", "mzdSplatDanRez");
	    postInitComponent(mzdSplatDobIF, mzdSplatDobLB, "master", "mzdSplatDobirka");
	    postInitComponent(mzdSplatPrispevkyIF, mzdSplatPrispevkyLB, "master", "mzdSplatPrispevky");

	    postInitComponent(mzdTypKolSmlouvyCB, mzdTypKolSmlouvyLB, "master", "mzdTypKolSmlouvaK");
	    postInitComponent(mzdFormaKontrolyCB, mzdFormaKontrolyLB, "master", "mzdFormaKontrolyK");
	    postInitComponent(mzdChranTrhPraceCH, null, "master", "mzdChranTrhPrace");

		postInitComponent(sifrovaniPdfCH, null, "master", "sifrovaniPdf");

	    postInitComponent(eetTypKCB, eetTypKLB, "master", "eetTypK");
	    postInitComponent(eetProvozovnaIF, eetProvozovnaLB, "master", "eetEvidJednotka");
	    postInitComponent(eetLimitDF, eetLimitLB, "master", "eetLimit");
	    eetModKCB.setAutoLoadingEnabled(false);
	    postInitComponent(eetModKCB, eetModKLB, "master", "eetModK");

		// Both EET fields accept an empty value. The EET type combo is bound but kept hidden.
		eetProvozovnaIF.setNullable(true);
		eetLimitDF.setNullable(true);
		// The type combo and its label are hidden together.
		eetTypKCB.setVisible(false);
		eetTypKLB.setVisible(false);

		postInitComponent(zpracovaniGdprCB, null, "master", "zpracovaniGdpr");

		// Localization runs before these visibility changes and after nearly all bindings.
		lokalizaceTlacitek();
		lokalizaceLabelu();
		elektronickaPokladnaPN.setVisible(false);
		intrastatCH.setVisible(false);
		udajeProTiskAVPN.setVisible(false);
		typOrgTF.setEditable(false);
		// These two are shown only in WSUIUtil.TEST mode. Both are still bound above.
		podvojUctoCH.setVisible(WSUIUtil.TEST);
		idTypOrgCVF.setVisible(WSUIUtil.TEST);

		// Registers the firm-name label and field together with the state combo, using the
		// legislation state of the stored settings.
		FirmaInfoUtil.registerFirmName(nazFirmyLB, nazFirmyTF, idStatuCVB, getUctoProject().getNastaveniReadOnly().getStatLegislativa());

		// When FIFO is not supported, the radio button is enabled only in TEST mode. When it is
		// supported, its state is left as is.
		if (!getUctoProject().isFifoSupported()) {
			fifoRB.setEnabled(WSUIUtil.TEST);
		}

		// For payroll projects these components are hidden after all of them have been bound.
		// zurnalPN is in this list, and the journal block further down only ever hides it, so
		// under payroll it stays hidden even when the journal is supported.
		if (getUctoProject().isMzdy()) {
			// pro mzdy se tyto komponenty skryvaji
	    	JComponent [] neviditelne = new JComponent []  {mzdZavSocPojCVF, mzdZavSocPojLB, mzdZavSocPojZamCVF, mzdZavSocPojZamLB,
	    			mzdZavSocPojFirCVF, mzdZavSocPojFirLB, mzdyZdrPojPN, mzdZavZdrPojCVF, mzdZavZdrPojLB, mzdZavZdrPojZamCVF,
	    			mzdZavZdrPojZamLB, mzdZavZdrPojFirCVF, mzdZavZdrPojFirLB, mzdZavDanZalCVF, mzdZavDanZalLB, mzdZavDanSraCVF, mzdZavDanSraLB,
	    			mzdZavDanRezCVF, mzdZavDanRezLB, mzdZavZalohaCVF, mzdZavZalohaLB, mzdZavSrazkaCVF, mzdZavSrazkaLB, mzdZavDobirkaCVF,
	    			mzdZavDobirkaLB, mzdIntHrubaCVF, mzdIntHrubaLB, mzdIntNahradaCVF, mzdIntNahradaLB, aktualizaceKurzuPN, nastaveniAplikacePN2,
	    			zurnalPN};
	    	for (JComponent neviditelna : neviditelne) {
	    		neviditelna.setVisible(false);
	    	}
		}
		postInitComponent(denniKurzKCB, denniKurzKLB, "master", "denniKurzK");
	    postInitComponent(rocniKurzKCB, rocniKurzKLB, "master", "rocniKurzK");

		postInitComponent(eanRealizaceObjCH, null, "master", "eanRealizaceObj");
		postInitComponent(eanTvorbaFakCH, null, "master", "eanTvorbaFak");
		postInitComponent(eanTvorbaSklCH, null, "master", "eanTvorbaSkl");
		// The scanner sound comes from the application settings, not from the "master" record, so
		// this checkbox is not bound like the others. A missing setting means on. Any stored text
		// other than "true" (case ignored) means off.
		String scannerSound = WSAppSettingsHelper.getInstance().getSetting("scannerSound");
		eanZvuk.setSelected(scannerSound != null ? Boolean.parseBoolean(scannerSound) : true);
		eanZvuk.setText(getLabelText("eanZvukLB"));

		// The journal button is set up only when journals are supported and access is not
		// read-only. Otherwise the whole journal panel is hidden.
		if (getUctoProject().isZurnalSupported() && !getUctoProject().isReadOnlyAccess()) {
			localizeButton(zurnalBT, "nastaveniZurnalButton");
			zurnalBT.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e) {
					NastavZurnalAction nza = new NastavZurnalAction();
					nza.nastavZurnal(getProject());
					// The label is refreshed after the action, so it shows the journal state that
					// nastavZurnal left behind.
					refreshZurnalLabel();
				}
			});
		} else {
			zurnalPN.setVisible(false);
		}

		postInitComponent(manualCisDoklCH, null, "master", "manualCisDokl");
		postInitComponent(prenFirStredCH, null, "master", "prenFirStred");
		postInitComponent(polozkyCenikObrazkyCH, null, "master", "polozkyCenikObrazky");

		postInitComponent(autoSendMailModKCB, autoSendMailModKLB, "master", "autoSendMailModK");
		postInitComponent(autoSendMailBccEmailTF, autoSendMailBccEmailLB, "master", "autoSendMailBccEmail");

		postInitComponent(webKompCB, webKompLB, "master", "zobrazWebModK");

		// Same rule as pomocnyDokladPN: this checkbox is shown only when actual taxation is
		// supported.
		osobitaUpravaDphCH.setVisible(getUctoProject().isActualTaxationSupported());

		// This has to stay the last step. It applies the editable state of the current record to
		// every component bound above, so any component bound after it would miss that state.
		refreshComponentsEditable((Nastaveni)getVo());
	}

}
