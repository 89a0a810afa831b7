/*
 * Exports Doklad value objects for each document-type evidence, extending the generic
 * UctoXmlExporter hooks. modifyExportedPropertiesList stores the item-set property name from
 * DokladBLImpl in a field. getVoBLForSet and exportSet later use that field to recognise the item
 * collection, so until it is set only the name "polozkyDokladu" is matched. Item rows go to
 * PolDoklXmlExporter or PolObchXmlExporter through createSetXmlExporter. Most hooks cast voBL to
 * DokladBLImpl and the value object to Doklad, so they require those types.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.EditInfo;
import cz.talretro.api.EvidenceType;
import cz.talretro.api.ListParameters;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.PolObchBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.Modul;
import cz.talretro.vo.Skontable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.nast.SazbaDph;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DokladXmlExporter extends UctoXmlExporter {

	private static final Logger LOG = LoggerFactory.getLogger(DokladXmlExporter.class);

	/**
	 * These are the eight sum properties that getSazbaDph maps to a SazbaDph. Here they are used
	 * only to give a "# %" label when that rate is absent.
	 */
	private static final Set<String> SUM_PROPS = new HashSet<String>(Arrays.asList("sumOsv",

			"sumOsvMen",

			"sumZklSniz",

			"sumZklSnizMen",

			"sumZklSniz2",

			"sumZklSniz2Men",

			"sumZklZakl",

			"sumZklZaklMen"));

	/**
	 * Holds the item-set name as reported by the last DokladBLImpl passed to
	 * modifyExportedPropertiesList, or as set through the setter. It is null before either call.
	 */
	protected String polozkyDokladuPropertyName;

	public DokladXmlExporter(int formId, WSProject project, RelationHandler relationHandler) {

		super(formId, project, relationHandler);

		// Items are requested by default, so modifyExportedPropertiesList appends an item property
		// unless one is already listed.
		addonInfo.add(ListParameters.AddonInfo.items);

	}

	@Override
	public String getBeanTagName(final WSValueObjectBL voBL) {
		// When the BL maps to an EvidenceType, its evidence path becomes the tag name. Otherwise
		// the inherited naming applies.
		EvidenceType et = EvidenceTypeMapping.getEvidenceTypeForVoBL(voBL);

		if (et != null) {

			return ApiHelper.getEvidencePath(et);
		}

		return super.getBeanTagName(voBL);
	}

	@Override
	protected void modifyEditInfo(final EditInfo editInfo, final String propertyName, final WSBeanAccessibility accessibility, final WSValSetting valSetting, final WSValueObjectBL voBL, final WSValueObject valueObject, final Object propertyValue) throws WSBusinessException {
		super.modifyEditInfo(editInfo, propertyName, accessibility, valSetting, voBL, valueObject, propertyValue);

		final SazbaDph sazbaDph = getSazbaDph(propertyName, (Doklad) valueObject);

		// A sum property whose Doklad has the matching rate is labelled with that rate's text. For
		// example, sumZklSniz with a null getSazbaDphSniz() falls through to the "# %" label.
		if (sazbaDph != null) {
			editInfo.setLabel(sazbaDph.toString());

		} else if (SUM_PROPS.contains(propertyName)) {
			editInfo.setLabel("# %");

		}
		// Under V2, each of these four properties gets the matching DokladBLImpl filter for this
		// Doklad applied to its edit info. Under V1 they keep the inherited edit info.
		if ("statDph".equals(propertyName) && ApiHelper.isV2()) {
			final WSFilters.WSFilter filterStatyDph = ((DokladBLImpl) voBL).filterOmezeneStatyDph((Doklad) valueObject);
			modifyEditInfoByFilter(editInfo, filterStatyDph);
		}

		if ("kontaktOsoba".equals(propertyName) && ApiHelper.isV2()) {
			final WSFilters.WSFilter filterKontakty = ((DokladBLImpl) voBL).filterKontakty((Doklad) valueObject);
			modifyEditInfoByFilter(editInfo, filterKontakty);
		}

		if ("banSpojDod".equals(propertyName) && ApiHelper.isV2()) {
			final WSFilters.WSFilter filterBanSpoj = ((DokladBLImpl) voBL).filterBanSpoj((Doklad) valueObject);
			modifyEditInfoByFilter(editInfo, filterBanSpoj);
		}

		if ("mistUrc".equals(propertyName) && ApiHelper.isV2()) {
			final WSFilters.WSFilter filterMistUrc = ((DokladBLImpl) voBL).filterMistUrc((Doklad) valueObject);
			modifyEditInfoByFilter(editInfo, filterMistUrc);
		}
	}

	/**
	 * The base and the Men variant of each sum share the same rate getter. Any other name, and a
	 * Doklad whose rate is unset, yields null.
	 */
	private static SazbaDph getSazbaDph(final String propertyName, final Doklad doklad) {
		SazbaDph sazbaDph = null;
		if ("sumOsv".equals(propertyName) || "sumOsvMen".equals(propertyName)) {
			sazbaDph = doklad.getSazbaDphOsv();
		} else if ("sumZklSniz".equals(propertyName) || "sumZklSnizMen".equals(propertyName)) {
			sazbaDph = doklad.getSazbaDphSniz();
		} else if ("sumZklSniz2".equals(propertyName) || "sumZklSniz2Men".equals(propertyName)) {
			sazbaDph = doklad.getSazbaDphSniz2();
		} else if ("sumZklZakl".equals(propertyName) || "sumZklZaklMen".equals(propertyName)) {
			sazbaDph = doklad.getSazbaDphZakl();
		}
		return sazbaDph;
	}

	@Override
	public void modifyExportedPropertiesList(final List<String> propertyList, final ListParameters.Info info, final WSValueObjectBL voBL) {

		// This is reassigned on every call, so the field always reflects the BL of the latest list
		// request.
		polozkyDokladuPropertyName = ((DokladBLImpl) voBL).getPolozkyDokladuPropertyName();

		// Only one item property is added. The generic name "polozkyDokladu" is used when the
		// relation handler declares that relation, otherwise the BL-specific name.
		if (addonInfo.contains(ListParameters.AddonInfo.items) && !propertyList.contains("polozkyDokladu") && !propertyList.contains(polozkyDokladuPropertyName)) {

			if (relationHandler != null && relationHandler.containsRelation(voBL, "polozkyDokladu"))
				propertyList.add("polozkyDokladu");

			else
				propertyList.add(polozkyDokladuPropertyName);
		}

		// These are removed before any additions below, and none of the later branches adds them
		// back.
		propertyList.remove("modul");

		propertyList.remove("polozkaRady");

		if (info == ListParameters.Info.summary)

			propertyList.add("popis");

		// The important mode builds a compact list. kod is removed first and re-added only for Fav
		// or Fap modules, and the other fields depend on the module flags. For example, a Ban
		// module gains typPohybuK, sumOsv and varSym.
		if (ListParameters.Info.important == info) {

			propertyList.remove("kod");

			final Modul modul = new Modul(voBL.getModulKey());

			if (modul.isBan() || modul.isSkl())

				propertyList.add("typPohybuK");

			if (modul.isFav() || modul.isFap())

				propertyList.add("kod");

			if (voBL.isActiveProperty("typPohybuSkladK"))
				propertyList.add("typPohybuSkladK");

			if (modul.isBan())
				propertyList.add("sumOsv");

			if (modul.isBan() || modul.isFap())

				propertyList.add("varSym");

			if (voBL.isActiveProperty("bsp"))

				propertyList.add("bsp");

			if (modul.isFap()) {
				propertyList.add("datSplat");
				propertyList.add("cisDosle");
			}

			propertyList.add("datVyst");

			propertyList.add("typDokl");

			propertyList.add("firma");

			propertyList.add("zakazka");

			propertyList.add("typUcOp");

			propertyList.add("clenKonVykDph");

			// In important mode an item property is ensured even when the items addon was not
			// requested, and it always uses the generic name here.
			if (!propertyList.contains("polozkyDokladu") && !propertyList.contains(polozkyDokladuPropertyName))
				propertyList.add("polozkyDokladu");
		}

	}

	@Override
	protected Map<String, Object> getExtraAttrsForProperty(final WSValueObject vo, final String propertyName, final WSValueObjectBL voBl) throws WSBusinessException, WSDaoException {

		// The inherited map may be null. It is created only when an attribute is added, so null
		// still means there are no extra attributes.
		Map<String, Object> parent = super.getExtraAttrsForProperty(vo, propertyName, voBl);

		if ("banSpojDod".equals(propertyName) || "rada".equals(propertyName)) {

			if (parent == null)
				parent = new HashMap<String, Object>();

			parent.put("if-not-found", "null");
		}

		// stavUhrK is marked import=ignore only in xml_import_export mode. In other modes it gets
		// no such attribute.
		if ("stavUhrK".equals(propertyName) && ListParameters.InfoMode.xml_import_export.equals(mode)) {

			if (parent == null)
				parent = new HashMap<String, Object>();

			parent.put("import", "ignore");
		}

		return parent;
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(final String propertyName, final WSValueObjectBL masterVoBL) {

		// Both item names resolve to the PolDokl BL. Any other name returns null, which makes
		// exportSet fall back to the inherited set export.
		if ("polozkyDokladu".equals(propertyName) || propertyName.equals(polozkyDokladuPropertyName))

			return (PolDoklBLImpl) ((DokladBLImpl) masterVoBL).getPolDoklBL();

		else
			return null;
	}

	@Override
	protected boolean exportSet(final DataWriter writer, final WSValueObject valueObject, final String propertyName, final Collection set, final EditInfo data, final WSValueObjectBL voBL) throws WSBusinessException, IOException {

		final WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName, voBL);

		// For items of a Doklad flagged isBezPolozek, nothing is written and true is returned
		// unless exportPolozkyEvenIfBezPolozek is set. Otherwise exportSet0 runs with the item BL.
		if (voBLForSet instanceof PolDoklBLImpl) {
			boolean dokladBezPolozek = ((Doklad) valueObject).isBezPolozek();
			return dokladBezPolozek && !exportPolozkyEvenIfBezPolozek ? true : exportSet0(writer, valueObject, propertyName, set, data, voBL, voBLForSet);
		}

		else
			return super.exportSet(writer, valueObject, propertyName, set, data, voBL);
	}

	@Override
	protected Object getPropValue(final WSValueObject vo, final String propertyName, final WSValueObjectBL voBl) throws WSBusinessException, WSDaoException {

		// The skonto sums are computed by DokladBLImpl and written onto the value object before
		// the inherited read. This changes the object being exported, and it happens only for the
		// property being requested.
		if (vo instanceof Skontable) {
			final Skontable skontableDokl = (Skontable) vo;
			final DokladBLImpl dokladBL = (DokladBLImpl) voBl;

			if ("sumCelkemSkonto".equals(propertyName))
				skontableDokl.setSumCelkemSkonto(dokladBL.calculateSumCelkemSkonto((Doklad) vo));

			if ("sumCelkemSkontoMen".equals(propertyName))
				skontableDokl.setSumCelkemSkontoMen(dokladBL.calculateSumCelkemSkontoMen((Doklad) vo));
		}

		return super.getPropValue(vo, propertyName, voBl);
	}

	public String getPolozkyDokladuPropertyName() {
		return polozkyDokladuPropertyName;
	}

	public void setPolozkyDokladuPropertyName(final String polozkyDokladuPropertyName) {
		this.polozkyDokladuPropertyName = polozkyDokladuPropertyName;
	}

	@Override
	public XmlExporter createSetXmlExporter(final WSValueObjectBLImpl setVoBL) {

		// PolObchBLImpl is tested before PolDoklBLImpl, so a BL matching both gets the PolObch
		// exporter. Nested exporters are created without a relation handler.
		if (setVoBL instanceof PolObchBLImpl)

			return new PolObchXmlExporter(setVoBL.getFormInfo().getId(), setVoBL.getProject(), null);

		else if (setVoBL instanceof PolDoklBLImpl)

			return new PolDoklXmlExporter(setVoBL.getFormInfo().getId(), setVoBL.getProject(), null);

		else
			return super.createSetXmlExporter(setVoBL);
	}

	/**
	 * Default ordering is by datVyst, then by id, with both WSOrder flags set to false.
	 */
	public IOrder[] getDefaultOrders() throws WSBusinessException {
		return new IOrder[] { new WSOrder("datVyst", false), new WSOrder("id", false) };
	}
}
