package cz.talretro.service.dok.impl;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSMassUpdateInfo;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.custom.JednaPlusJednaMode;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.service.ucto.impl.ZakazkaBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.vo.Modul;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.SazbaDph;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class PolDoklBLImpl<T extends PolDokl> extends ModulableVoBLImpl<T> implements PolDoklBL<T>,
        WSMassUpdateableBL, BaleniableBL<T> {

    /** Podminka pro vyhledani polozky dokladu. */
    interface PolDoklMatcher<T extends PolDokl> {
        boolean match(T pol);
    }

    /** Nastavi na polozce sazbu DPH podle typu sazby z dokladu. */
    private String copySazbuDphFromDoklad(T pol, Doklad d, String typSzbDphK) {

        // A null type clears the rate object and sets the rate to 0. An unknown type throws before
        // the item is touched.
        SazbaDph sazbaDph = null;
        double szbDph = 0;
        if (typSzbDphK != null) {
            if ("typSzbDph.dphZakl".equals(typSzbDphK)) {
                sazbaDph = d.getSazbaDphZakl();
                szbDph = d.getSzbDphZakl();
            }
            else if ("typSzbDph.dphSniz".equals(typSzbDphK)) {
                sazbaDph = d.getSazbaDphSniz();
                szbDph = d.getSzbDphSniz();
            }
            else if ("typSzbDph.dphSniz2".equals(typSzbDphK)) {
                sazbaDph = d.getSazbaDphSniz2();
                szbDph = d.getSzbDphSniz2();
            }
            else if ("typSzbDph.dphOsv".equals(typSzbDphK)) {
                sazbaDph = d.getSazbaDphOsv();
                // Exempt is always rate 0, whatever the doklad holds.
                szbDph = 0;
            }
            else {
                throw new IllegalArgumentException("Unknown typSzbDphK(value='" + typSzbDphK + "').");
            }
        }

        pol.setSazbaDph(sazbaDph);
        pol.setTypSzbDphK(typSzbDphK);
        pol.setSzbDph(szbDph);

        return pol.getTypSzbDphK();
    }

    /** Nastavi na polozce puvodni sazbu DPH podle typu sazby z dokladu. */
    private void copySazbuDphPuvFromDoklad(T pol, Doklad d, String typSzbDphK) {

        // Same type mapping as copySazbuDphFromDoklad, but only the original rate object is set.
        SazbaDph sazbaDph = null;
        if (typSzbDphK != null) {
            if ("typSzbDph.dphZakl".equals(typSzbDphK)) {
                sazbaDph = d.getSazbaDphZakl();
            }
            else if ("typSzbDph.dphSniz".equals(typSzbDphK)) {
                sazbaDph = d.getSazbaDphSniz();
            }
            else if ("typSzbDph.dphSniz2".equals(typSzbDphK)) {
                sazbaDph = d.getSazbaDphSniz2();
            }
            else if ("typSzbDph.dphOsv".equals(typSzbDphK)) {
                sazbaDph = d.getSazbaDphOsv();
            }
            else {
                throw new IllegalArgumentException("Unknown typSzbDphK(value='" + typSzbDphK + "').");
            }
        }

        pol.setSazbaDphPuv(sazbaDph);
    }
    
    /** Kopiruje i zvolene uctovani. */
    public void copySazbuDphAndUctyFromDoklad(T pol, String typSzbDphK) {        
        // Uses the item's own doklad. With a non-null type the item must already belong to a
        // doklad.
        copySazbuDphFromDoklad(pol, pol.getDoklad(), typSzbDphK);
        copyUctyFromDoklad(pol, pol.getDoklad(), typSzbDphK);
    }

    /**
     * Vytvori novou katalogovou polozku dokladu a vyplni ji podle ceniku a EAN kodu.
     * @param doklad doklad
     * @param cenik cenikova polozka
     * @param sklad sklad
     * @param eanCode EAN kod
     * @param count mnozstvi
     * @return vyplnena polozka dokladu
     */
    public T createPolozkaWithEanCode(Doklad doklad, Cenik cenik, Bsp sklad, String eanCode, double count) throws CenikBLImpl.CenikNotFoundException, WSDaoLocalizedException, WSDaoException, WSValidationException {
        T polDokl = newPolDoklInstance(doklad);
        initAllPolDoklDefaults(polDokl, "typPolozky.katalog");
        return fillPolozkaWithEanCode(polDokl, cenik, sklad, eanCode, count);
    }

    public T fillPolozkaWithEanCode(T polDokl, Cenik cenik, Bsp sklad, String eanCode, double count) throws WSValidationException {
        Integer cisloBaleni = CenikBLImpl.getCisloBaleni(cenik, eanCode);
        // A non-null package number means the EAN belongs to a package. The count then goes to
        // mnozBaleni, otherwise to mnozMj.
        boolean isBaleni = cisloBaleni != null;
        
        polDokl.setTypPolozkyK("typPolozky.katalog");
        // The old states are built empty (null or 0) rather than read from the item, so each
        // handler sees a change from an empty value. Quantity comes last, after type, cenik, sklad
        // and package are in place.
        WSPropertyState oldTypPolState = new WSPropertyState("typPolozkyK", "stara hodnota typu polozky", null);
        WSPropertyState newTypPolState = new WSPropertyState("typPolozkyK", "nova hodnota typu polozky", "typPolozky.katalog");
        postValTypPolozkyK(polDokl, oldTypPolState, newTypPolState);

        WSPropertyState oldCenikState = new WSPropertyState("cenik", "stara hodnota ceniku", null);
        WSPropertyState newCenikState = new WSPropertyState("cenik", "nova hodnota ceniku", cenik);
        polDokl.setCenik(cenik);
        postValCenik(polDokl, oldCenikState, newCenikState);

        if (sklad != null) {
            WSPropertyState oldSkladState = new WSPropertyState("sklad", "stara hodnota skladu", null);
            WSPropertyState newSkladState = new WSPropertyState("sklad", "nova hodnota skladu", sklad);
            polDokl.setSklad(sklad);
            postValSklad(polDokl, oldSkladState, newSkladState);
        }

        int oldBaleniId = polDokl.getBaleniId();
        // 0 stands for no package, the same value increasePolozkaCountIfExists looks for.
        int newBaleniId = isBaleni ? cisloBaleni.intValue() : 0;
        polDokl.setBaleniId(newBaleniId);
        postValidate("baleniId", oldBaleniId, newBaleniId,polDokl);

        if (!isBaleni) {
            polDokl.setMnozMj(count);
            WSPropertyState oldMnozstviState = new WSPropertyState("mnozMj", "stará hodnota mnozMJ", 0.0d);
            WSPropertyState newMnozstviState = new WSPropertyState("mnozMj", "nová hodnota mnozMJ", polDokl.getMnozMj());
            postValMnozMj(polDokl, oldMnozstviState, newMnozstviState);
        }

        if (isBaleni) {
            polDokl.setMnozBaleni(count);
            WSPropertyState oldPropState = new WSPropertyState("mnozBaleni", "stará hodnota mnozBaleni", 0);
            WSPropertyState newPropertyState = new WSPropertyState("mnozBaleni", "nová hodnota mnozBaleni", polDokl.getMnozBaleni());
            postValMnozBaleni(polDokl, oldPropState, newPropertyState);
        }

        return polDokl;
    }

    /**
     * Numbers the row before adding it to the doklad. The 1+1 action runs only when asked for and
     * applicable in AUTOMATIC mode. Sums are refreshed after it so they include any rows it
     * changes.
     */
    private void attachPolozkaWithDoklad(Doklad doklad, T polDokl, DokladBLImpl dokladBLImpl, boolean applyActions) {
        fillNextCisloRadkyDatovePolozky(polDokl);
        doklad.addPolDokl(polDokl);

        if (applyActions && dokladBLImpl.isJednaPlusJednaApplicable(doklad, JednaPlusJednaMode.AUTOMATIC)) {
            dokladBLImpl.applyJednaPlusJedna(doklad);
        }

        dokladBLImpl.refreshAllSumyByPolozky(doklad);
        doklad.setDirty(true);
    }

    /**
     * Pridani existujici polozky k dokladu a aktualizace souctu dokladu.
     */
    public void attachPolozkaWithDoklad(Doklad doklad, T polDokl, DokladBLImpl dokladBLImpl) {
        attachPolozkaWithDoklad(doklad, polDokl, dokladBLImpl, false);
    }

    /**
     * Pridani existujici polozky k dokladu, aktualizace souctu a spusteni akci nad dokladem (jednaPlusJedna).
     */
    public void attachPolozkaWithDokladAndApplyActions(Doklad doklad, T polDokl, DokladBLImpl dokladBLImpl) {
        attachPolozkaWithDoklad(doklad, polDokl, dokladBLImpl, true);
    }

    private void updateMassUpdateInfo(WSMassUpdateInfo updateInfo, String kod, int errorCount, String errorMessage) {
        // Adds one identical error per rejected item, with the doklad code appended. Example: 3
        // items of a locked doklad give 3 errors ending in " [kod]".
        List<ImportResultMessage> errorList = new ArrayList<ImportResultMessage>();

        for (int i = 0; i < errorCount; i++) {
            errorList.add(new ImportResultMessage(null, null, errorMessage + " [" + kod + "]", 0, null));
        }

        updateInfo.add(new WSMassUpdateInfo(errorCount, errorList));
    }

    @SuppressWarnings("unchecked")
    @Override
    public WSMassUpdateInfo massUpdateXML(Map<String, Object> newValues, List<Integer> ids, Map<String, Map<String, String>> params) throws WSBusinessException {
        DocumentBuilder db;
        try {
            db = WSXMLLoader.newDocumentBuilder(false);
        } catch (Exception e) {
            throw new WSBusinessException(e);
        }

        final DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();
        final XmlImporter<Doklad> importer = (XmlImporter<Doklad>) ImporterFactory.createXmlImporter(dokladBL, false, true);
        importer.ctx().changeDefaultObdobiFrom(dokladBL);
        
        try {
            final WSMassUpdateInfo updateInfo = new WSMassUpdateInfo();

            // polozky seskupene podle dokladu; bezpolozkove a zamcene doklady se preskoci
            final List<T> pols = findByPks(ids, false);
            Map<Doklad, List<T>> polsByDoklad = WSValueObjectUtils.groupByKey(pols, pol -> pol.getDoklad());
            List<T> polsFiltered = new ArrayList<T>();

            for (Map.Entry<Doklad, List<T>> entry : polsByDoklad.entrySet()) {
                Doklad doklad = entry.getKey();

                if (doklad.isBezPolozek()) {
                    updateMassUpdateInfo(updateInfo, doklad.getKod(), entry.getValue().size(), getMessage("importXmlDokladJeBezpolozkovy", "Doklad je bezpoložkový. Položky není možné měnit jednotlivě."));
                } else if (dokladBL.isDokladZamknut(doklad)) {
                    updateMassUpdateInfo(updateInfo, doklad.getKod(), entry.getValue().size(), getMessage("importXmlJeZamceno", "Záznam je zamčený."));
                } else {
                    polsFiltered.addAll(entry.getValue()); // vse OK
                }
            }

            Document doc = importer.createMassUpdateDocument(db);

            for (T pol : polsFiltered) {
                // The DokladBL for the update element comes from each item's own doklad, not from
                // this class. Each item gets its own doklad element holding a single item.
                PolDoklBL polDoklBL = dokladBL.getPolDoklBL(pol.getDoklad());
                DokladBL correctDokladBL = polDoklBL.getDokladBL();
                Node polozkyNode = importer.appendUpdateElement(doc.getDocumentElement(), correctDokladBL, pol.getDoklad()).appendChild(doc.createElement(correctDokladBL.getPolozkyDokladuPropertyName()));
                Node polNode = importer.appendUpdateElement((Element) polozkyNode, this, pol); // hlavicka polozky

                // Fresh elements are created for every item, because a DOM node can have only one
                // parent.
                for (Element element : createElementsForValues(newValues, params, doc)) {
                    polNode.appendChild(element);
                }
            }

            importer.massUpdate(doc);
            // The reported count is the number of items sent to import. Import errors come from
            // the importer context.
            updateInfo.add(new WSMassUpdateInfo(polsFiltered.size(), importer.ctx().data().errorList()));

            return updateInfo;
        } finally {
            // The importer is disposed even when the import throws.
            importer.dispose();
        }
    }

    @Override
    public Set<String> listMassUpdateProperties() {
        Set<String> set = super.listMassUpdateProperties();

        // Accounting properties are offered only with the MenitZauctovani privilege. For FAV or
        // FAP with the API parameter on, a side the module does not support still offers its copy
        // flags.
        if (
            getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(), UctoPristPravaFeatures.MenitZauctovani)
        ) {
            boolean editMaDatiDalAPI = (getModul().isFav() || getModul().isFap())
                && getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.POVOLIT_MA_DATI_DAL_POLOZKY_API);
            if (isPrijemSupported()) {
                set.addAll(createDalProperties());
            } else if (editMaDatiDalAPI) {
                set.add("kopZklDalUcet");
                set.add("kopDphDalUcet");
            }

            if (isVydejSupported()) {
                set.addAll(createMdProperties());
            } else if (editMaDatiDalAPI) {
                set.add("kopZklMdUcet");
                set.add("kopDphMdUcet");
            }

            if (getModul().isSkl() || getModul().isObchod()) {
                set.add("datUcto");
                set.add("kopDatUcto");
            }
        }

        if (
            getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(), UctoPristPravaFeatures.MenitTuo)
        ) {
            set.add("typUcOp");
            set.add("kopTypUcOp");
        }

        set.add("sklad");
        set.add("baleniId");

        set.add("stredisko");
        set.add("kopStred");

        set.add("cinnost");
        set.add("kopCinnost");

        set.add("zakazka");
        set.add("kopZakazku");

        set.add("ekokomK");
        set.add("kopEkokom");

        set.add("clenDph");
        set.add("kopClenDph");

        set.add("clenKonVykDph");
        set.add("kopClenKonVykDph");

        // The VAT rate type cannot be mass-changed in the warehouse module.
        if (!getModul().isSkl()) {
            set.add("typSzbDphK");
        }

        set.add("typCenyDphK");
        set.add("uplSlevaDokl");
        set.add("slevaPol");
        set.add("objednatK");
        set.add("skupPlneni");
        set.add("poznam");

        set.add("kopTaxKey");
        set.add("taxKey");

        return set;
    }

    @Override
    protected Map<String, String> getKopirovatPropNamesMap() {
        // Maps each value to its copy flag. Keep it in step with the pairs offered in
        // listMassUpdateProperties.
        Map<String, String> map = super.getKopirovatPropNamesMap();
        map.put("typUcOp", "kopTypUcOp");
        map.put("zklDalUcet", "kopZklDalUcet");
        map.put("dphDalUcet", "kopDphDalUcet");
        map.put("zklMdUcet", "kopZklMdUcet");
        map.put("dphMdUcet", "kopDphMdUcet");
        map.put("datUcto", "kopDatUcto");
        map.put("stredisko", "kopStred");
        map.put("cinnost", "kopCinnost");
        map.put("zakazka", "kopZakazku");
        map.put("ekokomK", "kopEkokom");
        map.put("clenDph", "kopClenDph");
        map.put("clenKonVykDph", "kopClenKonVykDph");
        map.put("taxKey", "kopTaxKey");
        return map;
    }

    public void removeHotoveZakazkyAndFireWarning(Set<T> polozkyDokladu, ZakazkaBLImpl zakazkaBL, boolean isApi) {

        // Rows whose zakazka is copied from the doklad are left alone. Any other row with a
        // non-editable zakazka gets warning 110 and loses its zakazka. The passed items are
        // changed in place.
        polozkyDokladu.stream()
            .filter(polDokl -> !polDokl.isKopZakazku() && !zakazkaBL.isZakazkaMenitelna(polDokl.getZakazka()))
            .forEach(polDokl -> {
                // The two messages take the row number and zakazka in opposite order, matching
                // their placeholders.
                fireValidationResult(
                        "zakazka",
                        110,
                        isApi
                            ? getMessage("zakazkaOdebranaPolozkaApi", "Na položce č. %p zdrojového dokladu byla vyplněna hotová zakázka %p, která bude z nově vytvořeného dokladu odebrána.", new Object[]{Integer.valueOf(polDokl.getCisRad()), polDokl.getZakazka()})
                            : getMessage("zakazkaOdebranaNaPolozce", "• zakázka %p na položce č. %p\n", new Object[]{polDokl.getZakazka(), Integer.valueOf(polDokl.getCisRad())}));
                polDokl.setZakazka(null);
            });

    }

    public boolean isSkupPlneniEditable(final T pol) {
        // Deduction rows never allow skupPlneni to be edited.
        return !Arrays.asList("typPolozky.odpocetZdd", "typPolozky.odpocetZalohy")
                .contains(pol.getTypPolozkyK());
    }

    /**
     * Navysi mnozstvi existujici polozky dokladu odpovidajici ceniku, EAN kodu nebo baleni.
     *
     * @return Existujici polozka, ktere se navysilo mnozstvi. <code>null</code>
     *         v opacnem pripade.
     */
    public T increasePolozkaCountIfExists(DokladBLImpl dokladBLImpl, Doklad doklad, Cenik cenik, String eanCode, double count) throws WSValidationException {
        // A given cenik takes precedence over the EAN. Without a cenik, eanCode must not be null.
        final PolDoklMatcher<PolDokl> polozkaMatcher = (cenik != null)
                ? new PolDoklMatcher<PolDokl>() {

                    @Override
                    public boolean match(PolDokl polDokl) {
                        return cenik.equalsIgnoreVersion(polDokl.getCenik());
                    }

                }
                : new PolDoklMatcher<PolDokl>() {

                    @Override
                    public boolean match(PolDokl polDokl) {
                        return eanCode.equals(polDokl.getEanKod());
                    }

                };

        for (PolDokl polozka : doklad.getPolozkyDokladu()) {
            
            // Only rows without a package (baleniId 0) get mnozMj raised. The first matching row
            // wins, and the method returns after one change.
            if (polozkaMatcher.match(polozka) && (polozka.getBaleniId() == 0) ) {
                double mnozMj = polozka.getMnozMj();
                polozka.setMnozMj(mnozMj + count);

                // The old state holds the real previous quantity, so the handler sees the actual
                // change.
                WSPropertyState oldPropState = new WSPropertyState("mnozMj", "stará hodnota mnozMJ", mnozMj);
                WSPropertyState newPropState = new WSPropertyState("mnozMj", "nová hodnota mnozMJ", polozka.getMnozMj());
                postValMnozMj((T) polozka, oldPropState, newPropState);

                dokladBLImpl.refreshAllSumyByPolozky(doklad);
                doklad.setDirty(true);

                return (T) polozka;
            } else {
                // pokud je baleni 2,3, nebo X, tak hledat zda obsahuje cenik tento EAN
                // pokud ano, pridej pocet baleni v polozce + count
                Cenik cenikPolozka = polozka.getCenik();
                Integer cisloBaleni = CenikBLImpl.getCisloBaleni(cenikPolozka, eanCode);
                if (cenikPolozka != null && cisloBaleni != null) {
                    if (polozka.getBaleniId() == cisloBaleni.intValue()) {
                        double mnozBal = polozka.getMnozBaleni();
                        polozka.setMnozBaleni(mnozBal + count);

                        WSPropertyState oldPropState = new WSPropertyState("mnozBaleni", "stará hodnota mnozBaleni", mnozBal);
                        WSPropertyState newPropertyState = new WSPropertyState("mnozBaleni", "nová hodnota mnozBaleni", polozka.getMnozBaleni());
                        postValMnozBaleni((T) polozka, oldPropState, newPropertyState);

                        dokladBLImpl.refreshAllSumyByPolozky(doklad);
                        doklad.setDirty(true);

                        return (T) polozka;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public void create(T transientPolDokl) throws WSStaleStateException, WSDaoException {
        // Items are never created, saved or deleted on their own here, only through their doklad.
        throw new UnsupportedOperationException(getMessage("polDoklNeniMozneVytvorit", "Položku dokladu není možné samostatně vytvořit."));
    }

    @Override
    public void update(T transientPolDokl) throws WSStaleStateException, WSDaoException {
        throw new UnsupportedOperationException(getMessage("polDoklNeniMozneUlozit", "Položku dokladu není možné samostatně uložit."));
    }

    @Override
    public void delete(T persistentPolDokl) throws WSStaleStateException, WSDaoException {
        throw new UnsupportedOperationException(getMessage("polDoklNeniMozneSmazat", "Položku dokladu není možné samostatně smazat."));
    }

    public void refreshMnozMjReal(List<T> pols) throws WSBusinessException {
        if (pols == null || pols.isEmpty()) {
            return;
        }

        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(30003);
        Map<T, PolObch> polObchMap = null;
        String typVazbySady = null;
        // The first item's module picks the link type for the whole list. FAV and FAP use the
        // invoice link, warehouse uses the warehouse link, and any other module changes nothing.
        Modul modul = getModul(pols.get(0));

        if (modul.isFav() || modul.isFap()) {
            polObchMap = vazbaBL.findPolozky(pols, "typVazbyDokl.obchod_faktura_pol");
        } else if (modul.isSkl()) {
            typVazbySady = "typVazbyDokl.obchod_sklad_pol";
            polObchMap = vazbaBL.findPolozky(pols, "typVazbyDokl.obchod_sklad_pol");
        }

        if (WSUtils.isNotEmpty(polObchMap)) {
            // Groups rows per order item. The LinkedHashMap keeps the order in which they were
            // found.
            Map<PolObch, List<T>> polObchMapInverted = new LinkedHashMap<PolObch, List<T>>();

            for (Map.Entry<T, PolObch> entry : polObchMap.entrySet()) {
                polObchMapInverted.computeIfAbsent(entry.getValue(), k -> new ArrayList<>()).add(entry.getKey());
            }

            for (Map.Entry<PolObch, List<T>> entry : polObchMapInverted.entrySet()) {
                List<T> polDokls = entry.getValue();
                PolObch polObch = entry.getKey();

                // A set in a warehouse link is not reduced row by row. It is reduced once, only
                // when no other row of the doklad outside pols still links to it. The other rows
                // are taken from the first item's doklad.
                if (getModul(polDokls.get(0)).isSkl() && typVazbySady != null && isCenikSada(polObch)) {
                    List<PolDokl> vsechnyPolDokl = new ArrayList<PolDokl>(pols.get(0).getDoklad().getPolozkyDokladu());
                    List<PolDokl> zbyvajiciPolozky = (List) WSUtils.subtract(vsechnyPolDokl, pols);
                    boolean existujiDalsiVazby = vazbaBL.existVazba(polObch, zbyvajiciPolozky, typVazbySady);

                    if (!existujiDalsiVazby) {
                        List<VazbaDokl> vazby = vazbaBL.findVazby(polDokls.get(0), typVazbySady);

                        // Subtracts the amount only when the first row has exactly one set link
                        // and that amount is non-zero. The result is floored at 0.
                        if (vazby != null && vazby.size() == 1 && vazby.get(0).getCastka() != 0.0) {
                            polObch.setMnozMjReal(Math.max(polObch.getMnozMjReal() - vazby.get(0).getCastka(), 0));
                        }

                    }

                    // Skips the per-row subtraction below for sets.
                    continue;
                }

                for (T pol : polDokls) {
                    // In the warehouse module a row with zero mnozMj counts with its planned
                    // quantity. Example: real 5, row 7 gives max(5 - 7, 0) = 0, never negative.
                    double mnozMj = (pol.getMnozMj() == 0.0 && modul.isSkl() ? pol.getMnozMjPlan() : pol.getMnozMj());
                    polObch.setMnozMjReal(Math.max(polObch.getMnozMjReal() - mnozMj, 0));
                }
            }
        }
    }
}
