/*
 * Creates business-logic objects for forms: looks up the form info by id, instantiates the named
 * BL class reflectively with a session manager, then configures it. Configuration attaches the
 * form info, project, module filter, bean setting and an optional shared listener, and finishes
 * with postInit. A static listener set once is added to every BL initialised after it is set.
 */
package cz.talretro.service;

import cz.talretro.WSProject;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSClassUtil;
import cz.talretro.vo.WSBeanSetting;
import cz.talretro.vo.WSBeanSettingFactory;

import java.awt.event.ActionListener;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WSBLFactory {

    /**
     * Logger instance.
     */
    private static final Logger LOG = LoggerFactory.getLogger(WSBLFactory.class);
    /**
     * Static and shared by all BLs; one set later is not added to BLs created earlier.
     */
    private static ActionListener dbWorkStatusActionListener;

    private WSBLFactory() {
    }

    /**
     * Sets listener, which should be assigned to all BLs
     * and observe all datasource work.
     *
     * @param listener
     */
    public static void setDatasourceWorkStatusActionListener(ActionListener listener) {
        LOG.debug("setDatasourceWorkStatusActionListener(listener={})", listener);
        WSBLFactory.dbWorkStatusActionListener = listener;
    }

    /**
     * Requires a constructor taking a WSSessionManager; sm may be null. A missing class is
     * reported as a NullPointerException carrying the class name.
     */
    private static WSValueObjectBLImpl createBlInstance(String className, final WSSessionManager sm) {
        LOG.debug("createBlInstance(className={}, sm={})", className, sm);
        WSValueObjectBLImpl voBL = null;
        try {
            Class blClazz = Class.forName(className);
            Class[] parameterTypes = {WSSessionManager.class};
            Object[] initArgs = {sm};
            voBL = (WSValueObjectBLImpl) WSClassUtil.newInstance(blClazz, parameterTypes, initArgs);
        } catch (ClassNotFoundException e) {
            throw new NullPointerException("Class " + className + " not found");
        }
        return voBL;
    }

    /** Pouze pro testovací účely! */
    public static WSValueObjectBL createTestBL(int formId) throws WSBusinessException {
        LOG.debug("createTestBL(formId={})", formId);
        WSValueObjectBLImpl voBL = null;

        WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(formId);

        voBL = createBlInstance(formInfo.getBlClassName(), null);

        if (voBL != null) {
            WSProject testProject = formInfo.createTestProject();
            testProject.initTestValuesWithoutDataSource();
            initVoBLInstance(voBL, formInfo, testProject);
            return voBL;
        }

        // Reached only when the reflective construction returned null.
        throw new IllegalArgumentException("Form id. " + formId + " hasn't defined business logic");
    }

    public static WSValueObjectBL createBL(int formId, final WSProject project) {
        return createBL(formId, null, project);
    }

    /**
     *
     * @param formId
     * @param sm
     * @param project must not be null
     */
    public static WSValueObjectBL createBL(int formId, final WSSessionManager sm, final WSProject project) {
        LOG.debug("createBL(formId={}, sm={}, project={})", formId, sm, project);
        // Checks run in order: project, form info, then BL class name, each failing with
        // IllegalArgumentException.
        if (project == null) {
            throw new IllegalArgumentException("Given project cannot be null");
        }
        WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(formId);
        if (formInfo == null) {
            throw new IllegalArgumentException("Form id #" + formId + " hasn't defined form info");
        }
        String blClassName = formInfo.getBlClassName();
        if (blClassName == null) {
            throw new IllegalArgumentException("Form id #" + formId + " hasn't defined business logic");
        }
        WSValueObjectBLImpl voBL = createBlInstance(blClassName, sm);
        initVoBLInstance(voBL, formInfo, project);
        return voBL;
    }

    private static void initVoBLInstance(WSValueObjectBLImpl voBL, final WSFormInfo formInfo, final WSProject project) {
        LOG.debug("initVoBLInstance(voBL={}, formInfo={}, project={})", voBL, formInfo, project);
        // The VO class must have a bean setting, otherwise a NullPointerException with the class
        // name is thrown before anything is set on the BL.
        Class voClazz = voBL.getVoClass();
        WSBeanSetting beanSetting = WSBeanSettingFactory.getBeanSetting(voClazz);
        if (beanSetting == null) {
            throw new NullPointerException("Trida " + voClazz.getName() + " neni definovana v zadnem nastaveni bean (*BeanSettings, nebo *BeanSettingsViews)");
        }

        voBL.setFormInfo(formInfo);
        if (project != null) {
            voBL.setProject(project);
        }

        String modul = formInfo.getModul();
        List<String> fpsList = beanSetting.getFilterProperties(); // seznam filtr property z beanSetting
        // Only "modul" is handled: when the form has a module an equality filter named filterModul
        // is stored. Without a module it is noted unless the form is module-free. Any other
        // property name is logged as an error and gets no filter.
        for (String property : fpsList) {
            LOG.debug("{} filterProp: {}", voClazz.getSimpleName(), property);
            WSFilters.WSFilter filter = null;
            if ("modul".equals(property)) {
                if (modul != null) {
                    filter = WSFilters.eq(property, modul);
                    filter.setName("filterModul");
                } else if (!WSFormInfoSettings.isModulFreeFormInfo(formInfo)) {
                    LOG.info("U VoBL pro '{}' nelze nastavit filtr podle modulu! Modul nebyl specifikován.", voClazz.getSimpleName());
                }
                if (filter != null) {
                    voBL.putPropertyFilter(property, filter);
                }
            } else {
                LOG.error("Missing using of propFilter named '{}'", property);
            }
        }
        // postInit runs last, after the bean setting, filters and listener are all in place.
        voBL.setBeanSetting(beanSetting);
        if (dbWorkStatusActionListener != null) {
            voBL.addDaoActionListener(dbWorkStatusActionListener);
        }
        voBL.postInit();
    }
}
