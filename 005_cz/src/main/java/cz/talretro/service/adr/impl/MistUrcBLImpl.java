/*
 * Business logic for MistUrc records, which belong to a firma and carry primarni and stat. A new
 * record becomes primary when it is its firm's only one, and it takes the firm's stat. If that
 * leaves no stat, the stat from the project settings for the current calendar date is used.
 * kontaktOsoba is license-restricted unless responsible persons are supported. GDPR data lists the
 * personal fields and, for document relations, which MistUrc fields each document property covers.
 * Setting primarni to true clears the flag on the firm's other records.
 */
package cz.talretro.service.adr.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.gdpr.GdprFieldType;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.w.impl.DefiniceUceluBLImpl;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.adr.MistUrc;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MistUrcBLImpl extends UctoBLImpl<MistUrc> {

    private static final Logger LOG = LoggerFactory.getLogger(MistUrcBLImpl.class);
    private static final Class<MistUrc> VO_CLAZZ = MistUrc.class;

    public MistUrcBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public void initNewVoDefaults(MistUrc mur) throws WSDaoLocalizedException {
        super.initNewVoDefaults(mur);

        // The firm-based defaults apply only when firma is set. Otherwise only the settings
        // fallback below can fill stat.
        if (mur.getFirma() != null) {
            Collection murs = mur.getFirma().getMistaUrceni();

            // Primary when the firm has no records yet, or its single record is this one; with one
            // other record present the flag is left unchanged.
            if (murs.size() == 0
                    || ((murs.size() == 1) && murs.contains(mur))) {
                mur.setPrimarni(true);
            }
            // The firm's stat is copied even when it is null, in which case the check below still
            // fills in a default.
            mur.setStat(mur.getFirma().getStat());
        }

        // For example, a record without a firma, or whose firm has no stat, gets the stat from the
        // project settings valid for the current date.
        if (mur.getStat() == null) {
            mur.setStat(getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).getStat());
        }
    }



    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
        Set<String> set = super.createDefaultLicenseRestrictedProperties();

        boolean bZodpovednaOsoba = getUctoProject().isZodpovednaOsobaSupported();

        // kontaktOsoba is added to the restricted set when the project does not support a
        // responsible person.
        if (!bZodpovednaOsoba) {
            set.add("kontaktOsoba");
        }

        return set;
    }

    @Override
    protected Map<String, GdprFieldType> getGdprRestrictedFieldsInternal() {
        // Unlike contacts, the name fields nazev and nazev2 are treated as personal here,
        // alongside the address and phone fields. A new map is built on each call.
        Map<String, GdprFieldType> fields = new HashMap<>();
        fields.put("nazev", GdprFieldType.OSOBNI);
        fields.put("nazev2", GdprFieldType.OSOBNI);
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
        // When beanKey resolves to a document form, its address-related properties are mapped to
        // MistUrc fields. For example, nazFirmy covers nazev and nazev2, and kontaktTel covers
        // mobil, tel and fax. For other forms the inherited map is returned unchanged.
        Map<String, Set<String>> map = super.getGdprRestrictedFieldsForRelation(beanKey);
        // specifické relací pro místo určení
        DefiniceUceluBLImpl defBl = (DefiniceUceluBLImpl) getVoBL(UctoFormConstants.DEFINICE_UCELU_ID);
        int typFormId = defBl.getFormId(beanKey);
        WSValueObjectBL beanKeyBL = getVoBL(typFormId);
        if (beanKeyBL instanceof DokladBL){
            // Doklady
            map.put("kontaktEmail", WSUtils.arrayAsSet(new String[]{"email"}));
            map.put("kontaktTel", WSUtils.arrayAsSet(new String[]{"mobil", "tel", "fax"}));
            map.put("mesto", WSUtils.arrayAsSet(new String[]{"mesto"}));
            map.put("nazFirmy", WSUtils.arrayAsSet(new String[]{"nazev", "nazev2"}));
            map.put("psc", WSUtils.arrayAsSet(new String[]{"psc"}));
            map.put("stat", WSUtils.arrayAsSet(new String[]{"stat"}));
            map.put("ulice", WSUtils.arrayAsSet(new String[]{"ulice"}));
        }
        return map;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public String getIdentifierForGdprCheck() {
        // nazev is the field used to identify a MistUrc record in GDPR checks.
        return "nazev";
    }

    public void postValPrimarni(MistUrc mur,
            WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {

        final String propName = "primarni";
        final boolean newPrimarni = newPropState.booleanValue();

        if (newPrimarni) {
            boolean bChanged = false;

            // Precondition: mur must have a firma. Every other record of that firm loses its
            // primary flag, leaving at most one primary.
            for (MistUrc mur2 : mur.getFirma().getMistaUrceni()) {
                if (!mur2.equals(mur) && mur2.isPrimarni()) {
                    mur2.setPrimarni(false);
                    bChanged = true;
                }
            }

            // The table is refreshed only when some other record actually changed.
            if (bChanged) {
                fireTableRowsUpdated();
            }
        }

        fireOkPostValidationResult(propName);
    }

}
