/*
 * Turns one imported invoice file into a saved DoklFak and can net its advance deductions against
 * documents that already exist. Call readIsDoc(InputStream, DataType, String) first: it buffers
 * the input and parses it through the inherited readIsDoc. importIsdoc then creates the document,
 * optionally rejects duplicates, matches the imported zálohy and ZDD deductions, assigns a series
 * and number, and validates and saves it. validateAndSave reads the buffered input again and
 * stores it as the document's attachment. The imported* fields plus the inherited lists from
 * getZalohyImport, getZddImport, getZalohy and getZdd are the state these steps share.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.api.DataType;
import cz.talretro.api.ImportResult;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.exportimport.CollectingValidationResultListener;
import cz.talretro.io.ByteArrayIfExceedFileOutputStream;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.adr.BanSpojAbstract;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.TypUcOp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IsDocApiHelper extends IsDocHelper {
    private static final Logger LOG = LoggerFactory.getLogger(IsDocApiHelper.class);
    /**
     * Copy of the input made by the three-argument readIsDoc, so it can be parsed now and written
     * out again later as the attachment. It stays null when only the inherited readIsDoc was
     * called, and then validateAndSave attaches no file.
     */
    private ByteArrayIfExceedFileOutputStream importedFile = null;
    /**
     * Suffix taken from the DataType, used for the temporary attachment file and for the fallback
     * attachment name.
     */
    private String importedFileType = null;
    /**
     * Name given by the caller; when it is blank, validateAndSave builds a name from the document
     * code instead.
     */
    private String importedFileName = null;

    public IsDocApiHelper(DoklFakBLImpl doklBL, boolean bImportAsFav) {
        super(doklBL, bImportAsFav);
    }

    /**
     * Returns success false without saving when automatic deduction was requested but could not be
     * matched; the reasons go into the ImportResult errors. Duplicate and validation problems are
     * thrown instead.
     */
    public IsdocImportResult importIsdoc(TypDokl typDokl,
            TypUcOp typUcOp, boolean odpocitatZalohy, boolean checkDuplicate)
            throws WSXMLUncorrectException, WSBusinessException {
        boolean success = true;
        ImportResult result = new ImportResult();
        // Collects validation warnings and errors that the base service reports while the document
        // is created and saved.
        CollectingValidationResultListener listener = new CollectingValidationResultListener();
        DoklFak fak = null;
        try {
            // Registered before createFakFromIsDoc so its messages are caught too. The finally
            // block removes it, so it never stays attached after a failure.
            getLogika().getBaseService().addSharedListener(listener);
            fak = createFakFromIsDoc(typDokl, typUcOp);
            if (checkDuplicate) {
                Optional<String> error = optDuplicitniDokladError(fak);
                // A duplicate aborts before any document number is assigned; the exception is tied
                // to the "firma" field.
                if (error.isPresent()) { throw new WSValidationException("firma", error.get()); }
            }
            // If deduction was not requested, only a warning listing the deductions is added, and
            // the document is still saved without them. If it was requested, an unmatched
            // deduction sets success false and skips saving.
            if (!getZalohyImport().isEmpty() || !getZddImport().isEmpty()) {
                if (!odpocitatZalohy) {
                    createIsdocOdpoctyWarning(fak, result);
                } else {
                    success = odpocitejZalohy(fak, result);
                }
            }
            if (success) {
                try {
                    // The preferred series is chosen from the document's bsp, type, movement type
                    // and user.
                    Rada rada = getLogika().getPreferredRadu(fak.getBsp(),
                            fak.getTypDokl(), fak.getTypPohybuK(),
                            fak.getUzivatel());

                    // The number is assigned before rounding and saving, so the catch below can
                    // give it back if either step throws.
                    fillRaduCisloDokladuAVarSym(fak, rada);
                    // Called only after the deduction step, so it works on the document as it
                    // stands after odpocitejZalohy.
                    generujAutoZaokrPoOdpoctu(fak);
                    validateAndSave(fak);

                    result.setId(fak.getId());
                    result.setKod(fak.getKod());
                } catch (Exception ex) {
                    // When logika allows it, the number already taken from the series is given
                    // back; the original exception is then rethrown unchanged.
                    if (getLogika().canPutBackCisloDokladu(
                            fak)) {
                        getLogika().putBackCisloDokladu(
                                fak);
                    }
                    throw ex;
                }
            }
        } finally {
            getLogika().getBaseService().removeSharedListener(listener);
            // Collected messages are converted without extra context (null) and appended whether
            // or not the import threw.
            if (!listener.getWarnings().isEmpty()) {
                result.getWarnings().addAll(
                        listener.getWarnings().stream()
                                .map(e -> e.toImportResultMessage(null))
                                .collect(Collectors.toList()));
            }
            if (!listener.getErrors().isEmpty()) {
                result.getErrors().addAll(
                        listener.getErrors().stream()
                                .map(e -> e.toImportResultMessage(null))
                                .collect(Collectors.toList()));
            }
        }
        // The id falls back to -1 only when fak was never assigned.
        return new IsdocImportResult().setSuccess(success)
                .setImportResult(result)
                .setId(fak != null ? fak.getId() : -1);
    }

    @Override
    protected void fillUdajeZBanSpoj(DoklFak dokl, BanSpojAbstract bs) {
        // The base logic runs first; the supplier bank details are then filled only when the
        // document has no supplier connection yet.
        super.fillUdajeZBanSpoj(dokl, bs);
        // doplni udaje z bankovniho spojeni dodavatele, samotne spojeni se ale nenastavi
        if (dokl.getBanSpojDod() == null) {
            // fillBanSpojDod copies the connection's data into the document. Resetting banSpojDod
            // to null right after keeps those details but leaves no link to the connection itself.
            doklBL.fillBanSpojDod(dokl, bs);
            dokl.setBanSpojDod(null);
        }
    }

    /**
     * Records the suffix and name for validateAndSave, buffers the whole input, and parses it from
     * the buffer.
     */
    public void readIsDoc(InputStream is, DataType type, String fileName)
            throws IOException, WSXMLUncorrectException, WSBusinessException {
        InputStream isCopy = null;
        try {
            importedFileType = type.getSuffix();
            importedFileName = fileName;
            importedFile = new ByteArrayIfExceedFileOutputStream();
            // The stream is copied completely before parsing because a plain InputStream can be
            // read only once, and the data is needed again for the attachment.
            IOUtils.copy(is, importedFile);
            isCopy = importedFile.getData();
            readIsDoc(isCopy, type);
        } finally {
            if (isCopy != null) {
                isCopy.close();
            }
            importedFile.close();
        }
    }

    private void validateAndSave(DoklFak fak) throws WSBusinessException {
        // Validation runs before anything is written, so a validation exception leaves no
        // temporary file behind.
        getLogika().validateForService(fak);

        File tempFile = null;
        String souborPriloha = null;
        InputStream fileStream = null;
        try {
            if (importedFile != null) {
                fileStream = importedFile.getData();
                // The buffered input is written to a temporary file with prefix "isdoc" and the
                // stored suffix; its canonical path is passed on as the attachment.
                tempFile = WSFileUtil.createTempFile("isdoc", importedFileType,
                        fileStream);
                souborPriloha = tempFile.getCanonicalPath();
            }
        } catch (IOException e) {
            // An I/O failure is only logged. Saving still goes ahead, with souborPriloha null.
            LOG.error(e.getMessage(), e);
        } finally {
            // The fallback name is "import_" plus the code plus the suffix as DataType returned
            // it, with no separator added; for code FV1 it starts "import_FV1".
            String defaultFileName = "import_" + fak.getKod() + importedFileType;
            String fileName = WSStringUtils.isNotBlank(importedFileName)
                    ? importedFileName : defaultFileName;
            // Runs in the finally block, so the document is created and paired even when writing
            // the temporary file failed.
            getLogika().createVoAndParujIsDoc(fak, getParovaniInfo(),
                    souborPriloha, fileName);
            if (tempFile != null) {
                // The temporary file is removed only after createVoAndParujIsDoc has used its
                // path.
                tempFile.delete();
            }
            if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    LOG.error(e.getMessage(), e);
                }
            }
        }
    }

    private void createIsdocOdpoctyWarning(DoklFak fak, ImportResult result) {
        DoklFakBLImpl logika = getLogika();
        String zalohyWarning = "";
        String zddWarning = "";
        if (!getZalohyImport().isEmpty()) {
            // getOdpocetZddWarning renders the list of imported zálohy and getOdpocetZalohyWarning
            // the ZDD groups. Each text stays "" when its list is empty.
            zalohyWarning = getOdpocetZddWarning(
                    fak.getMena().getSymbolOrKod(), logika);
        }
        if (!getZddImport().isEmpty()) {
            zddWarning = getOdpocetZalohyWarning(
                    fak.getMena().getSymbolOrKod(), logika);
        }

        // The three %p placeholders take the document code, the zálohy text and the ZDD text, in
        // that order.
        String warning = logika.getMessage("isDocImportOdpocetWarningTemplate",
                "Doklad (%p) obsahuje odpočty záloh nebo zálohových daňových dokladů, doklad byl vytvořen bez odpočtů.%p%p",
                fak.getKod(), zalohyWarning, zddWarning);

        ImportResultMessage warningMessage = new ImportResultMessage(warning);
        result.getWarnings().add(warningMessage);
    }

    private List<String> getOdpocetWarningTableHeader(DoklFakBLImpl logika) {
        // The three columns are document number, variable symbol and amount, shared by the warning
        // and error tables.
        return Arrays.asList(
                logika.getLabelTitle("isDocImportOdpocetErrorTableCisDokl",
                        "Číslo dokladu"),
                logika.getLabelTitle("isDocImportOdpocetErrorTableVarSymbol",
                        "Variabilní symbol"),
                logika.getLabelTitle("isDocImportOdpocetErrorTableSum",
                        "Částka"));
    }

    private List<String> getOdpocetErrorTableHeader(DoklFakBLImpl logika) {
        List<String> header = new ArrayList<>(getOdpocetWarningTableHeader(logika));
        // The error tables add a fourth column with the code of the matched existing document.
        header.add(logika.getLabelTitle(
                "isDocImportOdpocetErrorTableDokl", "Nalezený doklad"));
        return header;
    }

    private String getOdpocetZddWarning(String mena, DoklFakBLImpl logika) {
        String zalohyWarning = logika.getLabelTitle(
                "isDocImportOdpocetErrorZalohy", "\n\nZálohy:\n");

        List<List<String>> table = new ArrayList<>();
        table.add(getOdpocetWarningTableHeader(logika));
        // One row per imported záloha. isCiziMena chooses the foreign or domestic amount, and the
        // currency symbol or code is appended.
        getZalohyImport().forEach(zaloha -> {
            String celkem = WSFormatUtil
                    .formatCurrency(zaloha.getCelkem(isCiziMena()).doubleValue())
                    + " " + mena;
            table.add(Arrays.asList(zaloha.getKod(), zaloha.getVarSym(),
                    celkem));
        });
        zalohyWarning += WSFormatUtil.asTable(table, true);

        return zalohyWarning;
    }

    private String getOdpocetZalohyWarning(String mena, DoklFakBLImpl logika) {
        String zddWarning = logika.getLabelTitle("isDocImportOdpocetErrorZdd",
                "\n\nZálohové daňové doklady:\n");

        List<List<String>> zdd = new ArrayList<>();
        zdd.add(getOdpocetWarningTableHeader(logika));
        // One row per ZDD group, keyed by document number. The variable symbol comes from the
        // group's first item.
        getZddImport().forEach((key, value) -> {
            // The group total is the sum of all its items; items of 100 and 50 give one row
            // showing 150 in currency format.
            double celkem = value.stream()
                    .map(zddImport -> zddImport.getCelkem(isCiziMena()))
                    .reduce(BigDecimal.ZERO, BigDecimal::add).doubleValue();
            String celkemMena = WSFormatUtil.formatCurrency(celkem) + " "
                    + mena;
            zdd.add(Arrays.asList(key, value.get(0).getVarSym(), celkemMena));
        });
        zddWarning += WSFormatUtil.asTable(zdd, true);

        return zddWarning;
    }

    /**
     * All or nothing: deductions are applied only when every imported záloha and every ZDD group
     * has exactly one matched existing document. Otherwise nothing is deducted, an error is added
     * and false is returned.
     */
    public boolean odpocitejZalohy(DoklFak fak, ImportResult result)
            throws WSBusinessException {
        List<ZalohaInfo> zalohyImport = getZalohyImport();
        Map<String, List<ZalohaInfo>> zddImport = getZddImport();

        boolean success = true;
        Map<ZalohaInfo, DoklFak> zalohyImportedAndSelected = findZalohyProOdpocty(
                fak, zalohyImport);
        Map<String, DoklFak> zddImportedAndSelected = findZddDokumentyProOdpocty(
                fak, zddImport);

        // noneMatch is true on an empty map, so when nothing of one kind was imported, only the
        // other kind decides.
        boolean isAllZalohySelected = zalohyImportedAndSelected.values()
                .stream().noneMatch(Objects::isNull);
        boolean isAllZddSelected = zddImportedAndSelected.values().stream()
                .noneMatch(Objects::isNull);
        if (isAllZddSelected && isAllZalohySelected) {
            // ZDD deductions are applied before zálohy deductions.
            odpoctiZdd(fak, zddImportedAndSelected);
            odpoctiZalohy(fak, zalohyImportedAndSelected);
        } else {
            success = false;
            createOdpocetError(fak, result, zalohyImportedAndSelected,
                    zddImportedAndSelected);
        }
        return success;
    }

    private void createOdpocetError(DoklFak fak, ImportResult result,
            Map<ZalohaInfo, DoklFak> zalohyImportedAndSelected,
            Map<String, DoklFak> zddImportedAndSelected) {
        String mena = fak.getMena().getSymbolOrKod();
        // The four %p placeholders take the document code, the missing-company note, the zálohy
        // table and the ZDD table.
        String odpocetError = getLogika().getMessage(
                "isDocImportOdpocetErrorTemplate",
                "Doklad (%p) obsahuje odpočty záloh nebo zálohových daňových dokladů, které se nepodařilo automaticky odečíst%p%p%p",
                fak.getKod(), getOdpocetNoCompanyError(fak),
                getOdpocetErrorZalohy(mena, zalohyImportedAndSelected),
                getOdpocetErrorZdd(mena, zddImportedAndSelected));
        ImportResultMessage errorMessage = new ImportResultMessage(
                odpocetError);
        result.getErrors().add(errorMessage);
    }

    private String getOdpocetErrorZalohy(String mena,
            Map<ZalohaInfo, DoklFak> zalohyImportedAndSelected) {
        // The map is empty only when no zálohy were imported, because findZalohyProOdpocty gives
        // every imported záloha an entry.
        if (zalohyImportedAndSelected.isEmpty()) {
            return "";
        }

        String notFound = getLogika().getLabelTitle(
                "isDocImportOdpocetErrorTableNotFound", "nenalezeno");
        String zalohyError = getLogika().getLabelTitle(
                "isDocImportOdpocetErrorZalohy", "\n\nZálohy:\n");

        List<List<String>> zalohy = new ArrayList<>();
        zalohy.add(getOdpocetErrorTableHeader(getLogika()));
        getZalohyImport().forEach(zaloha -> {
            String celkem = WSFormatUtil
                    .formatCurrency(zaloha.getCelkem(isCiziMena()).doubleValue())
                    + " " + mena;
            // A null value covers both no candidate and several candidates, and both are shown as
            // notFound.
            String nalezeno = zalohyImportedAndSelected.get(zaloha) == null
                ? notFound
                : zalohyImportedAndSelected.get(zaloha).getKod();
            zalohy.add(Arrays.asList(zaloha.getKod(), zaloha.getVarSym(),
                    celkem, nalezeno));
        });
        zalohyError += WSFormatUtil.asTable(zalohy, true);
        return zalohyError;
    }

    private String getOdpocetErrorZdd(String mena,
            Map<String, DoklFak> zddImportedAndSelected) {
        if (zddImportedAndSelected.isEmpty()) {
            return "";
        }

        String zddError = getLogika().getLabelTitle(
                "isDocImportOdpocetErrorZdd", "\n\nZálohové daňové doklady:\n");
        String notFound = getLogika().getLabelTitle(
                "isDocImportOdpocetErrorTableNotFound", "nenalezeno");

        List<List<String>> data = new ArrayList<>();
        data.add(getOdpocetErrorTableHeader(getLogika()));
        getZddImport().values().forEach(zdds -> {
            // The first item of a group supplies the code and variable symbol shown and the key
            // used for the lookup.
            ZalohaInfo zdd = zdds.get(0);
            // As in the warning table, the amount shown is the sum over the whole group.
            double celkemSum = zdds.stream()
                    .map(z -> z.getCelkem(isCiziMena())).reduce(BigDecimal.ZERO,
                            BigDecimal::add)
                    .doubleValue();
            String celkem = WSFormatUtil.formatCurrency(celkemSum) + " " + mena;
            String nalezeno = zddImportedAndSelected.get(zdd.getKod()) == null
                    ? notFound
                    : zddImportedAndSelected.get(zdd.getKod()).getKod();
            data.add(Arrays.asList(zdd.getKod(), zdd.getVarSym(), celkem,
                    nalezeno));
        });

        zddError += WSFormatUtil.asTable(data, true);
        return zddError;
    }

    private String getOdpocetNoCompanyError(DoklFak fak) {
        // Without a company from the address book, every deduction is marked unmatched, so this
        // note explains why. It fills in the imported company name and IČ.
        if (fak.getFirma() == null) {
            return getLogika().getLabelTitle("isDocImportOdpocetErrorNeFirma",
                    "\n\nVe Vašem adresáři nebyla nalezena firma (%p) s IČ \"%p\", která je v importovaném dokladu. Pro automatický odpočet je nutné použít uloženou firmu.",
                    fak.getNazFirmy(), fak.getIc());
        }

        return "";
    }

    private List<BiFunction<DoklFak, ZalohaInfo, Boolean>> getConditionsForDokladyOdpoctu() {
        // Matching rules, tried in this order: the existing document's received-document number
        // equals the imported code, then the codes are equal, then the variable symbols are equal.
        return Arrays.asList(
                (existing, imported) -> Objects.equals(existing.getCisDosle(),
                        imported.getKod()),
                (existing, imported) -> WSValidationUtil.equals(
                        existing.getKod(), imported.getKod()),
                (existing, imported) -> WSValidationUtil.equals(
                        existing.getVarSym(), imported.getVarSym()));
    }

    private Map<String, DoklFak> findZddDokumentyProOdpocty(DoklFak importedDokl,
            Map<String, List<ZalohaInfo>> zddImport) throws WSBusinessException {
        Map<String, DoklFak> zddImportedAndSelected = new HashMap<>();
        // With no company, every group is put in with null, which makes odpocitejZalohy fail.
        if (importedDokl.getFirma() == null) {
            zddImport.keySet()
                    .forEach(i -> zddImportedAndSelected.put(i, null));
            return zddImportedAndSelected;
        }

        for (Entry<String, List<ZalohaInfo>> importedOdpocet : zddImport
                .entrySet()) {
            // Throws when a group mixes variable symbols, which aborts the whole import rather
            // than only the deduction.
            checkOdpoctyZddMajiStejnyVarSymbol(importedOdpocet);
            // The bases of all items in the group are summed, so one existing ZDD must cover the
            // whole group.
            BigDecimal importedOdpocetCelkemZkl = importedOdpocet.getValue()
                    .stream()
                    .map(i -> i.getSumZkl(isCiziMena()))
                    .reduce(BigDecimal.ZERO, BigDecimal::add);

            // anyMatch stops at the first rule that decides, either one match or an ambiguous
            // result. A later rule is tried only when an earlier one found no candidate.
            boolean found = getConditionsForDokladyOdpoctu().stream().anyMatch(
                    cond -> findZddBy(zddImportedAndSelected, importedOdpocet,
                            importedOdpocetCelkemZkl, cond));

            if (found) {
                continue;
            }
            // No rule produced any candidate for this group.
            zddImportedAndSelected.put(importedOdpocet.getKey(), null);
        }
        return zddImportedAndSelected;
    }

    private void checkOdpoctyZddMajiStejnyVarSymbol(
            Entry<String, List<ZalohaInfo>> imported) throws WSBusinessException {
        List<String> varSymbols = imported.getValue().stream()
                .map(ZalohaInfo::getVarSym).distinct().collect(Collectors.toList());
        // For example, group ZDD5 with variable symbols 123 and 124 raises an error that lists
        // "123, 124".
        if (varSymbols.size() > 1) {
            throw new WSBusinessException(getLogika().getMessage(
                    "isDocImportOdpocetErrorVarSymbol",
                    "Dokument obsahuje odpočty ZDD se stejným číslem dokladu (%p), ale jiným variabilním symbolem (%p). Automatické odpočtení nemůže být provedeno.",
                    imported.getKey(), String.join(", ", varSymbols)));
        }
    }

    private Map<ZalohaInfo, DoklFak> findZalohyProOdpocty(DoklFak importedDokl,
            List<ZalohaInfo> zalohyImport) {
        Map<ZalohaInfo, DoklFak> zalohyImportedAndSelected = new HashMap<>();
        if (importedDokl.getFirma() == null) {
            zalohyImport
                    .forEach(i -> zalohyImportedAndSelected.put(i, null));
            return zalohyImportedAndSelected;
        }
        // zustatky existujicich zaloh, snizuji se o jiz prirazene odpocty
        Map<DoklFak, BigDecimal> existingZalohyZustatek = getZalohy()
                .entrySet().stream()
                .map(e -> Pair.of(e.getKey(), WSMath.sum(e.getValue())))
                .collect(Collectors.toMap(Pair::getLeft, Pair::getRight));

        // Imported zálohy are matched in list order against the remaining balances, which each
        // match lowers. With an existing balance of 1000 and two imported zálohy of 600, the
        // second is checked against the 400 left after the first.
        for (ZalohaInfo importedZaloha : zalohyImport) {
            boolean found = getConditionsForDokladyOdpoctu().stream().anyMatch(
                    cond -> findZalohuBy(existingZalohyZustatek,
                            zalohyImportedAndSelected, importedZaloha,
                            importedZaloha.getCelkem(isCiziMena()), cond));
            if (found) {
                continue;
            }
            zalohyImportedAndSelected.put(importedZaloha, null);
        }

        return zalohyImportedAndSelected;
    }

    private boolean findZddBy(Map<String, DoklFak> zddImportedAndSelected,
            Entry<String, List<ZalohaInfo>> imported,
            BigDecimal importedOdpoctyCelkemZkl,
            BiFunction<DoklFak, ZalohaInfo, Boolean> condition) {
        // An existing ZDD is a candidate when its getSumBezDph passes WSMath.ge against the
        // group's summed base and the rule holds for the group's first item. No remaining amount
        // is tracked here, unlike the zálohy balances.
        List<Entry<DoklFak, ParovaniZalohHelper.CastkyOdpocet>> found = getZdd().entrySet().stream()
                .filter(existing -> {
                    boolean castkyMatch = WSMath.ge(
                            existing.getValue().getSumBezDph(),
                            importedOdpoctyCelkemZkl);
                    return castkyMatch
                            && condition.apply(existing.getKey(),
                                    imported.getValue().get(0));
                }).collect(Collectors.toList());

        // One candidate is selected. Several candidates store null but still return true, so later
        // rules cannot pick one. None returns false, so the next rule is tried.
        if (found.size() == 1) {
            DoklFak foundDoklad = found.get(0).getKey();
            zddImportedAndSelected.put(imported.getKey(), foundDoklad);
            return true;
        } else if (found.size() > 1) {
            // pokud existuje vice takovych dokladu, neni jasne, ktery
            // pouzit - nelze tedy napoctat zadny
            zddImportedAndSelected.put(imported.getKey(), null);
            return true;
        }
        return false;
    }

    private boolean findZalohuBy(Map<DoklFak, BigDecimal> existingZalohyZustatek,
            Map<ZalohaInfo, DoklFak> zalohyImportedAndSelected,
            ZalohaInfo importedZaloha, BigDecimal importedSum,
            BiFunction<DoklFak, ZalohaInfo, Boolean> condition) {
        // Candidates are taken from the remaining balances, not from the original totals, so
        // earlier matches affect later ones.
        List<DoklFak> foundByCondition = existingZalohyZustatek.entrySet().stream()
                .filter(entryExisting -> WSMath.ge(entryExisting.getValue(),
                        importedSum)
                        && condition.apply(entryExisting.getKey(),
                                importedZaloha))
                .map(Entry::getKey)
                .collect(Collectors.toList());

        if (foundByCondition.size() == 1) {
            DoklFak existingSelected = foundByCondition.get(0);
            zalohyImportedAndSelected.put(importedZaloha, existingSelected);
            // The selected document's balance drops by the imported amount; a balance of 1000
            // minus 600 leaves 400.
            existingZalohyZustatek.put(existingSelected,
                    existingZalohyZustatek.get(existingSelected)
                            .subtract(importedSum));
            return true;
        } else if (foundByCondition.size() > 1) {
            zalohyImportedAndSelected.put(importedZaloha, null);
            return true;
        }
        return false;
    }

    /**
     * Result returned by importIsdoc: the save flag, the collected messages and the document id.
     * Its setters return this so the calls can be chained.
     */
    public static class IsdocImportResult {
        private ImportResult importResult;
        private int id;
        private boolean success;

        public ImportResult getImportResult() {
            return importResult;
        }

        public IsdocImportResult setImportResult(ImportResult importResult) {
            this.importResult = importResult;
            return this;
        }

        public int getId() {
            return id;
        }

        public IsdocImportResult setId(int id) {
            this.id = id;
            return this;
        }

        public boolean isSuccess() {
            return success;
        }

        public IsdocImportResult setSuccess(boolean success) {
            this.success = success;
            return this;
        }
    }
}
