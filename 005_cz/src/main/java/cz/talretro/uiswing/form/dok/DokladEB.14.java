package cz.talretro.uiswing.form.dok;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSForeignKeyException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.custom.JednaPlusJednaMode;
import cz.talretro.service.dok.impl.CisloBalBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.VyrobniCislaHelper;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormEB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBCellRenderer;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.skl.VyrobniCislo;
import java.awt.Component;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Základní abstraktní formulář nad dokladem.
 *
 * @param <T> třída vo dokladu
 *
 */
@SuppressWarnings("serial")
public abstract class DokladEB<T extends Doklad> extends UctoFormEB<T> implements WSScannerEventListener {

  private static final Logger LOG = LoggerFactory.getLogger(DokladEB.class);

	protected class PolDoklTableBController extends UctoTableBController {

		private Action newPolObecAction;
		private Action newPolTextAction;
		private Action newPolUcetniAction;
		private Action stornoAction;
		private Action upAction;
		private Action downAction;
				
		private WSComboButton hromZmenyAction;
		
		private Action openCenikAction;		
		
		private Action jednaPlusJednaAction;
		
		@Override
		public void newVo(boolean bSaveOwnerMasterVoIfNeeded) {
			// Nothing is created when the owner document cannot be saved first.
			if (bSaveOwnerMasterVoIfNeeded && !saveOwnerMasterVoIfNeeded()) {
				return;
			}				
			T d = (T) DokladEB.this.getVo();
			// pokud je doklad bezpoložkový zobrazíme varování
			if (d.isBezPolozek()) {
				String msg = DokladEB.this.getMessage("doklBezPolNelzeVlozitPolozku", "Do bezpoložkového dokladu nelze vkládat položky.");				
				WSHlaseni.showWarning(msg);
				return;
			}		
			// Passes false because the owner document was already handled above.
			super.newVo(false);				
		}	
		
		@Override
		public void newVoWithCopySelectedVo() {
			PolDokl vo = (PolDokl) getSelectedRowVo();
			String msg = ((PolDoklBLImpl) getVoBL()).canCopyPol(vo);			
			// A non-empty message from canCopyPol means the copy is refused and states the reason.
			if (WSStringUtils.isNotEmpty(msg)) {
				WSHlaseni.showError(DokladEB.this.getOwnerForm(), msg);
				return;
			}
			super.newVoWithCopySelectedVo();
		}
		
		/**
		 * Returns true only when the item is a warehouse source, its price list item tracks serial
		 * numbers, the module is not obchod, and at least one serial number received on the item
		 * already has an issue reference. If the serial numbers cannot be loaded, the form is
		 * restored and the method returns false.
		 */
		protected boolean isDeletionForbiden(PolDokl pol) {
			// Item types other than PolFak and PolInt always count as warehouse sources.
			boolean zdrojProSkl = true;
			if (pol instanceof PolFak) {
				zdrojProSkl = ((PolFak) pol).isZdrojProSkl();
			}
			else if (pol instanceof PolInt) {
				zdrojProSkl = ((PolInt) pol).isZdrojProSkl();
			}
			if (!zdrojProSkl) {
				// položka není zdrojem pro sklad => smazat ji lze vždy
				return false;
			}
			if (pol.getCenik() != null && pol.getCenik().isEvidVyrCis() && !DokladEB.this.getModul().isObchod()) {
				VyrobniCislaHelper helper = ((PolDoklBLImpl) DokladEB.this.getDokladBL().getPolDoklBL()).getVyrobniCislaHelper();			 
				Set<VyrobniCislo> vyrobniCisla = null;
				try {
					vyrobniCisla = helper.getVyrobniCislaPrijataPoZmenach(pol);					
				}
				catch (WSDaoException ex) {
					LOG.error("Could not load serial numbers.", ex);
					String errMsg = DokladEB.this.getMessage("vyrobniCislaNepodariloSeNacist", "Nepodařilo se načíst výrobní čísla.");
					WSHlaseni.showError(errMsg, ex);
					restoreAfterCriticalError();										
					return false;
				}
				if (vyrobniCisla == null || vyrobniCisla.isEmpty()) {
					return false;
				}
				VyrobniCisloBLImpl vyrobniCisloBL = (VyrobniCisloBLImpl) getVoBL().getVoBL(7010);
				for (VyrobniCislo vyrobniCislo : vyrobniCisla) {
					try {
						// Each serial number is refreshed before its issue references are read, so
						// issues saved since it was loaded are also counted.
						vyrobniCisloBL.refresh(vyrobniCislo);
					}
					catch (WSDaoException ex) {
						LOG.error("Could not refresh the serial number: " + vyrobniCislo, ex);
						String errMsg = DokladEB.this.getMessage("zaznamNepodariloSmazat", "Záznam se nepodařilo smazat!");
						WSHlaseni.showError(errMsg, ex);
						restoreAfterCriticalError();
						return false;						
					}
					// One set reference from an invoice, internal or warehouse item is enough to
					// block the deletion.
					boolean bVydano = vyrobniCislo.getIdPolFakVydej() != null ||
							vyrobniCislo.getIdPolIntVydej() != null ||
							vyrobniCislo.getIdPolSkladVydej() != null;
					if (bVydano) {
						return true;
					}
				}
			}
			return false;
		}
		
		/**
		 * Mazání položky:
		 * a) pokud je položka persistent, tak je nejdřív vymazaná z databáze, poté je vymazaná z tabulky
		 * b) pokud je položka nověvytvořená, tak je vymazaná jenom z tabulky
		 */
		@Override
		protected boolean processDeleteVo(WSValueObject dbVo, WSValueObject tmVo) {
			PolDoklBLImpl polBL = (PolDoklBLImpl) this.getVoBL();
			PolDokl pol = (PolDokl) dbVo;
			
			if (!canDeletePolDokl(pol)) {
				return false;
			}
			
			// Items that were never persisted skip the link, serial number and save steps. Only
			// their fees are detached before they leave the table.
			if (!pol.isPersistent()) {
				// odpojení payslave, paymaster, payterm
				if (polBL.isPoplatkySupported()) {
					polBL.getPoplatkyHelper().removeAllPoplatky(pol);
				}				
				return super.processDeleteVo(dbVo, tmVo);
			}
			if (isDeletionForbiden(pol)) {
				// výrobní čísla již vyskladněna => nelze smazat
				WSHlaseni.showWarning("Položku není možné smazat protože některá výrobní čísla na ní již byla vyskladněna.");
				return false;
			}
			try {
				// If this check throws a DAO exception, the error is only shown and the deletion
				// goes on without asking the user.
				if (polBL.hasVazbaKrOpoctu(pol)) {
					String msg = DokladEB.this.getMessage("mazaniPolDoklPolKrWarning", 
							"Chystáte se smazat položku odpočtu, na kterou je navázána položka kurzového rozdílu ovlivňující DPH. Pokud se rozhodnete položku odpočtu přidat znovu, bude kurzový rozdíl vytvořen pomocí interního dokladu bez vlivu na DPH.\\n Opravdu chcete pokračovat?");					
					int option = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
					if (option != JOptionPane.YES_OPTION) {
						return false;
					}
				}
			} catch (WSDaoException e) {
				WSHlaseni.showError(e.getMessage());
			}
			
			if (polBL.isPoplatkySupported()) {
				polBL.getPoplatkyHelper().removeAllPoplatky(pol);//odpojení payslave, paymaster, payterm
			}
			// 1. beforeDelete
			try {
				// Failures in both beforeDelete calls are only reported, and the deletion
				// continues.
				polBL.beforeDelete(Collections.singletonList(pol));
			} catch (WSBusinessException e) {
				WSHlaseni.showError(e.getMessage());
			}
			T d = (T) pol.getDoklad();
			try {
				polBL.beforeDelete(pol);
			} catch (WSDaoException e) {
				WSHlaseni.showError(e.getMessage());
			}
			// 2. odebrání položky z dokladu
			d.removePolDokl(pol);
			if (DokladEB.this.getDokladBL().isJednaPlusJednaApplicable(d, JednaPlusJednaMode.AUTOMATIC)) {
				DokladEB.this.getDokladBL().applyJednaPlusJedna(d);
			}
			DokladEB.this.getDokladBL().refreshAllSumyByPolozky(d);
			d.setDirty(true);
			// 1. evict
			try {
				// A DAO failure while evicting stops the whole deletion before the document is
				// saved. A business failure is only shown.
				getVoBL().evict(pol);
			} catch (WSDaoException ex) {
				DokladEB.this.interrupt(ex);
				return false;
			} catch (WSBusinessException ex) {
				WSHlaseni.showError(ex.getMessage());
			}
			// 2. save
			boolean result = false;
			try {
				// The table row is removed only when the document save succeeds. On any exception
				// result stays false.
				result = DokladEB.this.saveVoExc(d, false, false);
			} catch (WSStaleStateException ex) {
				String errMsg = DokladEB.this.getMessage("zaznamNepodariloSmazat", "Záznam se nepodařilo smazat!");
				errMsg += "\n" + DokladEB.this.getMessage("duvod", "Důvod") + ": " + ex.getLocalizedMessage();
				WSHlaseni.showError(errMsg, ex);
				restoreAfterCriticalError();
			} catch (WSDaoException ex) {
				String errMsg = DokladEB.this.getMessage("zaznamNepodariloSmazat", "Záznam se nepodařilo smazat!");
				if (ex instanceof WSForeignKeyException) {
					errMsg += "\n" + ex.getLocalizedMessage();
				} 
				else if (ex instanceof WSDaoLocalizedException) {
					errMsg += "\n" + ex.getLocalizedMessage();
				}
				else {
					errMsg += "\n" + DokladEB.this.getMessage("formDaoException", "Nastal problém v komunikaci s datovým zdrojem.");
				}
				WSHlaseni.showError(errMsg, ex);				
				restoreAfterCriticalError();
			} catch (WSBusinessException ex) {
				String errMsg = DokladEB.this.getMessage("zaznamNepodariloSmazat", "Záznam se nepodařilo smazat!");
				WSHlaseni.showError(errMsg, ex);
			}
			// 3. odstranění z tabulky B		
			if (result) {
				int viewRowIndex = getSelectedRowViewIndex();
				PolDokl selPol = (PolDokl) getSelectedRowVo();
				WSDefaultTableModel polTM = getTableModel();
				// The row is found by id in the model. If it is missing (-1), an internal error is
				// reported, but the selection step below still runs.
				int rowIndex = polTM.getRowNumber(pol.getId());
				if (rowIndex != -1) {
					polTM.removeRow(rowIndex);
				} 
				else {
					WSHlaseni.showInternalError("Položka#" + pol.getId() + " není v B tabulce obsažena.", this, "deleteVo()");
				}				
				// 4. změna výběru aby selektoval správnou věc...				
				if (pol.equalsIgnoreVersion(selPol)) {
					Collection newPolozky = polTM.getData();
					int rowCount = newPolozky.size();
					// Example: with 5 rows, deleting view row 4 leaves 4 rows, so the index is
					// clamped to 3. An emptied table gives -1, and the next block is skipped.
					if (viewRowIndex > rowCount - 1) {
						viewRowIndex = rowCount - 1;
					}
					if (viewRowIndex >= 0) {						
						int modelRowIndex = convertRowIndexToModel(viewRowIndex);
						PolDokl newSelVo = (PolDokl) polTM.getRowObject(modelRowIndex);
						if (newPolozky.contains(newSelVo)) {
							getTableBPane().scrollRowToVisible(viewRowIndex);
							if (isRequiredFocusAfterSelectedRow()) {
								SwingUtilities.invokeLater(() -> getTable().requestFocus());
							}
						}
					}
				} 				
			}
			return result;
		}				
		
		private boolean canDeletePolDokl(PolDokl pol) {					 
			// Items that were never persisted have no database links and can always be deleted
			// here.
			if (pol.isPersistent()) {
				PolDoklBLImpl polBL = (PolDoklBLImpl) getVoBL();
				
				try {
					polBL.overVazbyBeforeDelete(pol);
				} catch (WSDaoException ex) {
					String errMsg = DokladEB.this.getMessage("zaznamNepodariloSmazat", "Záznam se nepodařilo smazat!");
					WSHlaseni.showError(errMsg, ex);
					restoreAfterCriticalError();
					return false;
				} catch (WSBusinessException ex) {
					WSHlaseni.showError(ex.getLocalizedMessage(), ex);								
					return false;
				}
			}
			return true;
		}
		
		/**
		 * If an editor form exists, it is closed and its data is discarded. Otherwise the data is
		 * reloaded, or, when auto loading is off, a parent EB form is refreshed later and a parent
		 * browser form is disposed.
		 */
		private void restoreAfterCriticalError() {
			WSFormE editorForm = getEditorForm();
			if (editorForm != null) {
				// ukonči formulář s nezachováním dat, pokud existuje jako editor
				editorForm.interrupt();
			}
			else {
				if (isAutoLoadingEnabled()) {
					reloadData();
				}
				else {
					 WSFormPane parentForm = getParentForm();	
					if (parentForm instanceof WSFormEB) {
						((WSFormEB)parentForm).invokeLaterRefreshVo();
					}
					else if (parentForm instanceof WSFormB) {
						(	(WSFormB)parentForm).dispose();
					}					
				}
			}	
		}
		
		protected final WSTableBCellRenderer createDefaultRenderer() {
			return new WSTableBCellRenderer() {

				@Override
				public void adjustTableCellRendererComponent(Component comp, JTable table, Object cellValue, Object rowValue, boolean isSelected, boolean hasFocus, int row, int column, String propertyName) {
					adjustTableCellRendererComponent(comp, table, cellValue, (PolDokl) rowValue, isSelected, hasFocus, row, column, propertyName);
				}
				
				void adjustTableCellRendererComponent(Component comp, JTable table, Object cellValue, PolDokl polDokl, boolean isSelected, boolean hasFocus, int row, int column, String propertyName) {
					// přeškrtnutí stornovaných položek
					if (polDokl.isStorno() && comp instanceof JLabel) {
						WSUISwingUtil.strikeText((JLabel)comp);						
					}
					
					// The sentinel is matched by exact double equality, and only for Double cells
					// of the rezervovatMj column.
					if ("rezervovatMj".equals(propertyName) && cellValue instanceof Double && 9.999999999999E12 == ((Double)cellValue).doubleValue()  && comp instanceof JLabel) {
						// rezervovatMj = nekonečná hodnota => rezervuje se zbývající množství
						// ve sloupci má být hodnota = 0								
						adjustTableCellValueFormat(comp, 0D, "rezervovatMj");																		
					}
				}							
			}; 
		}

		public boolean isRowEditable(WSValueObject vo) {
			return DokladEB.this.getPolDoklBL().isVoEditable(vo);
		}

		public boolean isRowDeletable(WSValueObject vo) {
			return DokladEB.this.getPolDoklBL().isVoDeletable(vo);
		}		
		
		public void refreshActions() {
			super.refreshActions();

			PolDokl pol = (PolDokl) getSelectedRowVo();

			Action newWithCopyAction = getTableActions().getNewWithCopyAction();
			if (newWithCopyAction != null) {
				// nelze kopirovat autogenerovane polozky, automaticke zaokrouhleni a polozky poplatku
				boolean bCopy = newWithCopyAction.isEnabled() && pol != null && !pol.isAutogen() && !pol.isAutoZaokr() && pol.getPoplatekParentPolDokl() == null;
				newWithCopyAction.setEnabled(bCopy);
			}

			// určíme jestli je položka persistentní a souběžně i selektovaná
			boolean bPersistentSelected = pol != null && pol.isPersistent();
			// editovat lze pouze persistent položky
			boolean bEdit = bPersistentSelected && isEditationEnabled(pol);
			boolean bNew = isCreationEnabled();

			if (newPolObecAction != null) {
				newPolObecAction.setEnabled(bNew);
			}
			if (newPolUcetniAction != null) {
				newPolUcetniAction.setEnabled(bNew);
			}
			if (newPolTextAction != null) {
				newPolTextAction.setEnabled(bNew);
			}
			if (stornoAction != null) {
				int polDoklFormId = getVoBL().getFormInfo().getId();
				// zkontrolujeme funkční oprávnění, zda uživatel nemá zakázánu akci Storno
				boolean bStornoEnabled = bPersistentSelected 
						&& DokladEB.this.getUctoProject().hasFeaturePrivilege(polDoklFormId, UctoPristPravaFeatures.Storno)
						&& !DokladEB.this.isPolDoklStornoLockEnabled()
						&& isUpdateModeEnabled() 
						&& isRowEditable(pol);
				stornoAction.setEnabled(bStornoEnabled);
			} 

			if (openCenikAction != null) {
				boolean bOpenCenikEnabled = pol != null && pol.getCenik() != null;
				openCenikAction.setEnabled(bOpenCenikEnabled);
			}

			if (upAction != null && downAction != null) {
				boolean bMoveUpEnabled = bEdit;
				boolean bMoveDownEnabled = bEdit;

				if (pol != null && bEdit) {
					// umožňujeme nastavovat pořadí pouze v případě, že řazení probíhá ve sloupci cisRad
					IOrder[] orders = getVoBL().getOrder();
					// A null or empty order counts as the default cisRad order. Only the first
					// sort key is checked, and a descending cisRad disables moving.
					boolean bSupportedOrder = orders == null || orders.length == 0 || orders[0].equals(WSOrder.asc("cisRad"));
					bMoveUpEnabled &= bSupportedOrder;
					bMoveDownEnabled &= bSupportedOrder;

					int selRow = getSelectedRowViewIndex();
					int rowCount = getTableModel().getRowCount();
					// Example: with 3 rows, view row 0 can only move down and view row 2 can only
					// move up.
					bMoveUpEnabled &= rowCount > 1 && selRow > 0;
					bMoveDownEnabled &= rowCount > 1 && selRow < rowCount - 1;

					// položka typu generovaný řádek se nesmí přemisťovat
					bMoveUpEnabled &= !pol.isAutoZaokr() && !pol.isAutogen();
					bMoveDownEnabled &= !pol.isAutoZaokr() && !pol.isAutogen();
					// Because of the check above, selRow + 1 is always inside the table. It is
					// converted to a model index because the view may be sorted.
					if (bMoveDownEnabled) {
						// generovaný řádek o jedno níže - neupravujeme
						int modelRowIndex = convertRowIndexToModel(selRow + 1);
						PolDokl nextPol = (PolDokl) getTableModel().getRowObject(modelRowIndex);
						if (nextPol == null || nextPol.isAutoZaokr() || nextPol.isAutogen()) {
							bMoveDownEnabled = false;
						}
					}	
				}		
				upAction.setEnabled(bMoveUpEnabled);		
				downAction.setEnabled(bMoveDownEnabled);

				T d = (T) DokladEB.this.getVo(); 
				if (hromZmenyAction != null) {
					hromZmenyAction.setEnabled(d != null && d.isPolozkovy());
				}
				if (d != null) {
					if (jednaPlusJednaAction != null) {
						// Manual 1+1 is offered only for documents that are already persisted.
						jednaPlusJednaAction.setEnabled(DokladEB.this.getDokladBL().isJednaPlusJednaApplicable(d, JednaPlusJednaMode.MANUAL) && d.isPersistent());
					}
					// aplikuj stav 1+1					
					if (DokladEB.this.getDokladBL().isJednaPlusJednaActivated(d, null)) {
						DokladEB.this.setHardNoOfItems(1);
					}
					else {
						DokladEB.this.restoreEANPocetKSEditability();
					}
				}
			}
		}	
		
		/**
		 * Varianta deleteVos pro doklady. Maže položky po jedné, při první neúspěšné skončí.
		 */
		protected boolean processDeleteVos(WSValueObject[] vos) {
			for (WSValueObject vo: vos) {
				if (!processDeleteVo(vo, vo)) {
					return false;
				}
			}
			return true;
		}
		
		public boolean saveVosAfterMove(final boolean moveUp) {
			((Doklad)DokladEB.this.getVo()).setDirty(true);
			return saveVoIfNeeded();
		}
	}
	
	/** Konstanta číselník formulář položek dokladu */
	protected int polDoklFormId;
	/** Action - provedení skutečného stornování položky dokladu */
	private Action stornoAction;	
	/**
	 * Zobrazí formulář čísel balíků
	 * @param d doklad jehož čísla balíků se zobrazují
	 * @throws WSBusinessException při chybě vytvoření čísel balíků
	 */
	private void showCislaBal(Doklad d) throws WSBusinessException {
		// The numbers are created before the browser opens, so the form can show them for this
		// document.
		CisloBalBLImpl cisBL = (CisloBalBLImpl)getVoBL().getVoBL(20040);		
		cisBL.vytvorCisla(Collections.singletonList(d));
		WSFilters.WSFilter filter = cisBL.createFilterForDoklad(d);
		WSFormB formB = null;		
		try {
			formB = WSFormFactory.createBrowserForm(20040, this, true, false);
			formB.setModal(true);				
			formB.getTableBController().enableTableChecker();
			formB.getVoBL().putSecondaryFilter(filter);
			formB.showForm();
			// The package count is read again only when the form is accepted. The form is disposed
			// in every case.
			if (formB.isAccepted()) {
				int count = cisBL.readRowCount(filter);
				d.setBalikPocet(count);
			}			
		} catch (WSDaoException ex) {
			interrupt(ex);
		} finally {
			if (formB != null) {
				formB.dispose();
			}
		}																								
	}	
}
