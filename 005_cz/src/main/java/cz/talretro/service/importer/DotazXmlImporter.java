/*
 * Imports Dotaz records together with their params, props and reporty sets. getVoBLForSet maps
 * each set name to its BL. importSet uses that BL when one is found and otherwise defers to the
 * parent. createSetXmlImporter builds the child importer: bound to the master Dotaz for params and
 * props, in relation mode for reporty. Outside API v2, showBeanKeys is taken from the element by
 * ShowBeanKeysUtil. The three set names are added to the imported properties and uuid is removed.
 */
package cz.talretro.service.importer;

import cz.talretro.api.ApiHelper;
import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.DotazParamBLImpl;
import cz.talretro.service.w.impl.DotazPropBLImpl;
import cz.talretro.service.w.impl.ReportBLImpl;
import cz.talretro.vo.w.Dotaz;

import java.util.List;

import org.w3c.dom.Element;

public class DotazXmlImporter extends UctoXmlImporter<Dotaz> {

	public DotazXmlImporter(WSValueObjectBLImpl logika,
			ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
		// Only these three names get a dedicated BL here; any other name is resolved by the
		// parent.
		if ("params".equals(propertyName)) {
			return (DotazParamBLImpl) logika().getVoBL(UctoFormConstants.DOTAZY_PARAM_ID);
		}
		if ("props".equals(propertyName)) {
			return (DotazPropBLImpl) logika().getVoBL(UctoFormConstants.DOTAZY_PROP_ID);
		}
		if ("reporty".equals(propertyName)) {
			return (ReportBLImpl) logika().getVoBL(UctoFormConstants.REPORT_ID);
		}
		
		return super.getVoBLForSet(propertyName);
	}
	
	@Override
	protected void importSet(Dotaz masterVo, String propertyName,
			Element itemElement) throws WSBusinessException {
		final WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);
		
		// A null BL sends the element to the parent's importSet instead of the BL-based variant.
		if (voBLForSet != null) {
			importSet(itemElement, masterVo, propertyName, voBLForSet);
		} else {
			super.importSet(masterVo, propertyName, itemElement);
		}
	}
	
	@Override
	public XmlImporter createSetXmlImporter(Dotaz masterVo,
			String propertyName, WSValueObjectBLImpl setVoBL)
			throws WSBusinessException {
		
		if ("params".equals(propertyName)) {
			final DotazParamXmlImporter dotazParamXmlImporter = new DotazParamXmlImporter(setVoBL, ctx);
			// setDotaz also sets the dotaz foreign-key filter on setVoBL to the master's id.
			dotazParamXmlImporter.setDotaz(masterVo);
			return dotazParamXmlImporter;
		}
		if ("props".equals(propertyName)) {
			final DotazPropXmlImporter dotazPropXmlImporter = new DotazPropXmlImporter(setVoBL, ctx);
			dotazPropXmlImporter.setDotaz(masterVo);
			return dotazPropXmlImporter;
		}
		if ("reporty".equals(propertyName)) {
			final ReportXmlImporter reportImporter = new ReportXmlImporter(setVoBL, ctx);
			// reporty gets no master binding; the importer is only switched to relation mode.
			reportImporter.setRelationMode();
			return reportImporter;
		}
		
		return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
	}
	
	@Override
	public String importString(Dotaz valueObject, String propertyName,
			String propertyValue, WSValSetting valSetting, Element voElem) throws WSBusinessException {
		// Outside API v2, the value is built from the XML element and set directly, bypassing the
		// parent's string import. Under v2, the parent handles it.
		if ("showBeanKeys".equals(propertyName) && !ApiHelper.isV2()) {
			String value = ShowBeanKeysUtil.extractKeysFromString(voElem, Dotaz.class, "showBeanKeys", logika());
			valueObject.setShowBeanKeys(value);
			return value;
		}
		return super.importString(valueObject, propertyName, propertyValue, valSetting, voElem);
	}
	
	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		// The set names are added so they are processed with the other properties; uuid is not
		// imported.
		result.add("params");
		result.add("props");
		result.add("reporty");
		result.remove("uuid");
	}
}
