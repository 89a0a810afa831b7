/*
 * Collects extra parameters and then generates auxiliary VAT claim or VAT return documents for the
 * selected unpaid documents. The constructor stores the documents, the mode and the business
 * logic, builds the layout and then sets the texts. The coefficient row is shown only when some
 * document requires a coefficient. showForm wraps the pane in a wizard whose accept checks the
 * coefficient through the VAT return logic. On acceptance, vytvorDoklady generates the documents
 * and the coefficient is stored for the selected year. vytvorDoklady reports either the generated
 * document codes or the first business error.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.splatnost.NeuhrazenePoSplatnostiHelper;
import cz.talretro.service.vyk.impl.NeuhrazenePoSplatnostiAbstractBLImpl;
import cz.talretro.service.vyk.impl.PriznaniDphBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSFormWindowAPI;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSWizardForm;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.vyk.NeuhrazenePoSplatnosti2;
import cz.talretro.vo.vyk.NeuhrazenePoSplatnostiAbstract;

import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Přidání pomocných parametrů k vygenerování dokladu uplatnění / vrácení DPH. 
 */
public class NeuhrazenePoSplatnostiPomDoklWizard extends WSFormPane {

	private static final Logger LOG = LoggerFactory.getLogger(NeuhrazenePoSplatnostiPomDoklWizard.class);

	private final List<NeuhrazenePoSplatnostiAbstract> doklady;
	/**
	 * true generates VAT return documents, false generates VAT claim documents; this also decides
	 * the element type expected in doklady.
	 */
	private final boolean isVraceniDph;
	private final NeuhrazenePoSplatnostiAbstractBLImpl<?> voBL;

	private WSDoubleField koeficientDF;
	private WSLabel koeficientInfoLB;
	private WSLabel koeficientLB;
	private WSLabel kraceniInfoLB;
	private WSLabel uvodLB;


	public NeuhrazenePoSplatnostiPomDoklWizard(boolean isVraceniDph, List<NeuhrazenePoSplatnostiAbstract> doklady,
			NeuhrazenePoSplatnostiAbstractBLImpl<?> voBL, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm);
		this.doklady = doklady;
		this.isVraceniDph = isVraceniDph;
		this.voBL = voBL;

		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		this.setTitle(this.getLabelText("neuhrPoSplatnostiPomDoklWizard.title"));
		this.localizeLabel(uvodLB, "neuhrPoSplatnostiPomDoklWizard.uvod");

		// podle toho, zda některý z dokladů používá řádek krácení DPH, uvedeme informaci o převzetí krácení
		boolean kraceni = doklady.stream().anyMatch(NeuhrazenePoSplatnostiAbstract::isPouzitRadekKraceniDph);
		// One document using the VAT reduction row is enough to show the "taken over" text.
		if (kraceni) {
			kraceniInfoLB.setText(this.getLabelText("neuhrPoSplatnostiPomDoklWizard.prebiraKraceniDphAno"));
		} else {
			kraceniInfoLB.setText(this.getLabelText("neuhrPoSplatnostiPomDoklWizard.prebiraKraceniDphNe"));
		}
		
		// koeficient se zobrazí, jen pokud ho některý z vybraných dokladů vyžaduje
		boolean koeficient = doklady.stream().anyMatch(NeuhrazenePoSplatnostiAbstract::isVyzadujeKoeficient);
		// Hidden or not, the field is filled with the stored coefficient and its value is still
		// used for validation, generation and saving.
		koeficientInfoLB.setVisible(koeficient);
		koeficientLB.setVisible(koeficient);
		koeficientDF.setVisible(koeficient);
		koeficientDF.setDouble(this.getKoeficientDph());

		localizeLabel(koeficientInfoLB, "priznaniDph.infoKoef");
		localizeLabel(koeficientLB, "priznaniDph.koeficient");
	}

	private Double getKoeficientDph() {
		// The VAT return logic is looked up through voBL and cast to PriznaniDphBLImpl; the
		// coefficient read is the one for the selected year.
		PriznaniDphBLImpl priznaniDphBL = (PriznaniDphBLImpl)voBL.getVoBL(UctoFormConstants.VYS_PRIZNANI_DPH_ID);
		return priznaniDphBL.getKoeficientDph(voBL.getSelectedYear());
	}


	@Override
	public WSFormWindowAPI showForm() {
		final PriznaniDphBLImpl priznaniDphBL = (PriznaniDphBLImpl)voBL.getVoBL(UctoFormConstants.VYS_PRIZNANI_DPH_ID);
		WSWizardForm wizard = new WSWizardForm(this.getFormInfo(), this.getGui(), this.getOwnerForm(), this.getTitle()) {
			@Override
			protected void accept() {
				// A non-null warning is shown and the wizard stays open; null lets it accept.
				String warning = priznaniDphBL.validateKoeficient(koeficientDF.getDouble());
				if (warning != null) {
					WSHlaseni.showWarning(warning);
				} else {
					super.accept();
				}
			}
		};
		wizard.putPanels(new JPanel[]{this});
		wizard.showImage();
		WSFormWindowAPI formWindow = wizard.showForm();
		// Acceptance is read after wizard.showForm returns and copied to this pane.
		setAccepted(wizard.isAccepted());
		if (wizard.isAccepted()) {
			// Documents are generated first; the coefficient is stored for the year only
			// afterwards.
			vytvorDoklady();
			priznaniDphBL.setKoeficientDph(voBL.getSelectedYear(), null, null, koeficientDF.getDouble(), null);
		}
		return formWindow;
	}

	/**
	 * Vygenerování pomocných dokladů uplatnění / vrácení DPH k vybraným dokladům.
	 */
	public void vytvorDoklady() {
		NeuhrazenePoSplatnostiHelper helper = new NeuhrazenePoSplatnostiHelper(voBL);
		List<DoklFak> generatedDoklady = new ArrayList<>();
		String firstErrorMessage = null;
		int successCount = 0;
		for (NeuhrazenePoSplatnostiAbstract doklad : doklady) {
			try {
				if (isVraceniDph) {
					// A return mode source yields one document and always counts as a success.
					DoklFak pomDokl = helper.vytvorDoklVraceniDph(doklad.getDoklFak(), voBL.getSelectedMonth(), voBL.getSelectedQuarter(),
							voBL.getSelectedYear(), koeficientDF.getDoubleValue());
					generatedDoklady.add(pomDokl);
					successCount++;
				} else {
					// In claim mode each entry is cast to NeuhrazenePoSplatnosti2 for its payment;
					// a null or empty result is not counted.
					List<DoklFak> pomDokls = helper.vytvorDoklUplatneniDph(doklad.getDoklFak(),
							((NeuhrazenePoSplatnosti2)doklad).getUhrada(), voBL.getSelectedMonth(), voBL.getSelectedQuarter(),
							voBL.getSelectedYear(), koeficientDF.getDoubleValue());
					if (pomDokls != null && !pomDokls.isEmpty()) {
						generatedDoklady.addAll(pomDokls);
						successCount++;
					}
				}
			} catch (WSDaoException ex) {
				// A DAO error is shown and the pane disposed, but the loop goes on with the
				// remaining documents.
				LOG.error(ex.getMessage());
				WSHlaseni.showError(ex.getMessage());
				this.dispose();
			} catch (WSBusinessException ex) {
				LOG.error(ex.getMessage());
				// Only the first business error message is kept; later ones are only logged.
				if (firstErrorMessage == null) {
					firstErrorMessage = ex.getMessage();
				}
			}
		}

		// Example: three documents with two business errors and one success list only the
		// generated codes. With no success, the first error is shown. If nothing is generated and
		// there is no error, no message appears.
		if (successCount == 0 && firstErrorMessage != null) {
			WSHlaseni.showError(firstErrorMessage);
		} else if (!generatedDoklady.isEmpty()) {
			int totalCount = generatedDoklady.size();
			// Codes are joined as " (K1, K2)" and passed as the %p parameter of the message.
			StringBuilder sb = new StringBuilder(" (");
			for (int i = 0; i < totalCount; i++) {
				if (i > 0) {
					sb.append(", ");
				}
				sb.append(generatedDoklady.get(i).getKod());
			}
			sb.append(")");
			if (isVraceniDph) {
				WSHlaseni.showInfo(this.getMessage("neuhrPoSplatnostiVygenerovanDokladVraceniDph", "Vygenerované doklady vrácení DPH: %p.", new Object[]{sb.toString()}));
			} else {
				WSHlaseni.showInfo(this.getMessage("neuhrPoSplatnostiVygenerovanDokladUplatneniDph", "Vygenerované doklady uplatnění DPH: %p.", new Object[]{sb.toString()}));
			}
		}
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		uvodLB = new WSLabel();
		koeficientInfoLB = new WSLabel();
		koeficientLB = new WSLabel();
		koeficientDF = new WSDoubleField();
		kraceniInfoLB = new WSLabel();

		// These texts are replaced by localized ones in postInitComponents.
		uvodLB.setText("Vlastnosti krácení výsledného dokladu:");

		koeficientInfoLB.setText("Koeficient pro výpočet poměrné části odpočtu daně ( § 76 ).");

		koeficientLB.setText("Koeficient:");

		// The initial "100" is overwritten by the stored coefficient in postInitComponents.
		koeficientDF.setText("100");

		kraceniInfoLB.setText("Doklad přebírá krácení řádků DPH ze zdrojového dokladu.");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup().addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addComponent(uvodLB, GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE)
								.addComponent(koeficientInfoLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
								.addGroup(layout.createSequentialGroup().addComponent(koeficientLB, GroupLayout.PREFERRED_SIZE, 125, GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18).addComponent(koeficientDF, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE))
								.addComponent(kraceniInfoLB, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE))
						.addContainerGap(27, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addGap(31, 31, 31).addComponent(uvodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(kraceniInfoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(koeficientInfoLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(koeficientLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(koeficientDF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addContainerGap(21, Short.MAX_VALUE)));
	}// </editor-fold>//GEN-END:initComponents

}
