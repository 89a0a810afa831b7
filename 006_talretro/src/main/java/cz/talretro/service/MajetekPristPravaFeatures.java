/*
 * Declares the single PristPravaFeaturesable feature, HromZmeny. Its class names come from
 * PristPravaFeaturesSettings.getClassNames applied to the folder string, and its feature name is
 * the constant's name.
 */
package cz.talretro.service;

import java.util.List;

public enum MajetekPristPravaFeatures implements PristPravaFeaturesable{

	//magický folder pro menu: mMajetek$$MAJ
	HromZmeny("mMajetek$$MAJ");

	private List<String> classNames;

	private MajetekPristPravaFeatures(final Object...classNamesObjects){
		classNames = PristPravaFeaturesSettings.getClassNames(classNamesObjects);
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
