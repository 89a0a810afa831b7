/*
 * Exports rows to an XML file using an XmlExporter supplied through setExporter;
 * isProcessReadyForRun requires both that exporter and a chosen file. preProcess asks for the file
 * path. process, inside a business transaction, streams rows from getIterator through an
 * XMLDataWriter into a temporary file, then deletes the target and renames the temporary file onto
 * it. Stream and I/O failures are shown to the user and rethrown as WSBusinessException. When the
 * cause is BadPaddingException, a wrong-certificate-password message is shown instead.
 */
package cz.talretro.uiswing.export;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.exportimport.XmlExporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessTxTask;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.stapler.export.XMLDataWriter;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSToXml;
import cz.talretro.vo.WSValueObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.crypto.BadPaddingException;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmlExportController extends WSAbstractExportController {

    private static final Logger LOG = LoggerFactory.getLogger(XmlExportController.class);
   
    public static final String TALRETRO_XML_EXTENSION = "xml";
	
	/**
	 * Null after a cancelled file dialog, in which case process skips the export.
	 */
	private String exportFile;
	private XmlExporter exporter;
	
	public XmlExportController(WSTableBController tbc) {
		super(tbc);
	}

	public XmlExportController(WSValueObjectBL logika, WSGUIPanel gui, WSFormPane ownerForm,
			WSTableBController tbc) {
		super(logika, gui, ownerForm, tbc);
	}
	
	

	@Override
    protected boolean isProcessReadyForRun() {
        return exportFile != null && exporter != null;
    }

    @Override
    protected void preProcess() {
    	// Overwritten on every call, so a null result leaves the export not ready.
    	exportFile = selectFile(TALRETRO_XML_EXTENSION,
                "fileChooserTalretroXml",
                logika.getFormInfo().getTitle(),
                gui);
    }

	@Override
    protected void process() throws WSBusinessException {
		if (exportFile != null) {
			logika.doBusinessTask(new WSBusinessTxTask<Void>() {
				@Override
				public Void execute() throws WSBusinessException,
						WSDaoException {
					FileOutputStream fos = null;
                    Iterator<WSValueObject> iter = getIterator();
                    try {
                        // zapisuje se do docasneho souboru, ktery se nakonec prejmenuje na cilovy
                        File outputFile = new File(exportFile + "~");
                        // For example, target out.xml is first written as out.xml~. A failure
                        // mid-write therefore leaves an existing out.xml untouched until the
                        // rename step.
                        fos = new FileOutputStream(outputFile);
                        XMLStreamWriter xmlw = WSToXml.createXMLStreamWriter(fos);

                        XMLDataWriter writer = new XMLDataWriter(xmlw, null);
                        // Rows come from the iterator obtained inside this transaction and are
                        // written through the stream writer.
                        exporter.setValues(logika, writer, iter, false);
                        // Closed before renaming, so all bytes reach the temporary file first. The
                        // later close in finally does nothing on a stream that is already closed.
                        fos.close();
                        File destFile = new File(exportFile);
                        // The existing target is removed before the rename. If renameTo still
                        // fails, an IOException is thrown and handled by the catch below.
                        destFile.delete();
                        if (!outputFile.renameTo(destFile)) {
                            throw new IOException("Could not rename " + outputFile + " to " + destFile);
                        }
                    } catch (XMLStreamException ex) {
                        /*
                         Pokud nemá objekt XMLDataWriter k dispozici heslo pro privátní klíč v možném certifikátu,
                         vyhodí XMLStreamException
                          */
                        if (ex.getCause() instanceof BadPaddingException) {
                            String errMsg = WSConfig.getMessageTitle("osCertChybneHeslo",
                                    "Zadali jste špatné heslo k souboru s certifikátem.");
                            WSHlaseni.showError(errMsg, ex);
                            throw new WSBusinessException(ex);
                        } else {
                            // Stream and I/O errors are reported here and rethrown, so the
                            // business task itself fails.
                            LOG.error("Could not process the export file: " + exportFile, ex);
                            String errMsg = logika.getMessage("isDocExportChybaZapis",
                                    "Vytvořený dokument se nepodařilo uložit do souboru.");
                            WSHlaseni.showError(errMsg, ex);
                            throw new WSBusinessException(ex);
                        }
                    } catch (IOException ex) {
                        /*
                        Pokud nemá objekt XMLDataWriter k dispozici heslo pro privátní klíč v možném certifikátu,
                        vyhodí BadPaddingException a to obaluje jen IOException. Proto je nutné i tuhle hodit sem.
                        */
                        if (ex.getCause() instanceof BadPaddingException) {
                            String errMsg = WSConfig.getMessageTitle("osCertChybneHeslo",
                                    "Zadali jste špatné heslo k souboru s certifikátem.");
                            WSHlaseni.showError(errMsg, ex);
                            throw new WSBusinessException(ex);
                        } else {
                            LOG.error("Could not process the export file: " + exportFile, ex);
                            String errMsg = logika.getMessage("isDocExportChybaZapis",
                                    "Vytvořený dokument se nepodařilo uložit do souboru.");
                            WSHlaseni.showError(errMsg, ex);
                            throw new WSBusinessException(ex);
                        }
                    } finally {
                        // On error paths this closes the stream left open when the exception was
                        // thrown.
                        if (fos != null)
                            try {
                                fos.close();
                            } catch (IOException ex) {
                                // A failure while closing the stream also leaves the task, as a
                                // WSBusinessException.
                                throw new WSBusinessException(ex);
                            }
                    }
					return null;
				}
			});
		}
	}

	@Override
	protected boolean canUseViewQuery() {
		return false;
	}

	@Override
	protected void postProcessSuccess() {
		WSHlaseni.showInfo(WSConfig.getMessageTitle("exportXmlProbehlUspesne",
			  "Export do XML proběhl úspěšně."));
	}

	@Override
	protected void postProcessError(WSApplicationException ex) {
		String errMsg = WSConfig.getMessageTitle("exportXmlNeprobehlUspesne",
			  "Export do XML se nepodařil.");
		// For business exceptions, their localized message is appended on a new line. The result
		// is shown and logged.
		if (ex instanceof WSBusinessException) {
			errMsg += "\n" + ex.getLocalizedMessage();
		}
		WSHlaseni.showError(errMsg, ex);
		LOG.error(errMsg, ex);
	}
	
	@Override
	protected String getProcessDescrition() {
		return WSConfig.getMessageTitle("exportXmlProgresDesc",
			"Probíhá export do XML...");
	}

	/**
	 * Must be called before the export runs; otherwise isProcessReadyForRun stays false.
	 */
	public void setExporter(XmlExporter exporter) {
		this.exporter = exporter;
	}
	
	public static void main(String[] args) {
		
	}

}
