/*
 * Handles goods types and limits the records shown to standard or non-standard types, chosen by
 * the form's ID when the project is set. The same class is also used to look up the attribute
 * types that belong to a supported shipping method, through a fixed UUID for each method.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.dok.impl.FormaDopravyHelper;
import cz.talretro.vo.cen.TypAtributu;
import cz.talretro.vo.cen.TypZbozi;
import cz.talretro.vo.dok.FormaDopravy;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypZboziBLImpl extends TypBLImpl<TypZbozi> {
	private static final Logger LOG = LoggerFactory.getLogger(TypZboziBLImpl.class);
	
	private static final Class<TypZbozi> VO_CLAZZ = TypZbozi.class;
	
	public TypZboziBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}
	
    @Override
    public void setProject(WSProject project) {
        super.setProject(project);
        // Only the form with ID 6052 shows standard types; every other form shows non-standard
        // ones.
        boolean standard = this.getFormInfo().getId() == 6052;
        putPropertyFilter("standard", WSFilters.eq("standard", standard));
    }
    
    /**
     * The empty set leaves no standard property editable.
     */
    @Override
    protected Set<String> createEditableStandardProperties() {
        /* zadne standardni vlastnosti nejsou editovatelne */
        return Set.of();
    }
    
    /**
     * Vrati typy atributu typu zbozi, ktery odpovida dane podporovane forme dopravy.
     */
    public Set<TypAtributu> readAllTypyAtributuFormaDopravy(FormaDopravy fd) {
		Set<TypAtributu> typy = new HashSet<>();
		// Unsupported shipping methods give an empty set.
		if (FormaDopravyHelper.SUPPORTED.contains(fd.getFormaDopravyK())) {
			TypZboziBLImpl tzBL = (TypZboziBLImpl) getVoBL(UctoFormConstants.CEN_TYP_ZBOZI_STANDARD_ID);
			try {
				String uuid = null;
				// The two postal keys share one UUID, and a supported key with no mapping keeps
				// uuid null and adds nothing.
				if ("formaDopravy.ceskaPostaM".equals(fd.getFormaDopravyK()) || "formaDopravy.ceskaPostaPO".equals(fd.getFormaDopravyK())) {
					uuid = "CZ_FD_CP";
				} else if ("formaDopravy.ppl".equals(fd.getFormaDopravyK())) {
					uuid = "CZ_FD_PPL";
				} else if ("formaDopravy.geis".equals(fd.getFormaDopravyK())) {
					uuid ="CZ_FD_GEIS";
				}

				if (uuid != null) {
					// The lookup goes through the business object of the standard goods type form,
					// since the matched types are standard records.
					TypZbozi tz = tzBL.findFirstTO(WSFilters.eq("uuid", uuid));
					if (tz != null) {
						typy.addAll(tz.getTypyAtributu());
					}
				}
			} catch (WSDaoException e) {
				// A read failure is only logged, and the caller gets an empty set.
				LOG.error(e.getMessage(), e);
			}
		}
		return typy;
	}
}
