/*
 * Attaches Activiti workflow handling to a form pane. It checks once whether any process
 * definitions are linked to the form's id and lets the user pick one and start it over the form's
 * current value object. It also lists the tasks found for that object in a side pane, each with
 * actions to claim, resolve or comment on it. Starting a process, claiming a task and saving a
 * comment each run inside a TransactionalProcess, and pane refreshes are queued with
 * SwingUtilities.invokeLater after those calls. The constructor assumes the service's project is
 * an UctoProject holding a WorkflowManagerImpl, and several methods assume the owner form is a
 * WSFormE.
 */
package cz.talretro.uiswing.form;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.WorkflowException;
import cz.talretro.service.WorkflowManager;
import cz.talretro.service.WorkflowManagerImpl;
import cz.talretro.service.activiti.ActivitiBaseServices;
import cz.talretro.service.impl.TransactionalProcess;
import cz.talretro.service.impl.TxAction;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.w.impl.ActDefiniceBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSListChooserWizardForm;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.ActDefinice;
import cz.talretro.vo.w.Uzivatel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.activiti.engine.ActivitiException;
import org.activiti.engine.form.FormProperty;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.task.Task;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class pro práci s aktuálním formulářem ownerForm.
 * Tento helper by se dal přesunout do ownerForm.
 *
 * usage:
 *        WorkflowController workflowController = new WorkflowController(this, this.service);
 *
 * @see WSFormE
 *
 */
public class WorkflowController {

  private static final Logger LOG = LoggerFactory.getLogger(WorkflowController.class);

  // ownerForm
  private WSFormPane ownerForm;
  /**
   * The form's own service, used for task lookups, claims and comments; starting a process opens a
   * separate short-lived service instead.
   */
  private WSBaseService service;
  private UctoProject project;
  private WorkflowManagerImpl workflowManager;

  /**
   * Stays null until refreshWorkflowPane first finds linked processes; it is then docked at the
   * form's east border.
   */
  private WorkflowPane workflowPane;
  private WorkflowWorker worker;

  /**
   * Cached result of existsAnyProcess, where null means not asked yet; a failed lookup returns
   * false without being stored, so the next call queries again.
   */
  private Boolean bExistsAnyProcess;
  private Action selectAndStartProcessAction;

  public WorkflowController(WSFormPane ownerForm, WSBaseService service) {
    this.ownerForm = ownerForm;
    this.service = service;
    this.project = (UctoProject) service.getProject();
    this.workflowManager = (WorkflowManagerImpl) project.getWorkflowManager();
    // The manager is set up with this form's service in the constructor, so it is ready before any
    // other controller method reaches it.
    workflowManager.initExt(service);

    OpenDialogProviderImpl.init();
  }

  public int getFormId() {
    return ownerForm.getFormInfo().getId();
  }

  public WorkflowManager getWorkflowManager() {
    return workflowManager;
  }

  /**
   * Vyzjišťuje jestli se vztahují na toto okno nejake procesy
   */
  public boolean existsAnyProcess() {
    if (bExistsAnyProcess != null)
      return bExistsAnyProcess;
    // Opens its own service on the process-definition table; the finally block closes it whether
    // the count succeeds or throws.
    WSBaseService localService = new WSBaseService(UctoFormConstants.ACT_DEFINICE_ID, null, project);
    try {
      int formId = getFormId();
      ActDefiniceBLImpl adefBL = (ActDefiniceBLImpl) localService.getMasterVoBL();
      // True as soon as at least one definition row is linked to this form's id.
      bExistsAnyProcess = (adefBL.readRowCount(formId)>0);
      return bExistsAnyProcess;
    } catch (WSDaoException ex) {
      LOG.error("existsAnyProcess failed.", ex);
      return false;
    } finally {
      localService.close();
    }
  }

  public WorkflowWorker getWorker() {
    // Created on first use and then reused by every resolve action of the pane.
    if (worker == null) {
      worker = new WorkflowWorker(ownerForm, service);
    }
    return worker;
  }

  /**
   * Vrací action pro výběr a spuštění workflow procesu nad aktuálním VO
   * formuláře.
   * ActionName: specif../workflowSpustitVybrany
   */
  protected Action createSelectAndStartProcessAction() {
    Action action = new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        selectAndStartProcess();
      }      
    };
    // Name and the other action properties come from the actions bundle under the key
    // workflowSpustitVybrany.
    WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "workflowSpustitVybrany");
    return action;
  }

  public Action getSelectAndStartProcessAction() {
    if (selectAndStartProcessAction == null)
      selectAndStartProcessAction = createSelectAndStartProcessAction();
    return selectAndStartProcessAction;
  }

  /**
   * Nechá uživatele vybrat workflow a spustí nový proces nad aktuálním VO
   * formuláře.
   */
  public void selectAndStartProcess() {
    // Null means the chooser was cancelled or the definitions could not be read, and then nothing
    // is started.
    final ActDefinice actDef = selectProcess(ownerForm.getGui(), ownerForm, getFormId(), project);
    if (actDef == null)
      return;
    // A fresh service for the form's id; it is closed in the finally block only after the
    // transaction has ended and the refresh has been queued.
    final WSBaseService localService = new WSBaseService(getFormId(), null, project);
    try {
      final WSValueObjectBL voBL = localService.getMasterVoBL();
      // The value object is read before the transaction starts, so the process is bound to the
      // object the form shows at the moment of the click.
      final WSValueObject vo = ((WSFormE) ownerForm).getVo();

      // Everything in exec runs in one transaction on the local service's master BL; a
      // WSBusinessException escaping it is rethrown below as WSBusinessRTException.
      new TransactionalProcess((WSValueObjectBLImpl) voBL).process(new TxAction() {

        public void exec() throws WSBusinessException, TransactionalProcess.Rollback {
          // Registers localService as current for ActivitiBaseServices while the engine runs; the
          // finally block clears it even when the start fails.
          ActivitiBaseServices.setCurrent(localService);
          try {
            WorkflowFormFactory formFactory = new WorkflowFormFactory(ownerForm, workflowManager);
            // zobrazim startovni formular
            ProcessDefinition pd = workflowManager.getProcessEngine(localService)
                .getRepositoryService().createProcessDefinitionQuery()
                .processDefinitionKey(actDef.getKod())
                .latestVersion().active().singleResult();
            // The start form belongs to the latest active version of the definition whose key is
            // the chosen definition's code; a null map means the user cancelled it.
            Map<FormProperty, Object> formValues = formFactory.showStartForm(pd);
            // Returning here ends exec normally, so no process is started and the transaction
            // finishes without work.
            if (formValues == null)
              return; // byl zrušen form

            // save data to taskVariables
            Map<String, Object> taskVariables = new HashMap();
            // Variables are keyed by form property id, so a property with id amount and value 5
            // becomes the variable amount = 5.
            for (Map.Entry<FormProperty, Object> enumEntry : formValues.entrySet()) {
              taskVariables.put(enumEntry.getKey().getId(), enumEntry.getValue());
            }
            // startProcess
            workflowManager.startProcess(localService, actDef.getKod(), voBL.getVoSimpleName(), vo, taskVariables);
          } catch (WorkflowException e) {
            LOG.error("Workflow failed.", e);
            // Collects the message of each nested cause, outermost first, each on a new line
            // prefixed with a dash.
            StringBuilder detail = new StringBuilder("");
            Throwable c = e.getCause();
            while(c != null) {
              detail.append("\n- ").append(c.getLocalizedMessage());
              c = c.getCause();
            }
            // The exception is not rethrown, so exec returns normally; the error dialog is queued
            // for the event thread.
            SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                WSHlaseni.showError(ownerForm, "Chyba při zpracování workflow:" + detail, e);
              }
            });
          } finally {
            ActivitiBaseServices.clear();
          }
        }
      });
      // Queued in every case, including cancel and failure: reloads the value object first, then
      // rebuilds the task pane from it.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          ((WSFormE)ownerForm).refreshVo();
          refreshWorkflowPane();
        }
      });
    } catch (WSBusinessException e) {
      throw new WSBusinessRTException(e);
    } finally {
      localService.close();
    }
  }

  /**
   * Reads the definitions linked to formId through its own service and passes them to the chooser;
   * returns null when reading fails or the user cancels.
   */
  public static ActDefinice selectProcess(WSGUIPanel gui, WSFormPane ownerForm, int formId, UctoProject project) {
    WSBaseService localService = new WSBaseService(UctoFormConstants.ACT_DEFINICE_ID, null, project);
    try {
      ActDefiniceBLImpl actDefBL = (ActDefiniceBLImpl) localService.getMasterVoBL();
      List<ActDefinice> actDefs = actDefBL.readTO(formId);
      return selectProcess(actDefs, gui, ownerForm, actDefBL);
    } catch (WSDaoException ex) {
      LOG.error("Could not select a process.", ex);
      return null;
    } finally {
      localService.close();
    }
  }

  /**
   * Titles come from the BL's messages with Czech defaults; the first entry is preselected when
   * the list is not empty, and the selected item is returned only if the dialog was accepted.
   */
  public static ActDefinice selectProcess(List<ActDefinice> actDefs,
      WSGUIPanel gui, WSFormPane ownerForm, ActDefiniceBLImpl actDefBL) {

    String title = actDefBL.getMessage("workflow.vyberWorkflowTitle", "Zvolte workflow");
    WSListChooserWizardForm<ActDefinice> form = new WSListChooserWizardForm<ActDefinice>(gui, ownerForm, title);
    Dimension size = form.getPreferredSize();
    // Only the width is forced to 400; the preferred height is kept.
    size.width = 400;
    form.setPreferredSize(size);

    String infoText = actDefBL.getMessage("workflow.vyberWorkflow", "Vyberte workflow které chcete spustit.");
    form.setInfoText(infoText);

    form.setData(actDefs);
    if (!actDefs.isEmpty())
      form.setSelectedIndex(0);

    form.showForm();
    if (form.isAccepted()) {
      ActDefinice actDef = form.getSelectedItem();
      return actDef;
    } else
      return null;
  }


  /**
   * Adds the pane once; later calls leave the layout untouched.
   */
  public void initPaneIfNeeded() {
    if (workflowPane == null) {
      workflowPane = new WorkflowPane();
      ownerForm.add(workflowPane, BorderLayout.EAST);
    }

  }

  public void invokeLaterRefreshWorkflowPane() {
    SwingUtilities.invokeLater(new Runnable() {

      public void run() {
        refreshWorkflowPane();
      }
    });
  }

  /**
   * Vyhledá tasky aktuálního formuláře a přidá je do panelu workflow.
   *
   * Hledá pridelene tasky a po tom všeobecné.
   */
  public void refreshWorkflowPane() {
    // Forms without linked processes never get a workflow pane.
    if (!existsAnyProcess())
      return;

    initPaneIfNeeded();

    // Old task entries are removed first, so repeated refreshes do not duplicate them.
    workflowPane.removeAllTasks();
    boolean bNewVisible = workflowPane.isVisible();
    bNewVisible = false;

    WSValueObject vo = ((WSFormE) ownerForm).getVo();
    // With no value object the pane stays empty after the clear above.
    if (vo != null) {
      // Tasks are looked up for the current user together with the users from getZastUzivatele.
      List<Uzivatel> uzivatele = new ArrayList<Uzivatel>();
      uzivatele.add(project.getUzivatel());
      uzivatele.addAll(project.getZastUzivatele());
  
      // Assigned tasks are added before the general ones found by findTasks.
      List<Task> atasks = workflowManager.findAssignedTasks(service, uzivatele, service.getMasterVoBL().getVoSimpleName(), vo);
      addTasksToWorkflowPane(atasks, vo);
      
      List<Task> tasks = workflowManager.findTasks(service, uzivatele, service.getMasterVoBL().getVoSimpleName(), vo);
      addTasksToWorkflowPane(tasks, vo);
      bNewVisible = (!atasks.isEmpty() || !tasks.isEmpty());
    }
    // Needed after the child components changed, so the layout and drawing reflect the new task
    // list.
    workflowPane.revalidate();
    workflowPane.repaint();
  }

  /** Přidá do workflowPane odpovídající tasky.
   * Použije existující pořadí.
   */
  private void addTasksToWorkflowPane(List<Task> tasks, final WSValueObject vo) {
    for (Task task : tasks) {
      addTaskToWorkflowPane(task, vo);
    }
  }

  /**
   * A task without an assignee gets a claim action, an assigned one gets a resolve action, and
   * both get a comment action.
   */
  private void addTaskToWorkflowPane(final Task task, final WSValueObject vo) {
    Action action;
    if (task.getAssignee() == null) {
      // nemá přiděleného žadatele, umožnim task převzít
      action = new AbstractAction(task.getName()) {
        public void actionPerformed(ActionEvent e) {
          try {
            // The claim runs in a transaction on the form's master BL; an ActivitiException is
            // shown and the refresh is still queued, while a WSBusinessException is rethrown and
            // skips the refresh.
            new TransactionalProcess((WSValueObjectBLImpl) service.getMasterVoBL()).process(new TxAction() {
              public void exec() throws WSBusinessException, TransactionalProcess.Rollback {
                workflowManager.claimTask(service, task);
              }
            });
          } catch (ActivitiException ex) {
            WSHlaseni.showError(ownerForm, "Activiti error: " + ex.getLocalizedMessage(), ex);
          } catch (WSBusinessException exc) {
            throw new WSBusinessRTException(exc);
          }
          SwingUtilities.invokeLater(new Runnable() {

            public void run() {
              refreshWorkflowPane();
            }
          });
        }
      };
      WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "workflowPrevzit");
    } else {
      action = new AbstractAction(task.getName()) {
        public void actionPerformed(ActionEvent e) {
          // The form's pending changes must be saved first; when saveVoIfNeeded returns false the
          // task is left untouched.
          if (((WSFormE) ownerForm).saveVoIfNeeded()) {
            try {
              // Only a true result from the worker reloads the value object and the pane.
              boolean done = getWorker().doTask(task, vo);
              if (done)
                SwingUtilities.invokeLater(new Runnable() {

                  public void run() {
                    ((WSFormE)ownerForm).refreshVo();
                    refreshWorkflowPane();
                  }
                });
            } catch (ActivitiException ex) {
              WSHlaseni.showError(ownerForm, "Activiti error: " + ex.getLocalizedMessage(), ex);
            } catch (WorkflowException ex) {
              LOG.error("Workflow failed.", ex);
              // The workflow error dialog is deferred to the event thread.
              SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                  WSHlaseni.showError(ownerForm, "Chyba při zpracování workflow: \n" + ex.getLocalizedMessage(), ex);
                }
              });
            }
          }
        }
      };
      WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "workflowVyresit");
    }
    Action commentAction = createAddCommentAction(task) ;
    
    // společně obojí
    workflowPane.addTask(task, action, commentAction);
  }
  
  /** vytváří action pro addComment event
   * ActionName: specif../workflowAddComment
   */
  protected Action createAddCommentAction(final Task task) {
    Action action = new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        addCommentAction(task); 
      }      
    };
    WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "workflowAddComment");
    return action;
  }

  /** Zobrazuje form pro komentář a jestli ANO korektně ho zapíše
   */
  private void addCommentAction(final Task task) {
    // A 6-row, 20-column text area in an OK/Cancel dialog; any result other than OK, including
    // closing the window, aborts without saving.
    WSTextArea textArea = new WSTextArea(6, 20);
    int result = JOptionPane.showOptionDialog(ownerForm,
        (Object) textArea, "", JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.QUESTION_MESSAGE, null, null, null);
    if (result != JOptionPane.OK_OPTION) {
      return;
    }
    final String message = textArea.getText();
    try {
      // The text is saved as entered, even when empty, in a transaction on the form's master BL.
      new TransactionalProcess((WSValueObjectBLImpl) service.getMasterVoBL()).process(new TxAction() {
        public void exec() throws WSBusinessException, TransactionalProcess.Rollback {
          workflowManager.commentTask(service, task, message);
        }
      });
    } catch (WSBusinessException exc) {
      throw new WSBusinessRTException(exc);
    }
  }

}
