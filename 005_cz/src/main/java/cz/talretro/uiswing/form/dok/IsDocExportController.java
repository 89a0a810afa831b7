/*
 * Exports one invoice to an ISDOC file chosen by the user. exportIsDoc builds the XML document,
 * lets the user select a certificate, asks for the target file, renders the form's default report
 * to a temporary PDF, adds the invoice's stored attachments through attachPrilohy and finally
 * writes document, certificate and attachments to the file. A failure while building the document
 * or selecting the certificate, or a cancelled file choice, ends the export before anything is
 * written. Failures producing the PDF or reading attachments do not stop the export.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.AutoTiskBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.IsDocHelper;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.w.OsCertB;
import cz.talretro.util.WSFileUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

public class IsDocExportController {
    private static final Logger LOG = LoggerFactory.getLogger(IsDocExportController.class);

    private WSForm owner;

    /**
     * Used to build the document, render the report, look up messages and reach the attachment
     * business object.
     */
    private DoklFakBLImpl doklBL;

    public IsDocExportController(WSForm owner, DoklFakBLImpl doklBL) {

        this.owner = owner;
        this.doklBL = doklBL;
    }

    public void exportIsDoc(final DoklFak dokl) {
        IsDocHelper helper = new IsDocHelper(doklBL);
        // The variant flag is computed once and passed to both createIsDoc and writeXml, so the
        // built and the written document use the same variant.
        boolean isdoc5 = helper.isIsdoc5(dokl);
        Document doc = null;
        CertificateHelper certHelper;
        try {
            doc = helper.createIsDoc(dokl, isdoc5);
            certHelper = null;
        } catch (IsDocHelper.NepodporovanyTypException ex) {
            WSHlaseni.showError(ex.getMessage(), ex);
            return;
        } catch (WSBusinessException ex) {
            String errMsg = doklBL.getMessage("isDocExportChybaTransform",
                    "Během vytváření dokumentu ISDOC došlo k chybě.");
            WSHlaseni.showError(errMsg, ex);
            return;
        }
        try {
            certHelper = OsCertB.selectOsCertHelper(doklBL, owner, true, "isDocExportCertifikat");
        } catch (WSBusinessException ex) {
            //chyba je již hlášena
            return;
        }
        // Asks for a target path with the isdocx extension and the invoice code as suggested name;
        // null means the user cancelled, and nothing has been written yet.
        String soubor = WSAbstractExportController.selectFile("isdocx",
                "isDocImportWizardFileFilter", "Faktura", owner, dokl.getKod());
        if (soubor == null) {
            return;
        }
        File file = new File(soubor);
        final String name = WSFileUtil.extractFileName(file);
        // Attachments keyed by file name, shared by the PDF step, attachPrilohy and writeXml; the
        // map may stay empty.
        Map<String, InputStream> prilohy = new HashMap<String, InputStream>();
        try {
            File tempFile = WSFileUtil.createTempFile(name + ".pdf", true);
            // Uses the default report of the invoice form, with subreports looked up under a path
            // built from the form code, so form code C gives /resources/wsreports/C/subreports/.
            WSReportImpl reportBL = new WSReportImpl(
                    AutoTiskBLImpl.getDefaultReport(doklBL.getFormInfo().getId(), doklBL
                            .getProject()));
            reportBL.setDataBL(doklBL);
            String subreportDir = "/resources/wsreports/" + doklBL.getFormInfo().getCode()
                    + "/subreports/";
            reportBL.setSubreportDir(subreportDir);

            // The report receives a one-element list holding just this invoice.
            List<WSValueObject> data = new ArrayList<WSValueObject>();
            data.add(dokl);
            reportBL.setData(data);
            reportBL.exportToPdf(tempFile.getAbsolutePath());
            prilohy.put(tempFile.getName(), new FileInputStream(tempFile));
        } catch (WSBusinessException e) {
            //ignorovat - nedojde k připojení přílohy
        } catch (IOException e) {
            //ignorovat - nedojde k připojení přílohy
        }
        // Runs even when the PDF step failed, so stored attachments are added either way.
        attachPrilohy(dokl, prilohy);
        try {
            //soubor se vytvoří ve zvoleném adresáři
            helper.writeXml(doc, file, certHelper, prilohy, isdoc5);
        } catch (TransformerException ex) {
            LOG.error("Could not write ISDOC xml.", ex);
            String errMsg = doklBL.getMessage("isDocExportChybaTransform",
                    "Během vytváření dokumentu ISDOC došlo k chybě.");
            WSHlaseni.showError(errMsg, ex);
        } catch (IOException ex) {
            // An IOException caused by BadPaddingException is reported as a wrong certificate-file
            // password and not logged; other I/O failures are logged and reported as a save error.
            if (ex.getCause() instanceof BadPaddingException) {
                String errMsg = WSConfig.getMessageTitle("osCertChybneHeslo",
                        "Zadali jste špatné heslo k souboru s certifikátem.");
                WSHlaseni.showError(errMsg, ex);
                return;
            }
            LOG.error("Could not write ISDOC xml.", ex);
            String errMsg = doklBL.getMessage("isDocExportChybaZapis",
                    "Vytvořený dokument se nepodařilo uložit do souboru.");
            WSHlaseni.showError(errMsg, ex);
        }
    }

    /**
     * Adds the invoice's stored attachments to the shared map; DAO and I/O errors are logged and
     * shown, but the caller then writes the file with whatever the map holds.
     */
    private void attachPrilohy(DoklFak dokl, Map<String, InputStream> prilohy) {
        // The cast assumes the business object for PRILOHA_ID is a PrilohaBLImpl.
        PrilohaBLImpl prilohaBL = (PrilohaBLImpl) doklBL.getVoBL(UctoFormConstants.PRILOHA_ID);

        try {
            prilohaBL.readPrilohyProExport(dokl, prilohy);
        } catch (WSDaoException e) {
            LOG.error("Could not read ISDOC xml.", e);
            String errMsg = doklBL.getMessage("isDocExportChybaPriloh",
                    "Během načítání příloh k dokumentu ISDOC došlo k chybě.");
            WSHlaseni.showError(errMsg, e);
        } catch (IOException e) {
            LOG.error("Could not write ISDOC xml.", e);
            String errMsg = doklBL.getMessage("isDocExportChybaPriloh",
                    "Během načítání příloh k dokumentu ISDOC došlo k chybě.");
            WSHlaseni.showError(errMsg, e);
        }
    }
}
