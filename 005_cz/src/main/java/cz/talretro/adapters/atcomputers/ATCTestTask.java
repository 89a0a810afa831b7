/*
 * Checks the AT Computers credentials by requesting the manufacturer list and judging the sixth
 * line of the response. The verdict is kept in a field that isOk returns, while process itself
 * returns true.
 */
package cz.talretro.adapters.atcomputers;

import cz.talretro.WSProject;
import cz.talretro.adapters.AdapterConfig;
import cz.talretro.adapters.AdapterTestTask;
import cz.talretro.exportimport.ImportProgressListener;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.DataTransmitter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ATCTestTask extends ATCTask implements AdapterTestTask {
    private static final Logger LOG = LoggerFactory.getLogger(ATCTestTask.class);

    /**
     * False until a process call reaches the check; a caught initialization exception leaves it
     * unchanged.
     */
    private boolean ok;

    public ATCTestTask() {
        super(WSBaseFormConstants.ROOT_ID, null);
    }

    @Override
    public String getName() {
        return "AT Computers - Test";
    }

    @Override
    public boolean isOk() {
    	return ok;
    }

    @Override
    public boolean process(ImportProgressListener listener, WSProject project, AdapterConfig config, Map<String, String> internalArgs) throws IOException, WSBusinessException {
        String url = ATCTask.CISELNIKY_URL + "/Vyrobci?"  + getAuthorizationUrlString(config);
        try ( DataTransmitter dataTransmitter = new DataTransmitter(url);
              BufferedReader br = new BufferedReader(new InputStreamReader(dataTransmitter.getResponse(), StandardCharsets.UTF_8)) ) {
            // The initial value is replaced inside the loop, which makes six readLine calls. str
            // ends as the sixth line, or as null when the response has fewer lines.
            String str = "/>";
            for (int i = 0; i < 6; i++) {
                str = br.readLine();
            }
            // a response shorter than six lines is not a valid one
            ok = str != null && !str.contains("/>");
        }
        catch (NoSuchAlgorithmException | KeyManagementException exc) {
            LOG.error("DataTransmitter initialization failed.", exc);
        }
        return true;
    }
}
