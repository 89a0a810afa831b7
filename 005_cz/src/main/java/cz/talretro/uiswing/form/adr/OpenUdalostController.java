/*
 * Offers a Swing action that opens a browser form of events (form ADR_UDA_ID) filtered to the
 * document currently shown in an owner form. Each constructor stores the owner form and takes the
 * project from the owner's VO business layer. The action is created lazily and cached, and
 * refreshActions enables it only while the owner's value object is non-null and persistent. When
 * triggered, the action goes through openFormB, which asks a temporary service for the property
 * that links events to the document's class, and then through showFormB, which builds, titles,
 * filters and shows the form.
 */
package cz.talretro.uiswing.form.adr;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.adr.impl.AdrUdalostBLImpl;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.Doklad;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Kontroler otevírající formulář s událostmi pro aktuální dokument
 */
public class OpenUdalostController {
    private static final Logger LOG = LoggerFactory.getLogger(OpenUdalostController.class);

    private WSForm ownerForm;
    private UctoProject project;
    /**
     * Stays null until getUdalokladAction is first called, so refreshActions has nothing to update
     * before then.
     */
    private Action udalokladAction;
    
    public OpenUdalostController(WSFormB form) {
        init(form);
    }
    public OpenUdalostController(WSFormE form) {
        init(form);
    }
    private void init(WSForm form) {
        this.ownerForm = form;
        // The cast requires the owner's project to be an UctoProject; any other type throws
        // ClassCastException during construction.
        this.project = (UctoProject) ownerForm.getVoBL().getProject();
    }
        
    public Action getUdalokladAction() {
        if (null == udalokladAction) {
            udalokladAction = createUdalokladAction();
        }
        return udalokladAction;
    }
    
    protected Action createUdalokladAction() {
        Action action = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                WSValueObject vo = ownerForm.getVo();
                // A null value object or one that is not a Doklad makes the action do nothing.
                if (vo instanceof Doklad) {
                    openFormB(UctoFormConstants.ADR_UDA_ID, (Doklad) vo);
                }
            }
        };
        
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "openUdalostiDokladu");
        
        return action;
    }
    
    /**
     * Otevři formulář vztahující se k dokladu
     * 
     * @param formId id formuláře
     * @param d reference na doklad
     */
    public void openFormB(int formId, Doklad d) {
        // The value -1 means no form, so nothing is opened.
        if (formId != -1) {
            String titlePostfix = null;
            WSFilters.WSFilter filter = null;
            // With a null document the form opens unfiltered and keeps its plain title.
            if (null != d) {
                titlePostfix = d.getKod();
                filter = WSFilters.eq(getPropertyName(d), d);
            }
            showFormB(formId, titlePostfix, filter);
        }
    }

    /**
     * Zobrazí formulář
     * 
     * @param formId id formuláře
     * @param titlePostfix text za názvem formuláře
     * @param filter předaný do daného formuláře
     */
    public WSFormB showFormB(int formId, String titlePostfix, WSFilters.WSFilter filter) {
        try {
            WSFormB form = WSFormFactory.createBrowserForm(formId, ownerForm, true, false);
            // A null form from the factory is returned unchanged, and nothing is shown.
            if (null != form) {
                if (null != titlePostfix) {
                    String title = form.getTitle() + " - " + titlePostfix; //$NON-NLS-1$
                    form.setTitle(title);
                }
                
                if (null != filter) {
                    form.getVoBL().putPropertyFilter("Udaloklad", filter);  //$NON-NLS-1$
                }
                WSFormFactory.selectDefaultRow(form, -1, null);
                form.showForm();
            }
            return form;
        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showError(ownerForm, ex.getLocalizedMessage(), ex);
            return null;
        }
    }

    /**
     * Zjistí property objektu s událostmi spojenou s daným dokladem
     * 
     * @param d reference na doklad
     */
    private String getPropertyName(Doklad d) {
        // A new service is opened on every call and closed in the finally block, even when the
        // cast or the property lookup throws.
        WSBaseService service = new WSBaseService(UctoFormConstants.ADR_UDA_ID, null, project);
        try {
            AdrUdalostBLImpl adrBL = (AdrUdalostBLImpl) service.getMasterVoBL();
            return adrBL.getPropertyUdalostFor(d.getClass());
        } finally {
            service.close();
        }
    }
	    
    
    public void refreshActions() {
        WSValueObject vo = ownerForm.getVo(); 
        // A missing or not-yet-persistent value object disables the action.
        boolean bEnabled = vo != null && vo.isPersistent(); 
        
        if (null != udalokladAction) {
            udalokladAction.setEnabled(bEnabled);
        }
    }
}
