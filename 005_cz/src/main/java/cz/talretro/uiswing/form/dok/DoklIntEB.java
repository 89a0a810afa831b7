/*
 * Editing form for DoklInt records. It chooses which panel parts to show from the current module
 * and project, wires extra components and property listeners, and builds toolbar actions for
 * payment pairing, overpayments, ZDD creation, price corrections and company lookup. Pairing flows
 * run through ParovaniUhradController and ParovaniZalohController, which call back into
 * saveParovaniUhrady or saveParovaniZalohy. These set a controller field for the length of saveVo,
 * so that updateVo hands the write to that controller, and then clear it again. Account edits are
 * checked later on the event queue against linked documents and are rolled back to the committed
 * value when refused. Loading, saving or rebinding the value object triggers refresh methods that
 * recompute labels, tooltips, visibility and which actions are enabled.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.dok.impl.DoklIntAccessor;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.uiswing.util.WSValAfterValidationConfirmation;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Editacni formular interniho dokladu.
 *
 */
public class DoklIntEB extends DokladEB<DoklInt>
        implements ParovaniUhradController.ParovaniUhradSaver, ParovaniZalohController.ParovaniZalohSaver {
    /**
     * Used only in two places: the company lookup logs DAO failures here before showing an error,
     * and initNewVoTypDokl logs a failed Bsp reload before falling back to null.
     */
    private static final Logger LOG = LoggerFactory.getLogger(DoklIntEB.class);

    /**
     * Created in createUserToolBar only for finance modules, and only when the Sluzby feature
     * check passes. vytvorPreplatekAction also needs overpayment support. Otherwise they stay
     * null, which is why refreshVoStateActions null-checks each one before enabling it.
     */
    private Action parovaniUhradAction;
    private Action parovaniUhradRucneAction;
    private Action vytvorPreplatekAction;
    private Action vytvorZddAction;
    /**
     * Built in initActions only for the Ban module and bound to najitFirmuBT in
     * postInitComponents. In other modules it stays null.
     */
    protected Action najitFirmuAction;
    /**
     * Both come from inherited getters when price correction is possible. rozuctovaniNakladuAction
     * is then enabled only for the 'typPohybu.vydej' movement type.
     */
    private Action zaokrouhleniCenAction;
    private Action rozuctovaniNakladuAction;
    /**
     * May be null when the factory returns none. When present, it is enabled only for a document
     * for which isDokladOdeslanEet holds.
     */
    private Action zobrazitDokladEetKomunikace;
    /**
     * Non-null only while saveParovaniUhrady or saveParovaniZalohy is running. During that time
     * updateVo lets the controller persist the document instead of the inherited update.
     */
    private ParovaniUhradController parovaniUhradController;
    private ParovaniZalohController parovaniZalohController;

    /**
     * Uses the INT_DOKL_ID form id. The other two constructors take form info, GUI panel and an
     * owner form or table controller.
     */
    public DoklIntEB() {
        super(UctoFormConstants.INT_DOKL_ID);
    }

    public DoklIntEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public DoklIntEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }


    /**
     * The order matters. The flags from preInitEPanel are set before super.initEPanel, so they are
     * already in place during the inherited initialisation. postInitComponents then works on
     * components such as cisSouhrnneTF, so it runs only after that initialisation. The
     * bindedVoProperty listener is added last and refreshes display state on every rebind.
     */
    @Override
    protected void initEPanel() {
        enableAccessibilityManager();

        //Vychozi hodnoty boolean atributu pro pripadnou konfiguraci partu panelu
        preInitEPanel();
        super.initEPanel();
        
        postInitComponents();

        addPropertyChangeListener("bindedVoProperty", new BindedVoPCHL());
    }

    /** Vychozi nastaveni vybranych boolean atributu pro pripadnou konfiguraci partu panelu */
    private void preInitEPanel() {
        Modul modul = getModul();

        bHlavniBa = true;
        // Requires both a finance module and the WSUIUtil.testPanels switch. loadVo reads this
        // flag to decide whether document links are loaded.
        bParovaniUhrad = modul.isFinance() && WSUIUtil.testPanels; //jen pro test panely
        bDoplnek = false;
        bDoplnekPok = modul.isPok();
        bPoznamka = true;
        bZaver = false;
        bUvod = false;
        bFirma = true;
        bFaAdresa = false;
        bMur = false;
        bBanSpojPf = modul.isBan();
        bBanSpojTd = false;
        bSpecif = true;
        // The two Ucto flags split by module: finance modules get bUctoFa and Int modules get
        // bUctoInt, both only in an Ucto project. bUctoInt also decides in postInitComponents
        // whether danEvidK is wired.
        bUctoFa = getProject().isUcto() && modul.isFinance();
        bUctoInt = getProject().isUcto() && modul.isInt();
        bDe = getProject().isDe();
        bIntrastat = false;
        // bKcFa is on only in the Pok module, while bKcBa covers both Ban and Int.
        bKcFa = modul.isPok();
        bKcBa = modul.isBan() || modul.isInt();
        bMenaFa = true;
    }

    /** Inicializace nekterych komponent. */
    private void postInitComponents() {
        // Each postInitComponent call passes a component, its label (or null), the 'master' key
        // and a property name. Which calls run depends on the flags set in preInitEPanel or
        // inherited ones such as bKcInt and bEet.
        if (bHlavniBa) {
            postInitComponent(cisSouhrnneTF, cisSouhrnneLB, "master", "cisSouhrnne"); //$NON-NLS-1$ //$NON-NLS-2$
            postInitComponent(duzpUctoBaCDF, duzpUctoBaLB, "master", "duzpUcto"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // danEvidK is wired only for a DE project without Int accounting, and its label text is
        // taken from the business layer's property title.
        if (bDe && !bUctoInt) {
            postInitComponent(danEvidKCB, danEvidKLB, "master", "danEvidK"); //$NON-NLS-1$ //$NON-NLS-2$
            danEvidKLB.setText(getDokladBL().getPropertyTitle("danEvidK"));
        }
        // Auto loading is turned off because refreshSazbyDphComponent fills this box itself from
        // the rates on the document. Clearing is allowed because that method may select null.
        if (bKcInt) {
            WSComboBox sazbaDphCB = sazbaDphCVB.getVOBox();
            sazbaDphCB.initVoBox();
            sazbaDphCB.setAutoLoadingEnabled(false);
            sazbaDphCB.setClearSelectedItemEnabled(true);

            // aktualizace castek v editacnim panelu na zaklade zmeny vybrane sazby dph
            sazbaDphCB.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Any selection change recomputes the amount components for the current
                    // document.
                    getDokladAccessor().refreshCastkyComponents(getVo());
                }
            });
        }
        if (bDoplnekPok) {
            postInitComponent(formaUhrPokCVB, formaUhrPokLB, "master", "formaUhradyCis"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Matches initActions, which creates najitFirmuAction only for Ban. Outside Ban the button
        // keeps no action, and refreshNajitFirmuBT keeps it hidden.
        if (getModul().isBan()) {
            najitFirmuBT.setAction(najitFirmuAction);
        }
        if (bEet) {
            postInitComponent(eetPokladniZarizeniTF, eetPokladniZarizeniLB, "master", "eetPokladniZarizeni"); //$NON-NLS-1$ //$NON-NLS-2$
            postInitComponent(eetProvozovnaIF, eetProvozovnaLB, "master", "eetEvidJednotka"); //$NON-NLS-1$ //$NON-NLS-2$
            postInitComponent(eetDicPoverujicihoTF, eetDicPoverujicihoLB, "master", "eetEicPoverujiciho"); //$NON-NLS-1$ //$NON-NLS-2$
            postInitComponent(eetPovereniVicePoplCB, eetPovereniVicePoplLB, "master", "eetPovereniVicePopl"); //$NON-NLS-1$ //$NON-NLS-2$
            // Removes the checkbox's own caption, so eetPovereniVicePoplLB is the only caption
            // shown.
            eetPovereniVicePoplCB.setText(null);
            postInitComponent(eetFikTF, eetFikLB, "master", "eetPok"); //$NON-NLS-1$ //$NON-NLS-2$
            postInitComponent(eetTypKCB, eetTypKLB, "master", "eetTypK"); //$NON-NLS-1$ //$NON-NLS-2$
            postInitComponent(eetStavKCB, eetStavKLB, "master", "eetStavK"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Runs whatever the value of bEet, so this field accepts an empty value whenever it is
        // shown.
        eetProvozovnaIF.setNullable(true);

        // Test-panel components and pairing buttons are wired only when WSUIUtil.testPanels is on.
        if (WSUIUtil.testPanels) {
            postInitComponent(sparovanoCH, null, "master", "sparovano"); //$NON-NLS-1$ //$NON-NLS-2$
            postInitComponent(generovatSklCH, null, "master", "generovatSkl"); //$NON-NLS-1$ //$NON-NLS-2$
            postInitParovaniUhradTestPanel();
            postInitComponent(formaUhrKCB, formaUhrKLB, "master", "formaUhrK"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Registers the check built by pripravTypUcOpConfirmation, which runs after typUcOp passes
        // validation and can still reject the new value.
        setupTypUcOpAfterValidationConfirm(pripravTypUcOpConfirmation());
    }

    
    /**
     * After the inherited accessibility pass, the read-only danEvid info field is shown only when
     * isDanEvidReadonly holds (DE project and paired document) and the accessor enables danEvidK.
     * In that case the label is forced visible, but it is never hidden here.
     */
    @Override
	protected void postUseAccessibilityManager() {
		super.postUseAccessibilityManager();
		
		boolean visible = canShowDanEvikKLabel() &&  getDokladAccessor().isEnabled("danEvidK");
		
		
		danEvidInfoTF.setVisible(visible);

		// pokud ma byt label viditelny a neni, tak jej zviditelni.
		if (visible && !danEvidKLB.isVisible()) {
			danEvidKLB.setVisible(true);
		}
	}

	/**
	 * Builds the check for a typUcOp change. It asks the business layer which counter account the
	 * new operation type would give for the document's typPohybuK. It then passes the current, the
	 * computed and the committed counter account to isUcetChangeEnable, with the counter side
	 * chosen and bSetTypUcOp true, so a refusal after the question puts oldTypUcOp back into the
	 * combo box.
	 */
	private WSValAfterValidationConfirmation pripravTypUcOpConfirmation() {
        return new WSValAfterValidationConfirmation() {
            @Override
            public boolean isConfirmed(WSPropertyState oldPropState, WSPropertyState newPropState) {
                DoklInt di = getVo();
                TypUcOp oldTypUcOp = (TypUcOp) oldPropState.getValue();
                TypUcOp newTypUcOp = (TypUcOp) newPropState.getValue();
                Ucet oldProtiucet = di.getProtiUcet();
                Ucet newProtiucet = getDoklIntBL().urciNovyProtiucet(di, newTypUcOp, di.getTypPohybuK());
                Ucet commitedProtiucet = (Ucet) protiUcetCVF.getValComp().getCommitedValue();
                return isUcetChangeEnable(di, oldProtiucet, newProtiucet, commitedProtiucet, oldTypUcOp, true, true);
            }
        };
    }

    /**
     * Reaguje na zmenu primarniho uctu a protiuctu.
     * Zpracovani je odlozeno az po probehnuti ostatnich udalosti, pouze pokud je stale zobrazen tentyz doklad.
     * @param evt typ property changu
     * @param isUpdatedProtiUcet true pokud se jedna o protiucet.
     */
    private void valueChangeUcet(final PropertyChangeEvent evt, final boolean isUpdatedProtiUcet) {
        // The document is captured now, so the deferred task can compare it with whatever document
        // the form shows by then and drop the change if they differ.
        final DoklInt destDoklad = getVo();
        SwingUtilities.invokeLater(() -> {
        	DoklInt actDoklad = getVo();
        	if (DoklInt.equals(actDoklad, destDoklad)) {
        		delegateUcetChange(actDoklad, evt, isUpdatedProtiUcet);
        	}
        });
    }

    /**
     * Picks the counter or primary account field by the flag and reads old and new values from the
     * event and the committed value from the field. When the change is refused, it writes the
     * committed account back onto the document and lets the item business layer move items from
     * the rejected value back to the committed one. It also resets typUcOp on the document to its
     * committed value. Passing null and false means the typUcOp combo box itself is not touched by
     * isUcetChangeEnable.
     */
    private void delegateUcetChange(DoklInt di, PropertyChangeEvent evt, boolean isUpdatedProtiUcet) {
        WSComboVOField ucetField = isUpdatedProtiUcet ? protiUcetCVF : primUcetCVF;

        Ucet oldValue = (Ucet) evt.getOldValue();
        Ucet newValue = (Ucet) evt.getNewValue();
        Ucet commitedValue = (Ucet) ucetField.getValComp().getCommitedValue();

        if (!isUcetChangeEnable(di, oldValue, newValue, commitedValue, null, false, isUpdatedProtiUcet)) {
            if (isUpdatedProtiUcet) {
                di.setProtiUcet(commitedValue);
                getPolDoklBL().refreshPolozkyByProtiUcet(di, newValue, commitedValue);
            } else {
                di.setPrimUcet(commitedValue);
                getPolDoklBL().refreshPolozkyByPrimUcet(di, newValue, commitedValue);
            }
            di.setTypUcOp(getTypUcOpCommited());
        }
    }

    /**
     * Vrátí informaci o tom, zda je změna uctu povolena, nebo zakázána.
     * @param di      Doklad, na kterém se zkoumá změna účtu
     * @param oldUcet Dosavadní nastavení účtu
     * @param newUcet Požadované nastavení účtu
     * @param commitedUcet  Potvrzená hodnota účtu
     * @param oldTypUcOp    Dosavadní nastavení typu uc. operace
     * @param bSetTypUcOp   Zda se má při zamítnutí vrátit původní typ uč. operace
     * @param isUpdatedProtiUcet true, pokud se jedná o změnu protiúčtu
     */
    private boolean isUcetChangeEnable(DoklInt di, Ucet oldUcet, Ucet newUcet, Ucet commitedUcet, TypUcOp oldTypUcOp,
                                       boolean bSetTypUcOp, boolean isUpdatedProtiUcet) {

        // Only a change against the committed account triggers the link checks; any other change
        // is allowed at once. Outcomes in order: no account-carrying links means allowed, locked
        // linked documents means an error and a refusal, otherwise the user decides.
        if (isCommitedUcetChanged(oldUcet, newUcet, commitedUcet)) { //zmena potvrzeneho uctu -> test vazeb
            try {
                // The lookup is done for the side being changed. Without such links no other
                // document is affected, so no question is asked.
                if (!getDoklIntBL().getVazbyDoklBL().existVazbaPrenasejiciUctyProDoklInt(di, oldUcet, newUcet, isUpdatedProtiUcet)) {
                    return true;
                }
                // u zamcenych navazanych dokladu nelze ucet zmenit
                if (getDokladBL().getVazbyDoklBL().existNavazanyZamcenyDoklad(di, false,
                        "typVazbyDokl.uhrada", "typVazbyDokl.uhradaZALOHY", "typVazbyDokl.vazbaZDD")
                        ||
                        getDokladBL().getVazbyDoklBL().existNavazanyZamcenyDoklad(di, true,
                                "typVazbyDokl.odpocetZALOHY")) {
                    final String msg2 = getMessage("dokladUcetZmenaZamceneError",
                            "Některé navázané doklady jsou zamčené, proto nelze provést změnu účtu.");
                    WSHlaseni.showError(msg2);
                    return false;
                }
                //Chtel by si uzivatel zmenu provest?
                final String msg = getMessage("dokladUcetZmenaDotaz",
                        "Změna %p ovlivní účet i na navázaných dokladech.\n" +
                        "Opravdu chcete provést tuto změnu účtu?",
                        new Object[] {getMessage(isUpdatedProtiUcet ? "dokladUcetZmenaProti" : "dokladUcetZmenaPrim", "účtu")});
                int odpovedUzivatele = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION);
                if (odpovedUzivatele == WSHlaseni.YES_OPTION) {
                    return true;
                }
                // Only the typUcOp confirmation passes true here. Account-field changes leave the
                // combo box alone and rely on delegateUcetChange to restore the document.
                if (bSetTypUcOp) {
                    getTypUcOpSpecCVB().getVOBox().setValue(oldTypUcOp, false);
                }
                return false;
            } catch (WSDaoException ex) {
                interrupt(ex);
                return false;
            } catch (WSBusinessException ex) {
                //Chtel by si uzivatel zmenu provest, i kdyz mohlo dojit k problemu s preuctovanim vazeb?
                final String msg = getMessage("dokladUcetZmenaOvereniChyba",
                        "Chyba při ověřování zda změna účtu neovlivní i jiné doklady.\n" +
                                "Opravdu chcete provést tuto změnu?");
                int odpovedUzivatele = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION);
                return odpovedUzivatele == WSHlaseni.YES_OPTION;
            }
        } else { // zmena je povolena -> rovnou povolit
            return true;
        }
    }
    
    /** Inicializace testovacich komponent pro parovani uhrad */
    private void postInitParovaniUhradTestPanel() {
        vytvorParUhrBT.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ParovaniUhradController pauc = createParovaniUhradController();
                pauc.vyhledejASparuj(getVo());
            }
        });
        parovaniFormBT.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                ParovaniUhradController pauc = createParovaniUhradController();
                pauc.openFormProParovani(getVo(), null);
            }
        });
        zrusParUhrBT.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Object selValue = parFakturyList.getSelectedValue();
                if (selValue != null && selValue instanceof DoklFak) {
                    DoklFak doklFak = (DoklFak) selValue;
                    ParovaniUhradController pauc = createParovaniUhradController();
                    pauc.updateSpojeniDokladu(getVo(), doklFak, false, false);
                }
            }
        });
    }
    
    /**
     * createNajitFirmuAction already assigns the field itself, so storing its result here keeps
     * the same object.
     */
    @Override
    protected void initActions() {
        super.initActions();
        if (getModul().isBan()) {
            najitFirmuAction = createNajitFirmuAction();
        }
    }

    /**
     * Without the Sluzby feature privilege, the inherited toolbar is returned unchanged. Otherwise
     * a 'sluzby' combo button is created on first need and collects items from four independent
     * groups: finance pairing and ZDD, document splitting, price corrections, and the
     * communication view. It is added last, and only if some group created it. In finance modules
     * a separate pairing combo goes in first, with automatic pairing as its default action.
     */
    @Override
    protected WSToolBar createUserToolBar() {
        WSToolBar toolBar = super.createUserToolBar();
        if (!getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(), UctoPristPravaFeatures.Sluzby)) {
            return toolBar;
        }
        WSComboButton sluzbyBT = null;

        Modul modul = getModul();
        if (modul.isFinance()) {
            // The inherited toolbar may be null, so a rollover toolbar is created here to hold the
            // finance buttons.
            if (toolBar == null) {
                toolBar = new WSToolBar();
                toolBar.setRollover(true);
            }
            if (sluzbyBT == null) {
                sluzbyBT = WSUISwingUtil.createToolBarComboButton("sluzby", WSUISwingUtil.SizeButton.LARGE);
            }

            parovaniUhradAction = createParovaniUhradAction();
            parovaniUhradRucneAction = ParovaniUhradRucneForm.createParovaniUhradRucneAction(this);
            vytvorZddAction = createVytvorZDDAction();
            WSComboButton parUhrBT = WSUISwingUtil.createToolBarComboButton(WSUISwingUtil.SizeButton.LARGE);
            parUhrBT.addMenuAction(parovaniUhradAction);
            parUhrBT.addMenuAction(parovaniUhradRucneAction);
            parUhrBT.setDefaultAction(parovaniUhradAction);
            parUhrBT.setDefaultActionEnable(true);
            toolBar.add(parUhrBT);
            // The overpayment action is created once and reused if the toolbar is built again,
            // while the other actions here are recreated on each build.
            if (getUctoProject().isPreplatkySupported()) {
                if (vytvorPreplatekAction == null) {
                    vytvorPreplatekAction = createVytvorPreplatekAction();
                }
                sluzbyBT.addMenuAction(vytvorPreplatekAction);
            }
            sluzbyBT.addMenuAction(vytvorZddAction);
        }

        if (getDoklIntBL().isRozuctovaniDokladuActionSupported()) {
            if (sluzbyBT == null) {
                sluzbyBT = WSUISwingUtil.createToolBarComboButton("sluzby", WSUISwingUtil.SizeButton.LARGE);
            }
            sluzbyBT.addMenuAction(getRozuctovaniDokladuAction());
        }

        if (getDoklIntBL().isKorekceCenPossible()) {
            if (sluzbyBT == null) {
                sluzbyBT = WSUISwingUtil.createToolBarComboButton("sluzby", WSUISwingUtil.SizeButton.LARGE);
            }
            korekceTuzCastekAction = getKorekceTuzCastekAction();
            zaokrouhleniCenAction = getKorekceCastekAction();
            rozuctovaniNakladuAction = getRozuctovaniNakladuAction();

            sluzbyBT.addMenuAction(zaokrouhleniCenAction);
            sluzbyBT.addMenuAction(korekceTuzCastekAction);
            sluzbyBT.addMenuAction(rozuctovaniNakladuAction);
        }

        // When the factory returns null, no item is added and refreshVoStateActions skips this
        // action.
        zobrazitDokladEetKomunikace = createZobrazitDokladEetKomunikaceAction();
        if (zobrazitDokladEetKomunikace != null) {
            if (sluzbyBT == null) {
                sluzbyBT = WSUISwingUtil.createToolBarComboButton("sluzby", WSUISwingUtil.SizeButton.LARGE);
            }
        	sluzbyBT.addMenuAction(zobrazitDokladEetKomunikace);
        }
        if (sluzbyBT != null) {
            toolBar.add(sluzbyBT);
        }

        return toolBar;
    }

    /**
     * Before pairing, pre-save warnings are turned off, and the document must pass
     * doActionsBeforeSave and be saved if needed. Only then does the controller create or remove
     * the payment link. The finally block restores warnings and reloads the document even when
     * saving was refused or the controller threw.
     */
    private Action createParovaniUhradAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                DoklInt doklInt = getVo();
                if (doklInt != null) {
                    try {
                        setIgnorePreSaveWarnings(true);
                        if (doActionsBeforeSave()) {
                            if (saveVoIfNeeded()) {
                                ParovaniUhradController pauc = createParovaniUhradController();
                                pauc.vytvorNeboZrusSpojeniUhrady(doklInt);
                            }
                        }
                    } finally {
                        setIgnorePreSaveWarnings(false);
                        refreshVo();
                    }
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "parovaniUhradVytvorNeboZrus");
        // The full title replaces the name set by initActionProps, so the menu shows the longer
        // text.
        String fullTitle = WSConfig.getFullTitle(WSBundleConstants.GID_ACTIONS, "parovaniUhradVytvorNeboZrus"); //$NON-NLS-1$
        action.putValue(Action.NAME, fullTitle);
        return action;
    }

    /**
     * The && chain saves first: with no document nothing runs, and when the pre-save actions fail,
     * saveVoIfNeeded is skipped. Unlike createParovaniUhradController, this controller is built
     * without the business layer. The document is reloaded only after a successful link. A
     * business error is shown to the user, and the form is left as it is.
     */
    private Action createVytvorPreplatekAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                final DoklInt d = getVo();
                boolean saved = d != null && doActionsBeforeSave() && saveVoIfNeeded();
                if ((d != null) && saved) {
                    try {
                        ParovaniUhradController puCtrl = new ParovaniUhradController(DoklIntEB.this);
                        puCtrl.vytvorSpojeniPreplatek(d);
                        refreshVo();
                    } catch (WSBusinessException ex) {
                        WSHlaseni.showError(DoklIntEB.this, ex.getMessage(), ex);
                    }
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "vytvorPreplatek"); //$NON-NLS-1$
        return action;
    }

    /**
     * Uses the same save-first chain as the overpayment action, but catches nothing and does not
     * reload the form after vytvorZDD.
     */
    private Action createVytvorZDDAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                DoklInt d = getVo();
                boolean saved = d != null && doActionsBeforeSave() && saveVoIfNeeded();
                if ((d != null) && saved) {
                    ParovaniZalohController pauc = createParovaniZalohController();
                    pauc.vytvorZDD(d);
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "vytvorZDD"); //$NON-NLS-1$
        String abbr = WSConfig.getFullTitle(WSBundleConstants.GID_ACTIONS, "vytvorZDD");
        action.putValue(Action.NAME, abbr);
        return action;
    }

    /** Vytvori akci pro najiti firmy pomoci cisla uctu a kodu banky. */
    private Action createNajitFirmuAction() {
        najitFirmuAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                try {
                    DokladBLImpl dokladBL = (DokladBLImpl)getDokladBL();
                    Adresar firma = null;
                    List<Adresar> firmaByBucSmerKod = dokladBL.findFirmaByBucSmerKod(getVo());
                    if (!firmaByBucSmerKod.isEmpty()) {
                        firma = firmaByBucSmerKod.get(0);
                    }

                    if (firma == null) { // firma nebyla nalezena
                        WSHlaseni.showInfo(getMessage("dokladEBFirmaNenalezena",
                                "Firmu se podle čísla účtu a kódu banky nepodařilo nalézt."));
                    } else { // firma nalezena, dotaz na vyplneni
                        String question = getMessage("dokladEBFirmaNalezena",
                                "Nalezena firma %p. Přejete si ji vyplnit?", new Object[] {firma});
                        int result = WSHlaseni.showConfirm(question, WSHlaseni.YES_NO_OPTION);
                        // The company is filled in only when the user answers Yes.
                        if (result == WSHlaseni.YES_OPTION) {
                            dokladBL.fillFirmaByBucSmerKod(getVo(), firma);
                        }
                    }
                } catch (WSDaoException exc) {
                    // A failed lookup is logged and shown as a load error, and the document stays
                    // unchanged.
                    LOG.error("Could not find company.", exc);
                    final String errMsg = getMessage("zaznamSeNepodarilNacist", "Záznam se nepodařilo načíst z datového zdroje.");
                    WSHlaseni.showError(errMsg, exc);
                }
            }
        };
        WSUIUtil.initActionProps(najitFirmuAction, WSBundleConstants.GID_ACTIONS, "najitFirmu");
        return najitFirmuAction;
    }

    /**
     * Narrows the generic business layer to DoklIntBLImpl for the DoklInt-specific calls in this
     * form.
     */
    public DoklIntBLImpl getDoklIntBL() {
        return (DoklIntBLImpl)getVoBL();
    }

    /**
     * Each call builds a new controller from this form, which implements the saver interface, and
     * the DoklInt business layer.
     */
    private ParovaniUhradController createParovaniUhradController() {
        return new ParovaniUhradController(this, getDoklIntBL());
    }

    private ParovaniZalohController createParovaniZalohController() {
        return new ParovaniZalohController(this, getDoklIntBL());
    }

    /**
     * For a new finance document without a Bsp, the Bsp selected in the owner's 'bsp' filter group
     * becomes the default. This happens only when the owner is a DoklIntB and the user may write
     * data for that Bsp. If the Bsp is not in the L1 cache it is reloaded by id, and a DAO failure
     * sets it to null. The inherited initialisation always runs last.
     */
    @Override
    public void initNewVoTypDokl(DoklInt d) {
        Modul modul = getModul();
        if ((d.getBsp() == null) && (modul.isFinance())) {
            Bsp selBsp = null;
            if (getOwnerForm() instanceof DoklIntB) {
                WSFilterGroups fgroups = ((DoklIntB)getOwnerForm()).getFilterGroups();
                WSFilterGroup<Bsp> bspFg = fgroups.get("bsp");
                if ((bspFg != null) && (bspFg.getSelectedValue() != null)) {
                    selBsp = bspFg.getSelectedValue();
                }
            }
            if ((selBsp != null) && (!getDoklIntBL().getBspBL().hasDataWritePrivilege(selBsp))) {
                selBsp = null;
            }
            if ((selBsp != null) && (!getDokladBL().containsL1Cache(selBsp))) {
                try {
                    selBsp = getDokladBL().getBspBL().findByPk(selBsp.getId());
                } catch (WSDaoException ex) {
                    selBsp = null;
                    LOG.error("Could not find bsp by id. Using null instead.", ex);
                }
            }
            if (selBsp != null) {
                getDokladBL().fillByBsp(d, selBsp, null, true);
            }
        }
        
        super.initNewVoTypDokl(d);
    }

    /**
     * After the inherited load, the paired invoices are always loaded. Document links are loaded
     * only when bParovaniUhrad is set, that is in a finance module with test panels.
     */
    @Override
    protected DoklInt loadVo(int voId) throws WSObjectNotFoundException, WSDaoException {
        DoklInt doklInt = super.loadVo(voId);
        DoklIntBLImpl doklBL = getDoklIntBL();
        //initializace nastavenych sparovanych faktur k dokladu (jsou to uhrazene faktury z pohledu DoklFak)
        doklBL.loadSparovaneFaktury(doklInt);
        if (bParovaniUhrad) {
            doklBL.loadVazbyDokl(doklInt);
        }
        return doklInt;
    }

    /**
     * For a DE project in a finance module, a persistent document that already pays invoices skips
     * the posting check. Every other case uses the inherited rule.
     */
    @Override
    protected boolean hasCheckZauctovani(DoklInt d) {
        Modul modul = getModul();
        if (getProject().isDe()) {
            if (modul.isFinance()) {
                if (d.isPersistent() && !d.getUhrazeneDoklFak().isEmpty()) {
                    return false;
                }
            }
        }
        return super.hasCheckZauctovani(d);
    }

    /**
     * checkVyrobniCisla runs only after the inherited pre-save checks pass and gets the document's
     * generovatSkl flag. A false from either one stops the save.
     */
    @Override
    protected boolean preSave(DoklInt di) {
        boolean result = super.preSave(di);
        if (result) {
            if (! checkVyrobniCisla(di, di.isGenerovatSkl())) {
                return false;
            }
        }
        return result;
    }

    /**
     * Refreshes the danEvid panel and resets bindedGenerovatSkl from the form's current value
     * object, the same way BindedVoPCHL does on a rebind.
     */
    @Override
    protected void postSave(DoklInt d, boolean bFinalSave) {
        super.postSave(d, bFinalSave);
        refreshDanEvidPanel();
        //klicem pro reset bindedGenerovatSkl po save je vlastni hodnota ulozeneho voDokladu
        bindedGenerovatSkl = getVo().isGenerovatSkl();
    }

    /**
     * Normal saves use the inherited update. During a pairing save the set controller persists
     * instead, and the payment controller is chosen if both are set. The document must be the one
     * the controller was prepared for, otherwise an IllegalArgumentException is thrown.
     */
    @Override
    protected boolean updateVo(DoklInt doklInt) throws WSStaleStateException, WSBusinessException {
        if ((parovaniUhradController == null) && (parovaniZalohController == null)) {
            return super.updateVo(doklInt);
        }

        if (parovaniUhradController != null) {
            if (!DoklInt.equals(doklInt, parovaniUhradController.getParDoklInt())) {
                throw new IllegalArgumentException("Nelze ulozit " + doklInt.toInfoLog() + //$NON-NLS-1$
                        " kdyz je pro parovani pripraven " + parovaniUhradController.getParDoklInt().toInfoLog()); //$NON-NLS-1$
            }
            return parovaniUhradController.save();
        } else { // assert parovaniZalohController != null;
            if (!DoklInt.equals(doklInt, parovaniZalohController.getUhrada())) {
                throw new IllegalArgumentException("Nelze ulozit " + doklInt.toInfoLog() + //$NON-NLS-1$
                        " kdyz je pro parovani pripraven " + parovaniZalohController.getUhrada().toInfoLog()); //$NON-NLS-1$
            }
            return parovaniZalohController.save();
        }
    }

    /**
     * Callback from ParovaniUhradController. It stores the controller so that updateVo sends the
     * write to it, marks the document dirty so it is saved even without form edits, saves, and
     * rebinds uhrazeneDoklFak so new pairings show. Then it clears the field again.
     */
    public boolean saveParovaniUhrady(ParovaniUhradController parovaniUhradController) {
        this.parovaniUhradController = parovaniUhradController;
        getVo().setDirty(true);
        boolean result = saveVo();
        rebindList("uhrazeneDoklFak");
        this.parovaniUhradController = null;
        return result;
    }

    /**
     * Same pattern for advance pairing, except that no list is rebound afterwards.
     */
    public boolean saveParovaniZalohy(ParovaniZalohController parovaniZalohController) {
        this.parovaniZalohController = parovaniZalohController;
        getVo().setDirty(true);
        boolean result = saveVo();
        this.parovaniZalohController = null;
        return result;
    }

    /**
     * Pairing, overpayment and ZDD actions share one flag: a document is present and editing is
     * allowed for it. The payment pairing action also has its properties updated by the
     * controller. The other action depends only on isDokladOdeslanEet. Movement-type actions and
     * the spec panel are refreshed last.
     */
    @Override
    protected void refreshVoStateActions(DoklInt d) {
        super.refreshVoStateActions(d);
        boolean enabled = (d != null) && isEditationEnabled(d);
        if (parovaniUhradAction != null) {
            ParovaniUhradController.refreshActionProperties(parovaniUhradAction, this, getDoklIntBL(), d);
            parovaniUhradAction.setEnabled(enabled);
        }
        if (parovaniUhradRucneAction != null) {
            parovaniUhradRucneAction.setEnabled(enabled);
        }
        if (vytvorPreplatekAction != null) {
            vytvorPreplatekAction.setEnabled(enabled);
        }
        if (vytvorZddAction != null) {
            vytvorZddAction.setEnabled(enabled);
        }
        if (zobrazitDokladEetKomunikace != null) {
        	zobrazitDokladEetKomunikace.setEnabled(d != null && d.isDokladOdeslanEet());
        }
        refreshAkcePodleTypPohybuK();
        refreshSpecPanel();
    }
    
    /**
     * Only typDoklBaCVB is toggled, following the accessor's rule for the given document.
     */
    @Override
	protected void refreshTypDoklAccessibity(DoklInt d) {
		typDoklBaCVB.setEnabled(getDokladAccessor().canEnableTypDokl(d));
	}

    /**
     * Each of the four VAT rate properties rebuilds the rate combo box, and it is also built once
     * right away to match the current document. Six sum properties, three plus their Men variants,
     * queue a deferred amount refresh. Account changes go through valueChangeUcet with the side
     * flag. typPohybuK changes refresh dependent actions, which are also refreshed once right
     * here.
     */
    @Override
    protected void initPropertyValueChangeListeners() {
        super.initPropertyValueChangeListeners();

        addMasterPropertyValueChangeListener("sazbaDphOsv", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                refreshSazbyDphComponent();
            }
        });
        addMasterPropertyValueChangeListener("sazbaDphSniz", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                refreshSazbyDphComponent();
            }
        });
        addMasterPropertyValueChangeListener("sazbaDphSniz2", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                refreshSazbyDphComponent();
            }
        });
        addMasterPropertyValueChangeListener("sazbaDphZakl", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                refreshSazbyDphComponent();
        }});
        refreshSazbyDphComponent();

        addSumCastkyPropertyValueChangeListener("sumOsv");
        addSumCastkyPropertyValueChangeListener("sumCelkSniz");
        addSumCastkyPropertyValueChangeListener("sumCelkZakl");
        addSumCastkyPropertyValueChangeListener("sumOsvMen");
        addSumCastkyPropertyValueChangeListener("sumCelkSnizMen");
        addSumCastkyPropertyValueChangeListener("sumCelkZaklMen");

        addMasterPropertyValueChangeListener("protiUcet", evt -> valueChangeUcet(evt, true));
        addMasterPropertyValueChangeListener("primUcet",  evt -> valueChangeUcet(evt, false));
        addMasterPropertyValueChangeListener("typPohybuK", new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                refreshAkcePodleTypPohybuK();
            }
        });
        refreshAkcePodleTypPohybuK();

    }

    /**
     * Shared listener for the sum properties. Each change queues an amount refresh through
     * invokeLaterRefreshCastkyComponents instead of running it at once.
     */
    private void addSumCastkyPropertyValueChangeListener(String propertyName) {
        addMasterPropertyValueChangeListener(propertyName, new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                invokeLaterRefreshCastkyComponents();
            }
        });
    }

    /**
     * rozuctovaniNakladuAction is enabled only when typPohybuK equals 'typPohybu.vydej', and a
     * null document counts as not matching. The two correction actions are refreshed by inherited
     * methods in every case.
     */
    private void refreshAkcePodleTypPohybuK() {
        DoklInt d = getVo();
        boolean vydej = d != null && "typPohybu.vydej".equals(d.getTypPohybuK());
        refreshAkceKorekceCenVTuzMene();
        refreshAkceZaokrouhleniCen();
        
        if (rozuctovaniNakladuAction != null) {
        	rozuctovaniNakladuAction.setEnabled(vydej);
        }
    }

    /**
     * Each field is hidden exactly when its read-only label may show. In this class all three
     * checks use isDanEvidReadonly, so typUcOp, danEvidK and zuctovano are all shown or all hidden
     * together.
     */
    private void refreshSpecPanel() {
        boolean canShowTypUcOpLabel = canShowTypUcOpLabel();
        getDokladAccessor().setVisible(!canShowTypUcOpLabel, "typUcOp");

        boolean canShowDanEvikKLabel = canShowDanEvikKLabel();
        getDokladAccessor().setVisible(!canShowDanEvikKLabel, "danEvidK");

        boolean canShowZuctovanoLabel = canShowZuctovanoLabel();
        getDokladAccessor().setVisible(!canShowZuctovanoLabel, "zuctovano");            
    }

    /**
     * Acts only in DE projects. In finance modules, a document that pays no invoices (a null set
     * counts as empty) shows the editable danEvidK, zuctovano and typUcOp controls. Once it pays
     * any, these are swapped for info fields whose tooltips list the paid invoices. In Int modules
     * the danEvid and zuctovano controls and labels are hidden.
     */
    private void refreshDanEvidPanel() {
        DoklInt d = getVo();
        if (d == null) {
            return;
        }
        Modul modul = getModul();
        if (getProject().isDe()) {
            if (modul.isFinance()) {
                boolean bBezUhrad = (d.getUhrazeneDoklFak() == null) || d.getUhrazeneDoklFak().isEmpty();
                String danEvidTooltip = bBezUhrad ? null : createTooltipForDanEvidUhrady(d.getUhrazeneDoklFak(), true, false);
                danEvidInfoTF.setToolTipText(danEvidTooltip);
                String zuctovanoTooltip =  bBezUhrad ? null : createTooltipForDanEvidUhrady(d.getUhrazeneDoklFak(), false, false);
                zuctovanoInfoTF.setToolTipText(zuctovanoTooltip);
                String typUcOpTooltip =  bBezUhrad ? null : createTooltipForDanEvidUhrady(d.getUhrazeneDoklFak(), false, true);
                typUcOpSpecInfoTF.setToolTipText(typUcOpTooltip);
                
                danEvidKCB.setVisible(bBezUhrad);
                danEvidInfoTF.setVisible(!bBezUhrad);
                zuctovanoDeCH .setVisible(bBezUhrad);
                zuctovanoInfoTF.setVisible(! bBezUhrad);
                typUcOpSpecCVB .setVisible(bBezUhrad);
                typUcOpSpecInfoTF.setVisible(!bBezUhrad);
            }
            else if (modul.isInt()) {
                danEvidKLB.setVisible(false);
                danEvidKCB.setVisible(false);
                danEvidInfoTF.setVisible(false);
                zuctovanoDeLB.setVisible(false);
                zuctovanoDeCH .setVisible(false);
                zuctovanoInfoTF.setVisible(false);
            }
        }
    }

    /**
     * Builds one HTML line per paid invoice: its code in bold, then a dash and the dialog text of
     * its danEvidK when bDanEvidK is set, then a dash and its typUcOp when bTypUcOp is set. A
     * missing value leaves just the dash. With two invoices and only bDanEvidK set, the result has
     * two lines of the form code - text. An empty set returns null, which clears the tooltip.
     */
    private String createTooltipForDanEvidUhrady(Set<DoklFak> uhrazeneDoklFak, boolean bDanEvidK, boolean bTypUcOp) {
        StringBuilder sb = new StringBuilder();
        for (DoklFak df : uhrazeneDoklFak) {
            sb.append("<b>" + df.getKod() + "</b>"); //$NON-NLS-1$
            if (bDanEvidK) {
                sb.append(" - "); //$NON-NLS-1$
                if (df.getDanEvidK() != null) {
                    sb.append(getDialText(df.getDanEvidK()));
                }                
            }
            if (bTypUcOp) {
                sb.append(" - "); //$NON-NLS-1$
                if (df.getTypUcOp() != null) {
                    sb.append(df.getTypUcOp());
                }
            }                 
            sb.append("<br>"); //$NON-NLS-1$
        }
        if (sb.length() > 0) {
            sb.insert(0, "<html>"); //$NON-NLS-1$
            sb.append("</html>"); //$NON-NLS-1$
        }
        return sb.length() > 0 ? sb.toString() : null;
    }

    /**
     * Collects the non-null rates in the order osv, sniz, sniz2, zakl. When bKcInt is set, the old
     * selection is kept if an equal rate is in the list, otherwise a rate with the same typSzbDphK
     * is taken. With several matches the last in list order wins, because the loops do not break.
     * For example, an old zakl record that is no longer on the document but shares the type of the
     * current zakl rate is replaced by that rate. If nothing matches, or nothing was selected, the
     * selection becomes null.
     */
    private void refreshSazbyDphComponent() {
        DoklInt d = getVo();
        List<SazbaDph> sazbyDph = new ArrayList<>();
        if (d.getSazbaDphOsv() != null) {
            sazbyDph.add(d.getSazbaDphOsv());
        }
        if (d.getSazbaDphSniz() != null) {
            sazbyDph.add(d.getSazbaDphSniz());
        }
        if (d.getSazbaDphSniz2() != null) {
            sazbyDph.add(d.getSazbaDphSniz2());
        }
        if (d.getSazbaDphZakl() != null) {
            sazbyDph.add(d.getSazbaDphZakl());
        }

        if (bKcInt) {
            SazbaDph newSelSazbaDph = null;
            SazbaDph oldSelSazbaDph = (SazbaDph)sazbaDphCVB.getVOBox().getSelectedItem();
            if (oldSelSazbaDph != null) {
                // nacteni existujciho nebo nalezeni podobneho zaznamu sazby DPH
                for (SazbaDph tmpSazbaDph : sazbyDph) {
                    if (SazbaDph.equals(oldSelSazbaDph, tmpSazbaDph)) {
                        newSelSazbaDph = tmpSazbaDph;
                    }
                }
                if (newSelSazbaDph == null) {
                    String oldSelTypSzbDphK = oldSelSazbaDph.getTypSzbDphK();
                    for (SazbaDph tmpSazbaDph : sazbyDph) {
                        if (oldSelTypSzbDphK.equals(tmpSazbaDph.getTypSzbDphK())) {
                            newSelSazbaDph = tmpSazbaDph;
                        }
                    }
                }
            }

            sazbaDphCVB.setData(sazbyDph);
            sazbaDphCVB.getVOBox().setSelectedItem(newSelSazbaDph);
        }
    }

    /**
     * Shown only in Ban modules and only while the document has no company yet.
     */
    private void refreshNajitFirmuBT() {
        DoklInt d = getVo();
        boolean najitFirmuVisible = getModul().isBan() && (d != null) && (d.getFirma() == null);
        najitFirmuBT.setVisible(najitFirmuVisible);
    }

    /**
     * Vrati true, pokud je doklad uhrazen nebo sparovan.
     */
    private boolean isDokladSparovan() {
        DoklInt d = getVo();
        return getDoklIntBL().isDokladUhrazenOrSparovan(d);
    }

    /** Zda jde o zauctovani prodejek. */
    private boolean isZauctovaniProdejek() {
        // Requires the accessor to be a DoklIntAccessor.
        DoklIntAccessor accessor = (DoklIntAccessor) getAccessor();
        return accessor.isZauctovaniProdejek(getVo());
    }

    /**
     * All three label checks in this class use isDanEvidReadonly, so they always agree.
     */
    @Override
    protected boolean canShowTypUcOpLabel() {
        return isDanEvidReadonly();
    }
    
	protected boolean canShowDanEvikKLabel() {
		return  isDanEvidReadonly();
	}
	
    @Override
	protected boolean canShowZuctovanoLabel() {
		return  isDanEvidReadonly();
	}

	/**
     * Vrátí true, jestliže se jedná o DE a doklad je spárován.
     * @return true, jestliže se jedná o DE a doklad je spárován
     */
	private boolean isDanEvidReadonly() {
        DoklInt vo = getVo();
        return vo != null && getUctoProject().isDe() && vo.isSparovano();
    }

    /**
     * Creating items is locked when the document was sent (isDokladOdeslanEet), is paid or paired,
     * isZauctovaniProdejek holds, musiBytBezpolozkovy requires an item-less document, or the
     * inherited rule locks it. With no document only the inherited rule applies.
     */
    @Override
    protected boolean isPolDoklCreatingLockEnabled() {
        DoklInt d = getVo();
        boolean dokladSparovan = d != null ? (isDokladSparovan() || isZauctovaniProdejek()) : false;
        boolean dokladOdeslanEet = d != null ? d.isDokladOdeslanEet() : false;
        boolean isDisabledForBanka = d != null ? getDoklIntBL().musiBytBezpolozkovy(d) : false;
        return dokladOdeslanEet || dokladSparovan || isDisabledForBanka || super.isPolDoklCreatingLockEnabled();
    }

    /**
     * Cancelling items is locked only by the sent state or the inherited rule. Pairing alone does
     * not lock it, unlike creating and deleting.
     */
    @Override
    protected boolean isPolDoklStornoLockEnabled() {
        DoklInt d = getVo();
        boolean dokladOdeslanEet = d != null ? d.isDokladOdeslanEet() : false;
        return dokladOdeslanEet || super.isPolDoklStornoLockEnabled();
    }

    /**
     * Deleting items is locked by pairing or isZauctovaniProdejek. The sent state does not add a
     * lock here, unlike creating.
     */
    @Override
    protected boolean isPolDoklDeletingLockEnabled() {
        DoklInt d = getVo();
        boolean dokladSparovan = d != null ? (isDokladSparovan() || isZauctovaniProdejek()) : false;
        return dokladSparovan || super.isPolDoklDeletingLockEnabled();
    }


    /** Listener reagujici na zmenu bindedVo. */
    private class BindedVoPCHL implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent evt) {
            //klicem pro reset bindedGenerovatSkl je vlastni hodnota voDokladu
            bindedGenerovatSkl = getVo().isGenerovatSkl();
            refreshSpecPanel();
            refreshDanEvidPanel();
            refreshNajitFirmuBT();
        }
    }

    /**
     * Opens a standalone preview of this form through createAndShowFormPreview.
     */
    public static void main(String[] args) {
        createAndShowFormPreview(DoklIntEB.class);
    }
}
