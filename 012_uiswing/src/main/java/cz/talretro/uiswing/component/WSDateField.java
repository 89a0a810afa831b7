/*
 * Date input field that shows one Calendar value as dd.MM.yyyy text and keeps it in sync with a
 * bound JGoodies ValueModel. The Calendar itself lives in the document, which createDefaultModel
 * builds. Keys can move the date by days or months or set it to today. Model changes reach the
 * text through a listener that calls updateView and setDate. The reverse path runs at validation:
 * preValidate parses the document, writes the result back through updateValueModel, then checks
 * that the property state matches. A lock flag stops that write-back from echoing into the view.
 */
package cz.talretro.uiswing.component;

import com.jgoodies.binding.value.ValueModel;

import cz.talretro.config.WSValSetting;
import cz.talretro.service.WSPropertyState;
import cz.talretro.uiswing.text.WSAbstractCalendarDocument;
import cz.talretro.uiswing.text.WSCalendarDocument;
import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;

import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;

import javax.swing.UIManager;
import javax.swing.text.Document;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Komponenta pro pole datum. Podporuje upravování hodnoty pomocí kláves
 * Up, Down, PgUp, PgDown a F3.
 */
public class WSDateField extends WSTextField {

	/**
	 * Preferred size is 90 by 20 pixels, set in init.
	 */
	private final static Logger LOG = LoggerFactory.getLogger(WSDateField.class);
	public final static int PREFERRED_WIDTH = 90;
	public final static int PREFERRED_HEIGHT = 20;

	/**
	 * Assigned in createDefaultModel, which the JTextField constructor calls during super(). It
	 * therefore already exists when init runs, and it has no initializer that could reset it
	 * afterwards.
	 */
	protected WSAbstractCalendarDocument calDocument;

	public WSDateField() {
		super();
		init();
	}

	public WSDateField(int columns) {
		super(columns);
		init();
	}

	private void init() {
		setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));
		setSelectAllEnabled(true);
		initListeners();
	}

	private void initListeners() {
		// Subclasses may return null from createDefaultKeyListener to leave the field without date
		// keys.
		KeyListener keyListener = createDefaultKeyListener();
		if (keyListener != null) {
			addKeyListener(keyListener);
		}
	}

	@Override
	protected Document createDefaultModel() {
		// Fixed dd.MM.yyyy pattern, so text holding a full date is always 10 characters long.
		calDocument = new WSCalendarDocument(this, "dd.MM.yyyy");
		return calDocument;
	}

	protected KeyListener createDefaultKeyListener() {
		return new DateFieldKeyListener();
	}

	/**
	 * KeyListener, který umožňuje pomocí kláves přičítat či odečítat dny/měsíce
	 */
	public static class DateFieldKeyListener extends KeyAdapter {

		@Override
		public void keyPressed(KeyEvent e) {
			// The cast assumes this listener is only ever attached to a WSDateField.
			WSDateField df = (WSDateField) e.getComponent();
			if (!df.isEnabled() || !df.isEditable()) {
				return;
			}

			int keyCode = e.getKeyCode();
			switch (keyCode) {
				// Each handled key is consumed, so listeners that skip consumed events, such as
				// WSEscapeDialog.keyPressed, ignore it. Calendar.add clamps the day: 31 January
				// plus one month gives the last day of February.
				case KeyEvent.VK_PAGE_UP:{
					df.addToDate(Calendar.MONTH, +1);
					e.consume();
				} break;

				case KeyEvent.VK_PAGE_DOWN:{
					df.addToDate(Calendar.MONTH, -1);
					e.consume();
				} break;

				case KeyEvent.VK_UP:{
					df.addToDate(Calendar.DATE, +1);
					e.consume();
				} break;

				case KeyEvent.VK_DOWN:{
					df.addToDate(Calendar.DATE, -1);
					e.consume();
				} break;

				// hodi do pole aktualni datum
				case KeyEvent.VK_F3:{
					// Sets the date even when the field is empty, unlike the arrow and page keys,
					// which go through addToDate.
					Calendar cal = WSCalendarUtil.getActualCalendar();
					df.setDate(cal);
					e.consume();
				} break;
			}
		}
	}

	@Override
	protected void useValidationSettings(WSValSetting vs) {
		// A missing setting is logged and the mandatory and unbind marking below is skipped.
		if (vs == null) {
			LOG.error("Chybějící validační nastavení pro '" + getBeanPropertyName() + "'");
			return;
		}

		if (vs.isMandatory()) {
			compSupport.setMandatory(true);
			updateBackgroundAndBorder();
		}

		if (WSUIUtil.testMarkUnbind) {
			setBackground(WSUIUtil.BACKGROUND_UNBIND);
		}
	}

	@Override
	public void bind(WSBindManager b) {
		if (LOG.isDebugEnabled()) {
			LOG.debug(getClass().getSimpleName() + ".bind() pro '" + getBeanPropertyName() + "'");
		}
		
		// The model is looked up by property name. Its values are cast to Calendar, so they must
		// be Calendar or null.
		ValueModel valueModel = b.getValueModel(getPropertyName());
		
		valueModel.addValueChangeListener(new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				if (LOG.isDebugEnabled()) {
					Calendar oldValue = (Calendar) evt.getOldValue();
					Calendar newValue = (Calendar) evt.getNewValue();
					String oldCalStr = (oldValue != null) ? WSFormatUtil.formatToShortDate(oldValue) : "null";
					String newCalStr = (newValue != null) ? WSFormatUtil.formatToShortDate(newValue) : "null";
					LOG.debug("------- ValueChangeListener name=" + WSDateField.this.getPropertyName() + ": "
						+ oldCalStr + " ---> " + newCalStr +
						"***************************************************************");
				}
				
				updateView((Calendar) evt.getNewValue());
			}
		});
		
		// The model's current value is shown first and then committed. The bind manager is stored
		// only afterwards, so until then updateValueModel finds none and writes nothing back.
		updateView((Calendar) valueModel.getValue());
		commit();
		compSupport.setBindManager(b);
		
		if (WSUIUtil.testMarkUnbind) {
			updateBackgroundAndBorder();
		}
	}

	/**
	 * Set only while updateValueModel writes to the model, so that the model's change event does
	 * not rewrite the text being edited.
	 */
	private boolean bViewLocked = false;

	protected void updateView(Calendar newValue) {
		if (bViewLocked) {
			LOG.debug("updateView locked");
			return;
		}

		if (LOG.isDebugEnabled()) {
			LOG.debug("updateView newValue="
				+ ((newValue != null) ? WSFormatUtil.formatToShortDate(newValue) : "null"));
		}

		boolean bOldEnabled = isVerificationEnabled();
		// Verification is turned off while the model's value is put into the view and then
		// restored to its previous state, not simply re-enabled.
		setVerificationEnabled(false);
		setDate(newValue);
		setVerificationEnabled(bOldEnabled);
	}
	
	protected void updateValueModel(Calendar newValue) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("updateValueModel("
				+ ((newValue != null) ? WSFormatUtil.formatToShortDate(newValue) : "null") + ")");
		}
		WSBindManager b = compSupport.getBindManager();
		if (b != null) {
			try {
				// The finally block restores the lock and auto-commit even when setValue throws.
				// Without it, later model changes would never reach the view.
				bViewLocked = true;
				compSupport.setAutoPropStateCommitEnabled(false);
				ValueModel valueModel = b.getValueModel(getPropertyName());
				valueModel.setValue(newValue);
			} finally {
				compSupport.setAutoPropStateCommitEnabled(true);
				bViewLocked = false;
			}
		}
	}

	public Calendar getDate() {
		return calDocument.getCalendar();
	}

	public void setDate(Calendar value) {
		if (LOG.isDebugEnabled()) {
			LOG.debug(getName() + ".setDate() -> " + WSFormatUtil.formatToShortDate(value));
		}

		// An equal value returns early. This avoids a loop when the model listener feeds back the
		// date just written.
		if (WSValidationUtil.equals(value, getDate())) {
			return;
		}

		// The caret is read before the document text is replaced, so it can be put back
		// afterwards.
		int pos = getCaretPosition();
		compSupport.setAutoPropStateCommitEnabled(false);
		calDocument.setCalendar(value);
		compSupport.setAutoPropStateCommitEnabled(true);
		if (!hasFocus()) {
			// When the field has no focus, it is verified at once and takes the focus if
			// verification fails.
			if (!verify()) {
				requestFocus();
			}
		} else {
			// chceme zachovat pozici kurosoru (pokud je pozice v celem textu)
			int len = (getText() != null) ? getText().length() : 0;
			// The caret is restored only if it still lies within the new text. With a 10-character
			// date, a caret at 3 is put back, while one at 12 is left where the document placed
			// it.
			if ((pos >= 0) && (pos <= len)) {
				setCaretPosition(pos);
			}
		}
	}

	@Override
	public String getText() {
		return calDocument.getText();
	}

	@Override
	public Object getValue() {
		return getDate();
	}

	public void setValue(Calendar value) {
		setDate(value);
	}

	public boolean addToDate(int field, int amount) {
		Calendar cal = getDate();
		// An empty field has no date, so nothing changes and false is returned. Up, Down, PgUp and
		// PgDown therefore do nothing on an empty field.
		if (cal != null) {
			cal.add(field, amount);
			setDate(cal);
			return true;
		}
		return false;
	}

	/**
	 * Vyvola změnu hodnoty.
	 * @param aOldPropState
	 * @param aNewPropState
	 * @param bOnlyForDifferentValues příznak, zda vyvolat událost pro změnu hodnot i pokud se nemění text
	 */
	@Override
	protected final void fireValueChange(WSPropertyState aOldPropState, WSPropertyState aNewPropState, boolean bOnlyForDifferentValues) {
		LOG.debug("fireValueChange(" + getName() + ", oldPropState, newPropState);");

		String oldText = aOldPropState.getText();
		String newText = aNewPropState.getText();
		if (bOnlyForDifferentValues && !WSValidationUtil.compareTo(oldText, newText)) {
		}
		// Both property states are passed to the superclass unchanged.
		super.fireValueChange(aOldPropState, aNewPropState, bOnlyForDifferentValues);
	}

	@Override
	protected WSPropertyState preValidate() {
		LOG.debug("preValidate() - " + getName());

		// vyvolání interní validace
		if (calDocument == null) {
			String message = "U pole '" + getName() + "' nebyl vytvořen calendar document.";
			throw new NullPointerException(message);
		}

		Calendar cal = calDocument.validate();
		if (LOG.isDebugEnabled()) {
			String calText = (cal != null) ? WSFormatUtil.formatToShortDateTime(cal) : "null";
			LOG.debug("preValidate() - result='" + calText + "'");
		}
		
		// The validated date, which may be null, is written to the model first. The property state
		// read next is compared with it.
		updateValueModel(cal);
		
		// kontrola, ze stav vlastnosti odpovida validovanemu datu
		WSPropertyState propState = getPropertyState();
		// A mismatch between the property state and the parsed date is treated as an internal
		// error, not as a user input error.
		if (!WSValidationUtil.equals(propState.getValue(), cal)) {
			throw new IllegalStateException("Prevalidace selhala");
		}

		return propState;
	}

	public static void main(String[] args) {
		WSUIUtil.changeLookAndFeel(UIManager.getSystemLookAndFeelClassName());

		WSUISwingUtil.testComponents();
	}
}
