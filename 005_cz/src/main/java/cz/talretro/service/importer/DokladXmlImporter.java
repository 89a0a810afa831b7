/*
 * Builds an accounting document (a Doklad) from one XML element, on top of UctoXmlImporter. The
 * overridden hooks set the import date from the document dates, pass each header property through
 * refresh logic in DokladBLImpl, and import the item set through PolDoklXmlImporter. importItem
 * drives the flow. It stores a clone of the incoming object in oldVo and lets the parent importer
 * fill the object. It then attaches rounding and booking actions, completes missing base, VAT and
 * total sums or balances header totals against the items, and clears accounting data on
 * non-accounting documents. When isSourceImportVypisu answers true, it also drops duplicate bank
 * statements. beforeParse creates the per-element validator and the ZerosHelper, which getDouble
 * feeds and doplnSumy, doplnSumyMen and prepoctiSumyKurzem read, so beforeParse must run for an
 * element before those methods.
 */
package cz.talretro.service.importer;

import cz.talretro.api.Answer;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.QuestionType;
import cz.talretro.api.actions.Action;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.exportimport.XmlReadValue;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.adr.impl.SmerKodBLImpl;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.CisloDokladuGen;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.TypDoklHelper;
import cz.talretro.service.dok.impl.TypSazby;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.actions.ActionsAwarePersisterItemAction;
import cz.talretro.service.importer.actions.DokladXmlHelper;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.ucto.impl.TaxKeyBLImpl;
import cz.talretro.service.ucto.impl.ZakazkaBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.vyk.eet.EetHelper;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.util.xml.XmlElementHelper;
import cz.talretro.vo.DanEvidable;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSHashable;
import cz.talretro.vo.WSRoundable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpojAbstract;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.Zakazka;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

/**
 * T is the concrete document type, and every business call goes through the DokladBLImpl returned
 * by dokladBL(). The fields below hold per-element state that each importItem or beforeParse call
 * overwrites.
 */
public class DokladXmlImporter<T extends Doklad> extends UctoXmlImporter<T> {

    private static final Logger LOG = LoggerFactory.getLogger(DokladXmlImporter.class);
    /**
     * Name of an XML child read with XmlReadValue.stringElem. Only a true value, together with a
     * sumCelkem or sumCelkemMen child, makes importItem add a balancing item. In ignore-errors
     * mode the same flag makes validateImportedItem skip the imported-versus-computed sum check.
     */
    public static final String GENEROVAT_DOROVNAVACI_POLOZKU_KEY = "generovatDorovnavaciPolozku";
    /**
     * Attribute on the document element, not a child. When true, getValueObject reloads the
     * exchange rate for the currency and document date, and doActionsBeforeSecondPhase then skips
     * asking whether to update the rate.
     */
    public static final String REFRESH_KURZ_KEY = "aktualizovatKurz";
    /**
     * Special typDokl value. zmenImportCtxPodleDataDokladu resolves it through getValueObject with
     * the element instead of looking the code up in the document-type logic.
     */
    public static final String TYP_DOKLADU_Z_NASTAVENI = "typDokl.zNastaveni";
    /**
     * Action names handed to DokladXmlHelper.processActions in importItem. The booking action is
     * always processed; the rounding and correction actions only when isZaokrouhleniCenEnabled
     * returns true.
     */
    public static final String ACTION_KORIGUJ = "koriguj";
    public static final String ACTION_ZAOKROUHLI = "zaokrouhli";
    public static final String ACTION_ROZUCTUJ_DOKLAD = "rozuctujDoklad";

    /**
     * Second name under which the item set can appear, taken from the business logic in the
     * constructor. isPropertyPolozkySet accepts it as well as polozkyDokladu, and
     * modifyImportedPropertiesList adds it to the imported properties when it is non-empty.
     */
    private String polozkyPropName = null;
    /**
     * Built in beforeParse for the current element. validateComputedAndImportedValues uses it to
     * compare the listed double properties with what the import computed.
     */
    private XmlValidatorHelper validator;
    /**
     * Written only by doplnSumyMen, from the result of upresniKurz. When true, the rate was
     * derived from the amounts, so kurz and kurzMnozstvi are left out of validation.
     */
    private boolean computedKurz = false;
    /**
     * Created anew in beforeParse for each element. getDouble records every parsed double in it,
     * and the filled and notFilled checks of the sum completion read it.
     */
    private ZerosHelper<T> zeros;

    /**
     * Clone of the object handed to importItem, taken before the parent importer modifies it, and
     * null for a new document. The series, varSym, locked-period and number put-back logic compare
     * against it.
     */
    private T oldVo;
    /**
     * The same instance importItem received, not a copy. findByCode reads its VAT country and VAT
     * date for classification lookups.
     */
    private T vo;

    public DokladXmlImporter(final WSValueObjectBLImpl logika, final ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
        // The cast throws ClassCastException unless the logic is a DokladBLImpl, which every other
        // method also relies on through dokladBL().
        final DokladBLImpl dokladBL = (DokladBLImpl) logika;
        polozkyPropName = dokladBL.getPolozkyDokladuPropertyName();
    }

    protected DokladBLImpl<T> dokladBL() {
        return (DokladBLImpl<T>) logika();
    }

    /**
     * Pokud našel datum dokladu, nastaví jej jako datum importu
     */
    protected void zmenImportCtxPodleDataDokladu(final Element voElem, T valueObject) throws WSBusinessException {
        // Precedence, lowest first: the date already on the object, then datVyst from XML, then
        // datUcto from XML for accounting documents. An accounting document with datVyst D1 and
        // datUcto D2 dates the import D2. When no date is found, the context keeps its date.
        LOG.debug("zmenImportCtxPodleDataDokladu(voElem={}, valueObject={})", voElem, valueObject);
        Calendar datumDokladu = null;
        boolean ucetni = false;
        if (valueObject != null) {
            datumDokladu = valueObject.getDatumDokladu();
            ucetni = valueObject.isUcetni();
        } else {
            // Without an object, the accounting flag comes from the document type named in the
            // XML. A missing or unresolved type leaves the flag false, so only datVyst can set the
            // date.
            String typDoklStr = XmlReadValue.stringElem(voElem, Doklad.class, "typDokl");
            if (typDoklStr != null) {
                TypDokl typDokl = null;
                // The settings-driven value needs the element-aware lookup. Any other code is
                // looked up in the value-object logic registered for the typDokl foreign key.
                if (TYP_DOKLADU_Z_NASTAVENI.equals(typDoklStr)) {
                    typDokl = (TypDokl) getValueObject(valueObject, "typDokl", typDoklStr, voElem);
                } else {
                    final int typDoklFormId = logika().getFkPropertyFormId("typDokl");
                    final WSValueObjectBLImpl subVoBl = (WSValueObjectBLImpl) logika().getVoBL(typDoklFormId);
                    typDokl = (TypDokl) getValueObject(subVoBl, "typDokl", typDoklStr);
                }
                if (typDokl != null) {
                    ucetni = typDokl.isUcetni();
                }
            }
        }
        final Calendar datVyst = XmlReadValue.dateElem(voElem, Doklad.class, "datVyst");
        if (datVyst != null) {
            datumDokladu = datVyst;
        }
        // datUcto is read only for accounting documents, so a non-accounting document with a
        // datUcto child is still dated by datVyst.
        if (ucetni) {
            final Calendar datUcto = XmlReadValue.dateElem(voElem, Doklad.class, "datUcto");
            if (datUcto != null) {
                datumDokladu = datUcto;
            }
        }
        if (datumDokladu != null) {
            ctx.changeDate(datumDokladu);
        }
    }

    private void vynulujNezadaneCastky(final Element voElem, final T doklad) {
        // Covers every base, VAT and total header sum in both currencies. It runs from
        // beforeParse, before the date change and before any property is imported.
        DokladImportUtils.vynulujNezadane(voElem, doklad,
                "sumOsv",
                "sumZklSniz", "sumZklZakl", "sumZklSniz2",
                "sumDphSniz", "sumDphZakl", "sumDphSniz2",
                "sumCelkSniz", "sumCelkZakl", "sumCelkSniz2",
                "sumCelkem",
                "sumOsvMen",
                "sumZklSnizMen", "sumZklZaklMen", "sumZklSniz2Men",
                "sumDphSnizMen", "sumDphZaklMen", "sumDphSniz2Men",
                "sumCelkSnizMen", "sumCelkZaklMen", "sumCelkSniz2Men",
                "sumCelkemMen");
    }

    @Override
    protected void beforeNewVoInstance(final Element voElem) throws WSBusinessException {
        // No object exists yet, so the date and the accounting flag come from the XML alone.
        zmenImportCtxPodleDataDokladu(voElem, null);
    }

    @Override
    protected void beforeParse(final Element voElem, T valueObject) throws WSBusinessException {
        // sumOsv and sumCelkem go through getRealPropertyName, so a foreign-currency statement
        // import registers sumOsvMen and sumCelkemMen in their place. get() finishes the helper,
        // which is kept for validateComputedAndImportedValues.
        this.validator = XmlValidatorHelper.forElement(voElem, valueObject.getVoClass(), getImportedPropetiesList())
                .addDouble("kurz").addDouble("kurzMnozstvi")
                .addDouble(getRealPropertyName(valueObject, voElem, "sumOsv"))
                .addDouble("sumZklSniz").addDouble("sumZklSniz2").addDouble("sumZklZakl")
                .addDouble("sumDphSniz").addDouble("sumDphSniz2").addDouble("sumDphZakl")
                .addDouble("sumCelkSniz").addDouble("sumCelkSniz2").addDouble("sumCelkZakl")
                .addDouble(getRealPropertyName(valueObject, voElem, "sumCelkem"))
                .addDouble("sumOsvMen").addDouble("sumZklSnizMen").addDouble("sumZklSniz2Men").addDouble("sumZklZaklMen").addDouble("sumDphSnizMen").addDouble("sumDphSniz2Men")
                .addDouble("sumDphZaklMen").addDouble("sumCelkSnizMen").addDouble("sumCelkSniz2Men")
                .addDouble("sumCelkZaklMen").addDouble("sumCelkemMen")
                .get();
        // A new helper per element keeps values recorded for one document out of the filled and
        // notFilled checks for the next.
        this.zeros = new ZerosHelper<>();

        // Sums are handled first; the context date then follows the object's date or the XML
        // dates.
        vynulujNezadaneCastky(voElem, valueObject);
        zmenImportCtxPodleDataDokladu(voElem, valueObject);
    }

    /**
     * Maps a header sum name to its foreign-currency variant, but only in a statement import whose
     * XML currency is foreign: sumOsv to sumOsvMen, sumZklCelkem to sumZklCelkemMen, sumCelkem to
     * sumCelkemMen. Any other name, a domestic currency or a non-statement import returns the name
     * unchanged.
     */
    protected String getRealPropertyName(T valueObject, final Element voElement, final String property) throws WSBusinessException {
        if (isSourceImportVypisu()) {
            try {
                // The currency is resolved from the XML text, so the mapping follows the incoming
                // document, not the currency already on the object. A malformed element surfaces
                // as WSBusinessException.
                final String propertyValue = getNodeContent(voElement, logika().getVoClass(), "mena");
                final Mena mena = (Mena) getValueObject(valueObject, "mena", propertyValue, voElement);
                final String kodMeny = WSUtils.getKodOrNull(mena);
                final boolean bCiziMena = getVoBL().getProject().isCiziMena(kodMeny);

                if (!bCiziMena) {
                    return property;
                }

                if ("sumOsv".equals(property)) {
                    return "sumOsvMen";
                }

                if ("sumZklCelkem".equals(property)) {
                    return "sumZklCelkemMen";
                }

                if ("sumCelkem".equals(property)) {
                    return "sumCelkemMen";
                }
            } catch (WSXMLUncorrectException e) {
                throw new WSBusinessException(e);
            }
        }
        return property;
    }

    /**
     * This class answers false, so the statement branches in getRealPropertyName, importItem and
     * zpracujImportVypisu run only in a subclass that overrides it.
     */
    public boolean isSourceImportVypisu() {
        return false;
    }

    /**
     * Both calls go through the validator built in beforeParse, so this must not run before
     * beforeParse for the same element.
     */
    private void validateComputedAndImportedValues(final T doklad) throws WSBusinessException {
        // A rate set from the amounts by upresniKurz replaces the XML value, so it is not compared
        // against it.
        if (!this.computedKurz) {
            this.validator.validate(doklad, dokladBL(), this)
                    .doubleValue("kurz").doubleValue("kurzMnozstvi");
        }

        this.validator.validate(doklad, dokladBL(), this)
                .doubleValue("sumOsv")
                .doubleValue("sumZklSniz").doubleValue("sumZklSniz2").doubleValue("sumZklZakl")
                .doubleValue("sumDphSniz").doubleValue("sumDphSniz2").doubleValue("sumDphZakl")
                .doubleValue("sumCelkSniz").doubleValue("sumCelkSniz2").doubleValue("sumCelkZakl")
                .doubleValue("sumCelkem")
                .doubleValue("sumOsvMen")
                .doubleValue("sumZklSnizMen").doubleValue("sumZklSniz2Men").doubleValue("sumZklZaklMen")
                .doubleValue("sumDphSnizMen").doubleValue("sumDphSniz2Men").doubleValue("sumDphZaklMen")
                .doubleValue("sumCelkSnizMen").doubleValue("sumCelkSniz2Men").doubleValue("sumCelkZaklMen")
                .doubleValue("sumCelkemMen");

    }

    /**
     * Each early return ends the check: no VAT support, or a false result from
     * checkDuzpUctoVsDuzpPuv or from either checkDuzpMandatoryAndBorder call. The equality rule
     * below applies only to FAV, PHL and TXP modules and needs the element.
     */
    private void validateDuzpPuvUcto(final T d, final Element voElem) throws WSBusinessException {
        if (!dokladBL().isDphSupported()) {
            return;
        }
        if (!dokladBL().checkDuzpUctoVsDuzpPuv(d.getDuzpPuv(), d.getDuzpUcto(), true)) {
            return;
        }

        if (!dokladBL().checkDuzpMandatoryAndBorder("duzpPuv", d, true)) {
            return;
        }

        if (!dokladBL().checkDuzpMandatoryAndBorder("duzpUcto", d, true)) {
            return;
        }

        final Modul modul = dokladBL().getModul();
        if (!modul.isFav() && !modul.isPhl() && !modul.isTxp()) {
            return;
        }

        if (voElem == null) {
            return;
        }

        final Calendar duzpPuvInXml = XmlReadValue.dateElem(voElem, d.getVoClass(), "duzpPuv");
        final Calendar duzpUctoInXml = XmlReadValue.dateElem(voElem, d.getVoClass(), "duzpUcto");

        // Only dates present in the XML take part, and FAV credit notes are exempt. The comparison
        // uses milliseconds, so the same day with different times also counts as unequal.
        final boolean isFavDobropis = modul.isFav() && dokladBL().isDobropis(d);
        if (!isFavDobropis && duzpPuvInXml != null && duzpUctoInXml != null
                && duzpPuvInXml.getTimeInMillis() != duzpUctoInXml.getTimeInMillis()) {
            // DUZP pův. a DUZP účto zadané v XML se musí rovnat
            throw new WSBusinessException(getVoBL().getMessage("duzpPuvNerovnaDuzpUcto", "Zadané hodnoty DUZP pův a DUZP účto se musí rovnat"));
        }
    }

    /**
     * Called from importItem and from importSet, before the items are imported. A non-accounting
     * document therefore reaches its items without accounts and accounting dates. typUcOp is
     * cleared only when the project keeps accounts.
     */
    private void vyhodUcetniDataPokudJeDokladNeucetni(final T doklad) {
        if (!doklad.isUcetni()) {
            doklad.setDatUcto(null);
            doklad.setPrimUcet(null);
            doklad.setProtiUcet(null);
            doklad.setDphSnizUcet(null);
            doklad.setDphSniz2Ucet(null);
            doklad.setDphZaklUcet(null);
            doklad.setDuzpPuv(null);
            doklad.setDuzpUcto(null);
            if (dokladBL().getUctoProject().isUcto()) {
                doklad.setTypUcOp(null);
            }
        }
    }

    /**
     * Strict variant: only the gross total is compared, exactly and without rounding, and a single
     * accounting item carrying the difference is attached. Example: a header sumCelkem of 1210
     * against items of 1000 and 200 leaves 10, so one item with a total of 10 is added.
     */
    private void generujDorovnavaciPolozku(final T doklad) throws WSBusinessException {
        final DokladBLImpl<T> dokladBl = dokladBL();
        final PolDoklBLImpl polDoklBl = (PolDoklBLImpl) dokladBl.getPolDoklBL();

        double sumaDokladu = doklad.getSumCelkem();
        double sumaDokladuMen  = doklad.getSumCelkemMen();
        double sumaPolozek = 0d;
        double sumaPolozekMen = 0d;
        final ClenDphBLImpl clenDphBL = (ClenDphBLImpl) dokladBl.getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
        final Set<PolDokl> polozky = doklad.getPolozkyDokladu();
        // Cancelled items are skipped. Items that ClenDphBLImpl.isReverseCharge classifies as
        // reverse charge contribute their base instead of their total.
        for (PolDokl pol : polozky) {
            if (pol.isStornoPol()) {
                continue;
            }
            if (pol.getClenDph() != null && ClenDphBLImpl.isReverseCharge(pol.getClenDph())) {
                sumaPolozek += pol.getSumZkl();
                sumaPolozekMen += pol.getSumZklMen();
            } else {
                sumaPolozek += pol.getSumCelkem();
                sumaPolozekMen += pol.getSumCelkemMen();
            }
        }

        // A header with only a foreign total gets its domestic total through kurzZaJednotku: a
        // foreign 100 at 25.5 per unit gives 2550. A header with both totals zero stays zero.
        if (sumaDokladuMen != 0 && sumaDokladu == 0d) {
            sumaDokladu = sumaDokladuMen * doklad.getKurzZaJednotku();
        }

        double rozdil = sumaDokladu - sumaPolozek;
        double rozdilMen = sumaDokladuMen - sumaPolozekMen;
        // A difference in either currency triggers the item. The item is made an accounting item
        // in the document currency, receives each difference as a gross total through its
        // calculator, and has its sums refreshed before it is attached.
        if (rozdil != 0d || rozdilMen != 0d) {
            final PolDokl polDokl = polDoklBl.newPolDoklInstance(doklad);
            polDokl.setTypPolozkyK("typPolozky.ucetni");
            polDoklBl.initAllPolDoklDefaults(polDokl, "typPolozky.ucetni");
            polDokl.setMena(doklad.getMena());
            final DphCalculatorUtil dphCalculator = polDoklBl.createDphCalculator(polDokl);
            dphCalculator.getSingleDphCalcProZaklMenu().setCelkem(rozdil, true);
            dphCalculator.getSingleDphCalcProCiziMenu().setCelkem(rozdilMen, true);
            polDoklBl.refreshSumyForZaklMena(polDokl, dphCalculator);
            polDoklBl.refreshSumyForCiziMena(polDokl, dphCalculator);

            polDoklBl.attachPolozkaWithDoklad(doklad, polDokl, dokladBl);
        }
    }

    /**
     * Dorovná rozdíl mezi sumami dokladu (základ, DPH a celkem z XML) a součtem nestornovaných položek
     * jednou účetní položkou, pokud zaokrouhlený rozdíl není nulový.
     */
    private void generujDorovnavaciPolozkuInIgnoreErrors(final T doklad, final Element voElem) throws WSBusinessException {
        final DokladBLImpl<T> dokladBl = dokladBL();
        final PolDoklBLImpl polDoklBl = (PolDoklBLImpl) dokladBl.getPolDoklBL();

        // Base and VAT totals are read straight from the XML, because modifyImportedPropertiesList
        // removes sumZklCelkem, sumDphCelkem and their foreign variants from the imported
        // properties. An absent value counts as 0.
        Double tmpSumaZklDokladu = XmlReadValue.doubleElem(voElem, doklad.getVoClass(), "sumZklCelkem");
        double sumaZklDokladu = (tmpSumaZklDokladu != null) ? tmpSumaZklDokladu.doubleValue() : 0;

        Double tmpSumaDphDokladu = XmlReadValue.doubleElem(voElem, doklad.getVoClass(), "sumDphCelkem");
        double sumaDphDokladu = (tmpSumaDphDokladu != null) ? tmpSumaDphDokladu.doubleValue() : 0;

        // Gross totals, unlike base and VAT totals, were imported onto the object and are taken
        // from it.
        double sumaCelkemDokladu = doklad.getSumCelkem();
        double sumaZklPolozek = 0d;
        double sumaDphPolozek = 0d;
        double sumaCelkemPolozek = 0d;

        Double tmpSumaZklDokladuMen = XmlReadValue.doubleElem(voElem, doklad.getVoClass(), "sumZklCelkemMen");
        double sumaZklDokladuMen = (tmpSumaZklDokladuMen != null) ? tmpSumaZklDokladuMen.doubleValue() : 0;

        Double tmpSumaDphDokladuMen = XmlReadValue.doubleElem(voElem, doklad.getVoClass(), "sumDphCelkemMen");
        double sumaDphDokladuMen = (tmpSumaDphDokladuMen != null) ? tmpSumaDphDokladuMen.doubleValue() : 0;

        double sumaCelkemDokladuMen = doklad.getSumCelkemMen();
        double sumaZklPolozekMen = 0d;
        double sumaDphPolozekMen = 0d;
        double sumaCelkemPolozekMen = 0d;

        final Set<PolDokl> polozky = doklad.getPolozkyDokladu();
        // Here reverse-charge items are summed like any other, with base, VAT and total each added
        // separately.
        for (PolDokl pol : polozky) {
            if (pol.isStornoPol()) {
                continue;
            }
            sumaZklPolozek += pol.getSumZkl();
            sumaDphPolozek += pol.getSumDph();
            sumaCelkemPolozek += pol.getSumCelkem();

            sumaZklPolozekMen += pol.getSumZklMen();
            sumaDphPolozekMen += pol.getSumDphMen();
            sumaCelkemPolozekMen += pol.getSumCelkemMen();
        }

        // Each domestic figure that is zero in the header but present in foreign currency is
        // converted with kurzZaJednotku, one figure at a time.
        if (sumaZklDokladuMen != 0 && sumaZklDokladu == 0d) {
            sumaZklDokladu = sumaZklDokladuMen * doklad.getKurzZaJednotku();
        }

        if (sumaDphDokladuMen != 0 && sumaDphDokladu == 0d) {
            sumaDphDokladu = sumaDphDokladuMen * doklad.getKurzZaJednotku();
        }

        if (sumaCelkemDokladuMen != 0 && sumaCelkemDokladu == 0d) {
            sumaCelkemDokladu = sumaCelkemDokladuMen * doklad.getKurzZaJednotku();
        }

        double rozdilZkl = sumaZklDokladu - sumaZklPolozek;
        double rozdilDph = sumaDphDokladu - sumaDphPolozek;
        double rozdilCelkem = sumaCelkemDokladu - sumaCelkemPolozek;

        double rozdilZklMen = sumaZklDokladuMen - sumaZklPolozekMen;
        double rozdilDphMen = sumaDphDokladuMen - sumaDphPolozekMen;
        double rozdilCelkemMen = sumaCelkemDokladuMen - sumaCelkemPolozekMen;
        // Differences are rounded to two decimals before testing, so a residue such as 0.004 from
        // floating-point sums adds no item. Any of the six figures reaching 0.01 does add one.
        if (anyRoundedValueNotZero(rozdilZkl, rozdilDph, rozdilCelkem,
                rozdilZklMen, rozdilDphMen, rozdilCelkemMen)) {
            final PolDokl polDokl = polDoklBl.newPolDoklInstance(doklad);
            polDokl.setTypPolozkyK("typPolozky.ucetni");
            polDoklBl.initAllPolDoklDefaults(polDokl, "typPolozky.ucetni");
            polDokl.setMena(doklad.getMena());
            // When the header gave neither a base nor a VAT amount, the item is built from the
            // total difference; otherwise base and VAT differences are set separately. Example: a
            // header base of 1000 and VAT of 210 against items of 990 and 208 gives a base of 10
            // and VAT of 2.
            boolean onlySumCelkem = sumaZklDokladu == 0 && sumaDphDokladu == 0;
            final DphCalculatorUtil dphCalculator = polDoklBl.createDphCalculator(polDokl);
            if (onlySumCelkem) {
                dphCalculator.getSingleDphCalcProZaklMenu().setCelkem(rozdilCelkem, true);
                dphCalculator.getSingleDphCalcProCiziMenu().setCelkem(rozdilCelkemMen, true);
            } else {
                dphCalculator.getSingleDphCalcProZaklMenu().setZkl(rozdilZkl, false);
                dphCalculator.getSingleDphCalcProZaklMenu().setDph(rozdilDph);
                dphCalculator.getSingleDphCalcProCiziMenu().setZkl(rozdilZklMen, false);
                dphCalculator.getSingleDphCalcProCiziMenu().setDph(rozdilDphMen);
            }
            polDoklBl.refreshSumyForZaklMena(polDokl, dphCalculator);
            polDoklBl.refreshSumyForCiziMena(polDokl, dphCalculator);

            polDoklBl.attachPolozkaWithDoklad(doklad, polDokl, dokladBl);
        }
    }

    /**
     * Returns at the first value whose two-decimal rounding is nonzero. An empty argument list
     * returns false.
     */
    private boolean anyRoundedValueNotZero(double... values) {
        for (double value : values) {
            if (WSMath.round(value, 2) != 0d) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected T getValueObject(final Element voElem) throws WSBusinessException, WSDaoException {
        // When the attribute asks for it, the rate is reloaded right after the object is obtained,
        // using the document's currency and date. Both paths return the same object.
        final T doklad = super.getValueObject(voElem);
        if (isRefreshKurzByParam(voElem)) {
            ((DokladBLImpl) getVoBL()).refreshKurz(doklad, doklad.getMena(), doklad.getDatumDokladu(), true);
            return doklad;
        }
        return doklad;
    }

    /**
     * getAttribute returns an empty string for a missing attribute, which parses to false, as does
     * any text other than true in any letter case.
     */
    private static boolean isRefreshKurzByParam(final Element voElem) {
        return Boolean.parseBoolean(voElem.getAttribute(REFRESH_KURZ_KEY));
    }

    @Override
    protected void doActionsBeforeSecondPhase(final Element voElement, T doklad) throws WSBusinessException {
        // The numbering series is settled before the rate check below.
        refreshRaduIfNeeded(voElement, doklad);

        // Only copies, marked by a sourceId attribute, in a foreign currency and not already
        // refreshed by the attribute are checked. The stored rate is compared with the rate table
        // for the document date.
        final boolean ciziMena = doklad.getMena() != null && getVoBL().getProject().isCiziMena(doklad.getMena().getKod());
        if (ciziMena && voElement.hasAttribute("sourceId") && !isRefreshKurzByParam(voElement)) {
            final Calendar datum = doklad.getDatumDokladu();
            final DokladBLImpl dokladBL = dokladBL();
            Kurz kurz = null;

            KurzBLImpl kurzBL = (KurzBLImpl) dokladBL.getVoBL(UctoFormConstants.CIS_KURZY_ID);

            // A missing rate for the date leaves kurz null, so no question is asked and the copied
            // rate stays.
            try {
                kurz = kurzBL.findKurzByDatum(doklad.getMena(), datum);
            } catch (KurzBLImpl.KurzNotFoundException e) {
                // ignore
            }

            if (kurz != null) {
                // Both rates go through WSMath.roundFraction before comparing, so differences that
                // this rounding removes do not raise the question.
                double actualKurz = WSMath.roundFraction(kurz.getKurz());
                double dokladKurz = WSMath.roundFraction(doklad.getKurz());

                if (actualKurz != dokladKurz) {

                    final Pair<String, String> questionToAsk = dokladBL.getKurzUpdateQuestion(kurz, datum, true);

                    // The question text comes from getKurzUpdateQuestion. Only an explicit YES
                    // refreshes the rate; any other answer keeps the copied value.
                    final boolean isAktualizovatKurz = Answer.YES.equals(askQuestion(QuestionType.NO_YES_OPTION, "kurz",
                            questionToAsk.getLeft(), questionToAsk.getRight()));

                    if (isAktualizovatKurz) {
                        dokladBL.refreshKurz(doklad, doklad.getMena(), doklad.getDatumDokladu(), true);
                    }
                }
            }
        }
    }

    @Override
    public ImportSaver.ItemForPersister<T> importItem(final Element voElem, final T vo) throws WSBusinessException {
        // The clone is taken before super.importItem changes the object, because later comparisons
        // need the values as they were before the import.
        oldVo = vo != null ? (T) vo.clone() : null;
        this.vo = vo;
        // For mass update, the existing document's date becomes the context date before the parent
        // import runs.
        if ("mass-update".equals(getSource()) && vo != null) {
            Calendar datumDokladu = vo.getDatumDokladu();
            if (datumDokladu != null) {
                ctx.changeDate(datumDokladu);
            }
        }
        ImportSaver.ItemForPersister<T> supItem = super.importItem(voElem, vo);
        // A null item, or one the parent marks as not to be modified, is returned untouched.
        if (supItem != null && !supItem.isMarkedDoNotModify()) {
            final T doklad = supItem.getValueObject();
            final List<Action> actions = new ArrayList<>();

            // Collected actions are tied to persisting by wrapping the original persist action in
            // ActionsAwarePersisterItemAction, together with the original item. The wrapping
            // happens only when at least one action was found.
            final DokladXmlHelper<T> dokladXml = new DokladXmlHelper<>(this, doklad);
            actions.addAll(dokladXml.processActions(voElem, ACTION_ROZUCTUJ_DOKLAD));
            if (isZaokrouhleniCenEnabled(doklad)) {
                actions.addAll(dokladXml.processActions(voElem, ACTION_ZAOKROUHLI));
                actions.addAll(dokladXml.processActions(voElem, ACTION_KORIGUJ));
            }
            if (!actions.isEmpty()) {
                supItem = new ImportSaver.ItemForPersister<>(doklad,
                        new ActionsAwarePersisterItemAction(supItem.getPersistAction(), actions),
                        supItem);
            }
            // DUZP účto is completed and VAT rates refreshed before the sums are derived below.
            fillDuzpUctoIfNeeded(doklad);

            final String menaCode = (doklad.getMena() != null ? doklad.getMena().getKod() : null);
            // A document without items gets its header sums completed from whatever the XML gave.
            // Statement imports skip this completion.
            if (doklad.isBezPolozek()) {
                if (!isSourceImportVypisu()) {
                    // mustRestoreRC marks a non-accounting document whose totals equal the plain
                    // sum of its bases, that is totals without VAT. Example: sumOsv 100 and
                    // sumZklZakl 1000 with sumCelkem 1100 are set back to 1100 after the
                    // completion below.
                    final double sumCelkemRC = WSMath.round(doklad.getSumOsv() + doklad.getSumZklSniz() + doklad.getSumZklSniz2() + doklad.getSumZklZakl(), 2);
                    final double sumCelkemMenRC = WSMath.round(doklad.getSumOsvMen() + doklad.getSumZklSnizMen() + doklad.getSumZklSniz2Men() + doklad.getSumZklZaklMen(), 2);
                    final boolean mustRestoreRC = !doklad.isUcetni() && doklad.getSumCelkem() == sumCelkemRC && doklad.getSumCelkemMen() == sumCelkemMenRC;

                    // A foreign currency completes foreign sums, domestic sums and the rate; a
                    // domestic currency completes domestic sums only. refreshCastkyByMenaAndKurz
                    // then aligns the amounts with the currency and rate.
                    if (project().isCiziMena((menaCode))) {
                        doplnSumyMen(doklad, voElem);
                    } else {
                        doplnSumy(doklad);
                    }
                    dokladBL().refreshCastkyByMenaAndKurz(doklad);

                    if (mustRestoreRC) {
                        doklad.setSumCelkem(sumCelkemRC);
                        doklad.setSumCelkemMen(sumCelkemMenRC);
                    }
                }
            } else {
                // For a document with items, a balancing item is generated only when the flag is
                // true and the XML gave sumCelkem or sumCelkemMen. Ignore-errors mode uses the
                // variant that also balances base and VAT, with rounding.
                final String generovatDorovnavaciPolozkuAttr = XmlReadValue.stringElem(voElem, doklad.getVoClass(), GENEROVAT_DOROVNAVACI_POLOZKU_KEY);
                if (Boolean.parseBoolean(generovatDorovnavaciPolozkuAttr)
                        && (XmlReadValue.stringElem(voElem, doklad.getVoClass(), "sumCelkem") != null
                        || XmlReadValue.stringElem(voElem, doklad.getVoClass(), "sumCelkemMen") != null)) {
                    if (isIgnoreErrors()) {
                        generujDorovnavaciPolozkuInIgnoreErrors(doklad, voElem);
                    } else {
                        generujDorovnavaciPolozku(doklad);//chceme zde dorovnat prislusnou polozku
                    }
                }
                // Runs after any balancing item is attached, so the recomputed header sums include
                // it.
                dokladBL().refreshAllSumyByPolozky(doklad);
            }

            // Cleared again after the parent import; importSet does the same earlier, before the
            // items.
            vyhodUcetniDataPokudJeDokladNeucetni(doklad);
            if (dokladBL().isVarSymAutoFillSupported()) {
                // varSym is generated from kod and cisDosle only when it is empty and the XML has
                // no varSym child, so an explicitly empty varSym in the XML stays empty.
                if (WSValidationUtil.isEmpty(doklad.getVarSym()) && !xmlContains(voElem, "varSym")) {
                    dokladBL().refreshVarSym(doklad, doklad.getKod(), doklad.getCisDosle());
                }
            }
            // Document-wide adjustments follow, each guarded by its own applicability check.
            // Dry-run imports also run the automatic item generation.
            if (dokladBL().isJednaPlusJednaApplicable(doklad, null)) {
                dokladBL().applyJednaPlusJedna(doklad);
            }
            if (dokladBL().isOmezDphPrenApplicable(doklad)) {
                dokladBL().fixPolozkyOmezDphPren(doklad);
            }
            if (isDryRunImport()) {
                dokladBL().processAutoPolDoklGeneration(doklad);
            }

            // A statement that zpracujImportVypisu judges a duplicate makes importItem return null
            // instead of an item.
            if (isSourceImportVypisu() && !zpracujImportVypisu(doklad)) {
                return null;
            }

            return supItem;
        }
        return supItem;
    }

    public boolean isPlatceDphPoImportuHlavicky(final Element hlavicka) throws WSBusinessException {
        // Imports only the header into a temporary document to learn whether the document falls
        // under a VAT payer. currentIds are swapped for an empty set and a validation listener is
        // registered. The finally block undoes all of it and releases the document number through
        // notSaveVo, even when the import throws.
        final Element voElem = ApiHelper.createElement(hlavicka, logika().getBeanSetting().getAllPropertiesDictionary());
        final Set<String> currentIds = ctx.data().getCurrentIds();
        ctx.data().setCurrentIds(new HashSet<>());
        createNewImportValidationResultListener();
        T doklad = null;
        try {
            doklad = getNewValueObject(voElem);
            importItem(voElem, doklad);
            return dokladBL().isPlatceDph(doklad);
        } finally {
            if (doklad != null) {
                notSaveVo(doklad);
            }
            removeCollectionListeners();
            getAndRemoveImportValidationResultListener();
            ctx.data().setCurrentIds(currentIds);
        }
    }

    private void refreshRaduIfNeeded(final Element voElem, T doklad) throws WSBusinessException {
        // The date property watched for previous values depends on the accounting flag.
        String datumProp = doklad.isUcetni() ? "datUcto" : "datVyst";
        boolean isUsedPreviousValueAffectingCode = isChangedAnyByPreviousValue("kod", "rada", "typDokl",
                "typPohybuK", "bsp", "typDokl", datumProp);

        // pokud je nastavena nejaka predchozi hodnota, ktera by mohla zmenit rovnou kod
        if (isUsedPreviousValueAffectingCode) {
            return;
        }
        final XmlElementHelper xmlElementHelper = new XmlElementHelper(voElem);
        final boolean isKodInXml = xmlElementHelper.hasChild("kod");
        // A code can also arrive through the current ids, as an id starting with code:.
        final boolean isKodInId = ctxUctoData().getCurrentIds().stream().anyMatch(id -> StringUtils.startsWith(id, "code:"));
        final boolean kodDefined = isKodInXml || (isKodInId && !isKodInXml);

        // In V1 any given code counts; in V2 only when the document has no series. The code counts
        // as changed for a new document, when there is no snapshot, when code or series differ
        // from the snapshot, or when the snapshot had no series.
        final boolean v1KodDefined = !isV2() && kodDefined;
        final boolean v2kodChangedManually = isV2() && kodDefined && doklad.getRada() == null;
        if (v2kodChangedManually || v1KodDefined) {
            final boolean isKodChangedManually = v2kodChangedManually
                    || doklad.isTransient() || oldVo == null
                    || !StringUtils.equals(oldVo.getKod(), doklad.getKod())
                    || oldVo.getRada() == null
                    || !Rada.equalsIgnoreVersion(oldVo.getRada(), doklad.getRada());
            if (isKodChangedManually) {
                // kód zadaný ručně: vrátí se číslo dokladu z řady a doklad se od řady odpojí
                putBackCisloDokladu(doklad, oldVo);
            }
            return;
        }

        // Kept so that a varSym from the XML can be restored after the series refresh and compared
        // with a regenerated one.
        final String puvodniVarSym = doklad.getVarSym();
        final String puvodniKod = doklad.getKod();

        final boolean radaInXml = xmlElementHelper.hasChild("rada");
        // A rada child that resolves to no series is rejected for new documents and for existing
        // ones that had a series. An existing document without a series may stay without one.
        if (radaInXml && doklad.getRada() == null
                && (doklad.isTransient() || oldVo.getRada() != null)) {
            throw new WSValidationException("rada", dokladBL().getMessage("radaPrazdna", "Číselná řada nesmí být prázdná.")); //$NON-NLS-1$ //$NON-NLS-2$;
        }

        if (radaInXml && doklad.getRada() != null) {
            if (oldVo != null) {
                // vracim puvodni kod, aby nedochazelo k restoronu cisla dokladu a nasledneho
                // zabrani a vraceni
                doklad.setKod(oldVo.getKod());
            }
            // refreshRadu receives the new series and the snapshot's series, or null for a new
            // document.
            dokladBL().refreshRadu(doklad, doklad.getRada(), oldVo == null ? null : oldVo.getRada());
        } else {
            // The period check is lazy. It runs only when the import changed none of typPohybuK,
            // bsp and typDokl, and only when the document date differs from the snapshot's. It
            // compares the accounting periods of the two dates inside WSUtils.eatCheckExp.
            Supplier<Boolean> ucetniObdobiChangedSupplier = () -> oldVo != null
                    && !Objects.equals(oldVo.getDatumDokladu(), doklad.getDatumDokladu())
                    && WSUtils.eatCheckExp(
                    () -> !UcetniObdobi.equalsIgnoreVersion(dokladBL().findUcetniObdobiDokladu(oldVo),
                            dokladBL().findUcetniObdobiDokladu(doklad)));
            boolean refreshRadu = isChangedAnyByImport("typPohybuK", "bsp", "typDokl") ||
                    ucetniObdobiChangedSupplier.get();
            if (refreshRadu) {
                dokladBL().refreshRadu(doklad);
            }
        }

        // varSym is restored only when the XML had one and it was not blank. V1 always restores
        // it; V2 restores it only when it differs from what the original code would generate.
        if (xmlElementHelper.hasChild("varSym") && StringUtils.isNotBlank(puvodniVarSym)
                && (!isV2() || isVarSymbolCustom(doklad, puvodniKod, puvodniVarSym))) {
            // varSym zadaný v XML se po přegenerování řady vrací zpět
            doklad.setVarSym(puvodniVarSym);
        }
    }

    /**
     * Regenerates varSym from the code before the refresh and compares trimmed texts: 100001
     * against a generated 100001 is not custom, while 555 against 100001 is. Unsupported
     * auto-fill, or a refusal from canRefreshVarSymbol, gives false.
     */
    private boolean isVarSymbolCustom(T doklad, String puvodniKod, String puvodniVarSymbol) {
        if (dokladBL().isVarSymAutoFillSupported()
                && dokladBL().canRefreshVarSymbol(doklad, doklad.getCisDosle())) {
            String varSymGenerated = dokladBL().generateVarSymbol(doklad, puvodniKod, doklad.getCisDosle(), doklad.getCisObj(), null);
            return !WSStringUtils.trimToEmpty(puvodniVarSymbol).equals(WSStringUtils.trimToEmpty(varSymGenerated));
        }
        return false;
    }

    /**
     * Returns the snapshot's number to its series when canPutBackCisloDokladu allows it. The
     * current document is then detached from its series and series entry in every case. A
     * localized DAO failure is rethrown as a business exception.
     */
    private void putBackCisloDokladu(T doklad, T oldDokl) throws WSBusinessException {
        if (dokladBL().canPutBackCisloDokladu(oldDokl)) {
            try {
                dokladBL().putBackCisloDokladu(oldDokl);
            } catch (WSDaoLocalizedException e) {
                throw new WSBusinessException(e);
            }
        }
        doklad.setRada(null);
        doklad.setPolozkaRady(null);
    }

    /**
     * Price rounding and correction need both support for price correction in the business logic
     * and the accessor's permission for this document.
     */
    protected boolean isZaokrouhleniCenEnabled(T doklad) {
        return dokladBL().isKorekceCenPossible() && dokladBL().createAccessor().canEnableKorekceCastek(doklad);
    }

    protected void fillDuzpUctoIfNeeded(final T doklad) throws WSDaoException {
        // doplní DUZP účto podle nastavení, jinak hodnotou DUZP pův., pokud je plátce a DUZP účto není zadané
        if (doklad.getDuzpUcto() != null) {
            return;
        }

        final Modul modul = dokladBL().getModul();
        // Applies only to invoicing or tax-issue modules, to accounting documents, to logic with
        // VAT support, and to a VAT payer per the settings valid on the document date, checked in
        // that order.
        if (!modul.isFakturaceOrTaxVydej()) {
            return;
        }

        if (!doklad.isUcetni()) {
            return;
        }

        if (!dokladBL().isDphSupported()) {
            return;
        }

        final Nastaveni nastaveni = dokladBL().getNastaveni(doklad.getDatumDokladu());
        if (!nastaveni.isPlatceDph()) {
            return;
        }

        // The settings-derived date wins; null falls back to DUZP pův., which may itself be null.
        // Document and item VAT rates are refreshed afterwards, and a business failure is wrapped
        // to match the DAO exception in the signature.
        final Calendar duzpUcto = dokladBL().getDuzpUctoForSettings(doklad, nastaveni);
        doklad.setDuzpUcto(duzpUcto != null ? duzpUcto : doklad.getDuzpPuv());
        try {
            dokladBL().refreshSazbyDphDokladuAPolozek(doklad);
        } catch (WSBusinessException e) {
            throw new WSDaoException(e);
        }

    }

    private boolean zpracujImportVypisu(final T vo) throws WSBusinessException {
        // A valid IBAN replaces buc with the normalized account number. It also sets the bank code
        // to the first register entry matching the IBAN's bank code, filtered by the year of
        // datVyst.
        if (WSFormatUtil.isValidIban(vo.getIban())) {
            vo.setBuc(BspBLImpl.getNormalizedKorektniCisloUctu(WSFormatUtil.extractAccountNumberFromIban(vo.getIban()), BspBLImpl.getCountryCodeFromIban(vo.getIban())));
            final SmerKodBLImpl smerKodBL = (SmerKodBLImpl) dokladBL().getVoBL(UctoFormConstants.CIS_SMERKOD_ID);
            final WSFilters.WSFilter smerKodFilter = WSFilters.and(
                    WSFilters.eq("kod", WSFormatUtil.extractBankCodeFromIban(vo.getIban())),
                    smerKodBL.createFilterDleRoku(vo.getDatVyst().get(Calendar.YEAR)));
            final SmerKod smerKod = smerKodBL.findFirstTO(smerKodFilter, false);

            vo.setSmerKod(smerKod);
        }

        // Only hashable documents get a statement hash, and duplicate checks run only for internal
        // documents. The mode comes from the bank account's duplicate setting.
        if (vo instanceof WSHashable) {
            ((WSHashable) vo).setVypisHash(createVypisHash(vo));
            if (dokladBL() instanceof DoklIntBLImpl) {

                if ("elVypisDuplicita.nekontrolovat".equals(vo.getBsp().getVypisDuplicitaK())) {
                    // nic neřešit
                } else if ("elVypisDuplicita.polozka".equals(vo.getBsp().getVypisDuplicitaK())) {
                    // Per-item mode looks in the key cache first and queries the database by hash
                    // and bank account only on a miss. Either hit marks a duplicate.
                    final DoklInt duplicitniDoklad = (DoklInt) getKeyCache(dokladBL()).getHashable()
                            .getKey(((WSHashable) vo).getVypisHash());
                    boolean existsDuplitni = false;
                    if (duplicitniDoklad == null) {
                        existsDuplitni = ((DoklIntBLImpl) dokladBL()).existsByVypisHash(((WSHashable) vo).getVypisHash(), vo.getBsp());
                    }
                    if (duplicitniDoklad != null || existsDuplitni) {
                        return false;
                    }
                } else if (vo.getBsp().getVypisDuplicitaK() == null || "elVypisDuplicita.vypis".equals(vo.getBsp().getVypisDuplicitaK())) {
                    final boolean existsDuplicitni = ((DoklIntBLImpl) dokladBL()).existsDuplicitniVypisByCisloVypisu(((DoklInt) vo).getCisSouhrnne(), vo.getBsp(), vo.getModul());
                    if (existsDuplicitni) {
                        return false;
                    }
                } else {
                    throw new WSBusinessException(getVoBL().getMessage("neznamyZpusobVyhledavaniDuplicit", "Neznámý způsob vyhledávání duplicitních výpisů '%p'.", vo.getBsp().getVypisDuplicitaK() + "'"));
                }
            }
        }

        // Currency and sums are set last, from sumOsv and datVyst. Returning true lets importItem
        // keep the item.
        final double castka = vo.getSumOsv();
        dokladBL().setMenaAndSumOsvSumaCelkem(vo, vo.getMena(), castka, vo.getDatVyst());
        return true;
    }

    /**
     * The hash combines datVyst, an income flag, the total, the symbols, the account data and the
     * codes of the constant symbol and bank code, each null when absent. The income flag is true
     * only for typPohybu.prijem.
     */
    private String createVypisHash(final T doklad) {
        final String ks = WSUtils.getKodOrNull(doklad.getKonSym());
        final String buc = doklad.getBuc();
        final String kodBanky = WSUtils.getKodOrNull(doklad.getSmerKod());
        final String iban = doklad.getIban();
        final String bic = doklad.getBic();

        return BspBLImpl.createHash(doklad.getDatVyst(), "typPohybu.prijem".equals(doklad.getTypPohybuK()), doklad.getSumCelkem(), doklad.getVarSym(), doklad.getSpecSym(), ks, buc,
                kodBanky, iban, bic);
    }

    @Override
    protected void validateImportedItem(final ImportSaver.ItemForPersister<T> item, final Element elem) throws WSBusinessException {
        if (item.isMarkedDoNotModify()) {
            return;
        }
        final T vo = item.getValueObject();
        dokladBL().throwIfLockedPeriod(vo, this.oldVo);
        // An ignore-errors import that asks for a balancing item skips the
        // imported-versus-computed sum check. The DUZP check still runs whenever input validation
        // is enabled.
        final boolean doNotValidate = elem != null && isIgnoreErrors() && Boolean.parseBoolean(XmlReadValue.stringElem(elem, vo.getVoClass(), GENEROVAT_DOROVNAVACI_POLOZKU_KEY));
        final boolean doValidate = !doNotValidate;
        if (isInputFieldsValidationEnabled()) {
            if (doValidate && elem != null) {
                validateComputedAndImportedValues(vo);
            }
            validateDuzpPuvUcto(vo, elem);
        }
        // A non-blank sourceId attribute marks a copy. Outside a dry run, each item of a copy that
        // has items is validated.
        final boolean kopie = elem != null && StringUtils.isNotBlank(elem.getAttribute("sourceId"));

        if (kopie && !isDryRunImport()) {
            if (!vo.isBezPolozek()) {
                final PolDoklBL polDoklBL = dokladBL().getPolDoklBL(vo);
                for (final PolDokl polozka : vo.getPolozkyDokladu()) {
                    polDoklBL.validate(polozka);
                }
            }
        }

        // Without a series, a dry run checks that the code is unique, for new documents or when
        // the import changed kod. A clash is reported as an error on kod.
        if (isDryRunImport()
                && vo.getRada() == null
                && (vo.isTransient() || isChangedAnyByImport("kod"))) {
            final DokladBLImpl<T> voBL = dokladBL();
            final CisloDokladuGen cisDoklGen = new CisloDokladuGen(voBL);
            if (!cisDoklGen.isUniqueCisDokl(vo.getKod(), vo.getId(), vo.getModul(), vo.getTypPohybuK())) {
                final String errMsg = voBL.getMessage("dokladNeniUnikatniKod", "Zadané interní číslo není unikátní.");
                voBL.finishValidation("kod", errMsg, true, WSValidationConstants.ERROR_SEVERITY);
            }
        }
        // A returned message means the taxable-transaction type does not fit the VAT country
        // rules. It is recorded as a warning, not an error.
        final String msg = dokladBL().validateTypUcOpMossOssStatDph(vo, vo.getTypUcOp());
        if (msg != null) {
            dokladBL().finishValidation("typUcOp", msg, true, WSValidationConstants.WARNING_SEVERITY);
        }

        super.validateImportedItem(item, elem);
    }


    /**
     * metoda doplnuje sumy v ciziich menach podle obdobne jako doplnSumy do tuzemky
     */
    private void doplnSumyMen(final T doklad, final Element voElem) throws WSBusinessException {
        // For each rate, two given values yield the third by addition or subtraction, and one
        // given value is expanded by the foreign-currency calculator. When all three or none were
        // given, the values stay as they are. Example: a base of 100 and VAT of 21 with no total
        // gives a total of 121.00.
        if (zeros.filled(doklad, "sumZklZaklMen")
                && zeros.filled(doklad, "sumDphZaklMen")
                && zeros.notFilled(doklad, "sumCelkZaklMen")) {
            doklad.setSumCelkZaklMen(WSMath.round(doklad.getSumZklZaklMen() + doklad.getSumDphZaklMen(), 2));

        } else if (zeros.filled(doklad, "sumZklZaklMen")
                && zeros.notFilled(doklad, "sumDphZaklMen")
                && zeros.filled(doklad, "sumCelkZaklMen")) {
            doklad.setSumDphZaklMen(WSMath.round(doklad.getSumCelkZaklMen() - doklad.getSumZklZaklMen(), 2));

        } else if (zeros.notFilled(doklad, "sumZklZaklMen")
                && zeros.filled(doklad, "sumDphZaklMen")
                && zeros.filled(doklad, "sumCelkZaklMen")) {
            doklad.setSumZklZaklMen(WSMath.round(doklad.getSumCelkZaklMen() - doklad.getSumDphZaklMen(), 2));

        } else if (zeros.filled(doklad, "sumZklZaklMen")
                && zeros.notFilled(doklad, "sumDphZaklMen")
                && zeros.notFilled(doklad, "sumCelkZaklMen")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();
            ciziMenaCalc.setZklZakl(doklad.getSumZklZaklMen(), true);
            doklad.setSumDphZaklMen(ciziMenaCalc.getDphZakl());
            doklad.setSumCelkZaklMen(ciziMenaCalc.getCelkZakl());

        } else if (zeros.notFilled(doklad, "sumZklZaklMen")
                && zeros.filled(doklad, "sumDphZaklMen")
                && zeros.notFilled(doklad, "sumCelkZaklMen")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();
            ciziMenaCalc.setDphZakl(doklad.getSumDphZaklMen());
            doklad.setSumZklZaklMen(ciziMenaCalc.getZklZakl());
            doklad.setSumCelkZaklMen(ciziMenaCalc.getCelkZakl());

        } else if (zeros.notFilled(doklad, "sumZklZaklMen")
                && zeros.notFilled(doklad, "sumDphZaklMen")
                && zeros.filled(doklad, "sumCelkZaklMen")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();
            ciziMenaCalc.setCelkZakl(doklad.getSumCelkZaklMen(), true);
            doklad.setSumDphZaklMen(ciziMenaCalc.getDphZakl());
            doklad.setSumZklZaklMen(ciziMenaCalc.getZklZakl());
        }

        // The check applies only when all three values are nonzero. A base of 100, VAT of 21 and
        // total of 122 throws; a zero VAT skips the check entirely.
        if (doklad.getSumZklZaklMen() != 0
                && doklad.getSumDphZaklMen() != 0
                && doklad.getSumCelkZaklMen() != 0
                && MathBL.roundFraction(doklad.getSumZklZaklMen() + doklad.getSumDphZaklMen()) != doklad.getSumCelkZaklMen()) {
            throw new WSBusinessException(getVoBL().getMessage("menSumyNesouhlasiZakladniDPH",
                    "Sumy v cizí měně na dokladu se neshodují pro základní sazbu DPH [%p + %p vs. %p].",
                    doklad.getSumZklZaklMen(), doklad.getSumDphZaklMen(), doklad.getSumCelkZaklMen()));
        }

        //snizny mena
        if (zeros.filled(doklad, "sumZklSnizMen")
                && zeros.filled(doklad, "sumDphSnizMen")
                && zeros.notFilled(doklad, "sumCelkSnizMen")) {
            doklad.setSumCelkSnizMen(WSMath.round(doklad.getSumZklSnizMen() + doklad.getSumDphSnizMen(), 2));

        } else if (zeros.filled(doklad, "sumZklSnizMen")
                && zeros.notFilled(doklad, "sumDphSnizMen")
                && zeros.filled(doklad, "sumCelkSnizMen")) {
            doklad.setSumDphSnizMen(WSMath.round(doklad.getSumCelkSnizMen() - doklad.getSumZklSnizMen(), 2));

        } else if (zeros.notFilled(doklad, "sumZklSnizMen")
                && zeros.filled(doklad, "sumDphSnizMen")
                && zeros.filled(doklad, "sumCelkSnizMen")) {
            doklad.setSumZklSnizMen(WSMath.round(doklad.getSumCelkSnizMen() - doklad.getSumDphSnizMen(), 2));

        } else if (zeros.filled(doklad, "sumZklSnizMen")
                && zeros.notFilled(doklad, "sumDphSnizMen")
                && zeros.notFilled(doklad, "sumCelkSnizMen")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();
            ciziMenaCalc.setZklSniz(doklad.getSumZklSnizMen(), true);
            doklad.setSumDphSnizMen(ciziMenaCalc.getDphSniz());
            doklad.setSumCelkSnizMen(ciziMenaCalc.getCelkSniz());

        } else if (zeros.notFilled(doklad, "sumZklSnizMen")
                && zeros.filled(doklad, "sumDphSnizMen")
                && zeros.notFilled(doklad, "sumCelkSnizMen")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();
            ciziMenaCalc.setDphSniz(doklad.getSumDphSnizMen());
            doklad.setSumZklSnizMen(ciziMenaCalc.getZklSniz());
            doklad.setSumCelkSnizMen(ciziMenaCalc.getCelkSniz());

        } else if (zeros.notFilled(doklad, "sumZklSnizMen")
                && zeros.notFilled(doklad, "sumDphSnizMen")
                && zeros.filled(doklad, "sumCelkSnizMen")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();
            ciziMenaCalc.setCelkSniz(doklad.getSumCelkSnizMen(), true);
            doklad.setSumDphSnizMen(ciziMenaCalc.getDphSniz());
            doklad.setSumZklSnizMen(ciziMenaCalc.getZklSniz());
        }

        if (doklad.getSumZklSnizMen() != 0
                && doklad.getSumDphSnizMen() != 0
                && doklad.getSumCelkSnizMen() != 0
                && MathBL.roundFraction(doklad.getSumZklSnizMen() + doklad.getSumDphSnizMen()) != doklad.getSumCelkSnizMen()) {
            throw new WSBusinessException(getVoBL().getMessage("menSumyNesouhlasiSnizenaDPH",
                    "Sumy v cizí měně na dokladu se neshodují pro sníženou sazbu DPH [%p + %p vs. %p].",
                    doklad.getSumZklSnizMen(), doklad.getSumDphSnizMen(), doklad.getSumCelkSnizMen()));
        }

        //druha zlevnena mena
        if (zeros.filled(doklad, "sumZklSniz2Men")
                && zeros.filled(doklad, "sumDphSniz2Men")
                && zeros.notFilled(doklad, "sumCelkSniz2Men")) {
            doklad.setSumCelkSniz2Men(WSMath.round(doklad.getSumZklSniz2Men() + doklad.getSumDphSniz2Men(), 2));

        } else if (zeros.filled(doklad, "sumZklSniz2Men")
                && zeros.notFilled(doklad, "sumDphSniz2Men")
                && zeros.filled(doklad, "sumCelkSniz2Men")) {
            doklad.setSumDphSniz2Men(WSMath.round(doklad.getSumCelkSniz2Men() - doklad.getSumZklSniz2Men(), 2));

        } else if (zeros.notFilled(doklad, "sumZklSniz2Men")
                && zeros.filled(doklad, "sumDphSniz2Men")
                && zeros.filled(doklad, "sumCelkSniz2Men")) {
            doklad.setSumZklSniz2Men(WSMath.round(doklad.getSumCelkSniz2Men() - doklad.getSumDphSniz2Men(), 2));

        } else if (zeros.filled(doklad, "sumZklSniz2Men")
                && zeros.notFilled(doklad, "sumDphSniz2Men")
                && zeros.notFilled(doklad, "sumCelkSniz2Men")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();
            ciziMenaCalc.setZklSniz2(doklad.getSumZklSniz2Men(), true);
            doklad.setSumDphSniz2Men(ciziMenaCalc.getDphSniz2());
            doklad.setSumCelkSniz2Men(ciziMenaCalc.getCelkSniz2());

        } else if (zeros.notFilled(doklad, "sumZklSniz2Men")
                && zeros.filled(doklad, "sumDphSniz2Men")
                && zeros.notFilled(doklad, "sumCelkSniz2Men")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();
            ciziMenaCalc.setDphSniz2(doklad.getSumDphSniz2Men());
            doklad.setSumZklSniz2Men(ciziMenaCalc.getZklSniz2());
            doklad.setSumCelkSniz2Men(ciziMenaCalc.getCelkSniz2());

        } else if (zeros.notFilled(doklad, "sumZklSniz2Men")
                && zeros.notFilled(doklad, "sumDphSniz2Men")
                && zeros.filled(doklad, "sumCelkSniz2Men")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();
            ciziMenaCalc.setCelkSniz2(doklad.getSumCelkSniz2Men(), true);
            doklad.setSumDphSniz2Men(ciziMenaCalc.getDphSniz2());
            doklad.setSumZklSniz2Men(ciziMenaCalc.getZklSniz2());
        }

        if (doklad.getSumZklSniz2Men() != 0
                && doklad.getSumDphSniz2Men() != 0
                && doklad.getSumCelkSniz2Men() != 0
                && MathBL.roundFraction(doklad.getSumZklSniz2Men() + doklad.getSumDphSniz2Men()) != doklad.getSumCelkSniz2Men()) {
            throw new WSBusinessException(getVoBL().getMessage("menSumyNesouhlasiDruhouSnizDPH",
                    "Sumy v cizí měně na dokladu se neshodují pro druhou sníženou sazbu DPH [%p + %p vs. %p].",
                    doklad.getSumZklSniz2Men(), doklad.getSumDphSniz2Men(), doklad.getSumCelkSniz2Men()));
        }


        // dopocitaji se jak tuzemske, tak cizoměnové sumy
        doplnSumy(doklad); //jako u tuzemaka sumy (osv, ...)  //doplnění chybějících položek

        // Totals are rebuilt from the per-rate totals after conversion, overriding those doplnSumy
        // set. They are replaced by base sums when the logic says totals exclude VAT.
        prepoctiSumyKurzem(doklad, doklad.getKurzZaJednotku());
        doklad.setSumCelkem(WSMath.round(doklad.getSumOsv() + doklad.getSumCelkSniz() + doklad.getSumCelkSniz2() + doklad.getSumCelkZakl(), 2));
        doklad.setSumCelkemMen(WSMath.round(doklad.getSumOsvMen() + doklad.getSumCelkSnizMen() + doklad.getSumCelkSniz2Men() + doklad.getSumCelkZaklMen(), 2));

        if (!dokladBL().isSumCelkemVcetneDph(doklad)) {
            doklad.setSumCelkem(WSMath
                    .round(doklad.getSumOsv() + doklad.getSumZklSniz() + doklad.getSumZklSniz2() + doklad.getSumZklZakl(), 2));
            doklad.setSumCelkemMen(WSMath
                    .round(doklad.getSumOsvMen() + doklad.getSumZklSnizMen() + doklad.getSumZklSniz2Men() + doklad.getSumZklZaklMen(), 2));
        }

        // The result replaces computedKurz, which decides whether the rate is validated later.
        computedKurz = upresniKurz(doklad, voElem);
    }

    /**
     * The rate is recomputed from the amounts only when the XML contained kurz and the foreign
     * total is nonzero. A zero foreign total keeps the imported rate and returns false.
     */
    private boolean upresniKurz(final T doklad, final Element voElem) throws WSBusinessException {
        boolean xmlObsahujeKurz = false;

        if (xmlContains(voElem, "kurz")) {
            xmlObsahujeKurz = true;
        }

        if (xmlObsahujeKurz && doklad.getSumCelkemMen() != 0) {
            dokladBL().setKurzByCastky(doklad);
            return true;
        }

        return false;
    }

    /**
     * First, if a rate was recorded, foreign values not recorded are derived as the domestic value
     * divided by the rate. Then domestic values not recorded are derived as the foreign value
     * times the rate. Example at rate 25: sumZklZakl 2500 gives sumZklZaklMen 100.00, and
     * sumDphZaklMen 21 gives sumDphZakl 525.00.
     */
    public void prepoctiSumyKurzem(final T doklad, final double kurz) {
        if (zeros.filled(doklad, "kurz")) {
            if (zeros.notFilled(doklad, "sumZklZaklMen")) {
                doklad.setSumZklZaklMen(divideAndRound(doklad.getSumZklZakl(), kurz));
            }
            if (zeros.notFilled(doklad, "sumDphZaklMen")) {
                doklad.setSumDphZaklMen(divideAndRound(doklad.getSumDphZakl(), kurz));
            }
            if (zeros.notFilled(doklad, "sumCelkZaklMen")) {
                doklad.setSumCelkZaklMen(divideAndRound(doklad.getSumCelkZakl(), kurz));
            }

            if (zeros.notFilled(doklad, "sumZklSnizMen")) {
                doklad.setSumZklSnizMen(divideAndRound(doklad.getSumZklSniz(), kurz));
            }
            if (zeros.notFilled(doklad, "sumDphSnizMen")) {
                doklad.setSumDphSnizMen(divideAndRound(doklad.getSumDphSniz(), kurz));
            }
            if (zeros.notFilled(doklad, "sumCelkSnizMen")) {
                doklad.setSumCelkSnizMen(divideAndRound(doklad.getSumCelkSniz(), kurz));
            }

            if (zeros.notFilled(doklad, "sumZklSniz2Men")) {
                doklad.setSumZklSniz2Men(divideAndRound(doklad.getSumZklSniz2(), kurz));
            }
            if (zeros.notFilled(doklad, "sumDphSniz2Men")) {
                doklad.setSumDphSniz2Men(divideAndRound(doklad.getSumDphSniz2(), kurz));
            }
            if (zeros.notFilled(doklad, "sumCelkSniz2Men")) {
                doklad.setSumCelkSniz2Men(divideAndRound(doklad.getSumCelkSniz2(), kurz));
            }

            if (zeros.notFilled(doklad, "sumOsvMen")) {
                doklad.setSumOsvMen(divideAndRound(doklad.getSumOsv(), kurz));
            }
        }

        // This block runs whether or not a rate was recorded.
        if (zeros.notFilled(doklad, "sumZklZakl")) {
            doklad.setSumZklZakl(multiplyAndRound(doklad.getSumZklZaklMen(), kurz));
        }
        if (zeros.notFilled(doklad, "sumDphZakl")) {
            doklad.setSumDphZakl(multiplyAndRound(doklad.getSumDphZaklMen(), kurz));
        }
        if (zeros.notFilled(doklad, "sumCelkZakl")) {
            doklad.setSumCelkZakl(multiplyAndRound(doklad.getSumCelkZaklMen(), kurz));
        }

        if (zeros.notFilled(doklad, "sumZklSniz")) {
            doklad.setSumZklSniz(multiplyAndRound(doklad.getSumZklSnizMen(), kurz));
        }
        if (zeros.notFilled(doklad, "sumDphSniz")) {
            doklad.setSumDphSniz(multiplyAndRound(doklad.getSumDphSnizMen(), kurz));
        }
        if (zeros.notFilled(doklad, "sumCelkSniz")) {
            doklad.setSumCelkSniz(multiplyAndRound(doklad.getSumCelkSnizMen(), kurz));
        }

        if (zeros.notFilled(doklad, "sumZklSniz2")) {
            doklad.setSumZklSniz2(multiplyAndRound(doklad.getSumZklSniz2Men(), kurz));
        }
        if (zeros.notFilled(doklad, "sumDphSniz2")) {
            doklad.setSumDphSniz2(multiplyAndRound(doklad.getSumDphSniz2Men(), kurz));
        }
        if (zeros.notFilled(doklad, "sumCelkSniz2")) {
            doklad.setSumCelkSniz2(multiplyAndRound(doklad.getSumCelkSniz2Men(), kurz));
        }

        if (zeros.notFilled(doklad, "sumOsv")) {
            doklad.setSumOsv(multiplyAndRound(doklad.getSumOsvMen(), kurz));
        }
    }

    /**
     * Rounds the product to two decimals: 3.333 at rate 3 gives 9.999, stored as 10.00.
     */
    private double multiplyAndRound(final double men, final double kurz) {
        return WSMath.round(men * kurz, 2);
    }

    /**
     * Rounds the quotient to two decimals: 100 at rate 3 gives 33.33.
     */
    private double divideAndRound(final double zakl, final double kurz) {
        return WSMath.round(zakl / kurz, 2);
    }

    /**
     * Doplňuje chybějící základ, DPH a celkem v tuzemské měně pro každou sazbu DPH:
     * ze dvou zadaných hodnot dopočte třetí, z jediné zadané hodnoty dopočte zbylé kalkulátorem DPH.
     * Pokud si zadané sumy sazby neodpovídají, vyhodí výjimku.
     * Nakonec dopočte součty dokladu.
     */
    protected void doplnSumy(final T doklad) throws WSBusinessException {
        // 1) doplnení základní sazby
        if (zeros.filled(doklad, "sumZklZakl")
                && zeros.filled(doklad, "sumDphZakl")
                && zeros.notFilled(doklad, "sumCelkZakl")) {
            // Reached when a base and VAT were given without a total: 1000 and 210 give 1210.00.
            // When all three or none were given, no branch fires and only the consistency check
            // below runs.
            doklad.setSumCelkZakl(WSMath.round(doklad.getSumZklZakl() + doklad.getSumDphZakl(), 2));

        } else if (zeros.filled(doklad, "sumZklZakl")
                && zeros.notFilled(doklad, "sumDphZakl")
                && zeros.filled(doklad, "sumCelkZakl")) {
            doklad.setSumDphZakl(WSMath.round(doklad.getSumCelkZakl() - doklad.getSumZklZakl(), 2));

        } else if (zeros.notFilled(doklad, "sumZklZakl")
                && zeros.filled(doklad, "sumDphZakl")
                && zeros.filled(doklad, "sumCelkZakl")) {
            doklad.setSumZklZakl(WSMath.round(doklad.getSumCelkZakl() - doklad.getSumDphZakl(), 2));

        } else if (zeros.filled(doklad, "sumZklZakl")
                && zeros.notFilled(doklad, "sumDphZakl")
                && zeros.notFilled(doklad, "sumCelkZakl")) {
            // A single given value is expanded through a calculator created from the document, so
            // the document's VAT rates determine the other two values.
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
            zaklMenaCalc.setZklZakl(doklad.getSumZklZakl(), true);
            doklad.setSumDphZakl(zaklMenaCalc.getDphZakl());
            doklad.setSumCelkZakl(zaklMenaCalc.getCelkZakl());

        } else if (zeros.notFilled(doklad, "sumZklZakl")
                && zeros.filled(doklad, "sumDphZakl")
                && zeros.notFilled(doklad, "sumCelkZakl")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
            zaklMenaCalc.setDphZakl(doklad.getSumDphZakl());
            doklad.setSumZklZakl(zaklMenaCalc.getZklZakl());
            doklad.setSumCelkZakl(zaklMenaCalc.getCelkZakl());

        } else if (zeros.notFilled(doklad, "sumZklZakl")
                && zeros.notFilled(doklad, "sumDphZakl")
                && zeros.filled(doklad, "sumCelkZakl")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
            zaklMenaCalc.setCelkZakl(doklad.getSumCelkZakl(), true);
            doklad.setSumDphZakl(zaklMenaCalc.getDphZakl());
            doklad.setSumZklZakl(zaklMenaCalc.getZklZakl());
        }
        // The sum is passed through roundFraction before comparing, so a base of 1000.10 and VAT
        // of 210.02 against a total of 1210.12 pass. Any mismatch with all three values nonzero
        // throws, naming the three values.
        if (doklad.getSumZklZakl() != 0 && doklad.getSumDphZakl() != 0
                && doklad.getSumCelkZakl() != 0
                && MathBL.roundFraction(doklad.getSumZklZakl() + doklad.getSumDphZakl()) != doklad.getSumCelkZakl()) {
            final String error = getVoBL().getMessage("sumyNesouhlasiZakladniDPH",
                    "Sumy v tuzemské měně na dokladu se neshodují pro základní sazbu DPH [%p + %p vs. %p].",
                    doklad.getSumZklZakl(), doklad.getSumDphZakl(), doklad.getSumCelkZakl());
            throw new WSBusinessException(error);
        }

        //2) doplnení snížené sazby

        if (zeros.filled(doklad, "sumZklSniz")
                && zeros.filled(doklad, "sumDphSniz")
                && zeros.notFilled(doklad, "sumCelkSniz")) {
            // The reduced and second reduced rates repeat the same six cases and the same check.
            doklad.setSumCelkSniz(WSMath.round(doklad.getSumZklSniz() + doklad.getSumDphSniz(), 2));

        } else if (zeros.filled(doklad, "sumZklSniz")
                && zeros.notFilled(doklad, "sumDphSniz")
                && zeros.filled(doklad, "sumCelkSniz")) {
            doklad.setSumDphSniz(WSMath.round(doklad.getSumCelkSniz() - doklad.getSumZklSniz(), 2));

        } else if (zeros.notFilled(doklad, "sumZklSniz")
                && zeros.filled(doklad, "sumDphSniz")
                && zeros.filled(doklad, "sumCelkSniz")) {
            doklad.setSumZklSniz(WSMath.round(doklad.getSumCelkSniz() - doklad.getSumDphSniz(), 2));

        } else if (zeros.filled(doklad, "sumZklSniz")
                && zeros.notFilled(doklad, "sumDphSniz")
                && zeros.notFilled(doklad, "sumCelkSniz")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
            zaklMenaCalc.setZklSniz(doklad.getSumZklSniz(), true);
            doklad.setSumDphSniz(zaklMenaCalc.getDphSniz());
            doklad.setSumCelkSniz(zaklMenaCalc.getCelkSniz());
        } else if (zeros.notFilled(doklad, "sumZklSniz")
                && zeros.filled(doklad, "sumDphSniz")
                && zeros.notFilled(doklad, "sumCelkSniz")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
            zaklMenaCalc.setDphSniz(doklad.getSumDphSniz());
            doklad.setSumZklSniz(zaklMenaCalc.getZklSniz());
            doklad.setSumCelkSniz(zaklMenaCalc.getCelkSniz());
        } else if (zeros.notFilled(doklad, "sumZklSniz")
                && zeros.notFilled(doklad, "sumDphSniz")
                && zeros.filled(doklad, "sumCelkSniz")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
            zaklMenaCalc.setCelkSniz(doklad.getSumCelkSniz(), true);
            doklad.setSumDphSniz(zaklMenaCalc.getDphSniz());
            doklad.setSumZklSniz(zaklMenaCalc.getZklSniz());
        }
        if (doklad.getSumZklSniz() != 0
                && doklad.getSumDphSniz() != 0
                && doklad.getSumCelkSniz() != 0
                && MathBL.roundFraction(doklad.getSumZklSniz() + doklad.getSumDphSniz()) != doklad.getSumCelkSniz()) {
            final String error = getVoBL().getMessage("sumyNesouhlasiSnizenaDPH",
                    "Sumy v tuzemské měně na dokladu se neshodují pro sníženou sazbu DPH [%p + %p vs. %p].",
                    doklad.getSumZklSniz(), doklad.getSumDphSniz(), doklad.getSumCelkSniz());
            throw new WSBusinessException(error);
        }

        //3)doplnení druhé snížené sazby

        if (zeros.filled(doklad, "sumZklSniz2")
                && zeros.filled(doklad, "sumDphSniz2")
                && zeros.notFilled(doklad, "sumCelkSniz2")) {
            doklad.setSumCelkSniz2(WSMath.round(doklad.getSumZklSniz2() + doklad.getSumDphSniz2(), 2));

        } else if (zeros.filled(doklad, "sumZklSniz2")
                && zeros.notFilled(doklad, "sumDphSniz2")
                && zeros.filled(doklad, "sumCelkSniz2")) {
            doklad.setSumDphSniz2(WSMath.round(doklad.getSumCelkSniz2() - doklad.getSumZklSniz2(), 2));

        } else if (zeros.notFilled(doklad, "sumZklSniz2")
                && zeros.filled(doklad, "sumDphSniz2")
                && zeros.filled(doklad, "sumCelkSniz2")) {
            doklad.setSumZklSniz2(WSMath.round(doklad.getSumCelkSniz2() - doklad.getSumDphSniz2(), 2));

        } else if (zeros.filled(doklad, "sumZklSniz2")
                && zeros.notFilled(doklad, "sumDphSniz2")
                && zeros.notFilled(doklad, "sumCelkSniz2")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
            zaklMenaCalc.setZklSniz2(doklad.getSumZklSniz2(), true);
            doklad.setSumDphSniz2(zaklMenaCalc.getDphSniz2());
            doklad.setSumCelkSniz2(zaklMenaCalc.getCelkSniz2());

        } else if (zeros.notFilled(doklad, "sumZklSniz2")
                && zeros.filled(doklad, "sumDphSniz2")
                && zeros.notFilled(doklad, "sumCelkSniz2")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
            zaklMenaCalc.setDphSniz2(doklad.getSumDphSniz2());
            doklad.setSumZklSniz2(zaklMenaCalc.getZklSniz2());
            doklad.setSumCelkSniz2(zaklMenaCalc.getCelkSniz2());

        } else if (zeros.notFilled(doklad, "sumZklSniz2")
                && zeros.notFilled(doklad, "sumDphSniz2")
                && zeros.filled(doklad, "sumCelkSniz2")) {
            final DphCalculatorUtil dphCalc = dokladBL().createDphCalculator(doklad);
            final DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
            zaklMenaCalc.setCelkSniz2(doklad.getSumCelkSniz2(), true);
            doklad.setSumDphSniz2(zaklMenaCalc.getDphSniz2());
            doklad.setSumZklSniz2(zaklMenaCalc.getZklSniz2());
        }
        if (doklad.getSumZklSniz2() != 0
                && doklad.getSumDphSniz2() != 0
                && doklad.getSumCelkSniz2() != 0
                && MathBL.roundFraction(doklad.getSumZklSniz2() + doklad.getSumDphSniz2()) != doklad.getSumCelkSniz2()) {
            final String error = getVoBL().getMessage("sumyNesouhlasiDruhouSnizDPH",
                    "Sumy v tuzemské měně na dokladu se neshodují pro druhou sníženou sazbu DPH [%p + %p vs. %p].",
                    doklad.getSumZklSniz2(), doklad.getSumDphSniz2(), doklad.getSumCelkSniz2());
            throw new WSBusinessException(error);
        }

        //4)dopočtení součtů

        doklad.setSumCelkem(WSMath.round(doklad.getSumOsv() + doklad.getSumCelkSniz()
                + doklad.getSumCelkSniz2() + doklad.getSumCelkZakl(), 2));
        // Exempt amounts count in the base total and the gross total but not in the VAT total.
        // Exempt 50, base 1000 and VAT 210 give a total of 1260, a base total of 1050 and a VAT
        // total of 210. When totals exclude VAT, the total becomes 1050.
        doklad.setSumZklCelkem(WSMath.round(doklad.getSumOsv() + doklad.getSumZklSniz()
                + doklad.getSumZklSniz2() + doklad.getSumZklZakl(), 2));
        doklad.setSumDphCelkem(WSMath.round(doklad.getSumDphSniz2()
                + doklad.getSumDphSniz() + doklad.getSumDphZakl(), 2));
        if (!dokladBL().isSumCelkemVcetneDph(doklad)) {
            doklad.setSumCelkem(doklad.getSumZklCelkem());
        }
    }

    @Override
    public boolean importBoolean(final T valueObject, final String propertyName, final boolean bool) throws WSBusinessException {
        // The value before import is captured so that postValidate sees old and new values for
        // postovniShodna. Other booleans pass straight through.
        final boolean oldVal = valueObject.getBoolean(propertyName);

        final boolean result = super.importBoolean(valueObject, propertyName, bool);

        if ("postovniShodna".equals(propertyName)) {
            dokladBL().postValidate(propertyName, oldVal, result, valueObject);
        }

        return result;
    }

    @Override
    public java.util.Calendar importDate(final T valueObject, final String propertyName,
                                         java.util.Calendar date) throws WSBusinessException {
        // Settings are fetched for the document date as it stands before this property is
        // imported.
        final Nastaveni nastaveni = dokladBL().getNastaveni(valueObject.getDatumDokladu());
        final boolean isPlatce = nastaveni.isPlatceDph();

        // For a non-payer, datSazbyDph is discarded and null returned without calling the parent.
        if ("datSazbyDph".equals(propertyName) && !isPlatce) {
            return null;
        }
        // Old values are taken before super.importDate so that most branches react only to a real
        // change. datVyst reacts whenever the result is non-null.
        final Calendar old = (Calendar) valueObject.getValue(propertyName);
        final Calendar oldDatDoklProDph = valueObject.getDatumDokladuProDph();
        final Calendar result = super.importDate(valueObject, propertyName, date);
        boolean duzpUctoConfFill = dokladBL().isDuzpUctoConfFill(valueObject, nastaveni);
        // The setting naming the source of DUZP účto is used only when isDuzpUctoConfFill holds.
        // Otherwise it is null, so the datUcto and datSplat branches never copy their date.
        String fapDatProDuzpUctoK = duzpUctoConfFill ? nastaveni.getFapDatProDuzpUctoK() : null;
        if (result != null && "datVyst".equals(propertyName)) {
            parseDatVyst(valueObject, result, duzpUctoConfFill, fapDatProDuzpUctoK, oldDatDoklProDph);

            // Whether prices are recalculated with the new rate depends on a parameter tied to the
            // document type.
            final boolean prepocitatCeny = dokladBL().getUctoProject().getParamProvider()
                    .isTrue(ParamConstants.Parameter.PREPOCITAT_CENY_PRI_ZMENE_DATVYST, valueObject.getTypDokl());

            dokladBL().refreshKurz(valueObject, valueObject.getMena(), valueObject.getDatumDokladu(), prepocitatCeny);

        } else if ("duzpPuv".equals(propertyName) && !WSValidationUtil.equals(old, result)) {
            // DUZP účto takes the value of DUZP pův. when there is no configured source, or when
            // the configured source is DUZP pův. VAT rates are refreshed either way, and the due
            // date is recomputed when DAT_SPLAT_Z_DUZP is on for the module.
            if (!duzpUctoConfFill || "fapDatProDuzpUctoK.duzpPuv".equals(fapDatProDuzpUctoK)) {
                valueObject.setDuzpUcto(result);
                dokladBL().refreshCleneniDphDokladuAPolozek(valueObject, valueObject.getDatumDokladuProDph(), oldDatDoklProDph);
            }
            dokladBL().refreshSazbyDphDokladuAPolozek(valueObject, result, "duzpPuv");

            // při změně DUZP pův. se přepočítá datum splatnosti, pokud je zapnut parametr DAT_SPLAT_Z_DUZP
            if (dokladBL().isDatumSplatnostiSupported()) {
                final ParamProvider pp = dokladBL().getUctoProject().getParamProvider();
                final boolean datSplatZDuzp = pp.getBooleanValue(ParamConstants.Parameter.DAT_SPLAT_Z_DUZP,
                        dokladBL().getModulKey());
                if (datSplatZDuzp) {
                    dokladBL().refreshDatSplat(valueObject);
                }
            }
        } else if ("duzpUcto".equals(propertyName) && !WSValidationUtil.equals(old, result)) {
            // Without configured filling, DUZP pův. takes the value of DUZP účto unless this
            // import already changed DUZP pův. to a non-null value. Rates are then refreshed for
            // the duzpUcto source; otherwise they are refreshed in general.
            if (!duzpUctoConfFill && (!isChangedAny("duzpPuv") || valueObject.getDuzpPuv() == null)) {
                valueObject.setDuzpPuv(result);
                dokladBL().refreshSazbyDphDokladuAPolozek(valueObject, result, "duzpUcto");
            } else {
                dokladBL().refreshSazbyDphDokladuAPolozek(valueObject);
            }
            dokladBL().refreshCleneniDphDokladuAPolozek(valueObject, valueObject.getDatumDokladuProDph(), oldDatDoklProDph);

        } else if ("datUcto".equals(propertyName) && !WSValidationUtil.equals(old, result)) {
            // Items follow the new accounting date. DUZP účto takes that date only when configured
            // to, and tax keys are re-applied when in use.
            dokladBL().getPolDoklBL().refreshPolozkyByDatUcto(valueObject, result);
            if ("fapDatProDuzpUctoK.datUcto".equals(fapDatProDuzpUctoK)) {
                valueObject.setDuzpUcto(result);
                dokladBL().refreshSazbyDphDokladuAPolozek(valueObject);
                dokladBL().refreshCleneniDphDokladuAPolozek(valueObject, valueObject.getDatumDokladuProDph(), oldDatDoklProDph);
            }
            if (isTaxKeyUsed()) {
                dokladBL().refreshByTaxKeys(valueObject);
            }
        } else if ("datSplat".equals(propertyName) && !WSValidationUtil.equals(old, result)) {
            if ("fapDatProDuzpUctoK.datSplat".equals(fapDatProDuzpUctoK)) {
                valueObject.setDuzpUcto(result);
                dokladBL().refreshSazbyDphDokladuAPolozek(valueObject);
                dokladBL().refreshCleneniDphDokladuAPolozek(valueObject, valueObject.getDatumDokladuProDph(), oldDatDoklProDph);
            }

        } else if ("datSazbyDph".equals(propertyName) && result != null) {
            dokladBL().refreshSazbyDphDokladuAPolozek(valueObject, result, "datSazbyDph");
        }
        return result;
    }

    boolean isTaxKeyUsed() {
        return dokladBL().isTaxKeyUsed();
    }

    @Override
    public double getDouble(final T valueObject, final String propertyName, final String doub, final boolean zaokr)
            throws WSBusinessException {
        // Every parsed double, zero included, is recorded in the zeros helper before it is
        // returned.
        final double result = super.getDouble(valueObject, propertyName, doub, zaokr);

        zeros.doublePropSet(propertyName, result);

        return result;
    }

    @Override
    public double importDouble(final T valueObject, final String propertyName, final double doub, final boolean zaokr)
            throws WSBusinessException {
        // A document discount is pushed to the items with the imported value.
        final double value = super.importDouble(valueObject, propertyName, doub, zaokr);
        if ("slevaDokl".equals(propertyName)) {
            dokladBL().getPolDoklBL().refreshPolozkyBySlevaDokl(valueObject, value);
        }
        return value;
    }

    @Override
    protected void importLokCiselnik(final T valueObject, final String propertyName, final String propertyValue)
            throws WSDaoException, WSBusinessException {

        // Under Czech legislation, choosing a sum rounding other than to units while the method is
        // metodaZaokr.0sazba switches the method to metodaZaokr.zklDph.
        final String old = (String) valueObject.getValue(propertyName);
        super.importLokCiselnik(valueObject, propertyName, propertyValue);
        if (valueObject instanceof WSRoundable) {
            final WSRoundable r = (WSRoundable) valueObject;
            final boolean isCzLeg = ((UctoBLImpl) logika()).getUctoProject().isCeskaLegislativa();
            if (isCzLeg && "zaokrNaSumK".equals(propertyName)) {
                final boolean isNotZaokrNaJednotky = !"zaokrNa.jednotky".equals(r.getZaokrNaSumK());
                final boolean changedToZklDphSazba = "metodaZaokr.0sazba".equals(r.getMetodaZaokrDoklK());
                if (isNotZaokrNaJednotky && changedToZklDphSazba) {
                    r.setMetodaZaokrDoklK("metodaZaokr.zklDph");
                }
            }
        }
    }

    @Override
    protected WSValueObject importValueObject(T vo, final String propertyName, final WSValueObject propertyValue, final Element voElem) throws WSBusinessException {
        final T doklad = vo;
        // The previous value is read before the parent import so that the refreshes below can
        // compare old and new. subVo is the value the parent resolved and is returned as is.
        final Object oldValue = vo.getValue(propertyName);
        final WSValueObject subVo = super.importValueObject(vo, propertyName, propertyValue, voElem);
        if ("bsp".equals(propertyName)) {
            dokladBL().fillByBsp(doklad, doklad.getBsp(), null, false);
        } else if ("typDokl".equals(propertyName)) {
            // The type's movement type is applied only when the XML has no typPohybuK child, so an
            // explicit value wins. In V2 outside a dry run the type is stored as the last one
            // used.
            final boolean setTypPohybuK = !new XmlElementHelper(voElem).hasChild("typPohybuK");
            if (isV2() && !isDryRunImport()) {
                new TypDoklHelper<T>(dokladBL()).setLastTypDokl(doklad.getTypDokl());
            }
            dokladBL().fillDokladTypemDokladu(doklad, doklad.getTypDokl(), (TypDokl) oldValue, false, setTypPohybuK);
        } else if ("firma".equals(propertyName)) {
            dokladBL().fillDokladByFirma(vo, (Adresar) subVo, (Adresar) oldValue);
            // For FAP documents whose settings take DUZP účto from datSplat, the due date is
            // recomputed after the company changes.
            if (dokladBL().getModul(vo).isFap() &&
                    "fapDatProDuzpUctoK.datSplat".equals(dokladBL().getNastaveni(vo.getDatumDokladu()).getFapDatProDuzpUctoK())) {
                dokladBL().refreshDatSplat(vo);
            }
        } else if ("stat".equals(propertyName)) {
            // A country change forces a change of VAT classification only when
            // isForceClenDphChange says so. Invoice country and place of delivery use the module's
            // MOSS flag instead.
            dokladBL().refreshStatDph(vo, propertyName, dokladBL().isForceClenDphChange(vo, (Stat) oldValue, (Stat) propertyValue));
        } else if ("faStat".equals(propertyName)) {
            dokladBL().refreshStatDph(vo, propertyName, dokladBL().getIsModulProMoss(vo));
        } else if ("mistUrc".equals(propertyName)) {
            dokladBL().refreshStatDph(vo, propertyName, dokladBL().getIsModulProMoss(vo));
            dokladBL().refreshKontaktOsoba(doklad, doklad.getFirma(), doklad.getFirma(), doklad.getZakazka(), doklad.getZakazka(), doklad.getMistUrc(), (MistUrc) oldValue);
        } else if ("banSpojDod".equals(propertyName)) {
            dokladBL().fillBanSpojDod(vo, (BanSpojAbstract) subVo, (BanSpojAbstract) oldValue);
        } else if ("typUcOp".equals(propertyName)) {
            if (doklad.getTypUcOp() != null) {
                dokladBL().fillStatDph(doklad);
                dokladBL().fillDokladByTypUcOp(doklad, null, doklad.getTypUcOp(), doklad.getTypPohybuK());
                dokladBL().refreshSazbyDphUcetniObj(doklad, "typUcOp");
                dokladBL().getPolDoklBL().refreshPolozkyByTypUcOp(doklad, null, doklad.getTypUcOp());
            }
        } else if ("mena".equals(propertyName)) {
            // When kurz and kurzMnozstvi are both in the XML, amounts are recomputed with the
            // given rate; otherwise the rate is loaded for the new currency and date. Item prices
            // are offered for update only when some item has a unit price.
            if (xmlContains(voElem, "kurz") && xmlContains(voElem, "kurzMnozstvi")) {
                dokladBL().refreshCastkyByMenaAndKurz(doklad);
            } else {
                dokladBL().refreshKurz(doklad, (Mena) subVo, doklad.getDatumDokladu(), true);
            }
            if (PolDoklBLImpl.existsCenaMj(doklad)) {
                refreshCenyPolozekByMena(doklad);
            }
            dokladBL().checkMenyUctu(doklad, doklad.getMena(), true, propertyName);
        } else if ("primUcet".equals(propertyName)) {
            // Each account change is pushed to the items and then checked against the document
            // currency.
            dokladBL().getPolDoklBL().refreshPolozkyByPrimUcet(doklad, null, doklad.getPrimUcet());
            dokladBL().checkMenuUctu(doklad.getPrimUcet(), doklad.getMena(), true, propertyName);
        } else if ("protiUcet".equals(propertyName)) {
            dokladBL().getPolDoklBL().refreshPolozkyByProtiUcet(doklad, null, doklad.getProtiUcet());
            dokladBL().checkMenuUctu(doklad.getProtiUcet(), doklad.getMena(), true, propertyName);
        } else if ("dphSnizUcet".equals(propertyName)) {
            dokladBL().getPolDoklBL().refreshPolozkyByDphSnizUcet(doklad, null, doklad.getDphSnizUcet());
            dokladBL().checkMenuUctu(doklad.getDphSnizUcet(), doklad.getMena(), true, propertyName);
        } else if ("dphSniz2Ucet".equals(propertyName)) {
            dokladBL().getPolDoklBL().refreshPolozkyByDphSniz2Ucet(doklad, null, doklad.getDphSniz2Ucet());
            dokladBL().checkMenuUctu(doklad.getDphSniz2Ucet(), doklad.getMena(), true, propertyName);
        } else if ("dphZaklUcet".equals(propertyName)) {
            dokladBL().getPolDoklBL().refreshPolozkyByDphZaklUcet(doklad, null, doklad.getDphZaklUcet());
            dokladBL().checkMenuUctu(doklad.getDphZaklUcet(), doklad.getMena(), true, propertyName);
        } else if ("stredisko".equals(propertyName)) {
            dokladBL().getPolDoklBL().refreshPolozkyByStredisko(doklad, null, doklad.getStredisko());
        } else if ("cinnost".equals(propertyName)) {
            dokladBL().getPolDoklBL().refreshPolozkyByCinnost(doklad, null, doklad.getCinnost());
        } else if ("statDph".equals(propertyName)) {
            dokladBL().fillDokladByStatDph(vo, (Stat) oldValue, doklad.getStatDph());
        } else if ("clenDph".equals(propertyName)) {
            dokladBL().refreshClenKonVykDph(vo, vo.getClenKonVykDph(), vo.getClenDph(), vo.getTypDokl(), false, new DokladBLImpl.ClenKonVykDphSetter(doklad));
            dokladBL().getPolDoklBL().refreshPolozkyByCleneniDph(doklad, null, doklad.getClenDph());
            dokladBL().getPolDoklBL().refreshPolozkyByClenKonVykDph(doklad, null, doklad.getClenKonVykDph());
        } else if ("zakazka".equals(propertyName)) {
            final ZakazkaBLImpl zakazkaBL = (ZakazkaBLImpl) dokladBL().getVoBL(UctoFormConstants.CIS_ZAK_ID);
            // The contract change is checked first and may throw. Then the items, the company from
            // the contract and the contact person follow.
            zakazkaBL.checkIfZmenaZakazkaPossible("zakazka", (Zakazka) oldValue, (Zakazka) propertyValue);
            dokladBL().getPolDoklBL().refreshPolozkyByZakazka(doklad, null, doklad.getZakazka());
            fillZakazkuNaDoklad(doklad);
            dokladBL().refreshKontaktOsoba(doklad, doklad.getFirma(), doklad.getFirma(), doklad.getZakazka(), (Zakazka) oldValue, doklad.getMistUrc(), doklad.getMistUrc());
        } else if (doklad instanceof DanEvidable && "danEvidK".equals(propertyName)) {
            dokladBL().getPolDoklBL().refreshPolozkyByDanEvidK(doklad, null, ((DanEvidable) doklad).getDanEvidK());
        } else if ("clenKonVykDph".equals(propertyName)) {
            dokladBL().getPolDoklBL().refreshPolozkyByClenKonVykDph(vo, null, doklad.getClenKonVykDph());
        } else if ("formaUhradyCis".equals(propertyName)) {
            dokladBL().fillDokladByFormaUhrady(doklad, (FormaUhradyCis) subVo);
        } else if ("bspBan".equals(propertyName)) {
            if (project().isSvycarskaLegislativa() && !xmlContains(voElem, "varSym") && dokladBL().isVarSymAutoFillSupported()) {
                dokladBL().refreshVarSym(doklad, doklad.getKod(), doklad.getCisDosle());
            }
        } else if (TypSazby.stream().map(TaxKeyBLImpl::getTaxKeyPropertyNameForVat).anyMatch(propertyName::equals)) {
            final TypSazby typSazby = TypSazby.stream().filter(t -> TaxKeyBLImpl.getTaxKeyPropertyNameForVat(t).equals(propertyName)).findFirst().orElseThrow();
            dokladBL().refreshByTaxKey(vo, (TaxKey) subVo, typSazby);
        }

        return subVo;
    }

    private void refreshCenyPolozekByMena(final T vo) throws WSBusinessException {
        // Only a YES answer updates prices, and only on items with a price-list entry.
        final Answer refreshCeny = askQuestion(QuestionType.NO_YES_OPTION, "mena",
                "dokladAktualizaceCenyPodleMeny", "Chcete aktualizovat ceny na položkách?");
        if (Answer.YES.equals(refreshCeny)) {
            final Set<PolDokl> polozkyDokladu = vo.getPolozkyDokladu();
            for (PolDokl pol : polozkyDokladu) {
                if (pol.getCenik() != null) {
                    dokladBL().getPolDoklBL().refreshCenaMj(pol);
                }
            }
        }
    }

    private void fillZakazkuNaDoklad(final T doklad) throws WSBusinessException {
        // An empty company is filled from the contract without asking; an existing one is replaced
        // only after a YES answer. The place of delivery is taken over only when supported and set
        // on the contract.
        final boolean isPrenasetFirmuZeZakazky = dokladBL().isPrenasetFirmuZeZakazky(doklad)
                && doklad.getZakazka() != null && doklad.getZakazka().getFirma() != null &&
                (doklad.getFirma() == null ||
                        Answer.YES.equals(askQuestion(QuestionType.NO_YES_OPTION, "zakazka", "fillFirmuZeZakazkyAsk", "Přejete si na doklad vyplnit firmu ze zakázky?")));

        if (isPrenasetFirmuZeZakazky) {
            doklad.setFirma(doklad.getZakazka().getFirma());
            dokladBL().fillZaklUdajeOFirme(doklad, doklad.getFirma());
            dokladBL().fillFirmaBanSpoj(doklad, doklad.getFirma());

            if (dokladBL().isFirmaMistoUrceniSupported() && doklad.getZakazka().getMistUrc() != null) {
                doklad.setMistUrc(doklad.getZakazka().getMistUrc());
            }
        }
    }

    @Override
    public String importString(final T valueObject, final String propertyName, final String propertyValue,
                               final WSValSetting valSetting, final Element voElem) throws WSBusinessException {
        // With post-validation on value change enabled, the current number goes back to its series
        // before the new code is imported, and the document loses its series.
        if ("kod".equals(propertyName) && ctx().settings().isCallPostValidateOnImportPropertyValueChange()) {
            putBackCisloDokladu(valueObject, oldVo);
        }
        final String oldVal = valueObject.getString(propertyName);

        final String value = super.importString(valueObject, propertyName, propertyValue, valSetting, voElem);

        // For EET documents, a non-empty PKP sets the state to eetStav.ne for the ordinary EET
        // type and derives the BKP from it. Any failure in that step becomes a business exception
        // with the same message. A non-EET document may not carry a PKP.
        if ("eetPkp".equals(propertyName)) {
            if (valueObject.isDokladEet() && !WSValidationUtil.isEmpty(value)) {
                final WSEetable deet = (WSEetable) valueObject;
                if ("eetTyp.anoBezny".equals(deet.getEetTypK())) {
                    deet.setEetStavK("eetStav.ne");
                }
                try {
                    final String bkp = new EetHelper().generateBkp(value);
                    deet.setEetBkp(bkp);
                } catch (Exception e) {
                    throw new WSBusinessException(e.getMessage());
                }
            } else if (!WSValidationUtil.isEmpty(value)) {
                throw new WSValidationException("eetPkp", getVoBL().getMessage("neEetNelzeVyplnit", "U dokladů, které nepodléhají EET, není možné vyplnit vlastnost %p."));
            }

        } else if ("eetPok".equals(propertyName)) {
            // A non-empty POK marks ordinary and simplified EET documents as sent. Non-EET
            // documents may not carry it.
            if (valueObject.isDokladEet() && !WSValidationUtil.isEmpty(value)) {
                final WSEetable deet = (WSEetable) valueObject;
                if ("eetTyp.anoBezny".equals(deet.getEetTypK()) || "eetTyp.anoZjednoduseny".equals(deet.getEetTypK())) {
                    deet.setEetStavK("eetStav.odeslano");
                }
            } else if (!WSValidationUtil.isEmpty(value)) {
                throw new WSValidationException("eetPok", getVoBL().getMessage("neEetNelzeVyplnit", "U dokladů, které nepodléhají EET, není možné vyplnit vlastnost %p."));
            }

        } else if ("dic".equals(propertyName) && dokladBL().getUctoProject().isCeskaLegislativa()) {
            // A tax id change refreshes the VAT-dependent properties from the old and new values:
            // dic under Czech legislation, vatId where VAT ids are supported.
            final WSPropertyState oldPropState = new WSPropertyState(propertyName, "Old val", oldVal);
            final WSPropertyState newPropState = new WSPropertyState(propertyName, "New val", value);
            dokladBL().refreshDphPropertiesAfterVatIdChange(vo, oldPropState, newPropState, "dic"); //$NON-NLS-1$
        } else if ("vatId".equals(propertyName) && dokladBL().getUctoProject().isVatIdSupported()) {
            final WSPropertyState oldPropState = new WSPropertyState(propertyName, "Old val", oldVal);
            final WSPropertyState newPropState = new WSPropertyState(propertyName, "New val", value);
            dokladBL().refreshDphPropertiesAfterVatIdChange(vo, oldPropState, newPropState, "vatId"); //$NON-NLS-1$
        }
        return value;
    }

    @Override
    protected void notSaveVo(final T valueObject) throws WSBusinessException {
        // The parent runs first. The number is then returned only when the logic allows it.
        super.notSaveVo(valueObject);
        final T doklad = valueObject;
        if (dokladBL().canPutBackCisloDokladu(doklad) && doklad.isTransient()) {
            // číslo dokladu se vrací jen u nového (neuloženého) dokladu
            dokladBL().putBackCisloDokladu(doklad);
        }
    }

    @Override
    public void modifyImportedPropertiesList(final List<String> result) {
        super.modifyImportedPropertiesList(result);
        // Computed, system and status properties are never imported. They include the base and VAT
        // totals, which is why the ignore-errors balancing reads those totals straight from the
        // XML.
        result.remove("storno");
        result.remove("zamekK");
        result.remove("ucetni");
        result.remove("modul");
        result.remove("zuctovano");
        result.remove("polozkaRady");
        result.remove("faNazev2");
        result.remove("sumZklCelkem");
        result.remove("sumDphCelkem");
        result.remove("sumZklCelkemMen");
        result.remove("sumDphCelkemMen");
        result.remove("datUhr");
        result.remove("juhDat");
        result.remove("juhDatMen");
        result.remove("juhSum");
        result.remove("juhSumMen");
        result.remove("zbyvaUhradit");
        result.remove("zbyvaUhraditMen");
        result.remove("stavOdpocetK");
        result.remove("sumZalohy");
        result.remove("sumZalohyMen");
        result.remove("generovatSkl");
        result.remove("prikazSum");
        result.remove("prikazSumMen");
        result.remove("podpisPrik");
        result.remove("procReal");
        result.remove("sumNaklady");
        result.remove("uzivatel");
        result.remove("sparovano");
        result.remove("uuid");
        // The EET fields are moved to the front only when eetStavK was in the list; otherwise null
        // entries stand in their places.
        final boolean bylObsazenEetStav = result.remove("eetStavK");
        result.remove("prodejka");
        result.remove("sazbaDphOsv");
        result.remove("sazbaDphSniz");
        result.remove("sazbaDphSniz2");
        result.remove("sazbaDphZakl");
        // These names are moved to the front in this order, so type, series, company, countries,
        // currency, dates and rate come before the amounts.
        putOnBeginIfExists(result, new String[]{"typPohybuK", "bezPolozek", "kod", "rada", "typDokl", "bsp", "zakazka", "firma",
                "mistUrc", "postovniShodna", "faStat", "stat", "dic", "vatId", "typUcOp", "statDph", "mena", "datVyst",
                "duzpPuv", "datUcto", "datSplat", "duzpUcto", "datSazbyDph", "kurz", "kurzMnozstvi",
                bylObsazenEetStav ? "eetEicPoverujiciho" : null, bylObsazenEetStav ? "eetPovereniVicePopl" : null,
                bylObsazenEetStav ? "eetPokladniZarizeni" : null, bylObsazenEetStav ? "eetEvidJednotka" : null,
                bylObsazenEetStav ? "eetDatCasTrzby" : null, bylObsazenEetStav ? "eetTisknoutPkp" : null,
                bylObsazenEetStav ? "eetTypK" : null, bylObsazenEetStav ? "eetPkp" : null, bylObsazenEetStav ? "eetPok" : null,
                "formaUhradyCis", "metodaZaokrDoklK", "zaokrJakSumK", "zaokrNaSumK", "zaokrJakDphK", "zaokrNaDphK", "banSpojDod",
                "konSym", "bic", "buc", "iban", "specSym", "smerKod", "stavUzivK", "stavDoklObch"});
        // The item set is added under its alternate name when there is one, and always as
        // polozkyDokladu. With tax keys in use, the per-rate VAT accounts are dropped.
        if (polozkyPropName != null && !polozkyPropName.isEmpty()) {
            result.add(polozkyPropName);
        }
        result.add("polozkyDokladu");
        if (isTaxKeyUsed()) {
            result.remove("dphZaklUcet");
            result.remove("dphSnizUcet");
            result.remove("dphSniz2Ucet");
        }
    }

    /**
     * Metoda se zavola pokud je zmenena property datVyst
     *
     * @param newDatVyst null by nemelo byt
     */
    protected void parseDatVyst(final T d, final Calendar newDatVyst, boolean duzpUctoSetFill, String fapDatProDuzpUctoK, Calendar oldDatDoklProDph)
            throws WSBusinessException {
        // Items follow datVyst first. For accounting documents, datUcto is overwritten with it.
        dokladBL().getPolDoklBL().refreshPolozkyByDatVyst(d, newDatVyst);

        if (d.isUcetni()) {
            d.setDatUcto(newDatVyst);
            dokladBL().getPolDoklBL().refreshPolozkyByDatUcto(d, newDatVyst);
        }

        // The due date changes only when the computed date is non-null and differs from the
        // current one.
        if (dokladBL().isDatumSplatnostiSupported()) {
            final Calendar oldValue = d.getDatSplat();
            final Calendar newValue = dokladBL().calcDatumSplatnosti(d);
            if (newValue != null && !WSValidationUtil.equals(newValue, oldValue)) {
                d.setDatSplat(newValue);
            }
        }

        // With VAT support, DUZP pův. always takes datVyst. DUZP účto takes it only when no source
        // is configured or the configured source is datVyst. TooManySazebDphException from the
        // rate refresh becomes a business exception.
        if (dokladBL().isDphSupported() && newDatVyst != null) {
            if (!duzpUctoSetFill || "fapDatProDuzpUctoK.datVyst".equals(fapDatProDuzpUctoK)) {
                d.setDuzpUcto(newDatVyst);
                dokladBL().refreshCleneniDphDokladuAPolozek(d, d.getDatumDokladuProDph(), oldDatDoklProDph);
            }

            d.setDuzpPuv(newDatVyst);
            try {
                dokladBL().refreshSazbyDphDokladuAPolozek(d, newDatVyst, "datVyst");
            } catch (TooManySazebDphException ex) {
                throw new WSBusinessException(ex);
            }
            if (isTaxKeyUsed()) {
                dokladBL().refreshByTaxKeys(d);
            }
        }

    }

    @Override
    public WSValueObjectBLImpl getVoBLForSet(final String propertyName) {
        // For the item set, the remembered item type is cleared before its logic is returned.
        if (isPropertyPolozkySet(propertyName)) {
            final PolDoklBLImpl<?> polDoklBL;
            polDoklBL = (PolDoklBLImpl<?>) dokladBL().getPolDoklBL();
            polDoklBL.setLastTypPolozky(null, false);
            return polDoklBL;
        } else {
            return super.getVoBLForSet(propertyName);
        }
    }

    @Override
    protected void importSet(final T masterVo, final String propertyName, final Element itemElement) throws WSBusinessException {
        final T doklad = masterVo;
        // The header is finished before the items: DUZP účto is completed and accounting data
        // cleared for non-accounting documents.
        fillDuzpUctoIfNeeded(doklad);
        vyhodUcetniDataPokudJeDokladNeucetni(doklad);

        final WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);
        if (isDryRunImport() && doklad.isBezPolozek() && voBLForSet instanceof PolDoklBLImpl) {
            // doklad bez položek nesmí mít položky
            doklad.getPolozkyDokladu().clear();
        }

        // Item sets of a document with items go through the four-argument importSet with the item
        // logic. Everything else, including items of a document without items, goes to the parent.
        if (!doklad.isBezPolozek() && voBLForSet instanceof PolDoklBLImpl) {
            importSet(itemElement, masterVo, propertyName, voBLForSet);
        } else {
            super.importSet(masterVo, propertyName, itemElement);
        }

    }

    /**
     * With removeMissing, every current item except those PolDoklXmlImporter.skipImport excludes
     * is marked for removal; otherwise nothing is.
     */
    protected <U extends WSValueObject> Set<U> getPolozkyToRemoveBeforeImport(Set<U> polozky, boolean removeMissing) {
        final Set<U> toRemove = new HashSet<>();
        if (removeMissing) {
            polozky.stream().filter(p -> !PolDoklXmlImporter.skipImport((PolDokl) p))
                    .forEach(toRemove::add);
        }
        return toRemove;
    }

    @Override
    protected <U extends WSValueObject> void afterSetImported(T doklad, String propertyName, WSValueObjectBLImpl<U> setVoBL,
                                                              Set<U> polozky, Set<U> polozkyToRemove, XmlImporter.ItemsChangeInfo<U> itemsChangeInfo) throws WSBusinessException {
        // Runs only for the item set, when fees are supported and the source is not edi. Fee items
        // are attached to their parent, and fees are recalculated for items whose quantity, price
        // list or VAT type changed. Items whose order number changed are kept for the renumbering.
        if (isPropertyPolozkySet(propertyName)) {
            final PolDoklBLImpl polDoklBL = (PolDoklBLImpl) setVoBL;
            if (!polDoklBL.isPoplatkySupported()) {
                return;
            }
            if ("edi".equals(getSource())) {
                return;
            }
            boolean fixCisRad = false;
            final Set<U> tmp = new HashSet<>(polozky);
            for (U u : tmp) {
                final PolDokl pol = (PolDokl) u;
                final PolDokl parentPol = pol.getPoplatekParentPolDokl();
                if (parentPol != null) {
                    // poplatek se přiřadí k nadřazené položce
                    parentPol.getPoplatkyPolDokl().add(pol);
                    fixCisRad = true;
                }
            }
            final List<PolDokl> polsWithPreferredCisRad = new ArrayList<>();
            for (U u : tmp) {
                final PolDokl pol = (PolDokl) u;

                if (itemsChangeInfo.isChangedAny(u, new String[]{"mnozMj", "cenik", "typSzbDphK"})) {
                    polDoklBL.getPoplatkyHelper().refreshPoplatkyByCenik(pol, pol.getCenik());
                }
                if (itemsChangeInfo.isChangedAny(u, "cisRad")) {
                    polsWithPreferredCisRad.add(pol);
                }
            }
            // Fees of surviving items are taken off the removal set, and any item with fees forces
            // renumbering by order number, then id.
            for (U u : tmp) {
                final PolDokl pol = (PolDokl) u;
                polozkyToRemove.removeAll(pol.getPoplatkyPolDokl());
                fixCisRad |= !pol.getPoplatkyPolDokl().isEmpty();
            }
            if (fixCisRad) {
                dokladBL().sortDatovePolozkyByCisRadThenIdAndFixCisRad(doklad, polsWithPreferredCisRad);
            }
        }
    }

    @Override
    protected <U extends WSValueObject> void removeAllSetItemsFromSet(T valueObject, String setPropertyName, Set<U> set, Set<U> setItemsToRemove) throws WSBusinessException, WSDaoException {
        // Removing an item also removes its fees when fees are supported; the parent then removes
        // the enlarged set.
        if (isPropertyPolozkySet(setPropertyName)) {
            final PolDoklBL polDoklBl = dokladBL().getPolDoklBL();
            if (polDoklBl.isPoplatkySupported()) {
                final Set<U> setItemsPoplToRemove = new HashSet<>();
                for (U u : setItemsToRemove) {
                    final PolDokl pol = (PolDokl) u;
                    pol.getPoplatkyPolDokl().stream().map(polDokl -> (U) polDokl).forEach(setItemsPoplToRemove::add);
                }
                setItemsToRemove.addAll(setItemsPoplToRemove);
            }
        }

        super.removeAllSetItemsFromSet(valueObject, setPropertyName, set, setItemsToRemove);
    }

    @Override
    public XmlImporter createSetXmlImporter(final T masterVo, final String propertyName, final WSValueObjectBLImpl setVoBL)
            throws WSBusinessException {
        // Items get a PolDoklXmlImporter tied to this document; other sets use the parent's
        // importer.
        if (isPropertyPolozkySet(propertyName)) {
            final PolDoklXmlImporter polozkyImporter = createPolXmlImporter(setVoBL);
            polozkyImporter.setDoklad(masterVo);
            return polozkyImporter;
        } else {
            return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
        }
    }

    /**
     * Subclasses can return their own item importer here.
     */
    protected PolDoklXmlImporter createPolXmlImporter(final WSValueObjectBLImpl setVoBL) throws WSBusinessException {
        return new PolDoklXmlImporter(setVoBL, ctx);
    }

    @Override
    protected <U extends WSValueObject> U findByCode(final String code, final WSValueObjectBLImpl<U> voBL)
            throws WSBusinessException {
        // With a current object, VAT classifications are looked up by code, the object's VAT
        // country and its VAT date. Without one, the plain code lookup applies.
        if (vo != null && (voBL instanceof ClenKonVykDphBLImpl || voBL instanceof ClenDphBLImpl)) {
            if (voBL instanceof ClenKonVykDphBLImpl) {
                return (U) ((ClenKonVykDphBLImpl) getVoBL().getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID)).findByCodeStatDphTypPohybu(code, vo.getStatDph(), vo.getDatumDokladuProDph());
            }
            if (voBL instanceof ClenDphBLImpl) {
                return (U) ((ClenDphBLImpl) getVoBL().getVoBL(UctoFormConstants.CIS_CLENDPH_ID)).findByCodeStatDph(code, vo.getStatDph(), vo.getDatumDokladuProDph());
            }
        }
        return super.findByCode(code, voBL);
    }

    @Override
    protected boolean canImportProperty(final T valueObject, final String propertyName) {
        if (valueObject instanceof WSRoundable) {
            final WSRoundable r = (WSRoundable) valueObject;
            final boolean isZaokrDphProperty = "zaokrJakDphK".equals(propertyName) || "zaokrNaDphK".equals(propertyName);
            if (isZaokrDphProperty && !"metodaZaokr.individ".equals(r.getMetodaZaokrDoklK())) {
                // zaokrJakDphK a zaokrNaDphK lze nastavit jen při individuální metodě zaokrouhlení
                return false;
            }
        }

        return super.canImportProperty(valueObject, propertyName);
    }

    @Override
    protected boolean isCollectionItemValidatable(String setPropertyName, WSValueObject item) {
        // Items that PolDoklXmlImporter.isGeneratedItem marks as generated are left out of
        // collection validation and logged at debug level.
        if (isPropertyPolozkySet(setPropertyName) && (item instanceof PolDokl)) {
            PolDokl polDokl = (PolDokl) item;
            boolean validatable = !PolDoklXmlImporter.isGeneratedItem(polDokl);
            if (!validatable) {
                LOG.debug("isCollectionItemValidatable: skipping generated item (class={}, id={}, autoZaokr={}, autogen={}, typPolozkyK={})",
                        polDokl.getClass().getSimpleName(), polDokl.getId(), polDokl.isAutoZaokr(), polDokl.isAutogen(), polDokl.getTypPolozkyK());
            }
            return validatable;
        } else {
            return super.isCollectionItemValidatable(setPropertyName, item);
        }
    }

    /**
     * True for polozkyDokladu and for the alternate item set name.
     */
    private boolean isPropertyPolozkySet(final String propertyName) {
        return "polozkyDokladu".equals(propertyName)
                || (polozkyPropName.equals(propertyName));
    }

    /**
     * The clone taken by importItem, or null for a new document.
     */
    public T getOldVo() {
        return oldVo;
    }
}
