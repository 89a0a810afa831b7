package cz.talretro.uiswing.util;

import com.jgoodies.binding.BindingUtils;
import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.Bindings;
import com.jgoodies.binding.adapter.ComboBoxAdapter;
import com.jgoodies.binding.adapter.DocumentAdapter;
import com.jgoodies.binding.beans.BeanAdapter;
import com.jgoodies.binding.value.AbstractValueModel;
import com.jgoodies.binding.value.ConverterFactory;
import com.jgoodies.binding.value.ValueModel;

import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLongField;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.text.WSNumberDocument;
import cz.talretro.vo.ComboItem;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.text.Format;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Třída obsluhuje navázaní komponent do formů.
 */
public class WSBindManager {

    /**
     * Only this logger's name is set here; the class never writes to it.
     */
    private static final Logger LOG = LoggerFactory.getLogger(WSTextField.class);

    /** Flag oznacujici pouziti BeanAdapteru nebo StringFormU */
    private static final boolean USE_BEAN_ADAPTER = true;

    /** Povoli commit OnFocusLost */
    public static final boolean COMMIT_ON_FOCUS_LOST_ENABLED = false;

    /** Private bean-adapter */
    private BeanAdapter adapter;

    private PresentationModel presentationModel;

    private Action applyAction;

    private Action resetAction;

    /**
     * Konstruktor. Vytvori novy bean-adapter, ktery umozni odkazovat se na skutecny bean pomoci
     * ValueModelu.
     * @param bean - skutecny bean
     */
    public WSBindManager(Object bean) {
        // Change observation is switched on, so the bean must offer bound properties through
        // property change listener methods. Changes made directly on the bean then reach the bound
        // components.
        adapter = new BeanAdapter(bean, USE_BEAN_ADAPTER);
    }

    public Object getBean() {
        return adapter.getBean();
    }

    public void setBean(Object newBean) {
        // Swapping the bean keeps every value model and binding created so far. Bound components
        // switch over to the new bean's values.
        adapter.setBean(newBean);
    }

    public void release() {
        // Detaches the adapter's listener from the bean. Call it when the form is discarded so the
        // bean no longer keeps the adapter and its components reachable.
        adapter.release();
    }

    /**
     * Metoda vrati hodnotu pro property daneho jmena.
     * @param propertyName jmeno property
     * @return hodnota objektu property
     */
    public Object getValue(String propertyName) {
        return adapter.getValue(propertyName);
    }

    /**
     * Metoda navrati AbstractValueModel pro danou property daneho jmena.
     * @param propertyName jmeno property
     * @return AbstractValueModel pro danou property
     */
    public AbstractValueModel getValueModel(String propertyName) {
        return adapter.getValueModel(propertyName);
    }

    /**
     * Metoda navaze value model a komponentu.
     * @param checkBox - navazovana komponenta
     * @param propertyName - property jmeno
     */
    public void bind(JCheckBox checkBox, String propertyName) {
        ValueModel valueModel = getValueModel(propertyName);
        Bindings.bind(checkBox, valueModel);
    }

    /**
     * Metoda navaze value model a polozku menu.
     * @param checkBoxMenuItem  navazovana komponenta
     * @param propertyName - property jmeno
     */
    public void bind(JCheckBoxMenuItem checkBoxMenuItem, String propertyName) {
        ValueModel valueModel = getValueModel(propertyName);
        Bindings.bind(checkBoxMenuItem, valueModel);
    }

    /**
     * Metoda navaze value model a komponentu.
     * Pokud jsou v comboboxu objekty typu {@link ComboItem} je prevzata do VO hodnota daneno objektu.
     * Naopak pokud je v comboboxu objekt jiny, uplatni sa v plne miere chovani {@link ComboBoxAdapter}
     * @param comboBox - navazovana komponenta
     * @param propertyName - property jmeno
     * @param possibleValues - mozne hodnoty comboboxu
     */
    public void bind(JComboBox comboBox, String propertyName, List possibleValues) {
        ValueModel valueModel = getValueModel(propertyName);
        // A selected ComboItem is unwrapped, so the bean property receives the item's value rather
        // than the item. Any other object is written unchanged.
        comboBox.setModel(new ComboBoxAdapterModel(possibleValues, valueModel) {
            @Override
            public void setSelectedItem(Object object) {

                if (object instanceof ComboItem) {
                    super.setSelectedItem(((ComboItem) object).getValue());
                } else {
                    super.setSelectedItem(object);
                }

            }
        });
    }

    /**
     * Metoda navaze value model a komponentu.
     * @param textField - navazovana komponenta
     * @param propertyName - property jmeno
     */
    public void bind(JFormattedTextField textField, String propertyName) {
        ValueModel valueModel = getValueModel(propertyName);
        Bindings.bind(textField, valueModel);
    }

    /**
     * Metoda navaze value model a komponentu. Pokud je commitOnFocusLost zapnute, tzn.='true', pak
     * text se do atributu zapise az po ztraceni focusu.
     * @param textField - navazovana komponenta
     * @param propertyName - property jmeno
     */
    public void bind(JTextField textField, String propertyName) {
        ValueModel valueModel = getValueModel(propertyName);
        // With the flag false, every document edit is written to the bean at once, not when focus
        // is lost. The same holds for the other text bindings below.
        Bindings.bind(textField, valueModel, COMMIT_ON_FOCUS_LOST_ENABLED);
    }

    /**
     * Metoda navaze value model a komponentu pro puvodni Document. Pokud je commitOnFocusLost zapnute,
     * tzn.='true', pak text se do atributu zapise az po ztraceni focusu.
     * @param textField - navazovana komponenta
     * @param propertyName - property jmeno
     * @param document - dokument komponenty
     */
    public void bind(JTextField textField, String propertyName, Document document) {
        ValueModel valueModel = getValueModel(propertyName);
        // The given document is wrapped by the binding, so its own insert rules keep working.
        bindDocument(textField, valueModel, document, COMMIT_ON_FOCUS_LOST_ENABLED);
    }

    /**
     * Metoda navaze value model a komponentu pro puvodni Document. Pokud je commitOnFocusLost zapnute,
     * tzn.='true', pak text se do atributu zapise az po ztraceni focusu.
     * @param textArea - navazovana komponenta
     * @param propertyName - property jmeno
     * @param document - dokument komponenty
     */
    public void bind(JTextArea textArea, String propertyName, Document document) {
        ValueModel valueModel = getValueModel(propertyName);
        bindDocument(textArea, valueModel, document, COMMIT_ON_FOCUS_LOST_ENABLED);
    }

    /**
     * Metoda navaze value model a komponentu pro puvodni Document. Metoda predpoklada formatovani a parsovani
     * pro Integer. Pokud je commitOnFocusLost zapnute, tzn.='true', pak text se do atributu zapise az po ztraceni
     * focusu.
     * @param integerField - navazovana komponenta
     * @param propertyName - property jmeno
     * @param document - dokument komponenty
     * @param format - format hodnoty
     */
    public void bind(WSIntegerField integerField, String propertyName, Document document, Format format) {
        ValueModel integerModel = getValueModel(propertyName);
        // The field edits text, and the converter formats the bean's number with the given format
        // and parses typed text back. The format must therefore produce and accept the property's
        // type.
        ValueModel stringModel = ConverterFactory.createStringConverter(integerModel, format);
        bindDocument(integerField, stringModel, document, COMMIT_ON_FOCUS_LOST_ENABLED);
    }

    /**
     * Metoda navaze value model a komponentu pro puvodni Document. Metoda predpoklada formatovani a parsovani
     * pro Long. Pokud je commitOnFocusLost zapnute, tzn.='true', pak text se do atributu zapise az po ztraceni
     * focusu.
     * @param longField - navazovana komponenta
     * @param propertyName - property jmeno
     * @param document - dokument komponenty
     * @param format - format hodnoty
     */
    public void bind(WSLongField longField, String propertyName, Document document, Format format) {
        ValueModel longModel = getValueModel(propertyName);
        ValueModel stringModel = ConverterFactory.createStringConverter(longModel, format);
        bindDocument(longField, stringModel, document, COMMIT_ON_FOCUS_LOST_ENABLED);
    }

    /**
     * Metoda navaze value model a komponentu pro puvodni Document. Metoda predpoklada formatovani a parsovani
     * pro Double.
     * @param doubleField - navazovana komponenta
     * @param propertyName - property jmeno
     * @param document - dokument komponenty
     * @param format - format hodnoty
     */
    public void bind(WSDoubleField doubleField, String propertyName, Document document, Format format) {
        ValueModel doubleModel = getValueModel(propertyName);
        ValueModel stringModel = ConverterFactory.createStringConverter(doubleModel, format);
        // Doubles go through the number adapter, so a model update that differs only in formatting
        // does not rewrite the text being typed.
        bindWithNumberDocumentAdapter(doubleField, stringModel, document, COMMIT_ON_FOCUS_LOST_ENABLED);
    }

    /**
     * Navaze ciselne pole na value model pomoci {@link NumberDocumentAdapter}.
     * Commit pri ztrate focusu neni podporovan.
     *
     * @throws NullPointerException pokud je value model {@code null}
     * @throws UnsupportedOperationException pokud je commitOnFocusLost {@code true}
     */
    public static void bindWithNumberDocumentAdapter(WSDoubleField doubleField, ValueModel valueModel, Document document, boolean commitOnFocusLost) {
        if (valueModel == null)
            throw new NullPointerException("The value model must not be null.");
        // Only commit on every edit is implemented here. The bind method passes the constant,
        // which is false.
        if(commitOnFocusLost) {
            throw new UnsupportedOperationException("Unsupported Operation for commitOnFocusLost cannot be true");
        }
        ValueModel textModel = valueModel;
        // Newlines are filtered out, as for a single-line field. The document must be a
        // WSNumberDocument; see the adapter constructor.
        DocumentAdapter documentAdapter = new NumberDocumentAdapter(textModel,document, true);
        // The field's own document is replaced by the adapter that wraps the given one.
        doubleField.setDocument(documentAdapter);
        // If the model is a ComponentValueModel, its enabled, visible and editable state is passed
        // on to the field.
        Bindings.addComponentPropertyHandler(doubleField, textModel);
    }

    /**
     * Navaze textovou komponentu na value model pres {@link DocumentAdapter} nad danym dokumentem
     * (jednoradkove pole filtruje konce radku). Commit pri ztrate focusu neni podporovan.
     */
    private static void bindDocument(JTextComponent textComponent, ValueModel valueModel, Document document, boolean commitOnFocusLost) {
        if (valueModel == null)
            throw new NullPointerException("The value model must not be null.");
        if (commitOnFocusLost) {
            throw new UnsupportedOperationException("Unsupported Operation for commitOnFocusLost cannot be true");
        }
        textComponent.setDocument(new DocumentAdapter(valueModel, document, textComponent instanceof JTextField));
        Bindings.addComponentPropertyHandler(textComponent, valueModel);
    }

    /**
     * Model combo boxu nad {@link ComboBoxAdapter} (ktery je final), aby podtrida mohla upravit
     * vybranou hodnotu pred zapisem do value modelu.
     */
    public static class ComboBoxAdapterModel extends AbstractListModel implements ComboBoxModel {

        private final ComboBoxAdapter delegate;

        public ComboBoxAdapterModel(List items, ValueModel selectionHolder) {
            delegate = new ComboBoxAdapter(items, selectionHolder);
            delegate.addListDataListener(new ListDataListener() {
                public void intervalAdded(ListDataEvent e) {
                    fireIntervalAdded(ComboBoxAdapterModel.this, e.getIndex0(), e.getIndex1());
                }

                public void intervalRemoved(ListDataEvent e) {
                    fireIntervalRemoved(ComboBoxAdapterModel.this, e.getIndex0(), e.getIndex1());
                }

                public void contentsChanged(ListDataEvent e) {
                    fireContentsChanged(ComboBoxAdapterModel.this, e.getIndex0(), e.getIndex1());
                }
            });
        }

        public Object getSelectedItem() {
            return delegate.getSelectedItem();
        }

        public void setSelectedItem(Object object) {
            delegate.setSelectedItem(object);
        }

        public int getSize() {
            return delegate.getSize();
        }

        public Object getElementAt(int index) {
            return delegate.getElementAt(index);
        }
    }

    /**
     * Document adapter that also compares numeric values, so it can ignore model updates that
     * change only the formatting.
     */
    public static class NumberDocumentAdapter extends DocumentAdapter {

        private WSNumberDocument document;

        public NumberDocumentAdapter(ValueModel subject, Document document, boolean filterNewlines) {
            super(subject, document, filterNewlines);
            // Throws ClassCastException unless the document is a WSNumberDocument.
            this.document = (WSNumberDocument) document;
        }

        public Object getDocumentValue() {
            if(document == null) {
                return null;
            } else {
                return document.getValue();
            }
        }

        protected SubjectValueChangeHandler createSubjectValueChangeHandler() {
            return new SubjectValueChangeHandler(this) {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    String oldText = getDocumentText();
                    Object newValue = evt.getNewValue();
                    // An event without a new value falls back to the subject's current text.
                    String newText = newValue == null ? getSubjectText() : (String) newValue;

                    // zmena se propaguje jen pokud se lisi text i ciselna hodnota
                    Object oldNumberValue = getDocumentValue();
                    Object newNumberValue = null;
                    try {
                        // The text is parsed with the default-locale number format, not the format
                        // given to bind(). Text it cannot parse leaves the new number null.
                        Format format = NumberFormat.getNumberInstance();
                        newNumberValue = format.parseObject(newText);
                    } catch (Throwable t) {
                        //NOP
                    }
                    // The update is skipped when either the text or the number matches. For
                    // example, "1.50" in the document and "1.5" from the model both give 1.5 under
                    // a '.' decimal separator, so the typed text stays. If the document value is
                    // null and the new text does not parse, both sides are null and the update is
                    // skipped too.
                    if (BindingUtils.equals(oldText, newText) || BindingUtils.equals(oldNumberValue, newNumberValue)) {
                        return;
                    }
                    super.propertyChange(evt);
                }
            };
        }
    }

    /**
     * Always throws. The bean adapter writes straight into the bean, so there is no buffered apply
     * or reset.
     */
    public Action getApplyAction() {
        throw new UnsupportedOperationException("Metoda 'getApplyAction()' není pro bean adaptér podporována!");
    }

    /**
     * Always throws, for the same reason as getApplyAction().
     */
    public Action getResetAction() {
        throw new UnsupportedOperationException("Metoda 'getResetAction()' není pro bean adaptér podporována!");
    }


    @SuppressWarnings("unused")
    private final class ApplyAction extends AbstractAction {

        private ApplyAction() {
            super("Apply");
        }

        public void actionPerformed(ActionEvent e) {
            presentationModel.triggerCommit();
        }
    }

    @SuppressWarnings("unused")
    private final class ResetAction extends AbstractAction {

        private ResetAction() {
            super("Reset");
        }

        public void actionPerformed(ActionEvent e) {
            presentationModel.triggerFlush();
        }
    }
}
