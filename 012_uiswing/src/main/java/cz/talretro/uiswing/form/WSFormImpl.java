package cz.talretro.uiswing.form;

import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.vo.WSValueObject;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Trida rozsiruje WSForm o vychozi implementace ostatnich metod.
 *
 * @see WSFormPane
 * @see WSFormWindowAPI
 * @see WSFormFrame
 * @see WSFormTab
 */
public class WSFormImpl<T extends WSValueObject> extends WSForm<T> {

    private static final Logger LOG = LoggerFactory.getLogger(WSFormImpl.class);
    private boolean bCreateMode;
    private boolean bUpdateMode;
    private boolean bDeleteMode;

    /**
     * Konstruktor pro vytvoreni formulare.
     *
     * @param gui - instance GUI grafickeho panelu
     * @param ownerForm - vlastnik formulare
     */
    public WSFormImpl(WSGUIPanel gui, WSFormPane ownerForm) {
        // init() runs after the WSForm constructor returns. Any mode set through these setters
        // during that constructor is overwritten with true.
        super(gui, ownerForm);
        init();
    }

    /**
     * Konstruktor pro vytvoreni formulare s nastavenim modality a popup stylu.
     *
     * @param gui - instance GUI grafickeho panelu
     * @param ownerForm - vlastnik formulare
     * @param modal - priznak modality
     * @param bIsPopup - popup styl formulare
     */
    public WSFormImpl(WSGUIPanel gui, WSFormPane ownerForm, boolean modal, boolean bIsPopup) {
        super(gui, ownerForm, modal, bIsPopup);
        init();
    }

    /**
     * Konstruktor pro vytvoreni formulare s titulkem, modalitou a popup stylem.
     *
     * @param gui - instance GUI grafickeho panelu
     * @param ownerForm - vlastnik formulare
     * @param title - titulek formulare
     * @param modal - priznak modality
     * @param bIsPopup - popup styl formulare
     */
    public WSFormImpl(WSGUIPanel gui, WSFormPane ownerForm, String title, boolean modal, boolean bIsPopup) {
        super(gui, ownerForm, title, modal, bIsPopup);
        init();
    }

    /**
     * Vychozi inicializace - povoli vytvareni, editaci i mazani.
     */
    private void init() {
        // All three modes start enabled. Subclasses restrict them after construction.
        setCreateModeEnabled(true);
        setUpdateModeEnabled(true);
        setDeleteModeEnabled(true);
    }

    /*===============================================================*/
    // ---------------------------------------------------------
    // veřejné metody rozhraní WSForm
    // ---------------------------------------------------------

    /**
     * Vrací priznak, zda je povoleno vytvareni noveho objektu v tomto
     * formulari.
     */
    @Override
    public boolean isCreateModeEnabled() {
        return bCreateMode;
    }

    /**
     * Definuje, zda je povoleno vytvareni noveho objektu v tomto
     * formulari.
     */
    @Override
    public void setCreateModeEnabled(boolean b) {
        bCreateMode = b;
    }

    /**
     * Vrací priznak, zda je povolena editace stavajiciho objektu v tomto
     * formulari.
     */
    @Override
    public boolean isUpdateModeEnabled() {
        return bUpdateMode;
    }

    /**
     * Definuje, zda je povolena editace stavajiciho objektu v tomto
     * formulari.
     */
    @Override
    public void setUpdateModeEnabled(boolean b) {
        bUpdateMode = b;
    }

    /**
     * Vrací priznak, zda je povoleno mazani stavajiciho objektu v tomto
     * formulari.
     */
    @Override
    public boolean isDeleteModeEnabled() {
        return bDeleteMode;
    }

    /**
     * Definuje, zda je povoleno mazani stavajiciho objektu v tomto
     * formulari.
     */
    @Override
    public void setDeleteModeEnabled(boolean b) {
        bDeleteMode = b;
    }

    /**
     * Vraci aktualne editovany value objekt; tato implementace vraci null.
     */
    @Override
    public T getVo() {
        // null means that no object is being edited.
        return null;
    }

    /**
     * Vraci list vybranych value objektu v seznamu; tato implementace vraci
     * prazdny seznam.
     */
    @Override
    public List<T> getSelectedVosList() {
        // The returned list is immutable, so callers must not add to it.
        return Collections.emptyList();
    }

    /**
     * Vraci ID aktualne editovaneho objektu; tato implementace vraci -1.
     */
    @Override
    public int getVoId() {
        // -1 stands for "no object", consistent with getVo() returning null.
        return -1;
    }

    /**
     * Vraci hlavni value object BL ze servisu formulare.
     */
    @Override
    public WSValueObjectBL<T> getVoBL() {
        // Delegates to the master BL of the service returned by getServise().
        return this.getServise().getMasterVoBL();
    }

    @Override
    public WSBaseService getServise() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * V teto implementaci nedela nic.
     */
    @Override
    public void refreshAll() {
    }

    /**
     * V teto implementaci nedela nic.
     */
    @Override
    public void refreshVo() {
    }

}
