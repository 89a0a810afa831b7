package cz.talretro.uiswing.form;

import cz.talretro.WSProject;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSClassUtil;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.WSValueObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Specificka varianta {@link WSFormB}
 */
public class UctoFormB<T extends WSValueObject> extends WSFormB<T> {

	private static final Logger LOG = LoggerFactory.getLogger(WSFormB.class);

    /**
	 * @param formInfo - definuje cislo formulare, data, ...
	 * @param gui
	 * @param ownerForm podokno, ze ktereho bylo otevreno toto podokno
	 */
	public UctoFormB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

    /**
     * For Klicable classes with table filtering enabled, this registers a visibility filter for
     * "vybKlice". The controller exists only to hand over that filter and is disposed right after.
     */
    @Override
    protected void postInitComponents() {
        super.postInitComponents();


        if (getTableBController().isTableFilterEnabled()) {
            // filtr - pro vyber klicu se vlastni filtry nemohou delat, jinak by se nevedelo ktere zobrazit a ktere ne
            boolean klicable = WSClassUtil.implementsInterface(getVoBL().getVoClass(), Klicable.class);
            if (klicable) {

                VybKliceController vybKlicContrl = createVybKliceController();
                WSFilters.WSFilter klicFilter = vybKlicContrl.getVisibilityFilter();
                vybKlicContrl.dispose(); // jen si vytahnul filter

                // nejde o to, ze by v tabulce byla multiselect polozka,
                // ale viditelnostni filtry se davaji podle id.props, ne index props

                getTableBController().getMultiplePropsFormIds().put("vybKlice", 20027);
                // Uses the same "vybKlice" key as the form id entry above, so the two maps must
                // stay in step.
                getTableBController().getFiltrableMultipleProps().put("vybKlice", klicFilter);
            }
        }

    }

    /**
     * Subclasses may override this. postInitComponents calls it only to obtain the filter.
     */
    protected VybKliceController createVybKliceController() {
        return new VybKliceController(this);
    }


	/**
	 * @return true
	 */
	public boolean isDotazActionNeeded() {
		return true;
	}
	
    
    /**
     * Vraci tabulkovy UctoTableBController.
     */
    protected WSTableBController createDefaultTableBController(
            WSDefaultTableModel tableModel,
            WSTableConstants.TableType tableType) {
        return new UctoTableBController<T>(this, tableModel, tableType);
    }
    
    
    /**
     * Return uctoProject.
     * @return projekt jako UctoProject
     */
    public UctoProject getUctoProject() {
    	// Throws instead of returning null when the project, including a null project, is not an
    	// UctoProject.
    	WSProject project = getProject();
    	if (project instanceof UctoProject) {
    		return (UctoProject) project;
    	}
    	throw new UnsupportedOperationException("Unsupported operation when project is not instance of UctoProject (project=" 
    			+ (project != null ? project.getClass().getName() : "null")
    			+ ")");
    }
    
}
