/*
 * A form that edits one SablonaMail value object, obtained through getVo. Text components are
 * bound to the master properties kod, popis, poznam, textSablona, defaultFrom and subject, plus
 * the name fields nazev to nazevC. One tab holds a checkbox for each bean key that the business
 * layer reports. The checked keys are joined with ";" into the VO's beanKeys, and the checkboxes
 * are set again from beanKeys whenever a VO is bound or created. Two buttons render the template
 * text through the business layer and show the result. initEPanel fixes the call order, because
 * each step needs the components that the step before it creates.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.w.impl.SablonaMailBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSI18nCollapsableFlagsAndIcon;
import cz.talretro.uiswing.component.WSI18nCollapsableLabels;
import cz.talretro.uiswing.component.WSI18nCollapsableTextFields;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.CiselnikController;
import cz.talretro.uiswing.form.UctoFormE;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSFormInfoBeanKey;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.SablonaMail;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.apache.commons.lang3.StringUtils;

/**
 * The generic argument fixes the type of VO that getVo returns and that preSave receives. getVoBL
 * is cast to SablonaMailBLImpl wherever this form needs template or bean key operations.
 */
public class SablonaMailE extends UctoFormE<SablonaMail> {

	/**
	 * An insertion-ordered copy of the business layer's bean key map, keyed by bean key. Its
	 * iteration order sets the order in which createAndDoLayout adds checkboxes to the usage tab.
	 */
	private Map<String, WSFormInfoBeanKey> mistaPouziti;
    /**
     * Maps each bean key to its checkbox and is rebuilt by every createAndDoLayout call. It is a
     * HashMap, so getSelectedValues, and therefore the joined beanKeys string, follows the
     * HashMap's iteration order, which need not match the on-screen order.
     */
    private Map<String, WSCheckBox> mistaPouzitiCh;
	
    private JPanel bodyPN;
    private WSLabel kodLB;
    private WSTextField kodTF;
    private JPanel nastaveniPN;
    private WSI18nCollapsableFlagsAndIcon nazvyFIs;
    private WSI18nCollapsableLabels nazvyILs;
    private WSI18nCollapsableTextFields nazvyTFs;
    private WSLabel odesilatelLB;
    private WSTextField odesilatelTF;
    private WSLabel popisLB;
    private WSTextArea popisTA;
    private JPanel pouzitiPN;
    private WSLabel poznLB;
    private WSTextArea poznamkaTA;
    private WSLabel predmetLB;
    private WSTextField predmetTF;
    private WSButton previewBTN;
    private WSButton previewVoBTN;
    private JPanel sablonaPN;
    private WSTabbedPane tabbedPN;
    private WSTextArea text;
    private JPanel textyPN;
    
	/**
	 * Passes the form metadata, GUI panel and table controller to the superclass unchanged.
	 */
	public SablonaMailE(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}
    
	@Override
	protected void initEPanel() {
		// initComponents must run first, because createAndDoLayout calls removeAll on pouzitiPN
		// and postInitComponents binds fields that must already exist.
		initComponents();
		initComponentsBeanKeys();
		postInitComponents();
		customizeTabs();
	    // Both listeners do the same thing: they reload the checkbox states from the current VO,
	    // whether a record was bound or a new one was created.
	    addPropertyChangeListener("bindedVoProperty", new WSBindedVoPCHL());
		addPropertyChangeListener("newVoProperty", new WSNewVoPCHL());
	}    

    /**
     * Listens for bindedVoProperty. It reads from getVo, not from the event value.
     */
    private class WSBindedVoPCHL implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent evt) {
        	setSelectedValues(getVo());
        }
    }
    /**
     * Listens for newVoProperty. For a fresh VO with null beanKeys, every checkbox ends up
     * cleared.
     */
    private class WSNewVoPCHL implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent evt) {
        	setSelectedValues(getVo());
        }
    }

	/**
	 * Clears every checkbox, so that keys from the previously shown record do not stay checked
	 * when the next record is applied.
	 */
	private void resetMistaPouzitiChecks() {
		for (String s : mistaPouzitiCh.keySet()) {
			WSCheckBox ch = mistaPouzitiCh.get(s);
			ch.setSelected(false);
		}
	}
	
	/**
	 * Collects the keys whose checkbox is checked and returns an empty list when none is.
	 */
	private List<String> getSelectedValues() {
		List<String> selected = new ArrayList<String>();
		for (String s : mistaPouzitiCh.keySet()) {
			WSCheckBox ch = mistaPouzitiCh.get(s);
			if (ch.isSelected()) {
				selected.add(s);
			}
		}
		return selected;
	}	
	
	/**
	 * A null VO leaves the checkboxes as they are. Null beanKeys becomes "", which splits into an
	 * empty array, so every box is cleared. For example, "A;B" splits into ["A","B"], and "A;;B"
	 * gives the same result, because StringUtils.split merges adjacent separators.
	 */
	private void setSelectedValues(SablonaMail vo) {
		if (vo != null) {
			String[] selectedKeys = StringUtils.split(WSUtils.defaultIfNull(vo.getBeanKeys(), ""), ";");
			setSelectedValues(selectedKeys);
		}
	}
	
	/**
	 * Clears all boxes, then checks exactly the given keys.
	 */
	private void setSelectedValues(String[] selected) {
		resetMistaPouzitiChecks();
		for (String key : selected) {
			// Every stored key must be one of the bean keys loaded into mistaPouzitiCh. For any
			// other key, get returns null and the next line throws NullPointerException.
			WSCheckBox ch = mistaPouzitiCh.get(key);
			ch.setSelected(true);
		}
	}	
	
	/**
	 * Copies the business layer's bean key map into a LinkedHashMap, which keeps the source map's
	 * iteration order. It then rebuilds the checkbox tab from that copy.
	 */
	private void initComponentsBeanKeys() {
		mistaPouziti = new LinkedHashMap<String, WSFormInfoBeanKey>();
		Map<String, WSFormInfoBeanKey> beanKeyMap = getSablonaMailBl().getBeanKeyMap();
		for (String beanKey : beanKeyMap.keySet()) {
			WSFormInfoBeanKey fi = beanKeyMap.get(beanKey);
			mistaPouziti.put(beanKey, fi);
		}
		createAndDoLayout();
	}    
    
    /**
     * Binds the editing components to VO properties after they exist.
     */
    private void postInitComponents() {
        // CiselnikController wires the flag, label and text field groups to the four name
        // properties nazev, nazevA, nazevB and nazevC.
        CiselnikController cisCtrl = new CiselnikController(this, nazvyFIs, nazvyILs, nazvyTFs);
        cisCtrl.postInitComponents("nazev", "nazevA", "nazevB", "nazevC");
        
        // Each call binds a component, with its optional label, to a property of the master
        // object.
        postInitComponent(kodTF, kodLB, "master", "kod");
        postInitComponent(popisTA, popisLB, "master", "popis");
        postInitComponent(poznamkaTA, poznLB, "master", "poznam");
        // The template text area is bound without a label component.
        postInitComponent(text, null, "master", "textSablona");
        postInitComponent(odesilatelTF, odesilatelLB, "master", "defaultFrom");
        postInitComponent(predmetTF, predmetLB, "master", "subject");
        
        // setAction reconfigures each button from an action that has no name. For that reason,
        // localizeButton below must run after it, or the button text set there would not survive.
        previewBTN.setAction(createNahledGenerovaneVoAction());
        previewVoBTN.setAction(createNahledVoAction());
        
        // Sets the button captions from the label keys nahled and nahledZaznam. These replace the
        // Czech texts set in initComponents.
        localizeButton(previewBTN, "nahled");
        localizeButton(previewVoBTN, "nahledZaznam");
    }
    
	/**
	 * Rebuilds the usage tab. It empties pouzitiPN, then adds one checkbox per bean key, captioned
	 * with that key's form title. revalidate makes Swing lay out the new children.
	 */
	private void createAndDoLayout() {
		// A fresh map on each call, so it holds only the checkboxes that are currently in the
		// panel.
		mistaPouzitiCh = new HashMap<String, WSCheckBox>();
		
		pouzitiPN.removeAll();
		
		for (final String s : mistaPouziti.keySet()) {
			WSFormInfoBeanKey fi = mistaPouziti.get(s);
			WSCheckBox comp = new WSCheckBox(fi.getFormInfo().getTitle()); 
		    // Registered without a property name, so the listener runs on every property change of
		    // the checkbox. Each run writes the current selection into the VO.
		    comp.addPropertyChangeListener((pce) -> refreshShowBeanKeys());
			pouzitiPN.add(comp);
			mistaPouzitiCh.put(s, comp);
		}
		
		pouzitiPN.revalidate();
	}    
    
	/**
	 * Pushes the current checkbox selection into the VO being edited.
	 */
	private void refreshShowBeanKeys() {
		updateShowBeanKeys(getVo());
	}

	/**
	 * Hands each tab panel to customizeTab together with a label key.
	 */
	private void customizeTabs() {
		customizeTab(tabbedPN, sablonaPN, "sablonaMail.sablona");
		customizeTab(tabbedPN, pouzitiPN, "sablonaMail.pouziti");
		customizeTab(tabbedPN, textyPN, "textyPN");
		customizeTab(tabbedPN, nastaveniPN, "sablonaMail.nastaveni");
	}

	/**
	 * Assumes the form's business layer is a SablonaMailBLImpl. Any other type throws
	 * ClassCastException.
	 */
	private SablonaMailBLImpl getSablonaMailBl() {
		return (SablonaMailBLImpl) this.getVoBL();
	}
	
	@Override
	protected boolean preSave(SablonaMail vo) {
		updateShowBeanKeys(vo);
		return true;
	}

	/**
	 * Joins the checked keys with ";". For example, checked X and Y give "X;Y". An empty selection
	 * joins to "", which trimToNull turns into null, so "no usage" is stored as null. The VO is
	 * set and marked dirty only when the new value differs from the stored one, so an unchanged
	 * selection leaves the record clean.
	 */
	private void updateShowBeanKeys(SablonaMail vo) {
		List<String> selected = getSelectedValues();
		String join = StringUtils.join(selected, ";");
		if (vo != null) {
			String beanKeys = StringUtils.trimToNull(join);
			if (!WSStringUtils.equals(beanKeys, vo.getBeanKeys())) {
				vo.setBeanKeys(beanKeys);
				vo.setDirty(true);
			}
		}
	}

	/**
	 * Previews the template against a real record. It resolves form ids from the VO's stored
	 * beanKeys, opens a browser form for the first id so the user can pick a record, then reloads
	 * that record by primary key and renders the template with it.
	 */
	protected Action createNahledVoAction() {
		return new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SablonaMail sm = getVo();
                // With no VO in the form, the button does nothing.
                if (sm == null) {
                    return;
                }
                try {
					SablonaMailBLImpl sablonaMailBL = (SablonaMailBLImpl) getVoBL();
					
					List<Integer> formIds = sablonaMailBL.getFormIdsForSablona(sm.getBeanKeys());
					// With no usage stored, there is no form to pick a record from, so the method
					// shows an error and stops.
					if (formIds.isEmpty()) {
						WSHlaseni.showError(sablonaMailBL.getMessage("beanKeyEmpty", "Místo použití musí být vyplněno."));
						return;
					}

					// When several forms match, only the first id in the list is offered.
					int formId = formIds.get(0);
					
					WSFormB objB = WSFormFactory.createBrowserForm(formId, SablonaMailE.this, true);
	                objB.showForm();
					// The user cancelled the browser, or did not accept a record, so nothing is
					// rendered.
					if (!objB.isAccepted()) {
						return;
					}
					
					WSValueObject vo = objB.getVo();
					if (vo != null) {
						WSValueObjectBL voBL = sablonaMailBL.getVoBL(formId);
						// The record is loaded again through the business layer for its form, by
						// id, rather than used as the browser returned it.
						WSValueObject voByPk = voBL.findByPk(vo.getId());
						// Business layers of type WSViewBLImpl are not asked to refresh. Every
						// other type refreshes the reloaded object.
						if (!(voBL instanceof WSViewBLImpl)) {
							voBL.refresh(voByPk);
						}
						
						// Renders textSablona with the chosen record and that single form id. The
						// returned string is shown as HTML in an A4 pane.
						String s = ((SablonaMailBLImpl) getVoBL()).validateFreemarkerTemplateWithVo(sm, voByPk, Collections.singletonList(formId), "textSablona");
						String title = WSConfig.getLabelTitle("logoNahledPN", "Náhled");
                    	WSHlaseni.showA4Pane((Component)SablonaMailE.this.getFormWindow(), WSFormatUtil.formatToHtmlText(s), title, WSHlaseni.INFORMATION_MESSAGE);
                    }
                } catch (WSAccessDeniedException | WSValidationException | WSDaoException e1) {
                	WSHlaseni.showError(e1.getMessage());
				}
			}
		};
	}	
	
	/**
	 * Previews the template without choosing a record. It renders textSablona from the VO alone
	 * and shows the result as HTML in an A4 pane.
	 */
	protected Action createNahledGenerovaneVoAction() {
		return new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				SablonaMail vo = getVo();
                if (vo == null) {
                    return;
                }
                try {
                	String s = ((SablonaMailBLImpl) getVoBL()).validateFreemarkerTemplate(vo, "textSablona");
                	String title = WSConfig.getLabelTitle("logoNahledPN", "Náhled");
                	WSHlaseni.showA4Pane((Component)SablonaMailE.this.getFormWindow(), WSFormatUtil.formatToHtmlText(s), title, WSHlaseni.INFORMATION_MESSAGE);
                } catch (WSValidationException wsve) {
                	WSHlaseni.showErrorPane(getVoBL().getMessage("sablona.invalidProperty", "Neznámá nebo nepřístupná vlastnost.\n\n%p", new Object[]{wsve.getMessage()})); 
                } catch (WSDaoLocalizedException dle) {
                	interrupt(dle);
                }
			}
		};
	}
	
    /**
     * Creates every component and builds the nested GroupLayouts. It must run before the other
     * init steps in initEPanel, because they use these fields.
     */
    private void initComponents() {
        bodyPN = new JPanel();
        kodLB = new WSLabel();
        kodTF = new WSTextField();
        nazvyILs = new WSI18nCollapsableLabels();
        nazvyTFs = new WSI18nCollapsableTextFields();
        tabbedPN = new WSTabbedPane();
        sablonaPN = new JPanel();
        text = new WSTextArea();
        previewBTN = new WSButton();
        previewVoBTN = new WSButton();
        pouzitiPN = new JPanel();
        textyPN = new JPanel();
        popisTA = new WSTextArea();
        popisLB = new WSLabel();
        poznLB = new WSLabel();
        poznamkaTA = new WSTextArea();
        nastaveniPN = new JPanel();
        odesilatelLB = new WSLabel();
        odesilatelTF = new WSTextField();
        predmetLB = new WSLabel();
        predmetTF = new WSTextField();
        nazvyFIs = new WSI18nCollapsableFlagsAndIcon();

        // Preferred size of the form itself. bodyPN asks for 800 wide, but the outer layout below
        // fixes it at 600.
        setPreferredSize(new Dimension(600, 600));

        bodyPN.setName("ePanel");
        bodyPN.setPreferredSize(new Dimension(800, 600));

        // Czech default texts. The button texts are replaced later by localizeButton.
        kodLB.setText("Kód:");

        previewBTN.setText("Náhled");

        previewVoBTN.setText("Zobrazit záznam");

        // Template tab. The text area stretches with the panel. The two buttons sit in a row below
        // it, with flexible gaps on both sides, which centres them horizontally.
        GroupLayout sablonaPNLayout = new GroupLayout(sablonaPN);
        sablonaPN.setLayout(sablonaPNLayout);
        sablonaPNLayout.setHorizontalGroup(
            sablonaPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(sablonaPNLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(text, GroupLayout.DEFAULT_SIZE, 547, Short.MAX_VALUE)
                .addContainerGap())
            .addGroup(sablonaPNLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(previewBTN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(previewVoBTN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The text area starts at 417 px high and grows. The buttons share a baseline below it.
        sablonaPNLayout.setVerticalGroup(
            sablonaPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(sablonaPNLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(text, GroupLayout.DEFAULT_SIZE, 417, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(sablonaPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(previewBTN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(previewVoBTN, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Tabs are added in this order: template, usage, texts, settings.
        tabbedPN.addTab("Šablona", sablonaPN);

        // Checkboxes added by createAndDoLayout flow left-aligned and wrap onto new rows when the
        // width runs out.
        pouzitiPN.setLayout(new FlowLayout(FlowLayout.LEFT));
        tabbedPN.addTab("Použití", pouzitiPN);

        popisLB.setText("Popis");

        poznLB.setText("Poznámka");

        // Texts tab. The description and note labels and areas are stacked. The description area
        // is fixed at 100 px high, and a flexible trailing gap takes the extra height.
        GroupLayout textyPNLayout = new GroupLayout(textyPN);
        textyPN.setLayout(textyPNLayout);
        textyPNLayout.setHorizontalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(textyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(popisLB, GroupLayout.DEFAULT_SIZE, 547, Short.MAX_VALUE)
                    .addComponent(popisTA, GroupLayout.DEFAULT_SIZE, 547, Short.MAX_VALUE)
                    .addComponent(poznLB, GroupLayout.DEFAULT_SIZE, 547, Short.MAX_VALUE)
                    .addComponent(poznamkaTA, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        textyPNLayout.setVerticalGroup(
            textyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, textyPNLayout.createSequentialGroup()
                .addComponent(popisLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(popisTA, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(poznLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(poznamkaTA, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        tabbedPN.addTab("Texty", textyPN);

        odesilatelLB.setText("Výchozí odesílatel:");

        predmetLB.setText("Předmět:");

        // Settings tab. Sender and subject rows have fixed 363 px fields. The 418 px minimum
        // bottom gap keeps both rows pinned to the top.
        GroupLayout nastaveniPNLayout = new GroupLayout(nastaveniPN);
        nastaveniPN.setLayout(nastaveniPNLayout);
        nastaveniPNLayout.setHorizontalGroup(
            nastaveniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(nastaveniPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(nastaveniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(nastaveniPNLayout.createSequentialGroup()
                        .addComponent(odesilatelLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(odesilatelTF, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE))
                    .addGroup(nastaveniPNLayout.createSequentialGroup()
                        .addComponent(predmetLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(predmetTF, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(24, Short.MAX_VALUE))
        );
        nastaveniPNLayout.setVerticalGroup(
            nastaveniPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(nastaveniPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(nastaveniPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(odesilatelLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(odesilatelTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(nastaveniPNLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(predmetLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(predmetTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(418, Short.MAX_VALUE))
        );

        tabbedPN.addTab("Nastavení", nastaveniPN);

        // Header area. Code and name labels are in one column, and 400 px code and name fields are
        // in the next. The flag/icon group is pushed to the right by a flexible gap. The tabbed
        // pane sits below at a fixed height of 505 px.
        GroupLayout bodyPNLayout = new GroupLayout(bodyPN);
        bodyPN.setLayout(bodyPNLayout);
        bodyPNLayout.setHorizontalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(bodyPNLayout.createSequentialGroup()
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(nazvyILs, GroupLayout.PREFERRED_SIZE, 128, Short.MAX_VALUE)
                            .addComponent(kodLB, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
                            .addComponent(nazvyTFs, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(tabbedPN, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        bodyPNLayout.setVerticalGroup(
            bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(bodyPNLayout.createSequentialGroup()
                .addContainerGap(13, Short.MAX_VALUE)
                .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, bodyPNLayout.createSequentialGroup()
                        .addComponent(kodLB, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(bodyPNLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(nazvyILs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(nazvyFIs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, bodyPNLayout.createSequentialGroup()
                        .addComponent(kodTF, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nazvyTFs, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tabbedPN, GroupLayout.PREFERRED_SIZE, 505, GroupLayout.PREFERRED_SIZE))
        );

        // Outer layout of the form. bodyPN is fixed at 600 by 573 px, with a 5 px right gap.
        // Flexible space above it aligns it to the bottom.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, 600, GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(15, Short.MAX_VALUE)
                .addComponent(bodyPN, GroupLayout.PREFERRED_SIZE, 573, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }
}
