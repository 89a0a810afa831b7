package cz.talretro.uiswing.form.nast;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.uses.TypOrganizace;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NastaveniE extends UctoFormE<Nastaveni> implements WSScannerEventListener {

	private static final Logger LOG = LoggerFactory.getLogger(NastaveniE.class);

	private String nazevFirmy = null;
	private TypOrganizace typOrganizace = null;
	private boolean activateAdvancedTab = false;
	private String reqFocusPropertyName;

	private Nastaveni puvodniNastaveni;

	private int lastSaveAction;

	private WSLabel nastaveniLB;
	private WSComboBox nastaveniCB;
	private JPanel aktualizaceKurzuPN;
	private JPanel autoSendMailPN;
	private WSLabel cestaLogoLB;
	private WSLabel cestaPodRazLB;
	private JPanel doklRady2PN;
	private JPanel doklRady3PN;
	private WSButton doklRadyBankaBT;
	private WSButton doklRadyFapBT;
	private WSButton doklRadyFavBT;
	private WSButton doklRadyInterDoklBT;
	private JPanel doklRadyNakupPN;
	private WSButton doklRadyNapBT;
	private WSButton doklRadyNavBT;
	private WSButton doklRadyObpBT;
	private WSButton doklRadyObvBT;
	private JPanel doklRadyPN;
	private WSButton doklRadyPohledavkyBT;
	private WSButton doklRadyPokladnaBT;
	private WSButton doklRadyPppBT;
	private WSButton doklRadyPpvBT;
	private WSButton doklRadyProdejnaBT;
	private WSButton doklRadySkladBT;
	private WSButton doklRadyZavazkyBT;
	private WSCheckBox eanZvuk;
	private WSLokCiselnikCB eetModKCB;
	private JPanel elektronickaPokladnaPN;
	private JRadioButton fifoRB;
	private JPanel fyzOsPN;
	private JRadioButton fyzOsobaRB;
	private JPanel jakyTypNakupPN;
	private JPanel jakyTypPenPN;
	private JPanel jakyTypProdejPN;
	private JPanel jakyTypUcetPN;
	private JPanel jakyTypZboziPN;
	private JPanel kurzoveRozdilyPN;
	private WSLabel logoNahoreLB;
	private WSRadioButton logoNahoreRB;
	private JPanel logoPN;
	private WSLabel logoVlevoLB;
	private WSRadioButton logoVlevoRB;
	private JPanel mzdyCestovnePN;
	private JPanel mzdyDanRezPN;
	private JPanel mzdyDanSraPN;
	private JPanel mzdyDanZalPN;
	private JPanel mzdyHomeofficePN;
	private JPanel mzdySocPojPN;
	private JPanel mzdyStravPausPN;
	private JPanel mzdyZdrPojPN;
	private JPanel nastaveniAplikacePN2;
	private JPanel opravnenaOsobaPN;
	private JPanel podRazPN;
	private JPanel pomocnyDokladPN;
	private JRadioButton pravOsobaRB;
	private JPanel preplatekPN;
	private JRadioButton prumerneCenyRB;
	private JPanel rezervacePN;
	private WSRadioButton rezervaceRucniRB;
	private WSRadioButton rezervaceZObjNaskladneniRB;
	private WSRadioButton rezervaceZObjRB;
	private WSButton sazbyDphBT;
	private WSButton scannerPrefixBT2;
	private JPanel skladMetodaPN;
	private JPanel slozkaProPN;
	private WSButton smazLogoBT;
	private WSButton smazPodRazBT;
	private JPanel tdBanVypisPN;
	private WSComboBox tdFapZddCB;
	private WSComboBox tdFavZddCB;
	private JPanel typDokladuDanPN;
	private JPanel typDokladuProAutGenerPN;
	private JPanel typDokladuProGeneraciPN;
	private JPanel uctyKrOdpoctuPN;
	private JPanel uctyZaokrPN;
	private JPanel udajeProTiskAVPN;
	private WSButton upominkyBT;
	private JPanel webKompPN;
	private JPanel zastupcePN;
	private JPanel zbytkyPN;
	private JPanel zurnalPN;
	private JPanel zvlRezimyPN;

	private void nastaveniFirmy() {
		try {
			// getVo() is null only on the first load. The lookups and the history combo are filled
			// once, and later reloads take the record chosen in nastaveniCB.
			if (this.getVo() == null) {
				TypDoklBLImpl typDoklFavBLImpl = (TypDoklBLImpl) getVoBL().getVoBL(8001);
				tdFavZddCB.setData(typDoklFavBLImpl.readZalohoveDanoveDoklady());
				TypDoklBLImpl  typDoklFapBLImpl = (TypDoklBLImpl) getVoBL().getVoBL(11001);
				tdFapZddCB.setData(typDoklFapBLImpl.readZalohoveDanoveDoklady());
				eetModKCB.setData(getVoBL().readLokCiselnikValuesForExportImport("eetModK",
						"eetMod"));
				puvodniNastaveni = readAktualniNastaveniFirmy();
				if(puvodniNastaveni != null) {
					initHistorieNastaveni();
				}
			}
			else {
				puvodniNastaveni = (Nastaveni)nastaveniCB.getSelectedItem();
			}

			// With an existing record and both create and update rights, the form edits a copy
			// with id -1, so every save goes through insertVo and the dialog there decides whether
			// to update the original or add a new settings record.
			if ( (this.puvodniNastaveni != null) && getUctoProject().hasCreatePrivilege(this.getFormInfo().getId())
					&& getUctoProject().hasUpdatePrivilege(this.getFormInfo().getId(), null) ) {
				// Refreshed before cloning so the copy starts from the stored values rather than
				// an older in-memory state.
				getVoBL().refresh(puvodniNastaveni);
				Nastaveni noveNastaveni = (Nastaveni) this.puvodniNastaveni.clone();
				noveNastaveni.setId(-1);
				newVo(noveNastaveni);
			} else {
				// Without both rights, an existing record is only opened by id. When no record
				// exists yet, a new one gets defaults.
				if(this.puvodniNastaveni != null) {
					openVo(this.puvodniNastaveni.getId());
				}
				else {
					NastaveniBLImpl nastaveniBLImpl = null;
					try {
						Nastaveni nastaveni = newVo();
						// This BL instance is created here, unlike getVoBL(), so it is closed in
						// finally even when loading the defaults fails.
						nastaveniBLImpl = (NastaveniBLImpl)WSBLFactory.createBL(1004, null, getProject());
						nastaveniBLImpl.initNastaveniDefaults(nastaveni);
					} catch (WSDaoLocalizedException ex) {
						WSHlaseni.showError(ex.getLocalizedMessage(), ex);
						interrupt(ex);
					} finally {
						if(nastaveniBLImpl != null) {
							nastaveniBLImpl.close();
						}
					}
				}
			}

			nastaveniLB.setVisible(puvodniNastaveni != null);
			nastaveniCB.setVisible(puvodniNastaveni != null);

			// Values requested from outside are applied once to the loaded record and then
			// cleared, so a later reload does not apply them again. activateAdvancedTab is not
			// cleared and moves the focus on every reload.
			if (!WSValidationUtil.isEmpty(nazevFirmy)) {
				((Nastaveni) this.getVo()).setNazFirmy(nazevFirmy);
				nazevFirmy = null;
			}
			if (this.typOrganizace != null) {
				((Nastaveni) this.getVo()).setTypOrganizace(typOrganizace);
				this.typOrganizace = null;
			}
			if (activateAdvancedTab) {
				setFocusOnMasterProperty("tdKurzovyRozdilVynos");
			}
			if (reqFocusPropertyName != null) {
				setFocusOnMasterProperty(reqFocusPropertyName, true);
				reqFocusPropertyName = null;
			}
			if ( getVo() != null ) {
				// Only the "logoPozice.nahore" position shows the logo in the top label. Any other
				// value, including null, uses the left one.
				if ( "logoPozice.nahore".equals(((Nastaveni) this.getVo()).getLogoPoziceK()) ) { //$NON-NLS-1$
					zobrazLogoZDB(logoNahoreLB);
				} else {
					zobrazLogoZDB(logoVlevoLB);
				}
			}
			zobrazPodRazZDB();
		} catch (WSDaoException ex) {
			String nastaveniNenacteno = getMessage("nastaveniNenacteno", "Nepodařilo se korektně načíst nastavení firmy.");
			WSHlaseni.showError(nastaveniNenacteno, ex);
			interrupt(ex);
		}
	}

	private void lokalizaceLabelu() {
		localizeTitledBorder(logoPN, "nastaveniEULogoPN");
		localizeTitledBorder(udajeProTiskAVPN, "nastaveniEUUdajeProTiskAVPN");

		localizeTitledBorder(typDokladuProAutGenerPN, "nastaveniETypDokladuProAutGenerPN");

		localizeTitledBorder(typDokladuDanPN, "nastaveniETypDokladuDanPN");//dane

		localizeTitledBorder(nastaveniAplikacePN2, "nastaveniNastaveniCteckyPN");

		localizeTitledBorder(elektronickaPokladnaPN, "skupZbozPc25PN");///el. pokladna

		localizeTitledBorder(typDokladuProGeneraciPN, "nastaveniETypDokladuProGeneraciPN");

		localizeTitledBorder(slozkaProPN, "nastaveniESlozkaProPN");

		localizeTitledBorder(doklRadyNakupPN, "nastaveniDoklRady");

		localizeTitledBorder(doklRadyPN, "nastaveniDoklRady");
		localizeTitledBorder(doklRady2PN, "nastaveniDoklRady");
		localizeTitledBorder(doklRady3PN, "nastaveniDoklRady");

		localizeTitledBorder(jakyTypPenPN, "nastaveniJakyTypPN");

		localizeTitledBorder(tdBanVypisPN, "nastaveniTdBanVypisPN");

		localizeTitledBorder(kurzoveRozdilyPN, "nastaveniKurzoveRozdily");
		localizeTitledBorder(zbytkyPN, "nastaveniZbytkoveRozdily");
		localizeTitledBorder(preplatekPN, "nastaveniPreplatky");

		localizeTitledBorder(zvlRezimyPN, "nastaveniZvlRezimPn");

		localizeTitledBorder(opravnenaOsobaPN, "nastaveniOpravnenaOsoba");
		localizeTitledBorder(fyzOsPN, "nastaveniFyzickaOsoba");
		localizeTitledBorder(webKompPN, "nastaveniWeboveKomponenty");
		localizeTitledBorder(zastupcePN, "nastaveniZastupce");

		localizeTitledBorder(uctyZaokrPN, "nastaveniUctyZaokrouhleni");
		localizeTitledBorder(uctyKrOdpoctuPN, "nastaveniUctyKrOdpoctu");
		localizeTitledBorder(skladMetodaPN, "nastaveniSklMetoda");
		localizeTitledBorder(jakyTypZboziPN, "nastaveniJakyTypPN");

		localizeTitledBorder(podRazPN, "nastaveniPodRazPN");
		localizeTitledBorder(aktualizaceKurzuPN, "nastaveniAktualizaceKurzuPN");
		localizeTitledBorder(autoSendMailPN, "nastaveniAutoSendMailPN");
		
		localizeTitledBorder(zurnalPN,"nastaveniZurnalPN");
		localizeTitledBorder(mzdySocPojPN, "nastaveniMzdySocPojPN");
		localizeTitledBorder(mzdyZdrPojPN, "nastaveniMzdyZdrPojPN");
		
		localizeTitledBorder(mzdyDanZalPN, "nastaveniMzdyDanZalPN");
		localizeTitledBorder(mzdyDanSraPN, "nastaveniMzdyDanSraPN");
		localizeTitledBorder(mzdyDanRezPN, "nastaveniMzdyDanRezPN");
		localizeTitledBorder(mzdyCestovnePN, "nastaveniMzdyCestovnePN");
		localizeTitledBorder(mzdyHomeofficePN, "nastaveniMzdyHomeofficePN");
		localizeTitledBorder(mzdyStravPausPN, "nastaveniMzdyStravPausalPN");
		localizeTitledBorder(rezervacePN, "nastaveniSklRezervace");
		localizeTitledBorder(jakyTypNakupPN, "nastaveniJakyTypPN");
		localizeTitledBorder(jakyTypProdejPN, "nastaveniJakyTypPN");
		localizeTitledBorder(jakyTypUcetPN, "nastaveniJakyTypPN");
		localizeTitledBorder(pomocnyDokladPN, "nastaveniPomocDoklPN");

		cestaLogoLB.setText(getLabelText("nastaveniLogoCesta")); //$NON-NLS-1$
		localizeLabel(cestaPodRazLB, "nastaveniPodRazLabel");
		fyzOsobaRB.setText(getLabelText("nastaveniFyzickaOsoba"));//$NON-NLS-1$
		pravOsobaRB.setText(getLabelText("nastaveniPravnickaOsoba"));//$NON-NLS-1$
		fifoRB.setText(getLabelText("nastaveniSklMetodaFifo"));//$NON-NLS-1$
		prumerneCenyRB.setText(getLabelText("nastaveniSklMetodaPrumCeny"));//$NON-NLS-1$
	}

	private void lokalizaceTlacitek() {
		sazbyDphBT.setText(WSConfig.getTitle(2, "nastaveniSazbyDPH", true));

		localizeButton(logoNahoreRB, "nastaveniLogoNahore");
		localizeButton(logoVlevoRB, "nastaveniLogoVlevo");

		doklRadyInterDoklBT.setText(WSConfig.getTitle(2, "nastaveniDoklRadyInterniDoklady", true));
		doklRadyPohledavkyBT.setText(WSConfig.getTitle(2, "nastaveniDoklRadyProPohledavky", true));
		doklRadyZavazkyBT.setText(WSConfig.getTitle(2, "nastaveniDoklRadyProZavazky", true));
		doklRadyBankaBT.setText(WSConfig.getTitle(2, "nastaveniDoklRadyBanka", true));
		doklRadyPokladnaBT.setText(WSConfig.getTitle(2, "nastaveniDoklRadyPokladna", true));
		doklRadySkladBT.setText(WSConfig.getTitle(2, "nastaveniDoklRadySklad", true));
		doklRadyPppBT.setText(WSConfig.getTitle(2, "nastaveniDoklRadyPpp", true));
		doklRadyNavBT.setText(WSConfig.getTitle(2, "nastaveniDoklRadyNav", true));
		doklRadyObpBT.setText(WSConfig.getTitle(2, "nastaveniDoklRadyObp", true));
		doklRadyFavBT.setText(WSConfig.getTitle(2, "nastaveniDoklRadyVydaneFaktury", true));
		localizeButton(rezervaceRucniRB, "rezimRezervaci.rucni");
		localizeButton(rezervaceZObjRB, "rezimRezervaci.zObj");

		localizeButton(rezervaceZObjNaskladneniRB, "rezimRezervaci.zObjPriNaskladneni");

		doklRadyFapBT.setText(WSConfig.getTitle(2, "nastaveniDoklRadyPrijateFaktury", true));
		doklRadyPpvBT.setText(WSConfig.getTitle(2, "nastaveniDoklRadyPpv", true));
		doklRadyNapBT.setText(WSConfig.getTitle(2, "nastaveniDoklRadyNap", true));
		doklRadyObvBT.setText(WSConfig.getTitle(2, "nastaveniDoklRadyObv", true));
		doklRadyProdejnaBT.setText(WSConfig.getTitle(2, "nastaveniDoklRadyProdejna", true));

		smazLogoBT.setText(getButtonText("nastaveniSmazLogo")); //$NON-NLS-1$
		localizeButton(smazPodRazBT, "nastaveniSmazPodRaz");
		scannerPrefixBT2.setText(getButtonText("nastaveniPrefixCtecky"));
		localizeButton(upominkyBT, "upominky");
	}

	protected void refreshTitle() {
	}

    private void initHistorieNastaveni() throws WSDaoException {
		List<Nastaveni> seznamNastaveni = ((NastaveniBLImpl)getVoBL()).readAll();
		Nastaveni aktNastaveni = readAktualniNastaveniFirmy();

		nastaveniCB.setData(seznamNastaveni);
		nastaveniCB.setSelectedItem(aktNastaveni);
		// The listener is added after setSelectedItem, so selecting the current record does not
		// reload the form. Each later choice reruns nastaveniFirmy, which edits a copy of the
		// chosen record.
		nastaveniCB.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				nastaveniFirmy();
			}
		});
	}

	/**
	 * Without an accounting period in the project, the settings valid on today's date are read.
	 */
	private Nastaveni readAktualniNastaveniFirmy() throws WSDaoException {
		Nastaveni nastaveni;
		UctoProject project = (UctoProject)getProject();
		if(project.getUcetniObdobi() != null) {
			nastaveni = ((NastaveniBLImpl)getVoBL()).readAktualniNastaveniFirmy();
		}
		else {
			nastaveni = ((NastaveniBLImpl)getVoBL()).readNastaveniFirmy(Calendar.getInstance());
		}
		return nastaveni;
	}

	private void refreshSeznamNastaveni(Nastaveni nastaveni) throws WSBusinessException {
		// Choice 1 in insertVo updates the existing record and adds none, so the list is kept as
		// it is. lastSaveAction keeps its last value until the next save sets it again.
		if(lastSaveAction != 1) {
			List<Nastaveni> seznamNastaveni = ((NastaveniBLImpl)getVoBL()).readAll();
			nastaveniCB.setData(seznamNastaveni);
			nastaveniCB.setSelectedItem(nastaveni);
		}
	}

	@Override
    protected boolean insertVo(Nastaveni transientVo) throws WSStaleStateException, WSBusinessException {
		// Refreshing is done by postSave here, which also reloads the history list and the form.
		setNeedPostSaveRefresh(false);
        boolean zmenaNazvu = false;
		// Also true when no record existed, so the first save always renames the company.
		if(puvodniNastaveni == null || !puvodniNastaveni.getNazFirmy().equals(transientVo.getNazFirmy())) {
			zmenaNazvu = true;
		}

        NastaveniBLImpl nastBL = (NastaveniBLImpl)getVoBL();
		// The dialog is shown only when values differ from the original. If they don't, or the
		// dialog is not accepted, no settings record is written, but the rename and the scanner
		// setting below still run.
		if(puvodniNastaveni != null && nastBL.isZmeneneHodnoty(puvodniNastaveni, transientVo)) {
			VytvorNastaveniDialog vytvorNastaveniDialog = new VytvorNastaveniDialog(getGui(), this, nastBL);
			vytvorNastaveniDialog.showForm();
			if(vytvorNastaveniDialog.isAccepted()) {
				int volba = vytvorNastaveniDialog.getVolba();
				// 1 updates the original record, 2 adds a record valid from the chosen date, 3
				// adds one with the limiting flag set and the chosen end date. isPromitnutiZmen is
				// passed on for each of them.
				if(volba == 1) {
					nastBL.update(puvodniNastaveni, transientVo, vytvorNastaveniDialog.isPromitnutiZmen());
					lastSaveAction = 1;
				}
				if(volba == 2) {
					transientVo.setPlatiOdData(vytvorNastaveniDialog.getPlatiOd());
					nastBL.create(puvodniNastaveni, transientVo, vytvorNastaveniDialog.isPromitnutiZmen(), false, null);
					lastSaveAction = 2;
				}
				if(volba == 3) {
					nastBL.create(puvodniNastaveni, transientVo, vytvorNastaveniDialog.isPromitnutiZmen(), true, vytvorNastaveniDialog.getPlatiDo());
					lastSaveAction = 3;
				}
			}
		}
		else if(puvodniNastaveni == null) {
			// First settings for the company: a record is created and changes are always applied.
			nastBL.create(puvodniNastaveni, transientVo, true, false, null);
			lastSaveAction = 2;
		}

		// A failed rename is only logged, so the settings saved above stay saved.
		try {
			if ( zmenaNazvu ) {
				nastBL.zmenitNazevFirmy(transientVo.getNazFirmy());
			}
		} catch (WSServerException exc) {
			LOG.error("Company rename failed.", exc);
		}
		//ukládá nastavení~scannerSound při každém uložení nastavení
		WSAppSettingsHelper.getInstance().putSetting("scannerSound", this.eanZvuk.getValue().toString());
		return true;
    }

    @Override
	protected void postSave(Nastaveni nastaveni, boolean bFinalSave) {
		try {
			// The project gets the record valid now, not the saved one, because a record valid
			// from a later date may have just been added.
			Nastaveni aktualniNastaveni = readAktualniNastaveniFirmy();
			((UctoProject)getGui().getProject()).setNastaveni(aktualniNastaveni);
			getGui().refreshTitle();
			if(getGui().getQuickPane() != null) {
				getGui().getQuickPane().refreshQuickPane();
			}
			// After an intermediate save the history list and the edited copy are reloaded. After
			// the final save the form is left as it is.
			if(!bFinalSave) {
				refreshSeznamNastaveni(nastaveni);
                nastaveniFirmy();
			}
		}
		catch(WSBusinessException exp) {
			WSHlaseni.showError(getMessage("nastaveniNepodariloObnovit", "Nepodařilo se obnovit nastavení firmy."), exp);
		}
    }

	/**
	 * This form has no navigation, file or extended toolbar.
	 */
	protected WSToolBar createNavigToolBar() {
		return null;
	}

	@Override
	protected WSToolBar createFileToolBar() {
		return null;
	}

	@Override
	protected WSToolBar createExtendedToolBar() {
		return null;
	}



}
