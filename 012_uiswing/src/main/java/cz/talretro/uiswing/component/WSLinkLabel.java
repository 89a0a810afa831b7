package cz.talretro.uiswing.component;

import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.util.WSFormatUtil;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Label s odkazem.
 */
public class WSLinkLabel extends WSLabel implements MouseListener {
    
    /**
     * Zda je odkaz aktivni (zobrazeny jako odkaz a reagujici na kliknuti).
     */
    private boolean active = true;
    private String text;
    private String linkUrl;
    private Action action;
    
    /**
     * Creates a new instance of WSLinkLabel
     */
    public WSLinkLabel() {
        init();
    }
    
    /**
     * C'stor
     * @param text
     */
    public WSLinkLabel(String text) {
        // Stored text stays untrimmed, but the label shows it trimmed. A null text throws here
        // because of trim().
        setText(text.trim());
        init();
    }
    
    /**
     * Inicializace
     */
    private void init() {
        // The default click action reads linkUrl when it fires, so a later setLinkUrl still takes
        // effect. setMouseClickAction replaces this browser launch entirely.
        action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WSDesktopUtil.launchBrowser(linkUrl);
            }
        };
        addMouseListener(this);
    }
    
    public boolean isActive() {
        return active;
    }
    
    /**
     * Zapne nebo vypne odkaz
     * @param active
     */
    public void setActive(boolean active) {
        // Calls setText with the stored raw text so the HTML link markup is added or removed to
        // match the new state.
        if (active != this.active) {
            this.active = active;
            setText(text);
            // mouseExited resets the cursor only while active, so a hand cursor left from hovering
            // must be cleared here.
            if(!active) setCursor(Cursor.getDefaultCursor());
        }
    }
    
    /**
     * Upravi popisek labelu
     * @param text
     */
    @Override
    public void setText(String text) {
        this.text = text;
        // While active, a null text throws at trim(). this.text keeps the unformatted value so
        // setActive can reformat it.
        if(active) text = WSFormatUtil.formatToHtmlLink(text.trim());
        super.setText(text);
    }

    public String getLinkUrl() {
        return linkUrl;
    }
    
    /**
     * Nastavi odkazujici URL
     * @param linkUrl
     */
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        
        String preText = WSConfig.getLabelTitle("linkLabelTooltip", "Otevře prohlížeč na adrese: ");
        preText += linkUrl;
        setToolTipText(preText);
    }

    /**
     * Vraci akci pro kliknuti na odkaz
     * @return
     */
    public Action getMouseClickAction() {
        return action;
    }

    /**
     * Nastavi akci pro kliknuti na odkaz
     * @param action
     */
    public void setMouseClickAction(Action action) {
        this.action = action;
    }

    /**
     * Odjezd mysi z odkazu
     * @param e
     */
    @Override
    public void mouseExited(MouseEvent e) {
        if(active) setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Vjezd mysi na odkaz
     * @param e
     */
    @Override
    public void mouseEntered(MouseEvent e) {
        if(active) setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only left clicks on an active link run the action. The event's source is this label.
        if(active && e.getButton() == MouseEvent.BUTTON1) {
            ActionEvent actionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "WSLinkLabel");
	    action.actionPerformed(actionEvent);
        }
    }
}
