/*
 * Date-entry panel with a WSDateField in the centre and an icon button on the east edge that opens
 * a date chooser dialog. The button and the F2 key share one control action, which
 * getControlAction creates lazily, so a subclass can supply its own through createControlAction.
 * The chooser dialog is built on first use and then reused. The panel passes its name, tooltip and
 * enabled state down to the inner field. The button is enabled only while both the panel and the
 * field's user input are enabled.
 */
package cz.talretro.uiswing.component;

import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Calendar;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Komponenta pro zadání data. Na komponentě je z pravé strany tlačítko
 * pro zobrazení dialogu výběru datumu.
 * 
 */
public class WSComboDateField extends JPanel implements WSValContainerAPI {

    private static final Logger LOG = LoggerFactory.getLogger(WSComboDateField.class);

    public static final int PREFERRED_WIDTH = 90;

    public static final int PREFERRED_HEIGHT = 20;

    /**
     * The icon is loaded once when the class loads and is shared by every instance's button.
     */
    public static final Icon BUTTON_ICON = WSUIUtil.createImageIcon("win/calendar.png");

    private WSDateField dateField;

    private WSButton button;

    private Action controlAction;

    private WSDateChooserDialog dcDlg;

    public WSComboDateField() {
	super(new BorderLayout());
	init();
    }

    public WSComboDateField(int columns) {
	super(new BorderLayout());
	init();
	dateField.setColumns(columns);
    }

    private void init() {
	// The button is square with side PREFERRED_HEIGHT, and the field takes the rest of
	// PREFERRED_WIDTH: 20 by 20 for the button and 90 - 20 = 70 by 20 for the field, so the pair
	// prefers 90 by 20.
	int height = PREFERRED_HEIGHT;
	int buttonWidth = height;
	int fieldWidth = PREFERRED_WIDTH - buttonWidth;
	dateField = new WSDateField();
	dateField.setPreferredSize(new Dimension(fieldWidth, height));
	button = new WSButton();
	button.setIcon(BUTTON_ICON);
	button.setPreferredSize(new Dimension(buttonWidth, height));
	button.setFocusable(false);
	button.setRequestFocusEnabled(false);

	add(dateField, BorderLayout.CENTER);
	add(button, BorderLayout.EAST);

	// omezení maximální výšky
	int maxWidth = getMaximumSize().width;
	// Keeps whatever maximum width the layout reports but caps the height at PREFERRED_HEIGHT, so
	// stretching layouts cannot make the panel taller than the field.
	setMaximumSize(new Dimension(maxWidth, PREFERRED_HEIGHT));

	addListeners();

	// The dialog stays null until the first call to selectDateAtDateChooserDialog, which creates
	// it against the enclosing window.
	dcDlg = null;

	if (WSOSUtil.isMac()) {
	    dateField.putClientProperty("JComponent.sizeVariant", "small");
	}
    }

    private void addListeners() {
	dateField.addKeyListener(new KeyAdapter() {
	    @Override
	    public void keyPressed(KeyEvent e) {
		// F2 is ignored under the same conditions that disable the button, so the keyboard cannot
		// open the chooser when the mouse could not.
		if (!WSComboDateField.this.isEnabled() || !WSComboDateField.this.isUserInputEnabled()) {
		    return;
		}
		final int keyCode = e.getKeyCode();
		switch (keyCode) {
		    case KeyEvent.VK_F2:
			// The event is null here; the default action does not read its event, but a
			// replacement set through setControlAction must cope with null.
			getControlAction().actionPerformed(null);
			break;
		}
	    }
	});
	button.addActionListener(getControlAction());
    }

    /**
     * Vrací akci aktivující dialog, která se má připojit na tlačítko.
     * 
     * @return akce
     */
    protected Action createControlAction() {
	return new AbstractAction() {

	    public void actionPerformed(ActionEvent e) {
		selectDateAtDateChooserDialog();
	    }
	};
    }

    public WSButton getControlButton() {
	return button;
    }

    public WSDateField getDateField() {
	return dateField;
    }

    public WSValComponentAPI getValComp() {
	return dateField;
    }

    public Action getControlAction() {
	if (controlAction == null) {
	    controlAction = createControlAction();
	}
	return controlAction;
    }

    public void setControlAction(Action controlAction) {
	// The old listener is removed before the swap so the button never fires two actions. If null
	// is passed, getControlAction creates a fresh default action, so the button always keeps a
	// listener.
	button.removeActionListener(this.controlAction);
	this.controlAction = controlAction;
	button.addActionListener(getControlAction());
    }

    @Override
    public String getToolTipText() {
	return super.getToolTipText();
    }

    @Override
    public void setToolTipText(String text) {
	final String oldValue = getToolTipText();
	super.setToolTipText(text);
	JComponent valComp = dateField;
	// A child's tooltip is replaced only when WSValidationUtil.compareTo holds for the panel's
	// previous tooltip and the child's current one.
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
	// dateField is null until init has run, so calls made before the children exist only affect
	// the panel itself.
	if (dateField != null) { 
	    dateField.setEnabled(enabled);
	    button.setEnabled(enabled && isUserInputEnabled());
	}
    }
    
    public boolean isUserInputEnabled() {
	return dateField.isUserInputEnabled();
    }

    public void setUserInputEnabled(boolean b) {
	dateField.setUserInputEnabled(b);
	button.setEnabled(b && isEnabled());
    }
    
    /**
     * @return Hodnota datumu komponenty nebo <code>null</code> nebylo nastavena platná hodnota.
     */
    public Calendar getDate() {
	return dateField.getDate();
    }

    /**
     * Nastaví nový datum komponenty.
     * 
     * @param value Nová hodnota nebo <code>null</code>.
     */
    public void setDate(Calendar value) {
	dateField.setDate(value);
    }

    @Override
    public String getName() {
	// Once the field exists, its name is reported, and setName keeps both names in step.
	return dateField != null ? dateField.getName() : super.getName();
    }

    @Override
    public void setName(String name) {
	super.setName(name);
	if (dateField != null) { // je třeba zachytit provolání z konstruktoru
	    // předka
	    dateField.setName(name);
	}
    }

    @Override
    public void requestFocus() {
	if (dateField != null) {
	    // Focus goes to the inner field, which is the component that accepts typing.
	    dateField.requestFocus();
	} else {
	    requestFocus();
	}
    }

    /**
     * Vybere datum z dialogu.
     * 
     * @return <code>true</code> - bylo vybráno datum, jinak <code>false</code>
     */
    public boolean selectDateAtDateChooserDialog() {
	boolean result = false;
	// The field's current date seeds the dialog; a null date becomes today's date in the overload.
	Calendar cal = selectDateAtDateChooserDialog(dateField.getDate());
	if (cal != null) {
	    dateField.setDate(cal);
	    result = true;
	}
	// Focus returns to the field whether or not a date was chosen.
	dateField.requestFocus();
	return result;
    }

    /**
     * Výběr dle dialogu.
     * 
     * @param defaultDate výchozí datum, při <code>null</code> aktuální datum
     * @return vybrané datum z dialogu
     */
    public Calendar selectDateAtDateChooserDialog(Calendar defaultDate) {
	if (dcDlg == null) {
	    Window window = WSUISwingUtil.getWindowForComponent(this);
	    // The dialog is owned by the enclosing Frame, or otherwise by the enclosing window cast to
	    // Dialog.
	    if (window instanceof Frame) {
		dcDlg = new WSDateChooserDialog((Frame) window);
	    } else {
		dcDlg = new WSDateChooserDialog((Dialog) window);
	    }
	}

	if (defaultDate == null) {
	    defaultDate = WSCalendarUtil.getActualCalendar();
	}
	dcDlg.setSelectedDate(defaultDate);
	
	// A null result from getSelectedDate is treated by the caller as no selection, and the field
	// is then left unchanged.
	dcDlg.setVisible(true);
	return dcDlg.getSelectedDate();
    }

    /*
     * ---------
     * Testování
     * ----------
     */

    /**
     * Spustitelná metoda pro testování vzhledu komponenty
     * @param args parametry běhu aplikace (ignorovány)
     */
    public static void main(String[] args) {
        WSUISwingUtil.testComponents();
    }

}
