package cz.talretro.uiswing.form.uses;

import cz.talretro.uiswing.component.WSComboFileField;
import cz.talretro.vo.dok.Bsp;

/**
 * Adresář pro soubory bankovního účtu (příkazy, výpisy), který uživatel vybírá ve
 * {@link FileChooserDialog}. Cesta se ukládá do nastavení pod klíčem {@link #getKey()}.
 */
public class UcetAdresar {

	private final String label;
	private final Bsp ucet;
	private final String key;
	private String path;
	private WSComboFileField fileCFF;
	private boolean isPrikaz;
	private boolean isVypis;

	public UcetAdresar(String label, String key) {
		this(label, null, key);
	}

	public UcetAdresar(String label, Bsp ucet, String key) {
		this.label = label;
		this.ucet = ucet;
		this.key = key;
	}

	public String getLabel() {
		return label;
	}

	public Bsp getUcet() {
		return ucet;
	}

	public String getKey() {
		return key;
	}

	/**
	 * @return cesta z pole formuláře, pokud je přiřazeno, jinak naposledy nastavená cesta
	 */
	public String getPath() {
		if (fileCFF != null) {
			path = fileCFF.getFileField().getText();
		}
		return path;
	}

	public void setPath(String path) {
		this.path = path;
		if (fileCFF != null) {
			fileCFF.getFileField().setText(path);
		}
	}

	public WSComboFileField getFileCFF() {
		return fileCFF;
	}

	/** přiřadí pole formuláře a zobrazí v něm aktuální cestu */
	public void setFileCFF(WSComboFileField fileCFF) {
		this.fileCFF = fileCFF;
		if (fileCFF != null && path != null) {
			fileCFF.getFileField().setText(path);
		}
	}

	public boolean isIsPrikaz() {
		return isPrikaz;
	}

	public void setIsPrikaz(boolean isPrikaz) {
		this.isPrikaz = isPrikaz;
	}

	public boolean isIsVypis() {
		return isVypis;
	}

	public void setIsVypis(boolean isVypis) {
		this.isVypis = isVypis;
	}
}
