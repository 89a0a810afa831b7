package cz.talretro.uiswing;

import org.jdesktop.swingx.JXTaskPane;

/**
 * Polozka navigacniho menu {@link WSTaskNavigPane}: task pane, ktery muze byt vybrany a pripnuty
 * (zustava rozbaleny).
 */
public class WSTaskPane extends JXTaskPane {

    /** Navigacni panel, ve kterem je pane zobrazen. */
    private WSTaskNavigPane container;

    /** Pane je vybrany (kliknutim na titulek). */
    private boolean selected;

    /** Pane je pripnuty, pri sbalovani ostatnich zustava rozbaleny. */
    private boolean keepExpanded;

    /** Posledni klik prepnul pripnuti, akce titulku se nema spustit. */
    private boolean addPin;

    public WSTaskNavigPane getContainer() {
        return container;
    }

    public void setContainer(WSTaskNavigPane container) {
        this.container = container;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        boolean old = this.selected;
        this.selected = selected;
        firePropertyChange("selected", old, selected);
    }

    public boolean isKeepExpanded() {
        return keepExpanded;
    }

    public void setKeepExpanded(boolean keepExpanded) {
        this.keepExpanded = keepExpanded;
    }

    public boolean isAddPin() {
        return addPin;
    }

    public void setAddPin(boolean addPin) {
        this.addPin = addPin;
    }
}
