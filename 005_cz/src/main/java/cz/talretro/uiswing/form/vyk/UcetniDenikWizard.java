/*
 * Shows a one-page wizard that asks for a posting-date range for the accounting journal. On
 * acceptance, it sets that range as the filter of the journal business logic. The factory
 * constructor takes the logic from the owner browser form, while the other constructor receives it
 * directly. showForm resets both dates each time it runs, to the project's accounting period or to
 * the current date where a bound is missing. Finish is refused when the start lies after the end.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.service.UctoProject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.vyk.impl.UcetniDenikBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboDateField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.uiswing.util.WSUISwingUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;

/**
 * Průvodce účetním deníkem: uživatel zvolí rozsah data účtování (výchozí je účetní období) a
 * deník se pak zobrazí s tímto filtrem.
 */
public class UcetniDenikWizard extends WSFormPane {

	/**
	 * On the accepted path this is cast to UcetniDenikBLImpl. Its form info also heads the wizard
	 * window.
	 */
	private final WSValueObjectBL voBL;

	private WSComboDateField odDataDF;
	private WSComboDateField doDataDF;
	private WSLabel welcomeLB;
	private WSLabel zvolteDatumOdDoLB;
	private WSLabel pomlckaLB;

	public UcetniDenikWizard(WSGUIPanel gui, WSFormPane ownerForm, String title, WSValueObjectBL voBL) {
		super(gui, ownerForm, title);
		this.voBL = voBL;
		initComponents();
		// postInitComponents localizes labels that initComponents creates, so initComponents must
		// run first.
		postInitComponents();
	}

	/**
	 * The form factory's constructor: the menu opens this wizard before the journal's browser form,
	 * whose business logic it filters.
	 */
	public UcetniDenikWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		this(gui, ownerForm, formInfo.getTitle(), ((WSFormB) ownerForm).getVoBL());
		// Runs after the delegated constructor has finished, so the form info is not yet set while
		// the components are built.
		setFormInfo(formInfo);
	}

	protected void postInitComponents() {
		WSUISwingUtil.setHeader1ForLabel(welcomeLB, true);
		localizeLabel(welcomeLB, "ucetniDenik.welcome");
		localizeLabel(zvolteDatumOdDoLB, "ucetniDenik.zvolteDatumOdDo");
	}

	@Override
	public WSFormWindowAPI showForm() {
		UctoProject project = (UctoProject) getGui().getProject();
		Calendar od = project.getUcetniObdobiPlatiOd();
		Calendar dO = project.getUcetniObdobiPlatiDo();
		// A missing period bound falls back to a new GregorianCalendar, which holds the current
		// date and time.
		odDataDF.setDate(od != null ? od : new GregorianCalendar());
		doDataDF.setDate(dO != null ? dO : new GregorianCalendar());

		WSWizardForm wizard = new WSWizardForm(voBL.getFormInfo(), getGui(), getOwnerForm(), getTitle()) {
			@Override
			protected void accept() {
				Calendar odDatum = odDataDF.getDate();
				Calendar doDatum = doDataDF.getDate();
				// A range whose start lies after its end would show nothing.
				if (odDatum != null && doDatum != null && odDatum.after(doDatum)) {
					WSHlaseni.showError(getMessage("ucetniDenikChybnyRozsah", "Datum od musí předcházet datu do."));
					return;
				}
				super.accept();
			}
		};
		wizard.putPanels(new JPanel[] { this });
		wizard.setFinishAlwaysVisible(true);
		wizard.showImage();
		WSFormWindowAPI formWindow = wizard.showForm();
		boolean accept = wizard.isAccepted();
		setAccepted(accept);
		if (accept) {
			UcetniDenikBLImpl denikBL = (UcetniDenikBLImpl) voBL;
			// Earlier parameters are cleared before the posting-date filter is set.
			denikBL.clearParameters();
			denikBL.setFiltrDatumUctovani(odDataDF.getDate(), doDataDF.getDate());
		}
		return formWindow;
	}

	private void initComponents() {
		odDataDF = new WSComboDateField();
		doDataDF = new WSComboDateField();
		welcomeLB = new WSLabel();
		zvolteDatumOdDoLB = new WSLabel();
		pomlckaLB = new WSLabel();

		welcomeLB.setText("Vítejte v průvodci účetním deníkem");
		zvolteDatumOdDoLB.setText("Datum účtování od-do:");
		// The dash label sits centred between the two date fields.
		pomlckaLB.setHorizontalAlignment(SwingConstants.CENTER);
		pomlckaLB.setText("-");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The date fields are fixed at 109 pixels wide. The gap before them can grow, so extra
		// width goes there and to the welcome label.
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGap(12, 12, 12)
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(welcomeLB, GroupLayout.DEFAULT_SIZE, 463, Short.MAX_VALUE)
						.addGroup(layout.createSequentialGroup()
							.addComponent(zvolteDatumOdDoLB, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE)
							.addPreferredGap(ComponentPlacement.RELATED, 37, Short.MAX_VALUE)
							.addComponent(odDataDF, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
							.addGap(4, 4, 4)
							.addComponent(pomlckaLB, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
							.addGap(2, 2, 2)
							.addComponent(doDataDF, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)))
					.addContainerGap())
		);
		// A fixed 70-pixel gap separates the heading from the date row.
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGap(10, 10, 10)
					.addComponent(welcomeLB, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
					.addGap(70, 70, 70)
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(zvolteDatumOdDoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(odDataDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(pomlckaLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addComponent(doDataDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addContainerGap())
		);
	}
}
