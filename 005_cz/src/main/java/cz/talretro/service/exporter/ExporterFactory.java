package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.service.UctoProject;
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

/**
 * Chooses the XML exporter class for a form id. Any id without a case here gets the plain
 * UctoXmlExporter.
 */
public final class ExporterFactory {

    private ExporterFactory() {
    }

    public static XmlExporter createXmlExporter(int formId, WSProject projekt, RelationHandler vazebniTabulka) {
        XmlExporter xmlExporter;

        // Order matters. The majetek factory is asked first, then the mzdy factory. A non-null
        // exporter from either wins over every case below, including ids listed here.
        xmlExporter = tryMajetek(formId, projekt, vazebniTabulka);
        if (xmlExporter != null)
            return xmlExporter;

        xmlExporter = tryMzdy(formId, projekt, vazebniTabulka);
        if (xmlExporter != null)
            return xmlExporter;

        // A licence gate, checked before any exporter is built. 30033 has no case in the next
        // switch, so when allowed it falls through to the default exporter.
        switch (formId) {
            case 30033:
                // Assumes projekt is an UctoProject. Any other project type throws
                // ClassCastException here.
                if (!((UctoProject) projekt).isDashboardSupported()) {
                    throw new PaymentRequiredException();
                }
                break;
        }

        switch (formId) {
            case 104:
                return new WSSettingXmlExporter(formId, projekt, vazebniTabulka);
            case 106:
                return new GlobalStoreXmlExporter(formId, projekt, vazebniTabulka);
            case 1003:
                return new SazbaDphXmlExporter(formId, projekt, vazebniTabulka);
            case 1004:
                return new NastaveniXmlExporter(formId, projekt, vazebniTabulka);
            case 1015:
            case 1042:
            case 1044:
                return new CertifikatXmlExporter(formId, projekt, vazebniTabulka);
            case 1029:
                return new PrilohaXmlExporter(formId, projekt, vazebniTabulka);
            case 1035:
                return new ReportXmlExporter(formId, projekt, vazebniTabulka);
            case 2001:
                return new UcetXmlExporter(formId, projekt, vazebniTabulka);
            // Each id group below shares one exporter class and keeps its own formId.
            case 2101:
            case 7001:
            case 8001:
            case 8015:
            case 8101:
            case 8201:
            case 8221:
            case 11001:
            case 11101:
            case 13001:
            case 13013:
            case 14001:
            case 15101:
            case 15201:
            case 15301:
            case 15401:
            case 15501:
            case 15601:
                return new TypDokladuXmlExporter(formId, projekt, vazebniTabulka);

            case 2102:
            case 7003:
            case 8002:
            case 8013:
            case 8102:
            case 8202:
            case 8222:
            case 11002:
            case 11102:
            case 13002:
            case 13011:
            case 14002:
            case 15102:
            case 15202:
            case 15302:
            case 15402:
            case 15502:
            case 15602:
                return new DokladXmlExporter(formId, projekt, vazebniTabulka);

            case 2103:
            case 7004:
            case 8003:
            case 8103:
            case 8203:
            case 8223:
            case 11003:
            case 11103:
            case 13003:
            case 13015:
            case 14003:
            case 15103:
            case 15203:
            case 15303:
            case 15403:
                return new PolDoklXmlExporter(formId, projekt, vazebniTabulka);

            case 2104:
            case 7006:
            case 8006:
            case 8106:
            case 8204:
            case 8224:
            case 11006:
            case 11106:
            case 13005:
            case 14006:
            case 15104:
            case 15204:
            case 15304:
            case 15404:
            case 15504:
            case 15604:
            case 30007:
                return new RadaXmlExporter(formId, projekt, vazebniTabulka);
            case 3102:
                return new SestavaXmlExporter(formId, projekt, vazebniTabulka);
            case 3103:
                return new RadekXmlExporter(formId, projekt, vazebniTabulka);
            case 3105:
                return new StdPredpisXmlExporter(formId, projekt, vazebniTabulka);
            case 3107:
                return new SumaceXmlExporter(formId, projekt, vazebniTabulka);
            case 3108:
                return new UmisteniUctuXmlExporter(formId, projekt, vazebniTabulka);
            case 3109:
                return new VyberRadkuXmlExporter(formId, projekt, vazebniTabulka);
            case 4002:
            case 4007:
            case 4008:
                return new AdresarXmlExporter(formId, projekt, vazebniTabulka);
            case 4003:
            case 4009:
            case 4029:
                // In this case and several below, a fixed form id is passed instead of formId.
                // Every id in the group, such as 4003 or 4009 here, is then exported as that fixed
                // form.
                return new KontaktXmlExporter(4029, projekt, vazebniTabulka);
            case 4004:
            case 4010:
            case 57131:
                return new AdrUdalostXmlExporter(57131, projekt, vazebniTabulka);
            case 4101:
            case 4121:
                return new SmlouvaXmlExporter(4121, projekt, vazebniTabulka);
            case 4102:
            case 4103:
            case 4104:
            case 4105:
                return new PolSmlouvyXmlExporter(formId, projekt, vazebniTabulka);
            case 4111:
                return new TypSmlouvyXmlExporter(formId, projekt, vazebniTabulka);
            case 4124:
            case 4125:
                return new SmlouvaXmlExporter(4125, projekt, vazebniTabulka);

            case 6001:
                return new SkupZbozXmlExporter(6001, projekt, vazebniTabulka);
            case 6002:
                return new CenHladXmlExporter(formId, projekt, vazebniTabulka);
            case 6003:
            case 6007:
            case 6008:
                // 6003 and 6007 are exported as form 6008.
                return new CenikViewXmlExporter(6008, projekt, vazebniTabulka);
            case 6011:
                return new SadaXmlExporter(6011, projekt, vazebniTabulka);
            case 6027:
                return new TypSazbyXmlExporter(formId, projekt, vazebniTabulka);
            case 6031:
                return new KusovnikXmlExporter(6031, projekt, vazebniTabulka);
            case 6045:
                return new StavCenXmlExporter(formId, projekt, vazebniTabulka);
            case 7002:
                return new SkladKartaXmlExporter(formId, projekt, vazebniTabulka);
            case 7010:
                // Uses the exporter nested in PolDoklXmlExporter, with the requested formId.
                return new PolDoklXmlExporter.VyrobniCislaXmlExporter(formId, projekt, vazebniTabulka);
            case 7017:
                return new StavSkladuXmlExporter(7017, projekt, vazebniTabulka);
            case 7020:
            case 13020:
            case 14020:
                return new BspXmlExporter(formId, projekt, vazebniTabulka);
            case 7026:
                return new InventuraXmlExporter(formId, projekt, vazebniTabulka);
            case 7027:
                return new PolInventuraXmlExporter(formId, projekt, vazebniTabulka);
            case 8019:
            case 8020:
                return new ZalohaKOdpoctuXmlExporter(formId, projekt, vazebniTabulka);
            case 8021:
                return new DoporuceniXmlExporter(formId, projekt, vazebniTabulka);
            case 8022:
                return new HotovostniUhradaXmlExporter(formId, projekt, vazebniTabulka);
            case 8023:
                return new EFakturaStavXmlExporter(formId, projekt, vazebniTabulka);
            case 15503:
            case 15603:
                return new PolObchXmlExporter(formId, projekt, vazebniTabulka);
            case 20002:
                return new ZakazkaXmlExporter(formId, projekt, vazebniTabulka);
            case 20006:
            case 20007:
            case 20008:
            case 20019:
                return new KurzXmlExporter(formId, projekt, vazebniTabulka);
            case 20011:
                return new MerJedXmlExporter(formId, projekt, vazebniTabulka);
            case 20012:
                return new PscXmlExporter(formId, projekt, vazebniTabulka);
            case 20023:
                return new StdUcetXmlExporter(formId, projekt, vazebniTabulka);
            case 20024:
                return new UzivatelXmlExporter(formId, projekt, vazebniTabulka);
            case 20026:
                return new ElBanFormatXmlExporter(formId, projekt, vazebniTabulka);
            case 20029:
                return new RoleXmlExporter(formId, projekt, vazebniTabulka);
            case 20030:
                return new PristPravoXmlExporter(formId, projekt, vazebniTabulka);
            case 20039:
                return new SkupVybKlicXmlExporter(formId, projekt, vazebniTabulka);
            case 20042:
                return new ClenKonVykDphXmlExporter(formId, projekt, vazebniTabulka);
            case 20045:
                return new TaxKeyXmlExporter(formId, projekt, vazebniTabulka);
            case 20046:
                return new TaxKeyItemXmlExporter(formId, projekt, vazebniTabulka);
            case 20047:
                return new DefinitionStoreXmlExporter(formId, projekt, vazebniTabulka);
            case 23001:
            case 23005:
                return new PrikazXmlExporter(formId, projekt, vazebniTabulka);
            case 23002:
                return new PolozkaPrikazuXmlExporter(formId, projekt, vazebniTabulka);
            case 24001:
                return new UcetniDenikXmlExporter(formId, projekt, vazebniTabulka);
            case 24027:
                // Same class as 24064 below. Only the fixed form id differs.
                return new AnalyzaNakupuProdejeXmlExporter(24027, projekt, vazebniTabulka);
            case 24051:
                return new CenyViewXmlExporter(formId, projekt, vazebniTabulka);
            case 24064:
                return new AnalyzaNakupuProdejeXmlExporter(24064, projekt, vazebniTabulka);
            case 24088:
                return new VykOssXmlExporter(formId, projekt, vazebniTabulka);
            case 24093:
                return new ObratPolozkaViewXmlExporter(formId, projekt, vazebniTabulka);
            case 30001:
                return new PolozkaRadyXmlExporter(formId, projekt, vazebniTabulka);
            case 30003:
                return new VazbaDoklXmlExporter(formId, projekt, vazebniTabulka);
            case 30013:
                return new UzelXmlExporter(formId, projekt, vazebniTabulka);
            case 30016:
                return new AutoTiskXmlExporter(formId, projekt, vazebniTabulka);
            case 30018:
                return new DotazXmlExporter(formId, projekt, vazebniTabulka);
            case 30029:
                return new UzivVazbaXmlExporter(30029, projekt, vazebniTabulka);
            case 30030:
                return new ParametrXmlExporter(formId, projekt, vazebniTabulka);
            case 30032:
                return new CustomButtonXmlExporter(formId, projekt, vazebniTabulka);
            case 30064:
            case 30065:
            case 30066:
            case 30067:
            case 30068:
            case 30069:
            case 30070:
            case 30071:
            case 30072:
            case 30073:
                return new RealizaceObjednavkyXmlExporter(formId, projekt, vazebniTabulka);
            case 30074:
                return new SequenceDefinitionXmlExporter(formId, projekt, vazebniTabulka);
            case 30077:
                return new PolozkaRealizaceXmlExporter(formId, projekt, vazebniTabulka);
            case 30084:
                return new EInvoicingXmlExporter(formId, projekt, vazebniTabulka);
            case 30089:
                return new EFakturaKImportuXmlExporter(formId, projekt, vazebniTabulka);
            case 54006:
                return new EetXmlExporter(formId, projekt, vazebniTabulka);
            case 66001:
                return new UcelXmlExporter(formId, projekt, vazebniTabulka);
            case 66002:
                return new DefiniceUceluXmlExporter(formId, projekt, vazebniTabulka);
            // Forms without a special case use the generic exporter.
            default:
                return new UctoXmlExporter(formId, projekt, vazebniTabulka);
        }
    }

    private static XmlExporter tryMajetek(int formId, WSProject projekt, RelationHandler vazebniTabulka) {
        return tryClass("cz.talretro.service.exporter.MajetekExporterFactory", formId, projekt, vazebniTabulka);
    }

    private static XmlExporter tryMzdy(int formId, WSProject projekt, RelationHandler vazebniTabulka) {
        return tryClass("cz.talretro.service.exporter.MzdyExporterFactory", formId, projekt, vazebniTabulka);
    }

    /**
     * Loads the named factory by reflection and calls its static createXmlExporter(int, WSProject,
     * RelationHandler). A null result lets the caller go on to the next step. A missing class or
     * method, or an exception thrown inside the factory, is wrapped in WSBusinessRTException, so
     * creating the exporter fails. A result that is not an XmlExporter throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static XmlExporter tryClass(String className, int formId, WSProject projekt, RelationHandler vazebniTabulka) {
        try {
            Class majetekExporterFactory = Class.forName(className);
            Method method = majetekExporterFactory.getMethod("createXmlExporter", int.class, WSProject.class, RelationHandler.class);
            // The null receiver means the factory method must be static.
            Object result = method.invoke(null, formId, projekt, vazebniTabulka);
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
     * Returns null for every form without an EDI exporter, so callers must check for null. Assumes
     * the BL's project is an UctoProject.
     */
    public static EDIExporter createEDIExporter(WSValueObjectBL voBl) throws WSDaoLocalizedException {
        int formId = voBl.getFormInfo().getId();
        UctoProject projekt = (UctoProject) voBl.getProject();

        switch (formId) {
            case 7003:
                return new VydejkaEDIExporter(projekt);
            case 8002:
            case 11002:
                // Both ids share one EDI exporter.
                return new FakturaEDIExporter(projekt);
            case 15502:
            case 15602:
                return new ObjednavkaEDIExporter(projekt);
            default:
                return null;
        }
    }
}
