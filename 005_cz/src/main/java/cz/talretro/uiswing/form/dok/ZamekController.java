/*
 * Sets the zamekK value of value objects from a toolbar combo button on a browse form (WSFormB) or
 * an edit form (WSFormE). Each menu action gathers the selected objects, or the form's current
 * one, and drops those already at the target key or not changeable. Unlocking must be confirmed,
 * and then a progress task mass-updates "zamekK" through the form's BL. When a Doklad whose date
 * lies in a locked period is unlocked, its id and that period's key are kept in odemceneBuffer,
 * and zamkniAUlozOdemknute later puts those keys back on documents that are still unlocked.
 * refreshActions keeps the enabling, default action, text and icon in step with the selection.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.WSApplicationException;
import cz.talretro.WSProject;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.w.impl.ZamekBLImpl;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.Zamekable;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.w.Zamek;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * T must be both a WSValueObject and Zamekable, so the same objects can be read for getZamekK and
 * passed to the project's privilege checks and the BL update.
 */
public class ZamekController<T extends WSValueObject & Zamekable>
{

	private static final Logger LOG = LoggerFactory.getLogger(ZamekController.class);

	/**
	 * Set by either constructor; instanceof checks on it decide whether to save before locking and
	 * where the selection is read from.
	 */
	private final WSForm<T> form;
	/**
	 * Created lazily by getZamekComboButton and stays null while the project or user does not
	 * allow locking.
	 */
	private WSComboButton zamekBT;
	private Action otevritAction;
	private Action prohlednutoAction;
	private Action polozamknoutAction;
	private Action zamknoutAction;
	private ShowMenuListener showMenuAction;

	public ZamekController(final WSFormB<T> formB)
	{
		this.form = formB;
	}

	public ZamekController(final WSFormE<T> formE)
	{
		this.form = formE;
	}

	/**
	 * Pops up the combo's menu at the mouse position only while enabled; refreshActions enables it
	 * only when the selected objects hold more than one distinct zamekK.
	 */
	public class ShowMenuListener extends MouseAdapter
	{
		private boolean enable = false;

		@Override
		public void mousePressed(final MouseEvent e)
		{
			if (enable)
			{
				zamekBT.getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
			}
		}

		public void setEnable(final boolean enable)
		{
			this.enable = enable;
		}
	}

	/**
	 * The prohlednuto item is added only for accountant or admin users, so prohlednutoAction can
	 * stay null. The lock action is the initial default.
	 */
	private WSComboButton createZamekComboButton()
	{
		final WSComboButton bt = WSUISwingUtil.createToolBarComboButton(WSUISwingUtil.SizeButton.LARGE);
		WSUIUtil.initActionProps(bt.getButtonAction(), WSBundleConstants.GID_ACTIONS, "zamekNastavit", true, true, true, false);
		UctoProject project = (UctoProject) form.getVoBL().getProject();
		bt.addMenuAction(getOtevritAction());
		if (project.isUzivUcetni() || project.isUzivAdmin())
		{
			bt.addMenuAction(getProhlednutoAction());
		}
		bt.addMenuAction(getPolozamknoutAction());
		bt.addMenuAction(getZamknoutAction());
		bt.setDefaultAction(getZamknoutAction());
		bt.setDefaultActionEnable(true);
		return bt;
	}

	/**
	 * Returns null when advanced locking is not supported or the user lacks the right to lock, so
	 * callers must handle null. The button and its mouse listener are built once and reused.
	 */
	public WSComboButton getZamekComboButton()
	{
		UctoProject project = (UctoProject) form.getVoBL().getProject();
		if (project.isZamykaniPokrocileSupported() && project.getUzivatel().isPravoZamykat())
		{
			if (zamekBT == null)
			{
				zamekBT = createZamekComboButton(); 
				showMenuAction = new ShowMenuListener();
				zamekBT.addMouseListener(showMenuAction);
			}
			return zamekBT;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Each action is built once, so the null checks in refreshActions show which actions the
	 * button actually holds.
	 */
	private Action getOtevritAction()
	{
		if (otevritAction == null)
		{
			otevritAction = createZamekAction("zamek.otevreno", "zamekOtevrit");
		}
		return otevritAction;
	}

	private Action getProhlednutoAction()
	{
		if (prohlednutoAction == null)
		{
			prohlednutoAction = createZamekAction("zamek.prohlednuto", "zamekProhlednuto");
		}
		return prohlednutoAction;
	}

	private Action getPolozamknoutAction()
	{
		if (polozamknoutAction == null)
		{
			polozamknoutAction = createZamekAction("zamek.polozamceno", "zamekPolozamknout");
		}
		return polozamknoutAction;
	}

	private Action getZamknoutAction()
	{
		if (zamknoutAction == null)
		{
			zamknoutAction = createZamekAction("zamek.zamceno", "zamekZamknout");
		}
		return zamknoutAction;
	}

	/**
	 * zamekK is the key this action applies. Focus goes to the form at once and again after
	 * pending events are handled, both before setZamky runs.
	 */
	private Action createZamekAction(final String zamekK, final String itemName)
	{
		final Action action = new AbstractAction()
		{
			@Override
			public void actionPerformed(final ActionEvent e)
			{
				SwingUtilities.invokeLater(form::requestFocusInWindow);	// zpozdeny .requestFocusInWindow
				form.requestFocusInWindow();
				setZamky(zamekK);
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, itemName, true, true, true, false);
		return action;
	}

	/**
	 * Both "zamek.zamceno" and "zamek.polozamceno" count as locked; any other key, null included,
	 * counts as unlocked.
	 */
	private boolean isZamknuto(String zamekK)
	{
		return "zamek.zamceno".equals(zamekK) || "zamek.polozamceno".equals(zamekK);
	}

	private void setZamky(final String zamekK)
	{
		boolean bNewZamceno = isZamknuto(zamekK);

		// On an edit form, locking first runs doActionsBeforeSave, and any pending change is
		// saved; if either step fails, nothing is changed.
		if (form instanceof WSFormE)
		{
			if (bNewZamceno && !((WSFormE<?>) form).doActionsBeforeSave())
			{
				return;
			}
			if (!((WSFormE<?>) form).saveVoIfNeeded())
			{
				return;
			}
		}

		// existuji identicky zamky jako je novy?
		List<T> selectedVos = getSelectedVos();
		// Example: three selected, one already at zamekK and one outside the accounting period,
		// leaves one object to update.
		List<T> vos = new ArrayList<T>();
		for (T selectedVo : selectedVos)
		{
			if (zamekK.equals(selectedVo.getZamekK()))
			{
				continue;
			}

			// muze byt updatovan?
			WSProject project = form.getVoBL().getProject();
			boolean bUpdateable = isVoChangePossible(selectedVo, project);
			if (!bUpdateable)
			{
				continue;
			}

			vos.add(selectedVo);
		}

		// If nothing is left to change, no dialog is shown and no update is made.
		if (vos.isEmpty())
		{
			return;
		}

		// je potreba potvrzeni pro odemknuti 
		if (!bNewZamceno)
		{
			int result = WSHlaseni.showConfirm(form, getOdemknoutMsg(vos), JOptionPane.YES_NO_OPTION);
			if (result != JOptionPane.YES_OPTION)
			{
				return;
			}
		}

		if (vos.size() > 1)
		{
			// rekne, ze zamek se nastavi na vsech max. danemu dokladu (dle prav, datumu a puvodniho nastaveni)

			String newZamek = form.getBundle().getTitle(WSBundleConstants.GID_DIALS, zamekK, false);
			String msg = form.getMessage("dokladVybraneNastaveniZamku",
					"Na vybraných dokladech bude zámek nastaven na %p.\nPočet vybraných dokladů je %p.",
					new Object[]{newZamek, vos.size()});
			WSHlaseni.showInfo(form, msg);
		}

		// The old key is still on each vo here, so unlocking transitions can be recorded before
		// the update changes it.
		for (T vo : vos)
		{
			addToOdemceneIfNeeded(vo, vo.getZamekK(), zamekK);
		}

		// progress akce
		Frame ownerFrame = form.getGui().getFrame();
		// The update runs under a progress dialog; success refreshes the form, and a
		// WSApplicationException is shown as an error.
		WSProgressProcess process = new WSProgressProcess(ownerFrame);
		SetNewZamkyTask setNewZamky = new SetNewZamkyTask(zamekK, WSValueObjectUtils.getListOfVosIds(vos));
		process.setTask(setNewZamky);
		try
		{
			process.processAndCatchForeignExceptions();
			form.refreshAll();
		}
		catch (WSApplicationException ex)
		{
			String errMsg = form.getMessage("zamkyNastavitChyba", "Zámky se nepodařilo nastavit.");
			WSHlaseni.showError(errMsg, ex);
		}
	}

	/**
	 * Sets one zamekK on all the given ids in a single BL update.
	 */
	private class SetNewZamkyTask extends WSRunnableTask
	{
		private final String zamekK;
		private final List<Integer> voIds;

		public SetNewZamkyTask(String zamekK, List<Integer> voIds)
		{
			this.zamekK = zamekK;
			this.voIds = voIds;
			setMessage(WSConfig.getMessageTitle("massUpdateProgressInfoZamcObd",
					"Probíhá změna zámku ..."));
		}

		public void processRun() throws Throwable
		{
			Map<String, Object> newValues = new HashMap<String, Object>();
			newValues.put("zamekK", zamekK);
			form.getVoBL().update(newValues, voIds);
		}
	}

	/**
	 * Enabling is computed once for all actions: the form must be in update mode, the user must
	 * have the right to lock, and at least one selected object must pass isVoChangePossible. With
	 * an empty selection bVoEnable stays false, so everything is disabled.
	 */
	public void refreshActions()
	{
		List<T> vos = getSelectedVos();

		if (otevritAction != null || prohlednutoAction != null || polozamknoutAction != null || zamknoutAction != null)
		{
			UctoProject project = (UctoProject) form.getVoBL().getProject();
			boolean bEnabledAll = form.isUpdateModeEnabled() && project.getUzivatel().isPravoZamykat(); 
			boolean bVoEnable = false;
			for (T vo : vos)
			{
				if (!bEnabledAll)
				{
					break;
				}
				bVoEnable = isVoChangePossible(vo, project);
				if (bVoEnable)
				{
					// pokud alespon jeden doklad je updatebilni, zpristupni menu
					break;
				}
			}
			bEnabledAll &= bVoEnable;
			if (otevritAction != null)
			{
				otevritAction.setEnabled(bEnabledAll);
			}
			if (prohlednutoAction != null)
			{
				prohlednutoAction.setEnabled(bEnabledAll);
			}
			if (polozamknoutAction != null)
			{
				polozamknoutAction.setEnabled(bEnabledAll);
			}
			if (zamknoutAction != null)
			{
				zamknoutAction.setEnabled(bEnabledAll);
			}

		}

		// This call may create the button. If every selected object has the same key, the default
		// action toggles: a locked key gives otevrit and any other key gives zamknout. Example:
		// all at "zamek.polozamceno" gives otevrit. With mixed keys or an empty selection, the
		// generic text and the lock icon are shown and the default is left unchanged.
		if (getZamekComboButton() != null)
		{
			List<String> zamky = WSValueObjectUtils.getListOfPropertyValues(vos, (vo) -> vo.getZamekK());
			// vyhodi identicke zamky => v setu zustanou pouze uzamky vzajemne rozdilne
			Set<String> zamkySet = new HashSet<String>(zamky);
			String actionName;
			Icon icon;
			if (zamkySet.size() == 1)
			{
				Action defaultAction = isZamknuto(zamkySet.iterator().next()) ? getOtevritAction() : getZamknoutAction();
				getZamekComboButton().setDefaultAction(defaultAction);
				actionName = (String) defaultAction.getValue(Action.NAME);
				icon = (Icon) defaultAction.getValue(Action.SMALL_ICON);
			}
			else
			{
				actionName = form.getButtonText("zamek");
				icon = (Icon) getZamknoutAction().getValue(Action.SMALL_ICON);
			}
			getZamekComboButton().setText(actionName);
			getZamekComboButton().setIcon(icon);

			// show menu action allowed only if we can choose another menu action
			showMenuAction.setEnable(zamkySet.size() > 1);
		}
	}

	/**
	 * Requires update privilege for this form's id; a Doklad also needs its document date inside
	 * the accounting period.
	 */
	private boolean isVoChangePossible(WSValueObject vo, WSProject project)
	{
		boolean bUpdateable = project.hasUpdatePrivilege(form.getFormInfo().getId(), vo);
		if (bUpdateable && vo instanceof Doklad)
		{
			bUpdateable = project.isDatumVUcetnimObdobi(((Doklad) vo).getDatumDokladu());
		}
		return bUpdateable;
	}

	/**
	 * A browse form uses the table selection; with no selection, or on an edit form, it falls back
	 * to the form's current vo. The result can still be empty.
	 */
	@SuppressWarnings("unchecked")
	private List<T> getSelectedVos()
	{
		List<T> vos = new ArrayList<>();
		if (form instanceof WSFormB)
		{
			vos = ((WSFormB<T>) form).getTableBController().getSelectedVosList();
		}
		// neni-li nic vybrano, pouzije se aktualni vo formulare
		if (vos.isEmpty())
		{
			T vo = form.getVo();
			if (vo != null)
			{
				vos.add(vo);
			}
		}
		return vos;
	}

	/**
	 * Maps a document id to the locked key of the period its date falls in. Entries persist across
	 * setZamky calls until a fully successful zamkniAUlozOdemknute clears them.
	 */
	private final Map<Integer, String> odemceneBuffer = new LinkedHashMap<Integer, String>();

	/**
	 * Only a Doklad going from locked to unlocked is recorded, and only if the Zamek found for its
	 * date, module key and ucetni flag is itself locked. Example: unlocking a "zamek.zamceno"
	 * document in a period whose Zamek is "zamek.polozamceno" stores id → "zamek.polozamceno".
	 * Locking an unlocked document removes its entry. A lookup error is shown and nothing is
	 * added.
	 */
	private void addToOdemceneIfNeeded(T vo, String oldZamekK, String newZamekK)
	{
		if (!(vo instanceof Doklad))
		{
			return;
		}

		Doklad d = (Doklad) vo;
		boolean bOldZamknuto = isZamknuto(oldZamekK);
		boolean bNewZamknuto = isZamknuto(newZamekK);
		if (!bNewZamknuto && bOldZamknuto)
		{
			// odemykani
			try (ZamekBLImpl zamkyBL = (ZamekBLImpl) WSBLFactory.createBL(UctoFormConstants.ZAMKY_ID, form.getVoBL().getProject()))
			{
				Zamek zamek = zamkyBL.findZamek(d.getDatumDokladu(), form.getVoBL().getModulKey(), d.isUcetni());
				if (zamek != null && isZamknuto(zamek.getZamekK()))
				{
					odemceneBuffer.put(vo.getId(), zamek.getZamekK());
				}
			}
			catch (WSDaoException ex)
			{
				String errMsg = form.getMessage("zamekHledaniObdobiChyba",
						"Chyba během hledání zamčeného období.");
				WSHlaseni.showError(errMsg, ex);
			}
		}
		else if (bNewZamknuto && !bOldZamknuto)
		{
			// zamykani 
			odemceneBuffer.remove(vo.getId());
		}
	}

	/**
	 * Does nothing when the buffer is empty. The buffer is cleared only when the number of updated
	 * rows equals its size; otherwise an error is shown and the entries stay for a later call.
	 * Example: 3 ids with one relocked meanwhile gives 2 updates ≠ 3, so the buffer is kept.
	 */
	public void zamkniAUlozOdemknute()
	{
		if (odemceneBuffer.isEmpty())
		{
			return;
		}

		Frame ownerFrame = form.getGui().getFrame();
		WSProgressProcess process = new WSProgressProcess(ownerFrame);
		ProcessZamkyInZamkObdTask processZamkyInZamkObd = new ProcessZamkyInZamkObdTask();
		process.setTask(processZamkyInZamkObd);
		String errMsg = form.getMessage("zamekAutoZamknutiChyba",
				"U některých dokladů v zamčeném období se nepodařilo provést automatické zamknutí.");
		try
		{
			process.processAndCatchForeignExceptions();
			if (form instanceof WSFormE)
			{
				((WSFormB<?>) form.getOwnerForm()).refreshAll();
			}
			if (processZamkyInZamkObd.zamknutoCnt == odemceneBuffer.keySet().size())
			{
				WSHlaseni.showInfo(getNastavitZamekMsg(processZamkyInZamkObd.zamknutoCnt));
				odemceneBuffer.clear();
			}
			else
			{
				WSHlaseni.showError(errMsg);
			}
		}
		catch (WSApplicationException ex)
		{
			WSHlaseni.showError(errMsg, ex);
		}
	}

	/**
	 * Sums the counts returned by each BL update, which zamkniAUlozOdemknute compares with the
	 * buffer size.
	 */
	private class ProcessZamkyInZamkObdTask extends WSRunnableTask
	{
		private int zamknutoCnt = 0;

		public ProcessZamkyInZamkObdTask()
		{
			setMessage(WSConfig.getMessageTitle("massUpdateProgressInfoZamcObd",
					"Probíhá změna zámku ..."));
		}

		/**
		 * Re-reads the buffered ids, keeps those still unlocked, and groups them by their buffered
		 * key, so that one update runs for each distinct key. Ids that can no longer be read add
		 * nothing to the count.
		 */
		public void processRun() throws Throwable
		{
			Map<String, Set<Integer>> voIds = new HashMap<String, Set<Integer>>();
			WSFilters.WSFilter inFilter = WSFilters.in("id", odemceneBuffer.keySet());
			List<T> vos = form.getVoBL().readTO(inFilter, false);
			for (T vo : vos)
			{
				String zamekK = odemceneBuffer.get(vo.getId());
				if (!isZamknuto(vo.getZamekK()))
				{
					if (!voIds.containsKey(zamekK))
					{
						voIds.put(zamekK, new HashSet<>());
					}
					voIds.get(zamekK).add(vo.getId());
				}
			}
			
			for (String zamekK : voIds.keySet())
			{
				Map<String, Object> newValues = new HashMap<String, Object>();
				newValues.put("zamekK", zamekK);
				zamknutoCnt += form.getVoBL().update(newValues, new ArrayList<>(voIds.get(zamekK)));
			}
		}
	}

	/**
	 * Exactly one object gets the singular question; any other count gets the plural one.
	 */
	private String getOdemknoutMsg(List<T> vos)
	{
		return vos.size() == 1 ?
			form.getMessage("dokladChceteDokladOdemknout", "Opravdu chcete doklad odemknout?") :
			form.getMessage("dokladChceteOdemknoutVybrane", "Opravdu chcete odemknout vybrané doklady?");
	}

	/**
	 * Exactly one gets the singular message; otherwise the count fills the %p placeholder.
	 */
	private String getNastavitZamekMsg(int pocet)
	{
		return pocet == 1 ? form.getMessage("zamekAutoZamknutiOkJedenDoklad",
			"U odemknutého dokladu spadajícího do zamčeného období\nbyl automaticky nastaven zámek.") :
				form.getMessage("zamekAutoZamknutiOkViceDokladu",
					"U %p odemknutých dokladů spadajících do zamčeného období\nbyl automaticky nastaven zámek.",
					new Object[]{pocet});
	}

}
