/*
 * Business logic for roles. It supplies RoleAccessor as the accessor, exposes access rights as the
 * visible "pristPrava" relation, and hides "standardRole". After update and delete it tells the
 * project's PristPravaHelper to drop, and on update reload, that role's rights in the same
 * transaction. Cloning makes a non-standard child of the source role with copied rights.
 * Validation covers code uniqueness, the parent role and every access right.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoAccessor;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.PristPravo;
import cz.talretro.vo.w.Role;

import java.sql.PreparedStatement;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoleBLImpl extends UctoBLImpl<Role> {

    private static final Logger LOG = LoggerFactory.getLogger(RoleBLImpl.class);

    private static final Class<Role> VO_CLAZZ = Role.class;

    /**
     * SQL pro transakcni advisory zamek (PostgreSQL) svazany s tabulkou wpristprava.
     */
    public static final String FIX_MISSING_PRIST_PRAVA_LOCK_SQL =
            "select pg_advisory_xact_lock(hashtext('wpristprava'))";

    public RoleBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    public UctoAccessor<Role> createAccessor() {
        return new RoleAccessor(this);
    }

    @Override
    public WSRelation[] getVisibleRelations() {
        // Access rights are reached through their "role" property and shown under the property
        // "pristPrava".
        return new WSRelation[]{
                new WSRelation(UctoFormConstants.PRIST_PRAVA_ID, "pristPrava", "role")
        };
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> dvp = super.createDefaultVisibleProperties();
        dvp.remove("standardRole");
        return dvp;
    }

    @Override
    protected Set<String> createEditableStandardProperties() {
        // An empty set, so no property of a standard role is editable.
        return Set.of();
    }

    /**
     * The base update and the helper refresh share one transaction. Rights are reloaded only when
     * removePristPrava reports that something was removed, and projects that are not UctoProject
     * skip the helper.
     */
    @Override
    public void update(Role role) throws WSStaleStateException, WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            super.update(role);
            if (getProject() instanceof UctoProject) {
                UctoProject uctoProject = (UctoProject) getProject();
                PristPravaHelper prHelper = uctoProject.getPristPravaHelper();
                if (prHelper.removePristPrava(role)) {
                    prHelper.loadPristPrava(role);
                }
            }
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    @Override
    public void delete(Role role) throws WSStaleStateException, WSDaoException {
        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            super.delete(role);
            if (getProject() instanceof UctoProject) {
                UctoProject uctoProject = (UctoProject) getProject();
                PristPravaHelper prHelper = uctoProject.getPristPravaHelper();
                prHelper.removePristPrava(role);
            }
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Ziska v aktualni transakci advisory zamek pomoci PostgreSQL funkce pg_advisory_xact_lock.
     */
    public void lockFixMissingPristPrava() throws WSDaoException {
        // pg_advisory_xact_lock holds the lock until the current transaction commits or rolls
        // back, so callers must already be inside the transaction the lock is meant to guard.
        // Concurrent callers wait on the same hashtext key.
        getDao().currentSession().doWork(connection -> {
            try (PreparedStatement statement = connection.prepareStatement(FIX_MISSING_PRIST_PRAVA_LOCK_SQL)) {
                statement.execute();
            }
        });
    }

    /**
     * Vrati standardní roli podle předaného typu přístupových práv (první nalezená).
     * Pokud neexistuje, vrátíme null.
     */
    public Role findStandardRole(String typPravK) throws WSDaoException {
        // Takes the first role in readTO's order; no sort is set here.
        List<Role> roles = findStandardRoles(Arrays.asList(typPravK));
        return roles.isEmpty() ? null : roles.iterator().next();
    }

    /**
     * Vrati seznam standardnich roli podle danych typu přístupových práv.
     */
    public List<Role> findStandardRoles(List<String> typyPravK) throws WSDaoException {
        // Matches only roles flagged standard whose pristupK is one of the given types.
        final WSFilters.WSFilter filter = WSFilters.and(
                WSFilters.eq("standard", true),
                WSFilters.in("pristupK", typyPravK));
        return readTO(filter);
    }

    @Override
    public Role cloneVo(Role sourceRole) throws WSBusinessException {
        Role role = super.cloneVo(sourceRole);
        if (getProject() instanceof UctoProject) {
            PristPravoBLImpl pristPravoBL = (PristPravoBLImpl) getVoBL(UctoFormConstants.PRIST_PRAVA_ID);

            //Pokud udelana kopie standardni role, nactu si pristupova prava pres PristPravaHelper
            Collection<PristPravo> pPrava = !sourceRole.isStandard() ?
                    sourceRole.getPristPrava() :
                    ((UctoProject) getProject()).getPristPravaHelper().loadStandardPristPrava(sourceRole).values();

            for (PristPravo pp : pPrava) {
                PristPravo clonePp = pristPravoBL.cloneVo(pp);
                clonePp.setRole(role);
                role.getPristPrava().add(clonePp);
            }
        }

        // A clone is never standard and never has a rights type, whatever the source was.
        role.setStandard(false);
        role.setPristupK(null);
        role.setOtecRole(sourceRole);

        fillStandardRole(role, sourceRole);

        return role;
    }

    @Override
    public void validate(Role vo) throws WSValidationException, WSDaoException {
        super.validate(vo);
        validateDuplicitniKod(vo, vo.getKod(), true);
        validateOtecRole(vo);
        validatePristPravo(vo);

    }

    private void validatePristPravo(Role vo) throws WSValidationException, WSDaoException {
        PristPravoBLImpl pristPravoBL = (PristPravoBLImpl) getVoBL(UctoFormConstants.PRIST_PRAVA_ID);
        for (PristPravo pristPravo : vo.getPristPrava()) {
            pristPravoBL.validate(pristPravo);
        }
    }

    /**
     * A DAO error during the duplicate check is reported as the validation message. bValidation is
     * passed on to finishValidation: validate passes true and postValKod passes false.
     */
    private void validateDuplicitniKod(Role vo, String kod, boolean bValidation) throws WSValidationException {
        String propName = "kod";
        String msg = null;
        try {
            msg = checkDuplicituKodu(vo, kod);
        } catch (WSDaoException ex) {
            msg = ex.getMessage();
        }
        finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
    }

    private void validateOtecRole(Role role) throws WSValidationException {
        String propName = "otecRole";
        String msg = null;
        // Only non-standard roles must have a parent role.
        if (!role.isStandard() && (role.getOtecRole() == null)) {
            msg = getMessage("roleNadrazenaMusiBytVyplnena", "Nadřazená výchozí role musí být vždy vyplněna.");
        }
        finishValidation(propName, msg, true, WSValidationConstants.ERROR_SEVERITY);
    }

    @Override
    public Optional<String> getImportCollectionItemError(WSValueObject vo, Class<?> collectionItemClass) {
        return Optional.of(getMessage("pristPravaNelzePridavat", "Přístupová práva nelze přidávat."));
    }

    public void postValKod(Role role, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        // Checks the newly entered code, not the one currently stored on the role.
        validateDuplicitniKod(role, newPropState.stringValue(), false);
    }


    public void fillStandardRole(Role role, Role sourceRole) {
        // Points the clone at the source when the source is standard, otherwise at the source's
        // own standard role, so the whole chain of clones keeps the same standard role.
        Role stRole = sourceRole.isStandard() ? sourceRole : sourceRole.getStandardRole();
        role.setStandardRole(stRole);
    }

}
