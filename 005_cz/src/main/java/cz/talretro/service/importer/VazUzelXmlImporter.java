/*
 * Imports node links (VazUzel) between a node (Uzel) and a price-list record (Cenik), with
 * idZaznamu referring to the Cenik. getValueObject first looks for an existing link that matches
 * the uzel and idZaznamu given in the XML, and falls back to the base lookup when none is found.
 * importInt and getInt turn an idZaznamu value into the resolved Cenik's id. Every BL created
 * through createVoBL is closed in a finally block.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.actions.FindObjectLikeImport;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.VazUzel;

import org.w3c.dom.Element;

public class VazUzelXmlImporter extends UctoXmlImporter<VazUzel> {

	public VazUzelXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx)
			throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	public int importInt(VazUzel valueObject, String propertyName,
			int value) throws WSBusinessException {
		
		// Only idZaznamu is translated; every other integer property goes to the base class.
		if (!"idZaznamu".equalsIgnoreCase(propertyName)) return super.importInt(valueObject, propertyName, value);
		
		CenikBLImpl cenikBL = (CenikBLImpl) getVoBL().getVoBL(UctoFormConstants.CEN_AKT_ID);
		
		// The number is resolved as text, e.g. 42 is looked up as "42", and a missing Cenik throws
		// instead of returning null.
		Cenik cenik = new FindObjectLikeImport<Cenik>(cenikBL, ctx)
										.throwExceptionIfNotFound()
										.forString(Integer.toString(value));
	
		// The Cenik's own id is stored on the link and also returned, which may differ from the
		// number in the XML.
		valueObject.setIdZaznamu(cenik.getId());
		return cenik.getId();
	}

	@Override
	protected VazUzel getValueObject(Element voElem)
			throws WSBusinessException, WSDaoException {
		
		VazUzel parent = null;
		
		WSValueObjectBLImpl<Cenik>  cenikBL = null;
		WSValueObjectBLImpl<Uzel> uzelBL = null;
		try {
			String uzelStr = getNodeContent(voElem, VazUzel.class, "uzel");
			uzelBL = (WSValueObjectBLImpl<Uzel>) logika().createVoBL("uzel");
			Uzel uzel = null;
			if (uzelStr != null) {
				// A uzel reference starting with "code:" in any letter case is rejected; the
				// message names the entity and appends the given text.
				if (uzelStr.toLowerCase().startsWith("code:")) {
					String errMsg = uzelBL.getMessage("neniKodNeboNemuzeBytID", "Entita '%p' neobsahuje kód nebo ho nelze použít jako ID (není unikátní)", new Object[] {uzelBL.getVoSimpleName()}) + " ["+uzelStr+"]";
					throw new WSBusinessException(errMsg);
				}
				uzel = getValueObject(uzelBL, "uzel", uzelStr);
			}
			
			if (uzel != null) {
				
				String cenikStr = getNodeContent(voElem, VazUzel.class, "idZaznamu");
				
				cenikBL = (WSValueObjectBLImpl<Cenik>) logika().createVoBL(UctoFormConstants.CEN_AKT_ID);
				Cenik cenik = getValueObject(cenikBL, "idZaznamu", cenikStr);
				
				// An existing link is reused only when both the node and the Cenik resolve and a
				// row matches both.
				if (cenik != null) {
					WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("uzel", uzel), WSFilters.eq("idZaznamu", cenik.getId()));
					parent = logika().findFirstTO(filter);
				}				
			}
		} catch (WSXMLUncorrectException e) {
			throw new WSBusinessException(e);
		} finally {
			// Both BLs are closed whether the lookup succeeds or throws; a null check covers
			// failures before a BL is assigned.
			if (cenikBL != null) cenikBL.close();
			if (uzelBL != null) uzelBL.close();
		}
		
		// No match, including a missing node or Cenik, falls back to the base lookup.
		if (parent == null) {
			parent = super.getValueObject(voElem);
		}
		
		return parent;
	}
	
	@Override
	public int getInt(VazUzel valueObject, String propertyName, String value)
			throws WSBusinessException {
		
		// Text for idZaznamu is resolved to a Cenik, and a missing one raises
		// WSObjectNotFoundException. DAO errors are rethrown as WSBusinessException, and the BL is
		// closed in every case.
		if (("idZaznamu".equals(propertyName))) {
			WSValueObjectBLImpl<Cenik> cenikBL = (WSValueObjectBLImpl<Cenik>) logika().createVoBL(UctoFormConstants.CEN_AKT_ID);
			try {
				Cenik cenik = this.getValueObject(cenikBL, propertyName, value);
				if (cenik == null) throw new WSObjectNotFoundException(value, Cenik.class.getName());
				return cenik.getId();
			} catch (WSDaoException ex) {
				throw new WSBusinessException(ex);
			} finally {
				cenikBL.close();
			}
		}
		
		return super.getInt(valueObject, propertyName, value);
	}

}
