/*
 * Combo box for a local code list whose bound value is the selected item's code string rather than
 * the item itself. setData fills two code-keyed lookup maps and the displayed list, and entries
 * coded "separator" appear as separators. Selection changes go through comboBoxActionPerformed
 * into updateValueModel, which writes the code into the bound ValueModel. ValueModel changes come
 * back through the listener registered in bind into updateView, which looks the code up in the
 * maps and selects the matching item. The bViewLocked flag keeps a write from echoing back as a
 * reselection.
 */
package cz.talretro.uiswing.component;

import com.jgoodies.binding.value.ValueModel;

import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSValueObject;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WSComboBox with specialty for LokCiselnik.
 */
public final class WSLokCiselnikCB extends WSComboBox {

    private static final Logger LOG =
        LoggerFactory.getLogger(WSLokCiselnikCB.class);

    /**
     * Název vlastnosti obsahující název lokálního číselníka.
     */
    public static final String LCNAME_PROPERTY = "lokCiselnikName";
    
    /**
     * Název lokálního číselníka.
     */
    private String lcName;
    
    /**
     * HashMap se všemi položkami.
     */
    private HashMap<String, WSLokCiselnik> allItems;
    
    /**
     * HashMap s viditelnými položkami.
     */
    private HashMap<String, WSLokCiselnik> visibleItems;

    /**
     * C'stor
     */
    public WSLokCiselnikCB() {
        init();
    }

    // =================================================================
    // ============ Metody týkající se inicializace ====================
    // =================================================================
    
    /**
     * Inicializace pro konstruktor.
     */
    private void init() {
        // Starts with no name and empty maps, so an updateView call before any setData falls back
        // to a temporary item for any non-null code.
        lcName = null;
        allItems = new HashMap<>();
        visibleItems = new HashMap<>();
    }
    
    /**
     * Zde se nepoužívá.
     */
    @Override
    public void initVoBox() {
    }

    @Override
    public void clearData() {
        // Passes an empty list to setData and then rebinds, so the current bound code is looked up
        // again against the empty data.
        List<WSValueObject> list = new ArrayList<>();
        setData(list);
        rebind();
    }

    public boolean reloadData() {
        // With no code-list name there is nothing to load, so the data is cleared and the call
        // still reports success.
        if(lcName == null) {
            clearData();
            return true;
        } else {
            // The returned flag decides both whether to rebind and what is returned; after a
            // failed load the selection is left as it was.
            boolean bLoaded = 
                    getController().refreshDataImmediately(this, false);
            if (bLoaded) {
                rebind();
            }
            return bLoaded;
        }
    }    

    // =================================================================
    // ============ Metody týkající se bindingu ========================
    // =================================================================
    
    /**
     * Zaregistruje se na ValueModel a zobrazí jeho aktuální hodnotu.
     * @param bindManager BindManager impl.
     */
    @Override
    public final void bind(WSBindManager bindManager) {
        LOG.debug(getClass().getSimpleName()
                + ".bind() pro '" + getBeanPropertyName() + "'");
        // The listener makes the view follow later ValueModel changes; the explicit updateView
        // below shows the value already present at bind time.
        ValueModel valueModel = bindManager.getValueModel(
                compSupport.getPropertyName());
        valueModel.addValueChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                updateView((String)evt.getNewValue());
            }
        });
        updateView( (String) valueModel.getValue() );
        commit();
        // The manager is stored only after the initial display and commit; updateValueModel and
        // rebind both check it, so until this line neither of them touches the ValueModel.
        compSupport.setBindManager(bindManager);

        if (WSUIUtil.testMarkUnbind) {
            updateBackgroundAndBorder();
        }
    }

    @Override
    protected void rebind() {
        // Does nothing until bind has stored the manager; after new data it reselects the item for
        // the current bound code.
        WSBindManager bindManager = compSupport.getBindManager();
        if (bindManager != null) {
             ValueModel valueModel = bindManager.getValueModel(
                     compSupport.getPropertyName());
             updateView( (String) valueModel.getValue() );
        }
    }
        
    /**
     * @return Kód vybrané položky, jinak vybraný objekt.
     */
    @Override
    public Object getValue() {
        Object obj = getSelectedItem();
        // A code-list item yields its code; anything else, such as null or a separator object, is
        // returned unchanged.
        if(obj != null && obj instanceof WSLokCiselnik) {
            WSLokCiselnik cis = (WSLokCiselnik)obj;
            return cis.getKod();
        } else {
            return obj;
        }
    }

    // =================================================================
    // ============ Metody pro zobrazování dat =========================
    // =================================================================
    
    //----------------- update data v ComboBoxModelu --------------------
    
    /**
     * Nastaví seznam hodnot do combo boxu. Jinak neřeší vlastní bind.
     * Vygeneruje se fixní model pro combo box.
     * 
     * @param items pole vstupních položek
     */
    @Override
    public void setData(Object[] items) {
        // Both maps are rebuilt from scratch and keyed by code; every element must be a
        // WSLokCiselnik or this cast fails, and with duplicate codes the later item wins in the
        // maps while both stay in the list.
        allItems = new HashMap<>();
        visibleItems = new HashMap<>();
        if(items != null) {
            for(Object item : items) {
                WSLokCiselnik cis = (WSLokCiselnik) item;
                allItems.put(cis.getKod(), cis);
                visibleItems.put(cis.getKod(), cis);
            }
        }
        
        // Separator entries stay in the maps but are shown as WSComboBox.Separator, so items A,
        // separator, B become A, a separator line, B in the combo.
        List<Object> viewItems = new ArrayList<>();
        if(items != null) {
            for(Object item : items) {
                if(item instanceof WSLokCiselnik) {
                    WSLokCiselnik lc = (WSLokCiselnik)item;
                    if("separator".equals(lc.getKod())) {
                        viewItems.add( new WSComboBox.Separator() );
                        continue;
                    }
                }
                viewItems.add(item);
            }
        }
        
        Object[] viewItemsAr = viewItems.toArray();
        super.setData(viewItemsAr);
    }
    
    // =================================================================
    // ============ Metody pro obsluhu lokCiselnikName =================
    // =================================================================

    /**
     * Vraci název lokálního číselníku
     */
    public String getLokCiselnikName() {
        return lcName;
    }

    /**
     * Nastavuje název lokálniho číselníku
     */
    public void setLokCiselnikName(String lcName) {
        String oldLcName = this.lcName;
        String newLcName = lcName;
        this.lcName = lcName;
        // Listeners hear the change only when the old and new names differ; reloadData reads this
        // name to decide between loading and clearing.
        firePropertyChange(LCNAME_PROPERTY, oldLcName, newLcName);
    }

    // =================================================================
    // ============ Metody pro obsluhu lokCiselnikItems ================
    // =================================================================

    /**
     * Přidá WSLokCiselnik do Seznamu
     */
    public void addLokCiselnikItem(String item) {
        // The literal code "separator" adds a separator instead of an item, the same convention
        // setData uses.
        if ("separator".equals(item)) {
            addSeparatorItem();
        } else {
            // The new item carries only its code.
            WSLokCiselnik cis = new WSLokCiselnik();
            cis.setKod(item);
            addItem(cis);
        }
    }
    
    /**
     * Přidá WSLokCiselnik do Seznamu
     */
    public void setLokCiselnikItems(String[] items) {
        // Items are added in array order; a null array throws.
        for(String item : items) {
            addLokCiselnikItem(item);
        }
    }

    // =================================================================
    // ============ Obsluha a zpracování zdarzení ======================
    // =================================================================
    
    /**
     * Při změně výběru aktualizuje hodnotu v ValueModelu.
     * @param e - volaný zdrojem
     */
    @Override
    public void comboBoxActionPerformed(ActionEvent e) {
        // The ValueModel is updated before the superclass handles the event.
        updateValueModel( getSelectedItem() );
        super.comboBoxActionPerformed(e);
    }

    /**
     * Set while updateValueModel writes, so the change event that the write causes does not run
     * updateView during the write.
     */
    private boolean bViewLocked = false;

    /**
     * Zapíše kód vybrané položky do ValueModelu. Po dobu zápisu je
     * zablokována aktualizace zobrazení.
     */
    private void updateValueModel(Object newValue) {
        
        WSBindManager bindManager = compSupport.getBindManager();
        if ( bindManager != null ) {
            // A null selection, or a selected object of another type, writes null into the
            // ValueModel.
            String kod = null;
            if(newValue != null) {
                if(newValue instanceof WSLokCiselnik) {
                    kod = ((WSLokCiselnik)newValue).getKod();
                } else {
                    LOG.warn("Incompatible type of the selected item.");
                }
            }

            bViewLocked = true;
            // Automatic property-state commit is switched off for the duration of the write and
            // switched back on afterwards.
            compSupport.setAutoPropStateCommitEnabled(false);
            ValueModel valueModel =
                        bindManager.getValueModel(compSupport.getPropertyName());
            valueModel.setValue(kod);
            compSupport.setAutoPropStateCommitEnabled(true);
            bViewLocked = false;
        }
    }
    
    /**
     * Volá se při změně hodnoty ValueModelu a vybere odpovídající položku.
     * @param newKod
     */
    private void updateView(String newKod) {

        if(bViewLocked) {
            LOG.debug("updateView locked");
            return;
        }
        
        // Verification is turned off while the selection is set programmatically and restored to
        // its previous setting afterwards.
        boolean bOldEnabled = isVerificationEnabled();
        setVerificationEnabled(false);
        
        // Lookup order is visible items, then all items, then a temporary item that carries just
        // the code, so a bound code missing from the list is still shown; with items A and B, code
        // C selects a new item with code C. A null code selects whatever is stored under the null
        // key, or null.
        WSLokCiselnik cis = visibleItems.get(newKod);
        if(cis == null && newKod != null) {
            cis = allItems.get(newKod);
            if(cis != null) {
                getModel().setSelectedItem(cis);
            } else {
                WSLokCiselnik tmpCis = new WSLokCiselnik();
                tmpCis.setKod(newKod);
                getModel().setSelectedItem(tmpCis);
            }
        } else {
            getModel().setSelectedItem(cis);
        }
        
        setVerificationEnabled(bOldEnabled);
    }

}
