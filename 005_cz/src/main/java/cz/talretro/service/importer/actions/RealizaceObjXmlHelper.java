/*
 * Builds deferred actions that realize the commercial order held in realizovanaObj, either as an
 * advance invoice (tvorbaZalohy) or as a new or existing target document: an invoice, a warehouse
 * movement or a sales receipt. The XML entry point unmarshals the element, fills a
 * RealizaceObjednavkyInfo and hands it to the shared realizaceObj overload, which value-object
 * callers also use directly. That overload prepares the target through ParovaniObchoduHelper and
 * matches requested lines to order lines in findPolozky. It then validates and returns a
 * RealizaceObjAction that saves nothing until go() runs. Serial numbers are read once per ceník
 * and warehouse into a per-instance cache, and numbers taken for one line are removed so later
 * lines cannot reuse them.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.api.actions.Action;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklObchBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.DokladCopyUtil;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.ParovaniObchoduHelper;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.PolObchBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.PolozkaOdpoctu;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.service.importer.realizace.RealizaceObjednavkyXmlImporter;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.vo.Dictionary;
import cz.talretro.vo.PathPart;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.realizace.PolozkaRealizace;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavky;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyDoNovehoDokladu;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyDoNovehoNeskladovehoDokladu;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyInfo;
import cz.talretro.vo.ucto.realizace.TypCilDoklRealizace;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBException;

import org.apache.commons.collections4.MultiValuedMap;
import org.apache.commons.collections4.multimap.ArrayListValuedHashMap;
import org.apache.commons.lang3.tuple.Triple;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * Pomocna trida pro realizaci objednavek (z XML i z realizace objednavky).
 */
public class RealizaceObjXmlHelper extends XmlActionsBase<DoklObch> {


    private static final Logger LOG = LoggerFactory.getLogger(RealizaceObjXmlHelper.class);

    /**
     * Supplies the context for sub-importers, the dry-run flag, warning collection and path
     * building for the value-object error paths.
     */
    private XmlImporter importer;
    /**
     * The order being realized. Every line lookup scans its lines, and its movement type decides
     * which target evidences are allowed (see isVydej).
     */
    private DoklObch realizovanaObj;

    /**
     * Cache vyr. cisel pro dany cenik a sklad, aby se zbytecne nenacitala z DB, pokud je
     * jich v jednom pohybu vicero
     */
    private Map<Cenik, Map<Bsp, List<VyrobniCislo>>> vyrCisla;

    /**
     * Used when the actions come from an XML import. The importer is passed to the base class and
     * also kept for the calls below.
     */
    public RealizaceObjXmlHelper(XmlImporter<DoklObch> doklObchXmlImporter, DoklObch realizovanaObj) {
        super(doklObchXmlImporter);
        this.importer = doklObchXmlImporter;
        this.realizovanaObj = realizovanaObj;

    }

    /**
     * Used outside a plain XML import, with the business logic and the ignoreErrors flag given
     * explicitly.
     */
    public RealizaceObjXmlHelper(RealizaceObjednavkyXmlImporter importer, WSValueObjectBLImpl<DoklObch> voBl, boolean ignoreErrors, DoklObch realizovanaObj) {
        super(voBl, ignoreErrors);
        this.importer = importer;
        this.realizovanaObj = realizovanaObj;

    }


    @Override
    protected WSValueObject voForAction() {
        // The realized order is the value object reported for actions built by this helper.
        return realizovanaObj;
    }

    /**
     * 
     * @param tvorbaZal tvorbaZaloh z XML
     * @return akce vytvoreni zalohove faktury k realizovane objednavce
     * @throws WSBusinessException 
     */
    public Action tvorbaZalohy(Element tvorbaZal) throws WSBusinessException {
        // Both business-logic casts assume the helper was built for commercial documents, with the
        // issued-invoice form available from it.
        DoklObchBLImpl doklObchBL = (DoklObchBLImpl) this.voBl();
        ParovaniObchoduHelper poh = new ParovaniObchoduHelper(doklObchBL);
        DoklFakBLImpl dfBL = (DoklFakBLImpl) doklObchBL.getVoBL(UctoFormConstants.FAV_AKT_ID);

        // An explicit 'castka' wins. 'procent' is read only when 'castka' is absent, and having
        // neither is an error.
        Double castka = XmlReadValue.doubleElem(tvorbaZal, null, "castka");
        if (castka == null) {
            Double procent = XmlReadValue.doubleElem(tvorbaZal, null, "procent");
            if (procent == null) {
                throw new WSBusinessException(voBl().getMessage("tvorbaZalohyChybiEls", "Element 'tvorbaZalohy' musí mít obsahovat element 'castka' nebo 'procent'."));
            }
            // generateZaokrPolDokl runs before refreshAllSumyByPolozky, so the recomputed sums
            // include any line it generates and the percentage is taken from current totals.
            doklObchBL.generateZaokrPolDokl(this.realizovanaObj);
            doklObchBL.refreshAllSumyByPolozky(this.realizovanaObj);
            // For a foreign-currency order the base is the currency total, otherwise the home
            // total. Example: total 1234.50 at 30 percent gives 370.35 before WSMath.roundAmount.
            double castkaDokl = dfBL.isCiziMena(this.realizovanaObj) ? this.realizovanaObj.getSumCelkemMen() : this.realizovanaObj.getSumCelkem();
            castka = WSMath.roundAmount(castkaDokl * procent / 100);
        }


        // The document type comes from the optional 'typDokl' element. When it is absent, the
        // advance-invoice type from the invoice settings is used.
        TypDokl typDokl = findNullable(tvorbaZal, "typDokl", dfBL.getTypDoklBL());
        if (typDokl == null) {
            typDokl = dfBL.getNastaveni(null).getTdObchodFavZal();
        }
        // Creates the invoice without document type for warehouse, warehouse or movement type,
        // which an advance does not need. fillZalohu then fills it for the amount and returns the
        // pairing data that go() will persist.
        DoklFak df = (DoklFak) poh.vytvorDoklad(dfBL, typDokl, null, null, null, null);
        ParovaniInfo pi = poh.fillZalohu(df, this.realizovanaObj, dfBL, castka);
        // Validation happens here, so a bad advance fails while the action is being built, not
        // when it runs.
        dfBL.validateForService(df);

        // An external 'id' is stored on the new invoice through a separate importer created for
        // the invoice business logic.
        String id = XmlReadValue.stringElem(tvorbaZal, null, "id");
        if (id != null) {
            XmlImporter subImporter = ImporterFactory.createXmlImporter(dfBL, importer.ctx(), true, true);
            subImporter.saveId(df, id);
        }

        // No warehouse pairing list is passed, because an advance invoice has no linked warehouse
        // documents.
        return new RealizaceObjAction(dfBL, df, pi, null);
    }

    /**
     * Checks run in a fixed order and the first failing one supplies the message: warehouse
     * document, document without lines, storno, locked, value not changeable. The method either
     * throws or returns true, so the return value carries no extra information.
     */
    private boolean checkIfIsRealizaceToDokladPossible(DokladBLImpl dokladBL, Doklad doklad) throws WSBusinessException {
        String msg = null;
        if (doklad instanceof DoklSklad) {
            msg = dokladBL.getMessage("realizaceObjSkladovyDoklad", "Pridavani do skladoveho dokladu neni podporovano.");
        } else if (doklad.isBezPolozek()) {
            msg = dokladBL.getMessage("realizaceObjBezpolozkovyDoklad", "Není možné realizovat objednávku do bezpoložkového dokladu %p.",
                    new Object[]{doklad.getKod()});
        } else if (doklad.isStorno()) {
            msg = dokladBL.getMessage("realizovatObjStornovanyDoklad", "Není možné realizovat objednávku do stornovaného dokladu %p.",
                    new Object[]{doklad.getKod()});
        } else if (dokladBL.isDokladZamknut(doklad)) {
            msg = dokladBL.getMessage("realizaceObjZamcenyDoklad", "Není možné realizovat objednávku do zamčeného dokladu %p.",
                    new Object[]{doklad.getKod()});
        } else if (!dokladBL.jeMoznoMenitHodnotuDokladu(doklad)) {
            msg = dokladBL.getMessage("realizaceObjNemenitelnyDoklad", "Hodnotu dokladu %p není možné změnit realizací objednávky.",
                    new Object[]{doklad.getKod()});
        }
        if (msg != null) {
            throw new WSBusinessException(msg);
        }
        return true;
    }

    /**
     * Maps the target type to the form id used to look up an existing target document by id in the
     * XML path. An enum value not listed yields -1, and a null argument makes the switch throw
     * NullPointerException.
     */
    public int getCilDoklFormId(TypCilDoklRealizace typeK) {
        switch (typeK) {
            case TYP_CIL_DOKL_REALIZACE_FAKTURA_OUT: return 8002;
            case TYP_CIL_DOKL_REALIZACE_FAKTURA_IN: return 11002;
            case TYP_CIL_DOKL_REALIZACE_PRODEJKA: return 8013;
            case TYP_CIL_DOKL_REALIZACE_SKLAD: return 7003;
        }
        return -1;
    }

    /**
     * 
     * @param realizaceObjEl realizace objednavky z XML
     * @return realizace objednavky z XML
     * @throws WSBusinessException 
     */
    public Action realizaceObj(Element realizaceObjEl) throws WSBusinessException {

        RealizaceObj realizaceObj;
        try {

            // JAXB maps the element onto RealizaceObj. Any binding failure is rethrown as a
            // business exception that carries the JAXB message.
            realizaceObj = WSXMLLoader.unmarshal(realizaceObjEl, RealizaceObj.class);
            if (LOG.isDebugEnabled()) {
                LOG.debug("JAXB generovatPozadavky: " + realizaceObj.getGenerovatPozadavky());

            }
        }
        catch (JAXBException e) {
            throw new WSBusinessException(e.getMessage(), e);
        }

        DoklObchBLImpl doklObchBl = (DoklObchBLImpl) voBl();
        RealizaceObjednavkyInfo ro = new RealizaceObjednavkyInfo();
        
        // The 'type' attribute is mandatory. A blank value stops the import before any lookup.
        String type = realizaceObj.getType();
        if (WSValidationUtil.isBlank(type)) {
            String msg = doklObchBl.getMessage("realizaceObjEvidenceType", "Element '%p' musí mít atribut 'type' s hodnotou cílové evidence.", new Object[]{"realizaceObj"});
            throw new WSBusinessException(msg);
        }
        
        // Allowed types depend on the order's movement: an issue order accepts "faktura-prijata"
        // or "skladovy-pohyb", and any other order accepts "faktura-vydana", "skladovy-pohyb" or
        // "prodejka". Any other string is rejected.
        if (isVydej()) {
            switch (type) {
                case "faktura-prijata":
                    ro.setTypCilDoklRealizace(TypCilDoklRealizace.TYP_CIL_DOKL_REALIZACE_FAKTURA_IN);
                    break;
                case "skladovy-pohyb":
                    ro.setTypCilDoklRealizace(TypCilDoklRealizace.TYP_CIL_DOKL_REALIZACE_SKLAD);
                    break;
                default:
                    throw new WSBusinessException(voBl().getMessage("neplatnyTypRealizace", "Neplatný typ realizace '%p'.", new Object[]{realizaceObj.getType()}));
            }
        }
        else {
            switch (type) {
                case "faktura-vydana":
                    ro.setTypCilDoklRealizace(TypCilDoklRealizace.TYP_CIL_DOKL_REALIZACE_FAKTURA_OUT);
                    break;
                case "skladovy-pohyb":
                    ro.setTypCilDoklRealizace(TypCilDoklRealizace.TYP_CIL_DOKL_REALIZACE_SKLAD);
                    break;
                case "prodejka":
                    ro.setTypCilDoklRealizace(TypCilDoklRealizace.TYP_CIL_DOKL_REALIZACE_PRODEJKA);
                    break;
                default:
                    throw new WSBusinessException(voBl().getMessage("neplatnyTypRealizace", "Neplatný typ realizace '%p'.", new Object[]{realizaceObj.getType()}));
            }
        }
        
        // A target id that cannot be found is ignored, so a new document is created. Because no
        // existing target is set, the shared overload then saves this id as the external id of
        // that new document.
        if (realizaceObj.getId() != null) {
            DokladBLImpl dokladBL = (DokladBLImpl) voBl().getVoBL(getCilDoklFormId(ro.getTypCilDoklRealizace()));
            Doklad oldDoklad = null;
            try {
                oldDoklad = (Doklad) findById(dokladBL, realizaceObj.getId(), null, true);
            } catch (WSBusinessException ignore) {
            }
            ro.setCilovyDoklad(oldDoklad);
        }

        // The remaining attributes are copied as they are. datSplat is parsed from its text form,
        // and a failed parse is reported under the name "datSplat".
        ro.setGenerovatPozadavky(realizaceObj.isGenerovatPozadavkyNaVydej());

        ro.setOdpocetZaloh(realizaceObj.isOdpocitatZalohy());
        ro.setZahrnoutSkladoveDoklady(realizaceObj.isZahrnovatSkladDoklady());
        ro.setCisDosle(realizaceObj.getCisDosle());

        ro.setVarSym(realizaceObj.getVarSym());
        ro.setDatSplat((GregorianCalendar)XmlReadValue.parseDate(realizaceObj.getDatSplat(), "datSplat"));

        ro.setPolozkyObchDokladu(realizaceObj.getPolozkyObchDokladu());

        // The warehouse and the warehouse document type are resolved only when given. Their
        // lookups pass different final flags to findById.
        if (realizaceObj.getSklad() != null) {
            BspBLImpl bspBL = (BspBLImpl) doklObchBl.getVoBL(UctoFormConstants.SKL_BSP_ID);
            Bsp sklad = findById(bspBL, realizaceObj.getSklad(), null, true);
            ro.setSklad(sklad);
        }

        if (realizaceObj.getTypDoklSkl() != null) {
            TypDoklBLImpl typDoklSklBl = (TypDoklBLImpl) doklObchBl.getVoBL(UctoFormConstants.SKL_TYP_ID);
            TypDokl typDoklSkl = findById(typDoklSklBl, realizaceObj.getTypDoklSkl(), null, false);
            ro.setTypDoklSkl(typDoklSkl);
        }

        // No value object is passed, so failures surface as business exceptions rather than as
        // validation errors targeted at properties.
        return realizaceObj(ro, null, realizaceObj.getId(), realizaceObj.getTypDokl());

    }

    /**
     * Entry for value-object callers. With no target id and no type code, no external id is saved
     * and the type comes only from the info object.
     */
    public Action realizaceObj(RealizaceObjednavkyInfo realizaceObjednavkyInfo, RealizaceObjednavky realizaceObjednavky) throws WSBusinessException {
        return realizaceObj(realizaceObjednavkyInfo, realizaceObjednavky, null, null);
    }

    public Action realizaceObj(RealizaceObjednavkyInfo realizaceObjednavkyInfo, RealizaceObjednavky realizaceObjednavky, String cilDokladId, String typDoklStr) throws WSBusinessException {
        // When realizaceObjednavky is non-null, most failures below are rethrown as
        // WSValidationException on a named property so a form can highlight the field. Without it,
        // business or ParovaniObchodu exceptions are thrown.
        DoklObchBLImpl doklObchBl = (DoklObchBLImpl) voBl();
        ParovaniObchoduHelper poh = new ParovaniObchoduHelper(doklObchBl);

        TypCilDoklRealizace type = realizaceObjednavkyInfo.getTypCilDoklRealizace();

        // The triple holds the target form id, whether the target is a warehouse movement, and
        // whether it is a sales receipt.
        Triple<Integer, Boolean, Boolean> formIdAndFlags = determineFormIdAndFlags(type, isVydej());
        int formId = formIdAndFlags.getLeft();
        boolean bSklad = formIdAndFlags.getMiddle();
        boolean bProdejka = formIdAndFlags.getRight();

        DoklFak oldDoklFak = null;
        boolean createExtId = true;
        // An existing target is checked first. It is then handed to the helper as a DoklFak, and
        // createExtId is cleared so no external id is saved for it at the end.
        DokladBLImpl dokladBL = (DokladBLImpl) voBl().getVoBL(formId);
        Doklad oldDoklad = realizaceObjednavkyInfo.getCilovyDoklad();
        if (oldDoklad != null) {

            zkontrolujCilovyDoklad(dokladBL, oldDoklad, realizaceObjednavky);
            oldDoklFak = (DoklFak) oldDoklad;
            createExtId = false;
        }

        // Priprava realizace objednavky -> bud do noveho dokladu, nebo do stavajiciho
        ParovaniObchoduHelper.RealizaceObjInfo info = poh.realizujObjPrepare(this.realizovanaObj, bSklad, bProdejka, oldDoklFak);

        // typ dokladu se pouzije jen tehdy, pokud odpovida tomu, zda se realizuje do prodejky
        TypDoklBLImpl typDoklBL = info.getNewBL().getTypDoklBL();
        // A type given by code wins over the one in the info object. It replaces the prepared type
        // only when its sales-receipt flag matches the target, so a receipt type given for an
        // invoice target is ignored.
        TypDokl typDokl = findById(typDoklBL, typDoklStr, null, true);
        if (typDokl == null) {
            typDokl = realizaceObjednavkyInfo.getTypDokl();
        }
        if (typDokl != null && typDokl.isProdejka() == bProdejka) {
            info.setNewTypDokl(typDokl);
        }
        // Writes the effective type back into the value object when the caller left it empty, so
        // the response shows the type actually used.
        if (realizaceObjednavky instanceof RealizaceObjednavkyDoNovehoDokladu && ((RealizaceObjednavkyDoNovehoDokladu) realizaceObjednavky).getTypDokl() == null) {
            ((RealizaceObjednavkyDoNovehoDokladu) realizaceObjednavky).setTypDokl(info.getNewTypDokl());
        }

        // An existing target is reused as the new document. Otherwise one is created, and a
        // creation failure for value-object callers is reported on "typDokl" when no type was
        // resolved, else on "sklad".
        if (info.getOldDokl() != null) {
            info.setNewDokl(info.getOldDokl());
        }
        else {
            // vytvor novy doklad
            try {
                info.setNewDokl(poh.vytvorDoklad(info.getNewBL(), info.getNewTypDokl(), realizaceObjednavkyInfo.getTypDoklSkl(),
                        realizaceObjednavkyInfo.getSklad(), null, info.getNewTypPohybuK()));
            }
            catch (WSBusinessException e) {
                if (realizaceObjednavky != null) {
                    String vlastnost = info.getNewTypDokl() == null ? "typDokl" : "sklad";
                    throw new WSValidationException(vlastnost, e.getLocalizedMessage());
                }
                throw e;
            }
        }
        // Line business logic of the target evidence. It is used for matching, validation and
        // filling the value object's lines.
        PolDoklBLImpl polBL = (PolDoklBLImpl) info.getNewBL().getPolDoklBL();
        if (info.isPolozkovy()) {
            // Explicit requested lines replace the helper's line selection. Without them
            // setDataVyberPolozek is not called here.
            if (WSUtils.isNotEmpty(realizaceObjednavkyInfo.getPolozkyObchDokladu())) {
                // polozky and vyrobniCisla hold one summed quantity and one serial set per order
                // line. The multimaps keep one entry per request for lines requested with batch or
                // expiry.
                Map<PolDokl, Double> polozky = new HashMap<>();
                Map<PolDokl, Set<VyrobniCislo>> vyrobniCisla = new HashMap<>();
                // polozky se sarzi nebo expiraci se evidujI zvlast po jednotlivych zaznamech
                ArrayListValuedHashMap<PolDokl, Double> mnozMjMap = new ArrayListValuedHashMap<>();
                ArrayListValuedHashMap<PolDokl, Set<VyrobniCislo>> vyrCisMap = new ArrayListValuedHashMap<>();
                ArrayListValuedHashMap<PolDokl, String> sarzeMap = new ArrayListValuedHashMap<>();
                ArrayListValuedHashMap<PolDokl, Calendar> expiraceMap = new ArrayListValuedHashMap<>();

                // The target type is passed so pridejPolozku can tell whether warehouse documents
                // will be generated and serial numbers are required.
                TypDokl td = info.getNewDokl() != null ? info.getNewDokl().getTypDokl() : null;
                boolean polozkySuccess = false;
                // On an over-quantity error, value-object callers get the request lowered to the
                // remaining amount, a warning, and a rerun with fresh maps. Example: remaining 4,
                // requested 6 → request set to 4 and matching restarts. Other callers get the
                // error.
                while (!polozkySuccess) {
                    try {
                        findPolozky(polBL, td, realizaceObjednavkyInfo.getPolozkyObchDokladu(), polozky, vyrobniCisla, mnozMjMap, vyrCisMap, sarzeMap, expiraceMap);
                        polozkySuccess = true;
                    } catch (RealizaceObjCisRadMnozViceNezRealException e) {
                        if (realizaceObjednavky == null) {
                            throw e;
                        }
                        // Mnozstvi zadane k realizaci je vetsi nez zbyva realizovat.
                        // Zaloguju varovani o tom, ze doslo k automatickemu oklesteni mnozstvi k realizaci a pokracuju dal.
                        PolozkaRealizace polZVo = opravMnozstviPresahujiciPolozky(e, realizaceObjednavkyInfo.getPolozkyObchDokladu());
                        pridejVarovaniOOpravenemMnozstvi(e, polZVo, realizaceObjednavky, polBL);
                        polozky = new HashMap<>();
                        vyrobniCisla = new HashMap<>();
                        mnozMjMap = new ArrayListValuedHashMap<>();
                        vyrCisMap = new ArrayListValuedHashMap<>();
                        sarzeMap = new ArrayListValuedHashMap<>();
                        expiraceMap = new ArrayListValuedHashMap<>();
                    }
                }

                // Insertion order is kept, so lines reach the helper in the order they were
                // matched.
                Map<PolDokl, List<ParovaniObchoduHelper.PolDoklExt>> polozkyExt = new LinkedHashMap<>();

                // Plain lines become one extension record each, carrying the summed quantity and
                // the collected serial numbers.
                for (PolDokl polDokl : polozky.keySet()) {
                    ParovaniObchoduHelper.PolDoklExt polExt = new ParovaniObchoduHelper.PolDoklExt();
                    polExt.mnozMj = polozky.get(polDokl);
                    polExt.polDoklFrom = polDokl;
                    polExt.vyrobniCisla = vyrobniCisla.get(polDokl);
                    List<ParovaniObchoduHelper.PolDoklExt> polozkyExtList = new ArrayList<>();
                    polozkyExtList.add(polExt);
                    polozkyExt.put(polDokl, polozkyExtList);
                }

                // Lines with batch or expiry get one record per request. Serial sets, batch and
                // expiry are taken by index, with an empty set or null when a list is shorter. If
                // a line was also requested without batch or expiry, this entry replaces the one
                // built above.
                for (PolDokl polDokl : mnozMjMap.keySet()) {

                    List<Double> polDoklMnozMj = mnozMjMap.get(polDokl);
                    List<ParovaniObchoduHelper.PolDoklExt> polozkyExtList = new ArrayList<>();

                    for (int i = 0; i < polDoklMnozMj.size(); i++) {
                        List<Set<VyrobniCislo>> polDoklVyrCisla = vyrCisMap.get(polDokl);
                        List<String> polDoklSarze = sarzeMap.get(polDokl);
                        List<Calendar> polDoklExpirace = expiraceMap.get(polDokl);

                        ParovaniObchoduHelper.PolDoklExt polExt = new ParovaniObchoduHelper.PolDoklExt();
                        polExt.mnozMj = polDoklMnozMj.get(i);
                        polExt.polDoklFrom = polDokl;
                        polExt.vyrobniCisla = polDoklVyrCisla.size() > i ? polDoklVyrCisla.get(i) : new HashSet<>();
                        polExt.sarze = polDoklSarze.size() > i ? polDoklSarze.get(i) : null;
                        polExt.expirace = polDoklExpirace.size() > i ? polDoklExpirace.get(i) : null;
                        polozkyExtList.add(polExt);
                    }
                    polozkyExt.put(polDokl, polozkyExtList);
                    // do polozek se uklada mnozstvi prvniho zaznamu
                    polozky.put(polDokl, polDoklMnozMj.get(0));
                }

                // The plain quantity map now also carries the first batch record's quantity for
                // those lines, as the existing comment states.
                info.setDataVyberPolozek(polozky, polozkyExt, null);
                // A warehouse target accepts only stock items. Value-object callers first get
                // their lines filled, so the response still lists them next to the error.
                if (info.isSklad()) {
                    try {
                        checkPolozkyJsouSkladove(doklObchBl, polozky);
                    } catch (WSBusinessException e) {
                        if (realizaceObjednavky != null) {
                            fillPolozky(realizaceObjednavky, polBL, info);
                            throw new WSValidationException("polozkyRealizace", e.getLocalizedMessage());
                        }
                        throw e;
                    }
                }
            }
            // Clearing the map keeps warehouse documents out of the realization unless the caller
            // asked to include them.
            if (!realizaceObjednavkyInfo.isZahrnoutSkladoveDoklady()) {
                info.setPolObchPolSkladMap(null);
            }
        }
        // pri rozpadu kusovniku je treba overit realizovatelnost
        if (poh.isNeedOverRealizovatelnost(info)) {
            // Any non-null shortage map aborts the realization.
            Map<Cenik, Map<Bsp, DokladCopyUtil.HromadnaObjInfo>> chybi = poh.overRealizovatelnost(doklObchBl, info.getPolozky());
            if (chybi != null) {
                throw new ParovaniObchoduHelper.ParovaniObchoduException("Overeni realizovatelnosti rozpadu kusovniku zjistilo ze neni dostatek zbozi");
            }
        }
        // Linked advances found by the helper are dropped unless deduction was requested, so
        // odpoctiZalohy below has nothing to deduct.
        if (WSUtils.isNotEmpty(info.getNavazZalohy()) && !realizaceObjednavkyInfo.isOdpocetZaloh()) {
            info.setNavazZalohy(null);
        }
        // Fills empty fields of the value object from the new document so the caller sees the
        // effective values. The object is the same in both casts.
        if (realizaceObjednavky instanceof RealizaceObjednavkyDoNovehoDokladu && info.getNewDokl() != null) {
            RealizaceObjednavkyDoNovehoDokladu valOb = (RealizaceObjednavkyDoNovehoDokladu) realizaceObjednavky;
            if (valOb.getVarSym() == null && WSValidationUtil.isNotBlank(info.getNewDokl().getVarSym())) {
                valOb.setVarSym(info.getNewDokl().getVarSym());
            }
            if (realizaceObjednavky instanceof RealizaceObjednavkyDoNovehoNeskladovehoDokladu) {
                RealizaceObjednavkyDoNovehoNeskladovehoDokladu valueObject = (RealizaceObjednavkyDoNovehoNeskladovehoDokladu) realizaceObjednavky;
                if (valOb.getVarSym() == null && valueObject.getCisDosle() != null) {
                    // Without a variable symbol, one is derived from the incoming number through
                    // the target business logic.
                    valueObject.setVarSym(info.getNewBL().createVarSym(valueObject.getCisDosle()));
                }
                if (valueObject.getTypDoklSkl() == null) {
                    valueObject.setTypDoklSkl(info.getNewDokl().getTypDoklSkl());
                }
                // The order's firm is copied only when the target has none. The due date is then
                // recomputed, and that must happen before it is copied into the value object
                // below.
                if (info.getNewDokl().getFirma() == null && valueObject.getInputDocument().getFirma() != null) {
                    info.getNewDokl().setFirma(valueObject.getInputDocument().getFirma());
                    info.getNewBL().refreshDatSplat(info.getNewDokl());
                }
                if (valueObject.getDatSplat() == null && info.getNewDokl().getDatSplat() != null) {
                    // The clone keeps the value object from sharing the document's mutable
                    // calendar.
                    valueObject.setDatSplat((GregorianCalendar) info.getNewDokl().getDatSplat().clone());
                }
            }
        }
        // Computed before fillPolozky, because fillPolozky adds every order line to the value
        // object and would hide an empty input.
        boolean vstupBezPolozek = realizaceObjednavky != null && WSUtils.isNullOrEmpty(realizaceObjednavky.getPolozkyRealizace());
        fillPolozky(realizaceObjednavky, polBL, info);
        // An empty selection in a dry run whose input had no lines returns an action with a null
        // document, whose go() does nothing. Any other empty selection is an error.
        if (info.isPolozkovy() && WSUtils.isNullOrEmpty(info.getPolozky()) && WSUtils.isNullOrEmpty(info.getPolObchPolSkladMap())) {
            if (vstupBezPolozek && importer.isDryRunImport()) {
                return new RealizaceObjAction(info.getNewBL(), null, null, null);
            }
            String msg = doklObchBl.getMessage("realizaceObjZadnePolozky", "Nezvolili jste žádné položky pro realizaci.");
            if (realizaceObjednavky != null) {
                throw new WSValidationException("polozkyRealizace", msg);
            }
            throw new ParovaniObchoduHelper.ParovaniObchoduException(msg);
        }

        ParovaniInfo parInfo;
        // Doplnim polozky a vytvorim vazby mezi doklady
        try {
            // Fills the target lines and builds the pairing data between order and target. A
            // failure is reported to value-object callers on "generovatPozadavky".
            parInfo = poh.realizujObjFillDoklad(info);
        } catch (WSBusinessException e) {
            if (realizaceObjednavky != null) {
                throw new WSValidationException("generovatPozadavky", e.getLocalizedMessage());
            }
            throw e;
        }

        List<ParovaniInfo> parovaniSkladInfo = Collections.emptyList();
        // pri realizaci mimo sklad se navazou skladove doklady
        if (!bSklad) {
            parovaniSkladInfo = poh.navazSkladoveDoklady(doklObchBl, oldDoklFak, info, (DoklFak) info.getNewDokl());
        }

        Map<DoklFak, PolozkaOdpoctu[]> polOdpoctu = poh.odpoctiZalohy(info, info.getNewBL(), info.getNewDokl());
        if (polOdpoctu != null) {
            parInfo.setOdpocetZaloh(polOdpoctu);
        }

        // The helper's stock-shortage flag is fatal unless generating issue requests was allowed.
        if (info.isAskForPozadavkyVydej() && !realizaceObjednavkyInfo.isGenerovatPozadavky()) {
            String msg = WSConfig.getMessageTitle("polSkladNaSkladeNeniDostatekZbozi", "Na skladě není dostatek zboží.");
            if (realizaceObjednavky != null) {
                throw new WSValidationException("generovatPozadavky", msg);
            }
            throw new ParovaniObchoduHelper.ParovaniObchoduException(msg);
        }

        // The incoming number is applied only where the property is active. The variable symbol
        // may be recalculated from it, and an explicit varSym set right after overrides that
        // result.
        String cisDosle = realizaceObjednavkyInfo.getCisDosle();
        if (cisDosle != null && info.getNewBL().isActiveProperty("cisDosle")) {
            info.getNewDokl().setCisDosle(cisDosle);
            if (info.getNewBL().isVarSymAutoFillSupported()) {
                Doklad newDokl = info.getNewDokl();
                DoklObch fromDokl = info.getFromDokl();
                info.getNewBL().refreshVarSym(newDokl, newDokl.getKod(), cisDosle, newDokl.getCisObj(), fromDokl.getVarSym());
            }
        }

        String varSym = realizaceObjednavkyInfo.getVarSym();
        if (varSym != null && info.getNewBL().isActiveProperty("varSym")) {
            info.getNewDokl().setVarSym(varSym);
        }

        Calendar datSplat = realizaceObjednavkyInfo.getDatSplat();
        if (datSplat != null && info.getNewBL().isActiveProperty("datSplat")) {
            info.getNewDokl().setDatSplat(datSplat);
        }

        // The document is validated first, then each line against the realized order. A line error
        // is retargeted at the matching request line when one with a tmpId exists; the retargeted
        // error has a path, so the outer catch rethrows it.
        try {
            info.getNewBL().validate(info.getNewDokl());
            for (PolDokl polDokl : info.getNewDokl().getPolozkyDokladu()) {
                try {
                    polBL.validate(polDokl, this.realizovanaObj, true, true, true);
                } catch (WSValidationException ex) {
                    if (realizaceObjednavky != null) {
                        WSValidationException zacilena = zamerChybuNaPolozku(polDokl, ex, realizaceObjednavky);
                        if (zacilena != null) {
                            throw zacilena;
                        }
                    }
                    throw ex;
                }
            }
        }
        catch (WSValidationException ex) {
            // In a dry run without a value object, validation errors are swallowed. Otherwise
            // errors with a path, and errors on cisDosle, datSplat or varSym for value-object
            // callers, pass through, and the rest are wrapped with their message only.
            if (!importer.isDryRunImport() || realizaceObjednavky != null) {
                if (!ex.getPath().isEmpty()) {
                    throw ex;
                }
                if (realizaceObjednavky != null && jeVlastnostRealizace(ex.getPropertyName())) {
                    throw ex;
                }
                throw new ParovaniObchoduHelper.ParovaniObchoduException(ex.getLocalizedMessage());
            }
        }
        catch (WSDaoException ex) {
            // A DAO failure during validation is replaced by a generic message and the cause is
            // not attached.
            String msg = WSConfig.getMessageTitle("formEVerifikaceSelhala", "Nepodařilo se provést kontrolu správnosti vyplnění dat.");
            throw new ParovaniObchoduHelper.ParovaniObchoduException(msg);
        }

        // An external id is saved only for a newly created target.
        if (cilDokladId != null && createExtId) {
            XmlImporter subImporter = ImporterFactory.createXmlImporter(info.getNewBL(), importer.ctx(), true, true);
            subImporter.saveId(info.getNewDokl(), cilDokladId);
        }
        return new RealizaceObjAction(info, parInfo, parovaniSkladInfo);
    }

    /**
     * Returns the form id plus the warehouse and sales-receipt flags. Issue orders allow a
     * received invoice or a warehouse movement; other orders allow an issued invoice, a sales
     * receipt or a warehouse movement; any other combination throws.
     */
    private Triple<Integer, Boolean, Boolean> determineFormIdAndFlags(TypCilDoklRealizace type, boolean isVydej) throws WSBusinessException {
        boolean bSklad = false;
        boolean bProdejka = false;
        int formId;
        if (isVydej) {
            switch (type) {
                case TYP_CIL_DOKL_REALIZACE_FAKTURA_IN:
                    formId = UctoFormConstants.FAP_AKT_ID;
                    break;
                case TYP_CIL_DOKL_REALIZACE_SKLAD:
                    formId = UctoFormConstants.SKL_AKT_ID;
                    bSklad = true;
                    break;
                default:
                    throw new WSBusinessException(voBl().getMessage("neplatnyTypRealizace", "Neplatný typ realizace '%p'.", new Object[]{type}));
            }
        }
        else {
            switch (type) {
                case TYP_CIL_DOKL_REALIZACE_FAKTURA_OUT:
                    formId = UctoFormConstants.FAV_AKT_ID;
                    break;
                case TYP_CIL_DOKL_REALIZACE_PRODEJKA:
                    formId = UctoFormConstants.FAV_PRODEJKY_ID;
                    bProdejka = true;
                    break;
                case TYP_CIL_DOKL_REALIZACE_SKLAD:
                    formId = UctoFormConstants.SKL_AKT_ID;
                    bSklad = true;
                    break;
                default:
                    throw new WSBusinessException(voBl().getMessage("neplatnyTypRealizace", "Neplatný typ realizace '%p'.", new Object[]{type}));
            }
        }
        return Triple.of(formId, bSklad, bProdejka);
    }

    private PolozkaRealizace opravMnozstviPresahujiciPolozky(RealizaceObjCisRadMnozViceNezRealException e, List<RealizaceObj.Polozka> polozkyRealizace) {
        // The exception carries the request that overflowed and the largest quantity still allowed
        // for that line. Both the parsed request and its source value object are set to that
        // amount.
        RealizaceObj.Polozka polZInfo = e.getPolozka();
        // mnozstvi po autokorekci
        polZInfo.setMj(e.getMaxMnoz());
        PolozkaRealizace polZVo = polZInfo.getSourceVo();
        polZVo.setMnozMjKRealizaci(e.getMaxMnoz());
        // A tmpId is needed so the warning path below can point at this request.
        if (polZVo.getTmpId() == null) {
            polZVo.setTmpId(UUID.randomUUID().toString());
        }
        // A limit that is zero or negative means nothing is left. The request is removed from the
        // list, so the rerun skips it, and it is marked as not included.
        if (!WSMath.isPos(WSMath.bd(e.getMaxMnoz()))) {
            polozkyRealizace.remove(polZInfo);
            polZVo.setZahrnout(false);
        }
        return polZVo;
    }

    /**
     * The warning is recorded through the importer, so realization continues. Its path names the
     * corrected quantity property of the request and then the request collection of the
     * realization.
     */
    private void pridejVarovaniOOpravenemMnozstvi(RealizaceObjCisRadMnozViceNezRealException e, PolozkaRealizace polZVo,
            RealizaceObjednavky realizaceObjednavky, WSLocalizedBL msgBL) throws WSBusinessException {

        // vytvor warning, ktery bude odkazovat na polozku pomoci tmpId
        String msg = msgBL.getMessage("realizaceObjCisRadMnozAutomatickyUpravena",
                "U položky s číslem %p bylo požadováno větší množství k realizaci, než zbývá realizovat, "
                + "množství bylo automaticky upraveno na %p.", new Object[]{e.getCisRad(), e.getMaxMnoz()});
        WSValidationException cesta = new WSValidationException("polozkyRealizace", msg);
        cesta.getPath().add(polozkaPathPart(polZVo, "mnozMjKRealizaci"));
        cesta.getPath().add(kolekcePathPart(realizaceObjednavky));
        importer.addWarning(realizaceObjednavky, "polozkyRealizace", msg, importer.buildPath(cesta));
    }

    private WSValidationException zamerChybuNaPolozku(PolDokl polDokl, WSValidationException puvodni, RealizaceObjednavky realizaceObjednavky) {
        // Returns null when no request line matches or the match has no tmpId, and the caller then
        // rethrows the original error.
        PolozkaRealizace polozka = najdiPolozkuProCilovouPolozku(polDokl, realizaceObjednavky);
        if (polozka == null || polozka.getTmpId() == null) {
            return null;
        }
        WSValidationException chyba = new WSValidationException("polozkyRealizace", puvodni.getLocalizedMessage());
        chyba.getPath().add(polozkaPathPart(polozka, urciVlastnost(polDokl)));
        return chyba;
    }

    /**
     * The first request with the same ceník id, batch and expiry wins. Requests without a ceník
     * never match, because stejnyCenik needs both sides non-null.
     */
    private PolozkaRealizace najdiPolozkuProCilovouPolozku(PolDokl polDokl, RealizaceObjednavky realizaceObjednavky) {
        if (realizaceObjednavky.getPolozkyRealizace() == null) {
           return null;
        }
        for (PolozkaRealizace polozka : realizaceObjednavky.getPolozkyRealizace()) {
           if (stejnyCenik(polozka.getCenik(), polDokl.getCenik()) &&
                  Objects.equals(polozka.getSarze(), polDokl.getSarze()) &&
                  Objects.equals(polozka.getExpirace(), polDokl.getExpirace())) {
               return polozka;
           }
        }
        return null;
    }

    /**
     * Batch wins over expiry, and a line with neither points at the quantity.
     */
    private String urciVlastnost(PolDokl polDokl) {
        if (WSValidationUtil.isNotBlank(polDokl.getSarze())) return "sarze";
        if (polDokl.getExpirace() != null) return "expirace";
        return "mnozMjKRealizaci";
    }

    /**
     * Equal only when both are non-null and their ids match.
     */
    private static boolean stejnyCenik(Cenik a, Cenik b) {
       return a != null && b != null && a.getId() == b.getId();
    }

    /**
     * Request lines are addressed by "tmp:" plus their tmpId, with the property dictionary of the
     * request-line business logic.
     */
    private PathPart polozkaPathPart(PolozkaRealizace polozka, String vlastnost) {
        Dictionary polozkaDict = importer.getVoBLForSet("polozkyRealizace").getBeanSetting().getAllPropertiesDictionary();
        return new PathPart("tmp:" + polozka.getTmpId(), vlastnost, polozkaDict);
    }

    /**
     * The realization itself is addressed the same way, using its own tmpId and the dictionary of
     * the master business logic.
     */
    private PathPart kolekcePathPart(RealizaceObjednavky vo) {
        Dictionary masterDict = importer.getVoBL().getBeanSetting().getAllPropertiesDictionary();
        return new PathPart("tmp:" + vo.getTmpId(), "polozkyRealizace", masterDict);
    }

    /**
     * For value-object callers the reason a target is unusable is reported on "outputDocument".
     */
    private void zkontrolujCilovyDoklad(DokladBLImpl dokladBL, Doklad oldDoklad, RealizaceObjednavky realizaceObjednavky) throws WSBusinessException {
        try {
            checkIfIsRealizaceToDokladPossible(dokladBL, oldDoklad);
        } catch (WSBusinessException e) {
            if (realizaceObjednavky != null) {
                throw new WSValidationException("outputDocument", e.getLocalizedMessage());
            }
            throw e;
        }
    }

    /**
     * Properties the caller sets directly on the realization, so their validation errors stay
     * attached to those fields.
     */
    private boolean jeVlastnostRealizace(String vlastnost) {
        return "cisDosle".equals(vlastnost) || "datSplat".equals(vlastnost) || "varSym".equals(vlastnost);
    }

    /**
     * Nastaveni pozadovanych pro realizaci dane objednavky. Jednotlive polozky jsou identifikovane pomoci tmpId.
     *
     * @param vo realizace objednavky s nastavenymi polozkami k realizaci
     * @param polBL polozkova business logika
     * @param info informace o zadavani polozek k realizaci
     */
    private void fillPolozky(RealizaceObjednavky vo, PolDoklBLImpl polBL, ParovaniObchoduHelper.RealizaceObjInfo info) throws WSBusinessException {
        // With no value object or no order lines there is nothing to fill.
        if (vo == null) {
            return;
        }
        DoklObch objednavka = vo.getInputDocument();
        if (objednavka.getPolozkyObchDokladu() == null) {
            return;
        }
        // Vysledna data obsahuji vsechny polozky objednavky
        Collection<PolozkaRealizace> vstupniPolozky = vo.getPolozkyRealizace() != null ? vo.getPolozkyRealizace() : Collections.emptySet();
        Set<PolozkaRealizace> vsechnyPolozky = new LinkedHashSet<>(vstupniPolozky);

        // Indexuju stavajici polozky podle cisla radku:
        Map<Integer, List<PolozkaRealizace>> existingByCisRad = new LinkedHashMap<>();
        // Requests are grouped by resolved row number so several requests can share one order
        // line. A request without a resolvable row stays in the result but gets none of the values
        // below.
        for (PolozkaRealizace p : vstupniPolozky) {
            Integer cisRad = resolveCisRad(p, objednavka.getPolozkyObchDokladu(), polBL);
            if (cisRad != null) {
                existingByCisRad.computeIfAbsent(cisRad, k -> new ArrayList<>()).add(p);
            }
        }
        // projdi vsechny polozky objednavky, pro kazdou vem prisluchajici polozky k realizaci a vypln jim spravnou hodnotu
        // k realizaci podle zbyva realizovat
        for (PolObch polObch : objednavka.getPolozkyObchDokladu()) {
            // Remaining = ordered minus already realized. Example: 10 ordered, 4 realized → 6.
            BigDecimal zbyvaRealizovatBd = WSMath.subtract(WSMath.bd(polObch.getMnozMj()), WSMath.bd(polObch.getMnozMjReal()));
            List<PolozkaRealizace> polozkyProRadek = existingByCisRad.get(polObch.getCisRad());
            if (polozkyProRadek == null || polozkyProRadek.isEmpty()) {
                // A missing request is created with the remaining amount, floored at zero, and is
                // included only when that amount is positive.
                PolozkaRealizace novaPolozka = new PolozkaRealizace();
                novaPolozka.setCisRad(polObch.getCisRad());
                novaPolozka.setMnozMjKRealizaci(WSMath.db(WSMath.max(zbyvaRealizovatBd, BigDecimal.ZERO)));
                novaPolozka.setZahrnout(WSMath.isPos(zbyvaRealizovatBd));
                vsechnyPolozky.add(novaPolozka);
                polozkyProRadek = Collections.singletonList(novaPolozka);
            }
            // Stock is read as of the new document's issue date, so fillPolozky needs the target
            // document to exist.
            double naSklade = polBL.readStavNaSkladeAktualni(polObch, polObch.getCenik(), polObch.getSklad(), polObch.getDoklad(), info.getNewDokl().getDatVyst());
            BigDecimal jizObsazeno = BigDecimal.ZERO;
            for (PolozkaRealizace polReal : polozkyProRadek) {
                if (polReal.getTmpId() == null) {
                    // Polozky, ktere prijdou z klienta, nejspis nebudou mit tmpId.
                    // Vygenerujme si tmpId, aby na ne bylo mozne se spolehnout pri navazani do vysledku.
                    polReal.setTmpId(UUID.randomUUID().toString());
                }
                polReal.setCisRad(polObch.getCisRad());
                polReal.setPolObch(polObch);
                polReal.setCenik(polObch.getCenik());
                // Each request sees what is left after earlier requests on the same row. Example:
                // remaining 10 with requests 6 and 7 → 10 and 4; a third request would see 0.
                polReal.setZbyvaRealizovat(WSMath.db(WSMath.max(WSMath.subtract(zbyvaRealizovatBd, jizObsazeno), BigDecimal.ZERO)));
                polReal.setNaSklade(naSklade);
                jizObsazeno = jizObsazeno.add(WSMath.bd(WSUtils.defaultIfNull(polReal.getMnozMjKRealizaci(), 0d)));
            }
        }
        // The result is ordered by row number, and requests without one come last.
        vo.setPolozkyRealizace(vsechnyPolozky.stream()
                .sorted(Comparator.comparing(PolozkaRealizace::getCisRad, Comparator.nullsLast(Comparator.naturalOrder())))
                .collect(Collectors.toCollection(LinkedHashSet::new)));
    }

    private Integer resolveCisRad(PolozkaRealizace polozka,
                                  Collection<PolObch> polozkyObjednavky,
                                  PolDoklBLImpl polBL) throws WSBusinessException {
        // Resolution order is row number, then order-line id, then ceník id, then serial number.
        // The first order line that matches wins, and null means no row.
        if (polozka.getCisRad() != null) {
            return polozka.getCisRad();
        }
        if (polozka.getPolObch() != null) {
            int idPolObch = polozka.getPolObch().getId();
            return polozkyObjednavky
                    .stream()
                    .filter(polObch -> polObch.getId() == idPolObch)
                    .map(PolDokl::getCisRad)
                    .findFirst()
                    .orElse(null);
        }
        if (polozka.getCenik() != null) {
            int idCenik = polozka.getCenik().getId();
            return polozkyObjednavky
                    .stream()
                    .filter(polObch -> polObch.getCenik() != null && polObch.getCenik().getId() == idCenik)
                    .map(PolDokl::getCisRad)
                    .findFirst()
                    .orElse(null);
        }
        // A serial number resolves to the first serial-tracked line whose ceník and warehouse have
        // an unissued serial with that code. Lookups go through the shared cache.
        if (polozka.getVyrobniCislo() != null) {
            for (PolObch polObch : polozkyObjednavky) {
                Cenik cenik = polObch.getCenik();
                if (cenik != null && cenik.isEvidVyrCis()) {
                    if (findVyrobniCislo(polBL, cenik, polObch.getSklad(), polozka.getVyrobniCislo()) != null) {
                        return polObch.getCisRad();
                    }
                }
            }
        }
        return null;
    }

    private void checkPolozkyJsouSkladove(DoklObchBLImpl doklObchBl, Map<PolDokl, Double> polozky) throws ParovaniObchoduHelper.ParovaniObchoduException {
        // Lines without a ceník also count as non-stock. Ids are sorted as text, so "12" comes
        // before "9".
        List<String> neskladovePolozky = polozky.keySet()
                .stream()
                .filter(pol -> pol.getCenik() == null || !pol.getCenik().isSkladove())
                .map(pol -> String.valueOf(pol.getId()))
                .sorted()
                .collect(Collectors.toList());
        if (!neskladovePolozky.isEmpty()) {
            String msg = doklObchBl.getMessage("realizaceObjNeskladovePolozky", "Položky (ID: %p) neobsahují skladové zboží.", new Object[]{String.join(", ", neskladovePolozky)});
            throw new ParovaniObchoduHelper.ParovaniObchoduException(msg);
        }
    }

    private void findPolozky(PolDoklBLImpl newPolBL, TypDokl newTypDokl, List<RealizaceObj.Polozka> polozkyRealizace, Map<PolDokl, Double> polozky, Map<PolDokl, Set<VyrobniCislo>> vyrobniCisla, MultiValuedMap<PolDokl, Double> mnozMj, MultiValuedMap<PolDokl, Set<VyrobniCislo>> vyrCisla, MultiValuedMap<PolDokl, String> sarze, MultiValuedMap<PolDokl, Calendar> expirace) throws WSBusinessException {
        // Line business logic of the order, used for id lookups and for the module check.
        PolObchBLImpl polObchBL = (PolObchBLImpl) ((DokladBL) voBl()).getPolDoklBL();
        // Each request is matched by the first rule that succeeds: EAN, EAN text read as a serial
        // number, id, ceník, serial number, row number. A request that matches nothing throws.
        for (RealizaceObj.Polozka polozkaReal : polozkyRealizace) {
            // A batch or an expiry sends the request into the multimaps, where each request keeps
            // its own quantity record.
            boolean withSEx = polozkaReal.getSarze() != null || polozkaReal.getExpirace() != null;
            String ean = normalizeEan(polozkaReal);
            if (ean != null) {
                // EAN, ceník and serial-number matches default a missing quantity to 1. Id and
                // row-number matches pass it on as given, possibly null.
                double mj = WSUtils.defaultIfNull(polozkaReal.getMj(), 1d);
                // najdi podle EAN
                Map<PolObch, Double> polozkaByEan = pridejPolozkyByEan(polozky, ean);
                if (WSUtils.isNotEmpty(polozkaByEan)) {
                    rozdelMjEanu(newPolBL, newTypDokl, polozkaReal, ean, polozkaByEan, mj, polozky, vyrobniCisla, mnozMj, vyrCisla, sarze, expirace, withSEx);
                    continue;
                }
                Map<VyrobniCislo, PolObch> polozkaByVyrCis = null;
                // When no line has that EAN, the same text is tried as a serial number, but only
                // when the order module reports isObp.
                if (polObchBL.getModul().isObp()) {
                    polozkaByVyrCis = pridejPolozkuByVyrCis(newPolBL, polozky, polozkaReal, ean);
                }
                if (WSUtils.isNotEmpty(polozkaByVyrCis)) {
                    for (Map.Entry<VyrobniCislo, PolObch> entry : polozkaByVyrCis.entrySet()) {
                        pridejPolozku(newPolBL, newTypDokl, polozkaReal, entry.getValue(), mj, true, entry.getKey(), polozky,
                                vyrobniCisla, mnozMj, vyrCisla, sarze, expirace, withSEx);
                    }
                    continue;
                }
            }
            // Id lookup runs only after the EAN paths, and a found line must belong to the
            // realized order.
            PolObch pol = findPolDoklById(polObchBL, polozkaReal);
            if (pol != null) {
                pridejPolozku(newPolBL, newTypDokl, polozkaReal, pol, polozkaReal.getMj(), false, null, polozky, vyrobniCisla, mnozMj, vyrCisla, sarze, expirace, withSEx);
                continue;
            }
            Cenik cenik = polozkaReal.getCenik();
            if (cenik != null) {
                double mj = WSUtils.defaultIfNull(polozkaReal.getMj(), 1d);
                Map<PolObch, Double> polozkaByCenik = pridejPolozkyByCenik(polozky, cenik);
                if (WSUtils.isNotEmpty(polozkaByCenik)) {
                    rozdelMjCeniku(newPolBL, newTypDokl, polozkaReal, cenik, polozkaByCenik, mj, polozky, vyrobniCisla, mnozMj, vyrCisla, sarze, expirace, withSEx);
                    continue;
                }
            }
            // vyrobni cislo
            String vyrobniCislo = polozkaReal.getVyrobniCislo();
            if (vyrobniCislo != null && polObchBL.getModul().isObp()) {
                double mj = WSUtils.defaultIfNull(polozkaReal.getMj(), 1d);
                Map<VyrobniCislo, PolObch> polozkaByVyrCis = pridejPolozkuByVyrCis(newPolBL, polozky, polozkaReal, vyrobniCislo);
                if (WSUtils.isNotEmpty(polozkaByVyrCis)) {
                    for (Map.Entry<VyrobniCislo, PolObch> entry : polozkaByVyrCis.entrySet()) {
                        pridejPolozku(newPolBL, newTypDokl, polozkaReal, entry.getValue(), mj, true, entry.getKey(), polozky,
                                vyrobniCisla, mnozMj, vyrCisla, sarze, expirace, withSEx);
                        // A request matched by serial number learns its row number, so fillPolozky
                        // can group it with the right line.
                        if (polozkaReal.getSourceVo() != null && polozkaReal.getSourceVo().getCisRad() == null) {
                            polozkaReal.getSourceVo().setCisRad(entry.getValue().getCisRad());
                        }
                    }
                    continue;
                }
            }

            // Row number is the last resort before the not-found error.
            pol = findPolDoklByCisRad(polozkaReal);
            if (pol != null) {
                pridejPolozku(newPolBL, newTypDokl, polozkaReal, pol, polozkaReal.getMj(), false, null, polozky, vyrobniCisla, mnozMj, vyrCisla, sarze, expirace, withSEx);
                continue;
            }
            errorPolDoklNotFound(polObchBL, polozkaReal);
        }
    }

    /** najdi prvni polozku s dostatkem zbyvajiciho mnozstvi podle vyrobniho cisla */
    private Map<VyrobniCislo, PolObch> pridejPolozkuByVyrCis(PolDoklBLImpl newPolBL, Map<PolDokl, Double> polozky,
            RealizaceObj.Polozka polozkaReal, String vyrCislo) throws WSBusinessException {
        // Returns the first order line, in order, whose remaining quantity covers the request
        // (default 1) and whose serial-tracked ceník and warehouse have an unissued serial with
        // that code. Remaining = ordered − realized − already assigned in this run. Example: 5, 2,
        // 2 → 1, enough for one piece.
        Double mj = polozkaReal.getMj();
        double tempMj = mj != null ? mj : 1;
        for (PolObch polObch : realizovanaObj.getPolozkyObchDokladu()) {
            // Only plain quantities count here; batch or expiry records in the multimaps are not
            // subtracted.
            double prubMj = polozky.get(polObch) != null ? polozky.get(polObch) : 0;
            double zbyvaMj = polObch.getMnozMj() - polObch.getMnozMjReal() - prubMj;
            if (zbyvaMj >= tempMj) {
                Cenik cenik = polObch.getCenik();
                if (cenik != null && cenik.isEvidVyrCis()) {
                    VyrobniCislo vyrCis = findVyrobniCislo(newPolBL, cenik, polObch.getSklad(), vyrCislo);
                    if (vyrCis != null) {
                        return Collections.singletonMap(vyrCis, polObch);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Collects, in order-line order, each line whose trimmed EAN equals the request and that still
     * has a positive remaining quantity, including amounts assigned earlier in this run.
     */
    private Map<PolObch, Double> pridejPolozkyByEan(Map<PolDokl, Double> polozky, String ean) {
        Map<PolObch, Double> polsEan = new LinkedHashMap<>();
        for (PolObch polObch : realizovanaObj.getPolozkyObchDokladu()) {
            if (ean.equals(WSStringUtils.trimToNull(polObch.getEanKod()))) {
                double prubMj = polozky.get(polObch) != null ? polozky.get(polObch) : 0;
                double zbyvaMj = polObch.getMnozMj() - polObch.getMnozMjReal() - prubMj;
                if (zbyvaMj > 0) {
                    polsEan.put(polObch, zbyvaMj);
                }
            }
        }
        return polsEan;
    }

    /**
     * Same as the EAN search, but the order-line ceník id must match.
     */
    private Map<PolObch, Double> pridejPolozkyByCenik(Map<PolDokl, Double> polozky, Cenik cenik) {
        int idCenik = cenik.getId();
        Map<PolObch, Double> polsCenik = new LinkedHashMap<>();
        for (PolObch polObch : realizovanaObj.getPolozkyObchDokladu()) {
            if (polObch.getCenik() != null && polObch.getCenik().getId() == idCenik) {
                double prubMj = polozky.get(polObch) != null ? polozky.get(polObch) : 0;
                double zbyvaMj = polObch.getMnozMj() - polObch.getMnozMjReal() - prubMj;
                if (zbyvaMj > 0) {
                    polsCenik.put(polObch, zbyvaMj);
                }
            }
        }
        return polsCenik;
    }

    /**
     * Returns the first order line with the requested row number, or null when no row number was
     * given.
     */
    private PolObch findPolDoklByCisRad(RealizaceObj.Polozka polozka) {
        Integer cisRad = polozka.getCisRad();
        if (cisRad == null) {
            return null;
        }
        for (PolObch polObch : realizovanaObj.getPolozkyObchDokladu()) {
            if (polObch.getCisRad() == cisRad) {
                return polObch;
            }
        }
        return null;
    }

    private PolObch findPolDoklById(PolObchBLImpl polObchBL, RealizaceObj.Polozka polozka) throws WSBusinessException {
        // A line found by id but belonging to another document is rejected, not skipped.
        PolObch pol = findById(polObchBL, polozka.getId(), null, true);
        if (pol != null && !realizovanaObj.getPolozkyDokladu().contains(pol)) {
            throw new WSBusinessException(polObchBL.getMessage("realizaceObjChybnaPol", "Položka %p nepatří dokladu %p.", new Object[]{pol, realizovanaObj}));
        }
        return pol;
    }

    private void errorPolDoklNotFound(PolDoklBLImpl newPolBL, RealizaceObj.Polozka polozka) throws WSBusinessException {
        // The message names the first identifier present, in the order id, ceník, serial number,
        // row number, EAN/serial text. If none is present both parts are empty strings. It always
        // throws.
        String name = "";
        String content = "";
        if (polozka.getId() != null) {
            name = "id";
            content = polozka.getId();
        } else if (polozka.getCenik() != null) {
            name = "cenik";
            content = String.valueOf(polozka.getCenik());
        } else if (polozka.getVyrobniCislo() != null) {
            name = "vyrobniCislo";
            content = polozka.getVyrobniCislo();
        } else if (polozka.getCisRad() != null) {
            name = "cisRad";
            content = String.valueOf(polozka.getCisRad());
        } else if (polozka.getCenikNeboVyrobniCislo() != null) {
            name = "cenikNeboVyrobniCislo";
            content = polozka.getCenikNeboVyrobniCislo();
        }
        throw new WSBusinessException(newPolBL.getMessage("realizaceObjNeexistujePol", "Položka označená %p: %p nebyla nalezena.", new Object[]{name, content}));
    }

    private void rozdelMjEanu(PolDoklBLImpl newPolBL, TypDokl newTypDokl, RealizaceObj.Polozka polozka, String ean, Map<PolObch, Double> polsEan, double mj, Map<PolDokl, Double> polozky, Map<PolDokl, Set<VyrobniCislo>> vyrobniCisla, MultiValuedMap<PolDokl, Double> mnozMj, MultiValuedMap<PolDokl, Set<VyrobniCislo>> vyrCisla, MultiValuedMap<PolDokl, String> sarze, MultiValuedMap<PolDokl, Calendar> expirace, boolean withSEx) throws WSBusinessException {
        // Delegates with the EAN-specific message key and the EAN as message parameter.
        rozdelMj(newPolBL, newTypDokl, polozka, polsEan, mj, polozky, vyrobniCisla, mnozMj, vyrCisla, sarze, expirace, withSEx,
                "realizaceObjEanMnozViceNezReal",
                "U zboží s EAN kódem '%p' je zadáno větší množství pro realizaci než zbývá realizovat.",
                ean);
    }

    private void rozdelMjCeniku(PolDoklBLImpl newPolBL, TypDokl newTypDokl, RealizaceObj.Polozka polozka, Cenik cenik, Map<PolObch, Double> polsCenik, double mj, Map<PolDokl, Double> polozky, Map<PolDokl, Set<VyrobniCislo>> vyrobniCisla, MultiValuedMap<PolDokl, Double> mnozMj, MultiValuedMap<PolDokl, Set<VyrobniCislo>> vyrCisla, MultiValuedMap<PolDokl, String> sarze, MultiValuedMap<PolDokl, Calendar> expirace, boolean withSEx) throws WSBusinessException {
        // Delegates with the ceník-specific message key and the ceník as message parameter.
        rozdelMj(newPolBL, newTypDokl, polozka, polsCenik, mj, polozky, vyrobniCisla, mnozMj, vyrCisla, sarze, expirace, withSEx,
                "realizaceObjCenikMnozViceNezReal",
                "U zboží s ceníkem '%p' je zadáno větší množství pro realizaci než zbývá realizovat.",
                cenik);
    }

    private void rozdelMj(PolDoklBLImpl newPolBL, TypDokl newTypDokl, RealizaceObj.Polozka polozka, Map<PolObch, Double> polsKandidati, double mj, Map<PolDokl, Double> polozky, Map<PolDokl, Set<VyrobniCislo>> vyrobniCisla, MultiValuedMap<PolDokl, Double> mnozMj, MultiValuedMap<PolDokl, Set<VyrobniCislo>> vyrCisla, MultiValuedMap<PolDokl, String> sarze, MultiValuedMap<PolDokl, Calendar> expirace, boolean withSEx, String messageKey, String messageDefault, Object messageParam) throws WSBusinessException {
        // A candidate whose remaining amount equals the request is used first, so one line absorbs
        // it exactly.
        for (PolObch polObch : polsKandidati.keySet()) {
            if (mj == polsKandidati.get(polObch)) { //pokud je totalni shoda v mj
                pridejPolozku(newPolBL, newTypDokl, polozka, polObch, mj, true, null, polozky, vyrobniCisla,
                        mnozMj, vyrCisla, sarze, expirace, withSEx);
                return;
            }
        }
        // Otherwise the first candidate with more left than requested takes it all.
        for (PolObch polObch : polsKandidati.keySet()) {
            if (mj < polsKandidati.get(polObch)) { //najdi prvni s volnejsimi mj
                pridejPolozku(newPolBL, newTypDokl, polozka, polObch, mj, true, null, polozky, vyrobniCisla,
                        mnozMj, vyrCisla, sarze, expirace, withSEx);
                return;
            }
        }
        // rozdel mnozstvi postupne mezi kandidaty
        double zbyvaMj = mj;
        for (PolObch polObch : polsKandidati.keySet()) {
            double realMj = Math.min(polsKandidati.get(polObch), zbyvaMj);
            pridejPolozku(newPolBL, newTypDokl, polozka, polObch, realMj, true, null, polozky, vyrobniCisla,
                    mnozMj, vyrCisla, sarze, expirace, withSEx);
            zbyvaMj = zbyvaMj - realMj;
            if (zbyvaMj <= 0) {
                return;
            }
        }
        if (zbyvaMj > 0) {
            String msg = newPolBL.getMessage(messageKey, messageDefault, new Object[]{messageParam});
            throw new WSBusinessException(msg);
        }
    }

    private void pridejPolozku(PolDoklBLImpl newPolBL, TypDokl newTypDokl, RealizaceObj.Polozka polozka, PolObch pol, Double mj, boolean findEanOrVc, VyrobniCislo vyrCis, Map<PolDokl, Double> polozky, Map<PolDokl, Set<VyrobniCislo>> vyrobniCisla, MultiValuedMap<PolDokl, Double> mnozMj, MultiValuedMap<PolDokl, Set<VyrobniCislo>> vyrCisla, MultiValuedMap<PolDokl, String> sarze, MultiValuedMap<PolDokl, Calendar> expirace, boolean withSEx) throws WSBusinessException {
        // Serial numbers are required when the target module is the warehouse, or the target type
        // generates warehouse documents, and the line's ceník tracks them.
        boolean isGenerovatSkl = newPolBL.getModul().isSkl() || newTypDokl != null && newTypDokl.isGenerovatSkl();
        if (isGenerovatSkl && pol.getCenik() != null && pol.getCenik().isEvidVyrCis()) {
            Set<VyrobniCislo> vcs = null;
            List<String> vyrobniCislaList = polozka.getVyrobniCisla();
            // Explicit serial numbers win. Automatic selection applies only to EAN, ceník and
            // serial matches, so a serial-tracked line matched by id or row number without a list
            // fails the count check below.
            if (WSUtils.isNotEmpty(vyrobniCislaList)) {
                vcs = findVyrobniCisla(newPolBL, pol, vyrobniCislaList);
            }
            else if (findEanOrVc) {
                vcs = findVyrobniCislaForEan(newPolBL, pol, vyrCis, mj);
            }
            double vcsSize = vcs != null ? vcs.size() : 0;
            // A missing quantity becomes the number of serials found. Example: quantity 3 with two
            // serials throws with 3 and 2.
            if (mj == null) {
                mj = vcsSize;
            }
            if (vcs == null || vcsSize != mj) {
                String msg = newPolBL.getMessage("realizaceObjMnozMjNePoceVyrCis", "Nesouhlasí množství %p s počtem zadaných výrobních čísel %p.", new Object[]{mj, vcsSize});
                throw new WSBusinessException(msg);
            }
            // With batch or expiry each request keeps its own serial set. Otherwise the serials of
            // all requests for the line are merged into one set.
            if (withSEx) {
                vyrCisla.put(pol, vcs);
            } else {
                Set<VyrobniCislo> puvVcs = vyrobniCisla.get(pol);
                if (puvVcs == null) {
                    vyrobniCisla.put(pol, vcs);
                } else {
                    puvVcs.addAll(vcs);
                }
            }
        }
        if (withSEx && !"typPolozky.text".equals(pol.getTypPolozkyK())) {
            sarze.put(pol, polozka.getSarze());
            expirace.put(pol, polozka.getExpirace());
        }
        // Text lines are realized with quantity zero and skip the quantity checks.
        if ("typPolozky.text".equals(pol.getTypPolozkyK())) {
            // textove polozky se berou do realizace s nulovym mnozstvim
            polozky.put(pol, 0d);
        } else {
            // A quantity of zero is rejected just like a missing one.
            if (mj == null || mj == 0) {
                String msg = newPolBL.getMessage("realizaceObjChybiMnozReal", "U položky s číslem %p není zadáno množství k realizaci.", new Object[]{pol.getCisRad()});
                throw new WSBusinessException(msg);
            }
            // For batch or expiry requests the earlier records are summed only to check the limit,
            // and the new quantity is stored as a separate record.
            if (withSEx) {
                Double puv = 0d;
                Collection<Double> allPuv = mnozMj.get(pol);
                for (Double eachPuv : allPuv) {
                    puv = puv + eachPuv;
                }
                double newMj = mj + puv;
                validaceMnozMjReal(newMj, puv, pol, polozka, newPolBL);
                mnozMj.put(pol, mj);
            } else {
                // Plain requests add up into a single quantity for the line. Example: 2 then 3 →
                // 5, checked against what is left.
                Double puv = polozky.get(pol);
                double puvOrZero = puv != null ? puv : 0;
                double newMj = mj + puvOrZero;
                validaceMnozMjReal(newMj, puvOrZero, pol, polozka, newPolBL);
                polozky.put(pol, newMj);
            }
        }
    }

    private void validaceMnozMjReal(double newMj, double puv, PolObch pol, RealizaceObj.Polozka polozka, WSLocalizedBL msgBL) throws WSBusinessException {
        // The check fails when the accumulated amount plus what is already realized, rounded by
        // WSMath.roundFraction, exceeds the ordered amount. Example: ordered 10, realized 4,
        // earlier 3, new 5 → 12 > 10. The exception then carries 10 − 4 − 3 = 3 as the allowed
        // amount.
        if (WSMath.roundFraction(newMj + pol.getMnozMjReal()) > pol.getMnozMj()) {
            double zbyvaProTutoPolozku = pol.getMnozMj() - pol.getMnozMjReal() - puv;
            String msg = msgBL.getMessage("realizaceObjCisRadMnozViceNezReal",
                    "U položky s číslem %p je zadáno větší množství pro realizaci než zbývá realizovat.", new Object[]{pol.getCisRad()});
            throw new RealizaceObjCisRadMnozViceNezRealException(msg, pol.getCisRad(), zbyvaProTutoPolozku, polozka);
        }
    }

    private boolean isVydej() {
        // Only the movement code "typPohybu.vydej" counts as an issue order.
        return "typPohybu.vydej".equals(realizovanaObj.getTypPohybuK());
    }

    private Set<VyrobniCislo> findVyrobniCislaForEan(PolDoklBLImpl newPolBL, PolObch pol, VyrobniCislo findVc, Double mj) throws WSBusinessException {
        // The list is the cached one, so removals here also apply to later lines.
        List<VyrobniCislo> vyrobniCisla = readVyrobniCislaIfNeeded(newPolBL, pol.getCenik(), pol.getSklad());
        Set<VyrobniCislo> vysl = new HashSet<>();
        // A serial already found by code is used alone and taken out of the cache.
        if (findVc != null) {
            vysl.add(findVc);
            vyrobniCisla.remove(findVc);
            return vysl;
        }
        // Otherwise the first mj cached serials are taken, but only when mj is a whole number and
        // no larger than the number available. Example: 2.5, or 4 with three available, gives
        // null, and the caller reports a count mismatch.
        if (mj != null && mj <= vyrobniCisla.size() && WSMath.roundFraction(mj) == WSMath.round(mj)) {
            int mjI = mj.intValue();
            for (int i = 0; i < mjI; i++) {
                vysl.add(vyrobniCisla.get(i));
            }
            vyrobniCisla.removeAll(vysl);
            return vysl;
        }
        return null;
    }

    private Set<VyrobniCislo> findVyrobniCisla(PolDoklBLImpl newPolBL, PolObch pol, List<String> vyrCisList) throws WSBusinessException {
        // Issue orders build new serial objects from the given codes without a lookup. Other
        // orders must match unissued serials from the cache.
        boolean bVydej = isVydej();
        List<VyrobniCislo> vyrobniCislaAll = null;
        if (!bVydej) {
            vyrobniCislaAll = readVyrobniCislaIfNeeded(newPolBL, pol.getCenik(), pol.getSklad());
        }
        Set<VyrobniCislo> vcs = new HashSet<>();
        for (String vcRead : vyrCisList) {
            // Null codes are skipped and the others are trimmed before use.
            if (vcRead == null) {
                continue;
            }
            vcRead = vcRead.trim();
            if (bVydej) {
                VyrobniCislo vyrCislo = new VyrobniCislo();
                vyrCislo.setKod(vcRead);
                vyrCislo.setCenik(pol.getCenik());
                vyrCislo.setSklad(pol.getSklad());
                vcs.add(vyrCislo);
            } else {
                // Each cached serial can match once. A code with no unused match is skipped, which
                // leaves the set smaller than the list and trips the count check in pridejPolozku.
                for (VyrobniCislo vc : vyrobniCislaAll) {
                    if (vc.getKod().equals(vcRead) && !vcs.contains(vc)) {
                        vcs.add(vc);
                        break;
                    }
                }
                // Matched serials leave the cached list, so the same serial cannot be assigned to
                // another line of this realization.
                vyrobniCislaAll.removeAll(vcs);
            }
        }
        return vcs;
    }

    /**
     * Hleda nevydane vyrobni cislo daneho kodu pro cenik a sklad (s vyuzitim cache).
     */
    private VyrobniCislo findVyrobniCislo(WSValueObjectBL bl, Cenik cenik, Bsp sklad, String kodVc) throws WSBusinessException {
        // Returns the first cached serial with that code without removing it, so two lookups can
        // return the same serial.
        List<VyrobniCislo> vcs = readVyrobniCislaIfNeeded(bl, cenik, sklad);
        if (vcs != null && vcs.size() > 0) {
            for (VyrobniCislo vc : vcs) {
                if (kodVc.equals(vc.getKod())) {
                    return vc;
                }
            }
        }
        return null;
    }

    private List<VyrobniCislo> readVyrobniCislaIfNeeded(WSValueObjectBL bl, Cenik cenik, Bsp sklad) throws WSBusinessException {
        // Two-level lazy cache keyed by ceník, then warehouse. It lives as long as this helper and
        // is filled on first access only.
        if (vyrCisla == null) {
            vyrCisla = new HashMap<>();
        }
        Map<Bsp, List<VyrobniCislo>> cenCis = vyrCisla.get(cenik);
        if (cenCis == null) {
            cenCis = new HashMap<>();
            vyrCisla.put(cenik, cenCis);
        }
        List<VyrobniCislo> sklCis = cenCis.get(sklad);
        if (sklCis == null) {
            VyrobniCisloBLImpl vyrobniCislaBL = (VyrobniCisloBLImpl) bl.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
            sklCis = new ArrayList<>();
            try {
                // Loads the unissued serial numbers for the pair. A DAO failure becomes a business
                // exception with the original as cause.
                sklCis = vyrobniCislaBL.findNevydaneVyrobniCisla(cenik, sklad);
            } catch (WSDaoException ex) {
                throw new WSBusinessException(bl.getMessage("vyrobniCislaNepodariloSeNacist", "Nepodařilo se načíst výrobní císla"), ex);
            }
            // The stored list is the one returned to callers, so removals they make persist in the
            // cache.
            cenCis.put(sklad, sklCis);
        }
        return sklCis;
    }

    private String normalizeEan(RealizaceObj.Polozka polozkaReal) {
        // A leading "ean:" is stripped after trimming. Any other non-blank text is returned as it
        // is and treated as an EAN candidate.
        String ean = WSStringUtils.trimToNull(polozkaReal.getCenikNeboVyrobniCislo());
        return WSStringUtils.removeStart(ean, "ean:");
    }

    /**
     * Deferred save of a realization. The constructors only store references, and nothing is
     * written until go().
     */
    public static final class RealizaceObjAction implements Action {
        private DokladBLImpl newBL;
        private Doklad newDokl;
        private ParovaniInfo parInfo;
        private List<ParovaniInfo> parovaniSkladInfo;

        /**
         * Takes the business logic and document from the prepared realization info.
         */
        public RealizaceObjAction(ParovaniObchoduHelper.RealizaceObjInfo info, ParovaniInfo parInfo, List<ParovaniInfo> parovaniSkladInfo) {
            this(info.getNewBL(), info.getNewDokl(), parInfo, parovaniSkladInfo);
        }

        public RealizaceObjAction(DokladBLImpl newBL, Doklad newDokl,
                ParovaniInfo parInfo, List<ParovaniInfo> parovaniSkladInfo) {
            this.newBL = newBL;
            this.newDokl = newDokl;
            this.parInfo = parInfo;
            this.parovaniSkladInfo = parovaniSkladInfo;
        }

        @Override
        public void go() throws WSBusinessException {
            // A null document marks a dry run with nothing to realize, so go() does nothing.
            if (newDokl == null) {
                return;
            }
            // Saves the target document together with the order pairing and any linked warehouse
            // pairings in a single call.
            newBL.createOrUpdateVoAndParujDoklObch(newDokl, parInfo, parovaniSkladInfo);
        }

        public Doklad getNewDokl() {
            return newDokl;
        }

        public DokladBLImpl getNewBL() {
            return newBL;
        }
    }

}
