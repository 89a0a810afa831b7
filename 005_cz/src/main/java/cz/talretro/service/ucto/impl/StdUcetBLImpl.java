/*
 * Business logic for the yearly standard chart of accounts, scoped to the project's organisation
 * type: setProject adds a type filter, new accounts receive that type and findByCode searches
 * within it. Accounts of the balance, result and closing types may have system fields edited or be
 * deleted only under the test flag, a rule StdUcetAccessor also reads. Changing typUctuK clears an
 * account kind that no longer fits the new type.
 */
package cz.talretro.service.ucto.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSVoShortCut;
import cz.talretro.vo.ucto.StdUcet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StdUcetBLImpl extends RokCiselnikBLImpl<StdUcet> {
    private static final Logger LOG = LoggerFactory.getLogger(StdUcetBLImpl.class);

    private static final Class<StdUcet> VO_CLAZZ = StdUcet.class;

    public StdUcetBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public UctoAccessor<StdUcet> createAccessor() {
        return new StdUcetAccessor(this);
    }

    @Override
    public void setProject(WSProject project) {
        super.setProject(project);

        // Vzdy filtrovat podle typu organizace.
        WSFilters.WSFilter typOrgFilter =
                WSFilters.eq("typOrganizace", getUctoProject().getNastaveniReadOnly().getTypOrganizace());
        typOrgFilter.setName("dontLocalize");
        // Built from the read-only settings on each setProject call, so switching projects
        // switches the organisation type that is filtered.
        putPropertyFilter("typOrganizace", typOrgFilter);
    }

    /**
     * True when the account type is not one of the three listed, null included, or when the test
     * flag is set. Example: typUctu.podrozvahovy gives true, typUctu.vysledkovy gives true only
     * with isTestSestav.
     */
    public boolean isEditationSystemFieldsAllowed(StdUcet stdUcet) {
        ParamProvider pp = getUctoProject().getParamProvider();
        List<String> uctyList = Arrays.asList("typUctu.rozvahovy", "typUctu.vysledkovy", "typUctu.zaverkovy");
        return (!uctyList.contains(stdUcet.getTypUctuK()) || pp.isTestSestav());
    }

    public boolean isDeletable(StdUcet stdUcet) {
        // Smazat lze jen ucty, jejichz systemova pole lze editovat.
        return isEditationSystemFieldsAllowed(stdUcet);
    }

    @Override
    public void initNewVoDefaults(StdUcet stdUcet) throws WSDaoLocalizedException {
        super.initNewVoDefaults(stdUcet);
        // Sets the project's organisation type so the new account matches the filter from
        // setProject.
        stdUcet.setTypOrganizace(getTypOrganizace());
    }

    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();
        // ledgerTypeK is active only when isDachLegislativa returns true.
        putPropertiesActivityState(
                "ledgerTypeK", getProject().isDachLegislativa()
        );
    }

    @Override
    public StdUcet findByCode(String code) throws WSDaoException {
        WSFilters.WSFilter filter = WSFilters.eq("kod", code);
        // Restricting to the organisation type keeps an account with the same code under another
        // type from being returned.
        filter = WSFilters.and(filter, WSFilters.eq("typOrganizace", getTypOrganizace()));

        StdUcet dbCis = findFirstTO(filter, false);
        return dbCis;
    }

    @Override
    public List<WSVoShortCut> findSuitableRows(String text, int startIndex, int pageSize) throws WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            List<WSVoShortCut> scItems = new ArrayList<WSVoShortCut>();
            // Prefix match on kod, one page from startIndex; each hit becomes a shortcut titled
            // with the account's toString.
            WSFilters.WSFilter filter = WSFilters.begins("kod", text);

            List<StdUcet> voItems = readPage(startIndex, pageSize, filter, true);
            for (StdUcet ucet : voItems) {
                WSVoShortCut shortCut = new WSVoShortCut();
                shortCut.setVoClass(getVoClass());
                shortCut.setId(ucet.getId());
                shortCut.setTitle(ucet.toString());
                scItems.add(shortCut);
            }
            resultTx = true;
            return scItems;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    @Override
    public List<WSLokCiselnik> readImportableLokCiselnikValues(String propertyName, String lokCiselnikName,
                                                               StdUcet vo) throws WSDaoException {
        // For typUctuK the importable values come from the typUctuRucne list instead of the list
        // named by lokCiselnikName.
        if ("typUctuK".equals(propertyName)) {
            WSLokCiselnikBLImpl lokCisBL = (WSLokCiselnikBLImpl) getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
            return lokCisBL.readCiselnikItems("typUctuRucne");
        }
        else {
            return super.readImportableLokCiselnikValues(propertyName, lokCiselnikName, vo);
        }
    }

    /**
     * Acts only when druhUctuK is already set: the kind stays when it belongs to the new type and
     * is cleared otherwise, and a null, off-balance or internal type always clears it. Example:
     * druhUctu.naklady with new typUctu.rozvahovy is cleared, with typUctu.vysledkovy kept.
     */
    public void postValTypUctuK(StdUcet stdUcet, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "typUctuK";
        String newTypUctuK = newPropState.stringValue();
        String oldDruhUctuK = stdUcet.getDruhUctuK();
        if (oldDruhUctuK != null) {
            if (newTypUctuK == null || "typUctu.podrozvahovy".equals(newTypUctuK) || "typUctu.vnitropodnikovy".equals(
                    newTypUctuK)) {
                stdUcet.setDruhUctuK(null);
            }
            else if ("typUctu.rozvahovy".equals(newTypUctuK)) {
                if (!"druhUctu.aktivni".equals(oldDruhUctuK) && !"druhUctu.aktpasvo".equals(oldDruhUctuK)
                        && !"druhUctu.aktpasvy".equals(oldDruhUctuK) && !"druhUctu.pasivni".equals(oldDruhUctuK)
                        && !"druhUctu.pasivhvy".equals(oldDruhUctuK)) {
                    // Ze stareho druhu uctu jiz nevyplyne nove vybrany typ uctu - vynuluju.
                    stdUcet.setDruhUctuK(null);
                }
            }
            else if ("typUctu.vysledkovy".equals(newTypUctuK)) {
                if (!"druhUctu.naklady".equals(oldDruhUctuK) && !"druhUctu.vynosy".equals(oldDruhUctuK)) {
                    // Ze stareho druhu uctu jiz nevyplyne nove vybrany typ uctu - vynuluju.
                    stdUcet.setDruhUctuK(null);
                }
            }
            else if ("typUctu.zaverkovy".equals(newTypUctuK)) {
                if (!"druhUctu.otevknih".equals(oldDruhUctuK) && !"druhUctu.uzavknih".equals(oldDruhUctuK)
                        && !"druhUctu.prhosvys".equals(oldDruhUctuK)) {
                    // Ze stareho druhu uctu jiz nevyplyne nove vybrany typ uctu - vynuluju.
                    stdUcet.setDruhUctuK(null);
                }
            }
            else {
                // Reached only for an unlisted type while a kind is set; with no kind, any type
                // passes.
                throw new IllegalArgumentException("Unknown typUctuK (value=" + newTypUctuK + ").");
            }
        }
        // Success is reported on every path that does not throw.
        fireOkPostValidationResult(propName);
    }
}
