/*
 * Business logic for OsCert certificates, whose encrypted content lives in a separate OsCertCipher
 * record. The form id selects the purpose: 1042 is EET, 1044 is Finbricks, and 1015 and 1002
 * filter by the current user and exclude those two purposes. That id drives the property filters,
 * the new-record defaults, the bean resource key suffix and validation. create and delete write or
 * remove the certificate and its cipher in one transaction, through an OsCertCipherBLImpl obtained
 * from WSBLFactory and closed in finally. getCertificateHelper reads the cipher back into a
 * CertificateHelper, and vyberCertifikatEet picks the EET certificate for a unit.
 */
package cz.talretro.service.w.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.vyk.eet.EetHelper;
import cz.talretro.vo.w.OsCert;
import cz.talretro.vo.w.OsCertCipher;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OsCertBLImpl extends UctoBLImpl<OsCert> {

    private static final Logger LOG = LoggerFactory.getLogger(OsCertBLImpl.class);
    
    /**
     * Properties a client may still edit on EET certificates; OsCertAccessor makes every other
     * property read-only on form 1042.
     */
    public static final Set<String> EET_CLIENT_WRITABLE_PROPERTIES = Set.of("eetEvidJednotka","uzivNazev");
    
    private static final Class<OsCert> VO_CLAZZ = OsCert.class;

    public OsCertBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }


    @Override
    public OsCertAccessor createAccessor(){
        return new OsCertAccessor(this);
    }

    @Override
    public void setProject(WSProject project) {
        super.setProject(project);
        // nastaveni filtru na certifikaty, ktere se budou zobrazovat v agende
        if (getFormInfo().getId() == 1015 || getFormInfo().getId() == 1002) {
            putPropertyFilter("uzivatel", WSFilters.eq("uzivatel", project.getUzivId()));
            //u certifikatu pro EET/Finbricks je filtrovano na form 1042/1044
            putPropertyFilter("ucelCertK", WSFilters.notIn("ucelCertK", new String[]{"ucelCertK.eet", "ucelCertK.finbricks"}));
        }

        if (getFormInfo().getId() == 1042) {
            putPropertyFilter("ucelCertK", WSFilters.eq("ucelCertK", "ucelCertK.eet"));
        }

        if (getFormInfo().getId() == 1044) {
            putPropertyFilter("ucelCertK", WSFilters.eq("ucelCertK", "ucelCertK.finbricks"));
        }
    }

    @Override
    public void initNewVoDefaults(OsCert vo) throws WSDaoLocalizedException {
        super.initNewVoDefaults(vo);
        // Every new certificate belongs to the project's current user. The purpose is preset only
        // on forms 1042 and 1044; on other forms it is left to the caller or the inherited
        // defaults.
        vo.setUzivatel(getUctoProject().getUzivatel());
        if (getFormInfo().getId() == 1044) {
            vo.setUcelCertK("ucelCertK.finbricks");
        } else if (getFormInfo().getId() == 1042) {
            vo.setUcelCertK("ucelCertK.eet");
        }
    }

    @Override
    public String getBeanResourceKey() {
        String resKey = super.getBeanResourceKey();
        // For example, on form 1042 a base key K becomes K$$eet, so the EET and Finbricks forms
        // get keys separate from the plain certificate form; every other id keeps the base key.
        switch (getFormInfo().getId()) {
            case 1042:
                resKey += "$$eet";
                break;
            case 1044:
                resKey += "$$finbricks";
                break;
        }
        return resKey;
    }

    /**
     * Builds a server-type certificate from certHelper's data. Defaults are applied first, then
     * the server type, then the caller's certInit, then dates and names from the certificate, so
     * certInit can still change the type. The certificate data is encrypted into a new
     * OsCertCipher, and both records are stored together after validation.
     */
    public OsCert createServerCertificate(CertificateHelper certHelper, Consumer<OsCert> certInit) throws WSValidationException, WSDaoException, IOException{
        //vytvorim OsCert VO
        final OsCert osCert = newVoInstance();
        initNewVoDefaults(osCert);
        osCert.setTypCertK("typCert.server");
        certInit.accept(osCert);
        certHelper.fillCertDatesAndNames(osCert);
        //zaplnim certifikat
        final byte[] encryptedCert = CertificateHelper.getEncryptedData(certHelper.getCertificateData());
        //vytvoreni sifry
        final OsCertCipher osCertCipher = new OsCertCipher();
        osCertCipher.setCertifikat(encryptedCert);
        
        // If validate throws, nothing has been created yet, so neither the certificate nor the
        // cipher is stored.
        validate(osCert);
        create(osCert, osCertCipher);

        return osCert;
    }
    
    /**
     * The certificate is persisted first so that it exists when the cipher is linked to it; a null
     * cipher stores only the certificate. resultTx turns true only after both writes succeed, so a
     * failing cipher write ends the transaction with false.
     */
    public void create(final OsCert osCert, OsCertCipher osCertCipher) throws WSStaleStateException, WSDaoException{
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        OsCertCipherBLImpl osCertCipherBLImpl = null;
        try{
            super.create(osCert);

            if (osCertCipher != null) {
                osCertCipherBLImpl = (OsCertCipherBLImpl) WSBLFactory.createBL(UctoFormConstants.OSCERT_CIPHER_ID, getSessionManager(), getProject());

                osCertCipher.setOsCertifikat(osCert);

                osCertCipherBLImpl.create(osCertCipher);
            }

            resultTx=true;
        } finally {
            // The cipher BL exists only when a cipher was given, and it is closed before the
            // transaction ends.
            if (osCertCipherBLImpl != null) {
                osCertCipherBLImpl.close();
            }
            endTransaction(resultTx, beginTx);
        }
        
    }

    @Override
    public void delete(final OsCert osCert) throws WSStaleStateException, WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        OsCertCipherBLImpl osCertCipherBLImpl = null;
        try {
            // Unlike create, this method always obtains the cipher BL, because the cipher has to
            // be looked up.
            osCertCipherBLImpl = (OsCertCipherBLImpl) WSBLFactory.createBL(UctoFormConstants.OSCERT_CIPHER_ID, getSessionManager(), getProject());

            final WSFilters.WSFilter filter = WSFilters.eq("osCertifikat", osCert.getId());
            OsCertCipher ocCipher = osCertCipherBLImpl.findFirstTO(filter);

            if (ocCipher != null) {
                osCertCipherBLImpl.delete(ocCipher);
            }

            super.delete(osCert);

            resultTx = true;
        } finally {
            if (osCertCipherBLImpl != null) {
                osCertCipherBLImpl.close();
            }
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Vraci CertificateHelper pro vybrany certifikat.
     * 
     * @param osCert certifikat aplikacniho serveru
     */
    public CertificateHelper getCertificateHelper(OsCert osCert, String key) throws WSDaoException, IOException, CertificateHelper.InitCertificateHelperException, CertificateHelper.FailPasswordCertHelperException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        CertificateHelper certHelper = null;
        OsCertCipherBLImpl osCertCipherBLImpl = null;
        try {
            // Only server-type certificates have a stored cipher read here; for any other type no
            // helper is built and null is returned.
            if ("typCert.server".equals(osCert.getTypCertK())) {
                osCertCipherBLImpl = (OsCertCipherBLImpl) WSBLFactory.createBL(UctoFormConstants.OSCERT_CIPHER_ID, getSessionManager(), getProject());

                final WSFilters.WSFilter filter = WSFilters.eq("osCertifikat", osCert.getId());
                OsCertCipher ocCipher = osCertCipherBLImpl.findFirstTO(filter);

                osCertCipherBLImpl.refresh(ocCipher);

                // Finbricks certificates are read as a private key through PrivateKeyHelper, and
                // all other server certificates through CertificateHelper. Both receive key, which
                // vyberCertifikatEet passes as null.
                if("ucelCertK.finbricks".equals(osCert.getUcelCertK())){
                    certHelper = PrivateKeyHelper.createHelperForFinbricks(new ByteArrayInputStream(ocCipher.getCertifikat()),osCert, key);
                }else{
                    certHelper = CertificateHelper.createHelperForServerType(new ByteArrayInputStream(ocCipher.getCertifikat()), osCert, key);
                }
            }

            // The transaction ends with true only when a helper was built.
            resultTx = certHelper != null;
        } finally {
            if (osCertCipherBLImpl != null) {
                osCertCipherBLImpl.close();
            }
            endTransaction(resultTx, beginTx);
        }

        return certHelper;
    }

    /**
     * Najde certifikat pro EET pro zadanou provozovnu.
     * 
     * @param provozovna cislo provozovny, pro kterou se bude vybirat certifikat
     * @return {@link CertificateHelper} pro nalezeny certifikat
     * @throws CertificateHelper.CertificateNotFoundException pokud neni provozovna vyplnena nebo
     * pro ni nebyl nalezen certifikat
     */
    public CertificateHelper vyberCertifikatEet(Integer provozovna) throws WSBusinessException, IOException, CertificateHelper.CertificateNotFoundException {

        // A missing unit fails before any query runs.
        if (provozovna == null) {
            throw new CertificateHelper.CertificateNotFoundException(getMessage("eetNeniProvozovna", "Není vyplněno označení evidenční jednotky."));
        }

        // The current order is saved and then restored in finally, so the temporary descending
        // order on platiDo does not carry over to later queries, even when no certificate is
        // found. With that order, findFirstTO returns the certificate that stays valid the
        // longest: for certificates expiring in one year and in two years, the two-year one is
        // chosen.
        IOrder[] puvodniOrder = getOrder();
        try {
            //nejnovejsi certifikat = s nejvzdalenejsim datem platnosti
            setOrder(new IOrder[]{WSOrder.desc("platiDo")});
            //vyfiltruju certifikaty podle evidencni jednotky
            WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[]{WSFilters.eq("eetEvidJednotka", provozovna)});
            //vyberu certifikat
            OsCert cert = findFirstTO(filter);

            if (cert == null) {
                throw new CertificateHelper.CertificateNotFoundException(getMessage("neniCertifikatEet", "Pro evidenční jednotku %p nebyl nalezen certifikát pro EET.", new Object[]{provozovna}));
            }
            // Returning from inside try still runs finally, so the order is restored after the
            // helper has been built.
            return getCertificateHelper(cert, null);
        } finally {
            //vraceni stavajiciho razeni
            setOrder(puvodniOrder);
        }

    }

    /* PŘÍPRAVA A VALIDACE */

    @Override
    public void setFormInfo(WSFormInfo formInfo) {
        // For 1042 only server-type EET certificates are listed, 1002 lists personal certificates
        // and 1044 lists Finbricks ones.
        super.setFormInfo(formInfo);

        if (formInfo.getId() == 1002) {
            putPropertyFilter("ucelCertK", WSFilters.eq("ucelCertK", "ucelCertK.osobni"));
        }
        if (formInfo.getId() == 1042) {
            putPropertyFilter("ucelCertK", WSFilters.eq("ucelCertK", "ucelCertK.eet"));
            putPropertyFilter("typCertK", WSFilters.eq("typCertK", "typCert.server"));
        }
        if (formInfo.getId() == 1044) {
            putPropertyFilter("ucelCertK", WSFilters.eq("ucelCertK", "ucelCertK.finbricks"));
        }
    }

    @Override
    public void validate(OsCert osCert) throws WSValidationException, WSDaoException {
        // Purpose-specific checks run after the inherited ones: EET certificates need a valid
        // unit, and Finbricks certificates need a certNazev in UUID form.
        super.validate(osCert);

        if ("ucelCertK.eet".equals(osCert.getUcelCertK())) {
            validateEetProvozovna(osCert.getEetEvidJednotka(), true);
        }

        if ("ucelCertK.finbricks".equals(osCert.getUcelCertK())) {
            validateCertNazev(osCert.getCertNazev(), true);
        }
    }

    /**
     * bValidation is true when called from validate and false when called from the postVal
     * handlers, and it is passed unchanged to finishValidation.
     */
    private void validateEetProvozovna(Integer provozona, boolean bValidation) throws WSValidationException {
        final String propName="eetEvidJednotka";
        final EetHelper helper = new EetHelper();
        String msg = helper.validateEetProvozovna(provozona,true, this);
        finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
    }

    private void validateCertNazev(String certNazev, boolean bValidation) throws WSValidationException {
        final String propName="certNazev";
        // msg stays null for a valid name such as 123e4567-e89b-12d3-a456-426614174000 and holds
        // the error text otherwise.
        String msg=null;
        if(!isCertNazevFinbricksValid(certNazev)){
            msg=getMessage("finbricksNeniProvozovatel", "Není vyplněno ID zákazníka v očekávaném formátu.");
        }
        finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
    }
    
    public boolean isCertNazevFinbricksValid(String certNazev){
        try{
            // Any exception means invalid, including the ones UUID.fromString throws for null or
            // for a malformed string.
            UUID.fromString(certNazev);
            return true;
        }catch(Exception e){
            return false;
        }
        
    }

    /**
     * Runs the EET unit check for a single field change; the old and new property states are not
     * used.
     */
    public void postValEetEvidJednotka(OsCert osCert, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
        validateEetProvozovna(osCert.getEetEvidJednotka(), false);
    }

    public void postValCertNazev(OsCert osCert, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException{
        validateCertNazev(osCert.getCertNazev(), false);
    }

}
