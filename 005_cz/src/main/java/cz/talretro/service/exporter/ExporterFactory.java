/*
 * Maps a form id to the exporter that writes that form's records to XML, and for a few document
 * forms to an EDI exporter. createXmlExporter first offers the id to two factories loaded by class
 * name and uses their exporter when they return one. Only otherwise does it check the dashboard
 * licence and pick a class from the large switch, falling back to the generic UctoXmlExporter.
 * Several alias ids are mapped to one exporter built with a fixed form id, so the exporter can
 * carry a different id from the one requested. Each call builds a new exporter; nothing is cached.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.edi.EDIExporter;
import cz.talretro.service.edi.FakturaEDIExporter;
import cz.talretro.service.edi.ObjednavkaEDIExporter;
import cz.talretro.service.edi.VydejkaEDIExporter;
import cz.talretro.service.exporter.realizace.PolozkaRealizaceXmlExporter;
import cz.talretro.service.exporter.realizace.RealizaceObjednavkyXmlExporter;
import cz.talretro.service.importer.KusovnikXmlExporter;
import cz.talretro.util.PaymentRequiredException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ExporterFactory {

    /**
     * Private so that the class serves only as a holder of static factory methods.
     */
    private ExporterFactory() {
    }

    /**
     * Never returns null: every path ends in a new exporter or an exception. It throws
     * PaymentRequiredException for the dashboard panel when the project lacks dashboard support,
     * and WSBusinessRTException when the reflective lookup fails.
     */
    public static XmlExporter createXmlExporter(int formId, WSProject projekt, RelationHandler vazebniTabulka) {
        XmlExporter xmlExporter;

        // The Majetek factory is asked first, so an id it claims wins over both the Mzdy factory
        // and the switch below; a null answer means it does not handle the id.
        xmlExporter = tryMajetek(formId, projekt, vazebniTabulka);
        if (xmlExporter != null)
            return xmlExporter;

        // Same contract for the Mzdy factory; ids taken by either factory also skip the dashboard
        // licence check that follows.
        xmlExporter = tryMzdy(formId, projekt, vazebniTabulka);
        if (xmlExporter != null)
            return xmlExporter;

        // A switch used only as a guard: it can throw but never returns, so after the break the
        // dashboard id is resolved by the second switch like any other id.
        switch (formId) {
            case UctoFormConstants.DASHBOARD_PANEL_ID:
                // The cast assumes an UctoProject, so any other WSProject type fails here with
                // ClassCastException, but only for the dashboard id.
                if (!((UctoProject) projekt).isDashboardSupported()) {
                    throw new PaymentRequiredException();
                }
                break;
        }

        switch (formId) {
            case WSBaseFormConstants.SETTING_ID:
                return new WSSettingXmlExporter(formId, projekt, vazebniTabulka);
            case WSBaseFormConstants.SETTING_SHARED_ID:
                return new GlobalStoreXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.NASTAV_DPH_ID:
                return new SazbaDphXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.NASTAV_NASTAVENI_ID:
                return new NastaveniXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.OSCERT_ID:
            // The literal ids 1042 and 1044 share the certificate exporter with OSCERT_ID and keep
            // their own form id.
            case 1042:
            case 1044:
                return new CertifikatXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.PRILOHA_ID:
                return new PrilohaXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.REPORT_ID:
                return new ReportXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.UC_DOKL_UCTY_ID:
                return new UcetXmlExporter(formId, projekt, vazebniTabulka);
            // These document type forms share one exporter class, each instance built with the
            // requested form id.
            case UctoFormConstants.INT_TYP_ID:
            case UctoFormConstants.SKL_TYP_ID:
            case UctoFormConstants.FAV_TYP_ID:
            case UctoFormConstants.FAV_TYP_PRODEJKY_ID:
            case UctoFormConstants.PHL_TYP_ID:
            case UctoFormConstants.TXZ_TYP_ID:
            case UctoFormConstants.TXP_TYP_ID:
            case UctoFormConstants.FAP_TYP_ID:
            case UctoFormConstants.ZAV_TYP_ID:
            case UctoFormConstants.BAN_TYP_ID:
            case UctoFormConstants.BAN_TYP_ZAPOCTY_ID:
            case UctoFormConstants.POK_TYP_ID:
            case UctoFormConstants.NAP_TYP_ID:
            case UctoFormConstants.NAV_TYP_ID:
            case UctoFormConstants.PPP_TYP_ID:
            case UctoFormConstants.PPV_TYP_ID:
            case UctoFormConstants.OBP_TYP_ID:
            case UctoFormConstants.OBV_TYP_ID:
                return new TypDokladuXmlExporter(formId, projekt, vazebniTabulka);

            // Document forms share DokladXmlExporter in the same way, each keeping its own id.
            case UctoFormConstants.INT_DOKL_ID:
            case UctoFormConstants.SKL_AKT_ID:
            case UctoFormConstants.FAV_AKT_ID:
            case UctoFormConstants.FAV_PRODEJKY_ID:
            case UctoFormConstants.PHL_AKT_ID:
            case UctoFormConstants.TXZ_AKT_ID:
            case UctoFormConstants.TXP_AKT_ID:
            case UctoFormConstants.FAP_AKT_ID:
            case UctoFormConstants.ZAV_AKT_ID:
            case UctoFormConstants.BAN_AKT_ID:
            case UctoFormConstants.BAN_ZAPOCTY_ID:
            case UctoFormConstants.POK_AKT_ID:
            case UctoFormConstants.NAP_DOKL_ID:
            case UctoFormConstants.NAV_DOKL_ID:
            case UctoFormConstants.PPP_DOKL_ID:
            case UctoFormConstants.PPV_DOKL_ID:
            case UctoFormConstants.OBP_DOKL_ID:
            case UctoFormConstants.OBV_DOKL_ID:
                return new DokladXmlExporter(formId, projekt, vazebniTabulka);

            // Item forms share PolDoklXmlExporter; OBP_POL_ID and OBV_POL_ID are not in this group
            // and go to PolObchXmlExporter further down.
            case UctoFormConstants.INT_POL_ID:
            case UctoFormConstants.SKL_POL_ID:
            case UctoFormConstants.FAV_POL_ID:
            case UctoFormConstants.PHL_POL_ID:
            case UctoFormConstants.TXZ_POL_ID:
            case UctoFormConstants.TXP_POL_ID:
            case UctoFormConstants.FAP_POL_ID:
            case UctoFormConstants.ZAV_POL_ID:
            case UctoFormConstants.BAN_POL_ID:
            case UctoFormConstants.BAN_POL_BAN_ZAPOCTY_PR_ID:
            case UctoFormConstants.POK_POL_ID:
            case UctoFormConstants.NAP_POL_ID:
            case UctoFormConstants.NAV_POL_ID:
            case UctoFormConstants.PPP_POL_ID:
            case UctoFormConstants.PPV_POL_ID:
                return new PolDoklXmlExporter(formId, projekt, vazebniTabulka);

            // All listed series forms, RADA_MODULFREE_ID included, share RadaXmlExporter with
            // their own ids.
            case UctoFormConstants.INT_RADY_ID:
            case UctoFormConstants.SKL_RADY_ID:
            case UctoFormConstants.FAV_RADY_ID:
            case UctoFormConstants.PHL_RADY_ID:
            case UctoFormConstants.TXZ_RADY_ID:
            case UctoFormConstants.TXP_RADY_ID:
            case UctoFormConstants.FAP_RADY_ID:
            case UctoFormConstants.ZAV_RADY_ID:
            case UctoFormConstants.BAN_RADY_ID:
            case UctoFormConstants.POK_RADY_ID:
            case UctoFormConstants.NAP_RADY_ID:
            case UctoFormConstants.NAV_RADY_ID:
            case UctoFormConstants.PPP_RADY_ID:
            case UctoFormConstants.PPV_RADY_ID:
            case UctoFormConstants.OBP_RADY_ID:
            case UctoFormConstants.OBV_RADY_ID:
            case UctoFormConstants.RADA_MODULFREE_ID:
                return new RadaXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.UC_SEST_UCET_ID:
                return new SestavaXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.UC_SEST_RADEK_ID:
                return new RadekXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.UC_SEST_STD_PRED_ID:
                return new StdPredpisXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.UC_SEST_SUM_ID:
                return new SumaceXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.UC_SEST_UMISTENI_UCTU_ID:
                return new UmisteniUctuXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.UC_SEST_PRICTENI_ROZDILU_ID:
                return new VyberRadkuXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.ADR_FIR_ID:
            // The literal ids 4007 and 4008 also use AdresarXmlExporter and keep their own form
            // id.
            case 4007:
            case 4008:
                return new AdresarXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.ADR_KON_ID:
            case UctoFormConstants.ADR_ADR_KON_ID:
            case UctoFormConstants.ADR_KON_STD_ID:
                // All three contact ids build the exporter with ADR_KON_STD_ID instead of formId,
                // so the exporter is set up the same way whichever of them was requested.
                return new KontaktXmlExporter(UctoFormConstants.ADR_KON_STD_ID, projekt, vazebniTabulka);
            case UctoFormConstants.ADR_UDA_ID:
            case UctoFormConstants.ADR_ADR_UDA_ID:
            case UctoFormConstants.MAJ_ADRUDALOSTMAJ_ID:
                // Likewise the three event ids are all exported under MAJ_ADRUDALOSTMAJ_ID.
                return new AdrUdalostXmlExporter(UctoFormConstants.MAJ_ADRUDALOSTMAJ_ID, projekt, vazebniTabulka);
            case UctoFormConstants.ADR_SMLOUVY_ID:
            case 4121:
                // ADR_SMLOUVY_ID is mapped to the literal id 4121, so both ids yield an
                // identically built exporter.
                return new SmlouvaXmlExporter(4121, projekt, vazebniTabulka);
            case UctoFormConstants.ADR_POL_SMLOUVY_ID:
            case 4103:
            case 4104:
            case 4105:
                // Contract item forms keep their own id; 4103, 4104 and 4105 are extra ids routed
                // to the same class.
                return new PolSmlouvyXmlExporter(formId, projekt, vazebniTabulka);
            case 4111:
                return new TypSmlouvyXmlExporter(formId, projekt, vazebniTabulka);
            case 4124:
            case 4125:
                // 4124 and 4125 both build SmlouvaXmlExporter with 4125, a fixed id different from
                // the 4121 used above.
                return new SmlouvaXmlExporter(4125, projekt, vazebniTabulka);

            case UctoFormConstants.CEN_SKU_ID:
                // Built with the literal 6001 rather than formId.
                return new SkupZbozXmlExporter(6001, projekt, vazebniTabulka);
            case UctoFormConstants.CEN_HLAD_ID:
                return new CenHladXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.CEN_AKT_ID:
            case UctoFormConstants.CEN_AKT_VIEW_TEMP_ID:
            case UctoFormConstants.CEN_AKT_VIEW_ID:
                // All three price list ids are exported under CEN_AKT_VIEW_ID, whichever one was
                // requested.
                return new CenikViewXmlExporter(UctoFormConstants.CEN_AKT_VIEW_ID, projekt, vazebniTabulka);
            case UctoFormConstants.CEN_SADY_ID:
                return new SadaXmlExporter(UctoFormConstants.CEN_SADY_ID, projekt, vazebniTabulka);
            case UctoFormConstants.CEN_TYP_SAZBY_DPH_ID:
                return new TypSazbyXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.CEN_KUSOVNIK_ID:
                // KusovnikXmlExporter is imported from the importer package; it receives the case
                // constant, which here equals formId.
                return new KusovnikXmlExporter(UctoFormConstants.CEN_KUSOVNIK_ID, projekt, vazebniTabulka);
            case UctoFormConstants.CEN_STAV_CEN_ID:
                return new StavCenXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.SKL_KAR_ID:
                return new SkladKartaXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.SKL_VYR_CIS_ID:
                // Serial number records use the exporter class nested in PolDoklXmlExporter.
                return new PolDoklXmlExporter.VyrobniCislaXmlExporter(formId, projekt, vazebniTabulka);
            case 7017:
                // The literal 7017 passed here equals the case label, so it is the same as formId.
                return new StavSkladuXmlExporter(7017, projekt, vazebniTabulka);
            case UctoFormConstants.SKL_BSP_ID:
            case UctoFormConstants.BAN_BSP_ID:
            case UctoFormConstants.POK_BSP_ID:
                return new BspXmlExporter(formId, projekt, vazebniTabulka);
            case 7026:
                return new InventuraXmlExporter(formId, projekt, vazebniTabulka);
            case 7027:
                return new PolInventuraXmlExporter(formId, projekt, vazebniTabulka);
            // Both ids share ZalohaKOdpoctuXmlExporter and keep their own form id.
            case UctoFormConstants.ZALOHA_K_ODPOCTU_ID:
            case UctoFormConstants.CASTKY_K_ODPOCTU_ID:
                return new ZalohaKOdpoctuXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.DOPORUCENI_ID:
                return new DoporuceniXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.FAK_HOT_UHRADA_ID:
                return new HotovostniUhradaXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.E_FAKTURA_STAV_ID:
                return new EFakturaStavXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.OBP_POL_ID:
            case UctoFormConstants.OBV_POL_ID:
                return new PolObchXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.CIS_ZAK_ID:
                return new ZakazkaXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.CIS_KURZY_ID:
            case UctoFormConstants.CIS_KURZY_SUBTBL_ID:
            case UctoFormConstants.CIS_KURZY_CEN_ID:
            case UctoFormConstants.CIS_KURZY_PRECEN_ID:
                return new KurzXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.CIS_MJ_ID:
                return new MerJedXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.CIS_PSC_ID:
                return new PscXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.CIS_UCEROZ_ID:
                return new StdUcetXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.CIS_OSOBY_ID:
                return new UzivatelXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.CIS_ELBANFORMATY_ID:
                return new ElBanFormatXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.ROLE_ID:
                return new RoleXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.PRIST_PRAVA_ID:
                return new PristPravoXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.CIS_SKUP_VYBKLIC_ID:
                return new SkupVybKlicXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID:
                return new ClenKonVykDphXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.CIS_TAX_KEY_ID:
                return new TaxKeyXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.CIS_TAX_KEY_ITEM_ID:
                return new TaxKeyItemXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.CIS_DEF_STORE_ID:
                return new DefinitionStoreXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.EBAN_PRIKAZ_ID:
            case UctoFormConstants.EBAN_INKASO_ID:
                return new PrikazXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.EBAN_PRIKAZ_POLOZKA_ID:
                return new PolozkaPrikazuXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.VYS_UCETNIDENIK_ID:
                return new UcetniDenikXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.VYS_POLOZKY_FAKTUR_ID:
                // AnalyzaNakupuProdejeXmlExporter serves this id and VYS_ANALYZA_NAKUPU_ID below;
                // each case passes its own constant, which equals formId.
                return new AnalyzaNakupuProdejeXmlExporter(UctoFormConstants.VYS_POLOZKY_FAKTUR_ID, projekt, vazebniTabulka);
            case UctoFormConstants.VYS_CENY_VIEW_ID:
                return new CenyViewXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.VYS_ANALYZA_NAKUPU_ID:
                return new AnalyzaNakupuProdejeXmlExporter(UctoFormConstants.VYS_ANALYZA_NAKUPU_ID, projekt, vazebniTabulka);
            case UctoFormConstants.VYS_VYK_OSS_ID:
                return new VykOssXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.VYS_OBRAT_POLOZKA_VIEW_ID:
                return new ObratPolozkaViewXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.NEZ_RADYROK_ID:
                return new PolozkaRadyXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.NEZ_VAZBY_DOKL_ID:
                return new VazbaDoklXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.UZEL_ID:
                return new UzelXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.AUTOTISK_ID:
                return new AutoTiskXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.DOTAZY_ID:
                return new DotazXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.VAZBA_VIEW_ID:
                return new UzivVazbaXmlExporter(UctoFormConstants.VAZBA_VIEW_ID, projekt, vazebniTabulka);
            case UctoFormConstants.PARAM_ID:
                return new ParametrXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.CUSTOM_BUTTON_ID:
                return new CustomButtonXmlExporter(formId, projekt, vazebniTabulka);
            // All ten REALIZACE ids share RealizaceObjednavkyXmlExporter and keep their own form
            // id.
            case UctoFormConstants.REALIZACE_OBP_DO_NOVE_FAV_ID:
            case UctoFormConstants.REALIZACE_OBP_DO_EXISTUJICI_FAV_ID:
            case UctoFormConstants.REALIZACE_OBP_DO_NOVE_PRODEJKY_ID:
            case UctoFormConstants.REALIZACE_OBP_DO_EXISTUJICI_PRODEJKY_ID:
            case UctoFormConstants.REALIZACE_OBP_DO_NOVE_VYDEJKY_ID:
            case UctoFormConstants.REALIZACE_OBP_DO_EXISTUJICI_VYDEJKY_ID:
            case UctoFormConstants.REALIZACE_OBV_DO_NOVE_FAP_ID:
            case UctoFormConstants.REALIZACE_OBV_DO_EXISTUJICI_FAP_ID:
            case UctoFormConstants.REALIZACE_OBV_DO_NOVE_PRIJEMKY_ID:
            case UctoFormConstants.REALIZACE_OBV_DO_EXISTUJICI_PRIJEMKY_ID:
                return new RealizaceObjednavkyXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.DEFINICE_SEKVENCE_ID:
                return new SequenceDefinitionXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.REALIZACE_POL_ID:
                return new PolozkaRealizaceXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.E_FAKTURACE_ID:
                // The e-invoicing form gets the exporter that computes suggestRegistration and,
                // once registered, reads the registration details from the gateway.
                return new EInvoicingXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.E_FAKTURA_K_IMPORTU_ID:
                return new EFakturaKImportuXmlExporter(formId, projekt, vazebniTabulka);
            case 54006:
                // The literal 54006 routes to EetXmlExporter, which drops id, formId and modul and
                // adds its own summary columns.
                return new EetXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.UCEL_ID:
                return new UcelXmlExporter(formId, projekt, vazebniTabulka);
            case UctoFormConstants.DEFINICE_UCELU_ID:
                return new DefiniceUceluXmlExporter(formId, projekt, vazebniTabulka);
            // Any id not matched above gets the generic UctoXmlExporter built with its own form
            // id.
            default:
                return new UctoXmlExporter(formId, projekt, vazebniTabulka);
        }
    }

    /**
     * Delegates by class name, so this class holds no compile-time reference to the Majetek
     * factory.
     */
    private static XmlExporter tryMajetek(int formId, WSProject projekt, RelationHandler vazebniTabulka) {
        return tryClass("cz.talretro.service.exporter.MajetekExporterFactory", formId, projekt, vazebniTabulka);
    }

    /**
     * Same delegation by name for the Mzdy factory.
     */
    private static XmlExporter tryMzdy(int formId, WSProject projekt, RelationHandler vazebniTabulka) {
        return tryClass("cz.talretro.service.exporter.MzdyExporterFactory", formId, projekt, vazebniTabulka);
    }

    /**
     * Loads the named class and calls its static createXmlExporter(int, WSProject,
     * RelationHandler); the raw Class type is why the unchecked warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    private static XmlExporter tryClass(String className, int formId, WSProject projekt, RelationHandler vazebniTabulka) {
        try {
            // A missing class is not read as "no exporter": it ends the call with
            // WSBusinessRTException, so both factory classes must be loadable for any export to
            // start.
            Class majetekExporterFactory = Class.forName(className);
            Method method = majetekExporterFactory.getMethod("createXmlExporter", int.class, WSProject.class, RelationHandler.class);
            // The null target works only because the looked-up method is static; for an instance
            // method, invoke would throw NullPointerException.
            Object result = method.invoke(null, formId, projekt, vazebniTabulka);
            // A null result passes through, which createXmlExporter reads as unhandled; a result
            // of another type throws ClassCastException, which is not caught here.
            return (XmlExporter) result;
        } catch (ClassNotFoundException e) {
            throw new WSBusinessRTException(e);
        } catch (NoSuchMethodException e) {
            throw new WSBusinessRTException(e);
        } catch (IllegalAccessException e) {
            throw new WSBusinessRTException(e);
        } catch (InvocationTargetException e) {
            throw new WSBusinessRTException(e);
        }
    }

    /**
     * Returns the EDI exporter for the form behind the given business logic, or null for every
     * other form, so callers must check for null.
     */
    public static EDIExporter createEDIExporter(WSValueObjectBL voBl) throws WSDaoLocalizedException {
        int formId = voBl.getFormInfo().getId();
        // The cast fails for any project that is not an UctoProject, even for forms that would
        // only get null.
        UctoProject projekt = (UctoProject) voBl.getProject();

        switch (formId) {
            case UctoFormConstants.SKL_AKT_ID:
                return new VydejkaEDIExporter(projekt);
            // Both invoice forms share FakturaEDIExporter.
            case UctoFormConstants.FAV_AKT_ID:
            case UctoFormConstants.FAP_AKT_ID:
                return new FakturaEDIExporter(projekt);
            case UctoFormConstants.OBP_DOKL_ID:
            // Both order forms share ObjednavkaEDIExporter.
            case UctoFormConstants.OBV_DOKL_ID:
                return new ObjednavkaEDIExporter(projekt);
            default:
                return null;
        }
    }
}
