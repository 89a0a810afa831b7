/*
 * Imports price-list attributes (Atribut) from XML, optionally under a master firm that preInit
 * assigns to each attribute. Before creating an object, getValueObject looks for an existing
 * attribute with the same price list and attribute type. It checks the price list's own
 * attributes, then items already collected in this import, then storage. typAtributu is moved to
 * the head of the property list, so importString can already route hodnota into the value field
 * that matches the attribute type.
 */
package cz.talretro.service.importer;

import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.cen.impl.AtributBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.TypAtributu;

import java.util.Calendar;
import java.util.List;

import org.w3c.dom.Element;

public class AtributXmlImporter extends UctoXmlImporter<Atribut> {

	private final Adresar firma;


	public AtributXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
		this(logika, ctx, null);
	}


	public AtributXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx, Adresar masterVo) throws WSBusinessException {
		super(logika, ctx);
		this.firma = masterVo;
	}


	@Override
	protected void preInit(Atribut atribut) {
		super.preInit(atribut);
		if (firma != null) {
			atribut.setAdresar(firma);
		}
	}


	@Override
	public void modifyImportedPropertiesList(List<String> result) {
		super.modifyImportedPropertiesList(result);
		result.remove("typAtributu"); // je treba jej dat jako prvni (kvuli validaci typu hodnoty)
		result.add(0, "typAtributu");
		// mj is never read from XML by this importer.
		result.remove("mj");
	}


	@Override
	protected WSValueObject importValueObject(Atribut valueObject, String propertyName, WSValueObject propertyValue,
			Element voElem) throws WSBusinessException {
		final WSValueObject subVo = super.importValueObject(valueObject, propertyName, propertyValue, voElem);

		if ("typAtributu".equals(propertyName)) {
			final AtributBLImpl impl = (AtributBLImpl) logika();
		}
		return subVo;
	}

	@Override
	public String importString(Atribut atr, String propertyName, String propertyValue, WSValSetting valSetting, Element voElem) throws WSBusinessException {
		// The string returned by the superclass is also what this method returns; the typed
		// setters below only add a converted copy.
		final String subStr = super.importString(atr, propertyName, propertyValue, valSetting, voElem);
		if ("hodnota".equals(propertyName)) {
			// With no type, or a type code not listed below, only the generic hodnota is set.
			final String typAtributuK = atr.getTypAtributu() != null ? atr.getTypAtributu().getTypAtributK() : null;

			if ("typAtribut.boolean".equals(typAtributuK)) {
				final boolean value = getBoolean(atr, propertyName, subStr);
				atr.setValBoolean(value);
			}
			else if ("typAtribut.datumCas".equals(typAtributuK)) {
				final Calendar value = getDateTime(atr, propertyName, subStr);
				atr.setValDatCas(value);
			}
			else if ("typAtribut.integer".equals(typAtributuK)) {
				final int value = getInt(atr, propertyName, subStr);
				atr.setValInteger(value);
			}
			else if ("typAtribut.numeric".equals(typAtributuK)) {
				final double value = getDouble(atr, propertyName, subStr, true);
				atr.setValNumeric(value);
			}
			else if ("typAtribut.retezec".equals(typAtributuK)) {
				atr.setValString(propertyValue);
			}
		}
		return subStr;
	}

	@Override
	protected Atribut getValueObject(Element voElem) throws WSBusinessException, WSDaoException {
		Atribut parent = null;

		WSValueObjectBLImpl<Cenik> cenikBL = null;
		WSValueObjectBLImpl<TypAtributu> typAtributuBL = null;

		try {
			// The raw cenik and typAtributu nodes are read straight from the element, before any
			// property import has run.
			final String cenikStr = this.getNodeContent(voElem, Atribut.class, "cenik");

			cenikBL = (WSValueObjectBLImpl<Cenik>) logika().createVoBL("cenik");
			final Cenik cenik = this.getValueObject(cenikBL, "cenik", cenikStr);

			final String typAtributuStr = this.getNodeContent(voElem, Atribut.class, "typAtributu");

			typAtributuBL = (WSValueObjectBLImpl<TypAtributu>) logika().createVoBL("typAtributu");
			final TypAtributu typAtributu = this.getValueObject(typAtributuBL, "typAtributu", typAtributuStr);

			// Matching needs both references. If either is missing, the search is skipped and the
			// superclass supplies the object.
			if (cenik != null && typAtributu != null) {
				// z atributu ceniku
				for (final Atribut atribut : cenik.getAtributy()) {
					// Types are compared ignoring version, so copies loaded at different versions
					// still match.
					if (TypAtributu.equalsIgnoreVersion(atribut.getTypAtributu(), typAtributu)) {
						parent = atribut;
						break;
					}
				}

				// z atributu v aktualnim importu
				for (final ImportSaver.ItemForPersister<? extends WSValueObject> ifp : ctx().data().voList()) {
					if (!(ifp.getValueObject() instanceof Atribut)) {
						continue;
					}

					// A match among pending import items replaces one found in the price list. Two
					// XML elements for the same pair therefore resolve to the same object.
					final Atribut atribut = (Atribut) ifp.getValueObject();

					if (TypAtributu.equalsIgnoreVersion(atribut.getTypAtributu(), typAtributu) &&
							Cenik.equalsIgnoreVersion(atribut.getCenik(), cenik)) {

						parent = atribut;
						break;
					}
				}

				// Storage is queried only when neither in-memory source matched.
				if (parent == null) {
					final WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{
							WSFilters.eq("cenik", cenik),
							WSFilters.eq("typAtributu", typAtributu)});

					parent = logika().findFirstTO(filter);
				}
			}

			if (parent == null) {
				parent = super.getValueObject(voElem);
			}

		}
		catch (WSXMLUncorrectException e) {
			throw new WSBusinessException(e);
		}
		finally {
			// Each business-logic instance created above is closed whatever the outcome. This
			// includes the case where creating the second one failed.
			if (typAtributuBL != null) {
				typAtributuBL.close();
			}
			if (cenikBL != null) {
				cenikBL.close();
			}
		}
		return parent;
	}
}
