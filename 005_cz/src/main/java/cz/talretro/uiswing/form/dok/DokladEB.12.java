package cz.talretro.uiswing.form.dok;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.impl.DokladAccessor;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSComboVOBox;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.component.WSCurrencyField;
import cz.talretro.uiswing.component.WSDoubleField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.component.WSLokCiselnikCB;
import cz.talretro.uiswing.component.WSTabbedPane;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.UctoFormEB;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.TypDokl;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract editing form for documents of type T. It also receives scanner events. The inner
 * listeners keep the displayed totals, rates and defaults in step with the edited document.
 */
public abstract class DokladEB<T extends Doklad> extends UctoFormEB<T>
    implements WSScannerEventListener {

  private static final Logger LOG =
      LoggerFactory.getLogger(DokladEB.class);

  /**
   * Last item the display was refreshed for. It is cleared whenever another document is bound.
   */
  private PolDokl posledniPolDokl;

  /**
   * Warehouse preselected for new items. It is cleared whenever another document is bound.
   */
  Bsp predvybranySklad = null;

  /**
   * Values of the bound document as captured when it was bound. They are set only by
   * WSBindedVoPCHL.
   */
  private String bindedCisDokl = null;

  private boolean bLimitPoSplatPrekroceniPovoleno = false;

  private boolean bLimitFakPrekroceniPovoleno = false;

  private boolean bindedUcetni = false;
  private Calendar bindedDatUcto = null;
  private Calendar bindedDatDokladu = null;

  /**
   * Information whether the edited document is new in database.
   */
  protected boolean bindedNovyDoklad = false;
  protected T bindedDoklad;
  protected WSLabel stavDoklObchLB;
  private WSLokCiselnikCB stavMailCB;
  private WSLabel stavMailLB;
  protected WSLokCiselnikCB stavSkladKCB;
  protected WSLabel stavSkladKLB;
  protected WSLokCiselnikCB stavUhrKCB;
  protected WSLabel stavUhrKLB;
  private WSCheckBox stornoCH;
  private WSComboVOBox stredObCVB;
  private WSLabel stredObLB;
  private WSComboVOBox stredSpecCVB;
  private WSLabel stredSpecLB;
  private WSCurrencyField sumCelkCelkemBaCF;
  private WSCurrencyField sumCelkCelkemFaCF;
  private WSCurrencyField sumCelkCelkemInCF;
  private WSCurrencyField sumCelkCelkemMenFaCF;
  private WSCurrencyField sumCelkOsvBaCF;
  private WSCurrencyField sumCelkOsvFaCF;
  private WSCurrencyField sumCelkOsvInCF;
  private WSCurrencyField sumCelkOsvMenFaCF;
  private WSCurrencyField sumCelkSniz2BaCF;
  private WSCurrencyField sumCelkSniz2FaCF;
  private WSCurrencyField sumCelkSniz2InCF;
  private WSCurrencyField sumCelkSniz2MenFaCF;
  private WSCurrencyField sumCelkSnizBaCF;
  private WSCurrencyField sumCelkSnizFaCF;
  private WSCurrencyField sumCelkSnizInCF;
  private WSCurrencyField sumCelkSnizMenFaCF;
  private WSCurrencyField sumCelkZaklBaCF;
  private WSCurrencyField sumCelkZaklFaCF;
  private WSCurrencyField sumCelkZaklInCF;
  private WSCurrencyField sumCelkZaklMenFaCF;
  private WSCurrencyField sumCelkemMenSklCF;
  private WSLabel sumCelkemMenSklLB;
  private WSCurrencyField sumCelkemSklCF;
  private WSLabel sumCelkemSklLB;
  private WSCurrencyField sumDphCelkemBaCF;
  private WSCurrencyField sumDphCelkemFaCF;
  private WSCurrencyField sumDphCelkemInCF;
  private WSCurrencyField sumDphCelkemMenFaCF;
  private WSCurrencyField sumDphOsvBaCF;
  private WSCurrencyField sumDphOsvFaCF;
  private WSCurrencyField sumDphOsvInCF;
  private WSCurrencyField sumDphOsvMenFaCF;
  private WSCurrencyField sumDphSniz2BaCF;
  private WSCurrencyField sumDphSniz2FaCF;
  private WSCurrencyField sumDphSniz2InCF;
  private WSCurrencyField sumDphSniz2MenFaCF;
  private WSCurrencyField sumDphSnizBaCF;
  private WSCurrencyField sumDphSnizFaCF;
  private WSCurrencyField sumDphSnizInCF;
  private WSCurrencyField sumDphSnizMenFaCF;
  private WSCurrencyField sumDphZaklBaCF;
  private WSCurrencyField sumDphZaklFaCF;
  private WSCurrencyField sumDphZaklInCF;
  private WSCurrencyField sumDphZaklMenFaCF;
  private WSCurrencyField sumOsvBaCF;
  private WSCurrencyField sumOsvFaCF;
  private WSCurrencyField sumOsvInCF;
  private WSCurrencyField sumOsvMenFaCF;
  private WSCurrencyField sumZklCelkemBaCF;
  private WSCurrencyField sumZklCelkemFaCF;
  private WSCurrencyField sumZklCelkemInCF;
  private WSCurrencyField sumZklCelkemMenFaCF;
  private WSCurrencyField sumZklSniz2BaCF;
  private WSCurrencyField sumZklSniz2FaCF;
  private WSCurrencyField sumZklSniz2InCF;
  private WSCurrencyField sumZklSniz2MenFaCF;
  private WSCurrencyField sumZklSnizBaCF;
  private WSCurrencyField sumZklSnizFaCF;
  private WSCurrencyField sumZklSnizInCF;
  private WSCurrencyField sumZklSnizMenFaCF;
  private WSCurrencyField sumZklZaklBaCF;
  private WSCurrencyField sumZklZaklFaCF;
  private WSCurrencyField sumZklZaklInCF;
  private WSCurrencyField sumZklZaklMenFaCF;
  private WSDoubleField szbDphOsvNF;
  private WSDoubleField szbDphSniz2NF;
  private WSDoubleField szbDphSnizNF;
  private WSDoubleField szbDphZaklNF;
  protected WSComboVOField taxKeyOsvCVF;
  private WSLabel taxKeyOsvLB;
  protected WSComboVOField taxKeySniz2CVF;
  private WSLabel taxKeySniz2LB;
  protected WSComboVOField taxKeySnizCVF;
  private WSLabel taxKeySnizLB;
  protected WSComboVOField taxKeyZaklCVF;
  protected WSComboVOField taxKeyZaklCVF3;
  private WSLabel taxKeyZaklLB;
  private JScrollPane testerPN;
  private JPanel testerViewPN;
  private WSLabel tuzMenaFaLB;
  private WSLabel tuzMenaSklLB;
  protected WSComboVOBox typDoklBaCVB;
  private WSLabel typDoklBaLB;
  protected WSComboVOBox typDoklCVB;
  private WSLabel typDoklLB;
  protected WSComboVOBox typDoklNabFakCVB;
  protected WSLabel typDoklNabFakLB;
  private WSComboVOBox typDoklObCVB;
  private WSLabel typDoklObLB;
  private WSComboVOBox typDoklSklCVB;
  private WSLabel typDoklSklLB;
  private WSLokCiselnikCB typPohybuKBaCB;
  private WSLabel typPohybuKBaLB;
  private WSLokCiselnikCB typPohybuKCB;
  private WSLabel typPohybuKLB;
  private WSLokCiselnikCB typPohybuKSklCB;
  private WSLabel typPohybuKSklLB;
  protected WSLokCiselnikCB typPohybuSkladKCB;
  protected WSLabel typPohybuSkladKLB;
  public WSComboVOBox typUcOpSpecCVB;
  protected WSTextField typUcOpSpecInfoTF;
  private WSLabel typUcOpSpecLB;
  private JCheckBox typeCisDosleCH;
  private WSCheckBox ucetniCH;
  private JPanel uctoIntLevyPN;
  protected JPanel uctoIntPN;
  private JPanel uctoLevyPN;
  private JPanel uctoObLevyPN;
  protected JPanel uctoObPN;
  protected JPanel uctoPN;
  protected JPanel uctoSklPN;
  protected WSTabbedPane uctoTPN;
  private WSLinkLabel uliceLB;
  private WSTextField uliceTF;
  private JPanel upominkyPN;
  protected JPanel uvodPN;
  private WSComboBox uvodTxtCB;
  private WSLabel uvodTxtLB;
  private WSTextArea uvodTxtTA;
  protected WSCheckBox uzpTuzemskoCH;
  private WSCheckBox uzpTuzemskoDECH;
  private WSLabel uzpTuzemskoDELB;
  protected WSLabel uzpTuzemskoLB;
  private WSLabel varSymBaLB;
  protected WSTextField varSymBaTF;
  private WSLabel varSymLB;
  private WSLabel varSymObpLB;
  private WSTextField varSymObpTF;
  private WSLabel varSymSklLB;
  private WSTextField varSymSklTF;
  private WSTextField varSymTF;
  private WSLabel vcetneDphBaLB;
  private WSLabel vcetneDphFaLB;
  private WSLabel vcetneDphInLB;
  private WSLabel vcetneDphMenFaLB;
  private WSCheckBox vyloucitSaldoCH;
  private WSCheckBox vyloucitSaldoInCH;
  private WSLabel vyloucitSaldoInLB;
  private WSLabel vyloucitSaldoLB;
  private WSCheckBox vyloucitSaldoSklCH;
  private WSLabel vyloucitSaldoSklLB;
  private WSCheckBox vytvaretKorPolCB;
  private WSLabel vytvaretKorPolLB;
  protected WSButton vytvorParUhrBT;
  private WSCheckBox zakazPlatbaCH;
  private WSLabel zakazPlatbaLB;
  private WSComboVOField zakazkaObCVF;
  private WSLabel zakazkaObLB;
  private WSComboVOField zakazkaSpecCVF;
  private WSLabel zakazkaSpecLB;
  protected WSTabbedPane zakladTPN;
  private WSLokCiselnikCB zamekKCB;
  private WSLabel zamekKLB;
  private WSLokCiselnikCB zaokrJakDphKCB;
  private WSLabel zaokrJakDphKLB;
  private WSLokCiselnikCB zaokrJakSumKCB;
  private WSLabel zaokrJakSumKLB;
  private WSLokCiselnikCB zaokrNaDphKCB;
  private WSLabel zaokrNaDphKLB;
  private WSLokCiselnikCB zaokrNaSumKCB;
  private WSLabel zaokrNaSumKLB;
  private JPanel zaokrouhleniPN;
  protected WSCheckBox zaokrouhleniPoOdpoctuCB;
  protected WSLabel zaokrouhleniPoOdpoctuLB;
  private WSComboBox zavTxtCB;
  private WSLabel zavTxtLB;
  private WSTextArea zavTxtTA;
  protected JPanel zaverPN;
  private WSComboVOBox zodpOsobaCVB;
  private WSLabel zodpOsobaLB;
  private JPanel zodpOsobaPN;
  protected WSButton zrusParUhrBT;
  public WSCheckBox zuctovanoDeCH;
  public WSLabel zuctovanoDeLB;
  private WSCheckBox zuctovanoInCH;
  private WSLabel zuctovanoInLB;
  protected WSTextField zuctovanoInfoTF;
  private WSCheckBox zuctovanoSklCH;
  private WSLabel zuctovanoSklLB;
  private WSComboVOBox zvlPohCVB;
  private WSLabel zvlPohLB;

  /**
   * Runs when a different document is bound to the form. It snapshots the new value and resets all
   * per-document state, so nothing from the previous document carries over.
   */
  private class WSBindedVoPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      T d = (T) evt.getNewValue();

      // A clone is kept, so later edits to the bound value do not change this snapshot.
      bindedDoklad = (T) d.clone();
      bindedCisDokl = d.getKod();
      bindedUcetni = d.isUcetni();
      bindedDatUcto = d.getDatUcto();
      bindedDatDokladu = d.getDatumDokladu();
      bindedNovyDoklad = !d.isPersistent();
      // Permission to exceed the limits is granted per document. Both flags are cleared here, so a
      // new document never inherits an earlier approval.
      bLimitPoSplatPrekroceniPovoleno = false;
      bLimitFakPrekroceniPovoleno = false;
      predvybranySklad = null;
      // This is cleared before refreshDisplay, so the display is not refreshed against an item of
      // the previous document.
      posledniPolDokl = null;
      refreshDisplay(posledniPolDokl);
      refreshTypPohybuK();
      // In a foreign currency the master view follows the foreign-currency total, otherwise the
      // home-currency total.
      String prop = getUctoProject().isCiziMena(
          d.getMena())
          ? "sumCelkemMen" : "sumCelkem";
      setViewOnMasterProperty(prop);
    }
  }

  /**
   * Keeps form sums and components consistent with the item table after any row change.
   */
  protected class WSPolDoklTableModelListener implements TableModelListener {

    @Override
    public void tableChanged(TableModelEvent e) {
      LOG.debug("tableChanged e.getType()=" + e.getType());
      // Events can arrive while no document is bound. Nothing is refreshed then.
      if (getVo() == null) {
        return;
      }
      // The form display and movement type are refreshed before the accessor and the sums. The
      // sums are then recomputed from the current items.
      refreshDisplay(posledniPolDokl, -1);
      refreshTypPohybuK();
      final DokladAccessor<T> accessor = getDokladAccessor();
      accessor.refreshTypPohybuK(getVo());
      refreshAllSumyByPolozky();
      switch (e.getType()) {
        case TableModelEvent.DELETE:
        // A row was added or removed, so the amount components are refreshed immediately.
        case TableModelEvent.INSERT:
          accessor.refreshCastkyComponents(getVo());
          invokeUseAccessibilityManager();
          break;
        case TableModelEvent.UPDATE:
          // on a cell change the amounts are refreshed later on the event thread
          final DokladAccessor<T> accessor1 = accessor;
          // The lambda reads getVo() only when it runs. It therefore sees the document bound at
          // that time, which may differ from the one bound at the event.
          SwingUtilities.invokeLater(() -> {
            accessor1.refreshCastkyComponents(getVo());
          });
          invokeUseAccessibilityManager();
          break;
        // Other event types get only the common refreshes above.
        default:
      }
    }
  }

  // listeneři
  protected class WSTypDoklPCHL implements PropertyChangeListener {

    /**
     * Remembers the chosen document type as the default for the next document. Then it refreshes
     * the VAT components and the 1+1 state.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      final T d = getVo();
      final TypDokl td = d.getTypDokl();
      // With no type chosen, nothing is stored, but the refreshes below still run.
      if (td != null) {
        final WSDbSettingHelper settingHelper =
            getProject().getDbSettingHelper();
        // The cast requires getDokladBL() to return a DokladBLImpl. Any other implementation
        // throws ClassCastException here.
        settingHelper.putValue(
            ((DokladBLImpl) getDokladBL()).
                getLastTypDoklSettingKey(),
            td.getId());
      }

      invokeLaterRefreshDphComponents();

      refreshJednaPlusJedna();
    }
  }

  private class WSTypPohybuPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }
  }

  /**
   * A change of issue date refreshes the exchange rate by the document date and re-evaluates the
   * VAT rates of the items.
   */
  private class WSDatVystPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      T d = getVo();
      refreshKurz(d.getDatumDokladu());
      refreshSazbyDphPolozek("datVyst");
    }
  }

  // listeneři
  private class DuzpPuvPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      T d = getVo();
      refreshKurz(d.getDuzpPuv());
      refreshSazbyDphPolozek("duzpPuv");
    }
  }

  // listeneři
  private class DuzpUctoPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      refreshSazbyDphPolozek("duzpUcto");
    }
  }

  // listeneři
  private class DatUctoPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      T d = getVo();
      refreshKurz(d.getDatumDokladu());
    }
  }

  /**
   * On a change of company: show the company notes, offer to recompute the due date, then reprice
   * the items.
   */
  protected class FirmaPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      T d = getVo();
      DokladBL<T> doklBL = getDokladBL();
      showUpozorneniFromFirma(doklBL, d);
      // The due date is only offered for overwriting when the business logic asks for it for this
      // document and company.
      if (doklBL.isPrepsatDatSplatNaDotaz(d, d.getFirma())) {
        ParamProvider pp = getUctoProject().getParamProvider();
        // The module parameter decides whether the due date is counted from duzpPuv or from the
        // issue date.
        boolean datSplatZDuzp = pp.getBooleanValue(
            ParamConstants.Parameter.DAT_SPLAT_Z_DUZP, getModul().getKod());
        Calendar datum = datSplatZDuzp ? d.getDuzpPuv() : d.getDatVyst();
        // načist splastnost podle firmy
        Calendar datSplat = DokladBLImpl.calcDatumSplatnosti(datum, d.getFirma());
        // porovnat se starou splatností
        if (!WSValidationUtil.equals(datSplat, d.getDatSplat())) {
          // nabídnout ANO/NE
          Integer splatDny = d.getFirma().getSplatDny();
          String msg = getMessage("dokladDatSplatPrepsatSplatnostiDodavatele",
              "Změnit splatnost dle nastavení dodavatele (%p dní)?",
              new Object[]{splatDny});
          // Only YES recomputes the due date. NO or closing the dialog keeps the current date.
          int result = WSHlaseni.showConfirm(msg, JOptionPane.YES_NO_OPTION);
          if (result == JOptionPane.YES_OPTION) {
            doklBL.refreshDatSplat(d);
          }
        }
      }
      // Both the old and the new event value must be WSPropertyState holding an Adresar. A null
      // state fails with NullPointerException.
      WSPropertyState oldPS = (WSPropertyState) evt.getOldValue();
      WSPropertyState newPS = (WSPropertyState) evt.getNewValue();
      refreshCenyPolozekByFirma((Adresar) oldPS.getValue(),
          (Adresar) newPS.getValue());
    }
  }

  /**
   * Zobrazí upozornění ze všech předaných dokladů
   *
   * @param doklads
   */
  public static void showUpozorneniFromFirma(DokladBL<?> doklBL,
      Doklad... doklads) {
    String poznamkaMsg = "";
    boolean moreThenOne = doklads.length > 1;
    for (Doklad d : doklads) {
      if (d != null) {
        if (d.getFirma() != null && WSValidationUtil.isNotBlank(
            d.getFirma().getPoznam())) {
          if (moreThenOne) {
            poznamkaMsg += (d.getFirma() + " - " + d.getFirma().
                getPoznam() + "\n");
          } else {
            poznamkaMsg += d.getFirma().getPoznam();
          }
        }
        // This runs for every non-null document, even when the company has no note of its own.
        poznamkaMsg = Klicable.appendUpozorneniFromVybKlice(d.
            getFirma(), poznamkaMsg, doklBL);
      }
    }
    if (WSValidationUtil.isNotBlank(poznamkaMsg)) {
      WSHlaseni.showInfo(poznamkaMsg);
    }
  }

  /**
   * Each of the sum listeners below schedules a rebind of the item sub-table, so it shows the
   * changed total.
   */
  private class SumOsvPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

  private class SumZklSnizPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

  private class SumZklSniz2PCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

  private class SumZklZaklPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

  private class SumZklCelkemPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

  private class SumDphSnizPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

  private class SumDphSniz2PCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

  private class SumDphZaklPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }

  private class SumDphCelkemPCHL implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      invokeLaterRebindPolDoklSubTable();
    }
  }
}
