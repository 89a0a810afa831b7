package cz.talretro.service.w.impl;

import static cz.talretro.api.einvoicing.EInvoicingGatewayException.Reason.UNAVAILABLE;

import cz.talretro.api.einvoicing.EInvoicingGateway;
import cz.talretro.api.einvoicing.EInvoicingGatewayException;
import cz.talretro.api.einvoicing.EInvoicingInboxDocument;
import cz.talretro.api.einvoicing.EInvoicingInboxPage;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.BatchImportHelper;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.service.peppol.PeppolImportException;
import cz.talretro.service.peppol.PeppolImporter;
import cz.talretro.service.ucto.peppol.impl.PeppolImportBLImpl;
import cz.talretro.service.vyk.impl.AbstractQueryViewBLImpl;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.w.EFakturaKImportu;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Prohlížeč dokladů čekajících ve vstupním boxu brány elektronické fakturace.
 * Inbox se čte jen po stránkách.
 *
 * @see EInvoicingGateway#listInbox(String, boolean, int, int)
 */
public class EFakturaKImportuBLImpl extends AbstractQueryViewBLImpl<EFakturaKImportu> {

    private static final Logger LOG = LoggerFactory.getLogger( EFakturaKImportuBLImpl.class );

    private static final Class<EFakturaKImportu> VO_CLAZZ = EFakturaKImportu.class;

    /** Plná verze vrácených dokladů ({@link EInvoicingInboxDocument#getPayload}) podle {@code inboxRef}. */
    private final Map<String, String> payloads = new HashMap<>();

    /** Počet nevyřízených dokladů hlášený první načtenou stránkou ({@link #readRowCount()}). */
    private Integer totalPending;

    /** Zda některá z načtených stránek hlásila nedostupného providera. */
    private boolean providerUnavailable;


    public EFakturaKImportuBLImpl( WSSessionManager sessionManager ) {
        super( VO_CLAZZ, sessionManager );
    }

    @Override
    public List<EFakturaKImportu> readAll() throws WSDaoException {
        throw new UnsupportedOperationException( "The e-invoicing inbox is read only page by page" );
    }

    @Override
    public EFakturaKImportu findByPk( int pk ) throws WSDaoException {
        throw new UnsupportedOperationException( "Inbox documents have no primary key" );
    }

    /**
     * Resets payloads, the pending count and the provider flag first, so all three describe only
     * the pages fetched by this call. autoImport later sees only payloads from the most recent
     * readPage.
     */
    @Override
    public List<EFakturaKImportu> readPage( int startIndex, int pageSize ) throws WSDaoException {
        if (pageSize < 1 || pageSize > 25) {
            throw new IllegalArgumentException( "Inbox page size must be 1-25, got " + pageSize );
        }
        payloads.clear();
        totalPending = null;
        providerUnavailable = false;
        overPrijimani();
        String companyUuid = companyUuid();
        int limit = pageSize;
        // Example: startIndex 30 with pageSize 25 asks for page 2 and skips 30 % 25 = 5 documents
        // on it.
        EInvoicingInboxPage page = listInbox( companyUuid, true, pageOf( startIndex, limit ), limit );
        // Server může velikost stránky zkrátit — převezmeme tu skutečnou a
        // podle ní stránku načteme znovu.
        if (page.getLimit() < limit) {
            // If the server caps the limit at 10, the same startIndex 30 maps to page 4 with
            // nothing to skip, so the first reply is discarded.
            limit = page.getLimit();
            page = listInbox( companyUuid, true, pageOf( startIndex, limit ), limit );
        }
        PeppolImporter importer = new PeppolImporter( peppolImportBL() );
        List<EFakturaKImportu> dokumenty = new ArrayList<>();
        // Doklady před startIndex na první načtené stránce se přeskočí.
        int prazdne = startIndex % limit;
        while (true) {
            // Při změně velikosti stránky by index na dalších stránkách
            // neseděl — končíme chybou místo tiché ztráty dokladů.
            if (page.getLimit() != limit) {
                throw gatewayError( UNAVAILABLE, new EInvoicingGatewayException( UNAVAILABLE,
                        "E-invoicing gateway changed its page size from " + limit + " to " + page.getLimit() ) );
            }
            for (EInvoicingInboxDocument inboxDokument : page.getDocuments()) {
                if (prazdne > 0) {
                    prazdne--;
                    continue;
                }
                // Documents beyond pageSize on the last fetched page are dropped.
                if (dokumenty.size() < pageSize) {
                    dokumenty.add( eFakturaKImportu( inboxDokument, importer ) );
                }
            }
            // Because of the skip, one page rarely fills the result. With 5 skipped, the remaining
            // 5 come from the next page.
            if (!page.hasMore() || dokumenty.size() >= pageSize) {
                break;
            }
            page = listInbox( companyUuid, true, page.getPage() + 1, limit );
        }
        return dokumenty;
    }

    @Override
    public int readRowCount() throws WSDaoException {
        // Počet zná až načtená stránka; bez ní se načte stránka o jednom dokladu bez obsahu.
        if (totalPending == null) {
            overPrijimani();
            // The returned page is ignored. The call matters only because listInbox records
            // totalPending, and it asks for one document without payload.
            listInbox( companyUuid(), false, 1, 1 );
        }
        return totalPending;
    }

    public boolean isProviderUnavailable() {
        return providerUnavailable;
    }

    @Override
    public Set<String> createExpensiveAdditionalFilledProperties() {
        // autoImport spouští zkušební import dokladu, plní se proto jen na vyžádání.
        Set<String> expensive = super.createExpensiveAdditionalFilledProperties();
        expensive.add( "autoImport" );
        return expensive;
    }

    public boolean isSortableProperty( String property ) {
        // Inbox řadit nelze.
        return false;
    }


    /**
     * Zkušebně (dry run) naimportuje doklad přes PEPPOL import a zjistí, zda by import uspěl.
     *
     * @return Výsledek zkušebního importu dokladu, nebo prázdné, pokud obsah dokladu
     *         není načten nebo import skončil vnitřní chybou.
     *
     * @throws WSBusinessException při chybě služby
     */
    public Optional<Boolean> autoImport( EFakturaKImportu doklad ) throws WSBusinessException {
        // Only documents from the last readPage call have a payload here.
        String payload = payloads.get( doklad.getDocumentRef() );
        // Obsah dokladu nebyl s poslední stránkou načten.
        if (payload == null) {
            return Optional.empty();
        }
        try (WSBaseService servis = new WSBaseService( UctoFormConstants.PEPPOL_IMPORT_ID, null, getProject() )) {
            XmlImporter<?> importer = ImporterFactory.createXmlImporter(
                    (WSValueObjectBLImpl) servis.getMasterVoBL(), false, true );
            try {
                // Zkušební import nic nezapíše.
                importer.setDryRunImport( true );
                BatchImportHelper batch = new BatchImportHelper( importer, false, null, false );
                batch.go( null, new ByteArrayInputStream( peppolImportXml( payload ) ) );
                if (batch.isWasInternalError()) {
                    LOG.warn( "Dry run of inbox document {} ended with an internal error.", doklad.getDocumentRef() );
                    return Optional.empty();
                }
                return Optional.of( batch.isWasSuccess() );
            }
            finally {
                // Runs even when the dry run throws or returns early.
                importer.dispose();
            }
        }
    }

    private static byte[] peppolImportXml( String payload ) {
        // The payload is Base64-encoded inside the ubl element, so invoice markup needs no XML
        // escaping.
        String ubl = Base64.getEncoder().encodeToString( payload.getBytes( StandardCharsets.UTF_8 ) );
        return ("<talretro version=\"1.0\"><peppol-import><ubl>" + ubl + "</ubl></peppol-import></talretro>")
                .getBytes( StandardCharsets.UTF_8 );
    }


    private EInvoicingInboxPage listInbox( String companyUuid, boolean withPayload,
            int page, int limit ) throws WSDaoException {
        EInvoicingInboxPage result;
        try {
            result = gateway().listInbox( companyUuid, withPayload, page, limit );
        }
        catch (EInvoicingGatewayException e) {
            // Keeps the gateway's own reason for the user-facing error.
            throw gatewayError( e.getReason(), e );
        }
        // Server musí vrátit požadovanou stránku.
        if (result.getPage() != page) {
            // A reply for another page would shift every index derived from pageOf.
            throw gatewayError( UNAVAILABLE, new EInvoicingGatewayException( UNAVAILABLE,
                    "E-invoicing gateway answered page " + result.getPage() + " instead of " + page ) );
        }
        // Počet si pamatujeme z první načtené stránky.
        if (totalPending == null) {
            // Taken from the first page fetched after readPage resets it, so later pages cannot
            // change the count mid-read.
            totalPending = result.getTotalPending();
        }
        // Once any page reports the provider unavailable, the flag stays true until the next
        // readPage.
        providerUnavailable |= result.isProviderUnavailable();
        return result;
    }

    /**
     * Returns instead of throwing, so callers write throw gatewayError(...) and the compiler sees
     * the branch end.
     */
    private WSDaoException gatewayError( EInvoicingGatewayException.Reason reason, EInvoicingGatewayException cause ) {
        LOG.warn( "Reading the e-invoicing gateway inbox failed: {}", reason, cause );
        return new WSDaoException( peppolImportBL().zdrojUblError( reason, null ) );
    }

    private EFakturaKImportu eFakturaKImportu( EInvoicingInboxDocument inboxDokument,
            PeppolImporter importer ) throws WSDaoException {
        EFakturaKImportu fakturaKImportu = new EFakturaKImportu();
        fakturaKImportu.setDocumentRef( inboxDokument.getInboxRef() );
        if (inboxDokument.getPayload() == null) {
            // Doklad bez obsahu — jen odkaz.
            return fakturaKImportu;
        }
        // Stored before parsing, so a document that cannot be described can still be dry-run by
        // autoImport.
        payloads.put( inboxDokument.getInboxRef(), inboxDokument.getPayload() );
        try {
            importer.naplnPopis(
                    fakturaKImportu,
                    importer.nactiUbl( inboxDokument.getPayload().getBytes( StandardCharsets.UTF_8 ) ) );
        }
        catch (PeppolImportException e) {
            // Nečitelný doklad se zobrazí bez popisu.
            LOG.debug( "Inbox document {} is not a readable invoice: {}",
                    inboxDokument.getInboxRef(), e.getMessage() );
        }
        return fakturaKImportu;
    }

    /** Stránka (od 1), na které leží doklad s indexem {@code startIndex}. */
    private static int pageOf( int startIndex, int pageSize ) {
        // The long arithmetic and clamp keep the page from overflowing. startIndex
        // Integer.MAX_VALUE with pageSize 1 gives Integer.MAX_VALUE instead of a negative page.
        return (int) Math.min( (long) startIndex / pageSize + 1, Integer.MAX_VALUE );
    }

    /** Ověří, že je příjem e-faktur aktivní. */
    private void overPrijimani() throws WSDaoException {
        if (!EInvoicingBLImpl.jePrijimaniAktivni( EInvoicingBLImpl.napojeni( this ) )) {
            throw new WSDaoException( EInvoicingBLImpl.napojeniNeniHotoveMessage( this ) );
        }
    }

    /** UUID firmy pro dotazy na bránu. */
    private String companyUuid() throws WSDaoException {
        String companyUuid = getUctoProject().getNastaveniAPI().getFirmaUUID();
        if (WSValidationUtil.isBlank( companyUuid )) {
            LOG.error( "Company UUID is missing, cannot read the e-invoicing gateway inbox." );
            throw new WSDaoException( peppolImportBL().zdrojUblError( UNAVAILABLE, null ) );
        }
        return companyUuid;
    }

    private static EInvoicingGateway gateway() {
        return (EInvoicingGateway) FlexiContainer.getMainComponent( EInvoicingGateway.class );
    }

    private PeppolImportBLImpl peppolImportBL() {
        return (PeppolImportBLImpl) getVoBL( UctoFormConstants.PEPPOL_IMPORT_ID );
    }

}
