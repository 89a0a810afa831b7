/*
 * Downloads the subcategory list from the ciselniky service and imports it into the UZEL_ID form,
 * the same form ATCKategorieTask fills, through the podstrom-in stylesheet.
 */
package cz.talretro.adapters.atcomputers;

import cz.talretro.WSProject;
import cz.talretro.adapters.AdapterConfig;
import cz.talretro.exportimport.ImportProgressListener;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;

import java.io.IOException;
import java.util.Map;

/**
 * Stahovani stromu ceniku (podkategorie)
 */
public class ATCPodkategorieTask extends ATCTask {

    public ATCPodkategorieTask() {
        super(UctoFormConstants.UZEL_ID, "xslt/atcomp/podstrom-in.xslt");
    }

    @Override
    public String getName() {
        return "Strom ceníku";
    }

    @Override
    public boolean process(ImportProgressListener listener, WSProject project, AdapterConfig config, Map<String, String> internalArgs) throws IOException, WSBusinessException {
        String url = ATCTask.CISELNIKY_URL + "/Podkategorie?" + getAuthorizationUrlString(config);
        // No progress is kept in internalArgs, and the boolean from importFromUrl is not examined;
        // process returns true.
        importFromUrl(listener, project, url);
        
        return true;
    }
}
