package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSList;
import cz.talretro.uiswing.component.WSScrollList;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.WSUISwingUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collection;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog pro vyber polozky ze seznamu.
 *
 */
public class WSListChooserWizardForm<E> extends WSWizardForm {

    @SuppressWarnings("unused")
    private static final Logger LOG = LoggerFactory.getLogger(WSListChooserWizardForm.class);

    /* Popiska pro zobrazeni informacniho retezce */
    private JLabel infoLabel;

    /* Seznam polozek */
    private WSList list;

    /**
     * Dialog bude modalni rodicovskym panelem formulare.
     *
     * @param ownerForm
     */
    public WSListChooserWizardForm(WSFormPane ownerForm) {
        this(ownerForm, WSConfig.getTitle(WSBundleConstants.GID_DIALOGS, "vyberZeSeznamu", true));
    }

    /**
     * Dialog bude modalni rodicovskym panelem formulare.
     *
     * @param ownerForm
     * @param title
     */
    public WSListChooserWizardForm(WSFormPane ownerForm, String title) {
        this(ownerForm.getGui(), ownerForm, title);
    }

    /**
     * Hlavni konstruktor naplni parametry a vytvori vsechny komponenty pro vzhled formulare.
     *
     * @param gui       gui
     * @param ownerForm
     * @param title
     */
    public WSListChooserWizardForm(WSGUIPanel gui, WSFormPane ownerForm, String title) {
        super(gui, ownerForm, title);
        init();
    }

    /**
     * Inicializuje atributy a vlozi panely.
     */
    private void init() {
        setResizable(true);

        // This runs from the constructor after super has set the title, which the header label
        // reads.
        putPanel(createChooserPane());
        showImage();
    }

    /**
     * Vytvori panel pro vyber polozky formulare se dvema vnitrnimi panely. Horni panel je naplnen metodou
     * {@link #createChooserHeaderPane()}, dolni pak
     * {@link #createChooserListPane()}.
     *
     * @return panel.
     */
    protected JPanel createChooserPane() {
        // An override must still call createChooserHeaderPane and createChooserListPane. They
        // assign infoLabel and list, which the getters and setters use without a null check.
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(createChooserHeaderPane(), BorderLayout.PAGE_START);
        panel.add(createChooserListPane(), BorderLayout.CENTER);
        return panel;
    }

    /**
     * Vytvori panel pro hlavicku vybiraciho formulare s titulem a podtitulem.
     *
     * @return panel s hlavickou.
     */
    private JPanel createChooserHeaderPane() {
        // priprava komponent pro zobrazeni
        JLabel headerLabel = createHeaderLabel();

        // The label stays hidden until setInfoText gets a non-empty text, so the empty label takes
        // no room in the box layout.
        infoLabel = new JLabel();
        infoLabel.setText(null);
        infoLabel.setVisible(false);

        // vlozeni komponent
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.add(headerLabel);
        panel.add(Box.createRigidArea(new Dimension(0, 10)));
        panel.add(infoLabel);
        return panel;
    }

    /**
     * Vytvori popisek pro hlavicku.
     *
     * @return popisek
     */
    private JLabel createHeaderLabel() {
        JLabel headerLabel = new JLabel();
        // The title is read from the dialog, so it is whatever the super constructor received, or
        // the default list-choice title.
        String headerText = getTitle();
        headerLabel.setText(headerText);
        WSUISwingUtil.setHeader1ForLabel(headerLabel, true);
        return headerLabel;
    }

    /**
     * Vytvori panel pro vyber polozky z listu s moznosti rolovani.
     *
     * @return panel s listem.
     */
    private JPanel createChooserListPane() {
        JPanel panel = new JPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.setLayout(new BorderLayout());

        // inicializace listu a vlozeni do scrolledPane do panelu
        WSScrollList slist = new WSScrollList();
        panel.add(slist, BorderLayout.CENTER);
        list = slist.getList();

        // defaultni akce <ENTER> na listu
        Action acceptAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                WSListChooserWizardForm.this.accept();
            }
        };
        // This binds Enter in the list's focused input map and replaces any action the list had
        // for that key, so Enter on a row runs accept.
        list.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "defaultAction");
        list.getActionMap().put("defaultAction", acceptAction);

        // dvojklik levym tlacitkem
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(final MouseEvent e) {
                // Any double-click whose modifiers include the left button also accepts, even with
                // a modifier key held.
                if (e.getClickCount() == 2 && (e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0) {
                    accept();
                }
            }
        });

        return panel;
    }

    /**
     * Pokud uzivatel nevybral polozku, tak mu neumozni pokracovat dal.
     */
    @Override
    protected void accept() {
        // Without a selection the user only gets an info message and the form stays open.
        // super.accept runs only when an item is selected.
        if (getSelectedItem() == null) {
            String msg = WSConfig.getLabelTitle("listChooserWizardForm.musiteVybratPolozku",
                    "Nejprve musíte vybrat nějakou položku");
            WSHlaseni.showInfo(msg);
        } else {
            super.accept();
        }
    }

    /**
     * Vrati poradi vybrane polozky.
     *
     * @return poradi vybrane polozky.
     */
    public int getSelectedIndex() {
        return list.getSelectedIndex();
    }

    /**
     * Nastavi vybranou polozku specifikovanu poradim.
     *
     * @param index poradi polozky v seznamu.
     */
    public void setSelectedIndex(int index) {
        list.setSelectedIndex(index);
    }

    /**
     * Vrati aktualne vybranou polozku v seznamu.
     *
     * @return vybrana polozka.
     */
    @SuppressWarnings("unchecked")
    public E getSelectedItem() {
        // The cast is unchecked because of erasure, so a list holding other types fails only where
        // the caller uses the result.
        return (E) list.getSelectedValue();
    }

    /**
     * Nastavi vybranou polozku.
     *
     * @param item vybrana polozka.
     */
    public void setSelectedItem(E item) {
        list.setSelectedValue(item, true);
    }

    /**
     * Nastavi data listu ze zadaneho pole.
     *
     * @param data pole s daty.
     */
    public void setData(E[] data) {
        // The array is wrapped as a list and then copied into a Vector by the other overload, so
        // later changes to the array do not reach the list.
        setData(Arrays.asList(data));
    }

    /**
     * Nastavi data listu z kolekce.
     *
     * @param data data pro zobrazeni
     */
    public void setData(Collection<E> data) {
        list.setListData(new Vector(data));
    }

    /**
     * Získá text informačního řádku
     *
     * @return text v informačním řádku
     */
    public String getInfoText() {
        return infoLabel.getText();
    }

    /**
     * Nastaví text informačního řádku nebo jej skryje (pokud je <tt>null</tt> nebo prázdný)
     *
     * @param text text nebo <tt>null</tt>
     */
    public void setInfoText(String text) {
        infoLabel.setText(text);
        // Both null and "" hide the label, while the text itself is still stored.
        infoLabel.setVisible(text != null && !text.isEmpty());
    }
}
