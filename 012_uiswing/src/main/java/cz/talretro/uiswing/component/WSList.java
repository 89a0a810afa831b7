package cz.talretro.uiswing.component;

import com.xduke.xswing.DataTipManager;

import cz.talretro.uiswing.util.WSCollectionBinding;
import cz.talretro.vo.WSValueObject;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;
import java.util.function.Supplier;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultListModel;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * This class is JList with some useful specialities and predefined settings.
 * For special actions we use our predefined actions.
 *
 */
public class WSList extends JList {
    
    private Supplier<WSPopupMenu> popupMenuSupplier;

    public WSList() {
        // Only a DefaultListModel supports removeElement, getElements and setElements, so this
        // constructor's list supports them all.
        super(new DefaultListModel());
        init();
    }
    
    public WSList(ListModel dataModel) {
        super(dataModel);
        init();
    }
    
    public WSList(Object[] listData) {
        super(listData);
        init();
    }
    
    public WSList(Vector<?> listData) {
        super(listData);
        init();
    }
    
    /**
     * Initialize the component and the actions
     */
    private void init() {
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        DataTipManager.get().register(this);
        initActions();
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent evt) {
                mouseAction(evt);
            }
            
            @Override
            public void mouseReleased(MouseEvent e) {
                mouseAction(e);
            }
            
            private void mouseAction(MouseEvent evt) {
                // Při kliknutí pravým tlačítkem se nejprve označí položka pod kurzorem
                if(SwingUtilities.isRightMouseButton(evt)) {
                    // locationToIndex returns the nearest cell, so right-clicking below the last
                    // item selects the last item.
                    int index = locationToIndex(evt.getPoint());
                    setSelectedIndex(index);
                    ensureIndexIsVisible(index);
                    repaint();
                }
                
               if(evt.isPopupTrigger() && popupMenuSupplier != null) {
                    // The supplier is called on every trigger, so it can build a fresh menu each
                    // time.
                    popupMenuSupplier.get().show(WSList.this, evt.getX(), evt.getY());
                }
            }            
        });
    }

    public void setPopupMenuSupplier(Supplier<WSPopupMenu> popupMenuSupplier) {
        this.popupMenuSupplier = popupMenuSupplier;
    }

    /**
     * Initialization of default actions for the component.
     */
    private void initActions() {
        InputMap inputMap = getInputMap(JComponent.WHEN_FOCUSED);
        // Only active while the list has focus. The action checks isRemoveActionEnabled on each
        // key press, so toggling it needs no rebinding.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "pressed DELETE");
        
        ActionMap actionMap = getActionMap();
        actionMap.put("pressed DELETE", createRemoveElementAction());
    }
    
    /**
     * Creates action for delete from componenet or model.
     * @return
     */
    protected Action createRemoveElementAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (isRemoveActionEnabled()) {
                    Object item = getSelectedValue();
                    if (item != null) {
                        removeElement(item);
                    }
                }
            }
        };
        
        return action;
    }
    
    /**
     * Removes first value wich is equal to obj from model if possible.
     * @param obj
     * @return true if was suceesful.
     */
    public boolean removeElement(Object obj) {
        ListModel model = getModel();
        // Other model types are left alone, and the method returns false.
        if(model instanceof DefaultListModel) {
            DefaultListModel defaultModel = (DefaultListModel) model;
            return defaultModel.removeElement(obj);
        }
        return false;
    }
    
    /**
     * Předává události myši nejprve správci datových tipů.
     * @param anEvent
     */
    @Override
    protected void processMouseEvent(MouseEvent anEvent) {
        // The data tip manager gets each mouse event first. Events it handles never reach the
        // list's listeners, including the popup listener above.
        if (!DataTipManager.get().handleEventFromParentComponent(anEvent)) {
            super.processMouseEvent(anEvent);
        }
    }
    
    /**
     * Vrací model komponenty, pokud je příslušného typu.
     * @return default list model
     */
    private DefaultListModel getDefaultListModel() {
        ListModel model = getModel();
        if (model instanceof DefaultListModel) {
            return (DefaultListModel) model;
        } else {
            // Every element accessor below fails this way for models that are not a
            // DefaultListModel.
            throw new UnsupportedOperationException("For " + getClass().getSimpleName() + " with " + 
                    model.getClass().getName() + " is not supported this method");
        }
    }
    
    /**
     * Vrací seznam elementů modelu.
     */
    public List<Object> getElements() {
        DefaultListModel model = getDefaultListModel();
        List<Object> items = new ArrayList<>();
        for (int i = 0, n = model.size(); i < n; i++) {
            items.add(model.get(i));
        }
        return items;
    }
    
    /**
     * Vrací seznam elementů modelu.
     */
    public <T> T[] getElements(T[] array) {
        DefaultListModel model = getDefaultListModel();
        int size = model.size();
        // Follows the Collection.toArray(T[]) rule. A too-small array is replaced by a new one of
        // the same component type and the model's size.
        if (array.length < size) {
            array =
                    (T[]) Array.newInstance(array.getClass().getComponentType(), size);
        }
        System.arraycopy(model.toArray(), 0, array, 0, size);
        if (array.length > size) {
            // Marks the end of the elements. With 3 items and an array of length 5, slots 0 to 2
            // are filled, slot 3 is null and slot 4 is untouched.
            array[size] = null;
        }
        return array;
    }
    
    /**
     * Nastavuje data.
     * @param col
     */
    public void setElements(Collection col) {
        DefaultListModel model = getDefaultListModel();
        model.removeAllElements();
        // A null collection just leaves the list empty.
        if (col != null) {
            for (Object obj : col) {
                model.addElement(obj);
            }
        }
    }

    // ======================= bRemoveActionEnabled =======================
    private boolean bRemoveActionEnabled = false;
    
    /**
     * @return true pokud se při stisku delete odebere vybraný prvek
     */
    public boolean isRemoveActionEnabled() {
        return bRemoveActionEnabled;
    }
    
    /**
     * Pokud je nastaveno na true, pak se při delete odebere vybraný prvek
     * @param bRemoveActionEnabled
     */
    public void setRemoveActionEnabled(boolean bRemoveActionEnabled) {
        this.bRemoveActionEnabled = bRemoveActionEnabled;
    }

    // ======================= binding =======================

    /**
     * Instance bindingu.
     */
    private WSListBinding binding = null;
    
    public WSCollectionBinding getBinding() {
        if (binding == null) {
            // Created lazily on first request and then reused.
            binding = new WSListBinding();
        }
        return binding;
    }
    
    /**
     * Jednoduchý binding do komponenty.
     */
    private class WSListBinding extends WSCollectionBinding {       
        @Override
        protected void updateView(Collection<WSValueObject> col,
                                  Comparator comparator) {
            // The comparator is ignored, so the list keeps the collection's own order.
            setElements(col);
        }
    }
}
