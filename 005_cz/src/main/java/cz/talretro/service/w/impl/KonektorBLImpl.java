/*
 * Business logic for connectors, covering password encryption and a connector's settings stored as
 * an XML Properties attachment. The encrypted heslo is removed from the visible properties, and
 * the plain text lives only in the transient decryptedPassword. updateKonektorArguments replaces
 * the old settings attachment with a new one inside one transaction, and readKonektorArguments
 * parses it back into a map. New connectors start with manual frequency and the inter-trade
 * connector type.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.AuthUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.w.Konektor;
import cz.talretro.vo.w.Priloha;
import cz.talretro.vo.w.PrilohaUcto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KonektorBLImpl extends UctoBLImpl<Konektor> 
        implements PrilohableBL, UdalostableBL {
    
    private static final Logger LOG = LoggerFactory.getLogger( KonektorBLImpl.class);
    
    private static final Class<Konektor> VO_CLAZZ = Konektor.class;
    
    
    public KonektorBLImpl( WSSessionManager sessionManager) {
        super( VO_CLAZZ, sessionManager);
    }
    
    @Override
    public KonektorAccessor createAccessor() {
        return new KonektorAccessor(this);
    }
    
    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();
        // Keeps the encrypted password out of the default visible properties.
        vp.remove("heslo");
        
        return vp;
    }    
    
    /**
     * Zašifruje dešifrované heslo konektoru a výsledek uloží do property heslo.
     * Prázdné heslo se nešifruje.
     */
    public static void encryptPassword( Konektor konektor) {
        // A blank plain-text password returns early, so an existing heslo is kept.
        if( WSValidationUtil.isBlank(konektor.getDecryptedPassword())) {
            return;
        }
        
        try {
            konektor.setHeslo( AuthUtils.encryptPassword( konektor.getDecryptedPassword()));
        } catch( GeneralSecurityException | UnsupportedEncodingException e) {
            // Encryption errors are rethrown unchecked, wrapped in WSBusinessRTException.
            throw new WSBusinessRTException( "Při práci se zašifrovaným heslem nastala chyba.", e);
        }
    }
    
    /**
     * Dešifruje zašifrované heslo a 
     * výsledek přiřadí do dočasné property DecryptedPassword.
     */
    public static void decryptPassword( Konektor konektor) {
        // A blank heslo leaves decryptedPassword unchanged.
        if( WSValidationUtil.isBlank( konektor.getHeslo())) {
            return;
        }
        
        try {
            konektor.setDecryptedPassword( AuthUtils.decryptPassword( konektor.getHeslo()));
        } catch( GeneralSecurityException exc) {
            throw new WSBusinessRTException( "Při práci se zašifrovaným heslem nastala chyba.", exc);
        }
    }
    
    /**
     * Metoda, která dešifruje zašifrovaný řetězec a
     * v případě chyby vrátí prázdný string.
     * 
     * @param cryptedPass šifrovaný řetězec
     * @return dešifrovaný řetězec
     */
    public static String decryptPassword( String cryptedPass) {
        // Unlike the overload above, this version never throws GeneralSecurityException: it logs
        // the failure and returns "".
        try {
            return AuthUtils.decryptPassword( cryptedPass);
        } catch( GeneralSecurityException ex) {
            LOG.error( "Could not decrypt the password.", ex);
            return "";
        }
    }
    
    
    @Override
    public void initNewVoDefaults( Konektor konektor) throws WSDaoLocalizedException {
        super.initNewVoDefaults(konektor);
        konektor.setFrekvenceK("frekAkt.rucne");
        konektor.setTypKonK("typKonektoru.interObch");
    }
    
    
    public Map<String, String> readKonektorArguments( Priloha priloha) throws WSDaoException, IOException {
        
        Map<String, String> propsMap = new HashMap<>();        
        PrilohaDataBLImpl prilohaDataBL = (PrilohaDataBLImpl) this.getVoBL( UctoFormConstants.PRILOHA_DATA_ID);
        // The attachment's data reference is resolved into its raw bytes through the
        // attachment-data BL.
        byte[] data = prilohaDataBL.getDataAsByteArray(priloha.getData());

        // Vytažení params dle klíče a hodnoty
        Properties prop = new Properties();        
        // Malformed XML fails with an IOException from loadFromXML.
        prop.loadFromXML( new ByteArrayInputStream( data));
        Enumeration propNames = prop.propertyNames();
        while( propNames.hasMoreElements()) {
            String propName = (String) propNames.nextElement();
            propsMap.put( propName, prop.getProperty( propName));
        }
        
        return propsMap;
    }
    
    
    public Priloha updateKonektorArguments( Konektor konektor, Priloha oldPriloha, Map<String, String> args) throws WSDaoException, IOException {
        // Uložení params do XML
        Properties prop = new Properties();        
        // Each entry becomes one property in the stored XML.
        prop.putAll( args);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        prop.storeToXML( baos, "Nastaveni pro konektor " + konektor.getAdresa());
        
        Priloha newPriloha = null;
        // The result of beginTransaction is handed to endTransaction together with resultTx, which
        // stays false when any step below throws.
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            PrilohaBLImpl prilohaBL = (PrilohaBLImpl) this.getVoBL( UctoFormConstants.PRILOHA_ID);
            
            if ( oldPriloha != null) {
                // Je třeba smazat starou přílohu
                prilohaBL.delete( oldPriloha);
            }
            
            // Vytvoření nové přílohy s nastavením konektoru
            int dataSize = baos.size();
            // The new attachment is created only for non-empty output, and it is then attached to
            // the connector and filled with the XML bytes.
            if ( baos.size() != 0) {                
                newPriloha = createPrilohaKonektor( konektor, dataSize, getUctoProject());
                prilohaBL.attachPrilohaVo( konektor, newPriloha);
                WSFilters.WSFilter filter = WSFilters.eq( "id", konektor.getId());
                prilohaBL.createPriloha(new ByteArrayInputStream(baos.toByteArray()), null, newPriloha, null, this, filter);
            } 
            resultTx = true;
        } finally {
            endTransaction( resultTx, beginTx);
        }
        
        // Returns null when no new attachment was created.
        return newPriloha;
    }
    
    /**
     * Creates the attachment holding the connector settings.
     * 
     * @return the connector attachment
     */
    private Priloha createPrilohaKonektor( Konektor konektor, long dataSize, UctoProject uctoProject) {
        Priloha pr = new PrilohaUcto();
        pr.setContentType("text/xml");
        pr.setTypK("typPrilohy.ostatni");
        // The attachment's file name is the connector's address.
        pr.setNazSoub(konektor.getAdresa());
        pr.setUzivatel(uctoProject.getUzivatel());
        pr.setDataSize(dataSize);
        return pr;
    }
}
