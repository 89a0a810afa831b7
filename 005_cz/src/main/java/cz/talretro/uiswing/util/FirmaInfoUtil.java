/*
 * Wires a clickable link label so that clicking it opens a browser on an external lookup page
 * built from the current contents of one or two text fields. Each public method picks a lookup
 * kind and passes its fields to the private `register` method. `register` installs the click
 * action and sets the label's tooltip. At click time the action joins the field texts and chooses
 * a country code. It fills the matching URL template with both values URL-encoded and hands the
 * result to `WSDesktopUtil.launchBrowser`.
 */
package cz.talretro.uiswing.util;

import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Stat;

import java.awt.event.ActionEvent;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.AbstractAction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FirmaInfoUtil {

	private static final Logger LOG = LoggerFactory.getLogger(FirmaInfoUtil.class);

	/**
	 * The lookup kind selects both the URL template used on click and the tooltip set at
	 * registration.
	 */
	private static enum FirmInfoType {

		NAME,
		IC,
		DIC,
		MAP;
	}

	/**
	 * In each template `%s` stands for the lowercase country code and `%p` for the encoded field
	 * text; the VAT template has only `%p`, so no country is sent for it.
	 */
	private static final String URL_TEMPLATE_FIRM_NAME = "https://support.erp-vendor.example/remote/search-company/%s/%p/";
	private static final String URL_TEMPLATE_IC = "https://support.erp-vendor.example/remote/ident-num/%s/%p/";
	private static final String URL_TEMPLATE_DIC = "https://support.erp-vendor.example/remote/vat-id/%p/";
	private static final String URL_TEMPLATE_MAPA = "https://support.erp-vendor.example/remote/map/%s/%p/";

	private FirmaInfoUtil() {
	}

	private static void
			register(final WSLinkLabel label,
					final FirmInfoType firmInfoType,
					final WSComboVOBox statCombo,
					final Stat statLeg,
					final WSTextField... textFields) {
		// The action reads the fields and the country combo when the label is clicked, not when it
		// is registered, so later edits are picked up.
		label.setMouseClickAction(new AbstractAction() {

			// Joins trimmed field texts, adding a comma only when both the text so far and the
			// next field are non-empty; "Praha" and "Dlouhá 5" give "Praha,Dlouhá 5", and an empty
			// first field gives no leading comma.
			private String getTextValue(final WSTextField... textFields) {
				String text = "";
				for (final WSTextField textField : textFields) {
					if (!WSValidationUtil.isEmpty(text)
							&& !WSValidationUtil.isEmpty(textField.getText())) {
						text += ",";
					}
					text += textField.getText().trim();
				}

				return text;
			}

			@Override
			public void actionPerformed(final ActionEvent event) {
				final String text = getTextValue(textFields);
				// When all fields are empty the click does nothing.
				if (!WSValidationUtil.isEmpty(text)) {
					try {
						String url;
						String kodStat = null;
						Stat statComp = null;
						// The country comes from the combo's selected value, else from `statLeg`,
						// else it defaults to "cz".
						if (statCombo != null) {
							statComp = (Stat) statCombo.getValComp().getValue();
						}
						if (statComp != null) {
							kodStat = statComp.getKod().toLowerCase();
						} else if (statLeg != null) {
							kodStat = statLeg.getKod().toLowerCase();
						} else {
							kodStat = "cz";
						}
						switch (firmInfoType) {
						case NAME:
							url = URL_TEMPLATE_FIRM_NAME;
							// Encoding keeps spaces, commas and slashes from breaking the path,
							// e.g. "Dlouhá 5" becomes "Dlouh%C3%A1+5".
							url = url.replaceFirst("%s", URLEncoder.encode(kodStat, StandardCharsets.UTF_8.name()));
							url = url.replaceFirst("%p", URLEncoder.encode(text, StandardCharsets.UTF_8.name()));
							break;
						case IC:
							url = URL_TEMPLATE_IC;
							url = url.replaceFirst("%s", URLEncoder.encode(kodStat, StandardCharsets.UTF_8.name()));
							url = url.replaceFirst("%p", URLEncoder.encode(text, StandardCharsets.UTF_8.name()));
							break;
						case DIC:
							url = URL_TEMPLATE_DIC;
							url = url.replaceFirst("%p", URLEncoder.encode(text, StandardCharsets.UTF_8.name()));
							break;
						case MAP:
							url = URL_TEMPLATE_MAPA;
							url = url.replaceFirst("%s", URLEncoder.encode(kodStat, StandardCharsets.UTF_8.name()));
							url = url.replaceFirst("%p", URLEncoder.encode(text, StandardCharsets.UTF_8.name()));
							break;
						default:
							//toto by se mohlo chytnout jen pokud se v tomto registeru pridall dalsi typ FirmInfo do enumu a zapomnel implementovat
							LOG.error("Unsupported register type " + firmInfoType.name() + ".");
							throw new UnsupportedOperationException("Unsupported register type " + firmInfoType.name() + ".");
						}
						WSDesktopUtil.launchBrowser(url);
					} catch (final UnsupportedEncodingException e) {
						throw new IllegalStateException("UTF-8 is not supported on this system!", e);
					}
				}
			}

		});

		// Each tooltip is read from configuration by key, with the Czech text as fallback.
		String tooltip;
		switch (firmInfoType) {
		case NAME:
			tooltip = WSConfig.getLabelTitle("firmaInfoFirmNameTooltip", "Otevře stránku s detailními informacemi o firmě");
			break;
		case IC:
			tooltip = WSConfig.getLabelTitle("firmaInfoIcTooltip", "Otevře stránku s detailními informacemi o IČO");
			break;
		case DIC:
			tooltip = WSConfig.getLabelTitle("firmaInfoDicTooltip", "Otevře stránku s detailními informacemi o plátci DPH");
			break;
		case MAP:
			tooltip = WSConfig.getLabelTitle("firmaInfoMapTooltip", "Otevře stránku s adresou zobrazenou na mapě");
			break;
		default:
			//toto by se mohlo chytnout jen pokud se v tomto registeru pridall dalsi typ FirmInfo do enumu a zapomnel implementovat
			LOG.error("Unsupported register type " + firmInfoType.name() + ".");
			throw new UnsupportedOperationException("Unsupported register type " + firmInfoType.name() + ".");
		}
		label.setToolTipText(tooltip);

	}

	public static void registerFirmName(WSLinkLabel label, WSTextField textField, WSComboVOBox statCombo,
			Stat statLeg) {
		register(label, FirmInfoType.NAME, statCombo, statLeg, textField);

	}

	public static void registerIc(WSLinkLabel label, WSTextField textField, WSComboVOBox statCombo,
			Stat statLeg) {
		register(label, FirmInfoType.IC, statCombo, statLeg, textField);
	}

	/**
	 * A VAT lookup passes no combo and no country, since the VAT template has no country
	 * placeholder.
	 */
	public static void registerDic(WSLinkLabel label, WSTextField textField) {
		register(label, FirmInfoType.DIC, null, null, textField);
	}

	public static void registerMap(WSLinkLabel label, WSTextField mestoField,
			WSTextField uliceField, WSComboVOBox statCombo, Stat statLeg) {

		// The order of the fields sets the joined text, so the city always comes before the
		// street.
		register(label, FirmInfoType.MAP, statCombo, statLeg, mestoField, uliceField);
	}
}
