/*
 * Business logic for Ucet records, built on ObdCiselnikBLImpl, keyed by a kod whose leading
 * syntetCastLength characters name a StdUcet and whose remaining characters are a zero-filled
 * number. setProject derives both part lengths, so it must run before any method that splits or
 * pads codes; until then both lengths are zero. Selecting a StdUcet triggers postValStdUcet, which
 * generates a free code through makeKodAnalUctu and getNextAnalCastKodu and copies type, kind,
 * saldo and names through fillUcet. Editing kod goes the other way: postValKod$$Enhanced finds the
 * StdUcet by the leading part. validate and the import list lookup check typUctuK and druhUctuK
 * against the linked StdUcet, except under the legislation flags tested in each method.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ObdCiselnikBLImpl;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSVoShortCut;
import cz.talretro.vo.ucto.StdUcet;
import cz.talretro.vo.ucto.Ucet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UcetBLImpl extends ObdCiselnikBLImpl<Ucet> {

    private static final Logger LOG = LoggerFactory.getLogger(UcetBLImpl.class);

    private static final Class<Ucet> VO_CLAZZ = Ucet.class;

    /**
     * Looks up the BL registered under UC_DOKL_UCTY_ID in the given BL and casts it; a different
     * registered type fails with ClassCastException.
     */
    public static UcetBLImpl instance(WSValueObjectBL bl) {
        return (UcetBLImpl) bl.getVoBL(UctoFormConstants.UC_DOKL_UCTY_ID);
    }

    /**
     * Length of the leading part of kod, equal to the max length allowed for StdUcet.kod; set in
     * setProject and zero before that.
     */
    private int syntetCastLength;

    /**
     * Length of the trailing numeric part: max length of Ucet.kod minus syntetCastLength, e.g. 9
     * minus 6 gives 3.
     */
    private int analytCastLength;

    public UcetBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public UctoAccessor<Ucet> createAccessor() {
        return new UcetAccessor(this);
    }

    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();
        // Alternating property name and activity flag; ledgerTypeK is active only under Dach
        // legislation and danovy only outside it, while the eight prijem/vydej properties are
        // always inactive.
        Object[] PROPERTIES_ACCESSIBILITY = new Object[] {
                "prijemFav", Boolean.FALSE,
                "vydejFap", Boolean.FALSE,
                "prijemSkl", Boolean.FALSE,
                "vydejSkl", Boolean.FALSE,
                "prijemBan", Boolean.FALSE,
                "vydejBan", Boolean.FALSE,
                "prijemPok", Boolean.FALSE,
                "vydejPok", Boolean.FALSE,
                "ledgerTypeK",
                getProject().isDachLegislativa(),
                "danovy", !getProject().isDachLegislativa(),
        };
        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
    }

    @Override
    public void setProject(WSProject project) {
        super.setProject(project);
        // Both lengths are recomputed each time a project is set, since they come from the
        // project's validation settings.
        this.syntetCastLength = getValidationSetting(StdUcet.class, "kod").getMaxLength();
        this.analytCastLength = getValidationSetting("kod").getMaxLength() - syntetCastLength;

        // Restricts choices for the typOrganizace property to the current organisation type; the
        // filter is named before it is registered.
        WSFilters.WSFilter typOrgFilter = WSFilters.eq("typOrganizace", getTypOrganizace());
        typOrgFilter.setName("dontLocalize");
        putPropertyFilter("typOrganizace", typOrgFilter);
    }

    @Override
    public void initNewVoDefaults(Ucet ucet) throws WSDaoLocalizedException {
        super.initNewVoDefaults(ucet);
        // Gives new records the same organisation type that findByCode filters on, so a saved
        // record can be found again by its code.
        ucet.setTypOrganizace(getTypOrganizace());
    }

    @Override
    public Ucet findByCode(String code) throws WSDaoException {
        // Exact code match combined with an organisation type match; the first record read is
        // returned.
        WSFilters.WSFilter filter = WSFilters.eq("kod", code);
        filter = WSFilters.and(new WSFilters.WSFilter[]{filter, WSFilters.eq("typOrganizace", getTypOrganizace())});

        Ucet dbCis = findFirstTO(filter, false);
        return dbCis;
    }

    @Override
    public List<WSVoShortCut> findSuitableRows(String text, int startIndex, int pageSize) throws WSDaoException {
        // The begin flag and the success flag both go to endTransaction; resultTx turns true only
        // after every row is converted, so an exception ends the transaction with false.
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        List<WSVoShortCut> scItems;
        try {
            scItems = new ArrayList<>();

            // Prefix match on kod, read one page from startIndex; each hit becomes a shortcut
            // carrying this VO class, the id and toString() as title.
            WSFilters.WSFilter filter = WSFilters.begins("kod", text);
            List<Ucet> voItems = readPage(startIndex, pageSize, filter, true);

            for (Ucet ucet : voItems) {
                WSVoShortCut shortCut = new WSVoShortCut();
                shortCut.setVoClass(getVoClass());
                shortCut.setId(ucet.getId());
                shortCut.setTitle(ucet.toString());
                scItems.add(shortCut);
            }

            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }

        return scItems;
    }

    public List<Ucet> readSaldoUcty() throws WSDaoException {
        // All records with saldo set to TRUE.
        WSFilters.WSFilter filterSaldo = WSFilters.eq("saldo", Boolean.TRUE);
        return readTO(filterSaldo);
    }

    /**
     * Vrati ucty s druhem naklady nebo vynosy.
     */
    public List<Ucet> readNaklVynosUcty(boolean filtrovatPlatnost) throws WSDaoException {
        // Matches the two kind codes for costs and revenues; filtrovatPlatnost is passed straight
        // to readTO.
        WSFilters.WSFilter filterNakVyn = WSFilters.in("druhUctuK",
                new String[]{"druhUctu.naklady", "druhUctu.vynosy"});
        return readTO(filterNakVyn, filtrovatPlatnost);
    }

    /**
     * Nacte ucty dle zadanych zacatku kodu nebo intervalu kodu (od-do), oddelenych carkou.
     * @param kody
     * @return nalezene ucty, pri prazdnem zadani null
     * @throws WSDaoException
     */
    public List<Ucet> readDleZadanychKodu(String kody) throws WSDaoException {
        // Blank or null input yields null, not an empty list, so callers must check for null.
        if (kody == null || kody.trim().length() == 0) {
            return null;
        }
        // A string of commas only, such as ",,", splits to an empty array because trailing empty
        // strings are dropped, which the next check turns into null.
        String[] filtersIn = kody.trim().split(",");
        if (filtersIn.length == 0) {
            return null;
        } else {
            List<WSFilters.WSFilter> filters = new ArrayList<>();
            for (String filterIn : filtersIn) {
                filterIn = filterIn.trim();
                WSFilters.WSFilter f;
                // Limit -1 keeps a trailing empty part, so "311-" still gives two elements and
                // btwFil[1] exists; parts after a second dash are ignored.
                if (filterIn.contains("-")) {
                    String[] btwFil = filterIn.split("-", -1);
                    String odF = btwFil[0].trim();
                    String doF = btwFil[1].trim();
                    // The lower bound is filled with '0' and the upper with '9' to the full code
                    // length, so the between filter spans whole codes rather than only the typed
                    // digits.
                    int totalLength = syntetCastLength + analytCastLength;
                    odF = WSStringUtils.formatLeft(odF, totalLength, "0");
                    doF = WSStringUtils.formatLeft(doF, totalLength, "9");
                    f = WSFilters.between("kod", odF, doF);
                } else {
                    // A piece without a dash is a prefix match on kod.
                    f = WSFilters.begins("kod", filterIn);
                }
                filters.add(f);
            }
            WSFilters.WSFilter[] filtersAr = filters.toArray(new WSFilters.WSFilter[filters.size()]);
            // One condition per comma-separated piece, ORed together, so a record matching any
            // piece is returned.
            WSFilters.WSFilter filterUcet = WSFilters.or(filtersAr);
            return readTO(filterUcet);
        }
    }

    /**
     * Returns the characters after the leading part, or null when the trimmed code is not longer
     * than it; with syntetCastLength 3, "311006" gives "006" and "311" gives null.
     */
    private String getAnalytickouCastKodu(String kodAnalUctu) {
        kodAnalUctu = kodAnalUctu.trim();
        if (kodAnalUctu.length() < (syntetCastLength + 1)) {
            return null;
        }

        return kodAnalUctu.substring(syntetCastLength);
    }

    /**
     * Returns the first syntetCastLength characters, or the whole trimmed code when it is not
     * longer; with length 3, "311006" gives "311" and "31" gives "31".
     */
    public String getSyntetickouCastKodu(String kodAnalUctu) {
        kodAnalUctu = kodAnalUctu.trim();
        return kodAnalUctu.length() > syntetCastLength ? kodAnalUctu.substring(0, syntetCastLength) : kodAnalUctu;
    }

    /**
     * Vytvori dalsi analytickou cast kodu.
     * 
     * @param kodyAnalUctu
     * @param maxLimit
     * @return dalsi analyticka cast kodu, nebo null, neni-li zadna volna
     */
    protected String getNextAnalCastKodu(String[] kodyAnalUctu, int maxLimit) {
        // Sorted set of the numbers already taken; maxVal stays -1 when no code yields a number.
        Set<Integer> usedVals = new TreeSet<Integer>();
        int maxVal = -1;
        for (String kodAnalUctu : kodyAnalUctu) {
            if (kodAnalUctu != null) {
                try {
                    // A code without a trailing part gives null here, and Integer.parseInt(null)
                    // throws NumberFormatException, so such codes are logged and skipped like
                    // non-numeric ones.
                    String valStr = getAnalytickouCastKodu(kodAnalUctu);
                    int val = Integer.parseInt(valStr);
                    // Negative numbers are not counted as taken.
                    if (val >= 0) {
                        usedVals.add(val);
                        if (val > maxVal) {
                            maxVal = val;
                        }
                    }
                } catch (NumberFormatException ex) {
                    LOG.warn("Analytická část čísla účtu '" + kodAnalUctu + "' není číslo");
                }
            }
        }
        int nextVal = -1;
        // Below the limit the next number is max plus one, e.g. taken {0,1,5} gives 6 and none
        // taken gives 0.
        if (maxVal >= maxLimit) {
            // limit je dosazen, hleda se mezera mezi pouzitymi hodnotami
            usedVals.add(-1);
            usedVals.add(999);
            Integer[] ar = usedVals.toArray(new Integer[usedVals.size()]);
            for (int i = 0; i < ar.length - 1; i++) {
                if (ar[i + 1] - ar[i] > 1) {
                    nextVal = ar[i] + 1;
                    break;
                }
            }
        } else {
            nextVal = maxVal + 1;
        }
        if (nextVal == -1) {
            return null;
        }
        // The number is zero-filled to analytCastLength characters to form the trailing part.
        return WSFormatUtil.formatToString(nextVal, '0', analytCastLength);
    }

    protected String makeKodAnalUctu(Ucet analUcet, StdUcet stdUcet) throws WSBusinessException, WSDaoException {
        LOG.debug("makeKodAnalUctu(analUcet={}, stdUcet={})", analUcet, stdUcet);

        String newAnalKod = null;
        // Without a StdUcet or its code no code can be built, and null is returned.
        if (stdUcet == null || (stdUcet != null && stdUcet.getKod() == null)) {
            return newAnalKod;
        }

        // A separate BL instance does the read and is closed in the finally block even when the
        // business exception is thrown.
        UcetBLImpl ucetBL = (UcetBLImpl) WSBLFactory.createBL(UctoFormConstants.UC_DOKL_UCTY_ID, null, getProject());
        try {

            // Reads every Ucet whose code starts with the StdUcet code; these are both the
            // candidates for keeping an existing code and the list of taken numbers.
            WSFilters.WSFilter filter = WSFilters.begins("kod", stdUcet.getKod());
            List<Ucet> list = ucetBL.readTO(filter);
            for (Ucet tmpUcet : list) {
                // If the edited record is already among them, matched by id, its current code is
                // kept, so picking the same StdUcet again does not renumber it.
                if (analUcet.getId() == tmpUcet.getId()) {
                    newAnalKod = tmpUcet.getKod();
                    break;
                }
            }

            if (newAnalKod == null) {
                String[] analKody = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    analKody[i] = list.get(i).getKod();
                }

                // Searches trailing numbers up to 999; null means none is free and becomes a
                // business exception.
                String postfix = getNextAnalCastKodu(analKody, 999);
                if (postfix == null) {
                    // Pro tento standardni ucet nelze vytvorit dalsi analytiku
                    String errMsg = getMessage("ucetNelzeVytvoritAnalytiku",
                            "Pro tento standardní účet nelze vytvořit žádnou další analytiku.");
                    throw new WSBusinessException(errMsg);
                }
                // New code is the StdUcet code followed by the suffix, e.g. "311" and "006" give
                // "311006".
                newAnalKod = stdUcet.getKod() + postfix;
            }
        } finally {
            if (ucetBL != null) {
                ucetBL.close();
            }
        }

        return newAnalKod;
    }

    /**
     * Najde syntetický účet podle kódu analytického účtu.
     *
     * @param kodAnalUctu kód analytického účtu
     * @return nalezený syntetický účet nebo null
     * @throws WSDaoException pokud nastane chyba
     */
    public StdUcet findSyntetickyUcetByAnalUcet(String kodAnalUctu) throws WSDaoException {
        StdUcet synUcet = null;
        // A blank code returns null without creating the StdUcet BL; otherwise the BL is closed in
        // finally after the lookup by leading part.
        if (!WSValidationUtil.isBlank(kodAnalUctu)) {
            WSValueObjectBL<StdUcet> stdUcetBL = createVoBL("stdUcet");
            try {
                String synKod = getSyntetickouCastKodu(kodAnalUctu);
                synUcet = stdUcetBL.findByCode(synKod);
            } finally {
                stdUcetBL.close();
            }
        }
        return synUcet;
    }

    /**
     * Nastavi priznak danovy dle typu uctu.
     * @param ucet
     * @param typUctuK
     */
    private void refreshDanovy(Ucet ucet, String typUctuK) {
        // danovy is true only for the type "typUctu.vysledkovy"; any other type, null included,
        // sets false.
        ucet.setDanovy("typUctu.vysledkovy".equals(typUctuK));
    }

    @Override
    public void validate(Ucet ucet) throws WSValidationException, WSDaoException {
        // Checks run in order and the first failing one throws, so kind is not checked when type
        // fails.
        super.validate(ucet);
        validateTypUctu(ucet);
        validateDruhUctu(ucet);
    }

    private boolean isDruhUctuSameAsSyntUcet(Ucet ucet) {
        // With no StdUcet, or one with no kind, only a null kind counts as the same.
        if (ucet.getStdUcet() == null || ucet.getStdUcet().getDruhUctuK() == null) {
            return ucet.getDruhUctuK() == null;
        }

        return ucet.getStdUcet().getDruhUctuK().equals(ucet.getDruhUctuK());
    }

    private boolean isDruhUctuAktivOrPasivOrBlank(Ucet ucet) {
        return ucet.getDruhUctuK() == null
                || "druhUctu.aktivni".equals(ucet.getDruhUctuK())
                || "druhUctu.pasivni".equals(ucet.getDruhUctuK());
    }

    // kontrola hodnot z importu
    private void validateDruhUctu(Ucet ucet) throws WSValidationException {
        String propName = "druhUctuK";

        // Under the not fully supported Dach legislation the kind check is skipped and reported as
        // passed.
        if (getUctoProject().isDachNotFullySupportedLegislativa()) {
            fireOkPostValidationResult(propName);
            return;
        }

        // When the StdUcet kind is "druhUctu.aktpasvo" the record must be active, passive or
        // empty; otherwise it must equal the StdUcet kind. Each failure fires an error result
        // before throwing.
        if (isDruhSyntUctuAktivPasivVolba(ucet)) {
            if (!isDruhUctuAktivOrPasivOrBlank(ucet)) {
                String msg = getMessage("importDruhUctuAktPasv", "Nový druh účtu musí být aktivní, pasivní nebo nevyplněný.");
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                throw new WSValidationException(propName, msg);
            }
        } else if (!isDruhUctuSameAsSyntUcet(ucet)) {
            String msg = getMessage("importDruhUctuStejnyJakoSynt", "Druh účtu musí být stejný jako u syntetického účtu.");
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }

        fireOkValidationResult(propName);
    }

    private void validateTypUctu(Ucet ucet) throws WSValidationException {
        String typUctuK = ucet.getTypUctuK();
        String propName = "typUctuK";

        if (getProject().isDachNotFullySupportedLegislativa()) {
            fireOkValidationResult(propName);
            return;
        }

        // A null type passes; the three types below require a StdUcet, and any type must match the
        // StdUcet type when that one is set, while other types without a StdUcet pass.
        if (typUctuK != null) {
            if (ucet.getStdUcet() == null
                    && ("typUctu.rozvahovy".equals(typUctuK) || "typUctu.vysledkovy".equals(typUctuK) || "typUctu.zaverkovy".equals(typUctuK))) {
                String msg = getMessage("typUctuMusiBytSyntUcet", "U typu účtu %p musí být vyplněn syntetický účet",
                        new Object[]{getBundle().getDialTitle(typUctuK)});
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                throw new WSValidationException(propName, msg);
            } else {
                if (ucet.getStdUcet() != null && ucet.getStdUcet().getTypUctuK() != null
                        && !typUctuK.equals(ucet.getStdUcet().getTypUctuK())) {
                    String msg = getMessage("typUctuMusiBytStejnyJakoSyntUcet", "Typ účtu musí být stejný jako u syntetického účtu",
                            new Object[]{getBundle().getDialTitle(typUctuK), getBundle().getDialTitle(ucet.getStdUcet().getTypUctuK())});
                    fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                    throw new WSValidationException(propName, msg);
                }
            }
        }
        fireOkValidationResult(propName);
    }

    /**
     * Po zmene kodu dohleda syntetický účet a doplní z něj údaje.
     */
    @Override
    public void postValKod$$Enhanced(Ucet ucet, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "kod";
        String newKod = newPropState.stringValue();

        // Under Dach legislation the code never drives the StdUcet link.
        if (getUctoProject().isDachLegislativa()) {
            fireOkPostValidationResult(propName);
            return;
        }

        // If the leading part of the new code equals the current StdUcet code, the link and copied
        // fields stay as they are.
        if (newKod != null && ucet.getStdUcet() != null) {
            String newSynKod = getSyntetickouCastKodu(newKod);
            if (WSValidationUtil.equals(newSynKod, ucet.getStdUcet().getKod())) {
                fireOkPostValidationResult(propName);
                return;
            }
        }

        try {
            // A code with no matching StdUcet, or a null code, clears the link; fillUcet then does
            // nothing, so previously copied fields remain.
            StdUcet newStdUcet = findSyntetickyUcetByAnalUcet(newKod);
            ucet.setStdUcet(newStdUcet);
            fillUcet(ucet, newStdUcet);
        } catch (WSBusinessException ex) {
            // A business exception is reported as an error on kod and rethrown as a validation
            // exception.
            firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, ex.getMessage());
            throw new WSValidationException(propName, ex.getMessage());
        }

        fireOkPostValidationResult(propName);

    }

    public void fillUcet(Ucet ucet, StdUcet stdUcet) {
        // A null StdUcet changes nothing. Otherwise type, kind and saldo are copied, names too
        // outside Dach legislation, and danovy is derived from the copied type.
        if (stdUcet != null) {
            if (!getUctoProject().isDachLegislativa()) {
                WSValueObjectUtils.copyNazvy(stdUcet, ucet);
            }
            ucet.setTypUctuK(stdUcet.getTypUctuK());
            // The "druhUctu.aktpasvo" kind is not copied but cleared, leaving the choice of active
            // or passive to the record.
            if (!"druhUctu.aktpasvo".equals(stdUcet.getDruhUctuK())) {
                ucet.setDruhUctuK(stdUcet.getDruhUctuK());
            } else {
                ucet.setDruhUctuK(null);
            }
            ucet.setSaldo(stdUcet.isSaldo());

            refreshDanovy(ucet, stdUcet.getTypUctuK());
        }
    }

    public void postValStdUcet(Ucet ucet, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "stdUcet";
        StdUcet newStdUcet = (StdUcet) newPropState.getValue();

        // Outside Dach legislation a fresh code is generated and passed through postValidate so
        // the kod rules run before fields are copied.
        if (newStdUcet != null) {
            try {
                if (!getUctoProject().isDachLegislativa()) {
                    String newKod = makeKodAnalUctu(ucet, newStdUcet);
                    String oldKod = ucet.getKod();
                    ucet.setKod(newKod);
                    postValidate("kod", oldKod, newKod, ucet);
                }
                fillUcet(ucet, newStdUcet);
            } catch (WSBusinessException ex) {
                firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, ex.getMessage());
                throw new WSValidationException(propName, ex.getMessage());
            }
        } else {
            // Clearing the StdUcet clears the code outside Dach legislation, and type and kind
            // unless the type is "typUctu.vnitropodnikovy" or "typUctu.podrozvahovy".
            if (!getUctoProject().isDachLegislativa()) {
                ucet.setKod(null);
            }
            // vnitropodnikovy a podrozvahovy typ uctu se zachovava
            if (!"typUctu.vnitropodnikovy".equals(ucet.getTypUctuK())
                    && !"typUctu.podrozvahovy".equals(ucet.getTypUctuK())) {
                ucet.setTypUctuK(null);
                ucet.setDruhUctuK(null);
            }
        }

        fireOkPostValidationResult(propName);
    }

    public void postValTypUctuK(Ucet ucet,
            WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "typUctuK";
        String newTypUctuK = newPropState.stringValue();
        String oldDruhUctuK = ucet.getDruhUctuK();
        // Keeps the current kind only when it fits the new type; with no kind set, no check is
        // made and an unknown type passes.
        if (oldDruhUctuK != null) {
            // A null, off-balance or internal type allows no kind, so it is cleared.
            if (newTypUctuK == null
                    || "typUctu.podrozvahovy".equals(newTypUctuK)
                    || "typUctu.vnitropodnikovy".equals(newTypUctuK)) {
                ucet.setDruhUctuK(null);
            } else if ("typUctu.rozvahovy".equals(newTypUctuK)) {
                if (!"druhUctu.aktivni".equals(oldDruhUctuK)
                        && !"druhUctu.aktpasvo".equals(oldDruhUctuK)
                        && !"druhUctu.aktpasvy".equals(oldDruhUctuK)
                        && !"druhUctu.pasivni".equals(oldDruhUctuK)
                        && !"druhUctu.pasivhvy".equals(oldDruhUctuK)) {
                    ucet.setDruhUctuK(null);
                }
            } else if ("typUctu.vysledkovy".equals(newTypUctuK)) {
                if (!"druhUctu.naklady".equals(oldDruhUctuK)
                        && !"druhUctu.vynosy".equals(oldDruhUctuK)) {
                    ucet.setDruhUctuK(null);
                }
            } else if ("typUctu.zaverkovy".equals(newTypUctuK)) {
                if (!"druhUctu.otevknih".equals(oldDruhUctuK)
                        && !"druhUctu.uzavknih".equals(oldDruhUctuK)
                        && !"druhUctu.prhosvys".equals(oldDruhUctuK)) {
                    ucet.setDruhUctuK(null);
                }
            } else {
                // A non-null type outside the four known ones while a kind is set is rejected as
                // unknown.
                throw new IllegalArgumentException("Unknown typUctuK "
                        + "(value=" + newTypUctuK + ").");
            }
        }

        // danovy follows the new type in every path that does not throw.
        refreshDanovy(ucet, newTypUctuK);

        fireOkPostValidationResult(propName);
    }

    /**
     * @param ucet účet z importu
     * @return true, je-li druh syntetického účtu volba aktivní/pasivní
     */
    public boolean isDruhSyntUctuAktivPasivVolba(Ucet ucet) {
        // True only when a StdUcet is linked and its kind is "druhUctu.aktpasvo".
        return ucet.getStdUcet() != null
                && "druhUctu.aktpasvo".equals(ucet.getStdUcet().getDruhUctuK());
    }

    @Override
    public List<WSLokCiselnik> readImportableLokCiselnikValues(String propertyName, String lokCiselnikName, Ucet ucet) throws WSDaoException {
        // Without a record, or under the not fully supported Dach legislation, the base lists are
        // used unchanged.
        if (ucet == null || getUctoProject().isDachNotFullySupportedLegislativa()) {
            return super.readImportableLokCiselnikValues(propertyName, lokCiselnikName, ucet);
        }

        WSLokCiselnikBLImpl lokCisBl = (WSLokCiselnikBLImpl) getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
        if ("druhUctuK".equals(propertyName)) {
            List<WSLokCiselnik> lokCiselniky = lokCisBl.readCiselnikItems("druhUctuAnalUcty");
            // An aktpasvo StdUcet allows only the active and passive items; otherwise only the
            // item equal to the record's current kind, so a null kind gives an empty list.
            if (isDruhSyntUctuAktivPasivVolba(ucet)) {
                return lokCiselniky.stream().filter(c -> "druhUctu.aktivni".equals(c.getKod())
                        || "druhUctu.pasivni".equals(c.getKod())).collect(Collectors.toList());
            }

            return lokCiselniky.stream().filter(c -> c.getKod().equals(ucet.getDruhUctuK()))
                    .collect(Collectors.toList());
        } else if ("typUctuK".equals(propertyName)) {
            // With a StdUcet only its own type is offered; without one the "typUctuRucne" list is
            // returned as read.
            if (ucet.getStdUcet() != null) {
                List<WSLokCiselnik> lokCiselniky = lokCisBl.readCiselnikItems("typUctu");
                return lokCiselniky.stream().filter(c -> c.getKod().equals(ucet.getStdUcet().getTypUctuK()))
                        .collect(Collectors.toList());
            } else {
                return lokCisBl.readCiselnikItems("typUctuRucne");
            }
        }

        // Any other property uses the base lists.
        return super.readImportableLokCiselnikValues(propertyName, lokCiselnikName, ucet);
    }

    /**
     * True only when a StdUcet is linked and its ledger type is "ledgerType.debtor"; isCreditor
     * below does the same for "ledgerType.creditor".
     */
    public boolean isDebtor(Ucet ucet) {
        StdUcet stdUcet = ucet.getStdUcet();
        return stdUcet != null && "ledgerType.debtor".equals(stdUcet.getLedgerTypeK());
    }

    public boolean isCreditor(Ucet ucet) {
        StdUcet stdUcet = ucet.getStdUcet();
        return stdUcet != null && "ledgerType.creditor".equals(stdUcet.getLedgerTypeK());
    }
}
