/*
 * Composite Swing field for choosing a value object from a code list, with a text field in the
 * centre and a square search button on the east edge. The inner text field holds the selected
 * value object and shows it through a format; typing or pasting starts a whisperer once the event
 * has settled, and F2 or the button opens a selector. Binding links the field to a ValueModel:
 * model changes reach updateView, and user choices go back through updateValueModel, which sets a
 * view lock so the write does not echo back into the text. Verification either parses the typed
 * text into a value object or runs pre-validation, validation and post-validation through
 * compSupport, then fires a value change.
 */
package cz.talretro.uiswing.component;

import com.jgoodies.binding.value.ValueModel;

import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSPostValidationResultEvent;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.form.WSFilterGetter;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSVOSelector;
import cz.talretro.uiswing.form.WSVOWhisperer;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectFormat;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParseException;
import java.text.ParsePosition;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pole pro vyber hodnoty z ciselniku s tlacitkem pro otevreni vyberu.
 */
public final class WSComboVOField extends JPanel implements WSValContainerAPI {

    private static final Logger LOG = LoggerFactory.getLogger(WSComboVOField.class);

    /**
     * The button is square with side PREFERRED_HEIGHT, so the text field gets the rest: 160 - 20 =
     * 140 pixels wide.
     */
    public static final int PREFERRED_WIDTH = 160;
    public static final int PREFERRED_HEIGHT = 20;

    public static final Icon BUTTON_ICON = WSUIUtil.createImageIcon("find.png");

    private WSVOField voField;

    private WSButton button;

    /**
     * Listener currently attached to the button, kept so setActionListener can detach it before
     * attaching a replacement.
     */
    private ActionListener buttonActionListener;

    /**
     * Konstruktor.
     */
    public WSComboVOField() {
        super(new BorderLayout());
        init();
    }

    public WSComboVOField(int columns) {
        super(new BorderLayout());
        init();
        // Columns are applied after init because voField exists only once init has run.
        voField.setColumns(columns);
    }

    /**
     * Inicializace pole.
     */ 
    private void init() {
        final int height = PREFERRED_HEIGHT;
        // Button width equals the height, so the button is square.
        final int buttonWidth = height;

        // textove pole
        int textfieldWidth = PREFERRED_WIDTH - buttonWidth;
        voField = new WSVOField();
        voField.setPreferredSize(new Dimension(textfieldWidth, height));

        // tlacitko
        button = new WSButton();
        button.setIcon(BUTTON_ICON);
        button.setPreferredSize(new Dimension(buttonWidth, height));
        // Neither focusable nor focus-requesting, so a click leaves focus in the text field and
        // tabbing skips the button.
        button.setFocusable(false);
        button.setRequestFocusEnabled(false);

        add(voField, BorderLayout.CENTER);
        add(button, BorderLayout.EAST);

        // zafixujeme vysku komponenty
        final int maxWidth = getMaximumSize().width;
        setMaximumSize(new Dimension(maxWidth, PREFERRED_HEIGHT));

        // Runs last because both listeners refer to voField and button, which must already exist.
        addListeners();
    }

    private void addListeners() {
        // F2 otevre vyber hodnoty
        voField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // F2 acts only while the panel is enabled and user input is allowed; doClick goes
                // through the same listener as a mouse click.
                if (isEnabled() && isUserInputEnabled()) {
                    if (e.getKeyCode() == KeyEvent.VK_F2) {
                        button.doClick();
                    }
                }
            }
        });
        // Built through the overridable factory, then registered by setActionListener so it is
        // tracked for later replacement.
        ActionListener al = createActionListener();
        setActionListener(al);
    }

    /**
     * Default button handler. It takes the field's selector (created lazily by getSelector), sets
     * the selector's action command to "WSVoSelector_" plus the chooser form id derived from the
     * field's form id, records the button's use with the UiUsageCollector from FlexiContainer, and
     * then passes the event to the selector.
     */
    protected ActionListener createActionListener() {
        return new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                WSVOSelector selector = voField.getSelector();
                // getSelector returns null only when createDefaultSelector yields null.
                if (selector != null) {
                    String actionCmd = "WSVoSelector_" + selector.getChooserFormId(voField.getFormId());
                    selector.putValue(AbstractAction.ACTION_COMMAND_KEY, actionCmd);

                    ((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class))
                            .addActionUsage(button, selector);

                    selector.actionPerformed(evt);
                }
            }
        };
    }

    /**
     * @return vybrana hodnota nebo null
     */
    public WSValueObject getSelectedVo() {
        // May return null, and clears the stored value when the text no longer matches it (see the
        // inner getSelectedVo).
        return voField.getSelectedVo();
    }

    public WSVOField getVOField() {
        return voField;
    }

    @Override
    public WSValComponentAPI getValComp() {
        return voField;
    }

    public JButton getButton() {
        return button;
    }

    public ActionListener getActionListener() {
        return buttonActionListener;
    }

    public void setActionListener(ActionListener l) {
        // Listeners are compared by identity, so passing the current listener again changes
        // nothing and never adds it twice; passing null only removes the current one.
        if (l != buttonActionListener) {
            if (buttonActionListener != null) {
                button.removeActionListener(buttonActionListener);
            }
            buttonActionListener = l;
            if (buttonActionListener != null) {
                button.addActionListener(buttonActionListener);
            }
        }
    }

    @Override
    public String getToolTipText() {
        return super.getToolTipText();
    }

    @Override
    public void setToolTipText(String text) {
        // The old tooltip is read first so that a child whose tooltip still equals the panel's
        // previous one follows the new text, while a child given its own different tooltip keeps
        // it.
        final String oldValue = getToolTipText();
        super.setToolTipText(text);

        JComponent valComp = voField;
        if (valComp != null && WSValidationUtil.compareTo(oldValue, valComp.getToolTipText())) {
            valComp.setToolTipText(text);
        }
        JComponent controlComp = button;
        if (controlComp != null && WSValidationUtil.compareTo(oldValue, controlComp.getToolTipText())) {
            controlComp.setToolTipText(text);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        voField.setEnabled(enabled);
        // The text field follows enabled alone, but the button needs both enabled and user input
        // allowed.
        button.setEnabled(enabled && isUserInputEnabled());
    }

    @Override
    public boolean isUserInputEnabled() {
        return voField.isUserInputEnabled();
    }

    @Override
    public void setUserInputEnabled(boolean b) {
        voField.setUserInputEnabled(b);
        // Same rule as setEnabled: the button is active only when input is allowed and the panel
        // is enabled.
        button.setEnabled(b && isEnabled());
    }

    @Override
    public void requestFocus() {
        // Focus requests on the panel go to the text field.
        voField.requestFocus();
    }

    /**
     * @return ID formulare, ze ktereho se budou ziskavat data pro naseptavani.
     */
    public int getFormId() {
        return voField.getFormId();
    }

    public void setFormId(int formId) {
        // The form id drives the default format's value class and the BL used for parsing.
        voField.setFormId(formId);
    }

    public void setClearInvalidTextEnabled(boolean b) {
        voField.setClearInvalidTextEnabled(b);
    } 

    /**
     * Textove pole pro zadani hodnoty ciselniku s vyberem a naseptavanim.
     */
    public class WSVOField extends WSTextField {

        /**
         * ID formulare, ktere je provazane s danym ciselnikem
         */ 
        private int formId;

        /**
         * Vybrana hodnota.
         */ 
        private WSValueObject selectedVO;

        /**
         * Konstruktor.
         */
        public WSVOField() {
            super();
            init();
        }

        private void init() {
            // -1 marks that no form has been set yet.
            formId = -1;
            selectedVO = null;

            addListeners();
        }

        private void addListeners() {
            // naseptavani pri psani
            addKeyListener(new KeyAdapter() {
                @Override
                public void keyTyped(KeyEvent e) {
                    // Typed keys request whispering without the paste flag, so they whisper only
                    // if the text actually changed.
                    handleWhispering((WSVOField) e.getSource(), false);
                }
            });

            // registrace ctrl+V
            KeyStroke ctrlV = KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());

            // The existing paste action is fetched before the keystroke is re-registered, so the
            // combined action still pastes first; it may be null, which CombinedAction tolerates.
            ActionListener ctrlVAction = getActionForKeyStroke(ctrlV);

            // puvodni akce vlozeni doplnena o naseptavani
            ActionListener actionListener = new CombinedAction(ctrlVAction, (e) -> handleWhispering((WSVOField) e.getSource(), true));

            // Registering on the same keystroke with WHEN_FOCUSED replaces the plain paste binding
            // with the combined one.
            registerKeyboardAction(actionListener, ctrlV, JComponent.WHEN_FOCUSED);
        }

        /**
         * The text is captured now and compared inside invokeLater, after the key or paste has
         * reached the document. If the text is unchanged, only a paste continues, so moving keys
         * do not whisper. Otherwise the whisperer is started unless it is already running. The
         * parameter is used only for the enabled checks; the text is read from this field.
         */
        private void handleWhispering(WSVOField voField, boolean isCtrlV) {
            if (voField.isEnabled()) {
				if (voField.isUserInputEnabled()) {
					String text0 = getText();
					if (isWhisperingEnabled()) {
						SwingUtilities.invokeLater(() -> {
							// pri nezmenenem textu se naseptava jen po ctrl+V
							if (WSValidationUtil.compareTo(text0, getText())) {
								if (!isCtrlV) {
									return;
								}
							}
							WSVOWhisperer whisperer = getWhisperer();
							if (!whisperer.isRunning()) {
								whisperer.start();
							}
						});
					}
				}
			}
        }

        /**
         * Runs two listeners in order, skipping nulls; the order matters because the paste must
         * insert the text before the whispering check reads it.
         */
        private class CombinedAction implements ActionListener {
			private final ActionListener action1;
			private final ActionListener action2;

			public CombinedAction(ActionListener action1, ActionListener action2) {
				this.action1 = action1;
				this.action2 = action2;
			}

			@Override
			public void actionPerformed(ActionEvent e) {
				if (action1 != null) {
					action1.actionPerformed(e);
				}
				if (action2 != null) {
					action2.actionPerformed(e);
				}
			}
		}

        /**
         * True while bind runs; processVerification then skips its parsing path.
         */
        private boolean bBindingProcessing;

        @Override
        public final void bind(WSBindManager b) {
            bBindingProcessing = true;

            LOG.debug(getClass().getSimpleName() + ".bind() pro '" + getBeanPropertyName() + "'");

            ValueModel valueModel = b.getValueModel(getPropertyName());

            // Later model changes redraw the view; updateView ignores them while updateValueModel
            // holds the view lock.
            valueModel.addValueChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    LOG.debug("------- ValueChangeListener name=" + getPropertyName() + ": " + evt.getOldValue()
                            + " ---> " + evt.getNewValue() + "***************************************************************");
                    updateView((WSValueObject) evt.getNewValue());
                }
            });

            // Initial sync from the current model value. updateValueModel and processVerification
            // treat the field as unbound until setBindManager below runs.
            updateView((WSValueObject) valueModel.getValue());
            commit();
            compSupport.setBindManager(b);
            if (WSUIUtil.testMarkUnbind) {
                updateBackgroundAndBorder();
            }

            bBindingProcessing = false;
        }

        /**
         * Zamek aktualizace zobrazeni behem zapisu do modelu.
         */
        private boolean bViewLocked = false;

        /**
         * Metoda pro aktualizaci hodnoty v modelu.
         */
        private void updateValueModel(Object newValue) {
            LOG.debug("updateValueModel(" + newValue + ")");

            // Without a bind manager nothing is written.
            WSBindManager b = compSupport.getBindManager();
            // pouze pokud je komponenta nabindovana
            if (b != null) {
                WSKodable vo = null;

                if (newValue != null) {
                    // Values that are not WSKodable are logged and written as null, so the model
                    // never receives an object of the wrong type.
                    if (newValue instanceof WSKodable) {
                        vo = (WSKodable) newValue;
                    } else {
                        LOG.warn("Incompatible type of the selected item.");
                    }
                }

                // The lock makes the model's change listener return immediately, and automatic
                // property-state commit stays off during the write; both are restored afterwards.
                bViewLocked = true;
                compSupport.setAutoPropStateCommitEnabled(false);
                ValueModel valueModel = b.getValueModel(getPropertyName());
                valueModel.setValue(vo);
                compSupport.setAutoPropStateCommitEnabled(true);
                bViewLocked = false;
            }
        }

        /**
         * Zobrazi textovou podobu vybrane VO; behem nastaveni je verifikace vypnuta.
         */
        private void updateView(WSValueObject newSelectedVO) {
            // Set by updateValueModel while it writes to the model, so the component's own write
            // is not redrawn.
            if (bViewLocked) {
                LOG.debug("updateView locked");
                return;
            }

            String newText = null;
            if (newSelectedVO == null) {
                newText = null;
            } else {
                // With the default format this is the "kod" property for WSKodable classes and
                // "id" otherwise.
                newText = getFormat().format(newSelectedVO);
            }

            LOG.debug("updateView newSelVO=" + newText);

            // Verification is switched off so the programmatic setText does not trigger it, then
            // restored to its earlier state rather than forced on.
            boolean bOldEnabled = isVerificationEnabled();
            setVerificationEnabled(false);

            // lze udelat bez aktualizace modelu
            selectedVO = newSelectedVO;
            setText(newText);

            setVerificationEnabled(bOldEnabled);
        }

        /**
         * Vrati ID formulare, ktere je provazane s danym ciselnikem.
         */
        public int getFormId() {
            return formId;
        }

        /**
         * Nastavi ID formulare, ktere je provazane s danym ciselnikem.
         */
        public void setFormId(int formId) {
            this.formId = formId;
        }

        protected WSVOSelector createDefaultSelector() {
            // Overridable factory that getSelector calls lazily when no selector has been set.
            return new WSVOSelector(this);
        }

        /*
         * Vyhledavac hodnot developer vyuzivajici dane komponenty si muze definovat
         * vlastni tridu odvozenou od WSVOSelector (diky setter na selector).
         */
        private WSVOSelector voSelector;

        public final WSVOSelector getSelector() {
            // Created on first use; after setSelector(null) the next call creates a fresh default.
            if (voSelector == null) {
                voSelector = createDefaultSelector();
            }
            return voSelector;
        }

        public final void setSelector(WSVOSelector voSelector) {
            this.voSelector = voSelector;
        }

        private WSValueObjectFormat format = null;

        public final WSValueObjectFormat getFormat() {
            // Resolved once and cached: the selector's BL format when the selector has a BL,
            // otherwise the default format. setFormat(null) forces resolution again on the next
            // call.
            if (format == null) {
                if (voField.getSelector().getVoBL() != null) {
                    format = voField.getSelector().getVoBL().getFormat();
                } else {
                    format = createDefaultFormat();
                }
            }

            return format;
        }

        private WSValueObjectFormat createDefaultFormat() {
            // Needs a form id that WSFormInfoSettings knows, since the value class comes from its
            // form info.
            Class voClass = WSFormInfoSettings.getFormInfo(getFormId()).getVoClass();
            // zobrazuje se kod, nebo id
            String viewProperty = WSKodable.class.isAssignableFrom(voClass) ? "kod"
                    : "id";

            // The display property is "kod" for WSKodable classes and "id" otherwise.
            return new WSValueObjectFormat(viewProperty, null) {

                @Override
                public Object parseObject(String source, ParsePosition pos) {
                    // Fast path: text that equals the formatted current selection returns that
                    // selection and moves pos to the end without creating a BL.
                    if (format(WSVOField.this.selectedVO).equals(source)) {
                        pos.setIndex(source.length());
                        return WSVOField.this.selectedVO;
                    } else {
                        // A BL is created for each parse and closed by try-with-resources; the
                        // finally block detaches it from the format afterwards.
                        try (WSValueObjectBL bl = WSBLFactory.createBL(WSVOField.this.getFormId(), WSFormFactory.gui.getProject())) {
                            setVoBL(bl);

                            return super.parseObject(source, pos);
                        } finally {
                            setVoBL(null);
                        }
                    }
                }

            };
        }

        public final void setFormat(WSValueObjectFormat format) {
            this.format = format;
        }

        /**
         * When true, text that fails to parse on the unverified path in processVerification is
         * cleared.
         */
        private boolean bClearInvalidTextEnabled = true;

        public boolean isClearInvalidTextEnabled() {
            return bClearInvalidTextEnabled;
        }

        public void setClearInvalidTextEnabled(boolean bClearInvalidTextEnabled) {
            this.bClearInvalidTextEnabled = bClearInvalidTextEnabled;
        }

        /**
         * Checked by handleWhispering before anything is scheduled.
         */
        private boolean bWhisperingEnabled = true;

        /**
         * Naseptavac hodnot
         */
        private WSVOWhisperer whisperer = null;

        public boolean isWhisperingEnabled() {
            return bWhisperingEnabled;
        }

        public void setWhisperingEnabled(boolean bWhisperingEnabled) {
            this.bWhisperingEnabled = bWhisperingEnabled;
        }

        protected WSVOWhisperer createDefaultWhisperer() {
            // Overridable factory that getWhisperer calls lazily.
            return new WSVOWhisperer(this);
        }

        public final WSVOWhisperer getWhisperer() {
            if (whisperer == null) {
                whisperer = createDefaultWhisperer();
                // Only a whisperer created here gets the outer panel as its prototype; one passed
                // to setWhisperer does not.
                whisperer.setPrototypeComponent(WSComboVOField.this);
            }
            return whisperer;
        }

        public final void setWhisperer(WSVOWhisperer whisperer) {
            this.whisperer = whisperer;
        }

        /**
         * Vraci vybranou hodnotu; pokud se text lisi od zobrazene hodnoty, vraci null.
         */
        protected WSValueObject getSelectedVo() {
            // The selection is compared with the text ignoring case and is dropped when they
            // differ. For example, with "ABC" selected, typing "abd" gives null, while "abc" keeps
            // the selection. There is no comparison when nothing is selected.
            String selectedVoVal = getSelectedVoViewVal();
            // pokud se zmenilo v textfieldu, hodnota pro comboboxs na null
            if (selectedVoVal != null && selectedVoVal.compareToIgnoreCase(getText()) != 0) {
                selectedVO = null;
            }
            return this.selectedVO;
        }

        public String getSelectedVoViewVal() {
            // Null when nothing is selected or no format is available.
            return selectedVO != null && getFormat() != null ? getFormat().format(selectedVO) : null;
        }

        @Override
        public Object getValue() {
            // Can clear the selection as a side effect (see getSelectedVo).
            return getSelectedVo();
        }

        public void setValue(Object obj, boolean bPostValidate) {
            // Only null or a WSValueObject is accepted; anything else throws
            // IllegalArgumentException.
            if (obj != null && !(obj instanceof WSValueObject)) {
                throw new IllegalArgumentException("Given value must implement " + WSValueObject.class.getName());
            }

            WSValueObject codableObj = (WSValueObject) obj;

            // Set here as well because updateView returns early while the view is locked and would
            // then skip it.
            selectedVO = codableObj;
            updateView(codableObj);
            updateValueModel(codableObj);

            // The old state is captured before pre-validation runs.
            WSPropertyState oldPropState = compSupport.getLastPropState();
            WSPropertyState newPropState = processPreValidate();

            String propName = getName();
            // Simulated validation and the optional post-validation run only for a named component
            // with verification enabled; the change event is fired in every case.
            if (propName != null && compSupport.isVerificationEnabled()) { // pokud je povolena validace
                compSupport.processSimulatedOkValidation();

                if (bPostValidate) {
                    compSupport.processPostValidate(oldPropState, newPropState);
                }
            }

            fireValueChange(oldPropState, newPropState, false);
        }

        @Override
        protected void fireValueChange(WSPropertyState aOldPropState, WSPropertyState aNewPropState, boolean bOnlyForDifferentValues) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("fireValueChange(" + getName() + ", oldPropState, newPropState, bOnlyForDifferentValues);");
            }

            // Both states must be non-null, because their texts are read without checks.
            String oldText = aOldPropState.getText();
            String newText = aNewPropState.getText();

            if (bOnlyForDifferentValues) {
                if (!WSValidationUtil.compareTo(oldText, newText)) {
                }
            }

            super.fireValueChange(aOldPropState, aNewPropState, bOnlyForDifferentValues);
        }

        /**
         * Returns whether focus may leave the field.
         */
        @Override
        protected boolean processVerification() {
            // nejdriv zrusim vysledky simulace verifikace
            compSupport.clearVerificationResults();

            // A disabled field or one with input turned off is not checked, and focus may leave.
            if (!isUserInputEnabled() || !isEnabled()) {
                if (LOG.isInfoEnabled()) {
                    LOG.info(getClass().getSimpleName() + "(" + getName() + "): USER INPUT or COMPONENT disabled");
                }
                return true;
            }

            if (!compSupport.isVerificationEnabled()) {
                if (LOG.isInfoEnabled()) {
                    LOG.info(getClass().getSimpleName() + "(" + getName() + "): VERIFICATION disabled");
                }

                // Without verification, the text is parsed into a value object only for an unbound
                // field outside bind; bound fields just allow focus to leave.
                if (compSupport.getBindManager() == null && !bBindingProcessing) {
                    try {

                        WSFilterGetter filterGetter = getSelector().getFilterGetter();
                        if (filterGetter != null && filterGetter.getFilter() != null && getFormat().getVoBL() != null) {
                            WSValueObjectBL voBL = getFormat().getVoBL();
                            voBL.putSecondaryFilter(filterGetter.getFilter());
                        }

                        // A ParseException, for example from text matching no record, leaves the
                        // selection null.
                        selectedVO = (WSValueObject) getFormat().parseObject(getText());
                    } catch (ParseException ex) {
                        LOG.error(ex.getMessage());
                        selectedVO = null;
                    }

                    // nastavim prazdny textfield, pokud selectedVo bylo vymazano
                    if (selectedVO == null && isClearInvalidTextEnabled()) {
                        // Only non-empty text is cleared, through updateView so that verification
                        // stays suppressed.
                        String text = getText();
                        if (text != null && !text.isEmpty()) {
                            updateView(selectedVO);
                        }
                    }

                    WSPropertyState oldPropState = compSupport.getLastPropState();
                    WSPropertyState newPropState = getPropertyState();

                    fireValueChange(oldPropState, newPropState);
                }

                return true;
            } else { // Prevalidace
                // A null pre-validation state means there is nothing to validate, and focus may
                // leave.
                WSPropertyState newPropState = processPreValidate();

                if (newPropState == null) {
                    return true;
                }

                WSPropertyState oldPropState = compSupport.getLastPropState();

                /*
				 * Po prevalidacni metode provedu validaci hodnoty.
				 */
                WSValidationResultEvent vr = compSupport.processValidate(newPropState);

                // No validation result: the change is fired and focus may leave.
                if (vr == null) {
                    fireValueChange(oldPropState, newPropState);

                    return true;
                }

                // The view and model take the result's foreign-key object even when validation
                // failed; the state is read again after updateView so it reflects the new text.
                WSValueObject selVO = vr.getFkVO();
                updateView(selVO);

                newPropState = getPropertyState();

                updateValueModel(selVO);

                /*
				 * Kontrola jestli se validation nezdarila
				 */
                if (!vr.isSuccess()) {
                    // On failure focus leaves only if the error setting allows it.
                    fireValueChange(oldPropState, newPropState);

                    return compSupport.isTransferFocusWhenErrorEnabled();
                }

                /*
				 * Postvalidace, pouze kdyz validace probehla uspesne a komponenta je
				 * nabindovana.
				 */
                if (compSupport.getBindManager() == null) {
                    // Unbound fields skip post-validation and fall through to return true.
                    LOG.warn(getClass().getSimpleName() + "(" + getPropertyName() + "): POSTVALIDACE - komponenta neni nabindovana -> nelze provest");
                } else {
                    WSPostValidationResultEvent pvr = compSupport.processPostValidate(oldPropState, newPropState);

                    // Reference comparison: if post-validation replaced the value, the state is
                    // read again.
                    if (!(newPropState.getValue() == getValue())) {
                        newPropState = getPropertyState();
                    }

                    // Success always lets focus leave; otherwise the error setting decides.
                    boolean bTransferFocus = pvr.isSuccess() ? true : compSupport.isTransferFocusWhenErrorEnabled();

                    fireValueChange(oldPropState, newPropState);
                    return bTransferFocus;
                }
            }

            return true;
        }

    }

}
