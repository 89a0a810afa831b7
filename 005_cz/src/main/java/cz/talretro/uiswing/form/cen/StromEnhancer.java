/*
 * Adds a collapsible tree side panel to a list form that implements VybStromCenikBAPI.
 * constructStrom moves the form's top and center components into the right side of a split pane
 * and puts a StromStructE on the left. The divider position and tree visibility are restored from
 * database settings. enableTree, lastDividerPosition and loadStromDataOk are shared by the toggle
 * action (sidebar button and F4), the divider listener and the producer-selection listener, and
 * the tree is reloaded for the selected Adresar whenever it is shown. Calls go constructor, then
 * constructStrom, then dispose, which stores the settings back.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoProject;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.w.StromStructE;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSSetting;
import cz.talretro.vo.adr.Adresar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Vylepsuje formular o strom vyrobcu a cen.
 * Vysouva a zobrazuje formular, nastavuje pocatecni velikosti, uklada stav do nastaveni apod.
 * Komunikace s formularem je zajistena prez interface VybStromCenikBAPI.
 * 
 *
 */
public class StromEnhancer {
    
    private static final Logger LOG = LoggerFactory.getLogger(StromEnhancer.class);
	private WSFormB formB;
	/**
	 * The same object as formB, cast once so that the sidebar button, producer selection and
	 * listener registration can be reached without further casts.
	 */
	private VybStromCenikBAPI vybStromAPI;
	private StromStructE stromStructE;
	private JSplitPane split;
	private Action showHideTreeAction;
	/**
	 * The divider position restored when the tree is shown again; 75 is the fallback when no valid
	 * position is known.
	 */
	private int lastDividerPosition = 75;
	private boolean enableTree = true;

	public StromEnhancer(WSFormB formB) {
		// The form is rejected at construction time, not on first use, because every later step
		// relies on VybStromCenikBAPI.
		if( !(formB instanceof VybStromCenikBAPI) ) {
			throw new IllegalArgumentException(formB.getClass().getSimpleName()+" neimplementuje rozhrani VybStromCenikAPI");
		}

		this.formB = formB;
		this.vybStromAPI = (VybStromCenikBAPI)formB;
	}
	
	public void constructStrom() {
		boolean licSupportTree = false;
		// Only a UctoProject that reports tree support gets the tree. Otherwise nothing is built,
		// split stays null and dispose saves no settings.
		if (formB.getGui().getProject() instanceof UctoProject) {
            UctoProject uctoProject = (UctoProject) formB.getGui().getProject();
            licSupportTree = uctoProject.isStromovyCenikSupported();
		}
		
		if (!licSupportTree) {
			return;
		}
		
		JPanel newContentPane = new JPanel();
		newContentPane.setLayout(new BorderLayout());
		
		BorderLayout formBLayout = (BorderLayout) formB.getLayout();
		// The button takes its behaviour from the shared toggle action. Clearing the text
		// afterwards drops the caption that setAction copies from the action.
		vybStromAPI.getSideBarTBN().setAction(getShowHideTreeAction());
		vybStromAPI.getSideBarTBN().setText(null);
		
		vybStromAPI.addUzivZmenaVyrobceListener(new ItemListener() {			
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					stromStructE.rememberStromPosition();
					maybeLoadStromStruct();
				}
			}
		});
		
		// Adding these components to the new panel detaches them from formB, since a Swing
		// component has a single parent. The split pane then fills the freed center slot.
		newContentPane.add(formBLayout.getLayoutComponent("First"), "First");
		newContentPane.add(formBLayout.getLayoutComponent("Center"), "Center");
		
		// Must exist before createSplitPane, which reads its preferred width and loads its data.
		this.stromStructE = new StromStructE(formB.getTableBController(), formB, formB.getFormInfo().getId());
		JPanel ssPanel = stromStructE.getBodyPN();
		split = createSplitPane(ssPanel, newContentPane);
		formB.add(split, "Center");

		// Zero minimum widths let the divider push the tree fully to the edge, and let the form
		// and its toolbar be narrowed, without JSplitPane stopping at their old minimums.
		Dimension dim = ssPanel.getMinimumSize();
		dim.setSize(0, dim.getHeight());
		ssPanel.setMinimumSize(dim);
		
		dim = formB.getMinimumSize();
		dim.setSize(0, dim.getHeight());
		formB.setMinimumSize(dim);
		
		dim = formB.getTableBController().getToolBar().getMinimumSize();
		dim.setSize(0, dim.getHeight());
		formB.getTableBController().getToolBar().setMinimumSize(dim);
		
		// F4 toggles the tree both from the list form and from inside the tree panel, using the
		// same action instance as the sidebar button.
		formB.registerKeyboardAction(getShowHideTreeAction(), KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		stromStructE.getBodyPN().registerKeyboardAction(getShowHideTreeAction(), KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);		 
	}
	
	/**
	 * Created once, on first use, so all triggers share one action. Each call flips enableTree.
	 * When showing, it moves the divider to lastDividerPosition and loads the tree; when hiding,
	 * it moves the divider to the minimum. Moving the divider also fires the divider listener.
	 */
	private Action getShowHideTreeAction() {
		if (showHideTreeAction == null) {
			showHideTreeAction = new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					enableTree = !enableTree;
					if (enableTree) {
						split.setDividerLocation(lastDividerPosition);						
						maybeLoadStromStruct();
					} else {
						split.setDividerLocation(split.getMinimumDividerLocation());
					}
					split.resetToPreferredSizes();
				}
			};
            WSUIUtil.initActionProps(showHideTreeAction, WSBundleConstants.GID_ACTIONS, "stromZobrazSkryj");			
		}
		return showHideTreeAction;
	}
	
	/**
	 * Vytvori 'splitpane' na leve strane s formularem stromu vyrobcu a cen a 
	 * na prave strane vykresli cenik vyrobce.
	 * <p/>
	 * PRE: Nastavuje select tlacitko v aktualni instanci vyb. panelu vyrobce, pokud neni
	 * nastavena selected vlastnost, pak rozbali split panel na minimum.
	 * Aktualni verze velikosti splitpanelu nastavena podle dat v db, neni-li data nastavena
	 * je nastavena automaticky.
	 */
	protected JSplitPane createSplitPane(Component leftComp, Component rightComp) {
		final JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);

		// The stored settings are used only when both the divider location and the visibility are
		// present. If either is missing, the tree starts visible at its preferred width.
		Integer divLocation = formB.getVoBL().getProject().getDbSettingHelper().getValueInteger(getDivLocationSettingKey());
		Boolean enTree = formB.getVoBL().getProject().getDbSettingHelper().getValueBooleanObj(getEnableTreeSettingKey());
		if (divLocation == null || enTree == null) {
			divLocation = stromStructE.getPrefferedWidth();
			enableTree = true;
		} else {
			enableTree = enTree;
		}
			
		// split pane
		maybeLoadStromStruct();		
		// If the first load failed, the tree starts hidden, and an empty panel replaces it on the
		// left.
		enableTree &= loadStromDataOk;
		splitPane.setDividerLocation(enableTree ? divLocation : splitPane.getMinimumDividerLocation());
		// Example: with a minimum divider location of 20, a stored 200 is kept as the return
		// position, while a stored 10 falls back to 75.
		lastDividerPosition = (splitPane.getMinimumDividerLocation() <= divLocation) ? divLocation : 75;     
		// sidebar button
		vybStromAPI.getSideBarTBN().setSelected(enableTree);
			
		if (loadStromDataOk) {
			splitPane.setLeftComponent(leftComp);
		} else {
			splitPane.setLeftComponent(new JPanel());
		}
		splitPane.setRightComponent(rightComp);
		splitPane.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// A divider parked at the minimum counts as hidden, and the tree's filter is
				// disposed. Any other position counts as shown and becomes the new return
				// position. Either way the tree reloads if it is visible, and the sidebar button
				// mirrors the state.
				if ("dividerLocation".equals(evt.getPropertyName())) {
					if (splitPane.getDividerLocation() == splitPane.getMinimumDividerLocation()) {
						enableTree = false;
						stromStructE.disposeFilter();											
					} else {										
						enableTree = true;
						lastDividerPosition = splitPane.getDividerLocation();
					}
					maybeLoadStromStruct();
					vybStromAPI.getSideBarTBN().setSelected(enableTree);
				}
			}
		});
		
		return splitPane;
	}
	
	/**
	 * Cleared on the first WSDaoException and never set again, so after one failure this enhancer
	 * stops trying to load.
	 */
	private boolean loadStromDataOk = true;
	
	/**
	 * Loads the tree for the producer currently selected in the form, but only while the tree is
	 * visible and no earlier load has failed. A database error is logged, shown to the user, and
	 * turns off further loads.
	 */
	private void maybeLoadStromStruct() {
		if (loadStromDataOk && enableTree) {
			try {
				Adresar vyrobce = vybStromAPI.getSelectedVyrobce();
				stromStructE.loadDataFromDB(vyrobce);
			} catch (WSDaoException exc) {
			    LOG.error("Could not load data from database.", exc);
			   	String errMsg = formB.getMessage("cenikChybaNacitani", "Při práci s ceníkem se vyskytla chyba.");
			    WSHlaseni.showError(formB, errMsg);
			    loadStromDataOk = false;
			}			
		}		
	}
	
	/**
	 * Volat pri zavreni formulare, ukladaci velikost do nastaveni.
	 */
	public void dispose() {
		// Settings are written only when the split pane was built, that is, when constructStrom
		// got past the license check.
		if (split != null) {
 			formB.getVoBL().getProject().getDbSettingHelper().putValue(getDivLocationSettingKey(), lastDividerPosition );
 			formB.getVoBL().getProject().getDbSettingHelper().putValue(getEnableTreeSettingKey(), enableTree );				
		}			
		if (stromStructE != null) {
			stromStructE.dispose();
		}
	}
	
	private String getDivLocationSettingKey() {
		return getSettingKey(".dividerLocation");
	}
	
	private String getEnableTreeSettingKey() {
		return getSettingKey(".enableTree");
	}

	/**
	 * The key is the bean resource key, then "." plus the owner form's simple class name if there
	 * is an owner, then the suffix. If it exceeds the maximum length of the "klic" setting for the
	 * current country, only the last characters are kept. Example: with a maximum of 40 and a
	 * 52-character key, the first 12 characters are dropped and the suffix survives.
	 */
	private String getSettingKey(String postFix) {
		String ownerFormKey = (formB.getOwnerForm() != null) ? "." + formB.getOwnerForm().getClass().getSimpleName() : "";			
		String key = formB.getTableBController().getVoBL().getBeanResourceKey()+ ownerFormKey + postFix;
		
		String countryCode = formB.getVoBL().getCurrentLegislationCountryCode();
		Map<String, WSValSetting> valSettting = WSConfig.getValidationSettings(WSSetting.class.getName(), countryCode);
		WSValSetting klicSett = valSettting.get("klic");
		
		return (key.length() <= klicSett.getMaxLength()) ? key : key.substring(key.length() - klicSett.getMaxLength(), key.length());
	}

	public WSFormB getFormB() {
		return formB;
	}
	
	public StromStructE getStromStruct() {
		return stromStructE; 
	}
	
	public boolean isTreeEnabled() {
		return enableTree;
	}
}
