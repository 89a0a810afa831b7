/*
 * In xml_import_export mode each report is exported twice through the parent's exportValueObject.
 * The first pass writes everything except "hlavniReport". The second writes only "id" and
 * "hlavniReport", with the relation handler switched off and addons skipped. Other modes take a
 * single ordinary pass. The secondRun flag is shared state that tells the overridden hooks which
 * pass is running.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSValueObject;

import java.io.IOException;
import java.util.List;

public class ReportXmlExporter extends UctoXmlExporter {

	/**
	 * True only while the second pass runs; hooks called from the parent read it to choose their
	 * behaviour.
	 */
	private boolean secondRun = false;

	public ReportXmlExporter(int formId, WSProject p, RelationHandler rh) {
		super(formId, p, rh);
	}

	@Override
	public void exportValueObject(DataWriter dw, WSValueObject vo, WSValueObjectBL voBL) throws WSBusinessException, IOException {
		super.exportValueObject(dw, vo, voBL);
		if (ListParameters.InfoMode.xml_import_export == mode) {
			// The finally block restores the handler and clears the flag even if the second pass
			// throws, so later exports are not left in second-pass state.
			RelationHandler oldRh = relationHandler;
			try {
				relationHandler = null;
				secondRun = true;
				super.exportValueObject(dw, vo, voBL);
			}
			finally {
				secondRun = false;
				relationHandler = oldRh;
			}
		}
	}

	@Override
	protected List<String> getPropertyNames(WSValueObjectBL voBL) throws WSBusinessException {
		if (secondRun) {
			// On the second pass the list is rebuilt from the current info, without the parent's
			// extra handling, so that modifyExportedPropertiesList can reduce it to id and
			// hlavniReport.
			return getExportedPropertiesList(getInfo(), voBL, false);
		}
		else {
			return super.getPropertyNames(voBL);
		}
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		if (ListParameters.InfoMode.xml_import_export == mode) {
			if (secondRun) {
				propertyList.clear();
				propertyList.add("id");
				propertyList.add("hlavniReport");
			}
			else {
				propertyList.remove("hlavniReport");
			}
		}
	}

	@Override
	public void exportValueObjectAddon(DataWriter dw, WSValueObject vo, WSValueObjectBL voBL) throws WSBusinessException, IOException {
		if (!secondRun) {
			super.exportValueObjectAddon(dw, vo, voBL);
		}
	}

	@Override
	protected boolean exportAttachmentsOnFullDetail() {
		// Attachments are always included when the full detail is exported.
		return true;
	}

}
