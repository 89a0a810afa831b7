/*
 * Builds the Swing edit panel for a Zastupnost record on top of UctoFormE. initEPanel drives the
 * setup: initComponents creates the widgets and places them at fixed pixel positions inside one
 * panel, postInitComponents registers each editor with its label and a property name under
 * "master", and WSGridFormBuilder.rebuildForm then processes the finished form. The panel holds
 * two combo boxes, a date range, and three groups that each pair a checkbox with a date field and
 * a time spinner.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTimeSpinner;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.util.WSGridFormBuilder;
import cz.talretro.vo.w.Zastupnost;

import java.awt.Dimension;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class ZastupnostE extends UctoFormE<Zastupnost> {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(ZastupnostE.class);

    /**
     * Used when the form is opened from another form; every argument goes to UctoFormE unchanged.
     */
    public ZastupnostE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Used when the form is opened from a table controller; also passes straight to UctoFormE.
     */
    public ZastupnostE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
        super(formInfo, gui, tableBController);
    }

	/**
	 * The order matters: the fields stay null until initComponents runs, so postInitComponents
	 * must come after it, and the form is rebuilt only once every component is registered.
	 */
	protected void initEPanel() {
		enableAccessibilityManager();
		initComponents();
		postInitComponents();

		WSGridFormBuilder.rebuildForm(this);
	}

	/**
	 * Each call pairs an editor with its label and the property it edits under "master"; each
	 * property name matches its field's prefix, for example uzivatelKoho for uzivatelKohoCVB.
	 */
	private void postInitComponents() {
		postInitComponent(uzivatelKohoCVB, uzivatelKohoLB, "master", "uzivatelKoho");
		postInitComponent(uzivatelKdoCVB, uzivatelKdoLB, "master", "uzivatelKdo");
		postInitComponent(datumOdCDF, datumOdLB, "master", "datumOd");
		postInitComponent(datumDoCDF, datumDoLB, "master", "datumDo");
		// Checkboxes get no separate label because initComponents sets their caption with setText.
		postInitComponent(schvalenoCH, null, "master", "schvaleno");
		postInitComponent(datumSchvaleniCDF, datumSchvaleniLB, "master", "datumSchvaleni");
		// The spinner's inner time field is registered for the same property as the date field
		// above it, so the date and the time of day both map to datumSchvaleni; the spinner itself
		// is not registered.
		postInitComponent(datumSchvaleniTIS.getTimeField(), null, "master", "datumSchvaleni");
		postInitComponent(vyuzitoCH, null, "master", "vyuzito");
		postInitComponent(datumVyuzitiCDF, datumVyuzitiLB, "master", "datumVyuziti");
		postInitComponent(datumVyuzitiTIS.getTimeField(), null, "master", "datumVyuziti");
		postInitComponent(zablokovanoCH, null, "master", "zablokovano");
		postInitComponent(datumZablokovaniCDF, datumZablokovaniLB, "master", "datumZablokovani");
		postInitComponent(datumZablokovaniTIS.getTimeField(), null, "master", "datumZablokovani");
	}

	private void initComponents() {
		bodyPN = new JPanel();
		uzivatelKohoCVB = new WSComboVOBox();
		uzivatelKohoLB = new WSLabel();
		uzivatelKdoLB = new WSLabel();
		uzivatelKdoCVB = new WSComboVOBox();
		datumOdLB = new WSLabel();
		datumOdCDF = new WSComboDateField();
		datumDoCDF = new WSComboDateField();
		datumDoLB = new WSLabel();
		schvalenoCH = new WSCheckBox();
		datumSchvaleniLB = new WSLabel();
		datumSchvaleniCDF = new WSComboDateField();
		datumSchvaleniTIS = new WSTimeSpinner();
		vyuzitoCH = new WSCheckBox();
		datumVyuzitiLB = new WSLabel();
		datumVyuzitiCDF = new WSComboDateField();
		datumVyuzitiTIS = new WSTimeSpinner();
		zablokovanoCH = new WSCheckBox();
		datumZablokovaniLB = new WSLabel();
		datumZablokovaniCDF = new WSComboDateField();
		datumZablokovaniTIS = new WSTimeSpinner();

		// With a null layout, a component shows up only if the setBounds call that follows it
		// gives it a size.
		setLayout(null);

		// The minimum and preferred sizes equal the bounds set at the end, 400 by 275, so the
		// panel reports one fixed size.
		bodyPN.setMinimumSize(new Dimension(400, 275));
		bodyPN.setName("ePanel");
		bodyPN.setPreferredSize(new Dimension(400, 275));
		bodyPN.setLayout(null);

		bodyPN.add(uzivatelKohoCVB);
		// The upper rows put labels at x 25 and editors at x 165, in rows 20 pixels high; a new
		// group starts 15 pixels below the previous row, for example 35 + 20 = 55, so the date
		// range starts at 70.
		uzivatelKohoCVB.setBounds(165, 15, 195, 20);

		uzivatelKohoLB.setText("Koho zastupujeme:");
		bodyPN.add(uzivatelKohoLB);
		uzivatelKohoLB.setBounds(25, 15, 110, 20);

		uzivatelKdoLB.setText("Kdo zastupuje:");
		bodyPN.add(uzivatelKdoLB);
		uzivatelKdoLB.setBounds(25, 35, 110, 20);

		bodyPN.add(uzivatelKdoCVB);
		uzivatelKdoCVB.setBounds(165, 35, 195, 20);

		datumOdLB.setText("Platí od:");
		bodyPN.add(datumOdLB);
		datumOdLB.setBounds(25, 70, 110, 20);

		bodyPN.add(datumOdCDF);
		datumOdCDF.setBounds(165, 70, 90, 20);

		bodyPN.add(datumDoCDF);
		datumDoCDF.setBounds(165, 90, 90, 20);

		datumDoLB.setText("Platí do:");
		bodyPN.add(datumDoLB);
		datumDoLB.setBounds(25, 90, 110, 20);

		schvalenoCH.setText("Schváleno zastupujícím");
		bodyPN.add(schvalenoCH);
		schvalenoCH.setBounds(25, 125, 160, 20);

		datumSchvaleniLB.setText("Datum schválení:");
		bodyPN.add(datumSchvaleniLB);
		// Timestamp labels are indented to x 30 under their checkbox. The date field sits at x
		// 160, and the spinner sits 10 pixels past its end, 160 + 90 + 10 = 260.
		datumSchvaleniLB.setBounds(30, 145, 130, 20);

		bodyPN.add(datumSchvaleniCDF);
		datumSchvaleniCDF.setBounds(160, 145, 90, 20);

		bodyPN.add(datumSchvaleniTIS);
		datumSchvaleniTIS.setBounds(260, 145, 55, 20);

		vyuzitoCH.setText("Zastoupení využito");
		bodyPN.add(vyuzitoCH);
		vyuzitoCH.setBounds(25, 175, 160, 20);

		datumVyuzitiLB.setText("Datum prvního využití:");
		bodyPN.add(datumVyuzitiLB);
		datumVyuzitiLB.setBounds(30, 195, 130, 20);

		bodyPN.add(datumVyuzitiCDF);
		datumVyuzitiCDF.setBounds(160, 195, 90, 20);

		bodyPN.add(datumVyuzitiTIS);
		datumVyuzitiTIS.setBounds(260, 195, 55, 20);

		zablokovanoCH.setText("Zastoupení zablokováno");
		bodyPN.add(zablokovanoCH);
		zablokovanoCH.setBounds(25, 225, 160, 20);

		datumZablokovaniLB.setText("Datum zablokování:");
		bodyPN.add(datumZablokovaniLB);
		datumZablokovaniLB.setBounds(30, 245, 130, 20);

		bodyPN.add(datumZablokovaniCDF);
		datumZablokovaniCDF.setBounds(160, 245, 90, 20);

		bodyPN.add(datumZablokovaniTIS);
		datumZablokovaniTIS.setBounds(260, 245, 55, 20);

		add(bodyPN);
		// The body panel fills the form from the origin because the outer form also uses a null
		// layout.
		bodyPN.setBounds(0, 0, 400, 275);
	}

	private JPanel bodyPN;
	private WSComboVOBox uzivatelKohoCVB;
	private WSLabel uzivatelKohoLB;
	private WSLabel uzivatelKdoLB;
	private WSComboVOBox uzivatelKdoCVB;
	private WSLabel datumOdLB;
	private WSComboDateField datumOdCDF;
	private WSComboDateField datumDoCDF;
	private WSLabel datumDoLB;
	private WSCheckBox schvalenoCH;
	private WSLabel datumSchvaleniLB;
	private WSComboDateField datumSchvaleniCDF;
	private WSTimeSpinner datumSchvaleniTIS;
	private WSCheckBox vyuzitoCH;
	private WSLabel datumVyuzitiLB;
	private WSComboDateField datumVyuzitiCDF;
	private WSTimeSpinner datumVyuzitiTIS;
	private WSCheckBox zablokovanoCH;
	private WSLabel datumZablokovaniLB;
	private WSComboDateField datumZablokovaniCDF;
	private WSTimeSpinner datumZablokovaniTIS;
}
