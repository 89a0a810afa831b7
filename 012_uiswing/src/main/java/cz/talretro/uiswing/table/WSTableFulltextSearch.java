/*
 * Builds a find bar inside the supplied panel for a table controller, with a close button, a text
 * field, previous/next buttons and an extended-search button. Each edit of the field starts a
 * whisperer whose loader asks a business-layer object for shortcuts matching the text and stores
 * them in whisperedVos. The previous/next actions map those shortcut ids to model rows through
 * WSVoTableModel and move the table selection among them. The bar is shown by a find action given
 * to the controller and by Ctrl+F on the table set through setTable, and hidden by the close
 * action or Escape. The loader and showFulltextPanel share lastText.
 */
package cz.talretro.uiswing.table;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSVOWhisperer;
import cz.talretro.uiswing.form.WSWhisperer;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSVoShortCut;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSTableFulltextSearch {

	private static final Logger LOG = LoggerFactory.getLogger(WSTableFulltextSearch.class);

	/**
	 * Ctrl+F; setTable passes this same instance to both register and unregister, so the old
	 * table's binding can be found and removed.
	 */
	private static KeyStroke defaultKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_DOWN_MASK | KeyEvent.CTRL_MASK);

	private WSTableBController tbc;

	private WSVOWhisperer whisperer;
	private JTable table;
	private JPanel fulltextPN;
	private WSTextField tf;
	private Action extSearchAction;
	private Action closeAction;
	private Action prevAction;
	private Action nextAction;
	private List<WSVoShortCut> whisperedVos = new ArrayList<WSVoShortCut>();
	private JButton previousBT;
	private JButton nextBT;
	private JButton extSearchBT;


	public WSTableFulltextSearch(WSScrollTableController scrollTableController, JPanel fulltextPN) {
		// The controller passed in must be a WSTableBController, or the cast throws
		// ClassCastException.
		this.tbc = (WSTableBController) scrollTableController;
		this.fulltextPN = fulltextPN;

		init();
	}

	private void init() {
		// The actions must exist before createAndDoLayoutComponents, which builds the buttons from
		// them, and the layout must run before initListeners, which attaches to the text field it
		// creates.
		prevAction = createFindPrevAction();
		nextAction = createFindNextAction();
		extSearchAction = createExtSearchAction();

		Action fullTextSearch = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				showFulltextPanel();
			}
		};
		WSUIUtil.initActionProps(fullTextSearch, WSBundleConstants.GID_ACTIONS, "fullTextSearch");
		tbc.getTableActions().setFindAction(fullTextSearch);

		closeAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				hideFulltextPanel();
			}
		};
		WSUIUtil.initActionProps(closeAction, WSBundleConstants.GID_ACTIONS, "close");

		createAndDoLayoutComponents();

		initListeners();
	}

	/**
	 * Factory called from init before the buttons are built; the default action opens the
	 * controller's find form.
	 */
	protected Action createExtSearchAction() {
		Action action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				tbc.getTableActions().showFindForm();
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "extSearch");
		return action;
	}

	private void createAndDoLayoutComponents() {
		fulltextPN.setLayout(new BorderLayout());

		JPanel innerPN = new JPanel(new BorderLayout());

		final WSToolBar westTB = new WSToolBar();
		westTB.setRollover(true);
		westTB.setFloatable(false);
		JButton closeBN = createFulltextButton(closeAction, true);
		closeBN.setIcon(WSUIUtil.createImageIcon("mac-close.png"));
		closeBN.setRolloverIcon(WSUIUtil.createImageIcon("mac-raised-close.png"));
		westTB.add(closeBN);
		tf = new WSTextField();
		tf.switchToDefaultFocusTraversalKeys();
		Dimension dim = tf.getPreferredSize();
		// Fixes the field width at 200 pixels and keeps the height the field prefers.
		tf.setPreferredSize(new Dimension(200, dim.height));
		westTB.add(tf);
		westTB.add(getFindPreviousButton());
		westTB.add(getFindNextButton());
		westTB.add(getExtSearchButton());

		WSToolBar eastTB = new WSToolBar();
		eastTB.setRollover(true);
		eastTB.setFloatable(false);

		innerPN.add(westTB, BorderLayout.WEST);
		innerPN.add(eastTB, BorderLayout.EAST);

		fulltextPN.add(innerPN, BorderLayout.CENTER);
	}

	/**
	 * Created on first call, which happens during layout; every later call returns the same
	 * button.
	 */
	public JButton getFindPreviousButton() {
		if (previousBT == null) {
			previousBT = createFulltextButton(prevAction, false);
		}
		return previousBT;
	}

	public JButton getFindNextButton() {
		if (nextBT == null) {
			nextBT = createFulltextButton(nextAction, false);
		}
		return nextBT;
	}

	public JButton getExtSearchButton() {
		if (extSearchBT == null) {
			extSearchBT = createFulltextButton(extSearchAction, false);
		}
		return extSearchBT;
	}

	/**
	 * Only the close button uses the icon-only style; the others are large toolbar buttons. All
	 * get the same flat look without border or focus painting.
	 */
	private JButton createFulltextButton(Action action, boolean iconOnly) {
		JButton button = iconOnly ? WSUISwingUtil.createIconOnlyButton(action)
				: WSUISwingUtil.createToolBarButton(action, WSUISwingUtil.SizeButton.LARGE);
		button.setOpaque(false);
		button.setBorderPainted(false);
		button.setRolloverEnabled(true);
		button.setFocusPainted(false);
		return button;
	}

	private void hideFulltextPanel() {
		fulltextPN.setVisible(false);
		stopWhisperer();
	}

	/**
	 * Holds the text of the last search. The loader writes it on each call, and showFulltextPanel
	 * puts it back into the field.
	 */
	private String lastText = "";

	private void showFulltextPanel() {
		if (!fulltextPN.isVisible()) {
			fulltextPN.setVisible(true);
			fulltextPN.revalidate();
			fulltextPN.repaint();
			// Only when the bar was hidden; setting the text fires the document listener, so the
			// last search runs again.
			tf.setText(lastText);
		}

		if (!tf.hasFocus()) {
			// The nested invokeLater moves the focus request two passes down the event queue, so
			// it runs after events already queued by the visibility change and revalidation.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							tf.requestFocus();
						}
					});
				}
			});
		}
	}

	private void stopWhisperer() {
		// The whisperer is null until the user first edits the field.
		if (whisperer != null && whisperer.isRunning()) {
			whisperer.stop();
		}
	}

	private void initListeners() {
		tf.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
					hideFulltextPanel();
				} else if (e.getKeyCode() == KeyEvent.VK_ENTER && (whisperer == null || !whisperer.isRunning() || whisperer.getPreselectedItemValue() == null)) {
					selectNextRow();
				}
			}
		});

		// Every edit, including the setText in showFulltextPanel, starts the whisperer if it is
		// idle. It also enables prev/next only while the field is not empty.
		tf.getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				processPrefixFilter();
				refreshActions();
			}
			@Override
			public void removeUpdate(DocumentEvent e) {
				processPrefixFilter();
				refreshActions();
			}
			@Override
			public void changedUpdate(DocumentEvent e) {
				processPrefixFilter();
				refreshActions();
			}
		});
	}

	private void processPrefixFilter() {
		readShortCutsByFullText();
	}

	protected Action createFindPrevAction() {
		Action prevAct = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				stopWhisperer();

				Set<Integer> whisperedRows = getWhisperedRows();

				int selected = tbc.getSelectedRowModelIndex();
				int prev = -1;
				// The rows are sorted ascending, so this keeps the last match before the
				// selection. With matches {2, 5, 9} and row 5 selected it picks 2; with row 1
				// selected prev stays -1 and nothing moves.
				for (Integer i : whisperedRows) {
					if (i >= selected) {
						break;
					}
					prev = i;
				}

				if (prev != -1 && prev != selected) {
					selectTbcRow(prev);
				}
			}
		};
		WSUIUtil.initActionProps(prevAct, WSBundleConstants.GID_ACTIONS, "prev");
		return prevAct;
	}

	protected Action createFindNextAction() {
		Action nextAct = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				selectNextRow();
			}
		};
		WSUIUtil.initActionProps(nextAct, WSBundleConstants.GID_ACTIONS, "next");
		return nextAct;
	}

	private void selectNextRow() {
		stopWhisperer();

		Set<Integer> whisperedRows = getWhisperedRows();

		int selected = tbc.getSelectedRowModelIndex();
		int next = -1;
		// Takes the first match after the selection, without wrapping. With {2, 5, 9}, row 5 goes
		// to 9 and row 9 stays put.
		for (Integer i : whisperedRows) {
			if (i > selected) {
				next = i;
				break;
			}
		}

		if (next != -1 && next != selected) {
			selectTbcRow(next);
		}
	}

	/**
	 * Converts the stored shortcut ids to model rows, dropping ids not present in the model. For
	 * any other model type the set is empty, so prev/next do nothing.
	 */
	protected Set<Integer> getWhisperedRows() {
		Set<Integer> whisperedRows = new TreeSet<Integer>();
		if (tbc.getTableModel() instanceof WSVoTableModel) {
			WSVoTableModel tm = (WSVoTableModel) tbc.getTableModel();
			// Iterates a snapshot array rather than the list the loader replaces or extends.
			WSVoShortCut[] whisperedVosAr = whisperedVos.toArray(new WSVoShortCut[0]);
			for (WSVoShortCut vos : whisperedVosAr) {
				int rn = tm.getRowNumber(vos.getId());
				if (rn != -1) {
					whisperedRows.add(rn);
				}
			}
		}
		return whisperedRows;
	}

	private void refreshActions() {
		boolean enableMove = !tf.getText().isEmpty();
		prevAction.setEnabled(enableMove);
		nextAction.setEnabled(enableMove);
	}

	private void readShortCutsByFullText() {
		whisperer = getWhisperer();
		if (!whisperer.isRunning()) {
			whisperer.start();
		}
	}

	/**
	 * Created once and tied to the text field. Its loader uses the form id and project of the
	 * controller's business object, so it searches the same form the table shows.
	 */
	private WSVOWhisperer getWhisperer() {
		if (whisperer == null) {
			final WSProject project = tbc.getVoBL().getProject();

			whisperer = new WSVOWhisperer(tf) {
				@Override
				protected VOWhispererLoader createDefaultWhispererLoader() {
					return new VOWhispererLoader() {
						@Override
						public List<WSWhisperer.WhispererItem> readAdepts(String text,
																		  int startIndex, int pageSize) {
							List<WSWhisperer.WhispererItem> adepts = new ArrayList<WSWhisperer.WhispererItem>();
							// the same text again means the next page of the same search
							boolean addWhisperedVos = WSValidationUtil.equals(lastText, text);
							lastText = text;
							if (WSValidationUtil.isBlank(text)) {
								// Blank text returns no items and leaves whisperedVos with its
								// previous matches.
								return adepts;
							}

							int fid = getFormId();
							if (fid != -1 && getProject() != null) {
								// A fresh business object per call, with the controller's settings
								// copied onto it. The finally block closes it whether or not the
								// read succeeds.
								WSValueObjectBL voBL = WSBLFactory.createBL(fid, null, getProject());
								voBL.copySettings(tbc.getVoBL());
								try {
									List<WSVoShortCut> newWhisperedVos = voBL.readShortCutsByFullText(text, startIndex, pageSize);
									if (addWhisperedVos) {
										WSTableFulltextSearch.this.whisperedVos.addAll(newWhisperedVos);
									} else {
										WSTableFulltextSearch.this.whisperedVos = newWhisperedVos;
									}
									for (WSVoShortCut sc : newWhisperedVos) {
										adepts.add(createWhispererItem(sc, text));
									}

								} catch (WSDaoException exc) {
									LOG.error("Could not read shortcut by full text.", exc);
								} catch (RuntimeException ex) {
									// Runtime failures are rethrown only when
									// WSUIUtil.testExceptions is set; otherwise they are logged
									// and an empty result is returned.
									if (WSUIUtil.testExceptions) {
										throw ex;
									}
									LOG.warn("Could not read shortcut by full text. Exception ignored.", ex);
								} finally {
									voBL.close();
								}
							} else {
								// Without a form id or project the search yields nothing.
								return new ArrayList<WSWhisperer.WhispererItem>();
							}
							return adepts;
						}
					};
				}

				@Override
				public void selectItem(boolean transferFocus) {
					if (isShownPopup()) {
						if (getPreselectedItemValue() instanceof WSWhisperer.WhispererItem) {
							WSWhisperer.WhispererItem wi = (WSWhisperer.WhispererItem) getPreselectedItemValue();
							selectTbcVoById(wi.getId());
						}
						stop();
					}
				}
			};

			whisperer.setPrototypeComponent(tf);

			whisperer.getWhispererLoader().setFormId(tbc.getVoBL().getFormInfo().getId());
			whisperer.getWhispererLoader().setProject(project);
		}
		return whisperer;
	}

	private void selectTbcVoById(int voId) {
		// Clears the controller's required-focus flag for the selection, then restores its
		// previous value.
		boolean refas = tbc.isRequiredFocusAfterSelectedRow();
		tbc.setRequiredFocusAfterSelectedRow(false);
		tbc.selectVoById(voId);
		tbc.setRequiredFocusAfterSelectedRow(refas);
	}

	private void selectTbcRow(int row) {
		boolean refas = tbc.isRequiredFocusAfterSelectedRow();
		tbc.setRequiredFocusAfterSelectedRow(false);
		tbc.selectRow(row);
		tbc.setRequiredFocusAfterSelectedRow(refas);
	}

	/**
	 * Moves the Ctrl+F binding from the old table to the new one. A null or disabled table gets no
	 * binding, and with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT the key also works while a child of the
	 * table has focus.
	 */
	public void setTable(JTable table) {
		JTable oldTable = this.table;
		this.table = table;

		if (oldTable != null) {
			oldTable.unregisterKeyboardAction(defaultKeyStroke);
		}

		if (table != null && table.isEnabled()) {
			Action showAction = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					showFulltextPanel();
				}
			};
			table.registerKeyboardAction(showAction, defaultKeyStroke, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		}
	}
}
