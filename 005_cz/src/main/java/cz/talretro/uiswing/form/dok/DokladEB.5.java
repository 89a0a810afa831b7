package cz.talretro.uiswing.form.dok;
import cz.talretro.rxtx.UserDisplay;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.KorekceCastekHelper;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WorkflowController;
import cz.talretro.uiswing.form.adr.OpenUdalostController;
import cz.talretro.uiswing.form.cen.CenikViewB;
import cz.talretro.uiswing.form.vyk.VazebniDokladB;
import cz.talretro.uiswing.form.w.PrilohyTableBController;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * EditBox pro doklady.
 * 
 * @param <T> parametrizovany podtyp dokladu
 */
public abstract class DokladEB<T extends Doklad> extends UctoFormEB<T> implements WSScannerEventListener {
    
	/**
     * Muze se zobrazit zalozka Hlavni?
     */
    protected boolean bHlavni;

    /**
     * Muze se zobrazit zalozka Hlavni BA?
     */
    protected boolean bHlavniBa;
    
    /**
     * Muze se zobrazit zalozka P\u00e1rov\u00e1n\u00ed \u00fahrad?
     */
    protected boolean bParovaniUhrad;

    /**
     * Muze se zobrazit zalozka Hlavni SKL?
     */
    protected boolean bHlavniSkl;

    /**
     * Muze se zobrazit zalozka Hlavni OB?
     */
    protected boolean bHlavniOb;

    /**
     * Muze se zobrazit zalozka Doplnek?
     */
    protected boolean bDoplnek;

    /**
     * Muze se zobrazit zalozka Doplnek SKL?
     */
    protected boolean bDoplnekSkl;

    /**
     * Muze se zobrazit zalozka Doplnek OBP?
     */
    protected boolean bDoplnekObp;

    /**
     * Muze se zobrazit zalozka Doplnek OB?
     */
    protected boolean bDoplnekOb;

    /**
     * Muze se zobrazit zalozka Doplnek POK?
     */
    protected boolean bDoplnekPok;

    /**
     * Muze se zobrazit zalozka Upominky?
     */
    protected boolean bUpominky;

    /**
     * Muze se zobrazit zalozka Poznamka?
     */
    protected boolean bPoznamka;

    /**
     * Muze se zobrazit zalozka Uvod?
     */
    protected boolean bUvod;

    /**
     * Muze se zobrazit zalozka Zaver?
     */
    protected boolean bZaver;

    /**
     * Muze se zobrazit zalozka Firma?
     */
    protected boolean bFirma;

    /**
     * Muze se zobrazit zalozka Adresa pro fakturaci?
     */
    protected boolean bFaAdresa;

    /**
     * Muze se zobrazit zalozka Mistra urceni zbozi?
     */
    protected boolean bMur;

    /**
     * Muze se zobrazit zalozka Banovni spojeni prijaty/firemni?
     */
    protected boolean bBanSpojPf;

    /**
     * Muze se zobrazit zalozka Banovni spojeni vydany/tuzemsky dodavatel?
     */
    protected boolean bBanSpojTd;

    /**
     * Muze se zobrazit zalozka Dodat na?
     */
    protected boolean bDodatNa;

    /**
     * Muze se zobrazit zalozka Specifikace dokladu?
     */
    protected boolean bSpecif;

    /**
     * Muze se zobrazit zalozka UcetDoklFa?
     */
    protected boolean bUctoFa;

    /**
     * Muze se zobrazit zalozka UcetDoklSkl?
     */
    protected boolean bUctoSkl;

    /**
     * Muze se zobrazit zalozka UcetDoklInt?
     */
    protected boolean bUctoInt;

    /**
     * Muze se zobrazit zalozka UcetDoklOb?
     */
    protected boolean bUctoOb;

    /**
     * Muze se zobrazit zalozka DE?
     */
    protected boolean bDe;

    /**
     * Muze se zobrazit zalozka Intrastat?
     */
    protected boolean bIntrastat;

    /**
     * Muze se zobrazit zalozka Poznamka obchodniho pripadu?
     */
    protected boolean bPoznamOb;

    /**
     * Muze se zobrazit zalozka Uvod obchodniho pripadu?
     */
    protected boolean bUvodOb;

    /**
     * Muze se zobrazit zalozka Zaver obchodniho pripadu?
     */
    protected boolean bZaverOb;

    /**
     * Muze se zobrazit zalozka Fakturace?
     */
    protected boolean bFakturace;

    /**
     * Muze se zobrazit zalozka Zodpovedna osoba?
     */
    protected boolean bZodpOsoba;

    /**
     * Muze se zobrazit zalozka Kontaktni osoba?
     */
    protected boolean bKontaktOsoba;

    /**
     * Muze se zobrazit zalozka Stav mailu?
     */
    protected boolean bStavMail;

    
    /**
     * Is Ekokom feature supported ? 
     */
    protected boolean bEkokom;
    
    /**
     * Muze se zobrazit zalozka KCFA
     */
    protected boolean bKcFa;

    /**
     * Muze se zobrazit zalozka KCBA
     */
    protected boolean bKcBa;

    /**
     * Muze se zobrazit zalozka KCSKL
     */
    protected boolean bKcSkl;

    /**
     * Muze se zobrazit zalozka KCINT
     */
    protected boolean bKcInt;

    /**
     * Muze se zobrazit zalozka MENAFA
     */
    protected boolean bMenaFa;

    protected boolean bZaokrouhleni;

    protected boolean bEet;

    /**
     * Disposed in dispose() when set.
     */
    private CenikViewB cenikViewB;
    
    /**
     * Closed in dispose() when set.
     */
    private UserDisplay display;

	private Action stornoAction;
    protected JPanel banSpojPfPN;

    protected JPanel banSpojTdPN;

    private WSComboVOBox bspBanCVB;

    protected WSTabbedPane castkyTPN;

    protected JPanel dePN;

    private JPanel dodatNaPN;

    protected JPanel doplnekObPN;

    protected JPanel doplnekObpPN;

    protected JPanel doplnekPN;

    private JPanel doplnekPokPN;

    protected JPanel doplnekSklPN;

    protected JPanel eetPN;

    private JPanel ekokomPN;

    protected JPanel faAdresaPN;

    private JPanel fakturacePN;

    protected JPanel firmaPN;

    protected WSTabbedPane firmaTPN;

    protected JPanel hlavniBaPN;

    protected JPanel hlavniObPN;

    protected JPanel hlavniPN;

    protected JPanel hlavniSklPN;

    protected JPanel intrastatPN;

    protected JPanel kcBaPN;

    protected JPanel kcFaPN;

    protected JPanel kcIntPN;

    protected JPanel kcSklPN;

    protected JPanel menaFaPN;

    protected JPanel murPN;

    private JPanel parovaniUhradPN;

    protected JPanel poznamPN;

    private JPanel specifikacePN;

    /**
     * Added only while WSUIUtil.testPanels is on.
     */
    private JScrollPane testerPN;

    protected WSTextField typUcOpSpecInfoTF;

    private WSLabel typUcOpSpecLB;

    protected JPanel uctoIntPN;

    protected JPanel uctoObPN;

    protected JPanel uctoPN;

    protected JPanel uctoSklPN;

    protected WSTabbedPane uctoTPN;

    private JPanel upominkyPN;

    protected JPanel uvodPN;

    protected WSTabbedPane zakladTPN;

    private JPanel zaokrouhleniPN;

    protected JPanel zaverPN;

    private JPanel zodpOsobaPN;

    public WSLabel zuctovanoDeLB;

    protected WSTextField zuctovanoInfoTF;
    
    
    /**
     * Kontroler tabulky priloh.
     */
	protected PrilohyTableBController prilohyTableBController;

    /**
     * Nastavi zalozky formulare podle modulu a povolenych zalozek.
     */
    private void customizeTabs() {

    	String firmaKey = "firmaPN";
        
        String banSpojTdKey = "dokladEBBanSpojVfPN";
        String banSpojPfKey = "dokladEBUcetAdresar";

        Modul modul = getModul();

        // Tab titles depend on the module. Receipt modules label the partner as odberatel, issue
        // modules as dodavatel, and Skl gets a combined title but keeps the default bank titles.
        // Any other module keeps all three defaults.
        if (modul.isFakturaceOrTaxPrijem() || modul.isObchodPrijem()) {
            firmaKey = "odberatelPN";
            banSpojTdKey = "dokladEBPlatbaNaUcet";
            banSpojPfKey = "dokladEBUcetOdberatele";
        } else if (modul.isFakturaceOrTaxVydej() || modul.isObchodVydej()) {
            firmaKey = "dodavatelPN";
            banSpojTdKey = "dokladEBPlatbaZUctu";
            banSpojPfKey = "dokladEBUcetDodavatele";
        } else if (modul.isSkl()) {
            firmaKey = "dodavatel_odberatelPN";
        }

        customizeTab(zakladTPN, hlavniPN, "dokladEBHlavniPN", bHlavni);
        customizeTab(zakladTPN, hlavniBaPN, "dokladEBHlavniBaPN", bHlavniBa);
        customizeTab(zakladTPN, parovaniUhradPN, "dokladEBParovaniTestPN", bParovaniUhrad);
        // Several panels share one title key, e.g. hlavniPN and hlavniSklPN, and the five doplnek
        // panels. Each module is expected to enable only one panel of such a group.
        customizeTab(zakladTPN, hlavniSklPN, "dokladEBHlavniPN", bHlavniSkl);
        customizeTab(zakladTPN, hlavniObPN, "dokladEBHlavniObPN", bHlavniOb);
        customizeTab(zakladTPN, doplnekPN, "dokladEBDoplnekPN", bDoplnek);
        customizeTab(zakladTPN, doplnekSklPN, "dokladEBDoplnekPN", bDoplnekSkl);
        customizeTab(zakladTPN, doplnekObpPN, "dokladEBDoplnekPN", bDoplnekObp);
        customizeTab(zakladTPN, doplnekObPN, "dokladEBDoplnekPN", bDoplnekOb);
        customizeTab(zakladTPN, doplnekPokPN, "dokladEBDoplnekPN", bDoplnekPok);
        customizeTab(zakladTPN, banSpojTdPN, banSpojTdKey, bBanSpojTd);
        customizeTab(zakladTPN, upominkyPN, "dokladEBUpominkyPN", bUpominky);
        customizeTab(zakladTPN, poznamPN, "dokladEBPoznamPN", bPoznamka);
        customizeTab(zakladTPN, uvodPN, "dokladEBUvodPN", bUvod);
        customizeTab(zakladTPN, zaverPN, "dokladEBZaverPN", bZaver);
        // The attachments tab uses the overload without a flag, so it does not depend on any of
        // the b* fields.
        customizeTab(zakladTPN, prilohyTableBController.getContentPane(), "dokladEBPrilohyPN");

        customizeTab(firmaTPN, firmaPN, firmaKey, bFirma);
        customizeTab(firmaTPN, faAdresaPN, "faAdresaPN", bFaAdresa);
        customizeTab(firmaTPN, murPN, "dokladEBMurPN", bMur);
        customizeTab(firmaTPN, banSpojPfPN, banSpojPfKey, bBanSpojPf);
        customizeTab(firmaTPN, dodatNaPN, "dodatNaPN", bDodatNa);

        customizeTab(uctoTPN, specifikacePN, "specifDokladuPN", bSpecif);
        customizeTab(uctoTPN, uctoPN, "uctoADphPN", bUctoFa);
        customizeTab(uctoTPN, uctoSklPN, "uctoPN", bUctoSkl);
        customizeTab(uctoTPN, uctoIntPN, "uctoADphPN", bUctoInt);
        customizeTab(uctoTPN, uctoObPN, "specifDokladuPN", bUctoOb);

        // jmeno zalozky dano podle pozadovaneho modulu a typu projektu
        String dePNKey = "dePN";
        // In a DE project the Int module reuses dePN under the radekDphPN title. Every other
        // combination keeps dePN.
        if (modul.isInt() && getProject().isDe()) {
            dePNKey = "radekDphPN";
        }

        customizeTab(uctoTPN, dePN, dePNKey, bDe);
        customizeTab(uctoTPN, intrastatPN, "intrastatPN", bIntrastat);
        customizeTab(uctoTPN, fakturacePN, "fakturacePN", bFakturace);
        // One shared panel serves three flags, so it is shown if any of bZodpOsoba, bKontaktOsoba
        // or bStavMail is set.
        customizeTab(uctoTPN, zodpOsobaPN, "zodpOsobaPN", bZodpOsoba || bKontaktOsoba || bStavMail);
        customizeTab(uctoTPN, ekokomPN, "ekokomPN", bEkokom);
        
        customizeTab(castkyTPN, kcFaPN, "dokladEBKcPN", bKcFa);
        customizeTab(castkyTPN, kcBaPN, "dokladEBKcPN", bKcBa);
        customizeTab(castkyTPN, kcSklPN, "dokladSkladPN", bKcSkl);
        customizeTab(castkyTPN, kcIntPN, "dokladEBKcPN", bKcInt);
        customizeTab(castkyTPN, menaFaPN, "dokladEBMenaPN", bMenaFa);
        customizeTab(castkyTPN, zaokrouhleniPN, "typDoklEBZaokrouhleni", bZaokrouhleni);
        customizeTab(castkyTPN, eetPN, "dokladEBEetPN", bEet);

        // The tester panel follows the global WSUIUtil.testPanels switch, not a per-form flag, and
        // is added to uctoTPN last.
        customizeTab(uctoTPN, testerPN, "testerPane", WSUIUtil.testPanels);
    }

    /**
     * Nastavi vsechny tabulky na true.
     */
    private void selectAllTabs() {
        // Sets every tab flag except bDodatNa, bStavMail, bEkokom and bEet, which keep their
        // current values.
        bHlavni = true;
        bHlavniBa = true;
        bParovaniUhrad = true;
        bHlavniSkl = true;
        bHlavniOb = true;
        bDoplnek = true;
        bDoplnekSkl = true;
        bDoplnekObp = true;
        bDoplnekOb = true;
        bDoplnekPok = true;
        bUpominky = true;
        bPoznamka = true;
        bUvod = true;
        bZaver = true;

        bFirma = true;
        bFaAdresa = true;
        bMur = true;
        bBanSpojTd = true;
        bBanSpojPf = true;

        bSpecif = true;

        bUctoFa = true;
        bUctoSkl = true;
        bUctoInt = true;
        bUctoOb = true;

        bDe = true;
        bIntrastat = true;
        bFakturace = true;
        bZodpOsoba = true;
        bKontaktOsoba = true;

        bPoznamOb = true;
        bUvodOb = true;
        bZaverOb = true;

        bKcFa = true;
        bKcBa = true;
        bKcSkl = true;
        bKcInt = true;
        bMenaFa = true;
        bZaokrouhleni = true;
    }

    @Override
	public void dispose() {
        if (cenikViewB != null) {
            cenikViewB.dispose();
        }
        // Locks and saves held through the lock controller before super.dispose() tears the form
        // down; it is skipped when no lock controller was ever created.
        if (zamekCtrl != null) {
            zamekCtrl.zamkniAUlozOdemknute();
        }
        if (display != null) {
        	display.close();
        }
		super.dispose();
		
        // prilohyTableBController is disposed after super.dispose() and without a null check, so
        // it must have been set before this form is disposed.
        prilohyTableBController.dispose();
    }

    /**
     * Podle nastaveni uziv. pravu vlastnosti povoli/zablokuje specif. informac. zavislych na dokladu
     */
    protected void postUseAccessibilityManager() {
    	boolean visibleTypUcOp = canShowTypUcOpLabel() && getDokladAccessor().isEnabled("typUcOp");
    	typUcOpSpecInfoTF.setVisible(visibleTypUcOp);
    	// The typUcOp label is only ever switched on here, even when its field is hidden. This
    	// method never hides it.
    	if (!typUcOpSpecLB.isVisible()) {
    		typUcOpSpecLB.setVisible(true);
    	}
    	
    	boolean visibleZuctovano = canShowZuctovanoLabel() && getDokladAccessor().isEnabled("zuctovano");
    	zuctovanoInfoTF.setVisible(visibleZuctovano);
    	// The zuctovano label is switched on only together with a visible field, and this method
    	// never hides it.
    	if(visibleZuctovano && !zuctovanoDeLB.isVisible()) {
    		zuctovanoDeLB.setVisible(true);
    	}
    }

    /**
     * Nastavi jako vychozi bankovni ucet prvni primarni ucet z nabidky.
     */
    protected void postInitComponentsData() {
        // The default account is set only when the bank connection tab for TD is enabled.
        if (bBanSpojTd) {
            // The first account flagged isBucPrimarni becomes the default and the loop stops
            // there. With no primary account or an empty combo, no default is set. Every combo
            // item must be a Bsp, or the cast fails.
            for (int i = 0; i < bspBanCVB.getVOBox().getItemCount(); i++) {
                Bsp ucet = (Bsp) bspBanCVB.getVOBox().getItemAt(i);
                if (ucet.isBucPrimarni()) {
                    getDokladBL().setDefaultBspBan(ucet);
                    break;
                }
            }
        }
    }

    @Override
    protected Action createVazbyAction() {
        // No links action is supplied here. Links are offered through createVazebDokladyAction in
        // the user toolbar.
        return null;
    }

    @Override
    protected WSToolBar createFileToolBar() {
        WSToolBar toolBar = super.createFileToolBar();
        // The superclass may provide no toolbar, so a rollover toolbar is created to carry this
        // form's buttons.
        if (toolBar == null) {
	        toolBar = new WSToolBar();
	        toolBar.setRollover(true);
        }
        // tlacitko storna dokladu
        if (getUctoProject().hasFeaturePrivilege(getFormInfo().getId(), UctoPristPravaFeatures.Storno)) {
            toolBar.addLargeButton(createStornoAction());
        }
        // tlacitka zamykani
        if (getUctoProject().isZamykaniPokrocileSupported() && getUctoProject().getUzivatel().isPravoZamykat()) {
        	toolBar.add(getZamekController().getZamekComboButton());
        }
        return toolBar;
    }

	/**
	 * Akce pro storno dokladu.
	 * 
	 * @return akce
	 */
	private Action createStornoAction() {
		// Each call replaces the stored stornoAction with a new instance.
		stornoAction = new AbstractAction() {
			@Override
	    	public void actionPerformed(ActionEvent e) {
		    	T d = getVo();
				// Without a loaded document the action does nothing.
				if (d != null) {
					storno(d);
				}
	    	}
    	};

		WSUIUtil.initActionProps(stornoAction, 1, "stornoDoklad", false);
		return stornoAction;
	}

	private ParovaniObchoduController callFromParovaniObchoduController = null; 
    public void setOpenFromParovaniObchoduController(ParovaniObchoduController parovaniObchoduController) {
        // Each source controller can be set only once per window. A second call throws, even with
        // the same controller, and no method here clears it.
        if (callFromParovaniObchoduController != null)
            throw new IllegalArgumentException("Na okn\u011b ji\u017e doch\u00e1z\u00ed k p\u00e1rov\u00e1n\u00ed obchodu.");
        
        callFromParovaniObchoduController = parovaniObchoduController; 
    }
    
    private ParovaniPolozekSklController callFromParovaniSkladuController = null; 
    public void setOpenFromParovaniSkladuController(ParovaniPolozekSklController parovaniSkladuController) {
        // Same single-assignment rule as the business pairing controller.
        if (callFromParovaniSkladuController != null)
            throw new IllegalArgumentException("Na okn\u011b ji\u017e doch\u00e1z\u00ed k p\u00e1rov\u00e1n\u00ed obchodu.");
        
        callFromParovaniSkladuController = parovaniSkladuController; 
    }
    private ParovaniZalohController callFromParovaniZalohController = null; 
    public void setOpenFromParovaniZalohController(ParovaniZalohController parovaniZalohController) {
        // Same single-assignment rule for deposit pairing.
        if (callFromParovaniZalohController != null)
            throw new IllegalArgumentException("Na okn\u011b ji\u017e doch\u00e1z\u00ed k p\u00e1rov\u00e1n\u00ed z\u00e1loh.");
        
        callFromParovaniZalohController = parovaniZalohController; 
    }
    private ParovaniDobropisuController callFromParovaniDobropisuController = null;
    public void setOpenFromParovaniDobropisuController(ParovaniDobropisuController parovaniDobropisuController) {
        // Same single-assignment rule for credit note pairing.
        if (callFromParovaniDobropisuController != null)
            throw new IllegalArgumentException("Na okn\u011b ji\u017e doch\u00e1z\u00ed k p\u00e1rov\u00e1n\u00ed dobropisu.");
        
        callFromParovaniDobropisuController = parovaniDobropisuController; 
    }
    private IsDocImportWizard callFromIsDocImport = null; 
    public void setOpenFromImportIsDoc(IsDocImportWizard isDocImportWizard) {
        // Same single-assignment rule for the IsDoc import wizard.
        if (callFromIsDocImport != null)
            throw new IllegalArgumentException("Na okn\u011b ji\u017e doch\u00e1z\u00ed k importu dokladu z form\u00e1tu IsDoc.");
        
        callFromIsDocImport = isDocImportWizard; 
    }

    @Override
	protected WSToolBar createUserToolBar() {
        WSToolBar toolBar = super.createUserToolBar();
        // Same fallback as the file toolbar when the superclass returns none.
        if (toolBar == null) {
            toolBar = new WSToolBar();
            toolBar.setRollover(true);
        }
        
        // The links button also appears when the Vazby feature is not defined for this form.
        if (getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(), UctoPristPravaFeatures.Vazby)) {
            toolBar.addLargeButton(createVazebDokladyAction());
        }
        
        if (getUctoProject().isWorkflowSupported()) {
	        WorkflowController wctrl = getWorkflowController();
	        // The event button is added only when at least one workflow process exists and a start
	        // action is available.
	        if (wctrl.existsAnyProcess() && wctrl.getSelectAndStartProcessAction() != null) {
	            toolBar.addLargeButton(getOpenUdalostController().getUdalokladAction());
	        }
        }
        
        return toolBar;
    }
    
    /**
     * Metoda pro zobrazeni obrazovky s uzivatelskymi komunikacemi dokladu s EET.
     * 
     * @return akce tlacitka/menu
     */
    protected Action createZobrazitDokladEetKomunikaceAction() {
    	// Returns null without the read privilege or without EET support, so callers must accept a
    	// missing action.
    	if (!getUctoProject().hasReadPrivilege(54006)) {
			return null;
		}
    	if (!getDokladBL().isEetSupported()) {
    		return null;
    	}
    	Action action = new AbstractAction() {
			@Override
 	    	public void actionPerformed(ActionEvent e) {
		    	T vo = getVo();
				// The dialog opens only for a document already sent to EET with at least one
				// stored communication. Otherwise the action does nothing. getVoBL() must be a
				// DokladBLImpl, or the cast throws ClassCastException.
				if (vo != null && vo.isDokladOdeslanEet() && ((DokladBLImpl) getVoBL()).readEetKomunikaceCount(vo) > 0) {
					EetKomE.showKomunikaceForDoklad(DokladEB.this, vo.getId(), ((DokladBLImpl) getVoBL()).getFormIdForEet());
				}
	    	}
    	};
		WSUIUtil.initActionProps(action, 1, "eetDokladKomunikace");
    	return action;
    }

    /**
     * Akce pro otevreni zobrazeni vazebnich dokladu.
     * 
     * @return action
     */
	private Action createVazebDokladyAction() {
        Action action = new AbstractAction() {
			@Override
	    	public void actionPerformed(ActionEvent e) {
		    	T d = getVo();
				if (d != null) {
					// A new document is saved first so its links can be read. showVazby is called
					// whether or not it is persistent afterwards.
					if (!d.isPersistent()) {
						saveVoIfNeeded();
					}
					VazebniDokladB.showVazby(DokladEB.this, d);
				}
	    	}
    	};
		WSUIUtil.initActionProps(action, 1, "vazbyDoklad");
		return action;
	}
	
	/**
	 * @return the krekceCastekAction
	 */
	protected Action getKorekceCastekAction() {
		// Created on first use and then reused, so every button and menu item shares one action
		// instance.
		if (korekceCastekAction == null) {
			korekceCastekAction = createKorekceCastekAction();
		}
		return korekceCastekAction;
	}

	/**
	 * Create modal Korekce castek action for documentu.
	 * 
	 * @return action
	 */
	protected Action createKorekceCastekAction() {
		Action action = new AbstractAction() {
			@Override
	    	public void actionPerformed(ActionEvent e) {
		    	T d = getVo();
				// The availability check can refuse the correction. A new wizard is opened on each
				// use.
				if (d != null && KorekceCastekWizard.checkKorekceCastekAvailability(DokladEB.this, d)) {
			    	KorekceCastekWizard korekce;
					korekce = new KorekceCastekWizard(DokladEB.this);
					korekce.setDoklad(d);
					korekce.showForm();
				}
	    	}
    	};
		WSUIUtil.initActionProps(action, 1,
				"dokladKorekceCastek");
		return action;
	}

	/**
	 * @return the krekceCastekAction
	 */
	protected Action getKorekceTuzCastekAction() {
		// Cached separately from the plain correction action, because the two wizards differ in
		// correction type.
		if (korekceTuzCastekAction == null) {
			korekceTuzCastekAction = createKorekceTuzCastekAction();
		}
		return korekceTuzCastekAction;
	}

	private Action korekceCastekAction;

	protected Action korekceTuzCastekAction;
	
	private Action rozuctovaniDokladuAction;
	
	private Action rozuctovaniNakladuAction;
	
	private Action rozuctovaniNakladuActionIntrastat;

	/**
	 * Create modal Korekce tuzemskych men castek action for documentu.
	 * 
	 * @return action
	 */
	protected Action createKorekceTuzCastekAction() {
		Action action = new AbstractAction() {
			@Override
	    	public void actionPerformed(ActionEvent e) {
		    	T d = getVo();
				if (d != null && KorekceCastekWizard.checkKorekceCastekAvailability(DokladEB.this, d)) {
			    	KorekceCastekWizard korekce;
					// Same wizard as the plain correction, but with its own dialog title and the
					// TuzCastkyDokladu correction type.
					korekce = new KorekceCastekWizard(getGui(), DokladEB.this,
							getDialogText("dokladKorekceTuzCastek"),
							KorekceCastekHelper.TypKorekce.TuzCastkyDokladu);
					korekce.setDoklad(d);
					korekce.showForm();
				}
	    	}
    	};
		WSUIUtil.initActionProps(action, 1,
				"dokladKorekceTuzCastek");
		return action;
	}

	protected Action getRozuctovaniDokladuAction() {
		if (rozuctovaniDokladuAction == null) {
			rozuctovaniDokladuAction = RozuctovaniDokladuForm.createRozuctovaniDokladuAction(DokladEB.this);
		}
		return rozuctovaniDokladuAction;
	}

	protected Action getRozuctovaniNakladuAction() {
		// The two cost allocation actions are created with opposite flags, so each is cached in
		// its own field.
		if (rozuctovaniNakladuAction == null) {
			rozuctovaniNakladuAction = VedlejsiNakladyWizard.createRozuctovaniNakladuAction(DokladEB.this, true);
		}
		return rozuctovaniNakladuAction;
	}
	protected Action getRozuctovaniNakladuIntrastatAction() {
		if (rozuctovaniNakladuActionIntrastat == null) {
			rozuctovaniNakladuActionIntrastat = VedlejsiNakladyWizard.createRozuctovaniNakladuAction(DokladEB.this, false);
		}
		return rozuctovaniNakladuActionIntrastat;
	}

    private OpenUdalostController openUdalostCtrl;
	protected OpenUdalostController getOpenUdalostController() {
    	 // Created on first use with this form as owner, then reused.
    	 if (openUdalostCtrl == null) {
    		 openUdalostCtrl = new OpenUdalostController(this);
         }
         return openUdalostCtrl;
    }

    private ZamekController<T> zamekCtrl;
}
