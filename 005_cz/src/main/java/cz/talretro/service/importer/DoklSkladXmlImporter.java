/*
 * Extends the document XML import for warehouse documents. A datVyst change on an already
 * persisted document is checked with validateDatumVUcetnimObdobi. rozuctuj and zaplat actions are
 * attached around the parent's persist action. idJournal and the computed totals are dropped from
 * the imported properties. A typPohybuSkladK import can call refreshCenyMjProdejZCeniku.
 */
package cz.talretro.service.importer;

import cz.talretro.api.actions.Action;
import cz.talretro.config.WSValSetting;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.actions.ActionsAwarePersisterItemAction;
import cz.talretro.service.importer.actions.PokladnaXmlHelper;
import cz.talretro.service.importer.actions.PrijemkaXmlHelper;
import cz.talretro.vo.dok.DoklSklad;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Element;

public class DoklSkladXmlImporter extends DokladXmlImporter<DoklSklad> {

	public DoklSkladXmlImporter(WSValueObjectBLImpl logika,
			ImportContext ctx) throws WSBusinessException {
		super(logika, ctx);
	}

	@Override
	public Calendar importDate(DoklSklad valueObject, String propertyName, Calendar date) throws WSBusinessException {
		// Transient (new) documents skip the check; for persisted ones, the current datVyst and
		// the incoming date are checked before the parent applies the value.
		if ("datVyst".equals(propertyName) && !valueObject.isTransient()) {
			validateDatumVUcetnimObdobi(valueObject.getDatVyst(), date, "datVyst");
		}
		return super.importDate(valueObject, propertyName, date);
	}
	
	@Override
	public ImportSaver.ItemForPersister<DoklSklad> importItem(Element voElem, DoklSklad vo) throws WSBusinessException {
		ImportSaver.ItemForPersister<DoklSklad> supItem = super.importItem(voElem, vo);
		
		// A null item, or one marked do-not-modify, is returned as it is, without actions.
		if (supItem == null || supItem.isMarkedDoNotModify()) {
			return supItem;
		}
		final DoklSklad doklSklad = supItem.getValueObject();
		final List<Action> actions = new ArrayList<>();
		
		// PrijemkaXmlHelper collects rozuctuj actions and PokladnaXmlHelper collects zaplat
		// actions; the rozuctuj actions come first in the list.
		final PrijemkaXmlHelper faktura = new PrijemkaXmlHelper(this, doklSklad);
		actions.addAll(faktura.processActions(voElem, "rozuctuj"));
		final PokladnaXmlHelper pokladna = new PokladnaXmlHelper(this, doklSklad);
		actions.addAll(pokladna.processActions(voElem, "zaplat"));
		return new ImportSaver.ItemForPersister<>(doklSklad, new ActionsAwarePersisterItemAction(supItem.getPersistAction(), actions));
	}
	
	@Override
	public void modifyImportedPropertiesList(List<String> propertyList) {
		super.modifyImportedPropertiesList(propertyList);
		// idJournal and the sum fields are not imported from XML. Removing a name that is not in
		// the list leaves the list unchanged.
		propertyList.remove("idJournal");
		propertyList.remove("sumCelkem");
		propertyList.remove("sumCelkemMen");
		propertyList.remove("sumZklCelkem");
		propertyList.remove("sumZklCelkemMen");
		propertyList.remove("sumZklSniz");
		propertyList.remove("sumZklSniz2");
		propertyList.remove("sumZklSnizMen");
		propertyList.remove("sumZklSniz2Men");
		propertyList.remove("sumZklZakl");
		propertyList.remove("sumZklZaklMen");
		propertyList.remove("sumDphCelkem");
		propertyList.remove("sumDphCelkemMen");
		propertyList.remove("sumDphSniz");
		propertyList.remove("sumDphSniz2");
		propertyList.remove("sumDphSnizMen");
		propertyList.remove("sumDphSniz2Men");
		propertyList.remove("sumDphZakl");
		propertyList.remove("sumDphZaklMen");
		propertyList.remove("sumOsv");
		propertyList.remove("sumOsvMen");
	}
	
	@Override
	public String importString(DoklSklad valueObject, String propertyName,
			String propertyValue, WSValSetting valSetting, Element voElem) throws WSBusinessException {
		String value = super.importString(valueObject, propertyName, propertyValue, valSetting, voElem);
		// Post-validation runs when the property had no previous value, or when the settings ask
		// for it on every value change. For example, a first import of typPohybuSkladK with any
		// value other than typPohybuSklad.vydejProFakRucne calls refreshCenyMjProdejZCeniku.
		// Re-importing it over an existing value does so only if
		// isCallPostValidateOnImportPropertyValueChange is on. The excluded-value check uses the
		// raw propertyValue, not the value the parent returned.
		final boolean hasPrevVal = getPreviousValue(valueObject, voElem, propertyName) != null;
		final boolean doPostVal = !hasPrevVal || ctx().settings().isCallPostValidateOnImportPropertyValueChange();
		if ("typPohybuSkladK".equals(propertyName) && !"typPohybuSklad.vydejProFakRucne".equals(propertyValue) && doPostVal ) {
			((DoklSkladBLImpl) dokladBL()).refreshCenyMjProdejZCeniku(valueObject);
		}
		
		return value;
	}
}
