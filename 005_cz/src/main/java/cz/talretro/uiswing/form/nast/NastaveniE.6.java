package cz.talretro.uiswing.form.nast;

import cz.talretro.WSProject;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSRadioButton;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.util.TaskMonitor;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.NastaveniReadOnly;
import cz.talretro.vo.w.Priloha;
import cz.talretro.vo.w.PrilohaUcto;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formular <em>Firemni nastaveni</em> (editacni).
 */
public class NastaveniE extends UctoFormE<Nastaveni> implements WSScannerEventListener {

	private static final Logger LOG = LoggerFactory.getLogger(NastaveniE.class);

	private Nastaveni puvodniNastaveni;

	private String[] pravFormyFyz;

	private String[] pravFormyPrav;

	private WSLabel nastaveniLB;

	private WSComboBox nastaveniCB;

	private WSComboFileField cestaLogoCFF;

	private WSComboFileField cestaPodRazCFF;

	private JRadioButton fifoRB;

	private JRadioButton fyzOsobaRB;

	private JPanel logoCardPN;

	private WSLabel logoNahoreLB;

	private WSRadioButton logoNahoreRB;

	private WSLabel logoVlevoLB;

	private WSRadioButton logoVlevoRB;

	private WSLabel mestoNahoreLB;

	private WSLabel mestoVlevoLB;

	private WSComboVOBox mzdBanDanRezCVB;

	private WSComboVOBox mzdBanDanSraCVB;

	private WSComboVOBox mzdBanDanZalCVB;

	private WSLabel nazevNahoreLB;

	private WSLabel nazevVlevoLB;

	private WSComboBox pravFormaUcetJedCB;

	private JRadioButton pravOsobaRB;

	private JRadioButton prumerneCenyRB;

	private WSButton smazLogoBT;

	private WSButton smazPodRazBT;

	private WSLabel statVlevoLB;

	private WSTextField typOrgTF;

	private WSLabel uliceNahoreLB;

	private WSLabel uliceVlevoLB;

	private JPanel zastupceCardPN;

	@Override
	protected WSToolBar createUserToolBar() {
		WSToolBar toolBar = new WSToolBar();
		toolBar.setRollover(true);
		toolBar.setFloatable(false);
		toolBar.add(nastaveniLB);
		toolBar.add(nastaveniCB);
		Action upravObdobiAction = new AbstractAction() {
			public void actionPerformed(ActionEvent arg0) {
				String errMsg = getMessage("ucetniObdobiQuickChangeNelzeOtevritUcetniObdobi",
						"Nelze otev\u0159\u00edt \u00fa\u010detn\u00ed obdob\u00ed.");
				showFormB(1005, errMsg);
			}
		};
		WSUIUtil.initActionProps(upravObdobiAction, 2, "nastaveniUprUcetObd", true);
		toolBar.addLargeButton(upravObdobiAction);
		return toolBar;
	}

	@Override
	protected JPanel createManagePanel() {
		JPanel managePN = new JPanel();
		WSButton acceptBT = new WSButton(createAcceptAction());
		WSButton cancelBT = new WSButton(createCancelAction());
		WSUISwingUtil.addButtonsToManagePanel(managePN, new Component[] { acceptBT, cancelBT });
		return managePN;
	}

	@Override
	protected void initPropertyValueChangeListeners() {
		addMasterPropertyValueChangeListener("fyzOsoba", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeFyzOsoba();
			}
		});
		// Each listener is followed by one direct call so the widgets reflect the loaded record
		// before any change event arrives.
		valueChangeFyzOsoba();
		PropertyChangeListener typOrgList = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeTypOrg();
			}
		};
		addMasterPropertyValueChangeListener("typOrganizace", typOrgList);
		addMasterPropertyValueChangeListener("podvojUcto", typOrgList);
		valueChangeTypOrg();
		addMasterPropertyValueChangeListener("sklFifo", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeSklFifo();
			}
		});
		valueChangeSklFifo();
		addMasterPropertyValueChangeListener("logoPoziceK", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeLogoPoziceK();
			}
		});
		valueChangeLogoPoziceK();
		addMasterPropertyValueChangeListener("nazFirmy", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeNazevFirmy();
			}
		});
		valueChangeNazevFirmy();
		PropertyChangeListener uliceCHL = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeUlice();
			}
		};
		addMasterPropertyValueChangeListener("cisOr", uliceCHL);
		addMasterPropertyValueChangeListener("cisPop", uliceCHL);
		addMasterPropertyValueChangeListener("uliceNazev", uliceCHL);
		valueChangeUlice();
		addMasterPropertyValueChangeListener("mesto", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeMesto();
			}
		});
		valueChangeMesto();
		addMasterPropertyValueChangeListener("stat", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeStat();
			}
		});
		valueChangeStat();
		addMasterPropertyValueChangeListener("mzdAdrDan", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeMzdAdrDan();
			}
		});
		valueChangeMzdAdrDan();
		addMasterPropertyValueChangeListener("zastupceTypK", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueChangeZastupceTypK();
			}
		});
		valueChangeZastupceTypK();
		addMasterPropertyValueChangeListener("platceDph", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				valueMossPCHL(true);
				valueOsobitaPCHL();
			}
		});
		valueMossPCHL(false);
		valueOsobitaPCHL();
		rezervaceZObjNaskladneniPCHL();
	}

	private void valueChangeTypOrg() {
		NastaveniReadOnly nast = getVo();
		// With no record loaded the type text field keeps its previous text.
		if (nast != null) {
			String text = getLabelText(UctoProject.getLokalizacniKodOrg(nast.getTypOrganizace().getKod(),
					nast.isPodvojUcto()));
			typOrgTF.setText(text);
		}
	}

	private void valueChangeFyzOsoba() {
		boolean bFyzOsoba = getVo().isFyzOsoba();
		// Radio selection and combo data are reset only when the buttons disagree with the record.
		// Otherwise the current combo content is left alone.
		if (bFyzOsoba != fyzOsobaRB.isSelected() || bFyzOsoba == pravOsobaRB.isSelected()) {
			if (bFyzOsoba) {
				fyzOsobaRB.setSelected(true);
				pravFormaUcetJedCB.setData(pravFormyFyz);
			} else {
				pravOsobaRB.setSelected(true);
				pravFormaUcetJedCB.setData(pravFormyPrav);
			}
		}
	}

	private void valueChangeSklFifo() {
		boolean bSklFifo = getVo().isSklFifo();
		if (bSklFifo) {
			fifoRB.setSelected(true);
		} else {
			prumerneCenyRB.setSelected(true);
		}
	}

	private void valueChangeLogoPoziceK() {
		String logoPoziceK = getVo().getLogoPoziceK();
		// Values other than the two known positions leave both the selected radio button and the
		// shown card unchanged.
		if ("logoPozice.vlevo".equals(logoPoziceK)) {
			logoVlevoRB.setSelected(true);
			CardLayout cl = (CardLayout) logoCardPN.getLayout();
			cl.show(logoCardPN, "logoVlevo");
		} else if ("logoPozice.nahore".equals(logoPoziceK)) {
			logoNahoreRB.setSelected(true);
			CardLayout cl = (CardLayout) logoCardPN.getLayout();
			cl.show(logoCardPN, "logoNahore");
		}
	}

	private void valueChangeNazevFirmy() {
		String nazev = getVo().getNazFirmy();
		if (nazev != null) {
			nazevNahoreLB.setText(nazev);
			nazevVlevoLB.setText(nazev);
		} else {
			nazevNahoreLB.setText("");
			nazevVlevoLB.setText("");
		}
	}

	private void valueChangeUlice() {
		String ulice = getVo().getUlice();
		if (ulice != null) {
			uliceNahoreLB.setText(ulice);
			uliceVlevoLB.setText(ulice);
		} else {
			uliceNahoreLB.setText("");
			uliceVlevoLB.setText("");
		}
	}

	private void valueChangeMesto() {
		String mesto = getVo().getMesto();
		if (mesto != null) {
			mestoNahoreLB.setText(mesto);
			mestoVlevoLB.setText(mesto);
		} else {
			mestoNahoreLB.setText("");
			mestoVlevoLB.setText("");
		}
	}

	private void valueChangeStat() {
		Stat stat = getVo().getStat();
		if (stat != null) {
			statVlevoLB.setText(stat.toString());
		} else {
			statVlevoLB.setText("");
		}
	}

	private void valueChangeMzdAdrDan() {
		Adresar adrDan = getVo().getMzdAdrDan();
		// Without an address the three combos receive an empty set, so stale bank connections from
		// a previous address are cleared.
		Set<BanSpoj> banSpojs = new HashSet<BanSpoj>();
		if (adrDan != null) {
			banSpojs = adrDan.getBankovniSpojeni();
		}
		mzdBanDanZalCVB.setData(banSpojs);
		mzdBanDanSraCVB.setData(banSpojs);
		mzdBanDanRezCVB.setData(banSpojs);
	}

	private void valueChangeZastupceTypK() {
		refreshZastupceFoVsPo();
	}

	private void refreshZastupceFoVsPo() {
		Nastaveni nast = getVo();
		if (nast != null) {
			CardLayout cl = (CardLayout) zastupceCardPN.getLayout();
			// Only the two known representative types switch the card. Any other value keeps the
			// card currently shown.
			if ("zastupceTyp.fo".equals(nast.getZastupceTypK())) {
				cl.show(zastupceCardPN, "FO");
			} else if ("zastupceTyp.po".equals(nast.getZastupceTypK())) {
				cl.show(zastupceCardPN, "PO");
			}
		}
	}

	/**
	 * Accepts only the logo and podRaz attachment types, and throws IllegalArgumentException for
	 * any other. Returns true once the upload task has been started. Returns false for an unknown
	 * format, a refused resize, a missing file or a read error.
	 */
	private boolean nactiObrazkovouPrilohu(String typK, String cesta) {
		if (!"typPrilohy.logo".equals(typK) && !"typPrilohy.podRaz".equals(typK)) {
			throw new IllegalArgumentException(String.format("typK value '%s' not permitted", typK));
		}
		try {
			BufferedImage image = WSUIUtil.readImage(cesta);
			if (image == null) {
				WSHlaseni.showError(getMessage("nastaveniLogoNeznamyFormat",
						"Nezn\u00e1m\u00fd form\u00e1t obr\u00e1zku."));
				return false;
			}
			// The preview is scaled to the size of the top-logo label and shown there at once,
			// before the upload starts.
			BufferedImage fingerPrint = WSUIUtil.scaleImageEnlarge(image, logoNahoreLB.getSize());
			zobrazObrazek(logoNahoreLB, fingerPrint);
			Dimension dim = new Dimension(image.getWidth(), image.getHeight());
			// The image is checked against a limit of 1000000. Only when the reduced size differs
			// from the real one is the user asked whether to shrink it.
			Dimension adjusted = WSUIUtil.calculateImageSize(image.getHeight(), image.getWidth(), 1000000);
			if (!dim.equals(adjusted)) {
				String msg = getMessage("nastaveniObrazekVelikostNadlimit",
						"V\u00e1mi vybran\u00fd obr\u00e1zek m\u00e1 velkou velikost. P\u0159i jeho pou\u017eit\u00ed s origin\u00e1ln\u00edmi rozm\u011bry m\u016f\u017ee m\u00edt aplikace pot\u00ed\u017ee s nedostatkem pam\u011bti. Doporu\u010dujeme obr\u00e1zek zmen\u0161it na velikost nep\u0159esahuj\u00edc\u00ed %p x %p pixel\u016f./nP\u0159ejete si prov\u00e9st automatick\u00e9 p\u0159izp\u016fsoben\u00ed velikosti?",
						new Object[] { Double.valueOf(adjusted.getWidth()), Double.valueOf(adjusted.getHeight()) });
				int i = WSHlaseni.showConfirm(msg, 1);
				// Answer 2 aborts the whole upload. Answer 1 keeps the original size by passing a
				// null dimension. Any other answer uploads with the reduced size from
				// calculateImageSize.
				if (2 == i) {
					return false;
				} else if (1 == i) {
					adjusted = null;
				}
			}
			// The logo controls stay disabled until the background task finishes and reloadPrilohy
			// re-enables them on the event thread.
			setAddLogoCompEnable(false);
			Priloha priloha = createObrazkovaPriloha(cesta, WSUIUtil.encodeImage(fingerPrint), typK, image);
			// The constructor asks the "project into later settings" question through a dialog. It
			// must therefore be built here on the calling UI thread, before the task is handed to
			// the monitor.
			Runnable task = new PrilohaCreator(cesta, priloha, adjusted, puvodniNastaveni.getId(), this);
			String msg = WSConfig.getLabelTitle("taskAddAttachment", "Nahr\u00e1v\u00e1m:");
			TaskMonitor.getInstance().addAndRun(msg.concat(" ").concat(new File(cesta).getName()),
					task, puvodniNastaveni.getId(), this);
			return true;
		} catch (FileNotFoundException exc) {
			// A missing file with a blank path is ignored silently. Only a non-blank path produces
			// a warning.
			if (!cesta.trim().isEmpty()) {
				WSHlaseni.showWarning(getMessage("nastaveniObrazekNeexistuje",
						"Obr\u00e1zek na dan\u00e9 pozici neexistuje."));
			}
		} catch (IOException exc) {
			WSHlaseni.showError(getMessage("nastaveniLogoNelzeNacist",
					"Logo se nepoda\u0159ilo na\u010d\u00edst z disku."), exc);
		}
		return false;
	}

	/**
	 * Returns true only when newer settings exist and the user picks the first option, meaning
	 * apply to the following settings. The latest setting, a closed dialog or a DAO failure all
	 * give false, which means the current setting only.
	 */
	private boolean promitnoutPrilohuDoBudoucna() {
		try {
			if (((NastaveniBLImpl) getVoBL()).isPosledniNastaveni(puvodniNastaveni)) {
				return false;
			}
			String question = WSConfig.getMessageTitle("nastaveniPromitnoutPrilohuQuestion",
					"Existuj\u00ed nov\u011bj\u0161\u00ed nastaven\u00ed. P\u0159ejete si obr\u00e1zek nahr\u00e1t?");
			String[] options = { WSConfig.getButtonTitle("nastaveniPromitnout",
					"Do n\u00e1sleduj\u00edc\u00edch nastaven\u00ed"),
					WSConfig.getButtonTitle("nastaveniNepromitat", "Do aktu\u00e1ln\u00edho nastaven\u00ed") };
			int result = WSHlaseni.showChoice(question, WSOptionPane.titleConfirm, options, options[0]);
			return result == 0;
		} catch (WSDaoException exc) {
			LOG.error("isPosledniNastaveni() failed", exc);
			String nastaveniNenacteno = getMessage("nastaveniNenacteno",
					"Nepoda\u0159ilo se korektn\u011b na\u010d\u00edst nastaven\u00ed firmy.");
			WSHlaseni.showError(nastaveniNenacteno, exc);
			return false;
		}
	}

	/**
	 * Runs off the event thread. The project is captured at construction so the worker does not
	 * query the form for it later.
	 */
	private final class PrilohaCreator implements Runnable {

		private String cesta;
		private Priloha priloha;
		private Dimension dimension;
		private int idNast;
		private String typK;
		private WSProject project;
		/**
		 * The UI refresh after the upload runs only while this reference still resolves to the
		 * form.
		 */
		private WeakReference<NastaveniE> nastE;
		private boolean promitnout;

		private PrilohaCreator(String cesta, Priloha priloha, Dimension dimension, int idNast, NastaveniE nastaveniE) {
			this.cesta = cesta;
			this.priloha = priloha;
			this.dimension = dimension;
			this.idNast = idNast;
			this.typK = priloha.getTypK();
			this.project = getProject();
			this.nastE = new WeakReference<NastaveniE>(nastaveniE);
			this.promitnout = promitnoutPrilohuDoBudoucna();
		}

		public void run() {
			WSBaseService service = new WSBaseService(1029, null, project);
			PrilohaBLImpl prilohaBL = (PrilohaBLImpl) service.getMasterVoBL();
			try {
				prilohaBL.createPrilohaNastaveni(cesta, idNast, priloha, dimension, typK, promitnout);
			} catch (IOException | WSDaoException exc) {
				LOG.error("createPrilohaNastaveni() failed", exc);
				String errMsg = WSConfig.getMessageTitle("taskAddAttachmentError",
						"Nastala chyba p\u0159i p\u0159id\u00e1v\u00e1n\u00ed p\u0159\u00edlohy.");
				showError(errMsg, exc);
			} finally {
				// The service is closed whether the upload succeeded or failed.
				service.close();
			}
			// This runs even after a failed upload, so the disabled controls are always
			// re-enabled.
			Runnable reloadPrilohy = new Runnable() {
				public void run() {
					if (nastE.get() != null) {
						if ("typPrilohy.logo".equals(typK)) {
							Nastaveni nastav = getVo();
							if (nastav != null) {
								if ("logoPozice.nahore".equals(nastav.getLogoPoziceK())) {
									zobrazLogoZDB(logoNahoreLB);
								} else {
									zobrazLogoZDB(logoVlevoLB);
								}
							}
							nastE.get().setAddLogoCompEnable(true);
						} else {
							zobrazPodRazZDB();
							nastE.get().setAddPodRazCompEnable(true);
						}
					}
				}
			};
			SwingUtilities.invokeLater(reloadPrilohy);
		}

	}

	/**
	 * Safe to call from a worker thread, because the message is posted to the event thread. It is
	 * skipped if the GUI is already quitting at that moment.
	 */
	protected void showError(final String errMsg, final Throwable cause) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (!getGui().isQuit()) {
					WSHlaseni.showError(errMsg, cause);
				}
			}
		});
	}

	private Priloha createObrazkovaPriloha(String cesta, byte[] preview, String typK, BufferedImage image)
			throws IOException {
		// The content type is always image/jpeg, whatever format the source file has.
		Priloha priloha = new PrilohaUcto();
		priloha.setContentType("image/jpeg");
		priloha.setNazSoub(new File(cesta).getName());
		priloha.setTypK(typK);
		priloha.setUzivatel(getUctoProject().getUzivatel());
		priloha.setPreview(preview);
		// The size recorded is the length of the file on disk, before any resizing.
		priloha.setDataSize(new File(cesta).length());
		double max = image.getWidth() > image.getHeight() ? image.getWidth() : image.getHeight();
		max *= 1.2;
		int x = image.getWidth();
		int y = image.getHeight();
		// Integer division happens before the 0.8 factor. For 1000 x 600 the ratio is 1, giving
		// 0.8. For 2000 x 500 it is 4, giving 3.2, which is capped to 1.0 below. So the result is
		// only ever 0.8 or 1.0.
		double res = Math.max(x, y) / Math.min(x, y) * 0.8;
		if (res > 1.0) {
			res = 1.0;
		}
		priloha.setPictureRate(res);
		return priloha;
	}

	private void zobrazObrazek(WSLabel label, BufferedImage image) {
		ImageIcon imageIcon = null;
		if (image != null) {
			imageIcon = new ImageIcon(image);
		}
		label.setIcon(imageIcon);
	}

	private void setAddLogoCompEnable(boolean enable) {
		cestaLogoCFF.setEnabled(enable);
		smazLogoBT.setEnabled(enable);
	}

	private void setAddPodRazCompEnable(boolean enable) {
		cestaPodRazCFF.setEnabled(enable);
		smazPodRazBT.setEnabled(enable);
	}

}
