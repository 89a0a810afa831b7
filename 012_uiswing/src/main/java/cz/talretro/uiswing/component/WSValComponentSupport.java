/*
 * Acts as the helper that a validating Swing field hands its verification work to. It holds the
 * field's binding: bean and property names, a bind manager, and data and validation controllers.
 * It runs verification when input is finished and shows the outcome as background color, border
 * and tooltip. processVerification drives the flow: pre-validate through the component, stop if
 * nothing changed, validate through the WSCompValController, optionally ask for a confirmation,
 * post-validate against the bound bean, then fire a value change and report whether focus may move
 * on. Results that the controller pushes later are stored and painted by the inner listener on the
 * Swing event thread.
 */
package cz.talretro.uiswing.component;

import com.jgoodies.binding.value.ValueModel;

import cz.talretro.service.WSPostValidationResultEvent;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValidationResultListener;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.uiswing.util.WSValAfterValidationConfirmation;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.text.JTextComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSValComponentSupport
{
  private static final Logger LOG = LoggerFactory.getLogger(WSValComponentSupport.class);

  /**
   * The owning field; the two-argument constructor casts it to JComponent, so there it must also
   * be a Swing component.
   */
  private WSValComponentAPI comp;
  /**
   * Simple class name of the owning field, used only as a prefix in log messages.
   */
  private String valCompClazzName;
  /**
   * UIManager key prefix for fallback colors, e.g. "TextField" looks up "TextField.background" or
   * "TextField.disabledBackground".
   */
  private String resourceKeyPrefix;
  /**
   * Its focus state decides whether a bound value change commits the baseline property state.
   */
  private JComponent bodyComp;
  private JComponent paintedCompForBackground;
  /**
   * Set by init only for text components and spinners; other components get background
   * highlighting but no border.
   */
  private JComponent paintedCompForBorder;
  protected boolean bMandatory;
  private String beanName;
  private String propName;
  private WSCompDataController dataController;
  private WSCompValController valController;
  private WSBindManager bindManager;
  private PropertyChangeListener propValueChangeListener;
  /**
   * Baseline "old" state: compared with the freshly pre-validated state to detect a change and
   * passed as the old value to fireValueChange.
   */
  private WSPropertyState lastPropState;
  /**
   * When true, value changes arriving from the bind manager while the body is unfocused replace
   * lastPropState.
   */
  private boolean bAutoPropStateCommitEnabled;
  /**
   * Off by default, so no severity colors are painted until a caller enables it.
   */
  private boolean bVerificationEnabled;
  private boolean bValidationEnabled;
  private boolean bPostValidationEnabled;
  /**
   * Value returned by processVerification after a failed validation or post-validation.
   */
  private boolean bTransferFocusWhenError;
  private WSValidationResultEvent valResult;
  private WSPostValidationResultEvent postValResult;
  /**
   * One instance per support object, so the same listener can be removed from a previous
   * controller when a new one is set.
   */
  private WSValidationResultListenerImpl valResultListener;
  /**
   * Optional veto consulted after a successful validation; a refusal ends verification before
   * post-validation.
   */
  private WSValAfterValidationConfirmation afterValidationConfirm;

  /**
   * Uses the field itself as both the focus body and the painted component.
   */
  public WSValComponentSupport(WSValComponentAPI comp, String resourceKeyPrefix) {
    this(comp, (JComponent) comp, (JComponent) comp, resourceKeyPrefix);
  }

  public WSValComponentSupport(WSValComponentAPI comp, JComponent bodyComp,
      JComponent paintedComp, String resourceKeyPrefix)
  {
    init(comp, bodyComp, paintedComp, resourceKeyPrefix);
  }

  private void init(WSValComponentAPI comp, JComponent bodyComp, JComponent paintedComp,
      String resourceKeyPrefix)
  {
    this.comp = comp;
    this.valCompClazzName = comp.getClass().getSimpleName();
    this.resourceKeyPrefix = resourceKeyPrefix;
    this.bodyComp = bodyComp;
    this.paintedCompForBackground = paintedComp;
    // Border highlighting is limited to JTextComponent and JSpinner; anything else gets null here
    // and updateBorder is skipped.
    this.paintedCompForBorder = ((paintedComp instanceof JTextComponent))
        || ((paintedComp instanceof JSpinner))
        ? paintedComp : null;
    this.bMandatory = false;
    this.beanName = null;
    this.propName = null;
    this.dataController = null;
    this.valController = null;
    this.bindManager = null;
    this.propValueChangeListener = null;
    this.lastPropState = null;
    // Defaults: auto-commit, validation, post-validation and focus transfer on error are enabled,
    // while verification itself starts disabled.
    this.bAutoPropStateCommitEnabled = true;
    this.bVerificationEnabled = false;
    this.bValidationEnabled = true;
    this.bPostValidationEnabled = true;
    this.bTransferFocusWhenError = true;
    this.valResult = null;
    this.postValResult = null;
    this.valResultListener = new WSValidationResultListenerImpl();
  }

  /**
   * Deferred to the event thread, and the result is read when the runnable runs, not when it is
   * queued, so the newest stored result is painted.
   */
  protected void updateBackgroundAndBorder()
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        WSValidationResultEvent vr = getVerificationResult();
        updateBackgroundAndBorder(vr);
      }
    });
  }

  private void updateBackgroundAndBorder(WSValidationResultEvent vr)
  {
    if (this.paintedCompForBackground != null) {
      updateBackground(this.paintedCompForBackground, this.resourceKeyPrefix, this.bMandatory, vr);
    }
    // Borders are never changed on macOS; only the background reflects the result there.
    if ((this.paintedCompForBorder != null) && (!WSOSUtil.isMac()))
      updateBorder(this.paintedCompForBorder, this.resourceKeyPrefix, this.bMandatory, vr);
  }

  /**
   * Picks a background from severity: -1 when verification is disabled (no case matches, so only
   * the plain or disabled colors apply), and a null result counts as 100. Example: a disabled
   * field with severity 120 gets Validation.errorDisabledBackground; if that key is missing,
   * "<prefix>.disabledBackground" is used instead.
   */
  protected void updateBackground(JComponent c, String resourceKeyPrefix, boolean bMandatory, WSValidationResultEvent vr)
  {
    int severityId = -1;
    if (isVerificationEnabled()) {
      severityId = vr != null ? vr.getSeverity() : 100;
    }
    Color oldColor = c.getBackground();
    Color newColor = null;
    Color newForegroundColor = null;

    boolean bInactive = false;
    // A non-editable text component is treated like a disabled one and gets the inactive colors.
    if (((c instanceof JTextComponent)) && (!((JTextComponent) c).isEditable())) {
      bInactive = true;
    }
    if ((!c.isEnabled()) || (bInactive)) {
      switch (severityId) {
      case 100:
        if (bMandatory) {
          newColor = UIManager.getColor("Validation.mandatoryDisabledBackground");
        }
        break;
      case 110:
        newColor = UIManager.getColor("Validation.warningDisabledBackground");
        break;
      case 120:
        newColor = UIManager.getColor("Validation.errorDisabledBackground");
        break;
      }

      if (newColor == null)
      {
        // Text areas borrow the TextField keys for their disabled and inactive colors.
        String keyPrefix = "TextArea".equals(resourceKeyPrefix) ? "TextField" : resourceKeyPrefix;

        if (!c.isEnabled()) {
          newColor = UIManager.getColor(keyPrefix + ".disabledBackground");
        }
        if ((newColor == null) && (bInactive)) {
          newColor = UIManager.getColor(keyPrefix + ".inactiveBackground");
        }
      }
    }

    // Also reached when every disabled or inactive lookup returned null, so the editable colors
    // act as the last fallback.
    if (newColor == null) {
      switch (severityId) {
      case 100:
        if (bMandatory) {
          newColor = UIManager.getColor("Validation.mandatoryBackground");
          if ((c instanceof JTextArea)) {
            // A text area on the mandatory background also gets a black or white foreground so its
            // text stays readable.
            newForegroundColor = getContrastColor(newColor);
          }
        }
        break;
      case 110:
        newColor = UIManager.getColor("Validation.warningBackground");
        break;
      case 120:
        newColor = UIManager.getColor("Validation.errorBackground");
        break;
      }

      if (newColor == null)
        newColor = UIManager.getColor(resourceKeyPrefix + ".background");
    }

    // Only writes when the color actually differs; a null lookup leaves the current background
    // untouched, and the foreground changes only together with the background.
    if ((newColor != null) && (!newColor.equals(oldColor))) {
      c.setBackground(newColor);

      if (newForegroundColor != null)
        c.setForeground(newForegroundColor);
    }
  }

  /**
   * Weighs red, green and blue by 299, 587 and 114 per thousand and picks black text on light
   * colors. Example: pure red (255,0,0) gives 76245/1000 = 76, below 128, so white is returned.
   * The integer division truncates before the result becomes a double.
   */
  public static Color getContrastColor(Color color)
  {
    double y = (299 * color.getRed() + 587 * color.getGreen() + 114 * color.getBlue()) / 1000;
    return y >= 128.0D ? Color.black : Color.white;
  }

  /**
   * Original border of each bordered component, saved before the first highlight so it can be
   * restored later; keyed by the component actually bordered, which may be an enclosing scroll
   * pane.
   */
  private Map<JComponent, Border> defaultBorders = new HashMap<>();

  /**
   * Disabled or non-editable components, severity -1, and severity 100 without the mandatory flag
   * all mean "restore the default border". Severities 110 and 120 and mandatory 100 draw a colored
   * line border.
   */
  protected void updateBorder(JComponent c, String resourceKeyPrefix, boolean bMandatory, WSValidationResultEvent vr)
  {
    int severityId = -1;
    if (isVerificationEnabled()) {
      severityId = vr != null ? vr.getSeverity() : 100;
    }
    Border newBorder = null;
    boolean bDefaultBorder = false;

    boolean bInactive = false;
    if (((c instanceof JTextComponent)) && (!((JTextComponent) c).isEditable())) {
      bInactive = true;
    }
    if ((!c.isEnabled()) || (bInactive)) {
      bDefaultBorder = true;
    }

    if ((!bDefaultBorder) && (newBorder == null)) {
      Color newBorderColor = null;
      // Case 100 without the mandatory flag falls through into default and requests the default
      // border.
      switch (severityId) {
      case 100:
        if (bMandatory) {
          newBorderColor = UIManager.getColor("Validation.mandatoryBorder");
          break;
        }
      default:
        bDefaultBorder = true;
        break;
      case 110:
        newBorderColor = UIManager.getColor("Validation.warningBorder");
        break;
      case 120:
        newBorderColor = UIManager.getColor("Validation.errorBorder");
      }

      if (newBorderColor != null)
      {
        // The saved original is used to keep its thickness and rounded corners; before the first
        // highlight nothing is saved yet, so a plain line of look-and-feel thickness is drawn.
        Border defaultBorder = this.defaultBorders.get(getBorderComponent(c));

        LineBorder newLineBorder = null;
        if ((defaultBorder instanceof LineBorder)) {
          LineBorder defaultLineBorder = (LineBorder) defaultBorder;
          newLineBorder = new LineBorder(newBorderColor, getHighlightLineThickness(defaultLineBorder.getThickness()), defaultLineBorder.getRoundedCorners());
        }
        else
        {
          newLineBorder = new LineBorder(newBorderColor, getHighlightLineThickness());
        }
        // The inner margin border keeps padding between the colored line and the content.
        newBorder = new CompoundBorder(newLineBorder, new BasicBorders.MarginBorder());
      }
    }

    JComponent borderComponent = getBorderComponent(c);

    // Restoring is only possible when an original was saved earlier; otherwise newBorder stays
    // null and the border is left as it is.
    if ((bDefaultBorder) && (this.defaultBorders.containsKey(borderComponent))) {
      newBorder = this.defaultBorders.get(borderComponent);
    }

    if ((newBorder != null) && (!newBorder.equals(borderComponent.getBorder()))) {
      // Saved only on the first replacement, so later highlights never overwrite the stored
      // original with an earlier highlight.
      if (!this.defaultBorders.containsKey(borderComponent)) {
        this.defaultBorders.put(borderComponent, borderComponent.getBorder());
      }
      borderComponent.setBorder(newBorder);
    }
  }

  /**
   * Starts from the thickness of Swing's standard black line border and adjusts it for the current
   * look and feel.
   */
  public static int getHighlightLineThickness()
  {
    LineBorder lb = (LineBorder) LineBorder.createBlackLineBorder();
    return getHighlightLineThickness(lb.getThickness());
  }

  private static int getHighlightLineThickness(int thickness)
  {
    // Under GTK the highlight is one pixel thicker, e.g. 1 becomes 2.
    if ("GTK look and feel".equals(UIManager.getLookAndFeel().getName())) {
      return thickness + 1;
    }
    return thickness;
  }

  /**
   * True when the component is the view of a JViewport that sits directly inside a JScrollPane.
   */
  private static boolean isScrollPaneView(Component c)
  {
    Container container = c.getParent();
    Container containerParent = container != null ? container.getParent() : null;

    return ((container instanceof JViewport)) && ((containerParent instanceof JScrollPane));
  }

  /**
   * For a scrolled view, the scroll pane is the visible frame, so it receives the highlight, but
   * only if it already has a border; otherwise the view itself is used.
   */
  private static JComponent getBorderComponent(JComponent textComponent)
  {
    JComponent borderComponent = textComponent;

    if (isScrollPaneView(textComponent)) {
      Container container = textComponent.getParent();
      Container containerParent = container.getParent();

      if (((containerParent instanceof JComponent)) && (((JComponent) containerParent).getBorder() != null)) {
        borderComponent = (JComponent) containerParent;
      }
    }

    return borderComponent;
  }

  public String getBeanName()
  {
    return this.beanName;
  }

  public String getPropertyName()
  {
    return this.propName;
  }

  /**
   * Joins the names with a dot; an unset name appears as "null".
   */
  public String getBeanPropertyName()
  {
    return this.beanName + "." + this.propName;
  }

  /**
   * Should be called before setValController and setBindManager, because both register listeners
   * under these names.
   */
  public void setBeanPropertyName(String beanName, String propName)
  {
    this.beanName = beanName;
    this.propName = propName;
  }

  public WSCompDataController getDataController()
  {
    return this.dataController;
  }

  /**
   * A data controller that is also a validation controller is registered as the validation
   * controller as well.
   */
  public void setDataController(WSCompDataController dataController)
  {
    this.dataController = dataController;
    if ((dataController instanceof WSCompValController))
      setValController((WSCompValController) dataController);
  }

  public WSCompValController getValController()
  {
    return this.valController;
  }

  /**
   * Moves the result listener from the old controller to the new one under the current bean and
   * property names; a null argument fails on the add call.
   */
  public void setValController(WSCompValController valController)
  {
    WSCompValController oldValController = this.valController;
    WSCompValController newValController = this.valController = valController;
    if (oldValController != null)
      oldValController.removeValidationResultListener(this.beanName, this.propName, this.valResultListener);
    newValController.addValidationResultListener(this.beanName, this.propName, this.valResultListener);
  }

  public JComponent getComponentForBackground()
  {
    return this.paintedCompForBackground;
  }

  public void setComponentForBackground(JComponent paintedComp)
  {
    this.paintedCompForBackground = paintedComp;
  }

  public JComponent getComponentForBorder()
  {
    return this.paintedCompForBorder;
  }

  public void setComponentForBorder(JComponent paintedComp)
  {
    this.paintedCompForBorder = paintedComp;
  }

  public void setAfterValidationConfirm(WSValAfterValidationConfirmation afterValidationConfirm)
  {
    this.afterValidationConfirm = afterValidationConfirm;
  }

  public JComponent getBodyComponent()
  {
    return this.bodyComp;
  }

  public WSBindManager getBindManager()
  {
    return this.bindManager;
  }

  /**
   * When the manager really changes, the value-change listener is moved from the old manager's
   * value model for propName to the new one's. The listener is created once and reused, and
   * setting the same manager again does nothing.
   */
  public void setBindManager(WSBindManager bindManager)
  {
    WSBindManager oldBindManager = this.bindManager;
    WSBindManager newBindManager = this.bindManager = bindManager;
    if (!WSValidationUtil.equals(oldBindManager, newBindManager))
    {
      if (this.propValueChangeListener == null) {
        this.propValueChangeListener = createPropertyValueChangeListener();
      }

      if (oldBindManager != null) {
        ValueModel valueModel = oldBindManager.getValueModel(this.propName);
        valueModel.removeValueChangeListener(this.propValueChangeListener);
      }

      if (newBindManager != null) {
        ValueModel valueModel = newBindManager.getValueModel(this.propName);
        valueModel.addValueChangeListener(this.propValueChangeListener);
      }
    }
  }

  /**
   * Commits the component's current state as the baseline only while auto-commit is on and the
   * body lacks focus. Changes made while the user is editing therefore stay unbaselined, and
   * processVerification can still detect them.
   */
  protected PropertyChangeListener createPropertyValueChangeListener()
  {
    return new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent evt)
      {
        WSValComponentSupport.LOG.debug(WSValComponentSupport.this.valCompClazzName + "(" + WSValComponentSupport.this.propName + "): propertyChange() bAutoPropStateCommitEnabled=" + WSValComponentSupport.this.bAutoPropStateCommitEnabled + " hasFocus=" + WSValComponentSupport.this.bodyComp.hasFocus() + " evt.newValue=" + WSFormatUtil.formatToFriendlyText(evt.getNewValue()));

        if ((WSValComponentSupport.this.bAutoPropStateCommitEnabled) && 
          (!WSValComponentSupport.this.bodyComp.hasFocus()))
        {
          WSValComponentSupport.this.commitPropState();
        }
      }
    };
  }

  public boolean getMandatory()
  {
    return this.bMandatory;
  }

  public void setMandatory(boolean b)
  {
    this.bMandatory = b;
  }

  public boolean isAutoPropStateCommitEnabled()
  {
    return this.bAutoPropStateCommitEnabled;
  }

  public void setAutoPropStateCommitEnabled(boolean bAutoPropStateCommitEnabled)
  {
    this.bAutoPropStateCommitEnabled = bAutoPropStateCommitEnabled;
  }

  /**
   * Takes the current state from the owning component and makes it the baseline.
   */
  private void commitPropState()
  {
    WSPropertyState ps = this.comp.getPropertyState();
    commitPropState(ps);
  }

  /**
   * The state must be non-null, since its text is read for the log message.
   */
  public void commitPropState(WSPropertyState ps)
  {
    LOG.debug(this.valCompClazzName + "(" + this.propName + "): commitPropState(ps) text='" + ps.getText() + "'");

    this.lastPropState = ps;
  }

  public WSPropertyState getLastPropState()
  {
    return this.lastPropState;
  }

  public boolean isVerificationEnabled()
  {
    return this.bVerificationEnabled;
  }

  /**
   * Schedules a repaint so the colors follow the new setting.
   */
  public void setVerificationEnabled(boolean bVerificationEnabled) {
    this.bVerificationEnabled = bVerificationEnabled;
    updateBackgroundAndBorder();
  }

  public boolean isValidationEnabled() {
    return this.bValidationEnabled;
  }

  public void setValidationEnabled(boolean b) {
    this.bValidationEnabled = b;
  }

  public boolean isPostValidationEnabled() {
    return this.bPostValidationEnabled;
  }

  public void setPostValidationEnabled(boolean b) {
    this.bPostValidationEnabled = b;
  }

  public boolean isTransferFocusWhenErrorEnabled() {
    return this.bTransferFocusWhenError;
  }

  public void setTransferFocusWhenErrorEnabled(boolean bFlag) {
    this.bTransferFocusWhenError = bFlag;
  }

  /**
   * Called at the start of each verification so that an early return leaves no stale results
   * behind.
   */
  protected void clearVerificationResults() {
    this.valResult = null;
    this.postValResult = null;
  }

  /**
   * Returns the validation result when it is missing or failed, and otherwise the post-validation
   * result. Example: validation succeeded and post-validation warned, so the warning is returned;
   * with no validation result, null is returned even if a post-validation result exists. Throws
   * while either run is in progress.
   */
  public WSValidationResultEvent getVerificationResult() {
    if ((this.bInternalValidationProcessing) || (this.bInternalPostValidationProcessing)) {
      String processText = this.bInternalValidationProcessing ? "validace" : "postvalidace";
      String msg = "Během probíhající " + processText + " nelze žádat o výsledek!";

      throw new UnsupportedOperationException(msg);
    }

    return (this.valResult == null) || (!this.valResult.isSuccess()) ? this.valResult : this.postValResult;
  }

  public WSValidationResultEvent getValidationResult()
  {
    return this.valResult;
  }

  public void setValidationResult(WSValidationResultEvent valResult)
  {
    this.valResult = valResult;
  }

  public WSPostValidationResultEvent getPostValidationResult()
  {
    return this.postValResult;
  }

  protected void setPostValidationResult(WSPostValidationResultEvent postValResult)
  {
    this.postValResult = postValResult;
  }

  /**
   * Re-announces the currently effective result, e.g. so a listener added later can receive it.
   */
  protected void refireValidationMessage(boolean bIgnoreInfo) {
    WSValidationResultEvent vr = getVerificationResult();
    fireMessage(vr, bIgnoreInfo);
  }

  /**
   * Fires a property change named by the severity code whose new value is the message; with
   * bIgnoreInfo only unsuccessful results are fired.
   */
  protected void fireMessage(WSValidationResultEvent vr, boolean bIgnoreInfo)
  {
    if (vr == null) {
      return;
    }
    if (bIgnoreInfo)
    {
      if (!vr.isSuccess()) {
        this.comp.firePropertyChange(vr.getSeverityCode(), null, vr.getMessage());
      }
    }
    else this.comp.firePropertyChange(vr.getSeverityCode(), null, vr.getMessage());
  }

  /**
   * Returns whether focus may leave the field. The order is pre-validate, change check, validate,
   * confirm, post-validate, then fire the value change with the old and new states.
   */
  public boolean processVerification() {
    WSValidationResultEvent vr;
    // Combo value-object fields are not verified through this path.
    if ((this.comp instanceof WSComboVOField.WSVOField)) throw new UnsupportedOperationException();
    clearVerificationResults();
    // An input-disabled or disabled component is accepted without any checks.
    if ((!this.comp.isUserInputEnabled()) || (!this.comp.isEnabled())) {
      if (LOG.isInfoEnabled())
        LOG.info(this.valCompClazzName + "(" + this.comp.getName() + "): USER INPUT or COMPONENT disabled");
      return true;
    }
    if (!isVerificationEnabled()) {
      if (LOG.isInfoEnabled())
        LOG.info(this.valCompClazzName + "(" + this.comp.getName() + "): VERIFICATION disabled");
      // With verification off, an unbound component still pre-validates and fires a value change
      // so the entry propagates; a bound one relies on its binding.
      if (getBindManager() == null)
      {
        WSPropertyState oldPropState = getLastPropState();
        WSPropertyState newPropState = this.comp.processPreValidate();
        if (newPropState != null)
          this.comp.fireValueChange(oldPropState, newPropState);
      }
      return true;
    }
    WSPropertyState newPropState = this.comp.processPreValidate();
    // A null state from pre-validation means there is nothing to verify, so focus may move on.
    if (newPropState == null)
    {
      return true;
    }
    WSPropertyState oldPropState = getLastPropState();
    // For text fields, verification stops early when the values are equal and
    // WSValidationUtil.compareTo of the two texts is false.
    if ((this.comp instanceof WSTextField)) {
      if (WSValidationUtil.equals(newPropState.getValue(), oldPropState.getValue())) {
        if (!WSValidationUtil.compareTo(newPropState.getText(), oldPropState.getText()))
        {
          if (LOG.isInfoEnabled()) {
            LOG.info(this.valCompClazzName + "(" + this.propName + "): Hodnota se nezmenila -> verifikace ukoncena");
          }
          return true;
        }
      }
    }
    if (this.bValidationEnabled) {
      vr = processValidate(newPropState);
      // A null result means validation is unsupported (no property name), so the value change is
      // fired and focus is allowed.
      if (vr == null)
      {
        this.comp.fireValueChange(oldPropState, newPropState);
        return true;
      }
      // A failed value is still propagated through fireValueChange, and the configured flag
      // decides whether focus may leave.
      if (!vr.isSuccess())
      {
        this.comp.fireValueChange(oldPropState, newPropState);

        return this.bTransferFocusWhenError;
      }
      // A refused confirmation returns true without post-validation and without firing a value
      // change.
      if (this.afterValidationConfirm != null) {
        boolean confirmed = this.afterValidationConfirm.isConfirmed(oldPropState, newPropState);
        if (!confirmed) {
          return true;
        }
      }
    }
    boolean bTransferFocus = true;
    if (this.bPostValidationEnabled)
    {
      // Post-validation needs the bound bean from the bind manager, so an unbound component stops
      // here with focus allowed.
      if (getBindManager() == null) {
        LOG.warn(this.valCompClazzName + "(" + this.propName + "): POSTVALIDACE - komponenta neni nabindovana -> nelze provest");

        return true;
      }
      WSPostValidationResultEvent pvr = processPostValidate(oldPropState, newPropState);
      // Reference comparison: if post-validation replaced the component's value, the state is
      // re-read so the fired change carries the adjusted value.
      if (newPropState.getValue() != this.comp.getValue()) {
        newPropState = this.comp.getPropertyState();
      }

      // A successful post-validation always allows focus transfer; a failed one uses the
      // configured flag.
      bTransferFocus = pvr.isSuccess() ? true : this.bTransferFocusWhenError;
    }

    this.comp.fireValueChange(oldPropState, newPropState);
    return bTransferFocus;
  }

  // Set while a validation or post-validation call is in progress.
  private boolean bInternalValidationProcessing = false;
  private boolean bInternalPostValidationProcessing = false;

  /**
   * Stores a simulated result at OK_SEVERITY, repaints and fires its message, just as a real
   * validation would.
   */
  protected WSValidationResultEvent processSimulatedOkValidation() {
    this.valResult = simulateOkValidation(WSValidationConstants.OK_SEVERITY);
    inspectVerificationResult(this.valResult, true);
    return this.valResult;
  }

  /**
   * For combo value-object fields the selected value object is passed along to the controller's
   * simulation.
   */
  private WSValidationResultEvent simulateOkValidation(int severity)
  {
    try {
      this.bInternalValidationProcessing = true;
      LOG.debug(this.valCompClazzName + "(" + getPropertyName() + "):  Simulovana VALIDACE ...");

      WSValidationResultEvent vr;
      if ((this.comp instanceof WSComboVOField.WSVOField)) {
        WSComboVOField.WSVOField voField = (WSComboVOField.WSVOField) this.comp;
        WSValueObject vo = voField.getSelectedVo();
        vr = this.valController.simulateValidation(this.beanName, this.propName, severity, vo);
      }
      else {
        vr = this.valController.simulateValidation(this.beanName, this.propName, severity);
      }
      return vr;
    }
    finally {
      this.bInternalValidationProcessing = false;
    }
  }

  protected WSValidationResultEvent processValidate(WSPropertyState newPropState) {
    return processValidate(newPropState, true);
  }

  /**
   * Stores the result before inspecting it, so getVerificationResult sees it as soon as the flag
   * is cleared.
   */
  private WSValidationResultEvent processValidate(WSPropertyState newPropState, boolean bFireMessage)
  {
    this.valResult = runValidate(newPropState);
    inspectVerificationResult(this.valResult, bFireMessage);
    return this.valResult;
  }

  /**
   * Returns null when no property name is set, and throws when the component's verification is
   * disabled. Otherwise it asks the validation controller and logs whether the result succeeded.
   */
  private WSValidationResultEvent runValidate(WSPropertyState newPropState)
  {
    WSValidationResultEvent vr;
    try {
      this.bInternalValidationProcessing = true;
      if (this.propName == null) {
        LOG.info(this.valCompClazzName + "(" + this.propName + "): VALIDACE neni podporovana");

        return null;
      }

      if (!this.comp.isVerificationEnabled()) {
        LOG.info(this.valCompClazzName + "(" + this.propName + "): VALIDACE neni povolena");

        throw new UnsupportedOperationException(this.valCompClazzName + "(" + this.propName + "): Neopravnene volani VALIDACE. Verifikace jsou zakazany!");
      }

      if ((this.comp instanceof WSComboVOField.WSVOField)) {
        WSComboVOField.WSVOField voField = (WSComboVOField.WSVOField) this.comp;
        LOG.info(this.valCompClazzName + "(" + this.propName + "): VALIDACE kod='" + newPropState.getText() + "' value='" + newPropState.getValue() + "' ...");

        WSValueObject vo = voField.getSelectedVo();
        String selectedVoVal = voField.getSelectedVoViewVal();
        // When the typed text equals the selected value object's display value, the selection is
        // accepted by simulating severity 100 with that object instead of validating the text
        // against the form.
        if ((selectedVoVal != null) && (selectedVoVal.equals(newPropState.getText())))
          vr = this.valController.simulateValidation(this.beanName, this.propName, 100, vo);
        else {
          vr = this.valController.validate(this.beanName, this.propName, newPropState.getText(), voField.getFormId());
        }
      }
      else {
        // Calendar values are logged with millisecond precision, while other values use their
        // string form.
        if ((newPropState.getValue() instanceof Calendar))
          LOG.info(this.valCompClazzName + "(" + this.propName + "): VALIDACE value='" + WSFormatUtil.formatToShortDateTimeInMilis((Calendar) newPropState.getValue()) + "' ...");
        else {
          LOG.info(this.valCompClazzName + "(" + this.propName + "): VALIDACE value='" + newPropState.getValue() + "' ...");
        }

        vr = this.valController.validate(this.beanName, this.propName, newPropState.getValue());
      }

      LOG.info(this.valCompClazzName + "(" + this.propName + "): VALIDACE - " + (vr.isSuccess() ? "ok" : "ko"));

      return vr;
    }
    finally {
      this.bInternalValidationProcessing = false;
    }
  }

  /**
   * After storing and showing the result, the change is also recorded with the UiUsageCollector
   * taken from FlexiContainer.
   */
  protected WSPostValidationResultEvent processPostValidate(WSPropertyState oldPropState, WSPropertyState newPropState) {
    this.postValResult = postValidate(oldPropState, newPropState);
    inspectVerificationResult(this.postValResult, true);

    ((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class)).addPropertyChange(this.comp);
    return this.postValResult;
  }

  /**
   * Returns null when the component is unbound. Any exception inside the try, including the
   * UnsupportedOperationException thrown for disabled verification, is logged, shown as an
   * internal error dialog and turned into an error-severity result carrying the exception message.
   */
  private WSPostValidationResultEvent postValidate(WSPropertyState oldPropState, WSPropertyState newPropState) {
    try {
      this.bInternalPostValidationProcessing = true;
      if (this.bindManager == null) {
        LOG.warn(this.valCompClazzName + "(" + this.propName + "): POSTVALIDACE - komponenta neni nabindovana -> nelze provest");

        return null;
      }
      if (!this.comp.isVerificationEnabled()) {
        LOG.info(this.valCompClazzName + "(" + this.propName + "): POSTVALIDACE - neni povolena");

        throw new UnsupportedOperationException(this.valCompClazzName + "(" + this.propName + "): Neopravnene volani POSTVALIDACE. Verifikace jsou zakazany!");
      }

      if (LOG.isInfoEnabled())
        LOG.info(this.valCompClazzName + "(" + this.propName + "): POSTVALIDACE value='" + WSFormatUtil.formatToFriendlyText(newPropState.getValue()) + "' ...");

      WSPostValidationResultEvent pvr = this.valController.postValidate(this.beanName, this.propName, oldPropState, newPropState, this.bindManager.getBean());

      if (LOG.isInfoEnabled()) {
        LOG.info(this.valCompClazzName + "(" + this.propName + "): POSTVALIDACE - result='" + pvr.getSeverityCode() + "'");
      }

      return pvr;
    }
    catch (Exception ex) {
      LOG.error("Post validation failed.", ex);
      // Unwraps one level so the dialog shows the underlying cause when there is one.
      Throwable cause = ex.getCause() == null ? ex : ex.getCause();
      WSHlaseni.showInternalError(null, cause);
      return new WSPostValidationResultEvent(this, this.propName, WSValidationConstants.ERROR_SEVERITY, ex.getMessage());
    }
    finally
    {
      this.bInternalPostValidationProcessing = false;
    }
  }

  private void inspectVerificationResult(WSValidationResultEvent vr, boolean bFireMessage) {
    inspectVerificationResult(vr, bFireMessage, false);
  }

  /**
   * A null result is ignored. Otherwise the component is repainted and the tooltip is set to the
   * message, or cleared when severity is ok, before the message is optionally fired.
   */
  private void inspectVerificationResult(WSValidationResultEvent vr, boolean bFireMessage, boolean bIgnoreInfo)
  {
    if (vr == null) {
      return;
    }

    updateBackgroundAndBorder(vr);

    String msg = !vr.isSeverityOk() ? vr.getMessage() : null;
    if (this.paintedCompForBackground != null) {
      this.paintedCompForBackground.setToolTipText(msg);
    }

    if (bFireMessage)
      fireMessage(vr, bIgnoreInfo);
  }

  /**
   * Receives results pushed by the validation controller and hands them to the Swing event thread
   * via invokeLater before touching any state or components.
   */
  private class WSValidationResultListenerImpl
    implements WSValidationResultListener
  {
    public void validationResultFired(final WSValidationResultEvent vr)
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          handleValidationResult(vr);
        }
      });
    }

    /**
     * Stores and paints a pushed validation result without firing a message.
     */
    private void handleValidationResult(WSValidationResultEvent vr) {
      WSValComponentSupport.LOG.debug(WSValComponentSupport.this.valCompClazzName + "(" + WSValComponentSupport.this.getPropertyName() + "): validationResultFired(): severity=" + vr.getSeverity());

      WSValComponentSupport.this.setValidationResult(vr);

      invokeInspectVerificationResult(vr, false, false);
    }

    public void postValidationResultFired(final WSPostValidationResultEvent pvr)
    {
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          handlePostValidationResult(pvr);
        }
      });
    }

    /**
     * Stores a pushed post-validation result, then decides which result to paint.
     */
    private void handlePostValidationResult(WSPostValidationResultEvent pvr) {
      WSValComponentSupport.LOG.debug(WSValComponentSupport.this.valCompClazzName + "(" + WSValComponentSupport.this.getPropertyName() + "): postValidationResultFired(): severity=" + pvr.getSeverity());

      WSValComponentSupport.this.setPostValidationResult(pvr);

      boolean bLaterInspection = false;
      // When post-validation succeeded but an earlier validation had failed, the current value is
      // validated again silently, since the bean may now make it valid.
      if ((pvr.isSuccess()) && (WSValComponentSupport.this.valResult != null) && (!WSValComponentSupport.this.valResult.isSuccess()))
      {
        // Text comes from a text component, or otherwise from the value's string form; a null
        // value gives null text.
        Object value = WSValComponentSupport.this.comp.getValue();
        String text = null;
        if ((WSValComponentSupport.this.comp instanceof JTextComponent))
          text = ((JTextComponent) WSValComponentSupport.this.comp).getText();
        else if (value != null) {
          text = value.toString();
        }
        WSPropertyState newPS = new WSPropertyState(WSValComponentSupport.this.propName, text, value);
        WSValComponentSupport.this.valResult = WSValComponentSupport.this.processValidate(newPS, false);
        bLaterInspection = true;
      }
      // A missing validation result is replaced by an ok result, so the success check below has
      // something to test.
      if (WSValComponentSupport.this.valResult == null) {
        WSValComponentSupport.this.valResult = new WSValidationResultEvent(this, WSValComponentSupport.this.propName, WSValidationConstants.OK_SEVERITY);
      }

      // The post-validation outcome is shown only when validation passed; a failed validation
      // keeps priority, matching getVerificationResult.
      if (WSValComponentSupport.this.valResult.isSuccess())
        invokeInspectVerificationResult(pvr, false, bLaterInspection);
      else
        invokeInspectVerificationResult(WSValComponentSupport.this.valResult, false, bLaterInspection);
    }

    /**
     * When bLaterInspection is set, the painting is queued behind the inspection that
     * processValidate already performed, so the chosen result is painted last.
     */
    public void invokeInspectVerificationResult(final WSValidationResultEvent vr, final boolean bFireMessage, boolean bLaterInspection)
    {
      if (bLaterInspection) {
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            WSValComponentSupport.this.inspectVerificationResult(vr, bFireMessage);
          }
        });
      }
      else
        WSValComponentSupport.this.inspectVerificationResult(vr, bFireMessage);
    }
  }
}
