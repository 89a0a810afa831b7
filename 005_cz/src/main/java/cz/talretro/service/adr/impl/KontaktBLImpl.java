/*
 * Business logic for Kontakt records, the contacts that belong to an Adresar firma. It shapes the
 * views: stitky is dropped from the query projection and filled per row from the entity, and it
 * sets the visible, sensitive, full-text and license-restricted property sets from project
 * parameters and module access. It lists personal fields for GDPR checks, plus extra relation
 * mappings when the related form is a document. On validation it checks that the username is
 * unique and then checks rodCis. Post-validation handlers keep a single primary contact per firm
 * and clear primarni when the firm changes.
 */
package cz.talretro.service.adr.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.gdpr.GdprFieldType;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.DefiniceUceluBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KontaktBLImpl extends UctoBLImpl<Kontakt> implements PrilohableBL, UdalostableBL {

    private static final Logger LOG = LoggerFactory.getLogger(KontaktBLImpl.class);
    private static final Class<Kontakt> VO_CLAZZ = Kontakt.class;

    public KontaktBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    /**
     * Every Kontakt form gets a KontaktAccessor bound to this BL instance.
     */
    @Override
    public UctoAccessor<Kontakt> createAccessor() {
        return new KontaktAccessor(this);
    }

    protected void initProjectionsForGui() {
        // A status support is installed on the DAO only for form id 4003. It projects the master
        // view properties plus the nazev of the firma association; other forms leave the DAO's
        // status support untouched.
        if (getFormInfo().getId() == 4003) {
            WSStatusSupport ss = new WSStatusSupport(getVoClass());
            ss.setMasterProjection(getViewMasterProjectionPropertiesArray());
            ss.putAssociationProjection("firma", new String[]{"nazev"});
            getDao().setStatusSupport(ss);
        }
    }

    @Override
    public List<String> getViewMasterProjectionProperties() {
        List<String> list = super.getViewMasterProjectionProperties();

        // štítky se plní jako virtuální vlastnost, v projekci je nenačítáme
        list.remove("stitky");

        return list;
    }

    @Override
    protected Set<String> createViewVirtualProperties() {
        Set<String> set = super.createViewVirtualProperties();
        // Registering stitky as virtual lets fillViewVoVirtualProperties below supply it, which
        // matches its removal from the projection above.
        set.add("stitky");
        return set;
    }

    @Override
    public void fillViewVoVirtualProperties(WSViewVo viewVo) {
        super.fillViewVoVirtualProperties(viewVo);

        // The view row keeps its source entity under "_this"; the cast assumes that entity is a
        // Kontakt.
        Kontakt kon = (Kontakt) viewVo.getValue("_this");

        viewVo.setValue("stitky", kon.getStitky());
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> visibleProps = super.createDefaultVisibleProperties();
        // blocked and blockedText are hidden by default only in GUI projects; other projects keep
        // the superclass set.
        if (isGuiProject()) {
            visibleProps.remove("blocked");
            visibleProps.remove("blockedText");
        }
        return visibleProps;
    }

    @Override
    protected Set<String> createDefaultSensitiveProperties() {
        Set<String> result = super.createDefaultSensitiveProperties();
        ParamProvider pp = getUctoProject().getParamProvider();       
        Boolean showContactPassword = pp.getBooleanValue(ParamConstants.Parameter.SHOW_CONTACT_PASSWORD);       
        // password is added to the sensitive properties unless the SHOW_CONTACT_PASSWORD parameter
        // is true.
        if(!showContactPassword){
            result.add("password");
        }
        return result;
    }    

    @Override
    protected Map<String, GdprFieldType> getGdprRestrictedFieldsInternal() {
        // A new map is built on each call, with every listed field marked as OSOBNI (personal)
        // data.
        Map<String, GdprFieldType> fields = new HashMap<>();
        fields.put("rodCis", GdprFieldType.OSOBNI);
        fields.put("datNaroz", GdprFieldType.OSOBNI);
        fields.put("jmeno", GdprFieldType.OSOBNI);
        fields.put("prijmeni", GdprFieldType.OSOBNI);
        fields.put("titul", GdprFieldType.OSOBNI);
        fields.put("titulZa", GdprFieldType.OSOBNI);
        fields.put("osloveni", GdprFieldType.OSOBNI);
        fields.put("ulice", GdprFieldType.OSOBNI);
        fields.put("psc", GdprFieldType.OSOBNI);
        fields.put("mesto", GdprFieldType.OSOBNI);
        fields.put("tel", GdprFieldType.OSOBNI);
        fields.put("mobil", GdprFieldType.OSOBNI);
        fields.put("email", GdprFieldType.OSOBNI);
        fields.put("fax", GdprFieldType.OSOBNI);
        return fields;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public Map<String, Set<String>> getGdprRestrictedFieldsForRelation(final String beanKey) {
        // The form id registered for beanKey is resolved through DefiniceUceluBLImpl, and the BL
        // of that form is looked up. Only when it is a DokladBL are document relation keys added
        // to the inherited map, each pointing to the Kontakt fields it covers. For example,
        // kontaktJmeno covers jmeno and prijmeni. Keys that already exist in the inherited map are
        // overwritten.
        Map<String, Set<String>> map = super.getGdprRestrictedFieldsForRelation(beanKey);
        // specifické relací pro Kontakt
        DefiniceUceluBLImpl defBl = (DefiniceUceluBLImpl) getVoBL(UctoFormConstants.DEFINICE_UCELU_ID);
        int typFormId = defBl.getFormId(beanKey);
        WSValueObjectBL beanKeyBL = getVoBL(typFormId);
        if (beanKeyBL instanceof DokladBL){
            // Doklady
            map.put("kontaktEmail", WSUtils.arrayAsSet(new String[]{"email"}));
            map.put("kontaktJmeno", WSUtils.arrayAsSet(new String[]{"jmeno", "prijmeni"}));
            map.put("kontaktTel", WSUtils.arrayAsSet(new String[]{"mobil", "tel"}));
        }
        return map;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public String getIdentifierForGdprCheck() {
        // prijmeni is the field used to identify a contact in GDPR checks.
        return "prijmeni";
    }

    @Override
    public void initNewVoDefaults(Kontakt kon) throws WSDaoLocalizedException {
        super.initNewVoDefaults(kon);

        if (kon.getFirma() != null) {
            Collection kontakty = kon.getFirma().getKontakty();

            // Same rule as for the firm's other primary-flagged records: the first or only contact
            // of a firm starts as primary.
            if (kontakty.size() == 0
                    || ((kontakty.size() == 1) && kontakty.contains(kon))) {
                kon.setPrimarni(true);
            }
        }
    }

    @Override
    protected Set<String> createDefaultFullTextSearchProperties() {
        Set<String> ftp = super.createDefaultFullTextSearchProperties();
        ftp.add("jmeno");
        ftp.add("prijmeni");
        ftp.add("funkce");
        ftp.add("popis");
        return ftp;
    }

    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
        Set<String> set = super.createDefaultLicenseRestrictedProperties();

        // osloveni is restricted when the project lacks advanced activity support.
        boolean pokrocile = getUctoProject().isPokrocileAktivitySupported();
        if (!pokrocile) {
            set.add("osloveni");
        }
        // odesilatObj, odesilatNab, odesilatPpt a odesilatSkl jsou povoleny, pokud je daná agenda přístupná
        if (!(getUctoProject().hasModulAccess("OBP") || getUctoProject().hasModulAccess("OBV"))) {
            set.add("odesilatObj");
        }
        if (!(getUctoProject().hasModulAccess("NAP") || getUctoProject().hasModulAccess("NAV"))) {
            set.add("odesilatNab");
        }
        if (!(getUctoProject().hasModulAccess("PPP") || getUctoProject().hasModulAccess("PPV"))) {
            set.add("odesilatPpt");
        }
        if (!getUctoProject().hasModulAccess("SKL")) {
            set.add("odesilatSkl");
        }

        return set;
    }

    @Override
    public void validate(Kontakt kontakt) throws WSValidationException,
            WSDaoException {
        // The superclass validation runs first; if it throws, the username and rodCis checks are
        // never reached.
        super.validate(kontakt);

        String propName = "username";
        String errorMsg = "";

        // A DAO failure during the duplicate lookup becomes a validation error carrying the
        // exception message, instead of propagating as a DAO exception.
        try {
            errorMsg = checkDuplicituUsername(kontakt);
        } catch (WSDaoException ex) {
            errorMsg = ex.getMessage();
        }

        // null means the username is free. Any other message, including DAO failure text, fires an
        // error result and throws, so rodCis is validated only after the username passes.
        if (errorMsg == null) {
            fireOkValidationResult(propName);

        } else {
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY,
                    errorMsg);
            throw new WSValidationException(propName, errorMsg);
        }

        propName = "rodCis";
        String newRodCis = kontakt.getRodCis();
        validateRodCis(newRodCis, propName, true);
    }

    public String checkDuplicituUsername(Kontakt kontakt)
            throws WSDaoException {
        // A blank or null username never counts as a duplicate, so any number of contacts may have
        // no username.
        if (StringUtils.isBlank(kontakt.getUsername())) {
            return null;
        }

        // Looks up a stored contact with the same username. If the match is this same record
        // (compared ignoring version), it is not a duplicate. This is the case when an existing
        // contact is saved without changing its username.
        Kontakt dbKontakt = findByValue("username",
                kontakt.getUsername());

        if (dbKontakt != null) {
            if (!dbKontakt.equalsIgnoreVersion(kontakt)) {
                return getMessage(
                        "kontaktDuplicitniUsername",
                        "Username '%p' již používá jiný záznam.",
                        new Object[]{kontakt.getUsername()});
            }
        }

        return null;
    }

    public void postValPrimarni(Kontakt kon,
                                WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {

        final String propName = "primarni";
        final boolean newPrimarni = newPropState.booleanValue();

        if (newPrimarni) {
            boolean bChanged = false;

            // Precondition: kon must have a firma. Every other contact of that firm loses its
            // primary flag, so at most one stays primary after this handler runs.
            for (Kontakt kon2 : kon.getFirma().getKontakty()) {
                if (!kon2.equals(kon) && kon2.isPrimarni()) {
                    kon2.setPrimarni(false);
                    bChanged = true;
                }
            }

            // The table is refreshed only when some other contact was actually changed.
            if (bChanged) {
                fireTableRowsUpdated();
            }
        }

        fireOkPostValidationResult(propName);
    }

    public void postValFirma(Kontakt kon,
                             WSPropertyState oldPropState,
                             WSPropertyState newPropState) throws WSValidationException {

        final String propName = "firma";
        Adresar newFirma = (Adresar) newPropState.getValue();

        // kontakt převáděný pod jinou firmu přestává být primární
        kon.setPrimarni(false);

        fireOkPostValidationResult(propName);
    }

    public void postValRodCis(Kontakt kontakt,
                              WSPropertyState oldPropState,
                              WSPropertyState newPropState) throws WSValidationException {

        final String propName = "rodCis";
        String newRodCis = newPropState.stringValue();

        // The OK result is fired only if the inherited rodCis helper returns without throwing.
        validateRodCisThenFillRodCis(kontakt, newRodCis, propName);
        fireOkPostValidationResult(propName);
    }

    @Override
    protected WSFilterGroupsPreparer createFiltersPreparer() {
        return new KontaktFilterGroupsPreparer();
    }

    public class KontaktFilterGroupsPreparer extends WSFilterGroupsPreparer {

        /**
         * Only one filter group is offered, built on the firma association.
         */
        public WSFilterGroups prepare() {
            WSFilterGroups fgroups = new WSFilterGroups(service);

            fgroups.add(createFirmaFilterGroup(
                    "firma"));

            return fgroups;
        }

        /**
         * The group has three choices: unrestricted, firma empty (isNull) and firma filled
         * (isNotNull). The item keys are used as labels.
         */
        protected WSFilterGroup<Object> createFirmaFilterGroup(String firmaPropertyName) {
            WSFilterGroup<Object> fgroup = new WSFilterGroup<Object>(
                    "filterFirma", getService());

            fgroup.setToolTipKey("filterFirma");

            fgroup.addNeomezenoItem("filterFirmaNeomezena");
            fgroup.addItem("filterFirmaNevyplnena",
                    WSFilters.isNull(firmaPropertyName),
                    WSFilterObject.KeyType.LABEL);
            fgroup.addItem("filterFirmaVyplnena",
                    WSFilters.isNotNull(firmaPropertyName),
                    WSFilterObject.KeyType.LABEL);

            return fgroup;
        }
    }
}
