/*
 * Type-ahead suggestions for value objects in a text field. The constructors funnel into the
 * text-component one; the combo variant also registers the combo as prototype component.
 * VOWhispererLoader builds a fresh BL from a form id and project for each lookup, reads a page of
 * shortcuts or VOs matching the typed prefix, and closes the BL. When an item is picked, the full
 * VO is reread, through the field's selector if it has a voBL and otherwise through the loader's
 * readAdept. It is then set into the field with post-validation.
 */
package cz.talretro.uiswing.form;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSVoShortCut;

import java.util.ArrayList;
import java.util.List;

import javax.swing.text.JTextComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSVOWhisperer extends WSWhisperer {

    private static final Logger LOG = LoggerFactory.getLogger(WSVOWhisperer.class);

    public WSVOWhisperer(WSComboVOField comboVoField) {
        this(comboVoField.getVOField());
        setPrototypeComponent(comboVoField);
    }

    public WSVOWhisperer(WSComboVOField.WSVOField voField) {
        this((JTextComponent) voField);
    }

    public WSVOWhisperer(JTextComponent textComponent) {
        super(textComponent);
    }

    @Override
    protected void setItemToComponent(JTextComponent textComponent,
            WhispererItem selItem) {
        // Only VO fields receive a whole VO; other text components get the base class behaviour.
        if (textComponent instanceof WSComboVOField.WSVOField) {
            WSComboVOField.WSVOField voFieldComp = (WSComboVOField.WSVOField) textComponent;
            // A null selection leaves the field untouched.
            if (selItem != null) {
                WSValueObject vo;
                /*
                 * Nejdriv se precte a pak prectena verze se vylozi. To je duvod,
                 * proc se samotna vyhledana verze - vr. z aktualizovaci VOConv
                 * nenastavuje.
                 */
                if (voFieldComp.getSelector() != null
                        && voFieldComp.getSelector().getVoBL() != null) {
                    vo = voFieldComp.getSelector().getRefreshedVo(
                            selItem.getId());
                } else {
                    vo = getWhispererLoader().readAdept(selItem);
                }
                // If the reread fails and yields null, the field keeps its previous value.
                if (vo != null) {
                    voFieldComp.setValue(vo, true);
                }
            }
        } else {
            super.setItemToComponent(textComponent, selItem);
        }
    }

    @Override
    protected VOWhispererLoader createDefaultWhispererLoader() {
        // A component that is not a VO field gets form id -1, so its loader always returns empty
        // results.
        int formId
                = this.textComponent instanceof WSComboVOField.WSVOField
                ? ((WSComboVOField.WSVOField) this.textComponent).getFormId()
                : -1;
        // The project comes from the global GUI when one exists; without it the loader likewise
        // yields nothing.
        WSProject project
                = WSFormFactory.gui != null ? WSFormFactory.gui.getProject() : null;
        return new VOWhispererLoader(formId, project);
    }

    @Override
    public VOWhispererLoader getWhispererLoader() {
        // The cast holds only while the installed loader is a VOWhispererLoader, as the default
        // one is; any other loader type throws ClassCastException here.
        return (VOWhispererLoader) super.getWhispererLoader();
    }

    /**
     * Keeps no BL between calls: readAdepts and readAdept each create their own BL and close it in
     * finally.
     */
    public static class VOWhispererLoader
            extends AbstractWhispererLoader {

        private int formId;
        private WSProject project;
        private String searchedProperty;
        private WSFilters.WSFilter secondaryFilter;

        /**
         * Form id -1 and a null project make every lookup return empty or null until setFormId and
         * setProject are called.
         */
        public VOWhispererLoader() {
            this(-1, null);
        }

        public VOWhispererLoader(int formId, WSProject project) {
            init(formId, project);
        }

        private void init(int formId, WSProject project) {
            setFormId(formId);
            setProject(project);
        }

        @Override
        public List<WhispererItem> readAdepts(String text, int startIndex,
                int pageSize) {
            // Blank text returns an empty list without touching the data source.
            if (WSValidationUtil.isBlank(text)) {
                return new ArrayList<WhispererItem>();
            }
            if (formId == -1 || project == null) {
                return new ArrayList<WhispererItem>();
            }
            WSValueObjectBL voBL = WSBLFactory.createBL(formId, null, project);
            try {
                // The setUpBL hook runs before the secondary filter is put on the BL.
                setUpBL(voBL);
                List<WhispererItem> items = new ArrayList<WhispererItem>();
                if (secondaryFilter != null) {
                    voBL.putSecondaryFilter(secondaryFilter);
                }
                // With no searched property, rows are found as shortcuts by free text. Otherwise a
                // begins filter on that property is paged, e.g. property "kod" and text "AB" page
                // VOs whose kod starts with "AB".
                if (searchedProperty == null) {
                    List<WSVoShortCut> scItems
                            = voBL.findSuitableRows(text, startIndex,
                                    pageSize);
                    for (WSVoShortCut shortCut : scItems) {
                        WhispererItem item = createWhispererItem(shortCut, text);
                        items.add(item);
                    }
                } else {
                    WSFilters.WSFilter filter = WSFilters.begins(searchedProperty, text);
                    List<WSValueObject> voItems
                            = voBL.readPage(startIndex, pageSize, filter, true);
                    for (WSValueObject vo : voItems) {
                        WhispererItem item = createWhispererItem(vo, text);
                        items.add(item);
                    }
                }
                return items;
            } catch (WSDaoException ex) {
                LOG.error("Could not read adepts.", ex);
                return new ArrayList<WhispererItem>();
            } catch (UnsupportedOperationException ex) {
                return new ArrayList<WhispererItem>();
            } catch (RuntimeException ex) {
                // Other runtime failures propagate only when WSUIUtil.testExceptions is set;
                // otherwise they give an empty list.
                if (WSUIUtil.testExceptions) {
                    throw ex;
                } else {
                    return new ArrayList<WhispererItem>();
                }
            } finally {
                // Runs on every outcome, including a rethrown exception, so each created BL is
                // closed.
                voBL.close();
            }
        }

        /**
         * Empty hook; subclasses can override it to configure each freshly created BL.
         */
        public void setUpBL(WSValueObjectBL bl) {
        }

        protected WhispererItem createWhispererItem(WSVoShortCut shortCut,
                String text) {
            // The item takes its id from the shortcut and its label from the shortcut title.
            return createWhispererItem(shortCut.getId(), shortCut.getTitle(),
                    shortCut, text);
        }

        protected WhispererItem createWhispererItem(WSValueObject vo,
                String text) {
            // With a searched property the label is the VO's toString.
            return createWhispererItem(vo.getId(), vo.toString(), vo, text);
        }

        public WSValueObject readAdept(WhispererItem selItem) {
            if (formId == -1 || project == null) {
                return null;
            }
            WSValueObjectBL voBL = WSBLFactory.createBL(formId, null, project);
            try {
                setUpBL(voBL);
                int voId = selItem.getId();
                // Unlike WSVOSelector.getRefreshedVo, this uses the one-argument findByPk, and the
                // secondary filter is not applied here.
                return voBL.findByPk(voId);
            } catch (WSDaoException ex) {
                LOG.error("Could not read adept by id, returning null.", ex);
                return null;
            } finally {
                voBL.close();
            }
        }

        public int getFormId() {
            return formId;
        }

        public void setFormId(int formId) {
            this.formId = formId;
        }

        public WSProject getProject() {
            return project;
        }

        public void setProject(WSProject project) {
            this.project = project;
        }

        public String getSearchedProperty() {
            return searchedProperty;
        }

        /**
         * Pokud je předáno null, prohledává se dle kódu a názvu právě tažených
         * VO, tzn. vracejí se shortcuty.
         *
         * @param searchedProperty
         */
        public void setSearchedProperty(String searchedProperty) {
            this.searchedProperty = searchedProperty;
        }

        /**
         * The filter is put on each BL created by readAdepts, not on the one used by readAdept.
         */
        public void setFilter(WSFilters.WSFilter filter) {
            this.secondaryFilter = filter;
        }
    }
}
