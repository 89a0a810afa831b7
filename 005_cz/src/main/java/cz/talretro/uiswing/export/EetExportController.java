/*
 * Sends the selected documents to the EET service and reports the outcome. The constructors call
 * init, which uses the checked table rows when any are checked and otherwise the current row.
 * process reads that data, keeps only EET documents, sends them through the document business
 * layer and turns the per-document server responses into a summary text in resultMsg. A summary
 * containing any error is thrown as WSBusinessException instead. postProcessSuccess shows
 * resultMsg and clears it, while postProcessError shows an exception's message in a text window
 * under an error heading.
 */
package cz.talretro.uiswing.export;

import cz.talretro.WSApplicationException;
import cz.talretro.api.ImportResult;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.config.WSConfig;
import cz.talretro.exportimport.XmlResponseHelper;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.importer.WSAbstractImportController;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.util.WSXmlUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class EetExportController extends WSAbstractExportController {

    /**
     * Documents collected by process and sent to the service as one batch.
     */
    private List<Doklad> doklady = new ArrayList<>();
    private String resultMsg = null;

    public EetExportController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc) {
        super(bl, gui, ownerForm, tbc);
        init();
    }

    public void init() {
        // Without an enabled checker, or with nothing checked, only the current record is used.
        if (this.tbc != null && this.tbc.isTableCheckerEnabled()) {
            int[] pole = this.tbc.getTableChecker().getSelectedOrderedKeys();
            //pokud je nejaky zaznam zaskrtnuty, zpracuji se vybrane zaznamy
            if (pole.length > 0) {
                this.typVyberuDat = TypVyberuDat.VYBRANE_ZAZNAMY;
            } else {
                this.typVyberuDat = TypVyberuDat.AKTUALNI_ZAZNAM;
            }
        } else {
            this.typVyberuDat = TypVyberuDat.AKTUALNI_ZAZNAM;
        }
    }

    public EetExportController(WSTableBController tbc) {
        super(tbc);
        init();
    }

    @Override
    protected boolean isProcessReadyForRun() {
        return true;
    }

    @Override
    protected void preProcess() {
    }

    @Override
    protected void process() throws WSBusinessException {
        Map<Doklad, String> result = new LinkedHashMap<>();
        List<WSValueObject> data = readData(logika);
        //Eet data
        for (WSValueObject vo : data) {
            if (vo instanceof Doklad) {
                Doklad d = (Doklad) vo;
                if (d.isDokladEet()) {
                    doklady.add(d);
                }
            }
        }

        // When no document qualifies, the message depends on how many records were read: more than
        // one gives the plural text, otherwise the singular one.
        if (doklady.isEmpty()) {
            if (data.size() > 1) {
                throw new WSBusinessException(logika.getMessage("eetDokladyNeEet", "Vybrané doklady nejsou v režimu EET."));
            }
            throw new WSBusinessException(logika.getMessage("eetDokladNeEet", "Vybraný doklad není v režimu EET."));
        }

        //Call EET service
        Map<Doklad, String> odeslaniResult = ((DokladBLImpl) logika).odeslatDokladyEet(doklady);
        // The responses are copied into a LinkedHashMap so the summary follows the iteration order
        // of the map returned by the service.
        for (Doklad doklad : odeslaniResult.keySet()) {
            result.put(doklad, odeslaniResult.get(doklad));
        }

        this.resultMsg = sestavEetVysledek(result);
    }

    @Override
    protected void postProcessSuccess() {
        WSHlaseni.showInfo(this.resultMsg);
        this.resultMsg = null;
    }

    @Override
    protected void postProcessError(WSApplicationException ex) {
        List<String> resultList = new ArrayList<>();
        resultList.add(ex.getLocalizedMessage());

        String errMsg = logika.getMessage("odeslaniEetProbehloNeuspesne", "Odeslání dat do EET se nezdařilo.\nOpravte problémy popsané níže a zkuste data odeslat znovu.");
        String title = logika.getLabelText("odeslaniEetVysledekImportu");
        WSAbstractImportController.showTextAreaWindow(null, "EET", resultList, title, 30, 30, 1, errMsg);

        resultMsg = null;
    }

    @Override
    protected String getProcessDescrition() {
        return WSConfig.getLabelTitle("odeslaniEetProgresDesc", "Probíhá odesílání dat do EET...");
    }

    /**
     * Vysleda vysledek importu z odpovedi serveru.
     *
     * @param results mapa (doklad -> odpoved serveru)
     * @return Text s vysledkem pro uzivatele
     */
    private String sestavEetVysledek(Map<Doklad, String> results) throws WSBusinessException {
        // Counts each document as updated or failed and gathers error and warning lines. Each line
        // is the code right-aligned in 10 characters, a colon and the message. A response that is
        // not XML, or whose XML cannot be processed, counts as failed with the raw response as its
        // message. Example: one success and one plain-text response "timeout" for code D1 give a
        // stats line with 1 and 1, then an errors heading and "        D1: timeout". Because
        // errors is then non-empty, the text is thrown rather than returned.
        int updated = 0;
        int failed = 0;

        String radek = "%10s: %s\n"; //NOI18N
        String titulek = "\n%s:\n"; //NOI18N

        String res = "";
        List<String> warnings = new ArrayList<>();
        List<String> errors = new ArrayList<>();

        for (Map.Entry<Doklad, String> entry : results.entrySet()) {
            Doklad d = entry.getKey();
            String s = entry.getValue();
            if (!WSXmlUtil.isXml(s)) {
                failed++;
                errors.add(String.format(radek, d.getKod(), s));
                continue;
            }
            try {
                InputStream is = new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
                XmlResponseHelper h = XmlResponseHelper.processXml(is);

                // Error and warning lines taken from the XML use the code reported in each result,
                // not the document's own code.
                for (ImportResult ir : h.getResults()) {
                    for (ImportResultMessage irm : ir.getErrors()) {
                        errors.add(String.format(radek, ir.getKod(), irm.getMessage()));
                    }
                    for (ImportResultMessage irm : ir.getWarnings()) {
                        warnings.add(String.format(radek, ir.getKod(), irm.getMessage()));
                    }
                }
                if (h.isSuccess()) {
                    updated++;
                } else {
                    failed++;
                    if (StringUtils.isNotBlank(h.getMessage())) {
                        errors.add(String.format(radek, d.getKod(), h.getMessage()));
                    }
                    // The errors list is shared by all documents, so this fallback message is
                    // added only when no error at all has been gathered yet.
                    if (errors.isEmpty()) {
                        errors.add(String.format(radek, d.getKod(), logika.getMessage("dokladEetNeznamaChyba", "Neznámá chyba.")));
                    }
                }
            } catch (WSXMLUncorrectException | RuntimeException ex) {
                failed++;
                errors.add(String.format(radek, d.getKod(), s));
            }
        }

        String statsRadek = logika.getMessage("odeslaniEetStats", "Odeslání tržeb: %d úspěšně, %d neúspěšně");
        res += String.format(statsRadek, updated, failed) + "\n";
        if (!errors.isEmpty()) {
            res += String.format(titulek, logika.getMessage("chyby", "Chyby")) + StringUtils.join(errors, "");
        }
        if (!warnings.isEmpty()) {
            res += String.format(titulek, logika.getMessage("varovani", "Varování")) + StringUtils.join(warnings, "");
        }
        // Any error turns the whole summary, warnings included, into the exception message;
        // warnings alone are returned as normal text.
        if (!errors.isEmpty()) {
            throw new WSBusinessException(res);
        }
        return res;
    }

}
