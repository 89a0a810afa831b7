/*
 * Base for the AT Computers tasks. It holds the service endpoints and builds the credential query
 * strings. Tasks are import-only and full-only unless a subclass overrides this. updateReadedData
 * passes downloaded data through the stylesheet given to the constructor.
 */
package cz.talretro.adapters.atcomputers;

import cz.talretro.adapters.AdapterConfig;
import cz.talretro.adapters.AdapterTaskHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.transform.TransformerException;

public abstract class ATCTask extends AdapterTaskHelper {

    public static final String ATCOMP_URL = "http://www.atcomp.cz/";
    public static final String CISELNIKY_URL = ATCOMP_URL + "webservices/ciselniky.asmx";
    public static final String ZBOZI_URL = ATCOMP_URL + "webservices/zbozi.asmx";
    
    /**
     * May be null, as ATCCenikTask and ATCTestTask pass it; ATCCenikTask replaces updateReadedData
     * to use its own field.
     */
    private String xsltPath;
    
    public ATCTask(int formId, String xsltPath) {
        super(formId);
        this.xsltPath = xsltPath;
    }

    /**
     * A null username or password is sent as an empty parameter instead of failing.
     */
    public String getAuthorizationUrlString(AdapterConfig config) throws UnsupportedEncodingException {
        return "strUzivatelskeJmeno=" + encode(config.username != null ? config.username : "") + 
        "&strUzivatelskeHeslo=" + encode(config.password != null ? config.password : "");
    }

    /**
     * The same credentials under the parameter names that the Zbozi2 endpoint in ATCCenikTask
     * expects.
     */
    public String getAuthorizationUrlStringAlternative(AdapterConfig config) throws UnsupportedEncodingException {
        return "uzivatel=" + encode(config.username != null ? config.username : "") + 
        "&heslo=" + encode(config.password != null ? config.password : "");
    }

    @Override
    public boolean isIncrementalEnabled() {
        return false;
    }

    @Override
    public boolean isFullEnabled() {
        return true;
    }

    @Override
    public boolean isImportEnabled() {
        return true;
    }

    @Override
    public boolean isExportEnabled() {
        return false;
    }

    @Override
    public InputStream updateReadedData(InputStream in) throws IOException, TransformerException {
        return applyXslt(in, xsltPath);
    }
}
