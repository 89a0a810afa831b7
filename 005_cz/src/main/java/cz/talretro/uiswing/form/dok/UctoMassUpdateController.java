/*
 * Extends the generic mass-update wizard with two additions. The first is for the "stitky"
 * property: an add/remove button panel run by a VybKliceController, which is given the selected
 * records. The chosen tag codes are returned as one comma-joined value, and the edit mode goes
 * along as an extra parameter. The controller is disposed when the wizard ends. The second is a
 * validator that, for clenKonVykDph, asks for confirmation when the chosen movement type differs
 * from a record's document while that document's VAT state is CZ.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.CollectionImportMode;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSMassUpdateInfo;
import cz.talretro.service.adr.impl.StatBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.form.VybKliceController;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSMassUpdateController;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSBeforeAcceptValidator;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.w.VybKlic;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UctoMassUpdateController extends WSMassUpdateController {

	private static final Logger LOG = LoggerFactory.getLogger(WSMassUpdateController.class);

	/**
	 * Created only when the "stitky" input is built; while it is null, getInputValue,
	 * processHromZmenuWizard0 and additionalParams skip the tag handling.
	 */
	private VybKliceController vybKlicCtrl = null;

	public UctoMassUpdateController(WSForm ownerForm, int formId) {
		super(ownerForm, formId);
	}

	protected void setupControllerForProperty(String propertyName) throws WSDaoException {
		// Loads the selected records by id for the tag controller. No null check is made, so this
		// must run after createInputDataComponentInstance has built the controller.
		if ("stitky".equals(propertyName)) {
			//nastavi vstupni hodnoty controller
			WSFilters.WSFilter filter = WSFilters.in("id", selectedVOs);
			vybKlicCtrl.setSelectedVOs(voBL.readTO(filter));
		}
	}

	@Override
	protected JComponent createInputDataComponentInstance(WSValSetting vs) throws WSDaoException {
		if ("stitky".equals(vs.getName())) {
			// For tags, a horizontal panel of add and remove buttons is returned instead of a
			// value editor; both buttons are handed to the controller.
			WSButton btnPridat = new WSButton();
			ownerForm.localizeButton(btnPridat, "vybKliceVyberPridat");
			btnPridat.setSize(new Dimension(50, 20));
			WSButton btnOdebrat = new WSButton();
			btnOdebrat.setSize(new Dimension(50, 20));
			ownerForm.localizeButton(btnOdebrat, "vybKliceVyberOdebrat");
			vybKlicCtrl = new VybKliceController(ownerForm, btnPridat, btnOdebrat);
			JPanel buttonPanel = new JPanel();
			buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
			buttonPanel.add(btnPridat);
			buttonPanel.add(btnOdebrat);
			buttonPanel.setSize(new Dimension(160, 20));
			return buttonPanel;
		}
		return super.createInputDataComponentInstance(vs);
	}

	@Override
	protected Object getInputValue(JComponent inputDataComp, String selPropertyName) {
		//vraci vybrane stitky
		if ("stitky".equals(selPropertyName) && vybKlicCtrl != null) {
			Set<VybKlic> vybKlice = vybKlicCtrl.getVybraneKlice();
			// Example: selected tags with codes A and B give "A,B", in the set's iteration order.
			List<String> codes = vybKlice.stream().map(Ciselnik::getKod).collect(Collectors.toList());
			return WSStringUtils.join(codes, ",");
		}
		return super.getInputValue(inputDataComp, selPropertyName);
	}

	@Override
	protected String buildInfoMessage(String propertyName, Object value, WSMassUpdateInfo info) {
		//vytvori spravu o uspesnem zpracovani hromadne zmeny pro stitky
		if ("stitky".equals(propertyName)) {
			String infoMsg;
			// REMOVE mode selects the removal text and any other mode the addition text; a line
			// with the processed record count is then appended.
			if (CollectionImportMode.REMOVE.equals(vybKlicCtrl.getEditMode())) {
				infoMsg = WSConfig.getMessageTitle("hromZmenyWizard.updateSuccess.stitky.odebrano", "Odebrání štítků '%p' hromadnou změnou bylo dokončeno.", new Object[] { value });
			} else {
				infoMsg = WSConfig.getMessageTitle("hromZmenyWizard.updateSuccess.stitky.pridano", "Přidání štítků '%p' hromadnou změnou bylo dokončeno.", new Object[] { value });
			}
			infoMsg += "\n";
			infoMsg += WSConfig.getMessageTitle("hromZmenyWizard.updateSuccessZpracovaneZaznamy", "Počet zpracovaných záznamů: %p.", new Object[] { Integer.valueOf(info.getCount()) });
			return infoMsg;
		}
		return super.buildInfoMessage(propertyName, value, info);
	}

	protected String getKopPropertyName(String sellPropertyName) {
		String propertyNameKop = null;
		// Only a PolDoklBLImpl gives a copy property name; any other BL returns null.
		if (voBL instanceof PolDoklBLImpl) {
			propertyNameKop = voBL.getKopirovatPropertyNameFor(sellPropertyName);
		}
		return propertyNameKop;
	}

	@Override
	protected void processHromZmenuWizard0(MassUpdateType muType) {
		try {
			super.processHromZmenuWizard0(muType);
		} finally {
			// The finally block disposes the tag controller even when the wizard throws.
			if (vybKlicCtrl != null) {
				vybKlicCtrl.dispose();
			}
		}
	}

	@Override
	protected Map<String, Map<String, String>> additionalParams() {
		// Returns {"stitky": {"mode": edit mode}} whenever a tag controller exists, without
		// checking which property was chosen.
		if (vybKlicCtrl != null) {
			//nastavime dodatecne parametry pro stitky
			Map<String, String> params = new HashMap<String, String>();
			params.put("mode", vybKlicCtrl.getEditMode().toString());
			Map<String, Map<String, String>> propParams = new HashMap<String, Map<String, String>>();
			propParams.put("stitky", params);
			return propParams;
		}
		return super.additionalParams();
	}

	/**
	 * Pro clenKonVykDph kontroluje, zda vybrany typ pohybu neni v rozporu s typem pohybu dokladu
	 * u vybranych zaznamu se statem DPH CZ.
	 */
	protected WSBeforeAcceptValidator createBeforeAcceptValidator() {
		return new WSBeforeAcceptValidator() {
			public boolean validate() {
				String propertyName = getPropertyName();

				// Checked only for clenKonVykDph outside isInt modules; voBL is cast to
				// ModulableVoBLImpl here.
				if ("clenKonVykDph".equals(propertyName) && !((ModulableVoBLImpl) voBL).getModul().isInt()) {
					Object value = getValue();
					try {
						if (value instanceof ClenKonVykDph && ((ClenKonVykDph) value).getTypPohybuK() != null && !selectedVOs.isEmpty()) {
							String typPohybuK = ((ClenKonVykDph) value).getTypPohybuK();
							StatBLImpl statBL = (StatBLImpl) voBL.getVoBL(UctoFormConstants.CIS_STATY_ID);
							Stat cz = statBL.findByCode("CZ");
							int i = 0;
							// For items, the records are loaded and each item's document is
							// compared. Otherwise a single count query matches records whose own
							// type differs and whose VAT state is CZ.
							if (voBL instanceof PolDoklBLImpl) {
								List<PolDokl> polozky = voBL.readTO(WSFilters.in("id", selectedVOs));
								for (PolDokl pol : polozky) {
									if (!typPohybuK.equals(pol.getDoklad().getTypPohybuK()) && cz.equals(pol.getDoklad().getStatDph())) {
										i++;
									}
								}
							} else {
								WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[] {
									WSFilters.ne("typPohybuK", typPohybuK),
									WSFilters.eq("statDph", cz),
									WSFilters.in("id", selectedVOs)
								});
								i = voBL.readRowCount(filter);
							}

							// Any mismatch asks OK/Cancel; only OK accepts the change.
							if (i > 0) {
								String msg = voBL.getMessage("dokladKonVykDphNesouhlasiTypPohybuHromZmen", "U některých záznamů nebude řádek kontrolního hlášení odpovídat typu pohybu dokladu.");
								// 2 = volby OK/Zrusit, 0 = potvrzeno
								int res = WSHlaseni.showConfirm(getForm(), msg, WSHlaseni.OK_CANCEL_OPTION);
								if (res == WSHlaseni.OK_OPTION) {
									return true;
								} else {
									return false;
								}
							}
						}
					} catch (WSDaoException e) {
						// A data-access error is only logged, and validation then accepts the
						// change.
						LOG.warn(e.getMessage(), e);
					}
				}
				return true;
			}
		};
	}
}
