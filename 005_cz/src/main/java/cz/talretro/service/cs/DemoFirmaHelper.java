/*
 * Loads a bundled XML demo data set into the company described by the DatabaseInfo, choosing the
 * file from the country, organisation type and bookkeeping type in the CompanyInfo. Before the
 * import it fills a UctoProject with a test license, the settings row, the accounting period
 * nearest today and the first user. Errors from all batch results are logged and turned into a
 * business exception. Afterwards the company name saved from the DatabaseInfo is written back into
 * the settings.
 */
package cz.talretro.service.cs;

import cz.talretro.api.ImportResultMessage;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.importer.BatchImportHelper;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.service.nast.impl.NastaveniBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.w.impl.UzivatelBLImpl;
import cz.talretro.vo.CompanyInfo;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.TypOrgInfo;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.license.License;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.wql.Wql;

import java.io.InputStream;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DemoFirmaHelper {

    private static final Logger LOG = LoggerFactory.getLogger(FirmaCreatorHelper.class);


    public void importDemoData(DatabaseInfo di, CompanyInfo ci) throws WSBusinessException, WSServerException {

        // store company name so it can be restored to the company after the import
        final String nazevFirmy = di.getNazev();

        final UctoProject project = new UctoProject();
        project.setLicense(License.createTestLicense());
        // Try-with-resources closes the service on every exit path, including the business
        // exception thrown when the import fails.
        try (WSBaseService bs = new WSBaseService(UctoFormConstants.NASTAV_NASTAVENI_ID, null, project)) {
            final NastaveniBLImpl nastavBL = (NastaveniBLImpl) bs.getMasterVoBL();
            // Takes the first settings record whose platiOdData is null as the one placed on the
            // project.
            Nastaveni nastav = nastavBL.findFirstTO(WSFilters.isNull("platiOdData")); //NOI18N
            project.setNastaveni(nastav);
            project.setAktualniFirma(di);

            // set current accountant period for import
            final UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl) nastavBL.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
            // Uses the accounting period nearest to the current date, so the imported records land
            // in a period that exists.
            final UcetniObdobi uo = ucetniObdobiBL.findNejblizsiUcetniObdobiKDatu(Calendar.getInstance());
            project.setUcetniObdobi(uo);

            // set current user to the project
            final UzivatelBLImpl uzivatelBL = (UzivatelBLImpl) nastavBL.getVoBL(UctoFormConstants.CIS_OSOBY_ID);
            // Picks the first user whose id is greater than zero.
            final Uzivatel firstTO = uzivatelBL.findFirstTO(WSFilters.gt("id", 0));
            project.setUzivatel(firstTO);

            // import data
            LOG.info("Importing demo data...");
            XmlImporter<WSValueObject> importer = null;
            try {
                importer = (XmlImporter<WSValueObject>) (XmlImporter) ImporterFactory.createXmlImporter((WSValueObjectBLImpl<WSValueObject>) bs.getMasterVoBL(), false, true);
                // Underscores become hyphens and the text is lower-cased, so a value such as
                // "CZ_PO_P" becomes "cz-po-p".
                final String fileName = TypOrgInfo.getStatOrgPodvoj(ci.getKodStat(), ci.getKodTypOrg(), ci.getPodvojUcto()).toLowerCase().replace("_", "-");
                final String path = "demo-data/" + fileName + ".xml";
                // Reads the file from the classpath through the class loader; the stream is null
                // when no resource exists at that path.
                final InputStream demo = Wql.class.getClassLoader().getResourceAsStream(path);
                // Fails early with the resolved path rather than passing a null stream to the
                // batch import.
                if (demo == null) throw new IllegalStateException("Demo data not found: " + path);
                final BatchImportHelper batchImport = new BatchImportHelper(importer, false, null);
                batchImport.go(null, demo);

                // Flattens the error lists of every batch result into one list, so a single
                // failing record is enough to stop here.
                final List<ImportResultMessage> errors = batchImport.getResults()
                        .stream().flatMap(r -> r.getErrors().stream())
                        .collect(Collectors.toList());

                final String error = StringUtils.join(errors, "\n");
                if (!errors.isEmpty()) {
                    LOG.error(error);
                } else {
                    LOG.info("Import stats: {}", batchImport.getImportStats().info());
                }
                // The exception message carries the joined error text, and the finally block still
                // disposes the importer.
                if (!errors.isEmpty()) {
                    throw new WSBusinessException(nastavBL.getMessage("novaFirmaErrorDemoDat",
                            "Nepodařilo se importovat data testovací firmy: %p", new Object[]{error})); //NOI18N
                }
            } finally {
                if (importer != null) {
                    importer.dispose();
                }
            }

            // update company name to reflect real company name
            nastav = nastavBL.findByPk(nastav.getId());
            // The settings are reloaded by primary key before this, so the update starts from the
            // record as stored after the import, not the copy read earlier.
            nastav.setNazFirmy(nazevFirmy);
            nastavBL.update(nastav);
            // Called after the settings row is saved, passing the same saved name.
            nastavBL.zmenitNazevFirmy(nazevFirmy);
        }
    }

}
