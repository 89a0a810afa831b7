/*
 * Keeps one shared in-memory list of central servers, loaded from the user's central-servers XML
 * file with XStream and written back in full after every change. init reads the file, where a
 * missing or empty file gives an empty list, then normalises each connection string, defaults
 * enableSkipTLSA to false and sorts. The add and remove methods change the list first and then
 * call saveCentralServers. getXStream defines the one mapping used for both reading and writing,
 * so the aliases, attributes and converter stay symmetric. addCsFromXml builds a server from a
 * separate description/host/port XML file and adds it unless a server with the same host and port
 * is already listed.
 */
package cz.talretro.service.cs.impl;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.StreamException;
import com.thoughtworks.xstream.io.xml.DomDriver;

import cz.talretro.config.WSConfig;
import cz.talretro.config.WSConfigRTException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.WSUserSettingsHome;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.cs.CentralServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public final class CentralServerHelper {

    private static final Logger LOG = LoggerFactory.getLogger(CentralServerHelper.class);
    /**
     * Written ahead of the XStream output on every save, so the saved file starts with an XML
     * declaration and a bilingual comment.
     */
    private static final String XML_COMMENT = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n\n"
            + "<!--\n   Tento soubor obsahuje konfiguraci spojení pro TalreTro\n-->\n"
            + "<!--\n   This file contains default connection configuration for TalreTro\n-->\n";

    /**
     * Created lazily by getInstance and reused by every later call.
     */
    private static CentralServerHelper centralServerHelper = null;

    /**
     * init replaces this object wholesale, so a list obtained from getCentralServers before
     * reloadCentralServers still points at the old list.
     */
    private VersionedCentralServerList verSersList;

    /**
     * Vrati instanci CentralServerHelper (singleton)
     */
    public static CentralServerHelper getInstance() {
        // The first call builds the instance, whose constructor reads the file, so a read failure
        // surfaces here as a WSConfigRTException.
        if (centralServerHelper == null) {
            centralServerHelper = new CentralServerHelper();
        }
        return centralServerHelper;
    }

    private CentralServerHelper() {
        init();
    }

    /**
     * Inicializace s seznamem centralnich serveru
     */
    private void init() throws WSConfigRTException {
        InputStream is = getCenSerInputStream();
        // An empty default, so a missing or empty file leaves a usable list instead of null.
        verSersList = new VersionedCentralServerList(new ArrayList<>());
        if (is != null) {
            try {
                XStream xStream = getXStream();
                // With the implicit collection mapping, a file without any server elements can
                // leave centralServers null, so the finally block below swaps in an empty list.
                verSersList = (VersionedCentralServerList) xStream.fromXML(is);
            } catch (StreamException exc) {
                String errMsg = WSConfig.getMessageTitle("centralniServerNelzeNacistSeznam",
                        "Soubor %p se seznamem centrálních serverů nelze načíst.",
                        new Object[]{WSUserSettingsHome.getCentralServersFile()});
                LOG.error(exc.getMessage(), errMsg);
                throw new WSConfigRTException(errMsg, exc);
            } finally {
                // This also runs on the StreamException path before the rethrow; there verSersList
                // is still the empty default.
                if (verSersList.getCentralServers() == null) {
                    verSersList.setCentralServers(new ArrayList<>());
                }
            }
        }
        // Each connection string is passed through ConnectionUtil before use, and a server read
        // without the enableSkipTLSA attribute gets an explicit FALSE rather than null.
        for (CentralServer cs : verSersList.getCentralServers()) {
            cs.setConn(ConnectionUtil.getPurifiedConnectionUrl(cs.getConn()));
            if (cs.getEnableSkipTLSA() == null) {
                cs.setEnableSkipTLSA(Boolean.FALSE);
            }
        }
        // Sorting uses CentralServer's natural ordering and runs after normalisation, so the order
        // reflects the cleaned connection strings.
        verSersList.sort();

    }

    private XStream getXStream() {
        XStream xStream = new XStream(new DomDriver());
        // Limits which classes XStream may instantiate when reading, so the file can only yield
        // the list, servers and localized names.
        xStream.allowTypes(new Class[]{VersionedCentralServerList.class, CentralServer.class, CentralServer.LocalizedName.class, CentralServerHelper.class});
        xStream.alias("server", CentralServer.class);
        xStream.alias("list", VersionedCentralServerList.class);
        xStream.alias("localizedName", CentralServer.LocalizedName.class);
        // Servers are written as repeated server elements directly under list, with no wrapping
        // collection element.
        xStream.addImplicitCollection(VersionedCentralServerList.class, "centralServers");
        xStream.useAttributeFor(VersionedCentralServerList.class, "version");
        xStream.useAttributeFor(CentralServer.class, "enableSkipTLSA");
        xStream.registerConverter(new LocalizedNameConverter());
        return xStream;
    }

    /**
     * Vrati InputStream seznamu centralnich serveru
     *
     * @return stream nebo null, pokud soubor neexistuje nebo je prázdný
     * @throws WSConfigRTException je li chyba pri cteni streamu
     */
    private InputStream getCenSerInputStream() throws WSConfigRTException {
        String path = WSUserSettingsHome.getCentralServersFile();

        File file = new File(path);
        // Both a missing file and a zero-length file return null, which init treats as an empty
        // list rather than an error.
        if (!file.exists() || file.length() == 0) {
            return null;
        }

        try {
            return new FileInputStream(file);
        } catch (IOException exc) {
            String errMsg = WSConfig.getMessageTitle("centralniServerNelzeNacistSeznam",
                    "Soubor %p se seznamem centrálních serverů nelze načíst.", new Object[]{path});
            LOG.error(errMsg);
            throw new WSConfigRTException(errMsg, exc);
        }
    }

    /**
     * Ulozi seznam centralnich serveru do souboru
     */
    public void saveCentralServers() throws WSBusinessException {
        String path = WSUserSettingsHome.getCentralServersFile();

        try {
            File file = new File(path);
            // The FileOutputStream below truncates an existing file, so the whole list is
            // rewritten each time.
            file.createNewFile();
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), Charset.forName("UTF-8"));
            XStream xStream = getXStream();
            writer.append(XML_COMMENT);
            xStream.toXML(verSersList, writer);

            writer.close();
        } catch (IOException exc) {
            String errMsg = WSConfig.getMessageTitle("nelzeUlozitCentralServer",
                    "Nepodařilo se uložit centrální seznam serverů.");
            LOG.error("Could not save the list of central servers.", exc);
            throw new WSBusinessException(errMsg, exc);
        }
    }

    /**
     * Prida centralni server a ulozi do souboru
     */
    public boolean addCentralServer(CentralServer centralServer) throws WSBusinessException {
        // Duplicates are detected with CentralServer.equals through List.contains; on a duplicate
        // nothing is saved and false is returned.
        if (!verSersList.contains(centralServer)) {
            verSersList.add(centralServer);
            verSersList.sort();
            saveCentralServers();
            return true;
        }
        return false;
    }

    /**
     * Prida centralni servery a ulozi do souboru
     */
    public boolean addCentralServers(Set<CentralServer> centralServers) throws WSBusinessException {
        // added starts true for any non-empty set, so a sort and save happen even when every
        // element is already present. Example: set {A, B} with A already listed adds B, saves, and
        // returns false because of A; an empty set saves nothing and returns true.
        boolean added = !centralServers.isEmpty(), duplicate = false;
        for (CentralServer cs : centralServers) {
            if (!verSersList.contains(cs)) {
                verSersList.add(cs);
                added = true;
            } else {
                duplicate = true;
            }
        }
        if (added) {
            verSersList.sort();
            saveCentralServers();
        }
        return (centralServers.isEmpty() || !duplicate);
    }

    /**
     * Odebere centralni server a ulozi do souboru
     */
    public boolean removeCentralServer(CentralServer centralServer) throws WSBusinessException {
        // Removal keeps the remaining order, so no re-sort is needed before saving.
        if (verSersList.remove(centralServer)) {
            saveCentralServers();
            return true;
        }
        return false;
    }

    public void reloadCentralServers() {
        init();
    }

    public List<CentralServer> getCentralServers() {
        return verSersList.getCentralServers();
    }

    /**
     * Returns the existing server when host and port match, the new server when it was added and
     * saved, and null when the file cannot be loaded or saving fails.
     */
    public CentralServer addCsFromXml(String path) {
        CentralServer newCs = loadCsFromXml(path);
        if (newCs != null) {
            CentralServer existCs = null;
            for (CentralServer oldCs : getCentralServers()) {
                // Matching uses host and port only, so a file that differs from a listed server
                // only in its description returns the listed one.
                if (newCs.getHostAndPort().equals(oldCs.getHostAndPort())) {
                    existCs = oldCs;
                    break;
                }
            }
            if (existCs == null) {
                try {
                    if (addCentralServer(newCs)) {
                        return newCs;
                    }
                } catch (WSBusinessException e) {
                    // nic - vraci se null
                }
            } else {
                return existCs;
            }
        }
        return null;
    }

    private CentralServer loadCsFromXml(String path) {

        try {
            Document doc = WSXMLLoader.getDOM(path);
            String desc = WSXMLLoader.getNodeContent(doc.getDocumentElement(), "description");
            String host = WSXMLLoader.getNodeContent(doc.getDocumentElement(), "host");
            String port = WSXMLLoader.getNodeContent(doc.getDocumentElement(), "port");

            CentralServer cs = new CentralServer();
            cs.setName(desc);
            // The connection is built as host, a colon, then port, from the text of the matching
            // elements.
            cs.setConn(host + ":" + port);

            return cs;
        } catch (WSXMLUncorrectException e) {
            return null;
        }
    }

    /**
     * Seznam s informaci o verzi
     */
    protected class VersionedCentralServerList {
        private String version;
        private List<CentralServer> centralServers;

        public VersionedCentralServerList(List<CentralServer> centralServers) {
            this.centralServers = centralServers;
            version = "1.0";
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void sort() {
            Collections.sort(centralServers);
        }

        public boolean contains(CentralServer cs) {
            return centralServers.contains(cs);
        }

        public boolean add(CentralServer cs) {
            return centralServers.add(cs);
        }

        public boolean remove(CentralServer cs) {
            return centralServers.remove(cs);
        }

        public List<CentralServer> getCentralServers() {
            return centralServers;
        }

        public void setCentralServers(List<CentralServer> centralServers) {
            this.centralServers = centralServers;
        }
    }

    /**
     * Prevodnik CentralServer.LocalizedName - jazyk jako atribut, nazev jako
     * textova hodnota elementu
     */
    private class LocalizedNameConverter implements Converter {
        @Override
        @SuppressWarnings("unchecked")
        public boolean canConvert(Class clazz) {
            return CentralServer.LocalizedName.class.isAssignableFrom(clazz);
        }

        @Override
        public void marshal(Object value, HierarchicalStreamWriter writer,
                            MarshallingContext context) {
            CentralServer.LocalizedName locName = (CentralServer.LocalizedName) value;
            writer.addAttribute("language", locName.getLanguage());
            writer.setValue(locName.getLocalizedName());
        }

        @Override
        public Object unmarshal(HierarchicalStreamReader reader,
                                UnmarshallingContext context) {
            String language = reader.getAttribute("language");
            String value = reader.getValue();
            return new CentralServer.LocalizedName(language, value);
        }
    }

}
