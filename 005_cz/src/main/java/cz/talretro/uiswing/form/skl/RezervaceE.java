/*
 * Edits a Rezervace value object in a Swing form. It lays out fields for firm, price list,
 * warehouse, quantity, validity dates and a note, then binds each to a property of the master VO.
 * Changing ceník or datumOd refills the warehouse box with the warehouses that have stock cards in
 * the accounting period nearest to datumOd. If either value is missing, the box falls back to its
 * own auto-loading. Changing ceník, sklad or množství recomputes the read-only "Na skladě" field
 * from current warehouse stock, adding the VO's skladMj while ceník and sklad still match their
 * committed values. Every listener except the VO-binding one reads getVo() without a null check,
 * so these listeners expect a bound VO.
 */
package cz.talretro.uiswing.form.skl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTimeSpinner;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.adr.AdresarEB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.Rezervace;
import cz.talretro.vo.skl.SkladKarta;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Form for the Rezervace VO type. The fields below are created in initComponents and bound to VO
 * properties in postInitComponents.
 */
public class RezervaceE extends UctoFormE<Rezervace> {

    /** Instance logovací služby */
    private static final Logger LOG = LoggerFactory.getLogger(AdresarEB.class);
    /** Hlavní panel s komponentami EebForm */
    private JPanel bodyPN;
    private WSComboVOField cenikCVF;
    private WSLabel cenikLB;
    private JPanel cenikPN;
    private WSComboVOField firmaCVF;
    private WSLabel firmaLB;
    private JPanel firmaPN;
    private WSDoubleField mnozstviDF;
    private WSLabel mnozstviLB;
    private JPanel ostatniPN;
    private WSComboDateField platiDoDF;
    private WSLabel platiDoLB;
    private WSComboDateField platiOdDF;
    private WSLabel platiOdLB;
    /**
     * Its time field is bound to the same datumOd property as platiOdDF, so the date field and the
     * time spinner edit one Calendar value.
     */
    private WSTimeSpinner platiOdTS;
    private WSLabel poznamkaLB;
    private WSTextArea poznamkaTA;
    /**
     * Options come from the set computed in refillSkladCVB, or from the box's own auto-loading
     * when ceník or datumOd is missing.
     */
    private WSComboVOBox skladCVB;
    private WSLabel skladLB;
    /**
     * Read-only display that is not bound to any VO property. After initComponents it is written
     * only by BindedVoPCHL and RefreshSkladMjPCHL.
     */
    private WSDoubleField skladMjDF;
    private WSLabel skladMjLB;

    /** Konstruktor */
    public RezervaceE() {
        // Passes only the form identifier to UctoFormE. The other constructors take form info and
        // GUI, plus either an owner form or a table controller.
        super(UctoFormConstants.SKL_REZERVACE_ID);
    }

    /**
     * Konstruktor
     * @param formInfo metainformace k formuláři
     * @param gui object reprezentující GUI formuláře
     * @throws WSBusinessException pro případ chyby inicializace
     */
    public RezervaceE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) throws WSBusinessException {
        super(formInfo, gui, ownerForm);
    }

	public RezervaceE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) throws WSBusinessException {
		super(formInfo, gui, tableBController);
	}

    /** Ininicializace komponent na formuláři. */
    @Override
    protected void initEPanel() {
        enableAccessibilityManager();
        
        // Components must exist before postInitComponents binds them, so this call comes first.
        initComponents();

        // The timer brackets only the binding step.
        postInitCompTimer.start();
        
        postInitComponents();

        postInitCompTimer.stop();
        
        // Registered last, after the fields it writes exist, so the stock field is refreshed
        // whenever another VO is bound to the form.
        addPropertyChangeListener("bindedVoProperty", new BindedVoPCHL());
    }

    /** Provede postinicializaci komponent */
    private void postInitComponents() {
        // One listener instance is shared by the ceník, sklad and množství bindings, so a change
        // to any of the three recomputes skladMjDF.
        RefreshSkladMjPCHL refreshSkladMjPCHL = new RefreshSkladMjPCHL();
        
        postInitComponent(firmaCVF, firmaLB, "master", "firma");
        postInitComponent(cenikCVF, cenikLB, "master", "cenik", refreshSkladMjPCHL);
        postInitComponent(skladCVB, skladLB, "master", "sklad", refreshSkladMjPCHL);
        postInitComponent(mnozstviDF, mnozstviLB, "master", "mnozstvi", refreshSkladMjPCHL);
        // Only the label gets the skladMj binding. The field stays read-only and is filled by the
        // listeners.
        postInitLabel(skladMjLB, "master", "skladMj");
        skladMjDF.setEditable(false);
        
        postInitComponent(platiOdDF, platiOdLB, "master", "datumOd");
        // The spinner's time field has no label of its own and is bound to datumOd alongside the
        // date field.
        postInitComponent(platiOdTS.getTimeField(), null, "master", "datumOd");
        postInitComponent(platiDoDF, platiDoLB, "master", "datumDo");
        postInitComponent(poznamkaTA, poznamkaLB, "master", "poznamka");
    }
    
    /** Při změně VO aktualizuj stav množství na skladě */
    private class BindedVoPCHL implements PropertyChangeListener {
        /**
         * Shows the newly bound VO's skladMj, or 0 when no VO is bound. Unlike RefreshSkladMjPCHL,
         * it does no ceník/sklad comparison and no stock lookup.
         */
        public void propertyChange(PropertyChangeEvent evt) {
            skladMjDF.setDouble(getVo() != null ? getVo().getSkladMj() : 0d);
        }
    }

    @Override
    protected void initPropertyValueChangeListeners() {
        // Both listeners skip events where the old and new values are both null, so a null-to-null
        // change does not refill the warehouse box.
        addMasterPropertyValueChangeListener("datumOd", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if(evt.getNewValue() != null || evt.getOldValue() != null) {
                    valueChangeDatumOd();
                }
            }
        });
        
        addMasterPropertyValueChangeListener("cenik", new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                if(evt.getNewValue() != null || evt.getOldValue() != null) {
                    valueChangeCenik();
                }
            }
        });
        
        // Při prvním dání do EB plňme nabídku skladů podle nastaveného ceníku
        valueChangeCenik();
    }
    
    /** Při změně data od znovu naplň nabídku skladů */
    private void valueChangeDatumOd() {
        // Both handlers end in refillSkladCVB with the VO's current ceník and datumOd. They differ
        // only in which property triggered them.
        Calendar datumOd = getVo().getDatumOd();
        refillSkladCVB(getVo().getCenik(), datumOd);
    }
    
    /** Při změně ceníku znovu naplň nabídku skladů */
    private void valueChangeCenik() {
        // Also called once directly from initPropertyValueChangeListeners, so the box matches the
        // VO's initial ceník before any change event arrives.
        Cenik cenik = getVo().getCenik();
        refillSkladCVB(cenik, getVo().getDatumOd());
    }
    
    /**
     * Builds the warehouse options from stock cards. It finds the accounting period nearest to
     * datumOd, reads the ceník's cards for that period, and keeps the warehouses of cards whose
     * period equals it. Example: cards in periods P, P and Q with warehouses A, B and A, with P
     * nearest, give {A, B}. The HashSet also drops duplicates, so two P cards for A give one
     * entry.
     */
    private void refillSkladCVB(Cenik cenik, Calendar datumOd) {
        // With either value missing there is nothing to filter by, so the else branch hands the
        // box back to its own loading.
        if(cenik != null && datumOd != null) {
            try {
                // The box is cleared and its auto-loading and form-B flag are switched off before
                // the computed set is put in. The else branch switches both back on.
                skladCVB.clearData();
                skladCVB.setAutoLoadingEnabled(false);
                skladCVB.getVOBox().setFormBEnabled(false);
                
                SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL().getVoBL(UctoFormConstants.SKL_KAR_ID);
                UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) getVoBL().getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
                
                // Reads getVo().getDatumOd() rather than the datumOd parameter; both callers pass
                // that same value.
                UcetniObdobi ucetObd = uoBL.findNejblizsiUcetniObdobiKDatu(getVo().getDatumOd());

                List<SkladKarta> skladoveKartyCeniku = skladKartaBL.readSkladKartyForUcetniObdobi(cenik, ucetObd);
                
                Set<Bsp> skladyAktUcetObd = new HashSet<Bsp>();
                
                for(SkladKarta skladKarta : skladoveKartyCeniku) {
                    // Cards are kept only when their period equals ucetObd by UcetniObdobi.equals.
                    if(skladKarta.getUcetObdobi().equals(ucetObd)) {
                        skladyAktUcetObd.add(skladKarta.getSklad());
                    }
                }
                // If no card matches, the set is empty and the box offers no warehouse.
                skladCVB.setData(skladyAktUcetObd);
            }
            catch (WSDaoException ex) {
                interrupt(ex);
            }
        }
        else {
            skladCVB.setAutoLoadingEnabled(true);
            skladCVB.getVOBox().setFormBEnabled(true);
            
            // Reloads the list at once, so a set computed earlier does not stay shown after ceník
            // or datumOd is cleared.
            skladCVB.getVOBox().reloadVoList(true);
        }
    }

    /** Při změně množství/skladu/ceníku upraví zobrazení dostupného zboží na skladě */
    private class RefreshSkladMjPCHL implements PropertyChangeListener {

        /**
         * Shows how much of the requested množství is covered. A zero quantity shows 0; otherwise
         * the shown value is capped at množství.
         */
        public void propertyChange(PropertyChangeEvent evt) {
            if(getVo().getMnozstvi() == 0d) {
                skladMjDF.setDouble(0d);
            }
            else {
                double pridej = 0d;
                
                // While the VO's ceník and sklad equal the committed values of their components,
                // the VO's skladMj is counted on top of current stock. Once either has been
                // changed, only stock counts.
                if(WSValidationUtil.equals(getVo().getCenik(), cenikCVF.getValComp().getCommitedValue()) && WSValidationUtil.equals(getVo().getSklad(), skladCVB.getValComp().getCommitedValue())) {
                    // Example: množství 3 with skladMj 4 shows 3 and skips the stock lookup.
                    if(getVo().getMnozstvi() <= getVo().getSkladMj()) {
                        skladMjDF.setDouble(getVo().getMnozstvi());
                        return;
                    }
                    else {
                        // Example: množství 10, skladMj 4 and stock 5 give pridej 4, and the field
                        // shows min(5 + 4, 10) = 9.
                        pridej = getVo().getSkladMj();
                    }
                }
                
                // Stock reads as 0 when ceník or sklad is null. Example: with ceník changed,
                // množství 10 and stock 5, the field shows min(5, 10) = 5.
                double skl = zjistiStavSkladu(getVo().getCenik(), getVo().getSklad());
                skladMjDF.setDouble(Math.min(skl + pridej, getVo().getMnozstvi()));
            }
        }
    }
    
    /**
     * Reads the ceník's current stock in the warehouse as of the actual calendar. It returns 0
     * when either argument is null. It also reaches the final return 0 after a WSDaoException is
     * passed to interrupt, if interrupt returns.
     */
    private double zjistiStavSkladu(Cenik cenik, Bsp sklad) {
        if(cenik != null && sklad != null) {
            try {
            SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL().getVoBL(UctoFormConstants.SKL_KAR_ID);
            return skladKartaBL.readStavNaSkladeAktualni(null, cenik, sklad, WSCalendarUtil.getActualCalendar(), null);
        }
        catch (WSDaoException ex) {
            interrupt(ex);
        }
        }
        
        return 0d;
    }

    /**
     * Creates every component and nests them in GroupLayout panels: firmaPN and cenikPN stack
     * above ostatniPN inside bodyPN, and bodyPN sits at its preferred size in the form.
     */
    private void initComponents() {
        bodyPN = new JPanel();
        firmaPN = new JPanel();
        firmaLB = new WSLabel();
        firmaCVF = new WSComboVOField();
        cenikPN = new JPanel();
        cenikLB = new WSLabel();
        cenikCVF = new WSComboVOField();
        ostatniPN = new JPanel();
        skladLB = new WSLabel();
        skladCVB = new WSComboVOBox();
        mnozstviLB = new WSLabel();
        mnozstviDF = new WSDoubleField();
        platiOdLB = new WSLabel();
        platiOdDF = new WSComboDateField();
        platiDoLB = new WSLabel();
        platiDoDF = new WSComboDateField();
        poznamkaLB = new WSLabel();
        poznamkaTA = new WSTextArea();
        skladMjLB = new WSLabel();
        skladMjDF = new WSDoubleField();
        platiOdTS = new WSTimeSpinner();

        bodyPN.setName("ePanel");
        firmaLB.setText("Firma:");

        GroupLayout firmaPNLayout = new GroupLayout(firmaPN);
        firmaPN.setLayout(firmaPNLayout);
        firmaPNLayout.setHorizontalGroup(
            firmaPNLayout.createParallelGroup(GroupLayout.LEADING)
                .add(firmaPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(firmaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(firmaCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        firmaPNLayout.setVerticalGroup(
            firmaPNLayout.createParallelGroup(GroupLayout.LEADING)
                .add(firmaPNLayout.createSequentialGroup()
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(firmaPNLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(firmaCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(firmaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        cenikLB.setText("Cen\u00edk:");

        GroupLayout cenikPNLayout = new GroupLayout(cenikPN);
        cenikPN.setLayout(cenikPNLayout);
        cenikPNLayout.setHorizontalGroup(
            cenikPNLayout.createParallelGroup(GroupLayout.LEADING)
                .add(cenikPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(cenikLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(cenikCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        cenikPNLayout.setVerticalGroup(
            cenikPNLayout.createParallelGroup(GroupLayout.LEADING)
                .add(cenikPNLayout.createSequentialGroup()
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(cenikPNLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(cenikCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(cenikLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        );

        skladLB.setText("Sklad:");

        mnozstviLB.setText("Mno\u017estv\u00ed:");

        mnozstviDF.setText("wSDoubleField1");

        platiOdLB.setText("Plat\u00ed od:");

        platiDoLB.setText("Plat\u00ed do:");

        poznamkaLB.setText("Pozn\u00e1mka:");

        skladMjLB.setText("Na sklad\u011b:");

        skladMjDF.setText("wSDoubleField1");

        GroupLayout ostatniPNLayout = new GroupLayout(ostatniPN);
        ostatniPN.setLayout(ostatniPNLayout);
        ostatniPNLayout.setHorizontalGroup(
            ostatniPNLayout.createParallelGroup(GroupLayout.LEADING)
                .add(ostatniPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(ostatniPNLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(ostatniPNLayout.createSequentialGroup()
                            .add(skladLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(skladCVB, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                        .add(ostatniPNLayout.createSequentialGroup()
                            .add(ostatniPNLayout.createParallelGroup(GroupLayout.TRAILING, false)
                                .add(GroupLayout.LEADING, skladMjLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(GroupLayout.LEADING, mnozstviLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(ostatniPNLayout.createParallelGroup(GroupLayout.LEADING, false)
                                .add(mnozstviDF, 0, 0, Short.MAX_VALUE)
                                .add(skladMjDF, GroupLayout.DEFAULT_SIZE, 116, Short.MAX_VALUE)))
                        .add(ostatniPNLayout.createSequentialGroup()
                            .add(platiOdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(platiOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(platiOdTS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .add(ostatniPNLayout.createSequentialGroup()
                            .add(platiDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(platiDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .add(ostatniPNLayout.createSequentialGroup()
                            .add(poznamkaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(poznamkaTA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        ostatniPNLayout.setVerticalGroup(
            ostatniPNLayout.createParallelGroup(GroupLayout.LEADING)
                .add(ostatniPNLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(ostatniPNLayout.createParallelGroup(GroupLayout.TRAILING)
                        .add(skladCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(skladLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(ostatniPNLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(mnozstviLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(mnozstviDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(ostatniPNLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(skladMjLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(skladMjDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(ostatniPNLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(ostatniPNLayout.createSequentialGroup()
                            .add(ostatniPNLayout.createParallelGroup(GroupLayout.LEADING)
                                .add(platiOdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(platiOdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(ostatniPNLayout.createParallelGroup(GroupLayout.LEADING)
                                .add(platiDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(platiDoDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .add(platiOdTS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(ostatniPNLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(poznamkaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(poznamkaTA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(55, Short.MAX_VALUE))
        );

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // firmaPN and cenikPN share a non-resizable group and stretch to the same width, with
        // ostatniPN in parallel.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                .add(bodyPNLayout.createParallelGroup(GroupLayout.TRAILING, false)
                    .add(GroupLayout.LEADING, cenikPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(GroupLayout.LEADING, firmaPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(ostatniPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Panels stack firma, ceník, then the rest with zero gaps between them and a stretchable
        // gap of at least 29 at the bottom.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.LEADING)
                .add(bodyPNLayout.createSequentialGroup()
                    .add(firmaPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(0, 0, 0)
                    .add(cenikPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(0, 0, 0)
                    .add(ostatniPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(29, Short.MAX_VALUE))
        );

        // The form itself holds only bodyPN at its preferred size, with stretchable gaps to the
        // right and below.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                    .add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(44, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                    .add(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(17, Short.MAX_VALUE))
        );
    }
}
