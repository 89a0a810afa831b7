/*
 * Shows a modal list of invoices read by readNeuhrazene for one bank account, currency and
 * country, and lets the user tick rows to choose which go into a payment order. readData loads the
 * rows, then addCheckBox rebuilds the table's scroll pane so a column of checkboxes sits left of
 * the table, with a header checkbox above them. Each invoice id maps to its checkbox in vyber and
 * to a precomputed account-and-country result in dokladOk; the header checkbox uses that result,
 * while ticking one row runs validateDoklad with its dialogs. stat and bNullStatEnabled are stored
 * by readData and used by every later check. getSelectedIds reads back the ticked ids.
 */
package cz.talretro.uiswing.form.eban;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.dok.impl.DoklFakBLImpl;
import cz.talretro.service.dok.impl.DokladKontrolaHelper;
import cz.talretro.service.eban.impl.PrikazBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSTable;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dok.DoklFakB;
import cz.talretro.uiswing.table.WSVoTableModel;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.ucto.Mena;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Formular pro vyber nezaplacenych faktur pro prevod z banky.
 */
public class FakturyB extends DoklFakB {

    private static final Logger LOG = LoggerFactory.getLogger(FakturyB.class);

    /**
     * Invoice id to its row checkbox, filled once per row in addCheckBox and read by the header
     * toggle, the row default action and getSelectedIds.
     */
    private HashMap<Integer,WSCheckBox> vyber = null;
    /**
     * Invoice id to the silent account and country result computed while the rows were built; the
     * header checkbox uses it to skip rows without showing any dialog.
     */
    private HashMap<Integer,Boolean> dokladOk = null;
    private WSCheckBox zahlaviCH;

    private Stat stat;  //stat banky
    private boolean bNullStatEnabled;   //povoluje doklady s nevyplnenym statem


    public FakturyB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo,gui,ownerForm);
        vyber = new HashMap<Integer,WSCheckBox>();
        dokladOk = new HashMap<Integer,Boolean>();
        setModal(true);
    }


    protected void preInitComponents() {
        super.preInitComponents();
        setTableModel(new WSVoTableModel());
    }

    protected void postInitComponents() {
        super.postInitComponents();
    }

    protected JPanel createManagePanel() {
        JPanel panel = new JPanel();
        WSButton acceptBT = new WSButton(createAcceptAction());
        WSButton cancelBT = new WSButton(createCancelAction());
        WSUISwingUtil.addButtonsToManagePanel(panel, new Component[]{acceptBT,cancelBT});
        return panel;
    }

    protected JPanel createFunctionButtonsPanel() {
        return null;
    }

    /**
     * Nacte neuhrazene faktury do tabulky a prida k radkum checkboxy.
     */
    public void readData(Bsp ucetU, Mena mena, Stat stat, boolean bNullStatEnable, List<DoklFak> jizObsazene) {
        try
        {
            // Stored before loading because addCheckBox and validateDoklad reuse both values for
            // every row check.
            this.stat = stat;
            this.bNullStatEnabled = bNullStatEnable;
            List<DoklFak> faktury = ((DoklFakBLImpl)getVoBL()).readNeuhrazene(ucetU, mena, stat, bNullStatEnable,jizObsazene);
            getTableBController().getTableModel().setData(faktury);
            // Runs after setData because one checkbox is created per row currently in the table
            // model.
            addCheckBox();
        }
        catch (WSBusinessException ex)
        {
            // On a business error the message is shown and the dialog is cancelled with no rows
            // offered.
            WSHlaseni.showError(ex.getMessage());
            cancel();
        }
    }
    /**
     * Umisti checkbox na zacatek kazdeho radku.
     */
    private void addCheckBox() {
        // Relies on the first child of the table pane being a JScrollPane whose viewport holds the
        // WSTable; any other layout fails these casts with ClassCastException.
        JScrollPane scrollPN = (JScrollPane) getTableBController().getTableBPane().getComponent(0);
        JViewport view = scrollPN.getViewport();
        WSTable tabulka = (WSTable) view.getComponent(0);
        // The table is taken out of the viewport so it can be placed into obsahPN beside the
        // checkbox column.
        view.remove(tabulka);
        ActionListener checkListener = new ActionListener() {

            // Shared by all row checkboxes: only a tick is validated, unticking is always
            // accepted, and a tick that fails validateDoklad is reverted at once.
            public void actionPerformed(ActionEvent e) {
                //Kontroluje, zda lze doklad vybrat
                WSCheckBox cb = (WSCheckBox) e.getSource();
                if (cb.isSelected())
                {
                    DoklFak doklad = (DoklFak) cb.getClientProperty("DOKLAD");
                    if (!validateDoklad(doklad))
                    {
                        cb.setSelected(false);
                    }
                }
            }

        };
        PrikazBLImpl prikazBL = getPrikazBL();

        JPanel selectPN = new JPanel();
        selectPN.setLayout(new BoxLayout(selectPN, BoxLayout.PAGE_AXIS));
        for (int i = 0; i < tabulka.getRowCount(); i++) {
            WSCheckBox check = new WSCheckBox();
            // Sized from the table so each checkbox lines up with its row, e.g. row height 16
            // gives a 20 by 16 box.
            check.setPreferredSize(new Dimension(tabulka.getRowHeight()+4, tabulka.getRowHeight(i)));
            check.addActionListener(checkListener);
            DoklFak doklad = (DoklFak) getTableBController().getTableModel().getRowObject(i);
            int id = doklad.getId();
            boolean isOk = false;
            try
            {
                // The account check runs first and the country check only if it passes; no dialogs
                // are shown here, the result only feeds dokladOk.
                isOk = prikazBL.validateUcetDokladu(doklad, null, false, "") && prikazBL.validateStatDokladu(doklad, stat, bNullStatEnabled);
            }
            catch (WSDaoException e)
            {
                WSHlaseni.showError(e.getMessage());
                cancel();
            }
            // The invoice rides on the checkbox so the shared listener can recover it from the
            // event source.
            check.putClientProperty("DOKLAD", doklad);
            vyber.put(id, check);
            dokladOk.put(id, isOk);
            selectPN.add(check);
        }
        zahlaviCH = new WSCheckBox();
        // Width rowHeight+5 and height rowHeight, placed above the checkbox column in the header
        // panel.
        zahlaviCH.setPreferredSize(new Dimension(tabulka.getRowHeight()+5, tabulka.getRowHeight()));
        zahlaviCH.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                zahlaviCHchange();
            }
        });

        // Zero-gap left FlowLayouts keep the checkbox column flush against the table and the
        // header checkbox flush against the table header, so both columns scroll together.
        JPanel obsahPN = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        obsahPN.add(selectPN);
        obsahPN.add(tabulka);
        JPanel headerPN = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        headerPN.add(zahlaviCH);
        headerPN.add(tabulka.getTableHeader());
        // Replacing the column header and the viewport content moves both new panels into the
        // existing scroll pane.
        scrollPN.setColumnHeaderView(headerPN);
        scrollPN.setViewportView(obsahPN);

        AbstractAction clickAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                vyberDokladu();
            }
        };
        WSUIUtil.initActionProps(clickAction, WSBundleConstants.GID_ACTIONS, "prikazVybFakDefault");
        // The table's default action now toggles the selected row's checkbox through vyberDokladu
        // instead of the base behaviour.
        getTableBController().getTableActions().setDefaultAction(clickAction);
    }
    /**
     * Kontroluje je-li povolen vybrany doklad v prikazu. V případě, není-li akceptován, vypíše chybovou zprávu.
     * @return OK / CHYBA?
     */
    private boolean validateSelection() {
        // Checks the invoice of the currently selected table row, with the same dialogs as a tick.
        return validateDoklad((DoklFak) getTableBController().getSelectedRowVo());
    }
    /**
     * Kontroluje je-li povolen vybrany doklad v prikazu. V případě, není-li akceptován, vypíše chybovou zprávu.
     */
    private boolean validateDoklad(DoklFak doklad) {
        PrikazBLImpl prikazBL = getPrikazBL();
        // A non-null message means the account on the invoice failed; it is shown as an error and
        // the invoice rejected.
        String msg = DokladKontrolaHelper.kontrolaUctuNaDokladu(prikazBL,doklad,null,false,"",false);
        if (msg != null)
        {
            WSHlaseni.showError(msg);
            return false;
        }
        
        // If the strict country check fails but the check allowing a missing country passes, the
        // user must answer Yes to keep the invoice; if both fail it is rejected with a warning.
        if (!prikazBL.validateStatDokladu(doklad, stat, bNullStatEnabled))
        {
            if (!prikazBL.validateStatDokladuNullAllowed(doklad, stat, bNullStatEnabled))
                //nesouhlasi a nemaji povoleno null platbu
            {
                WSHlaseni.showWarning(getMessage("ebanVlozeniStatNesouhlasi",
                        "St\u00e1t bankovn\u00edho spojen\u00ed dodavatele nevyhovuje upravovan\u00e9mu p\u0159\u00edkazu a proto " +
                "nelze uhradit."));
                return false;
            }
            if (WSHlaseni.showConfirm(getMessage("ebanVlozeniStatNevyplnen",
                    "Bankovn\u00ed spojen\u00ed dodavatele nem\u00e1 vypln\u011bn\u00fd st\u00e1t.\n" +
            "Opravdu chcete doklad vlo\u017eit do p\u0159\u00edkazu?")
            , WSHlaseni.YES_NO_OPTION) != WSHlaseni.YES_OPTION)
            {
                return false;
            }
        }
        return true;
    }


    private PrikazBLImpl getPrikazBL() {
        // The payment order BL is reached through the invoice BL by its form constant.
        return (PrikazBLImpl)getVoBL().getVoBL(UctoFormConstants.EBAN_PRIKAZ_ID);
    }


    /**
     * Metoda reaguje na zvoleni radku jak oznaceni/odznaceni
     */
    private void vyberDokladu() {
        int id = getTableBController().getSelectedRowVoId();
        WSCheckBox check = vyber.get(id);
        // No checkbox for the selected id means nothing to toggle.
        if (check == null)
            return;
        // Unticking needs no check; ticking happens only after validateSelection succeeds.
        if (check.isSelected())
        {
            check.setSelected(false);
        }
        else
        {
            if (validateSelection())
            {
                check.setSelected(true);
            }
        }
    }

    /**
     * Zaskrtne/odskrtne vsechna povolena pole
     */
    private void zahlaviCHchange() {
        boolean sel = zahlaviCH.isSelected();
        for (Integer id : vyber.keySet())
        {
            // When selecting all, rows whose dokladOk is false keep their state, e.g. results
            // true, false, true tick only the first and third; deselecting clears every row. Rows
            // ticked this way skip the confirmation dialogs of validateDoklad.
            if (sel && !dokladOk.get(id)) continue;
            vyber.get(id).setSelected(sel);
        }
    }


    /**
     * Vraci id faktur vybranych pro prevod.
     * @return seznam id
     */
    public List<Integer> getSelectedIds()
    {
        // Order follows HashMap key iteration, not table row order.
        List<Integer> select = new ArrayList<Integer>();
        for (Integer elem : vyber.keySet())
        {
            if (vyber.get(elem).isSelected()) select.add(elem);
        }
        return select;
    }
}
