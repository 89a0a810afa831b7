package cz.talretro.config.column;

import cz.talretro.vo.WSColumn;

import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Predka tříd ukládajících nastavení sloupců tabulek.
 *
 */
public abstract class WSColumnsAbstractWriter {

	public Set<String> getBeanPackages(Map<String, Map<String, WSColumn>> beanColumnsMap) {
		// TreeSet keeps package names unique and sorted.
		final Set<String> packageNames = new TreeSet<String>();
		for (String beanName : beanColumnsMap.keySet()) {
			packageNames.add(getBeanPackage(beanName));
		}
		return packageNames;
	}

	public String getBeanPackage(String beanName) {
		// "Dokl..." beans map to "dokd", and the listed "Pol..." beans to "dokp". Otherwise the
		// second-to-last segment is used: "cz.talretro.vo.adr.Adresar" gives "adr". Fewer than two
		// dots gives "".
		if (beanName.startsWith("cz.talretro.vo.dok.Dokl")) {
			return "dokd";
		} else if (beanName.startsWith("cz.talretro.vo.dok.PolFak") || beanName.startsWith("cz.talretro.vo.dok.PolInt") || beanName.startsWith("cz.talretro.vo.dok.PolObch")
				|| beanName.startsWith("cz.talretro.vo.dok.PolSkl")) {
			return "dokp";
		}
		int poslTecka = beanName.lastIndexOf(".");
		if (poslTecka == -1) {
			return "";
		}
		int predposlTecka = beanName.lastIndexOf(".", poslTecka - 1);
		if (predposlTecka == -1) {
			return "";
		}
		return beanName.substring(predposlTecka + 1, poslTecka);
	}

	public boolean isBeanAtThisPackage(String beanName, String packageName) {
		return getBeanPackage(beanName).equals(packageName);
	}
	
}
