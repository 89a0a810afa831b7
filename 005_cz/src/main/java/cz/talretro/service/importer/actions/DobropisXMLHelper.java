/*
 * Builds import actions for a DoklFak that must be a dobropis or a zaporna prodejka, working from
 * XML elements. dobropisuj unmarshals a Dobropisuj request and resolves the dobropisovany doklad,
 * its items, vyrobni cisla and sets. It validates all of them at once and returns an Action whose
 * go() runs dobropisuj, the pairing and an optional zapocet inside one write flush-mode callback.
 * vytvorVazbuDobropis and zrusVazbuDobropis each return a NavazOdvazDobropisAction, which creates
 * or removes the hlavaDobropis link when it is run. Lookups and request validation happen while
 * each action is built, before anything is written.
 */
package cz.talretro.service.importer.actions;

import cz.talretro.api.actions.Action;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSLocalizedBL;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.cen.impl.SadaBLImpl;
import cz.talretro.service.dok.MnozReal;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.ParovaniInfo;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.PolFakBLImpl;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.dok.impl.parovani.ZapoctyHelper;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.DoWithFlushMode;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.xml.XmlElementHelper;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.cen.Sada;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.skl.VyrobniCislo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * Holds the target dobropis for its whole life. Every public builder first checks it with
 * checkIsDobropis.
 */
public class DobropisXMLHelper extends XmlActionsBase<DoklFak> {
    private static final Logger LOG = LoggerFactory.getLogger(DobropisXMLHelper.class);

    /**
     * Element names read from the request XML. They also serve as the parameter names given to
     * lookups and to validation errors.
     */
    public static final String DOBROPISOVANY_DOKL_ID_KEY = "dobropisovanyDokl";
    public static final String VYTVOR_ZAPOCET_KEY = "vytvorZapocet";
    public static final String TYP_DOKL_ZAPOCET_KEY = "typDoklZapocet";
    private final DoklFak dobropis;

    public DobropisXMLHelper(XmlImporter<DoklFak> xmlImporter, DoklFak dobropis) {
        super(xmlImporter);
        this.dobropis = dobropis;
    }

    public DobropisXMLHelper(WSValueObjectBLImpl<DoklFak> doklFakBL, boolean ignoreErrors, final DoklFak dobropis) {
        super(doklFakBL, ignoreErrors);
        this.dobropis = dobropis;
    }

    /**
     * Everything before the returned Action runs at once and may throw: unmarshalling, lookups and
     * the per-item checks. The Action captures the resolved objects and maps, so the XML is not
     * read again when go() runs.
     */
    public Action dobropisuj(Element dobropisujXml) throws WSBusinessException {

        // Rejects the call before any parsing when the target is neither a dobropis nor a zaporna
        // prodejka.
        checkIsDobropis(dobropis, "dobropisuj");

        Dobropisuj dobropisuj;
        try {
            dobropisuj = WSXMLLoader.unmarshal(dobropisujXml, Dobropisuj.class);
        } catch (JAXBException e) {
            // JAXB failures are rewrapped so callers only handle WSBusinessException. The JAXB
            // message is kept.
            throw new WSBusinessException(e.getMessage(), e);
        }

        // The base BL must be a DoklFakBLImpl; any other BL fails this cast with a
        // ClassCastException.
        final DoklFakBLImpl doklFakBL = (DoklFakBLImpl) voBl();
        final TypDoklBLImpl typDoklBL = (TypDoklBLImpl) doklFakBL.getVoBL(UctoFormConstants.BAN_TYP_ZAPOCTY_ID);

        // An unknown dobropisovanyDoklad aborts the import with an exception that names
        // DOBROPISOVANY_DOKL_ID_KEY.
        final DoklFak dobropisovanyDoklad = new FindObjectLikeImport<DoklFak>(doklFakBL)
                .withIdParamName(DOBROPISOVANY_DOKL_ID_KEY)
                .throwExceptionIfNotFound()
                .forString(dobropisuj.getDobropisovanyDoklad());

        final TypDokl zapocetTypDokl;
        // The zapocet type is looked up, and so required, only when vytvorZapocet is set.
        // Otherwise null is captured and never read by the action.
        if (dobropisuj.isVytvorZapocet()) {
            zapocetTypDokl = new FindObjectLikeImport<TypDokl>(typDoklBL)
                    .withIdParamName(TYP_DOKL_ZAPOCET_KEY)
                    .throwExceptionIfNotFound()
                    .forString(dobropisuj.getTypDoklZapocet());
        } else {
            zapocetTypDokl = null;
        }

        try {
            // Only a WSValidationException is rewrapped under DOBROPISOVANY_DOKL_ID_KEY. Other
            // business exceptions from these two checks propagate unchanged.
            validateDoklad(dobropisovanyDoklad, doklFakBL);
            validatePolozky(dobropisovanyDoklad, doklFakBL);
        } catch (WSValidationException e) {
            throw new DobropisujValidationException(DOBROPISOVANY_DOKL_ID_KEY, e.getMessage());
        }

        final List<Dobropisuj.Polozka> polozkyDokladu = dobropisuj.getPolozkyDokladu();
        // A missing polozkyDokladu list fails with the validace.notNull message. An empty list
        // passes and leaves all three maps empty.
        validateNotNull(
                "polozkyDokladu",
                polozkyDokladu, doklFakBL);

        //Načti parametry a validuj
        final Map<PolDokl, Double> mnozstvi = new HashMap<>();
        // All three maps are keyed by the item of the dobropisovany doklad. If an item id is
        // repeated in the request, the later entry overwrites the earlier one.
        final Map<PolDokl, Set<VyrobniCislo>> vyrobniCisla = new HashMap<>();
        final Map<PolDokl, Map<Sada, ParovaniInfo.CenikCisla>> vyrobniCislaSad = new HashMap<>();

        PolFakBLImpl polDoklBL = (PolFakBLImpl) doklFakBL.getPolDoklBL(dobropisovanyDoklad);
        VyrobniCisloBLImpl vyrobniCislaBL = (VyrobniCisloBLImpl) doklFakBL.getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
        SadaBLImpl sadaBL = (SadaBLImpl) doklFakBL.getVoBL(UctoFormConstants.CEN_SADY_ID);

        // Any typPohybuK other than typPohybu.vydej, null included, counts as prijem. For example,
        // a null value gives prijemVyrCis = true.
        final boolean prijemVyrCis = !"typPohybu.vydej".equals(dobropisovanyDoklad.getTypPohybuK());

        for (Dobropisuj.Polozka polozka : polozkyDokladu) {
            // Resolves each request item through the item BL of the dobropisovany doklad. An id
            // that is not found throws under polozkyDokladu.
            PolDokl polDokl = new FindObjectLikeImport<PolDokl>((WSValueObjectBL) polDoklBL)
                    .withIdParamName("polozkyDokladu")
                    .throwExceptionIfNotFound()
                    .forString(polozka.getId() != null ? polozka.getId() : null);

            // Validation runs before anything goes into the maps, so the first invalid item aborts
            // the whole request.
            validatePolozku(polozka, polDokl, dobropisovanyDoklad, doklFakBL, polDoklBL);

            mnozstvi.put(polDokl, polozka.getMnozMj());
            // Serial numbers are resolved now. For the vydej direction, findVyrobniCisla may swap
            // them for an unissued instance with the same kod.
            vyrobniCisla.put(polDokl, findVyrobniCisla(polozka.getVyrobniCislaId(), prijemVyrCis, vyrobniCislaBL));

            Map<Sada, ParovaniInfo.CenikCisla> cislaSad = new HashMap<>();
            for (Dobropisuj.Polozka.VyrobniCislaSady cislaSady : polozka.getVyrobniCislaSad()) {
                Sada sada = findById(cislaSady.getSadaId(), "sadaId", sadaBL);
                // Each set gets one CenikCisla, built from the set's own cenik and the sklad of
                // the enclosing item, together with the same direction flag.
                ParovaniInfo.CenikCisla cenikCisla = new ParovaniInfo.CenikCisla(sada.getCenik(), polDokl.getSklad(), prijemVyrCis, true);
                cenikCisla.setVyrobniCisla(findVyrobniCisla(cislaSady.getVyrobniCislaId(), prijemVyrCis, vyrobniCislaBL));
                cislaSad.put(sada, cenikCisla);
            }
            vyrobniCislaSad.put(polDokl, cislaSad);
        }

        // The returned action only writes. It reuses the objects resolved above and does not
        // re-run the checks.
        return new Action() {
            @Override
            public void go() throws WSBusinessException {
                // The steps run in one onWrite callback, and an exception in any step stops the
                // steps that follow it.
                DoWithFlushMode.onWrite(doklFakBL, new DoWithFlushMode.Callback() {
                    @Override
                    public void run() throws WSBusinessException {
                        // dobropisuj must run first, because createVoAndParujDobropis consumes the
                        // ParovaniInfo it returns.
                        final ParovaniInfo info = doklFakBL.dobropisuj(
                                dobropis,
                                dobropisovanyDoklad,
                                mnozstvi,
                                vyrobniCisla,
                                vyrobniCislaSad
                        );
                        doklFakBL.createVoAndParujDobropis(dobropis, info);
                        // The zapocet is generated last, and only when it was requested, using the
                        // type resolved while the action was built.
                        if (dobropisuj.isVytvorZapocet()) {
                            DoklIntBLImpl zapoctyBLImpl = (DoklIntBLImpl) doklFakBL.getVoBL(UctoFormConstants.BAN_ZAPOCTY_ID);
                            ZapoctyHelper zapoctyHelper = new ZapoctyHelper(zapoctyBLImpl);
                            zapoctyHelper.generujZapocetDobropisu(dobropisovanyDoklad, dobropis, zapocetTypDokl);
                        }
                    }
                });
            }
        };
    }

    /**
     * Throws the localized validace.notNull message, or the built-in default text, with the key
     * substituted for %p. The key is also the field named in the exception.
     */
    private void validateNotNull(String key, Object value, WSLocalizedBL<?> msgBL) throws DobropisujValidationException {
        if (value == null) {
            String msg = msgBL.getMessage("validace.notNull", "Pole '%p' musí být vyplněno.", new Object[]{key});
            throw new DobropisujValidationException(key, msg);
        }
    }

    /**
     * Checks run in this order: eligibility, membership in the dobropisovany doklad, the quantity
     * ceiling, then the count of serial numbers or sets. The first check that fails throws and
     * names the request item id.
     */
    private void validatePolozku(Dobropisuj.Polozka polozka, PolDokl polDokl, final DoklFak dobropisovanyDoklad, final DoklFakBLImpl doklFakBL, final PolDoklBLImpl polDoklBL) throws WSBusinessException {

        // Text items are exempt only from the realizovatelna condition. For example, a
        // non-realizovatelna typPolozky.text item passes if it is dobropisovatelna, not a poplatek
        // and not stornovana.
        if (!PolDoklBLImpl.dobropisovatelna().test(polDokl) || PolDoklBLImpl.poplatek().test(polDokl) || PolDoklBLImpl.stornovana().test(polDokl) || (!PolDoklBLImpl.realizovatelna().test(polDokl) && !"typPolozky.text".equals(polDokl.getTypPolozkyK()))) {
            String msg = polDoklBL.getMessage("polDoklDobropisChybaNelze", "Nelze dobropisovat položku.");
            throw new DobropisujValidationException("polozkyDokladu", "id", polozka.getId(), msg);
        }

        // Rejects an item id that exists but belongs to a different doklad, which the lookup alone
        // would accept.
        if (!dobropisovanyDoklad.getPolozkyDokladu().contains(polDokl)) {
            String msg = polDoklBL.getMessage("polDoklDobropisChybaNotFound", "Položka nebyla na dokladu %p nalezena.", new Object[]{dobropisovanyDoklad.getKod()});
            throw new DobropisujValidationException("polozkyDokladu", "id", polozka.getId(), msg);
        }

        // The ceiling comes from MnozReal over the quantities already dobropisovana on this
        // doklad. For example, with maxReal 5, mnozMj 6 fails and mnozMj 5 passes.
        MnozReal mnozReal = new MnozReal(polDokl, doklFakBL.readDobropisovanaMnozstvi(dobropisovanyDoklad));
        if (mnozReal.getMaxReal() < polozka.getMnozMj()) {
            String msg = polDoklBL.getMessage("polDoklDobropisChybaMaxReal", "Nelze dobropisovat více než %p.", new Object[]{mnozReal.getMaxReal()});
            throw new DobropisujValidationException("polozkyDokladu", "id", polozka.getId(), msg);
        }

        if (PolDoklBLImpl.isEvidVyrCis(polDokl)) {
            // At least one id is needed per unit. With mnozMj 3, two ids fail and three or more
            // pass; surplus ids are not rejected here.
            if (polozka.getVyrobniCislaId().size() < polozka.getMnozMj()) {
                String msg = polDoklBL.getMessage("polDoklNeniDostVyrobnichCisel", "Není zadáno odpovídající množství výrobních čísel (%p/%p).", new Object[]{polozka.getVyrobniCislaId().size(), polozka.getMnozMj()});
                throw new DobropisujValidationException("vyrobniCislaId", "id", polozka.getId(), msg);
            }
        } else {
            // For a set-type cenik, each set whose own cenik tracks serial numbers needs one set
            // entry in the request. For example, two tracked sets and one entry fails.
            if (polDoklBL.isCenikSada(polDokl)) {
                int sadyVyrCis = 0;
                for (Sada polozkaSady : polDokl.getCenik().getSadyIfNeeded()) {
                    if (polozkaSady.getCenik().isEvidVyrCis()) {
                        sadyVyrCis++;
                    }
                }
                if (sadyVyrCis > polozka.getVyrobniCislaSad().size()) {
                    String msg = polDoklBL.getMessage("polDoklNeniDostVyrobnichCisel", "Není zadáno odpovídající množství výrobních čísel (%p/%p).", new Object[]{polozka.getVyrobniCislaSad().size(), sadyVyrCis});
                    throw new DobropisujValidationException("vyrobniCislaSad", "id", polozka.getId(), msg);
                }
            }
        }
    }

    /**
     * A null id fails with validace.notNull under the given param name. An id with no record fails
     * with WSObjectNotFoundException, carrying the value class name and the param.
     */
    private <T extends WSValueObject> T findById(Integer id, String param, WSValueObjectBL<T> voBL) throws WSBusinessException {
        validateNotNull(param, id, voBL);
        final T vo = voBL.findByPk(id);
        if (vo == null) {
            throw new WSObjectNotFoundException(id, voBL.getVoClassName(), "importXmlNotFoundForIdentifier",
                    "Záznam pro parametr (%p) nebyl v datovém zdroji nalezen.", new Object[]{param});
        }
        return vo;
    }

    /**
     * For prijem, each id is kept exactly as looked up. For vydej, each id is replaced by an
     * unissued serial number with the same cenik, sklad and kod, preferring the one whose id
     * matches and otherwise taking the first found. If no unissued one exists, that id adds
     * nothing to the set.
     */
    private Set<VyrobniCislo> findVyrobniCisla(final List<Integer> vyrobniCislaId, final boolean prijemVyrCis, VyrobniCisloBLImpl vyrobniCislaBL) throws WSBusinessException {
        Set<VyrobniCislo> cisla = new HashSet<>();
        for (Integer vyrobniCisloId : vyrobniCislaId) {
            VyrobniCislo byId = findById(vyrobniCisloId, "vyrobniCislaId", vyrobniCislaBL);
            if (prijemVyrCis) {
                cisla.add(byId);
            } else {
                final List<VyrobniCislo> nevydana = vyrobniCislaBL.findNevydaneVyrobniCisla(byId.getCenik(), byId.getSklad(), WSFilters.eq("kod", byId.getKod()));
                if (!nevydana.isEmpty()) {
                    final VyrobniCislo vc = nevydana.stream()
                            .filter(c -> c.getId() == vyrobniCisloId)
                            .findFirst()
                            .orElse(nevydana.get(0));
                    cisla.add(vc);
                }
            }
        }
        return cisla;
    }

    /**
     * Reads the XML directly rather than through JAXB. The referenced doklad may come back null,
     * vytvorZapocet defaults to false, and the only check on the doklad is that it is not itself a
     * dobropis. The returned action does the linking.
     */
    public Action vytvorVazbuDobropis(final Element navazDobropis) throws WSBusinessException {
        checkIsDobropis(dobropis, "vytvor-vazbu-dobropis");
        final DoklFakBLImpl doklFakBL = getDoklFakBlImpl();

        DoklFak dobropisovanyDoklad = findNullable(navazDobropis, DOBROPISOVANY_DOKL_ID_KEY, doklFakBL);
        XmlElementHelper navazDobropisXmlHelper = new XmlElementHelper(navazDobropis);
        // A missing element gives false, and Boolean.valueOf turns any text other than a
        // case-insensitive "true" into false.
        boolean vytvorZapocet = navazDobropisXmlHelper.getFistChildElementContent(VYTVOR_ZAPOCET_KEY).map(Boolean::valueOf).orElse(false);
        TypDokl zapocetTypDokl = null;
        if (vytvorZapocet) {
            final TypDoklBLImpl typDoklBL = (TypDoklBLImpl) doklFakBL.getVoBL(UctoFormConstants.BAN_TYP_ZAPOCTY_ID);
            // A missing typDoklZapocet element is passed to the lookup as an empty string.
            String typDoklElm = navazDobropisXmlHelper.getFistChildElementContent(TYP_DOKL_ZAPOCET_KEY).orElse("");
            zapocetTypDokl = new FindObjectLikeImport<TypDokl>(typDoklBL)
                    .withIdParamName(TYP_DOKL_ZAPOCET_KEY)
                    .throwExceptionIfNotFound()
                    .forString(typDoklElm);
        }

        if ((dobropisovanyDoklad != null) && !Objects.equals(dobropisovanyDoklad.getModul(), dobropis.getModul())) {
            // doklad z jineho modulu se povazuje za nenalezeny
            dobropisovanyDoklad = null;
        }

        // The message quotes the raw id text from the XML. This covers both an unknown id and a
        // doklad from another module.
        if (dobropisovanyDoklad == null) {
            String uhrazujiciDokladlId = XmlReadValue.stringElem(navazDobropis, null, DOBROPISOVANY_DOKL_ID_KEY);
            String msg = doklFakBL.getMessage("parovaniDobropisuNenalezenDobropisovanyDoklad", "Dobropisovaný doklad (id = %p) nebyl nalezen.", new Object[]{uhrazujiciDokladlId});
            throw new WSBusinessException(msg);
        }
        validateDoklad(dobropisovanyDoklad, doklFakBL);

        return new NavazOdvazDobropisAction(doklFakBL, dobropis, dobropisovanyDoklad, true, zapocetTypDokl);
    }

    /**
     * A zaporna prodejka is accepted as well as a dobropis. actionName is the field reported in
     * the WSValidationException.
     */
    private void checkIsDobropis(final DoklFak dobropis, String actionName) throws WSValidationException {
        final DoklFakBLImpl doklFakBL = getDoklFakBlImpl();
        if (!doklFakBL.isDobropis(dobropis) && !doklFakBL.isZapornaProdejka(dobropis)) {
            String msg = doklFakBL.getMessage("parovaniDobropisuNeniDobropis", "Tato akce je dostupná pouze pro dobropis.");
            throw new WSValidationException(actionName, msg);
        }
    }

    private DoklFakBLImpl getDoklFakBlImpl() {
        return (DoklFakBLImpl) voBl();
    }

    /**
     * A doklad that is itself a dobropis cannot be dobropisovan. isDobropis is called with null as
     * its second argument.
     */
    private void validateDoklad(DoklFak dobropisovanyDoklad, WSLocalizedBL<?> msgBL) throws WSBusinessException {
        if (DokladBLImpl.isDobropis(dobropisovanyDoklad, null)) {
            String msg = msgBL.getMessage("parovaniDobropisuDobropisovanyDokladNesmiBytDobropis",
                    "Dobropisovaný doklad nesmí být dobropis.");
            throw new WSBusinessException(msg);
        }
    }


    /**
     * Applies the same eligibility rules as validatePolozku, but at document level. The doklad
     * needs at least one item that is not a poplatek, not stornovana, realizovatelna or a text
     * item, and dobropisovatelna. findAny stops at the first match.
     */
    private void validatePolozky(DoklFak dobropisovanyDoklad, WSLocalizedBL<?> msgBL) throws WSBusinessException {
        Stream<PolDokl> stream = dobropisovanyDoklad.getPolozkyDokladu().stream()
                .filter(PolDoklBLImpl.nepoplatek())
                .filter(PolDoklBLImpl.nestornovana())
                .filter((p) -> PolDoklBLImpl.realizovatelna().test(p) || "typPolozky.text".equals(p.getTypPolozkyK()))
                .filter(PolDoklBLImpl.dobropisovatelna());

        if (!stream.findAny().isPresent()) {
            String msg = msgBL.getMessage("parovaniDobropisuNeniNicKDobropisovani",
                    "Na vybraném dokladu nejsou žádné položky k dobropisování.");
            throw new WSBusinessException(msg);
        }
    }

    /**
     * The XML element is not read. Removing a link needs only the dobropis, so null is passed as
     * the dobropisovany doklad.
     */
    public Action zrusVazbuDobropis(final Element odvazDobropis) throws WSBusinessException {
        checkIsDobropis(dobropis, "vytvor-vazbu-dobropis");
        return new DobropisXMLHelper.NavazOdvazDobropisAction(getDoklFakBlImpl(), dobropis, null, false);
    }


    /**
     * Akce provazbovani dobropisu s fakturou.
     */
    public static final class NavazOdvazDobropisAction implements Action {
        private final DoklFakBLImpl doklFakBl;
        private final DoklFak dobropis;
        private final DoklFak dobropisovanyDoklad;
        /**
         * True creates the link and false removes it. This flag picks the branch in
         * provazOdvazDobropisSFakturou.
         */
        private final boolean svazat;
        /**
         * Null means no zapocet is generated after linking.
         */
        private final TypDokl typDoklZapocet;

        /**
         * Used for unlinking, where no zapocet applies.
         */
        public NavazOdvazDobropisAction(final DoklFakBLImpl doklFakBl, final DoklFak dobropis, final DoklFak dobropisovanyDoklad, final boolean svazat) {
            this(doklFakBl, dobropis, dobropisovanyDoklad, svazat, null);
        }


        public NavazOdvazDobropisAction(final DoklFakBLImpl doklFakBl, final DoklFak dobropis, final DoklFak dobropisovanyDoklad, final boolean svazat, TypDokl typDoklZapocet) {
            this.doklFakBl = doklFakBl;
            this.dobropis = dobropis;
            this.dobropisovanyDoklad = dobropisovanyDoklad;
            this.svazat = svazat;
            this.typDoklZapocet = typDoklZapocet;
        }


        @Override
        public void go() throws WSBusinessException {
            provazOdvazDobropisSFakturou();
        }

        /**
         * Logika:
         * 1) Pokud jsou doklady sparovany s jinou fakturou a je pozadavek na parovani, vyhodime chybu.
         * 2) Pokud nejsou a je pozadavek na parovani, vytvorime vazbu.
         * 3) Pokud nejsou sparovany a je pozadavek na odparovani, vyhodime chybu.
         * 4) Pokud jsou sparovany a je pozadavek na odparovani, odstranime rucne vytvorenou vazbu.
         */
        public void provazOdvazDobropisSFakturou() throws WSBusinessException {
            try {
                VazbaDoklBLImpl vazbaBL = doklFakBl.getVazbyDoklBL();
                // Both branches decide from the hlavaDobropis links found on the dobropis.
                List<VazbaDokl> vazby = vazbaBL.findVazby(dobropis, false, "typVazbyDokl.hlavaDobropis");
                if (!svazat) {
                    if (vazby.isEmpty()) {
                        String msg = doklFakBl.getMessage("parovaniDobropisuNeniSparovan", "Dobropis není provázán s fakturou.");
                        throw new WSValidationException("zrus-vazbu-dobropis", msg);
                    }

                    // Any item-level polozkaDobropis link on the dobropis items blocks removal.
                    // Only a header link that has no item links counts as manually created.
                    boolean bVazbaPol = false;
                    for (PolFak polFak : dobropis.getPolozkyFaktury()) {
                        if (vazbaBL.existVazba(polFak, false, "typVazbyDokl.polozkaDobropis")) {
                            bVazbaPol = true;
                            break;
                        }
                    }
                    if (bVazbaPol) {
                        String msg = doklFakBl.getMessage("parovaniDobropisuNelzeZrusit", "Lze zrušit pouze ručně vytvořená vazba dobropisu.");
                        throw new WSBusinessException(msg);
                    }
                    // Only the first link in the list is deleted.
                    vazbaBL.delete(vazby.get(0));
                    return;
                }
                if (vazby.isEmpty()) {
                    // The link and the optional zapocet are created only when the dobropis has no
                    // header link yet.
                    vazbaBL.createVazbuDobropis(dobropisovanyDoklad, dobropis);
                    if (typDoklZapocet != null) {
                        DoklIntBLImpl zapoctyBLImpl = (DoklIntBLImpl) doklFakBl.getVoBL(UctoFormConstants.BAN_ZAPOCTY_ID);
                        ZapoctyHelper zapoctyHelper = new ZapoctyHelper(zapoctyBLImpl);
                        zapoctyHelper.generujZapocetDobropisu(dobropisovanyDoklad, dobropis, typDoklZapocet);
                    }
                } else {
                    for (VazbaDokl vazba : vazby) {
                        // An existing link is accepted when it joins the dobropis to the same
                        // doklad, whichever of sides A and B the dobropis is on; a link to any
                        // other doklad throws. Rerunning with the same doklad creates neither a
                        // second link nor a zapocet.
                        if ((vazba.getIdTabA() == dobropis.getId() && vazba.getIdTabB() != dobropisovanyDoklad.getId())
                                || (vazba.getIdTabB() == dobropis.getId() && vazba.getIdTabA() != dobropisovanyDoklad.getId())) {
                            String msg = doklFakBl.getMessage("parovaniDobropisuLzeJenJednou", "Dobropis je možné provázat jen s jednou fakturou.");
                            throw new WSBusinessException(msg);
                        }
                    }
                }
            } catch (WSDaoException ex) {
                // DAO failures are rewrapped so go() throws only WSBusinessException.
                throw new WSBusinessException(ex);
            }
        }

    }
}
