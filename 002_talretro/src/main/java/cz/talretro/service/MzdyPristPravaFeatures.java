/*
 * Enum of access-right features whose constructor turns its varargs into a class-name list through
 * PristPravaFeaturesSettings.getClassNames, and whose feature name is the constant's own name.
 */
package cz.talretro.service;

import java.util.List;

public enum MzdyPristPravaFeatures implements PristPravaFeaturesable {

	HromZmeny(
			"pPracPom$$MZD",
			"prehledPracPomJmhz$$MZD",
			"pOsoba$$MZD");


	private List<String> classNames;


	MzdyPristPravaFeatures(Object... classNamesObjects) {
		this.classNames = PristPravaFeaturesSettings.getClassNames(classNamesObjects);
	}

	@Override
	public String getFeatureName() {
		return name();
	}

	@Override
	public List<String> getClassNames() {
		return classNames;
	}
}
