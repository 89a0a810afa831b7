/*
 * Exports roles with their access rights as the nested set "pristPrava", backed by the
 * access-rights business logic. The set is added to the exported list when the relation handler
 * requests it, when info is full, or when a custom detail enables it. Its value is computed rather
 * than read directly. A non-standard role without a parent has no rights. In dry-run mode a role
 * uses its own linked rights, or inherits its parent's when it has none. Otherwise the rights are
 * loaded for the role itself.
 */
package cz.talretro.service.exporter;

import cz.talretro.WSProject;
import cz.talretro.api.ListParameters;
import cz.talretro.api.RelationsConstants;
import cz.talretro.exportimport.RelationHandler;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.PristPravaHelper;
import cz.talretro.service.w.impl.PristPravoBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.Role;

import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoleXmlExporter extends UctoXmlExporter {

	private static final Logger LOG = LoggerFactory.getLogger(RoleXmlExporter.class);

	public RoleXmlExporter(int formId, WSProject p, RelationHandler rh) {
		super(formId, p, rh);
	}

	@Override
	public WSValueObjectBLImpl getVoBLForSet(String propertyName, WSValueObjectBL mainVoBL) {
		if ("pristPrava".equals(propertyName)) {
			return (PristPravoBLImpl) mainVoBL.getVoBL(UctoFormConstants.PRIST_PRAVA_ID);
		}
		else {
			return null;
		}
	}

	@Override
	public void modifyExportedPropertiesList(List<String> propertyList, ListParameters.Info info, WSValueObjectBL voBL) {
		// Any one of the three conditions is enough; the relation-handler check is skipped when no
		// handler is set.
		if ((relationHandler != null && relationHandler.containsRelation(voBL, RelationsConstants.PRISTUPOVA_PRAVA))
				|| ListParameters.Info.full == info
				|| (ListParameters.Info.custom == info && getCustomDetail() != null && getCustomDetail().isFieldEnabled(RelationsConstants.PRISTUPOVA_PRAVA))) {
			if (!propertyList.contains(RelationsConstants.PRISTUPOVA_PRAVA)) {
				propertyList.add("pristPrava");
			}
		}
	}

	@Override
	protected Object getPropValue(WSValueObject vo, String propertyName, WSValueObjectBL voBl) throws WSBusinessException {
		// The cast runs before the property check, so every property lookup on a non-Role object
		// throws ClassCastException.
		Role role = (Role) vo;
		if ("pristPrava".equals(propertyName)) {
			// An empty set is returned before the helper is created, so no lookup is made.
			if (role.getOtecRole() == null && !role.isStandard()) {
				//nestandardni role bez otce nema zadna prava
				return new HashSet<>();
			}

			PristPravaHelper pristPravaHelper = new PristPravaHelper(projekt, (PristPravoBLImpl) voBl.getVoBL(UctoFormConstants.PRIST_PRAVA_ID));
			// In dry-run mode, role rights that are non-null and non-empty are returned as they
			// are; otherwise the parent role's rights are loaded.
			if (ListParameters.InfoMode.dry_run.equals(getMode())) {
				//pokud ma role vlastni propojene hodnoty, vezmeme je
				if (role.getPristPrava() != null && !role.getPristPrava().isEmpty()) {
					return role.getPristPrava();
				}

				//jinak pristPrava dedime z daneho otce
				return new HashSet<>(pristPravaHelper.loadPristPrava(role.getOtecRole()).values());
			}

			// The loaded map's values are copied into a new HashSet, so the caller gets a set of
			// rights without their keys.
			return new HashSet<>(pristPravaHelper.loadPristPrava(role).values());
		}
		else {
			return super.getPropValue(vo, propertyName, voBl);
		}
	}
}
