/*
 * Builds the employee editor on MzdyFormEB and wires three extra pieces around it: the
 * dated-setting controls, seven record tabs and a save dialog. The parent constructor creates the
 * tabs through createSubTableBControllers. initEPanel later builds and binds the components and
 * creates the PlatiOdDoController, which refreshVoStateActions enables or disables from the update
 * privilege on the record. bindSubTables, also called by postSaveRebindIfNeeded, points every tab
 * at the id of the record's OsobaHlav, and dispose releases the tabs before the superclass does.
 * updateVo reads the stored row with a separate short-lived BL and leaves the choice between
 * correction and new setting to VytvorOsobaDialog.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.MzdyFormEB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.Osobable;
import cz.talretro.vo.mzdy.Osoba;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Edit form for an employee: the personal data, addresses, contacts and the data used by the
 * payroll, with the employee's records on the sub-table tabs. Osoba is kept in dated settings; the
 * combo on top switches between them, and a change of a saved setting asks through
 * VytvorOsobaDialog whether to correct it or to start a new setting.
 */
public class OsobaEB extends MzdyFormEB<Osoba> {

    /**
     * Switches between the dated settings of the person; created after the components it uses.
     */
    private PlatiOdDoController<Osoba> verzovaniController;

    /**
     * The tabs of the person's records. Set by createSubTableBControllers while the parent
     * constructor runs, so it has no initializer.
     */
    private WSTableBController[] osobaTableBControllers;

    /**
     * Holds the header row and every label and editor row. Unlike OsobaBlizkaE's body panel, it is
     * not named "ePanel": initComponents wraps it in a scroll pane inside a separate panel that
     * carries that name.
     */
    private JPanel bodyPN;
    private WSLabel nastavLB;
    /**
     * Combo of the person's dated settings. It and the two buttons after it go to
     * PlatiOdDoController and are never bound with postInitComponent; nothing else in this class
     * fills the combo or handles the buttons.
     */
    private WSComboBox nastavCB;
    private WSButton addNastavBT;
    private WSButton delNastavBT;
    /**
     * From here on each editor field is followed by its label. Every pair is created and placed in
     * initComponents and bound in postInitComponents under the record property of the same name.
     */
    private WSTextField osbCisTF;
    private WSLabel osbCisLB;
    private WSTextField titulTF;
    private WSLabel titulLB;
    private WSTextField jmenoTF;
    private WSLabel jmenoLB;
    private WSTextField prijmeniTF;
    private WSLabel prijmeniLB;
    private WSTextField prijmeniRodTF;
    private WSLabel prijmeniRodLB;
    private WSComboDateField datNarozCDF;
    private WSLabel datNarozLB;
    private WSTextField mistoNarozTF;
    private WSLabel mistoNarozLB;
    private WSComboVOBox statNarozCVB;
    private WSLabel statNarozLB;
    private WSTextField rodCisTF;
    private WSLabel rodCisLB;
    private WSLokCiselnikCB pohlaviKCB;
    private WSLabel pohlaviKLB;
    private WSLokCiselnikCB rodStavKCB;
    private WSLabel rodStavKLB;
    private WSComboVOBox statObcanCVB;
    private WSLabel statObcanLB;
    private WSTextField oicTF;
    private WSLabel oicLB;
    private WSComboVOBox skupOsobCVB;
    private WSLabel skupOsobLB;
    private WSComboVOBox strediskoCVB;
    private WSLabel strediskoLB;
    private WSTextField uliceTF;
    private WSLabel uliceLB;
    private WSTextField cisPopisneTF;
    private WSLabel cisPopisneLB;
    private WSTextField cisOrientacniTF;
    private WSLabel cisOrientacniLB;
    private WSTextField mestoTF;
    private WSLabel mestoLB;
    private WSTextField pscTF;
    private WSLabel pscLB;
    private WSComboVOBox statCVB;
    private WSLabel statLB;
    private WSTextField emailTF;
    private WSLabel emailLB;
    private WSTextField telefonTF;
    private WSLabel telefonLB;
    private WSTextField mobilTF;
    private WSLabel mobilLB;
    private WSLokCiselnikCB zpusPlatbyKCB;
    private WSLabel zpusPlatbyKLB;
    private WSComboVOBox zdravPojCVB;
    private WSLabel zdravPojLB;
    private WSTextField cisPojistTF;
    private WSLabel cisPojistLB;
    private WSCheckBox podpisProhlCH;
    private WSLabel podpisProhlLB;
    private WSCheckBox danNerezidCH;
    private WSLabel danNerezidLB;
    private WSComboVOBox statRezidentstviCVB;
    private WSLabel statRezidentstviLB;
    private WSCheckBox studentCH;
    private WSLabel studentLB;
    private WSCheckBox detiVyzivujeJinaOsobaCH;
    private WSLabel detiVyzivujeJinaOsobaLB;
    private WSComboVOBox osobaVyzivDetiCVB;
    private WSLabel osobaVyzivDetiLB;
    private WSCheckBox slevaSpPracDuchodceCH;
    private WSLabel slevaSpPracDuchodceLB;
    private WSCheckBox ucastnikDuchSporCH;
    private WSLabel ucastnikDuchSporLB;
    private WSTextField cisUcastDuchSporTF;
    private WSLabel cisUcastDuchSporLB;
    private WSCheckBox starobniDuchCH;
    private WSLabel starobniDuchLB;
    private WSComboDateField duchodOdCDF;
    private WSLabel duchodOdLB;
    private WSComboDateField invalOdCDF;
    private WSLabel invalOdLB;
    private WSCheckBox prukazZTPCH;
    private WSLabel prukazZTPLB;
    private WSComboDateField platiOdCDF;
    private WSLabel platiOdLB;
    private WSComboDateField platiDoCDF;
    private WSLabel platiDoLB;
    private WSTextArea poznamTA;
    private WSLabel poznamLB;

    public OsobaEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        // The parent constructor calls createSubTableBControllers, which fills
        // osobaTableBControllers before this constructor body runs. Java runs this class's field
        // initializers only after super returns, so any initializer on that field, even = null,
        // would erase the tabs.
        super(formInfo, gui, ownerForm);
    }

    public OsobaEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        // Same as the other constructor, but the form is attached to a table controller; the tabs
        // are still created inside super.
        super(formInfo, gui, tableBController);
    }

    /**
     * initComponents must run first, because postInitComponents binds the fields it creates.
     */
    @Override
    protected void initEPanel() {
        initComponents();
        // Must stay second: besides the bindings it creates verzovaniController from nastavCB and
        // the two buttons, which are null until initComponents has run.
        postInitComponents();
    }

    /**
     * Binds each editor and its label to the property of the "master" record with the same name.
     */
    private void postInitComponents() {
        // Each call pairs an editor with its label and with the "master" property named by the
        // last argument. These strings must match the record's property names, not the Java field
        // names.
        postInitComponent(osbCisTF, osbCisLB, "master", "osbCis");
        postInitComponent(titulTF, titulLB, "master", "titul");
        postInitComponent(jmenoTF, jmenoLB, "master", "jmeno");
        postInitComponent(prijmeniTF, prijmeniLB, "master", "prijmeni");
        postInitComponent(prijmeniRodTF, prijmeniRodLB, "master", "prijmeniRod");
        postInitComponent(datNarozCDF, datNarozLB, "master", "datNaroz");
        postInitComponent(mistoNarozTF, mistoNarozLB, "master", "mistoNaroz");
        postInitComponent(statNarozCVB, statNarozLB, "master", "statNaroz");
        postInitComponent(rodCisTF, rodCisLB, "master", "rodCis");
        postInitComponent(pohlaviKCB, pohlaviKLB, "master", "pohlaviK");
        postInitComponent(rodStavKCB, rodStavKLB, "master", "rodStavK");
        postInitComponent(statObcanCVB, statObcanLB, "master", "statObcan");
        postInitComponent(oicTF, oicLB, "master", "oic");
        postInitComponent(skupOsobCVB, skupOsobLB, "master", "skupOsob");
        postInitComponent(strediskoCVB, strediskoLB, "master", "stredisko");
        postInitComponent(uliceTF, uliceLB, "master", "ulice");
        postInitComponent(cisPopisneTF, cisPopisneLB, "master", "cisPopisne");
        postInitComponent(cisOrientacniTF, cisOrientacniLB, "master", "cisOrientacni");
        postInitComponent(mestoTF, mestoLB, "master", "mesto");
        postInitComponent(pscTF, pscLB, "master", "psc");
        postInitComponent(statCVB, statLB, "master", "stat");
        postInitComponent(emailTF, emailLB, "master", "email");
        postInitComponent(telefonTF, telefonLB, "master", "telefon");
        postInitComponent(mobilTF, mobilLB, "master", "mobil");
        postInitComponent(zpusPlatbyKCB, zpusPlatbyKLB, "master", "zpusPlatbyK");
        postInitComponent(zdravPojCVB, zdravPojLB, "master", "zdravPoj");
        postInitComponent(cisPojistTF, cisPojistLB, "master", "cisPojist");
        postInitComponent(podpisProhlCH, podpisProhlLB, "master", "podpisProhl");
        postInitComponent(danNerezidCH, danNerezidLB, "master", "danNerezid");
        postInitComponent(statRezidentstviCVB, statRezidentstviLB, "master", "statRezidentstvi");
        postInitComponent(studentCH, studentLB, "master", "student");
        postInitComponent(detiVyzivujeJinaOsobaCH, detiVyzivujeJinaOsobaLB, "master", "detiVyzivujeJinaOsoba");
        postInitComponent(osobaVyzivDetiCVB, osobaVyzivDetiLB, "master", "osobaVyzivDeti");
        postInitComponent(slevaSpPracDuchodceCH, slevaSpPracDuchodceLB, "master", "slevaSpPracDuchodce");
        postInitComponent(ucastnikDuchSporCH, ucastnikDuchSporLB, "master", "ucastnikDuchSpor");
        postInitComponent(cisUcastDuchSporTF, cisUcastDuchSporLB, "master", "cisUcastDuchSpor");
        postInitComponent(starobniDuchCH, starobniDuchLB, "master", "starobniDuch");
        postInitComponent(duchodOdCDF, duchodOdLB, "master", "duchodOd");
        postInitComponent(invalOdCDF, invalOdLB, "master", "invalOd");
        postInitComponent(prukazZTPCH, prukazZTPLB, "master", "prukazZTP");
        postInitComponent(platiOdCDF, platiOdLB, "master", "platiOd");
        postInitComponent(platiDoCDF, platiDoLB, "master", "platiDo");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");

        // Created last, after nastavCB and both buttons exist. refreshVoStateActions reads this field.
        verzovaniController = new PlatiOdDoController<>(this, nastavCB, addNastavBT, delNastavBT);
        // nastavLB is not bound through postInitComponent, so its text is set here from the key
        // "osobaNastaveni". The two settings buttons keep the fixed texts given in initComponents.
        localizeLabel(nastavLB, "osobaNastaveni");
    }

    /**
     * The sub-table tabs: employments, absences, fixed wage items, deductions, bank accounts,
     * cost centres and shifts, each linked to the person through its "osoba" property.
     */
    @Override
    protected WSTableBController[] createSubTableBControllers() {
        // One form id per tab; the array length alone decides how many controllers are created and
        // stored.
        int[] formIds = {58113, 58106, 58118, 58119, 58110, 58109, 58108};
        // The array is sized from formIds, so the two cannot drift apart. It is kept in the field
        // because bindSubTables and dispose loop over it later.
        osobaTableBControllers = new WSTableBController[formIds.length];
        for (int i = 0; i < formIds.length; i++) {
            // Every tab uses the same link property Osobable.OSOBA, the same
            // AUTOLOADING_WITHOUT_PAGING table type and null as the second argument; only the form
            // id differs.
            osobaTableBControllers[i] = createSubTableBController(formIds[i], null, Osobable.OSOBA, WSTableConstants.TableType.AUTOLOADING_WITHOUT_PAGING);
        }
        // The caller receives this very array, so it and this class work on the same controller
        // objects.
        return osobaTableBControllers;
    }

    /**
     * The tabs stay out of the registered sub-tables: the framework would give a new record the
     * Osoba shown as its "osoba", where MzdyFormE(B).initNewVoDefaults gives it the OsobaHlav.
     */
    @Override
    protected void registerSubTableController(int subFormId, WSTableBController tbc) {
        // Only the table model is registered under subFormId; tbc itself is not handed on.
        // Filtering it is left to bindSubTables and releasing it to dispose in this class.
        registerSubTableModel(subFormId, tbc.getTableModel());
    }

    /**
     * The records point at the OsobaHlav shared by all dated settings of the person, not at the
     * setting shown, so that id filters the tabs.
     */
    @Override
    protected void bindSubTables(Osoba vo) {
        // Goes through getOsobaTableBControllers, so a call made before the tabs exist loops over
        // an empty array instead of failing.
        for (WSTableBController tbc : getOsobaTableBControllers()) {
            // The filter is the OsobaHlav id shared by all settings. If settings A and B of one
            // person both point at OsobaHlav 42, switching between them keeps every tab at 42.
            // With no vo, or a vo without OsobaHlav, -1 is set instead.
            tbc.getVoBL().setFkFilterValue(vo != null && vo.getOsobaHlav() != null ? vo.getOsobaHlav().getId() : -1);
            // Each tab is refreshed right after its filter value is set, so no tab keeps showing
            // rows for the previous id.
            tbc.fireTableDataChanged(false);
        }
    }

    /** After a save, a person saved for the first time has its OsobaHlav id to filter the tabs. */
    @Override
    protected void postSaveRebindIfNeeded() {
        // Rebinds with the record now shown rather than the one saved, since a save through the
        // settings dialog can open a different setting in this form.
        bindSubTables(getVo());
    }

    @Override
    public void dispose() {
        // The tabs are released here because registerSubTableController never handed them to the
        // superclass; super.dispose follows once they are released.
        for (WSTableBController tbc : getOsobaTableBControllers()) {
            tbc.dispose();
        }
        super.dispose();
    }

    private WSTableBController[] getOsobaTableBControllers() {
        // Returns an empty array while the field is still null, so bindSubTables and dispose then
        // do nothing instead of throwing.
        return osobaTableBControllers != null ? osobaTableBControllers : new WSTableBController[0];
    }

    @Override
    protected void refreshVoStateActions(Osoba vo) {
        // The superclass state is refreshed first; the settings controls then follow for the same
        // record.
        super.refreshVoStateActions(vo);
        // The settings controls are editable only with update privilege for the record shown.
        verzovaniController.setEditable(hasUpdatePrivilege(vo));
    }

    /**
     * Saving a changed setting first asks whether to correct it or to start a new setting from a
     * date. A correction is saved as usual; a new setting is created by the dialog through the
     * settings controller, which then opens it. Closing the dialog saves nothing.
     */
    @Override
    protected boolean updateVo(Osoba persistentVo) throws WSStaleStateException, WSDaoException, WSBusinessException {
        // The stored row is read through a separate BL, so the edited instance is not refreshed.
        OsobaBLImpl newBL = null;
        // The stored version of the record, read by primary key; it goes to the dialog beside the
        // edited instance.
        Osoba puvodni;
        try {
            // A new BL for the Osoba form of the current project, separate from getVoBL(); it is
            // created and closed within this method.
            newBL = (OsobaBLImpl) WSBLFactory.createBL(UctoFormConstants.PER_OSOBA_ID, getProject());
            // The lookup uses only the edited record's id, so the edited instance and its unsaved
            // values are left as they are.
            puvodni = newBL.findByPk(persistentVo.getId());
        } finally {
            // createBL may throw before newBL is assigned, and the null check keeps the finally
            // block from failing on top of that exception. Otherwise the BL is closed even when
            // findByPk throws.
            if (newBL != null) {
                newBL.close();
            }
        }

        // The dialog receives the form itself, the form's own BL, the settings controller and both
        // versions: the stored puvodni and the edited persistentVo.
        VytvorOsobaDialog dialog = new VytvorOsobaDialog(getGui(), this, (OsobaBLImpl) getVoBL(),
                verzovaniController, puvodni, persistentVo);
        // The choice is read right after showForm returns, so the dialog must be finished by then
        // for getVolba and isAccepted to hold the user's answer.
        dialog.showForm();
        // OSOBA_OPRAVA is the correction path. Any other choice falls through to the check below,
        // which covers both a new setting and a closed dialog.
        if (dialog.getVolba() == VytvorOsobaDialog.OSOBA_OPRAVA) {
            // The && short-circuits: when the correction is not accepted, super.updateVo is never
            // called and false is returned, so nothing is saved.
            return dialog.isAccepted() && super.updateVo(persistentVo);
        }
        // A new setting created by the dialog is opened in this form, so another record shown here
        // means the change was stored; otherwise the dialog was closed and nothing was saved.
        return getVo() != persistentVo;
    }

    /**
     * Creates the components and lays them out as label and editor rows.
     */
    private void initComponents() {
        // Components are only constructed here; GroupLayout adds each one to bodyPN as it is
        // placed in a group.
        bodyPN = new JPanel();
        nastavLB = new WSLabel();
        nastavCB = new WSComboBox();
        addNastavBT = new WSButton();
        delNastavBT = new WSButton();
        osbCisLB = new WSLabel();
        osbCisTF = new WSTextField();
        titulLB = new WSLabel();
        titulTF = new WSTextField();
        jmenoLB = new WSLabel();
        jmenoTF = new WSTextField();
        prijmeniLB = new WSLabel();
        prijmeniTF = new WSTextField();
        prijmeniRodLB = new WSLabel();
        prijmeniRodTF = new WSTextField();
        datNarozLB = new WSLabel();
        datNarozCDF = new WSComboDateField();
        mistoNarozLB = new WSLabel();
        mistoNarozTF = new WSTextField();
        statNarozLB = new WSLabel();
        statNarozCVB = new WSComboVOBox();
        rodCisLB = new WSLabel();
        rodCisTF = new WSTextField();
        pohlaviKLB = new WSLabel();
        pohlaviKCB = new WSLokCiselnikCB();
        rodStavKLB = new WSLabel();
        rodStavKCB = new WSLokCiselnikCB();
        statObcanLB = new WSLabel();
        statObcanCVB = new WSComboVOBox();
        oicLB = new WSLabel();
        oicTF = new WSTextField();
        skupOsobLB = new WSLabel();
        skupOsobCVB = new WSComboVOBox();
        strediskoLB = new WSLabel();
        strediskoCVB = new WSComboVOBox();
        uliceLB = new WSLabel();
        uliceTF = new WSTextField();
        cisPopisneLB = new WSLabel();
        cisPopisneTF = new WSTextField();
        cisOrientacniLB = new WSLabel();
        cisOrientacniTF = new WSTextField();
        mestoLB = new WSLabel();
        mestoTF = new WSTextField();
        pscLB = new WSLabel();
        pscTF = new WSTextField();
        statLB = new WSLabel();
        statCVB = new WSComboVOBox();
        emailLB = new WSLabel();
        emailTF = new WSTextField();
        telefonLB = new WSLabel();
        telefonTF = new WSTextField();
        mobilLB = new WSLabel();
        mobilTF = new WSTextField();
        zpusPlatbyKLB = new WSLabel();
        zpusPlatbyKCB = new WSLokCiselnikCB();
        zdravPojLB = new WSLabel();
        zdravPojCVB = new WSComboVOBox();
        cisPojistLB = new WSLabel();
        cisPojistTF = new WSTextField();
        podpisProhlLB = new WSLabel();
        podpisProhlCH = new WSCheckBox();
        danNerezidLB = new WSLabel();
        danNerezidCH = new WSCheckBox();
        statRezidentstviLB = new WSLabel();
        statRezidentstviCVB = new WSComboVOBox();
        studentLB = new WSLabel();
        studentCH = new WSCheckBox();
        detiVyzivujeJinaOsobaLB = new WSLabel();
        detiVyzivujeJinaOsobaCH = new WSCheckBox();
        osobaVyzivDetiLB = new WSLabel();
        osobaVyzivDetiCVB = new WSComboVOBox();
        slevaSpPracDuchodceLB = new WSLabel();
        slevaSpPracDuchodceCH = new WSCheckBox();
        ucastnikDuchSporLB = new WSLabel();
        ucastnikDuchSporCH = new WSCheckBox();
        cisUcastDuchSporLB = new WSLabel();
        cisUcastDuchSporTF = new WSTextField();
        starobniDuchLB = new WSLabel();
        starobniDuchCH = new WSCheckBox();
        duchodOdLB = new WSLabel();
        duchodOdCDF = new WSComboDateField();
        invalOdLB = new WSLabel();
        invalOdCDF = new WSComboDateField();
        prukazZTPLB = new WSLabel();
        prukazZTPCH = new WSCheckBox();
        platiOdLB = new WSLabel();
        platiOdCDF = new WSComboDateField();
        platiDoLB = new WSLabel();
        platiDoCDF = new WSComboDateField();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        // The settings buttons get fixed texts here and are not localized later, unlike nastavLB.
        addNastavBT.setText("P\u0159idej nastaven\u00ed");
        delNastavBT.setText("Sma\u017e nastaven\u00ed");

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Labels form one column and editors the other; text fields and text areas take 280 px,
        // the other editors their preferred width.
        GroupLayout.ParallelGroup labels = bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup editors = bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        // rows is the vertical group: the header row first, then one parallel group per field row,
        // each followed by a related gap.
        GroupLayout.SequentialGroup rows = bodyPNLayout.createSequentialGroup().addContainerGap();
        // The settings row (combo and its buttons) runs across both columns above the fields.
        GroupLayout.SequentialGroup headH = bodyPNLayout.createSequentialGroup();
        // The header components share a baseline vertically, while horizontally headH places them
        // one after another, each followed by a related gap.
        GroupLayout.ParallelGroup headV = bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE);
        headH.addComponent(nastavLB).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        headV.addComponent(nastavLB);
        headH.addComponent(nastavCB).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        headV.addComponent(nastavCB);
        headH.addComponent(addNastavBT).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        headV.addComponent(addNastavBT);
        headH.addComponent(delNastavBT).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        headV.addComponent(delNastavBT);
        // An UNRELATED gap, larger than the related gaps between field rows, sets the header apart
        // from the first field row.
        rows.addGroup(headV).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED);
        labels.addComponent(osbCisLB);
        // Text fields are exactly 280 px wide, because minimum and maximum are PREFERRED_SIZE with
        // 280 as preferred.
        editors.addComponent(osbCisTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        // Each row aligns label and editor on their baseline and keeps the editor at its own
        // preferred height.
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(osbCisLB).addComponent(osbCisTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(titulLB);
        editors.addComponent(titulTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(titulLB).addComponent(titulTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(jmenoLB);
        editors.addComponent(jmenoTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jmenoLB).addComponent(jmenoTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(prijmeniLB);
        editors.addComponent(prijmeniTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(prijmeniLB).addComponent(prijmeniTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(prijmeniRodLB);
        editors.addComponent(prijmeniRodTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(prijmeniRodLB).addComponent(prijmeniRodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(datNarozLB);
        // Date fields, combos and check boxes take their own preferred width, so the editor column
        // is as wide as its widest member and never less than 280 px.
        editors.addComponent(datNarozCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(datNarozLB).addComponent(datNarozCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(mistoNarozLB);
        editors.addComponent(mistoNarozTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(mistoNarozLB).addComponent(mistoNarozTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(statNarozLB);
        editors.addComponent(statNarozCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(statNarozLB).addComponent(statNarozCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(rodCisLB);
        editors.addComponent(rodCisTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(rodCisLB).addComponent(rodCisTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(pohlaviKLB);
        editors.addComponent(pohlaviKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(pohlaviKLB).addComponent(pohlaviKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(rodStavKLB);
        editors.addComponent(rodStavKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(rodStavKLB).addComponent(rodStavKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(statObcanLB);
        editors.addComponent(statObcanCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(statObcanLB).addComponent(statObcanCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(oicLB);
        editors.addComponent(oicTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(oicLB).addComponent(oicTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(skupOsobLB);
        editors.addComponent(skupOsobCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(skupOsobLB).addComponent(skupOsobCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(strediskoLB);
        editors.addComponent(strediskoCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(strediskoLB).addComponent(strediskoCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(uliceLB);
        editors.addComponent(uliceTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(uliceLB).addComponent(uliceTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(cisPopisneLB);
        editors.addComponent(cisPopisneTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cisPopisneLB).addComponent(cisPopisneTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(cisOrientacniLB);
        editors.addComponent(cisOrientacniTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cisOrientacniLB).addComponent(cisOrientacniTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(mestoLB);
        editors.addComponent(mestoTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(mestoLB).addComponent(mestoTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(pscLB);
        editors.addComponent(pscTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(pscLB).addComponent(pscTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(statLB);
        editors.addComponent(statCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(statLB).addComponent(statCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(emailLB);
        editors.addComponent(emailTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(emailLB).addComponent(emailTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(telefonLB);
        editors.addComponent(telefonTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(telefonLB).addComponent(telefonTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(mobilLB);
        editors.addComponent(mobilTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(mobilLB).addComponent(mobilTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(zpusPlatbyKLB);
        editors.addComponent(zpusPlatbyKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(zpusPlatbyKLB).addComponent(zpusPlatbyKCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(zdravPojLB);
        editors.addComponent(zdravPojCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(zdravPojLB).addComponent(zdravPojCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(cisPojistLB);
        editors.addComponent(cisPojistTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cisPojistLB).addComponent(cisPojistTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(podpisProhlLB);
        editors.addComponent(podpisProhlCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(podpisProhlLB).addComponent(podpisProhlCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(danNerezidLB);
        editors.addComponent(danNerezidCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(danNerezidLB).addComponent(danNerezidCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(statRezidentstviLB);
        editors.addComponent(statRezidentstviCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(statRezidentstviLB).addComponent(statRezidentstviCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(studentLB);
        editors.addComponent(studentCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(studentLB).addComponent(studentCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(detiVyzivujeJinaOsobaLB);
        editors.addComponent(detiVyzivujeJinaOsobaCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(detiVyzivujeJinaOsobaLB).addComponent(detiVyzivujeJinaOsobaCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(osobaVyzivDetiLB);
        editors.addComponent(osobaVyzivDetiCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(osobaVyzivDetiLB).addComponent(osobaVyzivDetiCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(slevaSpPracDuchodceLB);
        editors.addComponent(slevaSpPracDuchodceCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(slevaSpPracDuchodceLB).addComponent(slevaSpPracDuchodceCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(ucastnikDuchSporLB);
        editors.addComponent(ucastnikDuchSporCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(ucastnikDuchSporLB).addComponent(ucastnikDuchSporCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(cisUcastDuchSporLB);
        editors.addComponent(cisUcastDuchSporTF, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cisUcastDuchSporLB).addComponent(cisUcastDuchSporTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(starobniDuchLB);
        editors.addComponent(starobniDuchCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(starobniDuchLB).addComponent(starobniDuchCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(duchodOdLB);
        editors.addComponent(duchodOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(duchodOdLB).addComponent(duchodOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(invalOdLB);
        editors.addComponent(invalOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(invalOdLB).addComponent(invalOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(prukazZTPLB);
        editors.addComponent(prukazZTPCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(prukazZTPLB).addComponent(prukazZTPCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(platiOdLB);
        editors.addComponent(platiOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(platiOdLB).addComponent(platiOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(platiDoLB);
        editors.addComponent(platiDoCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(platiDoLB).addComponent(platiDoCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(poznamLB);
        editors.addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 280, GroupLayout.PREFERRED_SIZE);
        // The note area is 280 by 52 px, and LEADING puts its label at the top edge rather than on
        // a text baseline.
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(poznamLB).addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        // Horizontally the header row and the two-column block sit in one LEADING group, so both
        // start at the same x. Their width is the wider of the header row and label column plus
        // editor column, followed by a gap of at least 20 px that absorbs extra width.
        bodyPNLayout.setHorizontalGroup(bodyPNLayout.createSequentialGroup().addContainerGap().addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(headH).addGroup(bodyPNLayout.createSequentialGroup().addGroup(labels)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(editors))).addContainerGap(20, Short.MAX_VALUE));
        // Vertically the rows end with a gap of at least 20 px below the note row.
        bodyPNLayout.setVerticalGroup(rows.addContainerGap(20, Short.MAX_VALUE));

        // The many rows scroll inside a pane 400 px high, so the sub-tables below keep their room.
        // The form takes its detail panel ("ePanel") from its direct children, so the scroll pane
        // sits inside that panel.
        javax.swing.JScrollPane bodySP = new javax.swing.JScrollPane(bodyPN);
        // The vertical bar's width is added to the pane's preferred width, so when the 400 px
        // height makes the bar appear, it takes room beside the editors rather than out of them.
        // If the pane prefers 462 px and the bar 17 px, the pane asks for 479 by 400.
        bodySP.setPreferredSize(new java.awt.Dimension(bodySP.getPreferredSize().width + bodySP.getVerticalScrollBar().getPreferredSize().width, 400));
        // BorderLayout with the default CENTER constraint makes the scroll pane fill all of ePN.
        JPanel ePN = new JPanel(new java.awt.BorderLayout());
        // ePN, not bodyPN, carries the name, because ePN is the direct child of this form.
        ePN.setName("ePanel");
        ePN.add(bodySP);
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // ePN stretches across the full form width: there are no gaps and the maximum is
        // unbounded.
        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(ePN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
        // Minimum is ePN's preferred height, 400 from the scroll pane, with preferred 400 and
        // maximum unbounded. The panel never shrinks below 400 px and takes any extra height, for
        // example all 650 px of a form that tall.
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(ePN, GroupLayout.PREFERRED_SIZE, 400, Short.MAX_VALUE));
    }
}
