package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.query.WSUserFilterHelper;
import cz.talretro.config.query.WSUserFilterSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSObjectNotFoundException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSStatus;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.table.WSColumnManager;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableFilter;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;

import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Kontroler zajišťující práci s uloženými filtry formuláře.
 */
public class WSFilterFormController {

	private static final Logger LOG = LoggerFactory
			.getLogger(WSFilterFormController.class);

	private WSTableBController tbc;

	/**
	 * Vytvoří controller
	 *
	 * @param tableBController
	 *            controller formulář pro který je vytvořen tento controller
	 */
	public WSFilterFormController(WSTableBController tableBController) {
		this.tbc = tableBController;
	}

	/**
	 * Vrací {@link WSComboButton} s uloženými filtry formuláře
	 *
	 * @param bOnlyIfExistAnyFavoriteFilter
	 *            vytvoří button pouze když existuje alespoň jeden filtr
	 * @return button nebo <code>null</code>
	 */
	public WSComboButton createFavoriteFiltersComboButton(
			boolean bOnlyIfExistAnyFavoriteFilter) {
		WSValueObjectBL voBL = tbc.getVoBL();
		WSUserFilterHelper helper = voBL.getProject().getUserFilterHelper();
		List<WSUserFilterSetting> userFilters = null;
		int totalCount;
		boolean bAddDalsiFilters = false;
		try {
			// At most 7 favourites are listed. With 10 stored favourites, 7 are read and the
			// action for choosing further filters is added.
			final int LIMIT = 7;
			totalCount = helper
					.readFavoritesCount(voBL.getFormInfo().getId());
			if (totalCount > 0) {
				if (totalCount <= LIMIT) {
					userFilters = helper.readFavorites(
							voBL.getFormInfo().getId());
				} else {
					userFilters = helper.readFavorites(
							voBL.getFormInfo().getId(), LIMIT);
				}
			} else {
				userFilters = Collections.emptyList();
			}

			bAddDalsiFilters = totalCount > LIMIT;
		} catch (WSDaoException ex) {
			LOG.error("Could not read user filters.", ex);
			userFilters = Collections.emptyList();
		} finally {
			// The helper is disposed on every path, including after an error.
			helper.dispose();
		}

		if (bOnlyIfExistAnyFavoriteFilter
				&& (userFilters == null || userFilters.isEmpty())) {
			return null;
		}

		return createFavoriteFiltersComboButton(userFilters, bAddDalsiFilters);
	}

	/**
	 * Vytvoří {@link WSComboButton} s uloženými filtry
	 *
	 * @param userFilters
	 *            seznam filtrů
	 * @param bAddDalsiFilters
	 *            přidat akci {@link #createDalsiFilterAction()} na
	 *            výběr dalšího filtru
	 * @return WSComboButton
	 */
	public WSComboButton createFavoriteFiltersComboButton(
			List<WSUserFilterSetting> userFilters, boolean bAddDalsiFilters) {
		WSComboButton cbt = WSUISwingUtil
				.createToolBarComboButton(WSUISwingUtil.SizeButton.SMALL);
		addFavoriteFilter(cbt, userFilters);
		if (bAddDalsiFilters) {
			cbt.addMenuAction(createDalsiFilterAction());
		}

		cbt.setDefaultAction(tbc.getTableActions().getFilterAction());
		cbt.setDefaultActionEnable(true);
		return cbt;
	}

	/**
	 * Přidá oblíbené filtry do {@link WSComboButton}. Akce pro jednotlivý filtr
	 * vrací {@link #createUserFilterAction(WSUserFilterSetting)}.
	 *
	 * @param filtersCBT
	 *            button
	 * @param favoriteUserFilters
	 *            seznam filtrů
	 */
	public void addFavoriteFilter(WSComboButton filtersCBT,
			List<WSUserFilterSetting> favoriteUserFilters) {
		for (WSUserFilterSetting userFilter : favoriteUserFilters) {
			filtersCBT.addMenuAction(createUserFilterAction(userFilter));
		}
	}

	/**
	 * Vrací akci pro uložený filtr
	 *
	 * @param userFilter
	 *            filtr
	 * @return Action pro filtr
	 */
	public Action createUserFilterAction(final WSUserFilterSetting userFilter) {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				useUserFilter(userFilter);
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "filter",
				true, false, false, false);
		action.putValue(Action.NAME, userFilter.getNazev());
		return action;
	}

	/**
	 * Vrací akci načtení dalších uložených filtrů
	 *
	 * @return Action pro další filtr
	 */
	public Action createDalsiFilterAction() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				chooseAndUseUserFilter();
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
				"filterOther", true, false, false, false);
		return action;
	}

	/**
	 * Zobrazí dialog pro výběr filtru a vybraný filtr použije
	 *
	 * @return vždy <code>false</code>
	 */
	public boolean chooseAndUseUserFilter() {
		WSValueObjectBL voBL = tbc.getVoBL();
		int destFormId = voBL.getFormInfo().getId();
		WSUserFilterOpenForm form = new WSUserFilterOpenForm(
				tbc.getParentForm(), voBL.getProject(), destFormId);
		form.getDeleteButton().setVisible(false);
		form.showForm();
		if (form.isAccepted()) {
			WSUserFilterSetting userFilter = form.getSelectedFilter();
			useUserFilter(userFilter);
		}
		// The return value never depends on whether a filter was chosen or applied.
		return false;
	}

	/**
	 * Znovu načte filtr připraví pro použití a zavolá
	 * {@link #useUserFilter(cz.talretro.config.query.WSUserFilterSetting, cz.talretro.dao.query.WSFilters.WSFilter)}
	 *
	 * @param userFilter
	 *            filtr
	 * @return <code>true</code> pokud filtr byl v pořádku načten, tedy i
	 *         {@link #useUserFilter(cz.talretro.config.query.WSUserFilterSetting, cz.talretro.dao.query.WSFilters.WSFilter)}
	 *         pouze v tomto případě
	 */
	public boolean useUserFilter(final WSUserFilterSetting userFilter) {
		WSValueObjectBL voBL = tbc.getVoBL();
		WSUserFilterHelper helper = voBL.getProject().getUserFilterHelper();
		try {
			// The filter is reloaded before use. Any failure is reported to the user and the
			// filter is not applied.
			helper.refreshFilter(userFilter, voBL);
		} catch (WSObjectNotFoundException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage(), ex);
			return false;
		} catch (WSDaoException ex) {
			String errMsg = voBL.getMessage("formDaoException",
					"Nastal problém v komunikaci s datovým zdrojem.");
			WSHlaseni.showError(errMsg, ex);
			return false;
		} catch (WSBusinessException ex) {
			WSHlaseni.showError(ex.getLocalizedMessage(), ex);
			return false;
		} finally {
			helper.dispose();
		}

		return useUserFilter(userFilter, userFilter.getFilter());
	}

	/**
	 * Filtr převede na {@link WSFilter} pro jednotlivé atributy, nastaví vlastní název filtru a zavolá
	 * {@link #useUserFilter(cz.talretro.config.query.WSUserFilterSetting, java.util.Map)}
	 *
	 * @param ufs
	 *            uložený filtr
	 * @param filter
	 *            filtr k použití
	 * @return true když filtr byl v pořádku načten, tedy i
	 *         {@link #useUserFilter(cz.talretro.config.query.WSUserFilterSetting, java.util.Map)}
	 *         , pouze v tomto případě
	 */
	public boolean useUserFilter(WSUserFilterSetting ufs, WSFilter filter) {
		Map<String, WSFilter> simpleFilters;
		WSFilterFormLoader loader = new WSFilterFormLoader();

		Map<String, List<WSFilter>> filtersMap;
		try {
			// The loader throws IllegalArgumentException or UnsupportedOperationException for a
			// format it cannot read. The user is warned and nothing is applied.
			filtersMap = loader.parse(filter, false);
		} catch (IllegalArgumentException | UnsupportedOperationException ex) {
			LOG.warn("Uložený filtr má nepodporovaný formát: {}",
					ufs != null ? ufs.getNazev() : null, ex);
			String msg = tbc.getVoBL().getMessage("filterFormNepodporovanyFormat",
					"Uložený filtr má nepodporovaný formát. Otevřete filtr a uložte jej znovu, "
					+ "případně jej smažte.");

			WSHlaseni.showWarning(msg);
			return false;
		}

		simpleFilters = convertToSimpleMap(filtersMap);

		// The name of the whole filter is copied onto every per-property filter.
		if (filter != null && filter.getName() != null) {
			for (WSFilter simpleFilter : simpleFilters.values()) {
				simpleFilter.setName(filter.getName());
			}
		}

		return useUserFilter(ufs, simpleFilters);
	}

	/**
	 * Připraví a aplikuje {@link WSFilter} a / nebo {@link WSOrder} na formulář
	 *
	 * @param ufs
	 *            uložený filtr
	 * @param filters
	 *            filtry pro jednotlivé atributy voBL
	 *
	 * @return <code>true</code> vždy
	 */
	public boolean useUserFilter(WSUserFilterSetting ufs,
			Map<String, WSFilter> filters) {
		WSTableFilter tableFilter = tbc.getTableFilter();
		WSValueObjectBL voBL = tbc.getVoBL();
		WSStatusSupport ss = voBL.getDao().getStatusSupport();
		WSOrder[] orders = new WSOrder[0];
		// zákaz aktualizace labelů a tlačítek
		tableFilter.setEnabledFiltersBoxes(false);

		// Filter-change events are switched off while the secondary filters are rebuilt, so each
		// put does not fire on its own. The finally block restores the previous setting and fires
		// a single "filter" event, even when an exception is thrown.
		boolean bOldFireFilter = voBL.getDao().isFilterChangeCmdFireEnabled();
		// dočasné vypnutí událostí změny filtru
		voBL.getDao().setFilterChangeCmdFireEnabled(false);
		try {
			// The reset must come first, so that properties missing from the map do not keep their
			// previous filters.
			voBL.resetSecondaryFilters();
			for (String propertyName : filters.keySet()) {
				WSFilter filter = filters.get(propertyName);
				// A joined property is filtered through the status for its column, not through
				// voBL itself.
				if (voBL.isDataSourceJoinedProperty(propertyName)) {
					WSStatus status = ss.getStatusByColumn(propertyName);
					status.putSecondaryFilter(filter);
				} else {
					voBL.putSecondaryFilter(filter);
				}
			}

			if (ufs != null) {
				// The stored filter is replaced by an AND of the per-property filters actually
				// applied.
				ufs.setFilter(WSFilters.and(filters.values()));
				tbc.getFilterColumnManager().setFilterVoBL(voBL);
				// An id of -1 skips column loading here and the usage update below.
				if (ufs.getId() != -1) {
					if (ufs.isSaveColumns()) {
						orders = loadColumnsSettingsInternal(ufs);
						voBL.setOrder(orders);
					}
				}

				applyColumnsSettings(ufs);
			}
		} finally {
			voBL.getDao().setFilterChangeCmdFireEnabled(bOldFireFilter);
			voBL.getDao().fireActionEvent("filter");
		}

		// Data are reloaded only after events have been re-enabled.
		tbc.reloadData();
		// nastavení a povolení komponent
		tableFilter.setUsedUserFilter(ufs);
		tableFilter.refreshFilterLabelText();
		if (ufs != null && ufs.getId() != -1) {
			saveFilterUsage(ufs);
		}
		return true;
	}

	/**
	 * Nahraje uložený sloupce v dat. modelu tabulky
	 *
	 * @param ufs uložený filtr
	 *
	 * @return orders
	 */
	public WSOrder[] loadColumnsSettings(WSUserFilterSetting ufs) {
		// The internal variant expects the column manager to hold the current voBL already.
		// useUserFilter sets it before calling.
		tbc.getFilterColumnManager().setFilterVoBL(tbc.getVoBL());
		return loadColumnsSettingsInternal(ufs);
	}

	private WSOrder[] loadColumnsSettingsInternal(WSUserFilterSetting ufs) {
		WSColumnManager fcm = tbc.getFilterColumnManager();
		fcm.initColumns(ufs.getId());
		return fcm.getUserOrders();
	}

	/**
	 * Aplikuje sloupce z uloženého filtru na tabulku.
	 *
	 * @param ufs uložený filtr
	 */
	public void applyColumnsSettings(WSUserFilterSetting ufs) {
		WSColumnManager fcm = tbc.getFilterColumnManager();
		fcm.applySettings(ufs.getId());
	}

	/**
	 * Uloží sloupce filtru, pokud je u filtru nastaveno ukládání sloupců,
	 * jinak uložené sloupce smaže.
	 *
	 * @param ufs uložený filtr
	 * @param defaultUfs defaultní filtr
	 */
	public void saveColumns(WSUserFilterSetting ufs, WSUserFilterSetting defaultUfs) {
		WSColumnManager fcm = tbc.getFilterColumnManager();
		// -1 is passed when there is no default filter.
		int defaultId = defaultUfs != null ? defaultUfs.getId() : -1;
		fcm.initColumns(ufs.getId(), defaultId);
		if (ufs.isSaveColumns()) {
			fcm.setUserOrders(tbc.getSortableOrders());
			fcm.saveColumns();
		} else {
			fcm.deleteColumns();
		}
	}

	private Map<String, WSFilter> convertToSimpleMap(
			Map<String, List<WSFilter>> filters) {
		// LinkedHashMap keeps the property order of the parsed map.
		Map<String, WSFilter> filtersMap = new LinkedHashMap<>();
		for (String propertyName : filters.keySet()) {
			List<WSFilter> propFilters = filters.get(propertyName);
			if (propFilters != null && propFilters.size() > 0) {
				WSFilter propFilter;
				// A single filter is used as is. Several filters are joined with AND when the
				// loader returned an AndList, otherwise with OR. Null or empty lists are dropped.
				if (propFilters.size() == 1) {
					propFilter = propFilters.get(0);
				} else {
					propFilter = propFilters instanceof WSFilterFormLoader.AndList ? WSFilters
							.and(propFilters) : WSFilters.or(propFilters);
				}
				filtersMap.put(propertyName, propFilter);
			}

		}
		return filtersMap;
	}

	/**
	 * Uloží událost klepnutí na filtr - aktualizuje datum použití
	 *
	 * @param ufs uložený filtr
	 *
	 * @return true pokud ok
	 */
	public boolean saveFilterUsage(WSUserFilterSetting ufs) {
		WSUserFilterHelper helper = tbc.getVoBL().getProject()
				.getUserFilterHelper();
		try {
			helper.updateAfterUsage(ufs.getId());
		} catch (WSDaoException ex) {
			LOG.error("Could not save the filter usage.", ex);
			// The failure is only logged. useUserFilter does not check this result.
			return false;
		} finally {
			helper.dispose();
		}

		return true;
	}

}
