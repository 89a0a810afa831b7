package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSConfig;
import cz.talretro.service.UctoProject;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.adr.AdresarWhisperer;
import cz.talretro.uiswing.util.PscWhispererUtil;
import cz.talretro.vo.dok.Doklad;

/**
 * Base form for document editors. Each b* flag turns on one section of the company tab, and only
 * sections whose flag is set get their components bound.
 */
public abstract class DokladEB<T extends Doklad> extends UctoFormEB<T> implements WSScannerEventListener {

	protected boolean bFirma;
	protected boolean bFaAdresa;
	protected boolean bMur;
	protected boolean bBanSpojPf;
	protected boolean bBanSpojTd;
	protected boolean bDodatNa; // dodaci adresa

	private WSCheckBox odpocAutoCH;
	private WSLabel odpocAutoLB;
	private WSComboBox banSpojDodCB;
	private WSLabel banSpojDodLB;
	private WSTextField bucTF;
	private WSLabel bucLB;
	private WSComboVOBox bspBanCVB;
	private WSLabel bspBanLB;
	private WSComboVOField smerKodCVF;
	private WSComboVOField konSymCVF;
	private WSLabel smerKodAKonSymLB;

	private WSCheckBox zakazPlatbaCH;
	private WSLabel zakazPlatbaLB;
	
	private WSTextField ibanTF;
	private WSLabel ibanLB;
	private WSTextField bicTF;
	private WSLabel bicLB;

	private WSTextField bucPfTF;
	private WSLabel bucPfLB;
	private WSComboVOField smerKodPfCVF;
	private WSComboVOField konSymPfCVF;
	private WSLabel smerKodAKonSymPfLB;

	private WSTextField ibanPfTF;
	private WSLabel ibanPfLB;
	private WSTextField bicPfTF;
	private WSLabel bicPfLB;

	private WSComboVOField firmaCVF;

	private WSTextField nazFirmyTF;

	protected WSButton najitFirmuBT;
	
	private WSComboVOBox murCVB;
	private WSTextField murNazevTF;
	private WSTextField murUliceTF;
	private WSTextField murPscTF;
	private WSTextField murMestoTF;
	private WSComboVOBox murStatCVB;
	private WSTextField murEanKodTF;

	private WSComboVOField dodatNaCVF;

	private WSLabel specSymPfLB;
	private WSTextField specSymPfTF;
	
	private WSTextField icDphTF;
	private WSTextField icTF;
	private WSTextField dicTF;

	private WSLabel firmaLB;
	private WSLinkLabel icDphLB;
	private WSLinkLabel icLB;
	private WSLinkLabel dicLB;
	private WSLinkLabel nazFirmyLB;
	private WSLinkLabel uliceLB;
	private WSLabel pscLB;
	private WSLinkLabel mestoLB;
	private WSLabel statLB;
	private WSTextField pscTF;
	private WSTextField uliceTF;
	private WSTextField mestoTF;
	private WSComboVOBox statCVB;

	private WSLabel murLB;
	private WSLabel murNazevLB;
	private WSLabel murUliceLB;
	private WSLabel murPscLB;
	private WSLabel murMestoLB;
	private WSLabel murStatLB;
	private WSLabel murEanKodLB;
	
	private WSCheckBox postovniShodnaCH;
	private WSTextField faNazevTF;
	private WSTextField faUliceTF;
	private WSTextField faPscTF;
	private WSTextField faMestoTF;
	private WSComboVOBox faStatCVB;
	
	private WSLabel faNazevLB;
	private WSLinkLabel faUliceLB;
	private WSLabel faPscLB;
	private WSLinkLabel faMestoLB;
	private WSLabel faStatLB;

	private WSLabel dodatNaLB;

	/**
	 * Binds each enabled section's fields to its property path. Components of disabled sections
	 * are left as they are.
	 */
	private void postInitComponentsForFirmaTabbedPanel() {
		if (bFirma) {
			postInitComponent(firmaCVF, firmaLB, "master", "firma", new FirmaPCHL());
			postInitComponent(icTF, icLB, "master", "ic");
			postInitComponent(dicTF, dicLB, "master", "dic");
			postInitComponent(nazFirmyTF, nazFirmyLB, "master", "nazFirmy");
			postInitComponent(uliceTF, uliceLB, "master", "ulice");
			postInitComponent(pscTF, pscLB, "master", "psc");
			postInitComponent(mestoTF, mestoLB, "master", "mesto");
			postInitComponent(statCVB, statLB, "master", "stat");
			setHighlightForMasterProperty(true, "firma");

			UctoProject project = getUctoProject();
			// Remote lookup is added only when the project allows it; otherwise the whisperers
			// search locally only.
			AdresarWhisperer.SearchType searchType = AdresarWhisperer.isRemoteWhispererAllowed(project) ?
					AdresarWhisperer.SearchType.localRemote : AdresarWhisperer.SearchType.local;

			// The name field searches by IC or name, while the IC field below searches by IC only.
			AdresarWhisperer whisperer = new AdresarWhisperer(nazFirmyTF, this,
					searchType, AdresarWhisperer.SearchInput.icNazev);
			whisperer.registerDefaultListeners();

			AdresarWhisperer whispererIc = new AdresarWhisperer(icTF, this,
					searchType, AdresarWhisperer.SearchInput.ic);
			whispererIc.registerDefaultListeners();

			// The same field and label serve as VAT ID or EAN code depending on project support,
			// so both are never shown at once.
			if (project.isVatIdSupported()) {
				postInitComponent(icDphTF, icDphLB, "master", "vatId");
			} else {
				postInitComponent(icDphTF, icDphLB, "master", "eanKod");
			}

			PscWhispererUtil.createCityAndPscWhisperer(mestoTF, pscTF, statCVB, getGui().getProject());
		}

		if (bFaAdresa) {
			postInitComponent(postovniShodnaCH, null, "master", "postovniShodna");
			postInitComponent(faNazevTF, faNazevLB, "master", "faNazev");
			postInitComponent(faUliceTF, faUliceLB, "master", "faUlice");
			postInitComponent(faPscTF, faPscLB, "master", "faPsc");
			postInitComponent(faMestoTF, faMestoLB, "master", "faMesto");
			postInitComponent(faStatCVB, faStatLB, "master", "faStat");

			PscWhispererUtil.createCityAndPscWhisperer(faMestoTF, faPscTF, faStatCVB, getGui().getProject());
		}

		if (bMur) {
			// Auto-loading is switched off before the combo is bound.
			murCVB.setAutoLoadingEnabled(false);
			postInitComponent(murCVB, murLB, "master", "mistUrc");
			// These fields read from the mistUrc object, not from the document, and are made
			// read-only below.
			postInitComponent(murNazevTF, murNazevLB, "mistUrc", "nazev");
			postInitComponent(murUliceTF, murUliceLB, "mistUrc", "ulice");
			postInitComponent(murPscTF, murPscLB, "mistUrc", "psc");
			postInitComponent(murMestoTF, murMestoLB, "mistUrc", "mesto");
			postInitComponent(murStatCVB, murStatLB, "mistUrc", "stat");

			// The EAN code row is hidden, although eanKod is still listed as read-only.
			murEanKodTF.setVisible(false);
			murEanKodLB.setVisible(false);

			setEditableProperty(false, "mistUrc", new String[] {"nazev", "ulice", "psc", "mesto", "stat", "eanKod"});

			PscWhispererUtil.createCityAndPscWhisperer(murMestoTF, murPscTF, murStatCVB, getGui().getProject());
		}

		if (bBanSpojPf) {
			banSpojDodCB.setAutoLoadingEnabled(false);
			postInitComponent(banSpojDodCB, banSpojDodLB, "master", "banSpojDod");
			postInitComponent(bucPfTF, bucPfLB, "master", "buc");
			// Direction code and constant symbol have no labels of their own. One combined label
			// is set below instead.
			postInitComponent(smerKodPfCVF, null, "master", "smerKod");
			postInitComponent(konSymPfCVF, null, "master", "konSym");

			String smerKodAKonSymStr = WSConfig.getTitle(6, "dokladEBSmerKodAKonstSym", true);
			smerKodAKonSymPfLB.setText(smerKodAKonSymStr + ": ");
			
			postInitComponent(ibanPfTF, ibanPfLB, "master", "iban");
			postInitComponent(bicPfTF, bicPfLB, "master", "bic");
			postInitComponent(specSymPfTF, specSymPfLB, "master", "specSym");

			boolean najitFirmuVisible = getModul().isBan();
			najitFirmuBT.setVisible(najitFirmuVisible);
			// Without the find button, the account field is widened to fill its place.
			if (!najitFirmuVisible) {
				bucPfTF.setBounds(190, 42, 330, 20);
			}
		}

		if (bBanSpojTd) {
			postInitComponent(bspBanCVB, bspBanLB, "master", "bspBan");
			// Bank details come from the selected bspBan record and are read-only here.
			postInitComponent(bucTF, bucLB, "bspBan", "buc");
			postInitComponent(smerKodCVF, smerKodAKonSymLB, "bspBan", "smerKod");
			// When the Pf section is also shown, konSym is already bound there, so this copy is
			// hidden instead of binding master.konSym twice. The combined label text is then set
			// only in the other branch.
			if (bBanSpojPf) {
				konSymCVF.setVisible(false);
			} else {
				postInitComponent(konSymCVF, null, "master", "konSym");
				
				String smerKodAKonSymStr = WSConfig.getTitle(6, "dokladEBSmerKodAKonstSym", true);
				smerKodAKonSymLB.setText(smerKodAKonSymStr + ": ");				
			}
			postInitComponent(ibanTF, ibanLB, "bspBan", "iban");
			postInitComponent(bicTF, bicLB, "bspBan", "bic");

			setEditableProperty(false, "bspBan", new String[] {"buc", "smerKod", "iban", "bic", "specSym"});

			// The payment-block flag applies only to Fap and Zav modules. Its text is cleared
			// because the separate label names it.
			if (getModul().isFap() || getModul().isZav()) {
				postInitComponent(zakazPlatbaCH, zakazPlatbaLB, "master", "zakazPlatba");
				zakazPlatbaCH.setText(null);
			} else {
				zakazPlatbaLB.setVisible(false);
				zakazPlatbaCH.setVisible(false);
			}

			// Automatic deduction is offered only in the Fav module.
			if (getModul().isFav()) {
				postInitComponent(odpocAutoCH, odpocAutoLB, "master", "odpocAuto");
				odpocAutoCH.setText(null);
			} else {
				odpocAutoLB.setVisible(false);
				odpocAutoCH.setVisible(false);
			}
		}

		if (bDodatNa) {
			postInitComponent(dodatNaCVF, dodatNaLB, "master", "dodatNa");
		}
	}

}
