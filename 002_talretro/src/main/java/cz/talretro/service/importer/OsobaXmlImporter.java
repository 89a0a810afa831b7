/*
 * Imports Osoba records from XML, where several Osoba rows can share one OsobaHlav and are told
 * apart by platiOd. An existing record comes from the generic lookup or, failing that, from an
 * osbCis, rodCis or ecp search combined with an exact platiOd match; the head is resolved through
 * a similar identifier chain before the generic import. Child sets such as pracovniPomery, deti,
 * osobyBlizke, srazky and bankovniSpojeni get their business logic and a dedicated importer here,
 * and the owning Osoba is handed to each such importer. The persister item also carries the
 * vypocetMezd actions from the XML and, with propsatDoBudoucna, calls updateBudouciNastaveni after
 * an update.
 */
package cz.talretro.service.importer;

import cz.talretro.api.actions.Action;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.actions.ActionsAwarePersisterItemAction;
import cz.talretro.service.importer.actions.VypocetMezdXmlHelper;
import cz.talretro.service.mzdy.impl.BanSpojMzdyBLImpl;
import cz.talretro.service.mzdy.impl.OsobaBLImpl;
import cz.talretro.service.mzdy.impl.OsobaBlizkaBLImpl;
import cz.talretro.service.mzdy.impl.OsobaHlavBLImpl;
import cz.talretro.service.mzdy.impl.PracPomBLImpl;
import cz.talretro.service.mzdy.impl.SrazkaBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.PracPomable;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.w3c.dom.Element;

public class OsobaXmlImporter extends MzdyXmlImporter<Osoba>
{
    public OsobaXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
        if ("pracovniPomery".equals(propertyName)) {
            return (PracPomBLImpl) logika().getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
        } else if ("deti".equals(propertyName) || "detiOdpoc".equals(propertyName)) {
            return (OsobaBlizkaBLImpl) logika().getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_DITE_ID);
        } else if ("osobyBlizke".equals(propertyName)) {
            return (OsobaBlizkaBLImpl) logika().getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_OSTATNI_ID);
        } else if ("srazky".equals(propertyName)) {
            return (SrazkaBLImpl) logika().getVoBL(MzdyFormConstants.PER_SRAZKA_ID);
        } else if ("bankovniSpojeni".equals(propertyName)) {
            return (BanSpojMzdyBLImpl) logika().getVoBL(MzdyFormConstants.PER_BAN_SPOJ_MZDY_ID);
		}
        return super.getVoBLForSet(propertyName);
    }

    @Override
    protected void importSet(Osoba masterVo, String propertyName, Element itemElement) throws WSBusinessException {
        WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);
        // detiOdpoc goes through the four-argument importSet overload, skipping the read of
        // existing children and the reordering below; createSetXmlImporter has no branch for it,
        // so the superclass importer is used.
        if ("detiOdpoc".equals(propertyName)) {
            importSet(itemElement, masterVo, propertyName, voBLForSet);
        } else if (voBLForSet instanceof PracPomBLImpl || voBLForSet instanceof OsobaBlizkaBLImpl || voBLForSet instanceof SrazkaBLImpl || voBLForSet instanceof BanSpojMzdyBLImpl) {
            final OsobaHlav osobaHlav = masterVo.getOsobaHlav();
            // Without a head there is no key for reading existing children, so the whole set is
            // skipped.
            if (osobaHlav == null) {
                return;
            }
            WSFilters.WSFilter filter = WSFilters.eq("osoba", osobaHlav);
            // Existing children stored for this head are read and passed, together with the
            // element, to importSetFromOtherSide.
            Set<WSValueObject> osobables = new HashSet<>(voBLForSet.readTO(filter, false));

            importSetFromOtherSide(itemElement, masterVo, propertyName, voBLForSet, osobables);

            List<ImportSaver.ItemForPersister<? extends WSValueObject>> pracPomables = new ArrayList<>();
            List<ImportSaver.ItemForPersister<? extends WSValueObject>> extIdables = new ArrayList<>();
            // Moves PracPomable items, then WSExtIdable items, to the end of the shared delayed
            // save list, keeping their relative order. For example, [A, P1, E1, B, P2] becomes [A,
            // B, P1, P2, E1]. An item that is both goes with the PracPomable group because that
            // check comes first.
            for (Iterator<ImportSaver.ItemForPersister<? extends WSValueObject>> iterator = ctx.data().delayedVoList().iterator(); iterator.hasNext();) {
                ImportSaver.ItemForPersister<? extends WSValueObject> item = iterator.next();
                if (item.getValueObject() instanceof PracPomable) {
                    pracPomables.add(item);
                    iterator.remove();
                } else if (item.getValueObject() instanceof WSExtIdable) {
                    extIdables.add(item);
                    iterator.remove();
                }
            }
            ctx.data().delayedVoList().addAll(pracPomables);
            ctx.data().delayedVoList().addAll(extIdables);
        } else {
            super.importSet(masterVo, propertyName, itemElement);
        }
    }

    @Override
    public ImportSaver.ItemForPersister<Osoba> importItem(final Element voElem, Osoba vo) throws WSBusinessException, WSDaoException {

        // A missing attribute, or any value other than "true" ignoring case, gives false.
        boolean propsatDoBudoucna = Boolean.parseBoolean(voElem.getAttribute("propsatDoBudoucna"));

        // vo must be non-null here: unlike OsobaBlizkaXmlImporter, this method does not obtain one
        // from the element.
        if(vo.getOsobaHlav() == null) {
            setOsobaHlav(vo, voElem);
        }
        // The clone is taken before the superclass import changes vo, so it holds the pre-import
        // state; only persistent objects are cloned, so a newly created Osoba never reaches
        // updateBudouciNastaveni.
        final Osoba originalVo = (propsatDoBudoucna && vo.isPersistent())?osobaBL().cloneVo(vo):null;
        ImportSaver.ItemForPersister<Osoba> supItem = super.importItem(voElem, vo);
        if (supItem != null && !supItem.isMarkedDoNotModify()) {
            Osoba osoba = supItem.getValueObject();
            // The head can still be missing after setOsobaHlav and the generic import, so it is
            // filled again before the actions and saving use it.
            if (osoba.getOsobaHlav() == null) {
                osobaBL().fillOsobaHlavIfNotDefined(osoba);
            }

            VypocetMezdXmlHelper vypocetMezd = new VypocetMezdXmlHelper(this, osoba);

            // zruseniVypoctuMezd actions are processed first and their result is dropped; only the
            // vypocetMezd actions are handed to the saving wrapper.
            vypocetMezd.processActions(voElem, new String[]{"zruseniVypoctuMezd"});
            List<Action> actions = vypocetMezd.processActions(voElem, new String[]{"vypocetMezd"});

            return new ImportSaver.ItemForPersister<>(osoba, new ActionsAwarePersisterItemAction(new ImportSaver.PersisterItemSavingAction() {
                @Override
                protected void update(WSValueObjectBL osobaBL, WSValueObject osoba) throws WSBusinessException {
                    DoWithFlushMode.onWrite(osobaBL, () ->
                    {
                        osobaBL.update(osoba);
                        // Runs inside the same onWrite block, right after the update, and only
                        // when a clone was taken.
                        if(originalVo != null) {
                            osobaBL().updateBudouciNastaveni(originalVo, (Osoba) osoba);
                        }
                    });
                }
                @Override
                protected void create(WSValueObjectBL osobaBL, WSValueObject osoba) throws WSBusinessException {
                    DoWithFlushMode.onWrite(osobaBL,() -> osobaBL.create(osoba));
                }
            }, actions));
        }

        return supItem;
    }

    /**
     * Tries the XML identifiers first and uses fillOsobaHlavIfNotDefined only when none of them
     * yields a head.
     */
    protected void setOsobaHlav(Osoba vo, Element voElem) throws WSBusinessException {
        lookupOsobaHlavFromXml(vo, voElem);
        if (vo.getOsobaHlav() == null) {
            osobaBL().fillOsobaHlavIfNotDefined(vo);
        }
    }

    /**
     * Tries identifiers in order: the osobaHlav node, osbCis, rodCis with ecp, rodCis alone, then
     * ecp alone, and stops at the first hit. A present osobaHlav node ends the search even when
     * its lookup gives null. For example, with rodCis and ecp given but no match for the pair, the
     * rodCis-only search runs next.
     */
    protected void lookupOsobaHlavFromXml(Osoba vo, Element voElem) throws WSBusinessException {
        String osobaHlav = getNodeContent(voElem, logika(), "osobaHlav");
        if (osobaHlav != null) {
            OsobaHlavBLImpl osobaHlavBl = (OsobaHlavBLImpl) logika().getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
            vo.setOsobaHlav(getValueObject(osobaHlavBl, "osobaHlav", osobaHlav));
            return;
        }

        String osbCis = getNodeContent(voElem, logika(), "osbCis");
        // osbCis is only checked for null, while rodCis and ecp must be non-blank.
        if (osbCis != null) {
            vo.setOsobaHlav(findOsobaHlavByOsbCis(osbCis));
            if (vo.getOsobaHlav() != null) {
                return;
            }
        }
        String rodCis = getNodeContent(voElem, logika(), "rodCis");
        String ecp = getNodeContent(voElem, logika(), "ecp");
        if (WSStringUtils.isNotBlank(rodCis) && WSStringUtils.isNotBlank(ecp)) {
            vo.setOsobaHlav(findOsobaHlavByRodCisAndEcp(rodCis, ecp));
            if (vo.getOsobaHlav() != null) {
                return;
            }
        }
        if (WSStringUtils.isNotBlank(rodCis)) {
            vo.setOsobaHlav(findOsobaHlavByRodCis(rodCis));
            if (vo.getOsobaHlav() != null) {
                return;
            }
        }
        if (WSStringUtils.isNotBlank(ecp)) {
            // As the last step, its result is stored even when it is null.
            vo.setOsobaHlav(findOsobaHlavByEcp(ecp));
        }
    }

    /**
     * Searches heads by osbCis first; when none matches, takes the first Osoba with that osbCis
     * and returns its head, or null if neither search finds anything.
     */
    protected OsobaHlav findOsobaHlavByOsbCis(String osbCis) throws WSDaoException {
        OsobaHlavBLImpl osobaHlavBL = (OsobaHlavBLImpl) logika().getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
        OsobaHlav osobaHlavByOsbCis = osobaHlavBL.findFirstTO(WSFilters.eq("osbCis", osbCis));
        if (osobaHlavByOsbCis == null) {
            OsobaBLImpl osobaBL = (OsobaBLImpl) osobaHlavBL.getVoBL(UctoFormConstants.PER_OSOBA_ID);
            Osoba osobaByOsbCis = osobaBL.findFirstTO(WSFilters.eq("osbCis", osbCis));
            if (osobaByOsbCis != null) {
                osobaHlavByOsbCis = osobaByOsbCis.getOsobaHlav();
            }
        }
        return osobaHlavByOsbCis;
    }

    @Override
    protected Osoba findValueObject(Element voElem) throws WSBusinessException, WSDaoException {
        // A hit from the superclass lookup wins; otherwise a non-blank platiOd is required,
        // because every search below accepts only an Osoba whose platiOd equals it.
        Osoba result = super.findValueObject(voElem);
        if (result != null) {
            return result;
        }

        String platiOdStr = getNodeContent(voElem, logika(), "platiOd");
        boolean hasExplicitPlatiOd = WSStringUtils.isNotBlank(platiOdStr);
        if (!hasExplicitPlatiOd) {
            return null;
        }

        Calendar platiOd = getDate(null, "platiOd", platiOdStr);

        String osbCis = getNodeContent(voElem, logika(), "osbCis");
        // A failed osbCis search falls through to the rodCis and ecp searches below.
        if (osbCis != null) {
            OsobaHlav osobaHlav = findOsobaHlavByOsbCis(osbCis);
            if (osobaHlav != null) {
                Osoba found = findOsobaByPlatiOd(osobaHlav, platiOd);
                if (found != null) {
                    return found;
                }
            }
        }

        String rodCis = getNodeContent(voElem, logika(), "rodCis");
        String ecp = getNodeContent(voElem, logika(), "ecp");
        // When both rodCis and ecp are given, the method ends in this branch, so a failed pair
        // match never falls through to the rodCis-only or ecp-only searches, unlike
        // lookupOsobaHlavFromXml.
        if (WSStringUtils.isNotBlank(rodCis) && WSStringUtils.isNotBlank(ecp)) {
            OsobaHlav osobaHlav = findOsobaHlavByRodCisAndEcp(rodCis, ecp);
            if (osobaHlav != null) {
                Osoba found = findOsobaByPlatiOd(osobaHlav, platiOd);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
        if (WSStringUtils.isNotBlank(rodCis)) {
            OsobaHlav osobaHlav = findOsobaHlavByRodCis(rodCis);
            if (osobaHlav != null) {
                Osoba found = findOsobaByPlatiOd(osobaHlav, platiOd);
                if (found != null) {
                    return found;
                }
            }
        }
        if (WSStringUtils.isNotBlank(ecp)) {
            OsobaHlav osobaHlav = findOsobaHlavByEcp(ecp);
            if (osobaHlav != null) {
                Osoba found = findOsobaByPlatiOd(osobaHlav, platiOd);
                if (found != null) {
                    return found;
                }
            }
        }

        return null;
    }

    /**
     * Reads every Osoba of the head and returns the first whose platiOd equals the given date by
     * WSCalendarUtil.eq, or null when none does or the list is empty.
     */
    private Osoba findOsobaByPlatiOd(OsobaHlav osobaHlav, Calendar platiOd) throws WSDaoException {
        WSFilters.WSFilter filter = WSFilters.eq("osobaHlav", osobaHlav);
        List<Osoba> nastaveni = osobaBL().readTO(filter);
        for (Osoba osoba : nastaveni) {
            if (WSCalendarUtil.eq(osoba.getPlatiOd(), platiOd)) {
                return osoba;
            }
        }
        return null;
    }

    /**
     * Najde OsobuHlav podle {@code rodCis} a {@code ecp}
     *
     * @param rodCis  rodné číslo
     * @param ecp  evidenční číslo pracovníka
     * @return {@link cz.talretro.vo.mzdy.OsobaHlav}, {@code  null} pokud nebyla nalezena žádná
     * @see #findOsobaHlavByRodCis(java.lang.String)
     * @see #findOsobaHlavByEcp(java.lang.String)
     */
    protected OsobaHlav findOsobaHlavByRodCisAndEcp(String rodCis, String ecp) throws WSDaoException {
        // Both values are required; a null for either ends the search without a query.
        if (rodCis == null || ecp == null) {
            return null;
        }
        WSFilters.WSFilter rcFilter = createRodCisFilter(rodCis);
        WSFilters.WSFilter ecpFilter = WSFilters.eq("ecp", ecp);
        WSFilters.WSFilter combinedFilter = WSFilters.and(rcFilter, ecpFilter);
        // Only the head of the Osoba chosen by findFirstTOByPlatiOdDesc is returned, not that
        // Osoba itself.
        Osoba osobaByRodCisAndEcp = osobaBL().findFirstTOByPlatiOdDesc(combinedFilter);
        if (osobaByRodCisAndEcp != null) {
            return osobaByRodCisAndEcp.getOsobaHlav();
        }
        return null;
    }

    @Override
    public XmlImporter createSetXmlImporter(Osoba masterVo, String propertyName, WSValueObjectBLImpl setVoBL) throws WSBusinessException {
        if ("pracovniPomery".equals(propertyName)) {
            PracPomXmlImporter importer = new PracPomXmlImporter(setVoBL, ctx);
            importer.setOsoba(masterVo);
            return importer;
        } else if ("deti".equals(propertyName) || "osobyBlizke".equals(propertyName)) {
            OsobaBlizkaXmlImporter importer = new OsobaBlizkaXmlImporter(setVoBL, ctx);
            importer.setOsoba(masterVo);
            return importer;
        } else if ("srazky".equals(propertyName)) {
            SrazkaXmlImporter importer = new SrazkaXmlImporter(setVoBL, ctx);
            importer.setOsoba(masterVo);
            return importer;
		} else if ("bankovniSpojeni".equals(propertyName)) {
			BanSpojMzdyXmlImporter importer = new BanSpojMzdyXmlImporter(setVoBL, ctx);
			importer.setOsoba(masterVo);
			return importer;
		} else {
            return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
        }
    }

    @Override
    public String importString(Osoba valueObject, String propertyName, String propertyValue, WSValSetting valSetting, Element voElem) throws WSBusinessException {
        // Unlike OsobaBlizkaXmlImporter, both checks receive the value returned by the superclass
        // import rather than the raw XML text.
        String importedValue = super.importString(valueObject, propertyName, propertyValue, valSetting, voElem);
        OsobaBLImpl osobaBl = (OsobaBLImpl) logika();
        if ("rodCis".equals(propertyName)) {
            osobaBl.validateRodCisThenFillRodCis(valueObject, importedValue, "rodCis");
        } else if ("nezRodCis".equals(propertyName)) {
            osobaBl.validateNezRodCisThenFillNezRodCis(valueObject, importedValue, "nezRodCis");
        }
        return importedValue;
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        // osobaHlav is resolved by importItem itself, and platiDo is never imported from XML.
        result.remove("osobaHlav");
        result.remove("platiDo");
        result.remove("osbCis");

        // platiOd a osbCis na začátek seznamu
        result.remove("platiOd");
        int i = 0;
        // platiOd is inserted even if the superclass list did not contain it.
        result.add(i++, "platiOd");
        result.add(i++, "osbCis");

        // Set names are appended after every scalar property. For example, [jmeno, osbCis,
        // platiOd] becomes [platiOd, osbCis, jmeno, pracovniPomery, deti, osobyBlizke,
        // bankovniSpojeni, srazky, detiOdpoc].
        result.add("pracovniPomery");
        result.add("deti");
        result.add("osobyBlizke");
        result.add("bankovniSpojeni");
        result.add("srazky");
        result.add("detiOdpoc");
    }

    @Override
    protected void saveExternalId(String extId, Osoba valueObject) throws WSBusinessException {
        super.saveExternalId(extId, valueObject);

        // The same external id is also stored on the head record, through the OsobaHlav business
        // logic.
        OsobaHlavBLImpl osobaHlavBL = (OsobaHlavBLImpl) logika().getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);
        OsobaHlav osobaHlav = valueObject.getOsobaHlav();
        super.saveExternalId(extId, osobaHlav, osobaHlavBL);
    }

    protected OsobaBLImpl osobaBL() {
        // Requires that the business logic given to this importer is an OsobaBLImpl; otherwise the
        // cast throws ClassCastException.
        return (OsobaBLImpl) logika();
    }

    @Override
    protected WSLokCiselnik getLokCiselnik(Osoba valueObject, String propertyName, String propertyValue,  boolean useVo) throws WSBusinessException {
        try {
            return super.getLokCiselnik(valueObject, propertyName, propertyValue, useVo);
        } catch (WSValidationException e) {
            // hodnota bez názvu číselníku - zkusí se znovu s doplněným názvem číselníku
            if (propertyValue != null && !propertyValue.contains(".")) {
                // For example, a value "X" for a property whose code list is named "N" is retried
                // as "N.X"; if that retry fails, its exception propagates instead of the original
                // one.
                String lokCiselnikName = getLokCiselnikName(valueObject, propertyName);
                if (lokCiselnikName != null) {
                    String fullValue = lokCiselnikName + '.' + propertyValue;
                    return super.getLokCiselnik(valueObject, propertyName, fullValue, useVo);
                }
            }
            // The original exception is rethrown when the value is null, already contains a dot,
            // or no code-list name is found.
            throw e;
        }
    }
}
