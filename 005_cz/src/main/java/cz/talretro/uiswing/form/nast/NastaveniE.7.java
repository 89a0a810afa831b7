package cz.talretro.uiswing.form.nast;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSScannerHelper;
import cz.talretro.vo.nast.Nastaveni;

import java.awt.CardLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Settings form: event handlers for buttons, radio buttons, check boxes and the logo and
// scanner settings.
public class NastaveniE extends UctoFormE<Nastaveni> implements WSScannerEventListener {
	private static final Logger LOG = LoggerFactory.getLogger(NastaveniE.class);

	private Nastaveni puvodniNastaveni;
	private String[] pravFormyFyz;
	private String[] pravFormyPrav;

	/**
	 * Shared by every instance of this form, so the next prefix change replaces the prefix set by
	 * any earlier instance in the same JVM. It stays null until the first successful change.
	 */
	private static KeyStroke lastScannerPrefix;

	private JRadioButton fifoRB;
	private JRadioButton fyzOsobaRB;
	private JPanel logoCardPN;
	private WSLabel logoNahoreLB;
	private WSLabel logoVlevoLB;
	private WSCheckBox osobitaUpravaDphCH;
	private WSLabel podRazLB;
	private WSComboBox pravFormaUcetJedCB;
	private JRadioButton pravOsobaRB;
	private JRadioButton prumerneCenyRB;
	private WSCheckBox sklGenerovatPozadavkyCH;


	/**
	 * This form is opened directly and has its own error message.
	 */
	private void sazbyDphBTActionPerformed(final ActionEvent evt) {
		try {
			WSFormFactory.showBrowserForm(1003, this, true, false);
		} catch (WSBusinessException ex) {
			String msg = WSConfig.getTitle(4, "nastaveniSazbyDphNejdeOtevrit", true);
			LOG.error(msg, ex);
			WSHlaseni.showError(msg);
		}
	}

	private void doklRadyZavazkyBTActionPerformed(final ActionEvent evt) {
		showFormB(11106);
	}

	private void doklRadyPohledavkyBTActionPerformed(final ActionEvent evt) {
		showFormB(8106);
	}

	private void doklRadyInterDoklBTActionPerformed(final ActionEvent evt) {
		showFormB(2104);
	}

	private void showFormB(final int formId) {
		showFormB(formId, null);
	}

	/**
	 * Without an errorMsg, failures show a generic message about the document series form.
	 */
	private void showFormB(final int formId, String errorMsg) {
		try {
			WSFormB formB = WSFormFactory.createBrowserForm(formId, this, false);
			formB.setWindowType(0);
			formB.setModal(true);
			// The first row is selected before the modal form opens.
			formB.getTableBController().selectFirst();
			formB.showForm();
		} catch (WSBusinessException ex) {
			if (errorMsg == null) {
				errorMsg = getMessage("nastaveniDoklRadaNejdeOtevrit", "Nepoda\u0159ilo se otev\u0159\u00edt dokladovou \u0159adu.");
			}
			LOG.error(errorMsg, ex);
			WSHlaseni.showError(errorMsg, ex);
		}
	}

	private void doklRadyFapBTActionPerformed(final ActionEvent evt) {
		showFormB(11006);
	}

	private void doklRadyFavBTActionPerformed(final ActionEvent evt) {
		showFormB(8006);
	}

	private void doklRadySkladBTActionPerformed(final ActionEvent evt) {
		showFormB(7006);
	}

	private void doklRadyPokladnaBTActionPerformed(final ActionEvent evt) {
		showFormB(14006);
	}

	private void doklRadyBankaBTActionPerformed(final ActionEvent evt) {
		showFormB(13005);
	}

	private void smazLogoBTActionPerformed(final ActionEvent evt) {
		// There is nothing to delete when neither logo label shows an image.
		if ((this.logoNahoreLB.getIcon() == null) && (this.logoVlevoLB.getIcon() == null)) {
			return;
		}

		try {
			PrilohaBLImpl prilohaBL = (PrilohaBLImpl) getVoBL().getVoBL(1029);
			// One logo attachment serves both positions, so deleting it clears both labels below.
			// It is keyed by the id of the settings as originally loaded.
			prilohaBL.deletePrilohaNastaveni(this.puvodniNastaveni.getId(), "typPrilohy.logo");
			// Icons are cleared only after the delete succeeds; on failure the labels keep showing
			// the logo.
			this.logoNahoreLB.setIcon(null);
			this.logoVlevoLB.setIcon(null);

		} catch (WSDaoException exc) {
			LOG.error("Logo could not be deleted.", exc);
			String errMsg = getMessage("prilohaDaoChybaMazani", "Nastala chyba p\u0159i maz\u00e1n\u00ed p\u0159\u00edlohy.");
			WSHlaseni.showError(errMsg, exc);
		}
	}

	private void fyzOsobaRBActionPerformed(final ActionEvent evt) {
		// Acts only when the selection differs from the value object, so repeated clicks neither
		// mark it dirty nor reload the legal form list.
		if (this.fyzOsobaRB.isSelected() != getVo().isFyzOsoba()) {
			getVo().setFyzOsoba(this.fyzOsobaRB.isSelected());
			getVo().setDirty(true);
			this.pravFormaUcetJedCB.setData(this.pravFormyFyz);
		}
	}

	private void pravOsobaRBActionPerformed(final ActionEvent evt) {
		// Equality here means a mismatch, because this button is the inverse of the natural person
		// flag.
		if (this.pravOsobaRB.isSelected() == getVo().isFyzOsoba()) {
			getVo().setFyzOsoba(!this.pravOsobaRB.isSelected());
			getVo().setDirty(true);
			this.pravFormaUcetJedCB.setData(this.pravFormyPrav);
		}
	}

	private void doklRadyPppBTActionPerformed(final ActionEvent evt) {
		showFormB(15304);
	}

	private void doklRadyNavBTActionPerformed(final ActionEvent evt) {
		showFormB(15204);
	}

	private void doklRadyObpBTActionPerformed(final ActionEvent evt) {
		showFormB(15504);
	}

	private void doklRadyPpvBTActionPerformed(final ActionEvent evt) {
		showFormB(15404);
	}

	private void doklRadyNapBTActionPerformed(final ActionEvent evt) {
		showFormB(15104);
	}

	private void doklRadyObvBTActionPerformed(final ActionEvent evt) {
		showFormB(15604);
	}

	private void scannerPrefixBTActionPerformed(final ActionEvent evt) {
		WSScannerHelper scannerHelper = new WSScannerHelper();
		// The key reader gets null when the owner window is not a Frame.
		Frame frame = getOwnerWindow() instanceof Frame ? (Frame) getOwnerWindow() : null;
		KeyStroke newKeyStroke = scannerHelper.readKeyStroke(frame);
		// A null keystroke leaves the scanner prefix and the forms untouched.
		if (newKeyStroke == null)	return;
		try {
			scannerHelper.changeScannerPrefixToForms(lastScannerPrefix, newKeyStroke);
			// Recorded only after the forms accepted the new prefix, so a failed change keeps the
			// old value as the one to replace next time.
			lastScannerPrefix = newKeyStroke;
		} catch (WSAppSettingsHelper.WSAppSettingsException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage());
		}
	}

	private void prumerneCenyRBActionPerformed(final ActionEvent evt) {
		// Only the selected button writes the flag, so the deselect event of the other button
		// changes nothing.
		if (this.prumerneCenyRB.isSelected()) {
			getVo().setSklFifo(false);
			getVo().setDirty(true);
		}
	}

	private void fifoRBActionPerformed(final ActionEvent evt) {
		if (this.fifoRB.isSelected()) {
			getVo().setSklFifo(true);
			getVo().setDirty(true);
		}
	}

	private void sBankSpojBTActionPerformed(final ActionEvent evt) {
		showFormB(13020);
	}

	private void sPokladnaBTActionPerformed(final ActionEvent evt) {
		showFormB(14020);
	}

	private void sSkladBTActionPerformed(final ActionEvent evt) {
		showFormB(7020);
	}

	private void smazPodRazBTActionPerformed(final ActionEvent evt) {
		if ((this.podRazLB.getIcon() == null)) {
			return;
		}

		try {
			PrilohaBLImpl prilohaBL = (PrilohaBLImpl) getVoBL().getVoBL(1029);
			// The signature attachment is keyed by the id of the originally loaded settings; the
			// icon is cleared only if the delete succeeds.
			prilohaBL.deletePrilohaNastaveni(this.puvodniNastaveni.getId(), "typPrilohy.podRaz");
			this.podRazLB.setIcon(null);

		} catch (WSDaoException exc) {
			LOG.error("Attachement could not be deleted.", exc);
			String errMsg = getMessage("prilohaDaoChybaMazani", "Nastala chyba p\u0159i maz\u00e1n\u00ed p\u0159\u00edlohy.");
			WSHlaseni.showError(errMsg, exc);
		}
	}

	private void logoNahoreRBActionPerformed(final ActionEvent evt) {
		getVo().setLogoPoziceK("logoPozice.nahore");
		// The card names must match those registered on logoCardPN, whose layout must be a
		// CardLayout.
		CardLayout cl = (CardLayout) logoCardPN.getLayout();
		cl.show(logoCardPN, "logoNahore");
		zobrazLogoZDB(this.logoNahoreLB);
	}

	private void logoVlevoRBActionPerformed(final ActionEvent evt) {
		getVo().setLogoPoziceK("logoPozice.vlevo");
		CardLayout cl = (CardLayout) logoCardPN.getLayout();
		cl.show(logoCardPN, "logoVlevo");
		zobrazLogoZDB(this.logoVlevoLB);
	}

	private void upominkyBTActionPerformed(final ActionEvent evt) {
		showFormB(8016);
	}

	private void sklGenerovatPozadavkyCHActionPerformed(final ActionEvent evt) {
		if (this.sklGenerovatPozadavkyCH.isSelected()) {
		}
	}

	private void adrKontrolovatFirmyCHActionPerformed(final ActionEvent evt) {
	}

	private void zaokrNulovaSazbaCHActionPerformed(final ActionEvent evt) {
	}

	private void odpocNeuhrZalFavCHActionPerformed(final ActionEvent evt) {
	}

	private void rezervaceZObjRBActionPerformed(final ActionEvent evt) {
		getVo().setRezimRezervaciK("rezimRezervaci.zObj");
		rezervaceZObjNaskladneniPCHL();
	}

	private void rezervaceRucniRBActionPerformed(final ActionEvent evt) {
		getVo().setRezimRezervaciK("rezimRezervaci.rucni");
		rezervaceZObjNaskladneniPCHL();
	}

	private void rezervaceZObjNaskladneniRBActionPerformed(final ActionEvent evt) {
		getVo().setRezimRezervaciK("rezimRezervaci.zObjPriNaskladneni");
		rezervaceZObjNaskladneniPCHL();
	}

	private void jazyk3KCBActionPerformed(final ActionEvent evt) {
	}

	private void platceDphCHActionPerformed(final ActionEvent evt) {
		// Reads the flag from the value object, not from the check box itself.
		this.osobitaUpravaDphCH.setEnabled(getVo().isPlatceDph());
	}

	private void eetLimitDFActionPerformed(final ActionEvent evt) {
	}

	private void pravFormaUcetJedCBActionPerformed(final ActionEvent evt) {
	}

	private void ossEuCHActionPerformed(final ActionEvent evt) {
	}

	private void mzdProcentoKurzarbeitDFActionPerformed(final ActionEvent evt) {
	}

	private void peppolIdTFActionPerformed(final ActionEvent evt) {
	}

	private void peppolIdSchemeTFActionPerformed(final ActionEvent evt) {
	}

	/**
	 * Opens a standalone preview of this form.
	 */
	public static void main(final String[] args) {
		createAndShowFormPreview(NastaveniE.class);
	}
}
