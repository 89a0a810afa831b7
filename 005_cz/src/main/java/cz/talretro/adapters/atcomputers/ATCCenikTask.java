/*
 * Imports price-list items from the AT Computers zbozi service, choosing a full or an incremental
 * download by the progress keys kept in internalArgs. The full path walks price-list nodes with
 * hladina above 2 in ascending id order. For each node that carries an ATC external id it
 * downloads the items and saves that node's id, so an interrupted run resumes after it. The
 * incremental path fetches item changes, then dealer and customer price changes, since the stored
 * timestamp. The xsltPath field is set before every import so updateReadedData applies the
 * matching stylesheet.
 */
package cz.talretro.adapters.atcomputers;

import cz.talretro.WSProject;
import cz.talretro.adapters.AdapterConfig;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.exportimport.ImportProgressListener;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.w.impl.UzelBLImpl;
import cz.talretro.util.ExtIdHelper;
import cz.talretro.vo.WSExtIdable;
import cz.talretro.vo.w.Uzel;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

/**
 * Stahovani polozek ceniku
 */
public class ATCCenikTask extends ATCTask {

    private static final String IMPORT_ALL_XSLT = "xslt/atcomp/cenik-in.xslt";
    private static final String IMPORT_CENIK_CHANGES_XSLT = "xslt/atcomp/zbozi-in.xslt";
    private static final String IMPORT_PRICE_CHANGES_DEALER_XSLT = "xslt/atcomp/cenik-ceny-deal-in.xslt";
    private static final String IMPORT_PRICE_CHANGES_ZAK_XSLT = "xslt/atcomp/cenik-ceny-zak-in.xslt";
    /**
     * Keys in internalArgs: the id of the last imported node, the timestamp incremental runs start
     * from, and the flag that the full download finished.
     */
    private static final String ATCOMP_LAST_CENIK_CATEGORY = "lastCenikCategory";
    private static final String ATCOMP_LAST_CENIK_DATE_TIME = "lastCenikDateTime";
    private static final String ATCOMP_CENIK_CATEGORY_DONE = "cenikCategoryDone";
    private static final String ATCOMP_UZEL_EXTID_PREFIX = "ext:ATC-UZEL";
    
    /**
     * Hides the parent's field, which this task sets to null, so it must be assigned before each
     * importFromUrl call.
     */
    private String xsltPath;
    
    public ATCCenikTask() {
        super(UctoFormConstants.CEN_AKT_ID, null);
    }

    @Override
    public String getName() {
        return "Položky ceníku";
    }

    @Override
    public boolean isIncrementalEnabled() {
        return true;
    }

    private String formatDate(Date dt) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        return sdf.format(dt);
    }
    
    @Override
    public boolean process(ImportProgressListener listener, WSProject project, AdapterConfig config, Map<String, String> internalArgs) throws IOException, WSBusinessException {
        // A full run drops the finished flag and the resume point, so every node is downloaded
        // again and the start timestamp is reset below.
        if(isFull()) {
            internalArgs.remove(ATCOMP_CENIK_CATEGORY_DONE);
            internalArgs.remove(ATCOMP_LAST_CENIK_CATEGORY);
        }
            
        if(internalArgs.get(ATCOMP_CENIK_CATEGORY_DONE) == null || internalArgs.get(ATCOMP_LAST_CENIK_DATE_TIME) == null) { //"Full" cenik or first synchronization, we have to download all
            String url = ATCTask.ZBOZI_URL + "/Cenik2?" + getAuthorizationUrlString(config);
            WSBaseService baseService = new WSBaseService(UctoFormConstants.CEN_AKT_ID, null, project);
            try {
                xsltPath = IMPORT_ALL_XSLT;
                UzelBLImpl uzelBL = (UzelBLImpl) baseService.getVoBL(UctoFormConstants.UZEL_ID);
                // Ascending id order is what lets a resume with an id greater than the stored one
                // skip exactly the nodes already finished.
                WSFilters.WSFilter filter = WSFilters.gt("hladina", 2);
                uzelBL.setOrder(new IOrder[]{WSOrder.asc("id")});
                if(internalArgs.containsKey(ATCOMP_LAST_CENIK_CATEGORY)) { //We already downloaded some categories
                    filter = WSFilters.and(filter, WSFilters.gt("id", internalArgs.get(ATCOMP_LAST_CENIK_CATEGORY)));
                } else { //The first category, lets initialize the last date/time for incremental processing
                    // The timestamp is taken before any download, so changes made on the server
                    // during this pass fall after it and are fetched by the next incremental run.
                    internalArgs.put(ATCOMP_LAST_CENIK_DATE_TIME, formatDate(new Date()));
                }
                List<Uzel> uzly = uzelBL.readTO(filter);
                ExtIdHelper<Uzel, ? extends WSExtIdable> extIdHelper = uzelBL.getExternalIdHelper();
                for(Uzel uzel : uzly) {
                    boolean isAtcUzel = false; 
                    List<? extends WSExtIdable> extIds = extIdHelper.getAllExternalId(uzel);
                    for(WSExtIdable extId : extIds) {
                        // Only nodes with at least one external id starting with the ATC prefix
                        // are queried; the others are skipped without any request.
                        if(extId.getExtId().startsWith(ATCOMP_UZEL_EXTID_PREFIX)) {
                            isAtcUzel = true;
                            break;
                        }
                    }
                    if(isAtcUzel) {
                        System.out.println("Running on " + uzel.getKod());
                        // Each node gets its own service, which is closed in finally even when the
                        // import fails.
                        WSBaseService baseService2 = new WSBaseService(UctoFormConstants.CEN_AKT_ID, null, project);
                        try {
                            if(!importFromUrl(listener, project, url + "&strKodKategorie=" + encode(uzel.getKod()), baseService2)) {
                                return false;
                            }
                            // Stored only after the node imported successfully, and pushed through
                            // the state saver when there is one, so a later run continues after
                            // this id.
                            internalArgs.put(ATCOMP_LAST_CENIK_CATEGORY, "" + uzel.getId());
                            if(getStateSaver() != null) {
                                getStateSaver().updateKonektorArguments(internalArgs);
                            }
                        }
                        finally {
                            baseService2.close();
                        }
                    }
                }
                // Once set, the next run takes the incremental branch unless a full run clears it.
                internalArgs.put(ATCOMP_CENIK_CATEGORY_DONE, "true");
                internalArgs.put(ATCOMP_CENIK_CATEGORY_DONE, "true");
            }
            finally {
                baseService.close();
            }
       }
       else { //We are not running full, lets do some awkward updates
            //Update the itemlist
            String lastDate = internalArgs.get(ATCOMP_LAST_CENIK_DATE_TIME);
            // Captured before the requests but stored only after all three imports succeed. On any
            // failure the old timestamp stays and the next run repeats the same window.
            String toDate = formatDate(new Date());
            String url2 = ATCTask.ZBOZI_URL + "/Zbozi2?" + getAuthorizationUrlStringAlternative(config)  + "&zmenyOd=" + encode(lastDate) +"&kodKategorie=";
            WSBaseService baseService2 = new WSBaseService(UctoFormConstants.CEN_AKT_ID, null, project);
                try {
                xsltPath = IMPORT_CENIK_CHANGES_XSLT;
                if(!importFromUrl(listener,project, url2, baseService2)) {
                    return false;
                }
                
                //Update prices for dealers and customers; only the date part of the last synchronization is sent
                String cenyLastDate = encode(lastDate).substring(0, encode(lastDate).indexOf("+"));
                url2 = ATCTask.ZBOZI_URL + "/CenyZboziZakaznika?" + getAuthorizationUrlString(config)  + "&dtmDatum=" + cenyLastDate +"&intTypCeny=";
                
                // intTypCeny 0 is imported with the dealer stylesheet and then 1 with the customer
                // stylesheet, both through the same service.
                String typCeny = "0";
                xsltPath = IMPORT_PRICE_CHANGES_DEALER_XSLT;
                if(!importFromUrl(listener,project, url2 + typCeny, baseService2)) {
                    return false;
                }
                
                xsltPath = IMPORT_PRICE_CHANGES_ZAK_XSLT;
                typCeny = "1";
                if(!importFromUrl(listener,project, url2 + typCeny, baseService2)) {
                    return false;
                }
                
                //We have successfully updated to the last known date, this is changed to the "now" as of this point
                internalArgs.put(ATCOMP_LAST_CENIK_DATE_TIME, toDate);
                
            }
            finally {
               baseService2.close();
        }
        }
        return true;
    }

    @Override
    public InputStream updateReadedData(InputStream in) throws IOException, TransformerException {
        return applyXslt(in, xsltPath);
    }
}
