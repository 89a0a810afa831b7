/*
 * Client-side license helper: the license of one group, identified by idCsSkupina, is fetched,
 * verified, stored and deleted on the central server through the inner LicenseDao. LicenseDao
 * refuses to be created without that id, so only instances built with the OpaqueId constructor can
 * make those calls. getApplicationLicense yields a test license when WSUIUtil.testLicenseOff is
 * set, otherwise the verified group license, otherwise the start license. Access checks read the
 * inherited license field; the test switch grants every module and feature, and the license
 * variant grants a fixed set of standard modules before the parent's own checks apply.
 */
package cz.talretro.service.cs.impl;

import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.WSConnectorMethodCaller;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.verificator.LicenseChecker;
import cz.talretro.verificator.LicenseParser;
import cz.talretro.verificator.VerificatorException;
import cz.talretro.vo.ModulConstants;
import cz.talretro.vo.OpaqueId;
import cz.talretro.vo.license.License;
import cz.talretro.vo.license.LicenseData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientLicenseHelper extends LicenseHelper {

    private static final Logger LOG = LoggerFactory.getLogger(ClientLicenseHelper.class);

    /**
     * ID skupiny, jejiz licence se nacita
     */
    private OpaqueId idCsSkupina;

    public ClientLicenseHelper(License license) {
        super(license);
    }

    public ClientLicenseHelper() {
    }

    public ClientLicenseHelper(OpaqueId idCsSkupina) {
        this.idCsSkupina = idCsSkupina;
    }

    @Override
    public LicenseData getVerifiedLicense() throws WSServerException, VerificatorException {
        // Each call builds a fresh LicenseDao and asks the server without forcing a re-read; no
        // result is kept in this class.
        return new LicenseDao().getVerifiedLicense(false);
    }

    @Override
    public void createLicense(LicenseData csLicense) throws WSServerException {
        new LicenseDao().createLicense(csLicense);
    }

    public void deleteLicense() throws WSServerException {
        new LicenseDao().deleteLicense();
    }

    @Override
    public License getApplicationLicense() throws WSServerException, VerificatorException {
        return new LicenseDao().getApplicationLicense(false);
    }

    @Override
    public License getApplicationLicense(boolean forceReread) throws WSServerException, VerificatorException {
        return new LicenseDao().getApplicationLicense(forceReread);
    }

    public String getApplicationVersionDetail() {
        return WSConfig.getApplicationVersionDetail();
    }

    public String getLicenseInvalidStructureExceptionMessage() {
        return WSConfig.getMessageTitle("licenceChybaStruktury", "Licence má poškozenou strukturu.");
    }

    public String getUnlimitedMessage() {
        return WSConfig.getLabelTitle("licenseUnlimited", "Neomezeno");
    }

    @Override
    public boolean hasAnotherLanguage() {
        String langCode = Locale.getDefault().getLanguage();
        // True only for a real license of variant "mini" (case-insensitive) that lacks the JVM
        // default locale's language. Example: default locale de and a mini license without de
        // gives true; any other variant gives false.
        return (!WSUIUtil.testLicenseOff && license != null
                && "mini".equalsIgnoreCase(license.getVariant()) && !hasLicenseLanguage(langCode));
    }

    @Override
    public boolean hasForbiddenRemoteAccess(String address) {
        try {
            // Access is forbidden only when a license exists, carries the jen-lokalni-pristup
            // feature, and the address is not local; the test switch makes this false.
            return (!WSUIUtil.testLicenseOff && license != null && hasFeature("jen-lokalni-pristup")
                    && !ConnectionUtil.isLocalAddress(address));
        } catch (UnknownHostException exc) {
            // An address that cannot be resolved is treated as forbidden.
            LOG.error("Could not check if the remote access is forbidden. Returning true.", exc);
            return true;
        }
    }

    private final class LicenseDao {
        private LicenseDao() {
            // Fails fast because every server call in this DAO is keyed by the group id.
            if (idCsSkupina == null) {
                throw new IllegalStateException("IdCsSkupina nesmi byt null - volejte konstruktor idCsSkupina");
            }
        }

        /**
         * Ziska licenci skupiny z centralniho serveru.
         *
         * @param forceReread ma se licence znovu nacist?
         * @return licence nebo null, pokud licence neexistuje
         * @throws WSServerException pri chybe komunikace s centralnim serverem
         */
        private LicenseData getLicense(boolean forceReread) throws WSServerException {
            try {
                // Each communication failure becomes a WSServerException with a localized message.
                // RemoteException extends IOException, so its catch must stay before the
                // IOException one to keep its own message.
                return TalreTroClient.getLicense(forceReread, idCsSkupina);
            } catch (WSNotAuthorizedException exc) {
                String errMsg = WSConfig.getMessageTitle("centServerChybneJmenoCiHeslo",
                        "Zadané jméno nebo heslo nebylo správné.");
                throw new WSServerException(errMsg, exc);
            } catch (RemoteException exc) {
                String errMsg = WSConfig.getMessageTitle("centServerChybaKomunikace",
                        "Při komunikaci s centrálním serverem nastala chyba.");
                throw new WSServerException(errMsg, exc);
            } catch (NotBoundException exc) {
                String errMsg = WSConfig.getMessageTitle("centServerChybaNavazani",
                        "Při navazování spojení s centrálním serverm nastala chyba.");
                throw new WSServerException(errMsg, exc);
            } catch (IOException exc) {
                String errMsg = WSConfig.getMessageTitle("centServerChybaIO",
                        "Vstupně/výstupní chyba při komunikaci s centrálním serverem.");
                throw new WSServerException(errMsg, exc);
            }
        }

        /**
         * Ziska zvalidovanou licenci. Je dobre volat metodu jen jednou a
         * vysledek pouzivat opakovane.
         *
         * @param forceReread ma se licence znovu nacist?
         * @return licence nebo null, pokud licence neexistuje
         * @throws cz.talretro.verificator.VerificatorException podle druhu chyby
         */
        private LicenseData getVerifiedLicense(boolean forceReread) throws WSServerException, VerificatorException {

            LicenseData csLicense = getLicense(forceReread);
            // A null from the server means the group has no license, which skips verification.
            if (csLicense == null) {// neexistuje licence pro skupinu
                return null;
            }
            // The certificate authority used for verification is read from the classpath on every
            // call.
            X509Certificate ca = LicenseHelper.getCertificateFromClasspath("resources/license/keys/ca.pem");
            LicenseChecker checker = new LicenseChecker(ca, true, false);

            // If parsing or verification throws, the exception propagates and the license data is
            // never returned.
            checker.verifyLicense(new LicenseParser().parse(csLicense.getLicense()));

            return csLicense;
        }

        /**
         * Ulozi licenci.
         *
         * @param csLicense licence
         * @throws WSServerException
         */
        private void createLicense(LicenseData csLicense) throws WSServerException {
            // The server call runs through WSConnectorMethodCaller, with the group id and the
            // client's current authenticator; the lambda's return value only reports completion.
            WSConnectorMethodCaller caller = new WSConnectorMethodCaller("",
                    (TalreTroConnector connector) -> {
                connector.createOrUpdateLicense(csLicense, idCsSkupina, TalreTroClient.getAuthenticator());
                return true;
            });
            caller.callMethod();
        }

        /**
         * Smaze licenci
         *
         * @throws WSServerException
         */
        private void deleteLicense() throws WSServerException {
            WSConnectorMethodCaller caller = new WSConnectorMethodCaller("",
                    (TalreTroConnector connector) -> {
                connector.deleteLicense(idCsSkupina, TalreTroClient.getAuthenticator());
                return true;
            });
            caller.callMethod();
        }

        /**
         * @param forceReread ma se licence znovu nacist?
         * @return platna licence, testovaci licence nebo startovni licence
         */
        private License getApplicationLicense(boolean forceReread) throws WSServerException, VerificatorException {
            // Fallback order: test license, then the verified group license, then the start
            // license, so a null result from either earlier step ends in the start license.
            License appLicense = null;
            if (WSUIUtil.testLicenseOff) {
                appLicense = License.createTestLicense();
            } else {
                LicenseData csLicense = getVerifiedLicense(forceReread);
                if (csLicense != null) {
                    appLicense = getLogicalVoLicense(new ByteArrayInputStream(csLicense.getLicense()));
                }
            }
            if (appLicense == null) {
                appLicense = getStartLicense();
            }
            return appLicense;
        }
    }

    @Override
    public boolean hasModulAccess(String module) {
        // The test switch grants every module; otherwise the variant's standard modules are
        // checked before the parent's logic.
        if (WSUIUtil.testLicenseOff) {
            return true;
        }
        if (license != null && LicenseStandardModules.hasVariantModule(license.getVariant(), module)) {
            return true;
        }
        return super.hasModulAccess(module);
    }

    @Override
    public boolean hasFeature(String feature) {
        return WSUIUtil.testLicenseOff || super.hasFeature(feature);
    }

    /**
     * Vytvori testovaci licenci s moduly a funkcemi z varianty.
     *
     * @param variant varianta testovaci licence
     * @return standardni testovaci licence
     */
    public static License createTestLicense(String variant) {
        // The variant must be a key of VARIANT_MODULES_MAP, because getVariantModules returns null
        // for other values and the stream call would throw NullPointerException.
        License license = License.createTestLicense(variant);
        license.getModules().getContent()
                .addAll(LicenseStandardModules.getVariantModules(variant).stream()
                        .map(License.ModuleCode::new)
                        .collect(Collectors.toList()));
        license.getFeatures().getContent()
                .addAll((Collection) LicenseHelper.LicenseStandardFeatures.getVariantFeatures(variant).stream()
                        .map(License.FeatureCode::new)
                        .collect(Collectors.toList()));
        return license;
    }

    /**
     * Moduly jednotlivych variant WSD
     */
    private static class LicenseStandardModules implements ModulConstants {
        /**
         * Maps each license variant to the module codes it includes as standard; business, premium
         * and account-office share the full list.
         */
        private static final Map<String, List<String>> VARIANT_MODULES_MAP = new HashMap<>();

        static {
            // lite (9 codes) is a subset of basic (12), which is a subset of all (20).
            String[] all = {"FAP", "FAV", "BAN", "POK", "SKL", "INT", "PHL", "ZAV",
                    "SES", "MAJ", "LEA", "MZD", "CRM", "PPP", "PPV", "NAP",
                    "NAV", "OBP", "OBV", "TXZ"};

            String[] basic = {"FAP", "FAV", "BAN", "POK", "SKL", "INT", "PHL", "ZAV",
                    "SES", "MAJ", "LEA", "TXZ"};

            String[] lite = {"FAP", "FAV", "BAN", "POK", "INT", "PHL", "ZAV", "SES",
                    "TXZ"};

            VARIANT_MODULES_MAP.put("lite", Arrays.asList(lite));
            VARIANT_MODULES_MAP.put("basic", Arrays.asList(basic));
            VARIANT_MODULES_MAP.put("business", Arrays.asList(all));
            VARIANT_MODULES_MAP.put("premium", Arrays.asList(all));
            VARIANT_MODULES_MAP.put("account-office", Arrays.asList(all));
        }

        /**
         * Je dany modul ve standardnich modulech podle dane varianty.
         *
         * @param variant dana varianta
         * @param module  zkratka modulu
         * @return true pokud je modul standardni v dane variante
         */
        public static boolean hasVariantModule(String variant, String module) {
            // An unknown or null variant finds no list and gives false.
            List<String> modules = VARIANT_MODULES_MAP.get(variant);
            return modules != null && modules.contains(module);
        }

        /**
         * Standardni moduly pro danou variantu.
         *
         * @param variant dana varianta
         * @return standardni moduly dane varianty nebo null pro neexistujici
         * variantu
         */
        public static List<String> getVariantModules(String variant) {
            // Returns the stored fixed-size list itself, which is backed by its array, so callers
            // see the shared map entry.
            return VARIANT_MODULES_MAP.get(variant);
        }
    }

}
