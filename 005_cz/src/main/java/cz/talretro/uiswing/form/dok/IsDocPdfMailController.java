/*
 * Builds a PDF export for e-mail and, for a single invoice, also attaches a signed ISDOC file.
 * preProcess picks a certificate helper and, only on form 8002 with one record or the
 * current-record selection, prepares the ISDOC helper and a temporary file. process lets the
 * parent produce the PDF, then builds the ISDOC from the first record and embeds the exported file
 * in it. postProcessSuccess adds the ISDOC path to the attachments only when process finished
 * writing it. The calls depend on this order: process needs the helper and file from preProcess,
 * and postProcessSuccess reads the flag that process sets.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.reports.PdfSigner;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.IsDocHelper;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.export.PdfMailController;
import cz.talretro.uiswing.export.WSAbstractExportController;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.w.OsCertB;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFileUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class IsDocPdfMailController extends PdfMailController {

     private static final Logger LOG = Logger.getLogger(IsDocPdfMailController.class);

     /**
      * Stays null unless preProcess chose to produce an ISDOC; process skips all ISDOC work while
      * it is null.
      */
     private IsDocHelper isDocHelper = null;
     private File isDocTempFile;
     private CertificateHelper certHelper;
     /**
      * Set only after writeXml completes, so a failed or skipped ISDOC is never attached.
      */
     private boolean bVytvoren = false;


     public IsDocPdfMailController(WSValueObjectBL bl, WSGUIPanel gui,
                                     WSFormPane ownerForm,
                                     WSTableBController tbc, List<WSValueObject> data,
                                     WSReportImpl reportBL) {
          super(bl, gui, ownerForm, tbc, data, reportBL);
     }

     @Override
     protected void preProcess() {
          try {
               // If certificate selection fails, certHelper becomes null; both PDF signing and
               // writeXml then receive null.
               certHelper = OsCertB.selectOsCertHelper(logika, ownerForm, false);
          } catch (WSBusinessException ex) {
               certHelper = null;
          }
          super.preProcess();

          // ISDOC se přikládá jen u jedné faktury (formulář 8002)
          if (ownerForm.getFormInfo().getId() == 8002
               && (data != null && data.size() == 1
               || typVyberuDat.equals(WSAbstractExportController.TypVyberuDat.AKTUALNI_ZAZNAM))) {
               isDocHelper = new IsDocHelper((DoklFakBLImpl)logika);
               // The file name is the mail subject with spaces replaced, e.g. subject "Invoice 17
               // A" gives "Invoice_17_A.isdocx".
               String isDocFileName = getSubject().replaceAll(" ", "_")+".isdocx";
               try {
                    isDocTempFile = WSFileUtil.createTempFile(isDocFileName, true);
               } catch (IOException ex) {
                    // If no temp file can be made, dropping the helper turns off the ISDOC step,
                    // and the PDF mail still goes out.
                    isDocHelper = null;
               }
          }
     }

     /**
      * Hands the certificate chosen in preProcess to the parent as the PDF signer.
      */
     protected PdfSigner getPdfSigner(){
          return certHelper;
     }

     @Override
     protected void process() throws WSBusinessException{
          // The parent runs first so that exportFile exists before it is embedded in the ISDOC.
          super.process();
          if (isDocHelper != null && data != null && data.get(0) instanceof DoklFak){
               try {
                    Document doc = isDocHelper.createIsDoc((DoklFak)data.get(0));
                    Map<String, InputStream> prilohy = new HashMap<String, InputStream>();
                    try {
                         // The export path is both the attachment key and the file read; if the
                         // file is missing, the ISDOC is written without it.
                         prilohy.put(exportFile, new FileInputStream(exportFile));
                    } catch (FileNotFoundException ex) {
                    }
                    isDocHelper.writeXml(doc, isDocTempFile, certHelper, prilohy);
                    // Every exception from building or writing is swallowed, which leaves the flag
                    // false, so the mail goes out with just the PDF.
                    bVytvoren = true;
               } catch (WSBusinessException ex) {
               } catch (TransformerException ex) {
               } catch (FileNotFoundException ex) {
               } catch (IOException ex) {
               }
          }
     }

     @Override
     protected void postProcessSuccess(){
          if (bVytvoren){
               // The path is added before the parent's handling runs, so that handling sees it in
               // getAttach().
               getAttach().add(isDocTempFile.getAbsolutePath());
          }
          super.postProcessSuccess();
     }



}
