package cz.talretro.uiswing.form;

import cz.talretro.WSProject;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.TalreTro;
import cz.talretro.util.WSClassUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;

import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/*
 * Objekt, ktery umi pracovat s libovolnym hlavnim VO
 *
 */
public abstract class WSBeanWizardForm<T extends WSValueObject> extends WSFormPane {

    private static final Logger LOG = LoggerFactory.getLogger(WSBeanWizardForm.class);

	/** id masterBean v compCtrl */
    protected static final String MASTER_BID = "master";
	
    private WSFormInfo beanFormInfo;
	private WSBaseService service;
    private WSCompDataControllerImpl compCtrl;

    // constructors
    /**
     * Vytvori formular pouze pro nastaveni vlastnosti hlavniho VO.
     *
     * @param masterBeanFormId id formulare pro primarni bean
     */
	public WSBeanWizardForm(int masterBeanFormId) {
		// Defaults to a modal form with no GUI and no owner form, so getService finds no project
		// unless test mode supplies one.
		this(null,null, true, WSFormInfoSettings.getFormInfo(masterBeanFormId)); // defaultne modalni
        
    }
    

    public WSBeanWizardForm(WSGUIPanel gui, WSFormPane ownerForm, boolean modal, WSFormInfo masterBeanFormInfo) {
        // The form info is stored only after the superclass constructor has run.
        super(gui, ownerForm, modal, true);
		init(masterBeanFormInfo);
	}
	
	private void init(WSFormInfo masterBeanFormInfo) {
		this.beanFormInfo = masterBeanFormInfo;
	}


	@Override
	public void dispose() {	
		// After release the fields are null, so a later getService or getComponentsController call
		// would build new ones.
		super.dispose();
        disposeServiceResources();
	}


    private void disposeServiceResources() {
        if (service != null) {
            service.close();
            service = null;
        }
        if (compCtrl != null) {
            compCtrl.dispose();
            compCtrl = null;
        }
    }

    
	protected WSCompDataControllerImpl createDefaultComponentsController() {
        return new WSCompDataControllerImpl(this, getService());
    }

    public WSFormInfo getBeanFormInfo() {
		return beanFormInfo;
	}

	public void setBeanFormInfo(WSFormInfo beanFormInfo) {
		this.beanFormInfo = beanFormInfo;
	}

	/**
	 * Created lazily and always without a session manager. Without a GUI the project is null. In
	 * test mode a test project without a data source is used instead. Otherwise a null project is
	 * passed on.
	 */
	protected WSBaseService getService() {
        if (service==null) {
            WSProject project = (this.getGui()!=null)?(this.getGui().getProject()):null;
            if (project==null && WSUIUtil.TEST) {
				LOG.warn("Beh v testovacim rezimu");
				project = getBeanFormInfo().createTestProject();
				project.initTestValuesWithoutDataSource(); // bez sessionManageru
            }
            service = new WSBaseService(getBeanFormInfo().getId(), null, project);
        }
        return service;
    }

	
    /**
     * Zobrazi dialog pro vyber VO
     *
     * @param formId id formulare vybiranych VO
     * @param dialogKey klic titulku dialogu
     */
	protected WSValueObject chooseVo(int formId, String dialogKey) {
        // The chooser's BL is closed whether selectItem returns or throws.
        WSValueObjectBL voBL = getService().createVoBL(formId);
		try {
            WSVOSelector voSelector = new WSVOSelector(this, voBL);
            voSelector.setTitle(getDialogText(dialogKey));
			return voSelector.selectItem();
		} finally {
			voBL.close();
		}
	}

    /**
     * Zjisti BL dane vo formulare
     */
    protected WSValueObjectBL getMasterVoBL() {
        return getService().getMasterVoBL();
    }


    
     /**
     * Vraci komponent controller. Tato metoda je vhodna pro nastavovani a 
     * customizaci komponentCtrl pred prvotnim nastavenim beanu. Pokud byste
     * chteli komponent controller setnout specialni instanci, doporucuju si
     * rozmyslet overriding metody createDefaultComponentsController()
     *
     * @return WSCompDataController
     */
    public final WSCompDataControllerImpl getComponentsController() {
        // The first call also creates the service, because the default controller is built from
        // getService().
        if (compCtrl==null) {
            compCtrl = createDefaultComponentsController();
        }
        return compCtrl;
    }
           
	// /////////////
	// Statics

	/**
	 * Vytvoreni a zobrazeni daneho formulare
	 * @param formPaneClazz
	 */
	public static void createAndShowFormPreview(Class formPaneClazz) {
		try {
			// Nothing is shown if module initialization returns false. Any exception is logged and
			// not rethrown.
			if (TalreTro.initAllApplicationModuls()) {
				WSUIUtil.changeLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				WSFormPane formPane = (WSFormPane) WSClassUtil.newInstance(formPaneClazz); 
				formPane.setWindowType(DIALOG_WINDOW); // this is preview
				formPane.showForm();
			}
		} catch (Exception e) {
			LOG.error("Could not show form.", e);
		}
	}
}
