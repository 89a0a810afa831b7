/*
 * Swing editing panel for a Srazka record. It creates its input fields and labels, arranges them
 * with two nested GroupLayouts, and registers each field with the MzdyFormE superclass under a
 * property name beneath "master". Setup runs through initEPanel, which must call initComponents
 * before postInitComponents, because registration reads component fields that only initComponents
 * assigns. During registration the bank-connection combo is first filled through MzdySwingUiUtil
 * and then registered like the others. Through CisMzdSlozFiltrable the panel answers with its
 * payroll-component field, a one-element group array and a null type.
 */
package cz.talretro.uiswing.form.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CisMzdSlozFiltrable;
import cz.talretro.uiswing.form.MzdyFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.MzdySwingUiUtil;
import cz.talretro.vo.mzdy.Srazka;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mzdy: editacni panel srazky.
 */
public class SrazkaE extends MzdyFormE<Srazka> implements CisMzdSlozFiltrable {

	private static final Logger LOG = LoggerFactory.getLogger(SrazkaE.class);

    /**
     * Filled with rows by MzdySwingUiUtil.initBanSpojCVB in postInitComponents before it is
     * registered under "banSpoj".
     */
    private WSComboVOBox        banSpojCVB;
    private WSLabel             banSpojLB;
    /**
     * Inner panel that holds every label and field; it is the only child of this panel's own
     * layout, so all field placement happens in bodyPN's GroupLayout.
     */
    private JPanel              bodyPN;
    private WSCurrencyField     castkaCF;
    private WSLabel             castkaLB;
    private WSCurrencyField     celkemCF;
    private WSLabel             celkemLB;
    private WSComboDateField    deponDoCDF;
    private WSLabel             deponDoLB;
    private WSComboDateField    kdatuCDF;
    private WSLabel             kdatuLB;
    private WSLabel             kodLB;
    private WSTextField         kodTF;
    /**
     * The same instance is returned by getCisMzdSlozVOField, so replacing this field after
     * initComponents would change what the CisMzdSlozFiltrable caller receives.
     */
    private WSComboVOField      mzdSlozCVF;
    private WSLabel             mzdSlozLB;
    private WSLabel             nazevLB;
    private WSTextField         nazevTF;
    private WSCurrencyField     pocatekCF;
    private WSLabel             pocatekLB;
    private WSIntegerField      poradiIF;
    private WSLabel             poradiLB;
    private WSLabel             poznamLB;
    private WSTextArea          poznamTA;
    private WSCheckBox          prednostniCH;
    private WSDoubleField       procMzdDF;
    private WSLabel             procMzdLB;
    private WSIntegerField      splatnostIF;
    private WSLabel             splatnostLB;
    private WSComboDateField    srazetDoCDF;
    private WSLabel             srazetDoLB;
    private WSComboDateField    srazetOdCDF;
    private WSLabel             srazetOdLB;
    /**
     * Registered with UctoFormConstants.INT_TYP_ID as an extra argument, unlike most other fields.
     */
    private WSComboVOBox        typIntCVB;
    private WSLabel             typIntLB;
    /**
     * Registered with UctoFormConstants.ZAV_TYP_ID as an extra argument, unlike most other fields.
     */
    private WSComboVOBox        typZavCVB;
    private WSLabel             typZavLB;
    private WSCurrencyField     zbyvaCF;
    private WSLabel             zbyvaLB;
    /**
     * Bound to the property "zpusobPlatbyK". The model given to it in initComponents is built
     * there, not loaded from data.
     */
    private WSLokCiselnikCB     zpusPlatbyCB;
    private WSLabel             zpusPlatbyLB;

    /**
     * Variant used when the panel belongs to an owning WSFormPane; all construction is delegated
     * to the superclass and no component exists yet afterwards.
     */
    public SrazkaE(final WSFormInfo formInfo, final WSGUIPanel gui,
                   final WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Variant used when the panel is driven by a WSTableBController instead of an owning form
     * pane; like the other constructor, it only delegates to the superclass.
     */
    public SrazkaE(final WSFormInfo formInfo, final WSGUIPanel gui,
        final WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * Inicializace.
     */
    protected void initEPanel() {
        // Must come first: every component field is null until this call assigns it, and
        // postInitComponents passes those fields on, so swapping the two calls would hand nulls to
        // the registration.
        initComponents();
        // Runs only after the layout exists, so the superclass receives components that are
        // already placed in bodyPN.
        postInitComponents();
    }

    /**
     * Spolecna inicializace komponent.
     */
    private void postInitComponents(){
        // The bank-connection combo is loaded from the browser form and the VO business object
        // before it is registered at the end, so its contents are present when registration
        // happens.
        try {
			MzdySwingUiUtil.initBanSpojCVB(this.getBrowserForm(), this.getVoBL(), banSpojCVB);
		} catch (WSDaoException e) {
			// A DAO failure while loading the bank-connection rows is handed to interrupt instead
			// of being thrown out of postInitComponents.
			interrupt(e);
		}
        // Every field is registered under the same "master" prefix with its property name. Several
        // property names differ from the field names, for example srazetOdCDF maps to "srazkaOd",
        // deponDoCDF to "deponovatDo" and mzdSlozCVF to "cisMzdSloz", so renaming a property on
        // the record means changing the string here.
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(nazevTF, nazevLB, "master", "nazev");
        postInitComponent(poznamTA, poznamLB, "master", "poznam");
        postInitComponent(mzdSlozCVF, mzdSlozLB, "master", "cisMzdSloz");
        // The checkbox gets no separate label, because it carries its own text set in
        // initComponents; null is passed in the label slot.
        postInitComponent(prednostniCH, null, "master", "prednostni");
        postInitComponent(procMzdDF, procMzdLB, "master", "procMzd");
        postInitComponent(poradiIF, poradiLB, "master", "poradi");
        // The two date fields for the deduction period map to "srazkaOd" and "srazkaDo", not to
        // names built from "srazet".
        postInitComponent(srazetOdCDF, srazetOdLB, "master", "srazkaOd");
        postInitComponent(srazetDoCDF, srazetDoLB, "master", "srazkaDo");
        postInitComponent(deponDoCDF, deponDoLB, "master", "deponovatDo");
        // The localized codelist combo maps to "zpusobPlatbyK", which ends in K, unlike its field
        // name.
        postInitComponent(zpusPlatbyCB, zpusPlatbyLB, "master", "zpusobPlatbyK");
        // The four currency fields map one-to-one to "castka", "pocatek", "celkem" and "zbyva".
        // Their order here matches the field declarations, not their positions in the layout.
        postInitComponent(castkaCF, castkaLB, "master", "castka");
        postInitComponent(pocatekCF, pocatekLB, "master", "pocatek");
        postInitComponent(celkemCF, celkemLB, "master", "celkem");
        postInitComponent(zbyvaCF, zbyvaLB, "master", "zbyva");
        postInitComponent(kdatuCDF, kdatuLB, "master", "kdatu");
        postInitComponent(splatnostIF, splatnostLB, "master", "splatnost");
        postInitComponent(banSpojCVB, banSpojLB, "master", "banSpoj");
        // The two type combos are the only registrations with a fifth argument. Each gets its own
        // UctoFormConstants value: ZAV_TYP_ID for "typOstZav" and INT_TYP_ID for "typIntDokl".
        postInitComponent(typZavCVB, typZavLB, "master", "typOstZav", UctoFormConstants.ZAV_TYP_ID);
        postInitComponent(typIntCVB, typIntLB, "master", "typIntDokl", UctoFormConstants.INT_TYP_ID);
    }

    /**
     * Vraci seznam skupin slozek.
     * @return seznam skupin slozek
     */
    @Override
    public String[] getSkupSlozK() {
        // A new one-element array is built on each call, so a caller that changes the returned
        // array does not affect later calls.
        return new String[]{"skupinaSlozky.srazky"};
    }

    /**
     * Vraci typ slozky; srazky typ neomezuji.
     * @return typ slozky
     */
    @Override
    public String getTypSlozK() {
        // Returns null, not an empty string, so a caller can tell that no type is supplied, while
        // the group criterion comes from getSkupSlozK alone.
        return null;
    }

    /**
     * Vraci komponentu s ciselnikem mzdovych slozek. 
     * @return komponenta s ciselnikem mzdovych slozek
     */
    @Override
    public WSComboVOField getCisMzdSlozVOField() {
        // Returns the field assigned in initComponents, so a call made before initEPanel has run
        // gets null.
        return mzdSlozCVF;
    }

    /**
     * Vytvori komponenty formulare a rozvrzeni panelu.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // All components are created before any text or layout is set, because both GroupLayout
        // definitions below refer to every one of them and postInitComponents refers to all but
        // bodyPN.
        bodyPN = new JPanel();
        mzdSlozLB = new WSLabel();
        mzdSlozCVF = new WSComboVOField();
        prednostniCH = new WSCheckBox();
        procMzdLB = new WSLabel();
        procMzdDF = new WSDoubleField();
        srazetOdLB = new WSLabel();
        srazetOdCDF = new WSComboDateField();
        deponDoLB = new WSLabel();
        deponDoCDF = new WSComboDateField();
        srazetDoLB = new WSLabel();
        srazetDoCDF = new WSComboDateField();
        zpusPlatbyLB = new WSLabel();
        zpusPlatbyCB = new WSLokCiselnikCB();
        castkaLB = new WSLabel();
        castkaCF = new WSCurrencyField();
        pocatekLB = new WSLabel();
        pocatekCF = new WSCurrencyField();
        celkemLB = new WSLabel();
        celkemCF = new WSCurrencyField();
        zbyvaLB = new WSLabel();
        zbyvaCF = new WSCurrencyField();
        kdatuLB = new WSLabel();
        kdatuCDF = new WSComboDateField();
        poradiLB = new WSLabel();
        poradiIF = new WSIntegerField();
        banSpojLB = new WSLabel();
        banSpojCVB = new WSComboVOBox();
        typZavLB = new WSLabel();
        typZavCVB = new WSComboVOBox();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazevLB = new WSLabel();
        nazevTF = new WSTextField();
        poznamLB = new WSLabel();
        poznamTA = new WSTextArea();
        typIntLB = new WSLabel();
        typIntCVB = new WSComboVOBox();
        splatnostLB = new WSLabel();
        splatnostIF = new WSIntegerField();

        // The name "ePanel" is a component name used for lookup or identification, not visible
        // text, which is why it is marked NOI18N.
        bodyPN.setName("ePanel"); // NOI18N

        mzdSlozLB.setText("Mzdov\u00e1 slo\u017eka:");

        // The checkbox text is the only caption it gets, because postInitComponents registers it
        // with a null label.
        prednostniCH.setText("P\u0159ednostn\u00ed");

        procMzdLB.setText("Procento ze z\u00e1kladu:");

        procMzdDF.setText("wSDoubleField1");

        srazetOdLB.setText("Sr\u00e1\u017eet od:");

        deponDoLB.setText("Deponovat do:");

        srazetDoLB.setText("Sr\u00e1\u017eet do:");

        zpusPlatbyLB.setText("Zp\u016fsob platby:");

        zpusPlatbyCB.setModel(new DefaultComboBoxModel<String>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

        castkaLB.setText("\u010c\u00e1stka:");

        castkaCF.setText("wSCurrencyField1");

        pocatekLB.setText("Po\u010d\u00e1te\u010dn\u00ed stav:");

        pocatekCF.setText("wSCurrencyField2");

        celkemLB.setText("Celkem:");

        celkemCF.setText("wSCurrencyField3");

        zbyvaLB.setText("Zb\u00fdv\u00e1:");

        zbyvaCF.setText("wSCurrencyField4");

        kdatuLB.setText("K datu:");

        poradiLB.setText("Po\u0159ad\u00ed:");

        poradiIF.setText("wSIntegerField1");

        banSpojLB.setText("Bankovn\u00ed spojen\u00ed:");

        typZavLB.setText("Typ z\u00e1vazku:");

        kodLB.setText("Zkratka:");

        nazevLB.setText("N\u00e1zev:");

        poznamLB.setText("Pozn\u00e1mka:");

        typIntLB.setText("Typ intern\u00edho dokladu:");

        splatnostLB.setText("Den splatnosti:");

        // bodyPN gets its own GroupLayout. Each component added to it must appear in both the
        // horizontal and the vertical group below, or GroupLayout rejects the layout when the
        // panel is laid out.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Horizontally, the name row and the two type rows span the full width, with nazevTF and
        // the type combos growing up to Short.MAX_VALUE. Below them two columns sit 18 px apart.
        // The left column holds procMzd, zpusPlatby, srazetDo/srazetOd and celkem/castka/kdatu.
        // The right column holds splatnost, banSpoj, deponDo, pocatek, zbyva and poradi. Several
        // fields get a fixed preferred width: the date and currency fields 112, splatnostIF 77,
        // banSpojCVB 160, kodTF 361, poznamTA 455 and typZavLB 344.
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addComponent(nazevLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(nazevTF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addGroup(GroupLayout.Alignment.TRAILING, bodyPNLayout.createSequentialGroup()
                                .addComponent(typZavLB, GroupLayout.PREFERRED_SIZE, 344, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                    .addComponent(typIntCVB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(typZavCVB, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(bodyPNLayout.createSequentialGroup()
                                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(bodyPNLayout.createSequentialGroup()
                                                .addComponent(procMzdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(procMzdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(bodyPNLayout.createSequentialGroup()
                                                .addComponent(zpusPlatbyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(zpusPlatbyCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                .addGroup(GroupLayout.Alignment.LEADING, bodyPNLayout.createSequentialGroup()
                                                    .addComponent(srazetDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(srazetDoCDF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGroup(GroupLayout.Alignment.LEADING, bodyPNLayout.createSequentialGroup()
                                                    .addComponent(srazetOdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(srazetOdCDF, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE)))
                                            .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                .addGroup(GroupLayout.Alignment.LEADING, bodyPNLayout.createSequentialGroup()
                                                    .addComponent(celkemLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(celkemCF, 0, 1, Short.MAX_VALUE))
                                                .addGroup(GroupLayout.Alignment.LEADING, bodyPNLayout.createSequentialGroup()
                                                    .addComponent(castkaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(castkaCF, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(GroupLayout.Alignment.LEADING, bodyPNLayout.createSequentialGroup()
                                                    .addComponent(kdatuLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(kdatuCDF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                        .addGap(18, 18, 18)
                                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(bodyPNLayout.createSequentialGroup()
                                                .addComponent(splatnostLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(splatnostIF, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(bodyPNLayout.createSequentialGroup()
                                                .addComponent(banSpojLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(banSpojCVB, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addGroup(bodyPNLayout.createSequentialGroup()
                                                    .addComponent(deponDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(deponDoCDF, GroupLayout.PREFERRED_SIZE, 112, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(bodyPNLayout.createSequentialGroup()
                                                    .addComponent(pocatekLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(pocatekCF, 0, 1, Short.MAX_VALUE))
                                                .addGroup(bodyPNLayout.createSequentialGroup()
                                                    .addComponent(zbyvaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(zbyvaCF, 0, 1, Short.MAX_VALUE))
                                                .addGroup(bodyPNLayout.createSequentialGroup()
                                                    .addComponent(poradiLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(poradiIF, 0, 1, Short.MAX_VALUE)))))
                                    .addGroup(bodyPNLayout.createSequentialGroup()
                                        .addComponent(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, 361, GroupLayout.PREFERRED_SIZE)))
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addComponent(mzdSlozLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(mzdSlozCVF, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGap(18, 18, 18)
                                .addComponent(prednostniCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .addGap(16, 16, 16))
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(typIntLB, GroupLayout.PREFERRED_SIZE, 335, GroupLayout.PREFERRED_SIZE)
                            .addGroup(bodyPNLayout.createSequentialGroup()
                                .addComponent(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, 455, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        // Vertically, the kod, nazev and mzdSloz/prednostni rows come first, then two stacks side
        // by side. The left stack runs procMzd, srazetOd, srazetDo, then zpusPlatby sharing a
        // baseline with banSpojLB. The right stack runs poradi, deponDo, a 32 px gap and
        // banSpojCVB. So the bank label and its combo sit in different groups, and moving one
        // means adjusting the other. Next come castka/celkem beside pocatek/zbyva, the
        // kdatu/splatnost row, the two type rows and the note, with at least 19 px below.
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nazevLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nazevTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(prednostniCH, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mzdSlozCVF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mzdSlozLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(procMzdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(procMzdDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(srazetOdLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(srazetOdCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(srazetDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(srazetDoCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(zpusPlatbyLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(zpusPlatbyCB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(banSpojLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(poradiLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(poradiIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(deponDoCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(deponDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(32, 32, 32)
                        .addComponent(banSpojCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(castkaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(castkaCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(celkemLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(celkemCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(pocatekLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(pocatekCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(zbyvaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(zbyvaCF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(kdatuLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(kdatuCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(splatnostLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(splatnostIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(typZavLB, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(typZavCVB, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(typIntLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(typIntCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(poznamLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(poznamTA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(19, Short.MAX_VALUE))
        );

        // The outer layout of this panel holds only bodyPN, at its preferred size, so growing the
        // window widens the gaps around it instead of stretching the fields.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The trailing gap starts at 34 px and can grow without limit, so bodyPN stays
        // left-aligned at its preferred width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(34, Short.MAX_VALUE))
        );
        // Same rule vertically: bodyPN keeps its preferred height and a bottom gap of at least 26
        // px absorbs any extra space.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(26, Short.MAX_VALUE))
        );
    }// </editor-fold>

}
