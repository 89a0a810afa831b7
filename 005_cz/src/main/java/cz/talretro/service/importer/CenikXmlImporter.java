/*
 * Imports price-list (Cenik) records from XML by extending UctoXmlImporter and overriding its
 * parse, property, set and validation callbacks. For each element, beforeParse builds a validator
 * for the two base selling prices and checks the tree-link section. importDouble then lets one of
 * those prices drive cenaZakl and records which one in zdrojZakladniCeny. validateImportedItem
 * later checks the other price against the computed value within a tolerance. importItem wraps the
 * persist action so tree links (VazUzel) and their external IDs are created after the price list
 * itself is persisted. Nested sets are routed by property name to dedicated BL classes and child
 * importers.
 */
package cz.talretro.service.importer;

import cz.talretro.api.Answer;
import cz.talretro.api.ApiHelper;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.CenHladBLImpl;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.DodavatelBLImpl;
import cz.talretro.service.cen.impl.OdberatelBLImpl;
import cz.talretro.service.cen.impl.PoplatekBLImpl;
import cz.talretro.service.cen.impl.SadaBLImpl;
import cz.talretro.service.cen.impl.StavCenBLImpl;
import cz.talretro.service.cen.impl.TypSazbyDphBLImpl;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.actions.FindObjectLikeImport;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.w.impl.UctoExtIdBLImpl;
import cz.talretro.service.w.impl.UzelBLImpl;
import cz.talretro.service.w.impl.VazUzelBLImpl;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.util.xml.XmlElementHelper;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.Dodavatel;
import cz.talretro.vo.cen.StavCen;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.Uzel;
import cz.talretro.vo.w.VazUzel;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CenikXmlImporter extends UctoXmlImporter<Cenik> {

    /**
     * Base tolerance used by maxOdchylkaProdejniCeny; it is scaled up when the derived price is
     * larger than cenaZakl.
     */
    private static final BigDecimal POLOVINA_HALERE = new BigDecimal("0.005");

    /**
     * Optional state added to the stavyCeniku of every imported price list in both preInit and
     * getValueObject; when it is set, "stavyCeniku" is not offered as an importable set.
     */
    private StavCen stavCeniku;

    /**
     * Rebuilt in beforeParse for every element; a null from getDouble is treated as "price not
     * supplied in this element".
     */
    private XmlValidatorHelper validator;
    /**
     * Name of the base-price property that last set cenaZakl for the current element, or null;
     * that property is exempt from the deviation check in zkontrolujProdejniCeny.
     */
    private String zdrojZakladniCeny;

    public CenikXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    /**
     * Must be set before importing starts, since preInit, getValueObject and
     * modifyImportedPropertiesList all read it.
     */
    public void setStavCeniku(StavCen stavCeniku) {
        this.stavCeniku = stavCeniku;
    }

    @Override
    protected void preInit(Cenik valueObject) {
        super.preInit(valueObject);
        if (stavCeniku != null) {
            valueObject.getStavyCeniku().add(stavCeniku);
        }
    }

    @Override
    protected Cenik getValueObject(final Element voElem) throws WSBusinessException, WSDaoException {
        Cenik cenik = super.getValueObject(voElem);
        if (stavCeniku != null) {
            cenik.getStavyCeniku().add(stavCeniku);
        }
        return cenik;
    }

    /**
     * Assumes the importer was constructed with the price-list BL; any other BL makes this cast
     * fail.
     */
    private CenikBLImpl cenikBL() {
        return (CenikBLImpl) logika();
    }

    @Override
    protected void beforeParse(Element voElem, final Cenik cenik) throws WSBusinessException {
        super.beforeParse(voElem, cenik);
        // Built before any property is parsed so that applyProdejniCena, called from importDouble,
        // can see which of the two prices the element carries.
        validator = XmlValidatorHelper.forElement(voElem, cenik.getVoClass(), getImportedPropetiesList())
            .addDouble("cenaZaklBezDph", 0d)
            .addDouble("cenaZaklVcDph", 0d)
            .get();

        // Cleared so a source recorded for the previous element does not exempt a price of this
        // one.
        zdrojZakladniCeny = null;

        Element cenikyVeStromu = getCenikyVeStromuSet(voElem);
        if (cenikyVeStromu != null) {
            NodeList nl = cenikyVeStromu.getChildNodes();

            for (int i = 0; i < nl.getLength(); i++) {
                Node child = nl.item(i);

                if (child instanceof Element) {
                    final Element cenikVeStromu = (Element) child;

                    String kod;
                    try {
                        // The code is read from the price-list element, not from the tree child,
                        // so the error message names the price list; the XML parse failure is
                        // rethrown as a business exception.
                        kod = getNodeContent(voElem, Cenik.class, "kod");
                    } catch (WSXMLUncorrectException e) {
                        throw new WSBusinessException(e);
                    }

                    // getElementsByTagName searches all descendants, so a nested uzel also passes;
                    // createVazUzly relies on this check when it reads item(0) without a length
                    // test.
                    NodeList uzly = cenikVeStromu.getElementsByTagName("uzel");
                    if (uzly.getLength() == 0) {
                        String errMsg = logika()
                            .getMessage("importVazUzlyChybiUzel", "Při importu ceníku ve stromě k ceníku %p musíte " + "uvést element %p.",
                                new Object[] {kod, "uzel"});
                        throw new WSBusinessException(errMsg);
                    }
                }
            }
        }
    }


    // Overriden: create unique numerical ID when creating new cenik, and create VazUzlys when importing them
    @Override
    public ImportSaver.ItemForPersister<Cenik> importItem(final Element voElem, final Cenik vo) throws WSBusinessException {
        // Items that the base class drops or marks do-not-modify are returned untouched, skipping
        // number generation, automatic warehouses and tree links.
        ImportSaver.ItemForPersister<Cenik> supItem = super.importItem(voElem, vo);
        if (supItem == null || supItem.isMarkedDoNotModify()) {
            return supItem;
        }

        // Create the unique numeric ID - but only if one was not provided already
        if (vo != null && vo.getKod() == null) {
            final CenikBLImpl cenikBL = (CenikBLImpl) getVoBL();
            cenikBL.generateNewNumber(vo, false);
        }

        Cenik cenik = supItem.getValueObject();
        CenikBLImpl cenikBl = (CenikBLImpl) logika();
        // Runs on the item's value object for every item that reaches this point, whether or not
        // tree links are present.
        cenikBl.doplnAutomatickeSklady(cenik);

        Element cenikyVeStromu = getCenikyVeStromuSet(voElem);
        // Without a ceniky-ve-stromu element the base item is returned as is, so no links are
        // touched.
        if (cenikyVeStromu == null) {
            return supItem;

        } else {
            // The replacement action runs the original persist first and only then creates the
            // links, because each link stores cenik.getId().
            return new ImportSaver.ItemForPersister<Cenik>(cenik, new ImportSaver.PersisterItemAction() {
                @Override
                public void perform(WSValueObjectBL voBL, WSValueObject valueObject,
                                    Collection<WSValidationResultEvent> validationEvents) throws WSBusinessException {
                    supItem.getPersistAction().perform(voBL, valueObject, validationEvents);
                    if (valueObject instanceof Cenik) {
                        createVazUzly(voBL, (Cenik) valueObject, cenikyVeStromu);
                    }
                }
            });
        }
    }

    @Override
    protected void saveCode(String code, WSValueObject valueObject) throws WSBusinessException {
        ((Cenik) valueObject).setKodGenerated(false);
        super.saveCode(code, valueObject);
    }

    /**
     * Looks only at direct children and matches the name case-insensitively; returns the first
     * match or null.
     */
    private Element getCenikyVeStromuSet(Element voElem) {
        Element vazUzlyEl = null;

        NodeList nl = voElem.getChildNodes();

        for (int i = 0; i < nl.getLength(); i++) {
            Node child = nl.item(i);
            if (child instanceof Element) {
                if ("ceniky-ve-stromu".equalsIgnoreCase(child.getNodeName())) {
                    vazUzlyEl = (Element) child;
                    break;
                }
            }
        }
        return vazUzlyEl;
    }

    /**
     * For each child element, reads an optional id (external ID) and the required uzel reference,
     * then skips or creates a VazUzel. A child is skipped when its external ID is already known,
     * when the node is missing during migration, when the same link was already created in this
     * import context, or when the link already exists in the database.
     */
    private void createVazUzly(WSValueObjectBL voBL, final Cenik cenik, Element vazUzlyEl) throws WSBusinessException {
        UzelBLImpl uzelBL = (UzelBLImpl) voBL.getVoBL(UctoFormConstants.UZEL_ID);
        VazUzelBLImpl vazUzelBL = (VazUzelBLImpl) voBL.getVoBL(UctoFormConstants.VAZ_UZEL_ID);
        UctoExtIdBLImpl extIdBL = (UctoExtIdBLImpl) voBL.getVoBL(UctoFormConstants.EXTERNAL_ID_ID);

        final ExtIdHelper extIdHelper = vazUzelBL.getExternalIdHelper();

        NodeList nl = vazUzlyEl.getChildNodes();

        for (int i = 0; i < nl.getLength(); i++) {
            Node child = nl.item(i);

            if (child instanceof Element) {
                Element childEl = (Element) child;
                String extIdValue = childEl.getElementsByTagName("id").getLength() > 0 ? childEl.getElementsByTagName("id").item(0).getTextContent() : null;
                // Only the first uzel element is used; beforeParse has already ensured one exists.
                String uzelIdValue = childEl.getElementsByTagName("uzel").item(0).getTextContent();

                // If data contain externalId, test if it has been already imported so we don't create duplicate record
                if (extIdValue != null && extIdHelper.findByExternalId(extIdValue) != null) {
                    // This vazUzel has been imported already - skip it
                    continue;
                }

                FindObjectLikeImport<Uzel> folUzel = new FindObjectLikeImport<Uzel>(uzelBL);
                // The node is resolved from the uzel text the same way other import lookups
                // resolve references.
                Uzel uzel = folUzel.forString(uzelIdValue);

                if (isMigration() && uzel == null) {
                    // pri migraci se vazby na nenalezene uzly neimportuji
                    continue;
                }
                // Outside migration a missing node aborts the import with the price-list code and
                // the requested node value.
                if (uzel == null) {
                    throw new WSBusinessException(voBL.getMessage("nenalezenUzelStromu",
                        "Pro ceník '%p' nebyl nalezen "
                            + "požadovaný uzel stromu '%p'.",
                        new Object[] {cenik.getKod(), uzelIdValue}));
                }

                // Links created earlier in this import are kept in getNeulozeneVazUzly; this
                // in-memory check complements the database count below.
                boolean uzNeulozena = false;
                for (VazUzel vazUzel : ctxUctoData().getNeulozeneVazUzly()) {
                    if (uzel.equals(vazUzel.getUzel()) && vazUzel.getIdZaznamu() == cenik.getId()) {
                        uzNeulozena = true;
                        break;
                    }
                }
                if (uzNeulozena) {
                    continue;
                }

                // A link is unique by node and record id, which here is the price list's id.
                final WSFilters.WSFilter uniqueFilter = WSFilters.and(
                    WSFilters.eq("uzel", uzel),
                    WSFilters.eq("idZaznamu", cenik.getId())
                );

                VazUzel vazUzel = null;
                // vazbu vytvorit jen pokud v databazi jeste neexistuje
                if (vazUzelBL.readRowCount(uniqueFilter) == 0) {
                    vazUzel = vazUzelBL.newVoInstance();
                    vazUzel.setUzel(uzel);
                    vazUzel.setIdZaznamu(cenik.getId());
                    vazUzelBL.create(vazUzel);
                    // Recording the new link lets a later child or a later price list with the
                    // same node and id skip it.
                    ctxUctoData().getNeulozeneVazUzly().add(vazUzel);

                    // The external ID record is created only together with a new link; when the
                    // link already existed, no external ID is added for it.
                    if (!WSValidationUtil.isBlank(extIdValue)) {
                        // create new External ID record
                        UctoExtId extId = extIdBL.newVoInstance();
                        extId.setVazUzel(vazUzel);
                        extId.setExtId(extIdValue);
                        extId.setTabulka(vazUzelBL.getBeanResourceKey());
                        extIdBL.create(extId);
                    }
                }
            }
        }
    }

    @Override
    public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
        // Maps XML set names to their BL objects; "sady-a-komplety" and "typy-sazeb-dph" are
        // renamed in importSet to "sady" and "typySazebDph", the names createSetXmlImporter
        // expects.
        if ("skladKarty".equals(propertyName)) {
            return (SkladKartaBLImpl) logika().getVoBL(UctoFormConstants.SKL_KAR_ID);
        } else if ("sady-a-komplety".equals(propertyName)) {
            return (SadaBLImpl) logika().getVoBL(UctoFormConstants.CEN_SADY_ID);
        } else if ("poplatky".equals(propertyName)) {
            return (PoplatekBLImpl) logika().getVoBL(UctoFormConstants.CEN_POPLATEK_ID);
        } else if ("dodavatele".equals(propertyName)) {
            return (DodavatelBLImpl) logika().getVoBL(UctoFormConstants.CEN_DODAVATELE_ID);
        } else if ("odberatele".equals(propertyName)) {
            return (OdberatelBLImpl) logika().getVoBL(UctoFormConstants.CEN_ODBERATELE_ID);
        } else if ("typy-sazeb-dph".equals(propertyName)) {
            return (TypSazbyDphBLImpl) logika().getVoBL(UctoFormConstants.CEN_TYP_SAZBY_DPH_ID);
        } else if ("ceniky-ve-stromu".equals(propertyName)) {
            return (VazUzelBLImpl) logika().getVoBL(UctoFormConstants.VAZ_UZEL_ID);
        } else if ("stavyCeniku".equals(propertyName)) {
            return (StavCenBLImpl) logika().getVoBL(UctoFormConstants.CEN_STAV_CEN_ID);
        } else if ("cenHladiny".equals(propertyName)) {
            return (CenHladBLImpl) logika().getVoBL(UctoFormConstants.CEN_HLAD_ID);
        }
        return super.getVoBLForSet(propertyName);
    }

    @Override
    protected void importSet(Cenik masterVo, String propertyName, Element itemElement) throws WSBusinessException {
        // Dispatch is by BL type, not by name; VazUzelBLImpl has no branch here, so
        // "ceniky-ve-stromu" and any unmapped name fall through to the base importSet.
        WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);
        if (voBLForSet instanceof SkladKartaBLImpl) {
            SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) voBLForSet;
            importSet(itemElement, masterVo, propertyName, skladKartaBL);

        } else if (voBLForSet instanceof StavCenBLImpl) {
            StavCenBLImpl stavCenBL = (StavCenBLImpl) voBLForSet;
            importSet(itemElement, masterVo, propertyName, stavCenBL);

        } else if (voBLForSet instanceof SadaBLImpl) {
            SadaBLImpl sadaBL = (SadaBLImpl) voBLForSet;
            // Renamed so createSetXmlImporter selects SadaXmlImporter.
            importSet(itemElement, masterVo, "sady", sadaBL);

        } else if (voBLForSet instanceof PoplatekBLImpl) {
            PoplatekBLImpl poplatekBL = (PoplatekBLImpl) voBLForSet;
            importSet(itemElement, masterVo, propertyName, poplatekBL);

        } else if (voBLForSet instanceof DodavatelBLImpl) {
            DodavatelBLImpl dodavatelBL = (DodavatelBLImpl) voBLForSet;
            importSet(itemElement, masterVo, propertyName, dodavatelBL);
            // Only unsaved suppliers are compared; the first whose price list and firm equal the
            // master's getDodavatel() becomes primary, and clearing the master reference keeps the
            // supplier from being added a second time.
            if (masterVo.getDodavatel() != null) {
                for (Dodavatel dodavatel : masterVo.getDodavatele()) {
                    if (dodavatel.isPersistent()) {
                        continue;
                    }
                    if (WSValidationUtil.equals(masterVo, dodavatel.getCenik())
                            && WSValidationUtil.equals(masterVo.getDodavatel(), dodavatel.getFirma())) {
                        // novy dodavatel jiz existuje, jen ho nastavit jako hlavniho dodavatele
                        dodavatel.setPrimarni(true);
                        masterVo.setDodavatel(null);
                        break;
                    }
                }
            }

        } else if (voBLForSet instanceof OdberatelBLImpl) {
            OdberatelBLImpl odberatelBL = (OdberatelBLImpl) voBLForSet;
            importSet(itemElement, masterVo, propertyName, odberatelBL);

        } else if (voBLForSet instanceof TypSazbyDphBLImpl) {
            TypSazbyDphBLImpl typSazbyDphBL = (TypSazbyDphBLImpl) voBLForSet;
            importSet(itemElement, masterVo, "typySazebDph", typSazbyDphBL);

        } else if (voBLForSet instanceof CenHladBLImpl) {
            // Price levels use the generic BL reference, and their importer receives no master
            // price list.
            importSet(itemElement, masterVo, propertyName, voBLForSet);

        } else {
            super.importSet(masterVo, propertyName, itemElement);
        }
    }

    @Override
    public XmlImporter createSetXmlImporter(Cenik masterVo, String propertyName, WSValueObjectBLImpl setVoBL) throws WSBusinessException {
        // Each child importer except CenHladXmlImporter is given the master price list through
        // setCenik so that items can be linked to it.
        if ("skladKarty".equals(propertyName)) {
            SkladKartaXmlImporter skladKartaImporter = new SkladKartaXmlImporter(setVoBL, ctx);
            skladKartaImporter.setCenik(masterVo);
            return skladKartaImporter;
        } else if ("sady".equals(propertyName)) {
            SadaXmlImporter sadaImporter = new SadaXmlImporter(setVoBL, ctx);
            sadaImporter.setCenik(masterVo);
            return sadaImporter;
        } else if ("poplatky".equals(propertyName)) {
            PoplatekXmlImporter poplatekImporter = new PoplatekXmlImporter(setVoBL, ctx);
            poplatekImporter.setCenik(masterVo);
            return poplatekImporter;
        } else if ("dodavatele".equals(propertyName)) {
            DodavatelXmlImporter dodavatelImporter = new DodavatelXmlImporter(setVoBL, ctx);
            dodavatelImporter.setCenik(masterVo);
            return dodavatelImporter;
        } else if ("odberatele".equals(propertyName)) {
            OdberatelXmlImporter odberatelImporter = new OdberatelXmlImporter(setVoBL, ctx);
            odberatelImporter.setCenik(masterVo);
            return odberatelImporter;
        } else if ("typySazebDph".equals(propertyName)) {
            TypSazbyDphXmlImporter sazbyDphXmlImporter = new TypSazbyDphXmlImporter(setVoBL, ctx);
            sazbyDphXmlImporter.setCenik(masterVo);
            return sazbyDphXmlImporter;
        } else if ("cenHladiny".equals(propertyName)) {
            CenHladXmlImporter cenHladImporter = new CenHladXmlImporter(setVoBL, ctx);
            return cenHladImporter;
        }
        return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
    }

    @Override
    protected void importLokCiselnik(final Cenik valueObject, final String propertyName, String propertyValue)
        throws WSBusinessException {
        // Values "typZasoby.skladem" and "typZasoby.mimoSklad" are folded into "typZasoby.zbozi",
        // with the difference kept in skladove. Example: "typZasoby.mimoSklad" sets skladove false
        // and continues as "typZasoby.zbozi".
        if ("typZasobyK".equalsIgnoreCase(propertyName)) {
            if ("typZasoby.skladem".equals(propertyValue) || "typZasoby.mimoSklad".equals(propertyValue)) {
                valueObject.setSkladove("typZasoby.skladem".equals(propertyValue));
                propertyValue = "typZasoby.zbozi";
            }

            final String oldTypZasobyK = valueObject.getTypZasobyK();
            final String newTypZasobyK = propertyValue;
            // When the change would clear fees, the user is asked: YES deletes the fees, NO keeps
            // the old type, and any other answer applies the new type without deleting the fees
            // here.
            if (cenikBL().isClearPoplatky(valueObject, oldTypZasobyK, newTypZasobyK)) {

                final Answer answer = askQuestion("typZasobyK", "smazaniPoplatkuInfoAsk",
                    "Při změně typu zásoby z hodnoty %p na hodnotu %p dojde ke smazání všech poplatků na tomto ceníku. " +
                        "Přejete si změnu provést?",
                    new String[] {getVoBL().getDialText(oldTypZasobyK).toLowerCase(),
                        getVoBL().getDialText(newTypZasobyK).toLowerCase()});

                if (Answer.YES.equals(answer)) {
                    cenikBL().deletePoplatky(valueObject);
                } else if (Answer.NO.equals(answer)) {
                    propertyValue = oldTypZasobyK;
                }
            }
        }
        super.importLokCiselnik(valueObject, propertyName, propertyValue);
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        result.remove("sada");
        result.remove("skupZboz");
        result.add(0, "skupZboz");

        // The two base selling prices are importable only in API v2; otherwise they are removed
        // from the list.
        if (ApiHelper.isV2()) {
            result.addAll(getExistingProperties(result, new String[] {"cenaZaklBezDph", "cenaZaklVcDph"}));
        } else {
            result.remove("cenaZaklBezDph");
            result.remove("cenaZaklVcDph");
        }

        // cena2 to cena5 are repositioned after cenaZakl when they exist.
        result.addAll(getExistingProperties(result, new String[] {"cenaZakl"}));
        putAfterIfExists(result, "cenaZakl", new String[] {"cena2", "cena3", "cena4", "cena5"});
        UctoProject uctoProject = (UctoProject)logika().getProject();
        // Set names are added only when the project supports warehouse or extended price-list
        // features; "stavyCeniku" is left out when a fixed state is injected through
        // setStavCeniku.
        if (uctoProject.isSkladSupported()) {
            result.add("skladKarty");
            result.add("sady-a-komplety");
        }
        if (uctoProject.isRozsirenyCenikSupported()) {
            result.add("poplatky");
            result.add("dodavatele");
            result.add("odberatele");
            result.add("typy-sazeb-dph");
            if (stavCeniku == null) {
                result.add("stavyCeniku");
            }
            result.add("ceny-v-mene");
            result.add("cenHladiny");
        }

        putOnBeginIfExists(result, new String[] {"kodGenerated"});
    }

    @Override
    protected boolean shouldImportIfNotChanged(Cenik cen, Element voElem, String propertyName) throws WSBusinessException {
        // Base prices are processed even when unchanged so applyProdejniCena can set cenaZakl and
        // record the source.
        if ("cenaZaklBezDph".equals(propertyName) || "cenaZaklVcDph".equals(propertyName)) {
            return true;
        } else {
            return super.shouldImportIfNotChanged(cen, voElem, propertyName);
        }
    }

    @Override
    public double importDouble(Cenik cen, String propertyName, double value, boolean zaokr) throws WSBusinessException {
        // The base conversion runs first; the raw value, not the returned one, is passed to
        // applyProdejniCena. Importing cenaZakl directly clears the recorded source, so both base
        // prices are then checked.
        double result = super.importDouble(cen, propertyName, value, zaokr);
        if ("cenaZaklBezDph".equals(propertyName)) {
            applyProdejniCena(cen, propertyName, value, false);
        } else if ("cenaZaklVcDph".equals(propertyName)) {
            applyProdejniCena(cen, propertyName, value, true);
        } else if ("cenaZakl".equals(propertyName)) {
            zdrojZakladniCeny = null;
        }
        return result;
    }

    /**
     * Skipped when this property was changed through a previous-value comparison. When both prices
     * arrive, only the one matching isCenaZaklVcDph(cen) is applied. For example, a price list
     * that is not VAT-inclusive takes cenaZaklBezDph, and cenaZaklVcDph is left for the tolerance
     * check.
     */
    private void applyProdejniCena(Cenik cen, String propertyName, double cena, boolean cenaVcDph) throws WSBusinessException {
        if (isChangedAnyByPreviousValue(new String[] {propertyName})) {
            return;
        }
        boolean prislyObeCeny = validator.getDouble("cenaZaklBezDph") != null &&
            validator.getDouble("cenaZaklVcDph") != null;
        if (prislyObeCeny && cenaVcDph != cenikBL().isCenaZaklVcDph(cen)) {
            return;
        }

        cenikBL().applyCenaZakl(propertyName, cen, cena, cenaVcDph);
        zdrojZakladniCeny = propertyName;
    }

    @Override
    public String importString(Cenik cen, final String propertyName, String propertyValue,
                               WSValSetting valSetting, Element voElem) throws WSBusinessException {
        // States are handled by importStavy instead of the base string import, and the raw value
        // is returned unchanged.
        if ("stavy".equals(propertyName)) { // Stavy ceniku se importuji zvlast
            importStavy(cen, propertyName, propertyValue, voElem);
            return propertyValue;
        }
        String importedValue = super.importString(cen, propertyName, propertyValue, valSetting, voElem);
        XmlElementHelper xmlElementHelper = new XmlElementHelper(voElem);
        if ("typCenyDphK".equals(propertyName)) {
            cenikBL().refreshByTypCenyDphK(cen);

        } else if ("typSzbDphK".equals(propertyName)) {
            cenikBL().refreshByTypSzbDphK(cen);

        } else if ("typCenyVychoziK".equals(propertyName)) {
            cenikBL().refreshByTypCenyVychoziK(cen);

        } else if ("typVypCenyK".equals(propertyName)) {
            cenikBL().refreshByTypVypCenyK(cen);
        } else if ("kod".equals(propertyName) && !xmlElementHelper.hasChild("kodGenerated")) {
            cen.setKodGenerated(false);
        }

        return importedValue;
    }

    protected void importStavy(Cenik valueObject, String propertyName, String propertyValue, Element voElem) throws WSBusinessException {
        // Boolean.parseBoolean yields true only for "true" in any letter case, so a missing
        // attribute keeps the existing states.
        String removeExistingStr = readAttributeXMLOrJson(valueObject, voElem, propertyName, "removeAll");
        boolean removeExisting = Boolean.parseBoolean(removeExistingStr);

        // Clearing happens before the empty check, so removeAll with an empty value removes every
        // state.
        if (removeExisting) {
            valueObject.getStavyCeniku().clear();
        }

        if (propertyValue == null || propertyValue.isEmpty()) {
            return;
        }

        // Splits on commas and swallows the spaces around them; "A , B,,C" gives A, B, an empty
        // entry that is skipped, and C.
        final String[] stavy = propertyValue.split("\\s*,\\s*");

        for (String stav : stavy) {
            if (stav == null || stav.isEmpty()) {
                continue;
            }
            StavCenBLImpl stavBL = (StavCenBLImpl) logika().getVoBL(UctoFormConstants.CEN_STAV_CEN_ID);
            final StavCen stavCen = stavBL.findByCode(stav.trim());
            if (stavCen != null) {
                valueObject.getStavyCeniku().add(stavCen);
            } else {
                String msg = logika().getMessage("importXmlNeexistujeStav","Neexistuje stav s kódem %p.", new Object[] {stav});
                // An unknown code aborts the import; states added earlier in this loop remain in
                // the collection.
                throw new WSBusinessException(msg);
            }
        }
    }

    @Override
    protected WSValueObject importValueObject(final Cenik cen, String propertyName, WSValueObject propertyValue,
                                              Element voElem) throws WSBusinessException {
        WSValueObject subVo = super.importValueObject(cen, propertyName, propertyValue, voElem);
        if ("skupZboz".equals(propertyName)) {
            cenikBL().refreshBySkupZboz(cen);
        }
        return subVo;
    }

    /**
     * Unikatni vyrobni cisla lze pozadovat jen pri zapnute evidenci vyrobnich cisel.
     */
    private void validujEvidenciVyrobnichCisel(Cenik cenik) throws WSBusinessException {
        boolean kontrolovatUnikatnostVyrCisel = cenik.isUnikVyrCis();
        boolean evidovatVyrCisla = cenik.isEvidVyrCis();
        if (kontrolovatUnikatnostVyrCisel && !evidovatVyrCisla) {
            String errMsg = logika() .getMessage("cenikUnikVyrCislaBezEvidence",
                    "U položky není povolená evidence výrobních čísel, nemá tedy smysl požadovat unikátní výrobní čísla.");
            throw new WSBusinessException(errMsg);
        }
    }

    @Override
    protected void validateImportedItem(ImportSaver.ItemForPersister<Cenik> item, Element elem) throws WSBusinessException {
        // The serial-number rule is checked for every item, including ones marked do-not-modify.
        validujEvidenciVyrobnichCisel(item.getValueObject());
        if (!item.isMarkedDoNotModify()) {
            // Prices are checked only for items that will actually be modified.
            zkontrolujProdejniCeny(item.getValueObject());
        }
        super.validateImportedItem(item, elem);
    }

    private void zkontrolujProdejniCeny(Cenik cen) throws WSBusinessException {
        // No check is made when previous-value comparison is in use. Otherwise
        // fillAdditionalValues computes the derived prices, and each base price that did not drive
        // cenaZakl (both, when the source is null) is checked against them with a tolerance from
        // maxOdchylkaProdejniCeny.
        if (isUsedPreviousValue()) {
            return;
        }
        cenikBL().fillAdditionalValues(cen);
        final XmlValidatorHelper.Processor processor = validator.validate(cen, cenikBL(), this);
        if (!"cenaZaklBezDph".equals(zdrojZakladniCeny)) {
            processor.doubleValueWithin("cenaZaklBezDph",
                maxOdchylkaProdejniCeny(cen.getCenaZakl(), cen.getCenaZaklBezDph()));
        }
        if (!"cenaZaklVcDph".equals(zdrojZakladniCeny)) {
            processor.doubleValueWithin("cenaZaklVcDph",
                maxOdchylkaProdejniCeny(cen.getCenaZakl(), cen.getCenaZaklVcDph()));
        }
    }

    /**
     * Tolerance is 0.005 when the absolute derived price is at most the base, otherwise 0.005
     * scaled by derived/base. Example: base 100 and derived 121 give 0.005 * 121 / 100 = 0.00605;
     * derived 82.64 gives 0.005.
     */
    private static BigDecimal maxOdchylkaProdejniCeny(double cenaZakl, double dopoctenaCena) {
        BigDecimal zaklad = WSMath.bd(cenaZakl).abs();
        BigDecimal dopoctena = WSMath.bd(dopoctenaCena).abs();
        if (dopoctena.compareTo(zaklad) > 0) {
            return WSMath.divide(POLOVINA_HALERE.multiply(dopoctena), zaklad);
        } else {
            return POLOVINA_HALERE;
        }
    }

    @Override
    protected void fillCodeFromNazev(Cenik object) throws WSDaoException {
        // With product number generation enabled, the code is not derived from the name, leaving
        // it to generateNewNumber in importItem.
        if (!cenikBL().isProductNumberGenerationEnabled()) {
            super.fillCodeFromNazev(object);
        }
    }
}
