/*
 * Exports Dotaz objects. When ApiHelper.isV2() is false, showBeanKeys is taken out of the normal
 * property list and written afterwards by exportValueObjectAddon through ShowBeanKeysUtil. Under
 * V2 it stays in the list and the addon adds nothing extra. In full mode the params, props and
 * reporty sets are appended, and getVoBLForSet resolves each one to the sub-BL registered under
 * its form id in UctoFormConstants.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.ShowBeanKeysUtil;
import cz.talretro.service.w.impl.DotazBLImpl;
import cz.talretro.service.w.impl.DotazParamBLImpl;
import cz.talretro.service.w.impl.DotazPropBLImpl;
import cz.talretro.service.w.impl.ReportBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Dotaz;

import java.io.IOException;
import java.util.List;

public class DotazXmlExporter extends UctoXmlExporter {

	public DotazXmlExporter(final int formId, final WSProject project, final RelationHandler relationHandler) {
		super(formId, project, relationHandler);
	}

	@Override
	public void modifyExportedPropertiesList(final List<String> propertyList, final ListParameters.Info info, final WSValueObjectBL voBL) {
		if (!ApiHelper.isV2())
			propertyList.remove("showBeanKeys");

		// Nested sets are added only in full mode, so summary and other modes export the Dotaz
		// without them.
		if (ListParameters.Info.full == info) {
			propertyList.add("params");
			propertyList.add("props");
			propertyList.add("reporty");
		}
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(final String propertyName, final WSValueObjectBL masterVoBL) {
		// Names other than these three return null, leaving those properties to the inherited set
		// handling.
		if ("params".equals(propertyName))
			return (DotazParamBLImpl) masterVoBL.getVoBL(UctoFormConstants.DOTAZY_PARAM_ID);

		else if ("props".equals(propertyName))
			return (DotazPropBLImpl) masterVoBL.getVoBL(UctoFormConstants.DOTAZY_PROP_ID);

		else if ("reporty".equals(propertyName))
			return (ReportBLImpl) masterVoBL.getVoBL(UctoFormConstants.REPORT_ID);

		else
			return null;
	}

	@Override
	public void exportValueObjectAddon(final DataWriter writer, final WSValueObject valueObject, final WSValueObjectBL voBL) throws WSBusinessException, IOException {
		super.exportValueObjectAddon(writer, valueObject, voBL);
		// The inherited addon output is written first. Under V2 the method stops here because
		// showBeanKeys was exported as an ordinary property.
		if (ApiHelper.isV2())
			return;

		// This requires a Dotaz value object and a DotazBLImpl, which ShowBeanKeysUtil uses to
		// write the keys under the "showBeanKeys" name.
		String showBeanKeys = ((Dotaz) valueObject).getShowBeanKeys();
		ShowBeanKeysUtil.exportKeys(writer, "showBeanKeys", showBeanKeys, (DotazBLImpl) voBL);
	}
}
