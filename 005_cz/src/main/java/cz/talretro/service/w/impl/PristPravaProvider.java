package cz.talretro.service.w.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.PristPravaFeaturesable;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.w.Role;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.Zastupnost;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the access rights of one user: a helper for the user's own role plus one helper per role
 * of each user they currently substitute. A check passes if any of these roles grants it.
 */
public class PristPravaProvider {

	private static final Logger LOG = LoggerFactory.getLogger(PristPravaProvider.class);

	private UctoProject project;

	private PristPravaHelper defaultPristPravaHelper;

	private Uzivatel uzivatel;

	private Set<Uzivatel> zastUzivatele;

	private Map<Role, PristPravaHelper> zppHelpersMap;

	private boolean plnaPravaNactena;

	public enum Operation {
		CREATE, READ, UPDATE, DELETE;
	}

	public PristPravaProvider(UctoProject project) {
		this.project = project;
		this.defaultPristPravaHelper = new PristPravaHelper(project);
		this.zppHelpersMap = new LinkedHashMap<Role, PristPravaHelper>();
	}

	/**
	 * @return deafultni helper pristupovych prav
	 */
	public PristPravaHelper getDefaultPristPravaHelper() {
		return this.defaultPristPravaHelper;
	}

	/**
	 * @param pristPravaHelper deafultni helper pristupovych prav
	 */
	public void setDefaultPristPravaHelper(PristPravaHelper pristPravaHelper) {
		this.defaultPristPravaHelper = pristPravaHelper;
	}

	/**
	 * @return vraci aktualniho uzivatele
	 */
	public Uzivatel getUzivatel() {
		return this.uzivatel;
	}

	/**
	 * @return vraci zastupovane uzivatele
	 */
	public Set<Uzivatel> getZastUzivatele() {
		return this.zastUzivatele;
	}

	/**
	 * Nacte z databaze pristupova prava pro daneho uzivatele.
	 *
	 * @param uzivatel
	 *            Uzivatel, jehoz pristupova prava se maji nacist
	 * @throws WSDaoLocalizedException
	 *             Obecna systemova chyba
	 */
	public void loadPristPrava(Uzivatel uzivatel) throws WSDaoLocalizedException {
		// A repeat call for the same user, compared without version, after full rights were
		// loaded returns early and keeps the rights and substituted users loaded before.
		if (this.plnaPravaNactena && Uzivatel.equalsIgnoreVersion(uzivatel, this.uzivatel)) {
			return;
		}
		this.plnaPravaNactena = false;
		this.uzivatel = uzivatel;
		// A new set is assigned rather than clearing the old one, so a set already returned by
		// getZastUzivatele keeps its contents.
		this.zastUzivatele = new HashSet<Uzivatel>();
		this.defaultPristPravaHelper.loadPristPrava(uzivatel.getRole());
		this.zppHelpersMap.clear();
		WSBaseService service = new WSBaseService(UctoFormConstants.ZASTUPNOST_ID,
				null, this.project);

		try {
			ZastupnostBLImpl zastBL = (ZastupnostBLImpl) service
					.getMasterVoBL();
			// Nacteni zastupnosti platnych k dnesnimu dni
			WSFilters.WSFilter platiOdFilter = WSFilters.or(WSFilters.isNull("datumOd"),
					WSFilters.le("datumOd", WSCalendarUtil
							.getActualCalendar()));

			WSFilters.WSFilter platiDoFilter = WSFilters.or(WSFilters.isNull("datumDo"),
					WSFilters.ge("datumDo", WSCalendarUtil
							.getActualCalendar()));

			// Only substitutions where this user is uzivatelKdo, approved and not blocked, whose
			// period covers the current time. A null datumOd or datumDo leaves that side of the
			// period open.
			WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("uzivatelKdo",
					uzivatel), platiOdFilter, platiDoFilter, WSFilters.eq(
					"schvaleno", true), WSFilters.eq("zablokovano", false));

			List<Zastupnost> zasts = zastBL.readTO(filter);
			for (Zastupnost zast : zasts) {
				Role zastRole = zast.getUzivatelKoho().getRole();
				// The user's own role is skipped because the default helper already covers it.
				// Each distinct role gets one helper even when several substituted users share it.
				// The LinkedHashMap keeps the order in which roles were first met.
				if (!Role.equalsIgnoreVersion(zastRole, uzivatel.getRole())
						&& !zppHelpersMap.containsKey(zastRole)) {
					PristPravaHelper zppHelper = new PristPravaHelper(
							this.project);
					zppHelper.loadPristPrava(zastRole);
					this.zppHelpersMap.put(zastRole, zppHelper);
				}
				// Oznaceni zastupnosti jako vyuzite
				if (!zast.isVyuzito()) {
					zast.setVyuzito(true);
					zast.setDatumVyuziti(WSCalendarUtil
							.getActualCalendarTimeInMinutes());
					zastBL.update(zast);
				}
				this.zastUzivatele.add(zast.getUzivatelKoho());
			}
			this.plnaPravaNactena = true;
		} catch (WSDaoException ex) {
			throw new WSDaoLocalizedException(ex.getMessage(), ex);
		} finally {
			// Closed on success and on failure alike.
			service.close();
		}
	}

	/**
	 * Nacte standardni pristupova prava pro daneho uzivatele. Zastupovane role
	 * se nenacitaji.
	 *
	 * @param uzivatel
	 *            Uzivatel, jehoz pristupova prava se maji nacist
	 */
	public void loadStandardPristPrava(Uzivatel uzivatel) {
		// There is no same-user check here, and zppHelpersMap is cleared. Roles loaded by an
		// earlier loadPristPrava no longer count in the privilege checks.
		this.plnaPravaNactena = false;
		this.uzivatel = uzivatel;
		this.zastUzivatele = new HashSet<Uzivatel>();
		this.zppHelpersMap.clear();
		this.defaultPristPravaHelper
				.loadStandardPristPrava(uzivatel.getRole());
	}

	/**
	 * Overi, zda ma aktualne prihlaseny uzivatel opravneni cist formular s ID
	 * 'formId'.
	 *
	 * @param formId
	 *            id formulare, ktery uzivatel chce cist
	 * @return true, pokud ma prava, jinak false
	 */
	public boolean hasReadPrivilege(int formId) {
		// The license check comes first, so no role, own or substituted, can allow an operation
		// the license does not support. uzivatel must have been loaded beforehand, because its
		// role is read next.
		if (!this.project.isOperationSupportedByLicense(formId,
				Operation.READ)) {
			return false;
		}
		if (this.defaultPristPravaHelper.hasReadPrivilege(
				this.uzivatel.getRole(), formId)) {
			return true;
		}
		// Rights are a union: one substituted role granting the operation is enough.
		for (Role role : this.zppHelpersMap.keySet()) {
			PristPravaHelper zppHelper = this.zppHelpersMap.get(role);
			if (zppHelper.hasReadPrivilege(role, formId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Overi, zda ma aktualne prihlaseny uzivatel opravneni vytvorit novy zaznam
	 * ve formulari s ID 'formId'.
	 *
	 * @param formId
	 *            id formulare, ve kterem uzivatel chce
	 *            vytvorit novy zaznam
	 * @return true, pokud ma prava, jinak false
	 */
	public boolean hasCreatePrivilege(int formId) {
		// Same order as hasReadPrivilege: license, then own role, then substituted roles.
		if (!this.project.isOperationSupportedByLicense(formId,
				Operation.CREATE)) {
			return false;
		}
		if (this.defaultPristPravaHelper.hasCreatePrivilege(
				this.uzivatel.getRole(), formId)) {
			return true;
		}
		for (Role role : this.zppHelpersMap.keySet()) {
			PristPravaHelper zppHelper = this.zppHelpersMap.get(role);
			if (zppHelper.hasCreatePrivilege(role, formId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Overi, zda ma aktualne prihlaseny uzivatel opravneni upravit zaznam ve
	 * formulari s ID 'formId'.
	 *
	 * @param formId
	 *            id formulare, ve kterem uzivatel chce
	 *            upravit zaznam
	 * @return true, pokud ma prava, jinak false
	 */
	public boolean hasUpdatePrivilege(int formId) {
		// Same order as hasReadPrivilege: license, then own role, then substituted roles.
		if (!this.project.isOperationSupportedByLicense(formId,
				Operation.UPDATE)) {
			return false;
		}
		if (this.defaultPristPravaHelper.hasUpdatePrivilege(this.uzivatel
				.getRole(), formId)) {
			return true;
		}
		for (Role role : this.zppHelpersMap.keySet()) {
			PristPravaHelper zppHelper = this.zppHelpersMap.get(role);
			if (zppHelper.hasUpdatePrivilege(role, formId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Overi, zda ma aktualne prihlaseny uzivatel opravneni smazat zaznam ve
	 * formulari s ID 'formId'.
	 *
	 * @param formId
	 *            id formulare, ve kterem uzivatel chce
	 *            smazat zaznam
	 * @return true, pokud ma prava, jinak false
	 */
	public boolean hasDeletePrivilege(int formId) {
		// Same order as hasReadPrivilege: license, then own role, then substituted roles.
		if (!this.project.isOperationSupportedByLicense(formId,
				Operation.DELETE)) {
			return false;
		}
		if (this.defaultPristPravaHelper.hasDeletePrivilege(this.uzivatel
				.getRole(), formId)) {
			return true;
		}
		for (Role role : this.zppHelpersMap.keySet()) {
			PristPravaHelper zppHelper = this.zppHelpersMap.get(role);
			if (zppHelper.hasDeletePrivilege(role, formId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Overi, zda je dana funkcionalita pristupova prava podporovana ve
	 * formulari formId.
	 *
	 * @param formId
	 *            id formulare
	 * @param feature
	 *            funkcionalita, kterou testuji
	 * @return true, pokud je dana funkcionalita pristupova prava
	 *         podporovana, jinak false
	 */
	public boolean isFeatureSupported(int formId, PristPravaFeaturesable feature) {
		// Unlike the CRUD checks, there is no license check here; only the roles are asked.
		if (this.defaultPristPravaHelper.isPristPravaFeatureSupported(
				this.uzivatel.getRole(), formId, feature)) {
			return true;
		}
		for (Role role : this.zppHelpersMap.keySet()) {
			PristPravaHelper zppHelper = this.zppHelpersMap.get(role);
			if (zppHelper.isPristPravaFeatureSupported(role, formId, feature)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Overi, zda ma dana role dane pristupove pravo definovane v pristoupnove
	 * roli v ramci operace na formulari
	 *
	 * @param formId
	 *            id formulare
	 * @param feature
	 *            testovane pristupove pravo
	 * @return true, pokud ma nastavene pravo, jinak false
	 */
	public boolean hasFeaturePrivilege(int formId, PristPravaFeaturesable feature) {
		if (this.defaultPristPravaHelper.hasPristPravaFeaturePrivilege(
				this.uzivatel.getRole(), formId, feature)) {
			return true;
		}
		for (Role role : this.zppHelpersMap.keySet()) {
			PristPravaHelper zppHelper = this.zppHelpersMap.get(role);
			if (zppHelper.hasPristPravaFeaturePrivilege(role, formId, feature)) {
				return true;
			}
		}
		return false;
	}

}
