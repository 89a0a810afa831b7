/*
 * Shows document items in a modal browser form backed by a plain WSVoTableModel that callers fill
 * through setData, with table sorting switched on once the parent's component setup has run and no
 * function-button panel.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSVoTableModel;
import cz.talretro.vo.dok.PolDokl;

import java.util.Collection;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Necrollovací forma pro zobrazení a výběr položek dokladu.
 *
 */
public class PolDoklNonPagedB<T extends PolDokl> extends PolDoklB<T> {
	
	private final static Logger LOG = LoggerFactory.getLogger(PolDoklNonPagedB.class);

	/**
	 * Konstruktor
	 */
	public PolDoklNonPagedB(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
		setModal(true);
	}
	
	/**
	 * Vytvoreni modelu
	 */
	@Override
	protected void preInitComponents() {
		// The model is set before components are built, so the parent's setup works with this
		// model.
		setTableModel( new WSVoTableModel() );	
	}

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
        getTableBController().enableTableSorter();
    }

    /**
	 * Forma nema panel funkcnich tlacitek.
	 */
	protected JPanel createFunctionButtonsPanel() {
		return null;
	}

	/**
	 * metoda pro nastaveni dat tabulce
	 */
	public void setData(Collection<T> data) {
		// Rows come only from this call; the form loads nothing itself.
		getTableBController().getTableModel().setData(data);
	}

}
