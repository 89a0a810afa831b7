/*
 * A Swing edit form for one StalaMzdSloz value object: its fields are bound to properties of the
 * "master" object, and choosing a PracPom writes that PracPom's PracPomHlav back into the object.
 * When the browser form is an OsobaEB, postInitComponents loads that person's PracPom list once
 * and keeps it in pracPomyOsoby. It also picks hlavniPracPom from the filtered list. Three
 * property-change listeners then keep pracPomCVB in step as objects are prepared, bound or
 * created. Saving first runs the superclass checks and then the MzdyUtil.validateProcVozu check.
 * After a save, pracPomCVB stays enabled only while the object is not yet persistent.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CisMzdSlozFiltrable;
import cz.talretro.uiswing.form.MzdyFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.MzdySwingUiUtil;
import cz.talretro.util.MzdyUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.StalaMzdSloz;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formulář pro editaci stálé mzdové složky.
 */
public class StalaMzdSlozE extends MzdyFormE<StalaMzdSloz> implements CisMzdSlozFiltrable {

    private static final Logger LOG = LoggerFactory.getLogger(StalaMzdSlozE.class);
    /**
     * Default PracPom picked by findVychoziPracPom from the filtered list in postInitComponents.
     * It is used as the PracPomHlav source for new objects and as the fallback selection in
     * WSNewVoPCHL. It stays null when the browser form is not an OsobaEB, or when loading failed
     * before the assignment, so both users must accept null.
     */
    private PracPom hlavniPracPom;
    /**
     * Full, unfiltered PracPom list of the person from the OsobaEB browser. It is kept so
     * WSPrebindingVoPCHL can filter it again for each object being bound. Null means there is no
     * person context, and then that listener does nothing.
     */
    private List<PracPom> pracPomyOsoby;

    /**
     * Both constructors only forward to MzdyFormE; they differ only in the third argument, an
     * owner form here and a table controller in the next one.
     */
    public StalaMzdSlozE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    public StalaMzdSlozE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * The order matters: initComponents creates every Swing field, and postInitComponents then
     * calls methods on them, so swapping the two calls would hit null fields. The listeners are
     * added last, after pracPomCVB already holds its data and hlavniPracPom is known.
     */
    @Override
    protected void initEPanel() {
        enableAccessibilityManager();
        initComponents();
        postInitComponents();

        // nastavit bindingové propertyChangeListenery
        this.addPropertyChangeListener("prebindingVoProperty", new WSPrebindingVoPCHL());
        this.addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
        this.addPropertyChangeListener("newVoProperty", new WSNewVoPCHL());
    }

    /**
     * Wires the PracPom combo when a person context exists, then binds each remaining field to its
     * label and master property. It also fills the bank combo, binds the two type combos and the
     * tag list, and connects the tag button.
     */
    private void postInitComponents() {
        // nastavit pracovni pomer komponenty
        if (getBrowserForm() != null && getBrowserForm() instanceof OsobaEB) {
            Osoba masterVo = ((OsobaEB) getBrowserForm()).getVo();
            try {
                // The BL is looked up by id and cast to the concrete PracPomBLImpl; if the lookup
                // returned any other type, the cast would throw ClassCastException here and not a
                // WSDaoException.
                PracPomBLImpl pracPomBL = (PracPomBLImpl) getVoBL().getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
                pracPomyOsoby = pracPomBL.findPracPomyProOsobu(masterVo.getOsobaHlav());
                // The first filtering passes null as the second argument, so the list offered at
                // first does not depend on any bound object; WSPrebindingVoPCHL later filters
                // pracPomyOsoby again with the bound object's PracPomHlav.
                List<PracPom> pracPoms = PracPomBLImpl.filtrujNastoupili(pracPomyOsoby, null); // nastavit data do pracPomCVB
                pracPomCVB.setAutoLoadingEnabled(false);
                pracPomCVB.getVOBox().setFormBEnabled(false);
                pracPomCVB.getVOBox().setData(pracPoms);
                // The default is chosen from the filtered pracPoms and not from the full
                // pracPomyOsoby list. If either BL call throws, this line is skipped and
                // hlavniPracPom keeps its previous value, null on first setup.
                hlavniPracPom = pracPomBL.findVychoziPracPom(pracPoms);
            } catch (WSDaoException ex) {
                // The DAO failure goes to interrupt. When interrupt returns, the action listener
                // below is still added and the rest of the setup runs with whatever data was set
                // before the failure.
                interrupt(ex);
            }
            // pracPomCVB is not bound through postInitComponent like the other fields; this
            // listener is the only path from its selection into the object. The selection is
            // turned into its PracPomHlav, or null when nothing or a non-PracPom item is selected.
            pracPomCVB.getVOBox().addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Events can arrive while no object is bound, for example during setup or when
                    // the selection listeners below run; without this guard getVo().setPracPom
                    // would throw.
                    if (getVo() == null) {
                        return;
                    }
                    Object obj = pracPomCVB.getVOBox().getSelectedItem();
                    PracPomHlav newPracPom = null;
                    if (obj != null && obj instanceof PracPom) {
                        newPracPom = ((PracPom) obj).getPracPomHlav();
                    }
                    // The object is changed and marked dirty only when the PracPomHlav really
                    // differs. Re-selecting the item that already matches the object, as
                    // WSBindedVoPCHL does, therefore leaves the dirty flag as it was.
                    if (!WSValidationUtil.equals(getVo().getPracPom(), newPracPom)) {
                        getVo().setPracPom(newPracPom);
                        getVo().setDirty(true);
                    }
                }
            });
            // Only the label is initialised for the master pracPom property, because the value
            // itself flows through the action listener above.
            postInitLabel(pracPomLB, "master", "pracPom");
        } else {
            pracPomPN.setVisible(false);
        }

        // Each call passes a field, its label, the "master" source and a StalaMzdSloz property
        // name. The property-name strings must match the object's properties exactly, since
        // nothing here checks them at compile time.
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(nazevTF, nazevLB, "master", "nazev");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        postInitComponent(mzdSlozCVF, mzdSlozLB, "master", "cisMzdSloz");
        postInitComponent(datumOdCDF, datumOdLB, "master", "datumOd");
        postInitComponent(datumDoCDF, datumDoLB, "master", "datumDo");
        postInitComponent(castkaHodCF, castkaHodLB, "master", "castkaHod");
        postInitComponent(procMzdDF, procMzdLB, "master", "procMzd");
        postInitComponent(zaklMzdyCF, zaklMzdyLB, "master", "zaklMzd");
        postInitComponent(castMzdCF, castMzdLB, "master", "castMzd");

        try {
            // The bank combo is prepared from the browser form and BL before its postInitComponent
            // call below; a DAO failure goes to interrupt, and the binding call still follows when
            // interrupt returns.
            MzdySwingUiUtil.initBanSpojCVB(getBrowserForm(), getVoBL(), banSpojCVB);
        } catch (WSDaoException e) {
            interrupt(e);
        }
        postInitComponent(banSpojCVB, banSpojLB, "master", "banSpoj");
        // Unlike the other fields, the two type combos also receive an id constant from
        // UctoFormConstants as a fifth argument.
        postInitComponent(typIntDoklCVB, typIntDoklLB, "master", "typIntDokl", UctoFormConstants.INT_TYP_ID);
        postInitComponent(typOstZavCVB, typOstZavLB, "master", "typOstZav", UctoFormConstants.ZAV_TYP_ID);
        postInitComponent(kliceLST, kliceLB, "master", "vybKlice");
        // The tag list is bound to vybKlice first, and only then is kliceBT connected through
        // createVybKliceController, so the list already has its binding when the button is wired.
        createVybKliceController(kliceBT);
    }

    /**
     * Runs the superclass defaults first and then sets pracPom from hlavniPracPom. With no default
     * PracPom, for example outside an OsobaEB, pracPom keeps whatever the superclass left in it.
     */
    @Override
    protected void initNewVoDefaults(StalaMzdSloz vo) {
        super.initNewVoDefaults(vo);
        if (hlavniPracPom != null) {
            vo.setPracPom(hlavniPracPom.getPracPomHlav());
        }
    }

    /**
     * The accessibility of pracPomCVB is refreshed after every save attempt, whatever the result.
     * A new object starts with the combo enabled, and once a save makes it persistent,
     * isPersistent turns true and the combo is disabled.
     */
    @Override
    public boolean saveVoIfNeeded() {
        boolean result = super.saveVoIfNeeded();
        refreshPracPomAccessibility();
        return result;
    }

    /**
     * The superclass check always runs first, and its result is kept. Own validation then decides:
     * if it fails, false is returned even when the superclass returned true; if it passes, the
     * superclass result is returned. So true and true give true, true and false give false, and
     * false and true give false.
     */
    @Override
    protected boolean preSave(StalaMzdSloz vo) {
        boolean bPreSave = super.preSave(vo);
        if (!preSaveWithErrors(vo)) {
            return false;
        }
        return bPreSave;
    }

    /**
     * Provede předuložení vo s vygenerováním chybové hlášky
     */
    private boolean preSaveWithErrors(StalaMzdSloz vo) {
        // A single check runs here; a false result ends preSaveWithErrors with false before any
        // later code.
        if (!validateProcVozuCastMzd(vo)) {
            return false;
        }
        return true;
    }

    /**
     * Provede kontrolu procenta vozu k částce mzdy.
     */
    private boolean validateProcVozuCastMzd(StalaMzdSloz vo) {
        // validateProcVozu gets the kod and castMzd and returns null when they pass. Any non-null
        // text is shown to the user through WSHlaseni.showError, and false then makes preSave stop
        // the save.
        String errMsg = MzdyUtil.validateProcVozu(vo.getKod(), vo.getCastMzd());
        if (errMsg == null) {
            return true;
        }
        WSHlaseni.showError(errMsg);
        return false;
    }

    /**
     * Pred nabindovanim vo upravit dostupne pracovni pomery v pracPomCVB.
     */
    private class WSPrebindingVoPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Does nothing without a person list, meaning no OsobaEB context, or without an
            // object. Otherwise the combo data is replaced by a list filtered from pracPomyOsoby,
            // this time with the object's PracPomHlav as the second argument, unlike the null used
            // at setup.
            if (pracPomyOsoby == null || getVo() == null) {
                return;
            }
            pracPomCVB.getVOBox().setData(
                    PracPomBLImpl.filtrujNastoupili(pracPomyOsoby, getVo().getPracPom()));
        }
    }

    /**
     * Po nabindovani vo vybrat navázaný pracovní pomer.
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Relies on an object being bound when bindedVoProperty fires, because getVo() is used
            // without a null check, unlike the other handlers in this form.
            PracPomHlav pracPom = getVo().getPracPom();
            // projit pracovni pomery a shodny nastavit do comboboxu
            for (Object object : pracPomCVB.getVOBox().getAllItems()) {
                if (object != null
                        && object instanceof PracPom
                        && WSValidationUtil.equals(((PracPom) object).getPracPomHlav(), pracPom)) {
                    pracPomCVB.getVOBox().setSelectedItem(object);
                }
            }
            // Binding an already persistent object disables pracPomCVB, while a new, unsaved
            // object leaves it enabled.
            refreshPracPomAccessibility();
        }
    }

    /**
     * Po zmene newVoProperty vybrat do pracPomCVB odpovidajici pracovi pomer - aktualni. Pokud neni, vybrat hlavni.
     */
    private class WSNewVoPCHL implements PropertyChangeListener {

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            // Selects the active item that matches the object, and otherwise hlavniPracPom. When
            // both are null the combo selection is set to null, and the combo's action listener,
            // if triggered, then writes a null pracPom into the object.
            PracPom pracPomKopie = findAktivniPracPomProVo();
            pracPomCVB.getVOBox().setSelectedItem(pracPomKopie != null ? pracPomKopie : hlavniPracPom);
        }
    }

    /**
     * Returns the combo item for the object's PracPomHlav only when that PracPomHlav counts as
     * active. It returns null when there is no object, no PracPomHlav, an inactive one, or no
     * matching item in the combo.
     */
    private PracPom findAktivniPracPomProVo() {
        PracPomHlav pracPom = getVo() != null ? getVo().getPracPom() : null;
        if (pracPom == null) {
            return null;
        }
        // Active means isZamNenastoupil is false, and aktivniDo is either missing or, according to
        // WSCalendarUtil.isAfterOrToday, today or later. So an aktivniDo of yesterday gives null,
        // while an aktivniDo of today still counts as active.
        boolean bAktivni = !pracPom.isZamNenastoupil() &&
                (pracPom.getAktivniDo() == null || WSCalendarUtil.isAfterOrToday(pracPom.getAktivniDo()));
        if (!bAktivni) {
            return null;
        }
        // projit dostupne pracovni pomery v comboboxu a najit shodny bez ohledu na verzi
        for (Object object : pracPomCVB.getVOBox().getAllItems()) {
            // Matching uses equalsIgnoreVersion, so an item whose PracPomHlav differs only in
            // version is still found. The first match wins, and items that are not PracPom are
            // skipped.
            if (object instanceof PracPom
                    && pracPom.equalsIgnoreVersion(((PracPom) object).getPracPomHlav())) {
                return (PracPom) object;
            }
        }
        return null;
    }

    private void refreshPracPomAccessibility() {
        // The combo is editable only for an object that exists and is not yet persistent; a null
        // object disables it as well.
        boolean bEditPp = getVo() != null && !getVo().isPersistent();
        pracPomCVB.setEnabled(bEditPp);
    }

    // metody interfacu CisMzdSlozFiltrable
    @Override
    public String[] getSkupSlozK() {
        return new String[] { "skupinaSlozky.odmeny", "skupinaSlozky.priplatky", "skupinaSlozky.ostatNahrad",
                "skupinaSlozky.zakladMzda", "skupinaSlozky.zaloha", "skupinaSlozky.prispevky",
                "skupinaSlozky.benefity" };
    }

    @Override
    public String getTypSlozK() {
        // Returns null for the typ key, so only the group keys above are supplied for this form.
        return null;
    }

    @Override
    public WSComboVOField getCisMzdSlozVOField() {
        // Hands the mzdSlozCVF field created in initComponents to CisMzdSlozFiltrable users;
        // before initComponents has run this returns null.
        return mzdSlozCVF;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Creates every field, sets the label texts, and builds three nested GroupLayouts: one for
        // pracPomPN, one for bodyPN, and one for the form itself. Because the PracPom label and
        // combo live in their own pracPomPN, hiding that panel removes the whole row.
        bodyPN = new javax.swing.JPanel();
        pracPomPN = new javax.swing.JPanel();
        pracPomLB = new WSLabel();
        pracPomCVB = new WSComboVOBox();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazevLB = new WSLabel();
        nazevTF = new WSTextField();
        mzdSlozLB = new WSLabel();
        mzdSlozCVF = new WSComboVOField();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        datumOdLB = new WSLabel();
        datumOdCDF = new WSComboDateField();
        datumDoLB = new WSLabel();
        datumDoCDF = new WSComboDateField();
        castkaHodLB = new WSLabel();
        castkaHodCF = new cz.talretro.uiswing.component.WSCurrencyField();
        procMzdLB = new WSLabel();
        procMzdDF = new WSDoubleField();
        zaklMzdyLB = new WSLabel();
        zaklMzdyCF = new cz.talretro.uiswing.component.WSCurrencyField();
        kliceLB = new WSLabel();
        kliceBT = new WSButton();
        kliceSP = new javax.swing.JScrollPane();
        kliceLST = new WSList();
        castMzdLB = new WSLabel();
        castMzdCF = new cz.talretro.uiswing.component.WSCurrencyField();
        banSpojLB = new WSLabel();
        banSpojCVB = new WSComboVOBox();
        typIntDoklLB = new WSLabel();
        typOstZavLB = new WSLabel();
        typIntDoklCVB = new WSComboVOBox();
        typOstZavCVB = new WSComboVOBox();

        bodyPN.setName("ePanel"); // NOI18N

        pracPomLB.setText("Pracovní poměr:");

        javax.swing.GroupLayout pracPomPNLayout = new javax.swing.GroupLayout(pracPomPN);
        pracPomPN.setLayout(pracPomPNLayout);
        pracPomPNLayout.setHorizontalGroup(
            pracPomPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pracPomPNLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(pracPomLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pracPomCVB, javax.swing.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE))
        );
        pracPomPNLayout.setVerticalGroup(
            pracPomPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, pracPomPNLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(pracPomPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(pracPomCVB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pracPomLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
        );

        kodLB.setText("Zkratka:");

        nazevLB.setText("Název:");

        mzdSlozLB.setText("Mzdová složka:");

        poznamLB.setText("Poznámka:");

        datumOdLB.setText("Počáteční datum:");

        datumDoLB.setText("Koncové datum:");

        castkaHodLB.setText("Částka za hodinu:");

        castkaHodCF.setText("wSCurrencyField1");

        procMzdLB.setText("Procento ze základu:");

        procMzdDF.setText("wSDoubleField1");

        zaklMzdyLB.setText("Základ mzdy:");

        zaklMzdyCF.setText("wSCurrencyField3");

        kliceLB.setText("Štítky:");

        kliceBT.setText("Vyber");

        // With HORIZONTAL_WRAP the tags flow left to right and wrap onto new rows inside kliceSP,
        // whose height is fixed at 60 in the vertical layout.
        kliceLST.setLayoutOrientation(javax.swing.JList.HORIZONTAL_WRAP);
        kliceSP.setViewportView(kliceLST);

        castMzdLB.setText("Částka mzdy:");

        castMzdCF.setText("wSCurrencyField3");

        banSpojLB.setText("Bankovní účet:");

        typIntDoklLB.setText("Typ interního dokladu:");

        typOstZavLB.setText("Typ závazku:");

        // The horizontal layout has two parallel branches. The first holds pracPomPN and the
        // label–field rows, with a date/amount block of two columns separated by an 18 gap. The
        // second stacks the mzdSloz, banSpoj and two type rows; mzdSlozCVF and banSpojCVB have a
        // fixed width of 260.
        javax.swing.GroupLayout bodyPNLayout = new javax.swing.GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(pracPomPN, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, bodyPNLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, bodyPNLayout.createSequentialGroup()
                                .addComponent(nazevLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(nazevTF, javax.swing.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE))
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, bodyPNLayout.createSequentialGroup()
                                .addComponent(kodLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(kodTF, javax.swing.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE))
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, bodyPNLayout.createSequentialGroup()
                                        .addComponent(procMzdLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(procMzdDF, javax.swing.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, bodyPNLayout.createSequentialGroup()
                                        .addComponent(castkaHodLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(castkaHodCF, 0, 1, Short.MAX_VALUE))
                                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, bodyPNLayout.createSequentialGroup()
                                        .addComponent(datumOdLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(datumOdCDF, javax.swing.GroupLayout.PREFERRED_SIZE, 112, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                .addGap(18, 18, 18)
                                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                    .addComponent(castMzdLB, 0, 1, Short.MAX_VALUE)
                                    .addComponent(zaklMzdyLB, 0, 1, Short.MAX_VALUE)
                                    .addComponent(datumDoLB, javax.swing.GroupLayout.DEFAULT_SIZE, 130, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(castMzdCF, 0, 1, Short.MAX_VALUE)
                                    .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                        .addComponent(zaklMzdyCF, 0, 1, Short.MAX_VALUE)
                                        .addComponent(datumDoCDF, javax.swing.GroupLayout.DEFAULT_SIZE, 112, Short.MAX_VALUE))))
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, bodyPNLayout.createSequentialGroup()
                                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(kliceLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(kliceBT, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(poznamLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(poznamTA, javax.swing.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                                    .addComponent(kliceSP, javax.swing.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE))))))
                .addContainerGap(19, Short.MAX_VALUE))
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addComponent(mzdSlozLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(mzdSlozCVF, javax.swing.GroupLayout.PREFERRED_SIZE, 260, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addComponent(banSpojLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(banSpojCVB, javax.swing.GroupLayout.PREFERRED_SIZE, 260, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addComponent(typIntDoklLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(typIntDoklCVB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addComponent(typOstZavLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(typOstZavCVB, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // From top to bottom: pracPomPN, mzdSloz, kod, nazev, then the date and amount rows,
        // procMzd beside castMzd, a gap of 17, banSpoj, typIntDokl, a stretchable gap, typOstZav,
        // a gap of 18, the tag block, and finally poznam at height 60 with a closing gap of 25.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addComponent(pracPomPN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(mzdSlozLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(mzdSlozCVF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(kodLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(kodTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nazevLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nazevTF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(datumOdLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(datumOdCDF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                            .addComponent(castkaHodLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(castkaHodCF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(zaklMzdyLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(zaklMzdyCF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addComponent(datumDoLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(datumDoCDF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(procMzdLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(procMzdDF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(castMzdLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(castMzdCF, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(17, 17, 17)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(banSpojLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(banSpojCVB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(typIntDoklLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(typIntDoklCVB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(typOstZavLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(typOstZavCVB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addComponent(kliceLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(kliceBT, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(kliceSP, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(poznamTA, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(poznamLB, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(25, 25, 25))
        );

        // The outer layout keeps bodyPN at its preferred size. The extra width goes into a
        // trailing gap of at least 48 and the extra height into a gap from 0 upwards, so the body
        // does not stretch when the form grows.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(48, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 56, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify
    private WSComboVOBox banSpojCVB;
    /**
     * The fields below are all assigned in initComponents; every method that reads them, including
     * postInitComponents and the listeners, assumes that has already happened.
     */
    private WSLabel banSpojLB;
    private javax.swing.JPanel bodyPN;
    private cz.talretro.uiswing.component.WSCurrencyField castMzdCF;
    private WSLabel castMzdLB;
    private cz.talretro.uiswing.component.WSCurrencyField castkaHodCF;
    private WSLabel castkaHodLB;
    private WSComboDateField datumDoCDF;
    private WSLabel datumDoLB;
    private WSComboDateField datumOdCDF;
    private WSLabel datumOdLB;
    private WSButton kliceBT;
    private WSLabel kliceLB;
    private WSList kliceLST;
    private javax.swing.JScrollPane kliceSP;
    private WSLabel kodLB;
    private WSTextField kodTF;
    /**
     * Also returned by getCisMzdSlozVOField for CisMzdSlozFiltrable users, besides being bound to
     * cisMzdSloz.
     */
    private WSComboVOField mzdSlozCVF;
    private WSLabel mzdSlozLB;
    private WSLabel nazevLB;
    private WSTextField nazevTF;
    private WSLabel poznamLB;
    private WSTextArea poznamTA;
    /**
     * Shared by postInitComponents, the three property listeners, findAktivniPracPomProVo and
     * refreshPracPomAccessibility; its selection is the only source of the object's pracPom on
     * this form.
     */
    private WSComboVOBox pracPomCVB;
    private WSLabel pracPomLB;
    /**
     * Hidden in postInitComponents when there is no OsobaEB browser form; because it is a separate
     * panel, its label and combo disappear together.
     */
    private javax.swing.JPanel pracPomPN;
    private WSDoubleField procMzdDF;
    private WSLabel procMzdLB;
    private WSComboVOBox typIntDoklCVB;
    private WSLabel typIntDoklLB;
    private WSComboVOBox typOstZavCVB;
    private WSLabel typOstZavLB;
    private cz.talretro.uiswing.component.WSCurrencyField zaklMzdyCF;
    private WSLabel zaklMzdyLB;
    // End of variables declaration//GEN-END:variables
}
