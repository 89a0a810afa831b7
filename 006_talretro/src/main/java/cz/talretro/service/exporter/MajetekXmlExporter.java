/*
 * Exports Majetek records to XML on top of UctoXmlExporter. modifyExportedPropertiesList adds
 * extra properties for the full and important info levels. For the four nested collections,
 * getVoBLForSet finds each child form's logic through the master logic. exportSet uses that logic
 * to send udalosti through exportSet0 under the fixed set name MAJETEK_UDALOSTI_SET, while every
 * other set takes the parent path.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.EditInfo;
import cz.talretro.api.ListParameters;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.maj.impl.UdalostBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSValueObject;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

public class MajetekXmlExporter extends UctoXmlExporter {

	/**
	 * Name under which the udalosti set is written in place of its property name; it is used only
	 * in exportSet.
	 */
	public static final String MAJETEK_UDALOSTI_SET = "majetek-udalosti";

    public MajetekXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {
        super(formId, project, relationHandler);
    }

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		// The two checks are independent, but info holds one value, so at most one block runs and
		// any other level leaves the list untouched. Full adds the four collections that
		// getVoBLForSet can resolve, and important adds scalar and account fields.
		if (ListParameters.Info.full == info) {
			propertyList.add("udalosti");
			propertyList.add("zapujcky");
			propertyList.add("ucetniOdpisy");
			propertyList.add("danoveOdpisy");
		}
		if (ListParameters.Info.important == info) {
			propertyList.add("cena");
			propertyList.add("druhK");
			propertyList.add("datKoupe");
			propertyList.add("datZar");
			propertyList.add("zpusOdpK");
			propertyList.add("nahrUcetOdpK");
			propertyList.add("predpisUcetOdp");
			propertyList.add("sazba");
			propertyList.add("zustUcet");
			propertyList.add("zustDan");
			propertyList.add("typMajetku");
			propertyList.add("primarniUcet");
			propertyList.add("protiUcetZarazeni");
			propertyList.add("opravnyUcet");
			propertyList.add("odpisovyUcet");
		}
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName, WSValueObjectBL masterVoBL) {
		// Each known collection name is mapped to a form id, and the master logic's getVoBL
		// supplies the child logic, cast to WSValueObjectBLImpl. An unknown name gives null.
		switch (propertyName) {

			case "udalosti":
				return (WSValueObjectBLImpl) masterVoBL.getVoBL(UctoFormConstants.MAJ_UDALOSTI_ID);

			case "zapujcky":
				return (WSValueObjectBLImpl) masterVoBL.getVoBL(UctoFormConstants.MAJ_ZAPUJCKY_ID);

			case "danoveOdpisy":
				return (WSValueObjectBLImpl) masterVoBL.getVoBL(UctoFormConstants.MAJ_DANODPISY_ID);

			case "ucetniOdpisy":
				return (WSValueObjectBLImpl) masterVoBL.getVoBL(UctoFormConstants.MAJ_UCETODPISY_ID);

			default:
				return null;
		}
	}

	@Override
	protected boolean exportSet(DataWriter writer, WSValueObject valueObject, String propertyName, Collection set, EditInfo data, WSValueObjectBL masterVoBL) throws WSBusinessException, IOException {
		// The branch depends on the runtime class of the resolved logic, not on the property name.
		// A null result from an unknown property fails instanceof and goes to the parent path.
		WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName, masterVoBL);
		if (voBLForSet instanceof UdalostBLImpl) {
			// The logic already resolved is handed to exportSet0, so it is not looked up again,
			// and the set is written under MAJETEK_UDALOSTI_SET instead of propertyName.
			return exportSet0(writer, valueObject, MAJETEK_UDALOSTI_SET, set, data, masterVoBL, voBLForSet);
		} else {
			return super.exportSet(writer, valueObject, propertyName, set, data, masterVoBL);
		}
	}

}
