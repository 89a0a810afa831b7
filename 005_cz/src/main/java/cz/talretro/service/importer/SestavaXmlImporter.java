/*
 * Imports reports with their rows, column titles and an optional recalculation action. importItem
 * runs the inherited import, then wraps the persist action with any prepocti actions found in the
 * element. Rows in radkySestavy go through RadekXmlImporter; header row references that name rows
 * not yet existing become temporary rows keyed by tmpId, and afterSetImported swaps those and
 * temporary sum references for the imported rows before checking each row's formulas. Column title
 * properties stay editable whatever the inherited accessibility says.
 */
package cz.talretro.service.importer;

import cz.talretro.api.actions.Action;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.WSPropertyImportException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBeanAccessibility;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.actions.ActionsAwarePersisterItemAction;
import cz.talretro.service.importer.actions.SestavaXmlHelper;
import cz.talretro.service.uses.impl.RadekBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.uses.Radek;
import cz.talretro.vo.uses.Sestava;
import cz.talretro.vo.uses.Sumace;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.w3c.dom.Element;

/**
 * Importér dat sestavy - položky {@code radkySestavy} a názvy sloupců
 */
public class SestavaXmlImporter extends UctoXmlImporter<Sestava> {

    /**
     * Name handed to SestavaXmlHelper to pick the recalculation action out of the element.
     */
    public static final String ACTION_PREPOCTI_SESTAVU = "prepocti";

    /**
     * The 24 column title properties, base title plus A, B and C variants for columns 1 to 6, that
     * getMasterVoAccessibility always reports as editable.
     */
    private static final Set<String> EDITABLE_DESPITE_ACCESSOR = Set.of("nazevSloup1", "nazevSloupA1", "nazevSloupB1", "nazevSloupC1",
            "nazevSloup2", "nazevSloupA2", "nazevSloupB2", "nazevSloupC2", "nazevSloup3",
            "nazevSloupA3", "nazevSloupB3", "nazevSloupC3", "nazevSloup4", "nazevSloupA4",
            "nazevSloupB4", "nazevSloupC4", "nazevSloup5", "nazevSloupA5", "nazevSloupB5",
            "nazevSloupC5", "nazevSloup6", "nazevSloupA6", "nazevSloupB6", "nazevSloupC6");

    public SestavaXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }

    @Override
    public ImportSaver.ItemForPersister<Sestava> importItem(Element voElem, Sestava vo) throws WSBusinessException {
        ImportSaver.ItemForPersister<Sestava> supItem = super.importItem(voElem, vo);
        // A null item or one marked do-not-modify gets no actions and is returned as is.
        if (supItem == null || supItem.isMarkedDoNotModify()) {
            return supItem;
        }

        Sestava voFromImport = supItem.getValueObject();
        List<Action> actions = new ArrayList<>();
        SestavaXmlHelper sestavaXmlHelper = new SestavaXmlHelper(this, voFromImport);
        actions.addAll(sestavaXmlHelper.processActions(voElem, ACTION_PREPOCTI_SESTAVU));

        // The item is rebuilt only when at least one action was found; otherwise the inherited
        // persist action stays unchanged.
        if (!actions.isEmpty()) {
            supItem = new ImportSaver.ItemForPersister<>(voFromImport, new ActionsAwarePersisterItemAction(supItem.getPersistAction(), actions));
        }
        return supItem;
    }

    @Override
    public void modifyImportedPropertiesList(List<String> result) {
        super.modifyImportedPropertiesList(result);
        result.add("radkySestavy");
        // zobrazit1 to zobrazit6 are moved to the start of the import order when present.
        this.putOnBeginIfExists(result, "zobrazit1", "zobrazit2", "zobrazit3", "zobrazit4", "zobrazit5", "zobrazit6");
    }

    @Override
    public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
        if ("radkySestavy".equals(propertyName)) {
            return (WSValueObjectBLImpl) logika().getVoBL(UctoFormConstants.UC_SEST_RADEK_ID);
        } else {
            return super.getVoBLForSet(propertyName);
        }
    }

    @Override
    protected void importSet(Sestava masterVo, String propertyName, Element itemElement) throws WSBusinessException {
        WSValueObjectBLImpl voBLForSet = getVoBLForSet(propertyName);
        // The set overload runs only for row logic, which getVoBLForSet returns for radkySestavy;
        // the inherited import runs afterwards in every case.
        if (voBLForSet instanceof RadekBLImpl) {
            importSet(itemElement, masterVo, propertyName, voBLForSet);
        }
        super.importSet(masterVo, propertyName, itemElement);
    }

    @Override
    public XmlImporter createSetXmlImporter(Sestava masterVo, String propertyName, WSValueObjectBLImpl setVoBL) throws WSBusinessException {
        if ("radkySestavy".equals(propertyName)) {
            return new RadekXmlImporter(setVoBL, ctx, masterVo);
        }
        return super.createSetXmlImporter(masterVo, propertyName, setVoBL);
    }

    @Override
    protected <U extends WSValueObject> void afterSetImported(Sestava sestava, String propertyName,
                                                              WSValueObjectBLImpl<U> setVoBL, Set<U> polozky, Set<U> polozkyToRemove, XmlImporter.ItemsChangeInfo<U> itemsChangeInfo)
            throws WSBusinessException {
        if ("radkySestavy".equals(propertyName)) {
            // nahradit dočasné řádky (podle tmpId) v hlavičce a v sumacích importovanými řádky

            Predicate<Radek> tmpRadek = r -> r != null && r.isTransient() && r.getTmpId() != null;
            // Header references are resolved first, then the sum references of each row; any
            // unresolved temporary reference aborts the import before checkRadky runs.
            this.replaceTmpRadek(sestava, setVoBL, tmpRadek, sestava::getRadkaCil, sestava::setRadkaCil, "radkaCil");
            this.replaceTmpRadek(sestava, setVoBL, tmpRadek, sestava::getRadkaRozdil1, sestava::setRadkaRozdil1, "radkaRozdil1");
            this.replaceTmpRadek(sestava, setVoBL, tmpRadek, sestava::getRadkaRozdil2, sestava::setRadkaRozdil2, "radkaRozdil2");
            this.replaceTmpRadek(sestava, setVoBL, tmpRadek, sestava::getRadkaZaokr1, sestava::setRadkaZaokr1, "radkaZaokr1");
            this.replaceTmpRadek(sestava, setVoBL, tmpRadek, sestava::getRadkaZaokr2, sestava::setRadkaZaokr2, "radkaZaokr2");

            // Each summation of each row may point at a temporary row, resolved the same way as
            // the header references.
            for (Radek r : sestava.getRadkySestavy()) {
                for (Sumace s : r.getSumace()) {
                    this.replaceTmpRadek(sestava, setVoBL, tmpRadek, s::getRadekSum, s::setRadekSum, "radekSum");
                }
            }

            // Checked only after all temporary references were replaced, against the rows as
            // imported.
            checkRadky(sestava);
        }
        super.afterSetImported(sestava, propertyName, setVoBL, polozky, polozkyToRemove, itemsChangeInfo);
    }

    /**
     * Stops at the first row that has summations together with standard or user formulas; a row
     * with only one kind, or none, passes.
     */
    private void checkRadky(Sestava sestava) throws WSBusinessException {
        for (Radek radek : sestava.getRadkySestavy()) {
            if (radek.getStdPredpisy().size() > 0 && radek.getSumace().size() > 0) {
                throw new WSBusinessException(getVoBL().getMessage("sestavaRadekSumaceStdPredpis", "Řádek sestavy '%p' nemůže mít současně vyplněný sumační a standardní předpis sestavy.", radek));
            }

            if (radek.getUzivPredpisy().size() > 0 && radek.getSumace().size() > 0) {
                throw new WSBusinessException(getVoBL().getMessage("sestavaRadekSumaceUzivPredpis", "Řádek sestavy '%p' nemůže mít současně vyplněný sumační a uživatelský předpis sestavy.", radek));
            }
        }
    }

    /**
     * Resolves one reference through its getter and setter, acting only when the filter marks it
     * temporary. Example: radkaCil given as ws:R10 became a temporary row with tmpId R10; that row
     * is evicted from the row logic, the first row in radkySestavy with tmpId R10 is set as
     * radkaCil, and if no row matches, a WSPropertyImportException names radkaCil and R10.
     */
    private <U extends WSValueObject> void replaceTmpRadek(Sestava sestava, WSValueObjectBLImpl<U> setVoBL, Predicate<Radek> filter, Supplier<? extends Radek> supplier, Consumer<? super Radek> consumer, String property) throws WSDaoException, WSPropertyImportException {
        Radek radekSumTmp = supplier.get();
        if (filter.test(radekSumTmp)) {
            String tmpId = radekSumTmp.getTmpId();

            ((WSValueObjectBLImpl) setVoBL).evict(radekSumTmp);
            Optional<Radek> first = sestava.getRadkySestavy()
                    .stream()
                    .filter(radek -> tmpId.equals(radek.getTmpId()))
                    .findFirst();
            first.ifPresent(consumer);
            if (!first.isPresent()) {
                throw new WSPropertyImportException(property, tmpId,
                        getVoBL().getMessage("missingMandatoryField", "Zadaný text '%p' musí identifikovat objekt, '%p' je povinná položka.",
                                tmpId, property));
            }
        }
    }

    @Override
    protected String detectIfNotFoundMode(Sestava sestava, String propertyName, Element voElem) {
        // The five header row references get the create-tmp mode, so they may name rows that
        // appear later in the same import; other properties keep the inherited mode.
        if (this.radkyHlavicka().anyMatch(p -> p.equals(propertyName))) {
            return "create-tmp";
        }

        return super.detectIfNotFoundMode(sestava, propertyName, voElem);
    }

    @Override
    protected WSValueObject createVazebniObjectTmp(WSValueObjectBL voBl, String propertyName, Object propertyValue) throws WSBusinessException {
        WSValueObject vazebniObjectTmp = super.createVazebniObjectTmp(voBl, propertyName, propertyValue);
        if (this.radkyHlavicka().anyMatch(p -> p.equals(propertyName))) {
            Radek radekTmp = (Radek) vazebniObjectTmp;
            // The tmpId is the imported text without a leading ws: prefix, e.g. ws:R10 gives R10,
            // which replaceTmpRadek later matches against imported rows.
            radekTmp.setTmpId(WSStringUtils.removeStart((String) propertyValue, "ws:"));
        }

        return vazebniObjectTmp;
    }

    /**
     * Built anew on each call because a stream can be consumed only once.
     */
    private Stream<String> radkyHlavicka() {
        return Stream.of("radkaCil", "radkaRozdil1", "radkaRozdil2", "radkaZaokr1", "radkaZaokr2");
    }

    protected boolean isAccessorSupported() {
        return true;
    }

    @Override
    protected WSBeanAccessibility getMasterVoAccessibility(Sestava valueObject) throws WSDaoLocalizedException {
        WSBeanAccessibility accessibility = super.getMasterVoAccessibility(valueObject);


        // The wrapper overrides only isEditable: column titles are always editable, other
        // properties as the inherited accessibility decides.
        return new WSBeanAccessibility(null) {
            @Override
            public boolean isEditable(String propertyName) {
                return EDITABLE_DESPITE_ACCESSOR.contains(propertyName) || accessibility.isEditable(propertyName);
            }
        };
    }
}
