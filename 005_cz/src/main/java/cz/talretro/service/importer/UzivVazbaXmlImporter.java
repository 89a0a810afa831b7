/*
 * Imports one link (Vazba) record from an XML element and, when a master object has been set, ties
 * the link between that master and a second object named in the XML. Call setMasterVoAndObject
 * before importing: until a master is set, isCreateAllowed reports false and importItem returns
 * right after the base import. importItem reads the evidenceType and object tags and resolves the
 * matching BL through ImporterFactory and the object through getValueObject. It then passes both
 * form ids and both object ids to VazbaBLImpl.importVazba.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.VazbaBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Vazba;

import java.util.List;

import org.w3c.dom.Element;

public class UzivVazbaXmlImporter extends UctoXmlImporter<Vazba> {

	/**
	 * Master side of the link, set by setMasterVoAndObject and null until then; both fields are
	 * checked before importVazba is called.
	 */
	private WSValueObjectBLImpl masterBL;
	private WSValueObject masterVo;
	
	public UzivVazbaXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	protected boolean isCreateAllowed() {
		// A new link also needs a master object, whatever the base class allows.
		boolean allowed = super.isCreateAllowed();		
		return allowed && (masterVo != null);
	}
	
	public void setMasterVoAndObject(WSValueObjectBLImpl masterBL, WSValueObject masterVo) {
		this.masterBL = masterBL;
		this.masterVo = masterVo;
	}
	
	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		// Cleared after the base call, so only these three properties are imported directly,
		// whatever the base added.
		result.clear();
		result.add("vazbaTyp");
		result.add("popis");
		result.add("poznam");
	}
	
	@Override
	public List<String> getIndirectlyImportedPropertiesList() {
		List<String> properties = super.getIndirectlyImportedPropertiesList();
		// evidenceType and object are read by importItem itself, so they are listed as indirectly
		// imported.
		properties.add("evidenceType");
		properties.add("object");
		return properties;
	}
	
	@Override
	public ImportSaver.ItemForPersister<Vazba> importItem(Element voElem, Vazba vo) throws WSBusinessException, WSDaoException {
		ImportSaver.ItemForPersister<Vazba> ifp = super.importItem(voElem, vo);
		
		// A null item or one marked not to modify is returned untouched, with no link handling.
		if (ifp == null || ifp.isMarkedDoNotModify()) return ifp;
		
		Vazba vazba = ifp.getValueObject();
		
		String evidence = XmlReadValue.stringElem(voElem, null, "evidenceType");
		String objId = XmlReadValue.stringElem(voElem, null, "object");
		
		// The evidenceType text is used as a tag name to pick the BL of the second side; the
		// result is null when no BL matches.
		WSValueObjectBLImpl secBL = (WSValueObjectBLImpl) ImporterFactory.getVoBlForTagName(logika(), evidence);
		WSValueObject secVo = null;
		
		if (secBL != null) {
			secVo = getValueObject(secBL, "object", objId);
		}
		
		// If the second side cannot be resolved, an already persistent link is kept as it is, but
		// a new link fails because both tags are needed to create it.
		if ((secBL == null) || (secVo == null)) {
			if (vazba.isPersistent()) {  // editing vazby without change of
											// elementB
				return ifp;
			} else {
				throw new WSBusinessException(logika()
						.getMessage("vazbyChybiElementy",
								"Při vytváření vazby je nutno zadat '%p' a '%p'.",
								new Object[] {"evidenceType", "object"}));
			}
		}
			
		// Without a master, only the base import takes effect.
		if ((masterBL == null) || (masterVo == null)) {
			return ifp;
		}
		
		// logika() is cast to VazbaBLImpl, so this importer works only with that BL.
		VazbaBLImpl vazBL = (VazbaBLImpl) logika();
		vazBL.importVazba(vazba, 
				masterBL.getFormInfo().getId(), 
				masterVo.getId(), 
				secBL.getFormInfo().getId(), 
				secVo.getId());
		
		return ifp;
	}
	
}
