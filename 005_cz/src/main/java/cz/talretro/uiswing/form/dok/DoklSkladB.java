/*
 * Swing browse form for stock documents that builds on the generic document form. It adds service
 * actions for invoicing, paying, transferring and realizing requests, and installs its own table
 * controller. That controller offers three "new document" variants, which differ in movement type
 * and transfer flag, and merges export and import into one combo button with optional EDI entries.
 * Actions are created lazily and cached in fields that the outer form and the inner controller
 * share, so repeated menu or toolbar builds reuse the same Action instances.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.AllGroupKeysPristPravaFeatures;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.DoklSkladBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.skl.OpravSkladUtil;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.nast.Nastaveni;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoklSkladB extends DokladB<DoklSklad> {

	private static final Logger LOG = LoggerFactory.getLogger(DoklSkladB.class);

	/**
	 * Cached service actions, null until getSluzbyActions first needs them and reused after that;
	 * realizujPozadavkyAction stays null while the company setting for generating requests is off.
	 */
	private Action fakturujAction;
	private Action zaplatAction;
	private Action prevedAction;
	private Action realizujPozadavkyAction;

	// <editor-fold defaultstate="collapsed" desc="	Konstruktory">
	// /////////////////////////////////////
	// Konstruktory
	// /////////////////////////////////////
	public DoklSkladB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}
	
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="	Inicializace">
    // /////////////////////////////////////
    // Inicializace
    // /////////////////////////////////////
    @Override
    protected void preInitComponents() {
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
    }

    /**
     * The action does nothing when no record is current (getVo() is null); otherwise a new pairing
     * controller is built for each click and given the current record.
     */
    private Action createFakturujAction() {
        Action action = new AbstractAction() {
            @Override
			public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                	createParovaniSkladuController().fakturuj(getVo());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "fakturovatSklad");
        return action;
    }
    
    /**
     * Same pattern as the invoicing action, but it calls zaplat on the current record.
     */
    private Action createZaplatAction() {
        Action action = new AbstractAction() {
            @Override
			public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                	createParovaniSkladuController().zaplat(getVo());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "zaplatitSklad");
        return action;
    }
    
    /**
     * Same pattern again, calling preved; a missing current record is silently ignored.
     */
    private Action createPrevedAction() {
        Action action = new AbstractAction() {
            @Override
			public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                	createParovaniSkladuController().preved(getVo());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "prevestSklad");
        return action;
    }
    
    /**
     * Unlike the other service actions, this one does not look at the current record: it works on
     * the whole project. OpravSkladUtil needs a Frame as dialog parent, so the owner window is
     * used when it is one, otherwise the GUI's main frame.
     */
    public Action createRealizujPozadavkyAction() {
    	Action opravSkladAction = new AbstractAction() {
    		@Override
			public void actionPerformed(ActionEvent e) {
    			Frame frame = getOwnerWindow() instanceof Frame ? (Frame) getOwnerWindow() : getGui().getFrame();
				new OpravSkladUtil().realizujPozadavkyActionPerformed(
    					getUctoProject(), frame);
    		}
    	};
    	WSUIUtil.initActionProps(opravSkladAction, WSBundleConstants.GID_ACTIONS,
            "realizujPozadavky");
        return opravSkladAction;
    }
    
    /**
     * A fresh controller per call, tied to this form and to the form id taken from the business
     * layer, so no pairing state outlives a single action.
     */
    private ParovaniPolozekSklController createParovaniSkladuController() {
    	return new ParovaniPolozekSklController(this, getVoBL().getFormInfo().getId());
    }

	/**
	 * Replaces the default table controller so the browse table gets the stock-specific
	 * new-document actions, toolbar and services below.
	 */
	@Override
	protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
		return new DoklSkladTableBController(this, tableModel, tableType);
	}
    
	protected class DoklSkladTableBController extends DokladB<DoklSklad>.DokladTableBController {
    	
		public DoklSkladTableBController(WSFormPane parentForm, WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
			super(parentForm, tableModel, tableType);
		}

		@Override
		protected List<Action> createNewActions() {
			List<Action> list = super.createNewActions();
			
            Action newDoklSkladAction = null;
            
            // Three variants are appended after the inherited ones: receipt, issue, and issue as
            // transfer. Only the last passes true for the transfer flag.
            newDoklSkladAction = createNewDokladAction(this, "typPohybu.prijem", false, "newDoklSkladPrijem");
            list.add(newDoklSkladAction);
            
            newDoklSkladAction = createNewDokladAction(this, "typPohybu.vydej", false, "newDoklSkladVydej");
            list.add(newDoklSkladAction);
            
            newDoklSkladAction = createNewDokladAction(this, "typPohybu.vydej", true, "newDoklSkladPrevod");
            list.add(newDoklSkladAction);
            
            return list;
		}
		
		protected Action createNewDokladAction(WSTableBController tbc, final String typPohybuK, final boolean bPrevodka, String actionName) {
            Action action = new AbstractAction() {
                @Override
    			public void actionPerformed(ActionEvent e) {
                    newDoklad(typPohybuK, bPrevodka);
                }
            };
            WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, actionName);
            return action;
        }
		
		/**
		 * The cast requires the form's business layer to be a DoklSkladBLImpl. The movement types
		 * are stored on it before newVo() so they are already set when the new record is created.
		 */
		protected void newDoklad(String typPohybuK, boolean bPrevodka) {
			DoklSkladBLImpl doklSkladBL = (DoklSkladBLImpl) getVoBL();
			doklSkladBL.setLastTypPohybuK(typPohybuK);
			// Only the (issue, transfer) pair sets the stock movement type to issue-transfer; for
			// example (receipt, false) or (issue, false) leave that value as it was.
			if ("typPohybu.vydej".equals(typPohybuK) && bPrevodka) {
				doklSkladBL.setLastTypPohybuSkladK("typPohybuSklad.vydejPrevod");
			}
			newVo();
		}

		@Override
		protected WSToolBar createExtendedToolBar(int toolBarId) {
			// The XLS and XML bits are cleared together before calling super, so the parent
			// toolbar gets no import/export entries of its own. A single combo button is built
			// here instead.
			boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
			boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);
			// Nechci parsovat k defaultu
			if (bXls || bXml) toolBarId = toolBarId & ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
			WSToolBar toolBar = super.createExtendedToolBar(toolBarId);
			
			if (bXls || bXml) {
				getModul();
				boolean importSkl = getUctoProject().isImportXlsSklSupported();
				ImportUtil importUtil = new ImportUtil(this);
				// The XLS import entry appears only when XLS export is requested and the project
				// supports stock XLS import; XML import simply follows the XML flag.
				WSComboButton comboButton = importUtil.createExportImportButton(bXls, bXls && importSkl, bXml, bXml);
				
				// The EDI export entry needs both EDI support and the Export feature privilege for
				// this form id, or the feature being undefined; the action is built and labelled
				// once, then reused.
				if (getUctoProject().isEdiSupported() && getUctoProject()
						.hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), AllGroupKeysPristPravaFeatures.Export)) {
    				if (exportEDIAction == null) {
    					exportEDIAction = createExportEDIAction();
    					WSUIUtil.initActionProps(exportEDIAction, WSBundleConstants.GID_ACTIONS, "exportSklVydejEDI");
    				}
    				comboButton.addMenuAction(exportEDIAction);
				}
				// Same test for EDI import, but against the Import privilege; both EDI entries can
				// appear together in one combo menu.
				if (getUctoProject().isEdiSupported() && getUctoProject().
						hasFeaturePrivilegeOrUndefinedFeature(getVoBL().getFormInfo().getId(), AllGroupKeysPristPravaFeatures.Import)) {
					if (importEDIAction == null) {
    					importEDIAction = createImportEDIAction();
    					WSUIUtil.initActionProps(importEDIAction, WSBundleConstants.GID_ACTIONS, "importSklEDI");
					}    				
    				comboButton.addMenuAction(importEDIAction);
				}
				
				// The combo button is appended after everything the parent toolbar created, so it
				// sits at the end.
				toolBar.add(comboButton);
			}

			return toolBar;
		}
        
        @Override
    	protected List<Action> getSluzbyActions() {
            // The list from the parent is extended in place and returned, so the inherited
            // services come first.
            List<Action> actions = super.getSluzbyActions();
            // pokud v danem okne nejsou nacitana data z databaze, nema smysl definovat sluzby
            if (getTableType() == WSTableConstants.TableType.WITHOUT_AUTOLOADING) {
                return actions;
            }
            // Order of addition fixes menu order: invoice, pay, transfer, then the optional
            // request realization.
            if (fakturujAction == null) {
            	fakturujAction = createFakturujAction();
            }
            actions.add(fakturujAction);
            if (zaplatAction == null) {
            	zaplatAction = createZaplatAction();
            }
            actions.add(zaplatAction);
            if (prevedAction == null) {
            	prevedAction = createPrevedAction();
            }
            actions.add(prevedAction);
            // Settings are read for the current date. If reading fails, the error is logged with a
            // localized message and the list is returned without the realize action, while the
            // three actions added above stay.
            try {
            	Nastaveni nastaveni = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar());
            	// Realizing requests is offered only when the company settings enable generating
            	// stock requests.
            	if (nastaveni.isSklGenerovatPozadavky()) {
	            	if (realizujPozadavkyAction == null) {
		            	realizujPozadavkyAction = createRealizujPozadavkyAction();
	            	}
		            actions.add(realizujPozadavkyAction);
            	}
            } catch (WSDaoLocalizedException e) {
                String errMsg = getMessage("nastaveniChybaCteni", "Nepodařilo se načíst nastavení firmy.");
                LOG.error(errMsg, e);
            }

            return actions;
        }

		@Override
		public void refreshActions() {
			super.refreshActions();
		} 
	   	    	
	};
}
