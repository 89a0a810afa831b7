/*
 * Modal, resizable dialog around a RealObjHromPanel where the user picks a document type and four
 * radio options, or takes a manual route through an extra button. The radio choices are restored
 * from database settings when the dialog is built and written back on a normal accept, together
 * with the chosen type id. Callers set the type list with setTypDokls, may then call
 * loadTypDoklValue to preselect the saved type, show the dialog and read the result through
 * isManual, getTypDokl and the two Boolean getters.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.vo.dok.TypDokl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

public class HromadnaRealizaceObjednavekForm extends WSFormPane {

    private RealObjHromPanel panel;

    private WSButton manualBtn;

    /**
     * Set only by the manual button; callers check it after acceptance to tell the manual route
     * from a normal accept.
     */
    private boolean manual;

    public HromadnaRealizaceObjednavekForm(WSGUIPanel gui, WSFormPane ownerForm) {
        super(gui, ownerForm);
        init();
    }

    private void init() {
        setWindowType(DIALOG_WINDOW);
        setModal(true);
        setResizable(true);
        setTitle(getDialogText("realObjHromadne"));
        setLayout(new BorderLayout());
        // Both sizes are measured before the panel and buttons are added, so the minimum width
        // comes from the pane's preferred width at that point.
        Dimension prefSize = getPreferredSize();
        Dimension minSize = getMinimumSize();
        setMinimumSize(new Dimension(prefSize.width, minSize.height));

        panel = new RealObjHromPanel(getOwnerForm());
        add(panel, BorderLayout.CENTER);

        // The manual action marks the dialog accepted and calls WSFormPane's accept directly,
        // bypassing this class's override, so no type is required and no settings are saved.
        manualBtn = new WSButton(new AbstractAction() {

            @Override
            public void actionPerformed(final ActionEvent e) {
                manual = true;
                setAccepted(true);
                HromadnaRealizaceObjednavekForm.super.accept();
            }
        });
        // Must run after manualBtn exists, because the overridden createManagePanel adds that
        // button.
        add(createManagePanel(), BorderLayout.PAGE_END);

        // Runs last because it localizes manualBtn and loadValues needs the panel's radio buttons.
        postInitComponents();
    }

    /**
     * Inicializace komponent.
     */
    private void postInitComponents() {
        getOwnerForm().localizeButton(manualBtn, "realObjHrom.rucne");

        loadValues();
    }

    @Override
    protected JPanel createManagePanel() {
        JPanel managePanel = super.createManagePanel();
        WSUISwingUtil.addButtonsToManagePanel(managePanel, new Component[] { manualBtn });
        return managePanel;
    }

    @Override
    protected void accept() {
        // A normal accept needs a document type; without one an error is shown and the dialog
        // stays open because super.accept is not reached.
        if (!manual && getTypDokl() == null) {
            String msg = getMessage("neniTypDokl", "Typ dokladu musí být vyplněn.");
            WSHlaseni.showError(msg);
            return;
        }

        // Settings are written only once the type check has passed, just before closing.
        saveValues();

        super.accept();
    }

    public boolean isManual() {
        return manual;
    }

    public Boolean isFakturujSklad() {
        return panel.isFakturujSklad();
    }

    public Boolean isOdpoctiZalohy() {
        return panel.isOdpoctiZalohy();
    }

    public void setTypDokls(List<TypDokl> typDokls) {
        panel.getTypDoklCVB().setData(typDokls);
        // Clears the selection after replacing the items, so getTypDokl returns null until the
        // user or loadTypDoklValue picks one.
        panel.getTypDoklCVB().getVOBox().setSelectedItem(null);
    }

    public TypDokl getTypDokl() {
        return (TypDokl) panel.getTypDoklCVB().getVOBox().getSelectedItem();
    }

    private void loadValues() {
        WSDbSettingHelper helper = getOwnerForm().getGui().getProject().getDbSettingHelper();
        // Each setting that reads true selects its radio button; settings that read false leave
        // the panel's initial selection as it is.
        if (helper.getValueBoolean(getFakturujSkladSettingKey())) {
            panel.getSklFakRB().setSelected(true);
        }
        if (helper.getValueBoolean(getFakturujBezSkladSettingKey())) {
            panel.getSklNefakRB().setSelected(true);
        }
        if (helper.getValueBoolean(getOdpoctiZalohySettingKey())) {
            panel.getZalOdpRB().setSelected(true);
        }
        if (helper.getValueBoolean(getOdpoctiBezZalohySettingKey())) {
            panel.getZalNeodpRB().setSelected(true);
        }
    }

    /**
     * Must follow setTypDokls, since it searches the box's current items; it selects the first
     * item whose id equals the saved id and leaves the selection unchanged when no id is saved or
     * none matches.
     */
    public void loadTypDoklValue() {
        WSDbSettingHelper helper = getOwnerForm().getGui().getProject().getDbSettingHelper();
        Integer typDoklId = helper.getValueInteger(getTypDoklSettingKey());
        if (typDoklId != null) {
            Predicate<Object> matchId = i -> typDoklId.equals(((TypDokl) i).getId());
            Optional<Object> first = panel.getTypDoklCVB().getVOBox().getAllItems().stream()
                    .filter(matchId).findFirst();
            first.ifPresent(o -> panel.getTypDoklCVB().getVOBox().setSelectedItem(o));
        }
    }

    private void saveValues() {
        WSDbSettingHelper helper = getOwnerForm().getGui().getProject().getDbSettingHelper();
        TypDokl typDokl = getTypDokl();
        // The type id is stored only when a type is selected, so otherwise the earlier saved id
        // remains.
        if (typDokl != null) {
            helper.putValue(getTypDoklSettingKey(), typDokl.getId());
        }

        helper.putValue(getFakturujSkladSettingKey(), panel.getSklFakRB().isSelected());
        helper.putValue(getFakturujBezSkladSettingKey(), panel.getSklNefakRB().isSelected());
        helper.putValue(getOdpoctiZalohySettingKey(), panel.getZalOdpRB().isSelected());
        helper.putValue(getOdpoctiBezZalohySettingKey(), panel.getZalNeodpRB().isSelected());
    }

    /**
     * @return jméno parametru, kde je uložen doporučený typ dokladu
     */
    private String getTypDoklSettingKey() {
        // All keys use the panel class's simple name as prefix, giving for example
        // RealObjHromPanel.typDoklId.
        return RealObjHromPanel.class.getSimpleName() + ".typDoklId";
    }

    private String getFakturujSkladSettingKey() {
        return RealObjHromPanel.class.getSimpleName() + ".fakturujSklad";
    }

    private String getFakturujBezSkladSettingKey() {
        return RealObjHromPanel.class.getSimpleName() + ".fakturujBezSklad";
    }

    private String getOdpoctiZalohySettingKey() {
        return RealObjHromPanel.class.getSimpleName() + ".odpoctiZalohy";
    }

    private String getOdpoctiBezZalohySettingKey() {
        return RealObjHromPanel.class.getSimpleName() + ".odpoctiBezZalohy";
    }
}
