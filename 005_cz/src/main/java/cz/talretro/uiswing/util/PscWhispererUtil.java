/*
 * Links a postal-code field and a municipality field so that typing in either one suggests
 * postal-code records, and choosing a suggestion fills both fields and the country combo box.
 * createCityAndPscWhisperer builds two PscCityWhisperer instances that share the same country box
 * and project, each pointing at the other field as its pair, and attaches a PscCityKeyAdapter to
 * each field. After a keystroke that changed the text, the adapter starts its whisperer. The
 * loader's readAdepts lists matching rows filtered by country, and readAdept reloads the full Psc
 * record for the chosen item.
 */
package cz.talretro.uiswing.util;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSVOWhisperer;
import cz.talretro.uiswing.form.WSWhisperer;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSVoShortCut;
import cz.talretro.vo.adr.Psc;
import cz.talretro.vo.adr.Stat;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class, ktera umoznuje vytvoreni whispereru na PSC + obec.
 */
public final class PscWhispererUtil {
	private static final Logger LOG = LoggerFactory.getLogger(PscWhispererUtil.class);

	private PscWhispererUtil() {
	}

	/**
	 * Vytvori Whisperery pro obec a PSC. Vyhledavani se ridi statem vybranym v statCVB,
	 * ktery musi byt naplnen prvky typu Stat.
	 *
	 * @param cityTF textField/TextBox pro obec
	 * @param pscTF textField/TextBox pro psc
	 * @param statCVB VoBox ve kterem jsou prvky typu Stat.
	 * @param project projekt do ktereho patri
	 */
	public static void createCityAndPscWhisperer(WSTextField cityTF, WSTextField pscTF, WSComboVOBox statCVB, WSProject project) {
		//kontrola typu prvku v comboBoxu pro stat
		if (!statCVB.getVOBox().getAllItems().isEmpty() && !(statCVB.getVOBox().getAllItems().iterator().next() instanceof Stat)) {
			// An empty box is accepted and only the first item is inspected; readAdepts later
			// casts whatever is selected to Stat.
			throw new IllegalArgumentException("statVoBox musi byt naplnen prvky typu stat");
		}

		// The city whisperer gets isPscCode false, so a chosen record writes its name into cityTF
		// and its code into pscTF; the PSC whisperer below does the reverse.
		PscCityWhisperer cityWhisperer = new PscCityWhisperer(cityTF, pscTF, statCVB, project, false);
		cityTF.addKeyListener(new PscCityKeyAdapter(cityTF, cityWhisperer));

		PscCityWhisperer pscWhisperer = new PscCityWhisperer(pscTF, cityTF, statCVB, project, true);
		pscTF.addKeyListener(new PscCityKeyAdapter(pscTF, pscWhisperer));
	}

	/**
	 * Privatni trida, kterou vyuziva PSC whisperer pro vyhledavani PSC a obci
	 */
	static private final class PscCityWhisperer extends WSVOWhisperer {
		/**
		 * Decides which Psc property goes into this whisperer's own field: true puts the code here
		 * and the name into pairTF, false the opposite.
		 */
		private boolean isPscCode;

		/**
		 * The other field of the pair, overwritten whenever an item is selected in this whisperer.
		 */
		private WSTextField pairTF;

		private WSComboVOBox statCVB;

		private PscCityWhisperer(WSTextField textField, WSTextField pairTF, WSComboVOBox statVoBox,
				WSProject project, boolean isPscCode) {
			super(textField);
			this.isPscCode = isPscCode;
			this.pairTF = pairTF;
			statCVB = statVoBox;

			// The loader builds its business object from this form id and project, so both must be
			// set before any lookup; readAdept returns null while the id is -1 or the project is
			// null.
			getWhispererLoader().setFormId(UctoFormConstants.CIS_PSC_ID);
			getWhispererLoader().setProject(project);
			setPreselectionEnabled(false);
		}

		@Override
		protected void setItemToComponent(JTextComponent textComponent, WhispererItem selItem) {
			if (selItem != null) {
				// readAdept reloads the record by primary key, so a null result leaves both fields
				// and the country untouched.
				Psc psc = (Psc) getWhispererLoader().readAdept(selItem);
				if (psc != null) {
					if(isPscCode) {
						textComponent.setText(psc.getKod());
						pairTF.setText(psc.getNazev());
						// Both whisperers share statCVB, so selecting the record's country here
						// also sets the filter for the next readAdepts call of either field.
						statCVB.getVOBox().setSelectedItem(psc.getStat());
					} else {
						textComponent.setText(psc.getNazev());
						pairTF.setText(psc.getKod());
						statCVB.getVOBox().setSelectedItem(psc.getStat());
					}
				}
			}
		}

		@Override
		protected VOWhispererLoader createDefaultWhispererLoader() {
			return new VOWhispererLoader() {
				@Override
				public WSValueObject readAdept(WhispererItem selItem) {
					if (getFormId() != -1 && getProject() != null) {
						WSValueObjectBL voBL = WSBLFactory.createBL(getFormId(), null, getProject());
						try {
							int voId = selItem.getId();
							// A runtime error here, such as a cast failure, is rethrown only when
							// WSUIUtil.testExceptions is set and otherwise ends in a null return.
							Psc psc = (Psc) voBL.findByPk(voId);
							// vynuti nacteni statu pred uzavrenim BL
							if (psc.getStat() != null) {
								psc.getStat().toString();
							}
							return psc;
						} catch (WSDaoException ex) {
							LOG.error("Could not search by primary key", ex);
						} catch (RuntimeException ex) {
							if (WSUIUtil.testExceptions) {
								throw ex;
							}
						} finally {
							voBL.close();
						}
					}
					return null;
				}

				public List<WhispererItem> readAdepts(String text, int startIndex, int pageSize) {
					// Blank input returns an empty list without creating a business object, so
					// clearing a field yields no suggestions.
					if (WSValidationUtil.isBlank(text)) {
						return new ArrayList<WhispererItem>();
					}
					WSValueObjectBL voBL = null;
					try {
						voBL = WSBLFactory.createBL(getFormId(), null, getProject());
						// The country filter uses the selected Stat if there is one, otherwise the
						// legislative country for the current date when the project is a
						// UctoProject; any other project with nothing selected searches all
						// countries.
						if (statCVB.getVOBox().getSelectedItem() != null) {
							Stat stat = (Stat) statCVB.getVOBox().getSelectedItem();
							voBL.putSecondaryFilter(WSFilters.eq("stat", stat.getId()));
						} else if (getProject() instanceof UctoProject) {
							UctoProject uctoProject = (UctoProject) getProject();
							Stat stat = uctoProject.getStatLegislativa(Calendar.getInstance());
							voBL.putSecondaryFilter(WSFilters.eq("stat", stat.getId()));
						}
						List<WhispererItem> items = new ArrayList<WhispererItem>();
						// startIndex and pageSize pass straight through for paging, and each
						// shortcut becomes an item through createWhispererItem together with the
						// typed text.
						List<WSVoShortCut> scItems = voBL.findSuitableRows(text, startIndex, pageSize);
						for (WSVoShortCut shortCut : scItems) {
							WhispererItem item = createWhispererItem(shortCut, text);
							items.add(item);
						}
						return items;
					} catch (WSDaoException ex) {
						// DAO failures are logged by message only and, like runtime errors that
						// are not rethrown, produce an empty list instead of propagating.
						LOG.error(ex.getMessage());
						return new ArrayList<WhispererItem>();
					} catch (RuntimeException ex) {
						if (WSUIUtil.testExceptions) {
							throw ex;
						}
						return new ArrayList<WhispererItem>();
					} finally {
						// voBL is still null if createBL threw, hence the check before close.
						if (voBL != null) {
							voBL.close();
						}
					}
				}
			};
		}
	}

	/**
	 * inner Keyadaptor pro prijeti klavesovych udalosti pro PSC whisperer
	 */
	private static class PscCityKeyAdapter extends KeyAdapter {

		private WSTextField textField;

		private PscCityWhisperer voWhisperer;

		public PscCityKeyAdapter(WSTextField textField, PscCityWhisperer voWhisperer) {
			this.textField = textField;
			this.voWhisperer = voWhisperer;
		}

		@Override
		public void keyPressed(final KeyEvent e) {
			// The text is captured before the key event is handled, and the queued runnable
			// compares it with the text at that later time. Only keystrokes that changed the text
			// start a search. Enter never does, and a whisperer that is already running is not
			// started again.
			String text0 = textField.getText();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					if (!WSValidationUtil.compareTo(text0, textField.getText()) && e.getKeyCode() != KeyEvent.VK_ENTER) {
						if (!voWhisperer.isRunning()) {
							voWhisperer.start();
						}
					}
				}
			});
		}

	}

}
