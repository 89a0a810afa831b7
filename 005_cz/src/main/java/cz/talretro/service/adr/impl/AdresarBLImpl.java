/*
 * Business logic for address-book records: defaults and code generation for new entries, customer
 * and supplier numbers drawn from sequences, duplicate and validation checks, relation-type
 * filters, GDPR and license property sets, and two bulk paths. One bulk path packs valid
 * identifiers into gzipped CSV batches and feeds search results back through the XML importer. The
 * other streams registry XML, groups items into batches and matches or creates records in one
 * transaction per batch. Customer number, supplier number and kod are linked. The numbers are
 * generated by sequence, checked against every other record's customer and supplier number, and
 * the kod can be derived from them, so changing one often recomputes the others.
 */
package cz.talretro.service.adr.impl;

import cz.talretro.api.ImportResult;
import cz.talretro.api.ImportResultsStats;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.PagingIterator;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.io.ByteArrayIfExceedFileOutputStream;
import cz.talretro.service.PeppolIdValidator;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.WSFilterGroup;
import cz.talretro.service.WSFilterGroups;
import cz.talretro.service.WSFilterObject;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.gdpr.GdprFieldType;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.service.impl.UctoImportLicenseCompliance;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.service.nast.impl.SequenceDefinitionBLImpl;
import cz.talretro.service.w.impl.AdrCertBLImpl;
import cz.talretro.service.w.impl.DefiniceUceluBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.stapler.export.XMLStreamReaderWrapperImpl;
import cz.talretro.util.Mutable;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSKodUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.SkupFir;
import cz.talretro.vo.adr.SmerKod;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.SequenceDefinition;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.w.AdrCert;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.GZIPOutputStream;

import javax.xml.stream.XMLStreamConstants;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdresarBLImpl extends RokCiselnikBLImpl<Adresar>
        implements PrilohableBL, UdalostableBL
{
    /**
     * Shared class logger; used by the debug post-validation hooks, import error reporting and the
     * registry update.
     */
    private final static Logger LOG = LoggerFactory.getLogger(AdresarBLImpl.class);
	
	/**
	 * Value-object type handed to the superclass constructor so the generic code works on Adresar.
	 */
	final private static Class<Adresar> VO_CLAZZ = Adresar.class;
	
    /**
     * Public constant for batch size; callers of the batch update path can use it as the batchSize
     * argument.
     */
    public static final int AKTUALIZOVAT_VSE_BATCH_SIZE = 1000;

    /**
     * Marker text searched for in registry names. A name that contains it is linked to the
     * group-payer company group, and the marker is then cut out of the stored name.
     */
    private static final String GROUP_PREFIX = "Skupina DPH zastupovaná:";

    /**
     * Joins the customer and supplier numbers when a kod is derived from them, for example "C1"
     * and "S1" give "C1-S1".
     */
    private static final String CUSTOMER_SUPPLIER_SEPARATOR = "-";

	public AdresarBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);		
	}
	
    @Override
	public AdresarAccessor createAccessor() {
		return new AdresarAccessor(this);
	}

    @Override
    protected void initPropertiesActivityState() {
    	// The superclass state is set first and then overridden by the pairs below, so these
    	// entries win for the same property names.
    	super.initPropertiesActivityState();
        boolean bIntrastat = false;    	

        // The array alternates property name and active flag, so it must keep an even length. The
        // four number properties follow the project's customer/supplier-number support,
        // isdocPrilohaMailuK is off under DACH legislation and ic is off under Swiss legislation.
        Object[] PROPERTIES_ACCESSIBILITY = {
        		"bonita", false,
                "specSym", false,
                "creditCheckK", false,
                "insolvence", false,
           		"isdocPrilohaMailuK", !getProject().isDachLegislativa(),
           		"ic", !getProject().isSvycarskaLegislativa(),
                "customerNumber", getProject().isCustomerSupplierNumbersSupported(),
                "supplierNumber", getProject().isCustomerSupplierNumbersSupported(),
                "customerNumberGenerated", getProject().isCustomerSupplierNumbersSupported(),
                "supplierNumberGenerated", getProject().isCustomerSupplierNumbersSupported(),
        };            
        
        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }
    
    @Override
    protected Set<String> createDefaultFullTextSearchProperties() {
        // Adds kod, nazev and popis to whatever the superclass searches in full text; duplicates
        // collapse because the result is a set.
        Set<String> ftp = super.createDefaultFullTextSearchProperties();
        ftp.add("kod");
        ftp.add("nazev");
        ftp.add("popis");
        return ftp;
    }
    
    /**
     * Runs inside a business task. The result is a list of gzipped CSV chunks, each starting with
     * the header ID;IC;DIC;STAT;REV and holding up to batchSize rows of records whose identifiers
     * pass validation.
     */
    public List<AdresarSearch.Kondenzat> getAdrSearchKondenzat(final int batchSize) throws WSBusinessException {
        return doBusinessTask(new WSBusinessTxTask<List<AdresarSearch.Kondenzat>>() {
	            @Override
	            public List<AdresarSearch.Kondenzat> execute() throws WSBusinessException,
	                    WSDaoException {
	            	List<AdresarSearch.Kondenzat> kondenzatList = new ArrayList<>();
	            	
	            	// Filtrace, kvůli kterým se spustí příprava kondenzátu.
	            	WSFilters.WSFilter filter = WSFilters.or(
	            		WSFilters.ne("ic", ""),
	                    WSFilters.ne("dic", ""), WSFilters.ne("vatId", ""));
	
	            	// Musí se také zohlednit "secondaryFilters".
	            	Collection<WSFilters.WSFilter> filtersList = new ArrayList<>();
	                // Side effect: the business object's secondary filters are replaced by the old
	                // ones plus the identifier filter, and the paging iterator created next reads
	                // them from this shared state.
	                WSUtils.addIfNotNull(filtersList, getSecondaryFilters());
	                filtersList.add(filter);
                    setSecondaryFilters(filtersList);
	                
	                // Jednoduchý čtecí iterátor.
                    PagingIterator<Adresar> results = new PagingIterator<Adresar>(AdresarBLImpl.this, null, true, true, null, null);

                    // With no matching records the empty list is returned and no stream is opened.
                    if (!(results.hasNext())) {
	                	// Nebylo vráceno nic.
	                	return kondenzatList; 
	                }
	
	                ByteArrayIfExceedFileOutputStream bytes = null;
                    Writer out = null;
	                try {
	                	bytes = new ByteArrayIfExceedFileOutputStream();
                        // Each chunk is its own gzip stream with UTF-8 text over a buffer that can
                        // spill to a file when large. The header is written again for every chunk
                        // so each one can be read alone.
                        out = new OutputStreamWriter(new GZIPOutputStream(bytes), StandardCharsets.UTF_8);
                        out.append("ID;IC;DIC;STAT;REV\n");
	
	                	int i = 0;
                        for (Adresar a : results) {
                            String csv = adresarToCsv(a);
                            if (csv != null) {
                                out.append(csv);
                                // Only rows that passed validation are counted. For that reason a
                                // chunk's size is measured in written rows and not in records
                                // read.
                                i++;
                            }
                            // A chunk is closed when the written-row count is a multiple of
                            // batchSize or the iterator is exhausted. Example: batchSize 2 with
                            // three valid records gives one chunk of two rows and a final chunk of
                            // one row.
                            if (i % batchSize != 0 && results.hasNext()) {
                                continue; // Vytvářet další kondenzát, stále je co číst.
                            }
                            
                            // Flush a zavření výstupního streamu.
                            out.close();
                            bytes.close();

                            // Do seznamu kondenzátů se přidá nový záznam.
                            try (InputStream is = bytes.getData()) {
                                // The whole chunk is copied into a byte array before the buffer is
                                // replaced, so the chunk does not depend on the spill buffer once
                                // it is added.
                                kondenzatList.add(new AdresarSearch.Kondenzat(IOUtils.toByteArray(is)));
                                // Znovu inicializuje výstupní stream.
                                bytes = new ByteArrayIfExceedFileOutputStream();
                                out = new OutputStreamWriter(new GZIPOutputStream(bytes), StandardCharsets.UTF_8);
                                out.append("ID;IC;DIC;STAT;REV\n");
                            }
	                    }
                    }
                    catch (IOException e) {
	                    // Any IO failure while writing or reading a chunk becomes a
	                    // WSBusinessException carrying the localized message and the cause.
	                    String error = getMessage("responseReadingIOError", "Chyba při čtení odpovědi: %p.", e.getMessage());
	                    throw new WSBusinessException(error, e);
	                } finally {
                        // Quietly closes whatever writer and buffer are current at exit, including
                        // the spare pair prepared after the last chunk and the ones left open by
                        // an exception.
                        IOUtils.closeQuietly(out);
                        IOUtils.closeQuietly(bytes);
                    }
	                
	                return kondenzatList;
	            }
	        });
	}
	
	/**
	 * Builds one CSV line "id;ic;vatOrDic;stat;revize\n", or returns null so the caller can skip
	 * the record without counting it.
	 */
	String adresarToCsv(Adresar a) {
		StringBuilder out = new StringBuilder();
        
        // ICO
        String idNr = WSStringUtils.deleteWhitespace(a.getIc());
        
        // DIC / IC DPH
        String vatIdOrDic = (WSValidationUtil.isEmpty(a.getVatId()))? a.getDic() : a.getVatId();
		String vatId = WSStringUtils.deleteWhitespace(WSStringUtils.toUpperCase(vatIdOrDic));

        // Jsou ICO, DIC a IC DPH platné nebo prázdné?
        boolean invalidIdNr = !WSValidationUtil.isValidIdNrOrEmpty(idNr);
        boolean invalidVatId = !WSValidationUtil.isValidVatIdOrEmpty(vatId);
        // A row needs both values valid or empty, and at least one of them present. Example: IC
        // empty and DIC "cz 123" become "CZ123"; the row is emitted only if that passes VAT-id
        // validation.
        boolean bothIdEmpty = (WSValidationUtil.isEmpty(idNr) && WSValidationUtil.isEmpty(vatId));

        if (!invalidIdNr && !invalidVatId && !bothIdEmpty) {
	        out.append(Integer.toString(a.getId()));
	        out.append(";");
	        out.append(idNr);
	        out.append(";");
	        out.append(vatId);
	        out.append(";");
	        out.append(getStatFromAdrDicOrLegis(a));
	        out.append(";");
	        out.append(Integer.toString(a.getRevize()));
	        out.append("\n");
	
	        // Vrátí řádek s informacemi o adresáři.
            return out.toString();
        } else {
        	// null, aby se to dalo rozlišit.
        	return null;
        }
    }
    
	/**
	 * Country code in priority order: the record's own country, then the country prefix pulled
	 * from DIC, then the country of the project's legislation.
	 */
	private String getStatFromAdrDicOrLegis(Adresar a) {
		if (a.getStat() != null) {
			// Je vyplněná proměnná stat.
			return a.getStat().getKod();
		}
		// Není vyplněná, bude se hledat prefix DIČ.
		String dic = WSFormatUtil.extractVatIdCountry(a.getDic());
		if (dic != null) {
			return dic;
		}
		// Vrátí se stát podle legislativy.
		return getUctoProject().getStatLegislativaKod();
	}
	
    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
	    // Starts from the superclass set and adds each property whose feature is not licensed for
	    // the current project, so the UI and import treat it as restricted.
	    Set<String> set = super.createDefaultLicenseRestrictedProperties();

	    boolean bEdi = getUctoProject().isEdiSupported();
        if (!bEdi) {
            String[] ediAr = {"formExportK"};
            Collections.addAll(set, ediAr);
		}

        boolean bStrediska = getUctoProject().isStrediskoSupported();
        if (!bStrediska) {
            String[] strAr = {"stredisko"};
            Collections.addAll(set, strAr);
		}
        
        boolean bZodpovednaOsoba = getUctoProject().isZodpovednaOsobaSupported();
        if (!bZodpovednaOsoba) {
            set.add("zodpOsoba");
		}

        boolean bPokrocileAktivity = getUctoProject().isPokrocileAktivitySupported();
        if (!bPokrocileAktivity) {
            set.add("osloveni");
		}

        boolean bRozsirenyCenik = getUctoProject().isRozsirenyCenikSupported();
        if (!bRozsirenyCenik) {
            set.add("skupCen");
		}

        boolean bObchodProdej = getUctoProject().isObchodProdejSupported();
        if (!bObchodProdej) {
            set.add("obpAutomHotovo");
		}

        if (!getUctoProject().isEfakturaceSupported()) {
            Collections.addAll(set, new String[] {"peppolId", "peppolIdScheme"});
		}

		// The visibility flag is read from a project parameter. When it is false, the flag for
		// hiding unpaid invoices on printouts joins the restricted set.
		Boolean skrytNeuhrazeneNaPdfVisible = getUctoProject().getParamProvider().getBooleanValue(
				ParamConstants.Parameter.SKRYT_NEUHR_FAKT_NA_TISKU_VISIBLE, (Object) null);
		if (!skrytNeuhrazeneNaPdfVisible) {
			set.add("skrytNeuhrFaktNaTisku");
		}
        
        return set;
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();

        // The test flag keeps every column visible. Otherwise the VAT id column is hidden unless
        // Slovak VAT support is enabled.
        if (!WSUIUtil.testColumnsSaveToXml) {
            if (!getUctoProject().isDphSlovenskoSupported()) {
                vp.remove("vatId");
            }
        }
        
        return vp;
    }

    @Override
    public Map<String, Set<String>> getGdprRestrictedFieldsForRelation(String beanKey) {
        // For relations from forms whose business object is a DokladBL, each related property (for
        // example nazFirmy) is mapped to the Adresar properties that hold its personal data. Other
        // forms keep the superclass map unchanged.
        Map<String, Set<String>> map = super.getGdprRestrictedFieldsForRelation(beanKey);

        // The bean key is turned into a form id through the purpose-definition business object,
        // and that form's business object decides whether the document mapping applies.
        DefiniceUceluBLImpl defBl = (DefiniceUceluBLImpl)getVoBL(UctoFormConstants.DEFINICE_UCELU_ID);
        WSValueObjectBL beanKeyBL = getVoBL(defBl.getFormId(beanKey));
        if (beanKeyBL instanceof DokladBL) {
            map.put("nazFirmy", WSUtils.arrayAsSet("nazev", "nazevA", "nazevB", "nazevC", "nazev2", "nazev2A", "nazev2B", "nazev2C"));
            map.put("ulice", WSUtils.arrayAsSet("ulice"));
            map.put("mesto", WSUtils.arrayAsSet("mesto"));
            map.put("psc", WSUtils.arrayAsSet("psc"));
            map.put("kontaktEmail", WSUtils.arrayAsSet("email"));
            map.put("faNazev", WSUtils.arrayAsSet("faJmenoFirmy"));
            map.put("faUlice", WSUtils.arrayAsSet("faUlice"));
            map.put("faMesto", WSUtils.arrayAsSet("faMesto"));
            map.put("faPsc", WSUtils.arrayAsSet("faPsc"));
        }
        
        return map;
    }

    @Override
    protected Map<String, GdprFieldType> getGdprRestrictedFieldsInternal() {
        // Every listed property is personal data for GDPR handling. The set covers all name
        // variants, invoicing and postal address fields, salutation, birth date, birth number and
        // contacts.
        Map<String, GdprFieldType> fields = new HashMap<>();
        fields.put("faJmenoFirmy", GdprFieldType.OSOBNI);
        fields.put("faUlice", GdprFieldType.OSOBNI);
        fields.put("faMesto", GdprFieldType.OSOBNI);
        fields.put("faPsc", GdprFieldType.OSOBNI);
        fields.put("nazev", GdprFieldType.OSOBNI);
        fields.put("nazevA", GdprFieldType.OSOBNI);
        fields.put("nazevB", GdprFieldType.OSOBNI);
        fields.put("nazevC", GdprFieldType.OSOBNI);
        fields.put("nazev2", GdprFieldType.OSOBNI);
        fields.put("nazev2A", GdprFieldType.OSOBNI);
        fields.put("nazev2B", GdprFieldType.OSOBNI);
        fields.put("nazev2C", GdprFieldType.OSOBNI);
        fields.put("osloveni", GdprFieldType.OSOBNI);
        fields.put("datNaroz", GdprFieldType.OSOBNI);
        fields.put("rodCis", GdprFieldType.OSOBNI);
        fields.put("ulice", GdprFieldType.OSOBNI);
        fields.put("mesto", GdprFieldType.OSOBNI);
        fields.put("psc", GdprFieldType.OSOBNI);
        fields.put("tel", GdprFieldType.OSOBNI);
        fields.put("mobil", GdprFieldType.OSOBNI);
        fields.put("fax", GdprFieldType.OSOBNI);
        fields.put("email", GdprFieldType.OSOBNI);
        return fields;
    }

    @Override
	public Set<String> listMassUpdateProperties() {
		// Properties that can be changed in bulk across many records, added to the superclass set.
		Set<String> set = super.listMassUpdateProperties();
		set.add("stredisko");
		set.add("skupFir");
		set.add("skupCen");
		set.add("slevaDokl");
		set.add("typVztahuK");
		set.add("splatDny");
		set.add("limitFak");
		set.add("limitPoSplatDny");
		set.add("limitPoSplatZakaz");
		set.add("zodpOsoba");
		set.add("formaUhradyCis");
		set.add("revize");
		set.add("poznam");
        set.add("popis");
        set.add("platiOd");
        set.add("platiDo");
		
		return set;
	}

    @Override
    public WSRelation[] getVisibleRelations() {        
    	// The first five relations are always exposed. The rest depend on reservation support,
    	// read privileges or extended price-list support.
    	List<WSRelation> list = new ArrayList<>();
		list.add(new WSRelation(UctoFormConstants.ADR_ADR_KON_ID, "kontakty", "firma"));
		list.add(new WSRelation(UctoFormConstants.ADR_BAN_ID, "bankovniSpojeni", "firma"));
		list.add(new WSRelation(UctoFormConstants.ADR_ADR_MUR_ID, "mistaUrceni", "firma"));
        
		// udalosti -- prace s historii udalosti		
		list.add(new WSRelation(UctoFormConstants.ADR_ADR_UDA_ID, "udalosti", "firma"));
		
		// attributy -- pridane uzivatelem v aplikaci attribut ke zaznamu adresare
		list.add(new WSRelation(UctoFormConstants.CEN_ATRIBUT_ID, "atributy", "adresar"));
		
		if (getUctoProject().isRezervaceSupported()) {
			list.add(new WSRelation(UctoFormConstants.SKL_REZERVACE_ADRESAR_ID, null, "firma"));
		}
		
		// The certificate relation is offered only to users who can read certificates, so the UI
		// never links to a form they cannot open.
		if (getProject().hasReadPrivilege(UctoFormConstants.ADRCERT_ID)) {
			list.add(new WSRelation(UctoFormConstants.ADRCERT_ID, null, "adresar"));
		}

		if (getProject().hasReadPrivilege(UctoFormConstants.ADR_SMLOUVY_ID)) {
			// Added only when the user may read the form guarded by ADR_SMLOUVY_ID.
			list.add(new WSRelation(4121, null, "firma"));
		}
        
		if (getUctoProject().isRozsirenyCenikSupported()) {
			list.add(new WSRelation(4122, null, "firma"));
			list.add(new WSRelation(4123, null, "firma"));
		}
		return list.toArray(new WSRelation[list.size()]);
	}

    @Override
    public List<WSLokCiselnik> readLokCiselnikValuesForExportImport(String propertyName, String lokCiselnikName)
            throws WSDaoException {
        // Under DACH legislation, six relation-type codes are removed from the typVztahuK values
        // offered for export and import. Every other property and legislation passes through
        // unchanged.
        List<WSLokCiselnik> lokCis = super.readLokCiselnikValuesForExportImport(propertyName, lokCiselnikName);
        if (getProject().isDachLegislativa() && "typVztahuK".equals(propertyName)) {
            // Copied into a new list owned here, so removeIf changes this copy and not the list
            // returned by the superclass.
            lokCis = new ArrayList<>(lokCis);
            lokCis.removeIf(lok -> List.of(
                    "typVztahu.zdravotka",
                    "typVztahu.financniUrad",
                    "typVztahu.socialka",
                    "typVztahu.vyrobna",
                    "typVztahu.vsechno",
                    "typVztahu.vyrobce").contains(lok.getKod()));
        }
        return lokCis;
    }

    /**
     * The default relation type comes from the id of the form this business object is bound to.
     * Any id not listed falls back to "typVztahu.vsechno".
     */
    public String getDefaultTypVztahuK() {
        final String typVztahuK;
        switch (getFormInfo().getId()) {
            case 4008:
                typVztahuK = "typVztahu.odberatel"; // odberatel
                break;
            case 4007:
                typVztahuK = "typVztahu.dodavatel"; // dodavatel
                break;
            case 4022:
                typVztahuK = "typVztahu.zdravotka"; // zdravotka
                break;
            case 4023:
                typVztahuK = "typVztahu.socialka"; // socialka
                break;
            case 4024:
                typVztahuK = "typVztahu.financniUrad"; // FU
                break;
            case 4025:
                typVztahuK = "typVztahu.vyrobce"; // vyrobci
                break;
            case 4002:
                typVztahuK = "typVztahu.odberDodav"; // oboji
                break;
            default:
                typVztahuK = "typVztahu.vsechno"; // ostatni
        }
        return typVztahuK;
    }

    @Override
    public void initNewVoDefaults(Adresar adr) throws WSDaoLocalizedException {
        // Order matters. initNewVoDefaults$$Enhanced sets typVztahuK before the numbers are
        // generated, because isPropertyVisible reads typVztahuK to decide which number gets a
        // value.
        super.initNewVoDefaults(adr);
        initNewVoDefaults$$Enhanced(adr);
        // The country default is taken from the project settings valid for today's date.
        adr.setStat(getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).getStat());
        // generateKod returns null when no generator is configured or the call fails, and then the
        // kod set by the superclass is left as it is.
        String kod = generateKod();
        if(kod != null)
        	adr.setKod(kod);
        if (isActiveProperty("isdocPrilohaMailuK")) {
            adr.setIsdocPrilohaMailuK("isdocPrilohaMailu.podleTypDokl");
        }
        try {
            // Preview generation: passing false for updateSequences and validate fills in the next
            // numbers without consuming sequence values or throwing on a collision. create and
            // update generate again for real.
            generateNewNumber(adr, "customerNumber", false, false);
            generateNewNumber(adr, "supplierNumber", false, false);
        }
        catch(WSDaoException ex) {
            // DAO failures during number generation are rethrown as a localized exception with the
            // cause attached.
            throw new WSDaoLocalizedException(getMessage("generateNumberError", "Nastala chyba při generování čísel pro dodavatele a odběratele"), ex);
        }
    }

    public void initNewVoDefaults$$Enhanced(Adresar adr) {
        // The relation type follows the current form, and the postal address starts out marked as
        // the same as the main one.
        adr.setTypVztahuK(getDefaultTypVztahuK());
        adr.setPostovniShodna(true);
    }

    /** Nastavi odberatelske a dodavatelske cislo z sekvenci v nastaveni
     *  
     * @param adr
     * @param updateSequences
     * @param propName Budto "customerNumber" nebo "supplierNumber"
     * @throws WSDaoException
     */
    private void setCustomerAndSupplierNumbers(Adresar adr, boolean updateSequences, String propName) throws WSDaoException
    {
        // Does nothing unless the project supports customer and supplier numbers.
        if (getProject().isCustomerSupplierNumbersSupported()) {
            // nacte sekvenci z nastaveni
            Nastaveni nastaveni = getUctoProject().getNastaveni(
                WSCalendarUtil.getActualCalendar(), getSessionManager());
            // Any propName other than "customerNumber" is treated as the supplier number.
            boolean isCustomer = "customerNumber".equals(propName);

            // The numbers are captured before either is changed, so fillKodForCustomerSupplier can
            // tell whether the current kod was derived from them.
            String oldCustomerNumber = adr.getCustomerNumber();
            String oldSupplierNumber = adr.getSupplierNumber();

            SequenceDefinition sd = isCustomer 
            		? nastaveni.getSeqDefCustomer() 
            		: nastaveni.getSeqDefSupplier();

            SequenceDefinitionBLImpl seqBl = (SequenceDefinitionBLImpl) getVoBL(UctoFormConstants.DEFINICE_SEKVENCE_ID);

            String newValue;
            
            // A number is drawn only when it is visible for the record's relation type. Example:
            // with "typVztahu.odberatel" the customer number gets a sequence value, while a
            // supplier-number call stores null.
            if (isPropertyVisible(adr, propName)) {
                // updateSequences decides whether the sequence definition advances or the value is
                // only previewed.
                newValue = seqBl.getSequenceNextValue(sd, updateSequences);
            } 
            else {
                newValue = null;
            }
            
            // Pokud vlastní číslo není zobrazeno, jeho hodnota se vynuluje
            adr.setValue(propName, newValue);
            // The generated flag is set to true even when the value was nulled, so the number
            // stays under automatic control until a user enters one by hand.
            adr.setValue(isCustomer ? "customerNumberGenerated" : "supplierNumberGenerated", true);
            
            // Kod odvozeny ze starych cisel se pregeneruje podle novych
            fillKodForCustomerSupplier(adr, oldCustomerNumber, oldSupplierNumber);
        }
    }
    
    /** Generuje nove cislo pro odberatele/dodavatele.
     * @param validate Pokud je true tak pri kolizi vygenerovaneho cisla s jinym zaznamem vyhodi chybu.
     * @throws WSDaoException pri chybe v DB.
     */
    public void generateNewNumber(Adresar vo, String propName, boolean updateSequences, boolean validate) throws WSDaoException
    {
    	// Keeps drawing candidate numbers until no other record uses the value in either its
    	// customer or its supplier number.
    	if(!getProject().isCustomerSupplierNumbersSupported()) return;
		
		Optional<Adresar> adr;
		do {
            setCustomerAndSupplierNumbers(vo, updateSequences, propName);
            String generatedValue = (String) vo.getValue(propName);
            // A null value means the number is hidden for this relation type, so there is nothing
            // to check.
            if (generatedValue == null) {
                return;
            }
            // The record itself is excluded by id, so saving an existing record never collides
            // with its own numbers.
            adr = getDuplicitSequenceNumberUsage(List.of(generatedValue), vo.getId());
            if (adr.isPresent()) {
            	// The other record holds the value in the opposite property, for example our new
            	// customer number equals its supplier number. Advancing the sequence cannot
            	// resolve that, so either generation stops quietly (validate false) or an error is
            	// thrown.
            	if(!Objects.equals(adr.get().getValue(propName), generatedValue)) {
            		if(!validate) return;
            		String generatedPropName = "customerNumber".equals(propName) ? "customerNumberGenerated" : "supplierNumberGenerated";
            		// The message blames the sequence definition when the number was generated,
            		// and names the other record's kod otherwise.
            		if((Boolean) vo.getValue(generatedPropName)) {
            			throw new WSBusinessRTException(getMessage(
            					"duplicitValueGenerated",
            					"Vyskytla se kolize generovaných čísel. Je potřeba upravit definici sekvence pro %p.",
            					getPropertyTitleOrKey(propName)));
            		}
            		throw new WSBusinessRTException(getMessage("duplicitValue", "Hodnotu '%p' již používá záznam %p jako %p.",
    	        			generatedValue, adr.get().getKod(), getPropertyTitleOrKey(propName)));
            	}
            	
        		// Same-property collision: the sequence must move past the used value. In preview
        		// mode the extra call passes true to advance it, and the next loop pass then reads
        		// a new candidate.
        		if(!updateSequences) {
        			// Nebudu updatovat seq. bude tak nutnost ho posunout. Zavolam tedy jeste jednou set....()
                    setCustomerAndSupplierNumbers(vo, true, propName);
        		}
            }
		}
		while(adr.isPresent());
    }

    @Override
    public void create(Adresar vo) throws WSStaleStateException, WSDaoException {
		// With number support on, numbers are regenerated before saving. The kod is then checked
		// with the superclass rule directly, which bypasses this class's override that skips
		// derived kods and honors the disable parameter.
		if(getProject().isCustomerSupplierNumbersSupported()) {
			generateCustomerSupplierNumbers(vo);
			
			// Check duplicity of the code
			String error = super.checkDuplicituKodu(vo, vo.getKod());
			if(error != null) {
				throw new WSBusinessRTException(error);
			}
		}
		
		super.create(vo);
	}

    @Override
	public void update(Adresar vo) throws WSStaleStateException, WSDaoException {
		// Same sequence as create: generate numbers, check kod uniqueness with the superclass
		// rule, then delegate the update.
		if(getProject().isCustomerSupplierNumbersSupported()) {
			generateCustomerSupplierNumbers(vo);
			
			// Check duplicity of the code
			String error = super.checkDuplicituKodu(vo, vo.getKod());
			if(error != null) {
				throw new WSBusinessRTException(error);
			}
		}
		
		super.update(vo);
	}
    
	/**
	 * Generates for real, with sequences advanced and collisions raising errors, each number that
	 * is flagged as generated or is empty while visible.
	 */
	private void generateCustomerSupplierNumbers(Adresar vo) throws WSDaoException {
		String propName = null;
		
		// Pouze v tehdy kdyz je generace zapnuta nebo cislo je prazdne
		if(vo.isCustomerNumberGenerated() || (vo.getCustomerNumber() == null && isPropertyVisible(vo, "customerNumber"))) {
			generateNewNumber(vo, "customerNumber", true, true);
			propName = "customerNumber";
		}
		if(vo.isSupplierNumberGenerated() || (vo.getSupplierNumber() == null && isPropertyVisible(vo, "supplierNumber"))) {
            generateNewNumber(vo, "supplierNumber", true, true);
			// propName ends as the last property generated. It names the sequence in the error
			// message when the two numbers turn out equal.
			propName = "supplierNumber";
		}
		
		try {
			// Equal customer and supplier numbers after generation mean the two sequences produced
			// overlapping values, so the validation error is turned into a business error about
			// the sequence definition.
			checkNumbersNotSame(vo);
		}
		catch(WSValidationException ex) {
			// Shodne odberatelske a dodavatelske cislo znamena kolizi sekvenci
			throw new WSBusinessRTException(getMessage(
					"duplicitValueGenerated",
					"Vyskytla se kolize generovaných čísel. Je potřeba upravit definici sekvence pro %p.",
					getPropertyTitleOrKey(propName)));
		}
	}

    /** Vymaze adresar vcetne jeho certifikatu.
	 */
    @Override
    public void delete(Adresar adresar) throws WSStaleStateException, WSDaoException {
		// Certificates and the record are deleted in one transaction. resultTx stays false if any
		// step throws, so endTransaction is told the work failed.
		boolean beginTx = beginTransaction();
        boolean resultTx = false;
		try {
			AdrCertBLImpl adrCertBLImpl = (AdrCertBLImpl) getVoBL(UctoFormConstants.ADRCERT_ID);
			WSFilters.WSFilter certFilter = WSFilters.eq("adresar", adresar.getId());
			// Every certificate linked to this address record is deleted before the record itself
			// is.
			List<AdrCert> adrCerts = adrCertBLImpl.readTO(certFilter);
			for (AdrCert adrCert: adrCerts) {
			    adrCertBLImpl.delete(adrCert);
			}
			super.delete(adresar);
            resultTx = true;
		}
		finally {
			endTransaction(resultTx, beginTx);
		}
    }
    
    /** Kontrolu jedinecnosti kodu.
     * @param ciselnik zaznam od ktereho je pozadovana kontrola jedinecnosti kodu
     * @param kod kod, ktery je overovan proti ostatnim zaznamum 
     * @return text chyby pokud je duplicita nebo null v opacnem pripade
     * @throws WSDaoException
     */
    @Override
    public String checkDuplicituKodu(Adresar ciselnik, String kod) throws WSDaoException {
        // With number support on, a kod equal to the one derived from the current numbers counts
        // as generated. Example: customer "C1", supplier "S1" and kod "C1-S1" is generated, so its
        // uniqueness is not checked here.
        boolean isCodeGenerated = getUctoProject().isCustomerSupplierNumbersSupported() &&
                generateNewKod(ciselnik.getCustomerNumber(), ciselnik.getSupplierNumber())
                        .equals(ciselnik.getKod());
    	// The superclass uniqueness check runs only if the project parameter does not disable it
    	// and the kod is not derived.
    	if(!getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.DISABLE_CHECK_CODE_DUPLICITY) && !isCodeGenerated) {
    		return super.checkDuplicituKodu(ciselnik, kod);
    	}
    	return null;
    }

    /**
     * Each flag adds a match condition only when the matching value is filled, and IC is matched
     * only together with the same country. With no conditions the result is null without a query.
     */
    public String checkDuplicitu(Adresar adr, boolean bIc, boolean bDic, boolean bEan) throws WSDaoException {
        List<WSFilters.WSFilter> filtersList = new ArrayList<>();
        if (bIc && !WSValidationUtil.isEmpty(adr.getIc()) && null != adr.getStat()) {
        	filtersList.add(WSFilters.and(WSFilters.eq("ic", adr.getIc()), WSFilters.eq("stat", adr.getStat())));		
        }
        if (bDic && !WSValidationUtil.isEmpty(adr.getDic())) {
            filtersList.add(WSFilters.eq("dic", adr.getDic()));		
        }
        if (bEan && !WSValidationUtil.isEmpty(adr.getEanKod())) {
            filtersList.add(WSFilters.eq("eanKod", adr.getEanKod()));			
        }

        if (filtersList.isEmpty()) {
			return null;
		}

		// The filter finds another record (excluding this id) matching any active condition. Only
		// the first hit is used to build the message.
		WSFilters.WSFilter filter = WSFilters.and(WSFilters.ne("id", adr.getId()), WSFilters.or(filtersList));
        Adresar adr2 = findFirstTO(filter, false);
        if (null != adr2) {
            String msg;
        	// The message follows a fixed priority: same IC and country first, then same DIC, and
        	// EAN otherwise.
        	if (bIc && !WSValidationUtil.isEmpty(adr.getIc()) && null != adr.getStat()
        			&& WSValidationUtil.compareTo(adr.getIc(), adr2.getIc()) && Stat.equals(adr.getStat(), adr2.getStat())) {
        		msg = getMessage("adresarJizExistujeStejneIc", "Záznam se shodným IČO již v adresáři existuje.");
        	} else if (bDic && !WSValidationUtil.isEmpty(adr.getDic())
            		&& WSValidationUtil.compareTo(adr.getDic(), adr2.getDic())) {
                msg = getMessage("adresarJizExistujeStejneDic", "Záznam se shodným DIČ již v adresáři existuje.");
            } else {
                msg = getMessage("adresarJizExistujeStejneEan", "Záznam se shodným EAN již v adresáři existuje.");
            }        
            return msg;
        }
        return null;
    }


    /**
     * Looks at the record's bank connections, takes the first one whose account number and bank
     * code match (bank code compared ignoring version) or whose IBAN matches case-insensitively,
     * and returns its registered flag. With no match the result is false.
     */
    public boolean isRegistrovanyUcet(Adresar adr, String buc, SmerKod smerKod, String iban) {
        Predicate<BanSpoj> byBuc = bs -> {
            // The account-number match needs both the account number and the bank code supplied. A
            // null iban disables the IBAN match.
            return smerKod != null && buc != null
                && SmerKod.equalsIgnoreVersion(bs.getSmerKod(),smerKod)
                && WSStringUtils.equalsIgnoreCase(bs.getBuc(), buc);
        };

        Predicate<BanSpoj> byIban = bs -> { return iban != null && WSStringUtils.equalsIgnoreCase(bs.getIban(), iban);};

        Optional<Boolean> registered = adr.getBankovniSpojeni().stream()
                .filter(byBuc.or(byIban))
                .findFirst()
                .map(BanSpoj::isRegistered);
        return registered.orElse(false);
    }

    public boolean isRegistrovanyUcetNeboNepodlehaKontrole(Doklad d) {
        // A document needs checking when it has an account number with a bank code, or when IBAN
        // checking applies to it. If neither holds, the account counts as acceptable.
        boolean isCheckBucAndSmerKod =  WSValidationUtil.isNotBlank(d.getBuc()) && d.getSmerKod() != null;
        boolean isCheckIban = isCheckRegistrovnostUctuPodleIbanu(d);

        if(!isCheckBucAndSmerKod && !isCheckIban) {
            return true;
        }

        // The IBAN is passed only when IBAN checking applies. Otherwise only the account number
        // and bank code can match.
        return isRegistrovanyUcet(d.getFirma(), d.getBuc(), d.getSmerKod(), isCheckIban ? d.getIban() : null);
    }

    public boolean isNespolehlivyPlatceDph(Adresar firma) {
        // A null firm is treated as not unreliable.
        return firma != null && firma.isNespolehlivyPlatce();
    }

    public boolean isCheckRegistrovnostUctuPodleIbanu(Doklad d) {
        boolean isIbanFilled = WSValidationUtil.isNotBlank(d.getIban());
        // A missing firm or country yields "", which matches neither legislation check.
        String firmaStat = (d.getFirma() !=  null && d.getFirma().getStat() != null)
                ? d.getFirma().getStat().getKod() : "";
        boolean isCzToCz = getProject().isCeskaLegislativa() && "CZ".equals(firmaStat);
        boolean isSkToSk = getProject().isSlovenskaLegislativa() && "SK".equals(firmaStat);
        // IBAN checking applies only when the IBAN is filled and the firm is domestic under the
        // project's legislation: CZ under Czech or SK under Slovak legislation.
        return isIbanFilled && (isCzToCz || isSkToSk);
    }

    /**
     * Each relation-type filter below also matches records with no relation type and those typed
     * "typVztahu.vsechno", so untyped and catch-all records appear under every type.
     */
    public WSFilters.WSFilter createDodavatelFilter() {
	    return WSFilters.or(WSFilters.isNull("typVztahuK"), 
                WSFilters.eq("typVztahuK", "typVztahu.dodavatel"),
                WSFilters.eq("typVztahuK", "typVztahu.odberDodav"),
                WSFilters.eq("typVztahuK", "typVztahu.vsechno"));
	}
	
	public WSFilters.WSFilter createOdberatelFilter() {
		return WSFilters.or(WSFilters.isNull("typVztahuK"), 
                WSFilters.eq("typVztahuK", "typVztahu.odberatel"),
                WSFilters.eq("typVztahuK", "typVztahu.odberDodav"),
                WSFilters.eq("typVztahuK", "typVztahu.vsechno"));
	}
	
	/**
	 * Matches suppliers, customers and records that are both, plus the untyped and catch-all
	 * records.
	 */
	public WSFilters.WSFilter createOdberatelADodavatelFilter() {
		return WSFilters.or(WSFilters.isNull("typVztahuK"), 
                WSFilters.eq("typVztahuK", "typVztahu.dodavatel"),
                WSFilters.eq("typVztahuK", "typVztahu.odberatel"),
                WSFilters.eq("typVztahuK", "typVztahu.odberDodav"),
                WSFilters.eq("typVztahuK", "typVztahu.vsechno"));
	}
	
	public WSFilters.WSFilter createVyrobceFilter() {
		return WSFilters.or(WSFilters.isNull("typVztahuK"), WSFilters.eq("typVztahuK", "typVztahu.vyrobce"), WSFilters.eq("typVztahuK", "typVztahu.vsechno"));
	}

	public WSFilters.WSFilter createSocialkaFilter() {
		return WSFilters.or(WSFilters.isNull("typVztahuK"), 
                WSFilters.eq("typVztahuK", "typVztahu.socialka"),
                WSFilters.eq("typVztahuK", "typVztahu.vsechno"));
	}

	public WSFilters.WSFilter createZdravotkaFilter() {
		return WSFilters.or(WSFilters.isNull("typVztahuK"), 
                WSFilters.eq("typVztahuK", "typVztahu.zdravotka"),
                WSFilters.eq("typVztahuK", "typVztahu.vsechno"));
	}

	public WSFilters.WSFilter createFinancniUradFilter() {
		return WSFilters.or(WSFilters.isNull("typVztahuK"), 
                WSFilters.eq("typVztahuK", "typVztahu.financniUrad"),
                WSFilters.eq("typVztahuK", "typVztahu.vsechno"));
	}
	
	/**
	 * Limits the derived code to the maximum length configured in validation settings for kod.
	 */
	public String createKodFirmy(String nazevFirmy) {
		int kodMaxLen = getValidationSetting("kod").getMaxLength();
		return createKodFromNazev(nazevFirmy, kodMaxLen);
	}

	/**
	 * Derives a code from a name: symbols are replaced, the first word is taken and then
	 * uppercased. Example with limit 10: "Alfa Beta" gives "ALFA".
	 */
	public static String createKodFromNazev(String nazev, int kodMaxLen) {
		// A null name is handled as an empty one, which yields an empty code.
		if (nazev == null) {
			// working with null is not cool
			nazev = "";
		}
		nazev = WSFormatUtil.replaceNonLetterOrDigitsOrWhiteSpaceCharsWithChar(nazev, null).trim();
		int pos = nazev.indexOf(' ');
		// A single leading letter followed by a space is treated as an initial. Runs of two or
		// more spaces become "|" and single spaces are removed, so "J Novak" becomes "JNovak" and
		// the cut point is then searched at the first "|".
		if (pos == 1) {
			// Initial is present, remove it
			nazev = nazev.replaceAll("\\s{2,}", "|").replaceAll("\\s", "");
			pos = nazev.indexOf('|');
		}
		
		// With no separator, or a first word longer than the limit, the text is cut to the limit.
		// Example with limit 10: "Alfabetagammadelta Co" gives "ALFABETAGA", and "J Novak" gives
		// "JNOVAK".
		if (pos == -1 || pos > kodMaxLen) {
			// substring
			pos = Math.min(nazev.length(), kodMaxLen);
		}
		
		// upper case result
		return nazev.substring(0, pos).toUpperCase();
	}

	/** Metoda generuje klic pro adresar pomoci funkce generujKod_<hodnota v parametru GENERACE_KODU_FIRMY>
	 * 
	 * @return nebo null v pripade chyby (treba uzivatel nema zadane GENERACE_KODU_FIRMY)
	 */
	private String generateKod() { 
		// The parameter selects a stored procedure named "generujKod_" plus its value. With no
		// value, no code is generated.
		String funkce = getUctoProject().getParamProvider().getStringValue(ParamConstants.Parameter.GENERACE_KODU_FIRMY);
		if (funkce == null) {
			// pro ostatni uzivatele vracime null
			return null;
		}
		
		try {
			// spoustim hledani proc
			List rslt = callStoredProcedure("generujKod_" + funkce);
			// An empty result from the procedure means no code, and the caller keeps the existing
			// kod.
			if (rslt.isEmpty()) {
				// neni funkce
				return null;
			}
			
			// vracime vyslednou hodnotu
			return (String)rslt.get(0);
		}
		catch (Throwable e) {
			// Every failure of the procedure call, of any Throwable type, leads to null, and the
			// record is then created without a generated kod.
			return null;
		}
	}	

    /**
     * Aktualizuje záznamy adresáře pomocí xml obsahujícího více záznamů.
     *
     * @param kondenzat Kondenzát adresáře.
     * @return statistiku importu a data zaimportovaných entit
     */
    public ImportResultsStats aktualizovatDavkuVseInternet(final AdresarSearch.Kondenzat kondenzat) throws WSBusinessException {
        // Runs the search-and-import for one chunk in a business task using COMMIT flush mode. An
        // interrupt seen at the start returns null without searching.
        return doBusinessTask(new WSBusinessTxTask<ImportResultsStats>() {
            @Override
            public ImportResultsStats execute() throws WSBusinessException, WSDaoException {
                if (Thread.interrupted()) {
                    return null;
                }
                
                AdresarSearch adrSearch = new AdresarSearch(getProject());

                try {
                    // A Mutable holder is needed because the anonymous consumer cannot assign a
                    // local variable. If the consumer runs more than once, only the last import's
                    // stats are returned.
                    final Mutable<ImportResultsStats> result = new Mutable<>();
                    adrSearch.searchByKondenzat(kondenzat, AdresarBLImpl.this, new AdresarSearch.AdrSearchConsumer() {
                        @Override
                        public void consume(InputStream adresarXml) throws IOException, WSBusinessException {
                            // A consumer call after an interrupt skips its import, so the stats
                            // from earlier calls remain.
                            if (Thread.interrupted()) {
                                return;
                            }

                            ImportResultsStats stats = importAdresarXml(adresarXml);
                            result.set(stats);
                        }
                    });
                    return result.get();
                }
                catch (IOException e) {
                    String error = getMessage("responseReadingIOError", "Chyba při čtení odpovědi: %p.", e.getMessage());
                    throw new WSBusinessException(error, e);
                }
            }
        }, WSDaoConstants.WSFlushMode.COMMIT);
    }

    /**
     * Importuje adresář ze streamu.
     *
     * @param xml stream s daty adresáře v XML
     */
    protected ImportResultsStats importAdresarXml(InputStream xml) throws WSBusinessException {
        // Imports the XML into value objects, saves them with the license-compliance rules, logs
        // parse errors and returns an id per imported item plus the importer's statistics.
        XmlImporter<? extends WSValueObject> importer = ImporterFactory.createXmlImporter(this);
        
        try {
            ImportSaver persister = new ImportSaver(this, new UctoImportLicenseCompliance());
            // The importer only parses, and the saver writes the items. Import errors do not stop
            // saving; they are logged after the save.
            Set<ImportSaver.ItemForPersister<? extends WSValueObject>> data = importer.importXml(xml, null);
            persister.saveVoList(new ArrayList<>(data));

            List<String> errorList = importer.getErrorList();
            if (!errorList.isEmpty()) {
                LOG.error("Chyby při aktualizaci adresáře:\n" + StringUtils.join(errorList, "\n"));
            }
            List<ImportResult> results = new ArrayList<>();
            // Results carry only the ids the saved value objects hold after saving.
            for(ImportSaver.ItemForPersister<? extends WSValueObject> p : data) {
                ImportResult e = new ImportResult();
                e.setId(p.getValueObject().getId());
                results.add(e);
            }
            return new ImportResultsStats(results, importer.ctx().stats());
        }
        finally {
            // The importer is disposed even when parsing or saving throws.
            importer.dispose();
        }
    }

    @Override
    public Adresar cloneVo(Adresar sourceVo) throws WSBusinessException {
        // A clone must not share kod or numbers with its source. Both numbers are cleared and
        // marked generated, so saving the clone draws new ones and derives a new kod.
        Adresar adr = super.cloneVo(sourceVo);
        if (getProject().isCustomerSupplierNumbersSupported()) {

	        adr.setKod(null);
	        adr.setCustomerNumberGenerated(true);
	        adr.setSupplierNumberGenerated(true);
	        adr.setCustomerNumber(null);
	        adr.setSupplierNumber(null);
	        
        }
        return adr;
    }

    @Override
    public void validate(Adresar adr) throws WSValidationException, WSDaoException {
        super.validate(adr);

		final String propName = "rodCis";
		String newRodCis = adr.getRodCis();
		// The birth number is checked on every validate, not only when the field is edited.
		validateRodCis(newRodCis, propName, true);
        
        // Kontrola jednoznacnosti cisel
        if (!adr.isCustomerNumberGenerated() || !adr.isSupplierNumberGenerated()) {
            checkNumbersNotSame(adr);
        }
        String customerNubmer = null, supplierNubmer = null;
        // Generated numbers are passed as null and so are left out of the duplicate check. Only
        // manually entered numbers are checked against other records.
        if (!adr.isCustomerNumberGenerated()) {
        	customerNubmer = adr.getCustomerNumber();
		}
        if (!adr.isSupplierNumberGenerated()) {	
        	supplierNubmer = adr.getSupplierNumber();
        }
        checkSequenceNumberDuplicity(customerNubmer, supplierNubmer, adr.getId());

        // The PEPPOL identifier and its scheme are validated together and errors are reported on
        // the two named properties.
        PeppolIdValidator.validate(this, adr.getPeppolId(), adr.getPeppolIdScheme(),
                "peppolId", "peppolIdScheme");
}

	/**
	 * Checks if there is no duplicity in sequence numbers. If there are, triggers a validation error.
	 *
     * @param customerNumber
     * @param supplierNumber
     * @param voId
     * @throws WSDaoException
     * @throws WSValidationException
	 * */
	private void checkSequenceNumberDuplicity(String customerNumber, String supplierNumber, int voId) throws WSDaoException, WSValidationException {
		// Nulls are filtered out first. With both numbers null, the lookup gets an empty list and
		// finds nothing.
		Optional<Adresar> adr = getDuplicitSequenceNumberUsage(
		        Stream.of(customerNumber, supplierNumber).filter(Objects::nonNull).collect(Collectors.toList()), voId);

		if (adr.isPresent()) {
            String propName;
            String propValue;
		    // Decides which of this record's numbers collided: the customer number if it equals
		    // either of the other record's numbers, otherwise the supplier number.
		    if (customerNumber != null && (Objects.equals(customerNumber, adr.get().getCustomerNumber())
                    || Objects.equals(customerNumber, adr.get().getSupplierNumber()))) {
		        propName = "customerNumber";
		        propValue = customerNumber;

            } else {
		        propName = "supplierNumber";
		        propValue = supplierNumber;
            }

            // The message names the property in which the other record holds the value. Example:
            // our customer number "100" equals its supplier number, so the error is raised on
            // customerNumber but the message cites the supplier-number title.
            String propertyWithDuplicity = Objects.equals(adr.get().getCustomerNumber(), propValue) ? "customerNumber" : "supplierNumber";
            String errorMsg = getMessage("duplicitValue", "Hodnotu '%p' již používá záznam %p jako %p.",
		        	propValue, adr.get().getKod(), getPropertyTitleOrKey(propertyWithDuplicity));
            // The error is fired to validation listeners before the exception is thrown, so the UI
            // can mark the field.
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
			throw new WSValidationException(propName, errorMsg);
		}
	}

    /**
     * Gets {@code List} of possible sequence numbers (ODBERATEL resp. DODAVATEL) of {@link Adresar} and returns first
     * entry if it contains any of them.
     *
     * @param values            List of the values
     * @param voId              ID of a validated {@link Adresar}
     * @return optional containing entry if it contains one of the values and has different ID than the validated one
     * @throws WSDaoException
     */
    public Optional<Adresar> getDuplicitSequenceNumberUsage(List<String> values, int voId) throws WSDaoException {
        // Blank values are dropped, and an empty remaining list returns empty without a query.
        values = values.stream().filter(WSValidationUtil::isNotBlank).collect(Collectors.toList());
        if (!values.isEmpty()) {
            // A value is a duplicate if it appears in another record's customer or supplier
            // column, because the two numbers share one space of values.
            WSFilters.WSFilter filter = WSFilters.in("customerNumber", values);
            filter = WSFilters.or(filter, WSFilters.in("supplierNumber", values));
            filter = WSFilters.and(filter, WSFilters.ne("id", voId));
            return Optional.ofNullable(findFirstTO(filter, false));
        }
        return Optional.empty();
    }

    private void checkNumbersNotSame(Adresar adresar) throws WSValidationException {
        // Only two non-null equal numbers fail. Both fields are flagged, but the exception names
        // customerNumber.
        if (adresar.getCustomerNumber() != null && adresar.getSupplierNumber() != null
                && adresar.getCustomerNumber().equals(adresar.getSupplierNumber())) {
            String msg = getMessage("sameValue", "Čísla odběratele a dodavatele nesmí být stejná.");
            fireValidationResult("customerNumber", WSValidationConstants.ERROR_SEVERITY, msg);
            fireValidationResult("supplierNumber", WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException("customerNumber", msg);
        }
    }

    @Override
    public void postValKod$$Enhanced(Adresar adr, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "kod";
        // Acknowledges kod changes without further checks.
        String newKod = newPropState.stringValue();
        fireOkPostValidationResult(propName);
    }

    public void postValNazev(Adresar adr, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        String propName = "nazev";
        String newNazev = newPropState.stringValue();
        // When the kod is blank, a name was entered and number support is off, a kod is derived
        // from the name. With number support on, the kod comes from the numbers instead.
        if (WSValidationUtil.isBlank(adr.getKod()) && !WSValidationUtil.isBlank(newNazev)
                && !getProject().isCustomerSupplierNumbersSupported()){
            // vyplnim generovany klic
            String oldKod = adr.getKod();
            WSValSetting vs = getValidationSetting("kod");
            WSKodUtil util = new WSKodUtil(createKodFirmy(newNazev), vs);
            // The derived code is made unique against existing records before it is set.
            String newKod = util.getUniqueKod(this);
            adr.setKod(newKod);
            // Runs post-validation on the new kod so its own listeners and hooks react as if it
            // had been typed.
            postValidate("kod", oldKod, newKod, adr);
        }
        fireOkPostValidationResult(propName);
    }

    public void postValIc(Adresar adr, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "ic";
        String newIc = newPropState.stringValue();
        // Surrounding whitespace is trimmed and written back, so stored IC values compare reliably
        // in duplicate checks.
        newIc = WSStringUtils.trim(newIc);
        adr.setIc(newIc);
        fireOkPostValidationResult(propName);
    }

    public void postValDic(Adresar adr, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "dic";
        String newDic = newPropState.stringValue();
        // DIC is trimmed the same way, which matters because DIC is used for duplicate detection
        // and country lookup.
        newDic = WSStringUtils.trim(newDic);
        adr.setDic(newDic);
        fireOkPostValidationResult(propName);
    }

    public void postValStat(Adresar adr, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "stat";
        Stat newStat = (Stat) newPropState.getValue();
        // Only logs the change and reports OK; the country needs no extra work here.
        LOG.debug("postValStat VO=" + (adr.getStat() != null ? "'" + adr.getStat() + "'" : "null") + " new='" + newPropState + "' old='" + oldPropState + "'");
        fireOkPostValidationResult(propName);
    }

    public void postValPlatceDph(Adresar adr, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "platceDph";
        boolean newPlatceDph = newPropState.booleanValue();
        LOG.debug("postValPlatceDph VO='" + adr.isPlatceDph() + "' new='" + newPropState + "' old='" + oldPropState + "'");
        fireOkPostValidationResult(propName);
    }

    public void postValStredisko(Adresar adr, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "stredisko";
        Stredisko newStredisko = (Stredisko) newPropState.getValue();
        LOG.debug("postValStredisko VO='" + adr.getStredisko() + "' new='" + newPropState + "' old='" + oldPropState + "'");
        fireOkPostValidationResult(propName);
    }

    public void postValFormExportK(Adresar adr, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "formExportK";
        String newFormExportK = newPropState.stringValue();
        LOG.debug("postValFormExportK VO='" + adr.getFormExportK() + "' new='" + newPropState + "' old='" + oldPropState + "'");
        fireOkPostValidationResult(propName);
    }

    public void postValPopis(Adresar adr, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "popis";
        String newStr = newPropState.stringValue();
        LOG.debug("postVal(" + propName + ") VO ='" + adr.getPopis() + "' new='" + newPropState
                + "' old='" + oldPropState + "'");

        fireOkPostValidationResult(propName);
    }

    public void postValRodCis(Adresar adresar, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        final String propName = "rodCis";
        String newRodCis = newPropState.stringValue();
        // The birth number is validated and then the value derived from it is filled in, before OK
        // is reported.
        validateRodCisThenFillRodCis(adresar, newRodCis, propName);
        fireOkPostValidationResult(propName);
    }

    public void postValTypVztahuK(Adresar adresar, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSDaoException {
        // Typ vztahu je zasadní pro určení viditelnosti jednotlivých číselných sekvencí, to znamená
        // že při změně typu vztahu je třeba přepočítat zcela nebo zčásti Kód adresáře.
        if (adresar.isCustomerNumberGenerated()) {
            generateNewNumber(adresar, "customerNumber", false, false);
        }
        if (adresar.isSupplierNumberGenerated()) {
        	generateNewNumber(adresar, "supplierNumber", false, false);
        }

        fireOkPostValidationResult("typVztahuK");
    }

    public void postValCustomerNumber(Adresar adresar, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSBusinessException {
    	// Ručně zadané číslo už není generované.
    	adresar.setCustomerNumberGenerated(false);
        
        // The old customer number from the property state is passed, so a kod derived from the
        // previous pair is recognized and rebuilt from the new one.
        fillKodForCustomerSupplier(adresar, (String) oldPropState.getValue(), adresar.getSupplierNumber());
        checkNumbersNotSame(adresar);
        // Only the new customer number is checked against other records. A duplicate throws a
        // validation exception.
        checkSequenceNumberDuplicity((String) newPropState.getValue(), null, adresar.getId());

        fireOkPostValidationResult("customerNumber");
    }

    public void postValSupplierNumber(Adresar adresar, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSBusinessException {
    	// Ručně zadané číslo už není generované.
    	adresar.setSupplierNumberGenerated(false);
    	
    	// The supplier side mirrors the customer hook: the old supplier number tells whether the
    	// kod was derived, and only the new supplier number is checked for duplicates.
    	fillKodForCustomerSupplier(adresar, adresar.getCustomerNumber(), (String) oldPropState.getValue());
        checkNumbersNotSame(adresar);
        checkSequenceNumberDuplicity(null, (String) newPropState.getValue(), adresar.getId());

        fireOkPostValidationResult("supplierNumber");
    }

	public void fillKodForCustomerSupplier(Adresar adresar, String oldCustomerNumber, String oldSupplierNumber) {
		if(!getProject().isCustomerSupplierNumbersSupported()) return;
		// Musi existovat vazba mezi zadanym kodem a generovanym kodem
		
		if(!WSValidationUtil.isBlank(adresar.getKod())){
			if(!adresar.getKod().equals(generateNewKod(oldCustomerNumber, oldSupplierNumber))) {
				return;
			}
		}
		
		// Example: old numbers C1 and S1 with kod "C1-S1", and the customer becomes C2; the kod
		// becomes "C2-S1" and is post-validated.
		String oldKod = adresar.getKod();
		String newKod = generateNewKod(adresar.getCustomerNumber(), adresar.getSupplierNumber());
		
		adresar.setKod(newKod);
		postValidate("kod", oldKod, newKod, adresar);
	}
	
	private String generateNewKod(String customerNumber, String supplierNumber) {
		// Empty numbers are left out, so a single number gives a kod without the separator. The
		// result is cut to the kod's maximum length, so two long numbers can lose their tail.
		String newKod = WSStringUtils.joinNotEmpty(CUSTOMER_SUPPLIER_SEPARATOR, customerNumber, supplierNumber);
		// Zkraceni na maximalni delku kodu
		newKod = WSStringUtils.cut(newKod, getValidationSetting("kod").getMaxLength());
		return newKod;
	}


	/** Updates companies into the database based on new registry data.
	 *
	 * @param reader Data source
	 * @param batchSize Number of records to process in one transaction.
	 * @param cancel If true, companies entries which are no longer valid are marked as canceled.
	 * @return List of unidentified countries
	 */
	public List<String> updateCompanies(XMLStreamReaderWrapperImpl reader, int batchSize, boolean cancel)
			throws WSBusinessException {
		// Streams registry XML with StAX, collects each ITEM into a CompanyData, and matches and
		// saves records batch by batch, each batch committing its own transaction. Afterwards
		// records not touched in this run are cancelled or lose VAT-payer status. The countries
		// that could not be identified are returned.
		Transaction tx = null;
		try {
			Session session = getSessionManager().currentSession();
			// The group records are created in a separate, committed transaction before the main
			// one begins.
			Map<String, SkupFir> groupPayers = initCompanyGroups(session);
			SkupFir groupPayer = groupPayers.get("SKUP-PLATCE");
			SkupFir groupPayerItem = groupPayers.get("SKUP-PLATCE-ITEM");
			tx = session.beginTransaction();
			// Every country is loaded once up front, so country text can be resolved without a
			// query per item.
			CountryManager countryManager = new CountryManager(session.createQuery("from Stat").list());
			String currentElement = "";
			List<CompanyData> companyDataList = new ArrayList<>();
			CompanyData currentData = new CompanyData();
			// The data source starts as INCOME_TAX and switches to VAT for the rest of the stream
			// once a DS_DPHS element starts.
			DataSource dataSource = DataSource.INCOME_TAX;
			int itemsProcessed = 0;
			StringBuilder textBuffer = new StringBuilder();
			// One timestamp is stamped on every touched record. The final bulk updates use it to
			// tell this run's records from older ones.
			final Calendar now = WSCalendarUtil.getActualCalendar();

			while (reader.hasNext()) {
				int event = reader.next();

				switch (event) {
					case XMLStreamConstants.START_ELEMENT:
						currentElement = reader.getLocalName();
						if ("ITEM".equals(currentElement)) {
							// Each ITEM start begins a new data holder, so fields from the
							// previous item do not carry over.
							currentData = new CompanyData();
						} else if ("DS_DPHS".equals(currentElement)) {
							dataSource = DataSource.VAT;
						}
						break;
					case XMLStreamConstants.END_ELEMENT:
						// Text is applied to the element recorded at its start. Because
						// currentElement is cleared at every end tag, a wrapper's end tag finds an
						// empty name and changes nothing.
						handleElementEnd(currentElement, currentData, textBuffer.toString());
						// The buffer is reset at every end tag, since a text value may arrive in
						// several CHARACTERS events.
						textBuffer.setLength(0); // reset buffer
						if ("ITEM".equals(reader.getLocalName())) {
							companyDataList.add(currentData);
							// The batch is processed when it reaches batchSize, or when no events
							// remain after this item.
							if (companyDataList.size() == batchSize || !reader.hasNext()) {
								// Process the batch on every N-th item or on last element
								processCompanyDataBatch(session, tx, companyDataList, dataSource, groupPayer, groupPayerItem, now, countryManager);
								// The batch commits the transaction it was given, so a new one is
								// opened before the next items.
								tx = session.beginTransaction(); // Start new transaction
								companyDataList.clear();
								// The running count grows by batchSize per batch and is used only
								// for the debug log.
								itemsProcessed += batchSize;
								LOG.debug("Processed {} items", itemsProcessed);
							}
						}
						currentElement = "";
						break;
					case XMLStreamConstants.CHARACTERS:
					case XMLStreamConstants.CDATA:
						handleXmlCharacters(currentElement, reader.getText(), textBuffer);
				}
			}

			// Process any remaining items in the last batch
			if (!companyDataList.isEmpty()) {
				// Items left after the last full batch are processed here, and a fresh transaction
				// is opened for the bulk updates.
				processCompanyDataBatch(session, tx, companyDataList, dataSource, groupPayer, groupPayerItem, now, countryManager);
				tx = session.beginTransaction(); // Start new transaction
			}

			// Mark canceled companies
			if (cancel) {
				// Every record whose datZaloz is not this run's timestamp, meaning it was not
				// touched in this run, is marked cancelled.
				session.createQuery("update Adresar set canceled = true where canceled = false and (datZaloz is null or datZaloz < :now)")
						.setParameter("now", now).executeUpdate();
			}

			// Unregister non-active companies
			if (dataSource == DataSource.VAT) {
				// After a VAT run, records not stamped with this run's time in datNaroz lose
				// VAT-payer status. datNaroz serves as the "seen in VAT data" marker.
				session.createQuery("update Adresar set platceDph = false where platceDph = true and (datNaroz is null or datNaroz < :now)")
						.setParameter("now", now).executeUpdate();
			}
			session.flush(); // Ensure all changes are written
			session.clear(); // Clear session to release memory
			// Commits the bulk updates and anything left pending in the last transaction.
			tx.commit();
			return countryManager.getCountriesNotIdentified();
		} catch (RuntimeException e) {
			// Only runtime exceptions roll back the current transaction. Batches committed earlier
			// stay in the database.
			if (tx != null) {
				tx.rollback();
			}
			LOG.error("Error while updating companies", e);
			throw e;
		}
	}

	/**
	 * Find or creates company groups for group payers. Should accept existing session.
	 *
	 * @param session Hibernate session
	 * @return Map of company groups with their codes as keys
	 * @throws WSDaoException if there is an error while accessing the database
	 */
	private Map<String, SkupFir> initCompanyGroups(Session session) throws WSDaoException {
		// Looks up or creates the two company groups by kod in their own transaction, so they
		// exist before batches refer to them.
		Transaction tx = session.beginTransaction();
		SkupFirBLImpl skupFirBL = (SkupFirBLImpl)getVoBL(UctoFormConstants.ADR_SKU_ID);
		SkupFir groupPayer = skupFirBL.findByCode("SKUP-PLATCE");
		if (groupPayer == null) {
			groupPayer = skupFirBL.newVoInstance();
			skupFirBL.initNewVoDefaults(groupPayer);
			groupPayer.setKod("SKUP-PLATCE");
			groupPayer.setNazev("Skupinový platiteľ");
			// New groups get the group business object's defaults first and only then their fixed
			// kod and name.
			session.persist(groupPayer);
		}
		SkupFir groupPayerItem = skupFirBL.findByCode("SKUP-PLATCE-ITEM");
		if (groupPayerItem == null) {
			groupPayerItem = skupFirBL.newVoInstance();
			skupFirBL.initNewVoDefaults(groupPayerItem);
			groupPayerItem.setKod("SKUP-PLATCE-ITEM");
			groupPayerItem.setNazev("Skupinový platiteľ - položka");
			session.persist(groupPayerItem);
		}
		session.flush();
		// Clearing the session detaches the returned groups, and later batches assign them to
		// records only as references.
		session.clear();
		tx.commit();

		Map<String, SkupFir> companyGroups = new HashMap<>();
		companyGroups.put("SKUP-PLATCE", groupPayer);
		companyGroups.put("SKUP-PLATCE-ITEM", groupPayerItem);
		return companyGroups;
	}

	/** Helper set of valid XML elements */
	private static final Set<String> VALID_XML_ELEMENTS = new HashSet<>();
	static {
		VALID_XML_ELEMENTS.add("ICO");
		VALID_XML_ELEMENTS.add("DIC");
		VALID_XML_ELEMENTS.add("IC_DPH");
		VALID_XML_ELEMENTS.add("NAZOV_DS");
		VALID_XML_ELEMENTS.add("OBEC");
		VALID_XML_ELEMENTS.add("PSC");
		VALID_XML_ELEMENTS.add("ULICA_CISLO");
		VALID_XML_ELEMENTS.add("STAT");
		VALID_XML_ELEMENTS.add("NAZOV_STATU");
		VALID_XML_ELEMENTS.add("DRUH_REG_DPH");
		VALID_XML_ELEMENTS.add("DATUM_REG");
	}

	/**
	 * Text of every other element is dropped, including whitespace between tags.
	 */
	private void handleXmlCharacters(String currentElement, String text, StringBuilder textBuffer) {
		if (VALID_XML_ELEMENTS.contains(currentElement)) {
			textBuffer.append(text);
		}
	}

	private void handleElementEnd(String currentElement, CompanyData currentData, String text) {
		// Element names not listed fall through and set nothing.
		switch (currentElement) {
			case "ICO":
				currentData.setIdNumber(text);
				break;
			case "DIC":
				currentData.setIncomeTaxId(text);
				break;
			case "IC_DPH":
				currentData.setVatId(text);
				break;
			case "NAZOV_DS":
				currentData.setName(text);
				break;
			case "OBEC":
				currentData.setCity(text);
				break;
			case "PSC":
				currentData.setZip(text);
				break;
			case "ULICA_CISLO":
				currentData.setStreetAndNumber(text);
				break;
			case "STAT":
			// Both country elements write the same field, so whichever ends later in an ITEM wins.
			case "NAZOV_STATU":
				currentData.setCountry(text);
				break;
			case "DRUH_REG_DPH":
				currentData.setVatRegistrationType(text);
				break;
			case "DATUM_REG":
				// Parse date in format DD.MM.YYYY
				try {
					Calendar calendar = Calendar.getInstance();
					// Unparsable text is logged and the registration date stays unset. A new
					// SimpleDateFormat is made per call.
					calendar.setTime(new SimpleDateFormat("dd.MM.yyyy").parse(text));
					currentData.setRegistrationDate(calendar);
				} catch (ParseException e) {
					// Log invalid date format
					LOG.warn("Unable to parse date: {}", text);
				}
				break;
		}
	}


	/**
	 * Processes a batch of company data records, creating or updating Adresar entries.
	 *
	 * @param session Hibernate session
	 * @param tx Transaction
	 * @param companyDataList List of company data records to process
	 * @param dataSource Data source of the records (INCOME_TAX or VAT)
	 * @param groupPayer Group payer for the companies
	 * @param groupPayerItem Group for items of a group payer
	 * @param now Current date
	 * @param countryManager Country manager for handling country mapping
	 * @throws WSDaoException if an error occurs during processing
	 */
	private void processCompanyDataBatch(Session session, Transaction tx,
										 List<CompanyData> companyDataList, DataSource dataSource,
										 SkupFir groupPayer, SkupFir groupPayerItem, Calendar now, CountryManager countryManager) throws WSDaoException {
		// Fetch all existing companies that might match the items in the batch
		List<Adresar> adresars = findCandidateAdresars(companyDataList, dataSource);
		// The registration date is stored as text with this pattern, for example
		// "2024-03-01+01:00", because Adresar has no date field for it.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddXXX");

		for (CompanyData data : companyDataList) {
			// Skip companies without valid identification if we are processing income tax data
			if (dataSource == DataSource.INCOME_TAX && data.getIdNumber() == null
					&& data.getIncomeTaxId() == null) {
				continue;
			}


			// Matching runs against the candidates loaded once for this batch, not per item.
			Optional<Adresar> adresarOptional = matchAdresar(adresars, data, dataSource, groupPayer);
			Adresar adresar;
			if (adresarOptional.isPresent()) {
				adresar = adresarOptional.get();
			} else {
				adresar = newVoInstance();
				initNewVoDefaults(adresar);
				// A new record gets a random 20-character uppercase code taken from the start of a
				// UUID string, a temporary kod that needs no name-based derivation.
				adresar.setKod(UUID.randomUUID().toString().substring(0, 20).toUpperCase());
				adresar.setNazev(data.getName());
				// poznam holds the tag of the source that created or last filled the record. The
				// next block reads it to decide whether this source may overwrite names and
				// addresses.
				adresar.setPoznam(dataSource.getTagName());
			}

			// An existing IC is never replaced; it is only filled in when missing.
			if (adresar.getIc() == null) {
				adresar.setIc(data.getIdNumber());
			}
			// Income-tax data always overwrites name and address. VAT data does so only for
			// records it tagged itself or with a blank tag, so VAT data never overwrites a record
			// tagged by the income-tax source.
			if (dataSource == DataSource.INCOME_TAX || dataSource.getTagName().equals(adresar.getPoznam()) ||
					WSValidationUtil.isBlank(adresar.getPoznam())) {
				adresar.setNazev(data.getName());
				adresar.setMesto(data.getCity());
				adresar.setPsc(data.getZip());
				adresar.setUlice(data.getStreetAndNumber());
				countryManager.handleCountryAssignment(adresar, data.getCountry());
				adresar.setPoznam(dataSource.getTagName());
			}

			// Stamping datZaloz and clearing the cancelled flag marks the record as present in
			// this run, which protects it from the final cancel update.
			adresar.setDatZaloz(now);
			adresar.setCanceled(false);
			if (dataSource == DataSource.INCOME_TAX) {
				adresar.setDic(data.getIncomeTaxId());
			} else {
				adresar.setVatId(data.getVatId());
				// Any registration type other than "§7" and "§7a", including a missing one, sets
				// VAT payer to true. Non-payers are never reset here; the end-of-run update
				// handles that.
				if (!"§7".equals(data.getVatRegistrationType())
						&& !"§7a".equals(data.getVatRegistrationType())) {
					// Entities in registration regime § 7 and § 7a are not VAT payers
					adresar.setPlatceDph(true);
				}
				if (data.getVatRegistrationType() != null) {
					// The registration type is stored uppercased in rodCis for lack of a dedicated
					// field.
					adresar.setRodCis(data.getVatRegistrationType().toUpperCase());
				}
				if (data.getRegistrationDate() != null) {
					// there is no field for registration date, so it is stored in "parcela"
					adresar.setParcela(sdf.format(data.getRegistrationDate().getTime()));
				}
				// Stamps the VAT-run marker that the final platceDph update checks.
				adresar.setDatNaroz(now);
				// A name with the group prefix marks the group payer and the prefix is removed.
				// VAT ids starting with SK702 or SK712 mark group members. Any other record loses
				// its group.
				if (data.getName().contains(GROUP_PREFIX)) {
					adresar.setSkupFir(groupPayer);
					adresar.setNazev(adresar.getNazev().replace(GROUP_PREFIX, "").trim());
				} else if (data.getVatId() != null && (data.getVatId().startsWith("SK702") || data.getVatId().startsWith("SK712"))) {
					// Group payer item
					adresar.setSkupFir(groupPayerItem);
				} else {
					adresar.setSkupFir(null);
				}
			}


			// Only new records need persisting. Loaded records are saved at the flush below.
			if (adresar.isTransient()) {
				session.persist(adresar);
			}
		}

		// Flush, clear and commit end the batch. Clearing frees memory but detaches the batch's
		// entities.
		session.flush(); // Ensure all changes are written
		session.clear(); // Clear session to release memory
		tx.commit(); // Commit the transaction for this batch
	}

	/**
	 * Helper class to accumulate ID numbers, VAT IDs, and income tax IDs from company data records.
	 */
	private static class IdentifierAccumulator {
		/**
		 * Identifier lists collected from one batch; every value is uppercased before it is added.
		 */
		List<String> idNumbers = new ArrayList<>();
		List<String> vatIds = new ArrayList<>();
		List<String> incomeTaxIds = new ArrayList<>();
	}

	/**
	 * Finds candidate Adresar entries that might match the company data records in the batch.
	 *
	 * @param companyDataList List of company data records
	 * @param dataSource Data source of the records (INCOME_TAX or VAT)
	 * @return List of candidate Adresar entries
	 * @throws WSDaoException if an error occurs during query execution
	 */
	private List<Adresar> findCandidateAdresars(List<CompanyData> companyDataList, DataSource dataSource) throws WSDaoException {
		// The reduce mutates and returns the single identity accumulator. The combiner merges
		// lists and would only be used for a parallel stream.
		IdentifierAccumulator identifiers = companyDataList.stream().reduce(new IdentifierAccumulator(), (acc, data) -> {
			String  idNumber = data.getIdNumber();
			if (idNumber!=null) {
				acc.idNumbers.add(idNumber.toUpperCase());
			}
			if (dataSource == DataSource.INCOME_TAX) {
				String incomeTaxId = data.getIncomeTaxId();
				if (incomeTaxId  != null) {
					acc.incomeTaxIds.add(incomeTaxId.toUpperCase());
				}
			} else {
				String vatId = data.getVatId();
				if (vatId != null) {
					acc.vatIds.add(vatId.toUpperCase());
				}
			}
			return acc;
		}, (acc1, acc2) -> {
			acc1.idNumbers.addAll(acc2.idNumbers);
			acc1.vatIds.addAll(acc2.vatIds);
			acc1.incomeTaxIds.addAll(acc2.incomeTaxIds);
			return acc1;
		});

		WSFilters.WSFilter filter;
		if (dataSource == DataSource.INCOME_TAX) {
			// Income-tax ids are also tried as VAT ids with the SK prefix. Example: DIC
			// "2020123456" also searches vatId "SK2020123456".
			List<String> vatIdGuesses = identifiers.incomeTaxIds.stream().map(incomeTaxId -> "SK" + incomeTaxId).collect(Collectors.toList());
			filter = WSFilters.or(WSFilters.in("ic", identifiers.idNumbers), WSFilters.in("dic", identifiers.incomeTaxIds),
					WSFilters.in("vatId", vatIdGuesses));
		} else {
			// VAT ids lose an SK prefix to be tried as DIC. Example: "SK2020123456" also searches
			// dic "2020123456". Other prefixes are kept.
			List<String> incomeTaxIdGuesses = identifiers.vatIds.stream().map(vatId -> vatId.startsWith("SK") ? vatId.substring(2) : vatId).collect(Collectors.toList());
			filter = WSFilters.or(WSFilters.in("ic", identifiers.idNumbers), WSFilters.in("vatId", identifiers.vatIds),
					WSFilters.in("dic", incomeTaxIdGuesses));
		}
		// One query returns every record matching any identifier in the batch, and matchAdresar
		// then picks per item in memory.
		List<Adresar> adresars = readTO(filter);
		return adresars;
	}

	/**
	 * Matches a company data record with existing Adresar entries based on various properties.
	 *
	 * @param adresars List of candidate Adresar entries
	 * @param data Company data record to match
	 * @param dataSource Data source of the record (INCOME_TAX or VAT)
	 * @param groupPayer Group payer for the companies
	 * @return Optional containing the matched Adresar entry, or empty if no match is found
	 */
	private Optional<Adresar> matchAdresar(List<Adresar> adresars, CompanyData data, DataSource dataSource, SkupFir groupPayer) {
		// Each identifier predicate requires both sides to be non-null and compares them exactly,
		// with case kept.
		Predicate<Adresar> idNumberMatches = a -> a.getIc() != null && data.getIdNumber() != null
				&& a.getIc().equals(data.getIdNumber());
		Predicate<Adresar> incomeTaxIdMatches = a -> a.getDic() != null
				&& data.getIncomeTaxId() != null
				&& a.getDic().equals(data.getIncomeTaxId());
		Predicate<Adresar> vatIdMatches = a -> a.getVatId() != null
				&& data.getVatId() != null
				&& a.getVatId().equals(data.getVatId());
		// The record's katastrUzemi is compared with the item's country text.
		Predicate<Adresar> countryMatches = a -> a.getKatastrUzemi() != null
				&& data.getCountry() != null
				&& a.getKatastrUzemi().equals(data.getCountry());
		Predicate<Adresar> cityMatches = a -> a.getMesto() != null
				&& data.getCity() != null
				&& a.getMesto().equals(data.getCity());
		// Names correspond when either contains the other and the record's group-payer membership
		// equals whether the item's name has the group prefix. An ordinary firm never matches a
		// group-payer entry with a similar name.
		Predicate<Adresar> nameCorresponds = a -> a.getNazev() != null
				&& data.getName() != null
				&& (a.getNazev().contains(data.getName())
				|| data.getName().contains(a.getNazev())) &&
				(a.getSkupFir() != null && a.getSkupFir().equals(groupPayer))
				== data.getName().contains(GROUP_PREFIX);

		// Links DIC to VAT id across sources: SK followed by the DIC counts as a match. The item's
		// value is compared with the record's other-kind id depending on the source.
		Predicate<Adresar> incomeTaxIdMatchesVatId = a -> {
			String incomeTaxId;
			String vatId;
			if (dataSource == DataSource.INCOME_TAX) {
				incomeTaxId = data.getIncomeTaxId();
				vatId = a.getVatId();
			} else {
				incomeTaxId = a.getDic();
				vatId = data.getVatId();
			}
			if (incomeTaxId != null && vatId != null) {
				if (vatId.startsWith("SK")) {
					return vatId.substring(2).equals(incomeTaxId);
				}
			}
			return false;
		};

		// Absence predicates let the fallbacks accept records where an identifier is missing on
		// one side rather than conflicting.
		Predicate<Adresar> bothIdNumbersAbsent = a -> a.getIc() == null && data.getIdNumber() == null;
		Predicate<Adresar> eitherIncomeTaxIdAbsent = a -> a.getDic() == null || data.getIncomeTaxId() == null;
		Predicate<Adresar> eitherVatIdAbsent = a -> a.getVatId() == null || data.getVatId() == null;
		Predicate<Adresar> bothCountriesAbsent = a -> a.getKatastrUzemi() == null && data.getCountry() == null;

		Optional<Adresar> adresarOptional;
		if (dataSource == DataSource.INCOME_TAX) {
			// Income tax: the item's IC and DIC must both match, or DIC alone when the item has no
			// IC. The fallbacks are IC plus name and country with a DIC missing on one side, IC
			// plus DIC matching the VAT id, and for items without IC, DIC matching the VAT id
			// alone.
			if (data.getIdNumber() != null) {
				// If we have ID number, both ID number and income tax ID must match
				adresarOptional = adresars.stream()
						.filter(idNumberMatches.and(incomeTaxIdMatches))
						.findFirst();
			} else {
				adresarOptional = adresars.stream()
						.filter(incomeTaxIdMatches)
						.findFirst();
			}
			// Match by ID number, name and country when an income tax ID is missing
			if (!adresarOptional.isPresent()) {
				adresarOptional = adresars.stream()
						.filter(idNumberMatches.and(nameCorresponds).and(countryMatches).and(eitherIncomeTaxIdAbsent))
						.findFirst();
			}
			if (!adresarOptional.isPresent()) {
				adresarOptional = adresars.stream()
						.filter(idNumberMatches.and(incomeTaxIdMatchesVatId))
						.findFirst();
			}
			// Without ID number, match income tax ID against VAT ID only
			if (!adresarOptional.isPresent() && data.getIdNumber() == null) {
				adresarOptional = adresars.stream()
						.filter(incomeTaxIdMatchesVatId)
						.findFirst();
			}
		} else {
			// VAT with an IC: the IC and VAT id must both match. If not, the fallbacks are IC plus
			// VAT id matching the DIC, that match on a record with no IC, IC plus name and country
			// with a VAT id missing on one side, and IC plus name, country and city.
			adresarOptional = adresars.stream()
					.filter(idNumberMatches.and(vatIdMatches))
					.findFirst();
			if (!adresarOptional.isPresent()) {
				if (data.getIdNumber() != null) {
					adresarOptional = adresars.stream()
							.filter(idNumberMatches.and(incomeTaxIdMatchesVatId))
							.findFirst();
					if (!adresarOptional.isPresent()) {
						adresarOptional = adresars.stream()
								.filter(incomeTaxIdMatchesVatId.and(a -> a.getIc() == null))
								.findFirst();
					}
					if (!adresarOptional.isPresent()) {
						adresarOptional = adresars.stream()
								.filter(idNumberMatches.and(eitherVatIdAbsent).and(nameCorresponds).and(countryMatches))
								.findFirst();
					}
					if (!adresarOptional.isPresent()) {
						adresarOptional = adresars.stream()
								.filter(idNumberMatches.and(nameCorresponds).and(countryMatches).and(cityMatches))
								.findFirst();
					}
				} else {
					// VAT without an IC: the fallbacks are VAT id matching the DIC, then VAT id
					// plus name, country and city on a record with no IC, and finally name and
					// city with matching or both-missing countries when neither side has an IC.
					adresarOptional = adresars.stream()
							.filter(incomeTaxIdMatchesVatId)
							.findFirst();
					if (!adresarOptional.isPresent()) {
						adresarOptional = adresars.stream()
								.filter(vatIdMatches.and(nameCorresponds).and(countryMatches).and(cityMatches).and(a -> a.getIc() == null))
								.findFirst();
					}
					if (!adresarOptional.isPresent()) {
						adresarOptional = adresars.stream()
								.filter(bothIdNumbersAbsent.and(nameCorresponds).and(countryMatches.or(bothCountriesAbsent)).and(cityMatches))
								.findFirst();
					}
				}
			}
		}
		return adresarOptional;
	}

	/**
	 * Checks if a property should be visible based on the state of the Adresar entity.
	 *
	 * @param adresar Adresar entity
	 * @param propName Property name ("customerNumber" or "supplierNumber")
	 * @return true if the property should be visible, false otherwise
	 */
	public static boolean isPropertyVisible(Adresar adresar, String propName) {
		// Only customer and supplier numbers are supported. Any other property name throws
		// UnsupportedOperationException. Records typed as both customer and supplier show both
		// numbers.
		if ("customerNumber".equals(propName)) {
			return "typVztahu.odberDodav".equals(adresar.getTypVztahuK()) || "typVztahu.odberatel".equals(adresar.getTypVztahuK());
		} else if ("supplierNumber".equals(propName)) {
			return "typVztahu.odberDodav".equals(adresar.getTypVztahuK()) || "typVztahu.dodavatel".equals(adresar.getTypVztahuK());
		} else {
			throw new UnsupportedOperationException("Property not implemented: " + propName);
		}
	}

	@Override
	protected WSValueObjectBLImpl.WSFilterGroupsPreparer createFiltersPreparer()
    {
        // Replaces the default filter preparer so the list offers company-group and relation-type
        // filter groups.
        return new AdresarFilterGroupsPreparer();
    }
    
    public class AdresarFilterGroupsPreparer extends WSValueObjectBLImpl.WSFilterGroupsPreparer {

        /**
         * Each item is kept in a field so getDefaultTypVztahuItem can pick one after all items
         * exist.
         */
        private WSFilterObject<String> dodFilterObj;
        private WSFilterObject<String> odbFilterObj;
        private WSFilterObject<String> odbDodFilterObj;
        private WSFilterObject<String> vyrFilterObj;
        private WSFilterObject<String> socFilterObj;
        private WSFilterObject<String> zdrFilterObj;
        private WSFilterObject<String> fuFilterObj;

        public WSFilterGroups prepare() 
        {
		    // Company-group filters come first, followed by the relation-type group built below.
		    WSFilterGroups fgroups = new WSFilterGroups(service);
            fgroups.add("skupFir", "filterSkupFirDesc", "filterSkupFirNeomezena");
            fgroups.add(createTypyVztahuFilterGroup());
            return fgroups;
        }
        
        protected WSFilterGroup<String> createTypyVztahuFilterGroup()
        {
            WSFilterGroup<String> fgroup = new WSFilterGroup<String>("typVztahuK", getService());
            fgroup.setToolTipKey("filterTypVztahuDesc");
            // The unrestricted entry is added first, then one entry per relation type, each using
            // the matching filter built by the outer class.
            fgroup.addNeomezenoItem("filterTypVztahuNeomezen");
            dodFilterObj = fgroup.addItem("typVztahu.dodavatel", createDodavatelFilter(), 
                    WSFilterObject.KeyType.DIAL, "typVztahu.dodavatel");
            odbFilterObj = fgroup.addItem("typVztahu.odberatel", createOdberatelFilter(), 
                    WSFilterObject.KeyType.DIAL, "typVztahu.odberatel");
            odbDodFilterObj = fgroup.addItem("typVztahu.odberDodav", createOdberatelADodavatelFilter(), 
                    WSFilterObject.KeyType.DIAL, "typVztahu.odberDodav");
            vyrFilterObj = fgroup.addItem("typVztahu.vyrobce", createVyrobceFilter(), 
                    WSFilterObject.KeyType.DIAL, "typVztahu.vyrobce");
            socFilterObj = fgroup.addItem("typVztahu.socialka", createSocialkaFilter(), 
                    WSFilterObject.KeyType.DIAL, "typVztahu.socialka");
            zdrFilterObj = fgroup.addItem("typVztahu.zdravotka", createZdravotkaFilter(), 
                    WSFilterObject.KeyType.DIAL, "typVztahu.zdravotka");
            fuFilterObj = fgroup.addItem("typVztahu.financniUrad", createFinancniUradFilter(), 
                    WSFilterObject.KeyType.DIAL, "typVztahu.financniUrad");            
            // The default must be chosen after every addItem call. Before that the fields are null
            // and the default would be null.
            fgroup.setDefaultItem(getDefaultTypVztahuItem());
            return fgroup;
        }

        protected WSFilterObject<String> getDefaultTypVztahuItem() {
            final WSFilterObject<String> defaultTypVztahuItem;
            // The default item follows the form id. Any form not listed defaults to the
            // customer-and-supplier item.
            switch (getFormInfo().getId()) {
                case 4008:
                    defaultTypVztahuItem = odbFilterObj;
                    break;
                case 4007:
                    defaultTypVztahuItem = dodFilterObj;
                    break;
                case 4022:
                    defaultTypVztahuItem = zdrFilterObj;
                    break;
                case 4023:
                    defaultTypVztahuItem = socFilterObj;
                    break;
                case 4024:
                    defaultTypVztahuItem = fuFilterObj;
                    break;
                case 4025:
                    defaultTypVztahuItem = vyrFilterObj;
                    break;
                case 4021:
                    defaultTypVztahuItem = odbDodFilterObj;
                    break;
                default:
                    defaultTypVztahuItem = odbDodFilterObj;
                    break;
            }
            return defaultTypVztahuItem;
        }
    }

}
