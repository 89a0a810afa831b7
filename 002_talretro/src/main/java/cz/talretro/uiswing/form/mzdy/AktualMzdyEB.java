package cz.talretro.uiswing.form.mzdy;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.MzdyFormEB;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.MzdyTableBController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.PracPom;

import java.util.List;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Payroll of one person for one month: the person, the period and the calculation date, with the
 * month's records of the person on the sub-table tabs. Opened from the current payroll list, it
 * shows the row selected there. The sub-tables use AktualMzdyTableBController, which gives new
 * records the person, the month and the employment of this payroll.
 */
public class AktualMzdyEB extends MzdyFormEB<AktualMzdy> {

    /**
     * Employment of the shown payroll: the one it is calculated for, or the person's default
     * one; null when the person has none.
     */
    private PracPom pracPom;

    private JPanel bodyPN;
    private WSComboVOBox osobaCVB;
    private WSLabel osobaLB;
    private WSIntegerField rokIF;
    private WSLabel rokLB;
    private WSIntegerField mesicIF;
    private WSLabel mesicLB;
    private WSComboDateField datumVypocetCDF;
    private WSLabel datumVypocetLB;
    private WSComboVOBox skupOsobCVB;
    private WSLabel skupOsobLB;
    private WSComboVOBox strediskoCVB;
    private WSLabel strediskoLB;
    private WSComboVOBox zdravPojCVB;
    private WSLabel zdravPojLB;

    public AktualMzdyEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
        openSelectedVo(ownerForm);
    }

    public AktualMzdyEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

    /**
     * initComponents must run first, because postInitComponents binds the fields it creates.
     */
    @Override
    protected void initEPanel() {
        initComponents();
        postInitComponents();

        // The employment is looked up again for every record bound to the form.
        addPropertyChangeListener("bindedVoProperty", evt -> pracPom = findPracPom(getVo()));
    }

    /**
     * Binds each editor and its label to the property of the "master" record with the same name.
     */
    private void postInitComponents() {
        postInitComponent(osobaCVB, osobaLB, "master", "osoba");
        postInitComponent(rokIF, rokLB, "master", "rok");
        postInitComponent(mesicIF, mesicLB, "master", "mesic");
        postInitComponent(datumVypocetCDF, datumVypocetLB, "master", "datumVypocet");
        postInitComponent(skupOsobCVB, skupOsobLB, "master", "skupOsob");
        postInitComponent(strediskoCVB, strediskoLB, "master", "stredisko");
        postInitComponent(zdravPojCVB, zdravPojLB, "master", "zdravPoj");
    }

    /**
     * Opens the row selected in the owner's table, if the owner is a browse form with a selected row.
     */
    private void openSelectedVo(WSFormPane ownerForm) {
        if (ownerForm instanceof WSFormB && ((WSFormB) ownerForm).getTableBController() != null) {
            int voId = ((WSFormB) ownerForm).getTableBController().getSelectedRowVoId();
            if (voId >= 1) {
                try {
                    openVo(voId);
                } catch (WSDaoException ex) {
                    interrupt(ex);
                }
            }
        }
    }

    /**
     * The person's employment whose header is the payroll's one; without such a header, the
     * person's default employment.
     */
    private PracPom findPracPom(AktualMzdy mzda) {
        if (mzda == null || mzda.getOsobaHlav() == null) {
            return null;
        }
        try {
            PracPomBLImpl pracPomBL = (PracPomBLImpl) getVoBL().getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
            List<PracPom> pracPoms = pracPomBL.findPracPomyProOsobu(mzda.getOsobaHlav());
            if (mzda.getPracPom() != null) {
                for (PracPom pp : pracPoms) {
                    if (mzda.getPracPom().equals(pp.getPracPomHlav())) {
                        return pp;
                    }
                }
            }
            return pracPomBL.findVychoziPracPom(pracPoms);
        } catch (WSDaoException ex) {
            interrupt(ex);
            return null;
        }
    }

    /**
     * Every sub-table gets an AktualMzdyTableBController, so its edit forms can read the payroll.
     */
    @Override
    protected WSTableBController createSubTableBController(int formId, String collectionName, String fkPropName,
            WSTableConstants.TableType tableType) {
        WSTableBController tbc = new AktualMzdyTableBController(tableType);
        initSubTableBController(tbc, formId, collectionName, fkPropName, tableType);
        return tbc;
    }

    /**
     * Table controller of the sub-tables, giving access to the payroll shown and its employment.
     */
    public class AktualMzdyTableBController extends MzdyTableBController<WSValueObject> {

        public AktualMzdyTableBController(WSTableConstants.TableType tableType) {
            super(AktualMzdyEB.this, tableType);
        }

        public AktualMzdy getAktualMzdy() {
            return getVo();
        }

        public PracPom getPracPom() {
            return pracPom;
        }
    }

    /**
     * Creates the components and lays them out as label and editor rows.
     */
    private void initComponents() {
        bodyPN = new JPanel();
        osobaLB = new WSLabel();
        osobaCVB = new WSComboVOBox();
        rokLB = new WSLabel();
        rokIF = new WSIntegerField();
        mesicLB = new WSLabel();
        mesicIF = new WSIntegerField();
        datumVypocetLB = new WSLabel();
        datumVypocetCDF = new WSComboDateField();
        skupOsobLB = new WSLabel();
        skupOsobCVB = new WSComboVOBox();
        strediskoLB = new WSLabel();
        strediskoCVB = new WSComboVOBox();
        zdravPojLB = new WSLabel();
        zdravPojCVB = new WSComboVOBox();
        bodyPN.setName("ePanel");

        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        // Labels form one column and editors the other; text fields and text areas take 280 px,
        // the other editors their preferred width.
        GroupLayout.ParallelGroup labels = bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup editors = bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = bodyPNLayout.createSequentialGroup().addContainerGap();
        labels.addComponent(osobaLB);
        editors.addComponent(osobaCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(osobaLB).addComponent(osobaCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(rokLB);
        editors.addComponent(rokIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(rokLB).addComponent(rokIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(mesicLB);
        editors.addComponent(mesicIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(mesicLB).addComponent(mesicIF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(datumVypocetLB);
        editors.addComponent(datumVypocetCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(datumVypocetLB).addComponent(datumVypocetCDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(skupOsobLB);
        editors.addComponent(skupOsobCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(skupOsobLB).addComponent(skupOsobCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(strediskoLB);
        editors.addComponent(strediskoCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(strediskoLB).addComponent(strediskoCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        labels.addComponent(zdravPojLB);
        editors.addComponent(zdravPojCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        rows.addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(zdravPojLB).addComponent(zdravPojCVB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        bodyPNLayout.setHorizontalGroup(bodyPNLayout.createSequentialGroup().addContainerGap().addGroup(labels)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(editors).addContainerGap(20, Short.MAX_VALUE));
        bodyPNLayout.setVerticalGroup(rows.addContainerGap(20, Short.MAX_VALUE));

        // bodyPN keeps its preferred size; the gaps right and below take any extra space.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup().addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE));
    }
}
