/*
 * Compares values and collects each mismatch into a flat string list as triples of property label,
 * first value and second value, then shows them in a three-column dialog. The static factory
 * methods build a test and clear its results before returning it. A caller runs runTest once per
 * component or property, so results build up across calls until resetResults. Afterwards,
 * containsErrorResults chooses the error or OK message, and the show methods split the triples
 * into columns for WSDialogFactory. Two component tests share the PropertiesTest base, while the
 * bean comparison is a standalone class with the same triple layout and editable texts.
 */
package cz.talretro.uiswing.util;

import cz.talretro.uiswing.component.WSValComponentAPI;
import cz.talretro.uiswing.form.dialog.WSDialogFactory;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tovární metody na jednotlivé typy testů komponent. Všechny metody vrací test
 * vytvořený, resetovaný a připravený k použití.
 */
public final class WSPropertiesTestsFactory {

  /**
   * Shared by all nested tests; component tests log each difference at error level and the bean
   * comparison logs at warn level.
   */
  private static final Logger LOG = LoggerFactory
      .getLogger(WSPropertiesTestsFactory.class);

  /**
   * Private, so the class only holds static factory methods and nested test types.
   */
  private WSPropertiesTestsFactory() {

  }

  /**
   * Vytvoří test shody hodnot VO s hodnotami komponent po nabindování.
   */
  public static PropertiesTest createConsistencyTest() {
    // The constructor already creates an empty list, so resetResults here only guarantees the
    // documented reset state.
    WSConsistencyTest test = new WSConsistencyTest();
    test.resetResults();
    return test;
  }

  /**
   * Vytvoří test změn aktuálních hodnot komponent oproti commitovaným
   * hodnotám.
   */
  public static PropertiesTest createValueChangeTest() {
    WSValueChangeTest test = new WSValueChangeTest();
    test.resetResults();
    return test;
  }

  /**
   * Vytvoří test na porovnání jednotlivých vlastností dvou VO.
   */
  public static WSBeanComparationTest createBeanComparationTest(
      String headerMessage,
      String footerMessage,
      String[] columnHeaders) {
    // The title and status texts are fixed; only the header, footer and column headers come from
    // the caller, and the setters can still replace any of them later.
    String title = "Porovnání rozdílných hodnot záznamů";
    String okMessage = "Nenalezen žádný rozdíl";
    String errorMessage = "Nalezeny různé hodnoty u těchto vlastností";
    WSBeanComparationTest test = new WSBeanComparationTest(title,
        headerMessage,
        footerMessage,
        okMessage,
        errorMessage,
        columnHeaders);
    test.resetResults();
    return test;
  }

  /**
   * Obecný test vlastností komponent. Nalezené rozdíly se ukládají po
   * trojicích (vlastnost, první hodnota, druhá hodnota).
   */
  public static abstract class PropertiesTest {
    /** Název testu */
    protected String title;

    /** Hlášky pro uživatele */
    protected String okMessage;

    /**
     * Shown above the table when at least one difference was recorded; otherwise okMessage is
     * used.
     */
    protected String errorMessage;

    /**
     * Passed to the dialog as the three column titles, in the same order as the entries of each
     * result triple.
     */
    protected String[] columnHeaders;

    /** Výsledky testu po trojicích. */
    protected List<String> rslt;

    /**
     * Vytvoří testovací model.
     */
    public PropertiesTest(
        String title,
        String okMessage,
        String errorMessage,
        String[] columnHeaders) {
      this.title = title;
      this.okMessage = okMessage;
      this.errorMessage = errorMessage;
      this.columnHeaders = columnHeaders;
      // Subclasses add exactly three entries per difference, and showResultsDialog relies on the
      // size being a multiple of three.
      this.rslt = new ArrayList<>();
    }

    /**
     * Vynuluje historii výsledků v testu.
     */
    public void resetResults() {
      // Clears in place, so the same list instance is kept for the life of the test.
      rslt.clear();
    }

    /**
     * @return true, pokud test našel nějaký rozdíl.
     */
    public boolean containsErrorResults() {
      // Any entry counts, so a single mismatch (three entries) is enough to switch the dialog to
      // the error message.
      return rslt.size() > 0;
    }

    /**
     * Otestuje komponentu a případný rozdíl přidá do výsledků.
     * 
     * @return true, pokud nebyl nalezen rozdíl.
     * @see #containsErrorResults()
     */
    public abstract boolean runTest(
        WSValComponentAPI comp,
        WSValueObject vo,
        String beanName);

    /**
     * Příprava a zobrazení dialogu s výsledky testů.
     */
    public void showResultsDialog(Component parentComponent) {

      // Each triple becomes one row: for rslt = [p, a, b, q, c, d] the columns are [p, q], [a, c]
      // and [b, d]. A size not divisible by three would make rslt.get throw
      // IndexOutOfBoundsException.
      List<String> propsList = new ArrayList<>();
      List<String> values1List = new ArrayList<>();
      List<String> values2List = new ArrayList<>();

      // rozdělíme trojice výsledků do sloupců dialogu
      for (int i = 0; i < rslt.size(); i += 3) {
        propsList.add(rslt.get(i));
        values1List.add(rslt.get(i + 1));
        values2List.add(rslt.get(i + 2));
      }

      // With an empty result list the dialog still opens, showing okMessage over an empty table.
      String message = containsErrorResults() ? errorMessage : okMessage;

      WSDialogFactory.showComparationMessageDialog(parentComponent,
          message,
          title,
          columnHeaders,
          propsList,
          values1List,
          values2List);
    }
  }

  /**
   * Test shody hodnot komponent s hodnotami VO.
   */
  private static class WSConsistencyTest extends PropertiesTest {

    private static final String TITLE = "Test konzistence bindování";

    private static final String OK_MESSAGE = "Nenalezen žádný rozdíl";

    private static final String ERROR_MESSAGE = "Nalezena nekonzistence hodnot u těchto vlastností";

    /**
     * Column order matches runTest, which records the VO value before the component value.
     */
    private static final String[] COLUMN_HEADERS = {
      "Vlastnost", "VO", "Komponenta"};

    public WSConsistencyTest() {
      super(TITLE, OK_MESSAGE, ERROR_MESSAGE, COLUMN_HEADERS);
    }

    @Override
    public boolean runTest(
        WSValComponentAPI comp,
        WSValueObject vo,
        String beanName) {
      String propName = comp.getName();

      // musime byt odolni proti null pointerum
      Object voValue = vo != null ? vo.getValue(propName) : null;
      // Read from the component itself regardless of vo, so a null vo still yields a comparison
      // against null.
      Object compValue = comp.getValue();
      // prázdný text komponenty odpovídá null ve VO
      if (compValue instanceof String) {
        // Only empty component text paired with a null VO value counts as equal; empty text
        // against a non-null VO value still goes to the general comparison.
        if (compValue.equals("") && voValue == null) {
          compValue = null;
        }
      }
      // tolerance nepřesností při výpočtech s desetinnými čísly
      if (compValue instanceof Double && voValue instanceof Double) {
        double diff = Math.abs(((Double) compValue).doubleValue()
            - ((Double) voValue).doubleValue());
        // Differences below 0.00001 are absorbed by copying the VO value. For example, 0.1 + 0.2
        // against 0.3 differs by about 5.6e-17 and passes, while 0.30002 against 0.3 differs by
        // 2e-5 and is reported.
        if (diff > 0 && diff < 0.00001d) {
          compValue = voValue;
        }
      }
      // konce řádků se neporovnávají
      if (compValue instanceof String && voValue instanceof String) {
        // Each CR and each LF becomes a single space, so "a\nb" and "a\rb" match, but "a\r\nb"
        // turns into "a  b" with two spaces and does not match "a\nb".
        if (normalizeString((String) compValue)
            .equals(normalizeString((String) voValue))) {
          compValue = voValue;
        }
      }

      boolean bResult = true;
      // Uses the possibly adjusted component value, so the null, tolerance and line-end rules
      // above decide which pairs are reported.
      if (!WSValidationUtil.equals(voValue, compValue)) {
        String voText = WSFormatUtil.formatToFriendlyText(voValue);
        String compText = WSFormatUtil.formatToFriendlyText(compValue);
        // The row label carries the beanName prefix, and the value columns hold friendly formatted
        // text rather than the raw objects.
        rslt.add(beanName + "." + comp.getName());
        rslt.add(voText);
        rslt.add(compText);
        // The log uses the bare propName, while the dialog row carries the beanName prefix.
        LOG.error("Po nabindovani nekonzistence hodnot u vlastnosti '"
            + propName
            + "': \n  VO='"
            + voText
            + "'\ncomp='" + compText + "'");
        bResult = false;
      }
      return bResult;
    }

    private static String normalizeString(String s) {
      // Maps each character one to one, so the string length is kept.
      return s.replace('\r', ' ').replace('\n', ' ');
    }
  }

  /**
   * Test změny aktuálních hodnot komponent oproti commitovaným hodnotám.
   */
  private static class WSValueChangeTest extends PropertiesTest {

    private static final String TITLE = "Test detekující změny kommitovaných hodnot";

    private static final String OK_MESSAGE = "Nenalezena žádná změna";

    private static final String ERROR_MESSAGE = "Nalezeny různé hodnoty u těchto vlastností";

    /**
     * Unlike the consistency test, the second column is the component's current value and the
     * third is its committed value.
     */
    private static final String[] COLUMN_HEADERS = {
      "Vlastnost", "Aktuální", "Commitovaná"};

    public WSValueChangeTest() {
      super(TITLE, OK_MESSAGE, ERROR_MESSAGE, COLUMN_HEADERS);
    }

    @Override
    public boolean runTest(
        WSValComponentAPI comp,
        WSValueObject vo,
        String beanName) {
      boolean bResult = true;
      // Depends only on the component's own change flag; vo is not consulted, and values are read
      // for display only once a change is flagged.
      if (comp.isValueChanged()) {
        Object compValue = comp.getValue();
        String actText = WSFormatUtil.formatToFriendlyText(compValue);

        Object commitedValue = comp.getCommitedValue();
        String commitedText = WSFormatUtil.formatToFriendlyText(commitedValue);

        rslt.add(beanName + "." + comp.getName());
        rslt.add(actText);
        rslt.add(commitedText);
        // The trailing flag logs whether the committed and current values are equal by
        // WSValidationUtil.equals, which can be true even when the component reports a change.
        LOG.error(beanName
            + "."
            + comp.getName()
            + ": actual='"
            + actText
            + "' commited='"
            + commitedText
            + "' valueChange="
            + WSValidationUtil.equals(commitedValue, compValue));
        bResult = false;
      }

      return bResult;
    }
  }

  /**
   * Porovnání vlastností dvou VO a zobrazení rozdílů v potvrzovacím dialogu.
   */
  public static class WSBeanComparationTest {

    private String title;

    private String headerMessage;

    private String footerMessage;

    private String okMessage;

    private String errorMessage;

    private String[] columnHeaders;

    /** Výsledky testu po trojicích. */
    private List<String> rslt;

    /**
     * Vytvoří testovací model.
     */
    public WSBeanComparationTest(
        String title,
        String headerMessage,
        String footerMessage,
        String okMessage,
        String errorMessage,
        String[] columnHeaders) {
      this.title = title;
      this.headerMessage = headerMessage;
      this.footerMessage = footerMessage;
      this.okMessage = okMessage;
      this.errorMessage = errorMessage;
      this.columnHeaders = columnHeaders;
      rslt = new ArrayList<>();
    }

    /**
     * Vynuluje historii výsledků v testu.
     */
    public void resetResults() {
      // Swaps in a fresh empty list; for containsErrorResults and the dialog the effect is the
      // same as clearing.
      rslt = new ArrayList<>();
    }

    /**
     * @return true, pokud test našel nějaký rozdíl.
     */
    public boolean containsErrorResults() {
      return rslt.size() > 0;
    }

    /**
     * Porovná vlastnost <code>propertyName</code> obou VO a případný rozdíl
     * přidá do výsledků.
     * 
     * @return true, pokud nebyl nalezen rozdíl.
     * @see #containsErrorResults()
     */
    public boolean runTest(
        WSValueObject bean1,
        WSValueObject bean2,
        String propertyName) {

      boolean bResult = true;

      // Both beans are dereferenced directly, so each must be non-null.
      Object value1 = bean1.getValue(propertyName);
      Object value2 = bean2.getValue(propertyName);
      if (!WSValidationUtil.equals(value1, value2)) {
        String valText1 = WSFormatUtil.formatToFriendlyText(value1);
        String valText2 = WSFormatUtil.formatToFriendlyText(value2);

        // The row label is the bare property name, since both values belong to the same property
        // of two beans.
        rslt.add(propertyName);
        rslt.add(valText1);
        rslt.add(valText2);
        LOG.warn("Detected diff at property " + propertyName + ": bean1Value='"
            + valText1
            + "' bean2Value='"
            + valText2);
        bResult = false;
      }

      return bResult;
    }

    /**
     * Příprava a zobrazení potvrzovacího dialogu s výsledky testů.
     * 
     * @return Volba uživatele v dialogu.
     */
    public int showResultsConfirmDialog(Component parentComponent) {

      List<String> propsList = new ArrayList<>();
      List<String> values1List = new ArrayList<>();
      List<String> values2List = new ArrayList<>();

      // rozdělíme trojice výsledků do sloupců dialogu
      for (int i = 0; i < rslt.size(); i += 3) {
        propsList.add(rslt.get(i));
        values1List.add(rslt.get(i + 1));
        values2List.add(rslt.get(i + 2));
      }
      // hlavička dialogu
      String headMsg = (headerMessage != null) ? headerMessage + "\n\n" : "";
      // The header is the optional headerMessage, then a blank line, then the status text; with a
      // null headerMessage it is the status text alone.
      headMsg += containsErrorResults() ? errorMessage : okMessage;

      // A null footer stays null and is passed to the dialog unchanged.
      String footMsg = (footerMessage != null)
          ? footerMessage
          : null;

      // Returns the dialog's result unchanged; its meaning is defined by
      // WSDialogFactory.showComparationConfirmDialog.
      return WSDialogFactory.showComparationConfirmDialog(parentComponent,
          headMsg,
          footMsg,
          title,
          columnHeaders,
          propsList,
          values1List,
          values2List);
    }

    /**
     * The accessors below change only the texts used by the next showResultsConfirmDialog call;
     * recorded results are unaffected.
     */
    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public String getHeaderMessage() {
      return headerMessage;
    }

    public void setHeaderMessage(String headerMessage) {
      this.headerMessage = headerMessage;
    }

    public String getFooterMessage() {
      return footerMessage;
    }

    public void setFooterMessage(String footerMessage) {
      this.footerMessage = footerMessage;
    }

    public String getOkMessage() {
      return okMessage;
    }

    public void setOkMessage(String okMessage) {
      this.okMessage = okMessage;
    }

    public String getErrorMessage() {
      return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
      this.errorMessage = errorMessage;
    }

    public String[] getColumnHeaders() {
      return columnHeaders;
    }

    public void setColumnHeaders(String[] columnHeaders) {
      this.columnHeaders = columnHeaders;
    }

  }
}
