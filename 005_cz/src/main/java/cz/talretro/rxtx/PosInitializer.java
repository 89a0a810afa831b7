package cz.talretro.rxtx;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import cz.talretro.cad.CADOperationProcessor;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSConfig;
import cz.talretro.elcom.ECR;
import cz.talretro.elcom.ECRTool;
import cz.talretro.elcom.EcrElcom;
import cz.talretro.elcom.EcrException;
import cz.talretro.elcom.ElcomApp;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSUserSettingsHome;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Obecna trida pro vytvareni objektu, jejichz konstruktory vyzaduji jmeno
 * serioveho portu.
 */
public final class PosInitializer {

    private static final Logger LOG = LoggerFactory.getLogger(PosInitializer.class);

    private static final String CONFIG_FILE = "pos.xml";

    private PosInitializer() {
    }

    /**
     * Factory-like metoda, ktera vytvori a vrati objekt zobraujici uzivateli
     * (napr. cisla na zobrazovaci).
     *
     * @return objekt nebo null, pokud se objekt nepodarilo vytvorit.
     * @throws cz.talretro.service.WSBusinessException pokud nelze nacist
     * konfiguracni soubor.
     */
    public static UserDisplay createUserDisplay() throws WSBusinessException {
        // A missing or empty pos.xml gives default settings. Without a file this returns null
        // instead of throwing.
        PosSettings settings = readPosSettings();

        // Any non-null type selects EpsonUserDisplay; the type's value is not examined.
        if (settings.getUserDisplayType() == null) {
            return null;
        }

        if (settings.getUserDisplayPort() != null) {
            try {
                return new EpsonUserDisplay(settings.getUserDisplayPort());
            } catch (WSBusinessException e) {
                // A display that fails to initialize means no display, unlike the cash register,
                // whose failure throws.
                return null;
            }
        }

        return null;
    }

    /**
     * Factory-like metoda, ktera vytvori a vrati objekt poskytujici komunikaci
     * s fiskální pokladnou.
     *
     * @return objekt pro komunikaci s pokladnou.
     * @throws cz.talretro.service.WSBusinessException pokud nelze nacist
     * konfiguracni soubor nebo se pokladnu nepodarilo inicializovat.
     */
    public static EcrElcom createCashRegister() throws WSBusinessException {
        PosSettings settings = readPosSettings();
        // An unset test flag counts as false.
        boolean isTestingMode = settings.isCashRegisterTest() != null && settings.isCashRegisterTest();

        EcrElcom ecr = null;
        // Type and port select the ECR driver, and a port alone selects ElcomApp. With no port,
        // ecr stays null and the exception below is thrown.
        if (settings.getCashRegisterPort() != null && settings.getCashRegisterType() != null) {
            try {
                // verifikovat java architekturu
                ECRTool.checkRequiredJavaArchitecture();
            } catch (EcrException e) {
                String msg = WSBundle.getDefaultBundle().getMessageTitle("ecrNepodporovanaJava", "Pro použití kasy ELCOM je vyžadována Java 32-bit.");
                throw new WSBusinessException(msg);
            }

            // nastaveni vychozi hodnoty parametru, pokud nebyly nastaveny
            String number = settings.getCashRegisterNumber();
            Boolean fiscal = settings.isCashRegisterFiscal();
            String country = settings.getCashRegisterCountry();
            if (number == null) {
                number = "1";
            }
            if (fiscal == null) {
                fiscal = true;
            }
            if (country == null) {
                country = "CZ";
            }

            try {
                ecr = new ECR(settings.getCashRegisterType(), number,
                        settings.getCashRegisterPort(), fiscal.booleanValue(), country, isTestingMode);
            } catch (Throwable ex) {
                // Any failure, errors included, is only logged. ecr stays null and the generic
                // message below names the pos.xml path.
                LOG.warn("Chyba pri inicializaci hardwarove pokladny", ex);
            }
        } else if (settings.getCashRegisterPort() != null) {
            // Exceptions from the ElcomApp constructor are not caught here.
            ecr = new ElcomApp(settings.getCashRegisterPort(), isTestingMode);
        }

        if (ecr == null) {
            String msg = WSBundle.getDefaultBundle().getMessageTitle("ecrChybaInicializace",
                    "Inicializace hardwarové prodejní kasy s parametry ze souboru %p se nezdařila.", getPosXmlPath());
            throw new WSBusinessException(msg);
        }
        return ecr;
    }

    public static CADOperationProcessor createCADOperationProcessor() throws WSBusinessException {
        PosSettings settings = readPosSettings();
        CADOperationProcessor processor = null;

        String port = settings.getCardAcceptanceDevicePort();
        String deviceType = settings.getCardAcceptanceDeviceType();
        // A numeric port such as "3" uses the int constructor, and any other value such as "COM3"
        // is taken as a name. Without a port the result is null.
        if (port != null) {
            try {
                Integer portNum = Integer.valueOf(port);
                processor = new CADOperationProcessor(portNum.intValue(), deviceType);
            } catch (NumberFormatException e) {
                processor = new CADOperationProcessor(port, deviceType);
            }
        }

        return processor;
    }
   
    /**
     * Vrati objekt PosSettings, ktery obsahuje nastaveni externich zarizeni
     * nactene ze souboru pos.xml. Pokud soubor neexistuje nebo je prazdny,
     * vrati vychozi nastaveni.
     * 
     * @return nastaveni externich zarizeni
     * @throws WSBusinessException pokud soubor nelze nacist nebo je poskozen
     */
    public static PosSettings readPosSettings() throws WSBusinessException {
        String xmlPath = getPosXmlPath();
        File file = new File(xmlPath);
        // Only a missing or zero-length file counts as unset. Any other content is parsed, and it
        // fails as damaged if it is not valid settings.
        if (!file.exists() || file.length() == 0) {
            LOG.info("Soubor s nastavenim seriovych portu {} neexistuje nebo je poškozen.", xmlPath);
            return new PosSettings();
        }

        LOG.info("Nacitam soubor s nastavenim externich zarizeni {}.", xmlPath);
        try (FileInputStream fis = new FileInputStream(file)) {
            XStream xStream = getXStream();
            // XStream reports parse and security failures as runtime exceptions, and so does the
            // cast. All of them end up as "damaged file" below.
            return (PosSettings) xStream.fromXML(fis);
            
        } catch (IOException exc) {
            LOG.error(exc.getLocalizedMessage(), exc);
            String msg = WSConfig.getMessageTitle("posXmlNejdeNacist", "Soubor pos.xml (%p) není možné načíst.", xmlPath);
            throw new WSBusinessException(msg, exc);
        } catch (RuntimeException re) {
            LOG.error(re.getLocalizedMessage(), re);
            String msg = WSConfig.getMessageTitle("posXmlJePoskozen", "Soubor pos.xml (%p) je poškozen nebo nepoužívá kódování UTF-8.", xmlPath);
            throw new WSBusinessException(msg, re);
        }
            
    }

    /**
     * Overwrites the whole file. The declared utf-8 matches the bytes written, and the same
     * getXStream setup lets readPosSettings read it back.
     */
    public static void writePostSettings(PosSettings settings) throws WSBusinessException {
        String xmlPath = getPosXmlPath();

        try {
            XStream xStream = getXStream();
            String s = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" + xStream.toXML(settings);
            Path path = Paths.get(xmlPath);
            Files.write(path, s.getBytes(StandardCharsets.UTF_8));
            LOG.info("Saving to {}", path);
        } catch (IOException e) {
            throw new WSBusinessException(e);
        }
    }
    
    /**
     * Vrati cestu ke konfiguracnimu souboru ve vychozim konfiguracnim adresari.
     */
    public static String getPosXmlPath() {
        // Plain concatenation, so the configuration directory string must end with a path
        // separator.
        return WSUserSettingsHome.getDefaultConfigurationDirectory() + CONFIG_FILE;
    }    

    /**
     * Vrati XStream objekt 
     * - povoluje pouze tridu PosSettings, ostatni zamita bezpecnostni vyjimkou
     * - pro korenovy element tridy PosSettings pouziva nazev "settings"
     */
    private static XStream getXStream() {
        // A new instance on every call. allowTypes limits deserialization to PosSettings, and the
        // "settings" alias must be the same on read and write for saved files to load.
        XStream xStream = new XStream(new DomDriver());
        xStream.allowTypes(new Class[]{PosSettings.class});
        xStream.alias("settings", PosSettings.class);
        return xStream;
    }    
    
}
