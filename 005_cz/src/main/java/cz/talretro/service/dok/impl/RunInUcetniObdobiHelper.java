package cz.talretro.service.dok.impl;

import cz.talretro.FunctionWithWSBusinessException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.nast.UcetniObdobi;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one service per accounting period other than the caller's. The services stay open until
 * close, so use it in try-with-resources.
 */
public class RunInUcetniObdobiHelper implements AutoCloseable {
    
    private final Map<UcetniObdobi, WSBaseService> services = new HashMap<>();

    /**
     * Pokud k danému datu neexistuje účetní období, je vyhozena výjimka.
     * Pokud datum náleží jinému UO než current service, proběhne akce na service
     * vytvořeném (a uloženém pro další použití) pro toto UO.
     */
    public <R> R runActionInUcetniObdobi(
            DoklIntBLImpl dokladyBL,
            Calendar date,
            FunctionWithWSBusinessException<DoklIntBLImpl, R> action) throws WSBusinessException {

        // 1005 = BL účetních období
        UcetniObdobiBLImpl ucetniObdobiBL = (UcetniObdobiBLImpl) dokladyBL.getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
        UcetniObdobi ucetniObdobi = ucetniObdobiBL.findUcetniObdobiKDatu(date);
        // Dates outside every existing accounting period are rejected, not run in the current one.
        if (ucetniObdobi == null) {
            throw new WSBusinessException(dokladyBL.getMessage(
                    "bankaChybaDokladNespadaDoUcetObdobi",
                    "Doklad nepatří do žádného existujícího účetního období. Datum dokladu: %p",
                    new Object[]{WSFormatUtil.formatToShortDate(date)}));
        }
        UctoProject project = (UctoProject) dokladyBL.getProject();
        // Same period as the caller's project: the action runs on the given BL directly and
        // nothing is cached.
        if (!UcetniObdobi.equalsIgnoreVersion(ucetniObdobi, project.getUcetniObdobi())) {
            // Uplne jine UO nez aktualne zpracovavane account UO
            if (services.containsKey(ucetniObdobi) ) {
                // Uz existuje cache service pro prislusny UO
                return action.apply((DoklIntBLImpl) services.get(ucetniObdobi).getMasterVoBL());
            }
            // The project is cloned so that the caller's project keeps its own period.
            UctoProject newProject = project.clone();
            newProject.setUcetniObdobi(ucetniObdobi);
            WSBaseService newService = new WSBaseService(
                    dokladyBL.getFormInfo().getId(),
                    null,
                    newProject);
            services.put(ucetniObdobi, newService);
            return action.apply((DoklIntBLImpl) newService.getMasterVoBL());
        }
        return action.apply(dokladyBL);
    }

    @Override
    public void close() {
        // Closes only the cached services, never the caller's dokladyBL.
        for (WSBaseService service : services.values()) {
            service.close();
        }
    }
}
