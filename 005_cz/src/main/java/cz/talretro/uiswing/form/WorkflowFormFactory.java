/*
 * Turns Activiti form properties into Swing dialogs and returns the user's answers as a map keyed
 * by property, in property order. Task forms and start forms are handled alike: no properties
 * means no input, a single enum property becomes a choice among its labels, and two or more
 * properties become an input panel built with WSInputParamController. A task form with no
 * properties shows the task description instead. A null map means the user cancelled. The process
 * engine is always taken from the workflow manager with a null service.
 */
package cz.talretro.uiswing.form;

import cz.talretro.service.WorkflowManager;
import cz.talretro.service.WorkflowManagerImpl;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSInputParamController;
import cz.talretro.uiswing.form.dialog.WSInputParamController.InputType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import org.activiti.engine.FormService;
import org.activiti.engine.form.FormProperty;
import org.activiti.engine.form.StartFormData;
import org.activiti.engine.form.TaskFormData;
import org.activiti.engine.impl.form.EnumFormType;
import org.activiti.engine.repository.ProcessDefinition;
import org.activiti.engine.task.Task;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Zobrazuje formuláře workflow tasků a startovní formuláře procesů.
 */
public class WorkflowFormFactory {

  private static final Logger LOG = LoggerFactory.getLogger(WorkflowFormFactory.class);
  
  private WSFormPane ownerForm;
  /**
   * Kept as the implementation type because getProcessEngine is called on it.
   */
  private WorkflowManagerImpl workflowManager;
  
  public WorkflowFormFactory(WSFormPane ownerForm, WorkflowManager workflowManager) {
    this.ownerForm = ownerForm;
    this.workflowManager = (WorkflowManagerImpl)workflowManager;
  }

  /**
   * Zobrazuje a zpracovává formulář dodaný se vstupním vybraným task.
   * Bude se snažit zobrazit co nejpěknější formulář.
   */
  public Map<FormProperty, Object> showTaskForm(Task task) {
    FormService formService = workflowManager.getProcessEngine(null).getFormService();
    TaskFormData formData = formService.getTaskFormData(task.getId());
    List<FormProperty> formProperties = formData.getFormProperties();
    
    // An empty map, not null, is returned after the description is shown, so callers do not treat
    // it as a cancel.
    if (formProperties.isEmpty()) {
      // nedelej nic
      showMessageForm(task);
      return new LinkedHashMap<FormProperty, Object>();
    } else
      if (formProperties.size() == 1) {
        FormProperty formProperty = formProperties.get(0);
        if (formProperty.getType() instanceof EnumFormType) {
          return showChoiceForm(task, formProperty);
        } else {
          // TODO implement!
          throw new UnsupportedOperationException("Not implemented yet - propertyType=" + formProperty.getType());
        }
      } else {
        return showDataForm(task, formProperties);
      } 
  }
    

  /**
   * Zobrazuje a zpracovává formulář dodaný startovní obrazovkou dodaného procesu.
   * Bude se snažit zobrazit co nejpěknější formulář.
   * @param processDefinition definice spouštěného procesu
   */
  public Map<FormProperty, Object> showStartForm(ProcessDefinition processDefinition) {
    FormService formService = workflowManager.getProcessEngine(null).getFormService();
    StartFormData formData = formService.getStartFormData(processDefinition.getId());
    List<FormProperty> formProperties = formData.getFormProperties();
    
    // Unlike the task form, an empty start form shows no message and simply returns an empty map.
    if (formProperties.isEmpty()) {
      // nedelej nic
      return new LinkedHashMap<FormProperty, Object>();
    } else
      if (formProperties.size() == 1) {
        FormProperty formProperty = formProperties.get(0);
        if (formProperty.getType() instanceof EnumFormType) {
          // No task is passed for a start form; showChoiceForm does not read it.
          return showChoiceForm(null, formProperty);
        } else {
          // TODO implement!
          throw new UnsupportedOperationException("Not implemented yet - propertyType=" + formProperty.getType());
        }
      } else {
        return showDataForm(null, formProperties);
      } 
  }
    

  public void showMessageForm(Task task) {
    // TODO localize
    showMessageForm(task.getDescription());
  }

  public void showMessageForm(String message) {
    // TODO localize
    WSHlaseni.showInfo(ownerForm, message);
  }

  /**
   * Zobrazí výběr z hodnot enum property.
   */
  public Map<FormProperty, Object> showChoiceForm(Task task, FormProperty formProperty) {
    Map<FormProperty, Object> rsltMap = new LinkedHashMap<FormProperty, Object>();
    // The enum type's values information maps each key to its label.
    Map<String, String> values = (Map<String, String>) formProperty.getType().getInformation("values");
    // Without a values map no dialog is shown and an empty map is returned.
    if (values != null) {
      String[] valKeys = new String[values.size()];
      String[] formValues = new String[values.size()];
      int i = 0;
      // Keys and labels are filled in the same pass, so index i matches in both arrays; values
      // yes→Ano and no→Ne give valKeys [yes, no] and labels [Ano, Ne].
      for(Map.Entry<String, String> enumEntry:values.entrySet()) {
        valKeys[i] = enumEntry.getKey();
        formValues[i++] = enumEntry.getValue();
      }
      // The first label is the default; the result is the index of the picked label, or -1 when
      // the dialog is cancelled.
      int result = WSHlaseni.showChoice(ownerForm, formProperty.getName(), "", formValues, formValues[0]);
      // TODO localize labels
      if (result == -1)
        return null; // bylo stornováno 
      // The key is stored, not the label: picking Ne at index 1 stores no.
      rsltMap.put(formProperty, valKeys[result]);
    }
    return rsltMap;
  }

  /** Render form with formProperties as an input form.
   * Returns null when the dialog is cancelled.
   */
  public Map<FormProperty, Object> showDataForm(Task task, List<FormProperty> formProperties) {
    // Type names map to inputs: string to STRING, long to INTEGER, date to DATE, and an enum other
    // than the last to OBJECT with its labels as choices; any other type throws before the dialog
    // is shown.
    WSInputParamController paramController = new WSInputParamController();
    // The last enum property gets no input field; its labels become the dialog's buttons and the
    // key of the chosen one is its value, as in showChoiceForm. -1 means there is no enum.
    int lastEnumIndex = getLastEnumPropertyIndex(formProperties);
    for (int i = 0; i < formProperties.size(); i++) {
      FormProperty formProperty = formProperties.get(i);
      if ("string".equals(formProperty.getType().getName())) {
        paramController.putProperty(formProperty.getId(), InputType.STRING, formProperty.getName());
      } else if ("long".equals(formProperty.getType().getName())) {
        paramController.putProperty(formProperty.getId(), InputType.INTEGER, formProperty.getName());
      } else if ("date".equals(formProperty.getType().getName())) {
        paramController.putProperty(formProperty.getId(), InputType.DATE, formProperty.getName());
      } else if ("enum".equals(formProperty.getType().getName())) {
        if (i != lastEnumIndex) { // poslední enum property se do formuláře nepřidává
          Map<String, String> values = (Map<String, String>) formProperty.getType().getInformation("values");
          paramController.putProperty(formProperty.getId(), InputType.OBJECT, formProperty.getName());
          // TODO ma to vratit konstantu, ale takto to vraci label
          paramController.setPropertyValues(formProperty.getId(), values.values().toArray());
        }
      } else {
        // TODO implement now
        throw new UnsupportedOperationException("Not implemented yet - propertyType=" + formProperty.getType().getName());
      }
    }
    Map<String, String> lastEnumValues = lastEnumIndex == -1 ? null
        : (Map<String, String>) formProperties.get(lastEnumIndex).getType().getInformation("values");
    // Without an enum the standard OK and Cancel buttons are used; otherwise the last enum's
    // labels become the buttons.
    Object[] options = lastEnumValues == null ? null : lastEnumValues.values().toArray();
    int result = JOptionPane.showOptionDialog(ownerForm,
        paramController.createInputParamPanel(),
        "",
        JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.QUESTION_MESSAGE,
        null, options, null);
    // With standard buttons only OK accepts; with enum buttons any button accepts and only closing
    // the window cancels, so clicking the second of two labels gives result 1.
    if (options == null ? result != JOptionPane.OK_OPTION : result == JOptionPane.CLOSED_OPTION)
      return null; // bylo stornováno
    Map<FormProperty, Object> rsltMap = new LinkedHashMap<FormProperty, Object>();
    for (FormProperty formProperty : formProperties) {
      // Every property gets the controller's value here, including the last enum, which has no
      // field; its entry is replaced below.
      Object value = paramController.getPropertySelectedValue(formProperty.getId());
      rsltMap.put(formProperty, value);
    }
    if (options != null) {
      // The key at the clicked button's index is stored; keySet and values of the same map iterate
      // in the same order, so label index 1 yields key index 1.
      rsltMap.put(formProperties.get(lastEnumIndex), lastEnumValues.keySet().toArray()[result]);
    }
    return rsltMap;
  }

  /**
   * Scans from the end and returns the index of the last property whose type name is enum, or -1
   * when there is none.
   */
  private int getLastEnumPropertyIndex(List<FormProperty> formProperties) {
    for (int i = formProperties.size() - 1; i >= 0; i--) {
      FormProperty formProperty = formProperties.get(i);
      if ("enum".equals(formProperty.getType().getName())) {
        return i;
      }
    }
    return -1;
  }

}
