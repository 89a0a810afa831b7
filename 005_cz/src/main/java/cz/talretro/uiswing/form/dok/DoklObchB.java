/*
 * Builds the Swing table of commercial documents (DoklObch) and the module-dependent actions
 * offered for them. getSluzbyActions creates each action lazily, stores it in a field, and adds it
 * to the services list according to the current Modul. Every action delegates to a fresh
 * ParovaniObchoduController built over the form's DoklObchBLImpl. refreshVoStateActions then
 * enables or disables only the actions already created, based on the current document, update mode
 * and create privileges on the target forms. The inner table controller also merges the XLS and
 * XML export buttons into one combined export/import button.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.service.AllGroupKeysPristPravaFeatures;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.DoklObchBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.DoklObch;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Zakladni tabulka obchodnich dokladu.
 * 
 */
public class DoklObchB extends DokladB<DoklObch> {

    private static final Logger LOG = LoggerFactory.getLogger(DoklObchB.class);

    /**
     * The Action fields stay null until getSluzbyActions creates them for a matching module.
     * refreshVoStateActions skips null fields, so an action's enabled state is only maintained
     * once the services list has been built.
     */
    private Action tiskAction;

    private Action rezervovatAction;

    private Action nabidnoutAction;

    private Action objednatAction;

    private Action zalohujAction;

    private Action fakturujAction;

    private Action prodejkujAction;

    private Action skladujAction;

    /**
     * In an OBP module this field holds the action from createObjednejObpAction. In an OBV module
     * getSluzbyActions fills it with createObjVyrobaAction instead, so its behaviour depends on
     * the module that first filled it.
     */
    private Action objednatObpAction;
    
    private Action poptatObpAction;
    
    private Action poptatJindeAction;
    
    private Action hromadnePoptatAction;
    
    /**
     * Shared in the same way as objednatObpAction: the OBP branch stores createHromadnaObjAction,
     * the OBV branch stores createObjVyrobaHromAction.
     */
    private Action hromadneObjednatAction;
    
    private Action souhrnInfoAction;
    
    private Action refreshRealAction;
    
    private Action objMinimumAction;
    
    private Action objDotazemAction;

    public DoklObchB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
    }

    /**
     * Converts the checked keys of the table checker into a boxed array for the bulk actions. It
     * returns null, not an empty array, when there is no checker or nothing is checked. For
     * example, checked keys {5, 9} give Integer[]{5, 9}, with order not guaranteed because the
     * unordered key list is used.
     */
    private Integer[] getCheckedIds() {
        if (getTableBController().getTableChecker() != null) {
            int[] ids = getTableBController().getTableChecker().getSelectedUnorderedKeys();
            if (ids.length > 0) {
                Integer[] idsObj = new Integer[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    idsObj[i] = ids[i];
                }
                return idsObj;
            }
        }
        return null;
    }
    
    /**
     * Collects the checked rows in their selection order, casting each to DoklObch. When nothing
     * is checked it falls back to the current document. If there is no checker and no current
     * document, the result is an empty list rather than null.
     */
    private List<DoklObch> getSelectedDokls() {
        List<DoklObch> dokls = new ArrayList<DoklObch>();
        if (getTableBController().getTableChecker() != null) {
            Object[] objs =  getTableBController().getTableChecker().getSelectedOrderedObjects();
            for (Object obj: objs) {
                dokls.add((DoklObch) obj);
            }
        }
        if (dokls.isEmpty() && getVo() != null) {
            dokls.add(getVo());
        }                
        return dokls;
    }    
    
    /**
     * This and the following single-document actions do nothing when no document is current. The
     * resource key ends with the module code, so each module resolves its own bundle entry for
     * label and icon.
     */
    private Action createRezervovatAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                    createParovaniObchoduController().rezervuj(getVo());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodRezervovat" + getModul().getKod());
        return action;
    }
    
    /**
     * Same pattern as rezervovat: offers the current document through the controller, with a
     * module-specific resource key.
     */
    private Action createNabidnoutAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                    createParovaniObchoduController().nabidni(getVo());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodNabidnout" + getModul().getKod());
        return action;
    }
    
    /**
     * Orders the current document through the controller. The action is ignored when no document
     * is current.
     */
    private Action createObjednatAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                    createParovaniObchoduController().objednej(getVo());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodObjednat" + getModul().getKod());
        return action;
    }
    
    /**
     * Creates an advance payment from the current document through the controller.
     */
    private Action createZalohujAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                    createParovaniObchoduController().zalohujObj(getVo());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodZalohovat" + getModul().getKod());
        return action;
    }
    
    /**
     * The three realizujObj actions differ only in their two flags: fakturovat passes (false,
     * false), prodejkovat (false, true) and skladovat (true, false). In an OBP module this action
     * uses getSelectedDokls, so all checked rows, or else the current one, are invoiced together.
     * Other modules pass only the current document.
     */
    private Action createFakturujAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getModul().isObp()) {
                    createParovaniObchoduController().realizujObj(getSelectedDokls(),
                            false, false);
                } else if (getVo() != null) {
                    createParovaniObchoduController().realizujObj(getVo(),
                            false, false);
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodFakturovat" + getModul().getKod());
        return action;
    }
    
    /**
     * Realizes the current document as a prodejka by passing the second flag as true.
     */
    private Action createProdejkujAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                    createParovaniObchoduController().realizujObj(getVo(), false, true);
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodProdejkovat" + getModul().getKod());
        return action;
    }
    
    /**
     * Realizes the current document through the warehouse by passing the first flag as true.
     * refreshVoStateActions additionally requires the document to have items.
     */
    private Action createSkladujAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                    createParovaniObchoduController().realizujObj(getVo(), true, false);
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodSkladovat" + getModul().getKod());
        return action;
    }
    
    /**
     * Unlike most actions, the resource key carries no module code, so every module shares one
     * label.
     */
    private Action createPoptejObpAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                    createParovaniObchoduController().poptejObp(getVo());
                }
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodPoptatObp");
        return action;
    }
    
    /**
     * Also uses a fixed resource key. The single-document guard is the same as in the other
     * actions.
     */
    private Action createObjednejObpAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                    createParovaniObchoduController().objednejObp(getVo());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodObjednatObp");
        return action;
    }
    
    /**
     * Requests the current document from another source. The resource key is module-specific.
     */
    private Action createPoptejJindeAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                if (getVo() != null) {
                    createParovaniObchoduController().poptejJinde(getVo());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodPoptatJinde" + getModul().getKod());
        return action;
    }
    
    /**
     * No current document is needed. The controller receives the checked ids, which may be null
     * when nothing is checked, together with all filters currently active in the form's BL.
     */
    private Action createHromadnaObjAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                createParovaniObchoduController().objednejHromadneNew(getCheckedIds(), getVoBL().getAllFilters());
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodObjednatHromadne");
        return action;        
    }
    
    /**
     * Bulk counterpart of poptejObp: passes the checked ids, possibly null, plus all active BL
     * filters to the controller.
     */
    private Action createHromadnaPopAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                createParovaniObchoduController().poptejHromadne(getCheckedIds(), getVoBL().getAllFilters());
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodPoptatHromadne");
        return action;        
    }
    
    /**
     * Stored in objednatObpAction when the module is OBV, so it is enabled under the same
     * OBV_DOKL_ID create rule as the OBP order action.
     */
    private Action createObjVyrobaAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                createParovaniObchoduController().objednejProVyrobu(getVo());
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodObjednatVyroba");
        return action;
    }
    
    /**
     * Passes only the checked ids, possibly null, to the controller; unlike the OBP bulk order, no
     * filters are sent.
     */
    private Action createObjVyrobaHromAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                createParovaniObchoduController().objednejProVyrobuHrom(getCheckedIds());
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodObjednatHromadneVyroba");
        return action;        
    }   
       
    /**
     * Runs RefreshRealTask inside a progress dialog owned by the main frame. Only after the task
     * finishes does it reload the table, so the rows show the recalculated values, and then it
     * reports completion. A WSApplicationException from any of these steps is shown as a database
     * error. The cast requires the form's BL to be a DoklObchBLImpl.
     */
    private Action createRefreshRealAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                DoklObchBLImpl bl = (DoklObchBLImpl) getVoBL();
                try {
                    WSProgressProcess process = new WSProgressProcess(getGui().getFrame());
                    RefreshRealTask task = new RefreshRealTask(bl);
                    process.setTask(task);
                    process.processAndCatchForeignExceptions();
                    getTableBController().refreshData();
                    WSHlaseni.showInfo(getMessage("obchodRefreshRealHotovo", "Přepočet dokončen."));
                } catch (WSApplicationException ex) {
                    String msg = getMessage("daoChybaPraceSDatabazi",
                            "Nastala chyba při práci s databází.");
                    WSHlaseni.showError(msg, ex);
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodRefreshRealizovatelnost");
        return action;
    }
    
    /**
     * Background task for the progress dialog. The message set in the constructor is what the
     * dialog displays while processRun recalculates through the BL.
     */
    private static class RefreshRealTask extends WSRunnableTask {
        
        private DoklObchBLImpl aktBL;
        
        public RefreshRealTask(DoklObchBLImpl aktBL) {
            this.aktBL = aktBL;
            setMessage(WSConfig.getMessageTitle("obchodRefreshRealProgressInfo",
                        "Probíhá přepočet realizovatelnosti..."));
        }

        public void processRun() throws Throwable {
            aktBL.updateRefreshRealizovano();
        }
    }
    
    /**
     * Needs no current document, which is why refreshVoStateActions enables it from
     * isCreationEnabled alone.
     */
    private Action createObjMinimumAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                createParovaniObchoduController().objednejDoMinima();
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodObjednatMinimum");
        return action;        
    }
    
    /**
     * Like objMinimum, it works without a current document. getSluzbyActions adds it only when the
     * project supports ordering by query.
     */
    private Action createObjDotazAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                createParovaniObchoduController().objednejDotazem();
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                "obchodObjednatDotazem");
        return action;        
    }


    /**
     * Convenience overload with no extra condition (addCond true).
     */
    private void refreshActionByFormIdCreate(Action action, DoklObch d, int secFormId) {
        refreshActionByFormIdCreate(action, d, secFormId, true);

    }
    
    /**
     * Enables the action only when a document is given, the table controller exists and is in
     * update mode, the document is not cancelled, and the user may create records in form
     * secFormId. addCond is an extra caller-supplied requirement. Unlike the bEditable in
     * refreshVoStateActions, this does not check hasUpdatePrivilege for the document itself.
     */
    private void refreshActionByFormIdCreate(Action action, DoklObch d,
            int secFormId, boolean addCond) {
        WSTableBController tbc = getTableBController();
        boolean bEditable = d != null && tbc != null && tbc.isUpdateModeEnabled()
                && !d.isStorno();
        boolean bCreate = isCreateEnabledForFormId(secFormId);
        action.setEnabled(bEditable && bCreate && addCond);
    }
    
    /**
     * Looks up the BL of the target form through the current BL and requires two things: the
     * user's create privilege for that form id, and the target form being createable. The cast
     * expects getVoBL(secFormId) to return a WSValueObjectBLImpl.
     */
    private boolean isCreateEnabledForFormId(int secFormId) {
        WSValueObjectBLImpl secBL = (WSValueObjectBLImpl) getVoBL().getVoBL(secFormId);
        boolean bCreate = getUctoProject().hasCreatePrivilege(secFormId) &&
                secBL.getFormInfo().isCreateable();        
        return bCreate;
    }   
    
    /**
     * Called with the current document, possibly null. Most actions are gated by create rights on
     * the form they produce, and the form id is picked by trade direction. For example, in a
     * module where isObchodPrijem is true, nabidnout checks form 15202, otherwise 15102. A
     * cancelled document disables every action that goes through refreshActionByFormIdCreate.
     */
    @Override
    public void refreshVoStateActions(DoklObch d) {
        super.refreshVoStateActions(d);
        WSTableBController tbc = getTableBController();
        // Unlike refreshActionByFormIdCreate, this also requires the update privilege on the
        // document. It is used for rezervovat and poptatJinde.
        boolean bEditable = d != null && tbc != null && tbc.isUpdateModeEnabled()
                && tbc.hasUpdatePrivilege(d) && !d.isStorno();
        boolean bCreate = isCreationEnabled();
        boolean bCreateSel = d != null && bCreate && bEditable;
        if (rezervovatAction != null) {
            rezervovatAction.setEnabled(bCreateSel);
        }
        if (nabidnoutAction != null) {
            int secId = getModul().isObchodPrijem() ? 15202 : 15102;
            refreshActionByFormIdCreate(nabidnoutAction, d, secId);
        }
        if (objednatAction != null) {
            int secId = getModul().isObchodPrijem() ? 15502 : 15602;
            refreshActionByFormIdCreate(objednatAction, d, secId);
        }  
        if (zalohujAction != null) {
            // zalohuj and fakturuj check the same target form id for each direction.
            int secId = getModul().isObchodPrijem() ? 8002 : 11002;
            refreshActionByFormIdCreate(zalohujAction, d, secId);
        }        
        if (fakturujAction != null) {
            int secId = getModul().isObchodPrijem() ? 8002 : 11002;
            // In an OBP module fakturovat works on checked rows, so it is enabled without a
            // current document or a storno check. It needs only update mode and create rights on
            // the invoice form.
            if (getModul().isObp()) {
                boolean bCreateFak = isCreateEnabledForFormId(secId);
                boolean bUpdate = tbc != null && tbc.isUpdateModeEnabled();
                fakturujAction.setEnabled(bUpdate && bCreateFak);
            } else {
                refreshActionByFormIdCreate(fakturujAction, d, secId);
            }
        }          
        if (prodejkujAction != null) {
            refreshActionByFormIdCreate(prodejkujAction, d, UctoFormConstants.FAV_PRODEJKY_ID);
        }  
        // The extra condition blocks warehousing for a missing document or one with no items.
        if (skladujAction != null) {
            refreshActionByFormIdCreate(skladujAction, d, UctoFormConstants.SKL_AKT_ID, 
                    d != null && !d.isBezPolozek());
        }              
        if (objednatObpAction != null) {
            refreshActionByFormIdCreate(objednatObpAction, d, UctoFormConstants.OBV_DOKL_ID);
        }           
        if (poptatObpAction != null) {
            refreshActionByFormIdCreate(poptatObpAction, d, UctoFormConstants.PPV_DOKL_ID);
        }        
        if (poptatJindeAction != null) {
            poptatJindeAction.setEnabled(bCreateSel);
        }        
        // The bulk actions are gated like the single-document ones, so they stay disabled without
        // a current, non-cancelled document even though they act on checked ids.
        if (hromadnePoptatAction != null) {
            refreshActionByFormIdCreate(hromadnePoptatAction, d, UctoFormConstants.PPV_DOKL_ID);
        }
        if (hromadneObjednatAction != null) {
            refreshActionByFormIdCreate(hromadneObjednatAction, d, 
                    UctoFormConstants.OBV_DOKL_ID);
        }        
        // Depends only on update mode, not on the document.
        if (refreshRealAction != null) {
            refreshRealAction.setEnabled(tbc.isUpdateModeEnabled());
        }        
        // objMinimum and objDotazem ignore the current document and use the form-level create flag
        // alone.
        if (objMinimumAction != null) {
            objMinimumAction.setEnabled(bCreate);
        }        
        if (objDotazemAction != null) {
            objDotazemAction.setEnabled(bCreate);
        }                   
    }
    
    /**
     * Swaps in the inner controller so the toolbar and services list get the module-specific
     * behaviour below.
     */
    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel,
            WSTableConstants.TableType tableType) {
        return new DoklObchTableBController(this, tableModel, tableType);
    }
    
    /**
     * A new controller is built on each call, so no state is carried from one action invocation to
     * the next.
     */
    private ParovaniObchoduController createParovaniObchoduController() {
        return new ParovaniObchoduController(this, (DoklObchBLImpl) getVoBL());
    }    

    /**
     * Inner class so it can reach the outer form's module, project settings and action fields.
     */
    protected class DoklObchTableBController extends DokladTableBController {

        public DoklObchTableBController(WSFormPane parentForm, WSDefaultTableModel tableModel,
                WSTableConstants.TableType tableType) {
            super(parentForm, tableModel, tableType);
        }

        /**
         * If XLS or XML export is requested, both bits are cleared before the parent builds the
         * toolbar, so the parent adds no separate buttons. For example, a toolBarId containing
         * both bits is masked with ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION) and passed on without
         * them. The combined button is then appended at the end.
         */
        @Override
        protected WSToolBar createExtendedToolBar(int toolBarId) {
            boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
            boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);
            if (bXls || bXml) {
                // XLS a XML tlacitka nahradi spolecne tlacitko exportu/importu
                toolBarId = toolBarId & (~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION));
            }

            ImportUtil importUtil = new ImportUtil(this);

            WSToolBar toolBar = super.createExtendedToolBar(toolBarId);
            if (bXml || bXls) {
                Modul modul = DoklObchB.this.getModul();
                boolean importObp = DoklObchB.this.getUctoProject().isImportXlsObpSupported();
                boolean importObv = DoklObchB.this.getUctoProject().isImportXlsObvSupported();
                boolean importNap = DoklObchB.this.getUctoProject().isImportXlsNapSupported();
                boolean importNav = DoklObchB.this.getUctoProject().isImportXlsNavSupported();
                boolean importPpp = DoklObchB.this.getUctoProject().isImportXlsPppSupported();
                boolean importPpv = DoklObchB.this.getUctoProject().isImportXlsPpvSupported();                
                boolean exportXls = bXls;
                // XLS import is offered only when XLS was requested and the project supports
                // import for this module. For example, an OBV module with isImportXlsObvSupported
                // true gets export and import, while with the flag false it gets export only.
                boolean importXls = bXls && ((modul.isObp() && importObp)
                        || (modul.isObv() && importObv)
                        || (modul.isNap() && importNap)
                        || (modul.isNav() && importNav)
                        || (modul.isPpp() && importPpp)
                        || (modul.isPpv() && importPpv));
                boolean exportXml = bXml;
                // XML import is limited to the OBV and OBP modules, with no project flag involved.
                boolean importXml = bXml && (modul.isObv() || modul.isObp());
                WSComboButton comboButton = importUtil.createExportImportButton(exportXls,
                        importXls, exportXml, importXml);

                // EDI import is added to the combo menu only for OBP, when EDI is supported and
                // the Import feature privilege is granted or undefined. The action is created once
                // and reused on later toolbar builds.
                if (modul.isObp() && DoklObchB.this.getUctoProject().isEdiSupported()
                        && DoklObchB.this.getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(
                                getVoBL().getFormInfo().getId(), AllGroupKeysPristPravaFeatures.Import)) {
                    if (importEDIAction == null) {
                        importEDIAction = createImportEDIAction();
                        WSUIUtil.initActionProps(importEDIAction, WSBundleConstants.GID_ACTIONS, "importObpEDI");    
                    }
                    comboButton.addMenuAction(importEDIAction);
                }
                // The mirror rule for EDI export: OBV module, EDI support and the Export feature
                // privilege.
                if (modul.isObv() && DoklObchB.this.getUctoProject().isEdiSupported()
                        && DoklObchB.this.getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(
                                getVoBL().getFormInfo().getId(), AllGroupKeysPristPravaFeatures.Export)) {
                    if (exportEDIAction == null) {
                        exportEDIAction = createExportEDIAction();
                        WSUIUtil.initActionProps(exportEDIAction, WSBundleConstants.GID_ACTIONS, "exportObvEDI");
                    }
                    comboButton.addMenuAction(exportEDIAction);
                }

                toolBar.add(comboButton);
            }

            return toolBar;
        }            

        /**
         * Tables without autoloading get only the parent's services. Otherwise actions are
         * appended in a fixed order, with print first and the summary info last, and only those
         * matching the module are included. Each action is created once and reused on later calls,
         * which keeps the field that refreshVoStateActions updates the same object that sits in
         * the menu.
         */
        @Override
        protected List<Action> getSluzbyActions() {
            List<Action> actions = super.getSluzbyActions();

            if (getTableType() == WSTableConstants.TableType.WITHOUT_AUTOLOADING) {
                return actions;
            }

            Modul modul = DoklObchB.this.getModul();  

            if (tiskAction == null) {
                tiskAction = createTiskAction();
            }
            actions.add(tiskAction);

            if (modul.isPpv() || modul.isObv() || modul.isNav()) {
                if (poptatJindeAction == null) {
                    poptatJindeAction = createPoptejJindeAction();                   
                }
                actions.add(poptatJindeAction);
           }
            if (modul.isObp()) {
                if (rezervovatAction == null) {
                    rezervovatAction = createRezervovatAction();                    
                }
                actions.add(rezervovatAction);
            }
            if (modul.isPpp() || modul.isPpv()) {
                if (nabidnoutAction == null) {
                    nabidnoutAction = createNabidnoutAction();                    
                }
                actions.add(nabidnoutAction);
            }
            if (modul.isPpp() || modul.isPpv() || modul.isNav() || modul.isNap()) {
                if (objednatAction == null) {
                    objednatAction = createObjednatAction();                    
                }
                actions.add(objednatAction);
            }
            if (modul.isObp()) {
                if (zalohujAction == null) {
                    zalohujAction = createZalohujAction();                    
                }
                actions.add(zalohujAction);
            }
            // Invoicing and warehousing are offered for both OBP and OBV. Prodejka is added
            // between them only for OBP with cash register support.
            if (modul.isObp() || modul.isObv()) {
                if (fakturujAction == null) {
                    fakturujAction = createFakturujAction();                    
                }
                actions.add(fakturujAction);
                if (modul.isObp() && DoklObchB.this.getUctoProject().isKasaSupported()) {
                    if (prodejkujAction == null) {
                        prodejkujAction = createProdejkujAction();                    
                    }
                    actions.add(prodejkujAction);
                }
                if (skladujAction == null) {
                    skladujAction = createSkladujAction();                  
                }
                actions.add(skladujAction);
            }
            // Single and bulk requests from OBP share one condition, so both appear together for
            // OBP and PPP.
            if (modul.isObp() || modul.isPpp()) {
                if (poptatObpAction == null) {
                    poptatObpAction = createPoptejObpAction();
                }
                actions.add(poptatObpAction);  

                if (hromadnePoptatAction == null) {
                    hromadnePoptatAction = createHromadnaPopAction();
                }
                actions.add(hromadnePoptatAction);    
            }                    
            if (modul.isObp()) {
                if (objednatObpAction == null) {
                    objednatObpAction = createObjednejObpAction();                    
                }
                actions.add(objednatObpAction);

                if (hromadneObjednatAction == null) {
                    hromadneObjednatAction = createHromadnaObjAction();
                }
                actions.add(hromadneObjednatAction);
                
                if (refreshRealAction == null) {
                    refreshRealAction = createRefreshRealAction();
                }
                actions.add(refreshRealAction);                  
            }
            
            // Reuses the same fields as the OBP branch for the production orders. Because of that,
            // they are enabled under the OBV_DOKL_ID create rule in refreshVoStateActions.
            if (modul.isObv()) {
                if (objednatObpAction == null) {
                    objednatObpAction = createObjVyrobaAction();                    
                }
                actions.add(objednatObpAction);

                if (hromadneObjednatAction == null) {
                    hromadneObjednatAction = createObjVyrobaHromAction();
                }
                actions.add(hromadneObjednatAction);
                
                if (objMinimumAction == null) {
                    objMinimumAction = createObjMinimumAction();
                }
                actions.add(objMinimumAction);
                
                if (DoklObchB.this.getUctoProject().isObjednaniDotazemSupported()) {
                    if (objDotazemAction == null) {
                        objDotazemAction = createObjDotazAction();
                    }
                    actions.add(objDotazemAction);
                }                
            }

            // The summary action is built by a separate controller and added for every module.
            if (souhrnInfoAction == null) {
                souhrnInfoAction = new SouhrnneInfoController(DoklObchB.this).createSouhrnInfoAction();                
            }
            actions.add(souhrnInfoAction);

            return actions;
        }

        @Override
        public void refreshActions() {
            super.refreshActions();
        }
    }    
}
