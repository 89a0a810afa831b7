/*
 * Base for adapter tasks that stores the chosen sync-mode flags and the state saver, and imports
 * XML downloaded from a URL. The three-argument importFromUrl opens a WSBaseService for formId and
 * hands it to the four-argument one. That method downloads through DataTransmitter, passes the
 * response through updateReadedData, skips empty data, then sizes and batch-imports it with an
 * XmlImporter. The importer is kept in a field so that close(), which may run while an import is
 * going on, can dispose it; the closed flag is checked between steps so that a closed task stops
 * early.
 */
package cz.talretro.adapters;

import cz.talretro.WSProject;
import cz.talretro.api.ImportResult;
import cz.talretro.exportimport.ImportProgressListener;
import cz.talretro.exportimport.InvalidXmlStartTagException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.io.ResetableFileInputStream;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.BatchImportHelper;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.util.DataTransmitter;
import cz.talretro.xml.XSLTool;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.xml.transform.TransformerException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AdapterTaskHelper implements AdapterTask {
	private static final Logger LOG = LoggerFactory.getLogger(AdapterTaskHelper.class);

	/**
	 * Set only while importFromUrl runs; both close() and that method's finally block dispose it
	 * and set it to null.
	 */
	private XmlImporter importer;
	/**
	 * Priznak ukonceni prace taska.
	 */
	protected boolean closed;

	/**
	 * ID formulare, pro ktery task importuje data. Kdyz to neni nastaveno, pak nefunguje metoda importFromUrl(...,String).
	 */
	private int formId = -1;
	private boolean incremental;
	private boolean full;
	private boolean isImport;
	private boolean export;
	private StateSaver stateSaver;

	public AdapterTaskHelper() {

	}

	/**
	 * @param formId
	 *            Typ formulare pro import/export.
	 */
	public AdapterTaskHelper(int formId) {
		this.formId = formId;
	}

	public String encode(String string) throws UnsupportedEncodingException {
		return URLEncoder.encode(string, "utf-8");
	}

	@Override
	public void close() {
		this.closed = true;
		if (importer != null) {
			importer.dispose();
			importer = null;
		}
	}

	/**
	 * Nejprve stahne data, zpracuje je a importuje. Pouzije sluzbu vytvorenou pro formId.
	 */
	public void importFromUrl(ImportProgressListener listener, WSProject uctoProject, String url) throws IOException, WSBusinessException {
		// -1 means the no-argument constructor was used, so no service can be built.
		if (formId == -1) {
			throw new IllegalStateException("Misto obecneho konstruktoru pouzijte konstruktor s argumentem formId");
		}

		WSBaseService baseService = new WSBaseService(formId, null, uctoProject);
		try {
			importFromUrl(listener, uctoProject, url, baseService);
		} finally {
			if (baseService != null) {
				baseService.close();
			}
		}
	}

	public InputStream applyXslt(InputStream in, String xsltPath) throws IOException, TransformerException {
		InputStream xsltIs = AdapterTaskHelper.class.getResourceAsStream("/" + xsltPath);
		return XSLTool.convert(in, xsltIs, null);
	}

	public InputStream updateReadedData(InputStream in) throws IOException, TransformerException {
		// Subclasses must override this hook; this base version throws, so otherwise an import
		// through importFromUrl does not get past the download.
		throw new IllegalStateException("Neimplementovano");
	}

	public boolean isDataEmpty(InputStream data) throws IOException {
		boolean isFirst = true;
		int readed;
		// Consumes the stream up to the first '<' after the first byte, or to its end. For example
		// '<a></a>' returns false at its fourth byte, while '<root/>' and an empty stream return
		// true.
		while ((readed = data.read()) != -1) {
			if (!isFirst) {
				if ((char) readed == '<') {
					return false;
				}
			}
			isFirst = false;
		}
		return true;
	}

	/**
	 * Nejprve stahne data, zpracuje je a importuje.
	 * 
	 * @param baseService
	 *            sluzba, pres kterou se data importuji
	 * @return true, pokud se podarilo a false jinak, pokud bylo preruseno.
	 */
	@SuppressWarnings("resource")
	public boolean importFromUrl(ImportProgressListener listener, WSProject uctoProject, String url, WSBaseService baseService) throws IOException, WSBusinessException {
		// Nothing in this class clears closed, so once close() has run, every later call returns
		// false at once.
		if (closed) {
			return false;
		}
		DataTransmitter trans = null;
		InputStream xmlData = null;
		try {
			try {
				trans = new DataTransmitter(url);
				xmlData = updateReadedData(trans.getResponse());

				if (closed) {
					return false;
				}

				// kontrola, zda jsou vubec nejaka data k importu
				boolean isDataEmpty = isDataEmpty(xmlData);
				if (isDataEmpty) {
					return true;
				}
				WSValueObjectBLImpl voBL = (WSValueObjectBLImpl) baseService.getMasterVoBL();
				importer = ImporterFactory.createXmlImporter(voBL, false, true);

				if (listener != null) {
					importer.setProgressListener(listener);
				}

				// isDataEmpty has already read from xmlData, so the stream is passed through
				// resetStream before findXmlSize reads it, and again before the batch import.
				xmlData = ResetableFileInputStream.resetStream(xmlData);
				// vola se prvni importer.findXmlSize abych vzdy uz mel nastaveno
				// totalCount, aby se uz nemohl zmenovat (kvuli progress baru v
				// hlidacu importu, jinak ukazoval vice nez 100%)
				importer.findXmlSize(xmlData);

				BatchImportHelper batchImport = new BatchImportHelper(importer, false, null);
				xmlData = ResetableFileInputStream.resetStream(xmlData);

				batchImport.go(null, xmlData);

				if (closed) {
					// A close during the import skips the error report and just returns the
					// batch's success flag.
					return batchImport.isWasSuccess();
				}

				// Only the first error of each failed result is reported, one per line, after the
				// url.
				if (!batchImport.isWasSuccess() && !batchImport.getResults().isEmpty()) {
					StringBuilder buff = new StringBuilder();
					for (ImportResult chyba : batchImport.getResults()) {
						if (!chyba.getErrors().isEmpty()) {
							buff.append(chyba.getErrors().iterator().next().getMessage()).append("\n");
						}
					}
					throw new WSBusinessException("url=" + url + "\n" + buff.toString());
				}

				return true;
			} catch (InvalidXmlStartTagException exc) {
				// Translated message under the key importFailed, with the url as its argument.
				String error = baseService.getMasterVoBL().getMessage("importFailed", "Import z URL '%p' se nezdařil.", new Object[] { url });
				throw new WSBusinessException(error, exc);
			} catch (NoSuchAlgorithmException e) {
				// The security exceptions and XSLT failures are rethrown as IOException, the only
				// checked exception besides WSBusinessException that the method declares.
				throw new IOException(e);
			} catch (KeyManagementException e) {
				throw new IOException(e);
			} catch (TransformerException e) {
				throw new IOException(e);
			}
		} finally {
			if (trans != null) {
				trans.close();
			}

			// Disposed here as well as in close(); setting it to null keeps a later close() from
			// disposing it again.
			if (importer != null) {
				importer.dispose();
				importer = null;
			}
			if (xmlData != null) {
				xmlData.close();
				if (xmlData instanceof ResetableFileInputStream) {
					((ResetableFileInputStream) xmlData).destroy();
				}
			}
		}
	}

	@Override
	public boolean isIncremental() {
		return incremental;
	}

	@Override
	public void setIncremental(boolean incremental) {
		this.incremental = incremental;
	}

	@Override
	public boolean isFull() {
		return full;
	}

	@Override
	public void setFull(boolean full) {
		this.full = full;
	}

	@Override
	public boolean isImport() {
		return isImport;
	}

	@Override
	public void setImport(boolean isImport) {
		this.isImport = isImport;
	}

	@Override
	public boolean isExport() {
		return export;
	}

	@Override
	public void setExport(boolean export) {
		this.export = export;
	}

	@Override
	public StateSaver getStateSaver() {
		return stateSaver;
	}

	@Override
	public void setStateSaver(StateSaver stateSaver) {
		this.stateSaver = stateSaver;
	}
}
