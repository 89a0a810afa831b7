/*
 * Generates average-net-earnings PDFs. The wizard first shows an employment-selection panel and
 * then a settings panel. On export it groups the chosen employments by person and writes one PDF
 * per employment. Each PDF is opened as soon as it is written. The year, start period and lock
 * option are read from the shared panels both when building the suggested file path and when
 * exporting.
 */
package cz.talretro.uiswing.form.mzdy.vystupy;

import com.lowagie.text.DocumentException;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.PrumCistyVydPdfFiller;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.reports.PrumCistyVyd;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Průměrný čistý výdělek
 */
public class PrumCistyVydWizard extends MzdyVystupyWizard {

    private static final Logger LOG = LoggerFactory.getLogger(PrumCistyVydWizard.class);

    public PrumCistyVydWizard(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
        initComponents();
    }

    private void initComponents() {

        this.putPanels(new JPanel[] {
                panels.getPracPomPanel(),
                panels.getPrumCistyVydPanel()
        });
    }

    @Override
    public String getExportFilePath() {
        WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
        int rok = panels.getSelectedRok();

        // The suggested name is built from the export directory and the selected year, e.g. year
        // 2023 gives "<dir>/PrumCistyVyd_2023", later extended and finished with ".pdf".
        String initFilePath = settingsHelper.getInitialDataDirectory("exportDirectory")
                + File.separator + "PrumCistyVyd_" + rok;

        if (panels.isExportPdf()) {

            // With exactly one employment selected, the person's number is written into the name
            // directly (e.g. "PrumCistyVyd_2023_123.pdf"). Otherwise the "%osbCis%" placeholder
            // stays in the path and doExport substitutes it for each file.
            if (pracPoms != null && pracPoms.size() == 1) {
                initFilePath += "_" + pracPoms.get(0).getOsoba().getOsbCis();
            }
            else {
                initFilePath += "_%osbCis%";
            }
        }
        return initFilePath.concat(".pdf");
    }

    // Další krok wizardu
    @Override
    public void next() {

        // Only leaving the first panel (index 0, employment selection) runs extra logic; from
        // later panels this override does nothing.
        if (getAktPanel() == 0) {
            nextFromPracPomPanel();
        }
    }


    @Override
    protected boolean validateForm() {

        // Validation here consists only of checking the output path.
        return validateCesta();
    }

    @Override
    protected void doExport() throws WSDaoException, WSBusinessException, DocumentException, IOException {

        // Keys are persons and values are their employments, so one person with several
        // employments yields several PDFs in the inner loop.
        Map<Osoba, List<PracPom>> osobyPomy = findOsobyKpomerum(pracPoms);

        String path = panels.getExportFilePath();

        LegislVystupyHelper helper = new LegislVystupyHelper(baseService.getMasterVoBL());

        for (Osoba osoba : osobyPomy.keySet()) {

            List<PracPom> pomy = osobyPomy.get(osoba);
            // i restarts at 1 for each person, so only that person's second and later employments
            // get a numeric suffix.
            int i = 1;
            for (PracPom pracPom : pomy) {

                // For person 123 with two employments this yields "123" and then "123_2", keeping
                // the file names distinct. If the path has no "%osbCis%" placeholder, replace
                // leaves it unchanged.
                String osobaPath = osoba.getOsbCis() +  ((i > 1) ? ("_" + i) : "");

                // Nastavení cesty k výstupnímu souboru
                osobaPath = path.replace("%osbCis%" , osobaPath);


                // Data is computed for this person and employment from the year and start period
                // chosen on the panel.
                PrumCistyVyd pcv = helper.createPrumCistyVydData(osoba, pracPom, panels.getSelectedRok(), panels.getSelectedObdobiOd());

                PrumCistyVydPdfFiller pdfFiller = new PrumCistyVydPdfFiller(pcv , new File(osobaPath));
                // The panel's lock option is passed through to the PDF creation, and the created
                // file is returned for opening.
                File pdf = pdfFiller.createPdf(panels.isZamknoutPdf(), null);
                WSDesktopUtil.editOrOpenFile(pdf);

                i++;
            }
        }
    }
}
