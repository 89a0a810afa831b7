/*
 * Downloads manufacturers from the ciselniky Vyrobci endpoint and imports them as firm address
 * records through the adresar-in stylesheet.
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
 * Stahovani vyrobcu
 */
public class ATCVyrobceTask extends ATCTask {

    public ATCVyrobceTask() {
        super(UctoFormConstants.ADR_FIR_ID, "xslt/atcomp/adresar-in.xslt");
    }

    @Override
    public String getName() {
        return "Adresář";
    }

    @Override
    public boolean process(ImportProgressListener listener, WSProject project, AdapterConfig config, Map<String, String> internalArgs) throws IOException, WSBusinessException {
        String url = ATCTask.CISELNIKY_URL + "/Vyrobci?" + getAuthorizationUrlString(config);
        // Like the tree tasks, it keeps no progress in internalArgs and returns true without
        // inspecting the import result.
        importFromUrl(listener, project, url);
        
        return true;
    }
}
