/*
 * Imports attachment records from XML and keeps their binary content in a separate data object.
 * Attachments that carry a link get the link type, are not embedded, and lose any stored data.
 * Attachments with content get a type detected from their content type. The content element is
 * decoded according to its encoding attribute, checked against the content type, and stored as a
 * blob. The blob and any data deletion are queued in the import context for the saver. A new
 * attachment needs a master object, set through setMaster before import, and is attached to it.
 */
package cz.talretro.service.importer;

import cz.talretro.api.EvidenceType;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.ImportSaver;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.service.w.impl.PrilohaDataBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Smlouva;
import cz.talretro.vo.w.Priloha;
import cz.talretro.vo.w.PrilohaData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.LobHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class PrilohaXmlImporter extends UctoXmlImporter<Priloha> {
    
    private static final Logger LOG = LoggerFactory.getLogger(PrilohaXmlImporter.class);
    
    /**
     * Name of attachment count property
     */
    public static final String POCET_PRILOH = "pocetPriloh";

    private static final String CONTENT = "content";
    private static final String ENCODING = "encoding";
    private static final String BASE64 = "base64";
    private static final String UTF_8 = "utf-8";

    /**
     * Owning object of the imported attachments. It is read by preInit, by createSubVoBL and by
     * importItem. When it is null, importing a new, unsaved attachment fails.
     */
    private WSValueObject master;

    /**
     * Creates xml importer for Priloha VOs.
     */
    public PrilohaXmlImporter(WSValueObjectBLImpl logika, ImportContext ctx) throws WSBusinessException {
        super(logika, ctx);
    }
    
    public void setMaster(WSValueObject master) {
        this.master = master;
    }
    
    /**
     * The removals drop properties that are computed or not imported; removing a name that is
     * absent does nothing. link, dataSize and content are then appended to the end of the list in
     * that order, so dataSize comes after link. This matters because importing link sets the typK
     * that canImportProperty checks for dataSize.
     */
    public void modifyImportedPropertiesList(List<String> importedProperties) {
        super.modifyImportedPropertiesList(importedProperties);
        importedProperties.remove("preview");
        importedProperties.remove("typK");
        importedProperties.remove("pictureRate");
        importedProperties.remove("dataSize");
        importedProperties.remove("link");
        importedProperties.remove("uzivatel");
        importedProperties.remove("data");
        importedProperties.remove("doklFak");
        importedProperties.remove("doklInt");
        importedProperties.remove("doklObch");
        importedProperties.remove("doklSklad");
        importedProperties.remove("nastaveni");
        importedProperties.remove("cenik");
        importedProperties.remove("konektor");
        importedProperties.remove("report");
        importedProperties.remove("uzel");
        importedProperties.remove("pozadavek");
        importedProperties.add("link");
        importedProperties.add("dataSize");
        importedProperties.add(CONTENT);
        putAfterIfExists(importedProperties, "link", "prilozit");
    }

    @Override
    public String importString(Priloha priloha, String propertyName, String propertyValue, WSValSetting valSetting, Element voElem) throws WSBusinessException {
        // A non-blank link turns the attachment into a link-type attachment that is not embedded;
        // a blank link leaves type and prilozit unchanged.
        if ("link".equals(propertyName)) {
            if (StringUtils.isNotBlank(propertyValue)) {
                priloha.setTypK("typPrilohy.odkaz");
                priloha.setPrilozit(false);
            }
        } else
        if ("contentType".equals(propertyName)) {
            // Only attachments without a link get their type from the content type, and the
            // content type value passed on is refined using the file name.
            if (StringUtils.isBlank(priloha.getLink())) {
                PrilohaBLImpl prilohaBl = (PrilohaBLImpl)logika();
                priloha.setTypK(prilohaBl.detectAttachmentType(propertyValue));
                propertyValue = prilohaBl.specifyContentType(priloha.getNazSoub(), propertyValue);
            }
        }
        // propertyValue may have been replaced above, so the base import stores the refined
        // content type.
        return super.importString(priloha, propertyName, propertyValue, valSetting, voElem);
    }

    @Override
    protected boolean canImportProperty(Priloha priloha, String propertyName) {
        // dataSize is accepted from XML only for link attachments. For embedded content, importSet
        // sets it from the decoded byte count.
        if ("dataSize".equals(propertyName)) {
            return "typPrilohy.odkaz".equals(priloha.getTypK());
        }
        return super.canImportProperty(priloha, propertyName);
    }

    @Override
    protected WSValueObjectBLImpl createSubVoBL(String propertyName, String propertyValue) throws WSBusinessException {
        // Only when the master is a Smlouva whose movement type is typPohybu.vydej is the smlouva
        // reference resolved with the BL created for form 4124. In every other case the default
        // sub-object BL is used.
        if ("smlouva".equals(propertyName) && master instanceof Smlouva) {
            Smlouva masterSmlouva = (Smlouva) master;
            if ("typPohybu.vydej".equals(masterSmlouva.getTypPohybuK())) {
                return (WSValueObjectBLImpl) logika().createVoBL(4124);
            }
        }
        return super.createSubVoBL(propertyName, propertyValue);
    }

    /**
     * Adds attachment-specific handling after the base import: tying new attachments to the master
     * and removing the stored data of existing link attachments. A null item or one marked
     * do-not-modify is returned without changes.
     */
    public ImportSaver.ItemForPersister<Priloha> importItem(Element voElem, Priloha vo) throws WSBusinessException, WSDaoException {
        ImportSaver.ItemForPersister<Priloha> item = super.importItem(voElem, vo);
        if (item == null || item.isMarkedDoNotModify()) return item;
        Priloha priloha = item.getValueObject();
        PrilohaBLImpl prilohaBl = (PrilohaBLImpl) logika();

        // A new attachment takes its user from the project and is linked to the master.
        if (!priloha.isPersistent()) {
            if (master == null) {
                throw new WSBusinessException(logika().getMessage("attachementOnlyWithObj", "Novou přílohu lze importovat pouze jako součást nějakého objektu."));
            }
            priloha.setUzivatel(((UctoProject)project()).getUzivatel());
            prilohaBl.attachPrilohaVo(this.master, priloha);
        } else {
            // priloha s linkem nema mit vlastni data - pripadna data se smazou
            if (StringUtils.isNotBlank(priloha.getLink())) {
                PrilohaData prilohaData = priloha.getData();
                if (prilohaData != null) {
                    priloha.setData(null);
                    priloha.setDataSize(0);
                    // The detached data object is queued for deletion in the import context, and
                    // the attachment's dataSize is reset to 0 to match.
                    ctx.data().voList().add(createPrilohaDataPersister(prilohaData, new ImportSaver.PersisterItemDeleteAction(false)));
                }
            }
            // An existing attachment that is not yet linked to any object is linked to the master
            // here.
            if (prilohaBl.isNotAttached(priloha)) {
                prilohaBl.attachPrilohaVo(master, priloha);
            }
        }
        return item;
    }

    @Override
    protected void preInit(Priloha priloha) {
        super.preInit(priloha);
        PrilohaBLImpl prilohaBl = (PrilohaBLImpl) logika();
        // The default for prilozit comes from the master, before any XML values are applied; a
        // link in the XML later sets it to false.
        priloha.setPrilozit(prilohaBl.prikladatPrilohu(this.master, false));
    }

    /**
     * Wraps a data object with the data BL and a new empty list so the import saver performs the
     * given action on it.
     */
    private ImportSaver.ItemForPersister<PrilohaData> createPrilohaDataPersister(PrilohaData prilohaData, ImportSaver.PersisterItemAction action) {
        PrilohaDataBLImpl prilohaDataBL = (PrilohaDataBLImpl) logika().getVoBL(UctoFormConstants.PRILOHA_DATA_ID);
        return new ImportSaver.ItemForPersister<>(prilohaData, prilohaDataBL, new ArrayList<>(), action);
    }
    
    @Override
    public WSValueObjectBLImpl getVoBLForSet(String propertyName) {
        // content is the only set property handled here; for any other name null is returned, so
        // importSet ignores it.
        if (CONTENT.equals(propertyName)) {
            return (PrilohaDataBLImpl) logika().getVoBL(UctoFormConstants.PRILOHA_DATA_ID);
        }
        return null;
    }

    @Override
    protected void importSet(Priloha priloha, String propertyName, Element itemElement) throws WSBusinessException {
        WSValueObjectBLImpl voBlForSet = getVoBLForSet(propertyName);
        // Also true when getVoBLForSet returned null, so set elements other than content are
        // skipped without error.
        if (!(voBlForSet instanceof PrilohaDataBLImpl)) {
            return;
        }
        PrilohaDataBLImpl prilohaDataBL = (PrilohaDataBLImpl) voBlForSet;

        PrilohaData prilohaData = priloha.getData();
        // The first content for an attachment creates and initialises a data object; existing data
        // is reused and its blob replaced.
        if (prilohaData == null) {
            prilohaData = prilohaDataBL.newVoInstance();
            prilohaDataBL.initNewVoDefaults(prilohaData);
            priloha.setData(prilohaData);
        }
        // getAttribute returns an empty string when the attribute is missing, and the empty string
        // matches neither branch, so it ends in the exception below.
        String encoding = itemElement.getAttribute(ENCODING);
        LobHelper lobHelper = prilohaDataBL.getSessionManager().currentSession().getLobHelper();
        Blob blob;
        // Content is validated before dataSize and the blob are set, so invalid content changes
        // nothing on the attachment. For example, base64 text "aGk=" decodes to 2 bytes, giving
        // dataSize 2.
        if (BASE64.equalsIgnoreCase(encoding)) {
            byte[] decodedData = decodeBase64(itemElement.getTextContent());
            validateByContentType(priloha, decodedData);
            priloha.setDataSize(decodedData.length);
            blob = lobHelper.createBlob(decodedData);

        } else if (UTF_8.equalsIgnoreCase(encoding)) {
            // dataSize counts UTF-8 bytes, not characters. For example, the single character "č"
            // gives dataSize 2.
            byte[] data = itemElement.getTextContent().getBytes(StandardCharsets.UTF_8);
            validateByContentType(priloha, data);
            priloha.setDataSize(data.length);
            blob = lobHelper.createBlob(data);

        } else {
            String msg = logika().getMessage("prilohaNemaEncoding", "Posíláte content přílohy, ale neuvádíte žádný nebo uvádíte neznámý encoding.");
            throw new WSBusinessException(msg);
        }

        prilohaData.setBlobData(blob);
        // The blob comes from the current Hibernate session's LobHelper. The data object is queued
        // for saving alongside the attachment.
        ctx.data().voList().add(createPrilohaDataPersister(prilohaData, new ImportSaver.PersisterItemSavingAction()));
    }

    private byte[] decodeBase64(String textContent) throws WSBusinessException {
        try {
            Base64.Decoder decoder = Base64.getDecoder();
            // The basic decoder rejects whitespace, so line breaks and spaces common in XML text
            // are removed first. Malformed input raises IllegalArgumentException, which is turned
            // into a business error that keeps the cause.
            return decoder.decode(textContent.replaceAll("\\s+", ""));
        } catch (IllegalArgumentException e) {
            throw new WSBusinessException(logika().getMessage("prilohaNeplatnyBase64", "Obsah přílohy není platný base64."), e);
        }
    }

    /**
     * Checks the bytes against the attachment's current content type. Validation failures become a
     * business error whose message has the validator's detail appended, and IO errors are wrapped
     * as they are.
     */
    private void validateByContentType(Priloha priloha, byte[] data) throws WSBusinessException {
        try {
            PrilohaBLImpl prilohaBl = (PrilohaBLImpl) logika();
            prilohaBl.validateDataByContentType(priloha.getContentType(), new ByteArrayInputStream(data));
        } catch (WSValidationException e) {
            String msg = logika().getMessage("invalidJson", "JSON je nevalidní.") + " " + e.getMessage();
            throw new WSBusinessException(msg, e);
        } catch (IOException e) {
            throw new WSBusinessException(e);
        }
    }

    @Override
    public EvidenceType getEvidenceType() {
        return EvidenceType.PRILOHA;
    }
}
