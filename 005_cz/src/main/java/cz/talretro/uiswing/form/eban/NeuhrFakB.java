/*
 * Invoice chooser for a payment order that relies on the table's checker column instead of
 * hand-built checkboxes. setFiltering stores the country and null-country flag and installs the
 * filter from createNeuhrazeneFakturyFilter as a property filter on the invoice BL. The custom
 * table controller drops the file toolbar and the print, mail and export buttons, and wraps the
 * checker model so each tick must pass checkDoklFakForUhrada. Bulk selection runs that check
 * silently and drops failing invoices, while ticking one row runs it with dialogs. isInkaso, found
 * from the form id, picks the payment order BL and feeds the account check.
 */
package cz.talretro.uiswing.form.eban;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DokladKontrolaHelper;
import cz.talretro.service.eban.impl.PrikazBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.DoklFakB;
import cz.talretro.uiswing.table.CheckerTableModel;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableChecker;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.eban.Prikaz;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Mena;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NeuhrFakB extends DoklFakB {

    private static final Logger LOG = LoggerFactory.getLogger(NeuhrFakB.class);

    /**
     * Filter currently installed on the BL under the property name neuhrazeneFaktury; null means
     * none is set.
     */
    private WSFilters.WSFilter neuhrazeneFilter;

    private Stat stat;
    private boolean bNullStatEnabled;


    public NeuhrFakB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();

        // Switched after the base components exist, so choosing goes through the checker built in
        // createTableChecker.
        setChoiceMode(WSFormB.ChoiceMode.CheckerChooser);
    }

    protected JPanel createFunctionButtonsPanel() {
        // zadna extra tlacitka nechceme
        return null;
    }

    /**
     * Vytvari specialni tabulkovy controller.
     *
     * {@inheritDoc}
     */
    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // Factory hook of the base form; returning the nested controller makes its toolbar and
        // checker overrides take effect.
        return new NeuhrFakTableBController(this, tableModel, tableType);
    }


    /**
     * Specialni tabulkovy controller pro tuto tridu. Umoznuje povolit
     * (zobrazit) jen urcite tabulkove listy a dale ma specificke chovani
     * pro vyber (zaskrtavani) radku.
     */
    protected class NeuhrFakTableBController extends DoklFakB.DoklFakTableBController {

        public NeuhrFakTableBController(WSFormPane ownerForm,
                WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
            super(ownerForm, tm, tableType);
        }

        @Override
        protected WSToolBar createFileToolBar(int toolBarId) {
            // no file toolbar
            return null;
        }

        @Override
        protected WSToolBar createExtendedToolBar(int toolBarId) {
            // vypnout vybrana tlacitka nastrojove listy
            toolBarId &= ~PRINT_ACTION;
            // Each &= ~FLAG clears just that flag bit in the toolbar mask and keeps the others, so
            // a set print bit becomes 0 and an already clear bit stays clear.
            toolBarId &= ~MAIL_ACTION;
            toolBarId &= ~EXPORT_XLS_ACTION;
            toolBarId &= ~EXPORT_XML_ACTION;
            return super.createExtendedToolBar(toolBarId);
        }

        protected WSTableChecker createTableChecker() {
            return new WSTableChecker(getTableBPane(), this) {
                protected CheckerTableModel createCheckerTableModel() {
                    return new CheckerTableModel(NeuhrFakTableBController.this) {
                        @Override
                        public void setSelectedVos(Collection<WSValueObject> voSet) {
                            // A null set is passed on unchanged; otherwise only DoklFak rows
                            // passing the silent check survive, and any other value object is
                            // dropped.
                            if (voSet != null) {
                                List<WSValueObject> tmpList = new ArrayList<WSValueObject>();
                                for (WSValueObject vo : voSet) {
                                    if ((vo instanceof DoklFak)
                                            && checkDoklFakForUhrada((DoklFak) vo, true)) {
                                        tmpList.add(vo);
                                    }
                                }
                                voSet = tmpList;
                            }
                            super.setSelectedVos(voSet);
                        }

                        @Override
                        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                            Object rowObject = getRowObject(rowIndex);
                            if ((rowObject instanceof DoklFak) && (aValue instanceof Boolean)) {
                                // A false value (untick) is always stored; a true value is stored
                                // only if the check with dialogs accepts the invoice, otherwise
                                // the cell keeps its old value. Rows that are not DoklFak and
                                // values that are not Boolean are ignored entirely.
                                boolean boolVal = (boolean) (Boolean) aValue;
                                // pokud je checkbox true, zkontrolovat platnost
                                if (!boolVal || checkDoklFakForUhrada((DoklFak) rowObject, false)) {
                                    super.setValueAt(aValue, rowIndex, columnIndex);
                                }
                            }
                        }
                    };
                }
            };
        }
    }


    @Override
    public DoklFakBLImpl getVoBL() {
        return (DoklFakBLImpl) super.getVoBL();
    }


    /**
     * Vraci BL prikazu (k inkasu nebo k uhrade).
     */
    private PrikazBLImpl getPrikazBL() {
        // Chooses one of two payment order BLs depending on isInkaso.
        return (PrikazBLImpl) getVoBL().getVoBL(
                isInkaso() ? 23008 : 23001);
    }


    /**
     * Returns true when this form is the Inkaso form. Otherwise returns false.
     */
    private boolean isInkaso() {
        return getFormInfo().getId() == 23007;
    }

    /**
     * Returns neuhrazeneFilter.
     *
     * @return neuhrazeneFilter
     */
    public WSFilters.WSFilter getNeuhrazeneFilter() {
        return neuhrazeneFilter;
    }

    /**
     * Nastavuje neuhrazeneFilter a vklada ho jako filtr vlastnosti do BL.
     *
     * @param neuhrazeneFilter
     */
    private void setNeuhrazeneFilter(WSFilters.WSFilter neuhrazeneFilter) {
        this.neuhrazeneFilter = neuhrazeneFilter;
        // Passing null removes the previously installed filter from the BL.
        if (neuhrazeneFilter != null) {
            getVoBL().putPropertyFilter("neuhrazeneFaktury", neuhrazeneFilter);
        } else {
            getVoBL().removePropertyFilter("neuhrazeneFaktury");
        }
    }


    /**
     * Nastavuje filtr neuhrazenych faktur.
     */
    public void setFiltering(Bsp ucetU, Mena mena, Stat stat, boolean bNullStatEnable, List<DoklFak> jizObsazene) {
        // Stored before the filter is built because checkDoklFakForUhrada reads them on every
        // later tick.
        this.stat = stat;
        this.bNullStatEnabled = bNullStatEnable;
        WSFilters.WSFilter filter = getVoBL().createNeuhrazeneFakturyFilter(ucetU,
                mena, stat, bNullStatEnable, jizObsazene);
        setNeuhrazeneFilter(filter);
    }


    /**
     * Vraci id faktur vybranych pro prevod.
     *
     * @return seznam id
     */
    public int[] getSelectedIds() {

        // Keys come from the table checker in its own order.
        return getTableBController().getTableChecker().getSelectedOrderedKeys();
    }


    /**
     * Kontroluje je-li povolen vybrany doklad v prikazu. V případě, není-li akceptován, vypíše chybovou zprávu.
     *
     * @param doklad
     * @param checkSilently show information (warning) messages (IF NOT checkSilently)
     *
     * @return OK / CHYBA?
     */
    private boolean checkDoklFakForUhrada(DoklFak doklad, boolean checkSilently) {
        PrikazBLImpl prikazBL = getPrikazBL();

        // parametry potrebne pro kontrolu uctu u dokladu, pokud jsme v prikazu k uhrade
        boolean zahranicni = false;
        // Default counterparty country code comes from the project's legislation; when the owner
        // form is a PrikazEB it is replaced by the country of the order's bank, and zahranicni is
        // taken from that order.
        String kodStatuProtistrany = prikazBL.getUctoProject().getStatLegislativaKod();
        Prikaz prikaz = null;
        if (getOwnerForm() instanceof PrikazEB) {
            prikaz = ((PrikazEB) getOwnerForm()).getVo();
            BspBLImpl bspBlImpl = (BspBLImpl) prikazBL.getVoBL(UctoFormConstants.BAN_BSP_ID);
            kodStatuProtistrany = bspBlImpl.getKodStatu(prikaz.getBanka());
            zahranicni = prikaz.isZahranicni();
        }
        // A non-null message means the account on the invoice failed; it is shown only when not
        // silent, and the invoice is rejected either way.
        String msgNevalidniUcetNaDokladu = DokladKontrolaHelper.kontrolaUctuNaDokladu(prikazBL, doklad, prikaz, zahranicni, kodStatuProtistrany, isInkaso());
        if (msgNevalidniUcetNaDokladu != null) {

            if (!checkSilently) WSHlaseni.showError(msgNevalidniUcetNaDokladu);
            return false;
        }

        // Invoices paid by offset are rejected in silent mode; interactively only a NO_OPTION
        // answer rejects, any other result goes on to the next checks.
        if ("formaUhr.zapocet".equals(doklad.getFormaUhrK())) {
            // doklad s uhradou zapoctem vyzaduje potvrzeni uzivatelem
            if (checkSilently) return false;

            String msg = getMessage("ebanVlozeniFormaUhrZapocet",
                    "Zvolen\u00fd doklad m\u00e1 nastaven formu \u00fahrady z\u00e1po\u010dtem.\n" +
            "Opravdu chcete doklad vlo\u017eit do p\u0159\u00edkazu?");
            if (WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION) == WSHlaseni.NO_OPTION) {
                return false;
            }
        }

        Nastaveni n;
        try {
            // Company settings for the current date; a read error shows a message and rejects the
            // invoice even in silent mode.
            n = getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar());
        } catch (WSDaoLocalizedException e) {
            String errMsg = getVoBL().getMessage("nastaveniChybaCteni",
                    "Nepoda\u0159ilo se na\u010d\u00edst nastaven\u00ed firmy.");
            WSHlaseni.showError(errMsg);
            return false;
        }

        // The company check runs only when the settings enable it, and it runs whatever
        // checkSilently is.
        if (n.isAdrKontrolovatFirmy() ) {
            String askMessage = getMessage("ebanVlozeniOpravduVlozitDoklad",
                    "Opravdu chcete doklad vlo\u017eit do p\u0159\u00edkazu?");
            if (!DokladKontrolaHelper.kontrolaFirmyNaDokladu(doklad, prikazBL, askMessage, this)) {
                return false;
            }
        }

        // Same country rule as the row check: silent mode rejects at once, otherwise a full
        // mismatch warns and rejects, and a missing country needs a Yes.
        if (!prikazBL.validateStatDokladu(doklad, stat, bNullStatEnabled)) {
            if (checkSilently) return false;

            if (!prikazBL.validateStatDokladuNullAllowed(doklad, stat, bNullStatEnabled))
            {
                WSHlaseni.showWarning(getMessage("ebanVlozeniStatNesouhlasi",
                        "St\u00e1t bankovn\u00edho spojen\u00ed dodavatele nevyhovuje upravovan\u00e9mu p\u0159\u00edkazu a proto " +
                "nelze uhradit."));
                return false;
            }
            String msg = getMessage("ebanVlozeniStatNevyplnen",
                    "Bankovn\u00ed spojen\u00ed dodavatele nem\u00e1 vypln\u011bn\u00fd st\u00e1t.\n" +
            "Opravdu chcete doklad vlo\u017eit do p\u0159\u00edkazu?");
            int result = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION);
            if (result != WSHlaseni.YES_OPTION) {
                return false;
            }
        }

        try {
            // Not yet covered by orders and payments means accept; already covered rejects in
            // silent mode or asks, accepting only on Yes. A BL error while computing shows an
            // error and rejects, even in silent mode.
            if (!this.getVoBL().isUhrazenoVcetnePrikazu(doklad)) {
                return true;
            } else {
                if (checkSilently) return false;

                String msg = getMessage("ebanVlozeniUhrazenoPrikazyUhradami",
                        "P\u0159\u00edkazy k \u00fahrad\u011b a \u00fahrady ji\u017e pokr\u00fdvaj\u00ed celou \u010d\u00e1stku faktury.\n" +
                "Opravdu chcete doklad vlo\u017eit do p\u0159\u00edkazu?");

                int result = WSHlaseni.showConfirm(msg, WSHlaseni.YES_NO_OPTION);
                if (result == WSHlaseni.YES_OPTION) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (WSBusinessException e) {
            WSHlaseni.showError(getMessage("ebanVypocetCastkyPrikazuChyba",
                    "B\u011bhem v\u00fdpo\u010dtu \u010d\u00e1stky p\u0159\u00edkazu do\u0161lo k chyb\u011b."));
            return false;
        }
    }
}
