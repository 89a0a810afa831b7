/*
 * Provides autocomplete for a text field, suggesting address-book entries whose names match the
 * typed text. The nested loader runs a name search through AdresarSearch, restricted by one
 * country code, and wraps each hit as a whisperer item. Choosing an item writes its name into the
 * text component and keeps the item so getSelectedAdresarItem can return it. Lookups run as
 * cancelable tasks.
 */
package cz.talretro.uiswing.form.cs;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.adr.impl.AdresarSearch;
import cz.talretro.uiswing.form.AdresarWhispererTitleGetter;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.WSWhisperer;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.JTextComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Našeptávač adresáře.
 *
 */
public class CsFirmaWhisperer extends WSWhisperer {

    /**
     * Shared by the nested loader, which logs read failures here.
     */
    private static final Logger LOG = LoggerFactory.getLogger(CsFirmaWhisperer.class);
    private WSFormPane ownerForm;
    /** Vybraná položka adresáře. */
    private AdresarSearch.AdresarItem selAdrItem;

    public CsFirmaWhisperer(JTextComponent textComponent, WSFormPane ownerForm) {
        super(textComponent);
        this.ownerForm = ownerForm;
        // The loader is configured with page size -1, and preselection of a suggestion is turned
        // off.
        setLoaderPageSize(-1);
        setPreselectionEnabled(false);
    }

    protected void setItemToComponent(JTextComponent textComponent, WhispererItem wsWhispererItem) {
        // The selection is stored even when it is null, but the text is only replaced when there
        // is an item.
        selAdrItem = (AdresarSearch.AdresarItem) wsWhispererItem.getDataItem();
        if (selAdrItem != null) {
            textComponent.setText(selAdrItem.getNazev());
        }
    }

    /**
     * Vrací instanci zvoleného adresáře.
     * @return zvolený adresát
     */
    public AdresarSearch.AdresarItem getSelectedAdresarItem() {
        return selAdrItem;
    }

    @Override
    protected WhispererTask getWhispererTask() {
        WhispererTask wsTask = super.getWhispererTask();
        // Makes each lookup task cancelable before it is returned.
        wsTask.setCancelable(true);
        return wsTask;
    }

    @Override
    protected CsFirmaWhispererLoader createDefaultWhispererLoader() {
        return new CsFirmaWhispererLoader();
    }

    @Override
    public CsFirmaWhispererLoader getWhispererLoader() {
        // The cast holds when the loader comes from createDefaultWhispererLoader.
        return (CsFirmaWhispererLoader) super.getWhispererLoader();
    }

    /**
     * Výchozí loader adresátů ve CS.
     *
     */
    public static class CsFirmaWhispererLoader extends AbstractWhispererLoader {

        /** Výchozí stát - v ČR je to ČR. */
        private String statLeg = "CZ";

        /**
         * Nastaví stát přepravy/legislativy.
         * @param stat stát
         */
        public void setStatLeg(String stat) {
            // The same value is passed to the search for both country arguments.
            this.statLeg = stat;
        }

        /**
         * startIndex and pageSize are not used here: one search returns all matches for the text.
         */
        public List<WhispererItem> readAdepts(String text, int startIndex, int pageSize) {
            //validace
            if (WSValidationUtil.isBlank(text)) {
                // Blank input returns an empty list without running a search.
                return new ArrayList<WhispererItem>();
            }

            List<WhispererItem> items = new ArrayList<WhispererItem>();
            AdresarSearch search = new AdresarSearch(null);

            // On any caught failure, the items collected so far are returned and no error reaches
            // the user. IOException is logged, both business exceptions are dropped silently, and
            // other runtime exceptions are rethrown only when WSUIUtil.TEST is set.
            try {
                List<AdresarSearch.AdresarItem> adrs = search.suggestAdresarItemByName(text, statLeg, statLeg);
                for (AdresarSearch.AdresarItem adr : adrs) {
                    // The display title comes from AdresarWhispererTitleGetter, and the raw item
                    // travels along as the data item so setItemToComponent can read it back.
                    WhispererItem item = createWhispererItem(-1, AdresarWhispererTitleGetter.getTitle(adr), adr, text);
                    items.add(item);
                }
            } catch (IOException ex) {
                LOG.error("Could not read adepts.", ex);
            } catch (WSBusinessRTException e) {
            } catch (WSBusinessException e) {
            } catch (RuntimeException ex){
                if (WSUIUtil.TEST) {
                    throw ex;
                }
            }

            return items;
        }
    }
}
