/*
 * Imports Dodavatel records. It works either standalone or nested under a Cenik set via setCenik.
 * When nested, the owning Cenik is forced onto each record in preInit, exposed as the parent and
 * dropped from the imported properties. findValueObject falls back to matching on the cenik, firma
 * and mena triple when the parent lookup finds nothing. importItem adds each kept, non-deleted
 * record to its Cenik's dodavatele cache.
 */
package cz.talretro.service.importer;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.cen.impl.DodavatelBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Dodavatel;
import cz.talretro.vo.ucto.Mena;

import java.util.List;
import java.util.Optional;

import org.w3c.dom.Element;

public class DodavatelXmlImporter extends UctoXmlImporter<Dodavatel> {

	/**
	 * Owning Cenik when nested; null for a standalone import, where the cenik is read from the XML
	 * element.
	 */
	private Cenik cenik;

	public DodavatelXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
		
	}

	public void setCenik(Cenik cenik) {
		this.cenik = cenik;
	}

	@Override
	protected void preInit(Dodavatel dodavatel) {
		super.preInit(dodavatel);
		// Only a nested import overrides the cenik; standalone records keep whatever the XML
		// supplies.
		if (cenik != null) {
			dodavatel.setCenik(cenik);
		}
	}

	@Override
	protected WSValueObject getSetItemParent(Dodavatel vo) {
		return vo.getCenik();
	}

	@Override
	protected Optional<WSValueObject> getParentVo() {
		return Optional.ofNullable(cenik);
	}

	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		// The nested cenik is fixed by preInit, so its XML element is not imported.
		if (cenik != null) {
			result.remove("cenik");
		}
	}

	@Override
	protected Dodavatel findValueObject(Element voElem) throws WSBusinessException, WSDaoException {
		// The parent lookup wins; the uniqueness search below runs only when it returns null.
		Dodavatel parent = super.findValueObject(voElem);
		if (parent != null) {
			return parent;
		}
		// Declared outside the try so the finally block can close whichever logic objects were
		// created. Those never reached stay null and are skipped.
		WSValueObjectBLImpl<Cenik> cenikBL = null;
		WSValueObjectBLImpl<Adresar> adrBL =null;
		WSValueObjectBLImpl<Mena> menaBL = null;
		try {
			final Cenik cen;
			if (cenik == null) {
				 String prop = "cenik";
				String propVal = getNodeContent(voElem, Dodavatel.class, prop);
				cenikBL = (WSValueObjectBLImpl) logika().createVoBL(prop);
				cen = getValueObject(cenikBL, prop, propVal);
			} else {
				cen = cenik;
			}
			 String prop = "firma";
			String propVal = getNodeContent(voElem, Dodavatel.class, prop);
			adrBL = (WSValueObjectBLImpl) logika().createVoBL(prop);
			Adresar adr = getValueObject(adrBL, prop, propVal);
			 prop = "mena";
			 propVal = getNodeContent(voElem, Dodavatel.class, prop);
			menaBL = (WSValueObjectBLImpl) logika().createVoBL(prop);
			Mena mena = getValueObject(menaBL, prop, propVal);
			DodavatelBLImpl dodavatelBL = (DodavatelBLImpl) logika();
			// The filter is built from the cenik, firma and mena values with null as the first
			// argument. If several records match, the first one returned is reused.
			WSFilters.WSFilter filter = dodavatelBL.getUnikatnostFilter(null, cen, adr, mena);
			List<Dodavatel> stejniOdbDleStred = dodavatelBL.readTO(filter);
			if(stejniOdbDleStred != null && !stejniOdbDleStred.isEmpty()) {
				parent = stejniOdbDleStred.get(0);
			}
		} catch (final WSXMLUncorrectException e) {
			// XML parsing errors are rethrown as WSBusinessException so callers see a single
			// exception type.
			throw new WSBusinessException(e);
		} finally {
			if (cenikBL != null) {
				cenikBL.close();
			}
			if (adrBL != null) {
				adrBL.close();
			}
			if (menaBL != null) {
				menaBL.close();
			}
		}
		return parent;
	}

	@Override
	public ImportSaver.ItemForPersister<Dodavatel> importItem(Element voElem, Dodavatel vo) throws WSBusinessException,
			WSDaoException {
		ImportSaver.ItemForPersister<Dodavatel> ifp = super.importItem(voElem, vo);
		// A null result, or one marked do-not-modify, is returned without touching the cache.
		if(ifp != null && !ifp.isMarkedDoNotModify()){ 
			String action = getAttributeValueLowerCase(voElem, "action");
			if(vo != null && !"delete".equals(action)){
				// Requires the record to have a cenik. Deleted records are not added, so the cache
				// only gains live suppliers.
				vo.getCenik().getDodavateleCache().add(vo);
			}
			return ifp;
		}else{
			return ifp;
		}
	}
}
