/*
 * Imports Sumace objects that belong to a Radek, which the constructor can optionally fix. A given
 * row is set on each object in preInit and exposed as the parent, and radek is removed from the
 * imported property list. A radekSum reference is handled in create-tmp mode. Its temporary Radek
 * gets a tmpId taken from the XML value passed through removeStart with ws:, and it takes its
 * UcetniSestava from the given row when there is one.
 */
package cz.talretro.service.importer;

import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.Sumace;

import java.util.List;
import java.util.Optional;

import org.w3c.dom.Element;

/**
 * Importovatel položek pro sumaci
 */
public class SumaceXmlImporter extends UctoXmlImporter<Sumace> {

	private final Radek radek;

	public SumaceXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		// Without a row, objects keep whatever radek they already have, and getParentVo is empty.
		this(logika, ctx, null);
	}

	public SumaceXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx, Radek radek) throws WSBusinessException {
		super(logika, ctx);
		this.radek = radek;
	}

	@Override
	protected void preInit(Sumace sumace) {
		super.preInit(sumace);
		if (radek != null) {
			sumace.setRadek(radek);
		}
	}

	@Override
	protected WSValueObject getSetItemParent(Sumace vo) {
		return vo.getRadek();
	}

	@Override
	protected Optional<WSValueObject> getParentVo() {
		return Optional.ofNullable(radek);
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.remove("radek");
	}

	@Override
	protected String detectIfNotFoundMode(Sumace valueObject, String propertyName, Element voElem) {
		if ("radekSum".equals(propertyName)) {
			// radek tmp vytvorit dle tmpId
			return "create-tmp";
		}
		return super.detectIfNotFoundMode(valueObject, propertyName, voElem);
	}

	@Override
	protected WSValueObject createVazebniObjectTmp(WSValueObjectBL voBl, String propertyName, Object propertyValue) throws WSBusinessException {
		// The parent creates the temporary object; only radekSum results are adjusted after that.
		WSValueObject vazebniObjectTmp = super.createVazebniObjectTmp(voBl, propertyName, propertyValue);
		if ("radekSum".equals(propertyName)) {
			// importem rucne vytvoreny radek pridat nastaveni dle budouciho rodice
			Radek radekTmp = (Radek) vazebniObjectTmp;
			// When the importer was created with a row, the new row joins that row's
			// report.
			if (radek != null) {
				radekTmp.setUcetniSestava(radek.getUcetniSestava());
			}
			// The value is cast to String, so radekSum values must arrive as strings.
			radekTmp.setTmpId(WSStringUtils.removeStart((String) propertyValue, "ws:"));
		}
		return vazebniObjectTmp;
	}
}
