package cz.talretro.service.dok.impl;

import cz.talretro.WSProject;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.TypDokl;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper pro ziskani typu dokladu pri vkladani nove instance dokladu.
 *
 * @param <T> typ dokladu, pro ktery potrebujeme tento helper
 */
public class TypDoklHelper<T extends Doklad> {
    private static final Logger LOG = LoggerFactory.getLogger(TypDoklHelper.class);
    private DokladBLImpl<T> dokladBL;

    /**
     * Vytvori helper pro zadany doklad.
     *
     * @param dokladBl business logika dokladu
     */
    public TypDoklHelper(DokladBLImpl<T> dokladBl) {
        this.dokladBL = dokladBl;
    }

    /**
     * Metoda vraci novy vybrany objekt typu dokladu. Je urcena pro vyuziti pri vkladani noveho dokladu.
     *
     * @param d doklad, pro ktery je hledan typ
     * @return vybrany typ dokladu
     */
    public TypDokl getNewVoTypDokl(T d) {
        // A document that already has a type gets null, meaning nothing to set. Null is also
        // returned when no rule picks a type.
        if (d.getTypDokl() != null) {
            return null;
        }

        TypDokl selTypDokl = null;

        // pokud pouzivame formular prodejky
        if (dokladBL.getFormInfo().getId() == 8013) {
            // vybrat typ dokladu jako prvni prodejku
            selTypDokl = getDefaultProdejkaTd();

            // The subclass hook is tried first, and the database query runs only when it returns
            // null.
            if (selTypDokl == null) {
                // priznakem prodejka
                TypDoklBLImpl typDoklBl = dokladBL.getTypDoklBL();

                // podle filtru
                WSFilters.WSFilter filter = WSFilters.eq("prodejka", true);

                // s respektovanim prava pro doklady
                WSFilters.WSFilter filterPrava = getProject().getPravaDataFilter(TypDokl.class,
                        "PRD", true);

                // Without a rights filter only the prodejka flag restricts the query.
                if (filterPrava != null) {
                    filter = WSFilters.and(filter, filterPrava);
                }

                // The order is replaced on the shared type BL so findFirstTO picks by the primarni
                // flag. The finally block restores it even on failure, so later reads keep their
                // order.
                IOrder[] orderBackup = null;

                // pokud je pravidlo podle primarniho typu dokladu
                String jakyTypK = dokladBL.getJakyTypDokladu(d);
                if ("jakyTypDokl.primarni".equals(jakyTypK)) {
                    // radit podle priznaku primarni
                    orderBackup = typDoklBl.getOrder();
                    typDoklBl.setOrder(new IOrder[]{new WSOrder("primarni", false)});
                }

                // A DAO failure leaves selTypDokl null.
                try {
                    // vybrat prvni
                    selTypDokl = typDoklBl.findFirstTO(filter, true);

                } catch (WSDaoException ignored) {
                } finally {
                    // povrat originalniho razeni pro dany doklad
                    if ("jakyTypDokl.primarni".equals(jakyTypK)) {
                        // This runs under the same condition that saved orderBackup, so null is
                        // never restored in place of a real order.
                        typDoklBl.setOrder(orderBackup);
                    }
                }
            }
            // pro ostatni
        } else {
            // podle nastaveni, jaky typ dokladu se ma vybrat
            String jakyTypK = dokladBL.getJakyTypDokladu(d);
            // A missing setting behaves like "jakyTypDokl.posledni".
            if (jakyTypK == null || "jakyTypDokl.posledni".equals(jakyTypK)) {
                // param pro vyber typu dokladu
                List<TypDokl> tdItems = typDoklListItems();

                // vybrany typ dokladu z nastaveni
                WSDbSettingHelper settingHelper = getProject().getDbSettingHelper();
                // The value stored by setLastTypDokl is read here. Zero means none is stored, and
                // a stored id missing from the rights-filtered list is ignored.
                int idTypDokl = settingHelper.getValueInt(dokladBL.getLastTypDoklSettingKey());
                if (idTypDokl != 0) {
                    for (TypDokl tdItem : tdItems) {
                        if (tdItem.getId() == idTypDokl) {
                            selTypDokl = tdItem;
                            break;
                        }
                    }
                }

                if (d.getTypDokl() == null && selTypDokl == null) {

                    // pro faktury vybrat prvni typ dokladu typu faktura
                    Modul modul = dokladBL.getModul();
                    if (modul.isFav() || modul.isFap()) {
                        for (TypDokl tdItem : tdItems) {
                            if ("typDokladu.faktura".equals(tdItem.getTypDoklK())) {
                                selTypDokl = tdItem;
                                break;
                            }
                        }
                    }
                }

                // pokud je k dispozici jen jeden typ dokladu, vybrat ten
                if (d.getTypDokl() == null && selTypDokl == null && tdItems.size() == 1) {
                    selTypDokl = tdItems.get(0);
                }

            } else if ("jakyTypDokl.primarni".equals(jakyTypK)) {
                List<TypDokl> tdItems = typDoklListItems();
                // The first type flagged primarni in list order wins, and if none is flagged the
                // result is null.
                for (TypDokl td : tdItems) {
                    if (td.isPrimarni()) {
                        selTypDokl = td;
                        break;
                    }
                }
            } else if ("jakyTypDokl.zeptat".equals(jakyTypK)) {
                // kontrola prava cteni typu dokladu
                int formId = dokladBL.getFkPropertyFormId("typDokl");

                // The chooser hook runs only if the user can read the type form; otherwise the
                // result is null.
                if (getProject().hasReadPrivilege(formId)) {
                    selTypDokl = chooseTypDokl();
                }
            }
        }

        // nacist typ dokladu, pokud neni v L1 cache
        if (selTypDokl != null && !dokladBL.containsL1Cache(selTypDokl)) {
            try {
                selTypDokl = dokladBL.getTypDoklBL().findByPk(selTypDokl.getId());
            } // pokud typ dokladu nelze nacist, pokracuje se bez nej
            catch (WSDaoException ex) {
                selTypDokl = null;
                LOG.error("Could not find document type by pk. Using null instead.", ex);
            }
        }

        return selTypDokl;
    }

    /**
     * Ulozi jako posledni zvoleny typ dokladu pro aktualni doklad.
     *
     * @param typDokl posledni zvoleny typ dokladu
     */
    public void setLastTypDokl(TypDokl typDokl) {
        // A null type is ignored and the previously stored id stays.
        if (typDokl != null) {
            WSDbSettingHelper settingHelper = getProject().getDbSettingHelper();
            settingHelper.putValue(dokladBL.getLastTypDoklSettingKey(), typDokl.getId());
        }
    }


    /**
     * Metoda vraci defaultni typ dokladu pro prodejku. Je urcena pro prepsani v potomcich tridy.
     *
     * @return typ dokladu, ktery je jako prvni vybrany pro prodejku
     */
    protected TypDokl getDefaultProdejkaTd() {
        return null;
    }

    /**
     * Metoda vybere odpovidajici typ dokladu pro aktualni projekt. Je urcena pro prepsani v potomcich tridy.
     *
     * @return odpovidajici typ dokladu
     */
    protected TypDokl chooseTypDokl() {
        return null;
    }

    /**
     * Najde vsechny moznosti typu dokladu.
     *
     * @return seznam vsech typu dokladu
     */
    protected List<TypDokl> typDoklListItems() {
        WSFilters.WSFilter prava = getProject().getPravaDataFilter(TypDokl.class, dokladBL.getTypDoklModulKey(), true);
        try {
            return dokladBL.getTypDoklBL().readTO(prava);
        } catch (WSDaoException ignore) {
            // A DAO failure gives an empty list, so every selection rule above falls through to
            // null.
            return Collections.emptyList();
        }
    }


    protected WSProject getProject() {
        return dokladBL.getUctoProject();
    }
}
