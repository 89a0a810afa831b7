/*
 * Binds a combo box to an integer id instead of to the selected item. setData indexes the items by
 * id. A listener registered in bind reacts to value-model changes by calling updateView, which
 * selects the item for an id. User selections reach updateValueModel through
 * comboBoxActionPerformed and write the item's id back. bViewLocked breaks the loop in which
 * writing the model would fire the listener and reselect.
 */
package cz.talretro.uiswing.component;

import com.jgoodies.binding.value.ValueModel;

import cz.talretro.uiswing.util.WSBindManager;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSIdable;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSIdComboBox extends WSComboBox {

	private static final Logger LOG = LoggerFactory.getLogger(WSIdComboBox.class);

	/**
	 * Maps id to item and is rebuilt by setData; when two items share an id, the later one wins.
	 */
	private HashMap<Integer,WSIdable> itemsMap;

	//---------------------------------------------------------------------
	public WSIdComboBox() {
		super();
		init();
	}

	//Inicializace
	private void init() {
		itemsMap = new HashMap<Integer,WSIdable>();
	}

	public void initVoBox() {
	}

	//--------
	public final void bind(final WSBindManager bindManager) {
		if (LOG.isDebugEnabled()) {
			LOG.debug(getClass().getSimpleName() + ".bind() pro '" + getBeanPropertyName() + "'");
		}
		//Bind JComboBoxu

		ValueModel valueModel = bindManager.getValueModel(compSupport.getPropertyName());
		valueModel.addValueChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// The property's value must be an Integer or null, or this cast fails.
				updateView((Integer) evt.getNewValue());
			}
		});
		updateView((Integer) valueModel.getValue());
		commit();
		compSupport.setBindManager(bindManager);
		if (WSUIUtil.testMarkUnbind) {
			updateBackgroundAndBorder();
		}
	}

	/**
	 * Reloads the view from the bound value; it does nothing while no bind manager is set.
	 */
	protected void rebind() {
		WSBindManager b = compSupport.getBindManager();
		if (b != null) {
			ValueModel valueModel = b.getValueModel(compSupport.getPropertyName());
			Integer idObj = (Integer) valueModel.getValue();
			updateView(idObj);
		}
	}

	//--------

	private boolean bViewLocked = false;

	//Aktualizace ValueModel zmenou id zobrazeneho v boxu
	private void updateValueModel(Object newItem) {

		WSBindManager b = compSupport.getBindManager();
		if (b != null) {
			//Zjisti id tridy
			int newId = 0;
			// A null item, or one that is not WSIdable, is written as id 0.
			if (newItem != null) {
				if (newItem instanceof WSIdable) {
					newId = ((WSIdable) newItem).getId();
				} else {
					LOG.warn("Incompatible type of the selected item.");
				}
			}

			//Uzamknuti updateView behem zmeny modelu
			bViewLocked = true;
			// For the duration of the write, auto commit of the property state is off and
			// bViewLocked makes the listener's updateView return early, so the model change does
			// not reselect the item.
			compSupport.setAutoPropStateCommitEnabled(false);
			ValueModel valueModel = b.getValueModel(compSupport.getPropertyName());
			valueModel.setValue(newId);
			compSupport.setAutoPropStateCommitEnabled(true);
			bViewLocked = false;
		}
	}

	private void updateView(Integer idObj) {

		if (bViewLocked) {
			LOG.debug("updateView locked");
			return;
		}

		boolean bOldEnabled = isVerificationEnabled();
		// Verification is off while the selection is driven from the model, and it is restored to
		// its earlier state afterwards.
		setVerificationEnabled(false);

		WSIdable newItem = null;
		if (idObj != null) {
			int newId = (idObj).intValue();

			newItem = itemsMap.get(newId);
			// An unknown nonzero id gets a placeholder item so the id survives and getValue still
			// returns it; for example, id 42 shows as #id=42. An unknown 0 leaves nothing
			// selected.
			if ((newItem == null) && (newId != 0)) {
				LOG.info("V id boxu(" + getBeanPropertyName() + ") neexistuje polo\u017eka pro id='" + newId + "'");
				// Vytvori virtualni, jinak 0 je vybrana hodnota
				newItem = new WSVirtualIdable();
				newItem.setId(newId);
			} else {
				LOG.info("V id boxu(" + getBeanPropertyName() + ") existuje polo\u017eka pro id='" + newId + "' = " + newItem);
			}
		}
		getModel().setSelectedItem(newItem);

		setVerificationEnabled(bOldEnabled);
	}

	//---
	//Virtualni WSIdable trida, ktera se vnuti do boxu jako vybrana.
	//Pouzije se v pripade, ze aktualne vybrane id v boxu neexistuje.
	private class WSVirtualIdable implements WSIdable {

		private int id;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String toString() {
			return "#id=" + id;
		}
	}

	//--------

	public Object getValue() {

		Object obj = getSelectedItem();
		// When nothing is selected, or the item is not WSIdable, the value reads as 0.
		if ((obj != null) && (obj instanceof WSIdable)) {
			WSIdable idableObj = (WSIdable) obj;
			return idableObj.getId();
		}
		return 0;
	}

	public void setData(Object[] items) {

		// The map is replaced, not merged; each element must be a non-null WSIdable, or the cast
		// or the getId call fails.
		itemsMap = new HashMap<Integer,WSIdable>();
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				WSIdable idable = (WSIdable) items[i];
				itemsMap.put(idable.getId(), idable);
			}
		}

		super.setData(items);
	}

	public void comboBoxActionPerformed(ActionEvent e) {

		// Writes the id of the newly selected item into the bound model before the base handling
		// runs.
		updateValueModel(getSelectedItem());

		super.comboBoxActionPerformed(e);
	}

}
